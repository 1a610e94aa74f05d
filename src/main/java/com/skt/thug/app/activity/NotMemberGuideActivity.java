/*
 * Shows a guide screen for users who are not members. It offers three actions: open an SMS
 * composer prefilled with a guide message, close the screen, or open the tester login screen. All
 * three views share the one onClick handler, which picks the action by view id.
 */
package com.skt.thug.app.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import kr.co.calroza.sk.R;

public class NotMemberGuideActivity extends BaseActivity2 implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure while inflating or wiring views is swallowed, so a missing view leaves the
        // screen without listeners instead of crashing.
        try {
            setContentView(R.layout.activity_not_member_guide);
            final Button btSend = findViewById(R.id.btn_send);
            final Button btConfirm = findViewById(R.id.btn_confirm);
            btSend.setOnClickListener(this);
            btConfirm.setOnClickListener(this);
            findViewById(R.id.tv_tester_login).setOnClickListener(this);
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.btn_send) {
                try {
                    // The empty smsto: address lets the user pick the recipient. finish runs only
                    // if startActivity did not throw, so with no SMS app the screen stays open and
                    // a toast is shown.
                    final Intent intent =
                            new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                    intent.putExtra("sms_body", getString(R.string.not_member_guide_sms_body));
                    startActivity(intent);
                    finish();
                } catch (final ActivityNotFoundException e) {
                    Toast.makeText(this, R.string.external_activity_no_message,
                            Toast.LENGTH_SHORT).show();
                }
            } else if (id == R.id.btn_confirm) {
                finish();
            } else if (id == R.id.tv_tester_login) {
                openTesterLogin();
            }
        } catch (Exception ignore) {

        }
    }

    private void openTesterLogin() {
        try {
            Intent intent = new Intent(NotMemberGuideActivity.this, TesterLoginActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing tester login instance in the task and
            // removes the activities above it, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (Exception ignore) {

        }
    }
}
