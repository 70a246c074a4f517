/*
 * Builds one cell of a horizontal list of recommended brand coupons. The constructor inflates the
 * cell layout into the view, caches its child views, and lazily creates an image resizer that
 * every cell of the same adapter shares. bind fills the cell from one SgwVCS03Entry and loads a
 * rounded, bordered thumbnail through ImageDownloader. It shows the rate badge and original price
 * only when a rate is present. A click on the container reports the most recently bound position
 * to the listener.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.PreprocessImageOption;
import com.priralio.usimsvcm.model.entry.SgwVCS03Entry;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.listener.IOnSubListItemClickListener;
import com.priralio.usimsvcm.util.StringUtils;

class StoreRecommendBrandCouponItemView extends RelativeLayout implements OnClickListener
{
	private RelativeLayout container;
	private RecyclingImageView thumbnail;
	private LinearLayout rateLayout;
	private TextView rateText;
	private TextView brandNameText;
	private TextView couponNameText;
	private TextView priceText;
	private TextView discountPriceText;
	private Context context;
	private int position;
	/**
	 * Holds the shared imageResizer: the first cell constructed creates it and later cells reuse
	 * it, so all cells load thumbnails at one size.
	 */
	final StoreRecommendBrandCouponHorizontalListViewAdapter adapter;
	private IOnSubListItemClickListener listener;

	public StoreRecommendBrandCouponItemView(final StoreRecommendBrandCouponHorizontalListViewAdapter adapter, final Context context, final IOnSubListItemClickListener listener)
	{
		super(context);

		this.adapter = adapter;
		this.context = context;

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View root = layoutInflater.inflate(R.layout.brand_store_recommend_horizontal_listview_item, this);

		container = (RelativeLayout)root.findViewById(R.id.thumbnail_item_layout);
		thumbnail = (RecyclingImageView)root.findViewById(R.id.thumbnail_image_view);
		// Both arguments use thumbnail_image_width, so the resize target is square.
		if (adapter.imageResizer == null) 
		{
			adapter.imageResizer = new ImageResizer(getContext().getResources().getDimensionPixelSize(R.dimen.thumbnail_image_width), getContext().getResources().getDimensionPixelSize(R.dimen.thumbnail_image_width));            
		}
		// Inflating with this as the parent returns this, so root and this are the same view;
		// looking up here or on root finds the same children.
		rateLayout = (LinearLayout)findViewById(R.id.thumbnail_rate_layout);
		rateText = (TextView)findViewById(R.id.thumbnail_rate_text_view);
		brandNameText = (TextView)root.findViewById(R.id.brand_store_recommend_item_brand_name_textview);
		couponNameText = (TextView)root.findViewById(R.id.brand_store_recommend_item_coupon_name_textview);
		priceText = (TextView)root.findViewById(R.id.brand_store_recommend_item_apply_price_textview);
		discountPriceText = (TextView)root.findViewById(R.id.brand_store_recommend_item_discount_price_textview);

		// Only the container is wired, so taps elsewhere in the cell are not reported.
		container.setOnClickListener(this);

		this.listener = listener;
	}

	/**
	 * Cells are rebound when reused, so every visibility touched here is set in both branches,
	 * leaving no stale state from a previous item.
	 */
	public void bind(SgwVCS03Entry item, int position) {
		brandNameText.setText(item.getValue("BrandName"));
		couponNameText.setText(item.getValue("CouponName"));

		// The discount price is always shown: the formatted value followed by the won string
		// resource.
		String discountPrice = StringUtils.formatCurrency(item
				.getValue("DiscountPrice"));
		discountPriceText.setText(discountPrice
				+ context.getString(R.string.won));

		PreprocessImageOption option  = new PreprocessImageOption();
		// Border width and radius come from dimension resources and the border colour is a light
		// grey, applied while the image is preprocessed.
		option.setEnableRounding(true, UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.item_thumnail_border_width), UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.item_thumnail_border_radius), Color.parseColor("#dadada"));

		// thumbnail_base is passed as the placeholder drawable, and the shared resizer sets the
		// decoded size.
		ImageDownloader.getInstance(getContext()).loadImage(Uri.parse(item
				.getValue("ThumbnailUrl")), thumbnail,
				adapter.imageResizer, R.drawable.thumbnail_base, option);
		// Stored so onClick can report which row was tapped; it stays 0 until bind runs.
		this.position = position;

		final String rate = item.getValue("Rate");
		// A null, empty or "0" Rate hides the badge. For example, "15" shows the badge with "15"
		// and the original price, while "0" hides both.
		if (rate != null && !rate.isEmpty() && !rate.equals("0")) {
			rateLayout.setVisibility(View.VISIBLE);
			rateText.setText(rate);

			// The original price appears only alongside a rate; without one the cell shows just
			// the discount price.
			String price = StringUtils.formatCurrency(item
					.getValue("Price"));
			priceText.setText(price + context.getString(R.string.won));
			priceText.setVisibility(View.VISIBLE);

		} else {
			rateLayout.setVisibility(View.GONE);
			priceText.setVisibility(View.GONE);
		}
	}	

	@Override
	public void onClick(View v) 
	{
		if (v == container)
		{

			// Only the position is reported; the second argument is always null here.
			listener.onSubListItemClickListener(position, null);
		}
	}


}
