package g8;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Stand-in for Play Games' com.google.android.gms.games.Games (ProGuard name g8.b_2), which no
 * registry serves.
 */
public final class b_2 {

    private b_2() {
    }

    /** getLeaderboardsClient(Activity, GoogleSignInAccount). */
    public static f_2 a(Activity activity, GoogleSignInAccount account) {
        return new f_2(activity);
    }
}
