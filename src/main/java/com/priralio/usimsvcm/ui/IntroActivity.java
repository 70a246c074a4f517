/*
 * Runs the app's launch sequence. It checks the platform user and permissions, shows an
 * airplane-mode, no-network or roaming notice, and sends one of four start requests chosen by
 * launch source and member state. A chain of asynchronous callbacks then leads either to
 * MainActivity or to finishing the app. Server replies arrive in onListCompleted and chip replies
 * in onChipDataCompleted, and each picks the next step by worker class or command number, so the
 * flow is spread across callbacks rather than held in one method. The sync path downloads content
 * lists, moves entries whose ContentStatus is "20" into completed lists, reads chip records by
 * their Apdu strings, stores entries through DatabaseManager and sends a combined ACK whose failed
 * items can trigger retry chip reads. Fields such as the entry lists, apduList, syncEntryList,
 * callerParamsList and vaq01EntryList carry state between callbacks, so each step relies on an
 * earlier step having filled them.
 */
package com.priralio.usimsvcm.ui;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.priralio.usimlib.TsmUtil;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwNoBodyWorker;
import com.priralio.usimsvcm.model.SgwVAQ01Worker;
import com.priralio.usimsvcm.model.SgwVAQ01_VGQ30Worker;
import com.priralio.usimsvcm.model.SgwVCA04Worker;
import com.priralio.usimsvcm.model.SgwVGQ02_VGQ03_VGQ04_VGU01_VTQ01Worker;
import com.priralio.usimsvcm.model.SgwVMA06Worker;
import com.priralio.usimsvcm.model.TsmDeviceModeWorker;
import com.priralio.usimsvcm.model.downloader.ChipDataRequest;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloader;
import com.priralio.usimsvcm.model.entry.ResponseChipDataEntry;
import com.priralio.usimsvcm.model.entry.SgwDataSyncEntry;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVAQ01Entry;
import com.priralio.usimsvcm.model.entry.SgwVCA04Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ02Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ03Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ04Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ30Entry;
import com.priralio.usimsvcm.model.entry.SgwVGU01Entry;
import com.priralio.usimsvcm.model.entry.SgwVMA06Entry;
import com.priralio.usimsvcm.model.entry.SgwVTQ01Entry;
import com.priralio.usimsvcm.model.entry.TsmDeviceModelEntry;
import com.priralio.usimsvcm.model.entry.TsmEntryBase;
import com.priralio.usimsvcm.service.CouponRecommendService;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.IDatabaseListener;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.database.ResponseDataEntry;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IBroadCastListener;
import com.priralio.usimsvcm.ui.listener.IChipDataListener;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IRegItemListener;
import com.priralio.usimsvcm.util.Base64;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.LocationUtility;
import com.priralio.usimsvcm.util.LogicCrypto;
import com.priralio.usimsvcm.util.LogicCryptoAes256;
import com.priralio.usimsvcm.util.NetworkStater;
import com.priralio.usimsvcm.util.NotificationUtility;
import com.priralio.usimsvcm.util.ParcelableObject;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.RegItemGenerater;
import com.priralio.usimsvcm.util.Utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The activity is passed as the listener to every request it makes, so dialog cancels, database
 * writes, broadcasts, chip reads, server lists, custom dialog buttons and request-packet
 * generation all call back into this one object through its seven listener interfaces.
 */
public class IntroActivity extends FragmentActivity implements DialogInterface.OnCancelListener, IDatabaseListener, IBroadCastListener, IChipDataListener, IContentListListener, ICustomDialogBtnListener, IRegItemListener {
	private IntroBroadcastReceiver broadcastReceiver;
	/**
	 * Lifecycle marker written here and nowhere else in this class: 0 after onCreate, 2 in
	 * onPause, 3 in onResume and 1 after onDestroy.
	 */
	private int activityState = 0;
	/**
	 * Non-null only while a packet generation run is in progress. startRegItemGeneration starts a
	 * run only when this is null, and each of the three generator callbacks resets it.
	 */
	private RegItemGenerater regItemGenerator;
	private ImageView splashImageView;
	/**
	 * Id returned at index 0 of the command-5 chip reply; it stays empty until that reply has
	 * passed its result-code check.
	 */
	private String uiccId = "";
	/**
	 * Apdu strings sent in the latest chip request. Reply entries are matched to this list by
	 * index, so the reply order must equal the order in which the strings were added here.
	 */
	private ArrayList apduList;
	/**
	 * The raw server lists start null and are filled from the content-list reply; the completed
	 * lists start empty so hasPendingSyncData can call isEmpty before any reply arrives. Entries
	 * with ContentStatus "20" are moved from a raw list into its completed list.
	 */
	private ArrayList vgq02EntryList, completedVgq02List = new ArrayList();
	private ArrayList vgq03EntryList, completedVgq03List = new ArrayList();
	private ArrayList vgq04EntryList, completedVgq04List = new ArrayList();
	/**
	 * giftUCouponList and ticketList receive whole copies of the VGU01 and VTQ01 lists, because
	 * those kinds are not split by status.
	 */
	private ArrayList vgu01EntryList, giftUCouponList = new ArrayList();
	private ArrayList vtq01EntryList, ticketList = new ArrayList();
	/**
	 * Rebuilt by buildSyncEntries with one entry per acknowledged item, tagged by Type "M", "C",
	 * "G" or "TK". sendSyncAck reads it, and the SgwNoBodyWorker branch reads it again to find
	 * items to delete and retry.
	 */
	private ArrayList syncEntryList = new ArrayList();
	/**
	 * One-key maps ("M" or "C" to a record number) queued for a retry chip read; the list is
	 * created only in the SgwNoBodyWorker branch of onListCompleted.
	 */
	private ArrayList retryEntryList;
	
	/**
	 * Set when the start reply's WaitContentKind is non-empty. It makes proceedByDatabaseState
	 * download with memberActiveCode, and it selects the branch of showSyncFailDialog that skips
	 * the table wipe.
	 */
	private boolean hasWaitingContent = false;
	
	/**
	 * Holds at most one map, built by parseLaunchIntent. The start request builders read index 0,
	 * and it is handed to MainActivity as a parcel.
	 */
	private ArrayList callerParamsList = new ArrayList();
	private String callerName = "";
	
	private Context activityContext;
	private NetworkStater networkStater;
	private String appUpgradeState = "";
	private Handler handler = new Handler();
	private String gcmRegistrationId = "";
	/**
	 * isNfcUpdateFlow and needNfcDataSync are set together, in the third branch of
	 * proceedByDatabaseState only. needNfcDataSync sends list and chip replies down a path that
	 * only checks result codes; isNfcUpdateFlow makes onNfcDataSyncResult navigate instead of
	 * showing the finish dialog.
	 */
	private boolean isNfcUpdateFlow = false;
	private boolean needNfcDataSync = false;
	
	/**
	 * Body of the start reply. The notice-dialog handler and startMainActivity read index 0, so
	 * both need this list to be filled first.
	 */
	private ArrayList vaq01EntryList;
	
	/**
	 * Set by parseLaunchIntent for some callers; when true, requestContentByState uses the VGA15
	 * variants of the start request, which carry the launch-source fields.
	 */
	private boolean isExternalLaunch = false;
	
	/**
	 * Once showNetworkBlockDialogIfNeeded sets this, nothing in this class clears it, so later
	 * onResume calls skip the start request.
	 */
	private boolean isDialogShowing = false;
	
	/**
	 * Counts identity-read retries against maxChipRetryCount. Because the check uses !=, the read
	 * is redone at most twice before the error toast is shown.
	 */
	private int chipRetryCount = 0;
	
	private boolean isPermissionRequested = false;
	
	public static final String CHANGE_TABLE = "ChangeTable";
	public static final String CHANGE_TYPE = "ChangeType";
	public static final String CHANGE_TYPE_INSERT = "insert";
	public static final String CHANGE_TYPE_UPDATE = "update";
	public static final String CHANGE_TYPE_DELETE = "delete";
	public static final String CHANGE_TYPE_ALL = "all";
	public static final String CHANGE_SERVICEID = "ChangeServiceId";
	public static final String WIDGET = "WIDGET";
	
	public static final int PASSWORD_INPUT = 99;
	
	public String pinState = "";
	
	/**
	 * Marker value put into the record map and into an entry's Fail field when its chip read
	 * returned a code other than "9000"; buildSyncEntries compares against it.
	 */
	public String CHIP_RESULT_FAIL = "fail";
	
	private final int statusNone = 0;
	private final String defaultSyncCode = "00";
	/**
	 * Member status value compared throughout the flow; requestVgq02Group also sends it as the
	 * status argument when content is waiting.
	 */
	private final String memberActiveCode = "20";
	private final int maxChipRetryCount = 2;
	
    public final int STATE_ON = 1;
    public final int STATE_OFF = 2;
	
    public static String token = "";
    
    /**
     * Selects which stored image URL deleteThumbnailsByType reads: the notice URL or the marketing
     * URL.
     */
    public final int POPUP_TYPE_NOTICE = 0;
    public final int POPUP_TYPE_MARKETING = 1;
	
	private final int modeNone = 0;
	/**
	 * Passed as the last argument of updateOrderData when a single membership or coupon row is
	 * deleted after a failed ACK.
	 */
	private final int modeSingle = 1;
	
	DatabaseManager databaseManager;
	
	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling a progress dialog cancels the pending request through RequestHelper.
		RequestHelper.cancel();
	}
	
	@Override
	public void dbAccessResult(ResponseDataEntry responseDataEntry) {
		// Only a reply whose request type is 311 continues the sync. A null reply, or any other
		// type, goes straight to the final choice: queued memberships start generation in mode 2,
		// else valid barcode coupons start mode 3, else MainActivity opens.
		if (responseDataEntry == null || responseDataEntry.requestType != 311) {
			if (hasPendingCoupons()) {
				startRegItemGeneration(2);
			}
			else if (hasValidBarcodeCoupons()) {
				startRegItemGeneration(3);
			}
			else {
				startMainActivity();
			}
		}
		else {
			// After a successful store, the entries held back in the completed lists go on to the
			// chip read and the ACK; with none held back, the database upgrade check runs. A
			// failed store shows the sync-fail handling.
			if (responseDataEntry.resultType) {
				if (hasPendingSyncData()) {
					requestNfcApduReads();
				}
				else {
					checkDbUpdateThenSync();
				}
			}
			else {
				showSyncFailDialog();
			}
		}
	}
	
	// 삭제 상태 VGQ02, VGQ03 항목의 APDU 로 칩 데이터 조회
	private void requestNfcApduReads() {
        // Collects the Apdu strings of completed entries whose NfcType is "10" or "20", walking
        // each list from its end; entries of other types have no chip record to read. The
        // command-204 reply is later matched back to entries by these strings.
        apduList = new ArrayList();
		
		if (completedVgq02List != null && completedVgq02List.size() != 0) {   
			for (int i = completedVgq02List.size() - 1; i >= 0; --i) {
				String type = ((SgwVGQ02Entry)completedVgq02List.get(i)).getValue("NfcType");
				
				if (type.equals("10") || type.equals("20")) {
					apduList.add(((SgwVGQ02Entry)completedVgq02List.get(i)).getValue("Apdu"));
				}
			}
		}
		
		if (completedVgq03List != null && completedVgq03List.size() != 0) {
			for (int i = completedVgq03List.size() - 1; i >= 0; --i) {
				String type = ((SgwVGQ03Entry)completedVgq03List.get(i)).getValue("NfcType");
				
				if (type.equals("10") || type.equals("20")) {
					apduList.add(((SgwVGQ03Entry)completedVgq03List.get(i)).getValue("Apdu"));
				}
			}
		}
		
		// With nothing to read, the ACK list is built at once, so the completed entries are still
		// stored and acknowledged.
		if (!apduList.isEmpty()) {
			requestChipData(204, apduList);
		}
		else {
			buildSyncEntries();
		}
	}
	
	// 삭제 상태 항목의 ACK 목록 생성
	private void buildSyncEntries() {		
		// Cleared first so entries from an earlier call do not join this ACK.
		syncEntryList.clear();
		
		if (completedVgq02List != null && completedVgq02List.size() != 0) {
			for (int i = 0; i < completedVgq02List.size(); ++i) {
				SgwDataSyncEntry syncEntry = new SgwDataSyncEntry();
				syncEntry.setValue("Type", "M");
				syncEntry.setValue("CardId", ((SgwVGQ02Entry)completedVgq02List.get(i)).getValue("CardId"));
				
				// RecordNum is taken from characters 4 and 5 of the Apdu, and only when the string
				// is longer than 6; for example "ABCDEFGH" gives "EF". Shorter Apdu values leave
				// RecordNum unset.
				if (((SgwVGQ02Entry)completedVgq02List.get(i)).getValue("Apdu") != null && ((SgwVGQ02Entry)completedVgq02List.get(i)).getValue("Apdu").length() > 6) {
					syncEntry.setValue("RecordNum", ((SgwVGQ02Entry)completedVgq02List.get(i)).getValue("Apdu").substring(4, 6));
				}
				
				String type = ((SgwVGQ02Entry)completedVgq02List.get(i)).getValue("NfcType");
				
				// Because && binds tighter than ||, a row is stored when NfcType is "10" or "20"
				// and the chip read did not mark it Fail, or when NfcType is "30", "40" or "50".
				// Any other type, or a failed read, gets AckYn "N" without touching the database.
				if ((type.equals("10") || type.equals("20")) && !((SgwVGQ02Entry)completedVgq02List.get(i)).getValue("Fail").equals(CHIP_RESULT_FAIL) || 
						type.equals("30") || type.equals("40") || type.equals("50")) {
					// AckYn reports whether the insert returned a non-null result, so the server
					// learns which rows were stored on this device.
					if (databaseManager.requestDataBase(RequestTypeDb.insertMembership, completedVgq02List.get(i)) != null) {
						syncEntry.setValue("AckYn", "Y");
					}
					else {
						syncEntry.setValue("AckYn", "N");
					}
				}
				else {
					syncEntry.setValue("AckYn", "N");
				}

				syncEntryList.add(syncEntry);
			}
		}
		
		if (completedVgq03List != null && completedVgq03List.size() != 0) {
			for (int i = 0; i < completedVgq03List.size(); ++i) {
				SgwDataSyncEntry syncEntry = new SgwDataSyncEntry();
				syncEntry.setValue("CouponId", ((SgwVGQ03Entry)completedVgq03List.get(i)).getValue("CouponId"));
				syncEntry.setValue("CouponKey", ((SgwVGQ03Entry)completedVgq03List.get(i)).getValue("CouponKey"));
				// The record number stored on the entry by the command-204 reply is converted with
				// ByteUtil.getHexToDec before it goes into the ACK.
				syncEntry.setValue("RecordNum", ByteUtil.getHexToDec(((SgwVGQ03Entry)completedVgq03List.get(i)).getValue("RecordNum")));
				syncEntry.setValue("Type", "C");				
				String type = ((SgwVGQ03Entry)completedVgq03List.get(i)).getValue("NfcType");
				if ((type.equals("10") || type.equals("20")) && !((SgwVGQ03Entry)completedVgq03List.get(i)).getValue("Fail").equals(CHIP_RESULT_FAIL) ||
						type.equals("30") || type.equals("40") || type.equals("50")) {
					if (databaseManager.requestDataBase(RequestTypeDb.insertCoupon, completedVgq03List.get(i)) != null) {
						syncEntry.setValue("AckYn", "Y");
					}
					else {
						syncEntry.setValue("AckYn", "N");
					}
				}
				else {
					syncEntry.setValue("AckYn", "N");
				}

				syncEntryList.add(syncEntry);
			}
		}
		
		if (completedVgq04List != null && completedVgq04List.size() != 0) {
			for (int i = 0; i < completedVgq04List.size(); ++i) {
				// Stamps are stored but get no ACK entry, and the insert result is not checked.
				databaseManager.requestDataBase(RequestTypeDb.insertStamp, completedVgq04List.get(i));
			}			
		}
		
		// Gift coupons skip the NfcType and Fail checks; each is stored and acknowledged with the
		// insert result.
		if (giftUCouponList != null && giftUCouponList.size() != 0) {
			for (int i = 0; i < giftUCouponList.size(); ++i) {
				SgwDataSyncEntry syncEntry = new SgwDataSyncEntry();
				syncEntry.setValue("GiftUCouponId", ((SgwVGU01Entry)giftUCouponList.get(i)).getValue("GiftUCouponId"));
				syncEntry.setValue("GiftUCouponKey", ((SgwVGU01Entry)giftUCouponList.get(i)).getValue("GiftUCouponKey"));
				syncEntry.setValue("Type", "G");				
				if (databaseManager.requestDataBase(RequestTypeDb.insertGiftU, giftUCouponList.get(i)) != null) {
					syncEntry.setValue("AckYn", "Y");
				}
				else {
					syncEntry.setValue("AckYn", "N");
				}

				syncEntryList.add(syncEntry);
			}
		}
		

		// Tickets follow the gift-coupon rule: stored, then acknowledged Y or N by the insert
		// result.
		if (ticketList != null && !ticketList.isEmpty()) {
			for (int i = 0; i < ticketList.size(); ++i) {
				SgwDataSyncEntry syncEntry = new SgwDataSyncEntry();
				syncEntry.setValue("OrderNo", ((SgwVTQ01Entry)ticketList.get(i)).getValue("OrderNo"));
				syncEntry.setValue("TicketId", ((SgwVTQ01Entry)ticketList.get(i)).getValue("TicketId"));
				syncEntry.setValue("Type", "TK");				
		
				if (databaseManager.requestDataBase(RequestTypeDb.insertTicket, ticketList.get(i)) != null) {
					syncEntry.setValue("AckYn", "Y");
				}
				else {
					syncEntry.setValue("AckYn", "N");
				}

				syncEntryList.add(syncEntry);
			}
		}

		// Sent even when syncEntryList is empty, for example when only stamps were completed.
		sendSyncAck();
	}
	
	// ACK 전송
	private void sendSyncAck() {
		// Joins each field of same-type entries with "|" in list order, so ids, keys, results and
		// record numbers stay aligned by position. For example, two card entries with CardId "a"
		// and "b" and AckYn "Y" and "N" give cardId "a|b" and cardAckYn "Y|N".
		String cardId = "";
		String cardAckYn = "";
		String couponId = "";
		String couponKey = "";
		String couponAckYn = "";
		String couponRecordNum = "";
		String giftUCouponId = "";
		String giftUCouponKey = "";
		String giftUCouponAckYn = "";
		String ticketId = "";
		String orderNo = "";
		String ackYn = "";

		for (int i = 0; i < syncEntryList.size(); ++i) {
			if (((SgwDataSyncEntry)syncEntryList.get(i)).getValue("Type").equals("M")) {
				if (cardId.isEmpty()) {
					cardId = ((SgwDataSyncEntry)syncEntryList.get(i)).getValue("CardId");
					cardAckYn = ((SgwDataSyncEntry)syncEntryList.get(i)).getValue("AckYn");
				}
				else {
					cardId += "|" + ((SgwDataSyncEntry)syncEntryList.get(i)).getValue("CardId");
					cardAckYn += "|" + ((SgwDataSyncEntry)syncEntryList.get(i)).getValue("AckYn");
				}
			}
			
			else if (((SgwDataSyncEntry)syncEntryList.get(i)).getValue("Type").equals("C")) {
				if (couponId.isEmpty()) {
					couponId = ((SgwDataSyncEntry)syncEntryList.get(i)).getValue("CouponId");
					couponKey = ((SgwDataSyncEntry)syncEntryList.get(i)).getValue("CouponKey");
					couponAckYn = ((SgwDataSyncEntry)syncEntryList.get(i)).getValue("AckYn");
					couponRecordNum = ((SgwDataSyncEntry)syncEntryList.get(i)).getValue("RecordNum");
				}
				else {
					couponId += "|" + ((SgwDataSyncEntry)syncEntryList.get(i)).getValue("CouponId");
					couponKey += "|" + ((SgwDataSyncEntry)syncEntryList.get(i)).getValue("CouponKey");
					couponAckYn += "|" + ((SgwDataSyncEntry)syncEntryList.get(i)).getValue("AckYn");
					couponRecordNum += "|" + ((SgwDataSyncEntry)syncEntryList.get(i)).getValue("RecordNum");
				}
			}
			else if (((SgwDataSyncEntry)syncEntryList.get(i)).getValue("Type").equals("G")) {
				if (giftUCouponId.isEmpty()) {
					giftUCouponId = ((SgwDataSyncEntry)syncEntryList.get(i)).getValue("GiftUCouponId");
					giftUCouponKey = ((SgwDataSyncEntry)syncEntryList.get(i)).getValue("GiftUCouponKey");
					giftUCouponAckYn = ((SgwDataSyncEntry)syncEntryList.get(i)).getValue("AckYn");
				}
				else {
					giftUCouponId += "|" + ((SgwDataSyncEntry)syncEntryList.get(i)).getValue("GiftUCouponId");
					giftUCouponKey += "|" + ((SgwDataSyncEntry)syncEntryList.get(i)).getValue("GiftUCouponKey");
					giftUCouponAckYn += "|" + ((SgwDataSyncEntry)syncEntryList.get(i)).getValue("AckYn");
				}
			}
			else if (((SgwDataSyncEntry)syncEntryList.get(i)).getValue("Type").equals("TK")) {
				if (orderNo.isEmpty()) {
					orderNo = ((SgwDataSyncEntry)syncEntryList.get(i)).getValue("OrderNo");
					ticketId = ((SgwDataSyncEntry)syncEntryList.get(i)).getValue("TicketId");
					ackYn = ((SgwDataSyncEntry)syncEntryList.get(i)).getValue("AckYn");
				}
				else {
					orderNo += "|" + ((SgwDataSyncEntry)syncEntryList.get(i)).getValue("OrderNo");
					ticketId += "|" + ((SgwDataSyncEntry)syncEntryList.get(i)).getValue("TicketId");
					ackYn += "|" + ((SgwDataSyncEntry)syncEntryList.get(i)).getValue("AckYn");
				}
			}
		}

		// Each non-empty group adds one formatted block, and every block after the first is
		// preceded by the separator string. The dummy string resource is removed from each
		// template before formatting, and the first format argument is an empty string.
		String param = "";
		if (!cardId.isEmpty()) {
			param = String.format(getResources().getString(R.string.request_data_packet_ack_card).replace(getString(R.string.request_data_packet_dummy), ""), "", cardId, cardAckYn);
		}		
		if (!couponId.isEmpty()) {
		    if (!param.isEmpty()) {
		        param += "&amp;";
		    }
			param += String.format(getResources().getString(R.string.request_data_packet_ack_coupon).replace(getString(R.string.request_data_packet_dummy), ""), "", couponId, couponKey, couponAckYn, couponRecordNum);
        }
        if (!giftUCouponId.isEmpty()) {
            if (!param.isEmpty()) {
                param += "&amp;";
            }
		    param += String.format(getResources().getString(R.string.request_data_packet_ack_gift).replace(getString(R.string.request_data_packet_dummy), ""), "", giftUCouponId, giftUCouponKey, giftUCouponAckYn);
        }
        if (!ticketId.isEmpty()) {
            if (!param.isEmpty()) {
                param += "&amp;";
            }
		    param += String.format(getResources().getString(R.string.request_data_packet_ack_ticket).replace(getString(R.string.request_data_packet_dummy), ""), "", orderNo, ackYn, ticketId);
        }

		// The dummy template formatted with the server URL forms the prefix, and the joined blocks
		// follow it.
		RequestHelper.requestSgw("ACK", String.format(getResources().getString(R.string.request_data_packet_dummy), RequestHelper.getMembershipServerURL()) + param, this, null, handler);
	}
	
	private boolean hasPendingSyncData() {
		// True when any completed list, the gift list or the ticket list holds entries, meaning
		// stores and ACKs are still owed.
		if (!completedVgq02List.isEmpty() || !completedVgq03List.isEmpty() || 
				!completedVgq04List.isEmpty() || !giftUCouponList.isEmpty() ||
				!ticketList.isEmpty()) {
			
			return true;
		}
		else {
			return false;			
		}
	}
	
	/**
	 * Reads the proxy version through TsmUtil and logs it before returning it.
	 */
	private int checkTsmProxyVersion() {
		int tsmProxyVersion = TsmUtil.getTsmProxyVersion(UsimsvcmApplication.getContext());
		DebugMsg.d("CHECKS", "[CHECKS] TSM ProxyVersion : " + tsmProxyVersion);
		
		return tsmProxyVersion;
	}
	
	private void showTsmProxyDownloadDialog() {
		showDialogByTag("tsm_proxy_download", null);
	}
	
	@Override
	public void onChipDataCompleted(AbstractContentListWorker worker, ChipDataRequest chipDataRequest, ArrayList list) {
		// Command 5 is the identity read: index 0 must carry the chip id and index 1 the CPLC
		// value, so fewer than two results ends the app.
		if (chipDataRequest.command == 5) {
			if (list == null || list.size() < 2) {
				Utility.showToast(activityContext, getString(R.string.usim_error_finish), Toast.LENGTH_SHORT);		
				UsimWalletFinish();
				return;
			}
			
			for (int i = 0; i < list.size(); i++) {
				String checkResultCode = ((ResponseChipDataEntry)list.get(i)).getValue("chip_result_code");
				
				if (!checkResultCode.equals("9000")) {
                    // While chipRetryCount differs from 2, a failing code increments it, sleeps
                    // 100 ms on the calling thread and restarts the identity check. Starting from
                    // 0, the first and second failures retry; the third falls through to the
                    // toast.
                    if (chipRetryCount != maxChipRetryCount) {
                        ++chipRetryCount;
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        checkUiccThenProceed();
                        return;
                    }
					DebugMsg.d("CHECKS", "[CHECKS] why? : " + ((ResponseChipDataEntry)list.get(i)).getValue("chip_request_command") + ((ResponseChipDataEntry)list.get(i)).getValue("chip_result_code"));
					
					// The toast suffix is "U" when the first result failed and "C" otherwise,
					// followed by the failing result code.
					if (i == 0) {
						Utility.showToast(activityContext, getString(R.string.usim_error_finish) + " (U " + ((ResponseChipDataEntry)list.get(i)).getValue("chip_result_code") + ")", Toast.LENGTH_SHORT);						
					}
					else {
						Utility.showToast(activityContext, getString(R.string.usim_error_finish) + " (C " + ((ResponseChipDataEntry)list.get(i)).getValue("chip_result_code") + ")", Toast.LENGTH_SHORT);						
					}
					UsimWalletFinish();
					return;
				}
				
				if (i == 0) {
					uiccId = ((ResponseChipDataEntry)list.get(i)).getValue("chip_response_data");
					DebugMsg.d("CHECKS", "[CHECKS] uiccId : " + uiccId);
				}
				else if (i == 1) {
					databaseManager.setCPLC(((ResponseChipDataEntry)list.get(i)).getValue("chip_response_data"));
					DebugMsg.d("CHECKS", "[CHECKS] cplc : " + databaseManager.getCPLC());
				}

				// 저장된 uiccid와 현재 uiccid 값 비교.
				if (!uiccId.isEmpty() && isUiccIdNotMatching(uiccId)) {
					// 디비 데이터 삭제
					databaseManager.requestDataBase(RequestTypeDb.initTableAll, null);
					// After the table wipe, the stored settings go back to reset values and member
					// status becomes "30"; then the widget membership broadcast is sent and
					// CouponRecommendService is started.
					databaseManager.setServiceYackYn("Y");
					databaseManager.setMemberStatus("30");
					databaseManager.setUserId("");
					
					databaseManager.setHipassStatus(-1);
					
					databaseManager.setPasswordSetting(false);
					databaseManager.setAppPassword("0");
					databaseManager.setAppletVersion("0000");
					databaseManager.setContentChangeDate("");

					Intent intent = new Intent(
							"com.priralio.usimsvcm.widget.action.ACTION_CALL_CHANGE_MEMBERSHIP");

					sendBroadcast(intent);
					
					Utility.showToast(activityContext, getString(R.string.wallet_message_uicc_changed), Toast.LENGTH_SHORT);					

					Intent careService = new Intent(IntroActivity.this, CouponRecommendService.class);
					
					startService(careService);
				}
				
				// The comparison sits inside the loop, so it also runs at index 1; by then index 0
				// has stored the new id, and for a plain alphanumeric id the comparison matches
				// itself and does not wipe again.
				if (!uiccId.isEmpty()) {
					databaseManager.setUiccId(uiccId);
				}
			}
			// Reached only after every result returned "9000".
			proceedByDatabaseState();
		}
		else if (chipDataRequest.command == 205) {
			// In check-only mode every result code must be "9000"; no record data is used, and the
			// outcome is handed to onNfcDataSyncResult.
			if (needNfcDataSync) {
				for (int i = 0; i < list.size(); i++) {
					String checkResultCode = ((ResponseChipDataEntry)list.get(i)).getValue("chip_result_code");
					
					if (!checkResultCode.equals("9000")) {
						onNfcDataSyncResult(false);
						return;
					}
				}
				
				onNfcDataSyncResult(true);
				return;
			}
			
			// Maps each sent Apdu string to its non-empty response by matching indexes; any
			// failing code stops the sync through showSyncFailDialog.
			HashMap recordMap = new HashMap();
			
			for (int i = 0; i < list.size(); i++) {
				String checkResultCode = ((ResponseChipDataEntry)list.get(i)).getValue("chip_result_code");
				
				if (!checkResultCode.equals("9000")) {
					showSyncFailDialog();
					return;
				}
				
				if (!((ResponseChipDataEntry)list.get(i)).getValue("chip_response_data").isEmpty()) {
					// The key is the Apdu string at the same index, so two entries sharing one
					// Apdu receive the same record.
					recordMap.put(apduList.get(i), ((ResponseChipDataEntry)list.get(i)).getValue("chip_response_data"));
				}
			}
			
			if (recordMap != null && !recordMap.isEmpty()) {
				if (vgq03EntryList != null && vgq03EntryList.size() != 0) {
					for (int i = 0; i < vgq03EntryList.size(); i++) {
						// Only remaining VGQ03 entries get RecordNum here; VGQ02 entries are
						// stored without it.
						if (recordMap.get(((SgwVGQ03Entry)vgq03EntryList.get(i)).getValue("Apdu")) != null) {
							((SgwVGQ03Entry)vgq03EntryList.get(i)).setValue("RecordNum", (String)recordMap.get(((SgwVGQ03Entry)vgq03EntryList.get(i)).getValue("Apdu")));
						}									
					}
				}
			}
			
			// Stores the remaining lists next; the completed entries are handled after the store
			// callback.
			requestSyncForLists();
		}
		// 데이터 동기화를 위해 NFC chip 통신
		else if (chipDataRequest.command == 204) {			
			// Unlike command 205, a failing code does not stop the flow: it is stored as
			// CHIP_RESULT_FAIL so that each item's ACK can report "N" on its own.
			HashMap recordMap = new HashMap();

			for (int i = 0; i < list.size(); i++) {
				String checkResultCode = ((ResponseChipDataEntry)list.get(i)).getValue("chip_result_code");
				
				if (!checkResultCode.equals("9000")) {
					recordMap.put(apduList.get(i), CHIP_RESULT_FAIL);
				}
				else if (!((ResponseChipDataEntry)list.get(i)).getValue("chip_response_data").isEmpty()) {
					recordMap.put(apduList.get(i), ((ResponseChipDataEntry)list.get(i)).getValue("chip_response_data"));
				}
			}
			
			if (recordMap != null && !recordMap.isEmpty()) {
				if (completedVgq02List != null && completedVgq02List.size() != 0) {				
					for (int i = 0; i < completedVgq02List.size(); i++) {
						if (recordMap.get(((SgwVGQ02Entry)completedVgq02List.get(i)).getValue("Apdu")) != null) {
							// VGQ02 entries only receive the Fail mark, while VGQ03 entries
							// receive either the mark or their record number.
							if (((String)recordMap.get(((SgwVGQ02Entry)completedVgq02List.get(i)).getValue("Apdu"))).equals(CHIP_RESULT_FAIL)) {
								((SgwVGQ02Entry)completedVgq02List.get(i)).setValue("Fail", CHIP_RESULT_FAIL);
							}
						}									
					}
				}
				
				if (completedVgq03List != null && completedVgq03List.size() != 0) {				
					for (int i = 0; i < completedVgq03List.size(); i++) {
						if (recordMap.get(((SgwVGQ03Entry)completedVgq03List.get(i)).getValue("Apdu")) != null) {
							if (((String)recordMap.get(((SgwVGQ03Entry)completedVgq03List.get(i)).getValue("Apdu"))).equals(CHIP_RESULT_FAIL)) {
								((SgwVGQ03Entry)completedVgq03List.get(i)).setValue("Fail", CHIP_RESULT_FAIL);
							}
							else {
								((SgwVGQ03Entry)completedVgq03List.get(i)).setValue("RecordNum", (String)recordMap.get(((SgwVGQ03Entry)completedVgq03List.get(i)).getValue("Apdu")));
							}
						}									
					}
				}
			}
			
			// Builds and sends the ACK whatever the individual read results were.
			buildSyncEntries();
		}
		else if (chipDataRequest.command == 305 || chipDataRequest.command == 306) {
			// Commands 305 and 306 are retry reads. retryPendingEntries removes each batch it
			// sends, so each reply either sends the next batch or, when none are left, runs the
			// upgrade check.
			if (hasRetryEntries()) {
				retryPendingEntries();
			}
			else {
				checkDbUpdateThenSync();
			}
		}
	}

	@Override
	public void onChipDataFailed(AbstractContentListWorker worker, ChipDataRequest chipDataRequest) {
		// The toast is shown only for state 103; every chip failure dismisses the progress dialog
		// and ends the app.
		ProgressDialogUtility.dismissProgressDialog();
		DebugMsg.d("CHECKS", "[CHECKS] onChipFAIL() command : " + chipDataRequest.command);
		
		if (chipDataRequest.state == 103) {
			Utility.showToast(activityContext, getString(R.string.usim_error_finish), Toast.LENGTH_SHORT);			
		}
		UsimWalletFinish();
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activityContext = this;

		this.databaseManager = DatabaseManager.getSingleton(this);
		
		// On API levels above KITKAT_WATCH, a user who fails Utility.isAdminUser sees a toast and
		// the activity finishes before any layout or receiver is set up.
		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
			if (!Utility.isAdminUser()) {
				Utility.showToast(activityContext, getResources().getString(R.string.wallet_infinite_error), Toast.LENGTH_SHORT);
				UsimWalletFinish();
				finish();
				
				return;
			}
		}
				
		// The badge count is reset on every launch, and the new count is sent out through Utility.
		databaseManager.setBadgeCount(0);
		Utility.sendBadgeCount(this);
		
		setContentView(R.layout.activity_intro);
		DebugMsg.d("CHECKS", "[CHECKS] IntroActivity onCreate()");
		activityState = 0;
		
		IntentFilter intentFilter = new IntentFilter();
		broadcastReceiver = new IntroBroadcastReceiver(this);

		intentFilter.addAction("com.priralio.usimsvcm.ACTION_GCM");
		intentFilter.addAction(Intent.ACTION_SCREEN_ON);
		intentFilter.addAction("com.priralio.usimsvcm.action.AIRPLANE_MODE");
		intentFilter.addAction("com.priralio.usimsvcm.ACTION_APPLICATION_FINISH");
		
		// Registered with a permission string, so only senders that hold that permission can
		// deliver these actions to the receiver.
		registerReceiver(broadcastReceiver, intentFilter, "com.priralio.usimsvcm.permission.APP_BROADCAST", null);
		
		// With a password set, the application records this activity and lifecycle 0. onResume
		// reads these to decide whether to show PasswordCheckActivity.
		if (databaseManager.getPasswordSetting()) {
			UsimsvcmApplication.setActivity(this.getClass().getName());
			UsimsvcmApplication.setLifeCycle(0);
		}
		
		UsimsvcmApplication.setBackGroundState(false);
		
		databaseManager.setIsCameFromPhoto(false);
		
		// When widgets exist but no widget order rows are stored, the widgets are told to switch
		// to the non-member state.
		if (Utility.getAppWidgetCount() > 0) {
			databaseManager.setIsWidgetAttached(true);
			ArrayList orderIds = this.databaseManager.requestDataBase(RequestTypeDb.readWidgetOrderAllList, null);
			if (orderIds == null || orderIds.size() == 0 ) {
				// 비회원으로 처리해서 브로드캐스트 한다.
				Intent intent = new Intent("com.priralio.usimsvcm.widget.action.ACTION_CALL_CHANGE_MEMBERSHIP");
				
				sendBroadcast(intent);
			}
		}
		
		// The splash background must be an AnimationDrawable for the cast and start to succeed.
		splashImageView = (ImageView)findViewById(R.id.splash_imageview);
		((AnimationDrawable)splashImageView.getBackground()).start();
		
		databaseManager.setCreditcardMainAid("");
		networkStater = NetworkStater.getInstance(this);
		
		// Parsed here so that callerName and callerParamsList are ready before onResume builds the
		// start request.
		parseLaunchIntent();
		
		try {
			// The installed version name is stored so Utility.versionAndUpgradeCheck can compare
			// it with the newest version sent by the server.
			PackageInfo info = getPackageManager().getPackageInfo(activityContext.getPackageName(), 0);
			databaseManager.setCurrentAppVersion(info.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		Utility.setLocalPushAlarm(activityContext);
	}
	
	// 실행 인텐트의 호출자와 파라미터 파싱
	private void parseLaunchIntent() {
		// The caller is read from the URI query parameter when the intent carries data, otherwise
		// from the "caller" extra. Each known caller fills one map with the fields it uses;
		// isExternalLaunch is set for PUSH, URL and InterestCoupon, and for SMS, WEB, QR and FIELD
		// only when their query parses.
		Intent intent = getIntent();
		String caller;
		
		if (intent.getData() == null) {
			caller = intent.getStringExtra("caller");
		}
		else {
			caller = intent.getData().getQueryParameter("caller");
		}
		
		if (caller != null && !caller.isEmpty()) {
			callerName = caller;
			callerParamsList.clear();
			HashMap params = new HashMap();
			
			if (callerName.equals("com.priralio.smarttag")) {
				params.put("caller", caller);
				params.put("action", intent.getStringExtra("action"));
				params.put("serviceId", intent.getStringExtra("serviceId"));
				params.put("serviceName", intent.getStringExtra("serviceName"));
				params.put("responseCode", intent.getStringExtra("responseCode"));
				params.put("responseMsg", intent.getStringExtra("responseMsg"));
			}
			else if (callerName.equals("PUSH")) {
				params.put("caller", caller);
				params.put("pushVersion", intent.getStringExtra("pushVersion"));
				params.put("msgId", intent.getStringExtra("msgId"));
				params.put("destinationDepth", intent.getStringExtra("destinationDepth"));
				params.put("pushType", intent.getStringExtra("pushType"));
				params.put("serviceId", intent.getStringExtra("serviceId"));
				params.put("serviceName", intent.getStringExtra("serviceName"));
				params.put("message", intent.getStringExtra("message"));
				isExternalLaunch = true;
			}
			else if (callerName.equals("SMS") || callerName.equals("WEB") || callerName.equals("QR") || callerName.equals("FIELD")) {
				Uri data = intent.getData();
				
				if (data != null) {
					String query = data.getQuery();
					DebugMsg.d("CHECKS", "[CHECKS] getQuery : " + data.getQuery());
					
					if (query != null) {
						try {
							// The query is split on "&" and then on "=". For example
							// "action=open&serviceId=7" maps action to "open" and serviceId to
							// "7". A pair without "=" throws, which the catch absorbs, leaving the
							// map without those fields and isExternalLaunch unset.
							String[] pairs = query.split("\\&");
							HashMap queryMap = new HashMap();
							
							for (int i = 0; i < pairs.length; i++) {
								String[] pair = pairs[i].split("=");
								queryMap.put(pair[0], pair[1]);
							}
							
							params.put("caller", caller);
							params.put("action", (String)queryMap.get("action"));
							params.put("serviceId", (String)queryMap.get("serviceId"));
							params.put("serviceName", (String)queryMap.get("serviceName"));
							params.put("urlId", (String)queryMap.get("urlId"));
							isExternalLaunch = true;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			else if (callerName.equals("WIDGET")) {
				params.put("caller", caller);
				params.put("action", intent.getStringExtra("action"));
				params.put("serviceId", intent.getStringExtra("serviceId"));
				params.put("serviceName", intent.getStringExtra("serviceName"));
			}
			else if (callerName.equals("giftU")) {
				params.put("caller", caller);
				params.put("action", intent.getStringExtra("action"));
			}
			else if (callerName.equals("WATCH")) {
				params.put("caller", caller);
				params.put("action", intent.getStringExtra("action"));
			}
			else if (callerName.equals("URL")) {
				// The data parameter is cut before its first ":" when that colon is past index 0
				// (for example "abc:xyz" becomes "abc"). It is then Base64-decoded, passed through
				// the hex helpers into a string, URL-decoded as UTF-8 and split into pairs.
				String data = intent.getData().getQueryParameter("data");
				
				if (data != null) {
					int index = data.indexOf(":");
					
					if (index > 0) {
						data = data.substring(0, index);
					}
					
					byte[] decoded = Base64.base64Decode(data);
					
					try {
						String[] pairs = URLDecoder.decode(ByteUtil.convertHexToString(ByteUtil.byteArrayToHex(decoded)), "UTF-8").split("\\&");
						HashMap dataMap = new HashMap();
						
						for (int i = 0; i < pairs.length; i++) {
							String[] pair = pairs[i].split("=");
							dataMap.put(pair[0], pair[1]);
						}
						
						String action = (String)dataMap.get("action");
						params.put("caller", caller);
						params.put("action", action);
						params.put("srcType", (String)dataMap.get("srcType"));
						params.put("serviceId", (String)dataMap.get("serviceId"));
						params.put("placeType", (String)dataMap.get("placeType"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// srcType defaults to an empty string, so the start request builders'
				// srcType.equals calls have a value even when decoding failed.
				if (params.get("srcType") == null) {
					params.put("srcType", "");
				}
				isExternalLaunch = true;
			}
			else if (callerName.equals("LOCAL_PUSH")) {
				params.put("caller", caller);
				params.put("pushType", intent.getStringExtra("pushType"));
				params.put("serviceId", intent.getStringExtra("serviceId"));
				params.put("serviceKey", intent.getStringExtra("serviceKey"));
				params.put("serviceName", intent.getStringExtra("serviceName"));
				params.put("serviceOrderNum", intent.getStringExtra("serviceOrderNum"));
			}
			else if (callerName.equals("CouponShop")) {
				params.put("caller", caller);
			}
			else if (callerName.equals("InterestCoupon")) {
				params.put("caller", caller);
				params.put("action", intent.getStringExtra("action"));
				params.put("zoneId", intent.getStringExtra("zoneId"));
				params.put("latitude", intent.getStringExtra("latitude"));
				params.put("longitude", intent.getStringExtra("longitude"));
				params.put("searchName", intent.getStringExtra("searchName"));
				params.put("MainLocation", intent.getStringExtra("MainLocation"));
				params.put("DownLocation", intent.getStringExtra("DownLocation"));
				params.put("serviceId", intent.getStringExtra("serviceId"));
				isExternalLaunch = true;
			}
			else if (callerName.equals("WIDGET_USEPLACE") || callerName.equals("NOTI") || callerName.equals("NOTI_USEPLACE")) {
				params.put("caller", caller);
				params.put("serviceId", intent.getStringExtra("serviceId"));
				params.put("serviceName", intent.getStringExtra("serviceName"));
			}
			
			// The map is added for every non-empty caller; an unknown caller adds an empty map.
			callerParamsList.add(params);
		}
		
		// A smarttag launch whose responseCode is not "200", "532" or "533" shows the message and
		// code and ends the app.
		if (callerName.equals("com.priralio.smarttag") && !((String)((HashMap)callerParamsList.get(0)).get("responseCode")).equals("200")
				&& !((String)((HashMap)callerParamsList.get(0)).get("responseCode")).equals("532")
				&& !((String)((HashMap)callerParamsList.get(0)).get("responseCode")).equals("533")) {
			Utility.showToast(activityContext, (String)((HashMap)callerParamsList.get(0)).get("responseMsg") + " [" + (String)((HashMap)callerParamsList.get(0)).get("responseCode") + "]", Toast.LENGTH_SHORT);
			UsimWalletFinish();
		}
	}
	
	/**
	 * Only id 0 builds content: an error header, a close icon and a message. Any other id gets an
	 * empty dialog with the same window settings.
	 */
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = new Dialog(this);
		View view = null;
		
		switch (id) {
		case 0:
			view = getLayoutInflater().inflate(R.layout.common_dialog, null);
			
			LinearLayout dialogLayout = (LinearLayout)view.findViewById(R.id.dialogLayout);
			dialogLayout.setBackgroundResource(R.drawable.bg_dialog_selector);
			
			ImageView closeImageView = (ImageView)view.findViewById(R.id.closeImageView);
			closeImageView.setVisibility(View.VISIBLE);
			
			LinearLayout dialogMessageLayout = (LinearLayout)view.findViewById(R.id.dialogMessageLayout);
			
			ImageView dialogImageView = (ImageView)view.findViewById(R.id.dialogImageView);
			dialogImageView.setBackgroundResource(R.drawable.ic_08);
			
			TextView headerTextView = (TextView)view.findViewById(R.id.headerTextView);
			headerTextView.setText(this.getString(R.string.wallet_message_access_google_play_service_fail));
			
			View childView = getLayoutInflater().inflate(R.layout.common_dialog_child_text, null);
			
			TextView textView = (TextView)childView.findViewById(R.id.childTextView);
			textView.setText(this.getString(R.string.wallet_message_regist_update_verion_confirm));
			
			dialogMessageLayout.addView(childView);
			
			dialog.setOnKeyListener(new IntroDialogKeyListener(this));
			
			break;
		}

		// The title feature must be requested before setContentView, which is why the view is
		// attached only after it.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));   
		dialog.setCanceledOnTouchOutside(false);
		
		if (view != null) {
			dialog.setContentView(view);	
		}

		WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); 
		// Dim 처리
		params.dimAmount = 0.7f;
		
		return dialog;
	}	
	
	protected void onDestroy() {
		super.onDestroy();
		DebugMsg.d("CHECKS", "[CHECKS] IntroActivity onDestroy()");
		
		// Stops the splash animation started in onCreate.
		if (splashImageView != null) {
			((AnimationDrawable)splashImageView.getBackground()).stop();
		}
		
		// The lifecycle becomes 3 only when this activity is still the one recorded in the
		// application.
		if (databaseManager.getPasswordSetting()) {
			if (UsimsvcmApplication.getActivity().equals(this.getClass().getName())) {
				UsimsvcmApplication.setLifeCycle(3);
			}
		}
		
		// The receiver is nulled after unregistering, so a second destroy pass does not unregister
		// it twice.
		if (broadcastReceiver != null) {
			broadcastReceiver.clearAbortBroadcast();
			unregisterReceiver(broadcastReceiver);		
			broadcastReceiver = null;
		}
		
        activityState = 1;

		// Releases drawables of the whole view tree through RecycleUtils.
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}	
	
	@Override
	public void onDialogBtnClick(CustomDialog dialog, int type, boolean noMoreCheckboxChecked, int dataSyncState, ArrayList list) {
		// Type 100 dialogs are dispatched by fragment tag, and the type argument carries the
		// pressed button code. Type 2 dialogs open MainActivity.
		if (dialog.getType() == 100) {
			if (dialog.getTag().equals("airplainDialog")) {
				if (type == 1) {
					//설정 Activity로 이동.
					Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
					activityContext.startActivity(intent);
				}
				
				UsimWalletFinish();
			}
			else if (dialog.getTag().equals("roamingDialog")) {
				// On the roaming notice, button 2 continues startup; any other button ends the
				// app.
				if (type == 2) {
					requestLocationAndCheck();
				}
				else {
					UsimWalletFinish();
				}
			}
			else if (dialog.getTag().equals("networkBlockDialog")) {
	            if (type == 1) {
	                startActivity(new Intent(Settings.ACTION_SETTINGS));
	            }
	            else if (type == 2) {
	            	startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
	            }
	            
				UsimWalletFinish();
			}
			else if (dialog.getTag().equals("networkBlockWirelessDialog")) {
	            if (type == 1) {
	                Intent intent = new Intent(Settings.ACTION_SETTINGS);
	                activityContext.startActivity(intent);
	            }
	            
				UsimWalletFinish();
			}
			else if (dialog.getTag().equals("noticeDialog")) {
				// The notice dialog reads EmergencyType from the start reply: "30" ends the app,
				// and any other value continues with the update check.
				String emergencyType = ((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("EmergencyType");
				
				if (emergencyType != null && emergencyType.equals("30")) {
					UsimWalletFinish();
				}
				else {
					handleUpdateOrNextStep();
				}
			}
			else if (dialog.getTag().equals("applicationMajorUpdateIdDialog")) {
				// The major update dialog always ends the app and opens the store page only for
				// button 1. The minor update dialog ends the app only after opening the store,
				// otherwise it continues to the TSM check.
				if (type == 1) {
					// Google Play로 이동
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setData(Uri.parse(String.format("market://details?id=%s", "com.priralio.usimsvcm")));
					startActivity(intent);
				}
				UsimWalletFinish();
			}
			else if (dialog.getTag().equals("applicationMinorUpdateIdDialog")) {
				if (type == 1) {
					// Google Play로 이동
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setData(Uri.parse(String.format("market://details?id=%s", "com.priralio.usimsvcm")));
					startActivity(intent);
					UsimWalletFinish();
				}
				else {
					checkTsmService();
				}
			}
			else if (dialog.getTag().equals("syncFailNotiDialog")) {
				if (type == 1) {
					// Button 1 retries the content download: a full download ("00") when a
					// database upgrade is pending and the member is active, or a memberActiveCode
					// download when content is waiting and no upgrade is pending. Other
					// combinations do nothing.
					if (databaseManager.getDbUpdateState() && databaseManager.getMemberStatus().equals(memberActiveCode)) {
						deleteOldThumbnailCache();
						requestVgq02Group("00");
					}
					else {
						if (!databaseManager.getDbUpdateState() && hasWaitingContent) {
							if (databaseManager.getMemberStatus().equals(memberActiveCode)){
								requestVgq02Group("20");
							}							
						}						
					}				
				}
				else {
					UsimWalletFinish();
				}
			}
			else if (dialog.getTag().equals("ApplyUpdateCompletDialog")) {
				UsimWalletFinish();
			}
			else if (dialog.getTag().equals("tsm_proxy_download")) {
				if (type == 1) {
					TsmUtil.startActivityForPlayStorePageOfTsmProxy(this);
					UsimWalletFinish();
				}
				else {
					UsimWalletFinish();
				}
			}
			else if (dialog.getTag().equals("sessionExpiredDialog")) {
				// Button 2 broadcasts the restart action; button 1 and code 100 end the app.
				if (type == 2) {
					// 어플 다시 시작.
					Intent intent = new Intent("com.priralio.usimsvcm.ACTION_RESTART");					

					sendBroadcast(intent);
				}
				else if (type == 1) {
					UsimWalletFinish();
				}
				else if (type == 100) {
					UsimWalletFinish();
				}
			}
		}
		else if (dialog.getType() == 2) {
			// The checkbox stores the notice as seen, so it is not shown again; the launch
			// parameters go to MainActivity under the key "tagData".
			if (noMoreCheckboxChecked) {
				this.databaseManager.setServiceNoticeYn("Y");
			}
			
			Intent intent = new Intent(this, MainActivity.class);
			ParcelableObject parcel = null;
			
			try {
				parcel = new ParcelableObject(callerParamsList);
				intent.putExtra("tagData", parcel); 
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			startActivity(intent);                	
			finish();
		}
		
		// Each handled dialog is dismissed here, after its action.
		dialog.dismiss();
	}

	@Override
	public void onListCompleted(AbstractContentListWorker abstractContentListWorker, ContentListRequest contentListRequest) {
		// VAQ01-only reply. The first result entry must carry code "200"; any other code shows the
		// message and ends the app.
		if (abstractContentListWorker instanceof SgwVAQ01Worker) {
			ArrayList resultInfo = ((SgwVAQ01Worker)abstractContentListWorker).getShowingAds();
			vaq01EntryList = ((SgwVAQ01Worker)abstractContentListWorker).getBodyInfo();
			
			if (((SgwEntryBase)resultInfo.get(0)).getValue("Code").equals("200")) {
				// GCM registration is requested only when requestContentByState found no stored
				// registration id.
				if (gcmRegistrationId.equals("")) {
					// GCM Id 등록
					registerGcm();
				}
				
				// TokenKey, Id 값 저장.
				if (!((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("TokenKey").equals("")) {
					databaseManager.setTokenKey(((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("TokenKey"));
				}
				
				if (!((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("Id").equals("")) {
					// The key is the last 16 characters of the stored token key, which was just
					// replaced when TokenKey was present. For example, a 40-character key gives
					// characters 24 through 39.
					String encKey = databaseManager.getTokenKey().substring(databaseManager.getTokenKey().length() - 16, databaseManager.getTokenKey().length());
					databaseManager.setUserId(LogicCrypto.decrypt(encKey, ((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("Id")));
				}
				
				if (!((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("AppVer").equals("")) {
					databaseManager.setNewestAppVersion(((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("AppVer"));
				}
				
				// 값이 변경되었으면 기존 썸네일 삭제.
				if (!databaseManager.getServiceNoticeId().equals(((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("ServiceNoticeId"))) {
					// When the server's notice id differs from the stored one, thumbnails of the
					// old notice URL are deleted first, because deleteThumbnailsByType reads the
					// URL that is still stored. Then the new id and URL are saved and the seen
					// flag resets to "N".
					deleteThumbnailsByType(POPUP_TYPE_NOTICE);
					databaseManager.setServiceNoticeId(((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("ServiceNoticeId"));
					databaseManager.setServiceNoticeYn("N");					
					databaseManager.setServiceNoticeUrl(((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("ServiceNoticeImgUrl"));
				}
				
				if (!databaseManager.getServiceMarketingId().equals(((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("MarketingId"))) {
					// Marketing uses the same replace-after-delete order as the notice.
					deleteThumbnailsByType(POPUP_TYPE_MARKETING);
					databaseManager.setServiceMarketingId(((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("MarketingId"));
					databaseManager.setServiceMarketingYn("N");
					databaseManager.setServiceMarketingUrl(((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("MarketingImgUrl"));
				}
				
				String memberStatus = ((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("MemberStatus");
				String changeHipass = ((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("ServiceYackYn");
				
				// Both values are stored before the wipe check, and the wipe may then overwrite
				// them.
				databaseManager.setMemberStatus(memberStatus);
				databaseManager.setServiceYackYn(changeHipass);
				
				// 회원해지인경우 or 서버하이패스 사용중단 여부 - Y이면. 디비삭제
				if ((memberStatus.equals(memberActiveCode) && !databaseManager.getDataSyncState()) || changeHipass.toUpperCase().equals("Y")) {
					// Wipe condition: member status equals memberActiveCode while the stored data
					// sync state is false, or ServiceYackYn is "Y" in either case. After the wipe
					// the stored fields return to reset values and the widgets are told through a
					// broadcast.
					databaseManager.requestDataBase(RequestTypeDb.initTableAll, null);
					
					databaseManager.setUserId("");
					databaseManager.setMemberStatus("30");
					databaseManager.setServiceYackYn("Y");
					databaseManager.setPayServiceVer("");
					databaseManager.setPayMenuDownloadYn("Y");
					databaseManager.setLocationServiceYackYN("N");
					databaseManager.setPasswordSetting(false);
					databaseManager.setAppPassword("0");
					databaseManager.setContentChangeDate("");
					
					Intent intent = new Intent(
							"com.priralio.usimsvcm.widget.action.ACTION_CALL_CHANGE_MEMBERSHIP");
					
					sendBroadcast(intent);					
				}
				
				// 스마트태그에서 넘어 온경우, 가입자가 서버하이패스 해지인경우.
				if (callerName.equals("com.priralio.smarttag") && ((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("ServiceYackYn").equals("Y")) {
					// A smarttag launch meeting ServiceYackYn "Y" stops here, without the notice,
					// update or service steps.
					Utility.showToast(activityContext, getString(R.string.wallet_message_tag_notice_hipass_end), Toast.LENGTH_SHORT);
					
					UsimWalletFinish();
				}
				else {
					// 대기열 데이터가 있는지 확인.
					if (!((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("WaitContentKind").equals("")) {
						hasWaitingContent = true;
					}
					
					// Compared with "major" in handleUpdateOrNextStep.
					appUpgradeState = Utility.versionAndUpgradeCheck(databaseManager.getNewestAppVersion());
					String peakControlYn = ((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("PeakControlYn");
					
					databaseManager.setPeakControl(peakControlYn);
					// 긴급공지 존재 여부
					if (!((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("EmergencyType").equals("10")) {
						// Any EmergencyType other than "10" shows the notice, and the flow
						// continues from the dialog's button handler; "10" continues at once.
						CustomDialog dialog = new CustomDialog();
						dialog.setTypeWithData(100, this.getString(R.string.common_message_notice), 
								((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("EmergencyDesc"), this.getString(R.string.common_btn_confirm));
						dialog.setBtnListener(this);						
						dialog.show(getSupportFragmentManager(), "noticeDialog");
					}
					else {
						handleUpdateOrNextStep();
					}
					
		  	        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) { // API 14 이상일때.
						NotificationUtility.showNotification();
		  	        }
					
					// In this single-request branch the recommendation service starts after every
					// successful reply that was not stopped by the smarttag check.
					startService(new Intent(IntroActivity.this, CouponRecommendService.class));					
				}
			}
			else {
				Utility.showToast(activityContext, ((SgwEntryBase)resultInfo.get(0)).getValue("Message") + " [" + ((SgwEntryBase)resultInfo.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);				
				UsimWalletFinish();
			}
		}
		else if (abstractContentListWorker instanceof SgwVAQ01_VGQ30Worker) {
			// Combined reply: the VAQ01 result is found by ActionId. Its handling mirrors the
			// VAQ01-only branch, except that member status is stored unconditionally, the
			// ServiceYackYn wipe and smarttag exit run only when that field is non-empty, and the
			// smarttag exit returns at once.
			ArrayList resultVaq01Info = ((SgwVAQ01_VGQ30Worker)abstractContentListWorker).getShowingAds();
			vaq01EntryList = ((SgwVAQ01_VGQ30Worker)abstractContentListWorker).getBodyVAQ01Info();
			ArrayList vgq30EntryList = ((SgwVAQ01_VGQ30Worker)abstractContentListWorker).getBodyVGQ30Info();
			SgwEntryBase vaqEntry = null;
			for (int i = 0; i < resultVaq01Info.size(); i++) {
				if (((SgwEntryBase)resultVaq01Info.get(i)).getValue("ActionId").equals("VAQ01")) {
					vaqEntry = (SgwEntryBase)resultVaq01Info.get(i);
					break;
				}
			}
			
			if (vaqEntry.getValue("ActionId").equals("VAQ01")) {
				if (vaqEntry.getValue("Code").equals("200")) {
					if (gcmRegistrationId.equals("")) {
						// GCM Id 등록
						registerGcm();
					}
					
					// TokenKey, Id 값 저장.
					if (!((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("TokenKey").equals("")) {
						databaseManager.setTokenKey(((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("TokenKey"));
					}
					
					if (!((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("Id").equals("")) {
						String encKey = databaseManager.getTokenKey().substring(databaseManager.getTokenKey().length() - 16, databaseManager.getTokenKey().length());
						databaseManager.setUserId(LogicCrypto.decrypt(encKey, ((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("Id")));
					}
					
					if (!((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("AppVer").equals("")) {
						databaseManager.setNewestAppVersion(((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("AppVer"));
					}
					
					// 값이 변경되었으면 기존 썸네일 삭제.
					if (!databaseManager.getServiceNoticeId().equals(((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("ServiceNoticeId"))) {
						deleteThumbnailsByType(POPUP_TYPE_NOTICE);
						databaseManager.setServiceNoticeId(((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("ServiceNoticeId"));
						databaseManager.setServiceNoticeYn("N");					
						databaseManager.setServiceNoticeUrl(((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("ServiceNoticeImgUrl"));
					}
					
					if (!databaseManager.getServiceMarketingId().equals(((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("MarketingId"))) {
						deleteThumbnailsByType(POPUP_TYPE_MARKETING);
						databaseManager.setServiceMarketingId(((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("MarketingId"));
						databaseManager.setServiceMarketingYn("N");
						databaseManager.setServiceMarketingUrl(((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("MarketingImgUrl"));
					}
					
					databaseManager.setMemberStatus(((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("MemberStatus"));
					
					if (!((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("ServiceYackYn").equals("")) {
						String memberStatus = ((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("MemberStatus");
						String changeHipass = ((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("ServiceYackYn");
						databaseManager.setServiceYackYn(changeHipass);
						
						// 회원해지인경우 or 서버하이패스 사용중단 여부 - Y이면. 디비삭제
						if ((memberStatus.equals(memberActiveCode) && !databaseManager.getDataSyncState()) || changeHipass.toUpperCase().equals("Y")) {
							// This wipe resets a smaller set of fields than the VAQ01-only branch:
							// service flag, location consent and content change date are left as
							// they are.
							databaseManager.requestDataBase(RequestTypeDb.initTableAll, null);
							
							databaseManager.setUserId("");
							databaseManager.setMemberStatus("30");
							databaseManager.setPayServiceVer("");
							databaseManager.setPayMenuDownloadYn("Y");
							databaseManager.setPasswordSetting(false);
							databaseManager.setAppPassword("0");
							
							Intent intent = new Intent(
									"com.priralio.usimsvcm.widget.action.ACTION_CALL_CHANGE_MEMBERSHIP");
							
							sendBroadcast(intent);							
						}
						// 스마트태그에서 넘어 온경우, 가입자가 서버하이패스 해지인경우.
						if (callerName.equals("com.priralio.smarttag") && ((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("ServiceYackYn").equals("Y")) {
							Utility.showToast(activityContext, getString(R.string.wallet_message_tag_notice_hipass_end), Toast.LENGTH_SHORT);
							
							UsimWalletFinish();
							return;
						}
					}			
					
					// 대기열 데이터가 있는지 확인.
					if (!((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("WaitContentKind").equals("")) {
						hasWaitingContent = true;
					}
					
					appUpgradeState = Utility.versionAndUpgradeCheck(databaseManager.getNewestAppVersion());
					String peakControlYn = ((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("PeakControlYn");
					
					databaseManager.setPeakControl(peakControlYn);
					// 긴급공지 존재 여부
					if (!((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("EmergencyType").equals("10")) {
						CustomDialog dialog = new CustomDialog();
						dialog.setTypeWithData(100, this.getString(R.string.common_message_notice), 
								((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("EmergencyDesc"), this.getString(R.string.common_btn_confirm));
						dialog.setBtnListener(this);						
						dialog.show(getSupportFragmentManager(), "noticeDialog");
					}
					else {
						handleUpdateOrNextStep();
					}
					
		  	        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) { // API 14 이상일때.
						NotificationUtility.showNotification();
		  	        }					
				}
				else {
					Utility.showToast(activityContext, ((SgwEntryBase)resultVaq01Info.get(0)).getValue("Message") + " [" + ((SgwEntryBase)resultVaq01Info.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);					
					UsimWalletFinish();
				}
			}
			
			// The VGQ30 part runs after the VAQ01 part whatever its outcome. When no VGQ30 result
			// exists, vaqEntry still holds the VAQ01 entry, so the ActionId check below fails and
			// the location step is skipped.
			for (int i = 0; i < resultVaq01Info.size(); i++) {
				if (((SgwEntryBase)resultVaq01Info.get(i)).getValue("ActionId").equals("VGQ30")) {
					vaqEntry = (SgwEntryBase)resultVaq01Info.get(i);
					break;
				}
			}
			
			if (vaqEntry.getValue("ActionId").equals("VGQ30")) {
				if (vaqEntry.getValue("Code").equals("200")) {
					// Only the first VGQ30 entry is read. LocationAgree1 "Y" turns on both the
					// place setting and the use-place notice, LocationAgree2 "Y" turns on the
					// interest setting, and any other value turns them off.
					if (vgq30EntryList.size() > 0) {
						String locationAgree1 = ((SgwVGQ30Entry)vgq30EntryList.get(0)).getValue("LocationAgree1");
						String locationAgree2 = ((SgwVGQ30Entry)vgq30EntryList.get(0)).getValue("LocationAgree2");
						String locationTermsYn = ((SgwVGQ30Entry)vgq30EntryList.get(0)).getValue("LocationTermsYn");
						
						if (locationAgree1.equals("Y")) {
							databaseManager.setSicoSetting(STATE_ON);
							databaseManager.setUsePlaceNotiState(true);
						}
						else {
							databaseManager.setSicoSetting(STATE_OFF);
							databaseManager.setUsePlaceNotiState(false);
						}
						
						if (locationAgree2.equals("Y")) {
							databaseManager.setInterestSetting(STATE_ON);
						}
						else {
							databaseManager.setInterestSetting(STATE_OFF);
						}
						
						databaseManager.setLocationServiceYackYN(locationTermsYn);
						// In the combined branch the recommendation service starts only here,
						// after location consent has been stored.
						startService(new Intent(IntroActivity.this, CouponRecommendService.class));						
					}
				}
				else {
					Utility.showToast(activityContext, ((SgwEntryBase)resultVaq01Info.get(0)).getValue("Message") + " [" + ((SgwEntryBase)resultVaq01Info.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
				}
			}			
		}
		else if (abstractContentListWorker instanceof SgwVGQ02_VGQ03_VGQ04_VGU01_VTQ01Worker) {
			// Content lists reply. Each result entry carries an ActionId and a Code, and only
			// codes "200" and "400" are accepted for the lists that are used.
			ArrayList resultInfo = ((SgwVGQ02_VGQ03_VGQ04_VGU01_VTQ01Worker)abstractContentListWorker).getShowingAds();
			
			// Check-only mode takes the VGQ02 and VGQ03 lists, ignores VGQ04, VGU01 and VTQ01
			// whatever their code, and treats any other result as a failed check.
			if (needNfcDataSync) {
				for (int i = 0; i < resultInfo.size(); ++i) {
					String code = ((SgwEntryBase)resultInfo.get(i)).getValue("Code");
					
					if (((SgwEntryBase)resultInfo.get(i)).getValue("ActionId").equals("VGQ02") && 
							(code.equals("200") || code.equals("400"))) {
						
						vgq02EntryList = ((SgwVGQ02_VGQ03_VGQ04_VGU01_VTQ01Worker)abstractContentListWorker).getBodyVGQ02Info();
					}
					else if (((SgwEntryBase)resultInfo.get(i)).getValue("ActionId").equals("VGQ03") && 
							(code.equals("200") || code.equals("400"))) {
						
						vgq03EntryList = ((SgwVGQ02_VGQ03_VGQ04_VGU01_VTQ01Worker)abstractContentListWorker).getBodyVGQ03Info();
					}
					else if (((SgwEntryBase)resultInfo.get(i)).getValue("ActionId").equals("VGQ04") ||
							((SgwEntryBase)resultInfo.get(i)).getValue("ActionId").equals("VGU01") ||
							((SgwEntryBase)resultInfo.get(i)).getValue("ActionId").equals("VTQ01")) {
						
					}
					else {
						Utility.showToast(this, ((SgwEntryBase)resultInfo.get(i)).getValue("Message") + " [" + ((SgwEntryBase)resultInfo.get(i)).getValue("Code") + "]", Toast.LENGTH_SHORT);						
						onNfcDataSyncResult(false);
						
						return;
					}
				}

				// Collects the Apdu of every entry not in status "20" with NfcType "10" or "20";
				// the command-205 reply in this mode checks only result codes.
				apduList = new ArrayList();
				
				if (vgq02EntryList != null && vgq02EntryList.size() != 0) {
					for (int i = vgq02EntryList.size() - 1; i >= 0; --i) {
						String status = ((SgwVGQ02Entry)vgq02EntryList.get(i)).getValue("ContentStatus");
						
						if (status.equals("20")) { // 삭제
							continue;
						}
						String type = ((SgwVGQ02Entry)vgq02EntryList.get(i)).getValue("NfcType");
						
						if (type.equals("10") || type.equals("20")) {
							apduList.add(((SgwVGQ02Entry)vgq02EntryList.get(i)).getValue("Apdu"));
						}
					}
				}
				
				if (vgq03EntryList != null && vgq03EntryList.size() != 0) {
					for (int i = vgq03EntryList.size() - 1; i >= 0; --i) {
						String status = ((SgwVGQ03Entry)vgq03EntryList.get(i)).getValue("ContentStatus");
						
						if (status.equals("20")) { // 삭제
							continue;
						}
						String type = ((SgwVGQ03Entry)vgq03EntryList.get(i)).getValue("NfcType");
						
						if (type.equals("10") || type.equals("20")) {
							apduList.add(((SgwVGQ03Entry)vgq03EntryList.get(i)).getValue("Apdu"));
						}
					}
				}
				
				if (!apduList.isEmpty()) {
					requestChipData(205, apduList);
				}
				else {
                    onNfcDataSyncResult(true);
				}
			}
			else {
				// Normal mode requires every result to be an accepted code for one of the five
				// kinds; the first other result shows its message and the sync-fail handling.
				for (int i = 0; i < resultInfo.size(); ++i) {
					String code = ((SgwEntryBase)resultInfo.get(i)).getValue("Code");
					
					if (((SgwEntryBase)resultInfo.get(i)).getValue("ActionId").equals("VGQ02") && 
							(code.equals("200") || code.equals("400"))) {
						
						vgq02EntryList = ((SgwVGQ02_VGQ03_VGQ04_VGU01_VTQ01Worker)abstractContentListWorker).getBodyVGQ02Info();
					}
					else if (((SgwEntryBase)resultInfo.get(i)).getValue("ActionId").equals("VGQ03") && 
							(code.equals("200") || code.equals("400"))) {
						
						vgq03EntryList = ((SgwVGQ02_VGQ03_VGQ04_VGU01_VTQ01Worker)abstractContentListWorker).getBodyVGQ03Info();
					}
					else if (((SgwEntryBase)resultInfo.get(i)).getValue("ActionId").equals("VGQ04") && 
							(code.equals("200") || code.equals("400"))) {
						
						vgq04EntryList = ((SgwVGQ02_VGQ03_VGQ04_VGU01_VTQ01Worker)abstractContentListWorker).getBodyVGQ04Info();
					}
					else if (((SgwEntryBase)resultInfo.get(i)).getValue("ActionId").equals("VGU01") && 
							(code.equals("200") || code.equals("400"))) {
						
						vgu01EntryList = ((SgwVGQ02_VGQ03_VGQ04_VGU01_VTQ01Worker)abstractContentListWorker).getBodyVGU01Info();
					}
					else if (((SgwEntryBase)resultInfo.get(i)).getValue("ActionId").equals("VTQ01") && 
							(code.equals("200") || code.equals("400"))) {
						
						vtq01EntryList = ((SgwVGQ02_VGQ03_VGQ04_VGU01_VTQ01Worker)abstractContentListWorker).getBodyVTQ01Info();
					}
					else {
						Utility.showToast(this, ((SgwEntryBase)resultInfo.get(i)).getValue("Message") + " [" + ((SgwEntryBase)resultInfo.get(i)).getValue("Code") + "]", Toast.LENGTH_SHORT);						
						showSyncFailDialog();
						return;
					}
				}
				
				// With all five lists empty there is nothing to store or acknowledge, so the flow
				// moves to the database upgrade check.
				if (vgq02EntryList.isEmpty() && vgq03EntryList.isEmpty() && vgq04EntryList.isEmpty() && vgu01EntryList.isEmpty() && vtq01EntryList.isEmpty()) {
					checkDbUpdateThenSync();
				}
				else {
					apduList = new ArrayList();
					// Cleared so a repeated sync does not carry entries from a previous reply.
					completedVgq02List.clear();
					completedVgq03List.clear();
					completedVgq04List.clear();
					giftUCouponList.clear();
					ticketList.clear();
					
					// 삭제 상태 항목은 분리하고, 나머지 항목의 APDU 를 모은다.
					if (vgq02EntryList != null && vgq02EntryList.size() != 0) {
						// Walking backward lets remove(i) drop an entry without shifting the
						// indexes still to visit; each removed entry is appended to the completed
						// list, so that list ends up in reverse server order, and apduList is
						// built in reverse order too.
						for (int i = vgq02EntryList.size() - 1; i >= 0; --i) {
							String status = ((SgwVGQ02Entry)vgq02EntryList.get(i)).getValue("ContentStatus");
							
							if (status.equals("20")) { // 삭제
								completedVgq02List.add(vgq02EntryList.get(i));
								vgq02EntryList.remove(i);
							}
							else {
								String type = ((SgwVGQ02Entry)vgq02EntryList.get(i)).getValue("NfcType");
								
								if (type.equals("10") || type.equals("20")) {
									apduList.add(((SgwVGQ02Entry)vgq02EntryList.get(i)).getValue("Apdu"));
								}								
							}
						}
					}
					
					if (vgq03EntryList != null && vgq03EntryList.size() != 0) {
						for (int i = vgq03EntryList.size() - 1; i >= 0; --i) {
							String status = ((SgwVGQ03Entry)vgq03EntryList.get(i)).getValue("ContentStatus");
							
							if (status.equals("20")) { // 삭제
								completedVgq03List.add(vgq03EntryList.get(i));
								vgq03EntryList.remove(i);
							}
							else {
								String type = ((SgwVGQ03Entry)vgq03EntryList.get(i)).getValue("NfcType");
								
								if (type.equals("10") || type.equals("20")) {
									apduList.add(((SgwVGQ03Entry)vgq03EntryList.get(i)).getValue("Apdu"));
								}
							}
						}
					}
					
					// Stamp entries are only split by status; they have no chip read.
					if (vgq04EntryList != null && vgq04EntryList.size() != 0) {
						for (int i = vgq04EntryList.size() - 1; i >= 0; --i) {
							String status = ((SgwVGQ04Entry)vgq04EntryList.get(i)).getValue("ContentStatus");
							
							if (status.equals("20")) {
								completedVgq04List.add(vgq04EntryList.get(i));
								vgq04EntryList.remove(i);
							}
						}
					}
					
					// Gift coupons and tickets are copied whole, with no status split, and are
					// acknowledged later in buildSyncEntries.
					if (!vgu01EntryList.isEmpty()) {
						giftUCouponList.addAll(vgu01EntryList);
					}
					
					if (!vtq01EntryList.isEmpty()) {
						ticketList.addAll(vtq01EntryList);
					}
					
					// When Apdu values were collected, command 205 first fills the RecordNum of
					// the remaining VGQ03 entries; otherwise the lists are stored at once.
					if (!apduList.isEmpty()) {
						requestChipData(205, apduList);	
					}
					else {
						requestSyncForLists();
					}
				}			
			}			
		}
		else if (abstractContentListWorker instanceof SgwVMA06Worker) {
			// Registration sync for memberships: entries whose ResultCode is "00" are marked
			// RegisterSyncStatus "Y" and written back as one batch. Any outcome then opens
			// MainActivity.
			ArrayList resultInfo = ((SgwVMA06Worker) abstractContentListWorker).getShowingAds();

			if (((SgwEntryBase) resultInfo.get(0)).getValue("Code").equals("200")) {
				ArrayList vma06EntryList = ((SgwVMA06Worker) abstractContentListWorker).getBodyInfo();
				ArrayList vma06SyncedList = new ArrayList();

				for (int i = 0; i < vma06EntryList.size(); ++i) {
					if (((SgwVMA06Entry) vma06EntryList.get(i)).getValue(
							"ResultCode").equals("00")) {
						((SgwVMA06Entry) vma06EntryList.get(i)).setValue(
								"RegisterSyncStatus", "Y");
						vma06SyncedList.add((SgwVMA06Entry) vma06EntryList
								.get(i));
					}
				}

				if (!vma06SyncedList.isEmpty()) {
					databaseManager.requestDataBase(RequestTypeDb.updateMembershipSyncStatus, vma06SyncedList);
				}
			}
			else {
				Utility.showToast(this, ((SgwEntryBase) resultInfo.get(0))
						.getValue("Message")
						+ " ["
						+ ((SgwEntryBase) resultInfo.get(0)).getValue("Code")
						+ "]", Toast.LENGTH_SHORT);
			}

			startMainActivity();
		}
		else if (abstractContentListWorker instanceof SgwVCA04Worker) {
			// Same handling as VMA06, applied to coupons.
			ArrayList resultInfo = ((SgwVCA04Worker) abstractContentListWorker).getShowingAds();

			if (((SgwEntryBase) resultInfo.get(0)).getValue("Code").equals("200")) {
				ArrayList vca04EntryList = ((SgwVCA04Worker) abstractContentListWorker).getBodyInfo();
				ArrayList vca04SyncedList = new ArrayList();

				for (int i = 0; i < vca04EntryList.size(); ++i) {
					if (((SgwVCA04Entry) vca04EntryList.get(i)).getValue("ResultCode").equals("00")) {
						((SgwVCA04Entry) vca04EntryList.get(i)).setValue("RegisterSyncStatus", "Y");
						vca04SyncedList.add((SgwVCA04Entry) vca04EntryList.get(i));
					}
				}

				if (!vca04SyncedList.isEmpty()) {
					databaseManager.requestDataBase(RequestTypeDb.updateCouponSyncStatus, vca04SyncedList);
				}
			}
			else {
				Utility.showToast(this, ((SgwEntryBase) resultInfo.get(0)).getValue("Message")
						+ " ["
						+ ((SgwEntryBase) resultInfo.get(0)).getValue("Code")
						+ "]", Toast.LENGTH_SHORT);
			}

			startMainActivity();
		}
		else if (abstractContentListWorker instanceof TsmDeviceModeWorker) {
			// A result_code of "0000" stores tsm_service_yn from the first body entry; the TSM
			// check follows either way, and it reads the stored flag.
			TsmEntryBase entry = (TsmEntryBase) ((TsmDeviceModeWorker) abstractContentListWorker).getShowingAds().get(0);
			
			if (entry.getValue("result_code").equals("0000")) {
				ArrayList<TsmDeviceModelEntry> tsmEntryList = ((TsmDeviceModeWorker) abstractContentListWorker).getBodyInfo();
				
				databaseManager.setTsmServiceYn(tsmEntryList.get(0).getValue("tsm_service_yn"));				
			}
			
			checkTsmService();
		}
		else if (abstractContentListWorker instanceof SgwNoBodyWorker) {
			// Reply to the ACK. For a VGQ02 or VGQ03 result whose code is not "200", every sync
			// entry of that type is deleted locally with its order row updated, and its record
			// number, when present, is queued for a retry chip read.
			ArrayList resultInfo = ((SgwNoBodyWorker)abstractContentListWorker).getShowingAds();
			retryEntryList = new ArrayList();
			
			for (int i = 0; i < resultInfo.size(); i++) {
				if (((SgwEntryBase)resultInfo.get(i)).getValue("ActionId").equals("VGQ02") && 
						!((SgwEntryBase)resultInfo.get(i)).getValue("Code").equals("200")) {
					for (int j = 0; j < syncEntryList.size(); j++) {
						if (((SgwDataSyncEntry)syncEntryList.get(j)).getValue("Type").equals("M")) {
							String cardId = ((SgwDataSyncEntry)syncEntryList.get(j)).getValue("CardId");
							
							ArrayList tableName = databaseManager.requestDataBase(RequestTypeDb.readMyOrder, cardId);
							if (tableName != null && !tableName.isEmpty()) {
								// OrderIndex must be a numeric string, because Integer.parseInt
								// throws otherwise.
								int orderIndex = Integer.parseInt((String)(((HashMap)tableName.get(0)).get("OrderIndex")));
								
								if (databaseManager.requestDataBase(RequestTypeDb.deleteMembership, cardId) != null) {
									databaseManager.updateOrderData(RequestTypeDb.readMyWalletMembershipTabList, cardId, orderIndex, -1, -1, modeSingle);
								}
							}
							
							if (!((SgwDataSyncEntry)syncEntryList.get(j)).getValue("RecordNum").isEmpty()) {
								HashMap map = new HashMap();
								map.put("M", ((SgwDataSyncEntry)syncEntryList.get(j)).getValue("RecordNum"));
								retryEntryList.add(map);
							}
						}					
					}
				}
				else if (((SgwEntryBase)resultInfo.get(i)).getValue("ActionId").equals("VGQ03") && 
						!((SgwEntryBase)resultInfo.get(i)).getValue("Code").equals("200")) {
					
					for (int j = 0; j < syncEntryList.size(); j++) {
						if (((SgwDataSyncEntry)syncEntryList.get(j)).getValue("Type").equals("C")) {
							String couponId = ((SgwDataSyncEntry)syncEntryList.get(j)).getValue("CouponId");
							String couponKey = ((SgwDataSyncEntry)syncEntryList.get(j)).getValue("CouponKey");
								
							if (couponKey != null && couponKey.length() > 0) {
								// Coupon rows are keyed by id and key joined with "_": id "C1" and
								// key "K9" give "C1_K9"; with an empty key the id alone is used.
								couponId = couponId + "_" + couponKey;
							}
							
							ArrayList tableName = databaseManager.requestDataBase(RequestTypeDb.readMyOrder, couponId);
							if (tableName != null && !tableName.isEmpty()) {
								int orderIndex = Integer.parseInt((String)(((HashMap)tableName.get(0)).get("OrderIndex")));
								
								if (databaseManager.requestDataBase(RequestTypeDb.deleteCoupon, couponId) != null) {
									// Unlike the membership path, the coupon path passes the index
									// plus one: a stored index of 4 is passed as 5.
									orderIndex++;
									databaseManager.updateOrderData(RequestTypeDb.readMyWalletCouponTabList, couponId, orderIndex, -1, -1, modeSingle);
								}
							}
							
							if (!((SgwDataSyncEntry)syncEntryList.get(j)).getValue("RecordNum").isEmpty()) {
								HashMap map = new HashMap();
								map.put("C", ((SgwDataSyncEntry)syncEntryList.get(j)).getValue("RecordNum"));
								retryEntryList.add(map);
							}
						}
					}
				}
			}
			
			// Retry reads run first; the database upgrade check follows when there is nothing to
			// retry.
			if (hasRetryEntries()) {
				retryPendingEntries();
			}
			else {
				checkDbUpdateThenSync();
			}
		}
	}

	@Override
	public void onListFailed(AbstractContentListWorker abstractContentListWorker, ContentListRequest contentListRequest) {
		DebugMsg.d("CHECKS", "IntroActivity onListFailed");
		
		// Only a VMA06 failure still opens MainActivity; failures of every other worker end the
		// app. The three network callbacks below follow the same rule.
		if (abstractContentListWorker instanceof SgwVMA06Worker) {
			startMainActivity();
		}
		else {
			UsimWalletFinish();
		}
	}
	
	public void deleteOldThumbnailCache() {
		// Clears the in-memory path cache as well as the directory, so no cached path points at a
		// deleted file.
		ThumbnailPathCache.clear();
		
		// 썸네일 캐쉬 디렉토리 삭제.
		deleteRecursively(new File(RequestHelper.INEFFACEABLE_THUMBNAIL_DIR_PATH));
	}
	
	/**
	 * Reads the rows for the URL currently stored for the given type and deletes each file by the
	 * last segment of its path: "/a/b/c.png" gives "c.png". Rows with an empty path are skipped.
	 */
	private void deleteThumbnailsByType(int type) {
		ArrayList thumbnailCacheList = null;
		
		if (type == POPUP_TYPE_NOTICE) {
			thumbnailCacheList = databaseManager.requestDataBase(RequestTypeDb.readUnnecessaryThumbnail, databaseManager.getServiceNoticeUrl());
		}
		else if (type == POPUP_TYPE_MARKETING) {
			thumbnailCacheList = databaseManager.requestDataBase(RequestTypeDb.readUnnecessaryThumbnail, databaseManager.getServiceMarketingUrl());
		}
		
		if (thumbnailCacheList == null || thumbnailCacheList.isEmpty()) {
			return;
		}
		
		for (Iterator<HashMap> it = thumbnailCacheList.iterator(); it.hasNext();) {
			HashMap map = it.next();
			String filePath = (String)map.get("ThumbnailPath");
			
			if (!TextUtils.isEmpty(filePath)) {
				String[] pathParts = filePath.split("/");
				deleteThumbnail(pathParts[pathParts.length - 1], (String)map.get("ThumbnailUrl"));
			}
		}
	}
	
	public void deleteThumbnail(String tempFileName, String thumbnailUrl) {
		// Deletes the first file whose name matches exactly. The URL row is removed even when no
		// file matched or the directory does not exist.
		File directory = new File(RequestHelper.INEFFACEABLE_THUMBNAIL_DIR_PATH);
		
		try {
			if (directory.isDirectory()) {
				File[] files = directory.listFiles();
				
				for (File file : files) {
					String fileName = file.getName();
					
					if (fileName.equals(tempFileName)) {
						file.delete();
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		databaseManager.requestDataBase(RequestTypeDb.deleteThumbnailUrlPath, thumbnailUrl);
	}
	
	/**
	 * Depth-first: children are removed before their directory because File.delete does not remove
	 * a non-empty directory. An exception stops the walk at that level, and it is printed.
	 */
	private void deleteRecursively(File file) {
		if (file != null) {
			try {
				if (file.isDirectory()) {
					for (File child : file.listFiles()) {
						if (child != null) {
							if (child.isDirectory()) {
								deleteRecursively(child);
							}
							else {
								child.delete();
							}
						}
					}				
				}
				
				file.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}	
	
	private void handleUpdateOrNextStep() {
		// "major" blocks the flow with the update dialog. Otherwise, for carrier "L" on "LTE" with
		// no stored TSM flag, the device model request runs first, and its reply calls
		// checkTsmService.
		if (appUpgradeState.equals("major")) {
			CustomDialog dialog = new CustomDialog();
			dialog.setTypeWithData(this.getString(R.string.common_message_update_notice), this.getString(R.string.common_message_please_update), 100, this.getString(R.string.yes), this.getString(R.string.no)); 
			
			dialog.show(getSupportFragmentManager(), "applicationMajorUpdateIdDialog");
			dialog.setBtnListener(this);
		}
		else {
			// LTE USIM 유심에 한해서 TSM 서비스 가능 여부 확인
			if (databaseManager.getCarrier().equals("L") && databaseManager.getLTE3G().equals("LTE") && databaseManager.getTsmServiceYn().equals("")) {
				requestTsmDeviceModel();
			}
			else {
				checkTsmService();
			}
		}
	}

	private void requestSyncForLists() {
		// Non-empty remaining lists are stored in one asynchronous database call with this
		// activity as listener, and the result arrives in dbAccessResult. With nothing to store,
		// the flow goes straight to the completed entries or the upgrade check.
		ArrayList requestArrayList = new ArrayList();
		
		if (vgq02EntryList != null && vgq02EntryList.size() != 0) {
			requestArrayList.add(vgq02EntryList);
		}
		if (vgq03EntryList != null && vgq03EntryList.size() != 0) {
			requestArrayList.add(vgq03EntryList);
		}
		if (vgq04EntryList != null && vgq04EntryList.size() != 0) {
			requestArrayList.add(vgq04EntryList);
		}
		
		if (!requestArrayList.isEmpty()) {
			databaseManager.requestDataBase(RequestTypeDb.insertSyncData, requestArrayList, this);
		}
		else {
			if (hasPendingSyncData()) {
				requestNfcApduReads();
			}
			else {
				checkDbUpdateThenSync();
			}
		}
	}
	
	@Override
	public void onNetworkBlock(AbstractContentListWorker abstractContentListWorker, ContentListRequest contentListRequest) {
		// A blocked network ends the app before the toast is shown, except for VMA06, which opens
		// MainActivity.
		if (abstractContentListWorker instanceof SgwVMA06Worker) { 
			startMainActivity();
		}
		else {
			UsimWalletFinish();
			Utility.showToast(activityContext, getResources().getString(R.string.wallet_message_network_connection_error1), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker abstractContentListWorker, ContentListRequest contentListRequest) {
		if (abstractContentListWorker instanceof SgwVMA06Worker) {
			startMainActivity();
		}
		else {
			UsimWalletFinish();		
			Utility.showToast(activityContext, getResources().getString(R.string.wallet_message_network_connection_error2), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onParsingException(AbstractContentListWorker abstractContentListWorker, ContentListRequest contentListRequest) {
		if (abstractContentListWorker instanceof SgwVMA06Worker) {
			startMainActivity();
		}
		else {
			UsimWalletFinish();		
			Utility.showToast(activityContext, getResources().getString(R.string.wallet_message_network_connection_error3), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
		// The progress dialog is dismissed before the session dialog, so the dialog is not hidden
		// behind it.
		ProgressDialogUtility.dismissProgressDialog();
		
		showDialogByTag("sessionExpiredDialog", null);
	}
	
	@Override
	public void onAirplaneModeListener() {
		// Airplane mode closes only this activity, without the app-wide finish broadcast.
		Utility.showToast(this, getResources().getString(R.string.airplane_toast_message), Toast.LENGTH_SHORT);
		finish();
	}
	
	@Override
	public void onChangedNetWorkState() {
	}

	@Override
	protected void onPause() {
		super.onPause();
		DebugMsg.d("CHECKS", "[CHECKS] IntroActivity onPause()");
        // Marks the pause and posts IntroPauseCheckRunnable on a new main-thread handler to run
        // after 500 ms.
        activityState = 2;
        
        new Handler().postDelayed(new IntroPauseCheckRunnable(this), 500);
        
		// With a password set, lifecycle 2 is recorded only when this activity is the one the
		// application last recorded.
		if (databaseManager.getPasswordSetting()) {
			if (UsimsvcmApplication.getActivity().equals(this.getClass().getName())) {
				UsimsvcmApplication.setActivity(this.getClass().getName());
				UsimsvcmApplication.setLifeCycle(2);
			}
		}
	}
	
	/**
	 * On LOLLIPOP and above the answer comes from process importance; below it, the app counts as
	 * in the background when the top activity of the first running task belongs to another
	 * package.
	 */
	final boolean isAppInBackground() {
        boolean inBackground = false;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            inBackground = isAppInBackgroundByProcess();
        } 
        else { 
	        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
	        List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(1);
	        
	        if (taskInfoList != null && !taskInfoList.isEmpty()) {
	        	ComponentName componentInfo = taskInfoList.get(0).topActivity;
	        	
	        	if (!componentInfo.getPackageName().equals(this.getPackageName())) {
	        		inBackground = true;
	        	}
	        }
        }

        return inBackground;
    }
	
	/**
	 * True only when a process named like the package reports IMPORTANCE_BACKGROUND. Any exception
	 * is printed and the result stays false.
	 */
	private boolean isAppInBackgroundByProcess() {
		boolean inBackground = false;
		
	    try {
	        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
	        
	        for (ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()) {     
	            if (appProcess.processName.equals(this.getPackageName())) {
	                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
	                	inBackground = true;
	                    break;
	                }
	            }   
	        }
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }         
	    
	    return inBackground;
	} 
	
	@Override
	protected void onResume() {
		super.onResume();

		activityState = 3;
		
		// With a password set, startup continues only when the lifecycle is not 0, and this
		// activity is not the recorded one paused with lifecycle 2, and the app did not come back
		// from the background; otherwise PasswordCheckActivity opens. After onCreate sets
		// lifecycle 0, the first resume therefore opens the password check.
		if (databaseManager.getPasswordSetting()) {
			if (UsimsvcmApplication.getLifeCycle() != 0 && 
					(!UsimsvcmApplication.getActivity().equals(this.getClass().getName()) || UsimsvcmApplication.getLifeCycle() != 2) && 
							!UsimsvcmApplication.getBackGroundState()) {
			
				if (Utility.checkAllPermissionGranted()) {
					showNetworkBlockDialogIfNeeded();
					
					if (!isDialogShowing) {
						requestLocationAndCheck();
					}
				}
				else {
					startPermissionActivity();
				}
			}
			else {
				UsimsvcmApplication.setBackGroundState(false);
				Intent intent = new Intent(this, PasswordCheckActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);				
				startActivity(intent);
			}
			
			// Recorded after the decision above, so the next resume compares against this activity
			// and lifecycle 1.
			UsimsvcmApplication.setActivity(this.getClass().getName());
			UsimsvcmApplication.setLifeCycle(1);
		}
		else {
			// Without a password, permissions are checked on every resume. Any notice dialog
			// blocks the start request, and returning from PermissionActivity resumes and checks
			// again.
			if (Utility.checkAllPermissionGranted()) {
				showNetworkBlockDialogIfNeeded();
				
				if (!isDialogShowing) {
					requestLocationAndCheck();
				}
			}
			else {
				startPermissionActivity();
			}
		}
	}
	
	private void startPermissionActivity() {
		isPermissionRequested = true;
		startActivity(new Intent(this, PermissionActivity.class));
	}
	
	/**
	 * At most one notice is shown, in priority order: airplane mode, then no mobile data and no
	 * Wi-Fi, then roaming. With none of these, isDialogShowing stays as it was.
	 */
	private void showNetworkBlockDialogIfNeeded() {
		// 비행기 모드 적용.
		if (Utility.checkAirplaneMode(this)) {
			isDialogShowing = true;
			
			CustomDialog dialog = new CustomDialog();
			dialog.setTypeWithData(100, this.getString(R.string.common_message_notice), this.getString(R.string.wallet_message_network_connection_airmode), this.getString(R.string.actionbar_btn_setting)); 
			dialog.show(getSupportFragmentManager(), "airplainDialog");
			dialog.setBtnListener(this);
		}
		else if (!networkStater.isNetworkStatus() && !networkStater.isWifiConnected()) {
    		isDialogShowing = true;
    		
    		// 안내 팝업
    		CustomDialog dialog = new CustomDialog();
    		dialog.setTypeWithData(this.getString(R.string.wallet_notice_mobile_data_blocked), this.getString(R.string.wallet_message_network_connection_blocked), 100, this.getString(R.string.common_btn_mobile_data_setting), this.getString(R.string.common_btn_wifi_setting));
    		dialog.show(getSupportFragmentManager(), "networkBlockDialog");
    		dialog.setBtnListener(this);
		}
		// 로밍안내
		else if (NetworkStater.getInstance(this).isRoaming()) {
			isDialogShowing = true;
			
			CustomDialog dialog = new CustomDialog();
			dialog.setTypeWithData(this.getString(R.string.common_message_notice), this.getString(R.string.wallet_message_roaming_notice), 100, this.getString(R.string.no), this.getString(R.string.yes));
			dialog.show(getSupportFragmentManager(), "roamingDialog");
			dialog.setBtnListener(this);
		}
	}
	
	private void requestLocationAndCheck() {
		// A location connect request is started only when placement info is on; the start request
		// is sent either way.
		if (LocationUtility.isPlacementInfoOn()) {
			LocationUtility.requestConnect();
		}
		
		requestContentByState();
	}
	
	private void requestContentByState() {
		// GCM 정보 가져오기
		gcmRegistrationId = fetchGcmRegistrationId();
		
		// Choice table: an external launch uses the VGA15 variants and a normal launch the plain
		// ones; for an active member whose place setting is 0 or whose location consent is "N",
		// the VGQ30 variant is added. For example, a PUSH launch by an active member with setting
		// 0 sends VAQ01_VGA15_VGQ30.
		if (isExternalLaunch) {
			if (databaseManager.getMemberStatus().equals(memberActiveCode)) {
				if (databaseManager.getSicoSetting() == 0 || databaseManager.getLocationServiceYackYN().equals("N")) {
					requestVaq01Vga15Vgq30(gcmRegistrationId);
				}
				else {
					requestVaq01Vga15(gcmRegistrationId);
				}
			}
			else {
				requestVaq01Vga15(gcmRegistrationId);
			}
		}
		else if (databaseManager.getMemberStatus().equals(memberActiveCode)) {
			if (databaseManager.getSicoSetting() == 0 || databaseManager.getLocationServiceYackYN().equals("N")) {
				requestVaq01Vgq30(gcmRegistrationId);
			}
			else {
				requestVaq01(gcmRegistrationId);
			}						
		}
		else {
			requestVaq01(gcmRegistrationId);
		}
	}
	
	private void requestVaq01(String gcmId) {
		// The stored token key is cleared, so only a TokenKey from this reply is used to decrypt
		// the returned Id.
		databaseManager.setTokenKey("");
		
		String url = getResources().getString(R.string.vaq01);
		String encKey = databaseManager.getCurrentTimeTokenKey();
		// The encryption key is the last 16 characters of the current-time token key; CTN and user
		// id travel encrypted with it.
		encKey = encKey.substring(encKey.length() - 16, encKey.length());

		RequestHelper.requestSgw("VAQ01", String.format(url, 
				RequestHelper.getMembershipServerURL(),
				LogicCrypto.encrypt(encKey, Utility.getCTN()), 
				LogicCrypto.encrypt(encKey, databaseManager.getUserId()), 
				databaseManager.getServiceNoticeId(), 
				databaseManager.getServiceNoticeYn(),
				databaseManager.getServiceMarketingId(),
				databaseManager.getServiceMarketingYn(),
				gcmId,
				"10"), 
				(IContentListListener)activityContext, null, handler);		
	}
	
	private void requestVaq01Vgq30(String gcmId) {
		// Same request as requestVaq01 with the VGQ30 template, so location consent comes back in
		// the same reply.
		databaseManager.setTokenKey("");
		
		String url = getResources().getString(R.string.vaq01vgq30);
		String encKey = databaseManager.getCurrentTimeTokenKey();
		encKey = encKey.substring(encKey.length() - 16, encKey.length());

		RequestHelper.requestSgw("VAQ01_VGQ30", String.format(url, 
				RequestHelper.getMembershipServerURL(),
				LogicCrypto.encrypt(encKey, Utility.getCTN()), 
				LogicCrypto.encrypt(encKey, databaseManager.getUserId()), 
				databaseManager.getServiceNoticeId(), 
				databaseManager.getServiceNoticeYn(),
				databaseManager.getServiceMarketingId(),
				databaseManager.getServiceMarketingYn(),
				gcmId,
				"10"), 
				(IContentListListener)activityContext, null, handler);		
	}
	
	/**
	 * Launch-source fields: PUSH sends msgId with comeFrom "30"; URL maps srcType "T", "F" or "K"
	 * to placeType "10", "20" or "30" with comeFrom "60"; InterestCoupon sends zoneId and
	 * searchName with "70"; any other caller sends urlId with "20", and urlType "201" to "204" for
	 * QR, SMS, WEB and FIELD.
	 */
	private void requestVaq01Vga15Vgq30(String gcmId) {
		String srcType = "";
		String msgId = "";
		String zoneId = "";
		String urlType ="";
		String placeType ="";
		String searchName = "";
		String urlId ="";
		String comeFrom ="30";
		databaseManager.setTokenKey("");
		
		if (callerName.equals("PUSH")) {
			msgId = (String)((HashMap)callerParamsList.get(0)).get("msgId");
			comeFrom ="30";
		} 
		else if (callerName.equals("URL")) {
			srcType = (String)((HashMap)callerParamsList.get(0)).get("srcType");
			
			if (srcType.equals("T")) {
				placeType = "10";
			} 
			else if (srcType.equals("F")) {
				placeType = "20";
			} 
			else if (srcType.equals("K")) {
				placeType = "30";
			} 
			
			comeFrom ="60";
		} 
		else if (callerName.equals("InterestCoupon")) { 
			zoneId = (String)((HashMap)callerParamsList.get(0)).get("zoneId");
			searchName = (String)((HashMap)callerParamsList.get(0)).get("searchName");
			comeFrom ="70";
		} 
		else {
			urlId = (String)((HashMap) callerParamsList.get(0)).get("urlId");
			
			if (callerName.equals("QR")) {
				urlType = "201";
			} 
			else if (callerName.equals("SMS")) {
				urlType = "202";
			} 
			else if (callerName.equals("WEB")) {
				urlType = "203";
			} 
			else if (callerName.equals("FIELD")) {
				urlType = "204";
			}			
			
			comeFrom ="20";
		}		
		
		String url = getResources().getString(R.string.vaq01vga15vgq30);
		
		String encKey = databaseManager.getCurrentTimeTokenKey();
		encKey = encKey.substring(encKey.length() - 16, encKey.length());

		// Map values may be null when an intent lacked the extra, so each is replaced by an empty
		// string before formatting.
		RequestHelper.requestSgw("VAQ01_VGA15_VGQ30", String.format(url, 
				RequestHelper.getMembershipServerURL(),
				LogicCrypto.encrypt(encKey, Utility.getCTN()), 
				LogicCrypto.encrypt(encKey, databaseManager.getUserId()), 
				databaseManager.getServiceNoticeId(), 
				databaseManager.getServiceNoticeYn(), 
				databaseManager.getServiceMarketingId(),
				databaseManager.getServiceMarketingYn(),
				gcmId,
				comeFrom,
				"",
				"",
				urlType,
				urlId == null ? "" : urlId,
				msgId == null ? "" : msgId,
				"",
				"",
				placeType == null ? "" : placeType,
				zoneId == null ? "" : zoneId,
				searchName == null ? "" : searchName,
				"",
				"10"), (IContentListListener) activityContext, null, handler);
	}
	
	/**
	 * Builds the same launch-source fields as requestVaq01Vga15Vgq30 but sends them with the
	 * template that has no VGQ30 part.
	 */
	private void requestVaq01Vga15(String gcmId) {
		String srcType = "";
		String msgId = "";
		String zoneId = "";
		String urlType ="";
		String placeType ="";
		String searchName = "";
		String urlId ="";
		String comeFrom ="30";
		databaseManager.setTokenKey("");
		
		if (callerName.equals("PUSH")) {
			msgId = (String)((HashMap)callerParamsList.get(0)).get("msgId");
			comeFrom ="30";
		} 
		else if (callerName.equals("URL")) {
			srcType = (String)((HashMap)callerParamsList.get(0)).get("srcType");
			
			if (srcType.equals("T")) {
				placeType = "10";
			} 
			else if (srcType.equals("F")) {
				placeType = "20";
			} 
			else if (srcType.equals("K")) {
				placeType = "30";
			} 
			
			comeFrom ="60";
		} 
		else if (callerName.equals("InterestCoupon")) { 
			zoneId = (String)((HashMap)callerParamsList.get(0)).get("zoneId");
			searchName = (String)((HashMap)callerParamsList.get(0)).get("searchName");
			comeFrom ="70";
		} 
		else {
			urlId = (String)((HashMap) callerParamsList.get(0)).get("urlId");
			
			if (callerName.equals("QR")) {
				urlType = "201";
			} 
			else if (callerName.equals("SMS")) {
				urlType = "202";
			} 
			else if (callerName.equals("WEB")) {
				urlType = "203";
			} 
			else if (callerName.equals("FIELD")) {
				urlType = "204";
			}			
			
			comeFrom ="20";
		}
	
		String url = getResources().getString(R.string.vaq01vga15);
		
		String encKey = databaseManager.getCurrentTimeTokenKey();
		encKey = encKey.substring(encKey.length() - 16, encKey.length());

		RequestHelper.requestSgw("VAQ01_VGA15", String.format(url, 
				RequestHelper.getMembershipServerURL(),
				LogicCrypto.encrypt(encKey, Utility.getCTN()), 
				LogicCrypto.encrypt(encKey, databaseManager.getUserId()), 
				databaseManager.getServiceNoticeId(), 
				databaseManager.getServiceNoticeYn(), 
				databaseManager.getServiceMarketingId(),
				databaseManager.getServiceMarketingYn(),
				gcmId,
				comeFrom,
				"",
				"",
				urlType,
				urlId == null ? "" : urlId,
				msgId == null ? "" : msgId,
				"",
				"",
				placeType == null ? "" : placeType,
				zoneId == null ? "" : zoneId,
				searchName == null ? "" : searchName,
				"",
				"10"), (IContentListListener) activityContext, null, handler);
	}
	
	private void requestVca04(String requestPacket) {
		// Wraps the packet built by the generator in mode 3; the reply arrives as an
		// SgwVCA04Worker.
		RequestHelper.requestSgw("VCA04", String.format(getResources().getString(R.string.vca04), RequestHelper.getMembershipServerURL(), requestPacket), this, null, handler);
	}
	
	private void requestVma06(String requestPacket) {
		// Wraps the packet built by the generator in mode 2; the reply arrives as an
		// SgwVMA06Worker.
		RequestHelper.requestSgw("VMA06", String.format(getResources().getString(R.string.vma06), RequestHelper.getMembershipServerURL(), requestPacket), this, null, handler);
	}
	
	@Override
	public void onBackPressed() {	
        super.onBackPressed();

        // Back also ends the whole app through the finish broadcast, not only this activity.
        UsimWalletFinish();
	}
	
	private void registerGcm() {
		// Registration runs asynchronously, and this flow does not wait for its result.
		GCMRegistrar.register(this, getString(R.string.project_id));
	}
	
	private String fetchGcmRegistrationId() {
		// GCMRegistrar.checkDevice and checkManifest throw when the device or manifest does not
		// support GCM; getRegistrationId returns an empty string when the device is not yet
		// registered.
		GCMRegistrar.checkDevice(this);
		GCMRegistrar.checkManifest(this);
		
		return GCMRegistrar.getRegistrationId(this);
	}
	
	/**
	 * The chip id is compiled as a regular expression and searched for inside the saved id, so a
	 * saved id that contains the chip id counts as matching: saved "XABCY" and chip "ABC" give
	 * false. The twenty-zero literal skips the comparison.
	 */
	private boolean isUiccIdNotMatching(String uiccIdFromChip) {
		String savedUiccId = databaseManager.getUiccId();
		
		// 저장된 UICC ID 가 초기값인 경우.
		if (savedUiccId.equals("00000000000000000000")) {
			return false;
		}
		
		if (!Pattern.compile(uiccIdFromChip).matcher(savedUiccId).find()) {
			return true;
		}
		else {
			return false;
		}
	}
	
	private void checkTsmService() {
		// LTE 가입자만 TSM 서비스 확인
		if (databaseManager.getCarrier().equals("L") && databaseManager.getLTE3G().equals("LTE")) {
			
			if (databaseManager.getTsmServiceYn().equals("Y")) {
				if (!Utility.usimCheck()) {
					Utility.showToast(activityContext, getResources().getString(R.string.wallet_message_tsm_service_usim), Toast.LENGTH_SHORT);
					UsimWalletFinish();					
					
					return;
				}
				
				checkUiccThenProceed();
			}
			else {
				proceedByDatabaseState();
			}
		}
		else {
			proceedByDatabaseState();
		}
	}
	
	/**
	 * The SIM serial is used as a pattern searched inside the stored chip id. A null serial counts
	 * as a mismatch, and a stored value equal to the twenty-zero literal never does.
	 */
	private boolean isSimMismatchedWithUicc() {
		String uiccIdFromChip = databaseManager.getUiccId();
	
		// 저장된 UICC ID 가 초기값인 경우.
		if (!uiccIdFromChip.equals("00000000000000000000")) {
			String usimId = Utility.getSimSerialNumber();
			
			if (usimId == null || !Pattern.compile(usimId).matcher(uiccIdFromChip).find()) {
				return true;
			}
			else {
				return false;
			}
		}
		
		return false;		
	}
	
	private void checkUiccThenProceed() {
		String savedUiccId = databaseManager.getUiccId();
		
		// A stored id equal to the twenty-zero literal, or a SIM mismatch, triggers the command-5
		// read, whose reply stores the id and CPLC and then continues from the database state.
		if (savedUiccId.equals("00000000000000000000") || isSimMismatchedWithUicc()) {
			requestChipData(5, null);
		}
		else {
			proceedByDatabaseState();
		}
	}
	
	/**
	 * A second call while a run is active is ignored. Mode 2 leads to VMA06 and mode 3 to VCA04 in
	 * onRequestDataGenerateCompleted.
	 */
	private void startRegItemGeneration(int mode) {
		if (regItemGenerator == null) {
			regItemGenerator = new RegItemGenerater(null, null, this, mode);	
			regItemGenerator.startGenerate();
		}
	}
	
	private void proceedByDatabaseState() {
	        // Four-way choice: a full download ("00") when the database check flag is set for an
	        // active member; a memberActiveCode download for waiting content; a check-only
	        // download when the last chip check did not succeed; otherwise the final navigation
	        // with thumbnails.
	        if (databaseManager.getDatabaseCheck() && databaseManager.getMemberStatus().equals(memberActiveCode)) {
	        	deleteOldThumbnailCache();
				requestVgq02Group("00");
	        }
	       else if (!databaseManager.getDatabaseCheck() && hasWaitingContent && databaseManager.getMemberStatus().equals(memberActiveCode)) {
	        	requestVgq02Group(memberActiveCode);
	       }
	       else if (!databaseManager.getNfcDataSyncSuccess()) {
	    	   // VGQ02, VGQ03 데이터의 nfc 타입체크를 위해.
	    	   needNfcDataSync = true;
	    	   isNfcUpdateFlow = true;
	    	   requestVgq02Group("00");
	        }
		   else {
	    	   if (saveThumbnailsToDb()) {
	    		   Utility.sendWalletDBChangeBroadcast(this, CHANGE_TYPE_ALL, "", "");
	    	   }
	    	   
	    	   if (hasPendingCoupons()) {
		    	   startRegItemGeneration(2);	    		   
	    	   }
	    	   else if (hasValidBarcodeCoupons()) {
	    		   startRegItemGeneration(3);
	    	   }
	    	   else {
	    		   startMainActivity();
	    	   }
	       }
	}
	
	private void onNfcDataSyncResult(boolean success) {
		// The outcome is stored, so a failed check is retried on the next launch through
		// proceedByDatabaseState.
		databaseManager.setNfcDataSyncSuccess(success);
		
		// The two flags are set together, so a run that set needNfcDataSync also takes this
		// branch; the completion dialog otherwise ends the app.
		if (isNfcUpdateFlow) {
			if (saveThumbnailsToDb()) {
				Utility.sendWalletDBChangeBroadcast(this, CHANGE_TYPE_ALL, "", "");
			}
			if (hasPendingCoupons()) {
				startRegItemGeneration(2);
			}
			else if (hasValidBarcodeCoupons()) {
				startRegItemGeneration(3);
			}
			else {
				startMainActivity();
			}
		}
		else {
			CustomDialog dialog = new CustomDialog();
			dialog.setTypeWithData(100, this.getResources().getString(R.string.dialog_applet_update_finish_title), this.getResources().getString(R.string.dialog_applet_update_finish), this.getResources().getString(R.string.common_btn_confirm));
			dialog.setBtnListener(this);
			dialog.show(getSupportFragmentManager(), "ApplyUpdateCompletDialog");
		}
	}
	
	private boolean saveThumbnailsToDb() {
		// Reads each non-empty ThumbnailPath file, converts its bytes to hex and writes all
		// records in one batch. It returns true whenever rows exist, even if every file failed to
		// open, and files that throw are skipped.
		ArrayList packetList = databaseManager.requestDataBase(RequestTypeDb.readMembershipCouponStamp, null);
		
		if (packetList != null && !packetList.isEmpty()) {
			ArrayList records = new ArrayList();
			
			for (int i = 0; i < packetList.size(); i++) {
				String filePath = (String)((HashMap)packetList.get(i)).get("ThumbnailPath");
				
				if (filePath != null && !filePath.isEmpty()) {
					FileInputStream fis = null;
					
					try {
						fis = new FileInputStream(filePath);
						// available() supplies the size, and a zero size leaves fileData null
						// before it is converted.
						int size = fis.available();
						byte fileData[] = null;
						
						if (size > 0) {   
							fileData = new byte[size];   
							fis.read(fileData);   
						}   
				        
				        if (fis != null) {
				    		fis.close();  
				        }  

						HashMap record = new HashMap();
						record.put("FILE_PATH", filePath);
						record.put("IMAGE_DATA", ByteUtil.byteArrayToHex(fileData));
						records.add(record);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
			databaseManager.requestDataBase(RequestTypeDb.updateThumbnailImageData, records);
			
			return true;
		}
		else {
			return false;
		}
	}
	
	private void requestVgq02Group(String memberStatus) {
		// The same status goes into both status slots of the template.
		ProgressDialogUtility.setProgressDialogChangeMessage(getString(R.string.wallet_message_pleawait_data_synce_main));
		RequestHelper.requestSgw("VGQ02_VGQ03_VGQ04_VGU01_VTQ01", String.format(getResources().getString(R.string.vgq02_vgq03_vgq04_vgu01_vtq01), RequestHelper.getMembershipServerURL(), memberStatus, memberStatus), this, null, handler);
	}
	
	/**
	 * True when the direct membership read returns at least one row; those rows start generation
	 * mode 2.
	 */
	private boolean hasPendingCoupons() {
		ArrayList downCoupons = databaseManager.requestDataBase(RequestTypeDb.readDirectMembership, null);
		
		if (downCoupons != null && downCoupons.size() > 0) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Rows missing Barcode or CouponName, or holding an empty value for either, are removed,
	 * walking backward so removal does not skip rows; the result is true when any row survives.
	 */
	private boolean hasValidBarcodeCoupons() {
		boolean result = false;
		ArrayList tempCoupons = databaseManager.requestDataBase(RequestTypeDb.readCouponSync, null);
		
		if (tempCoupons != null && tempCoupons.size() > 0) {
			String[] checkKeys = new String[] { "Barcode", "CouponName" };
			
			for (int i = tempCoupons.size() - 1; i >= 0; --i) {
				for (int j = 0; j < checkKeys.length; ++j) {
					if (((HashMap)tempCoupons.get(i)).get(checkKeys[j]) == null || ((String)((HashMap)tempCoupons.get(i)).get(checkKeys[j])).isEmpty()) {
						tempCoupons.remove(i);
						break;
					}
				}
			}
		}
		
		if (tempCoupons != null && tempCoupons.size() > 0) {
			result = true;
		}
		
		return result;
	}
	
	private void showSyncFailDialog() {
		// For waiting content with no database check flag and an active member, the failure is
		// absorbed: completedVgq03List is set to null and navigation continues. Any other case
		// wipes all tables and asks for a restart.
		if (!databaseManager.getDatabaseCheck() && hasWaitingContent && 
				databaseManager.getMemberStatus().equals(memberActiveCode)) {
			
			completedVgq03List = null;
			navigateAfterSync();
		}
		else {
			// 동기화 실패하면 디비 클리어
			databaseManager.requestDataBase(RequestTypeDb.initTableAll, null);
		
			// 안내 팝업
			CustomDialog dialog = new CustomDialog();
			dialog.setTypeWithData(this.getString(R.string.common_message_notice), this.getString(R.string.wallet_message_sync_fail_guide), 100, this.getString(R.string.actionbar_btn_restart), this.getString(R.string.cancel));
			dialog.setBtnListener(this);	
			dialog.show(getSupportFragmentManager(), "syncFailNotiDialog");
		}
	}
	
	/**
	 * Only "tsm_proxy_download" and "sessionExpiredDialog" fill content; any other tag shows a
	 * dialog with no data set.
	 */
	private void showDialogByTag(String tag, Bundle params) {
		CustomDialog dialog = new CustomDialog();
		dialog.setBtnListener(this);
		
		if (tag.equals("tsm_proxy_download")) {
			dialog.setTypeWithData(100, this.getResources().getString(R.string.wallet_message_notice), this.getResources().getString(R.string.wallet_message_tsm_install_check), 
					null, this.getResources().getString(R.string.common_btn_confirm), null);
		}
		else if (tag.equals("sessionExpiredDialog")) {
			dialog.setTypeWithData(100, this.getString(R.string.common_message_notice), this.getString(R.string.wallet_recall_message_start_confirm), null, this.getString(R.string.common_btn_closing), this.getString(R.string.common_btn_confirm));
		}
		
		dialog.show(getSupportFragmentManager(), tag);
	}
	
	private void navigateAfterSync() {
    	// The coupon flags are set after navigation has started, because finish() inside
    	// startMainActivity does not stop this method.
    	if (saveThumbnailsToDb()) {
    		Utility.sendWalletDBChangeBroadcast(this, CHANGE_TYPE_ALL, "", "");
    	}
    	if (hasPendingCoupons()) {
    		startRegItemGeneration(2);
    	}
    	else if (hasValidBarcodeCoupons()) {
    		startRegItemGeneration(3);
    	}
    	else {
    		startMainActivity();
    	}
    	
    	// Flags are set when any completed coupon or gift coupon arrived in this sync.
    	if (completedVgq03List != null && completedVgq03List.size() != 0 || 
    			giftUCouponList != null && giftUCouponList.size() != 0) {
    		
        	databaseManager.setCouponIssuedState(true);
        	databaseManager.setBottomScroll(true);
    	}
	}
	
	private void checkDbUpdateThenSync() {
		// With an upgrade pending, navigation waits until the old data has been moved; a failed
		// move shows the sync-fail handling.
		if (databaseManager.getDbUpdateState()) {
			if (!updateDatabaseAfterSync()) {
				showSyncFailDialog();
			}
			else {
				navigateAfterSync();
			}
		}
		else {
			navigateAfterSync();
		}
	}
	
	/**
	 * Copies the password from the old tables, then the memberships read with "Y", then sorts the
	 * order list. Only a successful sort clears the upgrade flag, drops the old tables and the
	 * thumbnail cache, and yields true.
	 */
	private boolean updateDatabaseAfterSync() {
		if (databaseManager.getDbUpdateState()) {
			ArrayList queryResults = databaseManager.requestDataBase(RequestTypeDb.readOldDatabaseTableUserPassword, null);
			
			if (queryResults != null && queryResults.size() > 0) {				
				Object result = databaseManager.requestDataBase(RequestTypeDb.insertUserPass, ((HashMap)queryResults.get(0)).get("user_p"));
				
				if (result != null) {
					
					if (databaseManager.getCreditcardFirstEnter()) {
						databaseManager.setCreditcardFirstEnter(false);
					}
				
					databaseManager.setCreditcardFirstEnter(false);
					databaseManager.setCreditcardPassCheck(true);
				}
			}
		}
		
		ArrayList legacyMemberships = databaseManager.requestDataBase(RequestTypeDb.readOldDatabaseTableMembership, "Y");
		
		if (legacyMemberships != null && legacyMemberships.size() > 0) {		
			databaseManager.requestDataBase(RequestTypeDb.insertOldDatabaseTableMembership, legacyMemberships);				
		}
			
		// ORDERLIST 테이블 통합 정렬 결과 리턴
		boolean isDbUdateResult = false;
		
		if (databaseManager.sortingMyOrderAllListData()) {
			isDbUdateResult = true;
			databaseManager.setDbUpdateState(false);
			databaseManager.requestDataBase(RequestTypeDb.dropOldDatabaseTableAll, null);				
			deleteOldThumbnailCache();
		}
		
		return isDbUdateResult;
	}
	
	private boolean hasRetryEntries() {
		// Reads the list created by the ACK reply branch.
		return retryEntryList.size() != 0;
	}
	
	// 동기화 실패한 레코드 번호로 칩 데이터 재요청
	private void retryPendingEntries() {
		if (retryEntryList.size() != 0) {
			if (((HashMap)retryEntryList.get(0)).get("M") != null && !((String)((HashMap)retryEntryList.get(0)).get("M")).equals("")) {
				ArrayList recordList = new ArrayList();
				
				for (int i = retryEntryList.size() - 1; i >= 0; --i) {
					if (((HashMap)retryEntryList.get(i)).get("M") != null) {
						recordList.add((String)((HashMap)retryEntryList.get(i)).get("M"));
						retryEntryList.remove(i);
					}
				}
				
				requestChipData(305, recordList);
				return;
			}
			
			if (((HashMap)retryEntryList.get(0)).get("C") != null && !((String)((HashMap)retryEntryList.get(0)).get("C")).equals("")) {
				ArrayList recordList = new ArrayList();
				
				for (int i = retryEntryList.size() - 1; i >= 0; --i) {
					if (((HashMap)retryEntryList.get(i)).get("C") != null) {
						recordList.add((String)((HashMap)retryEntryList.get(i)).get("C"));
						retryEntryList.remove(i);
					}
				}
				
				requestChipData(306, recordList);
				return;
			}
		}
	}
	
	@Override
	public void onRequestDataGenerateFailed() {
		// A failed or cancelled generation skips the registration request and opens MainActivity
		// directly.
		regItemGenerator = null;
		
		startMainActivity();
	}
	
	@Override
	public void onRequestDataGenerateCompleted(int mode, String requestPacket) {
		// The packet is sent by mode, and the generator reference is cleared so a later run can
		// start.
		if (mode == 2) {
			requestVma06(requestPacket);
		}
		else if (mode == 3) {
			requestVca04(requestPacket);
		}
		
		regItemGenerator = null;
	}
	
	@Override
	public void onRequestDataGenerateCancel() {
		regItemGenerator = null;
		
		startMainActivity();
	}
	
	/**
	 * A launch with no caller or an unknown caller carries the marketing and notice fields from
	 * the start reply; a known caller passes its launch parameters under "TagData" instead.
	 * RecommendDate is added in both cases, so vaq01EntryList must be filled.
	 */
	private void startMainActivity() {
		Intent intent = new Intent(this, MainActivity.class);
		ParcelableObject parcel = null;
		
		if (!callerName.equals("com.priralio.smarttag") && !callerName.equals("PUSH") && !callerName.equals("SMS")
				&& !callerName.equals("WEB") && !callerName.equals("QR") && !callerName.equals("FIELD")
				&& !callerName.equals("WIDGET") && !callerName.equals("giftU") && !callerName.equals("WATCH")
				&& !callerName.equals("URL") && !callerName.equals("LOCAL_PUSH")
				&& !callerName.equals("CouponShop") && !callerName.equals("InterestCoupon")
				&& !callerName.equals("WIDGET_USEPLACE") && !callerName.equals("NOTI") && !callerName.equals("NOTI_USEPLACE")) {
			
			// The marketing link parcel is built only when MarketingTargetType is non-empty.
			if (!TextUtils.isEmpty(((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("MarketingTargetType"))) {
				HashMap map = new HashMap();
				map.put("MarketingTargetType", ((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("MarketingTargetType"));
				map.put("MarketingTargetContentType", ((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("MarketingTargetContentType"));
				map.put("MarketingTargetContentId", ((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("MarketingTargetContentId"));
				map.put("TargetContentName", ((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("TargetContentName"));
				map.put("TargetLinkType", ((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("TargetLinkType"));
				map.put("TargetLinkWebUrl", ((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("TargetLinkWebUrl"));
				map.put("TargetLinkAppType", ((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("TargetLinkAppType"));
				map.put("TargetLinkAppUrl", ((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("TargetLinkAppUrl"));
				map.put("TargetLinkAppPackage", ((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("TargetLinkAppPackage"));
				
				try {
					parcel = new ParcelableObject(map);					
					intent.putExtra("MarketingLinkInfo", parcel);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			intent.putExtra("ServiceNoticeDesc", ((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("ServiceNoticeDesc"));
			intent.putExtra("ServiceNoticeImgUrl", ((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("ServiceNoticeImgUrl"));
			intent.putExtra("ServiceNoticeTargetId", ((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("ServiceNoticeTargetContentId"));
			intent.putExtra("MarketingDesc", ((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("MarketingDesc"));
			intent.putExtra("MarketingImgUrl", ((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("MarketingImgUrl"));
			
		}
		else {
			try {
				parcel = new ParcelableObject(callerParamsList);					
				intent.putExtra("TagData", parcel);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		intent.putExtra("RecommendDate", ((SgwVAQ01Entry)vaq01EntryList.get(0)).getValue("ContentChangeDate"));

		startActivity(intent);
		
		finish();
	}
	
	private void requestChipData(int mode, ArrayList requestList) {
		// The activity context is cast to IChipDataListener, so chip replies come back to
		// onChipDataCompleted and onChipDataFailed.
		RequestHelper.requestChipData((IChipDataListener)activityContext, requestList, mode, handler);
	}
	
	private void requestTsmDeviceModel() {
		String packet = getResources().getString(R.string.tsm_device_model);
		
		try {
			// The CTN is encrypted with AES using the general-code resource as key. If encryption
			// throws, the unformatted template is sent.
			packet = String.format(packet, LogicCryptoAes256.encryptAES(this.getString(R.string.tsm_devicd_model_general_code), Utility.getCTN("")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		RequestHelper.requestTsm("deviceModel", packet, (IContentListListener) activityContext, null, handler);
    }

    /**
     * Static so other components can end the app. It unbinds the TSM service when connected,
     * dismisses progress, sends the finish broadcast that this activity's receiver also listens
     * for, and removes the notification.
     */
    public static void UsimWalletFinish() {
		if (TsmDownloader.getSingleton().mServiceConnected) {
			TsmDownloader.getSingleton().doUnbindService();
		}
    	
    	ProgressDialogUtility.dismissProgressDialog();
    	
		Intent intent = new Intent("com.priralio.usimsvcm.ACTION_APPLICATION_FINISH");
		
		UsimsvcmApplication.getContext().sendBroadcast(intent);
		
		NotificationUtility.removeNotification();
	}
}
