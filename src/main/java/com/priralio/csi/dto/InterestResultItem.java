/*
 * Serializable value object carrying one interest result: a date, the interest text and its code,
 * two category codes and two URL codes, each set and read only through plain accessors.
 */
package com.priralio.csi.dto;

import java.io.Serializable;

public class InterestResultItem implements Serializable{
	/**
	 * Fixed stream identifier; altering it breaks deserialization of instances written with the
	 * old value.
	 */
	private static final long serialVersionUID = -6934954328612343147L;

	/**
	 * These fields have no initializer, unlike the sibling item classes, so each getter returns
	 * null until its setter has been called.
	 */
	private String DATE;
	private String INTEREST;
	private String INTEREST_CODE;
	private String M_CATEGORY_CODE;
	private String S_CATEGORY_CODE;
	private String URL_CATEGORY_CODE;
	private String URL_TARGET_CODE;
	public String getDATE() {
		return DATE;
	}
	public String getINTEREST() {
		return INTEREST;
	}
	public String getINTEREST_CODE() {
		return INTEREST_CODE;
	}
	public String getM_CATEGORY_CODE() {
		return M_CATEGORY_CODE;
	}
	public String getS_CATEGORY_CODE() {
		return S_CATEGORY_CODE;
	}
	public String getURL_CATEGORY_CODE() {
		return URL_CATEGORY_CODE;
	}
	public String getURL_TARGET_CODE() {
		return URL_TARGET_CODE;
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
	public void setM_CATEGORY_CODE(String m_CATEGORY_CODE) {
		M_CATEGORY_CODE = m_CATEGORY_CODE;
	}
	public void setS_CATEGORY_CODE(String s_CATEGORY_CODE) {
		S_CATEGORY_CODE = s_CATEGORY_CODE;
	}
	public void setURL_CATEGORY_CODE(String uRL_CATEGORY_CODE) {
		URL_CATEGORY_CODE = uRL_CATEGORY_CODE;
	}
	public void setURL_TARGET_CODE(String uRL_TARGET_CODE) {
		URL_TARGET_CODE = uRL_TARGET_CODE;
	}
	
	/**
	 * Prints every field except INTEREST, with the two URL codes placed before the interest and
	 * category codes rather than in declaration order.
	 */
	public String toString(){
		return "InterestResultItem [DATE=" + DATE 
				+ ", URL_CATEGORY_CODE=" + URL_CATEGORY_CODE
				+ ", URL_TARGET_CODE=" + URL_TARGET_CODE 
				+ ", INTEREST_CODE=" + INTEREST_CODE
				+ ", M_CATEGORY_CODE=" + M_CATEGORY_CODE 
				+ ", S_CATEGORY_CODE=" + S_CATEGORY_CODE + "]";
	}
	
}
