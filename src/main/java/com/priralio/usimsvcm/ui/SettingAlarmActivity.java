/*
 * Shows and edits the user's notification settings. On create it reads the stored local values,
 * draws the switches, and fetches the server's settings with a VGQ30 request, whose answer
 * overwrites the ad, situated-cognition and interest-word switches. Turning a switch on takes
 * effect at once, while turning one off goes through a confirm dialog handled in onDialogBtnClick.
 * Saving sends a VGA30 request, and only its success response writes the switch states to
 * DatabaseManager, starts CouponRecommendService and closes the screen. Each switch's on/off state
 * lives in its button tag, which the click handler, the save request and the save handler all
 * read.
 */
package com.priralio.usimsvcm.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwNoBodyWorker;
import com.priralio.usimsvcm.model.SgwVGQ30Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ30Entry;
import com.priralio.usimsvcm.service.CouponRecommendService;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The activity is its own click listener, network result listener (IContentListListener),
 * progress-dialog cancel listener and custom-dialog button listener, so every request and dialog
 * reports back to the methods below.
 */
public class SettingAlarmActivity extends SmartwalletActivity implements
        View.OnClickListener, IContentListListener, DialogInterface.OnCancelListener,
        ICustomDialogBtnListener {

    private LinearLayout backButton;
    private LinearLayout mTitleInfoBtnLayout;
    private TextView titleTextview;
    /**
     * These strings name the dialog kinds and are also used as fragment tags when a dialog is
     * shown, which is how onDialogBtnClick tells the dialogs apart.
     */
    private String CUSTOM_DIALOG_TYPE_ALRAM_SETTING_INFO = "alramSettingInfo";
    private String CUSTOM_DIALOG_TYPE_ADVERTISEMENT_NOTI = "advertisementNoti";
    private String CUSTOM_DIALOG_TYPE_SESSION_EXPIRED = "sessionExpired";
    private String CUSTOM_DIALOG_TYPE_EXPIRATION_NOTI = "expirationNoti";
    private String CUSTOM_DIALOG_TYPE_EXPIRATION_DATA_SELECT = "expirationDataSelect";
    private String CUSTOM_DIALOG_TYPE_SITUATED_COGNITION = "situatedCognition";
    private String CUSTOM_DIALOG_TYPE_INTEREST_WORD = "interestWord";

    private LinearLayout mSettingPersonalSaveLayout;
    private LinearLayout mSettingPersonalCancelLayout;

    private LinearLayout mSettingExpirationDateSelector;
    private Button mSettingPersonalAddAgreeButton;
    private Button mSettingExpirationDateButton;
    private LinearLayout mSettingExpirationDateSelectorLayout;
    private Button mSettingSituatedCognitionButton;
    private Button mSettingInterestWordButton;
    private LinearLayout mSettingSituatedCognitionLayout;
    private LinearLayout mSettingInterestWordLayout;
    private TextView mSettingExpirationDateSelectText;

    private DatabaseManager mCommDb;
    /**
     * Read once from the database in onCreate, and used only by initLayout to set the expiration
     * switch's starting state.
     */
    private boolean expirationDateYn;
    /**
     * The stored situated-cognition and interest settings use 1 for on and 2 for off, the same
     * numbers as these two values.
     */
    private final int STATE_ON  = 1;
    private final int STATE_OFF = 2;

    /**
     * Passed to every requestSgw call made by this screen.
     */
    private Handler handler = new Handler();

    /**
     * Filled from a successful VGQ30 response; only its first element is read.
     */
    private ArrayList<SgwVGQ30Entry> bodyEntry = null;
    private String expirationDate = "";
    /**
     * Local situated-cognition setting; 1 turns the switch on, and any other value leaves it off
     * in initLayout.
     */
    private int mSituatedCognition;
    private int mInterestWord;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_alram_layout);
        // The database values must be read before initLayout, which draws the switches from them.
        // requestVGQ30 runs last, so the server's answer replaces the local values once it
        // arrives.
        mCommDb = DatabaseManager.getSingleton(this);
        expirationDateYn = mCommDb.getLocalPushSettingCheck();
        expirationDate = mCommDb.getLocalPushSettingDate();
        mSituatedCognition = mCommDb.getSicoSetting();
        mInterestWord = mCommDb.getInterestSetting();
        initLayout();
        requestVGQ30();
    }

    /**
     * Binds views and listeners, then sets every switch through setOnOffButtonImage so that each
     * button has a Boolean tag before any click or request reads it.
     */
    private void initLayout(){
        titleTextview = (TextView) findViewById(R.id.sub_title_name);
        titleTextview.setText(getString(R.string.setting_alram));

        backButton = (LinearLayout)findViewById(R.id.sub_title_back_button);
        backButton.setOnClickListener(this);

        mTitleInfoBtnLayout = (LinearLayout)findViewById(R.id.sub_title_info_btn_layout);
        mTitleInfoBtnLayout.setVisibility(View.VISIBLE);
        mTitleInfoBtnLayout.setOnClickListener(this);

        mSettingPersonalSaveLayout    = (LinearLayout)findViewById(R.id.setting_alram_save_layout);
        mSettingPersonalCancelLayout= (LinearLayout)findViewById(R.id.setting_alram_cancel_layout) ;
        mSettingPersonalSaveLayout.setOnClickListener(this);
        mSettingPersonalCancelLayout.setOnClickListener(this);
        mSettingPersonalAddAgreeButton = (Button)findViewById(R.id.setting_personal_add_agree_button);
        mSettingPersonalAddAgreeButton.setOnClickListener(this);

        // The ad-agree switch has no local value and starts on until the VGQ30 response sets it.
        setOnOffButtonImage(mSettingPersonalAddAgreeButton,true);

        mSettingExpirationDateButton = (Button)findViewById(R.id.setting_expiration_date_button);
        mSettingExpirationDateButton.setOnClickListener(this);
        mSettingExpirationDateSelector = (LinearLayout)findViewById(R.id.setting_expiration_date_selector_button);
        mSettingExpirationDateSelector.setOnClickListener(this);

        mSettingExpirationDateSelectorLayout = (LinearLayout) findViewById(R.id.setting_expiration_date_selector_layout);
        mSettingSituatedCognitionLayout = (LinearLayout)findViewById(R.id.setting_situated_cognition_layout);
        mSettingSituatedCognitionButton=(Button)findViewById(R.id.setting_situated_cognition_button);
        mSettingSituatedCognitionButton.setOnClickListener(this);
        mSettingInterestWordButton = (Button)findViewById(R.id.setting_interest_word_button);
        mSettingInterestWordButton.setOnClickListener(this);
        mSettingInterestWordLayout = (LinearLayout)findViewById(R.id.setting_interest_word);

        mSettingExpirationDateSelectText = (TextView)findViewById(R.id.setting_expiration_date_selected_text);

        // The situated-cognition row is shown only when the carrier is "L" and the SDK is above
        // JELLY_BEAN. Its button still gets a tag below, because the VGA30 request always reads
        // it.
        if(!(mCommDb.getCarrier().equals("L") &&
                        Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)){
            mSettingSituatedCognitionLayout.setVisibility(View.GONE);
        }

        if(expirationDateYn){
            setOnOffButtonImage(mSettingExpirationDateButton,true);
            mSettingExpirationDateSelectorLayout.setVisibility(View.VISIBLE);
        }else{
            setOnOffButtonImage(mSettingExpirationDateButton,false);
            mSettingExpirationDateSelectorLayout.setVisibility(View.GONE);
        }

        // The label is the stored date plus the expiration_noti suffix. The save handler strips
        // this suffix again, so only the date part is stored.
        mSettingExpirationDateSelectText.setText(expirationDate+getString(R.string.expiration_noti));

        // The interest-word row is visible only while situated cognition is on. The same rule is
        // kept in onClick, onDialogBtnClick and the VGQ30 handler.
        if(mSituatedCognition == 1){
            setOnOffButtonImage(mSettingSituatedCognitionButton,true);
            mSettingInterestWordLayout.setVisibility(View.VISIBLE);
        } else {
            setOnOffButtonImage(mSettingSituatedCognitionButton,false);
            mSettingInterestWordLayout.setVisibility(View.GONE);
        }


        if(mInterestWord == 1){
            setOnOffButtonImage(mSettingInterestWordButton,true);
        } else {
            setOnOffButtonImage(mSettingInterestWordButton,false);
        }

    }

    /**
     * Single point that changes a switch. It picks the on or off drawable and stores the state as
     * a Boolean tag, which other methods cast back with (Boolean) getTag().
     */
    private void setOnOffButtonImage(Button btn, boolean type){
        if(type){
            btn.setBackgroundResource(R.drawable.switch_2_on);

        }else{
            btn.setBackgroundResource(R.drawable.switch_2_off);
        }
        // the tag keeps the switch's current on/off state
        btn.setTag(type);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

   @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the progress dialog with this activity as its cancel listener and fills the
     * request_VGQ30 URL template with the membership server URL. The reply comes back to
     * onListCompleted as an SgwVGQ30Worker.
     */
    private void requestVGQ30(){
        ProgressDialogUtility.showProgressDialog(SettingAlarmActivity.this, this,
                getResources().getString(R.string.dialog_default_string));
        String action ="VGQ30";
        String url = getResources().getString(R.string.request_VGQ30);
        url = String.format(url, RequestHelper.getMembershipServerURL());

        RequestHelper.requestSgw(action, url, this, null, handler);
    }

    /**
     * Sends three Y/N flags, in this order: ad agree, situated cognition, interest word. For
     * example, ad on, situated cognition off and interest on gives "Y", "N", "Y". The
     * expiration-date switch and date are not sent; they are only stored locally after success.
     */
    private void requestVGA30(){
        ProgressDialogUtility.showProgressDialog(SettingAlarmActivity.this, this,
                getResources().getString(R.string.dialog_default_string));
        String action ="VGA30";
        String url = getResources().getString(R.string.request_VGA30);
        url = String.format(url, RequestHelper.getMembershipServerURL(),
                ((Boolean)mSettingPersonalAddAgreeButton.getTag()).booleanValue() ? "Y" : "N",
                ((Boolean)mSettingSituatedCognitionButton.getTag()).booleanValue() ? "Y" : "N",
                ((Boolean)mSettingInterestWordButton.getTag()).booleanValue() ? "Y" : "N");

        RequestHelper.requestSgw(action, url, this, null, handler);
    }

    /**
     * Nothing is saved by these clicks; they only change tags and visibility until the save layout
     * sends VGA30. A switch that is on opens its confirm dialog, and a switch that is off is
     * turned on directly.
     */
    @Override
    public void onClick(View v) {
        if(v == backButton) {
            setResult(RESULT_CANCELED);
            finish(); //back button
        }else if(v == mTitleInfoBtnLayout) {
            showCustomDialog(CUSTOM_DIALOG_TYPE_ALRAM_SETTING_INFO);
        }else if(v == mSettingPersonalAddAgreeButton){
            if((Boolean)mSettingPersonalAddAgreeButton.getTag()){
                showCustomDialog(CUSTOM_DIALOG_TYPE_ADVERTISEMENT_NOTI);
            }else{
                setOnOffButtonImage(mSettingPersonalAddAgreeButton, true);
            }
        }else if(v == mSettingExpirationDateButton){
            if((Boolean)mSettingExpirationDateButton.getTag()){
                showCustomDialog(CUSTOM_DIALOG_TYPE_EXPIRATION_NOTI);
            }else{
                setOnOffButtonImage(mSettingExpirationDateButton, true);
                mSettingExpirationDateSelectorLayout.setVisibility(View.VISIBLE);

            }
        }else if(v == mSettingExpirationDateSelector){
            showCustomDialog(CUSTOM_DIALOG_TYPE_EXPIRATION_DATA_SELECT);
        }else if(v == mSettingSituatedCognitionButton){
            if((Boolean)mSettingSituatedCognitionButton.getTag()){
                showCustomDialog(CUSTOM_DIALOG_TYPE_SITUATED_COGNITION);
            }else{
                // Turning situated cognition on also forces interest word on and reveals its row.
                setOnOffButtonImage(mSettingSituatedCognitionButton, true);
                setOnOffButtonImage(mSettingInterestWordButton, true);
                mSettingInterestWordLayout.setVisibility(View.VISIBLE);
            }
        }else if(v == mSettingInterestWordButton){
            if((Boolean)mSettingInterestWordButton.getTag()){
                showCustomDialog(CUSTOM_DIALOG_TYPE_INTEREST_WORD);
            }else{
                setOnOffButtonImage(mSettingInterestWordButton, true);
            }
        }else if(v == mSettingPersonalSaveLayout) {
            // Local storage waits for the VGA30 success response in onListCompleted, so a failed
            // save leaves the database unchanged.
            requestVGA30();
        }else if(v == mSettingPersonalCancelLayout) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Configures a CustomDialog for the given kind and shows it under that kind as its tag. A type
     * matching none of the branches still shows a dialog with no data set.
     */
    private void showCustomDialog(String type) {
        CustomDialog dialog = new CustomDialog();
        if (type.equals(CUSTOM_DIALOG_TYPE_ALRAM_SETTING_INFO)) {
            dialog.setTypeWithData(23, getResources().getString(R.string.alram_setting_info_dialog_title), getResources().getString(R.string.confirm));
        } else if (type.equals(CUSTOM_DIALOG_TYPE_ADVERTISEMENT_NOTI)) {
            dialog.setTypeWithData(getResources().getString(R.string.alram), getString(R.string.dialog_advertisement_body), 100, getResources().getString(R.string.yes), getResources().getString(R.string.no));
            dialog.setTitleImage(R.drawable.popup_icon_noti);
        } else if (type.equals(CUSTOM_DIALOG_TYPE_SESSION_EXPIRED)){
            dialog.setTypeWithData(getString(R.string.alram), getString(R.string.session_expired_body), 100, getString(R.string.finish), getString(R.string.confirm));
        } else if(type.equals(CUSTOM_DIALOG_TYPE_EXPIRATION_NOTI)){
            dialog.setTypeWithData(getResources().getString(R.string.alram), getString(R.string.dialogn_expirationdate_body), 100, getResources().getString(R.string.yes), getResources().getString(R.string.no));
            dialog.setTitleImage(R.drawable.popup_icon_noti);
        } else if(type.equals(CUSTOM_DIALOG_TYPE_EXPIRATION_DATA_SELECT)){
            dialog.setTypeWithData(getString(R.string.expiration_date_select), 102, getString(R.string.confirm),getString(R.string.cancel));
            // Preselects the row whose text equals the current label. If no row matches, -1 is
            // passed, for example while the label still carries the suffix added in initLayout.
            ArrayList<String> data = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.expiration_date)));
            if(data.contains(mSettingExpirationDateSelectText.getText())){
                dialog.setListStrArrWithInitPosition(data, data.indexOf(mSettingExpirationDateSelectText.getText()));
            }else{
                dialog.setListStrArrWithInitPosition(data, -1);
            }
        } else if (type.equals(CUSTOM_DIALOG_TYPE_SITUATED_COGNITION)){
            dialog.setTypeWithData(getResources().getString(R.string.alram), getString(R.string.dialogn_situated_cognition_body), 100, getResources().getString(R.string.yes), getResources().getString(R.string.no));
            dialog.setTitleImage(R.drawable.popup_icon_noti);
        } else if (type.equals(CUSTOM_DIALOG_TYPE_INTEREST_WORD)){
            dialog.setTypeWithData(getResources().getString(R.string.alram), getString(R.string.dialogn_interest_word_body), 100, getResources().getString(R.string.yes), getResources().getString(R.string.no));
            dialog.setTitleImage(R.drawable.popup_icon_noti);
        }

        // Every dialog kind reports its buttons to onDialogBtnClick.
        dialog.setBtnListener(this);

        dialog.show(getSupportFragmentManager(),type);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
    /**
     * Handles both requests by worker type. Only the first header entry is examined, and code
     * "200" is the only success path.
     */
    @Override
    public void onListCompleted(AbstractContentListWorker worker,
            ContentListRequest request) {
        if(worker instanceof SgwVGQ30Worker){
            ArrayList<SgwVGQ30Entry> headerEntry = ((SgwVGQ30Worker)worker).getShowingAds();
            // On any other code the switches keep their current values and a toast shows the
            // server message with the code in brackets.
            if(headerEntry.get(0).getValue("Code").equals("200")){
                bodyEntry = ((SgwVGQ30Worker)worker).getBodyInfo();
                if(bodyEntry.get(0).getValue("AdAgree").toUpperCase().equals("Y")){
                    setOnOffButtonImage(mSettingPersonalAddAgreeButton,true);
                }else{
                    setOnOffButtonImage(mSettingPersonalAddAgreeButton,false);
                }

                // The location flags are written to the database straight away, as 1 or 2, while
                // the ad flag only updates the switch.
                if(bodyEntry.get(0).getValue("LocationAgree1").toUpperCase().equals("Y")){
                    setOnOffButtonImage(mSettingSituatedCognitionButton, true);
                    mSettingInterestWordLayout.setVisibility(View.VISIBLE);
                    mCommDb.setSicoSetting(1);
                } else {
                    setOnOffButtonImage(mSettingSituatedCognitionButton, false);
                    mSettingInterestWordLayout.setVisibility(View.GONE);
                    mCommDb.setSicoSetting(2);
                }

                if(bodyEntry.get(0).getValue("LocationAgree2").toUpperCase().equals("Y")){
                    setOnOffButtonImage(mSettingInterestWordButton, true);
                    mCommDb.setInterestSetting(1);
                } else {
                    setOnOffButtonImage(mSettingInterestWordButton, false);
                    mCommDb.setInterestSetting(2);
                }
                ProgressDialogUtility.dismissProgressDialog();
            } else {
                ProgressDialogUtility.dismissProgressDialog();
                Utility.showToast(this, headerEntry.get(0).getValue("Message")+" ["+headerEntry.get(0).getValue("Code")+"]",Toast.LENGTH_SHORT);
            }
        } else if(worker instanceof SgwNoBodyWorker){
            ArrayList<SgwEntryBase> headerEntry = ((SgwNoBodyWorker)worker).getShowingAds();

            // A body-less response is acted on only when its ActionId is VGA30; other actions are
            // ignored and leave the progress dialog as it is.
            if(headerEntry.get(0).getValue("ActionId").equals("VGA30")){
                if(headerEntry.get(0).getValue("Code").equals("200")){

                    // After a confirmed save the local copies are brought in line with the
                    // switches, including the expiration settings that the server never received.
                    mCommDb.setLocalPushSettingCheck((Boolean) mSettingExpirationDateButton.getTag());
                    String expirationDate = mSettingExpirationDateSelectText.getText().toString();
                    // For example, a label of date plus suffix becomes just the date. A label
                    // picked from the list is stored as it is if it does not contain the suffix.
                    if (expirationDate.contains(getString(R.string.expiration_noti))) {
                        expirationDate = expirationDate.replaceAll(getString(R.string.expiration_noti), "");
                    }
                    mCommDb.setLocalPushSettingDate(expirationDate);
                    mCommDb.setSicoSetting(((Boolean) mSettingSituatedCognitionButton.getTag()) ? 1 : 2);
                    mCommDb.setInterestSetting(((Boolean) mSettingInterestWordButton.getTag()) ? 1 : 2);

                    // The service is started only after the new values are in the database.
                    Intent intent = new Intent(this, CouponRecommendService.class);
                    startService(intent);

                    ProgressDialogUtility.dismissProgressDialog();
                    Utility.showToast(SettingAlarmActivity.this, getString(R.string.save_noti),
                            Toast.LENGTH_SHORT);
                    // The screen closes only on a successful save; on failure it stays open with
                    // the unsaved switch states.
                    finish();
                } else {
                    ProgressDialogUtility.dismissProgressDialog();
                    Utility.showToast(this, headerEntry.get(0).getValue("Message")+" ["+headerEntry.get(0).getValue("Code")+"]",Toast.LENGTH_SHORT);
                }
            }
        }



    }
    @Override
    public void onParsingException(AbstractContentListWorker worker,
            ContentListRequest request) {
        // Each failure callback dismisses the progress dialog so the screen is usable again, and
        // keeps the current switch states.
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(SettingAlarmActivity.this, getResources().getString(R.string.parsing_error),
                Toast.LENGTH_SHORT);
    }
    @Override
    public void onNetworkFailed(AbstractContentListWorker worker,
            ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(SettingAlarmActivity.this, getResources().getString(R.string.network_error),
                Toast.LENGTH_SHORT);
    }
    @Override
    public void onListFailed(AbstractContentListWorker worker,
            ContentListRequest request) {
        // Unlike the other failure paths, a failed list shows no toast, only a debug log.
        Log.d("CHECKS", "SettingPersonalInfomanageActivity onListFailed");
        ProgressDialogUtility.dismissProgressDialog();
    }
    @Override
    public void onNetworkBlock(AbstractContentListWorker worker,
            ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();

        Utility.showToast(SettingAlarmActivity.this, getResources().getString(R.string.mobile_wireless_message),
                Toast.LENGTH_SHORT);
    }

    @Override
    public void onSessionExpired(AbstractContentListWorker worker,
                                 ContentListRequest request) {
        // The progress dialog is closed first, so the session dialog does not sit under it.
        ProgressDialogUtility.dismissProgressDialog();

        showCustomDialog(CUSTOM_DIALOG_TYPE_SESSION_EXPIRED);
    }

    /**
     * Dispatches on the dialog's fragment tag. In each confirm dialog, button tag 1 turns the
     * switch off, and any other tag leaves it on. The session dialog broadcasts the restart action
     * for tag 2 and calls IntroActivity.UsimWalletFinish for tag 1 or 100.
     */
    @Override
    public void onDialogBtnClick(CustomDialog customDialog, int tag,
                                 boolean isChecked, int listPositon,ArrayList data) {

        if(customDialog.getTag().equals(CUSTOM_DIALOG_TYPE_SESSION_EXPIRED)){
            if(tag==2){
                Intent intent = new Intent("com.priralio.usimsvcm.ACTION_RESTART");
                sendBroadcast(intent);
            }else if(tag==1){
                IntroActivity.UsimWalletFinish();
            }else if(tag==100){
                IntroActivity.UsimWalletFinish();
            }
        } else if(customDialog.getTag().equals(CUSTOM_DIALOG_TYPE_ADVERTISEMENT_NOTI)){
            if(tag == 1){
                setOnOffButtonImage(mSettingPersonalAddAgreeButton,false);
            }
        } else if(customDialog.getTag().equals(CUSTOM_DIALOG_TYPE_EXPIRATION_NOTI)){
            if (tag == 1) {
                setOnOffButtonImage(mSettingExpirationDateButton, false);
                mSettingExpirationDateSelectorLayout.setVisibility(View.GONE);
            }
        } else if(customDialog.getTag().equals(CUSTOM_DIALOG_TYPE_EXPIRATION_DATA_SELECT)){
                // The label changes only when a row is selected and button 1 is pressed. The new
                // label is the list item alone, without the suffix added in initLayout.
                if(listPositon != -1 && tag == 1){
                    mSettingExpirationDateSelectText.setText(customDialog.getListStr(listPositon).toString());
                }
        } else if(customDialog.getTag().equals(CUSTOM_DIALOG_TYPE_SITUATED_COGNITION)){
            if(tag == 1){
                // Turning situated cognition off also hides the interest-word row, but the
                // interest switch keeps its tag, which VGA30 still sends.
                setOnOffButtonImage(mSettingSituatedCognitionButton,false);
                mSettingInterestWordLayout.setVisibility(View.GONE);
            }
        } else if(customDialog.getTag().equals(CUSTOM_DIALOG_TYPE_INTEREST_WORD)) {
            if (tag == 1) {
                setOnOffButtonImage(mSettingInterestWordButton, false);
            }
        }
        // Every dialog is dismissed after any button, whichever branch ran.
        customDialog.dismiss();
    }

}
