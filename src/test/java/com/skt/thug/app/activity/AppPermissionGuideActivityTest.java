package com.skt.thug.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import kr.co.calroza.sk.R;

@RunWith(RobolectricTestRunner.class)
public class AppPermissionGuideActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void tapDialogButton(AppPermissionGuideActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.requireDialog().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setupAsksThePermissionsThenTheAutoRevokeExemptionAndFinishesWhenAllAreHeld() {
        AppPermissionGuideActivity activity = Robolectric.buildActivity(AppPermissionGuideActivity.class).setup().get();

        // Next shows the installed-apps notice first; agreeing asks for the runtime permissions.
        activity.findViewById(R.id.btn_next).performClick();
        tapDialogButton(activity, "CommonDialog");
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        assertFalse(activity.isFinishing());

        // The permissions are held but the app may still lose them unused: Next asks for the exemption.
        activity.findViewById(R.id.btn_next).performClick();
        tapDialogButton(activity, "AutoRevokeWLDialog");
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_AUTO_REVOKE_PERMISSIONS, opened.intent.getAction());

        // The user grants the exemption (and background location).
        shadowOf(app.getPackageManager()).setAutoRevokeWhitelisted(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
