/*
 * Shows an audio attachment inside a chat row and picks its state from the message status, the
 * bytes already on disk and the shared transfer helpers: play or pause, download, download
 * progress, resend, or upload progress. render reads the attachment and builds a download URL, and
 * that URL is the key for AudioPlayer, AudioSeekbarHandler and FileDownloader. Listeners
 * registered under that key update this row's widgets or call render again. Each callback first
 * checks that the activity is still live and that the row still has an adapter position.
 * setSeekBarEnabled lets the user seek only once the file is fully on disk.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.models.SalesIQMessageAttachment;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.customviews.CircularProgressView;
import com.zoho.livechat.android.ui.listener.FileDownloadingListener;
import com.zoho.livechat.android.ui.listener.FileUploadingListener;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.utils.AudioPlayer;
import com.zoho.livechat.android.utils.AudioSeekbarHandler;
import com.zoho.livechat.android.utils.FileDownloader;
import com.zoho.livechat.android.utils.FileUploader;
import com.zoho.livechat.android.utils.ImageUtils;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;


import java.io.File;
import java.net.URLEncoder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * One holder serves one side of the conversation: isleft is fixed at construction and chooses the
 * tints used on every bind.
 */
public class MessagesAudioViewHolder extends MessagesBaseViewHolder {

    private LinearLayout audioParentLayout, audioParent;
    private ImageView actionButton;
    private RelativeLayout downloadprogressParent;
    private RelativeLayout actionParent;
    private CircularProgressView downloadProgressview;
    private ImageView cancelIconView;
    private SeekBar seekBar;
    private TextView audioDurationView;
    /**
     * The message from the latest render call. Download callbacks compare against it so that
     * events for a message this recycled row no longer shows are dropped.
     */
    private SalesIQMessage boundMessage;

    /**
     * The audio container is given the width from getMessageContainerWidth and wraps its height.
     * The view lookups happen once here, and every later render reuses them.
     */
    public MessagesAudioViewHolder(View convertView, SalesIQChat chat, boolean isleft, MessagesItemClickListener itemClickListener) {
        super(convertView, chat, isleft);
        this.isleft = isleft;
        audioParentLayout = convertView.findViewById(R.id.siq_msg_audio_view);
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(getMessageContainerWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        audioParentLayout.setLayoutParams(params);
        audioParent = convertView.findViewById(R.id.siq_audioparent);
        actionButton = convertView.findViewById(R.id.siq_audio_action_icon);
        downloadprogressParent = convertView.findViewById(R.id.siq_audio_downloading_parent);
        actionParent = convertView.findViewById(R.id.siq_action_parent);
        downloadProgressview = convertView.findViewById(R.id.siq_audio_progressbar);
        cancelIconView = convertView.findViewById(R.id.siq_audio_cancel_icon);
        seekBar = convertView.findViewById(R.id.siq_audio_seekbar);
        audioDurationView = convertView.findViewById(R.id.siq_audio_duration);

        audioDurationView.setTypeface(DeviceConfig.getRegularFont());
    }

    /**
     * The download, pause and play icons all follow one rule: rows on the left get the darker tint
     * given here, and all other rows get white.
     */
    private Drawable getDownloadDrawable() {
        if(isleft) {
            return LiveChatUtil.changeDrawableColor(cancelIconView.getContext(), R.drawable.salesiq_vector_download, Color.parseColor("#80000000"));
        }
        return LiveChatUtil.changeDrawableColor(cancelIconView.getContext(), R.drawable.salesiq_vector_download, Color.parseColor("#FFFFFF"));
    }

    private Drawable getPauseDrawable() {
        if(isleft) {
            return LiveChatUtil.changeDrawableColor(cancelIconView.getContext(), R.drawable.salesiq_vector_pause, Color.parseColor("#80000000"));
        }
        return LiveChatUtil.changeDrawableColor(cancelIconView.getContext(), R.drawable.salesiq_vector_pause, Color.parseColor("#FFFFFF"));
    }

    private Drawable getPlayDrawable() {
        if(isleft) {
            return LiveChatUtil.changeDrawableColor(cancelIconView.getContext(), R.drawable.salesiq_vector_play, Color.parseColor("#80000000"));
        }
        return LiveChatUtil.changeDrawableColor(cancelIconView.getContext(), R.drawable.salesiq_vector_play, Color.parseColor("#FFFFFF"));
    }

    /**
     * Returns the duration reported by the file's metadata as a string of milliseconds, or null
     * when the file carries no duration. Exceptions from setDataSource reach the caller, and both
     * callers turn them into "0". The finally block releases the retriever on success and on
     * failure alike, and an error from release is only printed.
     */
    public static String getMediaDuration(File file) {
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        try {
            metaRetriever.setDataSource(ZohoLiveChat.getApplicationManager().getApplication(), Uri.fromFile(file));
            return metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            try {
                metaRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns a millisecond string into m:ss. For example, "125000" gives 125 s, which is 2 min and
     * 5 s, so "2:05". Minutes never roll into hours, so 3725000 gives "62:05". A null input
     * returns null, and a non-numeric string throws NumberFormatException.
     */
    private static String getFormattedMediaDuration(String duration) {
        if(duration != null) {
            long totalseconds = Long.valueOf(duration) / 1000;
            long minutes = totalseconds / 60;
            long seconds = totalseconds % 60;

            return minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
        }

        return null;
    }

    @Override
    public void render(SalesIQMessage message, boolean isLastMessage) {
        super.render(message, isLastMessage);
        // Stored before any listener is created, so the listeners built below can tell whether
        // this holder has since been rebound.
        boundMessage = message;

        // Colours are set again on each bind. The progress overlay keeps one tint on both sides,
        // while the bubble, text and seek bar use the primary colour on the left and white on the
        // right.
        downloadprogressParent.getBackground().setColorFilter(Color.parseColor("#80000000"), PorterDuff.Mode.SRC_ATOP);
        downloadProgressview.setColor(Color.WHITE);
        if(isleft) {
            audioParent.getBackground().setColorFilter(Color.parseColor("#eceff1"), PorterDuff.Mode.SRC_ATOP);
            audioDurationView.setTextColor(Color.parseColor("#FF252B2E"));
            seekBar.getProgressDrawable().setColorFilter(ResourceUtil.fetchPrimaryColor(seekBar.getContext()), PorterDuff.Mode.SRC_IN);
            seekBar.getThumb().setTint(ResourceUtil.fetchPrimaryColor(seekBar.getContext()));
        } else {
            audioParent.getBackground().setColorFilter(ResourceUtil.fetchPrimaryColor(audioParent.getContext()), PorterDuff.Mode.SRC_ATOP);
            audioDurationView.setTextColor(Color.parseColor("#FFFFFF"));
            seekBar.getProgressDrawable().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
            seekBar.getThumb().setTint(Color.parseColor("#FFFFFF"));
        }

        final SalesIQMessageAttachment meta = message.getAttachmentInfo();
        // This URL is the single key for playback state, saved seek position, download tracking
        // and the listeners below.
        final String url = getUri(meta, chat.getStatus() == 6);

        // Delivered and sent messages are expected in the local cache, under a name built from the
        // attachment's file name and the message's send time.
        if (message.getStatus() == ZohoLDContract.MSGSTATUS.DELIVERED.value() || message.getStatus() == ZohoLDContract.MSGSTATUS.SENT.value()) {
            File file = ImageUtils.INSTANCE.getFileFromDisk(ImageUtils.INSTANCE.getFileName(meta.getfName(), message.getStime()));
            // The file counts as complete when its length is at least the attachment size. A file
            // that does not exist reports length 0, so any attachment with a positive size takes
            // the download branch.
            if(file.length() >= meta.getSize()) {
                downloadprogressParent.setVisibility(View.GONE);
                actionParent.setVisibility(View.VISIBLE);
                setSeekBarEnabled(true);

                // Because the icon follows the player, a row rebound in the middle of playback
                // still shows pause.
                if(AudioPlayer.isPlaying(url)) {
                    actionButton.setImageDrawable(getPauseDrawable());
                } else {
                    actionButton.setImageDrawable(getPlayDrawable());
                }

                // If the duration cannot be read, it falls back to "0" so that parseInt below
                // succeeds. The seek bar then has a maximum of 0.
                String audioDuration;
                try {
                    audioDuration = getMediaDuration(file);
                    if(audioDuration == null) {
                        audioDuration = "0";
                    }
                } catch (Exception e) {
                    audioDuration = "0";
                    e.printStackTrace();
                }

                final String finalDuration = audioDuration;
                // The maximum is in milliseconds, so seek bar progress, saved progress and the
                // m:ss text all share one unit.
                seekBar.setMax(Integer.parseInt(audioDuration));
                // A saved position of 0 means nothing is saved. In that case the label shows the
                // total length, and otherwise it shows the elapsed time.
                int lastProgress = AudioSeekbarHandler.getProgress(url);
                if(lastProgress != 0) {
                    seekBar.setProgress(lastProgress);
                    audioDurationView.setText(getFormattedMediaDuration(lastProgress + ""));
                } else {
                    seekBar.setProgress(0);
                    audioDurationView.setText(getFormattedMediaDuration(finalDuration));
                }

                // Registers this row as the receiver of progress for this URL. A position of 0
                // shows the total length again, and isCompletion switches the icon back to play.
                AudioSeekbarHandler.setListener(url, new AudioSeekbarHandler.SeekBarListener() {
                    @Override
                    public void onProgress(int progressVal, boolean isCompletion) {
                        // The cast assumes the row was inflated with a ChatActivity as its
                        // context.
                        ChatActivity chatActivity = (ChatActivity) itemView.getContext();
                        if(chatActivity != null && LiveChatUtil.isActivityLive(chatActivity)) {
                            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                                return;
                            }
                            seekBar.setProgress(progressVal);

                            if(progressVal != 0) {
                                audioDurationView.setText(getFormattedMediaDuration("" + progressVal));
                            } else {
                                audioDurationView.setText(getFormattedMediaDuration("" + finalDuration));
                            }

                            if (isCompletion) {
                                actionButton.setImageDrawable(getPlayDrawable());
                            } else {
                                actionButton.setImageDrawable(getPauseDrawable());
                            }
                        }
                    }
                });

                // Only drags by the user are handled here, and each saves the new position for the
                // URL. If this URL is playing, the player is started again at that position. If it
                // is paused, the saved position is picked up by the next tap on play.
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (fromUser) {
                            AudioSeekbarHandler.updateSeekProgress(url, progress);
                            if(progress != 0) {
                                audioDurationView.setText(getFormattedMediaDuration(""+progress));
                            } else {
                                audioDurationView.setText(getFormattedMediaDuration(""+finalDuration));
                            }
                            if(AudioPlayer.isPlaying(url)) {
                                AudioPlayer.initMediaPlayer(url, Uri.fromFile(file), progress);
                            }
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                downloadprogressParent.setOnClickListener(null);
                actionParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a different clip first tells the currently playing clip's
                        // listener that it has completed, passing its own saved progress, so that
                        // row shows play and keeps its position.
                        String currentlyPlaying = AudioPlayer.getCurrentlyPlaying();
                        if(currentlyPlaying != null && !currentlyPlaying.equals(url)) {
                            AudioSeekbarHandler.SeekBarListener seekBarListener = AudioSeekbarHandler.getListener(currentlyPlaying);
                            if(seekBarListener != null) {
                                seekBarListener.onProgress(AudioSeekbarHandler.getProgress(currentlyPlaying), true);
                                AudioSeekbarHandler.updateSeekProgress(currentlyPlaying, AudioSeekbarHandler.getProgress(currentlyPlaying));
                            }
                        }
                        // When this clip is playing, the icon turns to play and the player gets -1
                        // as the position. Otherwise the icon turns to pause and playback starts
                        // from the seek bar's current position, so a dragged bar decides the
                        // starting point.
                        if(AudioPlayer.isPlaying(url)) {
                            actionButton.setImageDrawable(getPlayDrawable());
                            AudioPlayer.initMediaPlayer(url, Uri.fromFile(file), -1);
                        } else {
                            actionButton.setImageDrawable(getPauseDrawable());
                            AudioPlayer.initMediaPlayer(url, Uri.fromFile(file), seekBar.getProgress());
                        }
                    }
                });
            } else {
                // When the file is incomplete, the label shows the attachment's size instead of a
                // duration, and seeking is blocked.
                audioDurationView.setText(LiveChatUtil.getDisplayFileSize("" + meta.getSize()));
                setSeekBarEnabled(false);
                // A download may already be running for this URL, for example one started before
                // the row was recycled. In that case the progress UI is attached again, spinning
                // until the first progress event arrives.
                if(FileDownloader.getInstance().isAlreadyDownloading(url)) {
                    downloadprogressParent.setVisibility(View.VISIBLE);
                    actionParent.setVisibility(View.GONE);
                    cancelIconView.setImageDrawable(LiveChatUtil.changeDrawableColor(cancelIconView.getContext(), R.drawable.salesiq_vector_cancel, Color.WHITE));
                    downloadProgressview.setVisibility(View.VISIBLE);
                    if(!downloadProgressview.isIndeterminate()) {
                        downloadProgressview.setIndeterminate(true);
                    }
                    FileDownloader.getInstance().setListener(url, new FileDownloadingListener() {
                        @Override
                        public void onProgressUpdate(int count, int length) {
                            ChatActivity chatActivity = (ChatActivity) itemView.getContext();
                            if(chatActivity != null && LiveChatUtil.isActivityLive(chatActivity)) {
                                // Recycled rows stay bound to their old listener, so events for
                                // any message other than the one last rendered are ignored.
                                if (getAdapterPosition() == RecyclerView.NO_POSITION || boundMessage != message) {
                                    return;
                                }
                                if (downloadProgressview.isIndeterminate()) {
                                    downloadProgressview.stopAnimation();
                                    downloadProgressview.setIndeterminate(false);
                                }
                                // Only count is shown, and length is not used.
                                downloadProgressview.setProgress(count);
                            }
                        }

                        @Override
                        public void onDownloadComplete() {
                            ChatActivity chatActivity = (ChatActivity) itemView.getContext();
                            if(chatActivity != null && LiveChatUtil.isActivityLive(chatActivity)) {
                                if (getAdapterPosition() == RecyclerView.NO_POSITION || boundMessage != message) {
                                    return;
                                }
                                // render checks the disk and the downloader again, so a finished
                                // file now shows the playback controls.
                                render(message, isLastMessage);
                            }
                        }

                        @Override
                        public void onDownloadFailed() {
                            ChatActivity chatActivity = (ChatActivity) itemView.getContext();
                            if(chatActivity != null && LiveChatUtil.isActivityLive(chatActivity)) {
                                if (getAdapterPosition() == RecyclerView.NO_POSITION || boundMessage != message) {
                                    return;
                                }
                                render(message, isLastMessage);
                            }
                        }

                        @Override
                        public void onDownloadStarted() {

                        }
                    });

                    downloadprogressParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling removes the URL from the downloader and binds again,
                            // which lets render decide the state from scratch.
                            FileDownloader.getInstance().remove(url);
                            render(message, isLastMessage);
                        }
                    });

                    actionParent.setOnClickListener(null);
                } else {
                    downloadprogressParent.setVisibility(View.GONE);
                    actionParent.setVisibility(View.VISIBLE);
                    actionButton.setImageDrawable(getDownloadDrawable());

                    downloadprogressParent.setOnClickListener(null);

                    actionParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The progress UI is shown at once so the tap gets visible feedback.
                            // The following render attaches the progress listener whenever the
                            // downloader reports this URL as downloading.
                            FileDownloader.getInstance().downloadFile(url, ImageUtils.INSTANCE.getFileName(meta.getfName(), message.getStime()), meta.getSize(), null);
                            downloadprogressParent.setVisibility(View.VISIBLE);
                            actionParent.setVisibility(View.GONE);
                            cancelIconView.setImageDrawable(LiveChatUtil.changeDrawableColor(cancelIconView.getContext(), R.drawable.salesiq_vector_cancel, Color.WHITE));
                            downloadProgressview.setVisibility(View.VISIBLE);

                            render(message, isLastMessage);
                        }
                    });
                }
            }
        } else if (message.getStatus() == ZohoLDContract.MSGSTATUS.SENDING.value() || message.getStatus() == ZohoLDContract.MSGSTATUS.FAILURE.value()) {
            // While a message is sending or has failed, the attachment's url field is used as the
            // local path of the file being uploaded.
            File file = new File(meta.getUrl());

            String audioDuration;
            try {
                audioDuration = getMediaDuration(file);
                if(audioDuration == null) {
                    audioDuration = "0";
                }
            } catch (Exception e) {
                audioDuration = "0";
                e.printStackTrace();
            }

            // The duration comes from the local file. Seeking stays blocked, and no play button is
            // shown in this branch.
            audioDurationView.setText(getFormattedMediaDuration(audioDuration));
            setSeekBarEnabled(false);
            // The resend icon appears for failed messages, and also for sending messages when no
            // upload is running for this path.
            if(message.getStatus() == ZohoLDContract.MSGSTATUS.FAILURE.value() || !FileUploader.getInstance().isAlreadyUploading(meta.getUrl())) {
                downloadprogressParent.setVisibility(View.VISIBLE);
                actionParent.setVisibility(View.GONE);
                downloadProgressview.setVisibility(View.GONE);
                cancelIconView.setImageResource(R.drawable.salesiq_vector_resend);

                downloadprogressParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resending does nothing when the chat status is 6. Otherwise the message
                        // is marked SENDING, saved, and a refresh for its chid is broadcast before
                        // the upload restarts. File names starting with "log_" pass true to the
                        // uploader.
                        if (chat.getStatus() != 6) {
                            message.setStatus(ZohoLDContract.MSGSTATUS.SENDING.value());
                            CursorUtility.INSTANCE.syncMessage(v.getContext().getContentResolver(), message);
                            Intent intent = new Intent("receivelivechat");
                            intent.putExtra("message", "refreshchat");
                            intent.putExtra("chid", message.getChid());
                            LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(intent);
                            FileUploader.getInstance().uploadFile(meta.getUrl(), message, meta.getfName().startsWith("log_"));
                        }
                    }
                });
            } else {
                // While an upload is running, the cancel icon and a spinner are shown until the
                // first progress event arrives.
                downloadprogressParent.setVisibility(View.VISIBLE);
                actionParent.setVisibility(View.GONE);
                cancelIconView.setImageDrawable(LiveChatUtil.changeDrawableColor(cancelIconView.getContext(), R.drawable.salesiq_vector_cancel, Color.WHITE));
                downloadProgressview.setVisibility(View.VISIBLE);
                if(!downloadProgressview.isIndeterminate()) {
                    downloadProgressview.setIndeterminate(true);
                }
                FileUploader.getInstance().setListener(message, meta.getUrl(), new FileUploadingListener() {
                    @Override
                    public void onProgressUpdate(int count, int length) {
                        ChatActivity chatActivity = (ChatActivity) itemView.getContext();
                        if(chatActivity != null && LiveChatUtil.isActivityLive(chatActivity)) {
                            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                                return;
                            }
                            if (downloadProgressview.isIndeterminate()) {
                                downloadProgressview.stopAnimation();
                                downloadProgressview.setIndeterminate(false);
                            }
                            downloadProgressview.setProgress(count);
                        }
                    }
                });

                downloadprogressParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After the upload is removed, render shows the resend icon as long as the
                        // message status is still SENDING or FAILURE.
                        FileUploader.getInstance().remove(meta.getUrl());
                        render(message, isLastMessage);
                    }
                });
            }
        }
    }

    /**
     * Builds the download link: the service URL and screen name, then download.ls with fsize, url,
     * fName, chid, an optional visitorid and isconversation=true. Only fName is URL-encoded; for
     * example "my song.mp3" becomes "my+song.mp3". If encoding fails, the error is printed and
     * fName is left out.
     */
    private String getUri(SalesIQMessageAttachment meta, boolean isQueued) {
        String url = UrlUtil.getServiceUrl() + "/" + (isQueued ? LiveChatUtil.getScreenName() : LiveChatUtil.getScreenName()) + "/download.ls?";
        url += "fsize=" + meta.getSize() + "&url=" + meta.getUrl();
        try {
            url += "&fName=" + URLEncoder.encode(meta.getfName(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        url += "&chid=" + chat.getChid();

        // The visitorid parameter is added only when the chat has a visitor id.
        if(chat.getVisitorid() != null) {
            url += "&visitorid=" + chat.getVisitorid();
        }
        url = url + "&isconversation=true";

        return url;
    }

    private void setSeekBarEnabled(boolean enable) {
        // Consuming the touch events keeps the user from seeking.
        if(enable) {
            // Returning false lets the SeekBar handle touches normally. Each call replaces the
            // earlier touch listener, because a view holds only one.
            seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        } else {
            // Setting the progress from code still works while touches are blocked, so playback
            // progress can still move the bar.
            seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }
}
