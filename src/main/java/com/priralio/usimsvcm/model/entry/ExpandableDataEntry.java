/*
 * Keeps two independent lists of group items and child items; both start empty and the getters
 * return the live lists rather than copies.
 */
package com.priralio.usimsvcm.model.entry;

import java.util.ArrayList;

public class ExpandableDataEntry {
	private static final String TAG = "ExpandableDataEntry";
	
	public ArrayList GroupEntries; 
	public ArrayList ChildEntries;
	
	public ExpandableDataEntry()
	{
		GroupEntries = new ArrayList();
		ChildEntries = new ArrayList();
	}

	public void addChildEntry(Object entry)
	{
		ChildEntries.add(entry);
	}
	public void addChildentries(ArrayList entries)
	{
		ChildEntries.addAll(entries);
	}
	
	public void addGroupEntries(ArrayList entries)
	{
		GroupEntries.addAll(entries);
	}
	
	public void addGroupEntry(Object entry)
	{
		GroupEntries.add(entry);
	}

	public ArrayList getChildEntries()
	{
		return ChildEntries;
	}
	
	/**
	 * Throws IndexOutOfBoundsException for an index outside the list, as ArrayList.get does.
	 */
	public Object getChildEntry(int index)
	{
		return ChildEntries.get(index);
	}

	public ArrayList getGroupEntries()
	{
		return GroupEntries;
	}
	
	public Object getGroupEntry(int index)
	{
		return GroupEntries.get(index);
	}

	
}
