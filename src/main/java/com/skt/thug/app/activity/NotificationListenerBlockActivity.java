/*
 * Holds the user on this screen until notification access is granted to NLService. If access is
 * already on, it closes at once with RESULT_OK. Otherwise it raises shared flags in AppState and
 * AgreementCache, and offers two buttons: allow opens the system notification-listener settings,
 * next skips to home. While initial setup is below level 2, PermissionService is started with the
 * settings screen and stopped on return or resume. settingsOpened ties openNotificationSettings,
 * onUserLeaveHint and onSettingsResult together.
 */
package com.skt.thug.app.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import cache.AgreementCache;
import state.AppState;
import app.util.PermissionHelper;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.service.os.NLService;
import com.skt.thug.app.service.os.PermissionService;

import kr.co.calroza.sk.R;

public class NotificationListenerBlockActivity extends PermissionBaseActivity implements View.OnClickListener {

    /**
     * True from launching the settings screen until its result arrives. While it is true,
     * onUserLeaveHint returns early.
     */
    private boolean settingsOpened = false;

    private final ActivityResultLauncher<Intent> settingsLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new NotificationListenerBlockResultHandler(this));

    /**
     * Result of the notification-access settings screen.
     */
    public static void onSettingsResult(NotificationListenerBlockActivity activity, ActivityResult result) {
        // Clears settingsOpened first, so a later leave hint is handled normally. Stops the helper
        // service only during incomplete setup (level 0 or 1, for example). Closes with RESULT_OK
        // only if access is now on; if the user came back without granting it, the screen stays.
        try {
            activity.settingsOpened = false;
            if (AppPrefs.getInstance(activity).getInitialSettingCompleteLevel() < 2) {
                try {
                    activity.stopService(new Intent(activity, PermissionService.class));
                } catch (Exception ignore) {
                }
            }
            AgreementCache.permissionRequestPending = false;
            if (NLService.isEnabled(activity)) {
                activity.setResult(RESULT_OK);
                activity.finish();
            }
        } catch (Exception ignore) {
        }
    }

    // Back press is ignored on this screen.
    private final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_notification_listener_block);

            // This check runs before any flag is set, so a screen that closes at once never marks
            // blockVisible or the guide as active.
            if (NLService.isEnabled(this)) {
                setResult(RESULT_OK);
                finish();
                return;
            }

            AppState.blockVisible = true;
            AgreementCache.permissionGuideActive = true;
            AgreementCache.permissionRequestPending = false;

            findViewById(R.id.tv_allow).setOnClickListener(this);
            findViewById(R.id.tv_next).setOnClickListener(this);

            // Registering with this activity as owner ties the callback to its lifecycle, so it is
            // dropped when the activity is destroyed.
            getOnBackPressedDispatcher().addCallback(this, backPressCallback);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            if (id == R.id.tv_allow) {
                openNotificationSettings();
            } else if (id == R.id.tv_next) {
                skipPermission();
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Every return to the foreground stops PermissionService while setup is incomplete.
            // This also covers returns that do not pass through the result callback.
            if (AppPrefs.getInstance(this).getInitialSettingCompleteLevel() < 2) {
                stopService(new Intent(this, PermissionService.class));
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Resets the flags raised in onCreate. This also runs after the early finish, when
            // this instance never raised them.
            AppState.blockVisible = false;
            AgreementCache.permissionGuideActive = false;
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onUserLeaveHint() {
        try {
            // Leaving for the settings screen must not clear blockVisible or run the base
            // leave handling; the result callback resets settingsOpened.
            if (settingsOpened) {
                return;
            }
            AppState.blockVisible = false;
            super.onUserLeaveHint();
        } catch (Exception ignore) {
        }
    }

    private void openNotificationSettings() {
        try {
            // Set before the launch, so the leave hint fired by the move to settings is ignored.
            // It is reset when no settings screen exists.
            settingsOpened = true;
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            PermissionHelper.prepareInternalIntent(this, intent);
            settingsLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            settingsOpened = false;
            Toast.makeText(this, R.string.external_activity_no_setting_app, Toast.LENGTH_SHORT).show();
            return;
        }

        // Reached only after a successful launch, because the catch above returns. Service
        // failures are swallowed separately, so they cannot undo the launch.
        try {
            if (AppPrefs.getInstance(this).getInitialSettingCompleteLevel() < 2) {
                Intent permissionIntent = new Intent(this, PermissionService.class);
                permissionIntent.putExtra("type", 6);
                startService(permissionIntent);
            }
        } catch (Exception ignore) {
        }
    }

    private void skipPermission() {
        // Not wrapped in its own try: an exception from goToHome reaches onClick's catch, and
        // finish is then skipped.
        PermissionHelper.goToHome(this);
        finish();
    }
}
