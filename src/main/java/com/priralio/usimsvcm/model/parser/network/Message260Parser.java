/*
 * Decodes a 0260 or B260 response into a header entry plus one entry per financial company. Each
 * company entry carries the shared service kind, a service count and a logo image name. Reads run
 * in order from offset 0. An error response code yields a header with error text and no company
 * entries.
 */
package com.priralio.usimsvcm.model.parser.network;

import android.content.Context;

import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.entry.Message260Entry;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.StringUtils;

import java.io.File;
import java.util.ArrayList;

public class Message260Parser extends MessageParser {

	private Message260Entry MessageHeader;
	private Message260Entry MessageBody;

	public Context context;

	public ArrayList<Message260Entry> HeadInfo = new ArrayList<Message260Entry>();
	public ArrayList<Message260Entry> BodyInfo = new ArrayList<Message260Entry>();

	/**
	 * Built when the parser is constructed, from the application context's package name, in the
	 * form /data/<package>/files/thumbnail, so that context must already be available at
	 * construction.
	 */
	public String DIR_USIMWALLET_THUMBNAILS = "" + File.separator + "data"
			+ File.separator + UsimsvcmApplication.getContext().getPackageName() + File.separator + "files"
			+ File.separator + "thumbnail";

	public Message260Parser(byte[] data) {
		super(data);

	}

	/**
	 * Returns true for a recognized number whether or not the response code is 0000; false for an
	 * empty buffer or any other number.
	 */
	public boolean parse() {
		boolean ret = false;
		if (receiveData.length != 0) {
			offset = 0;
			messageNumber = ByteUtil.getString(receiveData, 4, 4);
			errorCheck = ByteUtil.getString(receiveData, 25, 4);

			if (messageNumber.equals("0260") || messageNumber.equals("B260")) {

				if (errorCheck.equals("0000")) {
					parse0260();
				} else {
					errorParse();
				}

				ret = true;
			}
		}

		return ret;
	}

	private void parse0260() {
		getHeaderData();

		int financialCompanyNameLength;
		int imageDataLength;
		int count;
		String serviceKind;

		// After the skip, a three-digit count and a two-character service kind are read once and
		// apply to every entry in the loop.
		addOffset(20);

		count = Integer.parseInt(getStringData(3));
		serviceKind = getStringData(2);
		for (int i = 0; i < count; i++) {
			MessageBody = new Message260Entry();
			MessageBody.setValue("service_kind", serviceKind);

			String financialCompanyCode = StringUtils
					.removePaddingRightSpace(getStringData(3));
			MessageBody.setValue("financial_company_code", financialCompanyCode);

			financialCompanyNameLength = Integer.parseInt(getStringData(3));
			MessageBody.setValue("financial_company_name",
					getStringData(financialCompanyNameLength));

			// Parsing and reformatting strips leading zeros, so "005" is stored as "5".
			MessageBody.setValue("service_count", Integer
					.toString(Integer.parseInt(getStringData(3))));

			imageDataLength = getIntData();
			String serviceLogoImage = getStringData(imageDataLength);
			MessageBody.setValue("service_logo_image",
					serviceLogoImage);
			imageDataLength = getIntData();
			// Image bytes are consumed whenever the length is non-zero, even for a rejected name,
			// so the next company's fields stay aligned.
			if (imageDataLength != 0) {
				byte[] imageData = getStreamData(imageDataLength);
				if (isPlainFileName(serviceLogoImage)) {
					createImageBitmap(imageData, serviceLogoImage);
				}
			}

			BodyInfo.add(MessageBody);
			MessageBody = null;
		}
	}

	public void errorParse() {
		int errorLength;

		MessageHeader = new Message260Entry();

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
	 * Rejects null, ".", ".." and any name with a directory part, since File.getName keeps only
	 * the last component.
	 */
	private static boolean isPlainFileName(String name) {
		return name != null && !name.equals(".") && !name.equals("..")
				&& new File(name).getName().equals(name);
	}

	public void getHeaderData() {
		MessageHeader = new Message260Entry();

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
