/*
 * Drains download requests from the owning ChipAccessMgr on a low-priority thread, sending each
 * request's chip data with its command through the CardAccessMgr singleton. Each result goes to
 * the request's listener as processed, or as failed with state 3 once cancel or pause has set the
 * canceled flag.
 */
package com.priralio.usimsvcm.model.downloader;

import android.os.Process;

import com.priralio.usimsvcm.model.entry.ResponseChipDataEntry;

import java.util.ArrayList;

class ChipAccessMgrThread extends Thread {
	public static int smartMX_handle = 0;
	
	private CardAccessMgr creditData;
	/**
	 * Volatile so run sees a flag set from another thread without taking the lock.
	 */
	private volatile boolean canceled;
	private ChipAccessMgr accessMgr;
	private DownloadRequest request;
	private int command;
	private ArrayList<String> SendChipData;
	private ArrayList<ResponseChipDataEntry> ReceiveChipData = new ArrayList<ResponseChipDataEntry>();

	
	
	ChipAccessMgrThread(ChipAccessMgr dnbase) {
		canceled = false;
		accessMgr = dnbase;
	}

	public void cancel() {
		synchronized (this) {
			canceled = true;
			if (creditData != null) {
				creditData.onCancel();
			}
		}
		// Copied to a local because run may set the field to null between the check and the call.
		DownloadRequest current = request;
		if (current != null) {
			current.cancel();
		}
	}

	public synchronized void pause() {
		// Uses the same flag as cancel, so run reports the request as failed.
		canceled = true;
		request.pause();
	}

	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
		setPriority(Thread.MIN_PRIORITY);

		creditData = CardAccessMgr.getSingleton();
		creditData.onResume();

		// Handles queued requests one at a time until dequeueRequest returns null. A cancel ends the
		// thread after reporting the current request as failed with state 3.
		while (true) {
			// Cleared so a cancel during dequeueing does not reach the request that just finished.
			request = null;

			request = accessMgr.dequeueRequest(null);
			if (request == null)
				return;

			if (canceled) {				
				request.state = 3;
				sendRequestFailed(request);
				return;
			}

			ReceiveChipData.clear();

			command	= request.command;
			
			SendChipData	=	request.getChipData();
			
			
			if (canceled) {				
				request.state = 3;
	
				sendRequestFailed(request);

				return;
			}
			
			ReceiveChipData	= creditData.sendApduForResult(command, SendChipData);
			// The session is closed after every exchange, before the cancel check.
			creditData.sessionClose();

			if (canceled) {				
				request.state = 3;
	
				sendRequestFailed(request);
	
				return;
			}

			sendRequestProcessed(request);
		}
	}

	private void sendRequestProcessed(DownloadRequest request) {
		request.listener.requestChipProcessed(request, ReceiveChipData);
	}

	private void sendRequestFailed(DownloadRequest request) {
		request.listener.requestChipFailed(request);
	}
	
}
