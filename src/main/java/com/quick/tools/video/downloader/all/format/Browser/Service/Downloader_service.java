/*
 * Downloads files with PRDownloader, one per start intent, into a folder under the public
 * Downloads directory. Each start appends one entry to seven static parallel lists and raises
 * activeDownloads. The progress, error and completion callbacks find their entry by matching the
 * request's download id, then update or remove it, refresh FragmentProgress.adapter when it is
 * set, and repost notification 1 with the new count. When a cancel, an online error or a
 * completion brings the count to zero, the service broadcasts CODE 2 on
 * "adapter_downloader_service" and stops itself. onCreate must run first, since it initialises
 * PRDownloader and the channel.
 */
package com.quick.tools.video.downloader.all.format.Browser.Service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;
import com.quick.tools.video.downloader.all.format.Activity.MainActivity;
import com.quick.tools.video.downloader.all.format.Browser.Fragment.FragmentProgress;
import com.quick.tools.video.downloader.all.format.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Downloader_service extends Service {
    /**
     * Name of the file from the latest start; every start overwrites it, so callbacks read
     * per-download names from fileNames.
     */
    public String fileName;

    /**
     * Url from the latest start intent's "key" extra, overwritten by each start.
     */
    public String sourceUrl;

    /**
     * activeDownloads counts downloads started and not yet finished, failed or cancelled.
     * FragmentProgress reads it to decide on its empty layout.
     */
    public static int runningCount = 0, activeDownloads = 0;
    public NotificationManagerCompat notificationManager;
    /**
     * Public Downloads directory plus the app's folder name string, rebuilt on every start.
     */
    public String saveDirectory;

    /**
     * Parallel lists: index i in each of the seven lists describes the same download. Every add or
     * remove must touch all seven together, or the entries drift out of step.
     */
    public static final ArrayList<Boolean> pausedStates = new ArrayList<>();
    public static final ArrayList<Integer> downloadIds = new ArrayList<>();
    public static final ArrayList<String> fileNames = new ArrayList<>();
    public static final ArrayList<Integer> progressPercents = new ArrayList<>();
    public static final ArrayList<String> statusList = new ArrayList<>();
    public static final ArrayList<String> progressTexts = new ArrayList<>();
    public static final ArrayList<String> urls = new ArrayList<>();


    /**
     * twoDecimalFormat formats the downloaded megabytes and oneDecimalFormat the total, so
     * 5,242,880 of 20,971,520 bytes reads "5.00 Mb / 20.0 Mb".
     */
    public final DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
    public final DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");
    /**
     * The service is start-only: binding returns null, so no client can bind to it.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Sets up PRDownloader before any request is built, using 20000 for both timeouts, and the
     * notification channel the notifications below are posted on.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        PRDownloader.initialize(getApplicationContext(), PRDownloaderConfig.newBuilder()
                .setReadTimeout(20000)
                .setConnectTimeout(20000)
                .setUserAgent("PRDownloader")
                .build());
        // Notification channels exist only from API 26, so earlier versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel("downloadServiceID", "Downloads", NotificationManager.IMPORTANCE_LOW));
        }
    }
    @Override // android.app.Service
    public final void onDestroy() {
        // stopForeground(false) drops foreground status but leaves the last posted notification
        // visible.
        stopForeground(false);
        super.onDestroy();
    }

    /**
     * Each call makes a fresh builder, which every notification update in this class then adjusts.
     * Tapping the notification opens MainActivity.
     */
    public final NotificationCompat.Builder buildNotification() {
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_UPDATE_CURRENT reuses any existing PendingIntent with request code 0 and updates
        // it, while FLAG_IMMUTABLE stops senders from changing its intent.
        PendingIntent activity = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // On API 26 and later this channel id must already exist (onCreate makes it), or the
        // notification is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "downloadServiceID");
        builder.setSmallIcon(R.drawable.teasoft_shape_app_icon);
        builder.setContentTitle("Downloader");
        builder.setContentText("Downloading..");
        // Later notify calls on id 1 update the text without alerting again.
        builder.setOnlyAlertOnce(true);
        builder.setContentIntent(activity);
        return builder;
    }
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A restart after the process died brings no intent, and no download to go on with.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // The "key" extra carries the url that the request below downloads.
        if (intent.hasExtra("key")) {
            this.sourceUrl = intent.getStringExtra("key");
        } else {
            stopForeground(true);
            stopSelf();
        }
        this.notificationManager = NotificationManagerCompat.from(this);
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString());
        sb.append("/" + getResources().getString(R.string.teasoft_folder_name));
        this.saveDirectory = sb.toString();
        // A given videoName gets ".mp4" appended. Otherwise the name is guessed from the url and
        // its extension, so a url ending in /clip.webm yields clip.webm.
        if (intent.hasExtra("videoName")) {
            this.fileName = intent.getStringExtra("videoName") + ".mp4";
        } else {
            this.fileName = URLUtil.guessFileName(this.sourceUrl, null, MimeTypeMap.getFileExtensionFromUrl(this.sourceUrl));
        }
        // build only prepares the request; nothing is fetched until start below, which lets every
        // listener be attached first.
        DownloadRequest downloadRequest = PRDownloader.download(this.sourceUrl, this.saveDirectory, this.fileName).build();
        long[] lastRefreshTime;

        // A one-element array lets the anonymous listener update the last refresh time, which a
        // plain local long would not allow.
        lastRefreshTime = new long[]{Calendar.getInstance().getTimeInMillis()};
        downloadRequest.setOnProgressListener(new OnProgressListener() {

            @Override
            public final void onProgress(Progress progressObj) {
                // The percentage is an integer, with the multiply done before the divide;
                // 3,000,000 of 12,000,000 bytes gives 25.
                long prog = (progressObj.currentBytes * 100) / progressObj.totalBytes;
                // Linear search for the entry whose id matches this request; entries from other
                // starts are left untouched.
                for (int i = 0; i < downloadIds.size(); i++) {
                    if (((Integer) downloadIds.get(i)).intValue() == downloadRequest.getDownloadId()) {
                        progressPercents.set(i, (int) prog);
                        progressTexts.set(i, ((Object) twoDecimalFormat.format(progressObj.currentBytes / 1048576.0d)) + " Mb / " + ((Object) oneDecimalFormat.format(progressObj.totalBytes / 1048576.0d)) + " Mb");
                        // Refresh the list at most every 500 ms
                        if (Calendar.getInstance().getTimeInMillis() - lastRefreshTime[0] > 500) {
                            lastRefreshTime[0] = Calendar.getInstance().getTimeInMillis();
                            new Intent("adapter_downloader_service").putExtra("CODE", 1);
                            if (FragmentProgress.adapter != null) {
                                FragmentProgress.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
        downloadRequest.setOnCancelListener(new OnCancelListener() {

            @Override
            public final void onCancel() {
                // A cancel only lowers the counter and updates the notification; the entry stays
                // in the lists.
                activeDownloads--;
                NotificationManagerCompat notificationManagerCompat = notificationManager;
                NotificationCompat.Builder builder3 = buildNotification();
                builder3.setContentText(activeDownloads + " file(s) downloading...");
                notificationManagerCompat.notify(1, builder3.build());
                if (activeDownloads == 0) {
                    sendBroadcast(new Intent("adapter_downloader_service").putExtra("CODE", 2));
                    stopSelf();
                }
            }
        });
        OnDownloadListener downloadListener = new OnDownloadListener() {
            // Download failed
            @Override
            public final void onError(Error error) {
                // getActiveNetworkInfo returns null when there is no default network, and both
                // null and not connected count as offline.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) Downloader_service.this.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                    // No connection: the entry stays in the list
                    for (int i2 = 0; i2 < downloadIds.size(); i2++) {
                        if (((Integer) downloadIds.get(i2)).intValue() == downloadRequest.getDownloadId()) {
                            Toast.makeText(Downloader_service.this.getApplication(), "check network", Toast.LENGTH_LONG).show();
                            activeDownloads--;
                            // Offline, the counter drops and the notification updates, but no CODE
                            // 2 broadcast or stopSelf follows, even at zero.
                            NotificationManagerCompat notificationManagerCompat = Downloader_service.this.notificationManager;
                            NotificationCompat.Builder v3 = Downloader_service.this.buildNotification();
                            v3.setContentText(activeDownloads + " file(s) downloading...");
                            notificationManagerCompat.notify(1, v3.build());
                            if (FragmentProgress.adapter != null) {
                                FragmentProgress.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < downloadIds.size(); i++) {
                        if (((Integer) downloadIds.get(i)).intValue() == downloadRequest.getDownloadId()) {
                            Toast.makeText(Downloader_service.this.getApplication(), "Something went wrong ! try again", Toast.LENGTH_LONG).show();
                            // Deletes the leftover partial file for this entry, the fileNames
                            // entry plus ".temp" under Downloads/DOWNLOADER, if it exists.
                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/DOWNLOADER/" + ((String) fileNames.get(i)) + ".temp");
                            if (file.exists()) {
                                file.delete();
                            }
                            // Removes index i from all seven lists together so they stay aligned.
                            urls.remove(i);
                            downloadIds.remove(i);
                            fileNames.remove(i);
                            progressTexts.remove(i);
                            statusList.remove(i);
                            progressPercents.remove(i);
                            pausedStates.remove(i);
                            if (FragmentProgress.adapter != null) {
                                FragmentProgress.adapter.notifyDataSetChanged();
                            }
                            activeDownloads--;
                            NotificationManagerCompat notificationManagerCompat2 = Downloader_service.this.notificationManager;
                            NotificationCompat.Builder builder2 = Downloader_service.this.buildNotification();
                            builder2.setContentText(activeDownloads + " file(s) downloading...");
                            notificationManagerCompat2.notify(1, builder2.build());
                            // At zero, CODE 2 lets FragmentProgress show its empty layout, and
                            // then the service stops.
                            if (activeDownloads == 0) {
                                sendBroadcast(new Intent("adapter_downloader_service").putExtra("CODE", 2));
                                Downloader_service.this.stopSelf();
                            }
                        }
                    }
                }
            }
            // Download finished
            @Override
            public final void onDownloadComplete() {
                // Unlike onError, the counter here drops once after the loop, whether or not an
                // entry matched.
                for (int i = 0; i < downloadIds.size(); i++) {
                    if (((Integer) downloadIds.get(i)).intValue() == downloadRequest.getDownloadId()) {
                        Toast.makeText(Downloader_service.this.getBaseContext(), " Download Complete.", Toast.LENGTH_SHORT).show();
                        urls.remove(i);
                        downloadIds.remove(i);
                        fileNames.remove(i);
                        progressTexts.remove(i);
                        statusList.remove(i);
                        progressPercents.remove(i);
                        pausedStates.remove(i);

                        if (FragmentProgress.adapter != null) {
                            FragmentProgress.adapter.notifyDataSetChanged();
                        }
                    }
                }
                activeDownloads--;
                NotificationManagerCompat notificationManagerCompat = notificationManager;
                NotificationCompat.Builder builder = buildNotification();
                builder.setContentText(activeDownloads + " file(s) downloading...");
                notificationManagerCompat.notify(1, builder.build());
                if (activeDownloads == 0) {
                    sendBroadcast(new Intent("adapter_downloader_service").putExtra("CODE", 2));
                    stopSelf();
                }
            }

        };

        // The id comes from url, folder and file name, so the same three values always yield the
        // same id.
        int downloadId = downloadRequest.start(downloadListener);
        // Every parallel list gets its entry here, at the same index.
        progressPercents.add(0);
        progressTexts.add("Queued..");
        urls.add(this.sourceUrl);
        downloadIds.add(downloadId);
        fileNames.add(this.fileName);

        // The status is recorded once at queue time as the enum's string; no callback in this
        // class updates it afterwards.
        statusList.add(PRDownloader.getStatus(downloadId).toString());
        // New entries start unpaused.
        pausedStates.add(false);
        // The count and notification include the new download, so a second start while one is
        // running shows "2 file(s) downloading...".
        activeDownloads++;
        NotificationManagerCompat notificationManagerCompat = this.notificationManager;
        NotificationCompat.Builder builder = buildNotification();
        builder.setContentText(activeDownloads + " file(s) downloading...");
        notificationManagerCompat.notify(1, builder.build());
        // The base class returns START_STICKY, so the system may restart the service with a null
        // intent, which the check at the top of this method handles.
        return super.onStartCommand(intent, flags, startId);
    }
}
