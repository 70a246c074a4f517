/*
 * Marks the downloader's TSM service as connected and only then starts its worker thread, so
 * dispatch waits until the bind completes.
 */
package com.priralio.usimsvcm.model.downloader;

import com.priralio.usimlib.TsmClientConnectListener;
import com.priralio.usimsvcm.util.DebugMsg;

class ServiceConnectListener implements TsmClientConnectListener{
	
	final TsmDownloader downloader;
	
	ServiceConnectListener(TsmDownloader downloader)
	{
		this.downloader = downloader;
	}

	@Override
	public void onServiceConnected() {
		downloader.mServiceConnected = true;
		DebugMsg.d("CHECKS", "[CHECKS] TSM service connected");
		downloader.startThread();
	}
}
