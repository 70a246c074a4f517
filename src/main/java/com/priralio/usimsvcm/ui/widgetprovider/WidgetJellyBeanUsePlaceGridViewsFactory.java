/*
 * Supplies the rows of the use-place grid in a collection widget. Rows are read from the database
 * with readUsePlaceWidget at construction and again in onDataSetChanged. Each row becomes a
 * RemoteViews carrying a launch fill-in intent, the place name and a thumbnail. The thumbnail is
 * decoded from a locally stored path when the database has one; otherwise a no_image placeholder
 * is shown and a download is requested, with the accepted URL kept in pendingUrls. Images are
 * scaled to a pixel size computed from the thumbnail layout XML and the screen density, then given
 * rounded corners.
 */
package com.priralio.usimsvcm.ui.widgetprovider;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class WidgetJellyBeanUsePlaceGridViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    public static final String EXTRA_DATA = "data";

    Context context;
    private final String logTag = WidgetJellyBeanUsePlaceGridViewsFactory.class.getSimpleName();
    private DatabaseManager databaseManager;
    /**
     * Each element is a HashMap for one use place; getViewAt reads its UsePlaceId, UsePlaceName
     * and ThumbnailUrl keys. Null after onDestroy.
     */
    private ArrayList items = null;
    /**
     * Thumbnail pixel size as decimal strings, set by updateItemSize; empty means not yet
     * computed.
     */
    String itemWidth = "";
    String itemHeight = "";
    /**
     * URLs whose thumbnail download was accepted; every access here synchronizes on the list
     * itself.
     */
    ArrayList pendingUrls = new ArrayList();
    /**
     * Download results are delivered to this listener, which is given this factory.
     */
    private IThumbnailListener thumbnailListener = new JellyBeanUsePlaceThumbnailListener(WidgetJellyBeanUsePlaceGridViewsFactory.this);

    public WidgetJellyBeanUsePlaceGridViewsFactory(final Context context, final Intent intent) {
        super();
        DebugMsg.v("", "ViewsFactory WidgetJellyBeanGridViewsFactory");
        this.context = context;
        this.databaseManager = DatabaseManager.getSingleton(this.context);
        // Rows are loaded immediately, so getCount reports them even before onDataSetChanged runs.
        this.items = this.databaseManager.requestDataBase(RequestTypeDb.readUsePlaceWidget, null);
    }

    @Override
    public int getCount() {
        DebugMsg.v("", "ViewsFactory getCount");
        // A null list counts as zero rows, for example after onDestroy.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        DebugMsg.v("", "ViewsFactory getItemId");
        return position;
    }

    @Override
    public RemoteViews getLoadingView() {
        DebugMsg.v("", "ViewsFactory getLoadingView");
        // Returning null lets the widget host use its default loading view.
        return null;
    }

    /**
     * Takes the last path segment and replaces everything from its first dot onward with .png. For
     * example, a/b/img.thumb.jpg gives img.png; a segment without a dot gives an empty string.
     */
    public String getUrlFileName(String url) {
        String[] split = url.split("/");

        return split[split.length - 1].indexOf(".") != -1 ? split[split.length - 1].substring(0, split[split.length - 1].indexOf(".")) + ".png" : "";
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews remoteViews = null;
        DebugMsg.d(this.logTag, "getViewAt(" + position + ")");

        // Both branches make the same check, so the size is computed on whichever row renders
        // first and reused for later rows.
        if ( position == 0 ) {
            if ( itemWidth.isEmpty() == true || itemHeight.isEmpty() == true ) {
                updateItemSize();
            }
        }

        else {
            if ( itemWidth.isEmpty() == true || itemHeight.isEmpty() == true ) {
                updateItemSize();
            }
        }

        remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.widget_useplace_wrapper_jellybean_item_layout);

        // The host merges this fill-in intent into the grid's click template for the row. It
        // carries the place id and name plus fixed caller and action extras.
        Intent fillInIntent = new Intent();

        fillInIntent.putExtra("serviceId", (String) ((HashMap) items.get(position)).get("UsePlaceId"));  // 이용처 Id
        fillInIntent.putExtra("serviceName", (String) ((HashMap) items.get(position)).get("UsePlaceName"));  // 이용처 Name
        fillInIntent.putExtra("caller", "WIDGET_USEPLACE");
        fillInIntent.putExtra("Action", "useplace_launch");
        fillInIntent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK );
        remoteViews.setOnClickFillInIntent(R.id.useplace_gridview_item_main_layout, fillInIntent);

        remoteViews.setTextViewText(R.id.useplace_gridview_item_title_txt_view, (String) ((HashMap) items.get(position)).get("UsePlaceName"));

        // Non-null only when the database holds a stored path for this URL and that file decodes.
        Bitmap cachedThumbnail = loadThumbnail((String) ((HashMap) items.get(position)).get("ThumbnailUrl"), remoteViews, R.id.useplace_gridview_item_thumbnail_img_view);

        Bitmap bitmap;
        if ( cachedThumbnail != null ) {
            // parseInt needs itemWidth and itemHeight to be integer strings from updateItemSize;
            // an empty or non-numeric value throws NumberFormatException.
            bitmap = Bitmap.createScaledBitmap(cachedThumbnail, Integer.parseInt(itemWidth), Integer.parseInt(itemHeight), true);
        }

        else {
            // Placeholder shown while the real thumbnail is fetched.
            Bitmap noImageBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.no_image);

            if ( noImageBitmap != null ) {
                bitmap = Bitmap.createScaledBitmap(noImageBitmap, Integer.parseInt(itemWidth), Integer.parseInt(itemHeight), true);
            }
            else {
                // noImageBitmap is null here, so no bitmap is set and the ImageView keeps what the
                // layout gives it.
                bitmap = noImageBitmap;
            }

            // Requested on every render that finds no stored file. Each accepted request adds its
            // URL to pendingUrls.
            requestThumbnail((String) ((HashMap) items.get(position)).get("ThumbnailUrl"), remoteViews, R.id.useplace_gridview_item_thumbnail_img_view);
        }

        if ( bitmap != null ) {
            // Uses the same corner radius, stroke width and translucent black stroke as the 2x2
            // widget thumbnails.
            Bitmap roundBitmap = Utility.getRoundedCornerStrokeBitmap(bitmap,
                                                           UsimsvcmApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.widget_useplace_item_corner_radius),
                                                           UsimsvcmApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.widget_useplace_item_stroke_width),
                                                           "#33000000");

            remoteViews.setImageViewBitmap(R.id.useplace_gridview_item_thumbnail_img_view, roundBitmap);
        }

        return remoteViews;
    }

    @Override
    public int getViewTypeCount() {
        DebugMsg.v("", "ViewsFactory getViewTypeCount");
        // Every row uses the single item layout.
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        DebugMsg.v("", "ViewsFactory hasStableIds");
        return true;
    }

    @Override
    public void onCreate() {
        DebugMsg.v("", "ViewsFactory onCreate");
    }

    /**
     * Looks up the stored file for downloadUrl with readThumbnailUrlPath and decodes the first
     * match's ThumbnailPath. Returns null for an empty URL, no match or a failed decode.
     */
    private Bitmap loadThumbnail(String downloadUrl, RemoteViews views, int viewsId) {
        ArrayList airmhData = null;
        Bitmap bitmap = null;

        if (TextUtils.isEmpty(downloadUrl) == false ) {
            if (this.databaseManager == null) {
                this.databaseManager = DatabaseManager.getSingleton(this.context);
            }

            airmhData = this.databaseManager.requestDataBase(RequestTypeDb.readThumbnailUrlPath, downloadUrl);

            if ( airmhData != null && airmhData.size() > 0 ) {
                bitmap = ImageUtil.decode((String)((HashMap)airmhData.get(0)).get( "ThumbnailPath" ));
            }
            else {
                bitmap = null;
            }
        }

        return bitmap;
    }

    // Reads the thumbnail ImageView's width and height (in dip, without fraction) from the layout XML.
    private HashMap parseImageSize(XmlResourceParser imageViewXmlResource) throws IOException, XmlPullParserException {
        HashMap imageSize = new HashMap();
        int eventType = XmlPullParser.START_DOCUMENT;
        String attr = null;
        String imageWidth = "";
        String imageHeight = "";

        // Walks parser events until it reaches an ImageView whose android:id equals "@" followed
        // by the decimal value of useplace_thumbnail_img_view.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_DOCUMENT) {

            } else if (eventType == XmlPullParser.START_TAG) {

                if (imageViewXmlResource.getName().equals("ImageView") == true) {

                    attr = imageViewXmlResource.getAttributeValue("http://schemas.android.com/apk/res/android", "id");

                    if ( attr != null && attr.equals("@" + R.id.useplace_thumbnail_img_view )) {

                        attr = imageViewXmlResource.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_width");
                        // A value such as "120.0dip" becomes "120.0" and then "120". A value
                        // without a dot makes substring throw, because indexOf returns -1.
                        attr = attr.replace("dip", "");
                        imageWidth = attr.substring(0, attr.indexOf("."));

                        attr = imageViewXmlResource.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height");
                        attr = attr.replace("dip", "");
                        imageHeight = attr.substring(0, attr.indexOf("."));

                        imageSize.put("width", imageWidth);
                        imageSize.put("height", imageHeight);

                        // Stops at the first match. If none is found the map stays empty, and the
                        // caller's parseInt then receives null and throws.
                        return imageSize;
                    }
                }

            }

            eventType = imageViewXmlResource.next();
        }

        return imageSize;
    }

    private void updateItemSize() {
        HashMap imageSize = new HashMap();

        int logicDensity = 0;
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        logicDensity = metrics.densityDpi;

        // scale factor applied to the dip values read from the layout
        float densityRatio = logicDensity / 160f;

        // The layout comes back as an XML parser; the finally block closes it whether parsing
        // succeeds or not.
        Resources resources = context.getResources();
        XmlResourceParser imageViewXmlResource = resources.getLayout(R.layout.widget_useplace_jellybean_thumbnail_layout);

        try {
            // On a parse error the exception is printed and imageSize stays empty, so the parseInt
            // calls below throw.
            imageSize = parseImageSize(imageViewXmlResource);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            imageViewXmlResource.close();
        }

        // Rounds dip times the density ratio to whole pixels. For example, 60 dip at 480 dpi
        // (ratio 3.0) gives "180", and at 213 dpi (ratio 1.33125) 79.875 rounds to "80".
        itemWidth = Integer.toString(Math.round(Integer.parseInt(( String ) imageSize.get("width")) * densityRatio));
        itemHeight = Integer.toString(Math.round(Integer.parseInt(( String ) imageSize.get("height")) * densityRatio));

    }

    /**
     * A null URL or one shorter than 10 characters is ignored.
     */
    private void requestThumbnail(String downloadUrl, RemoteViews views, int viewsId) {
        if (downloadUrl == null || downloadUrl.length() < 10) {
            return;
        }

        synchronized ( pendingUrls ) {
            if (pendingUrls.isEmpty() == false ) {
                for (String pendingUrl : (ArrayList<String>) pendingUrls) {
                    if (TextUtils.isEmpty(pendingUrl)) {
                    }
                }
            }
        }

        // Requests the download using the list thumbnail size and title height dimensions as size
        // arguments. It passes this factory's listener plus the target RemoteViews and view id;
        // the remaining arguments are constants.
        boolean requestResult = RequestHelper.requestThumbnail(
                                    downloadUrl,
                                    0,
                                    true,
                                    false,
                                    context.getResources().getDimensionPixelOffset(R.dimen.widget_useplace_list_item_thumbnail_size),
                                    context.getResources().getDimensionPixelOffset(R.dimen.widget_useplace_list_item_title_height),
                                    thumbnailListener, null, views, viewsId, 0, null, 0 );

        // Only accepted requests are tracked, so a rejected request leaves no pending entry.
        if ( requestResult == true ) {
            synchronized ( pendingUrls ) {
                pendingUrls.add( downloadUrl );
            }
        }
    }

    @Override
    public void onDataSetChanged() {
        DebugMsg.v("", "ViewsFactory onDataSetChanged");

        // Rows are re-read on each data change; the host calls getCount and getViewAt again
        // afterwards.
        items = null;

        if (this.databaseManager == null) {
            this.databaseManager = DatabaseManager.getSingleton(this.context);
        }

        items = this.databaseManager.requestDataBase(RequestTypeDb.readUsePlaceWidget, null);

        DebugMsg.v("", "AIRMH onDataSetChanged DATA LOG : " + this.items);
    }

    @Override
    public void onDestroy() {
        DebugMsg.v("", "ViewsFactory onDestroy");
        // Dropping the rows makes getCount return 0 until onDataSetChanged loads them again.
        items = null;
    }
}
