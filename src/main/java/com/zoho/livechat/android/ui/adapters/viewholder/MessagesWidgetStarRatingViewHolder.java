/*
 * Renders a bot question answered with stars. render resets the bar to zero on every bind and
 * makes it tappable only when its boolean is true. A choice made by the user goes to the widget
 * listener as text such as "4 ★" together with a table holding the type "star" and the
 * whole-number value.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Hashtable;

/** A bot's question answered with one to five stars. */
public class MessagesWidgetStarRatingViewHolder extends MessagesBaseViewHolder {
    private final TextView messageTextView;
    private final LinearLayout ratingParentView;
    private final RatingBar ratingBar;
    private final MessagesWidgetListener widgetListener;

    public MessagesWidgetStarRatingViewHolder(View itemView, SalesIQChat chat, boolean isLeft, MessagesWidgetListener widgetListener) {
        super(itemView, chat, isLeft);
        setWidgetListener(widgetListener);
        this.widgetListener = widgetListener;
        messageTextView = itemView.findViewById(R.id.siq_widget_text);
        messageTextView.setTypeface(DeviceConfig.getRegularFont());
        ratingParentView = itemView.findViewById(R.id.siq_widget_star_parent);
        ratingBar = itemView.findViewById(R.id.siq_widget_star_rating);
    }

    @Override
    public void render(SalesIQMessage message, boolean showSettings) {
        super.render(message, showSettings);
        messageTextView.setText(LiveChatUtil.unescapeHtml(message.getText()));
        messageTextView.setMaxWidth(getMessageContainerWidth() - DeviceConfig.dpToPx(28));
        // When false, the bar is both hidden and read-only.
        ratingParentView.setVisibility(showSettings ? View.VISIBLE : View.GONE);
        ratingBar.setIsIndicator(!showSettings);
        // The listener from an earlier bind is still attached at this point, but it ignores this
        // reset because fromUser is false.
        ratingBar.setRating(0);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (fromUser && widgetListener != null) {
                // Rounds the bar's float value, so a half step such as 3.5 becomes 4.
                int stars = Math.round(rating);
                Hashtable<String, String> reply = new Hashtable<>();
                reply.put("type", "star");
                reply.put("value", String.valueOf(stars));
                // The text is the star count, a space and a star character.
                widgetListener.doSendMessage(stars + " \u2605", reply);
            }
        });
    }
}
