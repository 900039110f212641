/*
 * Binds one article department to a list row, showing its HTML-unescaped name and an article count
 * over an oval icon background. The constructor finds the views and sets their font once. render
 * runs on each bind and attaches a click handler that passes the bound department to the stored
 * listener.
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
import com.zoho.livechat.android.models.SalesIQArticleDepartments;
import com.zoho.livechat.android.ui.listener.ArticleDeptsClickListener;
import com.zoho.livechat.android.utils.LiveChatUtil;

public class ArticleDeptsViewHolder extends RecyclerView.ViewHolder {

    private TextView deptNameView;
    private TextView articlesCountView;
    private ImageView deptIcon;
    private ArticleDeptsClickListener clickListener;

    public ArticleDeptsViewHolder(View itemView, ArticleDeptsClickListener clickListener) {
        super(itemView);
        deptNameView = itemView.findViewById(R.id.siq_dept_name);
        deptNameView.setTypeface(DeviceConfig.getRegularFont());
        articlesCountView = itemView.findViewById(R.id.siq_articles_count);
        articlesCountView.setTypeface(DeviceConfig.getRegularFont());
        deptIcon = itemView.findViewById(R.id.siq_dept_icon);
        this.clickListener = clickListener;
    }

    public void render(SalesIQArticleDepartments articleDepartments) {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.parseColor("#f1f2f3"));
        // Only the background is set on the icon here; unlike the category and article rows, no
        // tinted image is applied.
        deptIcon.setBackground(bg);
        // The department name goes through unescapeHtml before display, while the category row
        // shows its name as given.
        deptNameView.setText(LiveChatUtil.unescapeHtml(articleDepartments.getDeptName()));
        String count;
        // A count of 2 selects the plural format, while 1 and also 0 fall to the singular format.
        if (articleDepartments.getCount() > 1) {
            count = String.format(articlesCountView.getContext().getString(R.string.articles_counts_many), articleDepartments.getCount());
        } else {
            count = String.format(articlesCountView.getContext().getString(R.string.articles_counts_one), articleDepartments.getCount());
        }
        articlesCountView.setText(count);

        // Set again on every bind so a recycled row reports the department it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onDeptClicked(articleDepartments);
            }
        });
    }
}
