package com.skt.thug.app.activity;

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

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.service.os.PermissionService;

import kr.co.calroza.sk.R;

import state.AppState;

import app.util.PermissionHelper;

/**
 * Block asking for permission to draw over other apps. The user can grant it or leave for the home screen; Back does
 * nothing. It finishes with RESULT_OK once the permission is held.
 */
public class DrawOverOtherAppsBlockActivity extends PermissionBaseActivity implements View.OnClickListener {

  /**
   * True between opening the settings screen and its result, so onUserLeaveHint can tell that
   * switch from the user leaving the app.
   */
  private boolean awaitingSettingsResult = false;
  private final ActivityResultLauncher<Intent> settingsLauncher =
      registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
          new DrawOverOtherAppsBlockResultListener(this));

  /**
   * Used below setup level 2, where PermissionService watches the settings screen meanwhile.
   */
  private final ActivityResultLauncher<Intent> serviceSettingsLauncher =
      registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
          new DrawOverOtherAppsBlockResultHandler(this));

  /**
   * Result of the overlay settings screen, opened with PermissionService watching (below level
   * 2): the service is stopped, then the permission is checked.
   */
  public static void handleOverlayResultWithService(DrawOverOtherAppsBlockActivity activity, ActivityResult result) {
    try {
      if (AppPrefs.getInstance(activity).getInitialSettingCompleteLevel() < 2) {
        activity.stopService(new Intent(activity, PermissionService.class));
      }
    } catch (Exception ignored) {}
    handleOverlayPermissionResult(activity, result);
  }

  /**
   * Closes with RESULT_OK once the overlay permission is held, else stays up.
   */
  public static void handleOverlayPermissionResult(DrawOverOtherAppsBlockActivity activity, ActivityResult result) {
    activity.awaitingSettingsResult = false;
    if (activity.isGranted()) {
      activity.setResult(RESULT_OK);
      activity.finish();
    }
  }

  private boolean isGranted() {
    return Settings.canDrawOverlays(this);
  }

  private void openSettings() {
    try {
      awaitingSettingsResult = true;
      Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
      intent.setData(Uri.parse("package:" + getPackageName()));
      PermissionHelper.prepareInternalIntent(this, intent);
      if (AppPrefs.getInstance(this).getInitialSettingCompleteLevel() < 2) {
        serviceSettingsLauncher.launch(intent);
        Intent serviceIntent = new Intent(this, PermissionService.class);
        serviceIntent.putExtra("type", PermissionService.TYPE_OVERLAY);
        startService(serviceIntent);
      } else {
        settingsLauncher.launch(intent);
      }
    } catch (ActivityNotFoundException e) {
      awaitingSettingsResult = false;
      Toast.makeText(this, R.string.external_activity_no_setting_app, Toast.LENGTH_SHORT).show();
    } catch (Exception ignored) {
      awaitingSettingsResult = false;
    }
  }

  private void skipAndFinish() {
    PermissionHelper.goToHome(this);
    finish();
  }

  @Override
  public void onClick(View view) {
    try {
      int viewId = view.getId();
      if (viewId == R.id.tv_allow) {
        openSettings();
      } else if (viewId == R.id.tv_next) {
        skipAndFinish();
      }
    } catch (Exception ignored) {}
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      if (isGranted()) {
        setResult(RESULT_OK);
        finish();
        return;
      }
      setContentView(R.layout.activity_draw_over_other_apps_block);
      AppState.blockVisible = true;
      findViewById(R.id.tv_allow).setOnClickListener(this);
      findViewById(R.id.tv_next).setOnClickListener(this);
      getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {}
      });
    } catch (Exception ignored) {}
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    AppState.blockVisible = false;
  }

  @Override
  protected void onUserLeaveHint() {
    if (!awaitingSettingsResult) {
      AppState.blockVisible = false;
      super.onUserLeaveHint();
    }
  }
}
