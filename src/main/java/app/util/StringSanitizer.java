package app.util;

public final class StringSanitizer {

    private StringSanitizer() { }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Drops emoji and other symbols outside the basic multilingual plane, and the pictographs,
     * dingbats and variation selectors inside it, so a label shows in plain fonts.
     */
    public static String removeEmoticon(String value) {
        if (value == null) {
            return "";
        }
        return value.replaceAll("[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\x{FE0F}\\x{200D}]", "");
    }
}
