package app.util;

/**
 * Both methods ignore their arguments, so calls made through this class produce no output.
 */
public final class LogUtil {

    // Intentionally empty: logging does nothing in this build.
    public static void log(String tag, String message) {
    }

    // Intentionally empty: logging does nothing in this build.
    public static void logError(String tag, String message) {
    }
}
