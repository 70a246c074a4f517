/*
 * Parses a gateway response in JSON for action VMQ28 into header entries and a single coupon row
 * per matching element. parse() walks the NfcSgw array, keeps elements whose Header.ActionId is
 * VMQ28, and stores their header fields. When the just-added header has Code "200", it copies
 * CardCouponVer and CardCouponYn from Body.Detail into one body row. Results are left in HeadInfo
 * and BodyInfo, which each call to parse clears first.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVMQ28Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVMQ28Parser {
	private SgwEntryBase  currentHeader;
	private SgwVMQ28Entry currentBody;

	public ArrayList  HeadInfo = new ArrayList();
	public ArrayList  BodyInfo = new ArrayList();

	private JSONObject rootObject;
	private String     jsonText = "";

	public SgwVMQ28Parser(String jsonText) {
		this.jsonText = jsonText;
	}
	
	public boolean parse() {
		try {
			HeadInfo.clear();
			BodyInfo.clear();
			
		    rootObject = new JSONObject(jsonText);

	        JSONArray NfcSgw_arr = rootObject.getJSONArray("NfcSgw");	
	        for(int i=0; i<NfcSgw_arr.length(); i++) {
	        	JSONObject NfcSgw_obj = NfcSgw_arr.getJSONObject(i);
	        	
                JSONObject Header_obj = NfcSgw_obj.getJSONObject("Header");	
                // Elements for other actions add nothing.
                if(!Header_obj.getString("ActionId").equals("VMQ28")) {
                	continue;
                }
                
    			currentHeader = new SgwVMQ28Entry();
    			currentHeader.setValue("ActionId", Header_obj.getString("ActionId"));
    			currentHeader.setValue("Code", Header_obj.getString("Code"));
    			currentHeader.setValue("Message", Header_obj.getString("Message"));
    			currentHeader.setValue("PopupYn", Header_obj.getString("PopupYn"));
    			currentHeader.setValue("PopupTitle", Header_obj.getString("PopupTitle"));
    			HeadInfo.add(currentHeader);
    			currentHeader = null;
    			
    			// 정상응답(code:200)인 경우에만 Body 를 추가한다.
    			if(((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) {	
    			    
                    // Reached only for a Code of "200". A missing Body or Detail throws, so the
                    // header is kept without a body row.
                    JSONObject Body_obj   = NfcSgw_obj.getJSONObject("Body");	
                    JSONObject Detail_obj = Body_obj.getJSONObject("Detail");	
                    
                    currentBody = new SgwVMQ28Entry();
                    // Both keys must be present; a missing one means no row is added for this
                    // element.
                    currentBody.setValue("CardCouponVer"    , Detail_obj.getString("CardCouponVer"));
                    currentBody.setValue("CardCouponYn"     , Detail_obj.getString("CardCouponYn"));
                    
                    BodyInfo.add(currentBody);
                    currentBody = null;
                }
                
	        }
	        
	      return true;
		} catch(JSONException e) {
			e.printStackTrace();
			// An exception before any VMQ28 header is stored gives false.
			if (HeadInfo.size() == 0) return false;
			// Otherwise the first stored header decides: a Code other than "200" returns true, and
			// "200" returns false.
			if(!((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200")) return true;
			else return false;
		}
	}

}
