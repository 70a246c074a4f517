/*
 * Turns a JSON reply holding an "NfcSgw" array into three public lists: one header entry per array
 * element in HeadInfo, and body rows in BodyVMQ08Info or BodyVMQ25Info, chosen by that header's
 * ActionId. The constructor only stores the stream. parse() clears all three lists, takes the text
 * from the inherited convertStreamToString, then walks the array in order. A body is read only
 * when its header Code is "200", and the list-wide attribute values are copied into every row
 * built from that list. Callers read the lists after parse() returns, and each call replaces what
 * the previous call left.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVMQ08Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ25Entry;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVMQ08_VMQ25Parser extends SgwParser
{ 	
	/**
	 * Set only by the constructor, and every parse() call reads from this same stream.
	 */
	private InputStream stream =null;

	/**
	 * Root of the last parsed document, kept as a field but read only inside parse().
	 */
	private JSONObject jObject;
    /**
     * These hold the entry being built, and each is reset to null once its entry is added, so no
     * entry object is shared between rows.
     */
    private SgwEntryBase MessageHeader;
    private SgwVMQ08Entry MessageVMQ08Body;
    private SgwVMQ25Entry MessageVMQ25Body;
    
    /**
     * Headers keep the order of the NfcSgw array, so HeadInfo index i belongs to array element i;
     * the two body lists have no such index link.
     */
    public ArrayList<SgwEntryBase> HeadInfo = new ArrayList<SgwEntryBase>();
    public ArrayList<SgwVMQ08Entry> BodyVMQ08Info = new ArrayList<SgwVMQ08Entry>();
    public ArrayList<SgwVMQ25Entry> BodyVMQ25Info = new ArrayList<SgwVMQ25Entry>();
    
    
    public SgwVMQ08_VMQ25Parser(InputStream stream)
    {
    	this.stream = stream;
    }
	
	public boolean parse()
    {
    	JSONArray NfcSgwArray = null;  
    	// Clearing first keeps rows from an earlier parse() out of the results, even when this
    	// call fails part way through.
    	HeadInfo.clear();
    	BodyVMQ08Info.clear();
    	BodyVMQ25Info.clear();
		String jsonData = convertStreamToString(stream);
		try {
			jObject = new JSONObject(jsonData);
			NfcSgwArray = jObject.getJSONArray("NfcSgw");
	        for(int i = 0; i<NfcSgwArray.length(); i++){
	        	JSONObject JsonObject = NfcSgwArray.getJSONObject(i);
	           
	            // getJSONObject and getString throw JSONException when a key is missing, which
	            // ends the whole loop and jumps to the catch below, leaving any rows already added
	            // in place.
	            JSONObject HeaderObject = JsonObject.getJSONObject("Header");        
	      
	            MessageHeader = new SgwEntryBase();
	            MessageHeader.setValue("ActionId", HeaderObject.getString("ActionId"));
	            MessageHeader.setValue("Code", HeaderObject.getString("Code"));
	            MessageHeader.setValue("Message", HeaderObject.getString("Message"));
	            MessageHeader.setValue("PopupYn", HeaderObject.getString("PopupYn"));
	            MessageHeader.setValue("PopupTitle", HeaderObject.getString("PopupTitle"));
	            
	            // The header is added before the Code check, so elements that are not "200" still
	            // get a header entry.
	            HeadInfo.add(MessageHeader);
	            
	            MessageHeader = null;
	            
	            // HeadInfo.get(i) is the header just added, since exactly one is added per
	            // element; elements whose Code is not "200" add no body row.
	            if(!HeadInfo.get(i).getValue("Code").equals("200")) continue;
	            
	            // An ActionId that is neither VMQ08 nor VMQ25 adds only a header.
	            if(HeadInfo.get(i).getValue("ActionId").equals("VMQ08")){

		            JSONObject ListObject = JsonObject.getJSONObject("Body").getJSONObject("List");
		        	JSONObject Attribute = ListObject.getJSONObject("@Attribute");
		        	// Contents is looked up even when Count is 0, so a body without it throws
		        	// here.
		        	JSONArray ContentsArray = ListObject.getJSONArray("Contents");
		        	
		        	String contYn = Attribute.getString("ContYn");
		        	String contKey = Attribute.getString("ContKey");
		        	String totalPoint = Attribute.getString("TotalPoint");
		        	String accumulatePoint = Attribute.getString("AccumulatePoint");
		        	String cardLevel = Attribute.getString("CardLevel");
		        	String cardImageUrl = Attribute.getString("ImageUrl");
		        	String linkContentKind = Attribute.getString("LinkContentKind");
		        	
		        	// Count comes from the attribute, not from the size of Contents; a non-numeric
		        	// value throws NumberFormatException, which the JSONException catch does not
		        	// handle, so it propagates out of parse().
		        	int count = Integer.parseInt(Attribute.getString("Count"));
					
					// With Count 0, one row still carries the list-wide attributes but has no
					// Date, StoreName, Description or Point; a negative Count goes to the loop
					// below, which runs zero times and adds no row.
					if(count == 0){
						MessageVMQ08Body = new SgwVMQ08Entry();
						MessageVMQ08Body.setValue("ContYn", contYn);
						MessageVMQ08Body.setValue("ContKey", contKey);
						MessageVMQ08Body.setValue("TotalPoint", totalPoint);	
						MessageVMQ08Body.setValue("Count", Integer.toString(count));
						MessageVMQ08Body.setValue("AccumulatePoint", accumulatePoint);	
						MessageVMQ08Body.setValue("CardLevel", cardLevel);	
						MessageVMQ08Body.setValue("ImageUrl", cardImageUrl);
						MessageVMQ08Body.setValue("LinkContentKind", linkContentKind);	
						
						BodyVMQ08Info.add(MessageVMQ08Body);
						
						MessageVMQ08Body = null;
					}else{
						// Count "3" gives three rows, each repeating every list-wide attribute and
						// Count "3", plus the fields of Contents item 0, 1 or 2; if Contents holds
						// fewer items than Count, getJSONObject(j) throws JSONException.
						for(int j = 0; j < count; j++)
			        	{
							MessageVMQ08Body = new SgwVMQ08Entry();
							MessageVMQ08Body.setValue("ContYn", contYn);
							MessageVMQ08Body.setValue("ContKey", contKey);
							MessageVMQ08Body.setValue("TotalPoint", totalPoint);	
							MessageVMQ08Body.setValue("Count", Integer.toString(count));
							MessageVMQ08Body.setValue("AccumulatePoint", accumulatePoint);	
							MessageVMQ08Body.setValue("CardLevel", cardLevel);
							MessageVMQ08Body.setValue("ImageUrl", cardImageUrl);
							MessageVMQ08Body.setValue("LinkContentKind", linkContentKind);
							
				        	MessageVMQ08Body.setValue("Date", ContentsArray.getJSONObject(j).getString("Date"));
							MessageVMQ08Body.setValue("StoreName", ContentsArray.getJSONObject(j).getString("StoreName"));
							MessageVMQ08Body.setValue("Description", ContentsArray.getJSONObject(j).getString("Description"));
							MessageVMQ08Body.setValue("Point", ContentsArray.getJSONObject(j).getString("Point"));
							
							BodyVMQ08Info.add(MessageVMQ08Body);
							
							MessageVMQ08Body = null;
			        	}
					}
	            }else if(HeadInfo.get(i).getValue("ActionId").equals("VMQ25")){
	            	JSONObject ListObject = JsonObject.getJSONObject("Body").getJSONObject("List");
	            	JSONObject Attribute = ListObject.getJSONObject("@Attribute");
	            	JSONArray ContentsArray = ListObject.getJSONArray("Contents");
	            	
	        		// Unlike the VMQ08 branch, the attributes are read again for each row inside
	        		// the loop rather than once beforehand.
	        		int count = Integer.parseInt(Attribute.getString("Count"));
	        		
	        		// The test here is count > 0, so 0 and any negative Count both build the
	        		// single summary row in the else branch.
	        		if(count > 0){
	        			for(int j = 0; j < count; j++)
	        			{
		        			MessageVMQ25Body = new SgwVMQ25Entry();
		        			
		        			MessageVMQ25Body.setValue("CardLevel", Attribute.getString("CardLevel"));
		        			MessageVMQ25Body.setValue("Mileage", Attribute.getString("Mileage"));
		        			MessageVMQ25Body.setValue("CardDate", Attribute.getString("CardDate"));
		        			MessageVMQ25Body.setValue("NotAccumulateDate", Attribute.getString("NotAccumulateDate"));
		        			MessageVMQ25Body.setValue("AccumulateDate", Attribute.getString("AccumulateDate"));
		        			MessageVMQ25Body.setValue("AccumulateTotal", Attribute.getString("AccumulateTotal"));
		        			MessageVMQ25Body.setValue("NotUseDate", Attribute.getString("NotUseDate"));
		        			MessageVMQ25Body.setValue("UseDate", Attribute.getString("UseDate"));
		        			MessageVMQ25Body.setValue("UseTotal", Attribute.getString("UseTotal"));
		        			MessageVMQ25Body.setValue("NotExtinctDate", Attribute.getString("NotExtinctDate"));
		        			MessageVMQ25Body.setValue("ExtinctDate", Attribute.getString("ExtinctDate"));
		        			MessageVMQ25Body.setValue("ExtinctTotal", Attribute.getString("ExtinctTotal"));
		        			MessageVMQ25Body.setValue("NotRemainDate", Attribute.getString("NotRemainDate"));
		        			MessageVMQ25Body.setValue("RemainDate", Attribute.getString("RemainDate"));
		        			MessageVMQ25Body.setValue("RemainTotal", Attribute.getString("RemainTotal"));
		        			MessageVMQ25Body.setValue("FamilyTotal", Attribute.getString("FamilyTotal"));
		        			MessageVMQ25Body.setValue("FamilyNo", Attribute.getString("FamilyNo"));

		            		// These per-member fields come from Contents item j; Count "2" yields
		            		// two rows that differ only in these four fields.
		            		MessageVMQ25Body.setValue("FamilyRelation", ContentsArray.getJSONObject(j).getString("FamilyRelation"));
		        			MessageVMQ25Body.setValue("FamilyName", ContentsArray.getJSONObject(j).getString("FamilyName"));
		        			MessageVMQ25Body.setValue("FamilyCardNo", ContentsArray.getJSONObject(j).getString("FamilyCardNo"));
		        			MessageVMQ25Body.setValue("FamilyRemainMileage", ContentsArray.getJSONObject(j).getString("FamilyRemainMileage"));
		        			MessageVMQ25Body.setValue("Count", Integer.toString(count));	        			
		        			
		        			BodyVMQ25Info.add(MessageVMQ25Body);
		        			
		        			MessageVMQ25Body = null;
	        			}

	        		}else{
	        			// The single row has the card-wide mileage and family attributes but no
	        			// FamilyRelation, FamilyName, FamilyCardNo or FamilyRemainMileage.
	        			MessageVMQ25Body = new SgwVMQ25Entry();
	        			
	        			MessageVMQ25Body.setValue("CardLevel", Attribute.getString("CardLevel"));
	        			MessageVMQ25Body.setValue("Mileage", Attribute.getString("Mileage"));
	        			MessageVMQ25Body.setValue("CardDate", Attribute.getString("CardDate"));
	        			MessageVMQ25Body.setValue("NotAccumulateDate", Attribute.getString("NotAccumulateDate"));
	        			MessageVMQ25Body.setValue("AccumulateDate", Attribute.getString("AccumulateDate"));
	        			MessageVMQ25Body.setValue("AccumulateTotal", Attribute.getString("AccumulateTotal"));
	        			MessageVMQ25Body.setValue("NotUseDate", Attribute.getString("NotUseDate"));
	        			MessageVMQ25Body.setValue("UseDate", Attribute.getString("UseDate"));
	        			MessageVMQ25Body.setValue("UseTotal", Attribute.getString("UseTotal"));
	        			MessageVMQ25Body.setValue("NotExtinctDate", Attribute.getString("NotExtinctDate"));
	        			MessageVMQ25Body.setValue("ExtinctDate", Attribute.getString("ExtinctDate"));
	        			MessageVMQ25Body.setValue("ExtinctTotal", Attribute.getString("ExtinctTotal"));
	        			MessageVMQ25Body.setValue("NotRemainDate", Attribute.getString("NotRemainDate"));
	        			MessageVMQ25Body.setValue("RemainDate", Attribute.getString("RemainDate"));
	        			MessageVMQ25Body.setValue("RemainTotal", Attribute.getString("RemainTotal"));
	        			MessageVMQ25Body.setValue("FamilyTotal", Attribute.getString("FamilyTotal"));
	        			MessageVMQ25Body.setValue("FamilyNo", Attribute.getString("FamilyNo"));

	        			MessageVMQ25Body.setValue("Count", Integer.toString(count));	        			
	        			
	        			BodyVMQ25Info.add(MessageVMQ25Body);
	        			
	        			MessageVMQ25Body = null;
	        		}        	
	            }
	        }
		}catch(JSONException e){
			e.printStackTrace();
			// Only the first header decides the result, whatever the later headers hold; with no
			// header at all, the failure came before any element was read, and false is returned.
			if(HeadInfo.size() != 0){
				// an error header parsed fine counts as success; a broken "200" body does not
				if(HeadInfo.get(0).getValue("Code").equals("200")){
					 return false;
				}
			}else{
				return false;
			}
		}
		
        // Reached after a full pass, or after a JSONException when HeadInfo.get(0) has a Code
        // other than "200".
        return true;
    }
}
