/*
 * Drives the app end to end, one job per test. Each test launches the main screen through Host and
 * usually logs in a fresh user with loginFresh. It then seeds the replacement server by calling
 * its REST paths through api, clicks through the screens and checks both what is shown and what
 * the server now holds. New screens opened by a click are picked up with Host.follow, and results
 * that arrive later are awaited with Host.waitFor or waitText instead of being read at once. The
 * two tests that change the shared NeetsServer's behaviour or config put it back in a finally
 * block, so later tests start from the server's usual setup.
 */
package com.velvenia.neets.jobs;

import static com.velvenia.neets.jobs.JobSteps.lastToast;
import static com.velvenia.neets.jobs.JobSteps.me;
import static com.velvenia.neets.jobs.JobSteps.texts;
import static com.velvenia.neets.jobs.ListsAndMySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenia.neets.AppTestRunner;
import com.velvenia.neets.Host;
import com.velvenia.neets.R;
import com.velvenia.neets.module.community.TopicDetailsActivity;
import com.velvenia.neets.module.detail.ProblemWebviewActivity;
import com.velvenia.neets.module.my.AboutActivity;
import com.velvenia.neets.module.my.ContactDeveloperActivity;
import com.velvenia.neets.module.personal.OthersHomePageActivity;

import neetsserver.NeetsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Jobs 44-62 and 72-81 of JOBS.md (drama lists, subscriptions, history, personal pages, the My tab
 * and settings), one test each, run from the launcher through the app's screens against the
 * replacement server. A tall screen keeps the lists' rows laid out. The rules these jobs rest on
 * are in ListsAndMyRulesTest.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ListsAndMyJobsTest {

    /**
     * Calls ListsAndMySteps.resetLibraryStatics before every test, so each test starts from the
     * same reset point rather than from whatever an earlier test left in those statics.
     */
    @Before
    public void setUp() {
        ListsAndMySteps.resetLibraryStatics();
    }

    @Test
    public void job44_inventoryTabShowsMyOverview() {
        Activity main = Host.launch();
        loginFresh(main);
        // Everything is seeded before the inventory tab is opened, so the tab's first load already
        // sees two subscriptions, one recently watched item, two own lists, one collected list and
        // one watched item.
        api("POST", "main/subscriptions/3", null);
        api("POST", "main/subscriptions/6", null);
        api("POST", "main/recently/1005", null);
        api("POST", "main/inventories", "{\"title\":\"清单甲\"}");
        api("POST", "main/inventories", "{\"title\":\"清单乙\"}");
        api("POST", "main/inventories/3001/collect", null);
        api("POST", "main/items/2/watched", null);
        main.findViewById(R.id.activity_main_inventory).performClick();
        waitText(main, "清单乙");
        // 清单乙 is the second list created, so once it shows, the seeded data has rendered. 全部(2) is
        // the count of the two lists created above. The assertion message prints every visible
        // text when an expected one is missing.
        List<String> t = texts(main);
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("长安夜话", "第九号站台", "小镇厨房", "清单甲",
                "全部(2)", "年度高分悬疑", "海风与灯塔")));

        // The delete icon is found beside the row's title, not by position. The test then waits
        // for the title to leave the server's recent-items answer first and the screen second.
        clickNear(main.getWindow().getDecorView(), "长安夜话", R.id.image_delete);
        Host.waitFor(() -> !api("GET", "main/recent-items", null).contains("长安夜话"));
        Host.waitFor(() -> !texts(main).contains("长安夜话"));
    }

    @Test
    public void job45_recommendedListsOpenTheirDetail() {
        Activity main = Host.launch();
        loginFresh(main);
        main.findViewById(R.id.activity_main_inventory).performClick();
        // findViewById gives null until the tab's layout holds the recommendation entry, so the
        // test waits for a view that exists and is shown before performClick.
        Host.waitFor(() -> main.findViewById(R.id.linear_rec) != null && main.findViewById(R.id.linear_rec).isShown());
        main.findViewById(R.id.linear_rec).performClick();
        waitText(main, "深夜独看");
        // The cover beside 深夜独看 opens a new screen, and seeing 深夜影迷 on it confirms that the
        // matching detail opened.
        clickNear(main.getWindow().getDecorView(), "深夜独看", R.id.video_list_roundedimageview);
        Activity detail = Host.follow(main);
        waitText(detail, "深夜影迷");
    }

    @Test
    public void job46_listDetailCollectAndSubscribe() {
        Activity main = Host.launch();
        loginFresh(main);
        Activity detail = openListFromHome(main, "周末下饭剧");
        waitText(detail, "收藏");
        Host.settle(); // the list's own state has arrived
        // The collect button's label must go from 收藏 to 已收藏 before the server's collected lists
        // are checked for this list's title.
        detail.findViewById(R.id.btn_collect).performClick();
        waitText(detail, "已收藏");
        assertTrue(api("GET", "main/inventories/collected", null).contains("周末下饭剧"));

        // The first row's title is read from the screen, so the subscribe check does not depend on
        // which dramas the list holds.
        String first = firstRowTitle(detail);
        clickNear(detail.getWindow().getDecorView(), first, R.id.image_subscribe);
        Host.waitFor(() -> api("GET", "main/subscriptions", null).contains(first));
    }

    @Test
    public void job47_createList() {
        Activity main = Host.launch();
        loginFresh(main);
        main.findViewById(R.id.activity_main_inventory).performClick();
        waitText(main, "+新建");
        clickText(main, "+新建");
        Activity create = Host.follow(main);
        // Three saves check the name rules in order. An empty field gives its toast at once, so
        // lastToast is read directly. A field of spaces gives a different toast, which the test
        // waits for, and the screen must stay open. Only 周末补番 makes the screen finish.
        tap(create.findViewById(R.id.public_header_right));
        assertEquals("清单名称不能为空", lastToast());
        ((EditText) create.findViewById(R.id.drama_edit_text)).setText("   ");
        tap(create.findViewById(R.id.public_header_right));
        Host.waitFor(() -> "请输入剧单名称".equals(lastToast()));
        assertFalse(create.isFinishing());
        ((EditText) create.findViewById(R.id.drama_edit_text)).setText("周末补番");
        tap(create.findViewById(R.id.public_header_right));
        Host.waitFor(create::isFinishing);
        // After the save the list must be on the server, and the main tab, still open underneath,
        // must show it without being reopened.
        assertTrue(api("GET", "main/inventories/mine", null).contains("周末补番"));
        waitText(main, "周末补番");
    }

    @Test
    public void job48_editList() {
        Activity main = Host.launch();
        loginFresh(main);
        api("POST", "main/inventories", "{\"title\":\"待改清单\"}");
        Activity detail = openOwnList(main, "待改清单");
        // The edit entry lives in the popup opened by image_setting, so that click has to come
        // before the popup's content view is searched.
        detail.findViewById(R.id.image_setting).performClick();
        popup().getContentView().findViewById(R.id.linearLayout_edit).performClick();
        Activity edit = Host.follow(detail);
        ((EditText) edit.findViewById(R.id.editText_drama_name)).setText("改好的清单");
        ((EditText) edit.findViewById(R.id.editText_describe)).setText("一句简介");
        edit.findViewById(R.id.public_header_right).performClick();
        Host.waitFor(edit::isFinishing);
        // Both edited fields are checked in one server answer. The detail screen underneath must
        // then show the new name once the edit screen has finished.
        String mine = api("GET", "main/inventories/mine", null);
        assertTrue(mine, mine.contains("改好的清单") && mine.contains("一句简介"));
        waitText(detail, "改好的清单");
    }

    @Test
    public void job49_allMyListsAndDelete() {
        Activity main = Host.launch();
        loginFresh(main);
        api("POST", "main/inventories", "{\"title\":\"清单一\"}");
        api("POST", "main/inventories", "{\"title\":\"清单二\"}");
        main.findViewById(R.id.activity_main_inventory).performClick();
        // 全部(2) counts the two seeded lists. After btn_delete beside 清单一, the counter must drop
        // from 2个清单 to 1个清单, and the server must keep only 清单二.
        waitText(main, "全部(2)");
        clickText(main, "全部(2)");
        Activity all = Host.follow(main);
        waitText(all, "2个清单");
        clickNear(all.getWindow().getDecorView(), "清单一", R.id.btn_delete);
        waitText(all, "1个清单");
        String mine = api("GET", "main/inventories/mine", null);
        assertTrue(mine, !mine.contains("清单一") && mine.contains("清单二"));
    }

    @Test
    public void job50_addDramaToMyListWithReason() {
        Activity main = Host.launch();
        loginFresh(main);
        api("POST", "main/inventories", "{\"title\":\"私藏好剧\"}");
        Activity video = openDramaFromHomeList(main, "年度高分悬疑");
        // The drama's title is read before collecting, so the final check looks for that exact
        // title in the user's own lists.
        String title = ((TextView) video.findViewById(R.id.tv_item_title)).getText().toString();
        video.findViewById(R.id.collect).performClick();
        View pop = popup().getContentView();
        // The popup's list of the user's lists fills in after the popup opens, so 私藏好剧 is awaited
        // before it is clicked. Picking it leads on to the reason screen.
        Host.waitFor(() -> findText(pop, "私藏好剧") != null);
        clickText(pop, "私藏好剧");
        Activity reason = Host.follow(video);
        ((EditText) reason.findViewById(R.id.edit_reson)).setText("节奏紧凑");
        reason.findViewById(R.id.public_header_right).performClick();
        Host.waitFor(reason::isFinishing);
        String mine = api("GET", "main/inventories/mine", null);
        assertTrue(mine, mine.contains(title));
    }

    @Test
    public void job51_subscribeAndUnsubscribeFromDetail() {
        Activity main = Host.launch();
        loginFresh(main);
        Activity video = openDramaFromHomeList(main, "年度高分悬疑");
        String title = ((TextView) video.findViewById(R.id.tv_item_title)).getText().toString();
        video.findViewById(R.id.image_subscribe).performClick();
        // Subscribing is confirmed three ways: the toast, the server's subscription list and the
        // icon drawable created from R.mipmap.icon_has_subscribe. The second click on the same
        // button is made only after the icon has changed, and the title must then leave the
        // server's list.
        Host.waitFor(() -> "追剧成功，更新时会通知你".equals(lastToast()));
        assertTrue(api("GET", "main/subscriptions", null).contains(title));
        ImageView subscribe = video.findViewById(R.id.image_subscribe);
        Host.waitFor(() -> org.robolectric.Shadows.shadowOf(subscribe.getDrawable()).getCreatedFromResId() == R.mipmap.icon_has_subscribe);
        subscribe.performClick();
        Host.waitFor(() -> !api("GET", "main/subscriptions", null).contains(title));
    }

    @Test
    public void job52_manageSubscriptions() {
        Activity main = Host.launch();
        loginFresh(main);
        api("POST", "main/subscriptions/3", null);
        api("POST", "main/subscriptions/6", null);
        api("POST", "main/subscriptions/7", null);
        // Three subscriptions are seeded, and openAllSubscriptions is given 星际信使 and the seeded
        // count of 3.
        Activity all = openAllSubscriptions(main, "星际信使", 3);
        // Each action goes through the row's more button and its popup. Pin must put 第九号站台 ahead
        // of 星际信使 in the server's order and show the top tag. Cancel must remove 小镇厨房. Watched
        // must move 星际信使 into watched items and out of subscriptions.
        clickNear(all.getWindow().getDecorView(), "第九号站台", R.id.drama_sheet_detail_more);
        popup().getContentView().findViewById(R.id.item_to_top).performClick();
        Host.waitFor(() -> all.findViewById(R.id.tv_top_tag) != null && all.findViewById(R.id.tv_top_tag).isShown());
        assertTrue(api("GET", "main/subscriptions", null).indexOf("第九号站台") < api("GET", "main/subscriptions", null).indexOf("星际信使"));
        clickNear(all.getWindow().getDecorView(), "小镇厨房", R.id.drama_sheet_detail_more);
        popup().getContentView().findViewById(R.id.linearLayout_cancle).performClick();
        Host.waitFor(() -> !texts(all).contains("小镇厨房"));
        assertFalse(api("GET", "main/subscriptions", null).contains("小镇厨房"));
        clickNear(all.getWindow().getDecorView(), "星际信使", R.id.drama_sheet_detail_more);
        popup().getContentView().findViewById(R.id.linelayout_watched).performClick();
        Host.waitFor(() -> api("GET", "main/watched-items", null).contains("星际信使"));
        assertFalse(api("GET", "main/subscriptions", null).contains("星际信使"));
    }

    @Test
    @Config(qualifiers = "w400dp-h640dp")
    public void job52_allSubscriptionsPageOnWithNoRecentlyWatched() {
        Activity main = Host.launch();
        loginFresh(main);
        // Twelve subscriptions with a page size of 10 mean page 1 of the time-sorted list holds
        // ten titles and page 2 the remaining two.
        for (int id = 1; id <= 12; id++) {
            api("POST", "main/subscriptions/" + id, null);
        }
        // Page 2 as the server pages the list by subscription time.
        List<String> second = new java.util.ArrayList<>();
        // The expected page 2 titles come from the server itself, so the test does not fix the
        // server's ordering. first is page 1's top title, which is used to recognise the opened
        // screen.
        com.google.gson.JsonParser.parseString(api("GET", "main/subscriptions?sort=time&pageNo=2&pageSize=10", null)).getAsJsonObject()
                .getAsJsonArray("list").forEach(e -> second.add(e.getAsJsonObject().get("title").getAsString()));
        String first = com.google.gson.JsonParser.parseString(api("GET", "main/subscriptions?sort=time&pageNo=1&pageSize=10", null))
                .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject().get("title").getAsString();
        // The recently-watched request of the screen comes back empty (no content).
        NeetsServer.shared().failWhile("sort=watched", 204);
        // The finally block clears the failure with failWhile(null, 0). Without it, the shared
        // server would keep answering requests matching sort=watched with 204 in later tests.
        try {
            Activity all = openAllSubscriptions(main, first, 12);
            android.support.v7.widget.RecyclerView rv = all.findViewById(R.id.all_subscribe_recycler);
            Host.settle(); // both first answers are in
            try {
                // Each poll scrolls far down and then checks whether every page 2 title is on
                // screen. If waitFor gives up with an AssertionError, the error is rethrown with
                // the expected titles and the visible texts.
                Host.waitFor(() -> {
                    rv.scrollBy(0, 20000);
                    return texts(all).containsAll(second);
                });
            } catch (AssertionError e) {
                throw new AssertionError("no page 2 " + second + " in " + texts(all));
            }
        } finally {
            NeetsServer.shared().failWhile(null, 0);
        }
    }

    @Test
    public void job53_finishedDramasList() {
        Activity main = Host.launch();
        loginFresh(main);
        // Two items are marked watched before the tab opens. The total link beside the 已看完 row
        // opens the finished list, which must hold both 山月记 and 海风与灯塔.
        api("POST", "main/items/2/watched", null);
        api("POST", "main/items/4/watched", null);
        main.findViewById(R.id.activity_main_inventory).performClick();
        waitText(main, "已看完");
        clickNear(main.getWindow().getDecorView(), "已看完", R.id.total);
        Activity watched = Host.follow(main);
        waitText(watched, "山月记");
        assertTrue(texts(watched).contains("海风与灯塔"));
    }

    @Test
    public void job54_markDramaWatched() {
        Activity main = Host.launch();
        loginFresh(main);
        Activity video = openDramaFromHomeList(main, "年度高分悬疑");
        String title = ((TextView) video.findViewById(R.id.tv_item_title)).getText().toString();
        // The same watch button toggles. The first click shows 已看过 and adds the title to watched
        // items, and the second brings back 看过 and removes the title.
        video.findViewById(R.id.watch).performClick();
        waitText(video, "已看过");
        assertTrue(api("GET", "main/watched-items", null).contains(title));
        video.findViewById(R.id.watch).performClick();
        waitText(video, "看过");
        assertFalse(api("GET", "main/watched-items", null).contains(title));
    }

    @Test
    public void job55_footprintsShowAndClear() {
        Activity main = Host.launch();
        loginFresh(main);
        // Two footprints are recorded before the My tab opens, so the history screen must count
        // 共2条足迹 and label each entry as 观看了 followed by the source and the title.
        footprint("优映", "长安夜话", "第3集");
        footprint("乐看", "海风与灯塔", "第1集");
        main.findViewById(R.id.activity_main_my).performClick();
        waitText(main, "观看历史");
        main.findViewById(R.id.historyRecordLayout).performClick();
        Activity history = Host.follow(main);
        waitText(history, "共2条足迹");
        assertTrue(texts(history).toString(), texts(history).contains("观看了乐看 海风与灯塔"));
        // After these three clicks, success means the server's footprints answer reports a total
        // of 0 and linearLayout_iamge is shown.
        history.findViewById(R.id.public_header_right).performClick();
        history.findViewById(R.id.linearLayout_foot_right).performClick();
        history.findViewById(R.id.btn_clear).performClick();
        Host.waitFor(() -> api("GET", "main/footprints", null).contains("\"total\":0"));
        Host.waitFor(() -> history.findViewById(R.id.linearLayout_iamge).isShown());
    }

    @Test
    public void job56_anotherUsersSubscriptions() {
        // There is no login in this test. Another user's subscriptions are reached as a guest,
        // from the list detail's user_info_layout through the TA的追剧 entry.
        Activity main = Host.launch();
        Activity detail = openListFromHome(main, "周末下饭剧");
        waitText(detail, "剧透君");
        detail.findViewById(R.id.user_info_layout).performClick();
        Activity others = Host.follow(detail);
        waitText(others, "TA的追剧");
        clickText(others, "TA的追剧");
        Activity subs = Host.follow(others);
        waitText(subs, "小镇厨房");
        assertTrue(texts(subs).contains("第九号站台"));
    }

    @Test
    public void job57_myTabShowsLoginPromptThenTheUser() {
        Activity main = Host.launch();
        // Logged out, the My tab reads 点击登录. Tapping the user block leads to Host.login with a
        // fresh phone, and the tab must then show 用户 followed by me() and the signature text
        // 这个人太懒，什么也没留下~.
        main.findViewById(R.id.activity_main_my).performClick();
        waitText(main, "点击登录");
        main.findViewById(R.id.userInfoLayout).performClick();
        Host.login(main, Host.freshPhone());
        waitText(main, "用户" + me());
        assertTrue(texts(main).contains("这个人太懒，什么也没留下~"));
    }

    @Test
    public void job58_myOwnHomePage() {
        Activity main = Host.launch();
        loginFresh(main);
        api("POST", "main/inventories", "{\"title\":\"我的第一张清单\"}");
        // A title that holds the word "extension" is plain text, not the backend's error mark.
        api("POST", "main/inventories", "{\"title\":\"hair extension 清单\"}");
        // Both lists are created on the server before the user's own home page opens, so both must
        // show there under 我的清单.
        main.findViewById(R.id.activity_main_my).performClick();
        waitText(main, "用户" + me());
        main.findViewById(R.id.userInfoLayout).performClick();
        Activity home = Host.follow(main);
        waitText(home, "我的第一张清单");
        assertTrue(texts(home).containsAll(java.util.Arrays.asList("我的清单", "hair extension 清单")));
    }

    @Test
    public void job59_othersHomePageFromAListOwner() {
        Activity main = Host.launch();
        // As a guest, the list 年度高分悬疑 leads through user_info_layout to the page of 官方小编, and that
        // page must be an OthersHomePageActivity.
        Activity detail = openListFromHome(main, "年度高分悬疑");
        waitText(detail, "官方小编");
        detail.findViewById(R.id.user_info_layout).performClick();
        Activity others = Host.follow(detail);
        assertTrue(others instanceof OthersHomePageActivity);
        waitText(others, "每天更新片单");
        assertTrue(texts(others).contains("官方小编") && texts(others).contains("TA的清单"));
        // Their newest list heads the lists tab.
        String newest = com.google.gson.JsonParser.parseString(api("GET", "main/users/10003/inventories", null)).getAsJsonObject()
                .getAsJsonObject("pageResult").getAsJsonArray("list").get(0).getAsJsonObject().get("title").getAsString();
        waitText(others, newest);
    }

    @Test
    public void job60_followAndUnfollowAUser() {
        Activity main = Host.launch();
        loginFresh(main);
        Activity detail = openListFromHome(main, "深夜独看");
        waitText(detail, "深夜影迷");
        detail.findViewById(R.id.user_info_layout).performClick();
        Activity others = Host.follow(detail);
        waitText(others, "关注");
        // Follow state is read from the server's relationTypeForMe. It must be 1 after tv_follow
        // is clicked and 0 after the iv_follow_icon, which shows once following, is clicked.
        others.findViewById(R.id.tv_follow).performClick();
        Host.waitFor(() -> api("GET", "community/users/10004/relationship", null).contains("\"relationTypeForMe\":1"));
        Host.waitFor(() -> others.findViewById(R.id.iv_follow_icon).isShown());
        others.findViewById(R.id.iv_follow_icon).performClick();
        Host.waitFor(() -> api("GET", "community/users/10004/relationship", null).contains("\"relationTypeForMe\":0"));
    }

    @Test
    public void job61_followingAndFansOfAUser() {
        Activity main = Host.launch();
        Activity detail = openListFromHome(main, "年度高分悬疑");
        waitText(detail, "官方小编");
        detail.findViewById(R.id.user_info_layout).performClick();
        Activity others = Host.follow(detail);
        waitText(others, "每天更新片单");
        // The fans list and the liked notes are both opened from the same others screen.
        // Host.follow(others) is called once per click to pick up each new screen.
        others.findViewById(R.id.ll_fans).performClick();
        Activity fans = Host.follow(others);
        waitText(fans, "小鹿看剧");
        assertTrue(texts(fans).contains("深夜影迷"));
        others.findViewById(R.id.ll_zan_note).performClick();
        Activity liked = Host.follow(others);
        waitText(liked, "长安夜话结局好评");
    }

    @Test
    public void job62_editMyProfile() {
        Activity main = Host.launch();
        loginFresh(main);
        main.findViewById(R.id.activity_main_my).performClick();
        waitText(main, "用户" + me());
        main.findViewById(R.id.userInfoLayout).performClick();
        Activity home = Host.follow(main);
        home.findViewById(R.id.iv_edit).performClick();
        Activity info = Host.follow(home);
        info.findViewById(R.id.sex_layout).performClick();
        // The sex picker is taken as Robolectric's latest dialog. Choosing female must store sex
        // as "2" on the server.
        android.app.Dialog sex = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.female).performClick();
        Host.waitFor(() -> api("GET", "uc/user", null).contains("\"sex\":\"2\""));
        info.findViewById(R.id.nicknameLayout).performClick();
        Activity nick = Host.follow(info);
        ((EditText) nick.findViewById(R.id.edit_user_info)).setText("追剧达人" + me());
        tap(nick.findViewById(R.id.public_header_right));
        Host.waitFor(nick::isFinishing);
        assertTrue(api("GET", "uc/user", null).contains("追剧达人" + me()));
        // The nickname screen was started for a result, and Robolectric does not pass results back
        // on its own. The test therefore hands info that intent with RESULT_OK, after which info
        // must show the new nickname.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitText(info, "追剧达人" + me());
    }

    @Test
    public void job72_settingsNotificationSwitches() {
        Activity main = Host.launch();
        loginFresh(main);
        // A file of 20 * 1024 bytes in the app's cache dir makes the shown cache size differ from
        // 0K, so the clear tap can be seen to reset the label to 0K.
        writeFile(new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin"), 20 * 1024);
        main.findViewById(R.id.activity_main_my).performClick();
        waitText(main, "设置");
        main.findViewById(R.id.settingLayout).performClick();
        Activity settings = Host.follow(main);
        waitText(settings, "点赞通知");
        TextView cache = settings.findViewById(R.id.tv_cache);
        assertFalse("0K".equals(cache.getText().toString()));
        tap(settings.findViewById(R.id.clear_cache));
        assertEquals("0K", cache.getText().toString());
        // The switch listens only 500 ms after the settings answer has come: let it come first.
        Host.settle();
        // pause(700) is longer than the 500 ms window described above, and it starts only after
        // Host.settle.
        pause(700);
        // Turning the like switch off must appear in mc/settings as msgType 0 with open false.
        touch(settings.findViewById(R.id.switch_like));
        Host.waitFor(() -> api("GET", "mc/settings", null).contains("\"msgType\":0,\"open\":false"));
        touch(settings.findViewById(R.id.net_work));
        // isNetWork is read back with true as the default, so if touching net_work writes no value
        // the assertFalse fails.
        assertFalse((boolean) com.velvenia.neets.util.SPUtils.get(settings, "isNetWork", true));
        tap(settings.findViewById(R.id.privacy_layout));
        // The privacy row is checked by the class name of the next started activity, without
        // following it.
        assertEquals(com.velvenia.neets.module.my.PrivacySetActivity.class.getName(), next(settings));
    }

    @Test
    public void job73_aboutShowsVersionState() {
        // No login is needed. The About screen must show 已是最新版本.
        Activity main = Host.launch();
        main.findViewById(R.id.activity_main_my).performClick();
        waitText(main, "关于");
        main.findViewById(R.id.aboutLayout).performClick();
        Activity about = Host.follow(main);
        assertTrue(about instanceof AboutActivity);
        assertTrue(texts(about).toString(), texts(about).contains("已是最新版本"));
    }

    @Test
    public void job74_contactDeveloperShowsText() {
        Activity main = Host.launch();
        main.findViewById(R.id.activity_main_my).performClick();
        waitText(main, "联系开发者");
        main.findViewById(R.id.responsibly).performClick();
        Activity contact = Host.follow(main);
        assertTrue(contact instanceof ContactDeveloperActivity);
        // Only the length (over 20 characters) and the word Neets are checked, not the exact
        // wording of the text.
        String content = ((TextView) contact.findViewById(R.id.content)).getText().toString();
        assertTrue(content, content.length() > 20 && content.contains("Neets"));
    }

    @Test
    public void job75_feedbackOpensTheFeedbackTopic() {
        Activity main = Host.launch();
        main.findViewById(R.id.activity_main_my).performClick();
        waitText(main, "意见反馈");
        main.findViewById(R.id.feedbackLayout).performClick();
        Activity topic = Host.follow(main);
        // The feedback row opens a TopicDetailsActivity, which must show the topic #意见反馈.
        assertTrue(topic instanceof TopicDetailsActivity);
        waitText(topic, "#意见反馈");
    }

    @Test
    public void job76_inviteFriendsPage() {
        Activity main = Host.launch();
        loginFresh(main);
        main.findViewById(R.id.activity_main_my).performClick();
        waitText(main, "邀请好友");
        main.findViewById(R.id.inviteLayout).performClick();
        Activity invite = Host.follow(main);
        // loadedUrl reads the address the web view was asked to load. The invite page's address
        // must start with the store prefix and carry a state query.
        String url = loadedUrl(invite.findViewById(R.id.web_view));
        assertTrue(url, url.startsWith("https://store.app.example/invite-friends?state="));
    }

    @Test
    public void job77_applyInclusionOpensThePage() {
        Activity main = Host.launch();
        main.findViewById(R.id.activity_main_my).performClick();
        waitText(main, "申请收录");
        main.findViewById(R.id.applyIncludedLayout).performClick();
        Activity web = Host.follow(main);
        assertTrue(web instanceof ProblemWebviewActivity);
        assertEquals("https://app.example/apply-robot/", loadedUrl(web.findViewById(R.id.webview)));
    }

    @Test
    public void job78_marketRowOpensTheStoreWhenTheStoreIsOpen() {
        // replaceConfig returns the old storeState value, and the finally block writes it back so
        // other tests see the server's usual config. The market row is awaited until shown before
        // it is clicked.
        String before = NeetsServer.shared().state().replaceConfig("storeState", "\"1\"");
        try {
            Activity main = Host.launch();
            main.findViewById(R.id.activity_main_my).performClick();
            waitText(main, "关于");
            Host.waitFor(() -> main.findViewById(R.id.market).isShown());
            main.findViewById(R.id.market).performClick();
            Activity market = Host.follow(main);
            assertTrue(market instanceof com.velvenia.neets.module.my.MarketActivity);
            // The expected address joins the server's baseUrl with the state=1 query set above.
            assertEquals(NeetsServer.shared().baseUrl() + "store?state=1", loadedUrl(market.findViewById(R.id.web_view)));
        } finally {
            NeetsServer.shared().state().replaceConfig("storeState", before);
        }
    }

    @Test
    public void job79_playbackHelpFromThePlayerMenu() {
        // The player is opened without login. Its more menu leads to the FAQ, and the line_two row
        // opens a page whose address and text are both checked.
        Activity player = openPlayer(Host.launch());
        player.findViewById(R.id.ll_more).performClick();
        popup().getContentView().findViewById(R.id.ll_questions).performClick();
        Activity help = Host.follow(player);
        waitText(help, "常见问题");
        help.findViewById(R.id.line_two).performClick();
        Activity page = Host.follow(help);
        assertEquals("https://app.example/questionGuide?question=0", loadedUrl(page.findViewById(R.id.webview)));
        assertTrue(texts(page).contains("播放没有声音"));
    }

    @Test
    public void job80_reportABadLinkFromThePlayer() {
        Activity main = Host.launch();
        loginFresh(main);
        // READ_PHONE_STATE is granted first, so sending the report does not stop at the
        // PermissionSettingDialog seen in job 81.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Activity player = openPlayer(main);
        player.findViewById(R.id.ll_more).performClick();
        popup().getContentView().findViewById(R.id.btn_report).performClick();
        Activity report = Host.follow(player);
        tap(report.findViewById(R.id.iamge_two));
        // The report count is read just before sending, so index before is the new report's text,
        // which must carry resourceId 50019.
        int before = NeetsServer.shared().state().reportTexts().size();
        tap(report.findViewById(R.id.btn_report));
        Host.waitFor(report::isFinishing);
        assertEquals("举报成功，我们会尽快处理", lastToast());
        assertEquals(before + 1, NeetsServer.shared().state().reportTexts().size());
        String sent = NeetsServer.shared().state().reportTexts().get(before);
        assertTrue(sent, sent.contains("\"resourceId\":\"50019\""));
    }

    @Test
    public void job81_missingPermissionLeadsToPrivacySettings() {
        Activity main = Host.launch();
        loginFresh(main);
        // With READ_PHONE_STATE denied, sending a report shows PermissionSettingDialog instead.
        // Its settings button opens PrivacySetActivity, whose phone permission label must not read
        // 已开启.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Activity player = openPlayer(main);
        player.findViewById(R.id.ll_more).performClick();
        popup().getContentView().findViewById(R.id.btn_report).performClick();
        Activity report = Host.follow(player);
        tap(report.findViewById(R.id.iamge_one));
        tap(report.findViewById(R.id.btn_report));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.velvenia.neets.widget.dialog.PermissionSettingDialog);
        assertEquals("获取手机信息,IMEI权限", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.btn_setting).performClick();
        Activity privacy = Host.follow(report);
        assertTrue(privacy instanceof com.velvenia.neets.module.my.PrivacySetActivity);
        assertFalse(texts(privacy).toString(), "已开启".equals(((TextView) privacy.findViewById(R.id.tv_phone_permission)).getText().toString()));
    }
}
