package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignIn, which is
 * served but not taken in: it answers with the tasks API's Task, a stand-in here. There is no
 * Google account here: one local player is signed in by any sign-in, silent or through the
 * sign-in screen's result, and signed out by signOut.
 */
public final class GoogleSignIn {

    /** The signed-in local player, null while signed out (state of the stand-in). */
    public static GoogleSignInAccount signedIn;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /** Null while signed out. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn;
    }

    /**
     * The sign-in screen came back with a result, so the player is signed in; without one it was
     * cancelled (status 12501).
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(new Status(12501, "Sign in cancelled")));
        }
        signedIn = new GoogleSignInAccount();
        return Tasks.forResult(signedIn);
    }
}
