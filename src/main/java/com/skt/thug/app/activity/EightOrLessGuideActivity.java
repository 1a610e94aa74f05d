package com.skt.thug.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kr.co.calroza.sk.R;

/**
 * Closes on confirm. Back and leave behaviour are inherited unchanged.
 */
public final class EightOrLessGuideActivity extends BaseActivity2 implements View.OnClickListener {
    public static final Companion Companion = new Companion(null);

    @Override
    public void onClick(View view) {
        try {
            Integer id = view != null ? view.getId() : null;
            if (id != null && id.intValue() == R.id.btn_confirm) {
                closeScreen();
            } else if (id != null && id.intValue() == R.id.tv_tester_login) {
                openTesterLogin();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            setContentView(R.layout.activity_eight_or_less_guide);
            SpannableStringBuilder info2Text = new SpannableStringBuilder(getString(R.string.eight_or_less_info2));
            // The span runs from offset 27 (or the string's end, if shorter) to the end of the
            // string, and 33 is SPAN_EXCLUSIVE_INCLUSIVE.
            info2Text.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), Math.min(27, info2Text.length()), info2Text.length(), 33);
            SpannableStringBuilder info3Text = new SpannableStringBuilder(getString(R.string.eight_or_less_info3));
            // Same rule as above, with the span starting at offset 50.
            info3Text.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), Math.min(50, info3Text.length()), info3Text.length(), 33);
            ((TextView) findViewById(R.id.tv_info2)).setText(info2Text);
            ((TextView) findViewById(R.id.tv_info3)).setText(info3Text);
            ((Button) findViewById(R.id.btn_confirm)).setOnClickListener(this);
            findViewById(R.id.tv_tester_login).setOnClickListener(this);
        } catch (Exception e) {
        }
    }

    private final void closeScreen() {
        try {
            finish();
        } catch (Exception e) {
        }
    }

    private final void openTesterLogin() {
        try {
            Intent intent = new Intent(this, TesterLoginActivity.class);
            // 536870912 is FLAG_ACTIVITY_SINGLE_TOP and 67108864 is FLAG_ACTIVITY_CLEAR_TOP.
            // Together they reuse an existing TesterLoginActivity and drop the activities above
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The argument is unused. This constructor only delegates to the private one.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
