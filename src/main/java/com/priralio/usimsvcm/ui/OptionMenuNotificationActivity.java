/*
 * Shows a paged, expandable list of notices from the server (request "VGQ06") and loads each
 * notice's body separately (request "VGQ07") when its group is opened or when it matches the
 * notice id passed in the intent. onCreate asks for the first page with an empty ContKey, and
 * onListCompleted either replaces or appends entries depending on loadingMore. onScroll asks for
 * the next page with the ContKey of the last entry while its ContYn is "Y", and lastContKey keeps
 * the same page from being requested twice. A detail request carries its group position in a
 * "position" header, which the completion handler reads back to write the Description into that
 * entry.
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwVGQ06Worker;
import com.priralio.usimsvcm.model.SgwVGQ07Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVGQ06Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ07Entry;
import com.priralio.usimsvcm.ui.adapter.OptionMenuNotificationAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class OptionMenuNotificationActivity extends SmartwalletActivity implements View.OnClickListener,
        AbsListView.OnScrollListener, ExpandableListView.OnGroupClickListener, IContentListListener,
        ICustomDialogBtnListener {

    private Button backButton;

    private TextView titleView;

    /**
     * SgwVGQ06Entry rows from every page loaded so far, in list order, so an index here is also
     * the group position in noticeList and the "position" sent with a detail request.
     */
    private ArrayList notices = new ArrayList();

    private DatabaseManager databaseManager;

    /**
     * Created with the activity and passed to every request made here.
     */
    private Handler handler = new Handler();

    private OptionMenuNotificationAdapter adapter;

    private ExpandableListView noticeList;

    /**
     * ContKey of the last follow-on page requested. It stops onScroll from asking for the same
     * page twice while the end of the list stays visible, and it is reset to "" when the first
     * page is loaded again or a page request fails.
     */
    private String lastContKey = "";

    /**
     * Chooses between appending and replacing in onListCompleted; set by requestNotices from
     * whether a ContKey was given.
     */
    private boolean loadingMore = false;

    public static final String EXTRA_KEY_NOTIFIVATION_ID = "NotificationId";

    /**
     * NoticeId to open automatically once the first page arrives; empty means none.
     */
    private String notificationId = "";


    /**
     * getStringExtra returns null when the extra is absent, so this turns that case into "" and
     * notificationId is never null afterward.
     */
    private void fillMissingExtras() {
        if (notificationId == null) {
            notificationId = "";
        }
    }

    /**
     * The URL template is filled with the membership server URL and contKey; an empty contKey asks
     * for the first page.
     */
    private void requestNotices(String contKey) {
        Resources res = getResources();
        String url = res.getString(R.string.blank_url_VGQ06);
        RequestHelper.requestSgw("VGQ06",
                String.format(url, RequestHelper.getMembershipServerURL(), contKey), this, null,
                handler);

        // Empty key means a first page, whose result must replace the list; any other key is a
        // follow-on page to append.
        if (contKey.equals("")) {
            loadingMore = false;
        } else {
            loadingMore = true;
        }
    }

    /**
     * The position is sent as a string header so onListCompleted can parse it back and know which
     * entry in notices gets the Description.
     */
    private void requestNoticeDetail(String noticeId, int position) {
        Resources res = getResources();
        String url = res.getString(R.string.blank_url_VGQ07);
        String requestUrl = String.format(url, RequestHelper.getMembershipServerURL(), noticeId);

        HashMap headers = new HashMap();
        headers.put("position", String.valueOf(position));

        RequestHelper.requestSgw("VGQ07", requestUrl, this, headers, handler);
    }

    /**
     * Only the "sessionExpiredDialog" tag gets its title, message and button texts set here; the
     * button clicks come back to onDialogBtnClick.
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
     * The adapter is created here but only attached to noticeList when the first page completes.
     */
    private void initViews() {

        backButton = (Button)findViewById(R.id.title_back_button);
        backButton.setBackgroundResource(R.drawable.btn_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
       

        titleView = (TextView)findViewById(R.id.title_text_view);
        titleView.setText(getString(R.string.string_notification_title_text));
        
        noticeList = (ExpandableListView) findViewById(R.id.id_exList_notification);
        Drawable d = getResources().getDrawable(R.drawable.ic_dropdown);
        noticeList.setGroupIndicator(d);
        noticeList.setOnScrollListener(this);
        noticeList.setOnGroupClickListener(this);
        
        adapter = new OptionMenuNotificationAdapter(this, noticeList);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
    }

    /**
     * Views are set up before requestNotices because the completion handler uses adapter and
     * noticeList.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.varient_expandable_listview);


        databaseManager = DatabaseManager.getSingleton(this);

        Intent intent = getIntent();
        try{
            notificationId = intent.getStringExtra(EXTRA_KEY_NOTIFIVATION_ID);
            
            fillMissingExtras();
            
        } catch(Exception e) {
            e.printStackTrace();
        }

        initViews();

        requestNotices("");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
    }

    /**
     * For the session-expired dialog, button value 2 broadcasts the restart action and 1 or 100
     * calls IntroActivity.UsimWalletFinish; the dialog is dismissed in every case.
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

        dialog.dismiss();
    }

    /**
     * An empty Description means the body has not been loaded yet, so it is requested, e.g. group
     * 3 with NoticeId "N5" sends "N5" with header position "3". Returning false lets the list
     * handle the click itself, so the group still expands or collapses.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        String description = ((SgwVGQ06Entry) notices.get(groupPosition)).getValue("Description");

        if (description.equals("")) {
            String noticeId = ((SgwVGQ06Entry) notices.get(groupPosition)).getValue("NoticeId");

            requestNoticeDetail(noticeId, groupPosition);
        }

        // Notices of Type "10" call setNoticeRead("Y"); databaseManager is fetched again if it is
        // null.
        if (((SgwVGQ06Entry) notices.get(groupPosition)).getValue("Type").equals("10")) {

            if (databaseManager == null) {
                databaseManager = DatabaseManager.getSingleton(this);
            }

            databaseManager.setNoticeRead("Y");
        }

        return false;
    }

    /**
     * Dispatches on the worker type; in each branch the first showingAds entry's Code decides
     * success ("200") or a toast of the form "Message [Code]".
     */
    @Override
    public void onListCompleted(AbstractContentListWorker worker, ContentListRequest req) {

        if (worker instanceof SgwVGQ06Worker) {
            ArrayList showingAds = ((SgwVGQ06Worker) worker).getShowingAds();
            ArrayList bodyInfo = ((SgwVGQ06Worker) worker).getBodyInfo();

            if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {

                if (loadingMore) {
                    notices.addAll(bodyInfo);
                    adapter.setDataSet(notices);
                    adapter.notifyDataSetChanged();
                } else {
                    // On a first page, lastContKey is cleared so scrolling can request page two
                    // again.
                    notices.clear();
                    lastContKey = "";
                    notices.addAll(bodyInfo);

                    adapter.setDataSet(notices);

                    // setAdapter is only called for a first page; appended pages just notify the
                    // adapter.
                    noticeList.setAdapter(adapter);

                    // The first notice whose NoticeId equals notificationId is expanded and its
                    // body requested; later matches are ignored.
                    if (!TextUtils.isEmpty(notificationId)) {
                        if (notices != null && notices.size() > 0) {
                            for (int i = 0; i < notices.size(); i++) {
                                String noticeId = ((SgwVGQ06Entry)notices.get(i)).getValue("NoticeId");
                                if (noticeId.equals(notificationId)) {
                                    noticeList.expandGroup(i);
                                    requestNoticeDetail(noticeId, i);
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                // Clearing lastContKey lets the same page be requested again on the next scroll.
                lastContKey = "";
                Utility.showToast(OptionMenuNotificationActivity.this,
                        ((SgwEntryBase) showingAds.get(0)).getValue("Message") + " ["
                                + ((SgwEntryBase) showingAds.get(0)).getValue("Code") + "]",
                        Toast.LENGTH_SHORT);
            }
        } else if (worker instanceof SgwVGQ07Worker) {
            ArrayList showingAds = ((SgwVGQ07Worker) worker).getShowingAds();
            ArrayList bodyInfo = ((SgwVGQ07Worker) worker).getBodyInfo();

            if (((SgwEntryBase) showingAds.get(0)).getValue("Code").equals("200")) {

                // A missing or non-numeric header, or a position beyond notices, throws and is
                // caught below, so the list is left unchanged.
                HashMap headers = req.getHeaderProperty();
                try {
                    int position = Integer.parseInt((String)headers.get("position"));

                    String description = ((SgwVGQ07Entry) bodyInfo.get(0)).getValue("Description");

                    ((SgwVGQ06Entry) notices.get(position)).setValue("Description", description);

                    adapter.setDataSet(notices);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Utility.showToast(OptionMenuNotificationActivity.this,
                        ((SgwEntryBase) showingAds.get(0)).getValue("Message") + " ["
                                + ((SgwEntryBase) showingAds.get(0)).getValue("Code") + "]",
                        Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Only page requests reset lastContKey; a failed detail request leaves it as it is.
     */
    private void allowNoticePageRetry(AbstractContentListWorker worker) {
        if (worker instanceof SgwVGQ06Worker) {
            lastContKey = "";
        }
    }

    @Override
    public void onListFailed(AbstractContentListWorker worker, ContentListRequest req) {
        ProgressDialogUtility.dismissProgressDialog();
        allowNoticePageRetry(worker);
    }

    @Override
    public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest req) {
        ProgressDialogUtility.dismissProgressDialog();
        allowNoticePageRetry(worker);
        Utility.showToast(this, getResources().getString(R.string.txt_errormsg_WebServer500),
                Toast.LENGTH_SHORT);
    }

    @Override
    public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest req) {
        ProgressDialogUtility.dismissProgressDialog();
        allowNoticePageRetry(worker);
        Utility.showToast(this, getResources().getString(R.string.txt_errormsg_network),
                Toast.LENGTH_SHORT);
    }

    @Override
    public void onParsingException(AbstractContentListWorker worker, ContentListRequest req) {
        ProgressDialogUtility.dismissProgressDialog();
        allowNoticePageRetry(worker);
        Utility.showToast(this, getResources().getString(R.string.txt_errormsg_parsing),
                Toast.LENGTH_SHORT);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fires when the last visible row reaches the end, e.g. total 20, visible 8, first 12 gives 12
     * >= 12. onScroll can fire many times while the end stays visible; the lastContKey check keeps
     * it to one request per ContKey.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if ((firstVisibleItem >= (totalItemCount - visibleItemCount)) && (totalItemCount != 0)
                && notices != null && notices.size() > 0) {

            String contKey = ((SgwVGQ06Entry) notices.get(notices.size() - 1)).getValue("ContKey");
            String contYn = ((SgwVGQ06Entry) notices.get(notices.size() - 1)).getValue("ContYn");

            if (contYn.equals("Y")) {
                if (!contKey.equals(lastContKey)) {
                    requestNotices(contKey);
                    // Recorded only after the request is issued, so a failure callback that clears
                    // it re-enables the same page.
                    lastContKey = contKey;
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Opens the session-expired dialog whose buttons are handled in onDialogBtnClick.
     */
    @Override
    public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest req) {
        ProgressDialogUtility.dismissProgressDialog();
        showDialog("sessionExpiredDialog", null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalyticsUtility.getInstance().setScreenName(getString(R.string.google_analytics_event_screen_notice));
    }
}
