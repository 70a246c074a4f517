/*
 * Registers a membership card through a chain of server requests, then stores the issued card and
 * any linked coupons in the local database and, when NfcType is 10 or 20, on the chip as well. The
 * flow starts on a server web page (modeHome) and moves to a card form that is checked with VGA19.
 * It may then pass through an extra input screen chosen by needEtcType before registering with
 * VMA05. Successful server replies return through onListCompleted and chip replies through
 * onChipDataCompleted; both branch on the worker class, the action id, the "type" request header
 * or the chip command number to pick the next step. After a card is stored the code sends an ack
 * and may sync card, coupon and stamp lists (VGQ02/VGQ03/VGQ04) or download one coupon (VCA03),
 * and each of these ends in its own ack. The steps share state through fields such as
 * cardResponseList, couponResponseList, syncEntries and pendingAckList, so each step depends on
 * the earlier ones having run.
 */
package com.priralio.usimsvcm.ui;

import android.widget.Toast;
import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwNoBodyWorker;
import com.priralio.usimsvcm.model.SgwVCA03Worker;
import com.priralio.usimsvcm.model.SgwVGQ02_VGQ03_VGQ04Worker;
import com.priralio.usimsvcm.model.SgwVMA05Worker;
import com.priralio.usimsvcm.model.SgwVMA55Worker;
import com.priralio.usimsvcm.model.SgwVMQ26Worker;
import com.priralio.usimsvcm.model.SgwVMQ31Worker;
import com.priralio.usimsvcm.model.downloader.ChipDataRequest;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.ResponseChipDataEntry;
import com.priralio.usimsvcm.model.entry.SgwDataSyncEntry;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCA03Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ02Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ03Entry;
import com.priralio.usimsvcm.model.entry.SgwVMA05Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ26Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ31Entry;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IChipDataListener;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.LogicCrypto;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * The activity is its own progress-dialog cancel listener, click listener, chip and server
 * callback receiver and custom dialog button listener. After onCreate, context and cancelListener
 * both point to this instance, so every cast of context to a listener interface is this object.
 */
public class MembershipProvisionActivity extends SmartwalletActivity
        implements DialogInterface.OnCancelListener, View.OnClickListener, IChipDataListener, IContentListListener,
        ICustomDialogBtnListener {

    /**
     * Keys of the launch intent extras. They are read once in onCreate, and fillMissingExtras then
     * replaces a missing value with "".
     */
    public static final String EXTRA_KEY_MEMBERSHIP_ID = "membershipId";
    public static final String EXTRA_KEY_COUPON_ID = "couponId";
    public static final String EXTRA_KEY_COUPON_KEY = "couponKey";
    public static final String EXTRA_KEY_EVENT_ID = "eventId";
    public static final String EXTRA_KEY_EVENT_PATH = "eventPath";

    /**
     * Index of the screen last shown by switchView. It starts at -1, which matches no mode, so the
     * first call from onCreate always runs in full.
     */
    private int currentView = -1;

    /**
     * modeHome, modeCard and modeCoupon are the indexes switchView accepts. depthRegion is the
     * item code that getDepthCode and setRegionCode accept for the region part of the search.
     */
    private final int modeHome = 0;
    private final int modeCard = 1;
    private final int modeCoupon = 2;
    private final int depthRegion = 3;
    private final int sectionMembership = 4;
    private final int sectionCouponList = 5;
    private final int sectionAll = 6;

    private final int stateNone = 0;
    private final int stateActive = 1;

    private final int flagOff = 0;
    private final int flagOn = 1;

    /**
     * Values of needEtcType that showViewForCode maps to a section: 00 card form (section 0), 10
     * single input (2), 20 store picker (3), 30 two number inputs (1), 40 input pair (4), 82
     * three-level category picker (6). codeMembership and codeCoupon are also the connectionCode
     * values and the "type" header of card and coupon acks.
     */
    private final String codeDefault = "00";
    private final String codeMembership = "10";
    private final String codeCoupon = "20";
    private final String codeEvent = "30";
    private final String codeExtra = "40";
    private final String codeLinked = "82";

    private final int eighthIndex = 0;
    private final int ninthIndex = 1;
    private final int tenthIndex = 0;
    private final int eleventhIndex = 1;
    private final int twelfthIndex = 2;

    /**
     * Set to true just before a GET_ACCOUNTS request can start, and cleared when the permission
     * result arrives.
     */
    private boolean permissionRequested = false;

    /**
     * Dialog that points the user to the app settings after the permission is refused;
     * showPermissionDialog builds a new one on each call.
     */
    Dialog permissionDialog = null;
    /**
     * Tags kept on dialogTabLayout to mark the selected search tab. loadApplyWebPage sends the tag
     * as a URL parameter and sets connectionCode to 10 for tab "1" and to 20 for any other tab.
     */
    private final String tagCardOne = "1";
    private final String tagCardTwo = "2";

    // The next five hold the YackId, YackYn, NeedAddr, NeedEtc and NeedEtc306 values that the
    // page passes to CreateMembershipRunnable. needEtcType is the type code of the extra input
    // screen; yackId and yackYn are sent as ServiceCodeA and ServiceCodeB, and needEtc306 as
    // ZeEmail.
    String needEtcType = "";
    String needEtc306 = "";
    /**
     * Set by loadApplyWebPage from the tab in use and reset to "" at the start of each search. It
     * is sent with card verification and, when the first number input has text, with registration.
     */
    private String connectionCode = "";
    String yackId = "";
    String yackYn = "";
    String needAddress = "";
    String membershipId = "";
    private String couponId = "";
    private String couponKey = "";
    private String eventId = "";
    private String eventPath = "";
    /**
     * Region code used for searches. It starts as 01, onPrepareDialog replaces it with the first
     * region's code, and the region dialog replaces it with the chosen region's code.
     */
    private String depthCode = "01";

    WebView homeWebView;

    /**
     * sectionLayoutIndexes only sets the size of sectionLayouts, which has seven slots indexed 0
     * to 6.
     */
    private LinearLayout[] sectionLayouts;
    private int[] sectionLayoutIndexes = {0, 1, 2, 3, 4, 5, 6};

    EditText[] cardInputs;
    private EditText[] emailInputs;
    private Button firstSearchButton;
    private LinearLayout emailDomainLayout;

    EditText[] numberInputs;
    private Button secondSearchButton;
    private EditText[] secondInputs;
    private LinearLayout optionLayout;
    private ImageView optionAImage;
    private ImageView optionBImage;
    private LinearLayout optionDetailLayout;

    private LinearLayout storeLayout;
    private LinearLayout[] categoryLayouts;

    private TextView titleText;
    private Button backButton;

    private Button closeButton;
    private Button confirmButton;
    private TextView storeNameText;

    private EditText singleInput;
    private TextView[] categoryLabels;

    /**
     * Id of the managed search dialog that onCreateDialog builds and onPrepareDialog resets.
     */
    private final int pickerRequestCode = 0;
    /**
     * Records which search button opened the shared dialog: 0 for the card form and 1 for the
     * number inputs.
     */
    int pickerTarget = -1;

    private Button dialogButton;
    private LinearLayout dialogTabLayout;
    private ImageView tabOneImage;
    private ImageView tabTwoImage;
    private LinearLayout regionSearchLayout;
    private TextView regionNameText;
    EditText searchEditText;
    Button searchButton;
    private LinearLayout dialogFooterLayout;
    LinearLayout webContainerLayout;
    WebView dialogWebView;
    LinearLayout dialogResultLayout;

    /**
     * The region last picked in the region dialog. Its index is the preselected row the next time
     * that list opens, and onPrepareDialog resets it to 0.
     */
    private String selectedRegionCode;
    private int selectedRegionIndex = 0;

    private DatabaseManager databaseManager;
    Context context;
    DialogInterface.OnCancelListener cancelListener;
    private InputMethodManager inputMethodManager;
    /**
     * The APDUs sent with chip command 204, kept in the same order so the i-th chip response can
     * be matched back to its APDU.
     */
    private ArrayList chipRequestKeys;

    /**
     * A single watcher instance is added to every input field and label of the sections.
     */
    private TextWatcher textWatcher = new MembershipProvisionTextWatcher(this);
    /**
     * Sent as a plain parameter with card verification and, when the first number input has text,
     * with registration.
     */
    String zipCode;

    private final int optionIndexA = 0;
    private final int optionIndexB = 1;
    private final int optionIndexC = 0;
    private final int optionIndexD = 1;
    private final int optionIndexE = 2;
    private final int optionIndexF = 3;

    private final String codeMemberCard = "10";
    private final String codeCouponType = "20";
    private final String codeTypeC = "30";

    /**
     * Marker stored under "Fail" on sync items whose chip read failed. It is also the map value
     * given to a failed APDU in the 204 reply.
     */
    private final String failValue = "fail";

    /**
     * Category depth levels taken from VMQ31 replies. They also serve as the CustomDialog tags
     * that onDialogBtnClick matches to update the right level.
     */
    private final String depthCodeOne = "01";
    private final String depthCodeTwo = "02";
    private final String depthCodeThree = "03";

    /**
     * StoreCd of the store picked in the store dialog. It is sent as the zeTel parameter of
     * registration.
     */
    private String storeCode = "";

    /**
     * Lists from the VGQ02, VGQ03 and VGQ04 sync reply. They stay null until that reply sets them.
     */
    private ArrayList membershipInfoList;
    private ArrayList couponInfoList;
    private ArrayList couponExtraList;
    /**
     * Holds one single-key map per chip record to remove, "M" for cards and "C" for coupons, built
     * from a sync ack reply that rejected a kind of item.
     */
    private ArrayList pendingAckList;
    private ArrayList apduList;

    /**
     * Ack entries sent by sendSyncAck. They are kept after sending because the ack reply handler
     * reads their Type and RecordNum to fill pendingAckList.
     */
    private ArrayList syncEntries = new ArrayList();
    /**
     * Bodies of the last VMA05 and VCA03 replies and of the VMQ26 store list. For cards and
     * coupons only element 0 is used, and the later chip and ack callbacks read that element
     * again.
     */
    private ArrayList cardResponseList = null;
    private ArrayList couponResponseList = null;
    private ArrayList storeList = null;

    /**
     * Start as empty lists and are pointed at the info lists when chip command 204 is sent.
     * Because they share the same entry objects, the Fail and RecordNum values set in the 204
     * reply also show in membershipInfoList and couponInfoList.
     */
    private ArrayList cardSyncList = new ArrayList();
    private ArrayList couponSyncList = new ArrayList();
    private ArrayList extraSyncList = new ArrayList();
    private ArrayList ackEntryList = new ArrayList();

    /**
     * Items for the three category levels. A level is fetched with VMQ31 only while its list is
     * empty, and choosing a new parent clears the lists of the lower levels.
     */
    private ArrayList categoryOneItems = new ArrayList();
    private ArrayList categoryTwoItems = new ArrayList();
    private ArrayList categoryThreeItems = new ArrayList();

    /**
     * Passed to every RequestHelper call made by this screen.
     */
    Handler handler = new Handler();

    // 동기화 결과(Ack)를 서버에 전달
    private void sendSyncAck() {
        // Joins the fields of all sync entries with "|". Entries of Type M go into the card
        // strings and all others into the coupon strings, so the order of the entries sets each
        // item's position. Example: cards A (Y) and B (N) give CardId "A|B" and AckYn "Y|N".
        String csCardIdStr = "";
        String csAckStr = "";
        String csCpIdStr = "";
        String csCpKeyStr = "";
        String csCpAckStr = "";
        String cpRecordNumStr = "";

        for (int i = 0; i < syncEntries.size(); i++) {
            if (((SgwDataSyncEntry) syncEntries.get(i)).getValue("Type").equals("M")) {

                if (csCardIdStr.isEmpty()) {
                    csCardIdStr = ((SgwDataSyncEntry) syncEntries.get(i)).getValue("CardId");
                    csAckStr = ((SgwDataSyncEntry) syncEntries.get(i)).getValue("AckYn");
                } else {
                    csCardIdStr = csCardIdStr + "|" + ((SgwDataSyncEntry) syncEntries.get(i)).getValue("CardId");
                    csAckStr = csAckStr + "|" + ((SgwDataSyncEntry) syncEntries.get(i)).getValue("AckYn");
                }

            } else {
                if (csCpIdStr.isEmpty()) {
                    csCpIdStr = ((SgwDataSyncEntry) syncEntries.get(i)).getValue("CouponId");
                    csCpKeyStr = ((SgwDataSyncEntry) syncEntries.get(i)).getValue("CouponKey");
                    csCpAckStr = ((SgwDataSyncEntry) syncEntries.get(i)).getValue("AckYn");
                    cpRecordNumStr = ((SgwDataSyncEntry) syncEntries.get(i)).getValue("RecordNum");
                } else {
                    csCpIdStr = csCpIdStr + "|" + ((SgwDataSyncEntry) syncEntries.get(i)).getValue("CouponId");
                    csCpKeyStr = csCpKeyStr + "|" + ((SgwDataSyncEntry) syncEntries.get(i)).getValue("CouponKey");
                    csCpAckStr = csCpAckStr + "|" + ((SgwDataSyncEntry) syncEntries.get(i)).getValue("AckYn");
                    cpRecordNumStr = cpRecordNumStr + "|" + ((SgwDataSyncEntry) syncEntries.get(i)).getValue("RecordNum");
                }

            }
        }

        String requestUrl = "";

        // Picks the URL template by which side has entries: cards only, coupons only, or both. The
        // last template is also used when both sides are empty.
        if (!csCardIdStr.isEmpty() && csCpIdStr.isEmpty()) {

            requestUrl = String.format(getResources().getString(R.string.membership_server_url_get_sync),
                    RequestHelper.getMembershipServerURL(), csCardIdStr, csAckStr);

        } else if (csCardIdStr.isEmpty() && !csCpIdStr.isEmpty()) {

            requestUrl = String.format(getResources().getString(R.string.membership_server_url_post_sync_coupon_success),
                    RequestHelper.getMembershipServerURL(), csCpIdStr, csCpKeyStr, csCpAckStr, cpRecordNumStr);

        } else {

            requestUrl = String.format(getResources().getString(R.string.membership_server_url_post_sync),
                    RequestHelper.getMembershipServerURL(), csCardIdStr, csAckStr, csCpIdStr, csCpKeyStr, csCpAckStr,
                    cpRecordNumStr);

        }

        // The "type" header 30 (codeTypeC) makes onListCompleted handle the reply as a sync ack.
        // The other two headers carry the joined card and coupon ids.
        HashMap<String, String> httpHeaderProperties = new HashMap<>();
        httpHeaderProperties.put("ackMembership", csCardIdStr);
        httpHeaderProperties.put("ackCoupon", csCpIdStr);
        httpHeaderProperties.put("type", codeTypeC);
        RequestHelper.requestSgw("ACK", requestUrl, this, httpHeaderProperties, handler);

    }

    /**
     * Sent only when the sync ack reply leaves no chip records to remove.
     */
    private void sendSyncSuccessBroadcast() {
        sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_SYNC_SUCCESS"));
    }

    /**
     * Closes with RESULT_OK without the database-change broadcast or toast. It is used when the
     * sync reply holds an action or code that is not accepted.
     */
    private void finishWithOk() {
        ProgressDialogUtility.dismissProgressDialog();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Ends a successful flow: it tells listeners the wallet database changed for "all", shows the
     * dbmng_19 toast and returns RESULT_OK.
     */
    private void finishWithToast() {
        Utility.sendWalletDBChangeBroadcast(this, "all", "", "");
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getString(R.string.dbmng_19), Toast.LENGTH_SHORT);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * True when any of the three sync lists has entries. It reads all three lists, so the
     * VGQ02/VGQ03/VGQ04 reply must have set each one first.
     */
    private boolean hasPendingSyncItems() {
        return !membershipInfoList.isEmpty() || !couponInfoList.isEmpty() || !couponExtraList.isEmpty();
    }

    /**
     * Handles one kind of record per call, chosen by the first map in the list. All "M" record
     * numbers go to chip command 305; otherwise all "C" numbers go to command 306.
     */
    private void requestChipDeleteMembership() {
        if (pendingAckList.size() != 0) {

            if (((HashMap) pendingAckList.get(0)).get("M") != null && !((String) ((HashMap) pendingAckList.get(0)).get("M")).equals("")) {
                ArrayList tempIntArr = new ArrayList();
                // The list is walked from the end so that remove(i) keeps the lower indexes valid;
                // this also puts the record numbers in reverse order. Maps of the other kind stay
                // in pendingAckList.
                for (int i = pendingAckList.size() - 1; i >= 0; i--) {
                    if (((HashMap) pendingAckList.get(i)).get("M") != null) {
                        tempIntArr.add((String) ((HashMap) pendingAckList.get(i)).get("M"));
                        pendingAckList.remove(i);
                    }
                }
                requestChipData(305, tempIntArr);
            } else if (((HashMap) pendingAckList.get(0)).get("C") != null && !((String) ((HashMap) pendingAckList.get(0)).get("C")).equals("")) {
                ArrayList tempIntArr = new ArrayList();
                for (int i = pendingAckList.size() - 1; i >= 0; i--) {
                    if (((HashMap) pendingAckList.get(i)).get("C") != null) {
                        tempIntArr.add((String) ((HashMap) pendingAckList.get(i)).get("C"));
                        pendingAckList.remove(i);
                    }
                }

                requestChipData(306, tempIntArr);
            }
        }

    }

    // 동기화 목록으로부터 Ack 항목을 만들어 전송
    private void buildSyncEntries() {

        // Clears the entries of an earlier sync so only the items of this reply are acked. This
        // path runs when no item has NfcType 10 or 20 after the carrier check, so no entry carries
        // a Fail marker.
        syncEntries.clear();

        SgwDataSyncEntry item = null;

        if (membershipInfoList != null && membershipInfoList.size() != 0) {
            for (int i = 0; i < membershipInfoList.size(); i++) {

                item = new SgwDataSyncEntry();

                item.setValue("Type", "M");
                item.setValue("CardId", ((SgwVGQ02Entry) membershipInfoList.get(i))
                        .getValue("CardId"));
                // RecordNum is the two characters at positions 4 and 5 of the Apdu, taken only
                // when the Apdu is longer than 6 characters. For example, "ABCD12EF" gives "12". A
                // shorter or missing Apdu leaves RecordNum unset.
                if (((SgwVGQ02Entry) membershipInfoList.get(i)).getValue("Apdu") != null &&
                        ((SgwVGQ02Entry) membershipInfoList.get(i)).getValue("Apdu").length() > 6) {
                    item.setValue("RecordNum", ((SgwVGQ02Entry) membershipInfoList.get(i))
                            .getValue("Apdu").substring(4, 6));
                }

                String NfcType = ((SgwVGQ02Entry) membershipInfoList.get(i))
                        .getValue("NfcType");

                // Ack rule: NfcType 10, NfcType 20 without a Fail marker, and NfcType 30, 40 or 50
                // are inserted, and the item is acked Y when the insert returns non-null and N
                // when it returns null. Any other NfcType is acked N without being stored.
                if (NfcType.equals("10") ||
                        (NfcType.equals("20") && !((SgwVGQ02Entry) membershipInfoList
                                .get(i)).getValue("Fail").equals(failValue))) {
                    if (databaseManager.requestDataBase(RequestTypeDb.insertMembership, membershipInfoList
                                    .get(i)) != null) {

                        item.setValue("AckYn", "Y");
                    } else {

                        item.setValue("AckYn", "N");
                    }
                } else if (NfcType.equals("30") || NfcType.equals("40")
                        || NfcType.equals("50")) {

                    if (databaseManager.requestDataBase(RequestTypeDb.insertMembership, membershipInfoList
                                    .get(i)) != null) {

                        item.setValue("AckYn", "Y");
                    } else {

                        item.setValue("AckYn", "N");
                    }
                } else {

                    item.setValue("AckYn", "N");
                }
                syncEntries.add(item);
            }
        }

        // Coupons follow the same NfcType rule as cards, using insertCoupon and Type C.
        if (couponInfoList != null && couponInfoList.size() != 0) {
            for (int i = 0; i < couponInfoList.size(); i++) {

                item = new SgwDataSyncEntry();

                item.setValue("CouponId", ((SgwVGQ03Entry) couponInfoList.get(i))
                        .getValue("CouponId"));
                item.setValue("CouponKey", ((SgwVGQ03Entry) couponInfoList.get(i))
                        .getValue("CouponKey"));

                // Coupon record numbers are passed through ByteUtil.getHexToDec before they are
                // sent, unlike card record numbers. A coupon that is not on the chip (NfcType
                // 30 to 50) has none and is sent with "", as the single coupon ack does.
                String couponRecord = ((SgwVGQ03Entry) couponInfoList.get(i)).getValue("RecordNum");
                item.setValue("RecordNum", !couponRecord.equals("") ? ByteUtil.getHexToDec(couponRecord) : "");

                item.setValue("Type", "C");
                String NfcType = ((SgwVGQ03Entry) couponInfoList.get(i))
                        .getValue("NfcType");

                if (NfcType.equals("10") ||
                        (NfcType.equals("20") && !((SgwVGQ03Entry) couponInfoList
                                .get(i)).getValue("Fail").equals(failValue))) {
                    if (databaseManager.requestDataBase(RequestTypeDb.insertCoupon, couponInfoList.get(i)) != null) {

                        item.setValue("AckYn", "Y");
                    } else {

                        item.setValue("AckYn", "N");
                    }
                } else if (NfcType.equals("30") || NfcType.equals("40")
                        || NfcType.equals("50")) {
                    if (databaseManager.requestDataBase(RequestTypeDb.insertCoupon, couponInfoList.get(i)) != null) {

                        item.setValue("AckYn", "Y");
                    } else {

                        item.setValue("AckYn", "N");
                    }
                } else {

                    item.setValue("AckYn", "N");
                }

                syncEntries.add(item);
            }
        }

        // Stamp entries from VGQ04 are only stored. Their insert results are not checked and they
        // get no ack entry.
        if (couponExtraList != null && couponExtraList.size() != 0) {
            for (int i = 0; i < couponExtraList.size(); i++) {

                databaseManager.requestDataBase(RequestTypeDb.insertStamp, couponExtraList
                        .get(i));
            }
        }

        // The reply to this ack arrives in onListCompleted as a no-body reply with type 30.
        sendSyncAck();

    }

    final void loadApplyWebPage() {

        // Reset first, so a search that fails or has no tab tag leaves no old code for
        // verification or registration. When the tab layout has no tag, nothing is loaded at all.
        connectionCode = "";
        String testUrl = getString(R.string.membership_server_url_rcv_chip_store_search);
        hideKeyboard();

        Object tabTag = dialogTabLayout.getTag();

        if (tabTag != null) {
            String tagString = (String) tabTag;

            if (TextUtils.equals(tagString, tagCardOne)) {

                connectionCode = codeMembership;

                String searchText = searchEditText.getText().toString();

                try {

                    // The URL takes the server base, the tab tag, the UTF-8 encoded search text
                    // and the current region depthCode. The encoding keeps spaces and symbols from
                    // breaking the query; for example, "a b" is sent as "a+b".
                    String reqUrl = String.format(testUrl, RequestHelper.getMembershipServerURL(), tagString, URLEncoder.encode(searchText, "UTF-8"), getDepthCode(depthRegion));
                    dialogWebView.loadUrl(reqUrl, Utility.getHttpHeader());

                } catch (UnsupportedEncodingException e) {

                    e.printStackTrace();
                }

            } else {

                connectionCode = codeCoupon;

                String searchText = searchEditText.getText().toString();

                try {

                    String reqUrl = String.format(testUrl, RequestHelper.getMembershipServerURL(), tagString, URLEncoder.encode(searchText, "UTF-8"), getDepthCode(depthRegion));
                    dialogWebView.loadUrl(reqUrl, Utility.getHttpHeader());

                } catch (UnsupportedEncodingException e) {

                    e.printStackTrace();
                }
            }

            // These settings are applied after loadUrl on every search. The bridge is exposed to
            // page scripts under the name "android".
            dialogWebView.getSettings().setJavaScriptEnabled(true);
            dialogWebView.setWebViewClient(new MembershipProvisionWebViewClient(this));
            dialogWebView.setHorizontalScrollBarEnabled(false);
            dialogWebView.addJavascriptInterface(new MembershipProvisionJsBridge(this), "android");
            dialogWebView.setWebChromeClient(new MembershipProvisionChromeClient(this));
        }

    }

    private boolean requestAccountPermission() {

        // Runtime permissions exist only on API 23 and later. On older versions this returns
        // false, so setupCardViews fills the email fields at once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {

            permissionRequested = true;

            String[] permissionRequest = new String[1];
            permissionRequest[0] = Manifest.permission.GET_ACCOUNTS;

            if (ActivityCompat.checkSelfPermission(this, permissionRequest[0]) != PackageManager.PERMISSION_GRANTED) {

                // Permission is requested with request code 0, which onRequestPermissionsResult
                // expects. If it is then refused for good, a custom dialog offers the app settings.
                ActivityCompat.requestPermissions(this, permissionRequest, 0);

                // Returning true tells setupCardViews to leave the email fields for
                // onRequestPermissionsResult. When the permission is already granted, the method
                // falls through and returns false.
                return true;

            }

        }

        return false;

    }

    // ArrayList<SgwVMQ31Entry> 에서 String 값 Array로 만들어 반환
    private ArrayList toNameList(ArrayList input) {

        // Returns null rather than an empty list for null or empty input, so callers that call
        // indexOf on the result need a loaded list. The names keep the input order, so a name's
        // index is also its entry's index in input.
        if (input == null || input.size() <= 0) {
            return null;
        }

        ArrayList tempList = new ArrayList();

        for (int i = 0; i < input.size(); i++) {
            tempList.add(((SgwVMQ31Entry) input.get(i)).getValue("Name"));
        }

        return tempList;

    }

    private ArrayList toFirstColumn(String[][] input) {

        // Takes column 0 of each row, which is the display text of a region. Column 1 holds the
        // code that the region dialog passes to setRegionCode.
        if (input == null || input.length <= 0) {
            return null;
        }

        ArrayList tempList = new ArrayList();

        for (int i = 0; i < input.length; i++) {
            tempList.add(input[i][0]);
        }

        return tempList;

    }

    /**
     * Turns a missing extra into "". The checks form an else-if chain, so only the first null
     * extra, in the order below, is replaced.
     */
    private void fillMissingExtras() {

        if (membershipId == null) {
            membershipId = "";
        } else if (couponId == null) {
            couponId = "";
        } else if (couponKey == null) {
            couponKey = "";
        } else if (eventId == null) {
            eventId = "";
        } else if (eventPath == null) {
            eventPath = "";
        }

    }

    void switchView(int index) {

        // Returns at once when the index is already shown, so repeated calls neither reload the
        // home page nor reset the inputs.
        if (currentView == index) {
            return;
        }

        // Home shows the web page and hides close and confirm. It reloads the page each time home
        // is entered again, for example from the back button.
        if (index == modeHome) {
            homeWebView.setVisibility(View.VISIBLE);
            titleText.setText(getResources().getString(R.string.membership_45));
            closeButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            loadHomeWebView();
        } else if (index == modeCard) {
            homeWebView.setVisibility(View.GONE);
            titleText.setText(getString(R.string.membership_header));
            closeButton.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            showViewForCode(codeDefault);
            updateSubmitEnabled();
        } else if (index == modeCoupon) {
            homeWebView.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            showViewForCode(needEtcType);
            updateSubmitEnabled();
        }

        // currentView is stored even for an index that no branch handles.
        currentView = index;

        hideKeyboard();

    }

    private void showViewForCode(String codeValue) {

        // Each code sets the title and runs the init method that finds that section's views,
        // attaches the shared watcher, shows the section and clears its inputs.
        if (codeValue.equals(codeDefault)) {
            titleText.setText(getString(R.string.membership_header));
            setupCardViews();
        } else if (codeValue.equals(codeMembership)) {
            titleText.setText(getString(R.string.coupon_109));
            initSingleInput();
        } else if (codeValue.equals(codeCoupon)) {
            titleText.setText(getString(R.string.membership_1));
            initStoreViews();
        } else if (codeValue.equals(codeEvent)) {
            titleText.setText(getString(R.string.membership_24));
            initCouponViews();
        } else if (codeValue.equals(codeExtra)) {
            titleText.setText(getString(R.string.membership_48));
            initPairViews();
        } else if (codeValue.equals(codeLinked)) {
            titleText.setText(getString(R.string.coupon_29));
            initCategoryViews();
        }

    }

    void showDialogByTag(String tag, Bundle bundle) {

        CustomDialog customDialog = new CustomDialog();
        customDialog.setBtnListener(this);

        if (tag.equals("membership_apply_need_etc_hd")) {

            // Store names keep the order of storeList, so the position chosen in onDialogBtnClick
            // indexes storeList directly for StoreCd.
            ArrayList tmpZeList = new ArrayList();

            for (int i = 0; i < storeList.size(); i++) {
                tmpZeList.add(((SgwVMQ26Entry) storeList.get(i)).getValue("StoreName"));
            }

            // The first list call preselects the store name now shown, or position 0 when no name
            // matches, as with the placeholder text.
            boolean isInitTarget = true;

            Iterator iterator = tmpZeList.iterator();
            String value = null;

            while (iterator.hasNext()) {
                if ((value = (String) iterator.next()).equals(storeNameText.getText().toString())) {
                    customDialog.setListStrArrWithInitPosition(tmpZeList, tmpZeList.indexOf(value));
                    isInitTarget = false;
                    break;
                }
            }

            if (isInitTarget) {
                customDialog.setListStrArrWithInitPosition(tmpZeList, 0);
            }

            customDialog.setTypeWithData(102, getString(R.string.membership_1),
                    null, tmpZeList, tmpZeList.indexOf(storeNameText.getText().toString()),
                    getResources().getString(R.string.certification_17), null);

        } else if (tag.equals("membership_connection_coupon_apply")) {

            customDialog.setSimpleData(bundle);
            customDialog.setTypeWithData(100, getString(R.string.coupon_6), getString(R.string.coupon_7), null, getResources()
                    .getString(R.string.common_confirm), null);

        } else if (tag.equals("address_email_input_noti")) {

            customDialog.setSimpleData(bundle);
            customDialog.setTypeWithData(100, getString(R.string.version_rc_6), getString(R.string.version_rc_7), null,
                    getResources().getString(R.string.common_confirm), null);

        } else if (tag.equals("sessionExpiredDialog")) {

            // In onDialogBtnClick, button code 2 sends ACTION_RESTART and codes 1 and 100 call
            // IntroActivity.UsimWalletFinish.
            customDialog.setTypeWithData(100, getString(R.string.version_rc_6), getString(R.string.not_service_issue_error_message),
                    null, getString(R.string.not_service_issue_button_wallet_second),
                    getString(R.string.certification_17));

        }

        customDialog.show(getSupportFragmentManager(), tag);

    }

    private void requestVmq31(String depth1, String depth2) {

        // Fetches one category level for type 82. depth1 and depth2 are the display names of the
        // chosen parent levels, and both are empty for the first level. The Depth field of the
        // reply decides which level it fills.
        String requestUrl = String.format(getResources().getString(R.string.membership_server_url_get_depth),
                RequestHelper.getMembershipServerURL(), String.valueOf(codeLinked), depth1, depth2);

        RequestHelper.requestSgw("VMQ31", requestUrl, (IContentListListener) context, null, handler);

    }

    private void requestCouponAck(String id, String key, String ack, String rcdNum) {

        // rcdNum is the chip's record number, passed through ByteUtil.getHexToDec; an empty value
        // is sent as "".
        String requestUrl = String.format(getResources().getString(
                        R.string.membership_server_url_coupon_issuance_status),
                RequestHelper.getMembershipServerURL(), "VCA03", id, key, "", ack,
                !rcdNum.equals("") ? ByteUtil.getHexToDec(rcdNum) : "", "", "");

        // onListCompleted reads these headers back: couponId and couponKey rebuild the stored
        // coupon key, ack picks the branch, and type 20 routes the reply to the coupon ack branch.
        HashMap<String, String> httpHeaderProperties = new HashMap<>();
        httpHeaderProperties.put("couponId", id);
        httpHeaderProperties.put("couponKey", key);
        httpHeaderProperties.put("ack", ack);
        httpHeaderProperties.put("type", codeCoupon);

        RequestHelper.requestSgw("ACK", requestUrl, (IContentListListener) context,
                httpHeaderProperties, handler);

    }

    private void initViews() {

        // Finds the views shared by every screen. The header's left button works as back.
        backButton = findViewById(R.id.btn_left);
        backButton.setBackgroundResource(R.drawable.selector_popup_header_btn_prev);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        titleText = findViewById(R.id.title_text);
        titleText.setText(getString(R.string.membership_45));

        homeWebView = findViewById(R.id.webView_home);

        sectionLayouts = new LinearLayout[sectionLayoutIndexes.length];
        // Slot 5 holds section_7 and slot 6 holds section_6, so index 6 is the category section.
        // No init method shows slot 5.
        sectionLayouts[0] = findViewById(R.id.section_1);
        sectionLayouts[1] = findViewById(R.id.section_2);
        sectionLayouts[2] = findViewById(R.id.section_3);
        sectionLayouts[3] = findViewById(R.id.section_4);
        sectionLayouts[4] = findViewById(R.id.section_5);
        sectionLayouts[5] = findViewById(R.id.section_7);
        sectionLayouts[6] = findViewById(R.id.section_6);

        closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);

        confirmButton = findViewById(R.id.btn_confirm);
        // Confirm starts disabled and is enabled later by updateSubmitEnabled, the option buttons
        // or a dialog choice.
        confirmButton.setEnabled(false);
        confirmButton.setFocusable(false);
        confirmButton.setOnClickListener(this);

    }

    private void showSection(int index) {
        // Shows exactly one section and hides the other six. updateSubmitEnabled and
        // submitMembershipRegistration use this visibility to decide which inputs count.
        for (int i = 0; i < sectionLayouts.length; i++) {
            if (i == index) {
                sectionLayouts[i].setVisibility(View.VISIBLE);
            } else {
                sectionLayouts[i].setVisibility(View.GONE);
            }
        }

    }

    private void showPermissionDialog(String permissionRequest) {

        // The left, right, close and back-key actions are each handled by a MembershipProvision
        // listener that holds this activity.
        permissionDialog = new Dialog(this);

        View v = this.getLayoutInflater().inflate(R.layout.dialog, null);
        TextView dialogTitle = v.findViewById(R.id.dialog_title);
        dialogTitle.setText(getString(R.string.version_rc_6));

        LinearLayout dialogContent = v.findViewById(R.id.layout_content);

        Button dialogDualLeft = v.findViewById(R.id.btn_dual_left);
        dialogDualLeft.setVisibility(View.VISIBLE);
        dialogDualLeft.setText(getString(R.string.intro_16));
        dialogDualLeft.setOnClickListener(new MembershipProvisionExitListener(this));

        final Button dialogDualRight = v.findViewById(R.id.btn_dual_right);
        dialogDualRight.setVisibility(View.VISIBLE);
        dialogDualRight.setText(getString(R.string.move_to_settings));
        dialogDualRight.setOnClickListener(new MembershipProvisionAppSettingsListener(this));

        permissionDialog.setOnKeyListener(new MembershipProvisionBackKeyListener(this));

        Button closeButton = v.findViewById(R.id.btn_dialog_close);
        closeButton.setOnClickListener(new MembershipProvisionDismissDialogListener(this));

        View messageItemView = this.getLayoutInflater().inflate(R.layout.item_text, null);
        TextView dialogItemTextView = messageItemView.findViewById(R.id.text);
        String dialogMessage = "";

        // A message is set only for these four permissions; any other permission leaves the
        // message empty.
        if (TextUtils.equals(permissionRequest, Manifest.permission.RECEIVE_SMS)) {
            dialogMessage = getString(R.string.version_rc_9);
        } else if (TextUtils.equals(permissionRequest, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            dialogMessage = getString(R.string.version_rc_11);
        } else if (TextUtils.equals(permissionRequest, Manifest.permission.READ_PHONE_STATE)) {
            dialogMessage = getString(R.string.version_rc_12);
        } else if (TextUtils.equals(permissionRequest, Manifest.permission.ACCESS_FINE_LOCATION)) {
            dialogMessage = getString(R.string.version_rc_10);
        }

        dialogItemTextView.setText(dialogMessage);
        dialogContent.addView(messageItemView);

        // requestWindowFeature must run before setContentView, or Android throws. The background
        // is made transparent so only the inflated layout is drawn.
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        permissionDialog.setCanceledOnTouchOutside(false);

        if (v != null) {
            permissionDialog.setContentView(v);
        }

        WindowManager.LayoutParams lpWindow = permissionDialog.getWindow().getAttributes();
        // Dims the screen behind the dialog to 0.7.
        lpWindow.dimAmount = 0.7F;

        permissionDialog.show();

    }

    private void requestCardAck(String id, String ack) {

        // eventId and eventPath from the launch intent are sent with the ack, or "" when they are
        // absent.
        String requestUrl = String.format(getResources().getString(
                        R.string.membership_server_url_membership_issuance_status),
                RequestHelper.getMembershipServerURL(), "VMA05", id, ack, eventId != null ? eventId : "",
                eventPath != null ? eventPath : "");

        // Type 10 routes the reply to the card ack branch of onListCompleted. It also keeps the
        // failure callbacks from closing the screen when this request fails.
        HashMap<String, String> httpHeaderProperties = new HashMap<>();
        httpHeaderProperties.put("cardId", id);
        httpHeaderProperties.put("ack", ack);
        httpHeaderProperties.put("type", codeMembership);

        RequestHelper.requestSgw("ACK", requestUrl, (IContentListListener) context,
                httpHeaderProperties, handler);

    }

    private void loadHomeWebView() {
        // Loads the server page for membershipId with the shared HTTP headers. With an empty
        // membershipId, the id part of the URL is empty.
        String tagUrl = String.format(getString(R.string.membership_server_url_rcv_chip_point),
                RequestHelper.getMembershipServerURL(), membershipId);

        homeWebView.getSettings().setJavaScriptEnabled(true);
        homeWebView.loadUrl(tagUrl, Utility.getHttpHeader());
        homeWebView.setWebViewClient(new MembershipProvisionPageWebViewClient(this));
        homeWebView.setHorizontalScrollBarEnabled(false);
        // The page's scripts call back through MembershipProvisionJsBridge under the name
        // "android", and page navigation goes to MembershipProvisionPageWebViewClient.
        homeWebView.addJavascriptInterface(new MembershipProvisionJsBridge(this), "android");

    }

    private String[][] getRegionData(int itemCode) {

        // Only item code 1 has data; any other code returns null, and callers that index the
        // result need code 1.
        if (itemCode == 1) {
            return Utility.getSearchRegionData();
        }

        return null;

    }

    private String getDepthCode(int itemCode) {

        // Only depthRegion reads or writes depthCode. getDepthCode returns "" for any other code,
        // and setRegionCode ignores it.
        if (itemCode == depthRegion) {
            return depthCode;
        }

        return "";

    }

    private void setRegionCode(int itemCode, String data) {

        if (itemCode == depthRegion) {
            depthCode = data;
        }

    }

    private void requestChipData(int command, ArrayList list) {
        // Sends a list of strings, either APDUs or record numbers, under a command number. The
        // result arrives in onChipDataCompleted or onChipDataFailed with the same number in
        // request.command.
        RequestHelper.requestChipData((IChipDataListener) context, list, command, handler);
    }

    private void setupCardViews() {

        // The search button opens the shared search dialog with pickerTarget 0.
        cardInputs = new EditText[2];
        cardInputs[0] = findViewById(R.id.input_1);
        cardInputs[1] = findViewById(R.id.input_2);
        firstSearchButton = findViewById(R.id.btn_search_1);
        firstSearchButton.setOnClickListener(this);

        cardInputs[0].addTextChangedListener(textWatcher);
        cardInputs[1].addTextChangedListener(textWatcher);

        emailInputs = new EditText[2];
        emailInputs[0] = findViewById(R.id.input_3);
        emailInputs[1] = findViewById(R.id.input_4);
        emailDomainLayout = findViewById(R.id.layout_email_domain_select);
        emailDomainLayout.setOnClickListener(this);

        emailInputs[0].addTextChangedListener(textWatcher);
        emailInputs[1].addTextChangedListener(textWatcher);

        showSection(0);
        resetCardInputs();

        // If a permission request has started, the email is filled later from
        // onRequestPermissionsResult; otherwise it is filled now from the device accounts.
        if (requestAccountPermission()) {
            return;
        } else {
            setAccountInfo();
        }

    }

    private void resetCardInputs() {

        cardInputs[0].setText("");
        cardInputs[1].setText("");
        // The second card input starts disabled while the email domain starts enabled.
        // setAccountInfo or the domain dialog may disable the domain again.
        cardInputs[1].setEnabled(false);

        emailInputs[0].setText("");
        emailInputs[1].setText("");
        emailInputs[1].setEnabled(true);

    }

    private void initPairViews() {

        secondInputs = new EditText[2];
        secondInputs[0] = findViewById(R.id.input_7);
        secondInputs[1] = findViewById(R.id.input_8);

        secondInputs[0].addTextChangedListener(textWatcher);
        secondInputs[1].addTextChangedListener(textWatcher);

        // The input pair has no extra controls. Both fields must be non-blank for confirm to be
        // enabled.
        showSection(4);
        resetPairInputs();

    }

    private void resetPairInputs() {

        secondInputs[0].setText("");
        secondInputs[1].setText("");

    }

    private void initCouponViews() {

        numberInputs = new EditText[2];
        numberInputs[0] = findViewById(R.id.input_5);
        numberInputs[1] = findViewById(R.id.input_6);

        secondSearchButton = findViewById(R.id.btn_search_2);
        secondSearchButton.setOnClickListener(this);

        // Option A shows the inputs and option B hides and clears them. onClick handles both
        // options.
        optionLayout = findViewById(R.id.layout_single_double_select);
        optionAImage = findViewById(R.id.btn_single);
        optionBImage = findViewById(R.id.btn_double);
        optionDetailLayout = findViewById(R.id.layout_input_field);

        numberInputs[0].addTextChangedListener(textWatcher);
        numberInputs[1].addTextChangedListener(textWatcher);

        optionAImage.setOnClickListener(this);
        optionBImage.setOnClickListener(this);

        showSection(1);
        resetCouponInputs();

    }

    private void resetCouponInputs() {

        numberInputs[0].setText("");
        numberInputs[1].setText("");
        numberInputs[1].setEnabled(false);

        optionDetailLayout.setVisibility(View.VISIBLE);

        // Starts in option A with the input field visible and the second number input disabled.
        optionAImage.setSelected(true);
        optionBImage.setSelected(false);

    }

    private void initCategoryViews() {

        // Each level is a clickable layout with a label. The labels start as placeholders, which
        // updateSubmitEnabled treats as not chosen.
        categoryLayouts = new LinearLayout[3];
        categoryLayouts[0] = findViewById(R.id.layout_category_1);
        categoryLayouts[1] = findViewById(R.id.layout_category_2);
        categoryLayouts[2] = findViewById(R.id.layout_category_3);

        for (LinearLayout categoryLayout : categoryLayouts) {
            categoryLayout.setOnClickListener(this);
        }

        categoryLabels = new TextView[3];
        categoryLabels[0] = findViewById(R.id.category_1);
        categoryLabels[1] = findViewById(R.id.category_2);
        categoryLabels[2] = findViewById(R.id.category_3);

        for (TextView categoryLabel : categoryLabels) {
            categoryLabel.addTextChangedListener(textWatcher);
        }

        // Only level 1 is clickable at first. Choosing an item enables the next level in
        // onDialogBtnClick.
        categoryLayouts[1].setEnabled(false);
        categoryLayouts[2].setEnabled(false);

        categoryLabels[0].setText(getString(R.string.coupon_30));
        categoryLabels[1].setText(getString(R.string.coupon_31));
        categoryLabels[2].setText(getString(R.string.coupon_32));

        showSection(6);
        resetCategoryLabels();

    }

    private void resetCategoryLabels() {
        categoryLabels[0].setText(getString(R.string.coupon_30));
        categoryLabels[1].setText(getString(R.string.coupon_31));
        categoryLabels[2].setText(getString(R.string.coupon_32));
    }

    private void initStoreViews() {

        // The placeholder coupon_79 means no store is picked, and updateSubmitEnabled keeps
        // confirm disabled while it is shown.
        storeLayout = findViewById(R.id.layout_single_input_3);
        storeLayout.setOnClickListener(this);
        storeNameText = findViewById(R.id.text_store_name);
        storeNameText.addTextChangedListener(textWatcher);
        storeNameText.setText(getString(R.string.coupon_79));

        showSection(3);
        refreshStoreName();

    }

    private void refreshStoreName() {

        // Puts the placeholder back only when needEtcType is 20.
        if (TextUtils.equals(needEtcType, codeCoupon)) {
            storeNameText.setText(getString(R.string.coupon_79));
        }

    }

    private void initSingleInput() {

        // The value typed here is encrypted but not URL-encoded at registration.
        singleInput = findViewById(R.id.input);
        singleInput.addTextChangedListener(textWatcher);

        showSection(2);
        singleInput.setText("");

    }

    final boolean updateSubmitEnabled() {

        // Enables confirm when the visible section is complete. Sections 0, 1, 2 and 4 need every
        // field non-blank after trim, section 3 needs a store other than the placeholder, and
        // section 6 needs all three labels changed from their placeholders. Each check tests
        // visibility first, so hidden sections' fields are never read. Example: email name "a"
        // with domain "  " keeps confirm disabled.
        boolean isReady = false;

        if (sectionLayouts[0].getVisibility() == View.VISIBLE &&
                !cardInputs[0].getText().toString().trim().isEmpty() &&
                !cardInputs[1].getText().toString().trim().isEmpty() &&
                !emailInputs[0].getText().toString().trim().isEmpty() &&
                !emailInputs[1].getText().toString().trim().isEmpty()) {
            isReady = true;
        }

        if (sectionLayouts[4].getVisibility() == View.VISIBLE &&
                !secondInputs[0].getText().toString().trim().isEmpty() &&
                !secondInputs[1].getText().toString().trim().isEmpty()) {
            isReady = true;
        }

        if (sectionLayouts[2].getVisibility() == View.VISIBLE &&
                !singleInput.getText().toString().trim().isEmpty()) {
            isReady = true;
        }

        if (sectionLayouts[1].getVisibility() == View.VISIBLE &&
                !numberInputs[0].getText().toString().trim().isEmpty() &&
                !numberInputs[1].getText().toString().trim().isEmpty()) {
            isReady = true;
        }

        if (sectionLayouts[3].getVisibility() == View.VISIBLE &&
                !TextUtils.equals(storeNameText.getText(), getString(R.string.coupon_79))) {
            isReady = true;
        }

        if (sectionLayouts[6].getVisibility() == View.VISIBLE && (!TextUtils.equals
                (categoryLabels[0].getText(), getString(R.string.coupon_30)) &&
                !TextUtils.equals(categoryLabels[1].getText(), getString(R.string.coupon_31)) &&
                !TextUtils.equals(categoryLabels[2].getText(), getString(R.string.coupon_32)))) {
            isReady = true;
        }

        if (isReady) {
            confirmButton.setEnabled(true);
            confirmButton.setFocusable(true);
        } else {
            confirmButton.setEnabled(false);
            confirmButton.setFocusable(false);
        }

        return isReady;
    }

    private String buildEmailAddress() {

        String fullEmailAddress = "";
        String firstEmailPart = emailInputs[0].getText().toString() + "@";
        String secondEmailPart = emailInputs[1].getText().toString();

        fullEmailAddress = fullEmailAddress + firstEmailPart;
        fullEmailAddress = fullEmailAddress + secondEmailPart;

        return fullEmailAddress;
    }

    private boolean isEmailDomainValid() {

        // Rejects only a domain that contains a space. onClick calls it after the full email
        // pattern has matched.
        if (emailInputs[1].getText().toString().contains(" ")) {

            return false;

        }

        return true;

    }

    private boolean isEmailValid() {

        String regex = "^[-A-Za-z0-9_]+[-A-Za-z0-9_..]*[@]{1}[-A-Za-z0-9_]+[-A-Za-z0-9_.]*[.]{1}[A-Za-z]{2,5}$";
        Pattern pattern = Pattern.compile(regex);

        return pattern.matcher(buildEmailAddress()).matches();

    }

    final int getCurrentView() {
        // Read by onBackPressed and the back button to decide between going home and closing.
        return currentView;
    }

    final void submitMembershipRegistration() {

        // The reply arrives in onListCompleted as an SgwVMA05Worker.
        ProgressDialogUtility.showProgressApplyDialog(this, this, "");
        // The token key must be at least 16 characters long, or substring throws. For example, a
        // 40-character key gives the characters at indexes 24 to 39.
        String tokenKey = databaseManager.getTokenKey();
        // 암호화 Key (뒤 16자리)
        String encryptKey = tokenKey.substring(tokenKey.length() - 16, tokenKey.length());

        // Parameters of the sections that are not visible stay "", so one URL template serves
        // every section.
        String zeNumber = "";
        String zeYn = "";
        String zeTel = "";
        String zePw = "";
        String zeNm1 = "";
        String zeNm2 = "";
        String zeNm3 = "";
        String zeNm4 = "";
        String zeEmail = "";
        String zeCategoryCode = "";
        String zeSingleInput = "";

        // Section 4 values are upper-cased and sent without encryption.
        if (sectionLayouts[4].getVisibility() == View.VISIBLE) {
            if (!secondInputs[0].getText().toString().isEmpty()) {
                zeNumber = secondInputs[0].getText().toString().toUpperCase();
            }
            if (!secondInputs[1].getText().toString().isEmpty()) {
                zePw = secondInputs[1].getText().toString().toUpperCase();
            }
        }

        if (sectionLayouts[1].getVisibility() == View.VISIBLE) {

            try {
                // Numbers are URL-encoded before they are encrypted. An empty first number sends
                // zeYn N and blanks zeNm1 to zeNm3, while zeNm4 is still sent when the second
                // number has text.
                if (!numberInputs[0].getText().toString().isEmpty()) {

                    zeNm1 = LogicCrypto.encrypt(encryptKey, URLEncoder.encode(numberInputs[0].getText().toString(), "UTF-8"));
                    // zipCode and connectionCode come from the search dialog, and are
                    // sent only when the first number field is filled.
                    zeNm2 = zipCode;
                    zeNm3 = connectionCode;
                    zeYn = "Y";
                } else {

                    zeNm1 = "";
                    zeNm2 = "";
                    zeYn = "N";
                    zeNm3 = "";
                }

                if (!numberInputs[1].getText().toString().isEmpty()) {

                    zeNm4 = LogicCrypto.encrypt(encryptKey, URLEncoder.encode(numberInputs[1].getText().toString(), "UTF-8"));
                }

            } catch (UnsupportedEncodingException e) {

                e.printStackTrace();
            }

            if (needEtc306 != null) {
                zeEmail = needEtc306;
            }

        }

        if (sectionLayouts[3].getVisibility() == View.VISIBLE) {

            // The store code is set only after a store has been picked in the store dialog.
            if (!storeCode.isEmpty()) {
                zeTel = storeCode;
            }

        }

        if (sectionLayouts[6].getVisibility() == View.VISIBLE) {

            // The third label holds a Name picked from categoryThreeItems, so its index in the
            // name list is that entry's index. If no entry matches, indexOf gives -1 and get
            // throws.
            int selectedZe = toNameList(categoryThreeItems).indexOf(categoryLabels[2].getText().toString());
            String tempUtillString = ((SgwVMQ31Entry) categoryThreeItems.get(selectedZe)).getValue("Code");
            zeCategoryCode = tempUtillString;
        }

        if (sectionLayouts[2].getVisibility() == View.VISIBLE &&
                !singleInput.getText().toString().isEmpty()) {
            // Encrypted as typed, without the URL encoding the number inputs get.
            zeSingleInput = LogicCrypto.encrypt(encryptKey, singleInput.getText().toString());
        }

        // Order expected by the template: id, yackId, yackYn, single input, store code, zeYn,
        // zipCode, first encrypted number, second encrypted number, connectionCode, zeEmail, zePw,
        // zeNumber, then the category code.
        String requestUrl = String.format(getResources().getString(R.string.membership_server_url_register),
                RequestHelper.getMembershipServerURL(), membershipId, yackId, yackYn, zeSingleInput, zeTel,
                zeYn, zeNm2, zeNm1, zeNm4, zeNm3, zeEmail, zePw, zeNumber, zeCategoryCode);

        RequestHelper.requestSgw("VMA05", requestUrl, (IContentListListener) context, null, handler);

    }

    private void verifyMembershipCard() {

        // Checks the card form with the server (VGA19) before registration. The last 16 characters
        // of the token key are the encryption key here as well.
        ProgressDialogUtility.showProgressDialog(context, this, getResources().getString(R.string.common_network_connecting_please_wait));
        String tokenKey = databaseManager.getTokenKey();
        // 암호화 Key (뒤 16자리)
        String encryptKey = tokenKey.substring(tokenKey.length() - 16, tokenKey.length());

        String zeNum = "";
        String zeTelno = "";
        String zeUrlStr = "";

        // Each value is URL-encoded and then encrypted. If encoding fails, the exception is
        // dropped and the empty strings are encrypted and sent instead.
        try {

            zeNum = URLEncoder.encode(cardInputs[0].getText().toString(), "UTF-8");
            zeTelno = URLEncoder.encode(cardInputs[1].getText().toString(), "UTF-8");
            zeUrlStr = URLEncoder.encode(buildEmailAddress(), "UTF-8");

        } catch (Exception e) {

        }

        // connectionCode and zipCode come from the search dialog and are sent without encryption.
        String requestUrl = String.format(getResources().getString(R.string.membership_server_url_verify),
                RequestHelper.getMembershipServerURL(), connectionCode,
                LogicCrypto.encrypt(encryptKey, zeNum), LogicCrypto.encrypt(encryptKey, zeTelno),
                zipCode, LogicCrypto.encrypt(encryptKey, zeUrlStr));

        // A VGA19 reply with code 200 moves to the extra screen when needEtcType is set, and
        // otherwise goes straight to registration. Any other code shows dbmng_6 and keeps the form
        // open.
        RequestHelper.requestSgw("VGA19", requestUrl, this, null, handler);

    }

    private void requestStoreList() {

        // Fetches the list again on every tap. A 200 reply opens the store dialog, and any other
        // code closes the screen.
        ProgressDialogUtility.showProgressDialog(context, this, getResources().getString(R.string.dialog_downloading_msg));
        String requestUrl = String.format(getResources().getString(R.string.membership_server_url_get_store),
                RequestHelper.getMembershipServerURL(), String.valueOf(codeCoupon));
        RequestHelper.requestSgw("VMQ26", requestUrl, (IContentListListener) context, null,
                handler);

    }

    // VGQ02/VGQ03/VGQ04 조회 API 요청
    private void requestSyncLists() {

        // One request returns all three lists. It is called after a card ack is accepted and the
        // card has a LinkContentKind.
        ProgressDialogUtility.showProgressDialog(this, this, getString(R.string.version_rc_3));
        String requestUrl = String.format(getResources().getString(R.string.membership_server_url_get_sync_usim),
                RequestHelper.getMembershipServerURL(), "20");
        RequestHelper.requestSgw("VGQ02_VGQ03_VGQ04", requestUrl, this, null, handler);

    }

    private void buildAckEntries() {

        // Applies the same ack rule as buildSyncEntries, but to the sync lists after chip command
        // 204. An NfcType 20 item whose chip read failed is therefore acked N without being
        // stored, while NfcType 10 is stored even when it has a Fail marker.
        ackEntryList.clear();

        SgwDataSyncEntry item = null;

        if (cardSyncList != null && cardSyncList.size() != 0) {
            for (int i = 0; i < cardSyncList.size(); i++) {

                item = new SgwDataSyncEntry();

                item.setValue("Type", "M");
                item.setValue("CardId", ((SgwVGQ02Entry) cardSyncList.get(i)).getValue("CardId"));
                if (((SgwVGQ02Entry) cardSyncList.get(i)).getValue("Apdu") != null && ((SgwVGQ02Entry) cardSyncList
                        .get(i)).getValue("Apdu").length() > 6) {
                    item.setValue("RecordNum", ((SgwVGQ02Entry) cardSyncList.get(i)).getValue("Apdu").substring
                            (4, 6));
                }

                String NfcType = ((SgwVGQ02Entry) cardSyncList.get(i)).getValue("NfcType");

                if (NfcType.equals("10") ||
                        (NfcType.equals("20") && !((SgwVGQ02Entry) cardSyncList
                                .get(i)).getValue("Fail").equals(failValue))) {
                    if (databaseManager.requestDataBase(RequestTypeDb.insertMembership, cardSyncList.get(i)) != null) {

                        item.setValue("AckYn", "Y");
                    } else {

                        item.setValue("AckYn", "N");
                    }
                } else if (NfcType.equals("30") || NfcType.equals("40")
                        || NfcType.equals("50")) {

                    if (databaseManager.requestDataBase(RequestTypeDb.insertMembership, cardSyncList.get(i)) != null) {

                        item.setValue("AckYn", "Y");
                    } else {

                        item.setValue("AckYn", "N");
                    }
                } else {

                    item.setValue("AckYn", "N");
                }
                ackEntryList.add(item);
            }
        }

        if (couponSyncList != null && couponSyncList.size() != 0) {
            for (int i = 0; i < couponSyncList.size(); i++) {

                item = new SgwDataSyncEntry();

                item.setValue("CouponId", ((SgwVGQ03Entry) couponSyncList.get(i)).getValue("CouponId"));
                item.setValue("CouponKey", ((SgwVGQ03Entry) couponSyncList.get(i)).getValue("CouponKey"));

                // For a chip coupon, RecordNum may now be the response from command 204, and it is
                // sent after the same ByteUtil.getHexToDec conversion.
                String syncRecord = ((SgwVGQ03Entry) couponSyncList.get(i)).getValue("RecordNum");
                item.setValue("RecordNum", !syncRecord.equals("") ? ByteUtil.getHexToDec(syncRecord) : "");

                item.setValue("Type", "C");
                String NfcType = ((SgwVGQ03Entry) couponSyncList.get(i)).getValue("NfcType");

                if (NfcType.equals("10") ||
                        (NfcType.equals("20") && !((SgwVGQ03Entry) couponSyncList
                                .get(i)).getValue("Fail").equals(failValue))) {
                    if (databaseManager.requestDataBase(RequestTypeDb.insertCoupon, couponSyncList.get(i)) != null) {

                        item.setValue("AckYn", "Y");
                    } else {

                        item.setValue("AckYn", "N");
                    }
                } else if (NfcType.equals("30") || NfcType.equals("40")
                        || NfcType.equals("50")) {
                    if (databaseManager.requestDataBase(RequestTypeDb.insertCoupon, couponSyncList.get(i)) != null) {

                        item.setValue("AckYn", "Y");
                    } else {

                        item.setValue("AckYn", "N");
                    }
                } else {

                    item.setValue("AckYn", "N");
                }

                ackEntryList.add(item);
            }
        }

        // Stamp entries are stored without an ack entry, as in buildSyncEntries.
        if (extraSyncList != null && extraSyncList.size() != 0) {
            for (int i = 0; i < extraSyncList.size(); i++) {

                databaseManager.requestDataBase(RequestTypeDb.insertStamp, extraSyncList
                        .get(i));
            }
        }

        // Copied into syncEntries because sendSyncAck and the ack reply handler both read that
        // list.
        syncEntries.clear();
        syncEntries.addAll(ackEntryList);
        sendSyncAck();

    }

    private boolean hasNewCouponsToRegister() {

        // True when the launch intent named a coupon that the sync did not already list. Example:
        // couponId C1 with synced coupons C1 and C2 gives false, and with no synced coupons it
        // gives true.
        if (couponId == null || couponId.isEmpty()) {
            return false;
        }

        if (couponInfoList == null || couponInfoList.isEmpty()) {
            return true;
        }

        // 새로 발급받은 쿠폰이 기존 쿠폰 리스트에 존재하는지 판단
        for (int i = 0; i < couponInfoList.size(); i++) {
            if (((SgwVGQ03Entry) couponInfoList.get(i)).getValue("CouponId").equals(couponId)) {
                return false;
            }
        }

        return true;

    }

    private boolean hasPendingCoupons() {
        // True when the sync ack reply left chip records, either cards or coupons, to remove.
        return pendingAckList.size() != 0;
    }

    public void createCustomDialog(String tag) {

        CustomDialog customDialog = new CustomDialog();
        String title = "";
        ArrayList tmpZeList = null;
        int initPst = 0;

        // Tag 01 opens level 1, tag 02 opens level 2, and any other tag opens level 3. The current
        // label's item is preselected, and a placeholder label gives position -1. The list must be
        // loaded, because toNameList returns null for an empty list.
        if (tag.equals(depthCodeOne)) {

            title = getString(R.string.coupon_87);
            tmpZeList = toNameList(categoryOneItems);
            initPst = tmpZeList.indexOf(categoryLabels[0].getText().toString());
        } else if (tag.equals(depthCodeTwo)) {

            title = getString(R.string.coupon_31);
            tmpZeList = toNameList(categoryTwoItems);
            initPst = tmpZeList.indexOf(categoryLabels[1].getText().toString());

        } else {

            title = getString(R.string.coupon_86);
            tmpZeList = toNameList(categoryThreeItems);
            initPst = tmpZeList.indexOf(categoryLabels[2].getText().toString());

        }

        // The tag given to show is the depth code, which onDialogBtnClick matches to update that
        // level.
        customDialog.setTypeWithData(101, title, getString(R.string.membership_23));

        customDialog.setTitleImage(R.drawable.pop_ic_search);
        customDialog.setListStrArrWithInitPosition(tmpZeList, initPst);
        customDialog.show(getSupportFragmentManager(), tag);
        customDialog.setBtnListener(this);

    }

    public void hideKeyboard() {
        // Hides the keyboard for the decor view's window. It does nothing when the manager is
        // missing or not active.
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // From the extra input screen, back returns to the home page, which reloads it. From home
        // or the card form, back closes the screen.
        if (getCurrentView() == modeCoupon) {
            switchView(modeHome);
        } else {
            finish();
        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {

        // Cancelling the progress dialog also cancels the request in progress.
        ProgressDialogUtility.dismissProgressDialog();
        RequestHelper.cancel();

    }

    @Override
    public void onChipDataCompleted(AbstractContentListWorker worker, ChipDataRequest request, ArrayList entry) {

        // The next step depends on request.command. 206 follows a registered card's Apdu, 202 a
        // downloaded coupon's Apdu, and 204 the sync Apdus. 301, 302 and 304 carry record numbers
        // sent after a failure. A result code of "9000" is treated as success.
        int compliteType = request.command;

        if (compliteType == 206) {

            String resultCode = ((ResponseChipDataEntry) entry.get(0)).getValue("chip_result_code");

            // On 9000 the card is stored and acked Y. If storing fails, its record number (Apdu
            // characters 4 and 5) is sent with command 301, whose reply then acks N.
            if (resultCode.equals("9000")) {

                if (cardResponseList == null || cardResponseList.size() == 0) {
                    return;
                }

                if (databaseManager.requestDataBase(RequestTypeDb.insertMembership, cardResponseList.get(0)) != null) {
                    requestCardAck(((SgwVMA05Entry) cardResponseList.get(0)).getValue("CardId"), "Y");
                } else {

                    ArrayList tempString = new ArrayList();
                    tempString.add(((SgwVMA05Entry) cardResponseList.get(0)).getValue("Apdu").substring(4, 6));
                    requestChipData(301, tempString);
                }
            } else {
                // Any other chip code acks N without storing the card.
                requestCardAck(((SgwVMA05Entry) cardResponseList.get(0)).getValue("CardId"), "N");
            }

        } else if (compliteType == 202) {
            String resultCode = ((ResponseChipDataEntry) entry.get(0)).getValue("chip_result_code");

            if (resultCode.equals("9000")) {

                // The chip response becomes the coupon's RecordNum before the coupon is stored,
                // and it is sent with the Y ack.
                if (couponResponseList != null && couponResponseList.size() != 0) {

                    String chipResponseData = ((ResponseChipDataEntry) entry.get(0)).getValue("chip_response_data");
                    ((SgwVCA03Entry) couponResponseList.get(0)).setValue("RecordNum", chipResponseData);

                    if (databaseManager.requestDataBase(RequestTypeDb.insertCoupon, couponResponseList
                            .get(0)) != null) {

                        requestCouponAck(((SgwVCA03Entry) couponResponseList.get(0)).getValue("CouponId"),
                                ((SgwVCA03Entry) couponResponseList.get(0)).getValue("CouponKey"), "Y",
                                chipResponseData);
                    } else {

                        // If storing fails, the coupon is acked N with no record number, and its
                        // RecordNum goes to chip command 303.
                        requestCouponAck(((SgwVCA03Entry) couponResponseList.get(0)).getValue("CouponId"),
                                ((SgwVCA03Entry) couponResponseList.get(0)).getValue("CouponKey"), "N", "");

                        ArrayList tempString = new ArrayList();
                        tempString.add(((SgwVCA03Entry) couponResponseList.get(0)).getValue("RecordNum"));
                        requestChipData(303, tempString);
                    }
                }
            } else {
                requestCouponAck(((SgwVCA03Entry) couponResponseList.get(0)).getValue("CouponId"),
                        ((SgwVCA03Entry) couponResponseList.get(0)).getValue("CouponKey"), "N", "");
            }
            ProgressDialogUtility.dismissProgressDialog();

        } else if (compliteType == 301) {
            // 301 is sent only after a failed card insert, so the card is acked N whatever the
            // chip returns.
            String resultCode = ((ResponseChipDataEntry) entry.get(0)).getValue("chip_result_code");
            if (!resultCode.equals("9000")) {
                DebugMsg.d("CHECKS", "[CHECKS] Failed to delete the membership data in Chip. [" + resultCode + "]");
            }
            requestCardAck(((SgwVMA05Entry) cardResponseList.get(0)).getValue("CardId"), "N");

        } else if (compliteType == 302) {
            // 302 follows a rejected card ack and 304 a rejected coupon ack. Both end the screen
            // after the chip step, and a non-9000 code is only logged.
            String resultCode = ((ResponseChipDataEntry) entry.get(0)).getValue("chip_result_code");
            if (!resultCode.equals("9000")) {
                DebugMsg.d("CHECKS", "[CHECKS] Failed to delete the membership data in Chip. [" + resultCode + "]");
            }

            ProgressDialogUtility.dismissProgressDialog();
            Utility.showToast(context, getString(R.string.dbmng_6), Toast.LENGTH_SHORT);
            finish();

        } else if (compliteType == 304) {
            String resultCode = ((ResponseChipDataEntry) entry.get(0)).getValue("chip_result_code");
            if (!resultCode.equals("9000")) {
                DebugMsg.d("CHECKS", "[CHECKS] Failed to delete the coupon data in Chip. [" + resultCode + "]");
            }

            ProgressDialogUtility.dismissProgressDialog();
            Utility.showToast(context, getString(R.string.coupon_114), Toast.LENGTH_SHORT);
            finish();

        } else if (compliteType == 204) {

            // Maps each APDU in chipRequestKeys to its chip reply by position. A non-9000 code
            // gives failValue, a 9000 with data gives that data, and a 9000 without data adds
            // nothing. Example: keys [A1, B1] with replies (error) and (9000, "05") give {A1=fail,
            // B1=05}.
            HashMap value = new HashMap();

            for (int i = 0; i < entry.size(); i++) {
                if (!((ResponseChipDataEntry) entry.get(i)).getValue("chip_result_code").equals("9000")) {
                    value.put((String) chipRequestKeys.get(i), failValue);
                } else {
                    if (!((ResponseChipDataEntry) entry.get(i)).getValue("chip_response_data").isEmpty()) {

                        value.put((String) chipRequestKeys.get(i),
                                ((ResponseChipDataEntry) entry.get(i)).getValue("chip_response_data"));

                    }
                }
            }
            // Cards only take the Fail marker. Coupons take either the Fail marker or the response
            // as their RecordNum. Items whose Apdu is not in the map are left unchanged.
            if (value != null && !value.isEmpty()) {
                if (cardSyncList != null && cardSyncList.size() != 0) {

                    for (int i = 0; i < cardSyncList.size(); i++) {

                        if (value.get(((SgwVGQ02Entry) cardSyncList.get(i)).getValue("Apdu")) != null &&
                                ((String) value.get(((SgwVGQ02Entry) cardSyncList.get(i)).getValue("Apdu"))).equals(failValue)) {
                            ((SgwVGQ02Entry) cardSyncList.get(i)).setValue("Fail", failValue);
                        }

                    }
                }

                if (couponSyncList != null && couponSyncList.size() != 0) {

                    for (int i = 0; i < couponSyncList.size(); i++) {

                        if (value.get(((SgwVGQ03Entry) couponSyncList.get(i)).getValue("Apdu")) != null) {

                            if (((String) value.get(((SgwVGQ03Entry) couponSyncList.get(i)).getValue("Apdu")))
                                    .equals(failValue)) {

                                ((SgwVGQ03Entry) couponSyncList.get(i)).setValue("Fail", failValue);
                            } else {

                                ((SgwVGQ03Entry) couponSyncList.get(i)).setValue(
                                        "RecordNum", (String) value.get(((SgwVGQ03Entry) couponSyncList.get(i)).getValue("Apdu")));
                            }
                        }
                    }
                }
            }

            // Runs even when the map is empty, so the sync ack is sent after every 204 reply.
            buildAckEntries();

        }

    }

    @Override
    public void onChipDataFailed(AbstractContentListWorker worker, ChipDataRequest request) {

        int compliteType = request.command;
        DebugMsg.d("CHECKS", "[CHECKS] onChipFAIL() command : " + request.command);

        // Only command 302 closes the progress dialog here; other failed commands are only logged.
        if (compliteType == 302) {
            ProgressDialogUtility.dismissProgressDialog();
        }

    }

    @Override
    public void onClick(View view) {

        // The header back button acts like onBackPressed.
        if (view == backButton) {

            if (getCurrentView() == modeCoupon) {
                switchView(modeHome);
            } else {
                finish();
            }

        } else if (view == closeButton) {
            finish();
        } else if (view == confirmButton) {
            // In the card form, confirm checks the full email pattern and then the domain for
            // spaces before VGA19 verification. In any other section it goes straight to
            // registration.
            if (sectionLayouts[0].getVisibility() == View.VISIBLE) {
                if (isEmailValid()) {
                    if (isEmailDomainValid()) {
                        verifyMembershipCard();
                    } else {
                        Utility.showToast(this, getString(R.string.version_rc_24), Toast.LENGTH_SHORT);
                    }
                } else {
                    Utility.showToast(this, getString(R.string.version_rc_8), Toast.LENGTH_SHORT);
                }
            } else {
                submitMembershipRegistration();
            }
        } else if (view == tabOneImage) {
            // Tab 1 hides the region picker and tab 2 shows it. Both clear the search text and
            // show the result area, and the tag set here decides connectionCode at the next
            // search.
            dialogTabLayout.setTag(tagCardOne);
            tabOneImage.setSelected(true);
            tabTwoImage.setSelected(false);
            regionSearchLayout.setVisibility(View.GONE);
            webContainerLayout.setVisibility(View.GONE);
            dialogResultLayout.setVisibility(View.VISIBLE);
            searchEditText.setText("");
        } else if (view == tabTwoImage) {
            dialogTabLayout.setTag(tagCardTwo);
            tabTwoImage.setSelected(true);
            tabOneImage.setSelected(false);
            regionSearchLayout.setVisibility(View.VISIBLE);
            webContainerLayout.setVisibility(View.GONE);
            dialogResultLayout.setVisibility(View.VISIBLE);
            searchEditText.setText("");
        } else if (view == optionAImage) {
            optionDetailLayout.setVisibility(View.VISIBLE);
            optionAImage.setSelected(true);
            optionBImage.setSelected(false);

            // Option A enables confirm only when both number inputs have text.
            if (numberInputs[0].getText().length() > 0 &&
                    numberInputs[1].getText().toString().trim().length() > 0) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }

        } else if (view == optionBImage) {
            // Option B clears the numbers and enables confirm without them, so registration then
            // sends zeYn N and empty numbers.
            optionDetailLayout.setVisibility(View.GONE);
            optionBImage.setSelected(true);
            optionAImage.setSelected(false);
            numberInputs[0].setText("");
            numberInputs[1].setText("");
            numberInputs[1].setEnabled(false);
            confirmButton.setEnabled(true);
        } else if (view == firstSearchButton) {
            // Each search button records which form opened the shared search dialog before showing
            // it.
            pickerTarget = 0;
            showDialog(pickerRequestCode);
        } else if (view == secondSearchButton) {
            pickerTarget = 1;
            showDialog(pickerRequestCode);
        } else if (view == emailDomainLayout) {

            // The domain list comes from email_directinput_array. The current domain is
            // preselected when it is in the list.
            CustomDialog customDialog = new CustomDialog();
            String emailSelectText = getString(R.string.version_rc_25);
            customDialog.setTypeWithData(emailSelectText, 102, getString(R.string.certification_17), getString(R
                    .string.certification_18));

            ArrayList tmpEmailArr = new ArrayList(Arrays.asList(getResources().getStringArray(
                    R.array.email_directinput_array)));

            if (tmpEmailArr.contains(emailInputs[1].getText().toString())) {
                customDialog.setListStrArrWithInitPosition(tmpEmailArr, tmpEmailArr.indexOf(emailInputs[1].getText
                        ().toString()));
            } else {
                // Otherwise position 5 is preselected, which is also the choice that
                // onDialogBtnClick treats as typing the domain by hand.
                customDialog.setListStrArrWithInitPosition(tmpEmailArr, 5);
            }

            customDialog.setBtnListener(this);
            customDialog.show(getSupportFragmentManager(), "emailAddressDialog");

        } else if (view == storeLayout) {
            // A 200 reply to this request opens the store dialog.
            requestStoreList();
        } else if (needEtcType.equals(codeLinked) && view == categoryLayouts[0]) {

            if (categoryOneItems != null && categoryOneItems.size() > 0) {
                createCustomDialog(depthCodeOne);
            } else {
                requestVmq31("", "");
            }

        } else if (needEtcType.equals(codeLinked) && view == categoryLayouts[1]) {

            if (categoryTwoItems != null && categoryTwoItems.size() > 0) {
                createCustomDialog(depthCodeTwo);
            } else {
                requestVmq31(categoryLabels[0].getText().toString(), "");
            }

        } else if (needEtcType.equals(codeLinked) && view == categoryLayouts[2]) {

            if (categoryThreeItems != null && categoryThreeItems.size() > 0) {
                createCustomDialog(depthCodeThree);
            } else {
                requestVmq31(categoryLabels[0].getText().toString(), categoryLabels[1].getText().toString());
            }
        } else if (view == regionSearchLayout) {
            // The region list shows column 0 of the region data, with the last chosen region
            // preselected.
            CustomDialog temp = new CustomDialog();
            String zeString = getString(R.string.membership_region_select_popup_3);
            temp.setTypeWithData(zeString, 102, getString(R.string.certification_17),
                    getString(R.string.certification_18));
            temp.setListStrArrWithInitPosition(toFirstColumn(getRegionData(1)), selectedRegionIndex);
            temp.setBtnListener(this);
            temp.show(getSupportFragmentManager(), "regionSearchDialog");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_provision);
        // context and cancelListener are set before any request, because the request methods pass
        // context as the listener.
        context = this;
        cancelListener = this;
        databaseManager = DatabaseManager.getSingleton(this);

        try {

            // A missing extra comes back as null, which fillMissingExtras handles.
            membershipId = getIntent().getStringExtra(EXTRA_KEY_MEMBERSHIP_ID);
            couponId = getIntent().getStringExtra(EXTRA_KEY_COUPON_ID);
            couponKey = getIntent().getStringExtra(EXTRA_KEY_COUPON_KEY);
            eventId = getIntent().getStringExtra(EXTRA_KEY_EVENT_ID);
            eventPath = getIntent().getStringExtra(EXTRA_KEY_EVENT_PATH);

            fillMissingExtras();

        } catch (Exception e) {

            e.printStackTrace();
        }

        // 키보드 제어를 위한 객체
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Views are found before switchView(modeHome), which uses titleText, closeButton and
        // confirmButton.
        initViews();
        switchView(modeHome);
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        View view = null;
        // Android calls this only the first time the id is shown, keeps the dialog, and calls
        // onPrepareDialog before each later showDialog, so the resets for each use live there.
        Dialog dialog = new Dialog(this);
        switch (id) {
            // The dialog's views are kept in fields that loadApplyWebPage, onClick and
            // onPrepareDialog use.
            case pickerRequestCode:
                view = getLayoutInflater().inflate(R.layout.dialog_search_region, null);

                dialogButton = view.findViewById(R.id.btn_submit);
                dialogTabLayout = view.findViewById(R.id.searchTab_layout);
                tabOneImage = view.findViewById(R.id.tabItem_1);
                tabTwoImage = view.findViewById(R.id.tabItem_2);
                regionSearchLayout = view.findViewById(R.id.regionItem_1);
                regionNameText = view.findViewById(R.id.regionTab_text);
                searchEditText = view.findViewById(R.id.searchInput);
                searchButton = view.findViewById(R.id.searchBtn);
                dialogFooterLayout = view.findViewById(R.id.footer);
                webContainerLayout = view.findViewById(R.id.webview_layout);
                dialogWebView = view.findViewById(R.id.dialog_webview);
                dialogResultLayout = view.findViewById(R.id.dialogResult);
                // The region picker and both tabs use this activity's onClick. The search text,
                // retry, editor action, clear button and footer each use their own
                // MembershipProvision listener.
                regionSearchLayout.setOnClickListener(this);

                searchEditText.addTextChangedListener(new DialogInputWatcher(this));
                dialogButton.setOnClickListener(new MembershipProvisionRetryListener(this));

                // The region label starts with the first region's name.
                regionNameText.setText(getRegionData(1)[0][0]);
                tabOneImage.setOnClickListener(this);
                tabTwoImage.setOnClickListener(this);

                searchEditText.requestFocus();
                searchEditText.setOnEditorActionListener(new MembershipProvisionSubmitEditorListener(this));
                searchButton.setOnClickListener(new MembershipProvisionClearTextListener(this));
                dialogFooterLayout.setOnClickListener(new MembershipProvisionSubmitClickListener(this));
                dialogFooterLayout.setEnabled(true);

                break;
        }

        // Same window setup as showPermissionDialog: no title, a transparent background, no
        // closing on an outside touch, and a dim of 0.7.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        WindowManager.LayoutParams lpLayout = dialog.getWindow().getAttributes();
        lpLayout.dimAmount = 0.7F;

        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Destroys the home web view, then recycles the whole view tree through RecycleUtils.
        if (homeWebView != null) {

            homeWebView.destroy();
        }

        RecycleUtils.recursiveRecycle(getWindow().getDecorView());

    }

    @Override
    public void onDialogBtnClick(CustomDialog customDialog, int buttonCode, boolean checkBox, int
            selectedItemPst, ArrayList items) {

        // Routes each CustomDialog press by the dialog's tag and dismisses the dialog at the end.
        // The region, store and email lists act only on button code 1 with an item selected, and
        // the category lists act only on button code 99.
        if (customDialog.getTag().equals("regionSearchDialog")) {

            if (selectedItemPst != -1) {
                if (buttonCode == 1) {

                    // The selected row gives the name from column 0 and the code from column 1,
                    // which becomes depthCode for later searches.
                    selectedRegionIndex = selectedItemPst;
                    String[][] regionTemp = getRegionData(1);
                    selectedRegionCode = regionTemp[selectedItemPst][1];
                    setRegionCode(depthRegion, selectedRegionCode);
                    regionNameText.setText(regionTemp[selectedItemPst][0]);
                }
            }
        } else if (customDialog.getTag().equals("membership_apply_need_etc_hd")) {

            if (selectedItemPst != -1) {
                if (buttonCode == 1) {

                    // Confirm is enabled here directly, and storeCode takes the StoreCd of the
                    // same position in storeList.
                    storeNameText.setText(customDialog.getListStr(selectedItemPst));
                    confirmButton.setEnabled(true);
                    storeCode = ((SgwVMQ26Entry) storeList.get(selectedItemPst)).getValue("StoreCd");

                }
            }
        } else if (customDialog.getTag().equals("emailAddressDialog")) {

            if (selectedItemPst != -1) {

                if (buttonCode == 1) {
                    // Position 5 unlocks the domain field for typing and sets the name field's
                    // keyboard action to Next. Any other position fills the domain, locks it and
                    // sets Done.
                    if (selectedItemPst == 5) {

                        emailInputs[1].setEnabled(true);
                        emailInputs[1].setText("");
                        emailInputs[0].setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
                    } else {

                        emailInputs[1].setEnabled(false);
                        emailInputs[1].setText(customDialog.getListStr(selectedItemPst));
                        emailInputs[0].setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
                    }

                }
            }
        } else if (customDialog.getTag().equals("errorDialog")) {
            // errorDialog is shown for a rejected VMA05 reply that asks for a popup, so any button
            // closes the screen.
            finish();
        } else if (customDialog.getTag().equals("sessionExpiredDialog")) {
            // The exit call is made for both button 1 and button 100.
            if (buttonCode == 2) {

                sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));

            } else if (buttonCode == 1) {
                IntroActivity.UsimWalletFinish();
            } else if (buttonCode == 100) {
                IntroActivity.UsimWalletFinish();
            }

        } else if (customDialog.getTag().equals("address_email_input_noti")) {
            // Button 1 of this notice opens the card form.
            if (buttonCode == 1) {
                switchView(modeCard);
            }

        } else if (customDialog.getTag().equals(depthCodeOne)) {

            // A new level-1 choice resets levels 2 and 3 to their placeholders, enables only level
            // 2, and clears both lists so they are fetched again for the new parent. It also
            // disables confirm. Choosing the item already shown changes nothing.
            if (buttonCode == 99 && selectedItemPst != -1) {

                if (selectedItemPst != toNameList(categoryOneItems).indexOf(categoryLabels[0].getText().toString())) {

                    categoryLabels[0].setText(((SgwVMQ31Entry) categoryOneItems.get(selectedItemPst)).getValue("Name"));
                    categoryLabels[1].setText(getString(R.string.coupon_31));
                    categoryLayouts[1].setEnabled(true);
                    categoryLabels[2].setText(getString(R.string.coupon_32));
                    categoryLayouts[2].setEnabled(false);

                    categoryTwoItems.clear();
                    categoryThreeItems.clear();

                    confirmButton.setEnabled(false);
                }
            }

        } else if (customDialog.getTag().equals(depthCodeTwo)) {

            // A new level-2 choice resets level 3, enables it and clears its list so it is fetched
            // for the new parent.
            if (buttonCode == 99 && selectedItemPst != -1) {

                if (selectedItemPst != toNameList(categoryTwoItems).indexOf(categoryLabels[1].getText().toString())) {

                    categoryLabels[1].setText(((SgwVMQ31Entry) categoryTwoItems.get(selectedItemPst)).getValue("Name"));
                    categoryLabels[2].setText(getString(R.string.coupon_32));
                    categoryLayouts[2].setEnabled(true);

                    categoryThreeItems.clear();

                    confirmButton.setEnabled(false);

                }

            }

        } else if (customDialog.getTag().equals(depthCodeThree)) {

            // A level-3 choice completes the category and enables confirm directly.
            if (buttonCode == 99 && selectedItemPst != -1) {
                categoryLabels[2].setText(((SgwVMQ31Entry) categoryThreeItems.get(selectedItemPst)).getValue("Name"));

                confirmButton.setEnabled(true);

            }
        }

        // Reached for every tag, so each dialog closes after any button.
        customDialog.dismiss();

    }

    @Override
    public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {

        // Sync reply: each header entry must be VGQ02, VGQ03 or VGQ04 with code 200 or 400;
        // otherwise its message and code are shown and the screen closes. Example: VGQ02 200 with
        // VGQ03 500 shows "<message> [500]" and calls finishWithOk.
        if (worker instanceof SgwVGQ02_VGQ03_VGQ04Worker) {
            // 동기화 data, simm 요청에 대한 response
            ArrayList showingAds = ((SgwVGQ02_VGQ03_VGQ04Worker) worker).getShowingAds();

            for (int i = 0; i < showingAds.size(); i++) {

                String tempShowCode = ((SgwEntryBase) showingAds.get(i)).getValue("Code");

                if (((SgwEntryBase) showingAds.get(i)).getValue("ActionId").equals("VGQ02") &&
                        (tempShowCode.equals("200") || tempShowCode.equals("400"))) {

                    membershipInfoList = ((SgwVGQ02_VGQ03_VGQ04Worker) worker).getBodyVGQ02Info();

                } else if (((SgwEntryBase) showingAds.get(i)).getValue("ActionId").equals("VGQ03") &&
                        (tempShowCode.equals("200") || tempShowCode.equals("400"))) {
                    couponInfoList = ((SgwVGQ02_VGQ03_VGQ04Worker) worker).getBodyVGQ03Info();

                } else if (((SgwEntryBase) showingAds.get(i)).getValue("ActionId").equals("VGQ04") &&
                        (tempShowCode.equals("200") || tempShowCode.equals("400"))) {
                    couponExtraList = ((SgwVGQ02_VGQ03_VGQ04Worker) worker).getBodyVGQ04Info();
                } else {

                    Utility.showToast(this, ((SgwEntryBase) showingAds.get(i)).getValue("Message") + " [" + ((SgwEntryBase) showingAds.get
                            (i)).getValue("Code") + "]", Toast.LENGTH_SHORT);
                    finishWithOk();
                    return;
                }

            }

            // A new apduList for each reply, so APDUs from an earlier sync are not sent again.
            apduList = new ArrayList();

            // 동기화 목록이 하나라도 있을 때만 처리함
            if (hasPendingSyncItems()) {

                // When carrierCheck fails, NfcType 10 and 20 become 30, so those items skip the
                // chip step and are only stored in the database.
                if (!UsimsvcmApplication.carrierCheck()) {

                    // NfcType 10/20 을 30 으로 변경
                    if (membershipInfoList != null && membershipInfoList.size() != 0) {
                        for (int i = 0; i < membershipInfoList.size(); i++) {
                            String NfcTye = ((SgwVGQ02Entry) membershipInfoList.get(i)).getValue("NfcType");
                            if (NfcTye.equals("10") || NfcTye.equals("20")) {
                                ((SgwVGQ02Entry) membershipInfoList.get(i)).setValue("NfcType", "30");
                            }
                        }
                    }

                    if (couponInfoList != null && couponInfoList.size() != 0) {
                        for (int i = 0; i < couponInfoList.size(); i++) {
                            String NfcTye = ((SgwVGQ03Entry) couponInfoList.get(i)).getValue("NfcType");
                            if (NfcTye.equals("10") || NfcTye.equals("20")) {
                                ((SgwVGQ03Entry) couponInfoList.get(i)).setValue("NfcType", "30");
                            }
                        }
                    }

                }

                // NfcType 10/20 인 항목의 Apdu 수집
                if (membershipInfoList != null && membershipInfoList.size() != 0) {
                    // Walked from the end, so the APDUs are listed with cards first in reverse
                    // order, then coupons in reverse order. chipRequestKeys keeps this order to
                    // match the chip replies.
                    for (int i = membershipInfoList.size() - 1; i >= 0; i--) {
                        String NfcTye = ((SgwVGQ02Entry) membershipInfoList.get(i)).getValue("NfcType");
                        if (NfcTye.equals("10") || NfcTye.equals("20")) {
                            apduList.add(((SgwVGQ02Entry) membershipInfoList.get(i)).getValue("Apdu"));
                        }
                    }
                }

                if (couponInfoList != null && couponInfoList.size() != 0) {
                    for (int i = couponInfoList.size() - 1; i >= 0; i--) {
                        String NfcTye = ((SgwVGQ03Entry) couponInfoList.get(i)).getValue("NfcType");
                        if (NfcTye.equals("10") || NfcTye.equals("20")) {
                            apduList.add(((SgwVGQ03Entry) couponInfoList.get(i)).getValue("Apdu"));
                        }
                    }
                }

                // With chip items, the lists are handed to the 204 reply through the sync fields.
                // Without any, the entries are built and acked at once.
                if (!apduList.isEmpty()) {
                    chipRequestKeys = apduList;
                    cardSyncList = membershipInfoList;
                    couponSyncList = couponInfoList;
                    extraSyncList = couponExtraList;
                    requestChipData(204, apduList);
                } else {
                    buildSyncEntries();
                }
            }

        } else if (worker instanceof SgwVMA05Worker) {

            ArrayList showingAds = ((SgwVMA05Worker) worker).getShowingAds();

            // A 200 reply keeps the issued card. Any other code shows a popup or a toast and
            // closes the screen.
            if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {

                cardResponseList = ((SgwVMA05Worker) worker).getBodyInfo();

                // Without a passing carrierCheck, NfcType 10 and 20 become 30, so the card is
                // stored only in the database.
                if (!UsimsvcmApplication.carrierCheck()) {
                    String nfcType = ((SgwVMA05Entry) cardResponseList.get(0)).getValue("NfcType");
                    if (nfcType.equals("10") || nfcType.equals("20")) {
                        ((SgwVMA05Entry) cardResponseList.get(0)).setValue("NfcType", "30");
                    }
                }

                ((SgwVMA05Entry) cardResponseList.get(0)).setValue("RegisterYn", "N");

                // NfcType 10 or 20 sends the card's Apdu to the chip, and the reply arrives as
                // command 206. Other types are stored and acked here.
                String nfcType = ((SgwVMA05Entry) cardResponseList.get(0)).getValue("NfcType");
                if (nfcType.equals("10") || nfcType.equals("20")) {

                    // apdu을 전달
                    ArrayList tempString = new ArrayList();
                    tempString.add(((SgwVMA05Entry) cardResponseList.get(0)).getValue("Apdu"));
                    requestChipData(206, tempString);

                } else {

                    if (cardResponseList == null || cardResponseList.size() == 0) {
                        return;
                    }

                    if (databaseManager.requestDataBase(RequestTypeDb.insertMembership, cardResponseList
                                    .get(0)) != null) {

                        requestCardAck(((SgwVMA05Entry) cardResponseList.get(0)).getValue("CardId"), "Y");

                    } else {
                        requestCardAck(((SgwVMA05Entry) cardResponseList.get(0)).getValue("CardId"), "N");
                    }
                }

            } else {

                // A rejected card with PopupYn Y and both a title and a message shows errorDialog,
                // whose button closes the screen. If either text is empty, or PopupYn is not Y, a
                // toast with the message and code closes it instead.
                if (((SgwEntryBase) showingAds.get(0)).getValue("PopupYn").toUpperCase().equals("Y")) {

                    String dialogTitle = ((SgwEntryBase) showingAds.get(0)).getValue("PopupTitle");
                    String dialogContent = ((SgwEntryBase) showingAds.get(0)).getValue("Message");

                    if (dialogTitle.isEmpty() || dialogContent.isEmpty()) {

                        Utility.showToast(context, ((SgwEntryBase) showingAds.get(0)).getValue("Message") + " [" + ((SgwEntryBase) showingAds.get
                                (0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
                        ProgressDialogUtility.dismissProgressDialog();
                        finish();

                    } else {

                        ProgressDialogUtility.dismissProgressDialog();
                        CustomDialog customDialog = new CustomDialog();
                        customDialog.setTypeWithData(100, dialogTitle, dialogContent, getString(R.string
                                .certification_17));
                        customDialog.setBtnListener(this);
                        customDialog.show(getSupportFragmentManager(), "errorDialog");

                    }

                } else {

                    Utility.showToast(context, ((SgwEntryBase) showingAds.get(0)).getValue("Message") + " [" + ((SgwEntryBase) showingAds.get(0)).getValue
                            ("Code") + "]", Toast.LENGTH_SHORT);
                    ProgressDialogUtility.dismissProgressDialog();
                    finish();

                }
            }
        } else if (worker instanceof SgwVCA03Worker) {

            ArrayList showingAds = ((SgwVCA03Worker) worker).getShowingAds();

            // A 200 reply keeps the downloaded coupon. Any other code shows its message and code
            // and closes the screen.
            if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {

                couponResponseList = ((SgwVCA03Worker) worker).getBodyInfo();

                if (!UsimsvcmApplication.carrierCheck()) {

                    String nfcType = ((SgwVCA03Entry) couponResponseList.get(0)).getValue("NfcType");
                    if (nfcType.equals("10") || nfcType.equals("20")) {
                        ((SgwVCA03Entry) couponResponseList.get(0)).setValue("NfcType", "30");
                    }
                }

                // NfcType 10 or 20 with an Apdu goes to chip command 202. Other types are stored
                // here and acked with no record number.
                String nfcType = ((SgwVCA03Entry) couponResponseList.get(0)).getValue("NfcType");
                if (nfcType.equals("10") || nfcType.equals("20")) {

                    String tempString = ((SgwVCA03Entry) couponResponseList.get(0)).getValue("Apdu");

                    if (tempString != null) {
                        ArrayList apdu = new ArrayList();
                        apdu.add(tempString);
                        requestChipData(202, apdu);
                    }
                } else {

                    if (couponResponseList == null || couponResponseList.size() == 0) {
                        return;
                    }

                    if (databaseManager.requestDataBase(RequestTypeDb.insertCoupon, couponResponseList
                                    .get(0)) != null) {

                        requestCouponAck(((SgwVCA03Entry) couponResponseList.get(0)).getValue("CouponId"),
                                ((SgwVCA03Entry) couponResponseList.get(0)).getValue("CouponKey"), "Y",
                                "");

                    } else {

                        requestCouponAck(((SgwVCA03Entry) couponResponseList.get(0)).getValue("CouponId"),
                                ((SgwVCA03Entry) couponResponseList.get(0)).getValue("CouponKey"), "N",
                                "");
                    }
                }
            } else {

                Utility.showToast(this, ((SgwEntryBase) showingAds.get(0)).getValue("Message") + " [" + ((SgwEntryBase) showingAds.get(0)).getValue
                        ("Code") + "]", Toast.LENGTH_SHORT);
                ProgressDialogUtility.dismissProgressDialog();
                finish();
            }

        } else if (worker instanceof SgwVMQ26Worker) {

            ArrayList showingAds = ((SgwVMQ26Worker) worker).getShowingAds();

            // storeList must be set before showDialogByTag builds the list from it.
            if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {
                ProgressDialogUtility.dismissProgressDialog();
                storeList = ((SgwVMQ26Worker) worker).getBodyInfo();
                showDialogByTag("membership_apply_need_etc_hd", null);
            } else {

                ProgressDialogUtility.dismissProgressDialog();
                Utility.showToast(context, ((SgwEntryBase) showingAds.get(0)).getValue("Message") + " [" + ((SgwEntryBase) showingAds.get(0)).getValue
                        ("Code") + "]", Toast.LENGTH_SHORT);
                finish();
            }

        } else if (worker instanceof SgwVMQ31Worker) {

            ArrayList showingAds = ((SgwVMQ31Worker) worker).getShowingAds();

            // A non-200 reply is ignored, and no dialog opens.
            if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {
                ArrayList tmpList = ((SgwVMQ31Worker) worker).getBodyInfo();
                String depth = ((SgwVMQ31Entry) tmpList.get(0)).getValue("Depth");

                // The first entry's Depth decides which level the whole list replaces: 01 and 02
                // fill levels 1 and 2, and anything else fills level 3. The old list is cleared
                // before the field is pointed at the new one.
                if (depth.equals(depthCodeOne)) {

                    categoryOneItems.clear();
                    categoryOneItems = tmpList;
                } else if (depth.equals(depthCodeTwo)) {

                    categoryTwoItems.clear();
                    categoryTwoItems = tmpList;

                } else {

                    categoryThreeItems.clear();
                    categoryThreeItems = tmpList;

                }

                createCustomDialog(depth);
            }

        } else if (worker instanceof SgwNoBodyWorker) {

            // Replies without a body are either VGA19 verification or acks. The "type" header set
            // when an ack was sent tells them apart: 30 for sync, 20 for coupon, 10 for card.
            ArrayList showingAds = ((SgwNoBodyWorker) worker).getShowingAds();

            if (((SgwEntryBase) showingAds.get(0)).getValue("ActionId").equals("VGA19")) {
                ProgressDialogUtility.dismissProgressDialog();

                // A failed verification keeps the form open for another try.
                if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {

                    if (!TextUtils.isEmpty(needEtcType)) {
                        switchView(modeCoupon);
                    } else {
                        submitMembershipRegistration();
                    }

                } else {
                    Utility.showToast(context, getString(R.string.dbmng_6), Toast.LENGTH_SHORT);
                }

            } else {

                if (((String) request.getHeaderProperty().get("type")).equals(codeTypeC)) {

                    // For each sync action the server did not accept, every entry of that kind
                    // with a RecordNum is queued for chip removal: VGQ02 queues "M" entries and
                    // VGQ03 queues "C" entries. Example: VGQ03 with code 400 and coupons recorded
                    // as 3 and 7 queues {C=3} and {C=7}.
                    pendingAckList = new ArrayList<>();

                    for (int i = 0; i < showingAds.size(); i++) {

                        if (((SgwEntryBase) showingAds.get(i)).getValue("ActionId").equals("VGQ02") &&
                                !((SgwEntryBase) showingAds.get(i)).getValue("Code").equals("200")) {
                            for (int j = 0; j < syncEntries.size(); j++) {
                                if (((SgwDataSyncEntry) syncEntries.get(j)).getValue("Type").equals("M")) {
                                    if (!((SgwDataSyncEntry) syncEntries.get(j)).getValue("RecordNum").isEmpty()) {
                                        HashMap<String, String> tempMap = new HashMap<String, String>();
                                        tempMap.put("M", ((SgwDataSyncEntry) syncEntries.get(j)).getValue("RecordNum"));
                                        pendingAckList.add(tempMap);
                                    }
                                }
                            }
                        } else if (((SgwEntryBase) showingAds.get(i)).getValue("ActionId").equals("VGQ03") &&
                                !((SgwEntryBase) showingAds.get(i)).getValue("Code").equals("200")) {
                            for (int j = 0; j < syncEntries.size(); j++) {
                                if (((SgwDataSyncEntry) syncEntries.get(j)).getValue("Type").equals("C")) {
                                    if (!((SgwDataSyncEntry) syncEntries.get(j)).getValue("RecordNum").isEmpty()) {
                                        HashMap<String, String> tempMap = new HashMap<String, String>();
                                        tempMap.put("C", ((SgwDataSyncEntry) syncEntries.get(j)).getValue("RecordNum"));
                                        pendingAckList.add(tempMap);
                                    }
                                }
                            }
                        }
                    }

                    // When records are queued, chip removal runs and no success broadcast is sent.
                    // Otherwise the sync counts as done, and the coupon from the intent, if it is
                    // new, is downloaded next.
                    if (hasPendingCoupons()) {

                        requestChipDeleteMembership();

                    } else {

                        sendSyncSuccessBroadcast();

                        if (hasNewCouponsToRegister()) {
                            requestVCA03(couponId);
                        } else {
                            finishWithToast();
                        }
                    }

                } else if (((String) request.getHeaderProperty().get("type")).equals(codeCoupon)) {

                    // A non-200 coupon ack reply reads couponResponseList, so it depends on the
                    // VCA03 reply that came before it.
                    if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {

                        if (((String) request.getHeaderProperty().get("ack")).equals("Y")) {

                            String tempCouponId = (String) request.getHeaderProperty().get("couponId");
                            String couponKey = (String) request.getHeaderProperty().get("couponKey");
                            String ettCouponKey;

                            // The refresh key is "id_key", or the id alone when there is no key;
                            // for example, id 12 with key 3 gives "12_3".
                            if (couponKey != null && !couponKey.isEmpty()) {
                                ettCouponKey = tempCouponId + "_" + couponKey;
                            } else {
                                ettCouponKey = tempCouponId;
                            }

                            Intent issueIntent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
                            ArrayList<String> couponData = new ArrayList<>();
                            couponData.add(0, "issue");
                            couponData.add(1, ettCouponKey);
                            couponData.add(2, "C");
                            issueIntent.putStringArrayListExtra("refreshData", couponData);
                            sendBroadcast(issueIntent);

                            finishWithToast();
                        } else {

                            Utility.showToast(this, getString(R.string.coupon_114), Toast.LENGTH_SHORT);
                            ProgressDialogUtility.dismissProgressDialog();
                            setResult(RESULT_OK);
                            finish();
                        }
                    } else {

                        // A rejected coupon ack removes the stored coupon by the same key as the
                        // refresh.
                        String nfcType = ((SgwVCA03Entry) couponResponseList.get(0)).getValue("NfcType");

                        String coupon;

                        if (((SgwVCA03Entry) couponResponseList.get(0)).getValue("CouponKey") != null && !((SgwVCA03Entry) couponResponseList
                                .get(0)).getValue("CouponKey").isEmpty()) {

                            coupon = ((SgwVCA03Entry) couponResponseList.get(0)).getValue("CouponId") + "_" + ((SgwVCA03Entry)
                                    couponResponseList.get(0)).getValue("CouponKey");
                        } else {
                            coupon = ((SgwVCA03Entry) couponResponseList.get(0)).getValue("CouponId");
                        }

                        // For NfcType 10 or 20, the chip record is then removed with command 304,
                        // whose reply closes the screen.
                        if (databaseManager.requestDataBase(RequestTypeDb.deleteCoupon, coupon) != null) {

                            if (nfcType.equals("10") || nfcType.equals("20")) {

                                ArrayList tempRecordNumArray = new ArrayList();
                                tempRecordNumArray.add(((SgwVCA03Entry) couponResponseList.get(0)).getValue("RecordNum"));
                                requestChipData(304, tempRecordNumArray);
                            }
                        } else {
                            DebugMsg.d("CHECKS", "[CHECKS] Failed to delete the coupon data.");
                            Utility.showToast(this, getString(R.string.coupon_114), Toast.LENGTH_SHORT);
                            ProgressDialogUtility.dismissProgressDialog();
                            finish();
                        }
                    }
                } else if (((String) request.getHeaderProperty().get("type")).equals(codeMembership)) {

                    // An accepted Y card ack broadcasts a refresh for the card id and shows
                    // dbmng_13. An N ack shows dbmng_6 and closes.
                    if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {

                        if (((String) request.getHeaderProperty().get("ack")).equals("Y")) {

                            Intent issueIntent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
                            ArrayList<String> cardData = new ArrayList<>();
                            cardData.add(0, "issue");
                            cardData.add(1, (String) request.getHeaderProperty().get("cardId"));
                            cardData.add(2, "M");
                            issueIntent.putStringArrayListExtra("refreshData", cardData);
                            sendBroadcast(issueIntent);

                            if (!((SgwVMA05Entry) cardResponseList.get(0)).getValue("CardName").isEmpty()) {
                                ((SgwVMA05Entry) cardResponseList.get(0)).getValue("CardName");
                            }

                            Utility.showToast(context, getString(R.string.dbmng_13), Toast.LENGTH_SHORT);

                            // A card with a LinkContentKind then syncs the lists. Otherwise the
                            // coupon from the intent is downloaded if it is new, or the screen
                            // closes with RESULT_OK.
                            if (!((SgwVMA05Entry) cardResponseList.get(0)).getValue("LinkContentKind").isEmpty()) {
                                requestSyncLists();
                            } else if (hasNewCouponsToRegister()) {
                                requestVCA03(couponId);
                            } else {

                                ProgressDialogUtility.dismissProgressDialog();
                                setResult(RESULT_OK);
                                finish();

                            }

                        } else {

                            ProgressDialogUtility.dismissProgressDialog();
                            Utility.showToast(context, getString(R.string.dbmng_6), Toast.LENGTH_SHORT);
                            finish();
                        }
                    } else {
                        // A rejected card ack deletes the stored card by CardId.
                        String nfcTypeValue = ((SgwVMA05Entry) cardResponseList.get(0)).getValue("NfcType");

                        if (databaseManager.requestDataBase(RequestTypeDb.deleteMembership,
                                ((SgwVMA05Entry) cardResponseList.get(0)).getValue("CardId")) != null) {

                            // For NfcType 10 or 20, the chip record (Apdu characters 4 and 5) goes
                            // to command 302, whose reply closes the screen. Other types close the
                            // screen here.
                            if (nfcTypeValue.equals("10") || nfcTypeValue.equals("20")) {
                                ArrayList tempRecordNumArray = new ArrayList();
                                tempRecordNumArray.add(((SgwVMA05Entry) cardResponseList.get(0)).getValue("Apdu").substring(
                                        4, 6));
                                requestChipData(302, tempRecordNumArray);
                            } else {

                                ProgressDialogUtility.dismissProgressDialog();
                                Utility.showToast(context, getString(R.string.dbmng_6), Toast.LENGTH_SHORT);
                                finish();
                            }
                        } else {

                            DebugMsg.d("CHECKS", "[CHECKS] Failed to delete the coupon data.");
                            ProgressDialogUtility.dismissProgressDialog();
                            Utility.showToast(context, getString(R.string.dbmng_6), Toast.LENGTH_SHORT);
                            finish();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {

        DebugMsg.d("CHECKS", "MembershipDirectListActivity onListFailed");
        ProgressDialogUtility.dismissProgressDialog();

        // Closes the screen except for a VMA55 worker or a card ack, meaning a no-body request
        // with type 10; in those cases the screen stays open.
        if (!(worker instanceof SgwVMA55Worker)) {
            if (!(worker instanceof SgwNoBodyWorker) || request.getHeaderProperty() == null
                    || !codeMembership.equals(request.getHeaderProperty().get("type"))) {
                finish();
            }
        }
    }

    @Override
    public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {

        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(context, getResources().getString(R.string.common_cannot_connect_wimax), Toast.LENGTH_SHORT);

        // Same rule for closing as onListFailed, after the connection toast.
        if (!(worker instanceof SgwVMA55Worker)) {
            if (!(worker instanceof SgwNoBodyWorker) || request.getHeaderProperty() == null
                    || !codeMembership.equals(request.getHeaderProperty().get("type"))) {
                finish();
            }
        }

    }

    @Override
    public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {

        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(context, getResources().getString(R.string.common_server_connect_failed_cannot_connect), Toast.LENGTH_SHORT);

        // Same rule for closing as onListFailed, after the server-failure toast.
        if (!(worker instanceof SgwVMA55Worker)) {
            if (!(worker instanceof SgwNoBodyWorker) || request.getHeaderProperty() == null
                    || !codeMembership.equals(request.getHeaderProperty().get("type"))) {
                finish();
            }
        }

    }

    @Override
    public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {

        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.common_after_a_while), Toast.LENGTH_SHORT);

        // Same rule for closing as onListFailed, after the retry-later toast.
        if (!(worker instanceof SgwVMA55Worker)) {
            if (!(worker instanceof SgwNoBodyWorker) || request.getHeaderProperty() == null
                    || !codeMembership.equals(request.getHeaderProperty().get("type"))) {
                finish();
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        // Resets the search dialog each time it is shown. The first region's name and code are
        // used, the text is emptied, and tab 1 is selected with the region picker hidden and the
        // result area visible.
        switch (id) {
            case pickerRequestCode:
                selectedRegionIndex = 0;
                setRegionCode(depthRegion, getRegionData(1)[0][1]);
                searchEditText.setText("");
                regionSearchLayout.setVisibility(View.GONE);
                regionNameText.setText(getRegionData(1)[0][0]);

                webContainerLayout.setVisibility(View.GONE);
                dialogResultLayout.setVisibility(View.VISIBLE);
                dialogTabLayout.setTag(tagCardOne);
                tabOneImage.setSelected(true);
                tabTwoImage.setSelected(false);
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 0:
                // Clears the pending flag. A grant fills the email from the accounts, while a
                // refusal that may still be asked again leaves the fields empty.
                permissionRequested = false;
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAccountInfo();
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    showPermissionDialog(permissions[0]);
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {

        // The dialog's buttons either restart or exit, as routed in onDialogBtnClick.
        ProgressDialogUtility.dismissProgressDialog();
        showDialogByTag("sessionExpiredDialog", null);

    }

    public void requestVCA03(String couponId) {

        // Downloads the given coupon id. The reply arrives in onListCompleted as an
        // SgwVCA03Worker.
        ProgressDialogUtility.showProgressDialog(context, this, context.getResources().getString(R.string
                .membership_server_url_membership_connect));
        String requestUrl = String.format(getResources().getString(
                R.string.membership_server_url_coupon_download), RequestHelper.getMembershipServerURL(), couponId);
        RequestHelper.requestSgw("VCA03", requestUrl, (IContentListListener) context, null,
                handler);

    }

    public void setAccountInfo() {

        AccountManager accountManager = AccountManager.get(this);
        Account[] accounts = accountManager.getAccounts();

        for (Account account : accounts) {

            if (account.type.equals("com.google") && emailInputs != null && emailInputs.length > 1) {

                emailInputs[0].setText(account.name.substring(0, account.name.indexOf("@")));
                emailInputs[1].setText(getString(R.string.version_rc_33));

                emailInputs[1].setEnabled(false);

                break;
            }
        }
    }
}
