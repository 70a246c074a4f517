/*
 * Shows a customer-center screen with two tabs, customer center and store registration, and
 * buttons that open the phone dialer, an email app or a web page. onCreate builds the views and
 * selects the customer-center tab. Tab clicks go through selectTab, which changes the highlight
 * and the visible content only when the tab actually changes. The inquiry email is filled from a
 * string template with device and app details.
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.util.GoogleAnalyticsUtility;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

public class OptionMenuCustomerCenterActivity extends SmartwalletActivity implements View.OnClickListener {
    /**
     * These constants also index tabTitleViews and tabContentLayouts; tabTypes lists them so that
     * each entry equals its own index.
     */
    public final static int MENU_TYPE_CUSTOMER_CENTER = 0;
    public final static int MENU_TYPE_STORE_REGISTER = 1;

    /**
     * Put into the tel: URI handed to the dialer.
     */
    private final String customerCenterNumber = "07000000000";

    private DatabaseManager databaseManager;

    private Button backButton;
    private TextView titleView;
    private Button emailInquiryButton;
    private Button emailSuggestButton;
    private Button emailReportButton;
    private Button callButton;
    private Button kakaoHomeButton;
    private Button kakaoPlusButton;

    private TextView[] tabTitleViews;
    private LinearLayout[] tabContentLayouts;

    private int[] tabTypes = {MENU_TYPE_CUSTOMER_CENTER, MENU_TYPE_STORE_REGISTER};

    /**
     * -1 matches no tab, so the first selectTab call always applies.
     */
    private int selectedTab = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.option_menu_customer_center_fragment);

        databaseManager = DatabaseManager.getSingleton(this);
        initViews();

        selectTab(tabTypes[MENU_TYPE_CUSTOMER_CENTER]);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports this screen's name to Google Analytics each time the screen starts.
        GoogleAnalyticsUtility.getInstance().setScreenName(getString(R.string.google_analytics_title_option_menu_customer_center));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
    }

    private void initViews() {
        backButton = (Button) findViewById(R.id.button_back);
        backButton.setBackgroundResource(R.drawable.actionbar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.textView_title);
        titleView.setText(getString(R.string.main_content_option_menu_consultation));

        // Both arrays are sized from tabTypes, so adding a tab needs a new constant, a tabTypes
        // entry and views at that index.
        tabTitleViews = new TextView[tabTypes.length];
        tabTitleViews[MENU_TYPE_CUSTOMER_CENTER] = (TextView) findViewById(R.id.textView_option_menu_tab_customer_center);
        tabTitleViews[MENU_TYPE_STORE_REGISTER] = (TextView) findViewById(R.id.textView_option_menu_tab_store_register);
        tabTitleViews[MENU_TYPE_CUSTOMER_CENTER].setOnClickListener(this);
        tabTitleViews[MENU_TYPE_STORE_REGISTER].setOnClickListener(this);

        tabContentLayouts = new LinearLayout[tabTypes.length];
        tabContentLayouts[MENU_TYPE_CUSTOMER_CENTER] = (LinearLayout) findViewById(R.id.linearLayout_option_menu_tab_customer_center);
        tabContentLayouts[MENU_TYPE_STORE_REGISTER] = (LinearLayout) findViewById(R.id.linearLayout_option_menu_tab_store_register);

        callButton = (Button) findViewById(R.id.button_option_menu_customer_center_btn_call);
        callButton.setOnClickListener(this);
        emailInquiryButton = (Button) findViewById(R.id.button_option_menu_customer_center_btn_email_inquiry);
        emailInquiryButton.setOnClickListener(this);
        emailReportButton = (Button) findViewById(R.id.button_option_menu_customer_center_btn_email_report);
        emailReportButton.setOnClickListener(this);
        kakaoPlusButton = (Button) findViewById(R.id.button_option_menu_customer_center_btn_kakao_plus);
        kakaoPlusButton.setOnClickListener(this);
        emailSuggestButton = (Button) findViewById(R.id.button_option_menu_customer_center_btn_email_suggest);
        emailSuggestButton.setOnClickListener(this);
        kakaoHomeButton = (Button) findViewById(R.id.button_option_menu_customer_center_btn_kakao_home);
        kakaoHomeButton.setOnClickListener(this);


    }

    private void selectTab(int type) {
        // Selecting the tab that is already selected does nothing.
        if (this.selectedTab != type) {
            this.selectedTab = type;
            highlightTab(this.selectedTab);
            showTabContent(this.selectedTab);
        }
    }

    @SuppressWarnings("deprecation")
    private void highlightTab(int type) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Marks only the title at index type as selected, which relies on each type value
        // equalling its index.
        for (int i = 0; i < tabTypes.length; i++) {
            if (i == type) {
                tabTitleViews[i].setSelected(true);
            } else {
                tabTitleViews[i].setSelected(false);
            }
        }
    }

    private void showTabContent(int type) {
        for (int i = 0; i < tabTypes.length; i++) {
            // Shows the layout whose type matches and hides the other with GONE, so the hidden
            // layout takes no space.
            if (tabTypes[i] == type) {
                tabContentLayouts[i].setVisibility(View.VISIBLE);
            } else {
                tabContentLayouts[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        } else if (view == callButton) {
            // ACTION_DIAL opens the dialer with the number filled in; no call is placed until the
            // user confirms.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerCenterNumber));
            startActivity(intent);
        } else if (view == emailInquiryButton) {
            // The inquiry template receives, in order, the number from Utility.getCTN, the device
            // model, the OS version, the build display string and the stored app version.
            String strToEmail = String.format(getString(R.string.option_menu_customer_center_email_inquiry_header),
                    Utility.getCTN(""),
                    android.os.Build.MODEL,
                    Utility.getOSVersion(),
                    android.os.Build.DISPLAY,
                    databaseManager.getCurrentAppVersion()
            );
            Utility.requestEmailApp(this, strToEmail);
        }else if (view == emailSuggestButton) {
            Utility.requestEmailApp(this, getString(R.string.option_menu_customer_center_email_suggest_header));
        }else if (view == emailReportButton) {
            Utility.requestEmailApp(this, getString(R.string.option_menu_customer_center_email_report_header));
        }
        else if (view == kakaoHomeButton) {
            // Both of these buttons open the same web page in a viewer app.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://plus.kakao.com/home/@examplechannel"));
            startActivity(intent);
        }else if (view == kakaoPlusButton) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://plus.kakao.com/home/@examplechannel"));
            startActivity(intent);
        }
        else if (view == tabTitleViews[MENU_TYPE_CUSTOMER_CENTER]) {
            // Tab title clicks go through selectTab, so clicking the current tab causes no redraw.
            selectTab(MENU_TYPE_CUSTOMER_CENTER);
        }  else if (view == tabTitleViews[MENU_TYPE_STORE_REGISTER]) {
            selectTab(MENU_TYPE_STORE_REGISTER);
        }
    }
}
