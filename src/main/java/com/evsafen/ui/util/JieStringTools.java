package com.evsafen.ui.util;

import android.text.Html;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class JieStringTools {

    public static String encodeURL(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    public static String decodeURL(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    /**
     * The text after the first from and before the next to; to the end when no to follows, and ""
     * when from is absent.
     */
    public static String substringAfterFromTo(String text, String from, String to) {
        int begin = text.indexOf(from);
        if (begin < 0) {
            return "";
        }
        begin += from.length();
        int end = text.indexOf(to, begin);
        return end < 0 ? text.substring(begin) : text.substring(begin, end);
    }

    public static String removeAllNextLineAndSpaces(String text) {
        return text.replaceAll("\\s", "");
    }

    /**
     * The plain text of an HTML fragment, with its entities decoded.
     */
    public static String fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
    }
}
