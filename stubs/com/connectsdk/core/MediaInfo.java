// Stand-in for ConnectSDK MediaInfo: the URL, MIME type, title and description of media sent to a TV.
package com.connectsdk.core;

public class MediaInfo {
    private final String url, mimeType;
    private String title, description;

    MediaInfo(Builder b) { url = b.url; mimeType = b.mimeType; title = b.title; description = b.description; }

    public String getUrl() { return url; }
    public String getMimeType() { return mimeType; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }

    public static class Builder {
        private final String url, mimeType;
        private String title, description;
        public Builder(String url, String mimeType) { this.url = url; this.mimeType = mimeType; }
        public Builder setTitle(String t) { title = t; return this; }
        public Builder setDescription(String d) { description = d; return this; }
        public MediaInfo build() { return new MediaInfo(this); }
    }
}
