/*
 * Turns a chat message's markup into spans in place, and draws divider lines. applyMarkDown runs
 * links and mentions first, then bold, italic and strike. Every pass goes through replace, which
 * swaps each match for its inner text and rebuilds the matcher over the changed text until no
 * match is left.
 */
package com.zoho.livechat.android.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The light markdown of chat messages: *bold*, _italic_, ~strike~, [text](link) and @mentions
 * (coloured by whether the person is online), and divider lines written as underscores.
 */
public final class MarkDownUtil {
    /**
     * Each pattern stops at a newline, so markup never spans lines, and an empty pair such as **
     * does not match.
     */
    private static final Pattern BOLD = Pattern.compile("\\*([^*\\n]+)\\*");
    /**
     * The lookarounds keep underscores inside words, as in snake_case_name, from being read as
     * italic.
     */
    private static final Pattern ITALIC = Pattern.compile("(?<![\\w_])_([^_\\n]+)_(?![\\w_])");
    private static final Pattern STRIKE = Pattern.compile("~([^~\\n]+)~");
    private static final Pattern LINK = Pattern.compile("\\[([^\\]\\n]+)\\]\\(([^)\\s]+)\\)");
    /**
     * Group 2 is an optional :on or :off status after the name, as in @[Ann:off].
     */
    private static final Pattern MENTION = Pattern.compile("@\\[([^\\]:\\n]+)(?::(on|off))?\\]");

    private MarkDownUtil() {
    }

    /** The text with its markup replaced by styles; links take the primary colour. */
    public static SpannableStringBuilder applyMarkDown(Context context, SpannableStringBuilder text, int primaryColor, int mentionLiveColor, int mentionOffColor, boolean isOwnMessage) {
        if (text == null) {
            return null;
        }
        // Links go first, so a URL's underscores or asterisks leave the text before the style
        // passes see it. Only the label stays visible: [docs](u) becomes docs, with a URLSpan over
        // its four characters.
        replace(text, LINK, (builder, m) -> {
            String label = m.group(1);
            String url = m.group(2);
            builder.replace(m.start(), m.end(), label);
            builder.setSpan(new URLSpan(url), m.start(), m.start() + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!isOwnMessage) {
                builder.setSpan(new ForegroundColorSpan(primaryColor), m.start(), m.start() + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        });
        replace(text, MENTION, (builder, m) -> {
            String name = m.group(1);
            // A missing status counts as online, so @[Ann] takes mentionLiveColor; a colour of 0
            // leaves the name unstyled.
            int color = "off".equals(m.group(2)) ? mentionOffColor : mentionLiveColor;
            builder.replace(m.start(), m.end(), name);
            if (color != 0) {
                builder.setSpan(new ForegroundColorSpan(color), m.start(), m.start() + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        });
        style(text, BOLD, new StyleSpanFactory(Typeface.BOLD));
        style(text, ITALIC, new StyleSpanFactory(Typeface.ITALIC));
        style(text, STRIKE, StrikethroughSpan::new);
        return text;
    }

    /** Each run of the line's underscores becomes a divider (a row of box-drawing characters). */
    public static SpannableStringBuilder matchAndReplaceLine(SpannableStringBuilder text, String line) {
        if (text == null || line == null || line.isEmpty()) {
            return text;
        }
        int index;
        // The search restarts from the front after each swap. The divider keeps the line's length,
        // so later offsets do not shift.
        while ((index = text.toString().indexOf(line)) >= 0) {
            StringBuilder divider = new StringBuilder();
            for (int i = 0; i < line.length(); i++) {
                divider.append('\u2500');
            }
            text.replace(index, index + line.length(), divider.toString());
        }
        return text;
    }

    /** Whether the message is only a divider line. */
    public static boolean isLineBreak(String text) {
        // Matches three or more underscores with only whitespace around them; two underscores are
        // not a divider.
        return text != null && text.trim().matches("_{3,}");
    }

    private interface Edit {
        void apply(SpannableStringBuilder builder, Matcher matcher);
    }

    private interface SpanFactory {
        Object create();
    }

    private static final class StyleSpanFactory implements SpanFactory {
        private final int style;

        StyleSpanFactory(int style) {
            this.style = style;
        }

        @Override
        public Object create() {
            return new StyleSpan(style);
        }
    }

    private static void replace(SpannableStringBuilder text, Pattern pattern, Edit edit) {
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            edit.apply(text, matcher);
            // A fresh matcher is needed because the edit changed the text's length, which leaves
            // the old matcher's positions stale.
            matcher = pattern.matcher(text);
        }
    }

    private static void style(SpannableStringBuilder text, Pattern pattern, SpanFactory factory) {
        replace(text, pattern, (builder, m) -> {
            String inner = m.group(1);
            // The span is set after the replace, starting at the match start: *hi* at 0 becomes
            // hi, with a span from 0 to 2.
            builder.replace(m.start(), m.end(), inner);
            builder.setSpan(factory.create(), m.start(), m.start() + inner.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        });
    }
}
