/*
 * Callbacks for a generic Request. A handler receives the response code and stream and returns a
 * boolean. The other methods report start, success, failure and detail failure.
 */
package com.priralio.usimsvcm.ui.listener;

import com.priralio.usimsvcm.model.downloader.Request;

import java.io.InputStream;

public interface IRequestListener {
    public boolean handleStream(int responseCode, InputStream stream, Request request);

    public void requestStarted(Request request);

    public void requestProcessed(Request request);

    public void requestFailed(Request request);

    public void requestDetailFailed(Request request);
}
