/*
 * Locale list used below API 24. The constructor keeps a copy of the given locales in first-seen
 * order, with duplicates dropped, plus a comma-separated tag string. get, equals and hashCode all
 * work on that array, and the list has no platform object behind it.
 */
package app.locale;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public final class DefaultLocaleList implements LocaleWrapper {
    /**
     * Clones of the input locales; never holds null, since a null input throws.
     */
    public final Locale[] locales;
    /**
     * For example "en-US,fr", built entry by entry with appendLocale.
     */
    public final String languageTags;

    public static final Locale[] EMPTY_LOCALES = new Locale[0];

    public static final Locale EN_LATN = LocaleListCompat.forLanguageTag("en-Latn");

    public static final Locale LOCALE_AR_XB = new Locale("ar", "XB");
    public static final Locale LOCALE_EN_XA = new Locale("en", "XA");

    public DefaultLocaleList(Locale... list) {
        // Empty input shares EMPTY_LOCALES and leaves the tag string empty.
        if (list.length == 0) {
            this.locales = EMPTY_LOCALES;
            this.languageTags = "";
        } else {
            final List<Locale> localeList = new ArrayList<>();
            final HashSet<Locale> seenLocales = new HashSet<>();
            final StringBuilder sb = new StringBuilder();

            for (int i = 0; i < list.length; i++) {
                final Locale locale = list[i];

                // A null element throws with its index, for example "list[2] is null", and no list
                // is created.
                if (locale == null) {
                    throw new NullPointerException("list[" + i + "] is null");
                } else if (!seenLocales.contains(locale)) {
                    final Locale localeClone = (Locale) locale.clone();
                    localeList.add(localeClone);
                    // The comma goes only before the second and later kept entries, so the string
                    // never starts with one.
                    if (localeList.size() > 1) {
                        sb.append(',');
                    }
                    appendLocale(sb, localeClone);
                    seenLocales.add(localeClone);
                }
            }
            this.locales = localeList.toArray(new Locale[0]);
            this.languageTags = sb.toString();
        }
    }

    /**
     * Writes the language, then "-" and the country when one is set; the variant is not written,
     * so Locale("en", "US", "POSIX") becomes "en-US".
     */
    public static void appendLocale(StringBuilder sb, Locale locale) {
        sb.append(locale.getLanguage());
        String country = locale.getCountry();
        if (country != null && !country.isEmpty()) {
            sb.append('-');
            sb.append(locale.getCountry());
        }
    }

    @Override
    public Locale get(int index) {
        // An out-of-range index gives null instead of throwing.
        return (index >= 0 && index < locales.length) ? locales[index] : null;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Only another DefaultLocaleList can be equal, so a PlatformLocaleList holding the same
        // locales is not.
        if (!(other instanceof DefaultLocaleList)) {
            return false;
        }
        final Locale[] otherLocales = ((DefaultLocaleList) other).locales;
        if (this.locales.length != otherLocales.length) {
            return false;
        }
        // Order matters: [en, fr] does not equal [fr, en].
        for (int i = 0; i < this.locales.length; i++) {
            if (!this.locales[i].equals(otherLocales[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The same 31-based fold as Arrays.hashCode, so it is consistent with equals; an empty
        // list hashes to 1.
        int result = 1;
        for (int i = 0, length = locales.length; i < length; i++) {
            result = 31 * result + locales[i].hashCode();
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("[");
        for (int i = 0; i < locales.length; i++) {
            // Uses Locale.toString, giving "[en_US,fr]" in underscore form, unlike the dashed
            // languageTags.
            sb.append(locales[i]);
            if (i < locales.length - 1) {
                sb.append(',');
            }
        }
        sb.append("]");

        return sb.toString();
    }

    @Override
    public Object getWrapped() {
        return null;
    }
}
