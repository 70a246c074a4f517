/*
 * Sends requests to a remote mobile card service over a bound AIDL connection, one at a time.
 * enqueue adds a request, puts init and sync requests in front until those have succeeded, and
 * then either binds the service or starts a KsDownloadThread. The thread sends the queue head. The
 * callback reply decides whether init or sync is marked done, tells the request's listener and
 * starts the next thread. The pending reply is tracked through sentRequest and a 60 s timeout,
 * whose handler field also marks that a reply is awaited.
 */
package com.priralio.usimsvcm.model.downloader;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.bccard.mobilecard.aidl.IMobileCardService;
import com.bccard.mobilecard.aidl.IServiceCallback;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.KsCreditWorker;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;

public class KsDownloader {
    private static KsDownloader instance = null;

    /**
     * A sent request waits up to 60000 ms, that is 60 s, for its reply before the timeout runnable
     * clears everything.
     */
    private static int KS_CONNECTION_TIMEOUT_MSEC = 60000;
    private static String KS_RESPONSE_SUCCESS = "\"resCd\":\"00000\"";
    private static String KS_SYNC_SUCCESS = "\"syncType\":\"4\"";
    /**
     * These are passed to clear and cancelThread: CANCEL and TIMEOUT choose which notice the
     * pending request's listener gets, and INIT sends no notice.
     */
    public static int KS_REQ_CLEAR_INIT = 1;
    public static int KS_REQ_CLEAR_CANCEL = 2;
    public static int KS_REQ_CLEAR_TIMEOUT = 3;

    private KsDownloadThread thread = null;
    private KsCreditRequest sentRequest = null; // 전송한 request

    protected ArrayList<KsCreditRequest> requests = new ArrayList<>();

    /**
     * Static so that KsDownloadThread can reach it; it is set in onServiceConnected and nulled on
     * disconnect.
     */
    public static IMobileCardService mService = null;
    public boolean mIsBound = false;
    /**
     * Set only by successful init and sync replies; while either is false, each enqueue puts that
     * request in front again.
     */
    public boolean mIsInited = false;
    public boolean mIsSynced = false;

    private Runnable mTimeOutRunnable = null;
    private Handler mTimeOutHandler = null;

    private KsDownloader() {
        // Runs when no reply came in time: it detaches the callback, unbinds, then empties the
        // queue and reports a timeout to the request that was sent.
        mTimeOutRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mService != null) {
                        mService.unregisterCB(mCallback);
                    }
                    doUnbindService();
                } catch (RemoteException e) {
                    doUnbindService();
                }
                clear(KS_REQ_CLEAR_TIMEOUT);
            }
        };
    }

    public static KsDownloader getSingleton(){
        if(instance == null){
            instance = new KsDownloader();
        }

        return instance;
    }

    protected void startThread(){
        // 실행 중인 스레드도, 응답을 기다리는 요청(타임아웃이 걸려 있음)도 없으면 새로 시작하고 응답 타임아웃을 건다.
        if (mTimeOutHandler == null && (thread == null || thread.isAlive() == false)){
            thread = new KsDownloadThread(this);
            thread.start();
            // The handler binds to the main Looper, so the timeout runs on the main thread.
            // The delay is 60000 ms, which is 60 s.
            cancelTimeout();
            mTimeOutHandler = new Handler(Looper.getMainLooper());
            mTimeOutHandler.postDelayed(mTimeOutRunnable, KS_CONNECTION_TIMEOUT_MSEC);
        }
    }

    /**
     * With no thread reference held this does nothing. Otherwise it stops the thread, sends the
     * notice that type selects for sentRequest, detaches the callback, unbinds and drops the
     * timeout.
     */
    protected void cancelThread(int type) {
        if (thread != null) {
            thread.cancel();
            thread = null;
            if (type == KS_REQ_CLEAR_CANCEL) {
                sendRequestKsCanceled(sentRequest);
            } else if(type == KS_REQ_CLEAR_TIMEOUT) {
                sendRequestKsTimeout(sentRequest);
            }
            try {
                if (mService != null) {
                    mService.unregisterCB(mCallback);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            doUnbindService();
            cancelTimeout();
        }
    }

    /**
     * Called by a thread that found the queue empty; the identity check stops an older thread from
     * clearing a newer one.
     */
    public void clearThread(KsDownloadThread t){
        if (thread == t) {
            thread = null;
        }
    }

    /**
     * Nulling the handler is what lets startThread launch the next thread once a reply or notice
     * has come in.
     */
    private void cancelTimeout() {
        if (mTimeOutHandler != null) {
            mTimeOutHandler.removeCallbacks(mTimeOutRunnable);
            mTimeOutHandler = null;
        }
    }

    public void enqueue(KsCreditRequest request, boolean bInsertFront){
        // If the service's package is missing, the whole queue is dropped and only this request's
        // listener is told.
        if (!Utility.checkInstalledMCFPackage(UsimsvcmApplication.getContext().getString(R.string.bc_package_name))) {
            clear(KS_REQ_CLEAR_INIT);
            sendRequestNotInstalled(request);
        } else {
            if (requests == null) {
                requests = new ArrayList<>();
            }
            // The list is the lock for every queue change in enqueue, dequeue and clear.
            synchronized (requests) {
                if (bInsertFront) {
                    requests.add(0, request);
                } else {
                    requests.add(request);
                }

                // Sync and then init are each put at index 0, so init ends up first. For example,
                // enqueueing R on an empty, uninitialised queue gives [KS01, KS03, R].
                if (!mIsSynced) {
                    KsCreditRequest syncRequest = new KsCreditRequest(request.listener, request.contentListListener, request.getHandler());
                    syncRequest.setActionId(UsimsvcmApplication.getContext().getString(R.string.request_KS03));
                    requests.add(0, syncRequest);
                }
                if (!mIsInited) {
                    KsCreditRequest initRequest = new KsCreditRequest(request.listener, request.contentListListener, request.getHandler());
                    initRequest.setActionId(UsimsvcmApplication.getContext().getString(R.string.request_KS01));
                    requests.add(0, initRequest);
                }

                // When the service is not yet bound or connected, the thread is started from
                // onServiceConnected instead.
                if (mIsBound && mService != null){
                    startThread();
                } else {
                    doBindService();
                }
            }
        }

    }
    /**
     * Takes the head and keeps it as sentRequest, the request the callback will answer; returns
     * null when the queue is empty.
     */
    KsCreditRequest dequeue(KsDownloadThread t){
        KsCreditRequest req = null;

        if(requests != null){
            synchronized (requests){
                int size = requests.size();
                if(size == 0) {
                    return null;
                }
                sentRequest = requests.remove(0);
                req = sentRequest;
            }
        }

        return req;
    }

    /**
     * Empties the queue and then stops the thread, with type deciding the notice cancelThread
     * sends.
     */
    public void clear(int type) {
        if(requests != null){
            synchronized (requests) {
                if(!requests.isEmpty()) {
                    requests.clear();
                }
                cancelThread(type);

            }
        }
    }

    /**
     * With these reset, the next enqueue binds again and queues init and sync again.
     */
    public void initStatus() {
        mIsBound = false;
        mIsSynced = false;
        mIsInited = false;
    }

    /**
     * The extras carry this process id and the auth key. mIsBound takes the result of bindService,
     * and a SecurityException leaves it false.
     */
    private void doBindService() {
        Intent i = new Intent(IMobileCardService.class.getName());
        i.putExtra("myPid", android.os.Process.myPid());
        i.putExtra("authKey",UsimsvcmApplication.getContext().getString(R.string.ks_authkey));
        i.setPackage(UsimsvcmApplication.getContext().getString(R.string.bc_package_name));
        if (!mIsBound) {
            try {
                mIsBound = (UsimsvcmApplication.getContext().bindService(i, mConnection, Context.BIND_AUTO_CREATE));
            } catch(SecurityException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Queued in front of everything else, and only while bound; the callback unbinds the service
     * when this reply arrives.
     */
    public void requestKS05() {
        if (mIsBound) {
            KsCreditRequest request = new KsCreditRequest(KsCreditWorker.getSingleton(), null,null);
            request.setActionId(UsimsvcmApplication.getContext().getString(R.string.request_KS05));
            enqueue(request, true);
        }
    }

    /**
     * Also drops the timeout, so unbinding ends any wait for a reply.
     */
    public void doUnbindService() {
        if (mIsBound && mConnection != null) {
            UsimsvcmApplication.getContext().unbindService(mConnection);
            mIsBound = false;
            cancelTimeout();
            Log.d("CHECKS", "[CHECKS] KS service unbound" );
        }
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        // The callback is registered before the first send so that the reply can be received;
        // startThread then sends the queue head.
        public void onServiceConnected(ComponentName className, IBinder service) {
            mService = IMobileCardService.Stub.asInterface(service);
            try {
                mService.registerCB(mCallback);
                Log.d("CHECKS", "[CHECKS] KS service bound");
                startThread();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        public void onServiceDisconnected(ComponentName className) {
            if (mService != null) {
                try {
                    // The remote instance is released through the old proxy before the reference
                    // is dropped.
                    mService.releaseNMInstance();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                mService = null;
            }
        }
    };

    /**
     * Gets one reply per sent request. The timeout is cancelled first, so every return path leaves
     * startThread free to send again. A bundle without responseData is acknowledged with no
     * listener call.
     */
    public IServiceCallback mCallback = new IServiceCallback.Stub() {
        public boolean callback(Bundle data) throws RemoteException {
            cancelTimeout();
            if(data == null) {
                sendRequestFailed(sentRequest);
                return false;
            } else {
                Log.d("CHECKS", "[CHECKS] KS callback~~~ ");
                if (data.getString("responseData") != null) {
                    String strJson = data.getString("responseData");
                    Log.d("CHECKS", "[CHECKS] KS response " + strJson);
                    if (sentRequest.getActionId().equals(UsimsvcmApplication.getContext().getString(R.string.request_KS01))) {
                        // Success is a plain substring test on the raw JSON string, not a parse.
                        // On success, init is marked done and the next item, normally the sync
                        // request, is sent.
                        if (strJson.contains(KS_RESPONSE_SUCCESS)) {
                            mIsInited = true;
                            startThread();
                            return true;
                        } else {
                            // On failure the listener first gets the raw JSON and then the failure
                            // notice, and the queue is not advanced.
                            sentRequest.listener.handleJsonData(strJson, sentRequest);
                            sendRequestFailed(sentRequest);
                            return false;
                        }
                    } else if (sentRequest.getActionId().equals(UsimsvcmApplication.getContext().getString(R.string.request_KS03))) {
                        if (strJson.contains(KS_RESPONSE_SUCCESS)) {
                            // Sync counts as done only if the reply also contains KS_SYNC_SUCCESS.
                            // A success reply without it returns true and does not start the next
                            // thread.
                            if (strJson.contains(KS_SYNC_SUCCESS)) {
                                mIsSynced = true;
                                startThread();
                            }
                            return true;
                        } else {
                            sentRequest.listener.handleJsonData(strJson, sentRequest);
                            sendRequestFailed(sentRequest);
                            return false;
                        }
                    } else {
                        if (sentRequest.getActionId().equals(UsimsvcmApplication.getContext().getString(R.string.request_KS05))) {
                            // Unbinding sets mIsBound false, so the check below does not advance
                            // the queue after a KS05 reply.
                            doUnbindService();
                        }
                        // The boolean from handleJsonData chooses between the processed notice and
                        // the parsing-exception notice.
                        if (sentRequest.listener.handleJsonData(strJson, sentRequest)) {
                            sendRequestProcessed(sentRequest);
                        } else {
                            sendRequestParsingException(sentRequest);
                        }
                        // The next queued request is sent only while still bound and while the
                        // queue is not empty.
                        if (mIsBound && !requests.isEmpty()) {
                            startThread();
                        }
                        return true;
                    }
                }
            }
            return true;
        }
    };

    /**
     * Each notifier tells the request's listener and then drops the timeout, so a new thread may
     * start.
     */
    private void sendRequestFailed(DownloadRequest request) {
        request.listener.requestKsFailed(request);
        cancelTimeout();
    }

    private void sendRequestProcessed(DownloadRequest request) {
        request.listener.requestKsProcessed(request);
        cancelTimeout();
    }

    private void sendRequestNotInstalled(DownloadRequest request) {
        request.listener.requestKsNotInstalled(request);
        cancelTimeout();
    }

    private void sendRequestParsingException(DownloadRequest request) {
        request.listener.requestKsParsingException(request);
        cancelTimeout();
    }

    /**
     * No cancelTimeout here: this runs only inside cancelThread, which calls cancelTimeout itself
     * right after.
     */
    private void sendRequestKsTimeout(DownloadRequest request) {
        request.listener.requestKsTimeout(request);
    }

    private void sendRequestKsCanceled(DownloadRequest request) {
        request.listener.requestKsCanceled(request);
        cancelTimeout();
    }
}
