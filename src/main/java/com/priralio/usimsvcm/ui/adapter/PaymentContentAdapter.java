/*
 * Binds a list of service entries to tiles, each showing the entry's ServiceName and an image
 * loaded from the local path cached for its ServiceImage URL. setData supplies the list and the
 * position of the enclosing list, which is written onto each tile's text view as a tag. getView
 * reuses a holder kept in the tile's tag and then passes the image to setThumbnailChche. That
 * method decodes the cached file or a bundled fallback and scales it into a box 70 percent the
 * size of the image frame. The box size is computed from the first bound tile and kept for every
 * later one.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.entry.SgwVPQ01Entry;
import com.priralio.usimsvcm.ui.adapter.holder.PaymentGridViewHolder;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.util.ImageUtil;

import java.util.ArrayList;

/**
 * creditcard PaymentContentAdapter Class
 * 
 *         Paymentcontent adapter
 */
public class PaymentContentAdapter extends BaseAdapter {

    /**
     * Null until setData, and getCount reports zero while it is null.
     */
    private ArrayList<SgwVPQ01Entry> mEntry = null;

    private LayoutInflater inflater;

    /**
     * Index of the enclosing list row this adapter's data belongs to, copied onto each tile's text
     * view tag.
     */
    public int mListViewPosition = 0;
    
    /**
     * Zero until the first getView, then fixed at 70 percent of the frame's layout width;
     * maxHeight follows the same rule for height.
     */
    private float maxWidth;
    
    private float maxHeight;
    
    public PaymentContentAdapter(Context context, LayoutInflater inflater) {
        this.inflater = inflater;
    }

    /**
     * set data
     * 
     * @param entry
     *            getdata
     */
    public void setData(ArrayList<SgwVPQ01Entry> entry, int listPosition) {
        // The list is stored by reference, not copied, so later changes to the caller's list show
        // on the next redraw.
        mEntry = entry;

        mListViewPosition = listPosition;
    }

    /**
     * getCount
     * 
     * @return int getentry.size
     */
    @Override
    public int getCount() {
        return (mEntry != null) ? mEntry.size() : 0;
    }

    /**
     * getItem
     * 
     * @return null null
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * getItemId
     * 
     * @return 0
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * getView
     * 
     * @return itemViews
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View itemViews = view;
        PaymentGridViewHolder holder = null;

        if (itemViews == null) {
            itemViews = inflater.inflate(R.layout.payment_list_content_item, null);
            holder = new PaymentGridViewHolder();

            holder.contentLayout = (FrameLayout) itemViews
                    .findViewById(R.id.payment_list_content_item_image_layout);

            holder.contentImage = (ImageView) itemViews
                    .findViewById(R.id.payment_list_content_item_image_imageview);

            holder.defaultImage = (ImageView) itemViews
                    .findViewById(R.id.payment_list_content_item_default_image_imageview);

            holder.contentText = (TextView) itemViews.findViewById(R.id.payment_list_content_item_text);

            holder.contentTag = (ImageView) itemViews
                    .findViewById(R.id.payment_list_content_item_tag_imageview);

            itemViews.setTag(holder);
        } else {
            holder = (PaymentGridViewHolder) itemViews.getTag();
        }

        // text
        holder.contentText.setText(mEntry.get(position).getValue("ServiceName"));
        holder.contentText.setTag(mListViewPosition); // 리스트뷰 위치

        // Button width/height 가져와서 너비/높이의 70% 비율로 맞추기
        if ( maxWidth == 0 ) {
            // Reads the width declared in the frame's layout params, not a measured width.
            // Example: a declared width of 100 gives 70.
            maxWidth = (float)((holder.contentLayout.getLayoutParams().width) * 0.7);
            maxHeight = (float)((holder.contentLayout.getLayoutParams().height) * 0.7);
        }

        setThumbnailChche(holder.contentImage,
                holder.defaultImage, mEntry.get(position)
                .getValue("ServiceImage"), maxWidth, maxHeight); 

        return itemViews;
    }

    public void setThumbnailChche(View view, View defaultView, String url, float width, float height) {
        // Starts empty so that a null or empty URL falls through to the fallback branch.
        String path = "";
        Bitmap bmp = null;

        if (url != null && !url.isEmpty()) {

            path = getThumbnailPath(url);
        }

        // A non-empty path hides the placeholder view and decodes the cached file. Without one,
        // the placeholder is shown and the bundled none drawable is decoded instead.
        if (!TextUtils.isEmpty(path)) {
            defaultView.setVisibility(View.GONE);
            bmp = ImageUtil.decode(path);
        } else {
            defaultView.setVisibility(View.VISIBLE);
            bmp = BitmapFactory.decodeResource(UsimsvcmApplication
                    .getContext().getResources(), R.drawable.none);
        }
        
        if (bmp != null) {
            int bmpWidth = bmp.getWidth();
            int bmpHeight = bmp.getHeight();

            // keep the aspect ratio while fitting the longer side
            if (bmpWidth > bmpHeight) {
                // Example with a 70 by 70 box: a 200 by 100 bitmap becomes 70 wide and 70*100/200
                // = 35 high, with integer division dropping any remainder.
                bmpWidth = (int) width;
                bmpHeight = bmpWidth * bmp.getHeight() / bmp.getWidth();
            } else if (bmpWidth < bmpHeight) {
                // A 100 by 200 bitmap in the same box becomes 70 high and 70*100/200 = 35 wide.
                bmpHeight = (int) height;
                bmpWidth = bmpHeight * bmp.getWidth() / bmp.getHeight();
            } else {
                // A square bitmap is sized from the height, so it fills the box height and takes
                // the same value for its width.
                bmpHeight = (int) height;
                bmpWidth = bmpHeight * bmp.getWidth() / bmp.getHeight();
            }

            // The scaled copy replaces bmp before it is shown. If neither decode produced a
            // bitmap, the image is cleared instead.
            bmp = Bitmap.createScaledBitmap(bmp, bmpWidth, bmpHeight, true);
            ((ImageView) view).setImageBitmap(bmp);
        } else {
            ((ImageView) view).setImageBitmap(null);
        }
    }

	public String getThumbnailPath(String url) {

		// Looks up the stored file path for the URL with the application context. An empty or null
		// result selects the fallback image in setThumbnailChche.
		return ThumbnailPathCache.ineffaceableImageGetPath(url, UsimsvcmApplication.getContext());
	}
}
