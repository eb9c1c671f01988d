/*
 * Robolectric tests that start the app from its launcher screen and walk a drama's detail, its
 * episode and source lists, the pre-play dialog, the web player, the drama's notes, its share card
 * and search results. Each step is checked both on screen and in the in-process server's State.
 * Path helpers such as openDetail, playFromEpisode and searchFor reach a screen from the start and
 * wait until it has loaded. login makes a new account and returns its id, so server checks can
 * name that user. Most taps go through click, which waits past the tap guard and idles the main
 * looper. Tests that change the server's config or add notes restore them in finally blocks.
 */
package com.velvenia.neets.jobs;

import static com.velvenia.neets.jobs.JobSteps.callOk;
import static com.velvenia.neets.jobs.JobSteps.fragmentView;
import static com.velvenia.neets.jobs.JobSteps.inner;
import static com.velvenia.neets.jobs.JobSteps.lastToast;
import static com.velvenia.neets.jobs.JobSteps.latestPopup;
import static com.velvenia.neets.jobs.JobSteps.row;
import static com.velvenia.neets.jobs.JobSteps.text;
import static com.velvenia.neets.jobs.JobSteps.texts;
import static com.velvenia.neets.jobs.ListsAndMySteps.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvenia.neets.AppTestRunner;
import com.velvenia.neets.Host;
import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.DramaShareResonActivity;
import com.velvenia.neets.module.detail.ItemSourceCommentFragment;
import com.velvenia.neets.module.detail.MoreVideoSeriesActivity;
import com.velvenia.neets.module.detail.NewVideoDetailActivity;
import com.velvenia.neets.module.detail.ProblemWebviewActivity;
import com.velvenia.neets.module.detail.SeriesListActivity;
import com.velvenia.neets.module.detail.ShareVideoActivity;
import com.velvenia.neets.module.detail.VideoAllSeriesChildActivity;
import com.velvenia.neets.module.detail.VideoPlayActivity;
import com.velvenia.neets.module.detail.WebSourceChildActivity;
import com.velvenia.neets.module.detail.WebSourceMoreActivity;
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.module.search.NewComprehensiveVideoFragment;
import com.velvenia.neets.module.search.SearchThemeActivity;
import com.velvenia.neets.module.search.SearchThemeAllActivity;
import com.velvenia.neets.module.search.ShortVideoFragment;
import com.velvenia.neets.module.search.ShortVideoPlayActivity;
import com.velvenia.neets.module.search.WholeWebSiteVideoFragment;
import com.velvenia.neets.util.CacheManagerUtil;

import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import neetsserver.NeetsServer;
import neetsserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs 9-17: a drama's detail, its sources and episodes, the pre-play dialog, the player, the
 * drama's notes, its QR share card and short videos, run from the app's start.
 * Seed: drama 1 长安夜话 has episodes 1001-1010, each with a 优映 link (id 50000 + 2n - 1) and a
 * 乐看 link (id 50000 + 2n), and one web theme per site.
 */
@RunWith(AppTestRunner.class)
public class DetailPlayJobsTest {

    private static final String DRAMA = "长安夜话";

    // ------------------------------------------------------------------ one test per job

    @Test
    public void job09_detailShowsTheDramaFollowsAndMarksWatched() {
        Activity detail = openDetail();
        // The list of texts is the failure message, so a mismatch shows everything the screen
        // held.
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList(DRAMA, "电视剧 / 2023 / 中国大陆 / 古装/悬疑",
                "已完结 共10集", "8.6", "9821热度", "一桩旧案牵出长安城里的夜行人。", "看过", "写笔记", "资源", "笔记(2)")));

        // Following needs an account: the login screen opens, and after it the tap follows.
        click(detail.findViewById(R.id.image_subscribe));
        assertLoginOpened(detail);
        String me = login(detail);
        click(detail.findViewById(R.id.image_subscribe));
        // The server is polled because the follow request completes asynchronously after the tap.
        Host.waitFor(() -> state().isSubscribed(me, "1"));
        waitToast("追剧成功，更新时会通知你");
        // After a follow the detail reports opState "1" to the list that opened it; marking the
        // drama watched then reports "0".
        assertEquals("1", resultState(detail));

        click(detail.findViewById(R.id.watch));
        Host.waitFor(() -> texts(detail).contains("已看过"));
        assertTrue(state().isItemWatched(me, "1"));
        waitToast("已标记为看过");
        assertEquals("0", resultState(detail));
    }

    @Test
    public void job10_sourcesTabShowsEpisodesSourcesAndThemesAndMarksAnEpisode() {
        Activity detail = openDetail();
        RecyclerView sources = detail.findViewById(R.id.lrecyclerview);
        assertTrue(Host.texts(sources).containsAll(Arrays.asList("选集", "更新到第10集/共10集", "1", "2", "5", "为你搜索到4条结果", "优映", "乐看")));
        // A RecyclerView only lays out rows near the visible range, so the list is scrolled to its
        // last item before the web theme's link text can be found.
        sources.scrollToPosition(sources.getAdapter().getItemCount() - 1);
        Host.waitFor(() -> Host.texts(sources).contains(base() + "/play/lekan.example/1/10.html"));
        assertTrue(Host.texts(sources).contains(DRAMA));
        // The list goes back to the top so the episode row is laid out again; episodeMark looks up
        // the mark inside that row.
        sources.scrollToPosition(0);
        Host.waitFor(() -> Host.texts(sources).contains("选集"));

        // The watch mark of an episode needs an account.
        click(episodeMark(sources, "2"));
        assertLoginOpened(detail);
        String me = login(detail);
        click(episodeMark(sources, "2"));
        Host.waitFor(() -> state().isSeriesWatched(me, "1002"));
        waitToast("已标记为看过");
        click(episodeMark(sources, "2"));
        Host.waitFor(() -> !state().isSeriesWatched(me, "1002"));
        waitToast("已取消标记");
    }

    @Test
    public void job11_allEpisodesOfTheDramaOfASourceAndOfAWebTheme() {
        Activity detail = openDetail();
        RecyclerView sources = detail.findViewById(R.id.lrecyclerview);

        click(detail.findViewById(R.id.image_forward));
        Activity all = Host.follow(detail);
        assertTrue(all instanceof MoreVideoSeriesActivity);
        Host.waitFor(() -> texts(all).containsAll(Arrays.asList("最近收录", "1-10", "第1集", "第2集", "第10集")));
        // The episode label itself has no click listener, so clickable climbs to the ancestor that
        // does.
        click(clickable(text(all, "第2集")));
        // Only the intent is checked here, so it is popped from the queue rather than followed. It
        // must name episode 1002 for the label "第2集".
        Intent links = shadowOf(all).getNextStartedActivity();
        assertEquals(SeriesListActivity.class.getName(), links.getComponent().getClassName());
        assertEquals("1002", links.getStringExtra("videoSeriesId"));

        // The source row's more button opens every episode of that source.
        click(row(text(sources, "优映")).findViewById(R.id.more));
        Activity source = Host.follow(detail);
        assertTrue(source instanceof VideoAllSeriesChildActivity);
        Host.waitFor(() -> texts(source).containsAll(Arrays.asList("10条结果", "最近收录", "1-10", DRAMA + " 第10集", DRAMA + " 第1集")));

        // The detail's list is scrolled to its end again to reach the theme row of the 优映 site,
        // whose more button opens the theme's episodes.
        sources.scrollToPosition(sources.getAdapter().getItemCount() - 1);
        Host.waitFor(() -> Host.texts(sources).contains(base() + "/play/youying.example/1/10.html"));
        click(row(text(sources, base() + "/play/youying.example/1/10.html")).findViewById(R.id.more));
        Activity theme = Host.follow(detail);
        assertTrue(theme instanceof SearchThemeActivity);
        Host.waitFor(() -> texts(theme).containsAll(Arrays.asList("youying.example 共10集", DRAMA + " 第1集", DRAMA + " 第2集")));
        click(row(text(theme, DRAMA + " 第2集")));
        Intent play = shadowOf(theme).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The theme's second episode plays its own page, with videoId naming drama 1.
        assertEquals(base() + "/play/youying.example/1/2.html", play.getStringExtra("URL"));
        assertEquals("1", play.getStringExtra("videoId"));
    }

    @Test
    public void job12_episodeListsItsLinksAndPlaysTheChosenOne() {
        Activity detail = openDetail();
        String me = login(detail);
        // The episode number "3" in the detail's series row opens that episode's list of links.
        click(text(detail.findViewById(R.id.lrecyclerview), "3"));
        Activity links = Host.follow(detail);
        assertTrue(links instanceof SeriesListActivity);
        Host.waitFor(() -> texts(links).containsAll(Arrays.asList(DRAMA + " 第3集", "优映", "乐看",
                base() + "/play/youying.example/1/3.html", base() + "/play/lekan.example/1/3.html")));

        click(row(text(links, "乐看")));
        Intent play = shadowOf(links).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(base() + "/play/lekan.example/1/3.html", play.getStringExtra("URL"));
        // 乐看 links have id 50000 + 2n, so episode 3 gives 50000 + 6 = 50006. Episode 3 is series
        // 1003.
        assertEquals("50006", play.getStringExtra("resourceId"));
        assertEquals("1003", play.getStringExtra("seriesId"));
        // The links screen sets result code 2 when a link is played.
        assertEquals(2, shadowOf(links).getResultCode());
        // The drama remembers the link it was last played with.
        Host.waitFor(() -> (base() + "/play/lekan.example/1/3.html").equals(state().recentUrl(me, "1")));
    }

    @Test
    public void job13_prePlayDialogNamesTheSiteThenPlays() {
        Activity detail = openDetail();
        FragmentActivity source = openSourceEpisodes(detail, "优映");
        // prePlay taps the episode in the source's list and returns the dialog only once its view
        // exists.
        DialogFragment dialog = prePlay(source, DRAMA + " 第2集");
        View view = dialog.getView();
        assertTrue(Host.texts(view).containsAll(Arrays.asList("正在用浏览器为你打开youying.example网站", base() + "/play/youying.example/1/2.html")));
        // The next button is not visible at first, so the test waits until it shows before tapping
        // it.
        Host.waitFor(() -> view.findViewById(R.id.next).getVisibility() == View.VISIBLE);

        click(view.findViewById(R.id.next));
        Activity player = Host.follow(source);
        assertTrue(player instanceof VideoPlayActivity);
        assertEquals(base() + "/play/youying.example/1/2.html", webView(player).getUrl());
        // The player's title is the drama name, a space, and the episode title (which itself
        // starts with the drama name).
        assertTrue(texts(player).contains(DRAMA + " " + DRAMA + " 第2集"));
    }

    @Test
    public void job14_playerRatesTheLinkAndSwitchesToAnother() {
        Activity player = playFromEpisode(openDetail(), "5", "乐看");
        // Episode 5's 乐看 link is 50000 + 2 × 5 = 50010.
        String link = "50010";
        // The like count is read before any tap, so the assertions can compare against it. "线路2/2"
        // shows this is the second of the episode's two links.
        int likes = state().linkLikeCount(link);
        Host.waitFor(() -> texts(player).containsAll(Arrays.asList("好看 " + likes, "线路2/2")));

        click(player.findViewById(R.id.good_layout));
        // The first tap adds one like on screen and on the server, and leaves RESULT_ADD as the
        // result. The second tap takes the like back and leaves RESULT_DELETE.
        Host.waitFor(() -> texts(player).contains("已点亮 " + (likes + 1)));
        assertEquals(likes + 1, state().linkLikeCount(link));
        assertEquals(VideoPlayActivity.RESULT_ADD, shadowOf(player).getResultCode());
        click(player.findViewById(R.id.good_layout));
        Host.waitFor(() -> texts(player).contains("好看 " + likes));
        assertEquals(likes, state().linkLikeCount(link));
        assertEquals(VideoPlayActivity.RESULT_DELETE, shadowOf(player).getResultCode());

        // 'general' lowers the link's play score by exactly one and thanks the user with a toast.
        int score = state().linkPlayScore(link);
        click(player.findViewById(R.id.general_layout));
        Host.waitFor(() -> state().linkPlayScore(link) == score - 1);
        waitToast("感谢反馈");

        // The line dialog lists both links with their like counts and marks the one playing. The
        // 优映 link of episode 5 is 50000 + 2 × 5 − 1 = 50009.
        click(player.findViewById(R.id.button_change_url));
        AlertDialog lines = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(lines.getWindow().getDecorView()).containsAll(Arrays.asList("切换线路",
                "线路1 优映（" + state().linkLikeCount("50009") + "人点亮）", "线路2 乐看（" + likes + "人点亮） 正在播放")));
        // Item 0 is the 优映 line: the web view moves to its URL and the counter reads 1 of 2.
        lines.getListView().performItemClick(null, 0, 0);
        assertEquals(base() + "/play/youying.example/1/5.html", webView(player).getUrl());
        Host.waitFor(() -> texts(player).contains("线路1/2"));
    }

    @Test
    public void job15_notesTabListsTheDramasNotesAndLikesOne() {
        Activity detail = openDetail();
        // fragmentView finds the view of the detail's notes fragment, whose list is then read.
        View notesTab = fragmentView(detail, ItemSourceCommentFragment.class);
        RecyclerView notes = notesTab.findViewById(R.id.recyclerView);
        Host.waitFor(() -> Host.texts(notes).containsAll(Arrays.asList("全部评论", "长安夜话结局好评", "小鹿看剧")));
        // The list is scrolled to its end to reach the last seeded note, then back to the top,
        // where the liked note's row must be laid out.
        notes.scrollToPosition(notes.getAdapter().getItemCount() - 1);
        Host.waitFor(() -> Host.texts(notes).contains("长安夜话一分钟回顾"));
        notes.scrollToPosition(0);
        Host.waitFor(() -> Host.texts(notes).contains("长安夜话结局好评"));

        // Liking needs an account.
        click(row(text(notes, "长安夜话结局好评")).findViewById(R.id.img_like));
        assertLoginOpened(detail);
        String me = login(detail);
        View note = row(text(notes, "长安夜话结局好评"));
        // The count shown before the like is the baseline for both later checks.
        int count = Integer.parseInt(((TextView) note.findViewById(R.id.tv_like)).getText().toString());
        click(note.findViewById(R.id.img_like));
        Host.waitFor(() -> state().isNoteLiked(me, 1));
        // Each check looks up the row again instead of reusing note, because the list may have
        // rebound its rows after the change.
        assertEquals(String.valueOf(count + 1), ((TextView) row(text(notes, "长安夜话结局好评")).findViewById(R.id.tv_like)).getText().toString());
        click(row(text(notes, "长安夜话结局好评")).findViewById(R.id.img_like));
        Host.waitFor(() -> !state().isNoteLiked(me, 1));
        assertEquals(String.valueOf(count), ((TextView) row(text(notes, "长安夜话结局好评")).findViewById(R.id.tv_like)).getText().toString());
    }

    @Test
    public void job15_notesTabAsksAgainForAFailedPageAndKeepsItsListWhenALaterPageIsEmpty() {
        // 19 more notes: with the seed's 2, three pages of 10 (the fragment's page size).
        List<String> ids = new ArrayList<>();
        // Each of the 19 notes is posted by 10002 with itemId 1, so they join the drama's notes.
        // Their ids are kept so the finally block can delete them.
        for (int i = 1; i <= 19; i++) {
            String made = callOk("POST", "community/notes", "10002", "{\"title\":\"" + DRAMA + "追更" + i + "\",\"content\":\"第" + i
                    + "篇\",\"itemId\":\"1\"}");
            ids.add(JsonParser.parseString(made).getAsJsonObject().get("id").getAsString());
        }
        try {
            Activity main = Host.launch();
            Host.waitFor(() -> texts(main).contains(DRAMA));
            click(row(text(main, DRAMA)));
            Activity detail = Host.follow(main);
            RecyclerView notes = fragmentView(detail, ItemSourceCommentFragment.class).findViewById(R.id.recyclerView);
            // inner counts the list's entries; the first page brings 10 of the 21.
            Host.waitFor(() -> inner(notes) == 10);

            // Page 2 fails on the network: the footer stops loading, and the next scroll asks for
            // page 2 again (a skipped page would bring page 3's one note).
            NeetsServer.shared().failWhile("items/notes?pageNo=2", 0);
            try {
                // Scrolling to the end asks for page 2, which fails, and the footer shows its
                // loading text at first.
                scrollToEnd(notes);
                assertTrue(Host.texts(notes).contains("正在为您加载中..."));
                // The list is pushed on until the footer stops loading, that is, until the failed
                // request has been given up.
                Host.waitFor(() -> {
                    notes.scrollBy(0, 100000);
                    return !Host.texts(notes).contains("正在为您加载中...");
                });
            } finally {
                // Clearing the failure in finally keeps later requests, and later tests, working
                // even when an assertion above fails.
                NeetsServer.shared().failWhile(null, 0);
            }
            scrollToEnd(notes);
            // Of 21 notes in pages of 10, page 2 holds 10 and page 3 holds 1. Asking for page 2
            // again gives 20 entries; skipping to page 3 would give 11.
            Host.waitFor(() -> inner(notes) == 20);

            // One note is deleted meanwhile, so page 3 comes back empty: the list stays, at its end.
            callOk("DELETE", "community/notes/" + ids.get(18), "10002", null);
            // The loop ends when either the list is hidden or its end text shows. The next
            // assertion tells the two cases apart.
            Host.waitFor(() -> {
                scrollToEnd(notes);
                return !notes.isShown() || Host.texts(notes).contains("对不起，没有更多了...");
            });
            assertTrue("the list was hidden", notes.isShown());
            assertEquals(20, inner(notes));
        } finally {
            // Every note made here is deleted again, including the one already deleted above.
            for (String id : ids) {
                JobSteps.call("DELETE", "community/notes/" + id, "10002", null);
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void job16_shareCardShowsTheDramaAndItsQrCodeAndWeChatsAnswerIsCounted() throws Exception {
        Activity detail = openDetail();
        String me = login(detail);
        click(detail.findViewById(R.id.image_share));
        Activity card = Host.follow(detail);
        assertTrue(card instanceof ShareVideoActivity);
        assertTrue(texts(card).toString(), texts(card).containsAll(Arrays.asList("《" + DRAMA + "》", "9821热度")));
        // The card is never attached to a window: its views are read from the screen's fields.
        Bitmap qr = ((BitmapDrawable) ((ImageView) field(card, "qrView")).getDrawable()).getBitmap();
        // The bitmap's pixels are copied into an int array, wrapped as a luminance source,
        // binarized and decoded. The code must carry the drama's share link.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap code = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("http://share.example/detail/1", new QRCodeReader().decode(code).getText());

        // The confirm button fills in the comment text and opens the share panel, whose WeChat
        // button is then tapped.
        click(card.findViewById(R.id.share_confirm));
        assertEquals("吃我一记安利", ((TextView) field(card, "commentView")).getText().toString());
        click(latestPopup().getContentView().findViewById(R.id.image_share_wechat));
        // errCode 0 is handed to the app's WeChat entry activity as the answer to the share, which
        // leads to the share being recorded.
        CommunitySupport.weChatAnswers(0);
        // The server is polled until a market action of type share_item for drama 1 arrives. The
        // first recorded action must name the logged-in user.
        Host.waitFor(() -> state().marketActionTexts().stream().anyMatch(a -> a.contains("\"share_item\"") && a.contains("\"outerId\":\"1\"")));
        assertTrue(state().marketActionTexts().get(0).contains(me));
        assertTrue(card.isFinishing());
    }

    @Test
    public void job17_shortVideoFromTheSearchResultsPlaysItsPage() {
        FragmentActivity result = searchFor(DRAMA);
        View shorts = fragmentView(result, ShortVideoFragment.class);
        // The short-video tab of the search results lists the drama's clip, and tapping its row
        // opens the short-video player on the clip's page.
        Host.waitFor(() -> Host.texts(shorts).contains("长安夜话 花絮"));
        click(row(text(shorts, "长安夜话 花絮")));
        Activity player = Host.follow(result);
        assertTrue(player instanceof ShortVideoPlayActivity);
        android.webkit.WebView page = webView(player);
        assertEquals(base() + "/page/short/1.html", page.getUrl());
        // Once the page is reported loaded, the player shows the page's URL as text, and the
        // finish button closes the player.
        pageLoaded(player);
        assertTrue(texts(player).contains(base() + "/page/short/1.html"));
        click(player.findViewById(R.id.button_finish));
        assertTrue(player.isFinishing());
    }

    // ------------------------------------------------------------------ rules and branches

    /** Every action of the detail that changes the user's data opens the login screen first. */
    @Test
    public void detailActionsOfAGuestOpenTheLogin() {
        Activity detail = openDetail();
        for (int id : new int[]{R.id.image_subscribe, R.id.watch, R.id.collect, R.id.tv_topic}) {
            click(detail.findViewById(id));
            assertLoginOpened(detail);
            // Popping the login intent leaves the queue empty, so the next control's peek sees
            // only its own start.
            shadowOf(detail).getNextStartedActivity();
        }
        // No popup opened and the result stayed RESULT_CANCELED: the guest's taps changed nothing.
        assertNull(latestPopupOrNull());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(detail).getResultCode());
    }

    /** Undoing a follow or a watched mark tells the opening list "2"; marking watched ends the follow. */
    @Test
    public void followAndWatchedUndoAndReportTheChange() {
        Activity detail = openDetail();
        String me = login(detail);
        click(detail.findViewById(R.id.image_subscribe));
        waitToast("追剧成功，更新时会通知你");
        // A second tap undoes the follow, and the detail then reports "2".
        click(detail.findViewById(R.id.image_subscribe));
        waitToast("已取消追剧");
        assertFalse(state().isSubscribed(me, "1"));
        assertEquals("2", resultState(detail));

        click(detail.findViewById(R.id.image_subscribe));
        waitToast("追剧成功，更新时会通知你");
        // Marking the drama watched while it is followed ends the follow on the server and marks
        // its last episode, 1010, watched.
        click(detail.findViewById(R.id.watch));
        Host.waitFor(() -> texts(detail).contains("已看过"));
        assertTrue(state().isItemWatched(me, "1"));
        assertFalse(state().isSubscribed(me, "1"));
        assertTrue(state().isSeriesWatched(me, "1010"));
        // Undoing the watched mark also clears episode 1010 and again reports "2".
        click(detail.findViewById(R.id.watch));
        Host.waitFor(() -> !state().isItemWatched(me, "1"));
        Host.waitFor(() -> texts(detail).contains("看过"));
        assertFalse(state().isSeriesWatched(me, "1010"));
        waitToast("已取消看过");
        assertEquals("2", resultState(detail));
    }

    /** 收藏 lists my drama lists; a list made from the sheet shows up in it and takes the drama with a reason. */
    @Test
    public void collectAddsTheDramaToAListMadeFromTheSheet() {
        Activity detail = openDetail();
        login(detail);
        click(detail.findViewById(R.id.collect));
        PopupWindow sheet = latestPopup();
        // The new account starts with no drama lists, so the sheet shows a count of 0.
        Host.waitFor(() -> Host.texts(sheet.getContentView()).contains("0内容"));

        // The sheet's top row opens the create-list screen. Saving there adds the list to the same
        // open sheet, whose count becomes 1.
        click(sheet.getContentView().findViewById(R.id.constraintLayout));
        Activity create = Host.follow(detail);
        ((EditText) create.findViewById(R.id.drama_edit_text)).setText("夜里看的剧");
        click(create.findViewById(R.id.public_header_right));
        Host.waitFor(() -> Host.texts(sheet.getContentView()).containsAll(Arrays.asList("1内容", "夜里看的剧")));

        click(row(text(sheet.getContentView(), "夜里看的剧")));
        // The intent is peeked before Host.follow takes it, so the list id passed as colId can be
        // read for the server check.
        Intent reasonIntent = shadowOf(detail).peekNextStartedActivity();
        String listId = reasonIntent.getStringExtra("colId");
        Activity reason = Host.follow(detail);
        assertTrue(reason instanceof DramaShareResonActivity);
        ((EditText) reason.findViewById(R.id.edit_reson)).setText("适合深夜");
        click(reason.findViewById(R.id.public_header_right));
        // The drama is stored in that list with the typed reason. The reason screen then finishes,
        // a toast confirms, and the detail shows the drama as collected.
        Host.waitFor(() -> "适合深夜".equals(state().inventoryReason(listId, "1")));
        Host.waitFor(reason::isFinishing);
        waitToast("已加入剧单");
        Host.waitFor(() -> texts(detail).contains("已收藏"));
    }

    /** The continue row offers the newest episode, then the one last played, with its link. */
    @Test
    public void continueRowPlaysTheNewestEpisodeThenTheOneLastPlayed() {
        Activity detail = openDetail();
        String me = login(detail);
        // Before anything is played, the continue row offers the newest episode, 10.
        Host.waitFor(() -> texts(detail).contains("观看最新：长安夜话 第10集"));

        Activity player = playFromEpisode(detail, "3", "乐看");
        // Reporting the page as loaded marks episode 1003 watched. After that the detail's
        // continue row names episode 3.
        pageLoaded(player);
        Host.waitFor(() -> state().isSeriesWatched(me, "1003"));
        Host.waitFor(() -> texts(detail).contains("继续观看：看到第3集"));

        // The continue row replays the exact link last used, here the 乐看 page of episode 3.
        click(detail.findViewById(R.id.recentlyWatch));
        Activity again = Host.follow(detail);
        assertEquals(base() + "/play/lekan.example/1/3.html", webView(again).getUrl());
        assertTrue(texts(again).contains(DRAMA + " " + DRAMA + " 第3集"));
    }

    /** The page of an unwatched episode marks it (and those before it) watched once it loads; a watched one is not sent again. */
    @Test
    public void playingAnEpisodeMarksItWatchedOnce() {
        Activity detail = openDetail();
        String me = login(detail);
        Activity player = playFromEpisode(detail, "4", "优映");
        // Nothing is marked while the page has not loaded yet.
        assertFalse(state().isSeriesWatched(me, "1004"));
        pageLoaded(player);
        Host.waitFor(() -> state().isSeriesWatched(me, "1004"));
        // Loading episode 4 also marks earlier episodes such as 1001, but not the later 1005.
        assertTrue(state().isSeriesWatched(me, "1001"));
        assertFalse(state().isSeriesWatched(me, "1005"));

        click(text(detail.findViewById(R.id.lrecyclerview), "4"));
        Activity links = Host.follow(detail);
        Host.waitFor(() -> texts(links).contains("优映"));
        click(row(text(links, "优映")));
        // Played again once watched, the episode's player is started with markFlg 1; a missing
        // extra would read as 0.
        assertEquals(1, shadowOf(links).getNextStartedActivity().getIntExtra("markFlg", 0));
    }

    /** The all-episodes page marks an episode watched and back (for an account). */
    @Test
    public void allEpisodesPageTogglesAnEpisodesWatchMark() {
        Activity detail = openDetail();
        String me = login(detail);
        click(detail.findViewById(R.id.image_forward));
        Activity all = Host.follow(detail);
        Host.waitFor(() -> texts(all).contains("第7集"));

        // Each tab keeps its own list, and either may have loaded first: both taps go to one list.
        View first = row(text(all, "第7集"));
        // The parent list is kept, so the second tap is made on the same tab's row even if the
        // other tab also holds episode 7.
        ViewGroup list = (ViewGroup) first.getParent();
        click(first.findViewById(R.id.image_radio));
        Host.waitFor(() -> state().isSeriesWatched(me, "1007"));
        waitToast("已看该集");
        click(row(text(list, "第7集")).findViewById(R.id.image_radio));
        Host.waitFor(() -> !state().isSeriesWatched(me, "1007"));
    }

    /** A source row plays that source's first episode under its own number. */
    @Test
    public void sourceRowPlaysItsFirstEpisode() {
        Activity detail = openDetail();
        // Tapping the source row itself, not its more button, opens the player.
        click(row(text(detail.findViewById(R.id.lrecyclerview), "乐看")));
        Activity player = Host.follow(detail);
        assertEquals(base() + "/play/lekan.example/1/1.html", webView(player).getUrl());
        // The title carries the episode number "1" from the source's list, not the episode title.
        assertTrue(texts(player).contains(DRAMA + " 1"));
    }

    /** Stutter and can't-play reports lower or record the link and offer the episode's other link. */
    @Test
    public void playbackProblemsAreReportedAndTheOtherLinkOffered() {
        Activity player = playFromEpisode(openDetail(), "2", "优映");
        // Episode 2's 优映 link is 50000 + 2 × 2 − 1 = 50003.
        String link = "50003";
        int score = state().linkPlayScore(link);
        Host.waitFor(() -> texts(player).contains("线路1/2"));

        // A stutter report lowers the play score by one and opens the line dialog. That dialog is
        // dismissed, so a later check sees the dialog opened by the next report.
        click(player.findViewById(R.id.btn_bad_net));
        Host.waitFor(() -> state().linkPlayScore(link) == score - 1);
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("切换线路"));
        ShadowDialog.getLatestDialog().dismiss();

        // The report count is taken first, so the new report is the one at that index.
        int reports = state().reportTexts().size();
        click(player.findViewById(R.id.btn_cant_play));
        Host.waitFor(() -> state().reportTexts().size() == reports + 1);
        String sent = state().reportTexts().get(reports);
        assertTrue(sent, sent.contains("\"reason\":\"无法播放\"") && sent.contains("\"resourceId\":\"" + link + "\""));
        waitToast("感谢反馈");
        // After the can't-play report the latest dialog is showing, offering the other link.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The pre-play dialog shows the app's own ad when the server has one; its back button plays nothing. */
    @Test
    public void prePlayDialogShowsTheOwnAdAndBackPlaysNothing() {
        // replaceConfig returns the config it replaced, which the finally block puts back. The new
        // config holds one self-run ad with a title, a text and a link to an article page.
        String ads = state().replaceConfig("ads", "{\"5\":{\"adTypeList\":[5],\"adMap\":{\"5\":{\"adSource\":1,\"displayIndex\":0,"
                + "\"everyCountDisplay\":1,\"thirdPartyAd\":\"\",\"selfRunAd\":{\"adDetailId\":77,\"adDuration\":5,"
                + "\"adLinkUrl\":\"" + base() + "/page/article/101.html\",\"adResType\":1,\"adResUrlList\":[\"" + base()
                + "/img/item1.png\"],\"infoStreamAdTitle\":\"会员周\",\"infoStreamAdContent\":\"看剧不等待\"}}}}}");
        try {
            FragmentActivity source = openSourceEpisodes(openDetail(), "乐看");
            DialogFragment dialog = prePlay(source, DRAMA + " 第3集");
            View view = dialog.getView();
            Host.waitFor(() -> Host.texts(view).containsAll(Arrays.asList("会员周", "看剧不等待")));
            // Tapping the ad image opens ProblemWebviewActivity on the ad's link.
            click(view.findViewById(R.id.neetsAdImageView));
            Intent ad = shadowOf(source).getNextStartedActivity();
            assertEquals(ProblemWebviewActivity.class.getName(), ad.getComponent().getClassName());
            assertEquals(base() + "/page/article/101.html", ad.getStringExtra("URL"));

            // The back button closes the dialog and starts no player.
            click(view.findViewById(R.id.backBtn));
            assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
            assertNull(shadowOf(source).getNextStartedActivity());
        } finally {
            state().replaceConfig("ads", ads);
        }
    }

    /** Whole-web results open a theme's episodes (pre-play, then player) and a site's other themes. */
    @Test
    public void wholeWebResultsOpenAThemesEpisodesAndASitesThemes() {
        FragmentActivity result = searchFor(DRAMA);
        View web = fragmentView(result, WholeWebSiteVideoFragment.class);
        Host.waitFor(() -> Host.texts(web).containsAll(Arrays.asList("2条网页结果", "优映", "乐看")));

        // The theme title is found inside the 优映 row and climbed to its clickable ancestor.
        click(clickable(text(row(text(web, "优映")), "【合集】长安夜话电视剧 · 2023")));
        FragmentActivity theme = Host.follow(result);
        assertTrue(theme instanceof WebSourceChildActivity);
        Host.waitFor(() -> texts(theme).containsAll(Arrays.asList("youying.example", "10条结果", DRAMA + " 第1集", DRAMA + " 第2集")));
        click(row(text(theme, DRAMA + " 第2集")));
        // The pre-play dialog is found by its fragment tag, and its next button starts the player
        // on episode 2's URL.
        DialogFragment dialog = (DialogFragment) theme.getSupportFragmentManager().findFragmentByTag("BeforePlayerDialogFragment");
        assertNotNull(dialog);
        Host.waitFor(() -> dialog.getView().findViewById(R.id.next).getVisibility() == View.VISIBLE);
        click(dialog.getView().findViewById(R.id.next));
        Intent play = shadowOf(theme).getNextStartedActivity();
        assertEquals(base() + "/play/youying.example/1/2.html", play.getStringExtra("URL"));

        // The site's other themes: the list names the site, the server takes that name.
        click(row(text(web, "乐看")).findViewById(R.id.btn_more));
        Activity more = Host.follow(result);
        assertTrue(more instanceof WebSourceMoreActivity);
        Host.waitFor(() -> texts(more).containsAll(Arrays.asList("1个乐看主题", "长安夜话  电视剧 · 2023", "查看10条数据")));
    }

    /** The comprehensive tab's web section opens a theme's episodes and all web results. */
    @Test
    public void comprehensiveWebSectionOpensAThemeAndAllWebResults() {
        FragmentActivity result = searchFor(DRAMA);
        RecyclerView list = fragmentView(result, NewComprehensiveVideoFragment.class).findViewById(R.id.lrecyclerview);
        // The sections come in the order their searches answer, so the web section is looked for
        // row by row rather than at a fixed row.
        int[] at = {0};
        Host.waitFor(() -> {
            if (Host.texts(list).containsAll(Arrays.asList("全网资源", "查看全部全网结果"))) {
                return true;
            }
            int count = list.getAdapter().getItemCount();
            if (count > 0) {
                // Each poll brings the next row into view, wrapping with the modulo. Over
                // successive polls every row gets laid out until the web section's texts show.
                list.scrollToPosition(at[0]++ % count);
            }
            return false;
        });

        // A link text inside the web section opens that theme's episodes.
        click(clickable(text(list, base() + "/play/lekan.example/1/10.html")));
        Activity theme = Host.follow(result);
        assertTrue(theme instanceof SearchThemeActivity);
        Host.waitFor(() -> texts(theme).containsAll(Arrays.asList("lekan.example 共10集", DRAMA + " 第1集", DRAMA + " 第6集")));

        click(clickable(text(list, "查看全部全网结果")));
        Activity all = Host.follow(result);
        assertTrue(all instanceof SearchThemeAllActivity);
        Host.waitFor(() -> texts(all).containsAll(Arrays.asList("2条结果", base() + "/play/youying.example/1/10.html",
                base() + "/play/lekan.example/1/10.html")));
        // A result in the all-results screen opens a theme screen as well.
        click(clickable(text(all, base() + "/play/youying.example/1/10.html")));
        assertEquals(SearchThemeActivity.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());
    }

    /** The player's "更多" copies the link, or opens it in a browser once the user confirms. */
    @Test
    public void playerMorePanelCopiesTheLinkOrOpensItOutside() {
        Activity detail = openDetail();
        click(row(text(detail.findViewById(R.id.lrecyclerview), "优映")));
        Activity player = Host.follow(detail);
        String url = base() + "/play/youying.example/1/1.html";

        click(player.findViewById(R.id.ll_more));
        click(latestPopup().getContentView().findViewById(R.id.ll_copylink));
        ClipboardManager clipboard = (ClipboardManager) player.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getText().toString());
        waitToast("链接复制成功");

        click(player.findViewById(R.id.ll_more));
        PopupWindow panel = latestPopup();
        click(panel.getContentView().findViewById(R.id.ll_browser));
        assertFalse(panel.isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.play_dialog_yes));
        Intent browser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());
    }

    // ------------------------------------------------------------------ paths

    /** From the start: the home feed's cover of the drama opens its detail, loaded. */
    private static Activity openDetail() {
        Activity main = Host.launch();
        Host.waitFor(() -> texts(main).contains(DRAMA));
        click(row(text(main, DRAMA)));
        Activity detail = Host.follow(main);
        // Both the sources count and a note title must show, so both the sources tab and the notes
        // tab have loaded before a test goes on.
        Host.waitFor(() -> texts(detail).containsAll(Arrays.asList("为你搜索到4条结果", "长安夜话结局好评")));
        return detail;
    }

    /** The episode's link list, then the player on the link of that site. */
    private static Activity playFromEpisode(Activity detail, String episode, String site) {
        click(text(detail.findViewById(R.id.lrecyclerview), episode));
        Activity links = Host.follow(detail);
        // The wait for the site name makes sure the links have loaded before a row is tapped.
        Host.waitFor(() -> texts(links).contains(site));
        click(row(text(links, site)));
        return Host.follow(links);
    }

    /** A source's "更多": all its episodes. */
    private static FragmentActivity openSourceEpisodes(Activity detail, String site) {
        click(row(text(detail.findViewById(R.id.lrecyclerview), site)).findViewById(R.id.more));
        FragmentActivity source = Host.follow(detail);
        // The wait for episode 3 makes sure the source's list has loaded before prePlay looks for
        // a row.
        Host.waitFor(() -> texts(source).contains(DRAMA + " 第3集"));
        return source;
    }

    /** Taps an episode of the source's list; returns the pre-play dialog it shows. */
    private static DialogFragment prePlay(FragmentActivity source, String episode) {
        View item = text(source, episode);
        View child = item;
        // The episode text sits inside a ListView row. performItemClick needs that row, so the
        // loop climbs from the text up to the ListView's direct child.
        while (!(child.getParent() instanceof ListView)) {
            child = (View) child.getParent();
        }
        ListView list = (ListView) child.getParent();
        list.performItemClick(child, list.getPositionForView(child), 0);
        // The dialog fragment is added asynchronously, and its view exists only after it is
        // created, hence the two waits.
        Host.waitFor(() -> source.getSupportFragmentManager().findFragmentByTag("BeforePlayerDialogFragment") != null);
        DialogFragment dialog = (DialogFragment) source.getSupportFragmentManager().findFragmentByTag("BeforePlayerDialogFragment");
        Host.waitFor(() -> dialog.getView() != null);
        return dialog;
    }

    private static FragmentActivity searchFor(String key) {
        Activity main = Host.launch();
        Host.waitFor(() -> main.findViewById(R.id.linear_search) != null);
        click(main.findViewById(R.id.linear_search));
        Activity search = Host.follow(main);
        EditText box = search.findViewById(R.id.public_searchEditText);
        box.setText(key);
        // The editor action stands for the keyboard's search key; it opens the results screen that
        // the method returns.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return Host.follow(search);
    }

    /** The episode's watch mark in the series row of the sources list. */
    private static View episodeMark(RecyclerView sources, String episode) {
        // image_tag is the mark inside the row that holds the episode number.
        return row(text(sources, episode)).findViewById(R.id.image_tag);
    }

    // ------------------------------------------------------------------ helpers

    private static State state() {
        return NeetsServer.shared().state();
    }

    private static String base() {
        // The trailing slash is stripped, so base() + "/play/..." has a single slash between the
        // two parts.
        return NeetsServer.shared().baseUrl().replaceAll("/$", "");
    }

    /** Logs in with a number no test has used (a new account); returns its id. */
    private static String login(Activity from) {
        Host.login(from, Host.freshPhone());
        // The id comes from the app's cache after login, and server checks use it to name this
        // user.
        return CacheManagerUtil.getinstance().getUserId();
    }

    /** The screen's last start was the login screen (left for Host.login to follow). */
    private static void assertLoginOpened(Activity from) {
        // The intent is only peeked, so Host.login can still follow it.
        Intent next = shadowOf(from).peekNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The "opState" the detail hands back to the list that opened it (result 50). */
    private static String resultState(Activity detail) {
        // The result code is asserted before opState is read, so a detail that never set a result
        // fails here.
        assertEquals(NewVideoDetailActivity.RESULT_DETAIL_CHANGED, shadowOf(detail).getResultCode());
        return shadowOf(detail).getResultIntent().getStringExtra("opState");
    }

    /** The platform web view inside the app's (X5 stand-in) web view of a player screen. */
    private static android.webkit.WebView webView(Activity player) {
        // The app's web view is cast to the SDK class, and its getView yields the platform WebView
        // whose URL the tests read.
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) player.findViewById(R.id.video_webView)).getView();
    }

    /** What the web view reports once its page has loaded. */
    private static void pageLoaded(Activity player) {
        android.webkit.WebView page = webView(player);
        // The web view client's onPageFinished is called directly for the current URL, then the
        // main looper is idled so any work it posts runs.
        shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list on to its end (a step back first: a list at its end does not scroll on). */
    private static void scrollToEnd(RecyclerView list) {
        // Moving back one pixel first lets the large scroll move the list again even when it
        // already sits at its end.
        list.scrollBy(0, -1);
        list.scrollBy(0, 100000);
    }

    /** The nearest view from v up that has a click listener. */
    private static View clickable(View v) {
        // The loop climbs parent by parent until a view with a click listener is found.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** A tap, then what the main loop does next; taps guarded by ClickUtil need 500 ms since the last one. */
    private static void click(View v) {
        try {
            // The 510 ms sleep keeps consecutive taps over the 500 ms guard.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // performClick returns false when the view has no listener, so such a tap fails here.
        assertTrue("not clickable: " + v, v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupWindow latestPopupOrNull() {
        // The latest popup is read from the application's shadow; it is null when none has been
        // shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Waits until the last toast shows this text. */
    private static void waitToast(String text) {
        // Only the last toast is compared, so an older toast with the same text does not count.
        Host.waitFor(() -> text.equals(lastToast()));
    }
}
