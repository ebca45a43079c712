// Stand-in for ExoPlayer 2.x com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection (only 2.14.2 is served,
// without the API VideoActivity calls): only its Factory.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class AdaptiveTrackSelection {
    public static final class Factory {
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
