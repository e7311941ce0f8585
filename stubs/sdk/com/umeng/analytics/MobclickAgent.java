// Stand-in for the Umeng analytics SDK (com.umeng.umsdk:common on Maven Central, whose classes the JVM's
// bytecode verifier rejects under Robolectric): it keeps the calls the app makes and logs each report under
// the tag "Analytics" instead of sending it.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    /** Reports an event. */
    public static void onEvent(Context context, String eventId) {
        Log.i("Analytics", "event " + eventId + " from " + context.getClass().getSimpleName());
    }

    /** Reports that a screen was paused. */
    public static void onPause(Context context) {
        Log.i("Analytics", "pause " + context.getClass().getSimpleName());
    }

    /** Reports that a screen was resumed. */
    public static void onResume(Context context) {
        Log.i("Analytics", "resume " + context.getClass().getSimpleName());
    }
}
