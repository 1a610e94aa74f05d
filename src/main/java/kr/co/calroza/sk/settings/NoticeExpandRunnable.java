/*
 * Runs NoticeActivity.GroupExpandListener.scrollListTo for a fixed activity and position, so
 * whoever posts this Runnable can defer the scroll.
 */
package kr.co.calroza.sk.settings;

public final class NoticeExpandRunnable implements Runnable {
    public final NoticeActivity activity;

    public final int position;

    public NoticeExpandRunnable(NoticeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        NoticeActivity.GroupExpandListener.scrollListTo(activity, position);
    }
}
