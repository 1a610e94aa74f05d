package app.util;

import android.content.Context;

/**
 * Where the lock screen's background picture lives: one file in the app's external files
 * directory, written by the crop screen (or the album picker) and read by the lock screen.
 */
public final class BackgroundImageStore {

    private static final String FILE_NAME = "lock_screen_background.jpg";

    private BackgroundImageStore() { }

    /** The absolute path of the background file (it may not exist yet). */
    public static String getBackgroundPath(Context context) {
        return FileUtil.getExternalFilesDirPath(context) + FILE_NAME;
    }
}
