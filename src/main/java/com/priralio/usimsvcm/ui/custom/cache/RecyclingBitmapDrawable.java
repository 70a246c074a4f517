package com.priralio.usimsvcm.ui.custom.cache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A BitmapDrawable that counts where it is held: how many RecyclingImageViews show it and whether
 * the memory cache keeps it. Once it has been shown and is neither shown nor cached, its bitmap is
 * recycled.
 */
public class RecyclingBitmapDrawable extends BitmapDrawable {
	private int displayCount = 0;
	private boolean hasBeenDisplayed = false;
	private boolean cached = false;

	public RecyclingBitmapDrawable(Resources res, Bitmap bitmap) {
		super(res, bitmap);
	}

	/**
	 * Called by RecyclingImageView when the drawable is set on it (true) or taken off it (false).
	 */
	public void setIsDisplayed(boolean isDisplayed) {
		synchronized (this) {
			if (isDisplayed) {
				displayCount++;
				hasBeenDisplayed = true;
			} else {
				displayCount--;
			}
		}
		checkState();
	}

	/**
	 * Called by the memory cache when the drawable is added (true) or removed (false).
	 */
	public void setIsCached(boolean isCached) {
		synchronized (this) {
			cached = isCached;
		}
		checkState();
	}

	private synchronized void checkState() {
		Bitmap bitmap = getBitmap();
		if (!cached && displayCount <= 0 && hasBeenDisplayed && bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
