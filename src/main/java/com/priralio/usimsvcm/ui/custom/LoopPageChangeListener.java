/*
 * Maps the raw pages of a looping view pager to real pages and forwards events to the pager's own
 * listener. When the pager settles on an edge page, raw 0 or count-1, it jumps without animation
 * to the matching real position, so paging looks endless. It also drops repeated selections of the
 * same real page.
 */
package com.priralio.usimsvcm.ui.custom;

import android.support.v4.view.ViewPager;

//페이지 변화 리스너
class LoopPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final CustomLoopViewPager pager;			//소유 루프 뷰페이저
	
	private float lastPositionOffset;
	private float lastSelectedPosition;
	
	LoopPageChangeListener(CustomLoopViewPager pager)
	{
		this.pager = pager;

		// -1 marks that no offset or selection has been seen yet, so the first selection is always
		// forwarded.
		lastPositionOffset = -1;
		lastSelectedPosition = -1;
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
		if (pager.loopAdapter != null)
		{
			int position = pager.getRawCurrentItem();
			final int realPosition = pager.loopAdapter.toRealPosition(position);

			// Only an idle pager on one of the two edge raw pages is moved; pages in between are
			// left as they are.
			if (state == ViewPager.SCROLL_STATE_IDLE && (position == 0 || position == pager.loopAdapter.getCount() - 1))
			{
				pager.setCurrentItem(realPosition, false);
			}
		}

		if (pager.onPageChangeListener != null)
		{
			pager.onPageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		if (pager.loopAdapter != null)
		{
			final int realPosition = pager.loopAdapter.toRealPosition(position);
			
			// Two zero offsets in a row are required, so a single zero reported mid-drag does not
			// trigger the jump.
			if (positionOffset == 0
				&& lastPositionOffset == 0
				&& (position == 0 || position == pager.loopAdapter.getCount() - 1) )
			{
				pager.setCurrentItem(realPosition, false);
			}
			
			lastPositionOffset = positionOffset;
			
			if (pager.onPageChangeListener != null)
			{
				// On the last real page, the listener sees no partial scroll. Past the halfway
				// point it is told page 0, otherwise the last page, both with zero offset.
				if (realPosition != pager.loopAdapter.getRealCount() - 1)
				{
					pager.onPageChangeListener.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
				}
				else if (positionOffset > 0.5)
				{
					pager.onPageChangeListener.onPageScrolled(0, 0.0f, 0);
				}
				else
				{
					pager.onPageChangeListener.onPageScrolled(realPosition, 0.0f, 0);
				}
			}
		}
	}

	@Override
	public void onPageSelected(int position)
	{
		final int realPosition = pager.loopAdapter.toRealPosition(position);
		
		if (lastSelectedPosition != realPosition )
		{
			lastSelectedPosition = realPosition;
			
			if (pager.onPageChangeListener != null)
			{
				pager.onPageChangeListener.onPageSelected(realPosition);
			}
		}
	}

}
