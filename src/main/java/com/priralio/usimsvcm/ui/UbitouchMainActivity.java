/*
 * Runs a card account screen as a small page state machine: an intro page, a PIN check, a main
 * list of accounts, and a PIN reset flow. The reset flow first verifies a 13-character people
 * number through two server messages, P200 then P100, and then asks for the new PIN twice. Every
 * chip operation goes through requestChipData, and its result comes back in onChipDataCompleted,
 * which branches on the command number and either moves to another page or sends the next command.
 * curruntPage and beforePage are shared by showCurruntPage, the back handling and the confirm
 * button. mUbitouchPData keeps the verified PIN, which later chip commands send as their first
 * item.
 */
package com.priralio.usimsvcm.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.MessageP100Worker;
import com.priralio.usimsvcm.model.MessageP200Worker;
import com.priralio.usimsvcm.model.downloader.ChipDataRequest;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.MessageP100Entry;
import com.priralio.usimsvcm.model.entry.MessageP200Entry;
import com.priralio.usimsvcm.model.entry.ResponseChipDataEntry;
import com.priralio.usimsvcm.model.entry.SendInfoEntry;
import com.priralio.usimsvcm.model.entry.UbiTouchEntry;
import com.priralio.usimsvcm.model.parser.usim.UbiTouchParser;
import com.priralio.usimsvcm.ui.adapter.UbitouchListAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.IChipDataListener;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.StringUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;

/**
 * The activity implements every listener it needs itself, so mContext can be cast to
 * IChipDataListener or IContentListListener when it is handed to RequestHelper.
 */
public class UbitouchMainActivity extends SmartwalletActivity implements
        View.OnClickListener, DialogInterface.OnCancelListener,
        IChipDataListener, ICustomDialogBtnListener, IContentListListener {

    // 현재 어느 페이지인지 보내주는 값
    public static final int PAGE_UBITOUCH_PEOPLE_NUM_CHECK = 0;
    public static final int PAGE_UBITOUCH_PIN_CHECK = 1;
    public static final int PAGE_UBITOUCH_PIN_RESETTING_FIRST = 2;
    public static final int PAGE_UBITOUCH_PIN_RESETTING_SECOND = 3;
    /**
     * This is also the default page when the intent has no pageType extra, and onBackPressed
     * compares beforePage against the literal 4, which is this value.
     */
    public static final int PAGE_UBITOUCH_INFO = 4;
    public static final int PAGE_UBITOUCH_MAIN = 5;

    // 현재 페이지
    private int curruntPage;
    // 직전 페이지
    private int beforePage;

    private TextView mTitleTextView;
    private LinearLayout mBackButton;
    private LinearLayout mInfoButton;

    private LinearLayout mUbitouchMainLayout;

    private LinearLayout mPasswordChangeButton;
    private TextView mUbitouchNoneTextView;

    private ListView mUbitouchListView;
    private UbitouchListAdapter mUbitouchAdapter;

    // password layout
    private LinearLayout mUbitouchPasswordLayout;
    private TextView mUbitouchPasswordNotiTextView1;
    private TextView mUbitouchPasswordNotiTextView2;

    /**
     * showCurruntPage disables this button each time an input page opens, and only the TextWatcher
     * currently attached enables it again.
     */
    private LinearLayout mPasswordConfirmButton;
    /**
     * All four input pages share this one field, and showCurruntPage swaps its length filter, hint
     * and TextWatcher for each page.
     */
    private EditText mUbitouchPasswordEditText;

    // info layout
    private LinearLayout mUbitouchInfoLayout;
    private ImageView mUbitouchInfoImage;

    // input 제약에 쓰이는 변수
    private InputFilter[] mFilters;
    /**
     * Used only to hide the soft keyboard when the info page or the main page is shown.
     */
    private InputMethodManager imm;

    /**
     * Only the length of this array (3) is read, as the minimum number of response entries that
     * command 45 must return.
     */
    private String[] ubitouchInfo = new String[3];

    private final int UBITOUCH_INFO_VERIFY_PIN = 0;
    private final int UBITOUCH_INFO_MAIN_ACCOUNT = 1;
    private final int UBITOUCH_INFO_ACCOUNT_RECORD_LIST = 2;

    /**
     * Holds this activity, which is cast to the listener interfaces passed to RequestHelper.
     */
    private Context mContext;
    /**
     * Its first-use flag is cleared in onCreate and cleared again after each PIN check that
     * succeeds.
     */
    private DatabaseManager mCommDb;

    // 인원 등록 및 PIN 재설정 값
    private String mUbitouchPData;
    /**
     * Holds the first entry of the new PIN between RESETTING_FIRST and RESETTING_SECOND, where the
     * second entry is compared against it.
     */
    private String mChangePData;

    // 받은 인원등록 정보를 메인 데이터로 보냈을 때, 그 카드 위치에 대한 변수
    private int mMainCardPosition;

    /**
     * One list reused for every P100 and P200 request; it is cleared before each message is built,
     * so a request carries only a single body entry.
     */
    private ArrayList<SendInfoEntry> SendMessageBodyInfo = new ArrayList<SendInfoEntry>();
    /**
     * Scratch entry that is set to null once it has been added to SendMessageBodyInfo.
     */
    private SendInfoEntry MessageBody;

    /**
     * Created with the activity, on the thread that constructs it, and passed to every
     * RequestHelper call.
     */
    private Handler mHandler = new Handler();
    /**
     * The parsed accounts shown in the list. A row position here is what mMainCardPosition
     * indexes, and if the list is empty, entering the main page reads the records again with
     * command 46.
     */
    private ArrayList<UbiTouchEntry> mUbitouchResponseArray = new ArrayList<UbiTouchEntry>();

    /**
     * A new parser is created for each response entry of command 46.
     */
    private UbiTouchParser ubitouchParser;
    /**
     * Filled from the second response entry of command 45. Each account's record number is
     * compared against it to set main_status, and the value "00" makes the code pick the first
     * account as the main one automatically.
     */
    private String mMainUbitouchRecordNum;

    /**
     * Record numbers taken from the positions of the C1 bytes in the third response entry of
     * command 45. They are appended after the PIN in the command 46 request.
     */
    private ArrayList<Integer> mRecordArray = new ArrayList<Integer>();

    /**
     * Binds the views and then picks the start page. A pageType extra equal to
     * PAGE_UBITOUCH_PIN_CHECK opens the PIN check, and any other value, including a missing extra,
     * opens the info page.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ubitouch_main_layout);
        mContext = this;
        mCommDb = DatabaseManager.getSingleton(mContext);
        // Clears the database flag on every creation, before any chip command has run.
        mCommDb.setUbitouchFirst(false);

        mTitleTextView = (TextView) findViewById(R.id.sub_title_name);
        mBackButton = (LinearLayout) findViewById(R.id.sub_title_back_button);
        mBackButton.setOnClickListener(this);
        mInfoButton = (LinearLayout) findViewById(R.id.sub_title_info_btn_layout);
        mInfoButton.setOnClickListener(this);

        mUbitouchMainLayout = (LinearLayout) findViewById(R.id.ubitouch_main_layout);

        mPasswordChangeButton = (LinearLayout) findViewById(R.id.ubitouch_layout_password_change_button);
        mUbitouchNoneTextView = (TextView) findViewById(R.id.ubitouch_layout_none_textview);
        mUbitouchListView = (ListView) findViewById(R.id.ubitouch_layout_listview);
        mUbitouchAdapter = new UbitouchListAdapter(UbitouchMainActivity.this,
                getLayoutInflater());

        mPasswordChangeButton.setOnClickListener(this);

        mUbitouchListView.setDivider(null);
        mUbitouchListView.setAdapter(mUbitouchAdapter);
        mUbitouchListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Single-slot array; showCurruntPage replaces its element for each page and then reapplies
        // it to the field.
        mFilters = new InputFilter[1];

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mUbitouchPasswordLayout = (LinearLayout) findViewById(R.id.ubitouch_password_layout);
        mUbitouchPasswordNotiTextView1 = (TextView) findViewById(R.id.ubitouch_password_noti_1_textview);
        mUbitouchPasswordNotiTextView2 = (TextView) findViewById(R.id.ubitouch_password_noti_2_textview);
        mPasswordConfirmButton = (LinearLayout) findViewById(R.id.ubitouch_layout_password_button);
        mPasswordConfirmButton.setOnClickListener(this);
        mUbitouchPasswordEditText = (EditText) findViewById(R.id.ubitouch_layout_password_edittext);
        // Lets the keyboard's Done action submit the page under the same length rules as the
        // button.
        mUbitouchPasswordEditText.setOnEditorActionListener(editorActionListener);

        mUbitouchInfoLayout = (LinearLayout) findViewById(R.id.ubitouch_info_layout);

        mUbitouchInfoImage = (ImageView) findViewById(R.id.ubitouch_info_image);
        // Sizes the info image before the first page is shown.
        setThumnail();

        int requestedPage = getIntent().getIntExtra("pageType",
                PAGE_UBITOUCH_INFO);
        if (requestedPage == PAGE_UBITOUCH_PIN_CHECK) {
            curruntPage = PAGE_UBITOUCH_PIN_CHECK;
        } else {
            curruntPage = PAGE_UBITOUCH_INFO;
        }

        // curruntPage was set just above, so showCurruntPage copies the start page into
        // beforePage. If the app starts on the info page, beforePage is therefore 4 and pressing
        // back finishes the activity.
        showCurruntPage(curruntPage);

    }

    /**
     * Shows one of the three layouts, sets the title and the input rules, and records the previous
     * page in beforePage. curruntPage is updated only at the end, so each branch still sees the
     * page being left.
     */
    private void showCurruntPage(int pageType) {
        beforePage = curruntPage;

        switch (pageType) {
        case PAGE_UBITOUCH_PEOPLE_NUM_CHECK:
        case PAGE_UBITOUCH_PIN_CHECK:
        case PAGE_UBITOUCH_PIN_RESETTING_FIRST:
        case PAGE_UBITOUCH_PIN_RESETTING_SECOND:

            // result 페이지에서 password change button을 클릭하고 들어 올 때는 before Page가 result
            // 페이지로 고정된다.
            if ((beforePage == PAGE_UBITOUCH_INFO)
                    || (pageType == PAGE_UBITOUCH_PEOPLE_NUM_CHECK)
                    || (pageType == PAGE_UBITOUCH_PIN_RESETTING_FIRST)
                    || (pageType == PAGE_UBITOUCH_PIN_RESETTING_SECOND)) {
                // For the people-number and reset pages, and for a PIN check entered from the info
                // page, going back returns to the main page. A PIN check opened from onCreate
                // keeps its own value instead.
                beforePage = PAGE_UBITOUCH_MAIN;
            }

            mUbitouchMainLayout.setVisibility(View.GONE);
            mUbitouchInfoLayout.setVisibility(View.GONE);
            mUbitouchPasswordLayout.setVisibility(View.VISIBLE);
            mInfoButton.setVisibility(View.GONE);

            mUbitouchPasswordNotiTextView1.setVisibility(View.VISIBLE);
            mUbitouchPasswordNotiTextView2.setVisibility(View.VISIBLE);
            // Clearing the text fires whichever watcher is still attached from the previous page.
            // The button is then disabled explicitly, so each new page starts disabled no matter
            // what that watcher did.
            mUbitouchPasswordEditText.setText("");
            // mUbitouchPasswordEditText 설정
            mUbitouchPasswordEditText.requestFocus();

            mPasswordConfirmButton.setEnabled(false);
            if (pageType == PAGE_UBITOUCH_PEOPLE_NUM_CHECK) {
                mTitleTextView.setText(getString(R.string.user_reg));
                // A cap of 13 matches peopleNumWatcher, which enables the button only at exactly
                // 13 characters.
                mFilters[0] = new InputFilter.LengthFilter(13);
                mUbitouchPasswordEditText.setFilters(mFilters);
                mUbitouchPasswordEditText
                        .setHint(getString(R.string.people_num_enter));
                // Both watchers are removed before one is added, so exactly one watcher is
                // attached and repeated visits do not stack duplicates.
                mUbitouchPasswordEditText.removeTextChangedListener(peopleNumWatcher);
                mUbitouchPasswordEditText.removeTextChangedListener(pinNumWatcher);
                mUbitouchPasswordEditText.addTextChangedListener(peopleNumWatcher);
                mUbitouchPasswordNotiTextView1.setText(R.string.creditcard_password_people_number_setting_noti_top);
                mUbitouchPasswordNotiTextView2.setVisibility(View.GONE);

            } else {
                // With this cap of 8 and pinNumWatcher's minimum of 6, a PIN must be 6 to 8
                // characters long.
                mFilters[0] = new InputFilter.LengthFilter(8);
                mUbitouchPasswordEditText.setFilters(mFilters);
                mUbitouchPasswordEditText
                        .setHint(getString(R.string.input_number));
                mUbitouchPasswordEditText.removeTextChangedListener(peopleNumWatcher);
                mUbitouchPasswordEditText.removeTextChangedListener(pinNumWatcher);
                mUbitouchPasswordEditText.addTextChangedListener(pinNumWatcher);
                if (pageType == PAGE_UBITOUCH_PIN_RESETTING_FIRST) {
                    mTitleTextView.setText(getString(R.string.password_setting));
                    mUbitouchPasswordNotiTextView1
                            .setText(R.string.ubitouch_pin_change_noti_first_1);
                    mUbitouchPasswordNotiTextView2
                            .setText(R.string.ubitouch_pin_change_noti_first_2);
                } else if (pageType == PAGE_UBITOUCH_PIN_RESETTING_SECOND) {
                    mTitleTextView.setText(getString(R.string.password_setting));
                    mUbitouchPasswordNotiTextView1
                            .setText(R.string.ubitouch_pin_change_noti_second_1);
                    mUbitouchPasswordNotiTextView2.setVisibility(View.GONE);

                } else {
                    mTitleTextView.setText(getString(R.string.password_check));
                    mUbitouchPasswordNotiTextView1
                            .setText(R.string.ubitouch_pin_input_noti_1);
                    mUbitouchPasswordNotiTextView2
                            .setText(R.string.ubitouch_pin_input_noti_2);
                }
            }
            break;
        case PAGE_UBITOUCH_INFO:
            // Leaving an input page hides the keyboard if it is active.
            if (imm != null) {
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(
                            mUbitouchPasswordEditText.getWindowToken(), 0);
                }
            }

            mTitleTextView.setText(getString(R.string.use_introduction));
            // The info button is shown only on the main page.
            mInfoButton.setVisibility(View.GONE);

            mUbitouchMainLayout.setVisibility(View.GONE);
            mUbitouchInfoLayout.setVisibility(View.VISIBLE);
            mUbitouchPasswordLayout.setVisibility(View.GONE);

            break;
        case PAGE_UBITOUCH_MAIN:

            if (imm != null) {
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(
                            mUbitouchPasswordEditText.getWindowToken(), 0);
                }
            }
            mTitleTextView.setText(getString(R.string.cash_card));
            mInfoButton.setVisibility(View.VISIBLE);
            mUbitouchMainLayout.setVisibility(View.VISIBLE);
            mUbitouchInfoLayout.setVisibility(View.GONE);

            mUbitouchPasswordLayout.setVisibility(View.GONE);

            // Records are read only while the list is empty, so coming back from the info page
            // reuses the accounts already loaded. The request list holds the PIN first and then
            // each record number; for example, mRecordArray [1,3] gives [PIN, "1", "3"].
            if (mUbitouchResponseArray.isEmpty()) {
                ArrayList<String> chipData = new ArrayList<String>();
                chipData.add(mUbitouchPData);
                for (int i = 0; i < mRecordArray.size(); i++) {
                    chipData.add(Integer.toString(mRecordArray.get(i)));
                }
                // read the account records
                requestChipData(46, chipData);
            }
            break;
        default:
            break;
        }
        // Set last, after beforePage has already captured the old page.
        curruntPage = pageType;
    }

    /**
     * Second step of the people-number check. It sends the people number together with the
     * encode_key from the first body entry of the P200 response, so bodyP200Entry must not be
     * empty. The progress dialog opened for P200 stays up until onListCompleted handles the reply.
     */
    private void requestP100Message(String peopleNum,
            ArrayList<MessageP200Entry> bodyP200Entry) {
        SendMessageBodyInfo.clear();

        // body(반복)
        MessageBody = new SendInfoEntry();
        MessageBody.setValue("message_number", "P100");
        MessageBody.setValue("resident_registration_number", peopleNum);
        MessageBody.setValue("encode_key",
                bodyP200Entry.get(0).getValue("encode_key"));

        SendMessageBodyInfo.add(MessageBody);
        MessageBody = null;
        RequestHelper.requestP100Message((IContentListListener) mContext,
                SendMessageBodyInfo, mHandler);
    }

    /**
     * First step of the people-number check. It opens the progress dialog that stays visible
     * across both messages, and the result arrives in onListCompleted.
     */
    private void requestP200Message() {
        ProgressDialogUtility.showProgressDialog(this, this, getResources()
                .getString(R.string.progress_dialog_people_num_body));
        SendMessageBodyInfo.clear();

        // body(반복)
        MessageBody = new SendInfoEntry();
        MessageBody.setValue("message_number", "P200");
        SendMessageBodyInfo.add(MessageBody);
        MessageBody = null;
        RequestHelper.requestP200Message((IContentListListener) mContext,
                SendMessageBodyInfo, mHandler);
    }

    /**
     * Works like the title bar's back button in onClick. On the info page it returns to
     * beforePage, or finishes if that is the info page too. The people-number and reset pages
     * return to beforePage, which showCurruntPage has set to MAIN. The PIN check and the main page
     * finish the activity.
     */
    @Override
    public void onBackPressed() {
        if (curruntPage == PAGE_UBITOUCH_INFO) {

            if (beforePage != 4) {
                showCurruntPage(beforePage);
            } else {
                finish();
            }
        } else if (curruntPage == PAGE_UBITOUCH_PEOPLE_NUM_CHECK
                || curruntPage == PAGE_UBITOUCH_PIN_RESETTING_FIRST
                || curruntPage == PAGE_UBITOUCH_PIN_RESETTING_SECOND) {
            showCurruntPage(beforePage);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Every clickable view handled here is a LinearLayout; clicks on any other kind of view
        // are ignored.
        if (v instanceof LinearLayout) {
            if (v == mPasswordConfirmButton) {
                passwordConfirmButtonClick();
            } else if (v == mInfoButton) {
                showCurruntPage(PAGE_UBITOUCH_INFO);
            } else if (v == mPasswordChangeButton) {
                showCurruntPage(PAGE_UBITOUCH_PEOPLE_NUM_CHECK);
            } else if (v.getId() == R.id.ubitouch_main_layout_apply_button) {
                // The apply button is matched by its id rather than by a field, and its tag
                // carries the row position as text. That position is kept so the command 4 result
                // can mark the right row.
                mMainCardPosition = Integer.parseInt(v.getTag().toString());
                ArrayList<String> chipData = new ArrayList<String>();
                chipData.add(mUbitouchPData);
                chipData.add(mUbitouchResponseArray.get(mMainCardPosition)
                        .getValue("account_record_number"));
                // set the selected account as main
                requestChipData(4, chipData);
            } else if (v == mBackButton) {
                if (curruntPage == PAGE_UBITOUCH_INFO) {

                    if (beforePage != PAGE_UBITOUCH_INFO) {
                        showCurruntPage(beforePage);
                    } else {
                        finish();
                    }
                } else if (curruntPage == PAGE_UBITOUCH_PEOPLE_NUM_CHECK
                        || curruntPage == PAGE_UBITOUCH_PIN_RESETTING_FIRST
                        || curruntPage == PAGE_UBITOUCH_PIN_RESETTING_SECOND) {
                    showCurruntPage(beforePage);
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Decodes the info drawable as RGB_565 and stretches it to the screen width, keeping its
     * aspect ratio. For example, a 720x1440 bitmap on a 1080-pixel screen gets height round(1080 *
     * 2.0) = 2160. If decoding returns null, the image view is left unchanged.
     */
    private void setThumnail() {
        int width;
        int height;
        int screenWidth;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.temp_ubi_info, options);
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            DisplayMetrics display = new DisplayMetrics();

            getWindowManager().getDefaultDisplay().getMetrics(display);

            screenWidth = display.widthPixels;
            int svrHeight = Math.round(screenWidth * ((float) height / width));
            mUbitouchInfoImage.setLayoutParams(new LinearLayout.LayoutParams(
                    screenWidth, svrHeight));
            mUbitouchInfoImage.setScaleType(ImageView.ScaleType.FIT_XY);
            mUbitouchInfoImage.setImageBitmap(bitmap);
        }
    }

    private void passwordConfirmButtonClick() {
        if (curruntPage == PAGE_UBITOUCH_PEOPLE_NUM_CHECK) {

            // The people number itself is not sent here; onListCompleted reads it from the field
            // once P200 succeeds.
            requestP200Message();

        } else if (curruntPage == PAGE_UBITOUCH_PIN_RESETTING_FIRST) {
            mChangePData = mUbitouchPasswordEditText.getText().toString();
            showCurruntPage(PAGE_UBITOUCH_PIN_RESETTING_SECOND);
        } else if (curruntPage == PAGE_UBITOUCH_PIN_RESETTING_SECOND) {
            if (!mChangePData.equals(mUbitouchPasswordEditText.getText()
                    .toString())) {
                Utility.showToast(UbitouchMainActivity.this, getResources()
                        .getString(R.string.ubitouch_pin_not_same),
                        Toast.LENGTH_SHORT);

                mUbitouchPasswordEditText.setText("");
                // A mismatch discards both entries and restarts the reset at the first entry.
                showCurruntPage(PAGE_UBITOUCH_PIN_RESETTING_FIRST);

            } else {
                ArrayList<String> pinData = new ArrayList<String>();
                pinData.add(mUbitouchPData);
                pinData.add(mChangePData);
                // reset the PIN
                requestChipData(23, pinData);
            }
        } else {
            // Reached on the PIN check page. The request carries only the PIN typed by the user.
            ArrayList<String> requestData = new ArrayList<String>();
            requestData
                    .add(mUbitouchPasswordEditText.getText().toString());
            // verify the PIN
            requestChipData(45, requestData);
        }
    }

    /**
     * Every chip command shares one progress dialog, with this activity as its cancel listener.
     * The dialog is closed in onChipDataCompleted, onChipDataFailed, onCancel or onPause.
     */
    private void requestChipData(int command, ArrayList<String> SendChipData) {
        ProgressDialogUtility.showProgressDialog(this, this, getResources()
                .getString(R.string.dialog_default_string));
        RequestHelper.requestChipData((IChipDataListener) mContext,
                SendChipData, command, mHandler);
    }

    /**
     * Enables the confirm button only when the input is exactly 13 characters long.
     */
    private TextWatcher peopleNumWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
            if (s.length() != 13) {
                mPasswordConfirmButton.setEnabled(false);
            } else {
                mPasswordConfirmButton.setEnabled(true);
            }
        }
    };

    /**
     * Enables the confirm button at 6 characters or more; the length filter caps the input at 8.
     */
    private TextWatcher pinNumWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
            if (s.length() < 6) {
                mPasswordConfirmButton.setEnabled(false);
            } else {
                mPasswordConfirmButton.setEnabled(true);
            }
        }
    };

    /**
     * Done submits the page only when the length rule for the current page holds. It returns
     * false, so the action is not reported as consumed.
     */
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (curruntPage == PAGE_UBITOUCH_PEOPLE_NUM_CHECK) {
                    if (v.getText().length() == 13) {
                        passwordConfirmButtonClick();
                    }
                } else {
                    if (v.getText().length() >= 6) {
                        passwordConfirmButtonClick();
                    }
                }
            }
            return false;
        }
    };

    /**
     * Handles each command's result. Command 45 verifies the PIN and loads the record map, 23
     * resets the PIN, 46 parses the account records, and 4 sets the main account. Commands 46 and
     * 45 chain: a successful 45 opens the main page, which sends 46, and 46 may send 4.
     */
    @Override
    public void onChipDataCompleted(AbstractContentListWorker findWorker,
            ChipDataRequest request, ArrayList<ResponseChipDataEntry> ReceiveChipData) {
        int command = request.command;
        if (command == 45) {
            ProgressDialogUtility.dismissProgressDialog();
            // Fewer than three entries is treated as a chip error. The first entry holds the
            // result code, the second the main record number and the third the record map.
            if (ReceiveChipData.size() < ubitouchInfo.length) {
                Utility.showToast(this, getString(R.string.usim_error_finish),
                        Toast.LENGTH_SHORT);
            } else {
                String responseCheck = ReceiveChipData.get(0).getValue("chip_result_code");

                // A null result code does nothing further; the progress dialog has already been
                // closed.
                if (responseCheck != null) {
                    // 0thInfo 받았을 때 처리
                    if (responseCheck.equals("9000")) {
                        mMainUbitouchRecordNum = ReceiveChipData.get(1)
                                .getValue("chip_response_data");
                        // The PIN must be stored before showCurruntPage(MAIN) below, because that
                        // call builds the command 46 request from mUbitouchPData.
                        mUbitouchPData = mUbitouchPasswordEditText.getText()
                                .toString();
                        mCommDb.setUbitouchFirst(false);

                        // account list가 하나 이상일 때 처리
                        int recordIndex = 0;

                        // A fresh list replaces the old record numbers each time a PIN check
                        // succeeds.
                        String resultData = ReceiveChipData.get(2).getValue(
                                "chip_response_data");
                        mRecordArray = new ArrayList<Integer>();

                        // Each loop adds the 1-based byte position of the next C1 byte in the
                        // original string. For "C1FFC1": index 0 adds 1 and leaves "FFC1"; index 2
                        // adds 1 + 1 + 1 = 3 and leaves ""; then -1 ends the loop, giving [1, 3].
                        if(resultData.length() > 0) {
                            while (true) {
                                recordIndex = indexOfByteC1(resultData);
                                if (recordIndex != -1) {
                                    if (mRecordArray.size() == 0) {
                                        mRecordArray.add(recordIndex / 2 + 1);
                                    } else {
                                        mRecordArray.lastIndexOf(mRecordArray);
                                        mRecordArray.add(mRecordArray.get(mRecordArray.size() - 1) + recordIndex / 2 + 1);
                                    }
                                    // Cuts the string just past the C1 byte that was found, so the
                                    // next index is counted from there and added to the last
                                    // stored number.
                                    resultData = resultData.substring(recordIndex + 2);
                                } else {
                                    break;
                                }
                            }
                        }

                        // The list is still empty after the first PIN check, so this sends command
                        // 46 and shows the progress dialog again.
                        showCurruntPage(PAGE_UBITOUCH_MAIN);
                    } else {
                        failPinNumCheck(responseCheck);
                    }

                }
            }
        } else if (command == 23) {
            if (ReceiveChipData.get(0).getValue("chip_result_code")
                    .equals("9000")) {
                // The field now holds the confirmed second entry of the new PIN, which becomes the
                // PIN used by later commands.
                mUbitouchPData = mUbitouchPasswordEditText.getText().toString();

                showCurruntPage(PAGE_UBITOUCH_MAIN);
            } else {
                ProgressDialogUtility.dismissProgressDialog();

                // An empty result code makes the toast show the response data instead of the code.
                if (ReceiveChipData.get(0).getValue("chip_result_code")
                        .isEmpty()) {
                    Utility.showToast(
                            mContext,
                            getResources().getString(
                                    R.string.ubitouch_main_error)
                                    + " ("
                                    + ReceiveChipData.get(0).getValue(
                                            "chip_response_data") + ")",
                            Toast.LENGTH_SHORT);
                } else {
                    Utility.showToast(
                            mContext,
                            getResources().getString(
                                    R.string.ubitouch_main_error)
                                    + " ("
                                    + ReceiveChipData.get(0).getValue(
                                            "chip_result_code") + ")",
                            Toast.LENGTH_SHORT);
                }
            }

            ProgressDialogUtility.dismissProgressDialog();
        } else if (command == 46) {
            mUbitouchResponseArray.clear();
            // Response entry i corresponds to request item i + 1, because item 0 of the request is
            // the PIN.
            for (int i = 0; i < ReceiveChipData.size(); i++) {
                ubitouchParser = new UbiTouchParser();
                // An entry is parsed only if its result code is "9000" and its data is longer than
                // 4 hex characters without starting, in any letter case, with FFFF or 0000.
                if (ReceiveChipData.get(i).getValue("chip_result_code")
                        .equals("9000")
                        && ReceiveChipData.get(i).getValue("chip_response_data")
                                .length() > 4
                        && !ReceiveChipData.get(i)
                                .getValue("chip_response_data").substring(0, 4)
                                .toUpperCase().equals("FFFF")
                        && !ReceiveChipData.get(i)
                                .getValue("chip_response_data").substring(0, 4)
                                .toUpperCase().equals("0000")) {
                    // The parser gets the raw bytes together with the record number that was
                    // requested, passed to addPaddingLeftNumber with width 2.
                    ubitouchParser.parse(
                            ByteUtil.hexToByteArray(ReceiveChipData.get(i)
                                    .getValue("chip_response_data")),
                            StringUtils.addPaddingLeftNumber(
                                    (String) request.getChipData().get(i + 1),
                                    2));
                    // Only the first entry produced by the parser is checked against the main
                    // record number and marked, but every entry it produced is added to the list.
                    if (ubitouchParser.BodyInfo.get(0)
                            .getValue("account_record_number")
                            .equals(mMainUbitouchRecordNum)) {
                        ubitouchParser.BodyInfo.get(0).setValue("main_status",
                                "1");
                    } else {
                        ubitouchParser.BodyInfo.get(0).setValue("main_status",
                                "0");
                    }
                    mUbitouchResponseArray.addAll(ubitouchParser.BodyInfo);
                }
            }
            // If the main record number is "00" and at least one account exists, the first account
            // is set as main with command 4. The row marked afterwards is the one at
            // mMainCardPosition, which starts at 0.
            if (mMainUbitouchRecordNum.equals("00")
                    && mUbitouchResponseArray.size() > 0) {
                ArrayList<String> chipData = new ArrayList<String>();
                chipData.add(mUbitouchPData);
                chipData.add(mUbitouchResponseArray.get(0).getValue(
                        "account_record_number"));
                requestChipData(4, chipData);
            } else {
                mUbitouchAdapter.setDataSet(mUbitouchResponseArray);
                mUbitouchAdapter.notifyDataSetChanged();
                ProgressDialogUtility.dismissProgressDialog();
            }
        } else if (command == 4) {
            String chipResultCode = ReceiveChipData.get(0).getValue("chip_result_code");

            // Only "9000" counts as success; a null code goes to the error branch.
            if (chipResultCode != null && chipResultCode.length() >= 4
                    && chipResultCode.equals("9000")) {
                Utility.showToast(
                        mContext,
                        getResources().getString(R.string.ubitouch_main_success),
                        Toast.LENGTH_SHORT);
                // Exactly one row, the one at mMainCardPosition, gets main_status "1", and all
                // other rows are reset to "0".
                for (int i = 0; i < mUbitouchResponseArray.size(); i++) {
                    if (i == mMainCardPosition) {
                        mUbitouchResponseArray.get(i).setValue("main_status",
                                "1");
                    } else {
                        mUbitouchResponseArray.get(i).setValue("main_status",
                                "0");
                    }
                }
                mUbitouchAdapter.setDataSet(mUbitouchResponseArray);
                mUbitouchAdapter.notifyDataSetChanged();
            } else {
                if (chipResultCode == null || chipResultCode.isEmpty()) {
                    Utility.showToast(
                            mContext,
                            getResources().getString(
                                    R.string.ubitouch_main_error)
                                    + " ("
                                    + ReceiveChipData.get(0).getValue(
                                            "chip_response_data") + ")",
                            Toast.LENGTH_SHORT);
                } else {
                    Utility.showToast(
                            mContext,
                            getResources().getString(
                                    R.string.ubitouch_main_error)
                                    + " ("
                                    + ReceiveChipData.get(0).getValue(
                                            "chip_result_code") + ")",
                            Toast.LENGTH_SHORT);
                }
                // The list is refreshed on failure as well, so the rows keep their previous
                // main_status.
                mUbitouchAdapter.setDataSet(mUbitouchResponseArray);
                mUbitouchAdapter.notifyDataSetChanged();
            }
            ProgressDialogUtility.dismissProgressDialog();
        }
    }

    /**
     * Returns the first "c1" at an even offset, ignoring case, so a match that straddles two bytes
     * is skipped. For "1c10c1", the match at 1 is odd and is skipped, and 4 is returned. If there
     * is no match it returns -1.
     */
    private int indexOfByteC1(String data) {
        String lower = data.toLowerCase();
        int index = lower.indexOf("c1");
        while (index != -1 && index % 2 != 0) {
            index = lower.indexOf("c1", index + 1);
        }
        return index;
    }

    private void failPinNumCheck(String responseCheck) {
        // pin 오류 돼서 리턴 되었을 때, pin not same이나 pin 오류나 6984와 63cn으로 값 들어옴.
        CustomDialog directUseDialog;

        // "6984" opens the passwordFail5 dialog, whose confirm button finishes the activity in
        // onDialogBtnClick.
        if (responseCheck.equals("6984")) {
            directUseDialog = new CustomDialog();
            directUseDialog.setTypeWithData(100,
                    getString(R.string.title_pin_input_fail),
                    getString(R.string.pin_reg_fail_bady), getResources()
                            .getString(R.string.confirm));
            directUseDialog.setBtnListener(UbitouchMainActivity.this);
            directUseDialog.show(getSupportFragmentManager(), "passwordFail5");
        } else if (responseCheck.startsWith("63c")) {
            // 오류 횟수
            int failPinNumCount = 5 - Integer.parseInt(responseCheck.substring(
                    3, 4));
            // The count is 5 minus the character at index 3. For "63c2" that gives 3, which opens
            // the passwordFail3_4 dialog; "63c4" gives 1 and only shows a toast; "63c0" gives 5
            // and opens passwordFail5. Uppercase "63C" does not match this prefix and falls
            // through to the final toast.
            if (failPinNumCount < 5) {
                if (failPinNumCount > 2) {
                    directUseDialog = new CustomDialog();
                    directUseDialog
                            .setTypeWithData(
                                    100,
                                    getString(R.string.title_pin_input_fail),
                                    String.format(
                                            getString(R.string.pin_reg_fail_count_3_4),
                                            failPinNumCount), getResources()
                                            .getString(R.string.confirm));
                    directUseDialog.setBtnListener(UbitouchMainActivity.this);
                    directUseDialog.show(getSupportFragmentManager(),
                            "passwordFail3_4");
                } else {
                    Utility.showToast(
                            UbitouchMainActivity.this,
                            getResources().getString(
                                    R.string.ubitouch_pin_num_error_count_1_2),
                            Toast.LENGTH_SHORT);
                }
            } else {
                directUseDialog = new CustomDialog();
                directUseDialog.setTypeWithData(100,
                        getString(R.string.title_pin_input_fail),
                        getString(R.string.pin_reg_fail_bady), getResources()
                                .getString(R.string.confirm));
                directUseDialog.setBtnListener(UbitouchMainActivity.this);
                directUseDialog.show(getSupportFragmentManager(),
                        "passwordFail5");
            }
        } else {
            // Any other code is shown as a chip connection failure with the code in brackets.
            Utility.showToast(
                    mContext,
                    getResources().getString(R.string.chip_counect_fail) + "("
                            + responseCheck + ")", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Every pause closes the progress dialog and calls RequestHelper.cancelChipData. onResume
     * restarts nothing, so the page stays as it was.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ProgressDialogUtility.dismissProgressDialog();
        RequestHelper.cancelChipData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Recycles the view tree after super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
    }

    /**
     * Called when the user cancels the progress dialog. It calls RequestHelper.cancel, not
     * cancelChipData.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        ProgressDialogUtility.dismissProgressDialog();
        RequestHelper.cancel();
    }

    /**
     * Only logs and closes the dialog; the current page stays as it is.
     */
    @Override
    public void onChipDataFailed(AbstractContentListWorker findWorker,
            ChipDataRequest request) {
        Log.d("CHECKS", "[CHECKS] onChipFAIL() command : " + request.command);
        ProgressDialogUtility.dismissProgressDialog();
    }

    /**
     * The two instanceof checks are independent. A P200 success sends P100 with the people number
     * still in the field, and a P100 success opens the first reset page. A failure of either
     * message closes the dialog, calls releaseCpuLock and shows the server's message and code.
     */
    @Override
    public void onListCompleted(AbstractContentListWorker findWorker,
            ContentListRequest request) {
        if (findWorker instanceof MessageP200Worker) {

            ArrayList<MessageP200Entry> headerEntry = ((MessageP200Worker) findWorker)
                    .getShowingAds();

            ArrayList<MessageP200Entry> bodyP200Entry = ((MessageP200Worker) findWorker)
                    .getBodyInfo();

            if (headerEntry.get(0).getValue("response_code").equals("0000")) {
                String peopleNum = mUbitouchPasswordEditText.getText()
                        .toString();

                requestP100Message(peopleNum, bodyP200Entry);
            } else {
                ProgressDialogUtility.dismissProgressDialog();
                Utility.releaseCpuLock();
                Utility.showToast(
                        mContext,
                        headerEntry.get(0).getValue("error_message") + " ["
                                + headerEntry.get(0).getValue("response_code")
                                + "]", Toast.LENGTH_SHORT);

            }
        }
        if (findWorker instanceof MessageP100Worker) {

            ArrayList<MessageP100Entry> headerEntry = ((MessageP100Worker) findWorker)
                    .getShowingAds();

            if (headerEntry.get(0).getValue("response_code").equals("0000")) {

                Utility.showToast(UbitouchMainActivity.this, getResources()
                        .getString(R.string.people_num_check_correct),
                        Toast.LENGTH_SHORT);
                
                ProgressDialogUtility.dismissProgressDialog();
                
                showCurruntPage(PAGE_UBITOUCH_PIN_RESETTING_FIRST);

            } else {
                ProgressDialogUtility.dismissProgressDialog();
                Utility.releaseCpuLock();
                Utility.showToast(
                        mContext,
                        headerEntry.get(0).getValue("error_message") + " ["
                                + headerEntry.get(0).getValue("response_code")
                                + "]", Toast.LENGTH_SHORT);

            }
        }
    }

    /**
     * Closes the progress dialog and shows a parsing error toast; the page does not change.
     */
    @Override
    public void onParsingException(AbstractContentListWorker findWorker,
            ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(mContext,
                getResources().getString(R.string.parsing_error),
                Toast.LENGTH_SHORT);
    }

    /**
     * Closes the progress dialog and shows a network error toast.
     */
    @Override
    public void onNetworkFailed(AbstractContentListWorker findWorker,
            ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(mContext,
                getResources().getString(R.string.network_error),
                Toast.LENGTH_SHORT);
    }

    /**
     * Logs the failure and closes the progress dialog, with no message shown to the user.
     */
    @Override
    public void onListFailed(AbstractContentListWorker findWorker,
            ContentListRequest request) {
        Log.d("CHECKS", "UbitouchMainActivity onListFailed");
        ProgressDialogUtility.dismissProgressDialog();
    }

    /**
     * Shows the blocked-network toast before closing the progress dialog.
     */
    @Override
    public void onNetworkBlock(AbstractContentListWorker findWorker,
            ContentListRequest request) {
        Utility.showToast(mContext,
                getResources().getString(R.string.network_block_error),
                Toast.LENGTH_SHORT);
        ProgressDialogUtility.dismissProgressDialog();
    }

    /**
     * Opens a type-100 dialog tagged sessionExpiredDialog. The button listener is attached after
     * show is called, and onDialogBtnClick then picks the action from the button tag.
     */
    @Override
    public void onSessionExpired(AbstractContentListWorker findWorker,
            ContentListRequest request) {

        ProgressDialogUtility.dismissProgressDialog();
        CustomDialog sessionExpiredDialog = new CustomDialog();
        sessionExpiredDialog.setTypeWithData(getString(R.string.alram),
                getString(R.string.session_expired_body),
                100, getString(R.string.finish),
                getString(R.string.confirm));
        sessionExpiredDialog.show(getSupportFragmentManager(),
                "sessionExpiredDialog");
        sessionExpiredDialog.setBtnListener(this);

    }

    /**
     * Handles every type-100 dialog by its fragment tag. passwordFail5 finishes the activity on
     * button tag 1. For sessionExpiredDialog, tag 2 sends the restart broadcast, while tags 1 and
     * 100 call IntroActivity.UsimWalletFinish.
     */
    @Override
    public void onDialogBtnClick(CustomDialog customDialog, int tag,
            boolean isChecked, int listPositon, ArrayList data) {
        if (customDialog.getType() == 100) {
            if (customDialog.getTag().equals("passwordFail3_4")) {
                // only dismissed below
            } else if (customDialog.getTag().equals("passwordFail5")) {
                if (tag == 1) {
                    finish();
                }
            } else if (customDialog.getTag().equals("sessionExpiredDialog")) {
                if (tag == 2) {
                    sendBroadcast(new Intent(
                            "com.priralio.usimsvcm.ACTION_RESTART"));

                } else if (tag == 1) {
                    IntroActivity.UsimWalletFinish();
                } else if (tag == 100) {
                    IntroActivity.UsimWalletFinish();
                }
            }
        }
        // Dismisses the dialog whatever its type or tag, including passwordFail3_4, which needs no
        // other action.
        customDialog.dismiss();
    }
}
