/*
 * Declares header key constants in lowercase snake_case: a message code, a result code and
 * message, and an error code and message. Subclasses such as TsmDeviceModelEntry inherit them, but
 * the TsmMsg classes extend EntryBase directly and do not.
 */
package com.priralio.usimsvcm.model.entry;

public class TsmEntryBase extends EntryBase {
    /**
     * The constant name says request type, but the value matched is "message_code".
     */
    public static final String FIELD_HEAD_REQUEST_TYPE = "message_code";
    public static final String FIELD_HEAD_RESULT_CODE = "result_code";
    public static final String FIELD_HEAD_RESULT_MESSAGE = "result_msg";

    public static final String FIELD_HEAD_ERROR_CODE = "error_code";
    public static final String FIELD_HEAD_ERROR_MESSAGE = "error_message";
}
