/*
 * Worker thread that takes Runnables one at a time from a shared blocking queue and runs them
 * until terminate is called.
 */
package com.priralio.usimsvcm.cache.manager.thumnailmanager;

import java.util.concurrent.LinkedBlockingQueue;

class ImageAsyncThread extends Thread {
    private volatile boolean stopped = false;
    private LinkedBlockingQueue<Runnable> taskQueue;
    final ImageAsyncManager manager;
    
    public ImageAsyncThread(ImageAsyncManager manager, LinkedBlockingQueue<Runnable> taskQueue) {
        super();
        this.manager = manager;
        setName("ImageAsyncThread");
        this.taskQueue = taskQueue;
    }

    public void terminate(){
        this.stopped = true;
        interrupt();
    }

    /**
     * take blocks while the queue is empty. terminate sets stopped and interrupts, so the blocked
     * take throws, the catch logs it, and the loop test exits. Exceptions thrown by tasks are
     * caught the same way, so the thread keeps running.
     */
    @Override
    public void run() {
        while (!stopped) {
            if (stopped) {
                break;
            }

            try {
                Runnable r = this.taskQueue.take();
                if (r != null) {
                    r.run();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
