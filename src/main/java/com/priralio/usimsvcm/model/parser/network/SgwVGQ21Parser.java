/*
 * Converts a JSON response text into entry objects for the VGQ21 action. The constructor only
 * stores the text. parse() clears HeadInfo and BodyInfo, then walks the "NfcSgw" array. For each
 * element whose Header ActionId is "VGQ21" it adds a header entry, and when that header's Code is
 * "200" it adds one BodyInfo entry per row of Body.List.Contents. Callers read the two public
 * lists after parse() returns, and a second parse() call rebuilds them from the same text.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ21Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SgwVGQ21Parser {
	private SgwEntryBase headEntry;
	private SgwVGQ21Entry bodyEntry;
	private JSONObject rootObject;
	
	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();
	
	private String jsonText = "";
	
	public SgwVGQ21Parser( String jsonText ) {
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
				if( head.getString("ActionId").equals("VGQ21") ) {
					headEntry = new SgwVGQ21Entry();								
					headEntry.setValue("ActionId", head.getString("ActionId"));
					headEntry.setValue("Code",  head.getString("Code") );
					headEntry.setValue("Message",  head.getString("Message") );
					headEntry.setValue("PopupYn",  head.getString("PopupYn") );
					headEntry.setValue("PopupTitle",  head.getString("PopupTitle") );
					
					HeadInfo.add(headEntry);
					headEntry = null;
					
					// Each element's own Code governs its body.
					if( ((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue( "Code" ).equals( "200" ) ) {
						JSONObject body = item.getJSONObject("Body");
						JSONObject list = body.getJSONObject("List");
						
						JSONObject listAttr = list.getJSONObject("@Attribute");
						JSONArray listCont = list.getJSONArray("Contents");
						
						// The loop runs to Count, not to the length of Contents. With Count "3"
						// and two row objects, the third getJSONObject throws, the catch decides
						// the result, and the two rows already added stay in BodyInfo.
						int count = Integer.parseInt(listAttr.getString("Count"));
						
						for( int loop = 0; loop < count; loop++ ) {
							bodyEntry = new SgwVGQ21Entry();
							
							bodyEntry.setValue("GuidanceNo", listCont.getJSONObject(loop).getString("GuidanceNo"));
							bodyEntry.setValue("GuidanceTitle", listCont.getJSONObject(loop).getString("GuidanceTitle"));
							bodyEntry.setValue("RegDate", listCont.getJSONObject(loop).getString("RegDate"));
							
							BodyInfo.add(bodyEntry);
							bodyEntry = null;
						}
					}
				}
			}
		} catch( Exception e ) {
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
		
		// Also reached when no element matched VGQ21, so a true result can come with both lists
		// empty.
		return true;
	}	
}
