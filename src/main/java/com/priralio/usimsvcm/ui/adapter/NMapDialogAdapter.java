/*
 * Lists the selected names as text rows in a dialog, one row per element of the names list, and
 * keeps a second list of place data that callers read back by the same position.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priralio.usimsvcm.R;

import java.util.ArrayList;

public class NMapDialogAdapter extends BaseAdapter{
	
	private ArrayList selectedNames;
	private ArrayList usePlaceData;
	private LayoutInflater inflater;
	
	/**
	 * Both lists are held by reference. The place-data list is not set here, so setUsePlaceData
	 * must supply it before getUsePlaceData is called.
	 */
	public NMapDialogAdapter(Context context, ArrayList selectedNames, LayoutInflater inflater){
		
		this.selectedNames = selectedNames; 
		this.inflater = inflater;
		
	}

	@Override
	public int getCount() {
		return selectedNames == null ? 0 : selectedNames.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	public String getSelectedName(int position){
		return (String) selectedNames.get(position);
	}

	public String getUsePlaceData(int position){
			return (String) usePlaceData.get(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null)
			convertView = inflater.inflate(R.layout.dialog_item, null);
		
		TextView textView = (TextView)convertView.findViewById(R.id.text1);
		// Each element must be a String. Surrounding whitespace is trimmed only for display;
		// getSelectedName returns the untrimmed value.
		textView.setText(((String)selectedNames.get(position)).trim());
		
		return convertView;
	}

	public void setUsePlaceData(ArrayList usePlaceData) {
		this.usePlaceData = usePlaceData;
	}
}
