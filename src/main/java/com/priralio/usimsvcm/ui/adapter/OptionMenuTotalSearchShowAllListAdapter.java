/*
 * Binds search-result entries to one child-row layout showing a thumbnail, a name and, for some
 * categories, a period and a price. CategoryType decides the thumbnail height, the placeholder
 * drawable and which text fields appear, while ContentType "S" decides whether an image is
 * downloaded or only a placeholder background is set. Every row uses the same layout, so recycled
 * views are rebound without a type check and each bind resets the fields it may have changed.
 * Clicks handed to this adapter are forwarded to the sub-button listener with the clicked view's
 * Integer tag.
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
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.PreprocessImageOption;
import com.priralio.usimsvcm.model.entry.SgwVSQ01Entry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;
import com.priralio.usimsvcm.util.StringUtils;
import com.priralio.usimsvcm.util.TimeUtility;

import java.util.ArrayList;

public class OptionMenuTotalSearchShowAllListAdapter extends BaseAdapter
        implements View.OnClickListener {

    /**
     * Raw list held by reference; getCount reports zero while it is null.
     */
    private ArrayList dataSet = null;
    private Context context;
    private IOnSubBtnInItemClickListener listener;
    private LayoutInflater inflater;

    public OptionMenuTotalSearchShowAllListAdapter(Context context,
            IOnSubBtnInItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        // Taken from the given context once and reused for every inflation.
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

        // Cast straight from the raw list, so every element must be an SgwVSQ01Entry and position
        // must be below getCount.
        SgwVSQ01Entry data = (SgwVSQ01Entry)dataSet.get(position);

        // Only one row layout exists here, so any recycled view can be rebound as is.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.option_menu_total_search_list_adapter_child,
                    null);
        }

        RecyclingImageView thumnail = (RecyclingImageView)ViewHolder.get(
                convertView, R.id.thumnail);
        TextView textname = (TextView)ViewHolder.get(convertView,
                R.id.textname);
        TextView period = (TextView)ViewHolder.get(convertView, R.id.period);
        TextView price = (TextView)ViewHolder.get(convertView, R.id.price);

        // 썸넴 위치및 크기 변경
        int height = -1;
        // Both keep -1 for a category not handled below; a height of -1 is the value of
        // ViewGroup.LayoutParams.MATCH_PARENT when written to the thumbnail.
        int defaultDrawableId = -1;
        String categoryValue = data.getValue("CategoryType");
        String contentTypeValue = data
                .getValue("ContentType");
        // Spot rows with ContentType "S" use the 1_3 thumbnail height and the stamp drawable,
        // others the 2_3 height and the medium no-image drawable; only the name is shown.
        if (categoryValue.equals("M")) { // Spot
                                         // 카테고리일때
            if (contentTypeValue.equals("S")) {
                height = context
                        .getResources()
                        .getDimensionPixelOffset(
                                R.dimen.option_menu_total_search_item_1_3_thumnail_height);
                defaultDrawableId = R.drawable.d_list_content_stamp_ic_nor;

            }
            else {
                height = context
                        .getResources()
                        .getDimensionPixelOffset(
                                R.dimen.option_menu_total_search_item_2_3_thumnail_height);
                defaultDrawableId = R.drawable.common_no_image_m;
            }
            textname.setText(data.getValue("ContentName"));
            period.setVisibility(View.GONE);
            price.setVisibility(View.GONE);
        }
        else if (categoryValue.equals("C")) { // 캠퍼스
                                              // 카테고리
                                              // 일때
            height = context
                    .getResources()
                    .getDimensionPixelOffset(
                            R.dimen.option_menu_total_search_item_1_3_thumnail_height);

            textname.setText(data.getValue("ContentName"));
            String periodType = data
                    .getValue("PeriodType");
            period.setVisibility(View.VISIBLE);
            // "20" and "30" produce the localized period label, a space, the Period value and then
            // the day or month unit; a Period of "7" with type "20" reads the label, a space, "7",
            // then the day unit.
            if (periodType.equals("20")
                    || periodType.equals("30")) {
                StringBuffer periodStringBuffer = new StringBuffer();
                periodStringBuffer
                        .append(context.getString(R.string.content_info_period))
                        .append(" ");
                periodStringBuffer.append(data
                        .getValue("Period"));
                if (periodType.equals("20")) {
                    periodStringBuffer.append(context
                            .getString(R.string.unit_day));
                }
                else {
                    periodStringBuffer.append(context
                            .getString(R.string.unit_month));
                }
                period.setText(periodStringBuffer);
            }
            else {
                String startDatePeriod = data
                        .getValue("StartDate");
                String endDatePeriod = data
                        .getValue("EndDate");
                // A null EndDate or one shorter than eight characters clears the period text
                // instead of showing dates.
                if (endDatePeriod != null && endDatePeriod.length() >= 8) {
                    String strEndDate = endDatePeriod.substring(0, 8);

                    // The first eight characters of EndDate and TimeUtility.getCurrentDate() are
                    // parsed and compared as integers, which relies on both using year-month-day
                    // digit order; an earlier end day shows the expired label.
                    int intEndDate = Integer.parseInt(strEndDate);
                    int intCurrentDate = Integer.parseInt(TimeUtility
                            .getCurrentDate());
                    if (intEndDate < intCurrentDate) { // 종료일이 현재날짜보다 이전일
                        period.setText(UsimsvcmApplication.getContext()
                                .getString(
                                        R.string.content_period_yearless_expired));
                    }
                    else {
                        // A still-running entry shows StartDate and EndDate parsed with
                        // "yyyyMMddhhmm" and printed as "yyyy.MM.dd", joined by "~".
                        period.setText(TimeUtility.convertToString(TimeUtility
                                .convertToDate(startDatePeriod,
                                        "yyyyMMddhhmm"),
                                "yyyy.MM.dd")
                                + "~"
                                + TimeUtility.convertToString(TimeUtility
                                        .convertToDate(endDatePeriod,
                                                "yyyyMMddhhmm"),
                                        "yyyy.MM.dd"));
                    }
                }
                else {
                    period.setText("");
                }
            }
            defaultDrawableId = R.drawable.common_no_image_s;
            price.setVisibility(View.GONE);
        }
        else if (categoryValue.equals("G")) { // 굿샵
                                              // 카테고리 일때
            height = context
                    .getResources()
                    .getDimensionPixelOffset(
                            R.dimen.option_menu_total_search_item_1_3_thumnail_height);

            // Goods shop rows reuse the campus period rules and also show a formatted price.
            defaultDrawableId = R.drawable.common_no_image_s;
            textname.setText(data.getValue("ContentName"));
            String periodType = data
                    .getValue("PeriodType");
            period.setVisibility(View.VISIBLE);
            if (periodType.equals("20")
                    || periodType.equals("30")) {
                StringBuffer periodStringBuffer = new StringBuffer();
                periodStringBuffer
                        .append(context.getString(R.string.content_info_period))
                        .append(" ");
                periodStringBuffer.append(data
                        .getValue("Period"));
                if (periodType.equals("20")) {
                    periodStringBuffer.append(context
                            .getString(R.string.unit_day));
                }
                else {
                    periodStringBuffer.append(context
                            .getString(R.string.unit_month));
                }
                period.setText(periodStringBuffer);
            }
            else {
                String startDatePeriod = data
                        .getValue("StartDate");
                String endDatePeriod = data
                        .getValue("EndDate");

                if (endDatePeriod != null && endDatePeriod.length() >= 8) {
                    String strEndDate = endDatePeriod.substring(0, 8);

                    int intEndDate = Integer.parseInt(strEndDate);
                    int intCurrentDate = Integer.parseInt(TimeUtility
                            .getCurrentDate());
                    if (intEndDate < intCurrentDate) { // 종료일이 현재날짜보다 이전일
                        period.setText(UsimsvcmApplication.getContext()
                                .getString(
                                        R.string.content_period_yearless_expired));
                    }
                    else {
                        period.setText(TimeUtility.convertToString(TimeUtility
                                .convertToDate(startDatePeriod,
                                        "yyyyMMddhhmm"),
                                "yyyy.MM.dd")
                                + "~"
                                + TimeUtility.convertToString(TimeUtility
                                        .convertToDate(endDatePeriod,
                                                "yyyyMMddhhmm"),
                                        "yyyy.MM.dd"));
                    }
                }
                else {
                    period.setText("");
                }
            }
            String strPrice = data.getValue("Price");

            // An empty or null Price blanks the text; otherwise StringUtils.formatCurrency formats
            // it and the won unit string follows.
            if (TextUtils.isEmpty(strPrice)) {
                price.setText("");
            }
            else {
                strPrice = StringUtils.formatCurrency(strPrice);
                price.setText(strPrice
                        + context.getString(R.string.price_unit_coupon_won));
            }
            price.setVisibility(View.VISIBLE);
        }
        else {
            // Any other category blanks the name and hides period and price so nothing from a
            // recycled row remains.
            textname.setText("");
            period.setVisibility(View.GONE);
            price.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams layoutParams = thumnail.getLayoutParams();
        layoutParams.height = height;
        thumnail.setLayoutParams(layoutParams);
        // The resizer width comes from the thumbnail width dimension and its height from the value
        // chosen above.
        ImageResizer imageResizer = new ImageResizer(
                context.getResources().getDimensionPixelSize(
                        R.dimen.option_menu_total_search_item_thumnail_width),
                height);

        String url = data.getValue("ImageUrl");
        // Clearing drawable and background first removes the previous row's image; an empty
        // ImageUrl leaves the thumbnail blank.
        thumnail.setImageDrawable(null);
        thumnail.setBackgroundResource(0);
        if (!TextUtils.isEmpty(url)) {
            if (contentTypeValue.equals("S")) {
                // The -1 check keeps setBackgroundResource from receiving an unset placeholder id
                // when the category was not handled above.
                if (defaultDrawableId != -1) {
                    thumnail.setBackgroundResource(defaultDrawableId);
                }
            }
            else {
                // Other content is fetched through the shared ImageDownloader with rounded corners
                // and a border, using defaultDrawableId as placeholder.
                PreprocessImageOption preprocessImageOption = new PreprocessImageOption();
                preprocessImageOption
                        .setEnableRounding(
                                true,
                                context.getResources()
                                        .getDimensionPixelSize(
                                                R.dimen.option_menu_total_search_list_cell_thumnail_radius),
                                context.getResources()
                                        .getDimensionPixelSize(
                                                R.dimen.option_menu_total_search_list_cell_thumnail_border_size),
                                Color.parseColor("#33000000"));
                ImageDownloader imageDownloader = ImageDownloader
                        .getInstance(context);
                imageDownloader.loadImage(Uri.parse(url), thumnail,
                        imageResizer, defaultDrawableId, preprocessImageOption);
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {

        // Any click is forwarded with the view's plain tag cast to Integer, so the tag must be an
        // Integer or the cast throws ClassCastException; a null listener ignores the click.
        if (listener != null) {
            listener.onSubBtnInItemClick(null,
                    v, (Integer)v.getTag());
        }
    }

    public void setDataSet(ArrayList dataSet) {

        // Stores the caller's list by reference, so the caller's later changes show up in getCount
        // and getView.
        this.dataSet = dataSet;
    }

}
