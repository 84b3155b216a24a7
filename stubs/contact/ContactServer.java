// Stand-in for the contact endpoint https://connect.example/app/social_media_connection_details.php:
// a small HTTPS server on 127.0.0.1 that keeps the contacts it receives in memory.
package contact;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Takes the contact form POST (name, number, emailid, message, datetime) and answers
 * {"status":"0"}, or {"status":"1"} when name or emailid is missing or blank. Only accepted
 * contacts are kept.
 */
public class ContactServer {
    /** Path of the endpoint, as in the app's URL. */
    public static final String PATH = "/app/social_media_connection_details.php";

    private final HttpsServer server;
    private final List<Map<String, String>> contacts = new ArrayList<>();

    private ContactServer(HttpsServer server) {
        this.server = server;
    }

    /** Starts a server on 127.0.0.1:port with the key in a PKCS12 keystore. */
    public static ContactServer start(int port, String keystorePath, String password) throws Exception {
        char[] secret = password.toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystorePath)) {
            keyStore.load(in, secret);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, secret);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        ContactServer contactServer = new ContactServer(https);
        https.createContext(PATH, contactServer::handle);
        https.start();
        return contactServer;
    }

    /** Returns a copy of the contacts received so far, oldest first. */
    public List<Map<String, String>> contacts() {
        synchronized (contacts) {
            return new ArrayList<>(contacts);
        }
    }

    /** Stops the server at once. */
    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Map<String, String> form = decode(body);
            String status = "0";
            if (isBlank(form.get("name")) || isBlank(form.get("emailid"))) {
                status = "1";
            } else {
                synchronized (contacts) {
                    contacts.add(form);
                }
            }
            byte[] answer = ("{\"status\":\"" + status + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        } finally {
            exchange.close();
        }
    }

    /** Decodes an application/x-www-form-urlencoded body. */
    private static Map<String, String> decode(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** Runs the server on port 443: args are the keystore path and its password. */
    public static void main(String[] args) throws Exception {
        start(443, args[0], args[1]);
        System.out.println("Contact server on https://127.0.0.1:443" + PATH);
    }
}
