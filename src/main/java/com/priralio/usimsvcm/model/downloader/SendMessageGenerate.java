package com.priralio.usimsvcm.model.downloader;

import com.priralio.usimsvcm.model.entry.SendInfoEntry;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.StringUtils;
import com.priralio.usimsvcm.util.Utility;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class SendMessageGenerate {

    public static final int MAX_DATA_LENGTH = 2048;
    /**
     * Static, so this is shared by every instance; calling setDataSize on any instance overwrites
     * it.
     */
    private static byte[] sendMessage = null;
    private static int dataSize = 0;
    /**
     * Fixed at 2048 bytes. A write past the end throws IndexOutOfBoundsException from
     * System.arraycopy.
     */
    private byte[] buffer = new byte[MAX_DATA_LENGTH];
    int offset = 0;
    // Message Type
    private String messageType = "0100";
    // Message Code
    private String messageCode = "0000";
    // Reserved Field
    private String reservedField = "    ";
    // Model Name
    private String modelName = "          ";

    private String padding = "          ";

    /**
     * Body fields in wire order: key, length, format ("AN" text padded right with spaces, "A" a
     * number padded left with zeros, "L" a 4-byte length then the KSC5601 text). Each entry writes
     * the fields it holds. The counts ("A") come once, from the first entry, so the fields after
     * them repeat per entry (0520 sends one entry per service).
     */
    private static final String[][] BODY_FIELDS = {
            { SendInfoEntry.FIELD_UICC_ID, "20", "AN" }, { SendInfoEntry.FIELD_SERVICE_KIND, "2", "AN" },
            { SendInfoEntry.FIELD_SERVICE_COUNT, "3", "A" }, { SendInfoEntry.FIELD_FINANCIAL_COMPANY_CODE, "3", "AN" },
            { SendInfoEntry.FIELD_SERVICE_CODE, "8", "AN" }, { SendInfoEntry.FIELD_REQUEST_IMAGE_SIZE, "2", "AN" },
            { SendInfoEntry.FIELD_COMBINATION_CODE, "4", "AN" }, { SendInfoEntry.FIELD_MODEL_NAME, "0", "L" },
            { SendInfoEntry.FIELD_VM_VERSION, "0", "L" }, { SendInfoEntry.FIELD_CHIP_SEPARATE_CODE, "0", "L" },
            { SendInfoEntry.FIELD_CLIENT_UUID, "0", "L" }, { SendInfoEntry.FIELD_AID_COUNT, "3", "A" },
            { SendInfoEntry.FIELD_SERVICE_AID, "32", "AN" }, { SendInfoEntry.FIELD_LOCK_STATE, "1", "AN" },
            { SendInfoEntry.FIELD_TAG, "1", "AN" }, { SendInfoEntry.FIELD_RESPONSE, "0", "L" },
            { SendInfoEntry.FIELD_MESSAGE, "0", "L" }, { SendInfoEntry.FIELD_SERVER_INFO, "4", "AN" },
            { SendInfoEntry.FIELD_RESIDENT_REGISTRATION_NUMBER, "13", "AN" }, { SendInfoEntry.FIELD_ENCODE_KEY, "8", "AN" } };

    /**
     * The header fields take 4+4+17+4+4+12+10 = 55 bytes, leaving offset at 55. The first 4 bytes
     * are skipped here and filled later by setDataSize.
     */
    private void buildHeader() {

        // length
        skipBytes(4);
        // Message Type
        writeString(messageType, 4, "AN");
        // Timestamp
        writeString(currentTimestamp(), 17, "AN");
        // Message Code
        writeString(messageCode, 4, "AN");
        // Reserved Field
        writeString(reservedField, 4, "AN");
        // apply the real CTN
        writeString(Utility.getCTN(), 12, "AN");
        // apply the real Model Name
        modelName = Utility.getModelName();
        // Names longer than 10 characters are cut to 10. Shorter names go through the "AN" padding
        // in writeString.
        if(modelName.length() >= 10){
        	modelName = modelName.substring(0, 10);
        }
        writeString(modelName, 10, "AN");
    }

    private void writeInt(int i) {
    	ByteUtil.setInt(buffer,offset,i);
    	offset += 4;    	
    }

    private void writeString(String value, int length, String formatDataType) {
        if (value != null){
        	if(formatDataType.equals("AN")){
        		value = StringUtils.addPaddingRightSpace(value, length);
        	}else if(formatDataType.equals("A")){
        		value = StringUtils.addPaddingLeftNumber(value, length);
        	}
            try {
				// Copies exactly length bytes of the encoded, padded value; any bytes beyond
				// length are dropped. Falls back to the platform default charset if KSC5601 is
				// unavailable.
				System.arraycopy(value.getBytes("KSC5601"), 0, buffer, offset, length);
			} catch (UnsupportedEncodingException e) {
				System.arraycopy(value.getBytes(), 0, buffer, offset, length);
			}            
        }
        offset += length; // null이어도 길이만큼 건너뛴다
    }

    private void writeBytes(byte[] value, int length) {
    	System.arraycopy(value, 0, buffer, offset,length);
		offset += length;
   }

    // 시간 검색용
    private String currentTimestamp() {
        Calendar cal = Calendar.getInstance();
        // This pattern yields 17 characters, matching the 17-byte timestamp field.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        System.out.println("현재 시간 : " + df.format(cal.getTime()));
        return df.format(cal.getTime());
    }

    private void skipBytes(int number) {
        offset += number;
    }

    /**
     * Writes the message: the header with the first entry's message_number as its code, then the
     * body fields of every entry, and the total length in front.
     */
    public byte[] makeSendMessage(ArrayList<SendInfoEntry> entries) {
        messageCode = entries.get(0).getValue(SendInfoEntry.FIELD_MESSAGE_NUMBER);
        buildHeader();
        for (int i = 0; i < entries.size(); i++) {
            SendInfoEntry entry = entries.get(i);
            for (String[] field : BODY_FIELDS) {
                if (!Arrays.asList(entry.getKeys()).contains(field[0]) || (i > 0 && field[2].equals("A"))) {
                    continue;
                }
                if (field[2].equals("L")) {
                    byte[] value;
                    try {
                        value = entry.getValue(field[0]).getBytes("KSC5601");
                    } catch (UnsupportedEncodingException e) {
                        value = entry.getValue(field[0]).getBytes();
                    }
                    writeInt(value.length);
                    writeBytes(value, value.length);
                } else {
                    writeString(entry.getValue(field[0]), Integer.parseInt(field[1]), field[2]);
                }
            }
        }
        setDataSize(offset);
        sendMessage = ByteUtil.getBytes(buffer, 0, offset);
        return sendMessage;
    }

    public byte[] getSendMessage() {
        return sendMessage;
    }

    public void setDataSize(int size) {
        dataSize = size;
        // 메시지 맨 앞 4바이트에 길이를 기록한다
        ByteUtil.setInt(buffer, 0, dataSize);
    }

}
