/*
 * Converts a JSON response text into entry objects for the VGQ24 action. parse() clears both
 * lists, keeps "NfcSgw" elements whose Header ActionId is "VGQ24" and records each header in
 * HeadInfo. For a header coded "200" it turns every row of Body.List.Contents into a BodyInfo
 * entry. Each row entry also carries the list-level ContYn and ContKey values, and its PayReqDate
 * is reformatted when it has four characters.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ24Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SgwVGQ24Parser {
	private SgwEntryBase headEntry;
	private SgwVGQ24Entry bodyEntry;
	private JSONObject rootObject;
	
	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();
	
	private String jsonText = "";
	
	public SgwVGQ24Parser( String jsonText ) {
		this.jsonText = jsonText;
	}
	
	public boolean parse() {
		HeadInfo.clear();
		BodyInfo.clear();

		try {
			rootObject = new JSONObject(jsonText);
			JSONArray root = rootObject.getJSONArray("NfcSgw");
			
			for( int i = 0; i < root.length(); i++ ) {
				JSONObject item = root.getJSONObject(i);
				JSONObject head = item.getJSONObject("Header");
				if( head.getString("ActionId").equals("VGQ24") ) {
					headEntry = new SgwVGQ24Entry();								
					headEntry.setValue("ActionId", head.getString("ActionId"));
					headEntry.setValue("Code",  head.getString("Code") );
					headEntry.setValue("Message",  head.getString("Message") );
					headEntry.setValue("PopupYn",  head.getString("PopupYn") );
					headEntry.setValue("PopupTitle",  head.getString("PopupTitle") );
					
					HeadInfo.add(headEntry);
					headEntry = null;
					
					if( ((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue( "Code" ).equals( "200" ) ) {
						JSONObject body = item.getJSONObject("Body");
						JSONObject list = body.getJSONObject("List");
				
						JSONObject listAttr = list.getJSONObject("@Attribute");
						JSONArray listCont = list.getJSONArray("Contents");
						
						// Read once per list and copied into every row entry below. They must
						// exist even when Count is "0", in which case they end up stored nowhere.
						String contYn = listAttr.getString("ContYn");
						String contKey = listAttr.getString("ContKey");
						
						int count = Integer.parseInt(listAttr.getString("Count"));
						
						for( int loop = 0; loop < count; loop++ ) {
							bodyEntry = new SgwVGQ24Entry();
							
							String payReqDate;

							bodyEntry.setValue("ContYn", contYn);
							bodyEntry.setValue("ContKey", contKey);
							
							bodyEntry.setValue("PayMethodCode", listCont.getJSONObject(loop).getString("PayMethodCode"));
							bodyEntry.setValue("ProdName", listCont.getJSONObject(loop).getString("ProdName"));
							bodyEntry.setValue("PayPrice", listCont.getJSONObject(loop).getString("PayPrice"));
							
							// "MMdd" becomes "MM.dd"
							payReqDate = listCont.getJSONObject(loop).getString("PayReqDate");
							// The split is by position only: "abcd" becomes "ab.cd", while a value
							// of any other length, such as "12345" or "", is stored unchanged.
							if( payReqDate.length() == 4 ) payReqDate = new StringBuilder().append(payReqDate.substring(0, 2)).append(".").append(payReqDate.substring(2)).toString();
							
							bodyEntry.setValue("PayReqDate", payReqDate);
							bodyEntry.setValue("PaymentStatus", listCont.getJSONObject(loop).getString("PaymentStatus"));
							
							BodyInfo.add(bodyEntry);
							bodyEntry = null;
						}
					}
				}
			}
		} catch( Exception e ) {
			// Any failure keeps the rows added so far. For example, if the first header has Code
			// "500" the result is true, and if it is "200" the result is false.
			e.printStackTrace();
			
			// A parsed header with a non-success code still counts as a result
			if( HeadInfo.size() == 0 ) {
				return false;
			} else {			
				if( ((SgwEntryBase) HeadInfo.get(0)).getValue( "Code" ).equals( "200" ) ) {
					return false;
				}
			}
		}		
		
		return true;
	}	
}
