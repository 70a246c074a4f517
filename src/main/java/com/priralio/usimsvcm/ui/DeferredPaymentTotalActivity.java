/*
 * Lists the deferred-payment cards one financial company offers and walks the user through
 * applying for one. The list comes from a numbered PMS message or a TSM service-list call, chosen
 * by the server_type extra, and is normalised into MessageCreditcardEntry rows. An apply tap can
 * pass through a security notice, a stored-password check or a resident-number check with password
 * reset. It then runs a chain: lock the transport card, read the main card from the chip (command
 * 34), then either TSM issueApplet or the 0650/0401/0420 message exchange. Async callbacks resume
 * each step, and mCheckApply, the progress dialogs and the CPU wake lock are cleared on every
 * failure path.
 */
package com.priralio.usimsvcm.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimlib.TsmUtil;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.Message251Worker;
import com.priralio.usimsvcm.model.Message400Worker;
import com.priralio.usimsvcm.model.Message530Worker;
import com.priralio.usimsvcm.model.ThumbnailDownloadWorker;
import com.priralio.usimsvcm.model.TsmDataIsMnoUserWoker;
import com.priralio.usimsvcm.model.TsmDataIssueAppletWoker;
import com.priralio.usimsvcm.model.TsmDataLockTransportCardWoker;
import com.priralio.usimsvcm.model.TsmDataWalletServiceListWorker;
import com.priralio.usimsvcm.model.TsmDataWalletSpInfoWorker;
import com.priralio.usimsvcm.model.downloader.ChipDataRequest;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.downloader.ThumbnailRequest;
import com.priralio.usimsvcm.model.downloader.TsmDownloadRequest;
import com.priralio.usimsvcm.model.entry.Message240Entry;
import com.priralio.usimsvcm.model.entry.Message400Entry;
import com.priralio.usimsvcm.model.entry.Message530Entry;
import com.priralio.usimsvcm.model.entry.MessageCreditcardEntry;
import com.priralio.usimsvcm.model.entry.ResponseChipDataEntry;
import com.priralio.usimsvcm.model.entry.SendInfoEntry;
import com.priralio.usimsvcm.model.entry.TsmMsgIsMnoUserEntry;
import com.priralio.usimsvcm.model.entry.TsmMsgWalletSpInfoEntry;
import com.priralio.usimsvcm.ui.adapter.DeferredPaymentTotalListAdapter;
import com.priralio.usimsvcm.ui.adapter.holder.CreditcardTotalAllCardListAdapterHolder;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IChipDataListener;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.ui.listener.ITsmDataResponseListener;
import com.priralio.usimsvcm.util.ListViewHelper;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements every listener that RequestHelper and the dialogs call back into, so the same
 * instance is passed as the listener for list, chip, TSM and dialog-button events.
 */
public class DeferredPaymentTotalActivity extends SmartwalletActivity implements OnClickListener, ICustomDialogBtnListener, IChipDataListener, OnItemClickListener, OnCancelListener,
OnScrollListener, IContentListListener, ITsmDataResponseListener{

	private Activity mActivity;
	/**
	 * One-slot filter array, refilled with a 13-character or 6-character LengthFilter each time an
	 * input page is shown.
	 */
	private InputFilter[] mFilters;

	private TextView mTitleTextView;
	private LinearLayout mSearchLayout;
	private LinearLayout mBackButton;

	private ListView mCreditcardTotalListView;
	private DeferredPaymentTotalListAdapter mAllCardListAdapter;
	private LinearLayout mCreditcardTotalLayout;
	private TextView mCreditcardNoneTextView;
	private LinearLayout mCreditcardPasswordLayout;
	private LinearLayout mPasswordConfirmButton;
	private EditText mCreditcardPasswordEditText;
	private TextView mCreditcardPasswordNotiTextView1;
	private TextView mCreditcardPasswordNotiTextView2;
	private TextView mCreditcardPasswordNotiTextView3;
	private InputMethodManager imm;

	/**
	 * The card row the user last tapped apply on; later TSM and 530 responses write package and
	 * service fields into this same object, and dialog buttons read them back.
	 */
	private MessageCreditcardEntry requestCreditcardEntry;

	/**
	 * Page ids for showCurruntPage: 0 is the card list, and the other four all reuse the single
	 * password layout with different titles, hints and filters.
	 */
	private final int PAGE_CARD_TOTAL = 0;
	private final int PAGE_CARD_PEOPLE_NUM_CHECK = 1;
	private final int PAGE_CARD_PASSWORD_CHECK = 2;
	private final int PAGE_CARD_PASSWORD_RESETTING_FIRST = 3;
	private final int PAGE_CARD_PASSWORD_RESETTING_SECOND = 4;

	/**
	 * Fragment tags passed to CustomDialog.show; onDialogBtnClick matches customDialog.getTag()
	 * against these strings to decide what a button press means.
	 */
	private final String DIALOG_TYPE_CARD_APPLY_NOTI = "type_of_card_apply_noti ";
	private final String DIALOG_TYPE_APPLET_DOWN_NOTI = "type_of_applet_down_noti";
	private final String DIALOG_TYPE_APPLET_DOWN_COMPLET = "type_of_applet_down_complet";
	private final String DIALOG_TYPE_PARTNER_APP_INSTALL = "type_of_partner_app_install";
	private final String DIALOG_TYPE_PASSWORD_FAIL_3_4= "type_of_password_fail_3_4";
	private final String DIALOG_TYPE_PASSWORD_FAIL_5= "type_of_password_fail_5";
	private final String DIALOG_TYPE_TSM_PROXY_DOWNLOAD = "type_of_tsm_proxy_download";

	/**
	 * curruntPage is the page on screen and beforePage is where back navigation returns; every
	 * input page forces beforePage to PAGE_CARD_TOTAL.
	 */
	private int curruntPage;
	private int beforePage;
	private Context mContext;

	/**
	 * Id for the showDialog/onCreateDialog progress popup used during card apply, separate from
	 * the ProgressDialogUtility spinner used for list and info requests.
	 */
	private final int DIALOG_PROGRESS = 0;

	private Handler mHandler = new Handler();
	private DatabaseManager mCommDb;
	private SendInfoEntry MessageBody;
	private ArrayList<Message240Entry> body251Entry;
	/**
	 * Reused for every numbered message: each request method clears it and adds exactly one
	 * SendInfoEntry body before handing it to RequestHelper.
	 */
	private ArrayList<SendInfoEntry> SendMessageBodyInfo = new ArrayList<SendInfoEntry>();
	/**
	 * Raw TSM service list, kept so returning to the list page does not request it again.
	 */
	private ArrayList<MessageCreditcardEntry> mBodyTsmEntry;
	/**
	 * Rows currently shown by the adapter; apply-button tags and list item positions index into
	 * this list.
	 */
	private ArrayList<MessageCreditcardEntry> cardListDataEntry;
	
	/**
	 * URLs with a thumbnail download in flight, guarded by synchronizing on the list itself
	 * because both the delayed runnable and the thumbnail listener touch it.
	 */
	private ArrayList<String> requestThumbnailUrls = new ArrayList<String>();

    /**
     * Kept so a new requestThumbnail call can remove a still-pending run before posting a fresh
     * one.
     */
    private Runnable thumbnailDownloadRunnable;

	/**
	 * Regenerated by changeClientUuid at the start of each 0401 or 0650 exchange; the 0420 replies
	 * reuse the current value.
	 */
	private String mClientUuid = "";
	/**
	 * Service AID reported when an applet download finishes; passed as aid_code when launching the
	 * partner app.
	 */
	private String mApplyServiceAID = "";

	private String mCompanyCode = "";
	private String mCompanyName = "";
	private String mServerType = "";
	/**
	 * Password typed on the first reset page, compared against the second entry before it is
	 * hashed and stored.
	 */
	private String mChangePData = "";
	/**
	 * Server type of the card being applied for, which can differ from mServerType, the source of
	 * the whole list.
	 */
	private String mApplyServerType = "";

	/**
	 * True only between onResume and onPause; request420Message sends nothing while this is false.
	 */
	private boolean mCurrentStatus = false;
	/**
	 * Set while the list is flinging or touch-scrolling so that the item click which ends a scroll
	 * does not open the detail screen.
	 */
	private boolean listScrollState = false;
	/**
	 * True while an apply request is running; onPause, the progress-dialog back key and the
	 * failure callbacks use it to cancel and reset.
	 */
	private boolean mCheckApply = false;

	private int mApplyPosition;

    /**
     * Last dialog built by onCreateDialog; dismissPopupProgressDialog checks it before calling
     * dismissDialog.
     */
    private Dialog dialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creditcard_total_layout);

		mActivity = this;
		mContext = this;
		mCommDb = DatabaseManager.getSingleton(mContext);
		mCompanyCode = getIntent().getStringExtra("financial_company_code");
		mCompanyName = getIntent().getStringExtra("financial_company_name");
		mServerType = getIntent().getStringExtra("server_type");
		
		mTitleTextView =( TextView)findViewById(R.id.sub_title_name);
		mBackButton = (LinearLayout)findViewById(R.id.sub_title_back_button);
		mBackButton.setOnClickListener(this);

		mTitleTextView.setText(mCompanyName);
		mSearchLayout = (LinearLayout)findViewById(R.id.include_search);
		mSearchLayout.setVisibility(View.GONE);
		mCreditcardTotalLayout = (LinearLayout)findViewById(R.id.creditcard_total_layout);
		mCreditcardNoneTextView = (TextView)findViewById(R.id.creaditcard_none_textview);
		mCreditcardTotalListView = (ListView)findViewById(R.id.creaditcard_total_layout_listview);
		mAllCardListAdapter = new DeferredPaymentTotalListAdapter(this, getLayoutInflater());
		mCreditcardTotalListView.setDivider(null);
		mCreditcardTotalListView.setAdapter(mAllCardListAdapter);
		mCreditcardTotalListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mCreditcardTotalListView.setOnScrollListener(this);
		mCreditcardTotalListView.setOnItemClickListener(this);
		// A single filter slot; showCurruntPage replaces its element rather than building a new
		// array.
		mFilters = new InputFilter[1];
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		mCreditcardPasswordLayout = (LinearLayout)findViewById(R.id.creditcard_password_layout);
		mCreditcardPasswordEditText = (EditText)findViewById(R.id.creditcard_layout_password_edittext);
		// pinNumWatcher stays attached for the whole life of the activity; showCurruntPage adds
		// one page-specific watcher next to it.
		mCreditcardPasswordEditText.addTextChangedListener(pinNumWatcher);
		mCreditcardPasswordEditText.setOnEditorActionListener(editorActionListener);
		mCreditcardPasswordNotiTextView1 = (TextView)findViewById(R.id.creditcard_password_noti_1_textview);
		mCreditcardPasswordNotiTextView2 = (TextView)findViewById(R.id.creditcard_password_noti_2_textview);
		mCreditcardPasswordNotiTextView3 = (TextView)findViewById(R.id.creditcard_password_noti_3_textview);
		mPasswordConfirmButton = (LinearLayout)findViewById(R.id.creditcard_layout_password_button);
		mPasswordConfirmButton.setOnClickListener(this);

		showCurruntPage(PAGE_CARD_TOTAL);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        switch (id) {
        case DIALOG_PROGRESS:
			if (args != null) {
				TextView title = (TextView) dialog.findViewById(R.id.custom_dialog_title_textview);
				title.setText(args.getString("title"));
				TextView progressTextView = (TextView) dialog.findViewById(R.id.include_popup_progress_textview);
				progressTextView.setText(args.getString("content"));
				break;
			}
        }
    }

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {

        dialog = new Dialog(this);

        View layout = null;

        switch (id) {
        case DIALOG_PROGRESS:

            layout = getLayoutInflater().inflate(R.layout.custom_dialog, null);
            LinearLayout dialogBgLayout = (LinearLayout) layout.findViewById(R.id.custom_dialog_bg_layout);
            dialogBgLayout.setBackgroundResource(R.drawable.main_edit_popup_2);

            ImageView titleDividerImg = (ImageView)layout.findViewById(R.id.custom_title_divider);
            titleDividerImg.setVisibility(View.VISIBLE);
            LinearLayout bodyLayout = (LinearLayout)layout.findViewById(R.id.custom_dialog_body_layout);

			ImageView titleImgView = (ImageView)layout.findViewById(R.id.custom_dialog_title_imgview);
            titleImgView.setBackgroundResource(R.drawable.popup_icon_card);
            View view = getLayoutInflater().inflate(R.layout.include_popup_progress, null);
            bodyLayout.addView(view);

			// Pressing back on the popup aborts the apply: it clears mCheckApply, releases the
			// wake lock, dismisses the popup and cancels pending requests. Returning true for
			// every key means no key, back included, reaches the default dialog handling.
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
						if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
							mCheckApply = false;
							dismissPopupProgressDialog(DIALOG_PROGRESS);
							RequestHelper.cancel();
						}
						return true;
					}
				});
            break;
        }

        // Window settings are applied for any id, so an unknown id still returns an empty,
        // non-cancelable-by-touch dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCanceledOnTouchOutside(false);

        if (layout != null) {
            dialog.setContentView(layout);
		}

        WindowManager.LayoutParams lpWindow = dialog.getWindow().getAttributes();
        lpWindow.dimAmount = (float) 0.7;

        return dialog;
    }

	private void showCurruntPage(int pageKind)
	{
		beforePage = curruntPage;

		switch (pageKind)
		{
		case PAGE_CARD_TOTAL:
			mTitleTextView.setText(mCompanyName);
			mCreditcardTotalLayout.setVisibility(View.VISIBLE);
			mCreditcardPasswordLayout.setVisibility(View.GONE);
			// PMS companies use message 251 with service kind "02" and image size "03"; any other
			// server type goes to the TSM serviceList call.
			if(mCompanyCode != null && !TextUtils.isEmpty(mCompanyCode))
			{
				if(mServerType.equals("PMS"))
				{
					if(body251Entry == null || body251Entry.isEmpty())
					{
						request251Message("02", mCompanyCode, "03");
					}
				}
				else
				{
					if(mBodyTsmEntry == null || mBodyTsmEntry.isEmpty())
					{
						requestTsmWalletServiceListMessage(mCompanyCode);
					}
				}
			}
			break;

		case PAGE_CARD_PEOPLE_NUM_CHECK:
		case PAGE_CARD_PASSWORD_CHECK:
		case PAGE_CARD_PASSWORD_RESETTING_FIRST:
		case PAGE_CARD_PASSWORD_RESETTING_SECOND:
			// Input pages always go back to the list, whichever input page came before.
			beforePage = PAGE_CARD_TOTAL;
			mCreditcardTotalLayout.setVisibility(View.GONE);
			mCreditcardPasswordLayout.setVisibility(View.VISIBLE);
			mCreditcardPasswordNotiTextView1.setVisibility(View.VISIBLE);
			// Clearing the text fires the watchers, which disable the confirm button until enough
			// characters are typed.
			mCreditcardPasswordEditText.setText("");
			mCreditcardPasswordEditText.requestFocus();
			mPasswordConfirmButton.setEnabled(false);

			if(pageKind == PAGE_CARD_PEOPLE_NUM_CHECK)
			{
				mTitleTextView.setText(getString(R.string.user_reg));
				// Resident-number mode allows up to 13 characters; the watcher only enables
				// confirm at exactly 13.
				mFilters[0] = new LengthFilter(13);
				mCreditcardPasswordEditText.setFilters(mFilters);
				mCreditcardPasswordEditText.setHint(getString(R.string.people_num_enter));
				// Both watchers are removed before one is added so repeated page switches never
				// stack duplicate listeners on the field.
				mCreditcardPasswordEditText.removeTextChangedListener(peopleNumWatcher);
				mCreditcardPasswordEditText.removeTextChangedListener(passwordInputWatcher);
				mCreditcardPasswordEditText.addTextChangedListener(peopleNumWatcher);

				mCreditcardPasswordNotiTextView1.setText(R.string.creditcard_password_people_number_setting_noti_top);
				mCreditcardPasswordNotiTextView2.setVisibility(View.GONE);
				mCreditcardPasswordNotiTextView3.setVisibility(View.GONE);
			}
			else
			{
				// All password modes take exactly 6 characters and share the same watcher.
				mFilters[0] = new LengthFilter(6);
				mCreditcardPasswordEditText.setFilters(mFilters);
				mCreditcardPasswordEditText.setHint(getString(R.string.input_number));
				mCreditcardPasswordEditText.removeTextChangedListener(peopleNumWatcher);
				mCreditcardPasswordEditText.removeTextChangedListener(passwordInputWatcher);
				mCreditcardPasswordEditText.addTextChangedListener(passwordInputWatcher);

				if(pageKind == PAGE_CARD_PASSWORD_RESETTING_FIRST)
				{
					mTitleTextView.setText(getString(R.string.password_setting));
					mCreditcardPasswordNotiTextView1.setText(R.string.creditcard_password_resetting_noti_top_first);
					mCreditcardPasswordNotiTextView2.setVisibility(View.GONE);
					mCreditcardPasswordNotiTextView3.setVisibility(View.GONE);
				}
				else if(pageKind == PAGE_CARD_PASSWORD_RESETTING_SECOND)
				{
					mTitleTextView.setText(getString(R.string.password_setting));
					mCreditcardPasswordNotiTextView1.setText(R.string.creditcard_password_resetting_noti_top_second);
					mCreditcardPasswordNotiTextView2.setVisibility(View.GONE);
					mCreditcardPasswordNotiTextView3.setVisibility(View.GONE);
				}
				else
				{
					mTitleTextView.setText(getString(R.string.password_check));
					mCreditcardPasswordNotiTextView1.setText(R.string.creditcard_password_check_noti_top);
					mCreditcardPasswordNotiTextView3.setText(R.string.creditcard_password_check_noti_bottom);
					mCreditcardPasswordNotiTextView2.setVisibility(View.GONE);
					mCreditcardPasswordNotiTextView3.setVisibility(View.VISIBLE);
				}
			}
			break;
		}

		curruntPage = pageKind;
	}

	@Override
	protected void onPause()
	{
		super.onPause();

        mCurrentStatus = false;

		ProgressDialogUtility.dismissProgressDialog();

        if (mCheckApply) {//PAUSE CHECK
            mCheckApply = false;
            dismissPopupProgressDialog(DIALOG_PROGRESS);
            RequestHelper.cancel();
        }
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		mCurrentStatus = true;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		RecycleUtils.recursiveRecycle(getWindow().getDecorView());

		mCurrentStatus = false;
	}

	/**
	 * Requests the company's card list; the message number is B251 when the database beta flag is
	 * set, otherwise 0251. The result arrives in onListCompleted through Message251Worker.
	 */
	private void request251Message(String serviceKind, String financialCompanyCode, String imageSize) {//251 CARD TOTAL
		ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));

		SendMessageBodyInfo.clear();
		MessageBody = new SendInfoEntry();
		if (mCommDb.getBetaProduct()) {
			MessageBody.setValue("message_number", "B251");
		} else {
			MessageBody.setValue("message_number", "0251");
		}
		MessageBody.setValue("uicc_id", mCommDb.getUiccId());
		MessageBody.setValue("service_kind", serviceKind);
		MessageBody.setValue("financial_company_code", financialCompanyCode);
		MessageBody.setValue("request_image_size", imageSize);
		SendMessageBodyInfo.add(MessageBody);

		// mContext is this activity, so the cast hands this object to RequestHelper as the list
		// listener.
		RequestHelper.request251Message((IContentListListener) mContext, SendMessageBodyInfo, mHandler);
	}

	/**
	 * Starts the applet download exchange with a fresh client UUID and a CPU wake lock held until
	 * a final response or failure. The service and combination codes come from the tapped card;
	 * replies come back as Message400Worker results.
	 */
	private void request401Message() {//401 APPLET REQUEST
		changeClientUuid();

		Utility.acquireCpuWakeLock(mContext);

		mCheckApply = true;

		SendMessageBodyInfo.clear();
		MessageBody = new SendInfoEntry();

		MessageBody.setValue("message_number", "0401");
		MessageBody.setValue("uicc_id", mCommDb.getUiccId());
		MessageBody.setValue("financial_company_code", requestCreditcardEntry.getValue("financial_company_code"));
		MessageBody.setValue("service_code", requestCreditcardEntry.getValue("service_code"));
		MessageBody.setValue("combination_code", requestCreditcardEntry.getValue("combination_code"));
		MessageBody.setValue("model_name", Utility.getModelName());
		MessageBody.setValue("vm_version", Utility.getOSVersion());
		MessageBody.setValue("chip_separate_code", mCommDb.getCPLC());
		MessageBody.setValue("client_uuid", getClientUuid());

		SendMessageBodyInfo.add(MessageBody);

		RequestHelper.request401Message(this, SendMessageBodyInfo, mHandler);
	}

	/**
	 * Answers one step of the 400-series exchange. A tag "0" reply is echoed back with its APDU
	 * and tag "0"; a tag "3" reply is answered with tag "2" and message "Error". Both carry the
	 * server_info from the header. Nothing is sent while the activity is paused.
	 */
	private void request420Message(ArrayList<Message400Entry> Body400Info,  ArrayList<Message400Entry> headerEntry) {
		if(mCurrentStatus)
		{
			SendMessageBodyInfo.clear();
			MessageBody = new SendInfoEntry();

			MessageBody.setValue("message_number", "0420");
			if (Body400Info.get(0).getValue("tag").equals("0")) {
				MessageBody.setValue("client_uuid", getClientUuid());
				MessageBody.setValue("tag", Body400Info.get(0).getValue("tag"));
				MessageBody.setValue("response", Body400Info.get(0).getValue("apdu"));
				MessageBody.setValue("server_info", headerEntry.get(0).getValue("server_info"));
			}
			else if (Body400Info.get(0).getValue("tag").equals("3")) {
				MessageBody.setValue("client_uuid", getClientUuid());
				MessageBody.setValue("tag", "2");
				MessageBody.setValue("response", Body400Info.get(0).getValue("apdu"));
				MessageBody.setValue("message", "Error");
				MessageBody.setValue("server_info", headerEntry.get(0).getValue("server_info"));
			}
			Log.d("CHECKS", "[CHECKS] request420Message() Send....");
			SendMessageBodyInfo.add(MessageBody);
			RequestHelper.request420Message(this, SendMessageBodyInfo, mHandler);
		}
	}

	/**
	 * Unlock request sent with fixed placeholder company and service codes, one AID and lock_state
	 * "U". When its 400 reply ends with tag "1", onListCompleted continues with request401Message.
	 */
	private void request650Message(String unLockAids) {//650 UNLOCK REQUEST
		changeClientUuid();
		Utility.acquireCpuWakeLock(this);

		mCheckApply = true;

		SendMessageBodyInfo.clear();
		MessageBody = new SendInfoEntry();

		MessageBody.setValue("message_number", "0650");
		MessageBody.setValue("uicc_id", mCommDb.getUiccId());
		MessageBody.setValue("financial_company_code", "000");
		MessageBody.setValue("service_code", "00000000");
		MessageBody.setValue("model_name", Utility.getModelName());
		MessageBody.setValue("vm_version", Utility.getOSVersion());
		MessageBody.setValue("chip_separate_code", mCommDb.getCPLC());
		MessageBody.setValue("client_uuid",getClientUuid());
		MessageBody.setValue("aid_count", "001");
		MessageBody.setValue("service_aid", unLockAids);
		MessageBody.setValue("lock_state", "U");

		SendMessageBodyInfo.add(MessageBody);
		RequestHelper.request650Message(this, SendMessageBodyInfo, mHandler);
	}

	/**
	 * Fetches package details for one PMS service (service_count "1"); onListCompleted copies them
	 * into requestCreditcardEntry and then checks whether the partner app is installed.
	 */
	private void request530Message(String CompanyCode, String serviceCode) {//PMS SERVICE INFO
		ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));

		SendMessageBodyInfo.clear();
		MessageBody = new SendInfoEntry();

		MessageBody.setValue("message_number", "0530");
		MessageBody.setValue("service_count", "1");
		MessageBody.setValue("financial_company_code", CompanyCode);
		MessageBody.setValue("service_code", serviceCode);

		SendMessageBodyInfo.add(MessageBody);

		RequestHelper.request530Message((IContentListListener) mContext, SendMessageBodyInfo, mHandler);
	}

	/**
	 * TSM list of services of type "02" with status "00" for one partner; test services are
	 * included only when the database beta flag is set. Handled in onTsmDataCompleted.
	 */
	private void requestTsmWalletServiceListMessage(String partnerCode){//TSM SERVICE LIST
        ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));

		HashMap<String, String> requestProperty = new HashMap<String, String>();
		requestProperty.put("partnerCode", partnerCode);
		requestProperty.put("serviceType", "02");
		requestProperty.put("serviceStatus", "00");
		requestProperty.put("includeTest", mCommDb.getBetaProduct() ? "true" : "false");
		RequestHelper.requestTsm("serviceList", requestProperty, this, mHandler);
	}

	/**
	 * Fetches how the partner handles applications (app or call centre, package info); the result
	 * decides between launching the partner app and showing the apply notice.
	 */
	private void requestTsmWalletSpInfoMessage(String partnerCode){//TSM SERVICE INFO
        ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));

		HashMap<String, String> requestProperty = new HashMap<String, String>();
		requestProperty.put("partnerCode", partnerCode);
		RequestHelper.requestTsm("spInfomation", requestProperty, this, mHandler);
	}

	/**
	 * First step of every apply chain; the AID is upper-cased before sending. On success
	 * onTsmDataCompleted clears the main-card flags and reads the chip.
	 */
	private void requestTsmLockTransportCardMessage(String aid){//650 <-> LockTransportCard
		mCheckApply = true;

		HashMap<String, String> requestProperty = new HashMap<String, String>();
		requestProperty.put("aid", aid.toUpperCase());
		RequestHelper.requestTsm("lockTransportCard", requestProperty, this, mHandler);
	}

	/**
	 * The first 7 characters of the resident number go as birthAndGender; ci is sent as the
	 * literal text "null".
	 */
	private void requestTsmIsMnoUser(String birthAndGender){//MNO USER CHECK
        ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.dialog_default_string));
		HashMap<String, String> requestProperty = new HashMap<String, String>();
		requestProperty.put("birthAndGender", birthAndGender);
		requestProperty.put("ci", "null");
		RequestHelper.requestTsm("isMnoUser", requestProperty, this, mHandler);
	}

	/**
	 * TSM path of the apply: shows the popup with the apply-body text and holds the wake lock;
	 * "0000" or "C102" from issueApplet both count as success.
	 */
	private void requestTsmIssueAppletMessage(String aid){//TSM CARD APPLY
		mCheckApply = true;
		Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.mobile_credit_card_apply));
        bundle.putString("content", getString(R.string.progress_dialog_apply_card_body));
        showDialog(DIALOG_PROGRESS, bundle);

		Utility.acquireCpuWakeLock(this);

		HashMap<String, String> requestProperty = new HashMap<String, String>();
		requestProperty.put("aid", aid.toUpperCase());
		RequestHelper.requestTsm("issueApplet", requestProperty, this, mHandler);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		boolean resultValue = false;

		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if(curruntPage != PAGE_CARD_TOTAL)
			{
				showCurruntPage(beforePage);
				if (imm != null && imm.isActive())
					imm.hideSoftInputFromWindow(mCreditcardPasswordEditText.getWindowToken(), 0);
			}
			else
				finish();
		}
		else
			resultValue = super.onKeyUp(keyCode, event);

		return resultValue;
	}

	@Override
	public void onClick(View view) {
		if (view instanceof LinearLayout) {
			if (view.getId() == R.id.creditcard_total_layout_apply_button) {
				// The apply button carries its row position as a tag, e.g. tag "2" selects
				// cardListDataEntry.get(2).
				int position = Integer.parseInt(view.getTag().toString());
				requestCreditcardEntry = cardListDataEntry.get(position);

				String serviceStatus = requestCreditcardEntry.getValue("only_check_service_status");
				mApplyServerType = requestCreditcardEntry.getValue("creditcard_server_type");

				// Status "10": show the security notice once; after it is accepted, go to password
				// check (fewer than 5 failures) or resident-number check (5 or more), or apply
				// directly when no password is set.
				if (serviceStatus.equals("10")) {
					if(!mCommDb.getSecurityNotiCheck())
					{
						showPopupDialog(DIALOG_TYPE_APPLET_DOWN_NOTI, null);
					}
					else
					{
						if (mCommDb.getCreditcardPassCheck()) {
							if (mCommDb.getUserPCountValue() < 5)
								curruntPage = PAGE_CARD_PASSWORD_CHECK;
							else
								curruntPage = PAGE_CARD_PEOPLE_NUM_CHECK;
							showCurruntPage(curruntPage);
						} else {
							applyCreditCard(mApplyServerType);
						}
					}
				} else if (serviceStatus.equals("11")) {
					if(mServerType.equals("TSM"))
						requestTsmWalletSpInfoMessage(requestCreditcardEntry.getValue("financial_company_code"));
					else
						request530Message(requestCreditcardEntry.getValue("financial_company_code"), requestCreditcardEntry.getValue("service_code"));
				} else if (serviceStatus.equals("00") || serviceStatus.equals("42") || serviceStatus.equals("41")) {
					if(mApplyServerType.equals("PMS"))
					{
						showPopupDialog(DIALOG_TYPE_CARD_APPLY_NOTI, null);
					}
					else
					{
						requestTsmWalletSpInfoMessage(requestCreditcardEntry.getValue("financial_company_code"));
					}
				} else if (serviceStatus.equals("20")) {
					Utility.showToast(mContext, mContext.getResources().getString(R.string.card_complete_toast_message), Toast.LENGTH_SHORT);
				}
			} else if (view == mBackButton) {
				if(curruntPage != PAGE_CARD_TOTAL)
				{
					showCurruntPage(beforePage);
					if (imm != null && imm.isActive())
						imm.hideSoftInputFromWindow(mCreditcardPasswordEditText.getWindowToken(), 0);
				}
				else
					finish();
			} else if (view == mPasswordConfirmButton) {
				// Resident-number input skips the password rules; a rejected password is cleared,
				// which also disables confirm again.
				if(curruntPage == PAGE_CARD_PEOPLE_NUM_CHECK || checkInputPassword(mCreditcardPasswordEditText.getText().toString()))
					passwordConfirmButtonClick();
				else
					mCreditcardPasswordEditText.setText("");
			}
		}
	}

	/**
	 * Shows the apply popup and locks the transport card: a TSM card uses its own service_aid, any
	 * other card a fixed AID. The same fixed AID is later unlocked by request650Message.
	 */
	private void applyCreditCard(String serverType)
	{
		showPopupProgressDialog();
		if(serverType.equals("TSM"))
			requestTsmLockTransportCardMessage(requestCreditcardEntry.getValue("service_aid"));
		else
			requestTsmLockTransportCardMessage("A0000004520001");
	}

	/**
	 * Accepts only a non-empty input of at least 6 characters that Utility.inputKeyCheck does not
	 * flag; each rejection shows its own toast and refocuses the field.
	 */
	private boolean checkInputPassword(String pass)
	{
		boolean result = false;

		if(pass.equals(""))
		{
			Utility.showToast(this, getResources().getString(R.string.password_num_enter), Toast.LENGTH_SHORT);
			mCreditcardPasswordEditText.requestFocus();
		}
		else if(pass.length() < 6)
		{
			Utility.showToast(this, getResources().getString(R.string.password_num_check_6mun), Toast.LENGTH_SHORT);
			mCreditcardPasswordEditText.requestFocus();
		}
		else if(Utility.inputKeyCheck(pass))
		{
			Utility.showToast(this, getResources().getString(R.string.password_reg_impossible), Toast.LENGTH_SHORT);
			mCreditcardPasswordEditText.requestFocus();
		}
		else
			result = true;

		return result;

	}

	private void passwordConfirmButtonClick()
	{
		if(curruntPage == PAGE_CARD_PEOPLE_NUM_CHECK)
		{
			String peopleNum = mCreditcardPasswordEditText.getText().toString();
			// Example: "9001011234567" becomes "9001011". A 7-character input is also kept whole,
			// since substring(0, 7) then covers it all.
			if(peopleNum.length() > 6)//only the first 7 digits are sent
				peopleNum = peopleNum.substring(0, 7);
			requestTsmIsMnoUser(peopleNum);
		}
		else if(curruntPage == PAGE_CARD_PASSWORD_RESETTING_FIRST)
		{
			mChangePData = mCreditcardPasswordEditText.getText().toString();
			showCurruntPage(PAGE_CARD_PASSWORD_RESETTING_SECOND);
		}
		else if(curruntPage == PAGE_CARD_PASSWORD_RESETTING_SECOND)
		{
			// A mismatch throws away both entries and restarts at the first reset page.
			if(!mChangePData.equals(mCreditcardPasswordEditText.getText().toString()))
			{
				Utility.showToast(this, getResources().getString(R.string.creditcard_not_same), Toast.LENGTH_SHORT);
				mCreditcardPasswordEditText.setText("");
				showCurruntPage(PAGE_CARD_PASSWORD_RESETTING_FIRST);
			}
			else
			{
				if (imm != null && imm.isActive())
					imm.hideSoftInputFromWindow(mCreditcardPasswordEditText.getWindowToken(), 0);

				// The failure count is reset and the password table rebuilt holding only the
				// SHA-512 hash of the new password, then the apply that needed it continues.
				mCommDb.setUserPCountValue(0);
				mCommDb.requestDataBase(RequestTypeDb.initTableUserPass, null);
				mCommDb.requestDataBase(RequestTypeDb.insertUserPass, Utility.codecSha512(mChangePData));
				Utility.showToast(this, getResources().getString(R.string.user_password_resetting), Toast.LENGTH_SHORT);
				showCurruntPage(PAGE_CARD_TOTAL);
				applyCreditCard(mApplyServerType);
			}
		}
		else//password check 
		{
			// Five or more recorded failures block checking entirely until the resident-number
			// reset is done.
			if (mCommDb.getUserPCountValue() >= 5) {
				showPopupDialog(DIALOG_TYPE_PASSWORD_FAIL_5, null);
				return;
			}
			ArrayList<HashMap<String, String>> pass = mCommDb.requestDataBase(RequestTypeDb.readUserPass, null);//select
			// Only the first stored row is compared, hash against hash; a missing or empty table
			// always fails the check.
			if(pass != null && pass.size() > 0 && pass.get(0).get("UserPass").equals(Utility.codecSha512(mCreditcardPasswordEditText.getText().toString())))
			{
				if (imm != null && imm.isActive())
					imm.hideSoftInputFromWindow(mCreditcardPasswordEditText.getWindowToken(), 0);
				mCommDb.setUserPCountValue(0);
				showCurruntPage(PAGE_CARD_TOTAL);
				applyCreditCard(mApplyServerType);
			}
			else
			{
				failPasswordCheck(mCommDb.getUserPCountValue());
			}
		}
	}

	/**
	 * Marks the transport card whose AID matches mainAid as main ("1") and every other card as
	 * "0", writes them back, and broadcasts a refresh if the update returned a result. mainAid is
	 * expected lower case, since stored AIDs are lowered before the comparison.
	 */
	private void updataMainDeferredPaymentCard(String mainAid) {
		ArrayList<HashMap<String, String>> responseDbData = mCommDb.requestDataBase(RequestTypeDb.readTransportcard, null);

		if(responseDbData == null || responseDbData.isEmpty())
			return;

		for(int i = 0; i < responseDbData.size(); i++)
		{
			if (responseDbData.get(i).get("TransportCardAid").toLowerCase().equals(mainAid))
			{
				responseDbData.get(i).put("MainState", "1");
			} else {
				responseDbData.get(i).put("MainState","0");
			}
		}

		ArrayList<HashMap<String, String>> updateResult = mCommDb.requestDataBase(RequestTypeDb.updateTransportcardMainCard, responseDbData);

		if(updateResult != null)
			sendBroadcast(mainAid);
	}

	/**
	 * Clears the main flag on every stored transport card and broadcasts a refresh with an empty
	 * AID; it runs right after a successful lock.
	 */
	private void initMainCard() {
		ArrayList<HashMap<String, String>> responseDbData = mCommDb.requestDataBase(RequestTypeDb.readTransportcard, null);

		if(responseDbData == null || responseDbData.isEmpty())
			return;

		for(int i = 0; i < responseDbData.size(); i++)
		{
			responseDbData.get(i).put("MainState", "0");
		}

		ArrayList<HashMap<String, String>> updateResult = mCommDb.requestDataBase(RequestTypeDb.updateTransportcardMainCard, responseDbData);

		if(updateResult != null)
			sendBroadcast("");
	}
	
	/**
	 * Counts this failure and stores it. Example: 0 stored becomes 1 and shows a toast; 2 becomes
	 * 3 and shows the 3-4 dialog; 4 becomes 5 and shows the lockout dialog, whose confirm leads to
	 * the resident-number page.
	 */
	private void failPasswordCheck(int count)
	{
		count += 1;
		mCommDb.setUserPCountValue(count);
		if(count < 5)
		{
			if(count > 2)
			{
				showPopupDialog(DIALOG_TYPE_PASSWORD_FAIL_3_4, null);
			}
			else
			{
				Utility.showToast(this, getResources().getString(R.string.password_num_error_count_1_2), Toast.LENGTH_SHORT);
			}
		}
		else
		{
			showPopupDialog(DIALOG_TYPE_PASSWORD_FAIL_5, null);
		}
	}

	@Override
	public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {
		if (worker instanceof Message251Worker) {//CARD TOTAL LIST
			ArrayList<Message240Entry> headerEntry = ((Message251Worker) worker).getShowingAds();

			if (headerEntry.get(0).getValue("response_code").equals("0000")) {
				body251Entry = ((Message251Worker) worker).getBodyInfo();
				if (body251Entry != null)
					totalDataConvert(body251Entry);
			} else if(headerEntry.get(0).getValue("response_code").equals("PM01")){
				mCreditcardTotalListView.setVisibility(View.GONE);
				mCreditcardNoneTextView.setText(R.string.creditcard_data_none);
				mCreditcardNoneTextView.setVisibility(View.VISIBLE);
			} else {
				Utility.showToast(mContext, headerEntry.get(0).getValue("error_message") + " [" + headerEntry.get(0).getValue("response_code") + "]", Toast.LENGTH_SHORT);
			}

			ProgressDialogUtility.dismissProgressDialog();
		} else if (worker instanceof Message400Worker) {
			ArrayList<Message400Entry> headerEntry = ((Message400Worker) worker).getShowingAds();
			ArrayList<Message400Entry> Body400Info = ((Message400Worker) worker).getBodyInfo();

			if (headerEntry.get(0).getValue("response_code").equals("0000")) {//0400
				// Any tag other than "0" ends the exchange; the popup and wake lock are released
				// unless the finished request was 0650, because a 0650 success flows straight into
				// 0401.
				if (!Body400Info.get(0).getValue("tag").equals("0")) {
					if (!request.getMessage().get(0).getValue("message_number").equals("0650")){
						Utility.releaseCpuLock();
						dismissDialog(DIALOG_PROGRESS);
					}

					mCheckApply = false;
				}

				if (Body400Info.get(0).getValue("tag").equals("0")|| Body400Info.get(0).getValue("tag").equals("3")) {
					request420Message(Body400Info, headerEntry);
				} else if (Body400Info.get(0).getValue("tag").equals("1")) {//end process
					// Tag "1" after 0650 means the unlock is finished, so the download starts;
					// after any other request it means the applet is installed and its AID is kept
					// for the completion dialog.
					if(request.getMessage().get(0).getValue("message_number").equals("0650")){
						request401Message();
					} else {
						mApplyServiceAID = Body400Info.get(0).getValue("service_aid");
						showPopupDialog(DIALOG_TYPE_APPLET_DOWN_COMPLET, null);
					}
				} else if (Body400Info.get(0).getValue("tag").equals("2")) {
					Utility.showToast(this, Body400Info.get(0).getValue("message"), Toast.LENGTH_SHORT);
				} else if (Body400Info.get(0).getValue("tag").equals("8")){
				} else if (Body400Info.get(0).getValue("tag").equals("9")){
				}
			} else {
				ProgressDialogUtility.dismissProgressDialog();
				dismissPopupProgressDialog(DIALOG_PROGRESS);

				mCheckApply = false;
				Utility.showToast(this, headerEntry.get(0).getValue("error_message") + " [" + headerEntry.get(0).getValue("response_code") + "]", Toast.LENGTH_SHORT);
			}
		} else if (worker instanceof Message530Worker) {
			// The spinner is dismissed before the result is checked, so both success and error
			// paths clear it.
			ProgressDialogUtility.dismissProgressDialog();
			ArrayList<Message530Entry> headerEntry = ((Message530Worker) worker).getShowingAds();

			if (headerEntry.get(0).getValue("response_code").equals("0000")) {
				ArrayList<Message530Entry> body530Entry = ((Message530Worker) worker).getBodyInfo();
				if(body530Entry != null && !body530Entry.isEmpty()){
					requestCreditcardEntry.setValue("package_url", body530Entry.get(0).getValue("package_url"));
					requestCreditcardEntry.setValue("package_name", body530Entry.get(0).getValue("package_name"));
					requestCreditcardEntry.setValue("package_regi_location", body530Entry.get(0).getValue("package_regi_location"));
				}
				// Called even when the 530 body is empty, in which case the previous package
				// fields on the entry are used.
				appPackageInstallCheck();
			} else {
				Utility.showToast(mContext, headerEntry.get(0).getValue("error_message") + " [" + headerEntry.get(0).getValue("response_code") + "]", Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * getApplicationInfo throws NameNotFoundException when the package is absent, which leads to
	 * the install dialog. When the package is present and has a launch intent, it is started with
	 * caller, action and aid_code extras and the wallet is closed through
	 * IntroActivity.UsimWalletFinish.
	 */
	private void appPackageInstallCheck(){
		PackageManager packageManager=getPackageManager();

		try {
			packageManager.getApplicationInfo(requestCreditcardEntry.getValue("package_name"), PackageManager.GET_META_DATA);

			Intent launchIntent = getPackageManager().getLaunchIntentForPackage(requestCreditcardEntry.getValue("package_name"));
			if(launchIntent != null){
				launchIntent.putExtra("caller", "com.priralio.usimsvcm");
				launchIntent.putExtra("action", "credit_card_request");
				launchIntent.putExtra("aid_code", mApplyServiceAID);
				startActivity(launchIntent);
				IntroActivity.UsimWalletFinish();
			}
		} catch(NameNotFoundException e) {
			showPopupDialog(DIALOG_TYPE_PARTNER_APP_INSTALL, null);
		}
	}

	private void changeClientUuid() {
		mClientUuid = Utility.createUUID();
	}

	private String getClientUuid() {
		return mClientUuid;
	}

    @Override
	public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
        dismissPopupProgressDialog(DIALOG_PROGRESS);
        mCheckApply = false;
		if (worker instanceof Message400Worker) {
			Utility.showToast(this, getResources().getString(R.string.apply_error), Toast.LENGTH_SHORT);
		} else {
			Utility.showToast(mContext, getResources().getString(R.string.parsing_error), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
        dismissPopupProgressDialog(DIALOG_PROGRESS);
        mCheckApply = false;
		Utility.showToast(mContext, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onListFailed(AbstractContentListWorker worker,
			ContentListRequest request) {
		Log.d("CHECKS","DeferredPaymentTotalActivity onListFailed");
		ProgressDialogUtility.dismissProgressDialog();
        dismissPopupProgressDialog(DIALOG_PROGRESS);
        mCheckApply = false;
		if (worker instanceof Message400Worker)
			Utility.showToast(this, getResources().getString(R.string.apply_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
        dismissPopupProgressDialog(DIALOG_PROGRESS);
        mCheckApply = false;
		Utility.showToast(mContext, getResources().getString(R.string.network_block_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		CustomDialog sessionExpiredDialog = new CustomDialog();
		sessionExpiredDialog.setTypeWithData(getString(R.string.alram), getString(R.string.session_expired_body), 100, getString(R.string.finish), getString(R.string.confirm));
		sessionExpiredDialog.show(getSupportFragmentManager(), "sessionExpiredDialog");
		sessionExpiredDialog.setBtnListener(this);
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		ProgressDialogUtility.dismissProgressDialog();
		Utility.releaseCpuLock();
		RequestHelper.cancel();
	}

	/**
	 * Opens the partner app if installed; otherwise routes by regiLocation: "A" opens the market:
	 * details URI for the package, "O" goes through Utility.appstoreLink, "U" opens packageUrl
	 * directly if it is non-empty. Other values do nothing.
	 */
	private void partnerApplicationLink(String packageName, String packageUrl, String regiLocation){
		PackageManager packageManager=getPackageManager();
		boolean installCheck=false;
		Intent launchIntent;

		try {
			packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			installCheck=true;
		} catch(NameNotFoundException e) {
			installCheck=false;
		}

		if(!installCheck){
			if(regiLocation.equals("A")){
				Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
				String marketUri = String.format("market://details?id=%s", packageName);
				marketLaunch.setData(Uri.parse(marketUri));
				startActivity(marketLaunch);
			} else if(regiLocation.equals("O")) {
				Utility.appstoreLink(this, packageUrl, 3, Utility.marketVersionCheck(this));
			} else if (regiLocation.equals("U")){
				Uri goUri = Uri.parse(packageUrl);
				if(!goUri.toString().equals("")) {
					launchIntent = new Intent(Intent.ACTION_VIEW, goUri);
					startActivity(launchIntent);
				}
			}
		} else{
			launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
			if (launchIntent != null)
				startActivity(launchIntent);
		}
	}

	/**
	 * Sends the app's contents-refresh broadcast with a list of exactly three strings: the
	 * "main_transportcard" key, the AID (empty after initMainCard) and "T".
	 */
	private void sendBroadcast(String cardAid) {
		Intent refresh = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");

		ArrayList<String> entry=new ArrayList<String>();
		entry.add(0, "main_transportcard");
		entry.add(1, cardAid);
		entry.add(2, "T");
		refresh.putStringArrayListExtra("refreshData", entry);

		sendBroadcast(refresh);
	}

	/**
	 * ACTION_DIAL only opens the dialer with the number filled in; any failure to start it is
	 * printed and ignored.
	 */
	private void performDial(String callNum) {//UI
		if(callNum != null){
			try{
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+callNum));
				startActivity(intent);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		if(!listScrollState) {//UI
			Intent intent = new Intent(this, DeferredPaymentDetailActivity.class);
			MessageCreditcardEntry entry = cardListDataEntry.get(position);
			String serverType = entry.getValue("creditcard_server_type");
			if(serverType.equals("PMS"))
				intent.putExtra("service_code", entry.getValue("service_code"));
			else
				intent.putExtra("service_aid", entry.getValue("service_aid"));
			intent.putExtra("only_check_service_status", entry.getValue("only_check_service_status"));
			intent.putExtra("service_name", entry.getValue("service_name"));
			intent.putExtra("financial_company_code", entry.getValue("financial_company_code"));
			intent.putExtra("creditcard_server_type", serverType);
			startActivity(intent);
		} else
			listScrollState = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		//none
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == OnScrollListener.SCROLL_STATE_FLING || scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
			listScrollState = true;
		else if(scrollState == OnScrollListener.SCROLL_STATE_IDLE)
			listScrollState = false;
	}

	@Override
	public void onDialogBtnClick(CustomDialog customDialog, int tag, boolean isDetailOn, int listPositon, ArrayList selectedItems) {//UI
		if(customDialog.getType() == 11) {
			switch(tag){
			case 1:
				Intent intent = new Intent(Settings.ACTION_SETTINGS);
				if (intent != null)
					startActivity(intent);
				break;
			}
		}
		else if(customDialog.getType() == 14){
			switch (tag) {
			case 1:
				if(requestCreditcardEntry.getValue("financial_service_request_method").equals("P"))
					partnerApplicationLink(requestCreditcardEntry.getValue("package_name"), requestCreditcardEntry.getValue("package_url"), requestCreditcardEntry.getValue("package_regi_location"));
				else 
					performDial(requestCreditcardEntry.getValue("customer_center"));
				break;
			}
		}
		else if (customDialog.getType() == 100) {
			if (customDialog.getTag().equals(DIALOG_TYPE_PASSWORD_FAIL_3_4)) {
				switch (tag) {
				case 1:
							break;
				}
			}
			else if (customDialog.getTag().equals(DIALOG_TYPE_PASSWORD_FAIL_5)) {
				switch (tag) {
				case 1:
					curruntPage = PAGE_CARD_PEOPLE_NUM_CHECK;
					showCurruntPage(curruntPage);
					break;
				}
			}
			else if (customDialog.getTag().equals(DIALOG_TYPE_APPLET_DOWN_COMPLET)) {
				switch (tag) {
				case 2:
					if(mServerType.equals("TSM"))
						requestTsmWalletSpInfoMessage(requestCreditcardEntry.getValue("financial_company_code"));
					else
						request530Message(requestCreditcardEntry.getValue("financial_company_code"), requestCreditcardEntry.getValue("service_code"));
					break;
				}
			}
			else if (customDialog.getTag().equals(DIALOG_TYPE_PARTNER_APP_INSTALL)) {
				switch (tag) {
				case 2:
					if(requestCreditcardEntry.getValue("package_regi_location").equals("A")){
						Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
						String marketUri = String.format("market://details?id=%s", requestCreditcardEntry.getValue("package_name"));
						marketLaunch.setData(Uri.parse(marketUri));
						startActivity(marketLaunch);
					}
					else if(requestCreditcardEntry.getValue("package_regi_location").equals("O")) {
						Utility.appstoreLink(this, requestCreditcardEntry.getValue("package_url"), 3, Utility.marketVersionCheck(this));
					} else if (requestCreditcardEntry.getValue("package_regi_location").equals("U")){
						Uri goUri = Uri.parse(requestCreditcardEntry.getValue("package_url"));
						if(!goUri.toString().equals("")) {
							Intent viewIntent = new Intent(Intent.ACTION_VIEW, goUri);
							startActivity(viewIntent);
						} else {
							Utility.showToast(this, "LINK IS NULL(server check)", Toast.LENGTH_SHORT);
							return;
						}
					}
					break;
				}
			}
			else if (customDialog.getTag().equals(DIALOG_TYPE_TSM_PROXY_DOWNLOAD)) {
				switch (tag) {
				case 2:
					TsmUtil.startActivityForPlayStorePageOfTsmProxy(this);
					break;
				}
				finish();
			}
			else if (customDialog.getTag().equals("sessionExpiredDialog")) {
				switch (tag) {
				case 2:
					sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
					break;
				case 1:
					IntroActivity.UsimWalletFinish();
					break;
				case 100:
					IntroActivity.UsimWalletFinish();
					break;
				}
			}
			else {
				switch (tag)
				{
				case 2:
					mCommDb.setSecurityNotiCheck(true);
					if (mCommDb.getCreditcardPassCheck()) {
						if (mCommDb.getUserPCountValue() < 5)
							curruntPage = PAGE_CARD_PASSWORD_CHECK;
						else
							curruntPage = PAGE_CARD_PEOPLE_NUM_CHECK;
						showCurruntPage(curruntPage);
					} else {
						applyCreditCard(mApplyServerType);
					}
					break;
				}
			}
		}
		customDialog.dismiss();
	}

	/**
	 * Shows the apply popup with the connecting text; onPrepareDialog applies the bundle on each
	 * show.
	 */
	private void showPopupProgressDialog() {
		Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.mobile_credit_card_apply));
        bundle.putString("content", getString(R.string.progress_dialog_apply_card));
        showDialog(DIALOG_PROGRESS, bundle);
	}

    /**
     * Always releases the wake lock, even when no popup is showing, and dismisses only if the last
     * created dialog is visible.
     */
    private void dismissPopupProgressDialog(int dialogid) {
		Utility.releaseCpuLock();
        if (dialog != null && dialog.isShowing()) {
            dismissDialog(dialogid);
        }
    }

	private TextWatcher pinNumWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {//UI
			if (curruntPage == PAGE_CARD_PEOPLE_NUM_CHECK) {
				if (s.length() < 13)
					mPasswordConfirmButton.setEnabled(false);
				else
					mPasswordConfirmButton.setEnabled(true);
			} else {
				if (s.length() < 6)
					mPasswordConfirmButton.setEnabled(false);
				else
					mPasswordConfirmButton.setEnabled(true);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void afterTextChanged(Editable s) {}
	};

	TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				if (curruntPage == PAGE_CARD_PEOPLE_NUM_CHECK) {
					if (v.getText().length() == 13) {
						passwordConfirmButtonClick();
					}
				} else {
					if (v.getText().length() == 6) {
						if(checkInputPassword(mCreditcardPasswordEditText.getText().toString()))
							passwordConfirmButtonClick();
						else
							mCreditcardPasswordEditText.setText("");
					}
				}
			}
			return false;
		}
	};

	private TextWatcher peopleNumWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Confirm is enabled only at exactly 13 characters.
			if (s.length() != 13)
				mPasswordConfirmButton.setEnabled(false);
			else
				mPasswordConfirmButton.setEnabled(true);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void afterTextChanged(Editable s) {}
	};

	private TextWatcher passwordInputWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Confirm is enabled only at exactly 6 characters.
			if (s.length() != 6)
				mPasswordConfirmButton.setEnabled(false);
			else
				mPasswordConfirmButton.setEnabled(true);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void afterTextChanged(Editable s) {}
	};

	/**
	 * Rebuilds cardListDataEntry from a mixed list: Message240Entry rows (PMS) are copied field by
	 * field, with service_image_filename stored as thumbnail_path, the status duplicated into
	 * only_check_service_status and server type "PMS". MessageCreditcardEntry rows (TSM) are added
	 * as they are, and anything else is skipped.
	 */
	private void totalDataConvert(Object data) {
		if (data != null) {
			cardListDataEntry = new ArrayList<MessageCreditcardEntry>();

			ArrayList<Object> dataGroup = (ArrayList<Object>) data;

			for (int i = 0; i < dataGroup.size(); i++) {
				if (dataGroup.get(i) instanceof Message240Entry) {
					MessageCreditcardEntry entry = new MessageCreditcardEntry();
					entry.setValue("service_aid", ((Message240Entry) dataGroup.get(i)).getValue("service_aid"));
					entry.setValue("financial_company_code", ((Message240Entry) dataGroup.get(i)).getValue("financial_company_code"));
					entry.setValue("financial_company_name", ((Message240Entry) dataGroup.get(i)).getValue("financial_company_name"));
					entry.setValue("service_code", ((Message240Entry) dataGroup.get(i)).getValue("service_code"));
					entry.setValue("thumbnail_path", ((Message240Entry) dataGroup.get(i)).getValue("service_image_filename"));
					entry.setValue("financial_service_request_method", ((Message240Entry) dataGroup.get(i)).getValue("financial_service_request_method"));
					entry.setValue("package_name", ((Message240Entry) dataGroup.get(i)).getValue("package_name"));
					entry.setValue("package_regi_location", ((Message240Entry) dataGroup.get(i)).getValue("package_regi_location"));
					entry.setValue("package_url", ((Message240Entry) dataGroup.get(i)).getValue("package_url"));
					entry.setValue("service_name", ((Message240Entry) dataGroup.get(i)).getValue("service_name"));
					entry.setValue("customer_center", ((Message240Entry) dataGroup.get(i)).getValue("customer_center"));
					entry.setValue("combination_code", ((Message240Entry) dataGroup.get(i)).getValue("combination_code"));
					String serviceStatusCode = ((Message240Entry) dataGroup.get(i)).getValue("service_status_code");
					entry.setValue("service_status_code", serviceStatusCode);
					entry.setValue("only_check_service_status", serviceStatusCode);
					entry.setValue("creditcard_server_type", "PMS");
					cardListDataEntry.add(entry);
				} else if (dataGroup.get(i) instanceof MessageCreditcardEntry) {
					cardListDataEntry.add((MessageCreditcardEntry) dataGroup.get(i));
				}
			}

			// A list that converts to no rows shows the no-data text instead of the list.
			if(cardListDataEntry.size() != 0){
				mCreditcardTotalListView.setVisibility(View.VISIBLE);
				mCreditcardNoneTextView.setVisibility(View.GONE);
				mCreditcardTotalListView.setAdapter(mAllCardListAdapter);
				mAllCardListAdapter.setDataSet(cardListDataEntry);
				mAllCardListAdapter.notifyDataSetChanged();
			} else {
				mCreditcardTotalListView.setVisibility(View.GONE);
				mCreditcardNoneTextView.setText(R.string.creditcard_data_none);
				mCreditcardNoneTextView.setVisibility(View.VISIBLE);
			}
		}
	}

	private void requestChipData(int command, ArrayList<String> SendChipData) {
		// mContext is this activity, so results come back to onChipDataCompleted or
		// onChipDataFailed with the same command number.
		RequestHelper.requestChipData((IChipDataListener) mContext, SendChipData, command, mHandler);
	}
	@Override
	public void onTsmDataCompleted(AbstractContentListWorker worker, TsmDownloadRequest request) {
		String errorMsg = request.getErrorMsg();
		String errorCode = request.getErrorCode();

		if(worker instanceof TsmDataWalletServiceListWorker){
			if(errorCode.equals("0000")) {
				mBodyTsmEntry = (ArrayList<MessageCreditcardEntry>) ((TsmDataWalletServiceListWorker) worker).getBodyInfo();
				if (mBodyTsmEntry != null)
					totalDataConvert(mBodyTsmEntry);
				// Thumbnails are requested even when the body is null, since the runnable walks
				// whatever cardListDataEntry currently holds.
				requestThumbnail(mCreditcardTotalListView);
			} else {
				Utility.showToast(this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);
			}
			ProgressDialogUtility.dismissProgressDialog();
		}
		else if(worker instanceof TsmDataWalletSpInfoWorker){
			if(errorCode.equals("0000")) {
				ArrayList<TsmMsgWalletSpInfoEntry> bodyEntry = (ArrayList<TsmMsgWalletSpInfoEntry>) ((TsmDataWalletSpInfoWorker) worker).getBodyInfo();
				if(bodyEntry != null && !bodyEntry.isEmpty()){
					// serviceMethod "01" maps to "P" (partner app); any other value maps to "C"
					// (customer centre dialer) for the apply notice buttons.
					requestCreditcardEntry.setValue("financial_service_request_method", bodyEntry.get(0).getValue("serviceMethod").equals("01") ? "P" : "C");
					requestCreditcardEntry.setValue("customer_center", bodyEntry.get(0).getValue("serviceCenter"));
					requestCreditcardEntry.setValue("package_url", bodyEntry.get(0).getValue("pkgUrl"));
					requestCreditcardEntry.setValue("package_name", bodyEntry.get(0).getValue("pkgName"));
					requestCreditcardEntry.setValue("package_regi_location", bodyEntry.get(0).getValue("pkgLocation"));
					// Statuses "10" and "11" go straight to the partner app check; the others show
					// the apply notice first.
					if(requestCreditcardEntry.getValue("only_check_service_status").equals("10") || requestCreditcardEntry.getValue("only_check_service_status").equals("11"))
					{
						appPackageInstallCheck();
					}
					else
					{
						showPopupDialog(DIALOG_TYPE_CARD_APPLY_NOTI, null);
					}
				}
			} else {
				Utility.showToast(this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);
			}
			ProgressDialogUtility.dismissProgressDialog();
		}
		else if(worker instanceof TsmDataLockTransportCardWoker){
			if(errorCode.equals("0000")){
				// Lock succeeded: clear every main flag, then read the chip's current main card
				// with command 34 to restore it before issuing.
				initMainCard();
				requestChipData(34, null);
			} else {
				Utility.showToast(this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);
				dismissPopupProgressDialog(DIALOG_PROGRESS);
			}
		}
		else if(worker instanceof TsmDataIssueAppletWoker){
			if(errorCode.equals("0000") || errorCode.equals("C102")){
				mCheckApply = false;
				dismissPopupProgressDialog(DIALOG_PROGRESS);
				mApplyServiceAID = requestCreditcardEntry.getValue("service_aid");
				showPopupDialog(DIALOG_TYPE_APPLET_DOWN_COMPLET, null);
			} else {
				Utility.showToast(this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);
				dismissPopupProgressDialog(DIALOG_PROGRESS);
			}
		}else if(worker instanceof TsmDataIsMnoUserWoker){
			if(errorCode.equals("0000")) {
				ArrayList<TsmMsgIsMnoUserEntry> bodyEntry = (ArrayList<TsmMsgIsMnoUserEntry>) ((TsmDataIsMnoUserWoker) worker).getBodyInfo();
				if(bodyEntry != null && !bodyEntry.isEmpty()){
					String userStatus = bodyEntry.get(0).getValue("userStatus");
					// "Y" advances to password reset; "S", "C" and "N" only show a toast and leave
					// the user on the resident-number page.
					if(userStatus.equals("Y")) {
						Utility.showToast(this, getResources().getString(R.string.people_num_check_correct), Toast.LENGTH_SHORT);
						ProgressDialogUtility.dismissProgressDialog();
						showCurruntPage(PAGE_CARD_PASSWORD_RESETTING_FIRST);
					} else if(userStatus.equals("S")) {
						Utility.showToast(mContext, getResources().getString(R.string.people_num_check_correct_but_use_stop_member), Toast.LENGTH_SHORT);
					} else if(userStatus.equals("C")) {
						Utility.showToast(mContext, getResources().getString(R.string.people_num_check_correct_but_cancel_member), Toast.LENGTH_SHORT);
					} else if(userStatus.equals("N")) {
						Utility.showToast(mContext, getResources().getString(R.string.people_num_check_correct_but_no_lgu_member), Toast.LENGTH_SHORT);
					}
				}
			} else {
				Utility.showToast(this, errorMsg + " [" + errorCode + "]", Toast.LENGTH_SHORT);
			}
			ProgressDialogUtility.dismissProgressDialog();
		}
	}

	@Override
	public void onTsmDataFailed(AbstractContentListWorker worker, TsmDownloadRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
        dismissPopupProgressDialog(DIALOG_PROGRESS);
        mCheckApply = false;
		if (worker instanceof TsmDataIssueAppletWoker || worker instanceof TsmDataLockTransportCardWoker) {
			Utility.showToast(this, getResources().getString(R.string.apply_error), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onTsmDataParsingException(AbstractContentListWorker worker, TsmDownloadRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		dismissPopupProgressDialog(DIALOG_PROGRESS);
		mCheckApply = false;
		if (worker instanceof TsmDataIssueAppletWoker || worker instanceof TsmDataLockTransportCardWoker) {
			Utility.showToast(this, getResources().getString(R.string.apply_error), Toast.LENGTH_SHORT);
		} else {
			Utility.showToast(this, getString(R.string.parsing_error), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onTsmDataTimeout(AbstractContentListWorker worker, TsmDownloadRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
        dismissPopupProgressDialog(DIALOG_PROGRESS);
        mCheckApply = false;
		Utility.showToast(mContext, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void onTsmDataCanceled(AbstractContentListWorker worker, TsmDownloadRequest request) {
		return;
	}

	@Override
	public void onTsmNotInstalled(AbstractContentListWorker worker, TsmDownloadRequest request) {
		ProgressDialogUtility.dismissProgressDialog();
		dismissPopupProgressDialog(DIALOG_PROGRESS);
		mCheckApply = false;
		showPopupDialog(DIALOG_TYPE_TSM_PROXY_DOWNLOAD, null);
	}

	/**
	 * Debounced thumbnail loader: any pending run is removed, and after 500 ms in-flight downloads
	 * are cancelled and new ones started for TSM rows whose URL has no cached path yet. It stops
	 * at the first TSM row beyond the adapter's count.
	 */
	public void requestThumbnail(ListView listview) {
		listview.removeCallbacks(thumbnailDownloadRunnable);
		
		thumbnailDownloadRunnable = new Runnable() {
	        @Override
	        public void run() {
	        	if(mCreditcardTotalListView == null)
	        		return;
	        	
	    		ThumbnailDownloadWorker worker = ThumbnailDownloadWorker.getSingleton();
	    		
	    		synchronized(requestThumbnailUrls) {
	    			if (!requestThumbnailUrls.isEmpty()) {
		    			for (String url : requestThumbnailUrls) {
		    				if (!TextUtils.isEmpty(url)) worker.cancel(url);
		    			}
		    		}
	    		}
	    			    		
	    		String serverType;
	    		
				for(int i = 0; i < cardListDataEntry.size(); i++)
				{
					serverType = cardListDataEntry.get(i).getValue("creditcard_server_type");
					if(serverType.equals("TSM"))
					{
						if (i >= mAllCardListAdapter.getCount())
							return;

						String url = mAllCardListAdapter.getUrl(i);
						String path = mAllCardListAdapter.getThumbnailPath(url);
						if (!TextUtils.isEmpty(url) && path == null) {
							
							HashMap<String, String> requestProperty = new HashMap<String, String>();
							// Only URLs that RequestHelper actually queued are tracked, so a later
							// run cancels just those.
							if ( RequestHelper.requestThumbnail(url, i, false, false, 0, 0, thumbnailListener, requestProperty, mActivity, mCreditcardTotalListView) ) {
								synchronized(requestThumbnailUrls) { requestThumbnailUrls.add(url); }
							}
						}
					}
				}
				
	        }
		};
		listview.postDelayed(thumbnailDownloadRunnable, 500);
		
	}
	
	private IThumbnailListener thumbnailListener = new IThumbnailListener() {
		@Override
		public void onThumbnailDownloaded(ThumbnailRequest request) {

			String requestUrl = request.url.toString();
			synchronized(requestThumbnailUrls) { requestThumbnailUrls.remove(requestUrl); }

            String url = mAllCardListAdapter.getUrl(request.position);
			if (requestUrl.equals(url)) {
				String path = request.getPath();
				if (path != null) {
					View v = ListViewHelper.getListViewAtPosition(mCreditcardTotalListView, request.position);
					if (v != null) {
						CreditcardTotalAllCardListAdapterHolder holder = (CreditcardTotalAllCardListAdapterHolder)v.getTag();
						ImageView image = holder.cardImageView;
                        
                        mAllCardListAdapter.setThumbnailChche(image, url);
					}
				}
			}
		}
	};

	/**
	 * Creates a CustomDialog, shows it under the type as its tag, then sets title, body, type and
	 * button labels for that tag. Card apply notices use type 14, all others type 100.
	 */
	private void showPopupDialog(String type, Bundle bundle) {
		CustomDialog dialog = new CustomDialog();
		dialog.setBtnListener(this);
		dialog.show(getSupportFragmentManager(), type);

		if(type.equals(DIALOG_TYPE_APPLET_DOWN_COMPLET)) {
			dialog.setTypeWithData(getResources().getString(R.string.dialog_deferred_transport_use_apply_title), getResources().getString(R.string.dialog_creditcard_use_apply_body), 100, getResources().getString(R.string.cancel), getResources().getString(R.string.confirm));
        }
		else if(type.equals(DIALOG_TYPE_APPLET_DOWN_NOTI)) {
			dialog.setTypeWithData(getString(R.string.alram), getString(R.string.creditcard_apply_standby_infor), 100, getResources().getString(R.string.close), getResources().getString(R.string.agree));
		}
		else if(type.equals(DIALOG_TYPE_PARTNER_APP_INSTALL)) {
			dialog.setTypeWithData(getResources().getString(R.string.str_partner_install_noti_title), getResources().getString(R.string.str_partner_install_noti_message), 100, getResources().getString(R.string.cancel), getResources().getString(R.string.download));
		}
		else if(type.equals(DIALOG_TYPE_CARD_APPLY_NOTI)) {
			String imagePath;
			// TSM rows carry their image as imgUrlSmall, PMS rows as thumbnail_path from
			// totalDataConvert.
			if(requestCreditcardEntry.getValue("creditcard_server_type").equals("TSM"))
				imagePath = requestCreditcardEntry.getValue("imgUrlSmall");
			else
				imagePath = requestCreditcardEntry.getValue("thumbnail_path");

			String bodyText;
			String leftBtnText;
			if(requestCreditcardEntry.getValue("financial_service_request_method").equals("P"))
			{
				bodyText = getString(R.string.card_request_dialog_application_link_description_messge);
				leftBtnText = getString(R.string.card_partner_application_link_button);
			}
			else 
			{
				bodyText = getString(R.string.card_request_dialog_call_link_description_messge);
				leftBtnText = getString(R.string.card_callcenter_connect_button);
			}
			dialog.setTypeWithData(getResources().getString(R.string.title_credit_card_apply_dialog), bodyText, requestCreditcardEntry.getValue("service_name"), imagePath, 14, leftBtnText, getResources().getString(R.string.confirm));
		}
		else if(type.equals(DIALOG_TYPE_PASSWORD_FAIL_3_4)) {
			dialog.setTypeWithData(100, getString(R.string.title_password_reg_fail), getString(R.string.str_password_reg_fail_count_3_4), getResources().getString(R.string.confirm));
		}
		else if(type.equals(DIALOG_TYPE_PASSWORD_FAIL_5)) {
			dialog.setTypeWithData(100, getString(R.string.title_password_reg_fail), getString(R.string.str_password_reg_fail_bady), getResources().getString(R.string.confirm));
		}
		else if(type.equals(DIALOG_TYPE_TSM_PROXY_DOWNLOAD)) {
			dialog.setTypeWithData(getString(R.string.usim_agent_install_noti), getString(R.string.upgrade_dialog_tsm_proxy_download), 100, getString(R.string.cancel), getString(R.string.confirm));
		}
	}

	@Override
	public void onChipDataCompleted(AbstractContentListWorker worker, ChipDataRequest request, ArrayList<ResponseChipDataEntry> ReceiveChipData) {
		int command = request.command;

		Log.d("CHECKS", "[CHECKS] TmoneyActivity onChipDataCompleted() : Request chip command code = " + command);

		if (command == 34) {
			if (ReceiveChipData.get(0).getValue("chip_result_code").equals("9000")){
				String mainServiceAid = ReceiveChipData.get(0).getValue("chip_response_data").toLowerCase();
				updataMainDeferredPaymentCard(mainServiceAid);
			}
			if(mApplyServerType.equals("TSM"))
				requestTsmIssueAppletMessage(requestCreditcardEntry.getValue("service_aid"));
			else
				request650Message("A0000004520001");
		}
	}

    @Override
	public void onChipDataFailed(AbstractContentListWorker worker, ChipDataRequest request) {
		dismissPopupProgressDialog(DIALOG_PROGRESS);
		ProgressDialogUtility.dismissProgressDialog();
		Log.d("CHECKS", "[CHECKS] onChipFAIL() command : " + request.command);
    }

}
