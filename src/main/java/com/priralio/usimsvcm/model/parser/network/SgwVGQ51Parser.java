/*
 * Parses the "NfcSgw" JSON array for rows whose Header ActionId is "VGQ51", adding each such
 * header to HeadInfo as an SgwVGQ51Entry. For a header with Code "200" it reads Body.List and
 * copies the first @Attribute.Count items of Contents, field for field, into SgwVGQ51Entry objects
 * in BodyInfo. No field is converted along the way. Rows with another Code add a header only, and
 * the loop continues. Each call clears both lists first.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ51Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SgwVGQ51Parser {

    private String source = "";

    /**
     * Public results of the latest parse call. Nothing in the catch removes entries, so those
     * added before a failure stay in them.
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    private SgwEntryBase headEntry;
    private SgwVGQ51Entry bodyEntry;
    private JSONObject json;

	public SgwVGQ51Parser(String source) {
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
	            
	            //header
	            if(headerRow.getString("ActionId").equals("VGQ51")==true){
	            	
	            	headEntry = new SgwVGQ51Entry();
		            headEntry.setValue("ActionId", headerRow.getString("ActionId"));
		            headEntry.setValue("Code", headerRow.getString("Code"));
		            headEntry.setValue("Message", headerRow.getString("Message"));
		            headEntry.setValue("PopupYn", headerRow.getString("PopupYn"));
		            headEntry.setValue("PopupTitle", headerRow.getString("PopupTitle"));
		            HeadInfo.add(headEntry);
	            	headEntry = null;
	            	
	            	// A header with another Code adds no events, and the next row is still read.
	            	if(((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")){
		                JSONObject bodyRow =  row.getJSONObject("Body");
		            	JSONObject listRow = bodyRow.getJSONObject("List");
		            	JSONObject attrRow = listRow.getJSONObject("@Attribute");
		            	JSONArray listArray = listRow.getJSONArray("Contents");
		            	
		            	// Count sets the loop length: Count "2" with one item throws JSONException
		            	// at j = 1. A non-numeric Count throws NumberFormatException. Both land in
		            	// the catch below, which handles any Exception.
		            	int count = Integer.parseInt(attrRow.getString("Count"));
		            	for(int j=0; j<count; j++) {
		            		bodyEntry = new SgwVGQ51Entry();
		            		bodyEntry.setValue("EventId", listArray.getJSONObject(j).getString("EventId"));
		            		bodyEntry.setValue("EventName", listArray.getJSONObject(j).getString("EventName"));
		            		bodyEntry.setValue("ImageUrl", listArray.getJSONObject(j).getString("ImageUrl"));
		            		// EndDate is kept exactly as received, with no trimming or date
		            		// normalization.
		            		bodyEntry.setValue("EndDate", listArray.getJSONObject(j).getString("EndDate"));
		            		
		            		bodyEntry.setValue("TargetType", listArray.getJSONObject(j).getString("TargetType"));
		            		bodyEntry.setValue("TargetContentType", listArray.getJSONObject(j).getString("TargetContentType"));
		            		bodyEntry.setValue("TargetContentId", listArray.getJSONObject(j).getString("TargetContentId"));
		            		bodyEntry.setValue("TargetContentName", listArray.getJSONObject(j).getString("TargetContentName"));
		            		
		            		bodyEntry.setValue("TargetLinkType", listArray.getJSONObject(j).getString("TargetLinkType"));
		            		bodyEntry.setValue("TargetLinkWebUrl", listArray.getJSONObject(j).getString("TargetLinkWebUrl"));
		            		bodyEntry.setValue("TargetLinkAppType", listArray.getJSONObject(j).getString("TargetLinkAppType"));
		            		bodyEntry.setValue("TargetLinkAppUrl", listArray.getJSONObject(j).getString("TargetLinkAppUrl"));
		            		bodyEntry.setValue("TargetLinkAppPackage", listArray.getJSONObject(j).getString("TargetLinkAppPackage"));
		            		
		            		BodyInfo.add(bodyEntry);
		                	bodyEntry = null;
		            	}
	            	}
	            }
	            
	        }
	        // Returned only when every row parsed, whatever the Codes were.
	        return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// After a caught exception this is true when a header was stored and the first one's Code
		// is not "200", else false. So a failure inside a "200" body reports false.
		return (HeadInfo.size()!=0 && ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200")==false);
	}
	
}
