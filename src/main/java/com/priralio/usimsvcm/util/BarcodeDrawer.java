/*
 * Turns a data string into a barcode image through zxing's QRCodeEncoder, choosing the symbology
 * from a type code. drawBarcode records the target ImageView and sends the request through this
 * drawer's own BarcodeImageHandler. requestBarcode can also be called directly with any other
 * handler. The encoded result goes to that handler, not back to the caller.
 */
package com.priralio.usimsvcm.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.encode.QRCodeEncoder;
import com.priralio.usimsvcm.R;

public class BarcodeDrawer {
    /**
     * Package-visible and overwritten by each drawBarcode call, so only the latest target is kept.
     */
    ImageView imageView;
    private final Handler handler = new BarcodeImageHandler(this);
    private Context mContext;

    public BarcodeDrawer(Context context) {
        this.mContext = context;
    }

    public void drawBarcode(String data, String type, ImageView img) {
        this.imageView = img;
        requestBarcode(data, type, this.handler);
    }

    /**
     * Requests the barcode of data in the format its type names; the Bitmap is posted to handler.
     * The context must be an Activity, or the casts below throw ClassCastException. A null type
     * throws NullPointerException.
     */
    public void requestBarcode(String data, String type, Handler handler) {
        // The barcode width is the display's full width in pixels, read from the Activity's
        // default display.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) this.mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        QRCodeEncoder qrCodeEncoder = new QRCodeEncoder((Activity) this.mContext);
        // The type codes map as follows: "10" to CODE_39, "50" to CODE_93, "30" to EAN-8 and "40"
        // to EAN-13.
        if (type.equals("10")) {
            qrCodeEncoder.requestBarcode(handler, metrics.widthPixels, 0, BarcodeFormat.CODE_39, data);
        } else if (type.equals("50")) {
            qrCodeEncoder.requestBarcode(handler, metrics.widthPixels, 0, BarcodeFormat.CODE_93, data);
        } else if (type.equals("30")) {
            // EAN-8 needs exactly 8 characters; for example "1234567" (7) shows the alert_ean8
            // toast and nothing is sent to the handler.
            if (data.length() == 8) {
                qrCodeEncoder.requestBarcode(handler, metrics.widthPixels, 0, BarcodeFormat.EAN_8, data);
            } else {
                Utility.showToast(this.mContext, this.mContext.getString(R.string.alert_ean8), 0);
            }
        } else if (type.equals("40")) {
            // EAN-13 likewise needs exactly 13 characters, otherwise only the alert_ean13 toast is
            // shown.
            if (data.length() == 13) {
                qrCodeEncoder.requestBarcode(handler, metrics.widthPixels, 0, BarcodeFormat.EAN_13, data);
            } else {
                Utility.showToast(this.mContext, this.mContext.getString(R.string.alert_ean13), 0);
            }
        } else {
            // Any other code, such as "20" or an empty string, falls back to CODE_128 with no
            // length check.
            qrCodeEncoder.requestBarcode(handler, metrics.widthPixels, 0, BarcodeFormat.CODE_128, data);
        }
    }
}
