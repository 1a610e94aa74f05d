/*
 * Walks the user through permission setup on one screen. onCreate binds the tick views, draws them
 * from the live permission state and, if every required permission is already held, goes straight
 * to completeIfPermitted. Pressing next does one of three things: it requests the required set,
 * opens the auto-revoke dialog, or opens the background-location dialog, depending on what is
 * still missing. Each dialog opens a system screen through its own launcher. The static result
 * methods clear AgreementCache.permissionFlowActive and redraw the ticks with
 * updatePermissionChecks, then finish with RESULT_OK, move to the next step, or warn with a toast
 * and stay.
 */
package com.skt.thug.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cache.AgreementCache;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.service.os.PermissionService;

import app.dialog.AutoRevokeWhitelistDialog;
import app.dialog.BackgroundLocationDialog;

import java.util.Iterator;
import java.util.Map;

import kr.co.calroza.sk.R;

import app.util.NotificationHelper;
import app.util.PermissionHelper;

/**
 * Guides the user through the required runtime permissions, then (on API 30+) the auto-revoke
 * exemption, then (on API 29+) background location, ticking each row as it is granted.
 */
public class AppPermissionGuideActivity extends PermissionBaseActivity implements View.OnClickListener {

  /**
   * Only the next button is routed here, and an exception thrown anywhere in the flow is swallowed
   * rather than propagated.
   */
  @Override
  public void onClick(View v) {
    try {
      if (v.getId() == R.id.btn_next) {
        onNextPressed();
      }
    } catch (Exception ignored) {}
  }

  /**
   * Runnables that need the view tree are posted to this scroll view, and it is scrolled to the
   * bottom so newly shown rows come into view.
   */
  private ScrollView permissionScroll;
  /**
   * Unlike the other ticks, this one is not drawn from a permission. onInstalledAppCheckClick
   * shows it, and onNextPressed reads its visibility as the record that the installed-app notice
   * was accepted.
   */
  private View installedAppCheck;
  /**
   * Permission ticks: updatePermissionChecks makes each one VISIBLE when its permission is held
   * and hides it otherwise.
   */
  private View locationCheck;
  private View phoneCheck;
  private View addressCheck;
  private View storageCheck;
  private View activityCheck;
  private View autoRevokeCheck;
  private View notificationCheck;
  private View backgroundLocationCheck;
  /**
   * Whole rows that updatePermissionChecks shows or removes depending on API level and progress
   * through the steps.
   */
  private LinearLayout activityLayout;
  private LinearLayout autoRevokeLayout;
  private LinearLayout optionalLayout;
  /**
   * Set by requestPhoneNumbersPermission while its prompt is up and cleared by
   * onPermissionsResult; onUserLeaveHint checks it.
   */
  private boolean permissionRequesting;
  /**
   * The launchers are created as field initialisers because registerForActivityResult must be
   * called before the activity is started. Each result goes to a small handler object that holds
   * this activity.
   */
  private final ActivityResultLauncher<Intent> detailsSettingsLauncher =
      registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
          new AppPermissionGuideActivityResultHandler(this));

  private final ActivityResultLauncher<String> backgroundLocationLauncher =
      registerForActivityResult(new ActivityResultContracts.RequestPermission(),
          new AppPermissionGuideBooleanCallback(this));

  private final ActivityResultLauncher<Intent> backgroundSettingsLauncher =
      registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
          new AppPermissionGuideResultHandler(this));

  /**
   * This launcher carries every multi-permission request on this screen: the single
   * READ_PHONE_NUMBERS request and the full required set from requestRequiredPermissions.
   */
  private final ActivityResultLauncher<String[]> phoneNumbersLauncher =
      registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
          new AppPermissionGuideMapCallback(this));

  private final ActivityResultLauncher<Intent> autoRevokeLauncher =
      registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
          new AppPermissionGuideResultListener(this));

  public static void handleGuideResult(AppPermissionGuideActivity activity, ActivityResult result) {
    // Re-reads the live state instead of trusting the result. If the required set, notification
    // included, is now held, it creates the external app folders below API 29 and continues
    // through completeIfPermitted. Otherwise it sets RESULT_CANCELED and toasts without finishing,
    // so the user stays on the screen.
    try {
      AgreementCache.permissionFlowActive = false;
      activity.updatePermissionChecks();
      if (PermissionHelper.hasAllPermissionsIncludingNotification(activity)) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
          PermissionHelper.createExternalAppDirs(activity);
        }
        activity.completeIfPermitted();
      } else {
        Toast.makeText(activity, R.string.app_permission_mandatory, Toast.LENGTH_SHORT).show();
        activity.setResult(RESULT_CANCELED);
      }
    } catch (Exception ignored) {}
  }

  public static void onPermissionSettingsResult(AppPermissionGuideActivity activity, Boolean isGranted) {
    // Both entry points ignore their argument and re-check the live permission state, so the
    // outcome does not depend on what the launcher reported.
    activity.checkAfterSettings();
  }

  public static void onBackgroundSettingsResult(AppPermissionGuideActivity activity, ActivityResult result) {
    activity.checkAfterSettings();
  }

  /**
   * Finishes with RESULT_OK only when the required set, the auto-revoke exemption and background
   * location are all in place. With the first two but not background location it only warns and
   * stays. Missing either of the first two sets RESULT_CANCELED and stays.
   */
  private void checkAfterSettings() {
    try {
      AgreementCache.permissionFlowActive = false;
      updatePermissionChecks();
      if (PermissionHelper.hasAllPermissionsIncludingNotification(this)
          && PermissionHelper.isRestrictionDisabled(this)) {
        if (PermissionHelper.hasBackgroundLocationPermission(this)) {
          setResult(RESULT_OK);
          finish();
        } else {
          Toast.makeText(this, R.string.app_permission_background_location_off, Toast.LENGTH_LONG)
              .show();
        }
      } else {
        setResult(RESULT_CANCELED);
        Toast.makeText(this, R.string.app_permission_mandatory, Toast.LENGTH_SHORT).show();
      }
    } catch (Exception ignored) {}
  }

  public static void onPermissionsResult(AppPermissionGuideActivity activity, Map<String, Boolean> permissions) {
    try {
      activity.permissionRequesting = false;
      AgreementCache.permissionFlowActive = false;
      activity.updatePermissionChecks();
      // An empty map, such as a cancelled request produces, counts as a refusal.
      if (permissions.isEmpty()) {
        activity.setResult(RESULT_CANCELED);
        Toast.makeText(activity, R.string.app_permission_mandatory, Toast.LENGTH_SHORT).show();
      } else {
        // One false entry is enough: {ACCESS_FINE_LOCATION=true, READ_PHONE_STATE=false} takes the
        // denied branch below.
        boolean hasOffPermission = false;
        Iterator<Map.Entry<String, Boolean>> iterator = permissions.entrySet().iterator();
        while (iterator.hasNext()) {
          Map.Entry<String, Boolean> permission = iterator.next();
          if (!permission.getValue()) {
            hasOffPermission = true;
            break;
          }
        }
        if (!hasOffPermission) {
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            PermissionHelper.createExternalAppDirs(activity);
          }
          NotificationHelper.createDefaultChannel(activity);
          // From here the flow continues to the auto-revoke or background-location step
          // depending on API level. It does not activity.finish directly on API 29+.
          activity.completeIfPermitted();
        } else {
          // Permanently denied permissions can only be granted from the app's settings page
          boolean showDetailsSettings = false;
          // checkSelfPermission filters out anything granted in activity round. Only a
          // still-denied permission that no longer shows a rationale sends the user to
          // settings.
          iterator = permissions.entrySet().iterator();
          while (iterator.hasNext()) {
            Map.Entry<String, Boolean> permission = iterator.next();
            // A permission that is still denied and has no rationale to show is treated as
            // permanently denied. A permission that still shows a rationale is simply requested
            // again on the next press.
            if (ContextCompat.checkSelfPermission(activity, permission.getKey())
                != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.getKey())) {
              showDetailsSettings = true;
              break;
            }
          }
          if (showDetailsSettings) {
            try {
              Intent settingsIntent = new Intent(
                  Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
              settingsIntent.setData(Uri.fromParts(
                  "package", activity.getPackageName(), null));
              // The settings page opens as a fresh task that is kept out of recents. Its
              // result still arrives in activity.detailsSettingsLauncher.
              settingsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
              settingsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              settingsIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
              settingsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
              PermissionHelper.prepareInternalIntent(activity, settingsIntent);
              activity.detailsSettingsLauncher.launch(settingsIntent);
            } catch (ActivityNotFoundException e) {
              // With no settings app to handle the intent, the user is told and stays on the
              // screen.
              Toast.makeText(activity, R.string.external_activity_no_setting_app, Toast.LENGTH_SHORT).show();
            }
          } else {
            Toast.makeText(activity, R.string.app_permission_mandatory, Toast.LENGTH_SHORT).show();
          }
        }
      }
    } catch (Exception ignored) {}
  }

  public static void onBackgroundLocationResult(AppPermissionGuideActivity activity, ActivityResult result) {
    // Routes the flow on after a settings screen. If the auto-revoke exemption is off, that dialog
    // reopens first. On API 29+, a held background permission finishes with RESULT_OK; otherwise a
    // refresh runnable is posted to the scroll view. Below API 29 with everything held, nothing
    // more happens here.
    try {
      AgreementCache.permissionFlowActive = false;
      activity.updatePermissionChecks();
      if (PermissionHelper.hasAllPermissionsIncludingNotification(activity)) {
        if (!PermissionHelper.isRestrictionDisabled(activity)) {
          activity.showAutoRevokeDialog();
          return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          if (PermissionHelper.hasBackgroundLocationPermission(activity)) {
            activity.setResult(RESULT_OK);
            activity.finish();
          } else {
            activity.permissionScroll.post(new AppPermissionGuideRefreshRunnable(activity));
          }
        }
      } else {
        Toast.makeText(activity, R.string.app_permission_mandatory, Toast.LENGTH_SHORT).show();
      }
    } catch (Exception ignored) {}
  }

  public static void scrollToBottom(AppPermissionGuideActivity activity) {
    // Scrolls to the end so the last rows are visible; a failure is ignored.
    try {
      activity.permissionScroll.fullScroll(View.FOCUS_DOWN);
    } catch (Exception ignored) {}
  }

  public static void scrollToBottomAfterCheck(AppPermissionGuideActivity activity) {
    // Same scroll as scrollToBottom.
    try {
      activity.permissionScroll.fullScroll(View.FOCUS_DOWN);
    } catch (Exception ignored) {}
  }

  private void completeIfPermitted() {
    // Chooses the step after the required set is granted. On API 30+ it posts a check runnable and
    // finishes only if finishIfAllGranted finds the exemption and background location in place; if
    // posting or the exemption check throws, it finishes with RESULT_OK anyway. On API 29 it posts
    // a runnable and returns. Below 29 there are no further steps, so it finishes with RESULT_OK.
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        try {
          permissionScroll.post(new AppPermissionGuideCheckRunnable(this));
          if (PermissionHelper.isRestrictionDisabled(this)) {
            finishIfAllGranted();
          }
        } catch (Exception ignored) {
          setResult(RESULT_OK);
          finish();
        }
        return;
      }
      if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
        permissionScroll.post(new ActivityOptionsHelper(this));
        return;
      }
      setResult(RESULT_OK);
      finish();
    } catch (Exception ignored) {}
  }

  private void finishIfAllGranted() {
    // Returns without doing anything while background location is missing. With it, the screen
    // finishes only if the required set and the exemption still hold; otherwise it just redraws
    // the ticks.
    try {
      if (!PermissionHelper.hasBackgroundLocationPermission(this)) return;
      if (PermissionHelper.hasAllPermissionsIncludingNotification(this)
          && PermissionHelper.isRestrictionDisabled(this)) {
        setResult(RESULT_OK);
        finish();
      } else {
        updatePermissionChecks();
      }
    } catch (Exception ignored) {}
  }

  private void requestPhoneNumbersPermission() {
    // Asks for READ_PHONE_NUMBERS alone, only on API 30+ and only when it is missing. onCreate
    // calls it before the walkthrough starts.
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
          && !PermissionHelper.hasPhoneNumberPermission(this)) {
        permissionRequesting = true;
        phoneNumbersLauncher.launch(new String[] { Manifest.permission.READ_PHONE_NUMBERS });
      }
    } catch (Exception ignored) {}
  }

  private void onNextPressed() {
    // Until the installed-app tick is visible, next shows the notice dialog instead of requesting
    // anything. The dialog's allow action is handled by PermissionGuideClickListener.
    try {
      if (installedAppCheck.getVisibility() == View.VISIBLE) {
        requestRequiredPermissions();
      } else {
        showCommonDialog(
            getString(R.string.app_permission_installed_app_info_title),
            getString(R.string.app_permission_installed_app_info_desc),
            null,
            null,
            getString(R.string.app_permission_installed_app_info_allow),
            new PermissionGuideClickListener(this));
      }
    } catch (Exception ignored) {}
  }

  private void requestRequiredPermissions() {
    // Starts the first unfinished step. On API 33 with everything granted but the exemption still
    // on, hasAnyOffPermission is false and isRestrictionDisabled is false, so the auto-revoke
    // dialog opens. With all three done on API 30+, the background-location dialog opens whether
    // or not that permission is already held.
    try {
      // Marks a system flow as running and the guide as no longer in front. The result methods
      // reset permissionFlowActive.
      AgreementCache.permissionFlowActive = true;
      AgreementCache.permissionGuideVisible = false;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        boolean hasAnyOffPermission = !PermissionHelper.hasAllPermissionsIncludingNotification(this);
        boolean isRestrictionDisabled = PermissionHelper.isRestrictionDisabled(this);
        if (hasAnyOffPermission || !isRestrictionDisabled) {
          if (hasAnyOffPermission) {
            phoneNumbersLauncher.launch(PermissionHelper.getRequiredPermissions());
          } else {
            showAutoRevokeDialog();
          }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          showBackgroundLocationDialog();
        }
      } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
        if (PermissionHelper.hasAllPermissionsIncludingNotification(this)) {
          showBackgroundLocationDialog();
        } else {
          phoneNumbersLauncher.launch(PermissionHelper.getRequiredPermissions());
        }
      } else {
        phoneNumbersLauncher.launch(PermissionHelper.getRequiredPermissions());
      }
    } catch (Exception ignored) {}
  }

  private void showAutoRevokeDialog() {
    // Replaces any common dialog with the auto-revoke dialog. Confirm opens the system auto-revoke
    // page for this package on API 30+, and guide opens the image guide with type 0.
    try {
      dismissCommonDialog();
      new AutoRevokeWhitelistDialog(new AutoRevokeWhitelistDialog.Callback() {
        @Override
        public void onConfirmClick() {
          try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
              try {
                Intent intent = new Intent(Intent.ACTION_AUTO_REVOKE_PERMISSIONS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PermissionHelper.prepareInternalIntent(AppPermissionGuideActivity.this, intent);
                autoRevokeLauncher.launch(intent);
              } catch (ActivityNotFoundException e) {
                Toast.makeText(AppPermissionGuideActivity.this, R.string.external_activity_no_setting_app, Toast.LENGTH_SHORT).show();
                return;
              }
              // After a successful launch, and while the initial setting level is below 2,
              // PermissionService starts with type 0. onResume stops it under the same level check
              // when the user comes back.
              AgreementCache.permissionFlowActive = true;
              if (AppPrefs.getInstance(AppPermissionGuideActivity.this)
                  .getInitialSettingCompleteLevel()
                  < 2) {
                Intent serviceIntent = new Intent(AppPermissionGuideActivity.this,
                    PermissionService.class);
                serviceIntent.putExtra("type", 0);
                startService(serviceIntent);
              }
            }
          } catch (Exception ignored) {}
        }

        @Override
        public void onGuideClick() {
          try {
            Intent intent = new Intent(AppPermissionGuideActivity.this,
                GuideImageViewerActivity.class);
            intent.putExtra("type", 0);
            PermissionHelper.prepareInternalIntent(AppPermissionGuideActivity.this, intent);
            startActivity(intent);
          } catch (Exception ignored) {}
        }
      }).show(getSupportFragmentManager(), "AutoRevokeWLDialog");
    } catch (Exception ignored) {}
  }

  private void showBackgroundLocationDialog() {
    // On API 29+, if the system would still show a rationale, background location is requested
    // directly. Otherwise, and on all versions below 29, the app details page opens through
    // backgroundSettingsLauncher.
    try {
      dismissCommonDialog();
      new BackgroundLocationDialog(true, new BackgroundLocationDialog.Listener() {
        @Override
        public void onConfirmClick() {
          try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
              // No rationale means either a first request or a permanent denial, and both go to
              // the details page rather than the request prompt.
              if (ActivityCompat.shouldShowRequestPermissionRationale(
                  AppPermissionGuideActivity.this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                backgroundLocationLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
              } else {
                try {
                  Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                  intent.setData(Uri.fromParts("package", getPackageName(), null));
                  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                  intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                  intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                  PermissionHelper.prepareInternalIntent(AppPermissionGuideActivity.this, intent);
                  backgroundSettingsLauncher.launch(intent);
                } catch (ActivityNotFoundException e) {
                  Toast.makeText(AppPermissionGuideActivity.this,
                      R.string.external_activity_no_setting_app, Toast.LENGTH_SHORT).show();
                }
              }
            } else {
              try {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                PermissionHelper.prepareInternalIntent(AppPermissionGuideActivity.this, intent);
                backgroundSettingsLauncher.launch(intent);
              } catch (ActivityNotFoundException e) {
                Toast.makeText(AppPermissionGuideActivity.this,
                    R.string.external_activity_no_setting_app, Toast.LENGTH_SHORT).show();
              }
            }
            // The service gets type 1 here, against type 0 from the auto-revoke dialog; onResume
            // stops it the same way.
            AgreementCache.permissionFlowActive = true;
            if (AppPrefs.getInstance(AppPermissionGuideActivity.this)
                .getInitialSettingCompleteLevel()
                < 2) {
              Intent serviceIntent = new Intent(AppPermissionGuideActivity.this,
                  PermissionService.class);
              serviceIntent.putExtra("type", 1);
              startService(serviceIntent);
            }
          } catch (Exception ignored) {}
        }

        // Not offered: the dialog is confirm-only. Declining would end the screen with RESULT_OK,
        // after a warning toast.
        @Override
        public void onDenyClick() {
          // Declining ends the screen as a success without background location.
          try {
            Toast.makeText(AppPermissionGuideActivity.this,
                R.string.app_permission_background_location_off, Toast.LENGTH_LONG).show();
            setResult(RESULT_OK);
            finish();
          } catch (Exception ignored) {}
        }

        @Override
        public void onGuideClick() {
          try {
            // Opens the image guide with type 1, the background-location counterpart of the
            // auto-revoke guide.
            Intent intent = new Intent(AppPermissionGuideActivity.this,
                GuideImageViewerActivity.class);
            intent.putExtra("type", 1);
            PermissionHelper.prepareInternalIntent(AppPermissionGuideActivity.this, intent);
            startActivity(intent);
          } catch (Exception ignored) {}
        }
      }).show(getSupportFragmentManager(), "BackgroundLocationDialog");
    } catch (Exception ignored) {}
  }

  private void updatePermissionChecks() {
    // Redraws every tick and row from the live permission state, so it can be called after any
    // result without tracking what changed. Plain ticks use INVISIBLE so their rows keep their
    // layout. Whole rows, and the auto-revoke and background ticks, use GONE.
    try {
      if (PermissionHelper.hasFineAndCoarseLocation(this)) {
        locationCheck.setVisibility(View.VISIBLE);
      } else {
        locationCheck.setVisibility(View.INVISIBLE);
      }
      if (PermissionHelper.hasPhoneStatePermission(this)) {
        phoneCheck.setVisibility(View.VISIBLE);
      } else {
        phoneCheck.setVisibility(View.INVISIBLE);
      }
      if (PermissionHelper.hasAccountsPermission(this)) {
        addressCheck.setVisibility(View.VISIBLE);
      } else {
        addressCheck.setVisibility(View.INVISIBLE);
      }
      // The storage row exists only up to API 29, matching onCreate; on later versions
      // storageCheck is not touched.
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
        if (PermissionHelper.hasMediaPermission(this)) {
          storageCheck.setVisibility(View.VISIBLE);
        } else {
          storageCheck.setVisibility(View.INVISIBLE);
        }
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        activityLayout.setVisibility(View.VISIBLE);
        if (PermissionHelper.hasActivityRecognitionPermission(this)) {
          activityCheck.setVisibility(View.VISIBLE);
        } else {
          activityCheck.setVisibility(View.INVISIBLE);
        }
      } else {
        activityLayout.setVisibility(View.GONE);
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        if (PermissionHelper.hasNotificationPermission(this)) {
          notificationCheck.setVisibility(View.VISIBLE);
        } else {
          notificationCheck.setVisibility(View.INVISIBLE);
        }
      }
      // autoRevokeCheck is bound only on API 30+, so it is used only inside this branch.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (PermissionHelper.hasAllPermissionsIncludingNotification(this)) {
          autoRevokeLayout.setVisibility(View.VISIBLE);
        } else {
          autoRevokeLayout.setVisibility(View.GONE);
        }
        if (PermissionHelper.isRestrictionDisabled(this)) {
          autoRevokeCheck.setVisibility(View.VISIBLE);
        } else {
          autoRevokeCheck.setVisibility(View.GONE);
        }
      } else {
        autoRevokeLayout.setVisibility(View.GONE);
      }
      // The background-location section appears only after all required permissions are held and
      // the auto-revoke restriction is disabled.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        if (PermissionHelper.hasAllPermissionsIncludingNotification(this)
            && PermissionHelper.isRestrictionDisabled(this)) {
          optionalLayout.setVisibility(View.VISIBLE);
        } else {
          optionalLayout.setVisibility(View.GONE);
        }
        if (PermissionHelper.hasBackgroundLocationPermission(this)) {
          backgroundLocationCheck.setVisibility(View.VISIBLE);
        } else {
          backgroundLocationCheck.setVisibility(View.GONE);
        }
      } else {
        optionalLayout.setVisibility(View.GONE);
      }
    } catch (Exception ignored) {}
  }

  void onInstalledAppCheckClick(View view) {
    // Records acceptance of the installed-app notice by showing its tick, then starts the request
    // even if setting the tick threw.
    try {
      installedAppCheck.setVisibility(View.VISIBLE);
    } catch (Exception ignored) {}
    requestRequiredPermissions();
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public void onCreate(Bundle savedInstanceState) {
    // Marks the guide visible and binds views. It sets rows and location text by API level, draws
    // the ticks and asks for READ_PHONE_NUMBERS if needed. When the required set is already held,
    // it continues straight to completeIfPermitted.
    super.onCreate(savedInstanceState);
    try {
      setContentView(R.layout.activity_app_permission_guide);
      AgreementCache.permissionGuideVisible = true;
      AgreementCache.permissionFlowActive = false;
      permissionRequesting = false;
      setActivityType(ActivityType.APP_PERMISSION);
      permissionScroll = findViewById(R.id.sv_permission);
      installedAppCheck = findViewById(R.id.v_installed_app_check);
      locationCheck = findViewById(R.id.v_location_check);
      phoneCheck = findViewById(R.id.v_phone_check);
      addressCheck = findViewById(R.id.v_address_check);
      storageCheck = findViewById(R.id.v_storage_check);
      activityCheck = findViewById(R.id.v_activity_check);
      // The auto-revoke tick is bound only on API 30+ and stays null below that.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        autoRevokeCheck = findViewById(R.id.v_auto_revoke_permission_check);
      }
      notificationCheck = findViewById(R.id.v_notification_check);
      LinearLayout notificationLayout = findViewById(R.id.ll_notification);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        notificationLayout.setVisibility(View.VISIBLE);
      } else {
        notificationLayout.setVisibility(View.GONE);
      }
      backgroundLocationCheck = findViewById(R.id.v_background_location_check);
      TextView locationTitle = findViewById(R.id.tv_location_title);
      TextView locationDesc = findViewById(R.id.tv_location_desc);
      // The location wording changes from API 29, where background location becomes a separate
      // step in this flow.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        locationTitle.setText(R.string.app_permission_location);
        locationDesc.setText(R.string.app_permission_location_desc);
      } else {
        locationTitle.setText(R.string.app_permission_location_under_10);
        locationDesc.setText(R.string.app_permission_location_desc_under_10);
      }
      LinearLayout storageLayout = findViewById(R.id.ll_storage);
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
        storageLayout.setVisibility(View.VISIBLE);
      } else {
        storageLayout.setVisibility(View.GONE);
      }
      activityLayout = findViewById(R.id.ll_activity);
      autoRevokeLayout = findViewById(R.id.ll_auto_revoke_permission);
      optionalLayout = findViewById(R.id.ll_optional);
      Button nextButton = findViewById(R.id.btn_next);
      nextButton.setOnClickListener(this);
      updatePermissionChecks();
      requestPhoneNumbersPermission();
      if (PermissionHelper.hasAllPermissionsIncludingNotification(this)) {
        completeIfPermitted();
      }
      // Back navigation is blocked on this screen
      getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {}
      });
    } catch (Exception ignored) {}
  }

  @Override
  protected void onDestroy() {
    // Clears the visibility flag that onCreate set, however the screen ends.
    super.onDestroy();
    try {
      AgreementCache.permissionGuideVisible = false;
    } catch (Exception ignored) {}
  }

  @Override
  protected void onResume() {
    // On return from a settings page, stops the PermissionService that a dialog started, using the
    // same below-2 level check.
    super.onResume();
    try {
      if (AppPrefs.getInstance(this).getInitialSettingCompleteLevel()
          < 2) {
        stopService(new Intent(this, PermissionService.class));
      }
    } catch (Exception ignored) {}
  }

  @Override
  protected void onUserLeaveHint() {
    // While the phone-number prompt is up, leaving is not passed to the superclass hook.
    if (!permissionRequesting) {
      super.onUserLeaveHint();
    }
  }

}
