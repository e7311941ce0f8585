package com.allatia.finance.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Host fix: the framework's TabSpec, whose setContent(Intent) starts the tab's activity. */
@Implements(TabHost.TabSpec.class)
public class ShadowRealTabSpec {
}
