package stubserver;

import static stubserver.AccountRoutes.has;
import static stubserver.AccountRoutes.list;
import static stubserver.AccountRoutes.nz;
import static stubserver.AccountRoutes.truth;
import static stubserver.Api.bool;
import static stubserver.Api.done;
import static stubserver.Api.fail;
import static stubserver.Api.num;
import static stubserver.Api.o;
import static stubserver.Api.one;
import static stubserver.Api.page;
import static stubserver.Api.resp;
import static stubserver.Api.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import stubserver.Api.Req;
import stubserver.Data.Cast;
import stubserver.Data.Live;
import stubserver.Data.Reply;
import stubserver.Data.Talk;
import stubserver.Data.Tag;
import stubserver.Data.User;

/**
 * Part of the stand-in for the app's own servers (see StubServer): lives (main host), the live
 * room operations of the gateway host, the recommendation host, casts and talks.
 */
final class LiveRoutes {
    /** Seconds a listener waits between likes; the config hands the same value to the app. */
    static final int LIKE_BLOCK_SECONDS = 60;

    private final Data d;
    private final AccountRoutes acc;
    private final Chat chat;

    LiveRoutes(Data d, AccountRoutes acc, Chat chat) {
        this.d = d;
        this.acc = acc;
        this.chat = chat;
    }

    void register(Api api) {
        // ---- lives ----
        api.on("POST lives", r -> {
            int me = acc.me(r);
            User dj = d.user(me);
            if (dj.grants.get("live").getAsInt() != 1) throw fail(403, "live is not allowed for this account");
            Live old = d.onAir(me);
            if (old != null) close(old);
            JsonObject b = r.json();
            Live l = new Live();
            l.id = d.newId();
            l.djId = me;
            l.title = nz(str(b, "title"));
            l.welcome = str(b, "welcome_message");
            l.tags = list(b, "tags");
            l.categories = list(b, "categories");
            l.save = truth(b, "is_save");
            l.imgUrl = d.fileUrl(r.base(), str(b, "img_key"));
            l.adult = truth(b, "is_adult");
            l.type = num(b, "type", 0);
            l.liveCall = truth(b, "is_live_call");
            l.donation = num(b, "donation", 0);
            l.spoonAim = b.get("spoon_aim");
            if (str(b, "os_type") != null) l.osType = str(b, "os_type");
            if (b.has("engine") && b.get("engine").isJsonObject()) l.engine = nz(str(b.getAsJsonObject("engine"), "name"));
            l.created = Api.now();
            l.streamName = "live-" + l.id + "-" + d.randomKey();
            for (String t : l.tags) d.tag(t);
            l.managers.addAll(dj.fixedManagers);
            invite(l, b);
            d.lives.put(l.id, l);
            JsonObject j = d.live(l, me, r.base(), true);
            j.addProperty("jwt", liveToken(l, me, str(b, "device_unique_id")));
            return one(j);
        });
        api.on("GET lives/{id}", r -> {
            Live l = d.live(r.p(0));
            Integer v = acc.viewer(r);
            return one(d.live(l, v, r.base(), v != null && v == l.djId));
        });
        api.on("PUT lives/{id}", r -> {
            int me = acc.me(r);
            Live l = d.live(r.p(0));
            if (me != l.djId && !l.managers.contains(me)) throw fail(403, "only the DJ or a manager may edit the live");
            JsonObject b = r.json();
            if (str(b, "title") != null) l.title = str(b, "title");
            if (str(b, "welcome_message") != null) l.welcome = str(b, "welcome_message");
            if (str(b, "img_key") != null) l.imgUrl = d.fileUrl(r.base(), str(b, "img_key"));
            if (bool(b, "is_save") != null) l.save = bool(b, "is_save");
            if (bool(b, "is_call") != null) l.call = bool(b, "is_call");
            if (bool(b, "is_mute") != null) l.mute = bool(b, "is_mute");
            if (bool(b, "is_freeze") != null) l.freeze = bool(b, "is_freeze");
            if (b.has("categories") && b.get("categories").isJsonArray()) l.categories = list(b, "categories");
            if (b.has("donation") && !b.get("donation").isJsonNull()) l.donation = b.get("donation").getAsInt();
            if (b.has("msg_interval") && !b.get("msg_interval").isJsonNull()) l.msgInterval = b.get("msg_interval").getAsInt();
            chat.liveUpdate(l, r.base());
            return one(d.live(l, me, r.base(), me == l.djId));
        });
        api.on("GET lives/{id}/check", r -> {
            Live l = d.live(r.p(0));
            return one(o("status", l.status, "created", l.created, "closed", l.closed, "now", Api.now(),
                    "close_air_time", l.closeAirTime));
        });
        api.on("POST lives/{id}/close", r -> {
            int me = acc.me(r);
            Live l = d.live(r.p(0));
            if (me != l.djId) throw fail(403, "only the DJ may close the live");
            close(l);
            chat.liveUpdate(l, r.base());
            return done();
        });
        Api.Handler token = r -> {
            Integer v = acc.viewer(r);
            Live l = d.live(r.p(0));
            if (l.status == 2) throw fail(404, "the live has ended");
            if (v != null && l.blocked.contains(v)) throw fail(403, "blocked from this live");
            return one(o("jwt", liveToken(l, v == null ? -1 : v, str(r.json(), "device_unique_id")), "items", new ArrayList<>()));
        };
        api.on("POST lives/{id}/token", token);
        api.on("PUT lives/{id}/token", token);
        api.on("GET lives/{id}/quick-message", r -> {
            int me = acc.me(r);
            d.live(r.p(0));
            return resp(d.user(me).quickMessages, "");
        });
        api.on("PUT lives/{id}/quick-message", r -> {
            int me = acc.me(r);
            Live l = d.live(r.p(0));
            List<JsonObject> mine = d.user(me).quickMessages;
            mine.clear();
            for (JsonElement e : r.json().getAsJsonArray("message")) {
                JsonObject m = e.getAsJsonObject();
                mine.add(o("id", m.has("id") && !m.get("id").isJsonNull() ? m.get("id").getAsInt() : d.newId(), "user", me,
                        "dj", l.djId, "title", nz(str(m, "title")), "contents", nz(str(m, "contents"))));
            }
            return done();
        });
        api.on("GET users/manager", r -> resp(d.user(acc.me(r)).fixedManagers.stream().filter(d.users::containsKey)
                .map(id -> d.author(id, null)).collect(Collectors.toList()), ""));
        api.on("POST users/manager", r -> {
            User me = d.user(acc.me(r));
            int id = num(r.json(), "manager_id", 0);
            d.user(id);
            me.fixedManagers.add(id);
            return done();
        });
        api.on("DELETE users/manager", r -> {
            d.user(acc.me(r)).fixedManagers.remove(num(r.json(), "manager_id", 0));
            return done();
        });
        // the broadcast SDK's media server (the live's host_address): the DJ's audio session of a live on air
        api.on("GET sori/option", r -> o("versions", List.of("3"), "protocols", List.of("srt", "rtmp"), "formats", List.of("aac")));
        api.on("POST sori/{version}/publish/{stream}", r -> {
            int me = acc.me(r);
            Live l = d.lives.values().stream().filter(x -> x.streamName.equals(r.ps(1))).findFirst()
                    .orElseThrow(() -> fail(404, "no such stream"));
            if (me != l.djId) throw fail(403, "only the DJ may publish the live");
            if (l.status != 1) throw fail(404, "the live has ended");
            l.session = "SORISESSION=" + d.randomKey();
            String host = r.host.replaceFirst(":\\d+$", ""), port = r.host.substring(host.length()).replace(":", "");
            JsonObject media = o("type", "audio", "protocol", "srt", "format", "aac");
            JsonObject body = o("publish", o("name", l.streamName, "media", media,
                    "transports", List.of(o("type", "srt", "address", host, "port", port.isEmpty() ? 80 : Integer.parseInt(port))),
                    "rtmp", o("url", "rtmp://" + host + "/live", "name", l.streamName)));
            return new Api.Raw(200, "application/json", Api.GSON.toJson(body).getBytes(StandardCharsets.UTF_8), l.session + "; Path=/");
        });
        api.on("POST sori/{version}/teardown", r -> {
            String cookie = nz(r.header("Cookie"));
            Live l = d.lives.values().stream().filter(x -> x.session != null && cookie.startsWith(x.session)).findFirst()
                    .orElseThrow(() -> fail(404, "no such session"));
            l.session = null;
            return o("teardown", o("name", l.streamName));
        });
        // the live call's session server (the live's Sing host; its signal socket is Chat's /ws/{session}): the DJ
        // opens the room of a live call on air, each member a session in it
        api.on("POST room/create", r -> {
            JsonObject b = r.json();
            Live l = d.live(Integer.parseInt(nz(str(b, "liveid"))));
            if (l.status != 1 || !l.liveCall) throw fail(404, "no live call on air");
            if (!String.valueOf(l.djId).equals(str(b, "ow"))) throw fail(403, "only the DJ opens the call's room");
            Chat.SingRoom room = chat.singRooms.computeIfAbsent(String.valueOf(l.id), k -> new Chat.SingRoom());
            room.id = String.valueOf(l.id);
            room.owner = String.valueOf(l.djId);
            long now = System.currentTimeMillis() / 1000;
            return o("type", "room", "status", "200", "response", d.sign(o("jti", room.id, "v", "1", "liveid", room.id,
                    "iat", now, "exp", now + num(b, "expd", 7200))), "tx", str(b, "tx"));
        });
        api.on("POST session/create", r -> {
            JsonObject b = r.json();
            Chat.SingRoom room = chat.singRooms.get(nz(str(b, "rtk")));
            if (room == null) throw fail(404, "no such room");
            Chat.SingSession session = new Chat.SingSession();
            session.room = room;
            session.tag = nz(str(b, "tag"));
            String key = d.randomKey();
            chat.singSessions.put(key, session);
            return o("type", "session", "status", "200", "response", key, "tx", str(b, "tx"));
        });
        api.on("POST server/ses/close", r -> {
            if (chat.singSessions.remove(nz(str(r.json(), "tkn"))) == null) throw fail(404, "no such session");
            return o("status", "200");
        });
        api.on("GET lives/{id}/preview", r -> {
            Live l = d.live(r.p(0));
            JsonObject j = d.live(l, acc.viewer(r), r.base(), false);
            return one(o("id", l.id, "title", l.title, "img_url", l.imgUrl, "status", l.status,
                    "member_count", j.get("member_count"), "total_member_count", j.get("total_member_count"), "url_hls", j.get("url_hls")));
        });
        api.on("POST lives/{id}/like", r -> {
            int me = acc.me(r);
            Live l = d.live(r.p(0));
            if (l.status != 1) throw fail(404, "the live is not on air");
            l.likeCount++;
            l.likesBy.merge(me, 1, Integer::sum);
            l.lastLike.put(me, System.currentTimeMillis());
            d.act("like", me, l.djId, 0);
            chat.event(l, "live_like", o("author", d.author(me, null), "live", d.live(l, null, r.base(), false)));
            return one(d.live(l, me, r.base(), me == l.djId));
        });
        api.on("GET lives/{id}/like/me", r -> {
            int me = acc.me(r);
            Live l = d.live(r.p(0));
            long since = (System.currentTimeMillis() - l.lastLike.getOrDefault(me, 0L)) / 1000;
            return one(o("like_count", l.likesBy.getOrDefault(me, 0), "expired_sec", Math.max(0, LIKE_BLOCK_SECONDS - since)));
        });
        api.on("GET lives/{id}/like", r -> {
            Live l = d.live(r.p(0));
            return page(r, l.likesBy.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).map(e -> {
                User u = d.users.get(e.getKey());
                return o("id", e.getKey(), "nickname", u == null ? "" : u.nickname, "is_vip", false,
                        "profile_url", u == null ? "" : u.profileUrl, "like_count", e.getValue());
            }).collect(Collectors.toList()));
        });
        api.on("GET lives/{id}/listeners", r -> {
            Live l = d.live(r.p(0));
            Integer v = acc.viewer(r);
            return page(r, l.members.stream().filter(m -> m != l.djId && d.users.containsKey(m)).map(m -> {
                JsonObject j = d.user(d.users.get(m), v, false);
                j.addProperty("listener_status", l.managers.contains(m) ? 1 : 0);
                return j;
            }).collect(Collectors.toList()));
        });
        // the live's fans by the spoons, then the likes, they gave in it
        api.on("GET lives/{id}/listeners/fans", r -> {
            Live l = d.live(r.p(0));
            Integer v = acc.viewer(r);
            Map<Integer, Integer> spoons = d.liveSpoons(l);
            Set<Integer> givers = new LinkedHashSet<>(spoons.keySet());
            givers.addAll(l.likesBy.keySet());
            List<JsonObject> fans = givers.stream().filter(d.users::containsKey)
                    .sorted(Comparator.comparingInt((Integer f) -> -spoons.getOrDefault(f, 0)).thenComparingInt(f -> -l.likesBy.getOrDefault(f, 0))).map(f -> {
                        JsonObject j = d.user(d.users.get(f), v, false);
                        j.addProperty("spoon_count", spoons.getOrDefault(f, 0));
                        return j;
                    }).collect(Collectors.toList());
            return one(o("total_count", fans.size(), "fans", fans));
        });
        // the live's realtime fan ranking (FansRanking): its sponsors by the spoons they gave in it
        api.on("GET lives/{id}/sponsor-rank", r -> {
            Live l = d.live(r.p(0));
            Integer v = acc.viewer(r);
            List<JsonObject> fans = d.liveSponsors(l, v).stream().map(s -> {
                JsonObject j = s.getAsJsonObject("user");
                j.addProperty("spoon_count", s.get("total_spoon").getAsInt());
                return j;
            }).collect(Collectors.toList());
            return one(o("total_count", fans.size(), "fans", fans));
        });
        // the live's sponsors (Sponsor: to_user, amount) for the room's gift list, most spoons given first
        api.on("GET lives/{id}/sponsor", r -> page(r, d.liveSponsors(d.live(r.p(0)), acc.viewer(r)).stream()
                .map(s -> o("to_user", s.get("user"), "amount", s.get("total_spoon"), "exchange_status", 0))
                .collect(Collectors.toList())));
        // the spoons that listeners gave the live with stickers (from their gift-code or bought spoons)
        api.on("GET lives/{id}/spoons", r -> one(o("total_spoons", String.valueOf(d.live(r.p(0)).spoons))));
        // a listener gives the live a sticker: its price times its combo leaves the giver's balance (refused
        // with 402 when the balance is short), counts on the live and shows in the room's chat
        api.on("POST lives/{id}/present", r -> {
            int me = acc.me(r);
            Live l = d.live(r.p(0));
            if (l.status != 1) throw fail(404, "the live is not on air");
            User u = d.user(me);
            int amount = num(r.json(), "amount", 0), combo = Math.max(1, num(r.json(), "combo", 1));
            if (amount < 0 || amount * combo > u.giftSpoons + u.chargedSpoons - u.spentSpoons) throw fail(402, "not enough spoons");
            u.spentSpoons += amount * combo;
            l.spoons += amount * combo;
            d.act("spoon", me, l.djId, l.id, amount * combo);
            chat.event(l, "live_present", o("author", d.author(me, null), "live", d.live(l, null, r.base(), false),
                    "sticker", str(r.json(), "sticker"), "amount", amount, "combo", combo));
            return one(o("present_spoon", u.giftSpoons, "purchase_spoon", u.giftSpoons + u.chargedSpoons - u.spentSpoons));
        });
        // a listener uses reward stickers it holds (the gift popup's storage): its count goes down by the combo
        // (400 when it holds fewer) and the room is told (use_item) with the sticker's likes
        api.on("POST lives/{id}/item/{item}", r -> {
            int me = acc.me(r);
            Live l = d.live(r.p(0));
            if (l.status != 1) throw fail(404, "the live is not on air");
            User u = d.user(me);
            int item = r.p(1), combo = Math.max(1, num(r.json(), "combo", 1));
            if (u.items.getOrDefault(item, 0) < combo) throw fail(400, "not enough items");
            u.items.merge(item, -combo, Integer::sum);
            chat.useItem(l, o("author", d.author(me, null), "live", d.live(l, null, r.base(), false)),
                    o("item_id", item, "effect", "LIKE", "amount", combo, "combo", 1));
            return Api.done();
        });
        // a listener's donation message (StickerDonationSender): its amount leaves the giver's balance as a sticker's
        // does (402 when short) and the room is told with the message, as a donation sticker (sticker_type 2); no
        // voice is made for it here, so donation_audio stays empty
        api.on("POST lives/{id}/present/donation", r -> {
            int me = acc.me(r);
            Live l = d.live(r.p(0));
            if (l.status != 1) throw fail(404, "the live is not on air");
            if (l.donation != 1) throw fail(403, "the live takes no donation messages");
            User u = d.user(me);
            int amount = num(r.json(), "amount", 0);
            if (amount <= 0 || amount > u.giftSpoons + u.chargedSpoons - u.spentSpoons) throw fail(402, "not enough spoons");
            u.spentSpoons += amount;
            l.spoons += amount;
            d.act("spoon", me, l.djId, l.id, amount);
            chat.event(l, "live_present", o("author", d.author(me, null), "live", d.live(l, null, r.base(), false),
                    "sticker", str(r.json(), "sticker"), "amount", amount, "combo", 1, "sticker_type", 2,
                    "donation_msg", str(r.json(), "message"), "donation_audio", ""));
            return one(o("present_spoon", u.giftSpoons, "purchase_spoon", u.giftSpoons + u.chargedSpoons - u.spentSpoons));
        });
        api.on("GET lives/{id}/spoon-aim", r -> {
            JsonElement aim = d.live(r.p(0)).spoonAim;
            List<JsonElement> out = new ArrayList<>();
            if (aim != null && aim.isJsonArray()) aim.getAsJsonArray().forEach(out::add);
            return Api.resp(out, "");
        });
        api.on("POST lives/{id}/report", r -> {
            JsonObject rep = r.json();
            rep.addProperty("reporter", acc.me(r));
            d.live(r.p(0)).reports.add(rep);
            return done();
        });
        // the DJ's fans not yet invited nor in the room, and their invitation
        api.on("GET lives/{id}/invite", r -> {
            Live l = d.live(r.p(0));
            return resp(d.user(l.djId).followers.stream().filter(id -> d.users.containsKey(id) && !l.invited.contains(id)
                    && !l.members.contains(id)).map(id -> d.author(id, null)).collect(Collectors.toList()), "");
        });
        api.on("POST lives/{id}/invite", r -> {
            int me = acc.me(r);
            Live l = d.live(r.p(0));
            if (me != l.djId && !l.managers.contains(me)) throw fail(403, "only the DJ or a manager may invite");
            if (l.status != 1) throw fail(404, "the live is not on air");
            invite(l, r.json());
            return done();
        });
        api.on("POST lives/{id}/manager", r -> { // the running live's whole manager list (the DJ's mini-profile manager button)
            int me = acc.me(r);
            Live l = d.live(r.p(0));
            if (me != l.djId) throw fail(403, "only the DJ may choose the managers");
            l.managers.clear();
            list(r.json(), "manager_ids").forEach(id -> l.managers.add(d.user(Integer.parseInt(id)).id));
            chat.liveUpdate(l, r.base());
            return one(d.live(l, me, r.base(), true));
        });
        api.on("POST lives/{id}/block", r -> {
            int me = acc.me(r);
            Live l = d.live(r.p(0));
            if (me != l.djId && !l.managers.contains(me)) throw fail(403, "only the DJ or a manager may block");
            int target = num(r.json(), "block_user_id", -1);
            d.user(target);
            l.blocked.add(target);
            l.members.remove(target);
            chat.event(l, "live_block", o("author", d.author(target, null), "live", d.live(l, null, r.base(), false)));
            return done();
        });
        // the DJ's YouTube player state (swing_data's payload: swing_event, swing_body), told to the room
        api.on("POST lives/{id}/swing", r -> {
            int me = acc.me(r);
            Live l = d.live(r.p(0));
            if (l.status != 1) throw fail(404, "the live is not on air");
            if (me != l.djId && !l.managers.contains(me)) throw fail(403, "only the DJ or a manager may share");
            chat.swing(l, me, r.json().getAsJsonObject("swing_data").getAsJsonObject("payload"));
            return done();
        });
        // the YouTube Data API: the most popular videos (or those of id=) and a search by title, on one page
        api.on("GET youtube/v3/videos", r -> o("nextPageToken", "", "items", d.videos.stream()
                .filter(v -> r.q("id") == null || Arrays.asList(r.q("id").split(",")).contains(str(v, "id")))
                .sorted(Comparator.comparingLong(v -> -v.getAsJsonObject("statistics").get("viewCount").getAsLong()))
                .collect(Collectors.toList())));
        // The YouTube Data API's search.list matches a query against more than a video's title,
        // ranks results by relevance and pages them by maxResults. This stub keeps only the stored
        // videos whose snippet title contains q, ignoring case, in their stored order, and returns
        // them all on one page.
        api.on("GET youtube/v3/search", r -> o("nextPageToken", "", "items", d.videos.stream()
                .filter(v -> str(v.getAsJsonObject("snippet"), "title").toLowerCase().contains(nz(r.q("q")).toLowerCase()))
                .map(v -> o("id", o("kind", "youtube#video", "videoId", str(v, "id")), "snippet", v.get("snippet")))
                .collect(Collectors.toList())));
        api.on("GET lives/categories", r -> {
            List<JsonObject> out = new ArrayList<>();
            onAir().flatMap(l -> l.categories.stream()).distinct().forEach(c -> out.add(o("category", c,
                    "count", onAir().filter(l -> l.categories.contains(c)).count())));
            return Api.resp(out, "");
        });
        api.on("POST lives/categories", r -> {
            User u = d.user(acc.me(r));
            u.favoriteCategories.clear();
            u.favoriteCategories.addAll(list(r.json(), "categories"));
            return done();
        });
        // the home lists
        api.on("GET lives/popular", r -> lives(r, l -> true, 4));
        api.on("GET lives/recent", r -> lives(r, l -> true, 3));
        api.on("GET lives", r -> lives(r, l -> !"member-less-5".equals(r.q("limit")) || l.members.size() < 5, 4));
        api.on("GET lives/discovery", r -> lives(r, l -> true, 4));
        api.on("GET lives/subscribed", r -> {
            Set<Integer> following = d.user(acc.me(r)).following;
            return lives(r, l -> following.contains(l.djId), 3);
        });
        api.on("GET lives/followers", r -> {
            Set<Integer> fans = d.user(acc.me(r)).followers;
            return lives(r, l -> fans.contains(l.djId), 3);
        });
        // memberships are sold through the store, which sells nothing here
        api.on("GET lives/membership", r -> lives(r, l -> false, 3));
        // no campaign runs here, so no live takes part in one
        api.on("GET lives/campaign", r -> lives(r, l -> false, 4));
        // the lives of DJs holding one of the tiers named (the operator's setTier)
        api.on("GET lives/tier", r -> {
            List<String> tiers = Arrays.asList(nz(r.q("tier_names")).split(","));
            return lives(r, l -> tiers.contains(d.users.get(l.djId).tier), 4);
        });
        // the fan lives
        api.on("GET lives/blinded", r -> lives(r, l -> l.type == 1, 4));
        api.on("GET lives/category/favorite", r -> {
            List<String> fav = d.user(acc.me(r)).favoriteCategories;
            return lives(r, l -> l.categories.stream().anyMatch(fav::contains), 4);
        });
        api.on("GET lives/listened", r -> {
            List<String> ids = Arrays.asList(nz(r.q("live_ids")).split(","));
            return lives(r, l -> ids.contains(String.valueOf(l.id)), 3);
        });
        api.on("GET lives/tagging/{tag}", r -> {
            Tag t = d.tagById(r.p(0));
            return lives(r, l -> Data.hasTag(l.tags, t), 4);
        });
        api.on("GET tag/top-tagging", r -> {
            Integer v = acc.viewer(r);
            Tag top = d.tags.values().stream().max(Comparator.comparingInt((Tag t) -> "cast".equals(r.q("content_type"))
                    ? (int) d.casts.values().stream().filter(c -> Data.hasTag(c.tags, t)).count()
                    : (int) onAir().filter(l -> Data.hasTag(l.tags, t)).count())).orElse(null);
            JsonObject out = "cast".equals(r.q("content_type"))
                    ? page(r, castsWhere(c -> top != null && Data.hasTag(c.tags, top), Comparator.comparing((Cast c) -> c.created).reversed())
                        .map(c -> d.cast(c, v)).collect(Collectors.toList()))
                    : lives(r, l -> top != null && Data.hasTag(l.tags, top), 4);
            // the row is titled with the top hashtag
            out.addProperty("title", top == null ? "" : top.name);
            return out;
        });
        api.on("GET search/live", r -> {
            String k = nz(r.q("q"));
            return lives(r, l -> has(l.title, k) || has(d.users.get(l.djId).nickname, k)
                    || l.tags.stream().anyMatch(t -> has(t, k)), 4);
        });
        // the DJs whose lives the user liked, newest live first
        api.on("GET users/{id}/likes/live", r -> {
            int uid = d.user(r.p(0)).id;
            Integer v = acc.viewer(r);
            return page(r, d.lives.values().stream().filter(l -> l.likesBy.containsKey(uid))
                    .sorted(Comparator.comparing((Live l) -> l.created).reversed()).map(l -> l.djId).distinct()
                    .filter(d.users::containsKey).map(id -> d.user(d.users.get(id), v, false)).collect(Collectors.toList()));
        });
        api.on("GET users/{id}/likes/cast", r -> {
            int uid = d.user(r.p(0)).id;
            Integer v = acc.viewer(r);
            return page(r, castsWhere(c -> c.likes.contains(uid), Comparator.comparing((Cast c) -> c.created).reversed())
                    .map(c -> d.cast(c, v)).collect(Collectors.toList()));
        });

        // ---- gateway host: live rooms, named by the live's stream name (LivePresenter.getRoomId) or its id ----
        api.on("POST lives/{room}/leave", r -> {
            int me = acc.me(r);
            Live l = room(r);
            if (l.members.remove(me)) chat.event(l, "live_leave", o("author", d.author(me, null), "live", d.live(l, null, r.base(), false)));
            return done();
        });
        api.on("PUT lives/{room}/members/{member}/refresh", r -> {
            int me = acc.me(r);
            Live l = room(r);
            if (r.p(1) != me) throw fail(403, "not your membership");
            if (l.status != 1) throw fail(404, "the live is not on air");
            if (l.blocked.contains(me)) throw fail(403, "blocked from this live");
            if (l.members.add(me)) {
                l.everMembers.add(me);
                chat.joined(l, me, r.base());
            }
            return done();
        });
        api.on("POST lives/{room}/chat/message", r -> {
            int me = acc.me(r);
            chat.message(room(r), me, nz(str(r.json(), "message")));
            return done();
        });
        api.on("PUT lives/{room}/chat/restriction", r -> {
            int me = acc.me(r);
            Live l = room(r);
            if (me != l.djId && !l.managers.contains(me)) throw fail(403, "only the DJ or a manager may restrict chat");
            JsonObject b = r.json();
            int target = num(b, "targetUserId", -1);
            d.user(target);
            boolean on = truth(b, "isRestriction");
            if (on) l.restricted.add(target);
            else l.restricted.remove(target);
            chat.restriction(l, target, on);
            return done();
        });
        api.on("PUT lives/{room}/chat/freeze", r -> {
            int me = acc.me(r);
            Live l = room(r);
            if (me != l.djId && !l.managers.contains(me)) throw fail(403, "only the DJ or a manager may freeze chat");
            l.freeze = truth(r.json(), "isFreeze");
            chat.liveUpdate(l, r.base());
            return done();
        });
        api.on("GET lives/ranks", r -> {
            List<Live> ranked = onAir().sorted(order(4)).limit(r.qi("page_size", 30)).collect(Collectors.toList());
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < ranked.size(); i++) {
                Live l = ranked.get(i);
                User dj = d.users.get(l.djId);
                out.add(o("rank", i + 1, "id", l.id, "title", l.title, "imgUrl", nz(l.imgUrl), "likeCount", l.likeCount,
                        "memberCount", l.members.size(), "totalMemberCount", l.everMembers.size(),
                        "author", o("nickname", dj.nickname, "country", dj.country)));
            }
            return o("statusCode", 200, "results", out);
        });

        // ---- recommendation host: on-air lives and casts the viewer did not make ----
        api.on("GET recommendation-manager/recommend/live", r -> {
            Integer v = acc.viewer(r);
            // "For you" merges models 11 and 12: 11 gives the lives of DJs the viewer follows, 12 the others
            int model = r.qi("model_id", 0);
            User me = v == null ? null : d.users.get(v);
            return lives(r, l -> (v == null || l.djId != v) && (model != 11 && model != 12
                    || (me != null && me.following.contains(l.djId)) == (model == 11)), 4);
        });
        api.on("GET recommendation-manager/recommend/live/props", r -> {
            Integer v = acc.viewer(r);
            return lives(r, l -> v == null || l.djId != v, 4);
        });
        Api.Handler recCasts = r -> {
            Integer v = acc.viewer(r);
            return page(r, castsWhere(c -> v == null || c.authorId != v, popular()).map(c -> d.cast(c, v)).collect(Collectors.toList()));
        };
        api.on("GET recommendation-manager/recommend/cast", recCasts);
        api.on("GET recommendation-manager/recommend/cast/props", recCasts);
        api.on("GET recommendation-manager/recommend/category", r -> {
            List<String> cats = Arrays.asList(nz(r.q("categories")).split(","));
            int gender = r.qi("gender", 2); // 0 male, 1 female, any other value: either
            Integer v = acc.viewer(r);
            Set<Integer> djs = new LinkedHashSet<>();
            d.lives.values().stream().filter(l -> l.categories.stream().anyMatch(cats::contains)).forEach(l -> djs.add(l.djId));
            d.casts.values().stream().filter(c -> cats.contains(c.category)).forEach(c -> djs.add(c.authorId));
            return page(r, djs.stream().map(d.users::get).filter(u -> u != null && u.active && (gender != 0 && gender != 1 || u.gender == gender))
                    .map(u -> d.user(u, v, false)).collect(Collectors.toList()));
        });

        // ---- casts ----
        api.on("POST casts", r -> {
            int me = acc.me(r);
            if (d.user(me).grants.get("cast").getAsInt() != 1) throw fail(403, "cast is not allowed for this account");
            JsonObject b = r.json();
            Cast c = new Cast();
            c.id = d.newId();
            c.authorId = me;
            c.created = Api.now();
            editCast(c, b, r);
            if (c.voiceUrl == null) throw fail(400, "voice_key missing");
            d.casts.put(c.id, c);
            for (int fan : d.user(me).followers) d.notify(fan, me, "NOTI_2", "bj", o("cast", d.cast(c, fan)));
            return one(d.cast(c, me));
        });
        api.on("GET casts/{id}", r -> one(d.cast(d.cast(r.p(0)), acc.viewer(r))));
        api.on("PUT casts/{id}", r -> {
            int me = acc.me(r);
            Cast c = d.cast(r.p(0));
            if (c.authorId != me) throw fail(403, "not your cast");
            editCast(c, r.json(), r);
            return one(d.cast(c, me));
        });
        api.on("DELETE casts/{id}", r -> {
            int me = acc.me(r);
            Cast c = d.cast(r.p(0));
            if (c.authorId != me) throw fail(403, "not your cast");
            d.casts.remove(c.id);
            return done();
        });
        api.on("POST casts/{id}/like", r -> {
            int me = acc.me(r);
            Cast c = d.cast(r.p(0));
            if (c.likes.remove(me)) {
                d.unact("like", me, c.authorId, c.id);
            } else {
                c.likes.add(me);
                d.act("like", me, c.authorId, c.id);
                d.notify(c.authorId, me, "NOTI_7", "user", o("user", d.author(me, c.authorId), "cast", d.cast(c, c.authorId)));
            }
            return one(d.cast(c, me));
        });
        // a listener gives the cast a sticker: its price in spoons leaves the giver's balance and counts on the cast
        api.on("POST casts/{id}/present", r -> {
            int me = acc.me(r);
            Cast c = d.cast(r.p(0));
            User u = d.user(me);
            int amount = num(r.json(), "amount", 0);
            if (amount < 0 || amount > u.giftSpoons + u.chargedSpoons - u.spentSpoons) throw fail(400, "not enough spoons");
            u.spentSpoons += amount;
            c.spoons += amount;
            c.presents.add(o("user_id", me, "amount", amount, "created", Api.now()));
            d.act("spoon", me, c.authorId, c.id, amount);
            return one(d.cast(c, me));
        });
        api.on("GET casts/{id}/sponsor", r -> {
            Integer v = acc.viewer(r);
            return page(r, d.cast(r.p(0)).presents.stream().map(p -> o("to_user", d.author(p.get("user_id").getAsInt(), v),
                    "amount", p.get("amount"), "exchange_status", 0, "created", p.get("created"))).collect(Collectors.toList()));
        });
        api.on("GET casts/{id}/likes", r -> page(r, d.cast(r.p(0)).likes.stream().map(d.users::get).filter(u -> u != null)
                .map(u -> o("id", u.id, "nickname", u.nickname, "profile_url", u.profileUrl, "is_vip", false))
                .collect(Collectors.toList())));
        api.on("POST casts/{id}/play", r -> {
            Cast c = d.cast(r.p(0));
            c.plays++;
            d.act("play", 0, c.authorId, c.id);
            return done();
        });
        api.on("GET casts/{id}/tcomments", r -> replies(r, d.cast(r.p(0)).texts));
        api.on("GET casts/{id}/vcomments", r -> replies(r, d.cast(r.p(0)).voices));
        api.on("POST casts/{id}/vcomments", r -> {
            Cast c = d.cast(r.p(0));
            JsonObject b = r.json();
            Reply rp = newReply(acc.me(r), c.id, b);
            rp.voiceUrl = d.fileUrl(r.base(), str(b, "voice_key"));
            if (rp.voiceUrl == null) throw fail(400, "voice_key missing");
            rp.duration = b.has("duration") ? b.get("duration").getAsDouble() : 0;
            c.voices.add(rp);
            return one(d.reply(rp, rp.authorId));
        });
        api.on("GET casts/{id}/descriptions", r -> {
            Cast c = d.cast(r.p(0));
            return one(o("id", c.id, "description", c.description));
        });
        api.on("POST casts/{id}/tcomments", r -> {
            Cast c = d.cast(r.p(0));
            JsonObject b = r.json();
            Reply rp = newReply(acc.me(r), c.id, b);
            rp.contents = nz(str(b, "contents"));
            c.texts.add(rp);
            return one(d.reply(rp, rp.authorId));
        });
        api.on("DELETE casts/tcomments/{id}", r -> {
            int me = acc.me(r);
            Reply rp = d.reply(r.p(0));
            Cast c = d.cast(rp.parentId);
            if (rp.authorId != me && c.authorId != me) throw fail(403, "not your comment");
            c.texts.remove(rp);
            d.replies.remove(rp.id);
            return one(d.reply(rp, me));
        });
        api.on("POST casts/{id}/report", r -> report(r, d.cast(r.p(0)).reports));
        api.on("POST casts/tcomments/{id}/report", r -> {
            Reply rp = d.reply(r.p(0));
            rp.reporters.add(acc.me(r));
            return report(r, d.cast(rp.parentId).reports);
        });
        // the categories that casts were made in, with how many casts each holds, most first
        api.on("GET casts/categories", r -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Cast c : d.casts.values()) if (!c.category.isEmpty()) counts.merge(c.category, 1, Integer::sum);
            return page(r, counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                    .map(e -> o("category", e.getKey(), "count", e.getValue())).collect(Collectors.toList()));
        });
        api.on("GET casts/popular", r -> castList(r, c -> true, popular()));
        api.on("GET casts/featured", r -> castList(r, c -> true, popular()));
        api.on("GET casts/recent", r -> castList(r, c -> true, newest()));
        api.on("GET casts/trend", r -> castList(r, c -> r.q("category") == null || r.q("category").equals(c.category), popular()));
        api.on("GET casts/curation", r -> {
            List<Integer> picked = d.curations.getOrDefault(r.qi("type", 0), List.of());
            return castList(r, c -> picked.contains(c.id), Comparator.comparingInt((Cast c) -> picked.indexOf(c.id)));
        });
        api.on("GET casts/subscribed", r -> {
            Set<Integer> following = d.user(acc.me(r)).following;
            return castList(r, c -> following.contains(c.authorId), newest());
        });
        // the followed DJs who uploaded a cast in the last days (3 unless asked), each with their newest cast
        api.on("GET casts/following", r -> {
            Set<Integer> following = d.user(acc.me(r)).following;
            String since = Instant.now().minus(r.q("days") == null ? 3 : Integer.parseInt(r.q("days")), ChronoUnit.DAYS).toString();
            Map<Integer, Cast> newestOf = new LinkedHashMap<>();
            castsWhere(c -> following.contains(c.authorId) && c.created.compareTo(since) >= 0, newest())
                    .forEach(c -> newestOf.putIfAbsent(c.authorId, c));
            return page(r, newestOf.values().stream().map(c -> {
                User u = d.users.get(c.authorId);
                return o("id", u.id, "nickname", u.nickname, "is_vip", false, "profile_url", u.profileUrl,
                        "cast_title", c.title, "cast_uploaded", c.created);
            }).collect(Collectors.toList()));
        });
        api.on("GET casts/tagging/{tag}", r -> {
            Tag t = d.tagById(r.p(0));
            return castList(r, c -> Data.hasTag(c.tags, t), newest());
        });
        api.on("GET users/{id}/casts", r -> {
            int uid = d.user(r.p(0)).id;
            return castList(r, c -> c.authorId == uid, newest());
        });
        api.on("GET search/cast", r -> {
            String k = nz(r.q("q"));
            return castList(r, c -> has(c.title, k) || has(d.users.get(c.authorId).nickname, k) || c.tags.stream().anyMatch(t -> has(t, k)), popular());
        });

        // ---- talks ----
        api.on("POST talks", r -> {
            int me = acc.me(r);
            if (d.user(me).grants.get("talk").getAsInt() != 1) throw fail(403, "talk is not allowed for this account");
            Talk t = new Talk();
            t.id = d.newId();
            t.authorId = me;
            t.created = Api.now();
            editTalk(t, r.json(), r);
            d.talks.put(t.id, t);
            return one(d.talk(t, me));
        });
        api.on("GET talks/{id}", r -> one(d.talk(d.talk(r.p(0)), acc.viewer(r))));
        api.on("PUT talks/{id}", r -> {
            int me = acc.me(r);
            Talk t = d.talk(r.p(0));
            if (t.authorId != me) throw fail(403, "not your talk");
            editTalk(t, r.json(), r);
            return one(d.talk(t, me));
        });
        api.on("DELETE talks/{id}", r -> {
            int me = acc.me(r);
            Talk t = d.talk(r.p(0));
            if (t.authorId != me) throw fail(403, "not your talk");
            d.talks.remove(t.id);
            return done();
        });
        api.on("POST talks/{id}/like", r -> {
            int me = acc.me(r);
            Talk t = d.talk(r.p(0));
            if (!t.likes.remove(me)) t.likes.add(me);
            return one(d.talk(t, me));
        });
        api.on("POST talks/{id}/report", r -> report(r, d.talk(r.p(0)).reports));
        api.on("GET talks", r -> talkList(r, t -> true, Comparator.comparing((Talk t) -> t.created).reversed()));
        api.on("GET talks/popular", r -> talkList(r, t -> true, Comparator.comparingInt((Talk t) -> -(t.likes.size() + t.comments.size()))));
        api.on("GET talks/following", r -> {
            Set<Integer> following = d.user(acc.me(r)).following;
            return talkList(r, t -> following.contains(t.authorId), Comparator.comparing((Talk t) -> t.created).reversed());
        });
        api.on("GET talks/join", r -> {
            int me = acc.me(r);
            return talkList(r, t -> t.comments.stream().anyMatch(c -> c.authorId == me), Comparator.comparing((Talk t) -> t.created).reversed());
        });
        api.on("GET talks/tagging/{tag}", r -> {
            Tag tag = d.tagById(r.p(0));
            return talkList(r, t -> Data.hasTag(t.tags, tag), Comparator.comparing((Talk t) -> t.created).reversed());
        });
        api.on("GET talks/talker", r -> {
            // who talked: a talk's author or a voice reply's, the latest first
            Map<Integer, String> last = new HashMap<>();
            for (Talk t : d.talks.values()) {
                last.merge(t.authorId, t.created, (a, b) -> a.compareTo(b) >= 0 ? a : b);
                for (Reply c : t.comments) last.merge(c.authorId, c.created, (a, b) -> a.compareTo(b) >= 0 ? a : b);
            }
            List<Integer> talkers = last.keySet().stream().sorted(Comparator.comparing(last::get, Comparator.reverseOrder()))
                    .collect(Collectors.toList());
            return page(r, talkers.stream().map(d.users::get).filter(u -> u != null && u.active).map(u -> {
                Live l = d.onAir(u.id);
                return o("id", u.id, "nickname", u.nickname, "profile_url", u.profileUrl, "current_live", l == null ? null : o("id", l.id));
            }).collect(Collectors.toList()));
        });
        api.on("GET users/{id}/talks/commented", r -> {
            int user = d.user(r.p(0)).id;
            return talkList(r, t -> t.comments.stream().anyMatch(c -> c.authorId == user), Comparator.comparing((Talk t) -> t.created).reversed());
        });
        api.on("GET talks/{id}/comments", r -> replies(r, d.talk(r.p(0)).comments));
        api.on("POST talks/{id}/comments", r -> {
            Talk t = d.talk(r.p(0));
            JsonObject b = r.json();
            Reply rp = newReply(acc.me(r), t.id, b);
            rp.voiceUrl = d.fileUrl(r.base(), str(b, "voice_key"));
            if (rp.voiceUrl == null) throw fail(400, "voice_key missing");
            rp.duration = b.has("duration") ? b.get("duration").getAsDouble() : 0;
            t.comments.add(rp);
            return one(d.reply(rp, rp.authorId));
        });
        api.on("POST talks/comments/{id}/like", r -> {
            int me = acc.me(r);
            Reply rp = d.reply(r.p(0));
            if (!rp.likes.remove(me)) rp.likes.add(me);
            return one(d.reply(rp, me));
        });
        api.on("DELETE talks/comments/{id}", r -> {
            int me = acc.me(r);
            Reply rp = d.reply(r.p(0));
            Talk t = d.talk(rp.parentId);
            if (rp.authorId != me && t.authorId != me) throw fail(403, "not your comment");
            t.comments.remove(rp);
            d.replies.remove(rp.id);
            return done();
        });
        api.on("GET talks/comments/{id}/play", r -> one(d.reply(r.p(0)).voiceUrl));
        api.on("POST talks/comments/{id}/report", r -> {
            Reply rp = d.reply(r.p(0));
            rp.reporters.add(acc.me(r));
            return report(r, d.talk(rp.parentId).reports);
        });
        api.on("GET search/talk", r -> {
            String k = nz(r.q("q"));
            return talkList(r, t -> has(t.title, k) || has(t.text, k) || t.tags.stream().anyMatch(s -> has(s, k)),
                    Comparator.comparingInt((Talk t) -> -t.likes.size()));
        });
    }

    // ---- helpers ----

    private Stream<Live> onAir() {
        return d.lives.values().stream().filter(l -> l.status == 1);
    }

    private Live room(Req r) {
        return d.lives.values().stream().filter(l -> r.ps(0).equals(l.streamName)).findFirst().orElseGet(() -> d.live(r.p(0)));
    }

    /** Invites the DJ's fans named in invite_member_ids (numbers or numeric strings); others are refused. */
    private void invite(Live l, JsonObject b) {
        if (b == null || !b.has("invite_member_ids") || !b.get("invite_member_ids").isJsonArray()) return;
        Set<Integer> fans = d.user(l.djId).followers;
        for (JsonElement e : b.getAsJsonArray("invite_member_ids")) {
            int id = e.getAsInt();
            if (!fans.contains(id)) throw fail(400, "only the DJ's fans may be invited");
        }
        for (JsonElement e : b.getAsJsonArray("invite_member_ids")) l.invited.add(e.getAsInt());
    }

    private void close(Live l) {
        l.status = 2;
        l.closed = Api.now();
        l.members.clear();
    }

    /** A live token: who, for which live, on which device; valid for a day. */
    private String liveToken(Live l, int userId, String device) {
        long now = System.currentTimeMillis() / 1000;
        return d.sign(o("sub", userId, "live", l.id, "did", nz(device), "iat", now, "exp", now + 86400));
    }

    /** sort as LiveSortType's server index: 0 likes, 2 listeners, 3 newest, 4 (default) listeners and likes together. */
    private Comparator<Live> order(int sort) {
        switch (sort) {
            case 0:
                return Comparator.comparingInt((Live l) -> -l.likeCount);
            case 2:
                return Comparator.comparingInt((Live l) -> -l.members.size());
            case 3:
                return Comparator.comparing((Live l) -> l.created).reversed();
            default:
                return Comparator.comparingInt((Live l) -> -(l.members.size() + l.likeCount))
                        .thenComparing(Comparator.comparing((Live l) -> l.created).reversed());
        }
    }

    /** On-air lives passing p and the list filters of the request (is_adult, adult, gender, country, category, livecall, beginner), sorted and paged. */
    private JsonObject lives(Req r, Predicate<Live> p, int defaultSort) {
        Integer v = acc.viewer(r);
        User me = v == null ? null : d.users.get(v);
        int adult = r.qi("is_adult", 0);
        boolean onlyAdult = r.qi("adult", 0) == 1;
        int gender = r.qi("gender", -1);
        String country = r.q("country");
        String category = r.q("category");
        String since = Instant.now().minus(30, ChronoUnit.DAYS).toString();
        List<JsonObject> out = onAir().filter(p)
                .filter(l -> adult == 1 || !l.adult).filter(l -> !onlyAdult || l.adult)
                .filter(l -> me == null || !me.blocked.contains(l.djId) && !l.blocked.contains(me.id))
                .filter(l -> gender < 0 || d.users.get(l.djId).gender == gender)
                .filter(l -> country == null || country.isEmpty() || country.equalsIgnoreCase(d.users.get(l.djId).country))
                .filter(l -> category == null || category.isEmpty() || l.categories.contains(category))
                .filter(l -> r.qi("livecall", 0) != 1 || l.liveCall)
                .filter(l -> r.qi("beginner", 0) != 1 || nz(d.users.get(l.djId).dateJoined).compareTo(since) > 0)
                .sorted(order(r.qi("sort", defaultSort)))
                .map(l -> withCall(d.live(l, v, r.base(), v != null && v == l.djId), l)).collect(Collectors.toList());
        return page(r, out);
    }

    /** A live whose DJ opened its call's room: its call (live_call) with the guests the DJ took on, as a list card shows them. */
    private JsonObject withCall(JsonObject j, Live l) {
        Chat.SingRoom room = l.liveCall ? chat.singRooms.get(String.valueOf(l.id)) : null;
        if (room == null) return j;
        List<Object> guests = new ArrayList<>();
        for (String id : room.guests.keySet()) {
            Data.User u = d.users.get(Integer.parseInt(id));
            guests.add(o("id", u.id, "nick_name", u.nickname, "profile_url", u.profileUrl, "guest_status", 1, "is_staff", u.staff));
        }
        j.add("live_call", o("version", 1, "id", l.id, "status", 1, "guests", Api.arr(guests)));
        return j;
    }

    private static Comparator<Cast> popular() {
        return Comparator.comparingInt((Cast c) -> -(c.likes.size() * 10 + c.plays)).thenComparing(newest());
    }

    private static Comparator<Cast> newest() {
        return Comparator.comparing((Cast c) -> c.created).reversed().thenComparing(c -> -c.id);
    }

    private Stream<Cast> castsWhere(Predicate<Cast> p, Comparator<Cast> order) {
        return d.casts.values().stream().filter(p).sorted(order);
    }

    private JsonObject castList(Req r, Predicate<Cast> p, Comparator<Cast> order) {
        Integer v = acc.viewer(r);
        User me = v == null ? null : d.users.get(v);
        return page(r, castsWhere(p, order).filter(c -> me == null || !me.blocked.contains(c.authorId))
                .map(c -> d.cast(c, v)).collect(Collectors.toList()));
    }

    private JsonObject talkList(Req r, Predicate<Talk> p, Comparator<Talk> order) {
        Integer v = acc.viewer(r);
        User me = v == null ? null : d.users.get(v);
        return page(r, d.talks.values().stream().filter(p).filter(t -> !t.isPrivate || v != null && t.authorId == v)
                .filter(t -> me == null || !me.blocked.contains(t.authorId)).sorted(order)
                .map(t -> d.talk(t, v)).collect(Collectors.toList()));
    }

    private void editCast(Cast c, JsonObject b, Req r) {
        if (str(b, "title") != null) c.title = str(b, "title");
        if (str(b, "category") != null) c.category = str(b, "category");
        if (str(b, "img_key") != null) c.imgUrl = d.fileUrl(r.base(), str(b, "img_key"));
        if (str(b, "voice_key") != null) c.voiceUrl = d.fileUrl(r.base(), str(b, "voice_key"));
        if (str(b, "description") != null) c.description = str(b, "description");
        if (b.has("duration") && !b.get("duration").isJsonNull()) c.duration = b.get("duration").getAsDouble();
        if (b.has("type") && !b.get("type").isJsonNull()) c.type = b.get("type").getAsInt();
        if (b.has("tags") && b.get("tags").isJsonArray()) c.tags = list(b, "tags");
        for (String t : c.tags) d.tag(t);
    }

    private void editTalk(Talk t, JsonObject b, Req r) {
        if (str(b, "title") != null) t.title = str(b, "title");
        if (str(b, "text") != null) t.text = str(b, "text");
        if (str(b, "img_key") != null) t.imgUrl = d.fileUrl(r.base(), str(b, "img_key"));
        if (bool(b, "is_private") != null) t.isPrivate = bool(b, "is_private");
        if (bool(b, "is_composited") != null) t.composited = bool(b, "is_composited");
        if (b.has("tags") && b.get("tags").isJsonArray()) t.tags = list(b, "tags");
        for (String s : t.tags) d.tag(s);
    }

    private Reply newReply(int authorId, int parentId, JsonObject b) {
        Reply rp = new Reply();
        rp.id = d.newId();
        rp.authorId = authorId;
        rp.parentId = parentId;
        rp.created = Api.now();
        if (b.has("to_user_id") && !b.get("to_user_id").isJsonNull()) rp.toUser = b.get("to_user_id").getAsInt();
        d.replies.put(rp.id, rp);
        return rp;
    }

    /** Comments, newest first. */
    private JsonObject replies(Req r, Collection<Reply> all) {
        Integer v = acc.viewer(r);
        List<JsonObject> out = new ArrayList<>();
        List<Reply> l = new ArrayList<>(all);
        for (int i = l.size() - 1; i >= 0; i--) out.add(d.reply(l.get(i), v));
        return page(r, out);
    }

    private JsonObject report(Req r, List<JsonObject> into) {
        JsonObject rep = r.json();
        rep.addProperty("reporter", acc.me(r));
        into.add(rep);
        return done();
    }
}
