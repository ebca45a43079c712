// Stand-in for ExoPlayer 2.x com.google.android.exoplayer2.upstream.DefaultAllocator (only 2.14.2 is served, without the
// API VideoActivity calls).
package com.google.android.exoplayer2.upstream;

public class DefaultAllocator {
    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
    }
}
