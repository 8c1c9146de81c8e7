// Stand-in for the app's backend (not available): a small HTTP server on 127.0.0.1 answering the
// endpoints the app calls, from state kept in memory. JDK com.sun.net.httpserver and gson only.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts on 127.0.0.1 at a free port and answers every request through the routing table that the
 * parts (Parts.ALL) fill. The caller points the app at address() through the system property
 * "jalmevan.server"; the server itself sets nothing global.
 */
public class StandInServer {
    private final State state = new State();
    private final Routes routes = new Routes();
    private HttpServer httpServer;
    private ImSocketServer imSocket;
    private ExecutorService executor;
    private String address;

    public StandInServer() {
        for (Part part : Parts.ALL) {
            part.register(routes);
        }
    }

    /** Starts at the given port (0: any free port) and returns the base address. */
    public synchronized String start(int port) throws IOException {
        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newFixedThreadPool(4);
        httpServer.setExecutor(executor);
        httpServer.createContext("/", this::serve);
        httpServer.start();
        address = "http://127.0.0.1:" + httpServer.getAddress().getPort();
        state.setBase(address);
        // The IM socket side starts with it; the app learns its address from ImServer.
        imSocket = new ImSocketServer(state);
        imSocket.start();
        return address;
    }

    public String start() throws IOException {
        return start(0);
    }

    public synchronized void stop() {
        if (httpServer != null) {
            httpServer.stop(0);
            executor.shutdownNow();
            httpServer = null;
        }
        if (imSocket != null) {
            imSocket.stop();
            imSocket = null;
        }
    }

    public String address() {
        return address;
    }

    public State state() {
        return state;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Call call = new Call(exchange, state);
            Routes.Match match = routes.find(call.path());
            if (match == null) {
                status = 404;
                body = Reply.error(404, "no such endpoint: " + call.path()).getBytes(StandardCharsets.UTF_8);
            } else {
                call.setArgs(match.args);
                Object result;
                try {
                    result = match.handler.handle(call);
                } catch (Reply.ApiError e) {
                    result = e;
                }
                if (result instanceof Reply.Raw) {
                    Reply.Raw raw = (Reply.Raw) result;
                    type = raw.contentType;
                    body = raw.bytes;
                } else if (result instanceof Reply.ApiError) {
                    Reply.ApiError e = (Reply.ApiError) result;
                    body = Reply.error(e.code, e.getMessage()).getBytes(StandardCharsets.UTF_8);
                } else {
                    body = Reply.ok(result).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            body = Reply.error(500, String.valueOf(e)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
