/*
 * Callback contract for connection property changes, receiving the self-change flag and changed
 * URI.
 */
package com.lge.watch.wman;

import android.net.Uri;

abstract interface ConnectionPropertyListener
{
  public abstract void onConnectionPropertyChanged(boolean selfChange, Uri uri);
}
