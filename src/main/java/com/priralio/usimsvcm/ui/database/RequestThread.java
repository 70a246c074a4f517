package com.priralio.usimsvcm.ui.database;

import android.os.Handler;

import java.util.ArrayList;

/**
 * Takes queued requests in FIFO order, one at a time.
 */
class RequestThread extends Thread 
{
	final DatabaseManager databaseManager;
	private boolean running = false;

	//data handling
	private ArrayList requestQueue = new ArrayList();
	private DbRequest currentRequest;
	private ResponseDataEntry responseEntry;
	private Handler handler;

	public RequestThread(DatabaseManager databaseManager, DbRequest entry, Handler handler) {
		this.databaseManager = databaseManager;
		this.handler = handler;
		running = true;
	}

	public ResponseDataEntry getResponseEntry()
	{
		return this.responseEntry;
	}

	/**
	 * Queues a request; false once the thread has found its queue empty and stopped taking
	 * requests, so that the caller starts a new thread instead of losing the request.
	 */
	public synchronized boolean addRequest(DbRequest request) 
	{
		if (!running) {
			return false;
		}
		requestQueue.add(request);
		return true;
	}

	/** Takes the next request into currentRequest; false (and no more requests taken) when the queue is empty. */
	private synchronized boolean takeNext()
	{
		if (requestQueue.isEmpty()) {
			running = false;
			return false;
		}
		currentRequest = (DbRequest) requestQueue.get(0);
		requestQueue.remove(0);
		return true;
	}

	@Override
	public void run() 
	{
		// running goes false the first time the queue is found empty. A Thread cannot be
		// restarted, so requests added after that are refused and go to a new thread.
		while (running) 
		{
			if (takeNext()) 
			{
				if (currentRequest != null) 
				{
					// Response Data
					ArrayList responseData = databaseManager.requestDataBase(currentRequest.getRequestType(), currentRequest.getRequestData());
					responseEntry = new ResponseDataEntry();
					responseEntry.setRequestType(currentRequest.requestType);
					responseEntry.setResponseData(responseData);
					responseEntry.setResultType(responseData != null);
				}

				// One response message is sent for each item taken off the queue, carrying its entry.
				handler.obtainMessage(DatabaseHandler.DATABASE_RESPONSE_MSG, responseEntry).sendToTarget();
			}
		}
	}

}
