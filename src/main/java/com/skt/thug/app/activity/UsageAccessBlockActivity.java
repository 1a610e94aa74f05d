package com.skt.thug.app.activity;

import android.content.Intent;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import me.dorvenia.tengine.android.stat.UseAccessManager;

import kr.co.calroza.sk.R;

/**
 * Block asking for usage access (see SettingsBlockActivity).
 */
public class UsageAccessBlockActivity extends SettingsBlockActivity {

  private final ActivityResultLauncher<Intent> settingsLauncher =
      registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
          new UsageAccessBlockResultCallback(this));

  /**
   * Result of the usage-access settings screen: closes once access is on, else stays up.
   */
  public static void handleResult(UsageAccessBlockActivity activity, ActivityResult result) {
    activity.onSettingsResult();
  }

  @Override
  protected boolean isGranted() {
    return new UseAccessManager(this).isUseAccessEnabled();
  }

  @Override
  protected String settingsAction() {
    return Settings.ACTION_USAGE_ACCESS_SETTINGS;
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_usage_access_block;
  }

  @Override
  protected void launchSettings(Intent intent) {
    settingsLauncher.launch(intent);
  }
}
