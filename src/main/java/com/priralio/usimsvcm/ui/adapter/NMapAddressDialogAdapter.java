/*
 * Backs a dialog list of addresses, where each element is a HashMap holding "address", "longitude"
 * and "latitude" strings. getView shows the address text. Callers read the chosen entry back by
 * position through getAddress and getAddressDetail, since getItem returns null.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priralio.usimsvcm.R;

import java.util.ArrayList;
import java.util.HashMap;

public class NMapAddressDialogAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private ArrayList addresses;	
	
	public NMapAddressDialogAdapter(ArrayList addresses, LayoutInflater inflater) {
		this.addresses = addresses;
		this.inflater = inflater; 
	}

	@Override
	public int getCount() {									
		int count = 0;
		
		// A null list yields an empty dialog rather than a failure.
		if (addresses != null) {
			count = addresses.size();	
		}
				
		return (count);
	}

	@Override
	public Object getItem(int location) {				
		return (null);
	}

	@Override
	public long getItemId(int location) {		
		return (0);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
	
		// Reuses a recycled row view when given one and only inflates when convertView is null.
		if (convertView == null) {
			view = inflater.inflate(R.layout.adapter_dialog, null);
		}
		
		TextView tv = (TextView)view.findViewById(R.id.tv);	
		tv.setText((String) ((HashMap) addresses.get(position)).get("address"));
						
		return (view);
	}

	/**
	 * 리스트에서 선택된 Address 정보 반환
	 * @param location
	 */
	public String getAddress(int location) {
		return (String) ((HashMap) addresses.get(location)).get("address");
	}
	
	/**
	 * 리스트에서 선택된 Address Detail 정보 반환
	 * @param location
	 */
	public ArrayList getAddressDetail(int location) {
		// The coordinate pair is returned in longitude-then-latitude order.
		ArrayList addressDetail = new ArrayList();
		addressDetail.add((String) ((HashMap) addresses.get(location)).get("longitude"));
		addressDetail.add((String) ((HashMap) addresses.get(location)).get("latitude"));
		
		return addressDetail;
	}
	
}
