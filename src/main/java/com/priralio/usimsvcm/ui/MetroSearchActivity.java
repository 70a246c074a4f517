/*
 * Lets the user search subway stations by name and returns the chosen station to the calling
 * activity. A search starts from the keyboard's search action or a tap on the search layout. It
 * runs the same substring query against three separate station databases and merges the rows into
 * one list of MetroDataEntry objects, which the adapter then shows. Each database helper is
 * created lazily, opened for one query and closed again. Tapping a row finishes the activity with
 * that entry attached to the result intent.
 */
package com.priralio.usimsvcm.ui;

import android.widget.Toast;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.adapter.MetroSearchListAdapter;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.BusanMetroDatabaseHelper;
import com.priralio.usimsvcm.ui.database.DaeguMetroDatabaseHelper;
import com.priralio.usimsvcm.ui.database.MetroDatabaseHelper;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.io.Serializable;
import java.util.ArrayList;

public class MetroSearchActivity extends SmartwalletActivity implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {
    public static final String EXTRA_METRO_SEARCH = "extra_metro_search";

    /**
     * Serializable so an entry can travel as an Intent extra in onItemClick; every field keeps the
     * column text unchanged.
     */
    static public class MetroDataEntry implements Serializable {
        public String metroId;
        public String metroStationPosX;
        public String metroStationPosY;
        public String metroStationName;
        public String metroStationLine;
        public String metroStationAdd;
        public String metroLatitude;
        public String metroLongitude;
    }

    private Button backButton;
    private TextView titleText;
    private EditText searchEdit;
    private Button clearButton;
    private LinearLayout searchLayout;
    private LinearLayout headerLayout;
    private LinearLayout emptyView;
    private ListView resultList;

    private MetroSearchListAdapter listAdapter;

    private InputMethodManager inputMethodManager;

    /**
     * The helpers are created on first use and reused across searches; each search method closes
     * its helper after reading, so the next search reopens it.
     */
    private MetroDatabaseHelper metroDbHelper = null;
    private BusanMetroDatabaseHelper busanDbHelper = null;
    private DaeguMetroDatabaseHelper daeguDbHelper = null;

    // Reads every row of the cursor; returns null when the cursor is null or empty.
    private ArrayList<MetroDataEntry> readEntries(Cursor cursor) {
        if (cursor != null && cursor.moveToFirst()) {
            ArrayList<MetroDataEntry> entries = new ArrayList<MetroDataEntry>();

            do {
                MetroDataEntry data = new MetroDataEntry();

                // Columns are looked up by name on every row, so only the column names matter, not
                // their order in metroTable.
                data.metroId = cursor.getString(cursor.getColumnIndex("id"));
                data.metroLatitude = cursor.getString(cursor.getColumnIndex("latitude"));
                data.metroLongitude = cursor.getString(cursor.getColumnIndex("longitude"));
                data.metroStationPosX = cursor.getString(cursor.getColumnIndex("stationPosX"));
                data.metroStationPosY = cursor.getString(cursor.getColumnIndex("stationPosY"));
                data.metroStationName = cursor.getString(cursor.getColumnIndex("stationName"));
                data.metroStationLine = cursor.getString(cursor.getColumnIndex("stationLine"));
                data.metroStationAdd = cursor.getString(cursor.getColumnIndex("stationAddress"));

                entries.add(data);

                // Checking isLast before moving forward ends the loop right after the final row is
                // added; a one-row cursor returns a list of one.
                if (cursor.isLast())
                    return entries;

                cursor.moveToNext();
            } while (true);
        }

        return null;
    }

    /**
     * Merges the three databases in a fixed order: capital area, then Busan, then Daegu. For
     * example, 2, 0 and 1 matches give a list of 3 in that order. Null or empty parts are skipped,
     * so the result is never null but may be empty.
     */
    private ArrayList<MetroDataEntry> searchAll(String keyword) {
        ArrayList<MetroDataEntry> searchResult = new ArrayList<MetroDataEntry>();

        ArrayList<MetroDataEntry> metroResult = searchMetro(keyword);
        if (metroResult != null && !metroResult.isEmpty())
            searchResult.addAll(metroResult);

        ArrayList<MetroDataEntry> busanResult = searchBusan(keyword);
        if (busanResult != null && !busanResult.isEmpty())
            searchResult.addAll(busanResult);


        ArrayList<MetroDataEntry> daeguResult = searchDaegu(keyword);
        if (daeguResult != null && !daeguResult.isEmpty())
            searchResult.addAll(daeguResult);

        return searchResult;
    }

    private void initViews() {
        backButton = (Button) findViewById(R.id.button_header_back);
        backButton.setBackgroundResource(R.drawable.ad_btn_close);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.text_header_title);
        titleText.setText(getString(R.string.metro_search_finding_metro_string));

        headerLayout = (LinearLayout) findViewById(R.id.layout_header_search_prev);
        searchEdit = (EditText) findViewById(R.id.edittext_search);
        searchEdit.setHint(R.string.metro_search_edit_hint_string);
        searchEdit.setOnEditorActionListener(this);
        searchEdit.addTextChangedListener(this);
        clearButton = (Button) findViewById(R.id.btn_search_clear);
        // The clear button starts hidden; afterTextChanged shows it once the field holds a
        // non-space character.
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(this);
        searchLayout = (LinearLayout) findViewById(R.id.layout_metro_search);
        // The whole search layout is clickable and acts as a search button in onClick.
        searchLayout.setOnClickListener(this);

        emptyView = (LinearLayout) findViewById(R.id.linearlayout_result_list_null);
        resultList = (ListView) findViewById(R.id.listview_result);
        resultList.setOnItemClickListener(this);
        listAdapter = new MetroSearchListAdapter(this);
        resultList.setAdapter(listAdapter);
    }

    private void toggleSoftInput(boolean inputVisible) {
        // The InputMethodManager is fetched once and cached for later calls.
        if (inputMethodManager == null)
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        if (inputVisible)
            inputMethodManager.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
        else
            inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    private ArrayList<MetroDataEntry> searchMetro(String keyword) {
        ArrayList<MetroDataEntry> metroInfoEntry = new ArrayList<MetroDataEntry>();
        if (metroDbHelper == null)
            metroDbHelper = new MetroDatabaseHelper(this);

        final SQLiteDatabase db = metroDbHelper.getReadableDatabase();
        // The keyword is bound as a parameter and wrapped in % on both sides, so any station whose
        // name contains it matches. Any % or _ typed by the user still acts as a LIKE wildcard.
        final Cursor cursor = db.rawQuery("SELECT * FROM metroTable WHERE stationName LIKE ?", new String[] { "%" + keyword + "%" });

        DebugMsg.v("", "AIRMH CURSOR SIZE : " + cursor.getCount());

        // Rows are copied out before the cursor and helper are closed below, so the returned list
        // does not depend on the database staying open. The result is null when nothing matched.
        metroInfoEntry = readEntries(cursor);

        cursor.close();
        metroDbHelper.close();

        return metroInfoEntry;
    }

    private ArrayList<MetroDataEntry> searchBusan(String keyword) {
        ArrayList<MetroDataEntry> busanInfoEntry = new ArrayList<MetroDataEntry>();

        if (busanDbHelper == null)
            busanDbHelper = new BusanMetroDatabaseHelper(this);

        final SQLiteDatabase db = busanDbHelper.getReadableDatabase();
        // Same query as searchMetro, run against the Busan helper's database.
        final Cursor cursor = db.rawQuery("SELECT * FROM metroTable WHERE stationName LIKE ?", new String[] { "%" + keyword + "%" });

        DebugMsg.v("", "AIRMH CURSOR SIZE : " + cursor.getCount());

        busanInfoEntry = readEntries(cursor);

        cursor.close();
        busanDbHelper.close();

        return busanInfoEntry;
    }

    private ArrayList<MetroDataEntry> searchDaegu(String keyword) {
        ArrayList<MetroDataEntry> daeguInfoEntry = new ArrayList<>();

        if (daeguDbHelper == null)
            daeguDbHelper = new DaeguMetroDatabaseHelper(this);

        final SQLiteDatabase db = daeguDbHelper.getReadableDatabase();
        // Same query as searchMetro, run against the Daegu helper's database.
        final Cursor cursor = db.rawQuery("SELECT * FROM metroTable WHERE stationName LIKE ?", new String[] { "%" + keyword + "%" });

        DebugMsg.v("", "AIRMH CURSOR SIZE : " + cursor.getCount());

        daeguInfoEntry = readEntries(cursor);

        cursor.close();
        daeguDbHelper.close();

        return daeguInfoEntry;
    }

    /**
     * override methods
     */
    @Override
    protected void onStart() {
        super.onStart();

        GoogleAnalyticsUtility.getInstance().setScreenName(getString(R.string.ga_screen_93_metro_search));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Asks for the keyboard on every resume so the user can type at once.
        toggleSoftInput(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy to recycle the resources of the whole view tree.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
    }

    /*
    * activity methods
    * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metro_search);

        initViews();
    }

    /*
    * interface methods
    * */
    @Override
    public void onClick(View v) {
        if (v instanceof Button) {
            // Clearing the text also hides the clear button through afterTextChanged and brings
            // the keyboard back.
            if (v == clearButton) {
                searchEdit.setText("");

                toggleSoftInput(true);
            } else if (v == backButton) {
                finish();
            }
        } else if (v instanceof LinearLayout) {
            if (v == searchLayout) {
                toggleSoftInput(false);

                String searchKeyword = searchEdit.getText().toString();

                // TextUtils.isEmpty only rejects a zero-length string, so input made of spaces is
                // still searched.
                if (TextUtils.isEmpty(searchKeyword)) {
                    Utility.showToast(this, getString(R.string.toast_empty_search_input), Toast.LENGTH_SHORT);
                } else {
                    ArrayList<MetroDataEntry> result = searchAll(searchKeyword);

                    // The empty view is attached only once a search has run, so the "no results"
                    // panel stays hidden before the first search.
                    resultList.setEmptyView(emptyView);
                    listAdapter.setDataSet(result);
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // All spaces are removed before the length test. For example, "  " counts as empty and
        // hides the button, while " a " shows it.
        if (searchEdit.getText().toString().trim().replace(" ", "").length() > 0)
            clearButton.setVisibility(View.VISIBLE);
        else
            clearButton.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Same search path as tapping the search layout in onClick; other editor actions are
        // ignored.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            toggleSoftInput(false);

            String searchKeyword = searchEdit.getText().toString();

            if (TextUtils.isEmpty(searchKeyword)) {
                Utility.showToast(this, getString(R.string.toast_empty_search_input), Toast.LENGTH_SHORT);
            } else {
                ArrayList<MetroDataEntry> result = searchAll(searchKeyword);

                resultList.setEmptyView(emptyView);
                listAdapter.setDataSet(result);
                listAdapter.notifyDataSetChanged();
            }
        }

        // Returning false leaves the action unconsumed, so the default handling still runs.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listAdapter != null) {
            MetroDataEntry result = listAdapter.getItem(position);

            Intent returnIntent = new Intent();
            returnIntent.putExtra(EXTRA_METRO_SEARCH, result);
            // The entry goes back under EXTRA_METRO_SEARCH with result code 10.
            setResult(10, returnIntent);
            finish();
        }
    }
}
