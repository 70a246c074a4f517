package com.priralio.sico.model.vo;

import android.content.Context;
import android.os.Build;

import com.priralio.sico.util.CryptographUtil;
import com.priralio.sico.util.TelephonyUtil;

import java.io.Serializable;
import java.security.NoSuchAlgorithmException;

/**
 * Request 하기 위한 Header를 담는 VO
 * 
 */
public class RequestHeaderVo implements Serializable {
	
	
	static long serialVersionUID = -3963879819664419533L;

	private String app_no;
    private String dev_info;
    private String os_info;
    private String nw_info;
    private String svc_name;
    private String dev_model;
    private String carrier_type;
    private String app_error_cnt;
    private String app_error_code;
    
    

    /**
     * Builds the request header from the device state
     * 
     * @param context	Activity Context
     * @param devName	Device Name, hashed into app_no
     */
    public RequestHeaderVo (Context context, String devName) {

    	// Instantiate TelephonyUtil
    	TelephonyUtil telephonyUtil = new TelephonyUtil(context);
    	
    	// Instantiate CryptographUtil
    	CryptographUtil cryptographUtil = new CryptographUtil(); 

    	// Application Number
    	// app_no
    	String appNo = "";
    	// If SHA-512 is unavailable, the trace is printed and app_no stays the empty string.
    	try {
			// devName passes through getEncryptSha512, and only the result is stored.
			appNo = cryptographUtil.getEncryptSha512(devName);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
    	
    	// Device Type 
    	// dev_info
    	String devInfo = (telephonyUtil.isTablet()) ? "PAD" : "PHONE";
    	
    	// Network
    	// nw_info
    	String nwInfo = (telephonyUtil.isUseLTE()) ? "4G" : "3G";
    	
    	
    	// Service Name
    	// svc_name
    	// SICO
    	
    	String carrierType = (telephonyUtil.isUplusNetworkOperator()) ? "L" : "E";
    	  
    	// Every field is captured once, from the device state at construction. For example,
    	// nw_info is 4G only when isUseLTE is true and 3G otherwise, and carrier_type is L or E.
    	// Later network changes need a new header.
    	setApp_no(appNo);
    	setCarrier_type(carrierType);
    	setDev_info(devInfo);
    	setDev_model(Build.MODEL);
    	setNw_info(nwInfo);
    	// For example, with Build.VERSION.RELEASE "13" this gives "ANDROID_13".
    	setOs_info("ANDROID_"+Build.VERSION.RELEASE);
    	setSvc_name("SICO");
    	// The error count and code are strings, starting at "0" and empty. Callers change them
    	// through the setters.
    	setApp_error_cnt("0");
    	setApp_error_code("");
		
	}
    

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * @param serialVersionUID the serialversionuid to set
	 */
	public static void setSerialversionuid(long serialVersionUID) {
		RequestHeaderVo.serialVersionUID = serialVersionUID;
	}

	/**
	 * @return the app_error_cnt
	 */
	public String getApp_error_cnt() {
		return app_error_cnt;
	}

	/**
	 * @return the app_error_code
	 */
	public String getApp_error_code() {
		return app_error_code;
	}

	/**
	 * @return the app_no
	 */
	public String getApp_no() {
		return app_no;
	}

	/**
	 * @return the carrier_type
	 */
	public String getCarrier_type() {
		return carrier_type;
	}

	/**
	 * @return the dev_info
	 */
	public String getDev_info() {
		return dev_info;
	}

	/**
	 * @return the dev_model
	 */
	public String getDev_model() {
		return dev_model;
	}

	/**
	 * @return the nw_info
	 */
	public String getNw_info() {
		return nw_info;
	}

	/**
	 * @return the os_info
	 */
	public String getOs_info() {
		return os_info;
	}

	/**
	 * @return the svc_name
	 */
	public String getSvc_name() {
		return svc_name;
	}

	/**
	 * @param app_error_cnt the app_error_cnt to set
	 */
	public void setApp_error_cnt(String app_error_cnt) {
		this.app_error_cnt = app_error_cnt;
	}

	/**
	 * @param app_error_code the app_error_code to set
	 */
	public void setApp_error_code(String app_error_code) {
		this.app_error_code = app_error_code;
	}

	/**
	 * @param app_no the app_no to set
	 */
	public void setApp_no(String app_no) {
		this.app_no = app_no;
	}

	/**
	 * @param carrier_type the carrier_type to set
	 */
	public void setCarrier_type(String carrier_type) {
		this.carrier_type = carrier_type;
	}

	/**
	 * @param dev_info the dev_info to set
	 */
	public void setDev_info(String dev_info) {
		this.dev_info = dev_info;
	}

	/**
	 * @param dev_model the dev_model to set
	 */
	public void setDev_model(String dev_model) {
		this.dev_model = dev_model;
	}

	/**
	 * @param nw_info the nw_info to set
	 */
	public void setNw_info(String nw_info) {
		this.nw_info = nw_info;
	}

	/**
	 * @param os_info the os_info to set
	 */
	public void setOs_info(String os_info) {
		this.os_info = os_info;
	}

	/**
	 * @param svc_name the svc_name to set
	 */
	public void setSvc_name(String svc_name) {
		this.svc_name = svc_name;
	}

	@Override
	public String toString() {
		return "RequestHeaderVo [app_no=" + app_no + ", dev_info=" + dev_info + ", os_info=" + os_info + ", nw_info="
				+ nw_info + ", svc_name=" + svc_name + ", dev_model=" + dev_model + ", carrier_type=" + carrier_type
				+ ", app_error_cnt=" + app_error_cnt + ", app_error_code=" + app_error_code + "]";
	}

}
