package app.platform;

import com.zalteTor.Launchers.AndroidLauncher;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytics {

    public FirebaseAnalytics analytics;

    public Analytics(AndroidLauncher launcher){
        analytics = FirebaseAnalytics.getInstance(launcher);
    }

    public void logError(Throwable throwable) {
        // Errors go to u9.g_2 rather than to the FirebaseAnalytics instance held here.
        u9.g_2.a().c(throwable);
    }

}
