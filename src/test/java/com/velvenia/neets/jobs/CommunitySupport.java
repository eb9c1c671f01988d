package com.velvenia.neets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvenia.neets.AppTestRunner;
import com.velvenia.neets.Host;
import com.velvenia.neets.R;
import com.velvenia.neets.module.Discovery.ArticleDetailActivity;
import com.velvenia.neets.module.community.CommentAllActivity;
import com.velvenia.neets.module.detail.NewVideoDetailActivity;
import com.velvenia.neets.module.community.LikedUsersActivity;
import com.velvenia.neets.module.community.LookMoreTopicActivity;
import com.velvenia.neets.module.community.NoteActivity;
import com.velvenia.neets.module.community.TopicDetailsActivity;
import com.velvenia.neets.module.community.VideoNoteActivity;
import com.velvenia.neets.module.community.VideosModule2Activity;
import com.velvenia.neets.module.community.VideosModuleActivity;

import neetsserver.NeetsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** What the community job tests share: driving the screens as a user does, and reading the server. */
final class CommunitySupport {

    private CommunitySupport() {
    }

    private static int seq = new java.util.Random().nextInt(1000000);

    /** A text no other test run has used (titles, topic names). */
    static synchronized String unique(String text) {
        return text + (++seq);
    }

    /** The ids of the users who like note id, as the server lists them. */
    static String likers(int id) {
        return api("GET", "/community/notes/" + id + "/likers?pageSize=100", null).toString();
    }

    /** The soft keyboard opening (or closing): with adjustResize the window's content gets shorter. */
    static void keyboard(Activity a, boolean open) {
        View content = a.findViewById(android.R.id.content);
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        int full = a.getWindow().getDecorView().getHeight();
        lp.height = open ? full * 2 / 3 : ViewGroup.LayoutParams.MATCH_PARENT;
        content.setLayoutParams(lp);
        Host.waitFor(() -> !content.isLayoutRequested());
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static Activity communityTab() {
        Activity main = Host.launch();
        main.findViewById(R.id.activity_main_community).performClick();
        Host.waitFor(() -> main.findViewById(R.id.ll_recommend) != null);
        return main;
    }

    static Activity recommendTab() {
        Activity main = communityTab();
        main.findViewById(R.id.ll_recommend).performClick();
        return main;
    }

    /** Opens a note from the recommended feed, as a user scrolls to it and taps it. */
    static Activity openNote(String title) {
        return openNote(title, communityTab());
    }

    static boolean shows(Activity a, String text) {
        return find(root(a), text) != null;
    }

    /** Whether a text on screen contains part. */
    static boolean showsPart(Activity a, String part) {
        for (String s : Host.texts(root(a))) {
            if (s.contains(part)) {
                return true;
            }
        }
        return false;
    }

    static void waitText(Activity a, String text) {
        try {
            Host.waitFor(() -> shows(a, text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + Host.texts(root(a)));
        }
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && !(v instanceof EditText) && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Taps the view showing text, as a finger does: the nearest view that handles clicks. */
    static void tap(Activity a, String text) {
        View v = find(root(a), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in " + Host.texts(root(a)));
        }
        tap(v);
    }

    static void tap(View v) {
        View hit = v;
        while (hit != null && !hit.hasOnClickListeners()) {
            hit = hit.getParent() instanceof View ? (View) hit.getParent() : null;
        }
        if (hit == null) {
            throw new AssertionError("nothing handles a tap on " + v);
        }
        hit.performClick();
        Host.waitFor(() -> true);
    }

    /** Taps the view with id that holds the text or sits next to it (in the nearest ancestor holding both). */
    static void tapAt(Activity a, String text, int id) {
        View v = find(root(a), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in " + Host.texts(root(a)));
        }
        tapAt(v, id);
    }

    static void tapAt(View v, int id) {
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        v.findViewById(id).performClick();
        Host.waitFor(() -> true);
    }

    /** The first list under v; in a ViewPager of fragments, that of the page the user is on. */
    static RecyclerView list(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof ViewPager && ((ViewPager) v).getAdapter() instanceof FragmentPagerAdapter) {
            ViewPager pager = (ViewPager) v;
            return list(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView());
        }
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView f = list(g.getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Scrolls the screen's list the way a finger does (paging on at its end) until a row shows text; returns that view. */
    static View scrollTo(Activity a, String text) {
        RecyclerView rv = list(root(a));
        while (true) {
            Host.waitFor(() -> !rv.isLayoutRequested());
            View v = find(rv, text);
            if (v != null) {
                return v;
            }
            if (rv.canScrollVertically(1)) {
                rv.scrollBy(0, Math.max(1, rv.getHeight() / 2));
                continue;
            }
            int count = rv.getAdapter().getItemCount();
            try {
                Host.waitFor(() -> rv.getAdapter().getItemCount() > count || rv.canScrollVertically(1));
            } catch (AssertionError e) {
                throw new AssertionError("no \"" + text + "\" in the list of " + a);
            }
        }
    }

    static Activity loggedInCommunity() {
        Activity main = Host.launch();
        Host.login(main, Host.freshPhone());
        main.findViewById(R.id.activity_main_community).performClick();
        Host.waitFor(() -> main.findViewById(R.id.ll_recommend) != null);
        return main;
    }

    static Activity openNote(String title, Activity main) {
        main.findViewById(R.id.ll_recommend).performClick();
        Host.waitFor(() -> list(root(main)).getAdapter().getItemCount() > 3);
        tap(scrollTo(main, title));
        Activity note = Host.follow(main);
        assertTrue(note instanceof NoteActivity);
        return note;
    }

    /** Taps a sector of the community tab's publish menu (1 video, 2 image and text) after opening it. */
    static void sectorMenu(Activity main, int index) {
        ViewGroup menu = main.findViewById(R.id.bottom_sector_menu);
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        menu.getChildAt(menu.getChildCount() - 1 - index).performClick();
    }

    static void tapDialog(String text) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        View v = find(d.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in " + Host.texts(d.getWindow().getDecorView()));
        }
        v.performClick();
        Host.waitFor(() -> true);
    }

    /** The child finished: its result goes back to the parent, as Android hands it on. */
    static void returnResult(Activity parent, Activity child) {
        Host.waitFor(() -> child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Host.waitFor(() -> true);
    }

    /** Puts small pictures in the device's Pictures folder, where the pickers look. */
    static void pictures(String... names) {
        media(android.os.Environment.DIRECTORY_PICTURES, names);
    }

    /** Puts small files in a media folder of the device (Pictures, Movies), where the pickers look. */
    static void media(String folder, String... names) {
        java.io.File dir = android.os.Environment.getExternalStoragePublicDirectory(folder);
        dir.mkdirs();
        for (String name : names) {
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
            b.eraseColor(0xff3366cc);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, name))) {
                b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the "add picture" tile of a publish screen's picture grid. */
    static void tapAddImage(Activity a) {
        RecyclerView grid = a.findViewById(R.id.add_img);
        Host.waitFor(() -> grid.getChildCount() > 0);
        View tile = grid.getChildAt(grid.getChildCount() - 1);
        while (!tile.hasOnClickListeners() && tile instanceof ViewGroup) {
            tile = ((ViewGroup) tile).getChildAt(0);
        }
        tile.performClick();
    }

    /** Waits until the publish screen shows n uploaded pictures (it notes each one's size once it has loaded it). */
    static void picturesShown(Activity a, int n) {
        RecyclerView grid = a.findViewById(R.id.add_img);
        Host.waitFor(() -> ((com.velvenia.neets.adapter.AddImgAdapter) grid.getAdapter()).getMap().size() == n);
    }

    /** In the picture picker the user opened from a: checks the named files and confirms. */
    static void pick(Activity a, String... names) {
        Activity picker = Host.follow(a);
        android.widget.ListView list = JobSteps.first(picker.getWindow().getDecorView(), android.widget.ListView.class);
        for (String name : names) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (String.valueOf(list.getAdapter().getItem(i)).startsWith(name)) {
                    list.performItemClick(list.getChildAt(i), i, i);
                }
            }
        }
        tap(picker, "确定");
        returnResult(a, picker);
    }

    /** WeChat hands its answer to a share back to the app's entry activity. */
    static void weChatAnswers(int errCode) {
        com.velvenia.neets.wxapi.WXEntryActivity wx = Robolectric.buildActivity(com.velvenia.neets.wxapi.WXEntryActivity.class).create().get();
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp resp = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp();
        resp.errCode = errCode;
        wx.onResp(resp);
        Host.waitFor(() -> true);
    }

    static JsonObject detail(int noteId) {
        return detail(noteId, 10);
    }

    static JsonObject detail(int noteId, int pageSize) {
        return api("GET", "/community/notes/" + noteId + "?pageSize=" + pageSize, null).getAsJsonObject();
    }

    static JsonObject mainComment(int noteId, int commentId) {
        return api("GET", "/community/comments/" + noteId + "/" + commentId, null).getAsJsonObject().getAsJsonObject("mainComment");
    }

    static String followedTopics(String user) {
        return api("GET", "/community/users/" + user + "/followed-topics?pageSize=100", null).toString();
    }

    /** The newest note of user, as the server lists their notes. */
    static JsonObject newestNoteOf(String user) {
        return api("GET", "/community/users/" + user + "/notes", null).getAsJsonObject().getAsJsonArray("notes").get(0).getAsJsonObject();
    }

    /** The top-level comment of note with this text. */
    static JsonObject commentOf(int noteId, String text) {
        for (JsonElement c : detail(noteId, 1000).getAsJsonArray("comments")) {
            if (text.equals(c.getAsJsonObject().get("content").getAsString())) {
                return c.getAsJsonObject();
            }
        }
        throw new AssertionError("no comment " + text + " on note " + noteId);
    }

    /** Comments on a note as user, as another device would; returns the comment's id. */
    static int comment(int noteId, String user, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("content", text);
        body.add("imageUrls", new com.google.gson.JsonArray());
        return call("POST", "/community/notes/" + noteId + "/comment", user, body.toString()).getAsJsonObject().get("id").getAsInt();
    }

    /** Replies to a comment as user; returns the reply's id. */
    static int reply(int noteId, int commentId, String user, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("content", text);
        return call("POST", "/community/notes/" + noteId + "/" + commentId + "/reply", user, body.toString()).getAsJsonObject().get("id").getAsInt();
    }

    /** Posts a note as user, as another device of theirs would; returns its id. */
    static int postNote(String user, String title, String topic) {
        JsonObject body = new JsonObject();
        body.addProperty("title", title);
        body.addProperty("content", "");
        body.addProperty("topicNameList", topic);
        return call("POST", "/community/notes", user, body.toString()).getAsJsonObject().get("id").getAsInt();
    }

    /** The last report the server received (its state, as JSON text parsed here). */
    static JsonObject lastReport() {
        List<String> reports = NeetsServer.shared().state().reportTexts();
        return JsonParser.parseString(reports.get(reports.size() - 1)).getAsJsonObject();
    }

    static JsonElement api(String method, String path, String user) {
        return call(method, path, user, null);
    }

    /** Calls the server as another client would (as user `user`, or anonymous when null). */
    static JsonElement call(String method, String path, String user, String body) {
        return JsonParser.parseString(JobSteps.call(method, path.substring(1), user, body));
    }
}
