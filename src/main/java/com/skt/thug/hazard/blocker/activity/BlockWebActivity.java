/*
 * Full-screen block screen opened by AppWatcherThread, with the blocked package name in an extra.
 * The close button and back press both run closeAndReturn, which sends the user home and, for
 * three chat packages, first relaunches that app. The settings button goes home and schedules
 * WebActivityRunnable. The finishing flag tells onDestroy whether closeAndReturn has already done
 * the relaunch.
 */
package com.skt.thug.hazard.blocker.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import kr.co.calroza.sk.R;

import app.device.InsetsHelper;
import app.blocker.web.WebActivityRunnable;

public class BlockWebActivity extends AppCompatActivity implements View.OnClickListener {

    private String packageName;
    private boolean finishing = false;

    /**
     * Does nothing when the package has no launch intent. The flags open it fresh in its own task.
     */
    private void launchApp(String pkg) {
        try {
            Intent i = getPackageManager().getLaunchIntentForPackage(pkg);
            if (i != null) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setPackage(pkg);
                startActivity(i);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * finishing stays false on this path, so for a chat package onDestroy still relaunches the
     * app. The runnable receives this finishing activity and runs on the main looper 500 ms later.
     */
    private void goHome() {
        try {
            finish();
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);

            Handler h = new Handler(Looper.getMainLooper());
            h.postDelayed(new WebActivityRunnable(this), 500L);
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens the system app-details page for the package from the launch extra. If the extra was
     * missing, the URI becomes package:null.
     */
    public static void openAppSettings(BlockWebActivity activity) {
        try {
            Uri uri = Uri.parse("package:" + activity.packageName);
            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(i);
        } catch (Exception ignored) {
        }
    }

    /**
     * Exact matches only, so a null packageName returns false.
     */
    private boolean isChatApp() {
        return "com.kakao.talk".equals(packageName)
                || "com.facebook.orca".equals(packageName)
                || "jp.naver.line.android".equals(packageName);
    }

    private void closeAndReturn() {
        try {
            // Set before finish so that onDestroy skips its own relaunch and the chat app is not
            // started twice.
            finishing = true;
            finish();

            if (isChatApp()) {
                launchApp(packageName);
            }

            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.btnClose) {
                closeAndReturn();
            } else if (id == R.id.btnSettings) {
                goHome();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            finishing = false;

            int sdk = Build.VERSION.SDK_INT;
            setContentView(R.layout.activity_block_web);
            findViewById(R.id.contentLayout).setBackgroundResource(R.drawable.bg_content);
            findViewById(R.id.bannerView).setBackgroundResource(R.drawable.bg_banner);
            findViewById(R.id.btnSettings).setOnClickListener(this);
            findViewById(R.id.btnClose).setOnClickListener(this);

            OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    closeAndReturn();
                }
            };
            getOnBackPressedDispatcher().addCallback(this, backCallback);

            // Applied only from API 35, where apps draw edge to edge by default.
            if (sdk >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                View v = findViewById(R.id.blockDialogRoot);
                InsetsHelper.INSTANCE.applyWindowInsetsListener(v, true, true);
            }

            // Read last, so if any earlier step throws, packageName stays null. That turns off the
            // chat relaunch and gives the settings URI a null package.
            if (getIntent() != null) {
                packageName = getIntent().getStringExtra("com.skt.thug.hazard.blocker.PACKAGE_NAME");
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Covers destruction that did not pass through closeAndReturn, such as the screen
            // being left (NO_HISTORY finishes it) or a newer block screen clearing the task. In
            // those cases chat apps are still relaunched and home is shown.
            if (!finishing && isChatApp()) {
                launchApp(packageName);
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            }
        } catch (Exception ignored) {
        }
    }
}
