package com.github.mikephil.charting.animation;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the
 * members the app calls. The charts here are not animated: bars are drawn at full height.
 */
public class ChartAnimator {
    public float getPhaseY() { return 1f; }
    public float getPhaseX() { return 1f; }
}
