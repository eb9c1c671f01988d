/*
 * Loads an ad through BayesAdService from the shared test server, as a caller of the SDK would,
 * and checks what comes back and what a click does. The listener stores the returned texts and
 * images, shows the first image in the activity's ImageView and reports the show through the
 * service. The test waits for those texts, then fakes a click with touch coordinates. It waits
 * until both a show hit and a click hit reach the server's tracker log. Last it checks the
 * landing-page intent the click started.
 */
package com.obvaro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.velvenia.neets.AppTestRunner;
import com.velvenia.neets.Host;

import neetsserver.NeetsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/** The ad SDK as a caller uses it (the README's example), against the replacement backend's ad service. */
@RunWith(AppTestRunner.class)
public class BayesAdServiceTest {

    /**
     * Kept in a field so the anonymous listener can call checkAndReportShow on it; it is assigned
     * before loadAd runs, so it is set by the time onAdReady is called.
     */
    private BayesAdService ads;
    /**
     * Stays null until onAdReady fires; the wait below polls it.
     */
    private Hashtable<Integer, String> texts;
    private Hashtable<Integer, Bitmap> images;

    @Test
    public void loadedAdShowsItsTextsAndImageAndAClickIsTrackedAndOpensTheLandingPage() {
        // On a device, a link that no app handles throws; the SDK then takes its own way.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView image = new ImageView(activity);
        activity.setContentView(image);

        // Points the SDK's request URL at the server's sdk/request path before any ad is
        // requested.
        BayesSdkConfig.postUrl = NeetsServer.shared().baseUrl() + "sdk/request";
        ads = new BayesAdService(activity, new BayesAdspot("splash", "neets", "key", new BayesAdspot.AdListener() {
            @Override
            public void onAdReady(Hashtable<Integer, String> t, Hashtable<Integer, Bitmap> i, String html,
                                  Hashtable<String, String> videoInfo, String adSource) {
                texts = t;
                images = i;
                image.setImageBitmap(i.get(1));
                // The show is reported only after the bitmap is on the view, with the view that
                // displays it.
                ads.checkAndReportShow(image);
            }

            @Override
            public void onAdFailed(String reason) {
                // Any failure the SDK reports becomes a test failure instead of a wait that times
                // out.
                throw new AssertionError(reason);
            }
        }));
        ads.loadAd();
        // Runs the main looper, so the SDK's answer can be delivered, until the listener has
        // stored the texts (30 s at most).
        Host.waitFor(() -> texts != null);
        assertEquals("长安夜话 全十集上线", texts.get(1));
        assertEquals("一桩旧案，十个长安夜", texts.get(2));
        assertNotNull(images.get(1));

        // The Float 12f travels into the click hit as the string "12.0", which is what the wait
        // below matches.
        HashMap<String, Float> xys = new HashMap<>();
        xys.put("downX", 12f);
        xys.put("downY", 30f);
        ads.adDidClick(image, xys);
        Host.waitFor(() -> hits().stream().anyMatch(h -> h.contains("\"kind\":\"show\""))
                && hits().stream().anyMatch(h -> h.contains("\"kind\":\"click\"") && h.contains("\"x\":\"12.0\"")));
        // The link is opened by the SDK's own BayesActivity, with the landing URL in its "link"
        // extra.
        Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals(BayesActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals(NeetsServer.shared().baseUrl() + "page/article/101", landing.getStringExtra("link"));
    }

    /**
     * Every hit the server's SDK tracker has recorded, as JSON texts matched by substring.
     */
    private static List<String> hits() {
        return NeetsServer.shared().state().sdkTrackerHitTexts();
    }
}
