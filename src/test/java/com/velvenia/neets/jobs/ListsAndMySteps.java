package com.velvenia.neets.jobs;

import static com.velvenia.neets.jobs.JobSteps.me;
import static com.velvenia.neets.jobs.JobSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenia.neets.Host;
import com.velvenia.neets.R;

import neetsserver.NeetsServer;

import org.robolectric.RuntimeEnvironment;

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
     * A library static that outlives a Robolectric test but not a device's conditions: FileProvider
     * caches the storage roots it resolved, which change from test to test here. (ButterKnife's
     * click debouncing, the other such static, is turned back on by Host.launch, as every test here
     * starts with it.)
     */
    static void resetLibraryStatics() {
        try {
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
        List<TextView> hits = new java.util.ArrayList<>();
        findAll(root, text, hits);
        return hits.isEmpty() ? null : hits.get(0);
    }

    /** Taps the text, or the nearest clickable view around it. */
    static void clickText(Activity a, String text) {
        clickText(a.getWindow().getDecorView(), text);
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

    /** Home feed → the drama 长安夜话 → 观看最新: the player on the link to go on with. */
    static Activity openPlayer(Activity main) {
        Host.waitFor(() -> texts(main).contains("长安夜话"));
        JobSteps.row(JobSteps.text(main, "长安夜话")).performClick();
        Activity detail = Host.follow(main);
        Host.waitFor(() -> detail.findViewById(R.id.recentlyWatch).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.recentlyWatch).performClick();
        return Host.follow(detail);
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
        Activity left = Host.login(main, Host.freshPhone());
        if (left != null) {
            left.finish();
        }
        return me();
    }

    /** Calls the replacement server as the logged-in user (to set up data, or read what it holds). */
    static String api(String method, String path, String body) {
        return JobSteps.call(method, path, me(), body);
    }
}
