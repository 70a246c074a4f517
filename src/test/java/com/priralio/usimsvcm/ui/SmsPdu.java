package com.priralio.usimsvcm.ui;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Builds the SMS-DELIVER PDU (3GPP TS 23.040) in which the modem hands a received text to the
 * phone: no service centre, the sender's number, UCS-2 text of at most 70 characters.
 */
final class SmsPdu {

    private SmsPdu() {
    }

    static byte[] deliver(String from, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);                      // no service centre address
        pdu.write(0x04);                      // SMS-DELIVER, no more messages to send
        pdu.write(from.length());             // sender: number of digits,
        pdu.write(0x81);                      // national numbering,
        writeSemiOctets(pdu, from);           // digits in swapped nibbles
        pdu.write(0x00);                      // protocol identifier
        pdu.write(0x08);                      // UCS-2 text
        writeSemiOctets(pdu, "24010112000000"); // service centre time stamp, 2024-01-01 12:00:00 +0
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(text.length);
        pdu.write(text, 0, text.length);
        return pdu.toByteArray();
    }

    private static void writeSemiOctets(ByteArrayOutputStream out, String digits) {
        String d = digits.length() % 2 == 0 ? digits : digits + "F";
        for (int i = 0; i < d.length(); i += 2) {
            int lo = Character.digit(d.charAt(i), 16);
            int hi = Character.digit(d.charAt(i + 1), 16);
            out.write((hi << 4) | lo);
        }
    }
}
