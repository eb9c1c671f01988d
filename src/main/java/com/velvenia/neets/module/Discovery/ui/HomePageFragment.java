package com.velvenia.neets.module.Discovery.ui;

/**
 * 首页的另一名字：与 NewDiscoveryFragment 同一界面、同一 NewDiscoveryModel，视图由
 * HomePageFragment_ViewBinding 绑定，成员由 HomePageFragment_MembersInjector 注入。
 */
public class HomePageFragment extends NewDiscoveryFragment {

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }
}
