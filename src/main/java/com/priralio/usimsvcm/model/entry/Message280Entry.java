/*
 * Holds the string keys of a message 280 entry: a financial company's code, name, customer center
 * and info, its package name, URL and location, and a card image.
 */
package com.priralio.usimsvcm.model.entry;

/* 
 *  280번 메시지 Entry
 */
public class Message280Entry extends PmsEntryBase {
    public static final String FIELD_FINANCIAL_COMPANY_CODE = "financial_company_code";
    public static final String FIELD_FINANCIAL_COMPANY_NAME = "financial_company_name";
    public static final String FIELD_CUSTOMER_CENTER = "customer_center";
    public static final String FIELD_PACKAGE_NAME = "package_name";
    public static final String FIELD_PACKAGE_URL = "package_url";
    public static final String FIELD_PACKAGE_REGI_LOCATION = "package_regi_location";
    /**
     * financial_company_info is a separate key from the company code and name above.
     */
    public static final String FIELD_FINANCIAL_COMPANY_INFO = "financial_company_info";
    /**
     * The card image has two keys, a file name and the image itself.
     */
    public static final String FIELD_CARD_IMG_FILENAME = "card_img_filename";
    public static final String FIELD_CARD_IMG = "card_img";
}
