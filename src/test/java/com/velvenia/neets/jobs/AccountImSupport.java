package com.velvenia.neets.jobs;

import static com.velvenia.neets.jobs.JobSteps.call;
import static com.velvenia.neets.jobs.JobSteps.toasted;
import static com.velvenia.neets.jobs.JobSteps.toasts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvenia.neets.Host;
import com.velvenia.neets.R;
import com.velvenia.neets.util.CacheManagerUtil;

import neetsserver.NeetsServer;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What the account, message and push job tests share: the app's screens and the server as another client sees it. */
final class AccountImSupport {

    private AccountImSupport() {
    }

    /** Runs what the main looper has due (as the next frame would), e.g. between two taps. */
    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The app from its launcher, on the "my" tab. */
    static Activity myTab() {
        Activity main = Host.launch();
        main.findViewById(R.id.activity_main_my).performClick();
        Host.waitFor(() -> main.findViewById(R.id.mobileLayout) != null);
        return main;
    }

    static String texts(Activity a) {
        return Host.texts(a.getWindow().getDecorView()).toString();
    }

    static String texts(Dialog d) {
        return Host.texts(d.getWindow().getDecorView()).toString();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void waitToast(String text) {
        await(() -> toasted(text));
    }

    /** Host.waitFor, telling the toasts shown so far when it times out. */
    static void await(java.util.function.BooleanSupplier cond) {
        try {
            Host.waitFor(cond);
        } catch (AssertionError e) {
            throw new AssertionError("timed out; toasts " + toasts(), e);
        }
    }

    static boolean loggedIn() {
        return CacheManagerUtil.getinstance().isLogin();
    }

    /** Deletes the four digits typed on the SMS code screen, as the delete key does. */
    static void clearCode(Activity sms) {
        EditText et = sms.findViewById(R.id.et);
        for (int i = 0; i < 4; i++) {
            et.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL));
        }
    }

    /** Types the code on the SMS code screen (it submits once the fourth digit is in). */
    static void typeCode(Activity sms, String code) {
        ((EditText) sms.findViewById(R.id.et)).setText(code);
    }

    static String smsCode(String phone) {
        return NeetsServer.shared().lastSmsCode(phone);
    }

    /** A code that is not the one sent. */
    static String wrongCode(String phone) {
        String code = smsCode(phone);
        return (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1);
    }

    /** The activity `from` started, once it has started one. */
    static Activity followWhenStarted(Activity from) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Host.follow(from);
    }

    static List<View> findAll(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(findAll(g.getChildAt(i), id));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- the server, as another client

    static JsonObject obj(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    /** The account as the server keeps it; an "extension" error body when there is none. */
    static JsonObject serverUser(String aliasId) {
        return obj(call("GET", "uc/user", aliasId, null));
    }

    /** An account made on another device by SMS login; returns its aliasId. */
    static String serverAccount(String phone) {
        call("GET", "uc/login/code?phone=" + phone, null, null);
        return obj(call("POST", "uc/login/sms", null, "{\"phone\":\"" + phone + "\",\"code\":\"" + smsCode(phone) + "\"}"))
                .get("aliasId").getAsString();
    }

    /** The aliasId a password login with these gives, or null when the server refuses it. */
    static String passwordLogin(String phone, String password) {
        JsonObject o = obj(call("POST", "uc/login/password", null, "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\"}"));
        return o.has("aliasId") ? o.get("aliasId").getAsString() : null;
    }
}
