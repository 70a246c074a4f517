package com.priralio.usimsvcm.model;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.priralio.usimlib.TsmResponse;
import com.priralio.usimsvcm.model.downloader.ChipAccessMgr;
import com.priralio.usimsvcm.model.downloader.ChipDataRequest;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.downloader.DownloadRequest;
import com.priralio.usimsvcm.model.downloader.Downloader;
import com.priralio.usimsvcm.model.downloader.KsCreditRequest;
import com.priralio.usimsvcm.model.downloader.KsDownloader;
import com.priralio.usimsvcm.model.downloader.TsmDownloadRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloader;
import com.priralio.usimsvcm.model.entry.SendInfoEntry;
import com.priralio.usimsvcm.ui.listener.IChipDataListener;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.IDownloadResponseListener;
import com.priralio.usimsvcm.ui.listener.IKsDataResponseListener;
import com.priralio.usimsvcm.ui.listener.ITsmDataResponseListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.StringUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base for the singleton workers. It receives every downloader callback as
 * IDownloadResponseListener and re-posts each one to the Handler carried by the request, so
 * listeners run on that handler's thread. Subclasses supply parseReceiveMessage and
 * applyParsedItems.
 */
public abstract class AbstractContentListWorker implements IDownloadResponseListener
{
    private static final String TAG = "AbstractContentListWorker";

    /**
     * Created lazily by the first request method, then reused for every later request of this
     * instance.
     */
    private Downloader downloader;
    /**
     * Not written by the post methods; each one posts to the handler of its own request.
     */
    private Handler handler;
    /**
     * Created lazily by the first chipRequestMessage call. It is separate from the downloader, so
     * cancel and chipCancel act on different objects.
     */
    private ChipAccessMgr chipAccessMgr;

    /**
     * apply result of list parsing
     * @param contentListRequest
     */
    protected abstract void applyParsedItems(ContentListRequest contentListRequest);

    /**
     * Does nothing before the first request, because the downloader does not exist yet. Chip
     * requests are not affected; use chipCancel for those.
     */
    public void cancel()
    {
        if (downloader != null) {
            downloader.clear();
        }
    }

    /**
     * Counterpart of cancel for chip requests. It is a no-op until chipRequestMessage has run
     * once.
     */
    public void chipCancel(){
        if(chipAccessMgr != null){
            chipAccessMgr.clear();
        }
    }

    /**
     * Chip 관련 Data 요청
     *
     * @param accessData Chip 접근 데이터
     * @param listener   결과를 받을 listener
     * @param command   명령
     * @param handler   구독하고자 하는 listener 의 handler
     *
     * @return 성공여부
     */
    public boolean chipRequestMessage(ArrayList accessData, IChipDataListener listener, int command, Handler handler){
        // Returns false only when building or enqueueing the request throws. The chip result
        // itself arrives later through requestChipProcessed or requestChipFailed.
        boolean success = true;
        if(chipAccessMgr == null){
            chipAccessMgr = new ChipAccessMgr();
        }

        try{
            // No URL is given because chip requests carry a command and access data instead.
            // Passing this routes completion back into the chip callbacks of this worker.
            ChipDataRequest downloadRequest = new ChipDataRequest(null, this, listener);
            downloadRequest.setCommand(command);
            downloadRequest.setChipAccessData(accessData);
            downloadRequest.setHandler(handler);

            // Every enqueue call in this class passes the same value, PRIORITY_HIGH.
            chipAccessMgr.enqueue(downloadRequest, DownloadRequest.PRIORITY_HIGH);
        }catch(Exception e){
            DebugMsg.d(TAG, e.getMessage());
            success = false;
        }
        return success;
    }

    /**
     * Chip 관련 Data 요청
     *
     * @param accessData Chip 접근 데이터
     * @param listener   결과를 받을 listener
     * @param command   명령
     * @param handler   구독하고자 하는 listener 의 handler
     * @param activity
     *
     * @return 성공여부
     */
    public boolean chipRequestMessage(ArrayList accessData, IChipDataListener listener, int command, Handler handler, Activity activity){
        // Same as the overload above, but also attaches the Activity to the request.
        boolean success = true;
        if(chipAccessMgr == null){
            chipAccessMgr = new ChipAccessMgr();
        }

        try{
            ChipDataRequest downloadRequest = new ChipDataRequest(null, this, listener);
            downloadRequest.setCommand(command);
            downloadRequest.setChipAccessData(accessData);
            downloadRequest.setHandler(handler);
            downloadRequest.setActivity(activity);
            chipAccessMgr.enqueue(downloadRequest, DownloadRequest.PRIORITY_HIGH);
        }catch(Exception e){
            DebugMsg.d(TAG, e.getMessage());
            success = false;
        }
        return success;
    }

    @Override
    public boolean handleByteArray(int statusCode, byte[] bytes, DownloadRequest request)
    {
        // A request that is not a ContentListRequest fails the cast inside the try. It yields
        // false instead of propagating.
        boolean ret = false;
        try {
            ret = parseMessage((ContentListRequest)request, bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /*
     * (Non-Javadoc)
     * @see com.priralio.usimsvcm.ui.listener.IDownloadResponseListener#handleJsonData(com.priralio.usimlib.TsmResponse, com.priralio.usimsvcm.model.downloader.DownloadRequest)
     */
    @Override
    public boolean handleJsonData(TsmResponse response, DownloadRequest request) {
        // Any exception, including a failed cast to TsmDownloadRequest, is printed and reported as
        // false.
        boolean ret = false;
        try {
            ret = parseJsonMessage((TsmDownloadRequest) request, response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * KS (BC card service) reply, handed over as its raw JSON text.
     */
    @Override
    public boolean handleJsonData(String response, DownloadRequest request) {
        boolean ret = false;
        try {
            ret = parseKSReceiveMessage(response, (KsCreditRequest) request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public boolean handleStream(int statusCode, InputStream stream, DownloadRequest request)
    {
        boolean received = false;

        try {
            // The stream reaches the parser as text, not bytes.
            received = parseJsonMessage((ContentListRequest)request, stream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return received;
    }

    @Override
    public void requestChipFailed(DownloadRequest request)
    {
        // Unlike the handle methods, these casts are not guarded. A request of the wrong type
        // throws ClassCastException to the caller.
        postChipDataFailed((ChipDataRequest)request);
    }

    @Override
    public void requestChipProcessed(DownloadRequest request, ArrayList items)
    {
        postChipDataCompleted((ChipDataRequest)request, items);
    }

    @Override
    public void requestException(DownloadRequest request)
    {
        postParsingException((ContentListRequest)request);
    }

    @Override
    public void requestFailed(DownloadRequest request)
    {
        postListFailed((ContentListRequest)request);
    }

    @Override
    public void requestNetworkBlock(DownloadRequest request)
    {
        postNetworkBlock((ContentListRequest)request);
    }

    @Override
    public void requestNetworkFailed(DownloadRequest request)
    {
        postNetworkFailed((ContentListRequest)request);
    }

    @Override
    public void requestProcessed(DownloadRequest request)
    {
        postListCompleted((ContentListRequest)request);
    }

    @Override
    public void requestSessionExpired(DownloadRequest request)
    {
        postSessionExpired((ContentListRequest)request);
    }

    /**
     * No notification is posted when a request starts; only outcomes reach the listeners.
     */
    @Override
    public void requestStarted(DownloadRequest request)
    {
    }

    /*
     * (Non-Javadoc)
     * @see com.priralio.usimsvcm.ui.listener.IDownloadResponseListener#requestTsmCanceled(com.priralio.usimsvcm.model.downloader.DownloadRequest)
     */
    @Override
    public void requestTsmCanceled(DownloadRequest request) {
        postTsmDataCanceled((TsmDownloadRequest) request);
    }

    /*
     * (Non-Javadoc)
     * @see com.priralio.usimsvcm.ui.listener.IDownloadResponseListener#requestTsmFailed(com.priralio.usimsvcm.model.downloader.DownloadRequest)
     */
    @Override
    public void requestTsmFailed(DownloadRequest request) {
        postTsmDataFailed((TsmDownloadRequest) request);
    }

    /*
     * (Non-Javadoc)
     * @see com.priralio.usimsvcm.ui.listener.IDownloadResponseListener#requestTsmNotInstalled(com.priralio.usimsvcm.model.downloader.DownloadRequest)
     */
    @Override
    public void requestTsmNotInstalled(DownloadRequest request) {
        postTsmDataNotInstalled((TsmDownloadRequest) request);
    }

    /*
     * (Non-Javadoc)
     * @see com.priralio.usimsvcm.ui.listener.IDownloadResponseListener#requestTsmParsingException(com.priralio.usimsvcm.model.downloader.DownloadRequest)
     */
    @Override
    public void requestTsmParsingException(DownloadRequest request) {
        postTsmDataParsingException((TsmDownloadRequest) request);
    }

    /*
     * (Non-Javadoc)
     * @see com.priralio.usimsvcm.ui.listener.IDownloadResponseListener#requestTsmProcessed(com.priralio.usimsvcm.model.downloader.DownloadRequest)
     */
    @Override
    public void requestTsmProcessed(DownloadRequest request) {
        postTsmDataCompleted((TsmDownloadRequest) request);
    }

    /*
     * (Non-Javadoc)
     * @see com.priralio.usimsvcm.ui.listener.IDownloadResponseListener#requestTsmTimeout(com.priralio.usimsvcm.model.downloader.DownloadRequest)
     */
    @Override
    public void requestTsmTimeout(DownloadRequest request) {
        postTsmDataTimeout((TsmDownloadRequest) request);
    }

    @Override
    public void requestKsProcessed(DownloadRequest request) {
        postKsData((KsCreditRequest) request, KsDataNotifier.COMPLETED);
    }

    @Override
    public void requestKsFailed(DownloadRequest request) {
        postKsData((KsCreditRequest) request, KsDataNotifier.FAILED);
    }

    @Override
    public void requestKsNotInstalled(DownloadRequest request) {
        postKsData((KsCreditRequest) request, KsDataNotifier.NOT_INSTALLED);
    }

    @Override
    public void requestKsParsingException(DownloadRequest request) {
        postKsData((KsCreditRequest) request, KsDataNotifier.PARSING_EXCEPTION);
    }

    @Override
    public void requestKsTimeout(DownloadRequest request) {
        postKsData((KsCreditRequest) request, KsDataNotifier.TIMEOUT);
    }

    @Override
    public void requestKsCanceled(DownloadRequest request) {
        postKsData((KsCreditRequest) request, KsDataNotifier.CANCELED);
    }

    /**
     * Common list request without query
     * @param urlString
     * @param listListener
     * @param headerproperty
     * @param handler
     * @return true if success, false otherwise
     */
    public boolean request(String urlString, IContentListListener listListener, HashMap headerproperty, Handler handler)
    {
        boolean success = true;

        if (downloader == null) {
            downloader = new Downloader();
        }

        try {
            // new URL throws for a null or malformed string. That is caught below, nothing is
            // enqueued and false is returned.
            ContentListRequest downloadRequest = new ContentListRequest(new URL(urlString), this, listListener);

            downloadRequest.setHeaderProperty(headerproperty);
            // The protocol tag is the only difference from requestTSM, which uses the same
            // Downloader with "http_tsm".
            downloadRequest.setProtocol("http");
            downloadRequest.setHandler(handler);

            downloader.enqueue(downloadRequest, DownloadRequest.PRIORITY_HIGH);

        } catch (Exception e) {
            DebugMsg.d(TAG, e.getMessage());
            success = false;
        }

        return success;
    }

    public boolean request(String urlString, IContentListListener listListener, HashMap headerproperty, Handler handler, Activity activity) {
        boolean success = true;

        if (downloader == null) {
            downloader = new Downloader();
        }

        try {
            ContentListRequest downloadRequest = new ContentListRequest(new URL(urlString), this, listListener);

            downloadRequest.setHeaderProperty(headerproperty);
            downloadRequest.setProtocol("http");
            downloadRequest.setHandler(handler);
            downloadRequest.setActivity(activity);

            downloader.enqueue(downloadRequest, DownloadRequest.PRIORITY_HIGH);

        } catch (Exception e) {
            DebugMsg.d(TAG, e.getMessage());
            success = false;
        }

        return success;
    }

    /**
     * Common list request by query
     * @param urlString
     * @param listListener
     * @param headerproperty
     * @param requestProperty
     * @param handler
     * @return true if success, false otherwise
     */
    public boolean request(String urlString, IContentListListener listListener, HashMap headerproperty, HashMap requestProperty, Handler handler)
    {
        boolean success = true;

        if (downloader == null) {
            downloader = new Downloader();
        }

        try {
            ContentListRequest downloadRequest = new ContentListRequest(new URL(urlString), this, listListener);

            downloadRequest.setHeaderProperty(headerproperty);
            downloadRequest.setRequestProperty(requestProperty);
            downloadRequest.setProtocol("http");
            downloadRequest.setHandler(handler);

            downloader.enqueue(downloadRequest, DownloadRequest.PRIORITY_HIGH);

        } catch (Exception e) {
            DebugMsg.d(TAG, e.getMessage());
            success = false;
        }

        return success;
    }

    /**
     * Common list request to TSM
     * @param actionId
     * @param listListener
     * @param headerproperty
     * @param handler
     * @return true if success, false otherwise
     */
    public boolean requestTSM(String actionId, IContentListListener listListener, HashMap headerproperty, Handler handler)
    {
        boolean success = true;

        if (downloader == null) {
            downloader = new Downloader();
        }

        try {
            // actionId is parsed as a URL, so it must be a full URL string or the call returns
            // false.
            ContentListRequest downloadRequest = new ContentListRequest(new URL(actionId), this, listListener);

            downloadRequest.setHeaderProperty(headerproperty);
            downloadRequest.setProtocol("http_tsm");
            downloadRequest.setHandler(handler);

            downloader.enqueue(downloadRequest, DownloadRequest.PRIORITY_HIGH);

        } catch (Exception e) {
            DebugMsg.d(TAG, e.getMessage());
            success = false;
        }

        return success;
    }

    /**
     * TSM 데이터 요청
     *
     * @param actionId
     * @param requestProperty
     * @param tsmResponseListener
     * @param handler   구독하고자 하는 listener 의 handler
     *
     * @return 성공여부
     */
    public boolean requestTsmMessage(String actionId, HashMap requestProperty, ITsmDataResponseListener tsmResponseListener, Handler handler){
        // Always returns true. The request is built without a try and handed to the shared
        // TsmDownloader singleton rather than this worker's downloader, so cancel does not reach
        // it.
        boolean success = true;

        TsmDownloadRequest downloadRequest = new TsmDownloadRequest(this, tsmResponseListener, handler);
        downloadRequest.setActionId(actionId);
        downloadRequest.setHandler(handler);
        downloadRequest.setRequestProperty(requestProperty);

        TsmDownloader.getSingleton().enqueue(downloadRequest, false);

        return success;
    }

    /**
     * KS 데이터 요청 (BC card service). The request goes to the shared KsDownloader, which puts
     * the init and sync requests ahead of it while they are still needed.
     *
     * @return 성공여부
     */
    public boolean requestKsMessage(String actionId, HashMap requestProperty, IKsDataResponseListener ksResponseListener, Handler handler){
        KsCreditRequest downloadRequest = new KsCreditRequest(this, ksResponseListener, handler);
        downloadRequest.setActionId(actionId);
        downloadRequest.setRequestProperty(requestProperty);

        KsDownloader.getSingleton().enqueue(downloadRequest, false);

        return true;
    }

    /**
     * PMS 메시지 요청. The message is sent over a socket to the PMS server of the settings, and
     * the reply comes back through handleByteArray.
     *
     * @param activity may be null
     * @return 성공여부
     */
    public boolean requestMessage(ArrayList<SendInfoEntry> message, IContentListListener listListener, Handler handler, Activity activity)
    {
        if (downloader == null) {
            downloader = new Downloader();
        }

        ContentListRequest downloadRequest = new ContentListRequest(null, this, listListener);
        downloadRequest.setMessage(message);
        downloadRequest.setProtocol("socket");
        downloadRequest.setHandler(handler);
        downloadRequest.setActivity(activity);

        downloader.enqueue(downloadRequest, DownloadRequest.PRIORITY_HIGH);

        return true;
    }

    /*
     * ==============================================================================
     *   Parser 관련
     * ==============================================================================
     */

    /**
     * byte 배열로 받은 메시지를 파싱함
     */
    public boolean parseMessage(ContentListRequest request, byte[] receivedMessage)
    {
        // parseReceiveMessage gets the bytes with a null string; only the PMS (Message*) workers
        // read them.
        boolean success = false;

        try {
            // Message Parse 실패할 경우
            if (!parseReceiveMessage(receivedMessage, null, request)) {
                DebugMsg.w(TAG, "Exception during parsing xml from network");
            } else {
                success = true;
            }
        } catch (Exception e) {
            DebugMsg.w(TAG, "IOException during closing the stream");
        }

        return success;
    }

    /**
     * Stream 을 문자열로 변환하여 파싱함
     */
    public boolean parseJsonMessage(ContentListRequest request, InputStream stream)
    {
        boolean success = false;

        String result = null;

        try {
            // Reads the stream to the end. Any exception here is caught below and reported as
            // false.
            result = StringUtils.convertStreamToString(stream);
            // Stream Parse 시작
            if (!parseReceiveMessage(null, result, request)) {
                DebugMsg.w(TAG, "Exception during parsing xml from network");
            } else {
                success = true;
            }
        } catch (Exception e) {
            DebugMsg.w(TAG, "IOException during closing the stream");
        }

        return success;
    }

    /**
     * TSM 응답을 파싱함
     */
    public boolean parseJsonMessage(TsmDownloadRequest request, TsmResponse tsmResponse)
    {
        boolean success = false;

        try {
            // TSMStream Parse 시작
            if (!parseTsmReceiveMessage(tsmResponse, request)) {
                DebugMsg.w(TAG, "Exception during parsing xml from network");
            } else {
                success = true;
            }
        } catch (Exception e) {
            DebugMsg.w(TAG, "IOException during closing the stream");
        }

        return success;
    }

    protected abstract boolean parseReceiveMessage (byte[] receivedMessage, String response, ContentListRequest request);

    /**
     * The default accepts every TSM response as parsed; override it to inspect the response.
     */
    protected boolean parseTsmReceiveMessage (TsmResponse tsmResponse, TsmDownloadRequest request) {
        return true;
    }

    /**
     * The default accepts every KS reply as parsed; KsCreditWorker overrides it.
     */
    protected boolean parseKSReceiveMessage (String response, KsCreditRequest request) {
        return true;
    }

    /*
     * ==============================================================================
     *   Handler 관련
     * ==============================================================================
     */

    /**
     * Handler - 성공 시 메시지 전송 (ContentList)
     * widget 요청은 handler 를 거치지 않고 바로 listener 에 알림
     * @param request
     */
    protected void postListCompleted(ContentListRequest request)
    {
        // Only requests whose request property "type" equals "widget" skip the handler.
        HashMap requestProperty = request.getRequestProperty();
        if(requestProperty != null){
            // The value stored under "type" must be a CharSequence, or this cast throws.
            CharSequence providerName = (CharSequence)requestProperty.get("type");
            if(providerName != null && TextUtils.equals(providerName, "widget")){
                // Called directly on the thread that delivered the result; the handler is neither
                // read nor stored.
                request.contentListListener.onListCompleted(this, request);
                return;
            }
        }
        // A request without a handler drops the notification silently, and its listener is never
        // called.
        Handler handler = request.getHandler();
        if (handler != null) {
            ListCompletedNotifier runnable = new ListCompletedNotifier(this, request);
            handler.post(runnable);
        }
    }

    /**
     * Handler - 실패 시 메시지 전송 (ContentList)
     *
     * @param request ContentListRequest
     */
    protected void postListFailed(ContentListRequest request)
    {
        Handler handler = request.getHandler();
        if (handler != null) {
            ListFailedNotifier runnable = new ListFailedNotifier(this, request);
            handler.post(runnable);
        }
    }

    /**
     * Handler - 네트워크 실패 시 메시지 전송 (ContentList)
     * @param request
     */
    protected void postNetworkFailed(ContentListRequest request)
    {
        Handler handler = request.getHandler();
        if (handler != null) {
            NetworkFailedNotifier runnable = new NetworkFailedNotifier(this, request);
            handler.post(runnable);
        }
    }

    /**
     * Handler - 네트워크 차단 시 메시지 전송 (ContentList)
     * @param request
     */
    protected void postNetworkBlock(ContentListRequest request)
    {
        Handler handler = request.getHandler();
        if (handler != null) {
            NetworkBlockNotifier runnable = new NetworkBlockNotifier(this, request);
            handler.post(runnable);
        }
    }

    /**
     * Handler - 파싱예상 Exception 시 메시지 전송 (ContentList)
     *
     * @param request ContentListRequest
     */
    protected void postParsingException(ContentListRequest request)
    {
        Handler handler = request.getHandler();
        if (handler != null) {
            ParsingExceptionNotifier runnable = new ParsingExceptionNotifier(this, request);
            handler.post(runnable);
        }
    }

    /**
     * Handler - 세션 만료 시 메시지 전송 (ContentList)
     * @param request
     */
    protected void postSessionExpired(ContentListRequest request)
    {
        Handler handler = request.getHandler();
        if (handler != null) {
            SessionExpiredNotifier runnable = new SessionExpiredNotifier(this, request);
            handler.post(runnable);
        }
    }

    /**
     * Handler - 성공 시 메시지 전송 (ChipData)
     *
     * @param request ChipDataRequest
     */
    protected void postChipDataCompleted(ChipDataRequest request, ArrayList items)
    {
        // Same rule as the list notifications. The items travel inside the notifier, and a missing
        // handler drops the result.
        Handler handler = request.getHandler();
        if (handler != null) {
            ChipDataCompletedNotifier runnable = new ChipDataCompletedNotifier(this,request,items);
            handler.post(runnable);
        }
    }

    /**
     * Handler - 실패 시 메시지 전송 (ChipData)
     *
     * @param request ChipDataRequest
     */
    protected void postChipDataFailed(ChipDataRequest request)
    {
        Handler handler = request.getHandler();
        if (handler != null) {
            ChipDataFailedNotifier runnable = new ChipDataFailedNotifier(this,request);
            handler.post(runnable);
        }
    }

    /**
     * Handler - 성공 시 메시지 전송 (TsmData)
     *
     * @param request TsmDownloadRequest
     */
    protected void postTsmDataCompleted(TsmDownloadRequest request)
    {
        // TSM outcomes follow the same rule: they are posted only when the request carries a
        // handler.
        Handler handler = request.getHandler();
        if (handler != null) {
            TsmDataCompletedNotifier runnable = new TsmDataCompletedNotifier(this,request);
            handler.post(runnable);
        }
    }

    /**
     * Handler - 실패 시 메시지 전송 (TsmData)
     *
     * @param request TsmDownloadRequest
     */
    protected void postTsmDataFailed(TsmDownloadRequest request)
    {
        Handler handler = request.getHandler();
        if (handler != null) {
            TsmDataFailedNotifier runnable = new TsmDataFailedNotifier(this,request);
            handler.post(runnable);
        }
    }

    /**
     * Handler - 파싱예상 Exception 시 메시지 전송 (TsmData)
     *
     * @param request TsmDownloadRequest
     */
    protected void postTsmDataParsingException(TsmDownloadRequest request)
    {
        Handler handler = request.getHandler();
        if (handler != null) {
            TsmDataParsingExceptionNotifier runnable = new TsmDataParsingExceptionNotifier(this,request);
            handler.post(runnable);
        }
    }

    /**
     * Handler - TSM 미설치 시 메시지 전송 (TsmData)
     *
     * @param request TsmDownloadRequest
     */
    protected void postTsmDataNotInstalled(TsmDownloadRequest request)
    {
        Handler handler = request.getHandler();
        if (handler != null) {
            TsmNotInstalledNotifier runnable = new TsmNotInstalledNotifier(this,request);
            handler.post(runnable);
        }
    }

    /**
     * Handler - Timeout 시 메시지 전송 (TsmData)
     *
     * @param request TsmDownloadRequest
     */
    protected void postTsmDataTimeout(TsmDownloadRequest request)
    {
        Handler handler = request.getHandler();
        if (handler != null) {
            TsmDataTimeoutNotifier runnable = new TsmDataTimeoutNotifier(this,request);
            handler.post(runnable);
        }
    }

    /**
     * Handler - TSM 취소 메시지 전송 (TsmData)
     *
     * @param request TsmDownloadRequest
     */
    protected void postTsmDataCanceled(TsmDownloadRequest request) {
        Handler handler = request.getHandler();
        if (handler != null) {
            TsmDataCanceledNotifier runnable = new TsmDataCanceledNotifier(this,request);
            handler.post(runnable);
        }
    }

    /**
     * Handler - KS 결과 메시지 전송 (KsData)
     *
     * @param request KsCreditRequest
     * @param kind    one of the KsDataNotifier kinds
     */
    protected void postKsData(KsCreditRequest request, int kind) {
        Handler handler = request.getHandler();
        if (handler != null) {
            handler.post(new KsDataNotifier(this, request, kind));
        }
    }
}
