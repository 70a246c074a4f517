/*
 * Binds SgwVCS01Entry coupons to a three-column grid of cells, each with a square thumbnail,
 * brand, coupon name, optional rating, a rank badge for the first three positions, and sale and
 * discount prices. getView derives the cell side from the parent's width and sizes the image, its
 * frame and the mask layer from it. An image load starts only once a positive side has produced
 * the shared ImageResizer. Each cell's root layout is tagged with its position and routed to this
 * adapter's onClick, which reports that position to the listener passed to the constructor.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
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
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.model.entry.SgwVCS01Entry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.listener.IOnSubListItemClickListener;
import com.priralio.usimsvcm.util.StringUtils;

import java.util.ArrayList;

/**
 * 스토어의 내마음쏙 탭에서 적용되는 Adapter
 * 
 */
public class StoreInterestContentGridViewAdapter extends BaseAdapter implements View.OnClickListener {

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
     * Stays null until getView computes a positive cell side, which needs a laid-out parent.
     */
    private ImageResizer imageResizer;

    public StoreInterestContentGridViewAdapter(Context context, IOnSubListItemClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Zero rows while no list is set, so getItem is not reached with a null list.
        return dataSet == null ? 0 : dataSet.size();
    }

    @Override
    public SgwVCS01Entry getItem(int position) {
        return (SgwVCS01Entry) dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_store_interest_grid_content_item, parent, false);
        }
        Resources resources = parent.getContext().getResources();

        int totalMarginPlus = resources.getDimensionPixelSize(R.dimen.list_margin);
        // Width left for three cells after the first side margin and a list margin on both sides
        // of each of the three columns (six margins).
        int totalWidth = parent.getWidth() - resources.getDimensionPixelSize(R.dimen.item_inprogress_first_side_margin) - (totalMarginPlus * 3 * 2);

        // Cell side; for example, width 1080, first side margin 30 and list margin 10 give 1080 -
        // 30 - 60 = 990 and a side of 330. A parent width of 0 before layout makes the total
        // negative, which is clamped to 0.
        int margin = Math.max(0, totalWidth / 3);

        // Created once from the first size computed with a laid-out parent. Later width changes do
        // not resize it.
        if (imageResizer == null && margin > 0)
            imageResizer = new ImageResizer(margin, margin);

        /** ViewHolder Set */
        RelativeLayout rlLayout = ViewHolder.get(convertView, R.id.ll_content_layout);

        TextView tvOrder = ViewHolder.get(convertView, R.id.tv_order);
        LinearLayout llBrandLayout = ViewHolder.get(convertView, R.id.ll_brand_layout);
        TextView tvBrand = ViewHolder.get(convertView, R.id.tv_brand);
        TextView tvTitle = ViewHolder.get(convertView, R.id.tv_title);
        TextView tvSalePrice = ViewHolder.get(convertView, R.id.tv_sale_price);
        TextView tvDiscountPrice = ViewHolder.get(convertView, R.id.tv_discount_price);
        LinearLayout llScoreLayout = ViewHolder.get(convertView, R.id.ll_score_layout);
        TextView tvScore = ViewHolder.get(convertView, R.id.tv_score);
        ImageView imgMaskLayer = ViewHolder.get(convertView, R.id.img_mask_layer);

        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) imgMaskLayer.getLayoutParams();
        // The mask spans the square image plus the brand row, whose height is read from its layout
        // params.
        relativeParams.height = margin + llBrandLayout.getLayoutParams().height;

        imgMaskLayer.setLayoutParams(relativeParams);

        SgwVCS01Entry entry = getItem(position);

        ImageView img_brand_frame = ViewHolder.get(convertView, R.id.img_brand_frame);

        /** 브랜드 이미지 */
        RecyclingImageView brandImg = ViewHolder.get(convertView, R.id.img_coupon_bg);
        brandImg.setLayoutParams(new FrameLayout.LayoutParams(margin, margin));
        img_brand_frame.setLayoutParams(new FrameLayout.LayoutParams(margin, margin));

        // Skipped while the resizer does not exist; unlike the other adapters' loads, this call
        // passes -1 and a default drawable and no PreprocessImageOption.
        if (imageResizer != null)
            ImageDownloader.getInstance(parent.getContext()).loadImage(Uri.parse(entry.getValue("ThumbnailUrl")), brandImg, imageResizer, -1,
                    R.drawable.img_03x2_default);

        /** 평가 점수 */
        String rate = entry.getValue("Rate");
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
            // Positions 0 to 2 show rank numbers 1 to 3 followed by the suffix string; for
            // example, position 1 shows "2" plus the suffix.
            tvOrder.setText((position + 1) + context.getString(R.string.item_rank_suffix));
            tvOrder.setVisibility(View.VISIBLE);
        } else {
            tvOrder.setVisibility(View.GONE);
        }

        /** 브랜드 명 */
        String brandName = entry.getValue("BrandName");
        tvBrand.setText(brandName);

        /** 발급권명 */
        String couponName = entry.getValue("CouponName");
        tvTitle.setText(couponName);

        /** 판매가 */
        // 할인 가격이 있다면 할인 가격 표시
        String discountPriceStr = entry.getValue("DiscountPrice");
        // The discount text is cleared when no discount value exists.
        if (discountPriceStr != null && !discountPriceStr.isEmpty()) {
            tvDiscountPrice.setText(StringUtils.formatCurrency(discountPriceStr) + context.getString(R.string.item_won));
        } else {
            tvDiscountPrice.setText("");
        }

        String priceStr = entry.getValue("Price");
        // The original price appears only when it differs from the discount price; for example,
        // Price and DiscountPrice both "5000" hide it. INVISIBLE keeps its space, so the cell
        // layout does not shift.
        if (priceStr != null && !priceStr.isEmpty() && !priceStr.equals(discountPriceStr)) {
            tvSalePrice.setText(StringUtils.formatCurrency(priceStr) + context.getString(R.string.item_won));
            tvSalePrice.setVisibility(View.VISIBLE);
        } else {
            tvSalePrice.setVisibility(View.INVISIBLE);
        }

        rlLayout.setOnClickListener(this);
        // The tag is rewritten on every bind, so a recycled cell reports its current position when
        // clicked.
        rlLayout.setTag(position);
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
