/*
 * Callback handing over a bitmap, the ImageView meant to show it, and an int key.
 */
package com.priralio.usimsvcm.ui.listener;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface IBarcodeListener {
    public void onBarcodeListener(Bitmap bitmap, ImageView target, int key);
}
