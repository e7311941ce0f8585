/*
 * A plain screen whose only code hands PlainScreenActivity the title_early string resource.
 */
package com.allatia.finance.a1006.ui;

import com.allatia.finance.R;
import com.allatia.finance.a0000.ui.PlainScreenActivity;

public class MessageBoxA extends PlainScreenActivity {
    public MessageBoxA() {
        super(R.string.title_early);
    }
}
