package com.priralio.usimsvcm.model.downloader;

import java.net.URL;
import java.util.ArrayList;

/**
 * ThumbnailDownloader는 동시에 여러개의 request를 처리가능하도록 구현되어 있음. Downloader클래스를 상속 받음.
 * 
 */
public class ThumbnailDownloader extends Downloader {
    /**
     * Holds registered workers; entries leave only through clearThread or cancelThread. When
     * reached from enqueue, clear or cancel, this lock is taken after the pool lock.
     */
    private ArrayList threads;
    private static final int MAX_THREADS = 5;

    public ThumbnailDownloader() {
        super();
        threads = new ArrayList();
    }

    /**
     * Thread Pool에서 url이 같은 request를 처리 중인 Thread를 종료시킨다.
     */
    @Override
    public int cancelDownloadingRequests(URL url) {
        int count = 0;
        // Run throught all threads in threads pool, cancel any with same url
        synchronized (threads) {
            if (threads.size() > 0) {
                for (DownloadThread dt : (ArrayList<DownloadThread>) threads) {
                    // Like Downloader, this matches by URL.equals, so an equal URL built
                    // separately also cancels. Every matching worker is canceled and counted.
                    if (url != null && url.equals(dt.getUrl())) {
                        dt.cancel();
                        ++count;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Thread Pool에 생성해놓은 Thread를 모두 종료시킨다.
     */
    @Override
    public void cancelThread() {
        synchronized (threads) {
            for (DownloadThread dt : (ArrayList<DownloadThread>) threads) {
                if (dt != null) {
                    dt.cancel();
                }
            }
            // Emptied after cancelling, so later enqueues can create up to MAX_THREADS new
            // workers.
            threads.clear();
        }
    }

    /**
     * Remove the given thread from the threads pool.
     */
    @Override
    public void clearThread(DownloadThread worker) {
        synchronized (threads) {
            threads.remove(worker);
        }
    }

    @Override
    public ArrayList removeDuplicatedRequest(URL url)
    {
        // 1. Request Array Null Check
        if(duplicatedRequests == null)
            return null;
        
        synchronized(duplicatedRequests) {
            // 2. Request Empty Check
            if(duplicatedRequests.isEmpty())
                return null;
            
            ArrayList toBeDeleted = new ArrayList();
            for(DownloadRequest request:(ArrayList<DownloadRequest>)duplicatedRequests) {
                if(request.url.equals(url))
                        toBeDeleted.add(request);
            } 
            
            // 3. Equal Request Empty Check
            if(toBeDeleted.isEmpty()){
                return null;
            }
            duplicatedRequests.removeAll(toBeDeleted);
            return toBeDeleted;
        } // synchronized(duplicatedRequests)
    }

    /**
     * Create a new Download Thread while the pool holds fewer than MAX_THREADS.<br>
     * This method is called by Downloader.enqueue()<br>
     * Overridden by this class.
     */
    @Override
    public void startThread() {
        synchronized (threads) {
            // Each enqueue adds at most one worker. Once five are registered, new requests only
            // wait in the pool.
            if (threads.size() < MAX_THREADS) {
                DownloadThread worker = new DownloadThread(this);
                worker.setPriority(Thread.MIN_PRIORITY);
                threads.add(worker);
                worker.start();
            }
        }
    }
}
