package hosts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the zone gateway (openapi.gateway.example / openapi.example, port 5012): the zone
 * version check (/api/zoneInfo), the zone file download (a zip of HOTPLACE lines
 * cellId|zoneId|zoneTypeCd|loiteringDelayMin|latitude|longitude) and the cells near a point
 * (/api/getNearCellId.json). Its zones, their version and the services it knows are its data.
 */
public final class ZoneGateway {
    private final Map<String, String> services = new HashMap<String, String>();
    private final List<String[]> zones = new ArrayList<String[]>();
    private String version = null;
    private boolean emergencyStop = false;

    public synchronized void addService(String serviceId, String authKey) {
        services.put(serviceId, authKey);
    }

    /** Adds a zone to the data; publish gives the data a new version. */
    public synchronized void addZone(String cellId, String zoneId, String zoneTypeCd, int loiteringDelayMin,
            double latitude, double longitude) {
        zones.add(new String[] { cellId, zoneId, zoneTypeCd, String.valueOf(loiteringDelayMin),
                String.valueOf(latitude), String.valueOf(longitude) });
    }

    public synchronized void publish(String version) {
        this.version = version;
    }

    public synchronized void setEmergencyStop(boolean emergencyStop) {
        this.emergencyStop = emergencyStop;
    }

    void register(HttpServer server) {
        server.createContext("/api/zoneInfo", HostServer.guarded(new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                zoneInfo(exchange);
            }
        }));
        server.createContext("/zone/", HostServer.guarded(new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                zoneFile(exchange);
            }
        }));
        server.createContext("/api/getNearCellId.json", HostServer.guarded(new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                nearCells(exchange);
            }
        }));
    }

    private synchronized void zoneInfo(HttpExchange exchange) throws IOException {
        Map<String, String> form = HostServer.parseQuery(HostServer.readBody(exchange));
        String serviceId = form.get("svcId");
        try {
            JSONObject answer = new JSONObject();
            if (serviceId == null || !services.containsKey(serviceId)
                    || !services.get(serviceId).equals(form.get("authKey"))) {
                answer.put("resultCode", "1110").put("resultMsg", "unknown service or key");
            } else if (version == null || version.equals(form.get("appVer"))) {
                answer.put("resultCode", "2002").put("resultMsg", "no update");
                answer.put("result", new JSONObject().put("appUpdYn", "N")
                        .put("sicoEmergencyYn", emergencyStop ? "Y" : "N"));
            } else {
                answer.put("resultCode", "0000").put("resultMsg", "update");
                answer.put("result", new JSONObject().put("appUpdYn", "Y").put("newAppVer", version)
                        .put("appFileUrl", "/zone/" + version + ".zip").put("updPossibleSt", "02")
                        .put("updPossibleEn", "24").put("sicoEmergencyYn", emergencyStop ? "Y" : "N"));
            }
            HostServer.sendJson(exchange, 200, answer.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized void zoneFile(HttpExchange exchange) throws IOException {
        if (version == null || !exchange.getRequestURI().getPath().equals("/zone/" + version + ".zip")) {
            HostServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        StringBuilder lines = new StringBuilder();
        for (String[] zone : zones) {
            lines.append(String.join("|", zone)).append('\n');
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        ZipOutputStream out = new ZipOutputStream(zip);
        out.putNextEntry(new ZipEntry("zone_" + version + ".txt"));
        out.write(lines.toString().getBytes(StandardCharsets.UTF_8));
        out.closeEntry();
        out.close();
        HostServer.send(exchange, 200, "application/zip", zip.toByteArray());
    }

    private synchronized void nearCells(HttpExchange exchange) throws IOException {
        Map<String, String> query = HostServer.parseQuery(exchange.getRequestURI().getRawQuery());
        try {
            JSONObject answer = new JSONObject();
            double latitude;
            double longitude;
            double radius;
            try {
                latitude = Double.parseDouble(query.get("latitude"));
                longitude = Double.parseDouble(query.get("longitude"));
                radius = Double.parseDouble(query.get("radius"));
            } catch (RuntimeException e) {
                HostServer.sendJson(exchange, 200,
                        answer.put("resultCode", "1110").put("resultMsg", "parameter error").toString());
                return;
            }
            Set<String> seen = new LinkedHashSet<String>();
            JSONArray cells = new JSONArray();
            for (String[] zone : zones) {
                if (distanceMeters(latitude, longitude, Double.parseDouble(zone[4]), Double.parseDouble(zone[5])) <= radius
                        && seen.add(zone[0])) {
                    cells.put(new JSONObject().put("cellId", zone[0]).put("areaType", zone[2]));
                }
            }
            HostServer.sendJson(exchange, 200,
                    answer.put("resultCode", "0000").put("resultMsg", "OK").put("result", cells).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Great-circle distance on a sphere of the earth's mean radius. */
    static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
