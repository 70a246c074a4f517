package com.priralio.usimsvcm.ui.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.priralio.usimsvcm.R;

/**
 * Shows an image fitted in the view with a crop frame over it, outside of which the image is
 * dimmed. The frame keeps its aspect ratio: a drag inside moves it, a drag at a corner resizes it
 * against the opposite corner; it never leaves the image. highlightColor colours the frame,
 * showThirds adds the thirds lines and showHandles marks the corners.
 */
public class CropImageView extends View {

    private static final float MIN_SIZE = 32;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    /** Frame in image pixels. */
    private final RectF crop = new RectF();
    private int aspectX;
    private int aspectY;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean showThirds;
    private final boolean showHandles;
    private final float handleRadius;

    /** -1 no drag, 4 moving the frame, 0..3 the corner being dragged (left-top clockwise). */
    private int dragMode = -1;
    private final float[] last = new float[2];

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CropImageView);
        int highlightColor = a.getColor(R.styleable.CropImageView_highlightColor, 0xff33b5e5);
        showThirds = a.getBoolean(R.styleable.CropImageView_showThirds, false);
        showHandles = a.getBoolean(R.styleable.CropImageView_showHandles, true);
        a.recycle();
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(highlightColor);
        handlePaint.setColor(highlightColor);
        dimPaint.setColor(0x99000000);
    }

    /** Shows the image with the largest frame of the aspect (x:y, free when 0) centred on it. */
    public void setImage(Bitmap bitmap, int aspectX, int aspectY) {
        this.bitmap = bitmap;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            if (width * aspectY > height * aspectX) {
                width = height * aspectX / aspectY;
            } else {
                height = width * aspectY / aspectX;
            }
        }
        crop.set((bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2,
                (bitmap.getWidth() + width) / 2, (bitmap.getHeight() + height) / 2);
        updateMatrix();
        invalidate();
    }

    /** The frame in image pixels. */
    public Rect getCropRect() {
        Rect rect = new Rect();
        crop.round(rect);
        rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return rect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateMatrix();
    }

    private void updateMatrix() {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        RectF frame = new RectF(crop);
        matrix.mapRect(frame);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(image);
        canvas.drawRect(image.left, image.top, image.right, frame.top, dimPaint);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, dimPaint);
        canvas.drawRect(frame, framePaint);
        if (showThirds) {
            for (int i = 1; i < 3; i++) {
                float x = frame.left + frame.width() * i / 3;
                float y = frame.top + frame.height() * i / 3;
                canvas.drawLine(x, frame.top, x, frame.bottom, framePaint);
                canvas.drawLine(frame.left, y, frame.right, y, framePaint);
            }
        }
        if (showHandles) {
            float r = handleRadius / 2;
            canvas.drawCircle(frame.left, frame.top, r, handlePaint);
            canvas.drawCircle(frame.right, frame.top, r, handlePaint);
            canvas.drawCircle(frame.right, frame.bottom, r, handlePaint);
            canvas.drawCircle(frame.left, frame.bottom, r, handlePaint);
        }
    }

    private float[] corner(RectF r, int index) {
        return new float[] {index == 0 || index == 3 ? r.left : r.right, index < 2 ? r.top : r.bottom};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                RectF frame = new RectF(crop);
                matrix.mapRect(frame);
                dragMode = -1;
                for (int i = 0; i < 4; i++) {
                    float[] c = corner(frame, i);
                    if (Math.hypot(c[0] - point[0], c[1] - point[1]) <= handleRadius) {
                        dragMode = i;
                    }
                }
                if (dragMode == -1 && frame.contains(point[0], point[1])) {
                    dragMode = 4;
                }
                inverse.mapPoints(point);
                last[0] = point[0];
                last[1] = point[1];
                return dragMode != -1;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragMode == -1) {
                    return false;
                }
                inverse.mapPoints(point);
                if (dragMode == 4) {
                    moveBy(point[0] - last[0], point[1] - last[1]);
                } else {
                    resizeTo(dragMode, point[0], point[1]);
                }
                last[0] = point[0];
                last[1] = point[1];
                invalidate();
                return true;
            default:
                dragMode = -1;
                return true;
        }
    }

    private void moveBy(float dx, float dy) {
        dx = Math.max(-crop.left, Math.min(dx, bitmap.getWidth() - crop.right));
        dy = Math.max(-crop.top, Math.min(dy, bitmap.getHeight() - crop.bottom));
        crop.offset(dx, dy);
    }

    /** Moves a corner to (x, y) with the opposite corner fixed, keeping the aspect. */
    private void resizeTo(int cornerIndex, float x, float y) {
        float[] anchor = corner(crop, (cornerIndex + 2) % 4);
        boolean right = cornerIndex == 1 || cornerIndex == 2;
        boolean bottom = cornerIndex >= 2;
        float maxWidth = right ? bitmap.getWidth() - anchor[0] : anchor[0];
        float maxHeight = bottom ? bitmap.getHeight() - anchor[1] : anchor[1];
        float width = Math.max(MIN_SIZE, Math.min(Math.abs(x - anchor[0]), maxWidth));
        float height = Math.max(MIN_SIZE, Math.min(Math.abs(y - anchor[1]), maxHeight));
        if (aspectX > 0 && aspectY > 0) {
            height = width * aspectY / aspectX;
            if (height > maxHeight) {
                height = maxHeight;
                width = height * aspectX / aspectY;
            }
        }
        crop.set(right ? anchor[0] : anchor[0] - width, bottom ? anchor[1] : anchor[1] - height,
                right ? anchor[0] + width : anchor[0], bottom ? anchor[1] + height : anchor[1]);
    }
}
