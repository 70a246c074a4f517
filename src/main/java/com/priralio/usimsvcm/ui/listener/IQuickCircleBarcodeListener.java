package com.priralio.usimsvcm.ui.listener;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Quick Circle 화면에 Barcode 전달하는 리스너.
 *
 */
public interface IQuickCircleBarcodeListener {

    /**
     * Barcode 정보.
     * @param bitmap 바코드 이미지
     * @param imageView 이미지뷰
     */
    void onQuickCircleBarcodeListener(Bitmap bitmap, ImageView imageView);
}
