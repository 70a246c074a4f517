/*
 * Parses the "NfcSgw" JSON array for rows whose Header ActionId is "VGQ40", storing each such
 * header in HeadInfo. For a header with Code "200" it reads Body.List and uses the numeric string
 * @Attribute.Count as the number of Contents items. Each of those items becomes an SgwVGQ40Entry
 * in BodyInfo. A header with any other Code ends parse at once with true, so later rows are not
 * read. Both lists are cleared at the start of each call.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ40Entry;
import com.priralio.usimsvcm.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVGQ40Parser {

    private String source = "";

    /**
     * Public results. HeadInfo holds SgwEntryBase headers and BodyInfo holds SgwVGQ40Entry items,
     * and each parse call replaces both.
     */
    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();

    private SgwEntryBase headEntry;
    private SgwVGQ40Entry bodyEntry;
    private JSONObject json;

	public SgwVGQ40Parser(String source) {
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
	            if(headerRow.getString("ActionId").equals("VGQ40")==true){
	            	
	            	headEntry = new SgwEntryBase();
		            headEntry.setValue("ActionId", headerRow.getString("ActionId"));
		            headEntry.setValue("Code", headerRow.getString("Code"));
		            headEntry.setValue("Message", headerRow.getString("Message"));
		            headEntry.setValue("PopupYn", headerRow.getString("PopupYn"));
		            headEntry.setValue("PopupTitle", headerRow.getString("PopupTitle"));
		            HeadInfo.add(headEntry);
	            	headEntry = null;
	            	
	            	if(((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")){
		                JSONObject bodyRow =  row.getJSONObject("Body");
		            	JSONObject listRow = bodyRow.getJSONObject("List");
		            	JSONObject attrRow = listRow.getJSONObject("@Attribute");
		            	JSONArray listArray = listRow.getJSONArray("Contents");
		            	
		            	// Count, not the length of Contents, sets how many items are read: with
		            	// Count "3" and two items, getJSONObject(2) throws JSONException. A
		            	// non-numeric Count throws NumberFormatException, which the catch below
		            	// does not handle, so it reaches the caller.
		            	int count = Integer.parseInt(attrRow.getString("Count"));
		            	for(int j=0; j<count; j++) {
		            		bodyEntry = new SgwVGQ40Entry();
		            		bodyEntry.setValue("CardId", listArray.getJSONObject(j).getString("CardId"));
		            		// CardName and Memo go through StringUtils.convertBase64ToString,
		            		// while the other fields are stored as received.
		            		bodyEntry.setValue("CardName", StringUtils.convertBase64ToString(listArray.getJSONObject(j).getString("CardName")));
		            		bodyEntry.setValue("Barcode", listArray.getJSONObject(j).getString("Barcode"));
		            		bodyEntry.setValue("BarcodeType", listArray.getJSONObject(j).getString("BarcodeType"));
		            		bodyEntry.setValue("ContentNo", listArray.getJSONObject(j).getString("ContentNo"));
		            		bodyEntry.setValue("ImageUrl", listArray.getJSONObject(j).getString("ImageUrl"));
		            		bodyEntry.setValue("ThumbnailUrl", listArray.getJSONObject(j).getString("ThumbnailUrl"));
		            		bodyEntry.setValue("Memo", StringUtils.convertBase64ToString(listArray.getJSONObject(j).getString("Memo")));
		            		bodyEntry.setValue("RegisterYn", listArray.getJSONObject(j).getString("RegisterYn"));
		            		bodyEntry.setValue("DirectMembershipType", listArray.getJSONObject(j).getString("DirectMembershipType"));
		            		
		            		// Both values are fixed here rather than read from the item.
		            		bodyEntry.setValue("RegisterSyncStatus", "Y");
		            		bodyEntry.setValue("NfcType", "30");
		            		
		            		BodyInfo.add(bodyEntry);
		                	bodyEntry = null;
		                	
		            	}
	            	} else {
	            		// Returns true before any body is read for this row, and entries from
	            		// earlier rows stay in the lists.
	            		return true;
	            	}
	            }
	            
	        }
	        return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// After a JSONException the result depends only on the first stored header: true when one
		// exists and its Code is not "200", false otherwise, including when no header was stored.
		return (HeadInfo.size()!=0 && ((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200")==false);
	}
	
}
