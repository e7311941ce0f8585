// Stand-in for Tencent's QQ SDK, which no registry serves: createInstance hands back an instance;
// the chat itself opens through the mqqwpa:// link that the app starts.
package com.tencent.tauth;

import android.content.Context;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }
}
