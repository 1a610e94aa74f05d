package com.skt.thug.app.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import kr.co.calroza.sk.R;

import state.AppState;

import app.util.PermissionHelper;

/**
 * A block asking for one special permission that only a system settings screen grants (usage
 * access, system settings, drawing over other apps). The user can grant it or leave for the home
 * screen; Back does nothing. It finishes with RESULT_OK once the permission is held.
 */
public abstract class SettingsBlockActivity extends PermissionBaseActivity implements View.OnClickListener {

  /**
   * True between opening the settings screen and its result, so onUserLeaveHint can tell that
   * switch from the user leaving the app.
   */
  private boolean awaitingSettingsResult = false;

  protected abstract boolean isGranted();

  /** The settings screen's action; it is opened on this app's package. */
  protected abstract String settingsAction();

  protected abstract int layoutId();

  /** Opens the settings screen through the subclass's result launcher. */
  protected abstract void launchSettings(Intent intent);

  /**
   * Result of the settings screen: closes once the permission is held, else stays up.
   */
  protected void onSettingsResult() {
    awaitingSettingsResult = false;
    if (isGranted()) {
      setResult(RESULT_OK);
      finish();
    }
  }

  private void openSettings() {
    try {
      awaitingSettingsResult = true;
      Intent intent = new Intent(settingsAction());
      intent.setData(Uri.parse("package:" + getPackageName()));
      PermissionHelper.prepareInternalIntent(this, intent);
      launchSettings(intent);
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
      setContentView(layoutId());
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
