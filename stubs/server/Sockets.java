// Stand-in of the game server's room websocket: Packet frames routed by op code, answered and passed on to the other members of a room.
package server;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;
import fi.iki.elonen.NanoWSD.WebSocketFrame;

/**
 * A frame is the app's Packet: size(4) header size(2) version(2) op(4) seq(4), then the protobuf
 * body. Login (op 7) is answered with op 8 and heartbeat (op 2) with op 3; a request op in
 * 1000..1999 is answered with op + 1000 and the same seq. Bodies are routed as bytes: a handler
 * registered for an op builds the answer and the notices to the room; without one the answer is an
 * empty body, which protobuf reads as every field at its default. The app sends no text frames.
 */
public final class Sockets {

    public static final int LOGIN = 7;
    public static final int LOGIN_REPLY = 8;
    public static final int HEARTBEAT = 2;
    public static final int HEARTBEAT_REPLY = 3;

    /** A decoded frame. */
    public static final class Packet {
        public int ver = 1;
        public int op;
        public int seq = 1;
        public byte[] data = new byte[0];

        public Packet(int op, int seq, byte[] data) {
            this.op = op;
            this.seq = seq;
            this.data = data == null ? new byte[0] : data;
        }

        static Packet decode(byte[] frame) {
            ByteBuffer b = ByteBuffer.wrap(frame);
            int size = Math.min(b.getInt(), frame.length);
            int head = b.getShort() & 0xFFFF;
            Packet p = new Packet(0, 0, null);
            p.ver = b.getShort() & 0xFFFF;
            p.op = b.getInt();
            p.seq = b.getInt();
            int start = Math.max(head, 16);
            p.data = new byte[Math.max(0, size - start)];
            System.arraycopy(frame, start, p.data, 0, p.data.length);
            return p;
        }

        public byte[] encode() {
            ByteBuffer b = ByteBuffer.allocate(16 + data.length);
            b.putInt(16 + data.length).putShort((short) 16).putShort((short) ver).putInt(op).putInt(seq).put(data);
            return b.array();
        }
    }

    /** Builds the answer to a request (null: none) and may send notices through the server. */
    public interface Handler {
        byte[] handle(Conn from, Packet request);
    }

    /** One app connection; the login handler or a room request sets who it is and where. */
    public final class Conn extends NanoWSD.WebSocket {
        public volatile long userId;
        public volatile long roomId;
        final String path;

        Conn(NanoHTTPD.IHTTPSession session) {
            super(session);
            path = session.getUri();
        }

        public void send(Packet p) {
            try {
                send(p.encode());
            } catch (IOException e) {
                conns.remove(this);
            }
        }

        @Override
        protected void onOpen() {
            conns.add(this);
        }

        @Override
        protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            conns.remove(this);
        }

        @Override
        protected void onMessage(WebSocketFrame frame) {
            if (frame.getOpCode() != WebSocketFrame.OpCode.Binary) {
                return;
            }
            byte[] bytes = frame.getBinaryPayload();
            if (bytes.length < 16) {
                return;
            }
            Packet in = Packet.decode(bytes);
            synchronized (store) {
                received.put(in.op, in);
                Handler h = handlers.get(in.op);
                byte[] answer = h != null ? h.handle(this, in) : new byte[0];
                int replyOp = in.op == LOGIN ? LOGIN_REPLY : in.op == HEARTBEAT ? HEARTBEAT_REPLY
                        : in.op >= 1000 && in.op < 2000 ? in.op + 1000 : 0;
                if (answer != null && replyOp != 0) {
                    send(new Packet(replyOp, in.seq, answer));
                }
            }
        }

        @Override
        protected void onPong(WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException e) {
            conns.remove(this);
        }
    }

    final Store store;
    private final Set<Conn> conns = new CopyOnWriteArraySet<>();
    private final Map<Integer, Handler> handlers = new ConcurrentHashMap<>();
    /** The last request of each op, for a look at what the app sent. */
    final Map<Integer, Packet> received = new ConcurrentHashMap<>();

    Sockets(Store store) {
        this.store = store;
    }

    Conn open(NanoHTTPD.IHTTPSession session) {
        return new Conn(session);
    }

    /** Registers the handler of a request op (replacing the empty answer). */
    public void on(int op, Handler handler) {
        handlers.put(op, handler);
    }

    /** Sends a notice to every connection in a room, but the one given (null: all). */
    public void toRoom(long roomId, Conn except, int op, byte[] data) {
        for (Conn c : conns) {
            if (c.roomId == roomId && c != except) {
                c.send(new Packet(op, 0, data));
            }
        }
    }

    /** Sends a notice to every connection of a user. */
    public void toUser(long userId, int op, byte[] data) {
        for (Conn c : conns) {
            if (c.userId == userId) {
                c.send(new Packet(op, 0, data));
            }
        }
    }

    /** The connections logged in to a room. */
    public java.util.List<Conn> inRoom(long roomId) {
        java.util.List<Conn> out = new java.util.ArrayList<>();
        for (Conn c : conns) {
            if (c.roomId == roomId) {
                out.add(c);
            }
        }
        return out;
    }

    /** The last request of an op the app sent, or null. */
    public Packet last(int op) {
        return received.get(op);
    }

    static String utf8(byte[] b) {
        return new String(b, StandardCharsets.UTF_8);
    }
}
