/*
 * Supplies the pages of a looping banner pager: each page inflates a small image layout, draws its
 * banner image from a cached file or starts a download, and opens a target screen when tapped.
 * Banner entries come from setDataSet and are looked up by position, which is kept in view tags
 * and in download requests so clicks and download callbacks can find their entry again. Image size
 * comes from the pager's measured width, or from half the screen width, at a fixed 330 by 200
 * ratio, and the pager is resized to match, so setViewPager must be called before any page is
 * built. Pending thumbnail URLs are kept in a shared list so a URL already being downloaded is not
 * requested again. On a tap, a VGA15 statistics request is sent first; then TargetType and its
 * sub-fields choose an in-app detail screen, a web or market link, an installed app, or the GiftU
 * or provisioning screen.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.ThumbnailDownloadWorker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.model.entry.SgwVCQ24Entry;
import com.priralio.usimsvcm.ui.CouponDetailActivity;
import com.priralio.usimsvcm.ui.GiftUActivity;
import com.priralio.usimsvcm.ui.MainActivity;
import com.priralio.usimsvcm.ui.MembershipDetailActivity;
import com.priralio.usimsvcm.ui.SmartwalletProvisionActivity;
import com.priralio.usimsvcm.ui.StampDetailActivity;
import com.priralio.usimsvcm.ui.TodayHotDetailActivity;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomImageView;
import com.priralio.usimsvcm.ui.custom.CustomLinearLayout;
import com.priralio.usimsvcm.ui.custom.CustomLoopViewPager;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class CouponSmallBannerViewPagerAdapter extends PagerAdapter implements View.OnClickListener, IContentListListener {
    /**
     * Codes compared with the entry's TargetType in onClick.
     */
    private final String INTERNAL_CONNECT = "10";
    private final String EXTERNAL_CONNECT = "20";
    private final String GIFTU_CONNECT = "30";
    /**
     * Codes for TargetLinkType in moveExternalConnect; they share values with the TargetType codes
     * but are compared with a different field.
     */
    private final String LINK_URL = "10";;
    private final String LINK_APP = "20";;
    /**
     * Codes for TargetLinkAppType, consulted only when the linked app is not installed.
     */
    private final String LINKTYPE_MARKET = "10";
    private final String LINKTYPE_UPLUSAPPMARKET = "20";
    private final String LINKTYPE_URL = "30";
    /**
     * Codes for TargetContentType in moveInternalConnect; any other value means a tap opens
     * nothing beyond the statistics request.
     */
    private final String TARGET_MEMBERSHIP_DETAIL = "10";
    private final String TARGET_COUPON_DETAIL = "20";
    private final String TARGET_STAMP_DETAIL = "30";
    private final String TARGET_TODAYHOT_DETAIL = "40";
    private final String TARGET_EXTERNAL_DETAIL = "50";

    /**
     * Sent as the statistic flag of every VGA15 request made by this adapter.
     */
    public final String STATISTIC_COUPON_BANNER_POS = "50";
    
    /**
     * URLs whose download has been started and not yet reported back; every read and write locks
     * on the list itself.
     */
    private ArrayList<String> mRequestThumbnailUrls = new ArrayList<String>();
    /**
     * Bound to the thread that builds the adapter and handed to requestSgw for the VGA15 reply.
     */
    private Handler mHandler = new Handler();
    /**
     * Set through setViewPager; drawThumbnail reads its width and resizes it, so it must be set
     * before the first page is instantiated.
     */
    private CustomLoopViewPager mViewPager;
    
    private LayoutInflater mInflater;
    private Activity mActivity;;
    private DatabaseManager mCommDb;
    /**
     * Held by reference from setDataSet; positions stored in view tags and download requests index
     * into this list.
     */
    private ArrayList<SgwVCQ24Entry> mData;

    public CouponSmallBannerViewPagerAdapter(Activity activity) {
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
        // Supplies the ServiceYackYn flag and the detail lookups by query code.
        mCommDb = DatabaseManager.getSingleton(activity);
    }
    
    @Override
    public void destroyItem(View container, int position, Object object) {
        // Removes exactly the view that instantiateItem returned, which isViewFromObject matches
        // by identity.
        ViewPager pager = (ViewPager) container;
        pager.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Zero while no data set has been given, so the pager asks for no pages and
        // instantiateItem never reads a null list.
        return (mData != null)?mData.size():0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Inflated without a parent; the pager becomes its parent through addView below.
        View view = mInflater.inflate(R.layout.coupon_list_item_small_image, null);
        CustomImageView imageView = (CustomImageView)view.findViewById(R.id.coupon_list_item_small_image);
        imageView.setTag(Integer.valueOf(position));
        
        CustomLinearLayout customLinearLayout = (CustomLinearLayout) view.findViewById(R.id.coupon_list_item_small_default_image);
        // The default-image layout is stored on the image view under its id so drawThumbnail,
        // which receives only the image view, can resize it to the same box.
        imageView.setTag(R.id.coupon_list_item_small_default_image, customLinearLayout);
        imageView.setVisibility(View.VISIBLE);
        view.setOnClickListener(this);
        // onClick reads this Integer back to find the tapped entry.
        view.setTag(Integer.valueOf(position));
        ViewPager pager = (ViewPager) container;
        pager.addView(view, 0);
        
        // position is below getCount, so it is within mData as long as the list has not been
        // replaced since the pager last asked.
        drawThumbnail(imageView, mData.get(position).getValue("ImageUrl"), position);
        
        return view;
    }

    public void setDataSet(ArrayList<SgwVCQ24Entry> data) {
        mData = data;
    }

    /**
     * Loads the cached file for url if one exists, sizes the pager, the image and its default
     * layout to one box, and either shows the scaled bitmap or hides the image and starts a
     * download. An empty url leaves filePath empty, so the image is hidden and requestThumbnail
     * then sends nothing.
     */
    public void drawThumbnail(View view, String url, int position) {
        Bitmap bitmap = null;
        String filePath = "";

        if (!TextUtils.isEmpty(url)) {
        	filePath = ThumbnailPathCache.getPath(url);
        }

        if (!TextUtils.isEmpty(filePath)) {
            bitmap = ImageUtil.decode(filePath);
        }

        // Reference size of the banner artwork; only their 200:330 ratio is used, to derive the
        // height.
        int thumbnailHeight = 200;
        int thumbnailWidth = 330;
		
		final int PADDING = 20;

    	View customLinearLayout = (View) view.getTag(R.id.coupon_list_item_small_default_image);

        int resizedWidth = mViewPager.getMeasuredWidth();
        
        // not measured yet: derive the width from the screen width
        if(resizedWidth == 0) {
            DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
            resizedWidth = mDisplayMetrics.widthPixels;
            // Two banners and three paddings across the screen: for a 1080-pixel screen, (1080 -
            // 20 * 3) / 2 = 510 pixels.
            resizedWidth = (resizedWidth - PADDING * 3) / 2;
        }
        
        // Keeps the 200:330 ratio; a width of 510 gives round(200 * 510 / 330) = round(309.09) =
        // 309.
        int resizedHeight = Math.round(((float)thumbnailHeight * resizedWidth) / thumbnailWidth);

        // Runs for every page drawn, including redraws after a download, so the pager is set to
        // the same computed box each time.
        mViewPager.setLayoutParams(new FrameLayout.LayoutParams(resizedWidth, resizedHeight));
        view.setLayoutParams(new FrameLayout.LayoutParams(resizedWidth, resizedHeight));
        customLinearLayout.setLayoutParams(new FrameLayout.LayoutParams(resizedWidth, resizedHeight));
        
        if (bitmap != null) {
        	view.setVisibility(View.VISIBLE);
            // Scaled to the exact box computed above, whatever the decoded file's own size.
            bitmap = Bitmap.createScaledBitmap(bitmap, resizedWidth, resizedHeight, true);
        	((CustomImageView)view).setBitmap(bitmap);
        } else {
        	// The image stays hidden while its file is missing; the download callback calls
        	// drawThumbnail again to show it.
        	view.setVisibility(View.GONE);
            requestThumbnail(view, url, position);
        }
    }

    public String getThumbnailPath(String url) {
        return ThumbnailPathCache.getPath(url);
    }

    /**
     * Starts a download for url unless it is already pending, empty or already cached, and records
     * it as pending only when RequestHelper accepts the request. thumbnailListener receives the
     * result, and the view travels with the request so it can be redrawn.
     */
    public void requestThumbnail(View view, String url, int position) {
        ThumbnailDownloadWorker.getSingleton();
        boolean bShouldRequest = true;

        // skip urls whose download is already pending
        synchronized(mRequestThumbnailUrls) {
            if (!mRequestThumbnailUrls.isEmpty()) {
                Iterator<String> ir_string = mRequestThumbnailUrls.iterator();
                while (ir_string.hasNext()) {
                    String thumbnail_url = ir_string.next();
                    if (!TextUtils.isEmpty(thumbnail_url) && thumbnail_url.equals(url)) {
                        bShouldRequest = false;
                        break;
                    }
                }
            }
        }

        if (!bShouldRequest) {
            return;
        }

        String filePath = getThumbnailPath(url);
        // Passed to RequestHelper as its database-update flag; it is always false here.
        boolean bDbUpdate = false;

        if (!TextUtils.isEmpty(url) && TextUtils.isEmpty(filePath)) {
            boolean ret = RequestHelper.requestThumbnail(url,
                                                 position,
                                                 bDbUpdate,
                                                 false,
                                                 0,
                                                 0,
                                                 thumbnailListener,
                                                 null,
                                                 mActivity,
                                                 view);

            // A rejected request is not recorded, so a later draw of the same page can try again.
            if (ret) {
                synchronized(mRequestThumbnailUrls) {
                    mRequestThumbnailUrls.add(url);
                }
            }
        }
    }
    
    /**
     * Runs when a requested thumbnail finishes; it always clears the URL from the pending list,
     * then redraws only if the entry now at request.position still has that URL.
     */
    private IThumbnailListener thumbnailListener = new IThumbnailListener() {
        @Override
        public void onThumbnailDownloaded(ThumbnailRequest request) {

            // request.position may no longer index mData after setDataSet.
            String url = null;
            // Read once into a local so a concurrent setDataSet cannot swap lists between the
            // bounds check and the get.
            ArrayList<SgwVCQ24Entry> data = mData;
            if (data != null && request.position >= 0 && request.position < data.size()) {
                url = (data.get(request.position)).getValue("ImageUrl");
            }

            String requestUrl = request.url.toString();

            synchronized(mRequestThumbnailUrls) {
                // Cleared before the comparison, so a download whose entry has moved does not
                // block later requests for that URL.
                mRequestThumbnailUrls.remove(requestUrl);
            }

            // If another entry now sits at this position, url differs or is null and nothing is
            // drawn.
            if (requestUrl.equals(url)) {
                String filePath = request.getPath();
                // drawThumbnail looks the file up again through ThumbnailPathCache instead of
                // using filePath directly.
                if (filePath != null && request.view != null) {
                    drawThumbnail(request.view, url, request.position);
                }
            }
        }
    };

    @Override
    public void onClick(View v) {

        // The tag is the Integer position set in instantiateItem.
        Object obj = (Object) v.getTag();
        if (obj == null) {
            return;
        }
        int pos = ((Integer)obj).intValue();

        // Guards against a data set replaced by a shorter one after this page was built.
        if (mData == null || mData.size() <= pos) {
            return;
        }

        try {
            // Closes the main pager's dropdown; if the activity is not a MainActivity or its
            // adapter is another type, the cast throws, the exception is printed and the tap still
            // proceeds.
            MainViewPagerAdapter adapterMain = (MainViewPagerAdapter)((MainActivity)mActivity).getMainViewPager().getAdapter();
            adapterMain.setDropdownVisibility(false, false);
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        // 상시배너 클릭 VGA15송출
        requestVGA15(mData.get(pos));

        // A null TargetType, or a value matching none of the three connect codes, ends the tap
        // after the statistics request.
        String strTargetType = mData.get(pos).getValue("TargetType");

        if (strTargetType != null) {
            if (strTargetType.equals(INTERNAL_CONNECT)) {
                moveInternalConnect(pos);
            } else if (strTargetType.equals(EXTERNAL_CONNECT)) {
                moveExternalConnect(pos);
            } else if(strTargetType.equals(GIFTU_CONNECT)) {
                Intent intent;
                // ServiceYackYn "N" opens GiftUActivity directly; any other value opens the
                // provisioning screen instead. The same choice is made for TARGET_EXTERNAL_DETAIL.
                if(mCommDb.getServiceYackYn().equals("N"))
                {
                    intent = new Intent(mActivity, GiftUActivity.class);
                }
                else
                {
                    intent = new Intent(mActivity, SmartwalletProvisionActivity.class);
                }
                mActivity.startActivity(intent);
            }
        }
    }

    /**
     * Fills the VGA15 format string from resources with the server URL, the banner statistic flag
     * and the entry's TargetContentId, BannerId and LocType, leaving the other fields empty.
     * Arguments are positional, so their order must match the placeholders in the resource string.
     */
    public void requestVGA15(SgwVCQ24Entry entry) {
        String sgwData = mActivity.getResources().getString(R.string.request_VGA15);
        String requestUrl = RequestHelper.getMembershipServerURL();
        sgwData = String.format(sgwData,
                requestUrl,                     //VGA15URL                   - contact server url
                STATISTIC_COUPON_BANNER_POS,    //VGA15STATISTICFLAG         - 상시배너
                entry.getValue("TargetContentId"),            //VGA15CONTENTID             - contentid(회원권,쿠폰,스탬프,투데이핫)
                "",                             //VGA15PARTNERID             - 가맹점사업자번호
                "",                             //VGA15USEMS                 - 사용가맹점명
                "",                             //VGA15SUGGESTAREAID         - 투데이핫isp추천지역아이디
                "",                             //VGA15TODAYHOTID            - 투데이핫isp추천id
                "",                             //VGA15TODAYHOTCATEGORYID    - 투데이핫카테고리
                entry.getValue("BannerId"),                   //VGA15BANNERID              - 광고배너아이디
                "",                             //VGA15POPUPID               - 광고팝업아이디
                "",                             //VGA15BLOCKID               - 광고차단아이디
                "",                             //VGA15DENYBANNERID          - 광고미노출아이디
                entry.getValue("LocType")                     //VGA15LOCTYPE               - 광고위치
                );
        
        // This adapter is passed as the listener, and its content-list callbacks are all empty, so
        // the reply is not acted on here.
        RequestHelper.requestSgw("VGA15", sgwData, this, null, mHandler, mActivity);
    }
    
    /**
     * Needs both TargetContentType and TargetContentId; if either is null or the type matches no
     * code, nothing opens.
     */
    private void moveInternalConnect(int pos) {
        String strTargetContentType = mData.get(pos).getValue("TargetContentType");
        String strTargetContentId = mData.get(pos).getValue("TargetContentId");

        if (strTargetContentType != null && strTargetContentId != null) {
            if(strTargetContentType.equals(TARGET_MEMBERSHIP_DETAIL)) {
                moveMembershipDetail(strTargetContentId);
            } 
            else if (strTargetContentType.equals(TARGET_COUPON_DETAIL)) {
                moveCouponDetail(strTargetContentId);
            } 
            else if (strTargetContentType.equals(TARGET_STAMP_DETAIL)) {
                moveStampDetail(strTargetContentId);
            } 
            else if (strTargetContentType.equals(TARGET_TODAYHOT_DETAIL)) {
                // Only the today-hot target also passes the entry's TargetContentName.
                String strTargetContentName = mData.get(pos).getValue("TargetContentName");
                moveEventDetail(strTargetContentId, strTargetContentName);
            }
            else if (strTargetContentType.equals(TARGET_EXTERNAL_DETAIL)) {
                if(mCommDb.getServiceYackYn().equals("N"))
                {
                    String targetContentName = mData.get(pos).getValue("TargetContentName");
                    String targetContentUrl = mData.get(pos).getValue("TargetContentUrl");
                    moveExternalDetail(targetContentName, targetContentUrl);
                }
                else
                {
                    Intent intent = new Intent(mActivity, SmartwalletProvisionActivity.class);
                    mActivity.startActivity(intent);
                }
            }
        }
    }
    
    /**
     * TargetLinkType "10" opens TargetLinkWebUrl with a view intent; "20" launches
     * TargetLinkAppPackage if installed, otherwise falls back by TargetLinkAppType. An empty link
     * type, web URL or package opens nothing.
     */
    private void moveExternalConnect(int pos) {
        String strTargetLinkType = mData.get(pos).getValue("TargetLinkType");

        if (!TextUtils.isEmpty(strTargetLinkType)) {

            if (strTargetLinkType.equals(LINK_URL)) {

                String strTargetLinkWebUrl = mData.get(pos).getValue("TargetLinkWebUrl");

                if (!TextUtils.isEmpty(strTargetLinkWebUrl)) {
                    Uri uri = Uri.parse(strTargetLinkWebUrl);
                    if (uri != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        mActivity.startActivity(intent);
                    }
                }

            } else if (strTargetLinkType.equals(LINK_APP)) {

                String strTargetLinkAppPackage = mData.get(pos).getValue("TargetLinkAppPackage");

                if (!TextUtils.isEmpty(strTargetLinkAppPackage)) {

                    if(Utility.isInstalledApplication(mActivity, strTargetLinkAppPackage)) {
                        // The package is launched through its launcher intent only after Utility
                        // confirms it is installed.
                        Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage(strTargetLinkAppPackage);
                        mActivity.startActivity(intent);
                    } 
                    else {
                        // An empty TargetLinkAppType leaves a missing app with nothing opened.
                        String strTargetLinkAppType = mData.get(pos).getValue("TargetLinkAppType");
                        if (!TextUtils.isEmpty(strTargetLinkAppType)) {

                            String strTargetLinkAppUrl = mData.get(pos).getValue("TargetLinkAppUrl");

                            if (strTargetLinkAppType.equals(LINKTYPE_MARKET)) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                String sourceStr = String.format("market://details?id=%s", strTargetLinkAppUrl);
                                intent.setData(Uri.parse(sourceStr));
                                mActivity.startActivity(intent);
                            } else if (strTargetLinkAppType.equals(LINKTYPE_UPLUSAPPMARKET)) {
                                Utility.appstoreLink(mActivity, strTargetLinkAppUrl, 3, Utility.marketVersionCheck(mActivity));
                            } else if (strTargetLinkAppType.equals(LINKTYPE_URL)){

                                Uri uri = Uri.parse(strTargetLinkAppUrl);
                                if (uri != null) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    mActivity.startActivity(intent);
                                }
                            }
                        }
                    }
                }
            } 
        }
    }

    /**
     * Looks up the membership with query code 503; when a row is found owner is "10" and item
     * details come from the first row, otherwise owner is "30" and only the id is sent.
     */
    public void moveMembershipDetail(String data) {
        ArrayList<HashMap<String, String>> result = mCommDb.requestDataBase(503, data);
        Intent intent = new Intent(mActivity, MembershipDetailActivity.class);
        intent.putExtra("membershipId", data);

        if (result != null && result.size() > 0) {
            intent.putExtra("membershipName", result.get(0).get("ItemName"));
            intent.putExtra("owner", "10");
            intent.putExtra("RegisterYn", result.get(0).get("RegisterYn"));
            if(result.get(0).get("RegisterYn").equals("Y")) {
                intent.putExtra("DirectType", result.get(0).get("DirectMembershipType"));
            }

            intent.putExtra("thumbnailUrl", result.get(0).get("ThumbnailUrl"));
            intent.putExtra("nfctype", result.get(0).get("NfcType"));
            intent.putExtra("viewtype", result.get(0).get("ViewType"));
            // DirectType is set again here after the RegisterYn check, so it is present whenever a
            // row is found.
            intent.putExtra("DirectType", result.get(0).get("DirectMembershipType"));
        } else {
            intent.putExtra("owner", "30");
        }
        mActivity.startActivity(intent);
    }
    
    /**
     * Opens the coupon detail screen for id data, with owner "10" and a couponKey when query 504
     * returns rows, or owner "30" without a key when it returns none.
     */
    public void moveCouponDetail(String data) {
        ArrayList<String> data_array = new ArrayList<String>();
        data_array.add(data);

        Intent intent = null;
        // Query 504 takes the id wrapped in a list, while 503 and 505 take the bare id.
        ArrayList<HashMap<String, String>> result = mCommDb.requestDataBase(504, data_array);

        if (result != null && result.size() > 0) {
            intent =new Intent(mActivity, CouponDetailActivity.class);
            intent.putExtra("owner", "10");
            intent.putExtra("couponName", result.get(0).get("CouponName"));

            // With several rows, couponKey comes from the first row not yet expired, or from the
            // first row if all have expired; couponName always comes from the first row.
            if (result.size() > 1) {
                boolean bValidCoupon = false;

                // use the first coupon that has not expired yet
                for (int i = 0; i < result.size(); i++) {
                    String couponEndDate = result.get(i).get("EndDate");

                    // A missing EndDate, or one shorter than eight characters, counts as not
                    // expired.
                    if (couponEndDate != null && couponEndDate.length() >= 8)
                    {
                        // Both values are compared as integers, so the string from getCurrentDate
                        // must parse as an int in the same eight-digit form as the EndDate prefix.
                        int endDate = Integer.parseInt(couponEndDate.substring(0, 8));
                        int currentDate = Integer.parseInt(TimeUtility.getCurrentDate());

                        // An end value equal to the current one still counts as valid.
                        if (endDate < currentDate) {
                            continue;
                        }
                    }

                    bValidCoupon = true;

                    if (result != null && !result.get(i).get("CouponKey").isEmpty()) {
                        intent.putExtra("couponKey", result.get(i).get("CouponKey"));
                    } else {
                        intent.putExtra("couponKey", "");
                    }
                    break;
                }

                if (!bValidCoupon) {
                    if (result != null && !result.get(0).get("CouponKey").isEmpty()) {
                        intent.putExtra("couponKey", result.get(0).get("CouponKey"));
                    } else {
                        intent.putExtra("couponKey", "");
                    }
                }
            }
            else {
                if (result != null && !result.get(0).get("CouponKey").isEmpty()) {
                    intent.putExtra("couponKey", result.get(0).get("CouponKey"));
                } else {
                    intent.putExtra("couponKey", "");
                }
           }
        } else {
            intent =new Intent(mActivity, CouponDetailActivity.class);
            intent.putExtra("owner", "30");
        }

        if (intent != null) {
            // couponId is attached in both the found and not-found cases.
            intent.putExtra("couponId", data);
            mActivity.startActivity(intent);
        }
    }

    /**
     * Query 505 only decides owner, "10" when any row exists and "30" otherwise; stampId is always
     * passed.
     */
    public void moveStampDetail(String data) {
        Intent intent = null;
        ArrayList<HashMap<String, String>> result = mCommDb.requestDataBase(505, data);
        
        if (result != null && result.size() > 0) {
            intent =new Intent(mActivity, StampDetailActivity.class);
            intent.putExtra("owner", "10");
        }
        else {
            intent =new Intent(mActivity, StampDetailActivity.class);
            intent.putExtra("owner", "30");
        }

        if (intent != null) {
            intent.putExtra("stampId", data);
            mActivity.startActivity(intent);
        }
    }
    
    public void moveEventDetail(String eventId, String eventName) {
        Intent intent = null;
        intent =new Intent(mActivity, TodayHotDetailActivity.class);
        intent.putExtra("eventId", eventId);
        intent.putExtra("eventName", eventName);
        mActivity.startActivity(intent);
    }

    /**
     * Receives the entry's TargetContentName and TargetContentUrl from moveInternalConnect as the
     * GiftU screen's coupon name and URL.
     */
    public void moveExternalDetail(String name, String url) {
        Intent intent;
        intent = new Intent(mActivity, GiftUActivity.class);
        intent.putExtra("giftUCouponName", name);
        intent.putExtra("giftUUrl", url);
        mActivity.startActivity(intent);
    }

    /**
     * Callbacks of the content-list listener this adapter registers for its VGA15 request; each
     * one is empty.
     */
    @Override
    public void onListCompleted(AbstractContentListWorker worker,
            ContentListRequest request) {
    }

    @Override
    public void onParsingException(AbstractContentListWorker worker,
            ContentListRequest request) {
    }

    @Override
    public void onNetworkFailed(AbstractContentListWorker worker,
            ContentListRequest request) {
    }

    @Override
    public void onListFailed(AbstractContentListWorker worker,
            ContentListRequest request) {
    }

    @Override
    public void onNetworkBlock(AbstractContentListWorker worker,
            ContentListRequest request) {
    }

    @Override
    public void onSessionExpired(AbstractContentListWorker worker,
            ContentListRequest request) {
    }

    /**
     * Must be called before the pager builds its first page, since drawThumbnail reads and resizes
     * this pager.
     */
    public void setViewPager(CustomLoopViewPager mViewPager) {
        this.mViewPager = mViewPager;
    }
}
