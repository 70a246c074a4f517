/*
 * Parses reply 0520 into entries keyed by a company code and a service code, and saves each
 * embedded image as a PNG thumbnail in a lasting directory. parse checks the code and response
 * code at fixed positions, then reads from offset 0 with parse0520 or errorParse. For each entry,
 * parse0520 skips one length-prefixed block and hands the next one to
 * createIneffaceableImageBitmap. The saved file path is recorded in ThumbnailPathCache under the
 * file name.
 */
package com.priralio.usimsvcm.model.parser.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.entry.Message520Entry;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Message520Parser extends MessageParser {
    private Message520Entry MessageHeader;
    public ArrayList<Message520Entry> HeadInfo = new ArrayList<Message520Entry>();
    private Message520Entry MessageBody;
    public ArrayList<Message520Entry> BodyInfo = new ArrayList<Message520Entry>();
    public Context context;
    
    public String DIR_INEFFACEABLE_THUMBNAILS = File.separator+"data"+File.separator+ UsimsvcmApplication.getContext().getPackageName()+File.separator+"files"+File.separator+"keepthumbnail"+File.separator;
    
    public Message520Parser(byte[] data) {
        super(data);
    }

    public boolean parse() {
        boolean isSucceed = false;
        if (receiveData.length != 0) {
            offset = 0;
            messageNumber = ByteUtil.getString(receiveData, 4, 4);
            errorCheck = ByteUtil.getString(receiveData, 25, 4);

            // Only 0520 is accepted. A non-zero response code still returns true after errorParse
            // fills HeadInfo.
            if (messageNumber.equals("0520")) {
                if (errorCheck.equals("0000")) {
                    parse0520();
                } else {
                    errorParse();
                }
                isSucceed = true;
            }
        }
        return isSucceed;
    }

    /**
     * Entry layout after the int count is a 3-character company code, an 8-character service code,
     * one int-prefixed block that is skipped, and one int-prefixed image.
     */
    private void parse0520() {
        getHeaderData();
        int nListCount = getIntData();
        for (int i = 0; i < nListCount; i++) {
            MessageBody = new Message520Entry();
            String financialCompCode = StringUtils.removePaddingRightSpace(getStringData(3));
            MessageBody.setValue("financial_company_code", financialCompCode);
            String serviceCode = StringUtils.removePaddingRightSpace(getStringData(8));
            MessageBody.setValue("service_code", serviceCode);
            // The first block is skipped by moving offset past it, which is needed to reach the
            // second length.
            int imageLen = getIntData();
            addOffset(imageLen);

            // Company "A01" and service "SVC1" give "A01_SVC1.png". The same name is passed to the
            // image writer and used as the cache key.
            MessageBody.setValue("image_filename", MessageBody.getValue("financial_company_code") + "_" 
                    + MessageBody.getValue("service_code") + ".png");

            imageLen = getIntData();
            // A zero length means no image bytes follow, so no read is made and no file is
            // written.
            if(imageLen!=0) {
                byte[] thumbnailData = getStreamData(imageLen);
                createIneffaceableImageBitmap(thumbnailData, MessageBody.getValue("financial_company_code") + "_" 
                        + MessageBody.getValue("service_code")  + ".png");
            }
            BodyInfo.add(MessageBody);
            MessageBody = null;
        }
    }

    public void errorParse() {
        MessageHeader = new Message520Entry();
        MessageHeader.setValue("message_length", Integer.toString(getIntData()));
        MessageHeader.setValue("message_code", getStringData(4));
        MessageHeader.setValue("send_time", getStringData(17));
        MessageHeader.setValue("response_code", getStringData(4));
        MessageHeader.setValue("server_info", getStringData(4));
        MessageHeader.setValue("ctn", getStringData(12));
        MessageHeader.setValue("header_reserve", getStringData(10));
        int errorMsgLength = getIntData();
        MessageHeader.setValue("error_message", getStringData(errorMsgLength));
        HeadInfo.add(MessageHeader);
        MessageHeader = null;
    }

    /**
     * Fixed header fields in wire order. Each read advances offset, so the order matters.
     */
    public void getHeaderData() {
        MessageHeader = new Message520Entry();
        MessageHeader.setValue("message_length", Integer.toString(getIntData()));
        MessageHeader.setValue("message_code", getStringData(4));
        MessageHeader.setValue("send_time", getStringData(17));
        MessageHeader.setValue("response_code", getStringData(4));
        MessageHeader.setValue("server_info", getStringData(4));
        MessageHeader.setValue("ctn", getStringData(12));
        MessageHeader.setValue("header_reserve", getStringData(10));
        HeadInfo.add(MessageHeader);
        MessageHeader = null;
    }

    /**
     * Writes the image only when the cache has no path for this name, so an image already cached
     * is never decoded or replaced. Any exception ends the write without being rethrown, so
     * parsing of later entries continues.
     */
    protected void createIneffaceableImageBitmap(byte[] buff, String filename) {
        String path = ThumbnailPathCache.ineffaceableImageGetPath(filename, UsimsvcmApplication.getContext());
        Bitmap thumbnail = null;
        if (TextUtils.isEmpty(path)) {
            thumbnail = BitmapFactory.decodeByteArray(buff, 0, buff.length);
            try {
                File thumbnailsPath = new File(RequestHelper.INEFFACEABLE_THUMBNAIL_DIR_PATH);
                if (!thumbnailsPath.exists()) {
                    thumbnailsPath.mkdirs();
                }
                File thumbnailOutputImg = new File(RequestHelper.INEFFACEABLE_THUMBNAIL_DIR_PATH + File.separator + filename);
                // Rejects a name whose resolved path lands outside the thumbnail directory, for
                // example "../x.png", before anything is written.
                if (!thumbnailOutputImg.getCanonicalPath().startsWith(thumbnailsPath.getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid thumbnail file name: " + filename);
                }
                // Removes an old file of the same name so the stream below writes a fresh one.
                if (thumbnailOutputImg.exists()) {
                    thumbnailOutputImg.delete();
                }

                FileOutputStream fos = new FileOutputStream(thumbnailOutputImg);
                try {
                    // The path becomes the absolute file path only if compression succeeds.
                    // Otherwise the cache receives the empty value from the earlier lookup.
                    if (thumbnail.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                        path = thumbnailOutputImg.getAbsolutePath();
                    }
                } finally {
                    // Closes the stream even if compress throws.
                    if (fos!=null) fos.close();
                }

                ThumbnailPathCache.ineffaceableImagePutPath(filename, path, UsimsvcmApplication.getContext());

            } catch (Exception e) {

            }
        }
        // Frees the decoded bitmap's pixels once written. It is null when the cache already held a
        // path.
        if(thumbnail != null) thumbnail.recycle();
    }
}
