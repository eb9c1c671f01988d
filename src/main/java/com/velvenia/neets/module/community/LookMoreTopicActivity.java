/*
 * Lists the topics of one module, given by the "modulesId" and "subTitle" intent extras. initView
 * binds the views, shows the subtitle as the title, attaches a SearchAdapter, and asks the
 * presenter once for lookMoreTopics(modulesId). The presenter reports back through
 * onLookMoreTopicSuccess, which appends the topics, or through returnFail, which shows a fixed
 * toast. Tapping a SearchKeyWord item opens its topic details, and the back layout finishes the
 * activity.
 */
package com.velvenia.neets.module.community;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenia.neets.R;
import com.velvenia.neets.adapter.AdapterClickListener;
import com.velvenia.neets.adapter.SearchAdapter;
import com.velvenia.neets.model.communitybean.SearchKeyWord;
import com.velvenia.neets.module.community.contract.LookMoreTopicContract;
import com.velvenia.neets.module.community.model.LookMoreTopicModel;
import com.velvenia.neets.module.community.presenter.LookMoreTopicPresenter;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.ToastUitl;

import java.util.List;

public class LookMoreTopicActivity extends BaseMvpActivity<LookMoreTopicPresenter, LookMoreTopicModel> implements View.OnClickListener, LookMoreTopicContract.View {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recycler)
    RecyclerView mRecylcerview;

    private SearchAdapter searchAdapter;


    private String modulesId;
    private String subTitle;

    @Override
    protected int getContentView() {
        return R.layout.activity_look_more_topic;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Attaches this view and the injected model to the presenter after the base class's
        // presenter setup.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    /**
     * Left empty because the presenter is wired in initPresenter.
     */
    @Override
    protected void initComponent() {


    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Fills the @BindView fields used below.
        ButterKnife.bind(this);

        modulesId = getIntent().getStringExtra("modulesId");
        subTitle = getIntent().getStringExtra("subTitle");
        tv_title.setText(subTitle);

        mRecylcerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        searchAdapter = new SearchAdapter(this);
        mRecylcerview.setAdapter(searchAdapter);
        mRecylcerview.setNestedScrollingEnabled(false);
        searchAdapter.setAdapterClickListener(new AdapterClickListener() {
            @Override
            public void ClickItem(View view, Object obj) {
                // Only SearchKeyWord items open a topic; clicks on other object types are ignored.
                if (obj instanceof SearchKeyWord) {
                    SearchKeyWord searchKeyWord = (SearchKeyWord) obj;
                    IntentJump.goTopicDetailsActivity(mContext, searchKeyWord.getId());
                }
            }
        });


        rl_back.setOnClickListener(this);

        /**
         * 获取话题
         */
        mPresenter.lookMoreTopics(modulesId);


    }


    @Override
    public void onLookMoreTopicSuccess(List<SearchKeyWord> data) {
        // Topics are appended to what the adapter holds, and the whole list is redrawn.
        searchAdapter.addData(data);
        searchAdapter.notifyDataSetChanged();
    }


    @Override
    public void returnFail(String msg) {
        // Shows a fixed "load error" message; the presenter's message is not displayed.
        ToastUitl.showShort("加载出错!");
    }


    @Override
    public void onClick(View view) {
        // Only rl_back registers this activity as its click listener.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
