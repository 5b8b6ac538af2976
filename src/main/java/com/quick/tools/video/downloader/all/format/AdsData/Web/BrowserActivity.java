/*
 * Full-screen page that the user can leave only through the close image. It loads a URL into a
 * CustomWeb view and counts down on the timer button, ticking once per second, then swaps the
 * button for the close image. The back key only steps back through WebView history or shows a
 * toast. Closing calls finish and then AdHandler.notifyCallback.
 */
package com.quick.tools.video.downloader.all.format.AdsData.Web;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.R;

/**
 * Loads SplashActivity.qurekaLink and keeps the close button hidden until a countdown of closeQurekaTimer milliseconds
 * ends.
 */
public class BrowserActivity extends AppCompatActivity {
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
        closeImage = findViewById(R.id.closeButton);
        timerButton = findViewById(R.id.timerButton);
        TextView view = findViewById(R.id.urlTextView);
        view.setText(SplashActivity.qurekaLink);

        closeImage.setVisibility(View.INVISIBLE);
        timerButton.setVisibility(View.VISIBLE);
        // Labels show whole seconds rounded down, so a remaining 4999 ms reads "4 sec".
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

        // Closing the page ends the interstitial flow that opened it (AdHandler.openBrowser).
        closeImage.setOnClickListener(view1 -> {
            // finish only schedules removal, so notifyCallback runs while this activity is still
            // finishing.
            finish();
            AdHandler.notifyCallback();
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelled so onFinish cannot touch the views of a destroyed activity.
        if (countDownTimer != null) {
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
        // super is never called, so this never closes the screen: before the countdown ends it
        // shows a toast, and afterwards it does nothing.
        if (closeImage.getVisibility() != View.VISIBLE) {
            Toast.makeText(this, "Please wait until the timer finishes", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only when there is none does the default handling
        // pass it on to onBackPressed above.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
