package start;

import static org.robolectric.Shadows.shadowOf;
import static testsupport.StubServerRule.await;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import app.api.ServerAddress;
import kr.co.calroza.sk.R;
import kr.co.calroza.sk.main.MainV2Activity;
import testsupport.FirebaseTokenHost;
import testsupport.PlayServicesAvailabilityHost;
import testsupport.SetupUser;
import testsupport.StubServerRule;

/**
 * The start command (see the README): {@code mvn -q test -Dtest=AppStart}. Starts the stand-in
 * servers from their seed and points the app's setting at them (StubServerRule), then plays a new
 * install on a Korean phone with a SIM, GPS and Play services, whose child the guardian has not registered yet: the
 * launcher's activity is started from the manifest and each screen the chain opens is run, printed
 * (its class and the texts it shows) and walked as the user would, up to the main screen, whose
 * today tab is printed once its data has come in. Not a test: Surefire's default run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR", shadows = {FirebaseTokenHost.class, PlayServicesAvailabilityHost.class})
public class AppStart {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server at " + System.getProperty(ServerAddress.PROPERTY));
        server.stub.child().addProperty("guardianRegistered", false);
        server.stub.child().addProperty("selfCertiAppInstalled", 0);
        SetupUser user = new SetupUser(server.stub);
        user.phoneWithSim();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().resolveActivity(launcher, 0).activityInfo;
        launcher.setClassName(info.packageName, info.name);
        FragmentActivity launch = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(info.name).asSubclass(Activity.class), launcher).setup().get();
        await(() -> launch.getSupportFragmentManager().findFragmentByTag("NoticeDialog") != null);
        print(launch, "shows", launch.findViewById(android.R.id.content));
        user.confirmNoticeAndAllowPhoneNumber(launch);
        while (true) {
            Intent opened = user.next();
            if (opened.getComponent().getClassName().equals(MainV2Activity.class.getName())) {
                FragmentActivity main = (FragmentActivity) Robolectric.buildActivity(
                        MainV2Activity.class, opened).setup().get();
                print(main, "menu", main.findViewById(R.id.bnv_main_menu));
                Fragment today = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
                System.out.println("  today tab (" + today.getClass().getSimpleName() + "): " + texts(today.requireView()));
                break;
            }
            user.walk(launch, opened, screen -> print(screen, "shows", screen.findViewById(android.R.id.content)));
        }
    }

    /** Once the answers on their way are in: the screen's class, the view's texts and those of the dialogs it has open. */
    private static void print(Activity screen, String label, View view) {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(50_000_000L);
        }
        System.out.println(screen.getClass().getName());
        System.out.println("  " + label + ": " + texts(view));
        if (screen instanceof FragmentActivity) dialogs(((FragmentActivity) screen).getSupportFragmentManager());
    }

    private static void dialogs(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  dialog " + fragment.getClass().getSimpleName() + ": " + texts(dialog.getWindow().getDecorView()));
            }
            if (fragment.isAdded()) dialogs(fragment.getChildFragmentManager());
        }
    }

    private static String texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return String.join(" | ", out);
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim().replaceAll("\\s+", " ");
            if (!text.isEmpty()) out.add(text.length() > 60 ? text.substring(0, 57) + "..." : text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
