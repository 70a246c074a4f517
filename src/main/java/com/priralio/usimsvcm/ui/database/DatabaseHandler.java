package com.priralio.usimsvcm.ui.database;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the given looper and forwards each result to databaseManager.mListener.
 */
class DatabaseHandler extends Handler 
{
	static final int DATABASE_RESPONSE_MSG = 0;
	static final int DATABASE_ERROR_MSG = 1;

	final DatabaseManager databaseManager;

	DatabaseHandler(DatabaseManager databaseManager, Looper looper) {
		super(looper);
		this.databaseManager = databaseManager;
	}

	/**
	 * response handler
	 */
	@Override
	public void handleMessage(Message msg) 
	{
		super.handleMessage(msg);

		switch(msg.what)
		{
		case DATABASE_RESPONSE_MSG: 
			// Delivers the entry the message carries, as it was when the message was sent.
			databaseManager.mListener.dbAccessResult((ResponseDataEntry) msg.obj); break;

		case DATABASE_ERROR_MSG: 
			// A null entry tells the listener the request failed.
			databaseManager.mListener.dbAccessResult(null); break;
		}
	}

}
