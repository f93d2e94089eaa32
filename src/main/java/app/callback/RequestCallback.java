/*
 * Declares the hooks a request callback receives for start, upload progress, success, cached
 * success, error and finish, on top of the ResponseParser contract it extends.
 */
package app.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

public interface RequestCallback<T> extends net.valnelor.ResponseParser<T> {

    void handleFinish();

    void handleSuccess(Response<T> response);

    void handleStart(com.lzy.okgo.request.base.Request<T, ? extends com.lzy.okgo.request.base.Request> request);

    void handleUploadProgress(Progress progress);

    void handleError(Response<T> response);

    void handleCacheSuccess(Response<T> response);
}
