package com.priralio.usimsvcm.cache.manager.thumnailmanager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * One edit of a DiskLruCache key. Values are written to the entry's dirty files; commit makes them
 * the readable values, abort drops them. A write error only sets hasErrors (ErrorTrackingOutputStream),
 * and commit then drops the edit and the key.
 */
public final class DiskLruCache$Editor {
	final DiskLruCache cache;
	final DiskLruCacheEntry entry;
	boolean hasErrors;

	DiskLruCache$Editor(DiskLruCache cache, DiskLruCacheEntry entry) {
		this.cache = cache;
		this.entry = entry;
	}

	public OutputStream newOutputStream(int index) throws IOException {
		synchronized (cache) {
			if (entry.currentEditor != this) {
				throw new IllegalStateException();
			}
			return new ErrorTrackingOutputStream(this, new FileOutputStream(entry.getDirtyFile(index)));
		}
	}

	public void commit() throws IOException {
		if (hasErrors) {
			cache.completeEdit(this, false);
			cache.remove(entry.key);
		} else {
			cache.completeEdit(this, true);
		}
	}

	public void abort() throws IOException {
		cache.completeEdit(this, false);
	}
}
