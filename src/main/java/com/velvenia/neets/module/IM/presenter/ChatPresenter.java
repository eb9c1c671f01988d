/*
 * Drives one IM chat screen. init binds a ChatView to a single conversation. start then registers
 * this presenter with the shared MessageEvent and RefreshEvent observables, loads the newest page
 * of history and restores any saved draft, while a friend request for the peer runs alongside.
 * Incoming events reach update, which passes messages for this conversation and revoke locators to
 * the view. Sending, revoking, marking read and saving drafts go through the conversation via
 * TIMConversationExt. Report types and report submissions go over RetrofitHelper, and their
 * subscriptions sit in an RxManager that stop clears along with the observer registrations.
 */
package com.velvenia.neets.module.IM.presenter;

import android.support.annotation.Nullable;
import android.util.Log;

import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.model.SysDictionaryBean;
import com.velvenia.neets.module.IM.event.MessageEvent;
import com.velvenia.neets.module.IM.event.RefreshEvent;
import com.velvenia.neets.module.IM.interfaces.ChatView;
import com.velvenia.neets.module.mvp.base.BaseApplication;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxManager;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;
import com.velvenia.neets.util.Logger;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.sns.TIMAddFriendRequest;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFriendStatus;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class ChatPresenter implements Observer {

	private ChatView view;
	private RetrofitHelper retrofitHelper;
	private RxManager rxManager;
	private TIMConversation conversation;
	/**
	 * Guards getMessage so only one page request is pending at a time; it is reset in both the
	 * success and the error callback.
	 */
	private boolean loadingMessages = false;

	private final int pageSize = 20;

	private String logTag = "ChatPresenter";


	@Inject
	public ChatPresenter(RetrofitHelper retrofitHelper) {
		this.retrofitHelper = retrofitHelper;
	}

	/**
	 * Must be called before any other method, because it creates the RxManager and the
	 * conversation that every later call uses; view is assigned first because start may already
	 * show a draft.
	 */
	public void init(ChatView chatView, String identify, TIMConversationType type) {
        this.view = chatView;
        rxManager = new RxManager();
		conversation = TIMManager.getInstance().getConversation(type, identify);
		start();
		requestFriend(identify);
	}

    /**
     * 添加好友请求
     * @param identifier
     */
	private void requestFriend(final String identifier) {

		// Sends an add-friend request for the chat peer. The outcome reaches view.onAddFriend as
		// the status of the matching result, or as UNKNOWN if the request fails.
		List<TIMAddFriendRequest> list = new ArrayList<>();
		list.add(new TIMAddFriendRequest(identifier));

		TIMFriendshipManagerExt.getInstance().addFriend(list, new TIMValueCallBack<Object>() {
			@Override
			public void onSuccess(Object object) {
				handleFriendResults((List<TIMFriendResult>) object);
			}

			@Override
			public void onError(int code, String desc) {
				Log.e(logTag, "onError code" + code + " msg " + desc);
				view.onAddFriend(TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN);
			}

			public void  handleFriendResults(List<TIMFriendResult> results) {
				for (TIMFriendResult res : results) {
					// Only the result whose identifier equals the peer is reported; other entries
					// in the list are ignored.
					if (res.getIdentifer().equals(identifier)) {
						view.onAddFriend(res.getStatus());
					}
				}
			}
		});
	}

	public void start() {
		MessageEvent.getInstance().addObserver(this);
		RefreshEvent.getInstance().addObserver(this);
		// A null last message requests the newest page; later pages pass the oldest message
		// already shown.
		getMessage(null);

		TIMConversationExt convExt = new TIMConversationExt(conversation);
		if (convExt.hasDraft()) {
			view.showDraft(convExt.getDraft());
		}
	}

    @Override
    public void update(Observable o, Object arg) {
    	// A null arg is posted after a send or revoke succeeds and is passed straight to the view.
    	// A real message is shown only if both its peer and its type match this conversation. In
    	// either case readMessages then marks the conversation read.
    	if (o instanceof MessageEvent) {
			if (arg instanceof TIMMessage || arg == null) {
				TIMMessage message = (TIMMessage)arg;
				if (message == null || (message.getConversation().getPeer().equals(conversation.getPeer())
						&& message.getConversation().getType() == conversation.getType())) {
					view.showMessage(message);
					readMessages();
				}
			}

			// Revoke locators are handed to the view without checking which conversation they
			// belong to.
			if (arg instanceof TIMMessageLocator) {
				view.showRevokeMessage((TIMMessageLocator) arg);
			}

		} else if (o instanceof RefreshEvent) {

		}
    }

	/**
	 * The message is published through MessageEvent as soon as it is handed to the SDK, so it
	 * appears via update before the send completes. On success null is posted and the view scrolls
	 * to the end; on failure the original message goes to onSendMessageFail.
	 */
	public void sendMessage(final TIMMessage message) {
		conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
			@Override
			public void onError(int code, String desc) {
				view.onSendMessageFail(code, desc, message);
			}

			@Override
			public void onSuccess(TIMMessage timMessage) {
				handleSendSuccess(timMessage);
			}

			public void handleSendSuccess(TIMMessage timMessage) {
				MessageEvent.getInstance().onNewMessage(null);
				view.scollToEnd();
			}
		});
		MessageEvent.getInstance().onNewMessage(message);
	}

	/**
	 * Loads up to pageSize (20) messages older than last. A call made while a page is still
	 * pending returns at once and is dropped, not queued.
	 */
	public void getMessage(@Nullable TIMMessage last) {
		if(loadingMessages) return;
		loadingMessages = true;

		TIMConversationExt convExt = new TIMConversationExt(conversation);
		convExt.getMessage(pageSize, last, new TIMValueCallBack<List<TIMMessage>>() {
			@Override
			public void onError(int code, String desc) {
				loadingMessages = false;
				Logger.format(logTag, "get message error" + desc);
			}

			@Override
			public void onSuccess(List<TIMMessage> messages) {
				handleMessages(messages);
			}

			public void handleMessages(List<TIMMessage> messages) {
				loadingMessages = false;
				view.showMessage(messages);
			}
		});
	}

	public void readMessages() {
		TIMConversationExt convExt = new TIMConversationExt(conversation);
		convExt.setReadMessage(null, null);
	}

	/**
	 * Any existing draft is cleared first, so a null or element-less message leaves no draft.
	 * Otherwise each element is copied in order into a new draft; for example, a two-element
	 * message yields a two-element draft.
	 */
	public void saveDraft(TIMMessage draftMessage) {
		TIMConversationExt convExt = new TIMConversationExt(conversation);
		convExt.setDraft(null);
		if (draftMessage != null && draftMessage.getElementCount() > 0) {
			TIMMessageDraft draft = new TIMMessageDraft();
			for (int i = 0; i < draftMessage.getElementCount(); ++i) {
				draft.addElem(draftMessage.getElement(i));
			}
			convExt.setDraft(draft);
		}
	}

	/**
	 * 撤回消息
	 * @param msg
	 */
	public void revokeMessage(final TIMMessage msg) {
		// On failure only a toast is shown; on success null is posted through MessageEvent so that
		// observers refresh.
		TIMConversationExt convExt = new TIMConversationExt(conversation);
		convExt.revokeMessage(msg, new TIMCallBack() {
			@Override
			public void onError(int code, String desc) {
				Log.d(logTag, "revoke error " + code + desc);
				view.showToast("撤回失败");
			}

			@Override
			public void onSuccess() {
				MessageEvent.getInstance().onNewMessage(null);
			}
		});
	}


    /**
     * 获取系统字典 —— 举报
     */
    public void getReportType() {
        // The subscription is kept in rxManager so that stop can cancel it; errors arrive as a
        // message string and are shown as a toast.
        rxManager.add(retrofitHelper.getSysDictionary("1")
				.compose(RxHelper.<List<SysDictionaryBean>>handleResult())
				.compose(RxSchedulers.<List<SysDictionaryBean>>io_main())
				.subscribe(new RxSubscriber<List<SysDictionaryBean>>(BaseApplication.getContext()) {
                    @Override
                    protected void _onNext(List<SysDictionaryBean> sysDictionaryBeans) {
                        handleReportTypes(sysDictionaryBeans);
                    }

                    @Override
                    protected void _onError(String message) {
                        view.showToast(message);
                    }

                    protected void handleReportTypes(List<SysDictionaryBean> sysDictionaryBeans) {
                        view.returnReportType(sysDictionaryBeans);
                    }
                })
        );

    }

    /**
     * 举报
     * @param requestBody
     */
    public void feedback(RequestBody requestBody) {
        // Any successful result shows a fixed success toast without reading the returned
        // BaseMsgBean.
        rxManager.add(retrofitHelper.feedback(requestBody)
				.compose(RxHelper.<BaseMsgBean>handleResult())
				.compose(RxSchedulers.<BaseMsgBean>io_main())
                .subscribe(new RxSubscriber<BaseMsgBean>(BaseApplication.getContext()) {
                    @Override
                    protected void _onNext(BaseMsgBean baseMsgBean) {
                        handleFeedback(baseMsgBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        view.showToast(message);
                    }

                    protected void handleFeedback(BaseMsgBean baseMsgBean) {
                        view.showToast("举报成功");
                    }
                })
        );
    }

	/**
	* 取消消息监听和Rx的订阅
	* */
	public void stop() {
		// The event singletons keep a reference to this presenter, and through it the view, until
		// the presenter is removed here.
		MessageEvent.getInstance().deleteObserver(this);
		RefreshEvent.getInstance().deleteObserver(this);
		// rxManager is still null if init never ran.
		if (rxManager != null) {
			rxManager.clear();
		}
	}
}
