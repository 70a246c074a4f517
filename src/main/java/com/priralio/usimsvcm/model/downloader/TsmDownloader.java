/*
 * Process-wide queue of TSM requests served by one shared client and at most one worker thread.
 * enqueue rejects requests when the installed TSM proxy is older than TSM_PROXY_VERSION. Otherwise
 * it queues the request and either starts the worker, if the service is already connected, or
 * connects the client. Starting a worker also schedules timeoutRunnable on a Handler after 60 s.
 * notifyProcessed, notifyFailed, notifyParsingException, notifyCanceled, notifyNotInstalled,
 * cancelThread and doUnbindService remove that timeout.
 */
package com.priralio.usimsvcm.model.downloader;

import android.os.Handler;

import com.priralio.usimlib.TsmClient;
import com.priralio.usimlib.TsmClientConnectListener;
import com.priralio.usimlib.TsmClientRequestListener;
import com.priralio.usimlib.TsmUtil;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.util.DebugMsg;

import java.util.ArrayList;


public class TsmDownloader {

    /**
     * Guarded by synchronizing on the list itself. enqueue can put a request at the front, and
     * takeNextRequest always removes from the front.
     */
    protected ArrayList requests = new ArrayList();
    /**
     * The last request handed to the worker; cancelThread passes it to notifyTimeout.
     */
    TsmDownloadRequest currentRequest;

    private static TsmDownloader instance = null;
    /**
     * Shared client, built lazily by connectToTsm and set to null by doUnbindService, so the next
     * connect builds and configures a new one.
     */
    public static TsmClient mClient = null;
    private TsmDownloadThread workerThread;
    public boolean mServiceConnected = false;
    public boolean mIsInited = false;
    public boolean mIsSynced = false;
    /**
     * Passed to the client as its server type when the database's TSM server state is 1;
     * fallbackServerType is used otherwise.
     */
    private int serverType = 2;
    private int fallbackServerType = 0;

    public static final int TSM_PROXY_VERSION = 10008;

    public static final String TSM_REQ_ISSUE_APPLET = "issueApplet";
    public static final String TSM_REQ_APPLET_STATUS = "appletStatus";
    public static final String TSM_REQ_ENABLE_APPLET = "enableApplet";
    public static final String TSM_REQ_LOCK_APPLET = "lockApplet";
    public static final String TSM_REQ_UNLOCK_APPLET = "unlockApplet";
    public static final String TSM_REQ_DELETE_APPLET = "deleteApplet";
    public static final String TSM_REQ_LOCK_TRANSPORT_CARD = "lockTransportCard";
    public static final String TSM_REQ_CREDIT_CARD_LIST = "creditCardList";
    public static final String TSM_REQ_TRANSPORT_CARD_LIST = "transportCardList";
    public static final String TSM_REQ_APPLET_VERSION = "appletVersion";
    public static final String TSM_REQ_USIM_INFO = "usimInfo";
    public static final String TSM_REQ_IS_MNO_USER = "isMnoUser";

    public static final String TSM_REQ_WALLET_BANNER = "banner";
    public static final String TSM_REQ_WALLET_SP_INFO = "spInfomation";
    public static final String TSM_REQ_WALLET_SERVICE_LIST = "serviceList";
    public static final String TSM_REQ_WALLET_SERVICE_IMAGE = "serviceImage";
    public static final String TSM_REQ_WALLET_SERVICE_APP_INSTALL_INFO = "serviceAppInstallInfo";

    public static int TSM_REQ_CLEAR_INIT = 1;
    public static int TSM_REQ_CLEAR_CANCEL = 2;
    public static int TSM_REQ_CLEAR_TIMEOUT = 3;

    private static int requestTimeoutMs = 60000;
    private Runnable timeoutRunnable = null;
    /**
     * Non-null only while a timeout is pending; cancelTimeout removes the callback and drops the
     * handler.
     */
    private Handler handler = null;
    public TsmClientConnectListener mConnectListener;
    public TsmClientRequestListener mRequestListener;

    private TsmDownloader() {
        this.mConnectListener = new ServiceConnectListener(this);
        this.mRequestListener = new RequestListener(this);

        timeoutRunnable = new TimeoutUnbindTask(this);

    }

    private void cancelTimeout() {
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
        }
    }

    /**
     * Unlike the other notify methods, it leaves the pending timeout in place; cancelThread clears
     * it right after calling this.
     */
    private void notifyTimeout(DownloadRequest request) {
        request.listener.requestTsmTimeout(request);
    }

    final void notifyProcessed(DownloadRequest request) {
        request.listener.requestTsmProcessed(request);

        cancelTimeout();
    }

    private void notifyFailed(DownloadRequest request) {
        request.listener.requestTsmFailed(request);

        cancelTimeout();
    }

    final void notifyParsingException(DownloadRequest request) {
        request.listener.requestTsmParsingException(request);

        cancelTimeout();
    }

    final void notifyCanceled(DownloadRequest request) {
        request.listener.requestTsmCanceled(request);

        cancelTimeout();
    }

    private void notifyNotInstalled(DownloadRequest request) {
        request.listener.requestTsmNotInstalled(request);

        cancelTimeout();
    }

    public static TsmDownloader getSingleton() {
        if (instance == null) {
            instance = new TsmDownloader();
        }

        return instance;
    }

    /**
     * The client is configured only when it is created, while connectToService is called every
     * time. A change of server state or beta flag therefore takes effect only after
     * doUnbindService clears mClient.
     */
    private void connectToTsm() {
        DatabaseManager databaseManager = DatabaseManager.getSingleton(UsimsvcmApplication.getContext());

        if (mClient == null) {
            mClient = new TsmClient(UsimsvcmApplication.getContext().getApplicationContext());

            if (databaseManager.getTsmServerState() == 1) {
                mClient.setServerType(serverType);
                mClient.setUiccIdEncKey(UsimsvcmApplication.getContext().getString(R.string.label_tsm_live_enc_uicc_key));

            } else {
                mClient.setServerType(fallbackServerType);
                mClient.setUiccIdEncKey(UsimsvcmApplication.getContext().getString(R.string.label_tsm_dev_enc_uicc_key));

            }

            mClient.setConnectListener(mConnectListener);
            mClient.setRequestListener(mRequestListener);

            mClient.setClientId(UsimsvcmApplication.getContext().getString(R.string.label_tsm_client_id));
            mClient.setAppKey(UsimsvcmApplication.getContext().getString(R.string.label_tsm_app_key));

            mClient.setIssueType(databaseManager.getBetaProduct() ? 1 : 0);
        }

        mClient.connectToService();
    }

    /**
     * Removes the front request under the list lock and records it as currentRequest; returns null
     * when the queue is empty.
     */
    TsmDownloadRequest takeNextRequest(TsmDownloadThread downloadThread) {
        if (requests != null) {
            synchronized (requests) {
                if (requests.size() == 0) {
                    return null;
                } else {
                    currentRequest = (TsmDownloadRequest)requests.remove(0);
                }
            }

            return currentRequest;
        }

        return null;
    }

    /**
     * Acts only when a worker exists: the worker is told to cancel and the reference is dropped. A
     * user cancel also stops the client's request on a separate thread. A timeout reports
     * requestTsmTimeout for the last request taken. An init clear does neither.
     */
    protected void cancelThread(int clearType) {
        if (workerThread != null) {
            workerThread.cancelRequest();
            workerThread = null;

            if (clearType == TSM_REQ_CLEAR_CANCEL) {

                if (mClient != null) {
                    DebugMsg.d("CHECKS", "[CHECKS] Tsm Downloader cancelThread - stopRequest()");
                    (new Thread(new StopRequestTask(this))).start();

                }

            } else if (clearType == TSM_REQ_CLEAR_TIMEOUT) {
                notifyTimeout(currentRequest);

            }

            cancelTimeout();
        }
    }

    /**
     * The queue is emptied and the worker cancelled under the list lock, so enqueue cannot add a
     * request between the two steps.
     */
    public void clear(int clearType) {
        if (requests != null) {
            synchronized (requests) {
                if (!requests.isEmpty()) {
                    requests.clear();
                }

                cancelThread(clearType);
            }
        }
    }

    /**
     * Clears the reference only if it still points at the calling worker, so an old worker that
     * ends cannot unset a newer one.
     */
    public void clearThread(TsmDownloadThread downloadThread) {
        if (workerThread == downloadThread) {
            workerThread = null;
        }
    }

    public void doUnbindService() {
        if (mServiceConnected && mClient != null) {
            mClient.disconnectFromService();
            mClient = null;
            mServiceConnected = false;

            cancelTimeout();

            DebugMsg.d("CHECKS", "[CHECKS] KS service unbound");
        }
    }

    /**
     * first puts the request ahead of every queued one. Example: a proxy version of 10007 clears
     * the queue, gives the request requestTsmNotInstalled and queues nothing, while 10008 or more
     * queues it.
     */
    public void enqueue(TsmDownloadRequest request, boolean first) {
        int tsmProxyVersion = TsmUtil.getTsmProxyVersion(UsimsvcmApplication.getContext());

        DebugMsg.d("CHECKS", "[CHECKS] TSM ProxyVersion : " + tsmProxyVersion);

        if (tsmProxyVersion < TSM_PROXY_VERSION) {
            clear(TSM_REQ_CLEAR_INIT);
            notifyNotInstalled(request);

        } else {
            if (requests == null) {
                requests = new ArrayList();
            }

            synchronized (requests) {
                if (first) {
                    requests.add(0, request);
                } else {
                    requests.add(request);
                }

                // startThread or connectToTsm runs while the list lock is held.
                if (mServiceConnected) {
                    startThread();

                } else {
                    connectToTsm();

                }
            }
        }
    }

    /**
     * Resets only the three flags; mClient is kept, so the next connectToTsm reuses the configured
     * client.
     */
    public void initStatus() {
        mServiceConnected = false;
        mIsSynced = false;
        mIsInited = false;
    }

    /**
     * A new worker and a new 60 s timeout are created only when no live worker exists; a request
     * queued while a worker runs does not restart the timer.
     */
    protected void startThread() {
        if (workerThread == null || !workerThread.isAlive()) {
            workerThread = new TsmDownloadThread(this);
            workerThread.start();

            cancelTimeout();
            // new Handler() binds to the calling thread's Looper, so startThread must run on a
            // thread that has one.
            handler = new Handler();
            handler.postDelayed(timeoutRunnable, requestTimeoutMs);
        }
    }

}
