package com.skt.thug.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.skt.thug.app.service.os.NLService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import app.util.PermissionHelper;
import kr.co.calroza.sk.R;

/**
 * The block screens the launch chain opens for a missing permission once setup is complete.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionBlockActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Taps Allow and returns the settings screen the block opened for its result. */
    private static ShadowActivity.IntentForResult tapAllow(Activity activity) {
        activity.findViewById(R.id.tv_allow).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void batteryBlockAsksForTheExemptionAndFinishesOnceExempt() {
        Activity activity = Robolectric.buildActivity(BatteryOptimizationBlockActivity.class).setup().get();
        ShadowActivity.IntentForResult opened = tapAllow(activity);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, opened.intent.getAction());
        assertEquals("package:" + app.getPackageName(), opened.intent.getDataString());

        // The user's part: the exemption is given in the system dialog.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app.getPackageName(), true);
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, null);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void usageAccessBlockStaysUpUntilAccessIsOn() {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_IGNORED);
        Activity activity = Robolectric.buildActivity(UsageAccessBlockActivity.class).setup().get();
        ShadowActivity.IntentForResult opened = tapAllow(activity);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, opened.intent.getAction());

        // Back from settings without the access: the block stays.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());

        opened = tapAllow(activity);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void notificationListenerBlockFinishesOnceAccessIsGiven() {
        Activity activity = Robolectric.buildActivity(NotificationListenerBlockActivity.class).setup().get();
        ShadowActivity.IntentForResult opened = tapAllow(activity);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, opened.intent.getAction());

        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NLService.class.getName());
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void appPermissionBlockRequestsTheMissingPermissionsAndFinishesWhenGranted() {
        Activity activity = Robolectric.buildActivity(AppPermissionBlockActivity.class).setup().get();
        activity.findViewById(R.id.tv_allow).performClick();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(java.util.Arrays.asList(PermissionHelper.getRequiredPermissions()), java.util.Arrays.asList(asked));

        // The user grants them all, background location too.
        shadowOf(app).grantPermissions(asked);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        int[] results = new int[asked.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, results);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void nextTimeLeavesForTheHomeScreen() {
        ShadowSettings.setCanDrawOverlays(false);
        Activity activity = Robolectric.buildActivity(DrawOverOtherAppsBlockActivity.class).setup().get();
        activity.findViewById(R.id.tv_next).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }
}
