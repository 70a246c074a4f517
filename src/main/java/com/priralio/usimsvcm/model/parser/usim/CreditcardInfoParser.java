/*
 * Extracts a card number from a hex response and picks the layout by the first ten characters of
 * the aid. For prefix a000000003 it reads the outer length in short or long form, then hops from
 * field to field until it reaches tag "57", and takes the digits up to the first "d". For
 * a000000004 it takes the value of field "9f6b" up to the first "d", capped at 16 characters. Each
 * successful parse appends one CardInfoEntry to BodyInfo, which getEntryData returns as is; other
 * prefixes still append an entry, with no card_number set.
 */
package com.priralio.usimsvcm.model.parser.usim;

import com.priralio.usimsvcm.model.entry.CardInfoEntry;
import com.priralio.usimsvcm.util.ByteUtil;

import java.util.ArrayList;

public class CreditcardInfoParser {
    public ArrayList BodyInfo;
    final String aidPrefixC = "a000000056";
    final String aidPrefixD = "d410000001";
    final String mastercardAidPrefix = "a000000004";
    final String visaAidPrefix = "a000000003";
    private CardInfoEntry cardInfoEntry;

    public CreditcardInfoParser() {
        this.BodyInfo = new ArrayList();
    }

    /**
     * Adds each digit shifted four bits per place from the right: "1f" gives 1<<4 plus 15, so 31,
     * and an empty string gives 0. A character that is neither a hex letter nor a decimal digit
     * makes Integer.parseInt throw NumberFormatException.
     */
    public int StringHexToInt(String hex) {
        int hex_int = 0;
        byte[] digits = new byte[hex.length()];
        for (int nCnt = 0; nCnt < hex.length(); nCnt++) {
            if (hex.substring(nCnt, nCnt + 1).equals("A") || hex.substring(nCnt, nCnt + 1).equals("a")) {
                digits[nCnt] = (byte) 10;
            } else if (hex.substring(nCnt, nCnt + 1).equals("B") || hex.substring(nCnt, nCnt + 1).equals("b")) {
                digits[nCnt] = (byte) 11;
            } else if (hex.substring(nCnt, nCnt + 1).equals("C") || hex.substring(nCnt, nCnt + 1).equals("c")) {
                digits[nCnt] = (byte) 12;
            } else if (hex.substring(nCnt, nCnt + 1).equals("D") || hex.substring(nCnt, nCnt + 1).equals("d")) {
                digits[nCnt] = (byte) 13;
            } else if (hex.substring(nCnt, nCnt + 1).equals("E") || hex.substring(nCnt, nCnt + 1).equals("e")) {
                digits[nCnt] = (byte) 14;
            } else if (hex.substring(nCnt, nCnt + 1).equals("F") || hex.substring(nCnt, nCnt + 1).equals("f")) {
                digits[nCnt] = (byte) 15;
            } else {
                digits[nCnt] = (byte) (Integer.parseInt(hex.substring(nCnt, nCnt + 1)) & 15);
            }
            hex_int += digits[nCnt] << ((hex.length() - nCnt - 1) * 4);
        }
        return hex_int;
    }

    public ArrayList getEntryData() {
        return this.BodyInfo;
    }

    public boolean parse(String hexResponse, String aid) {
        if (hexResponse == null || hexResponse.length() == 0) {
            return false;
        }
        this.cardInfoEntry = new CardInfoEntry();
        // The aid must be longer than the ten-character prefix; a shorter one returns false and
        // adds nothing.
        if (aid.length() <= 10) {
            return false;
        }
        String aidPrefix = aid.substring(0, 10).toLowerCase();
        if (aidPrefix.equals("a000000003")) {
            String data;
            String card_number = "";
            // An "8" here is the high digit of a long-form length byte, and its low digit counts
            // the length bytes that follow: "81" means one length byte at characters 4 and 5, with
            // the value right after. Otherwise the byte at characters 2 and 3 is read as the
            // length itself.
            if (hexResponse.substring(2, 3).equals("8")) {
                int nLen = Integer.parseInt(hexResponse.substring(3, 4));
                data = hexResponse.substring((nLen * 2) + 4, (nLen * 2) + (ByteUtil.byteArrayToInt(ByteUtil.hexToByteArray(hexResponse.substring(4, (nLen * 2) + 4))) * 2) + 4);
            } else {
                data = hexResponse.substring(4, (ByteUtil.byteArrayToInt(ByteUtil.hexToByteArray(ByteUtil.getHexToDec(hexResponse.substring(2, 4)))) + 4) + 0);
            }
            try {
                // Each pass drops one field, using the length byte at characters 2 and 3; running
                // off the end throws, which is caught, so card_number stays empty.
                while (!data.substring(0, 2).equals("57")) {
                    data = data.substring(ByteUtil.byteArrayToInt(ByteUtil.hexToByteArray(ByteUtil.getHexToDec(data.substring(2, 4)))) + 4);
                }
                card_number = data.substring(4, data.indexOf("d"));
            } catch (IndexOutOfBoundsException e) {
            } catch (Exception e) {
            }
            this.cardInfoEntry.setValue("card_number", card_number);
        } else if (aidPrefix.equals("a000000004")) {
            String card_number = "";
            // A missing "9f6b" returns false before any entry is added.
            int findIndex = hexResponse.indexOf("9f6b");
            if (findIndex == -1) {
                return false;
            }
            // The length here is read as hex digits.
            String data = hexResponse.substring(findIndex + 6, (Integer.parseInt(hexResponse.substring(findIndex + 4, findIndex + 6), 16) * 2) + findIndex + 6);
            // Without a "d" the card number stays empty; a longer one is cut, so 19 digits keep
            // the first 16.
            if (data.indexOf("d") != -1) {
                card_number = data.substring(0, data.indexOf("d"));
                if (card_number.length() > 16) {
                    card_number = card_number.substring(0, 16);
                }
            }
            this.cardInfoEntry.setValue("card_number", card_number);
        }
        this.BodyInfo.add(this.cardInfoEntry);
        // Cleared so the next parse starts from a fresh entry; the added one stays reachable only
        // through BodyInfo.
        this.cardInfoEntry = null;
        return true;
    }
}
