package com.skt.thug.app.activity;

import android.content.Intent;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.service.os.PermissionService;

import kr.co.calroza.sk.R;

/**
 * Block asking for permission to draw over other apps (see SettingsBlockActivity).
 */
public class DrawOverOtherAppsBlockActivity extends SettingsBlockActivity {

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
    activity.onSettingsResult();
  }

  @Override
  protected boolean isGranted() {
    return Settings.canDrawOverlays(this);
  }

  @Override
  protected String settingsAction() {
    return Settings.ACTION_MANAGE_OVERLAY_PERMISSION;
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_draw_over_other_apps_block;
  }

  @Override
  protected void launchSettings(Intent intent) {
    if (AppPrefs.getInstance(this).getInitialSettingCompleteLevel() < 2) {
      serviceSettingsLauncher.launch(intent);
      Intent serviceIntent = new Intent(this, PermissionService.class);
      serviceIntent.putExtra("type", PermissionService.TYPE_OVERLAY);
      startService(serviceIntent);
    } else {
      settingsLauncher.launch(intent);
    }
  }
}
