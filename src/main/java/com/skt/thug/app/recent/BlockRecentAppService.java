/*
 * Shows a full-screen overlay window that counts down five seconds and then reveals a close
 * button. onCreate inflates the layout and adds it through WindowManager, but only when the
 * overlay permission is granted. onStartCommand restarts the countdown. Each handler tick lowers
 * countDown and posts the next tick until it reaches zero; at zero it shows the end text, makes
 * the close button visible and calls stopSelf. onDestroy removes the overlay, clears the running
 * flag and drops any pending tick.
 */
package com.skt.thug.app.recent;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.util.FontUtil;
import app.util.LogUtil;
import app.util.NotificationHelper;

import kr.co.calroza.sk.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class BlockRecentAppService extends Service implements View.OnTouchListener {

    /**
     * Shared static flag. Within this class it is only cleared, in onDestroy; nothing here sets it
     * to true.
     */
    public static AtomicBoolean running = new AtomicBoolean(false);

    private View overlayView;
    private TextView infoText;
    private TextView closeButton;

    /**
     * Seconds left, set to 5 by onStartCommand and lowered by one on each tick.
     */
    private int countDown;
    /**
     * The handler is created with no explicit looper, so it uses the looper of the thread building
     * the service. Ticks therefore run on that thread and can update the views.
     */
    private Handler countDownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                LogUtil.log("BlockRecentAppService", "MSG_COUNT_DOWN: mCount: " + countDown);
                try {
                    // Trace: starting from 5, the first tick after one second gives 4 and shows 4.
                    // The ticks at 3, 2 and 1 follow. The fifth tick gives 0 and takes the end
                    // branch.
                    countDown = countDown - 1;

                    if (countDown > 0) {
                        countDownHandler.sendEmptyMessageDelayed(0, 1000);

                        infoText.setText(getString(R.string.block_recent_app_info2, countDown));
                    } else {
                        infoText.setText(getString(R.string.block_recent_app_info2_end));
                        closeButton.setVisibility(View.VISIBLE);
                        stopSelf();
                    }
                } catch (Exception e) {
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    public BlockRecentAppService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
    @Override
    public void onCreate() {
        super.onCreate();

        try {
            LogUtil.log("BlockRecentAppService", "onCreate");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android O and later the service is made foreground with notification id
                // Integer.MAX_VALUE.
                startForeground(Integer.MAX_VALUE, NotificationHelper.buildForegroundServiceNotification(this));
            }

            overlayView = LayoutInflater.from(this).inflate(R.layout.block_recent_app_window, null);

            FontUtil.applyFontRecursively(this, overlayView);

            infoText = overlayView.findViewById(R.id.tv_info2);
            closeButton = overlayView.findViewById(R.id.tv_close);
            closeButton.setOnTouchListener(this);
            
            // Without the permission the views are inflated but never added, yet ticks still
            // update the detached infoText.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                return;
            }

            // From Android O, overlays must use TYPE_APPLICATION_OVERLAY; older versions use
            // TYPE_SYSTEM_ALERT.
            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

            // MATCH_PARENT on both axes covers the screen. FLAG_NOT_FOCUSABLE keeps the window
            // from taking key input focus.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    type,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

            WindowManager windowManager = (WindowManager) getSystemService(Service.WINDOW_SERVICE);
            if (null != windowManager)
                windowManager.addView(overlayView, params);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtil.log("BlockRecentAppService", "onDestroy");
        removeOverlayView();
        try {
            running.set(false);

            // Removes any queued tick so the callback does not touch views after the service is
            // destroyed.
            countDownHandler.removeMessages(0);

        } catch (Exception e) {

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        LogUtil.log("BlockRecentAppService", "onStartCommand");

        // Every start resets the count to 5 and removes a pending tick first, so repeated starts
        // keep a single chain of ticks.
        countDown = 5;
        countDownHandler.removeMessages(0);
        countDownHandler.sendEmptyMessageDelayed(0, 1000);

        // START_STICKY asks the system to recreate the service if it is killed.
        return Service.START_STICKY;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        boolean consumed = false;
        // Only touches on the close view are consumed; any other view gets false.
        if (v.getId() == R.id.tv_close) {
            handleCloseTouch(event);
            consumed = true;
        }
        return consumed;
    }

    private void handleCloseTouch(MotionEvent event) {

        // ACTION_DOWN shows the pressed background. ACTION_UP restores it, removes the overlay and
        // stops the service. Other actions are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtil.log("BlockRecentAppService", "onTouchReceivePhone >>> ACTION_DOWN");
                closeButton.setBackgroundResource(R.drawable.block_service_close_pre);
                break;

            case MotionEvent.ACTION_UP:
                LogUtil.log("BlockRecentAppService", "onTouchReceivePhone >>> ACTION_UP");
                closeButton.setBackgroundResource(R.drawable.block_service_close_nor);
                removeOverlayView();
                stopSelf();
                break;
        }
    }

    private void removeOverlayView() {
        try {
            LogUtil.log("BlockRecentAppService", "removeView");
            WindowManager windowManager = (WindowManager) getSystemService(Service.WINDOW_SERVICE);

            // Setting overlayView to null after removal makes the later call from onDestroy a
            // no-op instead of a second removeView.
            if (null != windowManager && null != overlayView) {
                windowManager.removeView(overlayView);
                overlayView = null;
            }
        } catch (Exception e) {
        }
    }
}
