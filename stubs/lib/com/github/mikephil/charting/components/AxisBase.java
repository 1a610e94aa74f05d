package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the
 * members the app calls. An axis: its range, labels and lines.
 */
public abstract class AxisBase extends ComponentBase {
    private float granularity = 1f;
    private boolean centerAxisLabels;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private int gridColor = Color.GRAY;
    private ValueFormatter valueFormatter = new ValueFormatter();
    private float axisMinimum;
    private float axisMaximum;
    private int labelCount = 6;
    private boolean forceLabels;

    public void setGranularity(float granularity) { this.granularity = granularity; }
    public float getGranularity() { return granularity; }
    public void setCenterAxisLabels(boolean enabled) { this.centerAxisLabels = enabled; }
    public boolean isCenterAxisLabelsEnabled() { return centerAxisLabels; }
    public void setDrawAxisLine(boolean enabled) { this.drawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public void setDrawGridLines(boolean enabled) { this.drawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setGridColor(int color) { this.gridColor = color; }
    public int getGridColor() { return gridColor; }
    public void setValueFormatter(ValueFormatter formatter) { this.valueFormatter = formatter == null ? new ValueFormatter() : formatter; }
    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setAxisMinimum(float min) { this.axisMinimum = min; }
    public float getAxisMinimum() { return axisMinimum; }
    public void setAxisMaximum(float max) { this.axisMaximum = max; }
    public float getAxisMaximum() { return axisMaximum; }

    public void setLabelCount(int count, boolean force) {
        this.labelCount = count;
        this.forceLabels = force;
    }

    public int getLabelCount() { return labelCount; }
    public boolean isForceLabelsEnabled() { return forceLabels; }
}
