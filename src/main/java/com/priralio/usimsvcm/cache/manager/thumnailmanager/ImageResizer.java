package com.priralio.usimsvcm.cache.manager.thumnailmanager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.priralio.usimsvcm.util.ByteUtil;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 이미지를 표시할 크기. 디코드 시 이 크기보다 작아지지 않는 범위에서 축소하며, 캐시 key 에도 들어간다.
 * 0 은 크기 제한이 없음을 뜻한다.
 */
public class ImageResizer {
	int mImageWidth;
	int mImageHeight;

	public ImageResizer() {
		this(0, 0);
	}

	public ImageResizer(int width, int height) {
		mImageWidth = width;
		mImageHeight = height;
	}

	/**
	 * 이미지를 이 크기 이상이 유지되는 가장 큰 2의 거듭제곱 배율로 줄여 디코드한다. 디코드할 수 없으면 null.
	 */
	Bitmap decodeByteArray(byte[] data) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	/**
	 * 파일을 읽어 decodeByteArray 와 같이 디코드한다. 읽을 수 없으면 null.
	 */
	Bitmap decodeFile(String path) {
		FileInputStream in = null;
		try {
			in = new FileInputStream(path);
			byte[] data = ByteUtil.convertInputStreamToByteArray(in);
			return data != null ? decodeByteArray(data) : null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 예: 400x300 원본, 100x100 크기면 2배씩 줄여도 100 이상인 4. 크기가 0 이면 1 (원본 크기).
	 */
	private int calculateInSampleSize(int width, int height) {
		int sampleSize = 1;
		if (mImageWidth > 0 && mImageHeight > 0) {
			while (width / (sampleSize * 2) >= mImageWidth && height / (sampleSize * 2) >= mImageHeight) {
				sampleSize *= 2;
			}
		}
		return sampleSize;
	}
}
