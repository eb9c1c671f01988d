/*
 * Robolectric tests that drive the community screens inside the app and then check the result on
 * the server through the CommunitySupport helpers, which call it as another client would. Each
 * test starts the main screen itself, either logged out or logged in with a fresh phone number.
 * Notes and topics made here get titles that are unique per run. Assertions usually read a server
 * count before a UI action and compare it with the count afterwards.
 */
package com.velvenia.neets.jobs;

import static com.velvenia.neets.jobs.CommunitySupport.*;
import static com.velvenia.neets.jobs.JobSteps.me;
import static com.velvenia.neets.jobs.JobSteps.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.velvenia.neets.AppTestRunner;
import com.velvenia.neets.Host;
import com.velvenia.neets.R;
import com.velvenia.neets.module.community.CommentAllActivity;
import com.velvenia.neets.module.community.NoteActivity;
import com.velvenia.neets.module.login.ui.NewLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The rules, branches and error paths that the community jobs (23-43, 84) rest on, run through
 * the app against the replacement server.
 */
@RunWith(AppTestRunner.class)
public class CommunityRulesTest {

    // ------------------------------------------------------------ login gate (27-34, 38, 84)

    @Test
    public void loggedOutActionsOpenTheLoginScreen() {
        // communityTab launches logged out, and sector 2 of the publish menu is the image-and-text
        // one. assertStarted pops the started intent off the queue, so the message button's check
        // sees only its own start.
        Activity main = communityTab();
        sectorMenu(main, 2);
        assertStarted(main, NewLoginActivity.class);
        main.findViewById(R.id.messageBtn).performClick();
        assertStarted(main, NewLoginActivity.class);

        // The note is opened from the same logged-out main screen. Waiting for one of its comments
        // makes sure the note's detail has loaded before its controls are tapped.
        Activity note = openNote("海风与灯塔适合下雨天", main);
        waitText(note, "配乐很温柔。");
        // The comment box, share, report and like must each send a guest to the login screen.
        // Because assertStarted consumes its intent, each pass checks only the start that its own
        // click caused.
        for (int id : new int[]{R.id.ed_pl, R.id.img_share, R.id.img_report, R.id.layout_like}) {
            note.findViewById(id).performClick();
            assertStarted(note, NewLoginActivity.class);
        }
    }

    // ------------------------------------------------------------ likes (27, 42)

    @Test
    public void aNoteIsLikedOncePerUserEvenFromAStaleList() {
        Activity main = loggedInCommunity();
        String me = me();
        main.findViewById(R.id.ll_recommend).performClick();
        android.view.View row = scrollTo(main, "海风与灯塔适合下雨天");
        // liked meanwhile on another device of the same user: this list still shows it unliked
        call("POST", "/community/note-likes/10", me, null);
        // This count is read after the server-side like, so it already includes this user's like.
        // The tap on the stale row must leave it unchanged.
        int likes = detail(10).get("likeCount").getAsInt();
        tapAt(row, R.id.img_like);
        Host.settle();
        assertEquals(likes, detail(10).get("likeCount").getAsInt());
        // The id is matched together with its quotes, so it is never counted inside a longer id:
        // "10" in quotes does not occur inside "110" in quotes.
        assertEquals(1, count(likers(10), "\"" + me + "\""));
    }

    @Test
    public void aLoggedOutCommentLikeIsRefusedByTheServer() {
        Activity note = openNote("长安夜话结局好评");
        tapAt(scrollTo(note, "同意，夜市那段看了三遍。"), R.id.relative_layout);
        Activity all = Host.follow(note);
        waitText(all, "灯笼那一幕绝了");
        // This is the like count of comment 1 on note 1, read from the server before the guest's
        // tap and compared again after the refusal.
        int likes = mainComment(1, 1).get("likeCount").getAsInt();
        all.findViewById(R.id.re_like).performClick();
        Host.waitFor(() -> toasted("请先登录"));
        assertEquals(likes, mainComment(1, 1).get("likeCount").getAsInt());
    }

    // ------------------------------------------------------------ publishing (30, 31)

    @Test
    public void publishScreensRefuseNotesWithoutTopicOrText() {
        Activity main = loggedInCommunity();
        String me = me();
        sectorMenu(main, 2);
        Activity add = Host.follow(main);
        ((EditText) add.findViewById(R.id.ed_title)).setText("没有话题的笔记");
        add.findViewById(R.id.tv_release).performClick();
        assertTrue(toasted("请先选择话题哦!"));

        // media writes a small file into Movies and grants camera and storage permissions before
        // the video picker opens.
        media(Environment.DIRECTORY_MOVIES, "v-rule.mp4");
        sectorMenu(main, 1);
        pick(main, "v-rule.mp4");
        Activity video = Host.follow(main);
        video.findViewById(R.id.up_sure).performClick();
        Activity topics = Host.follow(video);
        waitText(topics, "悬疑剧推荐");
        tap(topics, "悬疑剧推荐");
        // returnResult hands the picked topic back to the video screen. That screen has neither
        // title nor text, so the second refusal is about the content.
        returnResult(video, topics);
        video.findViewById(R.id.tv_release).performClick();
        assertTrue(toasted("请填写标题或内容"));
        Host.settle();
        // The account is new, so a total of 0 shows that neither refused screen posted anything.
        assertEquals(0, api("GET", "/community/users/" + me + "/notes", null).getAsJsonObject().get("total").getAsInt());
    }

    @Test
    public void aTopicTypedInThePickerIsCreatedWithTheNote() {
        Activity main = loggedInCommunity();
        String me = me();
        String name = unique("雨夜观影会");
        sectorMenu(main, 2);
        Activity add = Host.follow(main);
        ((EditText) add.findViewById(R.id.ed_title)).setText("新话题第一帖");
        add.findViewById(R.id.up_sure).performClick();
        Activity topics = Host.follow(add);
        ((EditText) topics.findViewById(R.id.ed_keyword)).setText(name);
        waitText(topics, "创建新话题");
        tap(scrollTo(topics, name));
        returnResult(add, topics);
        add.findViewById(R.id.tv_release).performClick();
        // The publish screen finishing is taken as the note having been sent. Only after that are
        // the newest note and the topic lists read from the server.
        Host.waitFor(() -> add.isFinishing());
        assertEquals(name, newestNoteOf(me).get("topicName").getAsString());
        assertTrue(api("GET", "/community/topics/hot-and-joined", me).toString().contains(name));
    }

    // ------------------------------------------------------------ comments (25, 38, 41, 43)

    @Test
    public void anEmptyCommentIsNotSent() {
        Activity note = openNote("海风与灯塔适合下雨天");
        waitText(note, "配乐很温柔。");
        Host.login(note, Host.freshPhone());
        int comments = detail(10).get("total").getAsInt();
        keyboard(note, true);
        note.findViewById(R.id.ed_pl).performClick();
        note.findViewById(R.id.tv_release).performClick();
        Host.settle();
        // The total is unchanged and tv_issue is still shown, so nothing was sent for the empty
        // text.
        assertEquals(comments, detail(10).get("total").getAsInt());
        assertTrue(note.findViewById(R.id.tv_issue).isShown());
    }

    @Test
    public void commentsAndRepliesPageAsTheUserScrolls() {
        String title = unique("热闹的评论区");
        // The note gets 11 comments (the first by 10002, ten more by 10003) and 11 replies to the
        // first. scrollTo finds the 11th entry only if the screens load more rows once their lists
        // reach the end.
        int id = postNote("10001", title, "追剧日常");
        int first = comment(id, "10002", "第1条评论");
        for (int i = 2; i <= 11; i++) {
            comment(id, "10003", "第" + i + "条评论");
        }
        for (int i = 1; i <= 11; i++) {
            reply(id, first, "10004", "第" + i + "条回复");
        }
        Activity note = openNote(title);
        tapAt(scrollTo(note, "第1条评论"), R.id.relative_layout);
        Activity all = Host.follow(note);
        assertTrue(all instanceof CommentAllActivity);
        scrollTo(all, "第11条回复");
        scrollTo(note, "第11条评论");
    }

    @Test
    public void aDeletedCommentWithRepliesStaysAsAPlaceholder() {
        Activity main = loggedInCommunity();
        String me = me();
        String title = unique("有人回复的评论");
        int id = postNote("10001", title, "追剧日常");
        // The comment is posted through the server as the logged-in user, so the app shows its
        // menu on that comment. Another user's reply is attached to it before it is deleted.
        int mine = comment(id, me, "我先说两句");
        reply(id, mine, "10002", "我来接一句");
        Activity note = openNote(title, main);
        tapAt(scrollTo(note, "我先说两句"), R.id.img_fx);
        tapDialog("删除");
        waitText(note, "该条评论已经删除");
        assertTrue(showsPart(note, "我来接一句"));
        // The comment remains on the server, with dataValid "0".
        assertEquals("0", mainComment(id, mine).get("dataValid").getAsString());
    }

    // ------------------------------------------------------------ notices (84)

    @Test
    public void aNoticeOfADeletedNoteSaysItIsGone() {
        Activity main = loggedInCommunity();
        String me = me();
        // The note is posted as the logged-in user and liked by 10004, which gives that user a
        // like notice. The note is then deleted before the notice is opened.
        int id = postNote(me, unique("马上删掉"), "追剧日常");
        call("POST", "/community/note-likes/" + id, "10004", null);
        call("DELETE", "/community/notes/" + id, me, null);
        main.findViewById(R.id.messageBtn).performClick();
        Activity messages = Host.follow(main);
        waitText(messages, "点赞");
        tap(messages, "点赞");
        Activity likes = Host.follow(messages);
        waitText(likes, "深夜影迷");
        tapAt(likes, "深夜影迷", R.id.relative_layout);
        Host.waitFor(() -> toasted("笔记不存在或已删除"));
        // Only the toast follows the tap: no screen is started from the likes list.
        assertNull(shadowOf(likes).getNextStartedActivity());
    }

    // ------------------------------------------------------------ helpers

    static void assertStarted(Activity from, Class<? extends Activity> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started by " + from, next != null);
        assertEquals(type.getName(), next.getComponent().getClassName());
    }

    static int count(String text, String part) {
        // Overlapping matches are counted, because the search resumes one past each hit. For
        // example, count("aaa", "aa") is 2.
        int n = 0;
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) {
            n++;
        }
        return n;
    }
}
