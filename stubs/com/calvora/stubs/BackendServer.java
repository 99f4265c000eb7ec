package com.calvora.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN (small working replacement of the app backend that BoxWS talks to, a server): HTTP on
 * 127.0.0.1 at a free port. POST /tickets stores the ticket (with a new tokenTicketId) in
 * {@link LockTicketStore}, where the trust center stand-in serves it to the lock SDK, and answers
 * 201 with the header "Location: {url}/tickets/{id}"; DELETE /tickets/{id} removes it (404 if
 * unknown). Point the app at it with -Dcalvora.baseUrl={@link #getUrl()}/.
 */
public class BackendServer {
    private final HttpServer server;
    private final LockTicketStore tickets;

    public BackendServer(LockTicketStore tickets) throws IOException {
        this.tickets = tickets;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        int code = 404;
        if (path.equals("/tickets") && method.equals("POST")) {
            try {
                JSONObject ticket = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                String id = UUID.randomUUID().toString();
                ticket.put("tokenTicketId", id);
                tickets.add(ticket);
                ex.getResponseHeaders().set("Location", getUrl() + "/tickets/" + id);
                code = 201;
            } catch (JSONException e) {
                code = 400;
            }
        } else if (path.startsWith("/tickets/") && method.equals("DELETE")) {
            code = tickets.remove(path.substring("/tickets/".length())) ? 204 : 404;
        }
        ex.sendResponseHeaders(code, -1);
        ex.close();
    }
}
