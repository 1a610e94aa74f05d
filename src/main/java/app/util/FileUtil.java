/*
 * Manages the pack text files kept on external storage and registers files with the media scanner.
 * exportPackToUri copies AnsimPack.txt from the app-specific external files directory to a
 * caller-chosen Uri. The delete methods remove that file and its siblings gps.txt, network.txt and
 * fused.txt, or the AnsimPack directory itself. Paths come from two helpers that each end in a
 * separator, so a file name can be appended directly. Most methods catch and ignore every
 * exception, so callers learn of failure only through fileExists.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public final class FileUtil {

    /**
     * Opens the target Uri in "w" mode through the ContentResolver and copies AnsimPack.txt from
     * the app-specific directory into it, whatever the SDK level; if the source is missing or no
     * descriptor is returned, nothing is written.
     */
    public static void exportPackToUri(Context context, Uri outUri) {
        try {
            String sourcePath = FileUtil.getExternalFilesDirPath(context)
                    + "AnsimPack.txt";
            File sourceFile = new File(sourcePath);

            if (sourceFile.exists()) {
                ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(outUri, "w");
                if (pfd != null) {
                    FileOutputStream out = new FileOutputStream(pfd.getFileDescriptor());
                    FileChannel src = new FileInputStream(sourceFile).getChannel();
                    FileChannel dest = out.getChannel();
                    // Requests the whole source, from position 0 for src.size() bytes, in a single
                    // channel transfer into the descriptor's stream.
                    dest.transferFrom(src, 0, src.size());
                    src.close();
                    dest.close();
                    pfd.close();
                }
            }
        } catch (Exception e) {
            // Ignore exception
        }
    }

    /**
     * Null and empty paths are skipped, and the boolean from File.delete is discarded, so the
     * caller cannot tell whether anything was removed.
     */
    public static void deleteFile(String path) {
        try {
            if (path != null && !path.isEmpty()) {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            // Ignore exception
        }
    }

    /**
     * Targets the AnsimPack subdirectory of shared external storage as one path and passes it to
     * deleteFile, not the files inside it one by one.
     */
    public static void deletePackFiles() {
        try {
            // AnsimPack Directory 삭제
            String dir = FileUtil.getExternalStorageSubdirPath("AnsimPack");
            FileUtil.deleteFile(dir);
        } catch (Exception e) {
            // Ignore exception
        }
    }


    /**
     * Each of the four files sits in its own try block, so an exception on one path does not stop
     * the later deletions. On API 29 and above each path is in the app-specific directory; below
     * that it is in the shared AnsimPack subdirectory.
     */
    public static void deleteAllPackFiles(Context context) {
        try {
            /** 패킹파일 삭제 (외장) AnsimPack.txt */
            String packFilePath = Build.VERSION.SDK_INT >= 29
                    ? getExternalFilesDirPath(context) + "AnsimPack.txt"
                    : getExternalStorageSubdirPath("AnsimPack") + "AnsimPack.txt";
            FileUtil.deleteFile(packFilePath);
        } catch (Exception e) {
            // Ignore exception
        }

        try {
            /** 패킹파일 삭제 (외장) gps.txt */
            String gpsFilePath = Build.VERSION.SDK_INT >= 29
                    ? getExternalFilesDirPath(context) + "gps.txt"
                    : getExternalStorageSubdirPath("AnsimPack") + "gps.txt";
            FileUtil.deleteFile(gpsFilePath);
        } catch (Exception e) {
            // Ignore exception
        }

        try {
            /** 패킹파일 삭제 (외장) network.txt */
            String networkFilePath = Build.VERSION.SDK_INT >= 29
                    ? getExternalFilesDirPath(context) + "network.txt"
                    : getExternalStorageSubdirPath("AnsimPack") + "network.txt";
            FileUtil.deleteFile(networkFilePath);
        } catch (Exception e) {
            // Ignore exception
        }

        try {
            /** 패킹파일 삭제 (외장) fused.txt */
            String fusedFilePath = Build.VERSION.SDK_INT >= 29
                    ? getExternalFilesDirPath(context) + "fused.txt"
                    : getExternalStorageSubdirPath("AnsimPack") + "fused.txt";
            FileUtil.deleteFile(fusedFilePath);
        } catch (Exception e) {
            // Ignore exception
        }
    }


    public static String getExternalFilesDirPath(Context context) {
        // String concatenation turns the File from getExternalFilesDir into its path and appends a
        // separator, so for example adding "gps.txt" gives a full file path.
        String path = context.getExternalFilesDir(null) + File.separator;
        return path;
    }

    /**
     * Joins the shared external storage root, the subdir name and a trailing separator; for
     * "AnsimPack" the result ends in "/AnsimPack/".
     */
    public static String getExternalStorageSubdirPath(String subdir) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + subdir + File.separator;
        return path;
    }

    /**
     * Returns true only for a non-empty path that File.exists confirms; an empty path or any
     * exception gives false.
     */
    public static boolean fileExists(String filePath) {
        try {
            if (TextUtils.isEmpty(filePath)) {
                return false;
            }
            File file = new File(filePath);
            if (file.exists()) {
                return true;
            }
        } catch (Exception e) {
            // Ignore exception
        }
        return false;
    }

    /**
     * 미디어 스캐너로 파일을 등록하여 갤러리에서 즉시 보이도록 합니다.
     */
    public static void scanMediaFile(Context context, File file) {
        try {
            // From API 29 the path goes to MediaScannerConnection.scanFile with no completion
            // callback, so the scan runs without notifying the caller.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10 이상: scanFile() API 사용
                MediaScannerConnection.scanFile(
                        context,
                        new String[]{file.toString()},
                        new String[]{file.getName()},
                        null
                );
            } else {
                // Android 9 이하: 기존 브로드캐스트 방식 사용
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {
            // Ignore exception
        }
    }
}
