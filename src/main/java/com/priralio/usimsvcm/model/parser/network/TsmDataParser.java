/*
 * Converts a TsmResponse into a list of entry objects, with the layout chosen by the type string
 * passed to the constructor. parse() branches on that string. The list types (creditCardList,
 * transportCardList, banner, serviceList) build one entry per array element. The single-object
 * types (appletVersion, appletStatus, isMnoUser, spInfomation) build a list with one entry. The
 * applet action types build nothing. A built list replaces BodyInfo only once it is complete.
 * parse() returns false when the type is null or empty, or when a JSON read fails; otherwise it
 * returns true.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimlib.TsmResponse;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.entry.MessageCreditcardEntry;
import com.priralio.usimsvcm.model.entry.TsmMsgAppletStatusEntry;
import com.priralio.usimsvcm.model.entry.TsmMsgAppletVersionEntry;
import com.priralio.usimsvcm.model.entry.TsmMsgCreditCardListEntry;
import com.priralio.usimsvcm.model.entry.TsmMsgIsMnoUserEntry;
import com.priralio.usimsvcm.model.entry.TsmMsgTransportCardsListEntry;
import com.priralio.usimsvcm.model.entry.TsmMsgWalletBannerEntry;
import com.priralio.usimsvcm.model.entry.TsmMsgWalletSpInfoEntry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class TsmDataParser {

    /**
     * Must be non-null whenever the type is non-empty, because parse() calls methods on it right
     * after the type check.
     */
    private TsmResponse response = null;
    private String responseType = null;

    /**
     * Starts as null and is assigned only by branches that build a list, so callers must handle
     * null after a first parse of an action type or an unmatched type.
     */
    public ArrayList BodyInfo;

    public TsmDataParser(String resType, TsmResponse tsmResponse) {
        responseType = resType;
        response = tsmResponse;
    }

    public boolean parse() {
        boolean retVal = false;
        // A null or empty type returns false before the response is touched, and BodyInfo keeps
        // its previous value.
        if (responseType == null || responseType.isEmpty()) {
            return retVal;
        }
        response.getErrorCode();

        try {
            if (responseType.equals("creditCardList")) {
                // Each branch fills a local list and assigns it at the end, so a JSONException
                // partway through leaves BodyInfo as it was rather than half filled.
                ArrayList ListInfo = new ArrayList();
                JSONArray creditCardsArray = response.getJSONArray("creditCards");

                for (int i = 0; i < creditCardsArray.length(); i++) {
                    TsmMsgCreditCardListEntry entry = new TsmMsgCreditCardListEntry();
                    // Every field is read with getString, so one missing key in any element throws
                    // and drops the whole list.
                    entry.setValue("partnerCode", creditCardsArray.getJSONObject(i).getString("partnerCode"));
                    entry.setValue("partnerName", creditCardsArray.getJSONObject(i).getString("partnerName"));
                    entry.setValue("brand", creditCardsArray.getJSONObject(i).getString("brand"));
                    entry.setValue("issueAid", creditCardsArray.getJSONObject(i).getString("issueAid"));
                    entry.setValue("aid", creditCardsArray.getJSONObject(i).getString("aid"));
                    entry.setValue("name", creditCardsArray.getJSONObject(i).getString("name"));
                    entry.setValue("lifecycle", creditCardsArray.getJSONObject(i).getString("lifecycle"));
                    entry.setValue("imgUrlLarge", creditCardsArray.getJSONObject(i).getString("imgUrlLarge"));
                    entry.setValue("imgUrlSmall", creditCardsArray.getJSONObject(i).getString("imgUrlSmall"));
                    ListInfo.add(entry);
                }
                BodyInfo = ListInfo;
            }
            else if (responseType.equals("transportCardList")) {
                ArrayList ListInfo = new ArrayList();
                // Reads the same "creditCards" key as the branch above; it differs only in leaving
                // out "brand" and in building transport-card entries.
                JSONArray creditCardsArray = response.getJSONArray("creditCards");

                for (int i = 0; i < creditCardsArray.length(); i++) {
                    TsmMsgTransportCardsListEntry entry = new TsmMsgTransportCardsListEntry();
                    entry.setValue("partnerCode", creditCardsArray.getJSONObject(i).getString("partnerCode"));
                    entry.setValue("partnerName", creditCardsArray.getJSONObject(i).getString("partnerName"));
                    entry.setValue("issueAid", creditCardsArray.getJSONObject(i).getString("issueAid"));
                    entry.setValue("aid", creditCardsArray.getJSONObject(i).getString("aid"));
                    entry.setValue("name", creditCardsArray.getJSONObject(i).getString("name"));
                    entry.setValue("lifecycle", creditCardsArray.getJSONObject(i).getString("lifecycle"));
                    entry.setValue("imgUrlLarge", creditCardsArray.getJSONObject(i).getString("imgUrlLarge"));
                    entry.setValue("imgUrlSmall", creditCardsArray.getJSONObject(i).getString("imgUrlSmall"));

                    ListInfo.add(entry);
                }
                BodyInfo = ListInfo;
            }
            else if (responseType.equals("banner")) {
                ArrayList ListInfo = new ArrayList();
                // Each banner keeps the response's own key names; only the four listed fields are
                // copied.
                JSONArray bannerArray = response.getJSONArray("banners");
                for (int i = 0; i < bannerArray.length(); i++) {
                    TsmMsgWalletBannerEntry entry = new TsmMsgWalletBannerEntry();
                    entry.setValue("partnerCode", bannerArray.getJSONObject(i).getString("partnerCode"));
                    entry.setValue("partnerName", bannerArray.getJSONObject(i).getString("partnerName"));
                    entry.setValue("serviceType", bannerArray.getJSONObject(i).getString("serviceType"));
                    entry.setValue("url", bannerArray.getJSONObject(i).getString("url"));
                    ListInfo.add(entry);
                }
                BodyInfo = ListInfo;
            }
            else if (responseType.equals("serviceList")) {
                ArrayList ListInfo = new ArrayList();
                JSONArray servicesArray = response.getJSONArray("services");

                for(int i=0; i < servicesArray.length(); i++){
                    MessageCreditcardEntry entry = new MessageCreditcardEntry();
                    // This branch renames the response fields into the key set that
                    // MessageCreditcardEntry uses, and marks each entry with server type "TSM".
                    entry.setValue("creditcard_server_type", "TSM");									// serverType
                    entry.setValue("financial_company_code", servicesArray.getJSONObject(i).getString("partnerCode"));	// partnerCode
                    entry.setValue("financial_company_name",  servicesArray.getJSONObject(i).getString("partnerName"));  // partnerName

                    entry.setValue("service_kind", servicesArray.getJSONObject(i).getString("serviceType"));				// serviceType
                    String strAid = servicesArray.getJSONObject(i).getString("aid");
                    // Lowercasing both sides makes the comparisons below case-insensitive, and the
                    // stored service_aid is always lowercase.
                    strAid = strAid.toLowerCase();
                    entry.setValue("service_aid", strAid);															// aid

                    String strName;
                    // For the two listed AIDs the display name comes from the app's string
                    // resources and the element's "name" key is never read, so a missing "name"
                    // only throws for other AIDs.
                    if(strAid.equals("D4100000030001".toLowerCase())) {
                        strName = UsimsvcmApplication.getContext().getResources().getString(R.string.TEXT_LIST_TAB_TRANSPORTCARDS_TITLE);
                    }
                    else if(strAid.equals("D4100000140001".toLowerCase())) {
                        strName = UsimsvcmApplication.getContext().getResources().getString(R.string.TEXT_LIST_TAB_TRANSPORTCARDS_DELIVERY_TITLE);
                    }
                    else {
                        strName = servicesArray.getJSONObject(i).getString("name");
                    }
                    entry.setValue("service_name", strName);							                           // name

                    entry.setValue("service_status_code", servicesArray.getJSONObject(i).getString("serviceStatus"));// serviceStatus
                    // The card screens that check a service's state read it under this name, in the PMS's
                    // codes: the TSM's 21 (issued, locked) is 11, 41 (issued) is 20, 51 (cancelled) is 41.
                    String status = servicesArray.getJSONObject(i).getString("serviceStatus");
                    // The chained conditionals test the original status once, so each code is
                    // mapped at most once: "51" becomes "41" and is not mapped again to "20", and
                    // an unlisted code such as "31" is stored unchanged.
                    entry.setValue("only_check_service_status", status.equals("21") ? "11" : status.equals("41") ? "20" : status.equals("51") ? "41" : status);
                    entry.setValue("isTest", servicesArray.getJSONObject(i).getString("isTest"));
                    entry.setValue("imgUrlLarge", servicesArray.getJSONObject(i).getString("imgUrlLarge"));
                    entry.setValue("imgUrlSmall", servicesArray.getJSONObject(i).getString("imgUrlSmall"));
                    entry.setValue("serviceIntro", servicesArray.getJSONObject(i).getString("serviceIntro"));
                    entry.setValue("pkgName", servicesArray.getJSONObject(i).getString("pkgName"));
                    entry.setValue("pkgLocation", servicesArray.getJSONObject(i).getString("pkgLocation"));
                    entry.setValue("pkgUrl", servicesArray.getJSONObject(i).getString("pkgUrl"));
                    ListInfo.add(entry);
                }
                BodyInfo = ListInfo;
            }
            else if (responseType.equals("appletVersion")) {
                ArrayList ListInfo = new ArrayList();
                TsmMsgAppletVersionEntry entry = new TsmMsgAppletVersionEntry();
                // The single-object types read top-level keys of the response directly, so
                // BodyInfo always holds exactly one entry for them.
                entry.setValue("installedVersion", response.getString("installedVersion").toString());
                entry.setValue("installableVersion", response.getString("installableVersion").toString());
                ListInfo.add(entry);
                BodyInfo = ListInfo;
            }
            else if (responseType.equals("appletStatus")) {
                ArrayList ListInfo = new ArrayList();
                TsmMsgAppletStatusEntry entry = new TsmMsgAppletStatusEntry();
                entry.setValue("lifecycle", response.getString("lifecycle").toString());
                ListInfo.add(entry);
                BodyInfo = ListInfo;
            }
            else if (responseType.equals("isMnoUser")) {
                ArrayList ListInfo = new ArrayList();
                TsmMsgIsMnoUserEntry entry = new TsmMsgIsMnoUserEntry();
                entry.setValue("userStatus", response.getString("userStatus").toString());
                ListInfo.add(entry);
                BodyInfo = ListInfo;
            }
            else if (responseType.equals("spInfomation")) {
                ArrayList ListInfo = new ArrayList();
                TsmMsgWalletSpInfoEntry entry = new TsmMsgWalletSpInfoEntry();
                entry.setValue("partnerCode", response.getString("partnerCode").toString());
                entry.setValue("partnerName", response.getString("partnerName").toString());
                entry.setValue("serviceIcon", response.getString("serviceIcon").toString());
                entry.setValue("serviceMethod", response.getString("serviceMethod").toString());
                entry.setValue("serviceCenter", response.getString("serviceCenter").toString());
                entry.setValue("pkgName", response.getString("pkgName").toString());
                entry.setValue("pkgLocation", response.getString("pkgLocation").toString());
                entry.setValue("pkgUrl", response.getString("pkgUrl").toString());
                entry.setValue("printOrder", response.getString("printOrder").toString());
                entry.setValue("serviceIntro", response.getString("serviceIntro").toString());
                ListInfo.add(entry);
                BodyInfo = ListInfo;
            }
            else if (responseType.equals("enableApplet")) {
            }
            else if (responseType.equals("unlockApplet")) {
            }
            else if (responseType.equals("lockApplet")) {
            }
            else if (responseType.equals("deleteApplet")) {
            }

            retVal = true;
        }
        catch( JSONException e ) {
            // On a JSON failure only the stack trace is printed; retVal stays false and BodyInfo
            // keeps its previous value.
            e.printStackTrace();
        }

        return retVal;
    }
}
