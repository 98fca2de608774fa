/*
 * Adapts an android.os.LocaleList to LocaleWrapper, handing lookup, hashing and text to it.
 */
package app.locale;

import android.os.LocaleList;

import java.util.Locale;

public final class PlatformLocaleList implements LocaleWrapper {
    public final LocaleList platformList;

    /**
     * Takes Object and casts it, so a non-LocaleList argument throws ClassCastException here.
     */
    public PlatformLocaleList(Object locales) {
        this.platformList = ((LocaleList) locales);
    }

    @Override
    public Object getWrapped() {
        return platformList;
    }

    @Override
    public boolean equals(Object other) {
        // Compares against the other wrapper's getWrapped(). A DefaultLocaleList returns null, so
        // the result is false.
        return platformList.equals(((LocaleWrapper) other).getWrapped());
    }

    @Override
    public Locale get(int index) {
        return platformList.get(index);
    }

    @Override
    public int hashCode() {
        return platformList.hashCode();
    }

    @Override
    public String toString() {
        return platformList.toString();
    }
}
