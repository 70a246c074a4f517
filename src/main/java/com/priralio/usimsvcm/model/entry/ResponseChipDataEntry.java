/*
 * Map keys for a chip command's result: the command sent, its result code, and response data,
 * which FIELD_CHIP_RESULT_DATA stores under chip_response_data.
 */
package com.priralio.usimsvcm.model.entry;

public class ResponseChipDataEntry extends EntryBase{
	public static final String FIELD_CHIP_REQUEST_COMMAND = "chip_request_command";
    public static final String FIELD_CHIP_RESULT_CODE = "chip_result_code";
    public static final String FIELD_CHIP_RESULT_DATA = "chip_response_data";
    public static final String FIELD_CHIP_RESULT_DATA_RECORD = "chip_response_data_record";
}
