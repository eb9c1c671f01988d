/*
 * Builds a Spanned title with a keyword coloured, by turning the text into HTML and parsing it
 * back.
 */
package com.velvenia.neets.util;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

public class SpannedUtil {

    public static Spanned getTitle(String title, String keyword, String color) {
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(color)) {
            return new SpannableString(title);
        }
        // Title and keyword are HTML-escaped; color goes in as raw HTML, so markup
        // characters in it are interpreted.
        if (title.contains(keyword)) {
            // Only the first occurrence is highlighted: for title "abcab" and keyword "ab", only
            // the leading "ab" gets the font tag.
            int index = title.indexOf(keyword);
            StringBuilder local = new StringBuilder();
            local.append(TextUtils.htmlEncode(title.substring(0, index)));
            local.append("<font color=\"").append(color).append("\">");
            local.append(TextUtils.htmlEncode(keyword)).append("</font>");
            local.append(TextUtils.htmlEncode(title.substring(index + keyword.length())));
            return Html.fromHtml(local.toString());
        }
        // Without a match the title comes back as plain text and never passes through the HTML
        // parser.
        return new SpannableString(title);
    }


}
