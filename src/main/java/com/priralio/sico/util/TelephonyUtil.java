/*
 * Wraps TelephonyManager and ConnectivityManager queries for the zone service. It reads the
 * registered LTE cell ID, SIM and roaming state, and the device's line number. Its main
 * calculation, getAlarmFirstTimeAtMillis, spreads devices across an opening window: it uses the
 * last eight digits of the line number to pick a second inside the window on the next day, and
 * returns that as epoch milliseconds. Failures are reported as negative return values, not
 * exceptions.
 */
package com.priralio.sico.util;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.TelephonyManager;

import com.priralio.sico.common.DLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class TelephonyUtil {
    private TelephonyManager tm;
    private ConnectivityManager cm;
    private Context context;

    public final transient String TAG = getClass().toString();

    private static final int ONE_MINUTE_SECONDS = 60;
    private static final int ONE_HOUR_SECONDS = 60*60;
    private static final int ONE_DAY_SECONDS = 60*60*22;

    public TelephonyUtil(Context context) {
        this.context = context;
        tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private String getDateText(Calendar calendar){
        // The pattern has second resolution; it is used only for the debug log below.
        SimpleDateFormat date_format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.KOREA);
        return date_format.format(calendar.getTime());
    }

	/**
	 * Builds a time for the next calendar day in the default time zone. The seconds-of-day value
	 * is split into hours, minutes and seconds, so 33678 becomes 09:21:18.
	 */
	private long getTimeAtMillis(int seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        
        int hours = seconds / ONE_HOUR_SECONDS;
        int minutes = (seconds % ONE_HOUR_SECONDS) / ONE_MINUTE_SECONDS;
        int second = seconds % ONE_MINUTE_SECONDS;
        
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.SECOND, second);
        
        DLog.d(TAG, "Date=" + getDateText(calendar));
        
        return calendar.getTimeInMillis();
    }
    
    /**
     * Returns -1 for an invalid hour range and -2 when the line number can't be used.
     */
    public long getAlarmFirstTimeAtMillis(int openHour, int closeHour) {
    	long retVal = -1;
    	
    	int runMaxRange = closeHour - openHour;
    	
    	// The window must lie within 0 to 24 hours and have positive length. For example, open 20
    	// with close 18 returns -1.
    	if(runMaxRange <= 0 || openHour < 0 || openHour > 23 || closeHour < 1 || closeHour > 24) {
    		return retVal;
    	}
    	
    	try {
	        String phoneNumber = getLineNumber();
	        
	        // A null number, one shorter than eight characters, or one whose last eight characters
	        // are not digits throws here. The catch below turns that into -2.
	        int digitEightNumber = Integer.parseInt(phoneNumber.substring(phoneNumber.length() - 8, phoneNumber.length()));
	        
	        // Example with open 9 and close 18: the window is 32400 s. For 12345678, 12345678 %
	        // 32400 = 1278, and adding 32400 gives 33678 s, which is 09:21:18 the next day.
	        int slot = ((digitEightNumber % (runMaxRange * ONE_HOUR_SECONDS)) + (openHour * ONE_HOUR_SECONDS));
	        
            DLog.d(TAG, "Phone Number=" + phoneNumber + ", digitEightNumber=" + digitEightNumber + ", slotNumber=" + slot);
            // This logging runs in its own try, so a failure in it cannot turn a valid slot into
            // -2.
            try { printTelephonyInfo(); } catch (Exception e) { DLog.e(TAG, "printTelephonyInfo():" + e.toString()); }
            
            retVal = getTimeAtMillis(slot);
    	} catch(Exception ex) {
    		ex.printStackTrace();
            DLog.e(TAG, "Exception():" + ex.toString());
            
            retVal = -2;
    	}
    	
    	return retVal;
    }
    
    public boolean isTablet() {
        // Tests the screen-size bits of the configuration against the XLARGE value.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_XLARGE) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    public int getCi() {
        int ci = 0;

        // The cell list can be null, in which case 0 is returned.
        List<CellInfo> cellInfos = tm.getAllCellInfo();
        if (cellInfos != null) {
            DLog.d(TAG, "Cell informations exist. ");

            Iterator<CellInfo> iterator = cellInfos.iterator();
            while (iterator.hasNext()) {
                CellInfo cellInfo = iterator.next();
                String className = cellInfo.getClass().toString();

                // Cells are matched by their class name. The first registered LTE cell in list
                // order wins, and the loop stops there.
                if (className.indexOf("CellInfoLte") >= 0 && cellInfo.isRegistered()) {
                    DLog.d(TAG, "Found registered cell information.");

                    CellIdentityLte cellIdentityLte = ((CellInfoLte) cellInfo).getCellIdentity();
                    ci = cellIdentityLte.getCi();
                    DLog.d(TAG, "Current cell ID : " + ci);
                    break;
                }
            }
        }

        return ci;
    }

    public String getNetworkOperatorName() {
        return tm.getNetworkOperatorName();
    }

    public boolean isRoaming() {
        // Returns false when there is no ConnectivityManager or no mobile network info.
        NetworkInfo info = (cm != null) ? cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) : null;
        return (info != null) ? info.isRoaming() : false;
    }

    public boolean isUplusNetworkOperator() {
        return "LG U+".equals(tm.getNetworkOperatorName());
    }

    public boolean isUseLTE(){
        return tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE;
    }

    public boolean isReadySimState(){
        return (tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY);
    }

    public String getLineNumber(){
        String retPhoneNumber = null;
        
        // Returns null unless the SIM is ready and it reports a non-empty number.
        if(isReadySimState()){
            DLog.d(TAG, "getLine1Number()=" + tm.getLine1Number());

            // 국가코드가 붙어서 나오는 경우 +82 를 0 으로 변경함.
            String phoneNumber = tm.getLine1Number();
            if(phoneNumber != null && phoneNumber.length() > 0){
                // String.replace changes every occurrence, not only a leading prefix.
                phoneNumber = phoneNumber.replace("+82", "0");
                retPhoneNumber = phoneNumber;
            }

        }

        return retPhoneNumber;
    }

    /**
     * Writes a one-off debug dump of the telephony state, including device, SIM and subscriber
     * identifiers, to the log as a single multi-line message.
     */
    public void printTelephonyInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("[TelephonyInfo]").append("\n");
        sb.append("getCallState=").append(tm.getCallState()).append("\n");
        sb.append("getDataActivity=").append(tm.getDataActivity()).append("\n");
        sb.append("getDataState=").append(tm.getDataState()).append("\n");
        sb.append("getDeviceSoftwareVersion=").append(tm.getDeviceSoftwareVersion()).append("\n");
        sb.append("getDeviceId=").append(tm.getDeviceId()).append("\n");
        sb.append("getLine1Number=").append(tm.getLine1Number()).append("\n");
        sb.append("getNetworkCountryIso=").append(tm.getNetworkCountryIso()).append("\n");
        sb.append("getNetworkOperator=").append(tm.getNetworkOperator()).append("\n");
        sb.append("getNetworkOperatorName=").append(tm.getNetworkOperatorName()).append("\n");
        sb.append("getNetworkType=").append(tm.getNetworkType()).append("\n");
        sb.append("getPhoneType=").append(tm.getPhoneType()).append("\n");
        sb.append("getSimCountryIso=").append(tm.getSimCountryIso()).append("\n");
        sb.append("getSimOperator=").append(tm.getSimOperator()).append("\n");
        sb.append("getSimOperatorName=").append(tm.getSimOperatorName()).append("\n");
        sb.append("getSimSerialNumber=").append(tm.getSimSerialNumber()).append("\n");
        sb.append("getSimState=").append(tm.getSimState()).append("\n");
        sb.append("getSubscriberId=").append(tm.getSubscriberId()).append("\n");
        sb.append("getVoiceMailAlphaTag=").append(tm.getVoiceMailAlphaTag()).append("\n");
        sb.append("getVoiceMailNumber=").append(tm.getVoiceMailNumber()).append("\n");
        sb.append("getAllCellInfo=").append(tm.getAllCellInfo()).append("\n");
        sb.append("getCellLocation=").append(tm.getCellLocation());
        DLog.d(TAG, sb.toString());
    }

}
