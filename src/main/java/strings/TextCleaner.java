package strings;

/**
 * Removes the line breaks and blanks that surround stored text ("\n{...}\n" becomes "{...}").
 */
public class TextCleaner {

    public static String clean(String text) {
        return text == null ? null : text.trim();
    }
}
