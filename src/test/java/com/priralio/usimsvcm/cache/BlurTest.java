package com.priralio.usimsvcm.cache;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlurTest {

    @Test
    public void blursANonSquareBitmap() {
        Bitmap source = Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);

        Bitmap blurred = Blur.fastblur(null, source, 2);

        assertEquals(30, blurred.getWidth());
        assertEquals(10, blurred.getHeight());
        assertEquals(Color.RED, blurred.getPixel(15, 5));
    }
}
