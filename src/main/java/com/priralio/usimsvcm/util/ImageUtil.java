/*
 * Bitmap helpers for decoding from files, bytes and URLs, resizing to fixed target sizes, making
 * rounded card images, alpha masking and size-limited re-encoding. The two-argument decodeBytes
 * works in stages: it reads bounds only, decodes with a power-of-two inSampleSize smaller than the
 * needed reduction, scales so the shorter side matches the target, then center-crops onto a new
 * ARGB_8888 bitmap of exactly the target size. Several methods recycle the intermediate bitmaps
 * they create, and getCardBitmap also recycles its input. The decoding methods log failures and
 * return null rather than throw.
 */
package com.priralio.usimsvcm.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.widget.ImageView;

import com.priralio.usimsvcm.UsimsvcmApplication;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class ImageUtil {

    private static final String TAG = "ImageUtil";

    /**
     * Writes the encoded bitmap to the path. The result is Bitmap.compress's own success flag, or
     * false if opening or encoding throws; a failure to close is only logged and does not change
     * the returned value.
     */
    public static boolean compress(String imageFileName, Bitmap bitmap, Bitmap.CompressFormat compressFormat, int quality) {
        FileOutputStream fout = null;
        boolean isSuccess = false;
        try {
            fout = new FileOutputStream(imageFileName);
            isSuccess = bitmap.compress(compressFormat, quality, fout);
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    DebugMsg.d(TAG, "IOException - " + imageFileName);
                }
            }
        }
        return isSuccess;
    }

    /**
     * Returns null when the file is missing, memory runs out or decoding throws;
     * BitmapFactory.decodeStream also yields null for data it cannot decode.
     */
    public static Bitmap decode(String imageFileName) {
        FileInputStream fin = null;
        Bitmap bitmap = null;

        try {
            fin = new FileInputStream(imageFileName);
            bitmap = BitmapFactory.decodeStream(fin);

        } catch (FileNotFoundException e) {
            DebugMsg.d(TAG, "FileNotFoundException");
        } catch (OutOfMemoryError e) {
            DebugMsg.d(TAG, "OutOfMemoryError");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    DebugMsg.d(TAG, "IOException - " + imageFileName);
                }
            }
        }

        return bitmap;
    }

    public static Bitmap decodeBytes(byte[] imageBytes) {
        ByteArrayInputStream buffInputStream = null;
        ByteArrayInputStream resizeInputStream = null;
        BitmapFactory.Options options = null;
        BitmapFactory.Options optionsResize = null;
        Bitmap dstBitmap = null;
        Bitmap bitmap = null;
        Bitmap targetBitmap = null;

        try {
            buffInputStream = new ByteArrayInputStream(imageBytes);
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(buffInputStream, null, options);
            buffInputStream.close();

            DebugMsg.d("CHECKS", "[CHECKS] Image Width : " + options.outWidth + ", Height : " + options.outHeight);

            // The target here is the image's own bounds, so every ratio is 1. The sampling loop
            // never runs, samplingSize is halved to 0 (BitmapFactory treats values below 1 as 1),
            // the scale keeps the original size, and the crop covers the whole image.
            int dstWidth = options.outWidth;
            int dstHeight = options.outHeight;

            if (dstWidth > options.outWidth && dstHeight > options.outHeight) return decodeUnchanged(imageBytes);

            // 비율 계산해서 과격한 사이즈 줄이기
            int samplingSize = 1;
            float widthRatio = (float) options.outWidth / dstWidth;
            float heightRatio = (float) options.outHeight / dstHeight;
            float ratio = (widthRatio < heightRatio) ? widthRatio : heightRatio;

            while (samplingSize < ratio) {
                samplingSize *= 2;
            }
            samplingSize /= 2;

            resizeInputStream = new ByteArrayInputStream(imageBytes);
            optionsResize = new BitmapFactory.Options();
            optionsResize.inSampleSize = samplingSize;
            bitmap = BitmapFactory.decodeStream(resizeInputStream, null, optionsResize);
            if (bitmap == null) return null;
            resizeInputStream.close();

            // samplingSize로 resize 된 비율을 목표비율로 보정하기
            // width를 기준으로 비율을 계산하는 경우 height의 resize 비율이
            // 1보다 작은 경우가 있으므로 보정
            int wTargetWidth = 0;
            int wTargetHeight = 0;

            if (widthRatio < heightRatio) {
                wTargetWidth = dstWidth;
                wTargetHeight = optionsResize.outHeight * dstWidth / optionsResize.outWidth;
                if (wTargetHeight < 1) wTargetHeight = 1;
            } else {
                wTargetWidth = optionsResize.outWidth * dstHeight / optionsResize.outHeight;
                wTargetHeight = dstHeight;
                if (wTargetWidth < 1) wTargetWidth = 1;
            }

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, wTargetWidth, wTargetHeight, true);

            if (scaledBitmap == null) return null;
            if (scaledBitmap != bitmap) bitmap.recycle();

            // dstWidth, dstHeight 만큼 최종크기 맞추는데 targetWidth와 targetHeight중 작은값을
            // 기준으로 잘라서 적용
            targetBitmap = Bitmap.createBitmap(dstWidth, dstHeight, Config.ARGB_8888);
            Canvas canvas = new Canvas(targetBitmap);
            Rect rectSrc = null;
            Rect rectDst = new Rect(0, 0, dstWidth, dstHeight);

            if (ratio < heightRatio) {
                rectSrc = new Rect(0, (wTargetHeight - dstHeight) / 2, dstWidth, (wTargetHeight - dstHeight) / 2 + dstHeight);
            } else {
                rectSrc = new Rect((wTargetWidth - dstWidth) / 2, 0, (wTargetWidth - dstWidth) / 2 + dstWidth, dstHeight);
            }

            canvas.drawBitmap(scaledBitmap, rectSrc, rectDst, null);
            scaledBitmap.recycle();
            return targetBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            DebugMsg.d("CHECKS", "OutOfMemoryError");
        }

        return dstBitmap;
    }

    /**
     * Returns a bitmap of exactly dstWidth by dstHeight, scaled to fill and then center-cropped.
     */
    public static Bitmap decodeBytes(byte[] imageBytes, int dstWidth, int dstHeight) {
        ByteArrayInputStream buffInputStream = null;
        ByteArrayInputStream resizeInputStream = null;
        BitmapFactory.Options options = null;
        BitmapFactory.Options optionsResize = null;
        Bitmap dstBitmap = null;
        Bitmap bitmap = null;
        Bitmap targetBitmap = null;

        try {
            buffInputStream = new ByteArrayInputStream(imageBytes);
            options = new BitmapFactory.Options();
            // The first pass decodes bounds only, with no pixels, to learn outWidth and outHeight;
            // the bytes are then reopened for the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(buffInputStream, null, options);
            buffInputStream.close();

            DebugMsg.d("CHECKS", "[CHECKS] Image Width : " + options.outWidth + ", Height : " + options.outHeight);

            // When both targets exceed the source, the image is not upscaled, so the result keeps
            // the source size instead of the requested one.
            if (dstWidth > options.outWidth && dstHeight > options.outHeight) return decodeUnchanged(imageBytes);

            // 비율 계산해서 과격한 사이즈 줄이기
            int samplingSize = 1;
            float widthRatio = (float) options.outWidth / dstWidth;
            float heightRatio = (float) options.outHeight / dstHeight;
            float ratio = (widthRatio < heightRatio) ? widthRatio : heightRatio;

            // Finds the first power of two at or above ratio, then halves it: ratio 4 gives 2,
            // ratio 5 gives 4, and any ratio up to 1 gives 0, which BitmapFactory treats as 1.
            while (samplingSize < ratio) {
                samplingSize *= 2;
            }

            samplingSize /= 2;

            resizeInputStream = new ByteArrayInputStream(imageBytes);
            optionsResize = new BitmapFactory.Options();
            optionsResize.inSampleSize = samplingSize;
            bitmap = BitmapFactory.decodeStream(resizeInputStream, null, optionsResize);
            // A null decode means the bytes are not an image BitmapFactory understands.
            if (bitmap == null) return null;
            resizeInputStream.close();

            // samplingSize로 resize 된 비율을 목표비율로 보정하기
            // width를 기준으로 비율을 계산하는 경우 height의 resize 비율이
            // 1보다 작은 경우가 있으므로 보정
            int wTargetWidth = 0;
            int wTargetHeight = 0;

            // Example: a 1000x800 source with a 200x200 target has widthRatio 5, heightRatio 4 and
            // samplingSize 2, so it decodes at 500x400. The else branch then sets height 200 and
            // width 500*200/400 = 250: the shorter side fits and the longer one overflows, leaving
            // room to crop.
            if (widthRatio < heightRatio) {
                wTargetWidth = dstWidth;
                wTargetHeight = optionsResize.outHeight * dstWidth / optionsResize.outWidth;
                if (wTargetHeight < 1) wTargetHeight = 1;
            } else {
                wTargetWidth = optionsResize.outWidth * dstHeight / optionsResize.outHeight;
                wTargetHeight = dstHeight;
                if (wTargetWidth < 1) wTargetWidth = 1;
            }

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, wTargetWidth, wTargetHeight, true);

            if (scaledBitmap == null) return null;
            // createScaledBitmap may return its input when the size already matches, so the source
            // is recycled only if a new bitmap was made.
            if (scaledBitmap != bitmap) bitmap.recycle();

            // dstWidth, dstHeight 만큼 최종크기 맞추는데 targetWidth와 targetHeight중 작은값을
            // 기준으로 잘라서 적용
            targetBitmap = Bitmap.createBitmap(dstWidth, dstHeight, Config.ARGB_8888);
            Canvas canvas = new Canvas(targetBitmap);
            Rect rectSrc = null;
            Rect rectDst = new Rect(0, 0, dstWidth, dstHeight);

            // ratio is the smaller of the two ratios, so this test matches the earlier widthRatio
            // < heightRatio choice, and the overflow is split evenly between both sides. In the
            // 1000x800 example the else branch takes x from (250-200)/2 = 25 to 225, a horizontal
            // center crop.
            if (ratio < heightRatio) {
                rectSrc = new Rect(0, (wTargetHeight - dstHeight) / 2, dstWidth, (wTargetHeight - dstHeight) / 2 + dstHeight);
            } else {
                rectSrc = new Rect((wTargetWidth - dstWidth) / 2, 0, (wTargetWidth - dstWidth) / 2 + dstWidth, dstHeight);
            }

            canvas.drawBitmap(scaledBitmap, rectSrc, rectDst, null);
            // Only targetBitmap survives; the scaled intermediate is recycled once it has been
            // drawn.
            scaledBitmap.recycle();
            return targetBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            DebugMsg.d("CHECKS", "OutOfMemoryError");
        }

        // Reached only after a caught exception or OutOfMemoryError. dstBitmap is never assigned,
        // so this returns null.
        return dstBitmap;
    }

    /**
     * Full-resolution decode with no sampling; returns null if the bytes cannot be decoded or
     * reading throws.
     */
    public static Bitmap decodeUnchanged(byte[] imageBytes) {
        ByteArrayInputStream buffInputStream = null;
        Bitmap bitmap = null;

        try {
            buffInputStream = new ByteArrayInputStream(imageBytes);
            bitmap = BitmapFactory.decodeStream(buffInputStream);
            buffInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * On success the input bitmap is recycled, unless scaling returned it unchanged, so the caller
     * must not use it afterwards.
     */
    public static Bitmap getCardBitmap(Bitmap bitmap, int dstWidth, int dstHeight) {
        try {
            // 비율 계산해서 수평/수직 사이즈 줄이기
            float widthRatio = (float) bitmap.getWidth() / dstWidth;
            float heightRatio = (float) bitmap.getHeight() / dstHeight;
            float ratio = (widthRatio < heightRatio) ? widthRatio : heightRatio;

            int samplingSize = 1;
            while (samplingSize < ratio) {
                samplingSize *= 2;
            }
            samplingSize /= 2;

            // samplingSize로 resize 된 비율을 목표비율로 보정하기
            // width를 기준으로 비율을 계산하는 경우 height의 resize 비율이
            // 1보다 작은 경우가 있으므로 보정
            int wTargetWidth = 0;
            int wTargetHeight = 0;

            // The side with the smaller ratio is fitted to the target, and the other side is
            // enlarged by 10 percent in the proportional computation. Example: a 400x300 source
            // for a 200x100 card has ratios 2 and 3, so width becomes 200 and height becomes
            // (int)(300*200*1.10/400) = 165.
            if (widthRatio < heightRatio) {
                wTargetWidth = dstWidth;
                wTargetHeight = (int) (bitmap.getHeight() * dstWidth * 1.10 / bitmap.getWidth());
                if (wTargetHeight < 1) {
                    wTargetHeight = 1;
                    wTargetWidth = dstWidth;
                }
            } else {
                // Here the 10 percent goes on the height: a 400x200 source for a 200x200 card has
                // ratios 2 and 1, giving height 220 and width 400*220/200 = 440.
                wTargetHeight = (int) (dstHeight * 1.10);
                wTargetWidth = bitmap.getWidth() * wTargetHeight / bitmap.getHeight();
                if (wTargetWidth < 1) {
                    wTargetWidth = 1;
                }
            }

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, wTargetWidth, wTargetHeight, true);

            if (scaledBitmap == null) return null;
            if (scaledBitmap != bitmap) bitmap.recycle();

            // Corners are rounded with argument 8, then only the top-left dstWidth by dstHeight
            // area is copied onto the card, so the enlarged overflow on the right or bottom is cut
            // off rather than centered.
            Bitmap roundedCornerBitmap = Utility.getRoundedCornerBitmap(scaledBitmap, 8);
            Bitmap cardBitmap = Bitmap.createBitmap(dstWidth, dstHeight, Config.ARGB_8888);
            Canvas canvas = new Canvas(cardBitmap);
            Rect rectSrc = new Rect(0, 0, dstWidth, dstHeight);
            Rect rectDst = new Rect(0, 0, dstWidth, dstHeight);

            canvas.drawBitmap(roundedCornerBitmap, rectSrc, rectDst, null);
            roundedCornerBitmap.recycle();
            return cardBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            DebugMsg.d("CHECKS", "OutOfMemoryError");
        }

        return null;
    }

    public static Bitmap getCroppedBitmap(Bitmap bitmap, int cardWidth, int cardHeight) {

        Bitmap croppedBitmap = null;

        // Takes the top-left region and clamps each side to the source, so a card larger than the
        // bitmap yields the whole bitmap along that side; e.g. a 300x500 bitmap cropped to 400x400
        // gives 300x400.
        croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, (bitmap.getWidth() < cardWidth) ? bitmap.getWidth() : cardWidth,
                (bitmap.getHeight() < cardHeight) ? bitmap.getHeight() : cardHeight);

        return croppedBitmap;
    }

    public static byte[] getLowerImageBitmap(byte[] imageBytes, int cardTransImgLimit) {
        ByteArrayInputStream buffInputStream = null;
        BitmapFactory.Options options = null;
        BitmapFactory.Options optionsResize = null;
        byte[] lowerImageBytes = null;

        // Re-decodes the original bytes with inSampleSize 2, 3, 4 and so on, re-encoding each
        // result as PNG, until the encoded size is at most cardTransImgLimit. PNG ignores the
        // quality value 100, so only the sampling makes the output smaller.
        int samplingSize = 2;

        try {

            do {

                buffInputStream = new ByteArrayInputStream(imageBytes);
                options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                optionsResize = new BitmapFactory.Options();
                // Post-increment: this pass uses the current value and the next pass uses one
                // more.
                optionsResize.inSampleSize = samplingSize++;

                Bitmap bitmap = BitmapFactory.decodeStream(buffInputStream, null, optionsResize);

                // A failed decode ends the whole search with null, not with the last, smaller
                // result.
                if (bitmap == null) return null;
                buffInputStream.close();

                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The limit is compared against the size of the PNG encoding, not against the
                // decoded bitmap's memory size.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

                try {
                    lowerImageBytes = out.toByteArray();
                    out.close();
                    bitmap.recycle();
                } catch (IOException e) {
                    e.printStackTrace();
                }


            } while (lowerImageBytes != null && lowerImageBytes.length > cardTransImgLimit);
            return lowerImageBytes;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            DebugMsg.d("CHECKS", "OutOfMemoryError");
        }

        return null;
    }

    public static Bitmap getMaskImageBitmap(int id, Bitmap bitmap) {
        
        Canvas canvas = new Canvas();
        // The mask resource is decoded at its resource size and drawn unscaled at the origin.
        // DST_IN keeps the copied pixels only where the mask has alpha and scales their alpha by
        // the mask's, so areas the mask leaves transparent or does not cover become transparent.
        Bitmap mask = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), id);
        // Drawing into a new ARGB_8888 copy leaves the input bitmap untouched and gives the result
        // an alpha channel for the mask to act on.
        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);
        canvas.setBitmap(croppedBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);

        Paint paint = new Paint();
        paint.setFilterBitmap(false);
        paint.setXfermode(new PorterDuffXfermode(Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);

        return croppedBitmap;
    }
    
    /**
     * Connects and downloads on the calling thread. On the main thread Android throws
     * NetworkOnMainThreadException, which is not an IOException and is not caught here; other IO
     * failures return null.
     */
    public static Bitmap getRemoteImage(final String aURL) {
        try {
            URL url = new URL(aURL);
            URLConnection conn = url.openConnection();
            conn.connect();
            BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
            Bitmap bFile = BitmapFactory.decodeStream(bis);
            bis.close();
            return bFile;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stretches to exactly width by height without keeping the aspect ratio, then copies into a
     * new ARGB_8888 bitmap. The intermediate is recycled unless createScaledBitmap handed back the
     * input, so the input itself is never recycled here.
     */
    public static Bitmap getScaledBitmap(Bitmap bitmap, int width, int height) {
        Bitmap scaledBitmap = null;
        scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

        Bitmap cardBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        Canvas canvas = new Canvas(cardBitmap);
        Rect rectSrc = new Rect(0, 0, width, height);
        Rect rectDst = new Rect(0, 0, width, height);

        canvas.drawBitmap(scaledBitmap, rectSrc, rectDst, null);
        if (scaledBitmap != bitmap) scaledBitmap.recycle();

        return cardBitmap;
    }

    /**
     * Applies the same DST_IN masking as getMaskImageBitmap, but both images come from resource
     * IDs and the result is set on the view, with invalidate requesting a redraw.
     */
    public static void maskImage(ImageView imgMask, int maskID, int bmpID) {

        Canvas comboImage = new Canvas();
        Bitmap bottomDrawable = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(),bmpID);
        Bitmap mask = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), maskID);

        Bitmap cacheBitmap = Bitmap.createBitmap(bottomDrawable.getWidth(), bottomDrawable.getHeight(), Config.ARGB_8888);
        comboImage.setBitmap(cacheBitmap);
        comboImage.drawBitmap(bottomDrawable, 0, 0, null);

        Paint paint = new Paint();
        paint.setFilterBitmap(false);
        paint.setXfermode(new PorterDuffXfermode(Mode.DST_IN));
        comboImage.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);

        imgMask.setImageBitmap(cacheBitmap);
        imgMask.invalidate();
    }
}
