/*
 * Static helpers for an Android app. They read device, SIM, network and permission state, build
 * HTTP header maps from values held by the DatabaseManager singleton, schedule a daily local push
 * alarm, open app store and mail screens, round bitmaps, check barcodes and compare version
 * strings. Most methods reach the system through UsimsvcmApplication.getContext() rather than a
 * passed context. The class shares static state: one wake lock, one Toast and clientUuid.
 * setLocalPushAlarm depends on getLocalPushTime, which depends on getCTN. That chain only yields a
 * time when the listed permissions are granted and the line number has at least four digits.
 */
package com.priralio.usimsvcm.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.UserHandle;
import android.os.UserManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.receiver.LocalPushReceiver;
import com.priralio.usimsvcm.ui.IntroActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.widgetprovider.SmartwalletWidgetProvider2By2AtLeastHoneycomb;
import com.priralio.usimsvcm.ui.widgetprovider.SmartwalletWidgetProvider2By2NotHoneycomb;
import com.priralio.usimsvcm.ui.widgetprovider.SmartwalletWidgetProvider3By2AtLeastHoneycomb;
import com.priralio.usimsvcm.ui.widgetprovider.SmartwalletWidgetProvider3By2NotHoneycomb;
import com.priralio.usimsvcm.ui.widgetprovider.SmartwalletWidgetProviderKeyguard;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Utility {

	/**
	 * Mobile country plus network codes, as TelephonyManager.getSimOperator returns them, parsed
	 * to int and matched in getOperatorInfo; 450006 is the same country code followed by a
	 * three-digit network code.
	 */
	public static final int OPERATOR_NUM_SKT = 45005;
	public static final int OPERATOR_NUM_PRIRALIO = 45006;
	public static final int OPERATOR_NUM_PRIRALIO_2 = 450006;
	public static final int OPERATOR_NUM_KT = 45008;
	public static final int OPERATOR_NUM_SKM = 45011;

	public static final String OPERATOR_NAME_KT = "";
	public static final String OPERATOR_NAME_KTM = "";
	public static final String OPERATOR_NAME_KTMVNO = "";
	public static final String OPERATOR_NAME_LG = "";
	public static final String OPERATOR_NAME_LGM = "";
	public static final String OPERATOR_NAME_LGMVNO = "";
	public static final String OPERATOR_NAME_SK = "";
	public static final String OPERATOR_NAME_SKM = "";
	public static final String OPERATOR_NAME_SKMVNO = "";

	public static final String PROVIDER_NAME_NETWORK = "network";
	public static final String PROVIDER_NAME_GPS = "gps";

	public static final String PRE_PACKAGENAME = "android.lgt.appstore";
	public static final String NEW_PACKAGENAME = "com.priralio.appstore";

	// edit
	public static String PREFS_EDIT_URL1 = "edit_url_1";
	public static String PREFS_EDIT_URL2 = "edit_url_2";
	public static String PREFS_EDIT_URL3 = "edit_url_3";

	private static final long TEN_DAYS_MILLIS = 1000L * 60 * 60 * 24 * 10;
	private static final int BUFFER_SIZE = 65536;

	private static final String LOG_TAG = "Utility";

	/**
	 * One Toast shared by every showToast call, so a new message replaces the text on screen
	 * instead of queueing another toast.
	 */
	private static Toast toastInstance;

	/**
	 * Holds at most one wake lock; acquireCpuWakeLock creates it only while this is null and
	 * releaseCpuLock sets it back to null, so the two calls must be paired.
	 */
	private static PowerManager.WakeLock cpuWakeLock;

	private static final String PHONE_STATE_PREFS_NAME = "PHONE_STATER_PREFS";
	private static final String ROAMING_KEY = "KEY_ROAMING_ON";

	public static final int NETWORK_TYPE_MOBILE = 0;
	public static final int NETWORK_TYPE_WIFI = 1;

	public static final String PREFS_NAME = "agreementApp";

	/**
	 * Results of marketVersionCheck, which callers pass on as the storeType of appstoreLink and
	 * appstoreLinkIntent.
	 */
	public static final int NOT_INSTALLED = 0;
	public static final int OLD_VERSION_INSTALLED = 1;
	public static final int NEW_VERSION_INSTALLED = 2;

	static final String CODE39_CHARACTERS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. *$/+%";
	static final int[] CODE39_PATTERN_TABLE = {};

	static int[] numberSequence = { 8, 9, 10, 11, 12, 13, 14, 15, 16, 17 };

	public static String clientUuid = "";

	private static HashMap cachedHeaderMap = null;

	/**
	 * Expands the low nine bits of a Code 39 pattern into nine element widths, 2 for a set bit and
	 * 1 for a clear one; for example a pattern of 0b101 gives 2, 1, 2 followed by six 1s.
	 */
	private static void fillBarWidths(int encodedDigit, int[] barBuffer) {
		for (int i = 0; i < 9; i++) {
			barBuffer[i] = (encodedDigit & (1 << i)) == 0 ? 1 : 2;
		}
	}

	/**
	 * The lock keeps the screen bright, turns it on when acquired and leaves it on briefly after
	 * release. A second call while one is held does nothing, so it never stacks locks.
	 */
	public static void acquireCpuWakeLock(Context context) {
		if (cpuWakeLock == null) {
			PowerManager powerManager = (PowerManager) context
					.getSystemService(Context.POWER_SERVICE);
			cpuWakeLock = powerManager.newWakeLock(
					PowerManager.SCREEN_BRIGHT_WAKE_LOCK
							| PowerManager.ACQUIRE_CAUSES_WAKEUP
							| PowerManager.ON_AFTER_RELEASE, LOG_TAG);
			cpuWakeLock.acquire();
		}
	}

	/**
	 * 설치된 앱스토어 버전에 맞는 상품 화면으로 연결
	 * 
	 * @param pid
	 *            상품 ID
	 * @param linkValue
	 *            신규 스토어 링크에 붙는 값
	 * @param storeType
	 *            OLD_VERSION_INSTALLED / NEW_VERSION_INSTALLED
	 */
	public static void appstoreLink(Context context, String pid,
			int linkValue, int storeType) {
		// Only the two installed-store values start anything; NOT_INSTALLED or any other value
		// leaves the intent null and the method returns without starting an activity.
		Intent intent = null;
		if (storeType == OLD_VERSION_INSTALLED) {
			intent = new Intent();
			intent.setClassName(PRE_PACKAGENAME, "android.lgt.appstore.Store");
			intent.putExtra("payload", "PID=" + pid);
		} else if (storeType == NEW_VERSION_INSTALLED) {
			String storeUri = "ozstore://STORE/PID=" + pid + "/" + linkValue;
			intent = new Intent("ozstore.external.linked");
			intent.setData(Uri.parse(storeUri));
		}

		if (intent != null) {
			context.startActivity(intent);
		}
	}

	/**
	 * Same intent as appstoreLink builds, returned instead of started, so the caller can wrap it
	 * or start it later; returns null for any storeType other than the two installed-store values.
	 */
	public static Intent appstoreLinkIntent(Context context, String pid,
			int linkValue, int storeType) {
		Intent intent = null;
		if (storeType == OLD_VERSION_INSTALLED) {
			intent = new Intent();
			intent.setClassName(PRE_PACKAGENAME, "android.lgt.appstore.Store");
			intent.putExtra("payload", "PID=" + pid);
		} else if (storeType == NEW_VERSION_INSTALLED) {
			String storeUri = "ozstore://STORE/PID=" + pid + "/" + linkValue;
			intent = new Intent("ozstore.external.linked");
			intent.setData(Uri.parse(storeUri));
		}

		return intent;
	}

	/**
	 * Mask-Drawable (화면밝기 조절하기위한 반투명 이미지 Opacity Value를 계산)
	 * 
	 * @param Integer
	 *            percent (퍼센트 값 0~100)
	 * @return Integer opacity (계산된 Image Opacity 값)
	 */
	public static int calculateOpacity(int percent) {
		// Multiplies before dividing so integer division loses as little as possible: 50 gives
		// 12750 / 100 = 127 and 100 gives 255, whereas dividing first would give 0 for every
		// percent under 100.
		return (255 * percent / 100);
	}

	/**
	 * Card Servicing 서비스 상태 변환 처리 (servicedata가 빈 값일 때 알 수 없는 코드는 빈 값으로
	 * 변환)
	 * 
	 * @param servicedata
	 *            서비스 상태 정보
	 * @param servicename
	 *            카드 서비스 코드
	 * @return String servicestatus (서비스 상태 정보)
	 */
	public static String cardServiceStatusConverter(String servicedata,
			String servicename) {

		// A non-empty servicedata returns servicename unchanged; a null servicedata throws
		// NullPointerException on the next line.
		String servicestatus = servicename;
		if (servicedata.equals("")) {
			if (servicename.equals("10")) {
				servicestatus = "10";
			} else if (servicename.equals("21")) {
				servicestatus = "21";
			} else if (servicename.equals("41")) {
				servicestatus = "41";
			} else if (servicename.equals("51")) {
				servicestatus = "51";
			} else if (servicename.equals("80")) {
				servicestatus = "80";
			} else {
				servicestatus = "";
			}
		}
		return servicestatus;
	}

	/**
	 * Renames only when the old path is a regular file; directories, missing files and failed
	 * renames all return false.
	 */
	public static boolean changeFileName(String oldFileName, String newFileName) {
		boolean isSuccess = false;
		try {
			File oldFile = new File(oldFileName);

			if (oldFile != null) {
				if (oldFile.isFile()) {
					File newFile = new File(newFileName);
					isSuccess = oldFile.renameTo(newFile);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isSuccess;
	}

	/**
	 * Airplane 모드 On인지 Off인지 확인
	 * 
	 * @param context
	 * @return boolean (ture : airplane mode On, false: airplane mode Off)
	 */
	public static boolean checkAirplaneMode(Context context) {
		int airplaneMode = 0;
		boolean isAirplaneModeOn = false;
		try {
			// A missing setting throws, is swallowed below and yields false, so any failure reads
			// as airplane mode off.
			airplaneMode = Settings.System.getInt(
					context.getContentResolver(),
					Settings.System.AIRPLANE_MODE_ON);
			if (airplaneMode != 0)
				isAirplaneModeOn = true;
		} catch (Exception e) {
		}

		return isAirplaneModeOn;
	}

	public static boolean checkAllPermissionGranted() {
		String[] PERMISSIONS = { Manifest.permission.RECEIVE_SMS,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_FINE_LOCATION };

		// Runtime permissions exist only from API 23 (above LOLLIPOP_MR1); older versions grant
		// them at install time, so the method reports true.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			for (int j = 0; j < PERMISSIONS.length; j++) {
				if (ActivityCompat.checkSelfPermission(
						UsimsvcmApplication.getContext(), PERMISSIONS[j]) != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
			return true; // permission loop none return this
		} else {
			return true;
		}
	}

	/**
	 * Walks each character to its index in CODE39_CHARACTERS and looks up its pattern. An unknown
	 * character gives index -1, and any index outside CODE39_PATTERN_TABLE throws; that is caught
	 * and returns false.
	 */
	public static boolean checkCode39(String content) {
		boolean result = false;
		// length of the content
		int length = content.length();
		int[] barWidth = new int[9];
		// length of the encoded content
		int encLength = length + 25;

		for (int i = 0; i < length; i++) {
			// The position of the character in CODE39_CHARACTERS
			int charPos = CODE39_CHARACTERS.indexOf(content.charAt(i));
			try {
				fillBarWidths(CODE39_PATTERN_TABLE[charPos], barWidth);
			} catch (Exception e) {
				DebugMsg.d("CHECKS", "barcode39 error : " + e);
				return result;
			}
			// Increase total length by the bar widths read
			for (int j = 0; j < barWidth.length; j++) {
				encLength += barWidth[j];
			}
		}

		byte[] outputBuff = new byte[encLength];
		try {
			// Index 39 of CODE39_CHARACTERS is '*', the Code 39 start and stop character; true is
			// returned only if its pattern can also be read.
			fillBarWidths(CODE39_PATTERN_TABLE[39], barWidth);
			result = true;
		} catch (Exception e) {
			DebugMsg.d("CHECKS", "barcode39 error : " + e);
		}

		return result;
	}

	/**
	 * Returns true when the weighted digit sum ends in 0. Counted from the right, the second,
	 * fourth and other even positions are tripled and the rest count once. Length is not checked,
	 * so any digit string is tested this way. Empty input or a non-digit returns false.
	 */
	public static boolean checkEAN13(String content) {
		boolean ret = false;

		int length = content.length();
		if (length != 0) {
			int odd = 0;
			int sum = 0;

			// For "4006381333931" the tripled digits 3,3,3,8,6,0 sum to 23, giving 69. Adding the
			// other digits 1,9,3,1,3,0,4 (21) makes 90, which passes.
			for (int i = length - 2; i >= 0; i -= 2) {
				int d = content.charAt(i) - '0';
				if (d < 0 || d > 9) {
					return ret;
				}
				sum += d;
			}
			odd = sum * 3;

			for (int i = length - 1; i >= 0; i -= 2) {
				int d = content.charAt(i) - '0';
				if (d < 0 || d > 9) {
					return ret;
				}
				odd += d;
			}

			if (odd % 10 == 0) {
				ret = true;
			}
		}
		return ret;
	}

	public static boolean checkInstalledMCFPackage(String packageName) {

		boolean isExist = false;

		PackageManager pkgMgr = UsimsvcmApplication.getContext()
				.getPackageManager();

		try {
			// getPackageInfo throws NameNotFoundException for an absent package, which leaves
			// isExist false.
			PackageInfo info = pkgMgr.getPackageInfo(packageName,
					PackageManager.GET_META_DATA);
			if (info != null) {
				isExist = true;
			}
		} catch (PackageManager.NameNotFoundException e) {

		}
		return isExist;
	}

	public static boolean checkUserState() {
		DatabaseManager manager = DatabaseManager
				.getSingleton(UsimsvcmApplication.getContext());

		boolean isRet = false;
		TelephonyManager tm = (TelephonyManager) UsimsvcmApplication
				.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		// The conditions short-circuit left to right, so tm is null-checked before getSimState is
		// called; the SDK test requires API 17 or later.
		if (!(manager.getMemberStatus().equals("30"))
				&& manager.getSicoSetting() == 1
				&& manager.getCarrier().equals("L")
				&& Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN
				&& tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
			isRet = true;
		}

		return isRet;
	}

	public static String codecSha512(String str) {
		String result = "";

		try {
			MessageDigest sh = MessageDigest.getInstance("SHA-512");
			// getBytes uses the platform default charset, so the same text can hash differently
			// where that charset differs.
			sh.update(str.getBytes());
			byte byteData[] = sh.digest();
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < byteData.length; i++) {
				// Negative bytes become eight hex digits ("ffffffff" for -1) and small ones a
				// single digit ("a" for 10). The padding and the last-two-character cut turn both
				// into exactly two digits, giving 128 hex characters in all.
				String tmp = Integer.toHexString(new Byte(byteData[i])
						.intValue());
				while (tmp.length() < 2) {
					tmp = "0" + tmp;
				}
				sb.append(tmp.substring(tmp.length() - 2));
			}
			result = sb.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 클라이언트 토큰 생성
	 */
	public static String createUUID() {
		// Each call replaces the shared clientUuid with a new random UUID, so earlier callers'
		// tokens no longer match the field.
		clientUuid = UUID.randomUUID().toString();
		return clientUuid;
	}

	/**
	 * File 복사
	 * 
	 * @param srcFileName
	 * @param destFileName
	 * @return boolean
	 */
	public static boolean fileCopy(String srcFileName, String destFileName) {
		boolean result = false;
		// A missing source returns false without touching the destination; otherwise
		// FileOutputStream creates or truncates destFileName before the copy.
		File srcFile = new File(srcFileName);

		if (srcFile.exists()) {
			FileChannel inChannel = null, outChannel = null;
			FileInputStream fis = null;
			FileOutputStream fos = null;
			boolean copied = false;

			try {
				fis = new FileInputStream(srcFile);
				fos = new FileOutputStream(destFileName);

				inChannel = fis.getChannel();
				outChannel = fos.getChannel();
				inChannel.transferTo(0, inChannel.size(), outChannel);
				copied = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (outChannel != null) {
						outChannel.close();
					}
					if (inChannel != null) {
						inChannel.close();
					}
					if (fos != null) {
						fos.close();
					}
					if (fis != null) {
						fis.close();
					}
					// 모두 닫힌 뒤에만 성공으로 처리
					result = copied;
				} catch (IOException e) {
				}
			}
		}
		return result;
	}

	/**
	 * @return 설치된 위젯 개수
	 */
	public static int getAppWidgetCount() {

		AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(UsimsvcmApplication.getContext());

		// Counts placed instances of all five widget providers, since a user may have placed any
		// mix of sizes.
		ComponentName widget3x2_not_honeycomb = new ComponentName(
				UsimsvcmApplication.getContext(),
				SmartwalletWidgetProvider3By2NotHoneycomb.class);
		int[] widget3x2IdList = appWidgetManager
				.getAppWidgetIds(widget3x2_not_honeycomb);

		ComponentName widget2x2_not_honeycomb = new ComponentName(
				UsimsvcmApplication.getContext(),
				SmartwalletWidgetProvider2By2NotHoneycomb.class);
		int[] widget2x2IdList = appWidgetManager
				.getAppWidgetIds(widget2x2_not_honeycomb);

		ComponentName widget3x2_is_honeycomb = new ComponentName(
				UsimsvcmApplication.getContext(),
				SmartwalletWidgetProvider3By2AtLeastHoneycomb.class);
		int[] widget3x2HoneycombIdList = appWidgetManager
				.getAppWidgetIds(widget3x2_is_honeycomb);

		ComponentName widget2x2_is_honeycomb = new ComponentName(
				UsimsvcmApplication.getContext(),
				SmartwalletWidgetProvider2By2AtLeastHoneycomb.class);
		int[] widget2x2HoneycombIdList = appWidgetManager
				.getAppWidgetIds(widget2x2_is_honeycomb);

		ComponentName widget_keyguard = new ComponentName(
				UsimsvcmApplication.getContext(),
				SmartwalletWidgetProviderKeyguard.class);
		int[] widgetKeyguardIdList = appWidgetManager
				.getAppWidgetIds(widget_keyguard);

		return widget3x2IdList.length + widget2x2IdList.length
				+ widget3x2HoneycombIdList.length
				+ widget2x2HoneycombIdList.length + widgetKeyguardIdList.length;

	}

	/** Bank codes (the financial company code of a ubitouch account), in the order of R.string.bank_name_1..11. */
	private static final String[] BANK_CODES = { "002", "003", "004", "007", "011", "020", "023", "027", "031", "081", "088" };
	/**
	 * Parallel to BANK_CODES by index, so a code added there needs its name at the same position
	 * here, or the lookup returns the wrong name or indexes past the end.
	 */
	private static final int[] BANK_NAMES = { R.string.bank_name_1, R.string.bank_name_2, R.string.bank_name_3, R.string.bank_name_4, R.string.bank_name_5, R.string.bank_name_6, R.string.bank_name_7, R.string.bank_name_8, R.string.bank_name_9, R.string.bank_name_10, R.string.bank_name_11 };

	/**
	 * @return the bank name of a financial company code, or the code itself when it is not known
	 */
	public static String getBankData(String financialCompanyCode) {
		// Linear search over eleven codes; an unknown or null code is returned unchanged, so
		// callers must not assume the result is a display name.
		for (int i = 0; i < BANK_CODES.length; i++) {
			if (BANK_CODES[i].equals(financialCompanyCode)) {
				return UsimsvcmApplication.getContext().getString(BANK_NAMES[i]);
			}
		}
		return financialCompanyCode;
	}

	/**
	 * Returns the stored line number and saves it through UsimsvcmApplication.setNum. Without all
	 * permissions it returns "" and stores nothing.
	 */
	public static String getCTN() {
		String num = "";

		if (checkAllPermissionGranted()) {

			TelephonyManager telephonyManager = (TelephonyManager) UsimsvcmApplication
					.getContext()
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonyManager.getLine1Number() != null) {
				num = telephonyManager.getLine1Number();
				num = num.replaceFirst("", "0");
				if (num == null || num.length() == 0) {
					return "";
				}

				if (num.substring(0, 1).equals("1")) {
					num = "0" + num;
				}

				// Pads 10- and 11-digit numbers to 12 digits by inserting zeros after the first
				// three. For example, 10 digits starting "010" become "010" + "00" + the remaining
				// seven digits.
				if (num.length() == 10) {
					num = num.substring(0, 3) + "00"
							+ num.substring(3, num.length());
				} else if (num.length() == 11) {
					num = num.substring(0, 3) + "0"
							+ num.substring(3, num.length());
				}
			}

			UsimsvcmApplication.setNum(num);
		}

		return num;
	}

	/**
	 * The num argument is overwritten and never read. The result is the unpadded line number, or
	 * "" when permissions are missing or there is no line number. Unlike getCTN() it does not
	 * update the stored number.
	 */
	public static String getCTN(String num) {
		if (checkAllPermissionGranted()) {
			TelephonyManager telephonyManager = (TelephonyManager) UsimsvcmApplication
					.getContext()
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonyManager.getLine1Number() != null) {
				num = telephonyManager.getLine1Number();
				num = num.replaceFirst("", "0");
				if (num == null || num.length() == 0) {
					return "";
				}

				if (num.substring(0, 1).equals("1")) {
					num = "0" + num;
				}

				return num;
			}
		}

		return "";
	}

	/**
	 * Returns the FLAG_DEBUGGABLE bit itself, not a boolean, so callers must compare the result
	 * with 0.
	 */
	public static int getDebugMode(Context context) {
		return context.getApplicationInfo().flags
				& ApplicationInfo.FLAG_DEBUGGABLE;
	}

	/**
	 * Checks the same four permissions as checkAllPermissionGranted but collects every denied one
	 * instead of stopping at the first. Below API 23 the list is always empty.
	 */
	public static ArrayList getDeniedPermissionList() {
		ArrayList arrayDeniedList = new ArrayList();

		String[] PERMISSIONS = { Manifest.permission.RECEIVE_SMS,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_FINE_LOCATION };

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			for (int j = 0; j < PERMISSIONS.length; j++) {
				if (ActivityCompat.checkSelfPermission(
						UsimsvcmApplication.getContext(), PERMISSIONS[j]) != PackageManager.PERMISSION_GRANTED) {

					arrayDeniedList.add(PERMISSIONS[j]);

				}
				// 모두 권한이 있는 경우 권한 반환 리스트는 빈값
			}
			return arrayDeniedList;

		}

		return arrayDeniedList;
	}

	/**
	 * Density scale factor of the display, for example 2.0 on an xhdpi screen, used to convert dp
	 * to pixels.
	 */
	public static float getDensity() {
		DisplayMetrics metrics = UsimsvcmApplication.getContext()
				.getResources().getDisplayMetrics();
		float density = metrics.density;

		return density;
	}

	/**
	 * Header keys are string resources, so changing a resource changes the header name sent. The
	 * plain fields are always present. Three encrypted fields are added only when a session token
	 * exists.
	 */
	public static Map getHttpHeader() {
		DatabaseManager manager = DatabaseManager
				.getSingleton(UsimsvcmApplication.getContext());

		String connType = "";
		if (isMobileConnected()) {
			connType = "";
		} else if (isWifiConnected()) {
			connType = "";
		}

		String tokenKey = manager.getTokenKey();
		Map<String, String> header = new HashMap<String, String>();
		header.put(UsimsvcmApplication.getContext()
				.getString(R.string.key_uiccid), manager.getUiccId());
		header.put(UsimsvcmApplication.getContext().getString(
				R.string.key_os_version), getOSVersion());
		header.put(UsimsvcmApplication.getContext()
				.getString(R.string.key_os_type), "android");
		header.put(UsimsvcmApplication.getContext().getString(
				R.string.key_app_version), manager.getCurrentAppVersion());
		header.put(UsimsvcmApplication.getContext().getString(
				R.string.key_applet_version), manager.getAppletVersion());
		header.put(UsimsvcmApplication.getContext().getString(
				R.string.key_service_type), manager.getLTE3G());
		header.put(UsimsvcmApplication.getContext().getString(
				R.string.key_connection_type), connType);
		header.put(UsimsvcmApplication.getContext().getString(
				R.string.key_mcc_mnc), manager.getCarrier());
		header.put(UsimsvcmApplication.getContext().getString(
				R.string.key_session_token), tokenKey);

		String time = TimeUtility.getCurrentTime();
		header.put(UsimsvcmApplication.getContext().getString(
				R.string.key_command_request_time), time);

		// The key is the token's last 16 characters; for a 20-character token that is characters 4
		// to 19. A non-empty token shorter than 16 characters makes substring throw.
		if (!tokenKey.isEmpty()) {

			tokenKey = tokenKey.substring(tokenKey.length() - 16,
					tokenKey.length());

			// getCTN() here also updates the number stored in UsimsvcmApplication as a side effect
			// of building the header.
			header.put(UsimsvcmApplication.getContext().getString(
					R.string.key_cn), LogicCrypto.encrypt(tokenKey, getCTN()));
			header.put(UsimsvcmApplication.getContext().getString(
					R.string.key_model_name),
					LogicCrypto.encrypt(tokenKey, getModelName()));
			header.put(UsimsvcmApplication.getContext().getString(
					R.string.key_rsa_user_id),
					LogicCrypto.encrypt(tokenKey, manager.getUserId()));

		}

		return header;
	}

	/**
	 * GiftU header without a gift card: the session token, user id and CTN only.
	 */
	public static Map getHttpHeaderOnlyGiftU() {
		// The two-argument version adds the card number, card type and version keys whenever a
		// token exists. Removing them leaves only the three fields described above; with no token
		// only the session token is present and the removals change nothing.
		Map header = getHttpHeaderOnlyGiftU("", "");
		header.remove(UsimsvcmApplication.getContext().getString(R.string.key_gcard_no));
		header.remove(UsimsvcmApplication.getContext().getString(R.string.key_gcard_type));
		header.remove(UsimsvcmApplication.getContext().getString(R.string.key_mcf_version));
		return header;
	}

	public static Map getHttpHeaderOnlyGiftU(String gcard_no, String appVer) {
		DatabaseManager manager = DatabaseManager
				.getSingleton(UsimsvcmApplication.getContext());

		String tokenKey = manager.getTokenKey();
		Map<String, String> header = new HashMap<String, String>();

		header.put(UsimsvcmApplication.getContext().getString(
				R.string.key_giftu_session_token), tokenKey);

		if (!tokenKey.isEmpty()) {

			tokenKey = tokenKey.substring(tokenKey.length() - 16,
					tokenKey.length());

			header.put(UsimsvcmApplication.getContext().getString(
					R.string.key_giftu_user_id),
					LogicCrypto.encrypt(tokenKey, manager.getUserId()));

			// Uses getCTN(""), so the number is sent unpadded and the stored number is not
			// updated.
			header.put(UsimsvcmApplication.getContext().getString(
					R.string.key_giftu_cn), LogicCrypto.encrypt(tokenKey, getCTN("")));
			header.put(UsimsvcmApplication.getContext().getString(
					R.string.key_gcard_no),
					LogicCrypto.encrypt(tokenKey, gcard_no));
			// The card type is always the constant "1", encrypted with the same 16-character token
			// suffix as the other fields.
			header.put(UsimsvcmApplication.getContext().getString(
					R.string.key_gcard_type), LogicCrypto.encrypt(tokenKey, "1"));
			header.put(UsimsvcmApplication.getContext().getString(
					R.string.key_mcf_version),
					LogicCrypto.encrypt(tokenKey, appVer));

		}

		return header;
	}

	/**
	 * 로컬 푸시 알람에 사용할 PendingIntent를 현재 시각을 담아 생성
	 * */
	public static PendingIntent getLocalPushPendingIntent(Context context) {
		// Uses the same receiver, action and request code 232323 as the other overload. Both
		// return the same PendingIntent, and FLAG_UPDATE_CURRENT makes the latest regtime extra
		// replace the previous one.
		Intent intent = new Intent(context, LocalPushReceiver.class);
		intent.setAction("com.priralio.usimsvcm.alarm.action.ACTION_LOCAL_PUSH_ALARM");

		long _now = System.currentTimeMillis();
		Date date = new Date(_now);
		String newLocalTime = "";
		newLocalTime = new SimpleDateFormat("")
				.format(date).toString();

		intent.putExtra("regtime", newLocalTime);

		return PendingIntent.getBroadcast(context,
				232323, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * Like the one-argument overload but takes the regtime value from the caller;
	 * setLocalPushAlarm passes the alarm's own "HHmm" time here.
	 */
	public static PendingIntent getLocalPushPendingIntent(String newLocalRegTime,
			Context context) {
		DebugMsg.v("", "[CHECKS] AIRMH newLocalRegTime : "
				+ newLocalRegTime);
		Intent intent = new Intent(context, LocalPushReceiver.class);
		intent.setAction("com.priralio.usimsvcm.alarm.action.ACTION_LOCAL_PUSH_ALARM");

		intent.putExtra("regtime", newLocalRegTime);

		return PendingIntent.getBroadcast(context,
				232323, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * Spreads users over the day by phone number. The last four digits modulo 541 give 0 to 540
	 * minutes after 08:00, so alarms fall between 08:00 and 17:00. For example, digits 1234 give
	 * 152 minutes, which is 10:32.
	 */
	public static int[] getLocalPushTime() {
		String num = getCTN();
		// When getCTN returns "" or fewer than four digits, substring throws; setLocalPushAlarm
		// catches that and schedules nothing.
		int mdn = Integer.parseInt(num.substring(num.length() - 4,
				num.length()));
		int minites = mdn % 541;
		int hours = 8 + (minites / 60);
		int minute = minites % 60;
		DebugMsg.v("", "" + minites + " hour : " + hours + " minute : "
				+ minute);
		return new int[] { hours, minute };
	}

	public static String getManufacture() {
		DebugMsg.v("MANUFACTURER", "MANUFACTURER IS : " + android.os.Build.MANUFACTURER);
		return android.os.Build.MANUFACTURER;
	}

	public static String getModelName() {
		DebugMsg.v("ModelName", "ModelName IS : " + android.os.Build.MODEL);
		return android.os.Build.MODEL;
	}

	/**
	 * Each call returns a new array, so callers may change it without affecting later calls;
	 * getOperatorData and getOrderData work the same way.
	 */
	public static String[] getNativeData() {

		String arrNativeData[] = { "", "" };

		return arrNativeData;
	}

	public static int getOSSDKVersion() {
		DebugMsg.v("OSVersion", "OSVersion IS : " + android.os.Build.VERSION.RELEASE);
		return android.os.Build.VERSION.SDK_INT;
	}

	public static String getOSVersion() {
		DebugMsg.v("OSVersion", "OSVersion IS : " + android.os.Build.VERSION.RELEASE);
		return android.os.Build.VERSION.RELEASE;
	}

	public static String[] getOperatorData() {

		String arrOpData[] = { "", "", "", "",
				"", "" };

		return arrOpData;
	}

	/**
	 * Returns an entry of getOperatorData for the SKT, KT and either PRIRALIO code and returns ""
	 * directly for SKM. An unknown code, a missing operator or a non-numeric operator that makes
	 * parseInt throw all return null, so callers must handle null.
	 */
	public static String getOperatorInfo() {

		TelephonyManager tel = (TelephonyManager) UsimsvcmApplication
				.getContext().getSystemService(
						Context.TELEPHONY_SERVICE);

		// 중요 유심 carrier 확인
		String networkOperator = tel.getSimOperator();

		if (networkOperator != null
				&& !networkOperator.equals("")) {
			try {
				int simOperator = Integer.parseInt(networkOperator);

				switch (simOperator) {
				case Utility.OPERATOR_NUM_SKT:
					return getOperatorData()[1];

				case Utility.OPERATOR_NUM_SKM:
					return "";

				case Utility.OPERATOR_NUM_KT:
					return getOperatorData()[2];

				case Utility.OPERATOR_NUM_PRIRALIO:
				case Utility.OPERATOR_NUM_PRIRALIO_2:
					return getOperatorData()[0];

				default:
					return null;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	public static String[] getOrderData() {

		String arrOrderData[] = { "", "", "" };

		return arrOrderData;
	}

	public static String[][] getRegionBusanSubData() {

		// Row 0 has two columns while the other rows have four (name, area code, latitude,
		// longitude), so code reading columns 2 and 3 must skip row 0.
		String BusanSubData[][] = { { "", "" },
										{ "Seomyeon", "018", "35.1578", "129.0592" },
										{ "Haeundae", "019", "35.1631", "129.1635" }, };

		return BusanSubData;
	}

	public static String[][] getRegionGroupData() {

		String RegionGroupData[][] = { { "", "", "", "" },
										{ "Seoul", "01", "37.5665", "126.9780" },
										{ "Incheon", "02", "37.4563", "126.7052" },
										{ "Busan", "03", "35.1796", "129.0756" },
										{ "Daegu", "04", "35.8714", "128.6014" },
										{ "Daejeon", "05", "36.3504", "127.3845" },
										{ "Gwangju", "06", "35.1595", "126.8526" },
										{ "Ulsan", "07", "35.5384", "129.3114" },
										{ "Jeju", "08", "33.4996", "126.5312" }, };

		return RegionGroupData;
	}

	public static String[][] getRegionIncheonSubData() {

		String IncheonSubData[][] = { { "", "" },
										{ "Gimpo Airport", "015", "37.5624", "126.8013" },
										{ "Bupyeong", "016", "37.4894", "126.7245" },
										{ "Songdo", "017", "37.3894", "126.6427" }
										}; 

		return IncheonSubData;
	}

	public static String[][] getRegionSeoulSubData() {

		// Codes are not in numeric order ("015" sits between "011" and "012"), so a row's index
		// cannot be derived from its code. Gimpo Airport also appears in the Incheon list with the
		// same code.
		String SeoulSubData[][] = { { "", "", "", "" },
										{ "Jongno", "001", "37.5730", "126.9794" },
										{ "City Hall", "002", "37.5663", "126.9779" },
										{ "Myeongdong", "003", "37.5636", "126.9827" },
										{ "Dongdaemun", "004", "37.5714", "127.0095" },
										{ "Sinchon", "005", "37.5551", "126.9369" },
										{ "Hongdae", "006", "37.5572", "126.9245" },
										{ "Yeouido", "007", "37.5219", "126.9245" },
										{ "Yongsan", "008", "37.5299", "126.9648" },
										{ "Itaewon", "009", "37.5345", "126.9946" },
										{ "Gangnam", "010", "37.4979", "127.0276" },
										{ "Apgujeong", "011", "37.5271", "127.0284" },
										{ "Gimpo Airport", "015", "37.5624", "126.8013" },
										{ "Jamsil", "012", "37.5133", "127.1001" },
										{ "Konkuk Univ.", "013", "37.5404", "127.0692" },
										{ "Mokdong", "014", "37.5264", "126.8752" }, };

		return SeoulSubData;
	}

	/**
	 * 비트맵 둥근 모서리 만들기
	 * 
	 * @param bitmap
	 * @param int roundPixel (모서리 둥글게할 정도 ....값이 클수록 모서리 둥글기가 커짐)
	 * @return Bitmap image (둥근 모서리가 적용된 이미지)
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int roundPixel) {
		// Works on a new ARGB_8888 bitmap the size of the source and never modifies the source.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = roundPixel;

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		// Draws an opaque rounded rectangle as a mask; only its alpha matters, because SRC_IN
		// below keeps source pixels only where the mask was drawn, making the corners transparent.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * Rounds the corners first, then draws an outline on the same output. Color.parseColor throws
	 * IllegalArgumentException for a string it cannot parse, such as a missing '#'.
	 */
	public static Bitmap getRoundedCornerStrokeBitmap(Bitmap bitmap,
			int roundPixel, int strokeWidth, String strokeColor) {
		Bitmap output = getRoundedCornerBitmap(bitmap, roundPixel);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		paint.setColor(Color.parseColor(strokeColor));
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);

		// The outline rectangle starts at the origin and is strokeWidth smaller in each dimension
		// than the bitmap.
		canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth() - strokeWidth,
				bitmap.getHeight() - strokeWidth), roundPixel, roundPixel,
				paint);

		return output;
	}

	public static String[][] getSearchRegionData() {

		// Codes are listed out of numeric order ("14" follows "07"), so callers must read the code
		// column rather than use the row index.
		String RegionData[][] = { { "", "01" },
				{ "", "02" },
				{ "", "03" },
				{ "", "04" },
				{ "", "05" },
				{ "", "06" },
				{ "", "07" },
				{ "", "14" },
				{ "", "08" },
				{ "", "09" },
				{ "", "10" },
				{ "", "11" },
				{ "", "12" },
				{ "", "13" },
				};

		return RegionData;
	}

	/**
	 * Unlike getCTN, this does not check permissions before calling TelephonyManager.
	 */
	public static String getSimSerialNumber() {
		TelephonyManager tManager = (TelephonyManager) UsimsvcmApplication
				.getContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tManager.getSimSerialNumber();
	}

	/**
	 * Shares the plain fields of getHttpHeader. With a token it adds the user id under the key_cn
	 * key and initData under the key_model_name key, both unencrypted and without using the token
	 * as a key.
	 */
	public static Map getTicketHeader(String initData) {
		DatabaseManager manager = DatabaseManager
				.getSingleton(UsimsvcmApplication.getContext());

		String connType = "";
		if (isMobileConnected()) {
			connType = "";
		} else if (isWifiConnected()) {
			connType = "";
		}

		String tokenKey = manager.getTokenKey();
		Map<String, String> header = new HashMap<String, String>();
		header.put(UsimsvcmApplication.getContext()
				.getString(R.string.key_uiccid), manager.getUiccId());
		header.put(UsimsvcmApplication.getContext().getString(
				R.string.key_os_version), getOSVersion());
		header.put(UsimsvcmApplication.getContext()
				.getString(R.string.key_os_type), "android");
		header.put(UsimsvcmApplication.getContext().getString(
				R.string.key_app_version), manager.getCurrentAppVersion());
		header.put(UsimsvcmApplication.getContext().getString(
				R.string.key_applet_version), manager.getAppletVersion());
		header.put(UsimsvcmApplication.getContext().getString(
				R.string.key_service_type), manager.getLTE3G());
		header.put(UsimsvcmApplication.getContext().getString(
				R.string.key_connection_type), connType);
		header.put(UsimsvcmApplication.getContext().getString(
				R.string.key_mcc_mnc), manager.getCarrier());
		header.put(UsimsvcmApplication.getContext().getString(
				R.string.key_session_token), tokenKey);

		String time = TimeUtility.getCurrentTime();
		header.put(UsimsvcmApplication.getContext().getString(
				R.string.key_command_request_time), time);

		if (!tokenKey.isEmpty()) {

			header.put(UsimsvcmApplication.getContext().getString(
					R.string.key_cn), manager.getUserId());
			header.put(UsimsvcmApplication.getContext().getString(
					R.string.key_model_name), initData);
		}

		return header;
	}

	public static void installPlaystore(Context context, String packageName) {
		// MARKET LINK

		Intent intent = new Intent(Intent.ACTION_VIEW);
		// FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setData(Uri.parse("market://details?id=" + packageName));
		context.startActivity(intent);

		IntroActivity.UsimWalletFinish();
	}

	/**
	 * 연속된 숫자 및 동일한 숫자 확인: true when three characters in a row are the same
	 * ("111") or run up or down by one ("123", "987").
	 */
	public static boolean inputKeyCheck(String input) {
		// Compares character codes, so letters count too ("abc" returns true). "135" fails because
		// its step is 2, "121" fails because the steps differ, and strings under three characters
		// return false.
		for (int i = 2; i < input.length(); i++) {
			int first = input.charAt(i - 1) - input.charAt(i - 2);
			int second = input.charAt(i) - input.charAt(i - 1);
			if (first == second && Math.abs(first) <= 1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Android 버전별 admin 권한 확인
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public static boolean isAdminUser() {
		boolean isAdmin = false;

		UserHandle currentUser = android.os.Process.myUserHandle();

		UserManager um = (UserManager) UsimsvcmApplication.getContext()
				.getSystemService(Context.USER_SERVICE);
		if (um != null && currentUser != null) {

			// getSerialNumberForUser needs API 17, matching the TargetApi annotation; serial
			// number 0 is the device's primary user.
			long userSerialNumber = um.getSerialNumberForUser(currentUser);
			// Primary user
			DebugMsg.d("CHECKS", "userSerialNumber = " + userSerialNumber);
			isAdmin = userSerialNumber == 0;

		}

		return isAdmin;
	}

	public static boolean isInstalledApplication(Context context,
			String packageStr) {

		boolean result = false;
		PackageManager packageManager = context.getPackageManager();
		try {
			packageManager.getApplicationInfo(packageStr,
					PackageManager.GET_META_DATA);

			result = true;
		} catch (PackageManager.NameNotFoundException e) {
			result = false;
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Looks only at the active network, so this returns false while Wi-Fi is active even when
	 * mobile data is also up; isWifiConnected below is the mirror case.
	 */
	public static boolean isMobileConnected() {

		boolean result = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) UsimsvcmApplication
					.getContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager
					.getActiveNetworkInfo();

			if (activeNetInfo == null) {
				result = false;
			} else {
				if (activeNetInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
					result = false;
				} else {
					result = activeNetInfo.isConnected();
				}
			}
		} catch (Exception e) {
			DebugMsg.e(LOG_TAG, "Exception during isMobileEnabled(). - "
					+ e.getLocalizedMessage());
			result = false;
		}

		return result;
	}

	public static boolean isWifiConnected() {

		boolean result = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) UsimsvcmApplication
					.getContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager
					.getActiveNetworkInfo();

			if (activeNetInfo == null) {
				result = false;
			} else {
				if (activeNetInfo.getType() != ConnectivityManager.TYPE_WIFI) {
					result = false;
				} else {
					result = activeNetInfo.isConnected();
				}
			}
		} catch (Exception e) {
			DebugMsg.e(LOG_TAG, "Exception during isMobileEnabled(). - "
					+ e.getLocalizedMessage());
			result = false;
		}

		return result;
	}

	/**
	 * 설치된 app store 버전 확인
	 * 
	 * @param Context
	 * @return NOT_INSTALLED:설치되지 않음, OLD_VERSION_INSTALLED:구버전,
	 *         NEW_VERSION_INSTALLED: 신규 버전 설치
	 */
	public static int marketVersionCheck(Context context) {

		// Stops at the first matching package in PackageManager's list order, so when both stores
		// are installed the result depends on which is listed first.
		int isWhichLguStoreInstalled = NOT_INSTALLED;
		List<PackageInfo> packages = context.getPackageManager()
				.getInstalledPackages(0);

		for (int i = 0; i < packages.size(); i++) {
			PackageInfo p = packages.get(i);

			if (p.packageName.equals(PRE_PACKAGENAME)) {
				isWhichLguStoreInstalled = OLD_VERSION_INSTALLED;
				break;
			}
			if (p.packageName.equals(NEW_PACKAGENAME)) {
				isWhichLguStoreInstalled = NEW_VERSION_INSTALLED;
				break;
			}

		}
		return isWhichLguStoreInstalled;
	}

	public static String readAsset(String fileName) {

		String strRet = null;
		InputStream input = null;
		try {
			input = UsimsvcmApplication.getContext().getResources()
					.getAssets().open(fileName);
			// The size comes from available() and is filled by a single read. An empty asset
			// returns null rather than an empty string, and the bytes are decoded with the default
			// charset.
			int size = input.available();
			byte[] buffer = null;
			if (size > 0) {
				buffer = new byte[size];
				input.read(buffer);
				strRet = new String(buffer);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (Exception e) {
				}

			}
		}

		return strRet;
	}

	/**
	 * Safe to call when no lock is held; nulling the field lets the next acquireCpuWakeLock create
	 * a new lock.
	 */
	public static void releaseCpuLock() {

		if (cpuWakeLock != null) {
			cpuWakeLock.release();
			cpuWakeLock = null;
		}
	}

	/**
	 * Email App으로 연결
	 * 
	 * @param context , String reportMessage(Email 보내기 버튼 작동시 포함할 문구)
	 */
	public static void requestEmailApp(Context context, String reportMessage) {

		Uri mailto = Uri.parse("");
		Intent mailtoIntent = new Intent(Intent.ACTION_SENDTO, mailto);
		mailtoIntent.putExtra(Intent.EXTRA_TEXT, reportMessage);
		// Checking for a matching activity first avoids ActivityNotFoundException when no mail app
		// is installed; in that case a toast is shown instead.
		List<ResolveInfo> mailAppList = UsimsvcmApplication.getContext()
				.getPackageManager()
				.queryIntentActivities(mailtoIntent, 0);
		int listIndex = mailAppList.size();

		if (listIndex > 0) {
			context.startActivity(mailtoIntent);
		} else {
			showToast(UsimsvcmApplication.getContext(),
					context.getString(R.string.message_install_email_app),
					Toast.LENGTH_SHORT);
		}

	}

	/**
	 * context must be an Activity or the cast throws ClassCastException. BRIGHTNESS_OVERRIDE_NONE
	 * hands control of brightness back to the system setting.
	 */
	public static void rollbackScreenBrightness(Context context) {
		Window window = ((Activity) context).getWindow();
		WindowManager.LayoutParams layoutParams = ((Activity) context)
				.getWindow().getAttributes();
		layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		window.setAttributes(layoutParams);
	}

	public static void sendBadgeCount(Context context) {

		int badgeCount = DatabaseManager.getSingleton(
				UsimsvcmApplication.getContext()).getBadgeCount();
		// Launcher badge broadcast carrying the stored count, the package and the RootActivity
		// class name; launchers that do not listen for this action ignore it.
		Intent broadcastIntent = new Intent(
				"android.intent.action.BADGE_COUNT_UPDATE");
		broadcastIntent.putExtra("badge_count", badgeCount);
		broadcastIntent.putExtra("badge_count_package_name",
				context.getPackageName());
		broadcastIntent.putExtra("badge_count_class_name",
				context.getPackageName() + ".ui.RootActivity");

		// setFlags replaces all flags; FLAG_INCLUDE_STOPPED_PACKAGES lets packages that were
		// force-stopped still receive the broadcast.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			broadcastIntent
					.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		}

		context.sendBroadcast(broadcastIntent);

	}
	
	 /**
	  * Java picks this overload whenever the argument's static type is Activity. It sends the same
	  * broadcast as the Context overload below.
	  */
	 public static void sendWalletDBChangeBroadcast(Activity activity,String changeType, String tableName, String value)
	 {
		Intent intent = new Intent("com.priralio.usimsvcm.WALLET_DATABASE_CHANGED");
		intent.putExtra("ChangeType", changeType);
		intent.putExtra("ChangeTable", tableName);
		intent.putExtra("ChangeServiceId", value);
		activity.sendBroadcast(intent);
		
	 }
	 
	 public static void sendWalletDBChangeBroadcast(Context context,String changeType, String tableName, String value)
	 {
		Intent intent = new Intent("com.priralio.usimsvcm.WALLET_DATABASE_CHANGED");
		intent.putExtra("ChangeType", changeType);
		intent.putExtra("ChangeTable", tableName);
		intent.putExtra("ChangeServiceId", value);
		context.sendBroadcast(intent);
		
	 }

	/**
	 * Computes the number-based time, stores it as "HHmm" in the PendingIntent and schedules a
	 * daily RTC_WAKEUP repeat. Any exception, for example from a missing number, is caught and
	 * leaves the alarm unscheduled.
	 */
	public static void setLocalPushAlarm(Context context) {
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		try {
			int[] timeData = getLocalPushTime();
			String newLocalRegHour = String.valueOf(timeData[0]);
			if (newLocalRegHour.length() == 1) {
				newLocalRegHour = "0" + newLocalRegHour;
			}
			String newLocalRegMin = String.valueOf(timeData[1]);
			if (newLocalRegMin.length() == 1) {
				newLocalRegMin = "0" + newLocalRegMin;
			}

			String newLocalRegTime = newLocalRegHour + newLocalRegMin;

			PendingIntent intent = Utility.getLocalPushPendingIntent(
					newLocalRegTime, context);

			Calendar calendar = Calendar.getInstance();
			Calendar alarmCal = Calendar.getInstance();
			long alarmTime;

			alarmCal.set(Calendar.HOUR_OF_DAY, timeData[0]);
			alarmCal.set(Calendar.MINUTE, timeData[1]);
			alarmCal.set(Calendar.SECOND, 0);

			// 타이머의 시간보다 현재 시간이 크면 다음날로 설정한다.
			if (alarmCal.getTimeInMillis() <= calendar.getTimeInMillis()) {
				// Adds one day plus 1 ms, so a time already passed today, or exactly now, fires
				// tomorrow instead of immediately.
				alarmTime = alarmCal.getTimeInMillis() + 86400001L;
			} else {
				alarmTime = alarmCal.getTimeInMillis();
			}
			DebugMsg.v("CHECKS", "[CHECKS] AIRMH reg Date : " + new Date(alarmTime));
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime,
					AlarmManager.INTERVAL_DAY, intent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * context must be an Activity; the override applies only to that window and lasts until
	 * rollbackScreenBrightness resets it.
	 */
	public static void setMaxScreenBrightness(Context context) {
		Window window = ((Activity) context).getWindow();
		WindowManager.LayoutParams layoutParams = ((Activity) context)
				.getWindow().getAttributes();
		layoutParams.screenBrightness = 1F; // 1F: 100% brightness; refer to
											// WindowManager.LayoutParams source
											// code for full parameters
		window.setAttributes(layoutParams);
	}

	/**
	 * After the first call only the text changes: duration is ignored and the Toast keeps the
	 * context it was created with, so callers pass the application context.
	 */
	public static void showToast(Context context, String msg, int duration) {
		if (toastInstance != null) {
			toastInstance.setText(msg);

		} else {
			toastInstance = Toast.makeText(context, msg, duration);
		}

		toastInstance.show();
	}

	public static boolean usimCheck() {

		TelephonyManager telephonyManager = (TelephonyManager) UsimsvcmApplication
				.getContext().getSystemService(Context.TELEPHONY_SERVICE);

		int simState = telephonyManager.getSimState();

		boolean returnVal = false;
		// see documentation for TelephonyManager.getSimState

		Log.d("CHECKS", "[CHECKS] simState : " + simState);

		// Only SIM_STATE_READY returns true; absent, unknown, locked and not-ready states, and any
		// value not listed, all return false.
		switch (simState) {
		case TelephonyManager.SIM_STATE_ABSENT:
			break;
		case TelephonyManager.SIM_STATE_UNKNOWN:
			break;
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:
		case TelephonyManager.SIM_STATE_PUK_REQUIRED:
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
			break;
		case TelephonyManager.SIM_STATE_READY:
			returnVal = true;
			break;
		case TelephonyManager.SIM_STATE_NOT_READY:
			break;
		}

		return returnVal;
	}

	public static String versionAndUpgradeCheck(String networkVersion) {

		/**
		 * 서버 버전과 단말 앱 버전(x.y.z)을 비교한다. return value - major : 서버의 첫째 또는
		 * 둘째 자리가 더 높음 - minor : 앞 두 자리가 같고 셋째 자리가 더 높음 - equal : 그 외
		 */

		// 초기화
		String networkMajor = ""; // network
		String networkMinor = ""; // network
		String networkPatch = ""; // network
		String deviceMajor = ""; // device
		String deviceMinor = ""; // device
		String devicePatch = ""; // device

		String compResult = "";

		PackageInfo packageInfo = null;
		try {
			packageInfo = UsimsvcmApplication
					.getContext()
					.getPackageManager()
					.getPackageInfo(
							UsimsvcmApplication.getContext().getPackageName(),
							0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String currentVersionName = packageInfo.versionName; // device app version

		networkMajor = networkVersion.substring(0, networkVersion.indexOf("."));
		deviceMajor = currentVersionName.substring(0, currentVersionName
				.indexOf("."));

		String deviceMinorAndPatch = currentVersionName.substring(currentVersionName
				.indexOf(".") + 1);
		String networkMinorAndPatch = networkVersion.substring(networkVersion.indexOf(".") + 1);

		// device
		deviceMinor = deviceMinorAndPatch.substring(0, deviceMinorAndPatch.indexOf("."));
		devicePatch = deviceMinorAndPatch.substring(deviceMinorAndPatch.indexOf(".") + 1);

		// network
		networkMinor = networkMinorAndPatch.substring(0, networkMinorAndPatch.indexOf("."));
		networkPatch = networkMinorAndPatch.substring(networkMinorAndPatch.indexOf(".") + 1);

		// For network "2.1.0" against device "2.0.5" the minors give "major". Network "2.0.6"
		// gives "minor". Any lower network version gives "equal", as does an identical one.
		if (Integer.parseInt(networkMajor) > Integer.parseInt(deviceMajor)) { // level 1
			compResult = "major";
		} else if (Integer.parseInt(networkMajor) < Integer.parseInt(deviceMajor)) { // level
			// 1
			compResult = "equal";
		} else { // level 1 equal

			if (Integer.parseInt(networkMinor) > Integer.parseInt(deviceMinor)) { // level 2
				compResult = "major";
			} else if (Integer.parseInt(networkMinor) < Integer.parseInt(deviceMinor)) { // level
				// 2
				compResult = "equal";
			} else { // level 2 equal

				if (Integer.parseInt(networkPatch) > Integer.parseInt(devicePatch)) { // level
																			// 3
					compResult = "minor";
				} else { // level 3 equal
					compResult = "equal";
				}

			}

		}

		return compResult;
	}

}
