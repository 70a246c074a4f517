package com.priralio.sico.model.vo;

import java.io.Serializable;

/**
 * Zone 정보를 담는 VO
 * 
 */
public class ZoneVo implements Serializable {
	
	/**
	 * This is the same number as PersonalZoneVo's, but the UID is per class. ZoneVo is serialized
	 * inside parcels through writeValue, so the writer and the reader need the same value.
	 */
	static final long serialVersionUID = 7978293776187159374L;
	
	/**
	 * Zone Identifier
	 */
	private String zone_id;
	
	/**
	 * Cell Identifier (CI)
	 */
	private String cell_id;
	
	/**
	 * Zone Type Code
	 */
	private String zone_type_cd;
	
	/**
	 * Dwell 전환 시간(분)
	 */
	private int loitering_delay_min;
	
	/**
	 * Location Latitude
	 */
	private String latitude;
	
	/**
	 * Location Longitude
	 */
	private String longitude;
	
	/**
	 * Zone Version
	 */
	private String zone_version;

	
	/**
	 * Converts minutes to milliseconds, e.g. 5 gives 5 × 60 × 1000 = 300000. The math is int, so
	 * anything above 35791 minutes overflows, and a negative delay stays negative.
	 */
	public int getLoitering_delay_millis() {
		return loitering_delay_min * 60 * 1000;
	}

	/**
	 * @return the cell_id
	 */
	public String getCell_id() {
		return cell_id;
	}

	/**
	 * @return the latitude
	 */
	public String getLatitude() {
		return latitude;
	}

	/**
	 * @return the loitering_delay_min
	 */
	public int getLoitering_delay_min() {
		// These are raw minutes as stored. getLoitering_delay_millis derives milliseconds from
		// this value.
		return loitering_delay_min;
	}

	/**
	 * @return the longitude
	 */
	public String getLongitude() {
		return longitude;
	}

	/**
	 * @return the zone_id
	 */
	public String getZone_id() {
		return zone_id;
	}

	/**
	 * @return the zone_type_cd
	 */
	public String getZone_type_cd() {
		return zone_type_cd;
	}

	/**
	 * @return the zone_version
	 */
	public String getZone_version() {
		return zone_version;
	}

	/**
	 * @param cell_id the cell_id to set
	 */
	public void setCell_id(String cell_id) {
		// Setters do no checks. Coordinates and codes stay strings, and loitering_delay_min
		// accepts any int.
		this.cell_id = cell_id;
	}

	/**
	 * @param latitude the latitude to set
	 */
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	/**
	 * @param loitering_delay_min the loitering_delay_min to set
	 */
	public void setLoitering_delay_min(int loitering_delay_min) {
		this.loitering_delay_min = loitering_delay_min;
	}

	/**
	 * @param longitude the longitude to set
	 */
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * @param zone_id the zone_id to set
	 */
	public void setZone_id(String zone_id) {
		this.zone_id = zone_id;
	}

	/**
	 * @param zone_type_cd the zone_type_cd to set
	 */
	public void setZone_type_cd(String zone_type_cd) {
		this.zone_type_cd = zone_type_cd;
	}

	/**
	 * @param zone_version the zone_version to set
	 */
	public void setZone_version(String zone_version) {
		this.zone_version = zone_version;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "ZoneVo [zone_id=" + zone_id + ", cell_id=" + cell_id + ", zone_type_cd=" + zone_type_cd
				+ ", loitering_delay_min=" + loitering_delay_min + ", latitude=" + latitude + ", longitude=" + longitude
				+ ", zone_version=" + zone_version + "]";
	}

}
