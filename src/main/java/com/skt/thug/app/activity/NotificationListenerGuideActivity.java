/*
 * Guides the user to grant notification access to NLService before continuing. If access is
 * already on, the screen finishes with RESULT_OK. Otherwise it marks the guide active in
 * AgreementCache, highlights part of the subtitle, and sends its single button to the system
 * notification-listener settings. While initial setup is below level 2, PermissionService runs
 * alongside the settings screen and is stopped on return or resume. settingsOpened links
 * openNotificationSettings, onUserLeaveHint and onSettingsResult, so the trip to settings skips
 * the base leave handling.
 */
package com.skt.thug.app.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import cache.AgreementCache;
import app.util.PermissionHelper;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.service.os.NLService;
import com.skt.thug.app.service.os.PermissionService;

import kr.co.calroza.sk.R;

public class NotificationListenerGuideActivity extends PermissionBaseActivity implements View.OnClickListener {

    /**
     * True between launching the settings screen and receiving its result. onUserLeaveHint returns
     * early while it is set.
     */
    private boolean settingsOpened = false;

    private final ActivityResultLauncher<Intent> settingsLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new NotificationListenerGuideResultHandler(this));

    /**
     * Result of the notification-access settings screen.
     */
    public static void onSettingsResult(NotificationListenerGuideActivity activity, ActivityResult result) {
        // Clears settingsOpened, stops the helper service only while setup is below level 2, and
        // clears the pending-request flag. It finishes with RESULT_OK only if access is now on, so
        // a user who returns without granting it stays on the guide.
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
            setContentView(R.layout.activity_notification_listener_guide);

            // Checked before any flag is raised, so an already-granted state closes the screen
            // without marking the guide active.
            if (NLService.isEnabled(this)) {
                setResult(RESULT_OK);
                finish();
                return;
            }

            AgreementCache.permissionGuideActive = true;
            AgreementCache.permissionRequestPending = false;

            // Records the NOTIFICATION_LISTENER type through the inherited setter before the views
            // are wired.
            setActivityType(ActivityType.NOTIFICATION_LISTENER);

            TextView subTitle = findViewById(R.id.tv_sub_title);
            // Both ends of the span are clamped to the string length. For a 12-character string,
            // min(9,12)=9 and min(17,12)=12, so characters 9 to 11 are colored. A string shorter
            // than 10 characters gives a zero-length range.
            SpannableStringBuilder spannable = new SpannableStringBuilder(getString(R.string.notification_listener_sub_title));
            // Colors characters 9 to 16 (end 17 is exclusive), as far as the string reaches.
            spannable.setSpan(new ForegroundColorSpan(getColor(R.color.main_color)), Math.min(9, spannable.length()), Math.min(17, spannable.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            subTitle.setText(spannable);

            ((Button) findViewById(R.id.btn_next)).setOnClickListener(this);

            // Owned by this activity's lifecycle, so the callback is removed when the activity is
            // destroyed.
            getOnBackPressedDispatcher().addCallback(this, backPressCallback);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.btn_next) {
                openNotificationSettings();
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Every resume stops PermissionService while setup is incomplete, including returns
            // that bypass the result callback.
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
            // Only the guide flag is reset. Unlike the block screen, this one never touches
            // AppState.blockVisible.
            AgreementCache.permissionGuideActive = false;
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onUserLeaveHint() {
        try {
            // While the settings screen is open, the base leave handling is skipped. The result
            // callback clears the flag again.
            if (settingsOpened) {
                return;
            }
            super.onUserLeaveHint();
        } catch (Exception ignore) {
        }
    }

    private void openNotificationSettings() {
        try {
            // Set before the launch so the resulting leave hint is ignored. It is rolled back when
            // no settings activity exists.
            settingsOpened = true;
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            PermissionHelper.prepareInternalIntent(this, intent);
            settingsLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            settingsOpened = false;
            Toast.makeText(this, R.string.external_activity_no_setting_app, Toast.LENGTH_SHORT).show();
            return;
        }

        // Runs only after a successful launch, because the catch above returns. Its own failures
        // are swallowed so they do not affect the launched settings screen.
        try {
            if (AppPrefs.getInstance(this).getInitialSettingCompleteLevel() < 2) {
                Intent permissionIntent = new Intent(this, PermissionService.class);
                permissionIntent.putExtra("type", 6);
                startService(permissionIntent);
            }
        } catch (Exception ignore) {
        }
    }

}
