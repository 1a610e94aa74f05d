package com.skt.thug.app.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.service.os.PermissionService;

import kr.co.calroza.sk.R;
import safewalk.BlockWalkManager;
import app.util.PermissionHelper;
import cache.AgreementCache;

/**
 * Guide screen shown until the app may draw over other apps. It asks for that permission through
 * the system overlay settings screen, and it closes with RESULT_OK once the permission is granted.
 */
public class DrawOverOtherAppsGuideActivity extends PermissionBaseActivity implements View.OnClickListener {
    private boolean waitingForOverlay = false;

    @SuppressLint("ObsoleteSdkInt")
    private final ActivityResultLauncher<Intent> overlayPermissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new DrawOverOtherAppsGuideResultHandler(this)
            );

    // Back presses are swallowed while the guide is shown.
    private final OnBackPressedCallback backPressCallback =
            new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                }
            };

    /**
     * The returned result is never read. Only the current Settings.canDrawOverlays state decides
     * whether the guide closes. If it is still denied, the guide stays open so the user can press
     * next again.
     */
    public static void onOverlayResult(DrawOverOtherAppsGuideActivity activity, ActivityResult activityResult) {
        try {
            // Cleared first so onUserLeaveHint behaves normally again even if a later step throws.
            activity.waitingForOverlay = false;
            // Undoes the PermissionService start in requestOverlayPermission, and uses the same
            // level check.
            if (AppPrefs.getInstance(activity).getInitialSettingCompleteLevel() < 2) {
                try {
                    activity.stopService(new Intent(activity, PermissionService.class));
                } catch (Exception ignored) {
                }
            }

            AgreementCache.overlayPending = false;

            if (Settings.canDrawOverlays(activity)) {
                BlockWalkManager.showOverlay(activity.getApplicationContext());
                activity.setResult(RESULT_OK);
                activity.finish();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility", "ObsoleteSdkInt"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // When the permission is already granted, the guide finishes before any layout. No
            // result is set, so the caller gets RESULT_CANCELED.
            if (Settings.canDrawOverlays(this)) {
                finish();
                return;
            }

            setContentView(R.layout.activity_draw_over_other_apps_guide);

            AgreementCache.guideShown = true;
            AgreementCache.overlayPending = false;

            setActivityType(ActivityType.DRAW_OVER_OTHER_APPS);

            TextView subtitle = findViewById(R.id.tv_sub_title);

            SpannableStringBuilder sb =
                    new SpannableStringBuilder(getString(R.string.draw_over_sub_title));
            // Offsets 9 to 26 of the string resource, as far as the string reaches.
            sb.setSpan(
                    new ForegroundColorSpan(getColor(R.color.main_color)),
                    Math.min(9, sb.length()),
                    Math.min(26, sb.length()),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            subtitle.setText(sb);

            ((Button) findViewById(R.id.btn_next)).setOnClickListener(this);
            getOnBackPressedDispatcher().addCallback(this, backPressCallback);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.btn_next) {
                requestOverlayPermission();
            }
        } catch (Exception ignored) {
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private void requestOverlayPermission() {
        try {
            if (!Settings.canDrawOverlays(this)) {
                try {
                    // Set before the launch so onUserLeaveHint is skipped while the settings
                    // screen covers this one.
                    waitingForOverlay = true;
                    AgreementCache.guideShown = false;
                    AgreementCache.overlayPending = true;

                    Intent intent =
                            new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    // The package URI opens this app's own entry rather than the full list.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                    PermissionHelper.prepareInternalIntent(this, intent);

                    overlayPermissionLauncher.launch(intent);
                } catch (ActivityNotFoundException e) {
                    // Launch failed, so every flag set above is rolled back before returning.
                    waitingForOverlay = false;
                    AgreementCache.guideShown = false;
                    AgreementCache.overlayPending = false;

                    Toast.makeText(
                            this,
                            R.string.external_activity_no_setting_app,
                            Toast.LENGTH_SHORT
                    ).show();
                    return;
                }

                // Only reached after a successful launch, because the failure path returns early.
                if (AppPrefs.getInstance(this).getInitialSettingCompleteLevel() < 2) {
                    Intent sync =
                            new Intent(this, PermissionService.class);
                    sync.putExtra("type", 4);
                    startService(sync);
                }
            } else {
                setResult(RESULT_OK);
                finish();
            }
        } catch (Exception ignored) {
        }
    }

    // The leave hint is suppressed while the overlay settings screen is open.
    @Override
    protected void onUserLeaveHint() {
        if (!waitingForOverlay) {
            super.onUserLeaveHint();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Runs on every resume, including the return from the settings screen.
            if (AppPrefs.getInstance(this).getInitialSettingCompleteLevel() < 2) {
                stopService(new Intent(this, PermissionService.class));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            AgreementCache.guideShown = false;
        } catch (Exception ignored) {
        }
    }
}
