package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A stand-in for the app's own servers, which can't be had here: one in-memory server on
 * 127.0.0.1 that answers for the api, auth, conf, gateway, recommendation, data, store, billing,
 * country and static (sticker) hosts, and serves the two live chat sockets. With the setting
 * -Dapp.server=http://127.0.0.1:PORT (read in account.manager.ServerUrls) the app sends every
 * host there; the hosts keep their own paths, so the path tells them apart: conf under /v1/
 * (or /staging/, /develop/), store under /v1/store/, billing under /v1/billing/, recommendation
 * under /recommendation-manager/recommend/, the rest from the root. Nothing is canned: every
 * answer is computed from what earlier calls stored, in the app's own model shapes.
 *
 * Done:
 * - conf: GET commons/?os=android (status, versions, settings incl. the chat endpoint), commons/; country: GET country
 * - auth: POST/PUT tokens/ (sign-in token, refresh), tfa/send/, tfa/verify/ (GET tfa/sms/{msisdn}/: the PIN
 *   sent, as the phone would show it), GET/POST accounts/,
 *   GET accounts/phone/{key}/, POST accounts/phone/password/, accounts/email/password/, PUT accounts/password/
 * - sign-in/up: POST signin/?version=2, signup/, logout/, deactivate/, account/restore/; GET/POST agreements/
 * - users: GET/PUT users/{id}/, mini_profile/, live/, users/meta/, GET/POST users/username/; GET tastes/, POST tastes/{code}/choice/,
 *   PUT users/self-introduction/, POST users/{id}/follow|unfollow|block|unblock|report/, users/blocked/,
 *   users/{id}/followers|followings/, users/{id}/casts/, users/{id}/likes/cast|live/, users/{id}/top_fan/,
 *   users/{id}/visit-count/, users/{id}/notice/, POST/PUT/DELETE users/fannotice/, GET sns/{id}/, POST sns/,
 *   lives/{id}/listeners/fans/; GET/POST/DELETE users/manager/ (a DJ's fixed managers)
 * - the broadcast SDK's media server: GET sori/option, POST sori/{v}/publish/{stream} (the DJ's session), sori/{v}/teardown
 * - the live call's session server (Sing): POST v1/room/create (the DJ's room of a live call), v1/session/create, v1/server/ses/close;
 *   its signal socket ws /ws/{session} (see Chat)
 * - lives: POST lives/, GET/PUT lives/{id}/, check/, close/, POST|PUT token/, preview/, like/, like/me/, like (list),
 *   listeners/, listeners/fans/, sponsor-rank/ (its fans by spoons given), sponsor/ (its gifters), spoons/, present/ (a sticker's spoons), present/donation/ (a donation message), item/{item}/ (a held reward sticker used: use_item), spoon-aim/, report/, block/, swing/ (the DJ's YouTube state, told to the room), manager/ (the running live's managers), GET/PUT quick-message/, GET/POST lives/categories/; lists lives/popular|recent|discovery|
 *   subscribed|followers|membership|campaign|tier|blinded|category/favorite|listened|tagging/{tag}/, lives/?limit=, tag/top-tagging/
 * - gateway (room: the live's stream name or id): lives/{room}/leave/, members/{id}/refresh, chat/message/, chat/restriction/, chat/freeze/, GET lives/ranks
 * - recommendation: live/, live/props/, cast/, cast/props/, category
 * - casts: POST casts/, GET/PUT/DELETE casts/{id}/, like/, likes/, play/, present/ (a sticker's spoons), sponsor/, tcomments/ (GET/POST, DELETE, report),
 *   vcomments/ (GET/POST), descriptions/, report/; casts/categories/; lists casts/popular|featured|recent|trend|subscribed|tagging/{tag}/, casts/following/ (followed DJs who uploaded lately)
 *   and casts/curation/?type= (the operator's picks, curate)
 * - talks: POST talks/, GET/PUT/DELETE talks/{id}/, like/, report/, comments/ (GET/POST), talks/comments/{id}/like|play|report,
 *   DELETE talks/comments/{id}/; lists talks/, talks/popular|following|join|tagging/{tag}|talker/ (authors and repliers),
 *   users/{id}/talks/commented/ (the talks a talker replied to)
 * - search: search/user|live|cast|talk|hash-tag|suggest|popular/, data search/related/{kw}; tags: tag/search/,
 *   tag/{id}/, tag/{id}/follow|unfollow/, tag/following/{id}/, tag/ranking/popular/
 * - notices: commons/notices/, popup/, banner/; FAQ: commons/faq/; badge requests: POST users/verify/; uploads: GET commons/{type}/url/, then PUT/GET /uploads/{key}
 * - push/dm/status/ (unread direct messages, sent by sendDirectMessage), push/dm/confirm/ (reads them); static: /{code}/stickers/index.json,
 *   index_donation.json (the operator's stickers, addSticker; images under /uploads/stickers/), signature/{dj}/index.json
 *   (a DJ's signature stickers, addSignatureSticker)
 * - billing (answers unpaid unless the store's side pays: android/ hands out a store key that nothing signs with until setStoreKey,
 *   android/payment hands a security key, verify checks the purchase against the store's paid purchases (addStorePurchase),
 *   consume charges its spoons; history/payment/monthly is 0): {userId}/balance (gift-code and bought spoons); store (sells nothing):
 *   subscription counts and lists, inventory-items (the reward stickers a user holds, giveItem; +total/count,
 *   categories/{c}/exist), passive-effects, pre-loading/items (the operator's reward stickers, addRewardSticker)
 * - gift codes: POST billings/giftcode/redeem/, GET billings/giftcode/history/ (codes made by addGiftCode)
 * - plays: POST play/poll/, GET/PUT play/poll/{pk}/, POST play/poll/{pk}/vote/, GET play/status/; POST play/mailbox/,
 *   GET/PUT play/mailbox/{id}/, GET/POST messages/, GET my/, GET/PUT current/, POST remove/, report/ (live_play chat events)
 * - roulette: GET play/roulette/check/?event_type= (a verified ad reward, verifyAdReward, spent on one play; 404 while none)
 * - schedules: GET/POST users/{id}/schedule/, PUT/DELETE users/{id}/schedule/{sid}/
 * - storages: users/{id}/storages/, storages/bundle-storage|popular|likes/, GET/PUT storages/{id}/, storages/{id}/casts/,
 *   POST storages/{id}/like|casts/, DELETE storage/casts/ (one storage per user, made when first asked for)
 * - rankings: ranks/v2/{subject}/, ranks/v2/{subject}/{type}/ (dj live-free-like|cast, fan spoon-given-count|
 *   like-given-count, counted over the period from the likes, plays and gifts seen), ranks/cast/
 * - notifications/ (follow, cast like, new cast, post, post comment/reply/like, voice profile), notifications/{id}/confirm/
 * - push settings: GET push/{type}/, PUT push/{type}/{switch}/ (read back as the own user's push_settings), PUT push/{type}/users/{id}/{level}/
 * - voice profiles: GET/POST/PUT/DELETE users/{id}/voice/, POST users/{id}/voice_like/
 * - gateway posts and feeds: /posts/ (GET/PATCH/DELETE {id}, like, comments, replies), /feed/{user}/{DJ|FAN},
 *   /feed/{owner}/pin, POST /feed/{pin|unpin}/{feedId}
 * - the YouTube Data API (its root URL pointed here): GET youtube/v3/videos (chart=mostPopular by views, or id=), youtube/v3/search (q in the title)
 * - sockets: Heimdallr ws /{liveId}, Wala ws /ws, the live call's Sing ws /ws/{session} (see Chat)
 * Not done: endpoints of the app that no job above calls answer 404 (e.g. live donations, users/settings/,
 * fancomments, the legacy ranks/{path}/).
 *
 * Start it from a test with StubServer.start(0) (any free port) and stop(); or as a process:
 * java stubserver.StubServer [port] (default 8090).
 */
public final class StubServer {
    private final Data data = new Data();
    private final Api api = new Api();
    private final Chat chat = new Chat(data);
    private final ServerSocket front;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    public volatile boolean verbose;

    private StubServer(int port) throws IOException {
        AccountRoutes acc = new AccountRoutes(data);
        acc.register(api);
        new LiveRoutes(data, acc, chat).register(api);
        new PlayRoutes(data, acc, chat).register(api);
        new FeedRoutes(data, acc).register(api);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        front = new ServerSocket(port, 50, loopback);
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        chat.base = baseUrl();
        // tests reach the operator's side (notices, FAQ, service status) under this key, from any class loader
        System.getProperties().put("stubserver@" + baseUrl(), this);
        pool.execute(this::acceptLoop);
    }

    /** Starts a server on 127.0.0.1:port (0: any free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + front.getLocalPort();
    }

    public int port() {
        return front.getLocalPort();
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
            // already closed
        }
        for (Socket s : open) close(s);
        http.stop(0);
        pool.shutdownNow();
    }

    /** The PIN last sent to a phone number (the stand-in's SMS), or null. */
    public String lastPin(String msisdn) {
        String digits = msisdn.replaceAll("\\D", "");
        synchronized (data) {
            String pin = null;
            for (Data.Pin p : data.pins.values()) if (p.msisdn.equals(digits)) pin = p.code;
            return pin;
        }
    }

    /** An operator's notice: a popup, or a banner on a screen. */
    public void addNotice(String title, String contents, boolean popup, int screenId) {
        addNotice(title, contents, popup, screenId, "");
    }

    /** An operator's notice whose banner leads to a place in the app (its internal link, e.g. "admob_reward"). */
    public void addNotice(String title, String contents, boolean popup, int screenId, String link) {
        synchronized (data) {
            Data.Notice n = new Data.Notice();
            n.id = data.newId();
            n.title = title;
            n.contents = contents;
            n.popup = popup;
            n.screenId = screenId;
            n.link = link;
            n.created = Api.now();
            data.notices.add(n);
        }
    }

    /** The operator takes every notice down. */
    public void clearNotices() {
        synchronized (data) {
            data.notices.clear();
        }
    }

    /** An operator's FAQ entry, listed by GET commons/faq/ in the order added. */
    public void addFaq(String title, String contents) {
        synchronized (data) {
            Data.Notice n = new Data.Notice();
            n.id = data.newId();
            n.title = title;
            n.contents = contents;
            n.created = Api.now();
            data.faqs.add(n);
        }
    }

    /** An operator's gift code worth the given spoons; each code can be redeemed once. */
    public void addGiftCode(String code, int spoons) {
        synchronized (data) {
            Data.GiftCode g = new Data.GiftCode();
            g.code = code.trim().toUpperCase(Locale.ROOT);
            g.spoons = spoons;
            data.giftCodes.put(g.code, g);
        }
    }

    /**
     * The operator puts a sticker on sale in a country's catalogue (by its sticker code, such as "us"), under a category
     * title, with its price in spoons, type (1 sticker, 2 donation) and image (PNG); the catalogue's version goes up.
     */
    public void addSticker(String code, String category, String name, String title, int type, int price, byte[] image) {
        synchronized (data) {
            Data.Sticker s = new Data.Sticker();
            s.code = code;
            s.category = category;
            s.name = name;
            s.title = title;
            s.type = type;
            s.price = price;
            s.updated = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            data.stickers.add(s);
            data.files.put("stickers/" + name + ".png", image);
            data.fileTypes.put("stickers/" + name + ".png", "image/png");
        }
    }

    /** The operator makes a DJ's signature sticker in a country's catalogue (by its sticker code), with its price in spoons and image (PNG). */
    public void addSignatureSticker(String code, int dj, String name, String title, int price, byte[] image) {
        synchronized (data) {
            Data.Sticker s = new Data.Sticker();
            s.code = code;
            s.dj = dj;
            s.category = "Signature";
            s.name = name;
            s.title = title;
            s.type = 1;
            s.price = price;
            s.updated = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            data.signatureStickers.add(s);
            data.files.put("stickers/" + name + ".png", image);
            data.fileTypes.put("stickers/" + name + ".png", "image/png");
        }
    }

    /** The operator makes a reward sticker (its title, the description the chat shows and its image, PNG); returns its template id. */
    public int addRewardSticker(String name, String title, String description, byte[] image) {
        synchronized (data) {
            Data.RewardSticker s = new Data.RewardSticker();
            s.id = 10_000 + data.rewardStickers.size() + 1;
            s.name = name;
            s.title = title;
            s.description = description;
            data.rewardStickers.add(s);
            data.files.put("stickers/" + name + ".png", image);
            data.fileTypes.put("stickers/" + name + ".png", "image/png");
            return s.id;
        }
    }

    /** A user is given reward stickers to hold as store items (as a roulette or an event rewards them). */
    public void giveItem(int user, int templateId, int count) {
        synchronized (data) {
            data.user(user).items.merge(templateId, count, Integer::sum);
        }
    }

    /** A user sends another a direct message (on the service's DM page, which can't be had here); it counts unread until read. */
    public void sendDirectMessage(int from, int to, String text) {
        synchronized (data) {
            Data.DirectMessage m = new Data.DirectMessage();
            m.from = from;
            m.to = to;
            m.text = text;
            m.created = Api.now();
            data.directMessages.add(m);
        }
    }

    /** The store's side: its key that signs purchases (Base64 X.509 RSA) and a paid purchase, by token and product. */
    public void setStoreKey(String key) {
        synchronized (data) {
            data.storeKey = key;
        }
    }

    public void addStorePurchase(String token, String productId) {
        synchronized (data) {
            data.storePurchases.put(token, productId);
        }
    }

    /**
     * The ad network's server-side verification: the user (the id the app gave the ad) watched a rewarded ad of the type
     * (e.g. "ADMOB") to its end, which grants one roulette play (play/roulette/check/).
     */
    public void verifyAdReward(String userId, String type) {
        synchronized (data) {
            data.adRewards.merge(userId + "/" + type, 1, Integer::sum);
        }
    }

    /** The operator bans a user: its sign-in is refused with the ban (type 1 permanent, 2 temporary) and reason. */
    public void ban(int userId, int banType, String main, String sub, String content) {
        synchronized (data) {
            data.user(userId).ban = Api.o("created", Api.now(), "end_date", "", "ban_type", banType, "ban_period_type", banType,
                    "ban_info", Api.o("main", main, "sub", sub, "content", content, "detail", ""));
        }
    }

    /** The operator gives a DJ a tier (such as "Choice"): lives/tier lists the DJ's lives under it. */
    public void setTier(int userId, String tier) {
        synchronized (data) {
            data.user(userId).tier = tier;
        }
    }

    /** The operator makes an account staff (the service's team). */
    public void setStaff(int userId) {
        synchronized (data) {
            data.user(userId).staff = true;
        }
    }

    /** The chat server drops the user's chat socket of the live (see Chat). */
    public void dropChat(int liveId, int userId) {
        synchronized (data) {
            chat.drop(liveId, userId);
        }
    }

    /** The identity check behind the certification page (static/certification/kr/nice.html): the user is certified an adult. */
    public void certifyAdult(int userId) {
        synchronized (data) {
            data.user(userId).grants.addProperty("adult", 1);
        }
    }

    /** The service status the config reports (503 tells the app the service is stopped). */
    public void setServiceStatus(int status, String subject, String contents) {
        synchronized (data) {
            data.serviceStatus = status;
            data.serviceSubject = subject;
            data.serviceContents = contents;
        }
    }

    /** The builds the config reports: the oldest one that may run (force_build_no) and the latest (last_build_no). */
    public void setBuilds(int forceBuild, int lastBuild) {
        synchronized (data) {
            data.forceBuild = forceBuild;
            data.lastBuild = lastBuild;
        }
    }

    /** The operator adds a YouTube video (id, title, channel, length in seconds, views, its PNG thumbnail) to the Data API's videos. */
    public void addVideo(String id, String title, String channel, int seconds, long views, byte[] thumbnail) {
        synchronized (data) {
            data.files.put("youtube/" + id + ".png", thumbnail);
            data.fileTypes.put("youtube/" + id + ".png", "image/png");
            com.google.gson.JsonObject thumb = Api.o("url", baseUrl() + "/uploads/youtube/" + id + ".png");
            data.videos.add(Api.o("id", id, "snippet", Api.o("title", title, "channelTitle", channel, "thumbnails",
                    Api.o("default", thumb, "medium", thumb)), "contentDetails", Api.o("duration", "PT" + seconds + "S"),
                    "statistics", Api.o("viewCount", String.valueOf(views))));
        }
    }

    /** A further config setting, such as LABORATORY (the experiments offered, one 1/0 a place). */
    public void setSetting(String key, String value) {
        synchronized (data) {
            data.settings.put(key, value);
        }
    }

    /** The operator adds a cast to the curation of type 1-3 (its title is the CURATION_TYPE{n} setting). */
    public void curate(int type, int castId) {
        synchronized (data) {
            data.curations.computeIfAbsent(type, t -> new java.util.ArrayList<>()).add(castId);
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        s.verbose = true;
        System.out.println("stub server: " + s.baseUrl() + "  (run the app with -Dapp.server=" + s.baseUrl() + ")");
        Thread.currentThread().join();
    }

    // ---- one port: WebSocket upgrades are served here, everything else goes on to the HttpServer ----

    private void acceptLoop() {
        while (!front.isClosed()) {
            try {
                Socket s = front.accept();
                open.add(s);
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                if (!front.isClosed()) e.printStackTrace();
            }
        }
    }

    private void serve(Socket s) {
        Socket back = null;
        try {
            InputStream in = new BufferedInputStream(s.getInputStream());
            in.mark(65536);
            String head = readHead(in);
            if (head == null) return;
            if (head.toLowerCase(Locale.ROOT).contains("\r\nupgrade: websocket")) {
                chat.serve(s, in, head);
                return;
            }
            in.reset();
            back = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort());
            open.add(back);
            Socket b = back;
            pool.execute(() -> pump(in, b, b));
            pump(back.getInputStream(), s, b);
        } catch (IOException e) {
            // the peer went away
        } finally {
            close(s);
            if (back != null) close(back);
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        int matched = 0;
        while ((c = in.read()) >= 0 && b.size() < 60000) {
            b.write(c);
            matched = (c == '\r' || c == '\n') ? matched + 1 : 0;
            if (matched == 4) return b.toString(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    private void pump(InputStream from, Socket to, Socket other) {
        try {
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[16384];
            int n;
            while ((n = from.read(buf)) >= 0) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // either side closed
        } finally {
            close(to);
            close(other);
        }
    }

    private void close(Socket s) {
        open.remove(s);
        try {
            s.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        Api.Req r = new Api.Req();
        r.method = ex.getRequestMethod();
        URI uri = ex.getRequestURI();
        r.path = uri.getRawPath();
        Api.parseQuery(uri.getRawQuery(), r.query);
        r.headers = ex.getRequestHeaders();
        String host = r.headers.getFirst("Host");
        r.host = host == null ? "127.0.0.1:" + port() : host;
        r.body = ex.getRequestBody().readAllBytes();
        String[] segs = Api.split(uri.getPath());
        // the conf host's path prefix; /v1/store/ and /v1/billing/ are hosts of their own
        if (segs.length > 1 && segs[0].matches("v1|staging|develop") && !segs[1].matches("store|billing")) {
            segs = java.util.Arrays.copyOfRange(segs, 1, segs.length);
        }
        Object result;
        int status = 200;
        try {
            Api.Handler h = api.find(r, segs);
            if (h == null) throw Api.fail(404, "no such endpoint: " + r.method + " " + r.path);
            synchronized (data) {
                result = h.handle(r);
            }
        } catch (Api.Fail f) {
            status = f.http;
            result = Api.error(f);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            result = Api.error(new Api.Fail(500, 500, String.valueOf(e)));
        }
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (result instanceof Api.Raw) {
            Api.Raw raw = (Api.Raw) result;
            status = raw.status;
            type = raw.type;
            body = raw.bytes;
            if (raw.cookie != null) ex.getResponseHeaders().set("Set-Cookie", raw.cookie);
        } else {
            body = Api.GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
        }
        if (verbose) System.out.println(status + " " + r.method + " " + uri);
        ex.getResponseHeaders().set("Content-Type", type);
        // one request per connection, so a later WebSocket upgrade always arrives on a fresh one
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
        ex.close();
    }
}
