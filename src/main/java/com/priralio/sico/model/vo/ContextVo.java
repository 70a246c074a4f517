package com.priralio.sico.model.vo;

import java.io.Serializable;

/**
 * Context 정보를 담는 VO
 * 
 */
public class ContextVo implements Serializable {
	/**
	 * This is the same number as CellVo's, but the value is checked per class, so they do not
	 * clash. Changing it breaks reading data stored under the old value.
	 */
	private static final long serialVersionUID = -5303947738477794750L;
	
	/**
	 * Cell Identifier (CI)
	 */
	private String cell_id;
	
	/**
	 * Location Latitude
	 */
	private String latitude;
	
	/**
	 * Location Longitude
	 */
	private String longitude;
	
	/**
	 * Cell Area Detail
	 */
	private String area_detail;
	
	/**
	 * Cell Weight
	 */
	private String weight;
	
	/**
	 * Cell Place
	 */
	private String place;
	
	/**
	 * 평일 여부 [Y, N]
	 */
	private String weekday_yn;


	/**
	 * 핫플레이스
	 */
	private String hot_place_code;

	/**
	 * 등록 일자
	 */
	private Integer reg_dt;

	/**
	 * @return the area_detail
	 */
	public String getArea_detail() {
		return area_detail;
	}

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
	 * @return the latitude
	 */
	public String getLatitude() {
		return latitude;
	}

	/**
	 * @return the longitude
	 */
	public String getLongitude() {
		return longitude;
	}

	/**
	 * @return the place
	 */
	public String getPlace() {
		return place;
	}

	/**
	 * @return the reg_dt
	 */
	public Integer getReg_dt() {
		// reg_dt is an Integer here, unlike the long in CellVo, so it is null until set. Unboxing
		// it to int would then throw.
		return reg_dt;
	}

	/**
	 * @return the weekday_yn
	 */
	public String getWeekday_yn() {
		// Documented as Y or N, but nothing enforces that.
		return weekday_yn;
	}

	/**
	 * @return the weight
	 */
	public String getWeight() {
		// weight is held as a string and is not parsed here, so it need not be numeric.
		return weight;
	}

	/**
	 * @param area_detail
	 *            the area_detail to set
	 */
	public void setArea_detail(String area_detail) {
		this.area_detail = area_detail;
	}

	/**
	 * @param cell_id
	 *            the cell_id to set
	 */
	public void setCell_id(String cell_id) {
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
	 * @param place
	 *            the place to set
	 */
	public void setPlace(String place) {
		this.place = place;
	}

	/**
	 * @param reg_dt
	 *            the reg_dt to set
	 */
	public void setReg_dt(Integer reg_dt) {
		this.reg_dt = reg_dt;
	}

	/**
	 * @param weekday_yn
	 *            the weekday_yn to set
	 */
	public void setWeekday_yn(String weekday_yn) {
		this.weekday_yn = weekday_yn;
	}

	/**
	 * @param weight
	 *            the weight to set
	 */
	public void setWeight(String weight) {
		this.weight = weight;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		// Unset fields print as "null".
		return "ContextVo [cell_id=" + cell_id + ", latitude= " + latitude + ", longitude= " + longitude + ", area_detail= "
				+ area_detail + ", weight= " + weight + ", place= " + place + ", weekday_yn= " + weekday_yn + ", hot_place_code = " + hot_place_code
				+ ", reg_dt= " + reg_dt + "]";
	}

}
