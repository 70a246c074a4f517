package com.priralio.sico.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import com.priralio.sico.model.SicoActivities;
import com.priralio.sico.model.SicoCell;
import com.priralio.sico.model.SicoContext;

/**
 * Callback the service uses to turn cell, activity and phone code data into a context. The result
 * may be null.
 */
public interface ISicoContextDecision extends IInterface {
	SicoContext decide(SicoCell sicoCell, SicoActivities sicoActivities,
			String phoneCode) throws RemoteException;
}
