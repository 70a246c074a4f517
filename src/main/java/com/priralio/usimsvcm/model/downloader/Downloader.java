package com.priralio.usimsvcm.model.downloader;

import com.priralio.usimsvcm.util.DebugMsg;

import java.net.URL;
import java.util.ArrayList;

/**
 * 컨텐츠를 다운 받기 위한 처리 과정 관리해주는 클래스. Request 객체를 request pool에 쌓아 두고 있다가
 * DownloadThread를 생성하여 각각 request를 처리한다. 하나의 worker thread만 사용하므로 가장 처음 것이 완료되지 않으면
 * 나머지 request 객체들은 계속 쌓여 있게 된다. ThumbnailDownloader는 동시에 여러개의 request를 처리하도록 구현되어 있음.
 */
public class Downloader {
    private final String tag = "Downloader";
    /**
     * In ThumbnailDownloader, enqueue, clear and cancel take this lock first and then the
     * thread-pool lock. Keep that order in any code that locks both.
     */
    protected ArrayList requests; // request pool
    protected ArrayList duplicatedRequests;

    /**
     * Single worker. It is set to null by clearThread or cancelThread so that startThread can
     * replace it.
     */
    private volatile DownloadThread workerThread;

    public Downloader() {
        requests = new ArrayList();
        // check duplication
        duplicatedRequests = new ArrayList();
    }

    /**
     * request pool에 쌓여 있는 request 객체를 하나 가져온다. (FIFO)
     */
    DownloadRequest dequeueRequest(DownloadThread worker) {
        // Returns null when the pool is empty. The removal happens under the pool lock, so
        // concurrent workers never get the same request.
        DownloadRequest request = null;
        if (requests != null) {
            synchronized (requests) {
                if (requests.size() == 0)
                    return null;
                // FIFO data Request(in request pool)
                request = (DownloadRequest) requests.remove(0);
            }
            DebugMsg.d(tag, "Dequeuing (ThreadID:" + Thread.currentThread().getId() + ") " + request.url);
        } // if(request...)
        return request;

    }

    /**
     * request pool에서 요청을 취소한다.
     */
    public int cancel(URL url) {

        int count = 0;
        if (requests != null) {
            // Both steps run under one pool lock. cancelDownloadingRequests is overridable, so
            // ThumbnailDownloader's version runs here.
            synchronized (requests) {
                if (!requests.isEmpty()) {
                    // 1. remove waiting requests
                    count += cancelWaitingRequests(url);
                } // if(!requests.isEmpty())
                // 2. remove requests what is downloading
                count += cancelDownloadingRequests(url);
            } // synchronized(requests)
        } // if(requests...)

        // ...done
        return count;
    }

    /**
     * Request pool에 쥐고 있는 request가 아닌 현재 다운로딩 중인 request를 취소한다.
     */
    public int cancelDownloadingRequests(URL url) {
        int count = 0;
        DownloadThread worker = workerThread;
        if (worker != null) {
            synchronized (worker) {
                // #1. 현재 처리중인 Thread를 찾는다.
                if (url != null && url.equals(worker.getUrl())) {
                    // #2. 찾은 Thread를 종료시킨다.
                    DebugMsg.d(tag, "Cancel: " + worker);
                    worker.cancel();
                    ++count;
                }
            } // synchronized(workerThread)
        } // if(workerThread != null)
        return count;
    }

    /**
     * 현재 진행중인 Thread를 종료시킨다.
     */
    protected void cancelThread() {
        if (workerThread != null) {
            workerThread.cancel();
            workerThread = null;
            return;
        }
    }

    /**
     * request pool에서 url이 같은 대기 중인 request를 취소하고 제거한다.
     *
     * @return 실제로 pool에서 제거한 request의 개수
     */
    public int cancelWaitingRequests(URL url) {
        int count = 0;
        synchronized (requests) {
            ArrayList toBeDeleted = null;
            // List에서 삭제할 Entry 정하기
            for (DownloadRequest request : (ArrayList<DownloadRequest>) requests) {
                // Compares URL text, so a null url cancels nothing.
                if ((url != null) && (url.toString().equals(request.url.toString()))) {
                    DebugMsg.d(tag, "Cancel: " + request.url);
                    // ★3.1. 삭제할 Entry List 구성하기
                    if (toBeDeleted == null) {
                        toBeDeleted = new ArrayList();
                    }
                    // Collected here and removed after the loop, because modifying the list inside
                    // the for-each would throw ConcurrentModificationException.
                    toBeDeleted.add(request);
                    // ★3.2. Request를 멈춘다.
                    request.cancel();
                    ++count;
                }
            }

            // DownloadRequest객체 삭제하게
            if (toBeDeleted != null) {
                DebugMsg.d(tag, "Deleting " + toBeDeleted.size() + " request objects");
                requests.removeAll(toBeDeleted); // ★4. 삭제할 Entry들 삭제하기
            }
        } // synchronized(requests)

        return count;
    }

    /**
     * request pool을 비우고 worker thread를 종료시킨다.
     */
    public void clear() {
        if (requests != null) {
            // Stopping the worker inside the pool lock keeps enqueue from starting a new thread
            // between the clear and the cancel.
            synchronized (requests) {
                if (!requests.isEmpty()) {
                    requests.clear();
                }
                // Thread종료 시키기(remove running threads)
                cancelThread();
            } // synchronized(requests)
        } // if(requests...)
    }

    public void clearThread(DownloadThread worker) {
        // Clears the field only when the passed worker is the current one. ThumbnailDownloader
        // overrides this to remove only that worker.
        if (workerThread == worker) {
            workerThread = null;
        }
    }

    /**
     * request를 request pool에 추가하고, 살아 있는 worker thread가 없으면 새로 시작한다. priority는 사용하지 않는다.
     */
    public void enqueue(DownloadRequest request, int priority) {
        if (requests == null) {
            requests = new ArrayList();
        }

        synchronized (requests) {
            DebugMsg.d(tag, "Adding Request: " + request.url);
            // # 1. request pool에 request 담기기
            // #1.1. Priority구별 하지 않고 쌓기(Queing)
            requests.add(request);
            // #2. Worker Thread Instance Creating
            // #2.1. Check Thread
            startThread();
        } // synchronized(requests)
    }

    /**
     * 현재 처리 중인 request의 url이 같으면 다운로드를 일시정지 한다.
     */
    public void pause(URL url) {
        DownloadThread worker = workerThread;
        if (worker != null) {
            synchronized (worker) {
                // #1. 현재 처리중인 Thread를 찾는다.
                if (url != null && url.equals(worker.getUrl())) {
                    // #2. 찾은 Thread를 일시정지 시킨다.
                    DebugMsg.d(tag, "Pause: " + worker);
                    worker.pause();
                }
            } // synchronized(workerThread)
        }// if(workerThread != null)
    }

    /**
     * duplicatedRequests에서 url이 같은 request들을 제거하여 반환한다. 없으면 null.
     */
    public ArrayList removeDuplicatedRequest(URL url) {
        // 1. Request Array Null Check
        if (duplicatedRequests == null)
            return null;

        synchronized (duplicatedRequests) {
            // 2. Request Empty Check
            if (duplicatedRequests.isEmpty())
                return null;

            ArrayList toBeDeleted = new ArrayList();
            for (DownloadRequest request : (ArrayList<DownloadRequest>) duplicatedRequests) {
                // Uses URL.equals, unlike the string comparison in cancelWaitingRequests. Returns
                // null rather than an empty list when nothing matches.
                if (request.url.equals(url))
                    toBeDeleted.add(request);
            }

            // 3. Equal Request Empty Check
            if (toBeDeleted.isEmpty()) {
                return null;
            }

            duplicatedRequests.removeAll(toBeDeleted);
            return toBeDeleted;
        } // synchronized(duplicatedRequests)
    }

    /**
     * 살아 있는 worker thread가 없으면 새로 생성하여 시작한다. ThumbnailDownloader는 이를 재정의하여 여러 thread를 사용한다.
     */
    protected void startThread() {
        // A new worker starts only when none exists or the last one has ended. Otherwise the
        // request simply stays in the pool.
        if (workerThread == null || !workerThread.isAlive()) {
            workerThread = new DownloadThread(this);

            // Now start up our Worker Thread with a low priority
            workerThread.setPriority(Thread.MIN_PRIORITY);
            workerThread.start();
        }
    }

}
