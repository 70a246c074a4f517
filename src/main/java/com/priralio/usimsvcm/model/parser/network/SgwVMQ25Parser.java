/*
 * Parses a gateway response in JSON for action VMQ25 into header entries and flattened body rows.
 * parse() reads the NfcSgw array and skips elements whose Header.ActionId is not VMQ25. For each
 * match it records the header fields, and when Code is "200" it builds rows from Body.List. The
 * card-level values in List.@Attribute are repeated on every row, and the per-member values come
 * from List.Contents. Callers construct the parser with the raw text, call parse(), then read
 * HeadInfo and BodyInfo.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVMQ25Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVMQ25Parser {
	/**
	 * Scratch holders for the entry being filled. Each is set back to null right after it is added
	 * to its list, so neither holds anything between iterations or after parse returns.
	 */
	private SgwEntryBase  currentHeader;
	private SgwVMQ25Entry currentBody;

	/**
	 * Results for the caller: one header per matching NfcSgw element, in array order. Both lists
	 * are cleared at the start of every parse call, so calling parse again on the same instance
	 * replaces earlier results instead of appending to them.
	 */
	public ArrayList  HeadInfo = new ArrayList();
	public ArrayList  BodyInfo = new ArrayList();

	private JSONObject rootObject;
	/**
	 * Raw response text from the constructor; it is parsed again from scratch on every parse call,
	 * and rootObject keeps the tree from the latest call.
	 */
	private String     jsonText = "";

	public SgwVMQ25Parser(String jsonText) {
		this.jsonText = jsonText; 
	}
	
	/**
	 * Returns true when the whole text is read without a JSONException. On such an exception the
	 * outcome depends on what was collected before it was thrown, as the catch block shows.
	 */
	public boolean parse() {
		try {
			HeadInfo.clear();
			BodyInfo.clear();
			
		    // Text that is not a JSON object, or a root with no NfcSgw array, throws here before
		    // any header exists, so parse returns false.
		    rootObject = new JSONObject(jsonText);

	        JSONArray NfcSgw_arr = rootObject.getJSONArray("NfcSgw");	
	        for(int i=0; i<NfcSgw_arr.length(); i++) {
	        	JSONObject NfcSgw_obj = NfcSgw_arr.getJSONObject(i);
	        	
                JSONObject Header_obj = NfcSgw_obj.getJSONObject("Header");	
                // Elements for other actions add nothing to either list; a response with no VMQ25
                // element leaves both lists empty and still returns true.
                if(!Header_obj.getString("ActionId").equals("VMQ25")) {
                	continue;
                }
                
    			currentHeader = new SgwVMQ25Entry();
    			// All five header keys must be present; a missing one throws before this header is
    			// added to HeadInfo.
    			currentHeader.setValue("ActionId", Header_obj.getString("ActionId"));
    			currentHeader.setValue("Code", Header_obj.getString("Code"));
    			currentHeader.setValue("Message", Header_obj.getString("Message"));
    			currentHeader.setValue("PopupYn", Header_obj.getString("PopupYn"));
    			currentHeader.setValue("PopupTitle", Header_obj.getString("PopupTitle"));
    			HeadInfo.add(currentHeader);
    			currentHeader = null;
    			
    			// 정상응답(code:200)인 경우에만 Body 를 추가한다.
    			if(((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) {	

                    // Body, List, @Attribute and the Contents array are all fetched before Count
                    // is looked at, so they must exist even when Count is 0.
                    JSONObject Body_obj   = NfcSgw_obj.getJSONObject("Body");	
                    JSONObject List_obj   = Body_obj.getJSONObject("List");	
                    JSONObject list_Attr_obj   = List_obj.getJSONObject("@Attribute");	
                    JSONArray contents_arr       = List_obj.getJSONArray("Contents");
                    
                    // Count arrives as a string; a non-numeric value throws NumberFormatException,
                    // which is not a JSONException, so it is not caught and leaves parse.
                    final int count = Integer.parseInt(list_Attr_obj.getString("Count") );
                    
                    // For example, Count "2" yields two rows: both carry the same @Attribute
                    // totals, the first takes its Family fields from Contents[0] and the second
                    // from Contents[1], and each stores Count "2".
                    if(count > 0) { // Contents 항목이 있는 경우
                        for(int j=0; j<count; j++) {
                            currentBody = new SgwVMQ25Entry();
                            currentBody.setValue("CardLevel"            , list_Attr_obj.getString("CardLevel"));
                            currentBody.setValue("Mileage"              , list_Attr_obj.getString("Mileage"));
                            currentBody.setValue("CardDate"             , list_Attr_obj.getString("CardDate"));
                            currentBody.setValue("NotAccumulateDate"    , list_Attr_obj.getString("NotAccumulateDate"));
                            currentBody.setValue("AccumulateDate"       , list_Attr_obj.getString("AccumulateDate"));
                            currentBody.setValue("AccumulateTotal"      , list_Attr_obj.getString("AccumulateTotal"));
                            currentBody.setValue("NotUseDate"           , list_Attr_obj.getString("NotUseDate"));
                            currentBody.setValue("UseDate"              , list_Attr_obj.getString("UseDate"));
                            currentBody.setValue("UseTotal"             , list_Attr_obj.getString("UseTotal"));
                            currentBody.setValue("NotExtinctDate"       , list_Attr_obj.getString("NotExtinctDate"));
                            currentBody.setValue("ExtinctDate"          , list_Attr_obj.getString("ExtinctDate"));
                            currentBody.setValue("ExtinctTotal"         , list_Attr_obj.getString("ExtinctTotal"));
                            currentBody.setValue("NotRemainDate"        , list_Attr_obj.getString("NotRemainDate"));
                            currentBody.setValue("RemainDate"           , list_Attr_obj.getString("RemainDate"));
                            currentBody.setValue("RemainTotal"          , list_Attr_obj.getString("RemainTotal"));
                            currentBody.setValue("FamilyTotal"          , list_Attr_obj.getString("FamilyTotal"));
                            currentBody.setValue("FamilyNo"             , list_Attr_obj.getString("FamilyNo"));
                            // If Count is larger than Contents, getJSONObject throws at the first
                            // missing index; rows added before that stay in BodyInfo. Entries in
                            // Contents beyond Count are ignored.
                            currentBody.setValue("FamilyRelation"       , contents_arr.getJSONObject(j).getString("FamilyRelation"));
                            currentBody.setValue("FamilyName"           , contents_arr.getJSONObject(j).getString("FamilyName"));
                            currentBody.setValue("FamilyCardNo"         , contents_arr.getJSONObject(j).getString("FamilyCardNo"));
                            currentBody.setValue("FamilyRemainMileage"  , contents_arr.getJSONObject(j).getString("FamilyRemainMileage"));
                            currentBody.setValue("Count"                , Integer.toString(count));
                            
                            BodyInfo.add(currentBody);
                            currentBody = null;
                        }
                    } else {    // Contents 항목이 없는 경우
                        // With Count 0 or below, one row with only the card-level values is added,
                        // so a 200 response always leaves at least one body row. That row has no
                        // Family fields apart from FamilyTotal and FamilyNo.
                        currentBody = new SgwVMQ25Entry();
                        currentBody.setValue("CardLevel"            , list_Attr_obj.getString("CardLevel"));
                        currentBody.setValue("Mileage"              , list_Attr_obj.getString("Mileage"));
                        currentBody.setValue("CardDate"             , list_Attr_obj.getString("CardDate"));
                        currentBody.setValue("NotAccumulateDate"    , list_Attr_obj.getString("NotAccumulateDate"));
                        currentBody.setValue("AccumulateDate"       , list_Attr_obj.getString("AccumulateDate"));
                        currentBody.setValue("AccumulateTotal"      , list_Attr_obj.getString("AccumulateTotal"));
                        currentBody.setValue("NotUseDate"           , list_Attr_obj.getString("NotUseDate"));
                        currentBody.setValue("UseDate"              , list_Attr_obj.getString("UseDate"));
                        currentBody.setValue("UseTotal"             , list_Attr_obj.getString("UseTotal"));
                        currentBody.setValue("NotExtinctDate"       , list_Attr_obj.getString("NotExtinctDate"));
                        currentBody.setValue("ExtinctDate"          , list_Attr_obj.getString("ExtinctDate"));
                        currentBody.setValue("ExtinctTotal"         , list_Attr_obj.getString("ExtinctTotal"));
                        currentBody.setValue("NotRemainDate"        , list_Attr_obj.getString("NotRemainDate"));
                        currentBody.setValue("RemainDate"           , list_Attr_obj.getString("RemainDate"));
                        currentBody.setValue("RemainTotal"          , list_Attr_obj.getString("RemainTotal"));
                        currentBody.setValue("FamilyTotal"          , list_Attr_obj.getString("FamilyTotal"));
                        currentBody.setValue("FamilyNo"             , list_Attr_obj.getString("FamilyNo"));
                        currentBody.setValue("Count"                , Integer.toString(count));
                        
                        BodyInfo.add(currentBody);
                        currentBody = null;
                    }
                }
	    	}
	        
	      return true;
		} catch(JSONException e) {
			e.printStackTrace();
			// A failure before any VMQ25 header was stored counts as a failed parse.
			if (HeadInfo.size() == 0) return false;
			// Only the first stored header decides the result. If its Code is, for example, "500",
			// the exception is treated as an error response with an incomplete body and true is
			// returned. If its Code is "200", false is returned.
			if(!((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200")) return true;
			else return false;
		}
	}

}
