package com.priralio.usimsvcm.cache.manager.thumnailmanager;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.LruCache;

import com.priralio.usimsvcm.ui.custom.cache.RecyclingBitmapDrawable;

/**
 * 메모리 캐시
 */
class BitmapMemoryCache extends LruCache<String, BitmapDrawable> {
	final ImageCache imageCache;
    BitmapMemoryCache(ImageCache imageCache, int maxSize) {
		super(maxSize);
		this.imageCache = imageCache;
	}
	
	/**
	 * Returns the entry size in kilobytes, at least 1.
	 *
	 * @param key the key
	 * @param value the value
	 * @return the int
	 */
	@Override
    protected int sizeOf(String key, BitmapDrawable  value) {
        // Sizes are in kilobytes, so maxSize is in kilobytes too. E.g. a 3000-byte bitmap counts
        // as 2.
        final int bitmapSize = ImageCache.getBitmapSize(value) / 1024;
        // Bitmaps under 1 KB count as 1, so every entry uses part of maxSize.
        return bitmapSize == 0 ? 1 : bitmapSize;
    }
	
	/**
	 * Handle evicted.
	 *
	 * @param evicted the evicted
	 * @param key the key
	 * @param oldValue the old value
	 * @param newValue the new value
	 */
	@Override
    protected void entryRemoved(boolean evicted, String key, BitmapDrawable  oldValue, BitmapDrawable  newValue) {
        // Runs on eviction, replacement and explicit removal alike, and marks the drawable as no
        // longer cached.
        if (RecyclingBitmapDrawable.class.isInstance(oldValue)) {
            ((RecyclingBitmapDrawable) oldValue).setIsCached(false);
        }
    }
}
