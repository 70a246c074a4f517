/*
 * Shows payment transactions as rows with a date, product name, payment method label, formatted
 * price and colored status. Row data comes from mBodyInfo, set by reference through setDataSet,
 * and getCount follows its size. A second list, mItems, holds views added through addItem and is
 * what getItem returns, while getView never reads it. getView reuses a holder from the row tag and
 * rewrites each text field on every call.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.SgwVGQ24Entry;
import com.priralio.usimsvcm.ui.adapter.holder.PaynowDetailTransactionHolder;
import com.priralio.usimsvcm.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/** 
 * PaynowDetailTransactionListAdapter Class 
 *
 */
public class PaynowDetailTransactionListAdapter extends BaseAdapter {

    /**
     * Public and stored by reference, so callers read and change the same list the rows are drawn
     * from.
     */
    public ArrayList<SgwVGQ24Entry> mBodyInfo = null;

    private LayoutInflater mInflater = null;
    private Context mContext = null;
    /**
     * Kept apart from mBodyInfo and never touched by getView; it only backs getItem.
     */
    private List<View> mItems = new ArrayList<View>();
    
    public PaynowDetailTransactionListAdapter(Context context) {
        super();
        mContext = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setDataSet(ArrayList<SgwVGQ24Entry> item) {
        this.mBodyInfo = item;
    }
    
    public void addItem(int position, View view) {
        // Inserts at the given index and shifts later views along. An index above the current size
        // throws IndexOutOfBoundsException.
        mItems.add(position, view);
    }

    @Override
    public int getCount() {
        return (mBodyInfo != null) ? mBodyInfo.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Reads mItems rather than mBodyInfo, so a position that getCount counts but addItem never
        // filled throws.
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        View view = v;
        PaynowDetailTransactionHolder holder = null;

        if (view == null) {
            view = mInflater.inflate(R.layout.include_paynow_transaction_list_item, null);
            
            holder = new PaynowDetailTransactionHolder();

            holder.useDateTextView = (TextView) view
                    .findViewById(R.id.include_paynow_transaction_list_item_date);
            holder.productNameTextView = (TextView) view
                    .findViewById(R.id.include_paynow_transaction_list_item_product_name);
            holder.transactionWayTextView = (TextView) view
                    .findViewById(R.id.include_paynow_transaction_list_item_transaction);
            holder.costTextView = (TextView) view
                    .findViewById(R.id.include_paynow_transaction_list_item_cost);
            holder.stateTextView = (TextView) view
                    .findViewById(R.id.include_paynow_transaction_list_item_status);

            view.setTag(holder);
        } else {
            holder = (PaynowDetailTransactionHolder) view.getTag();
        }

        holder.useDateTextView.setText(mBodyInfo.get(position).getValue(
                "PayReqDate"));

        holder.productNameTextView.setText(mBodyInfo.get(position).getValue(
                "ProdName"));

        // PayPrice is passed through StringUtils.formatCurrency before it is shown.
        holder.costTextView.setText(StringUtils.formatCurrency(mBodyInfo.get(position).getValue(
                "PayPrice")));

        String transactionWay = mBodyInfo.get(position).getValue(
                "PayMethodCode");

        // Only codes 01 to 04 set a label. An empty or other code leaves the text empty.
        holder.transactionWayTextView.setText("");
        // Each matched code picks a string resource through mContext, so the label comes from the
        // app's resources.
        if (!TextUtils.isEmpty(transactionWay)) {
            if (transactionWay.equals("01")) {
                holder.transactionWayTextView.setText(mContext
                        .getString(R.string.transaction_creditcard));
            } else if (transactionWay.equals("02")) {
                holder.transactionWayTextView.setText(mContext
                        .getString(R.string.transaction_transfer));
            } else if (transactionWay.equals("03")) {
                holder.transactionWayTextView.setText(mContext
                        .getString(R.string.transaction_phone));
            } else if (transactionWay.equals("04")) {
                holder.transactionWayTextView.setText(mContext
                        .getString(R.string.transaction_ucash));
            }
        }

        String state = mBodyInfo.get(position).getValue("PaymentStatus");

        // Status 1 shows consent in dark text, and 3 and 5 show in red. Other values leave the
        // text empty.
        holder.stateTextView.setText("");
        // Only the three matched statuses set a color. An empty cell keeps whatever color its
        // recycled view last had.
        if (!TextUtils.isEmpty(state)) {
            if (state.equals("1")) {
                holder.stateTextView.setText(mContext
                        .getString(R.string.consent));
                holder.stateTextView.setTextColor(Color.parseColor("#2d2d2d"));
            } else if (state.equals("3")) {
                holder.stateTextView.setText(mContext
                        .getString(R.string.cancel));
                holder.stateTextView.setTextColor(Color.parseColor("#ea273e"));
            } else if (state.equals("5")) {
                holder.stateTextView.setText(mContext
                        .getString(R.string.part_cancel));
                holder.stateTextView.setTextColor(Color.parseColor("#ea273e"));
            }
        }
        
        return view;
    }

    public void clearList() {
        // Empties mBodyInfo in place, which is also the caller's list, and getCount then reports
        // zero. A null list is left alone.
        if (mBodyInfo != null && mBodyInfo.size() != 0) {
            mBodyInfo.clear();
        }
    }

}
