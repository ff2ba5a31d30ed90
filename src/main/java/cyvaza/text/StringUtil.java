package cyvaza.text;

/**
 * StringのUtilityクラス
 * 
 */
public final class StringUtil {
    /**
     * Stringをtrimし、emptyAsNullパラメータがtrueの場合は、長さが0なstringを
     * nullとして返す
     * 
     * @param str 対象とするString
     * @param emptyAsNull 長さが0なstringをnullとして返すか否か
     * @return trimされたStringもしくはnull
     */
    public static String trimString(String str, boolean emptyAsNull) {
        if (str != null) {
            str = str.trim();
            if (emptyAsNull) {
                // With emptyAsNull false, a blank string such as "  " comes back as an empty
                // string, never null.
                if (str.length() == 0) {
                    str = null;
                }
            }
        }
        return str;
    }
}
