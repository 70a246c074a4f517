package com.priralio.usimsvcm.cache.manager.thumnailmanager;

import android.widget.ImageView;

/**
 * 이미지 뷰에 비트맵 이미지를 로딩한다
 */
class ImageDisplayTask implements Runnable {
	final ImageLoadTask task;

	/**
	 * Instantiates a new image display task.
	 *
	 * @param task the task
	 */
	ImageDisplayTask(ImageLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// Runs on the main thread, so a cancel or exit that arrives during loading still drops the
		// result here.
		if (task.cancelled || task.worker.exitTasksEarly) {
			task.drawable = null;
		}
		final ImageView imageView = task.getAttachedImageView();

		// Only a view still pointing at this task gets the drawable, so a reused view never shows
		// an earlier load.
		if (task.drawable != null && imageView != null) {
			task.worker.setImageDrawable(imageView, task.drawable);
		}
	}
}
