package com.velvenia.neets.module.mvp.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.widget.ImageView;

import com.tencent.imsdk.TIMConversationType;
import com.velvenia.neets.model.MainVIdeoBean;
import com.velvenia.neets.model.communitybean.TopicHomeBean;
import com.velvenia.neets.module.Discovery.ArticleCategoryActivity;
import com.velvenia.neets.module.Discovery.ArticleDetailActivity;
import com.velvenia.neets.module.IM.ui.BigPicActivity;
import com.velvenia.neets.module.IM.ui.ChatActivity;
import com.velvenia.neets.module.IM.ui.ConversationActivity;
import com.velvenia.neets.module.community.LikedUsersActivity;
import com.velvenia.neets.module.community.LookMoreTopicActivity;
import com.velvenia.neets.module.community.MoreTopicActivity;
import com.velvenia.neets.module.community.NoteActivity;
import com.velvenia.neets.module.community.NoticeActivity;
import com.velvenia.neets.module.community.ReplyNoticeActivity;
import com.velvenia.neets.module.community.SubscribesActivity;
import com.velvenia.neets.module.community.TopicDetailsActivity;
import com.velvenia.neets.module.community.VideoNoteActivity;
import com.velvenia.neets.module.community.VideosModule2Activity;
import com.velvenia.neets.module.community.VideosModuleActivity;
import com.velvenia.neets.module.detail.DramaShareResonActivity;
import com.velvenia.neets.module.detail.ProblemWebviewActivity;
import com.velvenia.neets.module.detail.NewVideoDetailActivity;
import com.velvenia.neets.module.detail.ReportActivity;
import com.velvenia.neets.module.detail.SeriesListActivity;
import com.velvenia.neets.module.detail.VideoPlayActivity;
import com.velvenia.neets.module.inventory.AllInventoryActivity;
import com.velvenia.neets.module.inventory.AllSubscribeActivity;
import com.velvenia.neets.module.inventory.AllWatchedActivity;
import com.velvenia.neets.module.inventory.CreateNewDramaActivity;
import com.velvenia.neets.module.inventory.NewDramaDetailActivity;
import com.velvenia.neets.module.login.model.LoginFlow;
import com.velvenia.neets.module.login.ui.ConfirmPhoneActivity;
import com.velvenia.neets.module.login.ui.InputPhoneActivity;
import com.velvenia.neets.module.login.ui.MergeAccountActivity;
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.module.my.NewFootPrintActivity;
import com.velvenia.neets.module.my.PrivacySetActivity;
import com.velvenia.neets.module.personal.MyFansActivity;
import com.velvenia.neets.module.personal.MyFollowActivity;
import com.velvenia.neets.module.personal.MyZanNoteActivity;
import com.velvenia.neets.module.personal.OthersHomePageActivity;
import com.velvenia.neets.module.personal.PersonalHomePageActivity;
import com.velvenia.neets.module.search.SearchCommunityActivity;
import com.velvenia.neets.module.search.SearchCommunityResultActivity;
import com.velvenia.neets.module.search.SearchThemeActivity;
import com.velvenia.neets.module.search.SearchThemeAllActivity;
import com.velvenia.neets.module.search.SearchVideoActivity;
import com.velvenia.neets.module.search.ShortVideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's screens. Each method puts the extras its target screen reads; the names are
 * listed with each method.
 */
public class IntentJump {

    // ---------------------------------------------------------------- login and account

    /**
     * Login screen (the same one as goNewLoginActivity).
     */
    public static void goLoginActivity(Context context) {
        context.startActivity(new Intent(context, NewLoginActivity.class));
    }

    public static void goNewLoginActivity(Context context) {
        context.startActivity(new Intent(context, NewLoginActivity.class));
    }

    /**
     * Phone number entry; extra "flow" (Serializable LoginFlow) says which phone flow runs.
     */
    public static void goInputPhoneActivity(Context context, LoginFlow flow) {
        Intent intent = new Intent(context, InputPhoneActivity.class);
        intent.putExtra("flow", flow);
        context.startActivity(intent);
    }

    public static void goConfirmPhoneActivity(Context context) {
        context.startActivity(new Intent(context, ConfirmPhoneActivity.class));
    }

    /**
     * Account merge, when a phone number or WeChat already belongs to other accounts; extra "List"
     * (string ArrayList) holds their ids.
     */
    public static void goMergeAccountActivity(Context context, List<String> accountIds) {
        Intent intent = new Intent(context, MergeAccountActivity.class);
        intent.putStringArrayListExtra("List", accountIds == null
                ? new ArrayList<String>() : new ArrayList<>(accountIds));
        context.startActivity(intent);
    }

    public static void goPrivacySetActivity(Context context) {
        context.startActivity(new Intent(context, PrivacySetActivity.class));
    }

    // ---------------------------------------------------------------- users

    /**
     * My own home page.
     */
    public static void goPersonalActivity(Context context) {
        context.startActivity(new Intent(context, PersonalHomePageActivity.class));
    }

    /**
     * Another user's home page; bundle "updateUserId", "avter", "updateUserName".
     */
    public static void goOthersInfoAcitviy(Context context, String userId, String avatar, String userName) {
        Intent intent = new Intent(context, OthersHomePageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("updateUserId", userId);
        bundle.putString("avter", avatar);
        bundle.putString("updateUserName", userName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The user's fans; bundle "updateUserId".
     */
    public static void goFansActivity(Context context, String userId) {
        context.startActivity(userIntent(context, MyFansActivity.class, userId));
    }

    /**
     * The users this user follows; bundle "updateUserId".
     */
    public static void goFollowActivity(Context context, String userId) {
        context.startActivity(userIntent(context, MyFollowActivity.class, userId));
    }

    /**
     * The notes this user liked; bundle "updateUserId".
     */
    public static void goZanNoteActivity(Context context, String userId) {
        context.startActivity(userIntent(context, MyZanNoteActivity.class, userId));
    }

    private static Intent userIntent(Context context, Class<?> target, String userId) {
        Intent intent = new Intent(context, target);
        Bundle bundle = new Bundle();
        bundle.putString("updateUserId", userId);
        intent.putExtras(bundle);
        return intent;
    }

    // ---------------------------------------------------------------- messages

    /**
     * The conversation list (messages).
     */
    public static void goConversationActivity(Context context) {
        context.startActivity(new Intent(context, ConversationActivity.class));
    }

    /**
     * One-to-one chat with the user; extras "identify" (user id) and "type" (C2C).
     */
    public static void goChatActivity(Context context, String userId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", userId);
        intent.putExtra("type", TIMConversationType.C2C);
        context.startActivity(intent);
    }

    /**
     * Full-screen images of a chat; extras "list" (image keys) and "index" (first page).
     */
    public static void goBigPicActivity(Context context, ArrayList<String> list, int index) {
        Intent intent = new Intent(context, BigPicActivity.class);
        intent.putStringArrayListExtra("list", list);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    public static void goNoticeActivity(Context context) {
        context.startActivity(new Intent(context, NoticeActivity.class));
    }

    public static void goReplyNoticeActivity(Context context) {
        context.startActivity(new Intent(context, ReplyNoticeActivity.class));
    }

    public static void goSubscribesActivity(Context context) {
        context.startActivity(new Intent(context, SubscribesActivity.class));
    }

    // ---------------------------------------------------------------- community

    /**
     * Topic detail; extra "TopicId" (int).
     */
    public static void goTopicDetailsActivity(Context context, int topicId) {
        Intent intent = new Intent(context, TopicDetailsActivity.class);
        intent.putExtra("TopicId", topicId);
        context.startActivity(intent);
    }

    public static void goTopicDetailActivityForResulr(Activity activity, int topicId, int requestCode) {
        Intent intent = new Intent(activity, TopicDetailsActivity.class);
        intent.putExtra("TopicId", topicId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Image-text note; extras "noteId" (String) and "position" (its row in the calling list).
     */
    public static void goNoteActivity(Context context, int noteId, int position) {
        Intent intent = new Intent(context, NoteActivity.class);
        intent.putExtra("noteId", String.valueOf(noteId));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Video note; extras "noteId" (String) and "position".
     */
    public static void goVideoNoteActivity(Context context, int noteId, int position) {
        context.startActivity(videoNoteIntent(context, noteId, position));
    }

    /**
     * Video note whose video size is known; extras "noteId", "position", "width" and "height"
     * (0 when unknown).
     */
    public static void goVideoNoteActivity(Context context, int noteId, int position, int width, int height) {
        Intent intent = videoNoteIntent(context, noteId, position);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        context.startActivity(intent);
    }

    public static void goVideoNoteActivityForResult(Activity activity, int noteId, int position, int requestCode) {
        activity.startActivityForResult(videoNoteIntent(activity, noteId, position), requestCode);
    }

    private static Intent videoNoteIntent(Context context, int noteId, int position) {
        Intent intent = new Intent(context, VideoNoteActivity.class);
        intent.putExtra("noteId", String.valueOf(noteId));
        intent.putExtra("position", position);
        return intent;
    }

    /**
     * A custom module's picture: the image-text note it links to; extras "customBean" (the
     * module's index-th custom, whose resourceId is the note id) and "position".
     */
    public static void goToCustomActivity(Context context, TopicHomeBean.CustomModules module, int index, int position) {
        Intent intent = new Intent(context, NoteActivity.class);
        intent.putExtra("customBean", module.customs.get(index));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * A video-note module: the horizontal kind (display type 4) opens VideosModuleActivity,
     * whose header picture grows out of the tapped picture when one is given; the others open
     * VideosModule2Activity. Extras "id" (module id), "backgroundColor" (without "#") and
     * "imageUrl"; the shared picture's transition name is "videos_module_pic".
     */
    public static void goVideosModuleActivity(Activity activity, int displayType, String moduleId, String backgroundColor, String imageUrl, ImageView sharedView) {
        Intent intent = new Intent(activity, displayType == 4 ? VideosModuleActivity.class : VideosModule2Activity.class);
        intent.putExtra("id", moduleId);
        intent.putExtra("backgroundColor", backgroundColor);
        intent.putExtra("imageUrl", imageUrl);
        if (displayType == 4 && sharedView != null) {
            ViewCompat.setTransitionName(sharedView, "videos_module_pic");
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, "videos_module_pic");
            ActivityCompat.startActivity(activity, intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Topics of a community module; extras "modulesId" and "subTitle".
     */
    public static void goLookMoreTopicActivity(Context context, String modulesId, String subTitle) {
        Intent intent = new Intent(context, LookMoreTopicActivity.class);
        intent.putExtra("modulesId", modulesId);
        intent.putExtra("subTitle", subTitle);
        context.startActivity(intent);
    }

    /**
     * Topics matching a keyword; extra "key".
     */
    public static void goMoreTopicActivity(Context context, String keyword) {
        Intent intent = new Intent(context, MoreTopicActivity.class);
        intent.putExtra("key", keyword);
        context.startActivity(intent);
    }

    /**
     * The users who liked a note; extra "noteId".
     */
    public static void goLikedUsersActivity(Context context, String noteId) {
        Intent intent = new Intent(context, LikedUsersActivity.class);
        intent.putExtra("noteId", noteId);
        context.startActivity(intent);
    }

    public static void goSearchCommunityActivity(Context context) {
        context.startActivity(new Intent(context, SearchCommunityActivity.class));
    }

    /**
     * Topic and note results for a keyword; extra "key".
     */
    public static void goSearchCommunityResultActivity(Context context, String keyword) {
        Intent intent = new Intent(context, SearchCommunityResultActivity.class);
        intent.putExtra("key", keyword);
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- articles

    /**
     * Article categories, opened on the first tab.
     */
    public static void goArticleCategory(Context context) {
        context.startActivity(new Intent(context, ArticleCategoryActivity.class));
    }

    /**
     * Article categories opened on the given tab; extra "position".
     */
    public static void goArticleCategory(Context context, int position) {
        Intent intent = new Intent(context, ArticleCategoryActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * One article; extra "id" (int).
     */
    public static void goArticleDetail(Context context, int articleId) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("id", articleId);
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- dramas and playing

    public static void goSearchVideo(Context context) {
        context.startActivity(new Intent(context, SearchVideoActivity.class));
    }

    /**
     * Drama detail; extras "VideoId" and "VideoName".
     */
    public static void goVideoDetailActivity(Context context, String videoId, String videoName) {
        context.startActivity(videoDetailIntent(context, videoId, videoName));
    }

    public static void goToVideoDetailActivityForResult(Activity activity, String videoId, String videoName, int requestCode) {
        activity.startActivityForResult(videoDetailIntent(activity, videoId, videoName), requestCode);
    }

    private static Intent videoDetailIntent(Context context, String videoId, String videoName) {
        Intent intent = new Intent(context, NewVideoDetailActivity.class);
        intent.putExtra("VideoId", videoId);
        intent.putExtra("VideoName", videoName);
        return intent;
    }

    /**
     * Plays an episode; extras "URL", "videoId", "seriesNum" and "videoName".
     */
    public static void goVideoPlay(Context context, String url, String videoId, String seriesNum, String videoName) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("videoId", videoId);
        intent.putExtra("seriesNum", seriesNum);
        intent.putExtra("videoName", videoName);
        context.startActivity(intent);
    }

    /**
     * The links of one episode; extras "videoId", "videoSeriesId" and "subType".
     */
    public static void goSeriesListActivity(Context context, String videoId, String videoSeriesId, String subType) {
        Intent intent = new Intent(context, SeriesListActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("videoSeriesId", videoSeriesId);
        intent.putExtra("subType", subType);
        context.startActivity(intent);
    }

    /**
     * The episodes of a web-site theme; extras "key", "videoId", "videoName" and "themeId".
     */
    public static void goSearchThemeActivity(Context context, String keyword, String videoId, String videoName, String themeId) {
        Intent intent = new Intent(context, SearchThemeActivity.class);
        intent.putExtra("key", keyword);
        intent.putExtra("videoId", videoId);
        intent.putExtra("videoName", videoName);
        intent.putExtra("themeId", themeId);
        context.startActivity(intent);
    }

    /**
     * More web-site results for a keyword; extra "key".
     */
    public static void goSearchThemeAllActivity(Context context, String keyword) {
        Intent intent = new Intent(context, SearchThemeAllActivity.class);
        intent.putExtra("key", keyword);
        context.startActivity(intent);
    }

    /**
     * Plays a short video page; extra "url".
     */
    public static void goShortVideoPlay(Context context, String url) {
        Intent intent = new Intent(context, ShortVideoPlayActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * A short video of the video tab, played in the short-video player; extra "url" (its video
     * URL).
     */
    public static void goShortVideoDetailActivity(Context context, MainVIdeoBean video) {
        goShortVideoPlay(context, video.getVideo_url());
    }

    /**
     * Report a link; extras "itemId", "resourceId", "linkType", "domainName" and "fromPage".
     */
    public static void goReportActiviry(Context context, String itemId, String resourceId, String linkType, String domainName, int fromPage) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("itemId", itemId);
        intent.putExtra("resourceId", resourceId);
        intent.putExtra("linkType", linkType);
        intent.putExtra("domainName", domainName);
        intent.putExtra("fromPage", fromPage);
        context.startActivity(intent);
    }

    /**
     * Watch history (footprints).
     */
    public static void goFootPrint(Context context) {
        context.startActivity(new Intent(context, NewFootPrintActivity.class));
    }

    // ---------------------------------------------------------------- drama lists, subscriptions

    /**
     * Drama list detail; extras "ID" and "FLG" ("0" my own list, "1" someone else's).
     */
    public static void goInventoryDetail(Context context, String id, String flg) {
        context.startActivity(inventoryIntent(context, id, flg));
    }

    public static void goInventoryDetailForResulr(Activity activity, String id, String flg, int requestCode) {
        activity.startActivityForResult(inventoryIntent(activity, id, flg), requestCode);
    }

    private static Intent inventoryIntent(Context context, String id, String flg) {
        Intent intent = new Intent(context, NewDramaDetailActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("FLG", flg);
        return intent;
    }

    /**
     * My created ("Create") or collected ("Collect") lists; extra "FLG".
     */
    public static void goAllInventory(Context context, String flg) {
        Intent intent = new Intent(context, AllInventoryActivity.class);
        intent.putExtra("FLG", flg);
        context.startActivity(intent);
    }

    public static void goCreateInventory(Context context) {
        context.startActivity(new Intent(context, CreateNewDramaActivity.class));
    }

    public static void goCreateInventory(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CreateNewDramaActivity.class), requestCode);
    }

    /**
     * Adds the drama to a list with a recommendation; extras "colId" (the list) and "videoId".
     */
    public static void goInventoryShareReson(Context context, String colId, String videoId) {
        Intent intent = new Intent(context, DramaShareResonActivity.class);
        intent.putExtra("colId", colId);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }

    public static void goAllSubscribeActiviry(Context context) {
        context.startActivity(new Intent(context, AllSubscribeActivity.class));
    }

    /**
     * Watched ("Watched") or recently watched lists; extra "FLG".
     */
    public static void goAllWatched(Context context, String flg) {
        Intent intent = new Intent(context, AllWatchedActivity.class);
        intent.putExtra("FLG", flg);
        context.startActivity(intent);
    }

    public static void goAllWatchedForResult(Activity activity, String flg, int requestCode) {
        Intent intent = new Intent(activity, AllWatchedActivity.class);
        intent.putExtra("FLG", flg);
        activity.startActivityForResult(intent, requestCode);
    }

    // ---------------------------------------------------------------- web pages

    /**
     * A web page (an ad's link); extras "URL" and "Title" (empty when there is none).
     */
    public static void goWebView(Context context, String url, String title) {
        Intent intent = new Intent(context, ProblemWebviewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("Title", title == null ? "" : title);
        context.startActivity(intent);
    }
}
