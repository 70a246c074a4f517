/*
 * Background service that, while the user state is valid, binds two remote context services
 * according to the stored settings, turns start intents into personal-zone edits on the
 * commercial-context service, and shows coupon and use-place notifications. onStartCommand decides
 * what to bind, and SicoServiceConnection then stores the binder in sicoService and registers
 * sicoCallback; only after that do use-place intents take effect. The shared requestParams map
 * carries query values into requestVAW01, and carries reply values out of onListCompleted into the
 * coupon notification intent. VAW01 results come back through the IContentListListener methods,
 * and thumbnail downloads come back through thumbnailListener.
 */
package com.priralio.usimsvcm.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.priralio.csi.aidl.ICsiInterestService;
import com.priralio.csi.aidl.ICsiInterestServiceCallback;
import com.priralio.csi.service.InterestService;
import com.priralio.sico.aidl.ISicoCommercialContextService;
import com.priralio.sico.aidl.ISicoCommercialContextServiceCallback;
import com.priralio.sico.service.SicoCommercialContextService;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVAW01Worker;
import com.priralio.usimsvcm.model.ThumbnailDownloadWorker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVAW01Entry;
import com.priralio.usimsvcm.ui.WidgetMembershipDetailActivity;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.Base64;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public class CouponRecommendService extends Service implements IContentListListener {

	private final String logTag = "CHECKS";
	/**
	 * Extra keys read by onStartCommand: action selects the branch, and the others feed the
	 * use-place zone edit.
	 */
	public static String INTENT_KEY_ACTION = "action";
	public static String INTENT_KEY_TYPE = "type";
	public static String INTENT_KEY_LATITUDE = "lat";
	public static String INTENT_KEY_LONGITUDE = "lon";
	public static String INTENT_KEY_ID = "id";

	/**
	 * Values of the action extra: hidden rebinds the commercial-context service and usePlace edits
	 * a personal zone; any other value, or no intent at all, just binds whatever is enabled.
	 */
	public static String INTENT_VALUE_ACTION_HIDDEN = "hidden";
	public static String INTENT_VALUE_ACTION_USEPLACE = "usePlace";
	/**
	 * Values of the type extra. Only add is compared, so remove and any other or missing type all
	 * lead to removePersonalZone.
	 */
	public static String TYPE_VALUE_ADD = "add";
	public static String TYPE_VALUE_REMOVE = "remove";

	/**
	 * Set in SicoServiceConnection.onServiceConnected and cleared in unbindSicoService2; non-null
	 * means the binder has arrived, not merely that a bind was issued.
	 */
	transient ISicoCommercialContextService sicoService;

	/**
	 * Cleared in unbindInterestService2; onListCompleted and onStartCommand test it for null
	 * before use.
	 */
	transient ICsiInterestService interestService;

	DatabaseManager databaseManager;
	Handler handler;

	boolean interestBound = false;
	/**
	 * True from a successful bindService call until the matching unbind, so onDestroy can still
	 * unbind a connection whose binder has not arrived yet.
	 */
	boolean sicoBindIssued = false;
	boolean interestBindIssued = false;
	/**
	 * Raw map shared across calls: requestVAW01 reads zoneId, cellId, searchName, sico_version and
	 * interest_version from it, onListCompleted writes CouponId, MainLocation, DownLocation and
	 * LocationName into it, and createCouponIntent copies values back out into the notification
	 * intent.
	 */
	HashMap requestParams = new HashMap();

	public CouponRecommendService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound by clients; it acts as its own content-list
		// listener so requestVAW01 can pass this to receive replies.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		databaseManager = DatabaseManager.getSingleton(this);
		// Handler on the main looper, used by postErrorMessage and handed to requestSgw so posted
		// work runs on the UI thread.
		handler = new Handler(getApplicationContext().getMainLooper());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		DebugMsg.d(logTag, "CouponRecommendService onDestroy()");
		// Each unbind runs only while its interface is set or its bind was issued, because
		// unbindService throws IllegalArgumentException for a connection that is not bound.
		if (sicoService != null || sicoBindIssued) {
			unbindSicoService2();
		}
		if (interestService != null || interestBindIssued) {
			unbindInterestService2();
		}
	}

	/**
	 * Handles only SgwVAW01Worker replies. When the first header entry has Code 200, the first
	 * body entry supplies the coupon fields. If SicoVersionCode is 0, a coupon notification is
	 * shown; otherwise no notification is shown, and each version code equal to 1 asks the
	 * matching bound service to refresh. Example: Sico 1 with Interest 0 calls only
	 * updateZoneData, while Sico 2 with Interest 1 calls only updateConfig.
	 */
	@Override
	public void onListCompleted(AbstractContentListWorker worker,
			ContentListRequest req) {
		if (worker instanceof SgwVAW01Worker) {
			ArrayList entries = ((SgwVAW01Worker) worker)
					.getShowingAds();
			if (((SgwEntryBase) entries.get(0)).getValue("Code").equals("200")) {
				ArrayList list = ((SgwVAW01Worker) worker)
						.getBodyInfo();
				// An empty body leaves requestParams untouched and shows nothing.
				if (list.size() > 0) {
					requestParams.put("CouponId",
							((SgwVAW01Entry) list.get(0)).getValue("CouponId"));

					requestParams.put("MainLocation",
							((SgwVAW01Entry) list.get(0))
									.getValue("MainLocation"));
					requestParams.put("DownLocation",
							((SgwVAW01Entry) list.get(0))
									.getValue("DownLocation"));
					requestParams.put("LocationName",
							((SgwVAW01Entry) list.get(0))
									.getValue("LocationName"));

					String sico_versionCode = ((SgwVAW01Entry) list.get(0))
							.getValue("SicoVersionCode");
					String interest_versionCode = ((SgwVAW01Entry) list.get(0))
							.getValue("InterestVersionCode");
					if (sico_versionCode.equals("0")) {
						showCouponNotification(requestParams);
					} else {
						try {
							if (sico_versionCode.equals("1")) {
								DebugMsg.d(logTag, "sico version disagreement");
								// The refresh is skipped silently when that service is not bound
								// at this moment.
								if (sicoService != null) {
									DebugMsg.d(logTag, "sico request update");
									sicoService.updateZoneData();
								}
							}
							if (interest_versionCode.equals("1")) {
								DebugMsg.d(logTag,
										"interest version disagreement");
								if (interestService != null) {
									DebugMsg.d(logTag,
											"interest request update");
									interestService.updateConfig();
								}
							}
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
				}
			} else {
				// Any other code is shown as a toast built as Message [Code], so a code of 503
				// ends the text with [503].
				postErrorMessage(((SgwEntryBase) entries.get(0))
						.getValue("Message")
						+ " ["
						+ ((SgwEntryBase) entries.get(0)).getValue("Code")
						+ "]");
			}
		}
	}

	/**
	 * This and the remaining failure callbacks only log; no retry or user message follows.
	 */
	@Override
	public void onListFailed(AbstractContentListWorker worker,
			ContentListRequest req) {
		DebugMsg.d(logTag, "onListFailed");
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker worker,
			ContentListRequest req) {
		DebugMsg.d(logTag, "onNetworkBlock");
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker,
			ContentListRequest req) {
		DebugMsg.d(logTag, "onNetworkFailed");
	}

	@Override
	public void onParsingException(AbstractContentListWorker worker,
			ContentListRequest req) {
		DebugMsg.d(logTag, "onParsingException");
	}

	@Override
	public void onSessionExpired(AbstractContentListWorker worker,
			ContentListRequest req) {
		DebugMsg.d(logTag, "onSessionExpired");
	}

	/**
	 * The user-state check runs before any action, so an invalid state stops the service even for
	 * a use-place intent. A null intent, which a sticky restart can deliver, leaves action empty
	 * and falls through to the final branch, which binds the enabled services. Every path past the
	 * early stops returns START_STICKY.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		DebugMsg.d(logTag, "CouponRecommendService onStartCommand()");

		String action = "";
		if (intent != null) {
			action = intent.getStringExtra(INTENT_KEY_ACTION);
		}

		boolean isValidUserState = Utility.checkUserState();

		if (isValidUserState == false) {
			stopSelf();
			return START_NOT_STICKY;
		}

		// With the commercial-context setting off, the service stops. Otherwise an existing
		// binding is dropped and a new one is made, so the bind intent is rebuilt with the current
		// testMode choice.
		if (TextUtils.equals(action, INTENT_VALUE_ACTION_HIDDEN)) {
			int sicoState = databaseManager.getSicoSetting();
			if (sicoState != 1) {
				stopSelf();
				return START_NOT_STICKY;
			}
			if (sicoService != null) {
				unbindSicoService2();
			}
			if (interestService == null
					&& databaseManager.getInterestSetting() == 1) {
				bindInterestService2();
			}
			if (sicoService == null
					&& databaseManager.getSicoSetting() == 1) {
				bindSicoService2();
			}
		} else if (TextUtils.equals(action, INTENT_VALUE_ACTION_USEPLACE)) {
			// Use-place edits need a live binder; an intent that arrives before the connection is
			// ignored, not queued.
			if (sicoService != null) {
				String id = intent.getStringExtra(INTENT_KEY_ID);
				if (!TextUtils.isEmpty(id)) {
					String type = intent.getStringExtra(INTENT_KEY_TYPE);
					// Example: type add with lat 37.5 and lon 127.0 calls
					// addUsePlacePersonalZone(37.5, 127.0, id). If either coordinate is empty
					// nothing happens, and a non-numeric one makes parseDouble throw
					// NumberFormatException.
					if (TextUtils.equals(type, TYPE_VALUE_ADD)) {
						String latStr = intent.getStringExtra(INTENT_KEY_LATITUDE);
						String lonStr = intent.getStringExtra(INTENT_KEY_LONGITUDE);
						if (!TextUtils.isEmpty(latStr)
								&& !TextUtils.isEmpty(lonStr)) {
							double lat = Double.parseDouble(latStr);
							double lon = Double.parseDouble(lonStr);
							addUsePlacePersonalZone(lat, lon, id);
						}
					} else {
						removeUsePlacePersonalZone(id);
					}
				}
			}
		} else {
			// Each service is bound only if its setting is 1 and it has no interface yet.
			if (interestService == null
					&& databaseManager.getInterestSetting() == 1) {
				bindInterestService2();
			}
			if (sicoService == null
					&& databaseManager.getSicoSetting() == 1) {
				bindSicoService2();
			}
		}
		return START_STICKY;
	}

	/**
	 * Posting through the main-looper handler shows the message on the UI thread, whatever thread
	 * calls this.
	 */
	private void postErrorMessage(final String message) {
		handler.post(new ToastRunnable(this, message));
	}

	/**
	 * Binds with the app's service code and key as extras, and adds testMode only when the stored
	 * state is 1. The flag is set only when bindService returns true, so a failed bind is not
	 * unbound later.
	 */
	private void bindSicoService2() {
		DebugMsg.d(logTag, "CouponRecommendService bindSicoService()");
		Intent bindIntent = new Intent(this, SicoCommercialContextService.class);
		String serviceId = getApplicationContext().getString(
				R.string.app_service_code);
		String serviceAuthKey = getApplicationContext().getString(
				R.string.app_service_key);
		bindIntent.putExtra("serviceId", serviceId);
		bindIntent.putExtra("authKey", serviceAuthKey);
		if (databaseManager.getSicoServiceState() == 1) {
			bindIntent.putExtra("testMode", true);
		}
		if (!getApplicationContext().bindService(bindIntent, sicoConnection,
				BIND_AUTO_CREATE)) {
			DebugMsg.d(logTag, "sico bindService fail");
		} else {
			sicoBindIssued = true;
		}
	}
	
	/**
	 * Unregisters the callback while the binder is still usable, then unbinds the same connection
	 * object that was passed to bindService. It clears both fields so a later start command binds
	 * again.
	 */
	final void unbindSicoService2() {
		DebugMsg.d(logTag, "CouponRecommendService unbindSicoService()");
		if (sicoService != null) {
			try {
				sicoService.unregisterCallback(sicoCallback);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		getApplicationContext().unbindService(sicoConnection);
		sicoService = null;
		sicoBindIssued = false;
	}

	/**
	 * Same pattern as bindSicoService2, but this service receives the key under serviceAuthKey and
	 * never gets a testMode extra.
	 */
	private void bindInterestService2() {
		DebugMsg.d(logTag, "CouponRecommendService bindInterestService()");
		Intent bindIntent = new Intent(this, InterestService.class);
		String serviceId = getApplicationContext().getString(
				R.string.app_service_code);
		String serviceAuthKey = getApplicationContext().getString(
				R.string.app_service_key);
		bindIntent.putExtra("serviceId", serviceId);
		bindIntent.putExtra("serviceAuthKey", serviceAuthKey);
		if (!getApplicationContext().bindService(bindIntent,
				interestConnection, BIND_AUTO_CREATE)) {
			DebugMsg.d(logTag, "interest bindService fail");
		} else {
			interestBindIssued = true;
		}
	}

	final void unbindInterestService2() {
		DebugMsg.d(logTag, "CouponRecommendService unbindInterestService()");
		if (interestService != null) {
			try {
				interestService.unregisterCallback(interestCallback);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		getApplicationContext().unbindService(interestConnection);
		interestService = null;
		interestBound = false;
		interestBindIssued = false;
	}

	/**
	 * Builds the VAW01 URL from the format resource with seven values: server URL, zoneId, cellId,
	 * searchName Base64-encoded from its default-charset bytes, sico_version, interest_version and
	 * user id. Empty or missing optional values become empty strings. The reply arrives in this
	 * class's IContentListListener methods, because it passes itself as the listener.
	 */
	public void requestVAW01() {
		requestParams.put("requestMethod", "GET");
		final String url_fmt = getApplicationContext().getResources()
				.getString(R.string.url_fmt_vaw01);
		final String url = String.format(
				url_fmt,
				RequestHelper.getMembershipServerURL(),
				requestParams.get("zoneId"),
				requestParams.get("cellId"),
				TextUtils
						.isEmpty((CharSequence) requestParams
								.get("searchName")) ? ""
						: Base64
								.base64Encode(((String) requestParams
										.get("searchName"))
										.getBytes()),
				TextUtils
						.isEmpty((CharSequence) requestParams
								.get("sico_version")) ? ""
						: (String) requestParams
								.get("sico_version"),
				TextUtils
						.isEmpty((CharSequence) requestParams
								.get("interest_version")) ? ""
						: (String) requestParams
								.get("interest_version"),
				databaseManager.getUserId());

		RequestHelper.requestSgw("VAW01", url, this, requestParams,handler);
	}

	/**
	 * Shows the coupon alert under notification id 3 with request code 9997 and
	 * FLAG_UPDATE_CURRENT, so a newer coupon replaces both the shown notification and the extras
	 * of its pending intent. From Honeycomb on it uses the custom layout with title, message and
	 * time; below that it falls back to the compat builder's standard fields.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void showCouponNotification(HashMap requestParams) {
		Intent intent = createCouponIntent(requestParams);

		NotificationManager notificationManager = (NotificationManager) getApplicationContext()
				.getSystemService(NOTIFICATION_SERVICE);


		int limit = 9997;

		PendingIntent pendingIntent = PendingIntent.getActivity(
				getApplicationContext(), limit, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		String title = getApplicationContext().getString(
				R.string.couponpush_usaid);

		// A missing LocationName is formatted as an empty string rather than as null.
		String message = String.format(getApplicationContext().getString(
				R.string.couponpush_cjapi), (requestParams
				.get("LocationName") == null) ? ""
				: (String) requestParams
						.get("LocationName"));

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			Notification.Builder builder = new Notification.Builder(
					getApplicationContext());
			builder.setSmallIcon(R.drawable.lgu_icon);
			builder.setTicker(title);
			RemoteViews contentView = new RemoteViews(
					getApplicationContext().getPackageName(),
					R.layout.usim_notification_layout);
			contentView.setTextViewText(R.id.title, title);
			contentView.setTextViewText(R.id.message, message);
			contentView.setTextViewText(R.id.timer,
					TimeUtility.getCurrentDate("a hh:mm"));
			Notification notification;
			// getNotification is the pre-Jelly Bean way to finish a builder; build exists only
			// from Jelly Bean on.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				notification = builder.getNotification();
			}else {
				notification = builder.build();

			}
			// The custom view, content intent, defaults and auto-cancel flag are set on the built
			// object, overriding what the builder produced.
			notification.contentView = contentView;
			notification.contentIntent = pendingIntent;
			notification.defaults = Notification.DEFAULT_SOUND
					| Notification.DEFAULT_VIBRATE;
			notification.flags = Notification.FLAG_AUTO_CANCEL;

			notificationManager.notify(3, notification);

		} else {

			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					getApplicationContext());
			// this is the icon in the top left of your Notification bar
			builder.setSmallIcon(R.drawable.lgu_icon);
			// this is the message that scrolls across the top of your device
			// when the notice happens
			builder.setTicker(title);
			// this adds the timestamp
			builder.setWhen(System.currentTimeMillis());
			// this is the bold text that appears in the Notification bar
			// when it is minimized
			builder.setContentTitle(title);
			// this is the line of text that appears below the title
			// on the minimized Notification bar
			builder.setContentText(message);
			// sets the default sound and vibration
			builder.setDefaults(NotificationCompat.DEFAULT_SOUND
					| NotificationCompat.DEFAULT_VIBRATE);
			// this tells the entry activity which to launch when the
			// notification
			// is clicked
			builder.setContentIntent(pendingIntent);
			// this makes the Notification disappear when it is selected
			builder.setAutoCancel(true);

			Notification notification = builder.build();

			notificationManager.notify(3, notification);

		}

	}

	/**
	 * Posts one notification per use place, using the numeric UsePlaceId as both request code and
	 * notification id, so different places do not replace one another. A non-numeric id throws
	 * NumberFormatException before anything is shown. After posting, it also opens the detail
	 * activity directly as a popup, passing the thumbnail path and URL.
	 */
	void showUsePlaceNotification(HashMap requestParams,
			String imagePath) {
		String serviceId = (String) requestParams.get("UsePlaceId");
		String serviceName = (String) requestParams.get("UsePlaceName");
		Intent intent = new Intent(getApplicationContext(),
				WidgetMembershipDetailActivity.class);

		intent.putExtra("Action", "useplace_launch");
		intent.putExtra("caller", "NOTI_USEPLACE");
		intent.putExtra("serviceId", serviceId);
		intent.putExtra("serviceName", serviceName);		

		// NEW_TASK is required to start an activity from a service context; SINGLE_TOP with
		// CLEAR_TOP reuses an existing detail activity instead of stacking another one.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_CLEAR_TOP
						);

		NotificationManager notificationManager = (NotificationManager) getApplicationContext()
				.getSystemService(NOTIFICATION_SERVICE);

		int limit = Integer.parseInt(serviceId);
		PendingIntent pendingIntent = PendingIntent.getActivity(
				getApplicationContext(), limit, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Notification.Builder builder = new Notification.Builder(
				getApplicationContext());
		builder.setSmallIcon(R.drawable.lgu_icon);
		builder.setTicker(getApplicationContext().getString(R.string.welcome_usaid));
		String message = String.format(
				getApplicationContext().getString(R.string.useplace_welcome),
				serviceName);

		Notification notification;
		RemoteViews contentView = new RemoteViews(getApplicationContext()
				.getPackageName(), R.layout.usim_notification_layout);
		contentView.setTextViewText(R.id.title, serviceName);
		contentView.setTextViewText(R.id.message, message);
		contentView.setTextViewText(R.id.timer,
				TimeUtility.getCurrentDate("a hh:mm"));
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			notification = builder.getNotification();
		}else {
			notification = builder.build();

		}
		notification.contentView = contentView;
		notification.contentIntent = pendingIntent;
		notification.defaults = Notification.DEFAULT_SOUND
				| Notification.DEFAULT_VIBRATE;
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		notificationManager.notify(limit, notification);

		Intent popupIntent = new Intent(getApplicationContext(),
				WidgetMembershipDetailActivity.class);
		popupIntent.putExtra("Action", "useplace_noti_popup");
		popupIntent.putExtra("caller", "NOTI_USEPLACE");
		popupIntent.putExtra("serviceId", serviceId);
		popupIntent.putExtra("serviceName", serviceName);
		popupIntent.putExtra("thumbnailPath", imagePath);
		popupIntent.putExtra("thumbnailUrl", (String) requestParams.get("ThumbnailUrl"));		
		popupIntent
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_CLEAR_TOP
						);
		getApplicationContext().startActivity(popupIntent);
	}

	/**
	 * Picks the target from the stored show-info setting: either an implicit intent with the
	 * package action string, or the detail activity with the location_service_popup Action. The
	 * lowercase action extra is Coupon, with serviceId set to CouponId, when a coupon id is
	 * present, and CouponMenu when it is null or empty.
	 */
	private Intent createCouponIntent(HashMap requestParams) {
		Intent intent;

		if (databaseManager.getShowSicoInfo()) {
			intent = new Intent("com.priralio.usimsvcm");
		} else {
			intent = new Intent(getApplicationContext(),
					WidgetMembershipDetailActivity.class);			
			intent.putExtra("Action", "location_service_popup");
		}

		intent.putExtra("caller", "InterestCoupon");
		intent.putExtra("zoneId", (String) requestParams.get("zoneId"));
		intent.putExtra("latitude", (String) requestParams.get("latitude"));
		intent.putExtra("longitude", (String) requestParams.get("longitude"));
		intent.putExtra("searchName", (String) requestParams.get("searchName"));
		intent.putExtra("MainLocation", (String) requestParams.get("MainLocation"));
		intent.putExtra("DownLocation", (String) requestParams.get("DownLocation"));

		String tempCouponId = (String) requestParams.get("CouponId");
		if (TextUtils.isEmpty(tempCouponId)) {
			intent.putExtra("action",
					"CouponMenu");
		} else {
			intent.putExtra("action",
					"Coupon");
			intent.putExtra("serviceId", (String) requestParams.get("CouponId"));
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	/**
	 * Resource ids of thumbnail downloads requested by loadThumbnail; access is synchronized on
	 * the list itself.
	 */
	ArrayList pendingThumbnailIds = new ArrayList();

	/**
	 * Connections and callbacks are kept as fields because unbindService and unregisterCallback
	 * need the same objects that were given to bindService and registerCallback.
	 */
	private ServiceConnection sicoConnection = new SicoServiceConnection(this);
	final transient ISicoCommercialContextServiceCallback sicoCallback = new SicoCallback(
			this);

	private ServiceConnection interestConnection = new InterestConnection(this);
	transient ICsiInterestServiceCallback interestCallback = new InterestCallback(
			this);

	private final int enabledValue = 1;
	private final int connectedValue = 1;
	private final String zeroValue = "0";
	private final String oneValue = "1";

	private IThumbnailListener thumbnailListener = new CouponThumbnailListener(
			this);

	/**
	 * Asks the worker to cancel every recorded download first. A cached path shows the use-place
	 * notification at once, but only when requestParams is given. Otherwise a download is
	 * requested through thumbnailListener, and its id is recorded once the request is accepted. An
	 * empty resourceId with no cached path does nothing.
	 */
	void loadThumbnail(String resourceId, HashMap requestParams) {
		final ThumbnailDownloadWorker thumbnailWorker = ThumbnailDownloadWorker
				.getSingleton();
		synchronized (pendingThumbnailIds) {
			if (!pendingThumbnailIds.isEmpty()) {
				for (String id : (ArrayList<String>) pendingThumbnailIds) {
					if (!TextUtils.isEmpty(id)) {
						thumbnailWorker.cancel(id);
					}
				}
			}
		}
		String path = ThumbnailPathCache.getPath(resourceId);
		if (!TextUtils.isEmpty(path)) {
			if (requestParams != null) {
				showUsePlaceNotification(requestParams, path);
			}
		} else if (!TextUtils.isEmpty(resourceId)) {
			boolean requested = RequestHelper.requestThumbnail(resourceId, 0,
					false, 0, 0, true, thumbnailListener, requestParams, null);
			if (requested) {
				synchronized (pendingThumbnailIds) {
					pendingThumbnailIds.add(resourceId);
				}
			}
		}
	}

	/**
	 * onStartCommand calls this only while sicoService is non-null. A false result and a
	 * RemoteException are both just logged, so the caller learns nothing of a failure.
	 */
	public void addUsePlacePersonalZone(Double lat, Double lon, String id) {
		try {
			DebugMsg.d("jdoe", "addUsePlacePersonalZone zoneId : " + id);
			boolean result = sicoService.addPersonalZone(lat, lon, id, 0);
			if (result) {
				DebugMsg.d("jdoe", "insert success zoneId : " + id);
			} else {
				DebugMsg.d("jdoe", "insert fail zoneId : " + id);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			DebugMsg.d("jdoe", "insert fail zoneId : " + id);
		}
	}

	/**
	 * Same handling as addUsePlacePersonalZone: the outcome is only logged.
	 */
	public void removeUsePlacePersonalZone(String id) {
		try {
			DebugMsg.d("jdoe", "removeUsePlacePersonalZone zoneId : " + id);
			boolean result = sicoService.removePersonalZone(id);
			if (result) {
				DebugMsg.d("jdoe", "remove success zoneId : " + id);
			} else {
				DebugMsg.d("jdoe", "remove fail zoneId : " + id);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			DebugMsg.d("jdoe", "remove fail zoneId : " + id);
		}
	}

}
