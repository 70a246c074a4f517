/*
 * Shows the detail screen for one stamp card and picks one of two layouts from the owner extra:
 * "10" gives the owned layout, anything else the not-yet-owned one. onCreate reads the intent
 * extras, turns null extras into empty strings, registers a broadcast receiver and calls
 * loadContent, which finds the views and sends either the VSQ04_VSQ12 or the VSQ02_VSQ12 request
 * through RequestHelper. Server answers come back in onListCompleted, which branches on the worker
 * type to fill the title, action buttons, image pager and info text, and then shows either the
 * stamp grid or the apply button. Issuing the stamp or a reward coupon goes through
 * ContentApplySupport and returns in onContentApplyCompleted, which broadcasts a refresh and
 * updates vsq04List, the shared state that the grid adapter and the grid item clicks read. The map
 * button checks member status, then location-terms agreement (VGQ30, VGA30), then GPS, before it
 * opens MapDetailActivity.
 */
package com.priralio.usimsvcm.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.ContentApplySupport;
import com.priralio.usimsvcm.model.SgwNoBodyWorker;
import com.priralio.usimsvcm.model.SgwVGQ30Worker;
import com.priralio.usimsvcm.model.SgwVSA07Worker;
import com.priralio.usimsvcm.model.SgwVSQ02_VSQ12Worker;
import com.priralio.usimsvcm.model.SgwVSQ04Worker;
import com.priralio.usimsvcm.model.SgwVSQ04_VSQ12Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVCA03Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ30Entry;
import com.priralio.usimsvcm.model.entry.SgwVSA07Entry;
import com.priralio.usimsvcm.model.entry.SgwVSA10Entry;
import com.priralio.usimsvcm.model.entry.SgwVSQ02Entry;
import com.priralio.usimsvcm.model.entry.SgwVSQ04Entry;
import com.priralio.usimsvcm.model.entry.SgwVSQ12Entry;
import com.priralio.usimsvcm.ui.adapter.StampGridViewListAdapter;
import com.priralio.usimsvcm.ui.adapter.StampViewPagerAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.CustomStampDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.custom.circleIndicator.CircleIndicator;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.IContentApplayListener;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IOnSubListItemClickListener;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.LocationUtility;
import com.priralio.usimsvcm.util.LogicCrypto;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 스탬프 상세화면.
 */
public class StampDetailActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener, View.OnClickListener, IContentApplayListener, IContentListListener,
        ICustomDialogBtnListener, IOnSubListItemClickListener{
    /**
     * Intent extra keys that onCreate reads. A missing extra becomes "" through fillMissingExtras.
     * An owner value of "10" selects the owned layout in getContentType.
     */
    public final static String EXTRA_KEY_STAMP_ID = "stamp_id";
    public final static String EXTRA_KEY_STAMP_NAME = "stamp_name";
    public final static String EXTRA_KEY_STORE_NAME = "store_name";
    public final static String EXTRA_KEY_EVENT_ID = "event_id";
    public final static String EXTRA_KEY_EVENT_PATH = "event_path";
    public final static String EXTRA_KEY_OWNER = "owner";

    /**
     * Header back button. Its click finishes the activity, and setTitleText uses its width as the
     * reserved space on each side of the title.
     */
    private View backButton;
    private TextView titleView;

    private ScrollView scrollView;
    // image
    private ViewPager imagePager;
    private CircleIndicator pageIndicator;
    /**
     * Built anew on every successful VSQ02 or VSQ04 answer and bound to imagePager each time.
     */
    private StampViewPagerAdapter pagerAdapter;

    // grid
    private LinearLayout gridLayout;
    private GridView gridView;
    /**
     * Created in initViews with this activity as both context and item-click listener. It is bound
     * to gridView only in the VSQ04 branch of onListCompleted.
     */
    private StampGridViewListAdapter gridAdapter;

    /**
     * Shown only after a VSQ02 answer, for a stamp not yet owned. The VSQ04 answer hides it. Its
     * click starts stamp issuing, or sends a non-"20" member to provisioning.
     */
    private Button applyButton;
    // action
    private Button[] actionButtons;
 // 스탬프 정보
    private LinearLayout infoLayout;
    private TextView nameView;
    private TextView dateView;
    private LinearLayout rewardLayout;
    private TextView rewardView;
    // tab
    private Button[] tabButtons;
    /**
     * Tab bodies, indexed like tabButtons. selectTab only touches indices below tabButtons.length.
     */
    private LinearLayout[] tabContents;
    // use place
    private LinearLayout usePlaceLayout;
    private TextView usePlaceView;
    // caution
    private LinearLayout cautionLayout;
    private TextView cautionView;

    // 액션버튼 종류
    private final int actionNone = 0x000000;
    private final int actionDial = 0x000000;
    private final int actionOpen = 0x000001;
    private final int actionMarket = 0x000002;

    /**
     * Contact and app-link values copied from the first VSQ02 or VSQ04 entry. onClick reads them
     * for the dial, link and app buttons. Each of those buttons is made visible only when its
     * value is non-empty.
     */
    private String tel = "";
    private String url = "";
    private String packageName = "";
    private String marketType = "";
    private String marketDetail = "";

    /**
     * Dialog opened by showStampDialog when a grid cell that is neither status 2 nor status 4 is
     * tapped.
     */
    CustomStampDialog stampDialog;

    /**
     * Passed to every RequestHelper.requestSgw call. It is created with the activity on the thread
     * that constructs it.
     */
    private Handler handler = new Handler();

    /**
     * Body of the VSQ02 answer for a stamp not yet owned. Only element 0 is read.
     */
    private ArrayList vsq02List = null;
    /**
     * Element 0 is the stamp card entry from the VSQ04 answer. Entries appended in
     * onContentApplyCompleted carry one issued coupon each. requestAck, the coupon branch of
     * onContentApplyCompleted, the VSA07 branch and onSubListItemClickListener all index it, so
     * they need a VSQ04 answer to have filled it first.
     */
    ArrayList vsq04List = null;
    /**
     * Body of the VSA07 answer. Element 0 supplies new counts for vsq04List element 0.
     */
    private ArrayList vsa07List = null;

    /**
     * Singleton fetched first thing in onCreate. It supplies the member status, the token key and
     * the stored location-agreement flag.
     */
    DatabaseManager databaseManager;
    /**
     * Created on the first stamp or coupon apply and reused after that. Its callbacks return to
     * onContentApply* in this activity.
     */
    private ContentApplySupport contentApplySupport;
    /** 브로드케스트 수신자 */
    private StampDetailReceiver actionReceiver;

    

    /**
     * Only the lengths of these arrays are used: one tab button (tabIdCounts) and four action
     * buttons (tabIds).
     */
    private int[] tabIdCounts = new int[1];
    private int[] tabIds = new int[]{0x000000, 0x000001, 0x000002, 0x000003};

    // intent content id
    String stampId = "";
    /**
     * Display names from the intent. A VSQ02 or VSQ04 answer overwrites them and they go into the
     * title as "[store]stamp".
     */
    private String stampName = "";
    private String storeName = "";
    private String eventId = "";
    private String eventPath = "";
    String owner = ""; // 10:내가 소유한

    // 화면 구분 (getContentType 반환값)
    private final int contentTypeOwned = 0;
    private final int contentTypeOther = 1;

    private final int statusOpen = 0x000000;
    
    private final int statusClosed = 0000000;
    private final int statusUsed = 0x000001;
    private final int statusExpired = 0x000002;
    private final int statusDeleted = 0x000003;

    /**
     * owner가 10:내가 소유한 경우 UI 보여줌
     * 
     * @return 0 : owner가 10, 1 : 그 외
     */
    final int getContentType(){
        // Any other owner value falls to 1, including the "" that fillMissingExtras puts in place
        // of a missing extra.
        if((owner != null) && owner.equals("10")){
            return 0;
        }else{
            return 1;
        }
    }

    @SuppressWarnings("incomplete-switch")
    void loadContent(int contentType){
        // Views are found before the request is sent, so the answer handler finds every field set.
        // After a stamp is issued this runs again, finding the views anew and creating a fresh
        // gridAdapter.
        initViews();
        // Only 0 and 1 send a request. Any other value leaves the freshly found views empty.
        switch(contentType){
            case 0:
                requestStampDetail(stampId);
                break;
            case 1:
                requestStampInfo(stampId);
                break;
        }
    }

    private void showCautionInfo(SgwVSQ12Entry entry){
        // Only caution Type "10" fills the caution and use-place sections. Any other type leaves
        // both layouts as the layout file sets them.
        if(entry.getValue("Type").equals("10")){
            // Usage manual and caution text are shown together, the manual first, with a line
            // break between them.
            String caution = entry.getValue("Manual") + "\n" + entry.getValue("Caution");
            cautionView.setText(caution);
            cautionLayout.setVisibility(View.VISIBLE);

            // The use-place row is shown only for a non-empty UsePlace, so a stale row from an
            // earlier load is hidden again.
            if((entry.getValue("UsePlace") != null) && !entry.getValue("UsePlace").isEmpty()){
                usePlaceLayout.setVisibility(View.VISIBLE);
                usePlaceView.setText(entry.getValue("UsePlace"));
            }else{
                usePlaceLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The back button width is reserved on both sides. For example, a title 720 px wide with a 96
     * px back button leaves 528 px. Text measuring 600 px is wider than that, so the title gets a
     * 96 px right margin while the back button is shown. Before the first layout pass getWidth
     * reports 0, so any non-empty title counts as too wide.
     */
    private void setTitleText(String text){
        if((titleView != null) && !TextUtils.isEmpty(text)){
            RelativeLayout.LayoutParams params = null;
            int leftWidth = backButton.getWidth();
            int rightWidth = backButton.getWidth();

            int parentWidth = 0;
            parentWidth = titleView.getWidth() - leftWidth - rightWidth;

            float width = titleView.getPaint().measureText(text);
            params =
                    new android.widget.RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);

            // The margin is added only when the text overflows and the back button is on screen.
            // Otherwise the title keeps the full width with no margin.
            if((width > parentWidth) && backButton.isShown()){
                params.rightMargin = rightWidth;
            }
            titleView.setLayoutParams(params);

            titleView.setText(text);
        }
    }

    /**
     * 다이얼로그를 화면에 표시 합니다.
     */
    private void showDialog(final String tag, final Bundle args){
        CustomDialog dialog = null;
        dialog = new CustomDialog();
        dialog.setBtnListener(this);
        // Each tag picks the dialog type and its texts. The same tag goes to show and is read back
        // through getTag in onDialogBtnClick, so a new tag needs a branch in both places. An
        // unknown tag still shows a CustomDialog with no type or text set.
        if(tag.equals("sessionExpiredDialog")){
            dialog.setTypeWithData(100, getString(R.string.str_msg_session_off), getString(R.string.usim_retry),
                    null, getString(R.string.str_btn_reboot), getString(R.string.str_cancel));
        }else if(tag.equals("membership_connection_coupon_apply")){
            // The args bundle stays on the dialog so that onDialogBtnClick can read CardId and
            // CouponId from it.
            dialog.setSimpleData(args);
            dialog.setTypeWithData(100, getString(R.string.str_msg_membership_not_connecter_for_coupon),
                    getString(R.string.str_membership_connect_msg),
                    null, getResources().getString(R.string.str_ok), null);
        }else if(tag.equals("location_service_yack_yn")){
            // The args bundle carries locationTermsId, which the agree path in onDialogBtnClick
            // sends back to the server.
            dialog.setSimpleData(args);
            dialog.setTypeWithData(27,
                    getString(R.string.str_provision_location_service_dialog_title),
                    getString(R.string.str_provision_location_service_dialog_content),
                    null,
                    getResources().getString(R.string.str_dialog_disagree),
                    getResources().getString(R.string.str_dialog_agree));
        }else if(tag.equals("gps_setting_noti")){
            // This dialog has a single button. Its code 1 opens the system location settings.
            dialog.setTypeWithData(100,
                    getString(R.string.str_gps_dialog_title),
                    getString(R.string.str_gps_dialog_content),
                    null,
                    getString(R.string.str_gps_dialog_set_btn),
                    null);
        }
        dialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * 위치정보 약관 동의 서비스 요청.
     */
    private void requestLocationAgreement(String termsId, String yackYn){
        // REQ003 is filled with the server URL, three empty fields, the terms id and the Y/N
        // answer. The reply arrives as an SgwNoBodyWorker whose ActionId is VGA30.
        String REQ003 =
                String.format(getResources().getString(R.string.REQ003), RequestHelper.getMembershipServerURL(), "", "", "",
                        termsId, yackYn);
        RequestHelper.requestSgw("VGA30", REQ003, this, null, handler);
    }

    /**
     * 스탬프 적립(VSA07)을 요청합니다. 토큰 키의 마지막 16자로 값을 암호화합니다.
     */
    final void requestUseStamp(String date, String time, String lat, String lon){
        // The key is the last 16 characters of the stored token key. For a 40-character token that
        // is characters 24 to 39. The token key must be at least 16 characters long, or substring
        // throws.
        String key = databaseManager.getTokenKey().substring(databaseManager.getTokenKey().length()-16, databaseManager.getTokenKey().length());
        // Time, latitude and longitude are each encrypted on their own with the same key before
        // they are placed into REQ002 beside the stamp id.
        String REQ002 =
                String.format(getResources().getString(R.string.REQ002), RequestHelper.getMembershipServerURL(), stampId,
                        LogicCrypto.encrypt(key, time), LogicCrypto.encrypt(key, lat), LogicCrypto.encrypt(key, lon));
        // The VSA07 reply lands in onListCompleted, which copies the new counts into vsq04List
        // element 0.
        RequestHelper.requestSgw("VSA07", REQ002, this, null, handler);
    }

    /**
     * Every extra that came back null becomes "". Later equals calls and TextUtils checks then see
     * empty strings, and a missing owner falls into content type 1.
     */
    private void fillMissingExtras(){
        if(stampId == null){
            stampId = "";
        }
        if(stampName == null){
            stampName = "";
        }
        if(storeName == null){
            storeName = "";
        }
        if(owner == null){
            owner = "";
        }
        if(eventId == null){
            eventId = "";
        }
        if(eventPath == null){
            eventPath = "";
        }
    }

    /**
     * Exactly one tab is turned on: the button at index gets the "on" background and its body is
     * shown, and every other tab is turned off.
     */
    private void selectTab(int index){
        for(int i = 0; i < tabButtons.length; i++){
            if(i == index){
                tabButtons[i].setSelected(true);
                tabButtons[i].setBackgroundResource(R.drawable.seg_n_on_v);
                // The loop is bounded by tabButtons.length, which is 1, so only tabContents[0] is
                // ever shown or hidden here.
                tabContents[i].setVisibility(View.VISIBLE);
            }else{
                tabButtons[i].setSelected(false);
                tabButtons[i].setBackgroundResource(R.drawable.seg_n_off_v);
                tabContents[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike requestStampDetail, no progress dialog is shown here. The VSQ02_VSQ12 branch of
     * onListCompleted still calls dismiss when it finishes.
     */
    private void requestStampInfo(String id){
        String REQ099 =
                String.format(getResources().getString(R.string.REQ099), RequestHelper.getMembershipServerURL(), id);
        RequestHelper.requestSgw("VSQ02_VSQ12", REQ099, this, null, handler);
    }

    /**
     * The message uses the REQ0 template with action VCA03, the card id and key, the StampId from
     * vsq04List element 0 and the ack value. A non-empty seed is converted from hex to decimal
     * first, and an empty seed is sent as "".
     */
    private void requestAck(String stampId, String stampKey, String ack, String seed){
        String requestSoapMessage =
                String.format(getResources().getString(R.string.REQ0), RequestHelper.getMembershipServerURL(), "VCA03",
                        stampId, stampKey, ((SgwVSQ04Entry)vsq04List.get(0)).getValue("StampId"), ack, !seed.equals("") ? ByteUtil.getHexToDec(seed) : "", "", "");
        // The same card id, key and ack values also go to requestSgw as a parameter map, beside
        // the formatted message.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("cardId", stampId);
        param.put("cardKey", stampKey);
        param.put("ack", ack);
        RequestHelper.requestSgw("ACK", requestSoapMessage, this, param, handler);
    }

    /**
     * 화면 구성 요소를 초기화합니다.
     */
    private void initViews(){
        // Every view field is assigned here. onListCompleted and onClick rely on these
        // assignments, so this must run before any request is sent.
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        // header
        backButton = (Button) findViewById(R.id.button_a);
        // The header's button_a acts as the back button here. Its click reaches onClick, which
        // finishes the activity.
        backButton.setBackgroundResource(R.drawable.top_t_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tx_header_title);
        titleView.setTextColor(getResources().getColor(R.color.white));
        // The title is preset only when both names came in the extras. Otherwise it stays empty
        // until setTitleText runs on the server answer.
        if(!TextUtils.isEmpty(storeName) && !TextUtils.isEmpty(stampName)){
            titleView.setText("[" + storeName + "]" + stampName);
        }
        LinearLayout layout_vp = (LinearLayout) findViewById(R.id.layout_vp);

        // image
        imagePager = (ViewPager) findViewById(R.id.pager);
        pageIndicator = (CircleIndicator) findViewById(R.id.pager_indicator);

        // grid
        gridLayout = (LinearLayout) findViewById(R.id.grid_view_layout);
        gridView = (GridView) findViewById(R.id.grid_view);
        gridAdapter = new StampGridViewListAdapter(this, this);

        applyButton = (Button) findViewById(R.id.btn_apply_stamp);
        applyButton.setOnClickListener(this);
        // action
        actionButtons = new Button[tabIds.length];
        actionButtons[0] = (Button) findViewById(R.id.button_open);
        actionButtons[0].setBackgroundResource(R.drawable.ic_back_on02);
        // The map button is always made visible. The dial, link and app buttons are made visible
        // later, only when the answer has a value for them.
        actionButtons[0].setVisibility(View.VISIBLE);

        actionButtons[1] = (Button) findViewById(R.id.button_dial);
        actionButtons[1].setBackgroundResource(R.drawable.ic_call_on02);
        actionButtons[2] = (Button) findViewById(R.id.button_link);
        actionButtons[2].setBackgroundResource(R.drawable.ic_link_on02);
        actionButtons[3] = (Button) findViewById(R.id.button_marketing);
        actionButtons[3].setBackgroundResource(R.drawable.ic_download_on02);
        // All four action buttons share onClick, which tells them apart by identity.
        for(Button button : actionButtons)
            button.setOnClickListener(this);

        // 스탬프 정보
        infoLayout = (LinearLayout) findViewById(R.id.rl_info);
        nameView = (TextView) findViewById(R.id.tx_stamp_name);
        dateView = (TextView) findViewById(R.id.tx_date);
        rewardLayout = (LinearLayout) findViewById(R.id.layout_reward);
        rewardView = (TextView) findViewById(R.id.tx_reward);

        // Sized by tabIdCounts, so exactly one tab button exists. It is labelled as the card
        // history tab and starts selected.
        tabButtons = new Button[tabIdCounts.length];
        tabButtons[0] = (Button) findViewById(R.id.button_stampInto);
        for(Button button : tabButtons){
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(this);
        }
        tabButtons[0].setText(getString(R.string.str_stamp_cardhistory));
        tabButtons[0].setSelected(true);

        // Two body slots are made, but only slot 0 gets a view. Slot 0 is the guide layout tied to
        // tab 0.
        tabContents = new LinearLayout[2];
        tabContents[0] = (LinearLayout) findViewById(R.id.rl_guide);

        usePlaceLayout = (LinearLayout) findViewById(R.id.layout_add_info);
        usePlaceView = (TextView) findViewById(R.id.tx_add_info);

        cautionLayout = (LinearLayout) findViewById(R.id.ly_caution);
        cautionView = (TextView) findViewById(R.id.tv_caution);
    }

    /**
     * 스탬프 사용 현황 정보 요청.
     */

    @SuppressWarnings("incomplete-switch")
    private void requestStampDetail(String id){
        // The progress dialog is shown before the request. Each of onListCompleted's branches,
        // onListFailed and the onNetwork* callbacks dismiss it. Cancelling it goes through
        // onCancel, which also cancels the pending request.
        ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.str_progress_defaultmsg));
        String REQ001 =
                String.format(getResources().getString(R.string.REQ100), RequestHelper.getMembershipServerURL(), id);
        RequestHelper.requestSgw("VSQ04_VSQ12", REQ001, this, null, handler);
    }

    /**
     * VSQ11 정보 요청.
     */
    private void requestVSQ11(){
        // Sends VSQ11 for the current stampId. onListCompleted has no branch for its worker type.
        String REQ060 =
                String.format(getResources().getString(R.string.REQ060), RequestHelper.getMembershipServerURL(), stampId);
        RequestHelper.requestSgw("VSQ11", REQ060, this, null, handler);
    }

    /**
     * 스탬프 주의사항 정보 요청.
     */
    private void requestStampCaution(){
        // Asks only for caution data (VSQ12) for the current stampId, using the REQ061 template.
        String REQ004 =
                String.format(getResources().getString(R.string.REQ061), RequestHelper.getMembershipServerURL(), stampId);
        RequestHelper.requestSgw("VSQ12", REQ004, this, null, handler);
    }

    /**
     * VSA09 요청.
     */
    private void requestStampDelete(){
        // Sends VSA09 for the current stampId. onListCompleted has no branch for its worker type.
        String REQ050 =
                String.format(getResources().getString(R.string.REQ050), RequestHelper.getMembershipServerURL(), stampId);
        RequestHelper.requestSgw("VSA09", REQ050, this, null, handler);
    }

    /**
     * 위치정보 약관 정보 요청.
     */
    private void requestLocationTerms(){
        // The VGQ30 reply decides the map flow. "Y" is stored and the map or GPS prompt follows.
        // Any other answer opens the location_service_yack_yn dialog with the terms id.
        String REQ062 =
                String.format(getResources().getString(R.string.REQ062), RequestHelper.getMembershipServerURL());
        RequestHelper.requestSgw("VGQ30", REQ062, this, null, handler);
    }

    /**
     * 스탬프 상세 다이얼로그.
     */
    private void showStampDialog(){
        // A new dialog is built on each call, with a click listener bound to this activity.
        stampDialog = new CustomStampDialog(this, new StampDetailClickListener(this));
        stampDialog.show();
    }

    /**
     * 매장 위치 화면으로 이동.
     */
    private void openMapDetail(){
        // The stamp id goes out under contentId with contentType "02", so the map screen looks up
        // this stamp's store.
        Intent intent = new Intent(this, MapDetailActivity.class);
        intent.putExtra("contentId", stampId);
        intent.putExtra("contentType", "02");
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the LocationServiceProvisionActivity launch from onDialogBtnClick. The
        // agreement is sent only for RESULT_OK with agreeType "Y". Request code 2, the GPS
        // settings screen, is not handled, so coming back from settings does not open the map.
        if(requestCode == 1){
            if(resultCode == Activity.RESULT_OK){
                if(data != null){
                    String termsId = data.getStringExtra("locationTermsId");
                    String agreeYn = data.getStringExtra("agreeType");
                    if(TextUtils.equals(agreeYn, "Y")){
                        requestLocationAgreement(termsId, agreeYn);
                    }
                }
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog){
        // Closing the progress dialog also cancels whatever RequestHelper request is in flight, so
        // a late answer is not processed.
        ProgressDialogUtility.dismissProgressDialog();
        RequestHelper.cancel();
    }

    @Override
    public void onClick(View v){
        Intent intent;
        // Only Button views are handled. Each branch compares the clicked view with a stored field
        // by reference.
        if(v instanceof Button){
            Button btn = (Button) v;
            if(btn == backButton){
                this.finish();
            }else if(btn == applyButton){
                // Only member status "20" may issue the stamp. Any other status opens
                // SmartwalletProvisionActivity instead.
                if(!databaseManager.getMemberStatus().equals("20")){
                    Intent provisionIntent = new Intent(this, SmartwalletProvisionActivity.class);
                    startActivity(provisionIntent);
                }else{
                    if(contentApplySupport == null)
                        contentApplySupport = new ContentApplySupport(this, this);
                    // The apply progress dialog stays up until one of the onContentApply*
                    // callbacks dismisses it.
                    ProgressDialogUtility.showProgressApplyDialog(this, this, "");
                    contentApplySupport.requestApplyStamp(stampId, "", "");
                }
            }else if(btn == tabButtons[0]){
                selectTab(0);
            }else if(btn == actionButtons[0]){
               
                GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.str_ga_eventCoupondetailcategory), getString(R.string.str_ga_eventaction_stampmap), null);

                // The checks run in order. Status "30" gets a toast and the simple-join flow.
                // After that, a stored location flag of "N" goes to the server terms check. Only
                // then is GPS checked before the map opens.
                if(databaseManager.getMemberStatus().equals("30")){
                	Utility.showToast(this, getString(R.string.str_alert_cancelmember), Toast.LENGTH_SHORT);
                	Intent memIntent = new Intent(StampDetailActivity.this, SmartwalletProvisionActivity.class);
                    memIntent.putExtra("extra_key_action", "extra_simple_join");
                    startActivity(memIntent);
    			}else if(databaseManager.getLocationServiceYackYN().equals("N")){
                    requestLocationTerms();
                }else{
                    if(LocationUtility.isPlacementInfoOn()){
                        openMapDetail();
                    }else{
                        showDialog("gps_setting_noti", null);
                    }
                }
            }else if(btn == actionButtons[1]){
               
                GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.str_ga_eventCoupondetailcategory), getString(R.string.str_ga_eventaction_call_touch), null);

                // The number is put into a tel: URI and opened with ACTION_DIAL, so the dialer
                // opens filled in but the call is not placed.
                Uri telUri = Uri.parse("tel:" + tel);
                intent = new Intent(Intent.ACTION_DIAL, telUri);
                startActivity(intent);
            }else if(btn == actionButtons[2]){
               
                GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.str_ga_eventCoupondetailcategory), getString(R.string.str_ga_eventaction_link_touch), null);

                // The stored url goes to ACTION_VIEW unchanged, so it must be a complete URI for a
                // browser to handle it.
                Uri weburi = Uri.parse(url);
                intent = new Intent(Intent.ACTION_VIEW, weburi);
                startActivity(intent);
            }else if(btn == actionButtons[3]){
                
                GoogleAnalyticsUtility.getInstance().sendEvent(getString(R.string.str_ga_eventCoupondetailcategory), getString(R.string.str_ga_eventaction_getapp_touch), null);

                if(Utility.isInstalledApplication(this, packageName)){
                    intent = this.getPackageManager().getLaunchIntentForPackage(packageName);
                }else if(marketType.equals("10")){
                    Uri googleMarketUri = Uri.parse("market://details?id=" + packageName);
                    intent = new Intent(Intent.ACTION_VIEW, googleMarketUri);
                }else if(marketType.equals("20")){
                    Utility.appstoreLink(this, marketDetail, 3, Utility.marketVersionCheck(this));
                    return;
                }else if((marketDetail != null) && !marketDetail.isEmpty()){
                    Uri marketUri = Uri.parse(marketDetail);
                    intent = new Intent(Intent.ACTION_VIEW, marketUri);
                }else{
                    Utility.showToast(this, getString(R.string.str_alert_invaliduri), Toast.LENGTH_SHORT);
                    return;
                }

                // getLaunchIntentForPackage returns null for a package without a launcher
                // activity. In that case nothing is started.
                if(intent != null)
                    startActivity(intent);
            }

        }

    }

    @Override
    public void onContentApplyChangeProgressMsg(int procType, String msg){
        // Each progress step from ContentApplySupport reshows the progress dialog with the new
        // message.
        ProgressDialogUtility.showProgressDialog(this, this, msg);

    }

    @Override
    public void onContentApplyCompleted(int procType, Object contentObj, String msg){
        // The result message and the progress dismissal come first, for both stamp and coupon
        // results.
        Utility.showToast(this, msg, Toast.LENGTH_SHORT);
        ProgressDialogUtility.dismissProgressDialog();
        // A stamp result arrives as a VSA10 entry. Every other procType is handled as a VCA03
        // coupon entry.
        if(procType == ContentApplySupport.CONTENT_APPLY_STAMP){
            SgwVSA10Entry stampEntry = ((SgwVSA10Entry)contentObj);
            if(stampEntry != null){
                // The StampId returned by the server replaces the current one, so the reload below
                // asks for the issued stamp's details.
                stampId = stampEntry.getValue("StampId");
                owner = "10";
                // 스탬프 발급시 리프레쉬
                Intent broadcastIntent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
                ArrayList<String> list = new ArrayList<String>();
                list.add(0, "issue");
                list.add(1, stampId);
                list.add(2, "S");
                broadcastIntent.putStringArrayListExtra("refreshData", list);
                sendBroadcast(broadcastIntent);
                // owner is now "10", so getContentType returns 0 and the screen
                // reloads through requestStampDetail into the owned layout, with the grid in place
                // of the apply button.
                loadContent(getContentType());
            }
        }else{
            // A coupon earned from a full stamp card. This branch needs vsq04List from an earlier
            // VSQ04 answer.
            SgwVCA03Entry couponEntry = ((SgwVCA03Entry)contentObj);
            if(couponEntry != null){
                String couponId = couponEntry.getValue("CouponId");
                String couponKey = couponEntry.getValue("CouponKey");

                // The refresh id is couponId_couponKey when a key exists. For example, "C1" with
                // key "K9" gives "C1_K9", and "C1" with no key stays "C1".
                String couponKeyId = couponId;
                if((couponKey != null) && (couponKey.length() > 0)){
                    couponKeyId += "_" + couponKey;
                }
                // 쿠폰 발급시 리프레쉬
                Intent broadcastIntent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
                ArrayList<String> list = new ArrayList<String>();
                list.add(0, "issue");
                list.add(1, couponKeyId);
                list.add(2, "C");
                broadcastIntent.putStringArrayListExtra("refreshData", list);
                sendBroadcast(broadcastIntent);

                // Both counts are read before they are incremented. For example, UseCount 3 and
                // Count 0 become 4 and 1. Because Count was 0, this first coupon is stored on
                // element 0 itself. A later coupon, read at Count 1, is appended as a new entry
                // instead. parseInt throws if either value is not numeric.
                int useCount = Integer.parseInt(((SgwVSQ04Entry)vsq04List.get(0)).getValue("UseCount"));
                int count = Integer.parseInt(((SgwVSQ04Entry)vsq04List.get(0)).getValue("Count"));

                ((SgwVSQ04Entry)vsq04List.get(0)).setValue("UseCount", Integer.toString(useCount + 1));
                ((SgwVSQ04Entry)vsq04List.get(0)).setValue("Count", Integer.toString(count + 1));
                // Count 0 means no coupon has been recorded yet, so the base entry takes the
                // coupon data and Owner "10".
                if(count == 0){
                    ((SgwVSQ04Entry)vsq04List.get(0)).setValue("RelationCouponId", couponId);
                    ((SgwVSQ04Entry)vsq04List.get(0)).setValue("RelationCouponKey", couponKey);
                    ((SgwVSQ04Entry)vsq04List.get(0)).setValue("Owner", "10");
                }else{
                    // Each later coupon gets its own entry. onSubListItemClickListener finds it by
                    // position / UnitCount.
                    SgwVSQ04Entry item = new SgwVSQ04Entry();
                    item.setValue("RelationCouponId", couponId);
                    item.setValue("RelationCouponKey", couponKey);
                    item.setValue("Owner", "10");
                    vsq04List.add(item);
                }

                // Only element 0 goes to the adapter. The appended entries are reached by index on
                // click, not through the adapter.
                gridAdapter.setDataSet(((SgwVSQ04Entry)vsq04List.get(0)));
                gridAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onContentApplyFailed(int procType, HashMap headerInfo, Bundle extraInfo, int code, String msg){
        // FAIL_TYPE_BEFORE_NEXT_STEP opens the membership-connection dialog with extraInfo, which
        // onDialogBtnClick later reads for CardId and CouponId. Every other failure code only
        // shows the message.
        if(code == ContentApplySupport.FAIL_TYPE_BEFORE_NEXT_STEP){
            showDialog("membership_connection_coupon_apply", extraInfo);
            ProgressDialogUtility.dismissProgressDialog();
        }else{
            Utility.showToast(this, msg, Toast.LENGTH_SHORT);
        }
        // The progress dialog is dismissed on every failure path, including after the dialog
        // branch.
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        
        // The database singleton is fetched before anything else, since click handlers and several
        // callbacks read it.
        databaseManager = DatabaseManager.getSingleton(this);
        setContentView(R.layout.activity_stamp_detail);
        DebugMsg.d("", mClassName + " onCreate() : ");
        IntentFilter ifil = new IntentFilter();
        // The receiver listens for three actions and is unregistered in onDestroy.
        actionReceiver = new StampDetailReceiver(this);
        ifil.addAction("com.priralio.usimsvcm.ACTION_SYNC_SUCCESS");
        ifil.addAction("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
        ifil.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
        registerReceiver(actionReceiver, ifil);

        // Exceptions from reading the extras are only printed. loadContent below still runs.
        try{
            Intent intent = getIntent();
            stampId = intent.getStringExtra(EXTRA_KEY_STAMP_ID);
            stampName = intent.getStringExtra(EXTRA_KEY_STAMP_NAME);
            storeName = intent.getStringExtra(EXTRA_KEY_STORE_NAME);
            eventId = intent.getStringExtra(EXTRA_KEY_EVENT_ID);
            eventPath = intent.getStringExtra(EXTRA_KEY_EVENT_PATH);
            owner = intent.getStringExtra(EXTRA_KEY_OWNER);
            fillMissingExtras();
        }catch(Exception e){
            e.printStackTrace();
        }

        // The first request is chosen from owner: "10" sends VSQ04_VSQ12 with a progress dialog,
        // and any other value sends VSQ02_VSQ12.
        loadContent(getContentType());
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();

        // Setting the field to null after unregistering keeps a second onDestroy pass from
        // unregistering again.
        if(actionReceiver != null){
            actionReceiver.clearAbortBroadcast();
            unregisterReceiver(actionReceiver);
            actionReceiver = null;
        }
        // Recycles the whole view tree once the screen is gone.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
    }

    @Override
    public void onDialogBtnClick(CustomDialog dialog, int odd, boolean isProgress, int totalEntryCount, ArrayList idxs){
        // Button codes per tag: the session dialog restarts on 2 and exits on 1 or 100. The
        // membership dialog opens provisioning on 1. The location dialog agrees directly on 2 and
        // opens the terms screen on 3. The GPS dialog opens settings on 1.
        if(dialog.getTag().equals("sessionExpiredDialog")){
            if(odd == 2){
                Intent broadcastIntent = new Intent("com.priralio.usimsvcm.ACTION_RESTART");
                sendBroadcast(broadcastIntent);
            }else if(odd == 1){
                IntroActivity.UsimWalletFinish();
            }else if(odd == 100){
                IntroActivity.UsimWalletFinish();
            }
        }else if(dialog.getTag().equals("membership_connection_coupon_apply")){
            // Code 1 opens MembershipProvisionActivity with CardId and CouponId from the bundle
            // attached in onContentApplyFailed.
            if(odd == 1){
                Bundle args = dialog.getSimpleData();
                Intent intent = new Intent(StampDetailActivity.this, MembershipProvisionActivity.class);
                intent.putExtra("membershipId", args.getString("CardId"));
                intent.putExtra("couponId", args.getString("CouponId"));

                startActivity(intent);
            }
        }else if(dialog.getTag().equals("location_service_yack_yn")){
            // Code 2 sends agreement "Y" directly. Code 3 opens the terms screen, and its result
            // comes back to onActivityResult under request code 1.
            if(odd == 2){
                requestLocationAgreement(dialog.getSimpleData().getString("locationTermsId"), "Y");
            }else if(odd == 3){
                Bundle args = dialog.getSimpleData();
                String termsId = args.getString("locationTermsId");
                Intent intent = new Intent(StampDetailActivity.this, LocationServiceProvisionActivity.class);
                intent.putExtra("locationTermsId", termsId);
                startActivityForResult(intent, 1);
            }
        }else if(dialog.getTag().equals("gps_setting_noti")){
            // The settings screen is opened with request code 2, which onActivityResult ignores.
            if(odd == 1){
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2);
            }
        }
        // The dialog is dismissed after every button, whether or not its code was handled.
        dialog.dismiss();
    }

    @Override
    public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request){
        // Dispatches on the concrete worker class. Each branch reads a header list from
        // getShowingAds before it reads the body.
        if(worker instanceof SgwVSQ02_VSQ12Worker){
            ArrayList listInfo = ((SgwVSQ02_VSQ12Worker)worker).getShowingAds();
            // The VSQ02 and VSQ12 sections are checked one at a time, so a valid caution can still
            // be shown when the stamp info section fails.
            if(checkResponceData(listInfo, "VSQ02", true)){
                vsq02List = ((SgwVSQ02_VSQ12Worker)worker).getBodyVSQ02Info();
                if((vsq02List != null) && !vsq02List.isEmpty()){
                    // Names, contact values and app-link values all come from the first entry. The
                    // title is then rebuilt by setTitleText.
                    stampName = ((SgwVSQ02Entry)vsq02List.get(0)).getValue("StampName");
                    storeName = ((SgwVSQ02Entry)vsq02List.get(0)).getValue("StoreName");
                    setTitleText("[" + storeName + "]" + stampName);
                    tel = ((SgwVSQ02Entry)vsq02List.get(0)).getValue("Tel");
                    url = ((SgwVSQ02Entry)vsq02List.get(0)).getValue("Url");
                    packageName = ((SgwVSQ02Entry)vsq02List.get(0)).getValue("PackageName");
                    marketType = ((SgwVSQ02Entry)vsq02List.get(0)).getValue("MarketType");
                    marketDetail = ((SgwVSQ02Entry)vsq02List.get(0)).getValue("MarketDetail");

                    if(!TextUtils.isEmpty(tel)){
                        actionButtons[1].setVisibility(View.VISIBLE);
                    }

                    if(!TextUtils.isEmpty(url)){
                        actionButtons[2].setVisibility(View.VISIBLE);
                    }

                    if(!TextUtils.isEmpty(packageName)){
                        actionButtons[3].setVisibility(View.VISIBLE);
                    }

                    // The list holds a single image URL. Its size is therefore 1, and the page
                    // indicator is hidden.
                    ArrayList imageUrls = new ArrayList();
                    imageUrls.add(((SgwVSQ02Entry)vsq02List.get(0)).getValue("ImageUrl"));
                    pagerAdapter = new StampViewPagerAdapter(StampDetailActivity.this);
                    pagerAdapter.setDataSet(imageUrls);
                    imagePager.setAdapter(pagerAdapter);
                    imagePager.setOffscreenPageLimit(2);
                    imagePager.setCurrentItem(0);
                    if(imageUrls.size() > 1){
                        pageIndicator.setViewPager(imagePager, getResources().getDimensionPixelSize(R.dimen.cardDetail_cursor_w),
                                getResources().getDimensionPixelSize(R.dimen.cardDetail_cursor_h), R.drawable.page_h, R.drawable.page_n);
                    }else{
                        pageIndicator.setVisibility(View.GONE);
                    }

                    infoLayout.setVisibility(View.VISIBLE);
                    nameView.setTextColor(Color.parseColor("#555555"));
                    dateView.setTextColor(Color.parseColor("#555555"));
                    // StartDate and EndDate arrive as yyyyMMddhhmm strings and are shown as
                    // "yy.MM.dd~yy.MM.dd".
                    dateView.setText(TimeUtility.convertToString(TimeUtility.convertToDate(((SgwVSQ02Entry)vsq02List.get(0)).getValue("StartDate"), "yyyyMMddhhmm"), "yy.MM.dd") + "~" + TimeUtility.convertToString(TimeUtility.convertToDate(((SgwVSQ02Entry)vsq02List.get(0)).getValue("EndDate"), "yyyyMMddhhmm"), "yy.MM.dd"));

                    String rewardGoods = ((SgwVSQ02Entry)vsq02List.get(0)).getValue("RewardGoods");
                    if((rewardGoods != null) && !rewardGoods.isEmpty()){
                        rewardLayout.setVisibility(View.VISIBLE);
                        rewardView.setText(getString(R.string.str_reward) + " : " + rewardGoods);
                    }
                    // This is the not-owned layout: the apply button is shown and the grid stays
                    // hidden.
                    applyButton.setVisibility(View.VISIBLE);
                }
            }

            if(checkResponceData(listInfo, "VSQ12", true)){
                ArrayList bodyInfo = ((SgwVSQ02_VSQ12Worker)worker).getBodyVSQ12Info();
                if((bodyInfo != null) && !bodyInfo.isEmpty()){
                    showCautionInfo((SgwVSQ12Entry)bodyInfo.get(0));
                }
            }

            // Dismissal waits until both sections are handled.
            ProgressDialogUtility.dismissProgressDialog();
        }else if(worker instanceof SgwVSQ04_VSQ12Worker){
            ArrayList showingAds = ((SgwVSQ04_VSQ12Worker)worker).getShowingAds();
            // Owned layout. The fields are filled as in the VSQ02 branch, and then the grid
            // replaces the apply button.
            if(checkResponceData(showingAds, "VSQ04", true)){
                vsq04List = ((SgwVSQ04_VSQ12Worker)worker).getBodyVSQ04Info();
                if((vsq04List != null) && !vsq04List.isEmpty()){
                    stampName = ((SgwVSQ04Entry)vsq04List.get(0)).getValue("StampName");
                    storeName = ((SgwVSQ04Entry)vsq04List.get(0)).getValue("StoreName");
                    setTitleText("[" + storeName + "]" + stampName);
                    tel = ((SgwVSQ04Entry)vsq04List.get(0)).getValue("Tel");
                    url = ((SgwVSQ04Entry)vsq04List.get(0)).getValue("Url");
                    packageName = ((SgwVSQ04Entry)vsq04List.get(0)).getValue("PackageName");
                    marketType = ((SgwVSQ04Entry)vsq04List.get(0)).getValue("MarketType");
                    marketDetail = ((SgwVSQ04Entry)vsq04List.get(0)).getValue("MarketDetail");

                    if(!TextUtils.isEmpty(((SgwVSQ04Entry)vsq04List.get(0)).getValue("Tel"))){
                        actionButtons[1].setVisibility(View.VISIBLE);
                    }

                    if(!TextUtils.isEmpty(((SgwVSQ04Entry)vsq04List.get(0)).getValue("Url"))){
                        actionButtons[2].setVisibility(View.VISIBLE);
                    }

                    if(!TextUtils.isEmpty(((SgwVSQ04Entry)vsq04List.get(0)).getValue("PackageName"))){
                        actionButtons[3].setVisibility(View.VISIBLE);
                    }

                    ArrayList imageUrls = new ArrayList();
                    imageUrls.add(((SgwVSQ04Entry)vsq04List.get(0)).getValue("ImageUrl"));
                    pagerAdapter = new StampViewPagerAdapter(StampDetailActivity.this);
                    pagerAdapter.setDataSet(imageUrls);
                    imagePager.setAdapter(pagerAdapter);
                    imagePager.setOffscreenPageLimit(2);
                    imagePager.setCurrentItem(0);
                    if(imageUrls.size() > 1){
                        pageIndicator.setViewPager(imagePager, getResources().getDimensionPixelSize(R.dimen.cardDetail_cursor_w),
                                getResources().getDimensionPixelSize(R.dimen.cardDetail_cursor_h));
                    }else{
                        pageIndicator.setVisibility(View.GONE);
                    }

                    infoLayout.setVisibility(View.VISIBLE);
                    nameView.setTextColor(Color.parseColor("#555555"));
                    dateView.setTextColor(Color.parseColor("#555555"));
                    dateView.setText(TimeUtility.convertToString(TimeUtility.convertToDate(((SgwVSQ04Entry)vsq04List.get(0)).getValue("StartDate"), "yyyyMMddhhmm"), "yy.MM.dd") + "~" + TimeUtility.convertToString(TimeUtility.convertToDate(((SgwVSQ04Entry)vsq04List.get(0)).getValue("EndDate"), "yyyyMMddhhmm"), "yy.MM.dd"));

                    gridLayout.setVisibility(View.VISIBLE);
                    String rewardGoods = ((SgwVSQ04Entry)vsq04List.get(0)).getValue("RewardGoods");
                    if((rewardGoods != null) && !rewardGoods.isEmpty()){
                        rewardLayout.setVisibility(View.VISIBLE);
                        rewardView.setText(getString(R.string.str_reward) + " : " + rewardGoods);
                    }

                    // The adapter is bound to the grid and given element 0 as its data.
                    gridView.setAdapter(gridAdapter);
                    gridAdapter.setDataSet(((SgwVSQ04Entry)vsq04List.get(0)));
                    applyButton.setVisibility(View.GONE);
                }
            }

            if(checkResponceData(showingAds, "VSQ12", true)){
                ArrayList bodyInfo = ((SgwVSQ04_VSQ12Worker)worker).getBodyVSQ12Info();
                if((bodyInfo != null) && !bodyInfo.isEmpty()){
                    showCautionInfo((SgwVSQ12Entry)bodyInfo.get(0));
                }
            }
            ProgressDialogUtility.dismissProgressDialog();
        }else if(worker instanceof SgwVGQ30Worker){
            ArrayList header = ((SgwVGQ30Worker)worker).getShowingAds();
            // Header element 0 holds Code. Only "200" reads the body, and any other code shows
            // Message [Code] as a toast.
            String code = ((SgwEntryBase)header.get(0)).getValue("Code");
            if(code.equals("200")){
                ArrayList bodyInfo = ((SgwVGQ30Worker)worker).getBodyInfo();
                if((bodyInfo != null) && !bodyInfo.isEmpty()){
                    String termsId = ((SgwVGQ30Entry)bodyInfo.get(0)).getValue("LocationTermsId");
                    String agreeYN = ((SgwVGQ30Entry)bodyInfo.get(0)).getValue("LocationTermsYn");

                    // A "Y" from the server is stored locally, so the next map tap skips the
                    // server check.
                    if(agreeYN.equals("Y")){
                        databaseManager.setLocationServiceYackYN("Y");
                        if(LocationUtility.isPlacementInfoOn()){
                            openMapDetail();
                        }else{
                            showDialog("gps_setting_noti", null);
                        }
                    }else{
                        Bundle extra = new Bundle();
                        extra.putString("locationTermsId", termsId);
                        showDialog("location_service_yack_yn", extra);
                    }
                }
                ProgressDialogUtility.dismissProgressDialog();
            }else{
                ProgressDialogUtility.dismissProgressDialog();
                Utility.showToast(this, ((SgwEntryBase)header.get(0)).getValue("Message") + " [" + ((SgwEntryBase)header.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
            }
        }else if(worker instanceof SgwVSA07Worker){
            // A successful stamp use overwrites TotalCount, UseCount and UnitCount on vsq04List
            // element 0 with the server's values, then redraws the grid.
            ArrayList header = ((SgwVSA07Worker)worker).getShowingAds();
            String code = ((SgwEntryBase)header.get(0)).getValue("Code");
            if(code.equals("200")){
                vsa07List = ((SgwVSA07Worker)worker).getBodyInfo();

                ((SgwVSQ04Entry)vsq04List.get(0)).setValue("TotalCount", ((SgwVSA07Entry)vsa07List.get(0)).getValue("TotalCount"));
                ((SgwVSQ04Entry)vsq04List.get(0)).setValue("UseCount", ((SgwVSA07Entry)vsa07List.get(0)).getValue("UseCount"));
                ((SgwVSQ04Entry)vsq04List.get(0)).setValue("UnitCount", ((SgwVSA07Entry)vsa07List.get(0)).getValue("UnitCount"));

                gridAdapter.setDataSet(((SgwVSQ04Entry)vsq04List.get(0)));
                gridAdapter.notifyDataSetChanged();

                ProgressDialogUtility.dismissProgressDialog();
                Utility.showToast(this, getString(R.string.str_stamp_apply_ok), Toast.LENGTH_SHORT);
            }else{

                // On a non-200 code only the server message and code are shown as a toast.
                Utility.showToast(this, ((SgwEntryBase)header.get(0)).getValue("Message") + " [" + ((SgwEntryBase)header.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
            }
        }else if(worker instanceof SgwNoBodyWorker){
            ArrayList header = ((SgwNoBodyWorker)worker).getShowingAds();

            // Only the VGA30 agreement reply is acted on. Code "200" stores "Y" and continues like
            // an agreed VGQ30 answer: the map if GPS is on, the GPS prompt if not.
            if(((SgwEntryBase)header.get(0)).getValue("ActionId").equals("VGA30")){
                if(((SgwEntryBase)header.get(0)).getValue("Code").equals("200")){
                    databaseManager.setLocationServiceYackYN("Y");
                    if(LocationUtility.isPlacementInfoOn()){
                        openMapDetail();
                    }else{
                        showDialog("gps_setting_noti", null);
                    }
                }
            }
            // Reached for every no-body reply, whatever its ActionId.
            ProgressDialogUtility.dismissProgressDialog();
        }
    }

    @Override
    public void onListFailed(AbstractContentListWorker worker, ContentListRequest request){
        DebugMsg.d("CHECKS", "StampDetailActiviry onListFailed");
        ProgressDialogUtility.dismissProgressDialog();
        if(worker instanceof SgwVSQ04Worker){
            if(gridView != null){
                gridView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request){
        ProgressDialogUtility.dismissProgressDialog();
        if(worker instanceof SgwVSQ04Worker){
            if(gridView != null){
                gridView.setVisibility(View.VISIBLE);
            }
        }
        Utility.showToast(StampDetailActivity.this, getResources().getString(R.string.str_error_block_toast), Toast.LENGTH_SHORT);
    }

    @Override
    public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request){
        ProgressDialogUtility.dismissProgressDialog();
        if(worker instanceof SgwVSQ04Worker){
            if(gridView != null){
                gridView.setVisibility(View.VISIBLE);
            }
        }
        Utility.showToast(StampDetailActivity.this, getResources().getString(R.string.str_msg_is_offline), Toast.LENGTH_SHORT);
    }

    @Override
    public void onParsingException(AbstractContentListWorker worker, ContentListRequest request){

        ProgressDialogUtility.dismissProgressDialog();
        if(worker instanceof SgwVSQ04Worker){
            if(gridView != null){
                gridView.setVisibility(View.VISIBLE);
            }
        }
        Utility.showToast(StampDetailActivity.this, getResources().getString(R.string.str_error_parsing_toast), Toast.LENGTH_SHORT);
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request){
        ProgressDialogUtility.dismissProgressDialog();
        showDialog("sessionExpiredDialog", null);

    }

    @Override
    public void onSubListButtonClickListener(int buttonId){

    }

    @SuppressWarnings("incomplete-switch")
    @Override
    public void onSubListItemClickListener(int position, Bundle data){
       
        // stamp_status 값은 StampGridViewListAdapter 의 상태값 (2: 쿠폰 발급, 4: 발급된 쿠폰)
        if(data.getInt("stamp_status") == 2){
            // A status 2 cell issues the card's reward coupon using CouponId from element 0. With
            // no CouponId, only the progress dialog is dismissed.
            String couponId = ((SgwVSQ04Entry)vsq04List.get(0)).getValue("CouponId");
            if((couponId != null) && !couponId.equals("")){
                if(contentApplySupport == null)
                    contentApplySupport = new ContentApplySupport(this, this);
                ProgressDialogUtility.showProgressApplyDialog(this, this, "");
                // The result returns to onContentApplyCompleted, whose coupon branch appends to
                // vsq04List and refreshes the grid.
                contentApplySupport.requestApplyConpon(couponId, "", stampId, "", "");
            }else{
                ProgressDialogUtility.dismissProgressDialog();
            }
        }else if(data.getInt("stamp_status") == 4){
            // Each coupon covers UnitCount cells, so position / UnitCount picks its entry. For
            // example, with UnitCount 10, cell 23 maps to entry 2, the second appended coupon.
            int totalStampCount = Integer.parseInt(((SgwVSQ04Entry)vsq04List.get(0)).getValue("UnitCount"));
            String own = ((SgwVSQ04Entry)vsq04List.get(position / totalStampCount)).getValue("Owner");
            // Owner "10" opens that coupon's details, and "20" shows a cannot-use toast. Any other
            // owner value does nothing.
            if(own.equals("10")){
               
                String couponId = ((SgwVSQ04Entry)vsq04List.get(position / totalStampCount)).getValue("RelationCouponId");
                String couponKey = ((SgwVSQ04Entry)vsq04List.get(position / totalStampCount)).getValue("RelationCouponKey");
                Intent intent = new Intent(this, CouponDetailActivity.class);
                intent.putExtra("coupon_id", couponId);
                intent.putExtra("coupon_key", couponKey);
                intent.putExtra("owner", own);
                startActivity(intent);
            }else if(own.equals("20")){
                
               
                Utility.showToast(this, getString(R.string.str_alert_stamp_coupon_notuse), Toast.LENGTH_SHORT);
            }
        }else{
            // Any other cell status opens the stamp detail dialog.
            showStampDialog();

        }
    }

}
