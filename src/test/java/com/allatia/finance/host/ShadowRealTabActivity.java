package com.allatia.finance.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

/** Host fix: replaces Robolectric's fake TabActivity shadow so that the framework's own code runs. */
@Implements(TabActivity.class)
public class ShadowRealTabActivity extends ShadowRealActivityGroup {
}
