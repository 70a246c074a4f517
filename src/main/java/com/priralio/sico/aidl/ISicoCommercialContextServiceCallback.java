package com.priralio.sico.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import com.priralio.sico.model.SicoPersonalZoneEvent;
import com.priralio.sico.model.SicoTestContext;
import com.priralio.sico.model.SicoZoneEvent;

/**
 * Events the service sends to clients. The proxy sends each one one-way, so the service never
 * waits for the client.
 */
public interface ISicoCommercialContextServiceCallback extends IInterface {
	void notifyUnbindService() throws RemoteException;

	void onPersonalZoneTransitionChanged(SicoPersonalZoneEvent personalZoneEvent)
			throws RemoteException;

	void onTestContextChanged(SicoTestContext context) throws RemoteException;

	void onZoneTransitionChanged(SicoZoneEvent zoneEvent)
			throws RemoteException;
}
