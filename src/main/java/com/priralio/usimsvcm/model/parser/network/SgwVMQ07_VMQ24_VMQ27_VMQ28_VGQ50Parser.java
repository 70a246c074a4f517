/*
 * Parses a JSON reply from an input stream into typed entry lists, one header per element of the
 * "NfcSgw" array. A Code of "200" routes the element by ActionId to one of five body lists. Four
 * of the ActionIds copy a single Detail object. VGQ50 instead copies a counted run of rows from a
 * List's Contents array. A caller supplies the stream, calls parse(), and reads the public lists
 * afterwards. The boolean result is true on a clean pass, or on a JSON failure when the first
 * header's code is not "200".
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwVGQ50Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ07Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ24Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ27Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ28Entry;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVMQ07_VMQ24_VMQ27_VMQ28_VGQ50Parser extends SgwParser{
	//member param.
	private JSONObject jObject = null;
	/**
	 * Working references used while one entry is being filled; results live only in the public
	 * lists below.
	 */
	private SgwVMQ07Entry MessageHeader = null;
	private SgwVMQ07Entry MessageBody = null;
	private SgwVMQ24Entry MessageVMQ24Body = null;
	private SgwVMQ27Entry MessageVMQ27Body = null;
	private SgwVMQ28Entry MessageVMQ28Body = null;
	private SgwVGQ50Entry MessageVGQ50Body = null;
	/**
	 * One header per "NfcSgw" element in array order, whatever its Code, so HeadInfo.get(i)
	 * matches element i.
	 */
	public ArrayList<SgwVMQ07Entry> HeadInfo = new ArrayList<SgwVMQ07Entry>();;
	public ArrayList<SgwVMQ07Entry> BodyInfo = new ArrayList<SgwVMQ07Entry>();;
	public ArrayList<SgwVMQ24Entry> BodyVMQ24Info = new ArrayList<SgwVMQ24Entry>();;
	public ArrayList<SgwVMQ27Entry> BodyVMQ27Info = new ArrayList<SgwVMQ27Entry>();;
	public ArrayList<SgwVMQ28Entry> BodyVMQ28Info = new ArrayList<SgwVMQ28Entry>();;
	/**
	 * One entry per row copied from VGQ50 Contents; a single reply can add several.
	 */
	public ArrayList<SgwVGQ50Entry> BodyVGQ50Info = new ArrayList<SgwVGQ50Entry>();;
	/**
	 * Handed to the inherited convertStreamToString on each parse() call.
	 */
	private InputStream stream = null;


	public SgwVMQ07_VMQ24_VMQ27_VMQ28_VGQ50Parser(InputStream stream){
		this.stream = stream;
	}

	public boolean parse(){
		boolean rtn = false;
		JSONArray NfcSgw =null;
		//clear index_array
		HeadInfo.clear();
		BodyInfo.clear();
		BodyVMQ24Info.clear();
		BodyVMQ27Info.clear();
		BodyVMQ28Info.clear();
		BodyVGQ50Info.clear();

		//read json string from stream
		String jsonString = convertStreamToString(this.stream);

		try{
			// Invalid JSON throws here with HeadInfo still empty, so the catch returns false.
			jObject = new JSONObject(jsonString);
			NfcSgw = jObject.getJSONArray("NfcSgw");	
			for(int i = 0 ; i < NfcSgw.length() ; i++ ){
				JSONObject jo = NfcSgw.getJSONObject(i);

				//Header parsing
				JSONObject Header = jo.getJSONObject("Header");
				MessageHeader = new SgwVMQ07Entry();
				// The five header keys are all required; a missing one throws JSONException and
				// stops the loop at this element.
				MessageHeader.setValue("ActionId", Header.getString("ActionId"));
				MessageHeader.setValue("Code", 	 Header.getString("Code"));
				MessageHeader.setValue("Message",  Header.getString("Message"));
				MessageHeader.setValue("PopupYn",  Header.getString("PopupYn"));
				MessageHeader.setValue("PopupTitle", Header.getString("PopupTitle"));

				HeadInfo.add(MessageHeader);	//put parsed data into array $param.	
				MessageHeader = null;
				
				// Because HeadInfo was emptied first and grows by one per iteration, index i is
				// the header just parsed. Only Code "200" elements have their Body read; others
				// may omit it.
				if(HeadInfo.get(i).getValue("Code").equals("200")){
				
					// Unrecognised ActionIds fall through every branch and contribute only a
					// header.
					if(HeadInfo.get(i).getValue("ActionId").equals("VMQ07")){
							
						//Body-Detail parsing
						JSONObject Body = jo.getJSONObject("Body");
				        JSONObject Detail = Body.getJSONObject("Detail");
						MessageBody = new SgwVMQ07Entry();
				
						// Each of these twenty Detail keys must exist; a throw here happens before
						// add, so no partial entry reaches BodyInfo.
						MessageBody.setValue("CardId", 						Detail.getString("CardId"));
						MessageBody.setValue("CardName", 				Detail.getString("CardName"));
						MessageBody.setValue("CardNickname", 				Detail.getString("CardNickname"));
						MessageBody.setValue("ViewType", 				Detail.getString("ViewType"));
						MessageBody.setValue("StoreId", 					Detail.getString("StoreId"));
						MessageBody.setValue("StoreName", 				Detail.getString("StoreName"));
						MessageBody.setValue("AccumulatePoint", 		Detail.getString("AccumulatePoint"));
						MessageBody.setValue("TotalPoint", 				Detail.getString("TotalPoint"));
						MessageBody.setValue("CardLevel", 				Detail.getString("CardLevel"));
						MessageBody.setValue("CardChangeType", 			Detail.getString("CardChangeType"));
						MessageBody.setValue("NfcType", 					Detail.getString("NfcType"));
						MessageBody.setValue("Barcode",					Detail.getString("Barcode"));
						MessageBody.setValue("BarcodeType",				Detail.getString("BarcodeType"));
						MessageBody.setValue("ContentNo",				Detail.getString("ContentNo"));
						MessageBody.setValue("StartDate", 				Detail.getString("StartDate"));
						MessageBody.setValue("EndDate", 					Detail.getString("EndDate"));
						MessageBody.setValue("ImageUrl", 				Detail.getString("ImageUrl"));
						MessageBody.setValue("LinkContentKind", 		Detail.getString("LinkContentKind"));
						MessageBody.setValue("EnLastName", 				Detail.getString("EnLastName"));
						MessageBody.setValue("EnFirstName", 				Detail.getString("EnFirstName"));
							// CardDate alone is optional: any exception while reading it stores an
							// empty string instead.
							try{
						MessageBody.setValue("CardDate", 				Detail.getString("CardDate"));
							}catch(Exception e){
								MessageBody.setValue("CardDate", "");
							}
						//put parsed data into array $Body.
						BodyInfo.add(MessageBody);	
						MessageBody = null;
						
					}else if(HeadInfo.get(i).getValue("ActionId").equals("VMQ24")){
					
						//VMQ24 Detail parsing
						JSONObject Body = jo.getJSONObject("Body");
				        JSONObject Detail = Body.getJSONObject("Detail");
				        
						MessageVMQ24Body = new SgwVMQ24Entry();
				
						// Four required keys; the entry is appended only after all are read.
						MessageVMQ24Body.setValue("Type", 		Detail.getString("Type"));
						MessageVMQ24Body.setValue("Manual",		Detail.getString("Manual"));
						MessageVMQ24Body.setValue("Caution", 		Detail.getString("Caution"));
						MessageVMQ24Body.setValue("ImageUrl",		Detail.getString("ImageUrl"));


						//put parsed data into array $Body.
						BodyVMQ24Info.add(MessageVMQ24Body);	
						MessageBody = null;
						
					}else if(HeadInfo.get(i).getValue("ActionId").equals("VMQ27")){
						
						//VMQ27 Detail parsing
						JSONObject Body = jo.getJSONObject("Body");
				        JSONObject Detail = Body.getJSONObject("Detail");
				        
						MessageVMQ27Body = new SgwVMQ27Entry();
				
						// Two required keys, then one entry appended to BodyVMQ27Info.
						MessageVMQ27Body.setValue("CardNoticeYn", 		Detail.getString("CardNoticeYn"));
						MessageVMQ27Body.setValue("CardNoticeVer",		Detail.getString("CardNoticeVer"));

						//put parsed data into array $Body.
						BodyVMQ27Info.add(MessageVMQ27Body);	
						MessageVMQ27Body = null;

					}else if(HeadInfo.get(i).getValue("ActionId").equals("VMQ28")){
						
						//VMQ28 Detail parsing
						JSONObject Body = jo.getJSONObject("Body");
				        JSONObject Detail = Body.getJSONObject("Detail");
						MessageVMQ28Body = new SgwVMQ28Entry();
				
						// Same shape as VMQ27: both keys are needed before the entry is added.
						MessageVMQ28Body.setValue("CardCouponVer", 		Detail.getString("CardCouponVer"));
						MessageVMQ28Body.setValue("CardCouponYn",		Detail.getString("CardCouponYn"));

						//put parsed data into array $Body.
						BodyVMQ28Info.add(MessageVMQ28Body);	
						MessageVMQ28Body = null;

					}else if(HeadInfo.get(i).getValue("ActionId").equals("VGQ50")){
						
						//VGQ50 List parsing
						JSONObject Body = jo.getJSONObject("Body");
				        // VGQ50 uses Body.List rather than Body.Detail, and List must carry an
				        // "@Attribute" object.
				        JSONObject List = Body.getJSONObject("List");
				        JSONObject Attribute = List.getJSONObject("@Attribute");
				        
				        // Count arrives as a string and is parsed into an int; it, not the array
				        // length, drives the row loop.
				        int intCount = Integer.parseInt(Attribute.getString("Count"));
				        
				        // A Count of zero or less skips Contents entirely, so the array may then
				        // be absent and no rows are added.
				        if(intCount > 0){
				        	
				        	JSONArray Contents = List.getJSONArray("Contents");
				        	
				        	// Rows are read by index up to Count. Count "3" with five Contents
				        	// copies only the first three. Count "3" with two Contents adds two
				        	// rows, then throws JSONException at j = 2 and sends parse() to the
				        	// catch.
				        	for(int j = 0; j < intCount; j++){
				        		MessageVGQ50Body = new SgwVGQ50Entry();
				        		
				        		// Each field re-fetches Contents.getJSONObject(j); all twelve keys
				        		// are required, and a missing one aborts before this row is added.
				        		MessageVGQ50Body.setValue("EventId",					Contents.getJSONObject(j).getString("EventId"));
				        		MessageVGQ50Body.setValue("EventName",					Contents.getJSONObject(j).getString("EventName"));
				        		MessageVGQ50Body.setValue("ImageUrl",					Contents.getJSONObject(j).getString("ImageUrl"));
				        		MessageVGQ50Body.setValue("EndDate",					Contents.getJSONObject(j).getString("EndDate"));
				        		MessageVGQ50Body.setValue("TargetType",					Contents.getJSONObject(j).getString("TargetType"));
				        		MessageVGQ50Body.setValue("TargetContentType",			Contents.getJSONObject(j).getString("TargetContentType"));
				        		MessageVGQ50Body.setValue("TargetContentId",			Contents.getJSONObject(j).getString("TargetContentId"));
				        		MessageVGQ50Body.setValue("TargetLinkType",				Contents.getJSONObject(j).getString("TargetLinkType"));
				        		MessageVGQ50Body.setValue("TargetLinkWebUrl",			Contents.getJSONObject(j).getString("TargetLinkWebUrl"));
				        		MessageVGQ50Body.setValue("TargetLinkAppType",			Contents.getJSONObject(j).getString("TargetLinkAppType"));
				        		MessageVGQ50Body.setValue("TargetLinkAppUrl",			Contents.getJSONObject(j).getString("TargetLinkAppUrl"));
				        		MessageVGQ50Body.setValue("TargetLinkAppPackage",		Contents.getJSONObject(j).getString("TargetLinkAppPackage"));
				        		
								//put parsed data into array $Body.
								BodyVGQ50Info.add(MessageVGQ50Body);	
								// Rows added so far for this reply remain in BodyVGQ50Info even if
								// a later row throws.
								MessageVGQ50Body = null;
				        	}
				        }
					}
				}

			}
			
			
			// Reached only when every element, including every VGQ50 row, parsed without a
			// JSONException.
			rtn = true;
		}catch(JSONException e){
			// Lists keep whatever was added before the failure; they are not rolled back.
			e.printStackTrace();
			
			//Message Header Code 200 이 아닌 UnvalidAuth. 에러 등을 앞에서 Body 속성으로 반환시 예외처리
			if(HeadInfo.size()!=0 && !HeadInfo.get(0).getValue("Code").equals("200")){
				// Element 0 carried a code other than "200", so a later JSON failure still counts
				// as success. A failure with no headers, or with "200" first, yields false.
				rtn = true;
			}else{
				rtn = false;
			}
		}

		return rtn;
	}
}
