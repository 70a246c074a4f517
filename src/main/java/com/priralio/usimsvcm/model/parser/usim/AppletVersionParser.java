/*
 * Pulls one hex substring out of a response by searching for tags as plain text. It slices the
 * value of "6f" by its one-byte length. Then, while each next tag is present, it skips past "84",
 * narrows to the value of "a5", skips past "50", and finally keeps the four hex characters that
 * follow "bf0c" and its length byte. The chain stops at the first missing tag, and whatever data
 * holds at that point is appended to BodyInfo.
 */
package com.priralio.usimsvcm.model.parser.usim;

import com.priralio.usimsvcm.util.ByteUtil;

import java.util.ArrayList;

public class AppletVersionParser {
    /**
     * Grows by one string on every call that returns true and is never cleared here.
     */
    public ArrayList BodyInfo = new ArrayList();

    public boolean parse(String hexResponse) {
        if (hexResponse == null || hexResponse.length() == 0) {
            return false;
        }
        // The search is case-sensitive, so a response written in uppercase hex finds no "6f" and
        // returns false.
        int index = hexResponse.indexOf("6f");
        if (index == -1) {
            return false;
        }
        String lengthHex = hexResponse.substring(index + 2, index + 4);
        // A length byte counts bytes, so it is doubled to count hex characters: "0a" gives 10
        // bytes, so 20 characters.
        int baseLen = ByteUtil.byteArrayToInt(ByteUtil.hexToByteArray(lengthHex)) * 2;
        String data = hexResponse.substring(index + 4, (index + 4) + baseLen);
        index = data.indexOf("84");
        if (index != -1) {
            lengthHex = data.substring(index + 2, index + 4);
            data = data.substring(4 + (ByteUtil.byteArrayToInt(ByteUtil.hexToByteArray(lengthHex)) * 2));
            index = data.indexOf("a5");
            if (index != -1) {
                lengthHex = data.substring(index + 2, index + 4);
                data = data.substring(index + 4, (index + 4) + (ByteUtil.byteArrayToInt(ByteUtil.hexToByteArray(lengthHex)) * 2));
                index = data.indexOf("50");
                if (index != -1) {
                    lengthHex = data.substring(index + 2, index + 4);
                    data = data.substring(4 + (ByteUtil.byteArrayToInt(ByteUtil.hexToByteArray(lengthHex)) * 2));
                    index = data.indexOf("bf0c");
                    if (index != -1) {
                        lengthHex = data.substring(index + 4, (index + 4) + 2);
                        baseLen = ByteUtil.byteArrayToInt(ByteUtil.hexToByteArray(lengthHex));
                        // This takes the two bytes after the found bf0c tag and its length byte: 4
                        // + 2 = 6 characters past the tag.
                        data = data.substring(index + 6, index + 6 + 4);
                    }
                }
            }
        }
        this.BodyInfo.add(data);
        return true;
    }
}
