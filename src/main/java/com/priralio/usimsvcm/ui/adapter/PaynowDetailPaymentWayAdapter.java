/*
 * Shows payment methods as grid cells, each with the account name, a tag marking the main method,
 * and an image. setDataSet stores the list by reference. getView fills each cell and hands the
 * ImgUrl to setThumbnailChche, which decodes the cached file for that URL or a bundled default and
 * stretches it to the image view's declared size. getUrl and clearList give the owner a row's URL
 * and a way to empty the stored list.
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
import com.priralio.usimsvcm.model.entry.SgwVGQ23Entry;
import com.priralio.usimsvcm.ui.adapter.holder.PaynowPaymentWayGridViewHolder;
import com.priralio.usimsvcm.ui.custom.CustomImageView;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.util.ImageUtil;

import java.util.ArrayList;

/** 
 * PaynowDetailPaymentWayAdapter Class</p> 
 *
 */
public class PaynowDetailPaymentWayAdapter extends BaseAdapter {

    private ArrayList<SgwVGQ23Entry> mEntry = null;

    private LayoutInflater mInflater;

    public PaynowDetailPaymentWayAdapter(Context context) {
        super();

        // The inflater is taken from the context's system service rather than passed in.
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setDataSet(ArrayList<SgwVGQ23Entry> entry) {
        mEntry = entry;
    }

    @Override
    public int getCount() {
        // Zero until setDataSet supplies a list.
        return (mEntry != null) ? mEntry.size() : 0;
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
    public View getView(int position, View view, ViewGroup parent) {
        View itemViews = view;
        PaynowPaymentWayGridViewHolder holder = null;

        if (itemViews == null) {
            itemViews = mInflater.inflate(
                    R.layout.include_detail_payment_way_list_item, null);
            holder = new PaynowPaymentWayGridViewHolder();
            holder.contentImage = (CustomImageView) itemViews
                    .findViewById(R.id.include_detail_payment_way_list_item_image);
            holder.contentText = (TextView) itemViews
                    .findViewById(R.id.include_detail_payment_way_list_item_text);
            holder.contentTag = (ImageView) itemViews
                    .findViewById(R.id.include_detail_payment_way_list_item_image_tag);
            
            itemViews.setTag(holder);
        } else {
            holder = (PaynowPaymentWayGridViewHolder) itemViews.getTag();
        }

        // text
        holder.contentText.setText(mEntry.get(position).getValue("AccountName"));

        // tag
        if (mEntry.get(position).getValue("MainPayMethodYn").equals("Y")) {
            // Only the exact value Y reaches here. Any other value hides the tag, so a recycled
            // cell never keeps an old one.
            holder.contentTag.setVisibility(View.VISIBLE);
        } else {
            holder.contentTag.setVisibility(View.GONE);
        }
        
        // contentImage
        setThumbnailChche(holder.contentImage, mEntry.get(position)
                .getValue("ImgUrl"));

        return itemViews;
    }

    public void setThumbnailChche(View view, String url) {
        // Empty so that a null or empty URL selects the bundled default image.
        String path = "";
        Bitmap bmp = null;

        if (url != null && !url.isEmpty()) {

            path = getThumbnailPath(url);
        }

        if (!TextUtils.isEmpty(path)) {
            bmp = ImageUtil.decode(path);
        } else {
            bmp = BitmapFactory.decodeResource(UsimsvcmApplication.getContext()
                    .getResources(), R.drawable.paynow_default);
        }

        // If neither decode produced a bitmap, nothing is set and the view keeps what it showed
        // before.
        if (bmp != null) {
            // Scales straight to the layout params width and height, so the aspect ratio is not
            // kept. A 200 by 100 bitmap in a 60 by 60 view becomes 60 by 60.
            bmp = Bitmap.createScaledBitmap(bmp,
                    view.getLayoutParams().width,
                    view.getLayoutParams().height, true);
            ((CustomImageView) view).setBitmap(bmp);
        }
    }

    public String getUrl(int position) {
        // 인자로 넘어온 position 인덱스의 Url 값을 얻는 method
        String url = "";

        // Positions at or past the list size return the empty string instead of reading the list.
        if (position < mEntry.size()) {
            url = mEntry.get(position).getValue("ImgUrl");
        }

        return url;
    }

    public String getThumbnailPath(String url) {

        // Unlike the payment content lookup, this one calls ThumbnailPathCache.getPath with only
        // the URL.
        return ThumbnailPathCache.getPath(url);
    }

    public void clearList() {
        // Clears the stored list in place. That is the same list the caller passed to setDataSet,
        // so it is emptied for the caller too, and a null list is left alone.
        if (mEntry != null && mEntry.size() != 0) {
            mEntry.clear();
        }
    }

}
