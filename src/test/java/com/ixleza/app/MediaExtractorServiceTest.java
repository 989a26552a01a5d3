/*
 * Drives MediaExtractorService.extractMedia against the local oEmbed server and checks, per link,
 * the platform label, title, author, thumbnail and download addresses, or the error text. extract
 * turns the asynchronous callback into a return value by pumping the main looper, and assertLabels
 * builds on it.
 */
package com.ixleza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;
import oembed.OEmbedStub;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MediaExtractorServiceTest {

    @BeforeClass
    public static void startOEmbedStub() throws Exception {
        OEmbedStub.start();
    }

    /** Runs one extraction and returns the result, or the error message. */
    static Object extract(String url) throws InterruptedException {
        // A one-slot array, because the anonymous callback can only capture effectively final
        // locals; either callback fills it, and null means none has run yet.
        Object[] outcome = new Object[1];
        MediaExtractorService.extractMedia(url, new MediaExtractorService.ExtractionCallback() {
            @Override
            public void onSuccess(MediaExtractionResult result) { outcome[0] = result; }

            @Override
            public void onError(String error) { outcome[0] = error; }
        });
        // If no callback fires within the wait, null is returned and callers then throw
        // NullPointerException rather than hang.
        idleMainLooperUntil(() -> outcome[0] != null);
        return outcome[0];
    }

    /** Callbacks arrive on the main looper once the worker has posted them; waits up to 20 s. */
    static void idleMainLooperUntil(BooleanSupplier done) throws InterruptedException {
        // done is tested before every round, so a finished extraction returns at once; each round
        // sleeps so the worker can post, then runs what the main looper holds.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private static MediaExtractionResult assertLabels(String url, String platform, String title, String author)
            throws Exception {
        // An error string here makes the cast throw ClassCastException.
        MediaExtractionResult result = (MediaExtractionResult) extract(url);
        assertEquals(platform, result.getPlatform());
        assertEquals(title, result.getTitle());
        assertEquals(author, result.getAuthor());
        return result;
    }

    @Test
    public void youTubeLinkTakesOEmbedDetailsAndThumbnailFromVideoId() throws Exception {
        // The surrounding spaces and the extra t parameter are expected not to disturb the
        // 11-character id that the thumbnail address is built from.
        MediaExtractionResult result = assertLabels(" https://www.youtube.com/watch?v=aBcDeFgHi_1&t=5 ",
                "YouTube", "Sunrise Over the Harbour", "Harbour Lens");
        assertEquals("https://img.youtube.com/vi/aBcDeFgHi_1/maxresdefault.jpg", result.getThumbnailUrl());
    }

    @Test
    public void tikTokLinkTakesOEmbedDetailsOrKeepsDefaults() throws Exception {
        MediaExtractionResult known = assertLabels("https://www.tiktok.com/@rollingdaily/video/7301234567890123456",
                "TikTok", "Skate Park Line", "rollingdaily");
        assertEquals("https://img.example/tt/7301234567890123456.jpg", known.getThumbnailUrl());
        // This second link is expected to find no oEmbed details, so the default TikTok title and
        // author remain.
        assertLabels("https://www.tiktok.com/@someone/video/1111111111111111111", "TikTok", "TikTok Reel / Short", "TikTok Creator");
    }

    @Test
    public void otherLinksTakeTheirPlatformLabels() throws Exception {
        assertLabels("https://www.instagram.com/reel/Cabc123/", "Instagram", "Instagram Reel / Video", "Instagram");
        assertLabels("https://twitter.com/user/status/1", "Twitter / X", "Twitter / X Video Clip", "X Post");
        assertLabels("https://x.com/user/status/1", "Twitter / X", "Twitter / X Video Clip", "X Post");
        assertLabels("https://vimeo.com/12345", "Universal", "Online Media Video", "Web Stream");
        // A YouTube link without an 11-character id gets neither thumbnail nor oEmbed details.
        assertNull(assertLabels("https://www.youtube.com/channel", "YouTube", null, null).getThumbnailUrl());
    }

    @Test
    public void downloadRoutesCarryTheEncodedLink() throws Exception {
        // The inner ?, & and = must be percent-encoded so they don't split the route's own query
        // string.
        MediaExtractionResult result = (MediaExtractionResult) extract("https://vimeo.com/1?a=b&c=d");
        String base = "https://media-service.example/api/extract.php?action=stream&format=";
        String encoded = "&url=https%3A%2F%2Fvimeo.com%2F1%3Fa%3Db%26c%3Dd";
        assertEquals(base + "1080p" + encoded, result.getDownloadUrl1080p());
        assertEquals(base + "720p" + encoded, result.getDownloadUrl720p());
        assertEquals(base + "480p" + encoded, result.getDownloadUrl480p());
        assertEquals(base + "mp3" + encoded, result.getDownloadUrlMp3());
    }

    @Test
    public void nullLinkReportsError() throws Exception {
        // Only the prefix is compared, so whatever follows it may vary.
        assertTrue(((String) extract(null)).startsWith("Failed to analyze URL: "));
    }
}
