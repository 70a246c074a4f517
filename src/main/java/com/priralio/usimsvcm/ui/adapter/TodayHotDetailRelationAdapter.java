/*
 * Lists coupon rows for a detail screen, each showing store and coupon names, a hot or popular
 * tag, a new marker, a discount rate, a validity period, a download button and a cached thumbnail.
 * Rows reuse a CouponHolder kept in the view's tag. The download button's tag holds the row
 * position, and onClick passes that position to the listener set with setOnSubBtnClickListener.
 * setDataSet keeps the caller's list, and the add and remove methods change that same list in
 * place.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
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
import com.priralio.usimsvcm.model.entry.SgwVCQ20Entry;
import com.priralio.usimsvcm.ui.adapter.holder.CouponHolder;
import com.priralio.usimsvcm.ui.custom.CustomImageView;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.TimeUtility;

import java.util.ArrayList;

public class TodayHotDetailRelationAdapter extends BaseAdapter implements View.OnClickListener {
	
	private LayoutInflater mInflater = null;
	private ArrayList<SgwVCQ20Entry> entry = null;
	private IOnSubBtnInItemClickListener mSubBtnClickListener;
	
	public TodayHotDetailRelationAdapter(Context context, LayoutInflater inflater) {
		mInflater = inflater;
	}

	@Override
	public int getCount() {
		// A list that was never set counts as zero rows; the other data methods have no such
		// guard.
		return entry == null ? 0 : entry.size();
	} 

	@Override
	public SgwVCQ20Entry getItem(int position) {
		return this.entry.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * The reference is kept rather than copied, so later add and remove calls also change the
	 * caller's list.
	 */
	public void setDataSet(ArrayList<SgwVCQ20Entry> entry) {  
		this.entry = entry;
	}
	
	/**
	 * Needs setDataSet to have run first, or the list is null and this throws.
	 */
	public void addEntry(ArrayList<SgwVCQ20Entry> entry) {
		this.entry.addAll(entry);
	}
	
	public void addItem(SgwVCQ20Entry entry) {
		this.entry.add(entry);
	}
	
	public void removeAllEntry() {
		if(this.entry != null){
			// Removing the list's own elements from itself empties it while keeping the same list
			// object.
			this.entry.removeAll(entry);
		}
	}

	public void setOnSubBtnClickListener(IOnSubBtnInItemClickListener listener) {
		mSubBtnClickListener = listener;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CouponHolder holder;
		
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.coupon_list_item, null);
			
			holder = new CouponHolder();
			holder.titleTextView = (TextView)convertView.findViewById(R.id.coupon_list_item_title_textview);				// 매장명
			holder.subTitleTextView = (TextView)convertView.findViewById(R.id.coupon_list_item_subtitle_textview);				// 브랜드를 제외한 상품정보
			holder.couponImgView = (ImageView)convertView.findViewById(R.id.coupon_list_item_coupon_imgview);					// 썸네일 이미지
			holder.typeImageView = (ImageView)convertView.findViewById(R.id.coupon_list_item_type_imgview);						// 타입이미지(HOT, 인기쿠폰) 없으면 안나타남
			holder.newImageView	= (ImageView)convertView.findViewById(R.id.coupon_list_item_new_imgview);
			holder.dateTextView = (TextView)convertView.findViewById(R.id.coupon_list_item_date_textview);				// 유효기간
			holder.downloadBtnLayout = (LinearLayout)convertView.findViewById(R.id.coupon_list_item_btn_layout);			// 받기버튼 레이아웃
			holder.downloadBtnLayout.setFocusable(false);
			// The click listener is attached once, when the view is created; the position it
			// reports comes from the tag that is refreshed on every bind.
			holder.downloadBtnLayout.setOnClickListener(this);
			holder.downloadImageView = (ImageView)convertView.findViewById(R.id.coupon_list_item_download_img);			// 받기버튼 이미지, 항목을 발급했을경우에는 완료버튼 이미지
			holder.downloadTextView = (TextView)convertView.findViewById(R.id.coupon_list_item_downloadtype_textview);		// 받기버튼 텍스트, 항목을 발급했을경우 완료 텍스트
			holder.rateLayout = (RelativeLayout)convertView.findViewById(R.id.coupon_list_item_rate_layout);							// 할인률 정보 레이아웃
			holder.rateTextView = (TextView)convertView.findViewById(R.id.coupon_list_item_rate_textview);								// 할인률 텍스트
			convertView.setTag(holder);
		} else {
			holder = (CouponHolder) convertView.getTag();
		}
		
		SgwVCQ20Entry entry = this.getItem(position);
		
		
		String type = entry.getValue("DisplayType");			// 쿠폰제휴처 이미지(HOT, 인기) 타입 갖고있는지
		
		// The tag must be reset on each bind because the layout is recycled across positions.
		holder.downloadBtnLayout.setTag(position);
		
		if(type != null){
			if(type.equals("20") || type.equals("30")){						// 타입 20 hot , 30 인기
				if(type.equals("20")){
					holder.typeImageView.setBackgroundResource(R.drawable.tag_hot);
				}else{
					holder.typeImageView.setBackgroundResource(R.drawable.tag_popular);
				}
				holder.typeImageView.setVisibility(View.VISIBLE);
			}else{
				holder.typeImageView.setVisibility(View.GONE);
			}
		}else{
			holder.typeImageView.setVisibility(View.GONE);
		}
		
		// N 표시 붙이기 - New
		if(entry.getValue("NewType").equals("10")){
			holder.newImageView.setVisibility(View.VISIBLE);
		}else{
			holder.newImageView.setVisibility(View.GONE);
		}
		
		// The rate badge is hidden for a null, empty or "0" Rate; any other text, such as "0.0",
		// is shown as given.
		if((entry.getValue("Rate") == null) || (entry.getValue("Rate").isEmpty()) || (entry.getValue("Rate").equals("0"))){
			holder.rateLayout.setVisibility(View.GONE);
		}else{
			holder.rateLayout.setVisibility(View.VISIBLE);
			holder.rateTextView.setText(entry.getValue("Rate"));
		}
		
		String startDate = entry.getValue("StartDate");
		String endDate = entry.getValue("EndDate");
		
		// Only EndDate's length is checked; StartDate is passed unchecked to the same
		// "yyyyMMddhhmm" conversion.
		if(endDate != null && endDate.length() >= 8){
			holder.dateTextView.setText(TimeUtility.convertToString(TimeUtility.convertToDate(startDate, "yyyyMMddhhmm"), "yyyy.MM.dd") + "~" + TimeUtility.convertToString(TimeUtility.convertToDate(endDate, "yyyyMMddhhmm"), "yyyy.MM.dd"));
		}else{
			holder.dateTextView.setText("");
		}
		
		
		// A null StoreName is rendered as "[null]" by string concatenation.
		holder.titleTextView.setText("[" + entry.getValue("StoreName") + "]");
		holder.subTitleTextView.setText(entry.getValue("CouponName"));
		
		// 받기 완료인지 아닌지 나타내기
		String owner = entry.getValue("Owner");
		// Owner "10" shows the issued state and disables the button; "20" and any other value show
		// the enabled download state, and a null Owner throws.
		if(owner.equals("10")){
			holder.downloadImageView.setBackgroundResource(R.drawable.button_issue_done);
			holder.downloadTextView.setText(R.string.download_completed);
			holder.downloadBtnLayout.setEnabled(false);
		}else if(owner.equals("20")){
			holder.downloadImageView.setBackgroundResource(R.drawable.coupon_download_selector);
			holder.downloadTextView.setText(R.string.download);
			holder.downloadBtnLayout.setEnabled(true);
		}else{
			holder.downloadImageView.setBackgroundResource(R.drawable.coupon_download_selector);
			holder.downloadTextView.setText(R.string.download);
			holder.downloadBtnLayout.setEnabled(true);
		}
		
		setThumbnailChche(holder.couponImgView, entry.getValue("ThumbnailUrl"));
		
		return convertView;
	}
	
	/**
	 * view must be a CustomImageView whose layout params hold fixed positive pixel sizes, because
	 * createScaledBitmap rejects zero or negative sizes such as MATCH_PARENT. A null or empty url,
	 * one with no cached path or one whose cached file cannot be decoded shows the loading image.
	 */
	public void setThumbnailChche(View view, String url){
		
		Bitmap bitmap = null;
		String strPath = "";
		
		// A null or empty url skips the cache lookup, leaving strPath empty so the loading image
		// is used.
		if(!((url == null)||(url.isEmpty()))){
			strPath = getThumbnailPath(url);
		}
			
		if(!TextUtils.isEmpty(strPath)){
			
			bitmap = ImageUtil.decode(strPath);
		}
		if(bitmap == null){
			bitmap = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), R.drawable.coupon_loading);
		}
		
		if(bitmap != null)
			((CustomImageView)view).setBitmap(Bitmap.createScaledBitmap(bitmap, view.getLayoutParams().width, view.getLayoutParams().height, true));
	}

	/**
	 * Positions past the end give "" instead of throwing; a stored null ThumbnailUrl is returned
	 * as null.
	 */
	public String getUrl(int position){
		
		String url = "";
		
		if(position < entry.size()){
			url = entry.get(position).getValue("ThumbnailUrl");
		}
		
		return url;
	}
	
	public String getCouponID(int position){
		
		return entry.get(position).getValue("CouponId");
	}
	
	public String getThumbnailPath(String url) {
		return ThumbnailPathCache.getPath(url);
	}
	
	@Override
	public void onClick(View v) {
		// Requires setOnSubBtnClickListener to have been called, otherwise the listener call
		// throws NullPointerException.
		int position = (Integer)v.getTag();
		
		mSubBtnClickListener.onSubBtnInItemClick(this, v, position);
	}
}
