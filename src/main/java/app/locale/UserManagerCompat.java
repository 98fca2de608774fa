/*
 * Reports whether the user's storage is unlocked. Below API 24 the result is always true; from API
 * 24 it asks the UserManager system service.
 */
package app.locale;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;

public class UserManagerCompat {
    public static boolean isUserUnlocked(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return true;
        } else {
            return UserManagerImpl.isUserUnlocked(context);
        }
    }

    public static class UserManagerImpl {
        public static boolean isUserUnlocked(Context context) {
            return context.getSystemService(UserManager.class).isUserUnlocked();
        }
    }
}
