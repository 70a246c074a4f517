/*
 * Callbacks for a download pipeline built around DownloadRequest. The handle methods receive the
 * response as a stream, a byte array, a TsmResponse or a JSON string, and each returns a boolean.
 * The request methods report lifecycle events. Outcomes are split by source into TSM, chip and Ks
 * families (processed, failed, timeout, canceled, parse error, not installed), alongside generic
 * network, session-expiry and exception outcomes.
 */
package com.priralio.usimsvcm.ui.listener;

import com.priralio.usimlib.TsmResponse;
import com.priralio.usimsvcm.model.downloader.DownloadRequest;

import java.io.InputStream;
import java.util.ArrayList;

public interface IDownloadResponseListener {
    public boolean handleStream(int responseCode, InputStream stream, DownloadRequest request);
    /**
     * Overloaded: this one takes an already parsed TsmResponse, the next one the raw response
     * string.
     */
    public boolean handleJsonData(TsmResponse response, DownloadRequest request);
    public boolean handleJsonData(String response, DownloadRequest request);

    public boolean handleByteArray(int responseCode, byte[] stream, DownloadRequest request);

    public void requestStarted(DownloadRequest request);

    public void requestProcessed(DownloadRequest request);

    public void requestTsmProcessed(DownloadRequest request);

    public void requestFailed(DownloadRequest request);

    public void requestTsmTimeout(DownloadRequest request);

    public void requestTsmFailed(DownloadRequest request);

    public void requestNetworkBlock(DownloadRequest request);

    public void requestSessionExpired(DownloadRequest request);

    public void requestTsmParsingException(DownloadRequest request);

    public void requestTsmCanceled(DownloadRequest request);

    public void requestException(DownloadRequest request);

    public void requestNetworkFailed(DownloadRequest request);

    public void requestTsmNotInstalled(DownloadRequest request);

    /**
     * Same signature as IChipDataResponseListener's method, so a class implementing both
     * interfaces needs only one implementation of it.
     */
    public void requestChipProcessed(DownloadRequest request, ArrayList chipData);

    public void requestChipFailed(DownloadRequest request);

    public void requestKsProcessed(DownloadRequest request);

    public void requestKsFailed(DownloadRequest request);

    public void requestKsNotInstalled(DownloadRequest request);

    public void requestKsParsingException(DownloadRequest request);

    public void requestKsTimeout(DownloadRequest request);

    public void requestKsCanceled(DownloadRequest request);
}
