/*
 * Turns watch requests into reply Bundles and hands each one to the caller's
 * IWatchResponseListener. Each reply carries the request type and, for most types, a "Data" string
 * array with one Base64 string per item. Each string is the JSON text of that item's Content
 * object. Membership, coupon and issued-list requests copy fields out of each item's HashMap.
 * Thumbnail requests choose an image source per item, shrink the image with compressBitmap, and
 * send at once unless a download was started through requestThumbnail. The single instance from
 * getInstance keeps the pending downloads, request extras and latest listener in fields, and
 * generateJSONData is synchronized so one request at a time changes them.
 */
package com.priralio.usimsvcm.service.watch;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.service.listener.IWatchResponseListener;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.Base64;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.NetworkStater;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The shared instance holds per-request state in its fields. generateJSONData overwrites
 * responseListener on every call, and resets pendingUrls, pendingCount and requestExtras on
 * thumbnail requests only. Values set by an earlier thumbnail request therefore stay in place
 * through later requests of other types.
 */
public class WatchBundleJsonGenerator {
    /**
     * Bundle key for the version value in a RequestDbVersion reply. The other keys are written as
     * literals inside generateJSONData.
     */
    private final String dbVersionKey = "DbVersion";
    /**
     * Set on every generateJSONData call, so it always holds the listener of the most recent
     * request, whatever its type.
     */
    IWatchResponseListener responseListener;
    /**
     * Raw list of URLs still waiting for a download in the current thumbnail request. A new list
     * is made per thumbnail request, and requestThumbnail locks on it while adding. It stays null
     * until the first thumbnail request.
     */
    ArrayList pendingUrls;

    private static WatchBundleJsonGenerator sInstance = null;
    /**
     * Starts at 1 and goes up by one for each thumbnail item whose download is deferred. A request
     * with two deferred items leaves it at 3.
     */
    int pendingCount = 1;
    /**
     * Starts as an empty Bundle. Each thumbnail request replaces it with that request's extras,
     * even when they are null.
     */
    Bundle requestExtras = new Bundle();

    /**
     * Passed as the callback to every RequestHelper.requestWatchThumbnail call that
     * requestThumbnail makes. It is built with this instance, so it can reach the fields above.
     */
    private IThumbnailListener thumbnailListener = new WatchThumbnailListener(this);

    /**
     * A URL is downloaded only when it is non-empty and ThumbnailPathCache has no path for it. A
     * cached or empty URL adds nothing. A download that is accepted adds the URL to pendingUrls.
     */
    private void requestThumbnail(String url) {
        // Image type 0 and forceToDownload false are sent unchanged on every call. Since
        // forceToDownload is false, the request does not ask to download again.
        int imageType = 0;
        boolean forceToDownload = false;

        String filename = ThumbnailPathCache.getPath(url);
        boolean needToDownload = !TextUtils.isEmpty(url) && TextUtils.isEmpty(filename);

        if (needToDownload) {
            // The boolean result shows whether the request was accepted. A false result leaves
            // pendingUrls unchanged and gives no other sign here.
            boolean success = RequestHelper.requestWatchThumbnail(url, imageType, forceToDownload,
                    0, 0, true, thumbnailListener, null, null);

            if (success) {
                // The add happens under the list's own lock, so it is serialized with any other
                // code that locks the same pendingUrls object. The lock on generateJSONData does
                // not cover that other code.
                synchronized (pendingUrls) {
                    pendingUrls.add(url);
                }
            }
        }
    }

    /**
     * Scales the bitmap by ratio and encodes it as PNG, retrying until the result is at most 150
     * KB or the ratio ladder ends. Every retry scales the original bitmap again, so shrinking does not compound. PNG is
     * lossless, so the quality value 100 has no effect and only the size steps reduce the output.
     */
    private byte[] compressBitmap(Bitmap bitmap, double ratio) {
        DebugMsg.v("", "SmartWallet Watch AIRMH RESIZE TEST : " + ratio);
        // The int casts cut off fractions. A 101×101 bitmap at 0.75 becomes 75×75, because 75.75
        // is truncated to 75. The true argument asks for filtering while scaling.
        Bitmap resizeBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * ratio), (int) (bitmap.getHeight() * ratio), true);
        ByteArrayOutputStream resizeOs = new ByteArrayOutputStream();
        // toByteArray below copies the stream's bytes into a new array. Resetting the stream
        // afterwards therefore leaves resizeData as it is.
        resizeBitmap.compress(Bitmap.CompressFormat.PNG, 100, resizeOs);
        byte resizeData[] = resizeOs.toByteArray();
        // The size is compared in whole KB after integer division. 154,623 bytes gives 150 and
        // passes. 154,624 bytes gives 151 and triggers a smaller retry.
        if((resizeData.length/1024) > 150){
            resizeOs.reset();
            // Fixed ladder of 0.75, 0.5, 0.4, 0.3, 0.25, then 0, which ends the retries and keeps
            // the last result. Matching is by exact double
            // equality, so only these literals step down; any other ratio maps straight to 0. For
            // example, a 400×300 bitmap becomes 300×225 at 0.75 and 200×150 at 0.5.
            ratio = ratio==0.75 ? 0.5 : (ratio==0.5 ? 0.4 : (ratio==0.4 ? 0.3 : (ratio==0.3 ? 0.25 : 0)));
            // With the ratio at 0 there is no retry. The oversized data from this step is returned
            // as it is, so the 150 KB limit is not guaranteed.
            if (ratio > 0) {
                // Starting from 0.75, this recursion goes at most four levels deeper, to 0.5, 0.4,
                // 0.3 and 0.25. Each level scales the original bitmap again, so a 400×300 input at
                // 0.4 gives 160×120.
                resizeData = compressBitmap(bitmap,ratio);
            }
        }
        return resizeData;
    }

    /**
     * Built lazily on the first call, and the same object is returned after that. Field
     * initializers, including the thumbnail listener, run once at that point.
     */
    public static WatchBundleJsonGenerator getInstance() {
        if(sInstance == null) {
            sInstance = new WatchBundleJsonGenerator();
        }
        return sInstance;
    }

    /**
     * Because the method is synchronized on the instance, a second request waits until the first
     * has built and sent its reply or started its downloads. The listener callbacks run outside
     * this method.
     */
    public synchronized void generateJSONData(String reqType, ArrayList reqItem, IWatchResponseListener listener, Bundle reqExtras) {
        DebugMsg.v("[CHECKS]","SmartWallet Watch AIRMH generateJSONData Called");
        // The listener is stored in the field before anything is built. Both the reply paths below
        // and any later use of the field go to this caller.
        responseListener = listener;
        Bundle responseMessage = new Bundle();

        // RequestDbVersion never reads reqItem, so for that type reqItem may be null. For every
        // other type, a null reqItem throws here, before the try block, and no reply is sent.
        int itemCount = 0;
        if(!reqType.equals("RequestDbVersion"))
            itemCount =  reqItem.size();

        // All three arrays have one slot per item. With zero items, each branch sends an empty
        // "Data" array instead of leaving the key out.
        JSONObject content[] = new JSONObject[itemCount];
        JSONObject json[] = new JSONObject[itemCount];
        String dataArray[]= new String[itemCount];

        for(int i=0; i<itemCount; i++) {
            json[i] =new JSONObject();
            content[i] =new JSONObject();
        }

        // RequestType is put into the Bundle before the try block. Because of that, the error
        // reply from the catch also carries it.
        responseMessage.putString("RequestType", reqType);

        try {
            // Request types are matched by exact, case-sensitive string. A type that matches none
            // of the five branches builds nothing and sends no reply.
            if(reqType.equals("RequestMembershipAll") || reqType.equals("RequestMembership")) {
                if (itemCount > 0) {
                    for (int index = 0; index < itemCount; index++) {
                        // A missing key becomes "" instead of null, because JSONObject.put with
                        // null drops the key. Each field is then always present. A value that is
                        // not a String throws ClassCastException, and the catch below answers
                        // with no items.
                        content[index].put("CardId", (((HashMap) reqItem.get(index)).get("CardId") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("CardId"));
                        content[index].put("CardName", (((HashMap) reqItem.get(index)).get("CardName") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("CardName"));
                        content[index].put("ViewType", (((HashMap) reqItem.get(index)).get("ViewType") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("ViewType"));
                        content[index].put("StoreId", (((HashMap) reqItem.get(index)).get("StoreId") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("StoreId"));
                        content[index].put("StoreName", (((HashMap) reqItem.get(index)).get("StoreName") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("StoreName"));
                        content[index].put("CardNickname", (((HashMap) reqItem.get(index)).get("CardNickname") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("CardNickname"));
                        content[index].put("RegisterYn", (((HashMap) reqItem.get(index)).get("RegisterYn") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("RegisterYn"));
                        content[index].put("NfcType", (((HashMap) reqItem.get(index)).get("NfcType") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("NfcType"));
                        content[index].put("ImageUrl", (((HashMap) reqItem.get(index)).get("ImageUrl") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("ImageUrl"));
                        content[index].put("Barcode", (((HashMap) reqItem.get(index)).get("Barcode") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("Barcode"));
                        content[index].put("BarcodeType", (((HashMap) reqItem.get(index)).get("BarcodeType") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("BarcodeType"));
                        content[index].put("ContentNo", (((HashMap) reqItem.get(index)).get("ContentNo") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("ContentNo"));
                        content[index].put("StartDate", (((HashMap) reqItem.get(index)).get("StartDate") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("StartDate"));
                        content[index].put("EndDate", (((HashMap) reqItem.get(index)).get("EndDate") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("EndDate"));

                        json[index].put("Content", content[index]);
                        // Only the Content object's JSON text is encoded. json[index] just holds
                        // it under "Content". String.getBytes uses the platform default charset,
                        // which is UTF-8 on Android.
                        dataArray[index] = Base64.base64Encode(json[index].get("Content").toString().getBytes());
                    }
                }
                // All slots were filled in the loop, so every "Data" entry is non-null.
                responseMessage.putStringArray("Data", dataArray);
                responseListener.sendResponseMessageToWatch(responseMessage);
            }

            else if(reqType.equals("RequestCouponAll") || reqType.equals("RequestCoupon")) {
                if (itemCount > 0) {
                    for (int index = 0; index < itemCount; index++) {
                        // Origin and ImageUrl fall back to "", so the equals check cannot throw.
                        // With Origin "M" the coupon's ImageUrl is sent as "MMS", whatever the map
                        // held.
                        String origin = ((HashMap) reqItem.get(index)).get("Origin")==null?"":(String)((HashMap) reqItem.get(index)).get("Origin");
                        String imageurl = ((HashMap) reqItem.get(index)).get("ImageUrl")==null?"":(String)((HashMap) reqItem.get(index)).get("ImageUrl");
                        if(origin.equals("M")){
                            imageurl = "MMS";
                        }
                        content[index].put("CouponId", (((HashMap) reqItem.get(index)).get("CouponId") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("CouponId"));
                        content[index].put("CouponKey", (((HashMap) reqItem.get(index)).get("CouponKey") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("CouponKey"));
                        content[index].put("CouponName", (((HashMap) reqItem.get(index)).get("CouponName") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("CouponName"));
                        content[index].put("ViewType", (((HashMap) reqItem.get(index)).get("ViewType") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("ViewType"));
                        content[index].put("StoreId", (((HashMap) reqItem.get(index)).get("StoreId") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("StoreId"));
                        content[index].put("StoreName", (((HashMap) reqItem.get(index)).get("StoreName") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("StoreName"));
                        content[index].put("NfcType", (((HashMap) reqItem.get(index)).get("NfcType") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("NfcType"));
                        content[index].put("ImageUrl", imageurl);
                        content[index].put("Rate", (((HashMap) reqItem.get(index)).get("Rate") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("Rate"));
                        content[index].put("Barcode", (((HashMap) reqItem.get(index)).get("Barcode") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("Barcode"));
                        content[index].put("BarcodeType", (((HashMap) reqItem.get(index)).get("BarcodeType") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("BarcodeType"));
                        content[index].put("ContentNo", (((HashMap) reqItem.get(index)).get("ContentNo") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("ContentNo"));
                        content[index].put("StartDate", (((HashMap) reqItem.get(index)).get("StartDate") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("StartDate"));
                        content[index].put("EndDate", (((HashMap) reqItem.get(index)).get("EndDate") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("EndDate"));
                        content[index].put("UseYn", (((HashMap) reqItem.get(index)).get("UseYn") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("UseYn"));
                        content[index].put("RegisterYn", (((HashMap) reqItem.get(index)).get("RegisterYn") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("RegisterYn"));

                        json[index].put("Content", content[index]);
                        dataArray[index] = Base64.base64Encode(json[index].get("Content").toString().getBytes());
                    }
                }
                responseMessage.putStringArray("Data", dataArray);
                responseListener.sendResponseMessageToWatch(responseMessage);
            }

            else if(reqType.equals("RequestIssuedList")) {
                if (itemCount > 0) {
                    for (int index = 0; index < itemCount; index++) {
                        // CardId decides the item type. An item with both CardId and CouponId is
                        // sent as "M" with the card id. The cast throws ClassCastException for a
                        // non-String value, and the catch then answers with no items.
                        String cardId = (String) ((HashMap) reqItem.get(index)).get("CardId");
                        if (cardId != null) {
                            content[index].put("ItemType", "M");
                            content[index].put("ServiceId", cardId);
                        } else {
                            String couponId = (String) ((HashMap) reqItem.get(index)).get("CouponId");
                            content[index].put("ItemType", "C");
                            content[index].put("ServiceId", couponId);
                            // CouponKey is stored without a cast, so any value type goes into the
                            // JSON as it is. A null value leaves the key out.
                            content[index].put("CouponKey", ((HashMap) reqItem.get(index)).get("CouponKey"));
                        }
                        json[index].put("Content", content[index]);
                        dataArray[index] = Base64.base64Encode(json[index].get("Content").toString().getBytes());
                    }
                }
                responseMessage.putStringArray("Data", dataArray);
                responseListener.sendResponseMessageToWatch(responseMessage);

            }

            else if(reqType.equals("RequestThumbnail")) {
                // Per-request download state is reset here, before any item is looked at. Any URLs
                // still listed from an earlier thumbnail request are dropped from this list.
                pendingUrls = new ArrayList();
                requestExtras = reqExtras;
                pendingCount = 1;
                // Roaming is read once and applies to every item in this request. Network
                // reachability, by contrast, is checked again for each item that needs it.
                boolean isRoaming = NetworkStater.getInstance(UsimsvcmApplication.getContext()).isRoaming();

                if (itemCount > 0) {
                    for (int index = 0; index < itemCount; index++) {
                        String imageurl = ((HashMap) reqItem.get(index)).get("ImageUrl") == null ? "" : (String)((HashMap) reqItem.get(index)).get("ImageUrl");
                        // ItemType and ServiceId have no "" fallback. If either is missing,
                        // JSONObject.put with null leaves that key out of the item's Content.
                        String type = (String) ((HashMap) reqItem.get(index)).get("ItemType");
                        String serviceId = (String) ((HashMap) reqItem.get(index)).get("ServiceId");
                        String thumbnailimage = ((HashMap) reqItem.get(index)).get("ThumbnailImage") == null ? "" : (String)((HashMap) reqItem.get(index)).get("ThumbnailImage");
                        String thumbnailpath = ((HashMap) reqItem.get(index)).get("ThumbnailPath") == null ? "" : (String)((HashMap) reqItem.get(index)).get("ThumbnailPath");
                        String thumbnailurl = ((HashMap) reqItem.get(index)).get("ThumbnailUrl") == null ? "" : (String)((HashMap) reqItem.get(index)).get("ThumbnailUrl");
                        String origin = ((HashMap) reqItem.get(index)).get("Origin") == null ? "" : (String)((HashMap) reqItem.get(index)).get("Origin");

                        // 순위 1
                        if(!thumbnailimage.isEmpty()){
                            // The string is turned into bytes by ByteUtil.hexToByteArray. If the
                            // bytes are not a decodable image, decodeByteArray returns null.
                            // compressBitmap then throws, and the catch answers the whole request
                            // with no items.
                            byte[] temp = ByteUtil.hexToByteArray(thumbnailimage);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(temp, 0, temp.length);
                            // Every image source starts at ratio 0.75, so a sent image is never
                            // larger than three quarters of its source in each dimension.
                            byte[] imageByte = compressBitmap(decodedByte,0.75);
                            String resizeString = Base64.base64Encode(imageByte);
                            // The source bitmap can be recycled here, because imageByte is an
                            // independent byte array.
                            decodedByte.recycle();

                            DebugMsg.v("", "SmartWallet Watch AIRMH Bitmap Size Bitmap to Byte Size : " + imageByte.length);
                            DebugMsg.v("", "SmartWallet Watch AIRMH Bitmap Size Byte to Base64 Size : " + resizeString.length());

                            // ResultYn "Y" with ResultCode "00" marks an item that was answered at
                            // once. This holds whether or not ThumbnailImage is empty.
                            content[index].put("ResultYn", "Y");
                            content[index].put("ResultCode", "00");
                            content[index].put("ThumbnailImage", resizeString);
                            content[index].put("ItemType", type);
                            content[index].put("ServiceId", serviceId);
                            content[index].put("ImageUrl", (((HashMap) reqItem.get(index)).get("ImageUrl") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("ImageUrl"));
                            content[index].put("CouponKey", (((HashMap) reqItem.get(index)).get("CouponKey") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("CouponKey"));

                            json[index].put("Content", content[index]);
                            dataArray[index] = Base64.base64Encode(json[index].get("Content").toString().getBytes());

                        // 순위 2
                        }else if(!thumbnailpath.isEmpty()){
                            // Second choice: this is used only when ThumbnailImage is empty. The
                            // image at ThumbnailPath is decoded by ImageUtil.decode and then
                            // compressed like the first choice.
                            Bitmap decodedByte = ImageUtil.decode(thumbnailpath);
                            byte[] imageByte = compressBitmap(decodedByte,0.75);
                            String base64String = Base64.base64Encode(imageByte);
                            decodedByte.recycle();
                            String resizeString = Base64.base64Encode(imageByte);

                            DebugMsg.v("", "SmartWallet Watch AIRMH Bitmap Size Bitmap to Byte Size : " + imageByte.length);
                            DebugMsg.v("", "SmartWallet Watch AIRMH Bitmap Size Byte to Base64 Size : " + resizeString.length());

                            content[index].put("ResultYn", "Y");
                            content[index].put("ResultCode", "00");
                            content[index].put("ThumbnailImage", resizeString);
                            content[index].put("ItemType", type);
                            content[index].put("ServiceId", serviceId);
                            content[index].put("ImageUrl", (((HashMap) reqItem.get(index)).get("ImageUrl") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("ImageUrl"));
                            content[index].put("CouponKey", (((HashMap) reqItem.get(index)).get("CouponKey") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("CouponKey"));

                            json[index].put("Content", content[index]);
                            dataArray[index] = Base64.base64Encode(json[index].get("Content").toString().getBytes());

                        // 순위 3
                        }else if(!thumbnailurl.isEmpty()){
                            // 순위 3-1
                            if(thumbnailurl.contains("http")){
                                // 순위 3-1-2
                                if(isRoaming){
                                    content[index].put("ResultYn", "N");
                                    content[index].put("ResultCode", "20");
                                    content[index].put("ThumbnailImage", "");
                                    content[index].put("ItemType", type);
                                    content[index].put("ServiceId", serviceId);
                                    content[index].put("ImageUrl", (((HashMap) reqItem.get(index)).get("ImageUrl") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("ImageUrl"));
                                    content[index].put("CouponKey", (((HashMap) reqItem.get(index)).get("CouponKey") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("CouponKey"));

                                    json[index].put("Content", content[index]);
                                    dataArray[index] = Base64.base64Encode(json[index].get("Content").toString().getBytes());

                                // 순위 3-1-3-1
                                }else if(!NetworkStater.getInstance(UsimsvcmApplication.getContext()).isNetworkStatus() && !NetworkStater.getInstance(UsimsvcmApplication.getContext()).isWifiConnected()) {
                                    // This path is reached only when not roaming. If NetworkStater
                                    // reports neither isNetworkStatus nor isWifiConnected, the
                                    // item is answered with "N" and code "10".
                                    content[index].put("ResultYn", "N");
                                    content[index].put("ResultCode", "10");
                                    content[index].put("ThumbnailImage", "");
                                    content[index].put("ItemType", type);
                                    content[index].put("ServiceId", serviceId);
                                    content[index].put("ImageUrl", (((HashMap) reqItem.get(index)).get("ImageUrl") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("ImageUrl"));
                                    content[index].put("CouponKey", (((HashMap) reqItem.get(index)).get("CouponKey") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("CouponKey"));

                                    json[index].put("Content", content[index]);
                                    dataArray[index] = Base64.base64Encode(json[index].get("Content").toString().getBytes());

                                // 순위 3-1-3-2
                                }else {
                                    // The item gets no dataArray entry here. It is counted in
                                    // pendingUrls and pendingCount, and the download is requested
                                    // for thumbnailurl.
                                    pendingUrls.add(thumbnailurl);
                                    // With two items deferred this way, pendingCount goes from 1
                                    // to 3.
                                    pendingCount++;
                                    requestThumbnail(thumbnailurl);
                                }
                            }

                            // 순위 3-2-2
                            else {
                                // A ThumbnailUrl without "http" is not downloaded. The item is
                                // answered "Y" with an empty ThumbnailImage, and ImageUrl is not
                                // tried.
                                content[index].put("ResultYn", "Y");
                                content[index].put("ResultCode", "00");
                                content[index].put("ThumbnailImage", "");
                                content[index].put("ItemType", type);
                                content[index].put("ServiceId", serviceId);
                                content[index].put("ImageUrl", (((HashMap) reqItem.get(index)).get("ImageUrl") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("ImageUrl"));
                                content[index].put("CouponKey", (((HashMap) reqItem.get(index)).get("CouponKey") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("CouponKey"));

                                json[index].put("Content", content[index]);
                                dataArray[index] = Base64.base64Encode(json[index].get("Content").toString().getBytes());
                            }

                        // 순위 4
                        }else if(!imageurl.isEmpty()){
                            // 순위 4-1
                            if(imageurl.contains("http")){
                                // 순위 4-1-1
                                if(isRoaming){
                                    // Roaming is checked before Origin. So an "M" item whose
                                    // ImageUrl contains "http" still gets "N" and "20" while
                                    // roaming, instead of the bundled picture.
                                    content[index].put("ResultYn", "N");
                                    content[index].put("ResultCode", "20");
                                    content[index].put("ThumbnailImage", "");
                                    content[index].put("ItemType", type);
                                    content[index].put("ServiceId", serviceId);
                                    content[index].put("ImageUrl", (((HashMap) reqItem.get(index)).get("ImageUrl") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("ImageUrl"));
                                    content[index].put("CouponKey", (((HashMap) reqItem.get(index)).get("CouponKey") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("CouponKey"));

                                    json[index].put("Content", content[index]);
                                    dataArray[index] = Base64.base64Encode(json[index].get("Content").toString().getBytes());

                                }
                                //순위 4-1-2
                                else if(origin.equals("M")){
                                    // For an "M" item the bundled mms_card02 drawable is sent
                                    // instead of downloading ImageUrl. ImageUrl is reported as
                                    // "MMS", which matches the coupon branch above.
                                    Bitmap decodedByte = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), R.drawable.mms_card02);
                                    byte[] imageByte = compressBitmap(decodedByte,0.75);
                                    String base64String = Base64.base64Encode(imageByte);
                                    decodedByte.recycle();
                                    String resizeString = Base64.base64Encode(imageByte);

                                    content[index].put("ResultYn", "Y");
                                    content[index].put("ResultCode", "00");
                                    content[index].put("ThumbnailImage", resizeString);
                                    content[index].put("ItemType", type);
                                    content[index].put("ServiceId", serviceId);
                                    content[index].put("ImageUrl", "MMS");
                                    content[index].put("CouponKey", (((HashMap) reqItem.get(index)).get("CouponKey") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("CouponKey"));

                                    json[index].put("Content", content[index]);
                                    dataArray[index] = Base64.base64Encode(json[index].get("Content").toString().getBytes());

                                }
                                else if(!NetworkStater.getInstance(UsimsvcmApplication.getContext()).isNetworkStatus() && !NetworkStater.getInstance(UsimsvcmApplication.getContext()).isWifiConnected()) {
                                    // This matches the ThumbnailUrl reachability check, and is
                                    // reached only for items whose Origin is not "M".
                                    content[index].put("ResultYn", "N");
                                    content[index].put("ResultCode", "10");
                                    content[index].put("ThumbnailImage", "");
                                    content[index].put("ItemType", type);
                                    content[index].put("ServiceId", serviceId);
                                    content[index].put("ImageUrl", (((HashMap) reqItem.get(index)).get("ImageUrl") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("ImageUrl"));
                                    content[index].put("CouponKey", (((HashMap) reqItem.get(index)).get("CouponKey") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("CouponKey"));

                                    json[index].put("Content", content[index]);
                                    dataArray[index] = Base64.base64Encode(json[index].get("Content").toString().getBytes());

                                }
                                else {
                                    // Same deferral as the ThumbnailUrl branch, for imageurl.
                                    pendingUrls.add(imageurl);
                                    pendingCount++;
                                    requestThumbnail(imageurl);
                                }
                            }
                            // 순위 4-2
                            else {
                                // An ImageUrl without "http" is answered "Y" with an empty
                                // ThumbnailImage and no download.
                                content[index].put("ResultYn", "Y");
                                content[index].put("ResultCode", "00");
                                content[index].put("ThumbnailImage", "");
                                content[index].put("ItemType", type);
                                content[index].put("ServiceId", serviceId);
                                content[index].put("ImageUrl", (((HashMap) reqItem.get(index)).get("ImageUrl") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("ImageUrl"));
                                content[index].put("CouponKey", (((HashMap) reqItem.get(index)).get("CouponKey") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("CouponKey"));

                                json[index].put("Content", content[index]);
                                dataArray[index] = Base64.base64Encode(json[index].get("Content").toString().getBytes());

                            }

                        // 순위 5
                        }else {
                            // Fifth choice: no image source is present at all. An "M" item still
                            // gets the bundled drawable, with no roaming or network check.
                            if(origin.equals("M")){
                                Bitmap decodedByte = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), R.drawable.mms_card02);
                                byte[] imageByte = compressBitmap(decodedByte,0.75);
                                String base64String = Base64.base64Encode(imageByte);
                                decodedByte.recycle();
                                String resizeString = Base64.base64Encode(imageByte);

                                content[index].put("ResultYn", "Y");
                                content[index].put("ResultCode", "00");
                                content[index].put("ThumbnailImage", resizeString);
                                content[index].put("ItemType", type);
                                content[index].put("ServiceId", serviceId);
                                content[index].put("ImageUrl", "MMS");
                                content[index].put("CouponKey", (((HashMap) reqItem.get(index)).get("CouponKey") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("CouponKey"));

                                json[index].put("Content", content[index]);
                                dataArray[index] = Base64.base64Encode(json[index].get("Content").toString().getBytes());

                            }else{
                                // Any other item without a source is answered "Y" with an empty
                                // ThumbnailImage.
                                content[index].put("ResultYn", "Y");
                                content[index].put("ResultCode", "00");
                                content[index].put("ThumbnailImage", "");
                                content[index].put("ItemType", type);
                                content[index].put("ServiceId", serviceId);
                                content[index].put("ImageUrl", (((HashMap) reqItem.get(index)).get("ImageUrl") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("ImageUrl"));
                                content[index].put("CouponKey", (((HashMap) reqItem.get(index)).get("CouponKey") == null) ? "" : (String) ((HashMap) reqItem.get(index)).get("CouponKey"));

                                json[index].put("Content", content[index]);
                                dataArray[index] = Base64.base64Encode(json[index].get("Content").toString().getBytes());
                            }

                        }

                    }
                }
                // The reply is sent here only when nothing was deferred, and then every "Data"
                // slot is filled. If any item was deferred, no reply is sent from this method. The
                // pending state stays in pendingUrls, pendingCount and requestExtras after the
                // method returns.
                if (pendingUrls.size() == 0) {
                    responseMessage.putStringArray("Data", dataArray);
                    responseListener.sendResponseMessageToWatch(responseMessage);
                }
            }

            else if(reqType.equals("RequestDbVersion")){
                // The version goes out as the string "12" under dbVersionKey, with no "Data"
                // array.
                responseMessage.putString(dbVersionKey, String.valueOf(12));
                responseListener.sendResponseMessageToWatch(responseMessage);
            }

        } catch (Exception e) {
            // The watch waits for a reply to each request, so a request that fails is still
            // answered, with no items.
            responseMessage.putStringArray("Data", new String[0]);
            // Items built before the failure are thrown away. The reply holds only RequestType and
            // an empty "Data" array. In a thumbnail request, downloads already started are not
            // cancelled and stay in pendingUrls.
            responseListener.sendResponseMessageToWatch(responseMessage);
        }
    }




}
