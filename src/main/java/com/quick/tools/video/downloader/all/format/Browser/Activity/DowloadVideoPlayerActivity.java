/*
 * Plays the video whose path arrives in the intent extra "VIDEO_FILE_PATH" in a VideoView with
 * attached playback controls. When the splash flag is set, it also calls CustomAd.openBrowser at
 * start. Leaving the screen goes through a secondary interstitial: the activity finishes only when
 * that ad's callback reports it closed.
 */
package com.quick.tools.video.downloader.all.format.Browser.Activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.AdsData.CustomAd;
import com.quick.tools.video.downloader.all.format.R;

public class DowloadVideoPlayerActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dowload_video_player);

        // The ad call runs before the back button and video are set up, so it fires on every
        // creation of this screen while the flag is true.
        if (SplashActivity.showInterCustomOnCreate) {
            CustomAd.openBrowser(this);
        }
        findViewById(R.id.icoBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // getting file path from intent
        String videoPath = getIntent().getStringExtra("VIDEO_FILE_PATH");
        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        // If any step of the player setup throws, the stack trace is printed and the screen stays
        // open with no playback.
        try {
            // initialize media controller for playing video
            MediaController mediaController = new MediaController(this);
            // Anchoring to the VideoView places the controller's play, pause and seek bar over the
            // video.
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            videoView.setVideoURI(Uri.parse(videoPath));
            // VideoView holds a start request until the media is prepared, so asking to start
            // before the listeners are attached still plays.
            videoView.start();
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called; finish runs only inside onClosed, so the screen
        // closes only if the ad handler invokes that callback.
        AdHandler.getInstance(this).showSecondaryInterstitial(this, new AdHandler.AdCallback() {
            @Override
            public void onClosed() {
                finish();
            }
        });
    }}
