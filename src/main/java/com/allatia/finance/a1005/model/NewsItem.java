/*
 * Plain field holder that PointsHelper fills from each list entry's JSON, with "" for every
 * missing field.
 */
package com.allatia.finance.a1005.model;

/**
 * One entry of the home news feed. Type "0" with a linkUrl is a link (an ad when advertKey is set);
 * other types are articles opened by id.
 */
public class NewsItem {
    public String type;
    public String linkUrl;
    public String advertKey;
    public String title;
    public String time;
    public String imageUrl;
    public String id;
    public String subtitleType;
    public String subtitle;
}
