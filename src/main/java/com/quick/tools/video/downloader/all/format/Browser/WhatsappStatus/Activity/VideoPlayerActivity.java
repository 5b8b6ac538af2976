/*
 * Plays one status video full screen with the system playback controls, and closes only after an
 * interstitial ad has been handled.
 */
package com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.R;

/**
 * Plays one status video. "PathVideo" holds a file path or a Uri string; Uri.parse takes both.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_video_player);

        // The on-screen back button takes the same ad path as the system back key.
        findViewById(R.id.wa_video_back).setOnClickListener(v -> onBackPressed());

        // The extra must be present; the caller supplies it when starting this screen.
        String videoPath = getIntent().getStringExtra("PathVideo");
        VideoView videoView = findViewById(R.id.wa_video_view);
        MediaController mediaController = new MediaController(this);
        // Anchoring lays the controls over the video view.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(videoPath));
        // Called right after setVideoURI; VideoView defers playback until the source is prepared.
        videoView.start();
    }

    @Override
    public final void onBackPressed() {
        // finish runs only in onClosed, so the activity stays open until AdHandler calls back.
        AdHandler.getInstance(this).showSecondaryInterstitial(this, new AdHandler.AdCallback() {
            @Override
            public void onClosed() {
                finish();
            }
        });
    }
}
