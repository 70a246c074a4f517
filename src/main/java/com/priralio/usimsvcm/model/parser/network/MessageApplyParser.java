/*
 * Parses replies in the mobile financial service application flow, choosing a body layout from the
 * message code once the response code is "0000". P200 carries an encode key and P100 carries a
 * message. 0200/B200 carries a counted list of services. The 04xx, 0600 and 0700 codes carry APDU
 * commands that are run on the card through CardAccessMgr, and their responses are packed into the
 * body. Any non-"0000" reply goes to errorParse whatever its message code. getHeaderData clears
 * HeadInfo and each success path clears BodyInfo, so those lists hold only the latest reply. The
 * static tag field keeps the last tag seen across all instances.
 */
package com.priralio.usimsvcm.model.parser.network;

import android.util.Log;

import com.priralio.usimsvcm.model.downloader.CardAccessMgr;
import com.priralio.usimsvcm.model.entry.MessageApplyEntry;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.StringUtils;

import java.util.ArrayList;

/**
 * 
 * @description    
 *        모바일 금융서비스 신청 응답 메시지 파서.
 *    
 * @fileName       MessageApplyParser.java
 *
 */
public class MessageApplyParser extends MessageParser {
    private MessageApplyEntry MessageHeader;
    private MessageApplyEntry MessageBody;

    /**
     * Static, so it is shared by every parser instance and holds the tag of the last segment
     * parse0410 handled.
     */
    public static String tag = "";

    // Header info
    public ArrayList<MessageApplyEntry> HeadInfo;
    // Body info
    public ArrayList<MessageApplyEntry> BodyInfo;

    /**
     * @description    
     *        생성자.
     *    
     * @param data        메시지.
     *
     */
    public MessageApplyParser(byte[] data) {
        super(data);
        HeadInfo = new ArrayList<MessageApplyEntry>();
        BodyInfo = new ArrayList<MessageApplyEntry>();
    }

    /**
     * @description    
     *        메시지 응답 타입별 파싱 수행.
     *
     * @return    boolean    결과.
     *
     */    
    public boolean parse() {
        boolean result = false;
        
        // An empty buffer returns false without clearing either list.
        if ( receiveData.length != 0 ) {
            offset = 0;

            messageNumber = ByteUtil.getString(receiveData, 4, 4);
            errorCheck = ByteUtil.getString(receiveData, 25, 4);

            // The response code is checked before the message code, so an error reply of any
            // message type is parsed as an error and returns true.
            if ( errorCheck.equals("0000") ) {
                // A "0000" reply with a code not listed below returns false and parses nothing.
                if ( messageNumber.equals("P200") ) 
                    parseP200();
                else if ( messageNumber.equals("P100") )
                    parseP110();
                else if ( messageNumber.equals("0200") || messageNumber.equals("B200") )
                    parse0200();
                else if ( messageNumber.equals("0400") 
                        || messageNumber.equals("0401")
                        || messageNumber.equals("0410")
                        || messageNumber.equals("0420")
                        || messageNumber.equals("0600") 
                        || messageNumber.equals("0700") )
                    parse0410();
                else
                    return result;
            } else
                errorParse();

            result = true;
        }
        
        return result;
    }
    
    private void parseP200() {
        // Clearing first keeps only this reply's encode key in BodyInfo; getHeaderData clears
        // HeadInfo likewise.
        BodyInfo.clear();
        getHeaderData();

        MessageBody = new MessageApplyEntry();
        // The key is a fixed eight characters that directly follow the 55-byte header.
        String encodeKey = getStringData(8);
        MessageBody.setValue("encode_key", encodeKey);
        
        BodyInfo.add(MessageBody);
        MessageBody = null;
    }
    
    private void parseP110() {
        BodyInfo.clear();
        getHeaderData();

        MessageBody = new MessageApplyEntry();

        // The message text is prefixed by its length as read through getIntData.
        int messageLength = getIntData();
        String errorMsg = getStringData(messageLength);
        MessageBody.setValue("message", errorMsg);

        BodyInfo.add(MessageBody);
        MessageBody = null;
    }

    private void parse0200() {
        BodyInfo.clear();
        getHeaderData();

        // Twenty bytes after the header are skipped, so the service count is read at byte 75.
        addOffset(20);
        
        // The count is three ASCII digits; for "002" the loop reads two service records back to
        // back, and "000" leaves BodyInfo empty.
        int serviceCount = Integer.parseInt(getStringData(3));
        for(int i=0; i<serviceCount; i++) {
            MessageBody = new MessageApplyEntry();
            String serviceKind = getStringData(2);
            MessageBody.setValue("service_kind", serviceKind);
            int messageLength = Integer.parseInt(getStringData(3));
            String serviceName = getStringData(messageLength);
            MessageBody.setValue("service_name", serviceName);
            String serviceAID = getStringData(32);
            // The 32-character AID loses its right padding and is lowercased; the company code and
            // service code below are also stripped of right padding.
            serviceAID = StringUtils.removePaddingRightSpace(serviceAID).toLowerCase();
            MessageBody.setValue("service_aid", serviceAID);
            String financialCompanyCode = getStringData(3);
            financialCompanyCode = StringUtils.removePaddingRightSpace(financialCompanyCode);
            MessageBody.setValue("financial_company_code", financialCompanyCode);
            messageLength = Integer.parseInt(getStringData(3));
            String financialCompanyName = getStringData(messageLength);
            MessageBody.setValue("financial_company_name", financialCompanyName);
            String serviceCode = getStringData(8);
            serviceCode = StringUtils.removePaddingRightSpace(serviceCode);
            MessageBody.setValue("service_code", serviceCode);
            String serviceStatusCode = getStringData(2);
            MessageBody.setValue("service_status_code", serviceStatusCode);
            String requestAvailableCheck = getStringData(1);
            MessageBody.setValue("request_available_check", requestAvailableCheck);

            BodyInfo.add(MessageBody);
            MessageBody = null;
        }
    }

    private void parse0410() {
        String rApduTotal = "";
        String cApduAidSourceCtn = "";
        
        BodyInfo.clear();
        getHeaderData();

        // 전체 길이에서 헤더(55 bytes)를 뺀 본문 길이
        int payloadLength = ByteUtil.getInt(receiveData, 0) - 55;

        // The body length is the message length read at byte 0 minus the 55 header bytes; for a
        // total of 75 the whole 20-character remainder is read as one string.
        cApduAidSourceCtn = getStringData(payloadLength);

        // 멀티일 경우
        ArrayList<String> cApduAidList = new ArrayList<String>();
        ArrayList<byte[]> rApduList = new ArrayList<byte[]>();

        // A '/' anywhere marks a batch of segments, each laid out as tag character, dest
        // character, then C-APDU hex.
        if ( cApduAidSourceCtn.indexOf("/") != -1 ) {
            // Splits on each '/', so "0xAA/0xBB/0xCC" yields three segments; the text after the
            // last slash is added when no slash remains.
            while ( true ) {
                int index = cApduAidSourceCtn.indexOf("/");
                if ( index == -1 ) {
                    cApduAidList.add(cApduAidSourceCtn);
                    break;
                } // if() end

                String cApduAidCtn = cApduAidSourceCtn.substring(0, index);
                cApduAidList.add(cApduAidCtn);
                cApduAidSourceCtn = cApduAidSourceCtn.substring(index+1);
            } // while() end

            for(int i=0; i<cApduAidList.size(); i++) {
                String cApduAidCtn = cApduAidList.get(i);
                // Each segment must have at least two characters or substring throws. The static
                // tag ends up holding the last segment's tag.
                tag = cApduAidCtn.substring(0, 1);
                
                String dest = cApduAidCtn.substring(1, 2);
                String cApdu = cApduAidCtn.substring(2, cApduAidCtn.length());
                Log.d("CHECKS", "[CHECKS] tag : " + tag + ", dest : " + dest);
                Log.d("CHECKS", "[CHECKS] C-APDU : " + cApduAidCtn);
                ArrayList<String> cApduList = new ArrayList<String>();
                cApduList.add(cApdu);
                // Each C-APDU is sent alone in a one-element list. The chip_response_data hex of
                // the first result is decoded to bytes, so rApduList gains exactly one item per
                // iteration, and get(i) below reads this one.
                rApduList.add(ByteUtil.hexToByteArray(CardAccessMgr.getSingleton().sendApduForResult(7, cApduList).get(0).getValue("chip_response_data")));
                byte[] rApdu = rApduList.get(i);
                String rApduS = ByteUtil.byteArrayToHex(rApdu);
                String rApduCtn = tag + dest + rApduS;
                
                Log.d("CHECKS", "[CHECKS] R-APDU (" + i + ") : " + rApduS);

                cApduList.clear();

                // Responses are joined in segment order as tag+dest+R-APDU with '/' between,
                // mirroring the request layout.
                if ( rApduTotal.length() == 0 )
                    rApduTotal = rApduCtn;
                else
                    rApduTotal = rApduTotal + "/" + rApduCtn;
            } // for() end

            // A single body entry carries the joined responses and the last segment's tag.
            MessageBody = new MessageApplyEntry();
            MessageBody.setValue("tag", tag);
            MessageBody.setValue("apdu", rApduTotal);
            
            BodyInfo.add(MessageBody);
            MessageBody = null;
        } else {
            // A single command's first character picks how the rest is read; a tag other than 0,
            // 1, 2, 8 or 9 adds no body entry.
            tag = cApduAidSourceCtn.substring(0, 1);
            Log.d("CHECKS", "[CHECKS] tag : " + tag);
            
            // Tag "0" is one APDU: characters from index 2 onward are sent to the card, and the
            // response is reported with the same tag and dest.
            if ( tag.equals("0") ) {
                String dest = cApduAidSourceCtn.substring(1, 2);
                String cApdu = cApduAidSourceCtn.substring(2, cApduAidSourceCtn.length());
                Log.d("CHECKS", "[CHECKS] tag : " + tag + ", dest : " + dest);
                Log.d("CHECKS", "[CHECKS] C-APDU : " + cApduAidSourceCtn);
                ArrayList<String> cApduList = new ArrayList<String>();
                cApduList.add(cApdu);
                rApduList.add(ByteUtil.hexToByteArray(CardAccessMgr.getSingleton().sendApduForResult(7, cApduList).get(0).getValue("chip_response_data")));
                
                MessageBody = new MessageApplyEntry();
                byte[] rApdu = rApduList.get(0);
                String rApduS = ByteUtil.byteArrayToHex(rApdu);
                Log.d("CHECKS", "[CHECKS] R-APDU : " + rApduS);

                // An empty or null response is reported as tag "3" with apdu "2" followed by dest
                // instead of a response string.
                if ( rApduS == null || rApduS.equals("") ) {
                    String applyStatus = "2";
                    rApduTotal = applyStatus + dest;
                    MessageBody.setValue("tag", "3");
                } else {
                    rApduTotal = tag + dest + rApduS;
                    MessageBody.setValue("tag", tag);
                } // if~else() end
                
                MessageBody.setValue("apdu", rApduTotal);
                cApduList.clear();
                
                BodyInfo.add(MessageBody);
                MessageBody = null;
            } else if (tag.equals("1") || tag.equals("2") ) {
                MessageBody = new MessageApplyEntry();
                MessageBody.setValue("tag", tag);
                String messageAID = cApduAidSourceCtn.substring(1, cApduAidSourceCtn.length());
                // For "1Done[abc]" the text is "Done[abc]", '[' sits at index 4, service_aid is
                // "abc" (the last character is dropped), and message is "Done". Without '[' the
                // whole text becomes the message.
                int length = messageAID.indexOf("[");

                if (length == -1) {
                    MessageBody.setValue("message", messageAID);
                } else {
                    MessageBody.setValue("service_aid", messageAID.substring(length+1, messageAID.length()-1));
                    MessageBody.setValue("message", messageAID.substring(0, length));
                } // if~else() end

                BodyInfo.add(MessageBody);
                MessageBody = null;     
            } else if (tag.equals("8") ) {
                // For tag "8" the entire string, tag included, is decoded as hex, and the byte at
                // index 1 is read as a one-character dest.
                String dest = ByteUtil.getString(ByteUtil.hexToByteArray(cApduAidSourceCtn), 1, 1);

                MessageBody = new MessageApplyEntry();
                MessageBody.setValue("tag", tag);
                MessageBody.setValue("dest", dest);
                
                BodyInfo.add(MessageBody);
                MessageBody = null;
            } else if(tag.equals("9") ) {
                // Tag "9" stores everything after the tag character as time.
                String time = cApduAidSourceCtn.substring(1, cApduAidSourceCtn.length());

                MessageBody = new MessageApplyEntry();
                MessageBody.setValue("tag", tag);
                MessageBody.setValue("time", time);
                
                BodyInfo.add(MessageBody);
                MessageBody = null;
            } // if~else()
        } // if~else() end

        Log.d("CHECKS", "[CHECKS] R-APDU TOTAL : " + rApduTotal);
    }

    /**
     * @description    
     *     에러 파싱 수행.
     *    
     */
    public void errorParse() {
        // Reads the header layout directly, then a getIntData-prefixed error text into the same
        // HeadInfo entry. It clears neither list, so HeadInfo is appended to and BodyInfo keeps
        // whatever it held.
        MessageHeader = new MessageApplyEntry();
        int headerLength = getIntData();

        MessageHeader.setValue("message_length", Integer.toString(headerLength));
        MessageHeader.setValue("message_code", getStringData(4));
        MessageHeader.setValue("send_time", getStringData(17));
        MessageHeader.setValue("response_code", getStringData(4));
        MessageHeader.setValue("server_info", getStringData(4));
        MessageHeader.setValue("ctn", getStringData(12));
        MessageHeader.setValue("header_reserve", getStringData(10));

        int bodyLength = getIntData();

        MessageHeader.setValue("error_message", getStringData(bodyLength));
        
        HeadInfo.add(MessageHeader);        
        MessageHeader = null;
    }

    /**
     * @description    
     *     수신 메시지 헤더 추출.
     *    
     */
    public void getHeaderData() {
        // Clearing here limits HeadInfo to the current reply on every success path; it must run at
        // offset 0 so body reads start at byte 55.
        HeadInfo.clear();
        MessageHeader = new MessageApplyEntry();

        /* Header - 55 bytes */
        MessageHeader.setValue("message_length", Integer.toString(getIntData())); /* offset: 0 */
        MessageHeader.setValue("message_code", getStringData(4));            /* offset: 4 */
        MessageHeader.setValue("send_time", getStringData(17));               /* offset: 8 */
        MessageHeader.setValue("response_code", getStringData(4));         /* offset: 25 */
        MessageHeader.setValue("server_info", getStringData(4));         /* offset: 29 */
        MessageHeader.setValue("ctn", getStringData(12));                 /* offset: 33 */
        MessageHeader.setValue("header_reserve", getStringData(10));      /* offset: 45 */

        HeadInfo.add(MessageHeader);
        MessageHeader = null;
    }
}
