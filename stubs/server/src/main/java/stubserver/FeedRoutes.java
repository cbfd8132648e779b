package stubserver;

import static stubserver.AccountRoutes.nz;
import static stubserver.Api.done;
import static stubserver.Api.fail;
import static stubserver.Api.o;
import static stubserver.Api.one;
import static stubserver.Api.page;
import static stubserver.Api.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import stubserver.Api.Req;
import stubserver.Data.Cast;
import stubserver.Data.GiftCode;
import stubserver.Data.Noti;
import stubserver.Data.Post;
import stubserver.Data.Talk;
import stubserver.Data.User;

/**
 * Part of the stand-in for the app's own servers (see StubServer): the board posts and feeds of
 * the gateway host, notifications, push settings, voice profiles, gift codes, and the purchase
 * side of the billing and store hosts (purchases answer unpaid unless the store reports them paid).
 */
final class FeedRoutes {
    private final Data d;
    private final AccountRoutes acc;

    FeedRoutes(Data d, AccountRoutes acc) {
        this.d = d;
        this.acc = acc;
        d.storeKey = storeKey();
    }

    /**
     * The store's public key (Base64 X.509, RSA) that the billing host hands out: made when the server
     * starts, its private half dropped, so nothing here signs a purchase and none verifies against it
     * (until the store's side sets its own key: StubServer.setStoreKey).
     */

    private static String storeKey() {
        try {
            java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            return java.util.Base64.getEncoder().encodeToString(g.generateKeyPair().getPublic().getEncoded());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    void register(Api api) {
        // ---- notifications (made where a follow, like, post or comment happens) ----
        api.on("GET notifications", r -> {
            int me = acc.me(r);
            String cat = r.q("noti_type");
            List<JsonObject> out = new ArrayList<>();
            for (int i = d.notis.size() - 1; i >= 0; i--) {
                Noti n = d.notis.get(i);
                if (n.to != me || cat != null && !cat.isEmpty() && !cat.equals(n.category)) continue;
                out.add(o("_id", n.id, "status", n.status, "data", n.data, "type", n.type, "created", n.created,
                        "from_user", d.author(n.from, me)));
            }
            return page(r, out);
        });
        api.on("GET notifications/{id}/confirm", r -> {
            int me = acc.me(r);
            for (Noti n : d.notis) if (n.to == me && n.id.equals(r.ps(0))) n.status = 1;
            return done();
        });

        // ---- push settings: switches by type, and a level per followed DJ (ALL, 20, unless chosen) ----
        api.on("GET push/{type}", r -> {
            User u = d.user(acc.me(r));
            String q = r.q("q");
            return page(r, u.following.stream().map(d.users::get).filter(f -> f != null)
                    .filter(f -> q == null || q.isEmpty() || AccountRoutes.has(f.nickname, q))
                    .map(f -> o("id", f.id, "nickname", f.nickname, "profile_url", f.profileUrl,
                            "push_level", u.pushLevels.getOrDefault(f.id, 20), "is_active", f.active))
                    .collect(Collectors.toList()));
        });
        api.on("PUT push/{type}/{switch}", r -> {
            String sw = r.ps(1);
            if (!sw.equals("on") && !sw.equals("off")) throw fail(400, "switch is on or off");
            d.user(acc.me(r)).pushSwitches.put(r.ps(0), sw);
            return done();
        });
        api.on("PUT push/{type}/users/{id}/{level}", r -> {
            User u = d.user(acc.me(r));
            int dj = d.user(r.p(1)).id;
            if (!u.following.contains(dj)) throw fail(404, "not following " + dj);
            u.pushLevels.put(dj, r.p(2));
            return done();
        });

        // ---- voice profiles ----
        api.on("GET users/{id}/voice", r -> {
            User u = d.user(r.p(0));
            return one(u.voiceProfileUrl == null || u.voiceProfileUrl.isEmpty() ? o("url", "", "title", "") : voice(u, acc.viewer(r)));
        });
        Api.Handler saveVoice = r -> {
            int me = acc.me(r);
            if (r.p(0) != me) throw fail(403, "not your voice profile");
            User u = d.user(me);
            JsonObject b = r.json();
            String key = str(b, "voice_profile_key");
            if (key != null) u.voiceProfileUrl = d.fileUrl(r.base(), key);
            if (u.voiceProfileUrl == null || u.voiceProfileUrl.isEmpty()) throw fail(400, "voice_profile_key missing");
            if (str(b, "title") != null) u.voiceTitle = str(b, "title");
            if (key != null) {
                u.voiceLikes.clear();
                for (int fan : u.followers) d.notify(fan, me, "NOTI_31", "bj", o("user", d.author(me, fan)));
            }
            return one(voice(u, me));
        };
        api.on("POST users/{id}/voice", saveVoice);
        api.on("PUT users/{id}/voice", saveVoice);
        api.on("DELETE users/{id}/voice", r -> {
            int me = acc.me(r);
            if (r.p(0) != me) throw fail(403, "not your voice profile");
            User u = d.user(me);
            u.voiceProfileUrl = "";
            u.voiceTitle = "";
            u.voiceLikes.clear();
            return done();
        });
        api.on("POST users/{id}/voice_like", r -> {
            int me = acc.me(r);
            User u = d.user(r.p(0));
            voice(u, me);
            if (!u.voiceLikes.remove(me)) u.voiceLikes.add(me);
            return one(voice(u, me));
        });

        // ---- gift codes: only the codes an operator made (StubServer.addGiftCode), each once ----
        api.on("POST billings/giftcode/redeem", r -> {
            int me = acc.me(r);
            GiftCode g = d.giftCodes.get(nz(str(r.json(), "code")).trim().toUpperCase(java.util.Locale.ROOT));
            if (g == null) throw fail(404, "invalid gift code");
            if (g.redeemedBy != null) throw fail(400, "the gift code was already used");
            g.redeemedBy = me;
            g.redeemed = Api.now();
            d.user(me).giftSpoons += g.spoons;
            return one(gift(g));
        });
        api.on("GET billings/giftcode/history", r -> {
            int me = acc.me(r);
            List<JsonObject> out = new ArrayList<>();
            for (GiftCode g : d.giftCodes.values()) if (Integer.valueOf(me).equals(g.redeemedBy)) out.add(0, gift(g));
            return page(r, out);
        });

        // ---- board posts (gateway host) ----
        api.on("POST posts", r -> {
            int me = acc.me(r);
            JsonObject b = r.json();
            Post p = new Post();
            p.id = d.newId();
            p.userId = me;
            p.type = "FAN".equals(str(b, "type")) ? "FAN" : "DJ";
            p.targetUserId = p.type.equals("FAN") ? d.user(Api.num(b, "targetUserId", -1)).id : me;
            p.created = Api.now();
            p.updated = p.created;
            edit(p, b);
            if (p.contents.isBlank() && (p.media == null || p.media.getAsJsonArray().isEmpty())) throw fail(400, "empty post");
            d.posts.put(p.id, p);
            if (p.type.equals("FAN")) {
                d.notify(p.targetUserId, me, "NOTI_34", "user", o("user", d.author(me, p.targetUserId), "postId", p.id));
            } else {
                for (int fan : d.user(me).followers) d.notify(fan, me, "NOTI_39", "bj", o("user", d.author(me, fan), "postId", p.id));
            }
            return post(p, me);
        });
        api.on("GET posts/{id}", r -> post(readable(r, r.p(0)), acc.viewer(r)));
        api.on("PATCH posts/{id}", r -> {
            int me = acc.me(r);
            Post p = post(r.p(0));
            if (p.userId != me) throw fail(403, "not your post");
            edit(p, r.json());
            p.updated = Api.now();
            return done();
        });
        api.on("DELETE posts/{id}", r -> {
            int me = acc.me(r);
            Post p = post(r.p(0));
            if (p.userId != me && p.targetUserId != me) throw fail(403, "not your post");
            d.posts.remove(p.id);
            return done();
        });
        api.on("POST posts/{id}/like", r -> {
            int me = acc.me(r);
            Post p = readable(r, r.p(0));
            if (p.likes.add(me)) d.notify(p.userId, me, "NOTI_38", "user", o("user", d.author(me, p.userId), "postId", p.id));
            return done();
        });
        api.on("DELETE posts/{id}/like", r -> {
            readable(r, r.p(0)).likes.remove(acc.me(r));
            return done();
        });
        api.on("GET posts/{id}/comments", r -> comments(r, readable(r, r.p(0)).comments, r.p(0)));
        api.on("POST posts/{id}/comments", r -> {
            int me = acc.me(r);
            Post p = readable(r, r.p(0));
            Post c = comment(me, p.id, 0, r.json());
            p.comments.add(c);
            d.notify(p.userId, me, "NOTI_35", "user", o("user", d.author(me, p.userId), "postId", p.id,
                    "commentId", c.id, "contents", c.contents));
            return comment(c);
        });
        api.on("PUT posts/{id}/comments/{cid}", r -> editComment(r, readable(r, r.p(0)).comments, r.p(1)));
        api.on("DELETE posts/{id}/comments/{cid}", r -> deleteComment(r, readable(r, r.p(0)), readable(r, r.p(0)).comments, r.p(1)));
        api.on("GET posts/{id}/comments/{cid}/replies", r -> comments(r, find(readable(r, r.p(0)).comments, r.p(1)).comments, r.p(0)));
        api.on("POST posts/{id}/comments/{cid}/replies", r -> {
            int me = acc.me(r);
            Post p = readable(r, r.p(0));
            Post c = find(p.comments, r.p(1));
            Post reply = comment(me, p.id, c.id, r.json());
            c.comments.add(reply);
            d.notify(c.userId, me, "NOTI_36", "user", o("user", d.author(me, c.userId), "postId", p.id,
                    "commentId", c.id, "replyId", reply.id, "contents", reply.contents));
            return comment(reply);
        });
        api.on("PUT posts/{id}/comments/{cid}/replies/{rid}",
                r -> editComment(r, find(readable(r, r.p(0)).comments, r.p(1)).comments, r.p(2)));
        api.on("DELETE posts/{id}/comments/{cid}/replies/{rid}",
                r -> deleteComment(r, readable(r, r.p(0)), find(readable(r, r.p(0)).comments, r.p(1)).comments, r.p(2)));

        // ---- feeds: a DJ board (the DJ's casts, talks and posts) or a fan board (the posts fans left there) ----
        api.on("GET feed/{user}/{type}", r -> {
            Integer v = acc.viewer(r);
            User owner = d.user(r.p(0));
            String content = r.q("contentType");
            List<JsonObject> all = new ArrayList<>();
            if (r.ps(1).equals("DJ")) {
                if (content == null || content.equals("CAST")) {
                    for (Cast c : d.casts.values()) if (c.authorId == owner.id) all.add(feed(r, owner, "CAST", c.id, v));
                }
                if (content == null || content.equals("TALK")) {
                    for (Talk t : d.talks.values()) if (t.authorId == owner.id && !t.isPrivate) all.add(feed(r, owner, "TALK", t.id, v));
                }
            }
            if (content == null || content.equals("POST")) {
                for (Post p : d.posts.values()) {
                    if (p.targetUserId == owner.id && p.type.equals(r.ps(1)) && canRead(p, v)) all.add(feed(r, owner, "POST", p.id, v));
                }
            }
            all.sort(Comparator.comparing((JsonObject f) -> !f.get("isPin").getAsBoolean())
                    .thenComparing(f -> f.get("created").getAsString(), Comparator.reverseOrder()));
            int from = Math.min(all.size(), Math.max(0, num(r.q("offset"))));
            int to = Math.min(all.size(), from + Math.max(1, r.qi("windowSize", 10)));
            return o("userId", owner.id, "offset", to < all.size() ? String.valueOf(to) : null, "results", all.subList(from, to));
        });
        api.on("GET feed/{owner}/pin", r -> {
            User owner = d.user(r.p(0));
            if (owner.pinnedFeed == null) throw fail(404, "nothing pinned");
            String[] f = owner.pinnedFeed.split("-");
            return o("userId", owner.id, "results", List.of(feed(r, owner, f[0], Integer.parseInt(f[1]), acc.viewer(r))));
        });
        api.on("POST feed/{pinType}/{feedId}", r -> {
            User u = d.user(acc.me(r));
            String id = r.ps(1);
            if (r.ps(0).equals("unpin")) {
                if (id.equals(u.pinnedFeed)) u.pinnedFeed = null;
                return done();
            }
            String[] f = id.split("-");
            if (f.length != 2 || !f[1].matches("\\d+")) throw fail(404, "no such feed: " + id);
            JsonObject item = feed(r, u, f[0], Integer.parseInt(f[1]), u.id);
            int owner = f[0].equals("POST") ? post(Integer.parseInt(f[1])).targetUserId
                    : item.getAsJsonObject("contentData").get("authorId").getAsInt();
            if (owner != u.id) throw fail(403, "not on your board: " + id);
            u.pinnedFeed = id;
            return done();
        });

        // ---- billing host: a store purchase is charged once the store reports its token paid (addStorePurchase) ----
        api.on("GET v1/billing/android", r -> one(o("store_key", d.storeKey)));
        api.on("POST v1/billing/android/payment", r -> {
            String key = d.randomKey();
            d.securityKeys.put(key, new String[] {String.valueOf(acc.me(r)), str(r.json(), "product"), str(r.json(), "order_id"), "issued"});
            return one(o("securityKey", key));
        });
        api.on("POST v1/billing/android/verify", r -> {
            String key = str(r.json(), "security_key");
            String[] k = securityKey(r, key, "issued");
            if (!k[2].equals(str(r.json(), "order_id")) || !k[1].equals(d.storePurchases.get(str(r.json(), "purchase_token")))
                    || r.json().get("purchase_state").getAsInt() != 0) {
                throw fail(402, "the purchase is not paid");
            }
            k[3] = "verified";
            return one(o("securityKey", key));
        });
        api.on("POST v1/billing/android/consume", r -> {
            String[] k = securityKey(r, str(r.json(), "security_key"), "verified");
            k[3] = "consumed";
            User u = d.user(acc.me(r));
            u.chargedSpoons += Integer.parseInt(k[1].replaceAll(".*\\D", ""));
            return one(o("present_spoon", u.giftSpoons, "purchase_spoon", u.giftSpoons + u.chargedSpoons));
        });
        api.on("GET v1/billing/history/payment/monthly", r -> o("monthlyPayAmount", 0, "userId", acc.me(r)));
        // ---- store host: the reward stickers a user holds as items (StubServer.giveItem); no effects or memberships ----
        api.on("GET v1/store/inventory-items", r -> {
            User u = d.user(acc.me(r));
            List<JsonObject> held = new ArrayList<>();
            for (Data.RewardSticker s : d.rewardStickers) {
                int left = u.items.getOrDefault(s.id, 0);
                if (left <= 0) continue;
                held.add(o("id", s.id, "title", s.title, "item_category", "LIKE", "permanence_type", "COUNT_BASED",
                        "remaining_use_count", left, "term_minute", 0, "max_use_count_per_once_use", left,
                        "thumbnail", o("display_type", "IMAGE", "id", s.id, "url", r.base() + "/uploads/stickers/" + s.name + ".png")));
            }
            return Api.resp(held, "");
        });
        api.on("GET v1/store/inventory-items/categories/{c}/exist", r -> {
            throw fail(404, "no items of " + r.ps(0));
        });
        api.on("GET v1/store/passive-effects/me/{effect}", r -> {
            throw fail(404, "no " + r.ps(0) + " effect");
        });
        api.on("GET v1/store/casters/{id}/passive-effects/{effect}", r -> new ArrayList<>());
        api.on("GET v1/store/casters/{id}/applicants/{user}/passive-effects/{effect}", r -> {
            throw fail(404, "no " + r.ps(2) + " effect");
        });
        api.on("GET v1/store/subscription/following", r -> Api.done());
        api.on("GET v1/store/subscription/follower", r -> Api.done());
        api.on("GET v1/store/subscription/following/{id}/valid", r -> {
            throw fail(404, "no membership");
        });
        api.on("DELETE v1/store/subscription/following/{id}", r -> {
            throw fail(404, "no membership");
        });
        // the reward stickers the app downloads ahead (their image as thumbnail and frame), for the items it shows
        api.on("GET v1/store/pre-loading/items", r -> d.rewardStickers.stream().map(s -> {
            String image = r.base() + "/uploads/stickers/" + s.name + ".png";
            return o("id", s.id, "title", s.title, "description", s.description, "category", "LIKE", "image_type", 1,
                    "image_thumbnail", image, "image_urls", List.of(image));
        }).collect(Collectors.toList()));
    }

    // ---- helpers ----

    /** A security key that the signed-in user was handed, in the given state. */
    private String[] securityKey(Req r, String key, String state) {
        String[] k = key == null ? null : d.securityKeys.get(key);
        if (k == null || !k[0].equals(String.valueOf(acc.me(r))) || !k[3].equals(state)) throw fail(402, "the purchase is not paid");
        return k;
    }

    private JsonObject voice(User u, Integer viewer) {
        if (u.voiceProfileUrl == null || u.voiceProfileUrl.isEmpty()) throw fail(404, "no voice profile");
        return o("url", u.voiceProfileUrl, "title", u.voiceTitle, "is_like", viewer != null && u.voiceLikes.contains(viewer),
                "like_count", u.voiceLikes.size());
    }

    private static JsonObject gift(GiftCode g) {
        return o("code", g.code, "created", g.redeemed, "gift", o("spoon", o("amount", g.spoons)));
    }

    private static int num(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void edit(Post p, JsonObject b) {
        if (str(b, "contents") != null) p.contents = str(b, "contents");
        if (str(b, "visibleOption") != null) p.visibleOption = str(b, "visibleOption");
        if (b.has("media") && b.get("media").isJsonArray()) p.media = b.get("media");
    }

    private Post post(int id) {
        Post p = d.posts.get(id);
        if (p == null) throw fail(404, "post not found: " + id);
        return p;
    }

    /** ALL: everyone; ONLYFAN: the board owner's followers too; ONLYME: the writer and the board owner. */
    private boolean canRead(Post p, Integer v) {
        if (p.visibleOption.equals("ALL") || v != null && (v == p.userId || v == p.targetUserId)) return true;
        return p.visibleOption.equals("ONLYFAN") && v != null && d.user(p.targetUserId).followers.contains(v);
    }

    private Post readable(Req r, int id) {
        Post p = post(id);
        if (!canRead(p, acc.viewer(r))) throw fail(403, "the post is not visible to you");
        return p;
    }

    private JsonObject post(Post p, Integer v) {
        return o("id", p.id, "targetUserId", p.targetUserId, "userId", p.userId, "contents", p.contents,
                "visibleOption", p.visibleOption, "type", p.type, "likeCount", p.likes.size(), "commentCount", commentCount(p),
                "updated", p.updated, "created", p.created, "media", p.media == null ? new JsonArray() : p.media,
                "likeStatus", v != null && p.likes.contains(v));
    }

    private static int commentCount(Post p) {
        return p.comments.size() + p.comments.stream().mapToInt(c -> c.comments.size()).sum();
    }

    private Post comment(int me, int postId, int commentId, JsonObject b) {
        Post c = new Post();
        c.id = d.newId();
        c.userId = me;
        c.postId = postId;
        c.commentId = commentId;
        c.contents = nz(str(b, "contents")).trim();
        if (c.contents.isEmpty()) throw fail(400, "empty comment");
        c.created = Api.now();
        c.updated = c.created;
        return c;
    }

    /** PostComment: the users named "@{[id]}" in the text (as the app writes a mention) are its mentions. */
    private JsonObject comment(Post c) {
        List<JsonObject> mentions = new ArrayList<>();
        for (User u : d.users.values()) {
            if (u.active && c.contents.contains("@{[" + u.id + "]}")) mentions.add(o("userId", u.id, "nickname", u.nickname));
        }
        return o("commentId", c.id, "userId", c.userId, "replyCount", c.comments.size(), "contents", c.contents,
                "created", c.created, "updated", c.updated, "mentionedUserList", mentions);
    }

    private static Post find(List<Post> list, int id) {
        for (Post c : list) if (c.id == id) return c;
        throw fail(404, "comment not found: " + id);
    }

    /** Newest first, windowSize (default 10) from offset; offset of the answer is where the next page starts. */
    private JsonObject comments(Req r, List<Post> list, int postId) {
        List<Post> all = new ArrayList<>(list);
        java.util.Collections.reverse(all);
        int from = Math.min(all.size(), Math.max(0, r.qi("offset", 0)));
        int to = Math.min(all.size(), from + Math.max(1, r.qi("windowSize", 10)));
        return o("postId", postId, "comments", all.subList(from, to).stream().map(this::comment).collect(Collectors.toList()),
                "offset", to);
    }

    private Object editComment(Req r, List<Post> list, int id) {
        Post c = find(list, id);
        if (c.userId != acc.me(r)) throw fail(403, "not your comment");
        String text = nz(str(r.json(), "contents")).trim();
        if (text.isEmpty()) throw fail(400, "empty comment");
        c.contents = text;
        c.updated = Api.now();
        return done();
    }

    /** The writer or the board owner may delete a comment. */
    private Object deleteComment(Req r, Post p, List<Post> list, int id) {
        int me = acc.me(r);
        Post c = find(list, id);
        if (c.userId != me && p.targetUserId != me) throw fail(403, "not your comment");
        list.remove(c);
        return done();
    }

    /** RespFeedContent of a cast, talk or post; its id is "TYPE-id". */
    private JsonObject feed(Req r, User owner, String type, int id, Integer v) {
        JsonObject data;
        String created;
        String visible = "ALL";
        boolean like;
        String feedType = "DJ";
        switch (type) {
            case "CAST": {
                Cast c = d.cast(id);
                created = c.created;
                like = v != null && c.likes.contains(v);
                data = o("id", c.id, "contents", nz(c.description), "commentCount", c.texts.size() + c.voices.size(),
                        "media", c.imgUrl == null ? List.of() : List.of(c.imgUrl), "likeCount", c.likes.size(),
                        "title", c.title, "duration", c.duration, "authorId", c.authorId);
                break;
            }
            case "TALK": {
                Talk t = d.talk(id);
                created = t.created;
                like = v != null && t.likes.contains(v);
                data = o("id", t.id, "contents", nz(t.text), "commentCount", t.comments.size(),
                        "media", t.imgUrl == null || t.imgUrl.isEmpty() ? List.of() : List.of(t.imgUrl),
                        "likeCount", t.likes.size(), "title", t.title, "duration", 0, "authorId", t.authorId);
                break;
            }
            case "POST": {
                Post p = post(id);
                created = p.created;
                visible = p.visibleOption;
                feedType = p.type;
                like = v != null && p.likes.contains(v);
                List<String> media = new ArrayList<>();
                if (p.media != null) {
                    for (JsonElement m : p.media.getAsJsonArray()) {
                        if (m.isJsonObject()) media.add(d.fileUrl(r.base(), str(m.getAsJsonObject(), "key")));
                    }
                }
                data = o("id", p.id, "contents", p.contents, "commentCount", commentCount(p), "media", media,
                        "likeCount", p.likes.size(), "title", "", "duration", 0, "authorId", p.userId);
                break;
            }
            default:
                throw fail(404, "no such feed: " + type + "-" + id);
        }
        String fid = type + "-" + id;
        return o("id", fid, "type", feedType, "contentType", type, "contentData", data, "created", created,
                "visibleOption", visible, "isPin", fid.equals(owner.pinnedFeed), "likeStatus", like);
    }

    // ---- signature stickers ----

    /**
     * The static host's signature catalogue of a DJ ({code}/stickers/signature/{dj}/index.json): the signature
     * stickers the operator made for the DJ in that country (StubServer.addSignatureSticker), in one category of the
     * DJ's own (its id apart from the country's catalogue); the version counts them.
     */
    static JsonObject signatures(Data d, Req r) {
        String code = r.ps(0);
        int dj = r.p(1);
        List<JsonObject> list = new ArrayList<>();
        for (Data.Sticker s : d.signatureStickers) {
            if (!s.code.equals(code) || s.dj != dj) continue;
            list.add(o("name", s.name, "title", s.title, "description", "", "type", s.type, "price", s.price,
                    "color", "#FF6000", "image_thumbnail", r.base() + "/uploads/stickers/" + s.name + ".png",
                    "order", list.size(), "is_used", true, "display", 0, "updated", s.updated, "created", s.updated,
                    "dj_id", dj, "is_signature", true));
        }
        List<JsonObject> categories = new ArrayList<>();
        if (!list.isEmpty()) {
            categories.add(o("id", 100_000 + dj, "name", "Signature", "title", "Signature", "is_used", true, "stickers", list));
        }
        return o("updated", Api.now(), "version", list.size(), "categories", categories);
    }
}
