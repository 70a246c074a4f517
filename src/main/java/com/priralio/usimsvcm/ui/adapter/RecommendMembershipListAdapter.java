/*
 * Binds a list of SgwVMQ18Entry records to rows of one shared layout. Each row is drawn as either
 * a membership block or a coupon block, chosen by the entry's ContentType value. The list comes
 * from setDataSet, and addEntry and addItem append to that same list, so setDataSet must run
 * before either of them because the field starts null. getView reads each entry's string fields to
 * set text, badge visibility, enabled state and, for memberships, a rounded thumbnail. Each row's
 * select button carries its position as a tag and sends clicks through onClick to the listener
 * given to the constructor.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.PreprocessImageOption;
import com.priralio.usimsvcm.model.entry.SgwVMQ18Entry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.listener.IOnSubListItemClickListener;
import com.priralio.usimsvcm.util.TimeUtility;

import java.util.ArrayList;

/**
 * 추천 멤버십 화면과 해택 보기 화면의 리스트 항목을 표시하기 위한 어댑터
 * 리스트 항목에는 멤버십 또는 쿠폰 정보를 표시한다.
 */
public class RecommendMembershipListAdapter extends BaseAdapter implements View.OnClickListener {
    
    private LayoutInflater inflater = null;
    /**
     * Holds the caller's list by reference, so addEntry, addItem and removeAllEntry change the
     * caller's list too; elements are cast to SgwVMQ18Entry on every read.
     */
    private ArrayList dataSet = null;
    /**
     * Receives only select-button clicks, as the row position.
     */
    private IOnSubListItemClickListener listener;
    private Context context;
    
    /**
     * Created on the first getView call from two dimension resources, then reused for every
     * thumbnail load.
     */
    private ImageResizer imageResizer;
    
    public RecommendMembershipListAdapter(Context context, IOnSubListItemClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.context = context;
    }
    
    /**
     * Appends to the list given by setDataSet; nothing here calls notifyDataSetChanged, so the
     * caller must do it to refresh the list.
     */
    public void addEntry(ArrayList arrayList) {
        dataSet.addAll(arrayList);
    }
    
    public void addItem(SgwVMQ18Entry item) {
        dataSet.add(item);
    }
    
    @Override
    public int getCount() {
        // Zero until setDataSet has run, so the list shows as empty before data arrives.
        return dataSet == null ? 0 : dataSet.size();
    }

    @Override
    public SgwVMQ18Entry getItem(int position) {
        // Unchecked cast: an element of any other type throws ClassCastException here and in
        // getView.
        return (SgwVMQ18Entry) dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so every branch below must reset the state a previous
        // item may have left on it.
        if(convertView == null) {
            /* UI 컨트롤 정의 */
            convertView = inflater.inflate(R.layout.list_item_membership, parent, false);
        }
        
        // Sized once from the parent's resources; later calls keep the first resizer.
        if(imageResizer == null) {
            imageResizer = new ImageResizer(parent.getContext().getResources().getDimensionPixelSize(R.dimen.product_filter_width), parent.getContext().getResources().getDimensionPixelSize(R.dimen.same_circle_list_item_outer_width));
        }

        LinearLayout lnMembershipContent = (LinearLayout) ViewHolder.get(convertView, R.id.ln_membership_content);
        RecyclingImageView ivMembership = (RecyclingImageView) ViewHolder.get(convertView, R.id.iv_membership_icon);
        ImageView ivMembershipOwner = (ImageView) ViewHolder.get(convertView, R.id.iv_membership_owner);
        TextView tvMembershipName = (TextView) ViewHolder.get(convertView, R.id.tv_membership_name);
        TextView tvMembershipDesc = (TextView) ViewHolder.get(convertView, R.id.tv_membership_desc);
        ImageView ivMembershipCoupon = (ImageView) ViewHolder.get(convertView, R.id.iv_membership_coupon);
        ImageView ivMembershipNew = (ImageView) ViewHolder.get(convertView, R.id.iv_membership_new);
        ImageView ivRightMembershipCoupon = (ImageView) ViewHolder.get(convertView, R.id.iv_membership_right_coupon);
        ImageView ivRightMembershipEvent = (ImageView) ViewHolder.get(convertView, R.id.iv_membership_right_event);
        
        LinearLayout lnCouponContent = (LinearLayout) ViewHolder.get(convertView, R.id.ln_coupon_content);
        ImageView ivCouponBackground = (ImageView) ViewHolder.get(convertView, R.id.iv_coupon_background);
        TextView tvCouponName = (TextView) ViewHolder.get(convertView, R.id.tv_coupon_name);
        TextView tvCouponDesc = (TextView) ViewHolder.get(convertView, R.id.tv_coupon_desc);
        TextView tvCouponPeriod = (TextView) ViewHolder.get(convertView, R.id.tv_coupon_period);
        ImageView ivCouponNew = (ImageView) ViewHolder.get(convertView, R.id.iv_coupon_new);
        ImageView ivCouponCoupon = (ImageView) ViewHolder.get(convertView, R.id.iv_coupon_coupon);
        ImageView ivCouponEvent = (ImageView) ViewHolder.get(convertView, R.id.iv_coupon_event);
        ImageView ivSelectButton = (ImageView) ViewHolder.get(convertView, R.id.iv_select_button);
        ImageView ivDisabledView = (ImageView) ViewHolder.get(convertView, R.id.iv_disabled_view);
        
        ImageView ivItemDivider = (ImageView) ViewHolder.get(convertView, R.id.iv_item_divider);
        
        SgwVMQ18Entry entry = getItem(position);        
        // ContentType "M" picks the membership block, and any other value picks the coupon block.
        // equals is called on the value itself, so ContentType must not be null.
        if (entry.getValue("ContentType").equals("M")) {
            lnMembershipContent.setVisibility(View.VISIBLE);
            lnCouponContent.setVisibility(View.GONE);
            
            String displayType = entry.getValue("DisplayType");
            String newType = entry.getValue("NewType");
            String isCouponYn = entry.getValue("IsCouponYn");
            String isEventYn = entry.getValue("IsEventYn");
    
            // Room left for the name: list item width minus margin_150 and image_size_88, and each
            // right-hand badge shown below takes another margin_108. For example, with width 1000,
            // margin 150, image 88 and both badges, the max width is 1000 - 150 - 88 - 108 - 108 =
            // 546 px.
            int calPixel = context.getResources().getDimensionPixelSize(R.dimen.general_list_item_width) 
                    - context.getResources().getDimensionPixelSize(R.dimen.margin_150) 
                    - context.getResources().getDimensionPixelSize(R.dimen.image_size_88);
            
            /* NEW 표시 여부 */
            if(newType != null && newType.equals("10")) {
                ivMembershipNew.setVisibility(View.VISIBLE);
            } else {
                ivMembershipNew.setVisibility(View.GONE);
            }
            
            /* COUPON 표시 여부 */
            if(displayType != null && displayType.equals("20")) {
                // Display type "20" shows the coupon icon and hides the NEW icon even if the check
                // above just showed it, so this check must stay after the NEW check.
                ivMembershipCoupon.setVisibility(View.VISIBLE);
                ivMembershipNew.setVisibility(View.GONE);
            } else {
                ivMembershipCoupon.setVisibility(View.GONE);
            }
            
            /* COUPON 뱃지 표시 여부 */
            if(isCouponYn != null && isCouponYn.equals("Y")) {
                ivRightMembershipCoupon.setVisibility(View.VISIBLE);
                // Each visible right-hand badge narrows the space left for the name.
                calPixel = calPixel - context.getResources().getDimensionPixelSize(R.dimen.margin_108); 
            } else {
                ivRightMembershipCoupon.setVisibility(View.GONE);
            }
            
            /* 이벤트 표시 여부 */
            if(isEventYn != null && isEventYn.equals("Y")) {
                ivRightMembershipEvent.setVisibility(View.VISIBLE);
                calPixel = calPixel - context.getResources().getDimensionPixelSize(R.dimen.margin_108); 
            } else {
                ivRightMembershipEvent.setVisibility(View.GONE);
            }
            
            /* 멤버십 명 */
            tvMembershipName.setText(entry.getValue("Name"));
            // Set only after both badge checks, so the width matches the badges this row actually
            // shows.
            tvMembershipName.setMaxWidth(calPixel);
            
            /* 설명 */
            if(entry.getValue("Description") != null && !entry.getValue("Description").isEmpty()) {
                // Text is set only when the description is non-empty; otherwise the view is hidden
                // and keeps whatever text a recycled row had.
                tvMembershipDesc.setText(entry.getValue("Description"));
                tvMembershipDesc.setVisibility(View.VISIBLE);
            } else {
                tvMembershipDesc.setVisibility(View.GONE);
            }
            
            // Owner "10" greys the row out. It shows the owner icon and the disabled overlay and
            // hides the select button, so no click reaches the listener. It also hides the coupon
            // and NEW icons even when the checks above showed them. Owner must not be null.
            if(entry.getValue("Owner").equals("10")) {
                ivMembershipOwner.setVisibility(View.VISIBLE);
                ivSelectButton.setVisibility(View.GONE);
                ivDisabledView.setVisibility(View.VISIBLE);
                
                tvMembershipName.setEnabled(false);
                tvMembershipDesc.setEnabled(false);
                ivMembershipCoupon.setVisibility(View.GONE);
                ivMembershipNew.setVisibility(View.GONE);
                ivRightMembershipCoupon.setEnabled(false);
                ivRightMembershipEvent.setEnabled(false);
            } else {
                ivMembershipOwner.setVisibility(View.GONE);
                ivSelectButton.setVisibility(View.VISIBLE);
                ivDisabledView.setVisibility(View.GONE);
                
                // Re-enabled explicitly because a recycled row may have been disabled for an
                // earlier owner "10" entry.
                tvMembershipName.setEnabled(true);
                tvMembershipDesc.setEnabled(true);
                ivMembershipCoupon.setEnabled(true);
                ivMembershipNew.setEnabled(true);
                ivRightMembershipCoupon.setEnabled(true);
                ivRightMembershipEvent.setEnabled(true);
            }
    
            /* 썸네일 */
            PreprocessImageOption option = new PreprocessImageOption();
            option.setEnableRounding(true, context.getResources().getDimensionPixelSize(R.dimen.product_filter_width_height), -1, -1);
            // Loads ThumbnailUrl into the row's image view, sized by imageResizer and rounded by
            // option, with default_thumnail_small passed as the fallback drawable.
            ImageDownloader.getInstance(parent.getContext()).loadImage(Uri.parse(entry.getValue("ThumbnailUrl")), ivMembership, imageResizer, R.drawable.default_thumnail_small, option);
        } else {
            lnMembershipContent.setVisibility(View.GONE);
            lnCouponContent.setVisibility(View.VISIBLE);
            
            String isCouponYn = entry.getValue("IsCouponYn");
            String isEventYn = entry.getValue("IsEventYn");

            /* 쿠폰 명 */
            tvCouponName.setText(entry.getValue("Name"));
            
            /* 설명 */
            if(entry.getValue("Description") != null && !entry.getValue("Description").isEmpty()) {
                tvCouponDesc.setText(entry.getValue("Description"));
                tvCouponDesc.setVisibility(View.VISIBLE);
            } else {
                tvCouponDesc.setVisibility(View.GONE);
            }
            
            /* 쿠폰 기간 */
            String startDate = entry.getValue("StartDate");
            String endDate = entry.getValue("EndDate");
            // A period is shown only when EndDate has at least 8 characters. Its first 8 digits
            // are compared as a number with the current date from TimeUtility; because the year
            // comes first in yyyyMMdd, a smaller number means an earlier day. A non-digit prefix
            // makes parseInt throw.
            if(endDate != null && endDate.length() >= 8) {
                int nEndDate = Integer.parseInt(endDate.substring(0, 8));
                int nToday = Integer.parseInt(TimeUtility.getCurrentDate());
                
                if(nEndDate < nToday) {
                    tvCouponPeriod.setText(UsimsvcmApplication.getContext().getString(R.string.text_coupon_exp));
                } else {
                    // Both StartDate and EndDate are parsed with pattern yyyyMMddhhmm and shown as
                    // yy.MM.dd, joined by "~".
                    tvCouponPeriod.setText(TimeUtility.convertToString(TimeUtility.convertToDate(startDate, "yyyyMMddhhmm"), "yy.MM.dd") + "~" 
                            + TimeUtility.convertToString(TimeUtility.convertToDate(endDate, "yyyyMMddhhmm"), "yy.MM.dd"));
                }
            } else {
                // Cleared so a recycled row does not keep an earlier coupon's period.
                tvCouponPeriod.setText("");
            }
            
            /* COUPON 표시 여부 */
            if(isCouponYn != null && isCouponYn.equals("Y")) {
                ivCouponCoupon.setVisibility(View.VISIBLE);
            } else {
                ivCouponCoupon.setVisibility(View.GONE);
            }
            
            /* 이벤트 표시 여부 */
            if(isEventYn != null && isEventYn.equals("Y")) {
                ivCouponEvent.setVisibility(View.VISIBLE);
            } else {
                ivCouponEvent.setVisibility(View.GONE);
            }
            
            // Owner "10" follows the same rule as in the membership block: disabled background and
            // overlay, and the select button hidden.
            if(entry.getValue("Owner").equals("10")) {
                ivCouponBackground.setBackgroundResource(R.drawable.coupon_disabled_1line_bg);
                ivSelectButton.setVisibility(View.GONE);
                ivDisabledView.setVisibility(View.VISIBLE);
                
                ivCouponNew.setEnabled(false);
                ivCouponEvent.setEnabled(false);
                ivCouponCoupon.setEnabled(false);
                tvCouponName.setEnabled(false);
                tvCouponDesc.setEnabled(false);
                tvCouponPeriod.setEnabled(false);
            } else {
                ivCouponBackground.setBackgroundResource(R.drawable.coupon_enabled_1line_bg);
                ivSelectButton.setVisibility(View.VISIBLE);
                ivDisabledView.setVisibility(View.GONE);
                
                ivCouponNew.setEnabled(true);
                ivCouponEvent.setEnabled(true);
                ivCouponCoupon.setEnabled(true);
                tvCouponName.setEnabled(true);
                tvCouponDesc.setEnabled(true);
                tvCouponPeriod.setEnabled(true);
            }

        }
        
        // The divider is hidden only under the last row.
        if(dataSet.size()-1 == position) {
            ivItemDivider.setVisibility(View.GONE);
        } else {
            ivItemDivider.setVisibility(View.VISIBLE);
        }
    
        // The position is stored as the button's tag on every bind, because recycled buttons would
        // otherwise report an old position to onClick.
        ivSelectButton.setTag(position);
        ivSelectButton.setOnClickListener(this);

        return convertView;
    }

    public void setDataSet(ArrayList dataSet) {
        // Stored by reference with no copy and no change notification.
        this.dataSet = dataSet;
    }

    public void removeAllEntry() {
        if(dataSet != null) {
            // Empties the shared list in place, so the caller's list is emptied as well.
            dataSet.removeAll(dataSet);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer set in getView; the listener gets only this position, not the
        // entry.
        int position = (Integer) v.getTag();
        listener.onSubListButtonClickListener(position);
    }
}
