// Stand-in for the banner ad server that AdsTyCanh asks (the real service can't be reached here):
// a small HTTP server on 127.0.0.1 that serves banner.json at /banner and the files beside it
// (the placeholder banner.png) under /static/.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class AdServer {

    /** Starts the server on 127.0.0.1:port, serving the files of dir. */
    public static HttpServer start(int port, final File dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/banner", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                send(exchange, new File(dir, "banner.json"), "application/json");
            }
        });
        server.createContext("/static/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = new File(exchange.getRequestURI().getPath()).getName();
                send(exchange, new File(dir, name), "image/png");
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, File file, String type) throws IOException {
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Arguments: the port (8765, as in ads_server_url) and the folder with banner.json. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File dir = new File(args.length > 1 ? args[1] : "stubs/adserver");
        start(port, dir);
        System.out.println("Ad server stand-in on http://127.0.0.1:" + port + "/banner");
    }
}
