package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the
 * members the app calls. The chart's description text (the app only switches it off).
 */
public class Description extends ComponentBase {
}
