/*
 * Base download request that holds a target URL, a response listener, a numeric state and command,
 * and loose slots for a handler, activity, chip data, headers, properties and a result. cancel and
 * pause only set state, and shouldStopDownloading reads it back, so code that polls it stops on
 * pause, cancel, network error or any failure code. URL helpers derive a file extension and a flat
 * file name from the URL.
 */
package com.priralio.usimsvcm.model.downloader;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.ui.listener.IDownloadResponseListener;
import com.priralio.usimsvcm.util.DebugMsg;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 다운로드 요청의 기본 클래스.<br>
 * 실제 목적에 부합하는 각 request 클래스는 해당 클래스를 상속 받는다.
 */
public class DownloadRequest {

    private static final String[] URL_PREFIXES = {
            "thumbnail/",
            "thumb/",
            "banner/",
            "http://"
    };
    public static final int STATE_NONE = 0; // nothing
    public static final int STATE_SUCCESS = 1; // success
    public static final int STATE_PAUSED = 2; // paused
    public static final int STATE_CANCELED = 3; // stop
    public static final int STATE_NETWORK_ERROR = 4; // network error
    public static final int STATE_FAILURE = 100;
    public static final int STATE_FAILURE_INVALID_REQUEST = 101;
    public static final int STATE_FAILURE_CONNECTION = 102;
    public static final int STATE_FAILURE_IOEXCEPTION = 103;
    public static final int PRIORITY_LOW = 1;
    public static final int PRIORITY_NORMAL = 5;
    public static final int PRIORITY_HIGH = 10;
    private static final String TAG = "Request";
    private String protocol = "";
    private ArrayList chipData;
    public int state;
    protected Object header;
    protected Object result;
    /**
     * ChipAccessMgr.enqueue compares this value to skip a request whose command is already queued,
     * or is the last command handed to a live worker.
     */
    public int command;
    public URL url;
    public IDownloadResponseListener listener;
    private Handler handler;
    private Activity activity;
    private HashMap headerProperty;
    private HashMap requestProperty;


    public DownloadRequest(URL target, IDownloadResponseListener listener) {
        this.url = target;
        this.listener = listener;
    }

    public boolean checkNetworkState() {
        // This returns true whenever a default network exists, without checking that it is
        // connected.
        return ((ConnectivityManager) UsimsvcmApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo() != null;
    }

    /**
     * 진행 중인 다운로드를 정지 요청.
     */
    public void cancel() {
        // The state is logged before it is overwritten, so the log shows what the request was
        // doing when it was canceled.
        DebugMsg.d(TAG, "I'm canceled(" + state + "): " + this);
        state = STATE_CANCELED;
    }

    public Activity getActivity() {
        return activity;
    }

    public ArrayList getChipData() {
        return chipData;
    }

    public Handler getHandler() {
        return handler;
    }

    public Object getHeaderInfo() {
        return header;
    }

    public HashMap getHeaderProperty() {
        return headerProperty;
    }

    public String getProtocol() {
        return protocol;
    }

    public HashMap getRequestProperty() {
        return requestProperty;
    }

    /**
     * Download가 끝난 객체, response 결과.
     *
     * @return
     */
    public Object getResult() {
        return result;

    }

    /**
     * URL의 확장자를 구한다.
     *
     * @return
     */
    public String getUrlExtension() {
        String fileName = url.getPath();
        // Only the last path segment is kept; a path ending in '/' gives an empty name and so an
        // empty extension.
        fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
        String ext = "";

        // 확장자 구하기.
        int idx = fileName.lastIndexOf('.');
        // A file name with no dot gives an empty string.
        if (idx < 0) {
            return ext;
        }

        ext = fileName.substring(idx + 1);
        // An extension longer than four characters is cut to its first three: "photo.jpeg" keeps
        // "jpeg", while "photo.tiffxx" gives "tif".
        if ((ext != null) && (ext.length() > 4)) {
            ext = ext.substring(0, 3);
        }

        return ext;
    }

    /**
     * URL에서 알려진 접두어 뒷부분을 잘라 '/'를 '_'로 바꾼 파일명을 구한다.
     *
     * @return
     */
    public String getUrlFileName() {
        String urlText = url.toString();
        for (String prefix : URL_PREFIXES) {
            int idx = urlText.indexOf(prefix);
            if (idx >= 0) {
                return urlText.substring(idx + prefix.length()).replace('/', '_');
            }
        }
        return urlText.replace('/', '_');
    }

    /**
     * 현재 다운로드 중인 컨텐츠를 일시정지 상태로 표시한다.
     */
    public void pause() {
        DebugMsg.d(TAG, "I'm paused: " + this);
        state = STATE_PAUSED;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setChipAccessData(ArrayList chipData) {
        this.chipData = chipData;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setHeaderInfo(Object header) {
        this.header = header;
    }

    public void setHeaderProperty(HashMap headerProperty) {
        this.headerProperty = headerProperty;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setRequestProperty(HashMap requestProperty) {
        this.requestProperty = requestProperty;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public boolean shouldStopDownloading() {
        // Worked cases: STATE_NONE (0) and STATE_SUCCESS (1) give false; STATE_PAUSED (2),
        // STATE_CANCELED (3), STATE_NETWORK_ERROR (4) and the failure codes 100 to 103 give true.
        return (state >= STATE_PAUSED);
    }
}
