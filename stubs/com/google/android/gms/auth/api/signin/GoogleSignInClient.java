package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInClient, which
 * is served but not taken in (see GoogleSignIn). A silent sign-in always signs the local player
 * in; the sign-in screen is an intent that nothing on the device answers, whose result (if one is
 * delivered) signs in through GoogleSignIn.getSignedInAccountFromIntent.
 */
public class GoogleSignInClient {

    private final Activity activity;

    public GoogleSignInClient(Activity activity) {
        this.activity = activity;
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        if (GoogleSignIn.signedIn == null) {
            GoogleSignIn.signedIn = new GoogleSignInAccount();
        }
        return Tasks.forResult(GoogleSignIn.signedIn);
    }

    public Task<Void> signOut() {
        GoogleSignIn.signedIn = null;
        return Tasks.forResult(null);
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(activity.getPackageName());
    }
}
