package app.callback;

import q8.c_2;
import q8.d_2;

/**
 * Callback hooks for one request: start, progress, success or error, then finish with the same
 * response type.
 */
public interface RequestCallback<T> extends k8.a_2<T> {

    void handleStart();

    void handleSuccess(d_2<T> response);

    void handleDownloadProgress(com.lzy.okgo.request.base.d_2<T, ? extends com.lzy.okgo.request.base.d_2> progress);

    void handleUploadProgress(c_2 progress);

    void handleError(d_2<T> response);

    void handleFinish(d_2<T> response);
}
