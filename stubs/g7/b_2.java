package g7;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.a_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Sign-In's GoogleSignInClient (ProGuard name g7.b_2), which no registry
 * serves. A silent sign-in always signs the local player in; the sign-in screen is an intent that
 * nothing on the device answers, whose result (if one is delivered) signs in through
 * GoogleSignIn.getSignedInAccountFromIntent.
 */
public class b_2 {

    private final Activity activity;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    /** silentSignIn(). */
    public Task<GoogleSignInAccount> w() {
        if (a_2.signedIn == null) {
            a_2.signedIn = new GoogleSignInAccount();
        }
        return Tasks.forResult(a_2.signedIn);
    }

    /** signOut(). */
    public Task<Void> v() {
        a_2.signedIn = null;
        return Tasks.forResult(null);
    }

    /** getSignInIntent(). */
    public Intent t() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(activity.getPackageName());
    }
}
