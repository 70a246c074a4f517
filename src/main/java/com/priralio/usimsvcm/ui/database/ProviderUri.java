/*
 * Maps each URI path the provider serves to a table and MIME type, registering each path with the
 * provider's shared matcher as the enum loads.
 */
package com.priralio.usimsvcm.ui.database;

enum ProviderUri {

	MEMBERSHIP("ta_my_membership", "ta_my_membership", "vnd.android.cursor.dir/ta_my_membership"),
	MEMBERSHIP_ID("ta_my_membership/#", "ta_my_membership", "vnd.android.cursor.item/ta_my_membership"),
	COUPON("ta_my_coupon", "ta_my_coupon", "vnd.android.cursor.dir/ta_my_coupon"),
	COUPON_ID("ta_my_coupon/#", "ta_my_coupon", "vnd.android.cursor.item/ta_my_coupon"),
	STAMP("ta_my_stamp", "ta_my_stamp", "vnd.android.cursor.dir/ta_my_stamp"),
	STAMP_ID("ta_my_stamp/#", "ta_my_stamp", "vnd.android.cursor.item/ta_my_stamp"),
	DATABASE_VERSION("ta_database_info", "ta_database_info", "vnd.android.cursor.dir/ta_database_info");

	private final String tableName;
	private final String mimeType;

	ProviderUri(String pathPattern, String tableName, String mimeType) {
		this.tableName = tableName;
		this.mimeType = mimeType;

		// Registers the ordinal as the match code, which getUriType turns back into this constant
		// by indexing the constants array.
		SmartWalletContentProvider.uriMatcher.addURI(SmartWalletContentProvider.PROVIDER_NAME, pathPattern, ordinal());
	}

	String getTableName() {
		return tableName;
	}
	String getMimeType() {
		return mimeType;
	}
}
