/*
 * Binds SgwVCS01Entry coupons to horizontally scrolling cards, each with a rounded thumbnail,
 * brand, coupon name, optional rating, a rank badge for the first three positions, and sale and
 * discount prices. Unlike the grid adapters, the card image size comes from fixed dimension
 * resources rather than the parent's width, so the shared ImageResizer is valid from the first
 * bind. The first card gets its own left margin. Each card's content layout carries its position
 * as a tag, and this adapter's onClick forwards that position to the listener given to the
 * constructor.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.PreprocessImageOption;
import com.priralio.usimsvcm.model.entry.SgwVCS01Entry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.listener.IOnSubListItemClickListener;
import com.priralio.usimsvcm.util.StringUtils;

import java.util.ArrayList;

/**
 * 스토어의 추천 탭에서 적용되는 혜택/이벤트 쿠폰 가로 Scrooll Item 의 Adapter
 * 
 */
public class StoreRecommendCouponHorizontalListViewAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater = null;

    /**
     * 표시할 데이터
     */
    private ArrayList dataSet;

    /**
     * 해당 Adapter를 사용하는 Context
     */
    private Context context = null;

    /**
     * Option UI 를 클릭되었을때 통보되는 Listener
     */
    private IOnSubListItemClickListener listener = null;

    /**
     * Created on the first getView and reused for every card.
     */
    private ImageResizer imageResizer;

    public StoreRecommendCouponHorizontalListViewAdapter(Context context, IOnSubListItemClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Zero cards while no list is set, so getItem is not reached with a null list.
        return dataSet == null ? 0 : dataSet.size();
    }

    @Override
    public SgwVCS01Entry getItem(int position) {
        // The raw list must hold SgwVCS01Entry objects; any other element type fails here with a
        // ClassCastException.
        return (SgwVCS01Entry) dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_store_recommend_coupon_item, parent, false);
        }

        // Both sides come from fixed dimensions, so building the resizer once loses nothing when
        // the parent is resized.
        if (imageResizer == null)
            imageResizer = new ImageResizer(parent.getContext().getResources().getDimensionPixelSize(R.dimen.main_item_scroll_size), parent
                    .getContext().getResources().getDimensionPixelSize(R.dimen.main_item_scroll_size_height));

        /** ViewHolder Set */
        LinearLayout llContentLayout = ViewHolder.get(convertView, R.id.ll_content_layout);
        RecyclingImageView img_coupon_bg = ViewHolder.get(convertView, R.id.img_coupon_bg);
        TextView tvOrder = ViewHolder.get(convertView, R.id.tv_order);
        TextView tvBrand = ViewHolder.get(convertView, R.id.tv_brand);
        TextView tvTitle = ViewHolder.get(convertView, R.id.tv_title);
        TextView tvSalePrice = ViewHolder.get(convertView, R.id.tv_sale_price);
        TextView tvDiscountPrice = ViewHolder.get(convertView, R.id.tv_discount_price);
        LinearLayout llScoreLayout = ViewHolder.get(convertView, R.id.ll_score_layout);
        TextView tvScore = ViewHolder.get(convertView, R.id.tv_score);

        // Position 0 gets the first-item left margin and every other card gets the regular one;
        // both branches write the margin because a recycled view may carry the other value.
        if (position == 0) {
            LinearLayout.LayoutParams paramsFirst = (LinearLayout.LayoutParams) llContentLayout.getLayoutParams();
            // Dimensions here are read through the application context from UsimsvcmApplication
            // rather than the adapter's stored context.
            paramsFirst.leftMargin = UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.list_first_item_left_margin);
            llContentLayout.setLayoutParams(paramsFirst);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llContentLayout.getLayoutParams();
            params.leftMargin = UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_left_margin);
            llContentLayout.setLayoutParams(params);
        }

        /** 배경 이미지 */
        SgwVCS01Entry coupon = getItem(position);

        // Rounding options are rebuilt on every bind and passed with the shared resizer to the
        // image load below.
        PreprocessImageOption options = new PreprocessImageOption();
        options.setEnableRounding(true, UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.rounding_size),
                UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.small_shadow_corner_size), Color.parseColor("#dadada"));

        ImageDownloader.getInstance(parent.getContext()).loadImage(Uri.parse(coupon.getValue("ThumbnailUrl")), img_coupon_bg, imageResizer,
                R.drawable.img_03x2_default, options);

        /** 평가 점수 */
        String rate = coupon.getValue("Rate");
        // Rating row is hidden for a null, empty or "0" value and shown with the raw text
        // otherwise.
        if (rate == null || rate.isEmpty() || rate.equals("0")) {
            llScoreLayout.setVisibility(View.GONE);
        } else {
            llScoreLayout.setVisibility(View.VISIBLE);
            tvScore.setText(rate);
        }

        /** 순위 */
        if (getCount() > 0 && position < 3) {
            // Positions 0 to 2 show rank numbers 1 to 3 followed by the suffix string; later cards
            // hide the badge.
            tvOrder.setText((position + 1) + context.getString(R.string.item_rank_suffix));
            tvOrder.setVisibility(View.VISIBLE);
        } else {
            tvOrder.setVisibility(View.GONE);
        }

        /** 브랜드 명 */
        String brandName = coupon.getValue("BrandName");
        tvBrand.setText(brandName);

        /** 발급권명 */
        String couponName = coupon.getValue("CouponName");
        tvTitle.setText(couponName);

        /** 판매가 */
        // 할인 가격이 있다면 할인 가격 표시
        String discountPriceStr = coupon.getValue("DiscountPrice");
        // The discount text is written when a discount value exists and cleared otherwise.
        if (discountPriceStr != null && !discountPriceStr.isEmpty()) {
            tvDiscountPrice.setText(StringUtils.formatCurrency(discountPriceStr) + context.getString(R.string.item_won));
        } else {
            tvDiscountPrice.setText("");
        }

        String priceStr = coupon.getValue("Price");
        // The original price shows only when present and different from the discount; for example,
        // Price "3000" with DiscountPrice "2500" shows both. A null discount never equals the
        // price, so the price shows alone. INVISIBLE keeps the space.
        if (priceStr != null && !priceStr.isEmpty() && !priceStr.equals(discountPriceStr)) {
            tvSalePrice.setText(StringUtils.formatCurrency(priceStr) + context.getString(R.string.item_won));
            tvSalePrice.setVisibility(View.VISIBLE);
        } else {
            tvSalePrice.setVisibility(View.INVISIBLE);
        }

        llContentLayout.setOnClickListener(this);
        // The tag is set on each bind, so a recycled card reports its current position.
        llContentLayout.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Reads the Integer position tag set in getView and passes it to the listener with null as
        // the second argument.
        int pos = (Integer) view.getTag();
        if (pos != -1) {
            listener.onSubListItemClickListener(pos, null);
        }
    }

    /**
     * 표시될 데이터를 설정합니다.
     * 
     * @param dataSet 표시할 데이터
     */
    public void setDataSet(ArrayList dataSet) {
        // Keeps the caller's list reference and does not notify the view; the caller must call
        // notifyDataSetChanged.
        this.dataSet = dataSet;
    }

}
