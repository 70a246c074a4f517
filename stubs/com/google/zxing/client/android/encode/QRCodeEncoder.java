/*
 * Stand-in for the encoder of the ZXing Barcode Scanner app (com.google.zxing.client.android.encode),
 * which is not published as a library. It encodes with the served zxing core on a worker thread
 * and posts the Bitmap to the caller's Handler as msg.obj (null when the contents cannot be
 * encoded in that format). A height of 0 or less lets the encoder choose: square for 2D codes,
 * a quarter of the width for 1D codes.
 */
package com.google.zxing.client.android.encode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class QRCodeEncoder {

    public QRCodeEncoder(Activity activity) {
    }

    public void requestBarcode(final Handler handler, final int width, final int height,
            final BarcodeFormat format, final String contents) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message.obtain(handler, 0, encode(width, height, format, contents)).sendToTarget();
            }
        }, "QRCodeEncoder").start();
    }

    private static Bitmap encode(int width, int height, BarcodeFormat format, String contents) {
        if (height <= 0) {
            height = is2D(format) ? width : width / 4;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(contents, format, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static boolean is2D(BarcodeFormat format) {
        return format == BarcodeFormat.QR_CODE || format == BarcodeFormat.DATA_MATRIX
                || format == BarcodeFormat.AZTEC;
    }
}
