/*
 * Parses a JSON response whose "NfcSgw" array holds rows with a "Header" object, keeping only rows
 * whose ActionId is "VGQ30". Each kept header becomes an SgwVGQ30Entry in HeadInfo. A header with
 * Code "200" also yields one BodyInfo entry, built from the row's Body.Detail object. parse clears
 * both lists first, so after each call they hold only that call's results for callers to read.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ30Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SgwVGQ30Parser {

    private String source = "";

    /**
     * Public results filled by parse. BodyInfo gains an entry only for headers with Code "200", so
     * its indexes need not match HeadInfo's.
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    private SgwEntryBase headEntry;
    private SgwVGQ30Entry bodyEntry;
    private JSONObject json;

	public SgwVGQ30Parser(String source) {
		this.source = source;
	}
	
	public boolean parse() {
		
		HeadInfo.clear();
		BodyInfo.clear();
		
		try {		
			json = new JSONObject(source);

	        JSONArray jsonMainDataArray = json.getJSONArray("NfcSgw");
	        
	        for(int i=0; i<jsonMainDataArray.length(); i++){
	            JSONObject row = jsonMainDataArray.getJSONObject(i);
	            
	            JSONObject headerRow = row.getJSONObject("Header");
	            if(headerRow.getString("ActionId").equals("VGQ30")==true){
	            	
	            	headEntry = new SgwVGQ30Entry();
		            headEntry.setValue("ActionId", headerRow.getString("ActionId"));
		            headEntry.setValue("Code", headerRow.getString("Code"));
		            headEntry.setValue("Message", headerRow.getString("Message"));
		            headEntry.setValue("PopupYn", headerRow.getString("PopupYn"));
		            headEntry.setValue("PopupTitle", headerRow.getString("PopupTitle"));
		            HeadInfo.add(headEntry);
	            	headEntry = null;
	            	
	            	// Rows with any other Code keep their header but add no body, and the loop
	            	// goes on to the next row.
	            	if(((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")){
		                JSONObject bodyRow =  row.getJSONObject("Body");
		            	JSONObject detailRow = bodyRow.getJSONObject("Detail");
		            	
		            	bodyEntry = new SgwVGQ30Entry();
		            	bodyEntry.setValue("AdAgree", detailRow.getString("AdAgree"));
		            	bodyEntry.setValue("LocationAgree1", detailRow.getString("LocationAgree1"));
		            	bodyEntry.setValue("LocationAgree2", detailRow.getString("LocationAgree2"));
		            	bodyEntry.setValue("LocationTermsId", detailRow.getString("LocationTermsId"));
		            	bodyEntry.setValue("LocationTermsYn", detailRow.getString("LocationTermsYn"));
		            	
		            	BodyInfo.add(bodyEntry);
		            	bodyEntry = null;
	            	}
	            }
	            
	        }
	        // Reached only when every row parsed, whatever the Codes were. A missing key or a
	        // non-object row throws into the catch below, and entries added before the failure
	        // stay in the lists.
	        return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return (HeadInfo.size()!=0 && ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200")==false);
	}
	
}
