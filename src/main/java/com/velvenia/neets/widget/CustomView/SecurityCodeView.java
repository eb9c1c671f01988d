/*
 * Shows a four-character code as four boxes with underlines, fed by one hidden EditText from the
 * inflated layout. Each typed or pasted batch is moved from the field into codeBuffer, capped at
 * four characters, and the field is emptied again, so the boxes render the buffer rather than the
 * field. The delete key removes the last buffered character, and InputCompleteListener hears about
 * a full code and about each deletion.
 */
package com.velvenia.neets.widget.CustomView;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvenia.neets.R;

/**
 * 四位验证码控件具体实现类
 *
 */
public class SecurityCodeView extends RelativeLayout {

    private TextView[] codeViews;
    private View[] codeLines;
    /**
     * Hidden input field that belongs to this instance.
     */
    private EditText codeInput;
    /**
     * Holds the entered characters; afterTextChanged never lets it grow past four.
     */
    private StringBuffer codeBuffer = new StringBuffer();
    /**
     * Starts at 4 with an empty buffer; afterTextChanged sets it to the buffer length and
     * onKeyDelete counts it down.
     */
    private int cursorPosition = 4;
    private InputCompleteListener inputCompleteListener;//输入监听
    /**
     * Null until the first input or clear.
     */
    private String editContent;//输入的内容

    public SecurityCodeView(Context context) {
        this(context, null);
    }

    public SecurityCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecurityCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        // The inflated layout must supply the field id and four box and underline ids, since the
        // arrays assume exactly four slots.
        inflate(context, R.layout.view_security_code, this);
        codeInput = (EditText) findViewById(R.id.et);
        codeViews = new TextView[4];
        codeViews[0] = (TextView) findViewById(R.id.item_code_iv1);
        codeViews[1] = (TextView) findViewById(R.id.item_code_iv2);
        codeViews[2] = (TextView) findViewById(R.id.item_code_iv3);
        codeViews[3] = (TextView) findViewById(R.id.item_code_iv4);
        codeLines = new View[4];
        codeLines[0] = findViewById(R.id.item_view1);
        codeLines[1] = findViewById(R.id.item_view2);
        codeLines[2] = findViewById(R.id.item_view3);
        codeLines[3] = findViewById(R.id.item_view4);
        codeInput.setCursorVisible(false);
        setupListeners();
    }

    /**
     * Colors every box and underline with the highlight color; later typing recolors only the
     * filled slots.
     */
    public void setError() {
        for (int i = 0; i < codeViews.length; i++) {
            codeViews[i].setTextColor(getResources().getColor(R.color.userinfo_edit_tip_highlight));
            codeLines[i].setBackgroundResource(R.color.userinfo_edit_tip_highlight);
        }
    }

    /**
     * 弹出输入法
     */
    public void showSoftInputFromWindow(Activity context) {
        codeInput.setFocusable(true);
        codeInput.setFocusableInTouchMode(true);
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // Focus is requested first because the input method attaches to the focused view.
            codeInput.requestFocus();
            inputManager.showSoftInput(codeInput, 0);
        }
    }

    /**
     * 设置监听
     */

    private void setupListeners() {

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().equals("")) return;//输入框被清空时也会走这个方法，需要return
                // A full buffer discards any further input.
                if (codeBuffer.length() > 3) {
                    codeInput.setText("");
                    return;
                }
                // Takes only what still fits: buffer "12" with pasted "3456" takes "34".
                codeBuffer.append(editable, 0, Math.min(editable.length(), 4 - codeBuffer.length()));
                codeInput.setText("");
                cursorPosition = codeBuffer.length();
                editContent = codeBuffer.toString();
                // The listener fires before the loop below draws the fourth character into its
                // box.
                if (codeBuffer.length() == 4 && inputCompleteListener != null) {
                    inputCompleteListener.inputComplete();
                }

                // Only filled slots are redrawn; slots that become empty are cleared in
                // onKeyDelete and clearEditText.
                for (int i = 0; i < codeBuffer.length(); i++) {
                    if (codeViews != null && i < codeViews.length) {
                        codeViews[i].setText(String.valueOf(editContent.charAt(i)));
                        codeViews[i].setTextColor(getResources().getColor(R.color.umeng_black));
                    }
                    codeLines[i].setBackgroundResource(R.color.line_home);
                }
            }
        });

        codeInput.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //按下删除键时删除一位验证码
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The delete key-down is consumed whatever onKeyDelete returns, so the empty
                    // field never handles it.
                    if (onKeyDelete()) return true;
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 删除验证码
     * @return
     */
    public boolean onKeyDelete() {

        // One extra press after the buffer is emptied only resets this to 4; nothing else changes.
        if (cursorPosition == 0) {
            cursorPosition = 4;
            return true;
        }
        if (codeBuffer.length() > 0) {
            // After typing, cursorPosition equals the buffer length, so "1234" with position 4
            // removes index 3.
            codeBuffer.delete(cursorPosition - 1, cursorPosition);
            cursorPosition--;
            editContent = codeBuffer.toString();
            // The new length is the index of the slot just emptied.
            codeViews[codeBuffer.length()].setText("");
            codeLines[codeBuffer.length()].setBackgroundResource(R.color.line_home);
            // deleteContent is called once per removed character, always with true.
            if (inputCompleteListener != null) {
                // 执行删除
                inputCompleteListener.deleteContent(true);
            }
        }
        return false;

    }
    /**
     * 清除所输入字符
     */
    public void clearEditText() {
        // cursorPosition is left unchanged; the next input resets it from the buffer length.
        codeBuffer.delete(0, codeBuffer.length());
        editContent = codeBuffer.toString();
        for (int i = 0; i < codeViews.length; i++) {
            codeViews[i].setText("");
            codeLines[i].setBackgroundResource(R.color.line_home);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);

    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * Returns null before any input, and the partial code while fewer than four characters are
     * entered.
     */
    public String getEditContent() {
        return editContent;
    }

    /**
     * 输入完成回调函数
     */
    public interface InputCompleteListener {
        public void inputComplete();

        public void deleteContent(boolean delete);
    }

}
