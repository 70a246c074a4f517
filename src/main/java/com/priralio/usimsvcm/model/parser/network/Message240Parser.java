/*
 * Parses 0210, B210, 0240 and B240 responses that list individual financial services, reading each
 * record field by field from the offset shared with MessageParser and passing embedded image bytes
 * to createImageBitmap. For service kind "01" it groups consecutive services by company code.
 * BodyInfo then holds a flat sequence in which a "financial" summary entry carrying the group's
 * count comes before that group's "service" entries. BodyTempInfo holds the current group's
 * services until its summary has been written. Other service kinds append one service entry per
 * record without grouping. Error responses go through errorParse and add nothing to BodyInfo.
 */
package com.priralio.usimsvcm.model.parser.network;

import android.util.Log;

import com.priralio.usimsvcm.model.entry.Message240Entry;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.StringUtils;

import java.util.ArrayList;

public class Message240Parser extends MessageParser {
	private Message240Entry MessageHeader;
	private Message240Entry MessageBody;
	/**
	 * Service entry being built in the grouped branch before it is placed in BodyTempInfo.
	 */
	private Message240Entry MessageBodyTemp;

	public ArrayList<Message240Entry> HeadInfo = new ArrayList<Message240Entry>();
	public ArrayList<Message240Entry> BodyInfo = new ArrayList<Message240Entry>();
	/**
	 * Holds the services of the company group in progress; it is drained into BodyInfo when the
	 * company code changes or at the last record.
	 */
	public ArrayList<Message240Entry> BodyTempInfo = new ArrayList<Message240Entry>();

	public Message240Parser(byte[] receiveData) {
		super(receiveData);
	}

	@Override
	public boolean parse() {

		if (receiveData.length == 0) {
			return false;
		} else {
			offset = 0;

			messageNumber = ByteUtil.getString(receiveData, 4, 4);
			// Byte 25 holds response_code, after the length field, the 4-byte message code and the
			// 17-byte send time; "0000" selects the normal body path.
			errorCheck = ByteUtil.getString(receiveData, 25, 4);

			if (messageNumber.equals("0210")
					|| messageNumber.equals("B210")
					|| messageNumber.equals("0240")
					|| messageNumber.equals("B240")) {
				if (errorCheck.equals("0000")) {
					parse0240();
				} else {
					errorParse();
				}
			} else {
				return false;
			}
		}
		// Also true for error responses; only HeadInfo shows which path was taken.
		return true;
	}

	private void parse0240() {

		Log.d("CHECKS", "[CHECKS] data length : " + receiveData.length + " header lenght : " + ByteUtil.getint(receiveData, 0));
		getHeaderData();

		// Skips 20 bytes past the 55-byte header before the body count.
		addOffset(20);
		// Three ASCII digits giving how many service records follow; "000" runs neither loop and
		// adds nothing to BodyInfo.
		int l_financial_service_count = Integer.parseInt(getStringData(3));

		String l_service_kind = getStringData(2);

		if (l_service_kind.equals("01")) {

			// The *_temp pair remembers the previous record's company so that a change can be
			// detected; the empty-string start means the first record always falls into the
			// same-group case.
			String l_financial_company_code = "";
			String l_financial_company_name = "";
			String l_financial_company_code_temp = "";
			String l_financial_company_name_temp = "";

			int financial_card_count = 0;
			boolean isNewFinancial = false;

			for (int i = 0; i < l_financial_service_count; i++) {
				MessageBodyTemp = new Message240Entry();
				// Each record begins with a 3-digit length followed by a service name of that many
				// bytes.
				MessageBodyTemp.setValue("service_name",
						getStringData(Integer.parseInt(getStringData(3))));

				// The 32-byte AID is stored right-trimmed and lowercased.
				MessageBodyTemp
						.setValue(
								"service_aid",
								StringUtils.removePaddingRightSpace(
										getStringData(32)).toLowerCase());

				// 카드 아이템내 기관정보가 다를 경우 체크
				l_financial_company_code = StringUtils
						.removePaddingRightSpace(getStringData(3));
				MessageBodyTemp.setValue("financial_company_code",
						l_financial_company_code);
				l_financial_company_name = getStringData(Integer
						.parseInt(getStringData(3)));
				MessageBodyTemp.setValue("financial_company_name",
						l_financial_company_name);

				// This test must run before the *_temp values are overwritten below, because the
				// closing summary is built from the previous company's code, name and count.
				if (!l_financial_company_code_temp.equals("")
						&& !l_financial_company_code
								.equals(l_financial_company_code_temp)) {

					MessageBody = new Message240Entry();
					MessageBody.setValue("financial_company_code", l_financial_company_code_temp);
					MessageBody.setValue("financial_company_name", l_financial_company_name_temp);
					MessageBody.setValue("FINANCIAL_SERVICE_COUNT", Integer.toString(financial_card_count));
					MessageBody.setValue("view_check", "financial");
					MessageBody.setValue("open_status", "0");
					BodyInfo.add(MessageBody);
					
					MessageBody = null;
					// The current record is the first of the new group, so counting restarts at 1
					// rather than 0.
					financial_card_count = 1;
					isNewFinancial = true;
				} else {
					// For codes A, A, B the count here goes 1 then 2, and the switch at B writes
					// A's summary with count 2.
					financial_card_count++;
					isNewFinancial = false;
				}

				l_financial_company_code_temp = l_financial_company_code;
				l_financial_company_name_temp = l_financial_company_name;

				MessageBodyTemp.setValue("service_code", StringUtils
						.removePaddingRightSpace(getStringData(8)));
				MessageBodyTemp.setValue("service_status_code",
						getStringData(2));
				MessageBodyTemp.setValue("request_available_check",
						getStringData(1));
				// Variable-length fields use an int length from getIntData followed by that many
				// bytes; every field must be read in this order even if unused, or all later reads
				// shift.
				MessageBodyTemp.setValue("service_image_filename",
						getStringData(getIntData()));
				
				// A second int gives the image byte count; zero means no image bytes follow and
				// none are read.
				int iLen = getIntData();
				if (iLen != 0) {
					byte[] imageData = getStreamData(iLen);
					createImageBitmap(imageData,
							MessageBodyTemp.getValue("service_image_filename"));
				}

				MessageBodyTemp.setValue("service_introduction",
						getStringData(getIntData()));
				
				MessageBodyTemp.setValue("financial_service_request_method",
						getStringData(1));
				MessageBodyTemp
						.setValue(
								"customer_center",
								StringUtils.removePaddingRightSpace(getStringData(12)));
				MessageBodyTemp.setValue("package_name",
						getStringData(getIntData()));
				MessageBodyTemp.setValue("package_regi_location",
						getStringData(1));
				MessageBodyTemp.setValue("package_url",
						getStringData(getIntData()));
				MessageBodyTemp.setValue("homepage_url",
						getStringData(getIntData()));
				MessageBodyTemp.setValue("service_introduction_annual_fee",
						getStringData(getIntData()));
				MessageBodyTemp.setValue("service_introduction_brand",
						getStringData(getIntData()));
				MessageBodyTemp.setValue("service_introduction_option",
						getStringData(getIntData()));
				
				MessageBodyTemp.setValue("open_status", "0");
				MessageBodyTemp.setValue("view_check", "service");

				// The finished group's summary was added above, so adding its held services now
				// places them right after their own summary, and the current record starts a fresh
				// buffer; for codes A, A, B this yields A-summary(2), A1, A2 before B's entries.
				if (isNewFinancial) {
					BodyInfo.addAll(BodyTempInfo);
					BodyTempInfo.clear();
				}
				BodyTempInfo.add(MessageBodyTemp);

				MessageBodyTemp = null;

				// The last record has no following record to trigger a change, so its group's
				// summary and buffered services are written here; a single record gives one
				// summary with count 1 followed by that service.
				if (i == (l_financial_service_count - 1)) {
					MessageBody = new Message240Entry();
					MessageBody.setValue("financial_company_code", l_financial_company_code_temp);
					MessageBody.setValue("financial_company_name", l_financial_company_name_temp);
					MessageBody.setValue("FINANCIAL_SERVICE_COUNT", Integer.toString(financial_card_count));
					MessageBody.setValue("view_check", "financial");
					MessageBody.setValue("open_status", "0");
					BodyInfo.add(MessageBody);
					
					MessageBody = null;
					BodyInfo.addAll(BodyTempInfo);
					BodyTempInfo.clear();
				}

			}
		} else {
			// Records here are stored as read: the AID is lowercased but not trimmed, codes keep
			// their padding, and no view_check or open_status keys are set.
			for (int i = 0; i < l_financial_service_count; i++) {
				MessageBody = new Message240Entry();
				MessageBody.setValue("service_name",
						getStringData(Integer.parseInt(getStringData(3))));
				MessageBody.setValue("service_aid", getStringData(32)
						.toLowerCase());
				MessageBody.setValue("financial_company_code", getStringData(3));
				MessageBody.setValue("financial_company_name",
						getStringData(Integer.parseInt(getStringData(3))));
				MessageBody.setValue("service_code", getStringData(8));
				MessageBody.setValue("service_status_code", getStringData(2));
				MessageBody.setValue("request_available_check",
						getStringData(1));
				MessageBody.setValue("service_image_filename",
						getStringData(getIntData()));
				
				int iLen = getIntData();
				if (iLen != 0) {
					byte[] imageData = getStreamData(iLen);
					createImageBitmap(imageData,
							MessageBody.getValue("service_image_filename"));
				}
				
				MessageBody.setValue("service_introduction",
						getStringData(getIntData()));
				
				MessageBody.setValue("financial_service_request_method",
						getStringData(1));
				MessageBody
						.setValue(
								"customer_center",
								StringUtils.removePaddingRightSpace(getStringData(12)));
				MessageBody.setValue("package_name", getStringData(getIntData()));
				MessageBody.setValue("package_regi_location", getStringData(1));
				MessageBody.setValue("package_url", getStringData(getIntData()));
				MessageBody.setValue("homepage_url", getStringData(getIntData()));
				MessageBody.setValue("service_introduction_annual_fee",
						getStringData(getIntData()));
				MessageBody.setValue("service_introduction_brand",
						getStringData(getIntData()));
				MessageBody.setValue("service_introduction_option",
						getStringData(getIntData()));
				
				BodyInfo.add(MessageBody);
				
				MessageBody = null;
				
			}
		}
	}

	@Override
	public void errorParse() {
		MessageHeader = new Message240Entry();
		// Reads the same header fields as getHeaderData, then an int length and that many bytes of
		// error text; parse reaches this with the offset reset to 0.
		MessageHeader.setValue("message_length", Integer.toString(getIntData()));
		MessageHeader.setValue("message_code", getStringData(4));
		MessageHeader.setValue("send_time", getStringData(17));
		MessageHeader.setValue("response_code", getStringData(4));
		MessageHeader.setValue("server_info", getStringData(4));
		MessageHeader.setValue("ctn", getStringData(12));
		MessageHeader.setValue("header_reserve", getStringData(10));
		MessageHeader.setValue("error_message", getStringData(getIntData()));

		HeadInfo.add(MessageHeader);
		MessageHeader = null;
	}

	/**
	 * 헤더 정보를 설정한다.
	 */
	public void getHeaderData() {

		// The seven fixed fields are read in wire order and stored as one HeadInfo entry;
		// parse0240 calls this first, so the offset must still be 0.
		MessageHeader = new Message240Entry();
		MessageHeader.setValue("message_length",
				Integer.toString(getIntData()));

		MessageHeader.setValue("message_code", getStringData(4));
		MessageHeader.setValue("send_time", getStringData(17));

		MessageHeader.setValue("response_code", getStringData(4));
		MessageHeader.setValue("server_info", getStringData(4));
		MessageHeader.setValue("ctn", getStringData(12));
		MessageHeader.setValue("header_reserve", getStringData(10));

		HeadInfo.add(MessageHeader);
		MessageHeader = null;

	}
}
