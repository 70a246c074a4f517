package com.priralio.usimsvcm.cache.manager.thumnailmanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Base for loading images into views. It tries the memory cache first, then queues an
 * ImageLoadTask on ImageAsyncManager. Subclasses supply processBitmap.
 */
public abstract class ImageWorker {
	private static final int ACTION_CLEAR_CACHE = 0;
	private static final int ACTION_INIT_DISK_CACHE = 1;
	private static final int ACTION_FLUSH_CACHE = 2;
	private static final int ACTION_CLOSE_CACHE = 3;

	ImageCache imageCache;
	protected ImageCache.ImageCacheParams mImageCacheParams;
	boolean exitTasksEarly = false;
	Context context;
	protected Resources mResources;
	protected boolean mPauseWork = false;
	final Object pauseLock = new Object();
	private DisplayMetrics displayMetrics;

	protected ImageWorker(Context context) {
		this.context = context;
		mResources = context.getResources();
	}

	/**
	 * 원본 URL, 크기 정보, 그리고 전처리 옵션을 두고, 캐시 key를 생성한다
	 * 
	 * @param uri
	 *            원본 URL
	 * @param res
	 *            크기 정보
	 * @param option
	 *            전처리 옵션
	 * @return 캐시 key
	 */
	String buildCacheKey(Uri uri, ImageResizer res,
			PreprocessImageOption option) {
		// Key is the URI string, then width "x" height, then the option letters. E.g. URI "a" at
		// 100x200 with rounding and blur gives "a100x200RB". Radii, colors and mask ids are not in
		// the key.
		return new StringBuilder(uri.toString()).append(res.mImageWidth)
				.append("x").append(res.mImageHeight)
				.append(option != null ? option.toString() : "").toString();
	}

	/**
	 * 이미지를 할당한다
	 * 
	 * @param imageView
	 * @param drawable
	 */
	@SuppressLint("NewApi")
	void setImageDrawable(ImageView imageView, Drawable drawable) {
		imageView.setImageDrawable(drawable);
	}

	/**
	 * Returns false when the view's current task already loads an equal URI, and that task is left
	 * running. Otherwise any current task is cancelled and true is returned.
	 */
	private static boolean cancelPotentialWork(Object data, ImageView imageView) {
		final ImageLoadTask task = getAsyncLoadTask(imageView);

		if (task != null) {
			if (task.uri != null
					&& task.uri.equals(data)) {
				return false;
			}
			task.cancel();
		}

		return true;
	}

	/**
	 * 이미지뷰에 할당된 async task를 리턴한다
	 * 
	 * @param imageView
	 * @return
	 */
	static ImageLoadTask getAsyncLoadTask(ImageView imageView) {
		if (imageView != null) {
			final Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AsyncDrawable) {
				final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
				return asyncDrawable.getTask();
			}
		}

		return null;
	}
	
	public static void cancelWork(ImageView imageView) {
		final ImageLoadTask task = getAsyncLoadTask(imageView);
		if (null != task) {
			task.cancel();
		}
	}

	public void cancelAll() {
		ImageAsyncManager.getInstance().cancelAll();
	}

	/**
	 * Cache actions are queued on ImageAsyncManager like load tasks, not run on the caller's
	 * thread.
	 */
	public void clearCache() {
		ImageAsyncManager.getInstance().request(
				new CacheAsyncTask(this, ACTION_CLEAR_CACHE));
	}

	protected void clearCacheInternal() {
		if (imageCache != null) {
			imageCache.clearCache();
		}
	}

	/**
	 * Once the close runs, ImageAsyncManager is released as well (see CacheAsyncTask).
	 */
	public void closeCache() {
		ImageAsyncManager.getInstance().request(
				new CacheAsyncTask(this, ACTION_CLOSE_CACHE));
	}

	protected void closeCacheInternal() {
		if (imageCache != null) {
			imageCache.close();
			imageCache = null;
		}
	}

	public void flushCache() {
		ImageAsyncManager.getInstance().request(
				new CacheAsyncTask(this, ACTION_FLUSH_CACHE));
	}

	protected void flushCacheInternal() {
		if (imageCache != null) {
			imageCache.flush();
		}
	}

	public String getCachedFilePath(Uri uri, ImageResizer res,
			PreprocessImageOption option) {
		final ImageCache cache = imageCache;
		if (cache == null) {
			return null;
		}
		String key = buildCacheKey(uri, res, option);
		return cache.getDiskCachedFilePath(key);
	}

	protected ImageCache getImageCache() {
		return imageCache;
	}

	protected void initDiskCacheInternal() {
		if (imageCache != null) {
			imageCache.initDiskCache();
		}
	}

	public void loadImage(Uri uri, ImageView imageView, ImageResizer res) {
		loadImage(uri, imageView, res, true, -1, -1, null);
	}

	public void loadImage(Uri uri, ImageView imageView, ImageResizer res,
			int ridLoading) {
		loadImage(uri, imageView, res, true, ridLoading, -1, null);
	}

	public void loadImage(Uri uri, ImageView imageView, ImageResizer res,
			int ridLoading, int ridError) {
		loadImage(uri, imageView, res, true, ridLoading, ridError, null);
	}

	public void loadImage(Uri uri, ImageView imageView, ImageResizer res,
			int ridError, PreprocessImageOption option) {
		loadImage(uri, imageView, res, true, -1, ridError, option);
	}

	public void loadImage(Uri uri, ImageView imageView, ImageResizer res,
			PreprocessImageOption option) {
		loadImage(uri, imageView, res, true, -1, -1, option);
	}

	/**
	 * URL이 가리키는 이미지를 이미지 뷰에 할당한다
	 * 
	 * 메모리 캐시에 존재하면 바로 할당하고, 없으면 비동기 이미지 태스크로 로드를 진행한다.
	 * 
	 * 이때 같은 주소를 가리키는 이미지 태스크가 진행 중인 경우, 현재 진행 중인 이미지 태스크를 취소하지 않고 유지한다.
	 * 다른 경우, 현재 진행 중인 태스크를 취소하고, 새 이미지 태스크를 생성한다.
	 * 
	 * @param uri
	 *            원본 URL
	 * @param imageView
	 *            이미지 할당 대상 뷰
	 * @param resizer
	 *            크기 정보
	 * @param useDiskCache
	 *            캐시 사용 여부
	 * @param ridLoading
	 *            기본 이미지(이미지 다운로드 중에 표시할 이미지) resource id
	 * @param ridError
	 *            에러 이미지(이미지 다운로드 실패에 표시할 이미지) resource id
	 * @param option
	 *            전처리 옵션
	 */
	public void loadImage(Uri uri, ImageView imageView, ImageResizer resizer,
			boolean useDiskCache, int ridLoading, int ridError,
			PreprocessImageOption option) {
		// A null URI leaves the view as it is: no placeholder and no cancel of its current task.
		if (uri == null) {
			return;
		}

		if (resizer == null) {
			// Without a resizer the target size is the screen size. The metrics are fetched once
			// and reused.
			if (displayMetrics == null) {
				displayMetrics = new DisplayMetrics();
				((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay().getMetrics(displayMetrics);
			}
			resizer = new ImageResizer(displayMetrics.widthPixels,
					displayMetrics.heightPixels);
		}

		BitmapDrawable drawable = null;

		// With useDiskCache false the memory cache is skipped too, so every call starts a new
		// task.
		if (imageCache != null && useDiskCache) {
			String key = buildCacheKey(uri, resizer, option);
			drawable = imageCache.getBitmapFromMemCache(key);
		}

		if (drawable != null) {
			// 메모리 캐시에 원본이 존재하는 경우
			setImageDrawable(imageView, drawable);
		} else if (cancelPotentialWork(uri, imageView)) {
			// 신규 원본이고 task도 메모리 캐시에도 없는 경우
			final ImageLoadTask task = new ImageLoadTask(this, uri, resizer,
					useDiskCache, option, ridError, imageView);
			Bitmap loadingBitmap = null;
			// -1 means no placeholder; the AsyncDrawable then wraps a null bitmap.
			if (ridLoading != -1)
				loadingBitmap = BitmapFactory.decodeResource(mResources, ridLoading);

			final AsyncDrawable asyncDrawable = new AsyncDrawable(mResources,
					loadingBitmap, task);
			// The AsyncDrawable must be on the view before the task runs. getAttachedImageView
			// checks that the view still points to the task, and the task skips its work
			// otherwise.
			imageView.setImageDrawable(asyncDrawable);
			ImageAsyncManager.getInstance().request(task);

		}
	}

	public String loadImageBlocking(Uri uri) {
		ImageResizer resizer = new ImageResizer();
		// A throwaway view carries the AsyncDrawable so getAttachedImageView succeeds and task.run
		// does the load on this thread.
		ImageView imageView = new ImageView(context);

		ImageLoadTask task = new ImageLoadTask(this, uri, resizer, true, null,
				-1, imageView);
		final AsyncDrawable asyncDrawable = new AsyncDrawable(mResources, null,
				task);
		imageView.setImageDrawable(asyncDrawable);
		task.run();

		// Uses the same default resizer and null option as the load, so the key matches what the
		// task cached.
		return getCachedFilePath(uri, resizer, null);
	}

	/**
	 * 원본 URL를 비트맵으로 디코드하여 리턴한다
	 * 
	 * @param uri
	 *            원본 URL
	 * @param res
	 *            크기 정보
	 * @param useDiskCache
	 *            디스크 캐시 사용 여부
	 * @return
	 */
	protected abstract Bitmap processBitmap(Uri uri, ImageResizer res,
			boolean useDiskCache);

	public void setExitTasksEarly(boolean exitTasksEarly) {
		this.exitTasksEarly = exitTasksEarly;
		// Clears the pause so waiting tasks wake, see exitTasksEarly and skip their work.
		setPauseWork(false);
	}

	protected void setImageCache(ImageCache.ImageCacheParams cacheParams) {
		mImageCacheParams = cacheParams;
		imageCache = new ImageCache(mImageCacheParams);
		// Disk cache initialization is queued rather than run on the caller's thread.
		ImageAsyncManager.getInstance().request(
				new CacheAsyncTask(this, ACTION_INIT_DISK_CACHE));
	}

	public void setPauseWork(boolean pauseWork) {
		synchronized (pauseLock) {
			mPauseWork = pauseWork;
			if (!mPauseWork) {
				// Only resuming needs a notify: tasks waiting in ImageLoadTask.run recheck
				// mPauseWork after waking.
				pauseLock.notifyAll();
			}
		}
	}

	/**
	 * Runs one cache action on the queue. Values match ImageWorker's ACTION_ constants; any other
	 * value does nothing.
	 */
	public static class CacheAsyncTask implements Runnable {
		final ImageWorker worker;
		private int action;

		public CacheAsyncTask(ImageWorker worker, int action) {
			super();
			this.worker = worker;
			this.action = action;
		}

		@Override
		public void run() {
			switch (action) {
			case ACTION_CLEAR_CACHE:
				worker.clearCacheInternal();
				break;
			case ACTION_INIT_DISK_CACHE:
				worker.initDiskCacheInternal();
				break;
			case ACTION_FLUSH_CACHE:
				worker.flushCacheInternal();
				break;
			case ACTION_CLOSE_CACHE:
				worker.closeCacheInternal();
				// release async manager after the cache is closed.
				ImageAsyncManager.getInstance().release();
				break;
			}
		}
	}
}
