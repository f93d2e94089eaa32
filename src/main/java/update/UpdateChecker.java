/*
 * Checks an update entity, reporting the outcome through a file-download listener.
 */
package update;

import com.xuexiang.xupdate.entity.UpdateEntity;

import com.xuexiang.xupdate.service.OnFileDownloadListener;

public interface UpdateChecker {
    /**
     * 开始检查
     *
     * @param callback     结果回调
     */
    void checkUpdate(UpdateEntity updateEntity, OnFileDownloadListener callback);
}
