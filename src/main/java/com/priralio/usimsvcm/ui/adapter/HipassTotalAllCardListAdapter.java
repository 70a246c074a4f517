/*
 * Lists hi-pass card services from Message240Entry records. Each row shows a card image, a name
 * and an apply button whose label, icon and enabled state follow the entry's
 * "service_status_code". setDataSet installs the list, and getView builds a holder for every row,
 * binds the text and picks one of three button states. Button clicks go to the Context given at
 * construction, and the button's tag carries the row position so that listener can tell rows
 * apart.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.Message240Entry;
import com.priralio.usimsvcm.ui.adapter.holder.CreditcardTotalAllCardListAdapterHolder;
import com.priralio.usimsvcm.ui.custom.CustomImageView;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;

import java.util.ArrayList;

public class HipassTotalAllCardListAdapter extends BaseAdapter {

	private ArrayList<Message240Entry> mEntryArray;
	private Context mContext;
	private LayoutInflater mInflater;

	public HipassTotalAllCardListAdapter(Context context, LayoutInflater inflater) {
		mContext = context;
		mInflater = inflater;
	}

	public void setDataSet(ArrayList<Message240Entry> bodyInfo) {
		mEntryArray = bodyInfo;
	}

	@Override
	public int getCount() {
		return (mEntryArray != null) ? mEntryArray.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		boolean isFirstLoad = true;
		CreditcardTotalAllCardListAdapterHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.creditcard_total_all_card_list_item, null);
		}

		// The holder is rebuilt for every row, recycled views included
		if (isFirstLoad) {
			holder = new CreditcardTotalAllCardListAdapterHolder();

			holder.cardImageView = (ImageView) convertView.findViewById(R.id.creditcard_total_layout_all_card_imageview);
			holder.cardNameTextView = (TextView) convertView.findViewById(R.id.creditcard_total_layout_card_name_textview);
			holder.cardInfoTextView = (TextView) convertView.findViewById(R.id.creditcard_total_layout_card_info_textview);
			holder.cardStateTextView = (TextView) convertView.findViewById(R.id.creditcard_total_layout_card_state_textview);

			holder.cardStateImageView = (ImageView) convertView.findViewById(R.id.creditcard_total_layout_card_state_imageview);
			holder.cardApplyButton = (LinearLayout) convertView.findViewById(R.id.creditcard_total_layout_apply_button);

			holder.cardApplyButton.setFocusable(true);
			// Casting mContext makes the hosting Context the click handler for every row, so a
			// Context that does not implement View.OnClickListener throws ClassCastException here.
			holder.cardApplyButton.setOnClickListener((View.OnClickListener) mContext);

			// The holder is rebuilt on each call, so the tag is refreshed with the current
			// position even on recycled views.
			holder.cardApplyButton.setTag(position);
			convertView.setTag(holder);
		}

		setThumbnailImageCache(holder.cardImageView, mEntryArray.get(position).getValue("service_image_filename"));
		holder.cardNameTextView.setText(mEntryArray.get(position).getValue("service_name"));

		String serviceStatus = mEntryArray.get(position).getValue("service_status_code");

		// The note is hidden first so a recycled row does not keep the canceled-card text from an
		// earlier 41 or 42 entry.
		holder.cardInfoTextView.setVisibility(View.GONE);

		// A null or empty status hides the apply button entirely; any other value shows it.
		if (serviceStatus != null && !serviceStatus.isEmpty()) {
			holder.cardApplyButton.setVisibility(View.VISIBLE);

			// Codes 00, 41 and 42 show the request label with an enabled button, and 41 or 42 also
			// show the canceled-card note. Code 10 shows the apply label, enabled. Any other
			// non-empty code, for example 20, shows the finished label with the button disabled.
			if (serviceStatus.equals("00") || serviceStatus.equals("41") || serviceStatus.equals("42")) {
				if (serviceStatus.equals("41") || serviceStatus.equals("42")) {
					holder.cardInfoTextView.setVisibility(View.VISIBLE);
					holder.cardInfoTextView.setText(convertView.getResources().getString(R.string.canceled_card));
				}
				holder.cardStateTextView.setText(convertView.getResources().getString(R.string.card_request));
				holder.cardStateImageView.setBackgroundResource(R.drawable.icon_button_cardapply_selector);
				holder.cardApplyButton.setEnabled(true);
			} else if (serviceStatus.equals("10")) {
				holder.cardStateTextView.setText(convertView.getResources().getString(R.string.card_apply));
				holder.cardStateImageView.setBackgroundResource(R.drawable.icon_button_issue_standby_done_selector);
				holder.cardApplyButton.setEnabled(true);
			} else {
				holder.cardStateTextView.setText(convertView.getResources().getString(R.string.card_apply_end));
				holder.cardStateImageView.setBackgroundResource(R.drawable.icon_button_issue_done_selector);
				holder.cardApplyButton.setEnabled(false);
			}
		} else {
			holder.cardApplyButton.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Decodes the bundled hipass_card_image drawable and scales it to the view's layout width and
	 * height. Those params must be positive pixel sizes for createScaledBitmap, and v must be a
	 * CustomImageView for the cast.
	 */
	public void setThumbnailImageCache(View v, final String filename) {
		Bitmap bitmap = null;
		ThumbnailPathCache.getPath(filename);
		
		
		bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.hipass_card_image);
		
		if (bitmap != null) {
			bitmap = Bitmap.createScaledBitmap(bitmap, v.getLayoutParams().width, v.getLayoutParams().height, true);
			((CustomImageView) v).setBitmap(bitmap);
		}
	}
}
