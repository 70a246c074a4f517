/*
 * Builds one cell of a horizontal list of event coupons, backed by one SgwVMQ22Entry. The
 * constructor inflates the layout into the view, caches its children, and lazily creates an image
 * resizer that all cells of the adapter share. bind sets the store and coupon names, derives the
 * issue-period text from the entry's dates, loads the thumbnail and switches between an owned look
 * and an available look. The cell has two click targets: the container reports an item click and
 * the button reports a button click, both with the last bound position.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.model.entry.SgwVMQ22Entry;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.listener.IOnSubListItemClickListener;
import com.priralio.usimsvcm.util.TimeUtility;

class ThumbnailEventItemView extends LinearLayout implements OnClickListener
{	
	private RelativeLayout container;
	private RecyclingImageView thumbnail;
	private LinearLayout ownerLayout;
	private Button button;
	private TextView storeNameText;
	private TextView couponNameText;
	private TextView periodText;
	private IOnSubListItemClickListener listener;
	private int position;
	
	/**
	 * The first cell built creates the adapter's shared resizer and every later cell reuses it.
	 */
	final ThumbnailEventHorizontalListViewAdapter adapter;

	public ThumbnailEventItemView(final ThumbnailEventHorizontalListViewAdapter adapter, Context context, IOnSubListItemClickListener listener) 
	{
		super(context);		
		this.adapter = adapter;
		
		LayoutInflater layoutInflater = LayoutInflater.from(context);		
		View root = layoutInflater.inflate(R.layout.thumbnail_event_item, this);
		
		container = (RelativeLayout)root.findViewById(R.id.thumbnail_event_list_item_container);		
		thumbnail = (RecyclingImageView)root.findViewById(R.id.thumbnail_event_item_thumbnail);
		if (adapter.imageResizer == null)
		{
			// Unlike the recommend cells, the height comes from a separate dimension, so the
			// target need not be square.
			adapter.imageResizer = new ImageResizer(getContext().getResources().getDimensionPixelSize(R.dimen.thumbnail_image_width), getContext().getResources().getDimensionPixelSize(R.dimen.thumbnail_event_item_thumbnail));
		}
		ownerLayout = (LinearLayout)root.findViewById(R.id.thumbnail_event_item_owner_layout);
		button = (Button)findViewById(R.id.thumbnail_event_item_button);
		storeNameText = (TextView)root.findViewById(R.id.thumbnail_event_item_store_name);
		couponNameText = (TextView)root.findViewById(R.id.thumbnail_event_item_coupon_name);
		periodText = (TextView)root.findViewById(R.id.thumbnail_event_coupon_issue_period);

		// Both targets route to this view's onClick, which tells them apart by identity.
		button.setOnClickListener(this);
		container.setOnClickListener(this);
		
		this.listener = listener;
	}
	
	/**
	 * Every state changed here is reset in both branches, so a reused cell never keeps the
	 * previous item's period text, visibility or colours.
	 */
	public void bind(SgwVMQ22Entry item, int position)
	{		
		storeNameText.setText(item.getValue("StoreName"));
		couponNameText.setText(item.getValue("CouponName"));

		String startDate = item.getValue("StartDate");
		String endDate = item.getValue("EndDate");
		// Only the first eight characters of EndDate are compared, as an integer, against the
		// current date. For numeric order to match calendar order, both must be digit strings in
		// the same year-month-day form. A null or shorter EndDate leaves the period blank.
		if(endDate != null && endDate.length() >= 8)
		{
			Integer endDateInt = Integer.parseInt(endDate.substring(0, 8));
			Integer currentDate = Integer.parseInt(TimeUtility.getCurrentDate());

			// An end date before today is treated as expired and shows the no-period string
			// instead of a range.
			if(endDateInt < currentDate)
			{
				periodText.setText(UsimsvcmApplication.getContext().getString(R.string.coupon_list_no_period));
			}
			else
			{
				// Both dates are parsed with the pattern yyyyMMddhhmm and printed as yy.MM.dd,
				// joined by a tilde.
				periodText.setText(TimeUtility.convertToString(TimeUtility.convertToDate(startDate, "yyyyMMddhhmm"), "yy.MM.dd") + "~" +
								   TimeUtility.convertToString(TimeUtility.convertToDate(endDate, "yyyyMMddhhmm"), "yy.MM.dd"));
			}

		}
		else
		{
			periodText.setText("");
		}

		// No rounding option is passed here, unlike the recommend cells; allcoupon_thumbnail is
		// the drawable supplied with -1.
		ImageDownloader.getInstance(getContext()).loadImage(Uri.parse(item.getValue("ThumbnailUrl")),thumbnail, adapter.imageResizer, -1, R.drawable.allcoupon_thumbnail);
		
		// Read by onClick; it stays 0 until bind runs.
		this.position = position;

		// Owner "10" shows the owner marker, hides the action button and greys out all three
		// texts. Any other value restores the button and the normal grey, dark and blue text
		// colours.
		if (item.getValue("Owner").equals("10")) {
			ownerLayout.setVisibility(View.VISIBLE);
			button.setVisibility(View.GONE);
			storeNameText.setTextColor(new Color().parseColor("#e0e0e0"));
			couponNameText.setTextColor(new Color().parseColor("#e0e0e0"));
			periodText.setTextColor(new Color().parseColor("#e0e0e0"));			
		} else {
			ownerLayout.setVisibility(View.GONE);
			button.setVisibility(View.VISIBLE);
			storeNameText.setTextColor(new Color().parseColor("#999999"));
			couponNameText.setTextColor(new Color().parseColor("#333333"));
			periodText.setTextColor(new Color().parseColor("#7ab3da"));
		}
	}

	@Override
	public void onClick(View v) 
	{
		// The container reports an item click, with null as the second argument.
		if (v == container)
		{
			listener.onSubListItemClickListener(position, null);
			
		}
		else if(v == button)
		{		
			// The button reports only the position.
			listener.onSubListButtonClickListener(position);
		}

	}
}
