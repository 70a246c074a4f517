/*
 * Turns property content-change URIs into ICbWatchProperty calls, taking from the path whether the
 * change is local and what the key is.
 */
package com.lge.watch.wman;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import java.util.List;

class PropertyObserver extends ContentObserver
{
	  final WmanProperties properties;

	  PropertyObserver(WmanProperties properties, Handler handler)
	  {
	    super(handler);
	    this.properties = properties;
	  }

	  public void onChange(boolean selfChange)
	  {
	  }

	  public void onChange(boolean selfChange, Uri uri)
	  {
	    if (this.properties.propertyListener != null)
	    {
	      List<String> pathSegments = uri.getPathSegments();
	      boolean isLocal = "local".equalsIgnoreCase(pathSegments.get(0));

	      // Segments after "local|peer/<topic>" form the property key
	      String key = TextUtils.join("/", pathSegments.subList(2, pathSegments.size()));
	      this.properties.propertyListener.onPropertyChange(isLocal, key);
	    }
	  }
}
