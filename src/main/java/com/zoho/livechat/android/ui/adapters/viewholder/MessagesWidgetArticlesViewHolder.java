/*
 * Shows the text of a bot message that suggests articles. The text is unescaped from HTML and
 * limited to 28 dp less than the message container width; nothing in this holder reacts to taps.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.utils.LiveChatUtil;

/** A bot's message that suggests articles: its text (the articles open from the articles tab). */
public class MessagesWidgetArticlesViewHolder extends MessagesBaseViewHolder {
    private final TextView messageTextView;

    public MessagesWidgetArticlesViewHolder(View itemView, SalesIQChat chat, boolean isLeft) {
        super(itemView, chat, isLeft);
        messageTextView = itemView.findViewById(R.id.siq_widget_text);
        messageTextView.setTypeface(DeviceConfig.getRegularFont());
    }

    @Override
    public void render(SalesIQMessage message, boolean itemClickable) {
        super.render(message, itemClickable);
        messageTextView.setText(LiveChatUtil.unescapeHtml(message.getText()));
        messageTextView.setMaxWidth(getMessageContainerWidth() - DeviceConfig.dpToPx(28));
    }
}
