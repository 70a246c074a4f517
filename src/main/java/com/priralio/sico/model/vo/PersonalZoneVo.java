package com.priralio.sico.model.vo;

import java.io.Serializable;

/**
 * PersonalZone 정보를 담는 VO
 * 
 **/
public class PersonalZoneVo implements Serializable {
	/**
	 * The access modifier does not matter to Java serialization. Only being static final long
	 * makes this the class's UID.
	 */
	static final long serialVersionUID = 7978293776187159374L;
	
	/**
	 * Cell Identifier (CI)
	 */
	private String cell_id;
	
	/**
	 * Personal Zone Identifier
	 */
	private String personal_zone_id;
	
	/**
	 * Personal Zone Type Code
	 */
	private String area_type_cd;


	/**
	 * This is the only constructor and there are no setters, so the fields are fixed here. Nulls
	 * are stored as given.
	 */
	public PersonalZoneVo(String cell_id, String personal_zone_id, String area_type_cd) {
		this.cell_id = cell_id;
		this.personal_zone_id = personal_zone_id;
		this.area_type_cd = area_type_cd;
	}

	/**
	 * @return the cell_id
	 */
	public String getCell_id() {
		return cell_id;
	}

	/**
	 * @return the personalZone_area_type_cd
	 */
	public String getPersonalZone_area_type_cd() {
		// Returns area_type_cd under a different getter name.
		return area_type_cd;
	}

	/**
	 * @return the personalZone_id
	 */
	public String getPersonalZone_id() {
		return personal_zone_id;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "PersonalZoneVo [cell_id=" + cell_id + ", personal_zone_id=" + personal_zone_id + ", area_type_cd="
				+ area_type_cd + "]";
	}

}
