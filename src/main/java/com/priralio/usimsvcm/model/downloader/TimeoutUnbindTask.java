/*
 * Timeout task: unbinds the TSM service first, then clears the downloader with the timeout reason
 * code.
 */
package com.priralio.usimsvcm.model.downloader;

class TimeoutUnbindTask implements Runnable
{
	final TsmDownloader downloader;
	
	TimeoutUnbindTask(TsmDownloader tsmDownloader)
	{
		downloader = tsmDownloader;
	}

	public void run()
	{
		downloader.doUnbindService();
		downloader.clear(TsmDownloader.TSM_REQ_CLEAR_TIMEOUT);
	}
}
