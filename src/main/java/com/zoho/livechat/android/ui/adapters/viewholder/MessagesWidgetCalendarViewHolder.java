/*
 * Renders a chat message that carries a calendar widget as a list row, with formatted text, an
 * optional image from the message's display card and a schedule button. render stores the bound
 * message, fills the views and registers this holder as the button's click listener. onClick later
 * reads that stored message, opens a WidgetCalenderDialogFragement with the message metadata, and
 * forwards whatever the dialog picks to the widget listener as a message to send. The row either
 * wraps its content or takes the full message container width, depending on what render shows.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.models.SalesIQMessageMeta;
import com.zoho.livechat.android.ui.fragments.WidgetCalenderDialogFragement;
import com.zoho.livechat.android.ui.listener.CalendarWidgetPicker;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.MarkDownUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

import java.util.Hashtable;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Acts as the click listener for its own button, and render registers it there on each bind.
 */
public class MessagesWidgetCalendarViewHolder extends MessagesBaseViewHolder implements View.OnClickListener {

    private ImageView buttonIcon;
    private ImageView messageImageView;
    private TextView messageTextView;
    private TextView buttontextView;
    private LinearLayout buttonView, calendarParent;
    /**
     * Holds the last message passed to render. The delayed click handler reads it when it runs,
     * not at the moment of the tap.
     */
    private SalesIQMessage message;
    /**
     * Also passed to the base class, but the dialog callback in onClick reads this copy. It may be
     * null, and then a pick does nothing.
     */
    private MessagesWidgetListener widgetListener;

    /**
     * Looks up every child view once and applies fonts and the primary color to the button text
     * and calendar icon, so render only fills in content.
     */
    public MessagesWidgetCalendarViewHolder(View itemView, SalesIQChat chat, boolean isOperatorMessage, MessagesWidgetListener widgetListener, int resId) {
        super(itemView, chat, isOperatorMessage);
        super.setWidgetListener(widgetListener);
        this.widgetListener = widgetListener;
        calendarParent = (LinearLayout) itemView.findViewById(R.id.siq_widget_type_calendar);
        messageImageView = (ImageView) itemView.findViewById(R.id.siq_widget_image);
        messageTextView = (TextView) itemView.findViewById(R.id.siq_widget_text);
        messageTextView.setTypeface(DeviceConfig.getRegularFont());
        buttonView = (LinearLayout) itemView.findViewById(R.id.siq_widget_button);
        buttontextView = (TextView) itemView.findViewById(R.id.siq_widget_button_text);
        buttontextView.setTypeface(DeviceConfig.getMediumFont());
        buttontextView.setTextColor(ResourceUtil.fetchPrimaryColor(buttontextView.getContext()));
        buttonIcon = (ImageView) itemView.findViewById(R.id.siq_widget_button_icon);
        buttonIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(itemView.getContext(), R.drawable.salesiq_vector_calendar, ResourceUtil.fetchPrimaryColor(itemView.getContext())));
    }

    /**
     * Wraps msg in a spannable and lets MarkDownUtil style it using the primary color and a fixed
     * color. It then runs the underscore line pattern replacement over the styled result.
     */
    private SpannableStringBuilder formatText(Context context, String msg) {
        int primaryColor = ResourceUtil.fetchPrimaryColor(context);
        int color = Color.parseColor("#9925282b");
        SpannableStringBuilder ssb = new SpannableStringBuilder(msg);
        ssb = MarkDownUtil.applyMarkDown(context, ssb, primaryColor, color, Color.parseColor("#9925282b"), false);
        ssb = MarkDownUtil.matchAndReplaceLine(ssb, "__________");
        return ssb;
    }

    @Override
    public void onClick(final View v) {
        // Only the button registers this listener, and the id check keeps any other view from
        // opening the dialog.
        if (v.getId() == buttonView.getId()) {

            // The dialog opens 200 ms after the tap, on a Handler bound to the calling thread's
            // looper. If the holder is rebound within that window, the newer message is used.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With no metadata, the fragment receives a null "data" argument.
                    String actionObject = message.getMetaInfo() != null ? message.getMetaInfo().toString() : null;
                    // The view's context must be an AppCompatActivity, or this cast throws.
                    FragmentManager fm = ((AppCompatActivity) buttonView.getContext()).getSupportFragmentManager();
                    WidgetCalenderDialogFragement calenderDialogFragement = new WidgetCalenderDialogFragement();
                    calenderDialogFragement.setCalendarWidgetPicker(new CalendarWidgetPicker() {
                        @Override
                        public void onCalendarInfoPicked(String sendMessage, Hashtable params) {
                            // With no listener, the picked text and params are dropped.
                            if (widgetListener != null) {
                                widgetListener.doSendMessage(sendMessage, params);
                            }
                        }
                    });
                    Bundle args = new Bundle();
                    args.putString("data", actionObject);
                    calenderDialogFragement.setArguments(args);

                    FragmentTransaction ft = fm.beginTransaction();
                    // The dialog is added over the activity's content view and put on the back
                    // stack, so Back pops the dialog rather than the screen.
                    ft.add(android.R.id.content, calenderDialogFragement, null);
                    ft.addToBackStack(null);
                    ft.commit();
                }
            },200);

        }
    }

    @Override
    public void render(SalesIQMessage message, boolean isShowAvatar) {
        super.render(message, isShowAvatar);
        this.message = message;
        // Text width is capped at the container width minus 28 dp. For example, a 300 px container
        // at density 2 gives 300 - 56 = 244 px.
        messageTextView.setMaxWidth(getMessageContainerWidth() - DeviceConfig.dpToPx(28));
        // HTML entities are unescaped before markdown formatting is applied.
        messageTextView.setText(formatText(itemView.getContext(), LiveChatUtil.unescapeHtml(message.getText())));
        SalesIQMessageMeta meta = message.getMetaInfo();
        // Wrap content only when neither an image nor the button is shown
        boolean widthMatch = false;
        if (meta != null && meta.getDisplayCard() != null && meta.getDisplayCard().getImage() != null) {
            messageImageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(meta.getDisplayCard().getImage(), messageImageView);
        } else {
            messageImageView.setVisibility(View.GONE);
            widthMatch = true;
        }

        // The button appears only when isShowAvatar is true. Its label comes from the input card
        // and falls back to the default schedule string when there is no meta, no input card or no
        // label.
        if(isShowAvatar) {
            String label = (meta != null && meta.getInputCard() != null) ? meta.getInputCard().getLabel() : null;
            if (label == null) {
                buttontextView.setText(R.string.livechat_widgets_calendar_schedule);
                
            } else {
                buttontextView.setText(label);
            }
            buttonView.setVisibility(View.VISIBLE);
            buttonView.setOnClickListener(this);
            // A visible button forces full width even when the image is hidden.
            widthMatch = false;
         }else{
            buttonView.setVisibility(View.GONE);
        }

        // For example, no image with isShowAvatar false gives wrap content, while an image or a
        // button gives the container width. New LayoutParams are set on every bind, so a reused
        // row does not keep its previous width.
        if(widthMatch) {
            RelativeLayout.LayoutParams relativeLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            calendarParent.setLayoutParams(relativeLP);
        }else{
            RelativeLayout.LayoutParams relativeLP = new RelativeLayout.LayoutParams(getMessageContainerWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            calendarParent.setLayoutParams(relativeLP);
        }
    }
}
