/*
 * Lists bank accounts with a bank name looked up from financial_company_code, the account number
 * and a main-account button for each row. Row count and row contents come from the list given to
 * setDataSet, and rows reuse a holder kept in the view's tag. The main-account button stores its
 * position as its tag and sends clicks to the Context, which must implement View.OnClickListener.
 * getItem reads from a separate view list that only addItem fills.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.UbiTouchEntry;
import com.priralio.usimsvcm.ui.adapter.holder.UbitouchListViewHolder;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class UbitouchListAdapter extends BaseAdapter{
	
	/**
	 * getItem reads from this list, not from mBodyInfo; only addItem fills it.
	 */
	private List<View>	mItems	= new ArrayList<View>();
	private LayoutInflater mInflater;
	private Context mContext;
	private ArrayList<UbiTouchEntry> mBodyInfo;
	
	public UbitouchListAdapter(Context context, LayoutInflater inflater) {
		this.mContext = context;
		this.mInflater = inflater;
	}

	/**
	 * The caller's list is kept by reference, so clearList empties that same list.
	 */
	public void setDataSet(ArrayList<UbiTouchEntry> datas)
	{
		this.mBodyInfo = datas;
	}
	
	public void addItem(final int location, View it)
	{
		mItems.add(location, it);
	}
	
	@Override
	public int getCount() {
		return (mBodyInfo != null) ? mBodyInfo.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		UbitouchListViewHolder holder;
		
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.ubitouch_list_item, null);
			
			holder = new UbitouchListViewHolder();
			holder.bankNameTextView = (TextView)convertView.findViewById(R.id.ubitouch_layout_list_item_bank_name_textview);			// 은행 이름
			holder.cardNumTextView = (TextView)convertView.findViewById(R.id.ubitouch_layout_list_item_card_num_textview);			// 카드 번호
			holder.mainCardLayout = (LinearLayout)convertView.findViewById(R.id.ubitouch_main_layout_apply_button);					// 주계좌등록 레이아웃
			holder.mainCardImageView = (ImageView)convertView.findViewById(R.id.ubitouch_main_layout_card_state_imageview);			// 주계좌등록 이미지
			holder.mainCardTextView = (TextView)convertView.findViewById(R.id.ubitouch_main_layout_card_state_textview);			// 주계좌등록 텍스트
			convertView.setTag(holder);
		}else{
			holder = (UbitouchListViewHolder) convertView.getTag();
		}
		
		holder.bankNameTextView.setText(Utility.getBankData(mBodyInfo.get(position).getValue("financial_company_code")));
		holder.cardNumTextView.setText(mBodyInfo.get(position).getValue("account_number"));
		
		// The tag gives the click handler on the Context the row position, and it is reset on each
		// bind for recycled rows.
		holder.mainCardLayout.setTag(position);
		holder.mainCardLayout.setFocusable(true);
		// main_status "1" marks the current main account and disables its button; any other value
		// enables the change button, and a null value throws.
		if(mBodyInfo.get(position).getValue("main_status").equals("1")){			// 주계좌 설정 On
			holder.mainCardLayout.setEnabled(false);
			holder.mainCardImageView.setBackgroundResource(R.drawable.button_mainaccount_selector);
			holder.mainCardTextView.setText(mContext.getString(R.string.main_cashcard));
		}else{					// 주계좌 설정 Off
			holder.mainCardLayout.setEnabled(true);
			holder.mainCardImageView.setBackgroundResource(R.drawable.button_accountchange_selector);
			holder.mainCardTextView.setText(mContext.getString(R.string.main_cashcard_change));
		}
		
		// The cast throws ClassCastException unless the Context passed in implements
		// View.OnClickListener.
		holder.mainCardLayout.setOnClickListener((View.OnClickListener)mContext);
		
		return convertView;
	}
	
	public void clearList(){
		// Clears in place only when the list is non-null and non-empty.
		if(this.mBodyInfo != null && this.mBodyInfo.size() != 0){
			this.mBodyInfo.clear();
		}
	}
}
