/*
 * Exercises the edge cases of the list, subscription, history and profile screens by driving the
 * real activities from the launcher. Each test seeds the server through api, acts on the views,
 * and checks the result on screen and, where it can, in the server's own answer. Rejections are
 * read from lastToast right after a tap. The picker flows grant storage permissions before
 * opening, and dialogs are reached through Robolectric's latest-dialog shadows.
 */
package com.velvenia.neets.jobs;

import static com.velvenia.neets.jobs.JobSteps.first;
import static com.velvenia.neets.jobs.JobSteps.inner;
import static com.velvenia.neets.jobs.JobSteps.lastToast;
import static com.velvenia.neets.jobs.JobSteps.me;
import static com.velvenia.neets.jobs.JobSteps.page;
import static com.velvenia.neets.jobs.JobSteps.texts;
import static com.velvenia.neets.jobs.ListsAndMySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvenia.neets.AppTestRunner;
import com.velvenia.neets.Host;
import com.velvenia.neets.R;
import com.velvenia.neets.module.login.ui.NewLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The rules, branches and error paths that jobs 44-62 and 72-81 (ListsAndMyJobsTest) rest on:
 * login gates, owner-only actions, paging, rejected input, pin/unpin, selective deletion and the
 * pickers behind covers and avatars.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ListsAndMyRulesTest {

    /**
     * Resets the library statics before every test, as ListsAndMyJobsTest does.
     */
    @Before
    public void setUp() {
        ListsAndMySteps.resetLibraryStatics();
    }

    // ------------------------------------------------------------------ drama lists (jobs 44-50)

    @Test
    public void inventoryTab_loginPromptUntilLoggedInThenBothPages() {
        // Logged out, the inventory tab shows loginOnceBtn and keeps inventory_linearlayout
        // hidden. After logging in from that button, unloginLayout hides, and the new account sees
        // 还没有创建清单 next to 热门清单.
        Activity main = Host.launch();
        main.findViewById(R.id.activity_main_inventory).performClick();
        Host.waitFor(() -> main.findViewById(R.id.loginOnceBtn) != null && main.findViewById(R.id.loginOnceBtn).isShown());
        assertFalse(main.findViewById(R.id.inventory_linearlayout).isShown());
        main.findViewById(R.id.loginOnceBtn).performClick();
        loginFresh(main);
        waitText(main, "还没有创建清单");
        assertFalse(main.findViewById(R.id.unloginLayout).isShown());
        assertTrue(texts(main).contains("热门清单"));
    }

    @Test
    public void ownListDetail_removeAnItemThenDeleteTheList() {
        Activity main = Host.launch();
        loginFresh(main);
        // newListId takes the created list's id from the POST answer, so both items can be added
        // to that list by colId.
        String id = newListId(api("POST", "main/inventories", "{\"title\":\"要删的清单\"}"));
        api("POST", "main/inventory-items", "{\"colId\":\"" + id + "\",\"itemId\":\"1\",\"recommendReason\":\"好看\"}");
        api("POST", "main/inventory-items", "{\"colId\":\"" + id + "\",\"itemId\":\"2\",\"recommendReason\":\"也好看\"}");
        Activity detail = openOwnList(main, "要删的清单");
        // card_delete beside 长安夜话 must drop the count from 共2部 to 共1部, and the server's items for
        // that id must drop the drama too.
        waitText(detail, "共2部");
        waitText(detail, "长安夜话");
        clickNear(detail.getWindow().getDecorView(), "长安夜话", R.id.card_delete);
        waitText(detail, "共1部");
        assertFalse(api("GET", "main/inventories/" + id + "/items", null).contains("长安夜话"));

        // Deleting the whole list needs the confirm dialog's yesTextView. The detail screen then
        // finishes, and the list must be gone from mine.
        detail.findViewById(R.id.image_setting).performClick();
        popup().getContentView().findViewById(R.id.linearLayout_delete).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.yesTextView).performClick();
        Host.waitFor(detail::isFinishing);
        assertFalse(api("GET", "main/inventories/mine", null).contains("要删的清单"));
    }

    @Test
    public void collectedLists_uncollectFromTheAllCollectedScreen() {
        Activity main = Host.launch();
        loginFresh(main);
        // Two collected lists give 全部(2) under 我收藏的清单. The total link beside that header opens the
        // collected screen, where btn_delete must uncollect 深夜独看 and leave 周末下饭剧.
        api("POST", "main/inventories/3002/collect", null);
        api("POST", "main/inventories/3005/collect", null);
        View mine = myInventory(main);
        Host.waitFor(() -> findText(mine, "我收藏的清单") != null && findText(mine, "全部(2)") != null);
        clickNear(mine, "我收藏的清单", R.id.total);
        Activity all = Host.follow(main);
        waitText(all, "收藏清单");
        waitText(all, "2个清单");
        clickNear(all.getWindow().getDecorView(), "深夜独看", R.id.btn_delete);
        waitText(all, "1个清单");
        String collected = api("GET", "main/inventories/collected", null);
        assertTrue(collected, !collected.contains("深夜独看") && collected.contains("周末下饭剧"));
    }

    @Test
    @Config(qualifiers = "w400dp-h640dp")
    public void allMyLists_loadMorePastTheFirstTen() {
        Activity main = Host.launch();
        loginFresh(main);
        for (int i = 1; i <= 12; i++) {
            api("POST", "main/inventories", "{\"title\":\"第" + i + "张\"}");
        }
        View mine = myInventory(main);
        Host.waitFor(() -> findText(mine, "全部(12)") != null);
        clickText(mine, "全部(12)");
        Activity all = Host.follow(main);
        waitText(all, "12个清单");
        android.support.v7.widget.RecyclerView rv = all.findViewById(R.id.list_drama_sheet_view);
        Host.waitFor(() -> rv.getAdapter().getItemCount() >= 10);
        rv.scrollBy(0, 20000);
        Host.waitFor(() -> inner(rv) == 12);
    }

    @Test
    public void editList_emptyTitleIsRejected() {
        Activity main = Host.launch();
        loginFresh(main);
        api("POST", "main/inventories", "{\"title\":\"留着的清单\"}");
        Activity detail = openOwnList(main, "留着的清单");
        detail.findViewById(R.id.image_setting).performClick();
        popup().getContentView().findViewById(R.id.linearLayout_edit).performClick();
        Activity edit = Host.follow(detail);
        ((EditText) edit.findViewById(R.id.editText_drama_name)).setText("");
        tap(edit.findViewById(R.id.public_header_right));
        assertEquals("标题不能为空", lastToast());
        assertFalse(edit.isFinishing());
        assertTrue(api("GET", "main/inventories/mine", null).contains("留着的清单"));
    }

    @Test
    public void editList_coverFromTheAlbumIsUploadedAndSaved() {
        Activity main = Host.launch();
        loginFresh(main);
        String id = newListId(api("POST", "main/inventories", "{\"title\":\"换封面的清单\"}"));
        Activity detail = openOwnList(main, "换封面的清单");
        detail.findViewById(R.id.image_setting).performClick();
        popup().getContentView().findViewById(R.id.linearLayout_edit).performClick();
        Activity edit = Host.follow(detail);
        // Storage permissions are granted before the cover is tapped, so the album choice can go
        // on to pickAndCrop.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(edit.findViewById(R.id.drama_sheet_image));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_from_sd).performClick();
        pickAndCrop(edit);
        // The screen keeps the uploaded picture's address until it saves (nothing shows it).
        Host.waitFor(() -> String.valueOf(field(edit, "imageUrl")).contains("/files/"));
        tap(edit.findViewById(R.id.public_header_right));
        Host.waitFor(edit::isFinishing);
        // The saved cover is checked on the list's own server record, by the /files/ part of its
        // address.
        String cover = api("GET", "main/inventories/" + id, null);
        assertTrue(cover, cover.contains("/files/"));
    }

    @Test
    public void searchDramaLists_collectAndUncollectAList() {
        Activity main = Host.launch();
        loginFresh(main);
        Host.waitFor(() -> main.findViewById(R.id.linear_search) != null);
        // Searching 高分 through the keyboard's search action opens the result screen. page()
        // returns the SeachDramaFragment view, where one linearLayout_btn first collects 年度高分悬疑
        // and then uncollects it.
        main.findViewById(R.id.linear_search).performClick();
        Activity search = Host.follow(main);
        EditText box = search.findViewById(R.id.public_searchEditText);
        box.setText("高分");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Activity result = Host.follow(search);
        View lists = page(result, com.velvenia.neets.module.search.SeachDramaFragment.class);
        Host.waitFor(() -> findText(lists, "年度高分悬疑") != null);
        clickNear(lists, "年度高分悬疑", R.id.linearLayout_btn);
        Host.waitFor(() -> api("GET", "main/inventories/collected", null).contains("年度高分悬疑"));
        Host.waitFor(() -> findText(lists, "已收藏") != null);
        clickNear(lists, "年度高分悬疑", R.id.linearLayout_btn);
        Host.waitFor(() -> !api("GET", "main/inventories/collected", null).contains("年度高分悬疑"));
    }

    // ------------------------------------------------------------------ subscriptions and history (jobs 51-55)

    @Test
    public void subscriptions_pinThenUnpin() {
        Activity main = Host.launch();
        loginFresh(main);
        // topTime must be above 0 once the row is pinned and back to 0 once it is unpinned. While
        // the row is pinned, the popup's label reads 取消置顶.
        api("POST", "main/subscriptions/3", null);
        api("POST", "main/subscriptions/6", null);
        Activity all = openAllSubscriptions(main, "第九号站台", 2);
        clickNear(all.getWindow().getDecorView(), "第九号站台", R.id.drama_sheet_detail_more);
        popup().getContentView().findViewById(R.id.item_to_top).performClick();
        Host.waitFor(() -> topTime("第九号站台") > 0);
        Host.waitFor(() -> all.findViewById(R.id.tv_top_tag) != null && all.findViewById(R.id.tv_top_tag).isShown());
        clickNear(all.getWindow().getDecorView(), "第九号站台", R.id.drama_sheet_detail_more);
        assertEquals("取消置顶", ((TextView) popup().getContentView().findViewById(R.id.item_to_toptext)).getText().toString());
        popup().getContentView().findViewById(R.id.item_to_top).performClick();
        Host.waitFor(() -> topTime("第九号站台") == 0);
    }

    @Test
    public void recentlyWatchedList_fromTheSubscriptionsHeader() {
        Activity main = Host.launch();
        loginFresh(main);
        api("POST", "main/subscriptions/3", null);
        api("POST", "main/subscriptions/6", null);
        api("POST", "main/recently/1027", null);
        // Two subscriptions and one recently watched item are seeded. 全部(2) in the header opens
        // the recently watched screen, which must list 小镇厨房 above 第九号站台.
        Activity all = openAllSubscriptions(main, "第九号站台", 2);
        waitText(all, "全部(2)");
        clickText(all, "全部(2)");
        Activity recent = Host.follow(all);
        waitText(recent, "最近观看");
        waitText(recent, "第九号站台");
        List<String> t = texts(recent);
        assertTrue(t.toString(), t.indexOf("小镇厨房") < t.indexOf("第九号站台"));
    }

    @Test
    public void footprints_deleteOneSelectedEntry() {
        Activity main = Host.launch();
        loginFresh(main);
        footprint("优映", "长安夜话", "第3集");
        pause(5);
        footprint("乐看", "海风与灯塔", "第1集");
        main.findViewById(R.id.activity_main_my).performClick();
        waitText(main, "观看历史");
        main.findViewById(R.id.historyRecordLayout).performClick();
        Activity history = Host.follow(main);
        waitText(history, "共2条足迹");
        // With nothing selected, the clear button only toasts 请选择一条足迹.
        tap(history.findViewById(R.id.public_header_right));
        history.findViewById(R.id.btn_clear).performClick();
        assertEquals("请选择一条足迹", lastToast());
        // Select both, then deselect the first: only the second is deleted.
        clickNear(history.getWindow().getDecorView(), "观看了优映 长安夜话", R.id.foot_select);
        clickNear(history.getWindow().getDecorView(), "观看了乐看 海风与灯塔", R.id.foot_select);
        clickNear(history.getWindow().getDecorView(), "观看了优映 长安夜话", R.id.foot_select);
        // Clear asks for confirmation. After yes, the count goes from 共2条足迹 to 共1条足迹, and the
        // server must keep 长安夜话 only.
        history.findViewById(R.id.btn_clear).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.yesTextView).performClick();
        waitText(history, "共1条足迹");
        String left = api("GET", "main/footprints", null);
        assertTrue(left, left.contains("长安夜话") && !left.contains("海风与灯塔"));
    }

    // ------------------------------------------------------------------ the My tab (job 57)

    @Test
    public void myTab_entriesBehindTheLoginGateOpenLogin() {
        Activity main = Host.launch();
        main.findViewById(R.id.activity_main_my).performClick();
        waitText(main, "点击登录");
        // Each gated entry must start NewLoginActivity. getNextStartedActivity then takes that
        // intent off the queue, so the next entry's check sees only its own.
        for (int id : new int[]{R.id.userInfoLayout, R.id.historyRecordLayout, R.id.settingLayout, R.id.mobileLayout, R.id.inviteLayout}) {
            main.findViewById(id).performClick();
            assertEquals(NewLoginActivity.class.getName(), next(main));
            shadowOf(main).getNextStartedActivity();
        }
    }

    @Test
    public void myTab_vMarkFollowsTheUsersTag() {
        Activity main = Host.launch();
        // Logs in with a fixed phone whose account must show 剧透君, its signature and iv_mark. If
        // Host.login returns an activity, it is finished before the My tab is opened.
        Activity left = Host.login(main, "13800000002");
        if (left != null) {
            left.finish();
        }
        main.findViewById(R.id.activity_main_my).performClick();
        waitText(main, "剧透君");
        Host.waitFor(() -> main.findViewById(R.id.iv_mark).isShown());
        assertTrue(texts(main).contains("不剧透，只推荐"));
    }

    // ------------------------------------------------------------------ personal pages (jobs 59-62)

    @Test
    public void follow_needsLogin() {
        // No login comes before tapping follow, so the next started activity must be the login
        // screen.
        Activity main = Host.launch();
        Activity detail = openListFromHome(main, "深夜独看");
        waitText(detail, "深夜影迷");
        detail.findViewById(R.id.user_info_layout).performClick();
        Activity others = Host.follow(detail);
        waitText(others, "关注");
        others.findViewById(R.id.tv_follow).performClick();
        assertEquals(NewLoginActivity.class.getName(), next(others));
    }

    @Test
    public void profile_emptyNicknameIsRejected() {
        Activity main = Host.launch();
        loginFresh(main);
        main.findViewById(R.id.activity_main_my).performClick();
        waitText(main, "用户" + me());
        main.findViewById(R.id.userInfoLayout).performClick();
        Activity home = Host.follow(main);
        home.findViewById(R.id.iv_edit).performClick();
        Activity info = Host.follow(home);
        info.findViewById(R.id.nicknameLayout).performClick();
        Activity nick = Host.follow(info);
        ((EditText) nick.findViewById(R.id.edit_user_info)).setText("  ");
        tap(nick.findViewById(R.id.public_header_right));
        assertEquals("昵称不能为空", lastToast());
        assertTrue(api("GET", "uc/user", null).contains("用户" + me()));
    }

    @Test
    public void profile_avatarFromTheAlbumAndBirthday() {
        Activity main = Host.launch();
        loginFresh(main);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.activity_main_my).performClick();
        waitText(main, "用户" + me());
        main.findViewById(R.id.userInfoLayout).performClick();
        Activity home = Host.follow(main);
        home.findViewById(R.id.iv_edit).performClick();
        Activity info = Host.follow(home);
        // The avatar's gallery choice runs through pickAndCrop, and the upload is confirmed by
        // /files/ showing up in uc/user.
        info.findViewById(R.id.userLogoLayout).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.galleryLayout).performClick();
        pickAndCrop(info);
        Host.waitFor(() -> api("GET", "uc/user", null).contains("/files/"));

        info.findViewById(R.id.birthday_layout).performClick();
        android.app.AlertDialog picker = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        android.widget.DatePicker date = first(picker.getWindow().getDecorView(), android.widget.DatePicker.class);
        // DatePicker months count from 0, so month 5 appears as 06 in the label.
        date.updateDate(1995, 5, 20);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> true);
        assertEquals("1995-06-20", ((TextView) info.findViewById(R.id.tv_birthdayinfo)).getText().toString());
        // Once the date is saved, the server's birthday field must no longer be "0".
        Host.waitFor(() -> !api("GET", "uc/user", null).contains("\"birthday\":\"0\""));
    }

}
