/*
 * Base activity that the app's screens extend to share dialog handling, server-error reporting and
 * app-wide activity tracking. onCreate registers each instance in ActivityMonitor.activities and
 * builds the AdminChecker. onStart and onStop keep ActivityMonitor.visibleActivity set to the
 * class on screen, and onDestroy dismisses both dialogs. handleErrorResponse turns a JSON reply's
 * status into a dialog through showCommonDialog or showSessionExpiredDialog. On the Home key,
 * onUserLeaveHint may lock the screen and finish every tracked activity, depending on the stored
 * user type; startActivity tags in-app launches so moving between the app's own screens does not
 * count as leaving.
 */
package com.skt.thug.app.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.model.UserType;

import org.json.JSONObject;

import admin.AdminChecker;
import app.api.ApiResponseHelper;
import app.api.AppSettings;
import app.dialog.CommonDialog;
import app.dialog.LoadingDialog;
import kr.co.calroza.sk.R;
import monitor.ActivityMonitor;
import state.AppState;

@SuppressLint("Registered")
public class BaseActivity2 extends AppCompatActivity {
    /**
     * Protected so subclasses can keep a dialog here; dismissCommonDialog dismisses it only while
     * it is showing, then clears it.
     */
    protected Dialog commonDialog;
    /**
     * Created lazily and reset to null after a dismissal, so the next showLoadingDialog builds a
     * fresh instance.
     */
    private LoadingDialog loadingDialog;
    /**
     * Built in onCreate; onUserLeaveHint rebuilds it if that step failed and left it null.
     */
    protected AdminChecker lockHelper;

    /**
     * Static, so one value covers every instance. While it is true, a guardian leaving with Home
     * still gets the screen lock, but the tracked activities are not finished.
     */
    static public boolean keepUnlocked = false;

    // Dialog confirm handler: finishes the activity when requested, ignoring failures
    public static void finishQuietly(BaseActivity2 activity, boolean finish, View view) {
        if (finish) {
            try {
                activity.finish();
            } catch (Exception ex) {
            }
        }
    }

    // Dialog confirm handler: finishes the activity when requested
    public static void finishOnConfirm(BaseActivity2 activity, boolean finish, View view) {
        if (finish) {
            activity.finish();
        }
    }

    // Dialog confirm handler: closes the dialog and finishes all tracked activities
    public static void closeAll(BaseActivity2 activity, View view) {
        activity.dismissCommonDialog();
        ActivityMonitor.finishAll();
    }

    /**
     * Synchronized with dismissLoadingDialog on this activity so lazy creation and
     * dismiss-and-clear cannot interleave. The dialog is non-cancelable so Back cannot remove it,
     * and repeated calls reuse the one instance.
     */
    protected synchronized void showLoadingDialog() {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.setCancelable(false);
            }
            loadingDialog.show();
        } catch (Exception ex) {
        }
    }

    protected synchronized void dismissLoadingDialog() {
        try {
            // A dialog that exists but is not showing keeps its reference and is reused by the
            // next show.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception ex) {
        }
    }

    protected void showCommonDialog(String title, String content, String cancelText, final View.OnClickListener cancelListener, String okText, final View.OnClickListener okListener) {
        try {
            // Any previous dialog is dismissed first so only one is tracked; the new CommonDialog
            // is a fragment added under the tag "CommonDialog".
            dismissCommonDialog();
            new CommonDialog(title, content, cancelText, cancelListener, okText, okListener).show(getSupportFragmentManager(), "CommonDialog");
        } catch (Exception ex) {
        }
    }

    protected void dismissCommonDialog() {
        try {
            // Clearing the session flag on every dismiss, including the one showCommonDialog does
            // first, lets a later session reply raise its dialog again.
            AppSettings.setSessionDialogShown(false);
            if (commonDialog != null && commonDialog.isShowing()) {
                commonDialog.dismiss();
                commonDialog = null;
            }
        } catch (Exception ex) {
        }
    }

    protected void showSessionExpiredDialog() {
        try {
            if (!AppSettings.isSessionDialogShown()) {
                showCommonDialog(getString(R.string.information), getString(R.string.api_status_code_4100), null, null, getString(R.string.confirm), new PermissionActivityClickListener(this));
                // The flag must be set after showCommonDialog, because that call dismisses first
                // and resets the flag to false; setting it earlier would be undone.
                AppSettings.setSessionDialogShown(true);
            }
        } catch (Exception ex) {
        }
    }

    protected void showDefaultServerError() {
        showServerErrorDialog(true);
    }

    protected void showServerErrorDialog(final boolean exit) {
        try {
            showCommonDialog(getString(R.string.information), getString(R.string.server_error_general), null, null, getString(R.string.confirm), new PermissionActivityFlagClickListener(this, exit));
        } catch (Exception ex) {
        }
    }

    protected void handleErrorResponse(JSONObject response, final boolean exit) {
        try {
            String status = null;
            // A null response is treated as status "-1", so it still produces a dialog with the
            // description looked up for "-1".
            if (response == null) status = "-1";
            else status = ApiResponseHelper.Companion.getStatusCode(response);

            // Only "0" shows nothing; any other value, including a null status from getStatusCode,
            // leads to a dialog.
            if (!"0".equals(status)) {
                String title = "4001".equals(status) ? getString(R.string.launch_title_4001) : getString(R.string.information);
                String content;
                // Example: status "1005" gives title information and launch_install_fail_content
                // with the description for "1005" filled in; status "4001" gives title
                // launch_title_4001 and the plain description.
                if ("1005".equals(status)) {
                    content = getString(R.string.launch_install_fail_content, ApiResponseHelper.Companion.getStatusDescription(this, status));
                } else {
                    if ("4100".equals(status)) {
                        // Returning here keeps the generic dialog below from replacing the session
                        // dialog.
                        showSessionExpiredDialog();
                        return;
                    }
                    content = ApiResponseHelper.Companion.getStatusDescription(this, status);
                }

                showCommonDialog(title, content, null, null, getString(R.string.confirm), new PermissionActivityToggleClickListener(this, exit));
            }
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // super runs first; both dialogs are then dismissed so neither stays attached to the
            // destroyed activity.
            super.onDestroy();
            dismissCommonDialog();
            dismissLoadingDialog();
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Registering here is what lets ActivityMonitor.finishAll reach this activity later.
            ActivityMonitor.activities.add(this);
        } catch (Exception ex) {
        }

        try {
            lockHelper = new AdminChecker(this);
        } catch (Exception ex) {
        }
    }

    //Activity가 보일 때
    @Override
    protected void onStart() {
        try {
            super.onStart();
            // Records the class, not the instance, so two instances of one class look the same
            // here.
            ActivityMonitor.visibleActivity.set(this.getClass());
        } catch (Exception ex) {
        }
    }

    //다른 Activity가 뜬 경우
    @Override
    protected void onStop() {
        try {
            // Android starts the next activity before stopping this one, so the new screen may
            // already have stored its class; clearing only on a match keeps that value.
            if (ActivityMonitor.visibleActivity.get() == this.getClass()) {
                ActivityMonitor.visibleActivity.set(null);
            }
            super.onStop();
        } catch (Exception ex) {
        }
    }

    //Home 키를 눌러서 앱이 사라지는 경우
    @Override
    protected void onUserLeaveHint() {
        try {
            UserType userType = AppPrefs.getInstance(this).getUserType();
            // Child and ChildGuest users lose all tracked activities on Home only when
            // getInitialSettingCompleteLevel is 2 and AppState.keepActivities is false.
            if (userType == UserType.Child || userType == UserType.ChildGuest) {
                if (AppPrefs.getInstance(this).getInitialSettingCompleteLevel() == 2 && !AppState.keepActivities) {
                    ActivityMonitor.finishAll();
                }
            } else if (userType == UserType.Guardian) {
                //보호자가 홈버튼 눌러서 나가는 경우 화면잠금
                if (lockHelper == null) lockHelper = new AdminChecker(this);
                if (lockHelper.isAdminActive()) {  //권한이 있는 경우에만 화면잠금
                    lockHelper.lockNow();
                }

                // keepUnlocked skips only the finishAll; the lock above still runs when admin is
                // active.
                if (!keepUnlocked) ActivityMonitor.finishAll();
            }
        } catch (Exception ex) {
        }
        // Outside the try so the platform callback runs even when the checks above throw.
        super.onUserLeaveHint();
    }


    @Override
    public void startActivity(Intent intent) {
        try {
            // FLAG_ACTIVITY_NO_USER_ACTION stops onUserLeaveHint on this activity, so opening the
            // app's own screens never triggers the lock or finishAll above. Intents with no
            // component, or with another package, keep the normal callback.
            if (intent.getComponent() != null && "kr.co.calroza.sk".equals(intent.getComponent().getPackageName())) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            }
            super.startActivity(intent);
        } catch (Exception ex) {
        }
    }
}
