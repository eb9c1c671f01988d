/*
 * Dagger generates from this interface the injector for the listed fragments and dialog fragments,
 * built from an AppComponent and a FragmentModule. Its scope differs from the activity
 * component's, so @FragmentScope bindings live as long as one FragmentComponent instance and are
 * not shared with any ActivityComponent. Any binding these fragments need beyond Context and
 * RetrofitHelper must come from FragmentModule.
 */
package com.velvenia.neets.module.mvp.component;

import android.app.Activity;

import com.velvenia.neets.module.Discovery.ArticleCategoryFragment;
import com.velvenia.neets.module.Discovery.ArticleFragment;
import com.velvenia.neets.module.Discovery.DiscoveryFragment;
import com.velvenia.neets.module.Discovery.MainVideoFragment;
import com.velvenia.neets.module.Discovery.ui.HomePageFragment2;
import com.velvenia.neets.module.Discovery.ui.HomePageFragment;
import com.velvenia.neets.module.Discovery.ui.NewDiscoveryFragment;
import com.velvenia.neets.module.community.CommunityMXRFragment;
import com.velvenia.neets.module.community.CommunityRecommendFragment;
import com.velvenia.neets.module.detail.ItemSourceCommentFragment;
import com.velvenia.neets.module.detail.ItemWebSourceFragment;
import com.velvenia.neets.module.detail.NewCategoryFragment;
import com.velvenia.neets.module.detail.widget.BeforePlayerDialogFragment;
import com.velvenia.neets.module.inventory.MyInventoryFragment;
import com.velvenia.neets.module.inventory.RecommendInventoryFragment;
import com.velvenia.neets.module.personal.PersonalListFragment;
import com.velvenia.neets.module.personal.PersonalNoteFragment;
import com.velvenia.neets.module.personal.Personal_AttentionTopicFragment;
import com.velvenia.neets.module.search.TopicFragment;
import com.velvenia.neets.module.mvp.module.FragmentModule;
import com.velvenia.neets.module.mvp.scope.FragmentScope;

import dagger.Component;

/**
 * Fragment-level component. It supplies the models of the MVP fragments and dialog fragments,
 * which inject themselves through getFragmentComponent().
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    /**
     * Exposes an Activity binding, which must come from FragmentModule because AppComponent
     * exports none. The build fails if FragmentModule does not provide it.
     */
    Activity getActivity();

    void inject(NewCategoryFragment newCategoryFragment);

    void inject(CommunityMXRFragment communityMXRFragment);

    void inject(Personal_AttentionTopicFragment personal_AttentionTopicFragment);

    void inject(PersonalListFragment personalListFragment);

    void inject(PersonalNoteFragment personalNoteFragment);

    void inject(TopicFragment topicFragment);

    void inject(CommunityRecommendFragment communityRecommendFragment);

    void inject(DiscoveryFragment discoveryFragment);

    void inject(ArticleFragment articleFragment);

    /**
     * A dialog fragment injects through the same overload mechanism. The argument's static type
     * decides which fields get filled, so it must pass itself as its own type.
     */
    void inject(BeforePlayerDialogFragment beforePlayerDialogFragment);

    void inject(NewDiscoveryFragment newDiscoveryFragment);

    void inject(MyInventoryFragment myInventoryFragment);

    void inject(RecommendInventoryFragment recommendInventoryFragment);

    void inject(HomePageFragment homePageFragment);

    void inject(HomePageFragment2 homePageFragment2);

    void inject(ArticleCategoryFragment articleCategoryFragment);

    void inject(MainVideoFragment mainVideoFragment);

    void inject(ItemWebSourceFragment itemWebSourceFragment);

    void inject(ItemSourceCommentFragment itemSourceCommentFragment);
}
