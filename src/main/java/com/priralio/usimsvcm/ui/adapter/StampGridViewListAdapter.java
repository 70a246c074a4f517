/*
 * Lays out a fixed 100-cell stamp card. By its 1-based index, each cell is a collected stamp, an
 * empty slot, or a coupon cell at every UnitCount-th index. setDataSet parses TotalCount,
 * UseCount, UnitCount and ConfirmType from an SgwVSQ04Entry and works out one state per cell in
 * stampStates. getView draws each cell from that state and attaches the click handler only to
 * certain cells. onClick turns the clicked cell's state into a stamp_status code in a Bundle for
 * the listener. Until setDataSet runs, cells show only their numbers.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.SgwVSQ04Entry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.listener.IOnSubListItemClickListener;

/**
 * 스탬프 현황 화면의 리스트 항목을 표시하기 위한 어댑터 리스트 항목에는 포인트마다 스탬프와 쿠폰의상태에 따른 정보를 표시한다.
 */
public class StampGridViewListAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * States set in setDataSet: 0 is a slot past TotalCount; 1 is a stamp within TotalCount; 2 is
     * a coupon index within TotalCount whose ordinal is above UseCount; 3 is a coupon index past
     * TotalCount; 4 is a coupon index within TotalCount whose ordinal is at most UseCount.
     */
    public final int STAMP_STATE_NON_USE_STAMP = 0;
    public final int STAMP_STATE_USE_STAMP = 1;
    public final int STAMP_STATE_NON_USE_COUPON = 2;
    public final int STAMP_STATE_USE_COUPON = 3;
    public final int STAMP_STATE_USED_COUPON = 4;    
    
    private LayoutInflater inflater = null;
    private Context context;
    private IOnSubListItemClickListener listener;

    private int totalCount;
    private int useCount;
    private int unitCount;
    private String confirmType;
    private Integer[] stampStates;
    
    /**
     * The grid has 100 cells whatever TotalCount is; this value also sizes stampStates.
     */
    private int itemCount = 100;

    public StampGridViewListAdapter(Context context, IOnSubListItemClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public String getItem(int position) {
        return "";
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            /* UI 컨트롤 정의 */
            convertView = inflater.inflate(R.layout.list_item_stamp_grid, parent, false);
        }

        LinearLayout lnStampContent = (LinearLayout) ViewHolder.get(convertView, R.id.ln_stamp_content);
        FrameLayout flCount = (FrameLayout) ViewHolder.get(convertView, R.id.fl_count);
        TextView tvStampCount = (TextView) ViewHolder.get(convertView, R.id.tv_stamp_count);
        ImageView ivStampCount = (ImageView) ViewHolder.get(convertView, R.id.iv_stamp_count);
        LinearLayout lnStampCoupon = (LinearLayout) ViewHolder.get(convertView, R.id.ln_stamp_coupon);
        TextView tvCouponLabel = (TextView) ViewHolder.get(convertView, R.id.tv_coupon_label);
        ImageView ivCouponBtn = (ImageView) ViewHolder.get(convertView, R.id.iv_coupon_btn);

        // Shows the 1-based cell number; the stamp and coupon branches below blank or hide it.
        tvStampCount.setText(Integer.toString(position + 1));

        lnStampContent.setTag(position);
        // Cleared first, so a recycled cell becomes clickable only where a branch below adds the
        // listener again.
        lnStampContent.setOnClickListener(null);

        if ((stampStates != null)) {
            // A used coupon cell is clickable regardless of ConfirmType.
            if (stampStates[position] == STAMP_STATE_USED_COUPON) {
                lnStampContent.setOnClickListener(this);
                tvCouponLabel.setText(context.getString(R.string.text_coupon_complete));
                ivCouponBtn.setBackgroundResource(R.drawable.ico_btn_coupon_on);
                flCount.setVisibility(View.GONE);
                lnStampCoupon.setVisibility(View.VISIBLE);
            }

            else if (stampStates[position] == STAMP_STATE_NON_USE_COUPON) {
                tvCouponLabel.setText(context.getString(R.string.text_coupon_use));
                ivCouponBtn.setBackgroundResource(R.drawable.ico_btn_coupon_off);
                flCount.setVisibility(View.GONE);
                lnStampCoupon.setVisibility(View.VISIBLE);

                // An unused coupon is clickable only when ConfirmType is "10".
                if (confirmType != null && confirmType.equals("10")) {
                    lnStampContent.setOnClickListener(this);
                }
            }

            else if (stampStates[position] == STAMP_STATE_USE_COUPON) {
                flCount.setBackgroundResource(R.drawable.last_stamp);
                tvStampCount.setText("");
                ivStampCount.setVisibility(View.VISIBLE);
                flCount.setVisibility(View.VISIBLE);
                lnStampCoupon.setVisibility(View.GONE);

                // position is 0-based and totalCount counts cells, so position == totalCount is
                // the cell right after the last collected stamp, the next one to fill. For
                // example, with TotalCount 7, cells 1 to 7 hold stamps and position 7 (cell 8) is
                // next.
                if (position == totalCount && confirmType != null && confirmType.equals("10")) {
                    lnStampContent.setOnClickListener(this);
                }
            }

            else if (stampStates[position] == STAMP_STATE_USE_STAMP) {
                flCount.setBackgroundResource(R.drawable.stamp_icon);
                tvStampCount.setText("");
                ivStampCount.setVisibility(View.GONE);
                flCount.setVisibility(View.VISIBLE);
                lnStampCoupon.setVisibility(View.GONE);
            }

            else {
                // An empty slot keeps its number showing, because the text set above is not
                // cleared in this branch.
                flCount.setBackgroundResource(R.drawable.last_stamp);
                ivStampCount.setVisibility(View.GONE);                
                flCount.setVisibility(View.VISIBLE);
                lnStampCoupon.setVisibility(View.GONE);

                if (position == totalCount && confirmType != null && confirmType.equals("10")) {
                    lnStampContent.setOnClickListener(this);
                }
            }
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {

        // -1 is sent when none of the cases below match.
        int size = -1;
        int position = (Integer) v.getTag();

        if (stampStates[position] == STAMP_STATE_NON_USE_COUPON) {
            // An unused coupon gives status 2 only when its position is above UseCount *
            // UnitCount. For example, with UnitCount 10 and UseCount 1, the coupon at position 19
            // (cell 20) gives 19 > 10, so status 2.
            if(position > useCount * unitCount) {
                size = 2;
            }
        } else if (stampStates[position] == STAMP_STATE_USED_COUPON)
            size = 4;
        else if (totalCount == position) {
            // Any other clicked cell gives 0 only if it is the next-to-fill cell.
            size = 0;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("stamp_status", size);
        listener.onSubListItemClickListener(position, bundle);
    }

    /**
     * dataSet을 저장한다.
     * 
     * @param entry
     */
    public void setDataSet(SgwVSQ04Entry entry) {

        // parseInt throws if any of these three values is missing or not a number.
        totalCount = Integer.parseInt(entry.getValue("TotalCount"));
        useCount = Integer.parseInt(entry.getValue("UseCount"));
        unitCount = Integer.parseInt(entry.getValue("UnitCount"));
        confirmType = entry.getValue("ConfirmType");

        // Rebuilt from scratch on each call, so earlier states never carry over.
        stampStates = new Integer[itemCount];

        // countFlag is the 1-based ordinal of the next coupon and moves on at each multiple of
        // UnitCount. For example, with UnitCount 5, TotalCount 12 and UseCount 1: cells 1-4 are
        // stamps, 5 is a used coupon, 6-9 are stamps, 10 is an unused coupon, 11-12 are stamps,
        // 13-14 are empty, and 15 is a future coupon. A UnitCount of 0 never matches, so no coupon
        // cells appear.
        int countFlag = 1;
        for (int independenceIndex = 1; independenceIndex <= itemCount; independenceIndex++) {

            if (independenceIndex <= totalCount) {
                if (independenceIndex == unitCount * countFlag && independenceIndex <= totalCount) {
                    if (countFlag <= useCount) {
                        stampStates[independenceIndex - 1] = STAMP_STATE_USED_COUPON;
                    } else {
                        stampStates[independenceIndex - 1] = STAMP_STATE_NON_USE_COUPON;
                    }
                    countFlag++;
                } else {
                    stampStates[independenceIndex - 1] = STAMP_STATE_USE_STAMP;
                }

            } else {
                // Past TotalCount, multiples of UnitCount still become coupon cells, so upcoming
                // coupons stay visible.
                if (independenceIndex == unitCount * countFlag) {
                    stampStates[independenceIndex - 1] = STAMP_STATE_USE_COUPON;
                    countFlag++;
                } else {
                    stampStates[independenceIndex - 1] = STAMP_STATE_NON_USE_STAMP;
                }
            }
        }
    }
}
