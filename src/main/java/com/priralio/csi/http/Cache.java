package com.priralio.csi.http;

/** A cache of answers. */
public interface Cache {

	/** One cached answer. */
	class Entry {
	}
}
