/*
 * Binds payment rows, each a HashMap of string fields, into a recycled list item layout. The
 * caller hands over the list with setDataSet. getView reads each row's OrderItemType to choose
 * between an exchange layout for "PN" and an account-bound layout for other types. It then picks
 * the icon: fixed drawables for "T" and "PN", and a downloaded rounded thumbnail for the rest. Two
 * lazily filled fields are shared by all rows: the layout's original service name colors and one
 * ImageResizer sized for the icon. Because views are reused, getView resets several views'
 * visibility before deciding it.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.PreprocessImageOption;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PaymentListAdapter extends BaseAdapter
{
	private LayoutInflater inflater = null;
	private Context context = null;
	
	/**
	 * Row maps supplied by setDataSet and held by reference, so getCount and getItem read the
	 * caller's own list; null counts as empty.
	 */
	private ArrayList dataSet = null;
	
	/**
	 * Service name text colors as first inflated, kept so rows greyed for status 51 or 21 can be
	 * restored when their view is reused for another row.
	 */
	private ColorStateList defaultServiceNameColors = null;
	
	//====== image downloader
	private ImageResizer imageResizer;

	public PaymentListAdapter(Context context) 
	{
		super();
		inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	@Override
	public int getCount()
	{
		// Returning 0 while no list is set keeps the list from calling getItem or getView against
		// a null list.
		return dataSet == null ? 0 : dataSet.size();
	}

	@Override
	public HashMap getItem(int position) 
	{
		// An element that is not a HashMap makes this cast throw ClassCastException.
		return (HashMap)dataSet.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		
		if(convertView == null)
		{
			view = inflater.inflate(R.layout.myuplus_payment_item, parent, false);
			// Taken only from a freshly inflated view, before any setTextColor call below, so it
			// holds the layout's own colors and not a grey left by an earlier row.
			if(defaultServiceNameColors == null)
			{
				defaultServiceNameColors = ((TextView)view.findViewById(R.id.myuplus_payment_servicename)).getTextColors();
			}
		}
		else
		{
			view = convertView;
		}

		if(imageResizer == null)
		{
			// Built on the first bind from the icon width and height dimension resources, in
			// pixels, then reused by every later row.
			imageResizer = new ImageResizer(parent.getContext().getResources().getDimensionPixelSize(R.dimen.payment_list_icon_width), parent.getContext().getResources().getDimensionPixelSize(R.dimen.payment_list_icon_height));
		}

		LinearLayout myuplus_payment_tveye_linear_layout = (LinearLayout)ViewHolder.get(view, R.id.myuplus_payment_tveye_linear_layout);
		RecyclingImageView myuplus_payment_icon = (RecyclingImageView)ViewHolder.get(view, R.id.myuplus_payment_icon);
		TextView myuplus_payment_state = (TextView)ViewHolder.get(view, R.id.myuplus_payment_state);
		ImageView myuplus_payment_tveye_suspend_icon = (ImageView)ViewHolder.get(view, R.id.myuplus_payment_tveye_suspend_icon);
		LinearLayout payment_acbound_linear_layout = (LinearLayout)ViewHolder.get(view, R.id.payment_acbound_linear_layout);
		TextView myuplus_payment_servicename = (TextView)ViewHolder.get(view, R.id.myuplus_payment_servicename);
		TextView myuplus_payment_orderno = (TextView)ViewHolder.get(view, R.id.myuplus_payment_orderno);
		TextView myuplus_payment_price = (TextView)ViewHolder.get(view, R.id.myuplus_payment_price);
		LinearLayout payment_exchange_linear_layout = (LinearLayout)ViewHolder.get(view, R.id.payment_exchange_linear_layout);
		TextView payment_exchange_obtainer_name = (TextView)ViewHolder.get(view, R.id.payment_exchange_obtainer_name);
		TextView myuplus_payment_obtainer_name = (TextView)ViewHolder.get(view, R.id.myuplus_payment_obtainer_name);
		LinearLayout payment_solo_linear_layout = (LinearLayout)ViewHolder.get(view, R.id.payment_solo_linear_layout);
		
		HashMap paymentItemEntry = getItem(position);
		String orderItemType = (String)paymentItemEntry.get("OrderItemType");
		
		// Hidden up front because a recycled view may still show them from its previous row; the
		// branches below turn them on only when needed.
		payment_solo_linear_layout.setVisibility(View.GONE);
		myuplus_payment_price.setVisibility(View.GONE);
		// OrderItemType must be non-null here. "PN" rows hide the account-bound layout and show
		// the exchange layout instead.
		if(orderItemType.equals("PN"))
		{
			payment_acbound_linear_layout.setVisibility(View.GONE);
			payment_exchange_linear_layout.setVisibility(View.VISIBLE);
			
			String joinYn = (String)paymentItemEntry.get("JoinYn");
			String accountName = (String)paymentItemEntry.get("AccountName");
			// The solo layout shows unless JoinYn is exactly "Y" and AccountName is non-empty; in
			// that case the account name goes in the price view. For example, JoinYn "Y" with an
			// empty AccountName still shows the solo layout.
			if(TextUtils.isEmpty(joinYn) || !joinYn.equals("Y") || TextUtils.isEmpty(accountName))
			{
				payment_solo_linear_layout.setVisibility(View.VISIBLE);
			}
			else
			{
				myuplus_payment_price.setText((String)paymentItemEntry.get("AccountName"));
				myuplus_payment_price.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			payment_acbound_linear_layout.setVisibility(View.VISIBLE);
			payment_exchange_linear_layout.setVisibility(View.GONE);
			myuplus_payment_servicename.setText((String)paymentItemEntry.get("ItemName"));

			String mainState = (String)paymentItemEntry.get("MainState");
			// The state label appears only for MainState "1": type "P" gets the free product text
			// and any other type gets the order confirmation text.
			if(mainState != null && mainState.equals("1"))
			{
				myuplus_payment_state.setVisibility(View.VISIBLE);
				if(orderItemType.equals("P"))
				{
					myuplus_payment_state.setText(R.string.free_product);
				}
				else
				{
					myuplus_payment_state.setText(R.string.payment_order_confirm_label);
				}
			}
			else
			{
				myuplus_payment_state.setVisibility(View.GONE);
			}
			
			String balance = (String)paymentItemEntry.get("Balance");
			// A non-empty Balance is shown after the remaining-price label, passed through
			// StringUtils.formatCurrency; null or empty hides the price view.
			if(balance != null && !balance.isEmpty())
			{
				myuplus_payment_price.setText(context.getString(R.string.payment_remain_price) + " " + StringUtils.formatCurrency(balance));
				myuplus_payment_price.setVisibility(View.VISIBLE);
			}
			else
			{
				myuplus_payment_price.setVisibility(View.GONE);
			}
			
			String serviceStatusCode = (String)paymentItemEntry.get("ServiceStatusCode");
			// Status 51 and 21 both grey the name to #bbbbbb and show the suspend icon, differing
			// only in the drawable. Any other status, including null, restores the saved colors
			// and hides the icon, which undoes a grey left on a recycled view.
			if (TextUtils.equals(serviceStatusCode, "51"))
			{
				myuplus_payment_servicename.setTextColor(Color.parseColor("#bbbbbb"));
				myuplus_payment_tveye_suspend_icon.setVisibility(View.VISIBLE);
				myuplus_payment_tveye_suspend_icon.setBackgroundResource(R.drawable.icon_tveye_pause);
			}
			else if (TextUtils.equals(serviceStatusCode, "21"))
			{
				myuplus_payment_servicename.setTextColor(Color.parseColor("#bbbbbb"));
				myuplus_payment_tveye_suspend_icon.setVisibility(View.VISIBLE);
				myuplus_payment_tveye_suspend_icon.setBackgroundResource(R.drawable.icon_tveye_quit);
			}
			else
			{
				if(defaultServiceNameColors != null)
				{
					myuplus_payment_servicename.setTextColor(defaultServiceNameColors);
				}
				myuplus_payment_tveye_suspend_icon.setVisibility(View.GONE);
			}
		}
		
		// Cleared first so a reused view does not keep the previous row's icon; non-"T", non-"PN"
		// rows without a ThumbnailUrl end up with no icon.
		myuplus_payment_icon.setImageDrawable(null);
		if (orderItemType.equals("T"))
		{
			String itemID = (String)paymentItemEntry.get("ItemId");
			
			// ItemId must be non-null for type "T". It is compared upper-cased, and an id matching
			// neither value leaves the icon empty.
			if(itemID.toUpperCase().equals("D4100000030001"))
			{
				myuplus_payment_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_myuplus_multi_tveye));
			}
			else if(itemID.toUpperCase().equals("D4100000140001"))
			{
				myuplus_payment_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_myuplus_yg_tveye));
			}
		}
		else if (orderItemType.equals("PN")) 
		{
			myuplus_payment_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_myuplus_gift));
		}
		else
		{
			String thumbnailUrl = (String)paymentItemEntry.get("ThumbnailUrl");
			if(thumbnailUrl != null && !thumbnailUrl.isEmpty())
			{
				PreprocessImageOption option = new PreprocessImageOption();
				// The rounding radius and border width are read from dimension resources on every
				// bind.
				option.setEnableRounding(true, context.getResources().getDimensionPixelSize(R.dimen.ten_corner_rounding), context.getResources().getDimensionPixelSize(R.dimen.one_stroke_border), Color.parseColor("#33000000"));
				// Loads through the shared ImageDownloader with the adapter's single ImageResizer,
				// passing R.drawable.btn_card_add as the drawable resource argument.
				ImageDownloader.getInstance(parent.getContext()).loadImage(Uri.parse(thumbnailUrl), myuplus_payment_icon, imageResizer, R.drawable.btn_card_add, option);
			}
		}

		return view;
	}
	
	/**
	 * Stores the caller's list by reference and does not call notifyDataSetChanged, so refreshing
	 * the list view after setting or changing it is up to the caller.
	 */
	public void setDataSet(ArrayList dataSet)
	{
		this.dataSet = dataSet;
	}
}
