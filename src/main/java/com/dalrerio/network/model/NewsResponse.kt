/*
 * Gson mapping for the news feed reply. Every field has a null default, so missing keys stay null.
 * Because data holds List<NewsItem?>, a JSON null entry arrives as a null element and must be
 * checked.
 */
package com.dalrerio.network.model

import com.google.gson.annotations.SerializedName

/**
 * The reply of api/news-feed: one page of news items.
 */
data class NewsResponse(
    @SerializedName("msg") val msg: String? = null,
    @SerializedName("flag") val flag: Int? = null,
    @SerializedName("data") val data: List<NewsItem?>? = null
) {
    /**
     * One news entry. It carries a news_url and a separate shareable_news_url.
     */
    data class NewsItem(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("image") val image: String? = null,
        @SerializedName("content") val content: String? = null,
        @SerializedName("created_at") val createdAt: String? = null,
        @SerializedName("news_url") val news_url: String? = null,
        @SerializedName("shareable_news_url") val shareable_news_url: String? = null
    )
}
