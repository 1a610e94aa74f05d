package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the
 * members the app calls. The area of the view the data is drawn in.
 */
public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    public void setChartDimens(float width, float height) {
        contentRect.set(0f, 0f, width, height);
    }

    public RectF getContentRect() { return contentRect; }
}
