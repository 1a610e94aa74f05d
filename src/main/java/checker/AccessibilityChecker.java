package checker;

import android.app.ActivityManager;
import android.content.Context;

import com.skt.thug.app.service.os.CaptureService;

import app.hazard.ForegroundAppDetector;

/**
 * Whether the app's accessibility service (CaptureService) is switched on in the settings, and
 * whether it is running.
 */
public class AccessibilityChecker {

    private final Context context;

    public AccessibilityChecker(Context context) {
        this.context = context;
    }

    public static boolean isEnabled(Context context) {
        return ForegroundAppDetector.isAccessibilityServiceEnabled(context);
    }

    public boolean isEnabled() {
        return isEnabled(context);
    }

    @SuppressWarnings("deprecation")
    public boolean isServiceRunning() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (CaptureService.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
