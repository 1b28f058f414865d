/* Stand-in for the scanner's connector SDK: text checks. */
package almero.connector.commons.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean nonEmpty(String text) {
        return !isEmpty(text);
    }

    public static boolean anyEmpty(String... texts) {
        for (String text : texts) if (isEmpty(text)) return true;
        return false;
    }
}
