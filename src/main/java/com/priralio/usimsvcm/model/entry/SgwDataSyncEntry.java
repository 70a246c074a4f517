/*
 * Keys for one sync record in the SgwEntryBase map; the coupon, gift coupon and record keys use
 * the same strings as MyWalletEntry, so those values keep their names between the two.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwDataSyncEntry extends SgwEntryBase 
{
	public static final String FIELD_COUPONID = "CouponId";
	public static final String FIELD_COUPONKEY = "CouponKey";
	public static final String FIELD_GIFTUCOUPONID = "GiftUCouponId";
	public static final String FIELD_GIFTUCOUPONKEY = "GiftUCouponKey";
	public static final String FIELD_TICKETID = "TicketId";
	public static final String FIELD_TICKETORDER = "OrderNo";
	public static final String FIELD_TYPE = "Type";
	public static final String FIELD_CARDID = "CardId";
	public static final String FIELD_RECORDNUM = "RecordNum";
	/**
	 * Like every map value, the Apdu value is held as text.
	 */
	public static final String FIELD_APDU = "Apdu";
	public static final String FIELD_ACKYN = "AckYn";
}
