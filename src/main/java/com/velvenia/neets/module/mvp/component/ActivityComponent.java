/*
 * Dagger compiles this interface into a generated component that fills the @Inject fields of the
 * listed screens. Its builder takes an AppComponent and an ActivityModule. AppComponent exports
 * only Context and RetrofitHelper, so every other dependency of these screens has to be bound in
 * ActivityModule, including the Activity returned by getActivity(), or the build fails. Bindings
 * marked @ActivityScope are created once per component instance and shared by everything injected
 * through that same instance.
 */
package com.velvenia.neets.module.mvp.component;

import android.app.Activity;

import com.velvenia.neets.module.Discovery.ArticleCategoryActivity;
import com.velvenia.neets.module.Discovery.ArticleDetailActivity;
import com.velvenia.neets.module.IM.ui.ChatActivity;
import com.velvenia.neets.module.IM.ui.ConversationActivity;
import com.velvenia.neets.module.community.AddTopicVideoActivity;
import com.velvenia.neets.module.community.LikedUsersActivity;
import com.velvenia.neets.module.community.LookMoreTopicActivity;
import com.velvenia.neets.module.community.MoreTopicActivity;
import com.velvenia.neets.module.community.VideoNoteActivity;
import com.velvenia.neets.module.community.VideosModule2Activity;
import com.velvenia.neets.module.community.VideosModuleActivity;
import com.velvenia.neets.module.detail.DramaShareResonActivity;
import com.velvenia.neets.module.detail.NewVideoDetailActivity;
import com.velvenia.neets.module.detail.ReportActivity;
import com.velvenia.neets.module.detail.VideoPlayActivity;
import com.velvenia.neets.module.inventory.AllInventoryActivity;
import com.velvenia.neets.module.inventory.AllSubscribeActivity;
import com.velvenia.neets.module.inventory.AllWatchedActivity;
import com.velvenia.neets.module.inventory.CreateNewDramaActivity;
import com.velvenia.neets.module.inventory.EditDramaSheetActivity;
import com.velvenia.neets.module.inventory.NewDramaDetailActivity;
import com.velvenia.neets.module.login.ui.BindAccountActivity;
import com.velvenia.neets.module.login.ui.BindPhoneActivity;
import com.velvenia.neets.module.login.ui.ConfirmPhoneActivity;
import com.velvenia.neets.module.login.ui.InputPasswordActivity;
import com.velvenia.neets.module.login.ui.InputPhoneActivity;
import com.velvenia.neets.module.login.ui.InputSmsCodeActivity;
import com.velvenia.neets.module.login.ui.MergeAccountActivity;
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.module.login.ui.PwdLoginActivity;
import com.velvenia.neets.module.my.AdvertisementActivity;
import com.velvenia.neets.module.my.AdvertisementCenterActivity;
import com.velvenia.neets.module.my.SettingActivity;
import com.velvenia.neets.module.my.UserInfoDetailActivity;
import com.velvenia.neets.module.my.UserInfoEditActivity;
import com.velvenia.neets.module.personal.AllOthersSubscribeActivity;
import com.velvenia.neets.module.personal.MyFansActivity;
import com.velvenia.neets.module.personal.MyFollowActivity;
import com.velvenia.neets.module.personal.MyImgViewActivity;
import com.velvenia.neets.module.personal.MyZanNoteActivity;
import com.velvenia.neets.module.personal.OthersHomePageActivity;
import com.velvenia.neets.module.personal.PersonalHomePageActivity;
import com.velvenia.neets.module.search.SearchCommunityActivity;
import com.velvenia.neets.module.search.SearchCommunityResultActivity;
import com.velvenia.neets.module.search.SearchThemeActivity;
import com.velvenia.neets.module.search.SearchThemeAllActivity;
import com.velvenia.neets.module.search.SearchVideoActivity;
import com.velvenia.neets.module.mvp.module.ActivityModule;
import com.velvenia.neets.module.mvp.scope.ActivityScope;

import dagger.Component;

/**
 * Activity-level component. It supplies the models and presenters of the MVP screens, which
 * inject themselves through BaseMvpActivity.getActivityComponent().
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Provision method that lets callers and dependent components read the Activity binding.
     * Dagger resolves it from ActivityModule, because AppComponent exports no Activity. It returns
     * the cached instance when that binding is scoped.
     */
    Activity getActivity();

    void inject(VideosModuleActivity videosModuleActivity);

    void inject(AddTopicVideoActivity addTopicVideoActivity);

    void inject(LikedUsersActivity likedUsersActivity);

    void inject(LookMoreTopicActivity lookMoreTopicActivity);

    void inject(MoreTopicActivity moreTopicActivity);

    void inject(VideoNoteActivity videoNoteActivity);

    void inject(VideosModule2Activity videosModule2Activity);

    void inject(ChatActivity chatActivity);

    void inject(ConversationActivity conversationActivity);

    void inject(NewDramaDetailActivity newDramaDetailActivity);

    void inject(MergeAccountActivity mergeAccountActivity);

    void inject(NewLoginActivity newLoginActivity);

    void inject(InputPasswordActivity inputPasswordActivity);

    void inject(BindPhoneActivity bindPhoneActivity);

    void inject(InputPhoneActivity inputPhoneActivity);

    void inject(InputSmsCodeActivity inputSmsCodeActivity);

    void inject(PwdLoginActivity pwdLoginActivity);

    void inject(ConfirmPhoneActivity confirmPhoneActivity);

    void inject(MyFansActivity myFansActivity);

    void inject(MyFollowActivity myFollowActivity);

    void inject(MyZanNoteActivity myZanNoteActivity);

    void inject(OthersHomePageActivity othersHomePageActivity);

    void inject(PersonalHomePageActivity personalHomePageActivity);

    void inject(SearchCommunityActivity searchCommunityActivity);

    void inject(SearchCommunityResultActivity searchCommunityResultActivity);

    void inject(BindAccountActivity bindAccountActivity);

    void inject(AdvertisementActivity advertisementActivity);

    void inject(ArticleCategoryActivity articleCategoryActivity);

    void inject(ArticleDetailActivity articleDetailActivity);

    void inject(SearchVideoActivity searchVideoActivity);

    void inject(UserInfoEditActivity userInfoEditActivity);

    /**
     * Declaration order carries no meaning, since Dagger matches by parameter type. A second
     * overload for the same class is a Java compile error.
     */
    void inject(MyImgViewActivity myImgViewActivity);

    void inject(UserInfoDetailActivity userInfoDetailActivity);

    void inject(CreateNewDramaActivity createNewDramaActivity);

    void inject(EditDramaSheetActivity editDramaSheetActivity);

    void inject(AdvertisementCenterActivity advertisementCenterActivity);

    void inject(AllInventoryActivity allInventoryActivity);

    void inject(AllSubscribeActivity allSubscribeActivity);

    void inject(AllWatchedActivity allWatchedActivity);

    void inject(AllOthersSubscribeActivity allOthersSubscribeActivity);

    void inject(DramaShareResonActivity dramaShareResonActivity);

    /**
     * Calling inject again on the same activity overwrites its fields. With the same component
     * instance, scoped bindings come back as the same objects, while unscoped ones are built anew
     * on each call.
     */
    void inject(VideoPlayActivity videoPlayActivity);

    void inject(ReportActivity reportActivity);

    void inject(SettingActivity settingActivity);

    void inject(SearchThemeActivity searchThemeActivity);

    void inject(SearchThemeAllActivity searchThemeAllActivity);

    /**
     * A new MVP screen needs its own overload here before it can call inject(this). Without one,
     * that call does not compile unless an overload for a supertype exists, and then only the
     * supertype's fields are filled.
     */
    void inject(NewVideoDetailActivity newVideoDetailActivity);
}
