/*
 * Serializable dictionary entry for a URL: its encoding, category code, a PARAMETER string and
 * integer search and visit points. Fields are public with matching accessors, and toString prints
 * them all.
 */
package com.priralio.csi.dto;

import java.io.Serializable;

public class UrlDictionaryItem implements Serializable{
	private static final long serialVersionUID = -2224566316058312187L;

	public String URL				= "";
	public String ENCODING			= "";
	public String CATEGORYCODE		= "";
	/**
	 * No initializer, so both point fields take the int default of zero, the same start value
	 * InterestsItem sets explicitly.
	 */
	public int    SEARCH_POINT;
	public int    VISIT_POINT;
	public String PARAMETER			= "";

	
	/**
	 * Static accessor that returns the stream identifier constant; it does not depend on any
	 * instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}


	public String getCATEGORYCODE() {
		return CATEGORYCODE;
	}

	public String getENCODING() {
		return ENCODING;
	}

	public String getPARAMETER() {
		return PARAMETER;
	}

	public int getSEARCH_POINT() {
		return SEARCH_POINT;
	}

	public String getURL() {
		return URL;
	}

	public int getVISIT_POINT() {
		return VISIT_POINT;
	}

	public void setCATEGORYCODE(String cATEGORYCODE) {
		CATEGORYCODE = cATEGORYCODE;
	}

	public void setENCODING(String eNCODING) {
		ENCODING = eNCODING;
	}

	public void setPARAMETER(String pARAMETER) {
		PARAMETER = pARAMETER;
	}

	public void setSEARCH_POINT(int sEARCH_POINT) {
		SEARCH_POINT = sEARCH_POINT;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	public void setVISIT_POINT(int vISIT_POINT) {
		VISIT_POINT = vISIT_POINT;
	}

	public String toString(){
		return "UrlDictionaryItem [URL=" + URL 
				+ ", ENCODING=" + ENCODING
				+ ", CATEGORYCODE=" + CATEGORYCODE 
				+ ", SEARCH_POINT=" + SEARCH_POINT
				+ ", VISIT_POINT=" + VISIT_POINT 
				+ ", PARAMETER=" + PARAMETER + "]";
	}

}
