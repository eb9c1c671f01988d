/*
 * Drives the app's search screens under Robolectric: the search page with hot words, suggestions
 * and history; the result page's tabs; the audit-mode search; and the more-topics page. Most tests
 * start at Host.launch, reach the search page through openSearch and submit a keyword with
 * search(), then reach each result tab's view through page(). Expected values are read back from
 * the server with get() or callOk, so each assertion checks the screen against what the server
 * holds rather than against fixed numbers. Test data is added by post() under other user ids, and
 * setReviewStatus changes the server's shared seed, so the test that sets it restores 0 in a
 * finally block.
 */
package com.velvenia.neets.jobs;

import static com.velvenia.neets.jobs.JobSteps.callOk;
import static com.velvenia.neets.jobs.JobSteps.inner;
import static com.velvenia.neets.jobs.JobSteps.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvenia.neets.AppTestRunner;
import com.velvenia.neets.Host;
import com.velvenia.neets.R;
import com.velvenia.neets.module.community.MoreTopicActivity;
import com.velvenia.neets.module.community.NoteActivity;
import com.velvenia.neets.module.community.TopicDetailsActivity;
import com.velvenia.neets.module.detail.NewVideoDetailActivity;
import com.velvenia.neets.module.inventory.NewDramaDetailActivity;
import com.velvenia.neets.module.search.NewComprehensiveVideoFragment;
import com.velvenia.neets.module.search.SeachDramaFragment;
import com.velvenia.neets.module.search.SearchResultActivity;
import com.velvenia.neets.module.search.SearchVideoActivity;
import com.velvenia.neets.module.search.ShortVideoFragment;
import com.velvenia.neets.module.search.TopicFragment;
import com.velvenia.neets.module.search.UnAuditSeachActivity;
import com.velvenia.neets.module.search.VideoItemFragment;
import com.velvenia.neets.module.search.WholeWebSiteVideoFragment;
import com.velvenia.neets.util.CacheManagerUtil;

import neetsserver.NeetsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 18-22: search. Job 21 (SearchCommunityActivity) is not offered: only the unwired onClick
 * handlers of CommunityMXRFragment/CommunityRecommendFragment open it.
 */
@RunWith(AppTestRunner.class)
public class SearchJobsTest {

    /**
     * The no-result text the result tabs show; several tests wait for it or assert it.
     */
    private static final String EMPTY = "没有找到你搜索的内容，换个关键词试试";

    // ------------------------------------------------------------------ jobs

    @Test
    public void job18_searchPageShowsHotWordsSuggestsAndKeepsHistory() {
        // Host.launch gives the main screen, and openSearch taps its search bar and follows to the
        // search page.
        Activity search = openSearch(Host.launch());
        View root = search.getWindow().getDecorView();
        // The hot words come from the server, and the page loads them asynchronously, so the test
        // waits until every one is rendered.
        List<String> hot = strings(get("main/search/hot-words").getAsJsonObject().getAsJsonArray("list"));
        Host.waitFor(() -> texts(root).containsAll(hot));

        EditText box = search.findViewById(R.id.public_searchEditText);
        // Setting a single character without submitting is enough to make the page ask for
        // suggestions.
        box.setText("夜");
        List<String> suggested = strings(get("main/search/suggest?key=" + enc("夜")).getAsJsonArray());
        // Guards the seed: if either title stopped matching, the indexOf below would give -1 and
        // fail less clearly.
        assertTrue(suggested.containsAll(List.of("长安夜话", "白夜侦探社")));
        ViewGroup suggestions = search.findViewById(R.id.keywordResultLayout);
        Host.waitFor(() -> suggestions.getChildCount() == suggested.size());
        // Equality, not containment, so the suggestion rows must come in the server's order, which
        // the indexOf below relies on.
        assertEquals(suggested, texts(suggestions));
        assertFalse(search.findViewById(R.id.hotWrapperLayout).isShown());

        suggestions.getChildAt(suggested.indexOf("白夜侦探社")).performClick();
        // getNextStartedActivityForResult consumes the started intent, so the later call for the
        // hot word sees only the next start.
        Intent opened = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(SearchResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("白夜侦探社", opened.getStringExtra("KeyWord"));
        // A cancelled result returns control to the search page; the picked suggestion must
        // already be in its history.
        shadowOf(search).receiveResult(opened, Activity.RESULT_CANCELED, null);
        assertTrue(texts(search.findViewById(R.id.historyWrapperLayout)).contains("白夜侦探社"));

        ViewGroup hotItems = search.findViewById(R.id.hotItemsLayout);
        // Child 1 is compared with hot.get(1), which needs at least two hot words in the seed.
        hotItems.getChildAt(1).performClick();
        Intent hotOpened = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(hot.get(1), hotOpened.getStringExtra("KeyWord"));
    }

    @Test
    public void job19_resultTabsShowEveryKindAndPageTheNotes() {
        // A keyword used only by this test, so its notes, topics and lists are told apart from
        // other tests' data.
        String k = "琥珀湾";
        // Twelve notes give one full page of ten plus two more, so paging is exercised.
        post(k, 12);
        FragmentActivity result = search(openSearch(Host.launch()), k);
        View comp = page(result, NewComprehensiveVideoFragment.class);
        // Note 12 shows before any paging, while note 1 appears only after pageToEnd, so the notes
        // are expected newest first.
        Host.waitFor(() -> texts(comp).contains(k + "笔记12"));
        List<String> shown = texts(comp);
        assertTrue(shown.toString(), shown.containsAll(List.of(k + "清单甲", k + "清单乙", k + "话题1", "查看更多")));
        assertEquals(12, get("community/search/notes?pageSize=20&keyWord=" + enc(k)).getAsJsonObject().get("total").getAsInt());
        RecyclerView notes = comp.findViewById(R.id.lrecyclerview);
        // The count holds two rows besides the notes: ten of the twelve notes after the first
        // page, all twelve after pageToEnd.
        assertEquals(2 + 10, inner(notes));
        pageToEnd(notes, 2 + 12);
        Host.waitFor(() -> texts(comp).contains(k + "笔记1"));

        View drama = page(result, SeachDramaFragment.class);
        // Two results, because post() adds exactly two lists with this keyword.
        assertTrue(texts(drama).containsAll(List.of("为你搜索到2条结果", k + "清单甲", k + "清单乙")));

        View topics = page(result, TopicFragment.class);
        RecyclerView topicNotes = topics.findViewById(R.id.mRecyclerView);
        // The topic tab pages the same twelve notes in pages of ten, with no extra rows.
        Host.waitFor(() -> inner(topicNotes) == 10 && texts(topics).contains("#" + k + "话题1"));
        pageToEnd(topicNotes, 12);
        // Notes and lists are not items, so the item tab stays empty.
        assertTrue(texts(page(result, VideoItemFragment.class)).contains(EMPTY));

        clickText(drama, k + "清单甲");
        Activity list = Host.follow(result);
        assertTrue(list instanceof NewDramaDetailActivity);
        JsonArray lists = get("main/search/inventories?key=" + enc(k + "清单甲")).getAsJsonObject().getAsJsonArray("list");
        // The ID extra must be the id of the first list the server finds for the tapped title.
        assertEquals(lists.get(0).getAsJsonObject().get("id").getAsString(), list.getIntent().getStringExtra("ID"));
    }

    @Test
    public void job19_wholeWebTabAsksAgainForAPageThatFailed() {
        // A blank keyword (one space) finds every theme: more than one page of whole-web results.
        JsonObject second = get("main/search/websites?pageNo=2&pageSize=10&key=%20").getAsJsonObject();
        // The first theme of the first site on page 2; onPage2 rebuilds the row text the whole-web
        // list shows for it.
        JsonObject theme = second.getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonArray("themes").get(0).getAsJsonObject();
        String onPage2 = "【合集】" + theme.get("themeName").getAsString() + theme.get("auxiliaryInfo").getAsString();
        // Submitted from the search page, a single space is accepted as a keyword.
        FragmentActivity result = search(openSearch(Host.launch()), " ");
        View web = page(result, WholeWebSiteVideoFragment.class);
        RecyclerView list = web.findViewById(R.id.video_site_list);
        // Waits for both the total header and some rows, so page 1 has arrived before the failure
        // is set up.
        Host.waitFor(() -> texts(web).contains(second.get("total").getAsString() + "条网页结果") && inner(list) > 0);

        // Page 2 fails on the network; the next scroll asks for it again.
        NeetsServer.shared().failWhile("search/websites", 0);
        try {
            // A large scroll reaches the end and asks for page 2, whose failure is reported by a
            // toast.
            list.scrollBy(0, 100000);
            Host.waitFor(() -> "接口异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            NeetsServer.shared().failWhile(null, 0);
        }
        // Scrolled to the end, page by page (a step back first: a list at its end does not scroll
        // on): page 2's rows are among those shown.
        List<String> seen = new ArrayList<>();
        // Each round steps back one pixel and then forward, so the list sees a new scroll and asks
        // for the failed page again; texts are collected every round because rows scrolled away
        // leave the tree.
        Host.waitFor(() -> {
            list.scrollBy(0, -1);
            list.scrollBy(0, 200);
            seen.addAll(texts(web));
            // The end-of-data footer ends the loop once every page has loaded.
            return texts(web).contains("到底了,没有更多数据了");
        });
        assertTrue(onPage2 + " not in " + seen, seen.contains(onPage2));
    }

    @Test
    public void job20_auditModeSearchListsItemsAndOpensOne() {
        // Set before Host.launch, since the audit state is stored at start-up; the finally block
        // sets it back to 0 for other tests.
        setReviewStatus(1);
        try {
            Activity main = Host.launch();
            // In audit mode the discovery tab is hidden.
            assertEquals(View.GONE, main.findViewById(R.id.activity_main_discovery).getVisibility());
            // A tapped push (flag 0) is the one way back to the discovery tab and its search bar.
            Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
            push.putExtra("cn.jpush.android.EXTRA", "{\"flag\":\"0\"}");
            main.sendBroadcast(push);
            Host.waitFor(() -> main.findViewById(R.id.linear_search) != null && main.findViewById(R.id.linear_search).isShown());
            // The same search steps land on UnAuditSeachActivity while audit mode is on.
            Activity audit = search(openSearch(main), "电");
            assertTrue(audit instanceof UnAuditSeachActivity);
            // The expected items are page 1 of type 1 for the same keyword, read straight from the
            // server.
            JsonObject data = get("main/search/items?type=1&key=" + enc("电") + "&page-no=1").getAsJsonObject().getAsJsonObject("data");
            List<String> titles = titles(data.getAsJsonArray("list"));
            Host.waitFor(() -> texts(audit.getWindow().getDecorView()).contains(data.get("total").getAsString() + "条条目"));
            // Only the first two titles are checked, which needs at least two items for this
            // keyword.
            assertTrue(texts(audit.getWindow().getDecorView()).containsAll(titles.subList(0, 2)));

            RecyclerView list = audit.findViewById(R.id.recyclerview);
            // Row 1 is the second item, so its title must be titles.get(1).
            list.getChildAt(1).performClick();
            Activity detail = Host.follow(audit);
            assertTrue(detail instanceof NewVideoDetailActivity);
            assertEquals(titles.get(1), detail.getIntent().getStringExtra("VideoName"));
        } finally {
            setReviewStatus(0);
        }
    }

    @Test
    public void job22_moreTopicsPagesTheTopicsOfAKeyword() {
        String k = "银杏巷";
        post(k, 12);
        FragmentActivity result = search(openSearch(Host.launch()), k);
        View comp = page(result, NewComprehensiveVideoFragment.class);
        Host.waitFor(() -> texts(comp).contains("查看更多"));
        // This view is the one that opens the more-topics page for the keyword.
        comp.findViewById(R.id.ll_topic_four).performClick();
        Activity more = Host.follow(result);
        assertTrue(more instanceof MoreTopicActivity);
        RecyclerView list = more.findViewById(R.id.lrecyclerview);
        // The first page holds ten of the twelve topics made by post().
        Host.waitFor(() -> inner(list) == 10);
        assertTrue(texts(more.getWindow().getDecorView()).containsAll(List.of(k + "话题1", k + "话题2")));
        pageToEnd(list, 12);

        // The first topic is compared below with topic 1, so the server must list topic 1 first.
        JsonArray topics = get("community/search/topics?pageSize=20&keyWord=" + enc(k)).getAsJsonObject().getAsJsonArray("list");
        // Scrolls back to the top so topic 1 is shown again; find skips views that are not shown.
        list.scrollBy(0, -100000);
        Host.waitFor(() -> texts(more.getWindow().getDecorView()).contains(k + "话题1"));
        clickText(more.getWindow().getDecorView(), k + "话题1");
        Activity detail = Host.follow(more);
        assertTrue(detail instanceof TopicDetailsActivity);
        // The 0 default makes a missing extra fail the comparison.
        assertEquals(topics.get(0).getAsJsonObject().get("id").getAsInt(), detail.getIntent().getIntExtra("TopicId", 0));
    }

    // ------------------------------------------------------------------ rules and branches

    @Test
    public void emptyKeywordIsRefusedAndClearedTextRestoresThePanels() {
        Activity search = openSearch(Host.launch());
        EditText box = search.findViewById(R.id.public_searchEditText);
        // Submitting the empty box must only show the toast, and peekNextStartedActivity confirms
        // that nothing was started.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索关键字不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).peekNextStartedActivity());

        box.setText("海风");
        // Any text hides the hot panel; the delete icon empties the box and brings the hot panel
        // back while hiding the suggestions.
        assertFalse(search.findViewById(R.id.hotWrapperLayout).isShown());
        search.findViewById(R.id.public_image_delete).performClick();
        assertTrue(search.findViewById(R.id.hotWrapperLayout).isShown());
        assertFalse(search.findViewById(R.id.keywordResultLayout).isShown());

        FragmentActivity result = search(search, "海风");
        EditText resultBox = result.findViewById(R.id.public_searchEditText);
        // On the result page a blank of two spaces is refused with the same toast, while job19
        // submits a single space from the search page.
        resultBox.setText("  ");
        resultBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索关键字不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyShowsTheLatestTenFirstAndClears() {
        Activity main = Host.launch();
        Activity search = openSearch(main);
        EditText box = search.findViewById(R.id.public_searchEditText);
        // Eleven searches, each answered as cancelled so the search page stays on top and records
        // every keyword.
        for (int i = 1; i <= 11; i++) {
            box.setText("历史" + i);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        }
        // Searching an existing keyword again moves it to the front rather than adding a copy.
        box.setText("历史3");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // After eleven searches the history is 历史11 down to 历史2, because only ten are kept and 历史1
        // was the oldest; searching 历史3 again moves it first, leaving 历史2 last.
        List<String> expected = List.of("历史3", "历史11", "历史10", "历史9", "历史8", "历史7", "历史6", "历史5", "历史4", "历史2");
        assertEquals(expected, texts(search.findViewById(R.id.historyWordWrapView)));

        // Clearing hides the history panel at once.
        search.findViewById(R.id.iamge_clear).performClick();
        assertFalse(search.findViewById(R.id.historyWrapperLayout).isShown());
        // Finished before reopening, so openSearch follows to a new search page, where the history
        // panel stays GONE because the clearing was kept.
        search.finish();
        Activity again = openSearch(main);
        assertEquals(View.GONE, again.findViewById(R.id.historyWrapperLayout).getVisibility());
    }

    @Test
    public void searchingAgainFromTheResultPageRestartsEveryTabAndItsPaging() {
        String first = "青瓷坊";
        String second = "雪松岭";
        // Both keywords get their own notes, topics and lists before the first search.
        post(first, 12);
        post(second, 12);
        FragmentActivity result = search(openSearch(Host.launch()), first);
        View comp = page(result, NewComprehensiveVideoFragment.class);
        RecyclerView notes = comp.findViewById(R.id.lrecyclerview);
        Host.waitFor(() -> inner(notes) == 2 + 10);
        pageToEnd(notes, 2 + 12);

        EditText box = result.findViewById(R.id.public_searchEditText);
        box.setText(second);
        // The search box on the result page submits a new keyword without leaving the page.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.waitFor(() -> texts(comp).contains(second + "笔记12"));
        // Back to ten notes plus two rows: paging restarts at page 1 instead of adding to the old
        // rows.
        assertEquals(2 + 10, inner(notes));
        pageToEnd(notes, 2 + 12);
        Host.waitFor(() -> texts(comp).contains(second + "笔记1"));
        // No text of the first keyword may remain anywhere in the comprehensive tab.
        assertFalse(texts(comp).toString().contains(first));

        View topics = page(result, TopicFragment.class);
        Host.waitFor(() -> texts(topics).contains("#" + second + "话题1"));
        assertTrue(texts(page(result, SeachDramaFragment.class)).contains(second + "清单甲"));
    }

    @Test
    public void noMatchShowsEmptyTabsThenItemsWebAndShortVideosFillAndAnItemOpens() {
        // A title with no match, so every tab shows its empty state.
        FragmentActivity result = search(openSearch(Host.launch()), "无此片名");
        View comp = page(result, NewComprehensiveVideoFragment.class);
        Host.waitFor(() -> texts(comp).contains(EMPTY));
        Host.waitFor(() -> texts(page(result, SeachDramaFragment.class)).contains(EMPTY));
        assertTrue(texts(page(result, VideoItemFragment.class)).contains(EMPTY));
        // The whole-web tab shows a zero total header as well as the no-result text.
        assertTrue(texts(page(result, WholeWebSiteVideoFragment.class)).containsAll(List.of("0条网页结果", EMPTY)));
        // The topic tab's whole-screen no-result view shows only when its topic search answers before its
        // notes search; otherwise the list stays with its no-topic header. Either is the empty tab.
        View topics = page(result, TopicFragment.class);
        Host.waitFor(() -> topics.findViewById(R.id.no_result).isShown() || topics.findViewById(R.id.no_topic).isShown());

        EditText box = result.findViewById(R.id.public_searchEditText);
        box.setText("夜");
        // A second search on the same result page must fill the tabs that were empty.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View items = page(result, VideoItemFragment.class);
        // Without type or page parameters, the server's answer gives the titles the item tab is
        // expected to show.
        List<String> titles = titles(get("main/search/items?key=" + enc("夜")).getAsJsonObject().getAsJsonArray("list"));
        Host.waitFor(() -> texts(items).contains("为你搜索到" + titles.size() + "条结果"));
        assertTrue(texts(items).containsAll(titles));
        String webTotal = get("main/search/websites?key=" + enc("夜")).getAsJsonObject().get("total").getAsString();
        Host.waitFor(() -> texts(page(result, WholeWebSiteVideoFragment.class)).contains(webTotal + "条网页结果"));
        JsonObject shorts = get("main/search/short-videos?keyword=" + enc("夜")).getAsJsonObject();
        // The short-video tab must show the server's total and its first title.
        assertTrue(texts(page(result, ShortVideoFragment.class)).containsAll(List.of(
                "为你搜索到" + shorts.get("total").getAsString() + "条结果", titles(shorts.getAsJsonArray("list")).get(0))));
        // The notes list is shown again after the earlier empty result.
        assertTrue(comp.findViewById(R.id.lrecyclerview).isShown());

        // This link switches the result pager to the item tab, whose index is TAB_ITEM.
        clickText(comp, "查看全部剧集");
        assertEquals(SearchResultActivity.TAB_ITEM, ((ViewPager) result.findViewById(R.id.search_result_pager)).getCurrentItem());
        ((RecyclerView) items.findViewById(R.id.video_item_list)).getChildAt(1).performClick();
        Activity detail = Host.follow(result);
        assertTrue(detail instanceof NewVideoDetailActivity);
        assertEquals(titles.get(1), detail.getIntent().getStringExtra("VideoName"));
    }

    @Test
    public void noteInTheResultsIsLikedAfterLoginAndUnlikedOnASecondTap() {
        String k = "枫桥驿";
        // The note belongs to user 10002, so the like comes from a different user.
        callOk("POST", "community/notes", "10002", "{\"title\":\"" + k + "\",\"content\":\"夜泊\"}");
        String notesSearch = "community/search/notes?keyWord=" + enc(k);
        FragmentActivity result = search(openSearch(Host.launch()), k);
        View comp = page(result, NewComprehensiveVideoFragment.class);
        Host.waitFor(() -> comp.findViewById(R.id.re_like) != null && comp.findViewById(R.id.re_like).isShown());
        // This tap comes with no user logged in; Host.login then logs in from the result page, and
        // the count is checked only after the next tap.
        comp.findViewById(R.id.re_like).performClick();
        Host.login(result, "13917000018");

        comp.findViewById(R.id.re_like).performClick();
        // contentEquals compares the TextView's CharSequence without a toString.
        Host.waitFor(() -> "1".contentEquals(((TextView) comp.findViewById(R.id.tv_like)).getText()));
        // The count is read back from the first note of the server's search, which has only this
        // one note.
        assertEquals(1, first(notesSearch).get("likeCount").getAsInt());
        comp.findViewById(R.id.re_like).performClick();
        Host.waitFor(() -> "0".contentEquals(((TextView) comp.findViewById(R.id.tv_like)).getText()));
        assertEquals(0, first(notesSearch).get("likeCount").getAsInt());
    }

    @Test
    public void noteDeletedFromTheTopicTabLeavesItsList() {
        Activity main = Host.launch();
        Host.login(main, "13917000017");
        // The notes are created under the logged-in user's id, read from the app's cache, so they
        // are that user's own notes.
        String me = CacheManagerUtil.getinstance().getUserId();
        String k = "紫藤廊";
        callOk("POST", "community/notes", me, "{\"title\":\"" + k + "甲\",\"content\":\"一\"}");
        callOk("POST", "community/notes", me, "{\"title\":\"" + k + "乙\",\"content\":\"二\"}");
        FragmentActivity result = search(openSearch(main), k);
        View topics = page(result, TopicFragment.class);
        RecyclerView notes = topics.findViewById(R.id.mRecyclerView);
        // Waits for both notes and for the one to delete to be shown.
        Host.waitFor(() -> inner(notes) == 2 && texts(topics).contains(k + "乙"));
        clickText(topics, k + "乙");
        Activity note = Host.follow(result);
        assertTrue(note instanceof NoteActivity);
        Host.waitFor(() -> texts(note.getWindow().getDecorView()).contains(k + "乙"));
        // The icon opens a sheet, fetched as the latest dialog, that offers the delete entry.
        note.findViewById(R.id.img_report).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickText(sheet.getWindow().getDecorView(), "删除");
        // The note screen closes itself after the delete.
        Host.waitFor(note::isFinishing);

        // The topic tab drops the deleted row without a new search.
        Host.waitFor(() -> inner(notes) == 1);
        assertFalse(texts(topics).contains(k + "乙"));
        assertTrue(texts(topics).contains(k + "甲"));
        // The server also holds one note for the keyword now.
        assertEquals(1, get("community/search/notes?keyWord=" + enc(k)).getAsJsonObject().get("total").getAsInt());
    }

    // ------------------------------------------------------------------ helpers

    /** From the main screen's home tab, the search bar. */
    private static Activity openSearch(Activity main) {
        // The home tab loads asynchronously, so the bar may not exist yet.
        Host.waitFor(() -> main.findViewById(R.id.linear_search) != null);
        main.findViewById(R.id.linear_search).performClick();
        Activity search = Host.follow(main);
        assertTrue(search instanceof SearchVideoActivity);
        return search;
    }

    /** Types the keyword on the search page and submits it; returns the result page. */
    private static <T extends Activity> T search(Activity searchPage, String key) {
        // The result page uses the same box id, so this helper only works from the search page.
        EditText box = searchPage.findViewById(R.id.public_searchEditText);
        box.setText(key);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return Host.follow(searchPage);
    }

    /** Scrolls the list to its end until it holds `rows` rows and has no more pages. */
    private static void pageToEnd(RecyclerView list, int rows) {
        // Scrolls until at least rows are held; the extra scroll afterwards and the equality check
        // prove no further page arrives.
        Host.waitFor(() -> {
            list.scrollBy(0, 100000);
            return inner(list) >= rows;
        });
        list.scrollBy(0, 100000);
        Host.waitFor(() -> true);
        assertEquals(rows, inner(list));
    }

    private static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        // Climbs to the nearest clickable ancestor of the matching text.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View find(View v, String text) {
        // Exact text match, first hit in depth-first order; views not shown are skipped.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View root) {
        return Host.texts(root);
    }

    /** Another user posts n notes "<k>笔记i", each in its own topic "<k>话题i", and another two drama lists. */
    private static void post(String k, int n) {
        // Notes are posted as user 10002 and lists as user 10003, never as the test's own user.
        for (int i = 1; i <= n; i++) {
            callOk("POST", "community/notes", "10002",
                    "{\"title\":\"" + k + "笔记" + i + "\",\"content\":\"第" + i + "篇\",\"topicNameList\":\"" + k + "话题" + i + "\"}");
        }
        callOk("POST", "main/inventories", "10003", "{\"title\":\"" + k + "清单甲\"}");
        callOk("POST", "main/inventories", "10003", "{\"title\":\"" + k + "清单乙\"}");
    }

    private static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsString());
        }
        return out;
    }

    private static List<String> titles(JsonArray array) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject().get("title").getAsString());
        }
        return out;
    }

    private static String enc(String s) {
        try {
            // URLEncoder turns a space into "+", while job19's direct request writes %20.
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject first(String path) {
        // The first entry of the answer's list; an empty list throws.
        return get(path).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
    }

    private static JsonElement get(String path) {
        // callOk is given no user id here, so these reads are not tied to any login.
        return JsonParser.parseString(callOk("GET", path, null, null));
    }

    /**
     * Puts the replacement server's app version into (1) or out of (0) the store's review, which
     * the splash stores as the app's audit state. The seed's scripts are only held by the server.
     */
    private static void setReviewStatus(int status) {
        // The seed is a private field of the server's state, so it is reached through reflection.
        try {
            java.lang.reflect.Field field = neetsserver.State.class.getDeclaredField("seed");
            field.setAccessible(true);
            Object seed = field.get(NeetsServer.shared().state());
            // The seed's getAsJsonObject and addProperty are also called reflectively, by name,
            // going from scripts to sniffing and then setting reviewStatus.
            Method member = seed.getClass().getMethod("getAsJsonObject", String.class);
            Object sniffing = member.invoke(member.invoke(seed, "scripts"), "sniffing");
            sniffing.getClass().getMethod("addProperty", String.class, Number.class).invoke(sniffing, "reviewStatus", status);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
