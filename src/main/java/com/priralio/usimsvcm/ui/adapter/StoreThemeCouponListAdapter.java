/*
 * Binds SgwVCS05Entry coupons to vertical list rows, each with a square rounded thumbnail, brand,
 * coupon name, optional rating, a period label, and original and discount prices. The shared
 * ImageResizer is built on the first getView from one fixed dimension, so every row requests the
 * same square size. Unlike the horizontal adapters, a hidden price uses GONE, so its space
 * collapses. Each row shows a divider beneath it except the last.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.PreprocessImageOption;
import com.priralio.usimsvcm.model.entry.SgwVCS05Entry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.util.StringUtils;
import com.priralio.usimsvcm.util.TimeUtility;

import java.util.ArrayList;

/**
 * 스토어의 테마탭의 쿠폰리스트에 적용되는 Adapter
 * 
 */
public class StoreThemeCouponListAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;

    /**
     * 표시할 데이터
     */
    private ArrayList dataSet = null;

    /**
     * 해당 Adapter를 사용하는 Context
     */
    private Context context = null;
    
    /**
     * Square resizer shared by all rows; it is created on the first bind and never replaced.
     */
    private ImageResizer imageResizer;


    public StoreThemeCouponListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Zero rows while no list is set, so getItem and the divider check are not reached with a
        // null list.
        return dataSet == null ? 0 : dataSet.size();
    }

    @Override
    public SgwVCS05Entry getItem(int position) {
        // The raw list must hold SgwVCS05Entry objects; any other element type fails here with a
        // ClassCastException.
        return (SgwVCS05Entry) dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_store_theme_coupon_list_item, parent, false);
        }
        if (imageResizer == null) {
            // Both sides use list_coupon_full_size, so the requested image is square.
            imageResizer = new ImageResizer(parent.getContext().getResources().getDimensionPixelSize(R.dimen.list_coupon_full_size), parent.getContext()
                    .getResources().getDimensionPixelSize(R.dimen.list_coupon_full_size));
        }

        /** ViewHolder Set */
        RecyclingImageView brandMainImg = ViewHolder.get(convertView, R.id.img_brand_main);
        LinearLayout rlRateLayout = ViewHolder.get(convertView, R.id.ll_rate_layout);
        TextView tvRate = ViewHolder.get(convertView, R.id.tv_rate);
        TextView tvBrandName = ViewHolder.get(convertView, R.id.tv_theme_brand_name);
        TextView tvCouponName = ViewHolder.get(convertView, R.id.tv_coupon_name);
        TextView tvPeriod = ViewHolder.get(convertView, R.id.tv_period);
        TextView tvPrice = ViewHolder.get(convertView, R.id.tv_price);
        TextView tvDiscountPrice = ViewHolder.get(convertView, R.id.tv_theme_discount_price);
        ImageView divider = ViewHolder.get(convertView, R.id.img_theme_divider);

        SgwVCS05Entry data = getItem(position);

        /** 쿠폰 평점 설정 */
        String rate = data.getValue("Rate");
        // Rating row is hidden for a null, empty or "0" value and shown with the raw text
        // otherwise.
        if (rate == null || rate.isEmpty() || rate.equals("0")) {
            rlRateLayout.setVisibility(View.GONE);
        } else {
            rlRateLayout.setVisibility(View.VISIBLE);
            tvRate.setText(rate);
        }

        /** 브랜드 명 설정 */
        String brandName = data.getValue("BrandName");
        tvBrandName.setText(brandName);

        /** 쿠폰 타이틀 설정 */
        String couponName = data.getValue("CouponName");
        tvCouponName.setText(couponName);

        /** 이벤트 기간 */
        String startDate = "";
        String endDate = "";
        if (startDate != null && startDate.length() >= 8) {
            tvPeriod.setVisibility(View.VISIBLE);
            if ((Integer.parseInt(startDate.substring(0, 8))) < (Integer.parseInt(TimeUtility.getCurrentDate()))) {
                // 시작일이 오늘 이전이면 진행중 문구 표시
                tvPeriod.setText(UsimsvcmApplication.getContext().getString(R.string.event_period_proceeding));
            } else {
                // 시작일~종료일 기간 표시
                StringBuilder sb = new StringBuilder();
                startDate = TimeUtility.convertToString(TimeUtility.convertToDate(startDate, "yyyyMMddhhmm"), "yy.MM.dd");
                endDate = TimeUtility.convertToString(TimeUtility.convertToDate(endDate, "yyyyMMddhhmm"), "yy.MM.dd");
                sb.append(startDate);
                sb.append("~");
                sb.append(endDate);
                tvPeriod.setText(sb.toString());
            }
        } else {
            // 기간 정보 없음
            tvPeriod.setVisibility(View.GONE);
        }

        /** 가격 편집 */
        String price = data.getValue("Price");
        String discountPrice = data.getValue("DiscountPrice");
        // TextUtils.isEmpty covers both null and "". A null discount never equals the price, so
        // the price still shows; for example, Price "4000" with no discount shows only "4000" plus
        // the won suffix.
        if (!TextUtils.isEmpty(price) && !price.equals(discountPrice)) {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(StringUtils.formatCurrency(price) + context.getString(R.string.item_won));
        } else {
            // GONE removes the original price entirely, including its space.
            tvPrice.setVisibility(View.GONE);
        }

        /** 할인 가격 편집 */
        if (!TextUtils.isEmpty(discountPrice)) {
            // The discount shows whenever it is non-empty, independent of the price; with both
            // values "5000" only the discount line remains.
            tvDiscountPrice.setVisibility(View.VISIBLE);
            tvDiscountPrice.setText(StringUtils.formatCurrency(discountPrice) + context.getString(R.string.item_won));
        } else {
            tvDiscountPrice.setVisibility(View.GONE);
        }

        PreprocessImageOption options = new PreprocessImageOption();
        options.setEnableRounding(true, context.getResources().getDimensionPixelSize(R.dimen.rounding_size), context.getResources()
                .getDimensionPixelSize(R.dimen.small_shadow_corner_size), Color.parseColor("#33000000"));

        // Thumbnail loads through the shared square resizer with rounding options rebuilt on each
        // bind.
        ImageDownloader.getInstance(parent.getContext()).loadImage(Uri.parse(data.getValue("ThumbnailUrl")), brandMainImg, imageResizer,
                R.drawable.img_16x9_default, options);

        /** 마지막 Item 인 경우 Divider 숨김 */
        if (dataSet.size() - 1 == position) {
            // Only the final row hides its divider; with five entries that is position 4. The else
            // branch restores it on recycled views.
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        return convertView;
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
