// Stand-in for ExoPlayer 2.x com.google.android.exoplayer2.DefaultLoadControl (only 2.14.2 is served, without the API
// VideoActivity calls). Buffering is not simulated: the stand-in player plays nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.upstream.DefaultAllocator;

public class DefaultLoadControl {
    public DefaultLoadControl(DefaultAllocator allocator, int minBufferMs, int maxBufferMs,
            long bufferForPlaybackMs, long bufferForPlaybackAfterRebufferMs) {
    }
}
