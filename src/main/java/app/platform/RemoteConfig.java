/*
 * Fetches Firebase Remote Config values once, when the object is built, and reads them as optional
 * booleans, ints or strings. New values are activated only when the fetch succeeds; until then,
 * reads see whatever values are already active. Each getter returns Maybe.none when the value is
 * empty or does not parse, or when any exception occurs.
 */
package app.platform;

import android.util.Log;

import option.Maybe;
import com.zalteTor.Launchers.AndroidLauncher;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class RemoteConfig{

    public FirebaseRemoteConfig config;

    public RemoteConfig(AndroidLauncher launcher) {
        // If setup throws, config may stay null; each getter then falls into its catch and returns
        // none.
        try {
            config = FirebaseRemoteConfig.getInstance();
            config.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().build());
            // fetch(1) sets a minimum fetch interval of one second, so cached values older than
            // that are fetched again.
            config.fetch(1).addOnCompleteListener(launcher, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        Log.i("firebaseRemoteConfig", "success");
                        config.activate();
                    } else {
                        Log.i("firebaseRemoteConfig", "failed");
                    }
                }
            });

        } catch (Exception ex){

        }

    }

    public Maybe<Boolean> getBoolean(String key) {
        try {
            String value = config.getString(key);
            if (value == null) {return Maybe.none();}
            if (value.equals("")){return Maybe.none();}
            // Only these exact spellings count: "TRUE" gives true, while "yes" or "tRue" gives
            // none.
            if (value.equals("true")
               || value.equals("True")
               || value.equals("TRUE")
               || value.equals("1")) {return Maybe.of(true);}
            if (value.equals("false")
               || value.equals("False")
               || value.equals("FALSE")
               || value.equals("0")) {return Maybe.of(false);}
            return Maybe.none();
        } catch (Exception ex) {
            return Maybe.none();
        }
    }

    public Maybe<Integer> getInt(String key) {
        try {
            String value = config.getString(key);
            if (value.equals("")) {return Maybe.none();}
            // For example, "42" gives 42, while "4.2" or "42 " makes parseInt throw and gives
            // none.
            return Maybe.of(Integer.parseInt(value));
        } catch (Exception ex) {
            return Maybe.none();
        }
    }

    public Maybe<String> getString(String key) {
        try {
            String value = config.getString(key);
            if (value.equals("")) {return Maybe.none();}
            return Maybe.of(value);
        } catch (Exception ex) {
            return Maybe.none();
        }
    }

}
