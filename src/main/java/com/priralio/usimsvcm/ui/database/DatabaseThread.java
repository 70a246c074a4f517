/*
 * Runs queued database requests on a background thread and posts each result to a Handler. Callers
 * add DbRequest objects with addRequest, and run takes them in the order they were added. For each
 * one, QueryGenerator turns it into one or more SQL statements, which run in a single transaction
 * on a newly opened database. Every returned row becomes a map from column name to string, and the
 * resulting ResponseDataEntry is sent to the Handler as message 0. The loop ends as soon as it
 * finds the queue empty, so requests must be queued before the thread starts; threadStop also ends
 * it after the current request.
 */
package com.priralio.usimsvcm.ui.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseThread extends Thread {

	/**
	 * Volatile so that a threadStop call from another thread is seen by the loop in run.
	 */
	private volatile boolean threadState = false;
	private DbRequest mDbRequest;
	public SQLiteDatabase mDb;
	private DatabaseHelper mDbHelper;
	private ArrayList<String> requestQuery;

	private ResponseDataEntry entry;
	
	private Handler mHandler;
	/**
	 * Shared by callers of addRequest and the worker; every access is synchronized on the list
	 * itself.
	 */
	private ArrayList<DbRequest> requestQueue= new ArrayList<DbRequest>();
	
	
	private Context mCtx;
	
	public DatabaseThread(DbRequest request, Handler h, Context mCtx){
		this.mHandler = h;
		this.mCtx = mCtx;
		this.threadState = true;
	}
	
	public ResponseDataEntry getDataEntry(){
		return this.entry;
	}
	
	public void addRequest(DbRequest request){
		synchronized (requestQueue) {
			requestQueue.add(request);
		}
	}

	private int queueSize(){
		synchronized (requestQueue) {
			return requestQueue.size();
		}
	}
	
	public void run(){
		while(threadState){
			if(queueSize()>0){
				
				// The read and the removal of the head happen under one lock, so concurrent
				// addRequest calls can't leave the list half-updated.
				synchronized (requestQueue) {
					mDbRequest = requestQueue.get(0);				
					requestQueue.remove(0);
				}

				// Stays true unless an SQLException aborts the batch; rows gathered before the
				// failure are still sent, and the transaction ends without being marked
				// successful.
				boolean resultType = true;
				QueryGenerator queryGenerator = new QueryGenerator(mDbRequest);
				queryGenerator.createQuery();
				requestQuery = queryGenerator.getRequestQuery();
				
				Cursor mCursor = null;
				ArrayList<HashMap<String, String>> responseData = new ArrayList<HashMap<String, String>>();
				
				// With no statements, the database is never opened and an empty, successful entry
				// is still posted.
				if(requestQuery.size() > 0){
					// index of the query being executed, logged on failure
					int lastPosition = 0;
					// Guards endTransaction, since open or beginTransaction may throw before a
					// transaction exists.
					boolean transactionStarted = false;
					try {
						open();
						int requestSize = requestQuery.size();
						
						mDb.beginTransaction();
						transactionStarted = true;
						for (int i = 0; i < requestSize; i++) {
							lastPosition = i;
							mCursor = mDb.rawQuery(requestQuery.get(i), queryGenerator.getQueryArgs(i));
							if (mCursor != null && mCursor.getCount() != 0) {
								mCursor.moveToFirst();
								do {
									HashMap<String, String> table = new HashMap<String, String>();
									for (int j = 0; j < mCursor.getColumnCount(); j++) {
										// Every value is read as a string; rows from all
										// statements go into one list in execution order.
										table.put(mCursor.getColumnName(j),	mCursor.getString(j));
									}
									responseData.add(table);
								} while (mCursor.moveToNext());
							}
							mCursor.close();
						}
						mDb.setTransactionSuccessful();
					} catch (SQLException e) {
						Log.d("CHECKS", "[CHECKS] SQLException : " + e);
						Log.d("CHECKS", "[CHECKS] last request Query : " + requestQuery.get(lastPosition));
						resultType = false;
					} finally {
						if (mCursor != null && !mCursor.isClosed()) {
							mCursor.close();
						}
						if (transactionStarted) {
							mDb.endTransaction();
						}
						// open builds a new DatabaseHelper per request, and this releases it after
						// each batch.
						close();
					}
				}
				
				entry = new ResponseDataEntry();
				entry.setRequestType(mDbRequest.requestType);
				entry.setResponseData(responseData);
				entry.setResultType(resultType);
				
				// The message carries this request's entry in obj; the next request replaces the
				// entry that getDataEntry returns, not the one sent here.
				mHandler.obtainMessage(0, entry).sendToTarget();
			}else{
				threadState = false;
			}
			
		}
	}

	public boolean open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return (mDb != null) ? true : false;
	}

	public void close() {
		mDbHelper.close();
	}
	
	public void threadStop() {
		this.threadState = false;

	}

}
