package com.priralio.usimsvcm.cache.manager.thumnailmanager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.cache.Blur;
import com.priralio.usimsvcm.cache.ImageUtil;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingBitmapDrawable;
import com.priralio.usimsvcm.util.DebugMsg;

import java.lang.ref.WeakReference;

/**
 * 원격지/로컬 이미지를 비동기로 로드
 */
class ImageLoadTask implements Runnable {
	final ImageWorker worker;
	Uri uri;
	private ImageResizer resizer;
	private PreprocessImageOption option;
	private int resId;
	BitmapDrawable drawable;
	private Handler handler;
	volatile boolean cancelled;
	private boolean useDiskCache;
	/**
	 * Held weakly so a queued task doesn't keep a discarded view alive.
	 */
	private final WeakReference<ImageView> imageViewRef;
	
	/**
	 * Instantiates a new image load async task.
	 *
	 * @param worker the worker
	 * @param uri the uri
	 * @param res the res
	 * @param useDiskCache the use disk cache
	 * @param option the option
	 * @param ridError the rid error
	 * @param imageView the image view
	 */
	public ImageLoadTask(ImageWorker worker,
			Uri uri,
			ImageResizer res,
			boolean useDiskCache,
			PreprocessImageOption option,
			int ridError,
			ImageView imageView) {
		this.worker = worker;
		drawable = null;
		// Bound to the main looper so ImageDisplayTask touches the view on the UI thread, whatever
		// thread runs this task.
		handler = new Handler(Looper.getMainLooper());
		this.uri = uri;
		resizer = res;
		this.useDiskCache = useDiskCache;
		this.option = option;
		resId = ridError;
		imageViewRef = new WeakReference<ImageView>(imageView);
	}

	/**
	 * 이미지 전처리를 수행한다
	 * 
	 * @param option
	 *            전처리 설정 값
	 * @param bitmap
	 *            원본 비트맵
	 * @param resizer
	 *            크기 정보
	 * @return 전처리된 비트맵
	 */
	private Bitmap applyPreprocessing(PreprocessImageOption option,
			Bitmap bitmap, ImageResizer resizer) {
		Bitmap result = null;

		// Steps run in the order rounding, blur, mask. Blur takes the rounded result when there is
		// one.
		if (option != null && bitmap != null) {

			if (option.isSetRounding()) {
				result = ImageUtil
						.getRoundedCornerBitmap(
								bitmap,
								option.getRoundPixels(),
								option.getStrokePixels(),
								option.getStrokeColor(),
								resizer != null ? resizer.mImageWidth : 0,
								resizer != null ? resizer.mImageHeight : 0);
			}

			if (option.isSetBlur()) {
				if (result != null) {
					bitmap = result;
				}
				result = Blur.fastblur(
						this.worker.context.getApplicationContext(),
						bitmap, option.getBlurRadius());
			}

			if (option.isSetMask()) {
				result = ImageUtil.getScaleOriginAndMaskBitmap(
						bitmap,
						BitmapFactory.decodeResource(UsimsvcmApplication
								.getContext().getResources(), option
								.getMaskImage()));
			}
		}

		// With a null option or bitmap, or no step output, the input bitmap is returned unchanged.
		if (result != null) {
			bitmap.recycle();
		} else {
			result = bitmap;
		}

		return result;
	}
	
	/**
	 * Returns the ImageView associated with this task as long as the ImageView's task still points to this task as well.
	 * Returns null otherwise.
	 *
	 * @return the attached image view
	 */
	final ImageView getAttachedImageView() {
	    final ImageView imageView = imageViewRef.get();
	    final ImageLoadTask bitmapWorkerTask = ImageWorker.getAsyncLoadTask(imageView);

	    // Identity check: once the view gets a new AsyncDrawable for another load, this task is
	    // detached and its result is dropped.
	    if (this == bitmapWorkerTask) {
	        return imageView;
	    }

	    return null;
	}
	
	/**
	 * Cancel.
	 */
	public void cancel() {
	    cancelled = true;

		synchronized (worker.pauseLock) {
			// Wakes a task blocked in the pause wait so it sees cancelled. Other waiters recheck
			// mPauseWork and wait again.
			worker.pauseLock.notifyAll();
		}
	}
	
	/**
	 * 비동기로 이미지를 로드한다
	 * 
	 * 디스크 캐시에서 비트맵을 읽고, 없으면 processBitmap으로 로드하여 캐시에 올린다.
	 * 로드에 실패하면 에러 이미지 리소스를 사용하고, 결과는 메인 스레드에서 이미지 뷰에 할당한다.
	 */
	@Override
	public void run() {
		
		final boolean useDiskCache = this.useDiskCache;
		final ImageResizer resizer = this.resizer;
		final PreprocessImageOption option = this.option;
		// Built the same way as ImageWorker's key, so disk and memory lookups match.
		String key = this.worker.buildCacheKey(this.uri, this.resizer, this.option);
		// 작업이 일시 정지된 동안 대기한다
		synchronized (worker.pauseLock) {
			while (worker.mPauseWork && !cancelled) {
				try {
					worker.pauseLock.wait();
				} catch (InterruptedException e) {
				}
			}
		}

		Bitmap bitmap = null;

		boolean fromDiskCache = false;
		// 디스크 캐시를 읽어온다
		if (this.worker.imageCache != null && !cancelled
				&& getAttachedImageView() != null
				&& !this.worker.exitTasksEarly && useDiskCache) {
			try {
				long start = System.currentTimeMillis();
				bitmap = this.worker.imageCache.getBitmapFromDiskCache(key,
						resizer);
				if (bitmap != null) {
					DebugMsg.d("", "ImageWorker: diskCache key = " + key);
					DebugMsg.d("", "ImageWorker: decoding time = " + (System.currentTimeMillis() - start));
					fromDiskCache = true;
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}

		if (bitmap == null && !cancelled && getAttachedImageView() != null
				&& !this.worker.exitTasksEarly) {
			try {
				long start = System.currentTimeMillis();
				bitmap = this.worker.processBitmap(this.uri, resizer,
						useDiskCache);
				if (bitmap != null) {
					DebugMsg.d("", "ImageWorker: download Url = " + this.uri);
					DebugMsg.d("", "ImageWorker: download time = " + (System.currentTimeMillis() - start));
				}
			}			
			catch (Exception e) {
				e.printStackTrace();
			}
			catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}

		if (bitmap != null) {
			// Disk-cached bitmaps are not preprocessed again; their key already carries the option
			// letters.
			if (this.option != null && !fromDiskCache) {
				bitmap = applyPreprocessing(option, bitmap, this.resizer);
			}
			this.drawable = new RecyclingBitmapDrawable(worker.mResources,
					bitmap);
			if (this.worker.imageCache != null && useDiskCache) {
				this.worker.imageCache.addBitmapToCache(key, this.drawable);
			}
		}
		else if (bitmap == null && this.resId != -1) {
			// The error image gets the same preprocessing but is never cached, so a later call
			// retries the URI.
			bitmap = BitmapFactory.decodeResource(this.worker.mResources,
					this.resId);
			if (this.option != null && !fromDiskCache) {
				bitmap = applyPreprocessing(option, bitmap, this.resizer);
			}
			this.drawable = new RecyclingBitmapDrawable(worker.mResources,
					bitmap);
		}

		// Posted even after failure or cancel; ImageDisplayTask decides whether anything is shown.
		handler.post(new ImageDisplayTask(ImageLoadTask.this));
	}
}
