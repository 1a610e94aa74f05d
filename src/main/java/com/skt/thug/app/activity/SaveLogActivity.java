/*
 * Asks the user where to save a plain-text document as soon as the screen opens, then exports data
 * there and closes. onCreate sets AppState.lockScreenVisible and launches the system
 * create-document picker through the launcher. onSaveResult clears the flag, calls
 * FileUtil.exportPackToUri with the picked URI on success, shows a success or failure toast, and
 * finishes.
 */
package com.skt.thug.app.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import state.AppState;
import app.util.FileUtil;
import app.util.PermissionHelper;

import kr.co.calroza.sk.R;

public class SaveLogActivity extends BaseActivity2 {

    /**
     * A field initializer, so the launcher is registered before onCreate launches it.
     */
    private final ActivityResultLauncher<Intent> createDocumentLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new SaveLogResultListener(this));

    void onSaveResult(ActivityResult result) {
        try {
            AppState.lockScreenVisible = false;
            // A RESULT_OK with no data intent neither exports nor shows a toast, but the screen
            // still finishes.
            if (result.getResultCode() == RESULT_OK) {
                if (result.getData() != null) {
                    FileUtil.exportPackToUri(this, result.getData().getData());
                    Toast.makeText(this, R.string.save_log_success, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, R.string.save_log_fail, Toast.LENGTH_SHORT).show();
            }
            finish();
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView runs outside the try, so a layout failure is not swallowed here.
        setContentView(R.layout.activity_save_log);
        try {
            AppState.lockScreenVisible = true;
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TITLE, "AnsimPack.txt");
            PermissionHelper.prepareInternalIntent(this, intent);
            createDocumentLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught. The screen then stays open with the flag
            // cleared and a toast shown.
            AppState.lockScreenVisible = false;
            Toast.makeText(this, R.string.external_activity_no_document, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Clears the flag on every destroy, including when the picker never returned a result.
            AppState.lockScreenVisible = false;
        } catch (Exception ignore) {
        }
    }
}
