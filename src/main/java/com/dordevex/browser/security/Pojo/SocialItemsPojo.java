/*
 * Holds one entry's text and int image id, set in the constructor and never changed afterwards.
 */
package com.dordevex.browser.security.Pojo;

public class SocialItemsPojo {
    private String text;
    private int img;

    public SocialItemsPojo(String text, int img) {
        this.text = text;
        this.img = img;
    }

    public String getText() {
        return text;
    }

    public int getImg() {
        return img;
    }
}
