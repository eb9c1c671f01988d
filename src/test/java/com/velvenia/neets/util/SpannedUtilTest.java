/*
 * Checks SpannedUtil.getTitle under Robolectric, which supplies Android's text and colour classes
 * on the JVM. The result keeps the title text and colours only the first keyword match with one
 * ForegroundColorSpan.
 */
package com.velvenia.neets.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search results colour the keyword in a title (SpannedUtil.getTitle). */
@RunWith(RobolectricTestRunner.class)
public class SpannedUtilTest {

    @Test
    public void colorsOnlyTheFirstOccurrenceOfTheKeyword() {
        // Love occurs at 0 and at 8, so a single span over 0 to 4 shows that later matches stay
        // plain.
        Spanned title = SpannedUtil.getTitle("Love in Love", "Love", "#FF0000");
        assertEquals("Love in Love", title.toString());
        ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, title.getSpanStart(spans[0]));
        assertEquals(4, title.getSpanEnd(spans[0]));
        // ORing in full alpha makes the check ignore the span colour's alpha byte.
        assertEquals(Color.RED, spans[0].getForegroundColor() | 0xFF000000);
    }

    @Test
    public void plainTitleWithoutKeywordAndNullForEmptyTitle() {
        Spanned title = SpannedUtil.getTitle("Drama", "", "#FF0000");
        // Object.class counts spans of every type, so an empty keyword must add none.
        assertEquals(0, title.getSpans(0, title.length(), Object.class).length);
        assertNull(SpannedUtil.getTitle("", "a", "#FF0000"));
    }
}
