package com.velvenia.neets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.my.AdvertisementActivity;
import com.velvenia.neets.util.CacheManagerUtil;

import butterknife.internal.DebouncingOnClickListener;
import neetsserver.NeetsServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the Android host does for the app under Robolectric: start activities and run the main looper. */
public final class Host {

    private Host() {
    }

    /** Runs the main looper, letting background work (HTTP, Rx) deliver, until cond holds (30 s at most). */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 30000;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (true) {
            looper.idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            looper.idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets the work a test left going (calls to the backend, and what their answers hand the main
     * looper) run out before the host tears the app down, so that none of it is run by the next
     * test's start, while its app is not yet there (10 s at most).
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        do {
            looper.idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (!(NeetsServer.shared().quietFor(300) && looper.isIdle()) && System.currentTimeMillis() < end);
    }

    /** Starts the activity that `from` last asked for, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started by " + from);
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity `from` starts once its request comes back. */
    public static Activity followWhenStarted(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    /** What a finished screen opened, past screens that finish at once (the guide). */
    public static Activity onwards(Activity from) {
        Activity next = follow(from);
        while (next.isFinishing() && shadowOf(next).peekNextStartedActivity() != null) {
            next = follow(next);
        }
        return next;
    }

    /** Launcher start: the splash, then what it opens once its wait is over (and on, past screens that finish at once). */
    public static Activity launch() {
        enableTaps();
        int services = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().size();
        ActivityController<AdvertisementActivity> start = Robolectric.buildActivity(AdvertisementActivity.class).create();
        // Android creates a service the app starts before the main looper runs what was posted after the start.
        createServices(services);
        Activity splash = start.start().postCreate(null).resume().visible().topActivityResumed(true).get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return onwards(splash);
    }

    /** Creates and starts the services the app asked for (from the given start on), as Android does; the starts stay for tests to read. */
    private static void createServices(int from) {
        List<Intent> started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
        for (Intent intent : started.subList(from, started.size())) {
            try {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static int phones;

    /**
     * A phone number no account of this JVM's backend has yet: not a seeded one (13800000001-04),
     * nor one a test types itself, nor one handed out before.
     */
    public static synchronized String freshPhone() {
        return "1377" + String.format("%07d", ++phones);
    }

    /**
     * Logs in through the app's own phone login (NewLoginActivity → phone → SMS code, the code read from
     * the replacement server), from the login screen that `from` opened at its login gate, or else from a
     * login screen opened the way IntentJump does. A number with no account is registered on the way.
     * Returns the activity the login left open (the set-password screen after a registration), or null.
     */
    public static Activity login(Activity from, String phone) {
        Intent gate = shadowOf(from).peekNextStartedActivity();
        if (gate == null || !NewLoginActivity.class.getName().equals(gate.getComponent().getClassName())) {
            IntentJump.goNewLoginActivity(from);
        }
        Activity login = follow(from);
        login.findViewById(R.id.new_login_phone).performClick();
        Activity input = follow(login);
        ((EditText) input.findViewById(R.id.input_phone_edit)).setText(phone);
        input.findViewById(R.id.input_phone_next).performClick();
        waitFor(() -> shadowOf(input).peekNextStartedActivity() != null);
        Activity sms = follow(input);
        settle(); // a new number's code is sent from the code screen
        ((EditText) sms.findViewById(R.id.et)).setText(NeetsServer.shared().lastSmsCode(phone));
        waitFor(() -> CacheManagerUtil.getinstance().isLogin());
        waitFor(() -> sms.isFinishing());
        return shadowOf(sms).peekNextStartedActivity() != null ? follow(sms) : null;
    }

    /**
     * ButterKnife ignores taps until the main looper has run the runnable its last tap posted; a
     * test that ended before that leaves the flag off for the next test of the JVM, as the looper
     * is reset between tests. A new start of the app starts with taps on, as on a device.
     */
    private static void enableTaps() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible text views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
