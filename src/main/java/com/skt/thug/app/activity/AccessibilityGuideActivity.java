package com.skt.thug.app.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import checker.AccessibilityChecker;
import cache.AgreementCache;
import kr.co.calroza.sk.R;
import app.util.FontUtil;
import app.util.PermissionHelper;

/**
 * Guide screen for turning on accessibility. The user must tick agree before Next opens the
 * settings screen. Back is swallowed.
 */
public class AccessibilityGuideActivity extends PermissionBaseActivity implements View.OnClickListener {

    private AccessibilityChecker accessibilityChecker;
    private CheckBox agreeCheckBox;
    private CheckBox disagreeCheckBox;
    private Button nextButton;

    /**
     * True only between launching settings and its result; stops onUserLeaveHint from treating
     * that switch as leaving.
     */
    private boolean launchingSettings = false;
    private final ActivityResultLauncher<Intent> settingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new AccessibilityGuideResultCallback(this));

    // Back navigation is blocked on this screen.
    private final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
        }
    };

    /**
     * Settings result handler. Launch flags are cleared; the guide closes only if accessibility is
     * now enabled.
     */
    public static void handleSettingsResult(AccessibilityGuideActivity activity, ActivityResult result) {
        activity.launchingSettings = false;
        AgreementCache.launchingAccessibilitySettings = false;

        if (activity.accessibilityChecker.isEnabled()) {
            activity.finish();
        }
    }

    /**
     * Agree and disagree act as a pair: each unchecks the other. Next is enabled here and disabled
     * by selectDisagree, so settings open only after agree.
     */
    private void selectAgree() {
        try {
            agreeCheckBox.setTypeface(FontUtil.getBoldTypeface(this));
            agreeCheckBox.setTextColor(Color.parseColor("#000000"));
            agreeCheckBox.setChecked(true);
            disagreeCheckBox.setTypeface(FontUtil.getRegularTypeface(this));
            disagreeCheckBox.setTextColor(Color.parseColor("#cccccc"));
            disagreeCheckBox.setChecked(false);
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.btn_allow);
        } catch (Exception e) {
        }
    }

    /**
     * Greys out Next by colour, not by the drawable that selectAgree applies.
     */
    private void selectDisagree() {
        try {
            agreeCheckBox.setTypeface(FontUtil.getRegularTypeface(this));
            agreeCheckBox.setChecked(false);
            disagreeCheckBox.setTypeface(FontUtil.getBoldTypeface(this));
            disagreeCheckBox.setChecked(true);
            nextButton.setEnabled(false);
            nextButton.setBackgroundColor(Color.parseColor("#cccccc"));
        } catch (Exception e) {
        }
    }

    /**
     * Opens the image guide with type 2; the background-location dialog opens the same viewer with
     * type 1.
     */
    private void openGuideImage() {
        try {
            Intent intent = new Intent(this, GuideImageViewerActivity.class);
            intent.putExtra("type", 2);
            PermissionHelper.prepareInternalIntent(this, intent);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Same launch as the block screen: flags first, then a full reset only on
     * ActivityNotFoundException.
     */
    private void openAccessibilitySettingsFromGuide() {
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

    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            if (id == R.id.btn_next) {
                openAccessibilitySettingsFromGuide();
            } else if (id == R.id.cb_agree) {
                selectAgree();
            } else if (id == R.id.cb_disagree) {
                selectDisagree();
            } else if (id == R.id.ll_guide) {
                openGuideImage();
            }
        } catch (Exception e) {
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_accessibility_guide);
            setActivityType(ActivityType.ACCESSIBILITY);

            AgreementCache.accessibilityBlocking = true;
            AgreementCache.launchingAccessibilitySettings = false;

            accessibilityChecker = new AccessibilityChecker(this);
            // finish() does not return, so the rest of setup still runs before the screen closes.
            if (accessibilityChecker.isEnabled()) {
                finish();
            }

            TextView subTitle = findViewById(R.id.tv_sub_title);
            SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.accessibility_sub_title));
            // Colours characters 10 to 14 of the subtitle, as far as the string reaches.
            ssb.setSpan(new ForegroundColorSpan(getColor(R.color.main_color)), Math.min(10, ssb.length()), Math.min(15, ssb.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            subTitle.setText(ssb);

            findViewById(R.id.ll_guide).setOnClickListener(this);

            agreeCheckBox = findViewById(R.id.cb_agree);
            agreeCheckBox.setOnClickListener(this);
            disagreeCheckBox = findViewById(R.id.cb_disagree);
            disagreeCheckBox.setOnClickListener(this);

            nextButton = findViewById(R.id.btn_next);
            nextButton.setOnClickListener(this);

            getOnBackPressedDispatcher().addCallback(this, backPressCallback);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AgreementCache.accessibilityBlocking = false;
    }

    /**
     * This screen never sets AppState.blockVisible, so only the settings launch is held back from
     * the superclass call.
     */
    @Override
    protected void onUserLeaveHint() {
        if (!launchingSettings) {
            super.onUserLeaveHint();
        }
    }
}
