/*
 * Reads a Configuration's locales as a LocaleListCompat. From API 24 it wraps the platform
 * LocaleList; below that it builds a one-entry list from the single config.locale field.
 */
package app.locale;

import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

public final class ConfigurationLocales {
    public static LocaleListCompat getLocales(Configuration config) {
        if (Build.VERSION.SDK_INT >= 24) {
            return LocaleListCompat.wrap(ConfigurationImpl.getLocales(config));
        } else {
            return LocaleListCompat.forLocales(config.locale);
        }
    }

    public static class ConfigurationImpl {
        public static LocaleList getLocales(Configuration configuration) {
            return configuration.getLocales();
        }
    }   
}
