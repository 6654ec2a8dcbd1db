/*
 * Stand-in for the location confirmation (MLC) service's host, which can't be had here: the host that
 * app.location.network.LocationSender posts each location report to (POST .../ias/api/location, https only: the
 * sender takes an HttpsURLConnection). A small HTTPS server on 127.0.0.1 with a certificate made for it when it
 * starts; a device that talks to it trusts that certificate (trust()). It keeps each report it is sent and answers
 * 204 (kept, no new home area), or 400 naming the deviceId when a report has none.
 */
package bankserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class LocationReports {
    /** The reports received, in order: the JSON body as a map, with the Authorization header under "authorization". */
    public final List<Map<String, Object>> reports = Collections.synchronizedList(new ArrayList<>());
    private final HttpsServer server;
    private final KeyStore keys;

    public LocationReports() throws Exception {
        File file = File.createTempFile("location-reports", ".p12");
        file.delete();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process made = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", file.getPath(), "-storepass", "stand-in", "-keypass", "stand-in").inheritIO().start();
        if (made.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            keys.load(in, "stand-in".toCharArray());
        }
        file.delete();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "stand-in".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/ias/api/location", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Where the sender posts (the setting app.location.network.LocationSender.endpoint). */
    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/ias/api/location";
    }

    /** Sockets that trust this stand-in's certificate, as a device with it installed does. */
    public SSLSocketFactory trust() throws Exception {
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trustManagers.getTrustManagers(), null);
        return tls.getSocketFactory();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status;
        String reply = "";
        if (!"POST".equals(exchange.getRequestMethod()) || !text.startsWith("{")) {
            status = 400;
            reply = "{\"errorFields\":[{\"message\":\"A location report is required.\"}]}";
        } else {
            Map<String, Object> report = BankServer.asMap(new BankServer.Json(text).value());
            if (report.get("deviceId") == null || String.valueOf(report.get("deviceId")).isEmpty()) {
                status = 400;
                reply = "{\"errorFields\":[{\"message\":\"The deviceId is required.\"}]}";
            } else {
                report.put("authorization", exchange.getRequestHeaders().getFirst("Authorization"));
                reports.add(report);
                status = 204;
            }
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
