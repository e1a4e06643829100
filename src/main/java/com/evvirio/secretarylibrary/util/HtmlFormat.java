package com.evvirio.secretarylibrary.util;

/**
 * Rich-text (HTML) content of news and introductions for a WebView and for speech.
 */
public class HtmlFormat {

    /** Wraps a fragment in a page that fits images and text to the phone's width. */
    public static String getContent(String html) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;} body{word-wrap:break-word;}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
    }

    /** The plain text of an HTML page: tags, scripts and styles removed, entities decoded. */
    public static String getContentTxt(String html) {
        if (html == null) return "";
        String text = html.replaceAll("(?is)<(script|style|head)[^>]*>.*?</\\1>", "")
                .replaceAll("(?s)<[^>]+>", "")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&amp;", "&");
        return text.replaceAll("\\s+", " ").trim();
    }
}
