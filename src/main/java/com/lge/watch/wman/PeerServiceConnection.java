/*
 * Completes peer activation once the binder service connects. It stores the remote context,
 * registers the watch receiver for actions scoped to the partner id, wires both callbacks, then
 * sets the activated flag and notifies the listener. Losing the binding deactivates the peer.
 */
package com.lge.watch.wman;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.lge.qpair.api.r2.IPeerContext;

class PeerServiceConnection
  implements ServiceConnection
{
  final PeerForWman peer;

  PeerServiceConnection(PeerForWman peer)
  {
    this.peer = peer;
  }

  public void onServiceConnected(ComponentName componentName, IBinder binder)
  {
    Log.d("PeerForWman", "onServiceConnected()");
    this.peer.peerContext = IPeerContext.Stub.asInterface(binder);

    IntentFilter filter = new IntentFilter();
    // An empty partner id listens on the plain actions. Otherwise the id is appended to each
    // action; for example, id 42 gives com.lge.watch.WATCH_COMMON_ACTION_BUILT_IN42, which
    // WatchReceiver matches by prefix.
    if ("".equals(this.peer.partnerId)) {
      filter.addAction(WmanContants.WATCH_COMMON_ACTION);
      filter.addAction(WmanContants.WATCH_RESULT_FAIL_CALLBACK_ACTION);
      filter.addAction(WmanContants.WATCH_RESULT_SUCCESS_CALLBACK_ACTION);
    } else {
      filter.addAction(WmanContants.WATCH_COMMON_ACTION_BUILT_IN + this.peer.partnerId);
      filter.addAction(WmanContants.WATCH_RESULT_FAIL_CALLBACK_ACTION_BUILT_IN + this.peer.partnerId);
      filter.addAction(WmanContants.WATCH_RESULT_SUCCESS_CALLBACK_ACTION_BUILT_IN + this.peer.partnerId);
    }

    this.peer.context.registerReceiver(this.peer.watchReceiver, filter);
    this.peer.watchReceiver.setICbWatchReceiver(this.peer);
    this.peer.properties.setICbWatchProperty(this.peer);

    // The flag is set only after the receiver and callbacks are wired, so by the time onActivated
    // runs, incoming broadcasts already have a callback.
    this.peer.activated.set(true);
    this.peer.activationListener.onActivated();
  }

  public void onServiceDisconnected(ComponentName componentName)
  {
    Log.e("PeerForWman", "Lost binding to watch manager service");
    this.peer.deactivate();
  }
}
