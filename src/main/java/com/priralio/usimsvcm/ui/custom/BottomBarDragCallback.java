/*
 * Drag callback for a bottom bar in the owning drawer layout. It keeps the bar fixed horizontally
 * and clamps its top edge between the fully expanded and peeking positions, turns each move into a
 * 0..1 slide offset on the layout, and settles the bar open or closed on release. setDragHelper
 * must be called before any drag, because the state-change and release callbacks read the helper.
 */
package com.priralio.usimsvcm.ui.custom;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class BottomBarDragCallback extends ViewDragHelper.Callback {

	private ViewDragHelper dragHelper;
	final CustomBottomBarDrawerLayout layout;

	BottomBarDragCallback(CustomBottomBarDrawerLayout layout)
	{
		this.layout = layout;
	}

	public void setDragHelper(ViewDragHelper dragHelper)
	{
		this.dragHelper = dragHelper;
	}


	@Override
	public int clampViewPositionHorizontal(View child, int left, int dx) {
		return child.getLeft();
	}


	@Override
	public int clampViewPositionVertical(View child, int top, int dy) {
		int bottomBarHeight = child.getHeight();
		// Despite the names, this is the largest allowed top, where only peekHeight shows;
		// actionBarMaxHeight is the smallest, where the whole bar shows. With layout 1000, bar 600
		// and peek 100, the range is 400 to 900.
		int actionBarMinHeght = layout.getHeight() - layout.peekHeight;
		int actionBarMaxHeight = layout.getHeight() - bottomBarHeight;

		if (top > actionBarMinHeght) {
			top = actionBarMinHeght;
		} else if (top < actionBarMaxHeight) {
			top = actionBarMaxHeight;
		}
		return top;
	}

	@Override
	public int getViewVerticalDragRange(View child) {
		return child.getHeight() - layout.peekHeight;
	}

	@Override
	public void onViewDragStateChanged(int state) {
		layout.onDragStateChanged(state,dragHelper.getCapturedView());
	}


	@Override
	public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
		int bottomBarHeight = changedView.getHeight();
		// Distance below the fully expanded top. With layout 1000, bar 600, peek 100 and top 650,
		// this is 250, and the offset is 1 - 250/500 = 0.5.
		int currentTop = top - (layout.getHeight() - bottomBarHeight);

		float slideOffset = 1 - (float)(currentTop) / (bottomBarHeight - layout.peekHeight);

		layout.setSlideOffset(changedView, slideOffset);
		// The content behind is hidden only when the bar is fully open and its measured height
		// equals the layout's, so it fully covers the content.
		layout.getContentView().setVisibility(slideOffset == 1 && changedView.getMeasuredHeight() == layout.getMeasuredHeight() ? View.INVISIBLE : View.VISIBLE);
		layout.invalidate();
	}

	@Override
	public void onViewReleased(View releasedChild, float xvel, float yvel) {
		float slideOffset = layout.getSlideOffset(releasedChild);
		int currentHeight = layout.getHeight();
		int bottomBarHeight = releasedChild.getHeight();

		float referenceValue = 0.1f;
		// An expanded bar released at rest stays open only above 0.9, and a collapsed bar opens
		// above 0.1, so a small drag returns the bar to where it started.
		if(layout.isExpanded(releasedChild)){
			referenceValue = 0.9f;
		} else {
			referenceValue = 0.1f;
		}

		int top = 0;

		// A negative yvel means an upward fling, which always expands; any downward fling
		// collapses.
		if (yvel < 0 || (yvel == 0 && slideOffset > referenceValue)) {
			top = currentHeight - bottomBarHeight;
		} else {
			top = currentHeight - layout.peekHeight;
		}

		// An offset below zero is reset to 0 and forces the peeking position.
		if(slideOffset < 0){
			top = currentHeight - layout.peekHeight;
			layout.setSlideOffset(releasedChild,0);
		}

		dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
		layout.invalidate();
	}


	@Override
	public boolean tryCaptureView(View child, int pointerId) {
		if (layout.isDragLocked(child))
		{
			return false;
		}
		return true;
	}

}
