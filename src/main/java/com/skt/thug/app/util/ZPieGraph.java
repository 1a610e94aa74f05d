package com.skt.thug.app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.util.ShapeOverlay;

/**
 * Donut chart: a ring split into one arc per added {@link ShapeOverlay}, in the order added,
 * starting at the top and going clockwise. Each arc's sweep is its overlay's stroke width (its
 * weight) over the sum of all weights; overlays with no positive weight draw nothing.
 */
public class ZPieGraph extends View {

    /** Thickness of the ring as a share of the view's smaller side. */
    private static final float RING_RATIO = 0.18f;

    private final List<ShapeOverlay> overlays = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public ZPieGraph(Context context) {
        this(context, null);
    }

    public ZPieGraph(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZPieGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
    }

    /** Removes all slices. The caller redraws with invalidate()/postInvalidate(). */
    public void clear() {
        synchronized (overlays) {
            overlays.clear();
        }
    }

    /** Appends one slice. The caller redraws with invalidate()/postInvalidate(). */
    public void addOverlay(ShapeOverlay overlay) {
        if (overlay == null) return;
        synchronized (overlays) {
            overlays.add(overlay);
        }
    }

    /** The slices in drawing order (a copy). */
    public List<ShapeOverlay> getOverlays() {
        synchronized (overlays) {
            return new ArrayList<>(overlays);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<ShapeOverlay> slices = getOverlays();
        float total = 0f;
        for (ShapeOverlay slice : slices) {
            if (slice.getStrokeWidth() > 0f) total += slice.getStrokeWidth();
        }
        if (total <= 0f) return;

        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0f) return;
        float ring = size * RING_RATIO;
        float left = getPaddingLeft() + (width - size) / 2f + ring / 2f;
        float top = getPaddingTop() + (height - size) / 2f + ring / 2f;
        bounds.set(left, top, left + size - ring, top + size - ring);
        paint.setStrokeWidth(ring);

        float start = -90f;
        for (ShapeOverlay slice : slices) {
            if (slice.getStrokeWidth() <= 0f) continue;
            float sweep = 360f * slice.getStrokeWidth() / total;
            paint.setColor(slice.getColor());
            canvas.drawArc(bounds, start, sweep, false, paint);
            start += sweep;
        }
    }
}
