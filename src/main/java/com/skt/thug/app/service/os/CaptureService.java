package com.skt.thug.app.service.os;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import taldaza.UrlBlocker;

/**
 * The app's accessibility service. It hands the browsers' and messengers' events to the
 * harmful-URL blocker; started with HOME_ACTION it takes the user to the home screen
 * (MonitorService does this when the recent-apps screen is dismissed).
 */
public class CaptureService extends AccessibilityService {
    public static final String HOME_ACTION = "kr.co.calroza.sk.action.HOME";

    /**
     * Called after each background job the app starts. Nothing in the code says which events to
     * ignore meanwhile, so it changes nothing.
     */
    public static void scheduleIgnoreReset() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && HOME_ACTION.equals(intent.getAction())) {
            performGlobalAction(GLOBAL_ACTION_HOME);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        UrlBlocker.getInstance().processEvent(this, event);
    }

    @Override
    public void onInterrupt() {
    }
}
