package me.dorvenia.tengine.util;

public abstract class StringUtils {

    private StringUtils() { }

    /**
     * True when the value holds at least one character that is not white space.
     */
    public static boolean hasText(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
