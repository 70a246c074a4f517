/*
 * Fills one list row per MessageCreditcardEntry, choosing the section header, title colour,
 * subtitle and action button from the entry's two-character service state code, then draws a card
 * image. The constructor reads the main card's item id from the database, and
 * refreshMainCreditCardAid reads it again later. getView compares that id against each issued card
 * to decide whether to show the main-card label. The hosting context must implement
 * IOnSubBtnInItemClickListener. Each row's button passes its position through the view tag to
 * onClick, which hands it to that listener. setData must supply the list before rows are
 * requested.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import com.priralio.usimsvcm.ui.adapter.holder.MyMobileHolder;
import com.priralio.usimsvcm.ui.custom.CustomImageView;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IOnSubBtnInItemClickListener;
import com.priralio.usimsvcm.util.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CreditCardMyMobileAdapter extends BaseAdapter implements View.OnClickListener {
    public final int PAGE_CREDITCARD_MAIN = 0;
    public final int PAGE_CREDITCARD_PEOPLE_NUM_CHECK = 1;
    public final int PAGE_CREDITCARD_PASSWORD_CHECK = 2;
    public final int PAGE_CREDITCARD_PASSWORD_SETTING_FIRST = 3;
    public final int PAGE_CREDITCARD_PASSWORD_SETTING_SECOND = 4;

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<MessageCreditcardEntry> entry;
    private DatabaseManager mCommDb;
    private IOnSubBtnInItemClickListener mSubBtnClickListener;
    /**
     * Starts as an empty string so the isEmpty checks in getView have a value before any database
     * row is read.
     */
    private String mainCreditCardAid = "";
    private String mainKsCreditCardAid = "";

    public CreditCardMyMobileAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        mCommDb = DatabaseManager.getSingleton(context);
        // Only the first row of the readMainCreditcard result is used, and only its "ItemId"
        // value.
        ArrayList<HashMap<String, String>> mainCreditCard = mCommDb.requestDataBase(RequestTypeDb.readMainCreditcard, null);
        // The cast throws ClassCastException unless the context implements
        // IOnSubBtnInItemClickListener.
        mSubBtnClickListener = (IOnSubBtnInItemClickListener) context;
        // A null or empty result leaves mainCreditCardAid as the empty string.
        if (mainCreditCard != null && mainCreditCard.size() > 0) {
            setMainCreditCardAid(mainCreditCard.get(0).get("ItemId"));
        }
    }

    /**
     * Runs the same query as the constructor. When no row comes back, the previously stored id is
     * kept, not cleared. getView reads the id, so rows show the change only when they are next
     * drawn.
     */
    public void refreshMainCreditCardAid() {
        ArrayList<HashMap<String, String>> mainCreditCard = mCommDb.requestDataBase(RequestTypeDb.readMainCreditcard, null);
        if (mainCreditCard != null && mainCreditCard.size() > 0) {
            setMainCreditCardAid(mainCreditCard.get(0).get("ItemId"));
        }
    }

    /**
     * Returns the list reference passed to setData, so changes to it affect this adapter's rows.
     */
    public ArrayList<MessageCreditcardEntry> getAllEntry() {
        return entry;
    }

    @Override
    public int getCount() {
        // A list that was never set counts as zero rows.
        return entry == null ? 0 : entry.size();
    }

    @Override
    public MessageCreditcardEntry getItem(int position) {
        return entry.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyMobileHolder holder;
        // The click listener is attached only when a row is inflated. Recycled views keep their
        // holder and listener, and only the tags are updated below.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.mymobilecard_list_item, null);
            holder = new MyMobileHolder();
            holder.cardImage = (ImageView) convertView.findViewById(R.id.mymobile_list_item_card_imgview);
            holder.indexLayout = (LinearLayout) convertView.findViewById(R.id.mymobile_list_heaer);
            holder.indexTitleTextView = (TextView) convertView.findViewById(R.id.mymobile_list_heaer_title);
            holder.cardTitleTextView = (TextView) convertView.findViewById(R.id.mymobile_list_item_info_textview);
            holder.subTitleTextView = (TextView) convertView.findViewById(R.id.mymobile_list_subtitle_textview);
            holder.buttonLayout = (LinearLayout) convertView.findViewById(R.id.mymobile_list_item_btn_layout);
            holder.buttonImage = (ImageView) convertView.findViewById(R.id.mymobile_list_item_issue_img);
            holder.buttonTextView = (TextView) convertView.findViewById(R.id.mymobile_list_item_issuetype_text_view);
            holder.buttonLayout.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (MyMobileHolder) convertView.getTag();
        }

        MessageCreditcardEntry entry = getItem(position);
        // The entry goes under a resource-id key and the position under the default tag. onClick
        // reads the default tag back as an Integer.
        holder.buttonLayout.setTag(R.id.membership_list_item_issue_img, entry);
        holder.buttonLayout.setTag(Integer.valueOf(position));
        holder.position = position;
        // equals is called on these values below, so every entry needs index_value,
        // creditcard_server_type and only_check_service_status set.
        String indexVaule = entry.getValue("index_value");
        String creditcardServerType = entry.getValue("creditcard_server_type");
        String serviceStateCode = entry.getValue("only_check_service_status");
        String name = entry.getValue("service_name");

        holder.cardTitleTextView.setText(name);
        holder.cardTitleTextView.setVisibility(View.VISIBLE);

        // Codes "00", "10" and "11" get an enabled button. "00" shows the standby icon with
        // card_request, while "10" or "11" show the issue icon with the apply text. Codes outside
        // all three branches change none of the header, button or subtitle views, so a recycled
        // row keeps what its previous position set.
        if (serviceStateCode.equals("10")
            || serviceStateCode.equals("00")
            || serviceStateCode.equals("11")) {
            // index_value "TRUE" marks a row that shows a header above it. The header text comes
            // from getIndextText for the same state code.
            if (indexVaule.equals("TRUE")) {
                holder.indexLayout.setVisibility(View.VISIBLE);
                holder.indexTitleTextView.setText(getIndextText(creditcardServerType, serviceStateCode));
            } else {
                holder.indexLayout.setVisibility(View.GONE);
            }
            holder.cardTitleTextView.setTextColor(Color.parseColor("#2d2d2d"));

            holder.buttonLayout.setEnabled(true);
            holder.subTitleTextView.setVisibility(View.GONE);
            if (serviceStateCode.equals("00")) {
                holder.buttonImage.setBackgroundResource(R.drawable.icon_button_issue_standby_done_selector);
                holder.buttonTextView.setText(R.string.card_request);
            } else {
                holder.buttonImage.setBackgroundResource(R.drawable.membership_issue_btn_selector);
                holder.buttonTextView.setText(R.string.mymobile_credit_card_apply);
            }
        } else if (serviceStateCode.equals("20")) {
            if (indexVaule.equals("TRUE")) {
                holder.indexLayout.setVisibility(View.VISIBLE);
                holder.indexTitleTextView.setText(getIndextText(creditcardServerType, serviceStateCode));
            } else {
                holder.indexLayout.setVisibility(View.GONE);
            }
            holder.cardTitleTextView.setTextColor(Color.parseColor("#2d2d2d"));
            holder.buttonImage.setBackgroundResource(R.drawable.icon_button_issue_done_selector);
            holder.buttonTextView.setText(R.string.issue_completed);

            // For PMS and TSM entries, the stored main id is compared with the entry's
            // service_aid. Other server types instead need the stored id to match the fixed id
            // below and ks_maincard_state to be "1".
            if (creditcardServerType.equals("PMS") || creditcardServerType.equals("TSM")) {
                if (!getMainCreditCardAid().isEmpty() && getMainCreditCardAid().equals(entry.getValue("service_aid"))) {
                    holder.subTitleTextView.setVisibility(View.VISIBLE);
                    holder.subTitleTextView.setText(context.getString(R.string.main_creditcard));
                    holder.subTitleTextView.setTextColor(Color.parseColor("#ff3d10"));
                } else {
                    holder.subTitleTextView.setVisibility(View.GONE);
                }
            } else {
                // The stored id is upper-cased before comparison, so it matches whatever letter
                // case was saved.
                if (!getMainCreditCardAid().isEmpty()
                    && getMainCreditCardAid().toUpperCase().equals("D41000000140103000")
                    && entry.getValue("ks_maincard_state").equals("1")) {
                    holder.subTitleTextView.setVisibility(View.VISIBLE);
                    holder.subTitleTextView.setText(context.getString(R.string.main_creditcard));
                    holder.subTitleTextView.setTextColor(Color.parseColor("#ff3d10"));
                } else {
                    holder.subTitleTextView.setVisibility(View.GONE);
                }
            }
            // The button is disabled after the subtitle is chosen, so an issued card's button does
            // not dispatch clicks to onClick.
            holder.buttonLayout.setEnabled(false);
        } else if (serviceStateCode.equals("42")
            || serviceStateCode.equals("41")) {
            if (indexVaule.equals("TRUE")) {
                holder.indexLayout.setVisibility(View.VISIBLE);
                holder.indexTitleTextView.setText(getIndextText(creditcardServerType, serviceStateCode));
            } else {
                holder.indexLayout.setVisibility(View.GONE);
            }
            holder.buttonImage.setBackgroundResource(R.drawable.button_reissue_selector);
            holder.buttonLayout.setEnabled(true);
            holder.buttonTextView.setText(R.string.mymobile_credit_card_re_apply);
            holder.subTitleTextView.setVisibility(View.VISIBLE);
            holder.subTitleTextView.setText(R.string.canceled);
            holder.subTitleTextView.setTextColor(Color.parseColor("#828282"));
            holder.cardTitleTextView.setTextColor(Color.parseColor("#828282"));
        }

        // The image source depends on the server type. PMS uses thumbnail_path and TSM uses
        // imgUrlLarge, each resolved through the path cache. Every other type decodes
        // thumbnail_path directly as a file path, or draws the loading image when it is null or
        // empty.
        if (entry.getValue("creditcard_server_type").equals("PMS")) {
            setThumbnailChche(holder.cardImage, entry.getValue("thumbnail_path"));
        } else if (entry.getValue("creditcard_server_type").equals("TSM")) {
            setThumbnailChche(holder.cardImage, entry.getValue("imgUrlLarge"));
        } else {
            if ((entry.getValue("thumbnail_path") == null) || (entry.getValue("thumbnail_path").isEmpty())) {
                drawThumbnail(holder.cardImage, null);
            } else {
                drawThumbnail(holder.cardImage, entry.getValue("thumbnail_path"));
            }
        }
        return convertView;
    }

    /**
     * Groups state codes the same way as getView. For example, "41" gives the re-apply text and
     * "20" the applied text, and any unlisted code yields an empty string.
     */
    private String getIndextText(String serverType, String serviceStateCode) {
        String text = "";
        if (serviceStateCode.equals("42")
            || serviceStateCode.equals("41")) {
            text = context.getString(R.string.mymobile_credit_card_re_apply);
        } else if (serviceStateCode.equals("00")
            || serviceStateCode.equals("10")
            || serviceStateCode.equals("11")) {
            text = context.getString(R.string.mymobile_apply_credit_card);
        } else if (serviceStateCode.equals("20")) {
            text = context.getString(R.string.mymobile_applied_credit_card);
        }

        return text;
    }

    public void setData(ArrayList<MessageCreditcardEntry> entry) {
        this.entry = entry;
    }

    public void setMainCreditCardAid(String mainCreditCardAid) {
        this.mainCreditCardAid = mainCreditCardAid;
    }

    public String getMainCreditCardAid() {
        return mainCreditCardAid;
    }

    /**
     * Resolves the URL to a local file path through ThumbnailPathCache. A null or empty URL, or no
     * cached path, falls back to the card_loading drawable. The view must be a CustomImageView.
     */
    public void setThumbnailChche(View view, String url) {
        Bitmap temp = null;
        String path = "";

        if (url != null && !url.isEmpty()) {
            path = getThumbnailPath(url);
        }

        if (!TextUtils.isEmpty(path)) {
            temp = ImageUtil.decode(path);
        } else {
            temp = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), R.drawable.card_loading);
        }
        if (temp != null) {
            // Scales to the view's layout width and height, ignoring aspect ratio: for example,
            // 200 by 120 gives a 200 by 120 bitmap. createScaledBitmap throws on non-positive
            // sizes, so the image view needs fixed pixel dimensions.
            temp = Bitmap.createScaledBitmap(temp, view.getLayoutParams().width, view.getLayoutParams().height, true);
            ((CustomImageView) view).setBitmap(temp);
        }
    }

    public String getThumbnailPath(String url) {
        return ThumbnailPathCache.ineffaceableImageGetPath(url, context);
    }

    /**
     * A position at or past the end returns an empty string. Negative positions still reach
     * entry.get.
     */
    public String getUrl(int position) {
        String url = "";
        if (position < entry.size()) {
            url = entry.get(position).getValue("imgUrlLarge");
        }
        return url;
    }

    /**
     * The position is the Integer tag set on the button layout in getView. Nothing is dispatched
     * when there is no listener.
     */
    @Override
    public void onClick(View v) {
        if (mSubBtnClickListener != null) {
            int position = (Integer) v.getTag();
            mSubBtnClickListener.onSubBtnInItemClick(this, v, position);
        }
    }

    /**
     * Unlike setThumbnailChche, the path is decoded as a file path directly, with no cache lookup.
     */
    private void drawThumbnail(View v, String path) {
        Bitmap temp = null;

        if (path == null || (TextUtils.isEmpty(path))) {
            temp = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), R.drawable.card_loading);
        } else {
            temp = ImageUtil.decode(path);
        }
        if (temp != null) {
            temp = Bitmap.createScaledBitmap(temp, v.getLayoutParams().width, v.getLayoutParams().height, true);
            ((CustomImageView) v).setBitmap(temp);
        }
    }
}
