/*
 * Supplies shared lifecycle handling and dialog helpers for fragments. It keeps the attached
 * Context, records the visible fragment class in ActivityMonitor between onStart and onStop, and
 * holds a dialog field and a loading dialog, both of which onDestroy dismisses. showErrorResult
 * maps an API status code to a title and message and shows them through showCommonDialog. Code
 * 4100 instead goes to a dialog guarded by a session flag in AppSettings. Button clicks arrive
 * through small listener classes that call the static onCancelClick, onCloseOnConfirm and
 * onCloseOnDismiss. Every helper swallows exceptions, so a failure leaves the screen unchanged.
 */
package com.skt.thug.app.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.api.AppSettings;
import app.api.ApiResponseHelper;
import app.dialog.CommonDialog;
import app.dialog.LoadingDialog;
import kr.co.calroza.sk.R;
import monitor.ActivityMonitor;

import org.json.JSONObject;

public class BaseFragment extends Fragment {

    /**
     * Set in onAttach; showProgressDialog builds the loading dialog from it, so that call belongs
     * after attachment.
     */
    protected Context context;
    protected String title;
    protected Dialog dialog;
    private LoadingDialog progressDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void startActivity(Intent intent) {
        // Only intents that name a component are inspected; implicit intents pass through
        // unchanged.
        if (intent.getComponent() != null) {
            String packageName = intent.getComponent().getPackageName();
            // The flag is added only for the app's own package, and it suppresses the
            // onUserLeaveHint callback on the activity being left.
            if ("kr.co.calroza.sk".equals(packageName)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            }
        }
        super.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Failures are ignored so that teardown continues after super.onDestroy.
        try {
            dismissDialog();
            dismissProgress();
        } catch (Exception e) {
            ;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Records this fragment as the one currently shown
        try {
            ActivityMonitor.currentClass.set(getClass());
        } catch (Exception error) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Clearing here pairs with the set in onStart, so currentClass holds this class only between
        // the two calls.
        try {
            ActivityMonitor.currentClass.set(null);
        } catch (Exception error) {
        }
    }

    protected void dismissDialog() {
        try {
            // The session flag is cleared even when no dialog is showing, which lets the 4100
            // dialog appear again later.
            AppSettings.setSessionDialogShown(false);

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                // The field is cleared only after a dismiss; a dialog that exists but is not
                // showing is kept.
                dialog = null;
            }
        } catch (Exception e) {
            ;
        }
    }

    /**
     * Synchronized with showProgressDialog so that creating, showing and dismissing the single
     * loading dialog do not interleave.
     */
    protected synchronized void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            ;
        }
    }

    protected void showApiError4100Dialog() {
        try {
            // The 4100 dialog is shown at most once until dismissDialog resets the flag; its
            // confirm button leads to onCancelClick.
            if (!AppSettings.isSessionDialogShown()) {
                showCommonDialog(getString(R.string.information),
                        getString(R.string.api_status_code_4100),
                        null,
                        null,
                        getString(R.string.confirm),
                        new CancelClickListener(this));

                AppSettings.setSessionDialogShown(true);
            }
        } catch (Exception e) {
            ;
        }
    }

    protected void showCommonDialog(@NonNull String title,
                                    @NonNull String message,
                                    String cancel,
                                    View.OnClickListener cancelListener,
                                    String positive,
                                    View.OnClickListener positiveListener) {
        try {
            // Any earlier dialog is dismissed first, and the new one is attached to the child
            // fragment manager under the tag "CommonDialog".
            dismissDialog();

            CommonDialog d = new CommonDialog(title,
                    message,
                    cancel,
                    cancelListener,
                    positive,
                    positiveListener);
            d.show(getChildFragmentManager(), "CommonDialog");
        } catch (Exception e) {
            ;
        }
    }

    protected synchronized void showProgressDialog() {
        try {
            // One LoadingDialog is reused across calls; being non-cancelable, it cannot be closed
            // with the back key.
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(context);
                progressDialog.setCancelable(false);
            }
            progressDialog.show();
        } catch (Exception e) {
            ;
        }
    }

    protected void showErrorResult(JSONObject result, boolean isRoot) {
        try {
            // Returns before any getString call, because getString needs an attached fragment.
            if (getContext() == null) {
                return;
            }

            String resultCode = null;
            // A null response is treated as code "-1", so it still produces an error dialog.
            if (result == null) {
                resultCode = "-1";
            } else {
                resultCode = ApiResponseHelper.Companion.getStatusCode(result);
            }

            // An empty code or "0" shows nothing. For example, code "1005" gets the information
            // title and the launch_install_fail_content string formatted with that code's
            // description.
            if (!TextUtils.isEmpty(resultCode) && !"0".equals(resultCode)) {
                String title;
                // Only 4001 uses the launch title; every other code uses the information title.
                if ("4001".equals(resultCode)) {
                    title = getString(R.string.launch_title_4001);
                } else {
                    title = getString(R.string.information);
                }

                String message;
                if ("1005".equals(resultCode)) {
                    message = getString(R.string.launch_install_fail_content,
                            ApiResponseHelper.Companion.getStatusDescription(getContext(), resultCode));
                } else if ("4100".equals(resultCode)) {
                    // 4100 skips the common dialog and returns, so the title chosen above is
                    // unused for it.
                    showApiError4100Dialog();
                    return;
                } else {
                    message = ApiResponseHelper.Companion.getStatusDescription(getContext(), resultCode);
                }

                showCommonDialog(title,
                        message,
                        null,
                        null,
                        getString(R.string.confirm),
                        new CloseClickListener(this, isRoot));
            }
        } catch (Exception e) {
            ;
        }
    }

    /**
     * The button here is wired to DismissClickListener rather than CloseClickListener; both finish
     * the activity only when isRoot is true.
     */
    protected void showUnknownError(boolean isRoot) {
        try {
            showCommonDialog(getString(R.string.information),
                    getString(R.string.api_status_code_unknown),
                    null,
                    null,
                    getString(R.string.confirm),
                    new DismissClickListener(this, isRoot));
        } catch (Exception e) {
            ;
        }
    }

    /**
     * Dismissing also clears the session-dialog flag, and only then is ActivityMonitor reset.
     */
    public static void onCancelClick(BaseFragment baseFragment, View v) {
        baseFragment.dismissDialog();
        ActivityMonitor.reset();
    }

    /**
     * Finishes the host activity only for a root screen; otherwise this method does nothing.
     */
    public static void onCloseOnConfirm(BaseFragment baseFragment, boolean isRoot, View v) {
        if (isRoot) {
            if (baseFragment.getActivity() != null) {
                baseFragment.getActivity().finish();
            }
        }
    }

    /**
     * Same body as onCloseOnConfirm, reached from DismissClickListener instead of
     * CloseClickListener.
     */
    public static void onCloseOnDismiss(BaseFragment baseFragment, boolean isRoot, View v) {
        if (isRoot) {
            if (baseFragment.getActivity() != null) {
                baseFragment.getActivity().finish();
            }
        }
    }
}
