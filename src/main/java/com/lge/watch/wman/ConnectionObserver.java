/*
 * Relays content-change notifications to the listener held by a ConnectionDelegate, logging each
 * URI. The listener is read on every change, so one assigned after construction still receives
 * events.
 */
package com.lge.watch.wman;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

class ConnectionObserver extends ContentObserver
{

  final ConnectionDelegate delegate;

  ConnectionObserver(ConnectionDelegate delegate, Handler handler)
  {
    super(handler);
    this.delegate = delegate;
  }

  /**
   * Forwards with a null URI so both callback forms share the listener check.
   */
  public void onChange(boolean selfChange)
  {
    onChange(selfChange, null);
  }

  public void onChange(boolean selfChange, Uri uri)
  {
    Log.d(ConnectionDelegate.LOG_TAG, "onChange=" + uri);
    if (this.delegate.listener == null)
    {
      Log.e(ConnectionDelegate.LOG_TAG, "mConnectionPropertyListener is null");
      return;
    }
    this.delegate.listener.onConnectionPropertyChanged(selfChange, uri);
  }
}
