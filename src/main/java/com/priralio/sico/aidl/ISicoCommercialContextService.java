package com.priralio.sico.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import com.priralio.sico.model.SicoContext;

/**
 * Binder interface for the commercial context service. Every method can throw RemoteException when
 * the call fails or the service process dies.
 */
public interface ISicoCommercialContextService extends IInterface {
	boolean addPersonalZone(double latitude, double longitude,
			String zoneName, int precision) throws RemoteException;

	SicoContext getContext() throws RemoteException;

	boolean registerCallback(
			ISicoCommercialContextServiceCallback callback)
			throws RemoteException;

	boolean removePersonalZone(String personalZone) throws RemoteException;

	void setContextDecision(ISicoContextDecision contextDecision)
			throws RemoteException;

	boolean unregisterCallback(
			ISicoCommercialContextServiceCallback callback)
			throws RemoteException;

	void updateZoneData() throws RemoteException;
}
