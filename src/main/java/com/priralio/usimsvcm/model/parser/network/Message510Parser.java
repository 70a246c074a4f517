/*
 * Parses reply 0510 into a header entry and a list of body entries, each holding an index, a
 * title, notice days and list data. parse checks the code and response code at fixed byte
 * positions, then reads sequentially from offset 0 with either parse0510 or errorParse. Results go
 * to HeadInfo and BodyInfo, which keep growing if parse runs again.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.Message510Entry;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.StringUtils;

import java.util.ArrayList;

public class Message510Parser  extends MessageParser
{

    public Message510Parser(byte[] data)
    {
        super(data);
    }

    private Message510Entry MessageHeader;
    public ArrayList<Message510Entry> HeadInfo = new ArrayList<Message510Entry>();
    private Message510Entry MessageBody;
    public ArrayList<Message510Entry> BodyInfo = new ArrayList<Message510Entry>();

    public boolean parse()
    {
        boolean isSucceed = false;
        if (receiveData.length != 0)
        {
            offset = 0;
            messageNumber = ByteUtil.getString(receiveData, 4, 4);
            errorCheck = ByteUtil.getString(receiveData, 25, 4);

            // Any other code returns false with nothing read. A non-zero response code still
            // returns true after errorParse.
            if (messageNumber.equals("0510"))
            {
                if (errorCheck.equals("0000"))
                {
                    parse0510();
                } else
                {
                    errorParse();
                }
                isSucceed = true;
            }
        }
        return isSucceed;
    }

    /**
     * Entry layout after the header is an int count, then per entry a 4-character index, an
     * int-prefixed title, an 8-character notice_days field and an int-prefixed list_data field.
     */
    private void parse0510()
    {
        getHeaderData();
        // A count of zero or less produces no body entries.
        int nListCount = getIntData();
        for (int i = 0; i < nListCount; i++)
        {
            MessageBody = new Message510Entry();
            // Right padding spaces are trimmed only from the index, not from the other fields.
            MessageBody.setValue("list_index", StringUtils.removePaddingRightSpace(getStringData(4)));
            int nTitleInfoLength = getIntData();
            // Each length-prefixed read consumes the length, then exactly that many bytes, keeping
            // the next field aligned.
            MessageBody.setValue("title_data", getStringData(nTitleInfoLength));
            MessageBody.setValue("notice_days", getStringData(8));
            int nImgListLength = getIntData();
            MessageBody.setValue("list_data", getStringData(nImgListLength));
            BodyInfo.add(MessageBody);
            MessageBody = null;
        }
    }

    /**
     * Same header fields as getHeaderData, followed by an int length and an error message of that
     * length.
     */
    public void errorParse()
    {
        MessageHeader = new Message510Entry();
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
     * Reads the fixed header in wire order, and each read advances offset, so the order of these
     * calls must match the message.
     */
    public void getHeaderData()
    {
        MessageHeader = new Message510Entry();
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
