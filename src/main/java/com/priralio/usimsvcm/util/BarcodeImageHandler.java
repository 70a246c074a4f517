/*
 * Receives the result message of a barcode request and shows the bitmap in msg.obj in the drawer's
 * imageView; when no bitmap came back it only logs.
 */
package com.priralio.usimsvcm.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class BarcodeImageHandler extends Handler {

    final BarcodeDrawer drawer;

    BarcodeImageHandler(BarcodeDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            Bitmap bitmap = (Bitmap)msg.obj;
            // 생성한 바코드를 imageView의 배당
            drawer.imageView.setImageBitmap(bitmap);
        } else {
            DebugMsg.d("CHECKS", "[CHECKS] 바코드 이미지 생성간 오류 발생");
        }
    }
}
