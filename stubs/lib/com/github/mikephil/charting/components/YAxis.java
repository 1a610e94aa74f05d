package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the
 * members the app calls. A vertical axis.
 */
public class YAxis extends AxisBase {
    private float spaceTop = 10f;

    public void setSpaceTop(float percent) { this.spaceTop = percent; }
    public float getSpaceTop() { return spaceTop; }
}
