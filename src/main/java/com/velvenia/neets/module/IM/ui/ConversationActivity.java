/*
 * Runs the message list screen as the view of ConversationPresenter. onCreate injects the
 * presenter, sets up the adapter, then asks for the IM identity and the latest system notices. The
 * presenter answers through the ConversationView callbacks: initView replaces the chat rows,
 * updateMessage sets one chat's last message, returnLastSysMsg hands notice rows to the adapter,
 * and OnGetUserInfo logs in to IM. The adapter's list is the state that every callback and click
 * handler reads and edits, and each change ends with adapter.refresh.
 */
package com.velvenia.neets.module.IM.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvenia.neets.R;
import com.velvenia.neets.module.IM.adapter.ConversationAdapter;
import com.velvenia.neets.module.IM.event.RefreshEvent;
import com.velvenia.neets.module.IM.interfaces.ConversationView;
import com.velvenia.neets.module.IM.model.Conversation;
import com.velvenia.neets.module.IM.model.MessageFactory;
import com.velvenia.neets.module.IM.model.NeetsConversation;
import com.velvenia.neets.module.IM.model.NomalConversation;
import com.velvenia.neets.module.IM.model.bean.SysMsgBean;
import com.velvenia.neets.module.IM.model.bean.UserBean;
import com.velvenia.neets.module.IM.model.bean.UserInfo;
import com.velvenia.neets.module.IM.presenter.ConversationPresenter;
import com.velvenia.neets.module.IM.widget.TemplateTitle;
import com.velvenia.neets.module.mvp.base.BaseApplication;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.component.DaggerActivityComponent;
import com.velvenia.neets.module.mvp.module.ActivityModule;
import com.velvenia.neets.util.ToastUitl;
import com.velvenia.neets.widget.dialog.DeleteFootPrintDialog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * My messages: the chats with other users and the latest system notice of each kind (likes,
 * replies, subscription updates), newest first. The screen signs in to IM with the identity
 * from the server, then lists the conversations; a tap opens the chat or the notice list, a long
 * press on a chat offers to delete it.
 */
public class ConversationActivity extends AppCompatActivity implements ConversationView {

    /**
     * Filled by the Dagger component in injectDependencies and null before that call.
     */
    @Inject
    public ConversationPresenter presenter;

    private TemplateTitle title;
    private RecyclerView recyclerView;
    private ConversationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        // Injection must precede presenter.init, and initViews must precede the requests, because
        // the presenter's answers write to the adapter.
        injectDependencies();
        initViews();
        // Registers this activity as the view that receives the presenter's callbacks.
        presenter.init(this);
        presenter.getUserInfo();
        presenter.getLastSysMsg();
    }

    private void injectDependencies() {
        DaggerActivityComponent.builder()
                .appComponent(BaseApplication.getInstance().getAppComponent())
                .activityModule(new ActivityModule(this))
                .build().inject(this);
    }

    private void initViews() {
        title = findViewById(R.id.conversation_title);
        title.setTitleText("消息");
        recyclerView = findViewById(R.id.conversation_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConversationAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                // The position indexes the adapter's list, and each row type chooses its own
                // target screen.
                adapter.getList().get(position).navToDetail(ConversationActivity.this);
            }
        });
        adapter.setOnItemLongClickListener(new ConversationAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position) {
                Conversation conversation = adapter.getList().get(position);
                // System notice rows ignore the long press, so only chats can be deleted.
                if (conversation instanceof NomalConversation) {
                    showDeleteDialog((NomalConversation) conversation);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unread marks and last messages may have changed in a chat or a notice list.
        adapter.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destory();
    }

    private void showDeleteDialog(final NomalConversation conversation) {
        final DeleteFootPrintDialog dialog = new DeleteFootPrintDialog(this, "删除该会话及其聊天记录?", "删除", "取消");
        dialog.setYesOnclickListener(new DeleteFootPrintDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                if (presenter.delConversation(conversation.getType(), conversation.getIdentify())) {
                    // remove(Object) matches this same instance, because the long-press handler
                    // took it from the list.
                    adapter.getList().remove(conversation);
                    adapter.refresh();
                } else {
                    ToastUitl.showShort("删除失败");
                }
            }
        });
        dialog.setNoOnclickListener(new DeleteFootPrintDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the chats. A chat already in the list keeps its last message, which may have come
     * before the list itself.
     */
    @Override
    public void initView(List<TIMConversation> conversationList) {
        List<Conversation> chats = new ArrayList<>();
        for (TIMConversation item : conversationList) {
            // Reusing a row found by peer and type keeps a last message that updateMessage set
            // earlier; a new wrapper would start with none.
            NomalConversation conversation = findConversation(item);
            chats.add(conversation != null ? conversation : new NomalConversation(item));
        }
        // Clearing before adding drops chats that are no longer in conversationList.
        adapter.clearList();
        adapter.getList().addAll(chats);
        adapter.refresh();
    }

    /**
     * Puts the message as the last one of its conversation, adding the conversation when the list
     * does not hold it yet.
     */
    @Override
    public void updateMessage(TIMMessage message) {
        TIMConversation timConversation = message.getConversation();
        // Messages with no conversation, or from a system conversation, never become chat rows.
        if (timConversation == null || timConversation.getType() == TIMConversationType.System) {
            return;
        }
        NomalConversation conversation = findConversation(timConversation);
        if (conversation == null) {
            conversation = new NomalConversation(timConversation);
            // A chat not yet listed is appended at the end of the list.
            adapter.getList().add(conversation);
        }
        // MessageFactory wraps the raw message in the Message subclass that supplies its summary.
        conversation.setLastMessage(MessageFactory.getMessage(message));
        adapter.refresh();
    }

    /**
     * The row of this IM conversation, or null.
     */
    private NomalConversation findConversation(TIMConversation timConversation) {
        for (Conversation item : adapter.getList()) {
            // Both peer and type must match, so the same id in conversations of different types
            // stays in separate rows.
            if (item instanceof NomalConversation
                    && ((NomalConversation) item).getIdentify().equals(timConversation.getPeer())
                    && ((NomalConversation) item).getType() == timConversation.getType()) {
                return (NomalConversation) item;
            }
        }
        return null;
    }

    @Override
    public void refresh() {
        adapter.refresh();
    }

    /**
     * Signs in to IM with the identity from the server; once signed in, the conversations are
     * read again.
     */
    @Override
    public void OnGetUserInfo(UserBean userBean) {
        UserInfo.getInstance().setId(userBean.getUserId());
        UserInfo.getInstance().setUserSig(userBean.getUrlSig());
        // Logs in with the values just stored in the process-wide UserInfo, so later code reads
        // the same identity.
        TIMManager.getInstance().login(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // Shows the SDK's error description as it is; the list is not refreshed.
                ToastUitl.showShort(desc);
            }

            @Override
            public void onSuccess() {
                // The refresh event fires only from this success callback, after the login has
                // completed.
                RefreshEvent.getInstance().onRefresh();
            }
        });
    }

    @Override
    public void OnGetUserInfoFail(String message) {
        ToastUitl.showShort(message);
    }

    @Override
    public void returnLastSysMsg(SysMsgBean sysMsgBean) {
        List<Conversation> list = new ArrayList<>();
        // A null answer, or one missing some kinds, still reaches addSys as an empty or shorter
        // list.
        if (sysMsgBean != null) {
            if (sysMsgBean.getLike() != null) {
                // Rows are added in a fixed order, likes, then replies, then subscriptions, each
                // only when that kind has a notice.
                list.add(new NeetsConversation(sysMsgBean.getLike()));
            }
            if (sysMsgBean.getReply() != null) {
                list.add(new NeetsConversation(sysMsgBean.getReply()));
            }
            if (sysMsgBean.getSubscribe() != null) {
                list.add(new NeetsConversation(sysMsgBean.getSubscribe()));
            }
        }
        adapter.addSys(list);
    }

    @Override
    public void onFail(String message) {
        ToastUitl.showShort(message);
    }
}
