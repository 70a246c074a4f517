/*
 * Android bound service that links a zone (location) service to any number of remote clients and
 * passes zone, cell and personal-zone events on to them. onBind reads serviceId, authKey and
 * testMode from the intent and binds the zone service only when both strings are present. Once
 * connected, zoneCallback is registered there, and each zone event is turned into a client event
 * by a decision object built on the shared database. The result is broadcast to every registered
 * client callback. Entering a zone binds the activity service, dwelling or exiting unbinds it, and
 * onDestroy releases both bindings.
 */
package com.priralio.sico.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.priralio.sico.aidl.ISicoActivityService;
import com.priralio.sico.aidl.ISicoCommercialContextService;
import com.priralio.sico.aidl.ISicoCommercialContextServiceCallback;
import com.priralio.sico.aidl.ISicoContextDecision;
import com.priralio.sico.aidl.ISicoZoneService;
import com.priralio.sico.aidl.ISicoZoneServiceCallback;
import com.priralio.sico.common.DLog;
import com.priralio.sico.model.SicoCell;
import com.priralio.sico.model.SicoContext;
import com.priralio.sico.model.SicoPersonalZone;
import com.priralio.sico.model.SicoPersonalZoneEvent;
import com.priralio.sico.model.SicoTestContext;
import com.priralio.sico.model.SicoZone;
import com.priralio.sico.model.SicoZoneEvent;
import com.priralio.sico.modules.contextdecision.TestContextDecision;
import com.priralio.sico.modules.contextdecision.ZoneTransitionDecision;
import com.priralio.sico.modules.persistence.ContextDatabase;
import com.priralio.sico.modules.zone.ZoneUpdateIntentService;

/**
 * SICOService
 * 클라이언트에 제공되는 서비스
 * 주요 기능으로 위치정보 서비스와 행동인지 서비스가 제어되고 해당 정보를 종합하여
 *
 * SicoContext 형태만들어서 클라이언트에 전달함
 */
public class SicoCommercialContextService extends Service {
	/**
	 * Holds the runtime class's toString, so log lines carry the concrete class name.
	 */
	final transient String TAG = this.getClass().toString();

	/**
	 * These three are filled in onBind; bindLocationService forwards all of them,
	 * bindActivityService only serviceId.
	 */
	private transient String serviceId;
	private transient String authKey;
	private transient boolean testMode;
	/**
	 * Built in onCreate and returned from onBind; Android runs onCreate before onBind, so a client
	 * never gets null here.
	 */
	private transient ISicoCommercialContextService.Stub binder = null;
	private transient BroadcastReceiver mReceiver;
	transient ISicoActivityService activityBinder;
	/**
	 * Set only after bindService succeeds, so a failed bind is never unbound later.
	 */
	transient boolean activityBound;
	transient ISicoZoneService zoneBinder;
	/**
	 * One instance is shared by every ZoneTransitionDecision and TestContextDecision built in the
	 * zone callbacks.
	 */
	transient ContextDatabase database = new ContextDatabase(this);


	/**
	 * 같은 프로세스의 서비스를 제거할때 List를 이용하지만, AIDL는 서비스와 목적이 다를때
	 * 서비스 사이에서 통신할때는 "RemoteCallbackList"형태로 인터페이스를 정의해야함.
	 */
	final transient RemoteCallbackList callbacks = new RemoteCallbackList();

	
	/**
	 * 콜백 (위치정보 변경시, 장소변경 시 , 행동정보 변경 시)
	 */
	final transient ISicoZoneServiceCallback zoneCallback = new ISicoZoneServiceCallback.Stub() {
		@Override
		public void onZoneDwelled(SicoZone zone) throws RemoteException {
			DLog.d(TAG, "[Callback] onZoneDwelled from location-service : " + zone);
			// Asks the activity service for recent activities over a 120000 ms (two minute)
			// window. Null is passed when the activity connection has not arrived yet, because
			// binding is asynchronous.
			SicoZoneEvent zoneEvent = new ZoneTransitionDecision(database).getZoneEventDwell(zone, activityBinder != null ? activityBinder.getRecentActivities(120000) : null);
			
			if(zoneEvent != null)
				callbackZoneTransitionChanged(zoneEvent);
			else
				DLog.d(TAG, "zoneEvent is null.");

			// The activity data is only used for the dwell decision, so the binding is released
			// once that decision is made.
			unbindActivityService();
		}
		
		@Override
		public void onZoneEntered(SicoZone zone) {
			DLog.d(TAG, "[Callback] onZoneEntered from location-service : " + zone);
			SicoZoneEvent zoneEvent = new ZoneTransitionDecision(database).getZoneEventEnter(zone);
			
			if(zoneEvent != null)
				callbackZoneTransitionChanged(zoneEvent);
			else
				DLog.d(TAG, "zoneEvent is null.");

			// Binding on entry gives the activity service time to connect and collect data before
			// a later dwell event reads it.
			bindActivityService();
		}
		
		@Override
		public void onZoneExited(SicoZone zone) {
			DLog.d(TAG, "[Callback] onZoneExited from service : " + zone);
			SicoZoneEvent zoneEvent = new ZoneTransitionDecision(database).getZoneEventExit(zone);

			if(zoneEvent != null)
				callbackZoneTransitionChanged(zoneEvent);
			else
				DLog.d(TAG, "zoneEvent is null.");

			// unbindActivityService skips unbindService when nothing is bound and only clears the
			// fields, so an exit without a prior enter still works.
			unbindActivityService();
		}
		
		@Override
		public void onCellChanged(SicoCell cell) {
			DLog.d(TAG, "[Callback] onCellChanged from location-service : " + cell);
			// The cell id arrives as a string; Integer.valueOf throws NumberFormatException for
			// non-numeric text, and this leaves the callback before any client is notified.
			int cellId = Integer.valueOf(cell.getCell().getCell_id());
			SicoTestContext context = new TestContextDecision(database).getContextCellChange(cellId);

			if (context != null)
				callbackContextChanged(context);
			else
				DLog.d(TAG, "Context is null.");
		}
		
		@Override
		public void onPersonalZoneEntered(SicoPersonalZone zone) {
			DLog.d(TAG, "onPersonalZoneEntered()");	
			// The event is built by writing a type code, its name and the zone value into a pooled
			// Parcel.
			Parcel pzEnter = Parcel.obtain();
			pzEnter.writeInt(SicoPersonalZoneEvent.TransitionType.PERSONAL_ZONE_TRANSITION_ENTER.toInteger());
			pzEnter.writeString(SicoPersonalZoneEvent.TransitionType.PERSONAL_ZONE_TRANSITION_ENTER.toString());
			pzEnter.writeValue(zone.getPersonalZone());
			// Rewinds to the start so the constructor reads from the first written int rather than
			// from the end of the data.
			pzEnter.setDataPosition(0);
			callbackPersonalZoneTransitionChanged(new SicoPersonalZoneEvent(pzEnter));
			// The parcel goes back to the pool only after the event has been built from it.
			pzEnter.recycle();
		}
		
		@Override
		public void onPersonalZoneExited(SicoPersonalZone zone) {
			DLog.d(TAG, "onPersonalZoneExited()");
			Parcel pzExit = Parcel.obtain();
			pzExit.writeInt(SicoPersonalZoneEvent.TransitionType.PERSONAL_ZONE_TRANSITION_EXIT.toInteger());
			pzExit.writeString(SicoPersonalZoneEvent.TransitionType.PERSONAL_ZONE_TRANSITION_EXIT.toString());
			pzExit.writeValue(zone.getPersonalZone());
			pzExit.setDataPosition(0);
			callbackPersonalZoneTransitionChanged(new SicoPersonalZoneEvent(pzExit));
			pzExit.recycle();
		}
		
		@Override
		public void onZoneDataUpdateReported(int code, String message) {
			DLog.d(TAG, "[Callback] onZoneDataUpdateReported from location-service : " +  message);
			// The stop code makes every client get notifyUnbindService. Any other code sends the
			// message text to TestContextDecision.
			if (ZoneUpdateIntentService.MESSAGE_SERVICE_STOP.intValue() == code)
				callbackUnbindService();
			else {
				SicoTestContext context = new TestContextDecision(database).getContextZoneDataUpdateResult(message);
				if (context != null)
					callbackContextChanged(context);
				else
					DLog.d(TAG, "Context is null.");
			}
		}
	};
	
	
	/**
	 * 콜백을 하도록 설정된 클라이언트에게 구역 변경 이벤트를 전달함.
	 * 
	 * @param zoneEvent 구역 변경 이벤트 정보
	 */
	final void callbackZoneTransitionChanged(SicoZoneEvent zoneEvent) {
        // beginBroadcast snapshots the registered callbacks and returns their count; items are
        // read by index from that snapshot. A RemoteException from one client is logged and the
        // loop moves on to the rest.
        final int N = callbacks.beginBroadcast();
        for (int i=N-1; i>=0; i--) {
            ISicoCommercialContextServiceCallback callback = (ISicoCommercialContextServiceCallback)callbacks.getBroadcastItem(i);
            try {
	            callback.onZoneTransitionChanged(zoneEvent);
            } catch (RemoteException e) {
            	DLog.e(TAG, e.getMessage());
            }
        }
        // Must pair with beginBroadcast, or the next broadcast on this list throws
        // IllegalStateException.
        callbacks.finishBroadcast();
	}
	
	/**
	 * 콜백을 하도록 설정된 클라이언트에게 현재 컨텍스트 상태값을 전달함.
	 * @param contextTransition SicoTestContext
	 */
	final void callbackContextChanged(SicoTestContext contextTransition) {
        final int N = callbacks.beginBroadcast();
        for (int i=N-1; i>=0; i--) {
            ISicoCommercialContextServiceCallback callback = (ISicoCommercialContextServiceCallback)callbacks.getBroadcastItem(i);
            try {
	            callback.onTestContextChanged(contextTransition);
            } catch (RemoteException e) {
            	DLog.e(TAG, e.getMessage());
            }
        }
        callbacks.finishBroadcast();
	}
	
	/**
	 * Tells every registered client to unbind, using the same snapshot pattern as the other
	 * broadcasts.
	 */
	final void callbackUnbindService() {
        final int N = callbacks.beginBroadcast();
        for (int i=N-1; i>=0; i--) {
            ISicoCommercialContextServiceCallback callback = (ISicoCommercialContextServiceCallback)callbacks.getBroadcastItem(i);
            try {
	            callback.notifyUnbindService();
            } catch (RemoteException e) {
            	DLog.e(TAG, e.getMessage());
            }
        }
        callbacks.finishBroadcast();
	}
	
	final void callbackPersonalZoneTransitionChanged(SicoPersonalZoneEvent personalZoneEvent) {
		Log.i(TAG,"SicoPersonalZoneEvent : "+personalZoneEvent.getTransitionName());
		DLog.e(TAG,"SicoPersonalZoneEvent : "+personalZoneEvent.getTransitionName());
        final int N = callbacks.beginBroadcast();
        for (int i=N-1; i>=0; i--) {
            ISicoCommercialContextServiceCallback callback = (ISicoCommercialContextServiceCallback)callbacks.getBroadcastItem(i);
            try {
	            callback.onPersonalZoneTransitionChanged(personalZoneEvent);
            } catch (RemoteException e) {
            	DLog.e(TAG, e.getMessage());
            }
        }
        callbacks.finishBroadcast();
	}

	
	private ServiceConnection mLocationConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
			DLog.d(TAG, "mLocationConnection.onServiceConnected()");
			
			// Turns the raw IBinder into a proxy. Zone events only start flowing after
			// zoneCallback is registered here.
			zoneBinder = ISicoZoneService.Stub.asInterface(service);

			try {
				zoneBinder.registerCallback(zoneCallback);
			} catch (RemoteException e) {
				DLog.e(TAG, e.getMessage());
			}
		}

		public void onServiceDisconnected(ComponentName className) {
			DLog.d(TAG, "mLocationConnection.onServiceDisconnected()");

			// With zoneBinder null, the client-facing zone methods return false or do nothing
			// instead of calling a dead service.
			if (zoneBinder != null) {
				zoneBinder = null;
			}
		}
	};
	
	
	private ServiceConnection mActivityConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
			DLog.d(TAG, "mActivityConnection.onServiceConnected()");
			
			// activityBinder is non-null only between this call and the next disconnect or unbind,
			// which is why the dwell handler checks it.
			activityBinder = ISicoActivityService.Stub.asInterface(service);
		}

		public void onServiceDisconnected(ComponentName className) {
			DLog.d(TAG, "mActivityConnection.onServiceDisconnected()");

			if (activityBinder != null) {
				activityBinder = null;
			}
		}
	};


	/**
	 * 위치정보 서비스와 바인딩
	 */
	private void bindLocationService() {
		DLog.d(TAG, "bindLocationService()");
		
		// The zone service receives the client's credentials and test flag as intent extras.
		Intent i = new Intent(this, SicoZoneService.class);
		i.putExtra("serviceId", this.serviceId);
		i.putExtra("authKey", this.authKey);
		i.putExtra("testMode", this.testMode);

		//서비스 바인드
		if (!bindService(i, mLocationConnection, Context.BIND_AUTO_CREATE))
			Toast.makeText(getApplicationContext(), "Sico 서비스가 존재하지 않습니다.", Toast.LENGTH_LONG).show();

	}

	/**
	 * 위치정보 서비스와 바인딩 해제 
	 */
	private void unbindLocationService() {
		// A null zoneBinder means the service never connected or already disconnected, and then
		// nothing is unbound.
		DLog.d(TAG, "unbindLocationService()");
		
		if(zoneBinder != null) {
			try {
				this.unbindService(mLocationConnection);
				zoneBinder.unregisterCallback(zoneCallback);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			zoneBinder = null;
		}
	}


	/**
	 * 행동인지 서비스 바인딩 
	 */
	final void bindActivityService() {
		DLog.i(TAG, "bindActivityService()");
		// Repeated enter events would otherwise bind a second time.
		if (!activityBound) {
			Intent i = new Intent(this, SicoActivityService.class);
			// Detection interval of 60000 ms (one minute), passed as a long extra.
			i.putExtra("detectionIntervalMillis", 60000L);
			i.putExtra("serviceId", this.serviceId);

			//서비스 바인드
			if (!getApplicationContext().bindService(i, mActivityConnection, Context.BIND_AUTO_CREATE)) {
				Toast.makeText(getApplicationContext(), "Sico 행동인지 서비스가 존재하지 않습니다.", Toast.LENGTH_LONG).show();
			} else {
				activityBound = true;
			}
		}
	}

	/**
	 * 행동인지 서비스 바인딩 해제 
	 */
	final void unbindActivityService() {
		DLog.i(TAG, "unbindActivityService()");
		if(activityBound)
			getApplicationContext().unbindService(mActivityConnection);
		// Both fields are reset even when nothing was bound.
		activityBound = false;
		activityBinder = null;
	}

	
	/**
	 * 서비스가 바인딩 됬을시 동작되는 콜백 메소드
	 * ISicoCommercialContextService 인터페이스를 상속받는 ISicoCommercialContextService.Stub 클래스를 생성하고 
	 * 클라이언트에서 ISicoCommercialContextService 인터페이스를 반환함. Stub 클래스는 ISicoCommercialContextService 인터페이스의 뼈대
	 */
	@Override
	public IBinder onBind(Intent intent) {
		DLog.d(TAG, "onBind()");

		serviceId = intent.getStringExtra("serviceId");
		authKey =  intent.getStringExtra("authKey");
		testMode = intent.getBooleanExtra("testMode", false);
		
		DLog.d(TAG, "serviceId=" + serviceId);
		// 인증키 값은 로그에 남기지 않음
		DLog.d(TAG, "authKey=" + (authKey != null ? "***" : null));
		DLog.d(TAG, "testMode=" + testMode);
		
		// Without both strings the binder is still returned, but zoneBinder stays null, so the
		// zone operations on it return false or do nothing.
		if (serviceId != null && authKey != null)
			bindLocationService();
		return binder;
	}	

	@Override
	public void onCreate() {
		super.onCreate();
		DLog.d(TAG, "onCreate()");

		//핵심로직 
		binder = new ISicoCommercialContextService.Stub() {
			@Override
			public boolean removePersonalZone(String zoneName) throws RemoteException {
				DLog.i(TAG, "removePersonalZone");
				// The && short-circuit returns false without a remote call when the zone service
				// is not connected.
				return zoneBinder != null && zoneBinder.removePersonalZone(zoneName);
			}
			
			@Override
			public boolean addPersonalZone(double latitude, double longitude, String name,int radius) throws RemoteException {
				DLog.i(TAG, "addPersonalZone");
				Log.i(TAG,"addPersonalZone");
				// Coordinates and radius are passed unchanged to the zone service, and its boolean
				// result is returned.
				return zoneBinder != null && zoneBinder.addPersonalZone(latitude, longitude, name,radius);
			}
			
			@Override
			public SicoContext getContext() {
				DLog.d(TAG, "getContext()");
				return null;
			}

			@Override
			public void updateZoneData() throws RemoteException
			{
				// Silently does nothing while the zone service is not connected.
				if (zoneBinder != null)
					zoneBinder.updateZoneData();
			}
			
			@Override
			public boolean registerCallback(ISicoCommercialContextServiceCallback cb) {
				DLog.d(TAG, "context binder registerCallback()");
				boolean isRegistered = false;
				
				// A null callback is rejected with false; register itself returns false when the
				// list was killed or the client's process is already gone.
				if (cb != null)
					isRegistered = callbacks.register(cb);
				
				return isRegistered;
			}

			@Override
			public boolean unregisterCallback(ISicoCommercialContextServiceCallback cb) {
				DLog.d(TAG, "context binder unregisterCallback()");
				boolean isUnregistered = false;
				
				if (cb != null) {
					isUnregistered = callbacks.unregister(cb);
					// When the last client leaves, zoneCallback is detached so zone events stop
					// arriving. The zone service binding itself stays in place until onDestroy.
					if(zoneBinder != null && callbacks.getRegisteredCallbackCount() == 0){
						try {
							zoneBinder.unregisterCallback(zoneCallback);
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
				}
				
				return isUnregistered;
			}

			@Override
			public void setContextDecision(ISicoContextDecision decision) {
			}
		};
	}
	
	@Override
	public void onDestroy() {
		DLog.d(TAG, "onDestroy()");

		// Both bindings are released before super.onDestroy, while the service's context is still
		// valid.
		unbindLocationService();
		unbindActivityService();
		super.onDestroy();
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		DLog.d(TAG, "onUnbind()");
 
        // The inherited result is false, so onRebind is not requested when clients bind again.
        return super.onUnbind(intent);
    }
}
