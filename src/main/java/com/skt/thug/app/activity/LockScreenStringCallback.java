/*
 * NoticeCallback that passes the loaded content and contentId, with the captured activity, to
 * LockScreenActivity.markNoticeAvailable.
 */
package com.skt.thug.app.activity;

public final class LockScreenStringCallback implements LockScreenActivity.NoticeCallback {

    public final LockScreenActivity activity;

    public LockScreenStringCallback(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoticeLoaded(String content, String contentId) {
        LockScreenActivity.markNoticeAvailable(activity, content, contentId);
    }
}
