/*
 * Builds a per-fragment object graph and injects model objects into a set of fragments. It depends
 * on an AppComponent for the RetrofitHelper and on a FragmentModule for the Activity. initialize
 * wires, in order, a RetrofitHelper provider, one model provider per model type built on that
 * helper, and one MembersInjector per fragment built on its model provider; each inject method
 * just passes the fragment to its injector. Only the Activity provider is wrapped in DoubleCheck,
 * so the model providers are not cached by this component. Instances come only from Builder, which
 * requires both dependencies.
 */
package com.velvenia.neets.module.mvp.component;

import android.app.Activity;

import com.velvenia.neets.module.Discovery.ArticleCategoryFragment;
import com.velvenia.neets.module.Discovery.ArticleCategoryFragment_MembersInjector;
import com.velvenia.neets.module.Discovery.ArticleFragment;
import com.velvenia.neets.module.Discovery.ArticleFragment_MembersInjector;
import com.velvenia.neets.module.Discovery.DiscoveryFragment;
import com.velvenia.neets.module.Discovery.DiscoveryFragment_MembersInjector;
import com.velvenia.neets.module.Discovery.MainVideoFragment;
import com.velvenia.neets.module.Discovery.model.ArticleCategoryModel;
import com.velvenia.neets.module.Discovery.model.ArticleCategoryModel_Factory;
import com.velvenia.neets.module.Discovery.model.ArticleFragmentModel;
import com.velvenia.neets.module.Discovery.model.ArticleFragmentModel_Factory;
import com.velvenia.neets.module.Discovery.model.DiscoveryModel;
import com.velvenia.neets.module.Discovery.model.DiscoveryModel_Factory;
import com.velvenia.neets.module.Discovery.model.HomePageModel2;
import com.velvenia.neets.module.Discovery.model.HomePageModel2_Factory;
import com.velvenia.neets.module.Discovery.model.NewDiscoveryModel;
import com.velvenia.neets.module.Discovery.model.NewDiscoveryModel_Factory;
import com.velvenia.neets.module.Discovery.ui.HomePageFragment;
import com.velvenia.neets.module.Discovery.ui.HomePageFragment2;
import com.velvenia.neets.module.Discovery.ui.HomePageFragment2_MembersInjector;
import com.velvenia.neets.module.Discovery.ui.HomePageFragment_MembersInjector;
import com.velvenia.neets.module.Discovery.ui.NewDiscoveryFragment;
import com.velvenia.neets.module.Discovery.ui.NewDiscoveryFragment_MembersInjector;
import com.velvenia.neets.module.community.CommunityMXRFragment;
import com.velvenia.neets.module.community.CommunityMXRFragment_MembersInjector;
import com.velvenia.neets.module.community.CommunityRecommendFragment;
import com.velvenia.neets.module.community.CommunityRecommendFragment_MembersInjector;
import com.velvenia.neets.module.community.model.TopicHomeModel;
import com.velvenia.neets.module.community.model.TopicHomeModel_Factory;
import com.velvenia.neets.module.detail.ItemSourceCommentFragment;
import com.velvenia.neets.module.detail.ItemSourceCommentFragment_MembersInjector;
import com.velvenia.neets.module.detail.ItemWebSourceFragment;
import com.velvenia.neets.module.detail.ItemWebSourceFragment_MembersInjector;
import com.velvenia.neets.module.detail.NewCategoryFragment;
import com.velvenia.neets.module.detail.NewCategoryFragment_MembersInjector;
import com.velvenia.neets.module.detail.model.CategorySearchModel;
import com.velvenia.neets.module.detail.model.CategorySearchModel_Factory;
import com.velvenia.neets.module.detail.model.ItemCommentModel;
import com.velvenia.neets.module.detail.model.ItemCommentModel_Factory;
import com.velvenia.neets.module.detail.model.SourceModel;
import com.velvenia.neets.module.detail.model.SourceModel_Factory;
import com.velvenia.neets.module.detail.widget.BeforePlayerDialogFragment;
import com.velvenia.neets.module.detail.widget.BeforePlayerDialogFragment_MembersInjector;
import com.velvenia.neets.module.inventory.MyInventoryFragment;
import com.velvenia.neets.module.inventory.MyInventoryFragment_MembersInjector;
import com.velvenia.neets.module.inventory.RecommendInventoryFragment;
import com.velvenia.neets.module.inventory.RecommendInventoryFragment_MembersInjector;
import com.velvenia.neets.module.inventory.model.MyInventoryModel;
import com.velvenia.neets.module.inventory.model.MyInventoryModel_Factory;
import com.velvenia.neets.module.inventory.model.RecommendInventoryModel;
import com.velvenia.neets.module.inventory.model.RecommendInventoryModel_Factory;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.module.FragmentModule;
import com.velvenia.neets.module.mvp.module.FragmentModule_ProvideActivityFactory;
import com.velvenia.neets.module.my.advertisement.model.AdvertisementModel;
import com.velvenia.neets.module.my.advertisement.model.AdvertisementModel_Factory;
import com.velvenia.neets.module.personal.PersonalListFragment;
import com.velvenia.neets.module.personal.PersonalListFragment_MembersInjector;
import com.velvenia.neets.module.personal.PersonalNoteFragment;
import com.velvenia.neets.module.personal.PersonalNoteFragment_MembersInjector;
import com.velvenia.neets.module.personal.Personal_AttentionTopicFragment;
import com.velvenia.neets.module.personal.Personal_AttentionTopicFragment_MembersInjector;
import com.velvenia.neets.module.personal.model.PersonalAttentionTopicModel;
import com.velvenia.neets.module.personal.model.PersonalAttentionTopicModel_Factory;
import com.velvenia.neets.module.personal.model.PersonalListModel;
import com.velvenia.neets.module.personal.model.PersonalListModel_Factory;
import com.velvenia.neets.module.personal.model.PersonalNoteModel;
import com.velvenia.neets.module.personal.model.PersonalNoteModel_Factory;
import com.velvenia.neets.module.search.TopicFragment;
import com.velvenia.neets.module.search.TopicFragment_MembersInjector;
import com.velvenia.neets.module.search.model.SearchCommunityResultModel;
import com.velvenia.neets.module.search.model.SearchCommunityResultModel_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Cached by DoubleCheck, so getActivity returns the same Activity for the life of this
   * component.
   */
  private Provider<Activity> activityProvider;

  private Provider<ArticleCategoryModel> articleCategoryModelProvider;

  /**
   * Each MembersInjector field is built once in initialize and reused for every inject call of its
   * fragment type.
   */
  private MembersInjector<ArticleCategoryFragment> articleCategoryFragmentMembersInjector;

  private Provider<ArticleFragmentModel> articleFragmentModelProvider;

  private MembersInjector<ArticleFragment> articleFragmentMembersInjector;

  private Provider<AdvertisementModel> advertisementModelProvider;

  /**
   * This dialog fragment's injector is fed AdvertisementModel.
   */
  private MembersInjector<BeforePlayerDialogFragment> beforePlayerDialogFragmentMembersInjector;

  private Provider<CategorySearchModel> categorySearchModelProvider;

  private MembersInjector<NewCategoryFragment> newCategoryFragmentMembersInjector;

  private Provider<ItemCommentModel> itemCommentModelProvider;

  private MembersInjector<ItemSourceCommentFragment> itemSourceCommentFragmentMembersInjector;

  private Provider<DiscoveryModel> discoveryModelProvider;

  private MembersInjector<DiscoveryFragment> discoveryFragmentMembersInjector;

  private Provider<HomePageModel2> homePageModel2Provider;

  private MembersInjector<HomePageFragment2> homePageFragment2MembersInjector;

  /**
   * Shared by two injectors: NewDiscoveryFragment and HomePageFragment both get their model from
   * this provider.
   */
  private Provider<NewDiscoveryModel> newDiscoveryModelProvider;

  private MembersInjector<HomePageFragment> homePageFragmentMembersInjector;

  private MembersInjector<NewDiscoveryFragment> newDiscoveryFragmentMembersInjector;

  private Provider<MyInventoryModel> myInventoryModelProvider;

  private MembersInjector<MyInventoryFragment> myInventoryFragmentMembersInjector;

  private Provider<RecommendInventoryModel> recommendInventoryModelProvider;

  private MembersInjector<RecommendInventoryFragment> recommendInventoryFragmentMembersInjector;

  private Provider<PersonalAttentionTopicModel> personalAttentionTopicModelProvider;

  private MembersInjector<Personal_AttentionTopicFragment> personalAttentionTopicFragmentMembersInjector;

  private Provider<PersonalListModel> personalListModelProvider;

  private MembersInjector<PersonalListFragment> personalListFragmentMembersInjector;

  private Provider<PersonalNoteModel> personalNoteModelProvider;

  private MembersInjector<PersonalNoteFragment> personalNoteFragmentMembersInjector;

  private Provider<SearchCommunityResultModel> searchCommunityResultModelProvider;

  private MembersInjector<TopicFragment> topicFragmentMembersInjector;

  /**
   * Shared by two injectors: CommunityMXRFragment and CommunityRecommendFragment.
   */
  private Provider<TopicHomeModel> topicHomeModelProvider;

  private MembersInjector<CommunityMXRFragment> communityMXRFragmentMembersInjector;

  private MembersInjector<CommunityRecommendFragment> communityRecommendFragmentMembersInjector;

  private Provider<SourceModel> sourceModelProvider;

  private MembersInjector<ItemWebSourceFragment> itemWebSourceFragmentMembersInjector;

  /**
   * Not a DoubleCheck; each get() asks the AppComponent again, so caching of the helper is left to
   * that component.
   */
  private Provider<RetrofitHelper> retrofitHelperProvider;

  /**
   * Private so instances are made only by Builder.build, which has already checked that both
   * fragmentModule and appComponent are set.
   */
  private DaggerFragmentComponent(Builder builder) {  
    // Asserts run only with assertions enabled; with them off, a null builder fails inside
    // initialize on its first field read.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a new, empty Builder.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * retrofitHelperProvider must be assigned before any model factory that receives it, and each
   * model provider before the injector that receives it, since the current field value is what
   * gets passed; reversing a pair would pass null. Only providers and injectors are created here,
   * not models.
   */
  private void initialize(final Builder builder) {  
    // The only DoubleCheck in this component: FragmentModule's provide method runs on the first
    // getActivity call, and the result is reused after that.
    this.activityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));

    // Wraps the AppComponent instead of copying its helper, so the helper is fetched only when a
    // model is requested.
    this.retrofitHelperProvider = new RetrofitHelperProvider(builder.appComponent);

    // Every model factory below takes only the RetrofitHelper provider; none receives the
    // Activity.
    this.categorySearchModelProvider = CategorySearchModel_Factory.create(retrofitHelperProvider);

    // The same pattern repeats for each fragment below: a model factory on the shared helper
    // provider, then the fragment's injector on that model provider.
    this.newCategoryFragmentMembersInjector = NewCategoryFragment_MembersInjector.create(categorySearchModelProvider);

    this.topicHomeModelProvider = TopicHomeModel_Factory.create(retrofitHelperProvider);

    this.communityMXRFragmentMembersInjector = CommunityMXRFragment_MembersInjector.create(topicHomeModelProvider);

    this.personalAttentionTopicModelProvider = PersonalAttentionTopicModel_Factory.create(retrofitHelperProvider);

    this.personalAttentionTopicFragmentMembersInjector = Personal_AttentionTopicFragment_MembersInjector.create(personalAttentionTopicModelProvider);

    this.personalListModelProvider = PersonalListModel_Factory.create(retrofitHelperProvider);

    this.personalListFragmentMembersInjector = PersonalListFragment_MembersInjector.create(personalListModelProvider);

    this.personalNoteModelProvider = PersonalNoteModel_Factory.create(retrofitHelperProvider);

    this.personalNoteFragmentMembersInjector = PersonalNoteFragment_MembersInjector.create(personalNoteModelProvider);

    this.searchCommunityResultModelProvider = SearchCommunityResultModel_Factory.create(retrofitHelperProvider);

    this.topicFragmentMembersInjector = TopicFragment_MembersInjector.create(searchCommunityResultModelProvider);

    // Reuses the topicHomeModelProvider created for CommunityMXRFragment rather than building a
    // second provider.
    this.communityRecommendFragmentMembersInjector = CommunityRecommendFragment_MembersInjector.create(topicHomeModelProvider);

    this.discoveryModelProvider = DiscoveryModel_Factory.create(retrofitHelperProvider);

    this.discoveryFragmentMembersInjector = DiscoveryFragment_MembersInjector.create(discoveryModelProvider);

    this.articleFragmentModelProvider = ArticleFragmentModel_Factory.create(retrofitHelperProvider);

    this.articleFragmentMembersInjector = ArticleFragment_MembersInjector.create(articleFragmentModelProvider);

    this.advertisementModelProvider = AdvertisementModel_Factory.create(retrofitHelperProvider);

    this.beforePlayerDialogFragmentMembersInjector = BeforePlayerDialogFragment_MembersInjector.create(advertisementModelProvider);

    // Assigned here, before both NewDiscoveryFragment's injector and, further down,
    // HomePageFragment's injector read it.
    this.newDiscoveryModelProvider = NewDiscoveryModel_Factory.create(retrofitHelperProvider);

    this.newDiscoveryFragmentMembersInjector = NewDiscoveryFragment_MembersInjector.create(newDiscoveryModelProvider);

    this.myInventoryModelProvider = MyInventoryModel_Factory.create(retrofitHelperProvider);

    this.myInventoryFragmentMembersInjector = MyInventoryFragment_MembersInjector.create(myInventoryModelProvider);

    this.recommendInventoryModelProvider = RecommendInventoryModel_Factory.create(retrofitHelperProvider);

    this.recommendInventoryFragmentMembersInjector = RecommendInventoryFragment_MembersInjector.create(recommendInventoryModelProvider);

    // Reuses newDiscoveryModelProvider, so HomePageFragment gets the same model type as
    // NewDiscoveryFragment, while HomePageFragment2 below gets HomePageModel2.
    this.homePageFragmentMembersInjector = HomePageFragment_MembersInjector.create(newDiscoveryModelProvider);

    this.homePageModel2Provider = HomePageModel2_Factory.create(retrofitHelperProvider);

    this.homePageFragment2MembersInjector = HomePageFragment2_MembersInjector.create(homePageModel2Provider);

    this.articleCategoryModelProvider = ArticleCategoryModel_Factory.create(retrofitHelperProvider);

    this.articleCategoryFragmentMembersInjector = ArticleCategoryFragment_MembersInjector.create(articleCategoryModelProvider);

    this.sourceModelProvider = SourceModel_Factory.create(retrofitHelperProvider);

    this.itemWebSourceFragmentMembersInjector = ItemWebSourceFragment_MembersInjector.create(sourceModelProvider);

    this.itemCommentModelProvider = ItemCommentModel_Factory.create(retrofitHelperProvider);

    // Last step; after this every injector field is non-null, so any inject overload may be
    // called.
    this.itemSourceCommentFragmentMembersInjector = ItemSourceCommentFragment_MembersInjector.create(itemCommentModelProvider);
  }

  @Override
  public Activity getActivity() {  
    return activityProvider.get();
  }

  /**
   * Each inject overload passes the fragment straight to the injector built for its type in
   * initialize; which members get set depends on that injector.
   */
  @Override
  public void inject(NewCategoryFragment newCategoryFragment) {  
    newCategoryFragmentMembersInjector.injectMembers(newCategoryFragment);
  }

  @Override
  public void inject(CommunityMXRFragment communityMXRFragment) {  
    communityMXRFragmentMembersInjector.injectMembers(communityMXRFragment);
  }

  @Override
  public void inject(Personal_AttentionTopicFragment personal_AttentionTopicFragment) {  
    personalAttentionTopicFragmentMembersInjector.injectMembers(personal_AttentionTopicFragment);
  }

  @Override
  public void inject(PersonalListFragment personalListFragment) {  
    personalListFragmentMembersInjector.injectMembers(personalListFragment);
  }

  @Override
  public void inject(PersonalNoteFragment personalNoteFragment) {  
    personalNoteFragmentMembersInjector.injectMembers(personalNoteFragment);
  }

  /**
   * TopicFragment is injected from SearchCommunityResultModel, not from TopicHomeModel.
   */
  @Override
  public void inject(TopicFragment topicFragment) {  
    topicFragmentMembersInjector.injectMembers(topicFragment);
  }

  @Override
  public void inject(CommunityRecommendFragment communityRecommendFragment) {  
    communityRecommendFragmentMembersInjector.injectMembers(communityRecommendFragment);
  }

  @Override
  public void inject(DiscoveryFragment discoveryFragment) {  
    discoveryFragmentMembersInjector.injectMembers(discoveryFragment);
  }

  @Override
  public void inject(ArticleFragment articleFragment) {  
    articleFragmentMembersInjector.injectMembers(articleFragment);
  }

  /**
   * BeforePlayerDialogFragment receives AdvertisementModel, whose factory also rests on the
   * RetrofitHelper.
   */
  @Override
  public void inject(BeforePlayerDialogFragment beforePlayerDialogFragment) {  
    beforePlayerDialogFragmentMembersInjector.injectMembers(beforePlayerDialogFragment);
  }

  @Override
  public void inject(NewDiscoveryFragment newDiscoveryFragment) {  
    newDiscoveryFragmentMembersInjector.injectMembers(newDiscoveryFragment);
  }

  @Override
  public void inject(MyInventoryFragment myInventoryFragment) {  
    myInventoryFragmentMembersInjector.injectMembers(myInventoryFragment);
  }

  @Override
  public void inject(RecommendInventoryFragment recommendInventoryFragment) {  
    recommendInventoryFragmentMembersInjector.injectMembers(recommendInventoryFragment);
  }

  /**
   * Uses the injector built on newDiscoveryModelProvider, the same model provider as
   * NewDiscoveryFragment.
   */
  @Override
  public void inject(HomePageFragment homePageFragment) {  
    homePageFragmentMembersInjector.injectMembers(homePageFragment);
  }

  @Override
  public void inject(HomePageFragment2 homePageFragment2) {  
    homePageFragment2MembersInjector.injectMembers(homePageFragment2);
  }

  @Override
  public void inject(ArticleCategoryFragment articleCategoryFragment) {  
    articleCategoryFragmentMembersInjector.injectMembers(articleCategoryFragment);
  }

  /**
   * MainVideoFragment has no injector field; the no-op injector leaves the fragment unchanged, so
   * nothing is set on it.
   */
  @Override
  public void inject(MainVideoFragment mainVideoFragment) {  
    MembersInjectors.<MainVideoFragment>noOp().injectMembers(mainVideoFragment);
  }

  @Override
  public void inject(ItemWebSourceFragment itemWebSourceFragment) {  
    itemWebSourceFragmentMembersInjector.injectMembers(itemWebSourceFragment);
  }

  @Override
  public void inject(ItemSourceCommentFragment itemSourceCommentFragment) {  
    itemSourceCommentFragmentMembersInjector.injectMembers(itemSourceCommentFragment);
  }

  /**
   * Adapts the AppComponent's getRetrofitHelper method into a Provider so the model factories can
   * take it like any other dependency.
   */
  private static class RetrofitHelperProvider implements Provider<RetrofitHelper> {
    /**
     * Non-null whenever built through Builder.build, which rejects a missing appComponent.
     */
    private final AppComponent appComponent;

    RetrofitHelperProvider(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public RetrofitHelper get() {  
      // Called on every get(); when appComponent is a DaggerAppComponent, its helper is
      // DoubleCheck-cached, so the same helper comes back each time. A null result throws
      // NullPointerException with the message shown.
      return Preconditions.checkNotNull(appComponent.getRetrofitHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the FragmentModule and AppComponent; unlike DaggerAppComponent's Builder, neither has
   * a default.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {  
    }

    public FragmentComponent build() {  
      // Both checks throw IllegalStateException naming the missing class; fragmentModule is
      // checked first, so with neither set, the message names FragmentModule.
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {  
      // Preconditions.checkNotNull throws NullPointerException at once on null, so a null is
      // caught at the setter rather than at build.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {  
      // Several builders may share one AppComponent; with a DaggerAppComponent, each resulting
      // fragment component then gets the same cached RetrofitHelper.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
