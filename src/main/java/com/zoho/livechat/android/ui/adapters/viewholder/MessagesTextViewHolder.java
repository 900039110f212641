/*
 * Renders a text message. The raw text is unescaped from HTML, smileys become spans, markdown is
 * applied with the app's primary colour and a translucent gray, and MarkDownUtil replaces a marker
 * of ten underscores with a line. Links in the text respond to taps through LinkMovementMethod,
 * and a long press hands the message to the click listener.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.parser.SmileyParser;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.MarkDownUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

/** A text message of the chat: its markdown, links and smileys. */
public class MessagesTextViewHolder extends MessagesBaseViewHolder {
    private final TextView messageTextView;
    private final MessagesItemClickListener itemClickListener;

    public MessagesTextViewHolder(View itemView, SalesIQChat chat, boolean isLeft, MessagesItemClickListener itemClickListener) {
        super(itemView, chat, isLeft);
        this.itemClickListener = itemClickListener;
        messageTextView = itemView.findViewById(R.id.siq_msg_text);
        messageTextView.setTypeface(DeviceConfig.getRegularFont());
        // Without this movement method, the link spans made by the markdown step would show but
        // would not respond to taps.
        messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableStringBuilder formatText(Context context, String text) {
        int primaryColor = ResourceUtil.fetchPrimaryColor(context);
        // An ARGB colour string; the leading 99 is the alpha, so this gray is partly transparent.
        int grayColor = Color.parseColor("#9925282b");
        // Null text becomes an empty string, so the parser always receives a string.
        CharSequence withSmileys = SmileyParser.getInstance().addSmileySpans(text == null ? "" : text);
        // Smileys are added before markdown and the line marker is replaced last; passing
        // !isLeft() tells the markdown step which side the bubble sits on.
        return MarkDownUtil.matchAndReplaceLine(MarkDownUtil.applyMarkDown(context, new SpannableStringBuilder(withSmileys), primaryColor, grayColor, grayColor, !isLeft()), "__________");
    }

    @Override
    public void render(SalesIQMessage message, boolean itemClickable) {
        super.render(message, itemClickable);
        messageTextView.setText(formatText(itemView.getContext(), LiveChatUtil.unescapeHtml(message.getText())));
        // Keeps the text 28 dp narrower than the message container width.
        messageTextView.setMaxWidth(getMessageContainerWidth() - DeviceConfig.dpToPx(28));
        messageTextView.setOnLongClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onMessageLongClick(message);
            }
            // Returning true consumes the long press even when there is no listener, so no click
            // follows it.
            return true;
        });
    }
}
