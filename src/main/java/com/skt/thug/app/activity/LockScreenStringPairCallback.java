package com.skt.thug.app.activity;

public final class LockScreenStringPairCallback implements LockScreenActivity.NoticeCallback {

    public final LockScreenActivity activity;

    public LockScreenStringPairCallback(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoticeLoaded(String content, String contentId) {
        // Same interface as LockScreenStringCallback, but routes the pair to openNotice
        // instead.
        LockScreenActivity.openNotice(activity, content, contentId);
    }
}
