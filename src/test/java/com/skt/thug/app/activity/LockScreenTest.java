package com.skt.thug.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StubServerRule.await;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Insets;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.EditText;
import android.widget.TextView;

import com.skt.thug.app.monitor.ServerClock;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.preference.CommonDataPreference;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import app.util.BackgroundImageStore;
import kr.co.calroza.sk.R;
import testsupport.SetupUser;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    /** A set-up child's phone on Wi-Fi. */
    @Before
    public void setUpPhone() {
        AppPrefs prefs = AppPrefs.getInstance(context);
        prefs.setApiToken(server.stub.state.get("apiToken").getAsString());
        prefs.setChildSeq(7);
        prefs.setInitialSettingCompleteLevel(2);
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    private LockScreenActivity lockScreen() {
        return Robolectric.buildActivity(LockScreenActivity.class).setup().get();
    }

    private LockScreenActivity preview() {
        Intent intent = new Intent(context, LockScreenActivity.class).putExtra("fromMenu", true);
        return Robolectric.buildActivity(LockScreenActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRunningSelfLockAndTodaysUsage() {
        // Today's usage comes down from the stand-in with the self-certification (1 h 50 min).
        SetupUser.readableSimNumber();
        Activity certification = Robolectric.buildActivity(SelfCertificationActivity.class).setup().get();
        ((EditText) certification.findViewById(R.id.et_birthday)).setText("120315");
        certification.findViewById(R.id.btn_next).performClick();
        await(certification::isFinishing);
        // A self lock of 90 minutes started half an hour ago.
        long now = ServerClock.getInstance().getTimeInMillis();
        AppPrefs.getInstance(context).setSelfAppBlockStartTime(now - 30 * 60_000L);
        AppPrefs.getInstance(context).setSelfAppBlockEndTime(now + 60 * 60_000L);

        LockScreenActivity activity = lockScreen();

        await(() -> !text(activity, R.id.tv_use_time).isEmpty() && !text(activity, R.id.tv_lock_info1).isEmpty());
        assertEquals(activity.getString(R.string.lock_screen_unlock_info, "1", "50"), text(activity, R.id.tv_use_time));
        assertEquals(activity.getString(R.string.lock_screen_self_lock_info1, "01:30"), text(activity, R.id.tv_lock_info1));
        assertEquals(activity.getString(R.string.lock_screen_self_lock_info2), text(activity, R.id.tv_lock_info2));
    }

    @Test
    public void theRealLockScreenHandsStatisticsToTheAppAndCloses() {
        LockScreenActivity activity = lockScreen();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_confirm).getVisibility());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.v_statistics).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("fromLockScreenToStatistics", false));
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.lock_screen_unlock_screen), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePreviewOpensStatisticsOnTopAndClosesWithConfirm() {
        LockScreenActivity activity = preview();

        activity.findViewById(R.id.v_statistics).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(StatisticsActivity.class.getName(), started.intent.getComponent().getClassName());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.tv_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theNoticeIconOpensTheServersNotice() {
        LockScreenActivity activity = lockScreen();
        await(() -> activity.findViewById(R.id.v_notice).isSelected());

        activity.findViewById(R.id.v_notice).performClick();

        await(() -> activity.getSupportFragmentManager().findFragmentByTag("LockScreenNoticeDialog") != null);
    }

    @Test
    public void theMealTapShowsTodaysMeal() {
        CommonDataPreference.setTodayMealEducationOfficeCode(context, "B10");
        CommonDataPreference.setTodayMealStandardSchoolCode(context, "7010536");
        CommonDataPreference.setTodayMealSchoolName(context, "서울중앙초등학교");
        LockScreenActivity activity = lockScreen();

        activity.findViewById(R.id.v_meal_service).performClick();

        await(() -> activity.getSupportFragmentManager().findFragmentByTag("LockScreenMealDialog") != null);
    }

    @Test
    public void aFailedMealCallShowsTheServerError() {
        CommonDataPreference.setTodayMealEducationOfficeCode(context, "B10");
        CommonDataPreference.setTodayMealStandardSchoolCode(context, "7010536");
        CommonDataPreference.setTodayMealSchoolName(context, "서울중앙초등학교");
        server.stub.stop();
        LockScreenActivity activity = lockScreen();

        activity.findViewById(R.id.v_meal_service).performClick();

        await(() -> activity.getSupportFragmentManager().findFragmentByTag("CommonDialog") != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("LockScreenMealDialog") == null);
    }

    @Test
    public void thePickedBackgroundIsCroppedSavedAndShown() throws Exception {
        File photo = new File(context.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LockScreenActivity activity = lockScreen();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_bg_guide_arrow).getVisibility());

        // The user picks the photo in the system's picker, then confirms the crop window.
        activity.findViewById(R.id.v_background).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        cropScreen.findViewById(android.R.id.button1).performClick();
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());

        // Saved in the shape of the screen without its system bars.
        WindowMetrics metrics = activity.getWindowManager().getCurrentWindowMetrics();
        Insets bars = metrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
        double screen = (metrics.getBounds().width() - bars.left - bars.right)
                / (double) (metrics.getBounds().height() - bars.top - bars.bottom);
        Bitmap saved;
        try (FileInputStream in = new FileInputStream(BackgroundImageStore.getBackgroundPath(activity))) {
            saved = BitmapFactory.decodeStream(in);
        }
        assertEquals(screen, saved.getWidth() / (double) saved.getHeight(), 0.01);
        assertEquals(activity.getString(R.string.lock_screen_background_set), ShadowToast.getTextOfLatestToast());
        await(() -> activity.findViewById(R.id.v_bg_guide_arrow).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_transparent).getVisibility());
    }
}
