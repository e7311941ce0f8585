/*
 * Replaces the framework's sandbox-intent check with a constant false, so every Intent started in
 * these tests takes the ordinary activity launch path.
 */
package com.allatia.finance.host;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Host fix: SDK 35's activity launch asks this with a null system context; no intent is a sandbox one here. */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
