package com.skt.thug.app.activity;

public final class LockScreenStringPairCallback implements LockScreenActivity.NoticeCallback {

    public final LockScreenActivity activity;

    public LockScreenStringPairCallback(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoticeLoaded(String tabKey, String title) {
        // Same interface as LockScreenStringCallback, but routes the pair to onNoticeSelected
        // instead.
        LockScreenActivity.onNoticeSelected(activity, tabKey, title);
    }
}
