/*
 * Base activity that tracks an error dialog and a lazily created loading dialog, with helpers to
 * show and dismiss them. Every show and dismiss helper swallows exceptions, so a failed dialog
 * operation never reaches the caller. onDestroy dismisses both dialogs, and showCommonDialog
 * always dismisses the tracked error dialog before showing a new one.
 */
package com.skt.thug.app.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.api.AppSettings;
import app.dialog.CommonDialog;
import app.dialog.LoadingDialog;
import kr.co.calroza.sk.R;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {

    /**
     * Held so dismissErrorDialog can close it; being protected, subclasses may assign it.
     */
    protected Dialog errorDialog;
    private LoadingDialog loadingDialog;

    protected void dismissErrorDialog() {
        try {
            // The session flag is cleared before the showing check, so it resets even when no
            // dialog is tracked or visible.
            AppSettings.setSessionDialogShown(false);
            if (errorDialog != null && errorDialog.isShowing()) {
                errorDialog.dismiss();
                errorDialog = null;
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissErrorDialog();
        dismissLoadingDialog();
    }

    /**
     * Shares the activity's monitor with showLoadingDialog; the field is nulled only after a
     * visible dialog is dismissed, so a hidden one is kept for reuse.
     */
    protected synchronized void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    protected void showCommonDialog(String title, String message, String messageHtml, View.OnClickListener cancelClick, String confirmLabel, View.OnClickListener confirmClick) {
        try {
            dismissErrorDialog();
            CommonDialog dialog = new CommonDialog(title, message, messageHtml, cancelClick, confirmLabel, confirmClick);
            dialog.show(getSupportFragmentManager(), "CommonDialog");
        } catch (Exception ignored) {
        }
    }

    protected synchronized void showLoadingDialog() {
        try {
            // One LoadingDialog is created and then reused; being non-cancelable, it cannot be
            // closed with the back key.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.setCancelable(false);
            }
            loadingDialog.show();
        } catch (Exception ignored) {
        }
    }

    protected void showServerErrorDialog(boolean finishOnClose) {
        String title = getString(R.string.information);
        String message = getString(R.string.server_error_general);
        // When finishOnClose is false, this confirm listener does nothing.
        showCommonDialog(title, message, null, null, getString(R.string.confirm), v -> {
            if (finishOnClose) {
                finish();
                return;
            }
        });
    }
}
