/*
 * A plain screen that only hands PlainScreenActivity the title_calendar string resource.
 */
package com.allatia.finance.m1006.view;

import com.allatia.finance.R;
import com.allatia.finance.a0000.ui.PlainScreenActivity;

public class M1006FA extends PlainScreenActivity {
    public M1006FA() {
        super(R.string.title_calendar);
    }
}
