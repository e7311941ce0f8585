/*
 * A plain screen that only hands PlainScreenActivity the title_fresh_news string resource.
 */
package com.allatia.finance.m1005.ui;

import com.allatia.finance.R;
import com.allatia.finance.a0000.ui.PlainScreenActivity;

public class FreshNewsFA extends PlainScreenActivity {
    public FreshNewsFA() {
        super(R.string.title_fresh_news);
    }
}
