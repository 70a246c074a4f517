package com.priralio.usimsvcm.model.entry;

/**
 * Message 코드 VCA16 응답에 따른 단말 카드쿠폰 대기 저장하는 Entry 클래스<br>
 */
public class SgwVCA16Entry extends SgwEntryBase {
	//카드 쿠폰 대기 여부
	public static final String FIELD_WAITCOUPONYN 	= "WaitCouponYn";
}
