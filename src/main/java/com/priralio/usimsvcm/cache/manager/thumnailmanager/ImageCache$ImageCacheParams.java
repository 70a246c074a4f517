package com.priralio.usimsvcm.cache.manager.thumnailmanager;

import android.content.Context;

import java.io.File;

/**
 * ImageCache 설정: 메모리 캐시 크기(KB), 디스크 캐시 폴더와 크기, 디스크에 저장할 압축 품질.
 */
public class ImageCache$ImageCacheParams {
	private static final int DEFAULT_DISK_CACHE_SIZE = 1024 * 1024 * 10; // 10MB
	private static final int DEFAULT_COMPRESS_QUALITY = 90;

	int memCacheSize;
	File diskCacheDir;
	int diskCacheSize = DEFAULT_DISK_CACHE_SIZE;
	int compressQuality = DEFAULT_COMPRESS_QUALITY;

	/**
	 * @param context    캐시 폴더를 정할 context
	 * @param uniqueName 앱 캐시 폴더 아래의 디스크 캐시 폴더 이름
	 */
	public ImageCache$ImageCacheParams(Context context, String uniqueName) {
		diskCacheDir = new File(context.getCacheDir(), uniqueName);
		// An eighth of the heap the VM allows the app, in kilobytes like BitmapMemoryCache.sizeOf.
		memCacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
	}
}
