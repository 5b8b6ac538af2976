/*
 * A countdown-gated page built like BrowserActivity, except that the close image only finishes the
 * activity and notifies nothing. With no key handling and an onBackPressed that never calls super,
 * the back key neither leaves the page nor moves through WebView history.
 */
package com.quick.tools.video.downloader.all.format.AdsData.Web;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.R;

/**
 * Same as BrowserActivity, shows SplashActivity.qurekaLink until a closeQurekaTimer-millisecond countdown reveals the
 * close button. It has no WebView history handling for the back key.
 */
public class OpentabActivity extends AppCompatActivity {
    public static final int INITIAL_VALUE = 0;
    public CustomWeb webView;
    public Button timerButton;
    public ImageView closeImage;
    public CountDownTimer countDownTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_web);
        String url = SplashActivity.qurekaLink;
        webView = findViewById(R.id.webview);
        webView.loadUrl(url);
        TextView view = findViewById(R.id.urlTextView);
        view.setText(SplashActivity.qurekaLink);
        closeImage = findViewById(R.id.closeButton);
        timerButton = findViewById(R.id.timerButton);
        closeImage.setVisibility(View.INVISIBLE);
        timerButton.setVisibility(View.VISIBLE);
        // Ticks every 1000 ms with the label rounded down to whole seconds, so a remaining 2999 ms
        // reads "2 sec".
        countDownTimer = new CountDownTimer(SplashActivity.closeQurekaTimer, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long secondsRemaining = millisUntilFinished / 1000;
                timerButton.setText(secondsRemaining + " sec");
            }

            @Override
            public void onFinish() {
                timerButton.setVisibility(View.GONE);
                closeImage.setVisibility(View.VISIBLE); // Show the close button
                closeImage.setEnabled(true); // Enable the close button

            }
        }.start();

        // Finishing is the only way out of this screen, and it is possible only once the countdown
        // has shown the close image.
        closeImage.setOnClickListener(view1 -> finish());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelled so onFinish cannot run against the views of a destroyed activity.
            countDownTimer.cancel();
        }
        if (webView != null) {
            // Release the WebView's cache and resources
            webView.clearCache(true);
            webView.destroy();
        }
    }


    @Override
    public final void onBackPressed() {
        // Before the timer ends this shows a toast; afterwards back does nothing, because super is
        // not called.
        if (closeImage.getVisibility() != View.VISIBLE) {
            Toast.makeText(this, "Please wait until the timer finishes", Toast.LENGTH_SHORT).show();
        }
    }
}
