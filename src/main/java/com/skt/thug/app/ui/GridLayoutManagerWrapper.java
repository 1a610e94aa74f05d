/*
 * Layout manager for RecyclerView grids that behaves like GridLayoutManager, except that it always
 * reports predictive item animations as unsupported.
 */
package com.skt.thug.app.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridLayoutManagerWrapper extends GridLayoutManager {

    /**
     * 그리드 레이아웃 생성자
     *
     * @param context   컨텍스트
     * @param spanCount 스판 카운트
     */
    public GridLayoutManagerWrapper(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Returning false means RecyclerView runs no predictive pre-layout pass, so item changes
     * animate without it.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

}
