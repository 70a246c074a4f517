package com.priralio.pmsstub;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the PMS server (the payment service manager behind the app's legacy Message*
 * requests), which can't be had. A TCP server on 127.0.0.1 that reads one length-prefixed frame
 * per connection (the 55-byte header: length, type, time, message code, reserved, CTN, model; then
 * the body fields of the message code) and answers with one frame the way the app's Message*Parsers
 * read it (length, message code, time, response code, server info, CTN, reserved; then the body,
 * or for a response code other than 0000 a length-prefixed error message).
 *
 * It keeps a small catalogue of card companies and their cards (kind 01 credit, 02 deferred
 * payment and the transport card of company 000), and per USIM (uicc_id) the cards it has issued
 * to it (status 20). It answers the lists and details (0201, 0251, 0260, 0280, 0520, 0530, 0811;
 * B... for beta), takes a request to lock or unlock an applet (0650, done at once, tag 1) and
 * issues a card (0401) as an exchange of C-APDUs that the app relays to the USIM and answers with
 * 0420 ("tag dest APDU", tag 0 go on, 1 done "message[aid]", 2 failed): the USIM's ICCID must be
 * the uicc_id of the request, then come the lock changes asked for that USIM (SET STATUS) and the
 * card (INSTALL from the card's load file). And it checks a resident registration number (P200
 * gives a one-time key, P100 checks the number with it).
 *
 * Start: PmsServer.start(port) from code, or java -cp CLASSPATH com.priralio.pmsstub.PmsServer PORT;
 * then point the app at it with prefs setting1: mServerIPAdd=127.0.0.1, mServerPort=PORT.
 */
public class PmsServer {

    static final Charset KSC = Charset.forName("EUC-KR");

    /** Card companies: code, name, introduction, customer centre, partner app package, where it is (A market, U url), url. */
    static final String[][] COMPANIES = {
            { "101", "Blue Card", "Blue Card issues credit and deferred-payment cards to the USIM.", "1588-0101",
                    "com.example.bluecard", "A", "" },
            { "102", "Green Card", "Green Card issues credit and deferred-payment cards to the USIM.", "1588-0102",
                    "com.example.greencard", "U", "http://greencard.example/app.apk" },
            { "000", "USIM services", "The USIM's own transport card.", "1588-0000", "com.example.transport", "A", "" } };

    /**
     * Cards: company, kind, service code, name, applet AID, combination code, request method (P
     * partner app, C call), annual fee, brand, and the status the card company reports until the
     * card is issued (00 not applied for, 10 applied for, ready to be put on the USIM), and the load
     * file and module the applet is installed from (kind 02 also holds the USIM's transport card).
     */
    static final String[][] CARDS = {
            { "101", "01", "20001001", "Blue contactless", "D4100000011010", "0000", "P", "10,000 won", "VISA", "10",
                    "A0000000620001", "A0000000620101" },
            { "101", "02", "20002001", "Blue deferred transit", "D4100000012010", "0001", "P", "5,000 won", "VISA", "10",
                    "A0000000620001", "A0000000620101" },
            { "102", "01", "20011001", "Green contactless", "D4100000021010", "0000", "C", "15,000 won", "MASTER", "00",
                    "A0000000620001", "A0000000620101" },
            { "102", "02", "20012001", "Green deferred transit", "D4100000022010", "0001", "C", "none", "MASTER", "00",
                    "A0000000620001", "A0000000620101" },
            { "000", "02", "10000001", "Transport card", "D4100000030001", "0000", "P", "none", "", "00",
                    "D41000000300", "D4100000030000" } };

    private final ServerSocket server;
    private final SecureRandom random = new SecureRandom();
    /** The AIDs issued to each USIM. */
    private final Map<String, Set<String>> issued = new HashMap<String, Set<String>>();
    /** Open C-APDU exchanges by client_uuid: {uicc_id, AID of the card}. */
    private final Map<String, String[]> exchanges = new HashMap<String, String[]>();
    /** The SET STATUS a 0650 asked for, by uicc_id, sent in its next 0401 exchange. */
    private final Map<String, String> lockChanges = new HashMap<String, String>();
    /** P200 keys by CTN, each good for one P100. */
    private final Map<String, String> keys = new HashMap<String, String>();

    private PmsServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> serve(socket)).start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "pms-stub");
        accept.setDaemon(true);
        accept.start();
    }

    public static PmsServer start(int port) throws IOException {
        return new PmsServer(port);
    }

    public static void main(String[] args) throws Exception {
        PmsServer s = start(Integer.parseInt(args[0]));
        System.out.println("PMS replacement on 127.0.0.1:" + s.getPort());
        Thread.currentThread().join();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            byte[] frame = new byte[in.readInt() - 4];
            in.readFully(frame);
            s.getOutputStream().write(answer(new Frame(frame)));
            s.getOutputStream().flush();
        } catch (IOException e) {
            // the app gave up on this connection
        }
    }

    /** The request read sequentially, offsets relative to the end of the length field. */
    static class Frame {
        final byte[] data;
        int offset = 51;

        Frame(byte[] data) {
            this.data = data;
        }

        String text(int at, int length) {
            return new String(data, at, length, KSC).trim();
        }

        String text(int length) {
            offset += length;
            return text(offset - length, length);
        }

        String lv() {
            int length = ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16) | ((data[offset + 2] & 0xFF) << 8)
                    | (data[offset + 3] & 0xFF);
            offset += 4;
            return text(length);
        }
    }

    /** A reply body, written as the app's parsers read it. */
    static class Body {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(bytes);

        /** Text padded right with spaces to its field. */
        Body text(String value, int length) throws IOException {
            byte[] b = value.getBytes(KSC);
            out.write(b, 0, Math.min(b.length, length));
            for (int i = b.length; i < length; i++) {
                out.write(' ');
            }
            return this;
        }

        /** Text behind its length in n decimal digits. */
        Body counted(String value, int digits) throws IOException {
            return text(String.format("%0" + digits + "d", value.getBytes(KSC).length), digits).text(value, value.getBytes(KSC).length);
        }

        /** Text behind its length as a 4-byte int. */
        Body lv(String value) throws IOException {
            out.writeInt(value.getBytes(KSC).length);
            return text(value, value.getBytes(KSC).length);
        }

        Body number(int value, int digits) throws IOException {
            return text(String.format("%0" + digits + "d", value), digits);
        }

        Body integer(int value) throws IOException {
            out.writeInt(value);
            return this;
        }
    }

    /** A request that can't be served, answered with its response code and message. */
    static class Refusal extends Exception {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    synchronized byte[] answer(Frame request) throws IOException {
        String code = request.text(21, 4);
        String ctn = request.text(29, 12);
        String[] serverInfo = { "0000" };
        Body body;
        try {
            body = body(code, request, ctn, serverInfo);
        } catch (Refusal r) {
            return frame(code, r.code, "0000", ctn, new Body().lv(r.getMessage()));
        } catch (RuntimeException e) {
            return frame(code, "9002", "0000", ctn, new Body().lv("bad request: " + e));
        }
        return frame(code, "0000", serverInfo[0], ctn, body);
    }

    private Body body(String code, Frame in, String ctn, String[] serverInfo) throws IOException, Refusal {
        String message = code.startsWith("B") ? "0" + code.substring(1) : code;
        switch (message) {
            case "0201": {
                String uicc = in.text(20);
                String kind = in.text(2);
                Body body = new Body().text("", 20);
                List<String[]> cards = cards(null, kind);
                body.number(cards.size(), 3);
                for (String[] card : cards) {
                    body.text(kind, 2).counted(card[3], 3).text(card[4], 32).text(card[0], 3).counted(company(card[0])[1], 3)
                            .text(card[2], 8).text(status(uicc, card), 2).text(card[5], 4).text("Y", 1);
                }
                return body;
            }
            case "0251": {
                String uicc = in.text(20);
                String kind = in.text(2);
                String[] company = company(in.text(3));
                List<String[]> cards = cards(company[0], kind);
                if (cards.isEmpty()) {
                    throw new Refusal("PM01", company[1] + " has no cards of this kind.");
                }
                Body body = new Body().text("", 20).text(company[0], 3).counted(company[1], 3).number(cards.size(), 3).text(kind, 2);
                for (String[] card : cards) {
                    body.counted(card[3], 3).text(card[4], 32).text(card[2], 8).text(status(uicc, card), 2).text(card[5], 4).text("Y", 1);
                    introduction(body, company, card, false);
                }
                return body;
            }
            case "0260": {
                // the companies of the deferred-payment page (those with cards combined with the config DF, 0001),
                // with the kind asked given back
                in.text(20);
                String kind = in.text(2);
                Body rows = new Body();
                int count = 0;
                for (String[] company : COMPANIES) {
                    int deferred = 0;
                    for (String[] card : cards(company[0], "02")) {
                        deferred += card[5].equals("0001") ? 1 : 0;
                    }
                    if (deferred > 0) {
                        count++;
                        rows.text(company[0], 3).counted(company[1], 3).number(deferred, 3).lv(company[0] + "_logo.png").integer(0);
                    }
                }
                Body body = new Body().text("", 20).number(count, 3).text(kind, 2);
                body.out.write(rows.bytes.toByteArray());
                return body;
            }
            case "0280": {
                String[] company = company(in.text(3));
                return new Body().text(company[0], 3).counted(company[1], 3).counted(company[2], 4).text(company[3], 12)
                        .counted(company[4], 4).text(company[5], 1).counted(company[6], 4).lv(company[0] + "_card.png").integer(0);
            }
            case "0811": {
                String uicc = in.text(20);
                in.text(2);
                String[] company = company(in.text(3));
                String[] card = card(company[0], in.text(8));
                Body body = new Body().text("", 20).text(company[0], 3).counted(company[1], 3).text("", 5).counted(card[3], 3)
                        .text(card[4], 32).text(card[2], 8).text(status(uicc, card), 2).text(card[5], 4).text("Y", 1);
                return introduction(body, company, card, true).integer(0);
            }
            case "0520":
            case "0530": {
                int count = Integer.parseInt(in.text(3));
                Body body = new Body().integer(count);
                for (int i = 0; i < count; i++) {
                    String[] card = card(in.text(3), in.text(8));
                    body.text(card[0], 3).text(card[2], 8);
                    if (message.equals("0520")) {
                        in.text(2);
                        body.lv(card[0] + "_" + card[2] + ".png").integer(0);
                    } else {
                        String[] company = company(card[0]);
                        body.lv(company[4]).text(company[5], 1).lv(company[6]);
                    }
                }
                return body;
            }
            case "0401": {
                String uicc = in.text(20);
                String[] card = card(in.text(3), in.text(8));
                in.text(4);
                in.lv();
                in.lv();
                in.lv();
                exchanges.put(in.lv(), new String[] { uicc, card[4] });
                serverInfo[0] = "0001";
                // first the card's own number, to see that the USIM is the one the request names
                return apdu("80CA005A00");
            }
            case "0650": {
                String uicc = in.text(20);
                in.text(3);
                in.text(8);
                in.lv();
                in.lv();
                in.lv();
                in.lv();
                in.text(3);
                String aid = in.text(32);
                boolean lock = in.text(1).equals("L");
                lockChanges.put(uicc, "80F040" + (lock ? "80" : "00") + String.format("%02X", aid.length() / 2) + aid);
                return done("1", "The applet is " + (lock ? "locked" : "unlocked") + " with the next card.", null);
            }
            case "0420":
                return step(in, serverInfo);
            case "P200": {
                String key = String.format("%08X", random.nextInt());
                keys.put(ctn, key);
                return new Body().text(key, 8);
            }
            case "P100": {
                String number = in.text(13);
                String key = in.text(8);
                if (!key.equals(keys.remove(ctn))) {
                    throw new Refusal("P102", "The check has expired. Please start again.");
                }
                if (!residentNumber(number)) {
                    throw new Refusal("P101", "The resident registration number is not correct.");
                }
                return new Body().lv("Confirmed");
            }
            default:
                throw new Refusal("9001", "Unknown message " + code);
        }
    }

    /** One step of an exchange: the USIM's answer to the last C-APDU, and what comes next. */
    private Body step(Frame in, String[] serverInfo) throws IOException, Refusal {
        String uuid = in.lv();
        String tag = in.text(1);
        String response = in.lv();
        String appMessage = tag.equals("2") ? in.lv() : "";
        String step = in.text(4);
        String[] exchange = exchanges.get(uuid);
        if (exchange == null) {
            throw new Refusal("4201", "No exchange is open for this client.");
        }
        String rapdu = response.length() > 2 ? response.substring(2).toUpperCase(Locale.US) : "";
        String sw = rapdu.length() >= 4 ? rapdu.substring(rapdu.length() - 4) : "";
        if (!tag.equals("0") || !sw.equals("9000")) {
            exchanges.remove(uuid);
            return done("2", "The USIM refused the request (" + (tag.equals("0") ? sw : appMessage) + ").", null);
        }
        if (step.equals("0001")) {
            // GET DATA 5A: the ICCID in its TLV
            if (!rapdu.startsWith("5A") || !rapdu.substring(4, rapdu.length() - 4).equals(exchange[0].toUpperCase(Locale.US))) {
                exchanges.remove(uuid);
                return done("2", "This USIM is not the one the request names.", null);
            }
            String lockChange = lockChanges.remove(exchange[0]);
            if (lockChange != null) {
                serverInfo[0] = "0002";
                return apdu(lockChange);
            }
        }
        if (!step.equals("0003")) {
            serverInfo[0] = "0003";
            String[] card = cardByAid(exchange[1]);
            String number = card[0] + card[2].substring(3) + exchange[0].substring(exchange[0].length() - 8);
            String params = "C9" + String.format("%02X", number.length() / 2) + number;
            String data = lv(card[10]) + lv(card[11]) + lv(exchange[1]) + lv("00") + lv(params) + lv("");
            return apdu("80E60C00" + String.format("%02X", data.length() / 2) + data);
        }
        exchanges.remove(uuid);
        issued.computeIfAbsent(exchange[0], k -> new HashSet<String>()).add(exchange[1]);
        return done("1", "Your card is ready to use.", exchange[1]);
    }

    private static String lv(String hex) {
        return String.format("%02X", hex.length() / 2) + hex;
    }

    private static Body apdu(String capdu) throws IOException {
        return new Body().text("00" + capdu, 2 + capdu.length());
    }

    private static Body done(String tag, String message, String aid) throws IOException {
        String text = tag + message + (aid == null ? "" : "[" + aid + "]");
        return new Body().text(text, text.getBytes(KSC).length);
    }

    /** Introduction fields of 0251 and 0811 (0811 adds the introduction type). */
    private static Body introduction(Body body, String[] company, String[] card, boolean detail) throws IOException {
        body.lv(card[0] + "_" + card[2] + ".png").integer(0).lv(card[3] + " from " + company[1] + ".").text(card[6], 1)
                .text(company[3], 12).lv(company[4]).text(company[5], 1).lv(company[6]);
        if (detail) {
            body.text("T", 1);
        } else {
            body.lv("http://" + company[1].toLowerCase(Locale.US).replace(' ', '-') + ".example");
        }
        return body.lv(card[7]).lv(card[8]).lv("");
    }

    private String status(String uicc, String[] card) {
        Set<String> aids = issued.get(uicc);
        return aids != null && aids.contains(card[4]) ? "20" : card[9];
    }

    private static List<String[]> cards(String company, String kind) {
        List<String[]> list = new ArrayList<String[]>();
        for (String[] card : CARDS) {
            if ((company == null || card[0].equals(company)) && card[1].equals(kind)) {
                list.add(card);
            }
        }
        return list;
    }

    private static String[] company(String code) throws Refusal {
        for (String[] company : COMPANIES) {
            if (company[0].equals(code)) {
                return company;
            }
        }
        throw new Refusal("2001", "Unknown card company " + code);
    }

    private static String[] card(String company, String serviceCode) throws Refusal {
        for (String[] card : CARDS) {
            if (card[0].equals(company) && card[2].equals(serviceCode)) {
                return card;
            }
        }
        throw new Refusal("2002", "Unknown card " + company + "/" + serviceCode);
    }

    private static String[] cardByAid(String aid) {
        for (String[] card : CARDS) {
            if (card[4].equals(aid)) {
                return card;
            }
        }
        return null;
    }

    /** Thirteen digits whose last is the check digit of the first twelve. */
    static boolean residentNumber(String number) {
        if (!number.matches("[0-9]{13}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 12; i++) {
            sum += (number.charAt(i) - '0') * ("234567892345".charAt(i) - '0');
        }
        return (11 - sum % 11) % 10 == number.charAt(12) - '0';
    }

    private static byte[] frame(String code, String result, String serverInfo, String ctn, Body body) throws IOException {
        byte[] b = body.bytes.toByteArray();
        Body out = new Body().integer(55 + b.length).text(code, 4).text(new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()), 17)
                .text(result, 4).text(serverInfo, 4).text(ctn, 12).text("", 10);
        out.out.write(b);
        return out.bytes.toByteArray();
    }
}
