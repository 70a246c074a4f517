/*
 * Builds the pages of a ViewPager, one per membership entry map, each showing a card thumbnail, a
 * title and a barcode. instantiateItem inflates and sizes a page, fills in the text, asks
 * QuickCircleBarcode to render the barcode with this adapter as the callback, and passes the
 * thumbnail URL to drawThumbnail. drawThumbnail shows a stored image found through the database,
 * or else shows a loading image and calls requestThumbnail, whose download reports back through
 * thumbnailListener into drawThumbnail again. setDataSet must be called before the pager asks for
 * pages.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.ThumbnailDownloadWorker;
import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.ui.QuickCircleViewActivity;
import com.priralio.usimsvcm.ui.adapter.holder.QuickCircleHolder;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomImageView;
import com.priralio.usimsvcm.ui.custom.QuickCircleBarcode;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IQuickCircleBarcodeListener;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class QuickCircleViewPagerAdapter extends PagerAdapter implements IQuickCircleBarcodeListener {

	/**
	 * URLs whose download was started and not yet reported back; every access synchronizes on this
	 * list, so a repeated request can cancel the earlier one and the completion callback can clear
	 * it.
	 */
	private ArrayList<String> mRequestThumbnailUrls = new ArrayList<String>();
	private QuickCircleViewActivity mActivity;
	/**
	 * Entry maps read by the keys ItemName, ContentNo, BarcodeType and ThumbnailUrl; stays null
	 * until setDataSet, and getCount reports 0 meanwhile.
	 */
	private ArrayList<HashMap<String, String>> mMembershipData;
	private LayoutInflater mInflater;
	private DatabaseManager mCommDb;
	
	public QuickCircleViewPagerAdapter(QuickCircleViewActivity activity) {
		mActivity = activity;
		mInflater = LayoutInflater.from(mActivity);	
		
		mCommDb = DatabaseManager.getSingleton(activity);
		
	}
	
	@Override
	public int getCount() {		
		return  mMembershipData!=null? mMembershipData.size(): 0;
	}

	/**
	 * The key object returned by instantiateItem is the page view itself, so it can be removed
	 * from the pager directly.
	 */
	@Override
	public void destroyItem(View pager, int position, Object view) {

		((ViewPager) pager).removeView(((View) view));
	}

	/**
	 * Identity comparison works because instantiateItem returns the inflated view as the page key.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view == object;
	}

	@Override
	public Object instantiateItem(View pager, int position) {
		QuickCircleHolder holder;
		View v = mInflater.inflate(R.layout.quickcircle_membership_detail_layout, null);

		holder = new QuickCircleHolder();
		holder.cardImageView =  (CustomImageView) v.findViewById(R.id.quickcircle_membership_detail_imageview);
		holder.titleTextView = (TextView) v.findViewById(R.id.quickcircle_membership_detail_textview);
		holder.barcodeImageView = (ImageView) v.findViewById(R.id.quickcircle_barcode_imgview);
		holder.barcodeTextView = (TextView) v.findViewById(R.id.quickcircle_barcode_textview);
		
		LinearLayout mainLayout = (LinearLayout) v.findViewById(R.id.quickcircle_detail_main_layout);
		LinearLayout.LayoutParams mainLayoutParams = (LinearLayout.LayoutParams)mainLayout.getLayoutParams();
		// The page root takes its width and height from the activity, so each page fills the
		// pager's detail area.
		mainLayoutParams.width = mActivity.getViewpagerDetailWidth();
		mainLayoutParams.height = mActivity.getViewPagerDetailHeight();		
		mainLayout.setLayoutParams(mainLayoutParams);
		
		// The remaining sizes are each computed by the activity's sizeCalculation from the factor
		// given, so they scale together with the page instead of using fixed pixels.
		LinearLayout.LayoutParams cardImageViewParams = (LinearLayout.LayoutParams)holder.cardImageView.getLayoutParams();
		cardImageViewParams.width = mActivity.sizeCalculation(33.3);
		cardImageViewParams.height = mActivity.sizeCalculation(20.8);
		holder.cardImageView.setLayoutParams(cardImageViewParams);
		
		LinearLayout.LayoutParams cardTitleViewParams = (LinearLayout.LayoutParams)holder.titleTextView.getLayoutParams();
		cardTitleViewParams.topMargin = mActivity.sizeCalculation(2.1);
		cardTitleViewParams.height = mActivity.sizeCalculation(9.4);
		holder.titleTextView.setLayoutParams(cardTitleViewParams);
		holder.titleTextView.setTextSize(13);
		
		LinearLayout.LayoutParams barcodeImageLayoutParams = (LinearLayout.LayoutParams)holder.barcodeImageView.getLayoutParams();
		barcodeImageLayoutParams.width = mActivity.sizeCalculation(62.8);
		barcodeImageLayoutParams.height = mActivity.sizeCalculation(17.7);
		holder.barcodeImageView.setLayoutParams(barcodeImageLayoutParams);
		
		LinearLayout.LayoutParams barcodeTextLayoutParams = (LinearLayout.LayoutParams)holder.barcodeTextView.getLayoutParams();
		barcodeTextLayoutParams.height = mActivity.sizeCalculation(5.3);
		holder.barcodeTextView.setLayoutParams(barcodeTextLayoutParams);
		holder.barcodeTextView.setTextSize(9);
		// set value to holder
		HashMap<String, String> entry = mMembershipData.get(position);
		holder.titleTextView.setText(entry.get("ItemName"));
		// group the barcode number in blocks of four
		holder.barcodeTextView.setText(entry.get("ContentNo").replaceAll(".{4}", "$0 "));
		holder.barcodeImageView.setTag(position);

		// set Holder tag to main layout 
		v.setTag(R.id.quickcircle_detail_main_layout, holder);
		// The page carries two tags: the holder under the layout id and the position under the
		// default tag, so either can be read back from the view.
		v.setTag(position);

		((ViewPager) pager).addView(v, 0);
		
		// barcode
		QuickCircleBarcode barcode = new QuickCircleBarcode(mActivity);
		// This adapter is passed as the listener together with the target image view, and the
		// finished bitmap arrives through onQuickCircleBarcodeListener.
		barcode.setQuickCircleInformation(this, holder.barcodeImageView);
		barcode.drawBarcode(entry.get("ContentNo"), entry.get("BarcodeType"));			
		// thumbnail
		drawThumbnail(holder.cardImageView, entry.get("ThumbnailUrl"), position);
		return v;
	}

	/**
	 * Only replaces the list reference; nothing here notifies the pager, so data should be set
	 * before the pager is populated.
	 */
	public void setDataSet(ArrayList<HashMap<String, String>> data) {
		mMembershipData = data;
		
	}
	
	/**
	 * Downloads the thumbnail only when there is a URL and no stored path for it; otherwise draws
	 * from the stored path. A download still in flight for the same URL is cancelled first.
	 */
	private void requestThumbnail( View v, String url, int position){
		ThumbnailDownloadWorker worker = ThumbnailDownloadWorker.getSingleton();
		
		// cancel a pending request for the same thumbnail
		synchronized (mRequestThumbnailUrls) {
			// remove returns true only when the URL was still pending, so cancel is called only
			// for a request in flight.
			if(!TextUtils.isEmpty(url) && mRequestThumbnailUrls.remove(url)){
				worker.cancel(url);
			}
		}
		// An empty path means no local image is stored for this URL yet.
		String path = getMyThumbnailPath(url);
		if(!TextUtils.isEmpty(url) && TextUtils.isEmpty(path)){
			// The URL is recorded as pending only when RequestHelper reports that the request was
			// started.
			if(RequestHelper.requestThumbnail(url, position, true, false, 0, 0, thumbnailListener, null, mActivity, v)){
				synchronized (mRequestThumbnailUrls) {
					mRequestThumbnailUrls.add(url);					
				}
			}
			
		}else if (v != null) {
			// Reached when the URL is empty or a stored path exists; the view is drawn right away
			// from that path.
			drawThumbnail(v, path, position);
		}
	}
	
	/**
	 * Looks up the locally stored image path for a thumbnail URL through ThumbnailPathCache.
	 */
	public String getMyThumbnailPath(String url){
		return ThumbnailPathCache.ineffaceableImageGetPath(url, mActivity);
	}
	private IThumbnailListener thumbnailListener = new IThumbnailListener() {
		
		@Override
		public void onThumbnailDownloaded(ThumbnailRequest request) {
			
			// Reads the URL now held at the request's position, so a download that finishes after
			// the data set changed is not drawn onto the wrong card.
			String url = mMembershipData.get(request.position).get("ThumbnailUrl");
			String requestUrl = request.url.toString();
			synchronized (mRequestThumbnailUrls) {
				// The URL leaves the pending list whether or not it is still wanted.
				mRequestThumbnailUrls.remove(requestUrl);
			}
			
			if(requestUrl.equals(url)){
				String path = request.getPath();
				if(path != null && request.view != null){
					drawThumbnail(request.view, path, request.position);								
				}
			}
			
		}
	};

	/**
	 * Draws into a CustomImageView whose layout size is already set, scaling each bitmap to that
	 * width and height. A non-empty value is used as the key of a database lookup for the stored
	 * file path; if a bitmap decodes from it, it is shown, otherwise the loading image is shown
	 * and requestThumbnail is called with the same value as the URL. An empty value only shows the
	 * loading image.
	 */
	public void drawThumbnail(View v,String path, int position){
		
		Bitmap bitmap = null;
		if(!TextUtils.isEmpty(path))
		{
			ArrayList<HashMap<String, String>> thumbnailPath = mCommDb.requestDataBase(RequestTypeDb.readThumbnailUrlPath, path);		
			if(thumbnailPath.size() > 0){

				// Only the first matching row is used.
				bitmap = ImageUtil.decode(thumbnailPath.get(0).get("ThumbnailPath"));
			}
					
			if(bitmap != null){
				// Scaling uses the layout sizes set in instantiateItem; createScaledBitmap throws
				// if either is not positive.
				bitmap = Bitmap.createScaledBitmap(bitmap, v.getLayoutParams().width, v.getLayoutParams().height, true);
				((CustomImageView)v).setBitmap(bitmap);
			}
			else{// no cache
				bitmap = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), R.drawable.card_loading);			
				bitmap = Bitmap.createScaledBitmap(bitmap, v.getLayoutParams().width, v.getLayoutParams().height, true);
				((CustomImageView)v).setBitmap(bitmap);
				// request thumbnail
				requestThumbnail(v, path, position);			
			}
				
		}
		else {
			bitmap = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), R.drawable.card_loading);			
			bitmap = Bitmap.createScaledBitmap(bitmap, v.getLayoutParams().width, v.getLayoutParams().height, true);
			((CustomImageView)v).setBitmap(bitmap);
		}
		
	}

	/**
	 * Receives the rendered barcode for the image view given at setup; a null view drops the
	 * image.
	 */
	@Override
	public void onQuickCircleBarcodeListener(Bitmap barcodeImage, ImageView barcodeImageView) {
		// barcode
		if(barcodeImageView != null)
			barcodeImageView.setImageBitmap(barcodeImage);
	}

}
