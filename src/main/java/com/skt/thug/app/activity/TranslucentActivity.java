/*
 * Shows a translucent layout and then closes at once, with a back-press handler registered that
 * ignores any presses in between.
 */
package com.skt.thug.app.activity;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import kr.co.calroza.sk.R;

public class TranslucentActivity extends AppCompatActivity {

    // Swallows back presses while the activity is shown
    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.translucent_activity);
            getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
            // Finishing right after setup closes the activity as soon as it is created; any
            // exception during setup is silently ignored.
            finish();
        } catch (Exception e) {

        }
    }
}
