/*
 * Supplies collection-widget cells that each use the full widget_membership_card layout, built
 * from the card rows DatabaseManager returns for readWidgetOrderAllList. The rows are loaded in
 * the constructor and again on each onDataSetChanged. The card's pixel size is computed on first
 * use from the layout XML and the screen density, and cached in cardWidth and cardHeight.
 * getViewAt sets the name, a per-position PendingIntent to WidgetMembershipDetailActivity carrying
 * the row's fields, and a background image. That image is either a cached thumbnail already fitted
 * by ImageUtil.getCardBitmap, or card_bg_default while RequestHelper downloads the thumbnail, with
 * thumbnailListener (built around this factory) as the callback and accepted URLs kept in
 * pendingUrls.
 */
package com.priralio.usimsvcm.ui.widgetprovider;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.WidgetMembershipDetailActivity;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.ImageUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class WidgetJellyBeanKeyguardGridViewFactory implements RemoteViewsService.RemoteViewsFactory {
    /**
     * These are the card rows as HashMaps keyed by column name. The field is null before loading
     * and after onDestroy, and getCount then returns 0.
     */
    private ArrayList items = null;

    /**
     * The card pixel size is held as decimal strings, and an empty string means not computed yet.
     * getThumbnailBitmap parses these strings, so they must be set before it runs.
     */
    String cardWidth = "";
    String cardHeight = "";


    Context context;
    private DatabaseManager databaseManager;
    /**
     * Holds the URLs of accepted thumbnail requests, guarded by synchronizing on the list.
     */
    ArrayList pendingUrls = new ArrayList();

    private IThumbnailListener thumbnailListener = new JellyBeanKeyguardThumbnailListener(this);

	public WidgetJellyBeanKeyguardGridViewFactory(Context context, Intent intent){
        this.context = context ;
        DebugMsg.v("", "Keyguard ViewsFactory WidgetJellyBeanGridViewsFactory");
        databaseManager = DatabaseManager.getSingleton(context);
        // Loading here fills items before the host's first getCount.
        items = databaseManager.requestDataBase(RequestTypeDb.readWidgetOrderAllList, null);

    }

    /**
     * Decodes the locally stored file for this URL and fits it to the card size. It returns null
     * for an empty URL, an empty result, or a failed decode. It expects readThumbnailUrlPath to
     * return a list, which may be empty.
     */
    private Bitmap getThumbnailBitmap(final String thumbnail_url, final android.widget.RemoteViews remote, final int view_id){
        Bitmap decode_bitmap = null;

        if (TextUtils.isEmpty(thumbnail_url)){
            return decode_bitmap;
        }

        if( databaseManager == null) {
            databaseManager = DatabaseManager.getSingleton(context);
        }

        ArrayList rows = null;
        rows = databaseManager.requestDataBase(RequestTypeDb.readThumbnailUrlPath, thumbnail_url);

        if (rows.size() > 0) {
            HashMap hash = (HashMap) rows.get(0);
            String bitmap_path = (String) hash.get("ThumbnailPath");
            decode_bitmap = ImageUtil.decode(bitmap_path);
        }

        if (decode_bitmap != null) {
            // Integer.parseInt needs cardWidth and cardHeight to be filled. getViewAt calls
            // updateCardSize before it reaches this point.
            decode_bitmap = ImageUtil.getCardBitmap(decode_bitmap, Integer.parseInt(cardWidth), Integer.parseInt(cardHeight));
        }

        return  decode_bitmap;
    }

    /**
     * Returns the matched ImageView's layout_width and layout_height as whole-dip strings under
     * "width" and "height". Each value is cut at its first dot after "dip" is removed, so
     * "100.0dip" becomes "100". A value with no dot makes substring throw, and the map stays empty
     * if nothing matches.
     */
    private HashMap parseImageViewSize(XmlResourceParser parser) throws IOException, XmlPullParserException{
        HashMap<String, String> hash = new HashMap<String, String>();
        String widgetWidth = "";
        String widgetHeight = "";
        String resultWidth = "";
        String resultHeight = "";
        String androidId = "http://schemas.android.com/apk/res/android";
        String idAttribute = "";
        // With -1 the first iteration only advances the parser, so the tag checks always run on a
        // real event.
        int eventType = -1;

        while (eventType != XmlPullParser.END_DOCUMENT) {
            if(eventType == XmlPullParser.START_TAG) {
                if(parser.getName().equals("ImageView")){

                    idAttribute = parser.getAttributeValue(androidId, "id");

                    // Compiled layouts give id attributes as "@" plus the numeric resource id, and
                    // the comparison uses that form.
                    if(idAttribute != null && idAttribute.equals("@2131494399")) {
                        widgetWidth = parser.getAttributeValue(androidId, "layout_width");
                        resultWidth = widgetWidth.replace("dip", "");
                        resultWidth = resultWidth.substring(0, resultWidth.indexOf("."));

                        widgetHeight = parser.getAttributeValue(androidId, "layout_height");
                        resultHeight = widgetHeight.replace("dip", "");
                        resultHeight = resultHeight.substring(0, resultHeight.indexOf("."));

                        hash.put("width", resultWidth);
                        hash.put("height", resultHeight);

                        DebugMsg.v("", "XML Attribute Width : " + resultWidth);
                        DebugMsg.v("", "XML Attribute height : " + resultHeight);

                        // Only the first matching ImageView counts.
                        break;
                    }
                }
            }
            eventType = parser.next();
        }

        return hash;
    }

    /**
     * Sets cardWidth and cardHeight in pixels for the default display. Example: a 100 x 60 dip
     * view at 240 dpi gives density 1.5, so 150 x 90.
     */
    private void updateCardSize(){
        HashMap<String, String> resultHash = new HashMap<String, String>();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        double densityDpi = dm.densityDpi;
        // The dip values are scaled by densityDpi / 160 and rounded: 480 dpi gives 3, 320 gives 2,
        // 240 gives 1.5, 160 gives 1 and 120 gives 0.75.
        double density = densityDpi / 160;
        XmlResourceParser parser = context.getResources().getLayout(R.layout.widget_membership_card);
        // Errors are printed and the parser is closed in every case. An empty result then makes
        // Integer.parseInt(null) below throw NumberFormatException.
        try {
            resultHash = parseImageViewSize(parser);
        } catch (XmlPullParserException xppe) {
            xppe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            parser.close();
        }
        // Math.round gives a long, stored as its decimal string.
        cardWidth = String.valueOf(Math.round(Integer.parseInt(resultHash.get("width")) * density));
        cardHeight = String.valueOf(Math.round(Integer.parseInt(resultHash.get("height")) * density));
    }

    /**
     * A null URL or one shorter than 10 characters is never requested.
     */
    private void loadThumbnailAsync(String thumbnailUrl, final android.widget.RemoteViews rv, final int view_id) {


        // 이미지 로드
        if(thumbnailUrl != null && thumbnailUrl.length() >= 10) {
            synchronized (pendingUrls) {
                if(!(pendingUrls.isEmpty())) {
                    Iterator it = pendingUrls.iterator();

                    while(it.hasNext()) {
                        String url = (String) it.next();

                        if (TextUtils.isEmpty(url))
                            continue;
                    }
                }
            }

            boolean success = RequestHelper.requestThumbnail(thumbnailUrl, 0, true, false, 0,
                    0, thumbnailListener, null , rv, view_id, 0, null, 0);

            // Only URLs that RequestHelper accepted are added.
            if (success) {
                synchronized (pendingUrls) {
                    // thumbnailUrl을 기억
                    pendingUrls.add(thumbnailUrl);
                }
            }
        }
    }

	@Override
	public int getCount() {
        DebugMsg.v("", "Keyguard ViewsFactory getCount");

        // The count is 0 while items is null.
        if (items == null)
            return 0;
        else
            return items.size();
    }

	@Override
	public long getItemId(int position) {
        DebugMsg.v("", "Keyguard ViewsFactory getItemId");
		// The position doubles as a stable id, in line with hasStableIds.
		return position;
	}

	@Override
	public RemoteViews getLoadingView() {
        DebugMsg.v("", "Keyguard ViewsFactory getLoadingView");
		// A null result makes the host use its default loading view.
		return null;
	}

    /**
     * Builds a .png name from the part of the last path segment before its first dot:
     * "x/y/card.jpg" gives "card.png", and "x/y/card" gives an empty string.
     */
    public String getUrlFileName(String url) {
        String fileName = "";
        String file[] = url.split("/");
        if(file[file.length-1].indexOf(".") != -1) {
          fileName = file[file.length-1].substring(0, file[file.length-1].indexOf(".")) + ".png";
        }
        return fileName;
    }

	@Override
	public RemoteViews getViewAt(final int position) {
        DebugMsg.v("", "Keyguard ViewsFactory getViewAt");
        // The card size must be set before getThumbnailBitmap parses it, so it is computed when
        // the first cell is built.
        if (position == 0) {
            if (cardWidth.isEmpty() || cardHeight.isEmpty()){
                updateCardSize();
            }
        } else {
            if (cardWidth.isEmpty() || cardHeight.isEmpty()){
                updateCardSize();
            }
        }

        // Each cell uses widget_membership_card, the same layout whose ImageView size
        // parseImageViewSize reads.
        final RemoteViews remote = new RemoteViews(context.getPackageName(), R.layout.widget_membership_card);

        //pending_intent to widget_membership_detail 의 intent

        Intent intent = new Intent(context, WidgetMembershipDetailActivity.class);
        // The explicit intent to WidgetMembershipDetailActivity carries every row field as a
        // string extra.
        intent.putExtra("CardId", (String) ((HashMap) items.get(position)).get("ItemId"));
        intent.putExtra("CardName", (String) ((HashMap) items.get(position)).get("ItemName"));
        intent.putExtra("RegisterYn", (String) ((HashMap) items.get(position)).get("RegisterYn"));
        intent.putExtra("DirectMembershipType", (String) ((HashMap) items.get(position)).get("DirectMembershipType"));
        intent.putExtra("NfcType", (String) ((HashMap) items.get(position)).get("NfcType"));
        intent.putExtra("ImageUrl", (String) ((HashMap) items.get(position)).get("ImageUrl"));
        intent.putExtra("ThumbnailUrl", (String) ((HashMap) items.get(position)).get("ThumbnailUrl"));
        intent.putExtra("Barcode", (String) ((HashMap) items.get(position)).get("Barcode"));
        intent.putExtra("BarcodeType", (String) ((HashMap) items.get(position)).get("BarcodeType"));
        intent.putExtra("Memo", (String) ((HashMap) items.get(position)).get("Memo"));
        intent.putExtra("ViewType", (String) ((HashMap) items.get(position)).get("ViewType"));
        intent.putExtra("DirectMembershipType", (String) ((HashMap) items.get(position)).get("DirectMembershipType"));
        intent.putExtra("ContentNo", (String) ((HashMap) items.get(position)).get("ContentNo"));

        intent.putExtra("Action", "membership_detail");
        intent.setFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using position as the request code gives each cell its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with that code, so
        // a click always carries the row now at that position.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, position, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // pending_intent 삽입.
        remote.setOnClickPendingIntent(R.id.widget_layout, pendingIntent);

        // 멤버쉽의 Name 삽입
        remote.setTextViewText(R.id.widget_card_name, (CharSequence) ((HashMap) items.get(position)).get("ItemName"));

        // 멤버쉽의 Rep Image 삽입
        final String filePath = (String) ((HashMap) items.get(position)).get("ThumbnailUrl");

        // Returns a bitmap already fitted to the card size, or null.
        Bitmap bitmap = getThumbnailBitmap(filePath, remote, R.id.widget_bg);

        // A hit is shown as returned, with no rounding. On a miss, card_bg_default is set unscaled
        // and a download is requested.
        if (bitmap != null) {
            remote.setImageViewBitmap(R.id.widget_bg, bitmap);
        } else {
            // 파일로 부터 이미지가 없을경우 default-image로 대체
            remote.setImageViewBitmap(R.id.widget_bg, BitmapFactory.decodeResource(context.getResources(), com.priralio.usimsvcm.R.drawable.card_bg_default));

            // 이미지 로드
            loadThumbnailAsync((String) ((HashMap) items.get(position)).get("ThumbnailUrl"), remote, R.id.widget_bg );
        }
        return remote;
	}

	@Override
	public int getViewTypeCount() {
        DebugMsg.v("", "Keyguard ViewsFactory getViewTypeCount");

		// Every cell shares the one widget_membership_card layout.
		return 1;
	}

	@Override
	public boolean hasStableIds() {
        DebugMsg.v("", "Keyguard ViewsFactory hasStableIds");
		return true;
	}

	@Override
	public void onCreate() {
        DebugMsg.v("", "Keyguard ViewsFactory onCreate");

    }

	@Override
	public void onDataSetChanged() {
        DebugMsg.v("", "Keyguard ViewsFactory onDataSetChanged");
        // Re-reads all rows so that later getCount and getViewAt calls reflect the current data.
        items = null;
        if( databaseManager == null) {
            databaseManager = DatabaseManager.getSingleton(context);
        }
        items = databaseManager.requestDataBase(RequestTypeDb.readWidgetOrderAllList, null);
        DebugMsg.v("", "AIRMH onDataSetChanged DATA LOG : " + items);
	}

	@Override
	public void onDestroy() {
        DebugMsg.v("", "Keyguard ViewsFactory onDestroy");
        // Clears the rows, so getCount returns 0 afterwards.
        items = null;
    }
}
