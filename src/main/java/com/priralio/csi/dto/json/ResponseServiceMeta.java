package com.priralio.csi.dto.json;

import java.util.ArrayList;

/**
 * Answer of serviceMeta.json, filled by Gson from the JSON keys of the same names.
 */
@SuppressWarnings("rawtypes")
public class ResponseServiceMeta {

	private Object resultCode;
	private String resultMessage;
	private String serviceMetaVersion;
	private String oprationPeriodSec;
	private String dictionaryUrlVersion;
	private String dictionaryShoppingVersion;
	private String dictionaryPropertyVersion;
	private String dictionaryZoneVersion;
	private String dictionaryUrlVersionFileUrl;
	private String dictionaryShoppingVersionFileUrl;
	private String dictionaryPropertyVersionFileUrl;
	private String dictionaryZoneVersionFileUrl;
	private String keywordInterestMinPoint;
	private String keywordInterestMaxCount;
	private String dbRowMaxCount;
	private String dbRowMaxDay;
	private ArrayList businessList;
	private String interestEmergencyYn;
	private String zoneDataPeriod;
	private String zoneDataMinPoint;
	private String updPossibleSt;
	private String updPossibleEn;

	public Object getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public String getServiceMetaVersion() {
		return serviceMetaVersion;
	}

	public String getOprationPeriodSec() {
		return oprationPeriodSec;
	}

	public String getDictionaryUrlVersion() {
		return dictionaryUrlVersion;
	}

	public String getDictionaryShoppingVersion() {
		return dictionaryShoppingVersion;
	}

	public String getDictionaryPropertyVersion() {
		return dictionaryPropertyVersion;
	}

	public String getDictionaryZoneVersion() {
		return dictionaryZoneVersion;
	}

	public String getDictionaryUrlVersionFileUrl() {
		return dictionaryUrlVersionFileUrl;
	}

	public String getDictionaryShoppingVersionFileUrl() {
		return dictionaryShoppingVersionFileUrl;
	}

	public String getDictionaryPropertyVersionFileUrl() {
		return dictionaryPropertyVersionFileUrl;
	}

	public String getDictionaryZoneVersionFileUrl() {
		return dictionaryZoneVersionFileUrl;
	}

	public String getKeywordInterestMinPoint() {
		return keywordInterestMinPoint;
	}

	public String getKeywordInterestMaxCount() {
		return keywordInterestMaxCount;
	}

	public String getDbRowMaxCount() {
		return dbRowMaxCount;
	}

	public String getDbRowMaxDay() {
		return dbRowMaxDay;
	}

	public ArrayList getBusinessList() {
		return businessList;
	}

	public String getInterestEmergencyYn() {
		return interestEmergencyYn;
	}

	public String getZoneDataPeriod() {
		return zoneDataPeriod;
	}

	public String getZoneDataMinPoint() {
		return zoneDataMinPoint;
	}

	public String getUpdPossibleSt() {
		return updPossibleSt;
	}

	public String getUpdPossibleEn() {
		return updPossibleEn;
	}
}
