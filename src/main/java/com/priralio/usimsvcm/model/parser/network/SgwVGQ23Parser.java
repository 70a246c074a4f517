/*
 * Converts a JSON response text into entry objects for the VGQ23 action. parse() clears both
 * lists, keeps "NfcSgw" elements whose Header ActionId is "VGQ23" and records each header in
 * HeadInfo. For a header coded "200" it adds one BodyInfo entry per row of Body.List.Contents,
 * each holding seven string fields copied under their JSON names.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ23Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SgwVGQ23Parser {
	private SgwEntryBase headEntry;
	private SgwVGQ23Entry bodyEntry;
	private JSONObject rootObject;
	
	public ArrayList HeadInfo = new ArrayList();
	public ArrayList BodyInfo = new ArrayList();
	
	private String jsonText = "";
	
	public SgwVGQ23Parser( String jsonText ) {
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
				if( head.getString("ActionId").equals("VGQ23") ) {
					headEntry = new SgwVGQ23Entry();								
					headEntry.setValue("ActionId", head.getString("ActionId"));
					headEntry.setValue("Code",  head.getString("Code") );
					headEntry.setValue("Message",  head.getString("Message") );
					headEntry.setValue("PopupYn",  head.getString("PopupYn") );
					headEntry.setValue("PopupTitle",  head.getString("PopupTitle") );
					
					HeadInfo.add(headEntry);
					headEntry = null;
					
					// The header just added is the last one in HeadInfo. So with two VGQ23
					// elements coded "200" and "404", only the first element's rows are read.
					if( ((SgwEntryBase) HeadInfo.get(HeadInfo.size() - 1)).getValue( "Code" ).equals( "200" ) ) {
						JSONObject body = item.getJSONObject("Body");
						JSONObject list = body.getJSONObject("List");
				
						JSONObject listAttr = list.getJSONObject("@Attribute");
						JSONArray listCont = list.getJSONArray("Contents");
						
						// Count bounds the loop. "0" adds no rows. A value above the number of row
						// objects throws at the first missing index, and a non-numeric value
						// throws NumberFormatException; either failure goes to the catch below.
						int count = Integer.parseInt(listAttr.getString("Count"));
						
						for( int loop = 0; loop < count; loop++ ) {
							bodyEntry = new SgwVGQ23Entry();
							
							// Each field fetches the same row again with getJSONObject(loop). A
							// missing key in any row stops the walk, and the earlier rows stay in
							// BodyInfo.
							bodyEntry.setValue("AccountName", listCont.getJSONObject(loop).getString("AccountName"));
							bodyEntry.setValue("PayMethodCode", listCont.getJSONObject(loop).getString("PayMethodCode"));
							bodyEntry.setValue("PayMethodSeq", listCont.getJSONObject(loop).getString("PayMethodSeq"));
							
							bodyEntry.setValue("MainPayMethodYn", listCont.getJSONObject(loop).getString("MainPayMethodYn"));
							bodyEntry.setValue("ImgUrl", listCont.getJSONObject(loop).getString("ImgUrl"));
							bodyEntry.setValue("PayStatus", listCont.getJSONObject(loop).getString("PayStatus"));
							bodyEntry.setValue("PayAbleYn", listCont.getJSONObject(loop).getString("PayAbleYn"));
							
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
		
		return true;
	}	
}
