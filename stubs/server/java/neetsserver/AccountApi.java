// Stand-in for the app's backend (see NeetsServer): the user-centre routes under /uc (SMS codes,
// login, registration, passwords, phone and WeChat binding, account merging, profile edits, push
// binding), the message centre under /mc, the store under /store and statistics under /stat.
package neetsserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static neetsserver.MainApi.login;
import static neetsserver.State.envelope;
import static neetsserver.State.fail;
import static neetsserver.State.m;
import static neetsserver.State.ok;
import static neetsserver.State.paged;
import static neetsserver.State.result;

/**
 * register builds one AccountApi over the shared State and adds a handler for each method and
 * path. Handlers read request fields under several alternative names, and resolve the caller
 * through login or me. They check SMS codes through State.checkSms, change the in-memory State,
 * and answer with maps built by m, result or envelope. A merge preview stores its list of account
 * ids under a new requestId. The merge route removes that list, so each requestId can be used
 * once. It then moves every other account's data into the chosen account and deletes those
 * accounts.
 */
final class AccountApi {

    static final String EXIST_ACCOUNT = "UC/EXIST_ACCOUNT";

    private final State s;

    private AccountApi(State s) {
        this.s = s;
    }

    static void register(NeetsServer srv, State s) {
        AccountApi a = new AccountApi(s);
        String p = "/uc";

        // ---- SMS codes (the code is printed to the server log and readable with NeetsServer.lastSmsCode)
        srv.on("POST", p + "/register/code", r -> {
            String phone = a.phone(r);
            if (s.userByPhone(phone) != null) throw new NeetsServer.ApiError(400, EXIST_ACCOUNT, "该手机号已注册");
            return a.codeSent(s.sendSms(phone, "register"));
        });
        srv.on("GET", p + "/login/code", r -> a.codeSent(s.sendSms(a.phone(r), "login")));
        srv.on("POST", p + "/password/reset/code", r -> {
            String phone = a.phone(r);
            if (s.userByPhone(phone) == null) throw fail("该手机号未注册");
            return a.codeSent(s.sendSms(phone, "reset-password"));
        });
        srv.on("POST", p + "/phone/change/code", r -> {
            String me = login(r);
            String phone = a.phone(r);
            State.User other = s.userByPhone(phone);
            if (other != null && !other.aliasId.equals(me)) throw new NeetsServer.ApiError(400, EXIST_ACCOUNT, "该手机号已绑定其他账号");
            return a.codeSent(s.sendSms(phone, "change-phone"));
        });

        // ---- login and registration
        srv.on("POST", p + "/register", r -> {
            String phone = a.phone(r);
            if (s.userByPhone(phone) != null) throw new NeetsServer.ApiError(400, EXIST_ACCOUNT, "该手机号已注册");
            String[] sent = s.sms.get(phone);
            if (sent != null && !"register".equals(sent[1])) throw fail("验证码错误"); // a login code registers no one
            s.checkSms(phone, a.code(r));
            State.User u = s.newUser(phone);
            u.password = r.s("password", "pwd");
            if (r.s("nickName") != null) u.nickName = r.s("nickName");
            return a.loggedIn(u, true, "注册成功");
        });
        srv.on("POST", p + "/login/password", r -> {
            State.User u = s.userByPhone(a.phone(r));
            String pwd = r.s("password", "pwd");
            if (u == null || u.password == null || !u.password.equals(pwd)) throw fail("手机号或密码错误");
            return a.loggedIn(u, false, "登录成功");
        });
        srv.on("POST", p + "/login/sms", r -> {
            String phone = a.phone(r);
            s.checkSms(phone, a.code(r));
            State.User u = s.userByPhone(phone);
            boolean created = u == null;
            if (created) u = s.newUser(phone);
            return a.loggedIn(u, created, "登录成功");
        });
        srv.on("POST", p + "/login/wechat", r -> {
            String openId = r.q("openId", ""), unionId = r.q("unionId", openId);
            if (unionId.isEmpty()) throw fail("微信授权失败");
            State.User u = null;
            for (State.User x : s.users.values()) if (unionId.equals(x.unionid) || (!openId.isEmpty() && openId.equals(x.openId))) u = x;
            boolean created = u == null;
            if (created) {
                u = s.newUser(null);
                u.nickName = "微信用户" + u.aliasId;
            }
            u.unionid = unionId;
            u.openId = openId;
            u.unbindWx = false;
            return a.loggedIn(u, created, "登录成功");
        });
        srv.on("GET", p + "/user", r -> s.userView(a.me(r)));
        srv.on("POST", p + "/password", r -> {
            State.User u = a.me(r);
            String pwd = r.s("password", "pwd", "newPassword");
            if (pwd == null || pwd.length() < 6) throw fail("密码至少6位");
            u.password = pwd;
            return result("密码设置成功");
        });
        srv.on("POST", p + "/password/reset", r -> {
            String phone = a.phone(r);
            s.checkSms(phone, a.code(r));
            State.User u = s.userByPhone(phone);
            if (u == null) throw fail("该手机号未注册");
            String pwd = r.s("password", "pwd", "newPassword");
            if (pwd != null) u.password = pwd;
            return a.loggedIn(u, false, "密码已重置");
        });
        srv.on("POST", p + "/account/check", r -> {
            String phone = a.phone(r);
            boolean exists = s.userByPhone(phone) != null;
            return m("code", "0", "message", exists ? EXIST_ACCOUNT : "UC/NOT_EXIST_ACCOUNT", "exist", exists,
                    "hasPassword", exists && s.userByPhone(phone).password != null);
        });

        // ---- phone binding
        srv.on("POST", p + "/phone/change/verify-old", r -> {
            State.User u = a.me(r);
            if (u.phone == null) throw fail("尚未绑定手机号");
            s.checkSms(u.phone, a.code(r));
            return result("验证成功");
        });
        srv.on("POST", p + "/phone/change", r -> {
            State.User u = a.me(r);
            String phone = a.phone(r);
            State.User other = s.userByPhone(phone);
            if (other != null && other != u) throw new NeetsServer.ApiError(400, EXIST_ACCOUNT, "该手机号已绑定其他账号");
            s.checkSms(phone, a.code(r));
            u.phone = phone;
            return result("手机号已更换");
        });
        srv.on("POST", p + "/phone/bind", r -> {
            State.User u = a.me(r);
            String phone = a.phone(r);
            s.checkSms(phone, a.code(r));
            State.User other = s.userByPhone(phone);
            if (other != null && other != u) {
                return m("code", EXIST_ACCOUNT, "message", EXIST_ACCOUNT, "accountIds", java.util.Arrays.asList(u.aliasId, other.aliasId));
            }
            u.phone = phone;
            return result("绑定成功");
        });
        srv.on("POST", p + "/phone/unite", r -> {
            State.User u = a.me(r);
            String phone = r.s("phone", "mobile") != null ? a.phone(r) : u.phone;
            s.checkSms(phone, a.code(r));
            State.User other = s.userByPhone(phone);
            if (other != null && other != u) other.phone = null;
            u.phone = phone;
            return result("绑定成功");
        });

        // ---- WeChat binding
        srv.on("POST", p + "/wechat/bind", r -> {
            State.User u = a.me(r);
            String openId = r.q("openId", ""), unionId = r.q("unionId", openId);
            for (State.User x : s.users.values()) {
                if (x != u && unionId.equals(x.unionid)) {
                    return m("code", EXIST_ACCOUNT, "message", EXIST_ACCOUNT, "accountIds", java.util.Arrays.asList(u.aliasId, x.aliasId));
                }
            }
            u.unionid = unionId;
            u.openId = openId;
            u.unbindWx = false;
            return result("绑定成功");
        });
        srv.on("POST", p + "/wechat/unbind", r -> {
            State.User u = a.me(r);
            if (u.phone == null) throw fail("请先绑定手机号再解绑微信");
            u.unionid = null;
            u.openId = null;
            u.unbindWx = true;
            return result("已解绑微信");
        });

        // ---- account merging
        srv.on("POST", p + "/account/merge/preview", r -> {
            a.me(r);
            List<String> ids = new ArrayList<>(State.strings(r.json()));
            List<Object> users = new ArrayList<>();
            for (String id : ids) {
                State.User u = s.user(id);
                if (u == null) throw fail("账号不存在");
                users.add(a.accountSummary(u));
            }
            if (users.size() < 2) throw fail("至少需要两个账号");
            String requestId = "merge" + s.nextId();
            s.pendingMerges.put(requestId, ids);
            return m("requestId", requestId, "users", users);
        });
        srv.on("POST", p + "/account/merge", r -> {
            a.me(r);
            List<String> ids = s.pendingMerges.remove(r.s("requestId"));
            String keep = r.s("chooseUserId");
            if (ids == null || !ids.contains(keep)) throw fail("合并请求已失效");
            for (String id : ids) if (!id.equals(keep)) a.merge(id, keep);
            return result("合并成功");
        });

        // ---- profile
        srv.on("PUT", p + "/user/nickname", r -> {
            State.User u = a.me(r);
            String v = r.s("nickName", "nickname");
            if (v == null || v.trim().isEmpty()) throw fail("昵称不能为空");
            u.nickName = v.trim();
            return a.data(u.nickName);
        });
        srv.on("PUT", p + "/user/sign", r -> {
            State.User u = a.me(r);
            String v = r.s("sign");
            u.sign = v == null ? "" : v;
            return a.data(u.sign);
        });
        srv.on("PUT", p + "/user/sex", r -> {
            State.User u = a.me(r);
            String v = r.s("sex");
            if (!"1".equals(v) && !"2".equals(v)) throw fail("性别无效");
            u.sex = v;
            return a.data(v);
        });
        srv.on("PUT", p + "/user/birthday", r -> {
            State.User u = a.me(r);
            String v = r.s("birthday");
            if (v == null || !v.matches("-?\\d+")) throw fail("生日无效");
            u.birthday = v;
            return a.data(v);
        });
        srv.on("POST", p + "/user/avatar", r -> {
            State.User u = a.me(r);
            for (NeetsServer.Part part : r.parts()) {
                if (part.filename != null || part.bytes.length > 0) {
                    u.avatar = s.store(r.host, part.filename == null ? "avatar.png" : part.filename, part.type, part.bytes);
                    return a.data(u.avatar);
                }
            }
            throw fail("没有收到图片");
        });

        // ---- push binding (data is a string or null: the client reads it with Gson as String)
        srv.on("POST", p + "/push/bind", r -> {
            State.User u = a.me(r);
            String reg = r.s("registrationId");
            if (reg == null) throw fail("registrationId 为空");
            s.pushBindings.put(u.aliasId, reg);
            return envelope("绑定成功", reg);
        });
        srv.on("POST", p + "/push/unbind", r -> {
            String me = r.user();
            String prev = me == null ? null : s.pushBindings.remove(me);
            return envelope(prev == null ? "未绑定" : "解绑成功", prev);
        });

        // ---- message centre
        String mc = "/mc";
        // {path, notice kind}
        for (String[] box : new String[][]{{"likes", "like"}, {"replies", "reply"}, {"subscribes", "subscribe"}}) {
            srv.on("GET", mc + "/messages/" + box[0], r -> {
                String u = login(r);
                return paged(a.notices(u, box[1]), r.qi("pageNo", 1), r.qi("pageSize", 10), n -> a.noticeView(n));
            });
        }
        srv.on("DELETE", mc + "/messages/{kind}/clear", r -> {
            String u = login(r);
            String kind = "0".equals(r.var("kind")) ? "like" : "reply";
            s.noticesOf(u).removeIf(n -> n.kind.equals(kind));
            return ok();
        });
        srv.on("DELETE", mc + "/messages/subscribes", r -> {
            String u = login(r);
            s.noticesOf(u).removeIf(n -> n.kind.equals("subscribe"));
            return ok();
        });
        srv.on("GET", mc + "/messages/system/last", r -> {
            String u = login(r);
            List<State.Notice> likes = a.notices(u, "like"), replies = a.notices(u, "reply"), subs = a.notices(u, "subscribe");
            return m("like", likes.isEmpty() ? null : a.noticeView(likes.get(0)), "reply", replies.isEmpty() ? null : a.noticeView(replies.get(0)),
                    "subscribe", subs.isEmpty() ? null : a.noticeView(subs.get(0)));
        });
        srv.on("POST", mc + "/settings/{msgType}/open", r -> {
            String u = login(r);
            s.noticeSettings.computeIfAbsent(u, k -> new LinkedHashMap<>()).put(State.toInt(r.var("msgType")), true);
            return result("已开启");
        });
        srv.on("DELETE", mc + "/settings/{msgType}/close", r -> {
            String u = login(r);
            s.noticeSettings.computeIfAbsent(u, k -> new LinkedHashMap<>()).put(State.toInt(r.var("msgType")), false);
            return result("已关闭");
        });
        srv.on("GET", mc + "/settings", r -> {
            String u = login(r);
            return java.util.Arrays.asList(m("msgType", 0, "open", s.noticeOpen(u, 0)), m("msgType", 1, "open", s.noticeOpen(u, 1)));
        });
        srv.on("GET", mc + "/im/user-sig", r -> {
            String u = login(r);
            return m("userId", u, "urlSig", "sig-" + Integer.toHexString((u + "neets").hashCode()));
        });

        // ---- store and statistics
        srv.on("GET", "/store/state", r -> NeetsServer.GSON.toJson(s.seed.get("storeState").getAsString()));
        srv.on("POST", "/store/usage-time", r -> {
            JsonObject b = r.obj();
            String device = b.has("deviceId") ? b.get("deviceId").getAsString() : String.valueOf(r.user());
            long secs = b.has("duration") ? b.get("duration").getAsLong() : 0;
            s.usageSeconds.merge(device, secs, Long::sum);
            return result("ok");
        });
        srv.on("POST", "/store/actions", r -> {
            s.marketActions.add(r.json());
            return result("ok");
        });
        srv.on("POST", "/stat/init", r -> {
            String tracer = "t" + s.nextId();
            s.tracers.put(tracer, r.obj());
            return envelope("ok", m("tracerId", tracer));
        });
        srv.on("POST", "/stat/enter", r -> {
            String pv = "pv" + s.nextId();
            JsonObject o = r.obj().deepCopy();
            o.addProperty("tracerId", r.headers.getOrDefault("tracerid", ""));
            o.addProperty("enterAt", s.now());
            s.pageViews.put(pv, o);
            return envelope("ok", m("pvId", pv));
        });
        srv.on("POST", "/stat/duration", r -> a.touchPageView(r, "lastBeat"));
        srv.on("POST", "/stat/exit", r -> a.touchPageView(r, "exitAt"));
        srv.on("POST", "/stat/event", r -> {
            s.events.add(r.json());
            return result("ok");
        });
    }

    // ------------------------------------------------------------ helpers

    String phone(NeetsServer.Req r) {
        String phone = r.s("phone", "mobile", "phoneNo", "phoneNum");
        if (phone == null && r.s("token") != null) phone = s.verifyTokens.get(r.s("token"));
        if (phone == null || !phone.trim().matches("\\+?\\d{5,15}")) throw fail("请输入正确的手机号");
        return phone.trim();
    }

    String code(NeetsServer.Req r) {
        return r.s("code", "smsCode", "verifyCode", "verificationCode");
    }

    State.User me(NeetsServer.Req r) {
        State.User u = s.user(login(r));
        if (u == null) throw new NeetsServer.ApiError(401, "请先登录");
        return u;
    }

    Map<String, Object> codeSent(String token) {
        return m("code", "0", "message", "验证码已发送", "token", token);
    }

    Map<String, Object> loggedIn(State.User u, boolean created, String message) {
        Map<String, Object> v = s.userView(u);
        v.put("code", "0");
        v.put("message", message);
        v.put("newUser", created);
        v.put("hasPassword", u.password != null);
        return v;
    }

    Map<String, Object> data(String value) {
        return envelope("保存成功", value);
    }

    Map<String, Object> accountSummary(State.User u) {
        String id = u.aliasId;
        return m("userId", id, "nickName", u.nickName, "avatar", u.avatar, "phone", u.phone,
                "subscribeCount", s.subs(id).size(), "reachCount", s.watchedSeriesOf(id).size(),
                "favoriteColItemCount", s.collectedBy(id).size(),
                "createColItemCount", s.inventoriesWhere(inv -> inv.ownerId.equals(id)).size(),
                "noteCount", s.notesWhere(n -> n.authorId.equals(id)).size(), "exchangeableDurationStr", "0分钟",
                "pointBalance", 0, "orderCnt", 0);
    }

    /** Moves everything of account from into account to, then deletes from. */
    void merge(String from, String to) {
        State.User src = s.user(from), dst = s.user(to);
        for (Map.Entry<String, State.Sub> e : s.subs(from).entrySet()) s.subs(to).putIfAbsent(e.getKey(), e.getValue());
        s.watchedSeriesOf(to).addAll(s.watchedSeriesOf(from));
        s.watchedItemsOf(to).addAll(s.watchedItemsOf(from));
        for (State.Recent rec : s.recentOf(from)) if (s.recentFor(to, rec.itemId) == null) s.recentOf(to).add(rec);
        s.recentOf(to).sort((x, y) -> Long.compare(y.at, x.at));
        s.footprints.computeIfAbsent(to, k -> new ArrayList<>()).addAll(s.footprints.getOrDefault(from, new ArrayList<>()));
        s.collectedBy(to).addAll(s.collectedBy(from));
        for (State.Inventory inv : s.inventories.values()) if (inv.ownerId.equals(from)) inv.ownerId = to;
        s.collectedBy(to).removeIf(id -> s.inventories.containsKey(id) && s.inventories.get(id).ownerId.equals(to));
        for (State.Note n : s.notes.values()) if (n.authorId.equals(from)) n.authorId = to;
        for (State.Comment c : s.comments.values()) {
            if (from.equals(c.authorId)) c.authorId = to;
            if (from.equals(c.repliedUserId)) c.repliedUserId = to;
        }
        for (Map<String, Long> likes : s.noteLikes.values()) {
            Long t = likes.remove(from);
            if (t != null) likes.putIfAbsent(to, t);
        }
        for (java.util.Set<String> likes : s.commentLikes.values()) if (likes.remove(from)) likes.add(to);
        s.topicFollowsOf(to).addAll(s.topicFollowsOf(from));
        for (Map.Entry<String, Long> e : s.followsOf(from).entrySet()) if (!e.getKey().equals(to)) s.followsOf(to).putIfAbsent(e.getKey(), e.getValue());
        for (Map.Entry<String, java.util.LinkedHashMap<String, Long>> e : s.following.entrySet()) {
            Long t = e.getValue().remove(from);
            if (t != null && !e.getKey().equals(to)) e.getValue().putIfAbsent(to, t);
        }
        s.noticesOf(to).addAll(s.noticesOf(from));
        s.noticesOf(to).sort((x, y) -> Long.compare(y.time, x.time));
        for (State.Notice n : s.noticesOf(to)) if (from.equals(n.senderId)) n.senderId = to;
        if (dst.phone == null) dst.phone = src.phone;
        if (dst.unionid == null) {
            dst.unionid = src.unionid;
            dst.openId = src.openId;
        }
        if (dst.password == null) dst.password = src.password;
        for (java.util.Map<?, ?> store : java.util.Arrays.asList(s.subscriptions, s.watchedSeries, s.watchedItems, s.recent, s.footprints,
                s.collected, s.topicFollows, s.following, s.notices, s.noticeSettings, s.pushBindings, s.hiddenColumns)) {
            store.remove(from);
        }
        s.users.remove(from);
    }

    List<State.Notice> notices(String u, String kind) {
        List<State.Notice> list = s.noticesOf(u).stream().filter(n -> n.kind.equals(kind)).collect(Collectors.toList());
        list.sort((x, y) -> Long.compare(y.time, x.time));
        return list;
    }

    Map<String, Object> noticeView(State.Notice n) {
        if ("subscribe".equals(n.kind)) {
            return m("resourceId", n.resourceId, "title", n.title, "seriesName", n.seriesName, "imageUrl", n.imageUrl,
                    "time", n.time, "timeStr", s.ago(n.time));
        }
        Map<String, Object> v = m("msgType", n.msgType, "noteId", n.noteId, "resourceId", n.resourceId, "senderId", n.senderId,
                "senderName", s.nick(n.senderId), "senderAvatar", s.avatar(n.senderId), "operateTxt", n.operateTxt,
                "content", n.content, "time", n.time, "timeStr", s.ago(n.time));
        if ("reply".equals(n.kind)) {
            v.putAll(m("repliedOperateTxt", n.operateTxt, "repliedContent", n.content,
                    "beRepliedMsgType", n.msgType == 1 ? "我的笔记" : "我的评论", "beRepliedContent", n.beRepliedContent == null ? "" : n.beRepliedContent));
        }
        return v;
    }

    Map<String, Object> touchPageView(NeetsServer.Req r, String field) {
        JsonElement pv = r.obj().get("pvId");
        JsonObject o = pv == null ? null : s.pageViews.get(pv.getAsString());
        if (o != null) o.addProperty(field, s.now());
        return result(o == null ? "unknown pvId" : "ok");
    }
}
