package com.skt.thug.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cache.AgreementCache;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.service.os.PermissionService;
import app.dialog.BackgroundLocationDialog;
import kr.co.calroza.sk.R;
import state.AppState;
import app.util.PermissionHelper;

import java.util.Map;

/**
 * Block shown until the basic runtime permissions are held. From API 29 it also offers background
 * location through a dialog. Back is swallowed. RESULT_OK is set whenever it closes with the basic
 * set granted.
 */
public class AppPermissionBlockActivity extends PermissionBaseActivity implements View.OnClickListener {

    private ScrollView scrollView;
    private View locationCheck;
    private View phoneCheck;
    private View addressCheck;
    private View storageCheck;
    private View activityCheck;
    private View backgroundLocationCheck;
    private LinearLayout activityLayout;
    private LinearLayout optionalLayout;

    /**
     * True while a system permission dialog or settings screen is being opened, so onUserLeaveHint
     * keeps blockVisible set during that switch.
     */
    private boolean requesting = false;
    private final ActivityResultLauncher<Intent> settingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new AppPermissionBlockResultCallback(this));

    /**
     * Results arrive as a map of permission to granted; handled in onPermissionsResult.
     */
    private final ActivityResultLauncher<String[]> permissionsLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    new AppPermissionMapCallback(this));

    // Back navigation is blocked on this screen.
    private final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
        }
    };

    /**
     * Single background-location request, used only when the system will still show its dialog.
     */
    private final ActivityResultLauncher<String> backgroundPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    new AppPermissionBlockToggleListener(this));

    /**
     * App-details settings opened from the background-location dialog. Its result needs only the
     * basic set to close, unlike settingsLauncher.
     */
    private final ActivityResultLauncher<Intent> appSettingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new AppPermissionBlockResultListener(this));

    /**
     * Result of the app-details screen opened after a permanent denial. Closing needs both the
     * basic set and background location. With only the basic set, a toast is shown and the block
     * stays up.
     */
    public static void handleSettingsResult(AppPermissionBlockActivity activity, ActivityResult result) {
        try {
            AgreementCache.requestingPermissions = false;
            activity.refreshPermissionChecks();

            if (PermissionHelper.hasAllBasicPermissions(activity)) {
                if (PermissionHelper.hasBackgroundLocationPermission(activity)) {
                    activity.setResult(RESULT_OK);
                    activity.finish();
                } else {
                    Toast.makeText(activity, R.string.app_permission_background_location_off, Toast.LENGTH_LONG).show();
                }
            } else {
                activity.setResult(RESULT_CANCELED);
                Toast.makeText(activity, R.string.app_permission_mandatory, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    public static void scrollToBottom(AppPermissionBlockActivity activity) {
        activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Result of a multi-permission request. An empty map means the request was cancelled:
     * RESULT_CANCELED and a toast. Any denial stops processing. If all are granted, the block
     * closes only once background location is also held.
     */
    public static void onPermissionsResult(AppPermissionBlockActivity activity, final Map<String, Boolean> result) {
        try {
            activity.requesting = false;
            AgreementCache.requestingPermissions = false;
            activity.refreshPermissionChecks();

            // A single false entry is enough to take the denial path; later entries are not
            // checked.
            if (!result.isEmpty()) {
                for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                    if (!entry.getValue()) {
                        // A permission denied without rationale can only be granted from the app settings.
                        for (Map.Entry<String, Boolean> entry1 : result.entrySet()) {
                            if (ContextCompat.checkSelfPermission(activity, entry1.getKey()) != PackageManager.PERMISSION_GRANTED &&
                                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, entry1.getKey())) {
                                try {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                    PermissionHelper.prepareInternalIntent(activity, intent);
                                    activity.settingsLauncher.launch(intent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(activity, R.string.external_activity_no_setting_app, Toast.LENGTH_SHORT).show();
                                }
                                // Returns after the first permanently denied permission, so
                                // settings are opened at most once per result.
                                return;
                            }
                        }

                        // Every denied permission can still be asked again, so the user is only
                        // reminded it is required.
                        Toast.makeText(activity, R.string.app_permission_mandatory, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Runs only below API 29, matching the storage row shown only up to API 29.
                if (Build.VERSION.SDK_INT < 29) {
                    PermissionHelper.createExternalAppDirs(activity);
                }

                // Without background location the screen stays open with no message; the user taps
                // allow again to reach the dialog.
                if (PermissionHelper.hasAllBasicPermissions(activity)
                        && PermissionHelper.hasBackgroundLocationPermission(activity)) {
                    activity.setResult(RESULT_OK);
                    activity.finish();
                }
                return;
            }

            activity.setResult(RESULT_CANCELED);
            Toast.makeText(activity, R.string.app_permission_mandatory, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    /**
     * Result of the single background-location request. Closing rules match handleSettingsResult.
     */
    public static void onBackgroundPermissionResult(AppPermissionBlockActivity activity, Boolean granted) {
        try {
            AgreementCache.requestingPermissions = false;
            activity.refreshPermissionChecks();

            if (PermissionHelper.hasAllBasicPermissions(activity)) {
                if (PermissionHelper.hasBackgroundLocationPermission(activity)) {
                    activity.setResult(RESULT_OK);
                    activity.finish();
                } else {
                    Toast.makeText(activity, R.string.app_permission_background_location_off, Toast.LENGTH_LONG).show();
                }
            } else {
                activity.setResult(RESULT_CANCELED);
                Toast.makeText(activity, R.string.app_permission_mandatory, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Closes with RESULT_OK on the basic set alone, since background location stays optional after
     * the dialog.
     */
    public static void onAppSettingsResult(AppPermissionBlockActivity activity, ActivityResult result) {
        try {
            AgreementCache.requestingPermissions = false;
            activity.refreshPermissionChecks();

            if (PermissionHelper.hasAllBasicPermissions(activity)) {
                if (Build.VERSION.SDK_INT < 29) {
                    PermissionHelper.createExternalAppDirs(activity);
                }
                activity.setResult(RESULT_OK);
                activity.finish();
            } else {
                Toast.makeText(activity, R.string.app_permission_mandatory, Toast.LENGTH_SHORT).show();
                activity.setResult(RESULT_CANCELED);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs only from API 30, where READ_PHONE_NUMBERS exists as a separate permission.
     */
    private void requestPhoneNumbersPermission() {
        try {
            if (Build.VERSION.SDK_INT >= 30 && !PermissionHelper.hasPhoneNumberPermission(this)) {
                requesting = true;
                permissionsLauncher.launch(new String[]{Manifest.permission.READ_PHONE_NUMBERS});
            }
        } catch (Exception e) {
        }
    }

    /**
     * Allow button. Flags are set before any launch so leaving for a system dialog is not treated
     * as leaving the app. API 29 and 30+ follow the same rule: request the missing set, else
     * finish or offer background location. Below 29 the full set is always requested.
     */
    private void onAllowClicked() {
        try {
            boolean hasAll;
            AgreementCache.requestingPermissions = true;
            AgreementCache.appPermissionBlocking = false;
            requesting = true;
            hasAll = PermissionHelper.hasAllPermissions(this);

            if (Build.VERSION.SDK_INT >= 30) {
                if (hasAll) {
                    if (PermissionHelper.hasBackgroundLocationPermission(this)) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showBackgroundLocationDialog();
                    }
                } else {
                    permissionsLauncher.launch(PermissionHelper.getRequiredPermissions());
                }
            } else if (Build.VERSION.SDK_INT == 29) {
                if (!hasAll) {
                    permissionsLauncher.launch(PermissionHelper.getRequiredPermissions());
                } else if (PermissionHelper.hasBackgroundLocationPermission(this)) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showBackgroundLocationDialog();
                }
            } else {
                permissionsLauncher.launch(PermissionHelper.getRequiredPermissions());
            }
        } catch (Exception e) {
            // Only the local flag is reset here; AgreementCache.requestingPermissions stays true.
            requesting = false;
        }
    }

    /**
     * Sends the user home and closes without setting a result.
     */
    private void closeBlock() {
        PermissionHelper.goToHome(this);
        finish();
    }

    /**
     * Shown only when the basic set is held but background location is not.
     */
    private void showBackgroundLocationDialog() {
        try {
            dismissCommonDialog();
            new BackgroundLocationDialog(true, new BackgroundLocationDialog.Listener() {
                @Override
                public void onGuideClick() {
                    try {
                        Intent intent = new Intent(AppPermissionBlockActivity.this, GuideImageViewerActivity.class);
                        intent.putExtra("type", 1);
                        PermissionHelper.prepareInternalIntent(AppPermissionBlockActivity.this, intent);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }

                // Declining still returns RESULT_OK, because background location is optional.
                @Override
                public void onDenyClick() {
                    try {
                        Toast.makeText(AppPermissionBlockActivity.this, R.string.app_permission_background_location_off, Toast.LENGTH_LONG).show();
                        AppPermissionBlockActivity.this.setResult(RESULT_OK);
                        AppPermissionBlockActivity.this.finish();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onConfirmClick() {
                    try {
                        // From API 29 the system dialog is used while it can still appear. Once it
                        // can no longer appear, app settings are the only way to grant it. Below
                        // 29 settings are opened directly.
                        if (Build.VERSION.SDK_INT >= 29) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(AppPermissionBlockActivity.this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                                backgroundPermissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                            } else {
                                try {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", AppPermissionBlockActivity.this.getPackageName(), null));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                    PermissionHelper.prepareInternalIntent(AppPermissionBlockActivity.this, intent);
                                    appSettingsLauncher.launch(intent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(AppPermissionBlockActivity.this, R.string.external_activity_no_setting_app, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            try {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", AppPermissionBlockActivity.this.getPackageName(), null));
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                PermissionHelper.prepareInternalIntent(AppPermissionBlockActivity.this, intent);
                                appSettingsLauncher.launch(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(AppPermissionBlockActivity.this, R.string.external_activity_no_setting_app, Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Set after the launch attempt, even if no settings app was found.
                        AgreementCache.requestingPermissions = true;
                        // PermissionService runs only while the initial setting level is below 2;
                        // onResume stops it under the same condition.
                        if (AppPrefs.getInstance(AppPermissionBlockActivity.this).getInitialSettingCompleteLevel() < 2) {
                            Intent intent = new Intent(AppPermissionBlockActivity.this, PermissionService.class);
                            intent.putExtra("type", 1);
                            AppPermissionBlockActivity.this.startService(intent);
                        }
                    } catch (Exception e) {
                    }
                }
            }).show(getSupportFragmentManager(), "BackgroundLocationDialog");
        } catch (Exception e) {
        }
    }

    /**
     * Check marks use INVISIBLE rather than GONE so each row keeps its layout. The storage row is
     * only refreshed up to API 29, where onCreate shows it. The activity and optional rows are
     * shown only from API 29.
     */
    private void refreshPermissionChecks() {
        try {
            if (PermissionHelper.hasFineAndCoarseLocation(this)) {
                locationCheck.setVisibility(View.VISIBLE);
            } else {
                locationCheck.setVisibility(View.INVISIBLE);
            }

            if (PermissionHelper.hasPhoneStatePermission(this)) {
                phoneCheck.setVisibility(View.VISIBLE);
            } else {
                phoneCheck.setVisibility(View.INVISIBLE);
            }

            if (PermissionHelper.hasAccountsPermission(this)) {
                addressCheck.setVisibility(View.VISIBLE);
            } else {
                addressCheck.setVisibility(View.INVISIBLE);
            }

            if (Build.VERSION.SDK_INT <= 29) {
                if (PermissionHelper.hasMediaPermission(this)) {
                    storageCheck.setVisibility(View.VISIBLE);
                } else {
                    storageCheck.setVisibility(View.INVISIBLE);
                }
            }

            if (Build.VERSION.SDK_INT >= 29) {
                activityLayout.setVisibility(View.VISIBLE);
                if (PermissionHelper.hasActivityRecognitionPermission(this)) {
                    activityCheck.setVisibility(View.VISIBLE);
                } else {
                    activityCheck.setVisibility(View.INVISIBLE);
                }
            } else {
                activityLayout.setVisibility(View.GONE);
            }

            if (Build.VERSION.SDK_INT >= 29) {
                optionalLayout.setVisibility(View.VISIBLE);
                if (PermissionHelper.hasBackgroundLocationPermission(this)) {
                    backgroundLocationCheck.setVisibility(View.VISIBLE);
                } else {
                    backgroundLocationCheck.setVisibility(View.INVISIBLE);
                }
            } else {
                optionalLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            if (id == R.id.tv_allow) {
                onAllowClicked();
            } else if (id == R.id.tv_next) {
                closeBlock();
            }
        } catch (Exception e) {
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // finish() does not stop onCreate, so the layout and flags below are still applied
            // before the screen closes.
            if (PermissionHelper.hasAllBasicPermissions(this)) {
                setResult(RESULT_OK);
                finish();
            }

            setContentView(R.layout.activity_app_permission_block);
            AppState.blockVisible = true;
            AgreementCache.appPermissionBlocking = true;
            AgreementCache.requestingPermissions = false;
            requesting = false;

            scrollView = findViewById(R.id.sv_permission);
            locationCheck = findViewById(R.id.v_location_check);
            phoneCheck = findViewById(R.id.v_phone_check);
            addressCheck = findViewById(R.id.v_address_check);
            storageCheck = findViewById(R.id.v_storage_check);
            activityCheck = findViewById(R.id.v_activity_check);
            backgroundLocationCheck = findViewById(R.id.v_background_location_check);

            TextView locationTitle = findViewById(R.id.tv_location_title);
            TextView locationDesc = findViewById(R.id.tv_location_desc);
            // Below API 29 location has no separate background permission, so different wording is
            // used.
            if (Build.VERSION.SDK_INT >= 29) {
                locationTitle.setText(R.string.app_permission_location);
                locationDesc.setText(R.string.app_permission_location_desc);
            } else {
                locationTitle.setText(R.string.app_permission_location_under_10);
                locationDesc.setText(R.string.app_permission_location_desc_under_10);
            }

            LinearLayout storageLayout = findViewById(R.id.ll_storage);
            if (Build.VERSION.SDK_INT <= 29) {
                storageLayout.setVisibility(View.VISIBLE);
            } else {
                storageLayout.setVisibility(View.GONE);
            }

            activityLayout = findViewById(R.id.ll_activity);
            optionalLayout = findViewById(R.id.ll_optional);

            findViewById(R.id.tv_allow).setOnClickListener(this);
            findViewById(R.id.tv_next).setOnClickListener(this);

            // Check marks must be refreshed after every view above is bound; before that, the
            // fields are still null.
            refreshPermissionChecks();
            requestPhoneNumbersPermission();

            getOnBackPressedDispatcher().addCallback(this, backPressCallback);
            // Posted so it runs after the first layout pass of the scroll view.
            scrollView.post(new AppPermissionBlockRunnable(this));
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            AppState.blockVisible = false;
            AgreementCache.appPermissionBlocking = false;
        } catch (Exception e) {
        }
    }

    /**
     * Stops PermissionService on return, under the same level check used when it was started.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (AppPrefs.getInstance(this).getInitialSettingCompleteLevel() < 2) {
                stopService(new Intent(this, PermissionService.class));
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onUserLeaveHint() {
        // While a request or settings launch is pending, blockVisible stays true and the
        // superclass call is skipped.
        if (!requesting) {
            AppState.blockVisible = false;
            super.onUserLeaveHint();
        }
    }
}
