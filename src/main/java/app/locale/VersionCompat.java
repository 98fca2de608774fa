/*
 * Android version checks, including comparisons of preview codenames.
 */
package app.locale;

import android.os.Build;

import java.util.Locale;

public class VersionCompat {
    /**
     * Upper-cases both strings and compares them by string order; a "REL" codename always gives
     * false. For example, codename "S" against "S" is true, and "R" against "S" is false.
     */
    public static boolean isPreviewAtLeast(String version, String baseCodename) {
        if ("REL".equals(baseCodename)) {
            return false;
        }

        return baseCodename.toUpperCase(Locale.ROOT)
                .compareTo(version.toUpperCase(Locale.ROOT)) >= 0;
    }

    @Deprecated
    public static boolean isAtLeastS() {
        // True on API 31 and above, or on API 30 builds whose codename sorts at or after "S".
        return Build.VERSION.SDK_INT >= 31 || Build.VERSION.SDK_INT >= 30 && isPreviewAtLeast("S", Build.VERSION.CODENAME);
    }

    @Deprecated
    public static boolean isAtLeastR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
