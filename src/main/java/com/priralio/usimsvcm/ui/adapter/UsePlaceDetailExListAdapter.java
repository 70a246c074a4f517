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

/**
 * Expandable list in which each group row shows a place with an image pager, an address and action
 * buttons. Child rows show content items whose layout depends on their type codes. Group-row
 * clicks go to the outer click listener. Child-row clicks are handled here and forwarded to the
 * sub-list listener with the child position.
 */
public class UsePlaceDetailExListAdapter extends BaseExpandableListAdapter
        implements android.view.View.OnClickListener {

    private ArrayList groupList = null;
    private ArrayList childList = null;
    private LayoutInflater inflater;
    private Context context;
    private ImageResizer imageResizer;
    private String listType;
    private LinearLayout notiLayout;
    private LinearLayout favoriteLayout;
    private IOnSubListItemClickListener subListItemListener = null;
    private View.OnClickListener clickListener;
    private ExpandableListView expandableListView;


    public UsePlaceDetailExListAdapter(Context context, View.OnClickListener listener, IOnSubListItemClickListener onSubListItemClickListener, String listType) {
        this.context = context;
        clickListener = listener;
        subListItemListener = onSubListItemClickListener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.listType = listType;

        // The resizer built here bounds the thumbnails loaded into child rows. Every child row
        // shares this one instance.
        if (imageResizer == null) {
            imageResizer = new ImageResizer(this.context.getResources().getDimensionPixelSize(2131427828),
                    this.context.getResources().getDimensionPixelSize(2131431276));
        }
    }

    /**
     * Throws ClassCastException if the group list holds anything other than SgwVDQ02Entry.
     */
    private SgwVDQ02Entry getGroupEntry(int groupPosition) {
        return (SgwVDQ02Entry) groupList.get(groupPosition);
    }

    /**
     * Throws ClassCastException if the child list holds anything other than SgwVDQ03Entry.
     */
    private SgwVDQ03Entry getChildEntry(int childPosition) {
        return (SgwVDQ03Entry) childList.get(childPosition);
    }

    /**
     * Returns a View visibility constant (VISIBLE or GONE) so the caller can pass it straight to
     * setVisibility. It queries the database singleton and the telephony service on each call.
     */
    public int checkNotiButtonVisible() {
        int notiVisible = View.GONE;
        DatabaseManager dbManager = DatabaseManager.getSingleton(UsimsvcmApplication.getContext());
        TelephonyManager telephonyManager = (TelephonyManager) UsimsvcmApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // JELLY_BEAN is API 16, so the button needs API 17 or later. It also needs carrier "L" and
        // a SIM in the READY state. Because the carrier string is dereferenced first, getCarrier
        // must return non-null.
        if (dbManager.getCarrier().equals("L") && Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN && telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            notiVisible = View.VISIBLE;
        }
        return notiVisible;
    }

    @Override
    public Object getChild(int arg0, int arg1) {
        return null;
    }

    @Override
    public long getChildId(int arg0, int arg1) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Children are looked up by childPosition alone, so every group draws its rows from the
        // same childList. getChildrenCount also returns that list's size for any group.
        SgwVDQ03Entry entry = getChildEntry(childPosition);

        String contentType = entry.getValue("ContentType");
        String contentName = entry.getValue("ContentName");
        String contentNo = entry.getValue("ContentNo");
        String contentStatus = entry.getValue("ContentStatus");
        String barcode = entry.getValue("Barcode");
        String barcodeType = entry.getValue("BarcodeType");
        String owner = entry.getValue("Owner");
        String nfcType = entry.getValue("NfcType");

        RecyclingImageView imageView;

        // Each branch inflates a new layout chosen by ContentType, then Owner, then NfcType, and
        // replaces the incoming convertView. Views set only in one branch therefore start from
        // their layout defaults on every bind. The codes are compared by calling equals on the
        // value, so these three values must not be null. For any other ContentType nothing is
        // inflated and the passed convertView is what gets padded and returned.
        if (contentType.equals("10")) {
            if (owner.equals("10")) {
                if (nfcType.equals("20")) {
                    convertView = inflater.inflate(2130903059, null);
                    TextView contentNameTextView = (TextView) ViewHolder.get(convertView, 2131493039);
                    contentNameTextView.setText(contentName);

                    String totalPoint = entry.getValue("TotalPoint");
                    TextView amountTextView = (TextView) ViewHolder.get(convertView, 2131493041);
                    ImageView wonImageView = (ImageView) ViewHolder.get(convertView, 2131493042);

                    if (!totalPoint.isEmpty()) {
                        // Grouping commas are stripped before formatting, so "1,234" reaches
                        // formatCurrency as "1234".
                        totalPoint = totalPoint.replaceAll(",", "");
                        amountTextView.setText(StringUtils.formatCurrency(totalPoint));
                        amountTextView.setVisibility(View.VISIBLE);
                        wonImageView.setVisibility(View.VISIBLE);

                    } else {
                        amountTextView.setVisibility(View.GONE);
                        wonImageView.setVisibility(View.GONE);
                    }

                    LinearLayout nfcLayout = (LinearLayout) ViewHolder.get(convertView, 2131493043);
                    // The tag is the child position that onClick reads back.
                    nfcLayout.setTag(childPosition);
                    nfcLayout.setOnClickListener(this);

                    imageView = (RecyclingImageView) ViewHolder.get(convertView, 2131493040);
                    ImageDownloader imageLoader = ImageDownloader.getInstance(parent.getContext());
                    Uri uri = Uri.parse(entry.getValue("ThumbnailUrl"));
                    imageLoader.loadImage(uri, imageView, imageResizer, -1, 2130838631);


                } else if (nfcType.equals("10")) {
                    convertView = inflater.inflate(2130903056, null);
                    TextView contentNameTextView = (TextView) ViewHolder.get(convertView, 2131493022);
                    contentNameTextView.setText(contentName);

                    String totalPoint = entry.getValue("TotalPoint");
                    TextView amountTextView = (TextView) ViewHolder.get(convertView, 2131493024);
                    ImageView wonImageView = (ImageView) ViewHolder.get(convertView, 2131493025);

                    if (!totalPoint.isEmpty()) {
                        totalPoint = totalPoint.replaceAll(",", "");
                        amountTextView.setText(StringUtils.formatCurrency(totalPoint));
                        amountTextView.setVisibility(View.VISIBLE);
                        wonImageView.setVisibility(View.VISIBLE);

                    } else {
                        amountTextView.setVisibility(View.GONE);
                        wonImageView.setVisibility(View.GONE);
                    }

                    ImageView barcodeImageView = (ImageView) ViewHolder.get(convertView, 2131493026);

                    TextView contentNoTextView = (TextView) ViewHolder.get(convertView, 2131493027);
                    // split the number into blocks of four characters
                    contentNoTextView.setText(contentNo.replaceAll(".{4}", "$0 "));

                    showBarcodeLayout(barcode, barcodeType, barcodeImageView);


                    LinearLayout nfcLayout = (LinearLayout) ViewHolder.get(convertView, 2131493028);
                    nfcLayout.setTag(childPosition);
                    nfcLayout.setOnClickListener(this);

                    imageView = (RecyclingImageView) ViewHolder.get(convertView, 2131493023);
                    ImageDownloader imageLoader = ImageDownloader.getInstance(parent.getContext());
                    Uri uri = Uri.parse(entry.getValue("ThumbnailUrl"));
                    imageLoader.loadImage(uri, imageView, imageResizer, -1, 2130838631);


                } else {
                    convertView = inflater.inflate(2130903057, null);

                    TextView contentNameTextView = (TextView) ViewHolder.get(convertView, 2131493029);
                    contentNameTextView.setText(contentName);

                    String totalPoint = entry.getValue("TotalPoint");
                    TextView amountTextView = (TextView) ViewHolder.get(convertView, 2131493031);
                    ImageView wonImageView = (ImageView) ViewHolder.get(convertView, 2131493032);

                    if (!totalPoint.isEmpty()) {
                        totalPoint = totalPoint.replaceAll(",", "");
                        amountTextView.setText(StringUtils.formatCurrency(totalPoint));
                        amountTextView.setVisibility(View.VISIBLE);
                        wonImageView.setVisibility(View.VISIBLE);

                    } else {
                        amountTextView.setVisibility(View.GONE);
                        wonImageView.setVisibility(View.GONE);
                    }

                    ImageView barcodeImageView = (ImageView) ViewHolder.get(convertView, 2131493033);

                    TextView contentNoTextView = (TextView) ViewHolder.get(convertView, 2131493034);
                    // Worked example: "1234567890" becomes "1234 5678 90". A length that is a
                    // multiple of four ends with a trailing space.
                    contentNoTextView.setText(contentNo.replaceAll(".{4}", "$0 "));

                    showBarcodeLayout(barcode, barcodeType, barcodeImageView);


                    imageView = (RecyclingImageView) ViewHolder.get(convertView, 2131493030);
                    ImageDownloader imageLoader = ImageDownloader.getInstance(parent.getContext());
                    Uri uri = Uri.parse(entry.getValue("ThumbnailUrl"));
                    imageLoader.loadImage(uri, imageView, imageResizer, -1, 2130838631);
                }
            } else {
                convertView = inflater.inflate(2130903058, null);
                TextView contentNameTextView = (TextView) ViewHolder.get(convertView, 2131493036);

                LinearLayout notiLayout = (LinearLayout) ViewHolder.get(convertView, 2131493038);

                contentNameTextView.setText(contentName);
                notiLayout.setOnClickListener(this);
                notiLayout.setTag(childPosition);

                imageView = (RecyclingImageView) ViewHolder.get(convertView, 2131493037);
                ImageDownloader imageLoader = ImageDownloader.getInstance(parent.getContext());
                Uri uri = Uri.parse(entry.getValue("ThumbnailUrl"));
                imageLoader.loadImage(uri, imageView, imageResizer, -1, 2130838631);

            }
        } else if (contentType.equals("20")) {
            String startDate = entry.getValue("StartDate");
            String endDate = entry.getValue("EndDate");
            if (owner.equals("10")) {
                if (nfcType.equals("10")) {
                    convertView = inflater.inflate(2130903048, null);
                    TextView contentNameTextView = (TextView) ViewHolder.get(convertView, 2131492970);
                    TextView startDateTextView = (TextView) ViewHolder.get(convertView, 2131492971);
                    TextView endDateTextView = (TextView) ViewHolder.get(convertView, 2131492973);
                    ImageView dateTildeImageView = (ImageView) ViewHolder.get(convertView, 2131492972);

                    ImageView barcodeImageView = (ImageView) ViewHolder.get(convertView, 2131492974);

                    TextView contentNoTextView = (TextView) ViewHolder.get(convertView, 2131492975);

                    LinearLayout nfcLayout = (LinearLayout) ViewHolder.get(convertView, 2131492976);

                    contentNameTextView.setText(contentName);

                    // Only endDate's length is checked. startDate is parsed with the same pattern
                    // whenever endDate has at least eight characters. Otherwise both date fields
                    // are blanked and the tilde between them is hidden.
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

                    nfcLayout.setOnClickListener(this);
                    nfcLayout.setTag(childPosition);

                } else if (nfcType.equals("20")) {
                    convertView = inflater.inflate(2130903051, null);
                    TextView contentNameTextView = (TextView) ViewHolder.get(convertView, 2131492988);
                    TextView startDateTextView = (TextView) ViewHolder.get(convertView, 2131492989);
                    TextView endDateTextView = (TextView) ViewHolder.get(convertView, 2131492991);
                    ImageView dateTildeImageView = (ImageView) ViewHolder.get(convertView, 2131492990);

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

                    LinearLayout nfcLayout = (LinearLayout) ViewHolder.get(convertView, 2131492992);
                    nfcLayout.setOnClickListener(this);
                    nfcLayout.setTag(childPosition);

                } else if (nfcType.equals("30")) {
                    convertView = inflater.inflate(2130903049, null);
                    TextView contentNameTextView = (TextView) ViewHolder.get(convertView, 2131492977);
                    TextView startDateTextView = (TextView) ViewHolder.get(convertView, 2131492978);
                    TextView endDateTextView = (TextView) ViewHolder.get(convertView, 2131492980);
                    ImageView dateTildeImageView = (ImageView) ViewHolder.get(convertView, 2131492979);

                    ImageView barcodeImageView = (ImageView) ViewHolder.get(convertView, 2131492981);

                    TextView contentNoTextView = (TextView) ViewHolder.get(convertView, 2131492982);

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
                    convertView = inflater.inflate(2130903053, null);
                    TextView contentNameTextView = (TextView) ViewHolder.get(convertView, 2131492998);
                    TextView startDateTextView = (TextView) ViewHolder.get(convertView, 2131492999);
                    TextView endDateTextView = (TextView) ViewHolder.get(convertView, 2131493001);
                    ImageView dateTildeImageView = (ImageView) ViewHolder.get(convertView, 2131493000);

                    LinearLayout nfcLayout = (LinearLayout) ViewHolder.get(convertView, 2131493002);
                    TextView nfcTextView = (TextView) ViewHolder.get(convertView, 2131493003);
                    LinearLayout cpcLayout = (LinearLayout) ViewHolder.get(convertView, 2131493004);
                    ImageView cpcImageView  = (ImageView)ViewHolder.get(convertView, 2131493005);

                    if (endDate != null && endDate.length() >= 8) {
                        startDateTextView.setText(TimeUtility.convertToString(TimeUtility.convertToDate(startDate, "yyyyMMddhhmm"), "yy.MM.dd"));
                        endDateTextView.setText(TimeUtility.convertToString(TimeUtility.convertToDate(endDate, "yyyyMMddhhmm"), "yy.MM.dd"));
                        dateTildeImageView.setVisibility(View.VISIBLE);
                    } else {
                        dateTildeImageView.setVisibility(View.GONE);
                        startDateTextView.setText("");
                        endDateTextView.setText("");
                    }

                    // When UseYn is "Y", the layout is disabled, so it delivers no clicks and
                    // shows the alternate label. The else branch can leave cpcLayout alone because
                    // the row was freshly inflated above.
                    String useYn = entry.getValue("UseYn");
                    if(useYn.equals("Y")){
                        cpcLayout.setVisibility(View.VISIBLE);
                        cpcImageView.setBackgroundResource(2130837920);
                        nfcTextView.setText(context.getString(2131230855));
                        nfcLayout.setEnabled(false);
                    }else{
                        nfcTextView.setText(context.getString(2131230854));
                        nfcLayout.setEnabled(true);
                    }

                    contentNameTextView.setText(contentName);

                    nfcLayout.setOnClickListener(this);
                    nfcLayout.setTag(childPosition);
                } else {
                    convertView = inflater.inflate(2130903052, null);
                    TextView contentNameTextView = (TextView) ViewHolder.get(convertView, 2131492993);
                    TextView startDateTextView = (TextView) ViewHolder.get(convertView, 2131492994);
                    TextView endDateTextView = (TextView) ViewHolder.get(convertView, 2131492996);
                    ImageView dateTildeImageView = (ImageView) ViewHolder.get(convertView, 2131492995);

                    TextView contentNoTextView = (TextView) ViewHolder.get(convertView, 2131492997);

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

                    // In this variant the number is shown as received, without the four-character
                    // grouping used by the other rows.
                    contentNoTextView.setText(contentNo);
                }
            } else {
                convertView = inflater.inflate(2130903050, null);
                TextView contentNameTextView = (TextView) ViewHolder.get(convertView, 2131492983);
                TextView startDateTextView = (TextView) ViewHolder.get(convertView, 2131492984);
                TextView endDateTextView = (TextView) ViewHolder.get(convertView, 2131492986);
                ImageView dateTildeImageView = (ImageView) ViewHolder.get(convertView, 2131492985);

                LinearLayout notiLayout = (LinearLayout) ViewHolder.get(convertView, 2131492987);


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
            if (owner.equals("10")) {
                convertView = inflater.inflate(2130903061, null);
                TextView contentNameTextView = (TextView) ViewHolder.get(convertView, 2131493046);
                LinearLayout nfcLayout = (LinearLayout) ViewHolder.get(convertView, 2131493047);
                contentNameTextView.setText(contentName);
                nfcLayout.setOnClickListener(this);
                nfcLayout.setTag(childPosition);
            } else {
                convertView = inflater.inflate(2130903060, null);
                TextView contentNameTextView = (TextView) ViewHolder.get(convertView, 2131493044);
                LinearLayout notiLayout = (LinearLayout) ViewHolder.get(convertView, 2131493045);
                contentNameTextView.setText(contentName);
                notiLayout.setOnClickListener(this);
                notiLayout.setTag(childPosition);
            }

        } else if (contentType.equals("40")) {
            String startDate = entry.getValue("StartDate");
            String endDate = entry.getValue("EndDate");
            if (owner.equals("10")) {
                convertView = inflater.inflate(2130903054, null);
                TextView contentNameTextView = (TextView) ViewHolder.get(convertView, 2131493006);
                TextView startDateTextView = (TextView) ViewHolder.get(convertView, 2131493007);
                TextView endDateTextView = (TextView) ViewHolder.get(convertView, 2131493009);
                ImageView dateTildeImageView = (ImageView) ViewHolder.get(convertView, 2131493008);

                TextView originAmountTextView = (TextView) ViewHolder.get(convertView, 2131493010);
                TextView accountAmountTextView = (TextView) ViewHolder.get(convertView, 2131493011);

                LinearLayout statusLayout = (LinearLayout) ViewHolder.get(convertView, 2131493014);
                ImageView statusImageView = (ImageView) ViewHolder.get(convertView, 2131493015);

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

                String originAmount = entry.getValue("Price");
                String accountAmount = entry.getValue("DiscountPrice");

                originAmountTextView.setText(StringUtils.formatCurrency(originAmount));
                accountAmountTextView.setText(StringUtils.formatCurrency(accountAmount));

                // Equality is tested on the raw strings before formatting. Only an exact textual
                // match hides the original price.
                if (originAmount.equals(accountAmount)) {
                    originAmountTextView.setVisibility(View.GONE);
                } else {
                    originAmountTextView.setVisibility(View.VISIBLE);
                    originAmountTextView.setText(StringUtils.formatCurrency(originAmount) + context.getString(2131230865));
                }
                // The suffix string is appended after formatting, replacing the plain formatted
                // text set a few lines earlier.
                accountAmountTextView.setText(StringUtils.formatCurrency(accountAmount) + context.getString(2131230865));

                ImageView barcodeImageView = (ImageView) ViewHolder.get(convertView, 2131493012);

                TextView contentNoTextView = (TextView) ViewHolder.get(convertView, 2131493013);
                contentNoTextView.setText(contentNo.replaceAll(".{4}", "$0 "));

                showBarcodeLayout(barcode, barcodeType, barcodeImageView);

                // Only ContentStatus "40" or "70" reveals the status layout, each with its own
                // image. Any other status keeps the layout default.
                if (contentStatus.equals("40")) {
                    statusLayout.setVisibility(View.VISIBLE);
                    statusImageView.setBackgroundResource(2130837607);
                } else if (contentStatus.equals("70")) {
                    statusLayout.setVisibility(View.VISIBLE);
                    statusImageView.setBackgroundResource(2130837608);
                }

            } else {
                convertView = inflater.inflate(2130903055, null);
                TextView contentNameTextView = (TextView) ViewHolder.get(convertView, 2131493017);
                TextView originAmountTextView = (TextView) ViewHolder.get(convertView, 2131493018);
                TextView accountAmountTextView = (TextView) ViewHolder.get(convertView, 2131493019);
                String originAmount = entry.getValue("Price");
                String accountAmount = entry.getValue("DiscountPrice");

                contentNameTextView.setText(contentName);

                originAmountTextView.setText(StringUtils.formatCurrency(originAmount));
                accountAmountTextView.setText(StringUtils.formatCurrency(accountAmount));

                if (originAmount.equals(accountAmount)) {
                    originAmountTextView.setVisibility(View.GONE);
                } else {
                    originAmountTextView.setVisibility(View.VISIBLE);
                    originAmountTextView.setText(StringUtils.formatCurrency(originAmount) + context.getString(2131230865));
                }
                accountAmountTextView.setText(StringUtils.formatCurrency(accountAmount) + context.getString(2131230865));

                LinearLayout nfcLayout = (LinearLayout) ViewHolder.get(convertView, 2131493020);
                LinearLayout notiLayout = (LinearLayout) ViewHolder.get(convertView, 2131493021);

                nfcLayout.setOnClickListener(this);
                nfcLayout.setTag(childPosition);
                notiLayout.setOnClickListener(this);
                notiLayout.setTag(childPosition);
            }
        }
        // setPadding replaces all four sides. When a group has a single child, the bottom padding
        // set below overwrites this top padding.
        if (childPosition == 0) {
            convertView.setPadding(0, context.getResources().getDimensionPixelSize(2131431200), 0, 0);
        }
        if (isLastChild) {
            convertView.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(2131431200));
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int arg0) {
        return childList == null ? 0 : childList.size();
    }

    @Override
    public Object getGroup(int arg0) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public long getGroupId(int arg0) {
        return 0;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(2130903326, parent, false);
        }

        if (imageResizer == null) {
            imageResizer = new ImageResizer(parent.getContext().getResources()
                    .getDimensionPixelSize(2131432110),
                    parent.getContext().getResources()
                            .getDimensionPixelSize(2131431728));
        }
        SgwVDQ02Entry entry = getGroupEntry(groupPosition);

        ViewPager viewPager = (ViewPager) ViewHolder.get(convertView, 2131494347);
        CircleIndicator indicator = (CircleIndicator) ViewHolder.get(convertView, 2131494348);

        ImageView paynowImageView = (ImageView) ViewHolder.get(convertView, 2131494349);
        // These Yn flags are compared by calling equals on the value, so they must not be null.
        if (entry.getValue("PaynowYn").equals("Y")) {
            paynowImageView.setVisibility(View.VISIBLE);
        } else {
            paynowImageView.setVisibility(View.GONE);
        }

        LinearLayout addressLayout = (LinearLayout) ViewHolder.get(convertView, 2131494350);
        TextView addressTextView = (TextView) ViewHolder.get(convertView, 2131494351);

        Button mapBtn = (Button) ViewHolder.get(convertView, 2131494352);
        Button useBtn = (Button) ViewHolder.get(convertView, 2131494353);
        Button callBtn = (Button) ViewHolder.get(convertView, 2131494354);
        // These fields are reassigned on every group bind, so they refer to the views of the group
        // bound most recently, not to any particular group.
        notiLayout = (LinearLayout) ViewHolder.get(convertView, 2131494355);
        favoriteLayout = (LinearLayout) ViewHolder.get(convertView, 2131494356);

        // Group-row buttons go to the outer listener, not to this adapter's onClick, so they need
        // no position tag.
        mapBtn.setOnClickListener(clickListener);
        useBtn.setOnClickListener(clickListener);
        callBtn.setOnClickListener(clickListener);
        notiLayout.setOnClickListener(clickListener);
        favoriteLayout.setOnClickListener(clickListener);

        // For list type "20", the use button and the noti layout are hidden. Otherwise the noti
        // layout follows checkNotiButtonVisible.
        if (listType.equals("20")) {
            useBtn.setVisibility(View.GONE);
            notiLayout.setVisibility(View.GONE);
        } else {
            useBtn.setVisibility(View.VISIBLE);
            notiLayout.setVisibility(checkNotiButtonVisible());
        }

        // String.split takes a regex, so the pipe is escaped. "a|b|c" gives three pager pages.
        ArrayList<String> imageUrlList = new ArrayList<String>((Arrays.asList(entry.getValue("ThumbnailUrl").split("\\|"))));
        UsePlaceViewPagerAdapter adapter = new UsePlaceViewPagerAdapter(context);
        adapter.setDataSet(imageUrlList);
        viewPager.setAdapter(adapter);
        // This keeps up to two pages on each side of the current one alive in the pager.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        // The indicator is attached only when there is more than one image to page through.
        if (imageUrlList.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
            indicator.setViewPager(viewPager, context.getResources().getDimensionPixelSize(2131431218), context.getResources().getDimensionPixelSize(2131431202));
        } else {
            indicator.setVisibility(View.GONE);
        }

        // The address row appears only for place type "10".
        if (entry.getValue("PlaceType").equals("10")) {
            addressLayout.setVisibility(View.VISIBLE);
            addressTextView.setText(entry.getValue("UsePlaceAddr"));
        } else {
            addressLayout.setVisibility(View.GONE);
        }

        if (entry.getValue("Tel") == null || TextUtils.isEmpty(entry.getValue("Tel"))) {
            callBtn.setVisibility(View.GONE);
        } else {
            callBtn.setVisibility(View.VISIBLE);
        }

        // Noti and favorite share the same pair of backgrounds, one for "Y" and one for anything
        // else.
        if (entry.getValue("NotiYn").equals("Y")) {
            notiLayout.setBackgroundResource(2130838011);
        } else {
            notiLayout.setBackgroundResource(2130838010);
        }

        if (entry.getValue("FavoriteYn").equals("Y")) {
            favoriteLayout.setBackgroundResource(2130838011);
        } else {
            favoriteLayout.setBackgroundResource(2130838010);
        }
        return convertView;


    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    /**
     * Keeps the given lists as they are, without copying. Nothing here calls notifyDataSetChanged,
     * so the caller must refresh the list after setting data. Group elements must be SgwVDQ02Entry
     * and child elements SgwVDQ03Entry, or the casts in the lookups fail.
     */
    public void setDataSet(ArrayList groupList, ArrayList childList) {
        this.groupList = groupList;
        this.childList = childList;
    }

    @Override
    public void onClick(View view) {
        // Every view registered with this listener must carry an Integer tag holding its child
        // position. A missing tag fails on unboxing before either callback runs.
        int position = (Integer) view.getTag();
        // the second layout of a priced item acts as a button, every other view opens the item
        if (view.getId() == 2131493021) {
            subListItemListener.onSubListButtonClickListener(position);
        } else {
            // The listener gets only the child position. The second argument is always null from
            // this adapter.
            subListItemListener.onSubListItemClickListener(position, null);
        }
    }

    /**
     * Draws the barcode into the given view. Screen brightness is raised to the maximum first, on
     * every bind of a row that shows a barcode, and a new drawer is created each time.
     */
    public void showBarcodeLayout(String barcode, String barcodeType, ImageView imageView) {

        Utility.setMaxScreenBrightness(context);

        BarcodeDrawer barcodeDrawer = new BarcodeDrawer(context);
        barcodeDrawer.drawBarcode(barcode, barcodeType, imageView);

    }
}
