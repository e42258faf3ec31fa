package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server: its file host. Files (seeded ones and uploads, kept in Store.files as
 * base64) are served byte for byte at http://localhost:PORT/files/NAME, the kind of absolute URL the app
 * loads pictures, audio, lyrics and video from. Upload endpoints take the "file" part of a multipart body.
 */
public class FileApi {
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** The file part of a multipart upload. */
    public static class Part {
        public String fileName;
        public byte[] data;
    }

    FileApi(StubServer server, HttpServer http) {
        final Store store = server.store();
        http.createContext("/files/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/files/".length());
            String content;
            synchronized (store) {
                content = store.files.get(name);
            }
            byte[] bytes = content == null ? new byte[0] : Base64.getDecoder().decode(content);
            exchange.getResponseHeaders().set("Content-Type", contentType(name));
            exchange.sendResponseHeaders(content == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            exchange.close();
        });
    }

    /** The URL a stored file is served at. */
    public static String url(StubServer server, String name) {
        return "http://localhost:" + server.port() + "/files/" + name;
    }

    /** A stored name as a URL; absolute URLs and empty values stay as they are. */
    public static String link(StubServer server, String name) {
        return name == null || name.isEmpty() || name.startsWith("http") ? name : url(server, name);
    }

    /** Keeps the bytes under the name and returns the URL that serves them. */
    public static String save(StubServer server, String name, byte[] data) {
        server.store().files.put(name, Base64.getEncoder().encodeToString(data));
        return url(server, name);
    }

    /** The "file" part of the request's multipart body, or null when there is none. */
    public static Part part(Request request) {
        byte[] body = request.bytes;
        int lineEnd = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (lineEnd <= 0) return null;
        byte[] delimiter = ("\r\n" + new String(body, 0, lineEnd, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1);
        int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), lineEnd);
        if (headersEnd < 0) return null;
        Matcher name = FILE_NAME.matcher(new String(body, lineEnd, headersEnd - lineEnd, StandardCharsets.UTF_8));
        int dataEnd = indexOf(body, delimiter, headersEnd + 4);
        if (!name.find() || name.group(1).isEmpty() || dataEnd < 0) return null;
        Part part = new Part();
        part.fileName = name.group(1);
        part.data = Arrays.copyOfRange(body, headersEnd + 4, dataEnd);
        return part;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".wav")) return "audio/wav";
        if (lower.endsWith(".mp3")) return "audio/mpeg";
        if (lower.endsWith(".mp4")) return "video/mp4";
        if (lower.endsWith(".lrc") || lower.endsWith(".txt")) return "text/plain";
        return "application/octet-stream";
    }
}
