/*
 * A plain screen that shows only the tools title in the shared layout.
 */
package com.allatia.finance.a1003.ui;

import com.allatia.finance.R;
import com.allatia.finance.a0000.ui.PlainScreenActivity;

public class A1003ListA extends PlainScreenActivity {
    public A1003ListA() {
        super(R.string.title_tools);
    }
}
