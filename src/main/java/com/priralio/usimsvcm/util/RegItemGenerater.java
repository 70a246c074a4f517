package com.priralio.usimsvcm.util;

import android.os.Handler;

import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.entry.RequestRegItemEntry;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.IRegItemListener;

/**
 * Builds registration JSON on a worker thread and reports the result through resultHandler.
 * generateType takes an ITEM_TYPE_* value.
 */
public class RegItemGenerater
{
	public static final int ITEM_TYPE_MEMBERSHIP = 0;
	public static final int ITEM_TYPE_COUPON = 1;
	public static final int ITEM_TYPE_MEMBERSHIP_ALL = 2;
	public static final int ITEM_TYPE_COUPON_ALL = 3;

	public static final int BITMAP_MAX_LENGTH = 100 * 1000;
	
	/**
	 * Sent as Message.what to resultHandler.
	 */
	public final int GENERATE_STATUS_TYPE_CANCEL = 0;
	public final int GENERATE_STATUS_TYPE_FAIL = 1;
	public final int GENERATE_STATUS_TYPE_SUCCESS = 2;

	private RegItemGenerater$GeneraterThread thread;
	private byte[] rawData = null;
	private volatile boolean cancelled = false;
	int generateType = 0;
	
	Handler resultHandler = new RegItemResultHandler(this);
	
	RequestRegItemEntry requestEntry;
	IRegItemListener listener;
	
	DatabaseManager databaseManager;
	
	public RegItemGenerater(byte[] rawData, RequestRegItemEntry requestEntry, IRegItemListener listener, int generateType)
	{
		this.rawData = rawData;
		this.requestEntry = requestEntry;
		this.listener = listener;
		this.generateType = generateType;
		this.databaseManager = DatabaseManager.getSingleton(UsimsvcmApplication.getContext());
	}
	
	public boolean getCancel()
	{
		return cancelled;
	}
	
	public void setCancel()
	{
		cancelled = true;
	}
	
	/**
	 * A call while a worker is still alive is ignored; a finished worker is replaced by a new one.
	 */
	public void startGenerate()
	{
		if ((thread == null) || (!thread.isAlive()))
		{
			thread = new RegItemGenerater$GeneraterThread(this);
			thread.start();
		}
	}
	
}
