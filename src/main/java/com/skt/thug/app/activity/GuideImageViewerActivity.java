package com.skt.thug.app.activity;

import android.os.Bundle;
import android.widget.ImageView;

import kr.co.calroza.sk.R;

/**
 * Shows the picture guide for one settings screen, chosen by the int extra {@code type}:
 * 0 the auto-revoke exemption, 1 background location, 2 accessibility. The close button or Back
 * returns to the screen that opened it.
 */
public class GuideImageViewerActivity extends BaseActivity2 {

    public static final int TYPE_AUTO_REVOKE = 0;
    public static final int TYPE_BACKGROUND_LOCATION = 1;
    public static final int TYPE_ACCESSIBILITY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_image_viewer);
        int type = getIntent().getIntExtra("type", TYPE_AUTO_REVOKE);
        ImageView guide = findViewById(R.id.iv_guide);
        if (type == TYPE_BACKGROUND_LOCATION) {
            guide.setImageResource(R.drawable.guide_background_location);
        } else if (type == TYPE_ACCESSIBILITY) {
            guide.setImageResource(R.drawable.guide_accessibility);
        } else {
            guide.setImageResource(R.drawable.guide_auto_revoke);
        }
        findViewById(R.id.ib_close).setOnClickListener(v -> finish());
    }
}
