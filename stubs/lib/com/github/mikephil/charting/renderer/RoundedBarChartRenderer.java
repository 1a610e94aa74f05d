package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the
 * members the app calls. The bar renderer the app names, drawing bars with rounded corners of the given radius.
 */
public class RoundedBarChartRenderer extends BarChartRenderer {
    private float radius;

    public RoundedBarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    public void setRadius(float radius) { this.radius = radius; }
    public float getRadius() { return radius; }

    @Override
    protected void drawBar(Canvas canvas, RectF bar) {
        canvas.drawRoundRect(bar, radius, radius, paint);
    }
}
