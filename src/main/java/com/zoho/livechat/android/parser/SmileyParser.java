/*
 * Replaces a fixed set of text smileys with emoji characters through one lazily created shared
 * instance. Each smiley is replaced in turn, in the order it was added, and the result is a new
 * spannable copy of the input.
 */
package com.zoho.livechat.android.parser;

import android.text.SpannableStringBuilder;
import android.text.Spannable;

import java.util.LinkedHashMap;
import java.util.Map;

/** Shows text smileys such as :) as emoji. */
public final class SmileyParser {
    private static SmileyParser instance;
    private final Map<String, String> smileys = new LinkedHashMap<>();

    private SmileyParser() {
        smileys.put(":)", "\uD83D\uDE42");
        smileys.put(":-)", "\uD83D\uDE42");
        smileys.put(":(", "\uD83D\uDE41");
        smileys.put(":-(", "\uD83D\uDE41");
        smileys.put(":D", "\uD83D\uDE03");
        smileys.put(";)", "\uD83D\uDE09");
        smileys.put(":P", "\uD83D\uDE1B");
    }

    /**
     * synchronized, so two threads making the first call still share one instance.
     */
    public static synchronized SmileyParser getInstance() {
        if (instance == null) {
            instance = new SmileyParser();
        }
        return instance;
    }

    /**
     * Returns null for null input; otherwise returns a new builder, leaving the caller's text
     * unchanged.
     */
    public Spannable addSmileySpans(CharSequence text) {
        if (text == null) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (Map.Entry<String, String> smiley : smileys.entrySet()) {
            int index;
            // Searches again from the start after each replacement. For "a :) b :)", the first
            // pass replaces the first ":)" and the second pass the other. The loop ends because no
            // emoji contains a smiley key.
            while ((index = builder.toString().indexOf(smiley.getKey())) >= 0) {
                builder.replace(index, index + smiley.getKey().length(), smiley.getValue());
            }
        }
        return builder;
    }
}
