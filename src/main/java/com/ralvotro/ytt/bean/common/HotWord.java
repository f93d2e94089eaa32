/*
 * A serializable bean for one hot search entry. It keeps the label shown to the user apart from
 * the keywords that are actually searched.
 */
package com.ralvotro.ytt.bean.common;

import java.io.Serializable;

/**
 * A hot search entry: the text shown (hotWords), the keywords searched when it is tapped and its
 * type ("1" searches by the keyword as a name, anything else as a plain word).
 */
public class HotWord implements Serializable {

    private int id;

    private String hotWords;

    private String keywords;

    /**
     * type is a String, so it must be compared with "1" through equals, not ==. A null type falls
     * into the plain-word case.
     */
    private String type;

    public HotWord() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHotWords() {
        return hotWords;
    }

    public void setHotWords(String hotWords) {
        this.hotWords = hotWords;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
