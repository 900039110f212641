/*
 * Looks up the chat screen's widgets once from a single root view, styles them, and hands them out
 * through plain getters so that other code can change visibility, text and listeners without
 * repeating findViewById. The constructor gives text views the regular or medium font from
 * DeviceConfig. It tints the loading spinner, record button, record animation background,
 * transfer-accept label and continue-chat button with the theme's primary color from ResourceUtil.
 * The holder keeps only view references and no chat state, and each getter returns the instance
 * captured in the constructor.
 */
package com.zoho.livechat.android.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.utils.ResourceUtil;

public class ChatViewHolder {
	
	private LinearLayout bottomLayout;

	private FrameLayout chatLayout, imgPreviewLayout;

	private ImagePager imagePager;

	private LinearLayout timerLayout;

	private TextView timerTextView;
	
	private LinearLayout newMessageLayout;

	private TextView newMsgTextView;

	private EditText msgEditText;

	private RelativeLayout actionLayout, sendLayout;

	private ImageView actionButton, sendButton;

	private LinearLayout startChatLayout;

	private ProgressBar messageLoadingView;

	private RecyclerView chatRecyclerView;

	private RelativeLayout chatMessagesParentView;

	private TextView offlineMessageView;

	private RelativeLayout inputParentLayout;

	/**
	 * The bot-to-operator transfer prompt: a container, separate accept and cancel tap areas, and
	 * a label for each.
	 */
	private RelativeLayout botChatTransferLayout, botChatTransferAcceptLayout, botChatTransferCancelLayout;

	private TextView botChatTransferTextView, botChatTransferAcceptTextView, botChatTransferCancelTextView;

	/**
	 * Views for voice recording: a parent that starts hidden, an elapsed-time indicator and label,
	 * a cancel hint, and the record button with its animated background.
	 */
	private FrameLayout recordAudioParentView;

	private View recordTimeIconView;

	private TextView recordTimeView, recordCancelTextView;

	private RelativeLayout recordButtonLayout;

	private ImageView recordButtonIcon;
	
	private LinearLayout recordCancelLayout;
	
	private RelativeLayout recordAudioAnimView;
	
	private LinearLayout continueChatParent;

	private TextView continueChatText;

	private RelativeLayout continueChatButton;

	private TextView continueChatButtonText;

	/**
	 * The root view's layout must contain every id below. findViewById returns null for a missing
	 * id, and any view styled right after its lookup would then throw a NullPointerException and
	 * end construction.
	 */
	public ChatViewHolder(View view) {

		bottomLayout = view.findViewById(R.id.siq_bottom_layout);

		chatLayout = view.findViewById(R.id.siq_chat_layout);

		imgPreviewLayout = view.findViewById(R.id.siq_imgpreviewlayout);

		imagePager = view.findViewById(R.id.siq_imagepager);

		timerLayout = view.findViewById(R.id.siq_timer_layout);

		timerTextView = view.findViewById(R.id.siq_timerclocktext);
		timerTextView.setTypeface(DeviceConfig.getRegularFont());

		newMessageLayout = view.findViewById(R.id.siq_newmessage);

		newMsgTextView = view.findViewById(R.id.siq_newmessagetext);
		newMsgTextView.setTypeface(DeviceConfig.getRegularFont());

		msgEditText = view.findViewById(R.id.siq_msg_input);
		msgEditText.setTypeface(DeviceConfig.getRegularFont());

		actionLayout = view.findViewById(R.id.siq_action_layout);

		actionButton = view.findViewById(R.id.siq_action_button);

		chatRecyclerView = view.findViewById(R.id.siq_chatmessagesrecylerview);

		sendLayout = view.findViewById(R.id.siq_send_layout);

		sendButton = view.findViewById(R.id.siq_send_button);

		startChatLayout = view.findViewById(R.id.siq_startchat_layout);

		messageLoadingView = view.findViewById(R.id.siq_messages_progress);
		// SRC_ATOP draws the primary color only where the spinner is already drawn, so the spinner
		// keeps its shape and only its color changes.
		Drawable loadingDrawable = messageLoadingView.getIndeterminateDrawable();
		loadingDrawable.setColorFilter(ResourceUtil.fetchPrimaryColor(messageLoadingView.getContext()), PorterDuff.Mode.SRC_ATOP);

		chatMessagesParentView = view.findViewById(R.id.siq_chatmessages_parentview);

		offlineMessageView = view.findViewById(R.id.siq_offline_message);
		offlineMessageView.setTypeface(DeviceConfig.getRegularFont());

		inputParentLayout = view.findViewById(R.id.siq_text_file_input);

		botChatTransferLayout = view.findViewById(R.id.siq_transfer_operator_layout);

		botChatTransferTextView = view.findViewById(R.id.siq_transfer_content);
		botChatTransferTextView.setTypeface(DeviceConfig.getRegularFont());

		botChatTransferAcceptLayout = view.findViewById(R.id.siq_transfer_yes);

		botChatTransferCancelLayout = view.findViewById(R.id.siq_transfer_no);

		botChatTransferAcceptTextView = view.findViewById(R.id.siq_transfer_yes_text);
		botChatTransferAcceptTextView.setTypeface(DeviceConfig.getMediumFont());
		// Only the accept label takes the primary color; the cancel label keeps whatever color its
		// layout gives it.
		botChatTransferAcceptTextView.setTextColor(ResourceUtil.fetchPrimaryColor(view.getContext()));

		botChatTransferCancelTextView = view.findViewById(R.id.siq_transfer_no_text);
		botChatTransferCancelTextView.setTypeface(DeviceConfig.getMediumFont());


		recordAudioParentView = view.findViewById(R.id.siq_audio_input);
		// Starts hidden, so the recording controls appear only after other code makes this
		// container visible through getRecordAudioParentView.
		recordAudioParentView.setVisibility(View.GONE);

		recordTimeIconView = view.findViewById(R.id.siq_recording_icon);
        // The recording indicator uses a fixed ARGB literal instead of the theme color, so it
        // looks the same under any primary color.
        recordTimeIconView.getBackground().setColorFilter(Color.parseColor("#FFDB4437"), PorterDuff.Mode.SRC_ATOP);

		recordTimeView = view.findViewById(R.id.siq_recording_time);
		recordTimeView.setTypeface(DeviceConfig.getRegularFont());

		recordCancelTextView = view.findViewById(R.id.siq_record_cancel_text);
		recordCancelTextView.setTypeface(DeviceConfig.getRegularFont());

		recordButtonLayout = view.findViewById(R.id.siq_record_button_layout);
		// messageLoadingView is only borrowed for its Context here and below, so it must be looked
		// up earlier in this constructor.
		recordButtonLayout.getBackground().setColorFilter(ResourceUtil.fetchPrimaryColor(messageLoadingView.getContext()), PorterDuff.Mode.SRC_ATOP);

		recordButtonIcon = view.findViewById(R.id.siq_record_button);
		
		recordCancelLayout = view.findViewById(R.id.siq_slidecancel_view);

		recordAudioAnimView = view.findViewById(R.id.siq_record_audio_anim_view);
		// MULTIPLY blends the overlay with the background's own pixels instead of replacing them
		// as SRC_ATOP does, so the background's shading stays visible under the tint.
		int primaryColor = ResourceUtil.fetchPrimaryColor(messageLoadingView.getContext());
		int overlayColor = ResourceUtil.getOverlayColor(primaryColor, 64);
		recordAudioAnimView.getBackground().setColorFilter(overlayColor, PorterDuff.Mode.MULTIPLY);

		continueChatParent = view.findViewById(R.id.siq_continuechat_parent);

		continueChatText = view.findViewById(R.id.siq_continue_chat_text);
		continueChatText.setTypeface(DeviceConfig.getRegularFont());

		continueChatButton = view.findViewById(R.id.siq_continue_chat_button);
		// Must run after continueChatParent is assigned, because the helper reads that field's
		// Context; moving that lookup below this line would throw.
		continueChatButton.setBackground(getContinueChatButtonBackground());

		continueChatButtonText = view.findViewById(R.id.siq_continue_chat_button_text);
		continueChatButtonText.setTypeface(DeviceConfig.getMediumFont());
	}

	/**
	 * Builds a solid rectangle with 4 dp corners, converted to pixels for the current screen
	 * density, and fills it with the primary color. Each call creates a new drawable, so the
	 * button does not share it with any other view.
	 */
	private GradientDrawable getContinueChatButtonBackground() {
		GradientDrawable continueButton = new GradientDrawable();
		continueButton.setCornerRadius(DeviceConfig.dpToPx(4));
		continueButton.setColor(ResourceUtil.fetchPrimaryColor(continueChatParent.getContext()));
		return continueButton;
	}

	public ImageView getActionButton() {
		return actionButton;
	}

	public RelativeLayout getActionLayout() {
		return actionLayout;
	}

	public RelativeLayout getBotChatTransferAcceptLayout() {
		return botChatTransferAcceptLayout;
	}

	public RelativeLayout getBotChatTransferCancelLayout() {
		return botChatTransferCancelLayout;
	}

	public RelativeLayout getBotChatTransferLayout() {
		return botChatTransferLayout;
	}

	public LinearLayout getBottomLayout() {
		return bottomLayout;
	}

	public FrameLayout getChatLayout() {
		return chatLayout;
	}

	public RelativeLayout getChatMessagesParentView() {
		return chatMessagesParentView;
	}

	/**
	 * Returned without an adapter or layout manager, since neither is set here; callers must
	 * attach both before messages can show.
	 */
	public RecyclerView getChatRecyclerView() {
		return chatRecyclerView;
	}

	public RelativeLayout getContinueChatButton() {
		return continueChatButton;
	}

	public LinearLayout getContinueChatParent() {
		return continueChatParent;
	}

	public ImagePager getImagePager() {
		return imagePager;
	}

	public FrameLayout getImgPreviewLayout() {
		return imgPreviewLayout;
	}

	public RelativeLayout getInputParentLayout() {
		return inputParentLayout;
	}

	/**
	 * Returned with its indeterminate drawable already tinted; its visibility stays as the layout
	 * defines it.
	 */
	public ProgressBar getMessageLoadingView() {
		return messageLoadingView;
	}

	public EditText getMsgEditText() {
		return msgEditText;
	}

	public LinearLayout getNewMessageLayout() {
		return newMessageLayout;
	}

	public TextView getNewMsgTextView() {
		return newMsgTextView;
	}

	public TextView getOfflineMessageView() {
		return offlineMessageView;
	}

	public RelativeLayout getRecordAudioAnimView() {
		return recordAudioAnimView;
	}

	public FrameLayout getRecordAudioParentView() {
		return recordAudioParentView;
	}

	public ImageView getRecordButtonIcon() {
		return recordButtonIcon;
	}

	public RelativeLayout getRecordButtonLayout() {
		return recordButtonLayout;
	}

	public LinearLayout getRecordCancelLayout() {
		return recordCancelLayout;
	}

	public TextView getRecordCancelTextView() {
		return recordCancelTextView;
	}

	public View getRecordTimeIconView() {
		return recordTimeIconView;
	}

	public TextView getRecordTimeView() {
		return recordTimeView;
	}

	public ImageView getSendButton() {
		return sendButton;
	}

	public RelativeLayout getSendLayout() {
		return sendLayout;
	}

	public LinearLayout getStartChatLayout() {
		return startChatLayout;
	}

	public LinearLayout getTimerLayout() {
		return timerLayout;
	}

	/**
	 * Returned already set in the regular font, so callers need not style it again.
	 */
	public TextView getTimerTextView() {
		return timerTextView;
	}
}
