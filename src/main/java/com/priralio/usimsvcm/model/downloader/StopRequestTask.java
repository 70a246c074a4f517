/*
 * Runnable that asks the shared static TSM client to stop its in-flight request.
 */
package com.priralio.usimsvcm.model.downloader;

class StopRequestTask implements Runnable
{
	final TsmDownloader downloader;
	
	StopRequestTask(TsmDownloader tsmDownloader)
	{
		downloader = tsmDownloader;
	}

	public void run()
	{
		TsmDownloader.mClient.stopRequest();
	}
}
