package com.example.xsl.corelibrary.notify;

/**
 * Progress of a download, posted on RxBus under the tag "下载进度通知".
 */
public class ProgressInfo {

    private String url;
    private String filePath;
    private long currentBytes;
    private long contentLength;

    public ProgressInfo(String url, String filePath, long currentBytes, long contentLength) {
        this.url = url;
        this.filePath = filePath;
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * 0 to 100; -1 while the length is unknown.
     */
    public float getPercent() {
        if (contentLength <= 0) return -1;
        if (currentBytes >= contentLength) return 100;
        return currentBytes * 100f / contentLength;
    }
}
