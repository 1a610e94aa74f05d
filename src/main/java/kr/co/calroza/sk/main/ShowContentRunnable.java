/*
 * Runnable bound at construction to one MainV2Activity; each run calls the static
 * showContentImmediately with that activity.
 */
package kr.co.calroza.sk.main;

public final class ShowContentRunnable implements Runnable {
    public final MainV2Activity activity;

    public ShowContentRunnable(MainV2Activity mainV2Activity) {
        this.activity = mainV2Activity;
    }

    @Override
    public final void run() {
        MainV2Activity.showContentImmediately(this.activity);
    }
}
