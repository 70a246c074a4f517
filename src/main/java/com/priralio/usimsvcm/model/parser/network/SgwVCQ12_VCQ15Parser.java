/*
 * Turns a JSON reply stream into store and coupon entries. parse stores each "NfcSgw" element's
 * Header in HeadInfo, then fills a body list when Code is "200": VCQ12 from Body Detail plus an
 * optional List of images, VCQ15 from Body Detail alone. Elements with other codes or actions
 * contribute only their header. Results stay in the public lists after parse returns.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwVCQ12Entry;
import com.priralio.usimsvcm.model.entry.SgwVCQ15Entry;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVCQ12_VCQ15Parser extends SgwParser{
	private SgwVCQ12Entry MessageHeader;
	private SgwVCQ12Entry MessageVCQ12Body;
	private SgwVCQ15Entry MessageVCQ15Body;
	/**
	 * Headers of both actions are held as SgwVCQ12Entry. Because some elements add no body and
	 * VCQ12 can add several, body indexes do not line up with header indexes.
	 */
	public ArrayList<SgwVCQ12Entry> HeadInfo = new ArrayList<SgwVCQ12Entry>();
	public ArrayList<SgwVCQ12Entry> BodyVCQ12Info = new ArrayList<SgwVCQ12Entry>();
	public ArrayList<SgwVCQ15Entry> BodyVCQ15Info = new ArrayList<SgwVCQ15Entry>();
	private InputStream stream = null;
	private JSONObject jObject = null;
	
	//Parser 생성자
	public SgwVCQ12_VCQ15Parser(InputStream stream){
		this.stream = stream;
	}
	
	//Parser 호출
	public boolean parse(){
		//Clear Info
		HeadInfo.clear();
		BodyVCQ12Info.clear();
		BodyVCQ15Info.clear();
				
		// Stream 데이터 오브젝트 변환
		String sJson = convertStreamToString(stream);
		
		// jObject 로 Json 데이터 변환
		try {			
			// Holds the root of the last parsed reply.
			jObject = new JSONObject(sJson);
			JSONArray nfcSgw = jObject.getJSONArray("NfcSgw");
			// Response 데이터를 JSON 으로 변환하기 위해 MessageList 만큼 반복문.
			for (int i = 0; i < nfcSgw.length(); i++) {
				JSONObject JsonObject = nfcSgw.getJSONObject(i);
				JSONObject DetailObject;
				JSONObject ListObject;
				JSONObject Attribute;
				JSONArray Contents;
				JSONObject JObject = JsonObject.getJSONObject("Header");
				MessageHeader = new SgwVCQ12Entry();
				MessageHeader.setValue("ActionId", JObject.getString("ActionId"));
				MessageHeader.setValue("Code", JObject.getString("Code"));
				MessageHeader.setValue("Message", JObject.getString("Message"));
				MessageHeader.setValue("PopupYn", JObject.getString("PopupYn"));
				MessageHeader.setValue("PopupTitle", JObject.getString("PopupTitle"));
				
				HeadInfo.add(MessageHeader);
				MessageHeader = null;
								
				//Header Code 200 일 경우에만 Body 정보 OBJECT에 추가
				if(HeadInfo.get(i).getValue("Code").equals("200")){
					if(HeadInfo.get(i).getValue("ActionId").equals("VCQ12")){
						DetailObject = JsonObject.getJSONObject("Body").getJSONObject("Detail");
						// Every VCQ12 success must carry a List with an "@Attribute" object and a
						// "Contents" array, even when Count is 0; otherwise JSONException ends the
						// parse.
						ListObject = JsonObject.getJSONObject("Body").getJSONObject("List");
						Attribute = ListObject.getJSONObject("@Attribute");
						Contents = ListObject.getJSONArray("Contents");
						// Count arrives as a string. A non-numeric value throws
						// NumberFormatException, which the JSONException catch below does not
						// handle, so it leaves parse.
						int cnt = Integer.parseInt(Attribute.getString("Count"));
						// Count 0 yields a single store entry built from Detail, with no
						// StoreImageUrl set.
						if(cnt == 0){
							MessageVCQ12Body = new SgwVCQ12Entry();
							MessageVCQ12Body.setValue("StoreId", DetailObject.getString("StoreId"));
							MessageVCQ12Body.setValue("StoreName", DetailObject.getString("StoreName"));
							MessageVCQ12Body.setValue("ImageUrl", DetailObject.getString("ImageUrl"));
							MessageVCQ12Body.setValue("Description", DetailObject.getString("Description"));
							MessageVCQ12Body.setValue("Tel", DetailObject.getString("Tel"));
							MessageVCQ12Body.setValue("Phone", DetailObject.getString("Phone"));
							MessageVCQ12Body.setValue("Address", DetailObject.getString("Address"));
							MessageVCQ12Body.setValue("Url", DetailObject.getString("Url"));
							MessageVCQ12Body.setValue("MarketType", DetailObject.getString("MarketType"));
							MessageVCQ12Body.setValue("MarketDetail", DetailObject.getString("MarketDetail"));
							MessageVCQ12Body.setValue("PackageName", DetailObject.getString("PackageName"));
							BodyVCQ12Info.add(MessageVCQ12Body);
							MessageVCQ12Body = null;	
						}
						else{ // List Contents 가 존재하는 경우...
							// Each Contents item adds its own entry repeating every Detail field
							// plus that item's StoreImageUrl. Count 3 gives three entries with the
							// same StoreId and three image URLs. If Contents has fewer items than
							// Count, JSONException is thrown at the first missing index after
							// earlier entries were added. A negative Count adds nothing.
							for(int j = 0; j < cnt; j++){							
								MessageVCQ12Body = new SgwVCQ12Entry();
								MessageVCQ12Body.setValue("StoreId", DetailObject.getString("StoreId"));
								MessageVCQ12Body.setValue("StoreName", DetailObject.getString("StoreName"));
								MessageVCQ12Body.setValue("ImageUrl", DetailObject.getString("ImageUrl"));
								MessageVCQ12Body.setValue("Description", DetailObject.getString("Description"));
								MessageVCQ12Body.setValue("Tel", DetailObject.getString("Tel"));
								MessageVCQ12Body.setValue("Phone", DetailObject.getString("Phone"));
								MessageVCQ12Body.setValue("Address", DetailObject.getString("Address"));
								MessageVCQ12Body.setValue("Url", DetailObject.getString("Url"));
								MessageVCQ12Body.setValue("MarketType", DetailObject.getString("MarketType"));
								MessageVCQ12Body.setValue("MarketDetail", DetailObject.getString("MarketDetail"));
								MessageVCQ12Body.setValue("PackageName", DetailObject.getString("PackageName"));
								MessageVCQ12Body.setValue("StoreImageUrl", Contents.getJSONObject(j).getString("StoreImageUrl"));
								BodyVCQ12Info.add(MessageVCQ12Body);
								MessageVCQ12Body = null;
							}
						}
					}
					else if(HeadInfo.get(i).getValue("ActionId").equals("VCQ15")){
						// Exactly one coupon entry per successful VCQ15 element. All seventeen
						// Detail fields must exist, since a missing one throws before the add.
						DetailObject = JsonObject.getJSONObject("Body").getJSONObject("Detail");
						MessageVCQ15Body = new SgwVCQ15Entry();
						MessageVCQ15Body.setValue("CouponKey", DetailObject.getString("CouponKey"));
						MessageVCQ15Body.setValue("CouponId", DetailObject.getString("CouponId"));
						MessageVCQ15Body.setValue("CouponName", DetailObject.getString("CouponName"));
						MessageVCQ15Body.setValue("ViewType", DetailObject.getString("ViewType"));
						MessageVCQ15Body.setValue("StoreId", DetailObject.getString("StoreId"));
						MessageVCQ15Body.setValue("StoreName", DetailObject.getString("StoreName"));
						MessageVCQ15Body.setValue("NfcType", DetailObject.getString("NfcType"));
						MessageVCQ15Body.setValue("ImageUrl", DetailObject.getString("ImageUrl"));
						MessageVCQ15Body.setValue("CouponNo", DetailObject.getString("CouponNo"));
						MessageVCQ15Body.setValue("UsePlace", DetailObject.getString("UsePlace"));
						MessageVCQ15Body.setValue("Rate", DetailObject.getString("Rate"));
						MessageVCQ15Body.setValue("Barcode", DetailObject.getString("Barcode"));
						MessageVCQ15Body.setValue("BarcodeType", DetailObject.getString("BarcodeType"));
						MessageVCQ15Body.setValue("ContentNo", DetailObject.getString("ContentNo"));
						MessageVCQ15Body.setValue("UseYn", DetailObject.getString("UseYn"));
						MessageVCQ15Body.setValue("StartDate", DetailObject.getString("StartDate"));
						MessageVCQ15Body.setValue("EndDate", DetailObject.getString("EndDate"));
						BodyVCQ15Info.add(MessageVCQ15Body);
						MessageVCQ15Body = null;
					}
				}											
			}
			
		}catch(JSONException e){
			// Partial results stay in the lists. parse returns true only if a header was read and
			// the first header's Code is not "200"; otherwise it returns false.
			e.printStackTrace();
			//Code 가 200이 아닌 Header 가 있으면 HeaderObject 를 담은 채로 true 반환
			if(HeadInfo.size() != 0 && !HeadInfo.get(0).getValue("Code").equals("200") )
				return true;
			else
				return false;
						
		}
		
		// Reached only when every element parsed, whatever Codes the headers carry.
		return true;
	}
}
