// Stand-in for OkGo 3.x (com.lzy.net:okgo), which no registry serves: only the members the app calls, on OkHttp 4.12.
package com.lzy.okgo.model;

import java.io.Serializable;

/**
 * Transfer state of an upload or download.
 */
public class Progress implements Serializable {

    public String tag;
    public String url;
    /**
     * No method here updates these fields, while OkGo updates them as a transfer moves bytes.
     */
    public float fraction;
    public long totalSize = -1;
    public long currentSize;
    public long speed;

    @Override
    public String toString() {
        return "Progress{fraction=" + fraction + ", totalSize=" + totalSize + ", currentSize=" + currentSize + ", url=" + url + "}";
    }
}
