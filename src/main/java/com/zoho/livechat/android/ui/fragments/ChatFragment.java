package com.zoho.livechat.android.ui.fragments;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.livechat.android.NotificationService;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.comm.JoinProActive;
import com.zoho.livechat.android.comm.LiveChatAdapter;
import com.zoho.livechat.android.comm.PXRAddVisitor;
import com.zoho.livechat.android.comm.PXRCloseChat;
import com.zoho.livechat.android.comm.PXRMissedVisitor;
import com.zoho.livechat.android.comm.PXRSendChatMessage;
import com.zoho.livechat.android.comm.PXRSendPredictMessage;
import com.zoho.livechat.android.comm.PXRSendUserStatus;
import com.zoho.livechat.android.comm.PXRTransferChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.constants.SystemUtil;
import com.zoho.livechat.android.models.Department;
import com.zoho.livechat.android.models.SalesIQAttachmentDialog;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.models.SalesIQMessageAttachment;
import com.zoho.livechat.android.models.SalesIQMessageBuilder;
import com.zoho.livechat.android.models.SalesIQMessageMeta;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.ui.ChatViewHolder;
import com.zoho.livechat.android.ui.EndChatTimer;
import com.zoho.livechat.android.ui.FeedbackDialogViewHolder;
import com.zoho.livechat.android.ui.RequestLogDialog;
import com.zoho.livechat.android.ui.adapters.AttachmentDialogAdapter;
import com.zoho.livechat.android.ui.adapters.DepartmentAdapter;
import com.zoho.livechat.android.ui.adapters.ImageAdapter;
import com.zoho.livechat.android.ui.adapters.MessagesAdapter;
import com.zoho.livechat.android.ui.listener.EndChatTimerListener;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.ui.listener.PreviewImageListener;
import com.zoho.livechat.android.utils.AudioPlayer;
import com.zoho.livechat.android.utils.DepartmentsUtil;
import com.zoho.livechat.android.utils.FileDownloader;
import com.zoho.livechat.android.utils.FileUploader;
import com.zoho.livechat.android.utils.GetVisitorTranscriptUtil;
import com.zoho.livechat.android.utils.ImageUtils;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ManifestPermissionUtil;
import com.zoho.livechat.android.utils.RequestLogUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.livechat.android.utils.SalesIQCache;
import com.zoho.livechat.android.utils.SendTranscriptasMailUtil;
import com.zoho.livechat.android.utils.WavAudioRecorder;
import com.zoho.wms.common.HttpDataWraper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;


import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import androidx.core.app.ActivityCompat;

/**
 * The fragment is itself the listener for message rows, the image pager, the end-chat timer, text
 * edits, the send button's touch and click, and message widgets, so every one of those callbacks
 * works on the single chat and view holder held here.
 */
public class ChatFragment extends BaseFragment implements View.OnClickListener, TextWatcher, MessagesItemClickListener, PreviewImageListener, EndChatTimerListener, View.OnTouchListener, MessagesWidgetListener {

    /**
     * Fetched from the hosting AppCompatActivity in onActivityCreated; setTitle, the typing
     * subtitle from the receiver and the image-preview menu styling all write to it.
     */
    private ActionBar mActionBar;
    /**
     * The zoom animation started by onImageClick, kept so that a second tap cancels the running
     * one first; its listener sets this back to null when the animation ends or is cancelled.
     */
    private Animator mCurrentAnimator;
    /**
     * Row ids of image messages whose files are fully on disk, in send-time order. loadImageIds
     * refills this same list object, which the image pager's adapter also holds, and onImageClick
     * turns a message id into a pager page with indexOf.
     */
    private ArrayList<Integer> downloadedimageslist = new ArrayList<Integer>();
    private ImageAdapter adapter;
    /**
     * Created in initChatView over a messages cursor; refreshChatList swaps in a fresh cursor
     * instead of building a new adapter.
     */
    private MessagesAdapter messagesAdapter;

    /**
     * Item id for the transcript entry that onCreateOptionsMenu adds by hand;
     * onOptionsItemSelected matches it next to the inflated menu ids.
     */
    private static final int MENU_EMAIL_TRANSCRIPT = 1;

    /**
     * The chat on screen, or null before the visitor has started one. Chats created here start
     * under the id "temp_chid", and the receiver replaces this object when a refresh arrives for a
     * real id; most methods branch on its getStatus() value.
     */
    private SalesIQChat salesIQChat;
    /**
     * Created once by initChatView and kept across chat switches; onTextChanged kicks it and
     * onDestroy removes its pending message to end the loop.
     */
    public Handler predictHandler;
    /**
     * The input text last reported by the typing loop. Empty means nothing has been reported since
     * the last send, which is the case where onTextChanged starts the loop at once; onClick resets
     * it when the visitor sends.
     */
    private String prmsg = "";
    private EndChatTimer endChatTimer;

    /**
     * Non-null only between startRecording and stopRecording, which releases it and sets it back
     * to null.
     */
    private WavAudioRecorder wavAudioRecorder;
    /**
     * File uri of the voice note being recorded; onTouch reads it on release to find, type and
     * upload the file.
     */
    private Uri recordAudioUri = null;
    /**
     * True while a voice note is recording; handleBottomView leaves the recording view up instead
     * of restoring the input while it is set, and onTouch reads it to tell a real release from one
     * after a cancel.
     */
    private boolean recordStarted = false;
    /**
     * Raw screen x of the press that started recording; each move measures how far left the finger
     * has slid from here.
     */
    private int audioRecordTouchStartX = 0;
    /**
     * Slide distance in pixels at which the recording is cancelled, set on each press from the
     * send view's position.
     */
    private int audioRecordThresholdX = 0;
    /**
     * Wall-clock start of the recording, subtracted from the current time to draw the elapsed
     * clock.
     */
    private long recordAudioStartTime = 0;
    /**
     * Number of 100 ms clock ticks so far; getRecordAudioTimerCount divides it by 10 to get whole
     * seconds.
     */
    private int recordAudioProgress = 0;
    /**
     * Tick limit for a recording: 3600 ticks spaced 100 ms apart come to about 360 seconds, after
     * which RecordAudioHandler finishes the recording itself.
     */
    private int recordAudioCount = 3600;
    /**
     * Lets RecordAudioHandler stop rescheduling at its next tick once stopRecordAudioTimer clears
     * it.
     */
    private boolean recordAudioTimerStarted = false;
    private RecordAudioHandler recordAudioHandler;
    /**
     * Kept in a field so the item-click listener, created before the dialog is built, can dismiss
     * it after handling a choice.
     */
    private AlertDialog fileShareAlertDialog = null;
    /**
     * Optional "dept_id" argument, passed to DepartmentsUtil.getValidDepartments when a new chat
     * needs a department.
     */
    private String deptId;

    /**
     * Reversed (newest at adapter position 0) for most chats; status 6 chats and chats that just
     * ended get a non-reversed manager. refreshChatList and shouldHideInput pass its
     * getReverseLayout() to the cursor query, so the stored order follows whichever manager is
     * set.
     */
    private LinearLayoutManager chatLinearLayoutManager;
    /**
     * Built in onCreateView; nearly every method reads views through it without a null check, so
     * none of them may run before the view exists.
     */
    private ChatViewHolder chatViewHolder;

    /**
     * Keeps the feedback sheet to one showing while this fragment lives, since handleChat calls
     * showFeedbackDialog on every refresh; onContinueChat clears it for the next chat.
     */
    private boolean is_feedback_dialog_shown = false;

    /**
     * Self-rescheduling loop: each message does one check and posts the next one 3 seconds later.
     * onTextChanged removes any pending message before sending a new one, so one chain of messages
     * runs until onDestroy removes it.
     */
    public class PredictHandler extends Handler {

        private PredictHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            // With no chat there is no chat id to report under, so the loop only waits 3 seconds
            // and checks again.
            if(salesIQChat == null){
                sendEmptyMessageDelayed(0,3000);
                return;
            }
            String msg1 = chatViewHolder.getMsgEditText().getText().toString().trim();
            // Non-blank input is passed to PXRSendPredictMessage when nothing has been reported
            // since the last send, or when its length differs from the last reported text. Only
            // lengths are compared, so typing "cat" and then changing it to "car" (both 3
            // characters) produces a single report.
            if(msg1.length() > 0) {
                if(prmsg.equals("")) {
                    prmsg = msg1;
                    PXRSendPredictMessage predictMessage = new PXRSendPredictMessage();
                    predictMessage.process(msg1,salesIQChat.getChid());
                }else if(prmsg.length() != msg1.length()) {
                    PXRSendPredictMessage predictMessage = new PXRSendPredictMessage();
                    predictMessage.process(msg1,salesIQChat.getChid());
                    prmsg = msg1;
                }
            }else {
                // The box went blank after text had been reported: a status report replaces the
                // preview, and prmsg becomes empty so this branch does not repeat on later ticks.
                if(prmsg.length() != msg1.length()) {
                    PXRSendUserStatus sendUserStatus = new PXRSendUserStatus();
                    sendUserStatus.process(salesIQChat.getChid());
                    prmsg = msg1;
                }
            }
            // Reposts itself on every pass, whichever branch ran, so the loop keeps going while
            // the fragment lives.
            sendEmptyMessageDelayed(0, 3000);
        }
    }

    /**
     * Drives the recording clock. While the timer flag is on and the tick count has not passed the
     * limit, each message redraws the elapsed time and posts the next message 100 ms later.
     */
    public class RecordAudioHandler extends Handler {

        private RecordAudioHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            if (recordAudioProgress <= recordAudioCount && recordAudioTimerStarted) {
                TimeZone utcZone = TimeZone.getTimeZone("UTC");
                // The elapsed milliseconds are formatted as a date in UTC so the pattern reads as
                // minutes, seconds and milliseconds regardless of the device's zone; for example
                // 83,450 ms shows as 1:23.450.
                DateFormat dateFormat = new SimpleDateFormat("m:ss.SS", Locale.getDefault());
                dateFormat.setTimeZone(utcZone);
                String dateString = dateFormat.format(new Date(System.currentTimeMillis() - recordAudioStartTime));
                chatViewHolder.getRecordTimeView().setText(dateString);
                recordAudioProgress++;
                recordAudioHandler.sendEmptyMessageDelayed(0, 100);
            }
            if (recordAudioProgress >= recordAudioCount) {
                // recording limit reached: finish as if the send button was released
                try {
                    long eventTime = SystemClock.uptimeMillis() + 100;
                    float x = 0.0f;
                    float y = 0.0f;

                    // Both timestamps come from the uptime clock as MotionEvent expects; the
                    // coordinates are zero because the ACTION_UP branch of onTouch never reads
                    // them, and that branch stops, uploads and resets the recording.
                    MotionEvent motionEvent = MotionEvent.obtain(
                            SystemClock.uptimeMillis(),
                            eventTime,
                            MotionEvent.ACTION_UP,
                            x,
                            y,
                            0
                    );

                    chatViewHolder.getSendLayout().dispatchTouchEvent(motionEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Each edit recomputes the send button, which turns into a mic when the box becomes blank
        // and back into a send arrow when text appears.
        setSendInputButtonState(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing previews are sent only for a status 5 chat. When nothing has been reported since
        // the last send, the loop is restarted at once instead of waiting up to 3 seconds, and the
        // pending tick is removed first so only one chain of messages remains.
        if (salesIQChat != null && salesIQChat.getStatus() == 5) {
            if (prmsg.equals("")) {
                predictHandler.removeMessages(0);
                predictHandler.sendEmptyMessage(0);
            }
        }
    }


    @Override
    public void onNetworkChange(boolean isConnected) {

    }

    /**
     * Handles local broadcasts sent with the action "receivelivechat", dispatching on their
     * "message" extra. It is registered in onResume and unregistered in onPause, so broadcasts
     * sent while the screen is paused are missed here and onResume reloads the state instead.
     */
    private BroadcastReceiver livechatreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getStringExtra("message");
            if (action.equalsIgnoreCase("refreshchat")) {
                String chid = intent.getStringExtra("chid");
                if (chid != null) {
                    // With no chat, or one still under the id "temp_chid", the fragment adopts the
                    // chat the broadcast names; this is how a chat created here picks up its real
                    // id. Mail-result broadcasts are excluded so they never switch the chat on
                    // screen.
                    if (salesIQChat == null || salesIQChat.getChid() == null || salesIQChat.getChid().equalsIgnoreCase("temp_chid")) {
                        if (!intent.hasExtra("sentmail")) {
                            salesIQChat = LiveChatUtil.getChat(chid);
                        }
                    }
                    // Only broadcasts for the chat on screen go further, and the chat is read
                    // again so that status and attender changes stored elsewhere are seen.
                    if (salesIQChat != null && chid.equalsIgnoreCase(salesIQChat.getChid())) {
                        salesIQChat = LiveChatUtil.getChat(chid);
                        if (intent.hasExtra("endchat")) {
                            chatViewHolder.getTimerLayout().setVisibility(View.GONE);
                            if (endChatTimer != null) {
                                endChatTimer.cancel();
                            }
                            LiveChatUtil.hideKeyboard(chatViewHolder.getMsgEditText());

                            // An ended chat moves to a non-reversed layout manager.
                            // refreshChatList, reached through handleChat, reads its
                            // getReverseLayout(), so the list order changes with it, and the
                            // scroll goes to the last index.
                            chatLinearLayoutManager = new LinearLayoutManager(getActivity());

                            chatViewHolder.getChatRecyclerView().setLayoutManager(chatLinearLayoutManager);
                            handleChat();
                            chatLinearLayoutManager.scrollToPosition(messagesAdapter.getItemCount() - 1);
                            showFeedbackDialog();
                        } else if (intent.hasExtra("sentmail")) {
                            if (intent.getBooleanExtra("sentmail", false)) {
                                Toast.makeText(getContext(), R.string.livechat_messages_email_success, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getContext(), R.string.livechat_messages_email_failure, Toast.LENGTH_SHORT).show();
                            }
                            refreshChatList();
                        } else {
                            handleChat();
                        }
                        // The notice for translated messages is shown once: the translate_consent
                        // preference is stored before the dialog opens, so later translated
                        // refreshes find it set and skip the dialog.
                        if (intent.getBooleanExtra("istranslated", false)) {
                            SharedPreferences preferences = DeviceConfig.getPreferences();
                            boolean trans_consent = preferences.getBoolean("translate_consent", false);
                            if (!trans_consent) {
                                SharedPreferences.Editor editor = DeviceConfig.getPreferences().edit();
                                editor.putBoolean("translate_consent", true);
                                editor.commit();
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setMessage(getString(R.string.livechat_gdpr_googletranslate, salesIQChat.getAttender()));
                                builder.setPositiveButton(R.string.livechat_common_ok, null);
                                final AlertDialog dialog = builder.create();
                                dialog.setOnShowListener(new DialogInterface.OnShowListener() {

                                    @Override
                                    public void onShow(DialogInterface arg0) {
                                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ResourceUtil.fetchPrimaryColor(getActivity()));
                                    }
                                });
                                dialog.show();
                            }
                        }
                    }
                }
            } else if (action.equalsIgnoreCase("refreshchatlist")) {
                // A list-only refresh also recomputes the input area and the image pager, since
                // new messages can add bot input cards or downloaded images.
                refreshChatList();
                handleBottomView();
                loadImageIds();
            } else if (salesIQChat != null && salesIQChat.getStatus() == 6) {
                // the remaining actions don't apply to a chat in status 6
            } else if (action.equalsIgnoreCase("closeui")) {
                // Finishing the activity is wrapped so that a broadcast arriving after the
                // fragment has detached cannot throw out of the receiver.
                try {
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (action.equalsIgnoreCase("checkandshareScreenshot")) {
                checkandshareScreenshot();
            } else if (action.equalsIgnoreCase("setTitle")) {
                setTitle();
            } else if (action.equalsIgnoreCase("chattimerstart")) {
                handleEndChatStartTimer();
            } else if (action.equalsIgnoreCase("endchattimer")) {
                chatViewHolder.getTimerLayout().setVisibility(View.GONE);
                if (endChatTimer != null) {
                    endChatTimer.cancel();
                }
            } else if (action.equalsIgnoreCase("ontyping")) {
                // The operator-typing indicator is shown as the action bar subtitle and cleared
                // when the typing extra is false or missing.
                if (intent.getBooleanExtra("typing", false)) {
                    mActionBar.setSubtitle(R.string.livechat_messages_operator_typing);
                } else {
                    mActionBar.setSubtitle(null);
                }
            } else if (action.equalsIgnoreCase("onInvalidOperation")) {
                Toast.makeText(ZohoLiveChat.getApplicationManager().getApplication(), R.string.livechat_messages_info_chatreqfailure, Toast.LENGTH_SHORT).show();
            } else if (action.equalsIgnoreCase("wmsconnect")) {
                // On reconnect the send and attach buttons are re-evaluated, because
                // canEnableSendButton and canEnableActionButton read the connection state, and a
                // stale typing subtitle is cleared.
                setSendInputButtonState(false);
                setActionButtonState();
                mActionBar.setSubtitle(null);
            } else if (action.equalsIgnoreCase("networkstatus")) {
                handleBottomView();
            }
        }
    };

    /**
     * The send button becomes a mic only while file sharing is enabled and the input is blank.
     */
    private boolean canShowMic() {
        return LiveChatUtil.isFileSharingEnabled() && isMessageEmpty();
    }

    /**
     * The mic follows the same enable rule as the attach button, since both lead to uploading a
     * file.
     */
    private boolean canEnableMic() {
        return canEnableActionButton();
    }

    /**
     * When files may be shared before any message and sharing is enabled, the button is always
     * enabled. Otherwise it needs a chat whose status is neither 3 nor 4, plus an internet
     * connection; for example sharing enabled but not allowed as a first message with no chat yet
     * gives false.
     */
    private boolean canEnableActionButton() {
        if (!SalesIQCache.canAllowFileSharingAsFirstMessage() || !LiveChatUtil.isFileSharingEnabled()) {
            if (salesIQChat == null || salesIQChat.getStatus() == 4 || salesIQChat.getStatus() == 3 || !DeviceConfig.isConnectedToInternet()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every branch needs non-blank text. A status 3 chat needs only internet access, any other
     * chat needs LiveChatAdapter to be CONNECTED, and with no chat at all both internet access and
     * an anonymous visitor id are required.
     */
    private boolean canEnableSendButton() {
        if (salesIQChat != null) {
            if (salesIQChat.getStatus() == 3) {
                return DeviceConfig.isConnectedToInternet() && chatViewHolder.getMsgEditText().getText().toString().trim().length() > 0;
            } else {
                return LiveChatAdapter.getStatus() == LiveChatAdapter.Status.CONNECTED && chatViewHolder.getMsgEditText().getText().toString().trim().length() > 0;
            }
        }
        return DeviceConfig.isConnectedToInternet() && LiveChatUtil.getAnnonID() != null && chatViewHolder.getMsgEditText().getText().toString().trim().length() > 0;
    }

    /**
     * True only for a status 5 chat attended by a bot whose latest operator message is a bot
     * message flagged for hand-off, and whose send time has not been blocked by the cancel button
     * that refreshChatList wires up.
     */
    private boolean canShowConnectWithOperator() {
        if (salesIQChat != null && salesIQChat.getStatus() == 5 && salesIQChat.isBotAttender()) {
            SalesIQMessage salesIQMessage = LiveChatUtil.getLastOperatorMessage(salesIQChat.getChid());
            if (salesIQMessage != null && salesIQMessage.isBot() && !SalesIQCache.isBotTransferBlocked(String.valueOf(salesIQMessage.getStime()))) {
                SalesIQMessageMeta meta = salesIQMessage.getMetaInfo();
                if (meta != null && meta.isHandOff()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void handleBottomView() {
        // Status 6 removes the input area and the text watcher altogether; the continue button
        // appears only when the chat allows it and conversations are enabled.
        if (salesIQChat != null && salesIQChat.getStatus() == 6) {
            chatViewHolder.getBottomLayout().setVisibility(View.GONE);
            chatViewHolder.getMsgEditText().removeTextChangedListener(ChatFragment.this);
            chatViewHolder.getRecordAudioParentView().setVisibility(View.GONE);
            LiveChatUtil.hideKeyboard(chatViewHolder.getBottomLayout());
            if (salesIQChat.canShowContinueChat() && LiveChatUtil.isConversationEnabled()) {
                chatViewHolder.getContinueChatParent().setVisibility(View.VISIBLE);
                chatViewHolder.getContinueChatButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chatViewHolder.getContinueChatParent().setVisibility(View.GONE);
                        onContinueChat();
                    }
                });
            }
        } else {
            chatViewHolder.getContinueChatParent().setVisibility(View.GONE);
            // While recording, the recording view stays up; the input is brought back by
            // resetRecordAudioView when the recording ends.
            if (!recordStarted) {
                chatViewHolder.getBottomLayout().setVisibility(View.VISIBLE);
                chatViewHolder.getRecordAudioParentView().setVisibility(View.GONE);
                chatViewHolder.getInputParentLayout().setVisibility(View.VISIBLE);
            }
            // A pending bot input card locks the text box, removing the watcher so the disabled
            // box triggers no typing reports. When the last operator message is itself an input
            // card, the typed text is first saved as the chat's draft, then cleared and replaced
            // by the bot hint.
            if (shouldHideInput()) {
                LiveChatUtil.hideKeyboard(chatViewHolder.getBottomLayout());
                chatViewHolder.getInputParentLayout().setAlpha(.38f);
                chatViewHolder.getMsgEditText().removeTextChangedListener(ChatFragment.this);
                chatViewHolder.getMsgEditText().setEnabled(false);

                setSendInputButtonState(true);

                SalesIQMessage salesIQMessage = LiveChatUtil.getLastOperatorMessage(salesIQChat.getChid());
                if (salesIQMessage != null && salesIQMessage.isInputCard()) {
                    saveMessageDraft();
                    chatViewHolder.getMsgEditText().setText("");
                    chatViewHolder.getMsgEditText().setHint(R.string.livechat_bot_input_hint);
                }
            } else {
                chatViewHolder.getInputParentLayout().setAlpha(1f);
                chatViewHolder.getMsgEditText().setEnabled(true);
                chatViewHolder.getMsgEditText().addTextChangedListener(ChatFragment.this);
                if(salesIQChat != null && salesIQChat.getStatus() != 6) {
                    // A saved draft refills the box only when the box is empty, so text already
                    // typed is never overwritten; the cursor is moved to its end.
                    if (salesIQChat.getDraft() != null && salesIQChat.getDraft().length() > 0 && chatViewHolder.getMsgEditText().getText().length() == 0) {
                        chatViewHolder.getMsgEditText().setText(salesIQChat.getDraft());
                        chatViewHolder.getMsgEditText().setSelection(chatViewHolder.getMsgEditText().getText().length());
                    }
                }
                chatViewHolder.getMsgEditText().setHint(R.string.livechat_messages_input_hint);

                setSendInputButtonState(false);
            }
            setActionButtonState();
        }
    }

    private void handleStartChatView() {
        // Shown only for status 6 when conversations are disabled; a tap re-initialises the view
        // for the id "temp_chid".
        if (salesIQChat != null && salesIQChat.getStatus() == 6 && !LiveChatUtil.isConversationEnabled()) {
            chatViewHolder.getStartChatLayout().setVisibility(View.VISIBLE);
            chatViewHolder.getStartChatLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initChatView("temp_chid");
                }
            });
        } else {
            chatViewHolder.getStartChatLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Requires a "chid" argument. The exception is caught in onActivityCreated, which logs it and
     * calls onBackPressed.
     */
    private void initChatView() throws Exception {
        String chatId = getArguments().getString("chid", null);
        if (chatId == null) {
            throw new Exception("Chat id is empty");
        } else {
            initChatView(chatId);
        }
    }

    /**
     * Reloads the chat, builds a new adapter and a reversed layout manager, picks loading or list
     * view, fetches a transcript or resends a stuck question, and ends with handleChat to lay out
     * everything else.
     */
    private void initChatView(String chid) {
        salesIQChat = LiveChatUtil.getChat(chid);
        // With a reversed layout, adapter position 0 sits at the bottom of the screen, which is
        // why sendMessage scrolls to position 0 to reveal a message just sent.
        chatLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
        messagesAdapter = new MessagesAdapter(LiveChatUtil.getMessagesCursor((salesIQChat != null ? salesIQChat.getChid() : null), true), salesIQChat, chatLinearLayoutManager.getReverseLayout(), this);
        messagesAdapter.setWidgetListener(this);
        chatViewHolder.getChatRecyclerView().setAdapter(messagesAdapter);
        chatViewHolder.getChatRecyclerView().setLayoutManager(chatLinearLayoutManager);
        // Kept across chat switches, so its running loop (if any) goes on and onDestroy stops it.
        if (predictHandler == null) {
            predictHandler = new PredictHandler();
        }
        // A new clock handler for each chat opened; the recording methods post to whichever one is
        // current.
        recordAudioHandler = new RecordAudioHandler();
        // A stale screenshot file is dropped unless a screenshot flow is under way;
        // checkandshareScreenshot then shares one if it is pending.
        if (!SystemUtil.istakescreenshot)
            SystemUtil.screenurl = null;
        checkandshareScreenshot();
        if (salesIQChat != null) {
            // The temporary chat or a chat with stored messages shows the list at once; otherwise
            // the loader stays until refreshChatList finds the adapter non-empty.
            if ("temp_chid".equals(chid) || messagesAdapter.getItemCount() != 0) {
                chatViewHolder.getMessageLoadingView().setVisibility(View.GONE);
                chatViewHolder.getChatMessagesParentView().setVisibility(View.VISIBLE);
            }else {
                chatViewHolder.getMessageLoadingView().setVisibility(View.VISIBLE);
                chatViewHolder.getChatMessagesParentView().setVisibility(View.GONE);
            }
            // A status 6 chat uses a non-reversed manager, and with no local messages it starts a
            // transcript fetch for its chat and visitor ids.
            if (salesIQChat.getStatus() == 6) {
                chatLinearLayoutManager = new LinearLayoutManager(getActivity());
                chatViewHolder.getChatRecyclerView().setLayoutManager(chatLinearLayoutManager);
                if (messagesAdapter.getItemCount() == 0) {
                    GetVisitorTranscriptUtil visitorTranscriptUtil = new GetVisitorTranscriptUtil(salesIQChat.getChid(), salesIQChat.getVisitorid(), null, 0L, true);
                    visitorTranscriptUtil.start();
                }
            } else if (salesIQChat.getStatus() == 2 || salesIQChat.getStatus() == 1) {
                SalesIQMessage questionMessage = LiveChatUtil.getQuestionMessage(salesIQChat.getChid());
                if(salesIQChat.getVisitorid() == null && questionMessage != null) {
                    if ((questionMessage.getStatus() == ZohoLDContract.MSGSTATUS.NOTSENT.value() || questionMessage.getStatus() == ZohoLDContract.MSGSTATUS.FAILURE.value()) && LDChatConfig.getAddVisitRequest() == null && !SalesIQCache.isAddVisitorRequested()) {
                        makeAddVisitorRequest(salesIQChat, questionMessage, false);
                    }
                }
            }
        } else {
            chatViewHolder.getMessageLoadingView().setVisibility(View.GONE);
            chatViewHolder.getChatMessagesParentView().setVisibility(View.VISIBLE);
            if (LDChatConfig.isStartChat) {
                // isStartChat is a one-shot flag, cleared before anything else so a later
                // re-initialisation cannot create a second chat.
                LDChatConfig.isStartChat = false;
                long time = LDChatConfig.getServerTime();
                // The new chat and its question message share one getServerTime() value, which
                // also becomes the message id; both are stored under "temp_chid" before the
                // request starts.
                salesIQChat = new SalesIQChat("temp_chid", null, time, 2);
                salesIQChat.setQuestion(ZohoLiveChat.Visitor.getQuestion());
                CursorUtility.INSTANCE.syncConversation(getActivity().getContentResolver(), salesIQChat);
                SalesIQMessage message = new SalesIQMessageBuilder("temp_chid", 1, LiveChatUtil.getAnnonID(), salesIQChat.getTime(), salesIQChat.getTime(), ZohoLDContract.MSGSTATUS.NOTSENT.value()).setText(salesIQChat.getQuestion()).setDname(LiveChatUtil.getVisitorName()).setMsgid(String.valueOf(salesIQChat.getTime())).createMessage();
                CursorUtility.INSTANCE.insertMessage(getActivity().getContentResolver(), message);
                refreshChatList();
                makeAddVisitorRequest(salesIQChat, message, false);
            } else {
                // Without a start request, a preset visitor question only prefills the input for
                // the visitor to send.
                if (ZohoLiveChat.Visitor.getQuestion() != null) {
                    chatViewHolder.getMsgEditText().setText(ZohoLiveChat.Visitor.getQuestion());
                    chatViewHolder.getMsgEditText().setSelection(chatViewHolder.getMsgEditText().getText().length());
                }
            }
        }
        handleChat();

    }

    /**
     * Cancels any running countdown first so only one timer ticks. The remaining value is
     * multiplied by 1000 and the timer ticks every 1000 ms, calling onTick and onFinish here.
     */
    private void handleEndChatStartTimer() {
        chatViewHolder.getTimerLayout().setVisibility(View.VISIBLE);
        if (endChatTimer != null) {
            endChatTimer.cancel();
        }
        endChatTimer = new EndChatTimer(LiveChatUtil.getEndChatTimerTimeRemaining() * 1000, 1000);
        endChatTimer.addListener(ChatFragment.this);
        endChatTimer.start();
    }

    private void handleChat() {
        // Marks the chat screen as live for this chat id, or "temp_chid" with no chat, then
        // refreshes the input area, the list, the buttons, the title, the image pager and the
        // feedback sheet.
        DeviceConfig.setChatUILive(true, (salesIQChat != null ? salesIQChat.getChid() : "temp_chid"));
        handleBottomView();
        refreshChatList();
        setActionButtonState();
        setTitle();
        loadImageIds();
        showFeedbackDialog();

        // The offline notice shows only for no chat or a status 2 chat, outside embed mode, when
        // the cache allows it; its text is replaced only when a cached message exists, otherwise
        // the layout's text stays.
        if ((salesIQChat == null || salesIQChat.getStatus() == 2) && !LiveChatUtil.getEmbedStatus() && SalesIQCache.canShowOfflineMessage()) {
            chatViewHolder.getOfflineMessageView().setVisibility(View.VISIBLE);
            if (SalesIQCache.getOfflineMessage() != null) {
                chatViewHolder.getOfflineMessageView().setText(SalesIQCache.getOfflineMessage());
            }
        } else {
            chatViewHolder.getOfflineMessageView().setVisibility(View.GONE);
        }
    }

    /**
     * The flag is set before the dialog is built, so repeated handleChat calls cannot stack
     * sheets; the sheet appears only when the chat allows feedback and either feedback or rating
     * is enabled.
     */
    private void showFeedbackDialog() {
        if (!is_feedback_dialog_shown) {
            if (salesIQChat != null && salesIQChat.canShowFeedback() && (LiveChatUtil.canShowFeedback() || LiveChatUtil.canShowRating())) {
                is_feedback_dialog_shown = true;
                Dialog dialog = new Dialog(getContext(), R.style.SalesIQ_WideDialog);
                dialog.setContentView(R.layout.siq_bottomsheet_feedback);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                FeedbackDialogViewHolder feedbackViewHolder = new FeedbackDialogViewHolder(dialog.findViewById(R.id.siq_feedback_parent));
                feedbackViewHolder.render(dialog, salesIQChat);
                dialog.show();
            }
        }
    }

    /**
     * Swaps in a fresh cursor in the current layout order, clears the continue-chat marker for
     * this chat, reveals the list once it has items, shows or hides the bot hand-off bar, and
     * invalidates the options menu so the title and menu are rebuilt.
     */
    private void refreshChatList() {
        if (messagesAdapter != null) {
            if (salesIQChat != null) {
                messagesAdapter.changeCursor(LiveChatUtil.getMessagesCursor(salesIQChat.getChid(), chatLinearLayoutManager.getReverseLayout()), salesIQChat, chatLinearLayoutManager.getReverseLayout());
                LiveChatUtil.clearContinueChat(salesIQChat.getChid());
            } else {
                messagesAdapter.changeCursor(null, null, chatLinearLayoutManager.getReverseLayout());
            }
            if (messagesAdapter.getItemCount() > 0) {
                chatViewHolder.getMessageLoadingView().setVisibility(View.GONE);
                chatViewHolder.getChatMessagesParentView().setVisibility(View.VISIBLE);
            }
        }

        if (canShowConnectWithOperator()) {
            chatViewHolder.getBotChatTransferLayout().setVisibility(View.VISIBLE);
            // Accept transfers the chat only while connected, naming the latest bot sender
            // message's send time; when offline the tap does nothing and the bar stays.
            chatViewHolder.getBotChatTransferAcceptLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LiveChatAdapter.getStatus() == LiveChatAdapter.Status.CONNECTED) {
                        SalesIQMessage message = LiveChatUtil.getLastBotSender(salesIQChat.getChid());
                        if (message != null) {
                            PXRTransferChat transferChat = new PXRTransferChat(salesIQChat.getVisitorid(), String.valueOf(message.getStime()));
                            transferChat.request();
                            chatViewHolder.getBotChatTransferLayout().setVisibility(View.GONE);
                        }
                    }
                }
            });
            // Cancel blocks this send time in the cache, which canShowConnectWithOperator checks,
            // so the bar stays hidden for this hand-off offer.
            chatViewHolder.getBotChatTransferCancelLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SalesIQMessage message = LiveChatUtil.getLastBotSender(salesIQChat.getChid());
                    if (message != null) {
                        SalesIQCache.blockBotTransfer(String.valueOf(message.getStime()));
                        chatViewHolder.getBotChatTransferLayout().setVisibility(View.GONE);
                    }
                }
            });
        } else {
            chatViewHolder.getBotChatTransferLayout().setVisibility(View.GONE);
        }

        getActivity().invalidateOptionsMenu();
    }

    private void saveMessageDraft() {
        // Only non-blank text is stored, so clearing the box never erases an existing draft;
        // status 6 chats and no chat keep no draft.
        if (salesIQChat != null && salesIQChat.getStatus() != 6) {
            String draft = chatViewHolder.getMsgEditText().getText().toString();
            if (draft.trim().length() > 0) {
                salesIQChat.setDraft(draft);
                CursorUtility.INSTANCE.syncConversation(getContext().getContentResolver(), salesIQChat);
            }
        }
    }

    @Override
    public void onFinish() {
        chatViewHolder.getTimerLayout().setVisibility(View.GONE);
    }

    @Override
    public void onTick(int seconds) {
        chatViewHolder.getTimerLayout().setVisibility(View.VISIBLE);
        String timerText = getResources().getString(R.string.livechat_messages_endchattimer);
        int start = timerText.indexOf("%1$s");
        int end = String.valueOf(seconds).length() + start;
        SpannableString spannable = new SpannableString(String.format(timerText, String.valueOf(seconds)));
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#D6473F")), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        chatViewHolder.getTimerTextView().setText(spannable);
    }

    @Override
    public void doSendMessage(String msg, Hashtable meta) {
        if (salesIQChat != null) {
            if (salesIQChat.getStatus() == 5) {
                sendMessage(msg, meta);
            } else if (salesIQChat.getStatus() == 3) {
                ContentResolver contentResolver = getActivity().getContentResolver();
                salesIQChat.setStatus(1);
                salesIQChat.setQuestion(msg);
                CursorUtility.INSTANCE.syncConversation(contentResolver, salesIQChat);
                long time = LDChatConfig.getServerTime();
                SalesIQMessage questionMessage = new SalesIQMessageBuilder("temp_chid", 1, LiveChatUtil.getAnnonID(), time, time, ZohoLDContract.MSGSTATUS.NOTSENT.value()).setText(salesIQChat.getQuestion()).setDname(LiveChatUtil.getVisitorName()).setMsgid(String.valueOf(time)).createMessage();
                CursorUtility.INSTANCE.insertMessage(contentResolver, questionMessage);

                refreshChatList();

                makeAddVisitorRequest(salesIQChat, questionMessage, false);
            }
        }
    }

    private void sendMessage(String msg) {
        sendMessage(msg, null);
    }

    /**
     * Nothing happens unless LiveChatAdapter is CONNECTED, so nothing is stored for a later retry.
     * The message is inserted locally as NOTSENT with its id equal to getServerTime(), then handed
     * to PXRSendChatMessage.
     */
    private void sendMessage(String msg, Hashtable meta) {
        if (msg != null && LiveChatAdapter.getStatus() == LiveChatAdapter.Status.CONNECTED) {
            if (chatViewHolder.getChatRecyclerView() != null) {
                chatViewHolder.getChatRecyclerView().scrollToPosition(0);
            }
            long time = LDChatConfig.getServerTime();
            // Type 2 is the plain-text default; card metadata may change it through
            // getMessageType.
            int type = 2;
            SalesIQMessageMeta messageMeta = null;
            if (meta != null) {
                try {
                    // The widget meta is rewrapped as card_data holding its type and its value
                    // parsed from string form; if that fails, the message goes out plain with type
                    // 2 and no meta info.
                    Hashtable metaHash = new Hashtable();
                    Hashtable cardHash = new Hashtable();
                    cardHash.put("type", meta.get("type"));
                    cardHash.put("value", HttpDataWraper.getObject(LiveChatUtil.getString(meta.get("value"))));
                    metaHash.put("card_data", cardHash);
                    messageMeta = new SalesIQMessageMeta(metaHash);
                    type = messageMeta.getMessageType(type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            SalesIQMessage message = new SalesIQMessageBuilder(salesIQChat.getChid(), type, LiveChatUtil.getAnnonID(), time, time, ZohoLDContract.MSGSTATUS.NOTSENT.value()).setText(msg).setMsgid("" + time).setDname(LiveChatUtil.getVisitorName()).createMessage();
            if (messageMeta != null) {
                message.setMetaInfo(messageMeta);
            }
            ContentResolver contentResolver = getActivity().getContentResolver();
            CursorUtility.INSTANCE.insertMessage(contentResolver, message);
            if (LiveChatAdapter.getStatus() == LiveChatAdapter.Status.CONNECTED) {
                PXRSendChatMessage pxrSendChatMessage = new PXRSendChatMessage(salesIQChat.getChid(), salesIQChat.getVisitorid(), message);
                if (meta != null) {
                    pxrSendChatMessage.setMeta(meta);
                }
                pxrSendChatMessage.process();
            }
        }
    }

    /**
     * When gdprConsentConfig is 1 and the chat_consent preference is unset, a dialog asks first:
     * Accept stores the preference and calls this again with 0 so the request goes out; Decline
     * rolls the chat back. Otherwise PXRAddVisitor is sent now or queued on LDChatConfig while a
     * connection starts.
     */
    private void checkChatConsentAndCallAddVisitor(final SalesIQChat chat, final SalesIQMessage question, int gdprConsentConfig, final boolean hide_question) {
        SharedPreferences preferences = DeviceConfig.getPreferences();
        final boolean chatConsent = preferences.getBoolean("chat_consent", false);
        if (gdprConsentConfig == 1 && !chatConsent) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View contentView = getActivity().getLayoutInflater().inflate(R.layout.siq_dialog_textview, null);
            builder.setView(contentView);
            TextView contentTextView = (TextView) contentView.findViewById(R.id.siq_dialog_textview);
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
            String consentMessage = getString(R.string.livechat_gdpr_chatconsent);
            String learnMore = getString(R.string.livechat_gdpr_learnmore);
            final String policyUrl = LiveChatUtil.getChatConsentPolicyUrl();
            final ChatFragment chatFragment = ChatFragment.this;
            // Without a policy URL only the message is shown. Otherwise the learn-more text is
            // appended after a space and made a link; both spans start at the message length plus
            // 1 to skip that space.
            if (TextUtils.isEmpty(policyUrl)) {
                contentTextView.setText(consentMessage);
            } else {
                SpannableString ss = new SpannableString(TextUtils.concat(consentMessage, " ", learnMore));
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        LiveChatUtil.openUrl(policyUrl);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.BLACK);
                        ds.setUnderlineText(true);
                    }
                };
                ss.setSpan(clickableSpan, consentMessage.length() + 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.BLACK), consentMessage.length() + 1, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                contentTextView.setText(ss);
            }
            builder.setPositiveButton(R.string.livechat_gdpr_chatconsent_accept, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SharedPreferences.Editor editor = DeviceConfig.getPreferences().edit();
                    editor.putBoolean("chat_consent", true);
                    editor.commit();
                    chatFragment.checkChatConsentAndCallAddVisitor(chat, question, 0, hide_question);
                }
            });
            builder.setNegativeButton(R.string.livechat_gdpr_chatconsent_decline, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Decline undoes what the send path did. A status 1 chat goes back to status 3
                    // with its question cleared and its type 1 messages deleted; any other chat,
                    // such as a new temporary one, is deleted with all its messages and the field
                    // set to null.
                    if (chatFragment.salesIQChat.getStatus() == 1) {
                        chatFragment.salesIQChat.setQuestion("");
                        chatFragment.salesIQChat.setStatus(3);
                        CursorUtility.INSTANCE.syncConversation(getActivity().getContentResolver(), chatFragment.salesIQChat);
                        CursorUtility.INSTANCE.delete(getActivity().getContentResolver(), ZohoLDContract.ChatMessage.contenturi, "CHATID=? AND TYPE =? ", new String[]{chat.getChid(), "1"});
                    } else {
                        chatFragment.salesIQChat = null;
                        LiveChatUtil.removeActiveChatPKID();
                        CursorUtility.INSTANCE.delete(getActivity().getContentResolver(), ZohoLDContract.ChatConversation.contenturi, "CHATID=?", new String[]{chat.getChid()});
                        CursorUtility.INSTANCE.delete(getActivity().getContentResolver(), ZohoLDContract.ChatMessage.contenturi, "CHATID=?", new String[]{chat.getChid()});
                    }
                    chatFragment.handleChat();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface arg0) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ResourceUtil.fetchPrimaryColor(getActivity()));
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ResourceUtil.fetchPrimaryColor(getActivity()));
                }
            });
            dialog.show();
        } else {
            // The third argument tells the request whether the chat is in status 1.
            PXRAddVisitor addVisitor = new PXRAddVisitor(chat, question, (salesIQChat.getStatus() == 1), hide_question);
            if (LiveChatAdapter.getStatus() == LiveChatAdapter.Status.CONNECTED) {
                addVisitor.request();
            } else {
                LDChatConfig.connectToWMS();
                LDChatConfig.setAddVisitRequest(addVisitor);

            }
        }
    }

    /**
     * The same consent gate as for add-visitor, but without a decline button, so the dialog can
     * only be accepted or dismissed. Once past it, a JoinProActive request for this chat runs now
     * or is queued on LDChatConfig while a connection starts.
     */
    private void checkChatConsentAndCallJoinProactive(int gdprConsentConfig) {
        SharedPreferences preferences = DeviceConfig.getPreferences();
        boolean chatConsent = preferences.getBoolean("chat_consent", false);
        if (gdprConsentConfig == 1 && !chatConsent) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View contentView = getActivity().getLayoutInflater().inflate(R.layout.siq_dialog_textview, null);
            builder.setView(contentView);
            TextView contentTextView = (TextView) contentView.findViewById(R.id.siq_dialog_textview);
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
            String consentMessage = getString(R.string.livechat_gdpr_chatconsent);
            String learnMore = getString(R.string.livechat_gdpr_learnmore);
            final String policyUrl = LiveChatUtil.getChatConsentPolicyUrl();
            final ChatFragment chatFragment = ChatFragment.this;
            if (TextUtils.isEmpty(policyUrl)) {
                contentTextView.setText(consentMessage);
            } else {
                SpannableString ss = new SpannableString(TextUtils.concat(consentMessage, " ", learnMore));
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        LiveChatUtil.openUrl(policyUrl);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.BLACK);
                        ds.setUnderlineText(true);
                    }
                };
                ss.setSpan(clickableSpan, consentMessage.length() + 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.BLACK), consentMessage.length() + 1, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                contentTextView.setText(ss);
            }
            builder.setPositiveButton(R.string.livechat_gdpr_chatconsent_accept, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SharedPreferences.Editor editor = DeviceConfig.getPreferences().edit();
                    editor.putBoolean("chat_consent", true);
                    editor.commit();
                    chatFragment.checkChatConsentAndCallJoinProactive(0);
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface arg0) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ResourceUtil.fetchPrimaryColor(getActivity()));
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ResourceUtil.fetchPrimaryColor(getActivity()));
                }
            });
            dialog.show();
        } else {
            JoinProActive joinProActive = new JoinProActive(salesIQChat.getChid(), salesIQChat);
            if (LiveChatAdapter.getStatus() == LiveChatAdapter.Status.CONNECTED) {
                joinProActive.request();
            } else {
                LDChatConfig.connectToWMS();
                LDChatConfig.setJoinProActive(joinProActive);

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arrive by request code: 0 is a file picked in the chooser, 1 is the photo from
        // takePicture, and 301 and 302 recheck storage and camera permission after the permission
        // dialog closes.
        if (requestCode == 0) {
            if (resultCode == getActivity().RESULT_OK) {
                // The picked uri is opened and handed to the preview; from here the stream belongs
                // to shareConfirmation and the button handlers it sets up.
                Uri uri = data.getData();
                String mimeType = getMimeType(uri);
                String fileName = ImageUtils.INSTANCE.getFileNameFromUri(uri);
                try {
                    InputStream inputStream = getStream(uri);
                    shareConfirmation(fileName, mimeType, inputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (requestCode == 1) {
            // The cached camera uri was set by takePicture before launching the camera; the
            // content change notice and media scan make the new photo visible to other apps.
            if (resultCode == getActivity().RESULT_OK && SalesIQCache.cameraimageuri != null) {
                getActivity().getContentResolver().notifyChange(SalesIQCache.cameraimageuri, null);
                File file = ImageUtils.INSTANCE.getFileFromDisk(ImageUtils.INSTANCE.getFileNameFromUri(SalesIQCache.cameraimageuri));

                MediaScannerConnection.scanFile(getContext(),
                        new String[]{file.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });


                SharedPreferences preferences = DeviceConfig.getPreferences();
                String empropString = preferences.getString("emprops", null);
                // Size cap in bytes: 10,000,000 unless the stored emprops hold an allowedfsize
                // value.
                Integer allowedSize = 10000000;
                if (empropString != null) {
                    Hashtable empropHash = (Hashtable) HttpDataWraper.getObject(empropString);
                    allowedSize = (Integer) empropHash.get("allowedfsize");
                }

                try {
                    String mimeType = getMimeType(SalesIQCache.cameraimageuri);
                    long time = LDChatConfig.getServerTime();
                    String fileName = file.getName();

                    // checkImageDimension may return a different file. Only bounds are decoded
                    // (inJustDecodeBounds), so no pixels are loaded and only outWidth and
                    // outHeight are used for the attachment.
                    file = ImageUtils.INSTANCE.checkImageDimension(file, ImageUtils.INSTANCE.getFileName(fileName, time));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    options.inInputShareable = false;
                    options.inPurgeable = true;
                    options.inPreferredConfig = Bitmap.Config.ALPHA_8;
                    options.inDither = true;

                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    long fsize = file.length();
                    // The photo takes the same route as other shares. No chat, status 4 or status
                    // 3 park the attachment with setFileMetaData and send a question first; any
                    // other chat stores a type 3 message in SENDING state and uploads at once.
                    if (fsize <= allowedSize) {
                        Hashtable attachInfo = ImageUtils.INSTANCE.getDimensions(options.outWidth, options.outHeight);
                        SalesIQMessageAttachment attachment = new SalesIQMessageAttachment(mimeType, null, attachInfo, fsize, fileName, file.getAbsolutePath(), time);

                        ContentResolver contentResolver = ZohoLiveChat.getApplicationManager().getApplication().getContentResolver();
                        if (salesIQChat == null) {
                            salesIQChat = new SalesIQChat("temp_chid", null, time, 2);
                            salesIQChat.setQuestion(getString(R.string.livechat_messages_sharefile_ques));
                            CursorUtility.INSTANCE.syncConversation(contentResolver, salesIQChat);
                            SalesIQMessage questionMessage = new SalesIQMessageBuilder("temp_chid", 1, LiveChatUtil.getAnnonID(), salesIQChat.getTime(), salesIQChat.getTime(), ZohoLDContract.MSGSTATUS.NOTSENT.value()).setText(salesIQChat.getQuestion()).setDname(LiveChatUtil.getVisitorName()).setMsgid(String.valueOf(salesIQChat.getTime())).createMessage();
                            LDChatConfig.setFileMetaData(attachment);
                            makeAddVisitorRequest(salesIQChat, questionMessage, true);

                        } else if (salesIQChat.getStatus() == 4) {
                            salesIQChat.setStatus(2);
                            salesIQChat.setQuestion(getString(R.string.livechat_messages_sharefile_ques));
                            CursorUtility.INSTANCE.syncConversation(contentResolver, salesIQChat);
                            LDChatConfig.setFileMetaData(attachment);
                            checkChatConsentAndCallJoinProactive(LiveChatUtil.getChatConsentConfig());

                        } else if (salesIQChat.getStatus() == 3) {
                            salesIQChat.setStatus(1);
                            salesIQChat.setQuestion(getString(R.string.livechat_messages_sharefile_ques));
                            CursorUtility.INSTANCE.syncConversation(contentResolver, salesIQChat);
                            SalesIQMessage questionMessage = new SalesIQMessageBuilder("temp_chid", 1, LiveChatUtil.getAnnonID(), time, time, ZohoLDContract.MSGSTATUS.NOTSENT.value()).setText(salesIQChat.getQuestion()).setDname(LiveChatUtil.getVisitorName()).setMsgid(String.valueOf(time)).createMessage();
                            LDChatConfig.setFileMetaData(attachment);
                            makeAddVisitorRequest(salesIQChat, questionMessage, true);
                        } else {
                            SalesIQMessage message = new SalesIQMessageBuilder(salesIQChat.getChid(), 3, LiveChatUtil.getAnnonID(), time, time, ZohoLDContract.MSGSTATUS.SENDING.value()).setDname(LiveChatUtil.getVisitorName()).setMsgid(time + "").setAttachment(attachment).createMessage();
                            CursorUtility.INSTANCE.syncMessage(contentResolver, message);
                            refreshChatList();
                            handleBottomView();
                            FileUploader.getInstance().uploadFile(file.getAbsolutePath(), message, false);
                            loadImageIds();
                        }
                    } else {
                        // An oversized photo is deleted from disk so it does not linger in the
                        // app's folder.
                        file.delete();
                        Toast.makeText(ZohoLiveChat.getApplicationManager().getApplication(), R.string.livechat_messages_info_filesizeexceed, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (requestCode == 301) {
            // Code 301 comes back after the storage permission dialog; with permission now granted
            // the file chooser opens as if the attach item had been picked.
            if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.setType("*/*");
                i.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(Intent.createChooser(i, "Select a File to Upload"), 0);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), "Please install a File Manager.", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A denial with no rationale to show is taken as "don't ask again" and remembered,
                // so the next attempt shows the explanatory dialog instead of a system prompt.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ManifestPermissionUtil.addBlockPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }

        } else if (requestCode == 302) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                takePicture();
            } else {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    ManifestPermissionUtil.addBlockPermission(Manifest.permission.CAMERA);
                }
            }

        }
    }

    /**
     * Creates an empty file named after getServerTime(), exposes it through the app's FileProvider
     * authority (package name plus ".siqfileprovider") and asks the camera to write there; the
     * result returns with request code 1. A SecurityException without camera permission either
     * requests it under code 302 or, when blocked, shows a dialog whose dismissal rechecks through
     * onActivityResult(302).
     */
    public void takePicture() {
        try {
            Intent takePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            long time = LDChatConfig.getServerTime();
            File photo = ImageUtils.INSTANCE.getFileFromDisk(("photo_" + time + ".jpg"));
            if (photo.exists()) {
                photo.delete();
            }
            photo.createNewFile();
            takePhoto.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            takePhoto.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            SalesIQCache.cameraimageuri = androidx.core.content.FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".siqfileprovider", photo);
            takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, SalesIQCache.cameraimageuri);
            if (takePhoto.resolveActivity(getActivity().getPackageManager()) != null) {
                this.startActivityForResult(takePhoto, 1);
            }
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), R.string.livechat_messages_camera_notopen, Toast.LENGTH_SHORT).show();
        } catch (SecurityException e1) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (ManifestPermissionUtil.containsBlockPermission(Manifest.permission.CAMERA)) {
                    ManifestPermissionUtil.getAlertDialog(getActivity(), 301, getActivity().getString(R.string.livechat_permission_camera)).setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface arg0) {
                            onActivityResult(302, Activity.RESULT_CANCELED, null);
                        }
                    });
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 302);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Consumes a pending screenshot once: the flag is cleared before the copy so a failure cannot
     * resend it, the copy is shared as image/jpg with the original's length, and the reference is
     * dropped.
     */
    public void checkandshareScreenshot() {
        try {
            if (SystemUtil.istakescreenshot && SystemUtil.screenurl != null) {
                SystemUtil.istakescreenshot = false;
                String filename = SystemUtil.screenurl.getName();
                File f = ImageUtils.INSTANCE.putImageInSdcard(SystemUtil.screenurl, filename);
                shareImage(f, filename, "image/jpg", SystemUtil.screenurl.length());
                SystemUtil.screenurl = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onImageClick(final SalesIQMessage message, final Rect startBounds) {
        try {
            LiveChatUtil.hideKeyboard(chatViewHolder.getMsgEditText());
            adapter.setBottomVisibleWithoutAnim(false);
            if (mCurrentAnimator != null) {
                mCurrentAnimator.cancel();
            }
            // Rows with id -1 are ignored, since a page is looked up by id.
            if (message.getID() != -1) {
                chatViewHolder.getImagePager().clearAnimation();
                chatViewHolder.getImagePager().setScrollDurationFactor(0.1);
                adapter.notifyDataSetChanged();
                // The page comes from the downloaded-image list, so the tapped image must be in it
                // for the right page to open.
                chatViewHolder.getImagePager().setCurrentItem(downloadedimageslist.indexOf(message.getID()));
                final Rect finalBounds = new Rect();
                final Point globalOffset = new Point();

                getActivity().findViewById(android.R.id.content).getGlobalVisibleRect(finalBounds, globalOffset);
                startBounds.offset(-globalOffset.x, -globalOffset.y);
                finalBounds.offset(-globalOffset.x, -globalOffset.y);

                // scale the start bounds to the final aspect ratio
                float startScale;
                // Example: final 1080x1920 (ratio 0.5625) and start 200x200 (ratio 1). The start
                // is relatively wider, so the else branch runs: startScale = 200/1080 ≈ 0.185,
                // startHeight ≈ 356, and the start rect grows about 78 px up and down.
                if ((float) finalBounds.width() / finalBounds.height() > (float) startBounds.width() / startBounds.height()) {
                    startScale = (float) startBounds.height() / finalBounds.height();
                    float startWidth = startScale * finalBounds.width();
                    float deltaWidth = (startWidth - startBounds.width()) / 2;
                    startBounds.left -= deltaWidth;
                    startBounds.right += deltaWidth;
                } else {
                    startScale = (float) startBounds.width() / finalBounds.width();

                    float startHeight = startScale * finalBounds.height();
                    float deltaHeight = (startHeight - startBounds.height()) / 2;
                    startBounds.top -= deltaHeight;
                    startBounds.bottom += deltaHeight;
                }

                // A top-left pivot makes the scale grow from the same corner whose X and Y are
                // animated, so the pager lands exactly on finalBounds.
                chatViewHolder.getImagePager().setPivotX(0);
                chatViewHolder.getImagePager().setPivotY(0);
                getActivity().invalidateOptionsMenu();

                chatViewHolder.getImagePager().setScrollDurationFactor(1);

                AnimatorSet set1 = new AnimatorSet();
                set1.play(ObjectAnimator.ofFloat(chatViewHolder.getImagePager(), View.X, startBounds.left, finalBounds.left)).with(ObjectAnimator.ofFloat(chatViewHolder.getImagePager(), View.Y, startBounds.top, finalBounds.top)).with(ObjectAnimator.ofFloat(chatViewHolder.getImagePager(), View.SCALE_X, startScale, 1f)).with(ObjectAnimator.ofFloat(chatViewHolder.getImagePager(), View.SCALE_Y, startScale, 1f));
                set1.setDuration(200);
                set1.setInterpolator(new DecelerateInterpolator());
                set1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        mCurrentAnimator = null;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mCurrentAnimator = null;
                        adapter.setBottomVisibleWithoutAnim(false);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        chatViewHolder.getImgPreviewLayout().setVisibility(View.VISIBLE);
                        chatViewHolder.getImgPreviewLayout().setBackgroundColor(Color.TRANSPARENT);

                    }
                });

                AnimatorSet set2 = new AnimatorSet();
                chatViewHolder.getImagePager().setAlpha(1f);
                set2.play(ObjectAnimator.ofFloat(chatViewHolder.getImagePager(), "alpha", 1f).setDuration(200));

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(set1, set2);
                animatorSet.start();
                mCurrentAnimator = animatorSet;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void loadImageIds() {
        // Skipped while the preview is open so the pager is not reset under the viewer. Collects
        // the ids of type 3 messages in STIME order whose file exists on disk, then rebinds the
        // pager and opens it on the last page.
        if (chatViewHolder.getImgPreviewLayout().getVisibility() != View.VISIBLE && salesIQChat != null) {
            downloadedimageslist.clear();
            Cursor cursor = null;
            try {
                cursor = CursorUtility.INSTANCE.executeQuery("SIQ_MESSAGES", null, "CHATID =? AND TYPE =? ", new String[]{salesIQChat.getChid(), String.valueOf(3)}, null, null, "STIME ASC", null);
                while (cursor.moveToNext()) {
                    SalesIQMessage message = new SalesIQMessage(cursor);
                    SalesIQMessageAttachment attachment = message.getAttachmentInfo();
                    File image = ImageUtils.INSTANCE.getFileFromDisk(ImageUtils.INSTANCE.getFileName(attachment.getfName(), message.getStime()));
                    // A partial download is shorter than the recorded attachment size and stays
                    // out of the pager.
                    if (image.exists() && image.length() >= attachment.getSize()) {
                        downloadedimageslist.add(message.getID());
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            adapter.changeList(downloadedimageslist);
            chatViewHolder.getImagePager().setOffscreenPageLimit(1);
            chatViewHolder.getImagePager().setAdapter(adapter);
            chatViewHolder.getImagePager().setCurrentItem((adapter.getCount() - 1));
            chatViewHolder.getImagePager().setPagingEnabled(true);
        }
    }

    @Override
    public void onSingleTouch() {
        // A single tap toggles the preview's bottom bar.
        if (adapter.isbottomvisible) {
            adapter.setBottomVisible(false);
        } else {
            adapter.setBottomVisible(true);
        }

    }

    @Override
    public void onPagingDisable() {
        chatViewHolder.getImagePager().setPagingEnabled(false);
    }

    @Override
    public void onPagingEnable() {
        chatViewHolder.getImagePager().setPagingEnabled(true);
    }

    @Override
    public void onScale() {
        if (adapter.isbottomvisible) {
            adapter.setBottomVisible(false);
        }

    }

    @Override
    public void onImageDownloadSuccess() {
        // Each finished download may add an image, so the pager is rebuilt.
        loadImageIds();
    }

    /**
     * Shows a full-screen preview before sending a picked file. The stream stays open for
     * non-images until shareFile or the back button closes it.
     */
    public void shareConfirmation(final String fname, final String mimetype, final InputStream stream) {
        try {
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View previewLayout = layoutInflater.inflate(R.layout.siq_image_preview, null);
            ImageView previewImage = (ImageView) previewLayout.findViewById(R.id.siq_imagepreview);
            ImageView backBtn = (ImageView) previewLayout.findViewById(R.id.siq_imgpreview_back);
            FloatingActionButton btnOk = (FloatingActionButton) previewLayout.findViewById(R.id.siq_imgpreview_share);
            btnOk.getBackground().setColorFilter(ResourceUtil.fetchPrimaryColor(btnOk.getContext()), PorterDuff.Mode.SRC_ATOP);
            btnOk.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), R.drawable.salesiq_vector_send, Color.WHITE));
            TextView headerTitle = (TextView) previewLayout.findViewById(R.id.siq_imgpreview_title);
            Builder optionsBuilder = new Builder();
            optionsBuilder.cacheInMemory(true);
            optionsBuilder.cacheOnDisk(true);
            optionsBuilder.considerExifParams(true);
            Bitmap.Config config = Bitmap.Config.RGB_565;
            optionsBuilder.bitmapConfig(config);
            final DisplayImageOptions cachehoders = optionsBuilder.build();

            File f = null;
            // available() is only what the stream has ready now (a pipe from a content provider
            // reports less than the file), so an image's size is taken from its copy and a file's
            // is checked again in shareFile once it is copied.
            long size = stream.available();
            // Images are recognised only by these substrings in the mime type; anything else shows
            // a file icon and keeps the stream open for shareFile.
            if (!mimetype.contains("img") && !mimetype.contains("jpg") && !mimetype.contains("jpeg") && !mimetype.contains("gif") && !mimetype.contains("png")) {
                headerTitle.setText(R.string.livechat_messages_option_sharefile);
                previewImage.setImageResource(R.drawable.salesiq_fileicon);
            } else {
                headerTitle.setText(R.string.livechat_messages_shareimage);
                // The image is copied out of the stream now, so the preview, the size and the
                // later upload all use that copy.
                f = ImageUtils.INSTANCE.writeImageToFile(stream, fname);
                f = ImageUtils.INSTANCE.putImageInSdcard(f, fname);
                size = f.length();
                ImageLoader.getInstance().displayImage(LiveChatUtil.getFilePathForImageloader(f), previewImage, cachehoders);
            }
            final long fsize = size;
            // Full device size, application window type, laid out in screen, not focusable and not
            // touch-modal, so key events such as back keep going to the activity beneath.
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.height = DeviceConfig.getDeviceHeight();
            params.width = DeviceConfig.getDeviceWidth();
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // the preview is shown as an overlay added straight to the window manager
            final WindowManager winMan = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            winMan.addView(previewLayout, params);
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The overlay is removed straight from the window manager because it is not
                    // part of the fragment's view tree; back also closes the stream, since nothing
                    // else will.
                    winMan.removeViewImmediate(previewLayout);
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

            final File finalF = f;
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The overlay is removed before sharing, so it is gone even if the share
                    // throws.
                    winMan.removeViewImmediate(previewLayout);
                    try {
                        if (mimetype.contains("img") || mimetype.contains("jpg") || mimetype.contains("jpeg") || mimetype.contains("gif") || mimetype.contains("png")) {
                            shareImage(finalF, fname, mimetype, fsize);
                        } else {
                            shareFile(fname, mimetype, stream, fsize);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public InputStream getStream(Uri uri) {
        InputStream is = null;
        try {
            if (uri.toString().startsWith("content://")) {
                is = getActivity().getContentResolver().openInputStream(uri);
            } else {
                is = new FileInputStream(uri.getPath().toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return is;
    }

    /**
     * The stream is closed in finally on every path. Size is checked twice: first the caller's
     * estimate, then, after copying into the cache, the copy's real length, which deletes the copy
     * when it is over the cap.
     */
    public void shareFile(String fname, String mimetype, InputStream stream, long fsize) {
        try {
            SharedPreferences preferences = DeviceConfig.getPreferences();
            String empropString = preferences.getString("emprops", null);
            Integer allowedSize = 10000000;
            if (empropString != null) {
                Hashtable empropHash = (Hashtable) HttpDataWraper.getObject(empropString);
                allowedSize = (Integer) empropHash.get("allowedfsize");
            }

            if (fsize <= allowedSize) {
                long time = LDChatConfig.getServerTime();
                String file = ImageUtils.INSTANCE.putFileinCache(stream, ImageUtils.INSTANCE.getFileName(fname, time));
                // The copy's length is the real size; available() may have counted only part.
                if (file != null) {
                    // For example a content provider pipe may report 65,536 bytes available for a
                    // 20 MB file; the copy's length catches that before the upload.
                    fsize = new File(file).length();
                    if (fsize > allowedSize) {
                        new File(file).delete();
                        Toast.makeText(ZohoLiveChat.getApplicationManager().getApplication(), R.string.livechat_messages_info_filesizeexceed, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                SalesIQMessageAttachment attachment = new SalesIQMessageAttachment(mimetype, null, null, fsize, fname, file, time);
                ContentResolver contentResolver = ZohoLiveChat.getApplicationManager().getApplication().getContentResolver();
                // No chat, status 4 or status 3 park the attachment with setFileMetaData and send
                // a question first; any other chat uploads at once.
                if (salesIQChat == null) {
                    salesIQChat = new SalesIQChat("temp_chid", null, time, 2);
                    salesIQChat.setQuestion(getString(R.string.livechat_messages_sharefile_ques));
                    CursorUtility.INSTANCE.syncConversation(contentResolver, salesIQChat);
                    SalesIQMessage questionMessage = new SalesIQMessageBuilder("temp_chid", 1, LiveChatUtil.getAnnonID(), salesIQChat.getTime(), salesIQChat.getTime(), ZohoLDContract.MSGSTATUS.NOTSENT.value()).setText(salesIQChat.getQuestion()).setDname(LiveChatUtil.getVisitorName()).setMsgid(String.valueOf(salesIQChat.getTime())).createMessage();
                    LDChatConfig.setFileMetaData(attachment);
                    makeAddVisitorRequest(salesIQChat, questionMessage, true);
                } else if (salesIQChat.getStatus() == 4) {
                    salesIQChat.setStatus(2);
                    salesIQChat.setQuestion(getString(R.string.livechat_messages_sharefile_ques));
                    CursorUtility.INSTANCE.syncConversation(contentResolver, salesIQChat);
                    LDChatConfig.setFileMetaData(attachment);
                    checkChatConsentAndCallJoinProactive(LiveChatUtil.getChatConsentConfig());
                } else if (salesIQChat.getStatus() == 3) {
                    salesIQChat.setStatus(1);
                    salesIQChat.setQuestion(getString(R.string.livechat_messages_sharefile_ques));
                    CursorUtility.INSTANCE.syncConversation(contentResolver, salesIQChat);
                    SalesIQMessage questionMessage = new SalesIQMessageBuilder("temp_chid", 1, LiveChatUtil.getAnnonID(), time, time, ZohoLDContract.MSGSTATUS.NOTSENT.value()).setText(salesIQChat.getQuestion()).setDname(LiveChatUtil.getVisitorName()).setMsgid(String.valueOf(time)).createMessage();
                    LDChatConfig.setFileMetaData(attachment);
                    makeAddVisitorRequest(salesIQChat, questionMessage, true);
                } else {
                    int type = 4;
                    // Non-image attachments are type 4, or type 7 when the mime type contains
                    // "audio", as it does for the .mp3 voice notes recorded by startRecording.
                    if (mimetype.contains("audio"))
                        type = 7;
                    SalesIQMessage message = new SalesIQMessageBuilder(salesIQChat.getChid(), type, LiveChatUtil.getAnnonID(), time, time, ZohoLDContract.MSGSTATUS.SENDING.value()).setDname(LiveChatUtil.getVisitorName()).setMsgid(time + "").setAttachment(attachment).createMessage();
                    CursorUtility.INSTANCE.syncMessage(contentResolver, message);
                    refreshChatList();
                    handleBottomView();
                    FileUploader.getInstance().uploadFile(file, message, false);
                    loadImageIds();
                }
            } else {
                Toast.makeText(ZohoLiveChat.getApplicationManager().getApplication(), R.string.livechat_messages_info_filesizeexceed, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The file is renamed to the name getFileName builds from fname and getServerTime(), which is
     * the same pair loadImageIds later uses to find it on disk; bounds only are decoded for the
     * attachment's dimensions.
     */
    public void shareImage(File picture, String fname, String mimetype, long fsize) {
        try {
            SharedPreferences preferences = DeviceConfig.getPreferences();
            String empropString = preferences.getString("emprops", null);
            Integer allowedSize = 10000000;
            if (empropString != null) {
                Hashtable empropHash = (Hashtable) HttpDataWraper.getObject(empropString);
                allowedSize = (Integer) empropHash.get("allowedfsize");
            }

            if (fsize <= allowedSize) {
                long time = LDChatConfig.getServerTime();
                File pict = ImageUtils.INSTANCE.getFileFromDisk(ImageUtils.INSTANCE.getFileName(fname, time));
                picture.renameTo(pict);
                picture = pict;

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                options.inInputShareable = false;
                options.inPurgeable = true;
                options.inPreferredConfig = Bitmap.Config.ALPHA_8;
                options.inDither = true;

                BitmapFactory.decodeFile(picture.getAbsolutePath(), options);
                Hashtable attachInfo = ImageUtils.INSTANCE.getDimensions(options.outWidth, options.outHeight);

                SalesIQMessageAttachment attachment = new SalesIQMessageAttachment(mimetype, null, attachInfo, fsize, fname, picture.getAbsolutePath(), time);
                ContentResolver contentResolver = ZohoLiveChat.getApplicationManager().getApplication().getContentResolver();

                // The branches by chat status match shareFile; here an upload that starts at once
                // is a type 3 message.
                if (salesIQChat == null) {
                    salesIQChat = new SalesIQChat("temp_chid", null, time, 2);
                    salesIQChat.setQuestion(getString(R.string.livechat_messages_sharefile_ques));
                    CursorUtility.INSTANCE.syncConversation(contentResolver, salesIQChat);
                    SalesIQMessage questionMessage = new SalesIQMessageBuilder("temp_chid", 1, LiveChatUtil.getAnnonID(), salesIQChat.getTime(), salesIQChat.getTime(), ZohoLDContract.MSGSTATUS.NOTSENT.value()).setText(salesIQChat.getQuestion()).setDname(LiveChatUtil.getVisitorName()).setMsgid(String.valueOf(salesIQChat.getTime())).createMessage();

                    LDChatConfig.setFileMetaData(attachment);
                    makeAddVisitorRequest(salesIQChat, questionMessage, true);
                } else if (salesIQChat.getStatus() == 4) {
                    salesIQChat.setStatus(2);
                    salesIQChat.setQuestion(getString(R.string.livechat_messages_sharefile_ques));
                    CursorUtility.INSTANCE.syncConversation(contentResolver, salesIQChat);
                    LDChatConfig.setFileMetaData(attachment);
                    checkChatConsentAndCallJoinProactive(LiveChatUtil.getChatConsentConfig());
                } else if (salesIQChat.getStatus() == 3) {
                    salesIQChat.setStatus(1);
                    salesIQChat.setQuestion(getString(R.string.livechat_messages_sharefile_ques));
                    CursorUtility.INSTANCE.syncConversation(contentResolver, salesIQChat);
                    SalesIQMessage questionMessage = new SalesIQMessageBuilder("temp_chid", 1, LiveChatUtil.getAnnonID(), time, time, ZohoLDContract.MSGSTATUS.NOTSENT.value()).setText(salesIQChat.getQuestion()).setDname(LiveChatUtil.getVisitorName()).setMsgid(String.valueOf(time)).createMessage();
                    LDChatConfig.setFileMetaData(attachment);
                    makeAddVisitorRequest(salesIQChat, questionMessage, true);
                } else {
                    SalesIQMessage message = new SalesIQMessageBuilder(salesIQChat.getChid(), 3, LiveChatUtil.getAnnonID(),
                            time, time, ZohoLDContract.MSGSTATUS.SENDING.value()).setDname(LiveChatUtil.getVisitorName())
                            .setMsgid(time + "").setAttachment(attachment).createMessage();
                    CursorUtility.INSTANCE.syncMessage(contentResolver, message);
                    refreshChatList();
                    handleBottomView();
                    FileUploader.getInstance().uploadFile(picture.getAbsolutePath(), message, false);
                    loadImageIds();

                }
            } else {
                Toast.makeText(ZohoLiveChat.getApplicationManager().getApplication(), R.string.livechat_messages_info_filesizeexceed, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The extension read from the uri string is tried first; when the platform map knows no type
     * for it, getFileExtension answers instead.
     */
    public String getMimeType(Uri uri) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        if (mimeType == null) {
            mimeType = getFileExtension(uri);
        }
        return mimeType;

    }

    /**
     * For content uris, the provider's mime_type column is read from the first row; for file uris
     * the last path segment is returned; any other scheme gives an empty string.
     */
    public String getFileExtension(Uri uri) {
        if (uri.getScheme().equalsIgnoreCase("file")) {
            return uri.getLastPathSegment();
        } else if (uri.getScheme().equalsIgnoreCase("content")) {
            String[] projection = {"mime_type"};
            Cursor returnCursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
            int columnIndex = returnCursor.getColumnIndexOrThrow("mime_type");
            returnCursor.moveToFirst();
            String mimeType = returnCursor.getString(columnIndex);
            returnCursor.close();
            return mimeType;
        }
        return "";
    }

    /**
     * Makes sure the chat has a department before the consent step. An existing department goes
     * straight on, exactly one valid department is assigned and stored without asking, several
     * show a picker, and none rolls the chat back the way the consent decline does.
     */
    public void makeAddVisitorRequest(final SalesIQChat chat, final SalesIQMessage question, final boolean hide_question) {
        // The list depends on whether the chat is in status 1 and on the dept_id argument, if one
        // was passed.
        final ArrayList<Department> departments = DepartmentsUtil.getValidDepartments((chat.getStatus() == 1), deptId);
        if (chat.getDeptid() != null && chat.getDeptid().length() > 0) {
            checkChatConsentAndCallAddVisitor(chat, question, LiveChatUtil.getChatConsentConfig(), hide_question);
        } else {
            if (departments.size() == 1) {
                chat.setDeptid(departments.get(0).getId());
                chat.setDeptname(departments.get(0).getName());
                CursorUtility.INSTANCE.syncConversation(getActivity().getContentResolver(), chat);
                checkChatConsentAndCallAddVisitor(chat, question, LiveChatUtil.getChatConsentConfig(), hide_question);
            } else if (departments.size() > 1) {
                DepartmentAdapter adapter = new DepartmentAdapter(getActivity(), departments);
                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                RelativeLayout container = new RelativeLayout(getActivity());
                container.setPadding(0, 0, 0, DeviceConfig.dpToPx(10));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                final ListView deptListView = new ListView(getActivity());
                deptListView.setLayoutParams(params);
                deptListView.setAdapter(adapter);
                deptListView.setDivider(null);
                container.addView(deptListView);
                final AlertDialog alert;

                TextView textView = new TextView(getActivity());
                textView.setText(R.string.livechat_messages_department);
                textView.setPadding(DeviceConfig.dpToPx(10), DeviceConfig.dpToPx(20), DeviceConfig.dpToPx(10), 0);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(20);
                builder.setCustomTitle(textView);
                builder.setView(container);
                alert = builder.create();

                // Picking a row stores its department on the chat before the consent step, then
                // closes the picker.
                deptListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                        Department department = (Department) deptListView.getItemAtPosition(position);
                        String deptId = department.getId();
                        chat.setDeptid(deptId);
                        chat.setDeptname(department.getName());
                        CursorUtility.INSTANCE.syncConversation(getActivity().getContentResolver(), chat);
                        checkChatConsentAndCallAddVisitor(chat, question, LiveChatUtil.getChatConsentConfig(), hide_question);
                        alert.dismiss();

                    }
                });
                // Cancelling the picker rolls the chat back exactly as declining consent does,
                // then refreshes the screen.
                alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (salesIQChat.getStatus() == 1) {
                            salesIQChat.setQuestion("");
                            salesIQChat.setStatus(3);
                            CursorUtility.INSTANCE.syncConversation(getActivity().getContentResolver(), salesIQChat);
                            CursorUtility.INSTANCE.delete(getActivity().getContentResolver(), ZohoLDContract.ChatMessage.contenturi, "CHATID=? AND TYPE =? ", new String[]{chat.getChid(), "1"});
                        } else {
                            salesIQChat = null;
                            LiveChatUtil.removeActiveChatPKID();
                            CursorUtility.INSTANCE.delete(getActivity().getContentResolver(), ZohoLDContract.ChatConversation.contenturi, "CHATID=?", new String[]{chat.getChid()});
                            CursorUtility.INSTANCE.delete(getActivity().getContentResolver(), ZohoLDContract.ChatMessage.contenturi, "CHATID=?", new String[]{chat.getChid()});
                        }
                        handleChat();
                    }
                });
                alert.show();
            } else {
                if (salesIQChat.getStatus() == 1) {
                    salesIQChat.setQuestion("");
                    salesIQChat.setStatus(3);
                    CursorUtility.INSTANCE.syncConversation(getActivity().getContentResolver(), salesIQChat);
                    CursorUtility.INSTANCE.delete(getActivity().getContentResolver(), ZohoLDContract.ChatMessage.contenturi, "CHATID=? AND TYPE =? ", new String[]{chat.getChid(), "1"});
                } else {
                    salesIQChat = null;
                    LiveChatUtil.removeActiveChatPKID();
                    CursorUtility.INSTANCE.delete(getActivity().getContentResolver(), ZohoLDContract.ChatConversation.contenturi, "CHATID=?", new String[]{chat.getChid()});
                    CursorUtility.INSTANCE.delete(getActivity().getContentResolver(), ZohoLDContract.ChatMessage.contenturi, "CHATID=?", new String[]{chat.getChid()});
                }
                handleChat();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        Locale locale = ZohoLiveChat.Chat.getLanguage();
        if (locale != null) {
            locale = new Locale(locale.getLanguage(), locale.getCountry(), locale.getVariant());
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getResources().updateConfiguration(config, null);
        }

        // The image pager adapter shares downloadedimageslist and reports taps, zooms and
        // downloads back to this fragment.
        adapter = new ImageAdapter(getChildFragmentManager(), getActivity(), downloadedimageslist, this);

        mActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setBackgroundDrawable(new ColorDrawable(ResourceUtil.fetchPrimaryColor(getActivity())));
            mActionBar.setDisplayShowHomeEnabled(true);
            mActionBar.setDisplayShowTitleEnabled(true);
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setSubtitle(null);
        }

        if (getArguments() != null) {
            deptId = getArguments().getString("dept_id", null);
        }

        try {
            initChatView();
        } catch (Exception e) {
            e.printStackTrace();
            onBackPressed();
        }
        // The chat handler is told about the widget action with false here and again in onPause.
        if (ZohoLiveChat.Admin.getChathandler() != null)
            ZohoLiveChat.Admin.getChathandler().handleWidgetAction(false);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 301) {
            // The array length is checked before permissions[0] and grantResults[0] are read,
            // since a cancelled request can return empty arrays.
            if (permissions.length >= 1 && permissions[0].equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.setType("*/*");
                i.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(Intent.createChooser(i, "Select a File to Upload"), 0);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), "Please install a File Manager.", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ManifestPermissionUtil.addBlockPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }

        } else if (requestCode == 302) {
            if (permissions.length >= 1 && permissions[0].equalsIgnoreCase(Manifest.permission.CAMERA) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePicture();
            } else {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    ManifestPermissionUtil.addBlockPermission(Manifest.permission.CAMERA);
                }
            }

        }
    }

    @Override
    public boolean onBackPressed() {
        try {
            if (salesIQChat != null && salesIQChat.getStatus() != 6) {
                LiveChatUtil.clearUnreadCountInPrefs();
            }
            try {
                LiveChatUtil.hideKeyboard(getView());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (chatViewHolder.getImgPreviewLayout().getVisibility() == View.VISIBLE) {

                mActionBar.show();
                chatViewHolder.getImgPreviewLayout().setVisibility(View.GONE);
                getActivity().invalidateOptionsMenu();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return false;
    }

    /**
     * Precedence: the attender's name; then "missed" for status 6; "waiting" for status 1, or for
     * status 2 in embed mode; then a configured title; then the default title.
     */
    public void setTitle() {
        if (salesIQChat != null && LiveChatUtil.getString(salesIQChat.getAttender()).length() > 0) {
            mActionBar.setTitle(salesIQChat.getAttender());
        } else if (salesIQChat != null && salesIQChat.getStatus() == 6) {
            mActionBar.setTitle(R.string.livechat_conversation_missedchat);
        } else if (salesIQChat != null && salesIQChat.getStatus() == 1) {
            mActionBar.setTitle(R.string.livechat_conversation_waiting);
        } else if (salesIQChat != null && salesIQChat.getStatus() == 2 && LiveChatUtil.getEmbedStatus()) {
            mActionBar.setTitle(R.string.livechat_conversation_waiting);
        } else if (ZohoLiveChat.Chat.getTitle() != null) {
            mActionBar.setTitle(ZohoLiveChat.Chat.getTitle());
        } else {
            mActionBar.setTitle(R.string.livechat_messages_title);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        try {
            if (chatViewHolder.getImgPreviewLayout().getVisibility() == View.VISIBLE) {
                inflater.inflate(R.menu.siq_menu_chat_imagepreview, menu);
                getActivity().getWindow().setStatusBarColor(Color.parseColor("#99000000"));
                mActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
                mActionBar.setSubtitle(null);
                return;
            } else if (salesIQChat != null && salesIQChat.getStatus() != 4 && salesIQChat.getStatus() != 3 && salesIQChat.getStatus() != 6 && salesIQChat.getVisitorid() != null) {
                inflater.inflate(R.menu.siq_menu_chat, menu);
            } else if (salesIQChat != null && salesIQChat.getStatus() == 6 && LiveChatUtil.getString(salesIQChat.getAttenderid()).length() > 0) {
                menu.add(Menu.NONE, MENU_EMAIL_TRANSCRIPT, Menu.NONE, R.string.livechat_messages_email_title);
            }
            getActivity().getWindow().setStatusBarColor(ResourceUtil.fetchPrimaryColorDark(getActivity()));
            getActivity().getWindow().setNavigationBarColor(ResourceUtil.fetchNavigationBarColor(getActivity()));
            mActionBar.setBackgroundDrawable(new ColorDrawable(ResourceUtil.fetchPrimaryColor(getActivity())));
            setTitle();
            handleStartChatView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.share_image) {
            adapter.shareImage();
            return true;
        } else if (item.getItemId() == R.id.siq_end_chat) {
            if (salesIQChat != null) {
                endChatConfirmation();
            }
            return true;
        } else if (item.getItemId() == MENU_EMAIL_TRANSCRIPT) {
            onEmailTranscriptClick();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshChatList();
        handleBottomView();

        if (salesIQChat == null || salesIQChat.getStatus() != 6) {
            DeviceConfig.setChatUILive(true, (salesIQChat != null ? salesIQChat.getChid() : "temp_chid"));
        }

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(livechatreceiver, new IntentFilter("receivelivechat"));
        if (salesIQChat != null) {
            if (salesIQChat.getStatus() != 6) {
                CursorUtility.INSTANCE.delete(ZohoLiveChat.getApplicationManager().getApplication().getContentResolver(), ZohoLDContract.PushNotification.contenturi, null, null);
                NotificationService.cancelAll(getContext());
                LiveChatUtil.clearUnreadCountInPrefs();
            }
            if (salesIQChat.getStatus() == 5) {
                long milli = LiveChatUtil.getEndChatTimerTimeRemaining();
                if (milli > 0) {

                    handleEndChatStartTimer();
                } else {
                    LiveChatUtil.removeTimerPreferences();
                }
            }
            if(salesIQChat.getDraft() != null && salesIQChat.getDraft().length() > 0) {
                chatViewHolder.getMsgEditText().setText(salesIQChat.getDraft());
                chatViewHolder.getMsgEditText().setSelection(chatViewHolder.getMsgEditText().getText().length());
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        LiveChatUtil.hideKeyboard(chatViewHolder.getMsgEditText());
        if (ZohoLiveChat.Admin.getChathandler() != null)
            ZohoLiveChat.Admin.getChathandler().handleWidgetAction(false);

        DeviceConfig.setChatUILive(false, "temp_chid");
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(livechatreceiver);
        if (endChatTimer != null) {
            endChatTimer.cancel();

        }
        saveMessageDraft();
        AudioPlayer.closeMediaPlayer();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FileDownloader.getInstance().removeAllListener();
        if (predictHandler != null) {
            predictHandler.removeMessages(0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view holder is created here, before onActivityCreated starts using it.
        View view = inflater.inflate(R.layout.siq_fragment_chat, container, false);
        chatViewHolder = new ChatViewHolder(view);
        final RelativeLayout Parent_Layout = (RelativeLayout) view.findViewById(R.id.siq_parent_layout);
        return view;
    }

    @Override
    public void onFileClick(File file) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = androidx.core.content.FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".siqfileprovider", file);

        String fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        if (fileType == null) {
            fileType = "*/*";
        } else if (fileType.startsWith("text/")) {
            fileType = "text/*";
        }
        intent.setDataAndType(uri, fileType);
        try {
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), R.string.livechat_messages_attachment_notopen, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (isMessageEmpty()) {
            int position = motionEvent.getAction();
            int x = (int) motionEvent.getRawX();
            switch (position) {
                case MotionEvent.ACTION_UP:
                    // recordStarted is read before stopRecording clears it, to tell a real release
                    // from the synthetic one sent after a cancel.
                    boolean isTouchStarted = recordStarted;

                    stopRecording();
                    if (isTouchStarted) {
                        // Recordings under one second are dropped: 7 ticks divided by 10 is 0.
                        if (getRecordAudioTimerCount() >= 1) {
                            // A status 6 chat can no longer take messages, so the recording is
                            // discarded.
                            if (salesIQChat != null && salesIQChat.getStatus() == 6) {
                                resetRecordAudioView();
                                resetRecordAudioTimer();
                                return true;
                            }
                            MediaScannerConnection.scanFile(getActivity(), new String[]{new File(recordAudioUri.getPath()).getAbsolutePath()}, null,
                                    new MediaScannerConnection.OnScanCompletedListener() {
                                        public void onScanCompleted(String path, Uri uri) {
                                        }
                                    });

                            String mimetype = getMimeType(recordAudioUri);
                            String fname = ImageUtils.INSTANCE.getFileNameFromUri(recordAudioUri);
                            try {
                                InputStream fis = getStream(recordAudioUri);
                                // available() is only an estimate of the size; shareFile checks
                                // the copy's real length again.
                                long fs = fis.available();
                                shareFile(fname, mimetype, fis, fs);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    resetRecordAudioTimer();
                    resetRecordAudioView();
                    break;
                case MotionEvent.ACTION_DOWN:
                    // Without permission, the press asks for it under code 305, or shows the
                    // explanatory dialog when blocked, and records nothing.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        if (ManifestPermissionUtil.containsBlockPermission((Manifest.permission.RECORD_AUDIO))) {
                            ManifestPermissionUtil.getAlertDialog(getActivity(), 305, getResources().getString(R.string.livechat_permission_recording)).setOnDismissListener(new DialogInterface.OnDismissListener() {

                                @Override
                                public void onDismiss(DialogInterface arg0) {
                                    onActivityResult(305, Activity.RESULT_CANCELED, null);
                                }
                            });
                        } else {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 305);
                        }
                        return true;
                    }
                    chatViewHolder.getRecordAudioParentView().setVisibility(View.VISIBLE);
                    chatViewHolder.getInputParentLayout().setVisibility(View.INVISIBLE);
                    audioRecordTouchStartX = (int) motionEvent.getRawX();
                    // Threshold is a quarter of the send view's right edge in its parent; for a
                    // view at x=900 with width 120 it is (900+120)/4 = 255 px.
                    audioRecordThresholdX = (int) ((view.getX() + view.getWidth()) / 4f);
                    startRecording();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (wavAudioRecorder != null) {
                        if (motionEvent.getRawX() - x > 0.5) {
                            wavAudioRecorder.setAnimate(false);
                        } else {
                            wavAudioRecorder.setAnimate(true);
                        }
                    }

                    // sliding left fades the cancel hint and past the threshold cancels the recording
                    int difference = (int) (audioRecordTouchStartX - motionEvent.getRawX());
                    // Only leftward slides count; moving back right of the start point restores
                    // the cancel hint below.
                    if (difference > 0) {

                        chatViewHolder.getRecordCancelLayout().setX(-difference);
                        // Alpha falls linearly from 1 to 0 as the slide nears the threshold; with
                        // threshold 255 and a 102 px slide it is 0.6. At 0 or below, or any slide
                        // on a status 6 chat, the recording is cancelled.
                        float alpha = (float) (audioRecordThresholdX - difference) / audioRecordThresholdX;
                        if (!(alpha <= 0) && (salesIQChat == null || salesIQChat.getStatus() != 6)) {
                            chatViewHolder.getRecordCancelLayout().setAlpha(alpha);
                            return true;
                        }

                        // Already cancelled by an earlier move event, so the rest of the slide is
                        // ignored.
                        if (!recordStarted) {
                            return true;
                        }
                        try {
                            Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(VibrationEffect.createOneShot(150, 10));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // stopRecording clears recordStarted first, so the synthetic release finds
                        // it false and only resets the views without sending.
                        stopRecording();
                        resetRecordAudioTimer();
                        MotionEvent motionEvent2 = MotionEvent.obtain(
                                SystemClock.uptimeMillis(),
                                SystemClock.uptimeMillis() + 100,
                                MotionEvent.ACTION_UP,
                                0,
                                0,
                                0
                        );
                        chatViewHolder.getSendLayout().dispatchTouchEvent(motionEvent2);
                        return true;
                    }

                    chatViewHolder.getRecordCancelLayout().setX(0);
                    chatViewHolder.getRecordCancelLayout().setAlpha(1);
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * Stops the clock before the recorder; the recorder is released and dropped so the next press
     * builds a new one.
     */
    private void stopRecording() {
        stopRecordAudioTimer();
        recordStarted = false;
        if (wavAudioRecorder != null) {
            wavAudioRecorder.stop();
            wavAudioRecorder.release();
            wavAudioRecorder = null;
        }
    }

    /**
     * The flag and clock start before the recorder. The file, created in the image cache
     * directory, is named after getServerTime(); when the chat has an attender it gets a dated
     * "Voice_message-" name instead.
     */
    private void startRecording() {
        recordStarted = true;
        startRecordAudioTimer();
        final long time = LDChatConfig.getServerTime();
        String filename = time + ".mp3";
        if (salesIQChat != null && salesIQChat.getAttender() != null) {
            // hh is the 12-hour clock and aaa appends the AM or PM marker, with ".mp3" added as
            // literal text.
            DateFormat df = new SimpleDateFormat("yyyyMMdd-hh_mm_ssaaa'.mp3'");
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(time);
            filename = "Voice_message-" + df.format(cal.getTime());
        }
        File file = new File(ImageUtils.INSTANCE.fileCache.getCacheDir(), filename);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        recordAudioUri = Uri.fromFile(file);
        // Recorder output goes to the new file, and the view passed in shows the recording
        // animation.
        wavAudioRecorder = WavAudioRecorder.getInstance(chatViewHolder.getRecordAudioAnimView(), getActivity());
        wavAudioRecorder.setOutputFile(file.getAbsolutePath());
        wavAudioRecorder.prepare();
        wavAudioRecorder.setAnimate(true);
        wavAudioRecorder.start();

    }

    /**
     * Restores the normal input: the send button is recomputed, and the cancel hint's offset, the
     * fade and the animation view's scale are reset.
     */
    private void resetRecordAudioView() {
        setSendInputButtonState(false);
        chatViewHolder.getRecordCancelLayout().setX(0);
        chatViewHolder.getRecordCancelLayout().setAlpha(1);
        chatViewHolder.getRecordAudioParentView().setVisibility(View.GONE);
        chatViewHolder.getInputParentLayout().setVisibility(View.VISIBLE);

        chatViewHolder.getRecordAudioAnimView().animate().scaleX(1f).setDuration(0).start();
        chatViewHolder.getRecordAudioAnimView().animate().scaleY(1f).setDuration(0).start();

    }

    /**
     * Clears the tick count and the clock text so the next recording starts from zero.
     */
    private void resetRecordAudioTimer() {
        recordAudioStartTime = 0;
        recordAudioProgress = 0;
        chatViewHolder.getRecordTimeView().setText("");
    }

    private void startRecordAudioTimer() {
        recordAudioStartTime = System.currentTimeMillis();
        recordAudioProgress = 0;
        recordAudioTimerStarted = true;
        chatViewHolder.getRecordTimeView().setText("");
        // Sending message 0 starts the clock loop in RecordAudioHandler right away.
        recordAudioHandler.sendEmptyMessage(0);

    }


    private void stopRecordAudioTimer() {
        recordAudioStartTime = 0;
        recordAudioTimerStarted = false;
        // Removing message 0 stops the loop at once; the cleared flag alone would stop it at its
        // next tick.
        recordAudioHandler.removeMessages(0);

    }

    // the timer ticks every 100 ms, so this is the recorded time in seconds
    public int getRecordAudioTimerCount() {
        // Integer division rounds down, so 29 ticks count as 2 seconds.
        return recordAudioProgress / 10;
    }

    private boolean isMessageEmpty() {
        // With no view holder the box counts as not empty, so onTouch does nothing.
        return chatViewHolder != null && chatViewHolder.getMsgEditText().getText().toString().trim().length() == 0;
    }

    @Override
    public void onSuggestionClick(String sugstn) {
        if (salesIQChat != null) {
            if (salesIQChat.getStatus() == 5) {
                sendMessage(sugstn);
            } else if (salesIQChat.getStatus() == 3) {
                ContentResolver contentResolver = getActivity().getContentResolver();
                salesIQChat.setStatus(1);
                salesIQChat.setQuestion(sugstn);
                CursorUtility.INSTANCE.syncConversation(contentResolver, salesIQChat);
                long time = LDChatConfig.getServerTime();
                SalesIQMessage questionMessage = new SalesIQMessageBuilder("temp_chid", 1, LiveChatUtil.getAnnonID(), time, time, ZohoLDContract.MSGSTATUS.NOTSENT.value()).setText(salesIQChat.getQuestion()).setDname(LiveChatUtil.getVisitorName()).setMsgid(String.valueOf(time)).createMessage();
                CursorUtility.INSTANCE.insertMessage(contentResolver, questionMessage);

                refreshChatList();

                makeAddVisitorRequest(salesIQChat, questionMessage, false);
            }
        }
    }

    @Override
    public void onMessageLongClick(SalesIQMessage message) {
        // Copies the text of type 1 or 2 messages to the clipboard, using the text as both label
        // and content; other types are ignored.
        if (message.getMtype() == 2 || message.getMtype() == 1) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(message.getText(), message.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), R.string.livechat_messages_action_copy_success, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onEmailTranscriptClick() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LinearLayout linearLayout = new LinearLayout(getActivity());

        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        final EditText input = new EditText(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        lp.setMargins(DeviceConfig.dpToPx(16), DeviceConfig.dpToPx(16), DeviceConfig.dpToPx(16), 0);
        input.setLayoutParams(lp);
        if (ZohoLiveChat.Visitor.getEmail() != null) {
            input.setText(ZohoLiveChat.Visitor.getEmail());
            input.setSelection(input.getText().length());
        }
        LiveChatUtil.setEditTextBackgroundColor(input,ResourceUtil.fetchPrimaryColor(getContext()));
        linearLayout.addView(input);

        builder.setView(linearLayout);
        builder.setTitle(builder.getContext().getText(R.string.livechat_messages_email_dialog_title));
        builder.setPositiveButton(R.string.livechat_messages_email_send, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String emailid = input.getText().toString();
                if (emailid.trim().length() > 0 && Patterns.EMAIL_ADDRESS.matcher(emailid).matches()) {
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    String message = getString(R.string.livechat_gdpr_emailconfirm, emailid);
                    alertDialogBuilder.setMessage(message);
                    alertDialogBuilder.setPositiveButton(R.string.livechat_gdpr_emailconfirm_send, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SendTranscriptasMailUtil sendTranscript = new SendTranscriptasMailUtil(salesIQChat.getChid(), salesIQChat.getVisitorid(), emailid);
                            sendTranscript.start();
                        }
                    });
                    alertDialogBuilder.setNegativeButton(R.string.livechat_gdpr_emailconfirm_change, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onEmailTranscriptClick();
                        }
                    });
                    final AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                        @Override
                        public void onShow(DialogInterface arg0) {
                            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ResourceUtil.fetchPrimaryColor(getActivity()));
                            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ResourceUtil.fetchPrimaryColor(getActivity()));
                        }
                    });
                    alertDialog.show();
                } else {
                    Toast.makeText(getContext(), R.string.livechat_messages_email_wrong, Toast.LENGTH_SHORT).show();
                }
                LiveChatUtil.hideKeyboard(input);
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LiveChatUtil.hideKeyboard(ChatFragment.this.getView());
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface arg0) {

                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ResourceUtil.fetchPrimaryColor(getActivity()));
            }
        });
        alertDialog.show();

    }


    public void endChatConfirmation() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.livechat_messages_endchat_confirmation);

        builder.setPositiveButton(R.string.livechat_messages_option_endchat, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (salesIQChat != null) {
                    if (SystemUtil.istakescreenshot) {
                        ZohoLiveChat.getApplicationManager().removeAllScreenshotWindows();
                        SystemUtil.screenurl = null;
                        SystemUtil.istakescreenshot = false;
                    }
                    Runnable runnable = new Runnable() {

                        @Override
                        public void run() {
                            if (salesIQChat.getAttenderid() != null) {
                                PXRCloseChat closeChat = new PXRCloseChat();
                                closeChat.request(salesIQChat.getChid(), salesIQChat.getVisitorid());
                            } else {
                                PXRMissedVisitor missedVisitor = new PXRMissedVisitor();
                                missedVisitor.request(salesIQChat.getVisitorid());

                            }
                        }
                    };
                    LiveChatAdapter.getMessageHandler().getExecutorService().submit(runnable);

                }
                getActivity().invalidateOptionsMenu();
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(R.string.livechat_requestlog_negative_button, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface arg0) {

                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ResourceUtil.fetchPrimaryColor(getActivity()));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ResourceUtil.fetchPrimaryColor(getActivity()));

                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(DeviceConfig.getRegularFont());
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(DeviceConfig.getRegularFont());
            }
        });
        dialog.show();

    }

    private boolean shouldHideInput() {
        // Only bot-attended chats are checked: the first row of the message cursor, in the current
        // layout order, hides the input when it is an input card whose type is not 5.
        if (salesIQChat != null && chatLinearLayoutManager != null && salesIQChat.isBotAttender()) {
            Cursor msgcursor = LiveChatUtil.getMessagesCursor(salesIQChat.getChid(), chatLinearLayoutManager.getReverseLayout());
            if (msgcursor != null) {
                try {
                    msgcursor.moveToFirst();
                    if (!msgcursor.isAfterLast()) {
                        SalesIQMessage message = new SalesIQMessage(msgcursor);
                        if (message.getMtype() != 5) {
                            if (message.isInputCard()) {
                                return true;
                            } else if (message.isBot() && message.getMtype() == 23 && message.isInputCard()) {
                                return true;
                            }
                        }
                    }
                } finally {
                    msgcursor.close();
                }
            }
        }
        return false;
    }

    private void setActionButtonState() {
        // Enabled only when canEnableActionButton allows it and no bot card hides the input;
        // disabling drops the listener, the clickable state and the ripple, and dims the icon.
        boolean canEnableActionButton = canEnableActionButton();
        LiveChatUtil.applyColorToDrawable(chatViewHolder.getActionButton().getDrawable(), Color.parseColor("#252b2e"));
        if (canEnableActionButton && !shouldHideInput()) {
            chatViewHolder.getActionLayout().setOnClickListener(this);
            LiveChatUtil.applySelectableItemBackground(chatViewHolder.getActionLayout());
            chatViewHolder.getActionButton().setAlpha(.6f);
        } else {
            chatViewHolder.getActionLayout().setOnClickListener(null);
            chatViewHolder.getActionLayout().setClickable(false);
            chatViewHolder.getActionLayout().setBackgroundResource(0);
            chatViewHolder.getActionButton().setAlpha(.38f);
        }
    }

    private void setSendInputButtonState(boolean forceDisable) {

        if (canShowMic()) {
            chatViewHolder.getSendButton().setImageResource(R.drawable.salesiq_vector_mic_white);
            LiveChatUtil.applyColorToDrawable(chatViewHolder.getSendButton().getDrawable(), Color.parseColor("#252b2e"));
        } else {
            chatViewHolder.getSendButton().setImageResource(R.drawable.salesiq_vector_send);
            LiveChatUtil.applyColorToDrawable(chatViewHolder.getSendButton().getDrawable(), ResourceUtil.fetchPrimaryColor(getActivity()));
        }
        if (canShowMic() && canEnableMic() && !forceDisable) {
            chatViewHolder.getSendLayout().setOnTouchListener(ChatFragment.this);
            LiveChatUtil.applySelectableItemBackground(chatViewHolder.getSendLayout());
            chatViewHolder.getSendButton().setAlpha(.6f);
        } else if (canEnableSendButton() && !forceDisable) {
            chatViewHolder.getSendLayout().setOnClickListener(this);
            LiveChatUtil.applySelectableItemBackground(chatViewHolder.getSendLayout());
            chatViewHolder.getSendButton().setAlpha(1f);
        } else {
            chatViewHolder.getSendLayout().setOnClickListener(null);
            chatViewHolder.getSendLayout().setOnTouchListener(null);
            chatViewHolder.getSendLayout().setBackgroundResource(0);
            chatViewHolder.getSendButton().setAlpha(.38f);
        }

    }

    @Override
    public void onClick(View v) {
        if (v == chatViewHolder.getActionLayout()) {
            if (LiveChatUtil.isFileSharingEnabled()) {

                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                AttachmentDialogAdapter attachmentDialogAdapter = new AttachmentDialogAdapter();
                // The screenshot entry is offered only when no screenshot flow is in progress.
                if (!SystemUtil.istakescreenshot) {
                    attachmentDialogAdapter.add(new SalesIQAttachmentDialog(getString(R.string.livechat_messages_option_takescreenshot), R.drawable.salesiq_vector_screenshot));
                }
                attachmentDialogAdapter.add(new SalesIQAttachmentDialog(getString(R.string.livechat_messages_option_takephoto), R.drawable.salesiq_vector_camera));
                attachmentDialogAdapter.add(new SalesIQAttachmentDialog(getString(R.string.livechat_messages_option_sharefile), R.drawable.salesiq_vector_attach));
                RecyclerView recyclerView = new RecyclerView(getContext(), null);
                recyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(attachmentDialogAdapter);
                builder.setView(recyclerView);
                attachmentDialogAdapter.setDialogClickListener(new AttachmentDialogAdapter.DialogClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 0) {
                            if (SystemUtil.istakescreenshot) {
                                ZohoLiveChat.getApplicationManager().removeAllScreenshotWindows();
                                SystemUtil.screenurl = null;
                                SystemUtil.istakescreenshot = false;
                            } else {
                                // Setting the flag and restarting the app's launch activity in a
                                // new, cleared task lets the visitor capture another screen;
                                // checkandshareScreenshot, run from initChatView or the broadcast
                                // of that name, then shares the result.
                                SystemUtil.istakescreenshot = true;
                                getActivity().finish();
                                Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
                                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(launchIntent);
                            }
                        } else if (position == 1) {
                            takePicture();
                        } else if (position == 2) {
                            // Without storage read permission it requests it under code 301, or
                            // shows the explanatory dialog when blocked;
                            // onRequestPermissionsResult and onActivityResult open the chooser
                            // once it is granted.
                            if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                if (ManifestPermissionUtil.containsBlockPermission((Manifest.permission.READ_EXTERNAL_STORAGE))) {
                                    ManifestPermissionUtil.getAlertDialog(getActivity(), 301, getActivity().getString(R.string.livechat_permission_sendfile)).setOnDismissListener(new DialogInterface.OnDismissListener() {

                                        @Override
                                        public void onDismiss(DialogInterface arg0) {
                                            onActivityResult(301, Activity.RESULT_CANCELED, null);
                                        }
                                    });
                                } else {
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 301);
                                }
                            } else {
                                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                                i.setType("*/*");
                                i.addCategory(Intent.CATEGORY_OPENABLE);
                                try {
                                    startActivityForResult(Intent.createChooser(i, "Select a File to Upload"), 0);
                                } catch (ActivityNotFoundException ex) {
                                    Toast.makeText(getActivity(), "Please install a File Manager.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        fileShareAlertDialog.dismiss();
                    }
                });
                fileShareAlertDialog = builder.create();
                fileShareAlertDialog.show();
            }


        } else if (v == chatViewHolder.getSendLayout()) {
            // Clearing prmsg lets the next keystroke restart the typing loop at once.
            prmsg = "";
            final String msg = chatViewHolder.getMsgEditText().getText().toString().trim();
            if (msg.length() > 0) {
                final ContentResolver contentResolver = getActivity().getContentResolver();
                // No chat: a temporary chat whose question is this text is stored with its
                // question message, then the department, consent and add-visitor path starts.
                if (salesIQChat == null) {
                    chatViewHolder.getMsgEditText().setText("");
                    long time = LDChatConfig.getServerTime();
                    salesIQChat = new SalesIQChat("temp_chid", null, time, 2);
                    salesIQChat.setQuestion(msg);
                    CursorUtility.INSTANCE.syncConversation(contentResolver, salesIQChat);
                    SalesIQMessage questionMessage = new SalesIQMessageBuilder("temp_chid", 1, LiveChatUtil.getAnnonID(), salesIQChat.getTime(), salesIQChat.getTime(), ZohoLDContract.MSGSTATUS.NOTSENT.value()).setText(salesIQChat.getQuestion()).setDname(LiveChatUtil.getVisitorName()).setMsgid(String.valueOf(salesIQChat.getTime())).createMessage();
                    CursorUtility.INSTANCE.insertMessage(contentResolver, questionMessage);

                    refreshChatList();

                    makeAddVisitorRequest(salesIQChat, questionMessage, false);
                } else if (salesIQChat.getStatus() == 5) {
                    // When masking is on and LiveChatUtil finds a card number in the text, the
                    // visitor chooses: OK sends the masked text, Cancel sends it unchanged; either
                    // way the box is cleared.
                    if (LiveChatUtil.creditCardMaskEnabled() && LiveChatUtil.hasCreditCardNumberOccurence(msg)) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(R.string.livechat_gdpr_creditcardmask);
                        builder.setPositiveButton(R.string.livechat_gdpr_creditcardmask_ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                chatViewHolder.getMsgEditText().setText("");
                                String mask_msg = LiveChatUtil.getMaskedMessage(msg);
                                sendMessage(mask_msg);
                            }
                        });

                        builder.setNegativeButton(R.string.livechat_gdpr_creditcardmask_cancel, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                chatViewHolder.getMsgEditText().setText("");
                                sendMessage(msg);
                            }
                        });

                        final AlertDialog dialog = builder.create();
                        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

                            @Override
                            public void onShow(DialogInterface arg0) {

                                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ResourceUtil.fetchPrimaryColor(getActivity()));
                                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ResourceUtil.fetchPrimaryColor(getActivity()));

                            }
                        });
                        dialog.show();
                    } else {


                        boolean send = true;
                        String errorMessage = null;

                        // If the last message is a bot display card with validation, the text must
                        // pass it; otherwise the error is shown as a toast and the text stays in
                        // the box.
                        SalesIQMessage message = LiveChatUtil.getLastMessage(salesIQChat.getChid());
                        if (message != null && message.isBot()) {
                            SalesIQMessageMeta metaInfo = message.getMetaInfo();
                            if (metaInfo != null) {
                                SalesIQMessageMeta.DisplayCard displayCard = metaInfo.getDisplayCard();
                                if (displayCard != null) {
                                    SalesIQMessageMeta.InputValidation validation = displayCard.getValidate();
                                    if (validation != null) {
                                        send = validation.validate(msg);
                                        errorMessage = validation.getError();
                                    }
                                }
                            }
                        }
                        if (send) {
                            salesIQChat.setDraft("");
                            CursorUtility.INSTANCE.syncConversation(contentResolver, salesIQChat);
                            chatViewHolder.getMsgEditText().setText("");
                            sendMessage(msg);
                        } else {
                            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        }

                    }

                } else {
                    // Status 4: the text becomes the question, the chat moves to status 2 and
                    // joins through the consent check. Status 3: the chat moves to status 1 and
                    // repeats the add-visitor path with a new question message.
                    if (salesIQChat.getStatus() == 4) {
                        chatViewHolder.getMsgEditText().setText("");
                        salesIQChat.setDraft("");
                        salesIQChat.setStatus(2);
                        salesIQChat.setQuestion(msg);
                        CursorUtility.INSTANCE.syncConversation(contentResolver, salesIQChat);

                        checkChatConsentAndCallJoinProactive(LiveChatUtil.getChatConsentConfig());

                    } else if (salesIQChat.getStatus() == 3) {
                        chatViewHolder.getMsgEditText().setText("");
                        salesIQChat.setDraft("");
                        salesIQChat.setStatus(1);
                        salesIQChat.setQuestion(msg);
                        CursorUtility.INSTANCE.syncConversation(contentResolver, salesIQChat);

                        long time = LDChatConfig.getServerTime();
                        SalesIQMessage questionMessage = new SalesIQMessageBuilder("temp_chid", 1, LiveChatUtil.getAnnonID(), time, time, ZohoLDContract.MSGSTATUS.NOTSENT.value()).setText(salesIQChat.getQuestion()).setDname(LiveChatUtil.getVisitorName()).setMsgid(String.valueOf(time)).createMessage();
                        CursorUtility.INSTANCE.insertMessage(contentResolver, questionMessage);

                        refreshChatList();

                        makeAddVisitorRequest(salesIQChat, questionMessage, false);
                    } else if (salesIQChat.getStatus() == 2 || salesIQChat.getStatus() == 1) {
                        salesIQChat.setDraft("");
                        CursorUtility.INSTANCE.syncConversation(contentResolver, salesIQChat);
                        chatViewHolder.getMsgEditText().setText("");
                        long time = LDChatConfig.getServerTime();
                        SalesIQMessage message = new SalesIQMessageBuilder(salesIQChat.getChid(), 2, LiveChatUtil.getAnnonID(), time, time, ZohoLDContract.MSGSTATUS.NOTSENT.value()).setText(msg).setMsgid(time + "").setDname(LiveChatUtil.getVisitorName()).createMessage();
                        CursorUtility.INSTANCE.insertMessage(contentResolver, message);
                        if (LiveChatAdapter.getStatus() == LiveChatAdapter.Status.CONNECTED) {
                            if (!salesIQChat.getChid().equalsIgnoreCase("temp_chid")) {
                                PXRSendChatMessage messageRequest = new PXRSendChatMessage(salesIQChat.getChid(), salesIQChat.getVisitorid(), message);
                                messageRequest.process();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onContinueChat() {
        is_feedback_dialog_shown = false;
        salesIQChat.showContinueChat(false);
        CursorUtility.INSTANCE.syncConversation(getActivity().getContentResolver(), salesIQChat);

        // The chat is read again to get the department as stored, after the continue marker was
        // saved.
        SalesIQChat askedQuestionChat = LiveChatUtil.getChat(salesIQChat.getChid());

        String question = salesIQChat.getQuestion();

        salesIQChat = new SalesIQChat("temp_chid", null, LDChatConfig.getServerTime(), 2);
        salesIQChat.setQuestion(question);
        salesIQChat.setDeptid(askedQuestionChat.getDeptid());
        salesIQChat.setDeptname(askedQuestionChat.getDeptname());

        CursorUtility.INSTANCE.syncConversation(getActivity().getContentResolver(), salesIQChat);
        SalesIQMessage questionMessage = new SalesIQMessageBuilder("temp_chid", 1, LiveChatUtil.getAnnonID(), salesIQChat.getTime(), salesIQChat.getTime(), ZohoLDContract.MSGSTATUS.NOTSENT.value()).setText(salesIQChat.getQuestion()).setDname(LiveChatUtil.getVisitorName()).setMsgid(String.valueOf(salesIQChat.getTime())).createMessage();
        CursorUtility.INSTANCE.insertMessage(getActivity().getContentResolver(), questionMessage);
        PXRAddVisitor addVisitor = new PXRAddVisitor(askedQuestionChat, questionMessage, false, false);

        if (LiveChatAdapter.getStatus() == LiveChatAdapter.Status.CONNECTED) {
            addVisitor.request();
        } else {
            LDChatConfig.setAddVisitRequest(addVisitor);
            LDChatConfig.connectToWMS();

        }
        initChatView("temp_chid");
    }

    @Override
    public void onRequestLog() {
        try {
            if (salesIQChat != null && salesIQChat.getStatus() == 5) {
                final ArrayList<String> logs = RequestLogUtil.requestlogstring();
                RequestLogDialog dialog = new RequestLogDialog(getActivity(), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            RequestLogUtil.sendLog(salesIQChat.getChid(), logs);
                            refreshChatList();
                            dialog.dismiss();
                        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.init(logs);
                dialog.showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
