/*
 * Lists memberships in a searchable grid that loads page by page. requestMembershipList sends a
 * VMQ19 request built from the URL-encoded keyword, a page size and a continuation key.
 * onListCompleted then marks each returned entry as registered or not by looking its CardId up in
 * the local database. It either replaces the list, putting a placeholder entry first, or appends
 * to it, depending on isPaging. Scrolling to the end asks for the next page with the last entry's
 * ContKey. Tapping an entry opens the detail screen for registered cards and the apply screen
 * otherwise. onResume checks the registration marks again.
 */
package com.priralio.usimsvcm.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVMQ19Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVMQ19Entry;
import com.priralio.usimsvcm.ui.adapter.MembershipDirectListAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Handles, as a single listener, the progress dialog cancel, search text and keys, clicks, grid
 * scroll and taps, request results and dialog buttons.
 */
public class MembershipDirectListActivity extends SmartwalletActivity 
implements DialogInterface.OnCancelListener, TextWatcher, View.OnClickListener, View.OnKeyListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, IContentListListener, ICustomDialogBtnListener {

    private Button closeButton;
    private TextView titleView;
    
    private LinearLayout searchLayout;
    EditText searchInput;
    private Button clearButton;
    private LinearLayout searchButtonLayout;
    
    private LinearLayout resultLayout;
    private GridView gridView;
    private MembershipDirectListAdapter listAdapter;

    private LinearLayout emptyLayout;
    
    private String searchKeyword = "";

    /**
     * False for a fresh search and true when a continuation key was sent. onListCompleted reads it
     * to choose between replacing and appending.
     */
    private boolean isPaging = false;
    /**
     * True while the grid is dragged or flung. The next item tap only clears it, so a tap that
     * stops a fling opens nothing.
     */
    private boolean isScrolling = false;
    
    /**
     * Created lazily in onListCompleted or onItemClick. onResume relies on it being set whenever
     * dataSet holds entries.
     */
    private DatabaseManager databaseManager = null;
    
    private Handler handler;
    /**
     * Holds SgwVMQ19Entry objects. After a successful first page, index 0 is the placeholder entry
     * that has only a CardName.
     */
    private ArrayList dataSet = new ArrayList();

    /**
     * Remembers the continuation key already requested. onScroll fires repeatedly near the end,
     * and this stops the same page from being asked for twice.
     */
    private String lastContKey = "";
    
    {
        handler = new Handler();
    }
    

    private void redirectToPermissionIfNeeded() {

    }


    /**
     * Only the tag "sessionExpiredDialog" gets content: dialog type 100, a title, a message and
     * two button labels. Button presses come back to onDialogBtnClick.
     */
    private void showDialog(String tag, Bundle bundle) {
        CustomDialog dialog = new CustomDialog();
        dialog.setBtnListener(this);

        if (tag.equals("sessionExpiredDialog")) {
            dialog.setTypeWithData(100, this.getString(R.string.common_title_session_expired),
                    this.getString(R.string.membership_popup_message_session_expired_listback), null, this.getString(R.string.ar0927), this.getString(R.string.ar0797));
        }

        dialog.show(getSupportFragmentManager(), tag);
    }


    /**
     * Shows a progress dialog, which the user can cancel through onCancel, then sends the request.
     * The server URL pattern receives the membership server base, the encoded keyword, viewCnt and
     * contKey in that order. If encoding fails, the keyword is sent as "". For example, "a b" is
     * sent as "a+b". Every caller passes "" as viewCnt.
     */
    private void requestMembershipList(String searchKey, String viewCnt, String contKey) {
        
        DebugMsg.v("", "CALL requestVMQ19 ContKey : " + contKey);

        ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.membership_ing_loading));
        
        searchKeyword = searchKey;
        if(searchKey.isEmpty()) {
        	searchInput.setText("");
        }
        
        String url = getResources().getString(R.string.server_membership_vmq19);

        String searchKeyEncoding = "";
        if (!searchKey.equals("")) {
            try {
                searchKeyEncoding = URLEncoder.encode(searchKey, "UTF-8");
            } catch (Exception e) {
            }
        }

        RequestHelper.requestSgw("VMQ19", String.format(url, RequestHelper.getMembershipServerURL(), searchKeyEncoding, viewCnt, contKey), this, null, handler);

        // An empty contKey means a new list, so the results replace the grid; any other key
        // appends.
        if(contKey.equals("")) {
        	isPaging = false;
        }
        else {
        	isPaging = true;
        }
    }


    /**
     * Must run after setContentView. The search box starts out not focusable, and its touch
     * listener deals with focus.
     */
    private void initViews() {
        closeButton = (Button) findViewById(R.id.actionbar_back);
        closeButton.setBackgroundResource(R.drawable.selector_button_close);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.actionbar_title);
        titleView.setText(getString(R.string.title_membership));
        
        searchLayout = (LinearLayout) findViewById(R.id.layout_membership_list_search);
        searchInput = (EditText) findViewById(R.id.edittext_membership_list_search_input);
        clearButton = (Button) findViewById(R.id.button_membership_list_search_clear);
        searchButtonLayout = (LinearLayout) findViewById(R.id.layout_membership_list_search_button);
        
        searchLayout.setVisibility(View.VISIBLE);
        searchInput.addTextChangedListener(this);
        searchInput.setOnKeyListener(this);
        searchInput.setFocusable(false);
        searchInput.setOnTouchListener(new MembershipDirectListFocusTouchListener(this));
        
        clearButton.setOnClickListener(this);
        searchButtonLayout.setOnClickListener(this);
        
        resultLayout = (LinearLayout) findViewById(R.id.layout_membership_list_result);
        gridView = (GridView) findViewById(R.id.gridlist_membership_list_membershipgrid);
        listAdapter = new MembershipDirectListAdapter(this);
        gridView.setAdapter(listAdapter);
        gridView.setOnScrollListener(this);
        gridView.setOnItemClickListener(this);
        emptyLayout = (LinearLayout) findViewById(R.id.layout_membership_list_empty);
    }
    

    @Override
    public void afterTextChanged(Editable s) { }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }


    /**
     * Only clears focus from the search box and hides its keyboard; nothing happens before
     * initViews has run.
     */
    public void hideKeyboard() {
        if (searchInput != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            searchInput.clearFocus();
        }
    }


    /**
     * Cancelling the progress dialog also cancels the request in flight.
     */
    @Override
    public void onCancel(DialogInterface dialog) { 

        ProgressDialogUtility.dismissProgressDialog();
        RequestHelper.cancel();
    }


    /**
     * The search button always starts a fresh search, with an empty contKey, which resets paging.
     */
    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            finish();
        } else if (v == clearButton) {
            searchInput.setText("");
        } else if (v == searchButtonLayout) {

            requestMembershipList(searchInput.getText().toString(), "", "");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.membership_list);
        DebugMsg.d("", mClassName + " onCreate() : ");

        initViews();
        requestMembershipList("","","");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
    }
    

    /**
     * For the session expired dialog, button 2 broadcasts a restart, and buttons 1 and 100 finish
     * the wallet through IntroActivity. The dialog is dismissed in every case.
     */
    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean isCheckBox, int flowState, ArrayList list) {

        if (dialog.getTag().equals("sessionExpiredDialog")) {
            if (btnType == 2) {

                sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
            } else if (btnType == 1 || btnType == 100) {

                IntroActivity.UsimWalletFinish();
            }
        }
        dialog.dismiss();
    }


    /**
     * Position 0 is the placeholder, which opens the apply screen with direct_type "R" and no card
     * data. Other unregistered cards pass their id, name, thumbnail and barcode type with
     * direct_type "L".
     */
    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {

        if (!isScrolling) {
            
            if (((SgwVMQ19Entry)dataSet.get(position)).getValue("ApplyYn").equals("Y")) {
                
                if (databaseManager == null) {
                    databaseManager = DatabaseManager.getSingleton(this);
                }
                
                databaseManager.requestDataBase(RequestTypeDb.readMembership, ((SgwVMQ19Entry)dataSet.get(position)).getValue("CardId"));
                
                Intent intent = new Intent(this, MembershipDetailActivity.class);
                intent.putExtra("membershipId", ((SgwVMQ19Entry)dataSet.get(position)).getValue("CardId"));
                intent.putExtra("membershipName", ((SgwVMQ19Entry)dataSet.get(position)).getValue("CardName"));
                intent.putExtra("thumbnailUrl", ((SgwVMQ19Entry)dataSet.get(position)).getValue("ThumbnailUrl"));
                intent.putExtra("owner", "10");
                intent.putExtra("RegisterYn", "Y");
                intent.putExtra("directType", "L");
                startActivity(intent);
            }
            else {
                
                Intent intent = new Intent(this, MembershipDirectActivity.class);
                if (position == 0) {
                    intent.putExtra("menu_type", "apply");
                    intent.putExtra("direct_type", "R"); 
                } else {
                    intent.putExtra("menu_type", "apply");
                    intent.putExtra("direct_type", "L"); 
                    intent.putExtra("membership_id", ((SgwVMQ19Entry)dataSet.get(position)).getValue("CardId"));
                    intent.putExtra("membership_name", ((SgwVMQ19Entry)dataSet.get(position)).getValue("CardName"));
                    intent.putExtra("thumbnail_url", ((SgwVMQ19Entry)dataSet.get(position)).getValue("ThumbnailUrl"));
                    intent.putExtra("barcode_type", ((SgwVMQ19Entry)dataSet.get(position)).getValue("BarcodeType"));
                }
                startActivity(intent);
            }
        }
        else {
            isScrolling = false;
        }
    }


    /**
     * Searches only on the key-up of Enter, so one press does not send two requests. It returns
     * false so the EditText still handles the key.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_ENTER) {
            if(event.getAction() == KeyEvent.ACTION_UP) { 
                requestMembershipList(searchInput.getText().toString(), "", "");
            }
        }
        return false;
    }


    /**
     * The first entry of showingAds carries the result Code and must exist. Code 200 shows the
     * results, and 400 shows the empty view. Any other code leaves the layouts as they are. The
     * progress dialog is dismissed in all three cases.
     */
    @Override
    public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) { 

        ArrayList showingAds = ((SgwVMQ19Worker)worker).getShowingAds();
        ArrayList bodyInfo = ((SgwVMQ19Worker)worker).getBodyInfo();

        if(((SgwEntryBase)showingAds.get(0)).getValue("Code").equals("200")) { 
            
            DebugMsg.v("", "CALL boolean : " + isPaging);
            
            resultLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            
            if (databaseManager == null) {
                databaseManager = DatabaseManager.getSingleton(this);
            }

            // A card counts as registered, ApplyYn "Y", when the local database returns at least
            // one row for its CardId; otherwise it is "N".
            for (int i = 0 ; i < bodyInfo.size() ; i++) {
                ArrayList resultcursor = databaseManager.requestDataBase(RequestTypeDb.readMembership, ((SgwVMQ19Entry)bodyInfo.get(i)).getValue("CardId"));
                if (resultcursor != null && resultcursor.size() > 0) { 
                    ((SgwVMQ19Entry)bodyInfo.get(i)).setValue("ApplyYn", "Y");
                }
                else { 
                    ((SgwVMQ19Entry)bodyInfo.get(i)).setValue("ApplyYn", "N");
                }
            }
            
            // A first page clears the list and lastContKey, then puts the placeholder at index 0.
            // For example, a first page of 20 gives 21 items, and a following page of 20 gives 41.
            if (!isPaging) {
                dataSet.clear();
                lastContKey = "";
                
                SgwVMQ19Entry entry = new SgwVMQ19Entry();
                entry.setValue("CardName", getString(R.string.common_membership_new_my_membership));
                dataSet.add(0, entry);
            }
            

            dataSet.addAll(bodyInfo);
            

            listAdapter.setDataSet(dataSet);
            listAdapter.notifyDataSetChanged();
        } 
        
        else if(((SgwEntryBase)showingAds.get(0)).getValue("Code").equals("400")) {
            
        	emptyLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
        }

        ProgressDialogUtility.dismissProgressDialog();
    }


    /**
     * Only dismisses the progress dialog; the grid keeps what it showed before.
     */
    @Override
    public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
        DebugMsg.d("CHECKS", "MembershipDirectListActivity onListFailed");
        ProgressDialogUtility.dismissProgressDialog();
    }


    @Override
    public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
        
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.ar0920), Toast.LENGTH_SHORT);
    }


    @Override
    public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {

        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.ar0940), Toast.LENGTH_SHORT);
    }


    @Override
    public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {

        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.ar0941), Toast.LENGTH_SHORT);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Runs again when the user returns from the detail or apply screen, so registrations made
     * there show up. The loop starts at 1 to skip the placeholder. databaseManager is set whenever
     * dataSet is non-empty, because entries are added only in onListCompleted after it is created.
     */
    @Override
    protected void onResume() {
        super.onResume();
        
        if (listAdapter != null) {
            for (int i = 1 ; i < dataSet.size() ; i++) {
                ArrayList resultcursor = databaseManager.requestDataBase(RequestTypeDb.readMembership, ((SgwVMQ19Entry)dataSet.get(i)).getValue("CardId"));

                if (resultcursor != null && resultcursor.size() > 0) { 
                    ((SgwVMQ19Entry)dataSet.get(i)).setValue("ApplyYn", "Y");
                }
                else { 
                    ((SgwVMQ19Entry)dataSet.get(i)).setValue("ApplyYn", "N");
                }
            }
            
            listAdapter.setDataSet(dataSet);
            listAdapter.notifyDataSetChanged();
        }
    }
    

    /**
     * Fires when the first visible row reaches the last screenful. For example, with 21 items and
     * 6 visible, it fires once the first visible item is 15 or more. The next page is then
     * requested with the current search text, if the last entry has ContYn "Y" and a new ContKey.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        int lastInScreen = firstVisibleItem + visibleItemCount;
        if((firstVisibleItem >= (totalItemCount - visibleItemCount)) && (totalItemCount != 0) && (dataSet != null) && (dataSet.size() > 0)) {
            String currentWhole = ((SgwVMQ19Entry)dataSet.get(dataSet.size() - 1)).getValue("ContKey");
            
            if(((SgwVMQ19Entry)dataSet.get(dataSet.size() - 1)).getValue("ContYn").equals("Y") && !currentWhole.equals(lastContKey)) {
                String searchKey = "";
                
                if(searchInput.getText().length() > 0) {
                    searchKey = searchInput.getText().toString();
                }
                
                requestMembershipList(searchKey, "", currentWhole);
                lastContKey = currentWhole;
            }
            
        }
    }


    /**
     * Dragging or flinging hides the keyboard and sets isScrolling; idle clears it.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
  
        switch (scrollState) {
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            hideKeyboard();
            isScrolling = true;
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            isScrolling = false;
            break;
        }
    }


    /**
     * Dismisses the progress dialog and asks the user, through the session expired dialog, whether
     * to restart or to finish.
     */
    @Override
    public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {

        ProgressDialogUtility.dismissProgressDialog();

        showDialog("sessionExpiredDialog", null);
    }


    /**
     * The clear button is shown only while the search box holds text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s.length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        }
        else {
            clearButton.setVisibility(View.GONE);
        }
    }

}
