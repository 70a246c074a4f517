/*
 * Binds a list of Message800Entry records to rows that each show a card image, a financial company
 * name and a service introduction. The caller hands over its list through setDataSet, and the list
 * view then calls getCount and getView. getView reads three keys from the entry at each position.
 * Images are resolved through ThumbnailPathCache: a cached file path is decoded, and otherwise a
 * bundled default drawable is used. The bitmap is then scaled to the image view's layout size
 * before it is set.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.Message800Entry;
import com.priralio.usimsvcm.ui.adapter.holder.CreditcardTotalSearchCardListAdapterHolder;
import com.priralio.usimsvcm.ui.custom.CustomImageView;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.util.ImageUtil;

import java.util.ArrayList;

public class CreditcardTotalSearchCardListAdapter extends BaseAdapter {
    private Context mContext = null;
    private LayoutInflater mInflater = null;
    private ArrayList<Message800Entry> mEntryArray = null;

    public CreditcardTotalSearchCardListAdapter(Context context,
            LayoutInflater mInflater) {
        super();
        this.mContext = context;
        this.mInflater = mInflater;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later edits to that list
     * appear on the next redraw; null is allowed and gives zero rows.
     */
    public void setDataSet(ArrayList<Message800Entry> bodyInfo) {
        mEntryArray = bodyInfo;
    }

    @Override
    public int getCount() {
        // A null list yields 0 rows, so the adapter can be attached before data has arrived.
        return (mEntryArray != null) ? mEntryArray.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CreditcardTotalSearchCardListAdapterHolder holder = null;
          View v = convertView;
        if (v == null) {
            v = mInflater.inflate(R.layout.creditcard_total_search_card_list_item, null);
        }

        // holder always starts out null in this method, so the child lookups run and a new holder
        // is tagged on every call, for recycled and freshly inflated rows alike.
        if (holder == null) {
            holder = new CreditcardTotalSearchCardListAdapterHolder();
            holder.cardImageView = (ImageView) v.findViewById(R.id.creditcard_total_layout_search_card_imageview);
            holder.cardNameTextView = (TextView) v.findViewById(R.id.creditcard_total_layout_search_card_name_textview);
            holder.cardInfoTextView = (TextView) v.findViewById(R.id.creditcard_total_layout_search_card_info_textview);
            v.setTag(holder);
        }
        // Requires a non-null list, because position indexes it directly.
        setThumbnailImageCache(holder.cardImageView, mEntryArray.get(position).getValue("service_image_filename"));
        holder.cardNameTextView.setText(mEntryArray.get(position).getValue("financial_company_name"));
        holder.cardInfoTextView.setText(mEntryArray.get(position).getValue("service_introduction"));
        return v;
    }

    /**
     * An empty or null cached path falls back to R.drawable.add_card_derault; if no bitmap
     * results, the view keeps whatever image it had before.
     */
    public void setThumbnailImageCache(View v, String url) {
        Bitmap bitmap = null;

        String path = ThumbnailPathCache.getPath(url);

        if (!TextUtils.isEmpty(path)) {
            bitmap = ImageUtil.decode(path);
        } else {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.add_card_derault);
        }

        if (bitmap != null) {

            // The layout params must hold positive pixel sizes, because createScaledBitmap rejects
            // a width or height of zero or less, such as MATCH_PARENT (-1). The view must also be
            // a CustomImageView for the cast.
            bitmap = Bitmap.createScaledBitmap(bitmap, v.getLayoutParams().width, v.getLayoutParams().height, true);
            ((CustomImageView) v).setBitmap(bitmap);
        }
    }
}
