// A stand-in for the web search engine whose results page JieGoogleSearch reads, which can't be
// reached from here. It is not that engine: it makes its hits from the query. Start it with
//   java stubs/SearchServer.java PORT [LIMIT]
// PORT 0 takes a free port; the port is printed on the first line. After LIMIT requests it
// answers HTTP 429.

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class SearchServer {

    static final int TOTAL = 30;

    public static void main(String[] args) throws Exception {
        int limit = args.length > 1 ? Integer.parseInt(args[1]) : Integer.MAX_VALUE;
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/search", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : (raw == null ? "" : raw).split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            String p = query.getOrDefault("p", "");
            int b = Integer.parseInt(query.getOrDefault("b", "1"));
            int status = requests.incrementAndGet() > limit ? 429 : 200;
            StringBuilder html = new StringBuilder("<html><body>\n<a href=\"/\">Home</a>\n");
            for (int i = b; status == 200 && i < b + 10 && i <= TOTAL; i++) {
                String target = "https://example.com/" + i + "?q=" + URLEncoder.encode(p, StandardCharsets.UTF_8);
                html.append("<a class=\"title\" data-matarget=\"algo\" aria-label=\"").append(escape(p + " #" + i))
                        .append("\" href=\"/r/RU=").append(URLEncoder.encode(target, StandardCharsets.UTF_8))
                        .append("/RK=2/RS=").append(i).append("\">").append(escape(p)).append("</a>\n");
            }
            html.append("<a aria-label=\"Next\" href=\"https://example.com/next\">Next</a>\n</body></html>\n");
            byte[] body = html.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("SearchServer listening on port " + server.getAddress().getPort());
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
