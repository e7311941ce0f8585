package com.allatia.finance.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Host fix: the framework's TabHost, not Robolectric's fake one. */
@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {
}
