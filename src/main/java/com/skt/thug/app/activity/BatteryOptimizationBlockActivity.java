/*
 * Blocks the user until the app is exempt from battery optimisation or they skip. Allow launches
 * the system exemption request. Its result clears the pending flags, stops PermissionService below
 * setting level 2, and finishes with RESULT_OK only if the exemption is now held. Next sends the
 * user home and closes. awaitingSettingsResult stops onUserLeaveHint from clearing
 * AppState.batteryBlockActive while the system dialog is up.
 */
package com.skt.thug.app.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import cache.AgreementCache;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.service.os.PermissionService;

import kr.co.calroza.sk.R;

import state.AppState;

import app.util.PermissionHelper;

public class BatteryOptimizationBlockActivity extends PermissionBaseActivity implements View.OnClickListener {

  /**
   * True between launching the request and receiving its result.
   */
  private boolean awaitingSettingsResult = false;
  private final ActivityResultLauncher<Intent> batteryOptimizationLauncher =
      registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
          new BatteryOptimizationBlockResultListener(this));

  /**
   * Result of the system's battery-optimisation request.
   */
  public static void onSettingsResult(BatteryOptimizationBlockActivity activity, ActivityResult result) {
    // On a refusal the screen stays open with its buttons, but batteryBlockActive has already been
    // cleared.
    try {
      activity.awaitingSettingsResult = false;
      AppState.batteryBlockActive = false;
      if (AppPrefs.getInstance(activity).getInitialSettingCompleteLevel()
          < 2) {
        try {
          activity.stopService(new Intent(activity, PermissionService.class));
        } catch (Exception ignored) {}
      }
      AgreementCache.batteryRequestPending = false;
      if (PermissionHelper.isIgnoringBatteryOptimizations(activity)) {
        activity.setResult(RESULT_OK);
        activity.finish();
      }
    } catch (Exception ignored) {}
  }

  @SuppressLint({"ObsoleteSdkInt", "BatteryLife"})
  private void requestIgnoreBatteryOptimization() {
    try {
      if (PermissionHelper.isIgnoringBatteryOptimizations(this)) {
        setResult(RESULT_OK);
        finish();
      } else {
        try {
          awaitingSettingsResult = true;
          AppState.batteryBlockActive = true;
          Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
          // This request takes a package: URI naming the app itself.
          intent.setData(Uri.parse("package:" + getPackageName()));
          PermissionHelper.prepareInternalIntent(this, intent);
          batteryOptimizationLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
          // If no activity handles the request, only the waiting flag is reset; batteryBlockActive
          // stays set while the block screen remains.
          awaitingSettingsResult = false;
          Toast.makeText(this, R.string.external_activity_no_setting_app, Toast.LENGTH_SHORT).show();
        }
      }
    } catch (Exception ignored) {
      awaitingSettingsResult = false;
      AppState.batteryBlockActive = false;
    }
  }

  private void skipAndFinish() {
    // Skipping leaves through the home screen without setting a result.
    PermissionHelper.goToHome(this);
    finish();
  }

  @Override
  public void onClick(View view) {
    try {
      int viewId = view.getId();
      if (viewId == R.id.tv_allow) {
        requestIgnoreBatteryOptimization();
      } else if (viewId == R.id.tv_next) {
        skipAndFinish();
      }
    } catch (Exception ignored) {}
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      // When the app is already exempt, it closes before any layout or flags are set, so only
      // onDestroy's resets run.
      if (PermissionHelper.isIgnoringBatteryOptimizations(this)) {
        finish();
      } else {
        AppState.batteryBlockActive = true;
        AgreementCache.batteryBlockVisible = true;
        AgreementCache.batteryRequestPending = false;
        setContentView(R.layout.activity_battery_optimization_block);
        View allowBtn = findViewById(R.id.tv_allow);
        allowBtn.setOnClickListener(this);
        View nextBtn = findViewById(R.id.tv_next);
        nextBtn.setOnClickListener(this);
        // Back navigation is blocked on this screen
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
          @Override
          public void handleOnBackPressed() {}
        });
      }
    } catch (Exception ignored) {}
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Resets the shared flags whichever way the screen ends.
    AppState.batteryBlockActive = false;
    AgreementCache.batteryBlockVisible = false;
  }

  @Override
  protected void onResume() {
    super.onResume();
    try {
      // On return from the system dialog, stops PermissionService below setting level 2.
      if (AppPrefs.getInstance(this).getInitialSettingCompleteLevel()
          < 2) {
        stopService(new Intent(this, PermissionService.class));
      }
    } catch (Exception ignored) {}
  }

  @Override
  protected void onUserLeaveHint() {
    // While the system request is up, leaving is expected, so the block flag and the superclass
    // hook are left alone.
    if (!awaitingSettingsResult) {
      AppState.batteryBlockActive = false;
      super.onUserLeaveHint();
    }
  }

}
