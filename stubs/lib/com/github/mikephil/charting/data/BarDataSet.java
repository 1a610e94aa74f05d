package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the
 * members the app calls. One series of bars in one colour.
 */
public class BarDataSet {
    private List<BarEntry> values;
    private final String label;
    private int color = Color.rgb(140, 234, 255);

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
    }

    public void setValues(List<BarEntry> values) { this.values = values == null ? new ArrayList<>() : values; }
    public List<BarEntry> getValues() { return values; }
    public int getEntryCount() { return values.size(); }
    public BarEntry getEntryForIndex(int index) { return values.get(index); }
    public String getLabel() { return label; }
    public void setColor(int color) { this.color = color; }
    public int getColor() { return color; }

    public float getYMax() {
        float max = 0f;
        for (BarEntry entry : values) max = Math.max(max, entry.getY());
        return max;
    }
}
