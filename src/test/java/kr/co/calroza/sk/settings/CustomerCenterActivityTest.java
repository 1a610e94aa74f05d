package kr.co.calroza.sk.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import kr.co.calroza.sk.R;

@RunWith(RobolectricTestRunner.class)
public class CustomerCenterActivityTest {

    @Test
    public void callsAndMailsTheHelpDesk() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        CustomerCenterActivity activity = Robolectric.buildActivity(CustomerCenterActivity.class).setup().get();

        activity.findViewById(R.id.ll_call).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0200000000", call.getDataString());

        activity.findViewById(R.id.ll_email).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"help@customer.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void callWaitsForThePermissionToBeGranted() {
        CustomerCenterActivity activity = Robolectric.buildActivity(CustomerCenterActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.ll_call).performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, request.requestedPermissions);
        assertFalse(callStarted(shadow));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(callStarted(shadow));
    }

    /** Whether a call was among the activities started since the last look. */
    private static boolean callStarted(ShadowActivity shadow) {
        boolean call = false;
        for (Intent next; (next = shadow.getNextStartedActivity()) != null; ) {
            call |= Intent.ACTION_CALL.equals(next.getAction());
        }
        return call;
    }
}
