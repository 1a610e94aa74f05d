package admin;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import com.skt.thug.app.receiver.AdminReceiver;

/**
 * The app's device-admin rights (AdminReceiver): whether they are on, and the screen lock they
 * allow.
 */
public class AdminChecker {

    private final DevicePolicyManager dpm;
    private final ComponentName admin;

    public AdminChecker(Context context) {
        dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        admin = new ComponentName(context, AdminReceiver.class);
    }

    public boolean isAdminActive() {
        return dpm.isAdminActive(admin);
    }

    public void lockNow() {
        dpm.lockNow();
    }

    /** Gives the device-admin rights up, so the app can be deleted. */
    public void release() {
        dpm.removeActiveAdmin(admin);
    }
}
