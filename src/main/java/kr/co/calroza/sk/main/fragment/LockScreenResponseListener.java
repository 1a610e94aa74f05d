package kr.co.calroza.sk.main.fragment;

import g2.p_2;

import org.json.JSONObject;

/**
 * The index is fixed at construction and passed along with each response to onLockScreenResponse.
 */
public final class LockScreenResponseListener implements p_2.b_2 {
    public final MainSelfFragment fragment;
    public final int index;

    public LockScreenResponseListener(MainSelfFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void b(Object value) {
        MainSelfFragment.onLockScreenResponse(fragment, index, (JSONObject) value);
    }
}
