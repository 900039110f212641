/*
 * Shows the typing row as three bullet characters whose opacity pulses without end. render starts
 * a fresh animation on every bind, and clearAnimation stops it for whoever recycles the row.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;

/** The operator-is-typing row: blinking dots. */
public class MessagesTypingViewHolder extends MessagesBaseViewHolder {
    private final TextView typingView;

    public MessagesTypingViewHolder(View itemView, SalesIQChat chat, boolean isLeft) {
        super(itemView, chat, isLeft);
        typingView = itemView.findViewById(R.id.siq_typing_text);
        typingView.setTypeface(DeviceConfig.getRegularFont());
    }

    @Override
    public void render(SalesIQMessage message, boolean itemClickable) {
        super.render(message, itemClickable);
        typingView.setText("\u2022 \u2022 \u2022");
        // Fades from 30% to full opacity over 600 ms and back again, because REVERSE with INFINITE
        // repeats makes each full pulse last 1.2 s.
        AlphaAnimation blink = new AlphaAnimation(0.3f, 1f);
        blink.setDuration(600);
        blink.setRepeatMode(Animation.REVERSE);
        blink.setRepeatCount(Animation.INFINITE);
        typingView.startAnimation(blink);
    }

    public void clearAnimation() {
        typingView.clearAnimation();
    }
}
