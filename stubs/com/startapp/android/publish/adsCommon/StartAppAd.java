// Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: it shows no ad and only
// logs the call, so a run shows where an ad would appear.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void showAd(Context context) {
        Log.i("StartAppAd", "showAd " + context.getClass().getSimpleName());
    }

    public static void onBackPressed(Context context) {
        Log.i("StartAppAd", "onBackPressed " + context.getClass().getSimpleName());
    }
}
