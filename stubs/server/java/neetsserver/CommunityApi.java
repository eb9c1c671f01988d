// Stand-in for the app's backend (see NeetsServer): the community routes under /community (home
// feed, notes, comments and replies, likes, shares, topics, follows, personal lists, images,
// reports) and the Qiniu upload host under /qiniu.
package neetsserver;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static neetsserver.MainApi.login;
import static neetsserver.State.OK;
import static neetsserver.State.fail;
import static neetsserver.State.m;
import static neetsserver.State.ok;
import static neetsserver.State.paged;

final class CommunityApi {

    private final State s;

    private CommunityApi(State s) {
        this.s = s;
    }

    static void register(NeetsServer srv, State s) {
        CommunityApi a = new CommunityApi(s);
        String p = "/community";

        // ---- home feed and topics
        srv.on("GET", p + "/home", r -> {
            String u = r.user();
            Map<String, Object> page = paged(s.notesWhere(n -> true), r.qi("pageNo", 1), r.qi("pageSize", 10), n -> s.noteView(u, n));
            List<Object> noteModules = new ArrayList<>(), topicModules = new ArrayList<>(), customModules = new ArrayList<>();
            if (r.qi("pageNo", 1) == 1) {
                for (State.Module md : s.modules) {
                    Map<String, Object> v = a.moduleView(md);
                    if ("note".equals(md.type) || "video".equals(md.type)) noteModules.add(v);
                    else if ("topic".equals(md.type)) topicModules.add(v);
                    else customModules.add(v);
                }
            }
            return m("notes", page.get("list"), "noteModules", noteModules, "topicModules", topicModules, "customModules", customModules,
                    "total", page.get("total"), "more", page.get("more"));
        });
        srv.on("GET", p + "/topics/hot", r -> s.hotTopics().stream().limit(6).map(s::topicView).collect(Collectors.toList()));
        srv.on("GET", p + "/topics/hot-search", r -> s.hotTopics().stream().limit(8)
                .map(t -> m("id", t.id, "topicName", t.topicName)).collect(Collectors.toList()));
        srv.on("GET", p + "/topics/suggest", r -> {
            String key = r.q("keyWord", "");
            return s.topics.values().stream().filter(t -> !key.isEmpty() && State.contains(t.topicName, key))
                    .map(t -> m("id", t.id, "topicName", t.topicName)).collect(Collectors.toList());
        });
        srv.on("GET", p + "/topics/match", r -> {
            String key = r.q("keyWord", "");
            return s.topics.values().stream().filter(t -> State.contains(t.topicName, key)).map(s::topicView).collect(Collectors.toList());
        });
        srv.on("GET", p + "/topics/hot-and-joined", r -> {
            String u = r.user();
            List<Object> joined = new ArrayList<>();
            if (u != null) {
                java.util.Set<Integer> ids = new java.util.LinkedHashSet<>();
                for (State.Note n : s.notesWhere(n -> n.authorId.equals(u))) ids.addAll(n.topicIds);
                for (int id : ids) if (s.topics.containsKey(id)) joined.add(s.topicView(s.topics.get(id)));
            }
            return m("hotTopics", s.hotTopics().stream().limit(8).map(s::topicView).collect(Collectors.toList()), "particpateTopics", joined);
        });
        srv.on("GET", p + "/modules/{moduleId}/topics", r -> {
            State.Module md = s.modules.stream().filter(x -> x.id.equals(r.var("moduleId"))).findFirst()
                    .orElseThrow(() -> new NeetsServer.ApiError(404, "模块不存在"));
            List<State.Topic> list = md.topicIds.isEmpty() ? s.hotTopics()
                    : md.topicIds.stream().map(s.topics::get).filter(t -> t != null).collect(Collectors.toList());
            return list.stream().map(s::topicView).collect(Collectors.toList());
        });
        srv.on("GET", p + "/topics/{topicId}", r -> a.topicDetail(r, true));
        srv.on("GET", p + "/topic-notes/{topicId}", r -> a.topicDetail(r, false));
        srv.on("POST", p + "/topics/{topicId}/follow", r -> {
            State.Topic t = a.topic(r.var("topicId"));
            s.topicFollowsOf(login(r)).add(t.id);
            return ok();
        });
        srv.on("POST", p + "/topics/{topicId}/cancel-follow", r -> {
            State.Topic t = a.topic(r.var("topicId"));
            s.topicFollowsOf(login(r)).remove(t.id);
            return ok();
        });
        srv.on("GET", p + "/involved", r -> {
            String u = login(r);
            Map<Integer, List<Object>> byTopic = new LinkedHashMap<>();
            for (State.Note n : s.notesWhere(n -> n.authorId.equals(u))) {
                for (int id : n.topicIds) {
                    byTopic.computeIfAbsent(id, k -> new ArrayList<>()).add(m("id", n.id, "showContent", n.title.isEmpty() ? n.content : n.title));
                }
            }
            List<Object> out = new ArrayList<>();
            for (Map.Entry<Integer, List<Object>> e : byTopic.entrySet()) {
                State.Topic t = s.topics.get(e.getKey());
                if (t != null) out.add(m("topic", s.topicView(t), "notes", e.getValue()));
            }
            return out;
        });

        // ---- notes
        srv.on("GET", p + "/notes/{noteId}", r -> a.noteDetail(r));
        srv.on("POST", p + "/notes", r -> {
            String u = login(r);
            State.Note n = a.newNote(u, r.s("title"), r.s("content"), r.s("topicNameList", "topicNames"), r.s("itemId"));
            addImages(n.imageUrls, r.obj().get("imageUrls"));
            return m("code", "0", "message", "发布成功", "id", n.id);
        });
        srv.on("POST", p + "/notes/video", r -> {
            String u = login(r);
            State.Note n = a.newNote(u, r.s("title"), r.s("content"), r.s("topicNameList", "topicNames"), r.s("itemId"));
            n.noteType = 2;
            String video = a.qiniuUrl(r.s("videoUrl", "videoKey", "fileKey", "key"));
            String snap = a.qiniuUrl(r.s("snapshotUrl", "thumbnailKey", "imageKey", "snapshotKey"));
            n.noteVideo = m("videoUrl", video, "snapshotUrl", snap == null ? s.img("video" + n.id) : snap,
                    "width", r.s("width") == null ? "720" : r.s("width"), "height", r.s("height") == null ? "1280" : r.s("height"),
                    "length", r.s("length", "duration") == null ? "0" : r.s("length", "duration"));
            return m("code", "0", "message", "发布成功", "id", n.id, "noteType", 2);
        });
        srv.on("DELETE", p + "/notes/{noteId}", r -> {
            String u = login(r);
            State.Note n = a.note(r);
            if (!n.authorId.equals(u)) throw new NeetsServer.ApiError(403, "只能删除自己的笔记");
            s.notes.remove(n.id);
            s.noteLikes.remove(n.id);
            s.comments.values().removeIf(c -> c.noteId == n.id);
            return ok();
        });
        srv.on("GET", p + "/note-type/{noteId}", r -> m("noteType", a.note(r).noteType));
        srv.on("POST", p + "/note-likes/{noteId}", r -> {
            String u = login(r);
            State.Note n = a.note(r);
            if (s.likesOf(n.id).containsKey(u)) throw fail("已经点过赞");
            s.likesOf(n.id).put(u, s.now());
            s.notify(n.authorId, u, "like", 1, n.id, n.id, "赞了你的笔记", n.title.isEmpty() ? n.content : n.title, null);
            Map<String, Object> res = ok();
            res.put("likeCount", s.likesOf(n.id).size());
            return res;
        });
        srv.on("DELETE", p + "/note-likes/{noteId}", r -> {
            String u = login(r);
            State.Note n = a.note(r);
            if (s.likesOf(n.id).remove(u) == null) throw fail("还没有点赞");
            Map<String, Object> res = ok();
            res.put("likeCount", s.likesOf(n.id).size());
            return res;
        });
        srv.on("POST", p + "/note-shares/{noteId}", r -> {
            State.Note n = a.note(r);
            n.shareCount++;
            Map<String, Object> res = ok();
            res.put("shareCount", String.valueOf(n.shareCount));
            return res;
        });
        srv.on("GET", p + "/notes/{noteId}/likers", r -> {
            State.Note n = a.note(r);
            List<Map.Entry<String, Long>> likers = new ArrayList<>(s.likesOf(n.id).entrySet());
            java.util.Collections.reverse(likers);
            return paged(likers, r.qi("pageNo", 1), r.qi("pageSize", 20), e -> m("userId", e.getKey(), "userName", s.nick(e.getKey()),
                    "avter", s.avatar(e.getKey()), "userTag", s.tag(e.getKey()), "logTime", s.ago(e.getValue())));
        });
        // The app passes the id of a video-note module (TopicHomeAdapter -> VideosModule(2)Activity).
        srv.on("GET", p + "/notes/{noteId}/videos-module", r -> {
            String u = r.user();
            State.Module md = s.modules.stream().filter(x -> x.id.equals(r.var("noteId"))).findFirst()
                    .orElseThrow(() -> new NeetsServer.ApiError(404, "模块不存在"));
            List<State.Note> list = md.noteIds.stream().map(s.notes::get).filter(x -> x != null && x.noteType == 2).collect(Collectors.toList());
            return m("list", list.stream().map(x -> m("id", x.id, "title", x.title, "likeCount", s.likesOf(x.id).size(),
                    "liked", u != null && s.likesOf(x.id).containsKey(u) ? 1 : 0, "noteVideo", x.noteVideo)).collect(Collectors.toList()));
        });
        srv.on("GET", p + "/items/notes", r -> {
            String u = r.user();
            String itemId = r.q("itemId", "");
            List<State.Note> list = s.notesWhere(n -> itemId.equals(n.itemId));
            Map<String, Object> page = paged(list, r.qi("pageNo", 1), r.qi("pageSize", 10), n -> s.noteView(u, n));
            page.put("notes", page.remove("list"));
            return page;
        });
        srv.on("GET", p + "/upload/qiniu-token", r -> {
            // A real Qiniu upload token carries a URL-safe Base64 HMAC-SHA1 signature of the
            // encoded policy, made with the secret key. Here the middle part is only the policy
            // string's hashCode in hex, and none of the /qiniu routes reads a token.
            String policy = NeetsServer.GSON.toJson(m("scope", "neets", "deadline", s.now() / 1000 + 3600));
            String enc = Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            return m("token", "neets:" + Long.toHexString(policy.hashCode() & 0xffffffffL) + ":" + enc);
        });

        // ---- images
        srv.on("POST", p + "/images", r -> {
            login(r);
            List<String> urls = new ArrayList<>();
            for (NeetsServer.Part part : r.parts()) {
                if (part.filename != null || "imageFiles".equals(part.name)) {
                    urls.add(s.store(r.host, part.filename, part.type, part.bytes));
                }
            }
            if (urls.isEmpty()) throw fail("没有收到图片");
            return urls;
        });
        srv.on("DELETE", p + "/images", r -> {
            for (String url : State.strings(r.json())) {
                int i = url.indexOf("/files/");
                if (i >= 0) s.files.remove(url.substring(i + 7));
            }
            return ok();
        });

        // ---- comments and replies
        srv.on("POST", p + "/notes/{noteId}/comment", r -> {
            String u = login(r);
            State.Note n = a.note(r);
            State.Comment c = a.newComment(r, u, n.id, 0, null);
            s.notify(n.authorId, u, "reply", 1, n.id, c.id, "评论了你的笔记", c.content, n.title.isEmpty() ? n.content : n.title);
            return m("code", "0", "message", OK, "hint", "评论成功", "id", c.id);
        });
        srv.on("POST", p + "/notes/{noteId}/{commentId}/reply", r -> {
            String u = login(r);
            State.Note n = a.note(r);
            State.Comment target = a.comment(n.id, r.var("commentId"));
            State.Comment top = target.parentId == 0 ? target : s.comments.getOrDefault(target.parentId, target);
            State.Comment c = a.newComment(r, u, n.id, top.id, target.authorId);
            s.notify(target.authorId, u, "reply", 2, n.id, c.id, "回复了你的评论", c.content, target.content);
            return m("code", "0", "message", OK, "hint", "回复成功", "id", c.id);
        });
        srv.on("DELETE", p + "/notes/{noteId}/{commentId}", r -> {
            String u = login(r);
            State.Note n = a.note(r);
            State.Comment c = a.comment(n.id, r.var("commentId"));
            if (!c.authorId.equals(u) && !n.authorId.equals(u)) throw new NeetsServer.ApiError(403, "只能删除自己的评论");
            if (c.parentId == 0 && !s.replies(c.id).isEmpty()) c.deleted = true;
            else s.comments.remove(c.id);
            return ok();
        });
        srv.on("POST", p + "/comment-likes/{noteId}/{commentId}", r -> {
            String u = login(r);
            State.Note n = a.note(r);
            State.Comment c = a.comment(n.id, r.var("commentId"));
            if (!s.commentLikesOf(c.id).add(u)) throw fail("已经点过赞");
            s.notify(c.authorId, u, "like", 2, n.id, c.id, "赞了你的评论", c.content, null);
            Map<String, Object> res = ok();
            res.put("likeCount", s.commentLikesOf(c.id).size());
            return res;
        });
        srv.on("DELETE", p + "/comment-likes/{noteId}/{commentId}", r -> {
            String u = login(r);
            State.Comment c = a.comment(r);
            if (!s.commentLikesOf(c.id).remove(u)) throw fail("还没有点赞");
            Map<String, Object> res = ok();
            res.put("likeCount", s.commentLikesOf(c.id).size());
            return res;
        });
        srv.on("GET", p + "/comments/{noteId}/{commentId}", r -> {
            String u = r.user();
            State.Comment c = a.comment(r);
            Map<String, Object> page = paged(s.replies(c.id), r.qi("pageNo", 1), r.qi("pageSize", 10), x -> s.replyView(u, x));
            return m("mainComment", s.commentView(u, c), "sumComments", page.get("list"), "total", page.get("total"), "more", page.get("more"));
        });
        srv.on("GET", p + "/comment-replies/{noteId}/{commentId}", r -> {
            String u = r.user();
            State.Comment c = a.comment(r);
            Map<String, Object> page = paged(s.replies(c.id), r.qi("pageNo", 1), r.qi("pageSize", 10), x -> s.replyView(u, x));
            page.put("comments", page.remove("list"));
            return page;
        });

        // ---- search
        srv.on("GET", p + "/search/notes", r -> {
            String u = r.user();
            String key = r.q("keyWord", r.q("keyword", ""));
            List<State.Note> found = s.notesWhere(n -> State.contains(n.title, key) || State.contains(n.content, key)
                    || s.topicList(n).stream().anyMatch(t -> State.contains((String) t.get("topicName"), key)));
            Map<String, Object> page = paged(found, r.qi("pageNo", 1), r.qi("pageSize", 10), n -> s.noteView(u, n));
            page.put("message", found.isEmpty() ? "没有找到相关笔记" : "ok");
            return page;
        });
        srv.on("GET", p + "/search/topics", r -> {
            String key = r.q("keyWord", r.q("keyword", ""));
            List<State.Topic> found = s.topics.values().stream().filter(t -> State.contains(t.topicName, key) || State.contains(t.remark, key))
                    .collect(Collectors.toList());
            Map<String, Object> page = paged(found, r.qi("pageNo", 1), r.qi("pageSize", 10), s::topicView);
            page.put("message", found.isEmpty() ? "没有找到相关话题" : "ok");
            return page;
        });

        // ---- reports and dictionary
        srv.on("POST", p + "/feedback", r -> {
            s.reports.add(r.json());
            return ok();
        });
        srv.on("GET", p + "/dictionary/{key}", r -> {
            JsonElement d = s.seed.getAsJsonObject("dictionary").get(r.var("key"));
            return d == null ? new ArrayList<>() : d;
        });

        // ---- users: relations, profile lists
        srv.on("GET", p + "/users/{userId}/relationship", r -> m("relationTypeForMe", s.relation(r.user(), a.userId(r))));
        srv.on("POST", p + "/users/{userId}/follow", r -> {
            String u = login(r);
            String other = a.userId(r);
            if (other.equals(u)) throw fail("不能关注自己");
            s.followsOf(u).putIfAbsent(other, s.now());
            Map<String, Object> res = ok();
            res.put("relationTypeForMe", s.relation(u, other));
            return res;
        });
        srv.on("PUT", p + "/users/{userId}/cancel-follow", r -> {
            String u = login(r);
            String other = a.userId(r);
            s.followsOf(u).remove(other);
            Map<String, Object> res = ok();
            res.put("relationTypeForMe", s.relation(u, other));
            return res;
        });
        srv.on("GET", p + "/users/{userId}/properties/user_tag", r -> m("propValue", s.tag(a.userId(r))));
        srv.on("GET", p + "/users/{userId}/stats", r -> {
            String other = a.userId(r);
            int likes = 0;
            for (State.Note n : s.notes.values()) if (n.authorId.equals(other)) likes += s.likesOf(n.id).size();
            return m("followingCount", s.followsOf(other).size(), "followerCount", s.followersOf(other).size(), "likeNoteCount", likes,
                    "userTag", s.tag(other), "nickName", s.nick(other), "avatar", s.avatar(other),
                    "noteCount", s.notesWhere(n -> n.authorId.equals(other)).size());
        });
        srv.on("GET", p + "/users/{userId}/followings", r -> {
            String other = a.userId(r);
            List<String> ids = new ArrayList<>(s.followsOf(other).keySet());
            java.util.Collections.reverse(ids);
            return paged(ids, r.qi("pageNo", 1), r.qi("pageSize", 20), id -> a.relationRow(r.user(), other, id));
        });
        srv.on("GET", p + "/users/{userId}/followers", r -> {
            String other = a.userId(r);
            return paged(s.followersOf(other), r.qi("pageNo", 1), r.qi("pageSize", 20), id -> a.relationRow(r.user(), id, other));
        });
        srv.on("GET", p + "/users/{userId}/notes", r -> {
            String u = r.user();
            String other = a.userId(r);
            Map<String, Object> page = paged(s.notesWhere(n -> n.authorId.equals(other)), r.qi("pageNo", 1), r.qi("pageSize", 10),
                    n -> s.noteView(u, n));
            page.put("notes", page.get("list"));
            return page;
        });
        srv.on("GET", p + "/users/{userId}/followed-topics", r -> {
            String other = a.userId(r);
            List<State.Topic> list = new ArrayList<>();
            for (int id : s.topicFollowsOf(other)) if (s.topics.containsKey(id)) list.add(0, s.topics.get(id));
            return paged(list, r.qi("pageNo", 1), r.qi("pageSize", 10), s::topicView);
        });
        srv.on("GET", p + "/users/{userId}/liked-notes", r -> {
            String u = r.user();
            String other = a.userId(r);
            List<State.Note> list = new ArrayList<>();
            for (State.Note n : s.notes.values()) if (s.likesOf(n.id).containsKey(other)) list.add(n);
            list.sort((x, y) -> Long.compare(s.likesOf(y.id).get(other), s.likesOf(x.id).get(other)));
            Map<String, Object> page = paged(list, r.qi("pageNo", 1), r.qi("pageSize", 10), n -> s.noteView(u, n));
            page.put("notes", page.get("list"));
            return page;
        });

        // ---- Qiniu upload host: form upload and the resumable mkblk/bput/mkfile steps
        srv.on("POST", "/qiniu", r -> {
            String key = null;
            NeetsServer.Part file = null;
            for (NeetsServer.Part part : r.parts()) {
                if ("key".equals(part.name)) key = new String(part.bytes, StandardCharsets.UTF_8);
                if ("file".equals(part.name)) file = part;
            }
            if (file == null) return a.qiniuReply(400, m("error", "file is required"));
            // Qiniu names an upload that has no key after its content hash. This stub uses
            // "upload/" plus the next counter value instead.
            if (key == null) key = "upload/" + s.nextId();
            s.files.put("qiniu/" + key, new State.StoredFile(file.type, file.bytes));
            // Qiniu's hash is its SHA-1 based etag in URL-safe Base64. This stub returns the CRC32
            // of the bytes in hex.
            return a.qiniuReply(200, m("key", key, "hash", Long.toHexString(crc(file.bytes))));
        });
        // The {size} of mkblk and the {offset} of bput are never read here, so nothing checks them
        // against the bytes already received. Qiniu uses the block size and checks the offset.
        srv.on("POST", "/qiniu/mkblk/{size}", r -> a.chunk(r, new byte[0]));
        srv.on("POST", "/qiniu/bput/{ctx}/{offset}", r -> a.chunk(r, a.blocks.getOrDefault(r.var("ctx"), new byte[0])));
        srv.on("POST", "/qiniu/mkfile/**", r -> {
            String[] segs = r.var("**").split("/");
            String key = "upload/" + s.nextId();
            for (int i = 1; i + 1 < segs.length; i++) {
                if ("key".equals(segs[i])) key = new String(Base64.getUrlDecoder().decode(segs[i + 1]), StandardCharsets.UTF_8);
            }
            java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
            for (String ctx : r.text().split(",")) {
                byte[] b = a.blocks.remove(ctx.trim());
                if (b != null) all.write(b);
            }
            byte[] bytes = all.toByteArray();
            // Only the key segment of the mkfile path is used here, and files are always stored as
            // application/octet-stream. Qiniu honours a mimeType segment in that path.
            s.files.put("qiniu/" + key, new State.StoredFile("application/octet-stream", bytes));
            return a.qiniuReply(200, m("key", key, "hash", Long.toHexString(crc(bytes))));
        });
        srv.on("GET", "/qiniu/**", r -> {
            State.StoredFile f = s.files.get("qiniu/" + r.var("**"));
            if (f == null) throw new NeetsServer.ApiError(404, "文件不存在");
            return new NeetsServer.Raw(200, f.type, f.bytes);
        });
    }

    // ------------------------------------------------------------ helpers

    /** Blocks of resumable Qiniu uploads by context. */
    final Map<String, byte[]> blocks = new java.util.HashMap<>();

    NeetsServer.Raw qiniuReply(int status, Object body) {
        NeetsServer.Raw raw = new NeetsServer.Raw(status, "application/json", NeetsServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        raw.headers.put("X-Reqid", "neets" + s.nextId());
        return raw;
    }

    Object chunk(NeetsServer.Req r, byte[] before) {
        byte[] data = new byte[before.length + r.body.length];
        System.arraycopy(before, 0, data, 0, before.length);
        System.arraycopy(r.body, 0, data, before.length, r.body.length);
        String ctx = "ctx" + s.nextId();
        blocks.remove(r.vars.get("ctx"));
        blocks.put(ctx, data);
        // Here the checksum is always empty and the reply has no expired_at field, while Qiniu's
        // block replies fill in both.
        return qiniuReply(200, m("ctx", ctx, "checksum", "", "crc32", crc(r.body), "offset", data.length, "host", s.base + "/qiniu"));
    }

    static long crc(byte[] b) {
        java.util.zip.CRC32 c = new java.util.zip.CRC32();
        c.update(b);
        return c.getValue();
    }

    /** A Qiniu key becomes the URL it is served back from; full URLs pass through. */
    String qiniuUrl(String key) {
        if (key == null || key.isEmpty()) return null;
        return key.startsWith("http") ? key : s.base + "/qiniu/" + key;
    }

    String userId(NeetsServer.Req r) {
        String id = r.var("userId");
        if (s.user(id) == null) throw new NeetsServer.ApiError(404, "用户不存在");
        return id;
    }

    State.Topic topic(String id) {
        State.Topic t = s.topics.get(State.toInt(id));
        if (t == null) throw new NeetsServer.ApiError(404, "话题不存在");
        return t;
    }

    State.Comment comment(int noteId, String id) {
        State.Comment c = s.comments.get(State.toInt(id));
        if (c == null || c.noteId != noteId) throw new NeetsServer.ApiError(404, "评论不存在或已删除");
        return c;
    }

    /** The note the path's {noteId} names. */
    State.Note note(NeetsServer.Req r) {
        return s.note(State.toInt(r.var("noteId")));
    }

    /** The comment the path's {commentId} names, on the note its {noteId} names. */
    State.Comment comment(NeetsServer.Req r) {
        return comment(note(r).id, r.var("commentId"));
    }

    /** Image URLs as the app sends them (strings, or objects with imageUrl, width, height) go into images. */
    static void addImages(List<Map<String, Object>> images, JsonElement sent) {
        for (JsonElement im : State.arr(sent)) {
            if (im.isJsonPrimitive()) images.add(m("imageUrl", im.getAsString(), "width", "0", "height", "0"));
            else images.add(State.map(im));
        }
    }

    /** A row of a following/follower list: follower -> following, with the caller's relation to the listed person. */
    Map<String, Object> relationRow(String me, String follower, String followee) {
        String listed = follower.equals(me) ? followee : follower;
        return m("followerId", follower, "followerNickname", s.nick(follower), "followerAvatar", s.avatar(follower), "followerTag", s.tag(follower),
                "followingId", followee, "followingNickname", s.nick(followee), "followingAvatar", s.avatar(followee),
                "followingTag", s.tag(followee), "relationTypeForMe", s.relation(me, listed));
    }

    /** A module's resourceType as the app reads it: 0 topics, 1 notes, 2 video notes, 3 custom. */
    static final List<String> RESOURCE_TYPES = java.util.Arrays.asList("topic", "note", "video", "custom");

    Map<String, Object> moduleView(State.Module md) {
        List<Object> mnotes = new ArrayList<>();
        for (int id : md.noteIds) {
            State.Note n = s.notes.get(id);
            if (n == null) continue;
            Object img = n.imageUrls.isEmpty() ? s.img("note" + n.id) : n.imageUrls.get(0).get("imageUrl");
            Map<String, Object> v = n.noteVideo == null ? new LinkedHashMap<>() : new LinkedHashMap<>(n.noteVideo);
            v.putAll(m("id", n.id, "title", n.title, "moduleImage", img));
            mnotes.add(v);
        }
        List<Object> mtopics = new ArrayList<>();
        for (int id : md.topicIds) {
            State.Topic t = s.topics.get(id);
            if (t != null) mtopics.add(m("id", t.id, "topicName", t.topicName, "moduleImage", t.imageUrl));
            // id 0: the entry the app opens "topics I took part in" (IInvolvedActivity) from
            else if (id == 0) mtopics.add(m("id", 0, "topicName", "我参与的话题", "moduleImage", s.img("involved")));
        }
        return m("id", md.id, "title", md.title, "subTitle", md.subTitle, "remark", md.subTitle, "imageUrl", md.imageUrl,
                "backgroundColor", md.backgroundColor, "displayType", md.displayType, "displayOrder", s.modules.indexOf(md),
                "resourceType", RESOURCE_TYPES.indexOf(md.type), "notePosition", md.notePosition,
                "topicName", mtopics.isEmpty() ? md.title : ((Map<?, ?>) mtopics.get(0)).get("topicName"),
                "notes", mnotes, "topics", mtopics, "customs", md.customs);
    }

    Map<String, Object> topicDetail(NeetsServer.Req r, boolean full) {
        String u = r.user();
        State.Topic t = topic(r.var("topicId"));
        List<State.Note> list = s.notesWhere(n -> n.topicIds.contains(t.id));
        list.sort((x, y) -> x.recommend != y.recommend ? (x.recommend ? -1 : 1) : Long.compare(y.createdAt, x.createdAt));
        Map<String, Object> v = paged(list, r.qi("pageNo", 1), r.qi("pageSize", 10), n -> s.noteView(u, n));
        v.put("notes", v.remove("list"));
        if (full) {
            List<Object> joined = new ArrayList<>();
            java.util.Set<String> seen = new java.util.LinkedHashSet<>();
            for (State.Note n : list) if (seen.add(n.authorId) && seen.size() <= 6) joined.add(m("avter", s.avatar(n.authorId), "userId", n.authorId));
            v.putAll(m("topicId", t.id, "topicName", t.topicName, "imageUrl", t.imageUrl, "remark", t.remark,
                    "particTotal", s.joinCount(t.id), "following", u != null && s.topicFollowsOf(u).contains(t.id), "joinUserInfos", joined));
        }
        return v;
    }

    Map<String, Object> noteDetail(NeetsServer.Req r) {
        String u = r.user();
        State.Note n = note(r);
        Map<String, Object> v = s.noteView(u, n);
        List<Map.Entry<String, Long>> likers = new ArrayList<>(s.likesOf(n.id).entrySet());
        java.util.Collections.reverse(likers);
        v.put("likeUserInfos", likers.stream().limit(8).map(e -> m("avter", s.avatar(e.getKey()), "userId", e.getKey())).collect(Collectors.toList()));
        v.put("topics", s.topicList(n));
        State.Item it = n.itemId == null ? null : s.items.get(n.itemId);
        v.put("itemVideoVOS", it == null ? new ArrayList<>() : java.util.Collections.singletonList(
                m("itemId", it.id, "itemName", it.title, "itemImage", it.photo, "hot", it.hot)));
        Map<String, Object> page = paged(s.topComments(n.id), r.qi("pageNo", 1), r.qi("pageSize", 10), c -> s.commentView(u, c));
        v.put("comments", page.get("list"));
        v.put("total", page.get("total"));
        v.put("more", page.get("more"));
        return v;
    }

    State.Note newNote(String u, String title, String content, String topicNames, String itemId) {
        if ((title == null || title.trim().isEmpty()) && (content == null || content.trim().isEmpty())) throw fail("内容不能为空");
        State.Note n = new State.Note();
        n.id = State.nextKey(s.notes);
        n.authorId = u;
        n.title = title == null ? "" : title.trim();
        n.content = content == null ? "" : content;
        n.itemId = itemId == null ? "" : itemId;
        n.createdAt = s.now();
        if (topicNames != null) {
            for (String name : topicNames.split("[,，#\\s]+")) {
                if (!name.trim().isEmpty()) {
                    State.Topic t = s.topicNamed(name.trim());
                    if (!n.topicIds.contains(t.id)) n.topicIds.add(t.id);
                }
            }
        }
        s.notes.put(n.id, n);
        return n;
    }

    State.Comment newComment(NeetsServer.Req r, String u, int noteId, int parentId, String repliedUserId) {
        String content = r.s("content");
        JsonElement imgs = r.obj().get("imageUrls");
        if ((content == null || content.trim().isEmpty()) && State.arr(imgs).size() == 0) throw fail("评论内容不能为空");
        State.Comment c = new State.Comment();
        c.id = State.nextKey(s.comments);
        c.noteId = noteId;
        c.parentId = parentId;
        c.authorId = u;
        c.repliedUserId = repliedUserId;
        c.content = content == null ? "" : content;
        c.createdAt = s.now();
        addImages(c.imageUrls, imgs);
        s.comments.put(c.id, c);
        return c;
    }
}
