/*
 * Builds a registration request of the form {"List": [...]} on a background thread. The list comes
 * from either a single entry or all membership or coupon rows in the database, depending on the
 * generate type. Each row becomes a RequestRegItemEntry and then a JSON object, with names, memo
 * and other free text converted to Base64. At the end of each run, exactly one message carrying a
 * cancel, fail or success status goes to resultHandler; a successful message also carries the
 * JSON. setCancel is checked between items and again before the status is chosen.
 */
package com.priralio.usimsvcm.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.entry.RequestRegItemEntry;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IRegItemListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegItemGenerater
{
	/**
	 * Types 0 and 1 register the single requestEntry. Types 2 and 3 read every membership or
	 * coupon row from the database.
	 */
	public static final int ITEM_TYPE_MEMBERSHIP = 0;
	public static final int ITEM_TYPE_COUPON = 1;
	public static final int ITEM_TYPE_MEMBERSHIP_ALL = 2;
	public static final int ITEM_TYPE_COUPON_ALL = 3;

	public static final int BITMAP_MAX_LENGTH = 100 * 1000;
	
	/**
	 * These values are placed in Message.what by GeneraterThread.run.
	 */
	public final int GENERATE_STATUS_TYPE_CANCEL = 0;
	public final int GENERATE_STATUS_TYPE_FAIL = 1;
	public final int GENERATE_STATUS_TYPE_SUCCESS = 2;

	private GeneraterThread thread;
	private byte[] rawData = null;
	/**
	 * The field is volatile so the worker thread sees a setCancel made on another thread. It is
	 * never reset, so once it is set every later run reports cancel.
	 */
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
	 * A new thread starts only if none is running; a call made while a run is in progress does
	 * nothing.
	 */
	public void startGenerate()
	{
		if ((thread == null) || (!thread.isAlive()))
		{
			thread = new GeneraterThread(this);
			thread.start();
		}
	}
	
	public static class GeneraterThread extends Thread
	{
		final RegItemGenerater generater;

		public GeneraterThread(RegItemGenerater generater)
		{
			this.generater = generater;
		}

		/**
		 * Membership types write CardId, CardName and DirectMembershipType. Other types write the
		 * coupon fields, with each date cut to its first 8 characters: a 14-character value keeps
		 * 8, a shorter one stays whole, and a null or empty one becomes "". BarcodeType defaults
		 * to "20" when it is null or empty, and ImageFileData is always "". On JSONException the
		 * method returns null, and callers skip null results.
		 */
		private JSONObject toJson(RequestRegItemEntry requestEntry)
		{
			JSONObject regJson = new JSONObject();

			try
			{
				if (generater.generateType == RegItemGenerater.ITEM_TYPE_MEMBERSHIP || generater.generateType == RegItemGenerater.ITEM_TYPE_MEMBERSHIP_ALL)
				{
					regJson.put("CardId", requestEntry.FIELD_CARDID);
					regJson.put("CardName", StringUtils.convertStringToBase64(requestEntry.FIELD_CARDNAME));
					if (requestEntry.FIELD_DIRECTMEMBERSHIPTYPE == null)
					{
						// When missing, the type is derived from CardId and written back into the
						// entry: a CardId starting with "D" gives "R", anything else gives "L".
						// CardId must be non-empty here.
						requestEntry.FIELD_DIRECTMEMBERSHIPTYPE = (requestEntry.FIELD_CARDID.substring(0, 1).equals("D")) ? "R" : "L";
					}
					regJson.put("DirectMembershipType", requestEntry.FIELD_DIRECTMEMBERSHIPTYPE);
				}
				else
				{
					String endDate = "";
					String startDate = "";

					if(!TextUtils.isEmpty(requestEntry.FIELD_ENDDATE))
					{
						if(requestEntry.FIELD_ENDDATE.length() > 8)
						{
							endDate = requestEntry.FIELD_ENDDATE.substring(0, 8);
						}
						else
						{
							endDate = requestEntry.FIELD_ENDDATE;
						}
					}
					if(!TextUtils.isEmpty(requestEntry.FIELD_STARTDATE))
					{
						if(requestEntry.FIELD_STARTDATE.length() > 8)
						{
							startDate = requestEntry.FIELD_STARTDATE.substring(0, 8);
						}
						else
						{
							startDate = requestEntry.FIELD_STARTDATE;
						}
					}

					regJson.put("CouponId", requestEntry.FIELD_COUPONID);
					regJson.put("CouponKey", requestEntry.FIELD_COUPONKEY);
					regJson.put("CouponName", StringUtils.convertStringToBase64(requestEntry.FIELD_COUPONNAME));
					regJson.put("EndDate", endDate);
					regJson.put("StartDate", startDate);
					regJson.put("Origin", requestEntry.FIELD_ORIGIN);
					regJson.put("UsePlace", StringUtils.convertStringToBase64(requestEntry.FIELD_USEPLACE));
					regJson.put("CouponMenual", StringUtils.convertStringToBase64(requestEntry.FIELD_COUPONMENUAL));
				}

				regJson.put("Barcode", requestEntry.FIELD_BARCODE);
				if (requestEntry.FIELD_BARCODETYPE != null && !requestEntry.FIELD_BARCODETYPE.isEmpty())
				{
					regJson.put("BarcodeType", requestEntry.FIELD_BARCODETYPE);

				}
				else
				{
					regJson.put("BarcodeType", "20");
				}
				regJson.put("ContentNo", requestEntry.FIELD_CONTENTNO);
				regJson.put("Memo", StringUtils.convertStringToBase64(requestEntry.FIELD_MEMO));
				regJson.put("ImageFileData", "");
			}
			catch (JSONException e)
			{
				regJson = null;

				e.printStackTrace();
			}

			return regJson;
		}

		/**
		 * Copies only the membership keys from each row map; missing keys become null fields.
		 */
		private ArrayList toMembershipEntries(ArrayList items)
		{
			ArrayList regList = new ArrayList();

			HashMap item;

			for (int j = 0; j < items.size(); j++)
			{
				item = (HashMap)items.get(j);

				RequestRegItemEntry entry = new RequestRegItemEntry();

				entry.FIELD_CARDID = (String)item.get("CardId");
				entry.FIELD_CARDNAME = (String)item.get("CardName");
				entry.FIELD_BARCODE = (String)item.get("Barcode");

				entry.FIELD_BARCODETYPE = (String)item.get("BarcodeType");

				entry.FIELD_CONTENTNO = (String)item.get("ContentNo");
				entry.FIELD_MEMO = (String)item.get("Memo");
				entry.FIELD_DIRECTMEMBERSHIPTYPE = (String)item.get("DirectMembershipType");

				regList.add(entry);
			}

			return regList;
		}

		/**
		 * Copies only the coupon keys from each row map; missing keys become null fields.
		 */
		private ArrayList toCouponEntries(ArrayList items)
		{
			ArrayList regList = new ArrayList();

			HashMap item;

			for (int j = 0; j < items.size(); j++)
			{
				item = (HashMap)items.get(j);

				RequestRegItemEntry entry = new RequestRegItemEntry();

				entry.FIELD_COUPONID = (String)item.get("CouponId");
				entry.FIELD_COUPONKEY = (String)item.get("CouponKey");
				entry.FIELD_COUPONNAME = (String)item.get("CouponName");
				entry.FIELD_BARCODE = (String)item.get("Barcode");

				entry.FIELD_BARCODETYPE = (String)item.get("BarcodeType");

				entry.FIELD_CONTENTNO = (String)item.get("ContentNo");
				entry.FIELD_ORIGIN = (String)item.get("Origin");
				entry.FIELD_ENDDATE = (String)item.get("EndDate");
				entry.FIELD_STARTDATE = (String)item.get("StartDate");
				entry.FIELD_USEPLACE = (String)item.get("UsePlace");

				entry.FIELD_COUPONMENUAL = (String)item.get("CouponMenual");

				regList.add(entry);
			}

			return regList;
		}

		/**
		 * Bulk mode runs when requestEntry is null or the type is not 0 or 1. For example, a null
		 * requestEntry with type 0 matches neither bulk branch, so the list stays empty and the
		 * run ends with the fail status.
		 */
		public void run()
		{
			super.run();

			JSONObject reqestJson = new JSONObject();
			Message message = new Message();

			try
			{
				JSONArray regList = new JSONArray();

				if ((generater.requestEntry == null) || ((generater.generateType != RegItemGenerater.ITEM_TYPE_MEMBERSHIP) && (generater.generateType != RegItemGenerater.ITEM_TYPE_COUPON)))
				{

					if (generater.generateType == RegItemGenerater.ITEM_TYPE_MEMBERSHIP_ALL)
					{
						ArrayList items = generater.databaseManager.requestDataBase(RequestTypeDb.readMembershipSync, null);

						if ((items != null) && (!items.isEmpty() == true))
						{
							ArrayList regArrayList = toMembershipEntries(items);

							for (int i = 0; i < regArrayList.size(); i++)
							{
								JSONObject regJson = toJson((RequestRegItemEntry)regArrayList.get(i));

								if (regJson != null)
								{
									regList.put(regJson);
								}

								// Cancel is checked after each item is added, so a cancelled run
								// may have built part of the list but still reports cancel.
								if (generater.getCancel())
								{
									break;
								}
							}
						}
					}
					else if (generater.generateType == RegItemGenerater.ITEM_TYPE_COUPON_ALL)
					{
						ArrayList items = generater.databaseManager.requestDataBase(RequestTypeDb.readCouponSync, null);

						if ((items != null) && (!items.isEmpty() == true))
						{
							// coupons missing any of these values are skipped
							String mandatorys[] = { "Barcode", "CouponName" };

							// The loop walks backwards so a removal does not shift rows it has yet
							// to visit. The break stops a row from being removed twice. For
							// example, with three rows where row 1 has an empty CouponName, rows 0
							// and 2 remain.
							for (int i = items.size() - 1; i >= 0; --i)
							{
								for (int j = 0; j < mandatorys.length; ++j)
								{
									if (((HashMap)items.get(i)).get(mandatorys[j]) == null || ((String)((HashMap)items.get(i)).get(mandatorys[j])).isEmpty())
									{
										items.remove(i);

										break;
									}
								}
							}

							ArrayList regArrayList = toCouponEntries(items);

							for (int i = 0; i < regArrayList.size(); i++)
							{
								JSONObject regJson = toJson((RequestRegItemEntry)regArrayList.get(i));

								if (regJson != null)
								{
									regList.put(regJson);
								}

								if (generater.getCancel())
								{
									break;
								}
							}
						}

					}
				}
				else
				{
					JSONObject regJson = toJson(generater.requestEntry);

					if (regJson != null)
					{
						regList.put(regJson);
					}
				}

				// Cancel takes precedence over success, and an empty list counts as fail.
				if (generater.getCancel())
				{
					message.what = generater.GENERATE_STATUS_TYPE_CANCEL;
				}
				else if (regList.length() > 0)
				{
					message.what = generater.GENERATE_STATUS_TYPE_SUCCESS;
					// JSONObject.put returns the same object, so obj is {"List": regList}.
					message.obj = reqestJson.put("List", regList);
				}
				else
				{
					message.what = generater.GENERATE_STATUS_TYPE_FAIL;
				}

			}
			catch (JSONException e)
			{
				message.what = generater.GENERATE_STATUS_TYPE_FAIL;

				e.printStackTrace();
			}

			generater.resultHandler.sendMessage(message);
		}

	}
}
