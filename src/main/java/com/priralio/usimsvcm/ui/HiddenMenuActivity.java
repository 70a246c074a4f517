/*
 * Builds a settings screen that shows device and SIM details and lets the user switch which
 * backend each service uses. Every choice is stored through the shared DatabaseManager singleton.
 * onCreate loads the layout, then each init method reads a stored state, checks the matching radio
 * button, and only afterwards registers this activity as that group's listener, so restoring the
 * screen writes nothing back. Later selections arrive in onCheckedChanged, which dispatches on the
 * group id, stores the new value and shows a toast. The SGW group's local option only unlocks the
 * IP and port fields; onClick validates them when Apply is pressed and then stores the address,
 * the port and state 2.
 */
package com.priralio.usimsvcm.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.service.CouponRecommendService;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.util.Utility;

public class HiddenMenuActivity extends Activity implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private TextView deviceInfoText;

    private DatabaseManager databaseManager;

    private String pmsServerIp;
    private int pmsServerPort;

    private RadioGroup sgwServerGroup;
    /**
     * The IP and port fields and the Apply button are enabled only while the local SGW option is
     * checked; both initSgwServerSettings and onCheckedChanged keep them in step.
     */
    private EditText sgwIpEdit;
    private EditText sgwPortEdit;
    private Button sgwApplyButton;

    private RadioGroup tsmServerGroup;
    private RadioGroup giftUDomainGroup;
    private RadioGroup uPlusMembershipGroup;

    private RadioGroup appletVersionGroup;

    private RadioGroup betaProductGroup;

    private RadioGroup sicoServiceGroup;

    private int pendingState;

    private String cachedText;

    /**
     * Fills the device info text with three lines: screen width, height and density dpi; the
     * UICC-ID read from the database and the CTN; then the model name. For a 1080 by 1920 screen
     * at 480 dpi, the first line reads "WIDTH : 1080,   HEIGHT : 1920,   DENSITY : 480". It reads
     * databaseManager, so it must run after that field is assigned.
     */
    private void showDeviceInfo() {
        deviceInfoText = (TextView) findViewById(R.id.device_info);
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        // Density comes from a DisplayMetrics filled from the default display, while width and
        // height come from the Display object itself.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(metrics);
        String deviceInfo = "WIDTH : " + Integer.toString(display.getWidth())
                + ",   HEIGHT : " + Integer.toString(display.getHeight())
                + ",   DENSITY : "
                + Integer.toString(metrics.densityDpi) + "\n";
        deviceInfo += "UICC-ID : " + databaseManager.getUiccId()
                + ",   CTN : " + Utility.getCTN() + "\n";
        deviceInfo += "MODEL Name : " + Utility.getModelName();

        deviceInfoText.setText(deviceInfo);
    }

    /**
     * Restores the SGW choice, wires the Apply button to onClick, and sets whether the address
     * fields can be edited.
     */
    private void initSgwServerSettings() {
        sgwServerGroup = (RadioGroup) findViewById(R.id.sgw_group);

        sgwIpEdit = (EditText) findViewById(R.id.sgw_ip_edit);
        sgwPortEdit = (EditText) findViewById(R.id.sgw_port_edit);
        sgwApplyButton = (Button) findViewById(R.id.sgw_apply_btn);

        sgwApplyButton.setOnClickListener(this);

        RadioButton radioButton = null;

        // Stored states map as 0 production, 1 beta and 3 ds. Any other value, including the 2
        // that Apply writes, is shown as local and reloads the saved IP and port into the fields.
        int state = databaseManager.getSGWServerState();

        if (state == 0) {
            radioButton = (RadioButton) findViewById(R.id.sgw_production_server);
        } else if (state == 1) {
            radioButton = (RadioButton) findViewById(R.id.sgw_beta_server);
        } else if (state == 3) {
            radioButton = (RadioButton) findViewById(R.id.sgw_ds_server);
        } else {
            radioButton = (RadioButton) findViewById(R.id.sgw_local_server);

            String sgwIp = databaseManager.getSGWServerIpAdd();
            int sgwPort = databaseManager.getSGWServerPort();

            sgwIpEdit.setText(sgwIp);
            sgwPortEdit.setText(Integer.toString(sgwPort));
        }

        // Editing is turned on only when the checked button is the local one, so production, beta
        // and ds start with the fields and Apply locked.
        if (radioButton != null) {
            radioButton.setChecked(true);

            boolean isLocal = radioButton.getId() == R.id.sgw_local_server;
            sgwIpEdit.setEnabled(isLocal);
            sgwPortEdit.setEnabled(isLocal);
            if (isLocal) {
                sgwIpEdit.setFocusableInTouchMode(true);
            }
            sgwApplyButton.setEnabled(isLocal);
            sgwApplyButton.setClickable(isLocal);
        }

        // The listener is registered after setChecked, so restoring the stored state does not fire
        // onCheckedChanged. If it did, the same state would be written again and a toast would
        // appear on every open.
        sgwServerGroup.setOnCheckedChangeListener(this);
    }

    private void initTsmServerSettings() {
        tsmServerGroup = (RadioGroup) findViewById(R.id.tsm_group);

        RadioButton radioButton = null;

        // Only states 0 and 1 are mapped here; any other stored value leaves the TSM group with no
        // button checked.
        int state = databaseManager.getTsmServerState();

        if (state == 0) {
            radioButton = (RadioButton) findViewById(R.id.tsm_production_server);
        } else if (state == 1) {
            radioButton = (RadioButton) findViewById(R.id.tsm_beta_server);
        }

        if (radioButton != null) {
            radioButton.setChecked(true);
        }

        tsmServerGroup.setOnCheckedChangeListener(this);
    }

    private void initGiftUDomainSettings() {
        giftUDomainGroup = (RadioGroup) findViewById(R.id.guplus_domain_group);

        RadioButton radioButton = null;

        // As with TSM, only 0 and 1 are mapped, and any other value leaves the group unchecked.
        int state = databaseManager.getGiftUDomainState();

        if (state == 0) {
            radioButton = (RadioButton) findViewById(R.id.guplus_production_domain);
        } else if (state == 1) {
            radioButton = (RadioButton) findViewById(R.id.guplus_beta_domain);
        }

        if (radioButton != null) {
            radioButton.setChecked(true);
        }

        giftUDomainGroup.setOnCheckedChangeListener(this);
    }

    private void initUPlusMembershipSettings() {
        uPlusMembershipGroup = (RadioGroup) findViewById(R.id.uplus_membership_domain_group);

        RadioButton radioButton = null;

        // Three states are mapped: 0 production, 1 ds and 2 beta. Any other value leaves the group
        // unchecked.
        int state = databaseManager.getUPlusMembershipDomainState();

        if (state == 0) {
            radioButton = (RadioButton) findViewById(R.id.uplus_membership_production_domain);
        } else if (state == 1) {
            radioButton = (RadioButton) findViewById(R.id.uplus_membership_ds_domain);
        } else if (state == 2) {
            radioButton = (RadioButton) findViewById(R.id.uplus_membership_beta_domain);
        }

        if (radioButton != null) {
            radioButton.setChecked(true);
        }

        uPlusMembershipGroup.setOnCheckedChangeListener(this);
    }

    private void initAppletVersionSettings() {
        appletVersionGroup = (RadioGroup) findViewById(R.id.applet_version_group);

        RadioButton radioButton = null;

        // Any stored version other than "2000" is shown as the old version. Choosing that option
        // later stores "0000".
        String appletVersion = databaseManager.getAppletVersion();
        if (!appletVersion.equals("2000")) {
            radioButton = (RadioButton) findViewById(R.id.applet_old_version);
        } else {
            radioButton = (RadioButton) findViewById(R.id.applet_v2);
        }

        if (radioButton != null) {
            radioButton.setChecked(true);
        }

        appletVersionGroup.setOnCheckedChangeListener(this);
    }

    private void initSicoServiceSettings() {
        sicoServiceGroup = (RadioGroup) findViewById(R.id.sico_group);

        RadioButton radioButton = null;

        // Zero is shown as off, and every nonzero state is shown as on.
        int sicoState = databaseManager.getSicoServiceState();
        if (sicoState == 0) {
            radioButton = (RadioButton) findViewById(R.id.sico_off);
        } else {
            radioButton = (RadioButton) findViewById(R.id.sico_on);
        }

        if (radioButton != null) {
            radioButton.setChecked(true);
        }

        sicoServiceGroup.setOnCheckedChangeListener(this);
    }

    private void initBetaProductSettings() {
        betaProductGroup = (RadioGroup) findViewById(R.id.beta_group);

        RadioButton radioButton = null;

        // The stored boolean selects the on or off button; one of the two is always chosen.
        boolean isBeta = databaseManager.getBetaProduct();
        if (isBeta) {
            radioButton = (RadioButton) findViewById(R.id.beta_on);
        } else {
            radioButton = (RadioButton) findViewById(R.id.beta_off);
        }

        if (radioButton != null) {
            radioButton.setChecked(true);
        }

        betaProductGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the init methods run, because each of them looks up its
        // views by id.
        setContentView(R.layout.activity_hidden_menu);

        // databaseManager is assigned before showDeviceInfo and the init methods, all of which
        // read from it.
        databaseManager = DatabaseManager.getSingleton(this);

        pmsServerIp = databaseManager.getPmsServerIpAdd();
        pmsServerPort = databaseManager.getPmsServerPort();

        showDeviceInfo();

        initSgwServerSettings();
        initTsmServerSettings();
        initGiftUDomainSettings();
        initUPlusMembershipSettings();
        initAppletVersionSettings();
        initBetaProductSettings();
        initSicoServiceSettings();
    }

    /**
     * Reached only for user changes, because each group gets this listener after its initial
     * check. It dispatches on the group id first and then on the checked button id.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // -1 means no sico option matched, so that group then stores nothing and starts nothing.
        int state = -1;

        if (group.getId() == R.id.sgw_group) {
            switch (checkedId) {
                case R.id.sgw_production_server:
                    databaseManager.setSGWServerState(0);

                    sgwIpEdit.setEnabled(false);
                    sgwPortEdit.setEnabled(false);
                    sgwApplyButton.setEnabled(false);
                    sgwApplyButton.setClickable(false);

                    Utility.showToast(HiddenMenuActivity.this, getString(R.string.change_sgw_production), Toast.LENGTH_LONG);
                    break;

                case R.id.sgw_beta_server:
                    databaseManager.setSGWServerState(1);

                    sgwIpEdit.setEnabled(false);
                    sgwPortEdit.setEnabled(false);
                    sgwApplyButton.setEnabled(false);
                    sgwApplyButton.setClickable(false);

                    Utility.showToast(HiddenMenuActivity.this, getString(R.string.change_sgw_beta), Toast.LENGTH_LONG);
                    break;

                case R.id.sgw_ds_server:
                    databaseManager.setSGWServerState(3);

                    sgwIpEdit.setEnabled(false);
                    sgwPortEdit.setEnabled(false);
                    sgwApplyButton.setEnabled(false);
                    sgwApplyButton.setClickable(false);

                    Utility.showToast(HiddenMenuActivity.this, getString(R.string.change_sgw_ds), Toast.LENGTH_LONG);
                    break;

                // Choosing local stores no state. The stored SGW state keeps its previous value
                // until Apply succeeds in onClick, which writes 2 together with the address and
                // port.
                case R.id.sgw_local_server:
                    sgwIpEdit.setEnabled(true);
                    sgwPortEdit.setEnabled(true);
                    sgwIpEdit.setFocusableInTouchMode(true);
                    sgwApplyButton.setEnabled(true);
                    sgwApplyButton.setClickable(true);
                    break;
            }
        } else if (group.getId() == R.id.tsm_group) {
            switch (checkedId) {
                case R.id.tsm_production_server:
                    databaseManager.setTsmServerState(0);

                    Utility.showToast(HiddenMenuActivity.this, getString(R.string.change_tsm_production), Toast.LENGTH_LONG);
                    break;

                case R.id.tsm_beta_server:
                    databaseManager.setTsmServerState(1);

                    Utility.showToast(HiddenMenuActivity.this, getString(R.string.change_tsm_beta), Toast.LENGTH_LONG);
                    break;
            }
        } else if (group.getId() == R.id.guplus_domain_group) {
            switch (checkedId) {
                case R.id.guplus_production_domain:
                    databaseManager.setGiftUDomainState(0);

                    Utility.showToast(HiddenMenuActivity.this, getString(R.string.guplus_domain_production), Toast.LENGTH_LONG);
                    break;

                case R.id.guplus_beta_domain:
                    databaseManager.setGiftUDomainState(1);

                    Utility.showToast(HiddenMenuActivity.this, getString(R.string.guplus_domain_beta), Toast.LENGTH_LONG);
                    break;
            }
        } else if (group.getId() == R.id.uplus_membership_domain_group) {
            switch (checkedId) {
                case R.id.uplus_membership_production_domain:
                    databaseManager.setUPlusMembershipDomainState(0);

                    Utility.showToast(HiddenMenuActivity.this, getString(R.string.uplus_membership_domain_production), Toast.LENGTH_LONG);
                    break;

                case R.id.uplus_membership_ds_domain:
                    databaseManager.setUPlusMembershipDomainState(1);

                    Utility.showToast(HiddenMenuActivity.this, getString(R.string.uplus_membership_domain_ds), Toast.LENGTH_LONG);
                    break;

                case R.id.uplus_membership_beta_domain:
                    databaseManager.setUPlusMembershipDomainState(2);

                    Utility.showToast(HiddenMenuActivity.this, getString(R.string.uplus_membership_domain_beta), Toast.LENGTH_LONG);
                    break;
            }
        } else if (group.getId() == R.id.applet_version_group) {
            switch (checkedId) {
                case R.id.applet_old_version:
                    databaseManager.setAppletVersion("0000");
                    Utility.showToast(HiddenMenuActivity.this, getString(R.string.applet_old_version), Toast.LENGTH_LONG);
                    break;

                case R.id.applet_v2:
                    databaseManager.setAppletVersion("2000");
                    Utility.showToast(HiddenMenuActivity.this, getString(R.string.applet_v2), Toast.LENGTH_LONG);
                    break;
            }
        } else if (group.getId() == R.id.beta_group) {
            switch (checkedId) {
                case R.id.beta_off:
                    databaseManager.setBetaProduct(false);
                    Utility.showToast(HiddenMenuActivity.this, getString(R.string.beta_off), Toast.LENGTH_LONG);
                    break;

                case R.id.beta_on:
                    databaseManager.setBetaProduct(true);
                    Utility.showToast(HiddenMenuActivity.this, getString(R.string.beta_on), Toast.LENGTH_LONG);
                    break;
            }
        } else if (group.getId() == R.id.sico_group) {
            switch (checkedId) {
                case R.id.sico_off:
                    state = 0;

                    Utility.showToast(HiddenMenuActivity.this, getString(R.string.sico_off), Toast.LENGTH_LONG);
                    break;

                case R.id.sico_on:
                    state = 1;

                    Utility.showToast(HiddenMenuActivity.this, getString(R.string.sico_on), Toast.LENGTH_LONG);
                    break;
            }

            // On a recognized sico choice, the state is stored first. Then CouponRecommendService
            // is started with the hidden action extra.
            if (state != -1) {
                databaseManager.setSicoServiceState(state);

                Intent intent = new Intent(this, CouponRecommendService.class);
                intent.putExtra(CouponRecommendService.INTENT_KEY_ACTION,
                        CouponRecommendService.INTENT_VALUE_ACTION_HIDDEN);
                startService(intent);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view instanceof Button) {
            if (view == sgwApplyButton) {
                // Checks run in order: IP, then port text, then port parse. The first failure
                // shows its prompt, moves focus to the field and returns before anything is
                // stored.
                String sgwIp = sgwIpEdit.getText().toString();
                String sgwPort = sgwPortEdit.getText().toString();

                if (sgwIp.equals("") || sgwIp == null) {
                    Utility.showToast(HiddenMenuActivity.this, getString(R.string.sgw_input_step_1), Toast.LENGTH_LONG);
                    sgwIpEdit.requestFocus();
                    return;
                }

                if (sgwPort.equals("") || sgwPort == null) {
                    Utility.showToast(HiddenMenuActivity.this, getString(R.string.sgw_input_step_2), Toast.LENGTH_LONG);
                    sgwPortEdit.requestFocus();
                    return;
                }

                int port;
                try {
                    // parseInt is the only check on the port: "8080" gives 8080, while "80a" shows
                    // the port prompt again.
                    port = Integer.parseInt(sgwPort);
                } catch (NumberFormatException e) {
                    Utility.showToast(HiddenMenuActivity.this, getString(R.string.sgw_input_step_2), Toast.LENGTH_LONG);
                    sgwPortEdit.requestFocus();
                    return;
                }

                // State 2 is written last, after the address and port it refers to.
                databaseManager.setSGWServerIpAdd(sgwIp);
                databaseManager.setSGWServerPort(port);
                databaseManager.setSGWServerState(2);

                // The toast formats the raw port text as typed, not the parsed number.
                String message = String.format(getString(R.string.change_sgw_local), sgwIp, sgwPort);
                Utility.showToast(HiddenMenuActivity.this, message, Toast.LENGTH_LONG);
            }
        }
    }
}
