/*
 * Renders one place card in a horizontal list: the constructor inflates the card and routes taps
 * on its inner layout to a supplied listener, and bind fills name, distance, badge icons, left
 * margin and a rounded thumbnail from an SgwVDQ01Entry, storing the position a click reports.
 * Until bind runs, a click reports position 0. The ImageResizer lives on the adapter, so every
 * card loads thumbnails at one size.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;

/* package */class MainUsePlaceItemView extends LinearLayout implements View.OnClickListener {
    private TextView nameText;
    private RecyclingImageView thumbnail;

    private TextView distanceText;

    private ImageView favoriteIcon;

    private ImageView membershipIcon;
    private ImageView couponIcon;
    private ImageView storeCouponIcon;
    private ImageView eventIcon;

    /**
     * Set by the last bind and reported on click; 0 before bind runs.
     */
    private int position;

    private RelativeLayout itemLayout;

    private IOnSubBtnInItemClickListener listener;
    /**
     * Owning adapter; holds the shared imageResizer, the locationType and the adapter passed back
     * on click.
     */
    final MainUsePlaceHorizontalListViewAdapter adapter;

    public MainUsePlaceItemView(MainUsePlaceHorizontalListViewAdapter mainusepalchorizontallistviewadapter, Context context,
                                IOnSubBtnInItemClickListener ionsubbtniniteminclicklistener) {
        super(context);
        adapter = mainusepalchorizontallistviewadapter;
        View view = LayoutInflater.from(context).inflate(R.layout.main_use_place_grid_item, this);

        itemLayout = (RelativeLayout) view.findViewById(R.id.item_layout);
        nameText = (TextView) view.findViewById(R.id.name);
        thumbnail = (RecyclingImageView) view.findViewById(R.id.thumbnail_img);

        distanceText = (TextView) view.findViewById(R.id.distance);

        favoriteIcon = (ImageView) view.findViewById(R.id.favorites_icon);

        membershipIcon = (ImageView) view.findViewById(R.id.membership_store_icon);
        couponIcon = (ImageView) view.findViewById(R.id.coupon_icon);
        storeCouponIcon = (ImageView) view.findViewById(R.id.multi_coupon_icon);
        eventIcon = (ImageView) view.findViewById(R.id.event_icon);

        // Only the inner item layout listens, so taps on the margin around it do not count as
        // clicks.
        itemLayout.setOnClickListener(this);

        // Created by the first card built for this adapter and reused by all later ones, sized
        // from the wallet image width and height dimensions.
        if (adapter.imageResizer == null)
            adapter.imageResizer = new ImageResizer(context.getResources().getDimensionPixelSize(R.dimen.wallet_image_size_width),
                    context.getResources().getDimensionPixelSize(R.dimen.wallet_image_size_height));

        listener = ionsubbtniniteminclicklistener;
    }

    public void bind(SgwVDQ01Entry data, int position) {
        nameText.setText(data.getValue("UsePlaceName"));

        String distanceString = data.getValue("Distance");
        // Distance shows only for a non-empty value with locationType 0. Under 1000 the raw string
        // keeps the meter unit, e.g. 850 gives 850 plus meters; otherwise it is divided by 1000 to
        // two decimals, e.g. 2500 gives 2.50 plus kilometers. A non-numeric value makes
        // parseDouble throw, and String.format uses the default locale's decimal separator.
        if (!TextUtils.isEmpty(distanceString) && adapter.locationType == 0) {
            distanceText.setVisibility(View.VISIBLE);
            double d = Double.parseDouble(distanceString);
            if (d < 1000) {
                distanceText.setText(distanceString + UsimsvcmApplication.getContext().getString(R.string.unit_distance_meter));
            } else {
                String kilometers = String.format("%.2f", d / 1000);
                distanceText.setText(kilometers + UsimsvcmApplication.getContext().getString(R.string.unit_distance_kilometer));
            }
        } else {
            distanceText.setVisibility(View.GONE);
        }

        // Each badge shows only for the exact value Y and is hidden otherwise; both branches set
        // visibility so a card bound again keeps none of a previous entry's icons.
        if (data.getValue("FavoriteYn").equals("Y")) {
            favoriteIcon.setVisibility(View.VISIBLE);
        } else {
            favoriteIcon.setVisibility(View.GONE);
        }

        if (data.getValue("MembershipYn").equals("Y")) {
            membershipIcon.setVisibility(View.VISIBLE);
        } else {
            membershipIcon.setVisibility(View.GONE);
        }

        if (data.getValue("CouponYn").equals("Y")) {
            couponIcon.setVisibility(View.VISIBLE);
        } else {
            couponIcon.setVisibility(View.GONE);
        }

        if (data.getValue("EventYn").equals("Y")) {
            eventIcon.setVisibility(View.VISIBLE);
        } else {
            eventIcon.setVisibility(View.GONE);
        }

        if (data.getValue("StoreCouponYn").equals("Y")) {
            storeCouponIcon.setVisibility(View.VISIBLE);
        } else {
            storeCouponIcon.setVisibility(View.GONE);
        }

        // The first card gets the left padding dimension and the others the divider dimension;
        // both branches set the margin so a rebound card drops its old one.
        if (position == 0) {
            LayoutParams params = (LayoutParams) itemLayout.getLayoutParams();
            params.leftMargin = UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.main_item_padding_left);
            itemLayout.setLayoutParams(params);
        } else {
            LayoutParams params = (LayoutParams) itemLayout.getLayoutParams();
            params.leftMargin = UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.main_item_divider);
            itemLayout.setLayoutParams(params);
        }

        // The thumbnail URL is loaded through the shared resizer with a rounding option built from
        // the two radius dimensions and color #dadada, passing default_thumbnail as the default
        // drawable.
        PreprocessImageOption option = new PreprocessImageOption();
        option.setEnableRounding(true, getResources().getDimensionPixelSize(R.dimen.main_image_crcl_rad),
                getResources().getDimensionPixelSize(R.dimen.main_image_rnd_rad), Color.parseColor("#dadada"));
        ImageDownloader.getInstance(getContext()).loadImage(Uri.parse(data.getValue("ThumbnailUrl")), thumbnail,
                adapter.imageResizer, R.drawable.default_thumbnail, option);

        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reports the adapter's own adapter field, the clicked view and the last bound position.
        listener.onSubBtnInItemClick((MainUsePlaceHorizontalListViewAdapter) this.adapter.adapter, v, position);
    }
}
