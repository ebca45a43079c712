// Stand-in for ExoPlayer 2.x com.google.android.exoplayer2.Timeline (only 2.14.2 is served, without the API
// VideoActivity calls): only the nested Window that VideoActivity creates.
package com.google.android.exoplayer2;

public abstract class Timeline {
    public static final class Window {
    }
}
