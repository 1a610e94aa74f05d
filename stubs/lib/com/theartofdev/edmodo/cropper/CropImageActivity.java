package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for com.theartofdev.edmodo.cropper.CropImageActivity (android-image-cropper, which no
 * registry reachable here serves): the crop screen CropImage.ActivityBuilder.start opens. It shows
 * the source picture in a CropImageView with the window of the asked shape; "완료" writes the part
 * inside the window, scaled to fit the requested size, as JPEG to the output Uri and returns
 * RESULT_OK with that Uri as data; "취소" or Back returns RESULT_CANCELED; "회전" (when rotation
 * is allowed) turns the picture by 90 degrees. The buttons carry android.R.id.button1 (완료),
 * button2 (취소) and button3 (회전).
 */
public class CropImageActivity extends Activity {

    /** Longest side a source picture is decoded at. */
    private static final int MAX_DECODE_SIZE = 2048;

    private CropImageView cropImageView;
    private Uri output;
    private int requestedWidth;
    private int requestedHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getBooleanExtra(CropImage.EXTRA_LOCK_SCREEN, false)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        }
        Uri source = intent.getParcelableExtra(CropImage.EXTRA_SOURCE);
        output = intent.getParcelableExtra(CropImage.EXTRA_OUTPUT);
        requestedWidth = intent.getIntExtra(CropImage.EXTRA_REQUESTED_WIDTH, 0);
        requestedHeight = intent.getIntExtra(CropImage.EXTRA_REQUESTED_HEIGHT, 0);

        Bitmap bitmap = source == null ? null : decode(source);
        if (bitmap == null || output == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        cropImageView = new CropImageView(this);
        cropImageView.setImageBitmap(bitmap);
        cropImageView.setAspectRatio(intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0),
                intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0));
        String guidelines = intent.getStringExtra(CropImage.EXTRA_GUIDELINES);
        if (guidelines != null) {
            cropImageView.setGuidelines(CropImageView.Guidelines.valueOf(guidelines));
        }

        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.CENTER);
        buttons.addView(button(android.R.id.button2, "취소", v -> {
            setResult(RESULT_CANCELED);
            finish();
        }));
        if (intent.getBooleanExtra(CropImage.EXTRA_ALLOW_ROTATION, true)) {
            buttons.addView(button(android.R.id.button3, "회전", v -> cropImageView.rotateImage(90)));
        }
        buttons.addView(button(android.R.id.button1, "완료", v -> save()));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(cropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private Button button(int id, String text, android.view.View.OnClickListener listener) {
        Button button = new Button(this);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /** Writes the cropped picture to the output Uri and closes with RESULT_OK. */
    private void save() {
        Bitmap cropped = cropImageView.getCroppedImage(requestedWidth, requestedHeight);
        try (OutputStream out = open(output)) {
            if (cropped == null || out == null || !cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("not written");
            }
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "이미지를 저장하지 못했습니다.", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().setData(output));
        finish();
    }

    /** A file Uri is written directly, as ContentResolver reads one; others go through the resolver. */
    private OutputStream open(Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new FileOutputStream(uri.getPath());
        }
        return getContentResolver().openOutputStream(uri);
    }

    /** The picture at the Uri, decoded at most MAX_DECODE_SIZE on its longest side; null if unreadable. */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_DECODE_SIZE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
