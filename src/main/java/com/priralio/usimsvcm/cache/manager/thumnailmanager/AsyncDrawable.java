/*
 * A placeholder drawable that goes on an ImageView while an ImageLoadTask runs, so that
 * ImageWorker can find that task from the view. The task is held only weakly, so getTask may
 * return null.
 */
package com.priralio.usimsvcm.cache.manager.thumnailmanager;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.priralio.usimsvcm.ui.custom.cache.RecyclingBitmapDrawable;

import java.lang.ref.WeakReference;

/**
 * 이미지 뷰에 할당되어 진행 중인 로드 태스크를 얻을 수 있게 함
 */
class AsyncDrawable extends RecyclingBitmapDrawable {
	private final WeakReference<ImageLoadTask> taskRef;

	public AsyncDrawable(Resources res, Bitmap bitmap, ImageLoadTask bitmapWorkerTask) {
		super(res, bitmap);
		taskRef = new WeakReference<ImageLoadTask>(bitmapWorkerTask);
	}

	public ImageLoadTask getTask() {
		return taskRef.get();
	}
}
