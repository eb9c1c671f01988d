// Stand-in for the app's backend (see NeetsServer): the in-memory state every route reads and
// changes, loaded from stubs/server/seed.json, and the JSON views computed from it.
package neetsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** All server data. Callers hold the State's lock (NeetsServer runs every handler synchronized on it). */
public final class State {

    static final String OK = "操作成功";
    static final String ANON = "";

    final String base;
    final long now0 = System.currentTimeMillis();
    private final Random random = new Random();
    private int seq = 100000;

    // ------------------------------------------------------------ entities

    static final class User {
        String aliasId, phone, password, nickName, sign = "", avatar, sex = "0", birthday = "0", unionid, openId, userTag = "0";
        boolean unbindWx;
    }

    static final class Item {
        String id, title, subtype, subtypeTxt, genres, countries, pubYear, mainlandPubdate, photo, bgPhoto, rgb, summary;
        int state, episodesCount, hot;
        double rating;
    }

    static final class Episode {
        String id, itemId, title;
        int num;
        long publishedAt;
    }

    static final class Link {
        String id, seriesId, itemId, kind, linkName, domainName, label, url, insertUserId;
        int linkType, weight, likeCount, playScore;
    }

    static final class Theme {
        String themeId, itemId, themeName, siteName, domainName, label, auxiliaryInfo;
    }

    static final class Inventory {
        String id, ownerId, title, remark = "", imageUrl;
        long createdAt;
        final List<String[]> items = new ArrayList<>(); // {itemId, recommendReason}
    }

    static final class Topic {
        int id;
        String topicName, imageUrl, remark = "";
    }

    static final class Note {
        int id, noteType = 1, shareCount;
        String authorId, title = "", content = "", itemId = "";
        List<Integer> topicIds = new ArrayList<>();
        List<Map<String, Object>> imageUrls = new ArrayList<>();
        Map<String, Object> noteVideo;
        long createdAt;
        boolean recommend;
    }

    static final class Comment {
        int id, noteId, parentId;
        String authorId, repliedUserId, content;
        List<Map<String, Object>> imageUrls = new ArrayList<>();
        boolean deleted;
        long createdAt;
    }

    static final class Module {
        String id, type, title, subTitle, displayType, imageUrl, backgroundColor;
        int notePosition;
        List<Integer> noteIds = new ArrayList<>(), topicIds = new ArrayList<>();
        List<Map<String, Object>> customs = new ArrayList<>();
    }

    static final class Article {
        long id;
        int categoryId, readNum;
        String title, sourceName, imageUrl, content;
        transient List<String[]> relate = new ArrayList<>(); // {target, id}
    }

    static final class Sub {
        long at, topTime;
    }

    static final class Recent {
        String itemId, seriesId, url;
        long at;
    }

    static final class Notice {
        String kind; // like, reply, subscribe
        int msgType, noteId, resourceId;
        String senderId, operateTxt, content, beRepliedContent, title, seriesName, imageUrl;
        long time;
    }

    static final class StoredFile {
        final String type;
        final byte[] bytes;

        StoredFile(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    // ------------------------------------------------------------ stores

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Item> items = new LinkedHashMap<>();
    final Map<String, Episode> episodes = new LinkedHashMap<>();
    final Map<String, Link> links = new LinkedHashMap<>();
    final Map<String, Theme> themes = new LinkedHashMap<>();
    final Map<String, Inventory> inventories = new LinkedHashMap<>();
    final Map<Integer, Topic> topics = new LinkedHashMap<>();
    final Map<Integer, Note> notes = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final List<Module> modules = new ArrayList<>();
    final Map<Long, Article> articles = new LinkedHashMap<>();
    final List<Map<String, Object>> articleCategories = new ArrayList<>();
    final List<String> hotWords = new ArrayList<>();
    final Map<String, Integer> searchCounts = new HashMap<>();
    JsonObject seed;

    final Map<String, LinkedHashMap<String, Sub>> subscriptions = new HashMap<>();
    final Map<String, Set<String>> watchedSeries = new HashMap<>();
    final Map<String, Set<String>> watchedItems = new HashMap<>();
    final Map<String, List<Recent>> recent = new HashMap<>();
    final Map<String, List<JsonObject>> footprints = new HashMap<>();
    final Map<String, LinkedHashSet<String>> collected = new HashMap<>();
    final Map<Integer, LinkedHashMap<String, Long>> noteLikes = new HashMap<>();
    final Map<Integer, LinkedHashSet<String>> commentLikes = new HashMap<>();
    final Map<String, LinkedHashSet<Integer>> topicFollows = new HashMap<>();
    final Map<String, LinkedHashMap<String, Long>> following = new HashMap<>();
    final Map<String, List<Notice>> notices = new HashMap<>();
    final Map<String, Map<Integer, Boolean>> noticeSettings = new HashMap<>();
    final Map<String, Set<String>> linkLikes = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>(); // phone -> {code, purpose}
    final Map<String, String> verifyTokens = new HashMap<>(); // token -> phone
    final Map<String, List<String>> pendingMerges = new HashMap<>();
    final Map<String, String> pushBindings = new HashMap<>();
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    final List<JsonElement> reports = new ArrayList<>();
    final List<JsonElement> feedbacks = new ArrayList<>();
    final Map<String, Set<String>> hiddenColumns = new HashMap<>();
    final Map<String, JsonObject> tracers = new HashMap<>();
    final Map<String, JsonObject> pageViews = new HashMap<>();
    final List<JsonElement> events = new ArrayList<>();
    final List<JsonElement> marketActions = new ArrayList<>();
    final List<JsonElement> sdkTrackerHits = new ArrayList<>();
    final Map<String, Long> usageSeconds = new HashMap<>();

    private State(String base) {
        this.base = base;
    }

    // ------------------------------------------------------------ seed

    static State load(String seedText, String base) {
        State s = new State(base);
        JsonObject j = JsonParser.parseString(seedText).getAsJsonObject();
        s.seed = j;
        long now = s.now0;
        for (JsonElement e : j.getAsJsonArray("users")) {
            User u = NeetsServer.GSON.fromJson(e, User.class);
            s.users.put(u.aliasId, u);
        }
        for (JsonElement e : j.getAsJsonArray("items")) {
            Item it = NeetsServer.GSON.fromJson(e, Item.class);
            s.items.put(it.id, it);
        }
        for (JsonElement e : j.getAsJsonArray("episodes")) {
            JsonObject o = e.getAsJsonObject();
            Episode ep = NeetsServer.GSON.fromJson(o, Episode.class);
            ep.publishedAt = now - o.get("daysAgo").getAsLong() * 86400000L;
            s.episodes.put(ep.id, ep);
        }
        for (JsonElement e : j.getAsJsonArray("links")) {
            Link l = NeetsServer.GSON.fromJson(e, Link.class);
            s.links.put(l.id, l);
        }
        for (JsonElement e : j.getAsJsonArray("themes")) {
            Theme t = NeetsServer.GSON.fromJson(e, Theme.class);
            s.themes.put(t.themeId, t);
        }
        for (JsonElement e : j.getAsJsonArray("inventories")) {
            JsonObject o = e.getAsJsonObject();
            Inventory inv = new Inventory();
            inv.id = o.get("id").getAsString();
            inv.ownerId = o.get("ownerId").getAsString();
            inv.title = o.get("title").getAsString();
            inv.remark = o.get("remark").getAsString();
            inv.imageUrl = o.get("imageUrl").getAsString();
            inv.createdAt = now - 86400000L * (40 - s.inventories.size());
            for (JsonElement it : o.getAsJsonArray("items")) {
                inv.items.add(new String[]{it.getAsJsonArray().get(0).getAsString(), it.getAsJsonArray().get(1).getAsString()});
            }
            s.inventories.put(inv.id, inv);
        }
        for (JsonElement e : j.getAsJsonArray("topics")) {
            Topic t = NeetsServer.GSON.fromJson(e, Topic.class);
            s.topics.put(t.id, t);
        }
        for (JsonElement e : j.getAsJsonArray("notes")) {
            JsonObject o = e.getAsJsonObject();
            Note n = NeetsServer.GSON.fromJson(o, Note.class);
            n.createdAt = now - o.get("hoursAgo").getAsLong() * 3600000L;
            s.notes.put(n.id, n);
        }
        for (JsonElement e : j.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            Comment c = NeetsServer.GSON.fromJson(o, Comment.class);
            c.createdAt = now - o.get("hoursAgo").getAsLong() * 3600000L;
            s.comments.put(c.id, c);
        }
        for (JsonElement e : j.getAsJsonArray("modules")) {
            s.modules.add(NeetsServer.GSON.fromJson(e, Module.class));
        }
        for (JsonElement e : j.getAsJsonArray("articleCategories")) {
            s.articleCategories.add(m("id", e.getAsJsonObject().get("id").getAsInt(), "title", e.getAsJsonObject().get("title").getAsString()));
        }
        for (JsonElement e : j.getAsJsonArray("articles")) {
            JsonObject o = e.getAsJsonObject();
            Article a = NeetsServer.GSON.fromJson(o, Article.class);
            for (JsonElement r : o.getAsJsonArray("relate")) {
                a.relate.add(new String[]{r.getAsJsonObject().get("target").getAsString(), r.getAsJsonObject().get("id").getAsString()});
            }
            s.articles.put(a.id, a);
        }
        for (JsonElement e : j.getAsJsonArray("hotWords")) s.hotWords.add(e.getAsString());
        for (Map.Entry<String, JsonElement> e : j.getAsJsonObject("subscriptions").entrySet()) {
            long t = now - 86400000L * 10;
            for (JsonElement id : e.getValue().getAsJsonArray()) {
                Sub sub = new Sub();
                sub.at = t++;
                s.subs(e.getKey()).put(id.getAsString(), sub);
            }
        }
        for (Map.Entry<String, JsonElement> e : j.getAsJsonObject("watched").entrySet()) {
            for (JsonElement id : e.getValue().getAsJsonArray()) s.watchedSeriesOf(e.getKey()).add(id.getAsString());
        }
        for (Map.Entry<String, JsonElement> e : j.getAsJsonObject("collected").entrySet()) {
            for (JsonElement id : e.getValue().getAsJsonArray()) s.collectedBy(e.getKey()).add(id.getAsString());
        }
        for (JsonElement e : j.getAsJsonArray("follows")) {
            s.followsOf(e.getAsJsonArray().get(0).getAsString()).put(e.getAsJsonArray().get(1).getAsString(), now - 86400000L);
        }
        for (Map.Entry<String, JsonElement> e : j.getAsJsonObject("noteLikes").entrySet()) {
            long t = now - 3600000L * 5;
            for (JsonElement u : e.getValue().getAsJsonArray()) s.likesOf(Integer.parseInt(e.getKey())).put(u.getAsString(), t++);
        }
        for (Map.Entry<String, JsonElement> e : j.getAsJsonObject("commentLikes").entrySet()) {
            for (JsonElement u : e.getValue().getAsJsonArray()) s.commentLikesOf(Integer.parseInt(e.getKey())).add(u.getAsString());
        }
        for (Map.Entry<String, JsonElement> e : j.getAsJsonObject("topicFollows").entrySet()) {
            for (JsonElement t : e.getValue().getAsJsonArray()) s.topicFollowsOf(e.getKey()).add(t.getAsInt());
        }
        // Episodes that came out in the last three days become "subscription update" notices.
        for (Map.Entry<String, LinkedHashMap<String, Sub>> e : s.subscriptions.entrySet()) {
            for (String itemId : e.getValue().keySet()) {
                for (Episode ep : s.episodesOf(itemId)) {
                    if (s.recentlyUpdated(ep)) s.addSubscribeNotice(e.getKey(), ep);
                }
            }
        }
        return s;
    }

    // ------------------------------------------------------------ small helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    /** The error shape every client understands: extension.message is what gets shown. */
    static Map<String, Object> error(String code, String message) {
        return m("code", code, "message", message, "extension", m("message", message));
    }

    /** The HttpTask envelope: code "0" is success. */
    static Map<String, Object> envelope(String message, Object data) {
        return m("code", "0", "message", message, "data", data);
    }

    /** The plain success reply: code "0" and the message. */
    static Map<String, Object> result(String message) {
        return m("code", "0", "message", message);
    }

    static Map<String, Object> ok() {
        return result(OK);
    }

    static NeetsServer.ApiError fail(String message) {
        return new NeetsServer.ApiError(400, message);
    }

    long now() {
        return System.currentTimeMillis();
    }

    int nextId() {
        return ++seq;
    }

    /** One page of a list; pageNo is 1-based. */
    static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        if (pageSize <= 0) pageSize = 10;
        if (pageNo <= 0) pageNo = 1;
        int from = (pageNo - 1) * pageSize;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    static boolean more(int total, int pageNo, int pageSize) {
        if (pageSize <= 0) pageSize = 10;
        return Math.max(1, pageNo) * pageSize < total;
    }

    /** {list, total, more} for one page. */
    static <T> Map<String, Object> paged(List<T> all, int pageNo, int pageSize, java.util.function.Function<T, Object> view) {
        List<Object> list = page(all, pageNo, pageSize).stream().map(view).collect(Collectors.toList());
        return m("list", list, "total", all.size(), "more", more(all.size(), pageNo, pageSize));
    }

    static boolean contains(String text, String key) {
        return key == null || key.isEmpty() || (text != null && text.toLowerCase().contains(key.toLowerCase().trim()));
    }

    /** "刚刚", "5分钟前", "3小时前", "2天前" or the date. */
    String ago(long ms) {
        long d = (now() - ms) / 1000;
        if (d < 60) return "刚刚";
        if (d < 3600) return d / 60 + "分钟前";
        if (d < 86400) return d / 3600 + "小时前";
        if (d < 86400 * 7) return d / 86400 + "天前";
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(ms));
    }

    String img(String name) {
        return base + "/img/" + name + ".png";
    }

    // ------------------------------------------------------------ per-user stores

    LinkedHashMap<String, Sub> subs(String u) {
        return subscriptions.computeIfAbsent(u, k -> new LinkedHashMap<>());
    }

    Set<String> watchedSeriesOf(String u) {
        return watchedSeries.computeIfAbsent(u, k -> new LinkedHashSet<>());
    }

    Set<String> watchedItemsOf(String u) {
        return watchedItems.computeIfAbsent(u, k -> new LinkedHashSet<>());
    }

    List<Recent> recentOf(String u) {
        return recent.computeIfAbsent(u, k -> new ArrayList<>());
    }

    LinkedHashSet<String> collectedBy(String u) {
        return collected.computeIfAbsent(u, k -> new LinkedHashSet<>());
    }

    LinkedHashMap<String, Long> likesOf(int noteId) {
        return noteLikes.computeIfAbsent(noteId, k -> new LinkedHashMap<>());
    }

    LinkedHashSet<String> commentLikesOf(int commentId) {
        return commentLikes.computeIfAbsent(commentId, k -> new LinkedHashSet<>());
    }

    LinkedHashSet<Integer> topicFollowsOf(String u) {
        return topicFollows.computeIfAbsent(u, k -> new LinkedHashSet<>());
    }

    LinkedHashMap<String, Long> followsOf(String u) {
        return following.computeIfAbsent(u, k -> new LinkedHashMap<>());
    }

    List<Notice> noticesOf(String u) {
        return notices.computeIfAbsent(u, k -> new ArrayList<>());
    }

    boolean noticeOpen(String u, int msgType) {
        return noticeSettings.getOrDefault(u, new HashMap<>()).getOrDefault(msgType, true);
    }

    // ------------------------------------------------------------ users

    User user(String id) {
        return id == null ? null : users.get(id);
    }

    String nick(String id) {
        User u = user(id);
        return u == null ? "" : u.nickName;
    }

    String avatar(String id) {
        User u = user(id);
        return u == null ? img("user0") : u.avatar;
    }

    String tag(String id) {
        User u = user(id);
        return u == null ? "0" : u.userTag;
    }

    User newUser(String phone) {
        User u = new User();
        u.aliasId = String.valueOf(10000 + users.size() + 1);
        while (users.containsKey(u.aliasId)) u.aliasId = String.valueOf(Integer.parseInt(u.aliasId) + 1);
        u.phone = phone;
        u.nickName = "用户" + u.aliasId;
        u.avatar = img("user" + u.aliasId);
        users.put(u.aliasId, u);
        return u;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) return u;
        }
        return null;
    }

    Map<String, Object> userView(User u) {
        return m("aliasId", u.aliasId, "userId", u.aliasId, "nickName", u.nickName, "avatar", u.avatar, "sign", u.sign,
                "phone", u.phone, "unionid", u.unionid, "unbindWx", u.unbindWx, "sex", u.sex, "birthday", u.birthday,
                "userTag", u.userTag);
    }

    /** relationTypeForMe: -1 me, 0 none, 1 I follow them, 2 they follow me, 3 both. */
    int relation(String me, String other) {
        if (me != null && me.equals(other)) return -1;
        boolean a = me != null && followsOf(me).containsKey(other);
        boolean b = me != null && followsOf(other).containsKey(me);
        return a && b ? 3 : a ? 1 : b ? 2 : 0;
    }

    List<String> followersOf(String u) {
        List<Map.Entry<String, Long>> list = new ArrayList<>();
        for (Map.Entry<String, LinkedHashMap<String, Long>> e : following.entrySet()) {
            Long t = e.getValue().get(u);
            if (t != null) list.add(new java.util.AbstractMap.SimpleEntry<>(e.getKey(), t));
        }
        list.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        return list.stream().map(Map.Entry::getKey).collect(Collectors.toList());
    }

    // ------------------------------------------------------------ SMS codes

    /** Sends (logs) a new 4-digit code and returns a verification token for the phone. */
    String sendSms(String phone, String purpose) {
        if (phone == null || phone.isEmpty()) throw fail("请输入手机号");
        String code = String.format("%04d", random.nextInt(10000));
        sms.put(phone, new String[]{code, purpose});
        System.out.println("[neets-server] SMS code for " + phone + " (" + purpose + "): " + code);
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        verifyTokens.put(token, phone);
        return token;
    }

    String lastSmsCode(String phone) {
        synchronized (this) {
            String[] c = sms.get(phone);
            return c == null ? null : c[0];
        }
    }

    /** Checks and uses up the code sent to phone. */
    void checkSms(String phone, String code) {
        String[] c = phone == null ? null : sms.get(phone);
        if (c == null || code == null || !c[0].equals(code.trim())) throw fail("验证码错误");
        sms.remove(phone);
    }

    // ------------------------------------------------------------ items and episodes

    List<Episode> episodesOf(String itemId) {
        return episodes.values().stream().filter(e -> e.itemId.equals(itemId)).sorted(Comparator.comparingInt(e -> e.num)).collect(Collectors.toList());
    }

    List<Link> linksOf(String seriesId) {
        return links.values().stream().filter(l -> l.seriesId.equals(seriesId)).sorted((a, b) -> b.weight - a.weight).collect(Collectors.toList());
    }

    boolean recentlyUpdated(Episode e) {
        return now() - e.publishedAt < 3 * 86400000L;
    }

    /** The item lists' refreshTag: the newest of an item's episodes (episodesOf) came out recently. */
    boolean updated(List<Episode> eps) {
        return !eps.isEmpty() && recentlyUpdated(eps.get(eps.size() - 1));
    }

    int currentSeries(Item it) {
        List<Episode> eps = episodesOf(it.id);
        return eps.isEmpty() ? 0 : eps.get(eps.size() - 1).num;
    }

    String stateTxt(Item it) {
        return it.state == 0 ? "连载中" : it.state == 1 ? "已完结" : "待播出";
    }

    /** cur: the item's current (newest) episode number. */
    String currentSeriesTxt(Item it, int cur) {
        if (it.state == 2) return "待播出";
        if ("movie".equals(it.subtype)) return "电影";
        return it.state == 1 ? "全" + it.episodesCount + "集" : "更新至第" + cur + "集";
    }

    /** The highest episode number this user watched (marked, or played last). */
    int watchedNum(String u, Item it) {
        int max = 0;
        if (watchedItemsOf(u).contains(it.id)) return currentSeries(it);
        for (Episode e : episodesOf(it.id)) {
            if (watchedSeriesOf(u).contains(e.id)) max = Math.max(max, e.num);
        }
        Recent r = recentFor(u, it.id);
        if (r != null && episodes.containsKey(r.seriesId)) max = Math.max(max, episodes.get(r.seriesId).num);
        return max;
    }

    /** n: the highest episode number the user watched (watchedNum). */
    String watchHistory(Item it, int n) {
        if (n == 0) return "";
        return "movie".equals(it.subtype) ? "已看" : "看到第" + n + "集";
    }

    Recent recentFor(String u, String itemId) {
        for (Recent r : recentOf(u)) {
            if (r.itemId.equals(itemId)) return r;
        }
        return null;
    }

    int watchState(String u, Episode e) {
        return watchedSeriesOf(u).contains(e.id) || watchedItemsOf(u).contains(e.itemId) ? 1 : 0;
    }

    boolean recentlyWatch(String u, String seriesId) {
        Episode e = episodes.get(seriesId);
        if (e == null) return false;
        Recent r = recentFor(u, e.itemId);
        return r != null && seriesId.equals(r.seriesId);
    }

    /** The item lists' opState: 0 subscribed, 1 marked watched, null neither (the key is then left out). */
    Integer opState(String u, String itemId) {
        return subs(u).containsKey(itemId) ? Integer.valueOf(0) : watchedItemsOf(u).contains(itemId) ? Integer.valueOf(1) : null;
    }

    Item item(String id) {
        Item it = id == null ? null : items.get(id);
        if (it == null) throw new NeetsServer.ApiError(404, "剧集不存在");
        return it;
    }

    /** The common item view; callers read different subsets of it. */
    Map<String, Object> itemView(String u, Item it) {
        List<Episode> eps = episodesOf(it.id);
        int cur = eps.isEmpty() ? 0 : eps.get(eps.size() - 1).num;
        boolean updated = updated(eps);
        String seriesTxt = currentSeriesTxt(it, cur);
        int watchedNum = watchedNum(u, it);
        Sub sub = subs(u).get(it.id);
        return m("id", it.id, "title", it.title, "photo", it.photo,
                "photos", "{\"large\":\"" + it.photo + "\"}", "bgPhoto", it.bgPhoto, "rgb", it.rgb,
                "hot", it.hot, "rating", it.rating, "subtype", it.subtype, "subtypeTxt", it.subtypeTxt, "subTypeTxt", it.subtypeTxt,
                "genres", it.genres, "countries", it.countries, "pubYear", it.pubYear, "mainlandPubdate", it.mainlandPubdate,
                "summary", it.summary, "actors", "", "state", it.state, "stateTxt", stateTxt(it), "stateTagTxt", stateTxt(it),
                "episodesCount", it.episodesCount, "currentSeries", cur, "currentSeriesTxt", seriesTxt,
                "seriesText", seriesTxt, "updateHistory", seriesTxt,
                "watchSeriesNum", watchedNum, "watchHistory", watchHistory(it, watchedNum),
                "opState", opState(u, it.id), "auditStatus", 3, "auditStatusTxt", "已上线", "enable", 1,
                "hasCopyright", 1, "hideResource", 0, "refreshTag", updated ? "1" : "0", "refreshTagTxt", updated ? "更新" : "",
                "topTime", sub == null ? 0L : sub.topTime);
    }

    /** Items matching a keyword in title, genres or countries. */
    List<Item> searchItems(String key) {
        if (key != null && !key.trim().isEmpty()) searchCounts.merge(key.trim(), 1, Integer::sum);
        return items.values().stream().filter(it -> contains(it.title, key) || contains(it.genres, key) || contains(it.countries, key)
                || contains(it.subtypeTxt, key)).collect(Collectors.toList());
    }

    // ------------------------------------------------------------ links and themes

    Map<String, Object> linkView(String u, Link l) {
        Episode e = episodes.get(l.seriesId);
        Item it = items.get(l.itemId);
        return m("id", l.id, "itemId", l.itemId, "itemTitle", it.title, "seriesId", l.seriesId,
                "seriesName", e.title, "seriesNum", e.num, "videoName", it.title, "videoSeriesName", e.title,
                "linkName", l.linkName, "linkType", l.linkType, "url", l.url, "seriesUrl", l.url, "domainName", l.domainName,
                "label", l.label, "auxiliaryInfo", it.subtypeTxt + " · " + it.pubYear, "weight", l.weight,
                "likeCount", l.likeCount, "playScore", l.playScore, "playScoreTxt", l.playScore + "分",
                "avgDuration", 40, "pagePV", l.likeCount * 13 + 100, "watchState", watchState(u, e),
                "recentlyWatch", recentlyWatch(u, l.seriesId),
                "insertUserAvatar", l.insertUserId == null || l.insertUserId.isEmpty() ? "" : avatar(l.insertUserId));
    }

    /** The grab links a theme (one site's page for an item) holds, in episode order. */
    List<Link> themeLinks(Theme t) {
        List<Link> out = new ArrayList<>();
        for (Episode e : episodesOf(t.itemId)) {
            for (Link l : links.values()) {
                if (l.seriesId.equals(e.id) && l.domainName.equals(t.domainName)) {
                    out.add(l);
                    break;
                }
            }
        }
        return out;
    }

    Map<String, Object> themeSeries(String u, Link l) {
        Episode e = episodes.get(l.seriesId);
        return m("id", l.id, "seriesId", l.seriesId, "seriesName", e.title, "seriesNum", e.num, "seriesUrl", l.url,
                "videoName", items.get(l.itemId).title, "videoUrl", l.url, "domainName", l.domainName,
                "auxiliaryInfo", "", "watchState", watchState(u, e), "recentlyWatch", recentlyWatch(u, l.seriesId));
    }

    Map<String, Object> themeView(String u, Theme t, int seriesSize) {
        List<Link> ls = themeLinks(t);
        List<Link> shown = seriesSize > 0 && ls.size() > seriesSize ? ls.subList(ls.size() - seriesSize, ls.size()) : ls;
        return m("id", t.themeId, "themeId", t.themeId, "themeName", t.themeName, "linkName", t.siteName, "name", t.siteName,
                "domainName", t.domainName, "label", t.label, "auxiliaryInfo", t.auxiliaryInfo,
                "url", ls.isEmpty() ? "" : ls.get(0).url, "videoUrl", ls.isEmpty() ? "" : ls.get(ls.size() - 1).url,
                "videoSeriesName", t.themeName, "seriesCount", ls.size(), "seriesNum", ls.isEmpty() ? 0 : episodes.get(ls.get(0).seriesId).num,
                "colUrlsNum", ls.size(),
                "series", shown.stream().map(l -> themeSeries(u, l)).collect(Collectors.toList()));
    }

    /** Themes grouped by site: [{name, label, themes:[...]}]. */
    List<Object> groupThemes(String u, List<Theme> ts, int seriesSize) {
        Map<String, List<Theme>> bySite = new LinkedHashMap<>();
        for (Theme t : ts) bySite.computeIfAbsent(t.siteName, k -> new ArrayList<>()).add(t);
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Theme>> e : bySite.entrySet()) {
            out.add(m("name", e.getKey(), "label", e.getValue().get(0).label,
                    "themes", e.getValue().stream().map(t -> themeView(u, t, seriesSize)).collect(Collectors.toList())));
        }
        return out;
    }

    List<Theme> themesOf(String itemId) {
        return themes.values().stream().filter(t -> t.itemId.equals(itemId)).collect(Collectors.toList());
    }

    // ------------------------------------------------------------ recents and notices

    void markRecent(String u, String seriesId, String url) {
        Episode e = episodes.get(seriesId);
        if (e == null) {
            Link l = links.get(seriesId);
            if (l == null) return;
            e = episodes.get(l.seriesId);
            if (url == null) url = l.url;
        }
        Episode ep = e;
        recentOf(u).removeIf(r -> r.itemId.equals(ep.itemId));
        Recent r = new Recent();
        r.itemId = e.itemId;
        r.seriesId = e.id;
        r.url = url;
        r.at = now();
        recentOf(u).add(0, r);
    }

    void addSubscribeNotice(String u, Episode ep) {
        Item it = items.get(ep.itemId);
        Notice n = new Notice();
        n.kind = "subscribe";
        n.resourceId = Integer.parseInt(it.id);
        n.title = it.title;
        n.seriesName = ep.title;
        n.imageUrl = it.photo;
        n.time = ep.publishedAt;
        noticesOf(u).add(n);
    }

    /** A like (msgType 1 note / 2 comment) or reply notice to owner, unless owner is the sender or switched it off. */
    void notify(String owner, String sender, String kind, int msgType, int noteId, int resourceId, String operateTxt,
                String content, String beReplied) {
        if (owner == null || owner.equals(sender)) return;
        if (!noticeOpen(owner, "like".equals(kind) ? 0 : 1)) return;
        Notice n = new Notice();
        n.kind = kind;
        n.msgType = msgType;
        n.noteId = noteId;
        n.resourceId = resourceId;
        n.senderId = sender;
        n.operateTxt = operateTxt;
        n.content = content;
        n.beRepliedContent = beReplied;
        n.time = now();
        noticesOf(owner).add(0, n);
    }

    // ------------------------------------------------------------ inventories

    Inventory inventory(String id) {
        Inventory inv = id == null ? null : inventories.get(id);
        if (inv == null) throw new NeetsServer.ApiError(404, "剧单不存在");
        return inv;
    }

    int favoriteCount(String invId) {
        int n = 0;
        for (Set<String> s : collected.values()) {
            if (s.contains(invId)) n++;
        }
        return n;
    }

    /** Newest first. */
    List<Inventory> inventoriesWhere(Predicate<Inventory> p) {
        List<Inventory> list = inventories.values().stream().filter(p).collect(Collectors.toList());
        list.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        return list;
    }

    Map<String, Object> inventoryView(String u, Inventory inv) {
        boolean fav = collectedBy(u).contains(inv.id);
        List<Object> vos = new ArrayList<>();
        for (String[] e : inv.items) {
            Item it = items.get(e[0]);
            if (it != null) vos.add(m("videoId", it.id, "videoName", it.title, "imageUrl", it.photo, "id", it.id, "title", it.title,
                    "photo", it.photo, "auditStatus", 3));
        }
        String cover = inv.imageUrl != null && !inv.imageUrl.isEmpty() ? inv.imageUrl
                : inv.items.isEmpty() ? img("inv0") : items.get(inv.items.get(0)[0]).photo;
        return m("id", inv.id, "title", inv.title, "remark", inv.remark, "imageUrl", cover,
                "insertUserId", inv.ownerId, "insertUserName", nick(inv.ownerId), "createName", nick(inv.ownerId),
                "insertUserAvatar", avatar(inv.ownerId), "itemCount", inv.items.size(), "seriesCount", inv.items.size(),
                "favoriteCount", favoriteCount(inv.id), "favorite", fav, "state", fav ? 1 : 0, "opState", fav ? 1 : 0,
                "operator", inv.ownerId.equals(u), "hasFeedBack", false, "seriesVos", vos,
                "series", m("list", vos));
    }

    // ------------------------------------------------------------ community

    Note note(int id) {
        Note n = notes.get(id);
        if (n == null) throw new NeetsServer.ApiError(404, "笔记不存在或已删除");
        return n;
    }

    /** One more than the highest id the store holds (1 when empty). */
    static int nextKey(Map<Integer, ?> store) {
        return store.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
    }

    static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    List<Comment> topComments(int noteId) {
        return comments.values().stream().filter(c -> c.noteId == noteId && c.parentId == 0)
                .sorted(Comparator.comparingLong(c -> c.createdAt)).collect(Collectors.toList());
    }

    List<Comment> replies(int commentId) {
        return comments.values().stream().filter(c -> c.parentId == commentId && !c.deleted)
                .sorted(Comparator.comparingLong(c -> c.createdAt)).collect(Collectors.toList());
    }

    int commentCount(int noteId) {
        return (int) comments.values().stream().filter(c -> c.noteId == noteId && !c.deleted).count();
    }

    List<Map<String, Object>> topicList(Note n) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : n.topicIds) {
            Topic t = topics.get(id);
            if (t != null) out.add(m("topicId", t.id, "topicName", t.topicName, "id", t.id));
        }
        return out;
    }

    /** The note fields the lists, home feed, topic pages and search read. */
    Map<String, Object> noteView(String u, Note n) {
        List<Map<String, Object>> images = new ArrayList<>();
        int order = 0;
        for (Map<String, Object> im : n.imageUrls) {
            Map<String, Object> c = new LinkedHashMap<>(im);
            c.put("displayOrder", order++);
            images.add(c);
        }
        List<Map<String, Object>> tl = topicList(n);
        String brief = n.content.length() > 60 ? n.content.substring(0, 60) : n.content;
        Map<String, Object> v = m("id", n.id, "noteId", n.id, "title", n.title, "content", n.content, "briefContent", brief,
                "showContent", n.title.isEmpty() ? brief : n.title,
                "avter", avatar(n.authorId), "noteTime", ago(n.createdAt), "noteType", n.noteType, "itemId", n.itemId,
                "imageList", images, "imageUrls", images, "likeCount", likesOf(n.id).size(),
                "liked", u != null && likesOf(n.id).containsKey(u) ? 1 : 0, "commentCount", commentCount(n.id),
                "shareCount", String.valueOf(n.shareCount),
                "topicId", tl.isEmpty() ? 0 : tl.get(0).get("topicId"), "topicName", tl.isEmpty() ? "" : tl.get(0).get("topicName"),
                "topicList", tl, "topicNames", tl, "updateUserId", n.authorId, "updateUserName", nick(n.authorId),
                "userTag", tag(n.authorId), "top", n.recommend, "recommendTime", n.recommend ? String.valueOf(n.createdAt) : "");
        if (n.noteVideo != null) v.put("noteVideo", n.noteVideo);
        return v;
    }

    Map<String, Object> commentView(String u, Comment c) {
        List<Comment> subs = replies(c.id);
        List<Object> sub = new ArrayList<>();
        for (Comment r : subs.subList(0, Math.min(2, subs.size()))) sub.add(replyView(u, r));
        return m("id", c.id, "noteId", c.noteId, "avter", avatar(c.authorId), "replyName", nick(c.authorId),
                "replyId", c.authorId, "replierTag", tag(c.authorId), "content", c.deleted ? "该评论已删除" : c.content,
                "commentTime", ago(c.createdAt), "likeCount", commentLikesOf(c.id).size(),
                "liked", u != null && commentLikesOf(c.id).contains(u) ? 1 : 0, "dataValid", c.deleted ? "0" : "1",
                "imageList", c.imageUrls, "subComentTotal", subs.size(), "subComments", sub);
    }

    Map<String, Object> replyView(String u, Comment r) {
        return m("id", r.id, "noteId", r.noteId, "content", r.content, "avter", avatar(r.authorId), "replyName", nick(r.authorId),
                "replyId", r.authorId, "repliedName", nick(r.repliedUserId), "repliedId", r.repliedUserId,
                "replierTag", tag(r.authorId), "commentTime", ago(r.createdAt), "likeCount", commentLikesOf(r.id).size(),
                "liked", u != null && commentLikesOf(r.id).contains(u) ? 1 : 0, "dataValid", "1");
    }

    /** Newest notes first. */
    List<Note> notesWhere(Predicate<Note> p) {
        List<Note> list = notes.values().stream().filter(p).collect(Collectors.toList());
        list.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        return list;
    }

    int joinCount(int topicId) {
        Set<String> authors = new LinkedHashSet<>();
        for (Note n : notes.values()) {
            if (n.topicIds.contains(topicId)) authors.add(n.authorId);
        }
        return authors.size();
    }

    int followCount(int topicId) {
        int c = 0;
        for (Set<Integer> s : topicFollows.values()) {
            if (s.contains(topicId)) c++;
        }
        return c;
    }

    Map<String, Object> topicView(Topic t) {
        int notesIn = (int) notes.values().stream().filter(n -> n.topicIds.contains(t.id)).count();
        return m("id", t.id, "topicId", t.id, "topicName", t.topicName, "imageUrl", t.imageUrl, "remark", t.remark,
                "joinCount", String.valueOf(joinCount(t.id)), "followCount", followCount(t.id), "noteCount", notesIn,
                "noteId", 0, "moduleImage", t.imageUrl, "resourceId", t.id);
    }

    /** Topics by popularity (notes, then follows). */
    List<Topic> hotTopics() {
        List<Topic> list = new ArrayList<>(topics.values());
        list.sort((a, b) -> {
            long na = notes.values().stream().filter(n -> n.topicIds.contains(a.id)).count();
            long nb = notes.values().stream().filter(n -> n.topicIds.contains(b.id)).count();
            return na != nb ? Long.compare(nb, na) : Integer.compare(followCount(b.id), followCount(a.id));
        });
        return list;
    }

    /** The topic with this name, created when missing. */
    Topic topicNamed(String name) {
        for (Topic t : topics.values()) {
            if (t.topicName.equals(name)) return t;
        }
        Topic t = new Topic();
        t.id = nextKey(topics);
        t.topicName = name;
        t.imageUrl = img("topic" + t.id);
        topics.put(t.id, t);
        return t;
    }

    // ------------------------------------------------------------ files

    /** Stores an upload and returns its absolute URL. */
    String store(String host, String name, String type, byte[] bytes) {
        String safe = (name == null || name.isEmpty() ? "file" : name).replaceAll("[^A-Za-z0-9._-]", "_");
        String key = nextId() + "-" + safe;
        files.put(key, new StoredFile(type == null ? "application/octet-stream" : type, bytes));
        return host + "/files/" + key;
    }

    // ------------------------------------------------------------ read by tests (under the routes' lock)

    /** The feedback bodies received ("not interested", reports of home cards and modules), as JSON text, oldest first. */
    public synchronized List<String> feedbackTexts() {
        return feedbacks.stream().map(JsonElement::toString).collect(Collectors.toList());
    }

    /** Whether the user (aliasId) follows the drama. */
    public synchronized boolean isSubscribed(String aliasId, String itemId) {
        return subs(aliasId).containsKey(itemId);
    }

    /** How often the article was read. */
    public synchronized int articleReadNum(long articleId) {
        return articles.get(articleId).readNum;
    }

    /** The statistics tracer ids handed out (stat/init). */
    public synchronized Set<String> tracerIds() {
        return new HashSet<>(tracers.keySet());
    }

    /** The page views (stat/enter) made under this tracer id, as JSON text. */
    public synchronized List<String> pageViewTexts(String tracerId) {
        return pageViews.values().stream().filter(o -> o.has("tracerId") && o.get("tracerId").getAsString().equals(tracerId))
                .map(JsonElement::toString).collect(Collectors.toList());
    }

    /** The statistics events received (stat/event), as JSON text, oldest first. */
    public synchronized List<String> statEventTexts() {
        return events.stream().map(JsonElement::toString).collect(Collectors.toList());
    }

    /** The store actions received (store/actions, e.g. share_item), as JSON text, oldest first. */
    public synchronized List<String> marketActionTexts() {
        return marketActions.stream().map(JsonElement::toString).collect(Collectors.toList());
    }

    /** The ad SDK's tracker hits (sdk/track/{kind}): kind and query, as JSON text, oldest first. */
    public synchronized List<String> sdkTrackerHitTexts() {
        return sdkTrackerHits.stream().map(JsonElement::toString).collect(Collectors.toList());
    }

    /** The community reports received (notes, comments, chat users), as JSON text, oldest first. */
    public synchronized List<String> reportTexts() {
        return reports.stream().map(JsonElement::toString).collect(Collectors.toList());
    }

    /** Whether the user (aliasId) has the episode marked watched. */
    public synchronized boolean isSeriesWatched(String aliasId, String seriesId) {
        return watchedSeriesOf(aliasId).contains(seriesId);
    }

    /** Whether the user has the whole drama marked watched. */
    public synchronized boolean isItemWatched(String aliasId, String itemId) {
        return watchedItemsOf(aliasId).contains(itemId);
    }

    /** The recommend reason the drama has in the drama list, or null when the list does not hold it. */
    public synchronized String inventoryReason(String inventoryId, String itemId) {
        for (String[] e : inventory(inventoryId).items) {
            if (e[0].equals(itemId)) return e[1];
        }
        return null;
    }

    /** A link's like (bulb) count. */
    public synchronized int linkLikeCount(String linkId) {
        return links.get(linkId).likeCount;
    }

    /** A link's play score. */
    public synchronized int linkPlayScore(String linkId) {
        return links.get(linkId).playScore;
    }

    /** Whether the user likes the note. */
    public synchronized boolean isNoteLiked(String aliasId, int noteId) {
        return likesOf(noteId).containsKey(aliasId);
    }

    /** The link (url) the user last watched the drama with, or null. */
    public synchronized String recentUrl(String aliasId, String itemId) {
        Recent r = recentFor(aliasId, itemId);
        return r == null ? null : r.url;
    }

    /**
     * Replaces a part of the seed the routes answer from as it is (e.g. "ads", "scripts") with this
     * JSON, and returns the part it replaced, as JSON text, to put back afterwards.
     */
    public synchronized String replaceConfig(String key, String json) {
        JsonElement old = seed.get(key);
        seed.add(key, JsonParser.parseString(json));
        return old == null ? "null" : old.toString();
    }

    static Collection<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonPrimitive()) out.add(x.getAsString());
                else if (x.isJsonObject() && x.getAsJsonObject().has("imageUrl")) out.add(x.getAsJsonObject().get("imageUrl").getAsString());
            }
        }
        return out;
    }

    static Map<String, Object> map(JsonElement e) {
        return NeetsServer.GSON.fromJson(e, new com.google.gson.reflect.TypeToken<LinkedHashMap<String, Object>>() {
        }.getType());
    }

    static JsonArray arr(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
