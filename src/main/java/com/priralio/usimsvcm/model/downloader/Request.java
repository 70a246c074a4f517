/*
 * Base request on the IRequestListener side, holding a URL, a listener, a numeric state and a
 * result. cancel and pause only set state, and shouldStopDownloading reports true for pause,
 * cancel and the failure codes from 100 up.
 */
package com.priralio.usimsvcm.model.downloader;

import com.priralio.usimsvcm.ui.listener.IRequestListener;

import java.net.URL;

/**
 * 요청의 기본 클래스.<br>
 * 실제 목적에 부합하는 각 request 클래스는 해당 클래스를 상속 받는다.
 */
public class Request {
    public static final int STATE_NONE = 0; // nothing
    public static final int STATE_SUCCESS = 1; // success
    public static final int STATE_PAUSED = 2; // paused
    public static final int STATE_CANCELED = 3; // stop
    public static final int STATE_FAILURE = 100;
    public static final int STATE_FAILURE_INVALID_REQUEST = 101;
    public static final int STATE_FAILURE_CONNECTION = 102; 
    public static final int STATE_FAILURE_IOEXCEPTION = 103;
    public static final int PRIORITY_LOW = 1;
    public static final int PRIORITY_NORMAL = 5;
    public static final int PRIORITY_HIGH = 10;

    public int state;
    public Object result;
    public URL url;
    public IRequestListener listener;
    

    public Request(URL target, IRequestListener listener) {
        this.url = target;
        this.listener = listener;
    }

    /**
     * Returns false whatever useSleep is, unless a subclass overrides it.
     */
    public boolean checkNetworkState(boolean useSleep) {
        return false;
    }

    /**
     * 진행 중인 다운로드를 정지 요청.
     */
    public void cancel() {
        state = STATE_CANCELED;
    }

    /**
     * URL의 확장자를 구한다.
     * 
     * @return
     */
    public String getUrlExtension() {
        String fileName = url.getPath();
        fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
        String ext = "";

        // 확장자 구하기.
        int idx = fileName.lastIndexOf('.');
        if (idx < 0) {
            return ext;
        }

        ext = fileName.substring(idx + 1);
        // Same rule as DownloadRequest.getUrlExtension: a name without a dot gives "", and an
        // extension over four characters keeps its first three.
        if ((ext != null) && (ext.length() > 4)) {
            ext = ext.substring(0, 3);
        }

        return ext;
    }
    
    /**
     * Returns false for any argument.
     */
    public boolean isHandling(Object e){
    	return false ;
    }

    /**
     * 현재 다운로드 중인 컨텐츠를 일시정지 상태로 표시한다.
     */
    public void pause() {
        state = STATE_PAUSED;
    }

    public boolean shouldStopDownloading() {
        // STATE_NONE and STATE_SUCCESS keep going; every other STATE_ constant in this class is 2
        // or more and so stops.
        return (state >= STATE_PAUSED);
    }
}
