/*
 * Fills a grid of SgwVCS11Entry products. Each cell has a square thumbnail whose side is the
 * parent width minus paddings, divided by three, along with brand and product names, sale and
 * original prices, an optional rate badge, and a rank label for positions 0 to 2. A click on a
 * cell body is passed, with the cell's position taken from its tag, to the
 * IOnSubBtnInItemClickListener given at construction. The image resizer is fixed at the first size
 * measured from a laid-out parent, while thumbnail and border params are recomputed on every call.
 * setDataSet supplies the rows.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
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
import com.priralio.usimsvcm.model.entry.SgwVCS11Entry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;
import com.priralio.usimsvcm.util.StringUtils;

import java.util.ArrayList;

/**
 * 콘텐츠 상품 목록 Adapter
 *
 */
public class StoreWeekBestContentGridViewAdapter extends BaseAdapter implements View.OnClickListener{
	/* Member Variable */
	/** Context */
	private Context context = null;
	/** ViewHolder Adapter Layout Inflater */
	private LayoutInflater layoutInflater = null;
	/** 콘텐츠 상품 목록 dataSet */
	private ArrayList dataSet = null;
	/** Click Listener */
	private IOnSubBtnInItemClickListener itemClickListener = null;
	// 썸네일 리사이즈 기준 (최초 1회 생성)
	private ImageResizer imageResizer;

	/* Constructor */
	public StoreWeekBestContentGridViewAdapter(Context context, IOnSubBtnInItemClickListener listener) {
		/* Member Variable */
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		this.itemClickListener = listener;
	}

	@Override
	public int getCount() {
		// A null dataSet yields zero cells, so the grid can be attached before setDataSet.
		return (null == dataSet) ? 0 : dataSet.size();
	}

	@Override
	public SgwVCS11Entry getItem(int position) {
		// Requires position below getCount and every element to be an SgwVCS11Entry, otherwise the
		// cast throws.
		return (SgwVCS11Entry) dataSet.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every cell reports id 0, so item ids cannot tell cells apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		
		if (view == null) {
			view = layoutInflater.inflate(R.layout.potalcommonuis_weekbest_gridview_item_uis, parent, false);
		}
		
		// Worked example: with a parent width of 1080, padding_E_1 of 60 and padding_S of 10, the
		// side is (1080 - 60 - 60) / 3 = 320 pixels.
		int mImageWidth = (parent.getWidth() 
						   - parent.getContext().getResources().getDimensionPixelSize(R.dimen.padding_E_1)
						   - (parent.getContext().getResources().getDimensionPixelSize(R.dimen.padding_S) * 6))
						   / 3;
		// Before layout, parent.getWidth() is 0 and the numerator goes negative. Clamping to 0
		// keeps the layout params valid and leaves the resizer unset, so no image is requested at
		// zero size.
		mImageWidth = Math.max(0, mImageWidth);
		int mImageHeight = mImageWidth;
		
	// The resizer keeps the size measured on the first call with a laid-out parent. The thumbnail
	// and border layout params below use the width recomputed on every call.
	if (imageResizer == null && mImageWidth > 0) {
		// Load Adapter Holder View Image
		imageResizer = new ImageResizer(mImageWidth, mImageHeight);
	}

		RelativeLayout item_structure = (RelativeLayout) ViewHolder.get(view, R.id.tab_1);
		TextView rank_text = (TextView) ViewHolder.get(view, R.id.rank_text);
		LinearLayout layout_bookmark = (LinearLayout) ViewHolder.get(view, R.id.layout_bookmark);
		TextView stirm_name = (TextView) ViewHolder.get(view, R.id.stirm_name);
		TextView product_name = (TextView) ViewHolder.get(view, R.id.product_name);
		TextView sale_price = (TextView) ViewHolder.get(view, R.id.sale_price);
		TextView saved_price = (TextView) ViewHolder.get(view, R.id.saved_price);
		LinearLayout layout_product_rate = (LinearLayout) ViewHolder.get(view, R.id.layout_product_rate);
		TextView tv_product_rate = (TextView) ViewHolder.get(view, R.id.tv_product_rate);
		ImageView background_bottom = (ImageView) ViewHolder.get(view, R.id.background_bottom);
		RelativeLayout.LayoutParams bottom_param = (RelativeLayout.LayoutParams) background_bottom.getLayoutParams();
		// Stretches the bottom background to cover the square thumbnail plus the bookmark strip's
		// fixed height.
		bottom_param.height = mImageHeight+layout_bookmark.getLayoutParams().height;
		background_bottom.setLayoutParams(bottom_param);

		// Positions 0 to 2 get margin_BT and all later positions get margin_BT_rest. Because both
		// branches set the margin, recycled cells always carry the margin for their current
		// position.
		if (position <=2) {
			RelativeLayout.LayoutParams item_structure_paramas = (RelativeLayout.LayoutParams) item_structure.getLayoutParams();
			int gapTop = UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.margin_BT);
			item_structure_paramas.topMargin =  gapTop;
			item_structure.setLayoutParams(item_structure_paramas);
		}else {
			RelativeLayout.LayoutParams item_structure_paramas = (RelativeLayout.LayoutParams) item_structure.getLayoutParams();
			int gapTop = UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.margin_BT_rest);
			item_structure_paramas.topMargin =  gapTop;
			item_structure.setLayoutParams(item_structure_paramas);
		}

		SgwVCS11Entry entry = getItem(position);

		ImageView border_view = (ImageView) ViewHolder.get(view, R.id.border_iv);
		RecyclingImageView thumbnail = (RecyclingImageView) ViewHolder.get(view, R.id.thumbnail);

		// Replaces the params with FrameLayout params on every bind, so the thumbnail and border
		// always match the current square size, including 0 before layout.
		thumbnail.setLayoutParams(new FrameLayout.LayoutParams(mImageWidth, mImageHeight));
		border_view.setLayoutParams(new FrameLayout.LayoutParams(mImageWidth, mImageHeight));

		// The image load is skipped until a laid-out parent has produced a positive size and the
		// resizer exists.
		if (imageResizer != null) {
			ImageDownloader.getInstance(parent.getContext()).loadImage(Uri.parse(entry.getValue("ThumbnailUrl")), thumbnail, imageResizer, -1, R.drawable.fx_logo10_c);
		}
		String product_grade_rate = entry.getValue("Rate");
		// The badge appears only for a non-null, non-empty rate other than the literal "0". For
		// example, "4.5" is shown, while "0" or a missing value hides the whole rate layout.
		if (!(product_grade_rate == null || product_grade_rate.isEmpty() || product_grade_rate.equals("0"))) {
			layout_product_rate.setVisibility(View.VISIBLE);
			tv_product_rate.setText(product_grade_rate);
		}else {
			layout_product_rate.setVisibility(View.GONE);
		}

		if (getCount() <= 0 || position > 2) {
			rank_text.setVisibility(View.GONE);
		}else {
			// Shows a 1-based rank, so position 0 shows "1" followed by the rankSuffix string.
			rank_text.setText((position + 1) + context.getString(R.string.rankSuffix));
			rank_text.setVisibility(View.VISIBLE);
		}

		stirm_name.setText(entry.getValue("BrandName"));
		product_name.setText(entry.getValue("CouponName"));

		String discountPrice = entry.getValue("DiscountPrice"); //할인가
		if(null != discountPrice && !discountPrice.isEmpty()) {
			// Formats the discount price with StringUtils.formatCurrency and appends the won
			// suffix string. A missing value clears the text so a recycled cell shows no old
			// price.
			sale_price.setText(StringUtils.formatCurrency(discountPrice) + context.getString(R.string.uiww_won));
		} else {
			sale_price.setText("");
		}

		String price = entry.getValue("Price");
		// The original price appears only when it is present and differs as a string from
		// DiscountPrice. For example, Price "5000" with DiscountPrice "5000" is hidden. INVISIBLE
		// keeps its space in the layout.
		if(null != price && !price.isEmpty() && !price.equals(discountPrice)) {
			saved_price.setText(StringUtils.formatCurrency(price) + context.getString(R.string.uiww_won));
			saved_price.setVisibility(View.VISIBLE);
		}else {
			saved_price.setVisibility(View.INVISIBLE);
		}

		item_structure.setOnClickListener(this);
		// The tag holds the bound position so that onClick can report which cell was tapped.
		item_structure.setTag(position);

		return view;
	}

	@Override
	public void onClick(View view)
	{
		// Reads back the Integer position stored in getView. The unboxing requires the clicked
		// view to carry that tag.
		final int pos = (Integer) view.getTag();

		if (pos != -1)
		{
			// Passes null as the first argument and the clicked cell body as the view.
			itemClickListener.onSubBtnInItemClick(null, view, pos);
		}
	}

	public void setDataSet(ArrayList dataSet) { this.dataSet = dataSet; }
}
