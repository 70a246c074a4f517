/*
 * Adds the single key BenefitModDate to the header keys inherited from SgwEntryBase.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVBQ03Entry extends SgwEntryBase {

    // 브랜드정보 수정일
    public static final String FIELD_BENEFITMODDATE = "BenefitModDate";
}
