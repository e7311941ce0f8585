/*
 * Result holder whose fields PointsHelper sets: loadNews leaves notice null, and loadNotice leaves
 * the list and the source null.
 */
package com.allatia.finance.a1005.a;

import com.allatia.finance.a1005.model.NewsItem;

import java.util.List;

/**
 * What a home feed returns: the news items and their source, or the notice.
 */
public class NewsDataHolder {
    public List<NewsItem> newsItems;
    public String source;
    public TabData notice;
}
