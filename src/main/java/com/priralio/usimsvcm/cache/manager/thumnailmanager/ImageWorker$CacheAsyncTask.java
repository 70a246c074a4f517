package com.priralio.usimsvcm.cache.manager.thumnailmanager;

/**
 * Runs one cache action on the queue. Values match ImageWorker's ACTION_ constants; any other
 * value does nothing.
 */
public class ImageWorker$CacheAsyncTask implements Runnable {
	final ImageWorker worker;
	private int action;
	
	public ImageWorker$CacheAsyncTask(ImageWorker worker, int action) {
		super();
		this.worker = worker;
		this.action = action;
	}

	@Override
	public void run() {
		switch (action) {
		case 0:
			worker.clearCacheInternal();
			break;
		case 1:
			worker.initDiskCacheInternal();
			break;
		case 2:
			worker.flushCacheInternal();
			break;
		case 3:
			worker.closeCacheInternal();
			// release async manager after the cache is closed.
			ImageAsyncManager.getInstance().release();
			break;
		}
	}
}
