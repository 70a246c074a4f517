package com.priralio.usimsvcm.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.model.entry.SgwVCS03Entry;
import com.priralio.usimsvcm.ui.listener.IOnSubListItemClickListener;

import java.util.ArrayList;

/**
 * 스토어의 추천 탭에서 적용되는 브랜드쿠폰 가로 Scrooll Item 의 Adapter
 * 
 */
public class StoreRecommendBrandCouponHorizontalListViewAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;

    /**
     * 표시할 데이터
     */
    private ArrayList dataSet;

    /**
     * 브랜드 쿠폰 Item을 클릭했을때 통보되는 Listener
     */
    private IOnSubListItemClickListener listener = null;

    ImageResizer imageResizer;

    /**
     * The inflater is supplied by the caller, and the listener is handed to each item view it
     * creates.
     */
    public StoreRecommendBrandCouponHorizontalListViewAdapter(LayoutInflater inflater, IOnSubListItemClickListener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null data set counts as an empty list.
        return dataSet == null ? 0 : dataSet.size();
    }

    @Override
    public SgwVCS03Entry getItem(int position) {
        return (SgwVCS03Entry) dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreRecommendBrandCouponItemView itemView;
        if (convertView == null) {
            // Recycled views are cast back to StoreRecommendBrandCouponItemView, so only views created here may
            // come back as convertView.
            itemView = new StoreRecommendBrandCouponItemView(this, parent.getContext(), listener);
        } else {
            itemView = (StoreRecommendBrandCouponItemView) convertView;
        }

        SgwVCS03Entry couponEntry = (SgwVCS03Entry) dataSet.get(position);
        // bind fills the item view for this entry and position, whether the view is new or
        // recycled.
        itemView.bind(couponEntry, position);

        return itemView;
    }

    /**
     * 표시될 데이터를 설정합니다.
     * 
     * @param dataSet 표시할 데이터
     */
    public void setDataSet(ArrayList dataSet) {
        this.dataSet = dataSet;
    }

}
