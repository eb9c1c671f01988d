// Stand-in for the app's backend (see NeetsServer): the main-site routes under /main (dramas,
// episodes, links, search, subscriptions, watch history, footprints, drama lists, discovery,
// articles, ads, upgrade) and the static routes (generated images, uploaded files, pages).
package neetsserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static neetsserver.State.envelope;
import static neetsserver.State.fail;
import static neetsserver.State.m;
import static neetsserver.State.paged;
import static neetsserver.State.result;

final class MainApi {

    private final State s;

    private MainApi(State s) {
        this.s = s;
    }

    /** The caller's key in per-user stores: the logged-in user, else the anonymous bucket. */
    static String u(NeetsServer.Req r) {
        String me = r.user();
        return me == null ? State.ANON : me;
    }

    static String login(NeetsServer.Req r) {
        String me = r.user();
        if (me == null) throw new NeetsServer.ApiError(401, "请先登录");
        return me;
    }

    static void register(NeetsServer srv, State s) {
        MainApi a = new MainApi(s);
        String p = "/main";

        // ---- static content
        srv.on("GET", "/img/{name}", r -> {
            String name = r.var("name").replace(".png", "");
            int rgb = 0x303030 + ((name.hashCode() * 0x9E3779B1) & 0x7f7f7f);
            return new NeetsServer.Raw(200, "image/png", NeetsServer.png(120, 160, rgb));
        });
        srv.on("GET", "/files/{key}", r -> {
            State.StoredFile f = s.files.get(r.var("key"));
            if (f == null) throw new NeetsServer.ApiError(404, "文件不存在");
            return new NeetsServer.Raw(200, f.type, f.bytes);
        });
        srv.on("GET", "/play/{site}/{item}/{page}", r -> {
            State.Item it = s.item(r.var("item"));
            String n = r.var("page").replace(".html", "");
            return NeetsServer.Raw.html("<html><head><meta charset=\"utf-8\"><title>" + it.title + "</title></head><body><h3>"
                    + it.title + " 第" + n + "集</h3><p>" + r.var("site") + "</p><video src=\"\" controls></video></body></html>");
        });
        srv.on("GET", "/page/article/{id}", r -> {
            State.Article ar = s.articles.get(Long.parseLong(r.var("id").replace(".html", "")));
            if (ar == null) throw new NeetsServer.ApiError(404, "文章不存在");
            return NeetsServer.Raw.html("<html><head><meta charset=\"utf-8\"><title>" + ar.title + "</title></head><body><h2>" + ar.title
                    + "</h2><p>" + ar.sourceName + "</p><img src=\"" + ar.imageUrl + "\"/><p>" + ar.content + "</p></body></html>");
        });
        srv.on("GET", "/page/short/{id}", r -> NeetsServer.Raw.html("<html><head><meta charset=\"utf-8\"></head><body><video src=\"\" controls>"
                + r.var("id") + "</video></body></html>"));

        // ---- items
        srv.on("GET", p + "/items/{id}", r -> {
            String u = u(r);
            State.Item it = s.item(r.var("id"));
            List<State.Episode> eps = s.episodesOf(it.id);
            return m("item", s.itemView(u, it), "seriesId", eps.isEmpty() ? "" : eps.get(eps.size() - 1).id,
                    "themeCount", s.themesOf(it.id).size());
        });
        srv.on("GET", p + "/items/recommend", r -> {
            String u = u(r);
            List<State.Item> list = new ArrayList<>(s.items.values());
            list.sort((x, y) -> y.hot - x.hot);
            return paged(list, r.qi("pageNo", 1), r.qi("pageSize", 10), it -> s.itemView(u, it));
        });
        srv.on("GET", p + "/similar-items/{id}", r -> {
            String u = u(r);
            State.Item item = s.item(r.var("id"));
            List<State.Item> list = s.items.values().stream().filter(it -> !it.id.equals(item.id)
                    && (it.subtype.equals(item.subtype) || sharesGenre(it, item))).sorted((x, y) -> y.hot - x.hot).collect(Collectors.toList());
            return paged(list, 1, 9, it -> s.itemView(u, it));
        });
        srv.on("GET", p + "/categories", r -> s.seed.get("categories"));
        srv.on("GET", p + "/items/filter", r -> {
            String u = u(r);
            String type = r.q("filmType", ""), country = r.q("country", ""), era = r.q("era", ""),
                    sort = r.q("sort", "hot"), key = r.q("keyword", ""), genre = r.q("profile", "");
            List<State.Item> list = s.items.values().stream().filter(it -> (type.isEmpty() || it.subtype.equals(type))
                    && State.contains(it.countries, country) && State.contains(it.genres, genre)
                    && (era.isEmpty() || ("older".equals(era) ? it.pubYear.compareTo("2022") < 0 : it.pubYear.equals(era)))
                    && (State.contains(it.title, key) || State.contains(it.genres, key))).collect(Collectors.toList());
            if ("rating".equals(sort)) list.sort((x, y) -> Double.compare(y.rating, x.rating));
            else if ("new".equals(sort)) list.sort((x, y) -> y.mainlandPubdate.compareTo(x.mainlandPubdate));
            else list.sort((x, y) -> y.hot - x.hot);
            return paged(list, r.qi("pageNo", 1), r.qi("pageSize", 10), it -> s.itemView(u, it));
        });
        srv.on("GET", p + "/items/{id}/latest-series", r -> {
            String u = u(r);
            State.Item it = s.item(r.var("id"));
            List<State.Episode> eps = s.episodesOf(it.id);
            if (eps.isEmpty()) return m("itemId", it.id, "watchHistory", s.watchHistory(it, s.watchedNum(u, it)));
            // The episode to go on with: the one last played (with its link), else the newest.
            State.Recent rec = s.recentFor(u, it.id);
            State.Episode e = rec != null && s.episodes.containsKey(rec.seriesId) ? s.episodes.get(rec.seriesId) : eps.get(eps.size() - 1);
            List<State.Link> ls = s.linksOf(e.id);
            State.Link l = ls.isEmpty() ? null : ls.get(0);
            for (State.Link x : ls) {
                if (rec != null && x.url.equals(rec.url)) l = x;
            }
            return m("itemId", it.id, "seriesId", e.id, "seriesNum", e.num, "seriesTitle", e.title,
                    "url", l == null ? "" : l.url, "resourceId", l == null ? "" : l.id, "domainName", l == null ? "" : l.domainName,
                    "watchHistory", s.watchHistory(it, s.watchedNum(u, it)));
        });
        srv.on("GET", p + "/items/{id}/links", r -> {
            String u = u(r);
            State.Item it = s.item(r.var("id"));
            String sid = r.q("streamId", "");
            State.Episode e = s.episodes.get(sid);
            if (e == null || !e.itemId.equals(it.id)) {
                List<State.Episode> eps = s.episodesOf(it.id);
                e = eps.isEmpty() ? null : eps.get(eps.size() - 1);
            }
            return e == null ? new ArrayList<>() : s.linksOf(e.id).stream().map(l -> s.linkView(u, l)).collect(Collectors.toList());
        });
        srv.on("GET", p + "/items/{id}/aggregation", r -> {
            String u = u(r);
            State.Item it = s.item(r.var("id"));
            return paged(s.themesOf(it.id), r.qi("pageNo", 1), r.qi("pageSize", 10), t -> s.themeView(u, t, 0));
        });
        srv.on("GET", p + "/items/{id}/web-sources", r -> {
            String u = u(r);
            State.Item it = s.item(r.var("id"));
            List<State.Theme> all = s.themesOf(it.id);
            int pageNo = r.qi("pageNo", 1), size = r.qi("pageSize", 10);
            List<State.Theme> page = State.page(all, pageNo, size);
            return m("list", s.groupThemes(u, page, 0), "total", all.size(), "totalThemes", all.size(),
                    "more", State.more(all.size(), pageNo, size));
        });
        srv.on("POST", p + "/items/{id}/watched", r -> {
            String u = u(r);
            State.Item it = s.item(r.var("id"));
            String upTo = r.s("seriesId", "episodeId", "videoSeriesId", "latestWatched");
            State.Episode last = upTo == null ? null : s.episodes.get(upTo);
            if (last != null && last.itemId.equals(it.id)) {
                for (State.Episode e : s.episodesOf(it.id)) {
                    if (e.num <= last.num) s.watchedSeriesOf(u).add(e.id);
                }
                return result("已标记看到第" + last.num + "集");
            }
            s.watchedItemsOf(u).add(it.id);
            for (State.Episode e : s.episodesOf(it.id)) s.watchedSeriesOf(u).add(e.id);
            // A drama marked watched (opState 1) is finished: it leaves the subscriptions (opState 0).
            s.subs(u).remove(it.id);
            return result("已标记为看过");
        });
        srv.on("DELETE", p + "/items/{id}/watched", r -> {
            String u = u(r);
            State.Item it = s.item(r.var("id"));
            s.watchedItemsOf(u).remove(it.id);
            for (State.Episode e : s.episodesOf(it.id)) s.watchedSeriesOf(u).remove(e.id);
            return result("已取消看过");
        });

        // ---- episodes and watch state
        srv.on("GET", p + "/item-series/{id}", r -> {
            String u = u(r);
            State.Item it = s.item(r.var("id"));
            List<State.Episode> eps = s.episodesOf(it.id);
            if ("desc".equalsIgnoreCase(r.q("order", "asc"))) java.util.Collections.reverse(eps);
            List<Object> list = eps.stream().map(e -> a.episodeView(u, e)).collect(Collectors.toList());
            State.Recent rec = s.recentFor(u, it.id);
            String current = rec != null ? rec.seriesId : eps.isEmpty() ? "" : eps.get(0).id;
            State.Episode ce = s.episodes.get(current);
            return m("seriesId", current, "watchState", ce == null ? 0 : s.watchState(u, ce), "total", eps.size(),
                    "series", m("list", list, "total", eps.size()));
        });
        srv.on("GET", p + "/item-series-page/{id}", r -> {
            String u = u(r);
            State.Item it = s.item(r.var("id"));
            List<State.Episode> eps = s.episodesOf(it.id);
            if ("desc".equalsIgnoreCase(r.q("order", "asc"))) java.util.Collections.reverse(eps);
            return paged(eps, r.qi("pageNo", 1), r.qi("pageSize", 30), e -> a.episodeView(u, e));
        });
        srv.on("GET", p + "/series-reach/{seriesId}/{state}", r -> {
            String u = u(r);
            State.Episode e = a.episode(r.var("seriesId"));
            if ("1".equals(r.var("state"))) {
                s.watchedSeriesOf(u).remove(e.id);
                s.watchedItemsOf(u).remove(e.itemId);
                return envelope("已取消标记", m("watchState", 0));
            }
            s.watchedSeriesOf(u).add(e.id);
            return envelope("已标记为看过", m("watchState", 1));
        });
        srv.on("POST", p + "/series/{seriesId}/watched", r -> {
            State.Episode e = a.episode(r.var("seriesId"));
            s.watchedSeriesOf(u(r)).add(e.id);
            return result("已标记为看过");
        });
        srv.on("DELETE", p + "/series/{seriesId}/watched", r -> {
            String u = u(r);
            State.Episode e = a.episode(r.var("seriesId"));
            s.watchedSeriesOf(u).remove(e.id);
            s.watchedItemsOf(u).remove(e.itemId);
            return result("已取消标记");
        });
        srv.on("GET", p + "/series/{seriesId}/recommend-links", r -> {
            String u = u(r);
            State.Episode e = a.episode(r.var("seriesId"));
            return m("itemTitle", s.items.get(e.itemId).title, "seriesId", e.id, "seriesTitle", e.title, "markFlag", s.watchState(u, e),
                    "list", s.linksOf(e.id).stream().map(l -> s.linkView(u, l)).collect(Collectors.toList()));
        });
        srv.on("GET", p + "/series-links/{seriesId}", r -> {
            String u = u(r);
            State.Episode e = a.episode(r.var("seriesId"));
            return s.linksOf(e.id).stream().map(l -> s.linkView(u, l)).collect(Collectors.toList());
        });
        srv.on("GET", p + "/series-all-links/{seriesId}", r -> {
            String u = u(r);
            State.Episode e = a.episode(r.var("seriesId"));
            List<State.Link> ls = s.linksOf(e.id);
            List<Object> grab = new ArrayList<>();
            for (State.Link l : ls) {
                if (!"grab".equals(l.kind)) continue;
                for (State.Theme t : s.themesOf(e.itemId)) {
                    if (!t.domainName.equals(l.domainName)) continue;
                    List<State.Link> tl = s.themeLinks(t);
                    grab.add(m("name", t.siteName, "label", t.label, "weight", l.weight, "seriesCount", tl.size(),
                            "series", tl.stream().map(x -> s.linkView(u, x)).collect(Collectors.toList())));
                }
            }
            return m("watchState", s.watchState(u, e), "seriesId", e.id, "markFlag", s.watchState(u, e),
                    "userLinks", ls.stream().filter(l -> "user".equals(l.kind)).map(l -> s.linkView(u, l)).collect(Collectors.toList()),
                    "colLinks", ls.stream().filter(l -> "col".equals(l.kind)).map(l -> s.linkView(u, l)).collect(Collectors.toList()),
                    "grabLinks", grab);
        });
        NeetsServer.Handler recently = r -> {
            String id = r.vars.containsKey("seriesId") ? r.var("seriesId") : r.s("videoSeriesId", "seriesId");
            if (id == null || (!s.episodes.containsKey(id) && !s.links.containsKey(id))) throw fail("剧集不存在");
            // A guest has no history of his own (every guest would share one).
            if (!u(r).isEmpty()) s.markRecent(u(r), id, r.s("encodeUrl", "url"));
            return envelope("ok", null);
        };
        srv.on("POST", p + "/recently", recently);
        srv.on("POST", p + "/recently/{seriesId}", recently);
        srv.on("GET", p + "/video-sources/{page}/{size}", r -> {
            String u = u(r);
            State.Item it = s.item(r.q("videoId"));
            List<State.Theme> all = s.themesOf(it.id);
            int pageNo = State.toInt(r.var("page")), size = State.toInt(r.var("size"));
            List<Object> list = new ArrayList<>();
            for (State.Theme t : State.page(all, pageNo, size)) {
                List<State.Link> tl = s.themeLinks(t);
                State.Link last = tl.isEmpty() ? null : tl.get(tl.size() - 1);
                State.Episode le = last == null ? null : s.episodes.get(last.seriesId);
                list.add(m("id", t.themeId, "videoId", it.id, "videoName", it.title, "videoSeriesName", le == null ? "" : le.title,
                        "videoSource", t.siteName, "url", last == null ? "" : last.url, "domainName", t.domainName,
                        "themeId", t.themeId, "themeName", t.themeName, "colUrls", tl.size(), "tags", t.label,
                        "watchState", le == null ? 0 : s.watchState(u, le), "recentlyWatch", le != null && s.recentlyWatch(u, le.id)));
            }
            return envelope("ok", m("list", list, "total", all.size(), "hasNextPage", State.more(all.size(), pageNo, size)));
        });
        srv.on("GET", p + "/source-series/{themeId}/{page}/{size}", r -> {
            String u = u(r);
            State.Theme t = a.theme(r.var("themeId"));
            List<State.Link> tl = s.themeLinks(t);
            if ("1".equals(r.q("direction"))) java.util.Collections.reverse(tl);
            State.Item it = s.items.get(t.itemId);
            return envelope("ok", paged(tl, State.toInt(r.var("page")), State.toInt(r.var("size")), l -> {
                State.Episode e = s.episodes.get(l.seriesId);
                return m("id", l.id, "seriesId", e.id, "name", e.title, "num", e.num, "url", l.url, "videoId", it.id,
                        "videoName", it.title, "videoSeriesName", e.title, "videoSource", t.siteName, "domainName", l.domainName,
                        "watchState", s.watchState(u, e), "recentlyWatch", s.recentlyWatch(u, e.id));
            }));
        });
        srv.on("GET", p + "/grab/themes", r -> {
            String u = u(r);
            String key = r.q("key", ""), domain = r.q("domainName", "");
            List<State.Theme> all = s.themes.values().stream().filter(t -> (State.contains(t.themeName, key) || t.itemId.equals(key))
                    && (domain.isEmpty() || t.domainName.equals(domain) || t.siteName.equals(domain))).collect(Collectors.toList());
            int pageNo = r.qi("pageNo", 1), size = r.qi("pageSize", 10), seriesSize = r.qi("seriesSize", 5);
            Set<String> labels = new java.util.LinkedHashSet<>();
            for (State.Theme t : all) labels.addAll(java.util.Arrays.asList(t.label.split(" ")));
            return envelope("ok", m("label", String.join(" ", labels), "total", all.size(), "more", State.more(all.size(), pageNo, size),
                    "themes", State.page(all, pageNo, size).stream().map(t -> s.themeView(u, t, seriesSize)).collect(Collectors.toList())));
        });
        srv.on("GET", p + "/grab/theme/{themeId}", r -> {
            String u = u(r);
            State.Theme t = a.theme(r.var("themeId"));
            List<State.Link> tl = s.themeLinks(t);
            if ("1".equals(r.q("direction"))) java.util.Collections.reverse(tl);
            int pageNo = r.qi("pageNo", 1), size = r.qi("pageSize", 30);
            List<State.Link> page = State.page(tl, pageNo, size);
            if (page.isEmpty() && pageNo > 1) return m("code", "1", "message", "没有更多了");
            return envelope("ok", m("domainName", t.domainName, "seriesCount", tl.size(),
                    "series", page.stream().map(l -> s.themeSeries(u, l)).collect(Collectors.toList())));
        });

        // ---- link likes and scores
        srv.on("POST", p + "/links/like", r -> envelope("点亮成功", a.likeLink(r, true)));
        srv.on("POST", p + "/links/unlike", r -> envelope("已取消点亮", a.likeLink(r, false)));
        srv.on("POST", p + "/links/score/total", r -> {
            State.Link l = a.linkOf(r);
            Set<String> likers = s.linkLikes.get(l.id);
            return m("likeCount", l.likeCount, "liked", likers != null && likers.contains(a.liker(r)), "playScore", l.playScore);
        });
        srv.on("POST", p + "/links/score/plus", r -> {
            a.likeLink(r, true);
            return result("点亮成功");
        });
        srv.on("POST", p + "/links/score/unlike", r -> {
            a.likeLink(r, false);
            return result("已取消点亮");
        });
        NeetsServer.Handler reduce = r -> {
            State.Link l = a.linkOf(r);
            l.playScore = Math.max(0, l.playScore - 1);
            return result("感谢反馈");
        };
        srv.on("POST", p + "/links/score/reduce", reduce);
        srv.on("POST", p + "/links/score/foot-reduce", reduce);
        srv.on("POST", p + "/links/report", r -> {
            s.reports.add(r.json());
            return result("感谢反馈，我们会尽快处理");
        });
        srv.on("POST", p + "/links/play-feedback", r -> {
            s.reports.add(r.json());
            return result("感谢反馈");
        });

        // ---- search
        srv.on("GET", p + "/search/hot-words", r -> {
            List<String> words = new ArrayList<>(s.hotWords);
            for (String k : s.searchCounts.keySet()) if (!words.contains(k)) words.add(k);
            words.sort((x, y) -> s.searchCounts.getOrDefault(y, 0) - s.searchCounts.getOrDefault(x, 0));
            List<String> top = words.subList(0, Math.min(10, words.size()));
            return m("list", top, "message", top.isEmpty() ? "暂无热词" : "ok");
        });
        srv.on("GET", p + "/search/suggest", r -> {
            String key = r.q("key", "");
            List<String> titles = s.items.values().stream().map(it -> it.title).filter(t -> !key.isEmpty() && State.contains(t, key))
                    .collect(Collectors.toList());
            return State.page(titles, r.qi("pageNo", 1), r.qi("pageSize", 10));
        });
        srv.on("GET", p + "/search/items", r -> {
            String u = u(r);
            List<State.Item> found = s.searchItems(r.q("key", ""));
            boolean audit = r.query.containsKey("page-no");
            int pageNo = audit ? r.qi("page-no", 1) : r.qi("pageNo", 1);
            int size = audit ? r.qi("page-size", 10) : r.qi("pageSize", 10);
            Map<String, Object> page = paged(found, pageNo, size, it -> s.itemView(u, it));
            page.put("total", String.valueOf(found.size()));
            return audit ? envelope(found.isEmpty() ? "没有找到相关内容" : "ok", page) : page;
        });
        srv.on("GET", p + "/search/inventories", r -> {
            String u = u(r);
            String key = r.q("key", "");
            List<State.Inventory> found = s.inventoriesWhere(inv -> State.contains(inv.title, key) || State.contains(inv.remark, key));
            Map<String, Object> page = paged(found, r.qi("pageNo", 1), r.qi("pageSize", 10), inv -> s.inventoryView(u, inv));
            page.put("hasNextPage", page.get("more"));
            return page;
        });
        srv.on("GET", p + "/search/short-videos", r -> {
            String key = r.q("keyword", r.q("key", ""));
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("shortVideos")) {
                if (State.contains(e.getAsJsonObject().get("title").getAsString(), key)) found.add(e);
            }
            Map<String, Object> page = paged(found, r.qi("pageNo", 1), r.qi("pageSize", 10), e -> e);
            page.put("total", String.valueOf(found.size()));
            return page;
        });
        NeetsServer.Handler webSearch = r -> {
            String u = u(r);
            String key = r.q("key", r.q("keyword", ""));
            List<State.Theme> found = s.themes.values().stream().filter(t -> State.contains(t.themeName, key)).collect(Collectors.toList());
            int pageNo = r.qi("pageNo", 1), size = r.qi("pageSize", 10);
            List<State.Theme> page = State.page(found, pageNo, size);
            boolean numbersAsText = r.path.endsWith("websites");
            return m("list", s.groupThemes(u, page, r.qi("seriesSize", 6)),
                    "total", numbersAsText ? (Object) String.valueOf(found.size()) : found.size(),
                    "totalThemes", numbersAsText ? (Object) String.valueOf(found.size()) : found.size(),
                    "more", State.more(found.size(), pageNo, size));
        };
        srv.on("GET", p + "/search/websites", webSearch);
        srv.on("GET", p + "/search/web", webSearch);
        srv.on("GET", p + "/search/theme", r -> {
            String u = u(r);
            String key = r.q("key", "");
            State.Theme t = s.themes.values().stream().filter(x -> State.contains(x.themeName, key) || x.themeId.equals(key))
                    .findFirst().orElseThrow(() -> new NeetsServer.ApiError(404, "没有找到相关片源"));
            Map<String, Object> v = s.themeView(u, t, 0);
            v.put("series", paged(s.themeLinks(t), r.qi("pageNo", 1), r.qi("pageSize", 30), l -> s.themeSeries(u, l)).get("list"));
            return v;
        });

        // ---- subscriptions
        srv.on("POST", p + "/subscriptions/{id}", r -> result(a.subscribe(r, r.var("id"), true)));
        srv.on("DELETE", p + "/subscriptions/{id}", r -> result(a.subscribe(r, r.var("id"), false)));
        srv.on("GET", p + "/subscribe/{id}", r -> envelope(a.subscribe(r, r.var("id"), true), null));
        srv.on("GET", p + "/unsubscribe/{id}", r -> envelope(a.subscribe(r, r.var("id"), false), null));
        NeetsServer.Handler summary = r -> a.subscribeSummary(u(r));
        srv.on("GET", p + "/subscriptions/summary", summary);
        srv.on("GET", p + "/discovery/subscriptions", summary);
        srv.on("GET", p + "/subscriptions", r -> {
            String u = u(r);
            List<String> ids = a.subscribedIds(u, "watched".equals(r.q("sort")));
            return a.subscribeItems(u, ids, r.qi("pageNo", 1), r.qi("pageSize", 10));
        });
        srv.on("POST", p + "/subscriptions/{id}/top", r -> {
            State.Sub sub = s.subs(u(r)).get(r.var("id"));
            if (sub == null) return result("请先追剧");
            sub.topTime = s.now();
            return result("已置顶");
        });
        srv.on("DELETE", p + "/subscriptions/{id}/top", r -> {
            State.Sub sub = s.subs(u(r)).get(r.var("id"));
            if (sub != null) sub.topTime = 0;
            return result("已取消置顶");
        });
        srv.on("GET", p + "/users/{userId}/subscriptions", r -> {
            String other = r.var("userId");
            return a.subscribeItems(other, a.subscribedIds(other, false), r.qi("pageNo", 1), r.qi("pageSize", 10));
        });

        // ---- recents, watched, footprints
        srv.on("GET", p + "/recent-items", r -> {
            List<Map<String, Object>> list = a.recentViews(u(r));
            return m("list", list, "total", list.size(), "more", false, "recentlyUpdateCount", 0);
        });
        srv.on("DELETE", p + "/recent-items/{id}", r -> {
            String id = r.var("id");
            boolean removed = s.recentOf(u(r)).removeIf(rec -> rec.itemId.equals(id));
            return result(removed ? "删除成功" : "记录不存在");
        });
        srv.on("GET", p + "/discovery/recently-watched", r -> {
            List<Map<String, Object>> list = a.recentViews(u(r));
            return m("list", list, "total", list.size());
        });
        srv.on("GET", p + "/watched-items", r -> {
            String u = u(r);
            List<String> ids = s.items.values().stream().filter(it -> s.watchedItemsOf(u).contains(it.id)
                    || (it.state == 1 && s.currentSeries(it) > 0 && s.watchedNum(u, it) >= s.currentSeries(it)
                    && s.episodesOf(it.id).stream().allMatch(e -> s.watchState(u, e) == 1))).map(it -> it.id).collect(Collectors.toList());
            return a.subscribeItems(u, ids, r.qi("pageNo", 1), r.qi("pageSize", 10));
        });
        srv.on("POST", p + "/footprints", r -> {
            JsonObject fp = r.obj().deepCopy();
            fp.addProperty("time", s.now());
            s.footprints.computeIfAbsent(u(r), k -> new ArrayList<>()).add(0, fp);
            return envelope("ok", null);
        });
        srv.on("GET", p + "/footprints", r -> a.footprints(u(r), r.qi("pageNo", 1), r.qi("pageSize", 20)));
        srv.on("POST", p + "/footprints/delete", r -> {
            List<JsonObject> fps = s.footprints.getOrDefault(u(r), new ArrayList<>());
            int before = fps.size();
            for (JsonElement range : State.arr(r.json())) {
                long from = range.getAsJsonObject().get("startMills").getAsLong();
                long to = range.getAsJsonObject().get("endMills").getAsLong();
                fps.removeIf(f -> f.get("time").getAsLong() >= from && f.get("time").getAsLong() <= to);
            }
            return envelope("已删除" + (before - fps.size()) + "条足迹", null);
        });
        srv.on("POST", p + "/footprints/clear", r -> {
            s.footprints.remove(u(r));
            return envelope("已清空", null);
        });

        // ---- drama lists (inventories)
        srv.on("GET", p + "/inventories/mine", r -> {
            String u = u(r);
            Map<String, Object> page = paged(s.inventoriesWhere(inv -> inv.ownerId.equals(u)), r.qi("pageNo", 1), r.qi("pageSize", 10),
                    inv -> s.inventoryView(u, inv));
            page.put("message", "ok");
            return page;
        });
        srv.on("GET", p + "/inventories/collected", r -> {
            String u = u(r);
            List<State.Inventory> list = new ArrayList<>();
            for (String id : s.collectedBy(u)) if (s.inventories.containsKey(id)) list.add(0, s.inventories.get(id));
            Map<String, Object> page = paged(list, r.qi("pageNo", 1), r.qi("pageSize", 10), inv -> s.inventoryView(u, inv));
            page.put("message", "ok");
            return page;
        });
        NeetsServer.Handler hotLists = r -> {
            String u = u(r);
            return paged(a.hotInventories(), r.qi("pageNo", 1), r.qi("pageSize", 10), inv -> s.inventoryView(u, inv));
        };
        srv.on("GET", p + "/inventories/recommend", hotLists);
        srv.on("GET", p + "/inventories/hot", hotLists);
        srv.on("GET", p + "/inventories/{id}", r -> s.inventoryView(u(r), s.inventory(r.var("id"))));
        srv.on("GET", p + "/inventories/{id}/items", r -> {
            String u = u(r);
            State.Inventory inv = s.inventory(r.var("id"));
            return m("pageResult", paged(inv.items, r.qi("pageNo", 1), r.qi("pageSize", 10), e -> {
                Map<String, Object> v = s.itemView(u, s.items.get(e[0]));
                v.put("recommendReason", e[1]);
                return v;
            }), "id", inv.id, "title", inv.title);
        });
        srv.on("POST", p + "/inventories", r -> {
            String me = login(r);
            String title = r.s("title");
            if (title == null || title.trim().isEmpty()) throw fail("请输入剧单名称");
            State.Inventory inv = new State.Inventory();
            inv.id = String.valueOf(s.nextId());
            inv.ownerId = me;
            inv.title = title.trim();
            inv.remark = r.s("remark") == null ? "" : r.s("remark");
            inv.createdAt = s.now();
            s.inventories.put(inv.id, inv);
            Map<String, Object> res = result("创建成功");
            res.put("id", inv.id);
            return res;
        });
        srv.on("PUT", p + "/inventories/{id}", r -> {
            State.Inventory inv = a.ownInventory(r, r.var("id"));
            if (r.s("title") != null) inv.title = r.s("title");
            if (r.obj().has("remark")) inv.remark = r.s("remark") == null ? "" : r.s("remark");
            if (r.s("imageUrl") != null) inv.imageUrl = r.s("imageUrl");
            return result("保存成功");
        });
        srv.on("POST", p + "/inventories/{id}/image", r -> {
            a.ownInventory(r, r.var("id"));
            List<Object> out = new ArrayList<>();
            for (NeetsServer.Part part : r.parts()) {
                if (part.filename != null) out.add(m("imageUrl", s.store(r.host, part.filename, part.type, part.bytes)));
            }
            if (out.isEmpty()) throw fail("没有收到图片");
            return out;
        });
        srv.on("DELETE", p + "/inventories/{id}", r -> {
            State.Inventory inv = a.ownInventory(r, r.var("id"));
            s.inventories.remove(inv.id);
            for (Set<String> c : s.collected.values()) c.remove(inv.id);
            return result("删除成功");
        });
        srv.on("POST", p + "/inventories/{id}/collect", r -> result(a.collect(r, r.var("id"), true)));
        srv.on("DELETE", p + "/inventories/{id}/collect", r -> result(a.collect(r, r.var("id"), false)));
        srv.on("POST", p + "/inventory-collect/{id}", r -> envelope(a.collect(r, r.var("id"), true), null));
        srv.on("POST", p + "/inventory-uncollect/{id}", r -> envelope(a.collect(r, r.var("id"), false), null));
        srv.on("POST", p + "/inventory-items", r -> {
            State.Inventory inv = a.ownInventory(r, r.s("colId", "id"));
            State.Item it = s.item(r.s("itemId"));
            for (String[] e : inv.items) if (e[0].equals(it.id)) return result("该剧已在剧单中");
            String reason = r.s("recommendReason");
            inv.items.add(0, new String[]{it.id, reason == null ? "" : reason});
            return result("已加入剧单");
        });
        srv.on("DELETE", p + "/inventory-items", r -> {
            State.Inventory inv = a.ownInventory(r, r.q("colId", r.q("id")));
            String itemId = r.q("itemId", "");
            boolean removed = inv.items.removeIf(e -> e[0].equals(itemId));
            return result(removed ? "已移出剧单" : "该剧不在剧单中");
        });
        srv.on("GET", p + "/users/{userId}/inventories", r -> {
            String u = u(r);
            String other = r.var("userId");
            State.User ou = s.user(other);
            if (ou == null) throw new NeetsServer.ApiError(404, "用户不存在");
            List<String> subs = new ArrayList<>(s.subs(other).keySet());
            return m("pageResult", paged(s.inventoriesWhere(inv -> inv.ownerId.equals(other)), r.qi("pageNo", 1), r.qi("pageSize", 10),
                    inv -> s.inventoryView(u, inv)),
                    "subscribeVo", m("title", other.equals(u) ? "我的追剧" : "TA的追剧",
                            "imageUrl", subs.isEmpty() ? s.img("sub0") : s.items.get(subs.get(subs.size() - 1)).photo,
                            "subscribeNum", subs.size()),
                    "userInfo", m("nickName", ou.nickName, "sign", ou.sign, "avatar", ou.avatar, "userTag", ou.userTag));
        });

        // ---- home and discovery
        srv.on("GET", p + "/home/columns", r -> {
            String u = u(r);
            List<State.Inventory> list = a.shownInventories(u);
            int pageNo = r.qi("pageNo", 1), size = r.qi("pageSize", 10);
            Map<String, Object> page = paged(list, pageNo, size, inv -> s.inventoryView(u, inv));
            page.put("bucketSortRule", "hot");
            page.put("indexStartRule", String.valueOf(Math.min(list.size(), pageNo * Math.max(1, size))));
            return m("colItemList", page);
        });
        srv.on("POST", p + "/home/feedback", r -> {
            String id = r.s("colItemId");
            // Only a signed-in user's report hides the list server-side; a device without an
            // account filters it itself (home_feed), and others sharing the anonymous feed keep it.
            if (r.user() != null) s.hiddenColumns.computeIfAbsent(r.user(), k -> new java.util.LinkedHashSet<>()).add(id == null ? "" : id);
            s.feedbacks.add(r.json());
            return m("message", "将减少此类推荐");
        });
        srv.on("GET", p + "/discovery/feed", r -> {
            String u = u(r);
            int pageNo = r.qi("pageNo", 1), size = r.qi("pageSize", 10);
            List<Object> modules = new ArrayList<>();
            List<Object> topics = new ArrayList<>();
            if (pageNo == 1) {
                List<State.Item> hot = s.items.values().stream().sorted((x, y) -> y.hot - x.hot).collect(Collectors.toList());
                List<State.Item> rated = s.items.values().stream().sorted((x, y) -> Double.compare(y.rating, x.rating)).collect(Collectors.toList());
                modules.add(a.feedModule(u, "1", "2", "热门推荐", "大家都在看", hot.subList(0, 6)));
                modules.add(a.feedModule(u, "2", "3", "高分好剧", "评分最高", rated.subList(0, 6)));
                for (State.Recent rec : s.recentOf(u)) {
                    State.Item it = s.items.get(rec.itemId);
                    Map<String, Object> v = a.feedModule(u, "3", "1", "继续观看", "", new ArrayList<>());
                    v.putAll(m("id", it.id, "title", it.title, "subTitle", it.subtypeTxt, "photo", it.photo, "url", rec.url,
                            "currentSeriesTxt", s.currentSeriesTxt(it, s.currentSeries(it)), "watchHistory", s.watchHistory(it, s.watchedNum(u, it))));
                    modules.add(0, v);
                    break;
                }
                for (State.Topic t : s.hotTopics().subList(0, Math.min(4, s.topics.size()))) {
                    Map<String, Object> tv = s.topicView(t);
                    topics.add(m("resourceId", t.id, "topicName", t.topicName, "imageUrl", t.imageUrl, "joinCount", tv.get("joinCount")));
                }
            }
            List<State.Inventory> invs = a.shownInventories(u);
            List<Object> cols = State.page(invs, pageNo, size).stream().map(inv -> s.inventoryView(u, inv)).collect(Collectors.toList());
            List<Object> out = new ArrayList<>();
            if (!modules.isEmpty() || !cols.isEmpty() || !topics.isEmpty()) out.add(m("items", modules, "cols", cols, "topics", topics));
            return out;
        });
        srv.on("POST", p + "/discovery/feedback", r -> {
            s.feedbacks.add(r.json());
            String id = r.s("moduleId");
            if (id != null) s.hiddenColumns.computeIfAbsent(u(r), k -> new java.util.LinkedHashSet<>()).add(id);
            return result("将减少此类推荐");
        });
        srv.on("GET", p + "/discovery/inventories", hotLists);

        // ---- articles
        srv.on("GET", p + "/articles/home", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : s.articleCategories) {
                List<State.Article> arts = a.articlesIn((Integer) c.get("id"));
                list.add(m("id", c.get("id"), "title", c.get("title"), "articleCount", arts.size(),
                        "articles", m("list", arts.subList(0, Math.min(3, arts.size())).stream().map(a::articleView).collect(Collectors.toList()))));
            }
            return m("list", list);
        });
        srv.on("GET", p + "/articles/categories", r -> paged(s.articleCategories, r.qi("pageNo", 1), r.qi("pageSize", 30), c -> c));
        srv.on("GET", p + "/articles", r -> paged(a.articlesIn(r.qi("categoryId", 0)), r.qi("pageNo", 1), r.qi("pageSize", 10), a::articleView));
        srv.on("GET", p + "/articles/{id}", r -> {
            State.Article ar = s.articles.get(Long.parseLong(r.var("id")));
            if (ar == null) throw new NeetsServer.ApiError(404, "文章不存在");
            ar.readNum++;
            Map<String, Object> v = a.articleView(ar);
            v.put("articleLink", s.base + "/page/article/" + ar.id + ".html");
            List<Object> rel = new ArrayList<>();
            for (String[] x : ar.relate) rel.add(a.relateView(u(r), x[0], x[1]));
            rel.removeIf(o -> o == null);
            v.put("relateList", rel);
            return v;
        });
        srv.on("GET", p + "/community-articles", r -> {
            List<State.Article> list = new ArrayList<>(s.articles.values());
            list.sort((x, y) -> y.readNum - x.readNum);
            return paged(list, 1, 5, a::articleView);
        });

        // ---- ads, scripts, upgrade
        // The ads of the place asked for (adLocation: 1 splash, 5 before play, 7 category list, 9 search, 10 topic page).
        srv.on("GET", p + "/ads", r -> {
            JsonElement ad = s.seed.getAsJsonObject("ads").get(r.q("adLocation", ""));
            return ad != null ? ad : m("adTypeList", new ArrayList<>(), "adMap", new LinkedHashMap<>());
        });
        srv.on("GET", p + "/scripts", r -> s.seed.get("scripts"));
        // The ad SDK (com.obvaro.sdk.BayesAdService) as a plain ad service: the seed's one ad, and its trackers' hits.
        srv.on("POST", "/sdk/request", r -> m("code", 200, "imp", java.util.Collections.singletonList(s.seed.get("sdkAd"))));
        srv.on("GET", "/sdk/track/{kind}", r -> {
            JsonObject hit = NeetsServer.GSON.toJsonTree(r.query).getAsJsonObject();
            hit.addProperty("kind", r.var("kind"));
            s.sdkTrackerHits.add(hit);
            return result("ok");
        });
        // The package the upgrade offers (the seed's version url, on this server): a stand-in
        // archive, not a signed build of the app, so the app's package check refuses to install it.
        String apk = s.seed.getAsJsonObject("version").get("url").getAsString();
        s.files.put(apk.substring(apk.lastIndexOf('/') + 1), new State.StoredFile("application/vnd.android.package-archive", releasePackage()));
        srv.on("GET", p + "/app/version", r -> {
            JsonObject latest = s.seed.getAsJsonObject("version");
            String header = r.headers.getOrDefault("x-neets-version", "");
            java.util.regex.Matcher mt = java.util.regex.Pattern.compile("\\d+(\\.\\d+)+").matcher(header);
            String installed = mt.find() ? mt.group() : null;
            boolean update = installed != null && compareVersions(installed, latest.get("versionName").getAsString()) < 0;
            // Versions below the seed's minVersionName (when it names one) must update.
            boolean force = update && latest.has("minVersionName") && compareVersions(installed, latest.get("minVersionName").getAsString()) < 0;
            return m("updateFlag", update, "forceUpdateFlag", force, "latest", latest);
        });
    }

    // ------------------------------------------------------------ helpers

    static boolean sharesGenre(State.Item a, State.Item b) {
        for (String g : a.genres.split("/")) {
            if (b.genres.contains(g)) return true;
        }
        return false;
    }

    /** A small zip archive with a manifest-named entry. */
    static byte[] releasePackage() {
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("AndroidManifest.xml"));
                zip.write("stand-in release package of the replacement server".getBytes(java.nio.charset.StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static int compareVersions(String x, String y) {
        String[] a = x.split("\\."), b = y.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int p = i < a.length ? Integer.parseInt(a[i]) : 0, q = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    State.Episode episode(String id) {
        State.Episode e = s.episodes.get(id);
        if (e == null) {
            State.Link l = s.links.get(id);
            if (l != null) e = s.episodes.get(l.seriesId);
        }
        if (e == null) throw new NeetsServer.ApiError(404, "剧集不存在");
        return e;
    }

    State.Theme theme(String id) {
        State.Theme t = s.themes.get(id);
        if (t == null) throw new NeetsServer.ApiError(404, "片源不存在");
        return t;
    }

    Map<String, Object> episodeView(String u, State.Episode e) {
        State.Item it = s.items.get(e.itemId);
        List<State.Link> ls = s.linksOf(e.id);
        State.Link l = ls.isEmpty() ? null : ls.get(0);
        return m("id", e.id, "seriesId", e.id, "seriesNum", e.num, "seriesNumTxt", "movie".equals(it.subtype) ? "正片" : "第" + e.num + "集",
                "seriesTitle", e.title, "itemId", it.id, "itemTitle", it.title, "watchState", s.watchState(u, e),
                "recentlyUpdate", s.recentlyUpdated(e), "recentlyWatch", s.recentlyWatch(u, e.id),
                "url", l == null ? "" : l.url, "videoUrl", l == null ? "" : l.url, "domainName", l == null ? "" : l.domainName,
                "linkName", l == null ? "" : l.linkName, "seriesCount", ls.size(), "colUrlsNum", ls.size());
    }

    /** Who likes a link: the user, else the device. */
    String liker(NeetsServer.Req r) {
        String me = r.user();
        if (me != null) return me;
        String d = r.s("deviceId");
        return d == null ? "device" : "device:" + d;
    }

    State.Link linkOf(NeetsServer.Req r) {
        String id = r.s("resourceId", "linkId", "id");
        State.Link l = id == null ? null : s.links.get(id);
        if (l == null) {
            String url = r.s("encodeUrl", "url");
            for (State.Link x : s.links.values()) {
                if (x.url.equals(url)) l = x;
            }
        }
        if (l == null) throw new NeetsServer.ApiError(404, "片源不存在");
        return l;
    }

    Map<String, Object> likeLink(NeetsServer.Req r, boolean like) {
        State.Link l = linkOf(r);
        Set<String> likers = s.linkLikes.computeIfAbsent(l.id, k -> new java.util.LinkedHashSet<>());
        String who = liker(r);
        if (like && likers.add(who)) l.likeCount++;
        if (!like && likers.remove(who)) l.likeCount = Math.max(0, l.likeCount - 1);
        return m("likeCount", l.likeCount, "liked", likers.contains(who));
    }

    String subscribe(NeetsServer.Req r, String itemId, boolean on) {
        String u = u(r);
        State.Item it = s.item(itemId);
        if (on) {
            if (s.subs(u).containsKey(it.id)) return "已经在追了";
            State.Sub sub = new State.Sub();
            sub.at = s.now();
            s.subs(u).put(it.id, sub);
            return "追剧成功，更新时会通知你";
        }
        return s.subs(u).remove(it.id) != null ? "已取消追剧" : "还没有追这部剧";
    }

    /** Pinned first, then newest subscription (or latest watch when byWatch). */
    List<String> subscribedIds(String u, boolean byWatch) {
        List<Map.Entry<String, State.Sub>> list = new ArrayList<>(s.subs(u).entrySet());
        list.sort((x, y) -> {
            if (x.getValue().topTime != y.getValue().topTime) return Long.compare(y.getValue().topTime, x.getValue().topTime);
            long tx = x.getValue().at, ty = y.getValue().at;
            if (byWatch) {
                State.Recent rx = s.recentFor(u, x.getKey()), ry = s.recentFor(u, y.getKey());
                tx = rx == null ? 0 : rx.at;
                ty = ry == null ? 0 : ry.at;
            }
            return Long.compare(ty, tx);
        });
        return list.stream().map(Map.Entry::getKey).filter(s.items::containsKey).collect(Collectors.toList());
    }

    Map<String, Object> subscribeSummary(String u) {
        List<String> ids = subscribedIds(u, false);
        int updated = 0;
        for (String id : ids) {
            if (s.updated(s.episodesOf(id))) updated++;
        }
        Map<String, Object> page = paged(ids, 1, 10, id -> s.itemView(u, s.items.get(id)));
        page.put("recentlyUpdateCount", updated);
        return page;
    }

    Map<String, Object> subscribeItems(String u, List<String> ids, int pageNo, int size) {
        Map<String, Object> page = paged(ids, pageNo, size, id -> s.itemView(u, s.items.get(id)));
        page.put("message", ids.isEmpty() ? "还没有内容" : "ok");
        return page;
    }

    Map<String, Object> recentView(String u, State.Recent rec) {
        Map<String, Object> v = s.itemView(u, s.items.get(rec.itemId));
        v.put("url", rec.url);
        v.put("seriesId", rec.seriesId);
        return v;
    }

    /** The user's recent dramas (recentView), last played first. */
    List<Map<String, Object>> recentViews(String u) {
        return s.recentOf(u).stream().map(rec -> recentView(u, rec)).collect(Collectors.toList());
    }

    Map<String, Object> footprints(String u, int pageNo, int size) {
        List<JsonObject> all = s.footprints.getOrDefault(u, new ArrayList<>());
        List<JsonObject> page = State.page(all, pageNo, size);
        Map<String, Map<Long, List<JsonObject>>> byYear = new LinkedHashMap<>();
        java.util.Calendar cal = java.util.Calendar.getInstance();
        for (JsonObject f : page) {
            cal.setTimeInMillis(f.get("time").getAsLong());
            String year = String.valueOf(cal.get(java.util.Calendar.YEAR));
            cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
            cal.set(java.util.Calendar.MINUTE, 0);
            cal.set(java.util.Calendar.SECOND, 0);
            cal.set(java.util.Calendar.MILLISECOND, 0);
            byYear.computeIfAbsent(year, k -> new LinkedHashMap<>()).computeIfAbsent(cal.getTimeInMillis(), k -> new ArrayList<>()).add(f);
        }
        List<Object> data = new ArrayList<>();
        for (Map.Entry<String, Map<Long, List<JsonObject>>> y : byYear.entrySet()) {
            List<Object> days = new ArrayList<>();
            for (Map.Entry<Long, List<JsonObject>> d : y.getValue().entrySet()) {
                List<Object> ops = new ArrayList<>();
                Map<String, Object> cur = null;
                String curKey = null;
                for (JsonObject f : d.getValue()) {
                    String cat = f.has("operateCategory") ? f.get("operateCategory").getAsString() : "0";
                    String source = f.has("source") ? f.get("source").getAsString() : "";
                    long t = f.get("time").getAsLong();
                    if (cur == null || !(cat + "|" + source).equals(curKey)) {
                        curKey = cat + "|" + source;
                        String verb = "1".equals(cat) ? "搜索了" : "2".equals(cat) ? "观看了" : "3".equals(cat) ? "浏览了" : "访问了";
                        cur = m("operateTxt", verb + source, "operateType", State.toInt(cat), "startMills", t, "endMills", t,
                                "items", new ArrayList<>());
                        ops.add(cur);
                    }
                    cur.put("startMills", Math.min((Long) cur.get("startMills"), t));
                    cur.put("endMills", Math.max((Long) cur.get("endMills"), t));
                    for (JsonElement it : State.arr(f.get("items"))) {
                        JsonObject row = it.getAsJsonObject().deepCopy();
                        row.addProperty("dateTime", t);
                        if (!row.has("items")) row.add("items", new com.google.gson.JsonArray());
                        @SuppressWarnings("unchecked") List<Object> items = (List<Object>) cur.get("items");
                        items.add(row);
                    }
                }
                days.add(m("dateTime", d.getKey(), "list", ops));
            }
            data.add(m("year", y.getKey(), "list", days));
        }
        return envelope("ok", m("total", all.size(), "data", data));
    }

    State.Inventory ownInventory(NeetsServer.Req r, String id) {
        String me = login(r);
        State.Inventory inv = s.inventory(id);
        if (!inv.ownerId.equals(me)) throw new NeetsServer.ApiError(403, "只能修改自己的剧单");
        return inv;
    }

    String collect(NeetsServer.Req r, String id, boolean on) {
        String u = login(r);
        State.Inventory inv = s.inventory(id);
        if (on) {
            if (inv.ownerId.equals(u)) return "不能收藏自己的剧单";
            return s.collectedBy(u).add(inv.id) ? "收藏成功" : "已经收藏过了";
        }
        return s.collectedBy(u).remove(inv.id) ? "已取消收藏" : "还没有收藏";
    }

    /** Most collected first, then the longest, then newest. */
    List<State.Inventory> hotInventories() {
        List<State.Inventory> list = s.inventoriesWhere(inv -> !inv.items.isEmpty());
        list.sort(Comparator.comparingInt((State.Inventory inv) -> -s.favoriteCount(inv.id)).thenComparingInt(inv -> -inv.items.size()));
        return list;
    }

    /** hotInventories without the ones the user asked to see fewer of (home/feedback, discovery/feedback). */
    List<State.Inventory> shownInventories(String u) {
        Set<String> hidden = s.hiddenColumns.getOrDefault(u, new java.util.HashSet<>());
        return hotInventories().stream().filter(inv -> !hidden.contains(inv.id)).collect(Collectors.toList());
    }

    Map<String, Object> feedModule(String u, String id, String type, String title, String desc, List<State.Item> its) {
        return m("id", id, "moduleId", id, "moduleType", type, "moduleTitle", title, "moduleDesc", desc, "title", title, "subTitle", desc,
                "list", its.stream().map(it -> s.itemView(u, it)).collect(Collectors.toList()));
    }

    List<State.Article> articlesIn(int categoryId) {
        return s.articles.values().stream().filter(x -> categoryId == 0 || x.categoryId == categoryId).collect(Collectors.toList());
    }

    Map<String, Object> articleView(State.Article ar) {
        return m("id", ar.id, "title", ar.title, "imageUrl", ar.imageUrl, "sourceName", ar.sourceName, "readNum", ar.readNum,
                "readNumTxt", ar.readNum >= 10000 ? String.format("%.1f万阅读", ar.readNum / 10000.0) : ar.readNum + "阅读");
    }

    /** A related card: 0 drama, 1 drama list, 2 topic; extras is a JSON string. */
    Map<String, Object> relateView(String u, String target, String id) {
        switch (target) {
            case "0": {
                State.Item it = s.items.get(id);
                return it == null ? null : m("id", it.id, "title", it.title, "imageUrl", it.photo, "target", 0,
                        "extras", NeetsServer.GSON.toJson(m("rating", it.rating, "hot", String.valueOf(it.hot))));
            }
            case "1": {
                State.Inventory inv = s.inventories.get(id);
                if (inv == null) return null;
                List<String> titles = inv.items.stream().map(e -> s.items.get(e[0]).title).collect(Collectors.toList());
                return m("id", inv.id, "title", inv.title, "imageUrl", s.inventoryView(u, inv).get("imageUrl"), "target", 1,
                        "extras", NeetsServer.GSON.toJson(m("seriesTitles", NeetsServer.GSON.toJson(titles), "favoriteCount", s.favoriteCount(inv.id))));
            }
            default: {
                State.Topic t = s.topics.get(State.toInt(id));
                return t == null ? null : m("id", t.id, "title", t.topicName, "imageUrl", t.imageUrl, "target", 2,
                        "extras", NeetsServer.GSON.toJson(m("joinCount", s.joinCount(t.id))));
            }
        }
    }
}
