/*
 * Trims the disk LRU cache back to its size limit and rebuilds its journal when needed, as a
 * Callable.
 */
package com.priralio.usimsvcm.cache.manager.thumnailmanager;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * 캐시 clean Task
 */
class CacheCleanupTask implements Callable<Void> {
	final DiskLruCache diskCache;
	
	/**
	 * Instantiates a new cache cleanup task.
	 *
	 * @param diskCache the disk cache
	 */
	CacheCleanupTask(DiskLruCache diskCache) {
	    this.diskCache = diskCache;
	}

	@Override
	public Void call() throws IOException {
				
	    // Locks on the cache object itself so that this work cannot interleave with other code
	    // that locks it; a null journalWriter marks a closed cache.
	    synchronized (this.diskCache) {
		if (this.diskCache.journalWriter == null) {
	            // closed
	        } else {
	            this.diskCache.trimToSize();
	            if (this.diskCache.journalRebuildRequired()) {
	                this.diskCache.rebuildJournal();
	                this.diskCache.redundantOpCount = 0;
	            }
		}
	    }
	    
	    return null;
	}
}
