/*
 * Lists pay-now payment methods, each an SgwVGQ23Entry, with a rounded card image, account name, a
 * badge for the main method and a divider between rows. The data list comes from setDataSet and
 * can be appended to or emptied through the other methods. One lazily built ImageResizer, sized
 * for the card icon, is shared by all rows.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.PreprocessImageOption;
import com.priralio.usimsvcm.model.entry.SgwVGQ23Entry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;

import java.util.ArrayList;

public class PaynowDetailPaynowWayListAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private Context context = null;
	private ArrayList dataSet = null;
	
	//====== image downloader
	private ImageResizer imageResizer;
	
	public PaynowDetailPaynowWayListAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Requires a list from setDataSet first, since it appends straight to it; addItem has the same
	 * rule.
	 */
	public void addEntry(ArrayList list) {
		dataSet.addAll(list);
	}
	public void addItem(SgwVGQ23Entry item) {
		dataSet.add(item);
	}
	
	@Override
	public int getCount() {
		return dataSet == null ? 0 : dataSet.size();
	}

	@Override
	public SgwVGQ23Entry getItem(int position) {
		return (SgwVGQ23Entry)dataSet.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		
		if(convertView == null)
		{
			view = inflater.inflate(R.layout.myuplus_paynow_paynow_waylist_item, parent, false);
		}
		else
		{
			view = convertView;
		}
		
		if (imageResizer == null)
		{
			// Built on the first bind from the paywaylist icon dimensions in pixels, then shared
			// by all rows.
			imageResizer = new ImageResizer(parent.getContext().getResources().getDimensionPixelSize(R.dimen.paynow_paywaylist_icon_width), parent.getContext().getResources().getDimensionPixelSize(R.dimen.paynow_paywaylist_icon_height));
		}
		
		RecyclingImageView credit_card_image = (RecyclingImageView)ViewHolder.get(view, R.id.credit_card_image);
		ImageView card_list_divider = (ImageView)ViewHolder.get(view, R.id.card_list_divider);
		TextView credit_card_default_badge = (TextView)ViewHolder.get(view, R.id.credit_card_default_badge);
		TextView paynow_list_contents = (TextView)ViewHolder.get(view, R.id.paynow_way_list_contents);
		
		SgwVGQ23Entry sgwEntry = getItem(position);
		
		PreprocessImageOption preprocessImageOption = new PreprocessImageOption();
		preprocessImageOption.setEnableRounding(true, context.getResources().getDimensionPixelSize(R.dimen.icon_corner_rounding), context.getResources().getDimensionPixelSize(R.dimen.one_stroke_border), Color.parseColor("#33000000"));
		// ImgUrl is parsed and loaded on every bind with the icon_corner_rounding radius and a
		// one-stroke border, passing R.drawable.btn_card_add as the drawable resource argument.
		ImageDownloader.getInstance(parent.getContext()).loadImage(Uri.parse(sgwEntry.getValue("ImgUrl")), credit_card_image, imageResizer, R.drawable.btn_card_add, preprocessImageOption);
		paynow_list_contents.setText(sgwEntry.getValue("AccountName"));
		
		
		SgwVGQ23Entry item = (SgwVGQ23Entry)dataSet.get(position);
		String mainPayMethodYn = item.getValue("MainPayMethodYn");

		// MainPayMethodYn must be non-null; only "Y" shows the default badge, and both branches
		// set visibility because the view may be reused.
		if(mainPayMethodYn.equals("Y"))
		{
			credit_card_default_badge.setVisibility(View.VISIBLE);
		}
		else
		{
			credit_card_default_badge.setVisibility(View.GONE);
		}
		
		// The last row hides its divider: with three entries, position 2 hides it and positions 0
		// and 1 show it.
		if ((dataSet.size() - 1) == position) {
			card_list_divider.setVisibility(View.GONE);
		} else {
			card_list_divider.setVisibility(View.VISIBLE);
		}
		
		return view;
	}
	
	public void setDataSet(ArrayList dataSet)
	{
		this.dataSet = dataSet;
	}
	
	/**
	 * Empties the shared list in place by removing its elements from itself; nothing happens
	 * before setDataSet.
	 */
	public void removeAllEntry() {
		if(dataSet != null) dataSet.removeAll(dataSet);
	}
}
