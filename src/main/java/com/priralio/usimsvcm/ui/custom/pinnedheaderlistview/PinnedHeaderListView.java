package com.priralio.usimsvcm.ui.custom.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List of a SectionedBaseAdapter whose current section header stays pinned at the top while its
 * items scroll under it; the next section's header pushes it up and out.
 */
public class PinnedHeaderListView extends ListView {

    private SectionedBaseAdapter sectionedAdapter;
    private View pinnedHeader;
    private int pinnedSection = -1;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        sectionedAdapter = adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
        pinnedHeader = null;
        pinnedSection = -1;
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (sectionedAdapter == null || getChildCount() == 0 || first < 0 || first >= sectionedAdapter.getCount()) {
            return;
        }
        int section = sectionedAdapter.getSectionForPosition(first);
        if (pinnedHeader == null || section != pinnedSection) {
            pinnedHeader = sectionedAdapter.getSectionHeaderView(section, pinnedHeader, this);
            pinnedSection = section;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        pinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int headerHeight = pinnedHeader.getMeasuredHeight();
        pinnedHeader.layout(0, 0, width, headerHeight);

        // The next section's header row, once it reaches the pinned one, pushes it up.
        int offset = 0;
        for (int i = 1; i < getChildCount(); i++) {
            int position = first + i;
            if (position < sectionedAdapter.getCount() && sectionedAdapter.isSectionHeader(position)) {
                int top = getChildAt(i).getTop();
                if (top < headerHeight) {
                    offset = top - headerHeight;
                }
                break;
            }
        }
        int save = canvas.save();
        canvas.translate(getPaddingLeft(), offset);
        pinnedHeader.draw(canvas);
        canvas.restoreToCount(save);
    }
}
