/*
 * Renders use-place entries as cells of a two-column grid, each with a thumbnail, a name and a set
 * of badge icons driven by flag fields of the entry. The caller supplies the entries through
 * setDataSet. On every call, getView derives the thumbnail size from the parent width and sizes
 * the image and the bottom border line to match. It then hands the thumbnail URL to the shared
 * image downloader with a rounding option. Clicks routed through onClick forward the clicked
 * view's Integer tag to the sub-list listener.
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
import com.priralio.usimsvcm.model.entry.SgwVDQ06Entry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.listener.IOnSubListItemClickListener;

import java.util.ArrayList;

public class OnlineUsePlaceListAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private ArrayList dataSet;
    private IOnSubListItemClickListener listener;
    /**
     * Created on the first getView call and reused for every later cell, so it keeps the thumbnail
     * size measured at that first call.
     */
    private ImageResizer imageResizer;

    public OnlineUsePlaceListAdapter(LayoutInflater inflater, IOnSubListItemClickListener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return dataSet == null ? 0 : dataSet.size();
    }

    @Override
    public SgwVDQ06Entry getItem(int position) {
        return (SgwVDQ06Entry) dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setDataSet(ArrayList dataSet) {
        this.dataSet = dataSet;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null)
            convertView = inflater.inflate(R.layout.usse_place_grid_item, parent, false);

        int horizontalPadding = parent.getContext().getResources().getDimensionPixelSize(R.dimen.use_place_horizontal_padding);
        // Two columns share the parent width after four paddings: for a 1080 px parent and a 20 px
        // padding, (1080 - 80) / 2 gives 500 px per thumbnail.
        int thumbWidth = (parent.getWidth() - horizontalPadding * 4) / 2;
        // Scales the design height by the ratio of the actual width to the design width, which
        // keeps the design aspect ratio. With design dimensions 300 by 200 and a 500 px width, 500
        // / 300 * 200 truncates to 333 px.
        int thumbHeight = (int) (((float) thumbWidth / (parent.getContext().getResources().getDimensionPixelSize(R.dimen.use_place_thumnail_width)))
                * parent.getContext().getResources().getDimensionPixelSize(R.dimen.use_place_thumnail_height));

        if (imageResizer == null) {
            imageResizer = new ImageResizer(thumbWidth, thumbHeight);
        }

        SgwVDQ06Entry entry = getItem(position);

        RelativeLayout topMarginLayout = (RelativeLayout) ViewHolder.get(convertView, R.id.ic_top_margin);

        LinearLayout linearLayout = (LinearLayout) ViewHolder.get(convertView, R.id.linear_layout_usePlaceName);
        TextView textView = (TextView) ViewHolder.get(convertView, R.id.text_view_usePlaceName);

        ImageView imgViewHotPlace = (ImageView) ViewHolder.get(convertView, R.id.img_view_hotIcon); // 인기
        ImageView imgViewNewPlace = (ImageView) ViewHolder.get(convertView, R.id.img_view_newIcon); // 신규

        ImageView imgViewNPay = (ImageView) ViewHolder.get(convertView, R.id.img_view_nPayIcon); // NPay
        ImageView imgViewMarkIcon = (ImageView) ViewHolder.get(convertView, R.id.img_view_markIcon); // 즐겨찾기
        ImageView imgViewMemberShipIcon = (ImageView) ViewHolder.get(convertView, R.id.img_view_membershipIcon); // 멤버십
        ImageView imgViewCouponIcon = (ImageView) ViewHolder.get(convertView, R.id.img_view_couponIcon); // 쿠폰
        ImageView imgViewExtraIcon = (ImageView) ViewHolder.get(convertView, R.id.online_use_place_listview_item_store_ic_imageview); // 사용하지 않음
        ImageView imgViewEventIcon = (ImageView) ViewHolder.get(convertView, R.id.img_view_event_icon); // Event

        // 하단 border line 위치 조정을 위해 imageView height 조정
        ImageView imgViewBorderLine = (ImageView) ViewHolder.get(convertView, R.id.img_view_border_line); // Border Line
        android.widget.RelativeLayout.LayoutParams rlParams = (android.widget.RelativeLayout.LayoutParams) imgViewBorderLine.getLayoutParams();
        // The line spans the thumbnail plus the name bar, so the name layout's params are expected
        // to hold a fixed pixel height.
        rlParams.height = thumbHeight + linearLayout.getLayoutParams().height;
        imgViewBorderLine.setLayoutParams(rlParams);

        // Positions 0 and 1 form the first grid row and get the top-border margin, and every later
        // cell gets the regular margin. Both branches set the margin because a recycled view still
        // carries the previous cell's value.
        if (position <= 1) {
            RelativeLayout.LayoutParams rlParams2 = (RelativeLayout.LayoutParams) topMarginLayout.getLayoutParams();
            rlParams2.topMargin = UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.use_place_border_topmargin);
            topMarginLayout.setLayoutParams(rlParams2);

        } else {
            RelativeLayout.LayoutParams rlParams2 = (RelativeLayout.LayoutParams) topMarginLayout.getLayoutParams();
            rlParams2.topMargin = UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.use_place_border_margin);
            topMarginLayout.setLayoutParams(rlParams2);
        }

        textView.setText(entry.getValue("UsePlaceName"));

        // 인기NEW
        String chkDisplayType = entry.getValue("DisplayType");
        // At most one of the hot and new badges shows: "10" shows the hot badge, "20" the new
        // badge, and any other value hides both. The field must be present, since equals is called
        // on the returned value.
        if (chkDisplayType.equals("10")) {
            imgViewHotPlace.setVisibility(View.VISIBLE);
            imgViewNewPlace.setVisibility(View.GONE);
        } else if (chkDisplayType.equals("20")) {
            imgViewHotPlace.setVisibility(View.GONE);
            imgViewNewPlace.setVisibility(View.VISIBLE);
        } else {
            imgViewHotPlace.setVisibility(View.GONE);
            imgViewNewPlace.setVisibility(View.GONE);
        }

        // npay
        String chkNPay = entry.getValue("PaynowYn");
        // Each flag below shows its icon only for exactly "Y" and hides it otherwise, which resets
        // any state left by a recycled view.
        if (chkNPay.equals("Y")) {
            imgViewNPay.setVisibility(View.VISIBLE);
        } else {
            imgViewNPay.setVisibility(View.GONE);
        }

        // 즐겨찾기
        String chkNMark = entry.getValue("FavoriteYn");
        if (chkNMark.equals("Y")) {
            imgViewMarkIcon.setVisibility(View.VISIBLE);
        } else {
            imgViewMarkIcon.setVisibility(View.GONE);
        }

        // 멤버십
        String chkNMemberYn = entry.getValue("MembershipYn");
        if (chkNMemberYn.equals("Y")) {
            imgViewMemberShipIcon.setVisibility(View.VISIBLE);
        } else {
            imgViewMemberShipIcon.setVisibility(View.GONE);
        }

        // 쿠폰
        String chkNCoupon = entry.getValue("CouponYn");
        if (chkNCoupon.equals("Y")) {
            imgViewCouponIcon.setVisibility(View.VISIBLE);
        } else {
            imgViewCouponIcon.setVisibility(View.GONE);
        }

        // 이벤트
        String chkEventYN = entry.getValue("EventYn");
        if (chkEventYN.equals("Y")) {
            imgViewEventIcon.setVisibility(View.VISIBLE);
        } else {
            imgViewEventIcon.setVisibility(View.GONE);
        }

        RecyclingImageView imageView = (RecyclingImageView) ViewHolder.get(convertView, R.id.img_view_usePlaceThumbnail);
        // The layout params are replaced on every bind so recycled views take the current
        // thumbnail size. The image's parent is expected to be a FrameLayout.
        imageView.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight)); // Thumbnail 비율을 맞춤

        PreprocessImageOption preprocessImageOption = new PreprocessImageOption();
        preprocessImageOption.setEnableRounding(true,
                UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.thumnail_rounded_rect_inRx),
                UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.thumnail_rounded_rect_inRy),
                Color.parseColor("#dadada"));

        // The default home-block drawable is passed as the placeholder, together with the shared
        // resizer and the rounding option built above.
        ImageDownloader.getInstance(parent.getContext()).loadImage(Uri.parse(entry.getValue("ThumbnailUrl")), imageView, imageResizer, R.drawable.image_home_block_default, preprocessImageOption);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Expects the clicked view to carry an Integer tag holding the item index. The second
        // listener argument is always null here.
        int index = (Integer) v.getTag();
        listener.onSubListItemClickListener(index, null);
    }

}
