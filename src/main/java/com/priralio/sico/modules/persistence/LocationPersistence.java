/*
 * Persistence contract for cell history, zones, zone transitions and personal zones, implemented
 * over SQLite by LocationDatabase.
 */
package com.priralio.sico.modules.persistence;

import com.priralio.sico.model.SicoCell;
import com.priralio.sico.model.SicoCells;
import com.priralio.sico.model.SicoZone;
import com.priralio.sico.model.vo.CellVo;
import com.priralio.sico.model.vo.PersonalZoneVo;

import java.util.List;

public interface LocationPersistence {
    public void addPersonalZone(PersonalZoneVo personalZoneVo);

    public void deleteZoneTranstion();

    /**
     * In LocationDatabase this returns null, not an empty list, when the cell has no personal
     * zones.
     */
    public List getPersonalZoneList(int attachedCellId);

    public CellVo getRecentCell();

    public List getRecentCells(Long timeWindowMillis);

    public SicoCell getRecentSicoCell();

    public SicoCells getRecentSicoCells(Long timeWindowMillis);
    public SicoCell getSicoCell(Integer cellId);

    public SicoZone getZone(Integer attachedCellId);

    public void insertCellHistory(Integer cellId);

    /**
     * isEntered true records an enter and false records an exit.
     */
    public void insertPersonalZoneEnterState(String zoneName, boolean isEntered);

    public void insertZoneTranstion(String zoneId, Integer zone_transition_type);

    /**
     * True when a dwell transition for the zone was recorded within timeWindowMillis before now.
     */
    public boolean isRecentlyDwelled(String zoneName, Long timeWindowMillis);

    /**
     * True when an enter record for the zone is newer than the current time minus
     * timeWindowMillis.
     */
    public boolean isThrowedEnterNotiInDay(String zoneName, Long timeWindowMillis);

    public void removePersonalZone(String zoneName);
}
