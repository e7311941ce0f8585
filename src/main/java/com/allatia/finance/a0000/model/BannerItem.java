/*
 * Plain holder for one banner slide, filled through its setters; getImageUrl is a second reader of
 * src, so both getters return the same value.
 */
package com.allatia.finance.a0000.model;

/**
 * One slide of the home banner feed: its image (src), link (href), how the link opens (target) and
 * its title.
 */
public class BannerItem {
    /**
     * Every field starts null and stays null until its setter is called.
     */
    private String src;
    private String href;
    private String target;
    private String title;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The slide's image, which the feed gives as src. */
    public String getImageUrl() {
        return src;
    }
}
