/*
 * Groups helpers behind a lazily created singleton: date and time arithmetic, alarm times and
 * per-service action names, AES encryption to and from hex text, SHA digests, lenient number
 * parsing, device, telephony and network queries, and finding the most frequent hour and weekday
 * in ShoppingTime records. The action-name builders append the service id read through
 * SharedPreferenceManager, which in turn calls getCurrentDate for its daily config stamp. getUUID
 * and getCheckedConsentOfUsers read the same "setting" preferences file. Failures in AES, parsing
 * and alarm timing are caught and turned into empty strings, zero or negative codes instead of
 * being thrown.
 */
package com.priralio.csi.common;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.priralio.csi.dto.ShoppingTime;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class Util {
	private static Util instance;
	private static final int ONE_HOUR_SECONDS = 3600;
	private static final int ONE_MINUTE_SECONDS = 60;
	/**
	 * Built once per instance from a fixed string's bytes; getEncrypt and getDecrypt both use it,
	 * so text encrypted here decrypts only through this same key.
	 */
	private Key secureKey = new SecretKeySpec("PLACEHOLDER_KEY_".getBytes(),
			"AES");
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray(); // 아래에서
																				// 필요한
																				// 16진수

	public static Util getInstance() {
		if (instance == null) {
			instance = new Util();
		}
		return instance;
	}

	/**
	 * Masking with 0xff stops sign extension, and prefixing "0" then keeping the last two
	 * characters pads small values: byte 0x0A gives "00a"→"0a", byte -1 gives "0ff"→"ff". Null or
	 * empty input returns null.
	 */
	private String byteArrayToHex(byte[] ba) {
		if (ba == null || ba.length == 0) {
			return null;
		}

		StringBuffer sb = new StringBuffer(ba.length * 2);
		String hexNumber;
		for (int x = 0; x < ba.length; x++) {
			hexNumber = "0" + Integer.toHexString(0xff & ba[x]);
			sb.append(hexNumber.substring(hexNumber.length() - 2));
		}
		return sb.toString();
	}

	/**
	 * Splits a count of seconds into hour, minute and second on tomorrow's date: 37,000 s gives
	 * 10:16:40. The millisecond field is left unset, so it keeps the current clock's value.
	 */
	private long getTimeAtMillis(int interval) {
		Calendar now = Calendar.getInstance();
		now.add(Calendar.DATE, 1);

		int hour = interval / ONE_HOUR_SECONDS;
		int minute = (interval % ONE_HOUR_SECONDS) / ONE_MINUTE_SECONDS;
		int second = interval % ONE_MINUTE_SECONDS;
		now.set(Calendar.HOUR_OF_DAY, hour);
		now.set(Calendar.MINUTE, minute);
		now.set(Calendar.SECOND, second);
		return now.getTimeInMillis();
	}

	/**
	 * Reads two characters per byte, so an odd trailing character is dropped by the integer
	 * halving. Non-hex text throws NumberFormatException, which getDecrypt does not catch.
	 */
	private byte[] hexToByteArray(String hex) {
		if (hex == null || hex.length() == 0) {
			return null;
		}

		byte[] ba = new byte[hex.length() / 2];
		for (int i = 0; i < ba.length; i++) {
			ba[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return ba;
	}

	/**
	 * Same lowercase hex output as byteArrayToHex, but covers a slice from begin for count bytes
	 * and returns "" rather than null when count is 0.
	 */
	public static String toString(byte[] bytes, int begin, int count) {

		char[] chars = new char[count * 2]; // 바이트 배열의 길이 * 2 만큼 char 배열 생성

		for (int i = 0, j = 0; i < count; i++) { // 각 바이트 마다.

			byte c = bytes[i + begin]; // 바이트 c 를 얻어.

			chars[j++] = HEX_DIGITS[c >>> 4 & 0xf];
			// c의 상위 4비트를 0~15범위로 이동한 후에 15와 AND --> 즉 상위 4비트만
			// 취함. --> 결과적으로 상위 4비트 중 큰값 0~15 중에 하나를 16진수 중
			// 하나의 문자로 변환함(인덱스 이용)
			chars[j++] = HEX_DIGITS[c & 0xf];
			// c의 값과 15와 AND --> 즉 하위 4비트만 취함 --> 결과 적으로 하위 4비트
			// 중 큰값 0~15 중에 하나를 16진수 문자 하나로 변환함(인덱스 이용)
		}

		return new String(chars); // char 배열을 이용해서 문자열 생성해서 반환
	}

	/**
	 * A negative day gives the current instant. Zero gives local midnight at the start of today. A
	 * positive day subtracts that many 24-hour spans from that midnight, so 1 gives midnight
	 * yesterday.
	 */
	public long dateCalculator(int day) {
		long returnTime = System.currentTimeMillis();
		if (day <= -1) {
			returnTime = System.currentTimeMillis();
		} else {
			Calendar c = Calendar.getInstance();

			c.set(Calendar.HOUR_OF_DAY, 0); // 시
			c.set(Calendar.MINUTE, 0); // 분
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 000);

			returnTime = c.getTimeInMillis();

			if (day != 0) {
				returnTime -= TimeUnit.DAYS.toMillis(day);
			}
		}
		return returnTime;
	}

	/**
	 * Appending the service id gives each service its own action string. This name and the
	 * server-upload name use "." as the separator, and the inner-result and ready names use ":".
	 */
	public String getAlarmActionName(Context context) {
		final String ALARM_ACTION = "com.priralio.csi.action.ALARM_ACTION";
		String name = ALARM_ACTION + "."
				+ SharedPreferenceManager.getInstance(context).getServiceId();
		return name;
	}

	public long getAlarmFirstTimeAtMillis(Context context, int startTime,
			int endTime) {
		long returnTime = -1;
		final int interval = endTime - startTime;
		// Returns -1 unless startTime is 0–23, endTime is 1–24 and end is after start; -2 means
		// the phone-number step threw, for example on a number shorter than eight characters or
		// containing non-digits.
		if ((interval > 0) && (startTime >= 0 && startTime <= 23)
				&& (endTime >= 1 && endTime <= 24)) {
			try {
				String phoneNumber = this.getPhoneNumber(context);
				final int endIndex = phoneNumber.length();
				final int subStartIndex = endIndex - 8;

				String lastFour = phoneNumber.substring(subStartIndex, endIndex);
				int diffSeconds = Integer.parseInt(lastFour);

				// The last eight digits of the number, taken modulo the window length in seconds,
				// give a fixed per-device offset. Start 9, end 12, digits 12349876: 12349876 %
				// 10800 = 5476, and 32400 + 5476 = 37876 s, which is 10:31:16 tomorrow.
				int randomSeconds = (diffSeconds % (interval * ONE_HOUR_SECONDS));

				returnTime = getTimeAtMillis(startTime * ONE_HOUR_SECONDS
						+ randomSeconds);
			} catch (Exception ex) {
				ex.printStackTrace();
				returnTime = -2;
			}
		}
		return returnTime;
	}

	public String getAlarmInnerActionResultName(Context context) {
		final String ALARM_ACTION_RESULT = "com.priralio.csi.action.ALARM_ACTION_RESULT:";

		String name = ALARM_ACTION_RESULT
				+ SharedPreferenceManager.getInstance(context).getServiceId();
		return name;
	}

	public String getAlarmInnerServiceReady(Context context) {
		final String SERVICE_READY = "com.priralio.csi.action.SERVICE_READY:";
		String name = SERVICE_READY
				+ SharedPreferenceManager.getInstance(context).getServiceId();

		return name;
	}

	public String getAlarmServerUploadName(Context context) {
		final String SERVER_UPLOAD = "com.priralio.csi.action.SERVER_UPLOAD";
		String name = SERVER_UPLOAD + "."
				+ SharedPreferenceManager.getInstance(context).getServiceId();
		return name;
	}

	/**
	 * Returns false when the flag has never been stored.
	 */
	public boolean getCheckedConsentOfUsers(Context context) {
		// 수집 정책 동의 하였는지 여부
		SharedPreferences pref = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		boolean isConsentOfUsers = pref.getBoolean("ConsentOfUsers", false);
		return isConsentOfUsers;
	}

	/**
	 * Uses the default locale and time zone; an invalid pattern throws IllegalArgumentException.
	 */
	public String getCurrentDate(String format) {
		SimpleDateFormat sdfNow = new SimpleDateFormat(format);
		long time = System.currentTimeMillis();
		String now = sdfNow.format(new Date(time));
		return now;
	}

	/**
	 * Formats in the Korean locale but the default time zone, to millisecond precision.
	 */
	public String getCurrentDateAndTime(long unixTime) {
		Date date = new Date(unixTime);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",
				Locale.KOREA);
		String formattedDate = sdf.format(date);
		return formattedDate;
	}

	public String getDate(long unixTime) {
		Date date = new Date(unixTime);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String formattedDate = sdf.format(date);
		return formattedDate;
	}

	/**
	 * Converts hex text back to bytes and decrypts it with the shared key. Any caught cipher
	 * failure leaves the bytes null and returns "". The bytes are decoded with the platform
	 * default charset, the same one getEncrypt encodes with.
	 */
	public String getDecrypt(String encryptStr) {
		byte[] decryptByte = null;
		Cipher cipher = null;
		try {
			cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, this.secureKey);
			decryptByte = cipher.doFinal(this.hexToByteArray(encryptStr));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}

		return (decryptByte != null) ? new String(decryptByte) : "";
	}

	public String getDeviceModel() {
		return android.os.Build.MODEL;
	}

	/**
	 * Uses AES in ECB mode with PKCS5 padding, then hex-encodes the result. A 5-byte text fills
	 * one 16-byte block and becomes 32 hex characters. Returns "" on any caught failure.
	 */
	public String getEncrypt(String text) {
		byte[] encryptByte = null;
		Cipher cipher = null;
		try {
			cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, this.secureKey);
			encryptByte = cipher.doFinal(text.getBytes());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}

		return (encryptByte != null) ? this.byteArrayToHex(encryptByte) : "";
	}

	/**
	 * Returns a 128-character hex string from the 64-byte digest; the algorithm lookup exception
	 * is passed to the caller.
	 */
	public String getEncrypt512(String message) throws NoSuchAlgorithmException {
		byte[] b = message.getBytes();
		MessageDigest md = MessageDigest.getInstance("SHA-512");
		md.update(b);
		return this.byteArrayToHex(md.digest());
	}

	/**
	 * 기간 문자열(예: "30M", "2H", "1D")만큼 현재 시각에서 뺀 시각을 반환한다.
	 * 단위가 M, H, D가 아니면 0을 반환한다.
	 *
	 * @param period
	 * @return
	 */
	public Long getMillisec(String period) {
		Long result = 0L;

		// Parses everything before the final unit letter, so "2H" gives 2 and then now minus
		// 7,200,000 ms. A non-numeric prefix or an empty string throws instead of returning 0.
		// Lowercase units fall through to 0.
		Long start = Long.parseLong(period.substring(0, (period.length() - 1)));
		Long now = System.currentTimeMillis();
		Calendar cal = Calendar.getInstance();

		if (period.endsWith("M")) {
			cal.setTimeInMillis(now - (start * 60 * 1000));
			result = cal.getTimeInMillis();
		} else if (period.endsWith("H")) {
			cal.setTimeInMillis(now - (start * 60 * 60 * 1000));
			result = cal.getTimeInMillis();
		} else if (period.endsWith("D")) {
			cal.setTimeInMillis(now - (start * 24 * 60 * 60 * 1000));
			result = cal.getTimeInMillis();
		}
		return result;
	}

	/**
	 * Checks Wi-Fi first, then LTE, then any connected mobile network; when none match, the
	 * initial "4G" is returned.
	 */
	public String getNetworkInformation(Context context) {
		String networkInfo = "4G";
		if (this.isUseWifi(context)) {
			networkInfo = "WIFI";
		} else if (this.isUseLTE(context)) {
			networkInfo = "4G";
		} else if (this.isUse3G(context)) {
			networkInfo = "3G";
		}
		return networkInfo;
	}

	public String getOsInfomation(Context context) {
		final String android = "android";
		String version = Build.VERSION.RELEASE;
		String OS = android + "_" + version;
		return OS;
	}

	/**
	 * Falls back to a fixed sample number when the SIM reports none. Every "+82" in the reported
	 * number becomes "0", so "+8210…" turns into "010…".
	 */
	public String getPhoneNumber(Context context) {
		String phoneNumber = "01012349876";
		TelephonyManager phoneMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String number = phoneMgr.getLine1Number();
		if (number != null && !number.equals("")) {
			phoneNumber = number.replace("+82", "0");
		}
		return phoneNumber;
	}

	/**
	 * Strips every non-digit before parsing, so "-12a3" gives 123 with the sign lost. Null, empty
	 * or out-of-range input gives 0.
	 */
	public int getSafeParseInt(String input) {

		int result = 0;

		try {
			input = input.replaceAll("[^0-9]", "");
			result = Integer.parseInt(input);
		} catch (Exception e) {
			result = 0;
		}
		return result;
	}

	/**
	 * Only the first two characters are parsed: "7:30" gives 7 and "123" gives 12. Input shorter
	 * than two characters gives 0.
	 */
	public int getSafeParseIntFirstTwoDigit(String input) {
		int result = 0;

		try {
			input = input.substring(0, 2);
			input = input.replaceAll("[^0-9]", "");
			result = Integer.parseInt(input);
		} catch (Exception e) {
			result = 0;
		}
		return result;
	}

	/**
	 * Same digit stripping as getSafeParseInt, but it accepts values up to the long range before
	 * falling back to 0.
	 */
	public long getSafeParseLong(String input) {

		long result = 0;

		try {
			input = input.replaceAll("[^0-9]", "");
			result = Long.parseLong(input);
		} catch (Exception e) {
			result = 0;
		}

		return result;
	}

	/**
	 * Returns 64 lowercase hex characters from the 32-byte digest, built with the static toString.
	 */
	public String getSha256(String message) throws NoSuchAlgorithmException {
		byte[] b = message.getBytes();

		MessageDigest md = MessageDigest.getInstance("SHA-256");
		md.update(b);

		byte[] digest = md.digest();

		return toString(digest, 0, digest.length);
	}

	/**
	 * Maps three exact operator-name strings to one-letter codes. Any other name, including an
	 * empty one, gets the same letter as the first match.
	 */
	public String getTelecomName(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String telecomName = telephonyManager.getNetworkOperatorName();
		if (telecomName.equals("LG U+")) {
			return "E";
		} else if (telecomName.equals("SKTelecom")) {
			return "S";
		} else if (telecomName.equals("olleh")) {
			return "K";
		} else {
			return "E";
		}
	}

	/**
	 * Creates a random UUID on first use and stores it under "deviceId", so later calls return the
	 * same id until the app's data is cleared.
	 */
	public String getUUID(Context context) {
		SharedPreferences pref = context.getSharedPreferences("setting", Context.MODE_PRIVATE);

		String deviceToken = pref.getString("deviceId", "");

		if (deviceToken.equals("")) {
			deviceToken = UUID.randomUUID().toString();
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("deviceId", deviceToken).commit();
		}
		return deviceToken;
	}

	/**
	 * Scans up to 500 running services and reports whether any has one fixed class name.
	 */
	public boolean isChheckedLib(Context context) {
		boolean serviceRunning = false;
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(500);
		int listSize = serviceList.size();
		for (int i = 0; i < listSize; i++) {
			ActivityManager.RunningServiceInfo serviceInfo = serviceList.get(i);
			ComponentName serviceName = serviceInfo.service;
			String strClassName = serviceName.getClassName();

			if (strClassName.equals("kr.co.uplus.service.LGU_Service")) {
				serviceRunning = true;
			}
		}

		return serviceRunning;
	}

	public boolean isRoming(Context context) {
		boolean retVal = false;
		TelephonyManager telManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		retVal = telManager.isNetworkRoaming();
		return retVal;
	}

	/**
	 * Unlike isRoming, reads roaming from the mobile network's NetworkInfo, and returns false when
	 * the manager or that info is missing.
	 */
	public boolean isRomingNew(Context context) {
		boolean romingChk = false;
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager != null) {
			NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			romingChk = (info != null) && info.isRoaming();
		}
		return romingChk;
	}

	public boolean isTablet(Context context) {
		// Among the screen-size values 1 to 4, only xlarge (4) sets this bit, so large screens (3)
		// return false.
		return (context.getResources().getConfiguration().screenLayout & 4) == 4;
	}

	/**
	 * True for any connected mobile network, whatever its generation.
	 */
	public boolean isUse3G(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return (info != null) && info.isAvailable() && info.isConnected();
	}

	/**
	 * Reads the telephony data network type, and true means only the LTE constant; this does not
	 * check whether that network is connected.
	 */
	public boolean isUseLTE(Context context) {
		TelephonyManager telManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		int type = telManager.getNetworkType();
		boolean isLte = false;
		if (type == TelephonyManager.NETWORK_TYPE_LTE) {
			isLte = true;
		}
		return isLte;
	}

	public boolean isUseWifi(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return (info != null) && info.isAvailable() && info.isConnected();
	}

	/**
	 * Steps a 0–6 weekday back by one with wrap-around: 0 gives 6 and 3 gives 2.
	 */
	public int preDay(int day) {
		int retVal = 0;
		if (day == 0) {
			retVal = 6;
		} else {
			retVal = (day - 1);
		}

		return retVal;
	}

	/**
	 * 유저가 가장 많이 사용한 시간대의 배열 위치를 추출한다. 위치 0이 01시, 23이 00시이다.
	 *
	 * @param userUsedTimeList
	 * @return index of the most used hour, -1 if the list is empty
	 */
	public int userUsedTime(ArrayList userUsedTimeList) {
		// Every element must be a ShoppingTime or the cast throws. strTime is matched on " HH:"
		// with a leading space, so it needs text before the hour; records matching no hour are not
		// counted.
		int retVal = -1; // 계산 못했을때는 -1을 가진다.
		if (userUsedTimeList.size() >= 1) {
			int[] arr = new int[24];
			ShoppingTime data = null;
			for (int i = 0; i < userUsedTimeList.size(); i++) {

				data = (ShoppingTime) userUsedTimeList.get(i);

				if (data.strTime.indexOf(" 01:") > -1) {
					arr[0]++;
				} else if (data.strTime.indexOf(" 02:") > -1) {
					arr[1]++;
				} else if (data.strTime.indexOf(" 03:") > -1) {
					arr[2]++;
				} else if (data.strTime.indexOf(" 04:") > -1) {
					arr[3]++;
				} else if (data.strTime.indexOf(" 05:") > -1) {
					arr[4]++;
				} else if (data.strTime.indexOf(" 06:") > -1) {
					arr[5]++;
				} else if (data.strTime.indexOf(" 07:") > -1) {
					arr[6]++;
				} else if (data.strTime.indexOf(" 08:") > -1) {
					arr[7]++;
				} else if (data.strTime.indexOf(" 09:") > -1) {
					arr[8]++;
				} else if (data.strTime.indexOf(" 10:") > -1) {
					arr[9]++;
				} else if (data.strTime.indexOf(" 11:") > -1) {
					arr[10]++;
				} else if (data.strTime.indexOf(" 12:") > -1) {
					arr[11]++;
				} else if (data.strTime.indexOf(" 13:") > -1) {
					arr[12]++;
				} else if (data.strTime.indexOf(" 14:") > -1) {
					arr[13]++;
				} else if (data.strTime.indexOf(" 15:") > -1) {
					arr[14]++;
				} else if (data.strTime.indexOf(" 16:") > -1) {
					arr[15]++;
				} else if (data.strTime.indexOf(" 17:") > -1) {
					arr[16]++;
				} else if (data.strTime.indexOf(" 18:") > -1) {
					arr[17]++;
				} else if (data.strTime.indexOf(" 19:") > -1) {
					arr[18]++;
				} else if (data.strTime.indexOf(" 20:") > -1) {
					arr[19]++;
				} else if (data.strTime.indexOf(" 21:") > -1) {
					arr[20]++;
				} else if (data.strTime.indexOf(" 22:") > -1) {
					arr[21]++;
				} else if (data.strTime.indexOf(" 23:") > -1) {
					arr[22]++;
				} else if (data.strTime.indexOf(" 00:") > -1) {
					arr[23]++;
				}
			}
			// Only a strictly larger count moves the target, so ties keep the earlier index and
			// all-zero counts give 0. Two records at 14:xx and one at 09:xx give 13.
			int target = 0;
			for (int i = 1; i < arr.length; i++) {
				if (arr[target] < arr[i] && arr[target] < arr[i]) {
					target = i;
				}
			}

			retVal = target;
		}
		return retVal;
	}

	/**
	 * 유저가 가장 많이 사용한 요일을 추출한다. 배열의 위치 0이 일요일이다.
	 *
	 * @param userUsedTimeList
	 * @return return value is the highest day. number 0-6, 0 is sunday, -1 if the list is empty.
	 */
	public int userUserDay(ArrayList userUsedTimeList) {
		// Day names must match exactly, case included, such as "Mon"; other values are skipped,
		// and every element must be a ShoppingTime.
		int retVal = -1;
		if (userUsedTimeList.size() >= 1) {
			final String[] week = new String[] { "Sun", "Mon", "Tue", "Wed",
					"Thu", "Fri", "Sat" };
			int[] arr = new int[7];
			ShoppingTime data = null;
			for (int i = 0; i < userUsedTimeList.size(); i++) {

				data = (ShoppingTime) userUsedTimeList.get(i);

				if (data.day.equals(week[0])) {
					arr[0]++;
				} else if (data.day.equals(week[1])) {
					arr[1]++;
				} else if (data.day.equals(week[2])) {
					arr[2]++;
				} else if (data.day.equals(week[3])) {
					arr[3]++;
				} else if (data.day.equals(week[4])) {
					arr[4]++;
				} else if (data.day.equals(week[5])) {
					arr[5]++;
				} else if (data.day.equals(week[6])) {
					arr[6]++;
				}
			}
			// Ties keep the earlier weekday: equal counts for Mon and Fri give 1.
			int target = 0;
			for (int i = 1; i < arr.length; i++) {
				if (arr[target] < arr[i] && arr[target] < arr[i]) {
					target = i;
				}
			}

			retVal = target;
		}
		return retVal;
	}

}
