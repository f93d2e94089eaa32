/*
 * Holds version-check data, with the latest and minimum versions as strings; getNewVersion and
 * getMinVersion read them as longs for numeric comparison.
 */
package com.ralvotro.ytt.bean.common;

public class LastVersion {
    private String description, latestVersion, minimumVersion, url;

    public LastVersion() {
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    /**
     * Parses minimumVersion with Long.parseLong; null, non-numeric or dotted text such as "2.1"
     * makes it return 0, as does a value beyond the long range.
     */
    public long getMinVersion() {
        try {
            return Long.parseLong(minimumVersion);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getMinimumVersion() {
        return minimumVersion;
    }

    public void setMinimumVersion(String minimumVersion) {
        this.minimumVersion = minimumVersion;
    }

    /**
     * Same parsing for latestVersion; a result of 0 cannot be told apart from a real version 0.
     */
    public long getNewVersion() {
        try {
            return Long.parseLong(latestVersion);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
