/*
 * Binds the use-place grid widget: each onGetViewFactory call creates a new
 * WidgetJellyBeanUsePlaceGridViewsFactory from the application context and the binding intent.
 */
package com.priralio.usimsvcm.ui.widgetprovider;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViewsService;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class WidgetJellyBeanUsePlaceGridViewService extends RemoteViewsService{

	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {

		return new WidgetJellyBeanUsePlaceGridViewsFactory(this.getApplicationContext(), intent);
	}
}
