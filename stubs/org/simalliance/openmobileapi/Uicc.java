package org.simalliance.openmobileapi;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Stand-in for the USIM card behind the phone's SIM reader. It is not part of the Open Mobile
 * API: it holds a small applet table (card manager, PPSE, contactless registry, a credit card, a
 * transport card, the wallet's membership applet once issued...) and answers the APDUs sent over
 * the stand-in Reader/Session/Channel. The TSM proxy stand-in manages applets on it with the
 * methods below, as a TSM does over the air.
 */
public final class Uicc {
    public static final String ISD = "A000000151000000";
    public static final String PPSE = "325041592E5359532E4444463031";
    public static final String CRS = "A00000015143525300";
    public static final String CONFIG_DF = "A0000004520001";

    public static final String KIND_CREDIT = "credit";
    public static final String KIND_TRANSPORT = "transport";
    public static final String KIND_HIPASS = "hipass";
    public static final String KIND_MEMBERSHIP = "membership";
    public static final String KIND_CONFIG_DF = "configdf";
    public static final String KIND_UBITOUCH = "ubitouch";
    public static final String UBITOUCH = "D4100000040001";
    /** The load file of the transport card applets; INSTALL from any other makes a payment applet. */
    public static final String TRANSPORT_PACKAGE = "D41000000300";

    public static final String INSTALLED = "INSTALLED";
    public static final String PERSONALIZED = "PERSONALIZED";
    public static final String LOCKED = "LOCKED";

    private static Uicc instance;

    /** One applet instance on the card. */
    public static final class Applet {
        public final String aid;
        public final String kind;
        public String lifecycle;
        public String version = "0100";
        /** Card number (transport, hipass) or PAN (credit), decimal digits. */
        public String number;
        public int balance;
        /** Membership applet: card records (P2 00) and coupon records (P2 01) by record number. */
        final TreeMap<Integer, byte[]> cards = new TreeMap<Integer, byte[]>();
        final TreeMap<Integer, byte[]> coupons = new TreeMap<Integer, byte[]>();
        /** Hipass: toll records, oldest first. */
        public final ArrayList<String> history = new ArrayList<String>();
        /** Config DF: the AID of its main card. */
        public String mainAid = "";
        /** Ubitouch (cash card): PIN, tries left, main account record and account records (track 3). */
        public String pin = "135790";
        public int pinTries = 5;
        public int mainRecord;
        public final TreeMap<Integer, String> accounts = new TreeMap<Integer, String>();

        Applet(String aid, String kind, String lifecycle, String number) {
            this.aid = aid.toUpperCase(Locale.US);
            this.kind = kind;
            this.lifecycle = lifecycle;
            this.number = number;
        }
    }

    private final String iccid;
    private final String cplc;
    private final LinkedHashMap<String, Applet> applets = new LinkedHashMap<String, Applet>();
    /** Contactless credit applets in PPSE order; the first one is the main card. */
    private final ArrayList<String> priority = new ArrayList<String>();
    /** The ubitouch PIN was verified in the current session. */
    private boolean ubitouchVerified;
    public static final int MAX_RECORDS = 16;

    private Uicc() {
        iccid = "89820012345678901234";
        // CPLC: IC fabricator, type, OS ids, fabrication and personalisation data (42 bytes).
        cplc = "4790503347910001" + "0000000000000000" + "1234567800000000" + "0000000000000000"
                + "0000000000000000" + "0000";
        install("A0000000031010", KIND_CREDIT, "4570123456781234");
        // the BC card app's own mobile card applet
        install("D41000000140103000", KIND_CREDIT, "9410123456785678");
        install("D4100000030001", KIND_TRANSPORT, "1010" + iccid.substring(8, 20));
        applets.get("D4100000030001").balance = 12500;
        install(UBITOUCH, KIND_UBITOUCH, null);
        addAccount(1, "088", "110234567890");
        addAccount(3, "004", "123456789012345");
    }

    /**
     * Puts a bank account into a ubitouch record: track 3 holds the bank code, the separator D and
     * the account number; the two bytes after it give the number's start (after the D) and length.
     */
    public synchronized void addAccount(int record, String bankCode, String number) {
        StringBuilder track = new StringBuilder("00000" + bankCode + "D" + number);
        while (track.length() < 108) {
            track.append('0');
        }
        getApplet(UBITOUCH).accounts.put(record, "C100" + "01" + track + "01"
                + String.format("%02X", number.length()) + "00000000000000");
    }

    public static synchronized Uicc get() {
        if (instance == null) {
            instance = new Uicc();
        }
        return instance;
    }

    /** Puts back a card as it comes from the factory. */
    public static synchronized void reset() {
        instance = null;
    }

    public String getIccid() {
        return iccid;
    }

    public synchronized Applet getApplet(String aid) {
        return aid == null ? null : applets.get(aid.toUpperCase(Locale.US));
    }

    // ---- over-the-air management (the TSM side) ----

    /**
     * Installs an applet; with a number it is personalised at once. Returns false when the AID is
     * already on the card.
     */
    public synchronized boolean install(String aid, String kind, String number) {
        String key = aid.toUpperCase(Locale.US);
        if (applets.containsKey(key)) {
            return false;
        }
        applets.put(key, new Applet(key, kind, number == null ? INSTALLED : PERSONALIZED, number));
        if (KIND_CREDIT.equals(kind)) {
            priority.add(key);
        }
        return true;
    }

    public synchronized boolean delete(String aid) {
        String key = aid.toUpperCase(Locale.US);
        priority.remove(key);
        return applets.remove(key) != null;
    }

    public synchronized boolean setLocked(String aid, boolean locked) {
        Applet applet = getApplet(aid);
        if (applet == null) {
            return false;
        }
        applet.lifecycle = locked ? LOCKED : (applet.number == null ? INSTALLED : PERSONALIZED);
        return true;
    }

    // ---- the APDU side (reached through the stand-in Channel) ----

    /** The FCI of a selectable applet, or null when it is missing or locked. */
    synchronized byte[] select(String aid) {
        String key = aid.toUpperCase(Locale.US);
        if (ISD.equals(key) || PPSE.equals(key) || CRS.equals(key)) {
            return fci(key);
        }
        Applet applet = applets.get(key);
        if (applet == null || LOCKED.equals(applet.lifecycle)) {
            return null;
        }
        if (KIND_UBITOUCH.equals(applet.kind)) {
            ubitouchVerified = false;
        }
        return fci(key);
    }

    private byte[] fci(String key) {
        if (PPSE.equals(key)) {
            StringBuilder dir = new StringBuilder();
            for (int i = 0; i < priority.size(); i++) {
                Applet applet = applets.get(priority.get(i));
                if (!LOCKED.equals(applet.lifecycle)) {
                    dir.append(tlv("61", tlv("4F", applet.aid) + tlv("87", String.format("%02X", i + 1))));
                }
            }
            return hex(tlv("6F", tlv("84", key) + tlv("A5", tlv("BF0C", dir.toString()))));
        }
        Applet applet = applets.get(key);
        if (applet != null && KIND_CONFIG_DF.equals(applet.kind)) {
            String a5 = applet.mainAid.isEmpty() ? "" : tlv("4F", applet.mainAid);
            return hex(tlv("6F", tlv("84", key) + tlv("A5", a5)));
        }
        String version = applet == null ? "0100" : applet.version;
        return hex(tlv("6F", tlv("84", key) + tlv("A5", tlv("50", "57414C4C4554") + tlv("BF0C", version))));
    }

    /** Answers one command APDU on a channel that selected aid; the result ends with SW1 SW2. */
    synchronized byte[] transmit(String aid, byte[] command) {
        if (command == null || command.length < 4) {
            return sw("6700");
        }
        String key = aid == null ? "" : aid.toUpperCase(Locale.US);
        int ins = command[1] & 0xFF;
        int p1 = command[2] & 0xFF;
        int p2 = command[3] & 0xFF;
        byte[] data = command.length > 5 ? slice(command, 5, command[4] & 0xFF) : new byte[0];
        if (data == null) {
            return sw("6700");
        }

        if (ISD.equals(key)) {
            if (ins == 0xCA && p1 == 0x00 && p2 == 0x5A) {
                return ok(tlv("5A", iccid));
            } else if (ins == 0xCA && p1 == 0x9F && p2 == 0x7F) {
                return ok(tlv("9F7F", cplc));
            } else if (ins == 0xE6 && p1 == 0x0C) {
                return installFromCardManager(data);
            } else if (ins == 0xF0 && p1 == 0x40) {
                // SET STATUS of an application: P2 80 locks it, 00 unlocks it.
                return setLocked(toHex(data), p2 == 0x80) ? sw("9000") : sw("6A88");
            }
            return sw("6A88");
        }
        if (CRS.equals(key)) {
            // SET STATUS, priority: 4F holds the AID that becomes the main contactless card.
            if (ins == 0xF0 && p1 == 0x01 && p2 == 0x01) {
                String target = tag4F(data);
                if (target == null || !priority.contains(target)) {
                    return sw("6A88");
                }
                priority.remove(target);
                priority.add(0, target);
                return sw("9000");
            }
            return sw("6D00");
        }

        Applet applet = applets.get(key);
        if (applet == null || LOCKED.equals(applet.lifecycle)) {
            return sw("6985");
        }
        if (KIND_CREDIT.equals(applet.kind) && ins == 0xB2) {
            if (applet.number == null || p1 != 0x01) {
                return sw("6A83");
            }
            String track2 = applet.number + "D2812201" + "0000000000000F";
            String tag = applet.aid.startsWith("A000000004") ? "9F6B" : "57";
            return ok(tlv("70", tlv(tag, track2)));
        }
        if ((KIND_TRANSPORT.equals(applet.kind) || KIND_HIPASS.equals(applet.kind)) && ins == 0xB0) {
            return ok(applet.number == null ? "0000000000000000" : applet.number);
        }
        if (KIND_TRANSPORT.equals(applet.kind) && ins == 0x4C) {
            return ok(String.format("%08X", applet.balance));
        }
        if (KIND_HIPASS.equals(applet.kind) && ins == 0xB2) {
            if (p1 < 1 || p1 > applet.history.size()) {
                return sw("6A83");
            }
            return ok(applet.history.get(applet.history.size() - p1));
        }
        if (KIND_CONFIG_DF.equals(applet.kind) && ins == 0xF0 && p1 == 0x01 && p2 == 0x01) {
            String target = tag4F(data);
            if (target == null || getApplet(target) == null) {
                return sw("6A88");
            }
            applet.mainAid = target;
            return sw("9000");
        }
        if (KIND_MEMBERSHIP.equals(applet.kind)) {
            return membership(applet, ins, p1, p2, data);
        }
        if (KIND_UBITOUCH.equals(applet.kind)) {
            return ubitouch(applet, ins, p1, p2, data);
        }
        return sw("6D00");
    }

    /**
     * INSTALL [for install and make selectable] sent to the card manager (by the PMS, through the
     * app): load file, module and application AIDs, privileges, install parameters and token, each
     * behind its length byte. It installs a transport applet (from the transport load file) or a
     * payment applet under the application AID, personalised with the card number the install
     * parameters carry in C9 (BCD digits).
     */
    private byte[] installFromCardManager(byte[] data) {
        String[] fields = new String[6];
        int offset = 0;
        for (int i = 0; i < fields.length; i++) {
            byte[] value = offset < data.length ? slice(data, offset + 1, data[offset] & 0xFF) : null;
            if (value == null) {
                return sw("6A80");
            }
            fields[i] = toHex(value);
            offset += 1 + value.length;
        }
        if (!fields[4].startsWith("C9") || fields[2].isEmpty()) {
            return sw("6A80");
        }
        String kind = TRANSPORT_PACKAGE.equals(fields[0]) ? KIND_TRANSPORT : KIND_CREDIT;
        return install(fields[2], kind, fields[4].substring(4)) ? sw("9000") : sw("6985");
    }

    /**
     * STORE (E2): P2 00 writes a card into record P1; P2 01 writes a coupon into the first free
     * record and answers its number. DELETE (E4): removes record P1 of kind P2.
     */
    private byte[] membership(Applet applet, int ins, int p1, int p2, byte[] data) {
        if (p2 > 0x01) {
            return sw("6B00");
        }
        TreeMap<Integer, byte[]> records = p2 == 0x00 ? applet.cards : applet.coupons;
        if (ins == 0xE2) {
            if (data.length == 0) {
                return sw("6700");
            }
            int record = p1;
            if (p2 == 0x01) {
                record = 1;
                while (records.containsKey(record)) {
                    record++;
                }
            }
            if (record < 1 || record > MAX_RECORDS) {
                return sw("6A84");
            }
            records.put(record, data);
            return p2 == 0x01 ? ok(String.format("%02X", record)) : sw("9000");
        } else if (ins == 0xE4) {
            return records.remove(p1) != null ? sw("9000") : sw("6A83");
        }
        return sw("6D00");
    }

    /**
     * VERIFY (20) the PIN, CHANGE REFERENCE DATA (24, old then new PIN, each in its length byte),
     * then with the PIN verified on this channel: GET DATA (CA) P2 01 the main record, P2 02 one
     * byte per record (C1 used, 00 free), READ RECORD (B2) P1, SET STATUS (F0) P2 02 the main record.
     * A wrong PIN answers 63CN with N tries left; none left, 6984.
     */
    private byte[] ubitouch(Applet applet, int ins, int p1, int p2, byte[] data) {
        if (ins == 0x20 || ins == 0x24) {
            if (applet.pinTries == 0) {
                return sw("6984");
            }
            String given = data.length > 0 ? new String(slice(data, 1, Math.min(data[0] & 0xFF, data.length - 1))) : "";
            if (!given.equals(applet.pin)) {
                applet.pinTries--;
                ubitouchVerified = false;
                return applet.pinTries == 0 ? sw("6984") : sw("63C" + applet.pinTries);
            }
            applet.pinTries = 5;
            if (ins == 0x24) {
                int offset = 1 + (data[0] & 0xFF);
                if (data.length <= offset) {
                    return sw("6700");
                }
                applet.pin = new String(slice(data, offset + 1, Math.min(data[offset] & 0xFF, data.length - offset - 1)));
            }
            ubitouchVerified = true;
            return sw("9000");
        }
        if (!ubitouchVerified) {
            return sw("6982");
        }
        if (ins == 0xCA && p2 == 0x01) {
            return ok(String.format("%02X", applet.mainRecord));
        } else if (ins == 0xCA && p2 == 0x02) {
            StringBuilder used = new StringBuilder();
            int last = applet.accounts.isEmpty() ? 0 : applet.accounts.lastKey();
            for (int record = 1; record <= last; record++) {
                used.append(applet.accounts.containsKey(record) ? "C1" : "00");
            }
            return ok(used.toString());
        } else if (ins == 0xB2) {
            String account = applet.accounts.get(p1);
            return account == null ? sw("6A83") : ok(account);
        } else if (ins == 0xF0 && p2 == 0x02) {
            int record = data.length > 0 ? data[0] & 0xFF : 0;
            if (!applet.accounts.containsKey(record)) {
                return sw("6A83");
            }
            applet.mainRecord = record;
            return sw("9000");
        }
        return sw("6D00");
    }

    /** Membership records of one kind (false: cards, true: coupons) now on the card. */
    public synchronized TreeMap<Integer, byte[]> records(String aid, boolean coupons) {
        Applet applet = getApplet(aid);
        return applet == null ? new TreeMap<Integer, byte[]>()
                : new TreeMap<Integer, byte[]>(coupons ? applet.coupons : applet.cards);
    }

    private static String tag4F(byte[] data) {
        if (data.length < 2 || (data[0] & 0xFF) != 0x4F) {
            return null;
        }
        byte[] aid = slice(data, 2, data[1] & 0xFF);
        return aid == null ? null : toHex(aid);
    }

    static String tlv(String tag, String valueHex) {
        return tag + String.format("%02X", valueHex.length() / 2) + valueHex;
    }

    private static byte[] ok(String dataHex) {
        return hex(dataHex + "9000");
    }

    private static byte[] sw(String sw) {
        return hex(sw);
    }

    private static byte[] slice(byte[] src, int offset, int length) {
        if (src.length < offset + length) {
            return null;
        }
        byte[] out = new byte[length];
        System.arraycopy(src, offset, out, 0, length);
        return out;
    }

    static byte[] hex(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i + 1 < s.length(); i += 2) {
            out.write(Integer.parseInt(s.substring(i, i + 2), 16));
        }
        return out.toByteArray();
    }

    static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xFF));
        }
        return sb.toString();
    }
}
