package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the
 * members the app calls. A bar chart view: holds its data and axes and draws the bars through its renderer.
 */
public class BarChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ChartAnimator animator = new ChartAnimator();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private BarChartRenderer renderer = new BarChartRenderer(this, animator, viewPortHandler);
    private BarData data;
    private boolean touchEnabled = true;
    private boolean drawBarShadow;
    private boolean drawGridBackground;
    private String noDataText = "No chart data available.";

    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public ChartAnimator getAnimator() { return animator; }
    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }
    public void setRenderer(BarChartRenderer renderer) { this.renderer = renderer; }
    public BarChartRenderer getRenderer() { return renderer; }
    public void setTouchEnabled(boolean enabled) { this.touchEnabled = enabled; }
    public boolean isTouchEnabled() { return touchEnabled; }
    public void setDrawBarShadow(boolean enabled) { this.drawBarShadow = enabled; }
    public void setDrawGridBackground(boolean enabled) { this.drawGridBackground = enabled; }
    public void setNoDataText(String text) { this.noDataText = text; }
    public String getNoDataText() { return noDataText; }

    public void setData(BarData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public BarData getData() { return data; }
    public BarData getBarData() { return data; }

    public void notifyDataSetChanged() {
        if (data != null) data.notifyDataChanged();
    }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (data != null) data.groupBars(fromX, groupSpace, barSpace);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        renderer.drawData(canvas);
    }
}
