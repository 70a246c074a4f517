/*
 * Serializable dictionary entry that maps a KEY and KEYWORD to an interest code, two category
 * codes, a PROPERTY and a WORD_POINT. Fields are public, have matching accessors and start as
 * empty strings.
 */
package com.priralio.csi.dto;

import java.io.Serializable;

public class ShoppingDictionaryItem implements Serializable{
	/**
	 * Fixed stream identifier, kept constant like those in the other serializable items.
	 */
	private static final long serialVersionUID = 3603673839750316733L;

	public String KEY				= "";
	public String KEYWORD			= "";
	public String INTEREST_CODE		= "";
	public String S_CATEGORYCODE	= "";
	public String M_CATEGORYCODE	= "";
	public String PROPERTY			= "";
	/**
	 * Stored as text, including its empty default, so a caller needing a number must parse it and
	 * handle values that are not numeric.
	 */
	public String WORD_POINT		= "";
	
	public String getINTEREST_CODE() {
		return INTEREST_CODE;
	}
	public String getKEY() {
		return KEY;
	}
	public String getKEYWORD() {
		return KEYWORD;
	}
	public String getM_CATEGORYCODE() {
		return M_CATEGORYCODE;
	}
	public String getPROPERTY() {
		return PROPERTY;
	}
	public String getS_CATEGORYCODE() {
		return S_CATEGORYCODE;
	}
	public String getWORD_POINT() {
		return WORD_POINT;
	}
	public void setINTEREST_CODE(String iNTEREST_CODE) {
		INTEREST_CODE = iNTEREST_CODE;
	}
	public void setKEY(String kEY) {
		KEY = kEY;
	}
	public void setKEYWORD(String kEYWORD) {
		KEYWORD = kEYWORD;
	}
	public void setM_CATEGORYCODE(String m_CATEGORYCODE) {
		M_CATEGORYCODE = m_CATEGORYCODE;
	}
	public void setPROPERTY(String pROPERTY) {
		PROPERTY = pROPERTY;
	}
	public void setS_CATEGORYCODE(String s_CATEGORYCODE) {
		S_CATEGORYCODE = s_CATEGORYCODE;
	}
	public void setWORD_POINT(String wORD_POINT) {
		WORD_POINT = wORD_POINT;
	}
	
	/**
	 * Prints all seven fields in declaration order.
	 */
	public String toString(){
		return "ShoppingDictionaryItem [KEY=" + KEY 
				+ ", KEYWORD=" + KEYWORD
				+ ", INTEREST_CODE=" + INTEREST_CODE 
				+ ", S_CATEGORYCODE=" + S_CATEGORYCODE
				+ ", M_CATEGORYCODE=" + M_CATEGORYCODE 
				+ ", PROPERTY=" + PROPERTY 
				+ ", WORD_POINT="+ WORD_POINT + "]";
	}
	
}
