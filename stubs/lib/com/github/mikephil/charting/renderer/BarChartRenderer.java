package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the
 * members the app calls. Draws each entry as a plain bar, scaled to the x axis range and the left axis range.
 */
public class BarChartRenderer {
    protected final BarChart chart;
    protected final ChartAnimator animator;
    protected final ViewPortHandler viewPortHandler;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.chart = chart;
        this.animator = animator;
        this.viewPortHandler = viewPortHandler;
    }

    public void drawData(Canvas canvas) {
        BarData data = chart.getBarData();
        if (data == null) return;
        RectF area = viewPortHandler.getContentRect();
        float xMin = chart.getXAxis().getAxisMinimum(), xMax = chart.getXAxis().getAxisMaximum();
        float yMin = chart.getAxisLeft().getAxisMinimum(), yMax = chart.getAxisLeft().getAxisMaximum();
        if (xMax <= xMin || yMax <= yMin || area.width() <= 0f) return;
        float xScale = area.width() / (xMax - xMin), yScale = area.height() / (yMax - yMin);
        for (BarDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            for (BarEntry entry : set.getValues()) {
                float left = area.left + (entry.getX() - data.getBarWidth() / 2f - xMin) * xScale;
                float right = left + data.getBarWidth() * xScale;
                float top = area.bottom - (entry.getY() * animator.getPhaseY() - yMin) * yScale;
                drawBar(canvas, new RectF(left, top, right, area.bottom));
            }
        }
    }

    protected void drawBar(Canvas canvas, RectF bar) {
        canvas.drawRect(bar, paint);
    }
}
