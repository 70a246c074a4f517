package hosts;

import com.priralio.sgwstub.SgwServer;
import com.priralio.usimsvcm.util.LogicCryptoAes256;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the TSM server's device check (R.string.tsm_device_model, named by host on port 5012,
 * which the test hosts file points at 127.0.0.1): the app sends its line number encrypted with the
 * key it shares with the server (R.string.tsm_devicd_model_general_code, LogicCryptoAes256), and the
 * server answers whether the mobile-card (TSM) service is offered on that line. It is offered on
 * every line whose number the server can read; a request it cannot read is refused with 9001.
 * It also serves the card art of the TSM catalogue (/tsm/NAME.png).
 */
public final class TsmDeviceModel {

    /** The key this server shares with the app (res/values/strings_start_tsm.xml). */
    static final String KEY = "09844e4580732ade7a288e7c954fef41fea618b4e5801a4fb82fac74ea37d1bd";

    void register(HttpServer server) {
        // The card art the TSM proxy names (/tsm/PARTNER_L.png, _S.png): one placeholder image.
        server.createContext("/tsm/", HostServer.guarded(new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                HostServer.send(exchange, 200, "image/png",
                        Files.readAllBytes(Paths.get(SgwServer.DEFAULT_DATA_DIR, "thumbnail.png")));
            }
        }));
        server.createContext("/tsm/deviceModel", HostServer.guarded(new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String ctn = HostServer.parseQuery(exchange.getRequestURI().getRawQuery()).get("ctn");
                String line = null;
                try {
                    line = LogicCryptoAes256.decryptAES(KEY, ctn);
                } catch (Exception e) {
                    // not readable with the shared key
                }
                if (line != null && line.matches("[0-9]{10,12}")) {
                    HostServer.sendJson(exchange, 200,
                            "{\"header\":{\"result_code\":\"0000\",\"result_msg\":\"OK\"},\"body\":{\"tsm_service_yn\":\"Y\"}}");
                } else {
                    HostServer.sendJson(exchange, 200,
                            "{\"header\":{\"result_code\":\"9001\",\"result_msg\":\"Unknown line\"},\"body\":{}}");
                }
            }
        }));
    }
}
