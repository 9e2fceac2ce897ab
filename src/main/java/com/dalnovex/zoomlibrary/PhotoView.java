/*
 * Three matrices drive drawing: baseMatrix fits the image, zoomMatrix holds the user's zoom and
 * pan on top of it, and drawMatrix is their product, set as the image matrix. Gestures change
 * zoomMatrix, then applyMatrix rebuilds drawMatrix and shifts both to keep the image centred or
 * edge to edge. baseMatrix is rebuilt when the image or view size changes.
 */
package com.dalnovex.zoomlibrary;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.dalnovex.zoomlibrary.listener.OnViewTapListener;

/**
 * ImageView that fits its image in the view and lets the user zoom it (pinch, or double tap to
 * switch between fitted and 2x) and pan it while zoomed. Single taps go to the OnViewTapListener.
 */
public class PhotoView extends ImageView {

    /**
     * Upper bound of the zoom scale, measured against the fitted size; the 2x of a double tap
     * stays below it.
     */
    private static final float MAX_SCALE = 3f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnViewTapListener viewTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        GestureListener listener = new GestureListener();
        gestureDetector = new GestureDetector(context, listener);
        gestureDetector.setOnDoubleTapListener(listener);
        scaleDetector = new ScaleGestureDetector(context, listener);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    /**
     * Reads only the x scale of zoomMatrix, so 1 means fitted; x and y stay equal because every
     * postScale here uses one factor for both.
     */
    private float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor may set an image before these fields exist.
        if (zoomMatrix != null) {
            // A new image starts fitted rather than at the previous image's zoom.
            zoomMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    /** Fits the image in the view, centred. */
    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        // With no image, no size yet, or no intrinsic size (a colour drawable reports -1), there
        // is nothing to fit; onSizeChanged or the next image retries.
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null) {
            // Keeps the image from leaving gaps at the sides while it is larger than the view.
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(zoomMatrix);
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            // Example, view 1000 wide: an image 800 wide at left 50 gets dx = 100 - 50 = 50 and is
            // centred; one 2000 wide at left 100 gets max(-1100, -100) = -100, so its left edge
            // meets the view's.
            float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2 - rect.left
                    : Math.max(getWidth() - rect.right, Math.min(0, -rect.left));
            float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2 - rect.top
                    : Math.max(getHeight() - rect.bottom, Math.min(0, -rect.top));
            // The shift is folded into zoomMatrix too, so the next gesture starts from the
            // corrected place.
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, a parent pager must not take the drag away.
        getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
        return true;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener
            implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (viewTapListener != null) {
                viewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Example: at scale 1.5 the target is 1 and the factor 0.667; at scale 1 the factor is
            // 2, scaled about the tap point.
            float target = getScale() > 1f ? 1f : 2f;
            float factor = target / getScale();
            zoomMatrix.postScale(factor, factor, e.getX(), e.getY());
            applyMatrix();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (getScale() > 1f) {
                // The distances are the last position minus the current one, so negating them
                // moves the image with the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
            }
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            float scale = getScale() * factor;
            // Clamps to 1..MAX_SCALE: at 2.5 with factor 1.5 the product 3.75 is too big, so the
            // factor becomes 3 / 2.5 = 1.2; at 1.2 with factor 0.5 it becomes 1 / 1.2 ≈ 0.83.
            factor = scale < 1f ? 1f / getScale() : scale > MAX_SCALE ? MAX_SCALE / getScale() : factor;
            zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            applyMatrix();
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }
}
