/*
 * Lists issued coupons, each row showing a rounded thumbnail, the coupon name, its order number,
 * its validity period and a status icon. The caller supplies entries through setDataSet. getView
 * reads each entry's fields, reformats the start and end values into dotted dates and picks the
 * status drawable from a code. loadThumbnail builds a square resizer and a rounding option on
 * every call and hands the URL to the shared image downloader. removeAllEntry empties the supplied
 * list in place.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.PreprocessImageOption;
import com.priralio.usimsvcm.model.entry.SgwVCS09Entry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.util.TimeUtility;

import java.util.ArrayList;
import java.util.Date;

public class OptionMenuIssueListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList dataSet;

    public OptionMenuIssueListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return dataSet != null ? dataSet.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView == null)
            convertView = inflater.inflate(R.layout.optionmenu_issue_list_item, null);

        // 1. ImageView
        RecyclingImageView imgView      = (RecyclingImageView)ViewHolder.get(convertView, R.id.option_menu_issue_list_item_image);
        // 2. 상품명
        TextView nameLabel              = (TextView)ViewHolder.get(convertView, R.id.name_label);
        // 3. 발행권호
        TextView issueValue             = (TextView)ViewHolder.get(convertView, R.id.issue_value);
        // 4. 이용기간
        TextView periodValue            = (TextView)ViewHolder.get(convertView, R.id.period_value);
        // 5. 쿠폰상태아이콘
        ImageView couponStatusLabel     = (ImageView)ViewHolder.get(convertView, R.id.coupon_status_label);

        // Elements must be SgwVCS09Entry objects, since the raw list is cast for each row.
        SgwVCS09Entry entry = (SgwVCS09Entry)dataSet.get(position);

        nameLabel.setText(entry.getValue("CouponName"));

        String strOrderNo = entry.getValue("OrderNo");
        // A missing order number becomes an empty string, so a recycled row never keeps the
        // previous coupon's number.
        if( strOrderNo == null ){
            strOrderNo = "";
        }
        issueValue.setText(strOrderNo);

        String startDate = entry.getValue("StartDate");
        String endDate = entry.getValue("EndDate");

        // The period is shown only when both ends are present. If either one is empty, the label
        // is cleared rather than showing half a range.
        if( !TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)){
            // Each value is parsed with the pattern yyyyMMddhhmm and rewritten as yyyy.MM.dd,
            // which drops the time. The label then reads start, a spaced dash, then end.
            Date dateFrom = TimeUtility.convertToDate(startDate, "yyyyMMddhhmm");
            startDate = TimeUtility.convertToString(dateFrom, "yyyy.MM.dd"); // yyyy.MM.dd 포맷으로 변환
            Date dateTo = TimeUtility.convertToDate(endDate, "yyyyMMddhhmm");
            endDate = TimeUtility.convertToString(dateTo, "yyyy.MM.dd");
            periodValue.setText(startDate + " - " + endDate);
        }else{
            periodValue.setText("");
        }

        String contentStatus = entry.getValue("ContentStatus");
        if( !TextUtils.isEmpty(contentStatus) ){

            // Codes "40", "70" and "50" select the complete, excess and cancel icons, and any
            // other non-empty code shows the valid icon.
            if(contentStatus.equals("40")){
                couponStatusLabel.setBackgroundResource(R.drawable.coupon_ic_complete);
            }else if(contentStatus.equals("70")){
                couponStatusLabel.setBackgroundResource(R.drawable.coupon_ic_excess);
            }else if(contentStatus.equals("50")){
                couponStatusLabel.setBackgroundResource(R.drawable.coupon_ic_cancel);
            }else{
                couponStatusLabel.setBackgroundResource(R.drawable.coupon_ic_valid);
            }
        }else{
            // Resource 0 clears the background, so an empty status shows no icon, even on a
            // recycled row.
            couponStatusLabel.setBackgroundResource(0);
        }

        loadThumbnail(imgView, entry.getValue("ThumbnailUrl"));

        return convertView;
    }

    public void setDataSet(ArrayList dataSet){
        this.dataSet = dataSet;
    }

    public void removeAllEntry(){
        if( dataSet != null ){
            // Empties the caller's list too, since the adapter holds the same reference.
            dataSet.removeAll(dataSet);
        }
    }

    private void loadThumbnail(RecyclingImageView imgView, String url) {
        // Width and height read the same dimension, so the thumbnail is resized to a square.
        int width = context.getResources().getDimensionPixelSize(R.dimen.optionmenu_issue_list_thumb);
        int height = context.getResources().getDimensionPixelSize(R.dimen.optionmenu_issue_list_thumb);
        // Created on each call, so every bound row allocates its own resizer and rounding option.
        ImageResizer imageResizer = new ImageResizer(width, height);

        PreprocessImageOption preprocessImageOption = new PreprocessImageOption();
        preprocessImageOption.setEnableRounding(true,
                UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.x1924),
                UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.thumnail_rounded_rect_inRy),
                Color.parseColor("#33000000"));

        // An empty or null URL is passed as a null Uri instead of being parsed. The default coupon
        // drawable is given as the placeholder.
        ImageDownloader.getInstance(context).loadImage(TextUtils.isEmpty(url) ? null : Uri.parse(url), imgView, imageResizer, R.drawable.image_menu_mycoupon_default, preprocessImageOption);
    }

}
