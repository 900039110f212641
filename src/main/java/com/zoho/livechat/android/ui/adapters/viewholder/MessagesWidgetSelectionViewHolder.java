/*
 * Renders a chat bubble with markdown text, an optional image and a set of option chips that the
 * user taps to answer with one option or several. render resets the shared selections list, shows
 * the image and chips, then sizes the bubble. Each chip's click either sends its own text at once
 * when msgtype is 9, or toggles it in selections, recolors the chip and dims or enables the submit
 * button. Once enabled, the button routes to this holder's onClick, which sends the joined
 * selections with a meta table. Chips are built only when isPreview is true and the input card has
 * at least one option.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.models.SalesIQMessageMeta;
import com.zoho.livechat.android.ui.customviews.FlowLayout;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.MarkDownUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;

import com.nostra13.universalimageloader.core.ImageLoader;

public class MessagesWidgetSelectionViewHolder extends MessagesBaseViewHolder implements View.OnClickListener {
    private ImageView messageImageView;
    private TextView messageTextView;
    private LinearLayout selectionParent;
    private FlowLayout optionsView;
    private LinearLayout buttonView;
    private TextView buttontextView;
    private MessagesWidgetListener listener;
    /**
     * Selects the chip behavior: 9 sends on tap, 13 also shows the submit button, and any other
     * value still toggles selections but leaves the button hidden.
     */
    private int msgtype;

    /**
     * Shared by every chip listener and onClick; it keeps the order of taps, so the sent text
     * lists options in the order they were picked. It is emptied on each render so a recycled
     * holder starts with no picks.
     */
    private ArrayList<String> selections = new ArrayList<String>();

    public MessagesWidgetSelectionViewHolder(View view, SalesIQChat salesIQChat, boolean isPreview, MessagesWidgetListener listener, int msgtype) {
        super(view, salesIQChat, isPreview);
        setWidgetListener(listener);
        this.listener = listener;
        this.msgtype = msgtype;
        selectionParent = view.findViewById(R.id.siq_widget_type_selection);
        selectionParent.setOnClickListener(null);
        messageImageView = view.findViewById(R.id.siq_widget_image);
        messageTextView = view.findViewById(R.id.siq_widget_text);
        messageTextView.setTypeface(DeviceConfig.getRegularFont());
        optionsView = view.findViewById(R.id.siq_widget_options);
        buttonView = view.findViewById(R.id.siq_widget_button);
        buttontextView = view.findViewById(R.id.siq_widget_button_text);
        buttontextView.setTypeface(DeviceConfig.getMediumFont());
        // The tint is set once here; later code only changes the button text's alpha to mark it
        // enabled or disabled.
        buttontextView.setTextColor(ResourceUtil.fetchPrimaryColor(buttontextView.getContext()));
    }

    /**
     * Wraps the text in a spannable, applies markdown using the theme's primary color, then hands
     * the result to matchAndReplaceLine with the underscore marker.
     */
    private SpannableStringBuilder formatText(Context context, String text) {
        int primaryColor = ResourceUtil.fetchPrimaryColor(context);
        int mentionLiveColor = Color.parseColor("#9925282b");
        int mentionOffColor = Color.parseColor("#9925282b");
        SpannableStringBuilder content = new SpannableStringBuilder(text);
        SpannableStringBuilder finalText = MarkDownUtil.applyMarkDown(context, content, primaryColor, mentionLiveColor, mentionOffColor, false);
        return MarkDownUtil.matchAndReplaceLine(finalText, "__________");
    }

    @Override
    public void render(final SalesIQMessage message, boolean isPreview) {
        super.render(message, isPreview);
        // Stays true only if neither an image nor any options get shown; it picks the bubble width
        // at the end of render.
        boolean hidesImage = true;

        // Cleared before the chips are rebuilt, so every new chip starts white and unselected,
        // matching an empty list.
        selections.clear();
        messageTextView.setText(formatText(itemView.getContext(), LiveChatUtil.unescapeHtml(message.getText())));
        // Leaves 28 dp of the container for padding. For example, a 320 px container on a screen
        // where 28 dp is 56 px caps the text at 264 px.
        messageTextView.setMaxWidth(getMessageContainerWidth() - DeviceConfig.dpToPx(28));
        SalesIQMessageMeta metaInfo = message.getMetaInfo();
        // The image is shown only when the meta, its display card and the image URL are all
        // present; ImageLoader loads the URL into the view.
        if (metaInfo != null && metaInfo.getDisplayCard()!=null && metaInfo.getDisplayCard().getImage() != null) {
            messageImageView.setVisibility(View.VISIBLE);
            final String url = metaInfo.getDisplayCard().getImage();
            ImageLoader.getInstance().displayImage(url, messageImageView);
            hidesImage = false;
        } else {
            messageImageView.setVisibility(View.GONE);
        }

        // Both are hidden by default so a holder reused from an earlier message does not keep
        // showing them.
        optionsView.setVisibility(View.GONE);
        buttonView.setVisibility(View.GONE);

        if (metaInfo != null && isPreview && metaInfo.getInputCard() != null) {
            // Drops chips from a previous bind before new ones are added.
            optionsView.removeAllViews();
            ArrayList<String> options = metaInfo.getInputCard().getOptions();
            if (options != null && options.size() > 0) {
                // Options shown: the bubble always takes the full container width
                hidesImage = false;
                optionsView.setVisibility(View.VISIBLE);
                if (msgtype == 13){
                    buttonView.setVisibility(View.VISIBLE);
                    // Because selections was just cleared, render always takes this branch: the
                    // button sits at 38% alpha with no listener until the first chip is picked.
                    if (selections.isEmpty()){
                        buttontextView.setAlpha(0.38f);
                        buttonView.setOnClickListener(null);
                    }else{
                        buttontextView.setAlpha(1f);
                        buttonView.setOnClickListener(MessagesWidgetSelectionViewHolder.this);
                    }
                }
                // One chip per option, in list order, each given the input card's maxSelection as
                // its limit.
                for (int i = 0; i < options.size(); i++) {
                    View view = getChipView(options.get(i),metaInfo.getInputCard().getMaxSelection());
                    optionsView.addView(view);
                }
            }
        }

        RelativeLayout.LayoutParams locallayoutParams;

        // With no image and no options the bubble wraps its content; otherwise it spans the full
        // message container width.
        if (hidesImage) {
            locallayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            locallayoutParams = new RelativeLayout.LayoutParams(getMessageContainerWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        selectionParent.setLayoutParams(locallayoutParams);
    }

    /**
     * Builds the nesting RelativeLayout, then CardView with 16 dp corners, no elevation and 4 dp
     * margins, then LinearLayout with a selectable background and 42 dp minimum width, then a 14
     * sp TextView. The click listener sits on the inner LinearLayout.
     */
    private View getChipView(final String msg, int limit) {
        RelativeLayout parentLayout = new RelativeLayout(optionsView.getContext());
        parentLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final CardView searchView = new CardView(optionsView.getContext(), null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DeviceConfig.dpToPx(4), DeviceConfig.dpToPx(4), DeviceConfig.dpToPx(4), DeviceConfig.dpToPx(4));
        searchView.setLayoutParams(layoutParams);
        searchView.setRadius(DeviceConfig.dpToPx(16));
        searchView.setCardElevation(0);

        LinearLayout textViewLayout = new LinearLayout(optionsView.getContext());
        FrameLayout.LayoutParams innerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewLayout.setLayoutParams(innerLayoutParams);
        LiveChatUtil.applySelectableItemBackground(textViewLayout);
        textViewLayout.setMinimumWidth(DeviceConfig.dpToPx(42));
        textViewLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        textViewLayout.setClickable(true);

        final TextView textView = new TextView(optionsView.getContext());
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins(DeviceConfig.dpToPx(12), DeviceConfig.dpToPx(8), DeviceConfig.dpToPx(12), DeviceConfig.dpToPx(8));
        textView.setLayoutParams(linearLayoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#252b2e"));
        textView.setText(msg);
        textView.setTypeface(DeviceConfig.getRegularFont());

        textViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With msgtype 9 a tap sends the option immediately with type "select" and the
                // option text as value, and selections is left untouched.
                if(msgtype == 9) {
                    if(listener != null) {
                        Hashtable<String, String> metaInfo = new Hashtable<String, String>();
                        metaInfo.put("type", "select");
                        metaInfo.put("value", msg);
                        listener.doSendMessage(msg,metaInfo);
                    }
                }else {
                    // Matching is by string equality, so two options with the same text share one
                    // entry in selections.
                    if (selections.contains(msg)) {
                        selections.remove(msg);
                        searchView.setCardBackgroundColor(Color.WHITE);
                        textView.setTextColor(Color.parseColor("#252b2e"));
                    } else {
                        // A limit of 0 means no cap. With limit 2 and two options already picked,
                        // a third tap only shows a toast. Deselecting is checked first, so it
                        // always works.
                        if (limit != 0 && selections.size() == limit) {
                            Toast.makeText(searchView.getContext(), R.string.livechat_widgets_select_limit_exceed, Toast.LENGTH_SHORT).show();
                        } else {
                            selections.add(msg);
                            searchView.setCardBackgroundColor(ResourceUtil.fetchPrimaryColor(searchView.getContext()));
                            textView.setTextColor(Color.WHITE);
                        }
                    }
                    // The button state is recomputed after every tap by the same rule render uses.
                    if (selections.isEmpty()) {
                        buttontextView.setAlpha(0.38f);
                        buttonView.setOnClickListener(null);
                    } else {
                        buttontextView.setAlpha(1f);
                        buttonView.setOnClickListener(MessagesWidgetSelectionViewHolder.this);
                    }
                }
            }
        });


        textViewLayout.addView(textView);
        searchView.addView(textViewLayout);
        parentLayout.addView(searchView);
        return parentLayout;
    }

    @Override
    public void onClick(View view) {
        // Acts only on the submit button and checks again for a non-empty list and a listener. For
        // picks Red then Blue, the message text is "Red, Blue", while the meta value holds
        // HttpDataWraper's string form of the list.
        if (view.getId() == buttonView.getId() && !selections.isEmpty() && listener != null) {
            Hashtable<String, String> metaInfo = new Hashtable<String, String>();
            metaInfo.put("type", "multiple-select");
            metaInfo.put("value", HttpDataWraper.getString(selections));
            listener.doSendMessage(TextUtils.join(", ",selections),metaInfo);
        }
    }
}
