package com.skt.thug.app.activity;

import android.content.Intent;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import kr.co.calroza.sk.R;

/**
 * Block asking for permission to change system settings (see SettingsBlockActivity).
 */
public class WriteSettingsBlockActivity extends SettingsBlockActivity {

  private final ActivityResultLauncher<Intent> settingsLauncher =
      registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
          new WriteSettingsBlockResultCallback(this));

  /**
   * Result of the write-settings screen: closes once the permission is held, else stays up.
   */
  public static void handleResult(WriteSettingsBlockActivity activity, ActivityResult result) {
    activity.onSettingsResult();
  }

  @Override
  protected boolean isGranted() {
    return Settings.System.canWrite(this);
  }

  @Override
  protected String settingsAction() {
    return Settings.ACTION_MANAGE_WRITE_SETTINGS;
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_write_settings_block;
  }

  @Override
  protected void launchSettings(Intent intent) {
    settingsLauncher.launch(intent);
  }
}
