/*
 * Builds a plain-text ACTION_SEND intent whose text is the title, a space and the URL, and starts
 * it through a chooser titled with the page title.
 */
package com.allatia.finance.a0000.util;

import android.content.Context;
import android.content.Intent;

/**
 * Shares a page through the system's share chooser.
 */
public class AdManager {

    public void share(Context context, String title, String url) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, title + " " + url);
        context.startActivity(Intent.createChooser(send, title));
    }
}
