/*
 * Renders unusable coupons ("C") and products ("G") from HashMap rows, showing the name, store,
 * validity period, price, status icon and thumbnail, plus a checkbox per row in edit mode. Each
 * getView first resets visibilities and the background, then fills fields according to
 * OrderItemType. Registered coupons take their thumbnail from a locally stored file found through
 * DatabaseManager. Other rows load a rounded image through ImageDownloader and, when no local path
 * is cached, ask RequestHelper for a download, tracking requested URLs in a synchronized pending
 * list. setData replaces the rows and setEditMode switches the checkbox display.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.PreprocessImageOption;
import com.priralio.usimsvcm.model.ThumbnailDownloadWorker;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.StringUtils;
import com.priralio.usimsvcm.util.TimeUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 사용할 수 없는 쿠폰 및 상품 목록 Adapter
 *
 */
public class UnUsableListAdapter extends BaseAdapter
{
	/**
	 * Singleton taken in the constructor and used for thumbnail path lookups by URL.
	 */
	private DatabaseManager databaseManager = null;
	/** Context */
	private Context context = null;
	/** Layout Inflater */
	private LayoutInflater layoutInflater = null;
	/** 목록 dataSet */
	private ArrayList dataSet = null;
	
    public final int ITEM_CLICK_TAG_TYPE = R.id.main_my_wallet_expandablelistview;
	/** 상단 목록 View Type */
    public final String VIEW_MORE = "more";
    public final String VIEW_ARROW = "arrow";
    public final String VIEW_POINT = "point";
    public final String VIEW_DELETE = "delete";
	public final String VIEW_DOWNLOAD = "download";
    /** 다운로드 요청 중인 썸네일 URL 목록 */
    private ArrayList<String> pendingThumbnailUrls = new ArrayList<String>();

    /**
     * Read through getEditMode on each bind, so a change shows only once rows are redrawn.
     */
    public boolean mEditMode = false;

    /* Constructor */
    public UnUsableListAdapter(Context context)
    {
        /* Member Variable */
        this.context = context;
        this.layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		databaseManager = DatabaseManager.getSingleton(this.context);
    }
    
    @Override
    public int getCount()
    {
        // A null dataSet counts as empty.
        return (dataSet == null)? 0 : dataSet.size();
    }
    
    public boolean getEditMode()
    {
    	return mEditMode;
    }

    @Override
    public Object getItem(int position)
    {
    	// Returns null for every position. Rows are read directly from dataSet inside getView.
    	return null;
    } 
    
    @Override
    public long getItemId(int id)
    {
        return 0;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        
		if (view == null)
		{
			view = layoutInflater.inflate(R.layout.potalcommonuis_mywallet_unusable_item_uis, parent, false);
        }
		
		/** 체크박스+모양 */
		final FrameLayout frameLayout = (FrameLayout) ViewHolder.get(view, R.id.frame_layout);
		/** 상품 및 개인화 컨텐츠 아이템 */
		final LinearLayout product_item = (LinearLayout) ViewHolder.get(view, R.id.layout_product_item);
		/** 상품 및 개인화 컨텐츠 아이템 > 선택 체크 박스 */
		final ImageView check = (ImageView) ViewHolder.get(view, R.id.select_item);
		/** 상품 및 개인화 컨텐츠 아이템 > 섬네일 */
		final RecyclingImageView thumbnail = (RecyclingImageView) ViewHolder.get(view, R.id.thumbnail_iv);
		/** 상품 및 개인화 컨텐츠 아이템 > 상태 아이콘 */
		final ImageView status_icon = (ImageView) ViewHolder.get(view, R.id.status_icon);
		/** 상품 및 개인화 컨텐츠 아이템 > 매장명 */
		final TextView stirmName = (TextView) ViewHolder.get(view, R.id.mywallet_unusable_child_title_useplace);
		/** 상품 및 개인화 컨텐츠 아이템 > 상품명 */
		final TextView productName = (TextView) ViewHolder.get(view, R.id.mywallet_unusable_child_title);
		/** 상품 및 개인화 컨텐츠 아이템 > 제공기간 */
		final TextView productPeriod = (TextView) ViewHolder.get(view, R.id.available_period);
		/** 상품 및 개인화 컨텐츠 아이템 > 가격 */
		final LinearLayout priceLayout = (LinearLayout) ViewHolder.get(view, R.id.price_layout);
		/** 상품 및 개인화 컨텐츠 아이템 > 판매가 */
		final TextView salePrice = (TextView) ViewHolder.get(view, R.id.mywallet_unusable_child_extra);
		/** 상품 및 개인화 컨텐츠 아이템 > 할인가 */
		final TextView discountPrice = (TextView) ViewHolder.get(view, R.id.discount_price);

		// 초기화
		frameLayout.setVisibility(View.VISIBLE);
		// Each bind starts from the same hidden state because a recycled view keeps the previous
		// row's visibilities. For example, a product row's price layout would otherwise stay
		// visible on a coupon row.
		check.setVisibility(View.GONE);
		stirmName.setVisibility(View.GONE);
		productPeriod.setVisibility(View.GONE);
		priceLayout.setVisibility(View.GONE);
		product_item.setVisibility(View.VISIBLE);
		status_icon.setVisibility(View.GONE);
		// Default card background. Edit mode overrides it below.
		view.setBackgroundResource(R.drawable.card_bg_01_n);
		String thumbnailUrl = null;
		String orderItemType = null;
		String registerYn = null;
		// -1 means no placeholder has been chosen. Only the "C" and "G" branches set it, so other
		// types get no thumbnail update.
		int nEmpty = -1 ;

		// Rows must be HashMap<String, String>. OrderItemType must be present because it is
		// compared with equals below.
		final HashMap<String, String> dataMap = (HashMap<String, String>) dataSet.get(position);
		thumbnailUrl =  dataMap.get("ThumbnailUrl");
		productName.setText(dataMap.get("ItemName"));
		orderItemType = dataMap.get("OrderItemType");

		if(getEditMode())
		{
			view.setBackgroundResource(R.drawable.packet_point_box_we);
			check.setVisibility(View.VISIBLE);

			// In edit mode each row needs a check_type value: "0" shows the unchecked image and
			// any other value shows the checked one.
			if(dataMap.get("check_type").equals("0"))
			{
				check.setBackgroundResource(R.drawable.bt_check_n);
			}
			else
				check.setBackgroundResource(R.drawable.bt_check_s);
		}

		if(orderItemType.equals("C"))
		{
			String startDate = dataMap.get("StartDate");
			String endDate = dataMap.get("EndDate");
			String startPeriod = startDate;
			String endPeriod = "";
			// If StartDate is empty its raw value is kept. The period line appears only when
			// EndDate is present.
			if(!TextUtils.isEmpty(startDate)) {
				startPeriod = TimeUtility.convertToString(TimeUtility.convertToDate(startDate, "yyyyMMddhhmm"), "yyyy.MM.dd");
			}
			if(!TextUtils.isEmpty(endDate)) {
				endPeriod = TimeUtility.convertToString(TimeUtility.convertToDate(endDate, "yyyyMMddhhmm"), "yyyy.MM.dd");

				productPeriod.setVisibility(View.VISIBLE);
				productPeriod.setText(startPeriod + " ~ " + endPeriod);
			}

			String strStirmName = dataMap.get("StoreName");
			if(!TextUtils.isEmpty(strStirmName))
			{
				stirmName.setVisibility(View.VISIBLE);
				stirmName.setText(strStirmName);
			}

			// 사용완료 or 사용가능 기간 종료 상태 아이콘 설정
			if(orderItemType.equals("C")
				   && dataMap.get("UseYn")!=null
				   && dataMap.get("UseYn").equals("Y"))
			{
				status_icon.setVisibility(View.VISIBLE);
				status_icon.setBackgroundResource(R.drawable.used_counpon);
			}
			else if (dataMap.get("EndDate") != null && dataMap.get("EndDate").length() >= 8)
			{
				// Compares the first eight characters of EndDate, read as an integer, with
				// TimeUtility.getCurrentDate(). The end-of-use icon appears only when the end day
				// is strictly earlier. The used icon takes precedence, and when neither applies
				// the icon stays hidden from the reset.
				if( Integer.parseInt( dataMap.get("EndDate").substring(0, 8) ) < Integer.parseInt( TimeUtility.getCurrentDate() ) ) {
					status_icon.setVisibility(View.VISIBLE);
					status_icon.setBackgroundResource(R.drawable.use_end);
				}
			}
			// registerYn is set only for coupons and stays null for "G" rows. The later check
			// evaluates it only after orderItemType equals "C".
			registerYn = dataMap.get("RegisterYn");
			// Coupons must carry RegisterYn, since equals is called on it directly.
			if(dataMap.get("RegisterYn").equals("Y"))
			{
				final String thumbnailUrl_Lock =  dataMap.get("ThumbnailUrl");
				// When a stored path row exists the URL is passed on. Otherwise "" is passed so
				// that setThumbnailImage falls straight through to the placeholder.
				ArrayList thumbRows = databaseManager.requestDataBase(RequestTypeDb.readThumbnailUrlPath, thumbnailUrl_Lock);

				if( thumbRows != null && thumbRows.size() > 0 ) {
					setThumbnailImage(thumbnail,dataMap.get("ThumbnailUrl"), R.drawable.thumb_x_2);
				}
				else {
					setThumbnailImage(thumbnail, "", R.drawable.thumb_x_2);
				}
			}
			nEmpty = R.drawable.thumb_x_2;
		}
		else if(orderItemType.equals("G"))
		{
			// 가격 영역
			String price = dataMap.get("Price");
			// The price appears only when present. The discount field is hidden because unusable
			// products show a single price.
			if(!TextUtils.isEmpty(price))
			{
				priceLayout.setVisibility(View.VISIBLE);
				String formatPrice = StringUtils.formatCurrency(price);
				salePrice.setText(formatPrice + context.getString(R.string.uiww_won));
				discountPrice.setVisibility(View.GONE);
			}

			// 매장명
			String strStirmName = dataMap.get("StoreName");
			if(!TextUtils.isEmpty(strStirmName))
			{
				stirmName.setVisibility(View.VISIBLE);
				stirmName.setText(strStirmName);
			}

			// 상태 아이콘 설정
			String contentStatus = dataMap.get("ContentStatus");
			// ContentStatus "40", "50" and "70" each select a status icon. Any other value, or
			// none, leaves the icon hidden.
			if(contentStatus != null && contentStatus.equals("40"))
			{
				status_icon.setVisibility(View.VISIBLE);
				status_icon.setBackgroundResource(R.drawable.used_counpon);
			}else if(contentStatus != null && contentStatus.equals("50"))
			{
				status_icon.setVisibility(View.VISIBLE);
				status_icon.setBackgroundResource(R.drawable.btn_buy_useready);
			}
			else if(contentStatus != null && contentStatus.equals("70"))
			{
				status_icon.setVisibility(View.VISIBLE);
				status_icon.setBackgroundResource(R.drawable.use_end);
			}

			// 사용가능기한
			String startDate = dataMap.get("StartDate");
			String endDate = dataMap.get("EndDate");
			String strStartDate=startDate, strEndDate="";
			if(null != startDate && !startDate.isEmpty()) {
				strStartDate = TimeUtility.convertToString(TimeUtility.convertToDate(startDate, "yyyyMMddhhmm"), "yyyy.MM.dd");
			}
			if(null != endDate && !endDate.isEmpty()) {
				strEndDate = TimeUtility.convertToString(TimeUtility.convertToDate(endDate, "yyyyMMddhhmm"), "yyyy.MM.dd");
				productPeriod.setVisibility(View.VISIBLE);
				productPeriod.setText(strStartDate + " ~ " + strEndDate);
			}
			nEmpty = R.drawable.thumb_x_2;
		}
		// Registered coupons already got their thumbnail above. Other rows load a rounded image
		// when they have a URL, or show the placeholder directly when they do not.
		if(orderItemType.equals("C")&&registerYn.equals("Y"))
		{
			// 등록된 쿠폰은 위에서 썸네일을 설정함
		}
		else if(thumbnailUrl != null && !thumbnailUrl.isEmpty() && nEmpty != -1) {
			loadRoundedThumbnail(thumbnailUrl, orderItemType, thumbnail, nEmpty);
			// Runs after the load request so that a missing local copy is also queued for
			// download.
			requestThumbnailIfMissing(thumbnailUrl);
		} else if(nEmpty != -1) {
			// With no URL the placeholder is set directly, so a recycled view does not keep the
			// previous row's image.
			thumbnail.setImageDrawable(context.getResources().getDrawable(nEmpty));
		}
		
		return view;
    }

    public void setData(ArrayList dataSet) 
    {
        this.dataSet = dataSet;
    }

    public void setEditMode(boolean mEditMode)
    {
        // Takes effect only on the next getView for each row.
        this.mEditMode = mEditMode;
    }

    // 썸네일 URL로 DB에 저장된 로컬 경로를 찾아 이미지를 설정함
	private void setThumbnailImage(ImageView targetView, String thumbnailUrl, int emptyResourceId) {
		// Finds the image in three steps. A database row for the URL gives a stored ThumbnailPath
		// to decode; without such a row, the string itself is decoded as a local file path; if
		// either decode yields nothing, the empty resource is used. The result is scaled to the
		// target's layout params, which must therefore hold positive pixel sizes, because
		// createScaledBitmap rejects zero or negative values such as MATCH_PARENT.
		Bitmap bitmap = null;

		if (!TextUtils.isEmpty(thumbnailUrl)) { // 다운로드시 파일명
			ArrayList thumbRow = databaseManager.requestDataBase(RequestTypeDb.readThumbnailUrlPath, thumbnailUrl);

			if (thumbRow != null && thumbRow.size() > 0) {
				// Only the first matching row is used.
				HashMap<String, String> thumb = (HashMap<String, String>) thumbRow.get(0);
				bitmap = ImageUtil.decode(thumb.get("ThumbnailPath"));
			}
			else { // 로컬 파일명
				bitmap = ImageUtil.decode(thumbnailUrl);
			}
		}
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), emptyResourceId);
		}

		if (bitmap != null) {
			Bitmap resized = Bitmap.createScaledBitmap(bitmap, targetView.getLayoutParams().width, targetView.getLayoutParams().height, true);
			((RecyclingImageView)targetView).setImageBitmap(resized);
		}
	}

	/**
	 * One listener per adapter, holding this adapter, is passed to every thumbnail request.
	 */
	private IThumbnailListener thumbnailListener = new UnUsableListThumbnailListener(this);

	/**
	 * Every call first drops each pending URL whose local path is now cached. A URL is added to the
	 * list only when requestThumbnail returns true.
	 */
	private void requestThumbnailIfMissing(String originLogoUrl) {
		final ThumbnailDownloadWorker worker = ThumbnailDownloadWorker.getSingleton();
		synchronized (pendingThumbnailUrls) {
			// Prunes the pending list before each new request. URLs that are empty or now have a
			// cached local path are removed, so the list keeps only URLs whose downloads have not
			// yet produced a file.
			if (!pendingThumbnailUrls.isEmpty()) {
				for (Iterator<String> it = pendingThumbnailUrls.iterator(); it.hasNext();) {
					String url = it.next();
					if (TextUtils.isEmpty(url) || !TextUtils.isEmpty(getThumbnailPath(url))) {
						it.remove();
					}
				}
			}
		}
		final String filePath = getThumbnailPath(originLogoUrl);
		// A download is requested only for a non-empty URL that has no cached local path.
		if (!TextUtils.isEmpty(originLogoUrl) && (filePath == null || filePath.isEmpty())) {
			if (RequestHelper.requestThumbnail(originLogoUrl,
					0, true, false, 0, 0,
					thumbnailListener, null, null)) {
				synchronized (pendingThumbnailUrls) {
					// contains keeps each URL at most once in the list.
					if (!pendingThumbnailUrls.contains(originLogoUrl)) {
						pendingThumbnailUrls.add(originLogoUrl);
					}
				}
			}
		}
	}

	private void loadRoundedThumbnail(String originLogoUrl, String OrderItemType, RecyclingImageView thumbnailView, int defaultImageId) {
		// A new resizer is built on every call, sized from the coupon image width and item height
		// dimensions.
		final ImageResizer imageResizer = new ImageResizer(context.getResources().getDimensionPixelSize(R.dimen.image_item_coupon_w),
				context.getResources().getDimensionPixelSize(R.dimen.image_item_h));

		PreprocessImageOption option = new PreprocessImageOption();
		// Rounds corners with the rounding_radius dimension and draws a border of rounding_border
		// width in a translucent color.
		option.setEnableRounding(true, context.getResources().getDimensionPixelSize(R.dimen.rounding_radius),
				context.getResources().getDimensionPixelSize(R.dimen.rounding_border),
				Color.parseColor("#33000000"));

		// An empty URL becomes a null Uri rather than an empty parse.
		Uri url = (TextUtils.isEmpty(originLogoUrl))? null: Uri.parse(originLogoUrl);
		ImageDownloader.getInstance(context).loadImage(url, thumbnailView, imageResizer, defaultImageId, option);
	}

	private String getThumbnailPath(String thumbnailUrl) {
		// Returns the locally cached path for the URL. An empty or null result means the thumbnail
		// has not been stored locally.
		return ThumbnailPathCache.ineffaceableImageGetPath(thumbnailUrl, UsimsvcmApplication.getContext());
	}
}
