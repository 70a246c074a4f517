package com.priralio.usimsvcm.ui.adapter.holder;

import android.util.SparseArray;
import android.view.View;

/**
 * 어댑터 아이템 뷰의 하위 뷰를 id 별로 찾아 아이템 뷰의 tag(SparseArray)에 보관한다.
 * 재사용된 아이템 뷰에서는 findViewById 없이 보관된 뷰를 돌려준다.
 */
public class ViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		Object tag = view.getTag();
		if (tag != null && !(tag instanceof SparseArray)) {
			// The item view carries a tag of the caller's own; it is left alone and nothing is kept.
			return (T) view.findViewById(id);
		}
		SparseArray<View> views = (SparseArray<View>) tag;
		if (views == null) {
			views = new SparseArray<View>();
			view.setTag(views);
		}
		View child = views.get(id);
		if (child == null) {
			child = view.findViewById(id);
			views.put(id, child);
		}
		return (T) child;
	}
}
