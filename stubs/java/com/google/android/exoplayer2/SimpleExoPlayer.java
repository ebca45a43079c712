// Stand-in for ExoPlayer 2.x com.google.android.exoplayer2.SimpleExoPlayer (only 2.14.2 is served, without the API
// VideoActivity calls). The player keeps what it was given (play-when-ready, the prepared source)
// and whether it was released; it decodes and plays nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

public class SimpleExoPlayer {
    private boolean playWhenReady;
    private ExtractorMediaSource mediaSource;
    private boolean released;

    SimpleExoPlayer() {
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void prepare(ExtractorMediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void release() {
        released = true;
    }
}
