package com.priralio.usimsvcm.util;

import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtility {

	/** 다양한 입력포멧에 대한 로컬라이즈 지원 해야함 */
	static SimpleDateFormat[] formats = {
			new SimpleDateFormat("y-M-d H:m:s"),
			new SimpleDateFormat("y/M/d H:m:s"),
			new SimpleDateFormat("dd MMM yyyy H:m:s Z", Locale.US),
			new SimpleDateFormat("EEE, dd MMM yyyy H:m:s Z", Locale.US) };

	private static Time toTime(Date d) {
		Time t = new Time();
		t.set(d.getTime());
		return t;
	}

	/**
	 * 특정 데이터를 날자 포멧으로 변환
	 * 
	 * @param date
	 *            바뀔 문자열
	 * @param format
	 *            합당한 포멧 ("YYYYMMDD")
	 */
	public static Date convertToDate(String date, String format) {
		// Transform data to Date
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		// When parsing fails, the current time is returned instead of null.
		Date newDate = new Date();
		try {
			newDate = dateFormat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return newDate;
	}

	/**
	 * Date 데이터를 원하는 날자 포멧의 문자열로 변환
	 * 
	 * @param date
	 *            바뀔 날짜
	 * @param format
	 *            합당한 포멧 ("YYYYMMDD")
	 * @return 포멧합당 데이터
	 */
	public static String convertToString(Date date, String format) {

		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		String dateString = dateFormat.format(date);

		// return formatted type as year, month and day
		return dateString;
	}

	/**
	 * 캘린더를 활용해 현재 날자 데이터 구하기"YYYYMMDD"
	 */
	public static String getCurrentDate() {

		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

		return dateFormat.format(calendar.getTime());
	}

	/**
	 * 캘린더를 활용해 현재 날자 데이터를 지정한 포멧으로 구하기
	 */
	public static String getCurrentDate(String formatStr) {

		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat(formatStr);

		return dateFormat.format(calendar.getTime());
	}

	/**
	 * 현재 날자 데이터 구하기 "YYYYMMDDHHMM"
	 */
	public static String getCurrentDateAndTime() {

		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");

		return dateFormat.format(calendar.getTime());
	}

	/**
	 * 현재 시간 데이터 구하기 "yyyyMMddHHmmsssss"
	 */
	public static String getCurrentTime() {

		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmsssss");
		System.out.println("현재 시간 : " + dateFormat.format(calendar.getTime()));
		return dateFormat.format(calendar.getTime());
	}

	/**
	 * 날자 문자열 변환 "YYYY/MM/DD"
	 * 
	 * @param time
	 */
	public static String getYmd(Time time) {
		if (time == null) {
			return "";
		}
		return time.format("%Y/%m/%d");
	}

	/**
	 * 날자 문자열 변환 "YYYY/MM/DD HH:MM:SS"
	 * 
	 * @param time
	 */
	public static String getYmdHms(Time time) {
		if (time == null) {
			return "";
		}
		return time.format("%Y/%m/%d %H:%M:%S");
	}

	/**
	 * String데이터를 Time 데이터로 변환
	 * 
	 * @param source
	 */
	public static Time parse(String source) {
		// Returns null only when no pattern in formats matches.
		for (SimpleDateFormat fmt : formats) {
			Time t;
			try {
				t = toTime(fmt.parse(source));
			} catch (ParseException e) {
				continue;
			}
			return t;
		}

		return null;
	}
}
