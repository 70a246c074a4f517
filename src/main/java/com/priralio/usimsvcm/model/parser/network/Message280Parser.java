/*
 * Decodes a 0280 response describing one financial company into one BodyInfo entry. Right after
 * the header, with no skipped bytes, it reads the company code, name, description and customer
 * center. Package details and a card image file name and data come next. A non-0000 response code
 * yields a header with error text instead.
 */
package com.priralio.usimsvcm.model.parser.network;

import android.content.Context;

import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.entry.Message280Entry;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.StringUtils;

import java.io.File;
import java.util.ArrayList;

public class Message280Parser extends MessageParser {

	private Message280Entry MessageHeader;
	private Message280Entry MessageBody;

	public Context context;

	public ArrayList<Message280Entry> HeadInfo = new ArrayList<Message280Entry>();
	public ArrayList<Message280Entry> BodyInfo = new ArrayList<Message280Entry>();

	/**
	 * Built at construction from the application context's package name, in the form
	 * /data/<package>/files/thumbnail, so that context must exist before a parser is created.
	 */
	public String DIR_USIMWALLET_THUMBNAILS = "" + File.separator + "data"
			+ File.separator + UsimsvcmApplication.getContext().getPackageName() + File.separator + "files"
			+ File.separator + "thumbnail";

	public Message280Parser(byte[] data) {
		super(data);

	}

	public boolean parse() {
		boolean ret = false;
		if (receiveData.length != 0) {
			offset = 0;
			messageNumber = ByteUtil.getString(receiveData, 4, 4);
			errorCheck = ByteUtil.getString(receiveData, 25, 4);

			// Only 0280 is accepted; true means the number matched, whichever branch then runs.
			if (messageNumber.equals("0280")) {

				if (errorCheck.equals("0000")) {
					parse0280();
				} else {
					errorParse();
				}

				ret = true;
			}
		}

		return ret;
	}

	private void parse0280() {
		getHeaderData();

		int financialCompanyNameLength, financialCompanyInfoLength, financialPackageNameLength, financialPackageURLLength;
		int imageDataLength;

		// There is no count field and no 20-byte skip in this layout, so exactly one entry is
		// built per successful parse.
		MessageBody = new Message280Entry();
		
		String financialCompanyCode = StringUtils.removePaddingRightSpace(getStringData(3));
		MessageBody.setValue("financial_company_code", financialCompanyCode);

		financialCompanyNameLength = Integer.parseInt(getStringData(3));
		MessageBody.setValue("financial_company_name",
				getStringData(financialCompanyNameLength));

		// Description, package name and package URL use four-digit lengths, e.g. "0120" reads 120
		// characters, while the company name uses three.
		financialCompanyInfoLength = Integer.parseInt(getStringData(4));
		MessageBody.setValue("financial_company_info",
				getStringData(financialCompanyInfoLength));

		// Fixed 12-character field, trailing spaces removed.
		String customerCenter = StringUtils.removePaddingRightSpace(getStringData(12));
		MessageBody.setValue("customer_center", customerCenter);

		financialPackageNameLength = Integer.parseInt(getStringData(4));
		MessageBody.setValue("package_name",
				getStringData(financialPackageNameLength));
		
		MessageBody.setValue("package_regi_location",
				getStringData(1));

		financialPackageURLLength = Integer.parseInt(getStringData(4));
		MessageBody.setValue("package_url",
				getStringData(financialPackageURLLength));
		
		imageDataLength = getIntData();
		String cardImgFileName = getStringData(imageDataLength);
		MessageBody.setValue("card_img_filename", cardImgFileName);
		imageDataLength = getIntData();
		// Image bytes are read only when the byte length is non-zero and the file name is
		// non-empty; since this is the last field, no later field depends on them.
		if (imageDataLength != 0 && cardImgFileName != null && !cardImgFileName.isEmpty()) {
			byte[] imageData = getStreamData(imageDataLength);
			if (isPlainFileName(cardImgFileName)) {
				createImageBitmap(imageData, cardImgFileName);
			}
		}

		BodyInfo.add(MessageBody);
		MessageBody = null;

	}

	public void errorParse() {
		int errorLength;
		MessageHeader = new Message280Entry();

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
		MessageHeader = new Message280Entry();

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
