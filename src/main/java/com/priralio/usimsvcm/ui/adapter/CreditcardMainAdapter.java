/*
 * Draws one logo image per Message260Entry row. It resolves each entry's "service_logo_image" name
 * to a local file through ThumbnailPathCache, decodes it and scales it to the image view's layout
 * size. When no path is found, the image falls back to the "none" drawable. setThumbnailPath
 * stores the mapping that getThumbnailPath later reads, so a logo appears only once its path is
 * cached and the row is drawn again.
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

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.entry.Message260Entry;
import com.priralio.usimsvcm.ui.adapter.holder.CreditcardMainAdapterHolder;
import com.priralio.usimsvcm.ui.custom.CustomImageView;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.util.ImageUtil;

import java.util.ArrayList;

public class CreditcardMainAdapter extends BaseAdapter {

    private Context mContext = null;
    private ArrayList<Message260Entry> mEntryArray = null;
    private LayoutInflater mInflater;

    public CreditcardMainAdapter(Context context, LayoutInflater inflater) {
        mContext = context;
        mInflater = inflater;
    }

    /**
     * Stores the reference. It must be set before rows are drawn, because getView indexes it
     * without a null check.
     */
    public void setDataSet(ArrayList<Message260Entry> bodyInfo) {
        mEntryArray = bodyInfo;
    }

    @Override
    public int getCount() {
        return ((mEntryArray != null) ? mEntryArray.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        // Returns no item, so callers read row data through getUrl.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CreditcardMainAdapterHolder holder;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.creditcard_main_list_item, null);
            holder = new CreditcardMainAdapterHolder();
            holder.cardNameImageView = (ImageView) convertView.findViewById(R.id.creditcard_main_layout_name_imageview);
            convertView.setTag(holder);
        } else {
            holder = (CreditcardMainAdapterHolder) convertView.getTag();
        }
        // The logo name is re-resolved every time a row is bound, recycled or not.
        setThumbnailChche(holder.cardNameImageView, mEntryArray.get(position).getValue("service_logo_image"), position);
        return convertView;
    }

    /**
     * An empty or null name skips the cache lookup and goes straight to the fallback drawable. The
     * scaled size comes from the view's layout params, so they must be positive pixel values.
     */
    public void setThumbnailChche(View view, String fileName, int position) {
        Bitmap temp = null;
        String path = "";

        if (fileName != null && !fileName.isEmpty()) {
            path = getThumbnailPath(fileName);
        }

        if (!TextUtils.isEmpty(path)) {
            temp = ImageUtil.decode(path);
        } else {
            temp = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), R.drawable.none);
        }

        if (temp != null) {
            temp = Bitmap.createScaledBitmap(temp, view.getLayoutParams().width, view.getLayoutParams().height, true);
            ((CustomImageView) view).setBitmap(temp);
        }
    }

    public String getUrl(int position) {
        String url = "";
        // Out-of-range positions past the end yield an empty string instead of throwing.
        if (position < mEntryArray.size()) {
            url = mEntryArray.get(position).getValue("service_logo_image");
        }
        return url;
    }

    public String getThumbnailPath(String url) {
        return ThumbnailPathCache.getPath(url);
    }

    public void setThumbnailPath(String url, String path) {
        ThumbnailPathCache.putPath(url, path);
    }
}
