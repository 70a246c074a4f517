/*
 * Shows a table of category rows, where each row is an int pair: index 0 is a string resource for
 * the name and index 1 is a drawable resource for the icon. setDataSet stores the table, getCount
 * and getView read it by row index, and the last row hides its divider.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;

/**
 * 추천 스토어 화면의 리스트 항목을 표시하기 위한 어댑터
 * 리스트 항목에는 카테고리 이름을 표시한다.
 */
public class RecommendStoreCategoryListAdapter extends BaseAdapter {
    
    private final int emptyState = 0;
    private final int fullState = 1;
    
    private LayoutInflater inflater = null;
    /**
     * Each inner array needs at least two elements, because getView reads indexes 0 and 1.
     */
    private int [][] dataSet = null;
    private Context context;
    
    public RecommendStoreCategoryListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    
    @Override
    public int getCount() {
        return dataSet == null ? 0 : dataSet.length;
    }

    @Override
    public int[] getItem(int position) {
        return dataSet[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            /* UI 컨트롤 정의 */
            convertView = inflater.inflate(R.layout.list_item_recommend_store_category, parent, false);
        }
        
        ImageView ivStoreCategoryIcon = (ImageView) ViewHolder.get(convertView, R.id.iv_recommend_store_category_icon);
        TextView tvStoreCategoryName = (TextView) ViewHolder.get(convertView, R.id.tv_recommend_store_category_name);
        ImageView ivItemDivider = (ImageView) ViewHolder.get(convertView, R.id.iv_item_divider);
        
        int [] entry = getItem(position);
        
        // Set on every bind, so a recycled row never keeps another category's icon or name.
        ivStoreCategoryIcon.setBackgroundResource(entry[1]);
        tvStoreCategoryName.setText(context.getString(entry[0]));
            
        // Only the last row drops its divider.
        if(dataSet.length-1 == position) {
            ivItemDivider.setVisibility(View.GONE);
        } else {
            ivItemDivider.setVisibility(View.VISIBLE);
        }
    
        return convertView;
    }
    
    /**
     * dataSet을 저장한다.
     * @param dataSet
     */
    public void setDataSet(int [][] dataSet) {
        // Stored by reference; callers must call notifyDataSetChanged after replacing it.
        this.dataSet = dataSet;
    }
}
