/*
 * Plays one video from the "video_url" extra with ExoPlayer in a SimpleExoPlayerView. onCreate
 * reads the URL and builds the bandwidth meter and data source factory that every player reuses.
 * initializePlayer creates a player, attaches it to the view and prepares an extractor source for
 * the URL; releasePlayer tears the player down and keeps its playWhenReady. The lifecycle methods
 * pair the two by API level: on API 24 and above the player lives from onStart to onStop, on 23
 * and below from onResume to onPause.
 */
package com.velroren.android.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.velroren.android.R;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.Timeline;

public class VideoActivity extends AppCompatActivity {
    String videoUrl = "";

    private SimpleExoPlayerView playerView;
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    /**
     * Carried across release and re-creation, so a video the user paused stays paused; onCreate
     * starts it as true.
     */
    private boolean playWhenReady;
    private BandwidthMeter bandwidthMeter;
    /**
     * Built once in onCreate and reused by every player, so onCreate must run before
     * initializePlayer.
     */
    private DataSource.Factory dataSourceFactory;

    private Timeline.Window window;

    private void initializePlayer() {
        playerView = findViewById(R.id.player_view);
        playerView.requestFocus();
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        // Memory is pooled in 1,048,576-byte segments (1024 * 1024), trimmed when the allocator is
        // reset.
        DefaultAllocator allocator = new DefaultAllocator(true, 1024 * 1024);
        // Buffers at least 10000 ms and at most 30000 ms of media, starts playback once 2500 ms
        // are buffered and resumes after a stall once 5000 ms are buffered.
        DefaultLoadControl loadControl = new DefaultLoadControl(allocator, 10000, 30000, 2500, 5000);
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector, loadControl);

        playerView.setPlayer(player);
        player.setPlayWhenReady(playWhenReady);

        DefaultExtractorsFactory extractorsFactory =
                new DefaultExtractorsFactory();
        // The event handler and listener are null, so load errors are not reported to this
        // activity.
        ExtractorMediaSource mediaSource = new ExtractorMediaSource(Uri.parse(videoUrl),
                dataSourceFactory, extractorsFactory, null, null);
        player.prepare(mediaSource);
    }

    private void releasePlayer() {
        if (player != null) {
            // Read before release, because the player cannot be queried afterwards.
            playWhenReady = player.getPlayWhenReady();
            player.release();
            // Nulling the player lets onResume's player == null check create a new one.
            player = null;
            trackSelector = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        videoUrl = getIntent().getStringExtra("video_url");
        Log.e("Video-URL", "onCreate: " + videoUrl);
        playWhenReady = true;
        bandwidthMeter = new DefaultBandwidthMeter();
        // bandwidthMeter also serves as the transfer listener, so the adaptive track selection
        // sees measured throughput.
        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "mediaPlayerSample"), (TransferListener) bandwidthMeter);

        window = new Timeline.Window();
    }


    @Override
    public void onPause() {
        super.onPause();
        // On API 24 and above the activity can stay visible while paused, for example in
        // multi-window mode, so the player is released in onStop instead.
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On API 24 and above onStart has already created the player, so this runs only if it is
        // still null; on 23 and below it runs on every resume.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

}
