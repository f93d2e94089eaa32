package app.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

/**
 * Base callback with no-op hooks, so subclasses only override what they need; errors are passed to
 * OkLogger. Each hook also runs its other name (onBeforeRequest, onFinish, onError), so whichever
 * one a subclass overrides is called.
 */
public abstract class DefaultRequestCallback<T> implements RequestCallback<T> {

    @Override
    public void handleFinish() {
        onFinish();
    }

    public void onFinish() {

    }

    @Override
    public void handleUploadProgress(Progress progress) {

    }

    @Override
    public void handleCacheSuccess(Response<T> response) {

    }

    @Override
    public void handleStart(com.lzy.okgo.request.base.Request<T, ? extends com.lzy.okgo.request.base.Request> request) {
        onBeforeRequest(request);
    }

    public void onBeforeRequest(com.lzy.okgo.request.base.Request<T, ? extends com.lzy.okgo.request.base.Request> request) {

    }

    @Override
    public void handleError(Response<T> response) {
        // The default error handling forwards the response's getException() value; overriding this method
        // drops it.
        com.lzy.okgo.utils.OkLogger.printStackTrace(response.getException());
        onError(response);
    }

    public void onError(Response<T> response) {

    }

}
