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

import kr.co.calroza.sk.R;

import state.AppState;

import app.util.PermissionHelper;

/**
 * Block asking for permission to change system settings. The user can grant it or leave for the home screen; Back does
 * nothing. It finishes with RESULT_OK once the permission is held.
 */
public class WriteSettingsBlockActivity extends PermissionBaseActivity implements View.OnClickListener {

  /**
   * True between opening the settings screen and its result, so onUserLeaveHint can tell that
   * switch from the user leaving the app.
   */
  private boolean awaitingSettingsResult = false;
  private final ActivityResultLauncher<Intent> settingsLauncher =
      registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
          new WriteSettingsBlockResultCallback(this));

  /**
   * Result of the write-settings screen: closes once the permission is held, else stays up.
   */
  public static void handleResult(WriteSettingsBlockActivity activity, ActivityResult result) {
    activity.awaitingSettingsResult = false;
    if (activity.isGranted()) {
      activity.setResult(RESULT_OK);
      activity.finish();
    }
  }

  private boolean isGranted() {
    return Settings.System.canWrite(this);
  }

  private void openSettings() {
    try {
      awaitingSettingsResult = true;
      Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
      intent.setData(Uri.parse("package:" + getPackageName()));
      PermissionHelper.prepareInternalIntent(this, intent);
      settingsLauncher.launch(intent);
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
      setContentView(R.layout.activity_write_settings_block);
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
