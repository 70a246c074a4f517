package com.priralio.usimsvcm.ui.crop;

import android.content.ContentResolver;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * File helpers of the crop steps.
 */
public class CropUtil {

    /**
     * The file Uri of an image: a file Uri as it is, a media Uri through the media store's file
     * path. Null when no file is known.
     */
    public static Uri getFromMediaUri(ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = resolver.query(uri, new String[] {MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    return Uri.fromFile(new File(cursor.getString(0)));
                }
            } catch (RuntimeException e) {
                // Not a media store image: no file is known.
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /** Degrees (0, 90, 180 or 270) the EXIF orientation of an image file asks to turn it. */
    public static int getExifRotation(Uri fileUri) {
        if (fileUri == null || fileUri.getPath() == null) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(fileUri.getPath());
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
