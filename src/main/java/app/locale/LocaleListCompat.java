/*
 * Version-neutral locale list. From API 24 it wraps a platform LocaleList in PlatformLocaleList;
 * below that it uses a DefaultLocaleList. getLocale, equals, hashCode and toString all delegate to
 * that wrapper. forLanguageTag is a separate parser that splits a tag on '-' or '_' and passes the
 * parts to the Locale constructor.
 */
package app.locale;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    public final LocaleWrapper impl;
    /**
     * Made at class initialization by forLocales() with no arguments, so its wrapper type depends
     * on the SDK level.
     */
    public static final LocaleListCompat EMPTY = forLocales();

    public LocaleListCompat(LocaleWrapper impl) {
        this.impl = impl;
    }

    public static LocaleListCompat forLocales(Locale... locales) {
        if (Build.VERSION.SDK_INT >= 24) {
            return wrap(LocaleListImpl.newLocaleList(locales));
        } else {
            return new LocaleListCompat(new DefaultLocaleList(locales));
        }
    }

    /**
     * '-' is checked before '_'. "en-US" gives Locale("en", "US"); "zh_TW_x" gives Locale("zh",
     * "TW", "x"), with the third part as variant, and any parts beyond three are ignored. Because
     * split uses limit -1, "en-" keeps its trailing empty part and gives Locale("en", "").
     */
    public static Locale forLanguageTag(String str) {
        if (str.contains("-")) {
            String[] args = str.split("-", -1);
            if (args.length > 2) {
                return new Locale(args[0], args[1], args[2]);
            } else if (args.length > 1) {
                return new Locale(args[0], args[1]);
            } else if (args.length == 1) {
                return new Locale(args[0]);
            }
        } else if (str.contains("_")) {
            String[] args = str.split("_", -1);
            if (args.length > 2) {
                return new Locale(args[0], args[1], args[2]);
            } else if (args.length > 1) {
                return new Locale(args[0], args[1]);
            } else if (args.length == 1) {
                return new Locale(args[0]);
            }
        } else {
            return new Locale(str);
        }

        throw new IllegalArgumentException("Can not parse language tag: [" + str + "]");
    }

    public static LocaleListCompat wrap(LocaleList locales) {
        return new LocaleListCompat(
                new PlatformLocaleList(locales));
    }

    public Locale getLocale(int index) {
        return impl.get(index);
    }

    @Override
    public boolean equals(Object other) {
        // True only when the other object is a LocaleListCompat whose wrapper equals this one's,
        // so the result follows the wrapper's own equals.
        return other instanceof LocaleListCompat
                && impl.equals(((LocaleListCompat) other).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }

    @Override
    public String toString() {
        return impl.toString();
    }

    /**
     * Pass-throughs to android.os.LocaleList, which exists only from API 24, so callers must check
     * the SDK level first.
     */
    public static class LocaleListImpl {
        public static LocaleList newLocaleList(Locale... list) {
            return new LocaleList(list);
        }

        public static LocaleList getAdjustedDefault() {
            return LocaleList.getAdjustedDefault();
        }

        public static LocaleList getDefault() {
            return LocaleList.getDefault();
        }
    }
}
