/*
 * Holds a search result's text, URL and int image id; nothing sets the fields after the
 * constructor, so an instance stays as built.
 */
package com.dordevex.browser.security.Pojo;

public class SearchedPojo {
    private String text;
    private String url;
    private int img;

    public SearchedPojo(String text, String url, int img) {
        this.text = text;
        this.url = url;
        this.img = img;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public int getImg() {
        return img;
    }
}
