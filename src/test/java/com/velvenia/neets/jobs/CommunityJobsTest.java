/*
 * Drives community user journeys end to end under Robolectric, one test per job. Each test starts
 * from a fresh launch, a tab or an opened note. It taps through the screens, following each
 * activity a tap starts. Server state is set up beforehand with direct API calls (notes, comments,
 * replies, likes) made under seeded user ids or the logged-in user. Afterwards the test checks
 * both the screen text and what the server holds. Results that arrive later are polled with
 * Host.waitFor until a count or text changes, not read once.
 */
package com.velvenia.neets.jobs;

import static com.velvenia.neets.jobs.CommunitySupport.*;
import static com.velvenia.neets.jobs.JobSteps.inner;
import static com.velvenia.neets.jobs.JobSteps.me;
import static com.velvenia.neets.jobs.JobSteps.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velvenia.neets.AppTestRunner;
import com.velvenia.neets.Host;
import com.velvenia.neets.R;
import com.velvenia.neets.module.Discovery.ArticleDetailActivity;
import com.velvenia.neets.module.community.CommentAllActivity;
import com.velvenia.neets.module.community.IInvolvedActivity;
import com.velvenia.neets.module.community.LikedUsersActivity;
import com.velvenia.neets.module.community.LookMoreTopicActivity;
import com.velvenia.neets.module.community.NoteActivity;
import com.velvenia.neets.module.community.NoticeActivity;
import com.velvenia.neets.module.community.ReplyNoticeActivity;
import com.velvenia.neets.module.community.SubscribesActivity;
import com.velvenia.neets.module.community.TopicDetailsActivity;
import com.velvenia.neets.module.community.VideoNoteActivity;
import com.velvenia.neets.module.community.VideosModule2Activity;
import com.velvenia.neets.module.community.VideosModuleActivity;
import com.velvenia.neets.module.detail.NewVideoDetailActivity;
import com.velvenia.neets.module.personal.OthersHomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs 23-43 and 84 of JOBS.md (community, notes, topics, comments, notices), one test each, run
 * from the app's start against the replacement server. CommunityRulesTest holds the rules, branches
 * and error paths they rest on.
 */
@RunWith(AppTestRunner.class)
public class CommunityJobsTest {

    /**
     * Uses the community tab with no login, checks the home sections, and follows a single tap
     * into the article screen.
     */
    @Test
    public void job23_communityHomeShowsSectionsAndArticles() {
        Activity main = communityTab();
        waitText(main, "短视频精选");
        assertTrue(shows(main, "更多话题"));
        assertTrue(shows(main, "长安夜话一分钟回顾"));
        // scrollTo returns the view it reached, so its result can be tapped directly.
        tap(scrollTo(main, "适合深夜看的电影"));
        assertTrue(Host.follow(main) instanceof ArticleDetailActivity);
    }

    /**
     * Checks that a feed longer than one page still reaches the 编辑精选 module and its seeded video
     * note.
     */
    @Test
    public void job24_recommendFeedPagesNotesWithModules() {
        // more notes than one page of 20, so the oldest ones come on the second page
        for (int n = api("GET", "/community/home?pageSize=1", null).getAsJsonObject().get("total").getAsInt(); n <= 20; n++) {
            // Worked example: if the home total reads 18, the loop posts for n = 18, 19 and 20,
            // leaving 21 notes, one past a full page. With 21 or more already there, nothing is
            // posted. Each note goes in under user 10004 and topic 追剧日常.
            postNote("10004", unique("凑一页的笔记"), "追剧日常");
        }
        Activity main = recommendTab();
        // The module has to be reached by scrolling down the paged feed before the video note
        // inside it is tapped.
        scrollTo(main, "编辑精选");
        tap(scrollTo(main, "长安夜话一分钟回顾"));
        Activity video = Host.follow(main);
        assertTrue(video instanceof VideoNoteActivity);
        waitText(video, "三十集浓缩成一分钟。");
    }

    /**
     * Opens a seeded note by title and checks its body, its topic tag and its linked drama, then
     * finds two comments by scrolling.
     */
    @Test
    public void job25_readNoteWithCommentsAndLinkedDrama() {
        Activity note = openNote("长安夜话结局好评");
        waitText(note, "最后一集的夜市戏拍得太好了，灯笼一盏盏亮起来。");
        assertTrue(shows(note, "#长安夜话"));
        // The same name without the #: the linked drama, shown apart from the topic tag checked
        // above.
        assertTrue(shows(note, "长安夜话"));
        scrollTo(note, "同意，夜市那段看了三遍。");
        scrollTo(note, "结局有点仓促");
    }

    /**
     * Goes from a module's video cover to the video note, through its topic tag to the topic page,
     * and back into the same video. This checks that the note opens with the same text from either
     * place.
     */
    @Test
    public void job26_readVideoNoteFromModule() {
        Activity main = loggedInCommunity();
        waitText(main, "长安夜话一分钟回顾");
        // The tap lands on the cover image of the row that carries this title, not on the title
        // text.
        tapAt(main, "长安夜话一分钟回顾", R.id.iv_video_image);
        Activity video = Host.follow(main);
        assertTrue(video instanceof VideoNoteActivity);
        waitText(video, "三十集浓缩成一分钟。");
        assertTrue(shows(video, "官方小编"));
        tap(video, "#长安夜话");
        Activity topic = Host.follow(video);
        assertTrue(topic instanceof TopicDetailsActivity);
        tap(scrollTo(topic, "长安夜话一分钟回顾"));
        Activity again = Host.follow(topic);
        assertTrue(again instanceof VideoNoteActivity);
        waitText(again, "三十集浓缩成一分钟。");
    }

    /**
     * The first like tap is made before any login, so it meets the login gate. After logging in
     * with a fresh phone, the same button toggles the like. Each toggle is checked on screen (谢谢喜欢
     * / 喜欢一下) and in note 10's liker list on the server.
     */
    @Test
    public void job27_likeAndUnlikeNoteBehindLoginGate() {
        Activity note = openNote("海风与灯塔适合下雨天");
        waitText(note, "配乐很温柔。");
        note.findViewById(R.id.layout_like).performClick();
        Host.login(note, Host.freshPhone());
        // Read only after login, so the id that must appear among the likers is the fresh
        // account's.
        String me = me();
        note.findViewById(R.id.layout_like).performClick();
        waitText(note, "谢谢喜欢");
        assertTrue(likers(10).contains(me));
        note.findViewById(R.id.layout_like).performClick();
        waitText(note, "喜欢一下");
        assertFalse(likers(10).contains(me));
    }

    /**
     * Opens the liker list from the row of liker avatars and expects three seeded users in it.
     */
    @Test
    public void job28_likedUsersOfNote() {
        Activity note = openNote("长安夜话结局好评");
        waitText(note, "最后一集的夜市戏拍得太好了，灯笼一盏盏亮起来。");
        note.findViewById(R.id.liked_imgs).performClick();
        Activity likers = Host.follow(note);
        assertTrue(likers instanceof LikedUsersActivity);
        waitText(likers, "深夜影迷");
        assertTrue(shows(likers, "官方小编"));
        assertTrue(shows(likers, "剧透君"));
    }

    @Test
    public void job29_shareNoteCountsOnceWeChatAnswers() {
        Activity note = openNote("海风与灯塔适合下雨天");
        waitText(note, "配乐很温柔。");
        Host.login(note, Host.freshPhone());
        // Note 10's share count is read after login and before sharing. The wait then demands
        // exactly one more, so a share counted twice or not at all times out.
        int before = detail(10).get("shareCount").getAsInt();
        note.findViewById(R.id.img_share).performClick();
        // The share sheet is a PopupWindow rather than an activity, so it is taken from the
        // application's shadow as the latest one shown.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.image_share_wechat).performClick();
        // The count is only expected to move after weChatAnswers(0), which is the condition the
        // test name refers to.
        weChatAnswers(0);
        Host.waitFor(() -> detail(10).get("shareCount").getAsInt() == before + 1);
        assertTrue(toasted("分享成功"));
    }

    /**
     * Publishes a two-picture note with a topic. It then reads the user's newest note back from
     * the server to check the title, the picture count and the topic.
     */
    @Test
    public void job30_publishImageNoteWithPicturesAndTopic() {
        Activity main = loggedInCommunity();
        String me = me();
        // The picture files are put in place before the editor opens, so the picker has them to
        // list.
        pictures("p30a.png", "p30b.png");
        // Entry 2 of the sector menu opens the image-note editor; job31 uses entry 1 for a video.
        sectorMenu(main, 2);
        Activity add = Host.follow(main);
        ((EditText) add.findViewById(R.id.ed_title)).setText("雨夜重看长安夜话");
        ((EditText) add.findViewById(R.id.ed_content)).setText("灯笼还是那么好看");
        tapAddImage(add);
        pick(add, "p30a.png", "p30b.png");
        picturesShown(add, 2);
        // up_sure leads on to the topic chooser. The chosen topic reaches the editor through
        // returnResult, which runs before release so the published note carries topicName.
        add.findViewById(R.id.up_sure).performClick();
        Activity topics = Host.follow(add);
        waitText(topics, "长安夜话");
        tap(topics, "长安夜话");
        returnResult(add, topics);
        add.findViewById(R.id.tv_release).performClick();
        // Publishing finishes the editor, and only then is the server asked for this user's newest
        // note.
        Host.waitFor(() -> add.isFinishing());
        JsonObject n = newestNoteOf(me);
        assertEquals("雨夜重看长安夜话", n.get("title").getAsString());
        assertEquals(2, n.getAsJsonArray("imageList").size());
        assertEquals("长安夜话", n.get("topicName").getAsString());
    }

    @Test
    public void job31_publishVideoNote() {
        Activity main = loggedInCommunity();
        String me = me();
        media(Environment.DIRECTORY_MOVIES, "v31.mp4");
        sectorMenu(main, 1);
        // The video is picked while still on the main screen, before the editor is followed, so
        // the editor opens already holding it.
        pick(main, "v31.mp4");
        Activity add = Host.follow(main);
        ((EditText) add.findViewById(R.id.ed_title)).setText("片场的一分钟");
        add.findViewById(R.id.up_sure).performClick();
        Activity topics = Host.follow(add);
        waitText(topics, "悬疑剧推荐");
        tap(topics, "悬疑剧推荐");
        returnResult(add, topics);
        add.findViewById(R.id.tv_release).performClick();
        Host.waitFor(() -> add.isFinishing());
        JsonObject n = newestNoteOf(me);
        assertEquals("片场的一分钟", n.get("title").getAsString());
        // noteType 2 is what the server keeps for this video note. The video URL must start with
        // http rather than being a local path.
        assertEquals(2, n.get("noteType").getAsInt());
        assertTrue(n.getAsJsonObject("noteVideo").get("videoUrl").getAsString().startsWith("http"));
    }

    @Test
    public void job32_deleteMyOwnNote() {
        Activity main = loggedInCommunity();
        String title = unique("要删掉的笔记");
        // The note is posted through the API as the logged-in user, so the report menu on its
        // screen offers 删除 rather than only 举报.
        int id = postNote(me(), title, "追剧日常");
        Activity note = openNote(title, main);
        Host.settle(); // the screen knows the note is mine once its details arrive
        note.findViewById(R.id.img_report).performClick();
        tapDialog("删除");
        Host.waitFor(() -> note.isFinishing());
        assertTrue(toasted("删除成功"));
        // A deleted note's detail comes back as an error body carrying extension, the same shape
        // serverUser describes for a missing account.
        assertTrue(detail(id).has("extension"));
    }

    /**
     * Logs in on the note screen, reports note 10 with two reasons ticked, and checks the stored
     * report.
     */
    @Test
    public void job33_reportNoteWithReasons() {
        Activity note = openNote("海风与灯塔适合下雨天");
        waitText(note, "配乐很温柔。");
        Host.login(note, Host.freshPhone());
        note.findViewById(R.id.img_report).performClick();
        tapDialog("举报");
        View reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        reasons.findViewById(R.id.cb_unsuitable).performClick();
        reasons.findViewById(R.id.cb_advertising).performClick();
        reasons.findViewById(R.id.choice_confirm).performClick();
        Host.waitFor(() -> toasted("举报成功"));
        JsonObject report = lastReport();
        assertEquals("10", report.get("resourceId").getAsString());
        // feedbackType 0 is a note report; job43 expects 1 for a comment report.
        assertEquals(0, report.get("feedbackType").getAsInt());
        // Ticked reasons add their flags: unsuitable 1 plus advertising 8 make 9. The reason text
        // joins both labels with a comma.
        assertEquals(1 + 8, report.get("reasonFlag").getAsInt());
        assertEquals("引起不适,广告传销", report.get("reason").getAsString());
    }

    @Test
    public void job34_topicFollowUnfollowAndPostIntoIt() {
        Activity note = openNote("海风与灯塔适合下雨天");
        tap(scrollTo(note, "#追剧日常"));
        Activity topic = Host.follow(note);
        assertTrue(topic instanceof TopicDetailsActivity);
        waitText(topic, "今天你追了什么剧");
        // This first follow tap is made logged out and meets the login gate; the tap after login
        // does the follow.
        topic.findViewById(R.id.tv_follow).performClick();
        Host.login(topic, Host.freshPhone());
        String me = me();
        TextView follow = topic.findViewById(R.id.tv_follow);
        follow.performClick();
        Host.waitFor(() -> "已关注".equals(follow.getText().toString()));
        assertTrue(followedTopics(me).contains("追剧日常"));
        follow.performClick();
        // Unfollowing is checked only on the server, polling until the topic leaves the user's
        // followed list.
        Host.waitFor(() -> !followedTopics(me).contains("追剧日常"));
        // The floating button opens the note editor from inside the topic, so the note is posted
        // into this topic.
        topic.findViewById(R.id.floatingActionButton).performClick();
        Activity add = Host.follow(topic);
        String title = unique("追剧日常第一篇");
        ((EditText) add.findViewById(R.id.ed_title)).setText(title);
        add.findViewById(R.id.tv_release).performClick();
        // The editor's result is handed back to the topic page, after which the new title must be
        // reachable by scrolling there.
        returnResult(topic, add);
        scrollTo(topic, title);
    }

    /**
     * Follows the 更多话题 link to the topic list, then one topic from it to its details.
     */
    @Test
    public void job35_moreTopicsOfSection() {
        Activity main = communityTab();
        waitText(main, "更多话题");
        tap(main, "更多话题");
        Activity more = Host.follow(main);
        assertTrue(more instanceof LookMoreTopicActivity);
        waitText(more, "美食综艺");
        tap(more, "美食综艺");
        Activity topic = Host.follow(more);
        assertTrue(topic instanceof TopicDetailsActivity);
        waitText(topic, "小镇厨房第三期");
    }

    /**
     * A note posted into 悬疑剧推荐 must make its title appear on the 我参与的话题 screen and open from
     * there.
     */
    @Test
    public void job36_topicsITookPartIn() {
        Activity main = loggedInCommunity();
        String title = unique("参与一下悬疑剧");
        postNote(me(), title, "悬疑剧推荐");
        // The entry is found by its text, but the tap goes to its my_elated view.
        tapAt(scrollTo(main, "#我参与的话题"), R.id.my_elated);
        Activity involved = Host.follow(main);
        assertTrue(involved instanceof IInvolvedActivity);
        waitText(involved, title);
        tap(involved, title);
        Activity note = Host.follow(involved);
        assertTrue(note instanceof NoteActivity);
        waitText(note, title);
    }

    /**
     * Works on the 第九号站台名场面 row (note 12) of the video module: like, share and report, then open
     * it. Each step is confirmed against the server.
     */
    @Test
    public void job37_videoModuleBrowseLikeShareAndReport() {
        Activity main = loggedInCommunity();
        String me = me();
        tap(scrollTo(main, "短视频精选"));
        Activity module = Host.follow(main);
        assertTrue(module instanceof VideosModuleActivity);
        // The module's count line, showing two videos.
        waitText(module, "共2个视频");
        tapAt(module, "第九号站台名场面", R.id.like);
        Host.waitFor(() -> likers(12).contains(me));
        int shares = detail(12).get("shareCount").getAsInt();
        tapAt(module, "第九号站台名场面", R.id.share);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.image_share_wechat).performClick();
        weChatAnswers(0);
        Host.waitFor(() -> detail(12).get("shareCount").getAsInt() == shares + 1);
        tapAt(module, "第九号站台名场面", R.id.more);
        tapDialog("举报");
        View reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        reasons.findViewById(R.id.cb_obscene).performClick();
        reasons.findViewById(R.id.choice_confirm).performClick();
        Host.waitFor(() -> toasted("举报成功"));
        assertEquals("12", lastReport().get("resourceId").getAsString());
        // A single obscene tick alone gives reasonFlag 16.
        assertEquals(16, lastReport().get("reasonFlag").getAsInt());
        tap(module, "第九号站台名场面");
        Activity video = Host.follow(module);
        assertTrue(video instanceof VideoNoteActivity);
        waitText(video, "列车进站那一幕。");
    }

    /**
     * The grid module's 查看更多 opens the second module screen, which must list both of its seeded
     * videos.
     */
    @Test
    public void job37_gridModuleMoreOpensAllItsVideos() {
        Activity main = communityTab();
        tap(scrollTo(main, "查看更多"));
        Activity module = Host.follow(main);
        assertTrue(module instanceof VideosModule2Activity);
        scrollTo(module, "小镇厨房片场花絮");
        scrollTo(module, "白夜侦探社幕后");
    }

    @Test
    public void job38_commentOnNote() {
        Activity note = openNote("海风与灯塔适合下雨天");
        waitText(note, "配乐很温柔。");
        Host.login(note, Host.freshPhone());
        String text = unique("下雨天配这部剧正好");
        // The keyboard is marked as shown before the comment box is touched and typed into.
        keyboard(note, true);
        note.findViewById(R.id.ed_pl).performClick();
        ((EditText) note.findViewById(R.id.ed_pl)).setText(text);
        note.findViewById(R.id.tv_release).performClick();
        Host.waitFor(() -> toasted("评论成功"));
        scrollTo(note, text);
        // pageSize=1000 fetches all of note 10's comments at once, so the new text is found
        // whatever page it falls on.
        assertTrue(api("GET", "/community/notes/10?pageSize=1000", null).toString().contains(text));
    }

    @Test
    public void job39_commentWithImages() {
        Activity note = openNote("海风与灯塔适合下雨天");
        waitText(note, "配乐很温柔。");
        Host.login(note, Host.freshPhone());
        pictures("p39.png");
        // The album button leaves the note for a separate release screen, which finishes once the
        // comment is sent.
        note.findViewById(R.id.img_album).performClick();
        Activity release = Host.follow(note);
        pick(release, "p39.png");
        picturesShown(release, 1);
        String text = unique("雨天截图一张");
        ((EditText) release.findViewById(R.id.ed_content)).setText(text);
        release.findViewById(R.id.tv_release).performClick();
        Host.waitFor(() -> release.isFinishing());
        scrollTo(note, text);
        JsonObject mine = commentOf(10, text);
        assertEquals(1, mine.getAsJsonArray("imageList").size());
        // The image URL must point under /files/, not at the local file picked.
        assertTrue(mine.getAsJsonArray("imageList").get(0).getAsJsonObject().get("imageUrl").getAsString().contains("/files/"));
    }

    @Test
    public void job40_replyToComment() {
        Activity note = openNote("长安夜话结局好评");
        waitText(note, "最后一集的夜市戏拍得太好了，灯笼一盏盏亮起来。");
        Host.login(note, Host.freshPhone());
        String text = unique("我觉得刚好");
        tap(scrollTo(note, "结局有点仓促"));
        keyboard(note, true);
        EditText edit = note.findViewById(R.id.ed_pl);
        // Tapping a comment prefills the box with 回复 and the author's name. The reply is appended
        // after this prefix, not written in place of it.
        assertEquals("回复深夜影迷:", edit.getText().toString());
        edit.setText(edit.getText() + text);
        note.findViewById(R.id.tv_release).performClick();
        // The path is note 1, comment 3: the seeded 结局有点仓促, which job42 reads with mainComment(1,
        // 3). The wait ends once the reply text appears under it.
        Host.waitFor(() -> api("GET", "/community/comments/1/3?pageSize=1000", null).toString().contains(text));
    }

    @Test
    public void job41_allRepliesOfComment() {
        Activity note = openNote("长安夜话结局好评");
        // The reply list opens from the comment's relative_layout, not from its text.
        tapAt(scrollTo(note, "同意，夜市那段看了三遍。"), R.id.relative_layout);
        Activity all = Host.follow(note);
        assertTrue(all instanceof CommentAllActivity);
        waitText(all, "灯笼那一幕绝了");
        assertTrue(shows(all, "剧透君"));
    }

    @Test
    public void job41_afterReplyingThereLoadMoreRepeatsNoReply() {
        Activity main = loggedInCommunity();
        String title = unique("回复很多的评论");
        int id = postNote("10001", title, "追剧日常");
        // comment returns the new comment's id, and the replies below attach to it.
        int first = comment(id, "10002", "楼主说得对");
        // more replies than one page of 10
        for (int i = 1; i <= 11; i++) {
            // Eleven replies fill one page of ten and spill one onto a second page.
            reply(id, first, "10003", "第" + i + "楼回复");
        }
        Activity note = openNote(title, main);
        tapAt(scrollTo(note, "楼主说得对"), R.id.relative_layout);
        Activity all = Host.follow(note);
        assertTrue(all instanceof CommentAllActivity);
        waitText(all, "第1楼回复");
        keyboard(all, true);
        ((EditText) all.findViewById(R.id.ed_pl)).setText("我也同意");
        all.findViewById(R.id.tv_release).performClick();
        Host.waitFor(() -> toasted("评论成功"));
        keyboard(all, false);
        int total = api("GET", "/community/comments/" + id + "/" + first, null).getAsJsonObject().get("total").getAsInt();
        // The 11 seeded replies plus the one just sent make 12.
        assertEquals(12, total);
        RecyclerView rv = list(root(all));
        Host.waitFor(() -> inner(rv) == total); // the list reloaded with my reply
        // to the end, paging on until the list says there is no more
        Host.waitFor(() -> {
            rv.scrollBy(0, 100000);
            // Each pass scrolls far down to pull the next page. It stops at the end-of-list text,
            // or once inner counts more rows than the server total, which would mean a page was
            // shown twice. Either way, the assertion below requires exactly total rows.
            return shows(all, "到底了,没有更多数据了") || inner(rv) > total;
        });
        assertEquals(total, inner(rv));
    }

    @Test
    public void job42_likeAndUnlikeComment() {
        Activity note = openNote("长安夜话结局好评");
        waitText(note, "最后一集的夜市戏拍得太好了，灯笼一盏盏亮起来。");
        Host.login(note, Host.freshPhone());
        // Comment 3 of note 1 is liked from its row on the note page. Comment 1 is then liked and
        // unliked on the all-replies screen with re_like.
        int before = mainComment(1, 3).get("likeCount").getAsInt();
        tapAt(scrollTo(note, "结局有点仓促"), R.id.img_like);
        Host.waitFor(() -> mainComment(1, 3).get("likeCount").getAsInt() == before + 1);
        tapAt(scrollTo(note, "同意，夜市那段看了三遍。"), R.id.relative_layout);
        Activity all = Host.follow(note);
        waitText(all, "灯笼那一幕绝了");
        int likes = mainComment(1, 1).get("likeCount").getAsInt();
        all.findViewById(R.id.re_like).performClick();
        Host.waitFor(() -> mainComment(1, 1).get("likeCount").getAsInt() == likes + 1);
        Host.settle(); // the screen marks the comment liked when the answer reaches it
        all.findViewById(R.id.re_like).performClick();
        // The second tap must bring the count back to its starting value, so it unlikes rather
        // than liking again.
        Host.waitFor(() -> mainComment(1, 1).get("likeCount").getAsInt() == likes);
    }

    @Test
    public void job43_deleteMyCommentAndReportAnother() {
        Activity main = loggedInCommunity();
        String me = me();
        String title = unique("评论区");
        int id = postNote("10001", title, "追剧日常");
        // The other user's comment id is kept so the report can be matched to it by resourceId.
        int theirs = comment(id, "10002", "楼上说得对");
        comment(id, me, "我说错了");
        Activity note = openNote(title, main);
        // img_fx opens a comment's menu, which offers 删除 here on my own comment and 举报 below on
        // another user's.
        tapAt(scrollTo(note, "我说错了"), R.id.img_fx);
        tapDialog("删除");
        // The comment must be gone from the on-screen list first, then from the note's details on
        // the server.
        Host.waitFor(() -> find(list(root(note)), "我说错了") == null);
        assertFalse(detail(id).toString().contains("我说错了"));
        tapAt(scrollTo(note, "楼上说得对"), R.id.img_fx);
        tapDialog("举报");
        View reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        reasons.findViewById(R.id.cb_other).performClick();
        reasons.findViewById(R.id.choice_confirm).performClick();
        Host.waitFor(() -> lastReport().get("resourceId").getAsInt() == theirs);
        // feedbackType 1 marks a comment report, where job33's note report is 0.
        assertEquals(1, lastReport().get("feedbackType").getAsInt());
    }

    @Test
    public void job84_noticesOfLikesAndRepliesFromTheMessageList() {
        Activity main = loggedInCommunity();
        String me = me();
        String title = unique("等人来赞");
        int id = postNote(me, title, "追剧日常");
        // Users 10002 and 10003 like and comment on my note through the API, creating the notices
        // the message screens list.
        call("POST", "/community/note-likes/" + id, "10002", null);
        comment(id, "10003", "写得真好");
        main.findViewById(R.id.messageBtn).performClick();
        Activity messages = Host.follow(main);
        waitText(messages, "剧透君赞了你的笔记");

        tap(messages, "点赞");
        Activity likes = Host.follow(messages);
        assertTrue(likes instanceof NoticeActivity);
        waitText(likes, "赞了你的笔记");
        tapAt(likes, "赞了你的笔记", R.id.tv_name);
        // getNextStartedActivity takes the profile intent off the queue, so it is only checked by
        // class and updateUserId and never opened. The screen followed next then comes from the
        // following tap.
        Intent sender = shadowOf(likes).getNextStartedActivity();
        assertEquals(OthersHomePageActivity.class.getName(), sender.getComponent().getClassName());
        assertEquals("10002", sender.getStringExtra("updateUserId"));
        tapAt(likes, "赞了你的笔记", R.id.relative_layout);
        Activity liked = Host.followWhenStarted(likes);
        waitText(liked, title);

        // The messages screen stays open while the like notices are followed, so it is tapped
        // again here.
        tap(messages, "评论/回复");
        Activity replies = Host.follow(messages);
        assertTrue(replies instanceof ReplyNoticeActivity);
        waitText(replies, "官方小编");
        tapAt(replies, "官方小编", R.id.img_fx);
        // The reply goes onto my own note, so the note's details must contain it afterwards.
        tapDialog("回复");
        ((EditText) replies.findViewById(R.id.ed_pl)).setText("谢谢夸奖");
        replies.findViewById(R.id.tv_release).performClick();
        Host.waitFor(() -> toasted("评论成功"));
        assertTrue(detail(id).toString().contains("谢谢夸奖"));

        // On this screen searchBtn clears the reply notices once confirmed, and the server's reply
        // total must then be 0.
        replies.findViewById(R.id.searchBtn).performClick();
        tapDialog("确认");
        Host.waitFor(() -> toasted("清空成功"));
        assertEquals(0, api("GET", "/mc/messages/replies", me).getAsJsonObject().get("total").getAsInt());
    }

    @Test
    public void job84_subscriptionUpdatesOpenTheDrama() {
        // 小鹿看剧 (seed) follows dramas whose newest episodes came out in the last days
        Activity main = Host.launch();
        Host.login(main, "13800000001");
        // The first subscription update the server holds for this account decides which episode
        // name to look for and which id the drama screen must receive.
        JsonObject update = api("GET", "/mc/messages/subscribes", me()).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        main.findViewById(R.id.activity_main_community).performClick();
        Host.waitFor(() -> main.findViewById(R.id.messageBtn) != null);
        main.findViewById(R.id.messageBtn).performClick();
        Activity messages = Host.follow(main);
        waitText(messages, "订阅");
        tap(messages, "订阅");
        Activity updates = Host.follow(messages);
        assertTrue(updates instanceof SubscribesActivity);
        String episode = update.get("seriesName").getAsString();
        waitText(updates, episode);
        tap(updates, episode);
        Intent drama = shadowOf(updates).getNextStartedActivity();
        assertEquals(NewVideoDetailActivity.class.getName(), drama.getComponent().getClassName());
        assertEquals(update.get("resourceId").getAsString(), drama.getStringExtra("VideoId"));
        // getNextStartedActivity took the intent off the queue, so the drama screen is built here
        // from that intent and set up by hand.
        Activity detail = Robolectric.buildActivity(NewVideoDetailActivity.class, drama).setup().get();
        waitText(detail, drama.getStringExtra("VideoName"));
    }
}
