/*
 * Watches incoming WAP push broadcasts and, for a member whose stored status is "20", polls the
 * phone's MMS store on a worker thread to turn a coupon text message into a stored coupon.
 * onReceive repeats checkCouponMms up to ten times at half-second intervals. That scan reads the
 * newest message's text/plain parts, keeps a body that carries both coupon labels, and copies each
 * labelled line value into the shared couponInfo map. If the coupon number and product name pass
 * isCouponInfoComplete, saveCoupon turns the validity text into start and end timestamps through
 * extractDateParts and normalizeDate. It then inserts the entry under a fresh random id,
 * broadcasts a refresh, posts a notification and raises the badge count.
 */
package com.priralio.usimsvcm.receiver;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.SgwVCA03Entry;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.StringUtils;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receiver state lives in instance fields: onReceive sets mContext and mDatabaseManager before
 * starting the worker thread, which then fills and reads couponInfo, so these steps rely on that
 * order on one instance.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MMSReceiver extends BroadcastReceiver {

	private Context mContext;
	/**
	 * Filled by checkCouponMms with values under the *Key constants below, plus the full body
	 * under couponMenualKey; it is cleared at the start of each scan, so it reflects only the
	 * latest attempt.
	 */
	private HashMap couponInfo = new HashMap();
	/**
	 * Stored as CouponKey on every saved entry and appended to the coupon id in the refresh
	 * broadcast, e.g. "D123_00000001".
	 */
	private final String couponKey = "00000001";
	private final String barcodeType = "20";
	private DatabaseManager mDatabaseManager;
	
	private final String productNameKey = "productName";
	private final String couponNumberKey = "couponNumber";
	private final String expirerDateKey = "expirerDate";
	private final String usePlaceKey = "usePlace";
	private final String couponMenualKey = "couponMenual";
	
	/**
	 * The labels keep their trailing colon and contain no spaces because they are matched against
	 * text with all spaces removed; a line such as "쿠폰 번호 : X" still matches.
	 */
	private final String couponNumberLabel = "쿠폰번호:";
	private final String productNameLabel = "상품명:";
	private final String validityPeriodLabel = "유효기간:";
	private final String usagePeriodLabel = "사용기간:";
	private final String exchangeLabel = "교환처:";
	private final String usePlaceLabel = "사용처:";
	
	/**
	 * Allows only ASCII letters, digits, hyphens and spaces, with no length limit; an empty string
	 * would match, but isCouponInfoComplete rejects empty values before this test.
	 */
	private final String couponNumberPattern = "^[-a-zA-Z0-9 ]*$";

	/**
	 * Each pattern is used with find() on the spaceless validity text, so a match may sit anywhere
	 * in it; years have two to four digits, and months and days have one or two.
	 */
	private final String dotRangePattern = "[0-9]{2,4}[.][0-9]{1,2}[.][0-9]{1,2}~[0-9]{2,4}[.][0-9]{1,2}[.][0-9]{1,2}";
	private final String slashRangePattern = "[0-9]{2,4}[/][0-9]{1,2}[/][0-9]{1,2}~[0-9]{2,4}[/][0-9]{1,2}[/][0-9]{1,2}";
	private final String dashRangePattern = "[0-9]{2,4}[-][0-9]{1,2}[-][0-9]{1,2}~[0-9]{2,4}[-][0-9]{1,2}[-][0-9]{1,2}";
	private final String underscoreRangePattern = "[0-9]{2,4}[_][0-9]{1,2}[_][0-9]{1,2}~[0-9]{2,4}[_][0-9]{1,2}[_][0-9]{1,2}";
	private final String koreanRangePattern = "[0-9]{2,4}[년][0-9]{1,2}[월][0-9]{1,2}[일]~[0-9]{2,4}[년][0-9]{1,2}[월][0-9]{1,2}[일]";
	private final String dotFromRangePattern = "[0-9]{2,4}[.][0-9]{1,2}[.][0-9]{1,2}부터[0-9]{2,4}[.][0-9]{1,2}[.][0-9]{1,2}";
	private final String slashFromRangePattern = "[0-9]{2,4}[/][0-9]{1,2}[/][0-9]{1,2}부터[0-9]{2,4}[/][0-9]{1,2}[/][0-9]{1,2}";
	private final String dashFromRangePattern = "[0-9]{2,4}[-][0-9]{1,2}[-][0-9]{1,2}부터[0-9]{2,4}[-][0-9]{1,2}[-][0-9]{1,2}";
	private final String underscoreFromRangePattern = "[0-9]{2,4}[_][0-9]{1,2}[_][0-9]{1,2}부터[0-9]{2,4}[_][0-9]{1,2}[_][0-9]{1,2}";
	private final String koreanFromRangePattern = "[0-9]{2,4}[년][0-9]{1,2}[월][0-9]{1,2}[일]부터[0-9]{2,4}[년][0-9]{1,2}[월][0-9]{1,2}[일]";
	private final String dotAtRangePattern = "[0-9]{2,4}[.][0-9]{1,2}[.][0-9]{1,2}에서[0-9]{2,4}[.][0-9]{1,2}[.][0-9]{1,2}";
	private final String slashAtRangePattern = "[0-9]{2,4}[/][0-9]{1,2}[/][0-9]{1,2}에서[0-9]{2,4}[/][0-9]{1,2}[/][0-9]{1,2}";
	private final String dashAtRangePattern = "[0-9]{2,4}[-][0-9]{1,2}[-][0-9]{1,2}에서[0-9]{2,4}[-][0-9]{1,2}[-][0-9]{1,2}";
	private final String underscoreAtRangePattern = "[0-9]{2,4}[_][0-9]{1,2}[_][0-9]{1,2}에서[0-9]{2,4}[_][0-9]{1,2}[_][0-9]{1,2}";
	private final String koreanAtRangePattern = "[0-9]{2,4}[년][0-9]{1,2}[월][0-9]{1,2}[일]에서[0-9]{2,4}[년][0-9]{1,2}[월][0-9]{1,2}[일]";
	private final String dotEndDatePattern = "~[0-9]{2,4}[.][0-9]{1,2}[.][0-9]{1,2}";
	private final String slashEndDatePattern = "~[0-9]{2,4}[/][0-9]{1,2}[/][0-9]{1,2}";
	private final String dashEndDatePattern = "~[0-9]{2,4}[-][0-9]{1,2}[-][0-9]{1,2}";
	private final String underscoreEndDatePattern = "~[0-9]{2,4}[_][0-9]{1,2}[_][0-9]{1,2}";
	private final String koreanEndDatePattern = "~[0-9]{2,4}[년][0-9]{1,2}[월][0-9]{1,2}[일]";
	private final String dotDatePattern = "[0-9]{2,4}[.][0-9]{1,2}[.][0-9]{1,2}";
	private final String slashDatePattern = "[0-9]{2,4}[/][0-9]{1,2}[/][0-9]{1,2}";
	private final String dashDatePattern = "[0-9]{2,4}[-][0-9]{1,2}[-][0-9]{1,2}";
	private final String underscoreDatePattern = "[0-9]{2,4}[_][0-9]{1,2}[_][0-9]{1,2}";
	private final String koreanDatePattern = "[0-9]{2,4}[년][0-9]{1,2}[월][0-9]{1,2}[일]";

	/**
	 * Order matters: extractDateParts stops at the first pattern that matches, so full ranges come
	 * before end-only dates and those before single dates, or a lone-date pattern would match the
	 * start of a range and drop its end.
	 */
	private final String dateRangePatterns[] = new String[] {
		// 구분자가 있는 기간
		dotRangePattern,
		slashRangePattern,
		dashRangePattern,
		underscoreRangePattern,
		koreanRangePattern,
		dotFromRangePattern,
		slashFromRangePattern,
		dashFromRangePattern,
		underscoreFromRangePattern,
		koreanFromRangePattern,
		dotAtRangePattern,
		slashAtRangePattern,
		dashAtRangePattern,
		underscoreAtRangePattern,
		koreanAtRangePattern,

		// 종료일만 있는 기간
		dotEndDatePattern,
		slashEndDatePattern,
		dashEndDatePattern,
		underscoreEndDatePattern,
		koreanEndDatePattern,

		// 구분자가 있는 일자
		dotDatePattern,
		slashDatePattern,
		dashDatePattern,
		underscoreDatePattern,
		koreanDatePattern,
	};

	/**
	 * extractDateParts splits a matched range at these; String.split treats them as regexes, and
	 * none of them is special in a regex.
	 */
	private final String rangeSeparators[] = new String[] {
		"~",
		"부터",
		"에서",
	};

	/**
	 * Tried in this order by normalizeDate, which uses only the first one the date contains.
	 */
	private final String dateSeparators[] = new String[] {
		".",
		"/",
		"-",
		"_",
	};

	// {label, alternative label, key in couponInfo}
	private final String couponFieldLabels[][][] = new String[][][] {
		{ 
			{couponNumberLabel, " ", couponNumberKey}      
		}, {
			{productNameLabel, " ", productNameKey}
		}, {
			{validityPeriodLabel, usagePeriodLabel, expirerDateKey}
		}, {
			{exchangeLabel, usePlaceLabel, usePlaceKey}
		}
	};

	/**
	 * Keys of the map returned by parseDateRange; saveCoupon copies them into StartDate and
	 * EndDate.
	 */
	private final String startDateKey = "start_date";
	private final String endDateKey = "end_date";

	/**
	 * isCouponMessage rejects any body containing either string, even when both coupon labels are
	 * present.
	 */
	private final String excludedPhoneNumberOne = "0000-0001";
	private final String excludedPhoneNumberTwo = "0000-0002";
	
	/**
	 * Number of scans onReceive makes; with a 500 ms sleep before each, the message has to reach
	 * the MMS store within about five seconds.
	 */
	private final int maxRetryCount = 10;

	private String readPartText(Context context, String partId) {
		final StringBuilder sb = new StringBuilder();
		final String partURI = "content://mms/part/" + partId;
		InputStream partStream = null;
		try {
			partStream = context.getContentResolver().openInputStream(
					Uri.parse(partURI));
			if (partStream != null) {
				// Lines are joined with "\n", so a body read here keeps its line breaks. An
				// IOException returns what was read so far, possibly "".
				InputStreamReader streamReader = new InputStreamReader(partStream, "UTF-8");
				BufferedReader reader = new BufferedReader(streamReader);

				String line = reader.readLine();

				while (line != null) {
					sb.append(line);
					line = reader.readLine();
					if (line != null) {
						sb.append("\n");
					}
				}
			}
		} catch (IOException ioe) {
		} finally {
			if (partStream != null) {
				try {
					// A failed close is ignored so the text already read is still returned.
					partStream.close();
				} catch (IOException e) {
				}
			}
		}
		return sb.toString();
	}
	
	/**
	 * Returns true if at least one scanned text part looked like a coupon; couponInfo then holds
	 * values from the last such part, since later lines and parts overwrite the same keys.
	 */
	private boolean checkCouponMms() {
		boolean isCouponMms = false;
		
		couponInfo.clear();
		
		int increasedId = 0;
		Uri uri = Uri.parse("content://mms");
		
		// Find the newest MMS id first, then read the messages from that id on.
		Cursor newestCursor = mContext.getContentResolver().query(uri, null, null, null, "_id DESC");
		// With no messages increasedId stays 0, and the next query's "_id>=0" condition then
		// places no bound on the ids.
		if(newestCursor != null && (newestCursor.moveToFirst()) && (newestCursor.getCount() > 0)){
			increasedId = newestCursor.getInt(newestCursor.getColumnIndex("_id"));
			
		}
		
		if(newestCursor != null) {
			newestCursor.close();
		}
		
		// Since increasedId is the largest _id, this query normally yields only the newest
		// message.
		Cursor cursor = mContext.getContentResolver().query(uri, null, "_id>=?", new String[]{String.valueOf(increasedId)}, "date DESC");

		if(cursor != null && cursor.moveToFirst() && (cursor.getCount() > 0)) {
			try {
				boolean next = true;
				while(next == true) {
					try {
						final String id = cursor.getString(cursor.getColumnIndex("_id"));
						final String where = "mid=" + id;
						// Parts belong to a message through their mid column; each part of the
						// message is examined in turn.
						Cursor curPart = mContext.getContentResolver().query(Uri.parse("content://mms/part"), null, where, null, null);
						if (curPart != null && curPart.moveToFirst()){
							while(true) {
								final String partId = curPart.getString(curPart.getColumnIndex("_id"));
								final String type = curPart.getString(curPart.getColumnIndex("ct"));
								if ("text/plain".equals(type)) {
									final String data = curPart.getString(curPart.getColumnIndex("_data"));
									// A part whose _data column is set keeps its text in a file
									// read by readPartText; otherwise the text sits in the text
									// column.
									final String body = (data != null) ? readPartText(mContext, partId)
											: curPart.getString(curPart.getColumnIndex("text"));
									if(isCouponMessage(body)) {					
										// Every line is tested against every label set, so one
										// line carrying several labels can fill more than one key.
										String[] bodyLines = body.split("\\n");
										
										for(String bodyLine : bodyLines) {
											for(int couponFieldLabelsIndex = 0; couponFieldLabelsIndex < couponFieldLabels.length; couponFieldLabelsIndex++) {
												// Spaces are removed only for the label test. For
												// the coupon number and product name the alternative
												// label is a single space, which a spaceless line
												// cannot contain, so only their main label counts.
												if(bodyLine.replaceAll(" ", "").contains(couponFieldLabels[couponFieldLabelsIndex][0][0]) ||
														bodyLine.replaceAll(" ", "").contains(couponFieldLabels[couponFieldLabelsIndex][0][1])) {
													// Only the text between the first and second colon
													// is kept, e.g. "교환처: Store A" gives "Store A", and
													// a value holding its own colon is cut there; a line
													// ending right at the colon yields one word and
													// leaves the key unchanged.
													String[] words = bodyLine.split(":");
													if(words.length > 1) {
														String temp = words[1].trim();		
														couponInfo.put(couponFieldLabels[couponFieldLabelsIndex][0][2], temp);
													}
												}
											}
										}
										
										// The whole body is kept so the saved coupon carries the
										// original message text as CouponMenual.
										couponInfo.put(couponMenualKey, body);
										isCouponMms = true;		
									}
								}

								if (!curPart.moveToNext())
									break;
							}
						}
						curPart.close();	
	
						next = cursor.moveToNext();
					} catch (Exception e) {
						DebugMsg.v("CHECKS", "[CHECKS] Wallet MMS Exception : "+e.toString());
						break;						
					}		
				}
			} finally {
				cursor.close();
			}
		} else if(cursor != null) {
			cursor.close();
		}
		
		return isCouponMms;
	}
	
	/**
	 * Spaces are removed first, so labels broken up by spaces still match; an excluded string
	 * makes the result false whatever labels are present.
	 */
	private boolean isCouponMessage(String body) {
		boolean isCouponMessage = false;
		boolean isExcludedNumber = false;
		
		body = body.replaceAll(" ", "");
		
		if(body.contains(couponNumberLabel) &&
				body.contains(productNameLabel)) {
			isCouponMessage = true;					
		}
		
		if(body.contains(excludedPhoneNumberOne) ||
				body.contains(excludedPhoneNumberTwo)) {
			isCouponMessage = false;
		}	
		
		return isCouponMessage;
	}
	
	/**
	 * Counts the two required fields that are present and non-empty, with the coupon number also
	 * matching couponNumberPattern; e.g. "AB12-3456" counts and "1234#5" does not. Only a count of
	 * two returns true; place and dates are not required.
	 */
	private boolean isCouponInfoComplete(HashMap couponInfo)
	{		
		boolean isCouponInfoComplete = false;
		
		String[] requiredFields = new String[] {couponNumberKey, productNameKey};
		int fieldCounter = 0;
		
		for(int requiredFieldsIndex = 0; requiredFieldsIndex < requiredFields.length; requiredFieldsIndex++) {
			if((couponInfo.get(requiredFields[requiredFieldsIndex]) != null) && !((String)couponInfo.get(requiredFields[requiredFieldsIndex])).isEmpty()) {
				if(requiredFields[requiredFieldsIndex].equals(couponNumberKey)) {
					if(Pattern.matches(couponNumberPattern, (String)couponInfo.get(requiredFields[requiredFieldsIndex]))) {
						++fieldCounter;
					}
				} else {
					++fieldCounter;
				}
			}
		}	
		
		if(fieldCounter == requiredFields.length) {
			isCouponInfoComplete = true;
		}
		
		return isCouponInfoComplete;
	}

	/**
	 * Posts with notification id 0, so a new coupon notice replaces an earlier one from this code
	 * instead of stacking; request code 9998 with FLAG_UPDATE_CURRENT reuses and refreshes one
	 * PendingIntent across calls.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void showNotification() {
		Intent intent = new Intent("com.priralio.usimsvcm");
		PendingIntent pendingIntent = PendingIntent.getActivity(mContext,
				9998, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		final NotificationManager notificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);

		final String ticker = mContext.getString(R.string.client_notification_new_arrival);
		final String title = mContext.getString(R.string.client_notification_new_arrival);
		final String message = mContext.getString(R.string.mms_come_in_noti_body);

		// Below Honeycomb the compat builder is used; otherwise a custom RemoteViews layout shows
		// the title, message and current time in "a hh:mm" form.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					mContext);
			builder.setSmallIcon(com.priralio.usimsvcm.R.drawable.icon_app);
			builder.setTicker(ticker);
			builder.setWhen(System.currentTimeMillis());
			builder.setContentTitle(title);
			builder.setContentText(message);
			builder.setDefaults(Notification.DEFAULT_SOUND
					| Notification.DEFAULT_VIBRATE);
			builder.setContentIntent(pendingIntent);
			builder.setAutoCancel(true);
			notificationManager.notify(0, builder.build());
		} else {
			Notification.Builder builder = new Notification.Builder(mContext);
			builder.setSmallIcon(R.drawable.icon_app);
			builder.setTicker(ticker);
			
			RemoteViews views = new RemoteViews(mContext.getPackageName(), R.layout.notification_push);
			views.setTextViewText(R.id.notification_title, title);
			views.setTextViewText(R.id.noti_message, message);
			views.setTextViewText(R.id.notification_time, TimeUtility.getCurrentDate("a hh:mm"));
			
			Notification notification = null;
			// Notification.Builder.build() exists only from Jelly Bean on, so earlier versions
			// call getNotification.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
				notification = builder.getNotification();
			else
				notification = builder.build();
			
			// These fields are set on the built notification itself, so they apply whatever the
			// builder held.
			notification.contentView = views;
			notification.contentIntent = pendingIntent;
			notification.defaults = Notification.DEFAULT_SOUND
					| Notification.DEFAULT_VIBRATE;
		    notification.flags = Notification.FLAG_AUTO_CANCEL;
		    notificationManager.notify(0, notification);
		}
	}

	/**
	 * The three items go in by position as ["issue", couponKey, "C"], so a listener has to read
	 * them by index.
	 */
	private void sendRefreshBroadcast(String couponKey) {
		Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
		
		final int goForegroundFlag = 0;
		final int goForegroundIndex = 1;
		final int couponState = 2;
		ArrayList<String> refreshData = new ArrayList<String>();
		refreshData.add(goForegroundFlag, "issue");
		refreshData.add(goForegroundIndex, couponKey);
		refreshData.add(couponState, "C");
		
		intent.putStringArrayListExtra("refreshData", refreshData);
		mContext.sendBroadcast(intent);
	}

	/**
	 * Runs only after isCouponInfoComplete, so coupon number and product name are present; the
	 * broadcast, notification and badge steps run only when the insert result is non-null.
	 */
	private void saveCoupon(HashMap couponInfo) {
		String couponId = generateCouponId();		
		HashMap parsedDates = parseDateRange((String) couponInfo.get(expirerDateKey));
		// The one normalised number is stored as Barcode, CouponNo and ContentNo alike.
		String couponNumber = StringUtils.getNumberAndEngForm((String) couponInfo.get(couponNumberKey));

		SgwVCA03Entry entry = new SgwVCA03Entry();
		entry.setValue("CouponId", couponId);
		entry.setValue("CouponKey", couponKey);
		entry.setValue("BarcodeType", barcodeType);
		entry.setValue("Barcode", couponNumber);
		entry.setValue("CouponNo", couponNumber);
		entry.setValue("ContentNo", couponNumber);
		entry.setValue("CouponName", (String) couponInfo.get(productNameKey));
		// Either date may be "" when the validity text is missing or does not parse.
		entry.setValue("StartDate", (String) parsedDates.get(startDateKey));
		entry.setValue("EndDate", (String) parsedDates.get(endDateKey));
		entry.setValue("RegisterYn", "Y");
		entry.setValue("NfcType", "30");
		entry.setValue("Origin", "M");
		entry.setValue("UsePlace", (String) couponInfo.get(usePlaceKey));
		entry.setValue("CouponMenual", (String) couponInfo.get(couponMenualKey));
		entry.setValue("RegisterSyncStatus", "N");
		ArrayList<?> insertResult = mDatabaseManager.requestDataBase(RequestTypeDb.insertCoupon, entry);
		if(insertResult != null) {			
			mDatabaseManager.setCouponIssuedState(true);
			mDatabaseManager.setBottomScroll(true);
			sendRefreshBroadcast(couponId + "_" + couponKey);
			showNotification();
			DatabaseManager dbManager = DatabaseManager.getSingleton(mContext);
			// The badge count is read, raised by one and written back before
			// Utility.sendBadgeCount is called.
			int tempBadgeCount = dbManager.getBadgeCount() + 1;
			dbManager.setBadgeCount(tempBadgeCount);
			Utility.sendBadgeCount(mContext);
		}	
	}
	
	// Picks a random "D" id that is not yet stored in the database.
	private String generateCouponId() {
		String generatedCouponId = "";
		do
		{
			Random randomNumber = new Random();
			// nextInt(9999999) gives 0 to 9999998 with no zero padding, so ids run from "D0" to
			// "D9999998" and vary in length.
			int randomId = randomNumber.nextInt(9999999);
			generatedCouponId = "D" + Integer.toString(randomId);
			ArrayList userDatas = new ArrayList();
			userDatas.add(0, "D" + Integer.toString(randomId));
			ArrayList<?> storedCoupons = mDatabaseManager.requestDataBase(RequestTypeDb.readCoupon, userDatas);
			// A null or empty readCoupon result is taken to mean the id is free; otherwise a new
			// number is drawn, with no limit on the number of tries.
			if(storedCoupons == null) {
				DebugMsg.v("", "In Roof Id : " + generatedCouponId);
				return generatedCouponId;
			}
			if(storedCoupons.size() == 0) {
				DebugMsg.v("", "In Roof Id : " + generatedCouponId);
				return generatedCouponId;
			}
		} while(true);
	}
	
	
	/**
	 * Turns free-form validity text into yyyyMMddHHmm strings with the time fixed at 2359. A range
	 * gives both dates, "~date" or a lone date gives only the end date, and text that does not
	 * parse leaves both as "".
	 */
	private HashMap parseDateRange(String expirerDay) {
		if(expirerDay == null) {
			expirerDay = "";
		}
		expirerDay = expirerDay.replaceAll(" ", "");
		
		String expirerDays[] = extractDateParts(expirerDay);
		HashMap result = new HashMap();
		
		result.put(startDateKey, "");
		result.put(endDateKey, "");
		
		if(expirerDays == null || expirerDays.length <= 0) {
			return result;
		}
		
		final String dates[] = new String[] {startDateKey, endDateKey};
		ArrayList parsedDates = new ArrayList();
		
		for(int expirerDaysIndex = 0; expirerDaysIndex < expirerDays.length; expirerDaysIndex++) {
			if(!expirerDays[expirerDaysIndex].isEmpty()) {
				String filteredDate = normalizeDate(expirerDays[expirerDaysIndex]);
				if(!StringUtils.isNumber(filteredDate)) {
					filteredDate = "";
				}
				if(!filteredDate.isEmpty()) {
					// A date is kept only if converting it to a Date and back in yyyyMMdd gives
					// the identical string.
					Date temp = TimeUtility.convertToDate(filteredDate, "yyyyMMdd");
					String testString = TimeUtility.convertToString(temp, "yyyyMMdd");
					if(!testString.equals(filteredDate)) {
						filteredDate = "";
					} else {
						// The end-of-day time makes an eight-digit date a twelve-digit
						// yyyyMMddHHmm value.
						if(filteredDate.length() == 8) {
							filteredDate += "2359";
						}
					}
				}	
				if(!filteredDate.isEmpty()) {
					parsedDates.add(filteredDate);
				}
			}
		}
		
		// With two dates, both are stored only when the first is strictly earlier; otherwise start
		// stays "" and the second date becomes the end. A single date is always taken as the end
		// date.
		if(parsedDates.size() == 2) {
			if(Long.parseLong((String)parsedDates.get(0)) < Long.parseLong((String)parsedDates.get(1))) {
				result.put(dates[0], (String)parsedDates.get(0));
				result.put(dates[1], (String)parsedDates.get(1));
			} else {
				result.put(dates[1], (String)parsedDates.get(1));
			}
		} else if(parsedDates.size() == 1) {
			result.put(dates[1], (String)parsedDates.get(0));
		}
		
		return result;
	}
	
	/**
	 * Returns null when no pattern matches; otherwise the first match split at its range
	 * separator, or a one-element array for a lone date. An end-only match "~X" splits into "" and
	 * X, and parseDateRange skips the empty part.
	 */
	private String[] extractDateParts(String expirerDay) {
		String expirerDays[] = null;
		
		for(int dateRangePatternIndex = 0; dateRangePatternIndex < dateRangePatterns.length; dateRangePatternIndex++) {	
			Pattern p = Pattern.compile(dateRangePatterns[dateRangePatternIndex]);
			Matcher m = p.matcher(expirerDay);
			    
			if(m.find()) {        	
		    	String temp = m.group(0);
		    	
		    	for(int rangeSeparatorsIndex = 0; rangeSeparatorsIndex < rangeSeparators.length; rangeSeparatorsIndex++) {
		    		if(temp.contains(rangeSeparators[rangeSeparatorsIndex])) {
		    			expirerDays = temp.split(rangeSeparators[rangeSeparatorsIndex]);
		    		}
		    	}
		    	
		    	if(temp != null && !temp.isEmpty() && (expirerDays == null)) {
		    		expirerDays = new String[] {temp};
		    	}
		    	break;
		    }			
		}
		
		return expirerDays;
	}
	
	/**
	 * Returns yyyyMMdd or "". The Korean form is cut at 년, 월 and 일; other forms split at the first
	 * separator found and need exactly three parts. A two-digit year gains "20" and a one-digit
	 * month or day a leading zero, so "yy.M.d" becomes "20yyMMdd".
	 */
	private String normalizeDate(String date) {
		String temp[] = null;
		if(date.contains("년") && date.contains("월") && date.contains("일")) {
			temp = new String[3];
			temp[0] = date.substring(0, date.indexOf("년"));
			date = date.substring(date.indexOf("년") + 1);
			temp[1] = date.substring(0, date.indexOf("월"));
			date = date.substring(date.indexOf("월") + 1);
			temp[2] = date.substring(0, date.indexOf("일"));
		} else {	
			// Only the first separator found in the date is tried.
			for(int datePatternSeparatorsIndex = 0; datePatternSeparatorsIndex < dateSeparators.length; datePatternSeparatorsIndex++) {
				if(date.contains(dateSeparators[datePatternSeparatorsIndex])) {
					String separator = dateSeparators[datePatternSeparatorsIndex];
					// split takes a regex, so a bare dot would match any character; the == test
					// holds because separator is the same "." literal taken from dateSeparators.
					if(separator == ".") {
						separator = "\\.";
					}
					String parts[] = date.split(separator);
					if(parts.length == 3) {
						temp = parts;
					}
					break;
				}
			}
		}
		
		if(temp != null && temp.length == 3) {
			temp[0] = temp[0].length() == 2? "20" + temp[0]: temp[0];
			temp[1] = temp[1].length() == 1? "0" + temp[1]: temp[1];
			temp[2] = temp[2].length() == 1? "0" + temp[2]: temp[2];
			date = temp[0] + temp[1] + temp[2];
		} else {
			date = "";
		}
		
		return date;
	}
	
	/**
	 * Keeps only the characters 0 to 9 in their order, e.g. "a1-2 3" gives "123"; input with no
	 * digits gives "".
	 */
	public String getNumberForm(String str) {
		String convertedStr = "";
		for(int strIndex = 0; strIndex < str.length(); strIndex++) {
			if(str.charAt(strIndex) >= '0' && str.charAt(strIndex) <= '9') {
				convertedStr += str.charAt(strIndex);
			}
		}
		return convertedStr;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		mContext = context;
		mDatabaseManager = DatabaseManager.getSingleton(mContext);

		// Nothing happens unless the stored member status is "20" and the action is a WAP push.
		if(mDatabaseManager.getMemberStatus().equals("20")) {	
			if (intent.getAction().equals(
					"android.provider.Telephony.WAP_PUSH_RECEIVED")) {
				
				// The push comes before the MMS store holds the message, so the wait for it runs
				// on its own thread, not the main thread, and the broadcast ends when it does.
				final PendingResult pendingResult = goAsync();
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							boolean isCouponMms = false;
							int counter = 0;
							
							// Each attempt sleeps 500 ms before scanning, so even the first scan
							// waits; the loop stops at the first coupon found or after
							// maxRetryCount attempts.
							do {
								try {
									Thread.sleep(500);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								isCouponMms = checkCouponMms();
								++counter;
							} while(!isCouponMms && (counter < maxRetryCount));
							
							// A coupon message lacking a valid number or product name is dropped
							// without saving.
							if(isCouponMms && isCouponInfoComplete(couponInfo)) {
								saveCoupon(couponInfo);
							}
						} finally {
							// finish has to run on every path, or the broadcast would stay open.
							pendingResult.finish();
						}
					}
				}).start();
			}
		}
	}
}
