package com.velvenia.neets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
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
import java.util.ArrayList;
import java.util.List;

/** What the job tests of several areas share: finding what the screen shows, the toasts, and the server as another client. */
final class JobSteps {

    private JobSteps() {
    }

    static String me() {
        return CacheManagerUtil.getinstance().getUserId();
    }

    static List<String> texts(Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }

    /** The visible text view showing exactly this text. */
    static TextView text(Activity a, String text) {
        return text(a.getWindow().getDecorView(), text);
    }

    static TextView text(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        if (found.isEmpty()) {
            throw new AssertionError("no view shows " + text + " in " + Host.texts(root));
        }
        return found.get(0);
    }

    private static void collect(View v, String text, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }

    /** The child of list that holds v. */
    static View row(View v, ViewGroup list) {
        View child = v;
        while (child.getParent() != list) {
            child = (View) child.getParent();
        }
        return child;
    }

    /** The list row (direct child of the nearest RecyclerView) holding v. */
    static View row(View v) {
        View child = v;
        ViewParent p = v.getParent();
        while (p != null && !(p instanceof RecyclerView)) {
            child = (View) p;
            p = p.getParent();
        }
        assertNotNull("not in a list", p);
        return child;
    }

    /** The first view of this type under root. */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of the screen's fragment of this type, once it has one. */
    static View fragmentView(Activity activity, Class<? extends Fragment> type) {
        Host.waitFor(() -> find(activity, type) != null && find(activity, type).getView() != null);
        return find(activity, type).getView();
    }

    private static Fragment find(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /** The view of the result page (fragment) of this type. */
    static View page(Activity a, Class<?> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type);
    }

    static PopupWindow latestPopup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", p);
        return p;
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

    /** The texts of the toasts with their own view shown in this test. */
    static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (t.getView() != null) {
                out.addAll(Host.texts(t.getView()));
            }
        }
        return out;
    }

    /** Whether a toast of this test showed text, plain or in its own view. */
    static boolean toasted(String text) {
        return toasts().contains(text) || ShadowToast.showedToast(text);
    }

    /**
     * Calls the replacement server as another client would (as user `user`, or anonymous when null),
     * at path below its base URL; returns the answer's body, an error's body included.
     */
    static String call(String method, String path, String user, String body) {
        return exchange(method, path, user, body, false);
    }

    /** The same call, for a test that needs it to succeed: any answer but 200 fails the test. */
    static String callOk(String method, String path, String user, String body) {
        return exchange(method, path, user, body, true);
    }

    private static String exchange(String method, String path, String user, String body, boolean mustSucceed) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(NeetsServer.shared().baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (user != null) {
                c.setRequestProperty("Authorization", "userId=" + user);
            }
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream o = c.getOutputStream()) {
                    o.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (mustSucceed) {
                assertEquals(path, 200, c.getResponseCode());
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Rows of the list's own adapter (without header and footer). */
    static int inner(RecyclerView list) {
        return ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }
}
