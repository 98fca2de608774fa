/*
 * Indexed locale lookup plus access to any underlying platform list.
 */
package app.locale;

import java.util.Locale;

public interface LocaleWrapper {
    Locale get(int index);

    Object getWrapped();
}
