// Stand-in for ExoPlayer 2.x com.google.android.exoplayer2.upstream.DataSource (only 2.14.2 is served, without the API
// VideoActivity calls): only its Factory type.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
