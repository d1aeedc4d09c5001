// Stand-in for the feedback backend (POST /api/problemFeedback/add): takes the multipart form on loopback, stores its fields and files, answers.
package feedback;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedbackServer {
    public static final String PATH = "/api/problemFeedback/add";
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Text fields of the last form received. */
    public final Map<String, String> fields = new ConcurrentHashMap<>();
    /** File parts of the last form received, by field name. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final HttpServer server;

    public FeedbackServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    /** The address to set as the feedback upload setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int code = 400;
        String answer = "{\"code\":400,\"msg\":\"not a multipart form\"}";
        if ("POST".equals(exchange.getRequestMethod()) && type != null && type.startsWith("multipart/form-data")) {
            fields.clear();
            files.clear();
            parse(readAll(exchange.getRequestBody()), type.substring(type.indexOf("boundary=") + 9));
            String con = fields.get("model.con");
            if (con == null || con.isEmpty() || !fields.containsKey("model.ltype")) {
                answer = "{\"code\":400,\"msg\":\"model.ltype and model.con are required\"}";
            } else {
                code = 200;
                answer = "{\"code\":200,\"msg\":\"saved " + fields.size() + " fields, " + files.size() + " files\"}";
            }
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Splits the body at the boundary lines; each part is headers, a blank line, then its content. */
    private void parse(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : text.split(Pattern.quote(delimiter))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2)); // drop the CRLF before the next boundary
            Matcher name = NAME.matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (FILENAME.matcher(headers).find()) {
                files.put(name.group(1), bytes);
            } else {
                fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
