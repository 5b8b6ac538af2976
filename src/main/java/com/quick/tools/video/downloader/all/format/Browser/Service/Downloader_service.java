package com.quick.tools.video.downloader.all.format.Browser.Service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.IBinder;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.Status;
import com.downloader.core.Core;
import com.downloader.database.NoOpsDbHelper;
import com.downloader.httpclient.DefaultHttpClient;
import com.downloader.internal.ComponentHolder;
import com.downloader.internal.DownloadRequestQueue;
import com.downloader.internal.DownloadRunnable;
import com.downloader.request.DownloadRequest;
import com.quick.tools.video.downloader.all.format.Activity.MainActivity;
import com.quick.tools.video.downloader.all.format.Browser.Fragment.FragmentProgress;
import com.quick.tools.video.downloader.all.format.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Started service that queues one download per start command and tracks every download in the
 * static lists below.
 */
public class Downloader_service extends Service {
    public String fileName;

    public String sourceUrl;

    /**
     * activeDownloads rises once per queued request and drops on finish, failure or cancel.
     * Reaching 0 after a finish or cancel broadcasts CODE 2 and stops the service.
     */
    public static int startedCount = 0, activeDownloads = 0;
    public NotificationManagerCompat notificationManager;
    public String saveDirectory;

    /**
     * Parallel lists: index i in each one describes the same download. Entries must be added and
     * removed together at the same index.
     */
    public static final ArrayList pausedStates = new ArrayList();
    public static final ArrayList downloadIds = new ArrayList();
    public static final ArrayList fileNames = new ArrayList();
    public static final ArrayList progressPercents = new ArrayList();
    public static final ArrayList statusList = new ArrayList();
    public static final ArrayList progressTexts = new ArrayList();
    public static final ArrayList urls = new ArrayList();


    public final DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
    public final DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Fills PRDownloader's shared ComponentHolder before any request is built, using 20000 for
     * both values and a no-op database helper.
     */
    public Downloader_service() {
        getApplication();
        DefaultHttpClient httpClient = new DefaultHttpClient();
        ComponentHolder componentHolder = ComponentHolder.f;
        componentHolder.a = 20000;
        componentHolder.b = 20000;
        componentHolder.c = "PRDownloader";
        componentHolder.d = httpClient;
        componentHolder.e = new NoOpsDbHelper();
        DownloadRequestQueue.a();
    }
    @Override // android.app.Service
    public final void onDestroy() {
        // Passing false leaves the last notification on screen after the service stops.
        stopForeground(false);
        super.onDestroy();
    }

    public final NotificationCompat.Builder buildNotification() {
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_IMMUTABLE is required for PendingIntents on API 31 and later. FLAG_UPDATE_CURRENT
        // reuses an existing matching PendingIntent.
        PendingIntent activity = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // On API 26 and later this channel id must already exist, or the notification is not
        // shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "downloadServiceID");
        Notification notification = builder.p;
        notification.icon = R.drawable.teasoft_shape_app_icon;
        builder.e = NotificationCompat.Builder.b("Downloader");
        builder.f = NotificationCompat.Builder.b("Downloading..");
        builder.c(8);
        builder.g = activity;
        return builder;
    }
    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        // The url comes from the "key" extra. Without it the service asks to stop.
        if (intent.hasExtra("key")) {
            this.sourceUrl = intent.getStringExtra("key");
        } else {
            stopForeground(true);
            stopSelf();
        }
        this.notificationManager = new NotificationManagerCompat(this);
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString());
        sb.append("/" + getResources().getString(R.string.teasoft_folder_name));
        this.saveDirectory = sb.toString();
        if (intent.hasExtra("videoName")) {
            // A supplied name always gets ".mp4". Otherwise the name is guessed from the url and
            // its extension.
            this.fileName = intent.getStringExtra("videoName") + ".mp4";
        } else {
            this.fileName = URLUtil.guessFileName(this.sourceUrl, null, MimeTypeMap.getFileExtensionFromUrl(this.sourceUrl));
        }
        progressPercents.add(0);
        progressTexts.add("Queued..");
        DownloadRequest downloadRequest = new DownloadRequest();
        downloadRequest.a = this.sourceUrl;
        downloadRequest.b = this.saveDirectory;
        downloadRequest.c = this.fileName;
        // Fall back to the default timeouts when none are configured yet
        ComponentHolder componentHolder = ComponentHolder.f;
        // Double-checked under the class lock so a value already set is not overwritten. 0 means
        // unset.
        if (componentHolder.a == 0) {
            synchronized (ComponentHolder.class) {
                if (componentHolder.a == 0) {
                    componentHolder.a = 20000;
                }
            }
        }
        downloadRequest.h = componentHolder.a;
        if (componentHolder.b == 0) {
            synchronized (ComponentHolder.class) {
                if (componentHolder.b == 0) {
                    componentHolder.b = 20000;
                }
            }
        }
        downloadRequest.i = componentHolder.b;
        downloadRequest.j = null;
        long[] JavaUtils;

        // One-element array so the anonymous listener can update the last refresh time, since
        // captured locals must be effectively final.
        JavaUtils = new long[]{Calendar.getInstance().getTimeInMillis()};
        downloadRequest.k = new OnProgressListener() {

            @Override
            public final void a(Progress progressObj) {
                // Integer percent that truncates: 5242880 of 20971520 bytes gives 25.
                long prog = (progressObj.t * 100) / progressObj.u;
                for (int i = 0; i < downloadIds.size(); i++) {
                    // Matched by id rather than by position, because positions shift as other
                    // downloads are removed.
                    if (((Integer) downloadIds.get(i)).intValue() == downloadRequest.n) {
                        progressPercents.set(i, (int) prog);
                        // Shown in units of 1048576 bytes. 5242880 of 20971520 gives "5.00 Mb /
                        // 20.0 Mb".
                        progressTexts.set(i, ((Object) twoDecimalFormat.format(progressObj.t / 1048576.0d)) + " Mb / " + ((Object) oneDecimalFormat.format(progressObj.u / 1048576.0d)) + " Mb");
                        // Refresh the list at most every 500 ms
                        if (Calendar.getInstance().getTimeInMillis() - JavaUtils[0] > 500) {
                            JavaUtils[0] = Calendar.getInstance().getTimeInMillis();
                            new Intent("adapter_downloader_service").putExtra("CODE", 1);
                            if (FragmentProgress.adapter != null) {
                                FragmentProgress.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        };
        downloadRequest.m = new OnCancelListener() {

            @Override
            public final void onCancel() {
                // Only the count and the notification change here. The list entries stay.
                activeDownloads--;
                NotificationManagerCompat notificationManagerCompat = notificationManager;
                NotificationCompat.Builder builder3 = buildNotification();
                builder3.f = NotificationCompat.Builder.b(activeDownloads + " file(s) downloading...");
                notificationManagerCompat.b(builder3.a());
                if (activeDownloads == 0) {
                    sendBroadcast(new Intent("adapter_downloader_service").putExtra("CODE", 2));
                    stopSelf();
                }
            }
        };
        downloadRequest.l = new OnDownloadListener() {
            // Download failed
            @Override
            public final void a() {
                // With no connection, the entry and any partial file are kept, and only the count
                // and the notification change.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) Downloader_service.this.getApplication().getSystemService("connectivity")).getActiveNetworkInfo();
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                    // No connection: the entry stays in the list
                    for (int i2 = 0; i2 < downloadIds.size(); i2++) {
                        if (((Integer) downloadIds.get(i2)).intValue() == downloadRequest.n) {
                            Toast.makeText(Downloader_service.this.getApplication(), "check network", Toast.LENGTH_LONG).show();
                            activeDownloads--;
                            NotificationManagerCompat notificationManagerCompat = Downloader_service.this.notificationManager;
                            NotificationCompat.Builder v3 = Downloader_service.this.buildNotification();
                            v3.f = NotificationCompat.Builder.b(activeDownloads + " file(s) downloading...");
                            notificationManagerCompat.b(v3.a());
                            if (FragmentProgress.adapter != null) {
                                FragmentProgress.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < downloadIds.size(); i++) {
                        if (((Integer) downloadIds.get(i)).intValue() == downloadRequest.n) {
                            Toast.makeText(Downloader_service.this.getApplication(), "Something went wrong ! try again", Toast.LENGTH_LONG).show();
                            // Any leftover "<name>.temp" under Downloads/DOWNLOADER is deleted
                            // before the entry is dropped.
                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/DOWNLOADER/" + ((String) fileNames.get(i)) + ".temp");
                            if (file.exists()) {
                                file.delete();
                            }
                            // The same index is removed from every list to keep them aligned.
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
                            builder2.f = NotificationCompat.Builder.b(activeDownloads + " file(s) downloading...");
                            notificationManagerCompat2.b(builder2.a());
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
            public final void b() {
                // Removes the finished entry from every list at the same index.
                for (int i = 0; i < downloadIds.size(); i++) {
                    if (((Integer) downloadIds.get(i)).intValue() == downloadRequest.n) {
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
                builder.f = NotificationCompat.Builder.b(activeDownloads + " file(s) downloading...");
                notificationManagerCompat.b(builder.a());
                if (activeDownloads == 0) {
                    sendBroadcast(new Intent("adapter_downloader_service").putExtra("CODE", 2));
                    stopSelf();
                }
            }

        };

        String dirPath = this.saveDirectory;
        String fileName = this.fileName;
        // The download id is derived from the MD5 of url, directory and file name
        StringBuilder sb2 = new StringBuilder();
        sb2.append(downloadRequest.a);
        String str = File.separator;
        sb2.append(str);
        sb2.append(dirPath);
        sb2.append(str);
        sb2.append(fileName);
        // Key is url, folder and file name joined with File.separator, so the same three values
        // always yield the same id.
        String namehash = sb2.toString();
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(namehash.getBytes("UTF-8"));
            StringBuilder hexString = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                int i4 = b & 255;
                // Pads values below 16 to two digits, so 0x0a becomes "0a" and 16 MD5 bytes always
                // give 32 hex characters.
                if (i4 < 16) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(i4));
            }
            // The id is the hashCode of the 32-character hex string, so distinct keys can share an
            // id.
            downloadRequest.n = hexString.toString().hashCode();
            DownloadRequestQueue a2 = DownloadRequestQueue.a();
            // Registered in the queue map under its id before submission, so lookups by id find
            // it.
            a2.a.put(downloadRequest.n, downloadRequest);
            downloadRequest.o = Status.QUEUED;
            // Sequence number from the queue's counter, increasing with each request.
            downloadRequest.d = a2.b.incrementAndGet();
            downloadRequest.e = Core.a().a.a.submit(new DownloadRunnable(downloadRequest));
            urls.add(this.sourceUrl);
            downloadIds.add(downloadRequest.n);
            fileNames.add(downloadRequest.c);

            // The status text is read once at enqueue time. None of the listeners here update it.
            statusList.add(PRDownloader.a(downloadRequest.n).toString());
            pausedStates.add(false);
            activeDownloads++;
            NotificationManagerCompat notificationManagerCompat = this.notificationManager;
            NotificationCompat.Builder builder = buildNotification();
            builder.f = NotificationCompat.Builder.b(activeDownloads + " file(s) downloading...");
            notificationManagerCompat.b(builder.a());
            return super.onStartCommand(intent, i, i2);
        } catch (NoSuchAlgorithmException e) {
            // MD5 and UTF-8 are required on every Java platform, so these only wrap checked
            // exceptions.
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e2) {
            throw new RuntimeException("UnsupportedEncodingException", e2);
        }
    }
}
