/*
 * Drives a wallet ViewPager whose pages show either the user's own wallet items, as HashMap rows
 * set through setData, or recommended events, as SgwVGQ51Entry objects set through
 * setRecommendData. The row list wins whenever it is non-empty, and getCount, instantiateItem and
 * onClick all make that same choice. Each page is inflated fresh and tagged with its position.
 * Clicks on tagged buttons are forwarded to the sub-list listener. Clicks on the image open a
 * detail screen chosen by item type, built from local database lookups. For recommendations, a
 * click sends a VGA15 statistics request and then follows a web, app or content target.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.PreprocessImageOption;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwVGQ51Entry;
import com.priralio.usimsvcm.ui.CouponDetailActivity;
import com.priralio.usimsvcm.ui.EventDetailActivity;
import com.priralio.usimsvcm.ui.MembershipDetailActivity;
import com.priralio.usimsvcm.ui.StampDetailActivity;
import com.priralio.usimsvcm.ui.StoreCouponDetailActivity;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.Barcode;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IBarcodeListener;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.IOnSubListItemClickListener;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * <p>Description : 내 지갑 썸네일 뷰페이저 Adapter</p>
 *
 */
public class MyWalletViewPagerAdapter extends PagerAdapter implements View.OnClickListener, IBarcodeListener, IContentListListener {

	/**
	 * Used to inflate pages, read resources and dimensions, and start every detail or link Intent.
	 */
	private Activity activity;
	private DatabaseManager databaseManager;
	/**
	 * Created in the constructor, so it posts to the looper of the constructing thread; it is only
	 * handed to RequestHelper.requestSgw for the statistics request.
	 */
	private Handler handler;
	private LayoutInflater inflater;
	private IOnSubListItemClickListener subListItemClickListener;
	/**
	 * Wallet rows, each a HashMap read by keys such as OrderItemType, NfcType, Barcode and
	 * ContentNo; the caller's list is kept by reference, not copied.
	 */
	private ArrayList data;
	/**
	 * Recommended events, each cast to SgwVGQ51Entry; they are only shown when data is null or
	 * empty.
	 */
	private ArrayList recommendData;

	/**
	 * Values stored under TAG_TYPE_KEY on page buttons; onClick passes the value to the sub-list
	 * listener as the Bundle string "type".
	 */
	public final String NFC_BUTTON              = "nfcButton";
	public final String EXTRA_BUTTON            = "extraButton";
	public final String STAMP_BUTTON            = "stampButton";
	public final String DELETE_BUTTON           = "deleteButton";
	public final String BARCODE_BUTTON          = "barcodeButton";
	/**
	 * Passed as the banner-position argument when requestVGA15 formats its statistics request.
	 */
	public final String STATISTIC_EVENT_BANNER_POS   = "40"; // 추천 영역 40(이벤트)

	/**
	 * Key for the second, keyed tag on clickable views, while the plain tag holds the position;
	 * View.setTag(int, Object) requires an id resource as key, hence R.id.button.
	 */
	public final int TAG_TYPE_KEY = R.id.button;

	//컨텐츠 타입별 정의
	private final String typeMembership    = "10";             //멤버쉽
	/**
	 * These codes, together with typeMembership above, are matched against a recommendation's
	 * TargetContentType in dispatchContentTarget to pick the detail screen.
	 */
	private final String typeCoupon        = "20";             //쿠폰
	private final String typeStamp         = "30";             //스탬프
	private final String typeEvent         = "40";             //이벤트
	private final String typeStore         = "50";             //내지점쿠폰

	/**
	 * Stores the activity and listener and grabs the DatabaseManager singleton; data and
	 * recommendData stay null until the setters are called, so getCount returns 0 until then.
	 */
	public MyWalletViewPagerAdapter(Activity activity, IOnSubListItemClickListener subListItemClickListener) {
		this.handler = new Handler();
		this.activity = activity;
		this.databaseManager = DatabaseManager.getSingleton(this.activity);
		this.inflater = LayoutInflater.from(activity);
		this.subListItemClickListener = subListItemClickListener;
	}

	/**
	 * Pages are added straight to the ViewPager in instantiateItem, so the page object is the view
	 * itself and is removed as such.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	/**
	 * For a non-empty URL, looks up a locally cached file path in the database and decodes it. For
	 * an empty URL, decodes the given drawable resource instead. A decoded bitmap is scaled to the
	 * view's layout width and height, corner-rounded and set directly. Otherwise the
	 * ImageDownloader path in loadImage fetches the image with the same fallback resource.
	 */
	public void drawThumbnail(RecyclingImageView imageView, String thumbnailUrl, int imageFraceType) {
		Bitmap bitmap = null;
		if (!TextUtils.isEmpty(thumbnailUrl)) {
			// The query returns rows as HashMaps; only the first row's ThumbnailPath is used.
			ArrayList selectResult = databaseManager.requestDataBase(RequestTypeDb.readThumbnailUrlPath, thumbnailUrl);
			if (selectResult != null && selectResult.size() > 0) {
				bitmap = ImageUtil.decode((String) ((HashMap) selectResult.get(0)).get("ThumbnailPath"));
			}

		} else {
			bitmap = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), imageFraceType);
		}

		if (bitmap != null) {
			// Relies on the view's layout params having explicit pixel sizes, since they become
			// the target bitmap size.
			Bitmap bm = Bitmap.createScaledBitmap(bitmap, 
					imageView.getLayoutParams().width,
					imageView.getLayoutParams().height,
					true
				);

			bm = Utility.getRoundedCornerBitmap(bm, activity.getResources().getDimensionPixelSize(R.dimen.wallet_manager_list_item_image_round_corner));

			imageView.setImageBitmap(bm);
		} else {
			// Also reached when the URL is empty but the resource fails to decode; loadImage then
			// passes a null Uri and the downloader gets only the default resource.
			loadImage(thumbnailUrl, imageView, imageFraceType);
		}
	}

	@Override
	public int getCount() {
		// Mirrors the source choice in instantiateItem and onClick: a non-empty data list decides
		// the count, and recommendations count only when data is null or empty.
		int count = 0;
		if (data != null && !data.isEmpty()) {
			count = data.size();
		} else if (recommendData != null && !recommendData.isEmpty()) {
			count = recommendData.size();
		}

		return count;
	}

	/**
	 * 타입별 기본 이미지
	 */
	public int getDefaultImageRes(String type) {
		int imageRes = 0;

		// "C" and "G" share the coupon placeholder and "S" the stamp one; every other type,
		// including "M", falls through to the event image.
		if (type.equals("C") || type.equals("G")) 
			imageRes = R.drawable.ic_emptycoupon; //일반 쿠폰
		else if (type.equals("S"))
			imageRes = R.drawable.ic_emptystamp; //스탬프
		else
			imageRes = R.drawable.ic_emptyevent; //멤버

		return imageRes;
	}

	@SuppressLint("NewApi")
	@Override
	public Object instantiateItem(View viewPager, int position) {
		// Every call inflates a new page with no reuse; ViewHolder.get looks the child views up on
		// that page.
		View viewGroup = inflater.inflate(R.layout.adapter_my_wallet_thumbnail, null);

		TextView title = (TextView) ViewHolder.get(viewGroup, R.id.title);
		LinearLayout nfcButton = (LinearLayout) ViewHolder.get(viewGroup, R.id.nfc_button);
		RecyclingImageView image = (RecyclingImageView) ViewHolder.get(viewGroup, R.id.image);
		Button deleteButton = (Button) ViewHolder.get(viewGroup, R.id.deleteButton);
		// Each clickable view gets two tags: the keyed tag says which button it is, and the plain
		// tag holds the position that onClick reads back as an Integer.
		deleteButton.setTag(TAG_TYPE_KEY, DELETE_BUTTON); // RESID : 2131493740
		deleteButton.setTag(position);
		deleteButton.setOnClickListener(this);

		LinearLayout barcodePanel = (LinearLayout) ViewHolder.get(viewGroup, R.id.barcode_panel);
		LinearLayout stampPanel = (LinearLayout) ViewHolder.get(viewGroup, R.id.stamp_panel);
		LinearLayout storePanel = (LinearLayout) ViewHolder.get(viewGroup, R.id.store_panel);
		ImageView barcodeImageView = (ImageView) ViewHolder.get(viewGroup, R.id.barcode);

		TextView barcodeNumber = (TextView) ViewHolder.get(viewGroup, R.id.barcode_number);
		ImageView stampUsedIcon = (ImageView) ViewHolder.get(viewGroup, R.id.used_icon);
		TextView button = (TextView) ViewHolder.get(viewGroup, R.id.button);
		TextView storeDescription = (TextView) ViewHolder.get(viewGroup, R.id.store_description);

		// View.setAlpha exists only from Honeycomb on. Pages start with the image at half opacity
		// and all overlay controls fully transparent; nothing in this class raises these values
		// again.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			image.setAlpha(.5f);
			barcodePanel.setAlpha(.0f);
			stampPanel.setAlpha(.0f);
			storePanel.setAlpha(.0f);
			nfcButton.setAlpha(.0f);
			deleteButton.setAlpha(.0f);
			title.setAlpha(.0f);
		}

		image.setTag(position);
		// The image gets only a position tag and no TAG_TYPE_KEY, so its clicks take the
		// detail-screen branch of onClick rather than going to the listener.
		image.setOnClickListener(this);

		// Own wallet items; the else branch renders a recommendation from recommendData at the
		// same position.
		if ((data != null && data.size() > 0)) {

			barcodeImageView.setTag(TAG_TYPE_KEY, BARCODE_BUTTON); // RESID : 2131493740
			barcodeImageView.setTag(position);
			barcodeImageView.setOnClickListener(this);

			String type = (String) ((HashMap) data.get(position)).get("OrderItemType");
			String nfcType = (String) ((HashMap) data.get(position)).get("NfcType");
			String registerYn = (String) ((HashMap) data.get(position)).get("RegisterYn");
			String barcodeString = (String) ((HashMap) data.get(position)).get("Barcode");
			String thumbnailUrl = (String) ((HashMap) data.get(position)).get("ThumbnailUrl");

			drawThumbnail(image, thumbnailUrl, getDefaultImageRes(type));
			title.setText((CharSequence) ((HashMap) data.get(position)).get("ItemName"));

			// The NFC button is shown and wired only for NfcType "10"; for any other value it is
			// hidden, so it cannot be clicked.
			if (TextUtils.equals(nfcType, "10")) {
				nfcButton.setVisibility(View.VISIBLE);
				nfcButton.setOnClickListener(this);
				nfcButton.setTag(TAG_TYPE_KEY, NFC_BUTTON); // RESID : 2131493740
				nfcButton.setTag(position);
			} else {
				nfcButton.setVisibility(View.GONE);
			}

			// Membership and coupon types choose one of three panels. The barcode panel needs a
			// non-empty Barcode plus either RegisterYn "Y" or NfcType "10"/"30". Otherwise NfcType
			// "20"/"40" shows the stamp panel and "50" shows the store panel. When no case
			// matches, the panels keep their layout defaults.
			if (type.equals("M") || type.equals("C") || type.equals("G")) {

				if (!TextUtils.isEmpty(barcodeString) 
						&& ((registerYn != null && registerYn.equals("Y")) 
						|| (nfcType != null && (nfcType.equals("10") || nfcType.equals("30"))))) {
					barcodePanel.setVisibility(View.VISIBLE);
					stampPanel.setVisibility(View.GONE);
					storePanel.setVisibility(View.GONE);

					String contentNo = (String) ((HashMap) data.get(position)).get("ContentNo");
					// Inserts a space after every four characters; for example "123456789012"
					// becomes "1234 5678 9012 ", with a trailing space, and a final group shorter
					// than four gets none.
					contentNo = contentNo.replaceAll(".{4}", "$0 ");
					barcodeNumber.setText(contentNo);

					barcodeImageView.setTag(position);
					Barcode mBarcode = new Barcode();
					// The drawn bitmap comes back through onBarcodeListener with this
					// barcodeImageView, which then displays it.
					mBarcode.setBarcodeInformation(activity, this,	barcodeImageView, -1);
					mBarcode.drawBarcode((String) ((HashMap) data.get(position)).get("ContentNo"), (String) ((HashMap) data.get(position)).get("BarcodeType"));
				} else if ((nfcType != null) && (nfcType.equals("20") || nfcType.equals("40"))) {
					barcodePanel.setVisibility(View.GONE);
					stampPanel.setVisibility(View.VISIBLE);
					storePanel.setVisibility(View.GONE);

					button.setTag(TAG_TYPE_KEY, EXTRA_BUTTON); // RESID : 2131493740
					button.setTag(position);
					button.setOnClickListener(this);

					// "20" shows a plain stamp button. "40" shows the used icon and disables the
					// button once UseYn is "Y".
					if (nfcType.equals("20")) {
						stampUsedIcon.setVisibility(View.GONE);
						button.setText(activity.getString(R.string.wallet_button_stamp));
					} else if (nfcType.equals("40")) {
						stampUsedIcon.setVisibility(View.VISIBLE);
						String getUseYn = (String) ((HashMap) data.get(position)).get("UseYn");

						if (getUseYn.equals("Y")) {
							button.setEnabled(false);
							button.setText(activity.getString(R.string.wallet_button_stamp_complate));
						} else {
							button.setEnabled(true);
							button.setText(activity.getString(R.string.wallet_button_stamp_use));
						}
					}

				} else if (nfcType != null && nfcType.equals("50")) {
					barcodePanel.setVisibility(View.GONE);
					stampPanel.setVisibility(View.GONE);
					storePanel.setVisibility(View.VISIBLE);
					storeDescription.setText((CharSequence) ((HashMap) data.get(position)).get("ContentNo"));
				}
			} else if (type.equals("S")) {
				barcodePanel.setVisibility(View.GONE);
				stampPanel.setVisibility(View.VISIBLE);
				storePanel.setVisibility(View.GONE);

				button.setTag(TAG_TYPE_KEY, STAMP_BUTTON); // RESID : 2131493740
				button.setTag(position);
				button.setOnClickListener(this);
				button.setText(activity.getString(R.string.wallet_button_stamp_save));
			}

		} else {
			// Recommendation pages hide every wallet control, including delete, and show only the
			// title and image.
			deleteButton.setVisibility(View.GONE);
			nfcButton.setVisibility(View.GONE);
			barcodePanel.setVisibility(View.GONE);
			stampPanel.setVisibility(View.GONE);
			storePanel.setVisibility(View.GONE);

			SgwVGQ51Entry recommendItem = (SgwVGQ51Entry) recommendData.get(position);
			title.setText(recommendItem.getValue("EventName"));
			String imagePath = recommendItem.getValue("ImageUrl");
			if (TextUtils.isEmpty(imagePath)) {
				// With no ImageUrl, the bundled event image is scaled and rounded locally; if even
				// that fails to decode, the drawable is set unscaled.
				Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_emptyevent);
				if (bitmap != null) {
					Bitmap bm = Bitmap.createScaledBitmap(bitmap, 
							image.getLayoutParams().width, 
							image.getLayoutParams().height, 
							true
						);

					bm = Utility.getRoundedCornerBitmap(bm, activity.getResources().getDimensionPixelSize(R.dimen.common_list_item_image_round_corner));

					image.setImageBitmap(bm);
				} else {
					image.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_emptyevent));
				}
			} else {
				loadImage(imagePath, image, R.drawable.ic_emptyevent);
			}
		}

		// Tagging the page with its position; instantiateItem inserts at index 0, so the ViewPager
		// child order does not follow page order.
		viewGroup.setTag(position);

		((ViewPager) viewPager).addView(viewGroup, 0);
		return viewGroup;
	}

	@Override
	public boolean isViewFromObject(View container, Object object) {
		return container == object;
	}

	/**
	 * Returning POSITION_NONE makes ViewPager destroy and re-instantiate every page on
	 * notifyDataSetChanged, so new data or a removeAllEntry call shows up immediately.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	/**
	 * Size and corner radius come from the wallet list dimensions, and the downloader receives a
	 * null Uri for an empty path so that defaultImageID is used.
	 */
	public void loadImage(String imagePath, RecyclingImageView image, int defaultImageID) {
		ImageResizer imageResizer = new ImageResizer(activity.getResources().getDimensionPixelSize(R.dimen.wallet_manager_list_item_image_width),
				activity.getResources().getDimensionPixelSize(R.dimen.wallet_manager_list_item_image_height));
		PreprocessImageOption option = new PreprocessImageOption();

		option.setEnableRounding(true, activity.getResources().getDimensionPixelSize(R.dimen.wallet_manager_list_item_image_round_corner), 0, 0);

		ImageDownloader.getInstance(activity).loadImage(TextUtils.isEmpty(imagePath) ? null : Uri.parse(imagePath), image, imageResizer, defaultImageID,
				option);
	}
	
	@Override
	public void onClick(View view) {
		// Views without a position tag are ignored; any non-null plain tag is expected to be an
		// Integer position.
		Object position = view.getTag();

		if (position == null) {
			return;
		}

		int pos = (Integer) position;

		// For wallet rows, a tagged button is forwarded to the sub-list listener with its type
		// string. An untagged view such as the image opens the detail screen matching
		// OrderItemType ("M", "C", "S" or "G"). Other types do nothing.
		if (data != null && !data.isEmpty()) {
			Object object = view.getTag(TAG_TYPE_KEY);
			if (object != null && subListItemClickListener != null) {
				Bundle args = new Bundle();
				args.putString("type", String.valueOf(object));
				subListItemClickListener.onSubListItemClickListener(pos, args);
			} else {
				String couponKey = (String) ((HashMap) data.get(pos)).get("CouponKey");
				String itemName = (String) ((HashMap) data.get(pos)).get("ItemName");
				String orderItemType = (String) ((HashMap) data.get(pos)).get("OrderItemType");

				if (TextUtils.equals(orderItemType, "M")) {
					moveMembershipDetail((String) ((HashMap) data.get(pos)).get("ItemId"), itemName);
				} else if (TextUtils.equals(orderItemType, "C")) {
					moveCouponDetail((String) ((HashMap) data.get(pos)).get("CouponId"), couponKey, itemName);
				} else if (TextUtils.equals(orderItemType, "S")) {
					moveStampDetail((String) ((HashMap) data.get(pos)).get("ItemId"), itemName);
				} else if (TextUtils.equals(orderItemType, "G")) {
					moveStoreDetail((String) ((HashMap) data.get(pos)).get("CouponId"), couponKey, itemName);
				}
			}

		} else if (recommendData != null && !recommendData.isEmpty()) { // 추천 이벤트
			// An empty TargetType returns before the statistics request, so only actionable
			// banners are counted; otherwise VGA15 is sent first and then the target is opened.
			String type = ((SgwVGQ51Entry) recommendData.get(pos)).getValue("TargetType");
			if (TextUtils.isEmpty(type)) {
				return;
			}

			requestVGA15(((SgwVGQ51Entry) recommendData.get(pos)).getValue("EventId"));

			if (type.equals("20")) { // 링크 이동
				openLinkTarget(pos);
			} else if (type.equals("10")) { // 컨텐츠 이동
				dispatchContentTarget(pos);
			}
		}
	}

	@Override
	public void onBarcodeListener(android.graphics.Bitmap bitmap, ImageView barcodeImageView, int index) {
		if (barcodeImageView != null) {
			barcodeImageView.setImageBitmap(bitmap);
		}
	}

	/**
	 * 추천 리스트 - 컨텐츠 이동
	 */
	private void dispatchContentTarget(int pos) {
		// Missing TargetContentType or TargetContentId aborts the click. Only the event screen
		// receives a name; the others get empty strings and look their details up locally.
		SgwVGQ51Entry entry = (SgwVGQ51Entry) recommendData.get(pos);
		String targetType = entry.getValue("TargetContentType");
		String targetId = entry.getValue("TargetContentId");
		String targetName = entry.getValue("TargetContentName");
		if (targetType == null || targetId == null) {
			return;
		}

		if (targetType.equals(typeMembership)) {
			moveMembershipDetail(targetId, "");
		} else if (targetType.equals(typeCoupon)) {
			moveCouponDetail(targetId, "", "");
		} else if (targetType.equals(typeStamp)) {
			moveStampDetail(targetId, "");
		} else if (targetType.equals(typeEvent)) {
			moveEventDetail(targetId, targetName);
		} else if (targetType.equals(typeStore)) {
			moveStoreDetail(targetId, "", "");
		}
	}

	/**
	 * 이벤트 상세 이동
	 * @param _id
	 * @param _name
	 */
	public void moveEventDetail(String _id, String _name) {
		Intent intent = new Intent(activity, EventDetailActivity.class);
		intent.putExtra("event_id", _id);
		intent.putExtra("event_name", _name);
		activity.startActivity(intent);
	}

	/**
	 * 추천 리스트 - URL 링크 및 앱 이동
	 */
	private void openLinkTarget(int pos) {
		SgwVGQ51Entry entry = (SgwVGQ51Entry) recommendData.get(pos);
		// TargetLinkType "10" opens TargetLinkWebUrl in a viewer. "20" launches
		// TargetLinkAppPackage if installed. Otherwise TargetLinkAppType picks a market details
		// URI, Utility.appstoreLink or a plain URL.
		String targetType = entry.getValue("TargetLinkType");

		if (TextUtils.isEmpty(targetType)) {
			return;
		}
		if (targetType.equals("10")) {
			String targetUrl = ((SgwVGQ51Entry) recommendData.get(pos)).getValue("TargetLinkWebUrl");
			if (!TextUtils.isEmpty(targetUrl)) {
				Uri targetUri = Uri.parse(targetUrl);
				if (targetUri == null) {
					return;
				}

				Intent intent = new Intent(Intent.ACTION_VIEW, targetUri);
				activity.startActivity(intent);
			}
		} else if (targetType.equals("20")) {
			String targetUrl = ((SgwVGQ51Entry) recommendData.get(pos)).getValue("TargetLinkAppPackage");
			if (TextUtils.isEmpty(targetUrl)) {
				return;
			}
			if (Utility.isInstalledApplication(activity, targetUrl)) {
				Intent launchIntent = activity.getPackageManager()
						.getLaunchIntentForPackage(targetUrl);
				activity.startActivity(launchIntent);
			} else {
				String linkType = ((SgwVGQ51Entry) recommendData.get(pos)).getValue("TargetLinkAppType");
				if (!TextUtils.isEmpty(linkType)) {
					String url = ((SgwVGQ51Entry) recommendData.get(pos)).getValue("TargetLinkAppUrl");
					if (linkType.equals("10")) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// The market URI is built from TargetLinkAppUrl, not from the package name
						// checked above.
						intent.setData(Uri
								.parse(String.format("market://details?id=%s", url)));
						activity.startActivity(intent);
					} else if (linkType.equals("20")) {
						Utility.appstoreLink(activity, url, 3, Utility.marketVersionCheck(activity));
					} else if (linkType.equals("30")) {
						Uri targetUri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
						if (targetUri == null) {
							return;
						}

						Intent intent = new Intent(Intent.ACTION_VIEW, targetUri);
						activity.startActivity(intent);
					}
				}
			}
		}
	}

	/**
	 * 멤버십 상세 이동
	 * @param _membershipId
	 * @param _membershipName
	 */
	public void moveMembershipDetail(String _membershipId, String _membershipName) {
		// A local database row makes owner "10" and supplies name, registration, thumbnail, NFC
		// and view types. Without a row, owner is "30" and only the id and the caller's name are
		// sent.
		ArrayList selectResult = databaseManager.requestDataBase(RequestTypeDb.readMembership, _membershipId);

		String membershipName = "";
		String owner = "";

		Intent intent = new Intent(activity, MembershipDetailActivity.class);
		intent.putExtra("membershipId", _membershipId);
		if (selectResult != null && selectResult.size() > 0) {
			membershipName = (String) ((HashMap) selectResult.get(0)).get("ItemName");
			owner = "10";
			intent.putExtra("membershipName", membershipName);
			intent.putExtra("RegisterYn", (String) ((HashMap) selectResult.get(0)).get("RegisterYn"));

			if ("Y".equals((String) ((HashMap) selectResult.get(0)).get("RegisterYn"))) {
				intent.putExtra("directType", (String) ((HashMap) selectResult.get(0)).get("DirectMembershipType"));
			}

			intent.putExtra("thumbnailUrl", (String) ((HashMap) selectResult.get(0)).get("ThumbnailUrl"));
			intent.putExtra("nfctype", (String) ((HashMap) selectResult.get(0)).get("NfcType"));
			intent.putExtra("viewtype", (String) ((HashMap) selectResult.get(0)).get("ViewType"));
			intent.putExtra("directType", (String) ((HashMap) selectResult.get(0)).get("DirectMembershipType"));
		} else {
			intent.putExtra("membershipName", _membershipName);
			owner = "30";
		}

		intent.putExtra("owner", owner);
		activity.startActivity(intent);
	}

	/**
	 * 쿠폰 상세 이동
	 * @param _couponId
	 * @param _couponKey
	 * @param _couponName
	 */
	public void moveCouponDetail(String _couponId, String _couponKey, String _couponName) {
		// Resolves coupon key, name and NFC type from the local database and starts
		// CouponDetailActivity; owner is "10" when at least one row exists and "30" otherwise.
		String owner = "";
		String couponKey = "";
		String couponName = "";
		String nfctype = "";
		//쿠폰 아이디로 쿠폰 Key값을 구한다.
		ArrayList list = new ArrayList();
		list.add(_couponId);

		ArrayList selectResult = null;
		String Status = databaseManager.getMemberStatus();
		// Member status "10" reads from the simple-coupon table and any other status from the full
		// coupon table, both queried with the one-element id list.
		if (Status.equals("10")) {
			selectResult = databaseManager.requestDataBase(RequestTypeDb.readSimpleCoupon, list);
		} else {
			selectResult = databaseManager.requestDataBase(RequestTypeDb.readCoupon, list);
		}

		if (selectResult != null && selectResult.size() > 0) {

			if (selectResult.size() > 1) {

				boolean ifSameEndDate = false;

				// Picks the first row whose EndDate is not earlier than today. Its first eight
				// characters are compared as an integer with TimeUtility.getCurrentDate(), and
				// rows with a null or shorter EndDate count as current. For example, if row 0 has
				// expired and row 1 has not, row 1's key is used. If every row has expired, row 0
				// is used.
				for (int i = 0; i < selectResult.size(); i++) {

					String endDate = (String) ((HashMap) selectResult.get(i)).get("EndDate");

					// 종료일이 지난 쿠폰은 건너뛴다
					if (endDate != null && endDate.length() >= 8) {
						int integerEndDate = Integer.parseInt(endDate.substring(0, 8));
						int Today = Integer.parseInt(TimeUtility.getCurrentDate());
						if (integerEndDate < Today) {
							continue;
						}
					}

					couponKey = (String) ((HashMap) selectResult.get(i)).get("CouponKey");
					couponName = (String) ((HashMap) selectResult.get(i)).get("CouponName");
					nfctype = (String) ((HashMap) selectResult.get(i)).get("NfcType");
					if (TextUtils.isEmpty(couponKey)) {
						couponKey = "";
					}
					ifSameEndDate = true;
					break;
				}

				if (!ifSameEndDate) {
					couponKey = (String) ((HashMap) selectResult.get(0)).get("CouponKey");
					couponName = (String) ((HashMap) selectResult.get(0)).get("CouponName");
					nfctype = (String) ((HashMap) selectResult.get(0)).get("NfcType");
					if (TextUtils.isEmpty(couponKey)) {
						couponKey = "";
					}
				}

			} else {
				couponKey = (String) ((HashMap) selectResult.get(0)).get("CouponKey");
				couponName = (String) ((HashMap) selectResult.get(0)).get("CouponName");
				nfctype = (String) ((HashMap) selectResult.get(0)).get("NfcType");
				if (TextUtils.isEmpty(couponKey)) {
					couponKey = "";
				}
			}
			owner = "10";
		} else {
			couponKey = "";
			couponName = "";
			nfctype = "";
			owner = "30";
		}
		Intent intent = new Intent(activity, CouponDetailActivity.class);
		intent.putExtra("coupon_id", _couponId);
		// A non-empty key from the caller wins over the key found in the database, while name and
		// NFC type always come from the database lookup.
		intent.putExtra("coupon_key", !TextUtils
				.isEmpty(_couponKey) ? _couponKey : couponKey);
		intent.putExtra("coupon_name", couponName);
		intent.putExtra("nfc_type", nfctype);
		intent.putExtra("owner", owner);
		activity.startActivity(intent);
	}

	/**
	 * 스탬프 상세 이동
	 * @param _stampId
	 * @param _stampName
	 */
	public void moveStampDetail(String _stampId, String _stampName) {
		// Owner is "10" with the stored StampName when the stamp is in the local database,
		// otherwise "30" with the caller's name.
		ArrayList selectResult = databaseManager.requestDataBase(RequestTypeDb.readStamp, _stampId);

		String stampName = "";
		String owner = "";
		Intent intent = new Intent(activity, StampDetailActivity.class);
		if (selectResult != null && selectResult.size() > 0) {
			stampName = (String) ((HashMap) selectResult.get(0)).get("StampName");
			owner = "10";
			intent.putExtra("stamp_name", stampName);
		} else {
			owner = "30";
			intent.putExtra("stamp_name", _stampName);
		}

		intent.putExtra("owner", owner);

		if (intent != null) {
			intent.putExtra("stamp_id", _stampId);
			activity.startActivity(intent);
		}
	}

	public void moveStoreDetail(String _CouponId, String _CouponKey, String _CouponName) {
		// The first matching row's ContentStatus is forwarded; "80" is sent when the coupon is not
		// in the local database. coupon_key is added only when the caller supplied a non-empty
		// one.
		ArrayList selectResult = databaseManager.requestDataBase(RequestTypeDb.readGiftU, _CouponId);
		String CouponStatus = "";

		Intent intent = new Intent(activity, StoreCouponDetailActivity.class);

		if (selectResult != null && selectResult.size() > 0) {
			CouponStatus = (String) ((HashMap) selectResult.get(0)).get("ContentStatus");
			intent.putExtra("content_status", CouponStatus);
		} else { // 내부 DB에 없으면
			intent.putExtra("content_status", "80");
		}

		intent.putExtra("coupon_id", _CouponId);
		intent.putExtra("coupon_name", _CouponName);
		if (!TextUtils.isEmpty(_CouponKey)) {
			intent.putExtra("coupon_key", _CouponKey);
		}

		activity.startActivity(intent);
	}

	/**
	 * This adapter is passed as the listener for the VGA15 statistics request; all six callbacks
	 * do nothing, so its result and failures are ignored.
	 */
	@Override
	public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {
	}

	@Override
	public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
	}

	@Override
	public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
	}

	@Override
	public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
	}

	/**
	 * Clears the caller's list as well, since data is the same reference passed to setData, and
	 * then drops it; recommendData is untouched, so getCount falls back to recommendations.
	 */
	public void removeAllEntry() {

		if (data != null && !data.isEmpty()) {
			data.clear();
			data = null;
		}
	}

	/**
	 * 추천 이벤트 통계 - VGA15
	 * @param _eventID
	 */
	public void requestVGA15(String _eventID) {
		// Fills the vga15 format string with the membership server URL, banner position "40" and
		// the event id; every other argument is an empty string. The request goes through
		// RequestHelper with this adapter as listener.
		RequestHelper.requestSgw("VGA15", String
				.format(activity.getResources().getString(R.string.vga15),
						RequestHelper.getMembershipServerURL(), STATISTIC_EVENT_BANNER_POS, "",
						"",
						"",
						"",
						"",
						_eventID, "", "", "", "", "", "", ""), this, null, handler, activity);
	}

	/**
	 * Callers should call notifyDataSetChanged afterwards; getItemPosition then rebuilds every
	 * page.
	 */
	public void setData(ArrayList data) {
		this.data = data;
	}

	public void setRecommendData(ArrayList recommendData) {
		this.recommendData = recommendData;
	}
}
