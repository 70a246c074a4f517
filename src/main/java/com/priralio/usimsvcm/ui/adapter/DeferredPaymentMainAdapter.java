/*
 * Shows MessageBannerEntry records as rows built from the same layout and holder as the deferred
 * payment company list. Here the count badge is cleared for every row, and only the logo is
 * loaded. The logo key "service_logo_image" is looked up in ThumbnailPathCache and decoded. A
 * missing path falls back to R.drawable.none, and the result is scaled to the image view's layout
 * size. getUrl returns the same key for a given position.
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
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.entry.MessageBannerEntry;
import com.priralio.usimsvcm.ui.adapter.holder.CreditcardMainAdapterHolder;
import com.priralio.usimsvcm.ui.custom.CustomImageView;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.util.ImageUtil;

import java.util.ArrayList;

public class DeferredPaymentMainAdapter extends BaseAdapter {
    private Context mContext = null;
    private LayoutInflater mInflater = null;
    private ArrayList<MessageBannerEntry> mEntryArray = null;

    public DeferredPaymentMainAdapter(Context context,
            LayoutInflater mInflater) {
        super();
        this.mContext = context;
        this.mInflater = mInflater;
    }

    public void setDataSet(ArrayList<MessageBannerEntry> bodyInfo) {
        mEntryArray = bodyInfo;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the adapter can be attached before setDataSet is called.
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
        CreditcardMainAdapterHolder holder = null;
        View v = convertView;
        if (v == null) {
            v = mInflater.inflate(R.layout.deferred_payment_main_list_item, null);
        }

        // Because holder is always null here, the lookups and setTag repeat on every call,
        // including for recycled rows.
        if (holder == null) {
            holder = new CreditcardMainAdapterHolder();
            holder.cardNameImageView    = (ImageView) v.findViewById(R.id.deferred_payment_main_layout_name_imageview);
            holder.cardCountImageView    = (ImageView) v.findViewById(R.id.deferred_payment_main_layout_count_background_imageview);
            holder.cardCountTextView    = (TextView) v.findViewById(R.id.deferred_payment_main_layout_count_textview);
            v.setTag(holder);
        }

        // Requires a non-null list, because the entry is indexed directly by position.
        String fileName = mEntryArray.get(position).getValue("service_logo_image");
        // The count badge is always hidden in this list
        holder.cardCountTextView.setText("");
        // Setting GONE on every call also resets recycled rows that might otherwise show a badge.
        holder.cardCountImageView.setVisibility(View.GONE);
        setThumbnailChche(holder.cardNameImageView, fileName);
        return v;
    }



    public void setThumbnailChche(View view, String fileName) {
        Bitmap bitmap = null;

        String path = "";
        // Skips the cache lookup for a null or empty name, which leaves path as "" and selects the
        // R.drawable.none fallback.
        if (fileName != null && !fileName.isEmpty()) {
             path = getThumbnailPath(fileName);
        }

        if (!TextUtils.isEmpty(path)) {
            bitmap = ImageUtil.decode(path);

        } else {
            bitmap = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), R.drawable.none);
        }

        // If neither the decode nor the fallback yields a bitmap, the view keeps its previous
        // image.
        if (bitmap != null) {

            // Both layout dimensions must be positive for createScaledBitmap, and the view must be
            // a CustomImageView.
            bitmap = Bitmap.createScaledBitmap(bitmap, view.getLayoutParams().width, view.getLayoutParams().height, true);
            ((CustomImageView) view).setBitmap(bitmap);
        }
    }

    public String getUrl(int position) {
        String url = "";
        // Positions at or beyond the size return ""; a negative position would still throw from
        // get.
        if (position < mEntryArray.size()) {
            url = mEntryArray.get(position).getValue("service_logo_image");

        }
        return url;
    }

    /**
     * Only reads the shared cache; no method of this adapter writes to it.
     */
    public String getThumbnailPath(String url) {
        return ThumbnailPathCache.getPath(url);
    }
}
