package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for com.aigestudio.wheelpicker.WheelPicker (AigeStudio's WheelPicker, not served by
 * Maven Central): a vertical wheel of text items. It draws the selected item in the middle with
 * its neighbours above and below, a vertical drag moves the selection one item per item height,
 * and the listener hears the item the wheel stops on. Only the members the app calls.
 */
public class WheelPicker extends View {

    /** Told the item the wheel stopped on. */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List data = new ArrayList();
    private int selectedPosition;
    private OnItemSelectedListener listener;
    private float downY;
    private int downPosition;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics()));
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        selectedPosition = Math.max(0, Math.min(selectedPosition, this.data.size() - 1));
        requestLayout();
        invalidate();
    }

    public List getData() {
        return data;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Moves the wheel to the position without telling the listener. */
    public void setSelectedItemPosition(int position) {
        selectedPosition = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public int getCurrentItemPosition() {
        return selectedPosition;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    private float itemHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object item : data) {
            widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        }
        int width = (int) (widest + paint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight() * 3) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int offset = -1; offset <= 1; offset++) {
            int position = selectedPosition + offset;
            if (position < 0 || position >= data.size()) continue;
            paint.setAlpha(offset == 0 ? 255 : 96);
            canvas.drawText(String.valueOf(data.get(position)), getWidth() / 2f, centerY + offset * itemHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = selectedPosition;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up shows later items, one per item height.
                int moved = Math.round((downY - event.getY()) / itemHeight());
                setSelectedItemPosition(downPosition + moved);
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null) listener.onItemSelected(this, data.get(selectedPosition), selectedPosition);
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
