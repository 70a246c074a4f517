/*
 * Binds a list of SgwVCS04Entry rows, each shown as one thumbnail from a single item layout and
 * loaded through the shared ImageDownloader with a resizer built once from dimension resources.
 * setDataSet supplies the rows, and until it is called getCount reports zero. The first inflated
 * view supplies the original top margin. Row 0 gets that margin back, and every later row gets a
 * fixed gap from resources, so a recycled view never keeps another row's margin.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.model.entry.SgwVCS04Entry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;

import java.util.ArrayList;

/**
 * 테마 리스트 Adapter
 *
 */
public class StoreThemeListAdapter extends BaseAdapter
{
    /* Member Variable */
    /** Context */
    private Context context = null;
    /** ViewHolder Adapter Layout Inflater */
    private LayoutInflater layoutInflater = null;
    /** 테마 리스트 dataSet */
    private ArrayList dataSet = null;
    private final int viewTypeDefault = 0;
    private final int viewTypeAlternate = 1;
    /**
     * Created lazily on the first getView call and then shared by every row, so all thumbnails are
     * decoded to the same target size.
     */
    private ImageResizer imageResizer;
    /** Thumbnail top margin as inflated from the layout */
    private Integer layoutTopMargin = null;

    /* Constructor */
    public StoreThemeListAdapter(Context context)
    {
        /* Member Variable */
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        // A null dataSet means an empty list rather than an error, so the adapter can be attached
        // before data arrives.
        return (null == dataSet) ? 0 : dataSet.size();
    }

    @Override
    public SgwVCS04Entry getItem(int position)
    {
        // Expects position to be below getCount and every element to be an SgwVCS04Entry,
        // otherwise the cast throws ClassCastException.
        return (SgwVCS04Entry) dataSet.get(position);
    }

    @Override
    public long getItemId(int id)
    {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View View = convertView;
        RecyclingImageView thumbnail = null;

        if (View == null)
        {
            View = layoutInflater.inflate(R.layout.potalcommonuis_imageview_item_uis, parent, false);
            // Captured only once, from a freshly inflated view before any row has changed it,
            // because later rows overwrite the margin on recycled views and row 0 needs the
            // layout's own value back.
            if (layoutTopMargin == null)
            {
                layoutTopMargin = ((LinearLayout.LayoutParams) ((RecyclingImageView) ViewHolder.get(View, R.id.ImageView)).getLayoutParams()).topMargin;
            }
        }

        // Sized from the x1080 width and the list item height dimensions, using the parent's
        // resources on the first call only.
        if (imageResizer == null)
        {
            int mImageHeight = parent.getContext().getResources().getDimensionPixelSize(R.dimen.store_them_list_item_height);
            int mImageWidth = parent.getContext().getResources().getDimensionPixelSize(R.dimen.x1080);

            // Load Adapter Holder View Image
            imageResizer = new ImageResizer(mImageWidth, mImageHeight);
        }

        // Reset Recycling Thumbnail
        thumbnail = (RecyclingImageView) ViewHolder.get(View, R.id.ImageView);

        // Both branches set the margin explicitly. For example, a view first used for row 3 and
        // then recycled for row 0 drops the gap and gets the original layout margin again.
        if (position > 0)
        {
        	LinearLayout.LayoutParams thumbnail_paramas = (LinearLayout.LayoutParams) thumbnail.getLayoutParams();
        	int gapTop = UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.thumbnail_margin_top_another_one);
        	thumbnail_paramas.topMargin =  gapTop;
            thumbnail.setLayoutParams(thumbnail_paramas);
        }
        else
        {
            LinearLayout.LayoutParams thumbnail_paramas = (LinearLayout.LayoutParams) thumbnail.getLayoutParams();
            // Unboxes the margin captured at inflation, which relies on an earlier call in this
            // adapter having inflated a view.
            thumbnail_paramas.topMargin = layoutTopMargin;
            thumbnail.setLayoutParams(thumbnail_paramas);
        }

        SgwVCS04Entry entry = getItem(position);

        // Each entry is expected to carry a ThumbnailUrl value, because Uri.parse does not accept
        // null. fx_logo02_c is the drawable passed for a failed load.
        ImageDownloader.getInstance(parent.getContext()).loadImage(Uri.parse(entry.getValue("ThumbnailUrl")), thumbnail, imageResizer, -1, R.drawable.fx_logo02_c);

        return View;
    }

    public void setDataSet(ArrayList dataSet) { this.dataSet = dataSet; }
}
