package com.priralio.usimsvcm.cache.manager.thumnailmanager;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * One cache key: valueCount files, their lengths, whether a clean version is readable, and the
 * edit in progress, if any.
 */
final class DiskLruCacheEntry {
	final DiskLruCache cache;
    final String key;
    
    boolean readable;
    
    DiskLruCache.Editor currentEditor;
    
    long sequenceNumber;
	
    final long[] lengths;
    
	/**
	 * Instantiates a new disk lru cache entry.
	 *
	 * @param cache the cache
	 * @param key the key
	 */
	DiskLruCacheEntry(DiskLruCache cache, String key) {
		this.cache = cache;
        this.key = key;
        this.lengths = new long[cache.valueCount];
	}
	
	/**
	 * Sets the lengths.
	 *
	 * @param strings the new lengths
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	void setLengths(String[] strings) throws IOException {
        // A lengths line must hold exactly valueCount numbers. A wrong count or a non-numeric
        // value rejects the line as a journal error.
        if (strings.length != cache.valueCount) {
            throw invalidJournalLine(strings);
        }
        
        try {
            for (int i = 0; i < strings.length; i++) {
                lengths[i] = Long.parseLong(strings[i]);
            }
        } catch (NumberFormatException e) {
            throw invalidJournalLine(strings);
        }
    }
	
	/**
	 * Invalid journal line.
	 *
	 * @param strings the strings
	 * @return never returns normally
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	private IOException invalidJournalLine(String[] strings) throws IOException {
        // Always throws. The IOException return type lets callers write "throw
        // invalidJournalLine(...)".
        throw new IOException("unexpected journal line: " + Arrays.toString(strings));
    }
	
	/**
	 * Gets the dirty file.
	 *
	 * @param i the i
	 * @return the dirty file
	 */
	public File getDirtyFile(int i) {
        // Being written as "<key>.<i>.tmp", finished as "<key>.<i>". E.g. key "k", index 0:
        // "k.0.tmp" and "k.0".
        return new File(cache.directory, key + "." + i + ".tmp");
    }

	/**
	 * Gets the clean file.
	 *
	 * @param i the i
	 * @return the clean file
	 */
	public File getCleanFile(int i) {
        return new File(cache.directory, key + "." + i);
    }
	
	/**
	 * Join lengths.
	 *
	 * @return the string
	 */
	public String joinLengths() {
        // Each length gets a leading space, e.g. {10, 20} gives " 10 20".
        StringBuilder builder = new StringBuilder();
        for (long size : lengths) {
            builder.append(' ').append(size);
        }
        return builder.toString();
    }
}
