/*
 * Binds a list of credit card message entries to list rows, each showing a thumbnail, a name and a
 * state button. The owner hands over the data with setDataSet, and optionally sets the applet flag
 * and a click listener, before the list asks getView for rows. getView reuses row views through a
 * holder stored as the view tag, picks one of three display states per entry, then loads the
 * thumbnail. Taps on a row's button come back through onClick, which reads the row position stored
 * on the button and passes it to the registered listener. The applet flag is shared by every row,
 * so changing it affects all rows on their next bind.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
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
import com.priralio.usimsvcm.ui.adapter.holder.BcCreditcardHolder;
import com.priralio.usimsvcm.ui.custom.CustomImageView;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;
import com.priralio.usimsvcm.util.ImageUtil;

import java.util.ArrayList;

public class BcCreditcardAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater mInflater = null;
    private ArrayList<MessageCreditcardEntry> entry = null;
    /**
     * Applied to every row: only while this is true can an entry whose ks_maincard_state is "1" be
     * shown as the main card.
     */
    private boolean mKsAppletMainStatus;

    public BcCreditcardAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A list never given through setDataSet counts as empty, so no row is requested.
        return (entry == null ? 0 : entry.size());
    }

    @Override
    public MessageCreditcardEntry getItem(int position) {
        return entry.get(position);
    }

    public void setKsAppletMainStatus(boolean mainCreditApplet){
        mKsAppletMainStatus = mainCreditApplet;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    public void setDataSet(ArrayList<MessageCreditcardEntry> entry) {
        this.entry = entry;
    }

    /**
     * Appends to the list held from setDataSet, which must have been called first because this
     * adapter never creates its own list.
     */
    public void addEntry(ArrayList<MessageCreditcardEntry> entry) {
        this.entry.addAll(entry);
    }

    public void addItem(MessageCreditcardEntry entry) {
        this.entry.add(entry);
    }

    /**
     * Empties the held list in place, so the list the caller passed to setDataSet is emptied as
     * well.
     */
    public void removeAllEntry() {
        if(null != entry) {
            entry.removeAll(entry);
        }
    }

    /**
     * Gives the entry's thumbnail_path, or an empty string when position is at or past the end of
     * the list.
     */
    public String getUrl(int position) {
        String url = "";
        if(position < entry.size()) {
            url = entry.get(position).getValue("thumbnail_path");
        }

        return url;

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BcCreditcardHolder holder = null;
        // A new row is inflated and its child views are looked up once into a holder kept as the
        // view's tag; a recycled row just reads that holder back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.bc_creditcard_list_item, null);

            holder = new BcCreditcardHolder();
            holder.bcCreditcardImgView = (ImageView) convertView.findViewById(R.id.bc_creditcard_list_item_all_card_imageview);
            holder.bcCreditcardTitleTextView = (TextView) convertView.findViewById(R.id.bc_creditcard_list_item_card_title_textview);
            holder.bcCreditcardNameTextView = (TextView) convertView.findViewById(R.id.bc_creditcard_list_item_card_name_textview);
            holder.bcCreditcardInfoTextView = (TextView) convertView.findViewById(R.id.bc_creditcard_list_item_card_info_textview);

            holder.mainCreditcardImgView = (ImageView) convertView.findViewById(R.id.bc_creditcard_list_item_card_state_imageview);
            holder.mainCreditcardTextView = (TextView) convertView.findViewById(R.id.bc_creditcard_list_item_card_state_textview);
            holder.mainCreditcardBtnLayout = (LinearLayout) convertView.findViewById(R.id.bc_creditcard_list_item_apply_button);
            // The adapter itself listens to every row's button, and onClick tells the rows apart
            // by the position tag set below.
            holder.mainCreditcardBtnLayout.setOnClickListener(this);
            holder.mainCreditcardBtnLayout.setFocusable(true);

            convertView.setTag(holder);

        } else {
            holder = (BcCreditcardHolder) convertView.getTag();
        }

        // Set on every bind, not only on inflation, because a recycled view may now show a
        // different position.
        holder.mainCreditcardBtnLayout.setTag(position);

        holder.position = position;

        MessageCreditcardEntry entry = getItem(position);

        String titleStr = ""; // 빈값 하드코딩
        String nameStr = entry.getValue("service_name"); 
        // 이름은 모든 상태에서 출력되는 값.
        if (null != titleStr && !titleStr.isEmpty()) {          
            holder.bcCreditcardTitleTextView.setText(titleStr);
            holder.bcCreditcardTitleTextView.setVisibility(View.VISIBLE);
        } else {
            // With titleStr fixed to an empty string, this branch is always the one taken, so the
            // title view is always hidden.
            holder.bcCreditcardTitleTextView.setVisibility(View.GONE);
        }
        
        if (null != nameStr && !nameStr.isEmpty()) {
            holder.bcCreditcardNameTextView.setText(nameStr); 
            holder.bcCreditcardNameTextView.setVisibility(View.VISIBLE);
        } else {
            holder.bcCreditcardNameTextView.setVisibility(View.GONE);
        }

        //순서에 신경쓸것.
        if(entry.getValue("service_status_code").equals("41")) {
            // Status "41" is checked first, so it wins even for an entry whose ks_maincard_state
            // is "1": the row shows the canceled text, the button is disabled and the whole row,
            // including the card image, title and name, is dimmed.
            holder.bcCreditcardInfoTextView.setVisibility(View.VISIBLE);
            holder.bcCreditcardInfoTextView.setText(R.string.canceled);
            holder.mainCreditcardTextView.setText(R.string.main_credit_regist);
            holder.bcCreditcardInfoTextView.setTextColor(Color.parseColor("#be2d2d2d"));
            holder.mainCreditcardImgView.setBackgroundResource(R.drawable.button_account_dimm);
            holder.mainCreditcardBtnLayout.setEnabled(false);
            setItemDimmed(holder, true);
        } else if(entry.getValue("ks_maincard_state").equals("1") && mKsAppletMainStatus == true) {
            holder.bcCreditcardInfoTextView.setVisibility(View.VISIBLE);
            holder.bcCreditcardInfoTextView.setText(R.string.main_credit);
            holder.mainCreditcardTextView.setText(R.string.main_credit);
            holder.bcCreditcardInfoTextView.setTextColor(Color.parseColor("#ffff2d10"));
            holder.mainCreditcardImgView.setBackgroundResource(R.drawable.button_account_my);
            holder.mainCreditcardBtnLayout.setEnabled(false);
            setItemUnDimmed(holder);
            setItemDimmed(holder, false);
        } else {
            // Any other entry: the info text is hidden, the button is enabled and the row is shown
            // at full opacity.
            holder.bcCreditcardInfoTextView.setVisibility(View.GONE);
            holder.mainCreditcardTextView.setText(R.string.main_credit_regist);

            holder.mainCreditcardImgView.setBackgroundResource(R.drawable.button_account_now_selector);
            holder.mainCreditcardBtnLayout.setEnabled(true);
            setItemUnDimmed(holder);
        } 

        // all-card imgview image set, default image if no thumbnail
        if(entry.getValue("thumbnail_path") != null && !(entry.getValue("thumbnail_path").isEmpty())) {
            // A missing or empty path passes null, which drawThumbnail replaces with the bundled
            // card_loading image.
            drawThumbnail(holder.bcCreditcardImgView, entry.getValue("thumbnail_path"));
        } else {
            drawThumbnail(holder.bcCreditcardImgView, null);
        }

        return convertView;
    }

    private IOnSubBtnInItemClickListener mSubBtnClickListener;

    public void setOnSubBtnClickListener(IOnSubBtnInItemClickListener l) {
        mSubBtnClickListener = l;
    }

    @Override
    public void onClick(View v) {
        if (mSubBtnClickListener != null) {
            // The tag is the position that getView stored on this button for its current row.
            int position = (Integer) v.getTag();
            mSubBtnClickListener.onSubBtnInItemClick(this, v, position);
        }
    }

    /**
     * Fades the button image and its text; with isAllChild true it also fades the card image, the
     * title and the name.
     */
    private void setItemDimmed(BcCreditcardHolder holder, boolean isAllChild) {
        // Before Honeycomb only ImageView.setAlpha(int), on a 0 to 255 scale, is available; later
        // versions use View.setAlpha(float) on a 0 to 1 scale.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
            holder.mainCreditcardImgView.setAlpha(50); 
            if(isAllChild)holder.bcCreditcardImgView.setAlpha(50);
        }else{
            holder.mainCreditcardImgView.setAlpha(0.5f);
            if(isAllChild)holder.bcCreditcardImgView.setAlpha(0.5f);
        }
        
        holder.mainCreditcardTextView.setTextColor(Color.parseColor("#882d2d2d"));
        if(isAllChild)holder.bcCreditcardTitleTextView.setTextColor(Color.parseColor("#882d2d2d"));
        if(isAllChild)holder.bcCreditcardNameTextView.setTextColor(Color.parseColor("#882d2d2d"));
    }

    /**
     * Restores full opacity and the plain text colour on the button and card views, undoing any
     * dimming left on a recycled row.
     */
    private void setItemUnDimmed(BcCreditcardHolder holder) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            holder.mainCreditcardImgView.setAlpha(255);
            holder.bcCreditcardImgView.setAlpha(255);
        }else {
            holder.mainCreditcardImgView.setAlpha(1.0f);
            holder.bcCreditcardImgView.setAlpha(1.0f);
        }
        holder.mainCreditcardTextView.setTextColor(Color.parseColor("#ff2d2d2d"));
        holder.bcCreditcardTitleTextView.setTextColor(Color.parseColor("#ff2d2d2d"));
        holder.bcCreditcardNameTextView.setTextColor(Color.parseColor("#ff2d2d2d"));
    }

    /**
     * Decodes the file at path, or the card_loading resource when path is null or empty. It scales
     * the bitmap to the view's layout-param width and height and hands it to the view, which must
     * be a CustomImageView. If decoding yields null, the view is left as it was.
     */
    private void drawThumbnail(View v, String path) {
        android.graphics.Bitmap bitmap = null;
        if(path != null && !TextUtils.isEmpty(path)) {
            bitmap = ImageUtil.decode(path);
        } else {
            bitmap = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), R.drawable.card_loading);

        }

        if (bitmap != null) {
            bitmap = Bitmap.createScaledBitmap(bitmap,
                    v.getLayoutParams().width,
                    v.getLayoutParams().height, true);
            CustomImageView contentImageView = (CustomImageView) v;
            contentImageView.setBitmap(bitmap);
        }
    }
}
