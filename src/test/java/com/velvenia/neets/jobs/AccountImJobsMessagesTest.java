/*
 * Drives the started app through messages, IM chat, upgrade offers, statistics, push taps and
 * network loss, with the shared test server's State on the other side. Most tests first seed
 * accounts and content on the server through call and serverAccount. They then launch the app with
 * Host.launch and log in through the app's own phone login when a gate asks for it. After that
 * they tap views and wait for screens, dialogs or server records to appear. Server records are
 * read as JSON texts and matched by substring. Tests that change server config or the default
 * locale put it back in a finally block.
 */
package com.velvenia.neets.jobs;

import static com.velvenia.neets.Host.freshPhone;
import static com.velvenia.neets.jobs.AccountImSupport.await;
import static com.velvenia.neets.jobs.AccountImSupport.findAll;
import static com.velvenia.neets.jobs.AccountImSupport.followWhenStarted;
import static com.velvenia.neets.jobs.AccountImSupport.idle;
import static com.velvenia.neets.jobs.AccountImSupport.latestDialog;
import static com.velvenia.neets.jobs.AccountImSupport.myTab;
import static com.velvenia.neets.jobs.AccountImSupport.obj;
import static com.velvenia.neets.jobs.AccountImSupport.serverAccount;
import static com.velvenia.neets.jobs.AccountImSupport.texts;
import static com.velvenia.neets.jobs.AccountImSupport.waitToast;
import static com.velvenia.neets.jobs.JobSteps.call;
import static com.velvenia.neets.jobs.JobSteps.me;
import static com.velvenia.neets.jobs.JobSteps.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvenia.neets.AppTestRunner;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.Host;
import com.velvenia.neets.R;
import com.velvenia.neets.huaweiPush.OpenClickActivity;
import com.velvenia.neets.module.IM.ui.ChatActivity;
import com.velvenia.neets.module.IM.ui.ConversationActivity;
import com.velvenia.neets.module.MainFrameActivity;
import com.velvenia.neets.module.community.NoticeActivity;
import com.velvenia.neets.module.community.ReplyNoticeActivity;
import com.velvenia.neets.module.detail.NewVideoDetailActivity;
import com.velvenia.neets.module.inventory.NewDramaDetailActivity;
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.module.my.InviteFriendActivity;
import com.velvenia.neets.module.personal.OthersHomePageActivity;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.VersionUtil;
import com.velvenia.neets.widget.upgrade.UpgradeService;

import neetsserver.NeetsServer;
import neetsserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.Locale;

/** Jobs 82-83 and 86-90: messages and IM, upgrade, statistics, push and network state, from the started app. */
@RunWith(AppTestRunner.class)
public class AccountImJobsMessagesTest {

    /**
     * One server state for the whole JVM, so records from earlier tests remain; tests take counts
     * before acting or read the last entry.
     */
    private static final State SERVER = NeetsServer.shared().state();

    // ---------------------------------------------------------------- one test per job

    @Test
    public void job82_myMessagesShowTheLatestNoticeOfEachKind() {
        // A number with no account yet, so each run gets a new user; serverAccount's return value
        // is passed to call as the acting account.
        String phone = freshPhone();
        String mine = serverAccount(phone);
        // Creates a note as that account and reads its id from the JSON answer.
        int note = obj(call("POST", "community/notes", mine, "{\"title\":\"求推荐悬疑剧\",\"content\":\"最近剧荒\"}")).get("id").getAsInt();
        String fan = serverAccount(freshPhone());
        // Another fresh account likes the note, which gives the first account a like notice.
        call("POST", "community/note-likes/" + note, fan, null);
        Activity main = Host.launch();
        main.findViewById(R.id.activity_main_community).performClick();
        // The message button exists only once the community tab has been built.
        await(() -> main.findViewById(R.id.messageBtn) != null);

        // With nobody logged in, this first tap starts NewLoginActivity, which Host.login then
        // follows as the gate.
        main.findViewById(R.id.messageBtn).performClick();
        Host.login(main, phone);
        // After the login a second tap opens the message list itself.
        main.findViewById(R.id.messageBtn).performClick();
        Activity messages = Host.follow(main);
        assertTrue(messages instanceof ConversationActivity);
        // Waits for the like row, which appears once the server's notices have loaded.
        await(() -> texts(messages).contains("点赞"));

        assertTrue(texts(messages), texts(messages).contains("用户" + fan + "赞了你的笔记"));
        // Only a like was made, so no comment/reply row is shown.
        assertFalse(texts(messages).contains("评论/回复"));
        row(messages, "点赞").performClick();
        // A tap on the like row starts NoticeActivity.
        assertEquals(NoticeActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void job83_chatWithAnotherUserFromTheirPage() {
        Activity main = Host.launch();
        main.findViewById(R.id.activity_main_community).performClick();
        await(() -> main.findViewById(R.id.messageBtn) != null);
        main.findViewById(R.id.messageBtn).performClick();
        // A fresh number is registered on the way, so login leaves the set-password screen open;
        // finishing it returns to main.
        Host.login(main, freshPhone()).finish();
        main.findViewById(R.id.ll_recommend).performClick();
        // Waits until the recommend list has user items to tap.
        await(() -> findAll(main.getWindow().getDecorView(), R.id.layout_user).size() > 0);
        findAll(main.getWindow().getDecorView(), R.id.layout_user).get(0).performClick();
        Activity page = Host.follow(main);
        assertTrue(page instanceof OthersHomePageActivity);
        // The peer's id is the one the user page was opened with.
        String peer = page.getIntent().getStringExtra("updateUserId");

        page.findViewById(R.id.tv_message).performClick();
        // The chat starts only after the page's request returns, so this waits for the start.
        Activity chat = followWhenStarted(page);
        assertTrue(chat instanceof ChatActivity);
        EditText input = chat.findViewById(R.id.input);
        input.setText("你好，想问下长安夜话");
        chat.findViewById(R.id.btn_send).performClick();
        input.setText("第二条消息");
        chat.findViewById(R.id.btn_send).performClick();
        // Waiting for the second message means both sends went through; the input is cleared after
        // each send.
        await(() -> texts(chat).contains("第二条消息"));
        assertTrue(texts(chat).contains("你好，想问下长安夜话"));
        assertEquals("", input.getText().toString());

        // The message list now lists the peer with the last message as its preview.
        main.findViewById(R.id.messageBtn).performClick();
        Activity messages = Host.follow(main);
        await(() -> texts(messages).contains(peer));
        assertTrue(texts(messages).contains("第二条消息"));
        row(messages, peer).performClick();
        Intent again = shadowOf(messages).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), again.getComponent().getClassName());
        // The chat is reopened for the same peer through the "identify" extra.
        assertEquals(peer, again.getStringExtra("identify"));
    }

    @Test
    public void job86_upgradeOfferedAtStartIsDownloadedAndRefusedWhenNotThisApp() {
        // Below the server's 1.0.0, so the start-up check offers the upgrade.
        installedVersion("0.9.0");
        Activity main = Host.launch();
        await(() -> latestDialog() != null && texts(latestDialog()).contains("发现新版本V1.0.0"));
        Dialog offer = latestDialog();
        // The close button shows, so this offer may wait.
        assertEquals(View.VISIBLE, offer.findViewById(R.id.up_close).getVisibility());

        offer.findViewById(R.id.up_sure).performClick();
        assertTrue(toasted("软件更新中，请稍等..."));
        // Takes the upgrade service's start, passing over starts of other services made at launch.
        Intent start = nextService(UpgradeService.class);
        assertEquals("1.0.0", start.getStringExtra("file_name"));
        // The file the service downloads into, named after the version in "file_name".
        File apk = new File(Environment.getExternalStorageDirectory(), "neets/1.0.0.apk");
        // Robolectric does not run a started service by itself, so it is built and started here
        // from the captured intent.
        Robolectric.buildService(UpgradeService.class, start).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 101 carries the download's progress.
        assertTrue(shadowOf(notifications).getNotification(101) != null);
        // A failed download leaves the empty file the service made; a downloaded package that is not
        // this app's is deleted.
        await(() -> !apk.exists());

        // No ACTION_VIEW install intent follows, since the package was refused.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(next == null || !Intent.ACTION_VIEW.equals(next.getAction()));
    }

    /** In a locale with a decimal comma the download's progress still shows as a percent. */
    @Test
    public void job86_downloadProgressShowsInALocaleWithADecimalComma() {
        // Same start as the test above, up to the upgrade service's start intent.
        installedVersion("0.9.0");
        Activity main = Host.launch();
        await(() -> latestDialog() != null && texts(latestDialog()).contains("发现新版本V1.0.0"));
        latestDialog().findViewById(R.id.up_sure).performClick();
        Intent start = nextService(UpgradeService.class);
        File apk = new File(Environment.getExternalStorageDirectory(), "neets/1.0.0.apk");
        Locale locale = Locale.getDefault();
        // The decimal-comma locale must be in place while the service runs and formats progress;
        // the finally block restores it for later tests in the JVM.
        Locale.setDefault(Locale.GERMANY);
        try {
            Robolectric.buildService(UpgradeService.class, start).create().startCommand(0, 1);
            // The file is gone once the download has finished and the package was refused, so the
            // progress shown last is final.
            await(() -> !apk.exists());
        } finally {
            Locale.setDefault(locale);
        }

        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Inflates the notification's RemoteViews to read the text it shows.
        View progress = shadowOf(notifications).getNotification(101).contentView.apply(main, null);
        assertEquals("100%", ((TextView) progress.findViewById(R.id.tv_percent)).getText().toString());
    }

    @Test
    public void job87_pagesAndEventsAreCountedUnderTheDevicesTracer() {
        Activity main = Host.launch();
        // Launch starts the statistics service.
        assertEquals(SendMessageService.class.getName(), nextService(SendMessageService.class).getComponent().getClassName());
        // The statistics service runs in the foreground under a notification channel Android knows.
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // 9090 is the id of the statistics service's foreground notification.
        Notification foreground = shadowOf(nm).getNotification(9090);
        assertTrue(foreground != null);
        String channel = foreground.getChannelId();
        assertTrue("channel " + channel, channel != null && nm.getNotificationChannel(channel) != null);
        // The tracer id the device stored must be one the server handed out.
        String tracer = tracer();
        assertTrue(SERVER.tracerIds().contains(tracer));
        // Counted before the taps, so only events sent after them are checked below.
        int events = SERVER.statEventTexts().size();

        main.findViewById(R.id.activity_main_my).performClick();
        // Opening the "my" tab records a page view with pageId P012 for this tracer.
        await(() -> SERVER.pageViewTexts(tracer).stream().anyMatch(p -> p.contains("\"pageId\":\"P012\"")));
        // The app leaves a page under the page view id the server's answer gave it: let that answer arrive first.
        Host.settle();
        // Moving to another tab leaves P012, which fills in its exitAt.
        main.findViewById(R.id.activity_main_discovery).performClick();

        await(() -> SERVER.pageViewTexts(tracer).stream().anyMatch(p -> p.contains("\"pageId\":\"P012\"") && p.contains("exitAt")));
        List<String> sent = SERVER.statEventTexts();
        // Only events sent after the count are searched for the bottom-bar event.
        assertTrue(sent.subList(events, sent.size()).stream().anyMatch(e -> e.contains("\"eventId\":\"bottomBar\"")));
    }

    @Test
    public void job88_pushTapOpensTheDramaItNames() {
        Host.launch();
        String tracer = tracer();

        Application app = RuntimeEnvironment.getApplication();
        // The param field is itself a JSON string inside the payload, hence the doubled escapes;
        // flag 1 asks for a drama.
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"flag\":\"1\",\"param\":\"{\\\"id\\\":\\\"1\\\",\\\"title\\\":\\\"长安夜话\\\"}\"}"));
        // Delivers the broadcast to the app's push receiver on the main looper.
        idle();
        // The receiver routes through MainFrameActivity and passes the flag as the "FLG" extra.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainFrameActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("FLG"));
        // Built with the receiver's intent, the main screen goes on to the detail it names.
        Activity frame = Robolectric.buildActivity(MainFrameActivity.class, opened).setup().get();
        Activity detail = Host.follow(frame);

        assertTrue(detail instanceof NewVideoDetailActivity);
        assertEquals("1", detail.getIntent().getStringExtra("VideoId"));
        await(() -> texts(detail).contains("长安夜话"));
        // The detail page's view is recorded as P016 with spm "push".
        await(() -> SERVER.pageViewTexts(tracer).stream().anyMatch(p -> p.contains("\"pageId\":\"P016\"") && p.contains("\"spm\":\"push\"")));
    }

    @Test
    public void job89_vendorPushTapRoutesThroughTheMainScreen() {
        Host.launch();
        // A payload whose n_extras carries flag 8 and the list id as a nested JSON param.
        String payload = "{\"msg_id\":\"88001\",\"rom_type\":2,\"n_extras\":{\"flag\":\"8\",\"param\":\"{\\\"id\\\":\\\"3002\\\"}\"}}";

        // The vendor's tap arrives as an ACTION_VIEW intent with the payload as its data URI.
        Activity tap = Robolectric.buildActivity(OpenClickActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(payload))).setup().get();
        Intent opened = shadowOf(tap).getNextStartedActivity();
        assertEquals(MainFrameActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("8", opened.getStringExtra("FLG"));
        Activity frame = Robolectric.buildActivity(MainFrameActivity.class, opened).setup().get();
        // Flag 8 makes the main screen open the drama list with id 3002.
        Activity list = Host.follow(frame);

        assertTrue(list instanceof NewDramaDetailActivity);
        assertEquals("3002", list.getIntent().getStringExtra("ID"));
        await(() -> texts(list).contains("周末下饭剧"));
    }

    @Test
    public void job90_goingOfflineOnTheInvitePageShowsTheNetworkError() {
        // The app started and on its "my" tab, as the helper returns it.
        Activity main = myTab();
        main.findViewById(R.id.inviteLayout).performClick();
        // The invite entry is behind the login gate, so the first tap opens the login and the
        // second the page.
        Host.login(main, freshPhone()).finish();
        main.findViewById(R.id.inviteLayout).performClick();
        Activity invite = Host.follow(main);
        assertTrue(invite instanceof InviteFriendActivity);
        assertEquals(View.GONE, invite.findViewById(R.id.net_error).getVisibility());

        ConnectivityManager cm = (ConnectivityManager) invite.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, then the connectivity broadcast, so the page's receiver sees the
        // loss.
        shadowOf(cm).setActiveNetworkInfo(null);
        invite.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();

        assertEquals(View.VISIBLE, invite.findViewById(R.id.net_error).getVisibility());
        // The error view replaces the web view.
        assertEquals(View.GONE, invite.findViewById(R.id.web_view).getVisibility());
    }

    // ---------------------------------------------------------------- the rules these jobs rest on

    @Test
    public void chatIsDeletedFromTheListByLongPress() {
        Activity main = Host.launch();
        main.findViewById(R.id.activity_main_community).performClick();
        await(() -> main.findViewById(R.id.messageBtn) != null);
        main.findViewById(R.id.messageBtn).performClick();
        Host.login(main, freshPhone()).finish();
        String peer = serverAccount(freshPhone());
        // The chat activity is built directly from the intent the app's own jump helper made.
        Activity chat = Robolectric.buildActivity(ChatActivity.class, chatWith(main, peer)).setup().get();
        ((EditText) chat.findViewById(R.id.input)).setText("在吗");
        chat.findViewById(R.id.btn_send).performClick();
        main.findViewById(R.id.messageBtn).performClick();
        Activity messages = Host.follow(main);
        await(() -> texts(messages).contains(peer));

        // A long press on the peer's row opens the delete confirmation.
        row(messages, peer).performLongClick();
        Dialog confirm = latestDialog();
        assertTrue(texts(confirm).contains("删除该会话及其聊天记录?"));
        confirm.findViewById(R.id.yesTextView).performClick();

        // The row leaves the open list once deletion is confirmed.
        await(() -> !texts(messages).contains(peer));
        main.findViewById(R.id.messageBtn).performClick();
        Activity reopened = Host.follow(main);
        await(() -> texts(reopened).contains("消息"));
        // Lets the reopened list finish loading before checking that the peer stays absent.
        idle();
        assertFalse(texts(reopened).contains(peer));
    }

    @Test
    public void chatPartnerCanBeReportedWithAReasonFromTheServer() {
        Activity main = Host.launch();
        main.findViewById(R.id.activity_main_community).performClick();
        await(() -> main.findViewById(R.id.messageBtn) != null);
        main.findViewById(R.id.messageBtn).performClick();
        Host.login(main, freshPhone()).finish();
        String peer = serverAccount(freshPhone());
        Activity chat = Robolectric.buildActivity(ChatActivity.class, chatWith(main, peer)).setup().get();

        chat.findViewById(R.id.im_title_more).performClick();
        // The popup the title's more button showed holds the report entry.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        childWithText(menu.getContentView(), "举报").performClick();
        // The reasons come from the server, so the dialog is waited for until one is present.
        await(() -> latestDialog() != null && texts(latestDialog()).contains("广告诈骗"));
        childWithText(latestDialog().getWindow().getDecorView(), "广告诈骗").performClick();

        waitToast("举报成功");
        // Reports from earlier tests stay on the shared server, so the last one is this test's.
        String report = SERVER.reportTexts().get(SERVER.reportTexts().size() - 1);
        assertTrue(report, report.contains("\"reportedUserId\":\"" + peer + "\"") && report.contains("\"feedbackType\":2")
                && report.contains("\"reasonFlag\":8"));
    }

    /** A forced update cannot be closed; an offer that may wait is closed and leaves the new-version dot on "my". */
    @Test
    public void forcedUpgradeCannotBeClosedAndOptionalOneCan() {
        installedVersion("0.9.0");
        // Sets a placeholder and gets the current config back, kept to modify now and to restore
        // later.
        String version = SERVER.replaceConfig("version", "{}");
        // A minimum version of 0.9.5 is above the installed 0.9.0, which makes the update forced.
        SERVER.replaceConfig("version", version.replace("\"versionName\":\"1.0.0\"", "\"versionName\":\"1.0.0\",\"minVersionName\":\"0.9.5\""));
        Dialog forced;
        try {
            Host.launch();
            await(() -> latestDialog() != null && texts(latestDialog()).contains("发现新版本V1.0.0"));
            forced = latestDialog();
        } finally {
            // Restored even when the wait fails, so later tests and the second launch here see the
            // optional offer.
            SERVER.replaceConfig("version", version);
        }
        // A forced offer hides its close button and cannot be cancelled.
        assertEquals(View.GONE, forced.findViewById(R.id.up_close).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());

        Activity main = Host.launch();
        // Waits for a dialog other than the forced one, shown by this second launch.
        await(() -> latestDialog() != forced && texts(latestDialog()).contains("发现新版本V1.0.0"));
        Dialog offer = latestDialog();
        assertTrue(shadowOf(offer).isCancelable());
        offer.findViewById(R.id.up_close).performClick();
        assertFalse(offer.isShowing());
        // After closing the offer, the "my" tab shows the new-version dot.
        main.findViewById(R.id.activity_main_my).performClick();
        await(() -> main.findViewById(R.id.iv_new_version_icon) != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_new_version_icon).getVisibility());
    }

    @Test
    public void upgradeAlreadyDownloadingIsNotStartedAgain() {
        installedVersion("0.9.0");
        Application app = RuntimeEnvironment.getApplication();
        // Makes the activity manager report UpgradeService as running, as if a download were
        // already under way.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, UpgradeService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(java.util.Collections.singletonList(running));
        Host.launch();
        await(() -> latestDialog() != null && texts(latestDialog()).contains("发现新版本V1.0.0"));
        // Clears the starts made at launch, so only a start caused by the tap would show below.
        shadowOf(app).clearStartedServices();

        latestDialog().findViewById(R.id.up_sure).performClick();
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    @Test
    public void upToDateAppIsNotOfferedAnUpgrade() {
        installedVersion("1.0.0");
        Activity main = myTab();
        // Waiting until the update info is stored means the version check has run before its
        // result is judged.
        await(() -> SPUtils.getObject(main, "updateInfo", com.velvenia.neets.model.UpdateBean.class) != null);

        assertTrue(latestDialog() == null || !texts(latestDialog()).contains("立即更新"));
        assertEquals(View.GONE, main.findViewById(R.id.iv_new_version_icon).getVisibility());
    }

    /** Like notices pushed to the device are counted and mark the like row of my messages as unread. */
    @Test
    public void noticePushesCountOnTheNoticeRows() {
        String phone = freshPhone();
        String mine = serverAccount(phone);
        int note = obj(call("POST", "community/notes", mine, "{\"title\":\"追剧日记\",\"content\":\"第一天\"}")).get("id").getAsInt();
        call("POST", "community/note-likes/" + note, serverAccount(freshPhone()), null);
        Activity main = Host.launch();
        Application app = RuntimeEnvironment.getApplication();

        // Two like-notice messages (msgType 0) are pushed to the device.
        app.sendBroadcast(push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"msgType\":\"0\"}"));
        app.sendBroadcast(push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"msgType\":\"0\"}"));
        idle();

        // Each message adds one to msgTypeNum in the app's preferences: two pushes give 2.
        assertEquals(2, (int) (Integer) SPUtils.get(app, "msgTypeNum", 0));
        assertTrue((Boolean) SPUtils.get(app, "isHasNewMsg", false));
        main.findViewById(R.id.activity_main_community).performClick();
        await(() -> main.findViewById(R.id.messageBtn) != null);
        main.findViewById(R.id.messageBtn).performClick();
        Host.login(main, phone);
        main.findViewById(R.id.messageBtn).performClick();
        Activity messages = Host.follow(main);
        await(() -> texts(messages).contains("点赞"));
        // The like row's unread mark shows the pushed notices.
        assertEquals(View.VISIBLE, row(messages, "点赞").findViewById(R.id.unRead).getVisibility());
    }

    /** A tap on a push that asks for the login opens it when nobody is logged in; an empty payload opens the reply notices. */
    @Test
    public void pushTapsForLoginAndForReplies() {
        Host.launch();
        Application app = RuntimeEnvironment.getApplication();

        // Flag 2 with nobody logged in opens the login screen.
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"flag\":\"2\"}"));
        idle();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());

        // An empty payload gives FLG 4.
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{}"));
        idle();
        Intent replies = shadowOf(app).getNextStartedActivity();
        assertEquals("4", replies.getStringExtra("FLG"));
        // An already set-up main screen gets the intent as a new intent, as a running one would,
        // and opens the reply notices.
        org.robolectric.android.controller.ActivityController<MainFrameActivity> frame = Robolectric.buildActivity(MainFrameActivity.class).setup();
        frame.newIntent(replies);
        assertEquals(ReplyNoticeActivity.class.getName(), shadowOf(frame.get()).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    /** The tracer id the device stored. */
    private static String tracer() {
        // The key includes the app's version name, so each version stores its own tracer.
        String key = "TracerId" + VersionUtil.getVersionNameSimple();
        // The id is written once the server's answer arrives, so this waits until it is non-empty.
        await(() -> !SPUtils.readString(RuntimeEnvironment.getApplication(), key).isEmpty());
        return SPUtils.readString(RuntimeEnvironment.getApplication(), key);
    }

    /** The installed app's version, as the package manager reports it. */
    private static void installedVersion(String version) {
        Application app = RuntimeEnvironment.getApplication();
        // Changes the version name in the package info Robolectric's package manager returns for
        // the app.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = version;
    }

    /** The next start request for this service (earlier ones for other services are passed over). */
    private static Intent nextService(Class<?> type) {
        Application app = RuntimeEnvironment.getApplication();
        // Each start read here is taken off the queue, so the ones passed over are gone for later
        // reads.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        // Fails when no start of this service is left in the queue.
        throw new AssertionError("no start of " + type.getSimpleName());
    }

    private static Intent push(String action, String extra) {
        Intent push = new Intent(action);
        // The package is set so the broadcast is delivered to this app's receivers; the payload
        // goes under the push SDK's extra key.
        push.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        push.putExtra("cn.jpush.android.EXTRA", extra);
        return push;
    }

    /** The chat screen the app opens for peer (IM signed in as me, as the page's message button does). */
    private static Intent chatWith(Activity from, String peer) {
        // Signs IM in as the logged-in user with an empty signature; both callbacks are ignored.
        com.tencent.imsdk.TIMManager.getInstance().login(me(), "", new com.tencent.imsdk.TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        // Only the intent is returned; the caller builds the chat activity from it.
        com.velvenia.neets.module.mvp.helper.IntentJump.goChatActivity(from, peer);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The row of the messages list that shows this text. */
    private static View row(Activity messages, String text) {
        // Searches only the rows the list currently holds as child views.
        RecyclerView list = messages.findViewById(R.id.conversation_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(messages));
    }

    /**
     * Depth-first search for a text view whose text equals the given text exactly; unlike
     * Host.texts it neither trims text nor skips hidden views. Returns null when none matches.
     */
    private static View childWithText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = childWithText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
