/*
 * Supplies the factory for a widget collection view: each onGetViewFactory call returns a new
 * WidgetJellyBeanGridViewsFactory built from the application context and the binding intent.
 */
package com.priralio.usimsvcm.ui.widgetprovider;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViewsService;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class WidgetJellyBeanGridViewService extends RemoteViewsService {

	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {

		return new WidgetJellyBeanGridViewsFactory(this.getApplicationContext(),
                intent);
	}

}
