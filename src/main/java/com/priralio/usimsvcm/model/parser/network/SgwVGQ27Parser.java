/*
 * Converts a JSON response text into entry objects for the VGQ27 action, splitting each body into
 * two result lists. parse() clears HeadInfo, payListInfo and payMethodListInfo, keeps "NfcSgw"
 * elements whose Header ActionId is "VGQ27", and records each header. When a body is read, its
 * optional PayList rows go to payListInfo and its optional PayMethodList rows go to
 * payMethodListInfo, both as SgwVGQ27Entry objects.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ27Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SgwVGQ27Parser {
	private SgwEntryBase   headEntry;
	private SgwVGQ27Entry  bodyEntry;
	private JSONObject     rootObject;

	public ArrayList HeadInfo       = new ArrayList();
	public ArrayList payListInfo    = new ArrayList();
	/**
	 * PayMethodCode is stored in entries of both lists, so the same code can appear in payListInfo
	 * and here.
	 */
	public ArrayList payMethodListInfo  = new ArrayList();

	private String jsonText = "";

	public SgwVGQ27Parser( String jsonText ) {
		this.jsonText = jsonText;
	}

	public boolean parse() {
		HeadInfo.clear();
		payListInfo.clear();
		payMethodListInfo.clear();

		try {
			rootObject = new JSONObject(jsonText);
			JSONArray root = rootObject.getJSONArray("NfcSgw");

			for( int i = 0; i < root.length(); i++ ) {
				JSONObject item = root.getJSONObject(i);
				JSONObject head = item.getJSONObject("Header");
				if( head.getString("ActionId").equals("VGQ27") ) {
					headEntry = new SgwVGQ27Entry();
					headEntry.setValue("ActionId",    head.getString("ActionId"));
					headEntry.setValue("Code",        head.getString("Code") );
					headEntry.setValue("Message",     head.getString("Message") );
					headEntry.setValue("PopupYn",     head.getString("PopupYn") );
					headEntry.setValue("PopupTitle",  head.getString("PopupTitle") );
					HeadInfo.add(headEntry);
					headEntry = null;

					// This tests the first stored header, not the one just added. With two VGQ27
					// elements coded "200" then "500", both bodies are read; with "500" then
					// "200", neither is.
					if( ((SgwEntryBase) HeadInfo.get(0)).getValue( "Code" ).equals( "200" ) ) {
						JSONObject body     = item.getJSONObject("Body");
						// optJSONObject gives null when PayList is absent or not an object, so
						// this section is skipped without error. Body itself is still required by
						// getJSONObject.
						JSONObject payList  = body.optJSONObject("PayList");
						if (payList != null) {
							JSONObject listAttr = payList.getJSONObject("@Attribute");
							JSONArray listCont  = payList.getJSONArray("Contents");

							// Count bounds the loop. A Count larger than the number of row objects
							// throws at the first missing index, and the rows added before it stay
							// in payListInfo.
							int count = Integer.parseInt(listAttr.getString("Count"));

							for( int loop = 0; loop < count; loop++ ) {
								bodyEntry = new SgwVGQ27Entry();

								bodyEntry.setValue("PayMethodCode", listCont.getJSONObject(loop).getString("PayMethodCode"));
								bodyEntry.setValue("ProdName",      listCont.getJSONObject(loop).getString("ProdName"));
								bodyEntry.setValue("PayPrice",      listCont.getJSONObject(loop).getString("PayPrice"));

								// "MMdd" becomes "MM.dd"
								String payReqDate = listCont.getJSONObject(loop).getString("PayReqDate");
								// Split by position only: "abcd" becomes "ab.cd", and any other
								// length is kept as is.
								if( payReqDate.length() == 4 )
									payReqDate =  new StringBuilder().append(payReqDate.substring(0, 2)).append(".").append(payReqDate.substring(2)).toString();
								bodyEntry.setValue("PayReqDate",    payReqDate);
								bodyEntry.setValue("PaymentStatus", listCont.getJSONObject(loop).getString("PaymentStatus"));

								payListInfo.add(bodyEntry);
								bodyEntry = null;
							}
						}
						// Checked independently of PayList, so a body may fill either list, both
						// or neither.
						JSONObject payMethodList  = body.optJSONObject("PayMethodList");
						if (payMethodList != null) {
							JSONObject payMethodListAttr = payMethodList.getJSONObject("@Attribute");
							JSONArray payMethodListCont  = payMethodList.getJSONArray("Contents");

							int count = Integer.parseInt(payMethodListAttr.getString("Count"));

							for( int loop = 0; loop < count; loop++ ) {
								bodyEntry = new SgwVGQ27Entry();

								bodyEntry.setValue("PayMethodSeq",      payMethodListCont.getJSONObject(loop).getString("PayMethodSeq"));
								bodyEntry.setValue("AccountName",       payMethodListCont.getJSONObject(loop).getString("AccountName"));
								bodyEntry.setValue("PaymentCorpCode",   payMethodListCont.getJSONObject(loop).getString("PaymentCorpCode"));
								bodyEntry.setValue("PayMethodCode",     payMethodListCont.getJSONObject(loop).getString("PayMethodCode"));
								bodyEntry.setValue("MainPayMethodYn",   payMethodListCont.getJSONObject(loop).getString("MainPayMethodYn"));
								bodyEntry.setValue("PayStatus",         payMethodListCont.getJSONObject(loop).getString("PayStatus"));

								payMethodListInfo.add(bodyEntry);
								bodyEntry = null;
							}
						}
					}
				}
			}
		} catch( Exception e ) {
			// The catch keeps whatever was already added to all three lists. With the first header
			// coded "500" the result is true; with "200" it is false.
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
