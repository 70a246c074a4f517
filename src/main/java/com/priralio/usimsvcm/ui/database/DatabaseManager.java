/*
 * Keeps the app's persisted state in two stores: key-value settings in the private preferences
 * file "setting1", and a SQLite database reached through requestDataBase. Every setter writes one
 * key through a single shared editor and commits at once, and every getter passes its own default
 * for an absent key. requestDataBase turns a request type and payload into SQL through DbRequest
 * and QueryGenerator, opens the database, runs the queries in one transaction and closes it again,
 * returning rows as maps of column name to string, or null after an SQL error. The order helpers
 * read a list, renumber OrderIndex in memory and write it back with a second request. The listener
 * overload instead queues work on a RequestThread that is given a main-looper handler.
 */
package com.priralio.usimsvcm.ui.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.TimeUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseManager {
	public  static final int  MESSAGE_TYPE_SYNC_DATA_INSERT_RESULT        = 0;
	public  static final int  MESSAGE_TYPE_THUMBNAIL_IMAGE_UPDATE_RESULT = 1;
	private static final int  MESSAGE_TYPE_REQUEST_COMPLETE              = 0;
	private static final int  MESSAGE_TYPE_REQUEST_FAILED                = 1;
	private static final String PREFERENCE_NAME                          = "setting1";

	/**
	 * Created lazily by getSingleton; the Context passed on that first call is the one kept for
	 * preferences and for building database helpers.
	 */
	private static DatabaseManager instance = null;

	/**
	 * Used by open to build each new DatabaseHelper.
	 */
	private Context mContext;

	/**
	 * Set by open and used by requestDataBase; each request closes the helper again, so this
	 * connection is meant to be used only between the open and close of one call.
	 */
	public SQLiteDatabase mDb;

	/**
	 * Replaced with a new helper on every open; close acts on whichever helper the latest open
	 * made.
	 */
	private DatabaseHelper mHelper;

	/**
	 * Query strings of the latest request that goes through the generated-SQL path, kept so the
	 * error log can print the one that failed.
	 */
	@SuppressWarnings("rawtypes")
	private ArrayList mQueryList;

	/**
	 * Both fields are set in the constructor; the one editor is shared by every setter, and each
	 * setter commits right away, so a value is written before the setter returns.
	 */
	private SharedPreferences mPreferences;
	private SharedPreferences.Editor mEditor;

	/**
	 * Returned by getMainCreaditCardAid when "mMainCardAid" was never stored.
	 */
	public final String DEFAULT_MAIN_CREDITCARD_AID = "A00000000000000000000000000000"; //default AID value
	/**
	 * Returned by getUiccId when "mUICCId" was never stored.
	 */
	public final String DEFAULT_UICC_ID             = "00000000000000000000"; //default UICC value
	public final String DEFAULT_CPLC                = "0000"; //default CPLC value

	/**
	 * Replaced on every call of the listener overload of requestDataBase, so only the most recent
	 * caller's listener is stored here.
	 */
	IDatabaseListener mListener;

	/**
	 * Worker for asynchronous requests; a new one is made when none exists yet or addRequest on
	 * the current one returns false.
	 */
	RequestThread mRequestThread = null;

	private DatabaseValue mDatabaseValue = new DatabaseValue();

	/**
	 * Compared with the mode argument of updateOrderData and the contentType argument of
	 * updateWidgetOrderData; only DRAG_MODE adds a write of the dragged item's new index, and any
	 * other value, DELETE_MODE included, only shifts the neighbouring rows.
	 */
	public final int DRAG_MODE   = 0;
	public final int DELETE_MODE = 1;

	/**
	 * getHipassStatus uses -1, the value of HIPASS_APPLET_UNKNOWN, as its default when no status
	 * is stored.
	 */
	public final int HIPASS_APPLET_UNKNOWN    = -1;
	public final int HIPASS_APPLET_NOT_EXIST  = 0;
	public final int HIPASS_APPLET_EXIST      = 1;

	public final String TSM_PARTNER_CODE_T_MONEY = "A402";
	public final String TSM_PARTNER_CODE_CASHBEE = "A403";
	public final String TSM_PARTNER_CODE_HIPASS  = "A404";

	/**
	 * Opens only the preferences; no database connection exists until requestDataBase calls open.
	 */
	protected DatabaseManager(Context context) {
		mPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		mContext = context;

		if (mEditor == null) {
			mEditor = mPreferences.edit();
		}
	}

	/**
	 * Splits rows by OrderItemType and renumbers OrderIndex from 0 inside each group, output in
	 * the order M (with S appended), C, G (with TK appended), then P with the first PN placed in
	 * front and T appended. Rows of any other type, and every PN after the first, are left out.
	 * Example: types C, M, S, PN, PN, P, T give M=0, S=1, C=0, PN=0, P=1, T=2 in that order. The
	 * input maps themselves are changed.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private ArrayList buildMyOrderList(ArrayList dbList) {
		String orderItemType;

		ArrayList<HashMap> finalDbList = new ArrayList<HashMap>();

		ArrayList<HashMap> mcardDbList  = new ArrayList<HashMap>();
		ArrayList<HashMap> creditDbList = new ArrayList<HashMap>();
		ArrayList<HashMap> giftDbList   = new ArrayList<HashMap>();
		ArrayList<HashMap> transDbList  = new ArrayList<HashMap>();
		ArrayList<HashMap> sicoDbList   = new ArrayList<HashMap>();
		ArrayList<HashMap> paymentDbList   = new ArrayList<HashMap>();
		ArrayList<HashMap> terminalDbList  = new ArrayList<HashMap>();

		ArrayList<HashMap> phoneDbList  = new ArrayList<HashMap>();

		ArrayList<HashMap> gTicketDbList  = new ArrayList<HashMap>();

		for (int i = 0; i < dbList.size(); i++) {
			// Each row needs a non-null OrderItemType string, since equals is called on it.
			orderItemType = (String) ((HashMap) dbList.get(i)).get("OrderItemType");

			if (orderItemType.equals("PN")) {
				phoneDbList.add((HashMap) dbList.get(i));
			}else if (orderItemType.equals("M")) {
				mcardDbList.add((HashMap) dbList.get(i));
			}else if (orderItemType.equals("C")) {
				creditDbList.add((HashMap) dbList.get(i));
			}else if (orderItemType.equals("G")) {
				giftDbList.add((HashMap) dbList.get(i));
			}else if (orderItemType.equals("S")) {
				sicoDbList.add((HashMap) dbList.get(i));
			}else if (orderItemType.equals("P")) {
				paymentDbList.add((HashMap) dbList.get(i));
			}else if (orderItemType.equals("T")) {
				terminalDbList.add((HashMap) dbList.get(i));
			}else if (orderItemType.equals("TK")) {
				gTicketDbList.add((HashMap) dbList.get(i));
			}
		}

		// S rows are appended after the M rows, so the two types share one numbering.
		if (!sicoDbList.isEmpty()) {
			mcardDbList.addAll(sicoDbList);
		}

		for (int i = 0; i < mcardDbList.size(); i++) {
			mcardDbList.get(i).put("OrderIndex", Integer.toString(i));
			finalDbList.add(mcardDbList.get(i));
		}

		for (int i = 0; i < creditDbList.size(); i++) {
			creditDbList.get(i).put("OrderIndex", Integer.toString(i));
			finalDbList.add(creditDbList.get(i));
		}

		// TK rows likewise continue the G numbering.
		if (!gTicketDbList.isEmpty()) {
			giftDbList.addAll(gTicketDbList);
		}

		for (int i = 0; i < giftDbList.size(); i++) {
			giftDbList.get(i).put("OrderIndex", Integer.toString(i));
			finalDbList.add(giftDbList.get(i));
		}

		// Only the first PN row is used, at position 0 of the payment group, so it always gets
		// OrderIndex 0 there.
		if (!phoneDbList.isEmpty()) {
			paymentDbList.add(0, phoneDbList.get(0));
		}

		if (!terminalDbList.isEmpty()) {
			paymentDbList.addAll(terminalDbList);
		}

		for (int i = 0; i < paymentDbList.size(); i++) {
			paymentDbList.get(i).put("OrderIndex", Integer.toString(i));
			finalDbList.add(paymentDbList.get(i));
		}

		return finalDbList;
	}

	/**
	 * Only called by getCurrentTimeTokenKey, to persist the key it generates.
	 */
	private void saveCurrentTimeTokenKey(String timeStamp) {
		mEditor.putString("mCurrentTimeTokenKey", timeStamp);
		mEditor.commit();
	}
	
	/**
	 * Keeps only rows of type M and numbers them 0, 1, 2 in the order they were read; all other
	 * rows are left out. Example: M, C, M gives two rows with OrderIndex 0 and 1.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private ArrayList buildWidgetOrderList(ArrayList dbList) {
		String orderItemType;

		ArrayList<HashMap> finalDbList = new ArrayList<HashMap>();

		ArrayList<HashMap> mcardDbList  = new ArrayList<HashMap>();

		for (int i = 0; i < dbList.size(); i++) {
			orderItemType = (String) ((HashMap) dbList.get(i)).get("OrderItemType");

			if (orderItemType.equals("M")) {
				mcardDbList.add((HashMap) dbList.get(i));
			}
		}

		for (int i = 0; i < mcardDbList.size(); i++) {
			// The size of finalDbList before the add is the row's own position, so indexes count
			// from 0 with no gaps.
			mcardDbList.get(i).put("OrderIndex", Integer.toString(finalDbList.size()));
			finalDbList.add(mcardDbList.get(i));
		}

		return finalDbList;
	}

	/**
	 * Creates the instance on the first call; later calls ignore their Context argument and return
	 * the same object.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static DatabaseManager getSingleton(Context context) {
		if (instance == null) {
			instance = new DatabaseManager(context);
		}
		return instance;
	}

	/**
	 * Removes every key of "setting1", so each getter falls back to its default and the next
	 * getCurrentTimeTokenKey call generates and stores a new key.
	 */
	public void clearPreferenceData() {
		mEditor.clear();
		mEditor.commit();
	}

	/**
	 * Closes the helper made by the latest open; requestDataBase calls this after each request it
	 * runs.
	 */
	public void close() {
		mHelper.close();
	}

	/**
	 * Reads the five old-version sets 512 to 516. A null from any read stops the conversion, while
	 * an empty result keeps its place, as 313 tells the sets apart by their position. The data is
	 * then written with 313 and the order rebuilt, and 700 runs only when every step succeeded.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void convertOldVersionDatabase() {
		int[] dbCommandList = { RequestTypeDb.readOldDatabaseTableThumbnail, RequestTypeDb.readOldDatabaseTableMembership, RequestTypeDb.readOldDatabaseTableCoupon, RequestTypeDb.readOldDatabaseTableStamp, RequestTypeDb.readOldDatabaseTableUserPassword };

		ArrayList oldVerInfoList = new ArrayList();

		boolean isFail = false;

		// All five reads run even after one returns null; isFail only decides whether the insert
		// step follows.
		for (int i = 0; i <= 4; i++) {
			ArrayList tempArray = requestDataBase(dbCommandList[i], null);

			if (tempArray == null) {
				isFail = true;
			}
			else {
				oldVerInfoList.add(tempArray);
			}
		}

		if (!isFail) {
			ArrayList tempArray = requestDataBase(RequestTypeDb.insertOldDatabaseTableAll, oldVerInfoList);

			// The conversion also counts as failed when the insert returns null or the rebuilt
			// order cannot be written back.
			if ((tempArray != null) && (sortingMyOrderAllListData())) {
				isFail = false;
			}
			else {
				isFail = true;
			}
		}

		if (!isFail) {
			requestDataBase(RequestTypeDb.dropOldDatabaseTableAll, null);
		}
	}

	/**
	 * Looks in the databases folder under Environment.getDataDirectory()/data/<package>, with the
	 * package name taken from UsimsvcmApplication.getContext() rather than mContext, and deletes
	 * each plain file whose name contains "card_db.db", which also matches files such as
	 * "card_db.db-journal". Folders are skipped. Any exception is printed and swallowed, so the
	 * caller is not told when a delete fails.
	 */
	public void deleteDatabaseFile() {
		try {
			String DB_PATH = Environment.getDataDirectory().getAbsolutePath() + File.separator + "data" + File.separator 
					+ UsimsvcmApplication.getContext().getPackageName() + File.separator + "databases";

			File dir = new File(DB_PATH);
			File file;
			String fileName;

			if ((dir == null) || (!dir.isDirectory())) {
				return;
			}

			File[] files = dir.listFiles();

			for (int i = 0; i < files.length; i++) {
				file = files[i];

				if ((file == null) || (file.isDirectory())) {
					continue;
				}

				fileName = file.getName();

				if (fileName.indexOf("card_db.db") != -1) {
					file.delete();
				}
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Each getter below reads one key of "setting1" with its own default. The stored key strings,
	 * not the method names, are what matter, and several differ from their method, for example
	 * getCurrentAppVersion reads "mApplicationVersion" and getPmsServerIpAdd reads "mServerIPAdd";
	 * changing a key string leaves earlier saved values unread.
	 */
	public String getAppPassword() {
		return mPreferences.getString("mAppLockPassword", "0");
	}

	public boolean getAppUpdateCheck() {
		return mPreferences.getBoolean("mAppUpdateCheck", false);
	}

	public String getAppletVersion() {
		return mPreferences.getString("mAppletVersion", "0000");
	}

	/**
	 * Defaults to 1, not 0, when no count was saved.
	 */
	public int getBadgeCount() {
		return mPreferences.getInt("mBadgeCount", 1);
	}

	public String getBenefitModDate() {
		return mPreferences.getString("mBenefitModDate", "");
	}

	public boolean getBetaProduct() {
		return mPreferences.getBoolean("mBetaProduct", false);
	}

	public boolean getBottomScroll() {
		return mPreferences.getBoolean("mBottomScroll", false);
	}

	public String getCPLC() {
		return mPreferences.getString("mCPLC", "0000");
	}

	public String getCardChangeNoticeYn() {
		return mPreferences.getString("mCardChangeNoticeYn", "N");
	}

	public String getCarrier() {
		return mPreferences.getString("mCarrier", "O");
	}

	public String getContentChangeDate() {
		return mPreferences.getString("mContentChangeDate", "");
	}

	public boolean getCouponIssuedState() {
		return mPreferences.getBoolean("mCouponIssuedState", false);
	}

	public boolean getCouponTabExplanationVisibleCheck() {
		return mPreferences.getBoolean("mCouponTabExplanationVisible", false);
	}

	public boolean getCreditcardFirstEnter() {
		return mPreferences.getBoolean("mCreditcardFirstEnter", true);
	}

	/**
	 * Reads "mCreditcardMainAid", a separate key from the "mMainCardAid" read by
	 * getMainCreaditCardAid; the two are stored and defaulted independently.
	 */
	public String getCreditcardMainAid() {
		return mPreferences.getString("mCreditcardMainAid", "");
	}

	public boolean getCreditcardPassCheck() {
		return mPreferences.getBoolean("mCreditcardPassCheck", false);
	}

	public String getCurrentAppVersion() {
		return mPreferences.getString("mApplicationVersion", "01.00.01");
	}

	/**
	 * Returns the stored key, or on first use takes TimeUtility.getCurrentTime(), saves it and
	 * returns it, so every later call gets that same value until clearPreferenceData removes it.
	 */
	public String getCurrentTimeTokenKey() {
		String mCurrentTimeTokenKey = mPreferences.getString("mCurrentTimeTokenKey", "");

		if( mCurrentTimeTokenKey == null || mCurrentTimeTokenKey.isEmpty() )
		{
			mCurrentTimeTokenKey = TimeUtility.getCurrentTime();
			saveCurrentTimeTokenKey(mCurrentTimeTokenKey);
		}

		return mCurrentTimeTokenKey;
	}

	public boolean getDataSyncState() {
		return mPreferences.getBoolean("mDataSyncState", false);
	}

	/**
	 * The query result is only logged, as the DbVersion of its first row when there is one; the
	 * return value is the stored "mDbUpdateState" flag, not anything read from the database.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public boolean getDatabaseCheck() {
		ArrayList dbList = requestDataBase(RequestTypeDb.readDatabaseVersion, null);

		if( dbList != null && dbList.isEmpty() == false )
		{
			DebugMsg.d("CHECKS", "DB Version : "+(String) ((HashMap) dbList.get(0)).get("DbVersion"));
		}

		return getDbUpdateState();
	}

	public int getDatabaseVersion() {
		return mPreferences.getInt("mDatabaseVersion", 0);
	}

	public boolean getDbUpdateState() {
		return mPreferences.getBoolean("mDbUpdateState", false);
	}

	public int getDefaultMainMenu() {
		return mPreferences.getInt("mDefaultMainMenu", 0);
	}

	public boolean getDeferredTransportNoti() {
		return mPreferences.getBoolean("mDeferredTransportNoti", true);
	}

	public String getEditNoticeYn() {
		return mPreferences.getString("mEditNoticeYn", "N");
	}

	public boolean getExplanationVisibleCheck() {
		return mPreferences.getBoolean("mExplanationVisible", false);
	}

	/**
	 * The stored long is boxed into a Long, with 0 when the key is absent.
	 */
	public Long getFaceBookAccExpires() {
		return mPreferences.getLong("mFaceBookAccExpires", 0);
	}

	public String getFaceBookAccToken() {
		return mPreferences.getString("mFaceBookAccToken", "");
	}

	public String getFaceBookLoginId() {
		return mPreferences.getString("mFaceBookLoginId", "");
	}

	public int getGiftUDomainState() {
		return mPreferences.getInt("mGiftUDomainState", 0);
	}

	public int getHipassStatus() {
		return mPreferences.getInt("mHipassStatus", -1);
	}

	public int getInterestSetting() {
		return mPreferences.getInt("mInterestSettingState", 0);
	}

	public boolean getIsCameFromPhoto() {
		return mPreferences.getBoolean("mIsCameFromPhoto", false);
	}

	public boolean getIsWidgetAttached() {
		return mPreferences.getBoolean("mIsWidgetAttached", false);
	}

	public String getLTE3G() {
		return mPreferences.getString("mLTE3G", "3G");
	}

	public boolean getLocalPushSettingCheck() {
		return mPreferences.getBoolean("mLocalPushSettingCheck", true);
	}

	public String getLocalPushSettingDate() {
		return mPreferences.getString("mLocalPushSettingDate", "3");
	}

	public String getLocationServiceYackYN() {
		return mPreferences.getString("LocationServiceYackYN", "N");
	}

	public String getMainCreaditCardAid() {
		return mPreferences.getString("mMainCardAid", DEFAULT_MAIN_CREDITCARD_AID);
	}

	public String getMemberStatus() {
		return mPreferences.getString("mMemberStatus", "30");
	}

	public boolean getMyWalletOrderCheck() {
		return mPreferences.getBoolean("mMyWalletOrderCheck", false);
	}

	public boolean getMyWalletSelectTutorialVisible() {
		return mPreferences.getBoolean("MyWalletSelectTutorial", true);
	}

	public boolean getMyWalletTutorialVisible() {
		return mPreferences.getBoolean("MyWalletTutorial", true);
	}

	/**
	 * Reads the key "mNewestAppletVersion", which setNewestAppVersion writes.
	 */
	public String getNewestAppVersion() {
		return mPreferences.getString("mNewestAppletVersion", "01.00.01");
	}

	public boolean getNfcDataSyncSuccess() {
		return mPreferences.getBoolean("mNfcDataSyncSuccess", true);
	}

	public String getNoticeRead() {
		return mPreferences.getString("mNoticeRead", "N");
	}

	public String getNoticeVer() {
		return mPreferences.getString("mNoticeVer", "");
	}

	public String getOptionMenuStoreIssueListRequestTime() {
		return mPreferences.getString("mOptionMenuStoreIssueListRequestTime", "");
	}

	public String getOptionMenuUsePlaceFavoriteRequestTime() {
		return mPreferences.getString("mOptionMenuUsePlaceFavoriteRequestTime", "");
	}

	public String getOptionMenuUsePlaceNotiRequestTime() {
		return mPreferences.getString("mOptionMenuUsePlaceNotiRequestTime", "");
	}

	public boolean getPasswordSetting() {
		return mPreferences.getBoolean("mAppLock", false);
	}

	public String getPayMenuDownloadYn() {
		return mPreferences.getString("mPayMenuDownloadYn", "Y");
	}

	public String getPayServiceVer() {
		return mPreferences.getString("mPayServiceVer", "");
	}

	public String getPaynowJoinYn() {
		return mPreferences.getString("PaynowJoinYn", "N");
	}

	public String getPeakControl() {
		return mPreferences.getString("mPeakControl", "N");
	}

	public String getPmsServerIpAdd() {
		return mPreferences.getString("mServerIPAdd", "");
	}

	public int getPmsServerPort() {
		return mPreferences.getInt("mServerPort", 0);
	}

	public int getPmsServerState() {
		return mPreferences.getInt("mPmsServerState", 0);
	}

	public boolean getRecommendCouponFirstNotiState() {
		return mPreferences.getBoolean("RecommendCouponFirstNotiState", true);
	}

	public String getSGWServerIpAdd() {
		return mPreferences.getString("mMemberServerIPAdd", "");
	}

	public int getSGWServerPort() {
		return mPreferences.getInt("mMemberServerPort", 0);
	}

	public int getSGWServerState() {
		return mPreferences.getInt("mSGWServerState", 0);
	}

	public boolean getSecurityNotiCheck() {
		return mPreferences.getBoolean("mSecurityNotiCheck", false);
	}

	public String getServiceMarketingId() {
		return mPreferences.getString("mServiceMarketingId", "");
	}

	public String getServiceMarketingUrl() {
		return mPreferences.getString("mServiceMarketingUrl", "");
	}

	public String getServiceMarketingYn() {
		return mPreferences.getString("mServiceMarketingYn", "N");
	}

	public String getServiceNoticeId() {
		return mPreferences.getString("mServiceNoticeId", "");
	}

	public String getServiceNoticeUrl() {
		return mPreferences.getString("mServiceNoticeUrl", "");
	}

	public String getServiceNoticeYn() {
		return mPreferences.getString("mServiceNoticeYn", "N");
	}

	public String getServiceYackYn() {
		return mPreferences.getString("mServiceYackYn", "Y");
	}

	public boolean getShowInterestInfo() {
		return mPreferences.getBoolean("mShowInterestInfo", false);
	}

	public boolean getShowSicoInfo() {
		return mPreferences.getBoolean("mShowSicoInfo", false);
	}

	public String getShowTutorial() {
		return mPreferences.getString("mShowTutorial", "Y");
	}

	public int getSicoServiceState() {
		return mPreferences.getInt("mSicoServiceState", 0);
	}

	public int getSicoSetting() {
		return mPreferences.getInt("mSicoSettingState", 0);
	}

	public boolean getStartTutorialVisible() {
		return mPreferences.getBoolean("StartTutorial", true);
	}

	public boolean getTmoneyAplletYn() {
		return mPreferences.getBoolean("mTmoneyAppletYn", true);
	}

	public String getTokenKey() {
		return mPreferences.getString("mTokenKey", "");
	}

	public int getTsmServerState() {
		return mPreferences.getInt("mTsmServerState", 0);
	}

	public String getTsmServiceYn() {
		return mPreferences.getString("mTsmServiceYn", "");
	}

	public String getTwitterLoginId() {
		return mPreferences.getString("mTwitterLoginId", "");
	}

	public int getUPlusMembershipDomainState() {
		return mPreferences.getInt("mUPlusMembershipDomainState", 0);
	}

	public boolean getUbitouchFirst() {
		return mPreferences.getBoolean("mUbitouchFirst", true);
	}

	public String getUiccId() {
		return mPreferences.getString("mUICCId", DEFAULT_UICC_ID);
	}

	public boolean getUsePlaceNotiState() {
		return mPreferences.getBoolean("mUsePlaceNotiState", false);
	}

	public boolean getUsePlaceTutorialVisible() {
		return mPreferences.getBoolean("UsePlaceTutorial", true);
	}

	public String getUserId() {
		return mPreferences.getString("mId", "");
	}

	public int getUserPCountValue() {
		return mPreferences.getInt("mUserPCount", 0);
	}

	public int getWidgetBGOpacity() {
		return mPreferences.getInt("WidgetBGOpacity", 50);
	}

	/**
	 * Builds a new DatabaseHelper on each call and asks it for a writable database, returning true
	 * when that is non-null; requestDataBase pairs every open with a close in its finally block.
	 */
	public boolean open() {
		mHelper = new DatabaseHelper(mContext);
		mDb = mHelper.getWritableDatabase();
		if (mDb != null) {
			return true;
		}
		return false;
	}

	/*
	 * Runs the queries generated for the request inside one transaction.
	 * Returns the collected rows, or null when a SQL error occurred.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public synchronized ArrayList requestDataBase(int requestType, Object dataObject) {
		// Stays empty when the generator produces no queries, so callers must read an empty list
		// as "nothing found or nothing to run" and null as "SQL error".
		ArrayList queryResult = new ArrayList();

		DbRequest dbRequest = new DbRequest(requestType, dataObject);

		QueryGenerator queryGenerator = new QueryGenerator(dbRequest);

		queryGenerator.createQuery();

		// Request type 427 does not run generated SQL: dataObject must be a list of maps holding
		// FILE_PATH and IMAGE_DATA strings, and each non-empty IMAGE_DATA is passed through
		// ByteUtil.convertHexToByteArray and written as ThumbnailData of the ta_thumbnail rows
		// whose ThumbnailPath equals FILE_PATH, given as a bound argument.
		if (requestType == 427) {
			ArrayList dataList = (ArrayList) dataObject;
			boolean transactionStarted = false;

			try {
				String thumbFilePath;
				String imageData;
				open(); // 데이터베이스 열기
				// All updates share one transaction: if any throws SQLException, endTransaction
				// runs without setTransactionSuccessful and every update made by this call is
				// rolled back.
				mDb.beginTransaction();
				transactionStarted = true;
				for (int i = 0; i < dataList.size(); i++) {
					thumbFilePath = (String) ((HashMap) dataList.get(i)).get("FILE_PATH");
					imageData = (String) ((HashMap) dataList.get(i)).get("IMAGE_DATA");

					// An empty IMAGE_DATA leaves that row as it is; IMAGE_DATA must not be null,
					// since isEmpty is called on it.
					if (!imageData.isEmpty()) {
						ContentValues contentValue = new ContentValues();
						contentValue.put("ThumbnailData", ByteUtil.convertHexToByteArray(imageData));
						mDb.update("ta_thumbnail", contentValue, "ThumbnailPath = ?", new String[] { String.valueOf(thumbFilePath) });
					}
				}
				// Marking the transaction successful before returning lets the endTransaction in
				// the finally block commit; the empty list then means success.
				mDb.setTransactionSuccessful();
				return queryResult;
			}
			catch (SQLException sqlException) {
				DebugMsg.d("CHECKS", "[CHECKS] SQLException : " + sqlException);
			}
			finally {
				// The flag keeps endTransaction from running when open or beginTransaction threw
				// before a transaction began.
				if (transactionStarted) {
					mDb.endTransaction();
				}
				close();

			}
			// Reached only after an SQLException was caught; any other exception still propagates
			// once the finally block has closed the database.
			return null;
		}
		else {

			mQueryList = queryGenerator.getRequestQuery();
			Cursor cursor = null;
			int queryIndex = 0;
			boolean transactionStarted = false;

			// With no queries the database is not opened and the empty list goes back unchanged.
			if (mQueryList.size() > 0) {
				try {
					int i = 0;
					open();
					mDb.beginTransaction();
					transactionStarted = true;
					// Queries run in list order and the rows of all of them are appended to the
					// same flat list, so rows of an earlier query always come before those of a
					// later one.
					for (i = 0; i < mQueryList.size(); i++) {
						queryIndex = i;
						// getQueryArgs(i) supplies the bound arguments for the i-th query string,
						// so the two lists must stay index-aligned.
						cursor = mDb.rawQuery((String) mQueryList.get(i), queryGenerator.getQueryArgs(i));
						if ((cursor != null) && (cursor.getCount() != 0)) {
							cursor.moveToFirst();

							do {
								int j = 0;

								HashMap map = new HashMap();
								// Every column is read with getString, so numbers come back as
								// strings and SQL NULL as a null map value; since keys are column
								// names, a later column with the same name replaces an earlier one
								// in the row's map.
								for (j = 0; j < cursor.getColumnCount(); j++) {
									String columnValue = cursor.getString(j);
									if (columnValue != null) {
										// Stored text carries "&quot" in place of a double quote.
										// It is turned back here for every column of every row.
										if (columnValue.indexOf("&quot") != -1) {
											columnValue = columnValue.replaceAll("&quot", "\"");
										}
									}
									map.put(cursor.getColumnName(j), columnValue);
								}
								queryResult.add(map);
							}
							while (cursor.moveToNext());
						}
						// Closed after each query; the finally block only has to close a cursor
						// left open when a query fails partway.
						cursor.close();
					}
					// Commit point for all queries of this request: without it, endTransaction in
					// the finally block would roll them back.
					mDb.setTransactionSuccessful();
					return queryResult;
				}
				catch (SQLException sqlException) {
					DebugMsg.d("CHECKS", "[CHECKS] SQLException : " + sqlException);
					// queryIndex was set just before the failing rawQuery, so this logs the query
					// that was running.
					DebugMsg.d("CHECKS", "[CHECKS] last request Query : " + mQueryList.get(queryIndex));
				}
				finally {
					if ((cursor != null) && (!cursor.isClosed())) {
						cursor.close();
					}
					if (transactionStarted) {
						mDb.endTransaction();
					}
					close();

				}
				// Null tells the caller the whole batch failed and was rolled back.
				queryResult = null;
			}

			return queryResult;
		}
	}

	/**
	 * Queues the request on a worker thread instead of running it here, so the caller gets no
	 * result from this call.
	 */
	public void requestDataBase(int reqType, Object object, IDatabaseListener listener) {
		DbRequest dbRequest;

		mListener = listener;

		dbRequest = new DbRequest(reqType, object);

		// A running thread is reused and the request is queued on it. A new thread is started,
		// with the request already queued, when none exists or the last one has stopped taking
		// requests (queuing after start let a thread that found its queue empty end first and
		// lose the request).
		if ((mRequestThread == null) || (!mRequestThread.addRequest(dbRequest))) {
			// handler is bound to the main looper, so the messages it handles run on the main
			// thread.
			mRequestThread = new RequestThread(this, dbRequest, handler);
			mRequestThread.addRequest(dbRequest);
			mRequestThread.start();
		}
	}

	/**
	 * Each setter below puts one key into the shared editor and calls commit, which writes the
	 * preferences file before returning; a setter and its getter must use the same key string.
	 */
	public void setAppPassword(String password) {
		mEditor.putString("mAppLockPassword", password);
		mEditor.commit();
	}

	public void setAppUpdateCheck(boolean updateCheck) {
		mEditor.putBoolean("mAppUpdateCheck", updateCheck);
		mEditor.commit();
	}

	public void setAppletVersion(String appletVer) {
		mEditor.putString("mAppletVersion", appletVer);
		mEditor.commit();
	}

	public void setBadgeCount(int badgeCount) {
		mEditor.putInt("mBadgeCount", badgeCount);
		mEditor.commit();
	}

	public void setBenefitModDate(String userCardList) {
		mEditor.putString("mBenefitModDate", userCardList);
		mEditor.commit();
	}

	public void setBetaProduct(boolean betaProductYn) {
		mEditor.putBoolean("mBetaProduct", betaProductYn);
		mEditor.commit();
	}

	public void setBottomScroll(boolean bottomState) {
		mEditor.putBoolean("mBottomScroll", bottomState);
		mEditor.commit();
	}

	public void setCPLC(String CPLC) {
		mEditor.putString("mCPLC", CPLC);
		mEditor.commit();
	}

	public void setCardChangeNoticeYn(String cardChangeNoticeYn) {
		mEditor.putString("mCardChangeNoticeYn", cardChangeNoticeYn);
		mEditor.commit();
	}

	public void setCarrier(String carrier) {
		mEditor.putString("mCarrier", carrier);
		mEditor.commit();
	}

	public void setContentChangeDate(String contentChangeDate) {
		mEditor.putString("mContentChangeDate", contentChangeDate);
		mEditor.commit();
	}

	public void setCouponIssuedState(boolean couponIssuenState) {
		mEditor.putBoolean("mCouponIssuedState", couponIssuenState);
		mEditor.commit();
	}

	public void setCouponTabExplanationVisibleCheck(boolean explanatinVisiable) {
		mEditor.putBoolean("mCouponTabExplanationVisible", explanatinVisiable);
		mEditor.commit();
	}

	public void setCreditcardFirstEnter(boolean isFirst) {
		mEditor.putBoolean("mCreditcardFirstEnter", isFirst);
		mEditor.commit();
	}

	public void setCreditcardMainAid(String MainAidValue) {
		mEditor.putString("mCreditcardMainAid", MainAidValue);
		mEditor.commit();
	}

	public void setCreditcardPassCheck(boolean creditPassCheck) {
		mEditor.putBoolean("mCreditcardPassCheck", creditPassCheck);
		mEditor.commit();
	}

	public void setCurrentAppVersion(String appletVer) {
		mEditor.putString("mApplicationVersion", appletVer);
		mEditor.commit();
	}

	public void setDataSyncState(boolean dataSync) {
		mEditor.putBoolean("mDataSyncState", dataSync);
		mEditor.commit();
	}

	/**
	 * Writes "mDatabaseVersion", the value read back by getDatabaseVersion and by updateDatabase.
	 */
	public void setDatabaseVersion(int totalCartList) {
		mEditor.putInt("mDatabaseVersion", totalCartList);
		mEditor.commit();
	}

	public void setDbUpdateState(boolean dbUpdateState) {
		mEditor.putBoolean("mDbUpdateState", dbUpdateState);
		mEditor.commit();
	}

	public void setDefaultMainMenu(int menu_key) {
		mEditor.putInt("mDefaultMainMenu", menu_key);
		mEditor.commit();
	}

	public void setDeferredTransportNoti(boolean deferredTransportNoti) {
		mEditor.putBoolean("mDeferredTransportNoti", deferredTransportNoti);
		mEditor.commit();
	}

	public void setEditNoticeYn(String editNoticeYn) {
		mEditor.putString("mEditNoticeYn", editNoticeYn);
		mEditor.commit();
	}

	public void setExplanationVisibleCheck(boolean explanatinVisiable) {
		mEditor.putBoolean("mExplanationVisible", explanatinVisiable);
		mEditor.commit();
	}

	/**
	 * The Long is unboxed for putLong, so a null argument throws instead of clearing the key.
	 */
	public void setFaceBookAccExpires(Long faceBookAccExpires) {
		mEditor.putLong("mFaceBookAccExpires", faceBookAccExpires);
		mEditor.commit();
	}

	public void setFaceBookAccToken(String faceBookAccExpires) {
		mEditor.putString("mFaceBookAccToken", faceBookAccExpires);
		mEditor.commit();
	}

	public void setFaceBookLoginId(String facebooklogInId) {
		mEditor.putString("mFaceBookLoginId", facebooklogInId);
		mEditor.commit();
	}

	public void setGiftUDomainState(int uDomainState) {
		mEditor.putInt("mGiftUDomainState", uDomainState);
		mEditor.commit();
	}

	/**
	 * getHipassStatus reads this key back, with -1 as its default.
	 */
	public void setHipassStatus(int status) {
		mEditor.putInt("mHipassStatus", status);
		mEditor.commit();
	}

	public void setInterestSetting(int interestState) {
		mEditor.putInt("mInterestSettingState", interestState);
		mEditor.commit();
	}

	public void setIsCameFromPhoto(boolean isFromPhoto) {
		mEditor.putBoolean("mIsCameFromPhoto", isFromPhoto);
		mEditor.commit();
	}

	public void setIsWidgetAttached(boolean isWidgetAttached) {
		mEditor.putBoolean("mIsWidgetAttached", isWidgetAttached);
		mEditor.commit();
	}

	public void setLTE3G(String lte3gYn) {
		mEditor.putString("mLTE3G", lte3gYn);
		mEditor.commit();
	}

	public void setLocalPushSettingCheck(boolean localPushSetCheck) {
		mEditor.putBoolean("mLocalPushSettingCheck", localPushSetCheck);
		mEditor.commit();
	}

	public void setLocalPushSettingDate(String localPushSetDate) {
		mEditor.putString("mLocalPushSettingDate", localPushSetDate);
		mEditor.commit();
	}

	public void setLocationServiceYackYN(String localPushSetDate) {
		mEditor.putString("LocationServiceYackYN", localPushSetDate);
		mEditor.commit();
	}

	public void setMainCreaditCardAid(String primaryAID) {
		mEditor.putString("mMainCardAid", primaryAID);
		mEditor.commit();
	}

	public void setMemberStatus(String memberStatus) {
		mEditor.putString("mMemberStatus", memberStatus);
		mEditor.commit();
	}

	public void setMyWalletOrderCheck(boolean selectedYn) {
		mEditor.putBoolean("mMyWalletOrderCheck", selectedYn);
		mEditor.commit();
	}

	public void setMyWalletSelectTutorialVisible(boolean mySelectTutorialVisible) {
		mEditor.putBoolean("MyWalletSelectTutorial", mySelectTutorialVisible);
		mEditor.commit();
	}

	public void setMyWalletTutorialVisible(boolean myTutorialVisible) {
		mEditor.putBoolean("MyWalletTutorial", myTutorialVisible);
		mEditor.commit();
	}

	public void setNewestAppVersion(String newAppletVer) {
		mEditor.putString("mNewestAppletVersion", newAppletVer);
		mEditor.commit();
	}

	public void setNfcDataSyncSuccess(boolean success) {
		mEditor.putBoolean("mNfcDataSyncSuccess", success);
		mEditor.commit();
	}

	public void setNoticeRead(String noticeReadYn) {
		mEditor.putString("mNoticeRead", noticeReadYn);
		mEditor.commit();
	}

	public void setNoticeVer(String noticeVer) {
		mEditor.putString("mNoticeVer", noticeVer);
		mEditor.commit();
	}

	public void setOptionMenuStoreIssueListRequestTime(String storeIssueListRequestTime) {
		mEditor.putString("mOptionMenuStoreIssueListRequestTime", storeIssueListRequestTime);
		mEditor.commit();
	}

	public void setOptionMenuUsePlaceFavoriteRequestTime(String favoriteRequestTime) {
		mEditor.putString("mOptionMenuUsePlaceFavoriteRequestTime", favoriteRequestTime);
		mEditor.commit();
	}

	public void setOptionMenuUsePlaceNotiRequestTime(String notiRequestTime) {
		mEditor.putString("mOptionMenuUsePlaceNotiRequestTime", notiRequestTime);
		mEditor.commit();
	}

	public void setPasswordSetting(boolean passwordSet) {
		mEditor.putBoolean("mAppLock", passwordSet);
		mEditor.commit();
	}

	public void setPayMenuDownloadYn(String type) {
		mEditor.putString("mPayMenuDownloadYn", type);
		mEditor.commit();
	}

	public void setPayServiceVer(String payServiceVer) {
		mEditor.putString("mPayServiceVer", payServiceVer);
		mEditor.commit();
	}

	public void setPaynowJoinYn(String paynowJoinYn) {
		mEditor.putString("PaynowJoinYn", paynowJoinYn);
		mEditor.commit();
	}

	public void setPeakControl(String peakControlState) {
		mEditor.putString("mPeakControl", peakControlState);
		mEditor.commit();
	}

	public void setPmsServerIpAdd(String pmsServerIpAdd) {
		mEditor.putString("mServerIPAdd", pmsServerIpAdd);
		mEditor.commit();
	}

	public void setPmsServerPort(int pmsServerPort) {
		mEditor.putInt("mServerPort", pmsServerPort);
		mEditor.commit();
	}

	public void setPmsServerState(int pmsServerState) {
		mEditor.putInt("mPmsServerState", pmsServerState);
		mEditor.commit();
	}

	public void setRecommendCouponFirstNotiState(boolean notiState) {
		mEditor.putBoolean("RecommendCouponFirstNotiState", notiState);
		mEditor.commit();
	}

	public void setSGWServerIpAdd(String sGWServerIpAdd) {
		mEditor.putString("mMemberServerIPAdd", sGWServerIpAdd);
		mEditor.commit();
	}

	public void setSGWServerPort(int serverPort) {
		mEditor.putInt("mMemberServerPort", serverPort);
		mEditor.commit();
	}

	public void setSGWServerState(int sGWServerState) {
		mEditor.putInt("mSGWServerState", sGWServerState);
		mEditor.commit();
	}

	public void setSecurityNotiCheck(boolean securityNotiCheck) {
		mEditor.putBoolean("mSecurityNotiCheck", securityNotiCheck);
		mEditor.commit();
	}

	public void setServiceMarketingId(String serviceMarketingId) {
		mEditor.putString("mServiceMarketingId", serviceMarketingId);
		mEditor.commit();
	}

	public void setServiceMarketingUrl(String serviceMarketingUrl) {
		mEditor.putString("mServiceMarketingUrl", serviceMarketingUrl);
		mEditor.commit();
	}

	public void setServiceMarketingYn(String serviceMarketingYn) {
		mEditor.putString("mServiceMarketingYn", serviceMarketingYn);
		mEditor.commit();
	}

	public void setServiceNoticeId(String serviceMarketingId) {
		mEditor.putString("mServiceNoticeId", serviceMarketingId);
		mEditor.commit();
	}

	public void setServiceNoticeUrl(String serviceMarketingUrl) {
		mEditor.putString("mServiceNoticeUrl", serviceMarketingUrl);
		mEditor.commit();
	}

	public void setServiceNoticeYn(String noticeYn) {
		mEditor.putString("mServiceNoticeYn", noticeYn);
		mEditor.commit();
	}

	public void setServiceYackYn(String serviceYackYn) {
		mEditor.putString("mServiceYackYn", serviceYackYn);
		mEditor.commit();
	}

	public void setShowInterestInfo(boolean isShow) {
		mEditor.putBoolean("mShowInterestInfo", isShow);
		mEditor.commit();
	}

	public void setShowSicoInfo(boolean isShow) {
		mEditor.putBoolean("mShowSicoInfo", isShow);
		mEditor.commit();
	}

	public void setShowTutorial(String tutorialYn) {
		mEditor.putString("mShowTutorial", tutorialYn);
		mEditor.commit();
	}

	public void setSicoServiceState(int sicoServiceState) {
		mEditor.putInt("mSicoServiceState", sicoServiceState);
		mEditor.commit();
	}

	public void setSicoSetting(int sicoState) {
		mEditor.putInt("mSicoSettingState", sicoState);
		mEditor.commit();
	}

	public void setStartTutorialVisible(boolean startTutorialVisible) {
		mEditor.putBoolean("StartTutorial", startTutorialVisible);
		mEditor.commit();
	}

	public void setTmoneyAppletYn(boolean tmoneyAppletYn) {
		mEditor.putBoolean("mTmoneyAppletYn", tmoneyAppletYn);
		mEditor.commit();
	}

	public void setTokenKey(String deviceKey) {
		mEditor.putString("mTokenKey", deviceKey);
		mEditor.commit();
	}

	public void setTsmServerState(int tsmServerState) {
		mEditor.putInt("mTsmServerState", tsmServerState);
		mEditor.commit();
	}

	public void setTsmServiceYn(String tsmServiceYn) {
		mEditor.putString("mTsmServiceYn", tsmServiceYn);
		mEditor.commit();
	}

	public void setTwitterLoginId(String twitterLoginId) {
		mEditor.putString("mTwitterLoginId", twitterLoginId);
		mEditor.commit();
	}

	public void setUPlusMembershipDomainState(int uPlusMembershipDomainState) {
		mEditor.putInt("mUPlusMembershipDomainState", uPlusMembershipDomainState);
		mEditor.commit();
	}

	public void setUbitouchFirst(boolean isFirst) {
		mEditor.putBoolean("mUbitouchFirst", isFirst);
		mEditor.commit();
	}

	public void setUiccId(String uiccId) {
		mEditor.putString("mUICCId", uiccId);
		mEditor.commit();
	}

	public void setUsePlaceNotiState(boolean notiState) {
		mEditor.putBoolean("mUsePlaceNotiState", notiState);
		mEditor.commit();
	}

	public void setUsePlaceTutorialVisible(boolean usePlaceTutorialVisible) {
		mEditor.putBoolean("UsePlaceTutorial", usePlaceTutorialVisible);
		mEditor.commit();
	}

	public void setUserId(String userId) {
		mEditor.putString("mId", userId);
		mEditor.commit();
	}

	public void setUserPCountValue(int uPCountState) {
		mEditor.putInt("mUserPCount", uPCountState);
		mEditor.commit();
	}

	public void setWidgetBGOpacity(int bgOpacity) {
		mEditor.putInt("WidgetBGOpacity", bgOpacity);
		mEditor.commit();
	}

	/**
	 * Reads the full list, renumbers it with buildMyOrderList and writes it back, returning false
	 * when either request returned null. Rows that buildMyOrderList leaves out are not in the list
	 * passed to the update.
	 */
	public boolean sortingMyOrderAllListData() {
		@SuppressWarnings({ "rawtypes", "unchecked" })
		ArrayList dbList = requestDataBase(RequestTypeDb.readMyOrderAllList, null);

		if (dbList == null) {
			return false;
		}

		dbList = buildMyOrderList(dbList);

		if (requestDataBase(RequestTypeDb.updateMyOrderAllList, dbList) == null) {
			return false;
		}

		return true;
	}

	/**
	 * Same read, rebuild and write cycle as sortingMyOrderAllListData, but for the widget list and
	 * using buildWidgetOrderList, so only M rows are passed to the update.
	 */
	public boolean sortingWidgetOrderAllListData() {
		@SuppressWarnings({ "rawtypes", "unchecked" })
		ArrayList dbList = requestDataBase(RequestTypeDb.readWidgetOrderAllList, null);

		if (dbList == null) {
			return false;
		}

		dbList = buildWidgetOrderList(dbList);

		if (requestDataBase(RequestTypeDb.updateWidgetOrderAllList, dbList) == null) {
			return false;
		}

		return true;
	}

	/**
	 * Logs the DbVersion of the first row read, when there is one, and returns false in every
	 * case; it writes nothing.
	 */
	@SuppressWarnings("rawtypes")
	public boolean updateDatabase() {
		DebugMsg.d("CHECKS", "update database");

		int latestDbVersion = getDatabaseVersion();

		ArrayList dbList = requestDataBase(RequestTypeDb.readDatabaseVersion, null);

		if( dbList != null && dbList.isEmpty() == false )
		{
			DebugMsg.d("CHECKS", "DB Version : "+(String) ((HashMap) dbList.get(0)).get("DbVersion"));
		}

		if (getDatabaseVersion() > latestDbVersion) {
		}

		return false;
	}

	/**
	 * Sends a two-element list, uniqueKey first and orderItemType second, as the updateMyOrder
	 * payload. The result is not checked, so a failed update is not reported to the caller.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void updateOrder(String uniqueKey, String orderItemType) {
		ArrayList dbInfo = new ArrayList();
		dbInfo.add(uniqueKey);
		dbInfo.add(orderItemType);
		requestDataBase(RequestTypeDb.updateMyOrder, dbInfo);
	}

	/*
	 * Shifts the order index of the items between startIndex and maxValue by condition
	 * (maxValue == -1 means up to the end of the list). In DRAG_MODE the dragged item
	 * is written at its new position as well.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void updateOrderData(int dbCommandType, String dragItemId, int startIndex, int maxValue, int condition, int mode) {
		// Example: OrderIndex 0 to 4, item at 4 dragged to 1: startIndex 1, maxValue -1 (becomes
		// 5), condition 1 moves rows 1, 2, 3 to 2, 3, 4 and the item is written at 1. Whatever
		// list dbCommandType reads, the result is written with updateMyOrderAllList.
		ArrayList dbList = requestDataBase(dbCommandType, null);

		ArrayList<HashMap> orderMap = new ArrayList<HashMap>();

		// The size is taken before the empty check, so -1 means the whole list.
		if ((maxValue == -1) && (dbList != null)) {
			maxValue = dbList.size();
		}

		if ((dbList == null) || (dbList.size() <= 0)) {
			return;
		}
		HashMap<String, String> dataMap;
		int orderIndex = 0;
		// The loop walks list positions startIndex to maxValue - 1, so maxValue must not exceed
		// the list size; a row changes only when its own OrderIndex is also between startIndex and
		// maxValue inclusive and it is not the dragged item.
		for (int i = startIndex; i < maxValue; i++) {
			dataMap = (HashMap) dbList.get(i);

			orderIndex = Integer.parseInt(dataMap.get("OrderIndex"));
			if ((dataMap.get("ItemId").equals(dragItemId)) || (orderIndex < startIndex) || (orderIndex > maxValue)) {
				continue;
			}
			dataMap.put("OrderIndex", Integer.toString(Integer.parseInt(dataMap.get("OrderIndex")) + condition));

			orderMap.add(dataMap);
		}

		// The dragged item's map holds only ItemId and OrderIndex. With condition 1 it goes to
		// startIndex; with any other value it goes to maxValue - 1, e.g. startIndex 2, maxValue 4,
		// condition -1 moves rows 2 and 3 to 1 and 2 and puts the item at 3.
		if (mode == DRAG_MODE) {
			dataMap = new HashMap<String, String>();

			String sortIndex = null;
			if (condition == 1) {
				sortIndex = Integer.toString(startIndex);
			}
			else {
				sortIndex = Integer.toString(maxValue - 1);
			}

			dataMap.put("ItemId", dragItemId);
			dataMap.put("OrderIndex", sortIndex);
			orderMap.add(dataMap);
		}

		// Only the shifted rows and, in DRAG_MODE, the dragged item are in this list.
		requestDataBase(RequestTypeDb.updateMyOrderAllList, orderMap);
	}

	/**
	 * Adds maxValue, here an offset rather than a bound, to the OrderIndex of every row from list
	 * position startIndex on whose OrderIndex is at least startIndex, except the dragged item.
	 * Every row visited, changed or not and the dragged item included, goes into the write.
	 * Example: startIndex 2, maxValue 3 turns indexes 2, 3, 4 into 5, 6, 7.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void updateOrderData(String dragItemId, int startIndex, int maxValue) {
		ArrayList updateList = new ArrayList();
		ArrayList dbList = requestDataBase(RequestTypeDb.readMyOrderAllList, null);
		if ((dbList == null) || (dbList.size() <= 0)) {
			return;
		}

		for (int i = startIndex; i < dbList.size(); i++) {
			HashMap dataMap = (HashMap) dbList.get(i);
			// Each row needs a non-null ItemId and an integer OrderIndex string, or equals or
			// parseInt throws.
			if (!dataMap.get("ItemId").equals(dragItemId)) {
				if (Integer.parseInt((String) dataMap.get("OrderIndex")) >= startIndex) {
					dataMap.put("OrderIndex", Integer.toString(Integer.parseInt((String) dataMap.get("OrderIndex")) + maxValue));
				}
			}
			updateList.add(dataMap);
		}

		requestDataBase(RequestTypeDb.updateMyOrderAllList, updateList);
	}

	/**
	 * Same shifting as the three-argument updateOrderData, but read from and written to the widget
	 * order list.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void updateWidgetOrderData(String dragItemId, int startIndex, int maxValue) {
		ArrayList updateList = new ArrayList();
		ArrayList dbList = requestDataBase(RequestTypeDb.readWidgetOrderAllList, null);

		if ((dbList == null) || (dbList.size() <= 0)) {
			return;
		}

		for (int i = startIndex; i < dbList.size(); i++) {
			HashMap dataMap = (HashMap) dbList.get(i);
			if (!dataMap.get("ItemId").equals(dragItemId)) {
				if (Integer.parseInt((String) dataMap.get("OrderIndex")) >= startIndex) {
					dataMap.put("OrderIndex", Integer.toString(Integer.parseInt((String) dataMap.get("OrderIndex")) + maxValue));
				}
			}
			updateList.add(dataMap);
		}

		requestDataBase(RequestTypeDb.updateWidgetOrderAllList, updateList);
	}

	/**
	 * Works like the six-argument updateOrderData on the widget list, with two differences: the
	 * loop runs to the end of the list rather than to dropIndex, and the upper bound is exclusive,
	 * so a row whose OrderIndex equals dropIndex is not shifted. Example: indexes 0 to 4, item at
	 * 4 dropped at 1 with startIndex 1, dropIndex -1 (becomes 5), changeOrder 1: rows 1, 2, 3
	 * become 2, 3, 4 and, with contentType DRAG_MODE, the item is written at 1.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void updateWidgetOrderData(String dragItemId, int startIndex, int dropIndex, int changeOrder, int contentType) {
		ArrayList finalDbList = requestDataBase(RequestTypeDb.readWidgetOrderAllList, null);

		ArrayList<HashMap> orderMap = new ArrayList<HashMap>();

		if ((dropIndex == -1) && (finalDbList != null)) {
			dropIndex = finalDbList.size();
		}

		if ((finalDbList == null) || (finalDbList.size() <= 0)) {
			return;
		}
		HashMap dataMap;
		int orderIndex = 0;
		for (int i = startIndex; i < finalDbList.size(); i++) {
			dataMap = (HashMap) finalDbList.get(i);

			orderIndex = Integer.parseInt((String) dataMap.get("OrderIndex"));
			if ((dataMap.get("ItemId").equals(dragItemId)) || (orderIndex < startIndex) || (orderIndex >= dropIndex)) {
				continue;
			}
			dataMap.put("OrderIndex", Integer.toString(Integer.parseInt((String) dataMap.get("OrderIndex")) + changeOrder));

			orderMap.add(dataMap);
		}

		if (contentType == DRAG_MODE) {
			dataMap = new HashMap();

			String sortIndex = null;
			if (changeOrder == 1) {
				sortIndex = Integer.toString(startIndex);
			}
			else {
				sortIndex = Integer.toString(dropIndex - 1);
			}

			dataMap.put("ItemId", dragItemId);
			dataMap.put("OrderIndex", sortIndex);
			orderMap.add(dataMap);
		}

		requestDataBase(RequestTypeDb.updateWidgetOrderAllList, orderMap);
	}

	/**
	 * Built with this manager and the main looper during construction, before the constructor body
	 * runs; every new RequestThread is given this same handler.
	 */
	public Handler handler = new DatabaseHandler(this, Looper.getMainLooper());
}
