/*
 * A configurable dialog fragment: callers pick a content type and set titles, text, list data or
 * barcode values through setters before showing it, and onCreateView builds the matching body
 * inside a shared frame. Clicks, list picks and the back key all become calls to
 * ICustomDialogBtnListener.onDialogBtnClick with an integer key, the toggle state, the chosen
 * position and optional data. When no listener is set, the same events just dismiss the dialog.
 * Only a few fields go through the saved-instance Bundle, so content, list data and the listener
 * must be set again after the fragment is recreated.
 */
package com.priralio.usimsvcm.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.encode.QRCodeEncoder;
import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.ThumbnailDownloadWorker;
import com.priralio.usimsvcm.ui.adapter.CustomDefaultRadioListAdapter;
import com.priralio.usimsvcm.ui.adapter.CustomDialogDefaultListAdapter;
import com.priralio.usimsvcm.ui.adapter.CustomImageIconListAdapter;
import com.priralio.usimsvcm.ui.adapter.EvaluationListAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.Arrays;

public class CustomDialog extends DialogFragment implements DialogInterface.OnCancelListener, DialogInterface.OnKeyListener, TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener
{
    /**
     * String identifiers for dialog kinds; none of them is read in this class, and the type switch
     * uses the int codes below instead.
     */
    public static final String DIALOG_TYPE_SERVICE_NOTICE = "service_notice";

    public static final String DIALOG_TYPE_NFC_INFOMATION = "nfc_infomation";
    public static final String DIALOG_TYPE_NFC_SETTING = "nfc_setting";
    public static final String DIALOG_TYPE_LOCATION_SERVICE_YACK_YN = "location_service_yack_yn";
    public static final String DIALOG_TYPE_GPS_SETTING_NOTI = "gps_setting_noti";
    public static final String DIALOG_TYPE_TSM_PROXY_DOWNLOAD = "tsm_proxy_download";
    public static final String DIALOG_TYPE_IPIN = "ipin";
    public static final String DIALOG_TYPE_UPGRADE_MINOR_NOTI = "upgrade_dialog_minor_message";
    public static final String DIALOG_TYPE_LOCATION_SETTING = "location_setting";
    public static final String DIALOG_TYPE_JSALERT = "js_alert";
    public static final String DIALOG_TYPE_COUPON_ADD_NOTI = "coupon_add_noti";
    public static final String DIALOG_TYPE_MEMBERSHIP_ADD_NOTI = "membership_add_noti";
    public static final String DIALOG_TYPE_CJONE_QUIESCENCE = "cjone_quiescence";
    public static final String DIALOG_TYPE_PAYNOW_CARD_LIST_SHOW = "paynow_card_list_show";
    public static final String DIALOG_TYPE_EVENT_APPLY = "event_apply";
    public static final String DIALOG_TYPE_MARKETTING = "marketting";
    public static final String DIALOG_TYPE_JOIN = "join";
    public static final String DIALOG_TYPE_APPLET_UPDATE = "applet_update";
    public static final String DIALOG_TYPE_APPLET_UPDATE_RETRY = "applet_update_retry";
    public static final String DIALOG_TYPE_USE_PLACE_MENU_SELECT = "main_use_place_menu_select";
    public static final String DIALOG_TYPE_SNS_LIST_SHOW = "sns_list_show";
    public static final String DIALOG_TYPE_PARTNER_APP_INSTALL = "partner_app_install";
    public static final String DIALOG_TYPE_STORE_ORDER = "store_order";
    public static final String DIALOG_TYPE_USE_PLACE_NAVI_SELECT = "use_place_navi_select";
    public static final String DIALOG_TYPE_GS_MEMBERSHIP_CHANGE_CARD_LIST = "gs_membership_change_card_list";
    public static final String DIALOG_TYPE_GS_MEMBERSHIP_CHANGE_CARD_INFO = "gs_membership_change_card_info";
    public static final String DIALOG_TYPE_GOOGLEPLAYSERVICE_UPDATE = "google_play_service_update";
    public static final String DIALOG_TYPE_USEPLACE_DISABLE_NOTI = "useplace_disable_noti";
    public static final String DIALOG_TYPE_REGION_SELECT_NOTI = "region_select_noti";
    public static final String DIALOG_TYPE_SESSION_EXPIRED = "sessionExpiredDialog";

    public static final String DIALOG_TYPE_UPLUS_MEMBERSHIP_TYPE_SELECT = "uplus_membership_type_select";
    public static final String DIALOG_TYPE_UPLUS_MEMBERSHIP_TYPE_NOT_CHANGE = "uplus_membership_type_not_change";
    public static final String DIALOG_TYPE_MEMBERSHIP_APPLY_NOTI = "membership_apply_noti";
    public static final String DIALOG_TYPE_MEMBERSHIP_APPLY_NEED_ETC_HD = "membership_apply_need_etc_hd";

    public static final String DIALOG_TYPE_MEMBERSHIP_CONNECTION_COUPON_APPLY = "membership_connection_coupon_apply";
    public static final String DIALOG_TYPE_MEMBERSHIP_MAP_BRAND_LIST = "membership_map_brand_list";

    public static final String DIALOG_TYPE_MEMBERSHIP_DIRECT_REG_TYPE_SELECT = "membership_direct_reg_select";
    public static final String DIALOG_TYPE_MEMBERSHIP_DIRECT_REG_IMAGE_GET_TYPE = "membership_direct_reg_select";


    public static final String DIALOG_TYPE_MEMBERSHIP_SORT = "membership_sort";
    public static final String DIALOG_TYPE_COPY_COUPON_NUM = "copy_cuopon_num";

    public static final String DIALOG_TYPE_COUPON_USE = "coupon_use";

    public static final String DIALOG_TYPE_MY_WALLET_VIEWPAGER_CLOSE = "my_wallet_viewpager_close";
    public static final String DIALOG_TYPE_MY_WALLET_DELETE = "my_wallet_delete";

    public static final String DIALOG_TYPE_PASSWORD_INCORRECT_NOTI = "password_incorrect_noti";

    public static final String DIALOG_TYPE_UNUSABLE_SORT = "unusable_sort";

    public static final String DIALOG_TYPE_CHANGE_MAINCARD = "change_maincard";
    public static final String DIALOG_TYPE_USEPLACE_DISABLE_SICO_NOTI = "useplace_disable_delete_noti";

    public static final String DIALOG_TYPE_ADDRESS_EMAIL_INPUT_NOTI = "address_email_input_noti";

    public static final String DIALOG_TYPE_EVALUATION = "evaluation";
    /**
     * Content type codes stored in type and switched on in onCreateView; codes without a case
     * there give a frame with no body.
     */
    public final int SERVICE_USER_AGREEMENTS = 1;
    public final int SERVICE_INFO = 2;
    public final int EVENT = 3;
    public final int BARCODE = 4;
    public final int MY_WALLET_EDIT_INFO = 5;
    public final int BRAND = 6;
    public final int MAP_STORE_INFO = 7;
    public final int CARD_CHANGE_INFO = 8;
    public final int DEFERRED_TRANSPORT_INFO = 9;
    public final int COUPON_DIRECT_USE = 10;
    public final int NFC_INFO = 11;
    public final int STAMP_CONFIRM = 12;
    public final int CREDITCARD_APPLY = 14;
    public final int CUSTOMER_CENTER_INQUIRY = 15;
    public final int WITHDRAWAL = 16;
    public final int PROGRESS = 17;
    public final int VERTICAL_BARCODE = 18;
    public final int DELETE_MYWALLET = 19;
    public final int TMONEY_NFC_INFO = 20;
    public final int RELATED_MEMBERSHIP = 21;
    public final int COUPON_COPY_NUMBER_NOTI = 22;
    public final int ALRAM_SETTING_INFO = 23;
    public final int INTEREST_USE_INFO = 24;
    public final int PASSWORD_INPUT = 25;
    public final int EVALUATION = 26;
    public final int LOCATION_SERVICE_YACK_DETAIL = 27;


    /**
     * Generic body types for plain text, tappable lists, radio lists and icon lists; they live in
     * the same int space as the codes above.
     */
    public final int DEFAULT_TEXTVIEW = 100;
    public final int DEFAULT_LISTVIEW = 101;
    public final int DEFAULT_RADIO_LISTVIEW = 102;
    public final int DEFAULT_IMAGE_ICON_LISTVIEW = 103;
    /**
     * Button keys stored as view tags and passed to the listener as the click key; they are a
     * separate domain from the type codes, so matching values such as BACK and DEFAULT_TEXTVIEW
     * never collide.
     */
    public final int BTN_TYPE_CANCEL = 0;
    public final int BTN_TYPE_LEFT = 1;
    public final int BTN_TYPE_RIGHT = 2;
    public final int BTN_TYPE_DETAIL = 3;

    /**
     * Keys for dialling the customer centre and composing an e-mail; onClick handles them before
     * it notifies the listener.
     */
    public final int CALL = 10;
    public final int EMAIL = 11;

    /**
     * Key sent when a row of a plain or icon list is tapped; the listener also receives the list
     * items.
     */
    public final int ITEM_CLICK = 99;

    /**
     * Key sent when the back key is released.
     */
    public final int BACK = 100;


    private final int defaultType = 8;

    /**
     * Current content type; -1 matches no case in onCreateView, so the body stays empty until a
     * setter assigns a type.
     */
    int type = -1;
    /**
     * Selected row or grid cell; -1 means nothing is selected, and it is passed to every listener
     * callback.
     */
    private int listPosition = -1;
    /**
     * Mirrors the toggle in the card-change body and is passed to the listener with every click.
     */
    private boolean checked = false;
    private boolean hasExtraData = false;
    private boolean titleHidden = false;
    private String title = "";

    private String content = "";
    private String unusedInfo = "", leftInfo = "", rightInfo = "";
    private boolean flag = false;

    private Button bottomLeftButton, bottomRightButton;

    private String bottomLeftButtonTitle = "";
    private String bottomRightButtonTitle = "";

    ImageView contentImageView;
    private ImageView topImageView;
    private ImageView bottomImageView;

    private String mapStoreName = "";
    private String mapStoreAddress = "";

    /**
     * Raw list of row strings; the list body types call size() on it, so it must be set before
     * showing them.
     */
    private ArrayList listItems = null;
    private ArrayList listIcons = null;
    private ListView radioListView;
    private CustomDefaultRadioListAdapter radioListAdapter;
    
    //Evaluation
    private GridView evaluationGridView;
    private TextView evaluationCountView;
    private TextView evaluationItemView;
    private EvaluationListAdapter evaluationAdapter;

    private ToggleButton toggleButton;
    private LinearLayout toggleLayout;

    private LinearLayout brandLayout;

    private String barcodeType = "";
    private String barcodeNum = "";
    private String contentNo = "";

    String imageUrl = "";
    /**
     * URLs of thumbnail requests still in flight; every access in this class locks the list
     * itself.
     */
    ArrayList pendingThumbnailUrls = new ArrayList();

    /**
     * When null, every button, item or back event dismisses the dialog instead of reporting the
     * event.
     */
    private ICustomDialogBtnListener buttonListener = null;

    private DatabaseManager databaseManager;
    /**
     * Number dialled for the CALL key through ACTION_DIAL, which opens the dialer without placing
     * the call.
     */
    private final String customerCenterNumber = "07000000000";

    private int titleImageRes = -1;

    private Bundle simpleData;

    /**
     * Set from getActivity() each time the view is built.
     */
    Context activity;
    DialogInterface.OnCancelListener cancelListener;

    /**
     * Handler given to the barcode encoder so the generated bitmap is delivered back to this
     * dialog.
     */
    private final Handler barcodeHandler = new BitmapHandler(this);

    /**
     * Callback passed to RequestHelper so that downloaded thumbnails come back to this dialog.
     */
    private IThumbnailListener thumbnailListener = new ThumbnailDownloadListener(this);

    private NfcAdapter nfcAdapter;
    
    private EditText firstInput;
    private EditText secondInput;
    private EditText thirdInput;
    
    private Button confirmButton;

    /**
     * Looks the URL up in the shared path cache; a null result means the thumbnail is not stored
     * locally yet.
     */
    private String getThumbnailPath(String url)
    {
        return ThumbnailPathCache.getPath(url);
    }

    /**
     * Maps barcodeType to an encoder format: "10" gives CODE_39, "20" gives CODE_128, "30" gives
     * EAN_8, and any other value gives EAN_13. An empty number produces nothing.
     */
    private void generateBarcode()
    {
        if (!barcodeNum.equals(""))
        {
            QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(null);

            if (barcodeType.equals("10"))
            {
                qrCodeEncoder.requestBarcode(barcodeHandler, 532, 0, BarcodeFormat.CODE_39, barcodeNum);
            }
            else if (barcodeType.equals("20"))
            {
                qrCodeEncoder.requestBarcode(barcodeHandler, 532, 0, BarcodeFormat.CODE_128, barcodeNum);
            }
            else if (barcodeType.equals("30"))
            {
                // EAN-8 is drawn only for exactly 8 characters; other lengths show a toast and
                // produce no barcode.
                if (barcodeNum.length() == 8)
                {
                    qrCodeEncoder.requestBarcode(barcodeHandler, 532, 0, BarcodeFormat.EAN_8, barcodeNum);
                }
                else
                {
                    Utility.showToast(UsimsvcmApplication.getContext(), "해당 바코드는 EAN-8 형식의 바코드로 표현할수 없습니다.", Toast.LENGTH_SHORT);
                }
            }
            else
            {
                // Every other type code, including unknown ones, needs exactly 13 characters; for
                // example, type "40" with a 12-digit number only shows a toast.
                if (barcodeNum.length() == 13)
                    qrCodeEncoder.requestBarcode(barcodeHandler, 532, 0, BarcodeFormat.EAN_13, barcodeNum);
                else
                    Utility.showToast(UsimsvcmApplication.getContext(), "해당 바코드는 EAN-13 형식의 바코드로 표현할수 없습니다.", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Decodes the cached file and places it in the view. An empty path or a failed decode leaves
     * the view unchanged.
     */
    final void setThumbnailImage(View view, String path)
    {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(path))
        {
            bitmap = ImageUtil.decode(path);
        }

        if (bitmap != null)
        {
            // Any view other than the top and bottom images must be a CustomImageView with fixed
            // layout width and height, because the bitmap is scaled to exactly those sizes.
            if (view != topImageView && view != bottomImageView)
            {
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, view.getLayoutParams().width, view.getLayoutParams().height, true);
                ((CustomImageView) view).setBitmap(scaledBitmap);
            }
            else
            {
                // keep the bitmap's aspect ratio at the view's width
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                int viewWidth = view.getLayoutParams().width;
                // A 400x200 bitmap in a view 600 wide gives 200/400*600 = 300 for the new height;
                // the float cast keeps the ratio from truncating to zero.
                int viewHeight = Math.round((float) bitmapHeight / bitmapWidth * viewWidth);
                // Replacing the params with LinearLayout.LayoutParams assumes the parent is a
                // LinearLayout.
                view.setLayoutParams(new LinearLayout.LayoutParams(viewWidth, viewHeight));
                ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
                view.setBackgroundDrawable(new BitmapDrawable(null, bitmap));
            }

            // In the brand dialog the placeholder brand layout is hidden once a real image is
            // shown.
            if (type == BRAND && brandLayout != null && brandLayout.getVisibility() == View.VISIBLE)
            {
                brandLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cancels every pending download it has recorded, then either shows the cached file straight
     * away or starts a new download for the URL.
     */
    private void loadThumbnail(View view, String url)
    {
        ThumbnailDownloadWorker worker = ThumbnailDownloadWorker.getSingleton();
        synchronized (pendingThumbnailUrls)
        {
            if (!pendingThumbnailUrls.isEmpty())
            {
                for (String pendingUrl : (ArrayList<String>) pendingThumbnailUrls)
                {
                    if (!TextUtils.isEmpty(pendingUrl))
                    {
                        worker.cancel(pendingUrl);
                    }
                }
            }
        }

        // With no cached path, a non-empty URL is requested; an empty URL with no cache hit leaves
        // the view as it is.
        String path = getThumbnailPath(url);
        if (!TextUtils.isEmpty(url) && path == null)
        {
            // The URL is recorded as pending only if the request was actually issued, so a later
            // call can cancel it.
            if (RequestHelper.requestThumbnail(url, 0, false, false, 0, 0, thumbnailListener, null, null, view))
            {
                synchronized (pendingThumbnailUrls)
                {
                    pendingThumbnailUrls.add(url);
                }
            }
        }
        else if (path != null)
        {
            setThumbnailImage(view, path);
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after)
    {
    }
    
    /**
     * Returns null when no list is set or the index is past the end; a negative index is not
     * guarded and throws.
     */
    public String getListStr(int index)
    {
        String rtnStr = null;
        if (listItems != null && index < listItems.size())
        {
            rtnStr = (String) listItems.get(index);
        }
        return rtnStr;
    }

    public Bundle getSimpleData()
    {
        return simpleData;
    }

    public int getType()
    {
        return type;
    }

    /**
     * Reads back the nine values written by createStateBundle. Content, list data, listener, title
     * visibility and toggle state are not restored, so they keep their initial values after
     * recreation.
     */
    private void restoreState(Bundle data)
    {
        DebugMsg.d("CHECKS", "loadInstance" + data);
        if (data != null)
        {
            type = data.getInt("mType");
            listPosition = data.getInt("mListPosition");
            title = data.getString("mTitle");
            bottomLeftButtonTitle = data.getString("mBottomLeftBtnTitle");
            bottomRightButtonTitle = data.getString("mBottomRightBtnTitle");
            barcodeType = data.getString("mBarcodeType");
            barcodeNum = data.getString("mBarcodeNum");
            contentNo = data.getString("mContentNo");
            imageUrl = data.getString("mImgUrl");
        }
    }

    /**
     * Routes all clicks: toggles only update checked, and other views report their Integer tag as
     * the key, with -1 when untagged.
     */
    @Override
    public void onClick(View v)
    {

    	// The toggle and its surrounding layout share this path; a tap on the layout flips the
    	// button by hand so both stay in sync.
    	if (v == toggleButton || v == toggleLayout) {
    		
			if (v == toggleLayout) {
				toggleButton.setChecked(!toggleButton.isChecked());
			}
    		
    		checked = toggleButton.isChecked();

    		return;
    	}

        // With no listener, any tagged button simply closes the dialog.
        if (buttonListener == null)
        {

            dismiss();

        }
        else
        {
            Object tag = v.getTag();
            int key = -1;

            if (tag != null)
            {
                // Tags are set as int constants, so they are boxed Integers here; a tag of any
                // other type would fail this cast.
                key = (Integer) tag;
            }

            ArrayList simpleInfo = null;
            // CALL and EMAIL do their own action first and then still fall through to notify the
            // listener.
            if (key == CALL)
            {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerCenterNumber));
                startActivity(intent);
            }
            else if (key == EMAIL)
            {
                databaseManager = DatabaseManager.getSingleton(UsimsvcmApplication.getContext());
                // Fills the string resource's format placeholders with the device number, model,
                // OS version, build display and stored app version.
                String body = String.format(getString(R.string.email_body_system_info), Utility.getCTN(""), Build.MODEL, Utility.getOSVersion(), Build.DISPLAY, databaseManager.getCurrentAppVersion());
                Utility.requestEmailApp(UsimsvcmApplication.getContext(), body);
            }
            else if (type == STAMP_CONFIRM) {
            	simpleInfo = new ArrayList();
            	simpleInfo.add(firstInput.getText().toString());
            	simpleInfo.add(secondInput.getText().toString());
            }

            if (buttonListener != null)
                buttonListener.onDialogBtnClick(this, key, checked, listPosition, simpleInfo);
            else
                dismiss();
        }
    }

    /**
     * Restores state first so the type is known before the view is built.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        DebugMsg.d("CHECKS", "onCreateDialog");
        restoreState(savedInstanceState);

        cancelListener = this;

        // The frame is drawn by the custom layout, so the system title is removed and the window
        // background is made transparent.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touching outside does not cancel; only the buttons or the back key, through onKey, end
        // the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);

        return dialog;
    }// onCreateDialog

    /**
     * Builds the shared frame of title bar, close button and up to two bottom buttons, then adds
     * the body chosen by type to the content container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        DebugMsg.d("CHECKS", "onCreateView");

        restoreState(savedInstanceState);

        View v = null;
        activity = getActivity();

        v = inflater.inflate(R.layout.layout_custom_dialog, container, false);

        LinearLayout titleRoot = (LinearLayout) v.findViewById(R.id.layout_dialog_title);
        LinearLayout title_layout = (LinearLayout) v.findViewById(R.id.dialog_title_layout);
        TextView titleText = (TextView) v.findViewById(R.id.dialog_title_text);
        Button topCloseBtn = (Button) v.findViewById(R.id.btn_top_close);
        topCloseBtn.setOnClickListener(this);
        // The top close button always sends BTN_TYPE_CANCEL (0) as its key.
        topCloseBtn.setTag(BTN_TYPE_CANCEL);

        if (titleHidden)
        {
            title_layout.setVisibility(View.GONE);
        }
        else
        {
            titleText.setText(title);
        }

        bottomLeftButton = (Button) v.findViewById(R.id.btn_bottom_left);
        bottomRightButton = (Button) v.findViewById(R.id.btn_bottom_right);

        // A bottom button is shown and wired only when its title is non-empty, so a null or ""
        // title keeps it hidden.
        if (!TextUtils.isEmpty(bottomLeftButtonTitle))
        {
            bottomLeftButton.setText(bottomLeftButtonTitle);
            bottomLeftButton.setVisibility(View.VISIBLE);
            bottomLeftButton.setOnClickListener(this);
            bottomLeftButton.setTag(BTN_TYPE_LEFT);
        }
        if (!TextUtils.isEmpty(bottomRightButtonTitle))
        {
            bottomRightButton.setText(bottomRightButtonTitle);
            bottomRightButton.setVisibility(View.VISIBLE);
            bottomRightButton.setOnClickListener(this);
            bottomRightButton.setTag(BTN_TYPE_RIGHT);
        }

        LinearLayout inner_context_layout = (LinearLayout) v.findViewById(R.id.dialog_context_layout);

        switch (type)
        {

        case SERVICE_USER_AGREEMENTS:
            View webviewLayout = inflater.inflate(R.layout.layout_custom_webview, null);
            WebView webview = (WebView) webviewLayout.findViewById(R.id.webview);

            // The content string is used as the URL to load, sent with the app's HTTP headers.
            webview.loadUrl(this.content, Utility.getHttpHeader());

            webview.setWebViewClient(new WebPageClient(this));
            webview.setHorizontalScrollBarEnabled(false);
            webview.setWebChromeClient(new WebProgressClient(this));

            inner_context_layout.addView(webviewLayout);

            break;

        case DEFAULT_TEXTVIEW:
            View defaultText = inflater.inflate(R.layout.layout_custom_default_text, null);
            TextView text = (TextView) defaultText.findViewById(R.id.dialog_default_text);
            text.setText(content);
            inner_context_layout.addView(defaultText);
            break;

        case DEFAULT_LISTVIEW:
            View listView = inflater.inflate(R.layout.layout_custom_default_list, null);
            CustomDialogDefaultListAdapter listViewAdapter = new CustomDialogDefaultListAdapter(inflater);
            listViewAdapter.setDataSet(this.listItems);
            listViewAdapter.setSelectPosition(this.listPosition);

            ListView list = null;
            // More than 8 items picks the layout variant meant for long lists, so 9 items use the
            // over_8 list and 8 use the less_8 list; only the chosen variant is made visible.
            if (listItems.size() > 8)
            {
                list = (ListView) listView.findViewById(R.id.default_list_over_8);
            }
            else
            {
                list = (ListView) listView.findViewById(R.id.default_list_less_8);
            }

            list.setVisibility(View.VISIBLE);
            list.setAdapter(listViewAdapter);
            list.setOnItemClickListener(this);

            inner_context_layout.addView(listView);
            break;

        case DEFAULT_RADIO_LISTVIEW:
            View radio = inflater.inflate(R.layout.layout_custom_default_radio_list, null);

            if (listItems.size() > 8)
            {
                radioListView = (ListView) radio.findViewById(R.id.radio_list_over_8);
            }
            else
            {
                radioListView = (ListView) radio.findViewById(R.id.radio_list_less_8);
            }

            radioListView.setVisibility(View.VISIBLE);

            radioListAdapter = new CustomDefaultRadioListAdapter(inflater);

            radioListAdapter.setDataSet(this.listItems);
            // Preselects the stored position, which the overload with an initial position clamps
            // to at least 0.
            radioListAdapter.setSelectPosition(this.listPosition);

            radioListView.setAdapter(radioListAdapter);
            radioListView.setOnItemClickListener(this);
            inner_context_layout.addView(radio);
            break;

        case DEFAULT_IMAGE_ICON_LISTVIEW:
            View iconListView = inflater.inflate(R.layout.layout_custom_default_icon_list, null);
            CustomImageIconListAdapter iconListAdapter = new CustomImageIconListAdapter(inflater);
            // Icons are matched to rows by the adapter; listIcons comes from the overload that
            // takes resource IDs.
            iconListAdapter.setDataSet(listItems, listIcons);

            ListView iconList = null;
            if (listItems.size() > 8)
            {
                iconList = (ListView) iconListView.findViewById(R.id.dialog_image_icon_list_over_8);
            }
            else
            {
                iconList = (ListView) iconListView.findViewById(R.id.dialog_image_icon_list_less_8);
            }
            iconList.setVisibility(View.VISIBLE);
            iconList.setAdapter(iconListAdapter);
            iconList.setOnItemClickListener(this);

            inner_context_layout.addView(iconListView);

            break;
       
        // Star rating grid: the left button stays disabled until a cell is tapped, and onItemClick
        // enables it.
        case EVALUATION:
            View evaluationView = inflater.inflate(R.layout.layout_custom_evaluation, null);          
            ArrayList<String> evaluationTextArray = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.evaluation_text)));
            
            evaluationGridView = (GridView) evaluationView.findViewById(R.id.evaluation_gridview);
            evaluationCountView = (TextView) evaluationView.findViewById(R.id.evaluation_count);
            evaluationItemView = (TextView) evaluationView.findViewById(R.id.evaluation_item);
            
            evaluationAdapter = new EvaluationListAdapter(inflater);
            evaluationGridView.setAdapter(evaluationAdapter);
            evaluationGridView.setOnItemClickListener(this);
            
            inner_context_layout.addView(evaluationView);
            bottomLeftButton.setEnabled(false);
            break;
         
        case NFC_INFO:
            View nfcInfoView = inflater.inflate(R.layout.layout_custom_nfc_info, null);
            TextView nfcText = (TextView) nfcInfoView.findViewById(R.id.nfc_info_text);
            nfcText.setText(content);
            inner_context_layout.addView(nfcInfoView);
            break;

        case LOCATION_SERVICE_YACK_DETAIL:
            View detailLayout = inflater.inflate(R.layout.layout_custom_yack_location_service_detail, null);
            TextView title = (TextView) detailLayout.findViewById(R.id.title);
            TextView detailbtn_text = (TextView) detailLayout.findViewById(R.id.detail_btn_text);
            detailbtn_text.setOnClickListener(this);
            // The detail text acts as a button and reports BTN_TYPE_DETAIL (3) through onClick.
            detailbtn_text.setTag(BTN_TYPE_DETAIL);

            title.setText(content);
            inner_context_layout.addView(detailLayout);
            break;

        case CARD_CHANGE_INFO:
            View cardInfoLayout = inflater.inflate(R.layout.layout_custorm_card_change_info, null);

            // Both the toggle and its surrounding layout listen for clicks, so tapping anywhere in
            // the row flips the option.
            toggleLayout = (LinearLayout) cardInfoLayout.findViewById(R.id.toggle_layout);

            toggleLayout.setOnClickListener(this);
            toggleButton = (ToggleButton) cardInfoLayout.findViewById(R.id.toggle_btn);
            toggleButton.setOnClickListener(this);

            inner_context_layout.addView(cardInfoLayout);

            break;

        case STAMP_CONFIRM:
            View stampConfirmLayout = inflater.inflate(R.layout.include_popup_stamp_confirm, null);
            firstInput = (EditText) stampConfirmLayout.findViewById(R.id.include_popup_stamp_confirm_num_edittext);
            secondInput = (EditText) stampConfirmLayout.findViewById(R.id.include_popup_stamp_confirm_stamp_ea_edittext);
            firstInput.addTextChangedListener(this);
            secondInput.addTextChangedListener(this);
            // The left bottom button becomes the confirm button and stays disabled until both
            // fields have text; onTextChanged keeps it updated.
            confirmButton = bottomLeftButton;
            confirmButton.setEnabled(false);

            inner_context_layout.addView(stampConfirmLayout);
            break;

        default:
            break;
        }

        return v;

    }// onCreateView

    /**
     * Radio lists only move the selection and wait for a button press. Plain and icon lists report
     * ITEM_CLICK at once. The rating grid updates its labels.
     */
    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id)
    {
        if (type == DEFAULT_RADIO_LISTVIEW)
        {
            listPosition = position;
            radioListAdapter.setSelectPosition(listPosition);
            radioListAdapter.notifyDataSetChanged();
        }
        else if (type == DEFAULT_LISTVIEW || type == DEFAULT_IMAGE_ICON_LISTVIEW)
        {
            listPosition = position;

            if (buttonListener != null)
            {
                buttonListener.onDialogBtnClick(this, ITEM_CLICK, checked, listPosition, listItems);
            }
            else
            {
                dismiss();
            }
        }
        else if (type == EVALUATION)
        {
            ArrayList<String> evaluationTextArray = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.evaluation_text)));
            listPosition = position;
            
            evaluationAdapter.setSelectPosition(listPosition);
            evaluationAdapter.notifyDataSetChanged();
            // Shows the 1-based score with the star suffix; tapping cell 2 shows "3" plus the
            // suffix, and the label comes from index 2 of the evaluation text array, which must
            // have an entry for every grid cell.
            evaluationCountView.setText(Integer.toString(listPosition+1) + getString(R.string.popup_evaluate_star));
            evaluationItemView.setText(evaluationTextArray.get(listPosition));
            bottomLeftButton.setEnabled(true);
        }

    }

    /**
     * Only the back key's ACTION_UP is handled, but every key event returns true, so the system's
     * own back-cancel never runs.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_UP)
        {
            switch (keyCode)
            {
            case KeyEvent.KEYCODE_BACK:
                if (buttonListener != null)
                {
                    buttonListener.onDialogBtnClick(this, BACK, checked, listPosition, null);
                }
                else
                {
                    dismiss();
                }
                break;

            default:
                break;
            }
        }

        return true;
    }// onKey

    @Override
    public void onResume()
    {
        DebugMsg.d("CHECKS", "onResume");
        super.onResume();
    }// onResume

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // The custom keys are added before the superclass saves its own state into the same
        // Bundle.
        outState.putAll(createStateBundle());
        super.onSaveInstanceState(outState);
    }// onSaveInstanceState

    private Bundle createStateBundle()
    {
        Bundle savedInstanceState = new Bundle();
        savedInstanceState.putInt("mType", type);
        savedInstanceState.putInt("mListPosition", listPosition);
        savedInstanceState.putString("mTitle", title);
        savedInstanceState.putString("mBottomLeftBtnTitle", bottomLeftButtonTitle);
        savedInstanceState.putString("mBottomRightBtnTitle", bottomRightButtonTitle);
        savedInstanceState.putString("mBarcodeType", barcodeType);
        savedInstanceState.putString("mBarcodeNum", barcodeNum);
        savedInstanceState.putString("mContentNo", contentNo);
        savedInstanceState.putString("mImgUrl", imageUrl);

        return savedInstanceState;
    }

    /**
     * Used only as the watcher of the two stamp fields; the confirm button is enabled exactly when
     * both have at least one character.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        String first = firstInput.getText().toString();
        String second = secondInput.getText().toString();

        if (first.length() > 0 && second.length() > 0)
        {
            confirmButton.setEnabled(true);
        }
        else
        {
            confirmButton.setEnabled(false);
        }

    }
    
    /**
     * A vertical barcode overrides the current type, so calling a setTypeWithData overload
     * afterwards replaces it again.
     */
    public void setBarcode(String barcodeType, String barcodeNum, String contentNo, boolean barcodeShowAsVertical)
    {
        this.barcodeType = barcodeType;
        this.barcodeNum = barcodeNum;
        this.contentNo = contentNo;
        if(barcodeShowAsVertical){
        	type = VERTICAL_BARCODE;
        }
    }

    public void setBtnListener(ICustomDialogBtnListener listener)
    {
        buttonListener = listener;
    }

    public void setImageUrl(String url)
    {
        imageUrl = url;
    }

    public void setListStrArr(ArrayList list)
    {
        listItems = list;
    }

    /**
     * Sets the rows and the starting selection together, for the radio and rating types that
     * highlight listPosition.
     */
    public void setListStrArrWithInitPosition(ArrayList list, int position)
    {
        listItems = list;
        listPosition = position;
    }

    public void setListStrArrWithInitPosition(ArrayList stringList, ArrayList resourceIds, int position)
    {
        listItems = stringList;
        listIcons = resourceIds;
        listPosition = position;
    }

    public void setMapStoreData(String name, String address)
    {
        mapStoreName = name;
        mapStoreAddress = address;

    }

    public void setSimpleData(Bundle data)
    {
        simpleData = data;
    }

    /**
     * Stored only here; this class does not read it when building the view.
     */
    public void setTitleImage(final int imageId)
    {
        titleImageRes = imageId;
    }
    
    
    /**
     * In every overload, a null title hides the title bar, while a non-null one replaces the
     * stored title.
     */
    public void setTypeWithData(int type, String title, String bottomButtonTitle)
    {
        hasExtraData = false;

        this.type = type;

        if (title == null)
        {
            titleHidden = true;
        }
        else
        {
            this.title = title;
        }

        bottomLeftButtonTitle = bottomButtonTitle;
    }

    public void setTypeWithData(int type, String title, String content, String bottomButtonTitle)
    {
        hasExtraData = false;

        this.type = type;

        if (title == null)
        {
            titleHidden = true;
        }
        else
        {
            this.title = title;
        }

        this.content = content;
        bottomLeftButtonTitle = bottomButtonTitle;
    }

    /**
     * Clamps a negative start position to 0, so -1 preselects the first row, then delegates.
     */
    public void setTypeWithData(int type, String title, String content, ArrayList list, int initPosition, String left, String right)
    {
        if (initPosition < 0) {
            initPosition = 0; 
        }
        this.listPosition = initPosition;
        setTypeWithData(type, title, content, list, left, right);
    }

    public void setTypeWithData(int type, String title, String content, ArrayList list, String left, String right)
    {
        hasExtraData = false;

        this.type = type;

        if (title == null)
        {
            titleHidden = true;
        }
        else
        {
            this.title = title;
        }

        // A null list keeps any list set earlier, while null content or button titles are stored
        // as "".
        if (list != null)
        {
            this.listItems = list;
        }

        this.content = content == null ? "" : content;
        this.bottomLeftButtonTitle = left == null ? "" : left;
        this.bottomRightButtonTitle = right == null ? "" : right;

    }

    /**
     * Stores the icon resource IDs and then applies the text and list settings through the
     * overload above.
     */
    public void setTypeWithData(int type, String title, String content, ArrayList list, ArrayList icons, String left, String right)
    {
        this.listIcons = icons;
        setTypeWithData(type, title, content, list, left, right);
    }

    /**
     * Unlike the list overloads, these store null button titles as they are; onCreateView hides
     * those buttons anyway through TextUtils.isEmpty.
     */
    public void setTypeWithData(String title, int type, String bottomLeftButtonTitle, String bottomRightButtonTitle)
    {
        hasExtraData = true;
        this.type = type;

        if (title == null)
        {
            titleHidden = true;
        }
        else
        {
            this.title = title;
        }

        this.bottomLeftButtonTitle = bottomLeftButtonTitle;
        this.bottomRightButtonTitle = bottomRightButtonTitle;
    }

    public void setTypeWithData(String title, String content, int type, String bottomLeftButtonTitle, String bottomRightButtonTitle)
    {
        hasExtraData = true;
        this.type = type;

        if (title == null)
        {
            titleHidden = true;
        }
        else
        {
            this.title = title;
        }

        this.content = content;
        this.bottomLeftButtonTitle = bottomLeftButtonTitle;
        this.bottomRightButtonTitle = bottomRightButtonTitle;
    }

    public void setTypeWithData(String title, String content, String left, String right, int type, String bottomLeftButtonTitle, String bottomRightButtonTitle)
    {
        hasExtraData = true;
        this.type = type;

        if (title == null)
        {
            titleHidden = true;
        }
        else
        {
            this.title = title;
        }

        this.content = content;
        this.leftInfo = left;
        this.rightInfo = right;
        this.bottomLeftButtonTitle = bottomLeftButtonTitle;
        this.bottomRightButtonTitle = bottomRightButtonTitle;
    }

    public void setTypeWithData(String title, String content, String left, String right, boolean flag, int type, String bottomLeftButtonTitle,
            String bottomRightButtonTitle)
    {
        hasExtraData = true;
        this.type = type;

        if (title == null)
        {
            titleHidden = true;
        }
        else
        {
            this.title = title;
        }

        this.content = content;
        this.leftInfo = left;
        this.rightInfo = right;
        this.flag = flag;
        this.bottomLeftButtonTitle = bottomLeftButtonTitle;
        this.bottomRightButtonTitle = bottomRightButtonTitle;
    }

    /**
     * An IllegalStateException from the superclass is swallowed, and -1 is returned instead of the
     * commit ID.
     */
    @Override
    public int show(FragmentTransaction transaction, String tag)
    {
        int result = -1;

        try
        {
            result = super.show(transaction, tag);
        }
        catch (IllegalStateException ex)
        {
        }

        return result;
    }

    @Override
    public void show(FragmentManager manager, String tag)
    {
        // A fragment already registered under the same tag is left in place, so repeated calls do
        // not stack duplicate dialogs; a failed commit is silently ignored.
        if (manager.findFragmentByTag(tag) == null)
        {
            try
            {
                super.show(manager, tag);
            }
            catch (IllegalStateException ex)
            {
            }
        }
    }// show
}// CustomDialog
