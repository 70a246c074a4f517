/*
 * Binds a wallet list to membership records and pads the list with recommended entries. Own items
 * come from `data` and recommendations from `recommendData`; both are lists of HashMaps keyed by
 * column names such as "ItemName" or "ThumbnailUrl". getCount decides how many rows exist. getView
 * maps each position either to an own item or, after the own items, to a recommendation at offset
 * position minus getRealCount(). It also tags the row's buttons so onClick can forward them to the
 * sub-button listener, and it fills the thumbnail either by decoding a bitmap directly or through
 * the image downloader plus a background thumbnail request.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.priralio.usimsvcm.model.ThumbnailDownloadWorker;
import com.priralio.usimsvcm.ui.MainActivity;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomListChildLinearLayout;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class MyWalletMembershipAdapter extends BaseAdapter implements OnClickListener {

    private MainActivity activity;
    /**
     * URLs passed to the thumbnail worker by refreshThumbnail. Entries are only ever added, and
     * every access locks this same list.
     */
    private ArrayList pendingThumbnailUrls = new ArrayList();
    /**
     * A resource id is used as the tag key because View.setTag(int, Object) needs an application
     * resource id. The value stored under it is one of the three VIEW_ strings below.
     */
    public final int ITEM_CLICK_TAG_TYPE = R.id.main_my_wallet_expandablelistview;
    /**
     * Tag values checked in onClick: arrow marks the detail button of an own item, delete marks
     * the edit-mode remove button, and download marks the button on a recommended row.
     */
    public final String VIEW_ARROW = "arrow";
    public final String VIEW_DELETE = "delete";
    public final String VIEW_DOWNLOAD = "download";
    private IOnSubBtnInItemClickListener subBtnClickListener;
    private IThumbnailListener thumbnailListener = new MyWalletMembershipThumbnailListener(this);
    /**
     * The number of rows the list is padded up to with recommendations while there are fewer own
     * items than this and edit mode is off.
     */
    private final int maxVisibleCount = 5;
    private DatabaseManager databaseManager;

    private LayoutInflater inflater;

    /**
     * When true, own rows show the delete button instead of the arrow button, and getCount stops
     * padding with recommendations.
     */
    public boolean mEditMode = false;

    // 맴버쉽 전체 데이터 정보를 가지고 있는 ArrayList
    private ArrayList data;
    /**
     * Recommended entries shown after the own items; a row's index into this list is its adapter
     * position minus getRealCount().
     */
    private ArrayList recommendData;

    // container
    private LinearLayout container;

    /**
     * Resolves the layout inflater and the database singleton once, so getView and
     * setThumbnailImage can reuse them for every row.
     */
    public MyWalletMembershipAdapter(MainActivity activity, IOnSubBtnInItemClickListener itemClickListener) {
        super();
        this.activity = activity;
        this.subBtnClickListener = itemClickListener;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.databaseManager = DatabaseManager.getSingleton(this.activity);
    }

    /**
     * Decodes synchronously on the calling thread. A non-empty url is first looked up in the
     * database for a stored "ThumbnailPath", and the url itself is decoded only when no row comes
     * back. An empty url falls back to the given drawable resource.
     */
    private void setThumbnailImage(View v, String url, int defaultResId) {
        Bitmap bmp;
        if (!TextUtils.isEmpty(url)) {
            // Only the first result row is used if the lookup returns several.
            ArrayList results = this.databaseManager.requestDataBase(RequestTypeDb.readThumbnailUrlPath, url);
            if (results != null && results.size() > 0) {
                bmp = ImageUtil.decode((String) ((HashMap) results.get(0)).get("ThumbnailPath"));
            } else {
                bmp = ImageUtil.decode(url);
            }
        } else {
            bmp = BitmapFactory.decodeResource(UsimsvcmApplication.getContext()
                    .getResources(), defaultResId);
        }
        if (bmp != null) {
            // The bitmap is scaled to the view's layout width and height, then its corners are
            // rounded with the shared corner-radius dimension, so the target view must already
            // have layout params.
            Bitmap decoded = Bitmap.createScaledBitmap(bmp, v.getLayoutParams().width, v.getLayoutParams().height, true);
            decoded = Utility.getRoundedCornerBitmap(decoded, activity.getResources().getDimensionPixelSize(R.dimen.common_items_corner_radius));
            RecyclingImageView imageView = (RecyclingImageView) v;
            imageView.setImageBitmap(decoded);
        }
    }

    /**
     * Cancels, in the worker, every URL recorded by earlier calls, including those of other rows,
     * because entries stay in the list after being cancelled. It then asks for a new download only
     * when the path cache has nothing for this URL.
     */
    private void refreshThumbnail(String url) {
        // 기존 썸네일 다운로드 작업을 취소하고 새로 요청한다.
        ThumbnailDownloadWorker worker = ThumbnailDownloadWorker.getSingleton();
        // The cancel loop and the add below lock the same list, so iteration cannot overlap with
        // another holder of that lock modifying it.
        synchronized (pendingThumbnailUrls) {
            if (!pendingThumbnailUrls.isEmpty()) {
                for (String pendingUrl : (ArrayList<String>) pendingThumbnailUrls) {
                    if (!TextUtils.isEmpty(pendingUrl)) {
                        worker.cancel(pendingUrl);
                    }
                }
            }
        }
        String thumbnailPath = getThumbnailPath(url);
        // A URL is recorded only if requestThumbnail returned true; a URL with a cached non-empty
        // path causes no request at all.
        if (!TextUtils.isEmpty(url) && (thumbnailPath == null || thumbnailPath.isEmpty())) {
            if (RequestHelper.requestThumbnail(url, 0, true, false, 0, 0, thumbnailListener, null, null)) {
                synchronized (pendingThumbnailUrls) {
                    pendingThumbnailUrls.add(url);
                }
            }
        }
    }

    /**
     * Hands the view to the shared ImageDownloader with a resizer sized to the thumbnail
     * dimensions and a rounding option using the common corner radius. The type argument is not
     * read here.
     */
    private void loadImage(final String url, String type, RecyclingImageView imageView, int defaultImageResId) {
        ImageResizer imageResizer = new ImageResizer(activity.getResources().getDimensionPixelSize(R.dimen.thumbnail_width), activity.getResources().getDimensionPixelSize(R.dimen.thumbnail_height));
        PreprocessImageOption option = new PreprocessImageOption();
        option.setEnableRounding(true, activity.getResources().getDimensionPixelSize(R.dimen.common_items_corner_radius), -1, -1);
        ImageDownloader imgDownloader = ImageDownloader.getInstance(activity);
        // An empty URL becomes a null Uri rather than an empty one, leaving the downloader with
        // only the default resource id.
        Uri url_uri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
        imgDownloader.loadImage(url_uri, imageView, imageResizer, defaultImageResId, option);
    }

    private String getThumbnailPath(String url) {
        return ThumbnailPathCache.ineffaceableImageGetPath(url, UsimsvcmApplication.getContext());
    }

    @Override
    public int getCount() {
        // Case with a missing list: when recommendations are null or empty, only own items count,
        // so null data gives 0. When recommendations exist but data is null, the list shows the
        // full five padded rows.
        if (data == null || recommendData == null) {
            if (recommendData == null || recommendData.isEmpty()) {
                return data == null ? 0 : data.size();
            }
            return maxVisibleCount;
        }
        // With both lists set, padding applies only outside edit mode, with fewer than five own
        // items and a non-empty recommendation list. For example, 2 own items and 3
        // recommendations give 5 rows: positions 2 to 4 map to recommendations 0 to 2. In edit
        // mode the same data gives 2 rows.
        if (getEditMode() || data.size() >= maxVisibleCount || recommendData.isEmpty()) {
            return data.size();
        }
        return maxVisibleCount;
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    public int getRealCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    /**
     * Returns null for an index past the end or when no recommendation list is set. getView then
     * shows a blank row with the default membership image.
     */
    public Object getRecommendChild(int position) {
        if (recommendData == null || recommendData.size() <= position) {
            return null;
        }
        return (HashMap) recommendData.get(position);
    }

    /**
     * Rows are recycled, so every variable view is first reset to a default state and then
     * adjusted for the row kind. Positions below getRealCount() are own items; later positions are
     * recommendations. Each clickable button gets the type tag and an index tag, and the adapter
     * itself is set as its click listener.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String filePath = "";
        int defaultResId = -1;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_wallet_membership_item, parent, false);
        }

        LinearLayout listItemContainer = (LinearLayout) ViewHolder.get(convertView, R.id.my_wallet_membership_item_item_container);

        LinearLayout itemDeliveryContainer = (LinearLayout) ViewHolder.get(convertView, R.id.my_wallet_membership_item_delivery_container);

        CustomListChildLinearLayout listItemContainerStretch = (CustomListChildLinearLayout) ViewHolder
                .get(convertView, R.id.my_wallet_membership_item_item_container_stretch);

        RecyclingImageView itemThumb = (RecyclingImageView) ViewHolder.get(convertView, R.id.my_wallet_membership_item_item_thumb);

        LinearLayout newIconRl = (LinearLayout) ViewHolder.get(convertView, R.id.my_wallet_membership_item_period_icon_container);

        TextView discountTv = (TextView) ViewHolder.get(convertView, R.id.my_wallet_membership_item_period);

        TextView itemTitleTv = (TextView) ViewHolder.get(convertView, R.id.my_wallet_membership_item_title);

        TextView itemPeriodTv = (TextView) ViewHolder.get(convertView, R.id.my_wallet_membership_item_item_period);

        ImageView itemCoinTv = (ImageView) ViewHolder.get(convertView, R.id.my_wallet_membership_item_item_coin_image);

        TextView itemCointNumTv = (TextView) ViewHolder.get(convertView, R.id.my_wallet_membership_item_item_coin_term_tv);

        CustomListChildLinearLayout serverListBtn = (CustomListChildLinearLayout) ViewHolder.get(convertView,
                R.id.my_wallet_membership_item_item_container_server_list_btn);

        CustomListChildLinearLayout listButtonStretch = (CustomListChildLinearLayout) ViewHolder.get(convertView,
                R.id.my_wallet_membership_item_item_container_list_btn);

        CustomListChildLinearLayout listButtonCancelStretch = (CustomListChildLinearLayout) ViewHolder.get(convertView,
                R.id.my_wallet_membership_item_item_container_list_btn_delete);

        View deleteBtnView = ViewHolder.get(convertView, R.id.my_wallet_membership_item_item_container_delete_padder_view);
        // The reset must cover every view the branches below may change, otherwise a recycled row
        // would keep the previous row's icons, buttons or period text.
        listItemContainerStretch.setVisibility(View.GONE);

        itemPeriodTv.setVisibility(View.GONE);
        itemDeliveryContainer.setVisibility(View.VISIBLE);

        itemCoinTv.setVisibility(View.GONE);
        itemCointNumTv.setText("");
        serverListBtn.setVisibility(View.VISIBLE);
        listButtonStretch.setVisibility(View.GONE);
        listButtonCancelStretch.setVisibility(View.GONE);
        deleteBtnView.setVisibility(View.VISIBLE);
        newIconRl.setVisibility(View.GONE);
        discountTv.setVisibility(View.GONE);
        convertView.setBackgroundResource(R.drawable.list_item_bottom_non_click_selector);

        String orderItemType = "";
        String registeredYn = "";
        String directMembershipType = "";

        // For own items, orderItemType is "M" or "S". It picks the default image and whether the
        // period or coin views apply.
        if (getRealCount() > position) {
            HashMap membershipData = (HashMap) data.get(position);
            filePath = (String) membershipData.get("ThumbnailUrl");
            itemTitleTv.setText((CharSequence) membershipData.get("ItemName"));
            // 주문품목구분 코드 (M 또는 S)
            orderItemType = (String) membershipData.get("OrderItemType");
            registeredYn = (String) membershipData.get("RegisterYn");
            // 직영/제휴 구분.
            directMembershipType = (String) membershipData.get("DirectMembershipType");

            if (getEditMode()) {//삭제중일때
                // 삭제가 가능한것을 판단.
                if (getRealCount() < 2) {
                    // With a single own item this view is made INVISIBLE rather than GONE, so it
                    // keeps its layout space but cannot be seen or tapped.
                    listItemContainerStretch.setVisibility(View.INVISIBLE);
                } else {
                    listItemContainerStretch.setVisibility(View.VISIBLE);
                    listItemContainerStretch.setPressed(false);
                }

                deleteBtnView.setVisibility(View.GONE);
                listButtonCancelStretch.setVisibility(View.VISIBLE);
                // The index tag here is the position in `data`; on recommendation rows it is the
                // index into `recommendData` instead.
                listButtonCancelStretch.setTag(ITEM_CLICK_TAG_TYPE, VIEW_DELETE);
                listButtonCancelStretch.setTag(R.id.main_mywallet_child_layout, position);
                listButtonCancelStretch.setOnClickListener(this);
                convertView.setBackgroundColor(Color.parseColor("#ffffff"));
                serverListBtn.setVisibility(View.GONE);

            } else {
                serverListBtn.setOnClickListener(this);
                serverListBtn.setTag(ITEM_CLICK_TAG_TYPE, VIEW_ARROW);
                serverListBtn.setTag(R.id.main_mywallet_child_layout, position);

                // "Select" equal to "Y" shows the period icon container; any other value,
                // including null, leaves it hidden from the reset.
                if (TextUtils.equals((CharSequence) membershipData.get("Select"), "Y")) {
                    newIconRl.setVisibility(View.VISIBLE);
                }

                // Coin and point display applies only to unregistered M items. ViewType "81" shows
                // nothing, "40" and "92" use the pink icon, and any other value uses the gold one.
                // A null TotalPoint leaves the count text empty.
                if (orderItemType.equals("M") && ((String) membershipData.get("RegisterYn")).equals("N")) {
                    String itemClassCode = (String) membershipData.get("ViewType");

                    if (!TextUtils.equals(itemClassCode, "81")) {
                        itemCoinTv.setVisibility(View.VISIBLE);

                        if (TextUtils.equals(itemClassCode, "40")
                                || TextUtils.equals(itemClassCode, "92")) {
                            itemCoinTv.setBackgroundResource(R.drawable.point_icon_pink);
                        } else {
                            itemCoinTv.setBackgroundResource(R.drawable.point_icon_gold);
                        }

                        String coinCnt = (String) membershipData.get("TotalPoint");

                        if (coinCnt != null) {
                            itemCointNumTv.setText(coinCnt);
                        } else {
                            itemCointNumTv.setText("");
                        }
                    }
                }
            }

            // Own items with a type other than M or S keep defaultResId at -1, so neither image
            // branch at the end sets a thumbnail.
            if (orderItemType.equals("M")) {
                defaultResId = R.drawable.membership_default_img;
            } else if (orderItemType.equals("S")) {
                defaultResId = R.drawable.default_stamp_card_img;
                String startDate = (String) membershipData.get("StartDate");
                String endDate = (String) membershipData.get("EndDate");

                if (!TextUtils.isEmpty(startDate)) {
                    // Dates arrive as twelve-digit "yyyyMMddhhmm" strings and are reduced to
                    // "yyyy.MM.dd". The period line is shown only when the end date is non-empty;
                    // an empty start date then leaves the text beginning with " ~ ".
                    startDate = TimeUtility.convertToString(TimeUtility.convertToDate(startDate, "yyyyMMddhhmm"), "yyyy.MM.dd");
                }

                if (!TextUtils.isEmpty(endDate)) {
                    endDate = TimeUtility.convertToString(TimeUtility.convertToDate(endDate, "yyyyMMddhhmm"), "yyyy.MM.dd");
                    itemPeriodTv.setVisibility(View.VISIBLE);
                    itemPeriodTv.setText(startDate + " ~ " + endDate);
                }
            }
        } else {
            // 추천 Data의 갯수에 포함되는 페이지 인경우
            Object recommendChild = getRecommendChild(position - getRealCount());
            // Recommendation rows always use the membership default image and never show the arrow
            // button, even when the index lies past the end of the recommendation list.
            defaultResId = R.drawable.membership_default_img;
            itemTitleTv.setText("");
            serverListBtn.setVisibility(View.GONE);
            if (recommendChild != null) {
                HashMap itemInfo = (HashMap) recommendChild;
                itemTitleTv.setText((CharSequence) itemInfo.get("RecommName"));
                filePath = (String) itemInfo.get("ThumbnailUrl");
                orderItemType = (String) itemInfo.get("RecommContentType");

                serverListBtn.setVisibility(View.GONE);
                listButtonStretch.setVisibility(View.VISIBLE);
                listButtonStretch.setOnClickListener(this);
                listButtonStretch.setTag(ITEM_CLICK_TAG_TYPE, VIEW_DOWNLOAD);
                // The tag stores the offset into recommendData, so a handler reading it can pass
                // it straight to getRecommendChild.
                listButtonStretch.setTag(R.id.main_mywallet_child_layout, position - getRealCount());
                discountTv.setVisibility(View.VISIBLE);

                if (orderItemType.equals("S")) {
                    String period = (String) itemInfo.get("PeriodType");
                    // PeriodType "20" appends the day unit and "30" the hour unit after a space
                    // and the "Period" value, with no space before the unit. Any other type falls
                    // back to the start to end date range.
                    if (null != period && (period.equals("20") || period.equals("30"))) {
                        StringBuffer pText = new StringBuffer().append(activity.getString(R.string.periodPrefix))
                                .append(" ")
                                .append((String) itemInfo.get("Period"))
                                .append(period.equals("20") ? activity.getString(R.string.periodTypeDay) : activity.getString(R.string.periodTypeHour));
                        itemPeriodTv.setText(pText);
                        itemPeriodTv.setVisibility(View.VISIBLE);

                    } else {
                        String startDate = (String) itemInfo.get("StartDate");
                        String endDate = (String) itemInfo.get("EndDate");
                        if (null != startDate && !startDate.isEmpty()) {
                            startDate = TimeUtility.convertToString(TimeUtility.convertToDate(startDate, "yyyyMMddhhmm"), "yyyy.MM.dd");
                        }
                        if (null != endDate && !endDate.isEmpty()) {
                            endDate = TimeUtility.convertToString(TimeUtility.convertToDate(endDate, "yyyyMMddhhmm"), "yyyy.MM.dd");
                            itemPeriodTv.setText(startDate + " ~ " + endDate);
                            itemPeriodTv.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        }

        //직영, 제휴구분
        if(orderItemType.equals("M") && TextUtils.equals(registeredYn, "Y") && TextUtils.equals(directMembershipType, "R")) {
            // Only registered M items whose DirectMembershipType is "R" take this synchronous
            // path, which decodes from the database path, the URL or the default resource.
            setThumbnailImage(itemThumb, filePath, defaultResId);
        } else {
            // A non-empty URL starts the downloader for the view and also queues a background
            // thumbnail request; the defaultResId check skips own items that are neither M nor S.
            if (!TextUtils.isEmpty(filePath) && defaultResId != -1) {
                this.loadImage(filePath, orderItemType, itemThumb, defaultResId);
                this.refreshThumbnail(filePath);
            } else if (defaultResId != -1) {

                // With no URL, the row shows its default drawable directly.
                itemThumb.setImageDrawable(activity.getResources().getDrawable(defaultResId));
            }
        }

        return convertView;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Views without one of the three known tag values are ignored. The listener receives the
        // adapter and the clicked view, with 0 as the third argument, so any position must be read
        // from the view's tags.
        Object tagType = v.getTag(ITEM_CLICK_TAG_TYPE);
        if (tagType != null && (tagType.equals(VIEW_ARROW) || tagType.equals(VIEW_DELETE) || tagType.equals(VIEW_DOWNLOAD))) {
            if (subBtnClickListener != null) {
                subBtnClickListener.onSubBtnInItemClick(this, v, 0);
            }
        }
    }

    /**
     * Stores the reference without notifying observers, so the caller must refresh the list for
     * the change to show.
     */
    public void setData(ArrayList data) {
        this.data = data;
    }

    public void setEditMode(boolean editable) {
        mEditMode = editable;
    }

    public boolean getEditMode() {
        return mEditMode;
    }

    /**
     * 추천 받은 데이타를 연계
     *
     * @param recomdData
     */
    public void setRecommendData(ArrayList recomdData) {
        // Like setData, only stores the reference; getCount and getView read it on the next
        // refresh.
        recommendData = recomdData;
    }
}
