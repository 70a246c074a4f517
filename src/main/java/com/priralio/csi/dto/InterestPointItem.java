/*
 * Serializable value object that holds one point total, POINT_SUM, with the category type,
 * interest code and two category codes it belongs to. Callers fill it through setters and read it
 * back through getters, with no logic in between.
 */
package com.priralio.csi.dto;

import java.io.Serializable;

public class InterestPointItem implements Serializable{
	/**
	 * Fixed stream identifier; changing it makes instances serialized before the change fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -799369978905004011L;

	/**
	 * Every field has an initializer, so a new instance returns "" or 0 from its getters until a
	 * setter stores another value, including null.
	 */
	private String CATEGORY_TYPE  		= "";
	private String INTEREST_CODE  		= "";
	private String M_CATEGORY_CODE 		= "";
	private String S_CATEGORY_CODE  	= "";
	private int POINT_SUM				= 0;


	public String getCATEGORY_TYPE() {
		return CATEGORY_TYPE;
	}

	public String getINTEREST_CODE() {
		return INTEREST_CODE;
	}

	public String getM_CATEGORY_CODE() {
		return M_CATEGORY_CODE;
	}

	public int getPOINT_SUM() {
		return POINT_SUM;
	}

	public String getS_CATEGORY_CODE() {
		return S_CATEGORY_CODE;
	}

	public void setCATEGORY_TYPE(String cATEGORY_TYPE) {
		CATEGORY_TYPE = cATEGORY_TYPE;
	}

	public void setINTEREST_CODE(String iNTEREST_CODE) {
		INTEREST_CODE = iNTEREST_CODE;
	}

	public void setM_CATEGORY_CODE(String m_CATEGORY_CODE) {
		M_CATEGORY_CODE = m_CATEGORY_CODE;
	}

	public void setPOINT_SUM(int pOINT_SUM) {
		POINT_SUM = pOINT_SUM;
	}

	public void setS_CATEGORY_CODE(String s_CATEGORY_CODE) {
		S_CATEGORY_CODE = s_CATEGORY_CODE;
	}
	
	public String toString(){
		return  "InterestPointItem [CATEGORY_TYPE=" + CATEGORY_TYPE 
				+ ", INTEREST_CODE="+ INTEREST_CODE 
				+ ", M_CATEGORY_CODE=" + M_CATEGORY_CODE 
				+ ", S_CATEGORY_CODE=" + S_CATEGORY_CODE 
				+ ", POINT_SUM=" + POINT_SUM+"]";
	}
}
