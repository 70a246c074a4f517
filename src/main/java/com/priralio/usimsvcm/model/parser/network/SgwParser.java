package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.util.StringUtils;

import java.io.InputStream;

/**
 * Base of the parsers that read a combined NfcSgw reply from a stream. Each subclass keeps its own
 * HeadInfo and body lists.
 */
public abstract class SgwParser {

	public abstract boolean parse();

	/**
	 * Reads the whole stream as UTF-8; null for a null stream or a failed read.
	 */
	protected String convertStreamToString(InputStream is) {
		return StringUtils.convertStreamToString(is);
	}
}
