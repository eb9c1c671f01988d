/*
 * Wires each listed Activity to the model or presenter it needs, all of them fed by a single
 * RetrofitHelper source taken from an AppComponent. Outside code gets an instance only through
 * builder(): it must supply both an ActivityModule and an AppComponent, then call build(), which
 * runs initialize once to create every provider and members injector. Most inject overloads then
 * hand their Activity to the injector prepared for its type, while the SearchVideoActivity
 * overload sets nothing. getActivity returns the module's Activity, cached after the first call.
 * All fields are set once in initialize and only read afterward, so the order of assignments in
 * that method matters.
 */
package com.velvenia.neets.module.mvp.component;

import android.app.Activity;

import com.velvenia.neets.module.Discovery.ArticleCategoryActivity;
import com.velvenia.neets.module.Discovery.ArticleCategoryActivity_MembersInjector;
import com.velvenia.neets.module.Discovery.ArticleDetailActivity;
import com.velvenia.neets.module.Discovery.ArticleDetailActivity_MembersInjector;
import com.velvenia.neets.module.Discovery.model.ArticleCategoryModel;
import com.velvenia.neets.module.Discovery.model.ArticleCategoryModel_Factory;
import com.velvenia.neets.module.Discovery.model.ArticleDetailModel;
import com.velvenia.neets.module.Discovery.model.ArticleDetailModel_Factory;
import com.velvenia.neets.module.IM.presenter.ChatPresenter;
import com.velvenia.neets.module.IM.presenter.ChatPresenter_Factory;
import com.velvenia.neets.module.IM.presenter.ConversationPresenter;
import com.velvenia.neets.module.IM.presenter.ConversationPresenter_Factory;
import com.velvenia.neets.module.IM.ui.ChatActivity;
import com.velvenia.neets.module.IM.ui.ChatActivity_MembersInjector;
import com.velvenia.neets.module.IM.ui.ConversationActivity;
import com.velvenia.neets.module.IM.ui.ConversationActivity_MembersInjector;
import com.velvenia.neets.module.community.AddTopicVideoActivity;
import com.velvenia.neets.module.community.AddTopicVideoActivity_MembersInjector;
import com.velvenia.neets.module.community.LikedUsersActivity;
import com.velvenia.neets.module.community.LikedUsersActivity_MembersInjector;
import com.velvenia.neets.module.community.LookMoreTopicActivity;
import com.velvenia.neets.module.community.LookMoreTopicActivity_MembersInjector;
import com.velvenia.neets.module.community.MoreTopicActivity;
import com.velvenia.neets.module.community.MoreTopicActivity_MembersInjector;
import com.velvenia.neets.module.community.VideoNoteActivity;
import com.velvenia.neets.module.community.VideoNoteActivity_MembersInjector;
import com.velvenia.neets.module.community.VideosModule2Activity;
import com.velvenia.neets.module.community.VideosModule2Activity_MembersInjector;
import com.velvenia.neets.module.community.VideosModuleActivity;
import com.velvenia.neets.module.community.VideosModuleActivity_MembersInjector;
import com.velvenia.neets.module.community.model.LikedUsersModel;
import com.velvenia.neets.module.community.model.LikedUsersModel_Factory;
import com.velvenia.neets.module.community.model.LookMoreTopicModel;
import com.velvenia.neets.module.community.model.LookMoreTopicModel_Factory;
import com.velvenia.neets.module.community.model.MoreTopicModel;
import com.velvenia.neets.module.community.model.MoreTopicModel_Factory;
import com.velvenia.neets.module.community.model.ReleaseVideoModel;
import com.velvenia.neets.module.community.model.ReleaseVideoModel_Factory;
import com.velvenia.neets.module.community.model.VideoNoteModel;
import com.velvenia.neets.module.community.model.VideoNoteModel_Factory;
import com.velvenia.neets.module.community.model.VideosModuleModel;
import com.velvenia.neets.module.community.model.VideosModuleModel_Factory;
import com.velvenia.neets.module.detail.DramaShareResonActivity;
import com.velvenia.neets.module.detail.DramaShareResonActivity_MembersInjector;
import com.velvenia.neets.module.detail.NewVideoDetailActivity;
import com.velvenia.neets.module.detail.NewVideoDetailActivity_MembersInjector;
import com.velvenia.neets.module.detail.ReportActivity;
import com.velvenia.neets.module.detail.ReportActivity_MembersInjector;
import com.velvenia.neets.module.detail.VideoPlayActivity;
import com.velvenia.neets.module.detail.VideoPlayActivity_MembersInjector;
import com.velvenia.neets.module.detail.model.ItemDetailModel;
import com.velvenia.neets.module.detail.model.ItemDetailModel_Factory;
import com.velvenia.neets.module.detail.model.ReportModel;
import com.velvenia.neets.module.detail.model.ReportModel_Factory;
import com.velvenia.neets.module.detail.model.ShareInventoryModel;
import com.velvenia.neets.module.detail.model.ShareInventoryModel_Factory;
import com.velvenia.neets.module.detail.model.VideoPlayModel;
import com.velvenia.neets.module.detail.model.VideoPlayModel_Factory;
import com.velvenia.neets.module.inventory.AllInventoryActivity;
import com.velvenia.neets.module.inventory.AllInventoryActivity_MembersInjector;
import com.velvenia.neets.module.inventory.AllSubscribeActivity;
import com.velvenia.neets.module.inventory.AllSubscribeActivity_MembersInjector;
import com.velvenia.neets.module.inventory.AllWatchedActivity;
import com.velvenia.neets.module.inventory.AllWatchedActivity_MembersInjector;
import com.velvenia.neets.module.inventory.CreateNewDramaActivity;
import com.velvenia.neets.module.inventory.CreateNewDramaActivity_MembersInjector;
import com.velvenia.neets.module.inventory.EditDramaSheetActivity;
import com.velvenia.neets.module.inventory.EditDramaSheetActivity_MembersInjector;
import com.velvenia.neets.module.inventory.NewDramaDetailActivity;
import com.velvenia.neets.module.inventory.NewDramaDetailActivity_MembersInjector;
import com.velvenia.neets.module.inventory.model.AllInventoryModel;
import com.velvenia.neets.module.inventory.model.AllInventoryModel_Factory;
import com.velvenia.neets.module.inventory.model.AllSubscribeModel;
import com.velvenia.neets.module.inventory.model.AllSubscribeModel_Factory;
import com.velvenia.neets.module.inventory.model.AllWatchedModel;
import com.velvenia.neets.module.inventory.model.AllWatchedModel_Factory;
import com.velvenia.neets.module.inventory.model.CreateInventoryModel;
import com.velvenia.neets.module.inventory.model.CreateInventoryModel_Factory;
import com.velvenia.neets.module.inventory.model.EditInventoryModel;
import com.velvenia.neets.module.inventory.model.EditInventoryModel_Factory;
import com.velvenia.neets.module.inventory.model.InventoryModel;
import com.velvenia.neets.module.inventory.model.InventoryModel_Factory;
import com.velvenia.neets.module.login.model.BindAccountModel;
import com.velvenia.neets.module.login.model.BindAccountModel_Factory;
import com.velvenia.neets.module.login.model.MergeAccountModel;
import com.velvenia.neets.module.login.model.MergeAccountModel_Factory;
import com.velvenia.neets.module.login.model.NewLoginModel;
import com.velvenia.neets.module.login.model.NewLoginModel_Factory;
import com.velvenia.neets.module.login.model.PasswordModel;
import com.velvenia.neets.module.login.model.PasswordModel_Factory;
import com.velvenia.neets.module.login.model.PhoneModel;
import com.velvenia.neets.module.login.model.PhoneModel_Factory;
import com.velvenia.neets.module.login.model.PwdLoginModel;
import com.velvenia.neets.module.login.model.PwdLoginModel_Factory;
import com.velvenia.neets.module.login.model.UnitePhoneModel;
import com.velvenia.neets.module.login.model.UnitePhoneModel_Factory;
import com.velvenia.neets.module.login.ui.BindAccountActivity;
import com.velvenia.neets.module.login.ui.BindAccountActivity_MembersInjector;
import com.velvenia.neets.module.login.ui.BindPhoneActivity;
import com.velvenia.neets.module.login.ui.BindPhoneActivity_MembersInjector;
import com.velvenia.neets.module.login.ui.ConfirmPhoneActivity;
import com.velvenia.neets.module.login.ui.ConfirmPhoneActivity_MembersInjector;
import com.velvenia.neets.module.login.ui.InputPasswordActivity;
import com.velvenia.neets.module.login.ui.InputPasswordActivity_MembersInjector;
import com.velvenia.neets.module.login.ui.InputPhoneActivity;
import com.velvenia.neets.module.login.ui.InputPhoneActivity_MembersInjector;
import com.velvenia.neets.module.login.ui.InputSmsCodeActivity;
import com.velvenia.neets.module.login.ui.InputSmsCodeActivity_MembersInjector;
import com.velvenia.neets.module.login.ui.MergeAccountActivity;
import com.velvenia.neets.module.login.ui.MergeAccountActivity_MembersInjector;
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.module.login.ui.NewLoginActivity_MembersInjector;
import com.velvenia.neets.module.login.ui.PwdLoginActivity;
import com.velvenia.neets.module.login.ui.PwdLoginActivity_MembersInjector;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.module.ActivityModule;
import com.velvenia.neets.module.mvp.module.ActivityModule_ProvideActivityFactory;
import com.velvenia.neets.module.my.AdvertisementActivity;
import com.velvenia.neets.module.my.AdvertisementActivity_MembersInjector;
import com.velvenia.neets.module.my.AdvertisementCenterActivity;
import com.velvenia.neets.module.my.AdvertisementCenterActivity_MembersInjector;
import com.velvenia.neets.module.my.SettingActivity;
import com.velvenia.neets.module.my.SettingActivity_MembersInjector;
import com.velvenia.neets.module.my.UserInfoDetailActivity;
import com.velvenia.neets.module.my.UserInfoDetailActivity_MembersInjector;
import com.velvenia.neets.module.my.UserInfoEditActivity;
import com.velvenia.neets.module.my.UserInfoEditActivity_MembersInjector;
import com.velvenia.neets.module.my.advertisement.model.AdvertisementModel;
import com.velvenia.neets.module.my.advertisement.model.AdvertisementModel_Factory;
import com.velvenia.neets.module.my.model.AdModel;
import com.velvenia.neets.module.my.model.AdModel_Factory;
import com.velvenia.neets.module.my.model.EditUserModel;
import com.velvenia.neets.module.my.model.EditUserModel_Factory;
import com.velvenia.neets.module.my.model.SettingModel;
import com.velvenia.neets.module.my.model.SettingModel_Factory;
import com.velvenia.neets.module.my.model.UserInfoDetailModel;
import com.velvenia.neets.module.my.model.UserInfoDetailModel_Factory;
import com.velvenia.neets.module.personal.AllOthersSubscribeActivity;
import com.velvenia.neets.module.personal.AllOthersSubscribeActivity_MembersInjector;
import com.velvenia.neets.module.personal.MyFansActivity;
import com.velvenia.neets.module.personal.MyFansActivity_MembersInjector;
import com.velvenia.neets.module.personal.MyFollowActivity;
import com.velvenia.neets.module.personal.MyFollowActivity_MembersInjector;
import com.velvenia.neets.module.personal.MyImgViewActivity;
import com.velvenia.neets.module.personal.MyImgViewActivity_MembersInjector;
import com.velvenia.neets.module.personal.MyZanNoteActivity;
import com.velvenia.neets.module.personal.MyZanNoteActivity_MembersInjector;
import com.velvenia.neets.module.personal.OthersHomePageActivity;
import com.velvenia.neets.module.personal.OthersHomePageActivity_MembersInjector;
import com.velvenia.neets.module.personal.PersonalHomePageActivity;
import com.velvenia.neets.module.personal.PersonalHomePageActivity_MembersInjector;
import com.velvenia.neets.module.personal.model.MyFansModel;
import com.velvenia.neets.module.personal.model.MyFansModel_Factory;
import com.velvenia.neets.module.personal.model.MyFollowModel;
import com.velvenia.neets.module.personal.model.MyFollowModel_Factory;
import com.velvenia.neets.module.personal.model.MyZanNoteModel;
import com.velvenia.neets.module.personal.model.MyZanNoteModel_Factory;
import com.velvenia.neets.module.personal.model.OtherSubscribeModel;
import com.velvenia.neets.module.personal.model.OtherSubscribeModel_Factory;
import com.velvenia.neets.module.personal.model.PersonalHomePageModel;
import com.velvenia.neets.module.personal.model.PersonalHomePageModel_Factory;
import com.velvenia.neets.module.personal.model.UploadImageModel;
import com.velvenia.neets.module.personal.model.UploadImageModel_Factory;
import com.velvenia.neets.module.search.SearchCommunityActivity;
import com.velvenia.neets.module.search.SearchCommunityActivity_MembersInjector;
import com.velvenia.neets.module.search.SearchCommunityResultActivity;
import com.velvenia.neets.module.search.SearchCommunityResultActivity_MembersInjector;
import com.velvenia.neets.module.search.SearchThemeActivity;
import com.velvenia.neets.module.search.SearchThemeActivity_MembersInjector;
import com.velvenia.neets.module.search.SearchThemeAllActivity;
import com.velvenia.neets.module.search.SearchThemeAllActivity_MembersInjector;
import com.velvenia.neets.module.search.SearchVideoActivity;
import com.velvenia.neets.module.search.model.SearchCommunityModel;
import com.velvenia.neets.module.search.model.SearchCommunityModel_Factory;
import com.velvenia.neets.module.search.model.SearchCommunityResultModel;
import com.velvenia.neets.module.search.model.SearchCommunityResultModel_Factory;
import com.velvenia.neets.module.search.presenter.JddSearchUtil;
import com.velvenia.neets.module.search.presenter.JddSearchUtil_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Activity组件
 * 目的:将M,V,P注入到一个Activity中,才能在Activity中获取到M,V,P层
 */
public final class DaggerActivityComponent implements ActivityComponent {
    //生成Activity
    private Provider<Activity> activityProvider;
    //获取到具体的网络请求实例
    private Provider<RetrofitHelper> retrofitHelperProvider;

    //获取到model
    private Provider<VideosModuleModel> videosModuleModel;
    /**
     * Built in initialize from videosModuleModel and read only by inject(VideosModuleActivity).
     */
    private MembersInjector<VideosModuleActivity> videosModuleActivityInjector;
    /**
     * Model provider for AddTopicVideoActivity. The model and activity names differ, so search for
     * ReleaseVideoModel, not an AddTopicVideo model, when tracing this screen.
     */
    private Provider<ReleaseVideoModel> releaseVideoModel;
    private MembersInjector<AddTopicVideoActivity> addTopicVideoActivityInjector;
    /**
     * Backs only likedUsersActivityInjector. Like every model provider here, it is a factory over
     * retrofitHelperProvider and is not wrapped in DoubleCheck, so this component keeps no model
     * instance of its own.
     */
    private Provider<LikedUsersModel> likedUsersModel;
    private MembersInjector<LikedUsersActivity> likedUsersActivityInjector;
    /**
     * Read only when lookMoreTopicActivityInjector is created. It is a separate provider from
     * moreTopicModel below, even though both screens deal with topics.
     */
    private Provider<LookMoreTopicModel> lookMoreTopicModel;
    private MembersInjector<LookMoreTopicActivity> lookMoreTopicActivityInjector;
    private Provider<MoreTopicModel> moreTopicModel;
    private MembersInjector<MoreTopicActivity> moreTopicActivityInjector;
    /**
     * Model provider for VideoNoteActivity, used by no other injector here.
     */
    private Provider<VideoNoteModel> videoNoteModel;
    private MembersInjector<VideoNoteActivity> videoNoteActivityInjector;
    /**
     * Has no model field of its own. initialize builds it from videosModuleModel, the same
     * provider VideosModuleActivity uses, so changes to what VideosModuleModel needs affect both
     * screens.
     */
    private MembersInjector<VideosModule2Activity> videosModule2ActivityInjector;

    /**
     * A presenter provider rather than a model provider, but wired the same way: a factory over
     * retrofitHelperProvider handed to ChatActivity's injector.
     */
    private Provider<ChatPresenter> chatPresenter;
    private MembersInjector<ChatActivity> chatActivityInjector;

    /**
     * Presenter provider for ConversationActivity, separate from chatPresenter, so the two IM
     * screens do not share a provider.
     */
    private Provider<ConversationPresenter> conversationPresenter;
    private MembersInjector<ConversationActivity> conversationActivityInjector;

    /**
     * Only NewDramaDetailActivity's injector takes this provider. The other inventory screens
     * further down each get their own model provider.
     */
    private Provider<InventoryModel> inventoryModel;
    private MembersInjector<NewDramaDetailActivity> newDramaDetailActivityInjector;


    //登录model
    private Provider<MergeAccountModel> mergeAccountModel;
    /**
     * Built from mergeAccountModel and read only by inject(MergeAccountActivity).
     */
    private MembersInjector<MergeAccountActivity> mergeAccountActivityInjector;

    /**
     * Model provider for NewLoginActivity. It is separate from pwdLoginModel, so the two login
     * screens are wired to different models.
     */
    private Provider<NewLoginModel> newLoginModel;
    private MembersInjector<NewLoginActivity> newLoginActivityInjector;

    /**
     * Backs InputPasswordActivity. The model is named PasswordModel, not after the activity.
     */
    private Provider<PasswordModel> passwordModel;
    private MembersInjector<InputPasswordActivity> inputPasswordActivityInjector;

    /**
     * Shared by the two injectors that follow, for BindPhoneActivity and InputPhoneActivity, which
     * both draw from this one factory object.
     */
    private Provider<PhoneModel> phoneModel;
    private MembersInjector<BindPhoneActivity> bindPhoneActivityInjector;
    private MembersInjector<InputPhoneActivity> inputPhoneActivityInjector;

    /**
     * Feeds both InputSmsCodeActivity and PwdLoginActivity, so any change to what PwdLoginModel
     * requires also reaches the SMS code screen.
     */
    private Provider<PwdLoginModel> pwdLoginModel;
    private MembersInjector<InputSmsCodeActivity> inputSmsCodeActivityInjector;
    private MembersInjector<PwdLoginActivity> pwdLoginActivityInjector;

    /**
     * Backs ConfirmPhoneActivity only. It is distinct from phoneModel, even though both concern
     * phone numbers.
     */
    private Provider<UnitePhoneModel> unitePhoneModel;
    private MembersInjector<ConfirmPhoneActivity> confirmPhoneActivityInjector;

    /**
     * Model provider for MyFansActivity.
     */
    private Provider<MyFansModel> myFansModel;
    private MembersInjector<MyFansActivity> myFansActivityInjector;

    //个人全部关注
    private Provider<MyFollowModel> myFollowModel;
    private MembersInjector<MyFollowActivity> myFollowActivityInjector;
    /**
     * Model provider for MyZanNoteActivity, read only in initialize when its injector is created.
     */
    private Provider<MyZanNoteModel> myZanNoteModel;
    private MembersInjector<MyZanNoteActivity> myZanNoteActivityInjector;
    /**
     * One provider backs both OthersHomePageActivity and PersonalHomePageActivity. The two home
     * pages differ in their activities, not in their model wiring.
     */
    private Provider<PersonalHomePageModel> personalHomePageModel;
    private MembersInjector<OthersHomePageActivity> othersHomePageActivityInjector;
    private MembersInjector<PersonalHomePageActivity> personalHomePageActivityInjector;

    /**
     * Model provider for SearchCommunityActivity. It is separate from searchCommunityResultModel
     * below, so the search screen and its result screen use different models.
     */
    private Provider<SearchCommunityModel> searchCommunityModel;
    private MembersInjector<SearchCommunityActivity> searchCommunityActivityInjector;


    private Provider<SearchCommunityResultModel> searchCommunityResultModel;
    private MembersInjector<SearchCommunityResultActivity> searchCommunityResultActivityInjector;

    //绑定第三方账号
    private Provider<BindAccountModel> bindAccountModel;
    /**
     * Built from bindAccountModel and read only by inject(BindAccountActivity).
     */
    private MembersInjector<BindAccountActivity> bindAccountActivityInjector;

    //广告
    private Provider<AdModel> adModel;
    /**
     * Takes AdModel. AdvertisementCenterActivity further down takes the separate
     * AdvertisementModel, so the two advertisement screens share no provider.
     */
    private MembersInjector<AdvertisementActivity> advertisementActivityInjector;

    //文章

    private Provider<ArticleCategoryModel> articleCategoryModel;
    /**
     * Built from articleCategoryModel. articleDetailModel below is a separate provider for the
     * article detail screen.
     */
    private MembersInjector<ArticleCategoryActivity> articleCategoryActivityInjector;
    private Provider<ArticleDetailModel> articleDetailModel;
    private MembersInjector<ArticleDetailActivity> articleDetailActivityInjector;
    //编辑信息
    private Provider<EditUserModel> editUserModel;
    /**
     * Takes editUserModel. The name of the model differs from the name of the activity.
     */
    private MembersInjector<UserInfoEditActivity> userInfoEditActivityInjector;
    private Provider<UploadImageModel> uploadImageModel;
    /**
     * Takes uploadImageModel, so MyImgViewActivity is wired to an upload model rather than one
     * named after the screen.
     */
    private MembersInjector<MyImgViewActivity> myImgViewActivityInjector;
    private Provider<UserInfoDetailModel> userInfoDetailModel;
    /**
     * Built from userInfoDetailModel and used only by inject(UserInfoDetailActivity).
     */
    private MembersInjector<UserInfoDetailActivity> userInfoDetailActivityInjector;
    private Provider<CreateInventoryModel> createInventoryModel;
    /**
     * Takes createInventoryModel, so CreateNewDramaActivity reaches the network through a model
     * named for inventories.
     */
    private MembersInjector<CreateNewDramaActivity> createNewDramaActivityInjector;
    private Provider<EditInventoryModel> editInventoryModel;
    /**
     * Takes editInventoryModel, following the same inventory naming as the create screen above.
     */
    private MembersInjector<EditDramaSheetActivity> editDramaSheetActivityInjector;
    private Provider<AdvertisementModel> advertisementModel;
    /**
     * Built from advertisementModel, which lives in a different package from AdModel above.
     */
    private MembersInjector<AdvertisementCenterActivity> advertisementCenterActivityInjector;
    private Provider<AllInventoryModel> allInventoryModel;
    /**
     * Model provider and injector for AllInventoryActivity. This is the pattern most screens in
     * this class follow: one model provider, one injector.
     */
    private MembersInjector<AllInventoryActivity> allInventoryActivityInjector;
    private Provider<AllSubscribeModel> allSubscribeModel;
    /**
     * Used by AllSubscribeActivity only. AllOthersSubscribeActivity below takes
     * otherSubscribeModel instead.
     */
    private MembersInjector<AllSubscribeActivity> allSubscribeActivityInjector;

    private Provider<AllWatchedModel> allWatchedModel;
    /**
     * Built from allWatchedModel and read only by inject(AllWatchedActivity).
     */
    private MembersInjector<AllWatchedActivity> allWatchedActivityInjector;
    private Provider<OtherSubscribeModel> otherSubscribeModel;
    /**
     * Built from otherSubscribeModel, not allSubscribeModel, so the two subscription lists are
     * wired to different models.
     */
    private MembersInjector<AllOthersSubscribeActivity> allOthersSubscribeActivityInjector;

    private Provider<ShareInventoryModel> shareInventoryModel;
    /**
     * Takes shareInventoryModel. The activity's name and its model's name do not match.
     */
    private MembersInjector<DramaShareResonActivity> dramaShareResonActivityInjector;
    private Provider<VideoPlayModel> videoPlayModel;
    /**
     * Built from videoPlayModel. NewVideoDetailActivity, further down, uses itemDetailModel
     * instead.
     */
    private MembersInjector<VideoPlayActivity> videoPlayActivityInjector;

    private Provider<ReportModel> reportModel;
    /**
     * Built from reportModel and read only by inject(ReportActivity).
     */
    private MembersInjector<ReportActivity> reportActivityInjector;

    private Provider<SettingModel> settingModel;

    /**
     * Built from settingModel and read only by inject(SettingActivity).
     */
    private MembersInjector<SettingActivity> settingActivityInjector;

    /**
     * A search helper from a presenter package, provided in the same way as the models. Both
     * search theme injectors below take it.
     */
    private Provider<JddSearchUtil> jddSearchUtil;
    private MembersInjector<SearchThemeActivity> searchThemeActivityInjector;
    private MembersInjector<SearchThemeAllActivity> searchThemeAllActivityInjector;
    private Provider<ItemDetailModel> itemDetailModel;
    /**
     * Takes itemDetailModel, so the detail screen's name and its model's name differ.
     */
    private MembersInjector<NewVideoDetailActivity> newVideoDetailActivityInjector;

    /**
     * Private, so the only way to reach this constructor is Builder.build, which has already
     * rejected a missing ActivityModule or AppComponent. The assert runs only when the JVM has
     * assertions enabled; otherwise a null builder would fail on the first field read in
     * initialize.
     */
    private DaggerActivityComponent(Builder builder) {
        assert builder != null;
        // initialize reads both inputs from the builder, which is why it runs here, after build
        // has checked them.
        initialize(builder);
    }

    /**
     * The only entry point for outside code, since the constructor is private. Each call returns a
     * new, empty Builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns every field, and creates each provider before the injector that takes it. Each
     * create call receives the field's value at that moment. If a model line moved below its
     * injector, or the retrofitHelperProvider line moved below the factories, those calls would
     * receive null and fail later at injection time.
     */
    private void initialize(final Builder builder) {

        // DoubleCheck caches the module's provide result. The first getActivity call fixes the
        // instance, and later calls return that same object. This is the only provider in
        // initialize that is wrapped this way.
        this.activityProvider = DoubleCheck.provider(
                ActivityModule_ProvideActivityFactory.create(builder.activityModule));


        // Only adapts the AppComponent into a Provider. No RetrofitHelper is fetched at this
        // point; each get call goes back to appComponent.getRetrofitHelper().
        this.retrofitHelperProvider = new RetrofitHelperProvider(builder.appComponent);

        // Every model and presenter factory below takes this same retrofitHelperProvider as its
        // only argument.
        this.videosModuleModel =
                VideosModuleModel_Factory.create(retrofitHelperProvider);
        // Each injector is created from the provider assigned just above it, so keep these
        // assignments in pairs and in this order.
        this.videosModuleActivityInjector =
                VideosModuleActivity_MembersInjector.create(videosModuleModel);

        this.releaseVideoModel =
                ReleaseVideoModel_Factory.create(retrofitHelperProvider);
        this.addTopicVideoActivityInjector =
                AddTopicVideoActivity_MembersInjector.create(releaseVideoModel);

        this.likedUsersModel =
                LikedUsersModel_Factory.create(retrofitHelperProvider);
        this.likedUsersActivityInjector =
                LikedUsersActivity_MembersInjector.create(likedUsersModel);

        this.lookMoreTopicModel =
                LookMoreTopicModel_Factory.create(retrofitHelperProvider);
        this.lookMoreTopicActivityInjector =
                LookMoreTopicActivity_MembersInjector.create(lookMoreTopicModel);


        this.moreTopicModel =
                MoreTopicModel_Factory.create(retrofitHelperProvider);
        this.moreTopicActivityInjector =
                MoreTopicActivity_MembersInjector.create(moreTopicModel);


        this.videoNoteModel =
                VideoNoteModel_Factory.create(retrofitHelperProvider);
        this.videoNoteActivityInjector =
                VideoNoteActivity_MembersInjector.create(videoNoteModel);

        // Reuses videosModuleModel instead of creating a second provider, so VideosModuleActivity
        // and VideosModule2Activity take their model from one factory object.
        this.videosModule2ActivityInjector =
                VideosModule2Activity_MembersInjector.create(videosModuleModel);

        // The IM screens receive presenters, but the wiring is the same: a factory over
        // retrofitHelperProvider handed to the activity's injector.
        this.chatPresenter =
                ChatPresenter_Factory.create(retrofitHelperProvider);
        this.chatActivityInjector =
                ChatActivity_MembersInjector.create(chatPresenter);

        this.conversationPresenter =
                ConversationPresenter_Factory.create(retrofitHelperProvider);
        this.conversationActivityInjector =
                ConversationActivity_MembersInjector.create(conversationPresenter);

        this.inventoryModel =
                InventoryModel_Factory.create(retrofitHelperProvider);
        this.newDramaDetailActivityInjector =
                NewDramaDetailActivity_MembersInjector.create(inventoryModel);

        //登录
        this.mergeAccountModel =
                MergeAccountModel_Factory.create(retrofitHelperProvider);
        this.mergeAccountActivityInjector =
                MergeAccountActivity_MembersInjector.create(mergeAccountModel);

        this.newLoginModel =
                NewLoginModel_Factory.create(retrofitHelperProvider);
        this.newLoginActivityInjector =
                NewLoginActivity_MembersInjector.create(newLoginModel);

        this.passwordModel =
                PasswordModel_Factory.create(retrofitHelperProvider);
        this.inputPasswordActivityInjector =
                InputPasswordActivity_MembersInjector.create(passwordModel);

        this.phoneModel =
                PhoneModel_Factory.create(retrofitHelperProvider);
        // phoneModel is passed to this injector and to the next one, so both phone screens depend
        // on it.
        this.bindPhoneActivityInjector =
                BindPhoneActivity_MembersInjector.create(phoneModel);
        this.inputPhoneActivityInjector =
                InputPhoneActivity_MembersInjector.create(phoneModel);

        this.pwdLoginModel =
                PwdLoginModel_Factory.create(retrofitHelperProvider);
        // The SMS code screen is wired to pwdLoginModel, the same provider that
        // pwdLoginActivityInjector below uses.
        this.inputSmsCodeActivityInjector =
                InputSmsCodeActivity_MembersInjector.create(pwdLoginModel);

        this.pwdLoginActivityInjector =
                PwdLoginActivity_MembersInjector.create(pwdLoginModel);

        this.unitePhoneModel =
                UnitePhoneModel_Factory.create(retrofitHelperProvider);
        this.confirmPhoneActivityInjector =
                ConfirmPhoneActivity_MembersInjector.create(unitePhoneModel);

        this.myFansModel =
                MyFansModel_Factory.create(retrofitHelperProvider);
        this.myFansActivityInjector =
                MyFansActivity_MembersInjector.create(myFansModel);

        this.myFollowModel =
                MyFollowModel_Factory.create(retrofitHelperProvider);
        this.myFollowActivityInjector =
                MyFollowActivity_MembersInjector.create(myFollowModel);

        this.myZanNoteModel =
                MyZanNoteModel_Factory.create(retrofitHelperProvider);
        this.myZanNoteActivityInjector =
                MyZanNoteActivity_MembersInjector.create(myZanNoteModel);

        this.personalHomePageModel =
                PersonalHomePageModel_Factory.create(retrofitHelperProvider);
        // Both home page injectors take personalHomePageModel. This one is for the page of another
        // user, and the next is for the user's own page.
        this.othersHomePageActivityInjector =
                OthersHomePageActivity_MembersInjector.create(personalHomePageModel);

        this.personalHomePageActivityInjector =
                PersonalHomePageActivity_MembersInjector.create(personalHomePageModel);

        this.searchCommunityModel =
                SearchCommunityModel_Factory.create(retrofitHelperProvider);
        this.searchCommunityActivityInjector =
                SearchCommunityActivity_MembersInjector.create(searchCommunityModel);


        this.searchCommunityResultModel =
                SearchCommunityResultModel_Factory.create(retrofitHelperProvider);
        this.searchCommunityResultActivityInjector =
                SearchCommunityResultActivity_MembersInjector.create(searchCommunityResultModel);

        this.bindAccountModel =
                BindAccountModel_Factory.create(retrofitHelperProvider);
        this.bindAccountActivityInjector =
                BindAccountActivity_MembersInjector.create(bindAccountModel);


        // AdModel is created here for AdvertisementActivity. AdvertisementCenterActivity gets
        // AdvertisementModel further down.
        this.adModel =
                AdModel_Factory.create(retrofitHelperProvider);
        this.advertisementActivityInjector =
                AdvertisementActivity_MembersInjector.create(adModel);

        this.articleCategoryModel =
                ArticleCategoryModel_Factory.create(retrofitHelperProvider);
        this.articleCategoryActivityInjector =
                ArticleCategoryActivity_MembersInjector.create(articleCategoryModel);

        this.articleDetailModel =
                ArticleDetailModel_Factory.create(retrofitHelperProvider);
        this.articleDetailActivityInjector =
                ArticleDetailActivity_MembersInjector.create(articleDetailModel);

        this.editUserModel =
                EditUserModel_Factory.create(retrofitHelperProvider);
        this.userInfoEditActivityInjector =
                UserInfoEditActivity_MembersInjector.create(editUserModel);

        this.uploadImageModel =
                UploadImageModel_Factory.create(retrofitHelperProvider);
        this.myImgViewActivityInjector =
                MyImgViewActivity_MembersInjector.create(uploadImageModel);

        this.userInfoDetailModel =
                UserInfoDetailModel_Factory.create(retrofitHelperProvider);
        this.userInfoDetailActivityInjector =
                UserInfoDetailActivity_MembersInjector.create(userInfoDetailModel);


        // The inventory creation and edit screens each get their own model factory, unlike the
        // shared-provider pairs earlier in this method.
        this.createInventoryModel =
                CreateInventoryModel_Factory.create(retrofitHelperProvider);
        this.createNewDramaActivityInjector =
                CreateNewDramaActivity_MembersInjector.create(createInventoryModel);

        this.editInventoryModel =
                EditInventoryModel_Factory.create(retrofitHelperProvider);
        this.editDramaSheetActivityInjector =
                EditDramaSheetActivity_MembersInjector.create(editInventoryModel);

        this.advertisementModel =
                AdvertisementModel_Factory.create(retrofitHelperProvider);
        this.advertisementCenterActivityInjector =
                AdvertisementCenterActivity_MembersInjector.create(advertisementModel);

        this.allInventoryModel =
                AllInventoryModel_Factory.create(retrofitHelperProvider);
        this.allInventoryActivityInjector =
                AllInventoryActivity_MembersInjector.create(allInventoryModel);

        this.allSubscribeModel =
                AllSubscribeModel_Factory.create(retrofitHelperProvider);
        this.allSubscribeActivityInjector =
                AllSubscribeActivity_MembersInjector.create(allSubscribeModel);

        this.allWatchedModel =
                AllWatchedModel_Factory.create(retrofitHelperProvider);
        this.allWatchedActivityInjector =
                AllWatchedActivity_MembersInjector.create(allWatchedModel);

        this.otherSubscribeModel =
                OtherSubscribeModel_Factory.create(retrofitHelperProvider);
        this.allOthersSubscribeActivityInjector =
                AllOthersSubscribeActivity_MembersInjector.create(otherSubscribeModel);

        this.shareInventoryModel =
                ShareInventoryModel_Factory.create(retrofitHelperProvider);
        this.dramaShareResonActivityInjector =
                DramaShareResonActivity_MembersInjector.create(shareInventoryModel);
        this.videoPlayModel =
                VideoPlayModel_Factory.create(retrofitHelperProvider);
        this.videoPlayActivityInjector =
                VideoPlayActivity_MembersInjector.create(videoPlayModel);

        this.reportModel =
                ReportModel_Factory.create(retrofitHelperProvider);
        this.reportActivityInjector =
                ReportActivity_MembersInjector.create(reportModel);


        this.settingModel =
                SettingModel_Factory.create(retrofitHelperProvider);
        this.settingActivityInjector =
                SettingActivity_MembersInjector.create(settingModel);

        // jddSearchUtil is created once and passed to both search theme injectors below.
        this.jddSearchUtil =
                JddSearchUtil_Factory.create(retrofitHelperProvider);
        // Shares jddSearchUtil with searchThemeAllActivityInjector on the next assignment.
        this.searchThemeActivityInjector =
                SearchThemeActivity_MembersInjector.create(jddSearchUtil);
        this.searchThemeAllActivityInjector =
                SearchThemeAllActivity_MembersInjector.create(jddSearchUtil);

        // The last pair; nothing else in initialize reads itemDetailModel.
        this.itemDetailModel =
                ItemDetailModel_Factory.create(retrofitHelperProvider);
        this.newVideoDetailActivityInjector =
                NewVideoDetailActivity_MembersInjector.create(itemDetailModel);

    }


    /**
     * Returns the Activity held by the module given to the builder. Because of the DoubleCheck
     * wrapper, only the first call runs the module's provide method.
     */
    @Override
    public Activity getActivity() {
        return activityProvider.get();
    }

    /**
     * Hands the activity to the injector prepared in initialize. The component must come from
     * build(), since the injector fields are set only there.
     */
    @Override
    public void inject(VideosModuleActivity videosModuleActivity) {
        this.videosModuleActivityInjector.injectMembers(videosModuleActivity);
    }

    @Override
    public void inject(AddTopicVideoActivity addTopicVideoActivity) {
        this.addTopicVideoActivityInjector.injectMembers(addTopicVideoActivity);
    }

    @Override
    public void inject(LikedUsersActivity likedUsersActivity) {
        this.likedUsersActivityInjector.injectMembers(likedUsersActivity);
    }

    @Override
    public void inject(LookMoreTopicActivity lookMoreTopicActivity) {
        this.lookMoreTopicActivityInjector.injectMembers(lookMoreTopicActivity);
    }

    @Override
    public void inject(MoreTopicActivity moreTopicActivity) {
        moreTopicActivityInjector.injectMembers(moreTopicActivity);
    }

    @Override
    public void inject(VideoNoteActivity videoNoteActivity) {
        this.videoNoteActivityInjector.injectMembers(videoNoteActivity);
    }

    @Override
    public void inject(VideosModule2Activity videosModule2Activity) {
        // Uses an injector built on videosModuleModel, the same provider behind
        // inject(VideosModuleActivity).
        this.videosModule2ActivityInjector.injectMembers(videosModule2Activity);
    }

    /**
     * Fills ChatActivity's members from chatPresenter rather than from a model.
     */
    @Override
    public void inject(ChatActivity chatActivity) {
        this.chatActivityInjector.injectMembers(chatActivity);
    }

    @Override
    public void inject(ConversationActivity conversationActivity) {
        this.conversationActivityInjector.injectMembers(conversationActivity);
    }

    @Override
    public void inject(NewDramaDetailActivity activity) {
        this.newDramaDetailActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(MergeAccountActivity activity) {
        this.mergeAccountActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(NewLoginActivity activity) {
        this.newLoginActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(InputPasswordActivity activity) {
        this.inputPasswordActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(BindPhoneActivity activity) {
        // The injector here and the one in inject(InputPhoneActivity) both draw on phoneModel.
        this.bindPhoneActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(InputPhoneActivity activity) {
        this.inputPhoneActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(InputSmsCodeActivity activity) {
        // Injects from pwdLoginModel, the provider shared with inject(PwdLoginActivity).
        this.inputSmsCodeActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(PwdLoginActivity activity) {
        this.pwdLoginActivityInjector.injectMembers(activity);
    }


    @Override
    public void inject(ConfirmPhoneActivity activity) {
        this.confirmPhoneActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(MyFansActivity activity) {
        this.myFansActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(MyFollowActivity activity) {
        this.myFollowActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(MyZanNoteActivity activity) {
        this.myZanNoteActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(OthersHomePageActivity activity) {
        // Uses personalHomePageModel, like inject(PersonalHomePageActivity) below.
        this.othersHomePageActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(PersonalHomePageActivity activity) {
        this.personalHomePageActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(SearchCommunityActivity activity) {
        this.searchCommunityActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(SearchCommunityResultActivity activity) {
        this.searchCommunityResultActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(BindAccountActivity activity) {
        this.bindAccountActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(AdvertisementActivity activity) {
        this.advertisementActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(ArticleCategoryActivity activity) {
        this.articleCategoryActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(ArticleDetailActivity activity) {
        this.articleDetailActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(SearchVideoActivity activity) {
        // SearchVideoActivity has no injector field. MembersInjectors.noOp returns without setting
        // any field on the activity, so nothing is injected here.
        MembersInjectors.noOp().injectMembers(activity);
    }

    @Override
    public void inject(UserInfoEditActivity activity) {
        this.userInfoEditActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(MyImgViewActivity activity) {
        this.myImgViewActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(UserInfoDetailActivity activity) {
        this.userInfoDetailActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(CreateNewDramaActivity activity) {
        this.createNewDramaActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(EditDramaSheetActivity activity) {
        this.editDramaSheetActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(AdvertisementCenterActivity activity) {
        this.advertisementCenterActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(AllInventoryActivity activity) {
        this.allInventoryActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(AllSubscribeActivity activity) {
        this.allSubscribeActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(AllWatchedActivity activity) {
        this.allWatchedActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(AllOthersSubscribeActivity activity) {
        this.allOthersSubscribeActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(DramaShareResonActivity activity) {
        this.dramaShareResonActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(VideoPlayActivity activity) {
        this.videoPlayActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(ReportActivity activity) {
        this.reportActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(SettingActivity activity) {
        this.settingActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(SearchThemeActivity activity) {
        // This injector and the one in inject(SearchThemeAllActivity) both take jddSearchUtil.
        this.searchThemeActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(SearchThemeAllActivity activity) {
        this.searchThemeAllActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(NewVideoDetailActivity activity) {
        this.newVideoDetailActivityInjector.injectMembers(activity);
    }


    //网络请求实例
    private static class RetrofitHelperProvider implements Provider<RetrofitHelper> {
        /**
         * Holds the AppComponent passed to the builder. build has already rejected null, so this
         * is set for every component that exists.
         */
        private final AppComponent appComponent;

        /**
         * Stores the component only; nothing is fetched until get is called.
         */
        RetrofitHelperProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RetrofitHelper get() {
            // Preconditions.checkNotNull throws a NullPointerException with this message as soon
            // as getRetrofitHelper returns null. A factory asking for the helper therefore fails
            // here, instead of handing null to a model.
            return Preconditions.checkNotNull(
                    appComponent.getRetrofitHelper(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the two required inputs. Each setter returns the builder for chaining, the setters
     * may be called in any order, and a second call replaces the earlier value.
     */
    public static final class Builder {
        /**
         * Stays null until activityModule(...) is called; build checks for this.
         */
        private ActivityModule activityModule;
        /**
         * Stays null until appComponent(...) is called. RetrofitHelperProvider later stores this
         * value.
         */
        private AppComponent appComponent;

        /**
         * Private, so a builder can only be obtained from DaggerActivityComponent.builder().
         */
        private Builder() {
        }

        //设置构造Activity模块
        public Builder activityModule(ActivityModule module) {
            // A null argument is rejected here with a NullPointerException, so the failure points
            // at this call rather than at build.
            this.activityModule = Preconditions.checkNotNull(module);
            return this;
        }

        //设置依赖模块
        public Builder appComponent(AppComponent component) {
            // Null is rejected immediately, as in activityModule, so any null that build finds
            // means this setter was never called.
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        //构建ActivityComponent
        public ActivityComponent build() {
            // Catches a setter that was never called. The message names the missing type, for
            // example "com.velvenia.neets.module.mvp.module.ActivityModule must be set".
            if (activityModule == null) {
                // Checked first, so when both inputs are missing only the ActivityModule message
                // is reported.
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            // The AppComponent must be present before initialize runs, because
            // RetrofitHelperProvider stores it and every model factory depends on that provider.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Each call creates a new component and runs initialize again. Two builds from one
            // builder share the module and AppComponent, but no providers or injectors.
            return new DaggerActivityComponent(this);
        }
    }
}
