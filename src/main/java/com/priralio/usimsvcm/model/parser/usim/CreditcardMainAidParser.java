/*
 * Reads the outer field's value by the length byte at characters 2 and 3, skips a leading "84"
 * field, and, if an "a5" field then leads, takes the value whose length byte sits at characters 16
 * and 17. The result is stored as main_card_aid in a new entry appended to BodyInfo. When neither
 * tag leads, that is the remaining data.
 */
package com.priralio.usimsvcm.model.parser.usim;

import com.priralio.usimsvcm.model.entry.MainCreditCardInfoEntry;
import com.priralio.usimsvcm.util.ByteUtil;

import java.util.ArrayList;

public class CreditcardMainAidParser {
    private MainCreditCardInfoEntry mainCardEntry;
    public ArrayList BodyInfo = new ArrayList();

    public boolean parse(String hexResponse) {
        if (hexResponse == null || hexResponse.length() == 0) {
            return false;
        }
        this.mainCardEntry = new MainCreditCardInfoEntry();
        String data = hexResponse.substring(4, (ByteUtil.byteArrayToInt(ByteUtil.hexToByteArray(hexResponse.substring(2, 4))) * 2) + 4);
        if (data.substring(0, 2).equals("84")) {
            data = data.substring(4 + (ByteUtil.byteArrayToInt(ByteUtil.hexToByteArray(data.substring(2, 4))) * 2));
        }
        if (data.substring(0, 2).equals("a5") || data.substring(0, 2).equals("A5")) {
            // The offsets are fixed, so this finds the right value only when the wanted field's
            // tag is at characters 14 and 15 of the "a5" data.
            data = data.substring(18, 18 + (ByteUtil.byteArrayToInt(ByteUtil.hexToByteArray(data.substring(16, 18))) * 2));
        }
        this.mainCardEntry.setValue("main_card_aid", data);
        this.BodyInfo.add(this.mainCardEntry);
        this.mainCardEntry = null;
        return true;
    }
}
