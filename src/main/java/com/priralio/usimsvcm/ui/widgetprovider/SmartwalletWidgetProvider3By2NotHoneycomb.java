/*
 * Builds the RemoteViews for a 3x2 membership widget that shows up to four cards in fixed slots
 * instead of a collection grid. setWidgetViews paints the background and reads the widget order
 * list. It then shows either the recommendation section or passes each of the first four rows to
 * setMembershipItem. That method binds a detail intent, a title and a thumbnail to one of the
 * slots img1 to img4. loadThumbnail uses a thumbnail path already stored in the database when
 * there is one. Otherwise it shows a default image and asks RequestHelper to fetch the thumbnail
 * with thumbnailListener as the callback, recording each accepted URL in pendingThumbnailUrls.
 */
package com.priralio.usimsvcm.ui.widgetprovider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.WidgetMembershipDetailActivity;
import com.priralio.usimsvcm.ui.WidgetMembershipEditActivity;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * [맴버십] 위젯 (2x3)
 */
public class SmartwalletWidgetProvider3By2NotHoneycomb extends MembershipWidgetProvider {
	private final String logTag = SmartwalletWidgetProvider3By2NotHoneycomb.class.getSimpleName();

	// 요청한 thumbnail URL 목록
	ArrayList pendingThumbnailUrls = new ArrayList();

	/**
	 * Callback passed to RequestHelper.requestThumbnail for every thumbnail fetch. It is built
	 * with a reference to this provider.
	 */
	private IThumbnailListener thumbnailListener = new Widget3By2ThumbnailListener(this);

	/**
	 * 데이터가 없을 경우 맴버십 권유 화면 click listener
	 * 
	 * 
	 */
	private void setRecommendClickIntents(Context mContext, RemoteViews remoteView) {

		// Recommendation taps go out as an implicit intent on the app's action string, with caller
		// and action extras. FLAG_ACTIVITY_NEW_TASK is needed because the launch comes from
		// outside an activity.
		Intent intent = new Intent("com.priralio.usimsvcm");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("caller", "WIDGET");
		intent.putExtra("action", "MembershipRecommend");
		// With request code 4 and FLAG_UPDATE_CURRENT, each rebuild reuses one PendingIntent and
		// refreshes its extras.
		PendingIntent activityRecommendPI = PendingIntent
				.getActivity(mContext, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// The left recommendation view and the surrounding layout launch the same intent.
		remoteView.setOnClickPendingIntent(R.id.middle_layout_membership_recommend_left, activityRecommendPI);
		remoteView.setOnClickPendingIntent(R.id.layout_membership_recommend, activityRecommendPI);
	}

	/**
	 * 데이터가 있는 경우, 없는 경우 UI setting
	 * 
	 * @param mContext
	 * @param remoteView
	 * @param isDataReady
	 * @param status
	 */
	private void setSectionVisibility(Context mContext, RemoteViews remoteView, boolean isDataReady, boolean status) {

		// 추천 화면
		remoteView.setViewVisibility(R.id.ginger_no_have_membership_layout, isDataReady ? ViewGroup.VISIBLE
				: ViewGroup.GONE);

		// 맴버십 화면
		remoteView.setViewVisibility(R.id.ginger_have_membership_layout, status ? ViewGroup.VISIBLE : ViewGroup.GONE);

	}

	/**
	 * Binds one card slot from a row of the widget order list. index must be 0 to 3, which the
	 * loop in setWidgetViews guarantees, because it selects both the slot and the request code.
	 */
	private void setMembershipItem(Context mContext, HashMap map, RemoteViews remoteView, int index,
			AppWidgetManager appWidgetManager, int appWidgetId) {
		int thumbnailId = 0;
		int titleId = 0;
		// Each row value is cast to String, so it must be a String or null. The detail intent
		// carries the whole row plus Action membership_detail.
		Intent intent = new Intent(mContext, WidgetMembershipDetailActivity.class);
		intent.putExtra("CardId", (String) map.get("ItemId"));
		intent.putExtra("CardName", (String) map.get("ItemName"));
		intent.putExtra("RegisterYn", (String) map.get("RegisterYn"));
		intent.putExtra("DirectMembershipType", (String) map.get("DirectMembershipType"));
		intent.putExtra("NfcType", (String) map.get("NfcType"));
		intent.putExtra("ImageUrl", (String) map.get("ImageUrl"));
		intent.putExtra("ThumbnailUrl", (String) map.get("ThumbnailUrl"));
		intent.putExtra("Barcode", (String) map.get("Barcode"));
		intent.putExtra("BarcodeType", (String) map.get("BarcodeType"));
		intent.putExtra("Memo", (String) map.get("Memo"));
		intent.putExtra("ViewType", (String) map.get("ViewType"));
		intent.putExtra("DirectMembershipType", (String) map.get("DirectMembershipType"));
		intent.putExtra("ContentNo", (String) map.get("ContentNo"));

		intent.putExtra("Action", "membership_detail");

		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// The slot index is used as the request code, which gives each of the four slots its own
		// PendingIntent. With one shared code, FLAG_UPDATE_CURRENT would overwrite the extras and
		// every slot would open the last card bound.
		PendingIntent activityRecommendPI = PendingIntent
				.getActivity(mContext, index, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// Each slot shows its own card and hides the later ones. Called in ascending order, N rows
		// leave slots 1 to N visible. With two rows, index 0 shows card1 and hides cards 2 to 4,
		// then index 1 shows card2 and hides 3 and 4.
		if (index == 0) {
			remoteView.setViewVisibility(R.id.im_card1, View.VISIBLE);
			remoteView.setViewVisibility(R.id.im_card2, View.INVISIBLE);
			remoteView.setViewVisibility(R.id.im_card3, View.INVISIBLE);
			remoteView.setViewVisibility(R.id.im_card4, View.INVISIBLE);
			thumbnailId = R.id.img1;
			titleId = R.id.title1;
		} else if (index == 1) {
			remoteView.setViewVisibility(R.id.im_card2, View.VISIBLE);
			remoteView.setViewVisibility(R.id.im_card3, View.INVISIBLE);
			remoteView.setViewVisibility(R.id.im_card4, View.INVISIBLE);
			thumbnailId = R.id.img2;
			titleId = R.id.title2;
		} else if (index == 2) {
			remoteView.setViewVisibility(R.id.im_card3, View.VISIBLE);
			remoteView.setViewVisibility(R.id.im_card4, View.INVISIBLE);
			thumbnailId = R.id.img3;
			titleId = R.id.title3;
		} else if (index == 3) {
			remoteView.setViewVisibility(R.id.im_card4, View.VISIBLE);
			thumbnailId = R.id.img4;
			titleId = R.id.title4;
		}

		// The image and the title open the same detail intent.
		remoteView.setOnClickPendingIntent(thumbnailId, activityRecommendPI);
		remoteView.setOnClickPendingIntent(titleId, activityRecommendPI);
		remoteView.setTextViewText(titleId, (CharSequence) map.get("ItemName"));

		// A missing ThumbnailUrl becomes an empty string, because loadThumbnail calls equals on
		// the URL and needs it non-null.
		String thumbnailUrl = map.get("ThumbnailUrl") != null ? (String) map.get("ThumbnailUrl") : "";

		// Position 0 is passed for every slot; the image view id is what tells the slots apart.
		loadThumbnail(remoteView, thumbnailId, 0, thumbnailUrl, appWidgetManager, appWidgetId);
	}

	/**
	 * Default 배경화면 배경이미지 세팅
	 * 
	 * @param remoteView
	 */
	private void setBackgroundImage(RemoteViews remoteView) {
		// The stored opacity setting becomes the drawable's alpha through
		// Utility.calculateOpacity. mCommDb must already be set, because setWidgetViews calls this
		// before its null check.
		int BGOpacity = mCommDb.getWidgetBGOpacity();

		int width = mContext.getResources().getDimensionPixelOffset(R.dimen.SMART_WALLET_UI_WIDGET_WIDTH_3BY2);
		int height = mContext.getResources().getDimensionPixelOffset(R.dimen.SMART_WALLET_UI_WIDGET_HEIGHT_3BY2);

		Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg);

		byte[] chunk = bitmap.getNinePatchChunk();

		NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(bitmap, chunk, new Rect(), null);
		ninePatchDrawable.setBounds(0, 0, width, height);
		ninePatchDrawable.setAlpha(Utility.calculateOpacity(BGOpacity));

		// The nine-patch is drawn at the 3x2 dimensions into an ARGB_8888 bitmap so the
		// transparency survives in the RemoteViews. For example, 400 by 200 pixels costs 320,000
		// bytes.
		Bitmap b = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas c = new Canvas(b);

		ninePatchDrawable.draw(c);

		remoteView.setImageViewBitmap(R.id.image_background, b);
	}

	/**
	 * ImageView에 thumbnail Set
	 * 
	 * @param remoteView
	 * @param imageViewId
	 *            - ImageView Id
	 * @param position
	 *            - position of item Data
	 * @param imageUrl
	 *            imageUrl
	 */
	private void loadThumbnail(final RemoteViews remoteView, int imageViewId, final int position,
			String imageUrl, AppWidgetManager appWidgetManager, int appWidgetId) {

		final LayoutInflater layoutInflater = LayoutInflater.from(mContext);
		final View convertView = layoutInflater.inflate(R.layout.widget_2021444_3x2, null);
		ImageView imageDefault = (ImageView) convertView.findViewById(R.id.img1);
		Bitmap returnedThumbnail = null;

		DebugMsg.v("", "S THUMB : " + imageUrl);

		// An empty URL skips the database lookup and takes the default-image branch below.
		if (imageUrl.equals("") || TextUtils.isEmpty(imageUrl)) {
			returnedThumbnail = null;
		} else {
			if (mCommDb == null) {
				mCommDb = DatabaseManager.getSingleton(mContext);
			}

			// Looks up the stored thumbnail path for this URL. Only the first matching row's
			// ThumbnailPath is decoded, and if decoding yields null the default-image branch is
			// taken.
			ArrayList imageData = mCommDb.requestDataBase(RequestTypeDb.readThumbnailUrlPath, imageUrl);

			if (imageData.size() > 0) {
				HashMap hItem = (HashMap) imageData.get(0);
				returnedThumbnail = ImageUtil.decode((String) hItem.get("ThumbnailPath"));
			}
		}

		// The default card image is set at once, so the slot is not blank while a fetch is
		// pending.
		if (returnedThumbnail == null) {
			// Default image
			remoteView.setImageViewResource(imageViewId, R.drawable.defalt_card);

			DebugMsg.v("", "WIDGET THUMBNAIL : " + imageUrl);

			synchronized (pendingThumbnailUrls) {
				if (!pendingThumbnailUrls.isEmpty()) {
					Iterator itr = pendingThumbnailUrls.iterator();
					while (itr.hasNext()) {
						String url = (String) itr.next();

						if (TextUtils.isEmpty(url)) {
							continue;
						}
					}
				}
			}

			// The RemoteViews, view id, position, manager and widget id are passed along with
			// thumbnailListener. The URL is recorded only when requestThumbnail returns true.
			if (RequestHelper.requestThumbnail(
					imageUrl, 0, true, false,
					0, 0, thumbnailListener, null, remoteView,
					imageViewId, position,appWidgetManager,appWidgetId)) {

				// Within this class, pendingThumbnailUrls is only read or changed while holding
				// its own lock.
				synchronized (pendingThumbnailUrls) {
					DebugMsg.v("", "WIDGET PROVIDER REQUEST THUMBNAIL");
					pendingThumbnailUrls.add(imageUrl);
				}
			}

		} else {
			DebugMsg.v("", "WIDGET IS COME? 2");

			// Scales to two thirds of a widget cell in each dimension. The multiplication comes
			// before the integer division, so a 100 pixel cell gives 100*2/3 = 66 pixels.
			returnedThumbnail = ImageUtil.getScaledBitmap(returnedThumbnail,
					mContext.getResources().getDimensionPixelSize(R.dimen.SMART_WALLET_WIDGET_CELL_WIDTH) * 2 / 3,
					mContext.getResources().getDimensionPixelSize(R.dimen.SMART_WALLET_WIDGET_CELL_HEIGHT) * 2 / 3);

			// Corners are rounded after scaling, so the radius dimension applies at the displayed
			// size.
			returnedThumbnail = Utility.getRoundedCornerBitmap(returnedThumbnail,
					mContext.getResources().getDimensionPixelOffset(R.dimen.SMART_WALLET_WIDGET_CORNER_RADIUS));

			remoteView.setImageViewBitmap(imageViewId, returnedThumbnail);
		}
	}

	/**
	 * [카드추가] 버튼
	 * 
	 * @param mContext
	 * @param remoteView
	 */
	private void setAddButtonIntent(Context mContext, RemoteViews remoteView) {
		// Opens the app by its action string with only the caller extra, under request code 2,
		// from the add layout.
		Intent intent = new Intent("com.priralio.usimsvcm");
		intent.putExtra("caller", "WIDGET");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		PendingIntent addPI = PendingIntent.getActivity(mContext, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		remoteView.setOnClickPendingIntent(R.id.layout_add_wallet_card, addPI);
	}

	/**
	 * [설정] 버튼
	 * 
	 * @param mContext
	 * @param remoteView
	 */
	private void setSettingsButtonIntent(Context mContext, RemoteViews remoteView) {
		// Settings opens WidgetMembershipEditActivity explicitly with extra_setting_type 10, under
		// request code 3.
		Intent settings = new Intent(mContext, WidgetMembershipEditActivity.class);
		settings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		settings.putExtra("extra_setting_type", 10);

		PendingIntent settingsPI = PendingIntent.getActivity(mContext, 3, settings, PendingIntent.FLAG_UPDATE_CURRENT);

		remoteView.setOnClickPendingIntent(R.id.layout_widget_rcm_settings, settingsPI);
	}

	@Override
	protected int[] getAppWidgetIds(Context context) {
		// Returns the ids of every placed widget whose provider is the runtime class of this
		// object.
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		ComponentName thisWidget = new ComponentName(context, this.getClass());
		return manager.getAppWidgetIds(thisWidget);
	}

	/**
	 * These lifecycle overrides add nothing and leave all handling to MembershipWidgetProvider.
	 */
	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

	@Override
	protected RemoteViews setWidgetViews(AppWidgetManager appWidgetManager, Context context,
			int appWidgetId, boolean first) {
		DebugMsg.d(logTag, "setWidgetViews(" + appWidgetId + ")");

		// A new RemoteViews is built on each call, so every slot, visibility and click binding is
		// set again here.
		RemoteViews rvObjMiddle = new RemoteViews(context.getPackageName(), R.layout.widget_2021444_3x2);
		setBackgroundImage(rvObjMiddle);

		// The DatabaseManager singleton is fetched lazily and cached in the inherited mCommDb.
		if (mCommDb == null) {
			mCommDb = DatabaseManager.getSingleton(context);
		}

		// A null or empty list selects the recommendation section; any other list fills the card
		// slots.
		data = mCommDb.requestDataBase(RequestTypeDb.readWidgetOrderAllList, null);
		if (data == null || data.isEmpty()) {
			setSectionVisibility(context, rvObjMiddle, true, false);
			setRecommendClickIntents(context, rvObjMiddle);
		} else {
			setSectionVisibility(context, rvObjMiddle, false, true);
			// 최대 4개 항목 표시
			for (int i = 0; i < 4; i++) {
				// Caps the slots at the rows available, so at most four are bound and the list end
				// is never passed. Slots beyond the row count were already hidden by the earlier
				// setMembershipItem calls.
				if (data.size() > i) {
					HashMap hItem = (HashMap) data.get(i);
					setMembershipItem(context, hItem, rvObjMiddle, i, appWidgetManager, appWidgetId);
				}
			}
		}

		// The add and settings buttons are bound in both branches.
		setAddButtonIntent(context, rvObjMiddle);
		setSettingsButtonIntent(context, rvObjMiddle);

		return rvObjMiddle;
	}
}
