/*
 * Runnable that calls the static LaunchActivity.clearStartFlag; it captures no activity.
 */
package com.skt.thug.app.activity;

public final class LaunchActivityRunnable implements Runnable {
    @Override
    public void run() {
        LaunchActivity.clearStartFlag();
    }
}
