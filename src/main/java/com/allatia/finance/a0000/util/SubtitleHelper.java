/*
 * Joins source and time with two spaces when both are non-empty; otherwise it returns whichever
 * one is present, or "" when neither is. Null counts as empty.
 */
package com.allatia.finance.a0000.util;

/**
 * The subtitle of a home news row: source and time, an empty one left out.
 */
public class SubtitleHelper {

    public static String format(String source, String time) {
        boolean hasSource = source != null && !source.isEmpty();
        boolean hasTime = time != null && !time.isEmpty();
        if (hasSource && hasTime) {
            return source + "  " + time;
        }
        return hasSource ? source : hasTime ? time : "";
    }
}
