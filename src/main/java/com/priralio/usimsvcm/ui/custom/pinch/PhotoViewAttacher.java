package com.priralio.usimsvcm.ui.custom.pinch;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.priralio.usimsvcm.ui.listener.IMetroOnTouchListener;

/**
 * Makes an ImageView zoomable: the image starts fitted and centred, two fingers zoom it (up to
 * MAX_SCALE), one finger pans it, a double tap zooms in or back out. A single tap is reported to
 * the listener in view coordinates; getImageAbsolutePosition turns those into image pixels.
 */
public class PhotoViewAttacher implements View.OnTouchListener, ViewTreeObserver.OnPreDrawListener {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private ImageView imageView;
    private IMetroOnTouchListener listener;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    /** View and drawable sizes the base matrix was made for. */
    private int baseViewWidth, baseViewHeight, baseImageWidth, baseImageHeight;

    public PhotoViewAttacher(ImageView imageView, IMetroOnTouchListener listener) {
        this.imageView = imageView;
        this.listener = listener;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.getViewTreeObserver().addOnPreDrawListener(this);

        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (PhotoViewAttacher.this.listener != null) {
                    PhotoViewAttacher.this.listener.onTouchPosition(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float target = getScale() < DOUBLE_TAP_SCALE ? DOUBLE_TAP_SCALE : 1f;
                scaleBy(target / getScale(), e.getX(), e.getY());
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        updateBaseMatrix();
    }

    /** Detaches from the view, which keeps its image as it is. */
    public void cleanup() {
        if (imageView != null) {
            imageView.setOnTouchListener(null);
            imageView.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        imageView = null;
        listener = null;
    }

    /** The image pixel under a point of the view. */
    public int[] getImageAbsolutePosition(float x, float y) {
        Matrix inverse = new Matrix();
        drawMatrix.invert(inverse);
        float[] point = {x, y};
        if (imageView != null) {
            point[0] -= imageView.getPaddingLeft();
            point[1] -= imageView.getPaddingTop();
        }
        inverse.mapPoints(point);
        return new int[] {(int) point[0], (int) point[1]};
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        updateBaseMatrix();
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public boolean onPreDraw() {
        updateBaseMatrix();
        return true;
    }

    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    /** Fits and centres the image whenever the view or the image changes size. */
    private void updateBaseMatrix() {
        Drawable drawable = imageView == null ? null : imageView.getDrawable();
        if (drawable == null) {
            return;
        }
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();
        if (viewWidth <= 0 || viewHeight <= 0 || imageWidth <= 0 || imageHeight <= 0
                || (viewWidth == baseViewWidth && viewHeight == baseViewHeight
                    && imageWidth == baseImageWidth && imageHeight == baseImageHeight)) {
            return;
        }
        baseViewWidth = viewWidth;
        baseViewHeight = viewHeight;
        baseImageWidth = imageWidth;
        baseImageHeight = imageHeight;
        baseMatrix.setRectToRect(new RectF(0, 0, imageWidth, imageHeight),
                new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        suppMatrix.reset();
        applyMatrix();
    }

    /** Keeps the zoomed image over the view (or centred where it is smaller) and shows it. */
    private void applyMatrix() {
        if (imageView == null || baseImageWidth == 0) {
            return;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        RectF rect = new RectF(0, 0, baseImageWidth, baseImageHeight);
        drawMatrix.mapRect(rect);
        float dx = bound(rect.left, rect.right, baseViewWidth);
        float dy = bound(rect.top, rect.bottom, baseViewHeight);
        if (dx != 0 || dy != 0) {
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        imageView.setImageMatrix(drawMatrix);
    }

    private static float bound(float start, float end, int size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
