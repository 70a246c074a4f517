/*
 * Supplies the pages of a looping view pager that shows large coupon banners, each page an
 * inflated layout holding an image view and a default placeholder view. setDataSet and
 * setViewPager must both be called before pages are built, because instantiateItem reads mData and
 * drawThumbnail resizes mViewPager. drawThumbnail shows a cached thumbnail when one exists;
 * otherwise it hides the image and starts a download, whose listener clears the pending URL and
 * redraws the page. A click reads the page's position tag, sends a banner statistics request, then
 * opens an internal detail screen, an external URL or app, or the GiftU or smart wallet screen
 * depending on the entry's TargetType. The content-list callbacks this class implements are all
 * empty.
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

public class CouponBigBannerViewPagerAdapter extends PagerAdapter implements View.OnClickListener, IContentListListener {
	
    /**
     * Entries backing the pages, indexed by page position; null until setDataSet is called. The
     * thumbnail listener also reads it.
     */
    private ArrayList<SgwVCQ24Entry> mData;
    private LayoutInflater mInflater;
    /**
     * Must be set through setViewPager before the first page is built, since drawThumbnail sets
     * its layout params on every draw.
     */
    private CustomLoopViewPager mViewPager;
    private Activity mActivity;
    private DatabaseManager mCommDb;
    
    /**
     * TargetType codes that onClick compares against the entry's value.
     */
    private final String INTERNAL_CONNECT = "10"; 
    private final String EXTERNAL_CONNECT = "20";
    private final String GIFTU_CONNECT = "30";

    /**
     * TargetLinkType codes that moveExternalConnect compares against.
     */
    private final String LINK_URL = "10";
    private final String LINK_APP = "20";
    
    /**
     * TargetLinkAppType codes, consulted only when the linked package is not installed.
     */
    private final String LINKTYPE_MARKET = "10";
    private final String LINKTYPE_UPLUSAPPMARKET = "20";
    private final String LINKTYPE_URL = "30";
    
    /**
     * TargetContentType codes that moveInternalConnect dispatches on.
     */
    private final String TARGET_MEMBERSHIP_DETAIL = "10";
    private final String TARGET_COUPON_DETAIL = "20";
    private final String TARGET_STAMP_DETAIL = "30";
    private final String TARGET_TODAYHOT_DETAIL = "40";
    private final String TARGET_EXTERNAL_DETAIL = "50";
    
    /**
     * Passed as the second format argument of the VGA15 banner statistics request.
     */
    public final String STATISTIC_COUPON_BANNER_POS = "50";
    
    public CouponBigBannerViewPagerAdapter(Activity activity) {
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
        mCommDb = DatabaseManager.getSingleton(mActivity);
    }
    
    @Override
    public int getCount() {
        // A null dataset yields zero pages instead of failing.
        return mData != null ? mData.size() : 0;
    }
    
    /**
     * Removes the same view that instantiateItem returned as the page key; isViewFromObject
     * depends on that identity.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) { 
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Inflated with no parent, so its layout params come only from drawThumbnail.
        final View v = mInflater.inflate(R.layout.coupon_list_item_one_big_image, null);
        final CustomImageView couponBannerImageView = (CustomImageView) v.findViewById(R.id.coupon_list_item_big_image);
        final CustomLinearLayout couponBannerDefaultView = (CustomLinearLayout) v.findViewById(R.id.coupon_list_item_big_default_image);
        
        couponBannerImageView.setTag(position);
        // Stores the placeholder view under a keyed tag so drawThumbnail can size it from the
        // image view alone, including when the download listener hands back only the image view.
        couponBannerImageView.setTag(R.id.coupon_list_item_big_default_image, couponBannerDefaultView);
        
        // Stays hidden until drawThumbnail decodes a bitmap, leaving the placeholder visible.
        couponBannerImageView.setVisibility(View.GONE);
        v.setOnClickListener(this);
        // onClick reads this tag back as the index into mData.
        v.setTag(position);

        // Add the widget in control
        ((ViewPager) container).addView(v, 0);
        
        // Draws at once if the image is cached; otherwise starts a download that redraws the page
        // later.
        drawThumbnail(couponBannerImageView, mData.get(position).getValue("ImageUrl"), position);
        
        return v;
    }
    
    public void setDataSet(ArrayList<SgwVCQ24Entry> dataSet){
        mData = dataSet;
    }
    
    /**
     * Resolves the URL to a cached file path, decodes it, sizes the pager, the image view and the
     * placeholder to the screen width at a 720:230 ratio, then shows the scaled bitmap or falls
     * back to requestThumbnail.
     */
    public void drawThumbnail(View view, String imageUrl, int position) {
        String thumbnailPath = "";
        Bitmap bitmap = null;
        // The 720x230 design size is used only as an aspect ratio; real sizes come from the screen
        // width.
        int bannerImageX = 720;
        int bannerImageY = 230;
        
        if(TextUtils.isEmpty(imageUrl) == false){
            thumbnailPath = ThumbnailPathCache.getPath(imageUrl);
        }
        
        if(TextUtils.isEmpty(thumbnailPath) == false){
            bitmap = ImageUtil.decode(thumbnailPath);
        }

        // 배너 크기를 화면 너비에 맞춰 720:230 비율로 설정
        View view2 = (View) view.getTag(R.id.coupon_list_item_big_default_image);
        
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // imagePixelY holds the screen width and imagePixelX the derived height. For a
        // 1080-pixel-wide screen the height is round(230*1080/720) = 345.
        int imagePixelY = dm.widthPixels;
        int imagePixelX = Math.round((float) (bannerImageY * imagePixelY) / bannerImageX);
        
        // The pager itself is resized here so its height matches the banner height.
        mViewPager.setLayoutParams(new FrameLayout.LayoutParams(imagePixelY, imagePixelX));
        view.setLayoutParams(new FrameLayout.LayoutParams(imagePixelY, imagePixelX));
        view2.setLayoutParams(new FrameLayout.LayoutParams(imagePixelY, imagePixelX));
        
        if (bitmap != null){
            view.setVisibility(View.VISIBLE);
            // Rescales the decoded bitmap to the exact computed width and height before handing it
            // to the view.
            bitmap = Bitmap.createScaledBitmap(bitmap, imagePixelY, imagePixelX, true);
            ((CustomImageView) view).setBitmap(bitmap);
            
        }else{
            view.setVisibility(View.GONE);
            // With an empty imageUrl, requestThumbnail sends no request, so the placeholder stays
            // visible.
            requestThumbnail(view, imageUrl, position);
        }
    }

    public String getThumbnailPath(String url){
    	return ThumbnailPathCache.getPath(url);
    }

    /**
     * URLs whose downloads are pending, kept so repeated draws do not request the same image
     * twice. Both adding and removing synchronize on this list.
     */
    private ArrayList<String> mRequestThumbnailUrls = new ArrayList<String>();
    
    public void requestThumbnail(View v, String url, int position) {

        ThumbnailDownloadWorker.getSingleton();
        // Returns early when the same URL is already pending.
        synchronized (mRequestThumbnailUrls) {
            if (!mRequestThumbnailUrls.isEmpty()) {
                for (String u : mRequestThumbnailUrls) {
                    if (!TextUtils.isEmpty(u) && u.equals(url)) {
                        return;
                    }
                }
            }
        }

        String path = this.getThumbnailPath(url);
        // Requests only a non-empty URL that has no cached path. The URL is marked pending only
        // when RequestHelper returns true, so a refused request can be retried on the next draw.
        if (!TextUtils.isEmpty(url) && TextUtils.isEmpty(path)) {
            if (RequestHelper.requestThumbnail(url, position, false, false, 0, 0, thumbnailListener, null, mActivity, v)) {
                synchronized (mRequestThumbnailUrls) {
                    mRequestThumbnailUrls.add(url);
                }
            }
        }
    }
    
    /**
     * Handed to requestSgw for the VGA15 statistics request.
     */
    private Handler mHandler = new Handler();
	

	@Override
	public void onClick(View v) {
	    // The tag is the page position set in instantiateItem.
	    Object obj = v.getTag();
	    if(obj != null){
            int position = (Integer)obj;
            
            // The bounds check skips clicks on a position that the current dataset no longer
            // holds.
            if(mData != null && mData.size() > position){
                // Closes the dropdown of the main pager. The cast fails unless the activity is a
                // MainActivity, and that exception is caught and printed so navigation still goes
                // on.
                try{
                    ((MainViewPagerAdapter)((MainActivity)mActivity).getMainViewPager().getAdapter()).setDropdownVisibility(false, false);
                }catch(Exception e){
                    e.printStackTrace();
                }
                // The statistics request goes out for every in-range click, before routing, even
                // when TargetType matches no known code.
                requestVGA15(mData.get(position));
                
                String targetType = mData.get(position).getValue("TargetType");
                
                if(targetType != null){
                    if(targetType.equals(INTERNAL_CONNECT)){ // 내부 연결
                        moveInternalConnect(position);
                    }else if(targetType.equals(EXTERNAL_CONNECT)){ // 외부 연결
                        moveExternalConnect(position);
                    }else if(targetType.equals(GIFTU_CONNECT)){ // GiftU
                        Intent intent = null;
                        // A service flag of "N" opens the GiftU screen; any other value opens the
                        // smart wallet screen.
                        if(mCommDb.getServiceYackYn().equals("N")){ // GiftU 전용 화면으로 이동
                            intent = new Intent(mActivity, GiftUActivity.class);
                        }else{ // 스마트월렛 화면으로 이동
                            intent = new Intent(mActivity, SmartwalletProvisionActivity.class);
                        }
                        mActivity.startActivity(intent);
                    }
                }
            }
	    }
	}
	
	/**
	 * 배너 통계
	 */
    public void requestVGA15(SgwVCQ24Entry data) {
        String vga15Path;

        // Fills the request format string with the server URL, the banner position code, the
        // target content id, the banner id and the location type; the remaining slots are empty
        // strings.
        vga15Path = mActivity.getResources().getString(R.string.request_VGA15);
        vga15Path = String.format(vga15Path, RequestHelper.getMembershipServerURL(), STATISTIC_COUPON_BANNER_POS, data.getValue("TargetContentId"),
                "", "", "", "", "", data.getValue("BannerId"), "", "", "", data.getValue("LocType"));
        
        // Registers this adapter as the listener, and its content-list callbacks do nothing, so
        // the response is not used.
        RequestHelper.requestSgw("VGA15", vga15Path, this, null, mHandler, mActivity);
    }

    private void moveInternalConnect(int position) {
        // Both values must be non-null; an unknown content type does nothing.
        String targetConnType = mData.get(position).getValue("TargetContentType");
        String targetConnId = mData.get(position).getValue("TargetContentId");
        if(targetConnType != null && targetConnId != null){
            if(targetConnType.equals(TARGET_MEMBERSHIP_DETAIL)){ // 멤버십
                moveMembershipDetail(targetConnId);
            }else if(targetConnType.equals(TARGET_COUPON_DETAIL)){ // 쿠폰
                moveCouponDetail(targetConnId);
            }else if(targetConnType.equals(TARGET_STAMP_DETAIL)){ // 스탬프
                moveStampDetail(targetConnId);
            }else if(targetConnType.equals(TARGET_TODAYHOT_DETAIL)){ // TODAY HOT
                moveEventDetail(targetConnId, mData.get(position).getValue("TargetContentName"));
            }else if(targetConnType.equals(TARGET_EXTERNAL_DETAIL)){ // GiftU & 스마트월렛
                // Uses the same service flag rule as the GiftU branch in onClick.
                if(mCommDb.getServiceYackYn().equals("N")){ // GiftU 전용 화면으로 이동
                    moveExternalDetail(mData.get(position).getValue("TargetContentName"), mData.get(position).getValue("TargetContentUrl"));
                }else{ // 스마트월렛 화면으로 이동
                    Intent intent = new Intent(mActivity, SmartwalletProvisionActivity.class);
                    mActivity.startActivity(intent);
                }
            }
        }
    }
    
    private void moveExternalConnect(int position) {
        String targetLinkType = mData.get(position).getValue("TargetLinkType");
        
        // LINK_URL opens TargetLinkWebUrl with ACTION_VIEW; LINK_APP launches the package or, if
        // it is missing, follows a fallback link.
        if(TextUtils.isEmpty(targetLinkType) == false){
            if(targetLinkType.equals(LINK_URL)){
                String targetLinkUrl = "";
                
                targetLinkUrl = mData.get(position).getValue("TargetLinkWebUrl");
                
                if(TextUtils.isEmpty(targetLinkUrl) == false){
                    Uri uri = Uri.parse(targetLinkUrl);
                    if(uri != null){
                        Intent singleIntent = new Intent(Intent.ACTION_VIEW, uri);
                        mActivity.startActivity(singleIntent);
                    }
                }
            }else if(targetLinkType.equals(LINK_APP)){
                String packageName = "";
                String appType = "";
                String appUrl = "";
                
                packageName = mData.get(position).getValue("TargetLinkAppPackage");
                
                if(TextUtils.isEmpty(packageName) == false){
                    // An installed package is launched through its launch intent.
                    if(Utility.isInstalledApplication(mActivity, packageName)){
                        Intent LaunchIntent = mActivity.getPackageManager().getLaunchIntentForPackage(packageName);
                        mActivity.startActivity(LaunchIntent);
                    }else{
                        // When the package is not installed, TargetLinkAppType picks the fallback
                        // and TargetLinkAppUrl supplies its argument.
                        appType = mData.get(position).getValue("TargetLinkAppType");
                        
                        if(TextUtils.isEmpty(appType) == false){
                            appUrl = mData.get(position).getValue("TargetLinkAppUrl");
                            
                            if(appType.equals(LINKTYPE_MARKET)){
                                Intent singleIntent = new Intent(Intent.ACTION_VIEW);
                                String packageUrl = String.format("market://details?id=%s", appUrl);
                                singleIntent.setData(Uri.parse(packageUrl));
                                mActivity.startActivity(singleIntent);                    
                            }else if(appType.equals(LINKTYPE_UPLUSAPPMARKET)){
                                Utility.appstoreLink(mActivity, appUrl, 3, Utility.marketVersionCheck(mActivity));
                            }else if(appType.equals(LINKTYPE_URL)){
                                Uri uri = Uri.parse(appUrl);
                                if(uri != null){
                                    Intent singleIntent = new Intent(Intent.ACTION_VIEW, uri);
                                    mActivity.startActivity(singleIntent);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
	
	public void moveMembershipDetail(String id){
	    // Looks up the membership by id. A found row sends owner "10" with the row's name,
	    // registration flag, thumbnail and type extras; no row sends owner "30" with only the id.
	    ArrayList<HashMap<String,String>> res = mCommDb.requestDataBase(503, id);
        Intent intent = new Intent(mActivity, MembershipDetailActivity.class);
        intent.putExtra("membershipId", id);
        if(res != null && res.size() > 0){
            intent.putExtra("membershipName", res.get(0).get("ItemName"));
            intent.putExtra("owner", "10");
            intent.putExtra("RegisterYn", res.get(0).get("RegisterYn"));
            if(res.get(0).get("RegisterYn").equals("Y")){
                intent.putExtra("DirectType", res.get(0).get("DirectMembershipType"));
            }
            intent.putExtra("thumbnailUrl", res.get(0).get("ThumbnailUrl"));
            intent.putExtra("nfctype", res.get(0).get("NfcType"));
            intent.putExtra("viewtype", res.get(0).get("ViewType"));
            intent.putExtra("DirectType", res.get(0).get("DirectMembershipType"));
        }else{
            intent.putExtra("owner", "30");
        }
        mActivity.startActivity(intent);
    }

    public void moveCouponDetail(String id){
        ArrayList<String> temp = new ArrayList<String>();
        temp.add(id);
        // The lookup takes a list holding one id and may return several rows for that coupon.
        ArrayList<HashMap<String, String>> res = mCommDb.requestDataBase(504, temp);
        Intent intent = new Intent(mActivity, CouponDetailActivity.class);
        if(res != null && res.size() > 0){
            intent.putExtra("owner", "10");
            intent.putExtra("couponName", res.get(0).get("CouponName"));
            // With several rows, picks the key of the first row whose EndDate is not earlier than
            // today. It compares the first eight characters of EndDate, as an integer, with
            // TimeUtility.getCurrentDate(); a missing or shorter EndDate counts as not expired.
            if(res.size() > 1){
            	String endDate = null;
            	boolean remarkisEndDateTrue = false;
            	for(int i=0; i<res.size(); i++){
            		endDate = res.get(i).get("EndDate");
            		// 기간이 지난 쿠폰은 건너뜀
            		if(endDate != null && endDate.length() >= 8
            				&& Integer.parseInt(endDate.substring(0, 8)) < Integer.parseInt(TimeUtility.getCurrentDate())){
            			continue;
            		}
            		remarkisEndDateTrue = true;
            		// An empty CouponKey is passed on as an empty string.
            		if(res != null && !res.get(i).get("CouponKey").isEmpty()){
            			intent.putExtra("couponKey", res.get(i).get("CouponKey"));
            		}else{
            			intent.putExtra("couponKey", "");
            		}
            		break;
            	}
            	// When every row is expired, falls back to the first row's key.
            	if(!remarkisEndDateTrue){
            		if(res != null && !res.get(0).get("CouponKey").isEmpty()){
		                intent.putExtra("couponKey", res.get(0).get("CouponKey"));
		            }else{
		                intent.putExtra("couponKey", "");
		            }
            	}
            }else{
            	if(res != null && !res.get(0).get("CouponKey").isEmpty()){
	                intent.putExtra("couponKey", res.get(0).get("CouponKey"));
	            }else{
	                intent.putExtra("couponKey", "");
	            }
            }
        }else{
            // No matching row sends owner "30" without a coupon name or key.
            intent.putExtra("owner", "30");
        }
        
        if(intent != null){
            // The coupon id is added whatever the lookup returned.
            intent.putExtra("couponId", id);
            mActivity.startActivity(intent);
        }
    }
    
    public void moveStampDetail(String id){
        // The lookup result decides only the owner flag, "10" when found and "30" otherwise.
        ArrayList<HashMap<String, String>> res = mCommDb.requestDataBase(505, id);
        Intent intent = new Intent(mActivity, StampDetailActivity.class);
        if(res != null && res.size() > 0){
            intent.putExtra("owner", "10");
        }else{
            intent.putExtra("owner", "30");
        }
        if(intent != null){
            intent.putExtra("stampId", id);
            mActivity.startActivity(intent);
        }
    }
    
    public void moveEventDetail(String id, String name){
        // Opens the event screen with the id and name taken from the banner entry.
        Intent intent = new Intent(mActivity, TodayHotDetailActivity.class);
        intent.putExtra("eventId", id);
        intent.putExtra("eventName", name);
        mActivity.startActivity(intent);
    }
    
    public void moveExternalDetail(String giftUCouponName, String giftUUrl){
        // Opens the GiftU screen with the banner's content name and URL.
        Intent intent = new Intent(mActivity, GiftUActivity.class);
        intent.putExtra("giftUCouponName", giftUCouponName);
        intent.putExtra("giftUUrl", giftUUrl);
        mActivity.startActivity(intent);
    }
    
    /**
     * On download completion, removes the URL from the pending list and redraws only when the
     * entry now at req.position still has the same ImageUrl. This keeps a page from showing
     * another entry's image after the dataset changes.
     */
    private IThumbnailListener thumbnailListener = new IThumbnailListener() {
        @Override
        public void onThumbnailDownloaded(ThumbnailRequest req) {
            // Reads mData once into a local so the bounds check and the lookup use the same list.
            ArrayList<SgwVCQ24Entry> data = mData;
            String couponUrl = null;
            if (data != null && req.position >= 0 && req.position < data.size()) {
                couponUrl = data.get((int) req.position).getValue("ImageUrl");
            }
            String reqUrl = req.url.toString();
            
            synchronized (mRequestThumbnailUrls) {
                mRequestThumbnailUrls.remove(reqUrl);
            }
            
            if (reqUrl.equals(couponUrl)) {
                String path = req.getPath();
                // Redraws through drawThumbnail, which reads the cache again. If no path is cached
                // yet, that draw starts a new request.
                if (path != null && req.view != null) {
                    drawThumbnail(req.view, couponUrl, req.position);
                }
            }
        }
    };
    
    /**
     * Must be called before pages are instantiated; see drawThumbnail.
     */
    public void setViewPager(CustomLoopViewPager mViewPager){
        this.mViewPager = mViewPager;
    }

    /**
     * This and the other content-list callbacks below are left empty, so VGA15 results and
     * failures are ignored.
     */
    @Override
    public void onListCompleted(AbstractContentListWorker task, ContentListRequest req) {
        
    }

    @Override
    public void onParsingException(AbstractContentListWorker task, ContentListRequest req) {
        
    }

    @Override
    public void onNetworkFailed(AbstractContentListWorker task, ContentListRequest req) {
        
    }

    @Override
    public void onListFailed(AbstractContentListWorker task, ContentListRequest req) {
        
    }

    @Override
    public void onNetworkBlock(AbstractContentListWorker task, ContentListRequest req) {
        
    }

    @Override
    public void onSessionExpired(AbstractContentListWorker task, ContentListRequest req) {
        
    }
}
