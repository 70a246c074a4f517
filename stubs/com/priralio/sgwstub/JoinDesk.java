package com.priralio.sgwstub;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The join of the replacement gateway (SgwServer): the caller agrees to the terms (VIA14, the terms
 * themselves are replies/VIQ11.json), asks for a code (VIA05), which the gateway sends to the
 * caller's phone by SMS, and proves the phone with it (VIA08). The code is random, one per phone
 * and good for one check; a wrong code is refused with 626. The texts sent wait in an outbox that
 * the phone network of the host reads (takeSms).
 */
public final class JoinDesk {

    /** The text the gateway sends, as the app reads it (SmartwalletProvisionActivity). */
    public static final String SMS_TEXT = "[스마트월렛] 본인인증번호는 %s 입니다. 정확히 입력해주세요.";
    /** The number the texts come from. */
    public static final String SMS_SENDER = "15442000";

    private final Map<String, String> codes = new HashMap<String, String>();
    private final List<String[]> outbox = new ArrayList<String[]>();
    private final SecureRandom random = new SecureRandom();

    /** The texts sent since the last call, each {CTN, text}. */
    public synchronized List<String[]> takeSms() {
        List<String[]> sent = new ArrayList<String[]>(outbox);
        outbox.clear();
        return sent;
    }

    /** The reply of a join id for the caller with this CTN, or null when the id is no join id. */
    synchronized JSONObject answer(String id, Map<String, String> params, String ctn, JSONObject user) throws Exception {
        if (id.equals("VIA14")) {
            if (!user.optString("MemberStatus").equals("20")) {
                user.put("MemberStatus", "10");
            }
            user.put("TermsAgree", params.get("P4"));
            JSONObject detail = new JSONObject().put("Id", user.optString("UserId"))
                    .put("MemberStatus", user.optString("MemberStatus"));
            return SgwServer.row(id, "200", "OK", new JSONObject().put("Detail", detail));
        }
        if (id.equals("VIA05")) {
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(ctn, code);
            outbox.add(new String[] { ctn, String.format(SMS_TEXT, code) });
            return SgwServer.row(id, "200", "OK", null);
        }
        if (id.equals("VIA08")) {
            String code = codes.get(ctn);
            if (code == null || !code.equals(params.get("P8"))) {
                return SgwServer.row(id, "626", "The code does not match. Please check it and try again.", null);
            }
            codes.remove(ctn);
            user.put("MemberStatus", "20");
            JSONObject detail = new JSONObject().put("Id", user.optString("UserId"))
                    .put("LocationAgree1", "N").put("LocationAgree2", "N").put("AdAgree", "N");
            return SgwServer.row(id, "200", "OK", new JSONObject().put("Detail", detail));
        }
        return null;
    }
}
