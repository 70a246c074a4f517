package com.priralio.usimsvcm.cache.manager.thumnailmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.priralio.usimsvcm.ui.custom.cache.RecyclingBitmapDrawable;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 메모리 캐시(BitmapMemoryCache)와 디스크 캐시(DiskLruCache)를 묶는다. key 는 ImageWorker.buildCacheKey 의
 * 값이며, 디스크에는 그 MD5 16진수를 파일 key 로 쓴다. 디스크에는 전처리까지 끝난 비트맵을 압축해 둔다.
 */
public class ImageCache {
	private static final int APP_VERSION = 1;
	private static final int DISK_CACHE_INDEX = 0;

	private final ImageCacheParams cacheParams;
	private final BitmapMemoryCache memoryCache;
	private DiskLruCache diskCache;
	/**
	 * Guards diskCache. Until initDiskCache has run on the image thread, disk reads miss and
	 * writes are skipped; nothing waits for it, as a wait on that same thread could never end.
	 */
	private final Object diskCacheLock = new Object();

	public ImageCache(ImageCacheParams cacheParams) {
		this.cacheParams = cacheParams;
		memoryCache = new BitmapMemoryCache(this, cacheParams.memCacheSize);
	}

	/**
	 * 디스크 캐시를 연다. 이미지 작업 스레드에서 실행된다. 열 수 없으면 디스크 캐시 없이 동작한다.
	 */
	public void initDiskCache() {
		synchronized (diskCacheLock) {
			if (diskCache == null || diskCache.isClosed()) {
				try {
					diskCache = DiskLruCache.open(cacheParams.diskCacheDir, APP_VERSION, 1,
							cacheParams.diskCacheSize);
				} catch (IOException e) {
					diskCache = null;
					e.printStackTrace();
				}
			}
		}
	}

	public void addBitmapToCache(String key, BitmapDrawable drawable) {
		if (key == null || drawable == null) {
			return;
		}
		if (drawable instanceof RecyclingBitmapDrawable) {
			((RecyclingBitmapDrawable) drawable).setIsCached(true);
		}
		memoryCache.put(key, drawable);

		synchronized (diskCacheLock) {
			if (diskCache == null || diskCache.isClosed()) {
				return;
			}
			String diskKey = hashKeyForDisk(key);
			try {
				if (diskCache.get(diskKey, DISK_CACHE_INDEX) == null) {
					DiskLruCache.Editor editor = diskCache.edit(diskKey);
					if (editor != null) {
						Bitmap bitmap = drawable.getBitmap();
						OutputStream out = null;
						try {
							out = editor.newOutputStream(DISK_CACHE_INDEX);
							// Transparent results (rounded or masked) keep their alpha as PNG.
							bitmap.compress(bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
									cacheParams.compressQuality, out);
							out.close();
							out = null;
						} catch (IOException e) {
							if (out != null) {
								try {
									out.close();
								} catch (IOException ignored) {
								}
							}
							editor.abort();
							throw e;
						}
						editor.commit();
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public BitmapDrawable getBitmapFromMemCache(String key) {
		return memoryCache.get(key);
	}

	/**
	 * 디스크 캐시의 비트맵을 resizer 크기에 맞춰 디코드한다. 없으면 null.
	 */
	public Bitmap getBitmapFromDiskCache(String key, ImageResizer resizer) {
		String path = getDiskCachedFilePath(key);
		if (path == null) {
			return null;
		}
		return (resizer != null ? resizer : new ImageResizer()).decodeFile(path);
	}

	/**
	 * key 의 디스크 캐시 파일 경로. 캐시에 없으면 null.
	 */
	public String getDiskCachedFilePath(String key) {
		synchronized (diskCacheLock) {
			if (diskCache == null || diskCache.isClosed()) {
				return null;
			}
			try {
				File file = diskCache.get(hashKeyForDisk(key), DISK_CACHE_INDEX);
				return file != null ? file.getAbsolutePath() : null;
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	/**
	 * 메모리 캐시를 비우고 디스크 캐시를 지운 뒤 빈 디스크 캐시를 다시 연다.
	 */
	public void clearCache() {
		memoryCache.evictAll();
		synchronized (diskCacheLock) {
			if (diskCache != null && !diskCache.isClosed()) {
				try {
					diskCache.delete();
				} catch (IOException e) {
					e.printStackTrace();
				}
				diskCache = null;
			}
		}
		initDiskCache();
	}

	public void flush() {
		synchronized (diskCacheLock) {
			if (diskCache != null && !diskCache.isClosed()) {
				try {
					diskCache.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void close() {
		synchronized (diskCacheLock) {
			if (diskCache != null && !diskCache.isClosed()) {
				try {
					diskCache.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				diskCache = null;
			}
		}
	}

	/**
	 * 비트맵이 차지하는 바이트 수
	 */
	public static int getBitmapSize(BitmapDrawable value) {
		Bitmap bitmap = value.getBitmap();
		return bitmap != null ? bitmap.getAllocationByteCount() : 0;
	}

	private static String hashKeyForDisk(String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes());
			StringBuilder builder = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				builder.append(String.format("%02x", b & 0xFF));
			}
			return builder.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform has MD5; this fallback keeps the key a valid file name anyway.
			return String.valueOf(key.hashCode() & 0x7fffffff);
		}
	}

	/**
	 * ImageCache 설정: 메모리 캐시 크기(KB), 디스크 캐시 폴더와 크기, 디스크에 저장할 압축 품질.
	 */
	public static class ImageCacheParams {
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
		public ImageCacheParams(Context context, String uniqueName) {
			diskCacheDir = new File(context.getCacheDir(), uniqueName);
			// An eighth of the heap the VM allows the app, in kilobytes like BitmapMemoryCache.sizeOf.
			memCacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		}
	}
}
