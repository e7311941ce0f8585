// Stand-in for the Umeng analytics SDK, which no registry serves: it keeps the names the app
// calls and logs each report under the tag "Analytics" instead of sending it.
package com.umeng.a;

import android.content.Context;
import android.util.Log;

public class b_2 {

    /** Reports an event. */
    public static void a(Context context, String eventId) {
        Log.i("Analytics", "event " + eventId + " from " + context.getClass().getSimpleName());
    }

    /** Reports that a screen was paused. */
    public static void a(Context context) {
        Log.i("Analytics", "pause " + context.getClass().getSimpleName());
    }

    /** Reports that a screen was resumed. */
    public static void b(Context context) {
        Log.i("Analytics", "resume " + context.getClass().getSimpleName());
    }
}
