// Stands in for PRDownloader (com.mindorks.android:prdownloader, not obtainable): one download over HTTP into
// <dirPath>/<fileName>.temp on its own thread, renamed to <fileName> when complete; listeners are called on the main
// thread. Pausing stops the transfer and keeps the bytes written; resuming asks the server for the rest (Range).
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.downloader.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadRequest {
    private static final Map<Integer, DownloadRequest> REQUESTS = new ConcurrentHashMap<>();

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final PRDownloaderConfig config;
    private OnProgressListener onProgressListener;
    private OnCancelListener onCancelListener;
    private OnDownloadListener onDownloadListener;
    private volatile Status status = Status.UNKNOWN;
    private int downloadId;
    // Raised by every start, resume and cancel: a transfer thread from an earlier run stops writing.
    private int run;

    DownloadRequest(String url, String dirPath, String fileName, PRDownloaderConfig config) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.config = config;
    }

    public static DownloadRequest find(int downloadId) {
        return REQUESTS.get(downloadId);
    }

    /**
     * Unlike the library, whose requests also take start-or-resume and pause listeners, this stub
     * has only progress, cancel and download listeners, so pauses and resumes are not reported.
     */
    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    /**
     * Queues the download and returns its id, the same for the same url, folder and file name.
     */
    public int start(OnDownloadListener listener) {
        onDownloadListener = listener;
        downloadId = (url + File.separator + dirPath + File.separator + fileName).hashCode();
        REQUESTS.put(downloadId, this);
        startRun();
        return downloadId;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public Status getStatus() {
        return status;
    }

    public synchronized void pause() {
        if (status == Status.QUEUED || status == Status.RUNNING) {
            status = Status.PAUSED;
        }
    }

    public synchronized void resume() {
        if (status == Status.PAUSED) {
            startRun();
        }
    }

    public synchronized void cancel() {
        status = Status.CANCELLED;
        run++;
        REQUESTS.remove(downloadId);
        tempFile().delete();
        post(() -> {
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
        });
    }

    private synchronized void startRun() {
        status = Status.QUEUED;
        final int thisRun = ++run;
        new Thread(() -> transfer(thisRun), "PRDownloader-" + downloadId).start();
    }

    private File tempFile() {
        return new File(dirPath, fileName + ".temp");
    }

    private void transfer(int thisRun) {
        File temp = tempFile();
        long written;
        synchronized (this) {
            if (thisRun != run || status != Status.QUEUED) {
                return;
            }
            status = Status.RUNNING;
            written = temp.length();
        }
        HttpURLConnection connection = null;
        try {
            temp.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setReadTimeout(config.getReadTimeout());
            connection.setConnectTimeout(config.getConnectTimeout());
            connection.setRequestProperty("User-Agent", config.getUserAgent());
            if (written > 0) {
                connection.setRequestProperty("Range", "bytes=" + written + "-");
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code);
            }
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                // The server sent the whole file again
                written = 0;
            }
            long total = written + connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(temp, written > 0)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    synchronized (this) {
                        if (thisRun != run || status != Status.RUNNING) {
                            return;
                        }
                        out.write(buffer, 0, n);
                    }
                    written += n;
                    Progress progress = new Progress(written, total);
                    post(() -> {
                        if (onProgressListener != null) {
                            onProgressListener.onProgress(progress);
                        }
                    });
                }
            }
            if (written != total) {
                throw new IOException("connection closed at " + written + " of " + total + " bytes");
            }
            synchronized (this) {
                if (thisRun != run || status != Status.RUNNING) {
                    return;
                }
                if (!temp.renameTo(new File(dirPath, fileName))) {
                    throw new IOException("cannot rename " + temp);
                }
                status = Status.COMPLETED;
                REQUESTS.remove(downloadId);
            }
            post(() -> onDownloadListener.onDownloadComplete());
        } catch (IOException e) {
            synchronized (this) {
                if (thisRun != run || status != Status.RUNNING) {
                    return;
                }
                status = Status.FAILED;
                REQUESTS.remove(downloadId);
            }
            post(() -> onDownloadListener.onError(new Error(e.toString())));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
