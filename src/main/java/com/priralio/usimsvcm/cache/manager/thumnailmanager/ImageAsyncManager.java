package com.priralio.usimsvcm.cache.manager.thumnailmanager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 이미지 로드와 캐시 작업을 요청 순서대로 하나의 ImageAsyncThread 에서 실행한다
 */
public class ImageAsyncManager {
	private static ImageAsyncManager instance;

	private final LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();
	private final ImageAsyncThread thread;

	private ImageAsyncManager() {
		thread = new ImageAsyncThread(this, taskQueue);
		thread.start();
	}

	public static synchronized ImageAsyncManager getInstance() {
		if (instance == null) {
			instance = new ImageAsyncManager();
		}
		return instance;
	}

	public void request(Runnable task) {
		taskQueue.offer(task);
	}

	/**
	 * 대기 중인 이미지 로드를 취소한다. 캐시 작업(초기화, flush, close)은 남겨 둔다.
	 */
	public void cancelAll() {
		Iterator<Runnable> it = taskQueue.iterator();
		while (it.hasNext()) {
			Runnable task = it.next();
			if (task instanceof ImageLoadTask) {
				((ImageLoadTask) task).cancel();
				it.remove();
			}
		}
	}

	/**
	 * 스레드를 끝내고 인스턴스를 버린다. 다음 getInstance 는 새 스레드로 시작하며, 아직 대기 중이던
	 * 작업은 순서대로 그 스레드로 넘긴다.
	 */
	public void release() {
		synchronized (ImageAsyncManager.class) {
			if (instance == this) {
				instance = null;
			}
		}
		thread.terminate();
		ArrayList<Runnable> pending = new ArrayList<Runnable>();
		taskQueue.drainTo(pending);
		for (Runnable task : pending) {
			getInstance().request(task);
		}
	}
}
