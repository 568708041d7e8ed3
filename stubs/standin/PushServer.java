/*
 * Stand-in for the app's push server, which can't be had, in the two parts that PushThread uses:
 * - the route service, under the stand-in server's paths, answering in the form PushThread reads (the JSON as it is, no
 *   "ret" envelope): "/route/installid/:<package>" hands out a new install id ({"installid": ...}); "/route/route" names,
 *   for an install id it handed out and a request for a connection without TLS (bare=true), the connection server
 *   ({"heart": seconds, "ip", "port", "connect": "bare"}), which the dispatch service (AppServer) hands out as its
 *   endpoint too;
 * - the connection server: a plain socket on localhost, on a free port. Frames both ways take the form that PushThread
 *   reads and writes: a varint length, that many bytes of a jalsalix.Push.Talk, then one zero byte. A SYN with an install
 *   id it handed out is answered with a SYNACK naming a new client id (another with an ERR); a HEART with a HEART. A
 *   message that a test hands to send() goes to every signed-on connection as a BUSSINESS talk of data type 2 (JSON
 *   text), which the app acknowledges. The client ids that the app binds to an account (AppServer's /push/bind) are
 *   kept: a message to one user (sendTo) goes to the connections of the client ids bound to that user, or waits, kept in
 *   order, until a client id is bound to that user.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import com.google.protobuf.ByteString;

import jalsalix.Push;

import org.json.JSONException;
import org.json.JSONObject;

public class PushServer {
    /** The heartbeat interval that a route names, in seconds: the app beats at half of it. */
    public static final int HEART_SECONDS = 60;
    /** The data type of a message in JSON text (PushManager.kDataTypeNotifyMessage). */
    private static final int DATA_TYPE_JSON = 2;
    private static final Map<AppServer, PushServer> SERVERS = Collections.synchronizedMap(new WeakHashMap<>());

    private final ServerSocket socket;
    private final SecureRandom random = new SecureRandom();
    private final Set<String> installIds = ConcurrentHashMap.newKeySet();
    private final List<Connection> connections = new CopyOnWriteArrayList<>();
    private final AtomicLong nextMsgId = new AtomicLong(1);
    private final AtomicInteger heartbeats = new AtomicInteger();
    /** The member id each client id is bound to, and the messages to each member id that no connection has taken yet. */
    private final Map<String, Long> bound = new ConcurrentHashMap<>();
    private final Map<Long, List<String>> waiting = new ConcurrentHashMap<>();

    private PushServer() {
        try {
            socket = new ServerSocket(0, 50, InetAddress.getByName("localhost"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Thread accept = new Thread(this::accept, "push-standin");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts the push server of a stand-in server and adds the route paths to it. */
    static void register(AppServer server) {
        PushServer push = new PushServer();
        SERVERS.put(server, push);
        server.serveFiles(AppServer.BASE_URI + "/route/", push::route);
    }

    /** The push server of a stand-in server. */
    public static PushServer of(AppServer server) {
        return SERVERS.get(server);
    }

    /** Sends a message (the JSON text the app reads) to every signed-on connection; returns how many it reached. */
    public int send(String json) {
        return send(json, connection -> true);
    }

    /** Sends a message to the user's connections (those of the client ids bound to the user), or keeps it until one is bound. */
    synchronized void sendTo(long mid, String json) {
        waiting.computeIfAbsent(mid, id -> new CopyOnWriteArrayList<>()).add(json);
        deliver(mid, connection -> Long.valueOf(mid).equals(bound.get(connection.clientId)));
    }

    /** Binds a client id to a member id, and hands that client the messages that waited for the member. */
    synchronized void bind(String clientId, long mid) {
        bound.put(clientId, mid);
        deliver(mid, connection -> clientId.equals(connection.clientId));
    }

    /** Sends the messages waiting for a member id, in order, to the connections chosen, until one reaches none. */
    private void deliver(long mid, java.util.function.Predicate<Connection> to) {
        List<String> messages = waiting.getOrDefault(mid, List.of());
        while (!messages.isEmpty() && send(messages.get(0), to) > 0) {
            messages.remove(0);
        }
    }

    void unbind(String clientId, long mid) {
        bound.remove(clientId, mid);
    }

    private int send(String json, java.util.function.Predicate<Connection> to) {
        Push.Talk talk = Push.Talk.newBuilder().setType(Push.Talk.ProType.BUSSINESS).setMsgid(nextMsgId.getAndIncrement())
                .setDatatype(DATA_TYPE_JSON).setBussdata(ByteString.copyFrom(json.getBytes(StandardCharsets.UTF_8))).build();
        int reached = 0;
        for (Connection connection : connections) {
            if (!to.test(connection)) {
                continue;
            }
            try {
                connection.write(talk);
                reached++;
            } catch (IOException e) {
                connections.remove(connection);
            }
        }
        return reached;
    }

    /** How many heartbeats the connections have sent. */
    public int heartbeats() {
        return heartbeats.get();
    }

    /** The route paths: the rest of the path after "/route/" and the query in, the reply out (null: 404). */
    private byte[] route(String request) {
        int q = request.indexOf('?');
        String path = q < 0 ? request : request.substring(0, q);
        Map<String, String> query = new HashMap<>();
        for (String pair : (q < 0 ? "" : request.substring(q + 1)).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        try {
            JSONObject reply;
            if (path.startsWith("installid/:") && path.length() > "installid/:".length()) {
                String installId = Long.toHexString(random.nextLong() >>> 1);
                installIds.add(installId);
                reply = new JSONObject().put("installid", installId);
            } else if (path.equals("route") && installIds.contains(query.getOrDefault("installid", "")) && "true".equals(query.get("bare"))) {
                reply = connectionRoute();
            } else {
                return null;
            }
            return reply.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The route to the connection server, in the form PushThread reads (also the dispatch service's endpoint). */
    JSONObject connectionRoute() throws JSONException {
        return new JSONObject().put("heart", String.valueOf(HEART_SECONDS))
                .put("ip", socket.getInetAddress().getHostAddress()).put("port", String.valueOf(socket.getLocalPort()))
                .put("connect", "bare");
    }

    private void accept() {
        while (true) {
            Socket client;
            try {
                client = socket.accept();
            } catch (IOException e) {
                return;
            }
            Thread reader = new Thread(() -> serve(client), "push-standin-connection");
            reader.setDaemon(true);
            reader.start();
        }
    }

    private void serve(Socket client) {
        Connection connection = null;
        try (Socket closing = client) {
            connection = new Connection(client);
            Push.Talk talk;
            while ((talk = connection.read()) != null) {
                switch (talk.getType()) {
                    case SYN:
                        if (!installIds.contains(talk.getInstallid())) {
                            connection.write(Push.Talk.newBuilder().setType(Push.Talk.ProType.ERR).build());
                            return;
                        }
                        String clientId = talk.getInstallid() + "-" + Long.toHexString(random.nextLong() >>> 1);
                        // signed on before the SYNACK names the client id (so a bind of it finds the connection); no
                        // message gets written ahead of the SYNACK, as the connection's writes wait for its lock
                        synchronized (connection) {
                            connection.clientId = clientId;
                            connections.add(connection);
                            connection.write(Push.Talk.newBuilder().setType(Push.Talk.ProType.SYNACK).setClientid(clientId).build());
                        }
                        break;
                    case HEART:
                        heartbeats.incrementAndGet();
                        connection.write(Push.Talk.newBuilder().setType(Push.Talk.ProType.HEART).build());
                        break;
                    default: // the ACK of a message
                        break;
                }
            }
        } catch (IOException e) {
            // the app closed the connection
        } finally {
            connections.remove(connection);
        }
    }

    private static final class Connection {
        private final InputStream in;
        private final OutputStream out;
        /** The client id handed to the connection at its SYN. */
        volatile String clientId;

        Connection(Socket socket) throws IOException {
            in = socket.getInputStream();
            out = socket.getOutputStream();
        }

        /** The next frame's talk; null at the end of the stream or on a frame that doesn't end in the zero byte. */
        Push.Talk read() throws IOException {
            long length = 0;
            for (int shift = 0; ; shift += 7) {
                int b = in.read();
                if (b < 0) {
                    return null;
                }
                length |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    break;
                }
            }
            byte[] data = in.readNBytes((int) length);
            if (data.length < length || in.read() != 0) {
                return null;
            }
            return Push.Talk.parseFrom(data);
        }

        synchronized void write(Push.Talk talk) throws IOException {
            byte[] data = talk.toByteArray();
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            int length = data.length;
            while ((length & ~0x7f) != 0) {
                frame.write((length & 0x7f) | 0x80);
                length >>>= 7;
            }
            frame.write(length);
            frame.write(data);
            frame.write(0);
            out.write(frame.toByteArray());
            out.flush();
        }
    }
}
