package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.priralio.usimsvcm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * The barcode screen draws the card's number as a barcode of the card's type.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeShowTest {

    private BarcodeShowActivity show(String type, String number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BarcodeShowActivity.class)
                .putExtra(BarcodeShowActivity.EXTRA_KEY_BARCODE_TYPE, type)
                .putExtra(BarcodeShowActivity.EXTRA_KEY_BARCODE_NUM, number)
                .putExtra(BarcodeShowActivity.EXTRA_KEY_CONTENT_NUM, number)
                .putExtra(BarcodeShowActivity.EXTRA_KEY_CONTENT_NAME, "Coffee card");
        // The running task, as Android reports it while the screen opens.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = intent.getComponent();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        return Robolectric.buildActivity(BarcodeShowActivity.class, intent).setup().get();
    }

    /** Waits for the encoder's worker thread to hand the image to the screen. */
    private static Bitmap drawnBarcode(ImageView view) throws InterruptedException {
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static Result read(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
    }

    @Test
    public void code39CardShowsItsNumberAsACode39Barcode() throws Exception {
        BarcodeShowActivity activity = show("10", "1234567890");

        Bitmap barcode = drawnBarcode((ImageView) activity.findViewById(R.id.barcode_image));
        Result result = read(barcode);
        assertEquals(BarcodeFormat.CODE_39, result.getBarcodeFormat());
        assertEquals("1234567890", result.getText());
        assertEquals("1234 5678 90", ((TextView) activity.findViewById(R.id.barcode_number)).getText().toString());
    }

    @Test
    public void ean13NumberOfTheWrongLengthDrawsNothing() throws Exception {
        BarcodeShowActivity activity = show("40", "123456789012");

        assertNull(drawnBarcode((ImageView) activity.findViewById(R.id.barcode_image)));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("EAN-13"));
    }
}
