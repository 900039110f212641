/*
 * Shows a chat's messages in a RecyclerView, reading each row from a database cursor.
 * getItemViewType packs the message's side and type into one view type. onCreateViewHolder unpacks
 * it, inflates a left or right base layout, puts the layout for that message type into its
 * container and builds the matching holder. onBindViewHolder reads the row that shows directly
 * below to decide avatar, time and spacing, then calls the holder's render for the message type.
 * The cursor position is shared state: each method moves it before reading. A tap on a message
 * flips which single row always shows its time.
 */
package com.zoho.livechat.android.ui.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesAttachmentViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesAudioViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesBaseViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesFeedbackViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesImageViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesInfoViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesLocationViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesRequestLogViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesTextViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesTypingViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetArticlesViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetCalendarViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetHappinessRatingViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetImageViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetLikeRatingViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetLinksViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetLocationViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetSelectionViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetSliderViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetStarRatingViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetTimeslotViewHolder;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.MarkDownUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class MessagesAdapter extends RecyclerView.Adapter {

    /**
     * Rows are read by absolute position, and the cursor position is shared by getItemViewType and
     * onBindViewHolder, so every read is preceded by moveToPosition. A null cursor gives an empty
     * list.
     */
    private Cursor messagescursor;
    /**
     * Passed to each holder when it is built, so holders made before a changeCursor call keep the
     * earlier chat object.
     */
    private SalesIQChat chat;
    private MessagesItemClickListener itemClickListener;
    /**
     * Built once in the constructor and shared by every image holder.
     */
    private DisplayImageOptions displayImageOptions;
    /**
     * Chooses which neighbour counts as the next message in onBindViewHolder: position - 1 when
     * true, position + 1 when false.
     */
    private boolean reverselayout;
    /**
     * Adapter position whose time was turned on by a tap; -1 means no row.
     */
    private int currenttimeposition = -1;
    /**
     * Handed to holders in onCreateViewHolder, so it reaches only holders created after
     * setWidgetListener is called.
     */
    private MessagesWidgetListener widgetListener;

    /**
     * Image options cache in memory and on disk, follow EXIF orientation and decode as RGB_565.
     * RGB_565 uses 2 bytes per pixel and has no alpha, where ARGB_8888 uses 4.
     */
    public MessagesAdapter(Cursor messagescursor, SalesIQChat chat, boolean reverselayout, MessagesItemClickListener itemClickListener) {
        this.messagescursor = messagescursor;
        this.chat = chat;
        this.itemClickListener = itemClickListener;
        this.reverselayout = reverselayout;
        Builder builder = new Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        Bitmap.Config enums = Bitmap.Config.RGB_565;
        builder.bitmapConfig(enums);
        this.displayImageOptions = builder.build();
    }

    /**
     * Toggles the forced time on a row. Example: with none on, a tap on 5 turns 5 on and refreshes
     * 5. A tap on 8 then turns 8 on and refreshes 8 and 5. A second tap on 8 turns it off.
     */
    private void showTime(int position) {
        int previousTimePosition = currenttimeposition;
        currenttimeposition = position;
        // Tapping the row that is already on clears the marker back to -1.
        if (previousTimePosition == position) {
            currenttimeposition = -1;
        }
        // getAdapterPosition gives -1 for a holder that is not bound, and in that case no row is
        // refreshed.
        if (position != -1) {
            notifyItemChanged(position);
            if (previousTimePosition != -1) {
                notifyItemChanged(previousTimePosition);
            }
        }
    }

    /**
     * Replaces cursor, chat and orientation together and redraws every row. Nothing here closes
     * the previous cursor, and currenttimeposition is kept as it was.
     */
    public void changeCursor(Cursor messagescursor, SalesIQChat chat, boolean reverselayout) {
        this.messagescursor = messagescursor;
        this.chat = chat;
        this.reverselayout = reverselayout;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (messagescursor == null) {
            return 0;
        }
        return messagescursor.getCount();
    }

    // The view type holds the side in the hundreds (1 = left, 2 = right) and the message type in the remainder.
    @Override
    public int getItemViewType(int position) {
        // Leaves the cursor on this row; onBindViewHolder moves it again before it reads.
        messagescursor.moveToPosition(position);
        int mtype = messagescursor.getInt(messagescursor.getColumnIndex("TYPE"));

        // Info rows (type 5) use the single INFO view type, with no side.
        if (mtype == 5) {
            return ViewTypes.INFO;
        }

        String sender = messagescursor.getString(messagescursor.getColumnIndex("SENDER"));

        // Type 1 always goes on the right, whatever the sender. For other types, a sender starting
        // with "$" gives the right side and any other sender, null included, gives the left.
        // Example: type 3 from "$x" gives 203, and from "abc" gives 103.
        if (mtype == 1) {
            return mtype + 200;
        }
        if (sender != null && sender.startsWith("$")) {
            return mtype + 200;
        } else {
            return mtype + 100;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // nextMessage stays null at the end of the list in the chosen direction: position 0 when
        // reversed, the last index otherwise.
        SalesIQMessage nextMessage = null;
        // In a reversed layout position 0 is drawn at the bottom, so position - 1 is the row shown
        // below. Only the second move in each branch is used to build nextMessage.
        if (reverselayout) {
            if (position != getItemCount() - 1) {
                messagescursor.moveToPosition(position + 1);
            }
            if (position != 0) {
                messagescursor.moveToPosition(position - 1);
                nextMessage = new SalesIQMessage(messagescursor);
            }
        } else {
            if (position != 0) {
                messagescursor.moveToPosition(position - 1);
            }
            if (position != getItemCount() - 1) {
                messagescursor.moveToPosition(position + 1);
                nextMessage = new SalesIQMessage(messagescursor);
            }
        }
        // The cursor must be back on this row before the message is built. The isFirst() calls
        // further down also depend on the cursor being here.
        messagescursor.moveToPosition(position);
        SalesIQMessage message = new SalesIQMessage(messagescursor);

        // Info rows skip the avatar, time, spacing and click setup.
        if (holder instanceof MessagesInfoViewHolder) {
            ((MessagesInfoViewHolder) holder).render(message);
            return;
        }

        final MessagesBaseViewHolder baseViewHolder = ((MessagesBaseViewHolder) holder);
        // Reset first because holders are reused, and a stale avatar state would otherwise carry
        // over. Only left-side rows can show an avatar, and only when operator images are enabled.
        baseViewHolder.setAvatarVisibility(View.GONE);
        if (LiveChatUtil.canShowOperatorImageInChat() && baseViewHolder.isLeft()) {
            // INVISIBLE keeps the avatar's space, so bubbles in a run stay aligned. Only the last
            // message of a run from one sender draws the avatar. A null sender on the current
            // message never matches.
            if (nextMessage != null && LiveChatUtil.getString(nextMessage.getSender()).equals(message.getSender())) {
                baseViewHolder.setAvatarVisibility(View.INVISIBLE);
            } else {
                baseViewHolder.setAvatarVisibility(View.VISIBLE);
            }
        }
        // Typing indicators never show a time.
        if (holder instanceof MessagesTypingViewHolder) {
            baseViewHolder.setTimeVisibility(View.GONE);
        } else {
            // The tapped row always shows its time. Otherwise the time shows only on the last
            // message of a run from the same sender, because a matching next message hides it.
            if (currenttimeposition == position) {
                baseViewHolder.setTimeVisibility(View.VISIBLE);
            } else if (nextMessage != null && LiveChatUtil.getString(nextMessage.getSender()).equals(message.getSender())) {
                baseViewHolder.setTimeVisibility(View.GONE);
            } else {
                baseViewHolder.setTimeVisibility(View.VISIBLE);
            }
        }

        // getAdapterPosition is read at click time, not the bound position, so it stays right
        // after rows are inserted. The toggle runs only when an item click listener was given.
        baseViewHolder.getMsgParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    showTime(holder.getAdapterPosition());
                }
            }
        });

        // Gap below a bubble: 16dp before a different sender, or at the end of the list, and 4dp
        // inside a run from one sender.
        int margin = DeviceConfig.dpToPx(16.0F);
        if (nextMessage != null && LiveChatUtil.getString(nextMessage.getSender()).equals(message.getSender())) {
            margin = DeviceConfig.dpToPx(4.0F);
        }
        baseViewHolder.setMarginBottom(margin);
        // Returning true consumes the long press, so the click toggle does not also fire. The
        // listener captures the message built for this bind.
        baseViewHolder.getMsgParentView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                itemClickListener.onMessageLongClick(message);
                return true;
            }
        });

        // Each cast must match the holder that onCreateViewHolder built for the same type number.
        // Types sharing a holder (9/13, 14/16, 17/18, 20/21) are grouped in the same way there.
        if (message.getMtype() == 1 || message.getMtype() == 2) {
            MessagesTextViewHolder textViewHolder = ((MessagesTextViewHolder) holder);
            // MarkDownUtil.isLineBreak on the text decides whether the bubble background is
            // hidden, and this is set before render.
            textViewHolder.setHideBackground(MarkDownUtil.isLineBreak(message.getText()));
            // isFirst() is true only for position 0, since the cursor sits on the bound row.
            textViewHolder.render(message, messagescursor.isFirst());
        } else if (message.getMtype() == 3) {
            ((MessagesImageViewHolder) holder).render(message, messagescursor.isFirst());
        } else if (message.getMtype() == 4) {
            ((MessagesAttachmentViewHolder) holder).render(message, messagescursor.isFirst());
        } else if (message.getMtype() == 7) {
            ((MessagesAudioViewHolder) holder).render(message, messagescursor.isFirst());
        } else if (message.getMtype() == 24) {
            ((MessagesLocationViewHolder) holder).render(message, messagescursor.isFirst());
        } else if (message.getMtype() == 23) {
            ((MessagesTypingViewHolder) holder).render(message, messagescursor.isFirst());
        } else if (message.getMtype() == 25) {
            ((MessagesFeedbackViewHolder) holder).render(message, messagescursor.isFirst());
        } else if (message.getMtype() == 26) {
            ((MessagesRequestLogViewHolder) holder).render(message, messagescursor.isFirst());
        } else if (message.getMtype() == 9 || message.getMtype() == 13) {
            ((MessagesWidgetSelectionViewHolder) holder).render(message, messagescursor.isFirst());
        } else if (message.getMtype() == 11) {
            ((MessagesWidgetHappinessRatingViewHolder) holder).render(message, messagescursor.isFirst());
        } else if (message.getMtype() == 12) {
            ((MessagesWidgetLikeRatingViewHolder) holder).render(message, messagescursor.isFirst());
        } else if (message.getMtype() == 14 || message.getMtype() == 16) {
            ((MessagesWidgetCalendarViewHolder) holder).render(message, messagescursor.isFirst());
        } else if (message.getMtype() == 17 || message.getMtype() == 18) {
            ((MessagesWidgetTimeslotViewHolder) holder).render(message, messagescursor.isFirst());
        } else if (message.getMtype() == 20 || message.getMtype() == 21) {
            ((MessagesWidgetSliderViewHolder) holder).render(message, messagescursor.isFirst());
        } else if (message.getMtype() == 15) {
            ((MessagesWidgetStarRatingViewHolder) holder).render(message, messagescursor.isFirst());
        } else if (message.getMtype() == 19) {
            ((MessagesWidgetLocationViewHolder) holder).render(message, messagescursor.isFirst());
        } else if (message.getMtype() == 10) {
            ((MessagesWidgetLinksViewHolder) holder).render(message, messagescursor.isFirst());
        } else if (message.getMtype() == 8) {
            ((MessagesWidgetImageViewHolder) holder).render(message, messagescursor.isFirst());
        } else if (message.getMtype() == 22) {
            ((MessagesWidgetArticlesViewHolder) holder).render(message, messagescursor.isFirst());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewtype) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // INFO is checked before decoding, since 3 / 100 would give side 0.
        if (viewtype == ViewTypes.INFO) {
            View nview = inflater.inflate(R.layout.siq_item_msg_info, parent, false);
            return new MessagesInfoViewHolder(nview);
        }

        // Decodes the value from getItemViewType. Example: 203 gives side 2 and message type 3, an
        // image on the right.
        int type = viewtype / 100;
        int mtype = viewtype % 100;

        View nview;
        // Any side other than CHAT_LEFT gets the right-hand base layout.
        if (type == ViewTypes.CHAT_LEFT) {
            nview = inflater.inflate(R.layout.siq_item_msg_base_left, parent, false);
        } else {
            nview = inflater.inflate(R.layout.siq_item_msg_base_right, parent, false);
        }

        // Content is inflated against parent for its layout params without attaching, then added
        // into the base layout's container.
        ViewGroup container = (RelativeLayout) nview.findViewById(R.id.siq_msg_container);
        MessagesBaseViewHolder nviewholder = null;
        // Holders that serve two type numbers also receive mtype, so they can tell the two apart.
        switch (mtype) {
            case 26:
                container.addView(inflater.inflate(R.layout.siq_item_msg_requestlog, parent, false));
                nviewholder = new MessagesRequestLogViewHolder(nview, chat, type == ViewTypes.CHAT_LEFT, itemClickListener);
                break;
            case 25:
                container.addView(inflater.inflate(R.layout.siq_item_msg_feedback, parent, false));
                nviewholder = new MessagesFeedbackViewHolder(nview, chat, type == ViewTypes.CHAT_LEFT);
                break;
            case 24:
                container.addView(inflater.inflate(R.layout.siq_item_msg_location, parent, false));
                nviewholder = new MessagesLocationViewHolder(nview, chat, type == ViewTypes.CHAT_LEFT);
                break;
            case 3:
                container.addView(inflater.inflate(R.layout.siq_item_msg_img, parent, false));
                nviewholder = new MessagesImageViewHolder(nview, chat, type == ViewTypes.CHAT_LEFT ? true : false, displayImageOptions, itemClickListener);
                break;
            case 4:
                container.addView(inflater.inflate(R.layout.siq_item_msg_att, parent, false));
                nviewholder = new MessagesAttachmentViewHolder(nview, chat, type == ViewTypes.CHAT_LEFT ? true : false, itemClickListener);
                break;
            case 7:
                container.addView(inflater.inflate(R.layout.siq_item_msg_audio, parent, false));
                nviewholder = new MessagesAudioViewHolder(nview, chat, type == ViewTypes.CHAT_LEFT ? true : false, itemClickListener);
                break;
            case 14:
            case 16:
                container.addView(inflater.inflate(R.layout.siq_item_msg_widget_calendar, parent, false));
                nviewholder = new MessagesWidgetCalendarViewHolder(nview, chat, type == ViewTypes.CHAT_LEFT, widgetListener, mtype);
                break;
            case 9:
            case 13:
                container.addView(inflater.inflate(R.layout.siq_item_msg_widget_selection, parent, false));
                nviewholder = new MessagesWidgetSelectionViewHolder(nview, chat, type == ViewTypes.CHAT_LEFT ? true : false, widgetListener, mtype);
                break;
            case 11:
                container.addView(inflater.inflate(R.layout.siq_item_msg_widget_happiness_rating, parent, false));
                nviewholder = new MessagesWidgetHappinessRatingViewHolder(nview, chat, type == ViewTypes.CHAT_LEFT ? true : false, widgetListener);
                break;
            case 12:
                container.addView(inflater.inflate(R.layout.siq_item_msg_widget_like_rating, parent, false));
                nviewholder = new MessagesWidgetLikeRatingViewHolder(nview, chat, type == ViewTypes.CHAT_LEFT ? true : false, widgetListener);
                break;
            case 17:
            case 18:
                container.addView(inflater.inflate(R.layout.siq_item_msg_widget_timeslot, parent, false));
                nviewholder = new MessagesWidgetTimeslotViewHolder(nview, chat, type == ViewTypes.CHAT_LEFT, widgetListener, mtype);
                break;
            case 20:
            case 21:
                container.addView(inflater.inflate(R.layout.siq_item_msg_widget_slider, parent, false));
                nviewholder = new MessagesWidgetSliderViewHolder(nview, chat, type == ViewTypes.CHAT_LEFT, widgetListener, mtype);
                break;
            case 15:
                container.addView(inflater.inflate(R.layout.siq_item_msg_widget_star_rating, parent, false));
                nviewholder = new MessagesWidgetStarRatingViewHolder(nview, chat, type == ViewTypes.CHAT_LEFT ? true : false, widgetListener);
                break;
            case 19:
                container.addView(inflater.inflate(R.layout.siq_item_msg_widget_location, parent, false));
                nviewholder = new MessagesWidgetLocationViewHolder(nview, chat, type == ViewTypes.CHAT_LEFT, widgetListener, mtype);
                break;
            case 10:
                container.addView(inflater.inflate(R.layout.siq_item_msg_widget_links, parent, false));
                nviewholder = new MessagesWidgetLinksViewHolder(nview, chat, type == ViewTypes.CHAT_LEFT ? true : false);
                break;
            case 8:
                container.addView(inflater.inflate(R.layout.siq_item_msg_widget_image, parent, false));
                nviewholder = new MessagesWidgetImageViewHolder(nview, chat, type == ViewTypes.CHAT_LEFT ? true : false);
                break;
            case 22:
                container.addView(inflater.inflate(R.layout.siq_item_msg_widget_articles, parent, false));
                nviewholder = new MessagesWidgetArticlesViewHolder(nview, chat, type == ViewTypes.CHAT_LEFT ? true : false);
                break;
            case 23:
                container.addView(inflater.inflate(R.layout.siq_item_typing, parent, false));
                nviewholder = new MessagesTypingViewHolder(nview, chat, type == ViewTypes.CHAT_LEFT ? true : false);
                break;
            // Types 1 and 2, and any type number not listed above, get the text layout.
            default:
                container.addView(inflater.inflate(R.layout.siq_item_msg_text, parent, false));
                nviewholder = new MessagesTextViewHolder(nview, chat, type == ViewTypes.CHAT_LEFT ? true : false, itemClickListener);
                break;
        }
        // Can be null if setWidgetListener has not been called yet.
        nviewholder.setWidgetListener(widgetListener);
        return nviewholder;
    }

    /**
     * Stops the typing animation and calls recycle on widget image holders before the holder is
     * reused for another row.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof MessagesTypingViewHolder) {
            ((MessagesTypingViewHolder) holder).clearAnimation();
        } else if (holder instanceof MessagesWidgetImageViewHolder) {
            ((MessagesWidgetImageViewHolder) holder).recycle();
        }
    }

    /**
     * Affects only holders created after this call.
     */
    public void setWidgetListener(MessagesWidgetListener widgetListener) {
        this.widgetListener = widgetListener;
    }

    /**
     * CHAT_LEFT and CHAT_RIGHT are the hundreds digit of an encoded view type. INFO is a whole
     * view type below 100, so it never collides with an encoded value.
     */
    public static class ViewTypes {
        static final int CHAT_LEFT = 1;
        static final int CHAT_RIGHT = 2;
        static final int INFO = 3;

        private ViewTypes() {
        }
    }
}
