/*
 * Defines the JSON keys of a coupon book list response as string constants: a top-level group,
 * then four child lists, each marked by its own prefix in the Java name. The prefixes exist only
 * on the Java side, and the key text carries none, so FIELD_COUPONLIST_CONTYN,
 * FIELD_MEMBERSHIPLIST_CONTYN, FIELD_USEPLACELIST_CONTYN and FIELD_STORECOUPONLIST_CONTYN all
 * equal "ContYn". Which list a key belongs to therefore cannot be told from the key string, only
 * from where its object sits in the JSON.
 */
package com.priralio.usimsvcm.model.entry;

/**
 * <pre>
 * com.priralio.usimsvcm.model.entry - SgwVSQ01Entry.java
 * </pre>
 * @ Title : SgwVSQ01Entry
 * @ Description : 쿠폰북 목록 조회 Entry
 */
public class SgwVSQ01Entry extends SgwEntryBase {

    // Response list Entry
    public static final String FIELD_CATEGORY="Category";
    /**
     * The Java name carries GROUP_, but the key is just "CategoryType"; likewise "ChildCount", so
     * Java names can be renamed without touching the key text.
     */
    public static final String FIELD_GROUP_CATEGORY_TYPE="CategoryType";
    public static final String FIELD_GROUP_CHILD_COUNT="ChildCount";
    // coupon list child
    public static final String FIELD_COUPONLIST_CONTYN="ContYn";
    public static final String FIELD_COUPONLIST_CONTKEY="ContKey";
    public static final String FIELD_COUPONLIST_CONTENTID="ContentId";
    public static final String FIELD_COUPONLIST_IMAGEURL="ImageUrl";
    public static final String FIELD_COUPONLIST_CONTENTNAME="ContentName";
    public static final String FIELD_COUPONLIST_STARTDATE="StartDate";
    public static final String FIELD_COUPONLIST_ENDDATE="EndDate";
    public static final String FIELD_COUPONLIST_PERIODTYPE="PeriodType";
    public static final String FIELD_COUPONLIST_PERIOD="Period";
    public static final String FIELD_COUPONLIST_USEPLACENAME="UsePlaceName";
    public static final String FIELD_COUPONLIST_COUNT="Count";

    // membership list child key
    public static final String FIELD_MEMBERSHIPLIST_CONTENTID="ContentId";
    public static final String FIELD_MEMBERSHIPLIST_CONTENTNAME="ContentName";
    public static final String FIELD_MEMBERSHIPLIST_IMAGEURL="ImageUrl";
    public static final String FIELD_MEMBERSHIPLIST_CONTYN="ContYn";
    public static final String FIELD_MEMBERSHIPLIST_CONTKEY="ContKey";
    public static final String FIELD_MEMBERSHIPLIST_CONTENTTYPE="ContentType";
    public static final String FIELD_MEMBERSHIPLIST_COUNT="Count";
    public static final String FIELD_MEMBERSHIPLIST_VIEWTYPE="ViewType";

    // useplace list
    public static final String FIELD_USEPLACELIST_IMAGEURL="ImageUrl";
    public static final String FIELD_USEPLACELIST_PLACENAME="PlaceName";
    public static final String FIELD_USEPLACELIST_PLACEID="PlaceId";
    public static final String FIELD_USEPLACELIST_COUPONYN="CouponYn";
    public static final String FIELD_USEPLACELIST_CONTKEY="ContKey";
    public static final String FIELD_USEPLACELIST_CONTYN="ContYn";
    public static final String FIELD_USEPLACELIST_COUNT="Count";
    public static final String FIELD_USEPLACELIST_EVENTYN="EventYn";
    public static final String FIELD_USEPLACELIST_STARPOINT="StarPoint";
    public static final String FIELD_USEPLACELIST_MEMBERSHIPYN="MembershipYn";
    public static final String FIELD_USEPLACELIST_FAVORITEYN="FavoriteYn";

    // storeCoupon list
    public static final String FIELD_STORECOUPONLIST_CONTYN="ContYn";
    public static final String FIELD_STORECOUPONLIST_CONTKEY="ContKey";
    public static final String FIELD_STORECOUPONLIST_CONTENTID="ContentId";
    public static final String FIELD_STORECOUPONLIST_CONTENTNAME="ContentName";
    public static final String FIELD_STORECOUPONLIST_IMAGEURL="ImageUrl";
    public static final String FIELD_STORECOUPONLIST_USEPLACENAME="UsePlaceName";
    public static final String FIELD_STORECOUPONLIST_COUNT="Count";
    public static final String FIELD_STORECOUPONLIST_RATE="Rate";
    public static final String FIELD_STORECOUPONLIST_PRICE="Price";
    public static final String FIELD_STORECOUPONLIST_DISCOUNTPRICE="DiscountPrice";
    public static final String FIELD_STORECOUPONLIST_STARTDATE="StartDate";
    public static final String FIELD_STORECOUPONLIST_ENDDATE="EndDate";
    public static final String FIELD_STORECOUPONLIST_PERIODTYPE="PeriodType";
    /**
     * "Period" and "PeriodType" here equal the coupon list pair as text, so a change to one should
     * be matched in the other if both must stay aligned.
     */
    public static final String FIELD_STORECOUPONLIST_PERIOD="Period";

}
