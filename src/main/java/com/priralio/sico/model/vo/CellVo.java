package com.priralio.sico.model.vo;

import java.io.Serializable;

/**
 * Cell 정보를 담는 VO
 * 
 */
public class CellVo implements Serializable{
	/**
	 * Java serialization compares this value when reading. Changing it makes data written under
	 * the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -5303947738477794750L;
	
	/**
	 * Cell Identifier (CI)
	 */
	private String cell_id;
	
	/**
	 * Cell 위도
	 */
	private String latitude;
	
	/**
	 * Cell 경도
	 */
	private String longitude;
	
	/**
	 * Service location code
	 */
	private String svc_loc_code;
	
	/**
	 * Indoor Building 여부 {Y, N}
	 */
	private String ibldg_yn;
	
	/**
	 * 서비스 지역명
	 */
	private String rep_name;
	
	/**
	 * 핫플레이스 코드
	 */
	private String hot_place_code;
	
	/**
	 * 데이터 생성일자
	 */
	private long reg_dt;


	/**
	 * @return the cell_id
	 */
	public String getCell_id() {
		return cell_id;
	}

	/**
	 * @return the hot_place_code
	 */
	public String getHot_place_code() {
		return hot_place_code;
	}

	/**
	 * @return the ibldg_yn
	 */
	public String getIbldg_yn() {
		// Only Y or N are documented, but the setter stores any string, including null.
		return ibldg_yn;
	}

	/**
	 * @return the latitude
	 */
	public String getLatitude() {
		// Coordinates are kept as strings and are never parsed here. Any text is stored as given.
		return latitude;
	}

	/**
	 * @return the longitude
	 */
	public String getLongitude() {
		return longitude;
	}

	/**
	 * @return the reg_dt
	 */
	public long getReg_dt() {
		// reg_dt is a primitive long, so an unset value reads as 0, not null.
		return reg_dt;
	}

	/**
	 * @return the rep_name
	 */
	public String getRep_name() {
		return rep_name;
	}

	/**
	 * @return the svc_loc_code
	 */
	public String getSvc_loc_code() {
		return svc_loc_code;
	}

	/**
	 * @param cell_id
	 *            the cell_id to set
	 */
	public void setCell_id(String cell_id) {
		// Setters store values without checks. Every String field may be null until it is set.
		this.cell_id = cell_id;
	}

	/**
	 * @param hot_place_code
	 *            the hot_place_code to set
	 */
	public void setHot_place_code(String hot_place_code) {
		this.hot_place_code = hot_place_code;
	}

	/**
	 * @param ibldg_yn
	 *            the ibldg_yn to set
	 */
	public void setIbldg_yn(String ibldg_yn) {
		this.ibldg_yn = ibldg_yn;
	}

	/**
	 * @param latitude
	 *            the latitude to set
	 */
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	/**
	 * @param longitude
	 *            the longitude to set
	 */
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * @param reg_dt
	 *            the reg_dt to set
	 */
	public void setReg_dt(long reg_dt) {
		this.reg_dt = reg_dt;
	}

	/**
	 * @param rep_name
	 *            the rep_name to set
	 */
	public void setRep_name(String rep_name) {
		this.rep_name = rep_name;
	}

	/**
	 * @param svc_loc_code
	 *            the svc_loc_code to set
	 */
	public void setSvc_loc_code(String svc_loc_code) {
		this.svc_loc_code = svc_loc_code;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "CellVo [cell_id=" + cell_id + ", latitude=" + latitude + ", longitude=" + longitude
				+ ", svc_loc_code=" + svc_loc_code + ", ibldg_yn=" + ibldg_yn + ", rep_name="
				+ rep_name + ", hot_place_code=" + hot_place_code + ", reg_dt=" + reg_dt + "]";
	}

}
