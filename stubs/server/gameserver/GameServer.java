/*
 * Stand-in for the game's servers, on the JDK's HTTPS server at 127.0.0.1:8090, the address that the
 * app's settings name. Its key for 127.0.0.1 is made by the build (keytool, see pom.xml) at the path
 * in the stub.keystore property; starting the server makes this process's HTTPS clients trust it.
 * Update server: serves a folder as static files (app/android/360/version.txt, app/android/360/NAME.apk,
 * app/libgame/android/360/version.txt, app/libgame/android/360/libgame.so).
 * Account server: /account/token?code=..&app_key=.. issues an access token for the authorization
 * code, /account/user?access_token=.. answers the user that the token was issued to, whose id is
 * computed from the code and whose name is "player" + id.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class GameServer {
    public static final int PORT = 8090;

    private final HttpsServer server;
    private final File root;
    private final Map<String, String> userIdByToken = new ConcurrentHashMap<>();

    public GameServer(File root) throws IOException {
        this.root = root.getCanonicalFile();
        SSLContext tls = tls();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::serveFile);
        server.createContext("/account/token", this::issueToken);
        server.createContext("/account/user", this::answerUser);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    private static SSLContext tls() throws IOException {
        char[] password = "stubpass".toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(store);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
        if (!file.toPath().startsWith(root.toPath()) || !file.isFile()) {
            send(exchange, 404, "not found");
            return;
        }
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream body = exchange.getResponseBody()) {
            Files.copy(file.toPath(), body);
        }
    }

    private void issueToken(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String code = query.get("code");
        if (code == null || code.isEmpty() || query.get("app_key") == null) {
            send(exchange, 400, "{\"error\":\"code and app_key are required\"}");
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        userIdByToken.put(token, String.valueOf((query.get("app_key") + ":" + code).hashCode() & 0x7fffffff));
        send(exchange, 200, "{\"access_token\":\"" + token + "\",\"expires_in\":3600}");
    }

    private void answerUser(HttpExchange exchange) throws IOException {
        String id = userIdByToken.get(String.valueOf(query(exchange).get("access_token")));
        if (id == null) {
            send(exchange, 401, "{\"error\":\"unknown access token\"}");
            return;
        }
        send(exchange, 200, "{\"id\":\"" + id + "\",\"name\":\"player" + id + "\"}");
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> result = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                result.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return result;
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(bytes);
        }
    }
}
