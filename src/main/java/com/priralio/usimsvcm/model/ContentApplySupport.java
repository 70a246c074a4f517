/*
 * Runs the wallet content flows against a gateway, a TSM service, the chip and the local database.
 * The flows are a full sync of cards, coupons, stamps and gift coupons; a payment sync of TSM
 * services and transport cards; a single coupon or stamp apply; and an applet reissue. Each
 * request method sets applyType, resets part of the shared state and sends one asynchronous
 * request with this object as the callback. The callbacks store replies in fields and then either
 * send the next request or end the flow through IContentApplayListener. The two sync flows walk an
 * array of step ids with stepIndex: runNextStep starts a step, and the step's callback calls
 * runNextStep again.
 */
package com.priralio.usimsvcm.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.priralio.usimlib.TsmUtil;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.downloader.ChipDataRequest;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloadRequest;
import com.priralio.usimsvcm.model.entry.MessageCreditcardEntry;
import com.priralio.usimsvcm.model.entry.ResponseChipDataEntry;
import com.priralio.usimsvcm.model.entry.SgwDataSyncEntry;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCA03Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ02Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ03Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ04Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ40Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ41Entry;
import com.priralio.usimsvcm.model.entry.SgwVGU01Entry;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.IDatabaseListener;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.database.ResponseDataEntry;
import com.priralio.usimsvcm.ui.listener.IChipDataListener;
import com.priralio.usimsvcm.ui.listener.IContentApplayListener;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ITsmDataResponseListener;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.DebugMsg;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One instance receives the replies to every request it sends, because it implements all four
 * callback interfaces. Each callback branches on the worker class or the chip command id to tell
 * which request has answered.
 */
public class ContentApplySupport implements IDatabaseListener, IChipDataListener, IContentListListener, ITsmDataResponseListener {

    /**
     * applyType values for the two sync flows. applyType is passed back in every listener call so
     * the caller can tell which flow ended.
     */
    public static final int CONTENT_SYNC_ALL = 0;
    public static final int CONTENT_SYNC_SGW = 1;
    public static final int CONTENT_SYNC_PAYMENT = 2;

    /**
     * applyType values for the single-item flows started by requestApplyConpon, requestApplyStamp
     * and requestApplyPmApplet.
     */
    public static final int CONTENT_APPLY_COUPON = 3;
    public static final int CONTENT_APPLY_STAMP = 4;
    public static final int CONTENT_APPLY_PM_APPLET = 5;

    /**
     * Local failure codes passed as failType to onContentApplyFailed. FAIL_TYPE_BEFORE_NEXT_STEP
     * is used for a chip result of "6a82" and also for a coupon whose ConnectYn is "Y"; the coupon
     * case carries a Bundle.
     */
    public static final int FAIL_TYPE_BEFORE_NEXT_STEP = 13;
    public static final int FAIL_TYPE_CHIP_RESPONCE = 14;
    public static final int FAIL_TYPE_CHIP_DATA_FAIL = 15;
    public static final int FAIL_TYPE_DB_ACCESS_FAIL = 16;

    /**
     * Failure codes for gateway replies. FAIL_TYPE_SERVER_GW_RESPONCE is sent with the header text
     * formatted as "Message [Code]" whenever a header code is not accepted.
     */
    public static final int FAIL_TYPE_SERVER_GW_RESPONCE = 0;
    public static final int FAIL_TYPE_SERVER_GW_PARSING_EX = 1;
    public static final int FAIL_TYPE_SERVER_GW_NERWORK_FAIL = 2;
    public static final int FAIL_TYPE_SERVER_GW_LIST_FAIL = 3;
    public static final int FAIL_TYPE_SERVER_GW_NETWORK_BLOCK = 4;
    public static final int FAIL_TYPE_SERVER_GW_SESSION_EX = 5;

    /**
     * Failure codes for TSM replies. requestPaymentContent also raises
     * FAIL_TYPE_SERVER_TSM_NOT_INSTALL before sending anything, when carrierCheck holds and the
     * TSM proxy version is below 10008.
     */
    public static final int FAIL_TYPE_SERVER_SESSION_EX = 6;
    public static final int FAIL_TYPE_SERVER_TSM_RESPONCE = 7;
    public static final int FAIL_TYPE_SERVER_TSM_DATA_FAIL = 8;
    public static final int FAIL_TYPE_SERVER_TSM_PARSING_EX = 9;
    public static final int FAIL_TYPE_SERVER_TSM_TIME_OUT = 10;
    public static final int FAIL_TYPE_SERVER_TSM_DATA_CANCEL = 11;
    public static final int FAIL_TYPE_SERVER_TSM_NOT_INSTALL = 12;

    private final String statusCodeTen = "10";
    /**
     * ContentStatus value that splitByStatus treats as completed. sendCouponAck also sends it as
     * the "type" value of a coupon ack.
     */
    private final String statusCodeTwenty = "20";
    private final String statusCodeThirty = "30";

    /**
     * Step ids read by the switch in runNextStep. They are final int fields with constant
     * initializers, so Java accepts them as case labels. Making them non-final or computing them
     * would stop that switch from compiling.
     */
    private final int stepSaveChanged = 0;
    private final int stepReadChipRecords = 1;
    private final int stepSaveNew = 2;
    private final int stepWriteApdus = 3;
    private final int stepBuildSyncEntries = 4;
    private final int stepSendSyncAck = 5;
    private final int stepRequestServiceList = 6;
    private final int stepCheckChipCards = 7;

    private final String codeZeroOne = "01";
    private final String codeZeroTwo = "02";
    private final String codeZeroThree = "03";
    private final String codeZeroFour = "04";

    private Context context;
    private IContentApplayListener listener;

    /**
     * Step order for requestMyWalletAllContent. stepReadChipRecords must come before stepSaveNew
     * so that pending coupons are stored with their chip record numbers. stepWriteApdus must come
     * before stepBuildSyncEntries so that Fail marks decide AckYn. stepSendSyncAck needs the
     * syncEntries built by the step before it.
     */
    private int[] allSteps = new int[]{stepSaveChanged, stepReadChipRecords, stepSaveNew, stepWriteApdus, stepBuildSyncEntries, stepSendSyncAck};
    /**
     * Step order for requestPaymentContent: fetch the TSM service list, then query the chip about
     * the main state and the transport cards that the list kept.
     */
    private int[] paymentSteps = new int[]{stepRequestServiceList, stepCheckChipCards};

    /**
     * The no-argument Android constructor binds this Handler to the Looper of the thread that
     * builds this object, so that thread must have one. The Handler is passed to every
     * RequestHelper call.
     */
    private Handler handler = new Handler();
    private DatabaseManager databaseManager;

    /**
     * Server lists from the last content-list reply, one per ActionId. filterChangedEntries
     * removes rows that are already stored, and splitByStatus moves ContentStatus "20" rows out.
     * After both have run, each list except vgu01Entries holds only new, pending rows, and
     * stepSaveNew stores them.
     */
    private ArrayList vgq02Entries;
    private ArrayList vgq03Entries;
    private ArrayList vgq04Entries;
    private ArrayList vgq40Entries;
    private ArrayList vgq41Entries;
    private ArrayList vgu01Entries;

    /**
     * Entries with ContentStatus "20" that splitByStatus takes out of the server lists; every
     * vgu01 row is copied here as well. stepWriteApdus and buildSyncEntries read these lists.
     */
    private ArrayList completedVgq02 = new ArrayList();
    private ArrayList completedVgq03 = new ArrayList();
    private ArrayList completedVgq04 = new ArrayList();
    private ArrayList completedVgu01 = new ArrayList();

    /**
     * Built in stepBuildSyncEntries and sent in stepSendSyncAck. It is read again when the sync ack
     * response decides which chip records to remove.
     */
    private ArrayList syncEntries = new ArrayList();

    /**
     * Server rows whose key matches a stored row but whose compared fields differ. stepSaveChanged
     * writes them with updateSyncData.
     */
    private ArrayList changedEntries = new ArrayList();
    /**
     * APDUs of pending (not completed) cards and coupons with NfcType "10"/"20", read in
     * stepReadChipRecords.
     */
    private ArrayList chipApduList = new ArrayList();

    /**
     * TSM service list from the last payment sync. removeDuplicateAids and removeFinancialAids
     * prune it in place before any of it is written.
     */
    private ArrayList walletServices = null;

    /**
     * Body of the last VCA03 reply. Only element 0 is used, and the later chip handlers and the
     * coupon ack reply of the same flow read it again.
     */
    private ArrayList couponEntries;
    /**
     * Body of the last VSA10 reply; its first element is stored and returned to the listener.
     */
    private ArrayList stampEntries;

    /**
     * Caller values for the coupon and stamp flows. clearPending resets them to empty strings at
     * the start of every apply.
     */
    private String pendingPhoneNum = "";
    private String pendingOrgNo = "";
    private String pendingExtraValue = "";

    /**
     * Flow that is running now; -1 until the first request method is called. It is echoed in every
     * listener call.
     */
    private int applyType = -1;
    /**
     * Id and key of the item being applied; it is passed back with every failure. Only the coupon
     * and stamp methods replace it.
     */
    private HashMap contentInfo;

    /**
     * Set while the service list is handled, when a stored kind "01" service has status "41".
     * stepCheckChipCards uses it to choose between chip commands 101 and 103.
     */
    private boolean hasActiveService = false;
    /**
     * Service list entries for the two transport AIDs in status "21" or "41". stepCheckChipCards
     * sends their AIDs to the chip, and the 102 and 103 handlers update and store these entries
     * from the reply.
     */
    private MessageCreditcardEntry mainCardEntry = null;
    private MessageCreditcardEntry subCardEntry = null;

    /**
     * Record numbers to clear on the chip after the sync ack reports a VGQ02 or VGQ03 failure.
     * Each map holds one key, "M" for cards or "C" for coupons.
     */
    private ArrayList pendingRecords;
    /**
     * Marker the 204 handler puts into the result map and into an entry's Fail value when a chip
     * write returns a code other than "9000" or "6a82".
     */
    public String CHIP_RESULT_FAIL = "fail";

    /**
     * Position in stepSequence of the step now running. -1 means no step has started, and
     * advanceStep moves it forward before each step.
     */
    private int stepIndex = -1;
    private int[] stepSequence = null;

    /**
     * Keeps the context for resources and the listener for results, and gets the shared
     * DatabaseManager. No request is sent until a request method is called.
     */
    public ContentApplySupport(Context context, IContentApplayListener listener) {
        this.context = context;
        this.listener = listener;
        databaseManager = DatabaseManager.getSingleton(context);
    }

    /**
     * Starts the full sync. It selects allSteps, resets the step position and asks for all six
     * content lists in one gateway call. onListCompleted prepares the lists and calls runNextStep
     * to start the first step.
     */
    public void requestMyWalletAllContent() {
        applyType = CONTENT_SYNC_ALL;
        stepSequence = allSteps;

        clearPending();
        resetStepIndex();
        requestContentList();
    }

    /**
     * Starts the payment sync. The service list is requested here before any step has run. Its
     * reply calls runNextStep, which reaches stepRequestServiceList and, when carrierCheck holds,
     * requests the list again before stepCheckChipCards runs.
     */
    public void requestPaymentContent() {
        applyType = CONTENT_SYNC_PAYMENT;
        stepSequence = paymentSteps;

        clearPending();
        resetStepIndex();
        if (UsimsvcmApplication.carrierCheck()) {
            if (getTsmProxyVersion() < 10008) {
                notifyFailed(FAIL_TYPE_SERVER_TSM_NOT_INSTALL, "");
                return;
            }
        }
        requestServiceList();
    }

    /**
     * Same as the five-argument form with an empty extra value.
     */
    public void requestApplyConpon(String couponId, String couponKey, String phoneNum, String orgNo) {
        requestApplyConpon(couponId, couponKey, "", phoneNum, orgNo);
    }

    /**
     * Applies one coupon. The id and key go into contentInfo for failure callbacks, and a VCA03
     * request fetches the coupon. onListCompleted then takes the coupon to the chip or the
     * database.
     */
    public void requestApplyConpon(String couponId, String couponKey, String extraValue, String phoneNum, String orgNo) {
        applyType = CONTENT_APPLY_COUPON;
        contentInfo = new HashMap();
        contentInfo.put("ContentId", couponId);
        contentInfo.put("ContentKey", couponKey);

        clearPending();
        // clearPending runs first because it empties these three fields; setting them before that
        // call would lose them.
        pendingPhoneNum = phoneNum;
        // pendingPhoneNum and pendingOrgNo go into the coupon ack URL, and pendingExtraValue is sent
        // as its extra value.
        pendingOrgNo = orgNo;
        pendingExtraValue = extraValue;

        requestVCA03(couponId);
    }

    /**
     * Applies one stamp through a VSA10 request. The key in contentInfo is empty. onListCompleted
     * stores the first body entry with insertStamp.
     */
    public void requestApplyStamp(String stampId, String phoneNum, String orgNo) {
        applyType = CONTENT_APPLY_STAMP;
        contentInfo = new HashMap();
        contentInfo.put("ContentId", stampId);
        contentInfo.put("ContentKey", "");

        clearPending();
        pendingPhoneNum = phoneNum;
        pendingOrgNo = orgNo;

        requestStampCheck(stampId, phoneNum, orgNo);
    }

    /**
     * Reissues the applet. The TSM delete reply leads to issueApplet, and that reply ends the
     * flow. contentInfo is left as the last apply set it.
     */
    public void requestApplyPmApplet() {
        applyType = CONTENT_APPLY_PM_APPLET;
        clearPending();
        requestDeleteApplet();
    }

    /**
     * Fetches one coupon. onListCompleted reads the "couponId" entry of param back from
     * request.getHeaderProperty() to fill the Bundle for a linked coupon.
     */
    public void requestVCA03(String couponId) {
        String url = String.format(context.getResources().getString(R.string.URL_REQ_VCA03_COUPON), RequestHelper.getMembershipServerURL(), couponId);
        HashMap param = new HashMap();
        param.put("couponId", couponId);
        RequestHelper.requestSgw("VCA03", url, this, param, handler);
    }

    /**
     * Resets the caller values and empties the coupon and stamp bodies in place when they exist.
     * Step state and the server lists are left as they are.
     */
    private void clearPending() {
        pendingPhoneNum = "";
        pendingOrgNo = "";
        pendingExtraValue = "";

        if (couponEntries != null)
            couponEntries.clear();

        if (stampEntries != null)
            stampEntries.clear();
    }

    // Marks the wallet service with the given AID as main, all others as not main
    private void updateMainState(String mainCard) {
        // mainCard is the chip response data of command 101 or 103. The empty filter reads every
        // stored credit card row.
        ArrayList walletList = databaseManager.requestDataBase(RequestTypeDb.readCreditcard, "");
        if (walletList != null && walletList.size() > 0) {
            for (int i = 0; i < walletList.size(); i++) {
                // Every row whose service_aid equals mainCard becomes "1" and every other row "0".
                // If no row matches, all rows end up "0". The whole list is written back in one
                // update.
                if (((String) ((HashMap) walletList.get(i)).get("service_aid")).equals(mainCard)) {
                    ((HashMap) walletList.get(i)).put("MainState", "1");
                } else {
                    ((HashMap) walletList.get(i)).put("MainState", "0");
                }
            }
            databaseManager.requestDataBase(RequestTypeDb.updateCreditcardMainCard, walletList);
        }
    }

    // Stamp request
    private void requestStampCheck(String stampId, String phoneNum, String orgNo) {
        // A null phone number or org number becomes an empty string in the URL. No param map is
        // sent, so the reply is told apart only by its worker class.
        String url = String.format(context.getResources().getString(R.string.URL_REQ_VSA10_STAMP), RequestHelper.getMembershipServerURL(), stampId, phoneNum == null ? "" : phoneNum, orgNo == null ? "" : orgNo);
        RequestHelper.requestSgw("VSA10", url, this, null, handler);
    }

    // Coupon ACK
    private void sendCouponAck(String couponId, String couponKey, String ack, String recordNum) {
        // recordNum comes from the chip reply. An empty value stays empty in the URL; any other
        // value goes through ByteUtil.getHexToDec first.
        String tmpRecordNum = "";

        if (!recordNum.equals(""))
            tmpRecordNum = ByteUtil.getHexToDec(recordNum);

        // The URL slots are, in order: server, action "VCA03", coupon id, coupon key, extra value,
        // ack flag, record number, phone number and org number. param keeps "ack" so that the
        // reply handler can tell a "Y" ack from an "N" ack.
        String url = String.format(context.getResources().getString(R.string.URL_REQ_VCA03_COUPON_ACK), RequestHelper.getMembershipServerURL(), "VCA03", couponId, couponKey, pendingExtraValue, ack, tmpRecordNum, pendingPhoneNum, pendingOrgNo);
        HashMap param = new HashMap();
        param.put("cardId", couponId);
        param.put("cardKey", couponKey);
        param.put("ack", ack);
        param.put("type", statusCodeTwenty);

        RequestHelper.requestSgw("ACK", url, this, param, handler);
    }

    // Save
    private void saveEntries(ArrayList changedEntries) {
        // Asynchronous, with this object as listener. dbAccessResult moves to the next step on
        // success and ends the flow on failure.
        databaseManager.requestDataBase(RequestTypeDb.updateSyncData, changedEntries, this);
    }

    // 결재 변경
    private boolean updateCardPayment(MessageCreditcardEntry entry, String paymentType, String maincardYn) {
        // Sets the payment type and main-card flag on the entry itself, then writes it with
        // insertTransportcard. Any non-null result counts as success. Every caller passes "A" and
        // null.
        entry.setValue("payment_type", paymentType);
        entry.setValue("maincard_state", maincardYn);

        if (databaseManager.requestDataBase(RequestTypeDb.insertTransportcard, entry) != null) {
            return true;
        } else {
            return false;
        }
    }

    // List Request
    private void requestContentList() {
        // Both trailing format arguments are "00". The replies for all six lists arrive in one
        // worker, which onListCompleted handles.
        String url = String.format(context.getResources().getString(R.string.URL_REQ_VGQ02_VGQ03_VGQ04_VGQ40_VGQ41_UGU01), RequestHelper.getMembershipServerURL(), "00", "00");
        RequestHelper.requestSgw("VGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01", url, this, null, handler);
    }

    /**
     * Shared failure path for callbacks that have no Bundle to add. contentInfo is whatever the
     * last coupon or stamp apply set.
     */
    private void notifyFailed(int failType, String msg) {
        listener.onContentApplyFailed(applyType, contentInfo, null, failType, msg);
    }

    // Marks the transport card with the given AID as main, all others as not main
    private void updateTransportMainState(String subCard) {
        // Same pattern as updateMainState, for transport card rows keyed by TransportCardAid.
        // Callers pass one of the two lowercase transport AIDs.
        ArrayList walletList = databaseManager.requestDataBase(RequestTypeDb.readTransportcard, "");
        if (walletList != null && walletList.size() > 0) {
            for (int i = 0; i < walletList.size(); i++) {
                if (((String) ((HashMap) walletList.get(i)).get("TransportCardAid")).equals(subCard)) {
                    ((HashMap) walletList.get(i)).put("MainState", "1");
                } else {
                    ((HashMap) walletList.get(i)).put("MainState", "0");
                }
            }
            databaseManager.requestDataBase(RequestTypeDb.updateTransportcardMainCard, walletList);
        }
    }

    private void saveEntriesWithListener(ArrayList entriesList) {
        // insertSyncData receives a list of lists from collectEntryLists; the result comes back
        // through dbAccessResult.
        databaseManager.requestDataBase(RequestTypeDb.insertSyncData, entriesList, this);
    }

    private void requestChipData(int cmdType, ArrayList params) {
        // onChipDataCompleted branches on request.command, so the cmdType chosen here decides
        // which handler reads the reply.
        RequestHelper.requestChipData(this, params, cmdType, handler);
    }

    private void requestChipApdu(ArrayList apdu) {
        // Command 204 is sent with the APDUs of completed entries. Its handler pairs each response
        // with its APDU by position in request.getChipData().
        requestChipData(204, apdu);
    }

    private void requestChipRecordData(ArrayList apdu) {
        // Command 205 is sent with chipApduList, and its handler pairs responses with chipApduList
        // by position. The list must stay unchanged until the reply arrives.
        requestChipData(205, apdu);
    }

    private boolean hasCardEntry() {
        // True when the service list kept a transport card entry in status "21" or "41".
        return mainCardEntry != null || subCardEntry != null;
    }

    // Drops server entries already stored locally; changed ones are kept for a DB update
    private void filterChangedEntries() {
        // changedEntries is rebuilt on every call. Each block below removes matched server rows
        // from their list, so those rows are not inserted again by stepSaveNew.
        changedEntries.clear();

        if (vgq02Entries != null && vgq02Entries.size() != 0) {
            ArrayList cardList = databaseManager.requestDataBase(RequestTypeDb.readMembership, null);
            if (cardList != null && !cardList.isEmpty()) {
                // The loop walks backward so that remove(i) never shifts an entry that has not
                // been visited yet.
                for (int i = vgq02Entries.size() - 1; i >= 0; i--) {
                    String cardId = ((SgwVGQ02Entry) vgq02Entries.get(i)).getValue("CardId");
                    for (int j = 0; j < cardList.size(); j++) {
                        if (!cardId.equals((String) ((HashMap) cardList.get(j)).get("CardId"))) {
                            continue;
                        } else {
                            // Cards match on CardId alone. A difference in ThumbnailUrl, NfcType
                            // or ViewType queues the server row for an update. Example: the same
                            // CardId with ViewType "1" on the server and "2" stored goes into
                            // changedEntries and leaves vgq02Entries.
                            if (!((SgwVGQ02Entry) vgq02Entries.get(i)).getValue("ThumbnailUrl").equals(((HashMap) cardList.get(j)).get("ThumbnailUrl")) ||
                                    !((SgwVGQ02Entry) vgq02Entries.get(i)).getValue("NfcType").equals(((HashMap) cardList.get(j)).get("NfcType")) ||
                                    !((SgwVGQ02Entry) vgq02Entries.get(i)).getValue("ViewType").equals(((HashMap) cardList.get(j)).get("ViewType")))
                                changedEntries.add(vgq02Entries.get(i));
                            vgq02Entries.remove(i);
                            break;
                        }
                    }
                }
            }
        }

        if (vgq03Entries != null && vgq03Entries.size() != 0) {
            ArrayList couponList = databaseManager.requestDataBase(RequestTypeDb.readCoupon, null);
            if (couponList != null && !couponList.isEmpty()) {
                for (int i = vgq03Entries.size() - 1; i >= 0; i--) {
                    String couponId = ((SgwVGQ03Entry) vgq03Entries.get(i)).getValue("CouponId");
                    String couponKey = ((SgwVGQ03Entry) vgq03Entries.get(i)).getValue("CouponKey");
                    for (int j = 0; j < couponList.size(); j++) {
                        String dbCouponId = (String) ((HashMap) couponList.get(j)).get("CouponId");
                        String dbCouponKey = (String) ((HashMap) couponList.get(j)).get("CouponKey");
                        // Coupons match only when both CouponId and CouponKey agree. A difference
                        // in UseYn or StoreName queues an update.
                        if (!couponId.equals(dbCouponId) || !couponKey.equals(dbCouponKey)) {
                            continue;
                        } else {
                            if (!((SgwVGQ03Entry) vgq03Entries.get(i)).getValue("UseYn").equals(((HashMap) couponList.get(j)).get("UseYn")) ||
                                    !((SgwVGQ03Entry) vgq03Entries.get(i)).getValue("StoreName").equals(((HashMap) couponList.get(j)).get("StoreName")))
                                changedEntries.add(vgq03Entries.get(i));
                            vgq03Entries.remove(i);
                            break;
                        }
                    }
                }
            }
        }

        if (vgq04Entries != null && vgq04Entries.size() != 0) {
            ArrayList stampList = databaseManager.requestDataBase(RequestTypeDb.readStamp, null);
            if (stampList != null && !stampList.isEmpty()) {
                for (int i = vgq04Entries.size() - 1; i >= 0; i--) {
                    String stampId = ((SgwVGQ04Entry) vgq04Entries.get(i)).getValue("StampId");
                    for (int j = 0; j < stampList.size(); j++) {
                        // A matching stamp is only dropped; a changed stamp is never queued for an
                        // update.
                        if (stampId.equals((String) ((HashMap) stampList.get(j)).get("StampId"))) {
                            vgq04Entries.remove(i);
                            break;
                        }
                    }
                }
            }
        }

        if (vgu01Entries != null && vgu01Entries.size() != 0) {
            ArrayList giftcouponList = databaseManager.requestDataBase(RequestTypeDb.readGiftU, null);
            if (giftcouponList != null && !giftcouponList.isEmpty()) {
                for (int i = vgu01Entries.size() - 1; i >= 0; i--) {
                    String giftcouponId = ((SgwVGU01Entry) vgu01Entries.get(i)).getValue("GiftUCouponId");
                    String giftcouponKey = ((SgwVGU01Entry) vgu01Entries.get(i)).getValue("GiftUCouponKey");
                    for (int j = 0; j < giftcouponList.size(); j++) {
                        String dbGiftcouponId = (String) ((HashMap) giftcouponList.get(j)).get("GiftUCouponId");
                        String dbGiftcouponKey = (String) ((HashMap) giftcouponList.get(j)).get("GiftUCouponKey");
                        // Gift coupons match on id and key together. A difference in
                        // ContentStatus, EndDate, Price or DiscountPrice queues an update.
                        if (!giftcouponId.equals(dbGiftcouponId) || !giftcouponKey.equals(dbGiftcouponKey)) {
                            continue;
                        } else {
                            if (!((SgwVGU01Entry) vgu01Entries.get(i)).getValue("ContentStatus").equals(((HashMap) giftcouponList.get(j)).get("ContentStatus")) ||
                                    !((SgwVGU01Entry) vgu01Entries.get(i)).getValue("EndDate").equals(((HashMap) giftcouponList.get(j)).get("EndDate")) ||
                                    !((SgwVGU01Entry) vgu01Entries.get(i)).getValue("Price").equals(((HashMap) giftcouponList.get(j)).get("Price")) ||
                                    !((SgwVGU01Entry) vgu01Entries.get(i)).getValue("DiscountPrice").equals(((HashMap) giftcouponList.get(j)).get("DiscountPrice")))
                                changedEntries.add(vgu01Entries.get(i));
                            vgu01Entries.remove(i);
                            break;
                        }
                    }
                }
            }
        }

        if (vgq40Entries != null && vgq40Entries.size() != 0) {
            // vgq40 rows are checked against the same membership table as vgq02 rows. A match is
            // only dropped, never queued for an update.
            ArrayList cardList = databaseManager.requestDataBase(RequestTypeDb.readMembership, null);
            if (cardList != null && !cardList.isEmpty()) {
                for (int i = vgq40Entries.size() - 1; i >= 0; i--) {
                    String cardId = ((SgwVGQ40Entry) vgq40Entries.get(i)).getValue("CardId");
                    for (int j = 0; j < cardList.size(); j++) {
                        if (!cardId.equals((String) ((HashMap) cardList.get(j)).get("CardId"))) {
                            continue;
                        } else {
                            vgq40Entries.remove(i);
                            break;
                        }
                    }
                }
            }
        }

        if (vgq41Entries != null && vgq41Entries.size() != 0) {
            // vgq41 rows are checked against the coupon table on id and key. A match is only
            // dropped.
            ArrayList couponList = databaseManager.requestDataBase(RequestTypeDb.readCoupon, null);
            if (couponList != null && !couponList.isEmpty()) {
                for (int i = vgq41Entries.size() - 1; i >= 0; i--) {
                    String couponId = ((SgwVGQ41Entry) vgq41Entries.get(i)).getValue("CouponId");
                    String couponKey = ((SgwVGQ41Entry) vgq41Entries.get(i)).getValue("CouponKey");
                    for (int j = 0; j < couponList.size(); j++) {
                        String dbCouponId = (String) ((HashMap) couponList.get(j)).get("CouponId");
                        String dbCouponKey = (String) ((HashMap) couponList.get(j)).get("CouponKey");
                        if (!couponId.equals(dbCouponId) || !couponKey.equals(dbCouponKey)) {
                            continue;
                        } else {
                            vgq41Entries.remove(i);
                            break;
                        }
                    }
                }
            }
        }
    }

    private void splitByStatus() {
        // The completed lists are rebuilt on every call. After this, the vgq02, vgq03 and vgq04
        // lists hold only entries whose status is not "20". The pending chip APDUs and the rows
        // for stepSaveNew are taken from them.
        completedVgq02.clear();
        completedVgq03.clear();
        completedVgq04.clear();
        completedVgu01.clear();

        if (vgq02Entries != null && vgq02Entries.size() != 0) {
            for (int i = vgq02Entries.size() - 1; i >= 0; i--) {
                // Walking backward lets remove(i) run inside the loop. As a result each completed
                // list holds its entries in reverse server order.
                if (((SgwVGQ02Entry) vgq02Entries.get(i)).getValue("ContentStatus").equals(statusCodeTwenty)) {
                    completedVgq02.add(((SgwVGQ02Entry) vgq02Entries.get(i)));
                    vgq02Entries.remove(i);
                }
            }
        }

        if (vgq03Entries != null && vgq03Entries.size() != 0) {
            for (int i = vgq03Entries.size() - 1; i >= 0; i--) {
                if (((SgwVGQ03Entry) vgq03Entries.get(i)).getValue("ContentStatus").equals(statusCodeTwenty)) {
                    completedVgq03.add(((SgwVGQ03Entry) vgq03Entries.get(i)));
                    vgq03Entries.remove(i);
                }
            }
        }

        if (vgq04Entries != null && vgq04Entries.size() != 0) {
            for (int i = vgq04Entries.size() - 1; i >= 0; i--) {
                if (((SgwVGQ04Entry) vgq04Entries.get(i)).getValue("ContentStatus").equals(statusCodeTwenty)) {
                    completedVgq04.add(((SgwVGQ04Entry) vgq04Entries.get(i)));
                    vgq04Entries.remove(i);
                }
            }
        }

        // Gift coupons are not split by status. Every remaining row is copied to completedVgu01,
        // and vgu01Entries keeps them as well; collectEntryLists leaves that list out.
        if (!vgu01Entries.isEmpty()) {
            completedVgu01.addAll(vgu01Entries);
        }
    }

    private boolean hasPendingRecords() {
        // Read after the sync ack reply and after each 305/306 reply, to choose between clearing
        // another batch and moving to the next step.
        return pendingRecords.size() != 0;
    }

    private void flushPendingRecords() {
        if (pendingRecords.size() != 0) {
            // The type of the first map picks the batch. Every "M" record goes into one command
            // 305, and every "C" record into one command 306. The batch is removed from
            // pendingRecords, so the next 305/306 reply calls this again until the list is empty.
            // Example: maps M:03, C:05, M:07 send 305 with [07, 03] and leave [C:05] for a later
            // 306.
            if (((HashMap) pendingRecords.get(0)).get("M") != null && !((String) ((HashMap) pendingRecords.get(0)).get("M")).equals("")) {
                ArrayList paramsList = new ArrayList();
                for (int i = pendingRecords.size() - 1; i >= 0; i--) {
                    if (((HashMap) pendingRecords.get(i)).get("M") != null) {
                        String hexRecordNum = (String) ((HashMap) pendingRecords.get(i)).get("M");
                        paramsList.add(hexRecordNum);
                        pendingRecords.remove(i);
                    }
                }
                requestChipData(305, paramsList);
            } else if (((HashMap) pendingRecords.get(0)).get("C") != null && !((String) ((HashMap) pendingRecords.get(0)).get("C")).equals("")) {
                ArrayList paramsList = new ArrayList();
                for (int i = pendingRecords.size() - 1; i >= 0; i--) {
                    if (((HashMap) pendingRecords.get(i)).get("C") != null) {
                        String hexRecordNum = (String) ((HashMap) pendingRecords.get(i)).get("C");
                        paramsList.add(hexRecordNum);
                        pendingRecords.remove(i);
                    }
                }
                requestChipData(306, paramsList);
            }
        }
    }

    private ArrayList collectEntryLists() {
        // Collects the non-empty remaining server lists as a list of lists for one insertSyncData
        // call. vgu01Entries is not included. An empty result makes stepSaveNew skip the database.
        ArrayList result = new ArrayList();
        if (vgq02Entries != null && vgq02Entries.size() != 0)
            result.add(vgq02Entries);
        if (vgq03Entries != null && vgq03Entries.size() != 0)
            result.add(vgq03Entries);
        if (vgq04Entries != null && vgq04Entries.size() != 0)
            result.add(vgq04Entries);
        if (vgq40Entries != null && vgq40Entries.size() != 0)
            result.add(vgq40Entries);
        if (vgq41Entries != null && vgq41Entries.size() != 0)
            result.add(vgq41Entries);
        return result;
    }

    private boolean hasCompletedEntries() {
        // stepBuildSyncEntries calls buildSyncEntries only when this is true. With no completed
        // entries, syncEntries stays empty and the ack step is skipped.
        return !completedVgq02.isEmpty() || !completedVgq03.isEmpty() || !completedVgq04.isEmpty() || !completedVgu01.isEmpty();
    }

    private ArrayList buildCardAids() {
        // Main card first, then sub card, both lowercase. A 102 reply follows this order
        // one-to-one, and a 103 reply has one extra element in front.
        ArrayList aids = new ArrayList();
        if (mainCardEntry != null)
            aids.add("D4100000030001".toLowerCase());
        if (subCardEntry != null)
            aids.add("D4100000140001".toLowerCase());
        return aids;
    }

    private void requestServiceList() {
        // Service list filter: partner "0000", type "00" and status "00", with test services
        // included only when getBetaProduct is true. The TsmDataWalletServiceListWorker branch of
        // onTsmDataCompleted handles the reply.
        HashMap body = new HashMap();
        body.put("partnerCode", "0000");
        body.put("serviceType", "00");
        body.put("serviceStatus", "00");
        body.put("includeTest", databaseManager.getBetaProduct() ? "true" : "false");
        RequestHelper.requestTsm("serviceList", body, this, handler);
    }

    private void requestDeleteApplet() {
        HashMap body = new HashMap();
        // The same fixed AID is used by requestIssueApplet. A delete reply of "0000" or "C202"
        // leads on to the issue request.
        body.put("aid", "D4100000114B54100001010001");
        RequestHelper.requestTsm("deleteApplet", body, this, handler);
    }

    private void requestIssueApplet() {
        HashMap body = new HashMap();
        body.put("aid", "D4100000114B54100001010001");
        RequestHelper.requestTsm("issueApplet", body, this, handler);
    }

    private void buildSyncEntries() {
        // Runs synchronously. It stores each completed entry and records whether the store
        // succeeded as AckYn, which sendSyncAck then reports. Any earlier entries are dropped
        // first.
        syncEntries.clear();

        if (completedVgq02 != null && completedVgq02.size() != 0) {
            for (int i = 0; i < completedVgq02.size(); i++) {
                SgwDataSyncEntry entry = new SgwDataSyncEntry();
                entry.setValue("Type", "M");
                entry.setValue("CardId", ((SgwVGQ02Entry) completedVgq02.get(i)).getValue("CardId"));
                // A card's RecordNum is the two characters at positions 4 and 5 of its Apdu, taken
                // only when the Apdu is longer than six characters. Example: Apdu "ABCD0704EF"
                // gives "07"; an Apdu of exactly six characters leaves RecordNum unset.
                if (((SgwVGQ02Entry) completedVgq02.get(i)).getValue("Apdu") != null && ((SgwVGQ02Entry) completedVgq02.get(i)).getValue("Apdu").length() > 6)
                    entry.setValue("RecordNum", ((SgwVGQ02Entry) completedVgq02.get(i)).getValue("Apdu").substring(4, 6));

                String nfcType = ((SgwVGQ02Entry) completedVgq02.get(i)).getValue("NfcType");
                // NfcType "10" always tries insertMembership. "20" tries it only when the chip
                // write did not set Fail. "30", "40" and "50" are stored with no chip check. Any
                // other type, or a failed "20", is acked "N" without a database write.
                if (nfcType.equals("10") || (nfcType.equals("20") && !((SgwVGQ02Entry) completedVgq02.get(i)).getValue("Fail").equals(CHIP_RESULT_FAIL))) {
                    if (databaseManager.requestDataBase(RequestTypeDb.insertMembership, completedVgq02.get(i)) != null)
                        entry.setValue("AckYn", "Y");
                    else
                        entry.setValue("AckYn", "N");
                } else if (nfcType.equals("30") || nfcType.equals("40") || nfcType.equals("50")) {
                    if (databaseManager.requestDataBase(RequestTypeDb.insertMembership, completedVgq02.get(i)) != null)
                        entry.setValue("AckYn", "Y");
                    else
                        entry.setValue("AckYn", "N");
                } else {
                    entry.setValue("AckYn", "N");
                }

                syncEntries.add(entry);
            }
        }

        if (completedVgq03 != null && completedVgq03.size() != 0) {
            for (int i = 0; i < completedVgq03.size(); i++) {
                SgwDataSyncEntry entry = new SgwDataSyncEntry();
                entry.setValue("CouponId", ((SgwVGQ03Entry) completedVgq03.get(i)).getValue("CouponId"));
                entry.setValue("CouponKey", ((SgwVGQ03Entry) completedVgq03.get(i)).getValue("CouponKey"));
                // A coupon's RecordNum was set from the 204 chip response and goes through
                // ByteUtil.getHexToDec here. A card's record number stays as taken from its Apdu.
                entry.setValue("RecordNum", (ByteUtil.getHexToDec(((SgwVGQ03Entry) completedVgq03.get(i)).getValue("RecordNum"))));
                entry.setValue("Type", "C");

                String nfcType = ((SgwVGQ03Entry) completedVgq03.get(i)).getValue("NfcType");
                // Same rule as for cards: "10" and non-failed "20" coupons, and types "30" to
                // "50", are stored, and the insert result sets AckYn.
                if (nfcType.equals("10") || (nfcType.equals("20") && !((SgwVGQ03Entry) completedVgq03.get(i)).getValue("Fail").equals(CHIP_RESULT_FAIL))) {
                    if (databaseManager.requestDataBase(RequestTypeDb.insertCoupon, completedVgq03.get(i)) != null)
                        entry.setValue("AckYn", "Y");
                    else
                        entry.setValue("AckYn", "N");
                } else if (nfcType.equals("30") || nfcType.equals("40") || nfcType.equals("50")) {
                    if (databaseManager.requestDataBase(RequestTypeDb.insertCoupon, completedVgq03.get(i)) != null)
                        entry.setValue("AckYn", "Y");
                    else
                        entry.setValue("AckYn", "N");
                } else {
                    entry.setValue("AckYn", "N");
                }

                syncEntries.add(entry);
            }
        }

        if (completedVgq04 != null && completedVgq04.size() != 0) {
            // Stamps are stored but get no sync entry, so they do not appear in the ack.
            for (int i = 0; i < completedVgq04.size(); i++) {
                databaseManager.requestDataBase(RequestTypeDb.insertStamp, completedVgq04.get(i));
            }
        }

        if (completedVgu01 != null && completedVgu01.size() != 0) {
            for (int i = 0; i < completedVgu01.size(); i++) {
                SgwDataSyncEntry entry = new SgwDataSyncEntry();
                entry.setValue("GiftUCouponId", ((SgwVGU01Entry) completedVgu01.get(i)).getValue("GiftUCouponId"));
                entry.setValue("GiftUCouponKey", ((SgwVGU01Entry) completedVgu01.get(i)).getValue("GiftUCouponKey"));
                entry.setValue("Type", "G");

                // Gift coupons have no chip part, so only the insert result decides their AckYn.
                if (databaseManager.requestDataBase(RequestTypeDb.insertGiftU, completedVgu01.get(i)) != null)
                    entry.setValue("AckYn", "Y");
                else
                    entry.setValue("AckYn", "N");

                syncEntries.add(entry);
            }
        }
    }

    private ArrayList collectApdus() {
        // Only completed cards and coupons of NfcType "10" or "20" contribute; if none do,
        // stepWriteApdus skips the chip. The 204 handler pairs results with entries by APDU text,
        // so the order here does not matter for that match.
        ArrayList list = new ArrayList();

        if (completedVgq02 != null && completedVgq02.size() != 0) {
            for (int i = completedVgq02.size() - 1; i >= 0; i--) {
                String nfcType = ((SgwVGQ02Entry) completedVgq02.get(i)).getValue("NfcType");
                if (nfcType.equals("10") || nfcType.equals("20"))
                    list.add(((SgwVGQ02Entry) completedVgq02.get(i)).getValue("Apdu"));
            }
        }

        if (completedVgq03 != null && completedVgq03.size() != 0) {
            for (int i = completedVgq03.size() - 1; i >= 0; i--) {
                String nfcType = ((SgwVGQ03Entry) completedVgq03.get(i)).getValue("NfcType");
                if (nfcType.equals("10") || nfcType.equals("20"))
                    list.add(((SgwVGQ03Entry) completedVgq03.get(i)).getValue("Apdu"));
            }
        }

        return list;
    }

    private void resetStepIndex() {
        // Called before a sync starts so that the first advanceStep lands on index 0.
        stepIndex = -1;
    }

    private boolean advanceStep() {
        // Moves to the next step and reports whether it exists. Example: allSteps has six ids, so
        // indexes 0 to 5 return true. The seventh call, at index 6, returns false, and runNextStep
        // then reports completion.
        stepIndex++;
        return (stepSequence.length - 1 >= stepIndex);
    }

    private void sendSyncAck() {
        String tempCouponIds = "";
        String tempCouponKeys = "";
        String tempRecordNums = "";
        String tempCardIds = "";
        String tempOrderNos = "";
        String tempTicketIds = "";
        String tempCouponAckyns = "";
        String tempCardAckyns = "";
        String tempTicketAckyns = "";
        String tempGiftCouponIds = "";
        String tempGiftCouponKeys = "";
        String tempGiftCouponAckyns = "";

        // Entries are grouped by Type, and each field is joined with "|" in entry order, so the
        // same position lines up across the id, key and AckYn strings. Example: card "A" acked Y,
        // then card "B" acked N, give CardIds "A|B" and AckYns "Y|N".
        for (int i = 0; i < syncEntries.size(); i++) {
            if (((SgwDataSyncEntry) syncEntries.get(i)).getValue("Type").equals("M")) {
                if (tempCardIds.isEmpty()) {
                    tempCardIds = ((SgwDataSyncEntry) syncEntries.get(i)).getValue("CardId");
                    tempCardAckyns = ((SgwDataSyncEntry) syncEntries.get(i)).getValue("AckYn");
                } else {
                    tempCardIds += "|" + ((SgwDataSyncEntry) syncEntries.get(i)).getValue("CardId");
                    tempCardAckyns += "|" + ((SgwDataSyncEntry) syncEntries.get(i)).getValue("AckYn");
                }
            } else if (((SgwDataSyncEntry) syncEntries.get(i)).getValue("Type").equals("C")) {
                if (tempCouponIds.isEmpty()) {
                    tempCouponIds = ((SgwDataSyncEntry) syncEntries.get(i)).getValue("CouponId");
                    tempCouponKeys = ((SgwDataSyncEntry) syncEntries.get(i)).getValue("CouponKey");
                    tempCouponAckyns = ((SgwDataSyncEntry) syncEntries.get(i)).getValue("AckYn");
                    tempRecordNums = ((SgwDataSyncEntry) syncEntries.get(i)).getValue("RecordNum");
                } else {
                    tempCouponIds += "|" + ((SgwDataSyncEntry) syncEntries.get(i)).getValue("CouponId");
                    tempCouponKeys += "|" + ((SgwDataSyncEntry) syncEntries.get(i)).getValue("CouponKey");
                    tempCouponAckyns += "|" + ((SgwDataSyncEntry) syncEntries.get(i)).getValue("AckYn");
                    tempRecordNums += "|" + ((SgwDataSyncEntry) syncEntries.get(i)).getValue("RecordNum");
                }
            } else if (((SgwDataSyncEntry) syncEntries.get(i)).getValue("Type").equals("G")) {
                if (tempGiftCouponIds.isEmpty()) {
                    tempGiftCouponIds = ((SgwDataSyncEntry) syncEntries.get(i)).getValue("GiftUCouponId");
                    tempGiftCouponKeys = ((SgwDataSyncEntry) syncEntries.get(i)).getValue("GiftUCouponKey");
                    tempGiftCouponAckyns = ((SgwDataSyncEntry) syncEntries.get(i)).getValue("AckYn");
                } else {
                    tempGiftCouponIds += "|" + ((SgwDataSyncEntry) syncEntries.get(i)).getValue("GiftUCouponId");
                    tempGiftCouponKeys += "|" + ((SgwDataSyncEntry) syncEntries.get(i)).getValue("GiftUCouponKey");
                    tempGiftCouponAckyns += "|" + ((SgwDataSyncEntry) syncEntries.get(i)).getValue("AckYn");
                }
            } else if (((SgwDataSyncEntry) syncEntries.get(i)).getValue("Type").equals("TK")) {
                if (tempOrderNos.isEmpty()) {
                    tempOrderNos = ((SgwDataSyncEntry) syncEntries.get(i)).getValue("OrderNo");
                    tempTicketIds = ((SgwDataSyncEntry) syncEntries.get(i)).getValue("TicketId");
                    tempTicketAckyns = ((SgwDataSyncEntry) syncEntries.get(i)).getValue("AckYn");
                } else {
                    tempOrderNos += "|" + ((SgwDataSyncEntry) syncEntries.get(i)).getValue("OrderNo");
                    tempTicketIds += "|" + ((SgwDataSyncEntry) syncEntries.get(i)).getValue("TicketId");
                    tempTicketAckyns += "|" + ((SgwDataSyncEntry) syncEntries.get(i)).getValue("AckYn");
                }
            }
        }

        String url = "";
        // The URL_REQ_ACK text is cut out of each part template so that only the part's own query
        // remains. Its first format slot gets an empty string. The base is added once, at the end.
        if (!tempCardIds.isEmpty()) {
            String urls = context.getResources().getString(R.string.URL_REQ_VGUx_CARD_COMPLETE_ACK);
            urls = urls.replace(context.getString(R.string.URL_REQ_ACK), "");
            url += String.format(urls, "", tempCardIds, tempCardAckyns);
        }

        if (!tempCouponIds.isEmpty()) {
            // The literal text "&amp;" goes between parts, and only once a part is already
            // present.
            if (!url.isEmpty()) {
                url += "&amp;";
            }
            String urls = context.getResources().getString(R.string.URL_REQ_VGUx_COUPON_COMPLETE_ACK);
            urls = urls.replace(context.getString(R.string.URL_REQ_ACK), "");
            url += String.format(urls, "", tempCouponIds, tempCouponKeys, tempCouponAckyns, tempRecordNums);
        }

        if (!tempGiftCouponIds.isEmpty()) {
            if (!url.isEmpty()) {
                url += "&amp;";
            }
            String urls = context.getResources().getString(R.string.URL_REQ_VCUx_GIFT_COUPON_COMPLETE_ACK);
            urls = urls.replace(context.getString(R.string.URL_REQ_ACK), "");
            url += String.format(urls, "", tempGiftCouponIds, tempGiftCouponKeys, tempGiftCouponAckyns);
        }

        // The ack base, formatted with the server address, goes in front of all the parts. The
        // SgwNoBodyWorker branch of onListCompleted treats a reply whose first ActionId is not
        // "VCA03" as the answer to this ack.
        url = String.format(context.getResources().getString(R.string.URL_REQ_ACK), RequestHelper.getMembershipServerURL()) + url;

        RequestHelper.requestSgw("ACK", url, this, null, handler);
    }

    private void runNextStep() {
        // Each step either sends an asynchronous request whose callback calls runNextStep again,
        // or, when it has nothing to do, calls itself at once. The recursion is no deeper than the
        // step array is long. Past the last step, the listener gets onContentApplyCompleted with
        // no result object.
        if (advanceStep()) {
            switch (stepSequence[stepIndex]) {
                case stepSaveChanged:
                    if (!changedEntries.isEmpty()) {
                        saveEntries(changedEntries);
                    } else {
                        runNextStep();
                    }
                    break;

                case stepReadChipRecords:
                    if (!chipApduList.isEmpty()) {
                        requestChipRecordData(chipApduList);
                    } else {
                        runNextStep();
                    }
                    break;

                case stepSaveNew:
                    ArrayList entryLists = collectEntryLists();
                    if (!entryLists.isEmpty()) {
                        saveEntriesWithListener(entryLists);
                    } else {
                        runNextStep();
                    }
                    break;

                case stepWriteApdus:
                    ArrayList apdu = collectApdus();
                    if (!apdu.isEmpty()) {
                        requestChipApdu(apdu);
                    } else {
                        runNextStep();
                    }
                    break;

                case stepBuildSyncEntries:
                    // The only step that never waits for a callback. buildSyncEntries writes to
                    // the database synchronously, and the next step then runs at once.
                    if (hasCompletedEntries()) {
                        buildSyncEntries();
                    }
                    runNextStep();
                    break;

                case stepSendSyncAck:
                    if (!syncEntries.isEmpty()) {
                        sendSyncAck();
                    } else {
                        runNextStep();
                    }
                    break;

                case stepRequestServiceList:
                    // When carrierCheck is false the step is skipped, and stepCheckChipCards works
                    // from the entries set by the earlier service list reply.
                    if ((applyType == CONTENT_SYNC_ALL || applyType == CONTENT_SYNC_PAYMENT) && UsimsvcmApplication.carrierCheck()) {
                        requestServiceList();
                    } else {
                        runNextStep();
                    }
                    break;

                case stepCheckChipCards:
                    if (applyType == CONTENT_SYNC_ALL || applyType == CONTENT_SYNC_PAYMENT) {
                        // Two flags choose the chip command. Both set gives 103, which reads the
                        // main state plus the card AIDs. Only an active service gives 101 with no
                        // AIDs. Only card entries give 102 with the AIDs. Neither set ends the
                        // step at once.
                        if (hasActiveService && hasCardEntry()) {
                            requestChipData(103, buildCardAids());
                        } else if (hasActiveService) {
                            requestChipData(101, (ArrayList) null);
                        } else if (hasCardEntry()) {
                            requestChipData(102, buildCardAids());
                        } else {
                            runNextStep();
                        }
                    } else {
                        runNextStep();
                    }
                    break;
            }
        } else {
            listener.onContentApplyCompleted(applyType, null, "");
        }
    }

    private void removeFinancialAids() {
        // Removes services whose financial_company_code is "0041" and whose uppercase AID starts
        // with "D410". Walking backward keeps remove(i) from skipping entries. This runs after
        // removeDuplicateAids, so the duplicate check still sees these entries.
        for (int i = walletServices.size() - 1; i >= 0; i--) {
            String aid = ((MessageCreditcardEntry) walletServices.get(i)).getValue("service_aid").toUpperCase();
            if (((MessageCreditcardEntry) walletServices.get(i)).getValue("financial_company_code").equals("0041") && aid.length() > 4 && aid.substring(0, 4).equals("D410")) {
                walletServices.remove(i);
            }
        }
    }

    // For services in status 51, drops the lower-numbered of two AIDs that differ only in the last four digits
    private void removeDuplicateAids() {
        ArrayList removeTargets = new ArrayList();

        // Only the status "51" side starts a comparison, and the partner's status is not checked.
        // Either side can be removed. Example: a "51" AID ending in 0002 with a partner ending in
        // 0005 lists the 0002 one; if the "51" AID ended in 0009, the 0005 partner would be
        // listed. Equal endings list the partner.
        for (int i = 0; i < walletServices.size(); i++) {
            String aid1 = ((MessageCreditcardEntry) walletServices.get(i)).getValue("service_aid");
            if (((MessageCreditcardEntry) walletServices.get(i)).getValue("service_status_code").equals("51")) {
                for (int j = 0; j < walletServices.size(); j++) {
                    if (i == j) continue;
                    String aid2 = ((MessageCreditcardEntry) walletServices.get(j)).getValue("service_aid");
                    if (aid1.substring(0, aid1.length() - 4).equals(aid2.substring(0, aid2.length() - 4))) {
                        if (Integer.parseInt(aid1.substring(aid1.length() - 4, aid1.length())) < Integer.parseInt(aid2.substring(aid2.length() - 4, aid2.length()))) {
                            if (!removeTargets.contains(aid1)) {
                                removeTargets.add(aid1);
                            }
                        } else {
                            if (!removeTargets.contains(aid2)) {
                                removeTargets.add(aid2);
                            }
                        }
                    }
                }
            }
        }

        // Removal waits until the scan is over so that indexes stay valid during it. Every entry
        // whose AID is listed is removed, including repeats of the same AID.
        if (!removeTargets.isEmpty()) {
            for (int i = 0; i < removeTargets.size(); i++) {
                for (int j = walletServices.size() - 1; j >= 0; j--) {
                    if (((MessageCreditcardEntry) walletServices.get(j)).getValue("service_aid").equals(removeTargets.get(i))) {
                        walletServices.remove(j);
                    }
                }
            }
        }
    }

    private int getTsmProxyVersion() {
        // Logs and returns the TsmUtil version for the application context. requestPaymentContent
        // compares it with 10008.
        int version = TsmUtil.getTsmProxyVersion(UsimsvcmApplication.getContext());
        DebugMsg.d("CHECKS", "[CHECKS] TSM ProxyVersion : " + version);
        return version;
    }

    @Override
    public void dbAccessResult(ResponseDataEntry resInfo) {
        // Only request types 311 and 425 are acted on, both in the same way: success runs the next
        // step, and failure ends the flow with FAIL_TYPE_DB_ACCESS_FAIL. A null resInfo or any
        // other type is ignored.
        if (resInfo != null && resInfo.requestType == 311) {
            if (resInfo.resultType) {
                runNextStep();
            } else {
                notifyFailed(FAIL_TYPE_DB_ACCESS_FAIL, "");
            }
        } else if (resInfo != null && resInfo.requestType == 425) {
            if (resInfo.resultType) {
                runNextStep();
            } else {
                notifyFailed(FAIL_TYPE_DB_ACCESS_FAIL, "");
            }
        }
    }

    // Chip Access Interaction
    @Override
    public void onChipDataCompleted(AbstractContentListWorker worker, ChipDataRequest request, ArrayList chipResponses) {
        // The command id set when the request was sent picks the branch. 101 to 103 answer
        // stepCheckChipCards, 204 and 205 answer the sync chip steps, 305 and 306 clear records
        // after the ack, and 202, 303 and 304 belong to a single coupon.
        int cmd = request.command;

        if (cmd == 103) {
            if (chipResponses != null && chipResponses.size() > 0) {
                for (int i = 0; i < chipResponses.size(); i++) {
                    // In a 103 reply element 0 answers the main-state query, so element i, for i
                    // of 1 or more, belongs to AID params[i-1]. Responses without "9000" are
                    // skipped, and the step still advances.
                    if (((ResponseChipDataEntry) chipResponses.get(i)).getValue("chip_result_code").equals("9000")) {
                        if (i == 0) {
                            // MainState
                            updateMainState(((ResponseChipDataEntry) chipResponses.get(i)).getValue("chip_response_data"));
                        } else {
                            ArrayList params = request.getChipData();
                            if (((String) params.get(i - 1)).equals("D4100000030001".toLowerCase())) {
                                String ctrlFlag = ((ResponseChipDataEntry) chipResponses.get(i)).getValue("chip_response_data");
                                // An empty control flag, or one of sixteen "0" characters, keeps
                                // the status from the service list. Any other value sets status
                                // "41" on the entry before it is stored.
                                if (ctrlFlag.isEmpty() || ctrlFlag.equals("0000000000000000")) {
                                } else {
                                    mainCardEntry.setValue("service_status_code", "41");
                                }

                                String status = mainCardEntry.getValue("service_status_code");
                                ArrayList tsmTransport = databaseManager.requestDataBase(RequestTypeDb.readTransportcard, "D4100000030001".toLowerCase());
                                // With no stored row, the card is inserted with payment type "A"
                                // and made main. With a stored row, it is updated and made main
                                // only when its status is "41".
                                if (tsmTransport == null || tsmTransport.isEmpty()) {
                                    if (updateCardPayment(mainCardEntry, "A", null))
                                        updateTransportMainState("D4100000030001".toLowerCase());
                                } else if (databaseManager.requestDataBase(RequestTypeDb.updateTransportcard, mainCardEntry) != null) {
                                    if (status.equals("41")) {
                                        updateTransportMainState("D4100000030001".toLowerCase());
                                    }
                                }
                            } else if (((String) params.get(i - 1)).equals("D4100000140001".toLowerCase())) {
                                String ctrlFlag = ((ResponseChipDataEntry) chipResponses.get(i)).getValue("chip_response_data");
                                if (ctrlFlag.isEmpty() || ctrlFlag.equals("0000000000000000")) {
                                } else {
                                    subCardEntry.setValue("service_status_code", "41");
                                }

                                String status = subCardEntry.getValue("service_status_code");
                                ArrayList tsmSubTransport = databaseManager.requestDataBase(RequestTypeDb.readTransportcard, "D4100000140001".toLowerCase());
                                if (tsmSubTransport == null || tsmSubTransport.isEmpty()) {
                                    if (updateCardPayment(subCardEntry, "A", null))
                                        updateTransportMainState("D4100000140001".toLowerCase());
                                } else if (databaseManager.requestDataBase(RequestTypeDb.updateTransportcard, subCardEntry) != null) {
                                    if (status.equals("41")) {
                                        updateTransportMainState("D4100000140001".toLowerCase());
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Runs whatever each card returned, so a chip error on one card does not stop the
            // sync.
            runNextStep();
        } else if (cmd == 102) {
            if (chipResponses != null && chipResponses.size() > 0) {
                for (int i = 0; i < chipResponses.size(); i++) {
                    if (((ResponseChipDataEntry) chipResponses.get(i)).getValue("chip_result_code").equals("9000")) {
                        ArrayList params = request.getChipData();
                        // A 102 reply has no main-state element, so response i belongs to
                        // params[i].
                        if (((String) params.get(i)).equals("D4100000030001".toLowerCase())) {
                            String ctrlFlag = ((ResponseChipDataEntry) chipResponses.get(i)).getValue("chip_response_data");
                            if (ctrlFlag.isEmpty() || ctrlFlag.equals("0000000000000000")) {
                            } else {
                                mainCardEntry.setValue("service_status_code", "41");
                            }

                            String status = mainCardEntry.getValue("service_status_code");
                            ArrayList tsmTransport = databaseManager.requestDataBase(RequestTypeDb.readTransportcard, "D4100000030001".toLowerCase());
                            if (tsmTransport == null || tsmTransport.isEmpty()) {
                                if (updateCardPayment(mainCardEntry, "A", null))
                                    updateTransportMainState("D4100000030001".toLowerCase());
                            } else if (databaseManager.requestDataBase(RequestTypeDb.updateTransportcard, mainCardEntry) != null) {
                                if (status.equals("41")) {
                                    updateTransportMainState("D4100000030001".toLowerCase());
                                }
                            }
                        } else if (((String) params.get(i)).equals("D4100000140001".toLowerCase())) {
                            String ctrlFlag = ((ResponseChipDataEntry) chipResponses.get(i)).getValue("chip_response_data");
                            if (ctrlFlag.isEmpty() || ctrlFlag.equals("0000000000000000")) {
                            } else {
                                subCardEntry.setValue("service_status_code", "41");
                            }

                            String status = subCardEntry.getValue("service_status_code");
                            ArrayList tsmSubTransport = databaseManager.requestDataBase(RequestTypeDb.readTransportcard, "D4100000140001".toLowerCase());
                            if (tsmSubTransport == null || tsmSubTransport.isEmpty()) {
                                if (updateCardPayment(subCardEntry, "A", null))
                                    updateTransportMainState("D4100000140001".toLowerCase());
                            } else if (databaseManager.requestDataBase(RequestTypeDb.updateTransportcard, subCardEntry) != null) {
                                if (status.equals("41")) {
                                    updateTransportMainState("D4100000140001".toLowerCase());
                                }
                            }
                        }
                    }
                }
            }

            runNextStep();
        } else if (cmd == 101) {
            // Only a "9000" reply with non-empty data changes the main state. Anything else is
            // ignored, and the step advances.
            if (chipResponses != null && chipResponses.size() > 0 && ((ResponseChipDataEntry) chipResponses.get(0)).getValue("chip_result_code").equals("9000") && !((ResponseChipDataEntry) chipResponses.get(0)).getValue("chip_response_data").equals("")) {
                updateMainState(((ResponseChipDataEntry) chipResponses.get(0)).getValue("chip_response_data"));
            }

            runNextStep();
        } else if (cmd == 205) {
            HashMap idMap = new HashMap();
            // Responses are paired by index with chipApduList, the list this command was sent
            // with, and non-empty data becomes the record number for that APDU. Any code other
            // than "9000" ends the flow: "6a82" as FAIL_TYPE_BEFORE_NEXT_STEP, and any other code
            // as FAIL_TYPE_CHIP_RESPONCE with the command and code in the message.
            for (int i = 0; i < chipResponses.size(); i++) {
                String result = ((ResponseChipDataEntry) chipResponses.get(i)).getValue("chip_result_code");
                if (result.equals("9000")) {
                    if (!((ResponseChipDataEntry) chipResponses.get(i)).getValue("chip_response_data").isEmpty()) {
                        idMap.put((String) chipApduList.get(i), ((ResponseChipDataEntry) chipResponses.get(i)).getValue("chip_response_data"));
                    }
                } else if (result.equals("6a82")) {
                    listener.onContentApplyFailed(applyType, contentInfo, null, FAIL_TYPE_BEFORE_NEXT_STEP, "");
                    return;
                } else {
                    notifyFailed(FAIL_TYPE_CHIP_RESPONCE, "Chip Access Fail : " + ((ResponseChipDataEntry) chipResponses.get(i)).getValue("chip_request_command") + "[" + ((ResponseChipDataEntry) chipResponses.get(i)).getValue("chip_result_code") + "]");
                    return;
                }
            }

            if (idMap != null && !idMap.isEmpty()) {
                // Only pending coupons receive the record number read from the chip, in time for
                // stepSaveNew to store it. Pending cards receive nothing here.
                if (vgq03Entries != null && vgq03Entries.size() != 0) {
                    for (int i = 0; i < vgq03Entries.size(); i++) {
                        if (idMap.get(((SgwVGQ03Entry) vgq03Entries.get(i)).getValue("Apdu")) != null) {
                            ((SgwVGQ03Entry) vgq03Entries.get(i)).setValue("RecordNum", (String) idMap.get(((SgwVGQ03Entry) vgq03Entries.get(i)).getValue("Apdu")));
                        }
                    }
                }
            }

            runNextStep();
        } else if (cmd == 204) {
            HashMap idMap = new HashMap();
            // Unlike 205, a failed write is recorded rather than fatal. A code other than "9000"
            // or "6a82" maps the APDU to CHIP_RESULT_FAIL, and only "6a82" ends the flow.
            for (int i = 0; i < chipResponses.size(); i++) {
                String result = ((ResponseChipDataEntry) chipResponses.get(i)).getValue("chip_result_code");

                if (result.equals("9000")) {
                    if (!((ResponseChipDataEntry) chipResponses.get(i)).getValue("chip_response_data").isEmpty()) {
                        idMap.put((String) request.getChipData().get(i), ((ResponseChipDataEntry) chipResponses.get(i)).getValue("chip_response_data"));
                    }
                } else {
                    if (result.equals("6a82")) {
                        listener.onContentApplyFailed(applyType, contentInfo, null, FAIL_TYPE_BEFORE_NEXT_STEP, "");
                        return;
                    } else {
                        idMap.put((String) request.getChipData().get(i), CHIP_RESULT_FAIL);
                    }
                }
            }

            if (idMap != null && !idMap.isEmpty()) {
                // A failed card write sets Fail, which makes buildSyncEntries ack an NfcType "20"
                // card with "N". A coupon either gets Fail or takes the response data as its
                // RecordNum.
                if (completedVgq02 != null && completedVgq02.size() != 0) {
                    for (int i = 0; i < completedVgq02.size(); i++) {
                        if (idMap.get(((SgwVGQ02Entry) completedVgq02.get(i)).getValue("Apdu")) != null) {
                            if (((String) idMap.get(((SgwVGQ02Entry) completedVgq02.get(i)).getValue("Apdu"))).equals(CHIP_RESULT_FAIL)) {
                                ((SgwVGQ02Entry) completedVgq02.get(i)).setValue("Fail", CHIP_RESULT_FAIL);
                            }
                        }
                    }
                }

                if (completedVgq03 != null && completedVgq03.size() != 0) {
                    for (int i = 0; i < completedVgq03.size(); i++) {
                        if (idMap.get(((SgwVGQ03Entry) completedVgq03.get(i)).getValue("Apdu")) != null) {
                            if (((String) idMap.get(((SgwVGQ03Entry) completedVgq03.get(i)).getValue("Apdu"))).equals(CHIP_RESULT_FAIL)) {
                                ((SgwVGQ03Entry) completedVgq03.get(i)).setValue("Fail", CHIP_RESULT_FAIL);
                            } else {
                                ((SgwVGQ03Entry) completedVgq03.get(i)).setValue("RecordNum", (String) idMap.get(((SgwVGQ03Entry) completedVgq03.get(i)).getValue("Apdu")));
                            }
                        }
                    }
                }
            }

            runNextStep();
        } else if (cmd == 305 || cmd == 306) {
            // Each 305/306 reply sends the next batch, if one is left, before the step advances.
            // The result code of the clear is not read.
            if (hasPendingRecords()) {
                flushPendingRecords();
            } else {
                runNextStep();
            }
        } else if (cmd == 202) {
            // Result of writing the single coupon's APDU. With "9000" the response data is the
            // record number, and the coupon is stored with it and acked "Y". If storing fails,
            // command 303 is sent with that record number and the coupon is acked "N" afterwards.
            // "6a82" ends the flow, and any other code acks "N" with no record number.
            String result = ((ResponseChipDataEntry) chipResponses.get(0)).getValue("chip_result_code");
            if (result.equals("9000")) {
                if (couponEntries == null || couponEntries.size() == 0) {
                    return;
                }

                String recordNum = ((ResponseChipDataEntry) chipResponses.get(0)).getValue("chip_response_data");

                ((SgwVCA03Entry) couponEntries.get(0)).setValue("RecordNum", recordNum);
                if (databaseManager.requestDataBase(RequestTypeDb.insertCoupon, couponEntries.get(0)) != null) {
                    sendCouponAck(((SgwVCA03Entry) couponEntries.get(0)).getValue("CouponId"), ((SgwVCA03Entry) couponEntries.get(0)).getValue("CouponKey"), "Y", recordNum);
                } else {
                    ArrayList recordInfo = new ArrayList();
                    recordInfo.add(((SgwVCA03Entry) couponEntries.get(0)).getValue("RecordNum"));
                    requestChipData(303, recordInfo);
                }
            } else if (result.equals("6a82")) {
                listener.onContentApplyFailed(applyType, contentInfo, null, FAIL_TYPE_BEFORE_NEXT_STEP, "");
                return;
            } else {
                sendCouponAck(((SgwVCA03Entry) couponEntries.get(0)).getValue("CouponId"), ((SgwVCA03Entry) couponEntries.get(0)).getValue("CouponKey"), "N", "");
            }
        } else if (cmd == 303) {
            // Whatever command 303 returns, the coupon is acked "N". A result other than "9000" is
            // only logged.
            String result = ((ResponseChipDataEntry) chipResponses.get(0)).getValue("chip_result_code");
            if (!result.equals("9000")) {
                DebugMsg.d("CHECKS", "[CHECKS] Failed to delete the coupon data in Chip. [" + result + "]");
            }
            sendCouponAck(((SgwVCA03Entry) couponEntries.get(0)).getValue("CouponId"), ((SgwVCA03Entry) couponEntries.get(0)).getValue("CouponKey"), "N", "");
        } else if (cmd == 304) {
            // Command 304 follows a rejected ack whose stored coupon row was deleted. The flow
            // ends as failed with msg_coupon_sync_fail whatever the chip answered.
            String result = ((ResponseChipDataEntry) chipResponses.get(0)).getValue("chip_result_code");
            if (!result.equals("9000")) {
                DebugMsg.d("CHECKS", "[CHECKS] Failed to delete the coupon data in Chip. [" + result + "]");
            }
            listener.onContentApplyFailed(applyType, contentInfo, null, FAIL_TYPE_CHIP_RESPONCE, context.getString(R.string.msg_coupon_sync_fail));
        }
    }

    @Override
    public void onChipDataFailed(AbstractContentListWorker worker, ChipDataRequest request) {
        // A failed chip request of any command ends the current flow with
        // FAIL_TYPE_CHIP_DATA_FAIL.
        DebugMsg.d("CHECKS", "[CHECKS] onChipFAIL() command : " + request.command);
        notifyFailed(FAIL_TYPE_CHIP_DATA_FAIL, "");
    }

    @Override
    public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {
        // Only header element 0 is checked. Code "200" stores the first body entry and completes
        // the flow with it. Any other code fails with "Message [Code]".
        if (worker instanceof SgwVSA10Worker) {
            ArrayList headerList = ((SgwVSA10Worker) worker).getShowingAds();
            if (((SgwEntryBase) headerList.get(0)).getValue("Code").equals("200")) {
                stampEntries = ((SgwVSA10Worker) worker).getBodyInfo();

                if (stampEntries == null || stampEntries.size() == 0) {
                    return;
                }

                if (databaseManager.requestDataBase(RequestTypeDb.insertStamp, stampEntries.get(0)) != null) {
                    listener.onContentApplyCompleted(applyType, stampEntries.get(0), context.getString(R.string.msg_stamp_sync_success));
                } else {
                    DebugMsg.d("CHECKS", "[CHECKS] stamp insert fail");
                    notifyFailed(FAIL_TYPE_DB_ACCESS_FAIL, "");
                }
            } else {
                listener.onContentApplyFailed(applyType, contentInfo, null, FAIL_TYPE_SERVER_GW_RESPONCE, ((SgwEntryBase) headerList.get(0)).getValue("Message") + " [" + ((SgwEntryBase) headerList.get(0)).getValue("Code") + "]");
            }
        } else if (worker instanceof SgwVCA03Worker) {
            ArrayList headerList = ((SgwVCA03Worker) worker).getShowingAds();
            if (((SgwEntryBase) headerList.get(0)).getValue("Code").equals("200")) {
                couponEntries = ((SgwVCA03Worker) worker).getBodyInfo();

                // Without carrierCheck, a chip coupon is recast as NfcType "30", so it never goes
                // to the chip and is stored in the database only.
                if (!UsimsvcmApplication.carrierCheck()) {
                    String nfcType = ((SgwVCA03Entry) couponEntries.get(0)).getValue("NfcType");
                    if (nfcType.equals("10") || nfcType.equals("20")) {
                        ((SgwVCA03Entry) couponEntries.get(0)).setValue("NfcType", "30");
                    }
                }

                // ConnectYn "Y", in either case, ends the flow as FAIL_TYPE_BEFORE_NEXT_STEP. The
                // Bundle carries the coupon's CardId and the couponId the request was made with.
                if (((SgwVCA03Entry) couponEntries.get(0)).getValue("ConnectYn").toUpperCase().equals("Y")) {
                    String cardId = ((SgwVCA03Entry) couponEntries.get(0)).getValue("CardId");
                    String couponId = (String) request.getHeaderProperty().get("couponId");

                    Bundle extra = new Bundle();
                    extra.putString("CardId", cardId);
                    extra.putString("CouponId", couponId);

                    listener.onContentApplyFailed(applyType, contentInfo, extra, FAIL_TYPE_BEFORE_NEXT_STEP, "");
                } else {
                    String nfcType = ((SgwVCA03Entry) couponEntries.get(0)).getValue("NfcType");

                    if (nfcType.equals("10") || nfcType.equals("20")) {
                        String apdu = ((SgwVCA03Entry) couponEntries.get(0)).getValue("Apdu");
                        if (apdu != null) {
                            ArrayList list = new ArrayList();
                            list.add(apdu);
                            requestChipData(202, list);
                        }
                    } else {
                        if (couponEntries == null || couponEntries.size() == 0) {
                            return;
                        }

                        // Member status "10" stores the coupon with insertSimpleCoupon instead of
                        // insertCoupon. Either way, the insert result decides whether the ack is
                        // "Y" or "N".
                        if (databaseManager.getMemberStatus().equals("10")) {
                            if (databaseManager.requestDataBase(RequestTypeDb.insertSimpleCoupon, couponEntries.get(0)) != null) {
                                sendCouponAck(((SgwVCA03Entry) couponEntries.get(0)).getValue("CouponId"), ((SgwVCA03Entry) couponEntries.get(0)).getValue("CouponKey"), "Y", "");
                            } else {
                                sendCouponAck(((SgwVCA03Entry) couponEntries.get(0)).getValue("CouponId"), ((SgwVCA03Entry) couponEntries.get(0)).getValue("CouponKey"), "N", "");
                            }
                        } else if (databaseManager.requestDataBase(RequestTypeDb.insertCoupon, couponEntries.get(0)) != null) {
                            sendCouponAck(((SgwVCA03Entry) couponEntries.get(0)).getValue("CouponId"), ((SgwVCA03Entry) couponEntries.get(0)).getValue("CouponKey"), "Y", "");
                        } else {
                            sendCouponAck(((SgwVCA03Entry) couponEntries.get(0)).getValue("CouponId"), ((SgwVCA03Entry) couponEntries.get(0)).getValue("CouponKey"), "N", "");
                        }
                    }
                }
            } else {
                listener.onContentApplyFailed(applyType, contentInfo, null, FAIL_TYPE_SERVER_GW_RESPONCE, ((SgwEntryBase) headerList.get(0)).getValue("Message") + " [" + ((SgwEntryBase) headerList.get(0)).getValue("Code") + "]");
            }
        } else if (worker instanceof SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01Worker) {
            ArrayList headerList = ((SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01Worker) worker).getShowingAds();

            // Each header must carry code "200" or "400" for one of the six ActionIds. The first
            // header that does not ends the flow with its Message and Code, and any lists already
            // taken from earlier headers stay in the fields.
            for (int i = 0; i < headerList.size(); i++) {
                String res = ((SgwEntryBase) headerList.get(i)).getValue("Code");
                if (((SgwEntryBase) headerList.get(i)).getValue("ActionId").equals("VGQ02") && (res.equals("200") || res.equals("400"))) {
                    vgq02Entries = ((SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01Worker) worker).getBodyVGQ02Info();
                } else if (((SgwEntryBase) headerList.get(i)).getValue("ActionId").equals("VGQ03") && (res.equals("200") || res.equals("400"))) {
                    vgq03Entries = ((SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01Worker) worker).getBodyVGQ03Info();
                } else if (((SgwEntryBase) headerList.get(i)).getValue("ActionId").equals("VGQ04") && (res.equals("200") || res.equals("400"))) {
                    vgq04Entries = ((SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01Worker) worker).getBodyVGQ04Info();
                } else if (((SgwEntryBase) headerList.get(i)).getValue("ActionId").equals("VGQ40") && (res.equals("200") || res.equals("400"))) {
                    vgq40Entries = ((SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01Worker) worker).getBodyVGQ40Info();
                } else if (((SgwEntryBase) headerList.get(i)).getValue("ActionId").equals("VGQ41") && (res.equals("200") || res.equals("400"))) {
                    vgq41Entries = ((SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01Worker) worker).getBodyVGQ41Info();
                } else if (((SgwEntryBase) headerList.get(i)).getValue("ActionId").equals("VGU01") && (res.equals("200") || res.equals("400"))) {
                    vgu01Entries = ((SgwVGQ02_VGQ03_VGQ04_VGQ40_VGQ41_VGU01Worker) worker).getBodyVGU01Info();
                } else {
                    listener.onContentApplyFailed(applyType, contentInfo, null, FAIL_TYPE_SERVER_GW_RESPONCE, ((SgwEntryBase) headerList.get(i)).getValue("Message") + " [" + ((SgwEntryBase) headerList.get(i)).getValue("Code") + "]");
                    return;
                }
            }

            // When all six lists are empty, filtering is skipped and splitByStatus only empties
            // the completed lists. Every step then finds nothing to do, and the flow completes.
            if (vgq02Entries.isEmpty() && vgq03Entries.isEmpty() && vgq04Entries.isEmpty() && vgq40Entries.isEmpty() && vgq41Entries.isEmpty() && vgu01Entries.isEmpty()) {
                changedEntries.clear();
                chipApduList.clear();
                splitByStatus();
                syncEntries.clear();
                runNextStep();
                return;
            }

            // Without carrierCheck, chip cards and coupons are recast as NfcType "30" before
            // filtering. None is then read from or written to the chip, and they are stored like
            // non-chip content.
            if (!UsimsvcmApplication.carrierCheck()) {
                if (vgq02Entries != null && vgq02Entries.size() != 0) {
                    for (int i = 0; i < vgq02Entries.size(); i++) {
                        String nfcType = ((SgwVGQ02Entry) vgq02Entries.get(i)).getValue("NfcType");
                        if (nfcType.equals("10") || nfcType.equals("20"))
                            ((SgwVGQ02Entry) vgq02Entries.get(i)).setValue("NfcType", "30");
                    }
                }

                if (vgq03Entries != null && vgq03Entries.size() != 0) {
                    for (int i = 0; i < vgq03Entries.size(); i++) {
                        String nfcType = ((SgwVGQ03Entry) vgq03Entries.get(i)).getValue("NfcType");
                        if (nfcType.equals("10") || nfcType.equals("20"))
                            ((SgwVGQ03Entry) vgq03Entries.get(i)).setValue("NfcType", "30");
                    }
                }
            }

            // Order matters. Filtering first removes rows that are already stored, splitting then
            // separates the completed rows, and only the pending chip rows left after both form
            // chipApduList.
            filterChangedEntries();
            splitByStatus();
            syncEntries.clear();

            chipApduList.clear();

            if (vgq02Entries != null && vgq02Entries.size() != 0) {
                for (int i = vgq02Entries.size() - 1; i >= 0; i--) {
                    String nfcType = ((SgwVGQ02Entry) vgq02Entries.get(i)).getValue("NfcType");
                    if (nfcType.equals("10") || nfcType.equals("20"))
                        chipApduList.add(((SgwVGQ02Entry) vgq02Entries.get(i)).getValue("Apdu"));
                }
            }

            if (vgq03Entries != null && vgq03Entries.size() != 0) {
                for (int i = vgq03Entries.size() - 1; i >= 0; i--) {
                    String nfcType = ((SgwVGQ03Entry) vgq03Entries.get(i)).getValue("NfcType");
                    if (nfcType.equals("10") || nfcType.equals("20"))
                        chipApduList.add(((SgwVGQ03Entry) vgq03Entries.get(i)).getValue("Apdu"));
                }
            }

            runNextStep();
        } else if (worker instanceof SgwNoBodyWorker) {
            ArrayList headerList = ((SgwNoBodyWorker) worker).getShowingAds();
            // A first header of "VCA03" marks the reply to a single coupon ack. With code "200",
            // the ack flag sent in the request decides the result: "Y" completes with the coupon,
            // and "N" fails.
            if (((SgwEntryBase) headerList.get(0)).getValue("ActionId").equals("VCA03")) {
                if (((SgwEntryBase) headerList.get(0)).getValue("Code").equals("200")) {
                    if (((String) request.getHeaderProperty().get("ack")).equals("Y")) {
                        listener.onContentApplyCompleted(applyType, couponEntries.get(0), context.getString(R.string.msg_coupon_sync_success));
                    } else {
                        listener.onContentApplyFailed(applyType, contentInfo, null, FAIL_TYPE_SERVER_GW_RESPONCE, context.getString(R.string.msg_coupon_sync_fail));
                    }
                } else {
                    // A rejected ack deletes the stored coupon. The key is CouponId_CouponKey, or
                    // CouponId alone when the key is empty; for example, id "C1" with key "K9"
                    // deletes "C1_K9". A chip coupon then gets command 304 with its RecordNum, and
                    // other coupons fail at once.
                    String nfcType = ((SgwVCA03Entry) couponEntries.get(0)).getValue("NfcType");
                    String key = "";
                    if (((SgwVCA03Entry) couponEntries.get(0)).getValue("CouponKey") != null && !((SgwVCA03Entry) couponEntries.get(0)).getValue("CouponKey").isEmpty())
                        key = ((SgwVCA03Entry) couponEntries.get(0)).getValue("CouponId") + "_" + ((SgwVCA03Entry) couponEntries.get(0)).getValue("CouponKey");
                    else
                        key = ((SgwVCA03Entry) couponEntries.get(0)).getValue("CouponId");
                    if (databaseManager.requestDataBase(RequestTypeDb.deleteCoupon, key) == null) {
                        listener.onContentApplyFailed(applyType, contentInfo, null, FAIL_TYPE_SERVER_GW_RESPONCE, context.getString(R.string.msg_coupon_sync_fail));
                    } else if (nfcType.equals("10") || nfcType.equals("20")) {
                        ArrayList list = new ArrayList();
                        list.add(((SgwVCA03Entry) couponEntries.get(0)).getValue("RecordNum"));
                        requestChipData(304, list);
                    } else {
                        listener.onContentApplyFailed(applyType, contentInfo, null, FAIL_TYPE_SERVER_GW_RESPONCE, context.getString(R.string.msg_coupon_sync_fail));
                    }
                }
            } else {
                // Any other first header marks the sync ack reply. A VGQ02 header with a code
                // other than "200" queues the record numbers of all card sync entries, and a VGQ03
                // header those of all coupon sync entries. Entries without a RecordNum are
                // skipped, and with nothing queued the step advances.
                pendingRecords = new ArrayList();
                for (int i = 0; i < headerList.size(); i++) {
                    if (((SgwEntryBase) headerList.get(i)).getValue("ActionId").equals("VGQ02") && !((SgwEntryBase) headerList.get(i)).getValue("Code").equals("200")) {
                        for (int j = 0; j < syncEntries.size(); j++) {
                            if (((SgwDataSyncEntry) syncEntries.get(j)).getValue("Type").equals("M")) {
                                if (!((SgwDataSyncEntry) syncEntries.get(j)).getValue("RecordNum").isEmpty()) {
                                    HashMap map = new HashMap();
                                    map.put("M", ((SgwDataSyncEntry) syncEntries.get(j)).getValue("RecordNum"));
                                    pendingRecords.add(map);
                                }
                            }
                        }
                    } else if (((SgwEntryBase) headerList.get(i)).getValue("ActionId").equals("VGQ03") && !((SgwEntryBase) headerList.get(i)).getValue("Code").equals("200")) {
                        for (int j = 0; j < syncEntries.size(); j++) {
                            if (((SgwDataSyncEntry) syncEntries.get(j)).getValue("Type").equals("C")) {
                                if (!((SgwDataSyncEntry) syncEntries.get(j)).getValue("RecordNum").isEmpty()) {
                                    HashMap map = new HashMap();
                                    map.put("C", ((SgwDataSyncEntry) syncEntries.get(j)).getValue("RecordNum"));
                                    pendingRecords.add(map);
                                }
                            }
                        }
                    }
                }

                if (hasPendingRecords()) {
                    flushPendingRecords();
                } else {
                    runNextStep();
                }
            }
        }
    }

    @Override
    public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
        // Each gateway failure callback ends the current flow with its own failure code, and some
        // add a message from the string resources.
        notifyFailed(FAIL_TYPE_SERVER_GW_LIST_FAIL, "");
    }

    @Override
    public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
        notifyFailed(FAIL_TYPE_SERVER_GW_NETWORK_BLOCK, context.getResources().getString(R.string.msg_network_block));
    }

    @Override
    public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
        notifyFailed(FAIL_TYPE_SERVER_GW_NERWORK_FAIL, context.getResources().getString(R.string.msg_server_no_update_list));
    }

    @Override
    public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
        notifyFailed(FAIL_TYPE_SERVER_GW_PARSING_EX, context.getResources().getString(R.string.msg_resource_read_error));
    }

    @Override
    public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
        // Session expiry uses FAIL_TYPE_SERVER_SESSION_EX with an empty message.
        notifyFailed(FAIL_TYPE_SERVER_SESSION_EX, "");
    }

    // TSM Interaction
    @Override
    public void onTsmDataCanceled(AbstractContentListWorker worker, TsmDownloadRequest request) {

    }

    @Override
    public void onTsmDataCompleted(AbstractContentListWorker worker, TsmDownloadRequest request) {
        // error is set when a database write for a kind "01" service fails. The loop stops at that
        // point, and the flow ends as FAIL_TYPE_SERVER_TSM_RESPONCE with no message.
        boolean error = false;
        String errorMsg = request.getErrorMsg();
        String errorCode = request.getErrorCode();

        if (worker instanceof TsmDataWalletServiceListWorker) {
            // Only "0000" is accepted. hasActiveService is reset on every accepted reply, but the
            // two card entries are reset only when services remain after pruning.
            if (errorCode.equals("0000")) {
                walletServices = ((TsmDataWalletServiceListWorker) worker).getBodyInfo();
                hasActiveService = false;

                // Duplicates are pruned before the financial filter, and the list that remains
                // drives every write below.
                removeDuplicateAids();
                removeFinancialAids();

                if (walletServices.size() > 0) {
                    mainCardEntry = null;
                    subCardEntry = null;
                    for (int i = 0; i < walletServices.size(); i++) {
                        String serviceAid = ((MessageCreditcardEntry) walletServices.get(i)).getValue("service_aid").toUpperCase();
                        String serviceStatusCode = ((MessageCreditcardEntry) walletServices.get(i)).getValue("service_status_code");
                        String serviceKind = ((MessageCreditcardEntry) walletServices.get(i)).getValue("service_kind");

                        if (serviceKind.equals("01")) {
                            // Kind "01" services in status "21", "41" or "51" are compared with
                            // the stored row by lowercase AID. A new AID is inserted, and a stored
                            // one is updated only when its status has changed. Other statuses are
                            // not written.
                            if (serviceStatusCode.equals("21") || serviceStatusCode.equals("41") || serviceStatusCode.equals("51")) {
                                ArrayList serviceList = databaseManager.requestDataBase(RequestTypeDb.readCreditcard, serviceAid.toLowerCase());
                                if (!serviceList.isEmpty()) {
                                    if (!serviceStatusCode.equals(((HashMap) serviceList.get(0)).get("service_status_code"))) {
                                        if (databaseManager.requestDataBase(RequestTypeDb.updateCreditcard, walletServices.get(i)) == null) {
                                            error = true;
                                            break;
                                        }
                                    }
                                } else {
                                    if (databaseManager.requestDataBase(RequestTypeDb.insertCreditcard, walletServices.get(i)) == null) {
                                        error = true;
                                        break;
                                    }
                                }

                                // Any stored kind "01" service in status "41" makes stepCheckChipCards
                                // also read the main state from the chip.
                                if (!hasActiveService && ((MessageCreditcardEntry) walletServices.get(i)).getValue("service_status_code").equals("41")) {
                                    hasActiveService = true;
                                }
                            }
                        } else if (serviceKind.equals("02")) {
                            if (serviceAid.equals("D4100000030001") || serviceAid.equals("D4100000140001")) {
                                // Only the two transport AIDs are handled. Status "21"/"41" keeps
                                // the entry for the chip check of stepCheckChipCards. Status "80" is
                                // written now, in the same way the chip handlers do.
                                if (serviceStatusCode.equals("21") || serviceStatusCode.equals("41")) {
                                    // Transport card entries are checked against the chip later
                                    if (serviceAid.equals("D4100000030001")) {
                                        mainCardEntry = (MessageCreditcardEntry) walletServices.get(i);
                                    } else if (serviceAid.equals("D4100000140001")) {
                                        subCardEntry = (MessageCreditcardEntry) walletServices.get(i);
                                    }
                                } else if (serviceStatusCode.equals("80")) {
                                    // Status "80" transport cards are written at once. A new one
                                    // is inserted with payment type "A" and made main. A stored
                                    // one is updated only when its status changed, and its main
                                    // flag is left as it is.
                                    ArrayList serviceList = databaseManager.requestDataBase(RequestTypeDb.readTransportcard, serviceAid.toLowerCase());
                                    if (serviceList == null || serviceList.isEmpty()) {
                                        if (updateCardPayment((MessageCreditcardEntry) walletServices.get(i), "A", null)) {
                                            updateTransportMainState(serviceAid.toLowerCase());
                                        }
                                    } else {
                                        if (!serviceStatusCode.equals(((HashMap) serviceList.get(0)).get("service_status_code"))) {
                                            databaseManager.requestDataBase(RequestTypeDb.updateTransportcard, walletServices.get(i));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // A failed write ends the flow before the chip step; otherwise runNextStep starts
                // the next payment step.
                if (error) {
                    notifyFailed(FAIL_TYPE_SERVER_TSM_RESPONCE, "");
                } else {
                    runNextStep();
                }
            } else {
                notifyFailed(FAIL_TYPE_SERVER_TSM_RESPONCE, errorMsg + " [" + errorCode + "]");
            }
        } else if (worker instanceof TsmDataDeleteAppletWoker) {
            // "0000" and "C202" both count as a finished delete and lead on to the issue request.
            // Any other code fails with the bare code as the message.
            if (errorCode.equals("0000") || errorCode.equals("C202")) {
                requestIssueApplet();
            } else {
                notifyFailed(FAIL_TYPE_SERVER_TSM_RESPONCE, errorCode);
            }
        } else if (worker instanceof TsmDataIssueAppletWoker) {
            // Success completes with contentInfo as the result object. Any other code fails with
            // the bare code as the message.
            if (errorCode.equals("0000")) {
                listener.onContentApplyCompleted(applyType, contentInfo, "");
            } else {
                notifyFailed(FAIL_TYPE_SERVER_TSM_RESPONCE, errorCode);
            }
        }
    }

    @Override
    public void onTsmDataFailed(AbstractContentListWorker worker, TsmDownloadRequest request) {
        // The message is the request's error text followed by its code in brackets.
        notifyFailed(FAIL_TYPE_SERVER_TSM_DATA_FAIL, request.getErrorMsg() + " [" + request.getErrorCode() + "]");
    }

    @Override
    public void onTsmDataParsingException(AbstractContentListWorker worker, TsmDownloadRequest request) {
        notifyFailed(FAIL_TYPE_SERVER_TSM_PARSING_EX, "");
    }

    @Override
    public void onTsmDataTimeout(AbstractContentListWorker worker, TsmDownloadRequest request) {
        notifyFailed(FAIL_TYPE_SERVER_TSM_TIME_OUT, "");
    }

    @Override
    public void onTsmNotInstalled(AbstractContentListWorker worker, TsmDownloadRequest request) {
        // The same failure code as the version check in requestPaymentContent.
        notifyFailed(FAIL_TYPE_SERVER_TSM_NOT_INSTALL, "");
    }
}
