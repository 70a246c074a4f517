/*
 * Map keys for a membership's new alarm and coupon notice type and date, in PascalCase unlike the
 * snake_case PMS entry keys.
 */
package com.priralio.usimsvcm.model.entry;

public class MembershipNewPolicyEntry extends SgwEntryBase 
{
	public static final String FIELD_MY_MEMBERSHIP_ID = "CardId";
	public static final String FIELD_NEW_ALARM_NOTICE_TYPE = "NewAlarmNoticeType";
	public static final String FIELD_NEW_ALARM_NOTICE_DATE = "NewAlarmNoticeDate";
	public static final String FIELD_NEW_COUPON_NOTICE_TYPE = "NewCouponNoticeType";
	public static final String FIELD_NEW_COUPON_NOTICE_DATE = "NewCouponNoticeDate";
}
