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

	public void addRequest(DbRequest request) 
	{
		requestQueue.add(request);
	}

	@Override
	public void run() 
	{
		// running goes false the first time the queue is found empty. A Thread cannot be
		// restarted, so requests added after that are not run here.
		while (running) 
		{
			if (requestQueue.size() > 0) 
			{
				// item
				currentRequest = (DbRequest) requestQueue.get(0);
				requestQueue.remove(0);

				if (currentRequest != null) 
				{
					// Response Data
					ArrayList responseData = databaseManager.requestDataBase(currentRequest.getRequestType(), currentRequest.getRequestData());
					responseEntry = new ResponseDataEntry();
					responseEntry.setRequestType(currentRequest.requestType);
					responseEntry.setResponseData(responseData);
					responseEntry.setResultType(responseData != null);
				}

				// One response message is sent for each item taken off the queue.
				handler.sendEmptyMessage(DatabaseHandler.DATABASE_RESPONSE_MSG);
			} else {
				running = false;
			}
		}
	}

}
