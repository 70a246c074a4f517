/*
 * Binds coupon entries to list rows. When the empty flag is set, getView returns a placeholder
 * row. Otherwise it fills a row backed by a CouponHolder from the entry's string values, such as
 * DisplayType, CouponType, NewType, Rate, the dates, Distance and Owner. Each row keeps its holder
 * in the view tag. The download button carries its row position in its own tag, so the shared
 * onClick can tell the registered sub-button listener which row was pressed. The adapter reads the
 * search code from the MainViewPagerAdapter given at construction, and asks that adapter to
 * refresh its header thumbnails. Thumbnails are found in a path cache by URL, decoded from that
 * file or from a bundled default, then scaled to the image view's layout size.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.entry.SgwVCQ23Entry;
import com.priralio.usimsvcm.ui.adapter.holder.CouponHolder;
import com.priralio.usimsvcm.ui.custom.CustomImageView;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.TimeUtility;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Acts as the click listener for every row's download button; the row index travels in the
 * button's tag.
 */
public class MainCouponAdapter extends BaseAdapter implements View.OnClickListener {
    //==============================================================================
    // Constant
    //==============================================================================
    /*
     * @FieldDetial 쿠폰 종류 (10 = 메뉴판쿠폰 / 20 = 기프트 쿠폰)
     */
    private final String COUPONTYPE_MENUPAN = "10";
    private final String COUPONTYPE_GIFTSHOP = "20";
    
    //==============================================================================
    // Field
    //==============================================================================
    private LayoutInflater mInflater = null;
    /**
     * Null until setDataSet is called. getCount treats null as zero rows, but getItem, addEntry,
     * addItem, getUrl and getCouponID dereference it, so they need a list to have been set first.
     */
    private ArrayList<SgwVCQ23Entry> entry = null;
    /**
     * When true, getView ignores the entries and returns the empty placeholder for each position
     * getCount reports, so at least one entry must be present for the placeholder to appear.
     */
    private boolean mEmptyState = false;
    
    /*
     * @FieldDetial 메인 뷰페이져 어댑터
     */
    private MainViewPagerAdapter mMainViewPagerAdapter;
	/**
	 * Receives download-button presses from onClick, so it must be registered before any button
	 * can be pressed.
	 */
	private IOnSubBtnInItemClickListener mSubBtnClickListener;
	
    //==============================================================================
    // Override Method
    //==============================================================================
    public MainCouponAdapter(MainViewPagerAdapter mainViewPagerAdapter, LayoutInflater inflater) {
        mInflater = inflater;
        mMainViewPagerAdapter = mainViewPagerAdapter;
    }

    @Override
    public int getCount() {
        return entry == null ? 0 : entry.size();
    }

    @Override
    public SgwVCQ23Entry getItem(int position) {
        return entry.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; rows are identified by their position instead.
        return 0;
    }
    
	public void setDataSet(ArrayList<SgwVCQ23Entry> paramEntry) {
		// Keeps the caller's list itself, so later changes made through this adapter or by the
		// caller are shared; none of the data methods calls notifyDataSetChanged, so the caller
		// refreshes the list view.
		this.entry = paramEntry;
	}

	public void addEntry(ArrayList<SgwVCQ23Entry> addData) {
		this.entry.addAll(addData);
	}

    public void addItem(SgwVCQ23Entry data) {
        this.entry.add(data);
    }
    
    public void removeAllEntry() {
        if(entry!=null){
            // Removing every element of the list from itself empties it in place and keeps the
            // same list object, so a list handed in through setDataSet is cleared too.
            entry.removeAll(entry);
        }
    }

    /**
     * 아이템 리스트내 아이템의 서브버튼에 버튼이벤트 리스너를 등록
     * @param SubBtnClickListener
     */
	public void setOnSubBtnClickListener(IOnSubBtnInItemClickListener SubBtnClickListener) {
		this.mSubBtnClickListener = SubBtnClickListener;
	}

	/**
	 * 아이템 리스트내 아이템의 디스플레이 상태를 지정
	 * @param state <code>true</code> : 리스트에 데이터가 없으며 디스플레이 중인 상태 <br>
	 * 				 <code>false</code> : 리스트에 데이터가 있으며 디스플레이 중인 상태
	 */
    public void setEmptyItemState(boolean state){
    	mEmptyState = state;
    }
    
    /**
     * 아이템 리스트내 아이템의 디스플레이 상태를 반환한다.
     * @return <code>true</code> : 리스트에 데이터가 없으며 디스플레이 중인 상태 <br>
     * 			<code>false</code> : 리스트에 데이터가 있으며 디스플레이 중인 상태
     */
    public boolean getEmptyItemState(){
    	return mEmptyState;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

    	// 썸네일 리스트에게 헤더 이미지 지정
        if(position == 0){
            // Each time row 0 is bound, including when scrolling back to the top, the pager
            // adapter is asked to refresh its header thumbnails.
            mMainViewPagerAdapter.setHeaderThumbnails();
        }

        
        // The placeholder is inflated fresh on each call and is never given a holder tag.
        if (getEmptyItemState()) {
        	
        	/**
        	 * @CaseDetail 아이템 리스트에 데이터가 없는 경우 빈화면 디스플레이 
        	 */
            convertView = mInflater.inflate(R.layout.coupon_list_empty_item, null);
            
        } else {

        	/**
        	 * @CaseDetail 아이템 데이터가 있는 경우개별 아이템 정보를 디스플레이 
        	 */
            if(convertView == null) {
                // setConvertView ignores its argument and always inflates a new item layout.
                convertView = setConvertView(convertView);
            }

            // A recycled view may be the untagged placeholder left from the empty state; it has no
            // CouponHolder, so a full item layout is inflated instead of reusing it.
            if(convertView.getTag() == null) {
                convertView = setConvertView(convertView);
            }


            CouponHolder holder = (CouponHolder) convertView.getTag();

            SgwVCQ23Entry entry = getItem(position);
            
            /*
             * @Fielddetail 태그 종류(20=뜨는태그 30=인기태그)
             */
            String tagType = entry.getValue("DisplayType");
            // The position is stored on every bind so that onClick reads this row's current index
            // even after the view has been recycled from another row.
            holder.downloadBtnLayout.setTag(position);
            if(tagType != null){
                // Value 20 selects the hot tag and 30 the popular tag; any other non-null value
                // hides the tag image.
                if(tagType.equals("20") || tagType.equals("30")){
                	if(tagType.equals("20")){
                		holder.typeImageView.setBackgroundResource(R.drawable.tag_hot);
                	}else{
                		holder.typeImageView.setBackgroundResource(R.drawable.tag_popular);
                	}
                	holder.typeImageView.setVisibility(View.VISIBLE);
                }else{
                    holder.typeImageView.setVisibility(View.GONE);
                }
            }
            
            /*
             * @Fielddetail 쿠폰의 종류(10=메뉴판쿠폰 20=기프트쿠폰)
             */
            String couponType = entry.getValue("CouponType");
            if(couponType == null){
            	// Turning null into an empty string lets the equals checks here and in the button
            	// section below run on any entry; an empty type matches neither constant, so the
            	// icon is hidden and the ownership branch decides the button.
            	couponType = "";
            }
            if(couponType.equals(COUPONTYPE_MENUPAN)){
            	holder.shopIconImageView.setBackgroundResource(R.drawable.coupon_icon_menu);
            	holder.shopIconImageView.setVisibility(View.VISIBLE);
            }else if(couponType.equals(COUPONTYPE_GIFTSHOP)){
            	holder.shopIconImageView.setBackgroundResource(R.drawable.coupon_icon_shop);
            	holder.shopIconImageView.setVisibility(View.VISIBLE);
            }else{
            	holder.shopIconImageView.setVisibility(View.GONE);
            }

            
            // Calling equals on the constant makes a missing NewType hide the badge instead of
            // throwing.
            if ( "10".equals(entry.getValue("NewType")) ){
                holder.newImageView.setVisibility(View.VISIBLE);
            } else {
                holder.newImageView.setVisibility(View.GONE);
            }

            // 평점이 없거나 0인경우 평점표시 안함
            if (entry.getValue("Rate") == null || entry.getValue("Rate").isEmpty() || entry.getValue("Rate").equals("0")) {
            	holder.rateLayout.setVisibility(View.GONE);
            } else {
                holder.rateTextView.setText(entry.getValue("Rate"));
                holder.rateLayout.setVisibility(View.VISIBLE);
            }


            String startDate = entry.getValue("StartDate");
            String endDate = entry.getValue("EndDate");
            // Only the first eight characters (year, month, day) of EndDate are compared with the
            // current date as integers, so the time of day is ignored and an end day equal to
            // today still shows the range; a missing or shorter EndDate clears the text.
            if(endDate != null && endDate.length() >= 8){
                if(Integer.parseInt(endDate.substring(0, 8)) < Integer.parseInt(TimeUtility.getCurrentDate())){
                    holder.dateTextView.setText(UsimsvcmApplication.getContext().getString(R.string.time_over));
                }else{
                    // Both dates are parsed with the pattern yyyyMMddhhmm and printed as yy.MM.dd,
                    // joined by a tilde.
                    holder.dateTextView.setText(TimeUtility.convertToString(TimeUtility.convertToDate(startDate, "yyyyMMddhhmm"), "yy.MM.dd") + "~" + TimeUtility.convertToString(TimeUtility.convertToDate(endDate, "yyyyMMddhhmm"), "yy.MM.dd"));
                }
            }else{
                holder.dateTextView.setText("");
            }

            
            /*
             * @SecDetail 거리값을 표시한다.(단 거리값이 미리 계산되어 넘오는지 판단한다.)
             */
            String distance = entry.getValue("Distance");
            // Hidden first so that a recycled row never keeps an earlier distance; it becomes
            // visible only when a distance is present and the search code allows it.
            holder.distanceTextView.setVisibility(View.GONE);

            if((!TextUtils.isEmpty(distance)) ){
                String searchCode[][] = getSearchCode();
                if ( !searchCode[0][1].equals("03")) { // 검색 코드가 03 이면 거리값 비노출
                    holder.distanceTextView.setVisibility(View.VISIBLE);
                    // Distance is read as whole metres; below 1000 it is shown unchanged with the
                    // metre suffix, so 850 gives 850 followed by the metre string.
                    if(Integer.parseInt(distance) < 1000){
                        holder.distanceTextView.setText(distance+ UsimsvcmApplication.getContext().getString(R.string.distance_m));
                    }else{
                        // From 1000 up the value is divided by 1000 and printed with at most one
                        // decimal. For example, 1530 becomes 1.53 and prints as 1.5, while 2000
                        // prints as 2 because #.# drops a trailing zero.
                        String tempDistance = new DecimalFormat("#.#").format((float)Integer.parseInt(distance)/(float)1000);
                        holder.distanceTextView.setText(tempDistance+UsimsvcmApplication.getContext().getString(R.string.distance_km));
                    }
                }
            } 

            holder.titleTextView.setText("["+entry.getValue("StoreName")+"]");
            holder.subTitleTextView.setText(entry.getValue("CouponName"));


            // Gift coupons always show an enabled buy button whatever their Owner value; ownership
            // only matters for the other coupon types.
            if(couponType.equals(COUPONTYPE_GIFTSHOP)){
                holder.downloadImageView.setBackgroundResource(R.drawable.coupon_download_giftshow_selector);
                holder.downloadTextView.setText(R.string.buy_now);
                holder.downloadBtnLayout.setEnabled(true);
            }else{
                /*
                  @FieldDetail 쿠폰의 소유여부(10 = 본인소유)
                 */
                String ownerType = entry.getValue("Owner");
                // Owner 10 marks a coupon that is already held, so the button shows the completed
                // state and is disabled to block another download.
                if ("10".equals(ownerType)) {
                    holder.downloadImageView.setBackgroundResource(R.drawable.button_issue_done);
                    holder.downloadTextView.setText(R.string.download_completed);
                    holder.downloadBtnLayout.setEnabled(false);
                } else if (!"20".equals(ownerType)) {
                    holder.downloadImageView.setBackgroundResource(R.drawable.coupon_download_selector);
                    holder.downloadTextView.setText(R.string.download);
                    holder.downloadBtnLayout.setEnabled(true);
                }
            }

            setThumbnailChche(holder.couponImgView, entry.getValue("ThumbnailUrl"));
        }
      return convertView;
    }
    
    //==============================================================================
    // Util Method
    //==============================================================================
    private View setConvertView(View convertView){
        // The incoming view is discarded; a new coupon_list_item layout is always inflated and a
        // fresh holder is built from it.
        convertView = mInflater.inflate(R.layout.coupon_list_item, null);
        
        CouponHolder holder = new CouponHolder();
        holder.titleTextView = (TextView) convertView.findViewById(R.id.coupon_list_item_title_textview);
        holder.subTitleTextView = (TextView) convertView.findViewById(R.id.coupon_list_item_subtitle_textview);
        holder.couponImgView = (ImageView) convertView.findViewById(R.id.coupon_list_item_coupon_imgview);
        holder.typeImageView = (ImageView) convertView.findViewById(R.id.coupon_list_item_type_imgview);
        holder.shopIconImageView = (ImageView) convertView.findViewById(R.id.coupon_list_item_shop_icon_img);
        holder.newImageView = (ImageView) convertView.findViewById(R.id.coupon_list_item_new_imgview);
        holder.dateTextView = (TextView) convertView.findViewById(R.id.coupon_list_item_date_textview);
        holder.distanceTextView = (TextView) convertView.findViewById(R.id.coupon_list_item_distance_textview);
        holder.downloadBtnLayout = (LinearLayout) convertView.findViewById(R.id.coupon_list_item_btn_layout);
        // Keeps the button from taking focus, so the list row itself can still receive item
        // clicks.
        holder.downloadBtnLayout.setFocusable(false);
        holder.downloadBtnLayout.setOnClickListener(this);
        holder.downloadImageView = (ImageView) convertView.findViewById(R.id.coupon_list_item_download_img);
        holder.downloadTextView = (TextView) convertView.findViewById(R.id.coupon_list_item_downloadtype_textview);
        holder.rateLayout = (RelativeLayout) convertView.findViewById(R.id.coupon_list_item_rate_layout);
        holder.rateTextView = (TextView) convertView.findViewById(R.id.coupon_list_item_rate_textview);

        // getView checks this holder tag to decide whether a view can be reused.
        convertView.setTag(holder);
        
        return convertView;
    }    

    /**
     * Loads the cached file for the URL when a path exists, otherwise the bundled default coupon
     * image, and sets the bitmap on the view, which must be a CustomImageView for the cast to
     * succeed.
     */
    public void setThumbnailChche(View view, String url) {
        Bitmap bitmap = null;
        String filePath = "";

        if(url != null && !url.isEmpty()){
            filePath = getThumbnailPath(url);
        }
        
        if (!TextUtils.isEmpty(filePath)) {
            bitmap = ImageUtil.decode(filePath);
        } else {            
            bitmap = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), R.drawable.coupon_default2);
        }

        
        if (bitmap != null) {
            // Scaled to two pixels less than the layout width and height, so a 100 by 80 layout
            // gives 98 by 78; this needs the view to have fixed positive layout sizes.
            bitmap = Bitmap.createScaledBitmap(bitmap, view.getLayoutParams().width-2, view.getLayoutParams().height-2, true);
            ((CustomImageView)view).setBitmap(bitmap);
        }
    }

    /**
     * ThumbnailUrl을 반환한다.
     * @param position 반환할 아이템 리스트에 포지션 지정
     * @return url
     */
    public String getUrl(int position) {
        // A position at or past the end returns an empty string instead of throwing.
        String url = "";
        
        if(position < entry.size())
            url = entry.get(position).getValue("ThumbnailUrl");

        return url;
    }

    /**
     * 쿠폰 아이디를 반환한다.
     * @param position 반환할 아이템 리스트에 포지션 지정
     * @return 쿠폰ID
     */
    public String getCouponID(int position) {
    	String membershipId = entry.get(position).getValue("CouponId");
        return membershipId;
    }
    
    /**
     * 썸네일 URL에 해당하는 썸네일 파일 경로 얻기
     * @param url 썸네일 URL
     * @return url에 해당하는 썸네일 파일 경로
     */
    public String getThumbnailPath(String url) {
        return ThumbnailPathCache.getPath(url);
    }

	@Override
	public void onClick(View v) {
    	// The tag was set to the row position in getView, so the listener receives the index of
    	// the row whose button was pressed.
    	int pos = (Integer) v.getTag();
		mSubBtnClickListener.onSubBtnInItemClick(this, v, pos);
	}
	
	/**
	 * 메인 뷰페이저 어댑터의 서치코드를 반환
	 * @return 메인 뷰페이저 어댑터의 서치코드 결과
	 */
	public String[][] getSearchCode() {
		// getView compares row 0, column 1 of this table with 03 to decide whether distances are
		// hidden.
		return mMainViewPagerAdapter.getSearchCode();
	}
}
