/*
 * Binds a list of SgwVCS02Entry records to brand tiles laid out two per row, each showing a brand
 * name and a rounded brand image requested through ImageDownloader. The caller supplies the list
 * with setDataSet, and the list view then drives getCount, getItem and getView. getView recomputes
 * the tile size from the parent's current width on every call, but it builds the shared
 * ImageResizer only on the first call, so every later load uses that first resizer. Views are
 * recycled, so per-position settings such as the top margin are written again on each bind.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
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
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.PreprocessImageOption;
import com.priralio.usimsvcm.model.entry.SgwVCS02Entry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;

import java.util.ArrayList;

/**
 * 스토어의 브랜드탭에서 좌측의 카테고리 리스트에 적용할 Adapter
 * 
 */
public class StoreBrandSideCategoryListAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * Shared by all rows; it is created lazily in getView and never replaced, so it keeps the tile
     * size computed on the first bind.
     */
    private ImageResizer imageResizer;
    /**
     * 표시할 데이터
     */
    private ArrayList dataSet = null;

    /**
     * 해당 Adapter를 사용하는 Context
     */
    private Context context = null;


    public StoreBrandSideCategoryListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // With no list set yet the adapter reports zero rows, so getItem and getView are not
        // reached while dataSet is null.
        return dataSet == null ? 0 : dataSet.size();
    }

    @Override
    public SgwVCS02Entry getItem(int position) {
        // The raw list must hold SgwVCS02Entry objects; any other element type fails here with a
        // ClassCastException.
        return (SgwVCS02Entry) dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_store_tab_brand, parent, false);
        }

        /** ViewHolder Set */
        RelativeLayout viewMargin = ViewHolder.get(convertView, R.id.view_margin);
        RecyclingImageView brandImg = ViewHolder.get(convertView, R.id.img_brand);
        TextView brandNameTv = ViewHolder.get(convertView, R.id.tv_brand_name);
        ImageView shadowImg = ViewHolder.get(convertView, R.id.img_shadow);

        int r_width = parent.getWidth();
        float item = parent.getContext().getResources().getDimensionPixelSize(R.dimen.item_inprogress_item_size);
        float footer = parent.getContext().getResources().getDimensionPixelSize(R.dimen.item_inprogress_footer_size);


        int columnCount = 2;
        // 컬럼마다 좌우 마진을 적용
        int applyMargin = parent.getContext().getResources().getDimensionPixelSize(R.dimen.list_side_margin);
        int listMarginSum = applyMargin * (columnCount * 2);

        // Each of the two columns has a side margin on its left and right, so four margins come
        // off the width before it is halved; for example, width 1080 with margin 10 gives (1080 -
        // 40) / 2 = 520.
        int itemWidth = (r_width - listMarginSum) / columnCount;
        // Height keeps the ratio of the two dimension resources; continuing the example, item 200
        // and footer 100 give 520 / 200 * 100 = 260.
        int itemHeight = (int) (itemWidth / item * footer);


        if (imageResizer == null) {
            imageResizer = new ImageResizer(itemWidth, itemHeight);
        }

        RelativeLayout.LayoutParams shadowParams = (RelativeLayout.LayoutParams) shadowImg.getLayoutParams();
        // The shadow is sized from the computed image height plus a fixed extra, so it follows the
        // tile when the width changes.
        shadowParams.height = context.getResources().getDimensionPixelSize(R.dimen.list_shadow_image_height_plus) + itemHeight;
        shadowImg.setLayoutParams(shadowParams);

        SgwVCS02Entry data = getItem(position);

        brandImg.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));

        // Positions 0 and 1 make up the first row of two columns and get the first-row top margin;
        // both branches write the margin because a recycled view may still carry the other value.
        if (position <= 1) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewMargin.getLayoutParams();
            params.topMargin = UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.list_first_top_margin);
            viewMargin.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewMargin.getLayoutParams();
            params.topMargin = UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.list_category_top_margin);
            viewMargin.setLayoutParams(params);
        }

        String brandName = data.getValue("BrandName");
        brandNameTv.setText(brandName);

        PreprocessImageOption options = new PreprocessImageOption();
        options.setEnableRounding(true, context.getResources().getDimensionPixelSize(R.dimen.small_shadow_corner_size), context.getResources()
                .getDimensionPixelSize(R.dimen.rounding_size), Color.parseColor("#33000000"));

        // The load uses the shared resizer and the rounding options built just above, with
        // img_brand_default as the drawable argument.
        ImageDownloader.getInstance(parent.getContext()).loadImage(Uri.parse(data.getValue("BrandImgUrl")), brandImg, imageResizer, R.drawable.img_brand_default, options);
        return convertView;
    }

    /**
     * 표시될 데이터를 설정합니다.
     * 
     * @param dataSet 표시할 데이터
     */
    public void setDataSet(ArrayList dataSet) {
        // Keeps a reference to the caller's list rather than a copy, and does not notify the view,
        // so the caller must call notifyDataSetChanged after setting or changing it.
        this.dataSet = dataSet;
    }
}
