/*
 * Shows the user's registered use places with an alert toggle, loaded from the server by a VDQ07
 * request and merged with the local use-place notice table. onCreate registers a refresh receiver,
 * builds the views and sends VDQ07. The reply reaches onListCompleted, which rebuilds the shared
 * usePlaceList, marks each row with a UsePlaceRemove flag of "Y" or "N", and switches between the
 * list and the empty view. requestUsePlaceRemove sends a VDQ05 delete. Its reply removes the row
 * at the position carried in the request header, deletes the local row, broadcasts a refresh and
 * notifies the coupon service. Each request shows a progress dialog, and each worker callback
 * dismisses it.
 */
package com.priralio.usimsvcm.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwNoBodyWorker;
import com.priralio.usimsvcm.model.SgwVDQ07Worker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVDQ07Entry;
import com.priralio.usimsvcm.service.CouponRecommendService;
import com.priralio.usimsvcm.ui.adapter.OptionMenuAlarmUsePlaceAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.delete.SwipeMenuListView;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class OptionMenuAlarmUsePlaceActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener, View.OnClickListener, AdapterView.OnItemClickListener, IContentListListener, ICustomDialogBtnListener {

    private LinearLayout headerLayout;
    private Button backButton;
    private TextView titleView;
    private Button notiButton;

    DatabaseManager databaseManager;
    /**
     * Created when the activity is constructed, and passed to every RequestHelper.requestSgw call
     * made here.
     */
    private Handler handler = new Handler();

    SwipeMenuListView listView;
    /**
     * Rows given to the adapter, each a HashMap keyed by UsePlaceId, UsePlaceName and related
     * fields, plus the UsePlaceRemove flag. Row indexes here are the positions used by item clicks
     * and by the VDQ05 delete.
     */
    ArrayList usePlaceList = new ArrayList();    //데이터 베이스
    /**
     * SgwVDQ07Entry objects added with addAll from VDQ07 replies; the merge and flag steps compare
     * rows against them by UsePlaceId.
     */
    private ArrayList entryList = new ArrayList();    //EntryList
    OptionMenuAlarmUsePlaceAdapter adapter;
    LinearLayout emptyView;

    /**
     * Registered in onCreate for the contents-refresh and go-other-activity actions, and
     * unregistered in onDestroy.
     */
    private AlarmUsePlaceReceiver refreshReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.option_menu_mobile_fragment);
        IntentFilter ifilter = new IntentFilter();
        refreshReceiver = new AlarmUsePlaceReceiver(this);
        ifilter.addAction("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
        ifilter.addAction("com.priralio.usimsvcm.GO_OTHER_ACTIVITY");
        registerReceiver(refreshReceiver, ifilter);
        // Must be set before initViews, which reads the stored alert state through it to set up
        // the header button.
        databaseManager = DatabaseManager.getSingleton(this);
        initViews();
        // Starts the first VDQ07 load; the list has no adapter until onListCompleted handles the
        // reply.
        requestUsePlaceList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Saves the time this screen was last shown as a 14-digit year-to-second string.
        databaseManager.setOptionMenuUsePlaceNotiRequestTime(TimeUtility.getCurrentDate("yyyyMMddHHmmss"));
    }

    private void initViews() {
        headerLayout = (LinearLayout) findViewById(R.id.layout_header);
        backButton = (Button) headerLayout.findViewById(R.id.button_back);
        backButton.setBackgroundResource(R.drawable.actionbar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        titleView = (TextView) headerLayout.findViewById(R.id.textView_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.option_menu_setting_use_place_title));

        notiButton = (Button) headerLayout.findViewById(R.id.imageButton_option);
        // The header option button is resized and centred vertically to fit the alert icon. The
        // cast requires its parent to be a RelativeLayout.
        RelativeLayout.LayoutParams notiRlp = (RelativeLayout.LayoutParams) notiButton.getLayoutParams();
        notiRlp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.margin_s);
        notiRlp.width = getResources().getDimensionPixelOffset(R.dimen.x2077);
        notiRlp.height = getResources().getDimensionPixelOffset(R.dimen.x2007);
        notiRlp.addRule(RelativeLayout.CENTER_VERTICAL);
        notiButton.setLayoutParams(notiRlp);
        notiButton.setVisibility(View.VISIBLE);
        notiButton.setOnClickListener(this);
        // Sets the button's tag from the stored alert state; onClick later flips that tag.
        setNotiButton(databaseManager.getUsePlaceNotiState());

        listView = (SwipeMenuListView) findViewById(R.id.listView_option_menu_alarm_use_place_listview);
        listView.setOnItemClickListener(this);

        adapter = new OptionMenuAlarmUsePlaceAdapter(this);

        // The creator builds each row's swipe menu, and the listener handles taps on that menu;
        // both receive this activity.
        AlarmUsePlaceMenuCreator alarmUsePlaceMenu = new AlarmUsePlaceMenuCreator(this);

        listView.setMenuCreator(alarmUsePlaceMenu);
        listView.setOnMenuItemClickListener(new AlarmUsePlaceMenuClickListener(this));


        // Shown in place of the list when there are no rows to display.
        emptyView = (LinearLayout) findViewById(R.id.linearLayout_option_menu_empty);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check plus the reset to null mean unregisterReceiver runs only for a receiver
        // that is still set.
        if (refreshReceiver != null) {
            refreshReceiver.clearAbortBroadcast();
            unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }

        // On close, broadcasts a contents refresh tagged useplace_favorite_alarm with its three
        // other slots empty. The delete path uses the same four-slot layout, filled with an id, a
        // type and a flag.
        Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
        ArrayList<String> refreshData = new ArrayList<>();
        refreshData.add(0, "useplace_favorite_alarm");
        refreshData.add(1, "");
        refreshData.add(2, "");
        refreshData.add(3, "");
        intent.putStringArrayListExtra("refreshData", refreshData);
        sendBroadcast(intent);
        // Recycles the view tree after the broadcast, so no view here may be used after this
        // point.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs when the progress dialog is cancelled: it dismisses the dialog and cancels the
        // pending request through RequestHelper.cancel.
        ProgressDialogUtility.dismissProgressDialog();
        RequestHelper.cancel();
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            this.finish();
        } else if (view == notiButton) {
            // When getSicoSetting returns anything but 1, the toggle is blocked and an information
            // dialog appears. Otherwise the tag holds the current state and is flipped; for
            // example, tag true sets the alert off.
            if (databaseManager.getSicoSetting() != 1) {
                showDialog("useplace_disable_noti", null);
            } else {
                setNotiButton(!(Boolean) notiButton.getTag());
            }
        }
    }

    @Override
    public void onDialogBtnClick(CustomDialog dialog, int buttonType, boolean checked, int position, ArrayList list) {
        // Session-expired dialog: button type 2 broadcasts a restart, and types 1 or 100 call
        // IntroActivity.UsimWalletFinish. Any other type only dismisses the dialog.
        if (dialog.getTag().equals("sessionExpiredDialog")) {
            if (buttonType == 2) {
                sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
            } else if (buttonType == 1 || buttonType == 100) {
                IntroActivity.UsimWalletFinish();
            }
        } else if (dialog.getTag().equals("useplace_disable_delete_noti")) {
            // Only button type 1 opens the alarm setting screen.
            if (buttonType == 1) {
                startActivity(new Intent(this, OptionMenuAlarmSettingActivity.class));
            }
        }
        // Runs for every tag, including useplace_disable_noti, which has no branch of its own.
        dialog.dismiss();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Skips clicks when the list is empty. position indexes usePlaceList directly, so adapter
        // rows must match it one to one.
        if (usePlaceList != null && !usePlaceList.isEmpty())
            moveUsePlaceDetail((String) ((HashMap) usePlaceList.get(position)).get("UsePlaceId"), (String) ((HashMap) usePlaceList.get(position)).get("UsePlaceName"));
    }

    @Override
    public void onListCompleted(AbstractContentListWorker worker, ContentListRequest req) {
        if (worker instanceof SgwVDQ07Worker) //SgwVDQ07Worker
        {
            // The first entry of resultInfo carries the reply's Code and Message; bodyInfo holds
            // the use-place entries.
            ArrayList resultInfo = ((SgwVDQ07Worker) worker).getShowingAds();
            ArrayList bodyInfo = ((SgwVDQ07Worker) worker).getBodyInfo();

            // Code 200 with an empty or null body is handled as an empty server list.
            if (((SgwEntryBase) resultInfo.get(0)).getValue("Code").equals("200")) {
                if (bodyInfo == null) bodyInfo = new ArrayList();
                    // Clearing first keeps the rebuild from repeating rows, because every merge
                    // and flag path below appends to usePlaceList.
                    if (usePlaceList != null && !usePlaceList.isEmpty())
                        usePlaceList.clear();

                    entryList.addAll(bodyInfo);

                    // With setting value 1, new server places are written to the local table and
                    // the list is rebuilt from it. Any other value leaves the table untouched and
                    // adds unknown server places only to the on-screen list.
                    if (databaseManager.getSicoSetting() == 1) //알림설정/해제 가 false 일때 data변경하지 않음
                    {
                        if (entryList.size() > 0) {
                            // Order matters here: the merge inserts missing rows first, so
                            // removeStateCheck, which reloads the whole table, sees them and flags
                            // them "N".
                            mergeUsePlaceList(entryList);
                            removeStateCheck(entryList);

                            adapter.setDataSet(usePlaceList);
                            listView.setAdapter(adapter);
                            emptyView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            // With no entries, passing null flags every stored row "Y". If the
                            // table is empty, the list stays empty and the empty view shows.
                            removeStateCheck(null);

                            if (usePlaceList != null && !usePlaceList.isEmpty()) //response를 null이지만 usePlaceList에 데이터 있을때
                            {
                                adapter.setDataSet(usePlaceList);
                                listView.setAdapter(adapter);
                                emptyView.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (entryList.size() > 0) {
                            mergeUseplaceListDBNonChange(entryList);
                            // Flags the list built by the merge above: table rows absent from the
                            // server get "Y", and all others get "N".
                            removeStateCheckDBNonChange(entryList);

                            adapter.setDataSet(usePlaceList);
                            listView.setAdapter(adapter);
                            emptyView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            // usePlaceList was cleared above and nothing is added in this branch,
                            // so the flag pass finds no rows and the empty view shows.
                            removeStateCheckDBNonChange(null);

                            if (usePlaceList != null && !usePlaceList.isEmpty()) //response를 null이지만 usePlaceList에 데이터 있을때
                            {
                                adapter.setDataSet(usePlaceList);
                                listView.setAdapter(adapter);
                                emptyView.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                        }
                    }
            } else if (((SgwEntryBase) resultInfo.get(0)).getValue("Code").equals("400"))
            {
                // Code 400: the list is rebuilt from the local table alone, and every row is
                // flagged "Y" because no entries are passed.
                if (usePlaceList != null && !usePlaceList.isEmpty())
                    usePlaceList.clear();
                removeStateCheck(null);

                if (usePlaceList != null && !usePlaceList.isEmpty()) //code 400이지만 usePlaceList에 데이터 있을때
                {
                    adapter.setDataSet(usePlaceList);
                    listView.setAdapter(adapter);
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            } else
                Utility.showToast(this, ((SgwEntryBase) resultInfo.get(0)).getValue("Message") + " [" + ((SgwEntryBase) resultInfo.get(0)).getValue("Code") + "]", Toast.LENGTH_SHORT);
        } else if (worker instanceof SgwNoBodyWorker) {
            ArrayList resultInfo = ((SgwNoBodyWorker) worker).getShowingAds();
            // Only a VDQ05 reply with code 200 is acted on; other replies without a body just
            // dismiss the progress dialog.
            if (((SgwEntryBase) resultInfo.get(0)).getValue("ActionId").equals("VDQ05")) {
                if (((SgwEntryBase) resultInfo.get(0)).getValue("Code").equals("200")) {
                    // requestUsePlaceRemove stored position in the header as a decimal string. It
                    // indexes usePlaceList as it stood when the delete was sent; for example, "2"
                    // removes the third row.
                    String position = (String) req.getHeaderProperty().get("position");
                    if (!TextUtils.isEmpty(position)) {
                        // The row is read before removal so its UsePlaceId is still available for
                        // the cleanup below.
                        HashMap deleteUsePlaceList = (HashMap) usePlaceList.get(Integer.parseInt(position));
                        usePlaceList.remove(Integer.parseInt(position));
                        adapter.setDataSet(usePlaceList);
                        adapter.notifyDataSetChanged();

                        // Removing the last row switches the screen to the empty view.
                        if (usePlaceList.size() < 1) {
                            emptyView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }

                        String requestId = (String) deleteUsePlaceList.get("UsePlaceId");
                        // The local row is deleted only if a read by that id finds it.
                        ArrayList list = databaseManager.requestDataBase(RequestTypeDb.readUsePlaceNotice, requestId);
                        if (list != null && list.size() > 0)
                            databaseManager.requestDataBase(RequestTypeDb.deleteUsePlaceNotice, requestId);

                        //<< 즐겨찾기 id refresh
                        Intent intent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
                        // The slots hold a tag, the deleted use place id, "20" and "N"; the last
                        // three match the values sent in the VDQ05 URL.
                        ArrayList<String> refreshData = new ArrayList<>();
                        refreshData.add(0, "useplace_favorite_alarm");
                        refreshData.add(1, requestId); //use place id
                        refreshData.add(2, "20");
                        refreshData.add(3, "N");
                        intent.putStringArrayListExtra("refreshData", refreshData);
                        sendBroadcast(intent);

                        //smart wallet  checkUserState 체크
                        if (Utility.checkUserState()) {
                            // If Utility.checkUserState returns true, CouponRecommendService is
                            // told to remove this use place id.
                            Intent usePlaceRemoveIntent = new Intent(OptionMenuAlarmUsePlaceActivity.this, CouponRecommendService.class);
                            usePlaceRemoveIntent.putExtra(CouponRecommendService.INTENT_KEY_ACTION, CouponRecommendService.INTENT_VALUE_ACTION_USEPLACE);
                            usePlaceRemoveIntent.putExtra(CouponRecommendService.INTENT_KEY_TYPE, CouponRecommendService.TYPE_VALUE_REMOVE);
                            usePlaceRemoveIntent.putExtra(CouponRecommendService.INTENT_KEY_ID, requestId);
                            this.startService(usePlaceRemoveIntent);
                        }
                    }
                }
            }
        }
        // Runs for both worker types and every code, after the screen has been updated.
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onListFailed(AbstractContentListWorker worker, ContentListRequest req) {
        ProgressDialogUtility.dismissProgressDialog();
        // Any list failure is reported with the session-expired dialog, whose buttons are routed
        // in onDialogBtnClick.
        showDialog("sessionExpiredDialog", null);
    }

    @Override
    public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest req) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.network_busy), Toast.LENGTH_SHORT);
    }

    @Override
    public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest req) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.server_response_not_good_please_try_later), Toast.LENGTH_SHORT);
    }

    @Override
    public void onParsingException(AbstractContentListWorker worker, ContentListRequest req) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.exceptionMessage), Toast.LENGTH_SHORT);
    }

    @Override
    public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest req) {
        // Only dismisses the progress dialog; no message is shown here.
        ProgressDialogUtility.dismissProgressDialog();
    }

    void showDialog(String tag, Bundle data) {
        // Builds a CustomDialog chosen by tag. The tag also becomes the fragment tag that
        // onDialogBtnClick reads to route button presses; an unknown tag shows a dialog with no
        // type data set.
        CustomDialog dialog = new CustomDialog();
        dialog.setBtnListener(this);
        if (tag.equals("sessionExpiredDialog")) {
            dialog.setTypeWithData(100, getString(R.string.dialog_popup_400_message), getString(R.string.session_expired_body), null, getString(R.string.finish), getString(R.string.ok));
        }
        //useplace_disable_noti
        else if (tag.equals("useplace_disable_noti")) {
            dialog.setTypeWithData(100, getString(R.string.option_menu_setting_push_title), getString(R.string.option_menu_setting_noti_change), getString(R.string.ok));
        } else if (tag.equals("useplace_disable_delete_noti")) {
            dialog.setTypeWithData(getString(R.string.dialog_popup_400_message), getString(R.string.dialog_popup_license_setting), 100, getString(R.string.dialog_popup_yes), getString(R.string.dialog_popup_no));
        }
        dialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * VDQ05 요청으로 사용처 삭제, 응답 처리를 위해 리스트 position 을 함께 전달
     */
    void requestUsePlaceRemove(String usePlaceId, int position) {
        // Passing this as the cancel listener lets cancelling the dialog abort the request through
        // onCancel.
        ProgressDialogUtility.showProgressDialog(this, this, "");

        // The use place id and the fixed values "20" and "N" fill the VDQ05 URL template after the
        // server address.
        String serverURL = String.format(getResources().getString(R.string.request_VDQ05), RequestHelper.getMembershipServerURL(), usePlaceId, "20", "N");
        HashMap headerProperty = new HashMap();
        // Carries the row index with the request; onListCompleted reads it back through
        // req.getHeaderProperty() to remove the matching row.
        headerProperty.put("position", String.valueOf(position));
        RequestHelper.requestSgw("VDQ05", serverURL, this, headerProperty, handler);
    }

    final void requestUsePlaceList() {
        ProgressDialogUtility.showProgressDialog(this, this, "");

        // Fills the VDQ07 URL with "20" and two empty values. No header is passed, and the list
        // reply handler does not read req.
        String serverURL = String.format(getResources().getString(R.string.sgw_serber_url_VDQ07), RequestHelper.getMembershipServerURL(), "20", "", "");
        RequestHelper.requestSgw("VDQ07", serverURL, this, null, handler);
    }

    /**
     * /VDQ07 통신후 DB 업데이트
     * <p/>
     * usePlaceId 기준으로 DB 에 해당 usePlaceId 가 없을경우 DB에 row 삽입
     *
     * @param entryList EntryList
     */
    public void mergeUsePlaceList(ArrayList entryList) //EntryList
    {
        // For each entry whose id has no local row, inserts one built from six values in this
        // order: id, name, address, latitude, longitude, thumbnail URL. Entries already stored are
        // skipped, so repeated ids add no rows.
        for (int i = 0; i < entryList.size(); i++) {
            SgwVDQ07Entry entry = (SgwVDQ07Entry) entryList.get(i);
            ArrayList dbQueryResult = databaseManager.requestDataBase(RequestTypeDb.readUsePlaceNotice, entry.getValue("UsePlaceId"));
            if (dbQueryResult == null || dbQueryResult.isEmpty()) {
                ArrayList list = new ArrayList();
                list.add(entry.getValue("UsePlaceId"));  //usePlaceId
                list.add(entry.getValue("UsePlaceName"));    //usePlaceName
                list.add(entry.getValue("UsePlaceAddr"));    //usePlaceAddr
                list.add(entry.getValue("UsePlaceLat"));     //usePlaceLat
                list.add(entry.getValue("UsePlaceLng"));     //usePlaceLng
                list.add(entry.getValue("ThumbnailUrl"));    //ThumbnailUrl

                databaseManager.requestDataBase(RequestTypeDb.insertUsePlaceNotice, list); //use place id추가


                // When Utility.checkUserState returns true, each newly inserted place is also sent
                // to CouponRecommendService with its id and coordinates.
                if (Utility.checkUserState()) {
                    Intent usePlaceAddIntent = new Intent(OptionMenuAlarmUsePlaceActivity.this, CouponRecommendService.class);
                    usePlaceAddIntent.putExtra(CouponRecommendService.INTENT_KEY_ACTION, CouponRecommendService.INTENT_VALUE_ACTION_USEPLACE);
                    usePlaceAddIntent.putExtra(CouponRecommendService.INTENT_KEY_TYPE, CouponRecommendService.TYPE_VALUE_ADD);
                    usePlaceAddIntent.putExtra(CouponRecommendService.INTENT_KEY_ID, entry.getValue("UsePlaceId"));
                    usePlaceAddIntent.putExtra(CouponRecommendService.INTENT_KEY_LATITUDE, entry.getValue("UsePlaceLat"));
                    usePlaceAddIntent.putExtra(CouponRecommendService.INTENT_KEY_LONGITUDE, entry.getValue("UsePlaceLng"));
                    this.startService(usePlaceAddIntent);
                }
            }
        }
    }

    public void mergeUseplaceListDBNonChange(ArrayList entryList) {
        // Builds the on-screen list without writing to the table. Stored rows come first, in
        // reverse table order, then server places missing from the table as new HashMaps with the
        // same keys. For example, table A, B and server A, C give B, A, C.
        ArrayList dbQueryResult = databaseManager.requestDataBase(RequestTypeDb.readUsePlaceNotice, null);
        if (dbQueryResult != null && !dbQueryResult.isEmpty()) //DB에 usePlaceId 있으면
        {
            for (int i = dbQueryResult.size() - 1; i >= 0; i--) {
                usePlaceList.add((HashMap) dbQueryResult.get(i));
            }
        }

        for (int i = 0; i < entryList.size(); i++) {
            SgwVDQ07Entry entry = (SgwVDQ07Entry) entryList.get(i);
            ArrayList dbQueryInfo = databaseManager.requestDataBase(RequestTypeDb.readUsePlaceNotice, entry.getValue("UsePlaceId"));
            if (dbQueryInfo == null || dbQueryInfo.isEmpty()) {
                HashMap item = new HashMap();
                item.put("UsePlaceId", entry.getValue("UsePlaceId"));
                item.put("UsePlaceName", entry.getValue("UsePlaceName"));
                item.put("UsePlaceAddr", entry.getValue("UsePlaceAddr"));
                item.put("UsePlaceLat", entry.getValue("UsePlaceLat"));
                item.put("UsePlaceLng", entry.getValue("UsePlaceLng"));
                item.put("ThumbnailUrl", entry.getValue("ThumbnailUrl"));

                usePlaceList.add(item);

            }
        }
    }

    public void moveUsePlaceDetail(String usePlaceId, String usePlaceName) {
        // Opens the detail screen for a row, passing its id, its name and a fixed placeType of
        // "10".
        Intent intent = new Intent(this, UsePlaceDetailActivity.class);
        intent.putExtra("usePlaceId", usePlaceId);
        intent.putExtra("usePlaceName", usePlaceName);
        intent.putExtra("placeType", "10");
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void setNotiButton(boolean on) {
        // When getSicoSetting is not 1, the disabled icon shows and nothing is saved, yet the tag
        // still records the requested value. With setting 1, the icon follows on and the value is
        // saved.
        int sicoUserState = databaseManager.getSicoSetting();
        if (sicoUserState != 1) {
            notiButton.setBackgroundResource(R.drawable.actionbar_alarm_status_disable);
        } else {
            // On/Off 변경
            if (on)
                notiButton.setBackgroundResource(R.drawable.actionbar_alarm_on);
            else
                notiButton.setBackgroundResource(R.drawable.actionbar_alarm_off);

            databaseManager.setUsePlaceNotiState(on);
        }
        notiButton.setTag(on);
    }

    public void removeStateCheck(ArrayList entryList) //최초 진입 or 리스트 갱신
    {
        // Appends every table row to usePlaceList in reverse table order, so callers clear the
        // list first.
        ArrayList dbQueryResult = databaseManager.requestDataBase(RequestTypeDb.readUsePlaceNotice, null); // DB 에 데이터가 있으면
        if (dbQueryResult != null && !dbQueryResult.isEmpty()) {
            for (int i = dbQueryResult.size() - 1; i >= 0; i--) {
                usePlaceList.add((HashMap) dbQueryResult.get(i));
            }

            // Marks each row "N" if its id matches an entry, using TextUtils.equals, and "Y"
            // otherwise; a null entryList marks all rows "Y". For example, table A, B, C with
            // entries A, C gives C:N, B:Y, A:N. An empty table adds and marks nothing.
            for (int i = 0; i < usePlaceList.size(); i++) {
                HashMap item = (HashMap) usePlaceList.get(i);

                boolean found = false;
                if (entryList != null) {
                    for (int j = 0; j < entryList.size(); j++) {
                        SgwVDQ07Entry entry = (SgwVDQ07Entry) entryList.get(j);
                        if (TextUtils.equals((CharSequence) item.get("UsePlaceId"), entry.getValue("UsePlaceId"))) {
                            item.put("UsePlaceRemove", "N");
                            found = true;
                            break;
                        }
                    }
                }

                if (!found) {
                    item.put("UsePlaceRemove", "Y");
                }
            }
        }
    }

    public void removeStateCheckDBNonChange(ArrayList entryList) {
        // Same flag pass as removeStateCheck, but over the rows already in usePlaceList and
        // without reading the table. Each row is searched linearly against every entry.
        if (usePlaceList != null && !usePlaceList.isEmpty()) {
            for (int i = 0; i < usePlaceList.size(); i++) {
                HashMap item = (HashMap) usePlaceList.get(i);

                boolean found = false;
                if (entryList != null) {
                    for (int j = 0; j < entryList.size(); j++) {
                        SgwVDQ07Entry entry = (SgwVDQ07Entry) entryList.get(j);
                        if (TextUtils.equals((CharSequence) item.get("UsePlaceId"), entry.getValue("UsePlaceId"))) {
                            item.put("UsePlaceRemove", "N");
                            found = true;
                            break;
                        }
                    }
                }
                if (!found) {
                    item.put("UsePlaceRemove", "Y");
                }
            }
        }
    }
}
