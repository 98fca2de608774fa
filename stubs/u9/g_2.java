package u9;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics, ProGuard
 * name u9.g_2), which no registry serves: {@code a()} is getInstance() and {@code c(Throwable)}
 * recordException, which writes the non-fatal error to the device log instead of a server.
 */
public final class g_2 {

    private static final g_2 INSTANCE = new g_2();

    private g_2() {
    }

    public static g_2 a() {
        return INSTANCE;
    }

    public void c(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "non-fatal", throwable);
    }
}
