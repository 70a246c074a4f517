/*
 * Binds a two-level list in which each group row is a place header and each child row is one
 * content item for that place. setDataSet supplies two raw lists: group rows cast their items to
 * SgwVDQ02Entry, and child rows cast theirs to SgwVDQ03Entry. Child rows pick one of many layouts
 * from the ContentType, Owner and NfcType codes, then fill in names, points, dates, prices,
 * barcodes and thumbnails. Header buttons report straight to the click listener passed to the
 * constructor. Child buttons report to this adapter's onClick, which reads the child position from
 * the view tag and forwards it to the sub-list listener.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.model.entry.SgwVDQ02Entry;
import com.priralio.usimsvcm.model.entry.SgwVDQ03Entry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.custom.circleIndicator.CircleIndicator;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.IOnSubListItemClickListener;
import com.priralio.usimsvcm.util.BarcodeDrawer;
import com.priralio.usimsvcm.util.StringUtils;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.Arrays;

public class UsePlaceDetailExListAdapter extends BaseExpandableListAdapter
        implements android.view.View.OnClickListener {

    /**
     * Raw list of group items; each element is cast to SgwVDQ02Entry when a header is bound, so
     * any other element type fails at bind time.
     */
    private ArrayList groupList = null;
    /**
     * Raw list of child items, cast to SgwVDQ03Entry by getChildEntry; it is one flat list indexed
     * only by child position, not split per group.
     */
    private ArrayList childList = null;
    private LayoutInflater inflater;
    private Context context;
    private ImageResizer imageResizer;
    /**
     * Code compared against "20" in getGroupView; that value hides the use button and the alarm
     * layout on every header.
     */
    private String listType;
    /**
     * Holds the alarm layout of the header bound most recently; it is reassigned on every
     * getGroupView call, so with several groups it points at the last one bound.
     */
    private LinearLayout notiLayout;
    /**
     * Like notiLayout, this holds the favorite layout of the most recently bound header.
     */
    private LinearLayout favoriteLayout;
    /**
     * Receives child-row clicks from onClick as a plain child position; it is not null-checked
     * there, so it must be set whenever child buttons can be tapped.
     */
    private IOnSubListItemClickListener subListItemListener = null;
    /**
     * Listener for the header buttons; getGroupView attaches it directly, so header clicks never
     * pass through this adapter's onClick.
     */
    private View.OnClickListener clickListener;
    private ExpandableListView expandableListView;


    /**
     * The context kept here is used later for strings, dimensions and barcode drawing; the
     * inflater is fetched from it once and reused for every row.
     */
    public UsePlaceDetailExListAdapter(Context context, View.OnClickListener listener, IOnSubListItemClickListener onSubListItemClickListener, String listType) {
        this.context = context;
        clickListener = listener;
        subListItemListener = onSubListItemClickListener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.listType = listType;

        // The field has no initializer, so it is still null here and the constructor always builds
        // the resizer; that one instance is shared by every thumbnail load in child rows.
        if (imageResizer == null) {
            imageResizer = new ImageResizer(this.context.getResources().getDimensionPixelSize(R.dimen.x250),
                    this.context.getResources().getDimensionPixelSize(R.dimen.x1974));
        }
    }

    /**
     * Looks up groupList directly, so it throws if setDataSet has not been called or the position
     * is out of range.
     */
    private SgwVDQ02Entry getGroupEntry(int groupPosition) {
        return (SgwVDQ02Entry) groupList.get(groupPosition);
    }

    /**
     * Only the child index is used, so the same entry appears at that index under every group.
     */
    private SgwVDQ03Entry getChildEntry(int childPosition) {
        return (SgwVDQ03Entry) childList.get(childPosition);
    }

    /**
     * Returns a View visibility constant rather than a boolean, so the result can be passed
     * straight to setVisibility; GONE is the default when any condition fails.
     */
    public int checkNotiButtonVisible() {
        int notiVisible = View.GONE;
        DatabaseManager dbManager = DatabaseManager.getSingleton(UsimsvcmApplication.getContext());
        TelephonyManager telephonyManager = (TelephonyManager) UsimsvcmApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // All four conditions must hold: the stored carrier code is "L", the API level is above
        // Jelly Bean, a telephony service exists, and the SIM reports READY. With no SIM or an
        // unready SIM the alarm button stays hidden.
        if (dbManager.getCarrier().equals("L") && Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN && telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            notiVisible = View.VISIBLE;
        }
        return notiVisible;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * Inflates a new layout on every call instead of reusing convertView, so views are not
     * recycled. Because every widget starts in its XML default state, branches that set visibility
     * only in one case need no reset. If ContentType is none of "10", "20", "30" or "40", no
     * branch runs and the passed-in convertView is what gets padded and returned.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // The group position is ignored here; the row content depends only on childPosition.
        SgwVDQ03Entry entry = getChildEntry(childPosition);

        // These values are read before branching because most layouts use several of them; every
        // code below is compared as a string with equals.
        String contentType = entry.getValue("ContentType");
        String contentName = entry.getValue("ContentName");
        String contentNo = entry.getValue("ContentNo");
        String contentStatus = entry.getValue("ContentStatus");
        String barcode = entry.getValue("Barcode");
        String barcodeType = entry.getValue("BarcodeType");
        String owner = entry.getValue("Owner");
        String nfcType = entry.getValue("NfcType");

        RecyclingImageView imageView;

        // ContentType "10" is the membership family; the branches below choose NFC-only,
        // barcode-plus-NFC, barcode-only or download layouts.
        if (contentType.equals("10")) {
            // Owner "10" selects the owned layouts; any other Owner value falls through to the
            // download layout with a single download button.
            if (owner.equals("10")) {
                // NfcType "20" shows no barcode, only the points and an NFC button; "10" adds a
                // barcode, and any other value shows the barcode-only layout.
                if (nfcType.equals("20")) {
                    convertView = inflater.inflate(R.layout.content_membership_nfc_type_item, null);
                    TextView contentNameTextView = (TextView) ViewHolder.get(convertView, R.id.content_membership_nfc_type_item_name_textview);
                    contentNameTextView.setText(contentName);

                    String totalPoint = entry.getValue("TotalPoint");
                    TextView amountTextView = (TextView) ViewHolder.get(convertView, R.id.content_membership_nfc_type_item_point_textview);
                    ImageView wonImageView = (ImageView) ViewHolder.get(convertView, R.id.content_membership_nfc_type_item_point_imageview);

                    // An empty TotalPoint hides both the amount and the currency icon, so no bare
                    // zero or blank amount is shown.
                    if (!totalPoint.isEmpty()) {
                        // Commas are removed before formatting, so an input of "1,234" reaches
                        // formatCurrency as "1234" and is not formatted twice.
                        totalPoint = totalPoint.replaceAll(",", "");
                        amountTextView.setText(StringUtils.formatCurrency(totalPoint));
                        amountTextView.setVisibility(View.VISIBLE);
                        wonImageView.setVisibility(View.VISIBLE);

                    } else {
                        amountTextView.setVisibility(View.GONE);
                        wonImageView.setVisibility(View.GONE);
                    }

                    LinearLayout nfcLayout = (LinearLayout) ViewHolder.get(convertView, R.id.content_membership_nfc_type_item_ntc_button);
                    // The tag carries the child position that onClick unboxes; without it the cast
                    // in onClick would fail.
                    nfcLayout.setTag(childPosition);
                    nfcLayout.setOnClickListener(this);

                    imageView = (RecyclingImageView) ViewHolder.get(convertView, R.id.content_membership_nfc_type_item_logo_imageview);
                    ImageDownloader imageLoader = ImageDownloader.getInstance(parent.getContext());
                    // The thumbnail is loaded asynchronously into the recycling view, with
                    // R.drawable.none as the fallback image passed to the loader.
                    Uri uri = Uri.parse(entry.getValue("ThumbnailUrl"));
                    imageLoader.loadImage(uri, imageView, imageResizer, -1, R.drawable.none);


                } else if (nfcType.equals("10")) {
                    // Same point handling as the NFC-only layout, plus a barcode image and its
                    // spaced number text.
                    convertView = inflater.inflate(R.layout.content_membership_barcode_and_nfc_type_item, null);
                    TextView contentNameTextView = (TextView) ViewHolder.get(convertView, R.id.content_membership_barcod_and_nfc_type_item_name_textview);
                    contentNameTextView.setText(contentName);

                    String totalPoint = entry.getValue("TotalPoint");
                    TextView amountTextView = (TextView) ViewHolder.get(convertView, R.id.content_membership_barcod_and_nfc_type_item_point_textview);
                    ImageView wonImageView = (ImageView) ViewHolder.get(convertView, R.id.content_membership_barcod_and_nfc_type_item_point_imageview);

                    if (!totalPoint.isEmpty()) {
                        totalPoint = totalPoint.replaceAll(",", "");
                        amountTextView.setText(StringUtils.formatCurrency(totalPoint));
                        amountTextView.setVisibility(View.VISIBLE);
                        wonImageView.setVisibility(View.VISIBLE);

                    } else {
                        amountTextView.setVisibility(View.GONE);
                        wonImageView.setVisibility(View.GONE);
                    }

                    ImageView barcodeImageView = (ImageView) ViewHolder.get(convertView, R.id.content_membership_barcod_and_nfc_type_item_barcode_imageview);

                    TextView contentNoTextView = (TextView) ViewHolder.get(convertView, R.id.content_membership_barcod_and_nfc_type_item_barcode_textview);
                    // split the number into blocks of four characters
                    contentNoTextView.setText(contentNo.replaceAll(".{4}", "$0 "));

                    // This draws the barcode and also raises the screen brightness, so binding
                    // this row changes the window brightness even before the user taps anything.
                    showBarcodeLayout(barcode, barcodeType, barcodeImageView);


                    LinearLayout nfcLayout = (LinearLayout) ViewHolder.get(convertView, R.id.content_membership_barcod_and_nfc_type_item_ntc_button);
                    nfcLayout.setTag(childPosition);
                    nfcLayout.setOnClickListener(this);

                    imageView = (RecyclingImageView) ViewHolder.get(convertView, R.id.content_membership_barcod_and_nfc_type_item_logo_imageview);
                    ImageDownloader imageLoader = ImageDownloader.getInstance(parent.getContext());
                    Uri uri = Uri.parse(entry.getValue("ThumbnailUrl"));
                    imageLoader.loadImage(uri, imageView, imageResizer, -1, R.drawable.none);


                } else {
                    // The barcode-only membership layout has no NFC button, so this row has no
                    // click wiring of its own.
                    convertView = inflater.inflate(R.layout.content_membership_barcode_type_item, null);

                    TextView contentNameTextView = (TextView) ViewHolder.get(convertView, R.id.content_membership_barcod_type_item_name_textview);
                    contentNameTextView.setText(contentName);

                    String totalPoint = entry.getValue("TotalPoint");
                    TextView amountTextView = (TextView) ViewHolder.get(convertView, R.id.content_membership_barcod_type_item_point_textview);
                    ImageView wonImageView = (ImageView) ViewHolder.get(convertView, R.id.content_membership_barcod_type_item_point_imageview);

                    if (!totalPoint.isEmpty()) {
                        totalPoint = totalPoint.replaceAll(",", "");
                        amountTextView.setText(StringUtils.formatCurrency(totalPoint));
                        amountTextView.setVisibility(View.VISIBLE);
                        wonImageView.setVisibility(View.VISIBLE);

                    } else {
                        amountTextView.setVisibility(View.GONE);
                        wonImageView.setVisibility(View.GONE);
                    }

                    ImageView barcodeImageView = (ImageView) ViewHolder.get(convertView, R.id.content_membership_barcod_type_item_barcode_imageview);

                    TextView contentNoTextView = (TextView) ViewHolder.get(convertView, R.id.content_membership_barcod_type_item_barcode_textview);
                    // Same four-character grouping: "1234567890" becomes "1234 5678 90", and a
                    // length that divides by four leaves a trailing space, as in "12345678"
                    // becoming "1234 5678 ".
                    contentNoTextView.setText(contentNo.replaceAll(".{4}", "$0 "));

                    showBarcodeLayout(barcode, barcodeType, barcodeImageView);


                    imageView = (RecyclingImageView) ViewHolder.get(convertView, R.id.content_membership_barcod_type_item_logo_imageview);
                    ImageDownloader imageLoader = ImageDownloader.getInstance(parent.getContext());
                    Uri uri = Uri.parse(entry.getValue("ThumbnailUrl"));
                    imageLoader.loadImage(uri, imageView, imageResizer, -1, R.drawable.none);
                }
            } else {
                // The download layout for membership content shows only the name, the logo and one
                // button that reports through onClick.
                convertView = inflater.inflate(R.layout.content_membership_download_type_item, null);
                TextView contentNameTextView = (TextView) ViewHolder.get(convertView, R.id.content_membership_download_type_item_name_textview);

                // This local variable is separate from the notiLayout field; assigning it does not
                // change the field used by the header.
                LinearLayout notiLayout = (LinearLayout) ViewHolder.get(convertView, R.id.content_membership_download_type_item_download_button);

                contentNameTextView.setText(contentName);
                notiLayout.setOnClickListener(this);
                notiLayout.setTag(childPosition);

                imageView = (RecyclingImageView) ViewHolder.get(convertView, R.id.content_membership_download_type_item_logo_imageview);
                ImageDownloader imageLoader = ImageDownloader.getInstance(parent.getContext());
                Uri uri = Uri.parse(entry.getValue("ThumbnailUrl"));
                imageLoader.loadImage(uri, imageView, imageResizer, -1, R.drawable.none);

            }
        } else if (contentType.equals("20")) {
            // Both dates are read once for every coupon branch; only EndDate is checked before
            // parsing, and StartDate is parsed whenever EndDate passes.
            String startDate = entry.getValue("StartDate");
            String endDate = entry.getValue("EndDate");
            // For coupons, Owner "10" shows a usable coupon chosen by NfcType "10", "20", "30" or
            // "40", with a number-only fallback; other owners get the download layout.
            if (owner.equals("10")) {
                if (nfcType.equals("10")) {
                    convertView = inflater.inflate(R.layout.content_coupon_barcode_and_nfc_type_item, null);
                    TextView contentNameTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_barcod_and_nfc_type_item_name_textview);
                    TextView startDateTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_barcod_and_nfc_type_item_start_date_textview);
                    TextView endDateTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_barcod_and_nfc_type_item_end_date_textview);
                    ImageView dateTildeImageView = (ImageView) ViewHolder.get(convertView, R.id.content_coupon_barcod_and_nfc_type_item_date_imageview);

                    ImageView barcodeImageView = (ImageView) ViewHolder.get(convertView, R.id.content_coupon_barcod_and_nfc_type_item_barcode_imageview);

                    TextView contentNoTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_barcod_and_nfc_type_item_barcode_textview);

                    LinearLayout nfcLayout = (LinearLayout) ViewHolder.get(convertView, R.id.content_coupon_barcod_and_nfc_type_item_ntc_button);

                    contentNameTextView.setText(contentName);

                    // EndDate must be at least eight characters to be parsed. Each string is read
                    // with the year-month-day-hour-minute pattern and shown as two-digit year,
                    // month and day joined by dots. When the check fails, the tilde icon is hidden
                    // and both text fields are blanked.
                    if (endDate != null && endDate.length() >= 8) {
                        startDateTextView.setText(TimeUtility.convertToString(TimeUtility.convertToDate(startDate, "yyyyMMddhhmm"), "yy.MM.dd"));
                        endDateTextView.setText(TimeUtility.convertToString(TimeUtility.convertToDate(endDate, "yyyyMMddhhmm"), "yy.MM.dd"));
                        dateTildeImageView.setVisibility(View.VISIBLE);
                    } else {
                        dateTildeImageView.setVisibility(View.GONE);
                        startDateTextView.setText("");
                        endDateTextView.setText("");
                    }

                    // The coupon number is grouped in blocks of four for readability, and the
                    // barcode itself is drawn from the separate Barcode value.
                    contentNoTextView.setText(contentNo.replaceAll(".{4}", "$0 "));
                    showBarcodeLayout(barcode, barcodeType, barcodeImageView);

                    nfcLayout.setOnClickListener(this);
                    nfcLayout.setTag(childPosition);

                } else if (nfcType.equals("20")) {
                    // The NFC-only coupon has no barcode or number text, just the date range and
                    // the NFC button.
                    convertView = inflater.inflate(R.layout.content_coupon_nfc_type_item, null);
                    TextView contentNameTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_nfc_type_item_name_textview);
                    TextView startDateTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_nfc_type_item_start_date_textview);
                    TextView endDateTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_nfc_type_item_end_date_textview);
                    ImageView dateTildeImageView = (ImageView) ViewHolder.get(convertView, R.id.content_coupon_nfc_type_item_date_imageview);

                    contentNameTextView.setText(contentName);

                    if (endDate != null && endDate.length() >= 8) {
                        startDateTextView.setText(TimeUtility.convertToString(TimeUtility.convertToDate(startDate, "yyyyMMddhhmm"), "yy.MM.dd"));
                        endDateTextView.setText(TimeUtility.convertToString(TimeUtility.convertToDate(endDate, "yyyyMMddhhmm"), "yy.MM.dd"));
                        dateTildeImageView.setVisibility(View.VISIBLE);
                    } else {
                        dateTildeImageView.setVisibility(View.GONE);
                        startDateTextView.setText("");
                        endDateTextView.setText("");
                    }

                    LinearLayout nfcLayout = (LinearLayout) ViewHolder.get(convertView, R.id.content_coupon_nfc_type_item_ntc_button);
                    nfcLayout.setOnClickListener(this);
                    nfcLayout.setTag(childPosition);

                } else if (nfcType.equals("30")) {
                    // The barcode-only coupon has no button, so clicks on this row are not routed
                    // through onClick.
                    convertView = inflater.inflate(R.layout.content_coupon_barcode_type_item, null);
                    TextView contentNameTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_barcod_type_item_name_textview);
                    TextView startDateTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_barcod_type_item_start_date_textview);
                    TextView endDateTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_barcod_type_item_end_date_textview);
                    ImageView dateTildeImageView = (ImageView) ViewHolder.get(convertView, R.id.content_coupon_barcod_type_item_date_imageview);

                    ImageView barcodeImageView = (ImageView) ViewHolder.get(convertView, R.id.content_coupon_barcod_type_item_barcode_imageview);

                    TextView contentNoTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_barcod_type_item_barcode_textview);

                    contentNameTextView.setText(contentName);

                    if (endDate != null && endDate.length() >= 8) {
                        startDateTextView.setText(TimeUtility.convertToString(TimeUtility.convertToDate(startDate, "yyyyMMddhhmm"), "yy.MM.dd"));
                        endDateTextView.setText(TimeUtility.convertToString(TimeUtility.convertToDate(endDate, "yyyyMMddhhmm"), "yy.MM.dd"));
                        dateTildeImageView.setVisibility(View.VISIBLE);
                    } else {
                        dateTildeImageView.setVisibility(View.GONE);
                        startDateTextView.setText("");
                        endDateTextView.setText("");
                    }

                    contentNoTextView.setText(contentNo.replaceAll(".{4}", "$0 "));
                    showBarcodeLayout(barcode, barcodeType, barcodeImageView);


                } else if (nfcType.equals("40")) {
                    // This coupon is used in the shop through a use button whose label and enabled
                    // state come from UseYn.
                    convertView = inflater.inflate(R.layout.content_coupon_shop_only_type_item, null);
                    TextView contentNameTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_shop_only_type_item_name_textview);
                    TextView startDateTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_shop_only_type_item_start_date_textview);
                    TextView endDateTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_shop_only_type_item_end_date_textview);
                    ImageView dateTildeImageView = (ImageView) ViewHolder.get(convertView, R.id.content_coupon_shop_only_type_item_date_imageview);

                    LinearLayout nfcLayout = (LinearLayout) ViewHolder.get(convertView, R.id.content_coupon_shop_only_type_item_use_button);
                    TextView nfcTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_shop_only_type_item_use_button_textview);
                    LinearLayout cpcLayout = (LinearLayout) ViewHolder.get(convertView, R.id.content_coupon_shop_only_type_item_used_or_finish_expiry_date_layout);
                    ImageView cpcImageView  = (ImageView)ViewHolder.get(convertView, R.id.content_coupon_shop_only_type_item_used_or_finish_expiry_date_imageview);

                    if (endDate != null && endDate.length() >= 8) {
                        startDateTextView.setText(TimeUtility.convertToString(TimeUtility.convertToDate(startDate, "yyyyMMddhhmm"), "yy.MM.dd"));
                        endDateTextView.setText(TimeUtility.convertToString(TimeUtility.convertToDate(endDate, "yyyyMMddhhmm"), "yy.MM.dd"));
                        dateTildeImageView.setVisibility(View.VISIBLE);
                    } else {
                        dateTildeImageView.setVisibility(View.GONE);
                        startDateTextView.setText("");
                        endDateTextView.setText("");
                    }

                    // UseYn "Y" shows the used sticker, changes the label to the used text and
                    // disables the button; any other value leaves the sticker layout in its
                    // inflated state and keeps the button enabled.
                    String useYn = entry.getValue("UseYn");
                    if(useYn.equals("Y")){
                        cpcLayout.setVisibility(View.VISIBLE);
                        cpcImageView.setBackgroundResource(R.drawable.c_content_use_sticker_ic);
                        nfcTextView.setText(context.getString(R.string.used_content));
                        nfcLayout.setEnabled(false);
                    }else{
                        nfcTextView.setText(context.getString(R.string.use_content));
                        nfcLayout.setEnabled(true);
                    }

                    contentNameTextView.setText(contentName);

                    nfcLayout.setOnClickListener(this);
                    nfcLayout.setTag(childPosition);
                } else {
                    // The fallback for any other NfcType shows the plain coupon number without
                    // grouping and with no button.
                    convertView = inflater.inflate(R.layout.content_coupon_number_type_item, null);
                    TextView contentNameTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_number_type_item_name_textview);
                    TextView startDateTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_number_type_item_start_date_textview);
                    TextView endDateTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_number_type_item_end_date_textview);
                    ImageView dateTildeImageView = (ImageView) ViewHolder.get(convertView, R.id.content_coupon_number_type_item_date_imageview);

                    TextView contentNoTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_number_type_item_number_textview);

                    contentNameTextView.setText(contentName);

                    if (endDate != null && endDate.length() >= 8) {
                        startDateTextView.setText(TimeUtility.convertToString(TimeUtility.convertToDate(startDate, "yyyyMMddhhmm"), "yy.MM.dd"));
                        endDateTextView.setText(TimeUtility.convertToString(TimeUtility.convertToDate(endDate, "yyyyMMddhhmm"), "yy.MM.dd"));
                        dateTildeImageView.setVisibility(View.VISIBLE);
                    } else {
                        dateTildeImageView.setVisibility(View.GONE);
                        startDateTextView.setText("");
                        endDateTextView.setText("");
                    }

                    // Unlike the barcode layouts, the number is shown exactly as received.
                    contentNoTextView.setText(contentNo);
                }
            } else {
                // Coupons not owned get the download layout, whose single button reports the child
                // position through onClick.
                convertView = inflater.inflate(R.layout.content_coupon_download_type_item, null);
                TextView contentNameTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_download_type_item_name_textview);
                TextView startDateTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_download_type_item_start_date_textview);
                TextView endDateTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_download_type_item_end_date_textview);
                ImageView dateTildeImageView = (ImageView) ViewHolder.get(convertView, R.id.content_coupon_download_type_item_date_imageview);

                LinearLayout notiLayout = (LinearLayout) ViewHolder.get(convertView, R.id.content_coupon_download_type_item_download_button);


                contentNameTextView.setText(contentName);

                if (endDate != null && endDate.length() >= 8) {
                    startDateTextView.setText(TimeUtility.convertToString(TimeUtility.convertToDate(startDate, "yyyyMMddhhmm"), "yy.MM.dd"));
                    endDateTextView.setText(TimeUtility.convertToString(TimeUtility.convertToDate(endDate, "yyyyMMddhhmm"), "yy.MM.dd"));
                    dateTildeImageView.setVisibility(View.VISIBLE);
                } else {
                    dateTildeImageView.setVisibility(View.GONE);
                    startDateTextView.setText("");
                    endDateTextView.setText("");
                }

                notiLayout.setOnClickListener(this);
                notiLayout.setTag(childPosition);
            }
        } else if (contentType.equals("30")) {
            // ContentType "30" offers a stamp button when Owner is "10" and a download button
            // otherwise; both carry only the name.
            if (owner.equals("10")) {
                convertView = inflater.inflate(R.layout.content_stamp_normal_type_item, null);
                TextView contentNameTextView = (TextView) ViewHolder.get(convertView, R.id.content_stamp_normal_type_item_name_textview);
                LinearLayout nfcLayout = (LinearLayout) ViewHolder.get(convertView, R.id.content_stamp_normal_type_item_stamp_button);
                contentNameTextView.setText(contentName);
                nfcLayout.setOnClickListener(this);
                nfcLayout.setTag(childPosition);
            } else {
                convertView = inflater.inflate(R.layout.content_stamp_download_type_item, null);
                TextView contentNameTextView = (TextView) ViewHolder.get(convertView, R.id.content_stamp_download_type_item_name_textview);
                LinearLayout notiLayout = (LinearLayout) ViewHolder.get(convertView, R.id.content_stamp_download_type_item_download_button);
                contentNameTextView.setText(contentName);
                notiLayout.setOnClickListener(this);
                notiLayout.setTag(childPosition);
            }

        } else if (contentType.equals("40")) {
            // ContentType "40" is the priced store coupon; the owned form shows dates, prices, a
            // barcode and a status badge.
            String startDate = entry.getValue("StartDate");
            String endDate = entry.getValue("EndDate");
            if (owner.equals("10")) {
                convertView = inflater.inflate(R.layout.content_coupon_store_barcode_type_item, null);
                TextView contentNameTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_store_barcod_type_item_name_textview);
                TextView startDateTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_store_barcod_type_item_start_date_textview);
                TextView endDateTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_store_barcod_type_item_end_date_textview);
                ImageView dateTildeImageView = (ImageView) ViewHolder.get(convertView, R.id.content_coupon_store_barcod_type_item_date_imageview);

                TextView originAmountTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_store_barcod_type_item_before_cost_textview);
                TextView accountAmountTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_store_barcod_type_item_after_cost_textview);

                LinearLayout statusLayout = (LinearLayout) ViewHolder.get(convertView, R.id.content_coupon_store_barcod_type_item_used_or_finish_expiry_date_layout);
                ImageView statusImageView = (ImageView) ViewHolder.get(convertView, R.id.content_coupon_store_barcod_type_item_used_or_finish_expiry_date_imageview);

                contentNameTextView.setText(contentName);

                if (endDate != null && endDate.length() >= 8) {
                    startDateTextView.setText(TimeUtility.convertToString(TimeUtility.convertToDate(startDate, "yyyyMMddhhmm"), "yy.MM.dd"));
                    endDateTextView.setText(TimeUtility.convertToString(TimeUtility.convertToDate(endDate, "yyyyMMddhhmm"), "yy.MM.dd"));
                    dateTildeImageView.setVisibility(View.VISIBLE);
                } else {
                    dateTildeImageView.setVisibility(View.GONE);
                    startDateTextView.setText("");
                    endDateTextView.setText("");
                }

                // Price and DiscountPrice are compared as raw strings, so "1000" and "1,000" count
                // as different and both would be shown.
                String originAmount = entry.getValue("Price");
                String accountAmount = entry.getValue("DiscountPrice");

                // These first texts are replaced below: the discounted price always gets the
                // currency suffix, and the original price gets it whenever it is shown.
                originAmountTextView.setText(StringUtils.formatCurrency(originAmount));
                accountAmountTextView.setText(StringUtils.formatCurrency(accountAmount));

                // With Price "5000" and DiscountPrice "4000", both amounts appear with the suffix;
                // with equal strings, the original price is hidden and only the discounted one is
                // shown.
                if (originAmount.equals(accountAmount)) {
                    originAmountTextView.setVisibility(View.GONE);
                } else {
                    originAmountTextView.setVisibility(View.VISIBLE);
                    originAmountTextView.setText(StringUtils.formatCurrency(originAmount) + context.getString(R.string.won));
                }
                accountAmountTextView.setText(StringUtils.formatCurrency(accountAmount) + context.getString(R.string.won));

                ImageView barcodeImageView = (ImageView) ViewHolder.get(convertView, R.id.content_coupon_store_barcod_type_item_barcode_imageview);

                TextView contentNoTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_store_barcod_type_item_barcode_textview);
                contentNoTextView.setText(contentNo.replaceAll(".{4}", "$0 "));

                showBarcodeLayout(barcode, barcodeType, barcodeImageView);

                // ContentStatus "40" shows the completion badge and "70" the disabled badge; for
                // any other status the badge layout keeps its inflated visibility.
                if (contentStatus.equals("40")) {
                    statusLayout.setVisibility(View.VISIBLE);
                    statusImageView.setBackgroundResource(R.drawable.b_content_coupon_completion_icon);
                } else if (contentStatus.equals("70")) {
                    statusLayout.setVisibility(View.VISIBLE);
                    statusImageView.setBackgroundResource(R.drawable.b_content_coupon_disable_icon);
                }

            } else {
                // The download form of the store coupon shows the same price logic but has two
                // buttons instead of a barcode.
                convertView = inflater.inflate(R.layout.content_coupon_store_download_type_item, null);
                TextView contentNameTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_store_download_type_item_name_textview);
                TextView originAmountTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_store_download_type_item_before_cost_textview);
                TextView accountAmountTextView = (TextView) ViewHolder.get(convertView, R.id.content_coupon_store_download_type_item_after_cost_textview);
                String originAmount = entry.getValue("Price");
                String accountAmount = entry.getValue("DiscountPrice");

                contentNameTextView.setText(contentName);

                originAmountTextView.setText(StringUtils.formatCurrency(originAmount));
                accountAmountTextView.setText(StringUtils.formatCurrency(accountAmount));

                if (originAmount.equals(accountAmount)) {
                    originAmountTextView.setVisibility(View.GONE);
                } else {
                    originAmountTextView.setVisibility(View.VISIBLE);
                    originAmountTextView.setText(StringUtils.formatCurrency(originAmount) + context.getString(R.string.won));
                }
                accountAmountTextView.setText(StringUtils.formatCurrency(accountAmount) + context.getString(R.string.won));

                // Both buttons carry the same child position; onClick tells them apart by view id,
                // and only the detail-contents button triggers onSubListButtonClickListener.
                LinearLayout nfcLayout = (LinearLayout) ViewHolder.get(convertView, R.id.content_coupon_store_download_type_item_download_button);
                LinearLayout notiLayout = (LinearLayout) ViewHolder.get(convertView, R.id.content_coupon_store_download_type_item_detail_contents_button);

                nfcLayout.setOnClickListener(this);
                nfcLayout.setTag(childPosition);
                notiLayout.setOnClickListener(this);
                notiLayout.setTag(childPosition);
            }
        }
        // The first child gets top spacing so it is separated from the header above it.
        if (childPosition == 0) {
            convertView.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.x1936), 0, 0);
        }
        // setPadding replaces all four sides, so a single child that is both first and last ends
        // with only bottom padding, because this call resets the top to zero.
        if (isLastChild) {
            convertView.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.x1936));
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group reports the full child list size, so with two groups and three children each
        // group shows the same three rows.
        return childList == null ? 0 : childList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        // A null list, meaning setDataSet has not been called yet, yields zero groups, so the view
        // asks for no rows.
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows do reuse convertView; every widget below is set in both branches of each
        // condition so recycled headers do not keep stale state.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.use_place_detail_listview_item, parent, false);
        }

        if (imageResizer == null) {
            imageResizer = new ImageResizer(parent.getContext().getResources()
                    .getDimensionPixelSize(R.dimen.x2391),
                    parent.getContext().getResources()
                            .getDimensionPixelSize(R.dimen.x2200));
        }
        // The header reads its image list, flags and contact fields from the group entry at this
        // position.
        SgwVDQ02Entry entry = getGroupEntry(groupPosition);

        ViewPager viewPager = (ViewPager) ViewHolder.get(convertView, R.id.use_place_detail_menu_use_place_image_viewpager);
        CircleIndicator indicator = (CircleIndicator) ViewHolder.get(convertView, R.id.use_place_detail_menu_use_place_image_indicator);

        ImageView paynowImageView = (ImageView) ViewHolder.get(convertView, R.id.use_place_detail_menu_paynow_ic_imageview);
        if (entry.getValue("PaynowYn").equals("Y")) {
            paynowImageView.setVisibility(View.VISIBLE);
        } else {
            paynowImageView.setVisibility(View.GONE);
        }

        LinearLayout addressLayout = (LinearLayout) ViewHolder.get(convertView, R.id.use_place_detail_menu_use_place_address_layout);
        TextView addressTextView = (TextView) ViewHolder.get(convertView, R.id.use_place_detail_menu_use_place_address_textview);

        Button mapBtn = (Button) ViewHolder.get(convertView, R.id.use_place_detail_menu_sharing_button);
        Button useBtn = (Button) ViewHolder.get(convertView, R.id.use_place_detail_menu_navigation_button);
        Button callBtn = (Button) ViewHolder.get(convertView, R.id.use_place_detail_menu_phone_button);
        // The fields are overwritten with this header's layouts, so they always refer to the
        // header bound most recently.
        notiLayout = (LinearLayout) ViewHolder.get(convertView, R.id.use_place_detail_menu_alarm_btn_layout);
        favoriteLayout = (LinearLayout) ViewHolder.get(convertView, R.id.use_place_detail_menu_like_btn_layout);

        // All five header controls share one external listener, which must tell them apart by view
        // id.
        mapBtn.setOnClickListener(clickListener);
        useBtn.setOnClickListener(clickListener);
        callBtn.setOnClickListener(clickListener);
        notiLayout.setOnClickListener(clickListener);
        favoriteLayout.setOnClickListener(clickListener);

        // When listType is not "20", the use button is shown and the alarm layout follows
        // checkNotiButtonVisible, which can hide it depending on carrier, API level and SIM state.
        if (listType.equals("20")) {
            useBtn.setVisibility(View.GONE);
            notiLayout.setVisibility(View.GONE);
        } else {
            useBtn.setVisibility(View.VISIBLE);
            notiLayout.setVisibility(checkNotiButtonVisible());
        }

        // ThumbnailUrl holds several URLs separated by '|'; the escape is needed because split
        // takes a regex. "a|b|c" gives three pages, while an empty value still gives one page
        // holding an empty string.
        ArrayList<String> imageUrlList = new ArrayList<String>((Arrays.asList(entry.getValue("ThumbnailUrl").split("\\|"))));
        // A new pager adapter is created on every bind, so a recycled header never shows the
        // previous place's images, and the pager is reset to page zero.
        UsePlaceViewPagerAdapter adapter = new UsePlaceViewPagerAdapter(context);
        adapter.setDataSet(imageUrlList);
        viewPager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current page alive, so swiping through a short
        // gallery does not reload images.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        // The dot indicator is shown only when there is more than one page; a single image hides
        // it.
        if (imageUrlList.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
            indicator.setViewPager(viewPager, context.getResources().getDimensionPixelSize(R.dimen.x1945), context.getResources().getDimensionPixelSize(R.dimen.x1937));
        } else {
            indicator.setVisibility(View.GONE);
        }

        // The address row appears only for PlaceType "10"; other place types hide it entirely.
        if (entry.getValue("PlaceType").equals("10")) {
            addressLayout.setVisibility(View.VISIBLE);
            addressTextView.setText(entry.getValue("UsePlaceAddr"));
        } else {
            addressLayout.setVisibility(View.GONE);
        }

        // A null or empty Tel hides the call button, so the click listener never sees a call
        // request without a number.
        if (entry.getValue("Tel") == null || TextUtils.isEmpty(entry.getValue("Tel"))) {
            callBtn.setVisibility(View.GONE);
        } else {
            callBtn.setVisibility(View.VISIBLE);
        }

        // NotiYn and FavoriteYn choose between on and off selector backgrounds; the layouts stay
        // clickable either way.
        if (entry.getValue("NotiYn").equals("Y")) {
            notiLayout.setBackgroundResource(R.drawable.content_banner_bedge_bg_on_selector);
        } else {
            notiLayout.setBackgroundResource(R.drawable.content_banner_bedge_bg_off_selector);
        }

        if (entry.getValue("FavoriteYn").equals("Y")) {
            favoriteLayout.setBackgroundResource(R.drawable.content_banner_bedge_bg_on_selector);
        } else {
            favoriteLayout.setBackgroundResource(R.drawable.content_banner_bedge_bg_off_selector);
        }
        return convertView;


    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    /**
     * Stores the given list references without copying them and without calling
     * notifyDataSetChanged; groupList must hold SgwVDQ02Entry objects and childList SgwVDQ03Entry
     * objects, or the casts fail when rows are bound.
     */
    public void setDataSet(ArrayList groupList, ArrayList childList) {
        this.groupList = groupList;
        this.childList = childList;
    }

    @Override
    public void onClick(View view) {
        // Every view that getChildView wires to this listener also gets its child position as an
        // Integer tag, and that position is what the sub-list listener receives.
        int position = (Integer) view.getTag();
        // the second layout of a priced item acts as a button, every other view opens the item
        if (view.getId() == R.id.content_coupon_store_download_type_item_detail_contents_button) {
            subListItemListener.onSubListButtonClickListener(position);
        } else {
            subListItemListener.onSubListItemClickListener(position, null);
        }
    }

    /**
     * Used by every barcode-bearing child layout; it runs while rows are bound, not when they are
     * tapped.
     */
    public void showBarcodeLayout(String barcode, String barcodeType, ImageView imageView) {

        // Brightness is raised before drawing, so each call, including each redraw of a
        // scrolled-in row, sets the screen to maximum brightness again.
        Utility.setMaxScreenBrightness(context);

        BarcodeDrawer barcodeDrawer = new BarcodeDrawer(context);
        barcodeDrawer.drawBarcode(barcode, barcodeType, imageView);

    }
}
