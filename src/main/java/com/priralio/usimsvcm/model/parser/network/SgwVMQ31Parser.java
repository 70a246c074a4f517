/*
 * Parses a gateway response in JSON for action VMQ31 into header entries and a list of name and
 * code pairs. parse() walks the NfcSgw array and keeps elements whose Header.ActionId is VMQ31.
 * For a header with Code "200" it reads Count and Depth from Body.List.@Attribute, then adds one
 * row per Contents entry up to Count. Each row repeats the same Depth value. Callers call parse()
 * and then read HeadInfo and BodyInfo.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVMQ31Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVMQ31Parser {
	private SgwEntryBase  currentHeader;
	private SgwVMQ31Entry currentBody;

	public ArrayList  HeadInfo = new ArrayList();
	public ArrayList  BodyInfo = new ArrayList();

	private JSONObject rootObject;
	private String     jsonText = "";

	public SgwVMQ31Parser(String jsonText) {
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
                // Elements for other actions are skipped without adding anything.
                if(!Header_obj.getString("ActionId").equals("VMQ31")) {
                	continue;
                }
                
    			currentHeader = new SgwVMQ31Entry();
    			currentHeader.setValue("ActionId", Header_obj.getString("ActionId"));
    			currentHeader.setValue("Code", Header_obj.getString("Code"));
    			currentHeader.setValue("Message", Header_obj.getString("Message"));
    			currentHeader.setValue("PopupYn", Header_obj.getString("PopupYn"));
    			currentHeader.setValue("PopupTitle", Header_obj.getString("PopupTitle"));
    			HeadInfo.add(currentHeader);
    			currentHeader = null;
    			
    			// 정상응답(code:200)인 경우에만 Body 를 추가한다.
    			if(((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) {	
    			    
                    JSONObject Body_obj        = NfcSgw_obj.getJSONObject("Body");	
                    JSONObject List_obj        = Body_obj.getJSONObject("List");	
                    // @Attribute and Contents must both exist, and Depth must be present in
                    // @Attribute even when Count is 0.
                    JSONObject Attribute_obj   = List_obj.getJSONObject("@Attribute");	
                    JSONArray  Contents_arr    = List_obj.getJSONArray("Contents");
                    
                    // A non-numeric Count throws NumberFormatException, which escapes parse
                    // because only JSONException is caught.
                    final int    count = Integer.parseInt(Attribute_obj.getString("Count") );
                    final String depth = Attribute_obj.getString("Depth");
                    
                    // For example, Count "2" with Depth "1" gives two rows, each with Depth "1"
                    // plus the Name and Code of Contents[0] and Contents[1]. If Count exceeds the
                    // Contents length, the rows added before the missing index remain.
                    for(int j=0; j<count; j++) {
                        currentBody = new SgwVMQ31Entry();
                        currentBody.setValue("Depth"        , depth);
                        currentBody.setValue("Name"         , Contents_arr.getJSONObject(j).getString("Name"));
                        // This is the Code of the list item, stored in the body row; it is
                        // separate from the header's response Code.
                        currentBody.setValue("Code"         , Contents_arr.getJSONObject(j).getString("Code"));
                        
                        BodyInfo.add(currentBody);
                        currentBody = null;
                    }
                    
                }
	        }
	        
	      return true;
		} catch(JSONException e) {
			e.printStackTrace();
			// An exception before any header is stored gives false.
			if (HeadInfo.size() == 0) return false;
			// Otherwise the first stored header decides: a Code other than "200" returns true, and
			// "200" returns false.
			if(!((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200")) return true;
			else return false;
		}
	}

}
