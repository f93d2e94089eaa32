package app.callback;

import q8.c_2;
import q8.d_2;

/**
 * Base callback with no-op hooks, so subclasses only override what they need; errors are passed to
 * s8.d_2.
 */
public abstract class DefaultRequestCallback<T> implements RequestCallback<T> {

    @Override
    public void handleStart() {

    }

    @Override
    public void handleUploadProgress(c_2 progress) {

    }

    @Override
    public void handleFinish(d_2<T> response) {

    }

    @Override
    public void handleDownloadProgress(com.lzy.okgo.request.base.d_2<T, ? extends com.lzy.okgo.request.base.d_2> progress) {

    }

    @Override
    public void handleError(d_2<T> response) {
        // The default error handling forwards the response's d() value; overriding this method
        // drops it.
        s8.d_2.a(response.d());
    }

}
