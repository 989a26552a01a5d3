/*
 * Stand-in for the YouTube and TikTok oEmbed servers, which can't be reached from here. Tests reach it as
 * the HTTPS proxy set in surefire's configuration: it answers CONNECT with 200, speaks TLS on the same
 * socket with the self-signed certificate in oembed.p12, and answers GET /oembed?url=... from videos.tsv.
 */
package oembed;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.json.JSONObject;

public class OEmbedStub {

    private static final Pattern YOUTUBE_ID = Pattern.compile("(?:v=|youtu\\.be/|shorts/|embed/)([a-zA-Z0-9_-]{11})");
    private static final Pattern TIKTOK_ID = Pattern.compile("/video/(\\d+)");
    private static final Map<String, String[]> videos = new HashMap<>();
    private static SSLContext ssl;

    /** Starts the stand-in once per JVM on the port that https.proxyPort names. */
    public static synchronized void start() throws Exception {
        if (ssl != null) return;
        for (String line : Files.readAllLines(Paths.get("stubs/videos.tsv"))) {
            String[] video = line.split("\t");
            videos.put(video[0], video);
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(new FileInputStream("stubs/oembed.p12"), password);
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        ServerSocket server = new ServerSocket(Integer.getInteger("https.proxyPort"), 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (true) {
                try (Socket socket = server.accept()) {
                    serve(socket);
                } catch (Exception e) {
                    // One failed exchange doesn't stop the stand-in.
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    private static void serve(Socket socket) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
        String host = in.readLine().split(" ")[1];
        while (!in.readLine().isEmpty()) { }
        socket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
        SSLSocket tls = (SSLSocket) ssl.getSocketFactory().createSocket(socket, host, 443, false);
        tls.setUseClientMode(false);
        in = new BufferedReader(new InputStreamReader(tls.getInputStream()));
        String target = in.readLine().split(" ")[1];
        while (!in.readLine().isEmpty()) { }

        String[] video = null;
        for (String param : target.substring(target.indexOf('?') + 1).split("&")) {
            if (!param.startsWith("url=")) continue;
            String url = URLDecoder.decode(param.substring(4), "UTF-8");
            Matcher id = (host.startsWith("www.tiktok.com") ? TIKTOK_ID : YOUTUBE_ID).matcher(url);
            if (target.startsWith("/oembed?") && id.find()) video = videos.get(id.group(1));
        }
        // Only title, author_name and thumbnail_url are sent, whereas a real oEmbed response also
        // carries the type and version fields the oEmbed specification requires.
        byte[] body = video == null ? new byte[0] : new JSONObject().put("title", video[1])
                .put("author_name", video[2]).put("thumbnail_url", video[3]).toString().getBytes(StandardCharsets.UTF_8);
        OutputStream out = tls.getOutputStream();
        out.write(((video == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK") + "\r\nContent-Type: application/json"
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes());
        out.write(body);
        out.flush();
        tls.close();
    }
}
