/*
 * Parses a gateway response in JSON for action VPQ01 into header entries and one flat row per
 * service. parse() walks the NfcSgw array and keeps elements whose Header.ActionId is VPQ01. For a
 * header with Code "200" it reads CategoryCount and PayServiceVer from Body.Detail. It then walks
 * the first CategoryCount entries of Body.List, and within each category walks Contents up to that
 * category's Count. Every row repeats the version and its category's name and type next to the
 * service's own fields. Callers read HeadInfo and BodyInfo after parse.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVPQ01Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVPQ01Parser {
	private SgwEntryBase  currentHeader;
	private SgwVPQ01Entry currentBody;

	public ArrayList  HeadInfo = new ArrayList();
	public ArrayList  BodyInfo = new ArrayList();

	private JSONObject rootObject;
	private String     jsonText = "";

	public SgwVPQ01Parser(String jsonText) {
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
	        	
                // As in the VMQ parsers, NfcSgw elements of other actions are skipped.
                JSONObject Header_obj = NfcSgw_obj.getJSONObject("Header");	
                // Elements for other actions add nothing.
                if(!Header_obj.getString("ActionId").equals("VPQ01")) continue;
                
    			currentHeader = new SgwVPQ01Entry();
    			currentHeader.setValue("ActionId", Header_obj.getString("ActionId"));
    			currentHeader.setValue("Code", Header_obj.getString("Code"));
    			currentHeader.setValue("Message", Header_obj.getString("Message"));
    			currentHeader.setValue("PopupYn", Header_obj.getString("PopupYn"));
    			currentHeader.setValue("PopupTitle", Header_obj.getString("PopupTitle"));
    			HeadInfo.add(currentHeader);
    			currentHeader = null;
    			
    			// 정상응답(code:200)인 경우에만 Body 를 추가한다.
    			if(((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) {	

                    JSONObject Body_obj     = NfcSgw_obj.getJSONObject("Body");	
                    // Detail must exist and hold both CategoryCount and PayServiceVer; otherwise
                    // the header is kept and no body rows are added.
                    JSONObject Detail_obj   = Body_obj.getJSONObject("Detail");
                    
                    // A non-numeric CategoryCount or Count throws NumberFormatException, which
                    // escapes parse because only JSONException is caught.
                    int Category_Count      = Integer.parseInt(Detail_obj.getString("CategoryCount"));
                    String payServiceVer    = Detail_obj.getString("PayServiceVer");
                    
                    // Body.List here is an array of categories, each with its own @Attribute and
                    // Contents, unlike the single List object in the VMQ parsers.
                    JSONArray List_arr      = NfcSgw_obj.getJSONObject("Body").getJSONArray("List");
                    
                    // If CategoryCount exceeds the length of List, lookup of the first missing
                    // category throws; rows from earlier categories stay in BodyInfo.
                    for(int j=0; j<Category_Count; j++) {
                        JSONObject list_obj        = List_arr.getJSONObject(j).getJSONObject("@Attribute");
                        JSONArray  contents_arr    = List_arr.getJSONObject(j).getJSONArray("Contents");
                        
                        // Each category's Count bounds only its own Contents. For example,
                        // categories with Count "2" and "1" yield three rows: two tagged with the
                        // first category's name and type, and one tagged with the second.
                        int count               = Integer.parseInt(list_obj.getString("Count"));
                        String categoryName     = list_obj.getString("CategoryName");
                        String categoryType     = list_obj.getString("CategoryType");
                        
                        for(int k=0; k<count; k++) {
                            currentBody = new SgwVPQ01Entry();
                            currentBody.setValue("PayServiceVer"    , payServiceVer);
                            currentBody.setValue("CategoryName"     , categoryName);
                            currentBody.setValue("CategoryType"     , categoryType);
                            // All nine service keys must be present in each Contents entry. A
                            // missing one stops the whole parse at that point.
                            currentBody.setValue("ServiceName"      , contents_arr.getJSONObject(k).getString("ServiceName"));
                            currentBody.setValue("ServiceType"      , contents_arr.getJSONObject(k).getString("ServiceType"));
                            currentBody.setValue("ServiceUrl"       , contents_arr.getJSONObject(k).getString("ServiceUrl"));
                            currentBody.setValue("ServiceVersion"   , contents_arr.getJSONObject(k).getString("ServiceVersion"));
                            currentBody.setValue("ServiceImage"     , contents_arr.getJSONObject(k).getString("ServiceImage"));
                            currentBody.setValue("MarketType"       , contents_arr.getJSONObject(k).getString("MarketType"));
                            currentBody.setValue("MarketDetail"     , contents_arr.getJSONObject(k).getString("MarketDetail"));
                            currentBody.setValue("PackageName"      , contents_arr.getJSONObject(k).getString("PackageName"));
                            currentBody.setValue("AppLinkYn"        , contents_arr.getJSONObject(k).getString("AppLinkYn"));

                            BodyInfo.add(currentBody);
                            currentBody = null;
                        } 
                    }
   
                }
	        }
	        
	      return true;
		} catch(JSONException e) {
			e.printStackTrace();
			// An exception before any VPQ01 header is stored gives false.
			if (HeadInfo.size() == 0) return false;
			// Otherwise the first stored header decides: a Code other than "200" returns true, and
			// "200" returns false.
			if(!((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200")) return true;
			else return false;
		}
	}

}
