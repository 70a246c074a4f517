package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.KsCredit04Entry;
import com.priralio.usimsvcm.model.entry.MessageCreditcardEntry;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses a reply of the BC card service (KS01..KS05):
 * {"header":{"apiId":"KS04","resCd":"00000","resMsg":""},"body":{"cardList":[{...}]}}.
 * The header becomes one entry under the keys the screens read (message_code, response_code,
 * error_message). Each card of a KS04 card list becomes one credit card entry: its own keys
 * (KsCredit04Entry) plus the list keys the card screens share with the other card sources.
 */
public class KsCreditParser {

	private String source = "";

	public ArrayList<MessageCreditcardEntry> HeadInfo = new ArrayList<MessageCreditcardEntry>();
	public ArrayList<MessageCreditcardEntry> BodyInfo = new ArrayList<MessageCreditcardEntry>();

	public KsCreditParser(String source) {
		this.source = source;
	}

	public boolean parse() {
		HeadInfo.clear();
		BodyInfo.clear();

		try {
			JSONObject root = new JSONObject(source);
			JSONObject header = root.getJSONObject("header");

			MessageCreditcardEntry headEntry = new MessageCreditcardEntry();
			headEntry.setValue("message_code", header.getString("apiId"));
			headEntry.setValue("response_code", header.getString("resCd"));
			headEntry.setValue("error_message", header.optString("resMsg"));
			HeadInfo.add(headEntry);

			JSONObject body = root.optJSONObject("body");
			JSONArray cards = (body == null) ? null : body.optJSONArray("cardList");
			for (int i = 0; cards != null && i < cards.length(); i++) {
				JSONObject card = cards.getJSONObject(i);
				MessageCreditcardEntry bodyEntry = new MessageCreditcardEntry();
				for (Iterator<String> keys = card.keys(); keys.hasNext();) {
					String key = keys.next();
					bodyEntry.setValue(key, card.getString(key));
				}
				bodyEntry.setValue(MessageCreditcardEntry.FIELD_SERVICE_NAME, card.getString(KsCredit04Entry.FIELD_CARDGDSNM));
				bodyEntry.setValue(MessageCreditcardEntry.FIELD_SERVICE_AID, card.getString(KsCredit04Entry.FIELD_CARDUNIQKEY));
				bodyEntry.setValue(MessageCreditcardEntry.FIELD_SERVICE_STATUS_CODE, card.getString(KsCredit04Entry.FIELD_CARDSTAT));
				bodyEntry.setValue("only_check_service_status", card.getString(KsCredit04Entry.FIELD_CARDSTAT));
				bodyEntry.setValue("ks_maincard_state", "Y".equals(card.getString(KsCredit04Entry.FIELD_MAINSLOTYN)) ? "1" : "0");
				bodyEntry.setValue("thumbnail_path", card.optString(KsCredit04Entry.FIELD_IMGURL));
				BodyInfo.add(bodyEntry);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
