package com.priralio.usimsvcm;

/**
 * Only ids live here; each boolean is read through Resources and may vary by device configuration.
 */
public final class R$bool {
	public static final int atLeastHoneycomb = 0x7f090000;

	public static final int notHoneycomb = 0x7f090001;

	public static final int atLeastJellyBean =0x7f090002;

	public static final int notJellyBean =0x7f090003;

}
