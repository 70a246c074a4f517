package com.priralio.sico.modules.zone;

import android.telephony.CellIdentityLte;

import com.priralio.sico.common.DLog;
import com.priralio.sico.model.SicoCell;
import com.priralio.sico.model.SicoZone;
import com.priralio.sico.modules.persistence.LocationPersistence;

public class ZoneFinder {

	public final static transient String TAG_SEPARATOR   = "|";
	/**
	 * This is the regex form of TAG_SEPARATOR for String.split. A bare "|" is regex alternation
	 * and would split between every character.
	 */
	public final static transient String TAG_SEPARATOR_REG = "\\|";
	private final transient String TAG 	 				 = this.getClass().toString();
	private final transient LocationPersistence persistence;
	

	/**
	 * 생성자
	 * @param persistence LocationPersistence 를 구현한 구현체 
	 */
	public ZoneFinder(LocationPersistence persistence) {
		this.persistence = persistence;
	}

	/**
	 * cell id 에 해당하는 cell 하나를 구한다.
	 * @param cellId
	 */
	public SicoCell getCell(Integer cellId) { 
		DLog.d(TAG, "getCell()");
		// Returns null when the persistence has no row for cellId. Only a found row is logged.
		final SicoCell selectData = persistence.getSicoCell(cellId); 
		if(selectData != null)
			DLog.d(TAG, "db select data : "+selectData.toString()); 
		return selectData;
	}

	/**
	 * 현재 접속중인 cell id 에 해당하는 , zone 정보를 반환한다.
	 * @param cellLocation
	 */
	public SicoZone getZone(CellIdentityLte cellLocation) {
		DLog.d(TAG, "getZone()");
		// cellLocation must be non-null. The lookup key is its LTE cell identity from getCi().
		final SicoZone selectData = persistence.getZone(cellLocation.getCi());
		if(selectData != null)
			DLog.i(TAG, "db select data : "+selectData.toString());
		return selectData;
	}

	/**
	 * ZONE 에 최근에 접속했는지 여부 반환 
	 * @param findZone
	 * @param DWELLING_DELAY_TIME
	 */
	public boolean isRecentlyDwelled(SicoZone findZone, long DWELLING_DELAY_TIME) {
		// findZone and its getZone() must be non-null. Only the zone id is passed on.
		return persistence.isRecentlyDwelled(
				findZone.getZone().getZone_id()
				, DWELLING_DELAY_TIME);
	}

	/**
	 * ZoneTranstion 테이블 삭제
	 */
	public void removeZoneTransition() {
		persistence.deleteZoneTranstion();
	}

	/**
	 * ZoneTranstion insert
	 * @param firstZone
	 */
	public void saveZoneTransition(SicoZone firstZone, int transitionType) {
		persistence.insertZoneTranstion(firstZone.getZone().getZone_id(), transitionType);
	}

}
