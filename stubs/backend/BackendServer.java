/*
 * Stand-in for the app's own backend, which can't be reached here: a small HTTPS server on this
 * machine (127.0.0.1, a free port) for the calls of data/RemoteApi and the splash's location
 * lookup. It serves the ad placements (GET /ads-placements) and the trivia game (GET
 * /young/game.json) from the data files beside this class, plain placeholder images for the URLs
 * those files name (GET /images/NAME.png), a location record for GET /json/ (the caller's own
 * address), and records what the fall-detection endpoints receive (POST /fall-down/ping,
 * POST /falldown-log). "{base}" in the data files stands for this server's own address.
 *
 * TLS: the app's client allows TLS only, so the server makes a self-signed certificate for
 * localhost with the JDK's keytool and points this JVM's trust store at it. The app reaches it
 * through the system property "telnovo.backend.url" (see data/ApiClient), which start() sets.
 * While it runs, HTTP(S) requests to other hosts go to a proxy address on this machine where nothing
 * answers, so no run or test that starts it reaches the internet.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class BackendServer {

    public static final String URL_PROPERTY = "telnovo.backend.url";
    private static final String PASSWORD = "backend";

    /** One request as it arrived: method, path and its query parameters. */
    public static final class Received {
        public final String method;
        public final String path;
        public final Map<String, String> query;

        Received(String method, String path, Map<String, String> query) {
            this.method = method;
            this.path = path;
            this.query = query;
        }
    }

    private final HttpsServer server;
    private final String baseUrl;
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(HttpsServer server) {
        this.server = server;
        this.baseUrl = "https://localhost:" + server.getAddress().getPort() + "/";
    }

    /** Starts the server and points the app (and this JVM's trust store) at it. */
    public static BackendServer start() throws Exception {
        File keyStore = makeKeyStore();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        BackendServer backend = new BackendServer(https);
        https.createContext("/", backend::handle);
        https.start();

        // The JVM's default context may already have read the trust store before this start:
        // plain URL connections (Glide's, the icon downloads) get one that trusts this server.
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
        System.setProperty("javax.net.ssl.trustStore", keyStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty(URL_PROPERTY, backend.baseUrl);
        // Requests to other hosts (the device-names library downloads its JSON from the web) go
        // to a proxy on this machine that isn't there, so they fail as they do offline; this
        // server (localhost) stays reached directly.
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", "9");
        }
        return backend;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The requests received so far on the given path. */
    public List<Received> received(String path) {
        List<Received> list = new ArrayList<>();
        synchronized (received) {
            for (Received r : received) {
                if (r.path.equals(path)) list.add(r);
            }
        }
        return list;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(URL_PROPERTY);
        for (String scheme : new String[]{"http", "https"}) {
            System.clearProperty(scheme + ".proxyHost");
            System.clearProperty(scheme + ".proxyPort");
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        received.add(new Received(exchange.getRequestMethod(), path, parseQuery(exchange.getRequestURI().getRawQuery())));
        byte[] body;
        String type = "application/json";
        int status = 200;
        if (path.equals("/ads-placements")) {
            body = dataFile("ad_placements.json");
        } else if (path.equals("/young/game.json")) {
            body = dataFile("game.json");
        } else if (path.startsWith("/images/") && path.endsWith(".png")) {
            body = placeholderImage(path.substring("/images/".length()));
            type = "image/png";
        } else if (path.startsWith("/pages/")) {
            body = ("<html><body style=\"background:#FFD54F\"><h1>Ad</h1><p>" + path.substring(7)
                    + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html";
        } else if (path.startsWith("/json")) {
            body = ("{\"status\":\"success\",\"query\":\"" + exchange.getRemoteAddress().getAddress().getHostAddress()
                    + "\"}").getBytes(StandardCharsets.UTF_8);
        } else if (exchange.getRequestMethod().equals("POST")
                && (path.equals("/fall-down/ping") || path.equals("/falldown-log"))) {
            body = "\"ok\"".getBytes(StandardCharsets.UTF_8);
        } else {
            status = 404;
            body = "\"not found\"".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private byte[] dataFile(String name) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8").replace("{base}", baseUrl).getBytes(StandardCharsets.UTF_8);
        }
    }

    /** A plain square in a colour of its own for each image name. */
    private static byte[] placeholderImage(String name) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return query;
    }

    private static File makeKeyStore() throws IOException, InterruptedException {
        File dir = Files.createTempDirectory("backend-tls").toFile();
        File store = new File(dir, "backend.p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "2", "-dname", "CN=localhost",
                "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", store.getAbsolutePath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                .redirectErrorStream(true).start();
        if (process.waitFor() != 0 || !store.isFile()) throw new IOException("keytool failed");
        return store;
    }
}
