package com.priralio.usimsvcm.cache.manager.thumnailmanager;

import android.content.Context;

/**
 * 앱 전체가 쓰는 썸네일 다운로더. 캐시는 앱 캐시 폴더의 thumbnails 에 둔다.
 */
public class ImageDownloader extends ImageFetcher {
	private static final String DISK_CACHE_DIR = "thumbnails";

	private static ImageDownloader instance;

	private ImageDownloader(Context context) {
		super(context);
		setImageCache(new ImageCache.ImageCacheParams(context, DISK_CACHE_DIR));
	}

	/**
	 * 인스턴스를 돌려준다. closeCache 로 캐시가 닫힌 뒤라면 같은 설정으로 다시 연다.
	 */
	public static synchronized ImageDownloader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageDownloader(context.getApplicationContext());
		} else if (instance.getImageCache() == null) {
			instance.setImageCache(instance.mImageCacheParams);
		}
		return instance;
	}
}
