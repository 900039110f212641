package com.zoho.livechat.android.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Formats that an input card may ask for with a length: number(N) / number(MIN-MAX) for digits,
 * string(N) / string(MIN-MAX) for any text. Group 1 is the length part.
 */
public class CustomPatterns {
    public static final String NUMBER_N = "^number\\(\\s*(\\d+(?:\\s*-\\s*\\d+)?)\\s*\\)$";
    public static final String STRING_N = "^string\\(\\s*(\\d+(?:\\s*-\\s*\\d+)?)\\s*\\)$";

    private final Pattern pattern;
    private Matcher matcher;

    public CustomPatterns(String regex) {
        this.pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
    }

    public boolean matches(String text) {
        matcher = pattern.matcher(text == null ? "" : text.trim());
        return matcher.matches();
    }

    /** A group of the last match. */
    public String getGroup(int group) {
        return matcher == null ? null : matcher.group(group);
    }
}
