/*
 * Downloads thumbnail images, stores them as PNG files and reports back to the requester, acting
 * as the download listener for its own requests. Each public request overload checks the URL,
 * builds a ThumbnailRequest through a matching createRequest, which lazily creates the main-thread
 * Handler and the shared ThumbnailDownloader, and enqueues it. Through the listener callbacks,
 * handleStream decodes, resizes and saves the image. requestProcessed and requestFailed either
 * post notifiers to the main thread or, for push requests, call listeners directly. Saved file
 * locations go into ThumbnailPathCache, and ineffaceable images are also written to the database
 * as hex.
 */
package com.priralio.usimsvcm.model;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RemoteViews;

import com.priralio.usimlib.TsmResponse;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.downloader.DownloadRequest;
import com.priralio.usimsvcm.model.downloader.ThumbnailDownloader;
import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.drag.DragSortListView;
import com.priralio.usimsvcm.ui.listener.IDownloadResponseListener;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.ImageUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class ThumbnailDownloadWorker implements IDownloadResponseListener {
    
    /**
     * Appended to the name from getUrlFileName when a request carries no path of its own.
     */
    public static final String PNG_EXTENSION = ".png";
    /**
     * Both directory constants are built from the app package name when the class loads, so
     * UsimsvcmApplication.getContext() must already return a context at that point.
     */
    public static final String DIR_USIMWALLET_THUMBNAILS = File.separator+"data"+File.separator+getAppPackageName()+File.separator+"files"+File.separator+"thumbnail";
    public static final String DIR_INEFFACEABLE_THUMBNAILS =File.separator+"data"+File.separator+getAppPackageName()+File.separator+"files"+File.separator+"keepthumbnail";
    
    
    /**
     * Fallback size for a cropping request whose own width or height is zero or negative, filled
     * in per side. For example, cropWidth 0 and cropHeight 200 decode at 81 by 200.
     */
    private static final int DEFAULT_CROP_WIDTH = 81;
    private static final int DEFAULT_CROP_HEIGHT = 114;
    /**
     * Single shared worker, created on the first getSingleton call.
     */
    private static ThumbnailDownloadWorker instance;

    /**
     * Created by the first createRequest call on the main looper. Until then, notifyRequestFailed
     * and notifyRequestProcessed post nothing.
     */
    private Handler handler; 
    /**
     * Also created lazily by createRequest, so cancel and cancelAll do nothing before the first
     * request is built.
     */
    ThumbnailDownloader downloader;
    private DatabaseManager databaseManager;
    
    private ThumbnailDownloadWorker() {
        // The database manager is used only by handleStream, to store image data for ineffaceable
        // thumbnails.
        databaseManager = DatabaseManager.getSingleton(UsimsvcmApplication.getContext());
    }
    
    /**
     * Base variant used by the first three public request overloads. Handler and downloader are
     * created before the URL is parsed, so they exist even when new URL throws
     * MalformedURLException. If it throws, no request is returned and the caller reports failure.
     */
    private ThumbnailRequest createRequest(final String url, final int position, final boolean ineffaceable, final boolean crops, 
            final int cropWidth, final int cropHeight, final IThumbnailListener listener, final Activity activity) throws MalformedURLException {
        if (handler == null) {
            handler = new Handler(UsimsvcmApplication.getContext().getMainLooper());
        }
        
        if (downloader == null) {
            downloader = new ThumbnailDownloader();
        }
        // The worker itself is passed as the download listener, so the downloader calls back into
        // handleStream and the request callbacks of this class.
        final ThumbnailRequest request = new ThumbnailRequest(new URL(url), this, listener, activity);
        
        request.ineffaceable = ineffaceable;
        request.crops = crops;
        request.cropWidth = cropWidth;
        request.cropHeight = cropHeight;
        request.position = position;
        return request;
    }
    
    /**
     * Single-view target variant, used by the overload taking a View. The view is given to the
     * constructor and also assigned to the field.
     */
    private ThumbnailRequest createRequest(final String url, final int position, final boolean ineffaceable, final boolean crops, 
            final int cropWidth, final int cropHeight, final IThumbnailListener listener, final Activity activity, final View view) throws MalformedURLException {
        if (handler == null) {
            handler = new Handler(UsimsvcmApplication.getContext().getMainLooper());
        }
        
        if (downloader == null) {
            downloader = new ThumbnailDownloader();
        }
        final ThumbnailRequest request = new ThumbnailRequest(new URL(url), this, listener, activity, view);
        
        request.ineffaceable = ineffaceable;
        request.crops = crops;
        request.cropWidth = cropWidth;
        request.cropHeight = cropHeight;
        request.position = position;
        request.view = view;
        
        return request;
    }

    /**
     * AbsListView target variant, used by the overload taking an AbsListView.
     */
    private ThumbnailRequest createRequest(final String url, final int position, final boolean ineffaceable, final boolean crops, 
            final int cropWidth, final int cropHeight, final IThumbnailListener listener, final Activity activity, final AbsListView listView) throws MalformedURLException {
        if (handler == null) {
            handler = new Handler(UsimsvcmApplication.getContext().getMainLooper());
        }
        
        if (downloader == null) {
            downloader = new ThumbnailDownloader();
        }
        final ThumbnailRequest request = new ThumbnailRequest(new URL(url), this, listener, activity, listView);
        
        request.ineffaceable = ineffaceable;
        request.crops = crops;
        request.cropWidth = cropWidth;
        request.cropHeight = cropHeight;
        request.position = position;
        request.listView = listView;
        return request;
    }
    
    /**
     * DragSortListView target variant, used by the overload taking a DragSortListView.
     */
    private ThumbnailRequest createRequest(final String url, final int position, final boolean ineffaceable, final boolean crops, 
            final int cropWidth, final int cropHeight, final IThumbnailListener listener, final Activity activity, final DragSortListView dragListView) throws MalformedURLException {
        if (handler == null) {
            handler = new Handler(UsimsvcmApplication.getContext().getMainLooper());
        }
        
        if (downloader == null) {
            downloader = new ThumbnailDownloader();
        }
        final ThumbnailRequest request = new ThumbnailRequest(new URL(url), this, listener, activity, dragListView);
        
        request.ineffaceable = ineffaceable;
        request.crops = crops;
        request.cropWidth = cropWidth;
        request.cropHeight = cropHeight;
        request.position = position;
        request.dragListView = dragListView;
        
        return request;
    }

    /**
     * Widget variant with no Activity. The RemoteViews, its view id, the default image view id,
     * the AppWidgetManager and the widget id are all stored on the request.
     */
    private ThumbnailRequest createRequest(final String url, final int position, final boolean ineffaceable, final boolean crops, 
            final int cropWidth, final int cropHeight, final IThumbnailListener listener, final RemoteViews views,
            final int viewsId, final int defaultImageViewid, final AppWidgetManager widgetManager, final int widgetId
            ) throws MalformedURLException {
        if (handler == null) {
            handler = new Handler(UsimsvcmApplication.getContext().getMainLooper());
        }
        
        if (downloader == null) {
            downloader = new ThumbnailDownloader();
        }
        final ThumbnailRequest request = new ThumbnailRequest(new URL(url), this, listener, views, viewsId);
        
        request.ineffaceable = ineffaceable;
        request.crops = crops;
        request.cropWidth = cropWidth;
        request.cropHeight = cropHeight;
        request.position = position;
        request.views = views;
        request.viewsId = viewsId;
        request.defaultImageViewid = defaultImageViewid;
        request.widgetManager = widgetManager;
        request.widgetId = widgetId;
        
        return request;
    }

    /**
     * This push variant also creates the handler on first use, so failures for push requests are
     * posted.
     */
    private ThumbnailRequest createRequest(final String url, final int position, final boolean ineffaceable, final boolean crops, 
            final int cropWidth, final int cropHeight, final boolean push , final IThumbnailListener listener, final Activity activity) throws MalformedURLException {
        if (handler == null) {
            handler = new Handler(UsimsvcmApplication.getContext().getMainLooper());
        }
        
        if (downloader == null) {
            downloader = new ThumbnailDownloader();
        }
        final ThumbnailRequest request = new ThumbnailRequest(new URL(url), this, listener, activity);
        
        request.ineffaceable = ineffaceable;
        request.crops = crops;
        request.cropWidth = cropWidth;
        request.cropHeight = cropHeight;
        request.position = position;
        // This flag makes requestProcessed call deliverPushedThumbnail instead of posting a
        // notifier.
        request.push = push;
        return request;
    }
    
    /**
     * Called from the static field initializers, so it runs while the class is being loaded.
     */
    private static String getAppPackageName(){
        return UsimsvcmApplication.getContext().getPackageName();
    }
    
    /**
     * Posts a ThumbnailDownloadedNotifier built from this worker and the request, so it runs on
     * the main thread. Listener code reached through it can therefore touch views.
     */
    private void notifyRequestFailed(final ThumbnailRequest request) {
        if (handler != null) {
            handler.post(new ThumbnailDownloadedNotifier(ThumbnailDownloadWorker.this, request));
        }
    }
    
    /**
     * Successful non-push requests get a ThumbnailDuplicateNotifier, posted to the main thread in
     * the same way.
     */
    private void notifyRequestProcessed(final ThumbnailRequest request) {
        if (handler != null) {
            handler.post(new ThumbnailDuplicateNotifier(ThumbnailDownloadWorker.this, request));
        }
    }
    
    /**
     * Unlike the posted notifiers, this runs on the thread that called requestProcessed. It
     * notifies the request's own listener first. It then asks the downloader's
     * removeDuplicatedRequest for requests sharing this URL and gives each one the first request's
     * path and bitmap before calling its listener. Duplicates without a listener are skipped. If
     * the original request or its listener is null, the duplicates are not touched either.
     */
    private void deliverPushedThumbnail(final ThumbnailRequest request) {
        if (request != null && request.thumbnailListener != null) {
            request.thumbnailListener.onThumbnailDownloaded(request);
            
            if (downloader != null) {
                final ArrayList rqList = downloader.removeDuplicatedRequest(request.url);
                
                if (rqList != null) {
                    for (final DownloadRequest rq : (ArrayList<DownloadRequest>) rqList) {
                        if (rq != null) {
                            final ThumbnailRequest thumbnailRequest = (ThumbnailRequest) rq;
                            
                            if (thumbnailRequest.thumbnailListener != null) {
                                thumbnailRequest.setPath(request.getPath());
                                thumbnailRequest.setBitmap(request.getBitmap());
                                thumbnailRequest.thumbnailListener.onThumbnailDownloaded(thumbnailRequest);
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Lazily creates the shared worker on first call; the private constructor keeps other code
     * from making more.
     */
    public static ThumbnailDownloadWorker getSingleton() {
        if (instance == null) {
            instance = new ThumbnailDownloadWorker();
        }
        
        return instance;
    }
    
    /**
     * Cancels by URL string. An unparsable string is logged and nothing is cancelled.
     */
    public void cancel(final String url) {
        if (downloader != null) {
            try {
                downloader.cancel(new URL(url));
            } catch (MalformedURLException e) {
                DebugMsg.d("CHECKS", "MalformedURLException-" + url);
            }
        }
    }
    
    
    /**
     * Clears everything held by the downloader, if one exists yet.
     */
    public void cancelAll() {
        if (downloader != null) {
            downloader.clear();
        }
    }

    
    /**
     * Buffers the whole stream, closes it, decodes a bitmap sized per the request, and writes it
     * as PNG unless a file for this URL is already on disk and in the cache. Returns false for a
     * null request, a null buffer, a failed decode, or any other exception or OutOfMemoryError.
     * Returns true otherwise, including when the file cannot be opened; in that case the bitmap is
     * kept on the request with a null path.
     */
    @Override
    public boolean handleStream(final int position, final InputStream response, final DownloadRequest request) {
        DebugMsg.d("CHECKS", "handleStream");
        
        if (request == null) {
            DebugMsg.d("CHECKS", "request is null in handleStream()");
            return false;
        }
        
        // The body is buffered so the same bytes can be decoded and, for ineffaceable images,
        // stored as hex.
        final byte[] data = ByteUtil.convertInputStreamToByteArray(response);
        
        try {
            response.close();
        } catch (IOException e1) {
            DebugMsg.d("CHECKS", "handleStream() : "+e1.getLocalizedMessage());
        }
        // Checked only after closing, so the stream is closed even when the conversion yields
        // null.
        if (data == null) {
            DebugMsg.d("CHECKS", "download failed");
            return false;
        }
        
        Bitmap bm = null;
        final ThumbnailRequest thumbnailRequest = (ThumbnailRequest) request;
        
        try {
            
            response.close();
            
            // With crops set, ImageUtil.decodeBytes gets the requested size, with 81 by 114
            // replacing any non-positive side. Without crops, two non-positive sides keep the
            // native size. Otherwise the image is scaled to exactly cropWidth by cropHeight,
            // ignoring aspect ratio, and copied onto a new ARGB_8888 bitmap.
            final int realCropWidth = thumbnailRequest.cropWidth;
            final int realCropHeight = thumbnailRequest.cropHeight;
            
            if (thumbnailRequest.crops) {
                bm = ImageUtil.decodeBytes(data, (realCropWidth <= 0 ? DEFAULT_CROP_WIDTH : realCropWidth), (realCropHeight <= 0 ? DEFAULT_CROP_HEIGHT : realCropHeight));
            } else {
                if (realCropWidth <= 0 && realCropHeight <= 0) {
                    bm = BitmapFactory.decodeByteArray(data, 0, data.length);
                } else {
                    final Bitmap tempBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(data, 0, data.length), realCropWidth, realCropHeight, true);  
                    bm = Bitmap.createBitmap(realCropWidth, realCropHeight, Bitmap.Config.ARGB_8888);
                    final Canvas cv = new Canvas(bm);
                    // Source and destination rectangles are the same size, so the scaled image is
                    // copied 1:1. The temporary bitmap is then recycled, leaving only bm.
                    cv.drawBitmap(tempBitmap, new Rect(0, 0, realCropWidth, realCropHeight), new Rect(0, 0, realCropWidth, realCropHeight), null);  
                    tempBitmap.recycle();
                }
            }
            
            // A null result means the bytes could not be decoded as an image.
            if (bm == null) {
                DebugMsg.d("CHECKS", "BitmapFactory decodeStream returned null for: "+request.url);
                return false;
            }
            
            // A path set on the request is used as a bare file name and joined under the chosen
            // directory below.
            String fileName = thumbnailRequest.getPath();
            
            if (TextUtils.isEmpty(fileName)) {
                fileName = thumbnailRequest.getUrlFileName()+ThumbnailDownloadWorker.PNG_EXTENSION;
            }
            
            final String baseDir;
                
                // The ineffaceable flag picks both the directory and the cache: the ineffaceable
                // cache takes a context, the plain cache does not.
                if (thumbnailRequest.ineffaceable) {
                    baseDir = RequestHelper.INEFFACEABLE_THUMBNAIL_DIR_PATH;
                } else {
                    baseDir = RequestHelper.THUMBNAIL_DIR_PATH;
                }
            // If mkdirs cannot create the directory, opening the file below throws
            // FileNotFoundException, which keeps the bitmap in memory instead.
            File file = new File(baseDir);
            if (!file.exists()) {
                file.mkdirs();
            }
                
                String path = null;
                String cachedPath = null;
                
                if (thumbnailRequest.ineffaceable) {
                    path = RequestHelper.INEFFACEABLE_THUMBNAIL_DIR_PATH + File.separator +fileName; 
                    cachedPath = ThumbnailPathCache.ineffaceableImageGetPath(thumbnailRequest.url.toString(), UsimsvcmApplication.getContext());
                } else {
                	path = RequestHelper.THUMBNAIL_DIR_PATH + File.separator +fileName;
                    cachedPath = ThumbnailPathCache.getPath(thumbnailRequest.url.toString());
                }
                
                final File imageFile = new File(path);
                
                // reuse the file only when it exists and the cache already knows it
                if (imageFile.exists() && !TextUtils.isEmpty(cachedPath)) {
                    DebugMsg.d("CHECKS", "[CHECKS] file exist...");
                    // On reuse, the freshly decoded bitmap is not written; it is recycled at the
                    // end of the method.
                    thumbnailRequest.setPath(path);
                } else {
                    // Reached when the file is missing or when it exists but the cache has no
                    // entry; an existing file is overwritten.
                    FileOutputStream stream = new FileOutputStream(imageFile);
                    
                    // PNG is lossless, so the quality value 100 does not change the output. Only
                    // when compression succeeds is the absolute path set on the request and
                    // recorded in the cache. If compression fails, the request keeps whatever path
                    // it had and the method still returns true.
                    if (bm.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                        final String savePath = imageFile.getAbsolutePath();
                        
                        thumbnailRequest.setPath(savePath);
                        
                        if (thumbnailRequest.ineffaceable) {
                            ThumbnailPathCache.ineffaceableImagePutPath(thumbnailRequest.url.toString(), savePath, UsimsvcmApplication.getContext());
                            
                            // The database entry holds the hex of the original downloaded bytes,
                            // not the re-encoded PNG, keyed by the saved path under FILE_PATH and
                            // IMAGE_DATA.
                            final ArrayList dbItems = new ArrayList();
                            final HashMap newItem = new HashMap();

                            newItem.put("FILE_PATH", savePath);
                            newItem.put("IMAGE_DATA", ByteUtil.byteArrayToHex(data));
                            dbItems.add(newItem);
                            
                            databaseManager.requestDataBase(RequestTypeDb.updateThumbnailImageData, dbItems);
                        } else {
                            ThumbnailPathCache.putPath(thumbnailRequest.url.toString(), savePath);
                        }
                    }
                    
                    if (stream != null) {
                        stream.close();
                    }
                }
        }  catch (FileNotFoundException e) {
            DebugMsg.d("CHECKS", "FileNotFoundException");
            if (thumbnailRequest != null) {
                // The file could not be opened, so the path is cleared and the decoded bitmap is
                // handed to the request instead of being recycled. The call still counts as
                // handled.
                thumbnailRequest.setPath(null);
                thumbnailRequest.setBitmap(bm);
            }
            return true;
        } catch (Exception e) {
            // Covers any other failure, such as an IOException from closing the file or a runtime
            // error while decoding or scaling.
            e.printStackTrace();
            return false;
        } catch (OutOfMemoryError e) {
            DebugMsg.d("CHECKS", "OutOfMemoryError");
            return false;
        }
        
        // Every path reaching this point recycles the bitmap. A successful call therefore leaves
        // listeners a file path, not a bitmap, from this method.
        bm.recycle();
        
        return true;
    }

    /**
     * Byte-array responses are not handled; this always reports false.
     */
    @Override
    public boolean handleByteArray(final int position, final byte[] response, final DownloadRequest request) {
        return false;
    }
    
    /**
     * Sets no path, request properties or protocol. Returns false for a null or empty URL or when
     * building the request throws, and true once the request is enqueued at normal priority.
     */
    public boolean request(final String url, final int position, final boolean ineffaceable, final boolean crops, 
            final int cropWidth, final int cropHeight, final IThumbnailListener listener, final Activity activity) {
        if (!TextUtils.isEmpty(url)) {
            try {
                final ThumbnailRequest request = createRequest(url, position, ineffaceable, crops, cropWidth, cropHeight, listener, activity);
                
                downloader.enqueue(request, DownloadRequest.PRIORITY_NORMAL);
                return true;
                
            } catch (Exception e) {
                DebugMsg.d("CHECKS", e.getMessage());
            }
        }
        return false;
    }
    
    /**
     * Like the first overload but stores the given path, which handleStream joins under the
     * thumbnail directory as the file name. A null or empty path falls back to the URL-derived
     * name.
     */
    public boolean request(final String url, final int position, final boolean ineffaceable, final boolean crops, 
            final int cropWidth, final int cropHeight, final String path, final IThumbnailListener listener, final Activity activity) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        
        try {
            final ThumbnailRequest request = createRequest(url, position, ineffaceable, crops, cropWidth, cropHeight, listener, activity);
            request.setPath(path);
            downloader.enqueue(request, DownloadRequest.PRIORITY_NORMAL);
        } catch (Exception e) {
            DebugMsg.d("CHECKS", e.getMessage());
            return false;
        }
        
        return true;
    }
    
    /**
     * Adds the request properties from rpFilter and the http_thumbnail protocol. The later
     * overloads do the same and differ only in the target or flag they attach.
     */
    public boolean request(final String url, final int position, final boolean ineffaceable, final boolean crops, 
            final int cropWidth, final int cropHeight, final String path, final IThumbnailListener listener, final HashMap rpFilter, final Activity activity) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        
        try {
            final ThumbnailRequest request = createRequest(url, position, ineffaceable, crops, cropWidth, cropHeight, listener, activity);
            request.setPath(path);
            request.setRequestProperty(rpFilter);
            request.setProtocol("http_thumbnail");
            downloader.enqueue(request, DownloadRequest.PRIORITY_NORMAL);
        } catch (Exception e) {
            DebugMsg.d("CHECKS", e.getMessage());
            return false;
        }
        
        return true;
    }
    
    public boolean request(final String url, final int position, final boolean ineffaceable, final boolean crops, 
            final int cropWidth, final int cropHeight, final String path, final IThumbnailListener listener, final HashMap rpFilter, final Activity activity, final View view) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        
        try {
            final ThumbnailRequest request = createRequest(url, position, ineffaceable, crops, cropWidth, cropHeight, listener, activity, view);
            request.setPath(path);
            request.setRequestProperty(rpFilter);
            request.setProtocol("http_thumbnail");
            downloader.enqueue(request, DownloadRequest.PRIORITY_NORMAL);
        } catch (Exception e) {
            DebugMsg.d("CHECKS", e.getMessage());
            return false; 
        }
        
        return true;
    }
    
    public boolean request(final String url, final int position, final boolean ineffaceable, final boolean crops, 
            final int cropWidth, final int cropHeight, final String path, final IThumbnailListener listener, final HashMap rpFilter, final Activity activity, final AbsListView listView) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        
        try {
            final ThumbnailRequest request = createRequest(url, position, ineffaceable, crops, cropWidth, cropHeight, listener, activity, listView);
            request.setPath(path);
            request.setRequestProperty(rpFilter);
            request.setProtocol("http_thumbnail");
            downloader.enqueue(request, DownloadRequest.PRIORITY_NORMAL);
        } catch (Exception e) {
            DebugMsg.d("CHECKS", e.getMessage());
            return false; 
        }
        
        return true;
    }
    
    public boolean request(final String url, final int position, final boolean ineffaceable, final boolean crops, 
            final int cropWidth, final int cropHeight, final String path, final IThumbnailListener listener, final HashMap rpFilter, final Activity activity, final DragSortListView listView) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        
        try {
            final ThumbnailRequest request = createRequest(url, position, ineffaceable, crops, cropWidth, cropHeight, listener, activity, listView);
            request.setPath(path);
            request.setRequestProperty(rpFilter);
            request.setProtocol("http_thumbnail");
            downloader.enqueue(request, DownloadRequest.PRIORITY_NORMAL);
        } catch (Exception e) {
            DebugMsg.d("CHECKS", e.getMessage());
            return false; 
        }
        
        return true;
    }
    
    /**
     * The widget variant logs build or enqueue failures at error level rather than debug.
     */
    public boolean request(final String url, final int position, final boolean ineffaceable, final boolean crops, 
            final int cropWidth, final int cropHeight, final String path, final IThumbnailListener listener, final HashMap rpFilter, final RemoteViews views,
            final int viewsId, final int defaultImageViewid, final AppWidgetManager widgetManager, final int widgetId
            ) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        
        try {
            final ThumbnailRequest request = createRequest(url, position, ineffaceable, crops, cropWidth, cropHeight, listener, views, viewsId, defaultImageViewid, widgetManager, widgetId);
            request.setPath(path);
            request.setRequestProperty(rpFilter);
            request.setProtocol("http_thumbnail");
            downloader.enqueue(request, DownloadRequest.PRIORITY_NORMAL);
        } catch (Exception e) {
            DebugMsg.e("CHECKS", e.getMessage());
            return false; 
        }
        
        return true;
    }

    /**
     * With push set, completion goes through deliverPushedThumbnail and reaches listeners without
     * being posted to the main thread.
     */
    public boolean request(final String url, final int position, final boolean ineffaceable, final boolean crops, 
            final int cropWidth, final int cropHeight, final boolean push, final String path, final IThumbnailListener listener, final HashMap rpFilter, 
            final Activity activity
            ) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        try {
            final ThumbnailRequest request = createRequest(url, position, ineffaceable, crops, cropWidth, cropHeight, push, listener, activity);
            request.setRequestProperty(rpFilter);
            request.setProtocol("http_thumbnail");
            request.setPath(path);
            downloader.enqueue(request, DownloadRequest.PRIORITY_NORMAL);
        } catch (Exception e) {
            DebugMsg.d("CHECKS", e.getMessage());
            return false; 
        }
        
        return true;
    }
    
    
    /**
     * Every request passed in must be a ThumbnailRequest; any other type makes the cast throw
     * ClassCastException.
     */
    @Override
    public void requestFailed(final DownloadRequest request) {
        DebugMsg.d("CHECKS", "requestFailed");
        
        notifyRequestFailed((ThumbnailRequest)request);
    }
    
    /**
     * Routes on the push flag: push requests are delivered directly, all others go through a
     * notifier posted to the main thread.
     */
    @Override
    public void requestProcessed(final DownloadRequest request) {
        DebugMsg.d("CHECKS", "requestProcessed");
        
        if (((ThumbnailRequest)request).push) {
            deliverPushedThumbnail((ThumbnailRequest)request);
        } else {
            notifyRequestProcessed((ThumbnailRequest)request);
        }
    }


    /**
     * Only logs; nothing is reported to listeners when a download starts.
     */
    @Override
    public void requestStarted(final DownloadRequest request) {
        DebugMsg.d("CHECKS", "requestStarted");
        
    }


    /**
     * The TSM, chip, exception, network, session and KS callbacks below all have empty bodies, so
     * those outcomes produce no listener call from this worker.
     */
    @Override
    public void requestTsmCanceled(DownloadRequest request) {
        
    }


    @Override
    public void requestTsmFailed(DownloadRequest request) {
        
    }


    @Override
    public void requestTsmNotInstalled(DownloadRequest request) {
        
    }


    @Override
    public void requestTsmParsingException(DownloadRequest request) {
        
    }


    @Override
    public void requestTsmProcessed(DownloadRequest request) {
        
    }


    @Override
    public void requestTsmTimeout(DownloadRequest request) {
        
    }


    @Override
    public void requestChipFailed(DownloadRequest request) {
        
    }


    @Override
    public void requestChipProcessed(DownloadRequest request,
            ArrayList responseData) {
        
    }


    @Override
    public void requestException(DownloadRequest request) {
        
    }


    @Override
    public void requestNetworkBlock(DownloadRequest request) {
        
    }


    @Override
    public void requestNetworkFailed(DownloadRequest request) {
        
    }


    @Override
    public void requestSessionExpired(DownloadRequest request) {
        
    }


    /**
     * JSON responses are not handled; both variants report false.
     */
    @Override
    public boolean handleJsonData(TsmResponse response, DownloadRequest request) {
        
        return false;
    }

    @Override
    public boolean handleJsonData(String response, DownloadRequest request) {
        return false;
    }

    @Override
    public void requestKsProcessed(DownloadRequest request) {
    }

    @Override
    public void requestKsFailed(DownloadRequest request) {
    }

    @Override
    public void requestKsNotInstalled(DownloadRequest request) {
    }

    @Override
    public void requestKsParsingException(DownloadRequest request) {
    }

    @Override
    public void requestKsTimeout(DownloadRequest request) {
    }

    @Override
    public void requestKsCanceled(DownloadRequest request) {
    }
}
