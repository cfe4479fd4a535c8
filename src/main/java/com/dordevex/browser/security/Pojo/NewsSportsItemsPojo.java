/*
 * Holds one entry's display text and int image id; both are set in the constructor and never
 * change afterwards.
 */
package com.dordevex.browser.security.Pojo;

public class NewsSportsItemsPojo {
    private String text;
    private int img;

    public NewsSportsItemsPojo(String text, int img) {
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
