package com.skt.thug.app.fragment;

/**
 * Routes a category request failure to AppUsageFragment.onCategoryError with the fragment.
 */
public final class FragmentErrorCallback implements g2.p_2.a_2 {
    public final AppUsageFragment fragment;

    public FragmentErrorCallback(AppUsageFragment appUsageFragment) {
        this.fragment = appUsageFragment;
    }

    @Override
    public final void a(g2.u_2 apiError) {
        AppUsageFragment.onCategoryError(this.fragment, apiError);
    }
}
