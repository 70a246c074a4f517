/*
 * Parses a server reply carrying smart-card commands, relays each command to the card through
 * CardAccessMgr and gathers the card's replies. parse checks the message code and response code in
 * the raw bytes. It then reads either the 55-byte header and the body (parse0410) or the header
 * plus an error message (errorParse), both from offset 0. The header goes to HeadInfo and at most
 * one body entry per parse goes to BodyInfo. The last command tag is also kept in the static tag
 * field.
 */
package com.priralio.usimsvcm.model.parser.network;

import android.util.Log;

import com.priralio.usimsvcm.model.downloader.CardAccessMgr;
import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.entry.Message400Entry;
import com.priralio.usimsvcm.model.entry.ResponseChipDataEntry;
import com.priralio.usimsvcm.util.ByteUtil;

import java.util.ArrayList;

public class Message410Parser extends MessageParser {
    private Message400Entry MessageHeader;
    public ArrayList<Message400Entry> HeadInfo = new ArrayList<Message400Entry>();
    private Message400Entry MessageBody;
    public ArrayList<Message400Entry> BodyInfo = new ArrayList<Message400Entry>();

    private CardAccessMgr cardAccess;
    private ContentListRequest request;

    /**
     * Static, so all instances share it and each parse0410 overwrites it with the tag of the last
     * segment it handled.
     */
    public static String tag = "";

    public Message410Parser(byte[] data, ContentListRequest request) {
        super(data);
        this.request = request;
    }

    /**
     * Returns true whenever the code is one of the seven accepted values, even when the error
     * branch ran, so true alone does not mean response code 0000. Returns false for empty data or
     * any other code.
     */
    public boolean parse() {
        boolean isSucceed = false;
        if (receiveData.length != 0) {
            offset = 0;
            // Reads fixed positions without moving offset. Bytes 4 to 7 are the message code and
            // bytes 25 to 28 the response code, which follows the 4-byte length, the 4-byte code
            // and the 17-byte send time.
            this.messageNumber = ByteUtil.getString(receiveData, 4, 4);
            this.errorCheck = ByteUtil.getString(receiveData, 25, 4);

            Log.d("CHECKS", "[CHECKS] parser : messageNumber : " + messageNumber + ", errorCheck : " + this.errorCheck);

            if (this.messageNumber.equals("0400") || this.messageNumber.equals("0401") || this.messageNumber.equals("0410") 
                    || this.messageNumber.equals("0420") || this.messageNumber.equals("0600") || this.messageNumber.equals("0650")
                    || this.messageNumber.equals("0700")) {
                if (this.errorCheck.equals("0000")) {
                    parse0410();
                } else {
                    errorParse();
                }
                isSucceed = true;
            }
        }
        return isSucceed;
    }

    /**
     * Sends every command in the body to the card in order and stores one body entry whose apdu
     * value is built from the card replies. If the body holds no command, the entry carries a
     * message, a dest or a time instead. A tag outside 0, 1, 2, 8 and 9 adds no entry.
     */
    private void parse0410() {
        String rData = "";
        ArrayList<String> cList = new ArrayList<String>();

        // Kept in a field so that a later errorParse on this instance can close the same card
        // session.
        cardAccess = CardAccessMgr.getSingleton();
        // Must run first: it moves offset past the header and fills HeadInfo.get(0), whose
        // server_info is copied into the body entry below.
        getHeaderData();

        // body length is the total message length minus the 55-byte header
        String cData = getStringData(ByteUtil.getInt(receiveData, 0) - 55);

        // A '/' means several segments. For example, "01AAA/02BBB" becomes the segments "01AAA"
        // and "02BBB", and a trailing '/' yields a final empty segment.
        if (cData.indexOf("/") != -1) {
            ArrayList<String> sCodes = new ArrayList<String>();

            while (true) {
                int point = cData.indexOf("/");

                if (point != -1) {
                    sCodes.add(cData.substring(0, point));
                    cData = cData.substring(point + 1);
                } else {
                    sCodes.add(cData);
                    break;
                }
            }

            for (int i = 0 ; i < sCodes.size(); i++) {
                cData = sCodes.get(i);
                // Each segment needs at least two characters: the tag, then dest, then the command
                // text.
                tag = cData.substring(0, 1);
                String dest = cData.substring(1, 2);
                String cApdu = cData.substring(2, cData.length());
                
                Log.d("CHECKS", "[CHECKS] tag : " + tag + ", dest : " + dest);
                Log.d("CHECKS", "[CHECKS] C-APDU : " + cData);

                // Checked before each send. Returning here adds no body entry and drops the
                // replies collected so far.
                if (request.shouldStopDownloading()) {
                    return;
                }

                cList.add(cApdu);
                // Sends one command per call, reads only the first result, and clears the list
                // afterwards so the next call sends only the next command.
                ArrayList<ResponseChipDataEntry> rdata = cardAccess.sendApduForResult(7, cList);
                String sData = rdata.get(0).getValue("chip_response_data");
                
                Log.d("CHECKS", "[CHECKS] R-APDU (" + i + ") : " + sData);
                cList.clear();

                // Replies R1 and R2 for the example above give "01R1/02R2", each reply prefixed
                // with its own tag and dest.
                if (rData.length() == 0) {
                    rData = tag + dest + sData;
                } else {
                    rData += "/" + tag + dest + sData;
                }
            }
            
            MessageBody = new Message400Entry();
            // Takes the tag of the last segment, since the loop overwrites tag on every pass.
            MessageBody.setValue("tag", tag);
            MessageBody.setValue("apdu", rData);
            MessageBody.setValue("server_info", HeadInfo.get(0).getValue("server_info"));
            BodyInfo.add(MessageBody);
            MessageBody = null;

        } else {
            tag = cData.substring(0, 1);
            Log.d("CHECKS", "[CHECKS] tag : " + tag);
            // Tag "0" with no '/' is a single command sent the same way as one segment above.
            if (tag.equals("0")) {
                String dest = cData.substring(1, 2);
                String cApdu = cData.substring(2, cData.length());
                
                Log.d("CHECKS", "[CHECKS] tag : " + tag + ", dest : " + dest);
                Log.d("CHECKS", "[CHECKS] C-APDU : " + cData);

                if (request.shouldStopDownloading()) {
                    return;
                }

                cList.add(cApdu);
                MessageBody = new Message400Entry();
                ArrayList<ResponseChipDataEntry> rdata = cardAccess.sendApduForResult(7, cList);
                String sData = rdata.get(0).getValue("chip_response_data");
                Log.d("CHECKS", "[CHECKS] R-APDU : " + sData);
                // A null or empty reply becomes apdu "2" plus dest with tag "3". For example, dest
                // "1" gives "21".
                if (sData == null || sData.equals("")) {
                    rData = "2" + dest;
                    MessageBody.setValue("tag", "3");
                } else {
                    rData = tag + dest + sData;
                    MessageBody.setValue("tag", tag);
                }
                MessageBody.setValue("apdu", rData);
                cList.clear();
                MessageBody.setValue("server_info", HeadInfo.get(0).getValue("server_info"));
                BodyInfo.add(MessageBody);
                MessageBody = null;
            } else if (tag.equals("1") || tag.equals("2")) {
                cardAccess.sessionClose();
                MessageBody = new Message400Entry();
                MessageBody.setValue("tag", tag);
                cData = cData.substring(1, cData.length());

                int pt = cData.indexOf("[");
                if (pt == -1) {
                    MessageBody.setValue("message", cData);
                } else {
                    // Takes everything after '[' except the last character, so this expects the
                    // text to end with ']'.
                    MessageBody.setValue("service_aid", cData.substring(pt + 1, cData.length() - 1));
                    MessageBody.setValue("message", cData.substring(0, pt));
                }
                BodyInfo.add(MessageBody);
                MessageBody = null;
            } else if (tag.equals("8")) {
                // Hex-decodes the whole body text, tag character included, and takes one character
                // from decoded byte index 1.
                String dest = ByteUtil.getString(ByteUtil.hexToByteArray(cData), 1, 1);
                cardAccess.sessionClose();
                MessageBody = new Message400Entry();
                MessageBody.setValue("tag", tag);
                MessageBody.setValue("dest", dest);
                BodyInfo.add(MessageBody);
                MessageBody = null;
            } else if (tag.equals("9")) {
                cardAccess.sessionClose();
                MessageBody = new Message400Entry();
                MessageBody.setValue("tag", tag);
                // Tag 9 stores everything after the tag character as time.
                MessageBody.setValue("time", cData.substring(1, cData.length()));
                BodyInfo.add(MessageBody);
                MessageBody = null;
            }
        }
        
        Log.d("CHECKS", "[CHECKS] R-APDU TOTAL : " + rData);
    }

    /**
     * Reads the same 55 header bytes as getHeaderData, then a length-prefixed error message, and
     * stores them as one HeadInfo entry.
     */
    public void errorParse() {
        MessageHeader = new Message400Entry();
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
        // cardAccess is set only in parse0410, so on an instance whose first parse takes this path
        // it is null and no session is closed.
        if (cardAccess != null) {
            cardAccess.sessionClose();
        }
    }

    /**
     * Field widths 4 + 4 + 17 + 4 + 4 + 12 + 10 add up to the 55 bytes subtracted from the message
     * length in parse0410.
     */
    public void getHeaderData() {
        MessageHeader = new Message400Entry();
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
