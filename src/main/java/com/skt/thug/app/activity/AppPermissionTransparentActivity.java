/*
 * Opens a transparent host that requests READ_PHONE_NUMBERS on API 30+ when it is missing and
 * closes once the answer arrives. When there is nothing to ask, it closes at once.
 */
package com.skt.thug.app.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import kr.co.calroza.sk.R;

import app.util.PermissionHelper;

public class AppPermissionTransparentActivity extends AppCompatActivity {

  /**
   * Created as a field initialiser so it is registered before the activity starts.
   */
  private final ActivityResultLauncher<String> phoneNumbersLauncher =
      registerForActivityResult(new ActivityResultContracts.RequestPermission(),
          new AppPermissionTransparentResultCallback(this));

  /**
   * Whatever the user answered, the host closes.
   */
  public static void onPhoneNumbersResult(AppPermissionTransparentActivity activity, Boolean granted) {
    try {
      activity.finish();
    } catch (Exception ignored) {}
  }

  private void requestPhonePermissionOrFinish() {
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
          && !PermissionHelper.hasPhoneNumberPermission(this)) {
        phoneNumbersLauncher.launch(Manifest.permission.READ_PHONE_NUMBERS);
      } else {
        finish();
      }
    } catch (Exception ignored) {}
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      // Lets the window extend beyond the screen bounds, under the system bars.
      getWindow().setFlags(
          WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
          WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      setContentView(R.layout.activity_app_permission_transparent);
      requestPhonePermissionOrFinish();
    } catch (Exception ignored) {}
  }

}
