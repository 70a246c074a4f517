/*
 * Turns a list of event-banner entries into ViewPager pages that show a banner image and act on
 * taps. Each page root carries its position as a tag. onClick reads the tag back, finds the entry
 * in dataSet and sends a VGA15 statistics request with the entry's EventId. It then routes by
 * TargetType: either to openTargetLink for a web page or app, or to moveToContentDetail for an
 * in-app detail screen. Most detail helpers query DatabaseManager to choose extras and an "owner"
 * value of "10" when a row is found, or "30" otherwise. Request outcomes return through the
 * IContentListListener callbacks, and setDataSet must be called before the pager creates pages.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwVGQ51Entry;
import com.priralio.usimsvcm.ui.CouponDetailActivity;
import com.priralio.usimsvcm.ui.EventDetailActivity;
import com.priralio.usimsvcm.ui.MembershipDetailActivity;
import com.priralio.usimsvcm.ui.StampDetailActivity;
import com.priralio.usimsvcm.ui.StoreCouponDetailActivity;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class EventBannerViewPagerAdapter extends PagerAdapter implements OnClickListener, IContentListListener {
	/**
	 * Used as a plain Context for inflating and resources. The move helpers also cast it to
	 * Activity before their instanceof checks, so it must be an Activity whenever a tap reaches
	 * one of them, or the cast throws ClassCastException.
	 */
	private Context context;

	private LayoutInflater layoutInflater = null;

	/**
	 * Optional outside listener. onClick forwards every tap to it first, including taps on entries
	 * that have no TargetType.
	 */
	private OnClickListener onClickListener;

	private DatabaseManager databaseManager;

	/**
	 * Sent as the position slot of every VGA15 statistics request made from this adapter.
	 */
	public final String STATISTIC_EVENT_BANNER_POS = "40"; // 이벤트 통계 정보 Position

    /**
     * Built lazily on the first page from the banner width and height dimensions, then shared by
     * every later page because all banners use the same target size.
     */
    private ImageResizer imageResizer = null;

	public EventBannerViewPagerAdapter(Context context) {
		this.context = context;

		databaseManager = DatabaseManager.getSingleton(context);
		layoutInflater = LayoutInflater.from(this.context);
	}

	/**
	 * Raw list whose elements are cast to SgwVGQ51Entry on every access, so any other element type
	 * fails with ClassCastException; null yields zero pages.
	 */
	private ArrayList dataSet = null;

	@Override
	public int getCount() {
		return (dataSet != null) ? dataSet.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		
		// Inflated with no parent; the pager becomes the parent only when the view is added to it
		// below.
		View view = layoutInflater.inflate(R.layout.listview_item_event_banner, null);

		RecyclingImageView thumbnai_event_banner = (RecyclingImageView)ViewHolder.get(view, R.id.thumbnail_event_banner);
		thumbnai_event_banner.setTag(Integer.valueOf(position));
		
		// The click listener sits on the page root, so onClick receives the root and reads the
		// position tag set on the next line, not the one set on the image.
		view.setOnClickListener(this);
		view.setTag(Integer.valueOf(position));
		
		if(imageResizer == null) {
            imageResizer = new ImageResizer(context.getResources().getDimensionPixelSize(R.dimen.item_detail_event_banner_width),
                    context.getResources().getDimensionPixelSize(R.dimen.item_detail_event_banner_height));
        }
		// Loads the entry's ImageUrl into the banner through the shared downloader and resizer,
		// with img_feed_default as the placeholder resource.
		ImageDownloader.getInstance(context).loadImage(Uri.parse(((SgwVGQ51Entry)dataSet.get(position)).getValue("ImageUrl")), thumbnai_event_banner, imageResizer, 
				          -1, R.drawable.img_feed_default);
		
		((ViewPager) container).addView(view, 0);
		
		// The page view itself is the key object. This is what lets isViewFromObject's identity
		// check and destroyItem's cast to View work.
		return view;
	}

	@Override
	public void destroyItem(View container, int position, Object view) {
		((ViewPager)container).removeView((View)view);
	}
	
	/**
	 * Replaces the reference without notifying the pager; like any PagerAdapter, a change in
	 * getCount only takes effect after notifyDataSetChanged.
	 */
	public void setDataSet(ArrayList dataSet) {
		this.dataSet = dataSet;
	}
	

	@Override
	public void onClick(View v) {
		// Forwarding happens before routing, so the outside listener runs even when the entry
		// later turns out to have no usable target.
		if(this.onClickListener != null) {
			this.onClickListener.onClick(v);
		}
		
		Object tag = v.getTag();
		if(tag != null) {
			int position = (Integer)tag;
			
			// Guards against a tag from a page created before dataSet shrank. Example: tag 3 with
			// a three-entry list is ignored.
			if( dataSet != null && dataSet.size() > position ) {
				
				String target_type = ((SgwVGQ51Entry)dataSet.get(position)).getValue("TargetType");
				
				// An empty TargetType does nothing here. Any non-empty value sends statistics
				// first, so a value other than "20" or "10" is counted but navigates nowhere.
				if(!TextUtils.isEmpty(target_type)) {
					
					requestVGA15(((SgwVGQ51Entry)dataSet.get(position)).getValue("EventId"));
					
					if(target_type.equals("20")) {
						openTargetLink(position);
					} else if(target_type.equals("10")) {
						moveToContentDetail(position);
					}
				}
			}
		}
	}
	
	
	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}
	
	/**
	 * Handler created on the thread that builds the adapter and passed into every requestSgw call.
	 */
	private Handler handler = new Handler();
	
	
	/**
	 * Fills the sgw_vga15_xml template with String.format from fifteen arguments. The server URL
	 * comes first, then the banner position "40", five empty strings, the event id eighth, then
	 * seven more empty strings. The argument order must match the template's placeholders.
	 */
	public void requestVGA15(String eventID) {
		// 이벤트 통계 정보 전송
		String jsonBody = String.format(
				context.getResources().getString(R.string.sgw_vga15_xml),
				RequestHelper.getMembershipServerURL(),
				STATISTIC_EVENT_BANNER_POS,
				"",
				"",
				"",
				"",
				"",
				eventID,
				"",
				"",
				"",
				"",
				"",
				"",
				""
				);

		// This adapter is passed as the listener, so the request's outcome arrives in the
		// callbacks below.
		RequestHelper.requestSgw("VGA15", jsonBody, this, null, handler );
	}
	
	/**
	 * Completion and session expiry only close the progress dialog; network block, network failure
	 * and parsing errors also show a toast.
	 */
	@Override
	public void onListCompleted(AbstractContentListWorker worker,
			ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onListFailed(AbstractContentListWorker worker,
			ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker worker,
			ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		
		Utility.showToast(context, context.getResources().getString(R.string.error_msg_network_block), Toast.LENGTH_SHORT);
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker,
			ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		
		Utility.showToast(context, context.getResources().getString(R.string.error_msg_service_in_progress), Toast.LENGTH_SHORT);
	}

	@Override
	public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		
		Utility.showToast(context, context.getResources().getString(R.string.error_msg_service_process_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onSessionExpired(AbstractContentListWorker worker,
			ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
	}
	
	/*
	 * 이벤트 상세 컨텐츠 이동 
	 * @param selectPosition
	 */
	private void moveToContentDetail(int selectPosition) {
		// All three values come from the tapped entry; the name is only forwarded for the event
		// case, and the other helpers receive an empty name.
		String TargetContentType	= ((SgwVGQ51Entry)dataSet.get(selectPosition)).getValue("TargetContentType");
		String TargetContentId	    = ((SgwVGQ51Entry)dataSet.get(selectPosition)).getValue("TargetContentId");
		String TargetContentName	= ((SgwVGQ51Entry)dataSet.get(selectPosition)).getValue("TargetContentName");
		
		// A missing content type or id, or a type outside the five handled values, leaves the tap
		// without navigation.
		if(TargetContentType != null && TargetContentId != null) {
			if(TargetContentType.equals("10")) { 		// 멤버십 상세로 이동
				moveMembershipDetail(TargetContentId, "");
			} else if(TargetContentType.equals("20")) {	// 쿠폰 상세로 이동
				moveCouponDetail(TargetContentId, "");
			} else if(TargetContentType.equals("30")) {	// 스템프 상세로 이동
				moveStampDetail(TargetContentId, "");
			} else if(TargetContentType.equals("40")) {	// 이벤트 상세로 이동
				moveEventDetail(TargetContentId, TargetContentName);
			} else if(TargetContentType.equals("50")) {	// 스토어 상세로 이동
				moveStoreDetail(TargetContentId, "");
			}
		}
	}
	
	
	/*
	 *  멤버십상세 멤버십의 코드값으로 데이터를 가져와서 상세 내용을 보여줌.
	 * @param MembershipId
	 * @param MembershipName
	 */
	public void moveMembershipDetail(String MembershipId, String MembershipName) {
		// Looks up the membership by id. When at least one row exists, only the first row supplies
		// the extras and owner becomes "10"; otherwise only the id, the passed name and owner "30"
		// are sent.
		ArrayList<HashMap<String, String>> membership_list = (ArrayList<HashMap<String, String>>)databaseManager.requestDataBase(RequestTypeDb.readMembership, MembershipId);
		
		Intent intent = new Intent(context, MembershipDetailActivity.class);
		intent.putExtra("membershipId", MembershipId);
		
		if(membership_list != null && membership_list.size() > 0) {
			intent.putExtra("membershipName", membership_list.get(0).get("ItemName")); 
			intent.putExtra("RegisterYn", membership_list.get(0).get("RegisterYn"));
			
			if(membership_list.get(0).get("RegisterYn").equals("Y")) {
				intent.putExtra("directType", membership_list.get(0).get("DirectMembershipType"));
			}
			
			intent.putExtra("thumbnailUrl", membership_list.get(0).get("ThumbnailUrl"));
			intent.putExtra("nfctype", membership_list.get(0).get("NfcType"));
			intent.putExtra("viewtype", membership_list.get(0).get("ViewType"));			
			intent.putExtra("directType", membership_list.get(0).get("DirectMembershipType"));			
			intent.putExtra("owner", "10");
		} else {
			intent.putExtra("membershipName", MembershipName);
			intent.putExtra("owner", "30");
		}
		
		// If the current screen is already a membership detail, it is finished before the new one
		// starts, so the two detail screens are not stacked.
		if((Activity)context instanceof MembershipDetailActivity) {
			((Activity)context).finish();
		}
		
		context.startActivity(intent);
	}
	
	/*
	 *  쿠폰상세 쿠폰의 코드값으로 데이터를 가져와서 상세 내용을 보여줌.
	 * @param couponid
	 * @param couponname
	 */
	public void moveCouponDetail(String couponid, String couponname) {
		String coupon_key = "";
		String coupon_name = "";
		String nfctype = "";
		String owner = "";
		
		// The query helpers take a list of ids here, even though only one id is looked up.
		ArrayList<Object> coupon_id_list = new ArrayList<Object>();
    	coupon_id_list.add(couponid);

    	ArrayList<HashMap<String, String>> select_result = null;
    	// The member status decides which coupon query is used; both return rows as string maps.
    	if (databaseManager.getMemberStatus().equals("10")) {
    		select_result = (ArrayList<HashMap<String, String>>)databaseManager.requestDataBase(RequestTypeDb.readSimpleCoupon, coupon_id_list);
    	} else {
    		select_result = (ArrayList<HashMap<String, String>>)databaseManager.requestDataBase(RequestTypeDb.readCoupon, coupon_id_list);
    	}
    	
        if(select_result != null && select_result.size() > 0) {
        	boolean dateCheck = false;
        	// With several results, take the first one that has not expired
        	if (select_result.size() > 1) {
				for (int idx = 0; idx < select_result.size(); idx++) {
					String endDate = select_result.get(idx).get("EndDate");
					if (endDate != null && endDate.length() >= 8) {
						// EndDate's first eight characters and TimeUtility.getCurrentDate are
						// compared as plain integers, so a smaller number means an earlier day.
						// Rows with a missing or shorter EndDate are never skipped as expired.
						int endDateint = Integer.parseInt(endDate.substring(0, 8));
						int currentDateint = Integer.parseInt(TimeUtility.getCurrentDate());
						
						if (endDateint < currentDateint) continue;
					}
					
					coupon_key = select_result.get(idx).get("CouponKey");
					coupon_name = select_result.get(idx).get("CouponName");
					nfctype = select_result.get(idx).get("NfcType");
					
					// A null or empty key is normalised to "" so the extra is never null.
					if(TextUtils.isEmpty(coupon_key)) coupon_key = "";
					dateCheck = true;
					break;
				}
			} 
        	// Reached with a single row, or when every row was expired; in both cases the first
        	// row is used.
        	if (!dateCheck){
        		coupon_key = select_result.get(0).get("CouponKey");
        		coupon_name = select_result.get(0).get("CouponName");
        		nfctype = select_result.get(0).get("NfcType");
        		
        		if(TextUtils.isEmpty(coupon_key)) coupon_key = "";
        	}
        	// owner is "10" whenever any row was found and "30" when the query returned nothing.
        	owner = "10";
        } else {
        	owner = "30";
        }

        Intent intent = new Intent(context, CouponDetailActivity.class);
        intent.putExtra("coupon_id", couponid);
        intent.putExtra("coupon_key", coupon_key);
        intent.putExtra("coupon_name", coupon_name);
        intent.putExtra("nfc_type", nfctype);
        intent.putExtra("owner", owner);
        
        // Same rule as for memberships: an open coupon detail screen is closed before the new one
        // opens.
        if((Activity)context instanceof CouponDetailActivity) {
			((Activity)context).finish();
		}
        
		context.startActivity(intent);
	}
	
	/*
	 *  매장용쿠폰상세 쿠폰의 코드값으로 데이터를 가져와서 상세 내용을 보여줌.
	 * @param couponid
	 * @param couponname
	 */
	public void moveStoreDetail(String couponid, String couponname) {
		String content_status = "";
		
		ArrayList<HashMap<String, String>> select_result = null;
		// Only the first row's ContentStatus is used; with no row the status falls back to "80"
		// and the coupon is still opened.
		select_result = (ArrayList<HashMap<String, String>>)databaseManager.requestDataBase(RequestTypeDb.readGiftU, couponid);
		
        if(select_result != null && select_result.size() > 0) {
        	content_status = select_result.get(0).get("ContentStatus");
        } else {
        	content_status = "80";
        }

        Intent intent = new Intent(context, StoreCouponDetailActivity.class);
        intent.putExtra("content_status", content_status);
        intent.putExtra("coupon_id", couponid);
        intent.putExtra("coupon_name", couponname);
        
        if((Activity)context instanceof StoreCouponDetailActivity) {
 			((Activity)context).finish();
 		}
        
		context.startActivity(intent);
	}
	
	/*
	 *  스템프 상세 스템프의 코드값으로 데이터를 가져와서 상세 내용을 보여줌.
	 * @param stampid
	 * @param stampname
	 */
	public void moveStampDetail(String stampid, String stampname) {

		// Only the stamp name comes from the database; owner is "10" when a row exists and "30"
		// otherwise.
		ArrayList<HashMap<String, String>> stamp_list = (ArrayList<HashMap<String, String>>)databaseManager.requestDataBase(RequestTypeDb.readStamp, stampid);

		Intent intent = new Intent(context, StampDetailActivity.class);
		
		if(stamp_list != null && stamp_list.size() > 0) {
			intent.putExtra("stamp_name", stamp_list.get(0).get("StampName")); 
			intent.putExtra("owner", "10");
		} else {
			intent.putExtra("stamp_name", stampname); 		
			intent.putExtra("owner", "30");
		}
		
		if(intent != null) {
			intent.putExtra("stamp_id", stampid); 
			
			if((Activity)context instanceof StampDetailActivity) {
				((Activity)context).finish();
			}
			
			context.startActivity(intent);
		}
	}
	
	/*
	 * 이벤트 상세 이동 
	 * @param eventID
	 * @param eventName
	 */
	public void moveEventDetail(String eventID, String eventName) {

		// Needs no database lookup; the id and name from the entry are passed straight through.
		Intent intent = new Intent(context, EventDetailActivity.class);
		intent.putExtra("event_id", eventID); 
		intent.putExtra("event_name", eventName);
		
		if((Activity)context instanceof EventDetailActivity) {
			((Activity)context).finish();
		}
		
		context.startActivity(intent);
	}
	
	/*
	 * 외부 URL 이동 
	 * @param selectPosition
	 */
	private void openTargetLink(int selectPosition) {
		// Empty or unrecognised link fields at any level below end the method silently, without
		// navigation or a message.
		String targetLinkType	= ((SgwVGQ51Entry)dataSet.get(selectPosition)).getValue("TargetLinkType");
		
		if(!TextUtils.isEmpty(targetLinkType)) {
			if(targetLinkType.equals("10")) {  // 웹URL 
				
				String TargetLinkWebUrl	= ((SgwVGQ51Entry)dataSet.get(selectPosition)).getValue("TargetLinkWebUrl");
				
				if(!TextUtils.isEmpty(TargetLinkWebUrl)) {
					// 브라우저 이동.
			        Uri uri = Uri.parse(TargetLinkWebUrl);
			        
			        if(uri != null) {
			        	Intent linkintent = new Intent(Intent.ACTION_VIEW, uri);
			        	
			        	context.startActivity(linkintent);
			        }
				}
			} else if(targetLinkType.equals("20")) {	// APP URL
				String TargetLinkAppPackage	= ((SgwVGQ51Entry)dataSet.get(selectPosition)).getValue("TargetLinkAppPackage");
				
				if(!TextUtils.isEmpty(TargetLinkAppPackage)) {
					// If the package is installed, its launch intent is started; otherwise
					// TargetLinkAppType chooses how to reach it.
					if(Utility.isInstalledApplication(context, TargetLinkAppPackage)) {  // 앱 설치 여부 체크
						// 엡 이동.
						Intent i = context.getPackageManager().getLaunchIntentForPackage(TargetLinkAppPackage);
						context.startActivity(i);
					} else {
						String TargetLinkAppType	= ((SgwVGQ51Entry)dataSet.get(selectPosition)).getValue("TargetLinkAppType");
						
						if(!TextUtils.isEmpty(TargetLinkAppType)) {
							
							String TargetLinkAppUrl	= ((SgwVGQ51Entry)dataSet.get(selectPosition)).getValue("TargetLinkAppUrl");
							
							if(TargetLinkAppType.equals("10")) { // 구글마켓 
								// 해당 App을 설치하지 않은 경우에는 Google Play로 이동
								Intent intent = new Intent(Intent.ACTION_VIEW);
								// The value is placed after id= in a market URI, so in this branch
								// TargetLinkAppUrl holds a package id rather than a web address.
								intent.setData(Uri.parse(String.format("market://details?id=%s", TargetLinkAppUrl)));
								context.startActivity(intent);
							} else if(TargetLinkAppType.equals("20")) {
								Utility.appstoreLink(context, TargetLinkAppUrl, 3, Utility.marketVersionCheck(context));
							} else if(TargetLinkAppType.equals("30")) {	// 외부 url
					            Uri uri = Uri.parse(TargetLinkAppUrl);
					            
					            if(uri != null) {
					            	Intent linkintent = new Intent(Intent.ACTION_VIEW, uri);
					            	
					            	context.startActivity(linkintent);
					            }
							}
							
						}
					}
				}
			}
		}
	}
}
