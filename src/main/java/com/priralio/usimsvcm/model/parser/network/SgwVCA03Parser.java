/*
 * Reads one coupon detail per matching element from a JSON response for the "VCA03" action.
 * parse() adds a header entry for each "NfcSgw" element whose ActionId is "VCA03". When that
 * header's Code is "200", it also adds a body entry built from Body.Detail. Single fields are
 * copied as strings, while the two URL arrays are each joined into one string with "|", so readers
 * of the entry must split them again.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCA03Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SgwVCA03Parser {
	public ArrayList HeadInfo ;
	public ArrayList BodyInfo ;

	private SgwEntryBase headEntry = null;
	private SgwVCA03Entry bodyEntry = null;
	private String jsonText = "";
	private JSONObject rootJsonObject = null;

	public SgwVCA03Parser(String jsonText) {
		this.jsonText = jsonText;

		HeadInfo          = new ArrayList();
		BodyInfo           = new ArrayList();
	}

	public boolean parse() {
		HeadInfo.clear();
		BodyInfo.clear();

		try {
			rootJsonObject = new JSONObject(jsonText);
			JSONArray jsonArray = rootJsonObject.getJSONArray("NfcSgw");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject childObject = jsonArray.getJSONObject(i);

				JSONObject jsonHeader =childObject.getJSONObject("Header");

				String headerActionID = jsonHeader.getString("ActionId");

				if(headerActionID.equals("VCA03")){
					headEntry = new SgwVCA03Entry();
					headEntry.setValue("ActionId", jsonHeader.getString("ActionId"));
					headEntry.setValue("Code", jsonHeader.getString("Code"));
					headEntry.setValue("Message", jsonHeader.getString("Message"));
					headEntry.setValue("PopupYn", jsonHeader.getString("PopupYn"));
					headEntry.setValue("PopupTitle", jsonHeader.getString("PopupTitle"));	    			 
					HeadInfo.add(headEntry);
					headEntry = null;

					// Only the header just added decides whether this element's Detail is read.
					if(((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")){
						// Every listed Detail key is read with getString, so any one that is
						// missing stops the walk through the JSONException catch, leaving this
						// element with a header and no body.
						JSONObject jsonDetail = childObject.getJSONObject("Body").getJSONObject("Detail");
						bodyEntry = new SgwVCA03Entry();
						bodyEntry.setValue("CouponKey",jsonDetail.getString("CouponKey"));		
						bodyEntry.setValue("CouponId",jsonDetail.getString("CouponId"));
						bodyEntry.setValue("CouponName",jsonDetail.getString("CouponName"));		
						bodyEntry.setValue("ViewType",jsonDetail.getString("ViewType"));
						bodyEntry.setValue("StoreId",jsonDetail.getString("StoreId"));
						bodyEntry.setValue("StoreName",jsonDetail.getString("StoreName"));

						JSONArray jsonThumnail = jsonDetail.getJSONArray("ThumbnailUrlList");
						String thumnail = "";
				        // Joins the array with "|": ["a","b","c"] gives "a|b|c" and an empty array
				        // gives "". The separator is skipped whenever the text so far is empty, so
				        // a leading "" item is dropped: ["","b"] gives "b".
				        for (int j = 0; j < jsonThumnail.length(); j++) {
				        	if(thumnail.isEmpty()){
				        		thumnail = jsonThumnail.get(j).toString();
				        	}else{
				        		thumnail = thumnail + "|" + jsonThumnail.get(j);
				        	}
				        }
				        bodyEntry.setValue("ThumbnailUrlList",thumnail);
						// The single ThumbnailUrl is stored under its own key next to the joined
						// list.
						bodyEntry.setValue("ThumbnailUrl",jsonDetail.getString("ThumbnailUrl"));

						JSONArray jsonImg = jsonDetail.getJSONArray("ImageUrlList");
						String img = "";
				        // Uses the same "|" join as the thumbnail list, here over ImageUrlList.
				        for (int j = 0; j < jsonImg.length(); j++) {
				        	if(img.isEmpty()){
				        		img = jsonImg.get(j).toString();
				        	}else{
				        		img = img + "|" + jsonImg.get(j);
				        	}
				        }

				        bodyEntry.setValue("ImageUrlList",img);
						bodyEntry.setValue("ImageUrl",jsonDetail.getString("ImageUrl"));

						bodyEntry.setValue("CouponNo",jsonDetail.getString("CouponNo"));		
						bodyEntry.setValue("NfcType",jsonDetail.getString("NfcType"));
						bodyEntry.setValue("Rate",jsonDetail.getString("Rate"));
						bodyEntry.setValue("Barcode",jsonDetail.getString("Barcode"));

						bodyEntry.setValue("BarcodeType",jsonDetail.getString("BarcodeType"));		
						bodyEntry.setValue("ContentNo",jsonDetail.getString("ContentNo"));
						bodyEntry.setValue("Apdu",jsonDetail.getString("Apdu"));
						bodyEntry.setValue("StartDate",jsonDetail.getString("StartDate"));

						bodyEntry.setValue("EndDate",jsonDetail.getString("EndDate"));		
						bodyEntry.setValue("ConnectYn",jsonDetail.getString("ConnectYn"));
						bodyEntry.setValue("CardId",jsonDetail.getString("CardId"));
						bodyEntry.setValue("Description",jsonDetail.getString("Description"));

						bodyEntry.setValue("CouponType",jsonDetail.getString("CouponType"));
						bodyEntry.setValue("ReIssueType",jsonDetail.getString("ReIssueType"));
						bodyEntry.setValue("SimpleDesc",jsonDetail.getString("SimpleDesc"));

						BodyInfo.add(bodyEntry);
						bodyEntry = null;
					}					
				}				
			}
		} catch (JSONException e) {
			// On a JSONException, returns true only when a header was recorded and the first one's
			// Code is not "200"; earlier entries stay in the lists.
			e.printStackTrace();
			// 헤더에 오류 코드를 받은 경우에는 성공으로 처리한다.
			return HeadInfo.size() != 0 && !((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200");
		}
		return true;
	}
}
