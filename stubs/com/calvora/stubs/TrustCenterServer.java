/*
 * Answers the lock SDK's HTTP calls from in-memory maps, with one request handled at a time
 * because handle is synchronized. Registration returns a new id and secret. /oauth/token accepts
 * Basic credentials "MD_<id>:<secret>". /oauth2/token trades a known access token, sent as the
 * form field token, for a new one. Every other path needs a Bearer token that maps back to a
 * device. Issued tokens are never removed, whatever expires_in says. Ticket lists come from
 * LockTicketStore, merged with the lock data from addLock. Revocations and health reports are only
 * recorded in public lists for callers to inspect. Body or JSON errors inside route become a 400
 * reply with the exception text.
 */
package com.calvora.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN (small working replacement of the lock trust center, a server): HTTP on 127.0.0.1 at a
 * free port, serving the calls the lock SDK makes: registration (POST /mobiledevices), tokens
 * (/oauth/token; /oauth2/token of the access-control API), tickets (/tickets/v5, from
 * {@link LockTicketStore}), revocations (/tickets/mobiledevice/{id}), health
 * (/mobiledevices/health) and the access-control API's devices/me and locks (for phones registered
 * with an invitation code from {@link #addInvitation}: the phone with its group, and every lock of
 * {@link #addLock} as a cylinder named by its secured object id). Each served ticket
 * carries the lock's BLE address and service UUID (from {@link #addLock}) and its "token": the
 * ticket JSON, Base64, which the phone hands to the lock.
 */
public class TrustCenterServer {
    private final HttpServer server;
    private final LockTicketStore tickets;
    private final Map<String, String> secrets = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JSONObject> locks = new HashMap<>();
    private final Map<String, String> invitations = new HashMap<>();
    private final Map<String, String> accessDevices = new HashMap<>();
    public final List<String> revocations = new ArrayList<>();
    public final List<JSONObject> healthReports = new ArrayList<>();

    public TrustCenterServer(LockTicketStore tickets) throws IOException {
        this.tickets = tickets;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    public TrustCenterServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The lock that guards a secured object: its BLE address and service UUID. */
    public synchronized void addLock(String securedObjectId, String bluetoothAddress, String serviceUuid) throws JSONException {
        locks.put(securedObjectId, new JSONObject().put("bluetoothAddress", bluetoothAddress).put("serviceUuid", serviceUuid));
    }

    /** An invitation code of the access-control API: phones registering with it join the group. */
    public synchronized void addInvitation(String code, String deviceGroupId) {
        invitations.put(code, deviceGroupId);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            route(ex);
        } catch (JSONException e) {
            send(ex, 500, "{}");
        }
    }

    private void route(HttpExchange ex) throws IOException, JSONException {
        String path = ex.getRequestURI().getPath();
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String method = ex.getRequestMethod();
        try {
            if (path.equals("/mobiledevices") && method.equals("POST")) {
                String apiKey = new JSONObject(body).getString("apiKey");
                String id = UUID.randomUUID().toString();
                String secret = UUID.randomUUID().toString();
                secrets.put(id, secret);
                if (invitations.containsKey(apiKey)) {
                    accessDevices.put(id, invitations.get(apiKey));
                }
                send(ex, 201, new JSONObject().put("id", id).put("clientSecret", secret).toString());
            } else if (path.equals("/oauth/token")) {
                String device = basicDevice(ex);
                if (device == null) {
                    send(ex, 401, "{}");
                } else {
                    send(ex, 200, newToken(device));
                }
            } else if (path.equals("/oauth2/token")) {
                String identity = form(body).get("token");
                String device = tokens.get(identity);
                if (device == null) {
                    send(ex, 401, "{}");
                } else {
                    send(ex, 200, newToken(device));
                }
            } else {
                String device = bearerDevice(ex);
                if (device == null) {
                    send(ex, 401, "{}");
                } else if (path.equals("/tickets/v5")) {
                    JSONArray result = new JSONArray();
                    for (JSONObject ticket : tickets.listByDevice(device)) {
                        JSONObject served = new JSONObject(ticket.toString());
                        JSONObject lock = locks.get(ticket.optString("securedObjectId"));
                        if (lock != null) {
                            served.put("bluetoothAddress", lock.getString("bluetoothAddress"));
                            served.put("serviceUuid", lock.getString("serviceUuid"));
                        }
                        served.put("token", Base64.getEncoder().encodeToString(ticket.toString().getBytes(StandardCharsets.UTF_8)));
                        result.put(served);
                    }
                    send(ex, 200, result.toString());
                } else if (path.startsWith("/tickets/mobiledevice/")) {
                    revocations.add(path.substring("/tickets/mobiledevice/".length()) + ":" + body);
                    send(ex, 200, "");
                } else if (path.equals("/mobiledevices/health")) {
                    healthReports.add(new JSONObject(body));
                    send(ex, 200, "");
                } else if (path.endsWith("/devices/me") || path.endsWith("/locks")) {
                    String group = accessDevices.get(device);
                    if (group == null) {
                        send(ex, 404, "{}");
                    } else if (path.endsWith("/devices/me")) {
                        send(ex, 200, new JSONObject().put("externalId", device).put("deviceGroupId", group).toString());
                    } else {
                        JSONArray cylinders = new JSONArray();
                        for (String securedObjectId : locks.keySet()) {
                            cylinders.put(new JSONObject().put("id", securedObjectId).put("cylinderId", securedObjectId)
                                    .put("name", securedObjectId));
                        }
                        send(ex, 200, new JSONObject().put("locks", cylinders).put("totalCount", cylinders.length()).toString());
                    }
                } else {
                    send(ex, 404, "{}");
                }
            }
        } catch (Exception e) {
            send(ex, 400, new JSONObject().put("error", e.toString()).toString());
        }
    }

    private String newToken(String device) throws JSONException {
        String token = UUID.randomUUID().toString();
        tokens.put(token, device);
        return new JSONObject().put("access_token", token).put("expires_in", 3600).toString();
    }

    private String basicDevice(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) {
            return null;
        }
        String[] userPass = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
        String device = userPass[0].startsWith("MD_") ? userPass[0].substring(3) : null;
        return device != null && userPass.length == 2 && userPass[1].equals(secrets.get(device)) ? device : null;
    }

    private String bearerDevice(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> result = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            result.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return result;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
