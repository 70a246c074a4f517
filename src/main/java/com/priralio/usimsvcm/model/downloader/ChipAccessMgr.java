package com.priralio.usimsvcm.model.downloader;

import com.priralio.usimsvcm.util.DebugMsg;

import java.net.URL;
import java.util.ArrayList;

/**
 * 칩 접근 요청의 처리 과정을 관리해주는 클래스. Request 객체를 request pool에 쌓아 두고 있다가
 * worker thread를 생성하여 각각 request를 처리한다.
 */
public class ChipAccessMgr {
    /**
     * Every access to the pool below takes synchronized(requests), so enqueue and a worker's
     * dequeue contend on this one lock.
     */
    protected ArrayList requests; // request pool
    protected ArrayList duplicatedRequests;
    private ChipRequestThread workerThread;
    /**
     * Command of the most recently accepted request. It is zero until the first enqueue and is
     * read only by the repeat check in enqueue.
     */
    private int lastCommand = 0;
    private final String tag = "accessMgr";

    public ChipAccessMgr() {
        requests = new ArrayList();
        // check duplication
        duplicatedRequests = new ArrayList();
    }

    /**
     * request pool에 쌓여 있는 request 객체를 하나 가져온다. (FIFO)
     */
    DownloadRequest dequeueRequest(ChipRequestThread worker) {
        // Returns null when the pool is missing or empty. The removal happens under the lock, so
        // two workers never receive the same request.
        DownloadRequest request = null;
        if (requests != null) {
            synchronized (requests) {
                if (requests.size() == 0)
                    return null;

                // FIFO data Request(in request pool)
                request = (DownloadRequest) requests.remove(0);
            }
            // Logging runs after the lock is released, so the pool is held only for the removal.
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
            if (!requests.isEmpty()) {
                // Both steps run under one pool lock, so nothing can be enqueued or dequeued
                // between them.
                synchronized (requests) {
                    // 1. remove waiting requests
                    count += cancelWaitingRequests(url);
                    // 2. remove requests what is downloading
                    count += cancelDownloadingRequests(url);
                } // synchronized(requests)
            } // if(!requests.isEmpty())
        } // if(requests...)

        // ...done
        return count;
    }

    /**
     * 현재 처리 중인 request의 취소는 처리하지 않는다. 항상 0을 반환한다.
     */
    public int cancelDownloadingRequests(URL url) {
        if (workerThread != null) {
            synchronized (workerThread) {
            } // synchronized(workerThread)
        } // if(workerThread != null)
        return 0;
    }

    /**
     * 현재 진행중인 Thread를 종료시킨다.
     */
    protected void cancelThread() {
        if (workerThread != null) {
            workerThread.cancel();
            // Dropping the reference lets startThread create a fresh worker. The canceled thread
            // is only told to stop.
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
                // Matches by URL text, so a null url cancels nothing and the method returns 0.
                if ((url != null) && (url.toString().equals(request.url.toString()))) {
                    DebugMsg.d(tag, "Cancel: " + request.url);
                    // ★3.1. 삭제할 Entry List 구성하기
                    if (toBeDeleted == null) {
                        toBeDeleted = new ArrayList();
                    }
                    // Matches are collected here and removed after the loop, because removing
                    // inside the for-each would throw ConcurrentModificationException.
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
            // cancelThread runs inside the pool lock so that enqueue cannot start a worker between
            // emptying the pool and stopping the thread.
            synchronized (requests) {
                if (!requests.isEmpty()) {
                    requests.clear();
                }
                // Thread종료 시키기(remove running threads)
                cancelThread();
            } // synchronized(requests)
        } // if(requests...)
    }

    /**
     * request를 request pool에 추가하고 worker thread를 시작한다. priority는 사용하지 않는다.<br>
     * 같은 command의 request가 이미 대기 중이거나, 직전 command를 처리하는 thread가 살아 있으면 추가하지 않는다.
     */
    public void enqueue(DownloadRequest request, int priority) {
        if (requests == null) {
            requests = new ArrayList();
        }

        synchronized (requests) {
            DebugMsg.d(tag, "Adding Request: " + request.url);

            // # 1. request pool에 request 담기기
            // #1.1. 같은 command의 Request가 이미 있으면 추가하지 않는다.
            // Request Check
            for (DownloadRequest drequest : (ArrayList<DownloadRequest>) requests) {
                Integer newCommand = request.command;
                Integer queuedCommand = drequest.command;

                // Comparing the decimal text is the same as integer equality. If any waiting
                // request has this command, the new one is dropped without notice.
                boolean sameCommand = newCommand.toString().equals(queuedCommand.toString());
                if (sameCommand) {
                    DebugMsg.d("CHECKS", "[CHECKS] equals Request : " + request.command);
                    return;
                }
            }

            // Check Last worker Thread
            if (workerThread != null && workerThread.isAlive() && lastCommand == request.command) {
                DebugMsg.d("CHECKS", "[CHECKS] equals before Request : " + request.command);
                return;
            } // if(workerTd... )

            // Updated only for accepted requests, so a dropped repeat never changes it.
            lastCommand = request.command;
            // #1.2. Priority구별 하지 않고 쌓기(Queing)
            requests.add(request);
            // #3. Worker Thread Instance Creating
            startThread();
        } // synchronized(requests)
    }

    /**
     * 다운로드를 일시정지 한다. 처리 안하고 있음.
     */
    public void pause(URL url) {
        if (workerThread != null) {
            synchronized (workerThread) {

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
                // Uses URL.equals here, unlike the string comparison in cancelWaitingRequests.
                // Returns null, not an empty list, when nothing matches.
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
     * 새 worker thread를 생성하여 시작한다.
     */
    protected void startThread() {
        // Every accepted request gets a new worker. The field then refers only to the newest one,
        // and earlier workers are not stopped here.
        workerThread = new ChipRequestThread(this);

        // Now start up our Worker Thread with a low priority
        workerThread.setPriority(Thread.MIN_PRIORITY);
        workerThread.start();
    }

}
