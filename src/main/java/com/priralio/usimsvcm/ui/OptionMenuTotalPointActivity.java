/*
 * Lists the membership cards kept in the local database and fetches their point totals with one
 * "VMQ32" request, keyed by their "|"-joined ItemIds. On success, each card is matched to a
 * response entry by CardId, and its TotalPoint is written both into the shared row map and into
 * the database. The changed card ids and points are then broadcast with ACTION_CONTENTS_REFRESH.
 * Pulling the list down sends the request again, going through Netfunnel first when the database's
 * peak control flag is "Y". The completion and failure callbacks dismiss the progress dialog; the
 * completion (VMQ32 only) and four failure callbacks also re-enable and close the refresh header.
 */
package com.priralio.usimsvcm.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVMQ32Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVMQ32Entry;
import com.priralio.usimsvcm.ui.adapter.OptionMenuTotalPointAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.NetfunnelDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.refresh.RefreshHeaderView;
import com.priralio.usimsvcm.ui.refresh.RefreshListView;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;
import com.netfunnel.api.Netfunnel;

import java.util.ArrayList;
import java.util.HashMap;

public class OptionMenuTotalPointActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener,
        View.OnClickListener, Animation.AnimationListener, IContentListListener, ICustomDialogBtnListener,
        RefreshHeaderView.OnRefreshListener {

    /**
     * Set to this activity in onCreate.
     */
    Context context;
    
    RefreshListView refreshListView;

    private final int defaultMode = 0;

    private final int alternateMode = 1;

    private LinearLayout emptyLayout;

    
    private Button backButton;
    
    private TextView titleView;
    
    private OptionMenuTotalPointAdapter pointAdapter;

    private DatabaseManager databaseManager;
    /**
     * Rows from getMembershipTabData, null before onCreate. The same HashMap objects are given to
     * pointAdapter, so TotalPoint values put into them show after notifyDataSetChanged.
     */
    private ArrayList membershipList = null;
    Handler handler = null;


    private void initViews() {
        
        backButton = (Button)findViewById(R.id.title_back_button);
        backButton.setBackgroundResource(R.drawable.btn_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
       

        titleView = (TextView)findViewById(R.id.title_text_view);
        titleView.setText(getString(R.string.mypoints));
        
        refreshListView = (RefreshListView) findViewById(R.id.id_pullListView);
        refreshListView.setOnRefreshListener(this);

        pointAdapter = new OptionMenuTotalPointAdapter(this);

        emptyLayout = (LinearLayout)findViewById(R.id.id_EmptyLayout);
    }

    /**
     * cardIds is the "|"-joined list built by joinItemIds.
     */
    private void requestPointInfo(String cardIds) {

        Resources res = getResources();
        String url = res.getString(R.string.blank_url_VMQ32);

        // The URL template is filled with the membership server URL and the card id list; handler
        // must already exist when this runs.
        RequestHelper.requestSgw("VMQ32",
                String.format(url, RequestHelper.getMembershipServerURL(), cardIds), this, null,
                handler);
    }

    /**
     * Only the "sessionExpiredDialog" tag gets its title, message and button texts set here.
     */
    private void showDialog(String tag, Bundle arguments) {
        CustomDialog dialog = new CustomDialog();
        dialog.setBtnListener(this);

        if (tag.equals("sessionExpiredDialog")) {
            dialog.setTypeWithData(100, getString(R.string.request_error), getString(R.string.session_expired),
                    null, getString(R.string.setting), getString(R.string.close));
        }

        dialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Example: ItemIds "A", "B", "C" give "A|B|C". A null or empty membershipList gives "". While
     * the result is still empty, the next id replaces it, so a leading "" ItemId adds no
     * separator.
     */
    private String joinItemIds() {

        String condition = "";

        if (membershipList != null) {
            for (int i = 0; i < membershipList.size(); i++) {
                String itemId = (String) ((HashMap) membershipList.get(i)).get("ItemId");

                if (condition.length() > 0) {
                    condition += "|" + itemId;
                } else {
                    condition = itemId;
                }
            }
        }

        return condition;
    }

    /**
     * Walks the database rows from the end so that remove(i) never shifts a row not yet visited. A
     * row is dropped when OrderItemType is not "M", RegisterYn is "Y", or ViewType is "81"; e.g.
     * {M, N, 10} stays and {M, Y, 10} goes. A null or empty result is returned as it came.
     */
    public ArrayList getMembershipTabData() {
        ArrayList usimCardsList = databaseManager.requestDataBase(RequestTypeDb.readMyWalletMembershipTabList, null);

        if (usimCardsList != null && !usimCardsList.isEmpty()) {
            HashMap cardsData = null;

            for (int i = usimCardsList.size() - 1; i >= 0; i--) {
                cardsData = (HashMap) usimCardsList.get(i);

                if (!((String) cardsData.get("OrderItemType")).equals("M")
                        || ((String) cardsData.get("RegisterYn")).equals("Y")
                        || ((String) cardsData.get("ViewType")).equals("81")) {
                    usimCardsList.remove(i);
                }
            }
        }

        return usimCardsList;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Called when the progress dialog shown in onCreate is cancelled; it also cancels the pending
     * request through RequestHelper.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        ProgressDialogUtility.dismissProgressDialog();
        RequestHelper.cancel();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_total_point);
        
        
        databaseManager = DatabaseManager.getSingleton(this);

        // handler is passed to every point request, so it is created before the first one below.
        context = this;
        handler = new TotalPointMessageHandler(this);

        initViews();

        // Data 조회
        membershipList = getMembershipTabData();

        // 멤버십 아이템이 있을 경우
        if (membershipList != null && membershipList.size() > 0) {
            // 멤버십 탭 데이터 설정
            pointAdapter.setData(membershipList);
            // Only reached when at least one card survived the filter; otherwise the empty layout
            // is shown instead.
            refreshListView.setAdapter(pointAdapter);
            refreshListView.setVisibility(View.VISIBLE);
            // The value set here is replaced by 0 when the point request completes or fails.
            // The progress dialog shown next uses this activity as its cancel listener.
            refreshListView.setRefreshEnable(View.GONE);
            emptyLayout.setVisibility(View.GONE);

            // 진행중 표시
            ProgressDialogUtility.showProgressDialog(this, this, "");

            // 포인트 정보 조회
            refreshPointInfo();
        } else {
            // 멤버십 아이템이 없을 경우
            refreshListView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() { 
        super.onDestroy(); 
       RecycleUtils.recursiveRecycle(getWindow().getDecorView());
    }

    /**
     * For the session-expired dialog, button value 2 broadcasts the restart action and 1 or 100
     * calls IntroActivity.UsimWalletFinish.
     */
    @Override
    public void onDialogBtnClick(CustomDialog dialog, int which, boolean isChecked, int selectedIndex,
            ArrayList selectedItems) {
        if (dialog.getTag().equals("sessionExpiredDialog")) {
            if (which == 2) {
                Intent intent = new Intent("com.priralio.usimsvcm.ACTION_RESTART");
                sendBroadcast(intent);
            } else if (which == 1 || which == 100) {
                IntroActivity.UsimWalletFinish();
            }
        }
    }

    /**
     * Success is read from the first showingAds entry's Code; a non-200 code updates nothing but
     * still closes the refresh header below.
     */
    @Override
    public void onListCompleted(AbstractContentListWorker worker, ContentListRequest req) {
        if (worker instanceof SgwVMQ32Worker) {
            ArrayList showingAds = ((SgwVMQ32Worker) worker).getShowingAds();

            if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {
                ArrayList bodyInfo = ((SgwVMQ32Worker) worker).getBodyInfo();

                if (bodyInfo != null) {
                    StringBuffer updateCardIds = new StringBuffer();
                    StringBuffer updatePoints = new StringBuffer();
                    HashMap cardsData = null;
                    // Only rows with OrderItemType "M" and RegisterYn "N" are matched. For each,
                    // the first response entry whose CardId equals its ItemId and whose
                    // SearchResult is "200" is used, then the inner loop stops.
                    for (int i = 0; i < membershipList.size(); i++) {
                        cardsData = (HashMap) membershipList.get(i);
                        if (((String) cardsData.get("OrderItemType")).equals("M")
                                && ((String) cardsData.get("RegisterYn")).equals("N")) {
                            for (int j = 0; j < bodyInfo.size(); j++) {
                                if (((String) cardsData.get("ItemId")).equals(((SgwVMQ32Entry) bodyInfo
                                        .get(j)).getValue("CardId"))) {
                                    if (((SgwVMQ32Entry) bodyInfo.get(j)).getValue("SearchResult")
                                            .equals("200")) {
                                        cardsData.put("TotalPoint", ((SgwVMQ32Entry) bodyInfo
                                                .get(j)).getValue("TotalPoint"));

                                        // The response entry itself is handed to the database
                                        // update. Only a non-null result adds the card to the
                                        // broadcast lists, e.g. cards A and B with 100 and 250
                                        // points give "A|B" and "100|250".
                                        Object updateResult = databaseManager.requestDataBase(RequestTypeDb.updateMembershipPoint, bodyInfo
                                                        .get(j));

                                        if (updateResult != null) {
                                            updateCardIds
                                                    .append(updateCardIds.length() == 0 ? ((SgwVMQ32Entry) bodyInfo
                                                            .get(j)).getValue("CardId")
                                                            : "|"
                                                                    + ((SgwVMQ32Entry) bodyInfo
                                                                            .get(j))
                                                                            .getValue("CardId"));
                                            updatePoints
                                                    .append(updatePoints.length() == 0 ? ((SgwVMQ32Entry) bodyInfo
                                                            .get(j)).getValue("TotalPoint")
                                                            : "|"
                                                                    + ((SgwVMQ32Entry) bodyInfo
                                                                            .get(j))
                                                                            .getValue("TotalPoint"));
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    
                    // Sent only when at least one database update returned non-null. The list
                    // order is fixed: "point", the card ids, "M", the points, with ids and points
                    // in the same order.
                    if (updateCardIds.length() > 0) {
                        Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");

                        ArrayList<String> refreshData = new ArrayList<String>();
                        refreshData.add(0, "point");
                        refreshData.add(1, updateCardIds.toString());
                        refreshData.add(2, "M");
                        refreshData.add(3, updatePoints.toString());
                        
                        intent.putStringArrayListExtra("refreshData", refreshData);
                        
                        sendBroadcast(intent); 
                    }

                    // The rows were changed in place, so notifying the adapter is enough to show
                    // the new totals.
                    pointAdapter.notifyDataSetChanged();
                }
            }

            // Runs for any VMQ32 result, success or not, so a pull-to-refresh always ends.
            refreshListView.setRefreshEnable(View.VISIBLE);
            refreshListView.onRefreshComplete();
        }

        // Dismissed whatever the worker type.
        ProgressDialogUtility.dismissProgressDialog();
    }

    /**
     * Each failure callback restores the refresh header and closes the progress dialog so the user
     * can pull again.
     */
    @Override
    public void onListFailed(AbstractContentListWorker worker, ContentListRequest req) {
        refreshListView.setRefreshEnable(View.VISIBLE);
        refreshListView.onRefreshComplete();
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest req) {
        refreshListView.setRefreshEnable(View.VISIBLE);
        refreshListView.onRefreshComplete();
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.txt_errormsg_WebServer500),
                Toast.LENGTH_SHORT);
    }

    @Override
    public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest req) {
        refreshListView.setRefreshEnable(View.VISIBLE);
        refreshListView.onRefreshComplete();
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.txt_errormsg_network),
                Toast.LENGTH_SHORT);
    }

    @Override
    public void onParsingException(AbstractContentListWorker worker, ContentListRequest req) {
        refreshListView.setRefreshEnable(View.VISIBLE);
        refreshListView.onRefreshComplete();
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.txt_errormsg_parsing),
                Toast.LENGTH_SHORT);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * With peak control "Y", the request waits on Netfunnel.BEGIN, which is given a
     * NetfunnelDialog and a TotalPointNetfunnelListener; otherwise it is sent directly. With no
     * cards, the pull is closed at once.
     */
    @Override
    public void onRefresh() {
        // Refresh
        if (membershipList != null && membershipList.size() > 0) {
            if (databaseManager.getPeakControl().equals("Y")) {
                Netfunnel.BEGIN(getResources().getString(R.string.aws_mobile_service_url),
                        getResources().getString(R.string.NF_ServiceKey), NetfunnelDialog
                                .Show(this), new TotalPointNetfunnelListener(this));
            } else {
                refreshPointInfo();
            }
        } else {
            refreshListView.onRefreshComplete();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens the session-expired dialog handled by onDialogBtnClick.
     */
    @Override
    public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest req) {
        ProgressDialogUtility.dismissProgressDialog();
        showDialog("sessionExpiredDialog", null);
    }

    
    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalyticsUtility.getInstance().setScreenName(getString(R.string.google_analytics_event_screen_point));
    }
    
    /**
     * No request is sent when the joined id list is empty.
     */
    public void refreshPointInfo() {
        String param = joinItemIds();

        if (!TextUtils.isEmpty(param)) {
            requestPointInfo(param);
        }
    }
}
