/*
 * Serializable record combining a URL or keyword with its interest, category codes, property, date
 * and the integer points SEARCH_POINT, VISIT_POINT, WORD_POINT, SUM_POINT and MULTI_KEYWORD. Its
 * fields are public and also have getters and setters, so code can write them directly without
 * going through a setter. Nothing here derives SUM_POINT from the other points, so whoever fills
 * the record must set it. Strings start empty and ints start at zero.
 */
package com.priralio.csi.dto;

import java.io.Serializable;

public class InterestsItem implements Serializable{
	private static final long serialVersionUID = -3009329009620365366L;
	/**
	 * Public fields: a read or write can go straight to the field or through the matching
	 * accessor, with the same effect.
	 */
	public String URL				= "";
	public String INTEREST    		= "";
	public String DATE    			= "";
	public String CATEGORYCODE    	= "";
	public int	  SEARCH_POINT		= 0;
	public int	  VISIT_POINT		= 0;

	public String URL_TARGET_CODE	= "";
	public String INTEREST_CODE		= "";
	public String KEYWORD			= "";
	public String S_CATEGORYCODE	= "";
	public String M_CATEGORYCODE	= "";
	public String PROPERTY			= "";
	/**
	 * Held as an int here, while ShoppingDictionaryItem keeps WORD_POINT as a String, so copying
	 * one into the other needs a conversion.
	 */
	public int	  WORD_POINT		= 0;	
	public int	  SUM_POINT			= 0;
	public int	  MULTI_KEYWORD		= 0;
	
	public String getCATEGORYCODE() {
		return CATEGORYCODE;
	}
	public String getDATE() {
		return DATE;
	}
	public String getINTEREST() {
		return INTEREST;
	}
	public String getINTEREST_CODE() {
		return INTEREST_CODE;
	}
	public String getKEYWORD() {
		return KEYWORD;
	}
	public int getMULTI_KEYWORD() {
		return MULTI_KEYWORD;
	}
	public String getM_CATEGORYCODE() {
		return M_CATEGORYCODE;
	}
	public String getPROPERTY() {
		return PROPERTY;
	}
	public int getSEARCH_POINT() {
		return SEARCH_POINT;
	}
	public int getSUM_POINT() {
		return SUM_POINT;
	}
	public String getS_CATEGORYCODE() {
		return S_CATEGORYCODE;
	}
	public String getURL() {
		return URL;
	}
	public String getURL_TARGET_CODE() {
		return URL_TARGET_CODE;
	}
	public int getVISIT_POINT() {
		return VISIT_POINT;
	}
	public int getWORD_POINT() {
		return WORD_POINT;
	}
	/**
	 * Static accessor that returns the stream identifier constant; it does not depend on any
	 * instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public void setCATEGORYCODE(String cATEGORYCODE) {
		CATEGORYCODE = cATEGORYCODE;
	}
	public void setDATE(String dATE) {
		DATE = dATE;
	}
	public void setINTEREST(String iNTEREST) {
		INTEREST = iNTEREST;
	}
	public void setINTEREST_CODE(String iNTEREST_CODE) {
		INTEREST_CODE = iNTEREST_CODE;
	}
	public void setKEYWORD(String kEYWORD) {
		KEYWORD = kEYWORD;
	}
	public void setMULTI_KEYWORD(int mULTI_KEYWORD) {
		MULTI_KEYWORD = mULTI_KEYWORD;
	}
	public void setM_CATEGORYCODE(String m_CATEGORYCODE) {
		M_CATEGORYCODE = m_CATEGORYCODE;
	}
	public void setPROPERTY(String pROPERTY) {
		PROPERTY = pROPERTY;
	}
	public void setSEARCH_POINT(int sEARCH_POINT) {
		SEARCH_POINT = sEARCH_POINT;
	}
	public void setSUM_POINT(int sUM_POINT) {
		SUM_POINT = sUM_POINT;
	}
	public void setS_CATEGORYCODE(String s_CATEGORYCODE) {
		S_CATEGORYCODE = s_CATEGORYCODE;
	}
	public void setURL(String uRL) {
		URL = uRL;
	}
	public void setURL_TARGET_CODE(String uRL_TARGET_CODE) {
		URL_TARGET_CODE = uRL_TARGET_CODE;
	}
	public void setVISIT_POINT(int vISIT_POINT) {
		VISIT_POINT = vISIT_POINT;
	}
	public void setWORD_POINT(int wORD_POINT) {
		WORD_POINT = wORD_POINT;
	}

	
}
