package storage;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;

/**
 * Where FileLogWorker keeps its log file: the app's own external files directory from Android 10
 * on, a named folder on the shared storage before.
 */
public final class LogFileHelper {
    private LogFileHelper() {
    }

    /** Only while the external storage is mounted writable. */
    public static boolean canWriteLog() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The app's external files directory, with a trailing separator. */
    public static String getAppLogDirectory(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return (dir == null ? context.getFilesDir() : dir).getAbsolutePath() + File.separator;
    }

    /** The named folder on the shared storage (made when missing), with a trailing separator. */
    @SuppressWarnings("deprecation")
    public static String getLogDirectory(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** Makes a new file visible to other apps (file managers, a PC over USB). */
    public static void registerNewFile(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
