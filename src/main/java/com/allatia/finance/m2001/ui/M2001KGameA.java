package com.allatia.finance.m2001.ui;

import com.allatia.finance.R;
import com.allatia.finance.a0000.ui.PlainScreenActivity;

public class M2001KGameA extends PlainScreenActivity {
    public M2001KGameA() {
        super(R.string.title_kgame);
    }
}
