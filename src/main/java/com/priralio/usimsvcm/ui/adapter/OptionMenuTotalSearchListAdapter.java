/*
 * Binds a flat list of SgwVSQ01Entry search results to two row layouts. Entries whose Category is
 * "Header" become section headers with a category icon, title and result count. All other entries
 * become child rows whose thumbnail, name, period and price are chosen by CategoryType. getView
 * picks or re-inflates the layout from a type tag stored on each row view, so a recycled row of
 * the other kind is never bound. The list comes in through setDataSet and the keyword through
 * setSearchKeyword, and header button clicks come back to this adapter, which opens the show-all
 * screen or forwards the click to the sub-button listener.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.PreprocessImageOption;
import com.priralio.usimsvcm.model.entry.SgwVSQ01Entry;
import com.priralio.usimsvcm.ui.OptionMenuTotalSearchShowAllActivity;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;
import com.priralio.usimsvcm.util.StringUtils;
import com.priralio.usimsvcm.util.TimeUtility;

import java.util.ArrayList;

public class OptionMenuTotalSearchListAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Resource id used as the key for setTag(int, Object) on each row view; its value, TYPE_HEADER
     * or TYPE_CHILD, tells getView which layout a recycled view holds.
     */
    public final int TAG_TYPE_KEY = R.id.adapter_item_tag_key_1;
    public final String TYPE_HEADER = "Header";
    public final String TYPE_CHILD = "Child";
    /**
     * Key under which a clickable view records which button it is, SHOWALL_BUTTON or ARROW_BUTTON;
     * onClick ignores views with no value under this key.
     */
    public final int TAG_BUTTON_KEY = R.id.btn_show_more;
    public final String SHOWALL_BUTTON = "showAllButton";
    public final String ARROW_BUTTON = "arrowButton";
    /**
     * Raw list held by reference rather than copied; getView casts each element to SgwVSQ01Entry,
     * and a null list makes getCount report zero rows.
     */
    private ArrayList dataSet = null;
    private Context context;
    private IOnSubBtnInItemClickListener listener;
    private LayoutInflater inflater;
    /**
     * Starts empty and is sent as the "searchKeyword" extra when a show-all button is tapped.
     */
    private String searchKeyword = "";
    private String searchType = "";

    public OptionMenuTotalSearchListAdapter(Context context,
            IOnSubBtnInItemClickListener listener) {
        this.context = context;
        // Looked up once from the given context and reused for every row inflation.
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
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

    public String getSearchKeyword() {
        return searchKeyword;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each entry is cast straight from the raw list, so the list must hold only SgwVSQ01Entry
        // objects and position must be below getCount.
        SgwVSQ01Entry data = (SgwVSQ01Entry)dataSet.get(position);
        // A Category of exactly "Header" marks a section header; any other value is laid out as a
        // child row.
        if (data.getValue("Category").equals(
                "Header")) {
            int childCount = 0;
            // Every view this adapter inflates gets a type tag, so a non-null convertView always
            // has one; a recycled child view is discarded here and a fresh header layout inflated.
            if (convertView == null
                    || !convertView.getTag(TAG_TYPE_KEY).equals(TYPE_HEADER)) {
                convertView = inflater.inflate(
                        R.layout.option_menu_total_search_list_adapter_header,
                        null);
                convertView.setTag(TAG_TYPE_KEY, TYPE_HEADER);
            }

            LinearLayout header = (LinearLayout)ViewHolder.get(convertView,
                    R.id.layout_header);

            ImageView categoryIcon = (ImageView)ViewHolder.get(convertView,
                    R.id.category_image);
            TextView header_text = (TextView)ViewHolder.get(convertView,
                    R.id.text_header);
            TextView text_count = (TextView)ViewHolder.get(convertView,
                    R.id.text_count);
            LinearLayout btnShowMore = (LinearLayout)ViewHolder.get(convertView,
                    R.id.btn_show_more);

            ViewHolder.get(convertView,
                    R.id.arrow_00);
            // Hidden first on every bind so a recycled header never keeps the button from a
            // category that had more results.
            btnShowMore.setVisibility(View.GONE);
            // Only the first row gets the first-item top margin and every other header gets the
            // regular one; both branches set it because a recycled header carries over its last
            // margin.
            if (position == 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)header.getLayoutParams();
                layoutParams.topMargin = UsimsvcmApplication.getContext()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.search_total_top_margin_first);
                header.setLayoutParams(layoutParams);
            }
            else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)header.getLayoutParams();
                layoutParams.topMargin = UsimsvcmApplication.getContext()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.search_total_top_margin_mark);
                header.setLayoutParams(layoutParams);
            }

            // The single-letter CategoryType picks both the icon drawable and the title string.
            String strCategoryType = data.getValue("CategoryType");
            if (strCategoryType.equals("M")) { // 장소
                categoryIcon.setBackgroundResource(R.drawable.search_space_icon);
                header_text.setText(R.string.search_header_icon_title0);
            }
            else if (strCategoryType.equals("C")) { // 캠퍼스
                categoryIcon.setBackgroundResource(R.drawable.search_campus_activity_icon);
                header_text.setText(R.string.search_header_icon_title1);
            }
            else if (strCategoryType.equals("G")) { // 굿샵
                categoryIcon.setBackgroundResource(R.drawable.search_goodshop_icon);
                header_text.setText(R.string.goodshop_title);
            }
            else if (strCategoryType.equals("U")) { // 유스콘
                categoryIcon.setBackgroundResource(R.drawable.search_uscon_icon);
                header_text.setText(R.string.drawer_menu_uscon);
            }

            // ChildCount must be a decimal integer string, or Integer.parseInt throws
            // NumberFormatException.
            childCount = Integer.parseInt(data
                    .getValue("ChildCount"));

            // More than four children reveals the show-all button: a count of 5 shows it, a count
            // of 4 leaves it hidden. The button gets this adapter as its click listener,
            // SHOWALL_BUTTON under TAG_BUTTON_KEY, and the category letter as its plain tag, which
            // onClick later sends as the search type.
            if (childCount > 4) {
                btnShowMore.setOnClickListener(this);
                btnShowMore.setVisibility(View.VISIBLE);
                btnShowMore.setTag(TAG_BUTTON_KEY, SHOWALL_BUTTON);
                btnShowMore.setTag(strCategoryType);
            }
            text_count.setText(String.valueOf(childCount));
        }
        else {
            // Same type check as the header branch: a recycled header view is replaced with a
            // freshly inflated child layout.
            if (convertView == null
                    || !convertView.getTag(TAG_TYPE_KEY).equals(TYPE_CHILD)) {
                convertView = inflater.inflate(
                        R.layout.option_menu_total_search_list_adapter_child,
                        null);
                convertView.setTag(TAG_TYPE_KEY, TYPE_CHILD);
            }

            RecyclingImageView thumnail = (RecyclingImageView)ViewHolder.get(
                    convertView, R.id.thumnail);
            TextView textname = (TextView)ViewHolder.get(convertView,
                    R.id.textname);
            TextView period = (TextView)ViewHolder.get(convertView,
                    R.id.period);
            TextView price = (TextView)ViewHolder.get(convertView,
                    R.id.price);

            // 썸넴 위치및 크기 변경
            int height = -1;
            // Both stay -1 unless a category branch below sets them; the thumbnail height, the
            // resizer and the download placeholder all read them after the branches.
            int defaultDrawableId = -1;
            String categoryValue = data
                    .getValue("CategoryType");
            String contentTypeValue = data
                    .getValue("ContentType");
            // Spot rows with ContentType "S" use the 1_3 thumbnail height and the stamp drawable,
            // other content types the 2_3 height and the medium no-image drawable; only the name
            // is shown.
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
                // PeriodType "20" or "30" shows a relative length: the localized period label, a
                // space, the Period value, then the day unit for "20" or the month unit for "30".
                // Any other type falls back to a start and end date range.
                if (periodType.equals("20")
                        || periodType
                                .equals("30")) {
                    StringBuffer periodStringBuffer = new StringBuffer();
                    periodStringBuffer.append(context.getString(R.string.content_info_period)).append(" ");
                    periodStringBuffer.append(data.getValue("Period"));
                    if (periodType.equals("20")) {
                        periodStringBuffer.append(context.getString(R.string.unit_day));
                    }
                    else {
                        periodStringBuffer.append(context.getString(R.string.unit_month));
                    }
                    period.setText(periodStringBuffer);
                }
                else {
                    String startDatePeriod = data.getValue("StartDate");
                    String endDatePeriod = data.getValue("EndDate");
                    // EndDate needs at least eight characters; a null or shorter value leaves the
                    // period text empty.
                    if (endDatePeriod != null && endDatePeriod.length() >= 8) {
                        String strEndDate = endDatePeriod.substring(0, 8);

                        // The first eight characters are compared as an integer against
                        // TimeUtility.getCurrentDate(), so both must use the same year-month-day
                        // digit order; with the year digits first, a smaller number is an earlier
                        // day, and an end day before today shows the expired label.
                        int intEndDate = Integer.parseInt(strEndDate);
                        int intCurrentDate = Integer.parseInt(TimeUtility.getCurrentDate());
                        if (intEndDate < intCurrentDate) { // 종료일이 현재날짜보다 이전일
                            period.setText(UsimsvcmApplication.getContext().getString(
                                    R.string.content_period_yearless_expired));
                        }
                        else {
                            // A still-running entry shows StartDate and EndDate parsed with
                            // "yyyyMMddhhmm" and printed as "yyyy.MM.dd", joined by "~".
                            period.setText(TimeUtility
                                    .convertToString(
                                            TimeUtility.convertToDate(startDatePeriod,
                                                    "yyyyMMddhhmm"),
                                            "yyyy.MM.dd") + "~"
                                    + TimeUtility.convertToString(
                                            TimeUtility.convertToDate(endDatePeriod,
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

                // Goods shop rows use the same period rules as campus rows and additionally show a
                // price.
                defaultDrawableId = R.drawable.common_no_image_s;
                textname.setText(data.getValue("ContentName"));
                String periodType = data
                        .getValue("PeriodType");
                period.setVisibility(View.VISIBLE);
                if (periodType.equals("20")
                        || periodType
                                .equals("30")) {
                    StringBuffer periodStringBuffer = new StringBuffer();
                    periodStringBuffer.append(context
                            .getString(R.string.content_info_period)).append(
                            " ");
                    periodStringBuffer.append(data
                            .getValue("Period"));
                    if (periodType
                            .equals("20")) {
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
                        if (intEndDate < intCurrentDate) { // 종료일이 현재날짜보다
                                                           // 이전일
                            period.setText(UsimsvcmApplication
                                    .getContext()
                                    .getString(
                                            R.string.content_period_yearless_expired));
                        }
                        else {
                            period.setText(TimeUtility.convertToString(
                                    TimeUtility.convertToDate(startDatePeriod,
                                            "yyyyMMddhhmm"),
                                    "yyyy.MM.dd")
                                    + "~"
                                    + TimeUtility.convertToString(
                                            TimeUtility.convertToDate(endDatePeriod,
                                                    "yyyyMMddhhmm"),
                                            "yyyy.MM.dd"));
                        }
                    }
                    else {
                        period.setText("");
                    }
                }
                String strPrice = data.getValue("Price");

                // An empty or null Price clears the text; otherwise StringUtils.formatCurrency
                // formats the value and the won unit string is appended.
                if (TextUtils.isEmpty(strPrice)) {
                    price.setText("");
                }
                else {
                    strPrice = StringUtils.formatCurrency(strPrice);
                    price.setText(strPrice
                            + context
                                    .getString(R.string.price_unit_coupon_won));
                }
                // Made visible here because the M and C branches hide price on rows that may later
                // be recycled for a G entry.
                price.setVisibility(View.VISIBLE);
            }

            // The chosen height is written into the thumbnail's existing layout params, and the
            // resizer gets that height with a width taken from the 1_3 thumbnail height dimension.
            ViewGroup.LayoutParams layoutParams = thumnail.getLayoutParams();
            layoutParams.height = height;
            thumnail.setLayoutParams(layoutParams);
            ImageResizer imageResizer = new ImageResizer(
                    context.getResources()
                            .getDimensionPixelSize(
                                    R.dimen.option_menu_total_search_item_1_3_thumnail_height),
                    height);

            String url = data.getValue("ImageUrl");
            // Clearing both drawable and background removes the previous row's image before
            // deciding what to show; an empty ImageUrl leaves the thumbnail blank.
            thumnail.setImageDrawable(null);
            thumnail.setBackgroundResource(0);
            if (!TextUtils.isEmpty(url)) {
                // ContentType "S" never downloads: only the default drawable is set as background
                // even though a URL is present.
                if (contentTypeValue.equals("S")) {
                    thumnail.setBackgroundResource(defaultDrawableId);
                }
                else {
                    // Other content is fetched through the shared ImageDownloader instance,
                    // resized by imageResizer, rounded with radius and border width from dimension
                    // resources, with defaultDrawableId as placeholder.
                    PreprocessImageOption preprocessImageOption = new PreprocessImageOption();
                    preprocessImageOption
                            .setEnableRounding(
                                    true,
                                    UsimsvcmApplication
                                            .getContext()
                                            .getResources()
                                            .getDimensionPixelSize(
                                                    R.dimen.option_menu_total_search_list_cell_thumnail_radius),
                                    UsimsvcmApplication
                                            .getContext()
                                            .getResources()
                                            .getDimensionPixelSize(
                                                    R.dimen.option_menu_total_search_list_cell_thumnail_border_size),
                                    Color.parseColor("#33000000"));
                    ImageDownloader imageDownloader = ImageDownloader
                            .getInstance(context);
                    imageDownloader.loadImage(Uri.parse(url), thumnail,
                            imageResizer, defaultDrawableId,
                            preprocessImageOption);
                }
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {

        // Only views carrying a value under TAG_BUTTON_KEY are handled; getView gives that value
        // to the header show-more button.
        Object object = v.getTag(TAG_BUTTON_KEY);
        if (object == null) {
            return;
        }

        String buttonKey = (String)object;
        // Opens OptionMenuTotalSearchShowAllActivity with the button's plain tag, the category
        // letter, as "searchType" and the current keyword as "searchKeyword".
        if (buttonKey.equals(SHOWALL_BUTTON)) {
            Intent intent = new Intent(context,
                    OptionMenuTotalSearchShowAllActivity.class);
            intent.putExtra("searchType",
                    String.valueOf(v.getTag()));
            intent.putExtra("searchKeyword", getSearchKeyword());
            context.startActivity(intent);
        }
        else if (buttonKey.equals(ARROW_BUTTON)) {
            // Arrow buttons forward to the sub-button listener with the view's plain tag cast to
            // Integer, which throws ClassCastException for any other tag type; a null listener
            // drops the click.
            if (listener != null) {
                listener.onSubBtnInItemClick(null, v,
                        (Integer)v.getTag());
            }
        }
    }

    public void removeAllEntry() {

        if (dataSet != null) {
            // Removing the list from itself empties it in place, so the list object the caller
            // passed to setDataSet is cleared as well and getCount then returns zero.
            dataSet.removeAll(dataSet);
        }

    }

    public void setDataSet(ArrayList dataSet) {

        // Stores the caller's list by reference, so later changes the caller makes to it are seen
        // by getCount and getView.
        this.dataSet = dataSet;
    }

    public void setSearchKeyword(String searchKeyword) {

        this.searchKeyword = searchKeyword;
    }

    public void setSearchType(String searchType) {

        this.searchType = searchType;
    }

}
