/*
 * Builds a fixed grid of 100 stamp cells from one stamp-card entry and reports taps on certain
 * cells. setDataSet parses the total, used and unit counts and precomputes a state for each cell;
 * getView maps each state plus the stamp type code to a drawable and decides whether the cell is
 * clickable; onClick reads the cell index from the view tag and passes it with a state to the
 * listener. Cells before the first setDataSet call show only their number.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.SgwVSQ04Entry;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;

public class StampItemAdapter extends BaseAdapter implements View.OnClickListener {
	
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * One state per cell, with index equal to cell number minus one; it is null until setDataSet
	 * fills all 100 slots.
	 */
	private Integer[] mStampStateGroup;
	
	// xml parsing variable
	private int mTotalCount, mUseCount, mUnitCount;
	private String mStampType, mConfirmType;
	
	private IOnSubBtnInItemClickListener mListener;
	
	// 기본도장
	public static final int STAMP_STATE_NON_USE_STAMP = 0;
	// 사용된도장
	public final int STAMP_STATE_USE_STAMP = 1;
	// 사용가능한쿠폰
	public final int STAMP_STATE_NON_USE_COUPON = 2;
	// 교환가능한쿠폰
	public final int STAMP_STATE_USE_COUPON = 3;
	// 사용된쿠폰
	public final int STAMP_STATE_USED_COUPON = 4;
	
	public final String STAMP_DEFAULT = "00";
	public final String STAMP_RESTAURANT = "10";
	public final String STAMP_CAFE = "20";
	public final String STAMP_BREAD = "30";
	public final String STAMP_DRINK = "40";
	
	/**
	 * The grid always has exactly this many cells, whatever TotalCount says; cells past 100 are
	 * never represented.
	 */
	private int MAX_STAMP_COUNT = 100;

	public StampItemAdapter(Context c, IOnSubBtnInItemClickListener listener) {
		mContext = c;
		mInflater = LayoutInflater.from(mContext);
		mListener = listener;
	}
	
	public void setDataSet(SgwVSQ04Entry entry) {
		
		this.mStampType = entry.getValue("StampType");
		// Integer.parseInt throws NumberFormatException if any of these counts is null or not
		// numeric.
		this.mTotalCount = Integer.parseInt(entry.getValue("TotalCount"));
		this.mUseCount = Integer.parseInt(entry.getValue("UseCount"));
		this.mUnitCount = Integer.parseInt(entry.getValue("UnitCount"));
		this.mConfirmType = entry.getValue("ConfirmType");
		
		mStampStateGroup = new Integer[MAX_STAMP_COUNT];
		
		// k counts coupon slots: a cell whose number equals mUnitCount * k is a coupon, and k then
		// moves to the next multiple. Example with unit 10, total 23, used 1: cells 1-9 are
		// STAMP_STATE_USE_STAMP, 10 is STAMP_STATE_USED_COUPON (k=1 <= 1), 11-19 are stamps, 20 is
		// STAMP_STATE_NON_USE_COUPON (k=2 > 1), 21-23 are stamps, 24-29 are
		// STAMP_STATE_NON_USE_STAMP, and 30, 40 … 100 are STAMP_STATE_USE_COUPON. A unit count of
		// 0 yields no coupon cells.
		for (int i = 1, k = i; i <= MAX_STAMP_COUNT; i++) {
			if (i <= mTotalCount) {
				if (i == (mUnitCount * k) &&  i <= mTotalCount) {
					if (k <= mUseCount) {
						mStampStateGroup[i - 1] = STAMP_STATE_USED_COUPON;
					} else {
						mStampStateGroup[i - 1] = STAMP_STATE_NON_USE_COUPON;
					}
					k++;
				} else {
					mStampStateGroup[i - 1] = STAMP_STATE_USE_STAMP;
				}
			} else {
				if ( i == (mUnitCount * k)) {
					mStampStateGroup[i - 1] = STAMP_STATE_USE_COUPON;
					k++;
				} else {
					mStampStateGroup[i - 1] = STAMP_STATE_NON_USE_STAMP;
				}
			}
		}
	}
	
	@Override
	public int getCount() {
		return MAX_STAMP_COUNT;
	}

	@Override
	public String getItem(int position) {
		return "";
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.stamp_item, null);
		}

		ImageView stampImage = (ImageView) convertView.findViewById(R.id.stamp_item_image);
		TextView stampCount = (TextView) convertView.findViewById(R.id.stamp_item_count);
		View marginView = convertView.findViewById(R.id.stamp_item_margin);

		// Number, click listener and margin are reset on every bind because recycled cells may
		// still carry the previous cell's settings.
		stampCount.setText(Integer.toString(position + 1));
		stampCount.setVisibility(View.VISIBLE);

		// The zero-based position stored here is what onClick parses back to index
		// mStampStateGroup.
		stampImage.setTag(position);
		stampImage.setOnClickListener(null);

		marginView.setVisibility(View.GONE);

		if (mStampStateGroup != null) {

			if (mStampStateGroup[position] == STAMP_STATE_USE_COUPON) {

				marginView.setVisibility(View.VISIBLE);
				stampImage.setBackgroundResource(R.drawable.stamp_coupon_default);

				// A coupon cell in this state, and an unredeemed coupon cell below, accept taps
				// only when ConfirmType is "10"; a STAMP_STATE_USED_COUPON cell is always
				// tappable.
				if (mConfirmType != null && mConfirmType.equals("10")) {
					stampImage.setOnClickListener(this);
				}

			} else if (mStampStateGroup[position] == STAMP_STATE_USED_COUPON) {
				stampCount.setVisibility(View.GONE);

				stampImage.setOnClickListener(this);

				// mStampType must be non-null here, since equals is called on it; each of the five
				// type codes picks its own image set.
				if (mStampType.equals(STAMP_DEFAULT)) {
					stampImage.setBackgroundResource(R.drawable.stamp_coupon_noraml);
				} else if (mStampType.equals(STAMP_RESTAURANT)) {
					stampImage.setBackgroundResource(R.drawable.stamp_coupon_restaurant);
				} else if (mStampType.equals(STAMP_CAFE)) {
					stampImage.setBackgroundResource(R.drawable.stamp_coupon_coffee);
				} else if (mStampType.equals(STAMP_BREAD)) {
					stampImage.setBackgroundResource(R.drawable.stamp_coupon_bread);
				} else if (mStampType.equals(STAMP_DRINK)) {
					stampImage.setBackgroundResource(R.drawable.stamp_coupon_drink);
				}

			} else if (mStampStateGroup[position] == STAMP_STATE_NON_USE_COUPON) {
				stampCount.setVisibility(View.GONE);
				if (mConfirmType != null && mConfirmType.equals("10")) {
					stampImage.setOnClickListener(this);
				}

				if (mStampType.equals(STAMP_DEFAULT)) {
					stampImage.setBackgroundResource(R.drawable.stamp_coupon_noraml_1);
				} else if (mStampType.equals(STAMP_RESTAURANT)) {
					stampImage.setBackgroundResource(R.drawable.stamp_coupon_restaurant_1);
				} else if (mStampType.equals(STAMP_CAFE)) {
					stampImage.setBackgroundResource(R.drawable.stamp_coupon_coffee_1);
				} else if (mStampType.equals(STAMP_BREAD)) {
					stampImage.setBackgroundResource(R.drawable.stamp_coupon_bread_1);
				} else if (mStampType.equals(STAMP_DRINK)) {
					stampImage.setBackgroundResource(R.drawable.stamp_coupon_drink_1);
				}

			} else if (mStampStateGroup[position] == STAMP_STATE_USE_STAMP) {
				stampCount.setVisibility(View.GONE);
				if (mStampType.equals(STAMP_DEFAULT)) {
					stampImage.setBackgroundResource(R.drawable.stamp_normal);
				} else if (mStampType.equals(STAMP_RESTAURANT)) {
					stampImage.setBackgroundResource(R.drawable.stamp_restaurant);
				} else if (mStampType.equals(STAMP_CAFE)) {
					stampImage.setBackgroundResource(R.drawable.stamp_coffee);
				} else if (mStampType.equals(STAMP_BREAD)) {
					stampImage.setBackgroundResource(R.drawable.stamp_bread);
				} else if (mStampType.equals(STAMP_DRINK)) {
					stampImage.setBackgroundResource(R.drawable.stamp_drink);
				}
			} else {
				stampImage.setBackgroundResource(R.drawable.stamp_default);

				// Because position is zero-based, position == mTotalCount is the cell right after
				// the last collected stamp, e.g. cell 24 when the total is 23.
				if (position == mTotalCount && (mConfirmType != null && mConfirmType.equals("10"))) {
					stampImage.setOnClickListener(this);
				}
			}
		}
		
		return convertView;
	}

	@Override
	public void onClick(View v) {

		Log.d("CHECKS", "[CHECKS] stamp_position : " + v.getTag());
		
		// The tag is the Integer set in getView, so toString and parseInt recover the cell index.
		int position = Integer.parseInt(v.getTag().toString());
		
		if (mStampStateGroup[position] == STAMP_STATE_NON_USE_COUPON) {
			// With unit 10 and used 1, the first unredeemed coupon at index 19 passes 19 > 10 and
			// is reported.
			if (position > (mUseCount * mUnitCount)) {
				mListener.onGridItemButtonClick(position, STAMP_STATE_NON_USE_COUPON);
			}
		} else if (mStampStateGroup[position] == STAMP_STATE_USED_COUPON) {
			mListener.onGridItemButtonClick(position, STAMP_STATE_USED_COUPON);
		} else if (mTotalCount == position) {
			mListener.onGridItemButtonClick(position, STAMP_STATE_NON_USE_STAMP);
		}
	}
}
