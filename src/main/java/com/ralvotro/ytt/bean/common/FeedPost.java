/*
 * Holds post content, a mobile string, an int type and a list of picture strings.
 */
package com.ralvotro.ytt.bean.common;

import java.util.List;

public class FeedPost {
    public String content;
    public String mobile;
    public int type;
    public List<String> picture;

}
