/*
 * Shows a drag-sortable list of wallet item maps passed in through the launching Intent, handles
 * the buttons on each row, and closes itself after repeated shakes. onCreate unwraps the list, and
 * initViews hands it to the adapter. Drops, deletes and a successful coupon-use reply all change
 * walletItems in place and then notify the adapter. A coupon use runs from the row's extra button
 * to a confirmation dialog holding CouponId and CouponKey, then to an SGW request. When that
 * request succeeds, onListCompleted matches the pair back to a row, marks it used, writes it
 * through DatabaseManager and broadcasts a refresh. Accelerometer listening is tied to onResume
 * and onPause.
 */
package com.priralio.usimsvcm.ui;

import android.widget.Toast;
import android.view.Window;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwNoBodyWorker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.MyWalletEntry;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.ui.adapter.MainMyWalletSelectAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.drag.DragSortListView;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.listener.IOnSubListItemClickListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.ParcelableObject;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the listener for its own close button, list drops, dialog buttons, row buttons, request
 * results, progress-dialog cancel and the accelerometer, so all of these callbacks share the
 * fields below.
 */
public class MainMyWalletSelectActivity extends SmartwalletActivity implements DialogInterface.OnCancelListener, SensorEventListener, View.OnClickListener, DragSortListView.DropListener, IContentListListener,
        ICustomDialogBtnListener, IOnSubListItemClickListener {
    public static final String INTENT_DATA = "data";
    /**
     * Compared with shakeSpeed, which is the change in the x+y+z sum per millisecond times 10000:
     * a change of 15 over 120 ms gives 15/120*10000 = 1250, which counts as a shake.
     */
    private static final int SHAKE_THRESHOLD = 1200;
    private static final int STATE_ACTIVE = 1;
    private static final int STATE_DONE = 2;
    private static final int STATE_IDLE = 0;
    private Sensor accelerometer;
    private Button closeButton;
    private float currentX;
    private float currentY;
    private float currentZ;
    private MainMyWalletSelectAdapter adapter;
    private DatabaseManager databaseManager;
    private Handler handler;
    private RelativeLayout headerLayout;
    /**
     * Starts at 0, so the first reading always passes the 100 ms gate. Its elapsed time is then
     * huge, which makes its speed close to zero.
     */
    private long lastSensorTime;
    private float lastX;
    private float lastY;
    private float lastZ;
    private DragSortListView listView;
    private NfcAdapter nfcAdapter;
    private SensorManager sensorManager;
    /**
     * Strong readings counted since the last reset; stillCount counts calm readings since the last
     * strong one.
     */
    private int shakeStage;
    private float shakeSpeed;
    private int stillCount;
    private TextView titleView;
    /**
     * Raw list whose casts assume each element is a HashMap<String,String>; its order is the order
     * shown on screen.
     */
    private ArrayList walletItems;

    public MainMyWalletSelectActivity() {
        this.walletItems = null;
        // The no-argument Handler binds to the Looper of the constructing thread and is passed to
        // RequestHelper.requestSgw.
        this.handler = new Handler();
    }

    private void initViews() {
        this.headerLayout = (RelativeLayout) findViewById(R.id.rl_header_layout);
        this.headerLayout.setBackgroundColor(Color.parseColor("#00cccb"));
        this.closeButton = (Button) findViewById(R.id.btn_left_bt);
        this.closeButton.setVisibility(View.VISIBLE);
        this.closeButton.setBackgroundResource(R.drawable.btn_arrow_close_white);
        this.closeButton.setOnClickListener(this);
        this.titleView = (TextView) findViewById(R.id.txtv_title);
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setText(getString(R.string.str_aqk_wt));
        this.listView = (DragSortListView) findViewById(R.id.list);
        this.listView.setDropListener(this);
        this.listView.setRefreshEnable(View.GONE);
        this.adapter = new MainMyWalletSelectAdapter(this, this);
        // When the list is null or empty, no adapter is attached and the list stays blank.
        if (this.walletItems != null && this.walletItems.size() > 0) {
            this.adapter.setData(this.walletItems);
            this.listView.setAdapter(this.adapter);
        }
        // Rows can only be dragged by the view with this id inside each row.
        this.listView.getController().setDragHandleId(R.id.drag_handle);
    }

    /**
     * The tag picks the dialog's content and also becomes its fragment tag. onDialogBtnClick
     * routes button presses by that tag, so the strings in both places must match.
     */
    private void showDialog(String tag, Bundle infoBundle) {
        CustomDialog customDialog = new CustomDialog();
        customDialog.setBtnListener(this);
        if (tag.equals("coupon_use")) {
            // Stores the coupon pair in the dialog so the button handler can read it back from
            // getSimpleData.
            customDialog.setSimpleData(infoBundle);
            String message = getString(R.string.str_ffy_r);
            customDialog.setTypeWithData(100, getString(R.string.str_aki_k), message, null, getResources().getString(R.string.str_ukb_p), null);
        } else if (tag.equals("nfc_setting")) {
            customDialog.setTypeWithData(100, getString(R.string.str_ig_), getString(R.string.str_cch_t_m), null, getResources().getString(R.string.str_ig_), null);
        } else if (tag.equals("nfc_infomation")) {
            customDialog.setTypeWithData(11, getString(R.string.str_aho_p), getString(R.string.str_ahq_p), null, getResources().getString(R.string.str_uo_p), null);
        } else if (tag.equals("sessionExpiredDialog")) {
            customDialog.setTypeWithData(100, getString(R.string.str_aki_k), getString(R.string.str_ad_q_p), null, getString(R.string.str_cse_r), getString(R.string.str_uo_p));
        }
        customDialog.show(getSupportFragmentManager(), tag);
    }

    private void requestCouponUse(String couponId, String codeNumber) {
        // Passing this as the cancel listener means cancelling the progress dialog reaches
        // onCancel, which aborts the request.
        ProgressDialogUtility.showProgressDialog(this, this, getResources().getString(R.string.str_vde_r));
        String couponUrl = String.format(getResources().getString(R.string.str_aue_s), new Object[]{RequestHelper.getMembershipServerURL(), couponId, codeNumber});
        HashMap<String, String> params = new HashMap();
        params.put("CouponId", couponId);
        params.put("CouponKey", codeNumber);
        // The "VCA08" action id and the CouponId/CouponKey names are what onListCompleted checks
        // when the reply arrives.
        RequestHelper.requestSgw("VCA08", couponUrl, this, params, this.handler);
    }

    private void startShakeDetection() {
        if (this.sensorManager == null) {
            this.sensorManager = (SensorManager) getSystemService("sensor");
        }
        this.shakeStage = 0;
        this.stillCount = 0;
        // Runs on every resume and restarts the shake count, while the last axis values carry
        // over from before the pause.
        this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * Receivers read the four extras by position: section name, item key, "C" and "Y".
     */
    private void sendRefreshBroadcast(String couponId, String couponKey) {
        String couponStr = couponId;
        // With id "C1" and key "K9" the item key becomes "C1_K9". With a null or empty key it is
        // just "C1", unlike the database ItemId, which always adds the underscore.
        if (!(couponKey == null || couponKey.equals(""))) {
            couponStr = new StringBuilder(String.valueOf(couponId)).append("_").append(couponKey).toString();
        }
        Intent refreshIntent = new Intent("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH");
        ArrayList<String> dataStrings = new ArrayList();
        dataStrings.add(0, "use_history");
        dataStrings.add(1, couponStr);
        dataStrings.add(2, "C");
        dataStrings.add(3, "Y");
        refreshIntent.putStringArrayListExtra("refreshData", dataStrings);
        sendBroadcast(refreshIntent);
    }

    private void stopShakeDetection() {
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this);
        }
    }

    /**
     * Changes only the in-memory order. For [A,B,C], drop(0,2) removes A to get [B,C] and then
     * inserts it at 2, giving [B,C,A].
     */
    public void drop(int from, int to) {
        if (from != to) {
            HashMap<String, String> fromItem = (HashMap) this.walletItems.get(from);
            this.walletItems.remove(from);
            this.walletItems.add(to, fromItem);
            this.adapter.notifyDataSetChanged();
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Runs when the progress dialog is cancelled; it also cancels the pending request through
     * RequestHelper.
     */
    public void onCancel(DialogInterface dialog) {
        ProgressDialogUtility.dismissProgressDialog();
        RequestHelper.cancel();
    }

    public void onClick(View viewCot) {
        if (viewCot == this.closeButton) {
            finish();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires the window feature to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main_wallet_select);
        this.databaseManager = DatabaseManager.getSingleton(this);
        // Must run before initViews, which reads walletItems to decide whether
        // to attach the adapter.
        this.walletItems = (ArrayList) ((ParcelableObject) getIntent().getParcelableExtra(INTENT_DATA)).getObject();
        // getDefaultAdapter returns null on devices without NFC; onSubListItemClickListener treats
        // null like an enabled adapter.
        this.nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        Utility.setMaxScreenBrightness(this);
        initViews();
    }

    /**
     * Every path ends in dismiss below. Only the viewID values tested for each tag cause an
     * action; any other button just closes the dialog.
     */
    public void onDialogBtnClick(CustomDialog dialog, int viewID, boolean isChk, int selectedIndex, ArrayList arrayId) {
        if (dialog.getTag().equals("coupon_use")) {
            if (viewID == 1) {
                Bundle bundle = dialog.getSimpleData();
                String couponId = bundle.getString("CouponId");
                String couponKey = bundle.getString("CouponKey");
                // The request is sent only when both parts of the coupon pair are non-empty.
                if (!(TextUtils.isEmpty(couponId) || TextUtils.isEmpty(couponKey))) {
                    requestCouponUse(couponId, couponKey);
                }
            }
        } else if (dialog.getTag().equals("nfc_setting")) {
            if (viewID == 1) {
                // Opens the general system settings screen.
                Intent nfcIntent = new Intent("android.settings.SETTINGS");
                if (nfcIntent != null) {
                    startActivity(nfcIntent);
                }
            }
        } else if (dialog.getTag().equals("nfc_infomation")) {
        } else {
            if (dialog.getTag().equals("sessionExpiredDialog")) {
                // viewID 2 broadcasts the restart action, while 1 and 100 both call
                // IntroActivity.UsimWalletFinish.
                if (viewID == 2) {
                    sendBroadcast(new Intent("com.priralio.usimsvcm.ACTION_RESTART"));
                } else if (viewID == 1) {
                    IntroActivity.UsimWalletFinish();
                } else if (viewID == 100) {
                    IntroActivity.UsimWalletFinish();
                }
            }
        }
        dialog.dismiss();
    }

    public void onListCompleted(AbstractContentListWorker worker, ContentListRequest request) {
        // Only SgwNoBodyWorker replies are handled, and the progress dialog is dismissed only
        // inside this branch. The reply's first entry carries the ActionId, Code and Message.
        if (worker instanceof SgwNoBodyWorker) {
            ArrayList<SgwEntryBase> entries = ((SgwNoBodyWorker) worker).getShowingAds();
            if (entries.get(0).getValue("ActionId").equals("VCA08")) {
                if (entries.get(0).getValue("Code").equals("200")) {
                    // Reads the pair back from the request's header properties under the same
                    // names used in requestCouponUse.
                    HashMap<String, String> param = request.getHeaderProperty();
                    String couponId = param.get("CouponId");
                    String couponKey = param.get("CouponKey");
                    for (int i = 0; i < this.walletItems.size(); i++) {
                        HashMap<String, String> item = (HashMap) this.walletItems.get(i);
                        // Both fields must match; TextUtils.equals also treats two nulls as equal.
                        // Only the first matching row is updated, because of the break below.
                        if (TextUtils.equals((CharSequence) item.get("CouponId"), couponId) && TextUtils.equals((CharSequence) item.get("CouponKey"), couponKey)) {
                            item.put("UseYn", "Y");
                            MyWalletEntry entry = new MyWalletEntry();
                            entry.setValue("ItemId",
                                    new StringBuilder(String.valueOf(couponId)).append("_").append(couponKey).toString());
                            entry.setValue("UseYn", "Y");
                            // A member status of "10" selects updateSimpleCoupon; any other status
                            // selects updateCoupon.
                            if (this.databaseManager.getMemberStatus().equals("10")) {
                                this.databaseManager.requestDataBase(RequestTypeDb.updateSimpleCoupon, entry);
                            } else {
                                this.databaseManager.requestDataBase(RequestTypeDb.updateCoupon, entry);
                            }
                            this.adapter.notifyDataSetChanged();
                            sendRefreshBroadcast(couponId, couponKey);
                            break;
                        }
                    }
                } else {
                    // Shows the server message followed by its code in brackets, for example
                    // "Expired [410]".
                    Utility.showToast(this, new StringBuilder(String.valueOf(entries.get(0).getValue("Message")))
                            .append(" [").append(entries.get(0).getValue("Code")).append("]").toString(), Toast.LENGTH_SHORT);
                }
            }
            ProgressDialogUtility.dismissProgressDialog();
        }
    }

    public void onListFailed(AbstractContentListWorker worker, ContentListRequest request) {
        // Only logs the failure; unlike the network and parsing callbacks, it shows no toast.
        DebugMsg.d("", new StringBuilder(String.valueOf(this.mClassName)).append(" onListFailed() : ").toString());
        ProgressDialogUtility.dismissProgressDialog();
    }

    public void onNetworkBlock(AbstractContentListWorker worker, ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.str_web_b_code), Toast.LENGTH_SHORT);
    }

    public void onNetworkFailed(AbstractContentListWorker worker, ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.str_epi_r), Toast.LENGTH_SHORT);
    }

    public void onParsingException(AbstractContentListWorker worker, ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        Utility.showToast(this, getResources().getString(R.string.str_e_r), Toast.LENGTH_SHORT);
    }

    protected void onPause() {
        super.onPause();
        stopShakeDetection();
    }

    protected void onResume() {
        super.onResume();
        startShakeDetection();
    }

    /**
     * Readings that arrive within 100 ms of the last accepted one are dropped completely,
     * including the last-value update. The speed uses the plain sum of the three axes, not the
     * vector length.
     */
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            long nowMillis = System.currentTimeMillis();
            long timePast = nowMillis - this.lastSensorTime;
            if (timePast > 100) {
                this.lastSensorTime = nowMillis;
                this.currentX = sensorEvent.values[0];
                this.currentY = sensorEvent.values[1];
                this.currentZ = sensorEvent.values[2];
                this.shakeSpeed = (Math.abs(((this.currentX + this.currentY) + this.currentZ) - ((this.lastX + this.lastY) + this.lastZ)) / ((float) timePast)) * 10000.0f;
                // Closes the screen after five strong shakes; ten calm readings reset the count
                if (this.shakeSpeed > SHAKE_THRESHOLD) {
                    // The check runs before the increment, so the reading that finds shakeStage at
                    // 4 is the fifth strong one, and that reading finishes the activity.
                    if (this.shakeStage == 4) {
                        finish();
                    } else {
                        this.shakeStage++;
                        this.stillCount = 0;
                    }
                } else if (this.stillCount == 10) {
                    this.shakeStage = 0;
                    this.stillCount = 0;
                } else {
                    this.stillCount++;
                }
                // Stored only for accepted readings, so the next speed is measured against this
                // sample.
                this.lastX = sensorEvent.values[0];
                this.lastY = sensorEvent.values[1];
                this.lastZ = sensorEvent.values[2];
            }
        }
    }

    public void onSessionExpired(AbstractContentListWorker worker, ContentListRequest request) {
        ProgressDialogUtility.dismissProgressDialog();
        // Passes no bundle because the session dialog carries no item data.
        showDialog("sessionExpiredDialog", null);
    }

    public void onSubListButtonClickListener(int pos) {
    }

    public void onSubListItemClickListener(int position, Bundle bundle) {
        // position is used directly as an index into walletItems and must be in range.
        if (this.walletItems != null && !this.walletItems.isEmpty() && bundle != null) {
            String buttonType = bundle.getString("type");
            if (TextUtils.equals(buttonType, "nfcButton")) {
                // Shows the info dialog when NFC is on or absent, and the settings dialog only
                // when an adapter exists but is turned off.
                if (this.nfcAdapter == null || this.nfcAdapter.isEnabled()) {
                    showDialog("nfc_infomation", null);
                } else {
                    showDialog("nfc_setting", null);
                }
            } else if (TextUtils.equals(buttonType, "deleteButton")) {
                this.walletItems.remove(position);
                this.adapter.notifyDataSetChanged();
                // Deleting the last row closes the screen instead of leaving an empty list.
                if (this.walletItems.isEmpty()) {
                    finish();
                }
            } else if (TextUtils.equals(buttonType, "extraButton")) {
                Bundle infoBundle = new Bundle();
                // Copies the row's pair into the dialog, which hands it back to onDialogBtnClick.
                infoBundle.putString("CouponId", (String) ((HashMap) this.walletItems.get(position)).get("CouponId"));
                infoBundle.putString("CouponKey", (String) ((HashMap) this.walletItems.get(position)).get("CouponKey"));
                showDialog("coupon_use", infoBundle);
            } else if (TextUtils.equals(buttonType, "stampButton")) {
                Intent intent = new Intent(this, StampDetailActivity.class);
                intent.putExtra("stamp_id", (String) ((HashMap) this.walletItems.get(position)).get("ItemId"));
                // Always sends the fixed owner value "10" together with the row's ItemId, ItemName
                // and StoreName.
                intent.putExtra("owner", "10");
                intent.putExtra("stamp_name", (String) ((HashMap) this.walletItems.get(position)).get("ItemName"));
                intent.putExtra("store_name", (String) ((HashMap) this.walletItems.get(position)).get("StoreName"));
                startActivity(intent);
            }
        }
    }
}
