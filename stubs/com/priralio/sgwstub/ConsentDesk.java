package com.priralio.sgwstub;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the replacement membership gateway (see SgwServer): the caller's consents and the
 * location terms. Each caller starts with the consents of replies/VGQ30.json; VGA30 changes those
 * it gives, by position as the app sends them (advertising, location, interest words, then the id
 * of the location terms and whether they were agreed to; an empty value leaves one as it was), and
 * VGQ30 answers the caller's own. The location terms page (GET /web/membership_url_location_terms,
 * the address of strings_server.xml) shows the terms of location_terms.json that its
 * LocationTermsId names.
 */
final class ConsentDesk {

    /** The consents in the order VGA30 gives them. */
    private static final String[] CONSENT_KEYS = { "AdAgree", "LocationAgree1", "LocationAgree2", "LocationTermsId",
            "LocationTermsYn" };

    private final SgwServer server;
    private final File dataDir;

    ConsentDesk(SgwServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    /** The answer to one id of a request, or null for an id that is not a consent id. */
    JSONObject answer(String id, Map<String, String> params, String ctn) throws Exception {
        if (!id.equals("VGA30") && !id.equals("VGQ30")) {
            return null;
        }
        JSONObject user = server.user(ctn);
        if (!user.has("consents")) {
            user.put("consents", new JSONObject(SgwServer.read(new File(dataDir, "replies/VGQ30.json"))).getJSONObject("Detail"));
        }
        JSONObject consents = user.getJSONObject("consents");
        if (id.equals("VGQ30")) {
            return SgwServer.row(id, "200", "OK", new JSONObject().put("Detail", consents));
        }
        List<String> values = new ArrayList<String>(params.values());
        values.remove(0); // ActionId
        for (int i = 0; i < values.size() && i < CONSENT_KEYS.length; i++) {
            if (!values.get(i).isEmpty()) {
                consents.put(CONSENT_KEYS[i], values.get(i));
            }
        }
        return SgwServer.row(id, "200", "OK", null);
    }

    /** The location terms page: the name and text of the terms the query's LocationTermsId names. */
    void handleTerms(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String termsId = SgwServer.parseForm(query == null ? "" : query).get("LocationTermsId");
        JSONObject terms;
        try {
            terms = new JSONObject(SgwServer.read(new File(dataDir, "location_terms.json"))).optJSONObject(termsId == null ? "" : termsId);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        String page = "No such terms";
        if (terms != null) {
            String name = escape(terms.optString("TermsName"));
            page = "<html><head><meta charset=\"UTF-8\"><title>" + name + "</title></head><body><h3>" + name + "</h3><p>"
                    + escape(terms.optString("TermsDetail")).replace("\n", "<br>") + "</p></body></html>";
        }
        byte[] out = page.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "text/html;charset=UTF-8");
        ex.sendResponseHeaders(terms != null ? 200 : 404, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
