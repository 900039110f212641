/*
 * Renders a bot question answered by tapping one of three faces. render shows the faces only when
 * its boolean is true. A tap sends a reply through the widget listener: the visible text is the
 * face's name between colons, and a table carries the type "happiness" and that name. The same
 * listener is also handed to the base class through setWidgetListener.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Hashtable;

/** A bot's question answered with a face: sad, neutral or happy. */
public class MessagesWidgetHappinessRatingViewHolder extends MessagesBaseViewHolder implements View.OnClickListener {
    private final TextView messageTextView;
    private final LinearLayout ratingParentView;
    private final ImageView sadView;
    private final ImageView neutralView;
    private final ImageView happyView;
    private final MessagesWidgetListener widgetListener;

    public MessagesWidgetHappinessRatingViewHolder(View itemView, SalesIQChat chat, boolean isLeft, MessagesWidgetListener widgetListener) {
        super(itemView, chat, isLeft);
        setWidgetListener(widgetListener);
        this.widgetListener = widgetListener;
        messageTextView = itemView.findViewById(R.id.siq_widget_text);
        messageTextView.setTypeface(DeviceConfig.getRegularFont());
        ratingParentView = itemView.findViewById(R.id.siq_widget_happiness_parent);
        sadView = itemView.findViewById(R.id.siq_widget_happiness_sad);
        neutralView = itemView.findViewById(R.id.siq_widget_happiness_neutral);
        happyView = itemView.findViewById(R.id.siq_widget_happiness_happy);
        // The face drawables are set once here, not on each bind.
        sadView.setImageResource(R.drawable.salesiq_vector_sad);
        neutralView.setImageResource(R.drawable.salesiq_vector_neutral);
        happyView.setImageResource(R.drawable.salesiq_vector_happy);
    }

    @Override
    public void render(SalesIQMessage message, boolean showSettings) {
        super.render(message, showSettings);
        messageTextView.setText(LiveChatUtil.unescapeHtml(message.getText()));
        messageTextView.setMaxWidth(getMessageContainerWidth() - DeviceConfig.dpToPx(28));
        // Click listeners are attached only when the faces are shown. When the row is hidden,
        // listeners from an earlier bind stay attached, but the views are gone.
        if (showSettings) {
            ratingParentView.setVisibility(View.VISIBLE);
            sadView.setOnClickListener(this);
            neutralView.setOnClickListener(this);
            happyView.setOnClickListener(this);
        } else {
            ratingParentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps do nothing.
        if (widgetListener == null) {
            return;
        }
        // Any view other than the sad or neutral face counts as happy; in this holder only the
        // three faces use it as their click listener.
        String value = v == sadView ? "sad" : v == neutralView ? "neutral" : "happy";
        Hashtable<String, String> reply = new Hashtable<>();
        reply.put("type", "happiness");
        reply.put("value", value);
        // A neutral tap, for example, sends ":neutral:" with {type=happiness, value=neutral}.
        widgetListener.doSendMessage(":" + value + ":", reply);
    }
}
