/*
 * Renders one result card in the horizontal total-search list: the constructor inflates the card,
 * looks up its views through ViewHolder and routes taps anywhere on the card to a supplied
 * listener, and bind fills the name, badges and a rounded thumbnail from an SgwVSQ01Entry, storing
 * the position a click reports. The ImageResizer lives on the adapter and is created by the first
 * card, so all cards share one size.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.PreprocessImageOption;
import com.priralio.usimsvcm.model.entry.SgwVSQ01Entry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;

/* package */class OptionMenuSearchItemView extends LinearLayout implements View.OnClickListener {
    private TextView nameText;
    private RecyclingImageView thumbnail;

    private ImageView topIcon;
    private ImageView middleIcon;
    private ImageView bottomIcon;
    private ImageView favoriteIcon;

    private ImageView membershipIcon;
    private ImageView couponIcon;
    private ImageView eventIcon;

    /**
     * Last bound position, reported on click; 0 before bind runs.
     */
    private int position;

    private IOnSubBtnInItemClickListener listener;
    /**
     * Owning adapter; supplies the shared imageResizer and the adapter reported on click.
     */
    final OptionMenuTotalSearchHorizontalListViewAdapter adapter;

    public OptionMenuSearchItemView(OptionMenuTotalSearchHorizontalListViewAdapter optionmenutotalsearchhorizontallistviewadapter,
                                    Context context, IOnSubBtnInItemClickListener itemonsubbtniniteminclicklistener) {
        super(context);
        adapter = optionmenutotalsearchhorizontallistviewadapter;

        // Built before inflation by the first card and reused by later ones, sized from the wallet
        // image width and height dimensions.
        if (adapter.imageResizer == null)
            adapter.imageResizer = new ImageResizer(context.getResources().getDimensionPixelSize(R.dimen.wallet_image_size_width),
                    context.getResources().getDimensionPixelSize(R.dimen.wallet_image_size_height));

        View view = LayoutInflater.from(context).inflate(R.layout.option_menu_total_search_horizontal_grid_item, this);
        thumbnail = (RecyclingImageView) ViewHolder.get(view, R.id.search_thumbnail_img);
        nameText = (TextView) ViewHolder.get(view, R.id.search_name);

        topIcon = (ImageView) ViewHolder.get(view, R.id.device_icon_top);
        middleIcon = (ImageView) ViewHolder.get(view, R.id.device_icon_middle);
        bottomIcon = (ImageView) ViewHolder.get(view, R.id.device_icon_bottom);

        favoriteIcon = (ImageView) ViewHolder.get(view, R.id.search_favorites_icon);

        membershipIcon = (ImageView) ViewHolder.get(view, R.id.search_membership_store_icon);
        couponIcon = (ImageView) ViewHolder.get(view, R.id.search_coupon_icon);
        eventIcon = (ImageView) ViewHolder.get(view, R.id.search_event_icon);

        // The whole inflated card is clickable, unlike place cards, which listen only on their
        // inner layout.
        view.setOnClickListener(this);

        listener = itemonsubbtniniteminclicklistener;
    }

    public void bind(SgwVSQ01Entry data, int position) {
        nameText.setText(data.getValue("PlaceName"));

        // The three device icons are hidden on every bind, whatever the entry holds.
        topIcon.setVisibility(View.GONE);
        middleIcon.setVisibility(View.GONE);
        bottomIcon.setVisibility(View.GONE);

        // Badges appear only for the exact value Y; each branch sets visibility so a rebound card
        // keeps no stale icon.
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

        PreprocessImageOption option = new PreprocessImageOption();
        // Rounding radii are read through the application context; the image URL comes from the
        // ImageUrl value, with default_thumbnail passed as the default drawable.
        option.setEnableRounding(true, UsimsvcmApplication.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.main_image_crcl_rad),
                UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.main_image_rnd_rad), Color
                        .parseColor("#dadada"));
        ImageDownloader.getInstance(getContext()).loadImage(Uri.parse(data.getValue("ImageUrl")), thumbnail,
                adapter.imageResizer, R.drawable.default_thumbnail, option);

        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Passes the adapter's own adapter field, cast to this adapter type, together with the
        // clicked view and the position.
        listener.onSubBtnInItemClick((OptionMenuTotalSearchHorizontalListViewAdapter) adapter.adapter, v, position);
    }

}
