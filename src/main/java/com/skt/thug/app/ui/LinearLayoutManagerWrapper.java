/*
 * Layout manager for RecyclerView lists that behaves like LinearLayoutManager, except that it
 * always reports predictive item animations as unsupported. Both constructors pass their arguments
 * straight to the parent unchanged.
 */
package com.skt.thug.app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class LinearLayoutManagerWrapper extends LinearLayoutManager {

    /**
     * 컨텍스트와 방향(라인 설정)을 이용한 생성
     *
     * @param context       컨텍스트
     * @param orientation   라인 설정
     * @param reverseLayout 순서 반대 여부
     */
    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * RecyclerView uses this four-argument signature when it creates a layout manager named in XML
     * attributes.
     */
    public LinearLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * False turns off predictive animations, so RecyclerView skips their pre-layout pass.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

}
