package kr.co.calroza.sk.main;

/**
 * Runnable that runs hideContent on the activity captured when it was built.
 */
public final class HideContentRunnable implements Runnable {
    public final MainV2Activity activity;

    public HideContentRunnable(MainV2Activity mainV2Activity) {
        this.activity = mainV2Activity;
    }

    @Override
    public final void run() {
        MainV2Activity.hideContent(this.activity);
    }
}
