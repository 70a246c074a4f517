/*
 * Parses a gateway response in JSON for action VMQ26 into header entries and a list of stores.
 * parse() walks the NfcSgw array and keeps only elements whose Header.ActionId is VMQ26. For a
 * header with Code "200" it adds one body row per entry of Body.List.Contents, up to the Count
 * given in List.@Attribute. Callers call parse() and then read HeadInfo and BodyInfo, which each
 * call resets.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVMQ26Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVMQ26Parser {
	private SgwEntryBase  currentHeader;
	private SgwVMQ26Entry currentBody;

	public ArrayList  HeadInfo = new ArrayList();
	public ArrayList  BodyInfo = new ArrayList();

	private JSONObject rootObject;
	private String     jsonText = "";

	public SgwVMQ26Parser(String jsonText) {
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
                // Elements for other actions are skipped without touching either list.
                if(!Header_obj.getString("ActionId").equals("VMQ26")) {
                	continue;
                }
                
    			currentHeader = new SgwVMQ26Entry();
    			currentHeader.setValue("ActionId", Header_obj.getString("ActionId"));
    			currentHeader.setValue("Code", Header_obj.getString("Code"));
    			currentHeader.setValue("Message", Header_obj.getString("Message"));
    			currentHeader.setValue("PopupYn", Header_obj.getString("PopupYn"));
    			currentHeader.setValue("PopupTitle", Header_obj.getString("PopupTitle"));
    			HeadInfo.add(currentHeader);
    			currentHeader = null;
    			
    			// 정상응답(code:200)인 경우에만 Body 를 추가한다.
    			if(((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) {	

                    JSONObject Body_obj   = NfcSgw_obj.getJSONObject("Body");	
                    JSONObject List_obj   = Body_obj.getJSONObject("List");	
                    JSONObject list_Attr_obj   = List_obj.getJSONObject("@Attribute");	
                    // Contents must be present even when Count is 0, because it is fetched before
                    // the loop.
                    JSONArray contents_arr       = List_obj.getJSONArray("Contents");
                    
                    // A non-numeric Count throws NumberFormatException, which the JSONException
                    // handler does not catch.
                    final int count = Integer.parseInt(list_Attr_obj.getString("Count"));
                    
                    // Count "0" or a negative value adds no rows. With Count "3" and only two
                    // Contents entries, two rows are added before the third lookup throws.
                    for(int j=0; j<count; j++) {
                        currentBody = new SgwVMQ26Entry();
                        currentBody.setValue("StoreCd"              , contents_arr.getJSONObject(j).getString("StoreCd"));
                        currentBody.setValue("StoreName"            , contents_arr.getJSONObject(j).getString("StoreName"));
                        
                        BodyInfo.add(currentBody);
                        currentBody = null;
                    } 
                }
                
	        }
	        
	      return true;
		} catch(JSONException e) {
			e.printStackTrace();
			if (HeadInfo.size() == 0) return false;
			// On an exception, true is returned only when the first stored header has a Code other
			// than "200"; with no header stored, or a "200" first header, the result is false.
			if(!((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200")) return true;
			else return false;
		}
	}

}
