/*
 * Shadow for every Activity that answers getParent from the framework's own mParent field whenever
 * ShadowActivity reports no parent. The ActivityGroup and TabActivity shadows extend it, so
 * embedded tab screens see their hosting activity.
 */
package com.allatia.finance.host;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Host fix: an activity embedded by a TabActivity sees its real parent (Activity.mParent). */
@Implements(Activity.class)
public class ShadowEmbeddedActivity extends ShadowActivity {
    @RealObject
    private Activity self;

    @Implementation
    @Override
    public Activity getParent() {
        Activity parent = super.getParent();
        // Robolectric's answer is used when it is not null; otherwise the field the framework set
        // while embedding the activity is read.
        return parent != null ? parent : ReflectionHelpers.getField(self, "mParent");
    }
}
