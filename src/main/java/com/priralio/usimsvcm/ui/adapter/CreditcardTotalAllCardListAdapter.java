/*
 * Lists Message240Entry services with an image, a name and an apply button whose icon, label and
 * enabled state follow "service_status_code". Images are looked up by "service_image_filename" in
 * ThumbnailPathCache, with the loading drawable used until a path is cached. Button taps go
 * straight to the hosting context, which must implement View.OnClickListener. The context
 * identifies the row from the Integer position tag. setDataSet must supply the list before rows
 * are drawn.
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
import com.priralio.usimsvcm.model.entry.Message240Entry;
import com.priralio.usimsvcm.ui.adapter.holder.CreditcardTotalAllCardListAdapterHolder;
import com.priralio.usimsvcm.ui.custom.CustomImageView;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.util.ImageUtil;

import java.util.ArrayList;

public class CreditcardTotalAllCardListAdapter extends BaseAdapter {

    private Context mContext = null;
    private ArrayList<Message240Entry> mEntryArray = null;
    private LayoutInflater mInflater;

    public CreditcardTotalAllCardListAdapter(Context context, LayoutInflater inflater) {
        mContext = context;
        mInflater = inflater;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setDataSet(ArrayList<Message240Entry> bodyInfo) {
        mEntryArray = bodyInfo;
    }

    @Override
    public int getCount() {
        return ((mEntryArray != null) ? mEntryArray.size() : 0);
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
        CreditcardTotalAllCardListAdapterHolder holder;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.creditcard_total_all_card_list_item, null);
            holder = new CreditcardTotalAllCardListAdapterHolder();
            holder.cardImageView = (ImageView) convertView.findViewById(R.id.creditcard_total_layout_all_card_imageview);
            holder.cardNameTextView = (TextView) convertView.findViewById(R.id.creditcard_total_layout_card_name_textview);
            holder.cardInfoTextView = (TextView) convertView.findViewById(R.id.creditcard_total_layout_card_info_textview);
            holder.cardStateTextView = (TextView) convertView.findViewById(R.id.creditcard_total_layout_card_state_textview);
            holder.cardStateImageView = (ImageView) convertView.findViewById(R.id.creditcard_total_layout_card_state_imageview);
            holder.cardApplyButton = (LinearLayout) convertView.findViewById(R.id.creditcard_total_layout_apply_button);
            convertView.setTag(holder);
        } else {
            holder = (CreditcardTotalAllCardListAdapterHolder) convertView.getTag();
        }
        // Tag and listener are reset on every bind, so a recycled row reports its current position
        // when tapped.
        holder.cardApplyButton.setFocusable(true);
        // The cast throws ClassCastException unless the context implements View.OnClickListener.
        holder.cardApplyButton.setOnClickListener((View.OnClickListener) mContext);
        holder.cardApplyButton.setTag(position);

        setThumbnailImageCache(holder.cardImageView, mEntryArray.get(position).getValue("service_image_filename"));

        holder.cardNameTextView.setText(mEntryArray.get(position).getValue("service_name"));

        String serviceStatus = mEntryArray.get(position).getValue("service_status_code");
        // The info line is hidden first, so a recycled row does not keep the canceled text from
        // another position.
        holder.cardInfoTextView.setVisibility(View.GONE);

        // A null or empty status hides the apply button entirely, and the label and icon are left
        // as they were.
        if (null != serviceStatus && !serviceStatus.isEmpty()) {
            holder.cardApplyButton.setVisibility(View.VISIBLE);

            // Codes "00", "41" and "42" all offer card_request with an enabled button. "41" and
            // "42" also show the canceled-card info line.
            if (serviceStatus.equals("00")
                || serviceStatus.equals("41")
                || serviceStatus.equals("42")) {
                if (serviceStatus.equals("41")
                    || serviceStatus.equals("42")) {
                    holder.cardInfoTextView.setText(convertView.getResources().getString(R.string.canceled_card));
                    holder.cardInfoTextView.setVisibility(View.VISIBLE);
                }

                holder.cardStateTextView.setText(convertView.getResources().getString(R.string.card_request));
                holder.cardStateImageView.setBackgroundResource(R.drawable.icon_button_cardapply_selector);
                holder.cardApplyButton.setEnabled(true);
            } else if (serviceStatus.equals("10")) {
                holder.cardStateTextView.setText(convertView.getResources().getString(R.string.card_apply_standby));
                holder.cardStateImageView.setBackgroundResource(R.drawable.icon_button_issue_standby_done_selector);
                holder.cardApplyButton.setEnabled(true);
            } else {
                // Any other non-empty code, such as "20", shows the apply-end label and disables
                // the button so taps are not delivered.
                holder.cardStateTextView.setText(convertView.getResources().getString(R.string.card_apply_end));
                holder.cardStateImageView.setBackgroundResource(R.drawable.icon_button_issue_done_selector);
                holder.cardApplyButton.setEnabled(false);
            }
        } else {
            holder.cardApplyButton.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * The name is passed to ThumbnailPathCache.getPath without a null or empty check. Any result
     * empty to TextUtils falls back to card_loading. The decoded bitmap is scaled to the view's
     * layout width and height, which must be positive, and the view must be a CustomImageView.
     */
    public void setThumbnailImageCache(View v, String url) {
        String path = ThumbnailPathCache.getPath(url);
        Bitmap temp = null;

        if (!TextUtils.isEmpty(path)) {
            temp = ImageUtil.decode(path);
        } else {
            temp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.card_loading);
        }
        if (temp != null) {
            temp = Bitmap.createScaledBitmap(temp, v.getLayoutParams().width, v.getLayoutParams().height, true);
            ((CustomImageView) v).setBitmap(temp);
        }
    }
}
