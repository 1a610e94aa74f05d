package com.skt.thug.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.skt.thug.app.service.os.CaptureService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import kr.co.calroza.sk.R;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityGuideActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void nextOpensTheSettingsOnlyAfterAgreeingAndTheGuideClosesOnceTheServiceIsOn() {
        Activity activity = Robolectric.buildActivity(AccessibilityGuideActivity.class).setup().get();
        assertFalse(activity.findViewById(R.id.btn_next).isEnabled());

        activity.findViewById(R.id.ll_guide).performClick();
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideImageViewerActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(GuideImageViewerActivity.TYPE_ACCESSIBILITY, guide.getIntExtra("type", -1));

        activity.findViewById(R.id.cb_agree).performClick();
        assertTrue(activity.findViewById(R.id.btn_next).isEnabled());
        activity.findViewById(R.id.btn_next).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, opened.intent.getAction());

        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());

        // Next again, and the user switches the app's accessibility service on.
        activity.findViewById(R.id.btn_next).performClick();
        opened = shadowOf(activity).getNextStartedActivityForResult();
        Settings.Secure.putInt(app.getContentResolver(), "accessibility_enabled", 1);
        Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services",
                app.getPackageName() + "/" + CaptureService.class.getName());
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }
}
