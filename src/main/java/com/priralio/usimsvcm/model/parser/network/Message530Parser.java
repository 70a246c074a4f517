/*
 * Parses reply 0530 into a header entry and a list of body entries, each naming a package with its
 * company code, service code, registration location and URL. parse checks the code and response
 * code at fixed byte positions, then reads sequentially from offset 0 through parse0530 or
 * errorParse. Results accumulate in HeadInfo and BodyInfo.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.Message530Entry;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.StringUtils;

import java.util.ArrayList;

public class Message530Parser extends MessageParser {
    private Message530Entry MessageHeader;
    public ArrayList<Message530Entry> HeadInfo = new ArrayList<Message530Entry>();
    private Message530Entry MessageBody;
    public ArrayList<Message530Entry> BodyInfo = new ArrayList<Message530Entry>();

    public Message530Parser(byte[] data) {
        super(data);
    }

    public boolean parse() {
        boolean isSucceed = false;
        if (receiveData.length != 0) {
            offset = 0;
            messageNumber = ByteUtil.getString(receiveData, 4, 4);
            errorCheck = ByteUtil.getString(receiveData, 25, 4);

            // Other codes return false. A non-zero response code returns true after filling
            // HeadInfo through errorParse.
            if (messageNumber.equals("0530")) {
                if (errorCheck.equals("0000")) {
                    parse0530();
                } else {
                    errorParse();
                }
                isSucceed = true;
            }
        }
        return isSucceed;
    }

    /**
     * After the header comes an int count, then for each entry a 3-character company code, an
     * 8-character service code, an int-prefixed package_name, a 1-character package_regi_location
     * and an int-prefixed package_url.
     */
    private void parse0530() {
        getHeaderData();
        int nListCount = getIntData();
        for (int i = 0; i < nListCount; i++) {
            MessageBody = new Message530Entry();
            // Right padding spaces are trimmed from both codes, so "A1 " is stored as "A1".
            String financialCompCode = StringUtils.removePaddingRightSpace(getStringData(3));
            MessageBody.setValue("financial_company_code", financialCompCode);
            String serviceCode = StringUtils.removePaddingRightSpace(getStringData(8));
            MessageBody.setValue("service_code", serviceCode);
            int titleInfoLength = getIntData();
            // The length read just before decides how many bytes the name takes. A wrong length
            // shifts every field that follows.
            MessageBody.setValue("package_name", getStringData(titleInfoLength));
            MessageBody.setValue("package_regi_location", getStringData(1));
            int imgListLength = getIntData();
            MessageBody.setValue("package_url", getStringData(imgListLength));
            BodyInfo.add(MessageBody);
            MessageBody = null;
        }
    }

    /**
     * The header is followed by an int length and an error message of that many bytes.
     */
    public void errorParse() {
        MessageHeader = new Message530Entry();
        MessageHeader.setValue("message_length", Integer.toString(getIntData()));
        MessageHeader.setValue("message_code", getStringData(4));
        MessageHeader.setValue("send_time", getStringData(17));
        MessageHeader.setValue("response_code", getStringData(4));
        MessageHeader.setValue("server_info", getStringData(4));
        MessageHeader.setValue("ctn", getStringData(12));
        MessageHeader.setValue("header_reserve", getStringData(10));
        int errorMsgLength = getIntData();
        MessageHeader.setValue("error_message", getStringData(errorMsgLength));
        HeadInfo.add(MessageHeader);
        MessageHeader = null;
    }

    /**
     * Header fields in wire order. Each read moves offset, so the sequence must match the message.
     */
    public void getHeaderData() {
        MessageHeader = new Message530Entry();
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
