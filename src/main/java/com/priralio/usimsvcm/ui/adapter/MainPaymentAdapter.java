/*
 * Turns a list of entry groups into list rows, one row per outer element, each titled with the
 * CategoryName of its group's first entry. Row 0 shows a single image whose tap opens a payment
 * screen. Every other row hosts a grid backed by a fresh PaymentContentAdapter that is fed that
 * row's group and index, and grid taps go to the listener given to the constructor. setData must
 * be called before rows render, and getUrl and getThumbnailPath let callers map a row and grid
 * cell to an image URL and then to a cached file path.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.SgwVPQ01Entry;
import com.priralio.usimsvcm.ui.PaynowDetailActivity;
import com.priralio.usimsvcm.ui.adapter.holder.PaymentListHolder;
import com.priralio.usimsvcm.ui.custom.CustomGridView;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;

import java.util.ArrayList;

public class MainPaymentAdapter extends BaseAdapter implements View.OnClickListener {

	private Context mContext;
	private LayoutInflater inflater;
	private AdapterView.OnItemClickListener mItemClickListener;
	private DatabaseManager mCommDb;

	/**
	 * The outer list holds rows and each inner list holds one row's grid items; it stays null
	 * until setData, and until then getCount reports zero rows.
	 */
	private ArrayList<ArrayList<SgwVPQ01Entry>> mEntry = null;

	public MainPaymentAdapter(Context context, AdapterView.OnItemClickListener itemClicklistener, LayoutInflater inflater) {
		mContext = context;
		mItemClickListener = itemClicklistener;
		this.inflater = inflater;
		mCommDb = DatabaseManager.getSingleton(context);
	}

	@Override
	public int getCount() {
		return mEntry != null ? mEntry.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Keeps the caller's list by reference and triggers no redraw here, so the caller refreshes
	 * the list after calling it.
	 */
	public void setData(ArrayList<ArrayList<SgwVPQ01Entry>> entry) {
		mEntry = entry;
	}

	/**
	 * Has no bounds or null check, so it throws if setData was never called or the position is out
	 * of range.
	 */
	public ArrayList<SgwVPQ01Entry> getEntry(int position) {
		return mEntry.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PaymentListHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.payment_list_item, null);
			holder = new PaymentListHolder();

			holder.paymentListTitleTextView = (TextView) convertView.findViewById(R.id.payment_list_item_indextext);
			holder.detailImageLayout = (FrameLayout) convertView.findViewById(R.id.payment_list_item_image_layout);
			holder.detailImageView = (ImageView) convertView.findViewById(R.id.payment_list_item_image);
			holder.detailGridView = (CustomGridView) convertView.findViewById(R.id.payment_list_item_grid);

			convertView.setTag(holder);
		} else {
			holder = (PaymentListHolder) convertView.getTag();
		}

		// Row 0 is the image row and all other rows are grid rows; recycled views can come from
		// either kind, so both branches set the layout and grid visibility explicitly.
		if (position == 0) {
			holder.detailImageLayout.setVisibility(View.VISIBLE);
			holder.detailGridView.setVisibility(View.GONE);
			holder.detailImageView.setOnClickListener(this);
		} else {
			holder.detailImageLayout.setVisibility(View.GONE);
			holder.detailGridView.setVisibility(View.VISIBLE);

			// A new inner adapter is built on every bind, including for recycled views, so a grid
			// never keeps the items of the row it showed before.
			PaymentContentAdapter adapter = new PaymentContentAdapter(mContext, inflater);
			holder.detailGridView.setAdapter(adapter);
			holder.detailGridView.setOnItemClickListener(mItemClickListener);

			adapter.setData(mEntry.get(position), position);
		}

		// The title reads entry 0 of the group, so every group, including the one for row 0, needs
		// at least one entry.
		holder.paymentListTitleTextView.setText(mEntry.get(position).get(0).getValue("CategoryName"));

		return convertView;
	}

	public String getThumbnailPath(String url) {
		return ThumbnailPathCache.ineffaceableImageGetPath(url, mContext);
	}

	public String getUrl(int position, int secondPosition) {
		String url = "";
		// Only upper bounds are checked, and an out-of-range pair returns "" rather than throwing;
		// with three rows, getUrl(5, 0) gives "".
		if (position < mEntry.size()) {
			if(secondPosition < mEntry.get(position).size())
				url = mEntry.get(position).get(secondPosition).getValue("ServiceImage");
		}
		return url;
	}

	/**  detail image view click listener for paynow */
	@Override
	public void onClick(View v) {

		// Only image views react, which matches the single listener registration on
		// detailImageView.
		if (v instanceof ImageView) {

			Intent intent;

			// A service flag equal to "N" opens the in-app detail screen. Otherwise the external
			// payment app is launched if it is installed, and if it is not, its store page is
			// opened through a market URI.
			if (mCommDb.getServiceYackYn().equals("N")) {
				intent = new Intent(mContext, PaynowDetailActivity.class);
			} else {
				if (paynowPackageInstallCheck()) {
					intent = mContext.getPackageManager().getLaunchIntentForPackage("com.priralio.paynow");
				} else {
					intent = new Intent(Intent.ACTION_VIEW);

					String strData = String.format("market://details?id=%s", "com.priralio.paynow");
					intent.setData(Uri.parse(strData));
				}
			}

			// getLaunchIntentForPackage returns null when the package has no launchable activity,
			// and in that case nothing is started.
			if (intent != null) {
				mContext.startActivity(intent);
			}
		}
	}

	/**
	 * 페이나우 앱 설치유무 확인
	 */
	private boolean paynowPackageInstallCheck() {
		try {
			// getApplicationInfo throws NameNotFoundException for a package that is not installed,
			// so reaching the next line means the app is present.
			mContext.getPackageManager().getApplicationInfo("com.priralio.paynow", PackageManager.GET_META_DATA);

			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
