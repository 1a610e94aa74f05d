package kr.co.calroza.sk.permission;

import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.skt.thug.app.receiver.AdminReceiver;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder;

import com.skt.thug.app.activity.PermissionBaseActivity;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.service.os.PermissionService;

import java.util.Map;

import app.permission.PermissionRequestMapper;
import app.permission.PermissionResultHandler;
import app.permission.PermissionStateSupplier;
import app.ui.PermissionActivityBinding;
import app.util.PermissionHelper;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kr.co.calroza.sk.R;
import kr.co.calroza.sk.main.DefaultExtrasProvider;
import kr.co.calroza.sk.main.ViewModelStoreProvider;

/**
 * Setup screen for the special permissions (device admin, usage access, system settings, drawing
 * over other apps, battery optimisation, notification access). LaunchActivity opens it with no
 * extras for whichever of them is missing; the screen works out the missing ones itself, opens the
 * settings screen of the first on Next and finishes with RESULT_OK once all are held.
 */
public class PermissionActivity extends PermissionBaseActivity {

    private PermissionActivityBinding binding;

    private final Lazy<PermissionViewModel> viewModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(PermissionViewModel.class),
            new ViewModelStoreProvider(this),
            new PermissionStateSupplier(),
            new DefaultExtrasProvider(null, this));

    private final ActivityResultLauncher<Intent> settingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new PermissionResultHandler(this));

    public static ViewModelProvider.Factory getViewModelFactory() {
        InitializerViewModelFactoryBuilder builder = new InitializerViewModelFactoryBuilder();
        builder.addInitializer(Reflection.getOrCreateKotlinClass(PermissionViewModel.class),
                new PermissionRequestMapper());
        return builder.build();
    }

    /**
     * Back from a settings screen: the states are read again and the screen closes once all are
     * held.
     */
    public static void onPermissionResult(PermissionActivity activity, ActivityResult result) {
        try {
            if (AppPrefs.getInstance(activity).getInitialSettingCompleteLevel() < 2) {
                activity.stopService(new Intent(activity, PermissionService.class));
            }
        } catch (Exception ignored) {
        }
        activity.viewModel.getValue().refresh();
        activity.finishIfAllGranted();
    }

    private boolean finishIfAllGranted() {
        if (viewModel.getValue().getCurrent() == null) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return false;
    }

    private Intent settingsIntent(PermissionViewModel.Item item) {
        switch (item) {
            case DEVICE_ADMIN: {
                Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                        new ComponentName(this, AdminReceiver.class));
                return intent;
            }
            case USAGE_ACCESS:
                return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS,
                        Uri.parse("package:" + getPackageName()));
            case SYSTEM_SETTINGS:
                return new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + getPackageName()));
            case DRAW_OVER_OTHER_APPS:
                return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
            case BATTERY_OPTIMIZATION:
                return new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                        Uri.parse("package:" + getPackageName()));
            default:
                return new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        }
    }

    /**
     * Opens the settings screen of the given item. While setup is below level 2, PermissionService
     * watches the overlay and notification-access screens meanwhile, as the guide screens do.
     */
    private void openSettings(PermissionViewModel.Item item) {
        try {
            Intent intent = settingsIntent(item);
            PermissionHelper.prepareInternalIntent(this, intent);
            settingsLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.external_activity_no_setting_app, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            int type = item == PermissionViewModel.Item.DRAW_OVER_OTHER_APPS ? PermissionService.TYPE_OVERLAY
                    : item == PermissionViewModel.Item.NOTIFICATION_LISTENER ? PermissionService.TYPE_NOTIFICATION_LISTENER : -1;
            if (type >= 0 && AppPrefs.getInstance(this).getInitialSettingCompleteLevel() < 2) {
                Intent serviceIntent = new Intent(this, PermissionService.class);
                serviceIntent.putExtra("type", type);
                startService(serviceIntent);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * One section: the tick when held, the guide open on the first item still missing.
     */
    private void bindSection(PermissionViewModel.Item item, boolean held, PermissionViewModel.Item current,
                             View check, ConstraintLayout guide, View help, ConstraintLayout layout) {
        check.setVisibility(held ? View.VISIBLE : View.INVISIBLE);
        guide.setVisibility(item == current ? View.VISIBLE : View.GONE);
        layout.setSelected(item == current);
        help.setOnClickListener(v -> openSettings(item));
        layout.setOnClickListener(v -> {
            if (!held) {
                openSettings(item);
            }
        });
    }

    private void render(Map<PermissionViewModel.Item, Boolean> states) {
        PermissionViewModel.Item current = viewModel.getValue().getCurrent();
        PermissionActivityBinding b = binding;
        bindSection(PermissionViewModel.Item.DEVICE_ADMIN, states.get(PermissionViewModel.Item.DEVICE_ADMIN), current,
                b.deviceAdminCheck, b.deviceAdminGuide, b.deviceAdminGuideHelp, b.deviceAdminLayout);
        bindSection(PermissionViewModel.Item.USAGE_ACCESS, states.get(PermissionViewModel.Item.USAGE_ACCESS), current,
                b.usageAccessCheck, b.usageAccessGuide, b.usageAccessGuideHelp, b.usageAccessLayout);
        bindSection(PermissionViewModel.Item.SYSTEM_SETTINGS, states.get(PermissionViewModel.Item.SYSTEM_SETTINGS), current,
                b.systemSettingsCheck, b.systemSettingsGuide, b.systemSettingsGuideHelp, b.systemSettingsLayout);
        bindSection(PermissionViewModel.Item.DRAW_OVER_OTHER_APPS, states.get(PermissionViewModel.Item.DRAW_OVER_OTHER_APPS), current,
                b.drawOverOtherAppsCheck, b.drawOverOtherAppsGuide, b.drawOverOtherAppsGuideHelp, b.drawOverOtherAppsLayout);
        bindSection(PermissionViewModel.Item.BATTERY_OPTIMIZATION, states.get(PermissionViewModel.Item.BATTERY_OPTIMIZATION), current,
                b.batteryOptimizationCheck, b.batteryOptimizationGuide, b.batteryOptimizationGuideHelp, b.batteryOptimizationLayout);
        bindSection(PermissionViewModel.Item.NOTIFICATION_LISTENER, states.get(PermissionViewModel.Item.NOTIFICATION_LISTENER), current,
                b.notificationListenerCheck, b.notificationListenerGuide, b.notificationListenerGuideHelp, b.notificationListenerLayout);
        TextView next = b.next;
        next.setText(current == null ? R.string.confirm : R.string.setup_allow);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PermissionActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel.getValue().getGranted().observe(this, this::render);
        binding.next.setOnClickListener(v -> {
            PermissionViewModel.Item current = viewModel.getValue().getCurrent();
            if (current == null) {
                finishIfAllGranted();
            } else {
                openSettings(current);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.getValue().refresh();
    }
}
