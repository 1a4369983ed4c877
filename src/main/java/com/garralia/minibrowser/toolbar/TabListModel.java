/*
 * Plain mutable holder for one tab-list row, with a getter and setter for each of title, address
 * and letter. All fields start null and no setter checks its value.
 */
package com.garralia.minibrowser.toolbar;

/**
 * One row of the tab list: the page's title, its address and the letter shown as its thumb.
 */
public class TabListModel {
    private String name;
    private String url;
    private String letter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
