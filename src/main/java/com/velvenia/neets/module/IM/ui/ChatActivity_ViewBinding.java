/*
 * Fills and clears ChatActivity's five bound view fields. The one-argument constructor looks them
 * up by id under the activity's decor view; each lookup throws, naming the field, if the id is
 * missing or the view has the wrong type. unbind clears the target first, so a second call throws
 * IllegalStateException, and then nulls each field.
 */
package com.velvenia.neets.module.IM.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;
import com.velvenia.neets.module.IM.widget.ChatInput;
import com.velvenia.neets.module.IM.widget.TemplateTitle;
import com.velvenia.neets.module.IM.widget.VoiceSendingView;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // ButterKnife.bind in ChatActivity.onCreate reaches this constructor, so these fields are set
    // before setupViews uses them.
    target.chatTitle = Utils.findRequiredViewAsType(source, R.id.chat_title, "field 'chatTitle'", TemplateTitle.class);
    target.inputPanel = Utils.findRequiredViewAsType(source, R.id.input_panel, "field 'inputPanel'", ChatInput.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.voiceSending = Utils.findRequiredViewAsType(source, R.id.voice_sending, "field 'voiceSending'", VoiceSendingView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above rather
    // than clear the fields again.
    this.target = null;

    target.chatTitle = null;
    target.inputPanel = null;
    target.recyclerView = null;
    target.voiceSending = null;
    target.root = null;
  }
}
