package com.skt.thug.hazard.blocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StubServerRule.await;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.skt.thug.hazard.blocker.activity.BlockWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import app.hazard.HazardDatabase;
import kr.co.calroza.sk.R;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class AppWatcherThreadTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The host's part: the user brings pkg to the foreground. */
    private void bringToForeground(String pkg) {
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addEvent(pkg, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
    }

    @Test
    public void harmfulForegroundAppOpensTheBlockScreenWithItsPackage() {
        bringToForeground("com.example.notes");
        BlockerController.getInstance(app, true).startService();
        Intent start = shadowOf(app).getNextStartedService();
        ServiceController<BlockerMonitorService> service =
                Robolectric.buildService(BlockerMonitorService.class, start).create().startCommand(0, 1);
        try {
            HazardDatabase db = new HazardDatabase(app);
            // The allowed app is scanned and let through.
            await(() -> db.getAppStatus("com.example.notes") == 0);
            assertNull(shadowOf(app).getNextStartedActivity());

            bringToForeground("com.example.casino");
            await(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent block = shadowOf(app).getNextStartedActivity();
            assertEquals(BlockWebActivity.class.getName(), block.getComponent().getClassName());
            assertEquals("com.example.casino", block.getStringExtra("com.skt.thug.hazard.blocker.PACKAGE_NAME"));
        } finally {
            BlockerController.getInstance(app, false).stopService();
            service.destroy();
        }
    }

    @Test
    public void theBlockScreensSettingsGoesHomeThenToTheBlockedAppsSettings() {
        // As AppWatcherThread starts it for a harmful app.
        Intent block = new Intent(app, BlockWebActivity.class)
                .putExtra("com.skt.thug.hazard.blocker.PACKAGE_NAME", "com.example.casino");
        BlockWebActivity activity = Robolectric.buildActivity(BlockWebActivity.class, block).setup().get();

        activity.findViewById(R.id.btnSettings).performClick();

        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.example.casino", settings.getDataString());
    }
}
