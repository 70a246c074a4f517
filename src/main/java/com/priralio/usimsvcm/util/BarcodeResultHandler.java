/*
 * Takes a finished barcode bitmap from msg.obj and stores it in NotificationUtility.logoBitmaps at
 * the owning generator's position, then refreshes the notification. A message with no bitmap is
 * ignored.
 */
package com.priralio.usimsvcm.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class BarcodeResultHandler extends Handler {

    final BarcodeGenerator owner;

    BarcodeResultHandler(BarcodeGenerator owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            Bitmap bitmap = (Bitmap)msg.obj;
            
            // 생성한 바코드를 해당 위치의 로고 이미지로 저장
            NotificationUtility.logoBitmaps[owner.position] = bitmap; 
            
            // 정보 업데이트
            NotificationUtility.updateNotification();
        }
    }
}
