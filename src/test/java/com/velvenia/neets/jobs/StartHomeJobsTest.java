/*
 * Robolectric tests that drive the app from its splash or main screen against the shared
 * NeetsServer and check the start flow, the home feed, card reporting, search, articles, category
 * filtering and following, audit mode and ads. Each test acts through the same few helpers. click
 * spaces taps at least 510 ms apart and then idles the main looper. await and card poll through
 * Host.waitFor and, on failure, rethrow with what the screen actually shows. feedTitles reads the
 * feed adapter's data rather than its views. Tests that change server config keep the value
 * replaceConfig returns and put it back in a finally block, so later tests start from the seed.
 */
package com.velvenia.neets.jobs;

import static com.velvenia.neets.jobs.JobSteps.first;
import static com.velvenia.neets.jobs.JobSteps.fragmentView;
import static com.velvenia.neets.jobs.JobSteps.latestPopup;
import static com.velvenia.neets.jobs.JobSteps.row;
import static com.velvenia.neets.jobs.JobSteps.text;
import static com.velvenia.neets.jobs.JobSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.velvenia.neets.AppTestRunner;
import com.velvenia.neets.Host;
import com.velvenia.neets.R;
import com.velvenia.neets.module.Discovery.ArticleCategoryActivity;
import com.velvenia.neets.module.Discovery.ArticleDetailActivity;
import com.velvenia.neets.module.Discovery.MainVideoFragment;
import com.velvenia.neets.module.Discovery.adapter.HomePage2Adapter;
import com.velvenia.neets.module.Discovery.model.BannerAndListBean;
import com.velvenia.neets.module.MainFrameActivity;
import com.velvenia.neets.module.community.AddTopicVideoActivity;
import com.velvenia.neets.module.community.TopicDetailsActivity;
import com.velvenia.neets.module.detail.NewCategoryFragment;
import com.velvenia.neets.module.detail.NewVideoDetailActivity;
import com.velvenia.neets.module.detail.ProblemWebviewActivity;
import com.velvenia.neets.module.inventory.NewDramaDetailActivity;
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.module.my.AdvertisementActivity;
import com.velvenia.neets.module.my.GuideActivity;
import com.velvenia.neets.module.search.SearchVideoActivity;
import com.velvenia.neets.module.search.ShortVideoPlayActivity;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.widget.ExitAppDialog;

import neetsserver.NeetsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 1-8 and 85: start, home, discovery, articles, category and ads, run from the app's start. */
@RunWith(AppTestRunner.class)
public class StartHomeJobsTest {

    // ------------------------------------------------------------------ one test per job

    @Test
    public void job01_homeFeedListsDramaListsRefreshesAndOpensThem() {
        // The wait polls the adapter's data, not the rendered views, so it can pass before every
        // card is laid out.
        Activity main = Host.launch();
        Host.waitFor(() -> feedTitles(main).containsAll(Arrays.asList("年度高分悬疑", "值得二刷的电影", "周末下饭剧")));

        // pull turns the spinner on itself, so waiting for it to go off waits for the app's
        // refresh handling to clear it.
        SwipeRefreshLayout swipe = main.findViewById(R.id.swiprefresh);
        pull(swipe);
        Host.waitFor(() -> !swipe.isRefreshing());
        // containsAll ignores order and extra lists, so the check only needs the three seeded
        // lists to survive the refresh.
        assertTrue(feedTitles(main).containsAll(Arrays.asList("年度高分悬疑", "值得二刷的电影", "周末下饭剧")));
        // Host.texts on the card gathers text from that one card only, so the creator line and
        // both drama titles must sit inside the same card.
        assertTrue(Host.texts(card(main, "年度高分悬疑")).containsAll(Arrays.asList("创建人 | 官方小编", "长安夜话", "第九号站台")));

        // A list card opens the list; one of its covers opens the drama.
        click(card(main, "值得二刷的电影"));
        // The card click started an activity from main; follow is how the test obtains that new
        // screen.
        Activity list = Host.follow(main);
        assertTrue(list instanceof NewDramaDetailActivity);
        Host.waitFor(() -> texts(list).contains("值得二刷的电影") && texts(list).contains("山月记"));

        // The drama title's row inside the card is tapped, not the card itself, which is why a
        // drama screen opens here and not the list.
        click(row(text(card(main, "年度高分悬疑"), "长安夜话")));
        Activity drama = Host.follow(main);
        assertTrue(drama instanceof NewVideoDetailActivity);
        await(drama, "长安夜话");
    }

    @Test
    public void job02_reportingAHomeCardSendsTheReasonsAndRemovesIt() {
        Activity main = Host.launch();
        // The count is taken first because earlier tests may already have left feedback in the
        // shared server state; the later check is relative to it.
        int before = feedbacks().size();

        // tv_more opens the card's menu; latestPopup always picks the newest popup, so each step
        // reads the popup the previous tap just opened.
        click(card(main, "值得二刷的电影").findViewById(R.id.tv_more));
        click(text(latestPopup().getContentView(), "举报"));
        // After the report entry is tapped, the newest popup is the reasons sheet, which carries
        // the checkboxes and the confirm button.
        View reasons = latestPopup().getContentView();
        ((CheckBox) reasons.findViewById(R.id.cb_advertising)).setChecked(true);
        ((CheckBox) reasons.findViewById(R.id.cb_other)).setChecked(true);
        click(reasons.findViewById(R.id.choice_confirm));

        // The first check waits on the adapter data; the next line also requires the rendered
        // screen to have lost the title.
        Host.waitFor(() -> !feedTitles(main).contains("值得二刷的电影"));
        assertFalse(texts(main).contains("值得二刷的电影"));
        assertEquals("谢谢反馈，neets和你一起维护健康网络环境", toast());
        assertTrue(feedTitles(main).contains("年度高分悬疑"));
        List<String> after = feedbacks();
        // Exactly one new feedback body is expected; the body is also passed as the assertion
        // message so a failure shows what was sent.
        assertEquals(before + 1, after.size());
        String sent = after.get(after.size() - 1);
        // The body must name list 3003 and hold both ticked reasons, each followed by a comma,
        // advertising before other.
        assertTrue(sent, sent.contains("\"colItemId\":\"3003\"") && sent.contains("广告传销,其他,"));
    }

    @Test
    public void job04_searchBarOnHomeOpensSearchWithHotWords() {
        Activity main = Host.launch();
        // The search hint appearing on home is the sign that the search bar is ready before it is
        // tapped.
        Host.waitFor(() -> texts(main).contains("请输入搜索内容"));
        click(main.findViewById(R.id.linear_search));
        Activity search = Host.follow(main);
        assertTrue(search instanceof SearchVideoActivity);
        // The new search screen must load its hot words, and these two drama titles are expected
        // among them.
        Host.waitFor(() -> texts(search).containsAll(Arrays.asList("长安夜话", "第九号站台")));
    }

    @Test
    public void job05_articleTabListsArticlesByCategory() {
        Activity main = Host.launch();
        click(main.findViewById(R.id.activity_main_article));
        // The category tabs and the first tab's articles must both be shown before switching tabs.
        await(main, "影评", "资讯", "榜单", "长安夜话：夜色里的群像", "山月记的留白");

        click(text(main, "资讯"));
        await(main, "第九号站台第二季确认", "晴天的约定定档", "内容来源：综艺速递");

        // The article's row is tapped rather than its title text, matching how the list opens an
        // article.
        click(row(text(main, "晴天的约定定档")));
        Activity article = Host.follow(main);
        assertTrue(article instanceof ArticleDetailActivity);
        Host.waitFor(() -> texts(article).contains("晴天的约定定档"));
    }

    @Test
    public void job06_articleShowsItsRelatedDramaAndShares() {
        Activity main = Host.launch();
        click(main.findViewById(R.id.activity_main_article));
        await(main, "长安夜话：夜色里的群像");
        // The server's read count for article 101 is taken before the article is opened, so the
        // later check measures this visit alone.
        int readBefore = NeetsServer.shared().state().articleReadNum(101);
        click(row(text(main, "长安夜话：夜色里的群像")));
        Activity article = Host.follow(main);
        Host.waitFor(() -> texts(article).contains("长安夜话"));

        assertTrue(texts(article).containsAll(Arrays.asList("长安夜话：夜色里的群像", "文章来源：影评周刊", "8.6", "9821")));
        // Opening the article must raise the server count by exactly one.
        assertEquals(readBefore + 1, NeetsServer.shared().state().articleReadNum(101));

        // Sharing offers the apps; with none installed the sheet closes and the article stays.
        click(article.findViewById(R.id.share));
        // The share button's sheet is the newest popup, and its labels are read from its own
        // content view only.
        PopupWindow sheet = latestPopup();
        assertTrue(Host.texts(sheet.getContentView()).containsAll(Arrays.asList("微信", "朋友圈", "QQ", "微博")));
        click(sheet.getContentView().findViewById(R.id.image_share_QQ));
        // After the QQ target is tapped the sheet must close while the article screen keeps
        // running.
        assertFalse(sheet.isShowing());
        assertFalse(article.isFinishing());

        // item_card is the related drama card in the article; tapping it starts the drama screen
        // from the article, not from main.
        click(article.findViewById(R.id.item_card));
        Activity drama = Host.follow(article);
        assertTrue(drama instanceof NewVideoDetailActivity);
        await(drama, "长安夜话");
    }

    @Test
    public void job07_categoryFiltersDramasAndFollowsOneAfterLogin() {
        Activity main = Host.launch();
        click(main.findViewById(R.id.activity_main_category));
        // fragmentView finds the category fragment's root inside main, so later lookups stay
        // inside that tab.
        View category = fragmentView(main, NewCategoryFragment.class);
        await(category, "电视剧", "悬疑", "美国", "评分", "星际信使", "第九号站台");

        // The text lookup is limited to category_view so that the filter bar's label is tapped and
        // not the same word somewhere else.
        click(text(category.findViewById(R.id.category_view), "电视剧"));
        // The wait first requires a drama outside the filter to vanish, so the following await
        // cannot pass on the old, unfiltered list.
        Host.waitFor(() -> !Host.texts(category).contains("星际信使"));
        await(category, "第九号站台", "长安夜话");

        // Following needs an account: the login screen opens, and after it the tap follows.
        click(row(text(category, "第九号站台")).findViewById(R.id.card_subscribe));
        // peek leaves the login intent queued; the assertion runs before the login so the first
        // tap is shown to ask for an account.
        assertEquals(NewLoginActivity.class.getName(), shadowOf(main).peekNextStartedActivity().getComponent().getClassName());
        Host.login(main, Host.freshPhone());
        // The id of the user just logged in is kept for the server-side subscription checks.
        String me = CacheManagerUtil.getinstance().getUserId();

        // The row is looked up again on every tap, never kept, so each tap reaches whichever row
        // view currently shows the drama.
        click(row(text(category, "第九号站台")).findViewById(R.id.card_subscribe));
        // The server must record this user as following drama "3" before the label check runs.
        Host.waitFor(() -> NeetsServer.shared().state().isSubscribed(me, "3"));
        Host.waitFor(() -> "已追".equals(label(row(text(category, "第九号站台")))));
        assertEquals("追剧成功，更新时会通知你", toast());

        // A third tap on the same button toggles the follow off, on the server and in the label.
        click(row(text(category, "第九号站台")).findViewById(R.id.card_subscribe));
        Host.waitFor(() -> !NeetsServer.shared().state().isSubscribed(me, "3"));
        Host.waitFor(() -> "追剧".equals(label(row(text(category, "第九号站台")))));
        assertEquals("已取消追剧", toast());
    }

    @Test
    public void job08_auditModeShowsShortVideosAndPublishesOne() throws Exception {
        // replaceConfig returns the old scripts, which the finally block restores whatever the
        // test's outcome.
        String scripts = NeetsServer.shared().state().replaceConfig("scripts", AUDIT_SCRIPTS);
        try {
            Activity main = Host.launch();
            // In audit mode the short-video tab shows and the discovery tab is hidden.
            assertEquals(View.VISIBLE, main.findViewById(R.id.activity_main_video).getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.activity_main_discovery).getVisibility());
            View videos = fragmentView(main, MainVideoFragment.class);
            RecyclerView grid = videos.findViewById(R.id.recyclerView);
            // More than two children must exist because the next step taps the second one.
            Host.waitFor(() -> grid.getChildCount() > 2);

            click(grid.getChildAt(1));
            // get, unlike peek, consumes the playback intent, so the later peek sees the login
            // intent and not this one.
            Intent play = shadowOf(main).getNextStartedActivity();
            assertEquals(ShortVideoPlayActivity.class.getName(), play.getComponent().getClassName());
            // The url extra must point to an mp4 under the media host; it is passed as the message
            // so a mismatch shows the actual value.
            assertTrue(play.getStringExtra("url"), play.getStringExtra("url").matches("http://media\\.example/.*\\.mp4"));

            // Publishing needs an account: the login screen opens first.
            click(videos.findViewById(R.id.publish_topic));
            // Before login, the publish tap only starts the login screen.
            assertEquals(NewLoginActivity.class.getName(), shadowOf(main).peekNextStartedActivity().getComponent().getClassName());
            Host.login(main, Host.freshPhone());
            // A small file in the public movies folder gives the picker an entry; the row below
            // expects it listed with a 00:00 length.
            File movie = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "h15-clip.mp4");
            // The folder is created first so the write does not fail when it does not exist yet.
            movie.getParentFile().mkdirs();
            Files.write(movie.toPath(), new byte[]{0, 0, 0, 24});
            click(videos.findViewById(R.id.publish_topic));
            Activity picker = Host.follow(main);
            // The first ListView in the picker's window holds the clips.
            ListView clips = first(picker.getWindow().getDecorView(), ListView.class);
            View mine = row(text(clips, "h15-clip.mp4  00:00"), clips);
            // performItemClick needs an adapter position: the child's index plus the first visible
            // position, e.g. child 2 with first visible 5 gives position 7.
            clips.performItemClick(mine, clips.indexOfChild(mine) + clips.getFirstVisiblePosition(), 0);
            click(text(picker, "确定"));
            // The picker must have finished; its result is then delivered to main, which goes on
            // to start the publish screen.
            handBack(main, picker);

            Activity publish = Host.follow(main);
            assertTrue(publish instanceof AddTopicVideoActivity);
            // The publish screen must show its title and the chosen clip's 00:00 length.
            await(publish, "发布视频", "00:00");
        } finally {
            // The seed's scripts go back even when an assertion above failed.
            NeetsServer.shared().state().replaceConfig("scripts", scripts);
        }
    }

    @Test
    public void job85_selfRunAdsShowOnTheSplashAndInTheCategoryList() {
        // The seed's splash ad.
        Activity splash = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        // The company ad layout turns visible once the seed's splash ad has loaded.
        Host.waitFor(() -> splash.findViewById(R.id.companyAdLayout).getVisibility() == View.VISIBLE);
        TextView skip = splash.findViewById(R.id.tv_time);
        // The countdown starts at 3 and must tick down to 2 while nothing else is started.
        assertEquals("跳过 3", skip.getText().toString());
        Host.waitFor(() -> "跳过 2".equals(skip.getText().toString()));
        // peek returning null shows the countdown is still holding the start of the next screen.
        assertNull("the ad holds the start", shadowOf(splash).peekNextStartedActivity());
        click(skip);
        // Tapping skip moves on; onwards obtains the screen the splash started.
        Activity main = Host.onwards(splash);
        assertTrue(main instanceof MainFrameActivity);

        // The home feed's ad network has no ad: its slot stays hidden.
        Host.waitFor(() -> !feedTitles(main).isEmpty());
        // With no ad from the home feed's network, layout_ad stays GONE.
        assertEquals(View.GONE, main.findViewById(R.id.layout_ad).getVisibility());

        // The category ads are replaced by selfRunAds, and the old value is restored in finally.
        String ads = NeetsServer.shared().state().replaceConfig("ads", selfRunAds());
        try {
            // The category list carries the info-flow ad after two dramas; a tap opens its page.
            click(main.findViewById(R.id.activity_main_category));
            View category = fragmentView(main, NewCategoryFragment.class);
            await(category, "星际信使", "第九号站台");
            RecyclerView list = category.findViewById(R.id.recyclerView);
            // Scrolling to position 3 brings the ad row at position 2 into view so its texts can
            // be found.
            list.scrollToPosition(3);
            await(category, "新剧抢先看", "第二季");
            // Adapter position 2 is the third row, matching displayIndex 2 in selfRunAds: two
            // dramas, then the ad.
            assertEquals(2, list.getChildAdapterPosition(row(text(category, "新剧抢先看"))));
            click(row(text(category, "新剧抢先看")).findViewById(R.id.adNeetsLayout));
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(ProblemWebviewActivity.class.getName(), page.getComponent().getClassName());
            // The link extra must equal the configured adLinkUrl exactly, base url included.
            assertEquals(NeetsServer.shared().baseUrl() + "page/article/104.html", page.getStringExtra("URL"));
        } finally {
            NeetsServer.shared().state().replaceConfig("ads", ads);
        }
    }

    // ------------------------------------------------------------------ rules, branches and error paths

    @Test
    public void start_firstLaunchPassesTheGuideLaterOnesGoStraightToTheTabs() {
        Activity splash = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        // The splash decides where to go on its own, so the test waits until it has started
        // something.
        Host.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(GuideActivity.class.getName(), shadowOf(splash).peekNextStartedActivity().getComponent().getClassName());
        // The guide leads on to the main screen, which onwards returns.
        Activity main = Host.onwards(splash);
        assertTrue(main instanceof MainFrameActivity);
        // Not in review: every tab but the short-video one.
        for (int tab : new int[]{R.id.activity_main_discovery, R.id.activity_main_community, R.id.activity_main_article,
                R.id.activity_main_category, R.id.activity_main_inventory, R.id.activity_main_my}) {
            // Each of the six listed tabs must be visible outside review.
            assertEquals(View.VISIBLE, main.findViewById(tab).getVisibility());
        }
        assertEquals(View.GONE, main.findViewById(R.id.activity_main_video).getVisibility());

        // A second splash in the same test must go straight to the main screen and skip the guide.
        Activity again = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        Host.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainFrameActivity.class.getName(), shadowOf(again).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void start_splashGoesOnAfterItsWaitWhenStartDataFails() {
        // The scripts become a JSON string instead of an object, so the start data cannot be read.
        String scripts = NeetsServer.shared().state().replaceConfig("scripts", "\"not an object\"");
        try {
            Activity splash = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
            // Two seconds of main-looper time pass without the splash starting anything; the
            // splash waits longer than that.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            assertNull(shadowOf(splash).peekNextStartedActivity());
            // After further waiting the splash starts a screen anyway, and it leads to the main
            // screen.
            Host.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
            assertTrue(Host.onwards(splash) instanceof MainFrameActivity);
        } finally {
            NeetsServer.shared().state().replaceConfig("scripts", scripts);
        }
    }

    @Test
    public void splashAd_tapOpensItsPageOverTheTabsAndThirdPartyAdsCountAsNone() {
        // The seed's splash ad.
        Activity splash = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        Host.waitFor(() -> splash.findViewById(R.id.companyAdLayout).getVisibility() == View.VISIBLE);
        // Tapping the ad image must finish the splash and start both the ad's page and the guide.
        click(splash.findViewById(R.id.ad_image));
        assertTrue(splash.isFinishing());
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(ProblemWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(GuideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The page gets the ad's link url and its title as extras.
        assertEquals(NeetsServer.shared().baseUrl() + "page/article/104.html", page.getStringExtra("URL"));
        assertEquals("新剧抢先看", page.getStringExtra("Title"));

        // A single splash ad with adSource 6, whose third-party settings are themselves a JSON
        // string nested inside the JSON.
        String ads = NeetsServer.shared().state().replaceConfig("ads", "{\"1\":{\"adTypeList\":[1],\"adMap\":{\"1\":{\"adSource\":6,"
                + "\"thirdPartyAd\":\"{\\\"mediaId\\\":\\\"m1\\\",\\\"slotId\\\":\\\"s1\\\"}\"}}}}");
        try {
            Activity gdt = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
            // The splash still moves on; neither the third-party layout nor the company layout is
            // shown, so the ad counts as none.
            Host.waitFor(() -> shadowOf(gdt).peekNextStartedActivity() != null);
            assertEquals(View.GONE, gdt.findViewById(R.id.gdtAdLayout).getVisibility());
            assertEquals(View.GONE, gdt.findViewById(R.id.companyAdLayout).getVisibility());
        } finally {
            NeetsServer.shared().state().replaceConfig("ads", ads);
        }
    }

    @Test
    public void exitDialog_onlyBackAsksAndOnlyExitLeaves() {
        Activity main = Host.launch();
        Host.waitFor(() -> !feedTitles(main).isEmpty());
        // No exit dialog may be among the dialogs shown at launch.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse("nothing to ask at launch without an ad", shown instanceof ExitAppDialog);
        }

        main.onBackPressed();
        // The first back press shows a dialog instead of leaving.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Cancel closes the dialog and the main screen keeps running.
        click(ask.findViewById(R.id.exit_cancel));
        assertFalse(ask.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // A second back press shows the same dialog object again; this time confirm finishes the
        // main screen.
        assertTrue(ask.isShowing());
        click(ask.findViewById(R.id.exit_confirm));
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeCard_likeAndDislikeOnlyThankAReportStaysHiddenAfterRestartADoubleTapOpensOnce() throws Exception {
        Activity main = Host.launch();
        // The count before is the baseline for showing that like and dislike send no feedback.
        int before = feedbacks().size();
        for (String choice : new String[]{"喜欢", "不喜欢"}) {
            click(card(main, "值得二刷的电影").findViewById(R.id.tv_more));
            click(text(latestPopup().getContentView(), choice));
            // Each choice shows its own thank-you toast and nothing else.
            assertEquals("喜欢".equals(choice) ? "谢谢 mun~~" : "谢谢反馈~", toast());
        }
        assertEquals(before, feedbacks().size());
        // Liking or disliking leaves the list in the feed.
        assertTrue(feedTitles(main).contains("值得二刷的电影"));

        // A report with no reason ticked still goes out.
        click(card(main, "值得二刷的电影").findViewById(R.id.tv_more));
        click(text(latestPopup().getContentView(), "举报"));
        // Confirm is tapped with no box ticked.
        click(latestPopup().getContentView().findViewById(R.id.choice_confirm));
        Host.waitFor(() -> !feedTitles(main).contains("值得二刷的电影"));
        String sent = feedbacks().get(feedbacks().size() - 1);
        // The feedback still goes out for list 3003, with an empty content field.
        assertTrue(sent, sent.contains("\"colItemId\":\"3003\"") && sent.contains("\"content\":\"\""));

        // The device keeps it out of its feed; the server still serves it to others.
        Activity later = Host.launch();
        // A fresh launch loads the other lists but not the reported one.
        Host.waitFor(() -> feedTitles(later).containsAll(Arrays.asList("年度高分悬疑", "周末下饭剧")));
        assertFalse(feedTitles(later).contains("值得二刷的电影"));
        // A request with no user still gets the reported list from the server, so the hiding is
        // local to the device.
        assertTrue(get("main/home/columns?pageNo=1&pageSize=10", null).contains("值得二刷的电影"));

        // A second tap right after the first opens nothing more.
        click(card(later, "年度高分悬疑"));
        // performClick is called directly, skipping click's 510 ms pacing, so the second tap lands
        // inside the app's guard.
        card(later, "年度高分悬疑").performClick();
        // Exactly one activity was started: the first get finds it, the second finds none.
        assertNotNull(shadowOf(later).getNextStartedActivity());
        assertNull(shadowOf(later).getNextStartedActivity());
    }

    @Test
    public void homeFeed_pullShowsNewListsPagesToTheEndAndGoesBackToTop() throws Exception {
        Activity main = Host.launch();
        Host.waitFor(() -> !feedTitles(main).isEmpty());
        // The lists below are created for this new user, apart from lists other tests have made.
        Host.login(main, Host.freshPhone());
        String me = CacheManagerUtil.getinstance().getUserId();
        List<String> mine = new ArrayList<>();
        // Seven lists are created, each with one drama; itemId i % 12 + 1 gives ids 2 through 8.
        for (int i = 1; i <= 7; i++) {
            String id = com.alibaba.fastjson.JSON.parseObject(post("main/inventories", me, "{\"title\":\"翻页单" + me + "-" + i + "\"}")).getString("id");
            post("main/inventory-items", me, "{\"colId\":\"" + id + "\",\"itemId\":\"" + (i % 12 + 1) + "\"}");
            mine.add("翻页单" + me + "-" + i);
        }
        // The server's total for the first page request is the number of rows the feed should
        // reach.
        int total = com.alibaba.fastjson.JSON.parseObject(get("main/home/columns?pageNo=1&pageSize=10", me))
                .getJSONObject("colItemList").getIntValue("total");
        // A total above 10 means the feed needs more than one page of 10.
        assertTrue(get("main/home/columns?pageNo=1&pageSize=10", me), total > 10);

        SwipeRefreshLayout swipe = main.findViewById(R.id.swiprefresh);
        pull(swipe);
        Host.waitFor(() -> !swipe.isRefreshing());
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        List<String> seen = new ArrayList<>();
        // Each poll records what is shown, scrolls 200 px and stops once the end-of-list footer
        // appears, so every page gets loaded on the way.
        Host.waitFor(() -> {
            seen.addAll(Host.texts(feed));
            feed.scrollBy(0, 200);
            return Host.texts(feed).contains("我也是有底线的(—v—)");
        });
        // The inner adapter holds the data rows; the wrapping adapter around it is left out of the
        // count.
        RecyclerView.Adapter<?> rows = ((LuRecyclerViewAdapter) feed.getAdapter()).getInnerAdapter();
        assertTrue(rows.getItemCount() + " " + seen, seen.containsAll(mine));
        // The feed must hold exactly as many rows as the server's total.
        assertEquals(total, rows.getItemCount());

        // Far down, the home tab offers the way back to the top.
        assertTrue(texts(main).contains("回顶部"));
        // Tapping the home tab again while far down switches its label back and scrolls the feed
        // up.
        click(main.findViewById(R.id.activity_main_discovery));
        assertTrue(texts(main).contains("首页"));
        // Reaching the top means the first visible position is 0 or 1.
        Host.waitFor(() -> ((LinearLayoutManager) feed.getLayoutManager()).findFirstVisibleItemPosition() <= 1);
    }

    @Test
    public void category_filtersCombineSortAndAnEmptyChoiceShowsTheEmptyView() {
        Activity main = Host.launch();
        click(main.findViewById(R.id.activity_main_category));
        View category = fragmentView(main, NewCategoryFragment.class);
        View filters = category.findViewById(R.id.category_view);
        await(category, "星际信使");

        // A type filter and the rating sort are combined.
        click(text(filters, "电影"));
        click(text(filters, "评分"));
        await(category, "山月记");
        RecyclerView list = category.findViewById(R.id.recyclerView);
        // previous starts at 10 as the ceiling; each shown rating must be at most the one before,
        // e.g. 8.6 then 8.6 passes, 7.9 then 8.2 fails.
        double previous = 10;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a rating view are skipped.
            TextView rating = list.getChildAt(i).findViewById(R.id.tv_rat);
            if (rating != null) {
                double r = Double.parseDouble(rating.getText().toString());
                assertTrue(r <= previous);
                previous = r;
            }
        }
        // A series must not appear under the movie filter.
        assertFalse(Host.texts(category).contains("长安夜话"));

        click(text(filters, "综艺"));
        click(text(filters, "美国"));
        // A type and region with no match must show the empty view and no dramas.
        Host.waitFor(() -> category.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertFalse(Host.texts(category).contains("小镇厨房"));
    }

    @Test
    public void articleDetail_relatedListAndTopicCardsOpenTheirScreens() {
        // Article 103 links a drama list; the test checks its card and where the card leads.
        ArticleDetailActivity list = openArticle(103);
        await(list, "值得二刷的电影");
        assertEquals(View.VISIBLE, list.findViewById(R.id.item_inventory).getVisibility());
        assertTrue(((TextView) list.findViewById(R.id.collect_num)).getText().toString().endsWith("人收藏"));
        click(list.findViewById(R.id.item_inventory));
        Intent drama = shadowOf(list).getNextStartedActivity();
        assertEquals(NewDramaDetailActivity.class.getName(), drama.getComponent().getClassName());
        // The list screen gets the list's id as a string extra.
        assertEquals("3003", drama.getStringExtra("ID"));

        ArticleDetailActivity topic = openArticle(105);
        await(topic, "新剧预告");
        assertTrue(((TextView) topic.findViewById(R.id.people_number)).getText().toString().endsWith("人已参与"));
        click(topic.findViewById(R.id.topic));
        // The topic card starts its screen for a result, so the request code can be checked too.
        ShadowActivity.IntentForResult topicScreen = shadowOf(topic).getNextStartedActivityForResult();
        assertEquals(TopicDetailsActivity.class.getName(), topicScreen.intent.getComponent().getClassName());
        // The topic screen gets topic 8, with request code 10.
        assertEquals(8, topicScreen.intent.getIntExtra("TopicId", 0));
        assertEquals(10, topicScreen.requestCode);
    }

    @Test
    public void articleCategoryScreen_opensOnTheTabItIsAskedFor() {
        // position 2 asks for the third tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleCategoryActivity.class).putExtra("position", 2);
        Activity screen = Robolectric.buildActivity(ArticleCategoryActivity.class, intent).setup().get();
        await(screen, "影评", "资讯", "榜单", "本月高分剧集榜", "年度动漫榜");
        // The view pager must open on page 2, not on the first page.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        // The back image finishes the screen.
        click(screen.findViewById(R.id.iamge_back));
        assertTrue(screen.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** An article as its list opens it. */
    static ArticleDetailActivity openArticle(int id) {
        // The id goes in as an int extra named "id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
    }

    static String get(String path, String user) {
        // JobSteps.callOk makes the request for the given user; a null user sends it without one.
        return JobSteps.callOk("GET", path, user, null);
    }

    static String post(String path, String user, String json) {
        return JobSteps.callOk("POST", path, user, json);
    }

    /** The category list's ads (place 7): a self-run info-flow ad after the second row, linking to an article page. */
    static String selfRunAds() {
        // Links and image urls are built from the running server's base url so they stay on it.
        String base = NeetsServer.shared().baseUrl();
        String self = "\"adSource\":1,\"displayIndex\":2,\"everyCountDisplay\":0,\"selfRunAd\":{\"adDetailId\":7,\"adDuration\":3,"
                + "\"adLinkUrl\":\"" + base + "page/article/104.html\",\"adResType\":1,\"adResUrlList\":[\"" + base + "img/ad7.png\"],"
                + "\"infoStreamAdTitle\":\"新剧抢先看\",\"infoStreamAdContent\":\"第二季\"}";
        // Place 7 lists ad type 5, and adMap holds that type's one self-run ad under the same key.
        return "{\"7\":{\"adTypeList\":[5],\"adMap\":{\"5\":{" + self + "}}}}";
    }

    /** The titles of the drama lists the home feed holds. */
    static List<String> feedTitles(Activity main) {
        // Titles come from the adapter's data, so lists that are not on screen yet are included.
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        for (BannerAndListBean.ListBean list : ((HomePage2Adapter) ((LuRecyclerViewAdapter) feed.getAdapter()).getInnerAdapter()).getList()) {
            titles.add(list.getTitle());
        }
        return titles;
    }

    /** The home feed's card of this drama list, scrolled into view. */
    static View card(Activity main, String title) {
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        try {
            Host.waitFor(() -> {
                // A title already on screen ends the wait at once.
                if (Host.texts(feed).contains(title)) {
                    return true;
                }
                int at = feedTitles(main).indexOf(title);
                if (at >= 0) {
                    // Otherwise the feed scrolls to one past the title's index in the data, e.g.
                    // index 2 scrolls to position 3, and the next poll checks again.
                    feed.scrollToPosition(at + 1);
                }
                return false;
            });
        } catch (AssertionError e) {
            // On a timeout the error names the card wanted and lists the titles the feed holds.
            throw new AssertionError("no card " + title + " in " + feedTitles(main), e);
        }
        return row(text(feed, title));
    }

    /** Waits until root shows all these texts; on a timeout says what it shows instead. */
    static void await(View root, String... want) {
        try {
            // All wanted texts must be shown at the same time.
            Host.waitFor(() -> Host.texts(root).containsAll(Arrays.asList(want)));
        } catch (AssertionError e) {
            // The new error lists what was wanted and what the view showed.
            throw new AssertionError("waiting for " + Arrays.asList(want) + " in " + Host.texts(root), e);
        }
    }

    static void await(Activity a, String... want) {
        // The decor view covers the whole window, fragments and dialogs in it included.
        await(a.getWindow().getDecorView(), want);
    }

    /**
     * A tap, and what the main loop does next (ButterKnife's click guard re-arms itself there);
     * taps guarded by ClickUtil need 500 ms since the last one.
     */
    static void click(View v) {
        try {
            // Waits until 510 ms after the last tap, e.g. last at 1000 and now 1200 sleeps 310;
            // when past that, max gives 0.
            Thread.sleep(Math.max(0, lastClick + 510 - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // performClick returns false when the view has no click listener, and that fails the test.
        assertTrue("not clickable: " + v, v.performClick());
        // The time is taken after the tap, so the next wait counts from it.
        lastClick = System.currentTimeMillis();
        // Idling runs whatever the tap posted to the main looper before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Static, so pacing carries across taps in one run; at 0 the first tap does not wait.
     */
    private static long lastClick;

    /** The child finishes and Android hands its result to the activity that started it for one. */
    static void handBack(Activity parent, Activity child) {
        // The child must have finished before its result is handed back.
        assertTrue(child.isFinishing());
        // The child's own intent, result code and result data are delivered to the parent.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Idling lets the parent act on the result, such as starting its next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The follow button's label of a category row. */
    static String label(View row) {
        // Reads the tv_describe text inside the row, e.g. the follow or followed label.
        return ((TextView) row.findViewById(R.id.tv_describe)).getText().toString();
    }

    /** The seed's scripts with the store review on: the app starts in audit mode. */
    static final String AUDIT_SCRIPTS = "{\"urlReplaces\":[],\"whiteUrl\":[],\"sniffing\":{\"sniffingFlag\":false,\"versionNo\":\"1\",\"reviewStatus\":1},"
            + "\"adsScripts\":[],\"playerScripts\":[],\"protocols\":[\"http\",\"https\"],\"appIconFlag\":0,\"adBreakdownTriggerCnt\":0,"
            + "\"adBreakdownTriggerPercent\":0,\"blockAds\":[]}";

    /** A pull-to-refresh gesture's effect: the layout shows its spinner and tells its listener. */
    static void pull(SwipeRefreshLayout swipe) {
        try {
            // The listener field is private, so it is read by reflection.
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            // The spinner is turned on before onRefresh so the app sees a refresh in progress, as
            // after a real pull.
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A missing field or denied access becomes a test failure.
            throw new AssertionError(e);
        }
    }

    /** The text of the last toast, plain or with the app's own view. */
    static String toast() {
        // With no toast the test fails here instead of returning null.
        Toast t = ShadowToast.getLatestToast();
        assertNotNull("no toast", t);
        if (t.getView() != null) {
            // A toast with the app's own view has its text in tv_conent.
            return ((TextView) t.getView().findViewById(R.id.tv_conent)).getText().toString();
        }
        // A plain toast's text comes from the shadow.
        return ShadowToast.getTextOfLatestToast();
    }

    static List<String> feedbacks() {
        // The server's stored feedback bodies, in the order they are kept; tests read the last
        // one.
        return NeetsServer.shared().state().feedbackTexts();
    }
}
