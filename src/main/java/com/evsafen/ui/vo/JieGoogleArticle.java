/*
 * Holds one search hit: title, description, link and start number.
 */
package com.evsafen.ui.vo;

public class JieGoogleArticle {

    public String title;

    public String desc;

    public String url;

    public int start;
}
