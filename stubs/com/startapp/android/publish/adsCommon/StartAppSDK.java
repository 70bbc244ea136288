// Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: it shows no ad and only
// logs the call, so a run shows where the SDK would start.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("StartAppSDK", "init " + appId);
    }
}
