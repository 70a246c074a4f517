/*
 * Feeds a pinned-header sectioned list of lounge benefits: each section is one ExpandableDataEntry
 * whose first group entry is a date string shown in the header, and whose child entries are
 * SgwVBQ02Entry records drawn as rows. setDataSet must supply the sections first; until then every
 * count is zero and every lookup is null or empty. getItemView picks one of four FrameLayouts in a
 * single recycled row layout from LoungeType and DisplayType, fills it, and tags it with an
 * int[]{section, position}. The adapter is its own click listener, so onClick reads that tag back,
 * refetches the record and hands its ids to the listener given at construction.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.PreprocessImageOption;
import com.priralio.usimsvcm.model.entry.ExpandableDataEntry;
import com.priralio.usimsvcm.model.entry.SgwVBQ02Entry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.custom.pinnedheaderlistview.SectionedBaseAdapter;
import com.priralio.usimsvcm.ui.listener.IOnSubListItemClickListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.StringUtils;

import java.util.ArrayList;

/**
 *판매장 혜택 어댑터
 *
 */
public class BenefitLoungeListAdapter extends SectionedBaseAdapter implements View.OnClickListener{
	/**
	 * Tag for the DebugMsg output written in onClick.
	 */
	private final String logTag = BenefitLoungeListAdapter.class.getSimpleName();

	/**
	 * Sections in display order, kept as the caller's list reference and not copied.
	 */
	private ArrayList<ExpandableDataEntry> dataSet;
	
	/* context */
	private Context context;
	
	/* asset inflater */
	private LayoutInflater inflater;
	
	/* item click event */
	private IOnSubListItemClickListener itemClickListener;
	/**
	 * LoungeType codes; only codeThirty ("30") is compared in getItemView, and it sends the row to
	 * the banner layout whatever its DisplayType is.
	 */
	private String codeTen="10";
	private String codeTwenty="20";
	private String codeThirty="30";				//배너 구분 코드
	
	/**
	 * DisplayType codes: "10" selects layout_type20 (title plus logo), "20" and "30" both select
	 * layout_type30 (image plus text), and "40" selects layout_type40 with an action button.
	 */
	private String displayCodeTen="10";
	private String displayCodeTwenty="20";
	private String displayCodeThirty="30";
	private String displayCodeForty="40";

	/**
	 * constructor for BenefitLoungeListAdapter
	 * @param context
	 * @param itemClickListener
	 */
	public BenefitLoungeListAdapter(Context context, IOnSubListItemClickListener itemClickListener) {
		// The inflater is built once from this context and reused for every row and header.
		this.context = context;
		this.itemClickListener = itemClickListener;
		this.inflater = LayoutInflater.from(this.context);
	}
	
	/**
	 * get child item
	 * @param section
	 * @param position
	 */
	public SgwVBQ02Entry getChildItem(int section, int position) {
		// size() - 1 >= section is the same as section < size(); with 3 sections, section 2 passes
		// and section 3 returns null. The child position is passed through unchecked, and the cast
		// expects each child to be an SgwVBQ02Entry.
		if (dataSet != null && dataSet.size() - 1 >= section) {
			return (SgwVBQ02Entry) dataSet.get(section).getChildEntry(position);
		} else {
			return null;
		}
	}
	
	@Override
	public int getCountForSection(int section) {
		// Same section bound as getChildItem; an out-of-range section reports zero rows.
		if (dataSet != null && dataSet.size() - 1 >= section) {
			return dataSet.get(section).getChildEntries().size();
		} else {
			return 0;
		}
	}

	/**
	 * get group item
	 * @param section
	 */
	public String getGroupItem(int section) {
		// Index 0 of the group entries holds the section's date string, which getSectionHeaderView
		// formats; an out-of-range section yields "".
		if (dataSet != null && dataSet.size() - 1 >= section) {
			return (String) dataSet.get(section).getGroupEntry(0);
		} else {
			return "";
		}
	}
		
	@Override
	public Object getItem(int section, int position) {
		return null;
	}

	@Override
	public long getItemId(int section, int position) {
		return 0;
	}
	
	@Override
	public View getItemView(int section, int position, View convertView,
			ViewGroup parent) {
		// Every field is read before the view is inflated or recycled, so the same values feed
		// whichever layout branch is chosen below.
		SgwVBQ02Entry entry = getChildItem(section, position);

		// A new array is made on each bind, so every row's tag holds its own section and position;
		// a recycled view's old tag is replaced when the chosen layout is re-tagged.
		int[] sectionPosition = new int[2];
		sectionPosition[0] = section;
		sectionPosition[1] = position;

		String typeCode = entry.getValue("LoungeType");
		String displayType = entry.getValue("DisplayType");
		String title = entry.getValue("LoungeTitle");
		String content = entry.getValue("LoungeContent");
		String imageURL = entry.getValue("ImageUrl");
		String LogImgPath = entry.getValue("LogImgPath");
		String startDate = entry.getValue("StartDate");
		// StartDate is formatted once and shown as the date in whichever layout is chosen.
		startDate = StringUtils.formatDateYyyyMmDdHhMm(startDate);
		
	    if (convertView == null) {
	        convertView = inflater.inflate(R.layout.listitem_benefit_lounge, parent, false);
	    }
	    
	    /*----------------------------------------------------------------------
	     * 	<아이템의 상하 마진>
	     *  섹션의 첫 아이템은 위쪽, 마지막 아이템은 아래쪽에 넓은 마진을 준다.
	    ----------------------------------------------------------------------*/
	    LinearLayout banner = (LinearLayout)ViewHolder.get(convertView, R.id.banner);
	    // The params object is changed in place and then set again on the banner so the new
	    // margins take effect.
	    LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) banner.getLayoutParams();
	    
		// The first row of a section gets the type_a top margin and the rest get type_b; for a
		// section of 3, row 0 is a/b, row 1 is b/b and row 2 is b/a (top/bottom).
		if(position == 0) {
		    layout.topMargin = context.getResources().getDimensionPixelSize(R.dimen.benefit_space_type_a_top);
		} else {
		    layout.topMargin = context.getResources().getDimensionPixelSize(R.dimen.benefit_space_type_b_top);
		}
		
		// The last row's bottom margin also comes from benefit_space_type_a_top, so a section with
		// one row gets the type_a value on both sides.
		if(position == this.getCountForSection(section) - 1) {
			layout.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.benefit_space_type_a_top);
		} else {
			layout.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.benefit_space_type_b_top);
		}
		banner.setLayoutParams(layout);
		
		// All four layouts are fetched because convertView may last have shown another type, and
		// each branch hides the three it does not use.
		FrameLayout layout_type10 = (FrameLayout)ViewHolder.get(convertView, R.id.layout_type10);
		FrameLayout layout_type20 = (FrameLayout)ViewHolder.get(convertView, R.id.layout_type20);
		FrameLayout layout_type30 = (FrameLayout)ViewHolder.get(convertView, R.id.layout_type30);
		FrameLayout layout_type40 = (FrameLayout)ViewHolder.get(convertView, R.id.layout_type40);

		/*----------------------------------------------------------------------
		 *  <배너 타입>
		 *  라운지 타입이 30 이면 노출 구분과 관계 없이 배너로 표시하고,
		 *  그 외에는 노출 구분별로 표시.
		----------------------------------------------------------------------*/
		
		if (typeCode.equals(codeThirty) ) {
			
			TextView banner_title = (TextView)ViewHolder.get(convertView, R.id.banner_title);
			TextView banner_message = (TextView)ViewHolder.get(convertView, R.id.banner_message);
			TextView banner_date = (TextView)ViewHolder.get(convertView, R.id.banner_date);
			RecyclingImageView banner_icon = (RecyclingImageView)ViewHolder.get(convertView, R.id.banner_icon);
			
			// LoungeType "30" is shown in layout_type10, the banner layout, not in layout_type30.
			layout_type10.setVisibility(View.VISIBLE);
			layout_type20.setVisibility(View.GONE);
			layout_type30.setVisibility(View.GONE);
			layout_type40.setVisibility(View.GONE);
			
			layout_type10.setOnClickListener(this);
			layout_type10.setTag(sectionPosition);
			
			banner_title.setText(title);
			banner_message.setText(content);
			banner_date.setText(startDate);
			
 
			
			// The banner image is sized to the banner width and height dimens, and
			// icon_customer_prepaid is passed as the loader's fallback; no load is started when
			// ImageUrl is null or empty.
			ImageResizer imageResizer = new ImageResizer(context.getResources().getDimensionPixelSize(R.dimen.benefit_banner_image_width), context.getResources().getDimensionPixelSize(R.dimen.benefit_banner_image_height));
			if(imageURL != null && !imageURL.isEmpty()) {
				ImageDownloader.getInstance(context).loadImage(Uri.parse(imageURL), banner_icon, imageResizer, R.drawable.icon_customer_prepaid);
			}

		}
		
		/*----------------------------------------------------------------------
		 *  <텍스트 + 이미지 형태> 
		----------------------------------------------------------------------*/
		
		else if (displayType.equals(displayCodeTen)  ) {
//			로고 아이콘 이미지 주소가 없을때 이미지 를 안보여준다
			TextView title_text = (TextView)ViewHolder.get(convertView, R.id.title_text);
			// The logo and its background image are shown or hidden as a pair.
			ImageView logo_image = (ImageView) ViewHolder.get(convertView, R.id.logo_image);
			ImageView logo_image_background = (ImageView) ViewHolder.get(convertView, R.id.logo_image_background);
			TextView update_date = (TextView)ViewHolder.get(convertView, R.id.update_date);
			
			
			layout_type10.setVisibility(View.GONE);
			layout_type20.setVisibility(View.VISIBLE);
			layout_type30.setVisibility(View.GONE);
			layout_type40.setVisibility(View.GONE);
			
			layout_type20.setOnClickListener(this);
			layout_type20.setTag(sectionPosition);
			title_text.setText(title);
			update_date.setText(startDate);
			
			
			ImageResizer imageResizer = new ImageResizer(context.getResources().getDimensionPixelSize(R.dimen.benefit_icon_image_size), context.getResources().getDimensionPixelSize(R.dimen.benefit_icon_image_size));
			// When a logo path exists, it is loaded with a mask built on default_square_image;
			// when it is empty, both logo views are hidden so no space is kept for them.
			if(LogImgPath != null && !LogImgPath.isEmpty()) {
				logo_image_background.setVisibility(View.VISIBLE);
				logo_image.setVisibility(View.VISIBLE);
				PreprocessImageOption option = new PreprocessImageOption();
				
				option.setEnableMask(true, R.drawable.default_square_image);
				ImageDownloader.getInstance(context).loadImage(Uri.parse(LogImgPath), logo_image, imageResizer, R.drawable.icon_customer_prepaid, option);

			}else{
				logo_image_background.setVisibility(View.GONE);
				logo_image.setVisibility(View.GONE);
			}
		}


		/*----------------------------------------------------------------------
		 *  <이미지 + 텍스트 영역>
		----------------------------------------------------------------------*/
		else if (displayType.equals(displayCodeTwenty) || displayType.equals(displayCodeThirty) ) {
			
			// DisplayType "20" and "30" share this layout, so the two codes render the same way.
			TextView title2_text = (TextView)ViewHolder.get(convertView, R.id.title2_text);
			TextView message2_text = (TextView)ViewHolder.get(convertView, R.id.message2_text);
			RecyclingImageView left_image = (RecyclingImageView)ViewHolder.get(convertView, R.id.left_image);
			ImageView logo_image = (ImageView) ViewHolder.get(convertView, R.id.logo_image30);
			ImageView logo_image_background = (ImageView) ViewHolder.get(convertView, R.id.logo_image_background30);
			TextView update_date = (TextView)ViewHolder.get(convertView, R.id.update_date30);
			

			
			layout_type10.setVisibility(View.GONE);
			layout_type20.setVisibility(View.GONE);
			layout_type30.setVisibility(View.VISIBLE);
			layout_type40.setVisibility(View.GONE);
			
			layout_type30.setOnClickListener(this);
			layout_type30.setTag(sectionPosition);
			
			title2_text.setText(title);
			update_date.setText(startDate);
			// The message line is hidden when the content is empty, leaving the title alone.
			if (!content.isEmpty()) {
				message2_text.setText(content);
				message2_text.setVisibility(View.VISIBLE);
			} else {
				message2_text.setVisibility(View.GONE);
			}
			
			final ImageResizer leftImageResizer;
			// The left image uses the same banner dimens as the LoungeType "30" banner.
			leftImageResizer = new ImageResizer(context.getResources().getDimensionPixelSize(R.dimen.benefit_banner_image_width), context.getResources().getDimensionPixelSize(R.dimen.benefit_banner_image_height));
			if(imageURL != null && !imageURL.isEmpty()) {
				ImageDownloader.getInstance(context).loadImage(Uri.parse(imageURL), left_image, leftImageResizer, R.drawable.icon_customer_prepaid);
			}

			// The logo here is sized by benefit_bannerLogo_image_size and masked with
			// default_tile_image, unlike the square mask used for DisplayType "10" and "40".
			ImageResizer logoImageResizer = new ImageResizer(context.getResources().getDimensionPixelSize(R.dimen.benefit_bannerLogo_image_size), context.getResources().getDimensionPixelSize(R.dimen.benefit_bannerLogo_image_size));
			if(LogImgPath != null && !LogImgPath.isEmpty()) {
				logo_image.setVisibility(View.VISIBLE);
				logo_image_background.setVisibility(View.VISIBLE);
				PreprocessImageOption option = new PreprocessImageOption();
				option.setEnableMask(true, R.drawable.default_tile_image);
				ImageDownloader.getInstance(context).loadImage(Uri.parse(LogImgPath), logo_image, logoImageResizer , R.drawable.icon_customer_prepaid, option);
			}else{
				logo_image.setVisibility(View.GONE);
				logo_image_background.setVisibility(View.GONE);
			}
		//노출 구분 40
		}else if(displayType.equals(displayCodeForty)) {
			
			ImageView logo_image = (ImageView) ViewHolder.get(convertView, R.id.logo_image40);
			ImageView logo_image_background = (ImageView) ViewHolder.get(convertView, R.id.logo_image_background40);
			TextView title3_text = (TextView)ViewHolder.get(convertView, R.id.title3_text);
			// Display type 40 is the only layout with a button.
			Button action_btn = (Button)ViewHolder.get(convertView, R.id.action_btn);
			TextView update_date = (TextView)ViewHolder.get(convertView, R.id.update_date40);
			
			layout_type10.setVisibility(View.GONE);
			layout_type20.setVisibility(View.GONE);
			layout_type30.setVisibility(View.GONE);
			layout_type40.setVisibility(View.VISIBLE);
			
			layout_type40.setOnClickListener(this);
			layout_type40.setTag(sectionPosition);
			
			// The button gets the same section and position tag as its layout, so tapping either
			// one sends the same Bundle from onClick.
			action_btn.setOnClickListener(this);
			action_btn.setTag(sectionPosition);
			
			title3_text.setText(title);
			layout_type40.setVisibility(View.VISIBLE);
			
			update_date.setText(startDate);
			
			// The logo is sized and masked exactly as in the DisplayType "10" branch.
			ImageResizer logoImageResizer = new ImageResizer(context.getResources().getDimensionPixelSize(R.dimen.benefit_icon_image_size), context.getResources().getDimensionPixelSize(R.dimen.benefit_icon_image_size));
			if(LogImgPath != null && !LogImgPath.isEmpty()) {
				logo_image_background.setVisibility(View.VISIBLE);
				logo_image.setVisibility(View.VISIBLE);
				PreprocessImageOption option = new PreprocessImageOption();
				option.setEnableMask(true, R.drawable.default_square_image);
				ImageDownloader.getInstance(context).loadImage(Uri.parse(LogImgPath), logo_image, logoImageResizer , R.drawable.icon_customer_prepaid, option);
			}else{
				logo_image_background.setVisibility(View.GONE);
				logo_image.setVisibility(View.GONE);
			}
		}
	    return convertView;
	}

	@Override
	public int getSectionCount() {
		// A null or empty list both report zero sections.
		if(dataSet!=null && !dataSet.isEmpty()) {
			return dataSet.size();
		}else {
			return 0;
		}
	}

	@Override
	public View getSectionHeaderView(int section, View convertView,
			ViewGroup parent) {
	    if (convertView == null) {
	        // The header layout is inflated once and reused through convertView.
	        convertView = inflater.inflate(R.layout.listitem_benefit_dim_lined_date, parent, false);
	    }
	    
	    TextView time1 = (TextView)ViewHolder.get(convertView, R.id.time);
	    TextView time2 = (TextView) ViewHolder.get(convertView, R.id.time2);
	    // Both header text views get the same formatted date of the section's group entry.
	    time1.setText(StringUtils.formatDateYyyyMmDd(getGroupItem(section)));
	    time2.setText(StringUtils.formatDateYyyyMmDd(getGroupItem(section)));
	    
	    return convertView;
	}

	@Override
	public void onClick(View v) {
		DebugMsg.d(logTag, "onClick()");
		// Any view that uses this adapter as its listener must carry the int[2] tag set in
		// getItemView, or the cast and the indexing fail.
		int[] sectionPosition = (int[])v.getTag();
		SgwVBQ02Entry entry = getChildItem(sectionPosition[0], sectionPosition[1]);
		Bundle bundle = new Bundle();
		bundle.putString("event_id", entry.getValue("EventId"));
		bundle.putString("event_name", entry.getValue("LoungeTitle"));
		bundle.putString("loungeId", entry.getValue("LoungeId"));
		bundle.putString("loungeType", entry.getValue("LoungeType"));
		
		// The position argument is fixed at -1; the receiver identifies the item only through the
		// event_id, event_name, loungeId and loungeType keys of the Bundle.
		itemClickListener.onSubListItemClickListener(-1, bundle);
	}

	/**
	 * Only the reference is stored; nothing is redrawn until notifyDataSetChanged is called.
	 */
	public void setDataSet(ArrayList<ExpandableDataEntry> dataSet){
		this.dataSet = dataSet;
	}
}
