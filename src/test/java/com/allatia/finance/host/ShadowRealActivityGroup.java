package com.allatia.finance.host;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

/** Host fix: lets ActivityGroup's own LocalActivityManager start the embedded tab activities. */
@Implements(ActivityGroup.class)
public class ShadowRealActivityGroup extends ShadowEmbeddedActivity {
}
