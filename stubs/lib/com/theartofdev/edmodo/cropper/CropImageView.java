package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for com.theartofdev.edmodo.cropper.CropImageView (android-image-cropper, which no
 * registry reachable here serves): the Guidelines the app names, and the view CropImageActivity
 * shows. It draws the picture fitted to the view with the crop window over it (the largest window
 * of the asked shape, centred; a drag moves it), and gives the picture inside the window.
 */
public class CropImageView extends View {

    /** When the window's rule-of-thirds lines are drawn. */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final Matrix matrix = new Matrix();
    private final RectF window = new RectF();
    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private int aspectX;
    private int aspectY;
    private boolean touching;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
        dimPaint.setColor(0x99000000);
        setBackgroundColor(Color.BLACK);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetWindow();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /** Fixes the window to aspectX:aspectY; a value of 0 or less leaves the whole picture. */
    public void setAspectRatio(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        resetWindow();
    }

    /** Turns the picture by the given degrees (a multiple of 90) and centres the window again. */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
        resetWindow();
    }

    /**
     * The part of the picture inside the window, scaled down (keeping its shape) to fit inside
     * reqWidth x reqHeight when it is larger; 0 leaves that side free. Null without a picture.
     */
    public Bitmap getCroppedImage(int reqWidth, int reqHeight) {
        if (bitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.round(window.left));
        int top = Math.max(0, Math.round(window.top));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(window.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(window.height())));
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        float scale = 1f;
        if (reqWidth > 0 && width > reqWidth) {
            scale = Math.min(scale, reqWidth / (float) width);
        }
        if (reqHeight > 0 && height > reqHeight) {
            scale = Math.min(scale, reqHeight / (float) height);
        }
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
        }
        return cropped;
    }

    /** The largest window of the asked shape inside the picture, centred (picture pixels). */
    private void resetWindow() {
        if (bitmap == null) {
            window.setEmpty();
            invalidate();
            return;
        }
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            float ratio = aspectX / (float) aspectY;
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        float left = (bitmap.getWidth() - w) / 2f;
        float top = (bitmap.getHeight() - h) / 2f;
        window.set(left, top, left + w, top + h);
        invalidate();
    }

    /** Picture to view: fitted inside the view and centred. Returns the scale. */
    private float updateMatrix() {
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                (getHeight() - bitmap.getHeight() * scale) / 2f);
        return scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        updateMatrix();
        canvas.drawBitmap(bitmap, matrix, null);
        RectF frame = new RectF();
        matrix.mapRect(frame, window);
        canvas.drawRect(0, 0, getWidth(), frame.top, dimPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, dimPaint);
        canvas.drawRect(frame, framePaint);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touching)) {
            for (int i = 1; i < 3; i++) {
                float x = frame.left + frame.width() * i / 3f;
                float y = frame.top + frame.height() * i / 3f;
                canvas.drawLine(x, frame.top, x, frame.bottom, framePaint);
                canvas.drawLine(frame.left, y, frame.right, y, framePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_MOVE: {
                float scale = updateMatrix();
                float dx = (event.getX() - lastX) / scale;
                float dy = (event.getY() - lastY) / scale;
                dx = Math.max(-window.left, Math.min(bitmap.getWidth() - window.right, dx));
                dy = Math.max(-window.top, Math.min(bitmap.getHeight() - window.bottom, dy));
                window.offset(dx, dy);
                break;
            }
            default:
                touching = false;
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return true;
    }
}
