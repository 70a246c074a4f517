package com.priralio.sico.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder contract for the zone service. Wire codes come from the TRANSACTION_ constants in the
 * stub, not from the order of the methods here.
 */
public interface ISicoZoneService extends IInterface
{
    /**
     * ZoneData를 업데이트 지시한다.
     */
    void updateZoneData() throws RemoteException;

    /**
     * 콜백을 등록한다.
     * 
     * @param callback 등록할 콜백
     * @return 서비스가 돌려준 등록 결과
     */
    boolean registerCallback(ISicoZoneServiceCallback callback) throws RemoteException;

    /**
     * 콜백을 해지한다.
     * 
     * @param callback 해지할 콜백
     * @return 서비스가 돌려준 해지 결과
     */
    boolean unregisterCallback(ISicoZoneServiceCallback callback) throws RemoteException;

    /**
     * 현재 Cell ID
     */
    int getCi() throws RemoteException;

    /**
     * 서비스 ID 지정
     * 
     * @param serviceId
     */
    void setServiceId(String serviceId) throws RemoteException;

    /**
     * Arguments go over the wire in this order: latitude, longitude, name, expire. The stub reads
     * them back in the same order.
     */
    boolean addPersonalZone(double latitude, double longitude, String name, int expire) throws RemoteException;

    boolean removePersonalZone(String placeId) throws RemoteException;
}
