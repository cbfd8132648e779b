package stubserver;

import static stubserver.Api.bool;
import static stubserver.Api.done;
import static stubserver.Api.fail;
import static stubserver.Api.num;
import static stubserver.Api.o;
import static stubserver.Api.one;
import static stubserver.Api.page;
import static stubserver.Api.str;
import static stubserver.Api.strings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import stubserver.Api.Req;
import stubserver.Data.Identity;
import stubserver.Data.Notice;
import stubserver.Data.Pin;
import stubserver.Data.Tag;
import stubserver.Data.User;

/**
 * Part of the stand-in for the app's own servers (see StubServer): config, country, the auth
 * host (tokens, PIN, accounts), sign-in/up, users, follow/block, agreements, notices, uploads,
 * stickers, search and hashtags, and the store and billing hosts (which hold nothing bought).
 */
final class AccountRoutes {
    private final Data d;

    AccountRoutes(Data d) {
        this.d = d;
    }

    // ---- who is asking ----

    /** The user id of the request's Bearer token: null without one, 401 if it is not ours, 460 (the app refreshes) if expired. */
    Integer viewer(Req r) {
        String auth = r.header("Authorization");
        if (auth == null || auth.isBlank()) return null;
        JsonObject claims = d.verify(auth);
        if (claims == null) throw fail(401, "invalid token");
        if (claims.get("exp").getAsLong() < System.currentTimeMillis() / 1000) throw new Api.Fail(460, 460, "token expired");
        return claims.get("sub").getAsInt();
    }

    /** The signed-in user, or 401. */
    int me(Req r) {
        Integer id = viewer(r);
        if (id == null || !d.users.containsKey(id) || !d.users.get(id).active) throw fail(401, "sign-in required");
        return id;
    }

    private static JsonObject authData(Object data) {
        return o("data", data);
    }

    private static Api.Fail authFail(int http, int code, String message) {
        return new Api.Fail(http, code, message);
    }

    void register(Api api) {
        // ---- conf host (also under /v1/, /staging/, /develop/) ----
        api.on("GET commons", r -> {
            if ("android".equals(r.q("os"))) {
                return o("status", status(), "versions", o("os", "android", "major", 1, "minor", 0, "patch", 0,
                        "force_build_no", d.forceBuild, "last_build_no", d.lastBuild, "force_build_list", new ArrayList<>(),
                        "created", Api.now()), "settings", settings(r));
            }
            return o("status", status());
        });
        api.on("GET country", r -> o("code", d.country()));

        // ---- auth host ----
        api.on("POST tokens", r -> {
            JsonObject b = r.json();
            JsonObject a = b.getAsJsonObject("auth_data");
            if (a == null) throw authFail(400, 400, "auth_data missing");
            Identity id = identityFor(a);
            String device = str(b, "device_unique_id");
            String refresh = d.randomKey();
            d.refreshTokens.put(refresh, id.id + "|" + nz(device));
            return authData(o("jwt", d.userJwt(id.id, device), "refresh_token", refresh));
        });
        api.on("PUT tokens", r -> {
            JsonObject b = r.json();
            int id = num(b, "user_id", -1);
            String device = str(b, "device_unique_id");
            String refresh = str(b, "refresh_token");
            if (refresh == null || !(id + "|" + nz(device)).equals(d.refreshTokens.get(refresh))) {
                throw authFail(401, 401, "invalid refresh token");
            }
            return authData(o("jwt", d.userJwt(id, device)));
        });
        api.on("POST tfa/send", r -> {
            String msisdn = digits(str(r.json(), "msisdn"));
            if (msisdn.isEmpty()) throw fail(400, "msisdn missing");
            Pin p = new Pin();
            p.id = d.randomKey();
            p.code = String.format(Locale.ROOT, "%04d", d.random.nextInt(10_000));
            p.msisdn = msisdn;
            d.pins.put(p.id, p);
            return o("sms_status", 0, "pin_id", p.id);
        });
        // the stand-in's SMS: the PIN last sent to a number, read by a test as the user reads the message
        api.on("GET tfa/sms/{msisdn}", r -> {
            Pin last = null;
            for (Pin p : d.pins.values()) if (p.msisdn.equals(digits(r.ps(0)))) last = p;
            if (last == null) throw fail(404, "no PIN sent to this number");
            return o("pin", last.code);
        });
        api.on("POST tfa/verify", r -> {
            JsonObject b = r.json();
            Pin p = d.pins.get(str(b, "pin_id"));
            if (p == null) return o("verified", false, "pin_error", -2, "k", "");
            if (!p.code.equals(str(b, "pin_code"))) return o("verified", false, "pin_error", -1, "k", "");
            d.pins.remove(p.id);
            String key = d.randomKey();
            d.profileKeys.put(key, p.msisdn);
            return o("verified", true, "pin_error", 0, "k", key);
        });
        api.on("GET accounts/phone/{key}", r -> {
            String msisdn = d.profileKeys.get(r.ps(0));
            if (msisdn == null) throw fail(404, "unknown profile key");
            Identity id = identity("phone", msisdn);
            return authData(o("msisdn", msisdn, "status_code", id != null && d.users.containsKey(id.id) ? 0 : -1, "profile_key", r.ps(0)));
        });
        api.on("POST accounts/phone/password", r -> {
            JsonObject b = r.json();
            String msisdn = d.profileKeys.get(str(b, "profile_key"));
            Identity id = msisdn == null ? null : identity("phone", msisdn);
            if (id == null) throw fail(404, "no account for this profile key");
            id.password = str(b, "new_password");
            return done();
        });
        api.on("POST accounts/email/password", r -> {
            if (identity("email", str(r.json(), "email")) == null) throw fail(404, "no account for this e-mail");
            return done();
        });
        api.on("PUT accounts/password", r -> {
            int me = me(r);
            boolean any = false;
            for (Identity i : d.identities) {
                if (i.id == me && ("email".equals(i.type) || "phone".equals(i.type))) {
                    i.password = str(r.json(), "new_password");
                    any = true;
                }
            }
            if (!any) throw fail(400, "no password account");
            return done();
        });
        api.on("GET accounts", r -> authData(accounts(me(r))));
        api.on("POST accounts", r -> {
            int me = me(r);
            Identity link = identityFor(r.json());
            if (link.id != me) {
                if (d.users.containsKey(link.id)) throw authFail(403, 10301, "account already in use");
                link.id = me;
                if (link.msisdn != null) d.user(me).grants.addProperty("phone", 1);
            }
            return authData(accounts(me));
        });

        // ---- sign-in, sign-up, sign-out ----
        api.on("POST signin", r -> {
            Integer id = viewer(r);
            if (id == null) throw fail(401, "sign-in token required");
            User u = d.users.get(id);
            JsonObject b = r.json();
            if (u != null && u.deleted != null) {
                if (Instant.parse(u.deleted).plus(Data.REJOIN_DAYS, ChronoUnit.DAYS).isBefore(Instant.now())) {
                    d.users.remove(id);
                    u = null;
                } else {
                    JsonObject error = o("error", o("code", 10302, "message", "deleted recently: no rejoin yet"));
                    return new Api.Raw(403, "application/json; charset=utf-8", Api.GSON.toJson(error).getBytes(StandardCharsets.UTF_8));
                }
            }
            if (u == null) return one(o("id", id, "result_code", 0));
            if (u.ban != null) {
                JsonObject error = o("error", o("code", 10306, "message", "banned", "data", u.ban));
                return new Api.Raw(403, "application/json; charset=utf-8", Api.GSON.toJson(error).getBytes(StandardCharsets.UTF_8));
            }
            if (!u.active) {
                JsonObject j = d.user(u, id, true);
                j.addProperty("result_code", -2);
                j.addProperty("restore_key", u.restoreKey);
                return one(j);
            }
            u.deviceToken = str(b, "device_token");
            JsonObject j = d.user(u, id, true);
            j.addProperty("token", r.header("Authorization").substring(7));
            return one(j);
        });
        api.on("POST signup", r -> {
            Integer id = viewer(r);
            Identity ident = id == null ? null : d.identity(id);
            if (ident == null) throw fail(401, "sign-in token required");
            if (d.users.containsKey(id)) throw fail(409, "already signed up");
            JsonObject b = r.json();
            User u = new User();
            u.id = id;
            u.nickname = str(b, "nickname");
            u.tag = str(b, "username");
            if (u.tag == null || u.tag.isEmpty() || tagTaken(u.tag, id)) u.tag = "user" + id;
            u.gender = num(b, "gender", -1);
            u.birth = str(b, "date_of_birth");
            u.email = "email".equals(ident.type) ? ident.key : str(b, "email");
            u.snsType = ident.type;
            u.country = str(b, "country") == null ? d.country() : str(b, "country");
            u.profileUrl = d.fileUrl(r.base(), str(b, "profile_url"));
            if (u.profileUrl == null) u.profileUrl = "";
            u.dateJoined = Api.now();
            u.deviceToken = str(b, "device_token");
            if (b.has("service_agreement") && b.get("service_agreement").isJsonObject()) u.agreement = b.getAsJsonObject("service_agreement");
            if (ident.msisdn != null) u.grants.addProperty("phone", 1);
            d.users.put(id, u);
            JsonObject j = d.user(u, id, true);
            j.addProperty("token", r.header("Authorization").substring(7));
            return one(j);
        });
        api.on("POST logout", r -> {
            Integer id = viewer(r);
            String device = nz(str(r.json(), "device_unique_id"));
            if (id != null) d.refreshTokens.values().removeIf(v -> v.equals(id + "|" + device));
            return done();
        });
        api.on("POST deactivate", r -> {
            User u = d.user(me(r));
            u.active = false;
            u.restoreKey = d.randomKey();
            return done();
        });
        api.on("POST account/restore", r -> {
            Integer id = viewer(r);
            User u = id == null ? null : d.users.get(id);
            if (u == null || u.active || !u.restoreKey.equals(str(r.json(), "restore_key"))) throw fail(404, "no account to restore");
            u.active = true;
            u.restoreKey = null;
            return one(o("k", str(r.json(), "restore_key")));
        });
        api.on("GET agreements", r -> one(d.user(me(r)).agreement));
        api.on("POST agreements", r -> {
            User u = d.user(me(r));
            for (Map.Entry<String, com.google.gson.JsonElement> e : r.json().entrySet()) u.agreement.add(e.getKey(), e.getValue());
            return done();
        });

        // ---- users ----
        api.on("GET users/{id}", r -> {
            User u = d.user(r.p(0));
            Integer v = viewer(r);
            if (v != null && v != u.id) u.visits.computeIfAbsent(LocalDate.now(ZoneOffset.UTC).toString(), k -> new HashSet<>()).add(v);
            return one(d.user(u, v, true));
        });
        api.on("GET users/{id}/visit-count", r -> {
            User u = d.user(r.p(0));
            LocalDate today = LocalDate.now(ZoneOffset.UTC);
            int now = u.visits.getOrDefault(today.toString(), Set.of()).size();
            if (r.qi("v", 1) == 2) return one(o("today", now, "total", u.visits.values().stream().mapToInt(Set::size).sum()));
            return one(o("today", now, "day_of_ago", u.visits.getOrDefault(today.minusDays(1).toString(), Set.of()).size()));
        });
        api.on("GET sns/{id}", r -> {
            List<JsonObject> out = new ArrayList<>();
            d.user(r.p(0)).sns.forEach((type, id) -> out.add(o("sns_info_type", type, "sns_id", id)));
            return Api.resp(out, "");
        });
        api.on("POST sns", r -> {
            User u = d.user(me(r));
            u.sns.clear();
            JsonElement list = r.json().get("sns_list");
            if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                if (!nz(str(item, "sns_id")).isBlank()) u.sns.put(item.get("sns_info_type").getAsInt(), str(item, "sns_id"));
            }
            List<JsonObject> out = new ArrayList<>();
            u.sns.forEach((type, id) -> out.add(o("sns_info_type", type, "sns_id", id)));
            return Api.resp(out, "");
        });
        api.on("GET users/{id}/mini_profile", r -> one(d.user(d.user(r.p(0)), viewer(r), true)));
        api.on("PUT users/{id}", r -> {
            int me = me(r);
            if (r.p(0) != me) throw fail(403, "not your profile");
            User u = d.user(me);
            JsonObject b = r.json();
            if (str(b, "nickname") != null) u.nickname = str(b, "nickname");
            if (str(b, "profile_key") != null) u.profileUrl = d.fileUrl(r.base(), str(b, "profile_key"));
            if (str(b, "profile_cover_key") != null) u.coverUrl = d.fileUrl(r.base(), str(b, "profile_cover_key"));
            if (str(b, "date_of_birth") != null) u.birth = str(b, "date_of_birth");
            if (b.has("gender") && !b.get("gender").isJsonNull()) u.gender = b.get("gender").getAsInt();
            if (str(b, "country") != null) u.country = str(b, "country");
            return one(d.user(u, me, true));
        });
        api.on("PUT users/self-introduction", r -> {
            d.user(me(r)).aboutMe = str(r.json(), "self_introduction");
            return done();
        });
        api.on("GET users/username", r -> one(o("is_exist", tagTaken(nz(r.q("username")), -1))));
        api.on("POST users/username", r -> {
            User u = d.user(me(r));
            String tag = str(r.json(), "username");
            if (tag == null || tag.isEmpty()) throw fail(400, "username missing");
            if (tagTaken(tag, u.id)) throw fail(409, "username taken");
            u.tag = tag;
            u.changedUsername = true;
            return done();
        });
        api.on("GET users/meta", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String s : nz(r.q("user_ids")).split(",")) {
                User u = s.isBlank() ? null : d.users.get(Integer.parseInt(s.trim()));
                if (u != null) {
                    out.add(o("id", u.id, "profile_url", u.profileUrl, "nickname", u.nickname, "is_verified", false,
                            "status", u.active ? 1 : 0, "tag", u.tag, "is_staff", u.staff));
                }
            }
            return Api.resp(out, "");
        });
        // ---- tastes: the sets asked for, each choice marked when the viewer chose it ----
        api.on("GET tastes", r -> {
            Integer me = viewer(r);
            User u = me == null ? null : d.users.get(me);
            List<JsonObject> out = new ArrayList<>();
            for (String code : nz(r.q("tasteset_codes")).split(",")) {
                List<String> labels = d.tasteSets.get(code.trim());
                if (labels == null) continue;
                List<JsonObject> datas = new ArrayList<>();
                for (int i = 0; i < labels.size(); i++) {
                    boolean chosen = u != null && u.tastes.getOrDefault(code.trim(), List.of()).contains(tasteId(code.trim(), i));
                    datas.add(o("id", tasteId(code.trim(), i), "code", code.trim() + "-" + i, "label", labels.get(i), "is_choose", chosen));
                }
                out.add(o("id", out.size() + 1, "code", code.trim(), "title", code.trim(), "taste_datas", datas));
            }
            return Api.resp(out, "");
        });
        api.on("POST tastes/{code}/choice", r -> {
            User u = d.user(me(r));
            String code = r.ps(0);
            if (!d.tasteSets.containsKey(code)) throw fail(404, "no such taste set");
            List<Integer> ids = new ArrayList<>();
            for (com.google.gson.JsonElement e : r.json().getAsJsonArray("taste_data_ids")) ids.add(e.getAsInt());
            u.tastes.put(code, ids);
            List<JsonObject> out = new ArrayList<>();
            for (int id : ids) out.add(o("id", id, "code", code + "-" + (id % 100), "label", d.tasteSets.get(code).get(id % 100), "is_choose", true));
            return Api.resp(out, "");
        });
        api.on("GET users/{id}/live", r -> {
            Data.Live l = d.onAir(d.user(r.p(0)).id);
            return one(o("current_live_id", l == null ? null : l.id, "is_live", l != null));
        });
        api.on("POST users/{id}/follow", r -> {
            int me = me(r);
            User t = d.user(r.p(0));
            if (t.id == me) throw fail(400, "cannot follow yourself");
            d.user(me).following.add(t.id);
            if (t.followers.add(me)) {
                d.act("follow", me, t.id, 0);
                d.notify(t.id, me, "NOTI_1", "user", o("user", d.author(me, t.id)));
            }
            return one(d.user(t, me, false));
        });
        api.on("POST users/{id}/unfollow", r -> {
            int me = me(r);
            User t = d.user(r.p(0));
            d.user(me).following.remove(t.id);
            t.followers.remove(me);
            d.unact("follow", me, t.id, 0);
            return one(d.user(t, me, false));
        });
        api.on("POST users/{id}/block", r -> {
            int me = me(r);
            User t = d.user(r.p(0));
            User u = d.user(me);
            u.blocked.add(t.id);
            u.following.remove(t.id);
            t.followers.remove(me);
            return done();
        });
        api.on("POST users/{id}/unblock", r -> {
            d.user(me(r)).blocked.remove(r.p(0));
            return done();
        });
        api.on("GET users/blocked", r -> {
            int me = me(r);
            return page(r, d.user(me).blocked.stream().filter(d.users::containsKey)
                    .map(id -> d.user(d.users.get(id), me, false)).collect(Collectors.toList()));
        });
        // a verified badge is asked for by mail: 0 for the first request, 1 while one is already pending
        api.on("POST users/verify", r -> one(o("verify_status", d.user(me(r)).verifyRequests++ == 0 ? 0 : 1)));
        api.on("POST users/{id}/report", r -> {
            d.userReports.put(me(r) + ">" + d.user(r.p(0)).id, r.json());
            return done();
        });
        api.on("GET users/{id}/notice", r -> {
            // the fan notice is the user's description ("" until written: the profile then offers to write one)
            return one(o("fan_notice", d.user(r.p(0)).description));
        });
        Api.Handler saveNotice = r -> {
            User u = d.user(me(r));
            String notice = str(r.json(), "notice");
            if (notice == null || notice.isBlank()) throw fail(400, "notice missing");
            u.description = notice;
            return one(d.user(u, u.id, true));
        };
        api.on("POST users/fannotice", saveNotice);
        api.on("PUT users/fannotice", saveNotice);
        api.on("DELETE users/fannotice", r -> {
            User u = d.user(me(r));
            u.description = "";
            return one(d.user(u, u.id, true));
        });
        // top fans: who liked or gave spoons to the user most (no spoons can be bought here)
        api.on("GET users/{id}/top_fan", r -> page(r, d.topFans(d.user(r.p(0)).id, viewer(r))));
        api.on("GET users/{id}/followers", r -> people(r, d.user(r.p(0)).followers));
        api.on("GET users/{id}/followings", r -> people(r, d.user(r.p(0)).following));

        // ---- notices, uploads, stickers ----
        api.on("GET commons/notices", r -> Api.resp(notices(n -> true), ""));
        api.on("GET commons/faq", r -> Api.resp(d.faqs.stream()
                .map(n -> o("id", n.id, "title", n.title, "contents", n.contents, "created", n.created))
                .collect(Collectors.toList()), ""));
        api.on("GET commons/notices/popup", r -> Api.resp(notices(n -> n.popup), ""));
        api.on("GET commons/notices/banner", r -> {
            int screen = r.qi("screen_id", 0);
            return Api.resp(notices(n -> !n.popup && n.screenId == screen), "");
        });
        api.on("GET commons/{type}/url", r -> {
            String type = r.ps(0);
            String ct = r.q("content_type");
            String key = type + "/" + d.randomKey();
            JsonObject image = o("url", r.base() + "/uploads/" + key + ".jpg", "key", key + ".jpg", "content_type", "image/jpeg");
            JsonObject voice = o("url", r.base() + "/uploads/" + key + ".m4a", "key", key + ".m4a",
                    "content_type", ct == null || ct.startsWith("image") ? "audio/mp4" : ct);
            return one(o("voice", voice, "image", image));
        });
        api.on("PUT uploads/{type}/{file}", r -> {
            String key = r.ps(0) + "/" + r.ps(1);
            d.files.put(key, r.body == null ? new byte[0] : r.body);
            String type = r.header("Content-Type");
            d.fileTypes.put(key, type == null ? "application/octet-stream" : type);
            return new Api.Raw(200, "text/plain", new byte[0]);
        });
        api.on("GET uploads/{type}/{file}", r -> {
            String key = r.ps(0) + "/" + r.ps(1);
            byte[] b = d.files.get(key);
            // the image host's scaled copies (name-S.jpg, -M, -L): the original stands for each
            if (b == null) key = key.replaceFirst("-[SML](\\.[^./]+)$", "$1");
            b = d.files.get(key);
            if (b == null) throw fail(404, "no such file");
            return new Api.Raw(200, d.fileTypes.get(key), b);
        });
        // the static host's sticker catalogues: the stickers the operator put on sale in a country (StubServer.addSticker),
        // donation stickers (type 2) in their own; the version counts the stickers added, the images are the server's files
        api.on("GET {code}/stickers/index.json", r -> stickers(r, false));
        api.on("GET {code}/stickers/index_donation.json", r -> stickers(r, true));
        api.on("GET {code}/stickers/signature/{dj}/index.json", r -> FeedRoutes.signatures(d, r));

        // ---- search and hashtags ----
        api.on("GET search/user", r -> {
            String k = keyword(r, "keyword");
            Integer v = viewer(r);
            return page(r, d.users.values().stream().filter(u -> u.active && (has(u.nickname, k) || has(u.tag, k))).map(u -> {
                Data.Live l = d.onAir(u.id);
                return o("id", u.id, "nickname", u.nickname, "tag", u.tag, "profile_url", u.profileUrl,
                        "description", u.description, "follower_count", u.followers.size(), "is_live", l != null,
                        "current_live_id", l == null ? null : l.id, "is_active", true, "is_verified", false,
                        "is_vip", false, "tier_name", u.tier, "follow_status", v != null && u.followers.contains(v) ? 1 : 0);
            }).collect(Collectors.toList()));
        });
        api.on("GET search/suggest", r -> {
            String k = nz(r.q("q"));
            List<JsonObject> out = new ArrayList<>();
            d.users.values().stream().filter(u -> u.active && starts(u.nickname, k)).limit(5)
                    .forEach(u -> out.add(o("keyword", u.nickname, "type", "user", "is_tag", false)));
            d.tags.values().stream().filter(t -> starts(t.name, k)).limit(5)
                    .forEach(t -> out.add(o("keyword", t.name, "type", "tag", "is_tag", true)));
            return Api.resp(out, "");
        });
        api.on("GET search/popular", r -> Api.resp(d.searches.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(10).map(Map.Entry::getKey)
                .collect(Collectors.toList()), ""));
        api.on("GET search/related/{kw}", r -> Api.resp(d.tags.values().stream()
                .filter(t -> has(t.name, r.ps(0)) && !t.name.equalsIgnoreCase(r.ps(0))).map(t -> t.name)
                .collect(Collectors.toList()), ""));
        api.on("GET search/hash-tag", r -> {
            String k = keyword(r, "keyword");
            Integer v = viewer(r);
            return page(r, d.tags.values().stream().filter(t -> has(t.name, k)).map(t -> {
                JsonObject h = d.hashtag(t, v);
                return o("tag", t.name, "live", h.get("live_count"), "cast", h.get("cast_count"), "talk", h.get("talk_count"));
            }).collect(Collectors.toList()));
        });
        api.on("GET tag/search", r -> {
            String k = nz(r.q("tag_name"));
            Integer v = viewer(r);
            return page(r, d.tags.values().stream().filter(t -> has(t.name, k.startsWith("#") ? k.substring(1) : k))
                    .map(t -> d.hashtag(t, v)).collect(Collectors.toList()));
        });
        api.on("GET tag/{id}", r -> one(d.hashtag(d.tagById(r.p(0)), viewer(r))));
        api.on("POST tag/{id}/follow", r -> {
            int me = me(r);
            Tag t = d.tagById(r.p(0));
            t.followers.add(me);
            d.user(me).tagsFollowed.add(t.id);
            return one(d.hashtag(t, me));
        });
        api.on("POST tag/{id}/unfollow", r -> {
            int me = me(r);
            Tag t = d.tagById(r.p(0));
            t.followers.remove(me);
            d.user(me).tagsFollowed.remove(t.id);
            return one(d.hashtag(t, me));
        });
        api.on("GET tag/following/{id}", r -> {
            Integer v = viewer(r);
            return page(r, d.user(r.p(0)).tagsFollowed.stream().map(d::tagById).map(t -> d.hashtag(t, v)).collect(Collectors.toList()));
        });
        api.on("GET tag/ranking/popular", r -> {
            String type = nz(r.q("content_type"));
            Integer v = viewer(r);
            String field = type.isEmpty() ? "live_count" : type + "_count";
            return Api.resp(d.tags.values().stream().map(t -> d.hashtag(t, v))
                    .filter(h -> h.has(field) && h.get(field).getAsInt() > 0)
                    .sorted(Comparator.comparingInt((JsonObject h) -> -h.get(field).getAsInt()))
                    .limit(r.qi("limit", 10)).map(h -> o("id", h.get("id"), "name", h.get("name"), "count", h.get(field)))
                    .collect(Collectors.toList()), "");
        });

        // ---- misc of the main host ----
        api.on("GET push/dm/status", r -> {
            int me = me(r);
            return one(o("count", d.directMessages.stream().filter(m -> m.to == me && !m.read).count()));
        });
        api.on("GET push/dm/confirm", r -> {
            int me = me(r);
            for (Data.DirectMessage m : d.directMessages) if (m.to == me) m.read = true;
            return done();
        });

        // ---- billing host: a balance holds the spoons of redeemed gift codes and of paid store purchases, less those given;
        // the spoons that others gave the user with stickers (to lives and casts) are exchangeable ----
        api.on("GET v1/billing/{userId}/balance", r -> {
            int gift = d.user(r.p(0)).giftSpoons, charged = d.user(r.p(0)).chargedSpoons, spent = d.user(r.p(0)).spentSpoons;
            int received = d.acts.stream().filter(a -> a.kind.equals("spoon") && a.to == r.p(0)).mapToInt(a -> a.amount).sum();
            return o("chargedTotalCount", charged, "exchangeableTotalMoney", 0, "exchangeableTotalCount", received,
                    "exchangedTotalCount", 0, "receiveTotalCount", gift, "usableTotalCount", gift + charged - spent, "usedTotalCount", spent);
        });
        // ---- store host: no memberships or items are sold here ----
        api.on("GET v1/store/subscription/following/count", r -> o("total", 0));
        api.on("GET v1/store/subscription/follower/count", r -> o("total", 0));
        api.on("GET v1/store/inventory-items/total/count", r -> o("count", 0));
    }

    // ---- helpers ----

    private JsonObject status() {
        return o("status", d.serviceStatus, "subject", d.serviceSubject, "contents", d.serviceContents, "created", Api.now());
    }

    /** The settings the app reads from the config; the chat endpoint is this server. */
    private JsonObject settings(Req r) {
        JsonObject j = o("JWT_EXPIRE_TIME", String.valueOf(Data.JWT_MINUTES), "WALA_ENDPOINT", "ws://" + r.host + "/ws",
                "ANDROID_CONNECT_WALA", "0", "LIVE_LIKE_BLOCK_TIME", String.valueOf(LiveRoutes.LIKE_BLOCK_SECONDS),
                "LIVE_EFFECT_MAX_USER_COUNT", "200", "GIFTCODE_MODE", "0", "CAULY_MODE", "0",
                "ENABLE_TALK_FEED", "0", "YOUTUBE_MODE", "0", "SNS_TYPE_LIST", "0,1,2,3",
                "PURCHASE_SPOON", "10,100,200,500,1000,3000", "SPOON_PRICE", spoonPrice());
        d.settings.forEach(j::addProperty);
        return j;
    }

    /** The price of one spoon in the country's currency, as the store's packs sell it (whole yen, won). */
    private String spoonPrice() {
        switch (d.country()) {
            case "kr": return "140";
            case "jp": return "12";
            default: return "0.11";
        }
    }

    /** Finds or makes the identity that auth_data names; a password is checked when the identity has one. */
    private Identity identityFor(JsonObject a) {
        String type = nz(str(a, "act_type"));
        String key;
        String password = null;
        String msisdn = null;
        switch (type) {
            case "email":
                key = nz(str(a, "email")).trim().toLowerCase(Locale.ROOT);
                password = str(a, "password");
                break;
            case "phone":
                if (a.has("profile_key")) {
                    msisdn = d.profileKeys.get(str(a, "profile_key"));
                    if (msisdn == null) throw authFail(401, 10305, "unknown profile key");
                } else {
                    msisdn = digits(str(a, "msisdn"));
                    if (identity("phone", msisdn) == null) throw authFail(401, 401, "no account for this phone number");
                }
                key = msisdn;
                password = str(a, "password");
                break;
            case "google":
            case "facebook":
                key = str(a, "id_token");
                break;
            case "twitter":
                key = str(a, "oauth_token");
                break;
            case "apple":
                key = str(a, "jwt");
                break;
            default:
                throw authFail(400, 400, "unknown act_type: " + type);
        }
        if (key == null || key.isEmpty()) throw authFail(401, 10305, "missing " + type + " credential");
        Identity id = identity(type, key);
        if (id == null) {
            id = new Identity();
            id.id = d.newId();
            id.type = type;
            id.key = key;
            id.password = password;
            id.msisdn = msisdn;
            d.identities.add(id);
        } else if (id.password != null && !id.password.equals(password)) {
            throw authFail(401, 401, "wrong password");
        }
        return id;
    }

    private Identity identity(String type, String key) {
        if (key == null) return null;
        for (Identity i : d.identities) if (type.equals(i.type) && key.equalsIgnoreCase(i.key)) return i;
        return null;
    }

    /** AccountsData: which kinds of sign-in are linked to the user. */
    private JsonObject accounts(int userId) {
        JsonObject j = o("google", false, "twitter", false, "facebook", false, "phone", "", "email", false, "apple", false);
        for (Identity i : d.identities) {
            if (i.id != userId) continue;
            if ("phone".equals(i.type)) j.addProperty("phone", i.msisdn);
            else j.addProperty(i.type, true);
        }
        return j;
    }

    private boolean tagTaken(String tag, int exceptId) {
        for (User u : d.users.values()) if (u.id != exceptId && tag.equalsIgnoreCase(u.tag)) return true;
        return false;
    }

    private JsonObject people(Req r, java.util.Collection<Integer> ids) {
        Integer v = viewer(r);
        String name = r.q("nickname");
        return page(r, new ArrayList<>(ids).stream().map(d.users::get).filter(u -> u != null && u.active)
                .filter(u -> name == null || has(u.nickname, name)).map(u -> d.user(u, v, false)).collect(Collectors.toList()));
    }

    /** A country's sticker catalogue as the static host serves it: categories in the order first used, each with its stickers. */
    private JsonObject stickers(Req r, boolean donation) {
        String code = r.ps(0);
        Map<String, List<JsonObject>> categories = new LinkedHashMap<>();
        for (Data.Sticker s : d.stickers) {
            if (!s.code.equals(code) || (s.type == 2) != donation) continue;
            List<JsonObject> list = categories.computeIfAbsent(s.category, c -> new ArrayList<>());
            list.add(o("name", s.name, "title", s.title, "description", "", "type", s.type, "price", s.price,
                    "color", "#FF6000", "image_thumbnail", r.base() + "/uploads/stickers/" + s.name + ".png",
                    "order", list.size(), "is_used", true, "display", 0, "updated", s.updated, "created", s.updated));
        }
        // a category's id is its place among all the country's categories, so the two catalogues' ids differ
        List<String> all = d.stickers.stream().filter(s -> s.code.equals(code)).map(s -> s.category).distinct()
                .collect(Collectors.toList());
        List<JsonObject> out = new ArrayList<>();
        categories.forEach((title, list) -> out.add(o("id", all.indexOf(title) + 1, "name", title, "title", title,
                "is_used", true, "stickers", list)));
        int version = (int) categories.values().stream().mapToLong(List::size).sum();
        return o("updated", Api.now(), "version", version, "categories", out);
    }

    private List<JsonObject> notices(java.util.function.Predicate<Notice> p) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = d.notices.size() - 1; i >= 0; i--) if (p.test(d.notices.get(i))) out.add(d.notice(d.notices.get(i)));
        return out;
    }

    /** The search keyword, counted for the popular searches. */
    private String keyword(Req r, String name) {
        String k = nz(r.q(name)).trim();
        if (!k.isEmpty() && r.qi("page", 1) == 1) d.searches.merge(k, 1, Integer::sum);
        return k;
    }

    static boolean has(String text, String k) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(k.toLowerCase(Locale.ROOT));
    }

    static boolean starts(String text, String k) {
        return text != null && !k.isEmpty() && text.toLowerCase(Locale.ROOT).startsWith(k.toLowerCase(Locale.ROOT));
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    /** A taste choice's id: its set's place times 100 plus its own place. */
    private int tasteId(String code, int index) {
        return (new ArrayList<>(d.tasteSets.keySet()).indexOf(code) + 1) * 100 + index;
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    static boolean truth(JsonObject b, String name) {
        Boolean v = bool(b, name);
        return v != null && v;
    }

    static List<String> list(JsonObject b, String name) {
        return strings(b, name);
    }
}
