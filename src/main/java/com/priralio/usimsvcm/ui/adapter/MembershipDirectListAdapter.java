package com.priralio.usimsvcm.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.model.entry.SgwVMQ19Entry;
import com.priralio.usimsvcm.ui.adapter.holder.MembershipDirectHolder;

import java.util.ArrayList;

/**
 * Grid of the membership cards that can be entered by hand (VMQ19 rows). The first cell is the
 * screen's own "my card" entry without an image; a card already in the wallet (ApplyYn "Y") shows
 * a check.
 */
public class MembershipDirectListAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	private ArrayList dataSet = null;
	private ImageResizer imageResizer = new ImageResizer();

	public MembershipDirectListAdapter(Activity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	/** Keeps the given list itself, so the screen's later pages show after notifyDataSetChanged. */
	public void setDataSet(ArrayList dataSet) {
		this.dataSet = dataSet;
	}

	@Override
	public int getCount() {
		return dataSet == null ? 0 : dataSet.size();
	}

	@Override
	public SgwVMQ19Entry getItem(int position) {
		return (SgwVMQ19Entry) dataSet.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MembershipDirectHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.membership_direct_listview_item, parent, false);
			holder = new MembershipDirectHolder();
			holder.titleTextView = (TextView) convertView.findViewById(R.id.membership_direct_listview_item_textview);
			holder.cardImageView = (ImageView) convertView.findViewById(R.id.membership_direct_listview_item_imageview);
			holder.directRegImageButton = (ImageButton) convertView.findViewById(R.id.membership_direct_listview_item_check_imageview);
			convertView.setTag(holder);
		} else {
			holder = (MembershipDirectHolder) convertView.getTag();
		}

		SgwVMQ19Entry item = getItem(position);
		holder.titleTextView.setText(item.getValue("CardName"));

		String thumbnailUrl = item.getValue("ThumbnailUrl");
		if (TextUtils.isEmpty(thumbnailUrl)) {
			holder.cardImageView.setImageResource(R.drawable.add_card_derault);
		} else {
			ImageDownloader.getInstance(activity).loadImage(Uri.parse(thumbnailUrl), holder.cardImageView, imageResizer, R.drawable.no_media_image);
		}
		holder.directRegImageButton.setVisibility(item.getValue("ApplyYn").equals("Y") ? View.VISIBLE : View.GONE);

		return convertView;
	}
}
