/*
 * Base for simple screens: a subclass passes a title string resource, and optionally a layout, to
 * the constructor, and onCreate inflates that layout and sets the title.
 */
package com.allatia.finance.a0000.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.allatia.finance.R;

/**
 * A screen that shows only its title under the toolbar.
 */
public class PlainScreenActivity extends BaseActivity {
    private final int layoutRes;
    private final int titleRes;

    /**
     * Uses the shared plain-screen layout.
     */
    protected PlainScreenActivity(int titleRes) {
        this(R.layout.a0000_plain_screen, titleRes);
    }

    /** The layout holds a0000_toolbar and title_textview. */
    protected PlainScreenActivity(int layoutRes, int titleRes) {
        this.layoutRes = layoutRes;
        this.titleRes = titleRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById is called, or the title view cannot be found.
        setContentView(layoutRes);
        ((TextView) findViewById(R.id.title_textview)).setText(titleRes);
    }
}
