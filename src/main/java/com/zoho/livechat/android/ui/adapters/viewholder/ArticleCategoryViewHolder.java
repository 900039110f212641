/*
 * Binds one article category to a list row. The constructor looks up the name, count and icon
 * views once and applies the regular font. render fills those views for each category shown and
 * attaches a click handler that passes the bound category to the stored listener.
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
import com.zoho.livechat.android.models.SalesIQArticleCategory;
import com.zoho.livechat.android.ui.listener.ArticleCategoryClickListener;
import com.zoho.livechat.android.utils.LiveChatUtil;

public class ArticleCategoryViewHolder extends RecyclerView.ViewHolder {

    private TextView nameView;
    private TextView articlesCountView;
    private ImageView iconView;
    private ArticleCategoryClickListener clickListener;

    public ArticleCategoryViewHolder(View itemView, ArticleCategoryClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        nameView = itemView.findViewById(R.id.siq_dept_name);
        nameView.setTypeface(DeviceConfig.getRegularFont());
        articlesCountView = itemView.findViewById(R.id.siq_articles_count);
        articlesCountView.setTypeface(DeviceConfig.getRegularFont());
        iconView = itemView.findViewById(R.id.siq_dept_icon);
    }

    /**
     * Runs on every bind, including when a recycled row is reused, so every view is set again here
     * rather than in the constructor.
     */
    public void render(SalesIQArticleCategory category) {
        // A new oval background with a fixed fill is built on each call, not shared between rows.
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.parseColor("#f1f2f3"));
        iconView.setBackground(bg);
        iconView.setImageDrawable(LiveChatUtil.changeDrawableColor(iconView.getContext(), R.drawable.salesiq_vector_article, Color.parseColor("#6f7c8e")));
        nameView.setText(category.getCanned_category_name());
        String count;
        // Only counts above one take the plural string; zero and one both use the singular string,
        // so a count of 0 also gets the singular wording.
        if (category.getCount() > 1) {
            count = String.format(articlesCountView.getContext().getString(R.string.articles_counts_many), category.getCount());
        } else {
            count = String.format(articlesCountView.getContext().getString(R.string.articles_counts_one), category.getCount());
        }
        articlesCountView.setText(count);
        // Replaced on each render so a reused row reports the category it now shows, not the one
        // it showed before.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onCategoryClicked(category);
                }
            }
        });
    }
}
