package kr.co.calroza.sk.main;

/**
 * Runnable that calls clearExitPending for the captured activity when it runs.
 */
public final class MainTaskFour implements Runnable {
    public final MainV2Activity activity;

    public MainTaskFour(MainV2Activity mainV2Activity) {
        this.activity = mainV2Activity;
    }

    @Override
    public final void run() {
        ExitConfirmBackCallback.clearExitPending(this.activity);
    }
}
