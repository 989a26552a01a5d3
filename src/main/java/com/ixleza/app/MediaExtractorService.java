/*
 * Turns a pasted media link into a MediaExtractionResult on a background thread, then hands it
 * back on the main thread. extractMedia trims the link and picks a platform by substring checks.
 * It fills title, author and thumbnail from fixed defaults or from oEmbed JSON fetched through
 * fetchJsonObject. It then builds four download routes on the shared API base. The single-thread
 * executor runs requests one at a time in submission order, and the main-thread Handler makes both
 * callback methods run on the UI thread.
 */
package com.ixleza.app;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class MediaExtractorService {

    /**
     * One worker thread is shared by all calls, so a slow fetch delays every request queued behind
     * it.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final String API_BASE = "https://media-service.example/api/extract.php";

    /**
     * Exactly one of these is called per extractMedia call, always on the main thread.
     */
    public interface ExtractionCallback {
        void onSuccess(MediaExtractionResult result);
        void onError(String error);
    }

    /**
     * Returns at once. A null inputUrl throws at trim inside the task, and that exception is
     * caught and reported through onError.
     */
    public static void extractMedia(String inputUrl, ExtractionCallback callback) {
        executor.execute(() -> {
            try {
                String trimmedUrl = inputUrl.trim();
                MediaExtractionResult result = new MediaExtractionResult(trimmedUrl);

                // Determine platform and gather metadata via oEmbed
                Pattern pattern = Pattern.compile("(?:v=|youtu\\.be/|shorts/|embed/)([a-zA-Z0-9_-]{11})");
                Matcher matcher = pattern.matcher(trimmedUrl);
                
                String videoId = null;
                if (matcher.find()) {
                    videoId = matcher.group(1);
                }

                // The checks run in order and are plain substring tests, so the first match wins.
                // For example, any link containing "x.com" falls into the Twitter / X branch
                // unless an earlier test matched.
                if (trimmedUrl.contains("youtube.com") || trimmedUrl.contains("youtu.be")) {
                    result.setPlatform("YouTube");
                    // Without an id, this branch sets nothing beyond the platform.
                    if (videoId != null) {
                        result.setThumbnailUrl("https://img.youtube.com/vi/" + videoId + "/maxresdefault.jpg");
                        
                        // Fetch official YouTube oEmbed details
                        try {
                            JSONObject oEmbed = fetchJsonObject("https://www.youtube.com/oembed?url=" + URLEncoder.encode(trimmedUrl, "UTF-8") + "&format=json");
                            // fetchJsonObject returns null on a non-200 response or any failure.
                            // The optString defaults apply only when JSON arrives without those
                            // keys.
                            if (oEmbed != null) {
                                result.setTitle(oEmbed.optString("title", "YouTube Video"));
                                result.setAuthor(oEmbed.optString("author_name", "YouTube Creator"));
                            }
                        } catch (Exception e) {
                            // oEmbed failed, fallback to defaults
                        }
                    }
                } else if (trimmedUrl.contains("tiktok.com")) {
                    // Defaults are set before the fetch so they remain when it returns null or
                    // throws.
                    result.setPlatform("TikTok");
                    result.setTitle("TikTok Reel / Short");
                    result.setAuthor("TikTok Creator");
                    
                    // Fetch official TikTok oEmbed
                    try {
                        JSONObject oEmbed = fetchJsonObject("https://www.tiktok.com/oembed?url=" + URLEncoder.encode(trimmedUrl, "UTF-8"));
                        if (oEmbed != null) {
                            result.setTitle(oEmbed.optString("title", "TikTok Video"));
                            result.setAuthor(oEmbed.optString("author_name", "TikTok Creator"));
                            // Gives an empty string when the response has no thumbnail_url key.
                            result.setThumbnailUrl(oEmbed.optString("thumbnail_url", ""));
                        }
                    } catch (Exception e) {
                        // Fallback
                    }
                } else if (trimmedUrl.contains("instagram.com")) {
                    result.setPlatform("Instagram");
                    result.setTitle("Instagram Reel / Video");
                    result.setAuthor("Instagram");
                } else if (trimmedUrl.contains("twitter.com") || trimmedUrl.contains("x.com")) {
                    result.setPlatform("Twitter / X");
                    result.setTitle("Twitter / X Video Clip");
                    result.setAuthor("X Post");
                } else {
                    result.setPlatform("Universal");
                    result.setTitle("Online Media Video");
                    result.setAuthor("Web Stream");
                }

                // Build the stream route for each download format
                String encodedUrl = URLEncoder.encode(trimmedUrl, "UTF-8");
                result.setDownloadUrl1080p(API_BASE + "?action=stream&format=1080p&url=" + encodedUrl);
                result.setDownloadUrl720p(API_BASE + "?action=stream&format=720p&url=" + encodedUrl);
                result.setDownloadUrl480p(API_BASE + "?action=stream&format=480p&url=" + encodedUrl);
                result.setDownloadUrlMp3(API_BASE + "?action=stream&format=mp3&url=" + encodedUrl);

                // Posted only after every field is set, so the callback sees a complete object.
                mainHandler.post(() -> callback.onSuccess(result));

            } catch (Exception e) {
                // Any failure outside the inner oEmbed try blocks ends here, such as a null input.
                mainHandler.post(() -> callback.onError("Failed to analyze URL: " + e.getMessage()));
            }
        });
    }

    /**
     * Returns the parsed body on HTTP 200, otherwise null. Connection, read and JSON errors are
     * swallowed and also yield null.
     */
    private static JSONObject fetchJsonObject(String urlStr) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 14) IxleZa-Native/2.4.0");
            // Connecting and each read wait at most 8000 ms before throwing, which leads to null.
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(8000);

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder response = new StringBuilder();
                String line;
                // readLine drops line breaks, which JSON allows only as whitespace between tokens.
                while ((line = in.readLine()) != null) {
                    response.append(line);
                }
                in.close();
                return new JSONObject(response.toString());
            }
        } catch (Exception e) {
            // Ignore
        } finally {
            // Runs on every path, including the return of parsed JSON.
            if (conn != null) conn.disconnect();
        }
        return null;
    }
}
