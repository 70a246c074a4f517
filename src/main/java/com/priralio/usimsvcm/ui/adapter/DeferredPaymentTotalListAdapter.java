/*
 * Binds MessageCreditcardEntry records to card rows. Each row has a thumbnail, a service name, an
 * optional info line and an apply button. The button's label, icon and enabled state follow the
 * entry's "only_check_service_status". The image key depends on "creditcard_server_type", and the
 * image is resolved through ThumbnailPathCache with R.drawable.card_loading as the fallback.
 * Apply-button clicks go to the Context passed to the constructor, which must implement
 * View.OnClickListener, and the row position travels in the button's tag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.entry.MessageCreditcardEntry;
import com.priralio.usimsvcm.ui.adapter.holder.CreditcardTotalAllCardListAdapterHolder;
import com.priralio.usimsvcm.ui.custom.CustomImageView;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.util.ImageUtil;

import java.util.ArrayList;

public class DeferredPaymentTotalListAdapter extends BaseAdapter {
    /**
     * Serves both as the click listener for every apply button and as the resource source for the
     * fallback image.
     */
    private Context mContext = null;
    private LayoutInflater mInflater = null;
    private ArrayList<MessageCreditcardEntry> mEntryArray = null;

    public DeferredPaymentTotalListAdapter(Context context,
            LayoutInflater mInflater) {
        super();
        this.mContext = context;
        this.mInflater = mInflater;
    }

    public void setDataSet(ArrayList<MessageCreditcardEntry> bodyInfo) {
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
        CreditcardTotalAllCardListAdapterHolder holder = null;
        View v = convertView;
        if (v == null) {
            v = mInflater.inflate(R.layout.creditcard_total_all_card_list_item, null);
        }

        // holder is always null here, so this block runs on every call. As a result, the listener
        // and the position tag are reset even on recycled rows, and the tag matches the row being
        // shown.
        if (holder == null) {
            holder = new CreditcardTotalAllCardListAdapterHolder();
            holder.cardImageView        = (ImageView) v.findViewById(R.id.creditcard_total_layout_all_card_imageview);
            holder.cardNameTextView        = (TextView) v.findViewById(R.id.creditcard_total_layout_card_name_textview);
            holder.cardInfoTextView        = (TextView) v.findViewById(R.id.creditcard_total_layout_card_info_textview);
            holder.cardStateTextView    = (TextView) v.findViewById(R.id.creditcard_total_layout_card_state_textview);
            holder.cardStateImageView    = (ImageView) v.findViewById(R.id.creditcard_total_layout_card_state_imageview);
            holder.cardApplyButton        = (LinearLayout) v.findViewById(R.id.creditcard_total_layout_apply_button);
            holder.cardApplyButton.setFocusable(true);
            // Throws ClassCastException if the Context does not implement View.OnClickListener.
            holder.cardApplyButton.setOnClickListener((View.OnClickListener)mContext);
            // The row position lets the click listener identify the item
            holder.cardApplyButton.setTag(position);

            v.setTag(holder);
        }
        // "creditcard_server_type" must be non-null for every entry, because equals is called on
        // it directly.
        String thImageUrl;
        // TSM cards use the small image URL, others the thumbnail path
        if (mEntryArray.get(position).getValue("creditcard_server_type").equals("TSM")) {
            thImageUrl = mEntryArray.get(position).getValue("imgUrlSmall");
        } else {
            thImageUrl = mEntryArray.get(position).getValue("thumbnail_path");
        }

        setThumbnailImageCache(holder.cardImageView, thImageUrl);
        
        holder.cardNameTextView.setText(mEntryArray.get(position).getValue("service_name"));
        String checkServiceStatus = mEntryArray.get(position).getValue("only_check_service_status");

        // The info line and the enabled state of the name are reset first, because a recycled row
        // may still carry the canceled state from another entry.
        holder.cardInfoTextView.setVisibility(View.GONE);
        holder.cardNameTextView.setEnabled(true);
        // A null or empty status hides the apply button and leaves the state label and icon as
        // they were.
        if (checkServiceStatus != null && !checkServiceStatus.isEmpty()) {
            // Made visible again here because a recycled row may have had it hidden.
            holder.cardApplyButton.setVisibility(View.VISIBLE);
            // Worked cases: "00" shows card_request with the button enabled. "41" or "42" greys
            // the name, shows canceled_card and offers re-apply. "10" or "11" shows
            // card_apply_standby, still enabled. Any other non-empty value, for example "20",
            // shows card_apply_end and disables the button.
            if (checkServiceStatus.equals("00")) {
                holder.cardStateTextView.setText(v.getResources().getString(R.string.card_request));

                holder.cardStateImageView.setBackgroundResource(R.drawable.icon_button_cardapply_selector);


                holder.cardApplyButton.setEnabled(true);
            } else if (checkServiceStatus.equals("42") || checkServiceStatus.equals("41")) {
                holder.cardNameTextView.setEnabled(false);
                holder.cardInfoTextView.setText(v.getResources().getString(R.string.canceled_card));
                holder.cardInfoTextView.setVisibility(View.VISIBLE);
                holder.cardStateTextView.setText(v.getResources().getString(R.string.mymobile_credit_card_re_apply));


                holder.cardStateImageView.setBackgroundResource(R.drawable.button_reissue_selector);

                holder.cardApplyButton.setEnabled(true);
            } else if (checkServiceStatus.equals("10") || checkServiceStatus.equals("11")) {
                holder.cardStateTextView.setText(v.getResources().getString(R.string.card_apply_standby));

                holder.cardStateImageView.setBackgroundResource(R.drawable.membership_issue_btn_selector);


                holder.cardApplyButton.setEnabled(true);
            } else {
                holder.cardStateTextView.setText(v.getResources().getString(R.string.card_apply_end));

                holder.cardStateImageView.setBackgroundResource(R.drawable.icon_button_issue_done_selector);

                holder.cardApplyButton.setEnabled(false);
            }
        } else {
            holder.cardApplyButton.setVisibility(View.GONE);
        }
        
        return v;
    }
    
    /**
     * thumbnail cache
     */
    public void setThumbnailImageCache(View v, String url) {
        // Passes url to the cache as given, including null or empty, whereas setThumbnailChche
        // skips the lookup in that case; a missing path shows R.drawable.card_loading.
        Bitmap bitmap = null;

        String path = ThumbnailPathCache.getPath(url);

        if (!TextUtils.isEmpty(path)) {
            bitmap = ImageUtil.decode(path);
        } else {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.card_loading);
        }

        if (bitmap != null) {

            // Both layout dimensions must be positive for createScaledBitmap, and v must be a
            // CustomImageView.
            bitmap = Bitmap.createScaledBitmap(bitmap, v.getLayoutParams().width, v.getLayoutParams().height, true);
            ((CustomImageView) v).setBitmap(bitmap);
        }
    }
    
    /**
     * Same fallback as setThumbnailImageCache, but it checks the name first and takes resources
     * from the application context.
     */
    public void setThumbnailChche(View view, String fileName) {
        Bitmap bitmap = null;
        String path = "";
        if (fileName != null && !fileName.isEmpty()) {
            path = getThumbnailPath(fileName);
        }

        if (!TextUtils.isEmpty(path)) {
            bitmap = ImageUtil.decode(path);

        } else {
            bitmap = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), R.drawable.card_loading);

        }

        if (bitmap != null) {
            // If no bitmap was produced, the scaling and setBitmap are skipped and the view keeps
            // its image.
            bitmap = Bitmap.createScaledBitmap(bitmap, view.getLayoutParams().width, view.getLayoutParams().height, true);
            ((CustomImageView) view).setBitmap(bitmap);
        }
    }

    public String getThumbnailPath(String url) {
        return ThumbnailPathCache.getPath(url);
    }

    /**
     * Reads "imgUrlSmall" for every entry, which is the key getView uses only for "TSM" entries;
     * positions at or past the size return "".
     */
    public String getUrl(int position) {
        String url = "";
        if (position < mEntryArray.size()) {
            url = mEntryArray.get(position).getValue("imgUrlSmall");
        }
        return url;
    }
}
