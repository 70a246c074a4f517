/*
 * Lists membership cards on a widget screen from HashMap rows keyed by strings: ItemName gives the
 * label, ThumbnailUrl the image and CardId the id. getView reuses rows through a
 * WidgetAllListHolder stored in the view tag, fills in the name and the row index, then calls
 * setThumbnailChche. That method looks up a locally stored path for the URL, decodes it and scales
 * the bitmap to the image view's layout size.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.ui.custom.CustomImageView;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.widgetprovider.WidgetAllListHolder;
import com.priralio.usimsvcm.util.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class WidgetAllMembershipAdapter extends BaseAdapter {

  private LayoutInflater layoutInflater;
  /**
   * List of HashMap rows; null counts as empty.
   */
  private ArrayList data = null;
  private DatabaseManager databaseManager;
  private Context context;

  public WidgetAllMembershipAdapter(Context context) {
    this.context = context;
    this.layoutInflater = LayoutInflater.from(context);
  }

  public void setData(ArrayList data) {
    this.data = data;
  }

  public int getCount() {
    return data == null ? 0 : data.size();
  }

  /**
   * Returns the same list reference that setData stored.
   */
  public ArrayList getData(){
    return data;
  }

  public HashMap getItem(int position) {
    return (HashMap) data.get(position);
  }

  public long getItemId(int position) {
    return 0;
  }

  /**
   * Read from the row map and cast to String, so the key must hold a String or be absent.
   */
  public String getUrl(int position){
    return (String)this.getItem(position).get("ThumbnailUrl");
  }

  public String getMembershipID(int position){
      return (String)this.getItem(position).get("CardId");
  }

  /**
   * Resolves a URL to a local path through ThumbnailPathCache using this adapter's context.
   */
  public String getMyThumbnailPath(String url){
      return ThumbnailPathCache.ineffaceableImageGetPath(url, context);
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    WidgetAllListHolder widgetEditHolder;
    // First use inflates the row and caches its four child views in a holder on the tag; later
    // calls read the holder back, so findViewById runs once per row view.
    if(convertView == null) {
      widgetEditHolder = new WidgetAllListHolder();
      convertView = layoutInflater.inflate(R.layout.view_widget_all_item, null);

      widgetEditHolder.allLayout = (LinearLayout) convertView.findViewById(R.id.allMainLayout);
      widgetEditHolder.cardImage = (CustomImageView) convertView.findViewById(R.id.allListImage);
      widgetEditHolder.cardName = (TextView) convertView.findViewById(R.id.allListName);
      widgetEditHolder.positionText = (TextView) convertView.findViewById(R.id.position);
      convertView.setTag(widgetEditHolder);
    }else {
       widgetEditHolder = (WidgetAllListHolder) convertView.getTag();
    }

    HashMap item = this.getItem(position);
    widgetEditHolder.cardName.setText((CharSequence)item.get("ItemName"));

    // Shows the zero-based index as text; for example, row 3 displays "3".
    widgetEditHolder.positionText.setText(Integer.toString(position));
    setThumbnailChche(widgetEditHolder.cardImage,(String)item.get("ThumbnailUrl"));

    return convertView;
  }

    /**
     * A null or empty URL, or a path that decodes to null, falls back to bg_no_image.
     */
    public void setThumbnailChche(View image, String url){
        // Stays empty unless a non-empty URL is given, which skips both the path lookup and the
        // decode.
        String imagePath = "";
        if (url != null && ! url.isEmpty() ) {
            imagePath = getMyThumbnailPath(url);
        }

        Bitmap bitmap = null;
        if(!TextUtils.isEmpty(imagePath)) {
            bitmap = ImageUtil.decode(imagePath);
        }
        if (bitmap == null) {
            //들어오는값이 없으므로 기본으로 파일을 사용.
            bitmap = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), R.drawable.bg_no_image);
        }
        if (bitmap != null){
            // Target size comes from the view's layout params, so width and height must be
            // positive pixel values; createScaledBitmap rejects zero or negative sizes such as
            // MATCH_PARENT. The view must be a CustomImageView.
            Bitmap resizebitmap = Bitmap.createScaledBitmap(bitmap, image.getLayoutParams().width, image.getLayoutParams().height, true);

            ((CustomImageView)image).setBitmap(resizebitmap);
        }
    }
}
