package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the
 * members the app calls. The bar series of a chart, their bar width, and the grouping of one bar per series
 * side by side.
 */
public class BarData {
    private final List<BarDataSet> dataSets;
    private float barWidth = 0.85f;
    private boolean drawValues = true;
    private float yMax;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
        notifyDataChanged();
    }

    public void setDrawValues(boolean enabled) { this.drawValues = enabled; }
    public boolean isDrawValuesEnabled() { return drawValues; }
    public int getDataSetCount() { return dataSets.size(); }
    public BarDataSet getDataSetByIndex(int index) { return dataSets.get(index); }
    public List<BarDataSet> getDataSets() { return dataSets; }
    public void setBarWidth(float width) { this.barWidth = width; }
    public float getBarWidth() { return barWidth; }
    public float getYMax() { return yMax; }

    /** Recomputes what depends on the values (the largest value). */
    public void notifyDataChanged() {
        yMax = 0f;
        for (BarDataSet set : dataSets) yMax = Math.max(yMax, set.getYMax());
    }

    /** Width of one group: one bar and one bar space per series, plus the group space. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return dataSets.size() * (barWidth + barSpace) + groupSpace;
    }

    /**
     * Places entry i of every series in group i, starting at fromX: half the group space, then per
     * series half a bar space, the bar (its x is the bar's centre) and the other half.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int maxEntries = 0;
        for (BarDataSet set : dataSets) maxEntries = Math.max(maxEntries, set.getEntryCount());
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        for (int i = 0; i < maxEntries; i++) {
            float x = fromX + i * groupWidth + groupSpace / 2f;
            for (BarDataSet set : dataSets) {
                x += barSpace / 2f + barWidth / 2f;
                if (i < set.getEntryCount()) set.getEntryForIndex(i).setX(x);
                x += barWidth / 2f + barSpace / 2f;
            }
        }
        notifyDataChanged();
    }
}
