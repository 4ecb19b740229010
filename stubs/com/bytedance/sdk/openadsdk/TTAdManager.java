/* Plain stand-in for the ad SDK (Pangle/CSJ, not served by any registry): hands out ad loaders. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
