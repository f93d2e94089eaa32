/*
 * Controls downloading of an update entity: start with a listener, pause, cancel, report the
 * download URL and free resources.
 */
package update;

import com.xuexiang.xupdate.entity.UpdateEntity;

import com.xuexiang.xupdate.service.OnFileDownloadListener;

public interface UpdateDownloader {
    /**
     * 开始下载
     */
    void startDownload(UpdateEntity updateEntity, OnFileDownloadListener callback);

    /**
     * 暂停下载
     */
    void pause();

    /**
     * 取消下载
     */
    void cancel();

    /**
     * 获取更新地址
     */
    String getUrl();

    /**
     * 回收资源
     */
    void recycle();
}
