/*
 * Reacts to SIM state broadcasts by keeping four static flags and showing or removing a blocking
 * overlay. onReceive hands every intent to handleSimState. That method reads the state from the
 * "ss" extra and refreshes simReady and simRestricted from preferences and the device. It then
 * shows the overlay on ABSENT, or removes it and queues a sync check on LOADED. updateFlags runs
 * last so needsRecheck reflects the flags just written. Because the flags are static, every
 * receiver instance and any reader of them share one copy.
 */
package com.skt.thug.app.device;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.blockusim.BlockUsimOverlay;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.SecurePrefs;
import com.skt.thug.app.preference.CommonDataPreference;
import com.skt.thug.app.worker.SyncCheckWorker;

import app.device.DeviceInfo;

import app.util.PermissionHelper;

public class SimStateChangedReceiver extends BroadcastReceiver {
    public static boolean simAbsent = false;
    public static boolean simReady = false;
    public static boolean simRestricted = false;
    public static boolean needsRecheck = false;

    public static void updateFlags() {
        try {
            // True only when all three conditions hold: the SIM is absent, blocking without a SIM
            // is enabled, and the device is not embedded-SIM-only. For example, absent=true,
            // ready=true, restricted=false gives true; flipping restricted to true gives false.
            needsRecheck = simAbsent && simReady && !simRestricted;
        } catch (Exception e) {

        }
    }

    public static void handleSimState(Context context, Intent intent) {
        if (null == intent)
            return;

        if (!"android.intent.action.SIM_STATE_CHANGED".equals(intent.getAction()))
            return;


        String stateString = null;
        if (intent.getExtras() != null) {
            stateString = intent.getExtras().getString("ss");
        }
        if (null == stateString)
            return;

        // Recomputed on every broadcast, so a changed preference takes effect at the next SIM
        // event.
        simReady = CommonDataPreference.getBlockWithoutSim(context) == 1;
        // Below API 33 the embedded-SIM check is skipped and the restriction is always cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            simRestricted = DeviceInfo.INSTANCE.isEmbeddedSimOnly(context);
        } else {
            simRestricted = false;
        }


        if ("ABSENT".equals(stateString)) {
            simAbsent = true;
            // The overlay appears only when blocking without a SIM is enabled and the device is
            // not limited to an embedded SIM.
            if (simReady && !simRestricted) {
                BlockUsimOverlay.Companion.getInstance().showOverlay(context);
            }
        } else if ("LOADED".equals(stateString)) {
            simAbsent = false;
            try {
                // A failure to read or store the number is swallowed, so the overlay is still
                // removed below.
                String number = PermissionHelper.getPhoneNumber(context, false);
                SecurePrefs.setDevicePhoneNumber(context, number);
            } catch (Exception e) {
            }
            BlockUsimOverlay.Companion.getInstance().removeView2(context);
            try {
                // Without a phone number the method returns here and skips updateFlags, so
                // needsRecheck keeps its previous value.
                if (!PermissionHelper.hasPhoneNumber(context)) {
                    return;
                }
                // The certificate status is reset to "0" with an empty error message before the
                // sync check is queued.
                AppPrefs.getInstance(context).setCertificateStatus("0");
                AppPrefs.getInstance(context).setCertificateErrorMessage("");
                SyncCheckWorker.Companion.enqueue(context, true);
            } catch (Exception e) {
            }
        } else {
            // Any state other than ABSENT or LOADED clears simAbsent without touching the overlay.
            simAbsent = false;
        }

        updateFlags();
    }

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context context, Intent intent) {
        handleSimState(context, intent);
    }
}
