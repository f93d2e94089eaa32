/*
 * Serializable search keyword holding display text and an optional target type and URL to open.
 */
package com.ralvotro.ytt.main.page_home.home.view.search_quee;

import java.io.Serializable;

public class SearchKeyword implements Serializable {
    public String keyword;
    public int target_type;
    public String url;

    public SearchKeyword(String name) {
        this.keyword = name;
    }

    public SearchKeyword() {
    }
}
