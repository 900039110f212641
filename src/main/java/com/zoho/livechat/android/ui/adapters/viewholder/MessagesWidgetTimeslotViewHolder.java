/*
 * Binds a chat message that offers a time-slot picker: render shows the message text with
 * markdown, an optional card image and an action button. It then sizes the container to the fixed
 * message width or to its content. Tapping the button opens a dialog fragment over the activity
 * content, seeded with the message's meta info as text. The time and data the user picks are
 * handed to the widget listener to be sent as a reply. The click handler reads the message that
 * the latest render stored, so render must run before any click.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.models.SalesIQMessageMeta;
import com.zoho.livechat.android.ui.fragments.WidgetTimeSlotDialogFragement;
import com.zoho.livechat.android.ui.listener.CalendarWidgetPicker;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.MarkDownUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Hashtable;

public class MessagesWidgetTimeslotViewHolder extends MessagesBaseViewHolder implements View.OnClickListener {

	private LinearLayout timeslotsParent;
	private ImageView messageImageView;
	private TextView messageTextView;
	private LinearLayout buttonView;
	private TextView buttontextView;
	/**
	 * Set on each render and read later by the click handler, so a click always acts on the
	 * message last bound to this holder.
	 */
	private SalesIQMessage message;
	private MessagesWidgetListener widgetListener;
	private int msgtype;
	
	public MessagesWidgetTimeslotViewHolder(View view, SalesIQChat chat, boolean isSenderidshow, MessagesWidgetListener listener, int msgtype) {
		super(view, chat, isSenderidshow);
		super.setWidgetListener(listener);
		this.widgetListener = listener;
		this.msgtype = msgtype;
		
		timeslotsParent = (LinearLayout) view.findViewById(R.id.siq_widget_type_timeslots);
		// Starts at the full message container width; render sets the layout params again on every
		// bind.
		timeslotsParent.setLayoutParams(new RelativeLayout.LayoutParams(getMessageContainerWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT));
		
		messageImageView = (ImageView) view.findViewById(R.id.siq_widget_image);
		
		messageTextView = (TextView) view.findViewById(R.id.siq_widget_text);
		messageTextView.setTypeface(DeviceConfig.getRegularFont());
		
		buttonView = (LinearLayout) view.findViewById(R.id.siq_widget_button);
		buttontextView = (TextView) view.findViewById(R.id.siq_widget_button_text);
		buttontextView.setTypeface(DeviceConfig.getMediumFont());
		buttontextView.setTextColor(ResourceUtil.fetchPrimaryColor(buttontextView.getContext()));
		
	}
	
	/**
	 * Applies markdown styling with the theme's primary color for highlights, then passes the
	 * styled text through matchAndReplaceLine with a run of ten underscores.
	 */
	private SpannableStringBuilder formatText(Context context,String text)
	{
		int primarycolor=ResourceUtil.fetchPrimaryColor(context);
		int light=Color.parseColor("#9925282b");
		int dark=Color.parseColor("#9925282b");
		SpannableStringBuilder ss = MarkDownUtil.applyMarkDown(context, new SpannableStringBuilder(text),primarycolor,light,dark,false);
		return MarkDownUtil.matchAndReplaceLine(ss,"__________");
	}
	
	@Override
	public void onClick(final View v) {
		if(v.getId() == buttonView.getId()) {
			// The dialog opens 200 ms after the tap rather than at once; the no-argument Handler
			// posts to the looper of the thread running onClick.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// The whole meta object goes to the dialog as its toString form under the
					// "data" key, or as null when the message has no meta.
					String metaInfo = message.getMetaInfo() != null ? message.getMetaInfo().toString() : null;
					// The button's context must be a AppCompatActivity, or this cast throws.
					FragmentManager fm = ((AppCompatActivity)buttonView.getContext()).getSupportFragmentManager();
					WidgetTimeSlotDialogFragement fragment = new WidgetTimeSlotDialogFragement();
					fragment.setCalendarWidgetPicker(new CalendarWidgetPicker() {

						@Override
						public void onCalendarInfoPicked(String text, Hashtable data) {
							// The picked text and data go out through doSendMessage; with no
							// listener the pick is dropped.
							if(widgetListener != null) {
								widgetListener.doSendMessage(text, data);
							}
						}
					});

					Bundle bundle = new Bundle();
					bundle.putString("data", metaInfo);
					fragment.setArguments(bundle);

					FragmentTransaction ft = fm.beginTransaction();
					// The fragment is added on top of the activity's root content view and put on
					// the back stack, so Back removes it.
					ft.add(android.R.id.content, fragment, null);
					ft.addToBackStack(null);
					ft.commit();
				}
			}, 200);
		}
	}
	
	@Override
	public void render(SalesIQMessage message, boolean showButtons) {
		super.render(message, showButtons);
		this.message = message;
		messageTextView.setText(formatText(itemView.getContext(), LiveChatUtil.unescapeHtml(message.getText())));
		// Caps the text at 28 dp less than the container width.
		messageTextView.setMaxWidth(getMessageContainerWidth() - DeviceConfig.dpToPx(28));
		SalesIQMessageMeta meta = message.getMetaInfo();
		boolean hasNoImage = false;
		// The image shows only when meta, its display card and the card's image URL are all
		// present; any missing link hides it and makes wrapping possible.
		if(meta != null && meta.getDisplayCard() != null && meta.getDisplayCard().getImage() != null) {
			messageImageView.setVisibility(View.VISIBLE);
			String url = meta.getDisplayCard().getImage();
			ImageLoader.getInstance().displayImage(url, messageImageView);
		}
		else {
			messageImageView.setVisibility(View.GONE);
			hasNoImage = true;
		}
		// The container only wraps its content when there is neither an image nor a button
		boolean wrapContent = false;
		if(showButtons) {
			buttonView.setVisibility(View.VISIBLE);
			// A null label, or no meta or input card, falls back to the default timeslot button
			// text.
			String buttonText = (meta != null && meta.getInputCard() != null) ? meta.getInputCard().getLabel() : null;
			if(buttonText ==null){
				buttontextView.setText(R.string.livechat_widgets_timeslot_button);
			}else{
				buttontextView.setText(buttonText);
			}

			// The click listener is attached only when the button is shown.
			buttonView.setOnClickListener(this);
		}
		else {
			// For example, showButtons false with no image gives a wrap-content container.
			// showButtons false with an image keeps the fixed width.
			wrapContent = hasNoImage;
			buttonView.setVisibility(View.GONE);
		}
		if(wrapContent) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			timeslotsParent.setLayoutParams(layoutParams);
		}
		else {
			// Fixed width is the same container width the constructor set.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getMessageContainerWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
			timeslotsParent.setLayoutParams(layoutParams);
		}

	}

}
