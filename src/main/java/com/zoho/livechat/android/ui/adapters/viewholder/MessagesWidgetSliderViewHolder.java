/*
 * Renders a chat bubble with markdown text, an optional image and, in preview mode, a RangeSeekBar
 * whose tick labels come from the input card's values: a single slider when msgtype is 20, a range
 * slider otherwise. render sets the seek bar's mode, colors and thumb, and labels both ends with
 * the first and last value. It keeps the indicator text in step with the seek bar through the
 * range-change listener. The Done button reads the seek bar's current values and sends them
 * through the widget listener; the meta type and value depend on msgtype. The bubble wraps its
 * content unless an image or the slider is shown, in which case it takes the full container width.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.models.SalesIQMessageMeta;
import com.zoho.livechat.android.ui.customviews.slider.RangeSeekBar;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.MarkDownUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;

import com.nostra13.universalimageloader.core.ImageLoader;

public class MessagesWidgetSliderViewHolder extends MessagesBaseViewHolder {
    private ImageView messageImageView;
    private TextView messageTextView;
    private LinearLayout widgetSliderParent;
    private LinearLayout sliderParentView;
    private RangeSeekBar seekBar;
    private RelativeLayout seekbarIndicatorLayout;
    private TextView seekbarIndicatorTextView;
    private TextView seekbarStartView;
    private TextView seekbarEndView;
    private LinearLayout buttonView;
    private TextView buttontextView;
    /**
     * 20 selects single-value mode; any other value selects range mode, both here and in the send
     * and indicator logic.
     */
    private int msgtype;
    private MessagesWidgetListener widgetListener;

    public MessagesWidgetSliderViewHolder(View view, SalesIQChat salesIQChat, boolean isPreview, MessagesWidgetListener listener, int msgtype) {
        super(view, salesIQChat, isPreview);
        setWidgetListener(listener);
        this.widgetListener = listener;
        this.msgtype = msgtype;

        widgetSliderParent = view.findViewById(R.id.siq_widget_type_slider);
        // This full-width setting is only a starting point; render replaces the layout params on
        // every bind.
        widgetSliderParent.setLayoutParams(new RelativeLayout.LayoutParams(getMessageContainerWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        widgetSliderParent.setOnClickListener(null);
        messageImageView = view.findViewById(R.id.siq_widget_image);
        messageTextView = view.findViewById(R.id.siq_widget_text);
        messageTextView.setTypeface(DeviceConfig.getRegularFont());
        sliderParentView = view.findViewById(R.id.siq_widget_slider_parent);
        buttonView = view.findViewById(R.id.siq_widget_button);
        buttontextView = view.findViewById(R.id.siq_widget_button_text);
        buttontextView.setTypeface(DeviceConfig.getMediumFont());
        buttontextView.setText(R.string.livechat_widgets_done);
        buttontextView.setTextColor(ResourceUtil.fetchPrimaryColor(buttontextView.getContext()));
        seekBar = view.findViewById(R.id.siq_slider_seekbar);
        seekbarIndicatorLayout = view.findViewById(R.id.siq_widget_slider_indicator);
        seekbarIndicatorLayout.setBackground(getIndicatorBackground());
        seekbarIndicatorTextView = view.findViewById(R.id.siq_widget_slider_indicator_text);
        seekbarIndicatorTextView.setTypeface(DeviceConfig.getRegularFont());
        seekbarStartView = view.findViewById(R.id.siq_slider_seekbar_start);
        seekbarStartView.setTypeface(DeviceConfig.getRegularFont());
        seekbarEndView = view.findViewById(R.id.siq_slider_seekbar_end);
        seekbarEndView.setTypeface(DeviceConfig.getRegularFont());
    }

    /**
     * In single mode only the first value is shown, so the list must not be empty. Otherwise the
     * values are joined, so ["10", "50"] reads "10 - 50".
     */
    private void changeIndicatorText(ArrayList<String> value) {
        if (msgtype == 20) {
            seekbarIndicatorTextView.setText(value.get(0));
        } else {
            String text = TextUtils.join(" - ", value);
            seekbarIndicatorTextView.setText(text);
        }
    }

    private SpannableStringBuilder formatText(Context context, String text) {
        int primaryColor = ResourceUtil.fetchPrimaryColor(context);
        int mentionLiveColor = Color.parseColor("#9925282b");
        int mentionOffColor = Color.parseColor("#9925282b");
        SpannableStringBuilder content = new SpannableStringBuilder(text);
        SpannableStringBuilder finalText = MarkDownUtil.applyMarkDown(context, content, primaryColor, mentionLiveColor, mentionOffColor, false);
        return MarkDownUtil.matchAndReplaceLine(finalText, "__________");
    }

    /**
     * A rounded 4 dp rectangle filled with the theme's primary color, used behind the indicator
     * text.
     */
    private GradientDrawable getIndicatorBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DeviceConfig.dpToPx(4));
        background.setColor(ResourceUtil.fetchPrimaryColor(itemView.getContext()));
        return background;
    }

    @Override
    public void render(SalesIQMessage message, boolean isPreview) {
        super.render(message, isPreview);
        boolean hidesImage = true;
        messageTextView.setText(formatText(itemView.getContext(), LiveChatUtil.unescapeHtml(message.getText())));
        messageTextView.setMaxWidth(getMessageContainerWidth() - DeviceConfig.dpToPx(28));

        SalesIQMessageMeta metaInfo = message.getMetaInfo();
        if (metaInfo != null && metaInfo.getDisplayCard()!=null && metaInfo.getDisplayCard().getImage() != null) {
            messageImageView.setVisibility(View.VISIBLE);
            final String url = metaInfo.getDisplayCard().getImage();
            ImageLoader.getInstance().displayImage(url, messageImageView);
            hidesImage = false;
        } else {
            messageImageView.setVisibility(View.GONE);
        }

        // This branch reads metaInfo and its input card with no null checks, so callers must
        // supply both whenever isPreview is true.
        if (isPreview) {
            // Slider shown: the bubble always takes the full container width
            hidesImage = false;
            sliderParentView.setVisibility(View.VISIBLE);
            final int primaryColor = ResourceUtil.fetchPrimaryColor(itemView.getContext());
            // Tints of the primary color and of white from getOverlayColor, used for the track and
            // the dots.
            final int lightColor = ResourceUtil.getOverlayColor(primaryColor, 14);
            final int dotColor = ResourceUtil.getOverlayColor(primaryColor, 54);
            final int dotColorLight = ResourceUtil.getOverlayColor(Color.WHITE, 54);

            ArrayList<String> values = metaInfo.getInputCard().getValues();
            // Mode 1 for the single slider and mode 2 for the range; only range mode gets a range
            // interval of 1. Both use the card's values as tick labels.
            if (msgtype == 20) {
                seekBar.setSeekBarMode(1);
                seekBar.setTickMarkTextArray(values.toArray(new String[values.size()]));
            } else {
                seekBar.setSeekBarMode(2);
                seekBar.setTickMarkTextArray(values.toArray(new String[values.size()]));
                seekBar.setRangeInterval(1);
            }
            seekBar.setIndicatorShowMode(1);
            seekBar.setIndicatorBackgroundColor(primaryColor);
            seekBar.setProgressColor(lightColor, primaryColor);
            seekBar.setDotColor(dotColor);
            seekBar.setDotColorLight(dotColorLight);
            seekBar.setProgressHeight(DeviceConfig.dpToPx(4));
            Drawable thumb = LiveChatUtil.changeDrawableColor(seekBar.getContext(), R.drawable.salesiq_circle_bg, primaryColor);
            seekBar.setThumbDrawable(thumb);

            // A new listener replaces the previous one on each bind. It reads the seek bar's live
            // values at tap time, not the tick labels, and sends nothing when that list is empty.
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> values = seekBar.getValues();
                    if(values.size()>0) {
                        if(widgetListener != null) {
                            Hashtable<String, String> metaInfo = new Hashtable<>();
                            String text = "";
                            // A single slider sends its value as both text and meta value. A range
                            // sends text like "10 - 50" and puts HttpDataWraper's string form of
                            // the list in the meta value.
                            if(msgtype == 20) {
                                metaInfo.put("type", "slider");
                                text = values.get(0);
                                metaInfo.put("value", text);
                            }else {
                                metaInfo.put("type", "range-slider");
                                text = TextUtils.join(" - ", values);
                                metaInfo.put("value", HttpDataWraper.getString(values));
                            }
                            widgetListener.doSendMessage(text, metaInfo);
                        }
                    }
                }
            });

            // The end labels are the first and last tick, so values must not be empty. With a
            // single value, both labels show the same text.
            seekbarStartView.setText(values.get(0));
            seekbarEndView.setText(values.get(values.size() - 1));
            // Sets the indicator from the seek bar's current values before the listener is
            // attached; from then on every range change updates it.
            changeIndicatorText(seekBar.getValues());
            seekBar.setOnRangeChangeListener(new RangeSeekBar.OnRangeChangeListener() {
                @Override
                public void onRangeChanged(ArrayList<String> value) {
                    changeIndicatorText(value);
                }
            });
        } else {
            // Outside preview the slider is hidden, and the bubble width depends only on whether
            // an image was shown.
            sliderParentView.setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams locallayoutParams;

        // With no image and no slider the bubble wraps its content; otherwise it spans the full
        // message container width.
        if (hidesImage) {
            locallayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            locallayoutParams = new RelativeLayout.LayoutParams(getMessageContainerWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        widgetSliderParent.setLayoutParams(locallayoutParams);
    }
}
