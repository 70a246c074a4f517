/*
 * Feeds a list of SgwVDQ01Entry places into rows of view_use_place_main_item, reading each field
 * through entry.getValue with string keys. Callers install the list with setDataSet and may turn
 * off distance display with setLocationType. getView then sizes the thumbnail from the parent's
 * width, sets the row margin, name, distance and five flag icons, and hands the thumbnail URL to
 * ImageDownloader with a shared ImageResizer and a rounded-corner option. Recycled rows are reused
 * as they are, so every per-row property is set in both branches of each check.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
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
import com.priralio.usimsvcm.model.entry.SgwVDQ01Entry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.listener.IOnSubListItemClickListener;

import java.util.ArrayList;

public class UsePlaceListAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater layoutInflater;
    private IOnSubListItemClickListener itemClickListener;
    /**
     * Raw list expected to hold SgwVDQ01Entry objects; getItem casts each element, and a null list
     * makes getCount report zero rows.
     */
    private ArrayList dataSet;
    /**
     * Location modes: only modeNormal shows the distance text, while modeAlternate or any other
     * value hides it.
     */
    private final int modeNormal = 0;
    private final int modeAlternate = 1;
    /**
     * Starts in modeNormal, so distances show until setLocationType changes the mode.
     */
    private int locationType = modeNormal;
    /**
     * Created on the first getView call from that call's computed thumbnail size and reused for
     * all later rows, even if the parent's width changes.
     */
    private ImageResizer imageResizer;

    public UsePlaceListAdapter(LayoutInflater layoutInflater, IOnSubListItemClickListener itemClickListener) {
        super();
        this.layoutInflater = layoutInflater;
        this.itemClickListener = itemClickListener;
    }

    public int getCount() {
        return dataSet == null ? 0 : dataSet.size();
    }


    @Override
    public SgwVDQ01Entry getItem(int position) {
        return (SgwVDQ01Entry) dataSet.get(position);
    }

    /**
     * Every row reports id 0.
     */
    public long getItemId(int position) {
        return 0;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated against the parent for layout params but not attached; later rows reuse
        // convertView and find their children through ViewHolder.
        if (convertView == null) {
            convertView = layoutInflater
            .inflate(R.layout.view_use_place_main_item, parent, false);
        }

        // Width left after four side margins, split into two thumbnails; for example, a 1080px
        // parent with 30px margins gives 960, so each thumbnail is 480 wide.
        int listWidth = parent.getWidth() - parent.getContext().getResources().getDimensionPixelSize(R.dimen.commom_body_side_margin)*4;
        int thumbnailWidth = listWidth/2;
        // Height keeps the ratio of the card thumbnail width and height dimens; with 300 by 200
        // dimens, a 480 width gives 480/300*200 = 320.
        int thumbnailHeight = (int) ((float) thumbnailWidth / parent.getContext().getResources().getDimensionPixelSize(R.dimen.common_card_thumbnail_size_width)
            * parent.getContext().getResources().getDimensionPixelSize(R.dimen.common_card_thumbnail_size_height));

        if (imageResizer == null) {
            imageResizer = new ImageResizer(thumbnailWidth, thumbnailHeight);
        }

        SgwVDQ01Entry entry = getItem(position);

        // 이용처 명
        RelativeLayout rl = ViewHolder.get(convertView, R.id.item_layout);
        LinearLayout smallThumbnailLayout = ViewHolder.get(convertView, R.id.use_place_thumbnail_small_layout);

        TextView brandNameTextView = ViewHolder.get(convertView, R.id.brand_name);
        TextView distanceTextView = ViewHolder.get(convertView, R.id.distance_text);
        ImageView favoriteIcon = ViewHolder.get(convertView, R.id.favorite_icon);
        ImageView membershipIcon = ViewHolder.get(convertView, R.id.membership_icon);
        ImageView couponIcon = ViewHolder.get(convertView, R.id.coupon_icon);
        ImageView storeCouponIcon = ViewHolder.get(convertView, R.id.store_coupon_icon);
        ImageView eventIcon = ViewHolder.get(convertView, R.id.event_icon);

        ImageView thumbnail = ViewHolder.get(convertView, R.id.use_place_thumbnail_frame);
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) thumbnail.getLayoutParams();
        // The frame spans the image height plus the small-thumbnail strip below it, so its height
        // is recomputed for each row.
        relativeLayoutParams.height = thumbnailHeight + smallThumbnailLayout.getLayoutParams().height;
        thumbnail.setLayoutParams(relativeLayoutParams);

        // Rows 0 and 1 take the top margin dimen and all later rows the bottom one; both branches
        // set the margin because a recycled row may still carry the other value.
        if (position <= 1){
            RelativeLayout.LayoutParams relativeLayoutParamsrl = (RelativeLayout.LayoutParams) rl.getLayoutParams();
            relativeLayoutParamsrl.topMargin= UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.commom_body_side_margin_top);
            rl.setLayoutParams(relativeLayoutParamsrl);
        }else {
            RelativeLayout.LayoutParams relativeLayoutParamsrl = (RelativeLayout.LayoutParams) rl.getLayoutParams();
            relativeLayoutParamsrl.topMargin= UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.commom_body_side_margin_bottom);
            rl.setLayoutParams(relativeLayoutParamsrl);
        }

        brandNameTextView.setText(entry.getValue("UsePlaceName"));

        String strDistance = entry.getValue("Distance");
        // Distance shows only when the entry has a non-empty value and the mode is normal;
        // Double.parseDouble throws on non-numeric text.
        if (! TextUtils.isEmpty(strDistance) && locationType == modeNormal) {
            distanceTextView.setVisibility(View.VISIBLE);

            double distance = Double.parseDouble(strDistance);
            // Below 1000 the original string is shown with the metre suffix, so "350" stays 350;
            // otherwise the value is divided by 1000 and printed with two decimals in the default
            // locale, so 2500 becomes "2.50" with the kilometre suffix.
            if (distance < 1000){
                distanceTextView.setText(strDistance + UsimsvcmApplication.getContext().getString(R.string.tab_use_place_list_distance_meter));
            } else { // 1km 이상
                String str = String.format("%.2f",distance/1000);
                distanceTextView.setText(str + UsimsvcmApplication.getContext().getString(R.string.tab_use_place_list_distance_kilo_meter));
            }
        } else {
            distanceTextView.setVisibility(View.GONE);
        }

        // Each flag icon is visible only when its value equals exactly "Y"; any other value hides
        // it, and getValue must not return null for these keys.
        if( entry.getValue("FavoriteYn").equals("Y")){
            favoriteIcon.setVisibility(View.VISIBLE);
        } else {
            favoriteIcon.setVisibility(View.GONE);
        }

        if( entry.getValue("MembershipYn").equals("Y")){
            membershipIcon.setVisibility(View.VISIBLE);
        } else {
            membershipIcon.setVisibility(View.GONE);
        }

        if( entry.getValue("CouponYn").equals("Y")){
            couponIcon.setVisibility(View.VISIBLE);
        } else {
            couponIcon.setVisibility(View.GONE);
        }

        if( entry.getValue("StoreCouponYn").equals("Y")){
            storeCouponIcon.setVisibility(View.VISIBLE);
        } else {
            storeCouponIcon.setVisibility(View.GONE);
        }

        if( entry.getValue("EventYn").equals("Y")){
            eventIcon.setVisibility(View.VISIBLE);
        } else {
            eventIcon.setVisibility(View.GONE);
        }

        //---- 쓰레드 이미지
        RecyclingImageView recyclingImageView = ViewHolder.get(convertView, R.id.use_place_item_image);
        // The image view is sized to the thumbnail box on every call, since the resizer keeps only
        // the first size computed.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(thumbnailWidth, thumbnailHeight);
        recyclingImageView.setLayoutParams(layoutParams);
        // Rounding uses the corner-radius and stroke-width dimens with a light grey border colour.
        PreprocessImageOption option = new PreprocessImageOption();
        option.setEnableRounding(true
                , UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.common_card_lte_center_image_circular_round_pixel)
                , UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.common_card_lte_center_image_circular_round_stroke)
                , Color.parseColor("#dadada"));

        // The URL string goes through Uri.parse and is loaded by ImageDownloader into the recycled
        // image view, with card_use_place_detail_first passed as the resource argument.
        ImageDownloader.getInstance(parent.getContext())
            .loadImage(
                    Uri.parse(entry.getValue("ThumbnailUrl")),
                    recyclingImageView,
                    imageResizer,
                    R.drawable.card_use_place_detail_first,
                    option);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must be an Integer row index; it is forwarded to the listener
        // with a null second argument.
        int position = (Integer) v.getTag();
        itemClickListener.onSubListItemClickListener(position, null);
    }

	/**
	 * Replaces the list reference only; the list view is not refreshed here.
	 */
	public void setDataSet(ArrayList dataSet) {
		this.dataSet = dataSet;
	}

    /**
     * Any value other than modeNormal hides the distance text in rows built afterwards.
     */
    public void setLocationType(int locationType){
        this.locationType = locationType;
    }
}
