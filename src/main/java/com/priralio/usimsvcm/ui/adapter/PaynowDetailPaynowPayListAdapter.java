/*
 * Shows pay-now payment history rows, each an SgwVGQ27Entry, in a recycled item layout. The caller
 * sets the backing list with setDataSet. It may then append with addEntry or addItem, or empty the
 * list with removeAllEntry. getView fills in the date, product name and formatted price, and turns
 * the payment method and status codes into label text.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.SgwVGQ27Entry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.util.StringUtils;

import java.util.ArrayList;

public class PaynowDetailPaynowPayListAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private Context context = null;
	/**
	 * Backing list shared with the caller by reference; it stays null until setDataSet, and
	 * getCount treats null as empty.
	 */
	private ArrayList dataSet = null;
	

	public PaynowDetailPaynowPayListAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * setDataSet must have run with a non-null list first, since this appends straight to it;
	 * addItem has the same rule. Neither calls notifyDataSetChanged.
	 */
	public void addEntry(ArrayList list) {
		dataSet.addAll(list);
	}
	public void addItem(SgwVGQ27Entry entry) {
		dataSet.add(entry);
	}
	
	@Override
	public int getCount() {
		return dataSet == null ? 0 : dataSet.size();
	}

	@Override
	public SgwVGQ27Entry getItem(int position) {
		return (SgwVGQ27Entry)dataSet.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row has id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		
		if(convertView == null)
		{
			view = inflater.inflate(R.layout.myuplus_paynow_paynow_paylist_item, parent, false);
		}
		else
		{
			view = convertView;
		}
		
		
		TextView paynow_list_date = (TextView)ViewHolder.get(view, R.id.paynow_list_date);
		TextView paynow_list_contents = (TextView)ViewHolder.get(view, R.id.paynow_list_contents);
		TextView paynow_list_type = (TextView)ViewHolder.get(view, R.id.paynow_list_type);
		TextView paynow_list_price = (TextView)ViewHolder.get(view, R.id.paynow_list_price);
		TextView paynow_list_status = (TextView)ViewHolder.get(view, R.id.paynow_list_status);
		
		SgwVGQ27Entry sgwEntry = getItem(position);
		// Field values go into the views unchanged, except PayPrice, which passes through
		// StringUtils.formatCurrency.
		paynow_list_date.setText(sgwEntry.getValue("PayReqDate"));
		paynow_list_contents.setText(sgwEntry.getValue("ProdName"));
		paynow_list_price.setText(StringUtils.formatCurrency(sgwEntry.getValue("PayPrice")));
		
		// Codes "01" to "04" map to card, cash bill, bank account and point labels. An empty code
		// or any other code leaves the type text empty.
		paynow_list_type.setText("");
		String paymentMethodCode = sgwEntry.getValue("PayMethodCode");
		if(!TextUtils.isEmpty(paymentMethodCode))
		{
			if(paymentMethodCode.equals("01"))
			{
				paynow_list_type.setText(context.getString(R.string.billing_method_credit_card));
			}
			else if(paymentMethodCode.equals("02"))
			{
				paynow_list_type.setText(context.getString(R.string.billing_method_cash_bill));
			}
			else if(paymentMethodCode.equals("03"))
			{
				paynow_list_type.setText(context.getString(R.string.billing_method_bank_account));
			}
			else if(paymentMethodCode.equals("04"))
			{
				paynow_list_type.setText(context.getString(R.string.billing_method_accumulation_point));
			}
		}
		
		// Status "1" means complete, "3" means fail and "5" means cancel. Other values leave the
		// status text empty.
		paynow_list_status.setText("");
		String paymentStatus = sgwEntry.getValue("PaymentStatus");
		if(!TextUtils.isEmpty(paymentStatus))
		{
			if(paymentStatus.equals("1"))
			{
				paynow_list_status.setText(context.getString(R.string.paynow_detail_paynow_pay_list_status_complete));
			}
			else if(paymentStatus.equals("3"))
			{
				paynow_list_status.setText(context.getString(R.string.paynow_detail_paynow_pay_list_status_fail));
			}
			else if(paymentStatus.equals("5"))
			{
				paynow_list_status.setText(context.getString(R.string.paynow_detail_paynow_pay_list_status_cancel));
			}
		}
		
		return view;
	}

	/**
	 * Keeps the given list itself, not a copy, so appends and removals made here also change the
	 * caller's list.
	 */
	public void setDataSet(ArrayList dataSet)
	{
		this.dataSet = dataSet;
	}
	
	public void removeAllEntry() {
		// Removing the list's elements from itself empties it in place; with no list set it does
		// nothing.
		if(dataSet != null) dataSet.removeAll(dataSet);
	}
}
