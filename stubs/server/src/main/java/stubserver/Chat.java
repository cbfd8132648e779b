package stubserver;

import static stubserver.Api.o;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import stubserver.Data.Live;
import stubserver.Data.User;

/**
 * Part of the stand-in for the app's own servers (see StubServer): the live chat sockets, with a
 * small RFC 6455 WebSocket of its own. Two protocols share one room per live: the Heimdallr
 * socket at /{liveId} (live_state, live_join/live_shadowjoin, live_message, live_leave) and the
 * Wala socket at /ws (ACTIVATE_CHANNEL/DEACTIVATE_CHANNEL; its messages come in over the gateway
 * REST calls). What one member says or does reaches every socket of the same live. The live call's
 * signal socket at /ws/{session} (Sing: credential, keep_alive, msg) serves the rooms and sessions
 * that LiveRoutes opens: a member's ask, cancel and the DJ's accept go to their addressee and are
 * kept in the room (who asked, who the DJ took on). No media passes here.
 */
final class Chat {
    private final Data d;
    private final List<Conn> conns = new ArrayList<>();
    /** The server's own base URL, for the live items the sockets carry. */
    String base = "";

    Chat(Data d) {
        this.d = d;
    }

    /** One socket: a Heimdallr socket of a live (wala = false) or a Wala socket in at most one room. */
    private static final class Conn {
        Ws ws;
        boolean wala;
        int liveId = -1;
        int userId = -1;
        boolean joined;
        /** A live call's signal socket: its session, else null. */
        SingSession sing;
    }

    /** A live call's room (one per live, its id the live's): its DJ, who asked to join and the guests the DJ took on. */
    static final class SingRoom {
        String id;
        String owner;
        final Map<String, JsonObject> asks = new LinkedHashMap<>();
        final Map<String, JsonObject> guests = new LinkedHashMap<>();
        /** The listeners the DJ invited, and the guests the DJ muted. */
        final Map<String, JsonObject> invites = new LinkedHashMap<>();
        final java.util.Set<String> muted = new java.util.HashSet<>();
    }

    /** A member's session in a room; tag is the member's user id. */
    static final class SingSession {
        SingRoom room;
        String tag;
        /** Its media session while the member, a guest, publishes, and the session description it offered. */
        String msid;
        String sdp;
    }

    final Map<String, SingRoom> singRooms = new HashMap<>();
    final Map<String, SingSession> singSessions = new HashMap<>();

    // ---- sending to the rooms (callers hold the lock of d) ----

    /** A room event in the Heimdallr form; Wala sockets get the same event as the body of their envelope. */
    void event(Live l, String event, JsonObject data) {
        JsonObject e = o("event", event, "type", "live_rpt", "live_id", l.id, "data", data);
        send(l, e, e, -1, false);
    }

    /** A YouTube player state shared in the live: its swing_event and swing_body beside the event (live_swing). */
    void swing(Live l, int from, JsonObject payload) {
        JsonObject e = o("event", "live_swing", "type", "live_rpt", "live_id", l.id);
        payload.entrySet().forEach(x -> e.add(x.getKey(), x.getValue()));
        send(l, e, payload, from, false);
    }

    /** A member's use of a held item (use_item): the item's effect under use_items beside the data. */
    void useItem(Live l, JsonObject data, JsonObject item) {
        JsonObject e = o("event", "use_item", "type", "live_rpt", "live_id", l.id, "data", data,
                "use_items", Api.arr(List.of(item)));
        send(l, e, e, -1, false);
    }

    /** A poll or mailbox event (emit play_start, play_update or play_end), its content under "poll" or "mailbox". */
    void play(Live l, String emit, String playType, JsonObject content) {
        JsonObject e = o("event", "live_play", "type", "live_rpt", "live_id", l.id, "play_type", playType, "emit_type", emit,
                playType, content);
        send(l, e, e, -1, false);
    }

    void liveUpdate(Live l, String base) {
        event(l, "live_update", o("live", d.live(l, null, base, false)));
    }

    void joined(Live l, int userId, String base) {
        JsonObject heimdallr = o("event", "live_join", "type", "live_rpt", "live_id", l.id,
                "data", o("author", d.author(userId, null), "live", d.live(l, null, base, false)));
        send(l, heimdallr, o("eventName", "RoomJoin", "eventPayload", o("generator", walaUser(userId))), userId, false);
    }

    void restriction(Live l, int target, boolean on) {
        JsonObject heimdallr = o("event", "live_command", "type", "live_rpt", "live_id", l.id,
                "detail", o("user", d.author(target, null), "state", on ? "disable" : "enable"));
        send(l, heimdallr, o("eventName", "ChatUserRestriction",
                "eventPayload", o("targetUser", walaUser(target), "isRestriction", on)), -1, false);
    }

    /** A chat line; refused while the room is frozen (except for the DJ and managers) or the user is restricted. */
    void message(Live l, int userId, String text) {
        if (l.status != 1) throw Api.fail(404, "the live is not on air");
        if (l.blocked.contains(userId) || l.restricted.contains(userId)) throw Api.fail(403, "chat is restricted for this user");
        if (l.freeze && userId != l.djId && !l.managers.contains(userId)) throw Api.fail(403, "chat is frozen");
        if (text.isBlank()) throw Api.fail(400, "empty message");
        JsonObject author = d.author(userId, null);
        JsonObject heimdallr = o("event", "live_message", "type", "live_rpt", "live_id", l.id,
                "data", o("author", author, "user", author, "message", text));
        send(l, heimdallr, o("eventName", "ChatMessage", "eventPayload", o("generator", walaUser(userId), "message", text)), userId, false);
    }

    private JsonObject walaUser(int userId) {
        User u = d.users.get(userId);
        return u == null ? o("id", userId) : o("id", u.id, "nickname", u.nickname, "profileUrl", u.profileUrl,
                "isVip", false, "isStaff", u.staff, "dateJoined", u.dateJoined, "regularScore", 0, "subscribeToDj", false);
    }

    /** To every socket of the live; fromUser is the member the event is about, left out when skipFrom. */
    private void send(Live l, JsonObject heimdallr, JsonObject walaBody, int fromUser, boolean skipFrom) {
        String h = heimdallr.toString();
        String w = o("payload", o("channelId", String.valueOf(l.id), "userId", fromUser, "body", walaBody.toString())).toString();
        for (Conn c : new ArrayList<>(conns)) {
            if (c.liveId != l.id || (skipFrom && c.userId == fromUser)) continue;
            if (c.wala) c.ws.send(w);
            else if (c.joined) c.ws.send(h);
        }
    }

    // ---- the sockets ----

    /** Serves one upgraded connection until it closes; head is the HTTP request head already read. */
    void serve(Socket socket, InputStream in, String head) throws IOException {
        String[] lines = head.split("\r\n");
        String path = lines[0].split(" ")[1];
        String key = null;
        String auth = null;
        for (String line : lines) {
            int colon = line.indexOf(':');
            if (colon < 0) continue;
            String name = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            if (name.equals("sec-websocket-key")) key = line.substring(colon + 1).trim();
            if (name.equals("authorization")) auth = line.substring(colon + 1).trim();
        }
        String p = path.split("\\?")[0].replaceAll("/+$", "");
        String last = p.substring(p.lastIndexOf('/') + 1);
        Conn c = new Conn();
        c.wala = p.endsWith("/ws");
        synchronized (d) {
            if (p.startsWith("/ws/")) c.sing = singSessions.get(last);
        }
        OutputStream out = socket.getOutputStream();
        if (key == null || (!c.wala && c.sing == null && !last.matches("\\d+"))) {
            out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            return;
        }
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        } catch (Exception e) {
            throw new IOException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        c.ws = new Ws(socket, in, out);
        synchronized (d) {
            if (!c.wala && c.sing == null) c.liveId = Integer.parseInt(last);
            JsonObject claims = d.verify(auth);
            if (claims != null) c.userId = claims.get("sub").getAsInt();
            conns.add(c);
        }
        try {
            String text;
            while ((text = c.ws.read()) != null) {
                synchronized (d) {
                    try {
                        if (c.sing != null) onSing(c, text);
                        else if (c.wala) onWala(c, text);
                        else onHeimdallr(c, text);
                    } catch (RuntimeException e) {
                        // a malformed frame is dropped; the socket stays
                    }
                }
            }
        } finally {
            synchronized (d) {
                conns.remove(c);
                if (!c.wala && c.joined && c.userId >= 0) left(c);
            }
            c.ws.close();
        }
    }

    private void onHeimdallr(Conn c, String text) {
        JsonObject m = JsonParser.parseString(text).getAsJsonObject();
        String event = Api.str(m, "event");
        Live l = d.lives.get(c.liveId);
        if (event == null) return;
        JsonObject claims = d.verify(Api.str(m, "token"));
        if (claims != null) c.userId = claims.get("sub").getAsInt();
        switch (event) {
            case "live_state": {
                int user = claims != null ? c.userId : Api.num(m, "user_id", -1);
                boolean member = l != null && user >= 0 && l.members.contains(user);
                c.ws.send(o("event", "live_state", "type", "live_rsp", "live_id", c.liveId, "state", member ? "joined" : "ready").toString());
                break;
            }
            case "live_join":
            case "live_shadowjoin": {
                int code = l == null || l.status != 1 ? 404 : c.userId >= 0 && l.blocked.contains(c.userId) ? 403 : 200;
                boolean added = false;
                if (code == 200) {
                    c.joined = true;
                    if (c.userId >= 0 && l.members.add(c.userId)) {
                        l.everMembers.add(c.userId);
                        added = true;
                    }
                }
                c.ws.send(o("event", event, "type", "live_rsp", "live_id", c.liveId,
                        "result", o("code", code, "detail", code == 200 ? "OK" : "refused")).toString());
                // after the answer, the room (the joiner too) hears the join with the live as it now counts
                if (added && event.equals("live_join")) joined(l, c.userId, base);
                break;
            }
            case "live_message":
                if (l == null || !c.joined || c.userId < 0) break;
                try {
                    message(l, c.userId, AccountRoutes.nz(Api.str(m, "message")));
                } catch (Api.Fail f) {
                    c.ws.send(o("event", "live_message", "type", "live_rsp", "live_id", c.liveId,
                            "error", o("code", f.code, "message", f.getMessage())).toString());
                }
                break;
            case "live_leave":
                if (c.joined && c.userId >= 0) left(c);
                c.joined = false;
                break;
            default:
                // health answers, rank and token requests, YouTube state: nothing to keep
        }
    }

    /** The server drops the member's Heimdallr sockets of the live, closing them as it closes any socket it serves. */
    void drop(int liveId, int userId) {
        for (Conn c : new ArrayList<>(conns)) if (!c.wala && c.sing == null && c.liveId == liveId && c.userId == userId) c.ws.close();
    }

    /** A member's last Heimdallr socket of the live is gone: the member leaves. */
    private void left(Conn c) {
        Live l = d.lives.get(c.liveId);
        if (l == null) return;
        for (Conn o : conns) if (o != c && !o.wala && o.joined && o.liveId == c.liveId && o.userId == c.userId) return;
        if (l.members.remove(c.userId)) event(l, "live_leave", o("author", d.author(c.userId, null)));
    }

    private void onWala(Conn c, String text) {
        JsonObject m = JsonParser.parseString(text).getAsJsonObject();
        String command = Api.str(m, m.has("command") ? "command" : "event");
        JsonObject payload = m.has("payload") ? m.getAsJsonObject("payload") : new JsonObject();
        String channel = Api.str(payload, "channelId");
        if ("ACTIVATE_CHANNEL".equals(command)) {
            Live l = null;
            try {
                l = d.lives.get(Integer.parseInt(channel));
            } catch (NumberFormatException ignored) {
                // not a room of this server
            }
            boolean ok = l != null && l.status == 1 && !(c.userId >= 0 && l.blocked.contains(c.userId));
            c.liveId = ok ? l.id : -1;
            JsonObject body = o("eventName", "RoomJoinResponse", "eventPayload", o("isSuccess", ok));
            c.ws.send(o("payload", o("channelId", channel, "userId", c.userId, "body", body.toString())).toString());
        } else if ("DEACTIVATE_CHANNEL".equals(command)) {
            c.liveId = -1;
        }
    }

    /**
     * A live call's signal message. credential: the relay address (this host; no relay runs);
     * msg: ask-guest and cancel-guest go to the DJ, the DJ's ok-guest to the member who asked (who
     * becomes a guest), the DJ's invite, mute-guest (kept on the room) and kick-guest (the guest leaves
     * the room's guests; told to all), guest-ask-list, guest-ing-list (with each guest's mute) and
     * invite-list are answered from the room, others go to their addressee; an invited listener's ask
     * makes them a guest at once (the DJ gets the guests). A guest's audio: enter (pub) gives its media
     * session, its offer (pub) is answered and its publication kept and told to the room (op guest),
     * whose members subscribe to it (enter sub: offered the guest's session), attribute mute/unmute is
     * kept and told to the room, unpub leaves the guests (told to all).
     * A listener's room (publisher list) request is answered by the event that its call runs.
     */
    private void onSing(Conn c, String text) {
        JsonObject m = JsonParser.parseString(text).getAsJsonObject();
        String type = Api.str(m, "type");
        SingRoom room = c.sing.room;
        String from = c.sing.tag;
        if ("credential".equals(type)) {
            c.ws.send(o("type", "credential", "status", "200", "response", o("urls", List.of("turn:" + base.replaceFirst("^https?://", ""))).toString()).toString());
        } else if ("keep_alive".equals(type)) {
            c.ws.send(o("type", "keep_alive").toString());
        } else if ("msg".equals(type)) {
            String payload = Api.str(m, "payload");
            JsonObject p = JsonParser.parseString(payload).getAsJsonObject();
            String cmd = Api.str(p, "cmd");
            String to = Api.str(m, "to");
            if ("ask-guest".equals(cmd) && room.invites.remove(from) != null) { // an invitation accepted: a guest at once
                room.asks.remove(from);
                room.guests.put(from, p.getAsJsonObject("userInfo"));
                c.ws.send(o("type", "msg", "cmd", "ok-guest", "to", from, "from", room.owner, "payload", okGuest()).toString());
                to = room.owner;
                cmd = "guest-ing-list";
                payload = guests(room).toString();
            } else if ("ask-guest".equals(cmd)) {
                room.asks.put(from, p.getAsJsonObject("userInfo"));
                to = room.owner;
            } else if ("cancel-guest".equals(cmd)) {
                room.asks.remove(from);
                to = room.owner;
            } else if ("ok-guest".equals(cmd)) {
                if (!from.equals(room.owner) || !room.asks.containsKey(to)) return;
                room.guests.put(to, room.asks.remove(to));
                payload = okGuest();
            } else if ("invite".equals(cmd)) {
                if (!from.equals(room.owner)) return;
                room.invites.put(to, p.getAsJsonObject("userInfo"));
            } else if ("cancel-invite".equals(cmd) || "reject-invite".equals(cmd)) {
                room.invites.remove("reject-invite".equals(cmd) ? from : to);
            } else if ("mute-guest".equals(cmd)) {
                if (!from.equals(room.owner) || !room.guests.containsKey(to)) return;
                room.muted.add(to);
            } else if ("kick-guest".equals(cmd)) { // told to the whole room, the DJ's own client too
                String target = Api.str(p, "target");
                if (!from.equals(room.owner) || room.guests.remove(target) == null) return;
                room.muted.remove(target);
                String out = o("type", "msg", "cmd", cmd, "from", from, "payload", payload).toString();
                for (Conn o : new ArrayList<>(conns)) if (o.sing != null && o.sing.room == room) o.ws.send(out);
                return;
            } else if ("guest-ask-list".equals(cmd) || "guest-ing-list".equals(cmd) || "invite-list".equals(cmd)) {
                JsonObject answer = "guest-ing-list".equals(cmd) ? guests(room) : list(cmd, "guest-ask-list".equals(cmd) ? room.asks : room.invites);
                c.ws.send(o("type", "msg", "cmd", cmd, "to", from, "from", room.owner, "payload", answer.toString()).toString());
                return;
            }
            String out = o("type", "msg", "cmd", cmd, "to", to, "from", from, "payload", payload).toString();
            for (Conn o : new ArrayList<>(conns)) {
                if (o.sing != null && o.sing.room == room && o != c && (to == null || to.equals(o.sing.tag))) o.ws.send(out);
            }
        } else if ("room".equals(type) && !from.equals(room.owner)) {
            // a listener's session asks for the room's publishers: no media flows here, so its call runs at once
            c.ws.send(o("type", "event", "case", "01", "msid", "", "response", "").toString());
        } else if ("enter".equals(type) && "pub".equals(Api.str(m, "pt")) && room.guests.containsKey(from)) {
            // a guest's audio: its media session in the room (no media flows here)
            c.sing.msid = d.randomKey();
            c.ws.send(o("type", "enter", "msid", c.sing.msid, "ogfi", "owner_" + room.owner, "gfi", "guest_" + from).toString());
        } else if ("pub".equals(type) && room.guests.containsKey(from) && c.sing.msid != null && c.sing.msid.equals(Api.str(m, "msid"))) {
            // the guest's offer: taken as offered (no media flows here), answered, and the room told of the publication
            c.sing.sdp = Api.str(m.getAsJsonObject("sdp"), "sdp");
            c.ws.send(o("type", "answer", "msid", c.sing.msid, "sdp", c.sing.sdp).toString());
            JsonObject result = o("StatusCode", 200, "Status", "ok", "Guest", room.guests.get(from), "Mute", room.muted.contains(from));
            op(room, c, "guest", from, c.sing.msid, o("result", result).toString());
        } else if ("enter".equals(type) && "sub".equals(Api.str(m, "pt"))) { // a member subscribes to a publishing guest
            for (Conn g : new ArrayList<>(conns)) {
                if (g.sing != null && g.sing.room == room && g.sing.sdp != null && ("guest_" + g.sing.tag).equals(Api.str(m, "gfi"))) {
                    c.ws.send(o("type", "offer", "msid", d.randomKey(), "gfi", Api.str(m, "gfi"), "sdp", g.sing.sdp).toString());
                }
            }
        } else if ("unpub".equals(type) && room.guests.remove(from) != null) { // the guest quits the call; told to all
            room.muted.remove(from);
            c.sing.sdp = null;
            c.ws.send(o("type", "unpub", "msid", Api.str(m, "msid"), "status", 200).toString());
            op(room, null, "unpub", from, Api.str(m, "msid"), "");
        } else if ("attribute".equals(type) && room.guests.containsKey(from)) { // the guest's own mute, kept and told to all
            String cmd = Api.str(m, "cmd");
            if ("mute".equals(cmd)) room.muted.add(from);
            else if ("unmute".equals(cmd)) room.muted.remove(from);
            else return;
            c.ws.send(o("type", "attribute_response", "tx", Api.str(m, "tx")).toString());
            op(room, c, cmd, from, c.sing.msid, "");
        }
    }

    /** An op of a member (tag) told to the room's sockets but skip. */
    private void op(SingRoom room, Conn skip, String msg, String tag, String msid, String payload) {
        String out = o("type", "op", "msg", msg, "tag", tag, "msid", msid, "gfi", "guest_" + tag, "payload", payload).toString();
        for (Conn o : new ArrayList<>(conns)) if (o.sing != null && o.sing.room == room && o != skip) o.ws.send(out);
    }

    /** The DJ's OK as the guest gets it: with its status. */
    private static String okGuest() {
        return o("cmd", "ok-guest", "statusCode", 200, "status", "ok").toString();
    }

    /** The room's guests as guest-ing-list answers them, each with its mute. */
    private static JsonObject guests(SingRoom room) {
        JsonObject answer = list("guest-ing-list", room.guests);
        for (com.google.gson.JsonElement e : answer.getAsJsonArray("list")) {
            e.getAsJsonObject().addProperty("mute", String.valueOf(room.muted.contains(Api.str(e.getAsJsonObject(), "id"))));
        }
        return answer;
    }

    /** A list answer of the room (guest-ask-list sends each entry as a string). */
    private static JsonObject list(String cmd, Map<String, JsonObject> list) {
        List<Object> entries = new ArrayList<>();
        for (JsonObject u : list.values()) entries.add("guest-ask-list".equals(cmd) ? u.toString() : u.deepCopy());
        return o("cmd", cmd, "total_cnt", list.size(), "statusCode", 200, "list", Api.arr(entries));
    }

    /** A server-side WebSocket (RFC 6455): text frames in and out, ping answered, close echoed. */
    static final class Ws {
        private final Socket socket;
        private final DataInputStream in;
        private final OutputStream out;

        Ws(Socket socket, InputStream in, OutputStream out) {
            this.socket = socket;
            this.in = new DataInputStream(in);
            this.out = out;
        }

        /** The next text message, or null when the peer closed. */
        String read() throws IOException {
            ByteArrayOutputStream msg = new ByteArrayOutputStream();
            while (true) {
                int b0;
                int b1;
                try {
                    b0 = in.readUnsignedByte();
                    b1 = in.readUnsignedByte();
                } catch (IOException e) {
                    return null;
                }
                long len = b1 & 0x7F;
                if (len == 126) len = in.readUnsignedShort();
                else if (len == 127) len = in.readLong();
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) in.readFully(mask);
                byte[] data = new byte[(int) len];
                in.readFully(data);
                for (int i = 0; i < data.length; i++) data[i] ^= mask[i & 3];
                int op = b0 & 0x0F;
                if (op == 8) {
                    frame(8, data.length >= 2 ? new byte[] {data[0], data[1]} : new byte[0]);
                    return null;
                }
                if (op == 9) {
                    frame(10, data);
                    continue;
                }
                if (op == 10) continue;
                msg.write(data);
                if ((b0 & 0x80) != 0) return msg.toString(StandardCharsets.UTF_8);
            }
        }

        void send(String text) {
            frame(1, text.getBytes(StandardCharsets.UTF_8));
        }

        private synchronized void frame(int op, byte[] data) {
            try {
                ByteArrayOutputStream f = new ByteArrayOutputStream();
                f.write(0x80 | op);
                if (data.length < 126) {
                    f.write(data.length);
                } else if (data.length < 65536) {
                    f.write(126);
                    f.write(data.length >> 8);
                    f.write(data.length & 0xFF);
                } else {
                    f.write(127);
                    for (int i = 7; i >= 0; i--) f.write((int) ((long) data.length >> (8 * i)) & 0xFF);
                }
                f.write(data);
                out.write(f.toByteArray());
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
