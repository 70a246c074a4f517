/*
 * Serializable value object pairing a category code and URL target code with a POINT_SUM total.
 * Its fields are private, start empty or zero, and are reached only through accessors.
 */
package com.priralio.csi.dto;

import java.io.Serializable;

public class UrlPointItem implements Serializable{
	private static final long serialVersionUID = -1509888701624231771L;

	private String CATEGORY_CODE  		= "";
	private String URL_TARGET_CODE 		= "";
	private int POINT_SUM				= 0;
	
	
	public String getCATEGORY_CODE() {
		return CATEGORY_CODE;
	}
	public int getPOINT_SUM() {
		return POINT_SUM;
	}
	public String getURL_TARGET_CODE() {
		return URL_TARGET_CODE;
	}
	public void setCATEGORY_CODE(String cATEGORY_CODE) {
		CATEGORY_CODE = cATEGORY_CODE;
	}
	public void setPOINT_SUM(int pOINT_SUM) {
		POINT_SUM = pOINT_SUM;
	}
	public void setURL_TARGET_CODE(String uRL_TARGET_CODE) {
		URL_TARGET_CODE = uRL_TARGET_CODE;
	}

	/**
	 * Prints the three fields in declaration order.
	 */
	public String toString(){
		return "UrlPointItem [CATEGORY_CODE=" + CATEGORY_CODE 
				+ ", URL_TARGET_CODE="+ URL_TARGET_CODE 
				+ ", POINT_SUM=" + POINT_SUM+"]";
	}
}
