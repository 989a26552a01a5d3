/*
 * Holds what one extraction found for a link: the link, fixed at construction, and mutable fields
 * for platform label, title, author, thumbnail address and four download addresses, which
 * MainActivity and the tests read through the getters.
 */
package com.ixleza.app;

public class MediaExtractionResult {

    /**
     * No getter exists for it, so this class only keeps the link.
     */
    private final String url;
    private String platform;
    /**
     * Every field but url starts null and stays null until its setter runs; the tests expect
     * title, author and thumbnailUrl to stay null for a YouTube link without an 11-character id.
     */
    private String title;
    private String author;
    private String thumbnailUrl;
    /**
     * The tests expect each download address to be the same stream route, differing only in the
     * format value (1080p, 720p, 480p or mp3), with the link URL-encoded at the end.
     */
    private String downloadUrl1080p;
    private String downloadUrl720p;
    private String downloadUrl480p;
    private String downloadUrlMp3;

    public MediaExtractionResult(String url) {
        this.url = url;
    }

    public String getPlatform() { return platform; }
    public void setPlatform(String platform) { this.platform = platform; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }

    public String getThumbnailUrl() { return thumbnailUrl; }
    public void setThumbnailUrl(String thumbnailUrl) { this.thumbnailUrl = thumbnailUrl; }

    public String getDownloadUrl1080p() { return downloadUrl1080p; }
    public void setDownloadUrl1080p(String downloadUrl1080p) { this.downloadUrl1080p = downloadUrl1080p; }

    public String getDownloadUrl720p() { return downloadUrl720p; }
    public void setDownloadUrl720p(String downloadUrl720p) { this.downloadUrl720p = downloadUrl720p; }

    public String getDownloadUrl480p() { return downloadUrl480p; }
    public void setDownloadUrl480p(String downloadUrl480p) { this.downloadUrl480p = downloadUrl480p; }

    public String getDownloadUrlMp3() { return downloadUrlMp3; }
    public void setDownloadUrlMp3(String downloadUrlMp3) { this.downloadUrlMp3 = downloadUrlMp3; }
}
