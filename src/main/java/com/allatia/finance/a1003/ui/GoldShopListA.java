/*
 * A plain screen that shows only the gold title in the default plain-screen layout.
 */
package com.allatia.finance.a1003.ui;

import com.allatia.finance.R;
import com.allatia.finance.a0000.ui.PlainScreenActivity;

public class GoldShopListA extends PlainScreenActivity {
    public GoldShopListA() {
        super(R.string.title_gold);
    }
}
