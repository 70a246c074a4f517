/*
 * Parses reply 0800 or B800 into a list of service entries, each with names, codes, an image file
 * name and an introduction, and writes each image through the inherited createImageBitmap. parse
 * checks the code and response code at fixed positions, then reads from offset 0 with parse0800 or
 * errorParse. Some lengths in the body are 3-digit decimal text and others are binary ints, so
 * each field must be read with the matching call.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.Message240Entry;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.StringUtils;

import java.util.ArrayList;

public class Message800Parser  extends MessageParser
{

    public Message800Parser(byte[] data)
    {
        super(data);
    }

    private Message240Entry MessageHeader;
    public ArrayList<Message240Entry> HeadInfo = new ArrayList<Message240Entry>();
    private Message240Entry MessageBody;
    public ArrayList<Message240Entry> BodyInfo = new ArrayList<Message240Entry>();

    public boolean parse()
    {
        boolean isSucceed = false;
        if (receiveData.length != 0)
        {
            offset = 0;
            messageNumber = ByteUtil.getString(receiveData, 4, 4);
            errorCheck = ByteUtil.getString(receiveData, 25, 4);

            // Both "0800" and "B800" go through the same parsing.
            if (messageNumber.equals("0800") || messageNumber.equals("B800"))
            {
                if (errorCheck.equals("0000"))
                {
                    parse0800();
                } else
                {
                    errorParse();
                }
                isSucceed = true;
            }
        }
        return isSucceed;
    }

    private void parse0800()
    {
        getHeaderData();
        // Skips 20 bytes between the header and the count without reading them.
        addOffset(20);
        // The count is 3 ASCII digits, so "012" gives 12. Non-digit text throws
        // NumberFormatException.
        int nFinancialInfoCount = Integer.parseInt(getStringData(3));
        // Only the marker "01" leads to entries. Any other value leaves BodyInfo empty, but the
        // count has still been read.
        if(getStringData(2).equals("01")){
            for (int i = 0;i < nFinancialInfoCount;i++){
                MessageBody = new Message240Entry();
                // The name length is 3-digit text, for example "007" followed by a 7-byte name.
                int nameLength = Integer.parseInt(getStringData(3));
                MessageBody.setValue("service_name", getStringData(nameLength));

                String financialCompanyCode = StringUtils.removePaddingRightSpace(getStringData(3));
                MessageBody.setValue("financial_company_code", financialCompanyCode);
                int companyNameLen = Integer.parseInt(getStringData(3));
                String companyName = getStringData(companyNameLen);
                MessageBody.setValue("financial_company_name", companyName);

                String sCode = StringUtils.removePaddingRightSpace(getStringData(8));
                MessageBody.setValue("service_code",sCode);

                // The file name length is a binary int, unlike the text lengths above.
                int fileNameLen = getIntData();
                MessageBody.setValue("service_image_filename", getStringData(fileNameLen));

                int mgLen = getIntData();
                // The image bytes are read whenever the length is non-zero, even if no file is
                // written, so offset stays aligned for the introduction.
                if(mgLen!=0) {
                    byte[] imgData = getStreamData(mgLen);
                    String imageFileName = MessageBody.getValue("service_image_filename");
                    // Only a plain name reaches createImageBitmap. "logo.png" passes, while
                    // "../logo.png" and "a\b.png" are skipped.
                    if (isPlainFileName(imageFileName)) {
                        createImageBitmap(imgData, imageFileName);
                    }
                }

                int introLen = getIntData();
                MessageBody.setValue("service_introduction", getStringData(introLen));
                BodyInfo.add(MessageBody);
                MessageBody = null;
            }
        }
    }

    /**
     * Same header fields as getHeaderData, then an int length and an error message of that length.
     */
    public void errorParse()
    {
        MessageHeader = new Message240Entry();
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

    public void getHeaderData()
    {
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

    /**
     * Accepts a name only if it is non-null, is neither "." nor "..", and contains no '/' or '\\',
     * so it cannot point into another directory.
     */
    private static boolean isPlainFileName(String name)
    {
        return name != null && !name.equals(".") && !name.equals("..")
                && name.indexOf('/') == -1 && name.indexOf('\\') == -1;
    }

}
