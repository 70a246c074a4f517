/*
 * Holds one mutable record of a parent view group, an item position and its data object.
 */
package com.priralio.usimsvcm.ui.custom;

import android.view.ViewGroup;

class ItemHolder {

	ViewGroup parent;
	int position;
	Object data;

	public ItemHolder(ViewGroup parent, int position, Object data)
	{
		this.parent = parent;
		this.position = position;
		this.data = data;
	}
}
