/*
 * Runs a web search for a keyword and turns the result page's HTML into JieGoogleArticle items,
 * which are delivered through a JieResponse callback. search builds the query URL and sends the
 * request via JieHttpClient. Its success callback hands the page to parseSearchArticleList, which
 * scans result links with regular expressions and uses getAttribute to read their title and
 * target. The caller hears back only through onSuccess with a non-empty list or onFailure with a
 * user-facing message.
 */
package com.evsafen.ui.util;

import com.evsafen.ui.handler.JieResponse;
import com.evsafen.ui.vo.JieGoogleArticle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JieGoogleSearch {

    // The search page that is read; a setting, so that runs and tests can point it elsewhere.
    public static String searchUrl = "https://tw.search.yahoo.com/search";

    public static void search(String key, int start, JieResponse response) {

        HashMap<String, String> header = new HashMap<>();

        header.put("user-agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/134.0.0.0 Safari/537.36");

        // Spaces that remain after encoding become '+'. start is sent as the b parameter and is
        // also copied into each parsed article.
        String url = searchUrl+"?p="+ JieStringTools.encodeURL(key).replace(" ","+")+"&b="+start;
        JiePrint.print(url);
        JieHttpClient.get(url, header, new JieResponse() {
            @Override
            public void onSuccess(Object object, JiePassObject passObject) {

                // An empty list means no usable result link was found, and it maps to the
                // no-results message.
                ArrayList<JieGoogleArticle> articleList = JieGoogleSearch.parseSearchArticleList(object.toString(),start);
                if(articleList != null){
                    if(!articleList.isEmpty()){
                        response.onSuccess(articleList);
                    }else{
                        response.onFailure("查無搜尋結果");
                    }
                }else{
                    response.onFailure("無法取得搜尋結果");
                }
            }

            @Override
            public void onFailure(String error, JiePassObject passObject) {
                JiePrint.print(error);
                // The HTTP error text is checked for 429 (too many requests) so the user sees a
                // wait-and-retry message. Every other failure gets the generic message.
                if(error.contains("429")){
                    response.onFailure("查詢太過於頻繁\n(請稍等幾分鐘後再試)");
                }else{
                    response.onFailure("無法取得搜尋結果");
                }
            }
        });
    }

    private static ArrayList<JieGoogleArticle> parseSearchArticleList(String html, int start){

        ArrayList<JieGoogleArticle> list = new ArrayList<>();
        try {

            // 匹配 <a ...> 開始標籤（忽略大小寫）
            Matcher m = Pattern.compile("<a\\b[^>]*data-matarget=\\\"algo\\\"[^>]*>", Pattern.CASE_INSENSITIVE).matcher(html);
            while (m.find()) {
                String tag = m.group();

                String title = getAttribute(tag, "aria-label"); // 取 aria-label 屬性
                String url = getAttribute(tag, "href"); // 取 href 屬性
                // Result hrefs that are redirect links carry the real target, percent-encoded,
                // between /RU= and /RK=. That part is cut out and decoded so the article stores
                // the destination itself.
                if(url.contains("/RU=") && url.contains("/RK=")){
                    url = JieStringTools.substringAfterFromTo(url,"/RU=","/RK=");
                    url = JieStringTools.decodeURL(url);
                }

                // Entries without a title, or whose target is not an http or https URL, are
                // dropped.
                if (!title.equals("") && (url.startsWith("https://") || url.startsWith("http://"))) {

                    JieGoogleArticle article = new JieGoogleArticle();
                    article.title = JieStringTools.removeAllNextLineAndSpaces(title);
                    article.desc = "";
                    article.url = url;
                    article.start = start;
                    list.add(article);
                }
            }

        } catch (Exception e) {
            // Any parse error is logged, and the articles collected before it are still returned.
            JiePrint.print(e);
        }

        return list;
    }

    // 輔助方法：從 a 標籤字串中取出指定屬性值（以 " 包住的值）
    private static String getAttribute(String aTag, String attrName) {
        // Requiring the start of the tag or whitespace before the name stops href from matching
        // inside data-href. HTML entities in the value are decoded. A missing attribute yields an
        // empty string, which the caller treats as no title.
        Pattern pattern = Pattern.compile("(?:^|\\s)" + Pattern.quote(attrName) + "=\\\"([^\\\"]*)\\\"", Pattern.CASE_INSENSITIVE);
        Matcher m = pattern.matcher(aTag);
        if (m.find()) {
            return JieStringTools.fromHtml(m.group(1));
        }
        return "";
    }
}
