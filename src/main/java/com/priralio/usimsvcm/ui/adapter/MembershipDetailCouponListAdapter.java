/*
 * Binds coupon entries to rows that show store and coupon names, optional type, new and rate
 * badges, a validity period or an expiry message, a download button and a scaled thumbnail. The
 * public list is set with setDataSet, and addEntry and addItem append to that same list, so
 * setDataSet must come first. Download button taps are passed to the listener set by
 * setOnSubBtnClickListener together with the row position read from the button's tag, so that
 * listener must be set before any tap.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.entry.SgwVMQ22Entry;
import com.priralio.usimsvcm.ui.adapter.holder.CouponHolder;
import com.priralio.usimsvcm.ui.custom.CustomImageView;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.TimeUtility;

import java.util.ArrayList;

/**
 * 멤버쉽 쿠폰 리스트 adapter
 */
public class MembershipDetailCouponListAdapter extends BaseAdapter implements View.OnClickListener {

	private LayoutInflater mInflater;
	private IOnSubBtnInItemClickListener mSubBtnClickListener;

	/**
	 * Shared by reference with whoever called setDataSet, so changes made through this adapter
	 * also show up in the caller's list; it is null until then.
	 */
	public ArrayList<SgwVMQ22Entry> entry;

	public MembershipDetailCouponListAdapter(Context context) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return entry == null ? 0 : entry.size();
	}

	@Override
	public SgwVMQ22Entry getItem(int position) {
		return entry.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setDataSet(ArrayList<SgwVMQ22Entry> entry) {
		this.entry = entry;
	}

	/**
	 * Appends to the list given to setDataSet; nothing here redraws the list.
	 */
	public void addEntry(ArrayList<SgwVMQ22Entry> entry) {
		this.entry.addAll(entry);
	}

	public void addItem(SgwVMQ22Entry entry) {
		this.entry.add(entry);
	}

	public void removeAllEntry() {
		// The null guard makes this a no-op before setDataSet.
		if (entry != null)
			entry.removeAll(entry);
	}

	public void setOnSubBtnClickListener(IOnSubBtnInItemClickListener listener) {
		mSubBtnClickListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.include_membership_coupon_list_item, null);

			holder = new CouponHolder();

			holder.titleTextView = (TextView) convertView.findViewById(R.id.include_membership_coupon_list_item_name);
			holder.subTitleTextView = (TextView) convertView.findViewById(R.id.include_membership_coupon_list_item_subname);
			holder.couponImgView = (ImageView) convertView.findViewById(R.id.include_membership_coupon_list_item_coupon_imgview);
			holder.typeImageView = (ImageView) convertView.findViewById(R.id.include_membership_coupon_list_item_type_imgview);
			holder.newImageView = (ImageView) convertView.findViewById(R.id.include_membership_coupon_list_item_new_imgview);
			holder.dateTextView = (TextView) convertView.findViewById(R.id.include_membership_coupon_list_item_period);
			holder.downloadBtnLayout = (LinearLayout) convertView.findViewById(R.id.include_membership_coupon_list_item_btn_layout);
			// The button is made non-focusable so the row itself can still take list item clicks
			// while the button handles its own taps.
			holder.downloadBtnLayout.setFocusable(false);
			holder.downloadBtnLayout.setOnClickListener(this);
			holder.downloadImageView = (ImageView) convertView.findViewById(R.id.include_membership_coupon_list_item_download_img);
			holder.downloadTextView = (TextView) convertView.findViewById(R.id.include_membership_coupon_list_item_downloadtype_textview);
			holder.rateLayout = (RelativeLayout) convertView.findViewById(R.id.include_membership_coupon_list_item_rate_layout);
			holder.rateTextView = (TextView) convertView.findViewById(R.id.include_membership_coupon_list_item_rate_textview);

			convertView.setTag(holder);

		} else {
			holder = (CouponHolder) convertView.getTag();
		}
		SgwVMQ22Entry item = getItem(position);

		// The tag is refreshed on every bind, so a recycled button reports the position it
		// currently shows rather than the one it was created for.
		holder.downloadBtnLayout.setTag(position);

		String type = item.getValue("DisplayType");
		// When DisplayType is null this block is skipped, and typeImageView keeps whatever
		// visibility it had from the last row bound to this view. "20" selects the tag_hot
		// drawable, "30" selects tag_popular, and any other value hides the icon.
		if (type != null) {
			if (type.equals("20") || type.equals("30")) {
				// 쿠폰의 아이콘
				if (type.equals("20")) {
					holder.typeImageView.setBackgroundResource(R.drawable.tag_hot);
				} else {
					holder.typeImageView.setBackgroundResource(R.drawable.tag_popular);
				}
				holder.typeImageView.setVisibility(View.VISIBLE);
			} else {
				holder.typeImageView.setVisibility(View.GONE);
			}
		}

		// new image
		if (item.getValue("NewType").equals("10")) {
			holder.newImageView.setVisibility(View.VISIBLE);
		} else {
			holder.newImageView.setVisibility(View.GONE);
		}

		// 할인율
		if (item.getValue("Rate") == null || item.getValue("Rate").isEmpty() || item.getValue("Rate").equals("0") ) {
			// The badge is hidden only for a null, empty or exactly "0" Rate; a value such as "00"
			// is still shown as text.
			holder.rateLayout.setVisibility(View.GONE);
		} else {
			holder.rateTextView.setText(item.getValue("Rate"));
			holder.rateLayout.setVisibility(View.VISIBLE);
		}

		// 유효기간
		String sDate = item.getValue("StartDate");
		String eDate = item.getValue("EndDate");
		// Only the first eight characters of EndDate are compared, as integers, with
		// TimeUtility.getCurrentDate(). If EndDate is null or shorter than eight characters, the
		// date text keeps whatever the recycled view last showed.
		if (eDate != null && eDate.length() >= 8) {
			if (Integer.parseInt(eDate.substring(0, 8)) < Integer.parseInt(TimeUtility.getCurrentDate())) {
				holder.dateTextView.setText(UsimsvcmApplication.getContext().getString(R.string.time_over));
			} else {
				// Both StartDate and EndDate are parsed with the pattern yyyyMMddhhmm and shown as
				// yyyy.MM.dd joined by "~".
				holder.dateTextView.setText(TimeUtility.convertToString(TimeUtility.convertToDate(sDate, "yyyyMMddhhmm"), "yyyy.MM.dd") + "~"
						+ TimeUtility.convertToString(TimeUtility.convertToDate(eDate, "yyyyMMddhhmm"), "yyyy.MM.dd"));
			}
		}

		holder.titleTextView.setText("[" + item.getValue("StoreName") + "]");
		holder.subTitleTextView.setText(item.getValue("CouponName"));

		// 발급 완료
		String owner = item.getValue("Owner");
		// Owner "10" shows the issued state and disables the button, "20" leaves the button
		// exactly as the recycled view had it, and any other value restores the enabled download
		// state.
		if (owner.equals("10")) {
			holder.downloadImageView.setBackgroundResource(R.drawable.button_issue_done);
			holder.downloadTextView.setText(R.string.download_completed);
			holder.downloadBtnLayout.setEnabled(false);
		} else if (owner.equals("20")) {
			// leave the download button as it is
		} else {
			holder.downloadImageView.setBackgroundResource(R.drawable.coupon_download_selector);
			holder.downloadTextView.setText(R.string.download);
			holder.downloadBtnLayout.setEnabled(true);
		}

		setThumbnailChche(holder.couponImgView, item.getValue("ThumbnailUrl"));

		return convertView;
	}

	/**
	 * Uses the cached path for a non-empty URL and decodes it. If there is no URL or no cached
	 * path, the bundled loading drawable is used instead. The bitmap is scaled to the view's
	 * layout width and height minus one pixel each, so the view must be a CustomImageView with
	 * fixed layout sizes of at least 2, because createScaledBitmap rejects a size of zero or less.
	 */
	public void setThumbnailChche(View view, String url) {
		String path = "";

		if (url != null && !url.isEmpty()) {
			path = getThumbnailPath(url);
		}

		Bitmap bmThumbnail;

		if (!TextUtils.isEmpty(path)) {
			bmThumbnail = ImageUtil.decode(path);
		} else {
			bmThumbnail = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), R.drawable.coupon_loading);
		}

		// If decoding gives null, the view keeps its previous bitmap.
		if (bmThumbnail != null) {
			bmThumbnail = Bitmap.createScaledBitmap(bmThumbnail, view.getLayoutParams().width - 1, view.getLayoutParams().height - 1, true);
			((CustomImageView) view).setBitmap(bmThumbnail);
		}
	}

	public String getUrl(int position) {
		String url = "";
		// Only the upper bound is checked, and a position past the end yields "".
		if (position < entry.size()) {
			url = entry.get(position).getValue("ThumbnailUrl");
		}
		return url;
	}

	public String getCouponID(int position) {
		return entry.get(position).getValue("CouponId");
	}

	public String getThumbnailPath(String url) {
		return ThumbnailPathCache.getPath(url);
	}

	public void clearList() {
		if (entry != null && entry.size() != 0) {
			entry.clear();
		}
	}

	@Override
	public void onClick(View v) {
		// The tag is the row position that getView stores on the button before each bind.
		int position = (Integer) v.getTag();
		mSubBtnClickListener.onSubBtnInItemClick(this, v, position);
	}
}
