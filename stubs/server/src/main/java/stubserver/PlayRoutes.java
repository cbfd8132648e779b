package stubserver;

import static stubserver.AccountRoutes.nz;
import static stubserver.AccountRoutes.truth;
import static stubserver.Api.done;
import static stubserver.Api.fail;
import static stubserver.Api.num;
import static stubserver.Api.o;
import static stubserver.Api.one;
import static stubserver.Api.page;
import static stubserver.Api.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import stubserver.Api.Req;
import stubserver.Data.Cast;
import stubserver.Data.Live;
import stubserver.Data.MailBox;
import stubserver.Data.Poll;
import stubserver.Data.Schedule;
import stubserver.Data.Storage;
import stubserver.Data.Story;
import stubserver.Data.User;

/**
 * Part of the stand-in for the app's own servers (see StubServer): the live plays (polls and
 * mailboxes, told to the room over the chat sockets), live schedules, cast storages, the
 * signature cast a DJ shows on the profile, and the rankings, which are counted from the follows,
 * likes and spoon gifts the server has seen.
 */
final class PlayRoutes {
    private final Data d;
    private final AccountRoutes acc;
    private final Chat chat;
    /** Each user's signature cast: user id to cast id. */
    private final Map<Integer, Integer> signatures = new HashMap<>();

    PlayRoutes(Data d, AccountRoutes acc, Chat chat) {
        this.d = d;
        this.acc = acc;
        this.chat = chat;
    }

    void register(Api api) {
        // ---- polls ----
        api.on("POST play/poll", r -> {
            int me = acc.me(r);
            JsonObject b = r.json();
            Live l = djLive(num(b, "live_id", -1), me);
            if (running(l.id) != null) throw fail(409, "a play is already running in this live");
            Poll p = new Poll();
            p.id = d.newId();
            p.liveId = l.id;
            p.title = nz(str(b, "title"));
            if (b.has("items") && b.get("items").isJsonArray()) {
                for (JsonElement e : b.getAsJsonArray("items")) p.items.add(nz(str(e.getAsJsonObject(), "name")));
            }
            if (p.items.size() < 2) throw fail(400, "a poll needs two items or more");
            d.polls.put(p.id, p);
            chat.play(l, "play_start", "poll", pollChat(p));
            return one(o("id", p.id, "items", items(p), "title", p.title));
        });
        api.on("GET play/poll/{pk}", r -> {
            Poll p = poll(r.p(0));
            Integer v = acc.viewer(r);
            return one(o("id", p.id, "items", items(p), "my_choice", v == null ? null : p.votes.get(v),
                    "poll_count", p.votes.size(), "title", p.title));
        });
        api.on("POST play/poll/{pk}/vote", r -> {
            int me = acc.me(r);
            Poll p = poll(r.p(0));
            int choice = num(r.json(), "choice", 0);
            if (!p.open) throw fail(410, "the poll has ended");
            if (choice < 1 || choice > p.items.size()) throw fail(400, "no such item: " + choice);
            if (p.votes.containsKey(me)) throw fail(409, "already voted");
            p.votes.put(me, choice);
            chat.play(d.live(p.liveId), "play_update", "poll", pollChat(p));
            return one(o("total_count", p.votes.size()));
        });
        // the DJ ends the poll and gets the result
        api.on("PUT play/poll/{pk}", r -> {
            int me = acc.me(r);
            Poll p = poll(r.p(0));
            Live l = djLive(p.liveId, me);
            if (p.open) {
                p.open = false;
                chat.play(l, "play_end", "poll", pollChat(p));
            }
            return one(o("id", p.id, "result", items(p), "title", p.title));
        });
        api.on("GET play/status", r -> {
            Object running = running(r.qi("live_id", -1));
            if (running == null) return one(o("in_progress", false));
            int id = running instanceof Poll ? ((Poll) running).id : ((MailBox) running).id;
            return one(o("in_progress", true, "play_content", o("play_id", id, "play_type", running instanceof Poll ? "poll" : "mailbox")));
        });

        // ---- roulette: one play per ad reward the ad network verified (StubServer.verifyAdReward) ----
        api.on("GET play/roulette/check", r -> {
            String key = acc.me(r) + "/" + nz(r.q("event_type"));
            Integer left = d.adRewards.get(key);
            if (left == null) throw fail(404, "no verified reward");
            if (left == 1) d.adRewards.remove(key);
            else d.adRewards.put(key, left - 1);
            return done();
        });

        // ---- mailboxes ----
        api.on("POST play/mailbox", r -> {
            int me = acc.me(r);
            JsonObject b = r.json();
            Live l = djLive(num(b, "live_id", -1), me);
            if (running(l.id) != null) throw fail(409, "a play is already running in this live");
            MailBox m = new MailBox();
            m.id = d.newId();
            m.liveId = l.id;
            m.title = nz(str(b, "title"));
            d.mailboxes.put(m.id, m);
            chat.play(l, "play_start", "mailbox", mailbox(m));
            return one(mailbox(m));
        });
        api.on("GET play/mailbox/{id}", r -> one(mailbox(mailbox(r.p(0)))));
        // the DJ closes the mailbox
        api.on("PUT play/mailbox/{id}", r -> {
            MailBox m = mailbox(r.p(0));
            Live l = djLive(m.liveId, acc.me(r));
            if (m.open) {
                m.open = false;
                chat.play(l, "play_end", "mailbox", mailbox(m));
            }
            return done();
        });
        api.on("POST play/mailbox/{id}/messages", r -> {
            int me = acc.me(r);
            MailBox m = mailbox(r.p(0));
            if (!m.open) throw fail(410, "the mailbox is closed");
            JsonObject b = r.json();
            String text = nz(str(b, "message")).trim();
            if (text.isEmpty()) throw fail(400, "empty message");
            Story s = new Story();
            s.id = d.newId();
            s.authorId = me;
            s.message = text;
            s.anonymous = truth(b, "is_anonymous");
            m.stories.put(s.id, s);
            return one(story(s));
        });
        api.on("GET play/mailbox/{id}/messages", r -> {
            MailBox m = mailbox(r.p(0));
            djLive(m.liveId, acc.me(r));
            return page(r, m.stories.values().stream().map(this::story).collect(Collectors.toList()));
        });
        api.on("GET play/mailbox/{id}/my", r -> {
            int me = acc.me(r);
            return page(r, mailbox(r.p(0)).stories.values().stream().filter(s -> s.authorId == me).map(this::story)
                    .collect(Collectors.toList()));
        });
        api.on("GET play/mailbox/{id}/current", r -> {
            MailBox m = mailbox(r.p(0));
            Story s = m.current == null ? null : m.stories.get(m.current);
            return s == null ? done() : one(story(s));
        });
        api.on("PUT play/mailbox/{id}/current", r -> {
            MailBox m = mailbox(r.p(0));
            Live l = djLive(m.liveId, acc.me(r));
            JsonObject b = r.json();
            Story s = story(m, num(b, "message_id", -1));
            boolean publish = truth(b, "is_publish");
            if (publish) {
                s.status = 1;
                m.current = s.id;
            } else if (Integer.valueOf(s.id).equals(m.current)) {
                m.current = null;
            }
            JsonObject c = mailbox(m);
            for (Map.Entry<String, JsonElement> e : story(s).entrySet()) if (!e.getKey().equals("id")) c.add(e.getKey(), e.getValue());
            c.addProperty("is_publish", publish);
            chat.play(l, "play_update", "mailbox", c);
            return done();
        });
        api.on("POST play/mailbox/{id}/remove", r -> {
            MailBox m = mailbox(r.p(0));
            djLive(m.liveId, acc.me(r));
            Story s = story(m, num(r.json(), "message_id", -1));
            m.stories.remove(s.id);
            if (Integer.valueOf(s.id).equals(m.current)) m.current = null;
            return done();
        });
        api.on("POST play/mailbox/{id}/report", r -> {
            JsonObject rep = r.json();
            rep.addProperty("reporter", acc.me(r));
            mailbox(r.p(0)).reports.add(rep);
            return done();
        });

        // ---- live schedules of a DJ ----
        api.on("GET users/{id}/schedule", r -> {
            int uid = d.user(r.p(0)).id;
            return page(r, d.schedules.values().stream().filter(s -> s.userId == uid)
                    .sorted(Comparator.comparing((Schedule s) -> nz(str(s.fields, "schedule_date"))))
                    .map(this::schedule).collect(Collectors.toList()));
        });
        api.on("POST users/{id}/schedule", r -> {
            int me = self(r);
            Schedule s = new Schedule();
            s.id = d.newId();
            s.userId = me;
            s.fields = scheduleFields(r.json(), new JsonObject());
            s.created = Api.now();
            s.updated = s.created;
            d.schedules.put(s.id, s);
            return one(schedule(s));
        });
        api.on("PUT users/{id}/schedule/{sid}", r -> {
            Schedule s = schedule(self(r), r.p(1));
            s.fields = scheduleFields(r.json(), s.fields);
            s.updated = Api.now();
            return one(s.fields);
        });
        api.on("DELETE users/{id}/schedule/{sid}", r -> {
            Schedule s = schedule(self(r), r.p(1));
            d.schedules.remove(s.id);
            return one(schedule(s));
        });

        // ---- cast storages: every user has one, made when first asked for ----
        api.on("GET users/{id}/storages", r -> {
            Integer v = acc.viewer(r);
            return page(r, storagesOf(d.user(r.p(0)).id).stream().map(s -> storage(s, v)).collect(Collectors.toList()));
        });
        api.on("GET storages/bundle-storage", r -> {
            int me = acc.me(r);
            return page(r, storagesOf(me).stream().map(s -> storage(s, me)).collect(Collectors.toList()));
        });
        api.on("GET storages/popular", r -> {
            Integer v = acc.viewer(r);
            return page(r, d.storages.values().stream().filter(s -> s.status == 1 && !s.casts.isEmpty())
                    .sorted(Comparator.comparingInt((Storage s) -> -s.likes.size()).thenComparingInt(s -> -plays(s)))
                    .map(s -> storage(s, v)).collect(Collectors.toList()));
        });
        api.on("GET storages/likes", r -> {
            int me = acc.me(r);
            return page(r, d.storages.values().stream().filter(s -> s.likes.contains(me)).map(s -> storage(s, me))
                    .collect(Collectors.toList()));
        });
        api.on("GET storages/{id}", r -> one(storage(visible(r, r.p(0)), acc.viewer(r))));
        api.on("GET storages/{id}/casts", r -> {
            Integer v = acc.viewer(r);
            return page(r, visible(r, r.p(0)).casts.stream().map(d.casts::get).filter(c -> c != null)
                    .map(c -> d.cast(c, v)).collect(Collectors.toList()));
        });
        api.on("PUT storages/{id}", r -> {
            int me = acc.me(r);
            Storage s = own(me, r.p(0));
            JsonObject b = r.json();
            if (str(b, "title") != null) s.title = str(b, "title");
            s.status = num(b, "status", s.status);
            if (b.has("cast_list") && b.get("cast_list").isJsonArray()) {
                s.casts.clear();
                for (JsonElement e : b.getAsJsonArray("cast_list")) if (d.casts.containsKey(e.getAsInt())) s.casts.add(e.getAsInt());
            }
            return one(storage(s, me));
        });
        api.on("POST storages/{id}/like", r -> {
            int me = acc.me(r);
            Storage s = visible(r, r.p(0));
            if (!s.likes.remove(me)) s.likes.add(me);
            return one(storage(s, me));
        });
        api.on("POST storages/{id}/casts", r -> {
            Storage s = own(acc.me(r), r.p(0));
            Cast c = d.cast(num(r.json(), "cast_id", -1));
            if (!s.casts.contains(c.id)) s.casts.add(0, c.id);
            return done();
        });
        api.on("DELETE storage/casts", r -> {
            int me = acc.me(r);
            List<Integer> ids = new ArrayList<>();
            for (String id : nz(str(r.json(), "cast_ids")).split(",")) if (!id.isBlank()) ids.add(Integer.parseInt(id.trim()));
            for (Storage s : storagesOf(me)) s.casts.removeAll(ids);
            return done();
        });

        // ---- the signature cast on a DJ's profile: one of the DJ's own casts, or none ----
        api.on("GET users/{id}/casts/signature", r -> {
            Cast c = d.casts.get(signatures.getOrDefault(d.user(r.p(0)).id, -1));
            return page(r, c == null ? List.of() : List.of(d.cast(c, acc.viewer(r))));
        });
        api.on("POST casts/{id}/signature", r -> {
            int me = acc.me(r);
            Cast c = d.cast(r.p(0));
            if (c.authorId != me) throw fail(403, "not your cast");
            signatures.put(me, c.id);
            return done();
        });
        api.on("DELETE casts/{id}/signature", r -> {
            signatures.remove(acc.me(r), r.p(0));
            return done();
        });

        // ---- rankings, counted over the period (daily, weekly, monthly) from the follows, likes and gifts seen ----
        api.on("GET ranks/v2/{subject}", r -> {
            String subject = r.ps(0);
            List<JsonObject> out = new ArrayList<>();
            for (String type : rankTypes(subject)) {
                out.add(o("rank_type", type, "authors", ranking(subject, type, r.q("sub-type")).stream().limit(3).map(e -> {
                    User u = d.users.get(e.getKey());
                    return o("id", u.id, "profile_url", u.profileUrl, "nickname", u.nickname);
                }).collect(Collectors.toList())));
            }
            return Api.resp(out, "");
        });
        api.on("GET ranks/v2/{subject}/{type}", r -> {
            Integer v = acc.viewer(r);
            return page(r, ranking(r.ps(0), r.ps(1), r.q("sub-type")).stream().map(e -> {
                User u = d.users.get(e.getKey());
                JsonObject a = d.user(u, v, false);
                return o("author", o("id", u.id, "nickname", u.nickname, "tag", u.tag, "profile_url", u.profileUrl,
                        "follow_status", a.get("follow_status")), "score", e.getValue(), "updown", "");
            }).collect(Collectors.toList()));
        });
        // the week's casts by likes and plays
        api.on("GET ranks/cast", r -> {
            Integer v = acc.viewer(r);
            LocalDate today = LocalDate.now(ZoneOffset.UTC);
            LocalDate monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
            long start = monday.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            long end = monday.plusDays(7).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            int total = d.casts.size();
            return page(r, d.casts.values().stream().filter(c -> score(c) > 0)
                    .sorted(Comparator.comparingInt((Cast c) -> -score(c)))
                    .map(c -> o("stat_date", today.toString(), "cast", d.cast(c, v), "score", score(c), "cast_count", total,
                            "start_date", start, "end_date", end)).collect(Collectors.toList()));
        });
    }

    // ---- helpers ----

    /** A live of the signed-in DJ (or a manager of it) that is on air. */
    private Live djLive(int liveId, int me) {
        Live l = d.live(liveId);
        if (me != l.djId && !l.managers.contains(me)) throw fail(403, "only the DJ or a manager may run plays");
        if (l.status != 1) throw fail(404, "the live is not on air");
        return l;
    }

    /** The open poll or mailbox of a live, or null. */
    private Object running(int liveId) {
        for (Poll p : d.polls.values()) if (p.liveId == liveId && p.open) return p;
        for (MailBox m : d.mailboxes.values()) if (m.liveId == liveId && m.open) return m;
        return null;
    }

    private Poll poll(int id) {
        Poll p = d.polls.get(id);
        if (p == null) throw fail(404, "poll not found: " + id);
        return p;
    }

    private List<JsonObject> items(Poll p) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < p.items.size(); i++) {
            int order = i + 1;
            out.add(o("item_order", order, "name", p.items.get(i), "count", p.votes.values().stream().filter(c -> c == order).count()));
        }
        return out;
    }

    private JsonObject pollChat(Poll p) {
        return o("id", p.id, "title", p.title, "total_count", p.votes.size(), "items", items(p), "result", p.open ? null : items(p));
    }

    private MailBox mailbox(int id) {
        MailBox m = d.mailboxes.get(id);
        if (m == null) throw fail(404, "mailbox not found: " + id);
        return m;
    }

    private JsonObject mailbox(MailBox m) {
        return o("id", m.id, "title", m.title, "total_count", m.stories.size(), "is_publish", m.current != null);
    }

    private Story story(MailBox m, int id) {
        Story s = m.stories.get(id);
        if (s == null) throw fail(404, "story not found: " + id);
        return s;
    }

    private JsonObject story(Story s) {
        User u = s.anonymous ? null : d.users.get(s.authorId);
        return o("id", s.id, "message", s.message, "nickname", u == null ? "" : u.nickname,
                "profile_url", u == null ? "" : u.profileUrl, "is_anonymous", s.anonymous, "status", s.status);
    }

    /** The signed-in user, who must be the user of the path. */
    private int self(Req r) {
        int me = acc.me(r);
        if (r.p(0) != me) throw fail(403, "not your schedule");
        return me;
    }

    private Schedule schedule(int userId, int id) {
        Schedule s = d.schedules.get(id);
        if (s == null || s.userId != userId) throw fail(404, "schedule not found: " + id);
        return s;
    }

    /** The LiveSchedule fields of the body laid over the old ones. */
    private static JsonObject scheduleFields(JsonObject b, JsonObject old) {
        JsonObject f = old.deepCopy();
        for (String k : new String[] {"title", "schedule_date", "schedule_type", "dayofweek", "is_pause"}) {
            if (b.has(k)) f.add(k, b.get(k));
        }
        if (nz(str(f, "title")).isEmpty()) throw fail(400, "title missing");
        return f;
    }

    private JsonObject schedule(Schedule s) {
        JsonObject j = s.fields.deepCopy();
        j.addProperty("id", s.id);
        j.addProperty("created", s.created);
        j.addProperty("updated", s.updated);
        return j;
    }

    private List<Storage> storagesOf(int userId) {
        List<Storage> out = d.storages.values().stream().filter(s -> s.ownerId == userId).collect(Collectors.toList());
        if (out.isEmpty()) {
            Storage s = new Storage();
            s.id = d.newId();
            s.ownerId = userId;
            d.storages.put(s.id, s);
            out.add(s);
        }
        return out;
    }

    private Storage storage(int id) {
        Storage s = d.storages.get(id);
        if (s == null) throw fail(404, "storage not found: " + id);
        return s;
    }

    /** A storage the viewer may see: public, or the viewer's own. */
    private Storage visible(Req r, int id) {
        Storage s = storage(id);
        Integer v = acc.viewer(r);
        if (s.status != 1 && (v == null || v != s.ownerId)) throw fail(403, "the storage is private");
        return s;
    }

    private Storage own(int me, int id) {
        Storage s = storage(id);
        if (s.ownerId != me) throw fail(403, "not your storage");
        return s;
    }

    private JsonObject storage(Storage s, Integer viewer) {
        User u = d.users.get(s.ownerId);
        List<String> thumbs = s.casts.stream().map(d.casts::get).filter(c -> c != null && c.imgUrl != null).limit(4)
                .map(c -> c.imgUrl).collect(Collectors.toList());
        return o("id", s.id, "title", s.title, "author", o("id", u.id, "nickname", u.nickname, "tag", u.tag,
                        "profile_url", u.profileUrl, "is_verified", false), "thumbnails", thumbs,
                "order_id", storagesOf(s.ownerId).indexOf(s) + 1, "is_like", viewer != null && s.likes.contains(viewer),
                "like_count", s.likes.size(), "count", (int) s.casts.stream().filter(d.casts::containsKey).count(),
                "status", s.status, "is_public", s.status == 1);
    }

    /** How often a storage's casts were played: popular storages tie on likes by it. */
    private int plays(Storage s) {
        return s.casts.stream().map(d.casts::get).filter(c -> c != null).mapToInt(c -> c.plays).sum();
    }

    private static int score(Cast c) {
        return c.likes.size() * 10 + c.plays;
    }

    /** dj: likes and follows received; fan: spoons and likes given. */
    private static List<String> rankTypes(String subject) {
        if (subject.equals("dj")) return List.of("live-free-like", "cast");
        if (subject.equals("fan")) return List.of("spoon-given-count", "like-given-count");
        throw fail(404, "no such ranking: " + subject);
    }

    /**
     * Users by score, highest first, counting the acts of the period (daily: a day, weekly: 7 days, monthly: 30 days);
     * a spoon act counts its spoons. A DJ's "cast" ranking counts the likes (ten each) and plays of their casts, the
     * DJ's other rankings the acts on their lives.
     */
    private List<Map.Entry<Integer, Long>> ranking(String subject, String type, String period) {
        if (!rankTypes(subject).contains(type)) throw fail(404, "no such ranking: " + subject + "/" + type);
        int days = "monthly".equals(period) ? 30 : "weekly".equals(period) ? 7 : 1;
        long since = System.currentTimeMillis() - days * 86_400_000L;
        String kind = type.startsWith("follow") ? "follow" : type.contains("like") ? "like" : "spoon";
        boolean given = type.endsWith("given-count");
        Map<Integer, Long> score = new HashMap<>();
        boolean cast = type.equals("cast");
        for (Data.Act a : d.acts) {
            int who = given ? a.from : a.to;
            boolean onCast = d.casts.containsKey(a.ref);
            boolean counts = cast ? onCast && (a.kind.equals("like") || a.kind.equals("play"))
                    : a.kind.equals(kind) && !(subject.equals("dj") && onCast);
            if (counts && a.at >= since && d.users.containsKey(who) && d.users.get(who).active) {
                score.merge(who, (long) (cast && a.kind.equals("like") ? 10 : a.amount), Long::sum);
            }
        }
        return score.entrySet().stream().sorted(Map.Entry.<Integer, Long>comparingByValue().reversed()).collect(Collectors.toList());
    }
}
