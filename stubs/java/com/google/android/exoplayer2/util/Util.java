// Stand-in for ExoPlayer 2.x com.google.android.exoplayer2.util.Util (only 2.14.2 is served, without the API
// VideoActivity calls): SDK_INT and getUserAgent.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }

    public static String getUserAgent(Context context, String applicationName) {
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
