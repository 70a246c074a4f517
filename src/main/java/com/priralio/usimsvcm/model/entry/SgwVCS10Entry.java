/*
 * Declares nineteen string constants on an SgwEntryBase subclass, covering order, message, coupon,
 * barcode and date fields. Four of the names are dates: "OrderDate", "UseDate", "StartDate" and
 * "EndDate". Nothing else is declared.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVCS10Entry extends SgwEntryBase {
    public static final String FIELD_ORDERDATE = "OrderDate";
    public static final String FIELD_DISCOUNTPRICE = "DiscountPrice";
    public static final String FIELD_MESSAGETITLE = "MessageTitle";
    public static final String FIELD_RATE = "Rate";
    /**
     * The value ends in the upper-case letters "CTN", unlike the mixed-case tails of the other
     * names; string comparison with equals is case-sensitive.
     */
    public static final String FIELD_RECEIVECTN = "ReceiveCTN";
    /**
     * "UsePlace" differs from "UsePlaceDesc", which is declared in SgwVCS07Entry and
     * SgwVCS08Entry.
     */
    public static final String FIELD_USEPLACE = "UsePlace";
    public static final String FIELD_ENDDATE = "EndDate";
    public static final String FIELD_CONTENTSTATUS = "ContentStatus";
    public static final String FIELD_COUPONNAME = "CouponName";
    public static final String FIELD_USEDATE = "UseDate";
    public static final String FIELD_COUPONID = "CouponId";
    public static final String FIELD_BARCODETYPE = "BarcodeType";
    public static final String FIELD_MESSAGEBODY = "MessageBody";
    public static final String FIELD_BRANDNAME = "BrandName";
    public static final String FIELD_ORDERNO = "OrderNo";
    public static final String FIELD_PRICE = "Price";
    public static final String FIELD_BARCODE = "Barcode";
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
    public static final String FIELD_STARTDATE = "StartDate";
}
