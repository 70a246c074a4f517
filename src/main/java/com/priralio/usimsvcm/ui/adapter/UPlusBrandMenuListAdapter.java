/*
 * Fills a slide-menu list from two parallel arrays given to setData: one holds labels for each
 * row's text and the other holds drawable resource ids used as each row's icon background. The row
 * count comes from labels alone, so backgroundResIds must be at least as long, or getView throws
 * ArrayIndexOutOfBoundsException. getItem returns null, so callers work from the position.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;

public class UPlusBrandMenuListAdapter extends BaseAdapter
{
	/* Layout Inflater */
	private LayoutInflater layoutInflater;
	/* Member Variable */
    private String[] labels = null;
    private int[] backgroundResIds = null;

    public UPlusBrandMenuListAdapter(Context context)
    {
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

	@Override
	public int getCount()
	{
		// Counts only labels. With no setData call the list is empty.
		return (null != labels) ? labels.length : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		// Inflated without a parent, so the item root's layout attributes are not resolved against
		// the list.
		if(null == view) { view = layoutInflater.inflate(R.layout.activity_uplus_brand_left_slide_menu_list_item_uis, null); }

		ImageView imageView = (ImageView) ViewHolder.get(view, R.id.imgItemIcon);
		TextView tvItemName = (TextView) ViewHolder.get(view, R.id.tvItemName);
		tvItemName.setText(labels[position]);
		// Indexes backgroundResIds by the same position as labels, relying on the arrays being
		// parallel.
		imageView.setBackgroundResource(backgroundResIds[position]);

		return view;
	}

	/**
	 * Both arrays replace the previous ones together, which keeps them paired.
	 */
	public void setData(String[] labels, int[] backgroundResIds) {
		this.labels = labels;
		this.backgroundResIds = backgroundResIds;
	}
}
