/*
 * Binds one article to a list row: its title, a view count, and a like count that is shown only
 * when the article has likes. The constructor looks up the views, sets the regular font, and tints
 * the like icon once, because that icon is the same for every article. render sets the per-article
 * content each time the row is bound and wires the click to the stored listener.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQArticle;
import com.zoho.livechat.android.ui.listener.ArticlesClickListener;
import com.zoho.livechat.android.utils.LiveChatUtil;

public class ArticlesViewHolder extends RecyclerView.ViewHolder {

    private TextView nameView;
    private ImageView iconView;
    private TextView viewsTextView;
    private TextView likesView;
    private ImageView likesIcon;
    private View separatorView;
    private ArticlesClickListener listener;

    public ArticlesViewHolder(View view, ArticlesClickListener listener) {
        super(view);
        this.listener = listener;
        iconView = itemView.findViewById(R.id.siq_article_icon);
        nameView = itemView.findViewById(R.id.siq_article_name);
        nameView.setTypeface(DeviceConfig.getRegularFont());
        viewsTextView = itemView.findViewById(R.id.siq_article_views);
        viewsTextView.setTypeface(DeviceConfig.getRegularFont());
        likesView = itemView.findViewById(R.id.siq_article_likes);
        likesView.setTypeface(DeviceConfig.getRegularFont());
        // Looked up through the constructor argument rather than itemView; after super(view) both
        // refer to the same view.
        separatorView = view.findViewById(R.id.siq_article_separatorview);
        likesIcon = itemView.findViewById(R.id.siq_articles_likes_icon);
        likesIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(likesIcon.getContext(), R.drawable.salesiq_vector_like_flat, Color.parseColor("#b36f7c8e")));
    }

    public void render(SalesIQArticle article) {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.parseColor("#f1f2f3"));
        iconView.setBackground(bg);
        iconView.setImageDrawable(LiveChatUtil.changeDrawableColor(iconView.getContext(), R.drawable.salesiq_vector_article, Color.parseColor("#6f7c8e")));
        nameView.setText(article.getMessage());
        String views;
        // 2 or more views use the plural format, while 0 or 1 use the singular one.
        if (article.getVisitors_viewed() > 1) {
            views = String.format(viewsTextView.getContext().getString(R.string.articles_views_many), article.getVisitors_viewed());
        } else {
            views = String.format(viewsTextView.getContext().getString(R.string.articles_views_one), article.getVisitors_viewed());
        }
        viewsTextView.setText(views);
        // The separator, count and icon are shown or hidden together. Both branches set visibility
        // explicitly because a recycled row keeps its previous visibility; an article with 3 likes
        // followed by one with 0 would otherwise leave the like section showing.
        if (article.getVisitors_liked() > 0) {
            separatorView.setVisibility(View.VISIBLE);
            likesView.setVisibility(View.VISIBLE);
            likesIcon.setVisibility(View.VISIBLE);
            likesView.setText(String.valueOf(article.getVisitors_liked()));
        } else {
            separatorView.setVisibility(View.GONE);
            likesView.setVisibility(View.GONE);
            likesIcon.setVisibility(View.GONE);
        }
        // Replaced on every bind so the click reports the article currently shown; a null listener
        // makes the click do nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onArticleClicked(article);
                }
            }
        });
    }
}
