package hosts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in host for the context servers the app names by host and port 5012 (the zone gateway
 * openapi.gateway.example and openapi.example, the interest server api.service.example, the TSM device
 * check tsm.device.example). A hosts
 * file given to the JVM (-Djdk.net.hosts.file) points those names at 127.0.0.1, where this one
 * listener answers the paths of ZoneGateway, InterestServer and TsmDeviceModel.
 */
public final class HostServer {
    public static final int PORT = 5012;

    private final HttpServer server;
    private final ZoneGateway zoneGateway = new ZoneGateway();
    private final InterestServer interestServer = new InterestServer();
    private final TsmDeviceModel tsmDeviceModel = new TsmDeviceModel();

    private HostServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        zoneGateway.register(server);
        interestServer.register(server);
        tsmDeviceModel.register(server);
    }

    /**
     * Starts a listener with no data; stop it before starting another. The port is fixed, so
     * while another test run on this machine holds it, this waits for it (up to two minutes).
     */
    public static HostServer start() throws IOException {
        long end = System.currentTimeMillis() + 120000;
        while (true) {
            try {
                HostServer host = new HostServer();
                host.server.start();
                return host;
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException interrupted) {
                    throw new IOException(interrupted);
                }
            }
        }
    }

    public void stop() {
        server.stop(0);
    }

    public ZoneGateway zoneGateway() {
        return zoneGateway;
    }

    public InterestServer interestServer() {
        return interestServer;
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            try {
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
    }

    static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** Wraps a handler so that an unexpected fault answers 500 instead of hanging the client. */
    static HttpHandler guarded(final HttpHandler handler) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    handler.handle(exchange);
                } catch (RuntimeException e) {
                    send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
            }
        };
    }
}
