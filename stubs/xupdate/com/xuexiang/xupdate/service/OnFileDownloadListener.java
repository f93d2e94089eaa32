// Stand-in for XUpdate (com.xuexiang.xupdate), the app-update library, which no reachable registry serves.
package com.xuexiang.xupdate.service;

/**
 * Receives the progress of an update file download.
 */
public interface OnFileDownloadListener {
}
