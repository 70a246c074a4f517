/*
 * Parses 0230, B230, 0250 and B250 responses describing the services of a single financial
 * company. After the header, the company code and name are read once and copied into every service
 * entry. Each record is read field by field from the offset shared with MessageParser, and
 * embedded image bytes are passed to createImageBitmap. BodyInfo receives one "service" entry per
 * record, marked open_status "1". Error responses go through errorParse, which fills only
 * HeadInfo.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.Message240Entry;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.StringUtils;

import java.util.ArrayList;

public class Message250Parser extends MessageParser {

	/**
	 * Compared with the service kind; both branches below build entries with the same keys from
	 * the same layout.
	 */
	private String SERVICE_KIND_CREDIT_CARD = "01";

	private Message240Entry MessageHeader;
	private Message240Entry MessageBody;

	public ArrayList<Message240Entry> HeadInfo = new ArrayList<Message240Entry>();
	public ArrayList<Message240Entry> BodyInfo = new ArrayList<Message240Entry>();

	public Message250Parser(byte[] receiveData) {
		super(receiveData);
	}

	@Override
	public boolean parse() {

		if (receiveData.length == 0) {
			return false;
		} else {
			offset = 0;
			messageNumber = ByteUtil.getString(receiveData, 4, 4);
			// Byte 25 holds response_code after the length field, the 4-byte message code and the
			// 17-byte send time; "0000" selects the normal path.
			errorCheck = ByteUtil.getString(receiveData, 25, 4);

			if (messageNumber.equals("0230")
					|| messageNumber.equals("B230")
					|| messageNumber.equals("0250")
					|| messageNumber.equals("B250")) {
				if (errorCheck.equals("0000")) {
					parse0250();
				} else {
					errorParse();
				}
			} else {
				return false;
			}
		}
		// Also true for error responses; HeadInfo's response_code and error_message distinguish
		// them.
		return true;
	}

	private void parse0250() {

		getHeaderData();
		// Skips 20 bytes past the 55-byte header (4+4+17+4+4+12+10).
		addOffset(20);

		// Unlike the 0240 layout, the company code and its name, prefixed with a 3-digit length,
		// come before the service count, so they are read once for all records.
		String l_financial_company_code = StringUtils
				.removePaddingRightSpace(getStringData(3));
		String l_financial_company_name = getStringData(Integer
				.parseInt(getStringData(3)));
		// A count of "000" reads nothing further and leaves BodyInfo without entries; non-digit
		// text makes parseInt throw.
		int l_financial_service_count = Integer.parseInt(getStringData(3));
		String l_service_kind = getStringData(2);

		if (l_service_kind.equals(SERVICE_KIND_CREDIT_CARD)) {
			for (int i = 0; i < l_financial_service_count; i++) {

				MessageBody = new Message240Entry();

				MessageBody.setValue("financial_company_code",
						l_financial_company_code);
				MessageBody.setValue("financial_company_name",
						l_financial_company_name);
				// Each record starts with a 3-digit length and then a service name of that many
				// bytes.
				MessageBody.setValue("service_name", getStringData(Integer
						.parseInt(getStringData(3))));
				// The 32-byte AID is lowercased but not right-trimmed in this parser, so any
				// trailing padding stays in the stored value.
				MessageBody
						.setValue("service_aid", getStringData(32).toLowerCase());
				MessageBody.setValue("service_code", getStringData(8));
				MessageBody.setValue("service_status_code", getStringData(2));
				MessageBody.setValue("request_available_check",
						getStringData(1));
				MessageBody.setValue("service_image_filename",
						getStringData(getIntData()));

				// An int image byte count follows the filename; zero means no image bytes are
				// present and none are consumed.
				int iLen = getIntData();

				if (iLen != 0) {
					byte[] imageData = getStreamData(iLen);
					createImageBitmap(imageData,
							MessageBody.getValue("service_image_filename"));
				}

				// Every length-prefixed field must still be read in order even when it is empty,
				// or all later fields would be read from the wrong place.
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
				MessageBody
						.setValue("homepage_url", getStringData(getIntData()));
				MessageBody.setValue("service_introduction_annual_fee",
						getStringData(getIntData()));
				MessageBody.setValue("service_introduction_brand", getStringData(getIntData()));
				MessageBody.setValue("service_introduction_option", getStringData(getIntData()));
				// Entries here are marked open_status "1", while the 0240 grouped parser uses "0".
				MessageBody.setValue("open_status", "1");
				MessageBody.setValue("view_check", "service");
				BodyInfo.add(MessageBody);
				
				MessageBody = null;
				
			}
		}else{
			// Reads exactly the same record layout as the "01" branch.
			for (int i = 0; i < l_financial_service_count; i++) {

				MessageBody = new Message240Entry();

				MessageBody.setValue("financial_company_code", l_financial_company_code);
				MessageBody.setValue("financial_company_name", l_financial_company_name);
				MessageBody.setValue(
						"service_name",
						getStringData(Integer.parseInt(getStringData(3))));
				MessageBody
						.setValue("service_aid", getStringData(32).toLowerCase());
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
				MessageBody
						.setValue("homepage_url", getStringData(getIntData()));
				MessageBody.setValue("service_introduction_annual_fee",
						getStringData(getIntData()));
				MessageBody.setValue("service_introduction_brand", getStringData(getIntData()));
				MessageBody.setValue("service_introduction_option", getStringData(getIntData()));
				MessageBody.setValue("open_status", "1");
				MessageBody.setValue("view_check", "service");
				BodyInfo.add(MessageBody);
				
				MessageBody = null;
				
			}
		}
	}

	@Override
	public void errorParse() {
		// Reads the shared header fields and then an int-prefixed error message; parse resets the
		// offset to 0 before calling it.
		MessageHeader = new Message240Entry();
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

		// Reads the seven fixed header fields in wire order into one HeadInfo entry; parse0250
		// relies on it leaving the offset just past header_reserve.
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
