/*
 * Begins the update described by an entity, reporting download progress to the listener.
 */
package update;

import com.xuexiang.xupdate.entity.UpdateEntity;

import com.xuexiang.xupdate.service.OnFileDownloadListener;

public interface UpdateStarter {
    /**
     * 开始更新
     *
     * @param callback     下载回调
     */
    void startUpdate(UpdateEntity updateEntity, OnFileDownloadListener callback);
}
