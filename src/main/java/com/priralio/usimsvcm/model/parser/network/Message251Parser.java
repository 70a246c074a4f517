/*
 * Decodes a 0251 or B251 response buffer into string-keyed entries. parse checks the message
 * number and the response code. On success it reads a header, skips 20 bytes, then reads one
 * financial company and a counted list of services; on failure errorParse reads the header plus
 * error text. Every field is read in order from the offset that parse resets to 0, so each read
 * relies on every earlier read consuming exactly its width. Results land in HeadInfo and BodyInfo,
 * which parse never clears, so a second call appends to the first call's entries.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.Message240Entry;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.StringUtils;

import java.io.File;
import java.util.ArrayList;

public class Message251Parser extends MessageParser {
	private Message240Entry MessageHeader;
	private Message240Entry MessageBody;

	/**
	 * Matched against the two-character service kind read after the service count; the kind itself
	 * is not stored in any entry.
	 */
	private String SERVICE_KIND_TRANSPORT_CARD = "02";

	/**
	 * Gets one entry per parse call, from getHeaderData on success or errorParse on failure.
	 */
	public ArrayList<Message240Entry> HeadInfo = new ArrayList<Message240Entry>();
	/**
	 * One entry per service on the success path; stays empty when the response code is not 0000.
	 */
	public ArrayList<Message240Entry> BodyInfo = new ArrayList<Message240Entry>();

	public Message251Parser(byte[] data) {
		super(data);
	}

	/**
	 * Returns true whenever the message number is recognized, even when errorParse runs, so
	 * error_message in HeadInfo is the only sign of a failed response; false only for an empty
	 * buffer or another number. Offset 25 is 4+4+17, the widths before response_code, assuming the
	 * length field takes four bytes as the message-number check at offset 4 implies.
	 */
	public boolean parse() {

		boolean ret = false;
		if (receiveData.length != 0) {
			offset = 0;
			messageNumber = ByteUtil.getString(receiveData, 4, 4);
			errorCheck = ByteUtil.getString(receiveData, 25, 4);

			if (messageNumber.equals("0251") || messageNumber.equals("B251")) {

				if (errorCheck.equals("0000")) {
					parse0251();
				} else {
					errorParse();
				}

				ret = true;
			}
		}

		return ret;

	}

	private void parse0251() {
		getHeaderData();

		int serviceCount;
		int serviceNameLength;
		int imageDataLength;
		int serviceIntroductionLength;
		int packageNameLength;
		int packageURLLength;
		int homepageURLLength;
		int financialNameLength;
		int annualFeeLength;
		int customerCenterLength;
		int brandLength;
		int optionLength;
		byte[] imageData;

		String financialCode;
		String financialName;
		String serviceKind;

		// The 20 bytes after the header's text fields (4+17+4+4+12+10 = 51 characters) are skipped
		// unread, so the company code starts right after them.
		addOffset(20);

		financialCode = StringUtils.removePaddingRightSpace(getStringData(3));
		// Three ASCII digits give the name length, e.g. "007" reads the next 7 characters; a
		// non-digit field throws NumberFormatException, which parse does not catch.
		financialNameLength = Integer.parseInt(getStringData(3));
		financialName = getStringData(financialNameLength);
		// A count of "000" runs neither loop, leaving BodyInfo empty while HeadInfo still holds
		// the header.
		serviceCount = Integer.parseInt(getStringData(3));
		serviceKind = getStringData(2);
		// Both branches read exactly the same field layout and copy financial_company_name into
		// each entry. A layout change must go into both loops, or the offsets drift apart.
		if (serviceKind.equals(SERVICE_KIND_TRANSPORT_CARD)) {
			for (int i = 0; i < serviceCount; i++) {
				MessageBody = new Message240Entry();
				MessageBody.setValue("financial_company_code", financialCode);

				serviceNameLength = Integer.parseInt(getStringData(3));
				MessageBody.setValue("financial_company_name", financialName);
				MessageBody.setValue("service_name",
						getStringData(serviceNameLength));
				// The 32-character AID is lower-cased but not trimmed.
				MessageBody.setValue("service_aid", getStringData(32)
						.toLowerCase());
				MessageBody.setValue("service_code", getStringData(8));
				MessageBody.setValue("service_status_code", getStringData(2));
				MessageBody.setValue("combination_code", getStringData(4));
				MessageBody.setValue("request_available_check",
						getStringData(1));

				imageDataLength = getIntData();
				MessageBody.setValue("service_image_filename",
						getStringData(imageDataLength));
				// This second length counts raw image bytes; when it is 0 nothing follows,
				// otherwise the bytes are consumed even if the name is rejected, keeping later
				// fields aligned.
				imageDataLength = getIntData();
				if (imageDataLength != 0) {
					imageData = getStreamData(imageDataLength);
					// A name with a directory part such as "x/y.png" fails the check, so no bitmap
					// is created for it.
					if (isPlainFileName(MessageBody.getValue("service_image_filename"))) {
						createImageBitmap(imageData,
								MessageBody.getValue("service_image_filename"));
					}
				}
				serviceIntroductionLength = getIntData();
				MessageBody.setValue("service_introduction",
						getStringData(serviceIntroductionLength));
				MessageBody.setValue("financial_service_request_method",
						getStringData(1));

				// A fixed 12-character field with trailing spaces removed, not length-prefixed
				// like its neighbours.
				customerCenterLength = 12;
				MessageBody.setValue(
						"customer_center",
						StringUtils
								.removePaddingRightSpace(getStringData(customerCenterLength)));
				packageNameLength = getIntData();
				MessageBody.setValue("package_name",
						getStringData(packageNameLength));
				MessageBody.setValue("package_regi_location",
						getStringData(1));
				packageURLLength = getIntData();
				MessageBody.setValue("package_url",
						getStringData(packageURLLength));
				homepageURLLength = getIntData();
				MessageBody.setValue("homepage_url",
						getStringData(homepageURLLength));

				annualFeeLength = getIntData();
				MessageBody.setValue("service_introduction_annual_fee",
						getStringData(annualFeeLength));

				brandLength = getIntData();
				MessageBody.setValue("service_introduction_brand",
						getStringData(brandLength));

				optionLength = getIntData();
				MessageBody.setValue("service_introduction_option",
						getStringData(optionLength));

				MessageBody.setValue("open_status", "1");
				MessageBody.setValue("view_check", "service");
				BodyInfo.add(MessageBody);
				// The entry now belongs to BodyInfo; the field is only a scratch slot and carries
				// nothing into the next pass.
				MessageBody = null;
			}
		} else {
			for (int i = 0; i < serviceCount; i++) {
				MessageBody = new Message240Entry();
				MessageBody.setValue("financial_company_code", financialCode);

				serviceNameLength = Integer.parseInt(getStringData(3));
				MessageBody.setValue("financial_company_name", financialName);
				MessageBody.setValue("service_name",
						getStringData(serviceNameLength));
				MessageBody.setValue("service_aid", getStringData(32)
						.toLowerCase());
				MessageBody.setValue("service_code", getStringData(8));
				MessageBody.setValue("service_status_code", getStringData(2));
				MessageBody.setValue("combination_code", getStringData(4));
				MessageBody.setValue("request_available_check",
						getStringData(1));

				imageDataLength = getIntData();
				MessageBody.setValue("service_image_filename",
						getStringData(imageDataLength));
				imageDataLength = getIntData();
				if (imageDataLength != 0) {
					imageData = getStreamData(imageDataLength);
					if (isPlainFileName(MessageBody.getValue("service_image_filename"))) {
						createImageBitmap(imageData,
								MessageBody.getValue("service_image_filename"));
					}
				}
				serviceIntroductionLength = getIntData();
				MessageBody.setValue("service_introduction",
						getStringData(serviceIntroductionLength));
				MessageBody.setValue("financial_service_request_method",
						getStringData(1));

				customerCenterLength = 12;
				MessageBody.setValue(
						"customer_center",
						StringUtils
								.removePaddingRightSpace(getStringData(customerCenterLength)));

				packageNameLength = getIntData();
				MessageBody.setValue("package_name",
						getStringData(packageNameLength));

				MessageBody.setValue("package_regi_location",
						getStringData(1));
				packageURLLength = getIntData();
				MessageBody.setValue("package_url",
						getStringData(packageURLLength));
				
				homepageURLLength = getIntData();
				MessageBody.setValue("homepage_url",
						getStringData(homepageURLLength));

				annualFeeLength = getIntData();
				MessageBody.setValue("service_introduction_annual_fee",
						getStringData(annualFeeLength));

				brandLength = getIntData();
				MessageBody.setValue("service_introduction_brand",
						getStringData(brandLength));

				optionLength = getIntData();
				MessageBody.setValue("service_introduction_option",
						getStringData(optionLength));

				MessageBody.setValue("open_status", "1");
				MessageBody.setValue("view_check", "service");

				BodyInfo.add(MessageBody);
				MessageBody = null;
			}
		}

	}

	/**
	 * Reads the same seven header fields as getHeaderData, then a getIntData length and that many
	 * characters of error text, all into one HeadInfo entry; no body entries are made.
	 */
	public void errorParse() {
		int errorLength;
		MessageHeader = new Message240Entry();

		MessageHeader
				.setValue("message_length", Integer.toString(getIntData()));
		MessageHeader.setValue("message_code", getStringData(4));
		MessageHeader.setValue("send_time", getStringData(17));
		MessageHeader.setValue("response_code", getStringData(4));
		MessageHeader.setValue("server_info", getStringData(4));
		MessageHeader.setValue("ctn", getStringData(12));
		MessageHeader.setValue("header_reserve", getStringData(10));

		errorLength = getIntData();
		MessageHeader.setValue("error_message", getStringData(errorLength));
		HeadInfo.add(MessageHeader);
		MessageHeader = null;

	}

	/**
	 * File.getName returns the last path component, so "a/b.png" gives "b.png", which differs from
	 * the input and is rejected; null, "." and ".." are rejected explicitly.
	 */
	private static boolean isPlainFileName(String name) {
		return name != null && !name.equals(".") && !name.equals("..")
				&& new File(name).getName().equals(name);
	}

	/**
	 * Must run before any body read, since the body continues from where the header's seven fields
	 * stop.
	 */
	public void getHeaderData() {
		MessageHeader = new Message240Entry();

		MessageHeader
				.setValue("message_length", Integer.toString(getIntData()));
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
