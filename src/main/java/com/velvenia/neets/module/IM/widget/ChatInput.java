/*
 * A chat input bar that switches among text, voice, emoticon and "more" panels and reports user
 * actions to a ChatView. Every panel change goes through switchMode. It first calls
 * hideCurrentMode to undo the current mode's visibility or keyboard state, then records the new
 * mode, shows the new panel and scrolls the chat to its end. A TextWatcher swaps the add button
 * for the send button while the input holds non-blank text. Clicks are dispatched by view id, and
 * the camera, gallery and voice actions first check runtime permissions. setChatView must be
 * called before any mode change or text edit, because chatView is used without a null check.
 */
package com.velvenia.neets.module.IM.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.module.IM.interfaces.ChatView;
import com.velvenia.neets.module.IM.model.Emoji;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.util.DisplayUtils;
import com.velvenia.neets.widget.CustomView.CustomToastView;

import java.util.Arrays;

/**
 * 聊天输入框管理
 * 键盘，聊天选择等
 */
public class ChatInput extends RelativeLayout implements TextWatcher, View.OnClickListener {
    private ImageButton addButton, sendButton, emoticonButton;
    private EditText inputText;
    private LinearLayout textPanel, morePanel, emoticonPanel;
    /**
     * Starts at NONE, so the first switchMode call has no previous panel to hide.
     */
    private InputMode inputMode = InputMode.NONE;
    private ChatView chatView;
    /**
     * True when the input holds non-whitespace text; it decides whether the add or the send button
     * is visible.
     */
    private boolean hasText;
    /**
     * Set once the emoji grid has been added, so the grid is built at most once per instance.
     */
    private boolean emoticonsLoaded;

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with this view as its parent, so the findViewById calls in
        // initViews find the child views.
        LayoutInflater.from(context).inflate(R.layout.widget_im_chat_input, this);
        initViews();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        textPanel = findViewById(R.id.text_panel);
        addButton = findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);

        sendButton = findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);

        emoticonButton = findViewById(R.id.btnEmoticon);
        emoticonButton.setOnClickListener(this);

        morePanel = findViewById(R.id.morePanel);
        LinearLayout btnPhoto = findViewById(R.id.btn_photo);
        btnPhoto.setOnClickListener(this);

        LinearLayout btn_image = findViewById(R.id.btn_image);
        btn_image.setOnClickListener(this);


        // At this point hasText still has its default of false, so the add button starts visible
        // and the send button hidden.
        updateSendButtons();

        inputText = findViewById(R.id.input);
        inputText.addTextChangedListener(this);
        // Gaining focus moves the bar into TEXT mode. This cannot loop when the TEXT case calls
        // requestFocus, because switchMode returns early when the mode is unchanged.
        inputText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    switchMode(InputMode.TEXT);
                }
            }
        });

        // Whitespace-only text counts as empty; for example, "   " gives false.
        hasText = inputText.getText().toString().trim().length() != 0;


        emoticonPanel = findViewById(R.id.emoticonPanel);
    }

    /**
     * Re-requesting the current mode does nothing, so the toggles in onClick pick the other mode
     * explicitly. hideCurrentMode must run before inputMode is reassigned, because it reads the
     * field to know what to undo.
     */
    private void switchMode(InputMode mode) {

        if (mode == this.inputMode) {
            return;
        }

        hideCurrentMode();

        this.inputMode = mode;

        switch (mode) {
            case VOICE:
                textPanel.setVisibility(View.GONE);
                break;

            case EMOTICON:
                // The emoji grid is built lazily, the first time the emoticon panel opens.
                if (!emoticonsLoaded) loadEmoticons();

                emoticonPanel.setVisibility(View.VISIBLE);
                break;

            case MORE:
                morePanel.setVisibility(View.VISIBLE);
                break;
            case VIDEO:
                break;
            case TEXT:
                // The soft keyboard is shown only if the EditText actually takes focus.
                if (inputText.requestFocus()) {
                    InputMethodManager imm = (InputMethodManager) getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(inputText, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
        }

        // NONE only collapses panels and does not scroll the chat.
        if (mode != InputMode.NONE) {
            scrollToBottom();
        }

    }

    private void scrollToBottom() {
        chatView.scollToEnd();
    }

    /**
     * Undoes what switchMode showed for the current mode. VIDEO and NONE have nothing to undo.
     */
    private void hideCurrentMode() {
        switch (inputMode) {
            case VOICE:
                textPanel.setVisibility(View.VISIBLE);
                break;

            case EMOTICON:
                emoticonPanel.setVisibility(View.GONE);
                break;

            case MORE:
                morePanel.setVisibility(View.GONE);
                break;

            case VIDEO:
                break;

            case NONE:
                break;

            case TEXT:
                // Requires the view's context to be an Activity, because the keyboard is hidden
                // using the window token of the focused view.
                View view = ((Activity) getContext()).getCurrentFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                // Clearing focus lets a later tap on the input fire onFocusChange(true) again,
                // which returns the bar to TEXT mode.
                inputText.clearFocus();
                break;
        }
    }


    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, "  hi " gives true and the send button appears, while "  " gives false and
        // the add button returns.
        hasText = s != null && s.toString().trim().length() > 0;
        updateSendButtons();
        if (hasText) {
            // Called on every edit that leaves non-blank text, not only on the first character.
            chatView.sending();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * VIDEO changes no view in either switchMode or hideCurrentMode.
     */
    public enum InputMode {TEXT, VOICE, EMOTICON, MORE, VIDEO, NONE}

    private void updateSendButtons() {
        if (hasText) {
            addButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a seven-column grid of emoji cells inside emoticonPanel; tapping a cell appends its
     * emoji to the input.
     */
    private void loadEmoticons() {

        // Returns without setting emoticonsLoaded, so a later switch to EMOTICON tries again.
        if (emoticonPanel == null) {
            return;
        }

        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setBackgroundColor(Color.WHITE);
        // Computed once and captured by the adapter, which uses it as the padding on every cell.
        final int padding = DisplayUtils.dp2px(getContext(), 5.0f);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        // The anonymous adapter's onCreateViewHolder and onBindViewHolder forward to createHolder
        // and bindHolder.
        BaseRvAdapter baseRvAdapter = new BaseRvAdapter<BaseRvHolder, String>(getContext(), Arrays.asList(Emoji.emojis)) {

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                bindHolder((BaseRvHolder) holder, position);
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return createHolder(parent, viewType);
            }

            @NonNull
            public BaseRvHolder createHolder(@NonNull ViewGroup parent, int viewType) {

                TextView textView = new TextView(mContext);
                textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                textView.setPadding(padding, padding, padding, padding);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0f);

                return new BaseRvHolder(textView);
            }

            public void bindHolder(@NonNull BaseRvHolder holder, int position) {

                final TextView itemView = (TextView) holder.itemView;

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(mList.get(position));
                itemView.setText(spannableStringBuilder);
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // EditText.append adds the emoji at the end of the text, whatever the
                        // cursor position. The change fires onTextChanged, which shows the send
                        // button.
                        inputText.append(itemView.getText().toString());
                    }
                });
            }
        };

        recyclerView.setAdapter(baseRvAdapter);

        emoticonPanel.addView(recyclerView);


        // Set only after the grid is attached, so repeated EMOTICON switches do not add a second
        // grid.
        emoticonsLoaded = true;
    }


    @Override
    public void onClick(View v) {

        // Assumes an Activity context, as hideCurrentMode does. The same Activity is passed to the
        // permission checks and to the toasts.
        Activity activity = (Activity) getContext();
        int id = v.getId();
        if (id == R.id.btn_send) {//发送
            chatView.sendText();
        }

        if (id == R.id.btn_add) {//更多
            // Tapping the add button while the "more" panel is open goes back to TEXT and brings
            // up the keyboard. Otherwise it opens the panel.
            switchMode(inputMode == InputMode.MORE ? InputMode.TEXT : InputMode.MORE);
        }

        if (id == R.id.btn_photo) {//拍摄图片
            // When the permission is missing, ensureCameraPermission starts the system request and
            // returns false. The toast is then shown, and the user must tap again once the
            // permission is granted.
            if (activity == null || !ensureCameraPermission(activity)) {
                CustomToastView.showToast(activity, "请检查相机权限");
            } else {
                chatView.sendPhoto();
                // Collapses every panel after the photo action is handed to the chat view.
                switchMode(InputMode.NONE);
            }
        }

        if (id == R.id.btn_image) {//照片
            if (activity == null || !ensureStoragePermission(activity)) {
                CustomToastView.showToast(activity, "请检查存储权限");
            } else {
                chatView.sendImage();
                switchMode(InputMode.NONE);
            }
        }

        if (id == R.id.btn_voice) {//语音
            // Without the record permission, no toast is shown; only the system request appears.
            if (activity != null && ensureRecordPermission(activity)) {
                switchMode(InputMode.VOICE);
            }
        }

        if (id == R.id.btn_keyboard) {//键盘
            switchMode(InputMode.TEXT);
        }

        if (id == R.id.btnEmoticon) {//emoji
            // Same toggle as the add button, but between the emoji grid and the keyboard.
            switchMode(inputMode == InputMode.EMOTICON ? InputMode.TEXT : InputMode.EMOTICON);
        }

    }


    /**
     * Returns the EditText's live Editable, so edits to it change the input directly.
     */
    public Editable getText() {
        return inputText.getText();
    }

    public void setText(String text) {
        inputText.setText(text);
    }

    /**
     * Public entry point to switchMode, so the same-mode no-op and the hide-then-show order apply.
     */
    public void setInputMode(InputMode mode) {
        switchMode(mode);
    }


    /**
     * Returns true below API 23, where permissions are granted at install time. Otherwise, if the
     * permission is missing, it asks with request code 100 and returns false, and the result goes
     * to the Activity's onRequestPermissionsResult.
     */
    private boolean ensureCameraPermission(@NonNull Activity context) {
        if (isMarshmallowOrLater() &&
                context.checkSelfPermission(
                        Manifest.permission.CAMERA) !=
                        PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.CAMERA};
            context.requestPermissions(permissions, 100);
            return false;
        }
        return true;
    }

    /**
     * Same flow as ensureCameraPermission for RECORD_AUDIO, also using request code 100.
     */
    private boolean ensureRecordPermission(@NonNull Activity context) {
        if (isMarshmallowOrLater() &&
                context.checkSelfPermission(
                        Manifest.permission.RECORD_AUDIO) !=
                        PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.RECORD_AUDIO};
            context.requestPermissions(permissions, 100);
            return false;
        }
        return true;
    }

    /**
     * Same flow for WRITE_EXTERNAL_STORAGE. All three checks share request code 100, so the code
     * alone does not tell them apart in the result callback.
     */
    private boolean ensureStoragePermission(@NonNull Activity context) {
        if (isMarshmallowOrLater() &&
                context.checkSelfPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            context.requestPermissions(permissions, 100);
            return false;
        }
        return true;
    }


    private boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }


}
