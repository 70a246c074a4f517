package com.priralio.usimsvcm.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.priralio.usimsvcm.R;

/**
 * Card image with rounded corners and a frame. A bitmap given through setBitmap is drawn stretched
 * over the view, clipped to corners of roundSize, with a frameStrokeWidth line of frameStrokeColor.
 * strokeType 0 lays the frame over the image edge; 1 insets the image inside the frame. A card
 * that can no longer be used is shown dimmed (setSettingAlpha).
 */
public class CustomImageView extends ImageView {

    private static final int DIMMED_ALPHA = 102;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Matrix shaderMatrix = new Matrix();

    private Bitmap bitmap;
    private float strokeWidth;
    private float roundSize;
    private int strokeType;

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomImageView);
        strokeWidth = a.getDimension(R.styleable.CustomImageView_frameStrokeWidth, 0);
        strokePaint.setColor(a.getColor(R.styleable.CustomImageView_frameStrokeColor, 0));
        roundSize = a.getDimension(R.styleable.CustomImageView_roundSize, 0);
        strokeType = a.getInt(R.styleable.CustomImageView_strokeType, 0);
        a.recycle();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        bitmapPaint.setShader(bitmap == null ? null
                : new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        setImageBitmap(bitmap);
    }

    /** Dims the image while true. */
    public void setSettingAlpha(boolean dimmed) {
        int alpha = dimmed ? DIMMED_ALPHA : 255;
        bitmapPaint.setAlpha(alpha);
        setImageAlpha(alpha);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getDrawable() == null) {
            super.onDraw(canvas);
            return;
        }
        float half = strokeWidth / 2;
        float inset = strokeType == 1 ? strokeWidth : 0;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        shaderMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect,
                Matrix.ScaleToFit.FILL);
        bitmapPaint.getShader().setLocalMatrix(shaderMatrix);
        canvas.drawRoundRect(rect, roundSize, roundSize, bitmapPaint);
        if (strokeWidth > 0) {
            rect.set(half, half, getWidth() - half, getHeight() - half);
            canvas.drawRoundRect(rect, roundSize, roundSize, strokePaint);
        }
    }
}
