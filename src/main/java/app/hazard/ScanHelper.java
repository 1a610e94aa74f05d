/*
 * Looks up a numeric verdict for a package name or URL through a ConfigManager that is created on
 * first use and kept in a static field. Packages are queried under "P" and URLs under "Q", and
 * both methods return 10 for empty input or any exception.
 */
package app.hazard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import app.cache.ConfigManager;

public class ScanHelper {
    @SuppressLint({"StaticFieldLeak"})
    private static ConfigManager scanner;

    public static int checkPackage(Context context, String packageName) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                return 10;
            }
            // Only the first call's context is used to get the instance; later calls reuse it and
            // ignore their own context.
            if (scanner == null) {
                scanner = ConfigManager.getInstance(context);
            }
            return scanner.queryValue("P", packageName);
        } catch (Exception e) {
            return 10;
        }
    }

    public static int checkUrl(Context context, String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return 10;
            }
            if (scanner == null) {
                scanner = ConfigManager.getInstance(context);
            }
            return scanner.queryValue("Q", url);
        } catch (Exception e) {
            return 10;
        }
    }
}
