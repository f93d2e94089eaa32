/*
 * Holds words and version strings behind plain getters and setters, both null until set, with
 * nothing validated.
 */
package com.ralvotro.ytt.bean.live_bean;

public class LiveKeyword {
    private String words;
    private String version;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
