/*
 * Shows the wallet's unusable coupon list read from the local database, lets the user narrow it
 * with a sort dialog, and deletes checked rows on the server and then locally. Rows are HashMaps
 * in the shared items list, and each one carries a CHECK_TYPE flag of "0" or "1". Edit mode, the
 * select-all toggle and deleteData all read and write that flag. initItem rebuilds items from the
 * database, onDialogBtnClick filters it, and deleteData groups the checked rows into a single
 * server request. The reply comes back through the IContentListListener callbacks, where
 * onListCompleted calls cardDelete to drop deleted rows from the database and from items before
 * refreshing the screen.
 */
package com.priralio.usimsvcm.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.AbstractContentListWorker;
import com.priralio.usimsvcm.model.SgwNoBodyWorker;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.ui.adapter.UnUsableListAdapter;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IContentListListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.ProgressDialogUtility;
import com.priralio.usimsvcm.util.TimeUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The activity is its own listener for clicks, list taps, dialog buttons, progress-dialog cancel
 * and server results, so every user action and network reply is handled on this one object against
 * the same fields.
 */
public class MyWalletUnUsableListActivity extends SmartwalletActivity implements
        DialogInterface.OnCancelListener, View.OnClickListener, AdapterView.OnItemClickListener, IContentListListener, ICustomDialogBtnListener
{
    private LinearLayout titleLayout;
    private Button backButton;
    private TextView titleText;
    private ListView listView;
    /**
     * Holds the edit-mode flag that onBackPressed, onItemClick and setEditMode read; setEditMode
     * is the only place here that flips it.
     */
    private UnUsableListAdapter adapter;
    private LinearLayout emptyLayout;
    private Button editButton;
    private LinearLayout sortLayout;
    private TextView sortLabel;
    private RelativeLayout selectAllBar;
    private ToggleButton selectAllToggle;
    private LinearLayout deleteLayout;

    /**
     * Loaded from a string-array resource on the first sort dialog and reused after that;
     * onDialogBtnClick uses the selected index to pick the label text, so the option order must
     * line up with its index 0 to 3 branches.
     */
    private ArrayList sortOptions;

    /**
     * Key that initItem adds to every row map; its value is CHECK_TYPE_TRUE when the row is
     * checked in edit mode and CHECK_TYPE_FALSE otherwise.
     */
    public final String CHECK_TYPE = "check_type";
    public final String CHECK_TYPE_TRUE = "1";
    public final String CHECK_TYPE_FALSE = "0";

    /**
     * The request methods store the pipe-joined ids and keys under these names, and cardDelete
     * reads the same names back from the request's header properties, so both sides depend on them
     * matching.
     */
    public final String PARAM_KEY_FREE_COUPON_ID = "free_coupon_id";
    public final String PARAM_KEY_FREE_COUPON_KEY = "free_coupon_key";

    public final String PARAM_KEY_REG_COUPON_ID = "reg_coupon_id";
    public final String PARAM_KEY_REG_COUPON_KEY = "reg_coupon_key";

    public final String PARAM_KEY_STORE_COUPON_ID = "store_coupon_id";
    public final String PARAM_KEY_STORE_COUPON_KEY = "store_coupon_key";

    /**
     * Rows currently shown; onDialogBtnClick may point this field at a filtered list, and
     * cardDelete removes rows from it in place.
     */
    private ArrayList items = new ArrayList();
    /**
     * Created when the activity object is constructed, so it is bound to the looper of the thread
     * that built it; every request method passes it to RequestHelper.requestSgw.
     */
    private Handler handler = new Handler();// 핸들러 생성

    private DatabaseManager databaseManager;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.un_usable_list_activity);

        // Must be set before initItem, which reads the member status and the rows through it.
        databaseManager = DatabaseManager.getSingleton(this);

        initLayout();
        initItem();

        // With no rows from the database, both edit and sort are hidden, whereas an empty filter
        // result in onDialogBtnClick only disables edit and keeps sort reachable.
        if (items.isEmpty())
        {
            emptyLayout.setVisibility(View.VISIBLE);
            selectAllBar.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);

            editButton.setVisibility(View.GONE);
            sortLayout.setVisibility(View.GONE);
        }
        else
        {
            emptyLayout.setVisibility(View.GONE);
            // The select-all bar stays hidden here even with rows; only setEditMode shows it.
            selectAllBar.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            editButton.setVisibility(View.VISIBLE);
            sortLayout.setVisibility(View.VISIBLE);

            adapter.setData(items);
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // Runs on every onStart, so the screen name is reported each time the activity becomes
        // visible, not only on creation.
        GoogleAnalyticsUtility.getInstance().setScreenName(getString(R.string.title_wallet_unusables));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        // While editing, Back leaves edit mode, which also clears every check, instead of closing
        // the screen.
        if (adapter.getEditMode())
        {
            setEditMode();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        // Each request method registers this activity as the progress dialog's cancel listener, so
        // cancelling only hides the dialog; nothing here touches the pending request.
        ProgressDialogUtility.dismissProgressDialog();
    }

    private void initLayout()
    {
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        titleLayout.setBackgroundColor(Color.parseColor("#00cccb"));

        backButton = (Button) findViewById(R.id.back_button);
        backButton.setBackgroundResource(R.drawable.bg_btn_back_xml);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.my_wallet_unusable));

        listView = (ListView)findViewById(R.id.un_usable_list);
        adapter = new UnUsableListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Multiple choice mode is set, but the checked state this screen acts on lives in each
        // row's CHECK_TYPE flag, which onItemClick toggles.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);

        editButton = (Button) findViewById(R.id.edit_button);
        editButton.setText(getString(R.string.edit));
        // The width is set in code because setEditMode swaps it between the edit and cancel sizes;
        // this gives the starting edit size.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) editButton.getLayoutParams();
        lp.width = getResources().getDimensionPixelOffset(R.dimen.edit_button_size);
        editButton.setLayoutParams(lp);
        editButton.setOnClickListener(this);

        sortLayout = (LinearLayout) findViewById(R.id.sort_layout);
        sortLayout.setOnClickListener(this);
        sortLabel = (TextView) findViewById(R.id.sort_text);

        selectAllBar = (RelativeLayout) findViewById(R.id.select_all_bar);
        // The select-all bar and the delete button both start hidden; setEditMode shows and hides
        // them together.
        selectAllBar.setVisibility(View.GONE);
        selectAllToggle = (ToggleButton) findViewById(R.id.select_all_toggle);
        selectAllToggle.setOnClickListener(this);

        deleteLayout = (LinearLayout) findViewById(R.id.delete_item);
        deleteLayout.setVisibility(View.GONE);
        deleteLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        if (v == backButton)
        {
            finish();
        }
        else if (v == editButton)
        {
            setEditMode();
        }
        else if (v == selectAllToggle)
        {
            // The toggle's new state is written into every row's flag; allSelectCheckSetting does
            // not refresh the list, hence the notify call after it.
            allSelectCheckSetting(selectAllToggle.isChecked());
            adapter.notifyDataSetChanged();
        }
        else if (v == deleteLayout)
        {
            deleteData();
        }
        else if (v == sortLayout)
        {
            // The tag also names the dialog kind: showSortDialog builds the sort options for it
            // and onDialogBtnClick checks it before filtering.
            showSortDialog("unusable_sort", null);
        }
    }

    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnID, boolean isChecked, int selectedIndex, ArrayList multiSelectedIndex)
    {
        // Only the sort dialog is acted on; any other dialog just reaches the dismiss at the end.
        if (dialog.getTag().equals("unusable_sort"))
        {
            // Only button id 1 applies a filter; any other button falls through to the dismiss.
            if (btnID == 1)
            {
                sortLabel.setText((CharSequence)sortOptions.get(selectedIndex));
                // Reloading from the database first makes each filter run over the full list
                // rather than the previous filter's result, and resets every check flag to 0.
                initItem();

                ArrayList chosenItems = new ArrayList();

                // Index 1 keeps C rows whose UseYn is Y and G rows whose ContentStatus is 40.
                if (selectedIndex == 1)
                {
                    int i = 0;

                    for (i = 0; i<items.size(); i++)
                    {
                        if (((String)((HashMap) items.get(i)).get("OrderItemType")).equals("C") &&
                                ((HashMap) items.get(i)).get("UseYn") != null && ((String)((HashMap) items.get(i)).get("UseYn")).equals("Y"))
                        {
                            chosenItems.add(((HashMap) items.get(i)));
                        }
                        else if (((String)((HashMap) items.get(i)).get("OrderItemType")).equals("G") &&
                                ((HashMap) items.get(i)).get("ContentStatus") != null && ((String)((HashMap) items.get(i)).get("ContentStatus")).equals("40"))
                        {
                            chosenItems.add(((HashMap) items.get(i)));
                        }
                    }
                }
                else if (selectedIndex == 2)
                {
                    int i = 0;

                    for (i = 0; i<items.size(); i++)
                    {
                        // Index 2 keeps rows whose EndDate has at least eight characters and whose
                        // first eight, read as an integer, are smaller than
                        // TimeUtility.getCurrentDate() read as an integer; the length check keeps
                        // substring(0,8) from throwing, and rows with no EndDate are dropped.
                        if (((HashMap) items.get(i)).get("EndDate") != null && ((String)((HashMap) items.get(i)).get("EndDate")).length() >= 8 &&
                               (Integer.parseInt((((String)((HashMap) items.get(i)).get("EndDate"))).substring(0,8)) < Integer.parseInt(TimeUtility.getCurrentDate())))
                        {
                            chosenItems.add(((HashMap) items.get(i)));
                        }
                    }
                }
                else if (selectedIndex == 3)
                {
                    int i = 0;

                    for (i = 0; i<items.size(); i++)
                    {
                        // Index 3 keeps rows whose ContentStatus is exactly the string 50.
                        if (((HashMap) items.get(i)).get("ContentStatus") != null && ((String)((HashMap) items.get(i)).get("ContentStatus")).equals("50"))
                        {
                            chosenItems.add(((HashMap) items.get(i)));
                        }
                    }
                }

                // Index 0 applies no filter, so items stays the full list that initItem just
                // loaded.
                if (selectedIndex != 0)
                {
                    items = chosenItems;
                }

                // An empty result hides the list and disables the edit button but leaves the sort
                // control visible, so another option can still be chosen.
                if (!items.isEmpty())
                {
                    emptyLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    adapter.setData(items);
                    adapter.notifyDataSetChanged();
                    editButton.setEnabled(true);
                }
                else
                {
                    emptyLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    editButton.setEnabled(false);
                }
            }
        }

        // Reached for every dialog and button, including when no filter was applied.
        dialog.dismiss();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // In edit mode a tap flips the row's flag between 0 and 1 and then rechecks whether every
        // row is now selected.
        if (adapter.getEditMode())
        {
            if (((String) ((HashMap) items.get(position)).get(CHECK_TYPE)).equals(CHECK_TYPE_FALSE))
            {
                ((HashMap) items.get(position)).put(CHECK_TYPE, CHECK_TYPE_TRUE);
                checkBoxCheckedSetting(CHECK_TYPE_TRUE);
            }
            else
            {
                ((HashMap) items.get(position)).put(CHECK_TYPE, CHECK_TYPE_FALSE);
                checkBoxCheckedSetting(CHECK_TYPE_FALSE);
            }

            adapter.notifyDataSetChanged();
        }
        else
        {
            // Outside edit mode a C row opens the coupon detail with the whole row and its
            // CouponId, and a G row opens the store coupon detail with its ItemId; any other type
            // does nothing.
            String couponId = (String) ((HashMap) items.get(position)).get("ItemId");
            String orderItemType = (String) ((HashMap) items.get(position)).get("OrderItemType");

            if (orderItemType.equals("C"))
            {
                moveCouponDetail((HashMap) items.get(position), (String) ((HashMap) items.get(position)).get("CouponId"));
            }
            else if (orderItemType.equals("G"))
            {
                moveCouponStoreDetail(couponId);
            }
        }
    }

    // 모든 항목이 선택된 경우에만 전체 선택 토글을 켬
    private void checkBoxCheckedSetting(String check_type)
    {
        // Counts rows whose flag equals the value just set. For example, with 3 rows, 2 already
        // checked and the third just set to 1, matchCount is 3, equal to the size, so the toggle
        // turns on; setting any row to 0 turns it off.
        int matchCount = 0;
        for (int i = 0; i < items.size(); i++)
        {
            if (((String) ((HashMap) items.get(i)).get(CHECK_TYPE)).equals(check_type))
            {
                matchCount++;
            }
        }

        if (check_type.equals(CHECK_TYPE_TRUE) && items.size() == matchCount)
        {
            selectAllToggle.setChecked(true);
        }
        else
        {
            selectAllToggle.setChecked(false);
        }
    }

    /**
     * Toggles edit mode. Leaving it restores the edit label and width, hides select-all and
     * delete, clears every flag and re-enables sort. Entering it shows the cancel label and width,
     * the select-all bar and the delete button, and disables sort so the list is not refiltered
     * during a selection.
     */
    public void setEditMode()
    {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) editButton.getLayoutParams();
        if (adapter.getEditMode())
        {
            lp.width = getResources().getDimensionPixelOffset(R.dimen.edit_button_size);
            editButton.setText(getString(R.string.edit));
            selectAllBar.setVisibility(View.GONE);
            selectAllToggle.setChecked(false);

            allSelectCheckSetting(false);
            deleteLayout.setVisibility(View.GONE);
            sortLayout.setEnabled(true);
        }
        else
        {
            lp.width = getResources().getDimensionPixelOffset(R.dimen.cancel_button_size);
            editButton.setText(getString(R.string.cancel));
            selectAllBar.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.VISIBLE);
            sortLayout.setEnabled(false);
        }
        // The layout params are changed in whichever branch ran and applied once here.
        editButton.setLayoutParams(lp);
        // The adapter's flag is flipped last, after the views match the new mode, and then the
        // list redraws.
        adapter.setEditMode(!adapter.getEditMode());
        adapter.notifyDataSetChanged();
    }

    private void initItem()
    {
        // The current list is cleared rather than replaced; after a filter, items points at the
        // filtered list, which is cleared and refilled here.
        items.clear();
        String memberStatus = databaseManager.getMemberStatus();

        // Member status 10 reads the simple unusable list and any other status reads the full one;
        // a null result leaves items empty.
        if (memberStatus.equals("10"))
        {
            ArrayList temp = databaseManager.requestDataBase(RequestTypeDb.readMyWalletSimpleUnUsableList, null);

            if (temp != null)
            {
                items.addAll(temp);
            }
        }
        else
        {
            ArrayList temp = databaseManager.requestDataBase(RequestTypeDb.readMyWalletUnUsableList, null);

            if (temp != null)
            {
                items.addAll(temp);
            }
        }

        // Every loaded row starts unchecked, with the flag written into the row maps returned by
        // the database.
        int listSize = items.size();
        for ( int i = 0 ; i < listSize ; ++i)
        {
            ((HashMap) items.get(i)).put(CHECK_TYPE, "0");
        }
    }

    private void showSortDialog(String tag, Bundle data)
    {
        CustomDialog dialog = new CustomDialog();
        dialog.setBtnListener(this);

        if (tag.equals("unusable_sort"))
        {
            // The options are read from resources once and kept in sortOptions for later dialogs
            // and for the label lookup in onDialogBtnClick.
            if (sortOptions == null)
            {
                sortOptions = new ArrayList(Arrays.asList(getResources().getStringArray(R.array.wallet_unusable_sort_options)));
            }

            // The preselected position is the index of the current sort label's text among the
            // options, so the dialog opens on the filter now in effect; if the label matches no
            // option, indexOf gives -1.
            dialog.setTypeWithData(102, getString(R.string.my_wallet_sort), null, sortOptions, sortOptions.indexOf(sortLabel.getText()), getString(R.string.ok), null);
        }

        // The tag passed here is what onDialogBtnClick reads back through dialog.getTag().
        dialog.show(getSupportFragmentManager(), tag);
    }

    public void deleteData()
    {
        // Collects the checked rows into three pipe-joined groups: C rows with RegisterYn Y, other
        // C rows, and G rows using their GiftUCouponId and GiftUCouponKey. For example, checked
        // rows C/Y r1, C/N f1 and C/N f2 give free ids f1|f2 and reg id r1, with the keys joined
        // the same way so the nth id and nth key stay paired.
        int i = 0;
        String free_coupon_id = "";
        String free_coupon_key = "";

        String reg_coupon_id = "";
        String reg_coupon_key = "";

        String store_coupon_id = "";
        String store_coupon_key = "";

        for (i = 0; i < items.size(); i++)
        {
            if (((String) ((HashMap) items.get(i)).get(CHECK_TYPE)).equals(CHECK_TYPE_TRUE))
            {
                HashMap checkedItem = ((HashMap) items.get(i));
                String orderItemType = (String) checkedItem.get("OrderItemType");
                if (TextUtils.equals(orderItemType, "C"))
                {
                    String couponId = (String) checkedItem.get("CouponId");
                    String couponKey = (String) checkedItem.get("CouponKey");

                    String registerefYn = (String) checkedItem.get("RegisterYn");

                    // Only the exact value Y puts a C row in the reg group; every other value
                    // sends it to the free group.
                    if (registerefYn.equals("Y"))
                    {
                        // An empty group string marks the first id, which is stored without a
                        // separator; later ids are appended after a pipe.
                        if (TextUtils.isEmpty(reg_coupon_id))
                        {
                            reg_coupon_id = couponId;
                            reg_coupon_key = couponKey;
                        }
                        else
                        {
                            reg_coupon_id += "|" + couponId;
                            reg_coupon_key += "|" + couponKey;
                        }
                    }
                    else
                    {
                        if (TextUtils.isEmpty(free_coupon_id))
                        {
                            free_coupon_id = couponId;
                            free_coupon_key = couponKey;
                        }
                        else
                        {
                            free_coupon_id += "|" + couponId;
                            free_coupon_key += "|" + couponKey;
                        }
                    }
                }
                else if (TextUtils.equals(orderItemType, "G"))
                {
                    String couponId = (String) checkedItem.get("GiftUCouponId");
                    String couponKey = (String) checkedItem.get("GiftUCouponKey");

                    if (TextUtils.isEmpty(store_coupon_id))
                    {
                        store_coupon_id = couponId;
                        store_coupon_key = couponKey;
                    }
                    else
                    {
                        store_coupon_id += "|" + couponId;
                        store_coupon_key += "|" + couponKey;
                    }
                }
            }
        }

        // One request is sent, chosen by which groups are non-empty: the three-group case is
        // checked first, then the pairs, then single groups. In the example above, free and reg
        // are non-empty and store is empty, so requestFreeAndRegCouponDelete runs; with nothing
        // checked, no branch matches and nothing is sent.
        if (!TextUtils.isEmpty(free_coupon_id) && !TextUtils.isEmpty(reg_coupon_id) && !TextUtils.isEmpty(store_coupon_id))
        {
            requestFreeAndRegAndStoreCouponDelete(  free_coupon_id,   free_coupon_key,
                                                    reg_coupon_id,    reg_coupon_key,
                                                  store_coupon_id,  store_coupon_key);
        }
        else if (!TextUtils.isEmpty(free_coupon_id) && !TextUtils.isEmpty(reg_coupon_id))
        {
            requestFreeAndRegCouponDelete(  free_coupon_id,   free_coupon_key,
                                            reg_coupon_id,    reg_coupon_key);
        }
        else if (!TextUtils.isEmpty(free_coupon_id) && !TextUtils.isEmpty(store_coupon_id))
        {
            requestFreeAndStoreCouponDelete(  free_coupon_id,   free_coupon_key,
                                            store_coupon_id,  store_coupon_key);
        }
        else if (!TextUtils.isEmpty(reg_coupon_id) && !TextUtils.isEmpty(store_coupon_id))
        {
            requestRegAndStoreCouponDelete( reg_coupon_id,    reg_coupon_key,
                                            store_coupon_id,  store_coupon_key);
        }
        else if (!TextUtils.isEmpty(free_coupon_id))
        {
            requestFreeCouponDelete(free_coupon_id, free_coupon_key);
        }
        else if (!TextUtils.isEmpty(reg_coupon_id))
        {
            requestRegCouponDelete(reg_coupon_id, reg_coupon_key);
        }
        else if (!TextUtils.isEmpty(store_coupon_id))
        {
            requestStoreCouponDelete(store_coupon_id, store_coupon_key);
        }
    }

    private void requestFreeCouponDelete(String free_coupon_id, String free_coupon_key)
    {
        // Each request method follows the same steps: show a progress dialog whose cancel comes
        // back to onCancel, fill a URL format resource with the membership server URL and the
        // joined ids and keys, store the same values under the PARAM_KEY names, and hand both to
        // requestSgw with an action id. The outcome arrives at one of the IContentListListener
        // callbacks.
        ProgressDialogUtility.showProgressDialog(this, this, ""); //loading 표

        String queryString = String.format(getString(R.string.query_url_free_coupon_delete), RequestHelper.getMembershipServerURL(), free_coupon_id, free_coupon_key);

        HashMap itemData = new HashMap();
        itemData.put(PARAM_KEY_FREE_COUPON_ID, free_coupon_id);
        itemData.put(PARAM_KEY_FREE_COUPON_KEY, free_coupon_key);

        // VCA09 is one of the three single action ids that onListCompleted passes to cardDelete,
        // which reads the free coupon keys for it.
        RequestHelper.requestSgw("VCA09", queryString, this, itemData, handler);
    }

    private void requestStoreCouponDelete(String store_coupon_id, String store_coupon_key)
    {
        ProgressDialogUtility.showProgressDialog(this, this, ""); //loading 표시

        String queryString = String.format(getString(R.string.query_url_store_coupon_delete), RequestHelper.getMembershipServerURL(), store_coupon_id, store_coupon_key);

        HashMap itemData = new HashMap();
        itemData.put(PARAM_KEY_STORE_COUPON_ID, store_coupon_id);
        itemData.put(PARAM_KEY_STORE_COUPON_KEY, store_coupon_key);

        // For VGU03, cardDelete reads the store keys and uses database request type 612.
        RequestHelper.requestSgw("VGU03", queryString, this, itemData, handler);
    }

    private void requestRegCouponDelete(String reg_coupon_id, String reg_coupon_key)
    {
        ProgressDialogUtility.showProgressDialog(this, this, ""); //loading 표시

        String queryString = String.format(getString(R.string.query_url_reg_coupon_delete), RequestHelper.getMembershipServerURL(), reg_coupon_id, reg_coupon_key);

        HashMap itemData = new HashMap();
        itemData.put(PARAM_KEY_REG_COUPON_ID, reg_coupon_id);
        itemData.put(PARAM_KEY_REG_COUPON_KEY, reg_coupon_key);

        // For VCA10, cardDelete reads the reg keys.
        RequestHelper.requestSgw("VCA10", queryString, this, itemData, handler);
    }

    private void requestFreeAndRegCouponDelete(String free_coupon_id, String free_coupon_key,
                                               String reg_coupon_id, String reg_coupon_key)
    {
        ProgressDialogUtility.showProgressDialog(this, this, ""); //loading 표시

        String queryString = String.format(getString(R.string.query_url_free_reg_coupon_delete), RequestHelper.getMembershipServerURL(), free_coupon_id, free_coupon_key, reg_coupon_id, reg_coupon_key);

        HashMap itemData = new HashMap();
        itemData.put(PARAM_KEY_FREE_COUPON_ID, free_coupon_id);
        itemData.put(PARAM_KEY_FREE_COUPON_KEY, free_coupon_key);

        itemData.put(PARAM_KEY_REG_COUPON_ID, reg_coupon_id);
        itemData.put(PARAM_KEY_REG_COUPON_KEY, reg_coupon_key);

        // Combined action ids join the single ids with underscores; onListCompleted acts only on
        // reply entries whose ActionId is one of the single ids, so each group is removed locally
        // only when its own entry reports success.
        RequestHelper.requestSgw("VCA09_VCA10", queryString, this, itemData, handler);
    }

    private void requestFreeAndStoreCouponDelete(String free_coupon_id, String free_coupon_key,
                                               String store_coupon_id, String store_coupon_key)
    {
        ProgressDialogUtility.showProgressDialog(this, this, ""); //loading 표시

        String queryString = String.format(getString(R.string.query_url_free_store_coupon_delete), RequestHelper.getMembershipServerURL(), free_coupon_id, free_coupon_key, store_coupon_id, store_coupon_key);

        HashMap itemData = new HashMap();
        itemData.put(PARAM_KEY_FREE_COUPON_ID, free_coupon_id);
        itemData.put(PARAM_KEY_FREE_COUPON_KEY, free_coupon_key);

        itemData.put(PARAM_KEY_STORE_COUPON_ID, store_coupon_id);
        itemData.put(PARAM_KEY_STORE_COUPON_KEY, store_coupon_key);

        // The request data holds the free and store groups, the two that cardDelete reads for
        // VCA09 and VGU03 entries.
        RequestHelper.requestSgw("VCA09_VGU03", queryString, this, itemData, handler);
    }

    private void requestRegAndStoreCouponDelete(String reg_coupon_id, String reg_coupon_key,
                                                String store_coupon_id, String store_coupon_key)
    {
        ProgressDialogUtility.showProgressDialog(this, this, ""); //loading 표시

        String queryString = String.format(getString(R.string.query_url_reg_store_coupon_delete), RequestHelper.getMembershipServerURL(), reg_coupon_id, reg_coupon_key, store_coupon_id, store_coupon_key);

        HashMap itemData = new HashMap();
        itemData.put(PARAM_KEY_REG_COUPON_ID, reg_coupon_id);
        itemData.put(PARAM_KEY_REG_COUPON_KEY, reg_coupon_key);

        itemData.put(PARAM_KEY_STORE_COUPON_ID, store_coupon_id);
        itemData.put(PARAM_KEY_STORE_COUPON_KEY, store_coupon_key);

        // The reg and store groups travel together; cardDelete reads them for VCA10 and VGU03
        // entries.
        RequestHelper.requestSgw("VCA10_VGU03", queryString, this, itemData, handler);
    }

    private void requestFreeAndRegAndStoreCouponDelete( String free_coupon_id, String free_coupon_key,
                                                        String  reg_coupon_id, String  reg_coupon_key,
                                                      String store_coupon_id, String store_coupon_key)
    {
        ProgressDialogUtility.showProgressDialog(this, this, ""); //loading 표시

        String queryString = String.format(getString(R.string.query_url_free_reg_store_coupon_delete), RequestHelper.getMembershipServerURL(), free_coupon_id, free_coupon_key,  reg_coupon_id, reg_coupon_key, store_coupon_id, store_coupon_key);

        HashMap itemData = new HashMap();
        itemData.put(PARAM_KEY_FREE_COUPON_ID, free_coupon_id);
        itemData.put(PARAM_KEY_FREE_COUPON_KEY, free_coupon_key);

        itemData.put(PARAM_KEY_REG_COUPON_ID, reg_coupon_id);
        itemData.put(PARAM_KEY_REG_COUPON_KEY, reg_coupon_key);

        itemData.put(PARAM_KEY_STORE_COUPON_ID, store_coupon_id);
        itemData.put(PARAM_KEY_STORE_COUPON_KEY, store_coupon_key);

        // All six keys are set, so a success entry for any of the three single action ids finds
        // its ids and keys.
        RequestHelper.requestSgw("VCA09_VCA10_VGU03", queryString, this, itemData, handler);
    }

    public void moveCouponStoreDetail(String couponId)
    {
        // Looks up the store coupon row by the full id; when the lookup returns null or no rows,
        // the status passed on stays 80.
        ArrayList data = databaseManager.requestDataBase(RequestTypeDb.readGiftU, couponId);
        String status = "80";
        if (data != null && data.size() > 0)
        {
            status = (String) ((HashMap) data.get(0)).get("ContentStatus");
        }
        Intent intent = new Intent(this, StoreCouponDetailActivity.class);
        intent.putExtra("content_status", status);
        String key = "";
        // An ItemId built as id_key is split so the detail screen gets the two parts separately:
        // abc_k9 gives coupon_id abc and coupon_key k9. Without an underscore the key stays empty,
        // and only the first two parts are used, so a_b_c gives a and b.
        if (couponId.contains("_"))
        {
            String[] temp = couponId.split("_");
            couponId = temp[0];
            key = temp[1];
        }
        intent.putExtra("coupon_id", couponId);
        intent.putExtra("coupon_key", key);

        startActivity(intent);

    }

    /**
     * Starts the coupon detail screen. When a row is passed, its fields are used directly and
     * owner becomes 10; the row supplies the name from ItemName, while the database path reads
     * CouponName.
     */
    public void moveCouponDetail(HashMap item, String couponId)
    {
        String couponKey = "";
        String couponName = "";
        String nfcType = "";
        // "30" remains only when item is null and the database returns no row.
        String owner = "30";
        String registerYn = "";

        if (item != null)
        {
            couponKey = (String) item.get("CouponKey");
            couponName = (String) item.get("ItemName");
            nfcType = (String) item.get("NfcType");
            registerYn = (String) item.get("RegisterYn");
            owner = "10";
        }
        else
        {
            // Without a row, the coupon is looked up by id in the simple or the full coupon data,
            // depending on member status.
            ArrayList requestItems = new ArrayList();
            requestItems.add(couponId);
            ArrayList listTemps;
            String memberStatus = databaseManager.getMemberStatus();

            // 유효기간 판단 데이터 설정
            if (memberStatus.equals("10"))
            {
                listTemps = databaseManager.requestDataBase(RequestTypeDb.readSimpleCoupon, requestItems);
            }
            else
            {
                listTemps = databaseManager.requestDataBase(RequestTypeDb.readCoupon, requestItems);
            }

            if (listTemps != null && listTemps.size() > 0)
            {
                boolean isCheckData = false;
                int listTempsSize = listTemps.size();

                // With several matching rows, the first one not yet past its end date is used. A
                // row is skipped only when EndDate has eight or more characters and its first
                // eight, as an integer, are below the current date value, so rows with a missing
                // or short EndDate are taken.
                if (listTempsSize > 1)
                {
                    for (int i = 0; i < listTempsSize; i++)
                    {
                        String endDate = (String) ((HashMap) listTemps.get(i)).get("EndDate");
                        // 종료여부 한번더 체크
                        if (endDate != null && endDate.length() >= 8 && Integer.parseInt(endDate.substring(0, 8)) < Integer.parseInt(TimeUtility.getCurrentDate()))
                        {
                            continue;
                        }

                        isCheckData = true;
                        couponKey = (String) ((HashMap) listTemps.get(i)).get("CouponKey"); //Icon Key
                        couponName = (String) ((HashMap) listTemps.get(i)).get("CouponName");//Icon Name
                        nfcType = (String) ((HashMap) listTemps.get(i)).get("NfcType"); //NfcType
                        registerYn = (String) ((HashMap) listTemps.get(i)).get("RegisterYn");
                        // A null or empty key is replaced by an empty string before it goes into
                        // the intent extras.
                        if (TextUtils.isEmpty(couponKey))
                        {
                            couponKey = "";
                        }
                        break;
                    }
                }
                // 유효한 항목을 찾지 못하면 첫 번째 항목 사용
                if (!isCheckData)
                {
                    couponKey = (String) ((HashMap) listTemps.get(0)).get("CouponKey");//Icon Key
                    couponName = (String) ((HashMap) listTemps.get(0)).get("CouponName"); //Icon Name
                    nfcType = (String) ((HashMap) listTemps.get(0)).get("NfcType"); //NfcType
                    registerYn = (String) ((HashMap) listTemps.get(0)).get("RegisterYn");
                    if (TextUtils.isEmpty(couponKey))
                    {
                        couponKey = "";
                    }
                }

                owner = "10";
            }
        }

        // All six extras are always sent; when no row was found they keep their initial empty
        // strings and owner keeps 30.
        Intent intent = new Intent(this, CouponDetailActivity.class);
        intent.putExtra("coupon_id", couponId);
        intent.putExtra("coupon_key", couponKey);
        intent.putExtra("coupon_name", couponName);
        intent.putExtra("nfc_type", nfcType);
        intent.putExtra("register_Yn", registerYn);
        intent.putExtra("owner", owner);

        startActivity(intent);
    }

    /**
     * Removes the coupons deleted by one successful action from the database and then from items.
     * The header property holds that action's pipe-joined ids and keys under the PARAM_KEY names;
     * each id is rebuilt as id_key when its key is non-empty, or left bare otherwise, which is the
     * form rows hold in ItemId.
     */
    public void cardDelete(String actionId, HashMap headerProperty)
    {
        if (headerProperty != null)
        {
            int i = 0;
            String[] coupon_id;
            String[] coupon_key;
            // The database request type defaults to 604, which VCA10 uses and VCA09 uses unless
            // member status is 10, in which case it is 614; VGU03 uses 612.
            int deleteType = 604;

            if (actionId.equals("VCA09"))
            {
                coupon_id = ((String) headerProperty.get(PARAM_KEY_FREE_COUPON_ID)).split("\\|");
                // Keys are split with limit -1 so trailing empty keys are kept and stay aligned
                // with the ids. For example, ids a|b and keys k1| give ids [a, b] and keys [k1,
                // ""], so the rebuilt ids are a_k1 and b.
                coupon_key = ((String) headerProperty.get(PARAM_KEY_FREE_COUPON_KEY)).split("\\|", -1);

                if (databaseManager.getMemberStatus().equals("10"))
                {
                    deleteType = 614;
                }
            }
            else if (actionId.equals("VGU03"))
            {
                coupon_id = ((String) headerProperty.get(PARAM_KEY_STORE_COUPON_ID)).split("\\|");
                coupon_key = ((String) headerProperty.get(PARAM_KEY_STORE_COUPON_KEY)).split("\\|", -1);
                deleteType = 612;
            }
            else if (actionId.equals("VCA10"))
            {
                coupon_id = ((String) headerProperty.get(PARAM_KEY_REG_COUPON_ID)).split("\\|");
                coupon_key = ((String) headerProperty.get(PARAM_KEY_REG_COUPON_KEY)).split("\\|", -1);
            }
            else
            {
                deleteType = -1;
                coupon_id = null;
                coupon_key = null;
            }

            for (i = 0; i < coupon_id.length; ++i)
            {
                String couponId = "";
                if (!TextUtils.isEmpty(coupon_key[i]))
                {
                    couponId = coupon_id[i] + "_" + coupon_key[i];
                }
                else
                {
                    couponId = coupon_id[i];
                }

                // A row is removed from items only when this database call returns a non-null
                // list.
                ArrayList data = databaseManager.requestDataBase(deleteType, couponId);

                if (data != null)
                {
                    int listSize = items.size();

                    // Only the first row with a matching ItemId is removed, and the loop stops
                    // right after, so the index shift caused by remove never skips or overruns an
                    // element.
                    for (int j = 0; j < listSize; j++)
                    {
                        if (couponId.equals(((HashMap) items.get(j)).get("ItemId")))
                        {
                            items.remove(j);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onListCompleted(AbstractContentListWorker sgwWorker, ContentListRequest request)
    {
        // Only SgwNoBodyWorker results are examined; for any other worker the method only
        // dismisses the progress dialog.
        if (sgwWorker instanceof SgwNoBodyWorker)
        {
            ArrayList showingAds = ((SgwNoBodyWorker) sgwWorker).getShowingAds();
            for(int i = 0 ; i < showingAds.size() ; i++)
            {
                String actionId = ((SgwEntryBase)showingAds.get(i)).getValue("ActionId");
                // Each reply entry is checked separately, so for a combined request a 200 code on
                // one action removes that group even if another entry carries a different code.
                if(actionId.equals("VCA09") ||
                        actionId.equals("VCA10") ||
                        actionId.equals("VGU03"))
                {
                    String code = ((SgwEntryBase) showingAds.get(i)).getValue("Code");
                    if (code.equals("200"))
                    {
                        // cardDelete reads this action's ids and keys from the request's header
                        // properties.
                        cardDelete(actionId, request.getHeaderProperty());
                    }
                }
            }

            // When every row is gone, edit mode is toggled through setEditMode and the screen
            // switches to the empty state with edit and sort hidden, as onCreate does for an empty
            // database.
            if (items.isEmpty())
            {
                setEditMode();

                editButton.setVisibility(View.GONE);
                sortLayout.setVisibility(View.GONE);

                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                // Otherwise the remaining rows are unchecked while edit mode stays on, and the
                // list redraws without the removed rows.
                allSelectCheckSetting(false);

                adapter.notifyDataSetChanged();
            }
        }

        // The progress dialog is dismissed on every completion path, as in the failure callbacks
        // below.
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onListFailed(AbstractContentListWorker sgwWorker, ContentListRequest request)
    {
        // Failures leave items, flags and edit mode unchanged, so the same selection is still in
        // place for another delete.
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onParsingException(AbstractContentListWorker sgwWorker, ContentListRequest request)
    {
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onNetworkBlock(AbstractContentListWorker sgwWorker, ContentListRequest request)
    {
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onNetworkFailed(AbstractContentListWorker sgwWorker, ContentListRequest request)
    {
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onSessionExpired(AbstractContentListWorker sgwWorker, ContentListRequest request)
    {
        ProgressDialogUtility.dismissProgressDialog();
    }

    /**
     * Writes 1 or 0 into every row's flag; it refreshes neither the adapter nor the select-all
     * toggle, so callers do that where needed.
     */
    public void allSelectCheckSetting( boolean bShowCheck)
    {
        if(items != null)
        {
            int listSize = items.size();
            for ( int i = 0 ; i < listSize ; ++i)
            {
                ((HashMap) items.get(i)).put(CHECK_TYPE, bShowCheck?"1":"0");
            }
        }
    }
}
