package com.skt.thug.app.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import checker.AccessibilityChecker;
import cache.AgreementCache;
import kr.co.calroza.sk.R;
import state.AppState;
import app.util.PermissionHelper;

/**
 * Full-screen block shown while the accessibility service is off. Back is swallowed, so it ends
 * through settings, the home button, or at once if already enabled.
 */
public class AccessibilityBlockActivity extends PermissionBaseActivity implements View.OnClickListener {

    private AccessibilityChecker accessibilityChecker;

    /**
     * True only between launching the settings screen and its result, so onUserLeaveHint can tell
     * that switch from the user leaving the app.
     */
    private boolean launchingSettings = false;
    private final ActivityResultLauncher<Intent> settingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new AccessibilityBlockResultCallback(this));

    // Back navigation is blocked on this screen.
    private final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
        }
    };

    /**
     * Settings result handler. Both launch flags are cleared first. The block closes only if
     * accessibility is now on; otherwise it stays up for another try.
     */
    public static void handleSettingsResult(AccessibilityBlockActivity activity, ActivityResult result) {
        activity.launchingSettings = false;
        AgreementCache.launchingAccessibilitySettings = false;

        if (activity.accessibilityChecker.isEnabled()) {
            activity.finish();
        }
    }

    /**
     * Flags are set before launch so they already hold when the screen is left. On
     * ActivityNotFoundException all three are reset and a toast shown; any other exception leaves
     * them as set here.
     */
    private void openAccessibilitySettings() {
        try {
            launchingSettings = true;
            AgreementCache.accessibilityBlocking = false;
            AgreementCache.launchingAccessibilitySettings = true;

            Intent intent = new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            PermissionHelper.prepareInternalIntent(this, intent);
            settingsLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            launchingSettings = false;
            AgreementCache.accessibilityBlocking = false;
            AgreementCache.launchingAccessibilitySettings = false;
            Toast.makeText(this, R.string.external_activity_no_setting_app, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    /**
     * Sends the user home and closes; onDestroy then clears blockVisible and
     * accessibilityBlocking.
     */
    private void dismissBlock() {
        PermissionHelper.goToHome(this);
        finish();
    }

    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            if (id == R.id.tv_allow) {
                openAccessibilitySettings();
            } else if (id == R.id.tv_next) {
                dismissBlock();
            }
        } catch (Exception e) {
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_accessibility_block);
            AppState.blockVisible = true;
            AgreementCache.accessibilityBlocking = true;
            AgreementCache.launchingAccessibilitySettings = false;

            accessibilityChecker = new AccessibilityChecker(this);
            // finish() does not stop onCreate, so the listeners and back callback below are still
            // set up before the screen closes.
            if (accessibilityChecker.isEnabled()) {
                finish();
            }

            findViewById(R.id.tv_allow).setOnClickListener(this);
            findViewById(R.id.tv_next).setOnClickListener(this);

            getOnBackPressedDispatcher().addCallback(this, backPressCallback);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppState.blockVisible = false;
        AgreementCache.accessibilityBlocking = false;
    }

    @Override
    protected void onUserLeaveHint() {
        // A switch to settings keeps blockVisible true and skips the superclass call; any other
        // leave clears it.
        if (!launchingSettings) {
            AppState.blockVisible = false;
            super.onUserLeaveHint();
        }
    }
}
