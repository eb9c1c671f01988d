/*
 * Binds text messages as a single TextView bubble: every element's text is joined, and the
 * background is yellow for own messages and white for others. The TextView gets the shared touch
 * and long-click handlers, which is what lets the copy action read its text. The static getString
 * turns a mixed list of text and face elements into a Spannable in which each face is drawn from a
 * bundled emoticon image.
 */
package com.velvenia.neets.module.IM.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.module.IM.model.Message;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class TextHolder extends BaseChatHolder {
    private TIMMessage message;

    public TextHolder(View itemView) {
        super(itemView);
    }

    public void setData(final int position, final Message msg, final Context context) {
        this.message = msg.getMessage();
        ViewGroup bubbleView = getBubbleView(msg, context);
        // The bubble is emptied before the revoke check, so a revoked message shows no leftover
        // text.
        clearView(bubbleView);
        if (applyRevokeState(msg)) {
            return;
        }

        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(Color.parseColor("#333333"));
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // Each element is cast to TIMTextElem, so this path expects text-only messages; faces are
        // handled only by getString.
        for (int i = 0; i < message.getElementCount(); ++i) {
            spannableString.append(((TIMTextElem) message.getElement(i)).getText());
        }
        textView.setText(spannableString);

        if (msg.isSelf()) {
            textView.setBackgroundResource(R.mipmap.im_pop_yellow);
        } else {
            textView.setBackgroundResource(R.mipmap.im_pop_white);
        }

        bubbleView.addView(textView);
        // Touch is attached before long-click so the menu position comes from this TextView's
        // touch-down.
        setTouch(position, msg, context, textView);
        setLongClick(position, msg, context, textView);
        if (msg.isSelf()) {
            showStatus(msg);
        }
    }

    /**
     * Element types other than Text and Face add nothing.
     */
    public static SpannableStringBuilder getString(List<TIMElem> elems, final Context context) {
        //消息内容解析
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        for (int i = 0; i < elems.size(); ++i) {
            switch (elems.get(i).getType()) {
                case Text:
                    spannableStringBuilder.append(((TIMTextElem) elems.get(i)).getText());
                    break;
                case Face:
                    //将TIMFaceElem对应的编号替换成表情图片
                    TIMFaceElem faceElem = (TIMFaceElem) elems.get(i);
                    // Start of the face's placeholder text, recorded before appending so the span
                    // covers exactly those characters.
                    int startIndex = spannableStringBuilder.length();
                    InputStream is = null;
                    try {
                        is = context.getAssets().open(String.format("emoticon/%d.gif", faceElem.getIndex()));
                        if (is != null) {
                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                            Matrix matrix = new Matrix();
                            int w = bitmap.getWidth();
                            int h = bitmap.getHeight();
                            // Emoticons are drawn at twice the size of the decoded asset.
                            matrix.postScale(2.0f, 2.0f);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
                            ImageSpan imageSpan = new ImageSpan(context, bitmap, DynamicDrawableSpan.ALIGN_BASELINE);
                            // The index digits are appended as placeholder text and covered by the
                            // image span. Example: index 12 appends "12", and digitCount gives a
                            // span length of 2.
                            spannableStringBuilder.append(String.valueOf(faceElem.getIndex()));
                            spannableStringBuilder.setSpan(imageSpan, startIndex, startIndex + digitCount(faceElem.getIndex()),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            is.close();
                        }
                    } catch (IOException e) {

                    }
                    break;
            }
        }
        return spannableStringBuilder;
    }

    /*
     * 获取一个int数字的长度
     */
    private static int digitCount(int num) {
        return String.valueOf(num).length();
    }
}
