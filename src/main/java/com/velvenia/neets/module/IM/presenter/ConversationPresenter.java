/*
 * Drives the conversation list screen. init stores the view, creates the RxManager and registers
 * with four shared event observables. update turns new messages into row updates, revoke locators
 * into a full refresh, and a RefreshEvent into a reload of the list through getConversation. User
 * info and the latest system message come from RetrofitHelper, with their subscriptions held in
 * rxManager. destory cancels those subscriptions and unregisters every observer.
 */
package com.velvenia.neets.module.IM.presenter;

import com.velvenia.neets.module.IM.event.FriendshipEvent;
import com.velvenia.neets.module.IM.event.GroupEvent;
import com.velvenia.neets.module.IM.event.MessageEvent;
import com.velvenia.neets.module.IM.event.RefreshEvent;
import com.velvenia.neets.module.IM.interfaces.ConversationView;
import com.velvenia.neets.module.IM.model.bean.SysMsgBean;
import com.velvenia.neets.module.IM.model.bean.UserBean;
import com.velvenia.neets.module.mvp.base.BaseApplication;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxManager;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

public class ConversationPresenter implements Observer {
    private ConversationView view;
    private RxManager rxManager;
    private RetrofitHelper retrofitHelper;

    @Inject
    public ConversationPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * Must run before getUserInfo or getLastSysMsg, because both add to the RxManager created
     * here.
     */
    public void init(ConversationView view) {
        rxManager = new RxManager();
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
        FriendshipEvent.getInstance().addObserver(this);
        GroupEvent.getInstance().addObserver(this);
        this.view = view;
    }

	@Override
    public void update(Observable o, Object arg) {
        if (o instanceof MessageEvent) {
            // A new message from any conversation is passed on for its row, whereas a revoke
            // locator triggers a full refresh instead of a row update.
            if (arg instanceof TIMMessage){
                view.updateMessage((TIMMessage)arg);
            }

            if (arg instanceof TIMMessageLocator) {
                view.refresh();
            }
        } else if (o instanceof FriendshipEvent) {

        } else if (o instanceof GroupEvent) {

        } else if (o instanceof RefreshEvent) {
            // A RefreshEvent rebuilds the whole list from the SDK.
            getConversation();
        }
    }


    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // Failure goes to OnGetUserInfoFail rather than to the generic onFail that the other
        // requests use.
        rxManager.add(retrofitHelper.getUserInfo()
				.compose(RxHelper.<UserBean>handleResult())
                .compose(RxSchedulers.<UserBean>io_main())
                .subscribe(new RxSubscriber<UserBean>(BaseApplication.getContext()) {
                    @Override
                    protected void _onNext(UserBean userBean) {
                        showUserInfo(userBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        view.OnGetUserInfoFail(message);

                    }

                    protected void showUserInfo(UserBean userBean){
                        view.OnGetUserInfo(userBean);
                    }
                })
        );
    }

    /**
     * 获取最后一条系统消息
     */
    public void getLastSysMsg() {
        // The latest system message is handed to returnLastSysMsg; errors go to onFail, which
        // conversation fetch errors also use.
        rxManager.add(retrofitHelper.getLastSysMsg("0")
				.compose(RxHelper.<SysMsgBean>handleResult())
                .compose(RxSchedulers.<SysMsgBean>io_main())
				.subscribe(new RxSubscriber<SysMsgBean>(BaseApplication.getContext()) {
                    @Override
                    protected void _onNext(SysMsgBean sysMsgBean) {
                        showLastSysMsg(sysMsgBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        view.onFail(message);
                    }

                    protected void showLastSysMsg(SysMsgBean sysMsgBean) {
                        view.returnLastSysMsg(sysMsgBean);
                    }
                })
        );
    }

    /**
     * 获取用户IM会话列表
     */
    public void getConversation() {
        // System conversations are left out. For each remaining conversation a single newest
        // message is requested. initView receives the list once the loop ends, without waiting for
        // those requests, and each last message reaches the view through updateMessage when its
        // fetch returns. An empty result sends nothing, and an error calls onFail once for each
        // failing conversation.
        List<TIMConversation> conversations = TIMManagerExt.getInstance().getConversationList();
        final List<TIMConversation> list = new ArrayList<>();

        for (final TIMConversation item : conversations) {
            if (item.getType() == TIMConversationType.System) {
                continue;
            }

            list.add(item);
            new TIMConversationExt(item).getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    view.onFail(desc);
                }

                @Override
                public void onSuccess(List<TIMMessage> messages) {
                    handleLastMessage(messages);
                }

                public void handleLastMessage(List<TIMMessage> messages) {
                    if (messages.size() > 0) {
                        view.updateMessage(messages.get(0));
                    }
                }
            });
        }
        view.initView(list);
    }

    /**
     * 删除该聊天对话，其中本地数据也会被删除。
     * @param type {@link TIMConversationType}
     * @param identify
     */
    public boolean delConversation(TIMConversationType type, String identify) {
       // Returns the SDK result directly. No event is posted, so the list is not refreshed here.
       return TIMManagerExt.getInstance().deleteConversationAndLocalMsgs(type, identify);
    }

    /**
     * 取消Rx的订阅和消息监听
     * */
    public void destory() {
        // rxManager is null if init never ran; the observers are removed either way.
        if (rxManager != null) {
            rxManager.clear();
        }
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
        FriendshipEvent.getInstance().deleteObserver(this);
        GroupEvent.getInstance().deleteObserver(this);
    }
}
