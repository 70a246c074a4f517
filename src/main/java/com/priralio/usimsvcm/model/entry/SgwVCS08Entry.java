/*
 * Declares twenty-six string constants on an SgwEntryBase subclass. Twenty of them match
 * SgwVCS07Entry spelling for spelling, which is every name there except "StoreId". The other six
 * are "MessageTitle", "MessageBody", "ContentStatus", "StartDate", "EndDate" and "Barcode".
 * Nothing beyond the constants is declared, and no value here is shared by reference with the
 * other classes.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVCS08Entry extends SgwEntryBase {
    public static final String FIELD_RATE = "Rate";
    public static final String FIELD_CALLSDESC = "CallsDesc";
    public static final String FIELD_DISCOUNTPRICE = "DiscountPrice";
    /**
     * "MessageTitle" and "MessageBody" also occur in SgwVCS10Entry; renaming one there does not
     * change it here.
     */
    public static final String FIELD_MESSAGETITLE = "MessageTitle";
    public static final String FIELD_PERIODDESC = "PeriodDesc";
    public static final String FIELD_USEPLACEDESC = "UsePlaceDesc";
    public static final String FIELD_COUPONNAME = "CouponName";
    public static final String FIELD_TEL = "Tel";
    public static final String FIELD_APPPACKAGE = "AppPackage";
    /**
     * "ContentStatus" is another of the six names that SgwVCS07Entry lacks.
     */
    public static final String FIELD_CONTENTSTATUS = "ContentStatus";
    public static final String FIELD_COUPONID = "CouponId";
    public static final String FIELD_BARCODETYPE = "BarcodeType";
    public static final String FIELD_REFUNDCONDITIONDESC = "RefundConditionDesc";
    public static final String FIELD_WEBURL = "WebUrl";
    public static final String FIELD_MESSAGEBODY = "MessageBody";
    public static final String FIELD_MANUALCONDITIONDESC = "ManualConditionDesc";
    public static final String FIELD_BUYPAGELINKURL = "BuyPageLinkUrl";
    public static final String FIELD_BRANDID = "BrandId";
    public static final String FIELD_BRANDNAME = "BrandName";
    public static final String FIELD_DETAILIMGURL = "DetailImgUrl";
    public static final String FIELD_THUMBNAILURL = "ThumbnailUrl";
    /**
     * "StartDate" and "EndDate" form a pair of date-named constants; a change to one usually has
     * to be weighed against the other.
     */
    public static final String FIELD_STARTDATE = "StartDate";
    public static final String FIELD_PRICE = "Price";
    /**
     * "Barcode" is a different string from "BarcodeType" two names above; code that confuses the
     * two would read the wrong value.
     */
    public static final String FIELD_BARCODE = "Barcode";
    public static final String FIELD_REISSUETYPE = "ReIssueType";
    public static final String FIELD_ENDDATE = "EndDate";
}
