/*
 * Declares twenty-one string constants on an SgwEntryBase subclass, spanning price, brand,
 * contact, use-place, refund and period text, image links, barcode type, store and app package. No
 * other members are added, so the class serves only as a named home for these spellings.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVCS07Entry extends SgwEntryBase {
    /**
     * Declaration order carries no meaning; each constant stands alone, so entries can be
     * regrouped without any effect.
     */
    public static final String FIELD_PRICE = "Price";
    public static final String FIELD_REISSUETYPE = "ReIssueType";
    public static final String FIELD_CALLSDESC = "CallsDesc";
    public static final String FIELD_REFUNDCONDITIONDESC = "RefundConditionDesc";
    public static final String FIELD_BRANDNAME = "BrandName";
    /**
     * "CouponId" is spelled the same here as in SgwVCS05Entry and SgwVCS06Entry, though each class
     * holds its own copy.
     */
    public static final String FIELD_COUPONID = "CouponId";
    public static final String FIELD_BRANDID = "BrandId";
    public static final String FIELD_WEBURL = "WebUrl";
    public static final String FIELD_TEL = "Tel";
    public static final String FIELD_USEPLACEDESC = "UsePlaceDesc";
    public static final String FIELD_COUPONNAME = "CouponName";
    public static final String FIELD_DISCOUNTPRICE = "DiscountPrice";
    public static final String FIELD_RATE = "Rate";
    public static final String FIELD_MANUALCONDITIONDESC = "ManualConditionDesc";
    public static final String FIELD_PERIODDESC = "PeriodDesc";
    public static final String FIELD_DETAILIMGURL = "DetailImgUrl";
    /**
     * The missing space before = here and on the next line is ignored by Java; the values are
     * exactly "BuyPageLinkUrl" and "ThumbnailUrl".
     */
    public static final String FIELD_BUYPAGELINKURL= "BuyPageLinkUrl";
    public static final String FIELD_THUMBNAILURL= "ThumbnailUrl";
    public static final String FIELD_BARCODETYPE = "BarcodeType";
    /**
     * Of the names in this class, only "StoreId" is absent from SgwVCS08Entry.
     */
    public static final String FIELD_STOREID = "StoreId";
    public static final String FIELD_APPPACKAGE = "AppPackage";


}
