package com.priralio.sico.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import com.priralio.sico.model.SicoCell;
import com.priralio.sico.model.SicoPersonalZone;
import com.priralio.sico.model.SicoZone;

/**
 * Events the service pushes to a client. The proxy sends every one of them one-way, so the service
 * never waits for the client to handle them.
 */
public interface ISicoZoneServiceCallback extends IInterface
{
    /**
     * 위치이탈 이벤트를 알린다.
     * 
     * @param zone 이탈한 위치
     */
    void onZoneExited(SicoZone zone) throws RemoteException;

    /**
     * 위치진입 이벤트를 알린다.
     * 
     * @param zone 진입한 위치
     */
    void onZoneEntered(SicoZone zone) throws RemoteException;

    /**
     * Dwelling 이벤트를 알린다.
     * 
     * @param zone Dwelling 한 위치
     */
    void onZoneDwelled(SicoZone zone) throws RemoteException;

    /**
     * Cell Id가 변경되었음을 알린다.
     * 
     * @param cell 변경된 셀
     */
    void onCellChanged(SicoCell cell) throws RemoteException;

    /**
     * 존 데이터 업데이트 결과를 알린다.
     * 
     * @param code 결과 코드
     * @param message 결과 메시지
     */
    void onZoneDataUpdateReported(int code, String message) throws RemoteException;

    /**
     * The argument is a whole SicoPersonalZone object despite its name. A null value survives the
     * transfer as null.
     */
    void onPersonalZoneEntered(SicoPersonalZone placeId) throws RemoteException;

    void onPersonalZoneExited(SicoPersonalZone placeId) throws RemoteException;
}
