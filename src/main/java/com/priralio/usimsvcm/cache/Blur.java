package com.priralio.usimsvcm.cache;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 이미지 흐림 효과
 */
public class Blur {

	/**
	 * 원본을 두고 흐리게 한 새 비트맵을 만든다. 가로, 세로로 반지름 radius 의 상자 평균을 두 번씩 적용해
	 * 가우시안에 가까운 흐림을 낸다. radius 가 1 보다 작으면 원본의 복사본을 돌려준다.
	 *
	 * @param context 호출부 호환용 (사용하지 않음)
	 */
	public static Bitmap fastblur(Context context, Bitmap source, int radius) {
		Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
		if (radius < 1) {
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		int[] buffer = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int pass = 0; pass < 2; pass++) {
			boxBlur(pixels, buffer, h, w, radius, 1, w);
			boxBlur(buffer, pixels, w, h, radius, w, 1);
		}
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * lines 개의 줄 각각에서 길이 length 를 따라 상자 평균을 낸다. step 은 한 줄 안에서 다음 화소까지,
	 * lineStep 은 다음 줄까지의 거리. 가장자리는 끝 화소를 반복한다.
	 */
	private static void boxBlur(int[] in, int[] out, int lines, int length, int radius, int step, int lineStep) {
		int window = radius * 2 + 1;
		for (int line = 0; line < lines; line++) {
			int base = line * lineStep;
			int a = 0, r = 0, g = 0, b = 0;
			for (int i = -radius; i <= radius; i++) {
				int p = in[base + clamp(i, length) * step];
				a += p >>> 24;
				r += (p >> 16) & 0xFF;
				g += (p >> 8) & 0xFF;
				b += p & 0xFF;
			}
			for (int i = 0; i < length; i++) {
				out[base + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
				int add = in[base + clamp(i + radius + 1, length) * step];
				int remove = in[base + clamp(i - radius, length) * step];
				a += (add >>> 24) - (remove >>> 24);
				r += ((add >> 16) & 0xFF) - ((remove >> 16) & 0xFF);
				g += ((add >> 8) & 0xFF) - ((remove >> 8) & 0xFF);
				b += (add & 0xFF) - (remove & 0xFF);
			}
		}
	}

	private static int clamp(int i, int length) {
		return i < 0 ? 0 : (i >= length ? length - 1 : i);
	}
}
