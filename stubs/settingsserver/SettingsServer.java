// Replacement for the app's own settings server, which cannot be reached from here. It answers
// POST api_services/manage.php with a JSON string: Base64 of the AES/CBC/PKCS5 encryption of the
// settings JSON (its own file, stubs/settings.json), the way
// SplashActivity.SettingsResponseCallback decrypts it.
// Run: java -cp target/classes settingsserver.SettingsServer [port] [settings file]
package settingsserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SettingsServer {
    /** The key and IV the app decrypts with (SplashActivity.SettingsResponseCallback). */
    static final String KEY = "REPLACE_WITH_32_BYTE_AES_KEY____";
    static final String IV = "REPLACE_WITH_IV_";

    private final HttpServer server;

    private SettingsServer(HttpServer server) {
        this.server = server;
    }

    /** Starts serving the given settings JSON on localhost at the given port. */
    public static SettingsServer start(int port, String settingsJson) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api_services/manage.php", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] body;
            int status;
            if ("POST".equals(exchange.getRequestMethod())) {
                body = ("\"" + encrypt(settingsJson) + "\"").getBytes(StandardCharsets.UTF_8);
                status = 200;
            } else {
                body = new byte[0];
                status = 405;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new SettingsServer(server);
    }

    public static String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        String file = args.length > 1 ? args[1] : "stubs/settings.json";
        start(port, new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        System.out.println("Settings server on http://localhost:" + port + "/ serving " + file);
    }
}
