package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwVCA16Entry;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the same NfcSgw layout. HeadInfo and BodyInfo both hold SgwVCA16Entry objects.
 */
public class SgwVCA16Parser extends SgwParser{
	private SgwVCA16Entry MessageHeader;
	private SgwVCA16Entry MessageBody;
	public ArrayList<SgwVCA16Entry> HeadInfo = new ArrayList<SgwVCA16Entry>();
	public ArrayList<SgwVCA16Entry> BodyInfo = new ArrayList<SgwVCA16Entry>();
	private InputStream stream = null;
	private JSONObject jObject = null;
	
	//Parser 생성자
	public SgwVCA16Parser(InputStream stream){
		this.stream = stream;
	}
	
	//Parser 호출
	public boolean parse(){
		//Clear Info
		HeadInfo.clear();
		BodyInfo.clear();
				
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
				JSONObject JObject = JsonObject.getJSONObject("Header");
				MessageHeader = new SgwVCA16Entry();
				MessageHeader.setValue("ActionId", JObject.getString("ActionId"));
				MessageHeader.setValue("Code", JObject.getString("Code"));
				MessageHeader.setValue("Message", JObject.getString("Message"));
				MessageHeader.setValue("PopupYn", JObject.getString("PopupYn"));
				MessageHeader.setValue("PopupTitle", JObject.getString("PopupTitle"));
				HeadInfo.add(MessageHeader);
				MessageHeader = null;
				
				//Header Code 200 일 경우에만 Body 정보 OBJECT에 추가
				if(HeadInfo.get(HeadInfo.size() - 1).getValue("Code").equals("200")){										
					// Every element that passes the Code check must have Body.Detail.WaitCouponYn
					// whatever its ActionId. If it is absent, JSONException is thrown.
					DetailObject = JsonObject.getJSONObject("Body").getJSONObject("Detail");
					MessageBody = new SgwVCA16Entry();
					MessageBody.setValue("WaitCouponYn", DetailObject.getString("WaitCouponYn"));
					BodyInfo.add(MessageBody);
					MessageBody = null;					
				}											
			}
			
		}catch(JSONException e){
			// Returns true only when a header exists and the first header's Code is not "200".
			// Otherwise it returns false.
			e.printStackTrace();
			//Code 가 200이 아닌 Header 가 있으면 HeaderObject 를 담은 채로 true 반환
			if(HeadInfo.size() != 0 && !HeadInfo.get(0).getValue("Code").equals("200") )
				return true;
			else
				return false;
						
		}
		
		return true;
	}
}
