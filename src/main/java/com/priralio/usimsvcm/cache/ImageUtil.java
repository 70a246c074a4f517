package com.priralio.usimsvcm.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * 썸네일 전처리 (둥근 모서리, 마스크)
 */
public class ImageUtil {

	/**
	 * 원본을 width x height 에 가운데 맞춰 채우고(넘치는 쪽은 잘림) 모서리를 roundPx 로 둥글린 새 비트맵.
	 * strokePx 가 0 보다 크면 strokeColor 테두리를 그린다. width 나 height 가 0 이하면 원본 크기를 쓴다.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int roundPx, int strokePx, int strokeColor,
			int width, int height) {
		int w = width > 0 ? width : bitmap.getWidth();
		int h = height > 0 ? height : bitmap.getHeight();
		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		float scale = Math.max((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		matrix.postTranslate((w - bitmap.getWidth() * scale) / 2f, (h - bitmap.getHeight() * scale) / 2f);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(matrix);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		paint.setShader(shader);
		RectF rect = new RectF(0, 0, w, h);
		canvas.drawRoundRect(rect, roundPx, roundPx, paint);

		if (strokePx > 0) {
			Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
			stroke.setStyle(Paint.Style.STROKE);
			stroke.setStrokeWidth(strokePx);
			stroke.setColor(strokeColor);
			rect.inset(strokePx / 2f, strokePx / 2f);
			canvas.drawRoundRect(rect, roundPx, roundPx, stroke);
		}
		return output;
	}

	/**
	 * 원본을 마스크 크기로 늘리고 마스크의 불투명한 부분만 남긴 새 비트맵.
	 */
	public static Bitmap getScaleOriginAndMaskBitmap(Bitmap origin, Bitmap mask) {
		Bitmap output = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(Bitmap.createScaledBitmap(origin, mask.getWidth(), mask.getHeight(), true), 0, 0, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawBitmap(mask, 0, 0, paint);
		return output;
	}
}
