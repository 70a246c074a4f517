package com.priralio.usimsvcm.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * 화면 종료 시 뷰 트리의 이미지와 배경을 떼어 내어 비트맵이 회수되게 한다
 */
public class RecycleUtils {

	/**
	 * root 아래의 모든 뷰에서 배경과 이미지를 해제한다. AdapterView 는 removeAllViews 를
	 * 지원하지 않으므로 자식만 해제한다.
	 *
	 * @param root 해제할 뷰 트리의 루트 (보통 getWindow().getDecorView())
	 */
	public static void recursiveRecycle(View root) {
		if (root == null) {
			return;
		}
		if (root.getBackground() != null) {
			root.getBackground().setCallback(null);
			root.setBackground(null);
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				recursiveRecycle(group.getChildAt(i));
			}
			if (!(root instanceof AdapterView)) {
				group.removeAllViews();
			}
		}
		if (root instanceof ImageView) {
			// For a RecyclingImageView this also marks the drawable as no longer displayed.
			((ImageView) root).setImageDrawable(null);
		}
	}
}
