/*
 * Defines broadcast action strings shared by the widget providers and their senders. The use-place
 * provider starts a data fetch on DATA_REQUEST, and it redraws its widgets on UI_REFRESH, which it
 * also broadcasts to itself after each response or failure.
 */
package com.priralio.usimsvcm.ui.widgetprovider;

public class WidgetAction {
	
	public static final String ACTION_USEPLACE_DATA_REQUEST = "com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_DATA_REQUEST";
	public static final String ACTION_USEPLACE_UI_REFRESH = "com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH";
	public static final String ACTION_SMARTWALLET_WIDGET_REFRESH = "com.priralio.usimsvcm.widget.action.ACTION_SMARTWALLET_WIDGET_REFRESH";
	public static final String ACTION_MEMBERSHIP_WIDGET_REFRESH = "com.priralio.usimsvcm.widget.action.ACTION_MEMBERSHIP_WIDGET_REFRESH";
	public static final String ACTION_USEPLACE_GINGER_3BY2_UI_REFRESH = "com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_GINGER_3BY2_UI_REFRESH";
	public static final String ACTION_USEPLACE_GINGER_2BY2_UI_REFRESH = "com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_GINGER_2BY2_UI_REFRESH";
	
	public static final String ACTION_FINISH_ALLMEMBERSHIP = "com.priralio.usimsvcm.widget.action.ACTION_FINISH_ALLMEMBERSHIP";
	public static final String ACTION_CALL_CHANGE_MEMBERSHIP = "com.priralio.usimsvcm.widget.action.ACTION_CALL_CHANGE_MEMBERSHIP";
	
}
