/*
 * Defines the five panel states: animating, about to animate, idle (READY), dragging (TRACKING)
 * and flung (FLYING).
 */
package com.priralio.usimsvcm.ui.custom;

enum PanelState
{
	ABOUT_TO_ANIMATE, ANIMATING, READY, TRACKING, FLYING
}
