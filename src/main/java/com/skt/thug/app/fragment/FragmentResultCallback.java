package com.skt.thug.app.fragment;

/**
 * Routes a daily request failure to AppUsageFragment.onDailyError with the fragment.
 */
public final class FragmentResultCallback implements g2.p_2.a_2 {
    public final AppUsageFragment fragment;

    public FragmentResultCallback(AppUsageFragment appUsageFragment) {
        this.fragment = appUsageFragment;
    }

    @Override
    public final void a(g2.u_2 apiError) {
        AppUsageFragment.onDailyError(this.fragment, apiError);
    }
}
