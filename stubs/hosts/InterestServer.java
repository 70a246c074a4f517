package hosts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the interest server (api.service.example, port 5012): the service configuration
 * (/api/serviceMeta.json) and the four dictionaries (/api/dictionary{Url,Shopping,Property,Zone}.json).
 * Each dictionary is a list of rows keyed by the column names of the app's dictionary tables, with a
 * version; the configuration names each version and the file that holds it.
 */
public final class InterestServer {
    /** dictionary kind -> the "check" value its answer carries */
    private static final Map<String, String> CHECKS = new LinkedHashMap<String, String>();
    static {
        CHECKS.put("Url", "A");
        CHECKS.put("Shopping", "B");
        CHECKS.put("Property", "D");
        CHECKS.put("Zone", "F");
    }

    private final Map<String, String> services = new HashMap<String, String>();
    private final Map<String, List<JSONObject>> rows = new HashMap<String, List<JSONObject>>();
    private final Map<String, String> versions = new HashMap<String, String>();
    private String metaVersion = "1";
    private boolean emergencyStop = false;

    public InterestServer() {
        for (String kind : CHECKS.keySet()) {
            rows.put(kind, new ArrayList<JSONObject>());
            versions.put(kind, "1");
        }
    }

    public synchronized void addService(String serviceId, String authKey) {
        services.put(serviceId, authKey);
    }

    /** Adds a row of keyword KEYWORD for zone ZONE_ID to the zone dictionary. */
    public synchronized void addZoneKeyword(String mappingId, String keyword, String zoneId) {
        try {
            rows.get("Zone").add(new JSONObject().put("MAPPING_ID", mappingId).put("KEYWORD", keyword).put("ZONE_ID", zoneId));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Gives a dictionary (Url, Shopping, Property or Zone) and the configuration new versions. */
    public synchronized void publish(String kind, String version) {
        versions.put(kind, version);
        metaVersion = String.valueOf(Integer.parseInt(metaVersion) + 1);
    }

    public synchronized void setEmergencyStop(boolean emergencyStop) {
        this.emergencyStop = emergencyStop;
    }

    void register(HttpServer server) {
        server.createContext("/api/serviceMeta.json", HostServer.guarded(new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serviceMeta(exchange);
            }
        }));
        for (final String kind : CHECKS.keySet()) {
            server.createContext("/api/dictionary" + kind + ".json", HostServer.guarded(new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    dictionary(exchange, kind);
                }
            }));
        }
    }

    private String fileOf(String kind) {
        return kind.toLowerCase() + "_" + versions.get(kind) + ".json";
    }

    private synchronized void serviceMeta(HttpExchange exchange) throws IOException {
        Map<String, String> query = HostServer.parseQuery(exchange.getRequestURI().getRawQuery());
        String serviceId = query.get("svcId");
        if (serviceId == null || !services.containsKey(serviceId) || !services.get(serviceId).equals(query.get("authKey"))) {
            HostServer.send(exchange, 401, "text/plain", new byte[0]);
            return;
        }
        try {
            JSONObject meta = new JSONObject().put("check", "C").put("resultCode", "0000").put("resultMessage", "OK")
                    .put("serviceMetaVersion", metaVersion).put("oprationPeriodSec", "86400")
                    .put("keywordInterestMinPoint", "1").put("keywordInterestMaxCount", "5")
                    .put("dbRowMaxCount", "1000").put("dbRowMaxDay", "30").put("businessList", new JSONArray())
                    .put("interestEmergencyYn", emergencyStop ? "Y" : "N").put("zoneDataPeriod", "2H")
                    .put("zoneDataMinPoint", "1").put("updPossibleSt", "02").put("updPossibleEn", "24");
            for (String kind : CHECKS.keySet()) {
                meta.put("dictionary" + kind + "Version", versions.get(kind));
                meta.put("dictionary" + kind + "VersionFileUrl", fileOf(kind));
            }
            HostServer.sendJson(exchange, 200, meta.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized void dictionary(HttpExchange exchange, String kind) throws IOException {
        Map<String, String> query = HostServer.parseQuery(exchange.getRequestURI().getRawQuery());
        if (!fileOf(kind).equals(query.get("appFile"))) {
            HostServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        try {
            JSONObject answer = new JSONObject().put("check", CHECKS.get(kind)).put("resultCode", "0000")
                    .put("resultMessage", "OK").put("list", new JSONArray(rows.get(kind)));
            HostServer.sendJson(exchange, 200, answer.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
