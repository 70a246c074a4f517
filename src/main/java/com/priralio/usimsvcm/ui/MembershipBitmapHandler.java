/*
 * Takes a barcode bitmap delivered in a message and shows it in the activity's barcodeView on this
 * handler's thread.
 */
package com.priralio.usimsvcm.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.priralio.usimsvcm.util.DebugMsg;

class MembershipBitmapHandler extends Handler {

    final WidgetMembershipDetailActivity activity;

    MembershipBitmapHandler(WidgetMembershipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null obj means the barcode build failed. It is only logged, and the view keeps its
        // current image.
        if (msg.obj != null) {
            // Any non-null obj must be a Bitmap, or the cast throws.
            final Bitmap bitmap = (Bitmap) msg.obj;
            activity.barcodeView.setImageBitmap(bitmap);
        } else {
            DebugMsg.d("CHECKS", "[CHECKS] 바코드 이미지 생성간 오류 발생");
        }
    }
}
