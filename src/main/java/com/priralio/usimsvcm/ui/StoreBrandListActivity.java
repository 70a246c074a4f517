/*
 * Shows a screen of store brand categories: a fixed side tab list on the left and a grid filled
 * from a server query on the right. onCreate registers a receiver for the GO_OTHER_ACTIVITY
 * broadcast, inflates the layout, wires the views in initViews and only then sends the VCS02
 * request, because the result callbacks touch categoryAdapter, categoryGrid and emptyLayout. Every
 * request goes through RequestHelper with a cancellable progress dialog, and each
 * IContentListListener callback for a VCS02 worker dismisses that dialog. A completed request
 * fills the grid, shows the empty view or shows a toast. A session-expired callback opens a
 * CustomDialog whose buttons either broadcast a restart or end the app through IntroActivity.
 */
package com.priralio.usimsvcm.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVCS02Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.ui.adapter.StoreBrandSideCategoryListAdapter;
import com.priralio.usimsvcm.ui.adapter.StoreBrandSideTabListAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;

/**
 * Implementing all five listener interfaces lets the activity pass itself as the listener to
 * dialogs, the side list, the close button and RequestHelper.
 */
public class StoreBrandListActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener,
                                                                           View.OnClickListener,
                                                                           AdapterView.OnItemClickListener,
                                                                           IContentListListener,
                                                                           ICustomDialogBtnListener {

    private Button                         closeButton;
    private TextView                       titleText;

    private ListView                       sideTabList;
    private StoreBrandSideTabListAdapter   sideTabAdapter;
    /**
     * Each row holds a label string resource followed by two drawable resources; here both
     * drawables are the same selector, and the row index is the position that onItemClick
     * receives.
     */
    private int[][]                        tabIconPairs = new int[][] { { R.string.eat_out, R.drawable.d_content_sidetab_category_ic_a_selector, R.drawable.d_content_sidetab_category_ic_a_selector }
                                                                      , { R.string.coffee_and_drink, R.drawable.d_content_sidetab_category_ic_b_selector, R.drawable.d_content_sidetab_category_ic_b_selector }
                                                                      , { R.string.pizza, R.drawable.d_content_sidetab_category_ic_c_selector, R.drawable.d_content_sidetab_category_ic_c_selector }
                                                                      , { R.string.bakery, R.drawable.d_content_sidetab_category_ic_d_selector, R.drawable.d_content_sidetab_category_ic_d_selector }
                                                                      , { R.string.fast_food, R.drawable.d_content_sidetab_category_ic_e_selector, R.drawable.d_content_sidetab_category_ic_e_selector }
                                                                      };
    
    private GridView                       categoryGrid;
    private StoreBrandSideCategoryListAdapter categoryAdapter;
    
    private LinearLayout                   emptyLayout;
    private TextView                       emptyText;
    
    /**
     * Created with the activity and passed to every RequestHelper.requestSgw call made here.
     */
    private Handler                        handler = new Handler();
    /**
     * Registered in onCreate and released in onDestroy, where the null check and reset keep the
     * release from running twice.
     */
    private GoOtherActivityReceiver3       goOtherActivityReceiver;  // GO_OTHER_ACTIVITY 액션을 받기 위한 Broadcast Receiver
    
    /**
     * Called once from onCreate; it passes a fixed first-page value to requestVCS02.
     */
    private void requestBrandList() {
        requestVCS02("0101");
    }

    /**
     * The dialog reports its button clicks to onDialogBtnClick, which matches on the same tag;
     * only the "sessionExpiredDialog" tag gets content, and the Bundle argument is not read.
     */
    private void        showCustomDialog(String _Tag, Bundle _Bundle) {
        CustomDialog dialog = new CustomDialog();
        dialog.setBtnListener(this);

        if (_Tag.equals("sessionExpiredDialog")) {
            dialog.setTypeWithData(100, getString(R.string.alram), getString(R.string.ui_dialog_session_expired_content), null, getString(R.string.ui_dialog_session_expired_btn2), getString(R.string.confirm));
        } 
        dialog.show(getSupportFragmentManager(), _Tag);
    }
    
    /**
     * A null or empty list shows the empty view and hides the grid, but the list is still passed
     * to the adapter so earlier categories are replaced; for example, the "400" path calls this
     * with null.
     */
    private void        showCategories(ArrayList _bodyInfo) {
        if (_bodyInfo == null || _bodyInfo.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            categoryGrid.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            categoryGrid.setVisibility(View.VISIBLE);
        }
        categoryAdapter.setDataSet(_bodyInfo);
        categoryAdapter.notifyDataSetChanged();
    }
    
    private void        initViews() {
        // ActionBar Close Button 설정
        closeButton = (Button) findViewById(R.id.actionbar_close_button);
        closeButton.setBackgroundResource(R.drawable.cm_btn_03_close);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(this);

        // ActionBar Title TextView 설정
        titleText = (TextView) findViewById(R.id.actionbar_text);
        titleText.setText(getString(R.string.brand));
        
        // Left Side Category ListView 설정
        sideTabList = (ListView) findViewById(R.id.content_grid_tab_list);
        // The list allows multiple checked items, but the highlighted tab is the single position
        // tracked by the adapter's setSelectedPosition.
        sideTabList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        sideTabAdapter = new StoreBrandSideTabListAdapter(this);
        sideTabList.setAdapter(sideTabAdapter);
        sideTabList.setOnItemClickListener(this);
        sideTabAdapter.setDataSet(tabIconPairs);
        // Highlights the first tab before the user clicks anything.
        sideTabAdapter.setSelectedPosition(0);
        
        // Right Side Category Grid View 설정 
        categoryGrid = (GridView) findViewById(R.id.category_content_grid);
        categoryAdapter = new StoreBrandSideCategoryListAdapter(this);
        categoryGrid.setAdapter(categoryAdapter);

        // Empty View 설정
        emptyLayout = (LinearLayout) findViewById(R.id.empty_content_layout);
        emptyText   = (TextView) findViewById(R.id.empty_content_text);
        emptyText.setText(getResources().getString(R.string.empty_content_msg));
    }

    /**
     * The progress dialog from requestVCS02 uses this activity as its cancel listener, so
     * cancelling it also cancels the pending request.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        ProgressDialogUtility.dismissProgressDialog();
        RequestHelper.cancel();
    }
    @Override
    public void onClick(View _View) {
        // Only the close button reacts; clicks on any other view do nothing.
        if (_View instanceof Button) {
            if (_View == closeButton) {
                finish();
            } 
        }         
    }

    @Override
    public void onCreate(Bundle _Savedstate) {
        super.onCreate(_Savedstate);
        
        // Broadcast Receiver 생성 
        IntentFilter filter = new IntentFilter();
        // The receiver is given this activity and is registered before the content view is set.
        goOtherActivityReceiver = new GoOtherActivityReceiver3(this);
        filter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
        registerReceiver(goOtherActivityReceiver, filter);

        // Content View 설정
        setContentView(R.layout.store_brand_list_layout);
        DebugMsg.d("", mClassName + " onCreate() : ");
        
        // Application UI 초기화
        initViews();
        
        // 카테고리 조회 요청
        requestBrandList();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (goOtherActivityReceiver != null) {
            // Resets the receiver's abort flag before it is unregistered.
            goOtherActivityReceiver.clearAbortBroadcast();
            unregisterReceiver(goOtherActivityReceiver);
            goOtherActivityReceiver = null;
        }

        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
    }

    @Override
    public void onDialogBtnClick(CustomDialog dialog, int selection, boolean isChecked, int tabMenuIndex, ArrayList tagList) {
        // Only the session-expired dialog is acted on: selection 2 broadcasts ACTION_RESTART, and
        // selections 1 and 100 both call IntroActivity.UsimWalletFinish. Every dialog is dismissed
        // afterward, whatever its tag or selection.
        if (dialog.getTag().equals("sessionExpiredDialog")) {
            if (selection == 2) {
                Intent intent = new Intent("com.priralio.usimsvcm.ACTION_RESTART");
                sendBroadcast(intent);
            } else if (selection == 1) {
                IntroActivity.UsimWalletFinish();
            } else if (selection == 100) {
                IntroActivity.UsimWalletFinish();
            }
        }

        dialog.dismiss(); 
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must be notified so the list redraws the new highlight; the tab click only
        // shows a toast with its position and sends no new request.
        sideTabAdapter.setSelectedPosition(position);
        sideTabAdapter.notifyDataSetChanged();
        
        Utility.showToast(this, "Select side tab button : " + position, Toast.LENGTH_SHORT);
    }
    @Override
    public void onListCompleted(AbstractContentListWorker _Worker, ContentListRequest _Request) {
        // Only VCS02 results are handled; results from other worker types are ignored here.
        if (_Worker instanceof SgwVCS02Worker) {
            ArrayList showingAds = ((SgwVCS02Worker)_Worker).getShowingAds();
            ArrayList bodyInfo   = ((SgwVCS02Worker)_Worker).getBodyInfo();

            // The first showingAds entry carries the result Code and Message. "200" fills the grid
            // with bodyInfo and "400" shows the empty view. Any other code shows a toast such as
            // "Failed [500]" for Message "Failed" and Code "500", and the grid keeps its earlier
            // content.
            if(((SgwEntryBase)showingAds.get(0)).getValue("Code").equals("200")) {
                // 조회된 대표 카테고리로 초기화 한다. 
                showCategories(bodyInfo);
            } else {
                if (((SgwEntryBase)showingAds.get(0)).getValue("Code").equals("400")) {
                    // 조회 결과 없음. Empty View로 설정
                    showCategories(null);
                } else {
                    Utility.showToast(this, ((SgwEntryBase)showingAds.get(0)).getValue("Message")+" ["+((SgwEntryBase)showingAds.get(0)).getValue("Code")+"]", Toast.LENGTH_SHORT);
                }
            }

            // Runs after all three code branches, so the progress dialog closes whichever outcome
            // occurred.
            ProgressDialogUtility.dismissProgressDialog();
        } 
    }
    @Override
    public void onListFailed(AbstractContentListWorker _Worker, ContentListRequest _Request) {
        // A failed list only closes the progress dialog; the network and parsing callbacks below
        // also show a toast.
        ProgressDialogUtility.dismissProgressDialog();
    }        
    @Override
    public void onNetworkBlock(AbstractContentListWorker _Worker, ContentListRequest _Request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.msg_network_blocked), Toast.LENGTH_SHORT);
    }
    @Override
    public void onNetworkFailed(AbstractContentListWorker _Worker, ContentListRequest _Request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.msg_fail_connect_network), Toast.LENGTH_SHORT);
    }
    @Override
    public void onParsingException(AbstractContentListWorker _Worker, ContentListRequest _Request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.msg_fail_parsing_data), Toast.LENGTH_SHORT);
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
    public void onSessionExpired(AbstractContentListWorker _Worker, ContentListRequest _Request) {
        // The progress dialog is closed before the session dialog opens, so the two are never on
        // screen together.
        ProgressDialogUtility.dismissProgressDialog();
        showCustomDialog("sessionExpiredDialog", null); 
    }
    
    /**
     * 카테고리(대표) 조회
     */
    public void requestVCS02(String _PageCnt) {
        // Passing this activity as the cancel listener routes a user cancel to onCancel.
        ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.ui_dialog_data_receiving_message));
        // The URL is built from the request_VCS02 format string with the membership server URL,
        // the page argument and a fixed "02". Results come back to this activity's
        // IContentListListener methods.
        RequestHelper.requestSgw("VCS02", String.format(getResources().getString(R.string.request_VCS02), RequestHelper.getMembershipServerURL(), _PageCnt, "02"), this, null, handler);
    }    

}
