/*
 * Public fields filled from the notice JSON's content and url.
 */
package com.allatia.finance.a1005.a;

/**
 * The home notice: its text and the link it opens.
 */
public class TabData {
    public String content;
    public String url;
}
