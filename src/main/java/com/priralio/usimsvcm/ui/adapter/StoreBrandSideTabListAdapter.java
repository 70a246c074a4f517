/*
 * Feeds a left-side menu list from a table of resource ids, one row per menu entry. The entry at
 * selectedPosition is drawn with bold text and its checked icon, and every other entry is drawn
 * with normal text and its normal icon. Callers set the table with setDataSet and the highlighted
 * row with setSelectedPosition; neither setter refreshes the list, so the caller must call
 * notifyDataSetChanged. The divider under each row is hidden only for the last row.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;

/**
 * 스토어의 브랜드탭에서 좌측의 카테고리 리스트에 적용할 Adapter
 * 
 */
public class StoreBrandSideTabListAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;

    /**
     * 표시할 데이터
     */
    private int[][] dataSet = null;

    /**
     * 해당 Adapter를 사용하는 Context
     */
    private Context context = null;

    /**
     * 선택된 포지션
     */
    private int selectedPosition = -1;

    /** 리스트뷰 아이템 텍스트 위치 */
    private final int TEXT_IDX = 0;
    /** 리스트뷰 아이템 선택전 UI 위치 */
    private final int BG_NORMAL_IDX = 1;
    /** 리스트뷰 아이템 선택후 UI 위치 */
    private final int BG_CHECK_IDX = 2;

    public StoreBrandSideTabListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Zero rows while no table is set, so getItem is never asked to index a null array.
        return dataSet == null ? 0 : dataSet.length;
    }

    @Override
    public int[] getItem(int position) {
        // Each row holds three ids indexed by TEXT_IDX, BG_NORMAL_IDX and BG_CHECK_IDX: a string
        // resource for the label, then the normal and the checked icon background.
        return dataSet[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * 선택된 포지션을 가져옵니다.
     * 
     * @return 선택된 포지션
     */
    public int getSelectedPosition() {
        // Returns -1 until setSelectedPosition is called, meaning no row is highlighted.
        return selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_store_tab_left_menu_item, parent, false);
        }

        /** ViewHolder Set */
        LinearLayout linearLayout = ViewHolder.get(convertView, R.id.layout_root);
        ImageView imgIcon = ViewHolder.get(convertView, R.id.img_icon);
        TextView tvMenu = ViewHolder.get(convertView, R.id.tv_menu);
        ImageView imgDivider = ViewHolder.get(convertView, R.id.img_divider);

        int[] kind = getItem(position);

        /** 체크된 아이템 설정 */
        if (position == selectedPosition) {
            // The else branch resets typeface, color and icon because a recycled view may have
            // been the selected row before.
            tvMenu.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            tvMenu.setTextColor(context.getResources().getColor(R.color.color_ff444444));
            imgIcon.setBackgroundResource(kind[BG_CHECK_IDX]);// 이미지 설정
        } else {
            tvMenu.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            tvMenu.setTextColor(context.getResources().getColor(R.drawable.text_color_nor_999999_sel_999999_for_000000_dim_cecece_selector));
            imgIcon.setBackgroundResource(kind[BG_NORMAL_IDX]);// 이미지 설정
        }

        // The int overload of setText treats the value as a string resource id, so the TEXT_IDX
        // slot must hold one.
        tvMenu.setText(kind[TEXT_IDX]);

        // Only the final row hides its divider; for example, with four rows only position 3 hides
        // it.
        if ((dataSet.length - 1) == position) {
            imgDivider.setVisibility(View.GONE);
        } else {
            imgDivider.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    /**
     * 표시될 데이터를 설정합니다.
     * 
     * @param dataSet 표시할 데이터
     */
    public void setDataSet(int[][] dataSet) {
        this.dataSet = dataSet;
    }

    /**
     * 선택된 아이템 포지션을 설정합니다.
     * 
     * @param selectedPosition 선택된 포지션
     */
    public void setSelectedPosition(int selectedPosition) {
        // Stores only the index; the highlight moves after the caller calls notifyDataSetChanged.
        this.selectedPosition = selectedPosition;
    }
}
