/*
 * A started service that answers watch requests from the phone's database. Each start command
 * reads a bundle with a request type and runs the matching queries into a list of rows. It hands
 * that list, the type and the original bundle to the JSON generator singleton, passing itself as
 * the response listener. Thumbnail requests use their own query path, and a launch request opens
 * the wallet screen without sending a reply. Creating the service activates the watch link and
 * destroying it deactivates it; binding returns null.
 */
package com.priralio.usimsvcm.service.watch;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.lge.watch.r1.Peer;
import com.lge.watch.r1.PeerApp;
import com.lge.watch.r1.PeerLink;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.service.listener.IWatchResponseListener;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.util.DebugMsg;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("DefaultLocale")
public class WatchBundleGettering extends Service implements IWatchResponseListener {

	private static final String CARD_ID                   = "CardId";
	private static final String COUPON_ID                 = "CouponId";
	private static final String COUPON_KEY                = "CouponKey";

	/**
	 * onStartCommand compares the incoming type with these values using equals, so the case must
	 * match exactly.
	 */
	public static final String REQUEST_TYPE_KEY                 = "RequestType";
	public static final String REQUEST_TYPE_REQUEST_MEMBERSHIP_ALL  = "RequestMembershipAll";
	public static final String REQUEST_TYPE_REQUEST_MEMBERSHIP 		= "RequestMembership";
	public static final String REQUEST_TYPE_REQUEST_COUPON_ALL     	= "RequestCouponAll";
	public static final String REQUEST_TYPE_REQUEST_COUPON         	= "RequestCoupon";
	public static final String REQUEST_TYPE_REQUEST_THUMBNAIL       = "RequestThumbnail";
	public static final String REQUEST_TYPE_REQUEST_ISSUEDLIST      = "RequestIssuedList";
	public static final String REQUEST_TYPE_REQUEST_LAUNCH_WALLET   = "RequestLaunchSmartWallet";  // 스마트월렛 런칭하자
	public static final String REQUEST_TYPE_REQUEST_DBVERSION   = "RequestDbVersion";

	public static final String REQUEST_ITEMTYPE = "ItemType";
	public static final String REQUEST_SERVICE_ID = "ServiceId";


	public static final String RESPONSE_DATA_KEY = "Data";
	/**
	 * Assigned on each start command that carries a bundle; requestThumbnail reads it, so that
	 * path needs an earlier start command.
	 */
	private DatabaseManager databaseManager;

	/**
	 * Also set per start command; requestThumbnail uses it to send its result.
	 */
	private WatchBundleJsonGenerator jsonGenerator = null;
	private Bundle bundleMessage;

	/**
	 * Package-private so WatchActivationListener can store the listener it registers once the link
	 * is active.
	 */
	PeerApp.MessageListener messageListener = null;
	private PeerLink.ConnectionChangeListener connectionListener = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		DebugMsg.v("[CHECKS]", "SmartWallet Watch AIRMH WatchBundleGettering onCreate");

		super.onCreate();

		// Watch messages are registered only when the listener's onActivated runs.
		Peer.Link.activate(UsimsvcmApplication.getContext(), new WatchActivationListener(this));
	}

	@Override
	public void onDestroy() {

		Peer.Link.deactivate();

		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		DebugMsg.v("[CHECKS]", "SmartWallet Watch AIRMH WatchBundleGettering onStartCommand");

		// The request arrives as the extra named Bundle. A start without it does nothing and still
		// returns START_NOT_STICKY.
		bundleMessage = intent.getBundleExtra("Bundle");
		// bundleMessage로 요청받은 request type에 따라서 db로 부터 data를 가져온다.
		if(bundleMessage != null) {
			jsonGenerator = WatchBundleJsonGenerator.getInstance();

			String requestType = bundleMessage.getString(REQUEST_TYPE_KEY);
			databaseManager = DatabaseManager.getSingleton(UsimsvcmApplication.getContext());
			// Starts empty, so a lookup whose ids all match nothing still sends an empty list.
			ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String,String>>();

			// 쿼리 번호: 531 멤버십 전체, 503 멤버십, 532 쿠폰 전체, 504 쿠폰
			if(requestType.equals(REQUEST_TYPE_REQUEST_MEMBERSHIP_ALL)) {
				dataList = databaseManager.requestDataBase(RequestTypeDb.readWatchMembershipList, null);
			} else if(requestType.equals(REQUEST_TYPE_REQUEST_MEMBERSHIP)) {
				String cardId = bundleMessage.getString(CARD_ID);
				// Card ids may arrive joined by a pipe. Each id is queried on its own and only its
				// first row is kept, so "A|B" gives at most two rows, in request order.
				String[] cardIds = cardId.split("\\|");
				for(int i=0; i<cardIds.length; i++) {
					ArrayList<HashMap<String, String>> queried = new ArrayList<HashMap<String,String>>();

					queried = databaseManager.requestDataBase(RequestTypeDb.readMembership, cardIds[i]);
					if(queried.size() > 0) {
						dataList.add(queried.get(0));
					}
				}
			} else if(requestType.equals(REQUEST_TYPE_REQUEST_COUPON_ALL)) {
				dataList = databaseManager.requestDataBase(RequestTypeDb.readWatchCouponList, null);
			} else if(requestType.equals(REQUEST_TYPE_REQUEST_COUPON)) {
				String couponId = bundleMessage.getString(COUPON_ID);
				// 값이 없으면 빈 문자열을 사용한다
				String couponKey = bundleMessage.getString(COUPON_KEY) == null ? "" : bundleMessage.getString(COUPON_KEY);
				// Ids and keys are paired by index: the i-th id goes with the i-th key in one 504
				// query. An id with no matching key is paired with an empty string.
				String[] couponIds = couponId.split("\\|");
				String[] couponKeys = couponKey.split("\\|");
				for(int i=0; i<couponIds.length; i++) {
					ArrayList<HashMap<String, String>> queried = new ArrayList<HashMap<String,String>>();

					ArrayList<String> params = new ArrayList<String>();
					params.add(couponIds[i]);
					params.add(i < couponKeys.length ? couponKeys[i] : "");
					queried = databaseManager.requestDataBase(RequestTypeDb.readCoupon, params);
					if(queried.size() > 0) {
						dataList.add(queried.get(0));
					}
				}
			} else if(requestType.equals(REQUEST_TYPE_REQUEST_ISSUEDLIST)) {
				// The item type is upper-cased, so m and c match too. M reads memberships, C reads
				// coupons, and any other value reads memberships followed by coupons in one list.
				String itemType = bundleMessage.getString(REQUEST_ITEMTYPE).toUpperCase();
				if(itemType.equals("M")) {
					dataList = databaseManager.requestDataBase(RequestTypeDb.readMembership,null);
				} else if(itemType.equals("C")) {
					dataList = databaseManager.requestDataBase(RequestTypeDb.readCoupon,null);
				} else {
					dataList = databaseManager.requestDataBase(RequestTypeDb.readMembership,null);
					ArrayList<HashMap<String, String>> addOnCoupon = new ArrayList<HashMap<String,String>>();
					addOnCoupon = databaseManager.requestDataBase(RequestTypeDb.readCoupon,null);
					for(HashMap<String, String> map: addOnCoupon) {
						dataList.add(map);
					}
				}
			} else if(requestType.equals(REQUEST_TYPE_REQUEST_LAUNCH_WALLET)) {
				// Opens the wallet's membership menu as a new top task, marked as called from the
				// watch; no reply is sent.
				Intent smartWallet = new Intent("com.priralio.usimsvcm");
				smartWallet.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
				smartWallet.putExtra("caller","WATCH");
				smartWallet.putExtra("action","MembershipMenu");
				UsimsvcmApplication.getContext().startActivity(smartWallet);
			} else if(requestType.equals(REQUEST_TYPE_REQUEST_THUMBNAIL)) {
				requestThumbnail(bundleMessage);
			}

			// Thumbnail replies are sent from requestThumbnail and launch requests get none. An
			// unknown type still reaches the generator with an empty list.
			if(!requestType.equals(REQUEST_TYPE_REQUEST_THUMBNAIL) && !requestType.equals(REQUEST_TYPE_REQUEST_LAUNCH_WALLET)) {
				jsonGenerator.generateJSONData(requestType, dataList, this, bundleMessage);
			}
		}


		// The system will not recreate the service with a null intent after killing it.
		return START_NOT_STICKY;
	}

	/**
	 * Reads the thumbnail row for one membership or coupon by service id, plus the coupon key for
	 * coupons, and passes it to the generator under the request's own type. Here the item type is
	 * compared case-sensitively; any value other than M or C sends an empty list.
	 */
	public void requestThumbnail(Bundle bundleMessage) {
		ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String,String>>();
		String requestType = bundleMessage.getString(REQUEST_TYPE_KEY);
		String itemType = bundleMessage.getString(REQUEST_ITEMTYPE);

		// 값이 없으면 빈 문자열을 사용한다
		String serviceId = bundleMessage.getString(REQUEST_SERVICE_ID) == null ? "" : bundleMessage.getString(REQUEST_SERVICE_ID);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put(REQUEST_SERVICE_ID, serviceId);

		// 쿼리 번호: 533 멤버십 썸네일, 534 쿠폰 썸네일
		if(itemType.equals("M")) {
			dataList = databaseManager.requestDataBase(RequestTypeDb.readMembershipThumbnail, params);
		} else if(itemType.equals("C")) {

			// 값이 없으면 빈 문자열을 사용한다
			String couponKey = bundleMessage.getString(COUPON_KEY) == null ? "" : bundleMessage.getString(COUPON_KEY);

			params.put(COUPON_KEY, couponKey);
			dataList = databaseManager.requestDataBase(RequestTypeDb.readCouponThumbnail, params);
		}

		jsonGenerator.generateJSONData(requestType, dataList, this, bundleMessage);
	}

	// methods for responseListener

	@Override
	public void sendResponseMessageToWatch(final Bundle bundle) {

		DebugMsg.v("[CHECKS]", "SmartWallet Watch AIRMH Peer.App.sendMessage Start !!!!!");
		DebugMsg.v("[CHECKS]", "SmartWallet Watch AIRMH Peer.Link.isActivated : "+Peer.Link.isActivated());
		DebugMsg.v("[CHECKS]", "SmartWallet Watch AIRMH Peer.Link.isConnected : "+Peer.Link.isConnected());
		// Sends the bundle the generator built over the peer app channel; the link state is logged
		// but not checked.
		Peer.App.sendMessage(bundle);
    	DebugMsg.v("[CHECKS]", "SmartWallet Watch AIRMH Peer.App.sendMessage End !!!!!");
	}

	/**
	 * WatchThumbnailListener calls this with the generator's saved request extras once no pending
	 * URL remains, so the thumbnail query and reply run again.
	 */
	@Override
	public void sendThumbnailMessageToWatch(Bundle bundleMessage) {
		requestThumbnail(bundleMessage);
	}

	public void setBundleMessage(Bundle bundleMessage) {
		this.bundleMessage = bundleMessage;
	}
}
