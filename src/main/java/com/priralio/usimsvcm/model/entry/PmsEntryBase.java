/*
 * Header keys shared by PMS message entries: response and message codes, length, send time, server
 * info and error text, all kept as strings in the EntryBase map.
 */
package com.priralio.usimsvcm.model.entry;

public class PmsEntryBase extends EntryBase{
	public static final String FIELD_HEAD_HEADER_RESERVE = "header_reserve";
	public static final String FIELD_HEAD_SERVER_INFO = "server_info";
    public static final String FIELD_HEAD_SEND_TIME = "send_time";
    public static final String FIELD_HEAD_CTN = "ctn";
    public static final String FIELD_HEAD_ERROR_MESSAGE = "error_message";
    public static final String FIELD_HEAD_MESSAGE_LENGTH = "message_length";
    public static final String FIELD_HEAD_MESSAGE_CODE = "message_code";
    public static final String FIELD_HEAD_RESPONSE_CODE = "response_code";
}
