package com.velvenia.neets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velvenia.neets.Host;
import com.velvenia.neets.R;
import com.velvenia.neets.util.CacheManagerUtil;

import neetsserver.NeetsServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The steps the drama-list / My-tab job tests (ListsAndMyJobsTest, ListsAndMyRulesTest) share:
 * finding and tapping what the screen shows, logging a fresh user in, answering pickers as the
 * device's apps would, and calling or reading the replacement server.
 */
final class ListsAndMySteps {

    private ListsAndMySteps() {
    }

    /**
     * Two library statics that outlive a Robolectric test but not a device's conditions: ButterKnife's
     * click debouncing turns itself back on with a task posted to the main looper (a test ending
     * right after such a click left it unrun: the looper is reset between tests), and FileProvider
     * caches the storage roots it resolved, which change from test to test here.
     */
    static void resetLibraryStatics() {
        try {
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }


    private static int phoneSeq = (int) (System.nanoTime() % 10000);

    /** An 11-digit number no earlier test of this run used. */
    static String freshPhone() {
        return "1371919" + String.format("%04d", (phoneSeq++) % 10000);
    }

    static String me() {
        return CacheManagerUtil.getinstance().getUserId();
    }

    static List<String> texts(Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }

    static void waitText(Activity a, String text) {
        try {
            Host.waitFor(() -> texts(a).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + texts(a));
        }
    }

    /** The class name of the activity a asked for last (without consuming it). */
    static String next(Activity a) {
        Intent i = shadowOf(a).peekNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** The visible text view under root whose text is exactly text, or null. */
    static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the text, or the nearest clickable view around it. */
    static void clickText(Activity a, String text) {
        View v = findText(a.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(a));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The text of the last toast (plain, or CustomToastView's), or null. */
    static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        View v = t.getView();
        TextView tv = v == null ? null : (TextView) v.findViewById(R.id.tv_conent);
        return tv != null ? tv.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The URL an X5 or platform web view was last told to load. */
    static String loadedUrl(View web) {
        if (web instanceof com.tencent.smtt.sdk.WebView) {
            web = ((com.tencent.smtt.sdk.WebView) web).getView();
        }
        return shadowOf((android.webkit.WebView) web).getLastLoadedUrl();
    }

    /** Taps a view and lets the main looper run (ButterKnife's click debouncing is lifted by a posted task). */
    static void tap(View v) {
        v.performClick();
        Host.waitFor(() -> true);
    }

    /** A finger tap on the view's centre, for views that act on touch events (switches). */
    static void touch(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        Host.waitFor(() -> true);
    }

    /** Lets ms of real time pass (for work the app schedules on java.util.Timer), running the looper. */
    static void pause(long ms) {
        long end = System.currentTimeMillis() + ms;
        Host.waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** Scrolls the list that shows text to its last item, as a swipe would. */
    static void scrollToEnd(View root, String text) {
        View v = findText(root, text);
        while (!(v instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) v;
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        Host.waitFor(() -> true);


    }

    /**
     * Taps the view with this id in the list row (or card) that shows text: the first showing of
     * text whose row (the ancestor held by a list) or, outside lists, whose enclosing views hold it;
     * waits for lists still loading.
     */
    static void clickNear(View root, String text, int id) {
        View[] target = new View[1];
        try {
            Host.waitFor(() -> (target[0] = near(root, text, id)) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no view " + id + " near \"" + text + "\" in " + Host.texts(root));
        }
        target[0].performClick();
        Host.waitFor(() -> true);
    }

    /** The view with this id in the row that shows text, or null while there is none. */
    static View near(View root, String text, int id) {
        List<TextView> hits = new java.util.ArrayList<>();
        findAll(root, text, hits);
        for (TextView hit : hits) {
            for (View v = hit; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                View target = v.findViewById(id);
                if (target != null) {
                    return target;
                }
                if (v.getParent() instanceof android.support.v7.widget.RecyclerView) {
                    break;
                }
            }
        }
        return null;
    }

    static void findAll(View v, String text, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findAll(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }

    static void clickText(View root, String text) {
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in " + Host.texts(root));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The popup window shown last. */
    static android.widget.PopupWindow popup() {
        Host.waitFor(() -> true);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Sets the store state the server reports (seed "storeState"); returns the one before. */
    static String storeState(String value) {
        try {
            // The server's classes (and its Gson) live outside the app's sandbox: reached reflectively.
            java.lang.reflect.Field f = neetsserver.State.class.getDeclaredField("seed");
            f.setAccessible(true);
            synchronized (NeetsServer.shared().state()) {
                Object seed = f.get(NeetsServer.shared().state());
                Object old = seed.getClass().getMethod("get", String.class).invoke(seed, "storeState");
                seed.getClass().getMethod("addProperty", String.class, String.class).invoke(seed, "storeState", value);
                return (String) old.getClass().getMethod("getAsString").invoke(old);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The topTime of my subscription with this title, as the server lists it. */
    static long topTime(String title) {
        com.google.gson.JsonObject page = com.google.gson.JsonParser.parseString(api("GET", "main/subscriptions", null)).getAsJsonObject();
        for (com.google.gson.JsonElement e : page.getAsJsonArray("list")) {
            if (title.equals(e.getAsJsonObject().get("title").getAsString())) {
                return e.getAsJsonObject().get("topTime").getAsLong();
            }
        }
        throw new AssertionError("not subscribed: " + title);
    }

    /** A field of an object, read reflectively. */
    static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The number of entries in one of the server's stores (e.g. "reports", "files"). */
    static int serverCount(String store) {
        try {
            java.lang.reflect.Field f = neetsserver.State.class.getDeclaredField(store);
            f.setAccessible(true);
            synchronized (NeetsServer.shared().state()) {
                Object v = f.get(NeetsServer.shared().state());
                return v instanceof java.util.Map ? ((java.util.Map<?, ?>) v).size() : ((java.util.Collection<?>) v).size();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The player, opened for a seed link the way the app's play jumps open it. */
    static Activity openPlayer(Activity main) {
        com.velvenia.neets.module.mvp.helper.IntentJump.goVideoPlay(main,
                NeetsServer.shared().baseUrl() + "play/youying.example/1/1.html", "1", "1", "长安夜话");
        return Host.follow(main);
    }

    /** The id in a create-list answer. */
    static String newListId(String answer) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"id\":\"(\\d+)\"").matcher(answer);
        assertTrue(answer, m.find());
        return m.group(1);
    }

    /** Inventory tab → subscription strip (showing someTitle) → its "more" tile ("count条内容"). */
    static Activity openAllSubscriptions(Activity main, String someTitle, int count) {
        View mine = myInventory(main);
        Host.waitFor(() -> findText(mine, someTitle) != null);
        scrollToEnd(mine, someTitle);
        Host.waitFor(() -> findText(mine, count + "条内容") != null);
        clickNear(mine, count + "条内容", R.id.videoImageView);
        Activity all = Host.follow(main);
        waitText(all, someTitle);
        return all;
    }

    /**
     * Answers the album pick and then the system crop that the screen asks for, as those apps
     * would: a picture from the device, then the cropped picture written where the crop was told.
     */
    static void pickAndCrop(Activity a) {
        try {
            org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            java.io.File picture = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/pick" + System.nanoTime() + ".png");
            writePng(picture);
            shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
            org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
            assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
            android.net.Uri out = crop.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            writePng(new java.io.File(out.getPath()));
            shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, null);
            Host.waitFor(() -> true);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static void writeFile(java.io.File file, int size) {
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream os = new java.io.FileOutputStream(file)) {
            os.write(new byte[size]);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static void writePng(java.io.File file) throws java.io.IOException {
        file.getParentFile().mkdirs();
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        try (java.io.FileOutputStream os = new java.io.FileOutputStream(file)) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    /** The first view of this type under root. */
    static <T extends View> T findOfType(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = findOfType(((ViewGroup) root).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The view of the result page (fragment) of this type. */
    static View page(Activity a, Class<?> type) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type);
    }

    /** Inventory tab: the "my" page's list, once shown. */
    static View myInventory(Activity main) {
        main.findViewById(R.id.activity_main_inventory).performClick();
        Host.waitFor(() -> main.findViewById(R.id.my_inventory_recycler) != null && main.findViewById(R.id.my_inventory_recycler).isShown());
        return main.findViewById(R.id.my_inventory_recycler);
    }

    /** Inventory tab: opens my own list with this title from the created row. */
    static Activity openOwnList(Activity main, String title) {
        main.findViewById(R.id.activity_main_inventory).performClick();
        waitText(main, title);
        clickNear(main.getWindow().getDecorView(), title, R.id.video_list_roundedimageview);
        Activity detail = Host.follow(main);
        waitText(detail, title);
        return detail;
    }

    /** Home feed list → its first drama's detail page. */
    static Activity openDramaFromHomeList(Activity main, String list) {
        Activity detail = openListFromHome(main, list);
        String first = firstRowTitle(detail);
        clickNear(detail.getWindow().getDecorView(), first, R.id.card_content);
        Activity video = Host.follow(detail);
        waitText(video, first);
        Host.settle(); // the drama's state (subscribed, watched) has arrived
        return video;
    }

    /** The title of the first drama row of a list detail screen, once loaded. */
    static String firstRowTitle(Activity detail) {
        android.support.v7.widget.RecyclerView rv = detail.findViewById(R.id.recyclerView);
        Host.waitFor(() -> rv.getChildCount() > 0 && rv.getChildAt(0).findViewById(R.id.tv_item_title) != null);
        return ((TextView) rv.getChildAt(0).findViewById(R.id.tv_item_title)).getText().toString();
    }

    /** Records a watch footprint as MarkFootPrintMethod does after a play. */
    static void footprint(String site, String title, String episode) {
        api("POST", "main/footprints", "{\"collectionFlag\":\"1\",\"operateCategory\":\"2\",\"source\":\"" + site
                + "\",\"auxiliaryInfo\":\"\",\"items\":[{\"title\":\"" + title + "\",\"subTitle\":\"" + episode
                + "\",\"url\":\"http://play.example/1\",\"id\":\"1\",\"urlFlag\":\"1\",\"extra\":\"\"}]}");
    }

    /** Home feed: taps the drama list card with this title and returns its detail screen. */
    static Activity openListFromHome(Activity main, String title) {
        waitText(main, title);
        clickText(main, title);
        return Host.follow(main);
    }

    /** Logs a fresh user in from the main screen and closes the set-password screen a registration leaves. */
    static String loginFresh(Activity main) {
        Activity left = Host.login(main, freshPhone());
        if (left != null) {
            left.finish();
        }
        return me();
    }

    /** Calls the replacement server as the logged-in user (to set up data, or read what it holds). */
    static String api(String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(NeetsServer.shared().baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (me() != null) {
                c.setRequestProperty("Authorization", "userId=" + me());
            }
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream os = c.getOutputStream()) {
                    os.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                bo.write(b, 0, n);
            }
            return bo.toString("UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
