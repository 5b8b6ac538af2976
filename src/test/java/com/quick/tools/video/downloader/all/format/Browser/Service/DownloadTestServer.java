/*
 * Shared by the download tests: each test owns one instance, whose local HttpServer threads read
 * files, record ranges and wait on gate. Static helpers make payloads, locate the download folder
 * and poll the main looper until a condition holds. Both the constructor and stop() reset the
 * service's static state, so every test starts with no downloads listed.
 */
package com.quick.tools.video.downloader.all.format.Browser.Service;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Localhost server of the download tests: serves the bytes a test puts in {@link #files}, answers
 * Range requests with the rest, and while {@link #gate} is closed holds every full download after
 * its first half. Also resets the service's static lists between tests.
 */
public final class DownloadTestServer {
    /**
     * A concurrent map, because handler threads read it while the test thread adds files.
     */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /**
     * Each Range header received, in arrival order, so a test can check where the last resume
     * began.
     */
    public final List<String> ranges = new CopyOnWriteArrayList<>();
    /**
     * Volatile so handler threads see a latch that a test swaps in after construction; the default
     * count of 0 means open, so bodies go straight through.
     */
    public volatile CountDownLatch gate = new CountDownLatch(0);
    private final HttpServer server;

    public DownloadTestServer() throws IOException {
        resetService();
        // Port 0 lets the system pick a free port, read back in url(). The cached pool gives each
        // exchange its own thread, so a download held at the gate does not block the next request.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static byte[] bytes(int length) {
        byte[] data = new byte[length];
        // Seeded with the length, so equal lengths give equal bytes on every run.
        new Random(length).nextBytes(data);
        return data;
    }

    public static File folder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "DOWNLOADER");
    }

    /**
     * These lists and the counter are static, so they outlive a test unless they are cleared here.
     */
    public static void resetService() {
        Downloader_service.urls.clear();
        Downloader_service.downloadIds.clear();
        Downloader_service.fileNames.clear();
        Downloader_service.progressTexts.clear();
        Downloader_service.statusList.clear();
        Downloader_service.progressPercents.clear();
        Downloader_service.pausedStates.clear();
        Downloader_service.activeDownloads = 0;
    }

    /** Runs the main looper until the condition holds (background threads deliver meanwhile). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds with a 20 ms sleep, about 10 s. The main looper is idled each round, so
        // callbacks posted by background threads are delivered.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Drops every connection mid-transfer. */
    public void hangUp() {
        server.stop(0);
    }

    public void stop() {
        // Opened first, so handlers waiting at the gate finish at once instead of blocking for up
        // to 20 s.
        gate.countDown();
        server.stop(0);
        resetService();
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = files.get(exchange.getRequestURI().getPath());
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        // Non-digits are stripped, so "bytes=150000-" gives 150000; with no Range header the body
        // starts at 0.
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
        if (range != null) {
            ranges.add(range);
        }
        exchange.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            // A full request sends the first half, for example 150,000 of 300,000 bytes, then
            // waits. A Range request sets half to from, so it sends nothing before the gate and
            // everything after it. The wait gives up after 20 s and sends the remainder anyway.
            int half = range == null ? body.length / 2 : from;
            out.write(body, from, half - from);
            out.flush();
            gate.await(20, TimeUnit.SECONDS);
            out.write(body, half, body.length - half);
        } catch (InterruptedException | IOException e) {
            // the client went away (paused or cancelled)
        }
        exchange.close();
    }
}
