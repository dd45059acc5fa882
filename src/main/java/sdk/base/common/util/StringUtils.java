/*
 * Null-safe emptiness checks for any CharSequence. A string of only whitespace counts as
 * non-empty.
 */
package sdk.base.common.util;

public final class StringUtils {

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.toString().length() == 0;
    }
}
