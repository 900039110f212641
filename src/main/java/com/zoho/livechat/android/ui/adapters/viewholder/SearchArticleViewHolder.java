/*
 * Binds one row of an article search list: the article title, plus an optional header marking it
 * as a recent search or a recently viewed article. A tap on the title row passes the bound article
 * to the click listener given at construction.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQArticle;
import com.zoho.livechat.android.ui.listener.SearchArticleClickListener;

public class SearchArticleViewHolder  extends RecyclerView.ViewHolder {

	private TextView searchHeader;
	private TextView articleName;
	private LinearLayout articleNameLayout;
	private SearchArticleClickListener clickListener;

	public SearchArticleViewHolder(View view, final SearchArticleClickListener clickListener) {
		super(view);
		this.clickListener = clickListener;
		searchHeader = (TextView)view.findViewById(R.id.siq_search_header);
		searchHeader.setTypeface(DeviceConfig.getMediumFont());

		articleName = (TextView)view.findViewById(R.id.siq_search_article_title);
		articleName.setTypeface(DeviceConfig.getRegularFont());
		articleNameLayout = (LinearLayout)view.findViewById(R.id.siq_search_title_layout);
	}

	public void render(final SalesIQArticle article, boolean showRecentSearch, boolean showRecentViewed) {
		// When both flags are true, the recent-search label wins; with both false the header is
		// hidden.
		if(showRecentSearch == true || showRecentViewed == true){
			searchHeader.setVisibility(View.VISIBLE);
			if(showRecentSearch){
				searchHeader.setText(R.string.articles_recent_search);
			}else{
				searchHeader.setText(R.string.articles_recent_viewed);
			}
			
		}else{
			searchHeader.setVisibility(View.GONE);
		}
		articleName.setText(article.getMessage());

		// With a null listener no click handler is installed, so the title row does nothing on
		// tap.
		if(clickListener != null){
			articleNameLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clickListener.onSearchClicked(article);
				}
			});
		}
	}

}
