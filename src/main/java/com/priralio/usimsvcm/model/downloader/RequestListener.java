/*
 * Receives the TSM client's completion callback and routes the downloader's current request to one
 * outcome: canceled, processed, or parsing exception. The response's error code and message are
 * copied onto the request first, so every notify path sees them.
 */
package com.priralio.usimsvcm.model.downloader;

import com.priralio.usimlib.TsmClientRequestListener;
import com.priralio.usimlib.TsmRequest;
import com.priralio.usimlib.TsmResponse;
import com.priralio.usimsvcm.util.DebugMsg;

import org.json.JSONObject;

class RequestListener implements TsmClientRequestListener {
	
	final TsmDownloader downloader;
	
	RequestListener(TsmDownloader downloader)
	{
		this.downloader = downloader;
	}

	/**
	 * Progress updates are ignored.
	 */
	@Override
	public void onProgressChanged(JSONObject obj) {
	}

	@Override
	public void onRequestStopped(TsmRequest req, TsmResponse res) {
		DebugMsg.d("CHECKS","[CHECKS] TsmDownloader onRequestStopped() TsmRequest : " + req.toString());
		DebugMsg.d("CHECKS","[CHECKS] TsmDownloader onRequestStopped() TsmResponse : " + res.toString());
		downloader.currentRequest.setErrorCode(res.getErrorCode());
		downloader.currentRequest.setErrorMsg(res.getErrorMsg());
		
		// "0000" is treated as success; any other code skips JSON handling entirely.
		if(!res.getErrorCode().equals("0000"))
		{
			if(res.getErrorCode().equals("CANC"))
				downloader.notifyCanceled(downloader.currentRequest);
			else
				downloader.notifyProcessed(downloader.currentRequest);
		} else {
			// On success the request's own listener parses the response; a false return is
			// reported as a parsing exception instead of processed.
			if(downloader.currentRequest.listener.handleJsonData(res, downloader.currentRequest))
				downloader.notifyProcessed(downloader.currentRequest);
			else
				downloader.notifyParsingException(downloader.currentRequest);
		}
	}
}
