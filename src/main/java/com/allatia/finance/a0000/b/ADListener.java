/*
 * Callback through which an ad page passes its title and link.
 */
package com.allatia.finance.a0000.b;

/**
 * Told the home ad's title and link by the ad page that shows it.
 */
public interface ADListener {
    void setAdInfo(String title, String url);
}
