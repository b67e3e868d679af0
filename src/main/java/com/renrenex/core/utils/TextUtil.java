package com.renrenex.core.utils;

/**
 * String checks used before showing or sending text.
 */
public class TextUtil {

    /**
     * True when every string is non-null and non-empty; a null array counts as empty.
     */
    public static boolean allNotEmpty(String... strings) {
        if (strings == null) {
            return false;
        }
        for (String s : strings) {
            if (s == null || s.length() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the text is written in Latin script only (ASCII letters, digits, spaces and
     * punctuation), so it needs no romanized name beside it.
     */
    public static boolean isAlphabetic(String text) {
        return allNotEmpty(text) && text.matches("[\\x20-\\x7E]+");
    }
}
