/*
 * Turns a JSON reply stream into entry lists for two actions. parse reads the root's "NfcSgw"
 * array and stores every element's Header as an SgwEntryBase. An element whose Code is "200" and
 * whose ActionId is VAQ01 or VGQ30 also has its Body Detail copied into the matching body list.
 * The outcome is reported as a boolean, with any parsed results left in the public lists.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVAQ01Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ30Entry;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVAQ01_VGQ30Parser extends SgwParser{
	private SgwEntryBase MessageHeader;
	private SgwVAQ01Entry MessageVAQ01Body;
	private SgwVGQ30Entry MessageVGQ30Body;
	/**
	 * One header per NfcSgw element, in array order. Body lists skip elements that are not 200 or
	 * have another ActionId, so their indexes do not line up with HeadInfo.
	 */
	public ArrayList<SgwEntryBase> HeadInfo = new ArrayList<SgwEntryBase>();
	public ArrayList<SgwVAQ01Entry> BodyVAQ01Info = new ArrayList<SgwVAQ01Entry>();
	public ArrayList<SgwVGQ30Entry> BodyVGQ30Info = new ArrayList<SgwVGQ30Entry>();
	private InputStream stream = null;
	private JSONObject jObject = null;
	
	//Parser 생성자
	public SgwVAQ01_VGQ30Parser(InputStream stream){
		this.stream = stream;
	}
	
	//Parser 호출
	public boolean parse(){
		//Clear Info
		HeadInfo.clear();
		BodyVAQ01Info.clear();
		BodyVGQ30Info.clear();
				
		// Stream 데이터 오브젝트 변환
		String sJson = convertStreamToString(stream);
		
		// jObject 로 Json 데이터 변환
		try {			
			jObject = new JSONObject(sJson);
			JSONArray nfcSgw = jObject.getJSONArray("NfcSgw");
			// Response 데이터를 JSON 으로 변환하기 위해 MessageList 만큼 반복문.
			for (int i = 0; i < nfcSgw.length(); i++) {
				JSONObject JsonObject = nfcSgw.getJSONObject(i);
				JSONObject DetailObject;
				// Each of the five header fields must be present, since getString throws
				// JSONException when a key is missing.
				JSONObject JObject = JsonObject.getJSONObject("Header");
				MessageHeader = new SgwEntryBase();
				MessageHeader.setValue("ActionId", JObject.getString("ActionId"));
				MessageHeader.setValue("Code", JObject.getString("Code"));
				MessageHeader.setValue("Message", JObject.getString("Message"));
				MessageHeader.setValue("PopupYn", JObject.getString("PopupYn"));
				MessageHeader.setValue("PopupTitle", JObject.getString("PopupTitle"));
				HeadInfo.add(MessageHeader);
				MessageHeader = null;
				
				//Header Code 200 일 경우에만 Body 정보 OBJECT에 추가
				if(HeadInfo.get(i).getValue("Code").equals("200")){					
					if(JObject.getString("ActionId").equals("VAQ01")){
						// A missing Body or Detail, or any absent field, throws before the add, so
						// no partly filled entry enters the list.
						DetailObject = JsonObject.getJSONObject("Body").getJSONObject("Detail");
						MessageVAQ01Body = new SgwVAQ01Entry();
						MessageVAQ01Body.setValue("TokenKey", DetailObject.getString("TokenKey"));
						MessageVAQ01Body.setValue("Id", DetailObject.getString("Id"));
						MessageVAQ01Body.setValue("ServiceYackYn", DetailObject.getString("ServiceYackYn"));
						MessageVAQ01Body.setValue("EmergencyType", DetailObject.getString("EmergencyType"));
						MessageVAQ01Body.setValue("EmergencyDesc", DetailObject.getString("EmergencyDesc"));
						MessageVAQ01Body.setValue("ServiceNoticeId", DetailObject.getString("ServiceNoticeId"));
						MessageVAQ01Body.setValue("ServiceNoticeDesc", DetailObject.getString("ServiceNoticeDesc"));
						MessageVAQ01Body.setValue("ServiceNoticeImgUrl", DetailObject.getString("ServiceNoticeImgUrl"));
						MessageVAQ01Body.setValue("WaitContentKind", DetailObject.getString("WaitContentKind"));
						MessageVAQ01Body.setValue("PayServiceVer", DetailObject.getString("PayServiceVer"));
						BodyVAQ01Info.add(MessageVAQ01Body);
						MessageVAQ01Body = null;	
					}
					else if(JObject.getString("ActionId").equals("VGQ30")){
						DetailObject = JsonObject.getJSONObject("Body").getJSONObject("Detail");
						MessageVGQ30Body = new SgwVGQ30Entry();
						MessageVGQ30Body.setValue("AdAgree", DetailObject.getString("AdAgree"));
						MessageVGQ30Body.setValue("LocationAgree1", DetailObject.getString("LocationAgree1"));
						MessageVGQ30Body.setValue("LocationAgree2", DetailObject.getString("LocationAgree2"));
						BodyVGQ30Info.add(MessageVGQ30Body);
						MessageVGQ30Body = null;	
					}						
				}											
			}
			
		}catch(JSONException e){
			// Entries added before the failure stay in the lists. If the first header's Code is
			// 500 and a later element lacks Body, parse returns true. If there is no NfcSgw array,
			// HeadInfo stays empty and parse returns false.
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
