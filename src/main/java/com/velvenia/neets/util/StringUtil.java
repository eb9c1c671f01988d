package com.velvenia.neets.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.velvenia.neets.model.communitybean.SearchKeyWord;

import java.util.List;

public class StringUtil {

    /**
     * Colour of the matched keyword in SpanColor.
     */
    private static final int KEYWORD_COLOR = Color.parseColor("#FF6A6A");

    /**
     * True for null and "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Joins the topic names with ",", e.g. ["a", "b"] gives "a,b". Null names are skipped and an
     * empty or null list gives "".
     */
    public static String splicingList(List<SearchKeyWord> list) {
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            for (SearchKeyWord keyWord : list) {
                if (keyWord == null || keyWord.getTopicName() == null) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(keyWord.getTopicName());
            }
        }
        return builder.toString();
    }

    /**
     * Colours every occurrence of keyword in text. A null text gives "", and an empty keyword
     * leaves the text plain.
     */
    public static SpannableString SpanColor(String text, String keyword) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (text == null || TextUtils.isEmpty(keyword)) {
            return spannable;
        }
        int start = text.indexOf(keyword);
        while (start >= 0) {
            int end = start + keyword.length();
            spannable.setSpan(new ForegroundColorSpan(KEYWORD_COLOR), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(keyword, end);
        }
        return spannable;
    }
}
