/*
 * Holds a site's display text, URL and int image id, all fixed by the constructor and afterwards
 * only read through the getters.
 */
package com.dordevex.browser.security.Pojo;

public class AllItemsPojo {
    private String text;
    private String url;
    private int img;

    public AllItemsPojo(String text, String url, int img) {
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
