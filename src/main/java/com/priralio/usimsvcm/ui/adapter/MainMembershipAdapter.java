/*
 * Binds membership entries to list rows. A MembershipHolder is built when a row is first inflated
 * and reused through the view tag when the row is recycled. For each row, getView sets the hot or
 * popular tag, the new badge, the name and the optional description. It then picks one of three
 * issue-button states from the Owner and ContentType values. The issue button carries its row
 * position in its tag, and the shared onClick passes that position and the view to the registered
 * sub-button listener. Thumbnails are found in the path cache by URL and decoded from that file,
 * or replaced by a loading image chosen by ContentType, then scaled to the image view's layout
 * size.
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
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.entry.SgwVMQ18Entry;
import com.priralio.usimsvcm.ui.adapter.holder.MembershipHolder;
import com.priralio.usimsvcm.ui.custom.CustomImageView;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;
import com.priralio.usimsvcm.util.ImageUtil;

import java.util.ArrayList;

public class MainMembershipAdapter extends BaseAdapter implements View.OnClickListener {
    //==============================================================================
    // Field
    //==============================================================================
    private LayoutInflater mInflater = null;
    /**
     * Null until setDataSet is called. getCount reports zero rows then, while getItem, addEntry,
     * addItem and the id and URL getters need a list to have been set.
     */
    private ArrayList<SgwVMQ18Entry> entry = null;
    private IOnSubBtnInItemClickListener mSubBtnClickListener;
	
	
    //==============================================================================
    // Interface Method
    //==============================================================================
    public MainMembershipAdapter(Context c, LayoutInflater inflater) {
        // The Context parameter is not stored; only the inflater is kept.
        mInflater = inflater;
    }

    @Override
    public int getCount() {
        return entry == null ? 0 : entry.size();
    }

    @Override
    public SgwVMQ18Entry getItem(int position) {
        return entry.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    /**
     * Stores the caller's list itself; no method here calls notifyDataSetChanged, so the caller
     * refreshes the list view after changes.
     */
    public void setDataSet(ArrayList<SgwVMQ18Entry> entry) {
        this.entry = entry;
    }

    public void addEntry(ArrayList<SgwVMQ18Entry> addData) {
        this.entry.addAll(addData);
    }

    public void addItem(SgwVMQ18Entry data) {
        this.entry.add(data);
    }
    
    public void removeAllEntry() {
        if(entry!=null){
            // Removing the list's elements from itself clears it in place, so the caller's list is
            // emptied as well.
            entry.removeAll(entry);
        }
    }
    
	public void setOnSubBtnClickListener(IOnSubBtnInItemClickListener subBtnClickListener) {
		mSubBtnClickListener = subBtnClickListener;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Views are only built when none is recycled; every view inflated here gets a holder tag,
        // so a recycled view always carries one.
        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.membership_list_item, null);
            
            MembershipHolder holder = new MembershipHolder();
            holder.cardImageView = (ImageView) convertView.findViewById(R.id.membership_list_item_card_imgview);
            holder.typeImageView = (ImageView) convertView.findViewById(R.id.membership_list_item_type_imgview);
            holder.newImageView = (ImageView) convertView.findViewById(R.id.membership_list_item_new_imgview);
            holder.titleTextView = (TextView) convertView.findViewById(R.id.membership_list_item_title_textview);
            holder.subTitleTextView = (TextView) convertView.findViewById(R.id.membership_list_item_subtitle_textview);
            holder.infoTextView = (TextView) convertView.findViewById(R.id.membership_list_item_info_textview);
            holder.issuanceTextView = (TextView) convertView.findViewById(R.id.membership_list_item_issuetype_text_view);
            holder.issuanceImg = (ImageView) convertView.findViewById(R.id.membership_list_item_issue_img);
            holder.issuanceBtnLayout = (LinearLayout) convertView.findViewById(R.id.membership_list_item_btn_layout);
            // Keeps the button from taking focus, so the list row itself can still receive item
            // clicks.
            holder.issuanceBtnLayout.setFocusable(false);
            holder.issuanceBtnLayout.setOnClickListener(this);
            convertView.setTag(holder);
        }

        MembershipHolder holder = (MembershipHolder) convertView.getTag();

        
        SgwVMQ18Entry entry = getItem(position);
        
        /**
         * @Fielddetail 태그 종류(20=뜨는태그 30=인기태그)
         */
        String tagType = entry.getValue("DisplayType");
        // Set on every bind so that a recycled button reports this row's position to onClick.
        holder.issuanceBtnLayout.setTag(position);
        // If DisplayType is null, the tag image is hidden so a recycled row shows no stale tag.
        if(tagType != null){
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
        }else{
            holder.typeImageView.setVisibility(View.GONE);
        }
        
        // NewType 10 shows the new badge; any other value hides it.
        if ( entry.getValue("NewType").equals("10") ){
            holder.newImageView.setVisibility(View.VISIBLE);
        } else {
            holder.newImageView.setVisibility(View.GONE);
        }
                
        holder.titleTextView.setText(entry.getValue("Name"));
        // The subtitle is hidden on every membership row.
        holder.subTitleTextView.setVisibility(View.GONE);

        // A missing or empty description hides the info text, so the row does not keep its space.
        if (entry.getValue("Description") == null || entry.getValue("Description").isEmpty()) {
            holder.infoTextView.setVisibility(View.GONE);
        } else {
            holder.infoTextView.setText(entry.getValue("Description"));
            holder.infoTextView.setVisibility(View.VISIBLE);
        }

        String ownerType = entry.getValue("Owner");
        // Owner 10 means the membership is already issued, so the button shows the completed state
        // and is disabled.
        if (ownerType.equals("10")) {
            holder.issuanceImg.setBackgroundResource(R.drawable.button_issue_done);
            holder.issuanceTextView.setText(R.string.issue_completed);
            holder.issuanceBtnLayout.setEnabled(false);
        } else if (ownerType.equals("20") && entry.getValue("ContentType").equals("M")) { // Owner가 20 이고 ContentType이 M 이면 '재발급'
            holder.issuanceImg.setBackgroundResource(R.drawable.button_reissue_selector);
            holder.issuanceTextView.setText(R.string.issue_retry);
            holder.issuanceBtnLayout.setEnabled(true);
        } else {
            holder.issuanceImg.setBackgroundResource(R.drawable.membership_issue_btn_selector);
            holder.issuanceTextView.setText(R.string.issue_instantly);
            holder.issuanceBtnLayout.setEnabled(true);
        }

        // The position is passed so that the fallback image can be chosen from this entry's
        // ContentType.
        setThumbnailChche(holder.cardImageView, entry.getValue("ThumbnailUrl"), position);

        return convertView;
    }

    /**
     * Decodes the cached thumbnail file for the URL; when there is no URL or no cached path, it
     * uses the card loading image for ContentType M and the stamp loading image for any other
     * type.
     */
    public void setThumbnailChche(View view, String url, int position) {
        Bitmap bitmap = null;
        String filePath = "";

        if(url != null && !url.isEmpty()){
            filePath = getThumbnailPath(url);
        }
        
        if (!TextUtils.isEmpty(filePath)) {
            bitmap = ImageUtil.decode(filePath);
        } else {            
            if(getItem(position).getValue("ContentType").equals("M")){ //멤버쉽일경우 카드 로딩 썸네일 
                bitmap = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), R.drawable.card_loading);
            }else{ //스탬프형일경우 스탬프 로딩 썸네일
                bitmap = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), R.drawable.membership_stamp_loading);
            }
        }
        
        if (bitmap != null) {
            // Scaled to exactly the view's layout width and height, which must therefore be fixed
            // positive sizes, and then set on the CustomImageView.
            bitmap = Bitmap.createScaledBitmap(bitmap, view.getLayoutParams().width, view.getLayoutParams().height, true);
            ((CustomImageView)view).setBitmap(bitmap);
        }
    }
    /**
     * ThumbnailUrl을 반환한다.
     * @param position 반환할 아이템 리스트에 포지션 지정
     * @return url
     */
    public String getUrl(int position) {
        String url = "";
        
        // A position at or past the end returns an empty string instead of throwing.
        if(position < entry.size())
            url = entry.get(position).getValue("ThumbnailUrl");

 
        return url;
    }

    /**
     * 멤버쉽 아이디를 반환한다.
     * @param position 반환할 아이템 리스트에 포지션 지정
     * @return 멤버쉽ID
     */
    public String getMembershipID(int position) {
        return entry.get(position).getValue("Id");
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
    	// Reads back the position stored on the button in getView and passes it with the view to
    	// the listener, which must already be registered.
    	int pos = (Integer) v.getTag();
		mSubBtnClickListener.onSubBtnInItemClick(this, v, pos);
    }
}
