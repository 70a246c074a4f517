/*
 * Builds one cell of a horizontal list of recommended brand coupons for a use place, backed by one
 * SgwVDQ03Entry. The constructor inflates the layout into the view, caches its children, and
 * lazily creates a square image resizer shared by all cells of the adapter. bind sets the shop and
 * content names, shows an original price only when it differs from the discount price, loads a
 * rounded, bordered thumbnail and toggles the rate badge. A click on the container forwards the
 * clicked view and the last bound position to an IOnSubBtnInItemClickListener.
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
import com.priralio.usimsvcm.model.entry.SgwVDQ03Entry;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;
import com.priralio.usimsvcm.util.StringUtils;

class UsePlaceRecommendBrandCouponItemView extends LinearLayout implements OnClickListener {

	private RelativeLayout container;
	private RecyclingImageView thumbnail;
	private LinearLayout rateLayout;
	private TextView rateText;
	private TextView shopNameText;
	private TextView contentNameText;
	private TextView originalPriceText;
	private TextView discountPriceText;
	private Context context;
	private int position;
	/**
	 * Holds the shared imageResizer, created by the first cell constructed and reused by the rest.
	 */
	final UsePlaceRecommendBrandCouponHorizontalListViewAdapter adapter;
	private IOnSubBtnInItemClickListener listener;

	public UsePlaceRecommendBrandCouponItemView(
			final UsePlaceRecommendBrandCouponHorizontalListViewAdapter adapter,
			final Context context, IOnSubBtnInItemClickListener listener) {
		super(context);

		this.adapter = adapter;
		this.context = context;

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View root = layoutInflater.inflate(R.layout.use_place_recommend_horizontal_listview_item, this);

		container = (RelativeLayout) root.findViewById(R.id.thumbnail_item_layout);
		thumbnail = (RecyclingImageView) root.findViewById(R.id.thumbnail_image_view);
		// Width and height both use thumbnail_image_width, giving a square target.
		if (adapter.imageResizer == null)
		{
			adapter.imageResizer = new ImageResizer(getContext().getResources().getDimensionPixelSize(R.dimen.thumbnail_image_width), getContext().getResources().getDimensionPixelSize(R.dimen.thumbnail_image_width));            
		}                                      	
		// Inflating into this returns this, so these lookups on this reach the same children as
		// the ones on root.
		rateLayout = (LinearLayout) findViewById(R.id.thumbnail_rate_layout);
		rateText = (TextView) findViewById(R.id.thumbnail_rate_text_view);
		shopNameText = (TextView) root
				.findViewById(R.id.use_place_recommend_item_shop_name_textview);
		contentNameText = (TextView) root
				.findViewById(R.id.use_place_recommend_item_content_name_textview);
		originalPriceText = (TextView) root
				.findViewById(R.id.use_place_recommend_item_original_price_textview);
		discountPriceText = (TextView) root
				.findViewById(R.id.use_place_recommend_item_discount_price_textview);


		// Only the container is wired for clicks in this cell.
		container.setOnClickListener(this);

		this.listener = listener;
	}

	/**
	 * Visibility is set in every branch, so a reused cell never shows the previous item's original
	 * price or rate.
	 */
	public void bind(SgwVDQ03Entry teeehm, int position) {
		shopNameText.setText(teeehm
				.getValue("ShopName"));
		contentNameText.setText(teeehm
				.getValue("ContentName"));

		String price = teeehm.getValue("Price");
		String discountPrice = teeehm.getValue("DiscountPrice");

		// Equal strings such as Price "10000" and DiscountPrice "10000" hide the original price.
		// INVISIBLE keeps its space so the layout does not shift. A Price of "12000" would show
		// "12,000" plus the won suffix, if formatCurrency groups digits.
		if (price.equals(discountPrice)) {
			originalPriceText.setVisibility(View.INVISIBLE);
		} else{
			originalPriceText.setVisibility(View.VISIBLE);
			originalPriceText.setText(StringUtils.formatCurrency(price)
					+ context.getString(R.string.won));
		}

		// The discount price is always shown.
		discountPriceText.setText(StringUtils.formatCurrency(discountPrice)
				+ context.getString(R.string.won));

		PreprocessImageOption option  = new PreprocessImageOption();
		// The same border width, radius and light grey colour as the store recommend cells.
		option.setEnableRounding(true, UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.item_thumnail_border_width), UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.item_thumnail_border_radius), Color.parseColor("#dadada"));

		// The image address is read from ImageUrl; thumbnail_base is the placeholder drawable.
		ImageDownloader.getInstance(getContext()).loadImage(Uri.parse(teeehm
				.getValue("ImageUrl")), thumbnail,
				adapter.imageResizer, R.drawable.thumbnail_base,option);
		// Read by onClick; it stays 0 until bind runs.
		this.position = position;

		// rate
		final String rate = teeehm.getValue("Rate");

		// A null, empty or "0" Rate hides the badge. Unlike the store cell, the price display here
		// does not depend on the rate.
		if(rate != null && !rate.isEmpty() && !rate.equals("0"))
		{
			rateLayout.setVisibility(View.VISIBLE);
			rateText.setText(rate);
		}
		else
		{
			rateLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) 
	{	
		if (v == container)
		{
			// Passes null as the first argument, then the clicked container and the bound
			// position.
			listener.onSubBtnInItemClick(null, v, position);
		}
	}

}
