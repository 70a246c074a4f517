package com.priralio.usimsvcm.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.custom.Barcode;
import com.priralio.usimsvcm.ui.listener.IBarcodeListener;
import com.priralio.usimsvcm.ui.listener.IOnSubListItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the chosen-items screen: each chosen card, coupon or stamp card shown large, with its
 * barcode, or with its stamp or use button, an NFC button for NFC items and a delete button. The
 * panels follow the same rules as the wallet thumbnails (MyWalletViewPagerAdapter), and a button
 * tap reaches the listener with the row position and the button kind under "type".
 */
public class MainMyWalletSelectAdapter extends BaseAdapter implements View.OnClickListener, IBarcodeListener {

	public final String NFC_BUTTON = "nfcButton";
	public final String EXTRA_BUTTON = "extraButton";
	public final String STAMP_BUTTON = "stampButton";
	public final String DELETE_BUTTON = "deleteButton";

	/** Key of the button-kind tag; the plain tag holds the row position. */
	private final int TAG_TYPE_KEY = R.id.main_mywallet_select_item_layout;

	private Activity activity;
	private LayoutInflater inflater;
	private IOnSubListItemClickListener subListItemClickListener;
	private ArrayList data;

	public MainMyWalletSelectAdapter(Activity activity, IOnSubListItemClickListener subListItemClickListener) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.subListItemClickListener = subListItemClickListener;
	}

	/**
	 * Keeps the given list itself, so the activity's changes show after notifyDataSetChanged.
	 */
	public void setData(ArrayList data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.main_mywallet_select_item, parent, false);
		}

		HashMap item = (HashMap) data.get(position);
		String type = (String) item.get("OrderItemType");
		String nfcType = (String) item.get("NfcType");
		String registerYn = (String) item.get("RegisterYn");
		String barcode = (String) item.get("Barcode");

		LinearLayout barcodeLayout = (LinearLayout) ViewHolder.get(convertView, R.id.main_mywallet_select_barcode_type_layout);
		TextView title = (TextView) ViewHolder.get(convertView, R.id.main_mywallet_select_barcode_type_title);
		LinearLayout barcodeImageLayout = (LinearLayout) ViewHolder.get(convertView, R.id.main_mywallet_select_barcode_type_barcode_layout);
		ImageView barcodeImage = (ImageView) ViewHolder.get(convertView, R.id.main_mywallet_select_barcode_type_barcode_image);
		TextView barcodeText = (TextView) ViewHolder.get(convertView, R.id.main_mywallet_select_barcode_type_barcode_text);
		LinearLayout nfcButton = (LinearLayout) ViewHolder.get(convertView, R.id.main_mywallet_select_barcode_type_nfc_button_layout);
		LinearLayout extraLayout = (LinearLayout) ViewHolder.get(convertView, R.id.main_mywallet_select_extra_layout);
		TextView extraButton = (TextView) ViewHolder.get(convertView, R.id.main_mywallet_select_extra_button_text);
		LinearLayout extraNumberLayout = (LinearLayout) ViewHolder.get(convertView, R.id.main_mywallet_select_extra_number_layout);
		TextView extraNumber = (TextView) ViewHolder.get(convertView, R.id.main_mywallet_select_extra_number_text);
		Button deleteButton = (Button) ViewHolder.get(convertView, R.id.main_mywallet_select_delete_button);

		// A recycled row keeps the last row's state, so every panel starts hidden.
		barcodeImageLayout.setVisibility(View.GONE);
		extraLayout.setVisibility(View.GONE);
		extraButton.setVisibility(View.VISIBLE);
		extraButton.setEnabled(true);
		extraNumberLayout.setVisibility(View.GONE);
		barcodeImage.setImageBitmap(null);

		title.setText((CharSequence) item.get("ItemName"));
		barcodeLayout.setVisibility(View.VISIBLE);

		setButton(deleteButton, DELETE_BUTTON, position);

		if (TextUtils.equals(nfcType, "10")) {
			nfcButton.setVisibility(View.VISIBLE);
			setButton(nfcButton, NFC_BUTTON, position);
		} else {
			nfcButton.setVisibility(View.GONE);
		}

		if (TextUtils.equals(type, "M") || TextUtils.equals(type, "C") || TextUtils.equals(type, "G")) {
			if (!TextUtils.isEmpty(barcode)
					&& (TextUtils.equals(registerYn, "Y") || TextUtils.equals(nfcType, "10") || TextUtils.equals(nfcType, "30"))) {
				String contentNo = (String) item.get("ContentNo");
				barcodeImageLayout.setVisibility(View.VISIBLE);
				barcodeText.setText(contentNo == null ? "" : contentNo.replaceAll(".{4}", "$0 "));

				Barcode drawer = new Barcode();
				drawer.setBarcodeInformation(activity, this, barcodeImage, position);
				drawer.drawBarcode(contentNo, (String) item.get("BarcodeType"));
			} else if (TextUtils.equals(nfcType, "20") || TextUtils.equals(nfcType, "40")) {
				extraLayout.setVisibility(View.VISIBLE);
				setButton(extraButton, EXTRA_BUTTON, position);

				if (nfcType.equals("20")) {
					extraButton.setText(activity.getString(R.string.wallet_button_stamp));
				} else if (TextUtils.equals((String) item.get("UseYn"), "Y")) {
					extraButton.setEnabled(false);
					extraButton.setText(activity.getString(R.string.wallet_button_stamp_complate));
				} else {
					extraButton.setText(activity.getString(R.string.wallet_button_stamp_use));
				}
			} else if (TextUtils.equals(nfcType, "50")) {
				extraLayout.setVisibility(View.VISIBLE);
				extraButton.setVisibility(View.GONE);
				extraNumberLayout.setVisibility(View.VISIBLE);
				extraNumber.setText((CharSequence) item.get("ContentNo"));
			}
		} else if (TextUtils.equals(type, "S")) {
			extraLayout.setVisibility(View.VISIBLE);
			setButton(extraButton, STAMP_BUTTON, position);
			extraButton.setText(activity.getString(R.string.wallet_button_stamp_save));
		}

		return convertView;
	}

	private void setButton(View button, String kind, int position) {
		button.setTag(TAG_TYPE_KEY, kind);
		button.setTag(position);
		button.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		Object position = view.getTag();
		Object kind = view.getTag(TAG_TYPE_KEY);

		if (position != null && kind != null && subListItemClickListener != null) {
			Bundle args = new Bundle();
			args.putString("type", String.valueOf(kind));
			subListItemClickListener.onSubListItemClickListener((Integer) position, args);
		}
	}

	@Override
	public void onBarcodeListener(Bitmap bitmap, ImageView barcodeImageView, int index) {
		if (barcodeImageView != null) {
			barcodeImageView.setImageBitmap(bitmap);
		}
	}
}
