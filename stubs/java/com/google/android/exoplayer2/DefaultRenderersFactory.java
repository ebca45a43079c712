// Stand-in for ExoPlayer 2.x com.google.android.exoplayer2.DefaultRenderersFactory (only 2.14.2 is served, without the API
// VideoActivity calls). The stand-in player renders nothing.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
