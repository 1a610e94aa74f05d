package kr.co.calroza.sk.main;

/**
 * Runnable that runs showContentAnimatedIfHidden on the activity captured when it was built.
 */
public final class ShowContentAnimatedRunnable implements Runnable {
    public final MainV2Activity activity;

    public ShowContentAnimatedRunnable(MainV2Activity mainV2Activity) {
        this.activity = mainV2Activity;
    }

    @Override
    public final void run() {
        MainV2Activity.showContentAnimatedIfHidden(this.activity);
    }
}
