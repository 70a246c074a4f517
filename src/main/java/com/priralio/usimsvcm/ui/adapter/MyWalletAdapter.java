/*
 * Drives a wallet screen built on an expandable list. Each group is an ExpandableDataEntry in
 * `data`: its first group entry is the title string and its children are HashMaps that render as
 * coupons ("C") or goods ("G") depending on "OrderItemType". Group 0 can be padded to five rows
 * with items from `recommendData`, and other groups that have no children get a single placeholder
 * row. Registered coupons have their thumbnail decoded synchronously; all other rows go through
 * ImageDownloader, and requestThumbnailDownload also queues a cache download that cancels the ones
 * queued before it. Clicks on sub-buttons are sent through view tags to the listener or to new
 * activities. The setters only replace fields and never refresh the list.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.PreprocessImageOption;
import com.priralio.usimsvcm.model.ThumbnailDownloadWorker;
import com.priralio.usimsvcm.model.entry.ExpandableDataEntry;
import com.priralio.usimsvcm.ui.MainActivity;
import com.priralio.usimsvcm.ui.OptionMenuTotalPointActivity;
import com.priralio.usimsvcm.ui.RecommendCountentListActivity;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomListChildLinearLayout;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.drag.DragSortExpandableListView;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.StringUtils;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One instance serves as the click listener for every sub-button of every row, and onClick tells
 * them apart by the tag stored under ITEM_CLICK_TAG_TYPE.
 */
public class MyWalletAdapter extends BaseExpandableListAdapter implements View.OnClickListener{
    // 클릭된 view의 종류를 구분하기 위한 태그 키
    public final int ITEM_CLICK_TAG_TYPE = R.id.main_my_wallet_expandablelistview;

    /*
     * 이미지 sub menu tag
     */
    public final String VIEW_MORE = "more";
    /**
     * These tag values are compared with equals in onClick, so a view's tag must be one of these
     * exact strings for its click to do anything.
     */
    public final String VIEW_ARROW = "arrow";
    public final String VIEW_POINT = "point";
    public final String VIEW_DELETE = "delete";
    public final String VIEW_DOWNLOAD = "download";
    public final String VIEW_FREE_COUPON_DOWNLOAD = "free_coupon_download";

    /**
     * ViewType
     */
    private final int viewTypeGroup = 0;
    /**
     * Returned by getItemViewType for any flat position that is not the start of a group.
     */
    private final int viewTypeChild = 1;

    /**
     * Row count that group 0 is padded up to with recommendation rows. For example, with 2 real
     * children and a non-empty recommendData the group shows 5 rows, and rows 2 to 4 map to
     * recommendData indexes 0 to 2.
     */
    private final int minVisibleChildren = 5;

    private MainActivity activity;

    private LayoutInflater inflater;

    /**
     * Receives the ARROW, DELETE and DOWNLOAD clicks and must read the group and child positions
     * from the clicked view's tags.
     */
    private IOnSubBtnInItemClickListener subBtnClickListener;
    /**
     * Data Management
     */
    private ArrayList data;
    /**
     * HashMaps read through getRecommendChild. This stays null until setRecommendData is called,
     * and getChildrenCount treats null the same as an empty list.
     */
    private ArrayList recommendData;

    /**
     * Drag and Drop
     */
    private DragSortExpandableListView listView;

    /**
     * Edit Mode
     */
    public boolean mEditMode = false;

    /**
     * ThumbnailListener
     */
    private IThumbnailListener thumbnailListener;


    /**
     * Used only to look up a locally stored thumbnail path for a URL in setRoundedThumbnail.
     */
    private DatabaseManager databaseManager;

    // ==================================================================
    // Constructor
    // ==================================================================
    public MyWalletAdapter(MainActivity activity, DragSortExpandableListView listView, IOnSubBtnInItemClickListener listener) {
        // Passed as the callback to every RequestHelper.requestThumbnail call made by
        // requestThumbnailDownload.
        thumbnailListener = new MyWalletThumbnailListener(this);
        this.activity = activity;
        this.subBtnClickListener = listener;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listView = listView;

        // Obtains the singleton once so that binding a row does not repeat the lookup.
        databaseManager = DatabaseManager.getSingleton(this.activity);
    }

    /**
     * Decodes a bitmap synchronously on the calling thread. With a non-empty path it first looks
     * for a stored local path in the database; if there is none it decodes the path string itself,
     * and with an empty path it decodes the fallback resource. The bitmap is scaled to the view's
     * layout width and height, so both must be fixed positive sizes, because createScaledBitmap
     * rejects values of zero or less such as MATCH_PARENT. The view must be a RecyclingImageView.
     */
    private void setRoundedThumbnail (View view, String path, int iconResourceId){
        Bitmap bitmap = null;
        if(TextUtils.isEmpty(path) == false){
            // Only the first matching row's "ThumbnailPath" is used.
            ArrayList<HashMap<String, Object>> getListDbgw = databaseManager.requestDataBase(RequestTypeDb.readThumbnailUrlPath, path);
            if (null != getListDbgw && getListDbgw.size() > 0) {
                // 1.DB에 Path가 저장되어 있는지 검사
                String savedPath = (String) getListDbgw.get(0).get("ThumbnailPath");
                bitmap = ImageUtil.decode(savedPath);
            }else{
                bitmap = ImageUtil.decode(path);
            }
        }else{
            bitmap = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), iconResourceId);
        }
        // A null bitmap means decoding failed or there was no file yet, so the icon is shown and a
        // download is queued for a later refresh.
        if(bitmap != null){
            bitmap = Bitmap.createScaledBitmap(bitmap, view.getLayoutParams().width, view.getLayoutParams().height, true);
            // Uses the same corner radius and #bcbcbc stroke as the rounding option in loadImage,
            // so synchronous and asynchronous thumbnails look the same.
            bitmap = Utility.getRoundedCornerStrokeBitmap(bitmap, 0,
                    UsimsvcmApplication.getContext()
                            .getResources()
                            .getDimensionPixelSize(R.dimen.radius_content_thumnail), "#bcbcbc");
            ((RecyclingImageView) view).setImageBitmap(bitmap);
        }else{
            ((RecyclingImageView) view).setImageResource(iconResourceId);
            // With an empty path this call only cancels the pending downloads and starts no new
            // one.
            requestThumbnailDownload(path);
        }
    }


    /*
     * ArrayList : 썸네일 주소 보관
     */
    private ArrayList<String> pendingThumbnailUrls = new ArrayList();

    /**
     * First cancels every URL in pendingThumbnailUrls. Then, if the path is non-empty and the
     * cache has no local copy yet, it starts a new request and records the URL. Among the URLs
     * tracked here, the one just requested is therefore the only one left uncancelled.
     */
    private void requestThumbnailDownload(String path){
        // 기존 주소에 등록된 내역 취소
        ThumbnailDownloadWorker worker = ThumbnailDownloadWorker.getSingleton();
        // The list is read and written only inside blocks synchronized on the list itself.
        synchronized (pendingThumbnailUrls) {
            if(!pendingThumbnailUrls.isEmpty()){
                for(String key : pendingThumbnailUrls){
                    if(!TextUtils.isEmpty(key))
                        worker.cancel(key);
                }
            }
        }
        String savedPath = getThumbnailPath(path);
        // Both null and empty count as "not cached". This matches how getThumbnailPath reports a
        // missing entry.
        if (!TextUtils.isEmpty(path) && (savedPath == null || savedPath.isEmpty())){
            // Only requests that the helper accepts (a true result) are recorded, so a refused
            // request is never cancelled later.
            if (RequestHelper.requestThumbnail(path, 0, true, false, 0, 0, thumbnailListener, null, null)) {
                synchronized (pendingThumbnailUrls) {
                    pendingThumbnailUrls.add(path);
                }
            }
        }
    }

    /**
     * Builds a square resize target from image_generate_size and a rounding option that matches
     * setRoundedThumbnail, then passes both to the shared ImageDownloader. An empty path becomes a
     * null Uri instead of Uri.parse(""), leaving the downloader only defaultResId to show.
     */
    private void loadImage(String path, RecyclingImageView imageView, int defaultResId) {
        // 라운드 쎄팅
        ImageResizer imageResizer = new ImageResizer(activity.getResources().getDimensionPixelSize(R.dimen.image_generate_size),
                activity.getResources().getDimensionPixelSize(R.dimen.image_generate_size));
        PreprocessImageOption option = new PreprocessImageOption();
        option.setEnableRounding(true, 0, activity.getResources().getDimensionPixelSize(R.dimen.radius_content_thumnail), Color.parseColor("#bcbcbc"));

        // 이미지 축소 다운로드
        ImageDownloader.getInstance(this.activity).loadImage(TextUtils.isEmpty(path) ? null : Uri.parse(path),
                imageView, imageResizer, defaultResId, option);
    }

    /**
     * Returns the locally cached file path for a thumbnail URL. The callers here treat null or
     * empty as "no copy stored".
     */
    private String getThumbnailPath(String imgUrl) {
        // cache check for thumbnail
        return ThumbnailPathCache.ineffaceableImageGetPath(imgUrl, UsimsvcmApplication.getContext());
    }


    /**
     * Return the data associated with a specific child
     *
     * @param groupPosition
     *            the position of the group that contains the child
     * @param childPosition
     *            the position of the child item within the group
     * @return the children entry object
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Only valid for childPosition below getRealChildrenCount, because padded and placeholder
        // rows have no entry. getChildView checks this before calling it and casts the result to a
        // HashMap.
        return ((ExpandableDataEntry)data.get(groupPosition)).getChildEntry(childPosition);
    }

    /**
     * Return the ID associated with a specific child
     *
     * @param groupPosition
     *            the position of the group that contains the child
     * @param childPosition
     *            the position of the child item within the group
     * @return the child's ID
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // IDs are plain positions even though hasStableIds reports true, so an ID names a slot in
        // the list and not a particular item.
        return childPosition;
    }

    /**
     * Turns a flat position that excludes header views into {group, child}. The header count is
     * added because the list's flat positions include headers. For a group row the child value is
     * -1, and for a position with no item both stay 0.
     */
    public int[] getChildPositionInGroup(int position) {

        int[] result = new int[2];
        long pos = listView.getExpandableListPosition(listView.getHeaderViewsCount() + position);

        // 0xffffffffL is the packed value the expandable list returns when a flat position maps to
        // no group or child.
        if(pos != 0xffffffffL){
            result[0] = listView.getPackedPositionGroup(pos);
            result[1] = listView.getPackedPositionChild(pos);
        }
        return result;
    }

    /**
     * Binds one child row. The view may be recycled from another row, so every optional view is
     * first reset to its default and edit mode is applied. The row is then filled in one of three
     * ways: from a real child, as the coupon header, or as a recommendation row. After that, every
     * case except a registered coupon loads its thumbnail at the end.
     */
    @SuppressWarnings("unchecked")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = inflater.inflate(R.layout.list_item_child, parent, false);
        }

        FrameLayout layout_image = (FrameLayout) ViewHolder.get(convertView, R.id.list_item_child_dummy_image_layout);
        LinearLayout layout_head = (LinearLayout) ViewHolder.get(convertView, R.id.list_item_child_dummy_head_layout);
        LinearLayout layout_list_item_child = (LinearLayout) ViewHolder.get(convertView, R.id.list_item_child_last_layout);
        CustomListChildLinearLayout layout_child_more = (CustomListChildLinearLayout) ViewHolder.get(convertView, R.id.list_item_child_layout);
        RecyclingImageView image = (RecyclingImageView) ViewHolder.get(convertView, R.id.list_item_child_image);
        LinearLayout layout_select = (LinearLayout) ViewHolder.get(convertView, R.id.list_item_child_select_layout);
        TextView badge_text = (TextView) ViewHolder.get(convertView, R.id.list_item_child_badge_text);
        TextView shop_name = (TextView) ViewHolder.get(convertView, R.id.list_item_child_shop_name_text);
        TextView title_text = (TextView) ViewHolder.get(convertView, R.id.list_item_child_title_text);
        TextView date_text = (TextView) ViewHolder.get(convertView, R.id.list_item_child_date_text);
        LinearLayout price_layout = (LinearLayout) ViewHolder.get(convertView, R.id.list_item_child_price_layout);
        TextView price_text = (TextView) ViewHolder.get(convertView, R.id.list_item_child_price_text);
        TextView price_two_text = (TextView) ViewHolder.get(convertView, R.id.list_item_child_pricetwo_text);
        LinearLayout layout_button = (LinearLayout) ViewHolder.get(convertView, R.id.list_item_child_button_layout);
        CustomListChildLinearLayout layout_down = (CustomListChildLinearLayout) ViewHolder.get(convertView, R.id.list_item_child_download_button_layout);
        CustomListChildLinearLayout layout_delete = (CustomListChildLinearLayout) ViewHolder.get(convertView, R.id.list_item_child_delete_button_layout);
        View point_image = ViewHolder.get(convertView, R.id.main_mywallet_child_info_left_margin);

        /*
         * 해당 이미지 VIEW, GONE
         */
        layout_head.setVisibility(View.GONE);
        // These resets are needed because a recycled convertView keeps whatever visibility the
        // previous row left behind.
        layout_image.setVisibility(View.VISIBLE);

        /*
         * 새 리스너 할당
         * 태그에 그룹 위치와 자식 위치 값 저장
         */
        layout_button.setOnClickListener(this);
        // Tags under R.id.main_mywallet_group_layout and R.id.main_mywallet_child_layout carry
        // the group and child position for the click listener.
        layout_button.setTag(ITEM_CLICK_TAG_TYPE, VIEW_ARROW);
        // Positions are stored as Integer tags on the button itself, so the listener can find the
        // row without the adapter passing an index.
        layout_button.setTag(R.id.main_mywallet_group_layout, groupPosition);
        layout_button.setTag(R.id.main_mywallet_child_layout, childPosition);

        // setting Button Layout : ARROW On
        layout_button.setVisibility(View.VISIBLE);
        // setting Download Button Layout Initial : GONE
        layout_down.setVisibility(View.GONE);
        // 디폴트 미디어 레이아웃 목출 기본 GONE
        layout_child_more.setVisibility(View.GONE);
        // 상점이름 INIT : VIEW GONE
        shop_name.setVisibility(View.GONE);
        // 기간 INIT : VIEW GONE
        date_text.setVisibility(View.GONE);
        // 가격 INIT : GONE
        price_layout.setVisibility(View.GONE);
        // INIT : LAYOUT IMAGE : ITEM LAYOUT : VISIBLE
        layout_list_item_child.setVisibility(View.VISIBLE);
        // INIT : 삭제 버튼 : GONE
        layout_delete.setVisibility(View.GONE);
        // INIT : POINT : VIEW : VISIBLE
        point_image.setVisibility(View.VISIBLE);
        // INIT : 선택 : 이미지 : GONE
        layout_select.setVisibility(View.GONE);
        // INIT : badge text : GONE
        badge_text.setVisibility(View.GONE);

        // In edit mode the arrow and the point margin are hidden and a delete button is shown that
        // carries its own position tags.
        if(getEditMode()){
            // 현재 child view로 지정
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));

            // 수정모드: 자식이 2개 미만이면 INVISIBLE
            if(getRealChildrenCount(groupPosition)<2) {
                // With fewer than 2 real children the view is INVISIBLE rather than GONE, so it
                // keeps its space in the layout and rows stay aligned.
                layout_child_more.setVisibility(View.INVISIBLE);
            }
            else {
                layout_child_more.setVisibility(View.VISIBLE);
                layout_child_more.setPressed(false);
            }
            // 화살표 이미지 GONE
            layout_button.setVisibility(View.GONE);
            // POINT GONE
            point_image.setVisibility(View.GONE);
            // 기존 삭제버튼 VIEW 보여주기
            layout_delete.setVisibility(View.VISIBLE);
            layout_delete.setTag(ITEM_CLICK_TAG_TYPE, VIEW_DELETE);
            layout_delete.setTag(R.id.main_mywallet_group_layout, groupPosition);
            layout_delete.setTag(R.id.main_mywallet_child_layout, childPosition);
            layout_delete.setOnClickListener(this);
        }
        else{
            // 현재 child view로 지정
            convertView.setBackgroundResource(R.drawable.item_selecter);
        }

        // These defaults hold for rows with no data. An empty status keeps the final status.equals
        // check free of null, and a defaultResId of -1 means "no image to set".
        String path = "";
        String status = "";
        String registerYn = "";
        int defaultResId = -1;

        // Logic Start
        if(getRealChildrenCount(groupPosition) > childPosition){
            HashMap child = (HashMap) getChild(groupPosition, childPosition);

            // The selection mark is shown only outside edit mode and only when "Select" is exactly
            // "Y".
            if(!getEditMode() && TextUtils.equals((CharSequence)child.get("Select"), "Y")) {
                layout_select.setVisibility(View.VISIBLE);
            }

            path = (String) child.get("ThumbnailUrl");
            title_text.setText((CharSequence) child.get("ItemName"));

            status = (String) child.get("OrderItemType");
            String branchName = (String) child.get("StoreName");
            if(!TextUtils.isEmpty(branchName)){
                shop_name.setVisibility(View.VISIBLE);
                shop_name.setText(branchName);
            }

            // Every real child needs a non-null "OrderItemType" because equals is called on it. A
            // type other than "C" or "G" shows only the title and store name, and its image is set
            // by nothing below.
            if(status.equals("C")) {
                String startDate = (String)child.get("StartDate");
                String endDate = (String)child.get("EndDate");

                if(!TextUtils.isEmpty(startDate)){
                    // Input is read with the pattern yyyyMMddhhmm and shown as yyyy.MM.dd. The
                    // date line appears only when an end date exists, so a missing start date
                    // yields text that begins with " ~ ".
                    startDate = TimeUtility.convertToString(TimeUtility.convertToDate(startDate, "yyyyMMddhhmm"), "yyyy.MM.dd");
                }
                if(!TextUtils.isEmpty(endDate)){
                    endDate = TimeUtility.convertToString(TimeUtility.convertToDate(endDate, "yyyyMMddhhmm"), "yyyy.MM.dd");
                    date_text.setVisibility(View.VISIBLE);
                    date_text.setText(startDate + " ~ " + endDate);
                }
                registerYn = (String)child.get("RegisterYn");
                // Coupons must carry a non-null "RegisterYn". A registered coupon gets its
                // thumbnail synchronously here, and the final block skips it. An unregistered one
                // keeps registerYn as something other than "Y", so the final block loads its
                // image.
                if (((String)child.get("RegisterYn")).equals("Y") ) {
                    defaultResId = R.drawable.img_default_coupon;
                    setRoundedThumbnail(image, (String) child.get("ThumbnailUrl"), R.drawable.img_default_coupon);
                }else{
                    defaultResId = R.drawable.img_default_coupon;
                }
            }else if(status.equals("G")) {
                String discountPrice = (String) child.get("DiscountPrice");
                String price = (String) child.get("Price");

                // The discount price is the main price. The list price appears as a second line
                // only when it is present and differs: a discount of "9000" with a price of
                // "10000" shows both, while equal strings show only one.
                if(!TextUtils.isEmpty(discountPrice)){
                    price_layout.setVisibility(View.VISIBLE);
                    String discountPriceStr = StringUtils.formatCurrency(discountPrice) + activity.getString(R.string.op_edit_mode_won);
                    price_text.setText(discountPriceStr);
                    if(!TextUtils.isEmpty(price) && (!TextUtils.equals(discountPrice, price))){
                        price_two_text.setVisibility(View.VISIBLE);
                        String priceStr = StringUtils.formatCurrency(price) + activity.getString(R.string.op_edit_mode_won);
                        price_two_text.setText(priceStr);
                    }else{
                        price_two_text.setVisibility(View.GONE);
                    }
                }else if(!TextUtils.isEmpty(price)){
                    price_layout.setVisibility(View.VISIBLE);
                    String priceStr = StringUtils.formatCurrency(price) + activity.getString(R.string.op_edit_mode_won);
                    price_text.setText(priceStr);
                    price_two_text.setVisibility(View.GONE);
                }

                String startDate = (String) child.get("StartDate");
                String endDate = (String) child.get("EndDate");

                if(startDate != null && !startDate.isEmpty()){
                    startDate = TimeUtility.convertToString(TimeUtility.convertToDate(startDate, "yyyyMMddhhmm"), "yyyy.MM.dd");
                }
                if(endDate != null && !endDate.isEmpty()){
                    endDate = TimeUtility.convertToString(TimeUtility.convertToDate(endDate, "yyyyMMddhhmm"), "yyyy.MM.dd");
                    date_text.setVisibility(View.VISIBLE);
                    date_text.setText(startDate + " ~ " + endDate);
                }
                // Goods always set a default image, so the final block either loads the thumbnail
                // or shows this drawable.
                defaultResId = R.drawable.img_default_coupon;
            }
        }
        else
        {
            // Placeholder rows are told apart by comparing the group title string with resource
            // strings. Which kind of placeholder appears depends on the group's title, not on its
            // index.
            if(TextUtils.equals((String) getGroup(groupPosition), activity.getString(R.string.text_my_wallet_header_coupon))){
                // 기본설정
                convertView.setBackgroundColor(Color.parseColor("#ffffff"));
                layout_image.setVisibility(View.GONE);
                layout_head.setVisibility(View.VISIBLE);
                // No position tags are set because this click only opens the free coupon list.
                layout_head.setTag(ITEM_CLICK_TAG_TYPE, VIEW_FREE_COUPON_DOWNLOAD);
                layout_head.setOnClickListener(this);
            }else if (TextUtils.equals((String) getGroup(groupPosition), activity.getString(R.string.text_my_wallet_recommend_contents))
                    && childPosition - getRealChildrenCount(groupPosition) < recommendData.size()) {
                // Rows past the real children index recommendData from 0. Rows beyond its size
                // fall through to the empty view.
                HashMap recommendData = (HashMap) getRecommendChild(childPosition - getRealChildrenCount(groupPosition));
                // A recommendation row shows a download button instead of the arrow, along with a
                // badge, price, brand and validity text taken from the recommendation map.
                title_text.setText((CharSequence) recommendData.get("RecommName"));

                // INIT SETTING Button Layout : ARROW GOME
                layout_button.setVisibility(View.GONE);
                // INIT SETTING DOWNLOAD BUTTON LAYOUT
                layout_down.setVisibility(View.VISIBLE);
                layout_down.setOnClickListener(this);
                layout_down.setTag(ITEM_CLICK_TAG_TYPE, VIEW_DOWNLOAD);
                layout_down.setTag(R.id.main_mywallet_group_layout, groupPosition);
                // This tag holds an index into recommendData, not the row's child position. For
                // example, with 2 real children, row 3 is tagged 1.
                layout_down.setTag(R.id.main_mywallet_child_layout, childPosition - getRealChildrenCount(groupPosition));

                // INIT SETTING BADGE TEXT : VISIBLE
                badge_text.setVisibility(View.VISIBLE);
                // Unlike goods rows, a price is shown here only when a discount price is present.
                String discountPrice = (String) recommendData.get("DiscountPrice");
                if(!TextUtils.isEmpty(discountPrice)){
                    price_layout.setVisibility(View.VISIBLE);
                    String discountPriceStr = StringUtils.formatCurrency(discountPrice) + activity.getString(R.string.op_edit_mode_won);
                    price_text.setText(discountPriceStr);

                    String price = (String) recommendData.get("Price");
                    if(!TextUtils.isEmpty(price) && (!TextUtils.equals(discountPrice, price))){
                        price_two_text.setVisibility(View.VISIBLE);
                        String priceStr = StringUtils.formatCurrency(price) + activity.getString(R.string.op_edit_mode_won);
                        price_two_text.setText(priceStr);
                    }else{
                        price_two_text.setVisibility(View.GONE);
                    }
                }

                String brandName = (String) recommendData.get("BrandName");
                if(!TextUtils.isEmpty(brandName)){
                    shop_name.setVisibility(View.VISIBLE);
                    shop_name.setText(brandName);
                }

                String periodType = (String) recommendData.get("PeriodType");
                // A PeriodType of "20" or "30" means a relative validity built from "Period", with
                // "20" using the date-valid suffix and "30" the use-valid suffix. Any other value,
                // or none, shows absolute start and end dates.
                if(periodType == null || !(periodType.equals("20") || periodType.equals("30"))) {
                    String startDate = (String) recommendData.get("StartDate");
                    String endDate = (String) recommendData.get("EndDate");

                    if(!TextUtils.isEmpty(startDate)){
                        startDate = TimeUtility.convertToString(TimeUtility.convertToDate(startDate, "yyyyMMddhhmm"), "yyyy.MM.dd");
                    }
                    if(!TextUtils.isEmpty(endDate)){
                        endDate = TimeUtility.convertToString(TimeUtility.convertToDate(endDate, "yyyyMMddhhmm"), "yyyy.MM.dd");
                        date_text.setText(startDate + " ~ " + endDate);
                        date_text.setVisibility(View.VISIBLE);
                    }
                }else{
                    StringBuffer periodSb = new StringBuffer();
                    periodSb.append(activity.getString(R.string.text_gender_type_20))
                    .append(" ")
                    .append((String) recommendData.get("Period"))
                    .append(periodType.equals("20") ? activity.getString(R.string.text_date_valid) : activity.getString(R.string.text_use_valid));
                    date_text.setText(periodSb);
                    date_text.setVisibility(View.VISIBLE);
                }

                // Setting status to "G" makes sure the final block treats this row as a
                // non-registered item and loads its thumbnail.
                status = "G";
                path = (String) recommendData.get("ThumbnailUrl");
                defaultResId = R.drawable.img_default_coupon;
            }else{
                // 디폴트 empty view 처리
                title_text.setText("");
                // Clears the image that a recycled view may still hold. defaultResId stays -1, so
                // the final block leaves the image empty.
                image.setImageDrawable(null);
            }
        }

        // 등록된 쿠폰은 위에서 썸네일을 이미 설정함
        if(!status.equals("C") || registerYn == null || !registerYn.equals("Y")){
            // With a URL, the image is loaded asynchronously and a cache download is also queued.
            // With only a default resource, that drawable is set directly. With neither, the image
            // is left as it is.
            if (!TextUtils.isEmpty(path) && defaultResId != -1){
                loadImage(path,image,defaultResId);
                requestThumbnailDownload(path);
            }else if (defaultResId !=-1){
                image.setImageDrawable(activity.getResources().getDrawable(defaultResId));
            }
        }

        return convertView;
    }

    /**
     * Return the number of children in a specific group
     *
     * @param groupPosition the position of the group that contains the children
     * @return the number of children in the group
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: group 0 with 2 real children and 3 recommendations outside edit mode returns 5,
        // while 7 real children returns 7, so recommendation rows appear only below five real
        // children. Group 0 with no recommendations and no children returns 0, but any other empty
        // group returns 1 placeholder row outside edit mode. In edit mode only real children are
        // counted.
        if(data == null)
            return 0;

        int realChildrenSize = ((ExpandableDataEntry)data.get(groupPosition)).getChildEntries().size();


        if(groupPosition == 0) {
            // 맨 첫번째 그룹에서만 재사용추천 콘텐츠를 추가시켜 준다.
            if(recommendData == null || recommendData.isEmpty() || getEditMode() == true)
                return realChildrenSize;

            if(realChildrenSize < minVisibleChildren)
                return minVisibleChildren; // 최소 5개

            return realChildrenSize;
        }else{
            if(getEditMode() == false && realChildrenSize==0)
                return 1;
        }

        return realChildrenSize;
    }


    /**
     * Find the positions in the ListView of the group that lies above itemPosition and of the group that follows it.
     * If no such pair exists, both values are the position of the last group.
     *
     * @param itemPosition
     *            a child position in the ListView
     */
    public int[] getDragChildGroupPosition(int itemPosition) {
        // Example: with group starts {0, 4, 9}, item 6 returns {4, 9} and item 12 returns {9, 9}.
        // The comparisons are strict, so an item that falls exactly on a group start also gets the
        // last pair. At least one group is required, because an empty array has no last index.
        int[] groupPositions = getGroupPosition();

        for (int i = 0; i < groupPositions.length - 1; ++i) {
            if (groupPositions[i] < itemPosition && groupPositions[i + 1] > itemPosition)
                return new int[] { groupPositions[i], groupPositions[i + 1] };
        }
        return new int[] { groupPositions[groupPositions.length - 1], groupPositions[groupPositions.length - 1] };
    }

    public boolean getEditMode(){
        return mEditMode;
    }

    /**
     * Return the data associated with a specific group
     *
     * @param groupPosition
     *            the position of the group
     * @return the group entry object
     */
    @Override
    public Object getGroup(int groupPosition) {
        // The first group entry is the title string, which getGroupView and getChildView cast to
        // String.
        return ((ExpandableDataEntry)data.get(groupPosition)).getGroupEntry(0);
    }

    @Override
    public int getGroupCount() {
        return data == null? 0:data.size();
    }

    /**
     * Return the ID associated with a specific group
     *
     * @param groupPosition
     *            the position of the group
     * @return the group ID
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Return a position array describing the real positions of group (minimum index) values in the ListView.
     *
     * @return the position of the group in the ListView
     */
    public int[] getGroupPosition() {
        // Each start position is the previous start plus 1, plus getChildrenCount when the
        // previous group is expanded, so padded rows are counted. Example: group 0 expanded with 5
        // rows and group 1 collapsed gives {0, 6, 7}. Header views are not included, and `data`
        // must be non-null.
        int[] groupPositions = new int[data.size()];

        int value = 0;
        for (int i = 0; i < data.size(); ++i) {
            if (i > 0) {
                if (listView.isGroupExpanded(i - 1))
                    value += getChildrenCount(i - 1) + 1;
                else
                    ++value;
            }

            groupPositions[i] = value;
        }
        return groupPositions;
    }

    /**
     * Inflating with the parent gives the view AbsListView.LayoutParams, which the cast below
     * relies on.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewGroup layout;
        if(convertView == null) {
            layout = (ViewGroup) inflater.inflate(R.layout.list_item_group, parent, false);
            convertView = layout;
        }

        TextView titleLabel = (TextView) ViewHolder.get(convertView,R.id.list_item_group_title_text);
        titleLabel.setText((String) getGroup(groupPosition));

        // update height
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) convertView.getLayoutParams();
        // 수정모드에서 아이템이 없으면 높이 0
        if(getEditMode() && getRealChildrenCount(groupPosition)==0) {
            // In edit mode a group with no real children is collapsed to zero height instead of
            // being removed, so group indexes stay the same.
            lp.height = 0;
        }
        else {
            lp.height = activity.getResources().getDimensionPixelOffset(R.dimen.list_header_height);
        }
        convertView.setLayoutParams(lp);

        return convertView;
    }

    /**
     * Return the view type of a position in the list: group (0) or child (1)
     *
     * @param position
     *            item position (group or child) in the list
     * @return integer representing the view type associated with the specified position
     */
    public int getItemViewType(int position) {
        // Compares the flat position, without header views, against every group start. Each call
        // recomputes getGroupPosition and so walks all the groups.
        int type = viewTypeChild;
        int[] groupPositions = getGroupPosition();
        for (int i = 0; i < groupPositions.length; i++) {
            if (position == groupPositions[i]) {
                type = viewTypeGroup;
                break;
            }
        }
        return type;
    }

    /**
     * Get the number of children for a specific group
     *
     * @param groupPosition
     *            the position of the group
     * @return the number of children in the group
     */
    public int getRealChildrenCount(int groupPosition) {
        // Counts only the entries actually stored, leaving out recommendation padding and
        // placeholder rows, and returns 0 when `data` or the entry is null.
        return ((data == null || data.get(groupPosition) == null) ? 0 : ((ExpandableDataEntry)data.get(groupPosition)).getChildEntries().size());
    }

    public Object getRecommendChild(int childPosition) {
        // Has no bounds check. Callers pass childPosition minus the real child count and check it
        // against recommendData's size first.
        return recommendData.get(childPosition);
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
    public void onClick(View v) {
        // Views with no type tag are ignored. The four list actions all go to the same listener
        // with a null parent and 0, so the listener has to read the type and position tags from v.
        Object tag_type = v.getTag(ITEM_CLICK_TAG_TYPE);
        if(tag_type != null){
            if(tag_type.equals(VIEW_POINT)){
                Intent intent =  new Intent(activity, OptionMenuTotalPointActivity.class);
                activity.startActivity(intent);
            }else if(tag_type.equals(VIEW_MORE)||
                    tag_type.equals(VIEW_ARROW)||
                    tag_type.equals(VIEW_DELETE)||
                    tag_type.equals(VIEW_DOWNLOAD)){
                if(subBtnClickListener != null){
                    subBtnClickListener.onSubBtnInItemClick(null,v, 0);
                }
            }else if(tag_type.equals(VIEW_FREE_COUPON_DOWNLOAD)){
                Intent intent = new Intent(activity, RecommendCountentListActivity.class);
                // Opens the recommendation list with menu_type 1 for the coupon header row.
                intent.putExtra("menu_type", 1);
                activity.startActivity(intent);
            }
        }
    }

    // ==================================================================
    // PUBLIC method
    // ==================================================================
    public void setData(ArrayList data) {
        // Replaces the list reference only, so the caller must refresh the list itself.
        this.data = data;
    }

    public void setEditMode(boolean flag){
        // Changes child counts, group heights and row layouts, so the list must be refreshed for
        // the change to take effect.
        mEditMode = flag;
    }

    public void setRecommendData(ArrayList data){
        // A null or empty list turns off group 0's padding in getChildrenCount.
        recommendData = data;
    }
}
