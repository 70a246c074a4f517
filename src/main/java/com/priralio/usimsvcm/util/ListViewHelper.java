/*
 * Maps an adapter position to the row view now on screen, for a drag-sort list, an expandable
 * list, a grid or a plain list. Each method reads the first and last visible positions. Only when
 * the requested position lies in that range does it subtract the first one to get the child index.
 * Otherwise, or when the view is null, it returns null.
 */
package com.priralio.usimsvcm.util;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.priralio.usimsvcm.ui.drag.DragSortItemView;
import com.priralio.usimsvcm.ui.drag.DragSortListView;

/**
* <pre>
* listview helper 클래스. 
* </pre>
*/
public class ListViewHelper {
	/**
	 * DragSortListView 에서 특정 위치 아이템의 첫 번째 자식 뷰를 반환한다.
	 * @param listView childView를 가져올 listView
	 * @param position 가져올 childView 의 위치
	 */
	public static View getDragListViewAtPosition(DragSortListView listView, int position) {
		View childView = null;

		if(listView != null){
			int first = listView.getFirstVisiblePosition();
			int last = listView.getLastVisiblePosition(); 

			// Only visible rows have child views, so the child index is the position minus the
			// first visible one; e.g. first 10 and position 13 give child 3.
			if ((position >= first) && (position <= last)) {
				childView = listView.getChildAt(position - first);	 

				// Each child here is a DragSortItemView wrapper, so its first child, the row
				// itself, is returned instead of the wrapper.
				View view = ((DragSortItemView)childView).getChildAt(0);

				return view;
			} else {
				childView = null;
			}
		}
		return childView;
	}
	
	public static View getExpandableListViewAtPosition(ExpandableListView listView, int position) {
		View childView = null;

		if(listView != null){
			int first = listView.getFirstVisiblePosition();
			int last = listView.getLastVisiblePosition(); 

			// Position here is the flat list position, counting group and expanded child rows
			// alike, checked against the same visible window.
			if ((position >= first) && (position <= last)) {
				childView = listView.getChildAt(position - first);			
			} else {
				childView = null;
			}
		}
		return childView;
	}
	
	public static View getGridViewAtPosition(GridView listView, int position) {
		View childView = null;

		if(listView != null){
			int first = listView.getFirstVisiblePosition();
			int last = listView.getLastVisiblePosition(); 

			if ((position >= first) && (position <= last)) {
				childView = listView.getChildAt(position - first);			
			} else {
				childView = null;
			}
		}
		return childView;
	}
	
	public static View getListViewAtPosition(ListView listView, int position) {
		View childView = null;

		if(listView != null){
			int first = listView.getFirstVisiblePosition();
			int last = listView.getLastVisiblePosition(); 

			if ((position >= first) && (position <= last)) {
				childView = listView.getChildAt(position - first);			
			} else {
				childView = null;
			}
		}
		return childView;
	}
}
