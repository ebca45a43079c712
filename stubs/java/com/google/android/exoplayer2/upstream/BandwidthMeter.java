// Stand-in for ExoPlayer 2.x com.google.android.exoplayer2.upstream.BandwidthMeter (only 2.14.2 is served, without the
// API VideoActivity calls).
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
