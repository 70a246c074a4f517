/*
 * Binds Message260Entry records to rows that show a logo image and a count badge. For each
 * position, getView reads "service_logo_image" and "service_count", sets the badge, and then loads
 * the logo through ThumbnailPathCache, falling back to R.drawable.none. getUrl returns the logo
 * key of a row, and setThumbnailPath stores a file path under such a key. The next getView reads
 * that path back through getThumbnailPath.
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
import com.priralio.usimsvcm.model.entry.Message260Entry;
import com.priralio.usimsvcm.ui.adapter.holder.CreditcardMainAdapterHolder;
import com.priralio.usimsvcm.ui.custom.CustomImageView;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.util.ImageUtil;

import java.util.ArrayList;

public class DeferredPaymentFinancialCompanyListAdapter extends BaseAdapter {
    private Context mContext = null;
    private LayoutInflater mInflater = null;
    private ArrayList<Message260Entry> mEntryArray = null;

    public DeferredPaymentFinancialCompanyListAdapter(Context context,
            LayoutInflater mInflater) {
        super();
        this.mContext = context;
        this.mInflater = mInflater;
    }

    public void setDataSet(ArrayList<Message260Entry> bodyInfo) {
        mEntryArray = bodyInfo;
    }

    @Override
    public int getCount() {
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

        // holder is always null at this point, so the three lookups and setTag run on every call.
        if (holder == null) {
            holder = new CreditcardMainAdapterHolder();
            holder.cardNameImageView = (ImageView) v.findViewById(R.id.deferred_payment_main_layout_name_imageview);
            holder.cardCountImageView = (ImageView) v.findViewById(R.id.deferred_payment_main_layout_count_background_imageview);
            holder.cardCountTextView = (TextView) v.findViewById(R.id.deferred_payment_main_layout_count_textview);
            v.setTag(holder);
        }

        // Requires setDataSet to have supplied a non-null list; the value read here is the key
        // used for the cache lookup, not a file path.
        String fileName = mEntryArray.get(position).getValue("service_logo_image");

        String count = mEntryArray.get(position).getValue("service_count");
        // Worked cases: "0" clears the text and hides the badge, and "3" shows "3" with the badge
        // visible. A null count takes the else branch, leaving empty text with the badge visible.
        // A non-numeric value makes parseInt throw NumberFormatException.
        if (count != null && Integer.parseInt(count) == 0) {
            holder.cardCountTextView.setText("");
            holder.cardCountImageView.setVisibility(View.GONE);
        } else {
            // The badge visibility is set in both branches because a recycled row may still carry
            // the other state.
            holder.cardCountTextView.setText(count);
            holder.cardCountImageView.setVisibility(View.VISIBLE);
        }
        setThumbnailChche(holder.cardNameImageView, fileName, position);
        return v;
    }

    public void setThumbnailChche(View view, String fileName, int position) {
        Bitmap bitmap = null;

        String path = "";
        // A null or empty name skips the cache lookup, so path stays "" and the R.drawable.none
        // fallback is used.
        if (fileName != null && !fileName.isEmpty()) {
            path = getThumbnailPath(fileName);
        }

        if (!TextUtils.isEmpty(path)) {
            bitmap = ImageUtil.decode(path);

        } else {
            // Resources come from the application context rather than mContext.
            bitmap = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), R.drawable.none);
        }

        if (bitmap != null) {

            // The layout width and height must both be positive for createScaledBitmap, and the
            // view must be a CustomImageView.
            bitmap = Bitmap.createScaledBitmap(bitmap, view.getLayoutParams().width, view.getLayoutParams().height, true);
            ((CustomImageView) view).setBitmap(bitmap);
        }
    }

    /**
     * Returns "" for positions at or past the list size; the list must already be set.
     */
    public String getUrl(int position) {
        String url = "";
        if (position < mEntryArray.size()) {
            url = mEntryArray.get(position).getValue("service_logo_image");
        }
        return url;
    }

    public String getThumbnailPath(String url) {
        return ThumbnailPathCache.getPath(url);
    }

    /**
     * Writes under the same key that getThumbnailPath reads, so a row redrawn after this call
     * decodes the stored file instead of the default drawable.
     */
    public void setThumbnailPath(String url, String path) {
        ThumbnailPathCache.putPath(url, path);
    }

}
