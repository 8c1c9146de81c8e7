// Stand-in for the app's backend: the IM server's socket side (see StandInServer, FriendsPart).
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A TCP listener on 127.0.0.1 speaking the app's IM framing: each frame is an int length (the
 * whole frame), a short header length (16), a short version, an int op and an int sequence id,
 * then the UTF-8 body. A client logs in with op 7 and the JSON of its token and user id; the
 * answer is op 8 on success, op 9 when the token is not the user's. Heartbeats (op 2) are answered
 * with op 3. New messages reach a logged-in user as op 16 frames whose body is the message JSON.
 * The app learns the address from the ImServer endpoint (FriendsPart).
 */
public class ImSocketServer {
    static final int OP_HEARTBEAT = 2;
    static final int OP_HEARTBEAT_REPLY = 3;
    static final int OP_LOGIN = 7;
    static final int OP_LOGIN_REPLY = 8;
    static final int OP_LOGIN_FAILED = 9;
    static final int OP_PUSH = 16;
    private static final short HEADER_LENGTH = 16;

    private final State state;
    private final List<Connection> connections = new CopyOnWriteArrayList<>();
    private ServerSocket serverSocket;
    private Thread acceptThread;

    private class Connection {
        final Socket socket;
        final DataOutputStream out;
        volatile String uid;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        synchronized void write(int op, int seq, String body) throws IOException {
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            out.writeInt(HEADER_LENGTH + bytes.length);
            out.writeShort(HEADER_LENGTH);
            out.writeShort(1);
            out.writeInt(op);
            out.writeInt(seq);
            out.write(bytes);
            out.flush();
        }

        void serve() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    int length = in.readInt();
                    short headerLength = in.readShort();
                    in.readShort();
                    int op = in.readInt();
                    int seq = in.readInt();
                    byte[] body = new byte[Math.max(0, length - headerLength)];
                    in.readFully(body);
                    handle(op, seq, new String(body, StandardCharsets.UTF_8));
                }
            } catch (IOException | RuntimeException e) {
                // closed by either side
            } finally {
                connections.remove(this);
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }

        private void handle(int op, int seq, String body) throws IOException {
            if (op == OP_LOGIN) {
                String user = null;
                try {
                    JsonObject login = new JsonParser().parse(body).getAsJsonObject();
                    String token = login.has("user_token") && !login.get("user_token").isJsonNull()
                            ? login.get("user_token").getAsString() : null;
                    String claimed = login.has("userid") && !login.get("userid").isJsonNull()
                            ? login.get("userid").getAsString() : null;
                    String owner = FriendsPart.of(state).uidOfImToken(token);
                    if (owner != null && owner.equals(claimed)) {
                        user = owner;
                    }
                } catch (RuntimeException ignored) {
                }
                uid = user;
                write(user != null ? OP_LOGIN_REPLY : OP_LOGIN_FAILED, seq, "");
            } else if (op == OP_HEARTBEAT) {
                write(OP_HEARTBEAT_REPLY, seq, "");
            }
        }
    }

    ImSocketServer(State state) {
        this.state = state;
    }

    /** Starts listening on a free port of 127.0.0.1. */
    synchronized void start() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        final ServerSocket listening = serverSocket;
        acceptThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!listening.isClosed()) {
                    try {
                        final Connection c = new Connection(listening.accept());
                        connections.add(c);
                        Thread t = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                c.serve();
                            }
                        }, "stand-in-im-connection");
                        t.setDaemon(true);
                        t.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "stand-in-im-accept");
        acceptThread.setDaemon(true);
        acceptThread.start();
        FriendsPart.of(state).socket = this;
        // The chat's location picker searches places through this server too.
        FriendsPart.answerMapSearch(state);
    }

    synchronized void stop() {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
        }
        for (Connection c : connections) {
            try {
                c.socket.close();
            } catch (IOException ignored) {
            }
        }
        connections.clear();
        serverSocket = null;
    }

    /** host:port, as the ImServer endpoint hands it out. */
    String address() {
        return "127.0.0.1:" + serverSocket.getLocalPort();
    }

    /** Whether the user has a logged-in connection. */
    public boolean isOnline(String uid) {
        for (Connection c : connections) {
            if (uid.equals(c.uid)) {
                return true;
            }
        }
        return false;
    }

    /** Sends the message JSON to every logged-in connection of the user. */
    void push(String uid, String json) {
        List<Connection> dead = new ArrayList<>();
        for (Connection c : connections) {
            if (uid.equals(c.uid)) {
                try {
                    c.write(OP_PUSH, 0, json);
                } catch (IOException e) {
                    dead.add(c);
                }
            }
        }
        connections.removeAll(dead);
    }
}
