/*
 * Downloads a Vimeo player config over HTTP and turns it into a VimeoDownloadFileData holding the
 * video title and one VimeoDownloadFileSubData per progressive file. The single static method
 * opens the connection, parses the body as UTF-8 JSON, walks the nested objects and always
 * disconnects in finally.
 */
package com.quick.tools.video.downloader.all.format.Browser.Utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quick.tools.video.downloader.all.format.Browser.Model.VimeoDownloadFileData;
import com.quick.tools.video.downloader.all.format.Browser.Model.VimeoDownloadFileSubData;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class NetworkUtils {

    /**
     * Reads a Vimeo player config: the title from video.title and one entry per
     * request.files.progressive[] file with its quality label and url. A config without them, or
     * one that is not JSON, is reported as an IOException.
     */
    public static VimeoDownloadFileData fetchVimeoData(String url) throws IOException {
        // openConnection does not send anything yet; getInputStream inside the try makes the
        // request, so network and HTTP errors surface there as plain IOException and pass the
        // catch untouched.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            // A body that is not JSON, or a root that is not an object, throws a Gson runtime
            // exception, which the catch below turns into IOException.
            JsonObject config = JsonParser.parseReader(reader).getAsJsonObject();
            VimeoDownloadFileData data = new VimeoDownloadFileData();
            // A missing "video" or "title" yields null and then a NullPointerException, also
            // wrapped below.
            data.title = config.getAsJsonObject("video").get("title").getAsString();
            data.subFiles = new ArrayList<>();
            // Entries keep the array order; an empty array gives an empty subFiles list, not an
            // error.
            for (JsonElement element : config.getAsJsonObject("request").getAsJsonObject("files").getAsJsonArray("progressive")) {
                VimeoDownloadFileSubData subData = new VimeoDownloadFileSubData();
                subData.quality = element.getAsJsonObject().get("quality").getAsString();
                subData.url = element.getAsJsonObject().get("url").getAsString();
                data.subFiles.add(subData);
            }
            return data;
        } catch (RuntimeException e) {
            throw new IOException("no progressive files in the Vimeo config: " + url, e);
        } finally {
            connection.disconnect();
        }
    }
}
