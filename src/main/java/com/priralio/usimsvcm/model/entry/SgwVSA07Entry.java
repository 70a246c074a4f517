package com.priralio.usimsvcm.model.entry;

/**
 * <pre>
 * com.priralio.usimsvcm.model.entry - SgwVSA07Entry.java
 * </pre>
 *
 * @ Title : SgwVSA07Entry
 * @ Description : 쿠폰북 사용 Entry
 */
public class SgwVSA07Entry extends SgwEntryBase {

    /**
     * CouponId has the same text as SgwVMQ22Entry.FIELD_COUPONID; the three count keys are
     * distinct texts.
     */
    public static final String FIELD_COUPONID="CouponId";
    public static final String FIELD_UNITCOUNT="UnitCount";
    public static final String FIELD_TOTALCOUNT="TotalCount";
    public static final String FIELD_COMPLETETYPE="CompleteType";
    public static final String FIELD_USECOUNT="UseCount";
}
