/*
 * Lays out search results as a two-column grid of place cards, each with a thumbnail, place name
 * and badge icons driven by Y/N flags. Every getView derives the cell width from the parent's
 * current width and the cell height from a fixed thumbnail aspect ratio, then sizes the thumbnail
 * and its overlay to match. The image resizer is built on the first bind and reused for every
 * later download. The entry list arrives through setDataSet and is read by getCount and getItem.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.PreprocessImageOption;
import com.priralio.usimsvcm.model.entry.SgwVSQ01Entry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;

import java.util.ArrayList;

public class OptionMenuTotalSearchShowAllGridListAdapter extends BaseAdapter {

    /**
     * Raw list of SgwVSQ01Entry set by the caller; null means an empty grid.
     */
    private ArrayList dataSet;
    private LayoutInflater inflater;
    /**
     * Created on the first getView and never rebuilt, so every download uses the cell size
     * computed in that first call.
     */
    private ImageResizer resizer;

    public OptionMenuTotalSearchShowAllGridListAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public int getCount() {

        return dataSet == null ? 0 : dataSet.size();
    }

    @Override
    public SgwVSQ01Entry getItem(int position) {

        // Casts without a bounds check, so position must be below getCount.
        return (SgwVSQ01Entry)dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflating against the parent without attaching keeps the layout root's own
            // parameters.
            convertView = inflater.inflate(
                    R.layout.option_menu_total_search_show_all_grid_adapter,
                    parent, false);
        }
        // two columns, margin counted four times
        int itemGridWidth = (parent.getWidth() - parent
                .getContext()
                .getResources()
                .getDimensionPixelSize(
                        R.dimen.option_menu_total_search_show_all_grid_view_margin)
                * 4)
                / 2;
        // Height keeps the original thumbnail aspect ratio: width divided by the origin width
        // dimension, times the origin height, truncated to int. With a 1080-pixel parent and a
        // 20-pixel margin the width is (1080 - 80) / 2 = 500, and with an origin of 300 by 200 the
        // height is 500 / 300 * 200 = 333.
        int itemGridHeight = (int)((float)itemGridWidth
                / (float)parent
                        .getContext()
                        .getResources()
                        .getDimensionPixelSize(
                                R.dimen.store_showall_item_thumbnail_origin_width) * parent
                .getContext()
                .getResources()
                .getDimensionPixelSize(
                        R.dimen.store_showall_item_thumbnail_origin_height));
        if (resizer == null) {
            resizer = new ImageResizer(itemGridWidth, itemGridHeight);
        }

        SgwVSQ01Entry data = getItem(position);

        RelativeLayout layoutItem = (RelativeLayout)ViewHolder.get(
                convertView, R.id.layout_item);
        LinearLayout layoutInfo = (LinearLayout)ViewHolder.get(convertView,
                R.id.layout_info);
        TextView textPlaceName = (TextView)ViewHolder.get(convertView,
                R.id.text_place_name);
        TextView textCategoryName = (TextView)ViewHolder.get(convertView,
                R.id.text_category_name);
        ImageView imageTag = (ImageView)ViewHolder.get(convertView,
                R.id.image_tag);
        ImageView imageMembership = (ImageView)ViewHolder.get(convertView,
                R.id.image_membership);
        ImageView imageCoupon = (ImageView)ViewHolder.get(convertView,
                R.id.image_coupon);
        ImageView imageEvent = (ImageView)ViewHolder.get(convertView,
                R.id.image_event);
        ImageView opacity = (ImageView)ViewHolder.get(convertView,
                R.id.thumnail_opacity);

        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams)opacity
                .getLayoutParams();
        // The overlay spans the thumbnail plus the info panel, so its height is the cell height
        // plus the info layout's fixed height.
        layoutParam.height = itemGridHeight
                + layoutInfo.getLayoutParams().height;
        opacity.setLayoutParams(layoutParam);

        textCategoryName.setVisibility(View.GONE);

        // Positions 0 and 1 are the two cells of the first grid row and get the first-row top
        // margin; later cells get the other margin, set every time because views are recycled.
        if (position <= 1) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layoutItem.getLayoutParams();
            layoutParams.topMargin = UsimsvcmApplication
                    .getContext()
                    .getResources()
                    .getDimensionPixelSize(
                            R.dimen.option_menu_total_search_show_all_grid_view_top_margin_first);
            layoutItem.setLayoutParams(layoutParams);
        }
        else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layoutItem.getLayoutParams();
            layoutParams.topMargin = UsimsvcmApplication
                    .getContext()
                    .getResources()
                    .getDimensionPixelSize(
                            R.dimen.option_menu_total_search_show_all_grid_view_top_margin_else);
            layoutItem.setLayoutParams(layoutParams);
        }

        textPlaceName.setText(data.getValue("PlaceName"));
        // Each badge is shown only when its flag is exactly "Y"; any other value hides it, so a
        // recycled cell never keeps a stale badge.
        if (data.getValue("FavoriteYn").equals("Y")) { // 단골가게
            imageTag.setVisibility(View.VISIBLE);
        }
        else {
            imageTag.setVisibility(View.GONE);
        }
        if (data.getValue("MembershipYn").equals("Y")) { // 멤버십
            imageMembership.setVisibility(View.VISIBLE);
        }
        else {
            imageMembership.setVisibility(View.GONE);
        }
        if (data.getValue("CouponYn").equals("Y")) { // 쿠폰북
            imageCoupon.setVisibility(View.VISIBLE);
        }
        else {
            imageCoupon.setVisibility(View.GONE);
        }
        if (data.getValue("EventYn").equals("Y")) { // 증정품/이벤트
            imageEvent.setVisibility(View.VISIBLE);
        }
        else {
            imageEvent.setVisibility(View.GONE);
        }
        RecyclingImageView thumnail = (RecyclingImageView)ViewHolder.get(
                convertView, R.id.use_place_listview_item_thumbnail_imageview);
        // A new FrameLayout.LayoutParams fixes the thumbnail to the computed cell width and height
        // on every bind.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                itemGridWidth, itemGridHeight);

        thumnail.setLayoutParams(layoutParams);

        PreprocessImageOption preprocessImageOption = new PreprocessImageOption();
        preprocessImageOption
                .setEnableRounding(
                        true,
                        UsimsvcmApplication
                                .getContext()
                                .getResources()
                                .getDimensionPixelSize(
                                        R.dimen.x1921),
                        UsimsvcmApplication
                                .getContext()
                                .getResources()
                                .getDimensionPixelSize(
                                        R.dimen.option_menu_total_search_list_cell_thumnail_border_size),
                        Color.parseColor("#dadada"));
        ImageDownloader imageDownloader = ImageDownloader
                .getInstance(parent.getContext());
        // The image is always requested, with the small place no-image drawable as placeholder and
        // rounded corners plus a border in the given colour.
        imageDownloader.loadImage(
                Uri.parse(data.getValue("ImageUrl")),
                thumnail, resizer,
                R.drawable.common_no_image_place_small, preprocessImageOption);

        return convertView;
    }

    public void setDataSet(ArrayList dataSet) {

        this.dataSet = dataSet;
    }

}
