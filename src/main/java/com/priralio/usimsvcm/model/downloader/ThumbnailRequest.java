/*
 * Thumbnail download request that carries, besides the URL and listeners, where the image goes: a
 * plain view, a list view, a drag-sort list view, or widget RemoteViews with a view id, chosen by
 * which constructor is used. The downloaded file path lives in the inherited result slot, read and
 * written through getPath and setPath, and request properties are kept in a field of this class
 * instead of the base one.
 */
package com.priralio.usimsvcm.model.downloader;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RemoteViews;

import com.priralio.usimsvcm.ui.drag.DragSortListView;
import com.priralio.usimsvcm.ui.listener.IDownloadResponseListener;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;

import java.net.URL;
import java.util.HashMap;

/**
 * 썸네일 이미지 다운로드 요청. 이미지를 붙일 대상 뷰와 Bitmap 정보를 함께 가진다.
 */
public class ThumbnailRequest extends DownloadRequest {

    private Bitmap bitmap = null;
    public boolean push = false;
    public boolean crops = false;
    public int cropWidth;
    public int cropHeight;
    /**
     * Backs the overridden getRequestProperty and setRequestProperty; neither of them touches the
     * base class requestProperty field.
     */
    private HashMap thumbnailProperty;
    public boolean ineffaceable = false;

    public int position;

    public int widgetId;
    public int viewsId;

    public IThumbnailListener thumbnailListener;
    public int defaultImageViewid;
    public RemoteViews views;
    /**
     * Hides DownloadRequest's private activity: the constructors fill this public field, while the
     * inherited getActivity and setActivity work on the base field.
     */
    public Activity activity;
    public AppWidgetManager widgetManager;
    public View view;
    public AbsListView listView;
    public DragSortListView dragListView;

    /**
     * Every constructor passes url and listener to DownloadRequest and stores thumbnailListener;
     * they differ only in the target they record.
     */
    public ThumbnailRequest(URL url, IDownloadResponseListener listener,
                            IThumbnailListener thumbnailListener, Activity activity) {
        super(url, listener);
        this.thumbnailListener = thumbnailListener;
        this.activity = activity;
    }

    public ThumbnailRequest(URL url, IDownloadResponseListener listener,
                            IThumbnailListener thumbnailListener, Activity activity, View view) {
        super(url, listener);
        this.thumbnailListener = thumbnailListener;
        this.activity = activity;
        this.view = view;
    }

    public ThumbnailRequest(URL url, IDownloadResponseListener listener,
                            IThumbnailListener thumbnailListener, Activity activity, AbsListView listView) {
        super(url, listener);
        this.thumbnailListener = thumbnailListener;
        this.activity = activity;
        this.listView = listView;
    }

    public ThumbnailRequest(URL url, IDownloadResponseListener listener, IThumbnailListener thumbnailListener, Activity activity, DragSortListView dragListView) {
        super(url, listener);
        this.thumbnailListener = thumbnailListener;
        this.activity = activity;
        this.dragListView = dragListView;
    }

    /**
     * The widget form sets no activity and keeps viewsId with the RemoteViews.
     */
    public ThumbnailRequest(URL url, IDownloadResponseListener listener, IThumbnailListener thumbnailListener, RemoteViews views, int viewsId) {
        super(url, listener);
        this.thumbnailListener = thumbnailListener;
        this.views = views;
        this.viewsId = viewsId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getPath() {
        // Casts the inherited result, so a non-String value stored through setResult makes this
        // throw ClassCastException.
        return (String) result;
    }

    @Override
    public HashMap getRequestProperty() {
        return thumbnailProperty;
    }

    public View getView() {
        return view;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPath(String value) {
        this.result = value;
    }

    @Override
    public void setRequestProperty(HashMap processingInfo) {
        this.thumbnailProperty = processingInfo;
    }
}
