package kr.co.calroza.sk.main.fragment;

import g2.p_2;
import g2.u_2;

/**
 * Error callback for the category request, forwarded to UsageFragment.forwardCategoryError.
 */
public final class CategoryErrorListener implements p_2.a_2 {
    public final UsageFragment fragment;

    public CategoryErrorListener(UsageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(u_2 error) {
        UsageFragment.forwardCategoryError(fragment, error);
    }
}
