/*
 * Calls markAllRead on the captured NoticeActivity each time this Runnable is run.
 */
package kr.co.calroza.sk.settings;

public final class NoticeRefreshRunnable implements Runnable {
    public final NoticeActivity activity;

    public NoticeRefreshRunnable(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.markAllRead();
    }
}
