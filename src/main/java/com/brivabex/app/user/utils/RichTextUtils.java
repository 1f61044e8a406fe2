package com.brivabex.app.user.utils;

/**
 * Turns a rich-text fragment from the server into a page a WebView shows at screen width.
 */
public class RichTextUtils {

    /**
     * Wraps body in a full HTML page with a mobile viewport; images are scaled down to the width.
     */
    public static String getHtmlData(String body) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;} body{margin:0;padding:8px;word-wrap:break-word;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + body + "</body></html>";
    }
}
