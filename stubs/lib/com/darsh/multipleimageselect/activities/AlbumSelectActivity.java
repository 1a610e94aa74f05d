package com.darsh.multipleimageselect.activities;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.darsh.multipleimageselect.activities.AlbumSelectActivity (multiple-image-select,
 * which no registry reachable here serves), as the app's lock screen uses it below Android 11: it
 * lists the device's pictures (MediaStore, newest first) and a tap picks one (extra "limit" is 1
 * there, so one pick ends the screen). With extra "lockScreen" the screen shows over the keyguard
 * and the picked picture is copied to the file at extra "lockScreenBackGroundUri"; the result is
 * RESULT_OK with the picture's Uri as data, RESULT_CANCELED on Back or when the copy fails.
 */
public class AlbumSelectActivity extends Activity {

    private final List<Uri> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean lockScreen = getIntent().getBooleanExtra("lockScreen", false);
        if (lockScreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        }
        setResult(RESULT_CANCELED);

        List<String> names = new ArrayList<>();
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME};
        try (Cursor cursor = getContentResolver().query(collection, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                images.add(ContentUris.withAppendedId(collection, cursor.getLong(0)));
                names.add(cursor.getString(1));
            }
        } catch (RuntimeException e) {
            // Without access to the pictures the list stays empty.
        }

        if (images.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("사진이 없습니다.");
            empty.setPadding(48, 48, 48, 48);
            setContentView(empty);
            return;
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> pick(images.get(position)));
        setContentView(list);
    }

    private void pick(Uri image) {
        String target = getIntent().getStringExtra("lockScreenBackGroundUri");
        if (getIntent().getBooleanExtra("lockScreen", false) && !TextUtils.isEmpty(target)) {
            File file = new File(target);
            try (InputStream in = getContentResolver().openInputStream(image);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    throw new IOException("no picture");
                }
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException | RuntimeException e) {
                file.delete();
                Toast.makeText(this, "사진을 저장하지 못했습니다.", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }
        setResult(RESULT_OK, new Intent().setData(image));
        finish();
    }
}
