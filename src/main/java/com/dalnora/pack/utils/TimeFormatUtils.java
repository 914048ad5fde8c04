/*
 * Formats a second count as zero-padded minutes and seconds, so 125 gives 02:05.
 */
package com.dalnora.pack.utils;

import java.util.Locale;

public class TimeFormatUtils {

    /** Seconds as "mm:ss". */
    public static String format(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
