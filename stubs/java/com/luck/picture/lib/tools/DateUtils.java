// Stand-in for the PictureSelector 2.x media picker (com.luck.picture.lib), which no registry serves: time formatting.
package com.luck.picture.lib.tools;

import java.util.Locale;

public final class DateUtils {

    private DateUtils() {
    }

    /** A duration in milliseconds as "mm:ss", to the nearest second. */
    public static String timeParse(long duration) {
        long totalSeconds = Math.round(duration / 1000.0);
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }
}
