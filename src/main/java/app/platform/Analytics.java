package app.platform;

import com.zalteTor.Launchers.AndroidLauncher;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class Analytics {

    public FirebaseAnalytics analytics;

    public Analytics(AndroidLauncher launcher){
        analytics = FirebaseAnalytics.getInstance(launcher);
    }

    public void logError(Throwable throwable) {
        // Errors go to Crashlytics rather than to the FirebaseAnalytics instance held here.
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

}
