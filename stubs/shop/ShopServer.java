// Stand-in for the shop server's /shopApi/Order/info: JDK only, on 127.0.0.1.
package shop;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopServer {
    private static final Pattern TRADE_NO = Pattern.compile("\"trade_no\":\"([^\"]*)\"");

    public static HttpServer start(int port, Map<String, String> orders) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/shopApi/Order/info", ex -> {
            Matcher m = TRADE_NO.matcher(new String(ex.getRequestBody().readAllBytes(), UTF_8));
            String tradeNo = m.find() ? m.group(1) : null;
            String status = orders.get(tradeNo);
            byte[] body = (status == null ? "{\"code\":404,\"msg\":\"order not found\"}"
                    : "{\"code\":0,\"data\":{\"trade_no\":\"" + tradeNo + "\",\"status\":\"" + status + "\"}}")
                    .getBytes(UTF_8);
            ex.sendResponseHeaders(status == null ? 404 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> orders = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] order = args[i].split("=", 2);
            orders.put(order[0], order[1]);
        }
        start(Integer.parseInt(args[0]), orders);
    }
}
