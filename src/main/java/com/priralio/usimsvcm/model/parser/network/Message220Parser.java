/*
 * Parses a 0220 or B220 response buffer into lists of key/value entries. parse checks the message
 * code at byte 4 and the 4-character result code at byte 25, then reads either the normal body or
 * the error layout. Both paths read fields one after another from the offset shared with
 * MessageParser, so the header fields must be consumed in wire order before any body field. The
 * normal path adds one header entry to HeadInfo and one summary entry per company with services to
 * BodyInfo.
 */
package com.priralio.usimsvcm.model.parser.network;

import android.util.Log;

import com.priralio.usimsvcm.model.entry.Message240Entry;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.StringUtils;

import java.util.ArrayList;

public class Message220Parser extends MessageParser {

	/**
	 * Compared against the 2-character service kind; both branches of parse0220 read the same
	 * per-company layout.
	 */
	private static final String SERVICE_KIND_CREDIT_CARD = "01";

	/**
	 * Scratch entries used while building a record; each is set to null once the entry has been
	 * added to its list.
	 */
	private Message240Entry MessageHeader;
	private Message240Entry MessageBody;

	public ArrayList<Message240Entry> HeadInfo = new ArrayList<Message240Entry>();
	public ArrayList<Message240Entry> BodyInfo = new ArrayList<Message240Entry>();
	public ArrayList<Message240Entry> BodyTempInfo = new ArrayList<Message240Entry>();

	public Message220Parser(byte[] receiveData) {
		super(receiveData);
	}

	@Override
	public boolean parse() {

		// An empty buffer returns false before any fixed-position read is attempted.
		if (receiveData.length == 0) {
			return false;
		} else {
			// Resetting the cursor lets header parsing start at byte 0 even if parse is called
			// again on the same object.
			offset = 0;

			// 전문번호와 에러코드 파싱
			messageNumber = ByteUtil.getString(receiveData, 4, 4);
			// Byte 25 is where response_code lands after the length field, the 4-byte message code
			// and the 17-byte send time (4+4+17=25), so "0000" here selects the normal path.
			errorCheck = ByteUtil.getString(receiveData, 25, 4);

			if (messageNumber.equals("0220")
					|| messageNumber.equals("B220")) {
				if (errorCheck.equals("0000")) {
					parse0220();
				} else {
					errorParse();
				}
			} else {
				return false;
			}
		}
		// True is returned for error responses as well, so callers can tell them apart only
		// through HeadInfo's response_code or error_message.
		return true;
	}

	private void parse0220() {

		Log.d("CHECKS", "[CHECKS] data length : " + receiveData.length + " header lenght : " + ByteUtil.getint(receiveData, 0));
		getHeaderData();
		// The header reads 4+4+17+4+4+12+10 = 55 bytes, and these 20 further bytes are passed over
		// unread so the body count is read from the right place.
		addOffset(20);

		// Three ASCII digits, so "012" gives 12 loop passes; non-digit text makes Integer.parseInt
		// throw NumberFormatException out of parse.
		int l_financial_service_count = Integer.parseInt(getStringData(3));

		String l_service_kind = getStringData(2);

		if (l_service_kind.equals(SERVICE_KIND_CREDIT_CARD)) {

			for (int i = 0; i < l_financial_service_count; i++) {
				MessageBody = new Message240Entry();
				MessageBody.setValue("financial_company_code", StringUtils
						.removePaddingRightSpace(getStringData(3)));
				// The company name is length-prefixed: a 3-digit length such as "015" is read
				// first, then exactly that many bytes.
				MessageBody.setValue(
						"financial_company_name",
						getStringData(Integer.parseInt(getStringData(3))));
				
				// Round-tripping through parseInt strips leading zeros, so "007" is stored as "7"
				// and "000" as "0", which is the form the check below compares against.
				MessageBody.setValue("FINANCIAL_SERVICE_COUNT", Integer.toString(Integer.parseInt(getStringData(3))));
				MessageBody.setValue("view_check", "financial");
				MessageBody.setValue("open_status", "0");
				
				// A company reporting zero services still consumes its bytes but produces no
				// entry.
				if(!MessageBody.getValue("FINANCIAL_SERVICE_COUNT").equals("0"))
					BodyInfo.add(MessageBody);
				
				MessageBody = null;
			}
		} else {

			for (int i = 0; i < l_financial_service_count; i++) {
				MessageBody = new Message240Entry();
				MessageBody.setValue("financial_company_code", StringUtils
						.removePaddingRightSpace(getStringData(3)));
				MessageBody.setValue(
						"financial_company_name",
						getStringData(Integer.parseInt(getStringData(3))));
				
				MessageBody.setValue("FINANCIAL_SERVICE_COUNT", Integer.toString(Integer.parseInt(getStringData(3))));
				MessageBody.setValue("view_check", "financial");
				MessageBody.setValue("open_status", "0");
				
				if(!MessageBody.getValue("FINANCIAL_SERVICE_COUNT").equals("0"))
					BodyInfo.add(MessageBody);
				
				MessageBody = null;
			}
		}
	}

	@Override
	public void errorParse() {
		MessageHeader = new Message240Entry();
		// Same header layout as getHeaderData but without the 20-byte skip; the error text follows
		// header_reserve with its own int length read by getIntData.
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
	 * Reads the seven fixed header fields in wire order from the current offset and appends them
	 * as one HeadInfo entry; parse0220 calls it first, so the offset must still be 0.
	 */
	public void getHeaderData() {
		MessageHeader = new Message240Entry();
		
		MessageHeader.setValue("message_length", Integer.toString(getIntData()));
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
