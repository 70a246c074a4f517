/*
 * Plain mutable holder pairing a numeric time with day and formatted-time strings; it is not
 * Serializable.
 */
package com.priralio.csi.dto;

public class ShoppingTime {

	public long time 		= 0L;
	public String day 		= "";
	public String strTime 	= "";
}
