/*
 * Turns a list of string maps, one per wallet item, into rows of a wallet list. The total item
 * count picks the row layout: fewer than three items use the big layout, three or more use the
 * small one. getView resets a row's widgets and then, by the "OrderItemType" code, sets the icons,
 * texts, tags and dimming. It then applies edit or normal mode and finally loads the thumbnail
 * through setThumbnailChche. Barcode and show-button clicks carry the row position in the view
 * tag, and onClick hands that position to the registered listener. setData must supply the list
 * before any method that indexes it is called.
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
import com.priralio.usimsvcm.ui.adapter.holder.MyWalletHolder;
import com.priralio.usimsvcm.ui.custom.CustomImageView;
import com.priralio.usimsvcm.ui.custom.CustomLinearLayout;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class MainMyWalletAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Codes compared with each row's "OrderItemType" value; every type branch in getView and
     * setThumbnailChche selects on these constants.
     */
    public final static String ITEMTYPE_COUPON = "C";
    public final static String ITEMTYPE_GIFTU = "G";
    public final static String ITEMTYPE_CREDITCARD = "P";
    public final static String ITEMTYPE_MEMBERSHIP = "M";
    public final static String ITEMTYPE_STAMP = "S";
    public final static String ITEMTYPE_TRANSPORTATIONCARD = "T";
    public final static String ITEMTYPE_HIPASS = "H";
    public final static String ITEMTYPE_PAYNOW = "PN";

    private Context mContext;
    private LayoutInflater mInflater = null;
    /**
     * One map per row, keyed by fields such as "OrderItemType", "ItemName", "EndDate" and
     * "ThumbnailUrl"; setData stores the caller's list reference as given.
     */
    private ArrayList<HashMap<String, String>> mData = null;
    /**
     * Also reached through setEditMode and getEditMode; getView reads it on every call, so a
     * change shows only on rows drawn afterwards.
     */
    public boolean mEditMode = false;

    /**
     * Receives clicks from the barcode image and the show button; when it is null, onClick does
     * nothing.
     */
    private IOnSubBtnInItemClickListener mSubBtnClickListener;
    private int mBeforeCount = -1;

    /**
     * Shared database singleton, used only by retryThumbnailCache to drop a stored thumbnail path.
     */
    private DatabaseManager mCommDb;

    /**
     * The context is kept for inflating layouts, reading resources and looking up cached
     * thumbnails.
     */
    public MainMyWalletAdapter(Context context) {
        super();
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mCommDb = DatabaseManager.getSingleton(context);
    }

    @Override
    public int getCount() {
        // Returns 0 while no list is set, so the list shows no rows instead of failing.
        int count = 0;
        if (mData != null) {
            count = mData.size();
        }

        return count;
    }

    @Override
    public HashMap<String, String> getItem(int position) {
        // Has no null or range check, so it throws if setData was never called or the position is
        // outside the list.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public void setData(ArrayList<HashMap<String, String>> list) {
        // Only swaps the reference; the list redraws after the adapter is notified, as with any
        // BaseAdapter, and a count crossing 2/3 then changes the layout used in getView.
        mData = list;
    }

    public void setEditMode(boolean bEditMode) {
        // Rows already on screen keep their old edit state until getView draws them again.
        mEditMode = bEditMode;
    }

    public boolean getEditMode() {
        return mEditMode;
    }

    /**
     * The listener gets clicks only from views whose tag getView set to the row position.
     */
    public void setOnSubBtnClickListener(IOnSubBtnInItemClickListener listener) {
        mSubBtnClickListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyWalletHolder holder;
        int currentCount = getCount();

        // itemViewType records the layout a recycled view came from: 0 for big, 1 for small. If
        // the count crossed the boundary since then, the old view has the wrong layout and
        // initView inflates a new one. For example, after setData grows the list from 2 to 3
        // items, a recycled big view (0) is dropped and a small view is built.
        if (convertView == null) {
            convertView = initView();
        } else {
            holder = (MyWalletHolder) convertView.getTag();
            if (currentCount > 2 && holder.itemViewType == 0) {
                convertView = initView();
            } else if (currentCount < 3 && holder.itemViewType == 1) {
                convertView = initView();
            }
        }

        // Read again because convertView may have just been replaced by a freshly inflated view.
        holder = (MyWalletHolder) convertView.getTag();

        HashMap<String, String> tempData = this.getItem(position);
        String tempItemType = tempData.get("OrderItemType");
        // A recycled row keeps whatever the previous item set, so each widget goes back to a
        // default here. Without this, one item's dimming, delete icon or tag would carry over to
        // the next item drawn in the same view.
        holder.cardTag.setVisibility(View.GONE);
        holder.cardBarcode.setVisibility(View.GONE);
        holder.cardImage.setSettingAlpha(false);
        holder.subImage.setVisibility(View.VISIBLE);
        holder.subContent.setVisibility(View.VISIBLE);
        holder.cardShowButton.setVisibility(View.GONE);
        holder.descriptionLayout.setVisibility(View.GONE);

        holder.cardContent.setEnabled(true);
        holder.cardName.setText(tempData.get("ItemName"));
        holder.deleteImage.setVisibility(View.GONE);

        // marginTop exists only in the small layout, so it is null for big rows.
        if (holder.marginTop != null) {
            holder.marginTop.setVisibility(View.VISIBLE);
        }
        holder.cardStoreName.setVisibility(View.GONE);

        holder.cardTag.setVisibility(View.GONE);

        // Unregistered memberships ("RegisterYn" "N") show points with an icon chosen by
        // "ViewType"; "81" hides the sub row. Registered ones hide it. "RegisterYn" and "ViewType"
        // must be present, since equals is called on them directly.
        if (tempItemType.equals(ITEMTYPE_MEMBERSHIP)) { // 멤버쉽
            if (tempData.get("RegisterYn").equals("N")) {
                if (tempData.get("ViewType").equals("40")) {
                    holder.subImage.setBackgroundResource(R.drawable.icon_mileage);
                } else if (tempData.get("ViewType").equals("81")) {
                    holder.subImage.setVisibility(View.GONE);
                    holder.subContent.setVisibility(View.GONE);
                } else {
                    holder.subImage.setBackgroundResource(R.drawable.icon_point);
                }

                // A missing "Point" sets empty text, so a recycled row never shows another item's
                // points.
                String pointStr = tempData.get("Point");
                if (pointStr != null) {
                    holder.subContent.setText(pointStr);
                } else {
                    holder.subContent.setText("");
                }
            } else {
                holder.subImage.setVisibility(View.GONE);
                holder.subContent.setVisibility(View.GONE);
            }
        } else if (tempItemType.equals(ITEMTYPE_COUPON) || tempItemType.equals(ITEMTYPE_STAMP)) {
            // Coupons with "Origin" "M" show "[UsePlace]" above the name and hide the top spacer,
            // which only the small layout has.
            if (tempItemType.equals(ITEMTYPE_COUPON) && tempData.get("Origin") != null && tempData.get("Origin").equals("M")) {
                holder.cardStoreName.setText("[" + tempData.get("UsePlace") + "]");
                holder.cardStoreName.setVisibility(View.VISIBLE);
                if (holder.marginTop != null) {
                    holder.marginTop.setVisibility(View.GONE);
                }
            }
            // If EndDate parsing or date conversion throws, the catch below hides the sub icon and
            // text instead of failing the whole row.
            try {

                String endDate = tempData.get("EndDate");
                // The first eight characters of EndDate are parsed as an integer and compared with
                // the integer from TimeUtility.getCurrentDate(). A smaller end value marks the
                // item expired: the row is dimmed and disabled, gets the time-over icon and text,
                // and shows the delete icon.
                if (endDate != null && endDate.length() >= 8) {
                    int end = Integer.parseInt(endDate.substring(0, 8));
                    int current = Integer.parseInt(TimeUtility.getCurrentDate());
                    if (end < current) {
                        holder.cardImage.setSettingAlpha(true);
                        holder.cardContent.setEnabled(false);
                        holder.subImage.setBackgroundResource(R.drawable.icon_time_over);
                        holder.subContent.setText(mContext.getResources().getString(R.string.time_over));
                        holder.deleteImage.setVisibility(View.VISIBLE);
                    } else {
                        // For items that are not expired, a coupon with "UseYn" "Y" shows the used
                        // state. Any other coupon, and any stamp, shows "~ " followed by the end
                        // date reformatted from "yyyyMMddhhmm" to "yyyy.MM.dd".
                        if (tempItemType.equals(ITEMTYPE_COUPON)) {
                            if (tempData.get("UseYn") != null && tempData.get("UseYn").equals("Y")) {
                                holder.cardImage.setSettingAlpha(true);
                                holder.cardContent.setEnabled(false);
                                holder.subImage.setBackgroundResource(R.drawable.icon_time_ok);
                                holder.subContent.setText(mContext.getResources().getString(R.string.use_complete));
                                holder.deleteImage.setVisibility(View.VISIBLE);
                            } else {
                                holder.subImage.setBackgroundResource(R.drawable.icon_time);
                                holder.subContent.setText("~ "
                                        + TimeUtility.convertToString(TimeUtility.convertToDate(endDate, "yyyyMMddhhmm"),
                                                "yyyy.MM.dd"));
                            }
                        } else {
                            holder.subImage.setBackgroundResource(R.drawable.icon_time);
                            holder.subContent.setText("~ "
                                    + TimeUtility.convertToString(TimeUtility.convertToDate(endDate, "yyyyMMddhhmm"),
                                            "yyyy.MM.dd"));
                        }
                    }
                } else {
                    // EndDate is missing or shorter than eight characters. The used check still
                    // applies, and otherwise the date is still converted; if that conversion
                    // throws, the catch hides the sub row.
                    if (tempItemType.equals(ITEMTYPE_COUPON) && tempData.get("UseYn") != null
                            && tempData.get("UseYn").equals("Y")) {
                        holder.cardImage.setSettingAlpha(true);
                        holder.cardContent.setEnabled(false);
                        holder.subImage.setBackgroundResource(R.drawable.icon_time_ok);
                        holder.subContent.setText(mContext.getResources().getString(R.string.use_complete));
                        holder.deleteImage.setVisibility(View.VISIBLE);
                    } else {
                        holder.subImage.setBackgroundResource(R.drawable.icon_time);
                        holder.subContent.setText("~ "
                                + TimeUtility.convertToString(TimeUtility.convertToDate(endDate, "yyyyMMddhhmm"),
                                        "yyyy.MM.dd"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.subImage.setVisibility(View.GONE);
                holder.subContent.setVisibility(View.GONE);
            }
        } else if (tempItemType.equals(ITEMTYPE_GIFTU)) {
            // ContentStatus codes choose the display: "70" shows time over, "40" use complete and
            // "50" refund, each dimmed, disabled and with the delete icon. Any other or missing
            // status shows the end date. This branch has no try, so EndDate conversion runs
            // unguarded here.
            String contentStatus = tempData.get("ContentStatus");

            if (contentStatus != null && contentStatus.equals("70")) {
                holder.cardImage.setSettingAlpha(true);
                holder.cardContent.setEnabled(false);
                holder.subImage.setBackgroundResource(R.drawable.icon_time_over);
                holder.subContent.setText(mContext.getResources().getString(R.string.time_over));
                holder.deleteImage.setVisibility(View.VISIBLE);
            } else if (contentStatus != null && contentStatus.equals("40")) {
                holder.cardImage.setSettingAlpha(true);
                holder.cardContent.setEnabled(false);
                holder.subImage.setBackgroundResource(R.drawable.icon_time_ok);
                holder.subContent.setText(mContext.getResources().getString(R.string.use_complete));
                holder.deleteImage.setVisibility(View.VISIBLE);
            } else if (contentStatus != null && contentStatus.equals("50")) {
                holder.cardImage.setSettingAlpha(true);
                holder.cardContent.setEnabled(false);
                holder.subImage.setBackgroundResource(R.drawable.icon_time_ok);
                holder.subContent.setText(mContext.getResources().getString(R.string.refund));
                holder.deleteImage.setVisibility(View.VISIBLE);
            } else {
                String endDate = tempData.get("EndDate");
                holder.subImage.setBackgroundResource(R.drawable.icon_time);
                holder.subContent.setText("~ "
                        + TimeUtility.convertToString(TimeUtility.convertToDate(endDate, "yyyyMMddhhmm"), "yyyy.MM.dd"));
            }

            // Every gift item shows the gift tag; for other types the reset above keeps it hidden.
            if (tempItemType.equals(ITEMTYPE_GIFTU)) {
                holder.cardTag.setBackgroundResource(R.drawable.main_tag_gift);
                holder.cardTag.setVisibility(View.VISIBLE);
            }
        }
        // 신용카드
        else if (tempItemType.equals(ITEMTYPE_CREDITCARD)) {
            // 신용카드는 기간이 무한이므로.. 항상 사용가능..
            holder.subImage.setVisibility(View.GONE);

            // 메인카드 여부
            String mainState = tempData.get("MainState");
            // "MainState" "1" marks the main card and shows the credit tag.
            if (mainState != null && mainState.equals("1")) {
                holder.cardTag.setBackgroundResource(R.drawable.main_tag_credit);
                holder.cardTag.setVisibility(View.VISIBLE);
            } else {
                holder.cardTag.setVisibility(View.GONE);
            }

            // One fixed ItemId gets the show button instead of sub text, with the position as its
            // tag for onClick and a fixed name from resources. setThumbnailChche checks the same
            // ItemId to use a bundled image. "ItemId" must be present for every credit card row.
            if (tempData.get("ItemId").toUpperCase().equals("D41000000140103000")) {
                holder.subContent.setVisibility(View.GONE);
                holder.cardShowButton.setVisibility(View.VISIBLE);
                holder.cardShowButton.setTag(position);
                holder.cardShowButton.setOnClickListener(this);
                holder.cardName.setText(UsimsvcmApplication.getContext().getString(R.string.ks_creditcard));
            } else {
                // Other cards show the label text. The raw status goes through
                // Utility.cardServiceStatusConverter together with "ServerType", and a result of
                // "41" or "42" dims the row and replaces the label with the canceled text.
                holder.subContent.setText(mContext.getResources().getString(R.string.creditcard_eng));

                // 서버타입
                String serverType = tempData.get("ServerType");
                // 서비스 상태 코드
                String serviceStatusCode = Utility.cardServiceStatusConverter(serverType, tempData.get("ServiceStatusCode"));
                if (serviceStatusCode != null && (serviceStatusCode.equals("41") || serviceStatusCode.equals("42"))) {
                    holder.cardImage.setSettingAlpha(true);
                    holder.cardContent.setEnabled(false);
                    holder.subContent.setText(mContext.getResources().getString(R.string.canceled));
                }
            }
        }
        else if (tempItemType.equals(ITEMTYPE_TRANSPORTATIONCARD)) {
            // The sub text stays hidden unless the converted status is "41" or "42", which makes
            // it visible again to show the canceled text.
            holder.subImage.setVisibility(View.GONE);
            holder.subContent.setVisibility(View.GONE);

            // 메인카드 여부
            String mainState = tempData.get("MainState");
            if (mainState != null && mainState.equals("1")) {
                holder.cardTag.setBackgroundResource(R.drawable.main_tag_traffic);
                holder.cardTag.setVisibility(View.VISIBLE);
            } else {
                holder.cardTag.setVisibility(View.GONE);
            }

            // 서버타입
            String serverType = tempData.get("ServerType");
            // 서비스 상태 코드
            String serviceStatueCode = Utility.cardServiceStatusConverter(serverType, tempData.get("ServiceStatusCode"));
            if (serviceStatueCode != null && (serviceStatueCode.equals("41") || serviceStatueCode.equals("42"))) {
                holder.cardImage.setSettingAlpha(true);
                holder.cardContent.setEnabled(false);
                holder.subContent.setVisibility(View.VISIBLE);
                holder.subContent.setText(mContext.getResources().getString(R.string.canceled));
            }

        } else if (tempItemType.equals(ITEMTYPE_HIPASS)) {
            holder.subImage.setVisibility(View.GONE);
            holder.subContent.setVisibility(View.GONE);

            // "ActiveState" drives the tag: "20" shows main_tag_pass_on and "80" shows
            // main_tag_pass_off. "41" or "42" hides the tag and shows canceled and dimmed. Any
            // other value leaves the tag hidden from the reset.
            String mainState = tempData.get("ActiveState");
            if (mainState != null && mainState.equals("20")) {
                holder.cardTag.setBackgroundResource(R.drawable.main_tag_pass_on);
                holder.cardTag.setVisibility(View.VISIBLE);
            } else if (mainState != null && mainState.equals("80")) {
                holder.cardTag.setBackgroundResource(R.drawable.main_tag_pass_off);
                holder.cardTag.setVisibility(View.VISIBLE);

            } else if (mainState != null && (mainState.equals("41") || mainState.equals("42"))) {
                holder.cardTag.setVisibility(View.GONE);
                holder.cardImage.setSettingAlpha(true);
                holder.cardContent.setEnabled(false);
                holder.subContent.setVisibility(View.VISIBLE);
                holder.subContent.setText(mContext.getResources().getString(R.string.canceled));
            }
        } else if (tempItemType.equals(ITEMTYPE_PAYNOW)) {
            // The name and the description block are set first as the default. An empty "JoinYn"
            // hides the sub text. "JoinYn" "Y" with a non-empty "AccountName" hides the
            // description, switches the name to the main_payment string and shows the account
            // name. Any other value hides the sub text and keeps the description.
            holder.subImage.setVisibility(View.GONE);
            holder.cardTag.setVisibility(View.GONE);
            holder.cardName.setText(UsimsvcmApplication.getContext().getString(R.string.paynow));

            holder.descriptionLayout.setVisibility(View.VISIBLE);

            String strJoin = tempData.get("JoinYn");
            if (TextUtils.isEmpty(strJoin)) {
                holder.subContent.setVisibility(View.GONE);
            } else {
                String strAcctName = tempData.get("AccountName");
                if (strJoin.equals("Y") && !TextUtils.isEmpty(strAcctName)) {
                    holder.descriptionLayout.setVisibility(View.GONE);

                    holder.cardName.setText(UsimsvcmApplication.getContext().getString(R.string.main_payment));

                    if (!TextUtils.isEmpty(strAcctName)) {
                        holder.subContent.setText(tempData.get("AccountName"));
                    }
                } else {
                    holder.subContent.setVisibility(View.GONE);
                }
            }


        }

        // Edit mode shows the drag button, hides the background effect and the show button, and
        // shows the delete icon only for coupons, stamps, gifts and memberships. Because it runs
        // after the type branches, it overrides the delete state they set.
        if (getEditMode()) {
            holder.editButton.setVisibility(View.VISIBLE);
            holder.backgroundImage.setVisibility(View.GONE); // 이미지 효과 제거
            holder.cardShowButton.setVisibility(View.GONE);

            // 신용카드,교통카드는 삭제하지 않는다
            if (tempItemType.equals(ITEMTYPE_CREDITCARD) || tempItemType.equals(ITEMTYPE_TRANSPORTATIONCARD)
                    || tempItemType.equals(ITEMTYPE_HIPASS) || tempItemType.equals(ITEMTYPE_PAYNOW)) {
                holder.deleteImage.setVisibility(View.GONE);
                // PayNow rows also hide their description in edit mode.
                if (tempItemType.equals(ITEMTYPE_PAYNOW)) {
                    holder.descriptionLayout.setVisibility(View.GONE);
                }
            } else {
                holder.deleteImage.setVisibility(View.VISIBLE);
            }
        } else {
            holder.editButton.setVisibility(View.GONE);
            // The listener is attached on every normal-mode row, but the barcode is visible only
            // where one of the conditions below holds.
            holder.cardBarcode.setOnClickListener(this);
            holder.backgroundImage.setVisibility(View.VISIBLE); // 이미지 효과 생성
            // Memberships, coupons and gifts show a barcode when "NfcType" is "10" or "30" or
            // "RegisterYn" is "Y", and "Barcode" is non-empty. The position is stored as the tag,
            // which onClick reads. "NfcType" must be present for these types.
            if ((tempItemType.equals(ITEMTYPE_MEMBERSHIP) && (tempData.get("NfcType").equals("10") || tempData
                    .get("NfcType").equals("30") || (tempData.get("RegisterYn").equals("Y"))))
                    && (tempData.get("Barcode") != null && !tempData.get("Barcode").equals(""))) {
                holder.cardBarcode.setVisibility(View.VISIBLE);
                holder.cardBarcode.setTag(position);
            } else if ((tempItemType.equals(ITEMTYPE_COUPON) || tempItemType.equals(ITEMTYPE_GIFTU))
                    && (tempData.get("NfcType").equals("10")
                            || tempData.get("NfcType").equals("30")
                            || ((tempData.get("RegisterYn") != null && tempData.get("RegisterYn").equals("Y"))))
                            && (tempData.get("Barcode") != null && !tempData.get("Barcode").equals(""))) {
                holder.cardBarcode.setVisibility(View.VISIBLE);
                holder.cardBarcode.setTag(position);
            }
        }

        // Runs last so the thumbnail logic works on a holder whose per-type state is already set.
        setThumbnailChche(holder.cardImage, holder.defaultImageLayout, tempData.get("ThumbnailUrl"), position);

        return convertView;
    }

    /**
     * Chooses the layout from the current count: under 3 inflates the big layout and tags it 0,
     * otherwise the small one tagged 1. Only the small branch fills marginTop, so it stays null in
     * big rows. The holder is stored as the view tag, and getView reads it back from there.
     */
    private View initView() {
        View item = null;
        MyWalletHolder holder = new MyWalletHolder();
        int currentCount = getCount();

        if (currentCount < 3) {
            // Inflated with a null parent, so the list attaches the view itself.
            item = mInflater.inflate(R.layout.main_mywallet_list_item_big, null);
            holder.editButton = (LinearLayout) item.findViewById(R.id.main_mywallet_list_item_big_drag_button);
            holder.cardImage = (CustomImageView) item.findViewById(R.id.include_main_mywallet_card_big_image);

            holder.defaultImageLayout = (CustomLinearLayout) item
                    .findViewById(R.id.include_main_mywallet_card_big_default_image_layout);
            holder.defaultTextImage = (ImageView) item.findViewById(R.id.include_main_mywallet_card_big_default_text_image);

            holder.cardContent = (LinearLayout) item.findViewById(R.id.main_mywallet_list_item_big_content_layout);
            holder.cardBarcode = (ImageView) item.findViewById(R.id.main_mywallet_list_item_big_barcode);
            holder.cardTag = (ImageView) item.findViewById(R.id.include_main_mywallet_card_big_tag);
            holder.cardStoreName = (TextView) item.findViewById(R.id.main_mywallet_list_item_big_store_name);
            holder.cardName = (TextView) item.findViewById(R.id.main_mywallet_list_item_big_name);

            holder.subImage = (ImageView) item.findViewById(R.id.main_mywallet_list_item_big_sub_image);
            holder.subContent = (TextView) item.findViewById(R.id.main_mywallet_list_item_big_sub_content);
            holder.deleteImage = (ImageView) item.findViewById(R.id.include_main_mywallet_card_big_delete);
            holder.bottomLine = item.findViewById(R.id.main_mywallet_list_item_big_bottom_line);
            holder.backgroundImage = item.findViewById(R.id.main_mywallet_list_item_big_background);
            holder.cardShowButton = (LinearLayout) item.findViewById(R.id.main_mywallet_list_item_big_sub_button);
            holder.descriptionLayout = (LinearLayout) item.findViewById(R.id.main_mywallet_list_item_big_sub_description);
            holder.itemViewType = 0;
        } else {
            item = mInflater.inflate(R.layout.main_mywallet_list_item_small, null);
            holder.marginTop = item.findViewById(R.id.main_mywallet_list_item_small_margin_top);
            holder.editButton = (LinearLayout) item.findViewById(R.id.main_mywallet_list_item_small_drag_button);
            holder.cardImage = (CustomImageView) item.findViewById(R.id.include_main_mywallet_card_small_image);

            holder.defaultImageLayout = (CustomLinearLayout) item
                    .findViewById(R.id.include_main_mywallet_card_small_default_image_layout);
            holder.defaultTextImage = (ImageView) item.findViewById(R.id.include_main_mywallet_card_small_default_text_image);

            holder.cardContent = (LinearLayout) item.findViewById(R.id.main_mywallet_list_item_small_content_layout);
            holder.cardBarcode = (ImageView) item.findViewById(R.id.main_mywallet_list_item_small_barcode);
            holder.cardTag = (ImageView) item.findViewById(R.id.include_main_mywallet_card_small_tag);
            holder.cardStoreName = (TextView) item.findViewById(R.id.main_mywallet_list_item_small_store_name);
            holder.cardName = (TextView) item.findViewById(R.id.main_mywallet_list_item_small_name);

            holder.subImage = (ImageView) item.findViewById(R.id.main_mywallet_list_item_small_sub_image);
            holder.subContent = (TextView) item.findViewById(R.id.main_mywallet_list_item_small_sub_content);
            holder.deleteImage = (ImageView) item.findViewById(R.id.include_main_mywallet_card_small_delete);
            holder.bottomLine = item.findViewById(R.id.main_mywallet_list_item_small_bottom_line);
            holder.backgroundImage = item.findViewById(R.id.main_mywallet_list_item_small_background);
            holder.cardShowButton = (LinearLayout) item.findViewById(R.id.main_mywallet_list_item_small_sub_button);
            holder.descriptionLayout = (LinearLayout) item.findViewById(R.id.main_mywallet_list_item_small_sub_description);
            holder.itemViewType = 1;
        }
        item.setTag(holder);

        return item;
    }

    @Override
    public void onClick(View v) {
        // Both clickable views store an Integer position as their tag in getView, so the cast
        // holds for them. The listener gets this adapter, the clicked view and that position.
        int pos = (Integer) v.getTag();

        if (mSubBtnClickListener != null)
            mSubBtnClickListener.onSubBtnInItemClick(MainMyWalletAdapter.this, v, pos);
    }

    /**
     * Returns "" for a position at or past the end of the list; a negative position still throws
     * from get. Returns null when the row has no "ThumbnailUrl".
     */
    public String getUrl(int position) {
        String url = "";

        if (position < mData.size()) {
            HashMap<String, String> cardData = mData.get(position);
            url = cardData.get("ThumbnailUrl");
        }

        return url;
    }

    public String getCardID(int position) {
        // Has no bounds check, unlike getUrl.
        return mData.get(position).get("ItemId");
    }

    public String getMyThumbnailPath(String url) {
        // Looks up a local file path for the server URL through ThumbnailPathCache;
        // setThumbnailChche passes that path to ImageUtil.decode.
        return ThumbnailPathCache.ineffaceableImageGetPath(url, mContext);
    }

    /**
     * A null or empty serverPath leaves localPath "", which leads to the placeholder branches. The
     * first child of the default layout is the placeholder image; it is made visible while the
     * whole layout is hidden, so a recycled row starts without a placeholder. The branches run in
     * this order: fixed credit card, prepaid transport card, pass card, PayNow, "M" coupon, cached
     * file, placeholder.
     */
    public void setThumbnailChche(View myImage, View myDefaultImageLayout, String serverPath, int position) {
        String localPath = "";

        if (serverPath != null && !serverPath.isEmpty()) {
            localPath = getMyThumbnailPath(serverPath);
        }

        Bitmap bitmap = null;

        if (myImage != null && myDefaultImageLayout != null) {

            String type = this.getItem(position).get("OrderItemType");

            CustomLinearLayout layout = (CustomLinearLayout) myDefaultImageLayout;

            ImageView myDefaultTextImage = (ImageView) layout.getChildAt(0);
            myDefaultTextImage.setVisibility(View.VISIBLE);
            myDefaultImageLayout.setVisibility(View.GONE);

            if (type.equals(ITEMTYPE_CREDITCARD)
                    && this.getItem(position).get("ItemId").toUpperCase().equals("D41000000140103000")) {
                bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bc_domestic);
            } else if (type.equals(ITEMTYPE_TRANSPORTATIONCARD)
                    && this.getItem(position).get("PaymentType").equals("A")) {
                String productId = this.getItem(position).get("ItemId");
                if (productId.toUpperCase().equals("D4100000030001")) {
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tmoney_card_image1);
                } else if (productId.toUpperCase().equals("D4100000140001")) {
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.cashbee_card_image);
                } else if (!TextUtils.isEmpty(localPath)) {
                    bitmap = ImageUtil.decode(localPath);
                    // A cached path that no longer decodes is removed and replaced by a
                    // placeholder; no bitmap is set in that case.
                    if (bitmap == null) {
                        retryThumbnailCache(serverPath, type, myDefaultTextImage, myDefaultImageLayout);
                    }
                } else {
                    myDefaultTextImage.setBackgroundResource(R.drawable.main_card_loading);
                    myDefaultImageLayout.setVisibility(View.VISIBLE);
                }
            } else if (type.equals(ITEMTYPE_HIPASS)) {
                bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.hipass_card_image);
            } else if (type.equals(ITEMTYPE_PAYNOW)) {
                // Follows the same count boundary as initView: the big layout gets paynow_card02
                // and the small one paynow_card01.
                if (getCount() < 3) {
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.paynow_card02);
                } else {
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.paynow_card01);
                }
            }
            else if (type.equals(ITEMTYPE_COUPON) && this.getItem(position).get("Origin") != null
                    && this.getItem(position).get("Origin").equals("M")) {
                bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.mms_card);
            } else if (!TextUtils.isEmpty(localPath)) {
                bitmap = ImageUtil.decode(localPath);

                if (bitmap == null) {
                    retryThumbnailCache(serverPath, type, myDefaultTextImage, myDefaultImageLayout);
                }
            } else {
                // With no cached path, a placeholder matches the type: coupon and gift share one,
                // stamp has its own, and everything else uses the card placeholder.
                if (type.equals(ITEMTYPE_COUPON) || type.equals(ITEMTYPE_GIFTU)) {
                    myDefaultTextImage.setBackgroundResource(R.drawable.main_coupon_loading);
                } else if (type.equals(ITEMTYPE_STAMP)) {
                    myDefaultTextImage.setBackgroundResource(R.drawable.main_stamp_loading);
                } else {
                    myDefaultTextImage.setBackgroundResource(R.drawable.main_card_loading);
                }

                myDefaultImageLayout.setVisibility(View.VISIBLE);
            }
        }

        // 비트맵 세팅
        if (bitmap != null) {
            int currentCount = getCount();
            // Small rows keep only a top strip whose height is 32% of the width, capped at the
            // bitmap height. A 1000x630 bitmap becomes 1000x320, while a 1000x200 bitmap keeps its
            // full 200 rows.
            if (currentCount > 2) { // 원본 이미지 변형 Crop Start
                int cropHeight = (int) (bitmap.getWidth() * 0.320000000000000000000000000000000000); // width
                if (bitmap.getHeight() < cropHeight) {
                    cropHeight = bitmap.getHeight();
                }
                Bitmap newBitmap;
                newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), cropHeight);

                bitmap = newBitmap;
            } // 원본 이미지 변형 Crop End

            Bitmap dstBmp;
            // The view's layout params must hold positive pixel sizes, since createScaledBitmap
            // rejects zero or negative sizes such as MATCH_PARENT and WRAP_CONTENT.
            dstBmp = Bitmap.createScaledBitmap(bitmap, myImage.getLayoutParams().width, myImage.getLayoutParams().height, true);

            // myImage must be a CustomImageView, because the cast fails otherwise; getView always
            // passes holder.cardImage.
            CustomImageView customImageView = (CustomImageView) myImage;
            customImageView.setBitmap(dstBmp);
        }
    }

    private void retryThumbnailCache(String serverPath, String type, View myDefaultTextImage, View myDefaultImageLayout) {
        // Asks the database to delete the stored path for this server URL, then shows a
        // placeholder chosen by type: coupon, stamp, or card for all other types.
        mCommDb.requestDataBase(RequestTypeDb.deleteThumbnailUrlPath, serverPath);

        if (type.equals(ITEMTYPE_COUPON)) {
            myDefaultTextImage.setBackgroundResource(R.drawable.main_coupon_loading);
        } else if (type.equals(ITEMTYPE_STAMP)) {
            myDefaultTextImage.setBackgroundResource(R.drawable.main_stamp_loading);
        } else {
            myDefaultTextImage.setBackgroundResource(R.drawable.main_card_loading);
        }

        myDefaultImageLayout.setVisibility(View.VISIBLE);
    }
}
