package com.priralio.usimsvcm.model.downloader;

import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.entry.CardInfoEntry;
import com.priralio.usimsvcm.model.entry.MainCreditCardInfoEntry;
import com.priralio.usimsvcm.model.entry.ResponseChipDataEntry;
import com.priralio.usimsvcm.model.parser.usim.CreditcardInfoParser;
import com.priralio.usimsvcm.model.parser.usim.CreditcardMainAidParser;
import com.priralio.usimsvcm.model.parser.usim.DeferredPaymentCardMainAidParser;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.DebugMsg;

import org.simalliance.openmobileapi.Channel;
import org.simalliance.openmobileapi.Reader;
import org.simalliance.openmobileapi.SEService;
import org.simalliance.openmobileapi.Session;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.NoSuchElementException;

/**
 * USIM 접근 관리자. Open Mobile API 로 UICC 의 applet 에 APDU 를 보내고, 명령 번호마다 정해진 순서로
 * 응답을 ResponseChipDataEntry 목록으로 돌려준다.<br>
 * 각 entry: chip_request_command (보낸 C-APDU), chip_result_code (SW1SW2, 소문자 hex),
 * chip_response_data (응답 data 또는 명령이 뽑아낸 값). APDU 를 보내지 못한 경우 result code 는 ""
 * 이고 response data 에 이유가 담긴다. applet 이 없으면 result code 는 "6a82".
 */
public class CardAccessMgr {
    private static final String TAG = "CardAccessMgr";

    static final String AID_ISD = "A000000151000000";
    static final String AID_PPSE = "325041592E5359532E4444463031";
    static final String AID_CRS = "A00000015143525300";
    static final String AID_MEMBERSHIP = "D4100000114B54100001010001";
    static final String AID_TRANSPORT = "D4100000030001";
    static final String AID_TRANSPORT_DELIVERY = "D4100000140001";
    static final String AID_HIPASS = "A0000002450001";
    static final String AID_CONFIG_DF = "A0000004520001";
    static final String AID_UBITOUCH = "D4100000040001";

    private static final String APDU_GET_UICC_ID = "80CA005A00";
    private static final String APDU_GET_CPLC = "80CA9F7F00";
    private static final String APDU_READ_CARD_NUMBER = "00B0000008";
    private static final String APDU_GET_BALANCE = "904C000004";
    private static final String APDU_READ_CREDIT_RECORD = "00B2010C00";
    private static final String APDU_SET_MAIN = "80F00101";
    private static final String APDU_DELETE_RECORD = "80E4";
    private static final String MEMBERSHIP_CARD = "00";
    private static final String MEMBERSHIP_COUPON = "01";
    private static final int MAX_HISTORY_RECORDS = 30;
    private static final long CONNECT_TIMEOUT_MS = 3000;

    private static CardAccessMgr instance;

    private SEService seService;
    private Session session;
    private final HashMap<String, Channel> channels = new HashMap<String, Channel>();
    private volatile boolean canceled;

    private CardAccessMgr() {
    }

    public static synchronized CardAccessMgr getSingleton() {
        if (instance == null) {
            instance = new CardAccessMgr();
        }
        return instance;
    }

    /**
     * SE 서비스에 연결한다. 연결은 비동기로 끝나며, sendApduForResult 가 연결을 기다린다.
     */
    public synchronized void onResume() {
        canceled = false;
        if (seService == null || !seService.isConnected()) {
            if (seService != null) {
                sessionClose();
                seService.shutdown();
            }
            seService = new SEService(UsimsvcmApplication.getContext(), new CardServiceCallback(this));
        }
    }

    /**
     * 진행 중인 명령은 다음 APDU 를 보내기 전에 멈춘다.
     */
    public void onCancel() {
        canceled = true;
    }

    public synchronized void sessionClose() {
        channels.clear();
        if (session != null) {
            session.close();
            session = null;
        }
    }

    public synchronized ArrayList<ResponseChipDataEntry> sendApduForResult(int command, ArrayList<String> chipData) {
        ArrayList<ResponseChipDataEntry> result = new ArrayList<ResponseChipDataEntry>();
        ArrayList<String> data = chipData != null ? chipData : new ArrayList<String>();

        try {
            openSession();
        } catch (Exception e) {
            DebugMsg.d(TAG, "openSession failed: " + e);
            result.add(entry("", "", String.valueOf(e.getMessage())));
            return result;
        }

        switch (command) {
            case 1:
            case 101:
                result.add(readMainCreditCard());
                break;
            case 2:
            case 201:
                result.add(setMain(AID_CRS, first(data)));
                break;
            case 5:
                result.add(getData(APDU_GET_UICC_ID));
                result.add(getData(APDU_GET_CPLC));
                break;
            case 43:
                result.add(select(AID_PPSE));
                result.add(getData(APDU_GET_UICC_ID));
                result.add(getData(APDU_GET_CPLC));
                break;
            case 6:
            case 104:
                readTransportCard(AID_TRANSPORT, result);
                break;
            case 32:
            case 108:
                readTransportCard(AID_TRANSPORT_DELIVERY, result);
                break;
            case 103:
                result.add(readMainCreditCard());
                readCardNumbers(data, result);
                break;
            case 102:
                readCardNumbers(data, result);
                break;
            case 105:
            case 36:
                result.add(readCreditCardNumber(first(data)));
                break;
            case 33:
                result.add(setMain(AID_CONFIG_DF, first(data)));
                break;
            case 34:
                result.add(readMainDeferredCard());
                break;
            case 42:
                for (int i = 0; i < data.size() && !canceled; i++) {
                    result.add(select(data.get(i)));
                }
                break;
            case 27:
                result.add(transmit(AID_HIPASS, APDU_READ_CARD_NUMBER));
                break;
            case 28:
                readHipassHistory(result);
                break;
            case 45:
                result.add(verifyUbitouch(first(data)));
                result.add(transmit(AID_UBITOUCH, "80CA000100"));
                result.add(transmit(AID_UBITOUCH, "80CA000200"));
                break;
            case 46:
                verifyUbitouch(first(data));
                for (int i = 1; i < data.size() && !canceled; i++) {
                    result.add(transmit(AID_UBITOUCH, "00B2" + String.format("%02X", Integer.parseInt(data.get(i))) + "0400"));
                }
                break;
            case 4:
                verifyUbitouch(first(data));
                result.add(transmit(AID_UBITOUCH, "80F0000201" + String.format("%02X", Integer.parseInt(data.get(1)))));
                break;
            case 23:
                result.add(transmit(AID_UBITOUCH, "00240000" + String.format("%02X", data.get(0).length() + data.get(1).length() + 2)
                        + lengthValue(data.get(0)) + lengthValue(data.get(1))));
                break;
            case 7:
                // PMS relay (Message410Parser): each C-APDU goes to the card manager, and the whole
                // R-APDU, data and SW1SW2, is the response data; "" when it could not be sent.
                for (int i = 0; i < data.size() && !canceled; i++) {
                    ResponseChipDataEntry response = transmit(AID_ISD, data.get(i));
                    String sw = response.getValue("chip_result_code");
                    response.setValue("chip_response_data", sw.isEmpty() ? "" : response.getValue("chip_response_data") + sw);
                    result.add(response);
                }
                break;
            case 8:
            case 202:
            case 204:
            case 205:
            case 206:
                for (int i = 0; i < data.size() && !canceled; i++) {
                    result.add(transmit(AID_MEMBERSHIP, data.get(i)));
                }
                break;
            case 301:
            case 302:
            case 305:
                deleteRecords(data, MEMBERSHIP_CARD, result);
                break;
            case 15:
            case 16:
            case 303:
            case 304:
            case 306:
                deleteRecords(data, MEMBERSHIP_COUPON, result);
                break;
            default:
                result.add(entry("", "", "unsupported command " + command));
                break;
        }

        return result;
    }

    private void openSession() throws IOException, InterruptedException {
        if (seService == null) {
            throw new IOException("SE service not started");
        }
        long deadline = System.currentTimeMillis() + CONNECT_TIMEOUT_MS;
        while (!seService.isConnected()) {
            if (System.currentTimeMillis() > deadline) {
                throw new IOException("SE service not connected");
            }
            Thread.sleep(20);
        }
        if (session != null && !session.isClosed()) {
            return;
        }
        for (Reader reader : seService.getReaders()) {
            String name = reader.getName();
            if ((name.startsWith("SIM") || name.startsWith("UICC")) && reader.isSecureElementPresent()) {
                session = reader.openSession();
                return;
            }
        }
        throw new IOException("no UICC reader");
    }

    private Channel channel(String aid) throws IOException {
        Channel channel = channels.get(aid);
        if (channel == null || channel.isClosed()) {
            channel = openChannel(aid);
        }
        return channel;
    }

    /** Selects the applet anew, so its select response is current. */
    private Channel openChannel(String aid) throws IOException {
        Channel old = channels.remove(aid);
        if (old != null) {
            old.close();
        }
        Channel channel = session.openLogicalChannel(ByteUtil.hexToByteArray(aid));
        channels.put(aid, channel);
        return channel;
    }

    private static String selectApdu(String aid) {
        return "00A40400" + String.format("%02X", aid.length() / 2) + aid;
    }

    /** The applet's select response (its FCI) as the response data. */
    private ResponseChipDataEntry select(String aid) {
        String apdu = selectApdu(aid);
        try {
            return split(apdu, openChannel(aid).getSelectResponse());
        } catch (NoSuchElementException e) {
            return entry(apdu, "6a82", "");
        } catch (Exception e) {
            return entry(apdu, "", String.valueOf(e.getMessage()));
        }
    }

    private ResponseChipDataEntry transmit(String aid, String apdu) {
        try {
            if (canceled) {
                return entry(apdu, "", "canceled");
            }
            return split(apdu, channel(aid).transmit(ByteUtil.hexToByteArray(apdu)));
        } catch (NoSuchElementException e) {
            return entry(apdu, "6a82", "");
        } catch (Exception e) {
            return entry(apdu, "", String.valueOf(e.getMessage()));
        }
    }

    /** GET DATA on the card manager; the response data is the value of the returned TLV. */
    private ResponseChipDataEntry getData(String apdu) {
        ResponseChipDataEntry response = transmit(AID_ISD, apdu);
        String tlv = response.getValue("chip_response_data");
        if (response.getValue("chip_result_code").equals("9000") && tlv.length() >= 4) {
            int tagLength = tlv.startsWith("9f") ? 4 : 2;
            response.setValue("chip_response_data", tlv.substring(tagLength + 2));
        }
        return response;
    }

    /** The PPSE's first directory entry is the main contactless credit card. */
    private ResponseChipDataEntry readMainCreditCard() {
        ResponseChipDataEntry response = select(AID_PPSE);
        if (response.getValue("chip_result_code").equals("9000")) {
            String mainAid = "";
            try {
                CreditcardMainAidParser parser = new CreditcardMainAidParser();
                if (parser.parse(response.getValue("chip_response_data"))) {
                    mainAid = ((MainCreditCardInfoEntry) parser.BodyInfo.get(0)).getValue("main_card_aid");
                }
            } catch (RuntimeException e) {
                // an empty directory has no main card
            }
            response.setValue("chip_response_data", mainAid);
        }
        return response;
    }

    private ResponseChipDataEntry readMainDeferredCard() {
        ResponseChipDataEntry response = select(AID_CONFIG_DF);
        if (response.getValue("chip_result_code").equals("9000")) {
            DeferredPaymentCardMainAidParser parser = new DeferredPaymentCardMainAidParser();
            String mainAid = "";
            try {
                if (parser.parse(response.getValue("chip_response_data"))) {
                    mainAid = parser.BodyInfo.get(0);
                }
            } catch (RuntimeException e) {
                DebugMsg.d(TAG, "config DF FCI: " + e);
            }
            response.setValue("chip_response_data", mainAid);
        }
        return response;
    }

    private ResponseChipDataEntry setMain(String registryAid, String aid) {
        if (aid == null) {
            return entry("", "", "no AID");
        }
        String tag = "4F" + String.format("%02X", aid.length() / 2) + aid.toUpperCase();
        return transmit(registryAid, APDU_SET_MAIN + String.format("%02X", tag.length() / 2) + tag);
    }

    /** Card number, then balance in decimal. */
    private void readTransportCard(String aid, ArrayList<ResponseChipDataEntry> result) {
        result.add(transmit(aid, APDU_READ_CARD_NUMBER));
        ResponseChipDataEntry balance = transmit(aid, APDU_GET_BALANCE);
        if (balance.getValue("chip_result_code").equals("9000") && !balance.getValue("chip_response_data").isEmpty()) {
            balance.setValue("chip_response_data",
                    String.valueOf(Long.parseLong(balance.getValue("chip_response_data"), 16)));
        }
        result.add(balance);
    }

    private void readCardNumbers(ArrayList<String> aids, ArrayList<ResponseChipDataEntry> result) {
        for (int i = 0; i < aids.size() && !canceled; i++) {
            result.add(transmit(aids.get(i).toUpperCase(), APDU_READ_CARD_NUMBER));
        }
    }

    private ResponseChipDataEntry readCreditCardNumber(String aid) {
        if (aid == null) {
            return entry("", "", "no AID");
        }
        ResponseChipDataEntry response = transmit(aid.toUpperCase(), APDU_READ_CREDIT_RECORD);
        if (response.getValue("chip_result_code").equals("9000")) {
            String number = "";
            try {
                CreditcardInfoParser parser = new CreditcardInfoParser();
                if (parser.parse(response.getValue("chip_response_data"), aid)) {
                    number = ((CardInfoEntry) parser.getEntryData().get(0)).getValue("card_number");
                }
            } catch (RuntimeException e) {
                DebugMsg.d(TAG, "card record: " + e);
            }
            response.setValue("chip_response_data", number);
        }
        return response;
    }

    /** Reads history records 1.. until the applet reports no more. */
    private void readHipassHistory(ArrayList<ResponseChipDataEntry> result) {
        for (int record = 1; record <= MAX_HISTORY_RECORDS && !canceled; record++) {
            ResponseChipDataEntry response = transmit(AID_HIPASS, "00B2" + String.format("%02X", record) + "0400");
            if (!response.getValue("chip_result_code").equals("9000")) {
                if (!response.getValue("chip_result_code").equals("6a83")) {
                    result.add(response);
                }
                break;
            }
            result.add(response);
        }
    }

    private void deleteRecords(ArrayList<String> records, String kind, ArrayList<ResponseChipDataEntry> result) {
        for (int i = 0; i < records.size() && !canceled; i++) {
            String record = records.get(i);
            if (record.length() < 2) {
                record = "0" + record;
            }
            result.add(transmit(AID_MEMBERSHIP, APDU_DELETE_RECORD + record + kind));
        }
    }

    /** VERIFY of the ubitouch (cash card) PIN, which the applet's other commands need first. */
    private ResponseChipDataEntry verifyUbitouch(String pin) {
        String value = lengthValue(pin == null ? "" : pin);
        return transmit(AID_UBITOUCH, "00200000" + String.format("%02X", value.length() / 2) + value);
    }

    /** An ASCII value with its length byte in front, as hex. */
    private static String lengthValue(String value) {
        return String.format("%02X", value.length()) + ByteUtil.byteArrayToHex(value.getBytes());
    }

    /** Splits an R-APDU into its data and its status word. */
    private static ResponseChipDataEntry split(String apdu, byte[] response) {
        if (response == null || response.length < 2) {
            return entry(apdu, "", "no response");
        }
        String hex = ByteUtil.byteArrayToHex(response).toLowerCase();
        return entry(apdu, hex.substring(hex.length() - 4), hex.substring(0, hex.length() - 4));
    }

    private static ResponseChipDataEntry entry(String apdu, String resultCode, String data) {
        ResponseChipDataEntry entry = new ResponseChipDataEntry();
        entry.setValue("chip_request_command", apdu);
        entry.setValue("chip_result_code", resultCode);
        entry.setValue("chip_response_data", data);
        return entry;
    }

    private static String first(ArrayList<String> data) {
        return data.isEmpty() ? null : data.get(0);
    }
}
