package testsupport;

import static org.robolectric.Shadows.shadowOf;
import static testsupport.StubServerRule.await;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.skt.thug.app.receiver.AdminReceiver;
import com.skt.thug.app.service.os.CaptureService;
import com.skt.thug.app.service.os.NLService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.function.Consumer;

import app.util.PermissionHelper;
import kr.co.calroza.sk.R;
import stubserver.StubServer;

/**
 * Plays the phone and its user through the app's launch chain: a phone with a SIM and its number
 * and GPS on; the permissions, settings and taps the user gives where each setup screen asks for
 * them; each screen's result handed back to the launch screen as the system does. What the user
 * knows (the birthday, the code sent to the guardian) comes from the stand-in's state.
 */
public final class SetupUser {

    private final Application app = RuntimeEnvironment.getApplication();
    private final StubServer server;

    public SetupUser(StubServer server) {
        this.server = server;
    }

    /** A phone with a SIM holding its number and GPS on, on which the app's process starts. */
    public void phoneWithSim() throws Exception {
        FakeAndroidKeyStore.install();
        AppHost.startProviders();
        SubscriptionManager sm = app.getSystemService(SubscriptionManager.class);
        shadowOf(sm).setPhoneNumber(SubscriptionManager.getDefaultSubscriptionId(), "01012345678");
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The SIM's number, readable by the app: the phone permissions granted. */
    public static void readableSimNumber() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        shadowOf(app.getSystemService(SubscriptionManager.class))
                .setPhoneNumber(SubscriptionManager.getDefaultSubscriptionId(), "01012345678");
    }

    /** What the user allows on the app-permission screen. */
    public void grantAppPermissions() {
        shadowOf(app).grantPermissions(PermissionHelper.getRequiredPermissions());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_PHONE_NUMBERS);
        shadowOf(app.getPackageManager()).setAutoRevokeWhitelisted(true);
    }

    /** What the user switches on from the permission screen: device admin and the special accesses. */
    public void switchOnSpecialAccess() {
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(new ComponentName(app, AdminReceiver.class));
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NLService.class.getName());
    }

    public void switchOnAccessibility() {
        Settings.Secure.putInt(app.getContentResolver(), "accessibility_enabled", 1);
        Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services",
                app.getPackageName() + "/" + CaptureService.class.getName());
    }

    /** On a new install's launch screen: the popup notice confirmed, the system's prompt for the phone number allowed. */
    public void confirmNoticeAndAllowPhoneNumber(FragmentActivity launch) {
        tap(launch, "NoticeDialog");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ShadowActivity.PermissionsRequest asked = shadowOf(launch).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        launch.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /** The next screen the app opens (settings pages the screens open themselves are skipped). */
    public Intent next() {
        Intent[] opened = new Intent[1];
        await(() -> {
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) opened[0] = intent;
            return opened[0] != null;
        });
        return opened[0];
    }

    public static String name(Intent intent) {
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** Taps the confirm button of the dialog the screen shows under the tag. */
    public static void tap(FragmentActivity activity, String dialogTag) {
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(dialogTag) != null);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(dialogTag);
        dialog.requireDialog().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the setup screen the launch screen opened ({@code shown} gets it once it is up), does
     * what the user does there, and hands its result back to the launch screen.
     */
    public void walk(Activity launch, Intent opened, Consumer<Activity> shown) throws Exception {
        String name = name(opened);
        if (name.equals("AppPermissionGuideActivity")) grantAppPermissions();
        if (name.equals("PermissionActivity")) switchOnSpecialAccess();
        Activity screen = Robolectric.buildActivity(
                Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup().get();
        shown.accept(screen);
        switch (name) {
            case "AppPermissionGuideActivity":
                break;
            case "TermsAndConditionsAgreementActivity":
                ListView agreements = screen.findViewById(R.id.lv_agree);
                await(() -> agreements.getAdapter().getCount() > 0);
                screen.findViewById(R.id.ib_agree_all).performClick();
                screen.findViewById(R.id.btn_next).performClick();
                break;
            case "SelfCertificationActivity":
                ((EditText) screen.findViewById(R.id.et_birthday)).setText(server.state.get("childBirthDay").getAsString());
                screen.findViewById(R.id.btn_next).performClick();
                break;
            case "GuardianAuthActivity":
                RecyclerView numbers = screen.findViewById(R.id.tv_phone_number);
                await(() -> numbers.getAdapter().getItemCount() == 1);
                screen.findViewById(R.id.iv_legal_agree).performClick();
                screen.findViewById(R.id.btn_get_auth_code).performClick();
                View codeInput = screen.findViewById(R.id.et_auth_code);
                await(() -> codeInput.getVisibility() == View.VISIBLE);
                ((EditText) codeInput).setText(server.state.getAsJsonObject("guardian").get("authCode").getAsString());
                screen.findViewById(R.id.btn_next).performClick();
                break;
            case "PermissionActivity":
                screen.findViewById(R.id.next).performClick();
                break;
            case "AccessibilityGuideActivity":
                screen.findViewById(R.id.cb_agree).performClick();
                screen.findViewById(R.id.btn_next).performClick();
                ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
                switchOnAccessibility();
                shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
                break;
            case "InstalledGuideActivity":
                screen.findViewById(R.id.tv_skip).performClick();
                break;
            default:
                throw new AssertionError("unexpected screen " + name);
        }
        await(screen::isFinishing);
        shadowOf(launch).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
