/*
 * Serializable result holding two time/date pairs, one for weekdays and one for weekends, each
 * made of an int time and a date string. Its members are plain accessors and a toString.
 */
package com.priralio.csi.dto;

import java.io.Serializable;

public class ShoppingTimeResult implements Serializable{
	private static final long serialVersionUID = -6958278869594332228L;

	public int weekdayTime 			= 0;
	public String weekdayDate 		= "";
	public int weekendTime 			= 0;
	public String weekendDate 		= "";
	
	public String getWeekdayDate() {
		return weekdayDate;
	}
	public int getWeekdayTime() {
		return weekdayTime;
	}
	public String getWeekendDate() {
		return weekendDate;
	}
	public int getWeekendTime() {
		return weekendTime;
	}
	/**
	 * Despite the parameter name weekday, this stores the date string, not the time;
	 * setWeekendDate works the same way.
	 */
	public void setWeekdayDate(String weekday) {
		this.weekdayDate = weekday;
	}
	public void setWeekdayTime(int weekdayTime) {
		this.weekdayTime = weekdayTime;
	}
	public void setWeekendDate(String weekend) {
		this.weekendDate = weekend;
	}
	public void setWeekendTime(int weekendTime) {
		this.weekendTime = weekendTime;
	}
	
	public String toString(){
		return "ShoppingTimeReuslt [weekdayTime=" + weekdayTime 
				+ ", weekdayDate=" + weekdayDate
				+ ", weekendTime=" + weekendTime 
				+ ", weekendDate=" + weekendDate + "]";
	}
	
}
