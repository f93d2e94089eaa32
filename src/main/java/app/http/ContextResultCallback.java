/*
 * Routes a parsed response to onSuccess when its ApiResponse body has code 200 and to onFailure
 * otherwise. Both hooks are empty by default, so a subclass overrides only the ones it needs.
 */
package app.http;

import android.content.Context;

import com.lzy.okgo.model.Response;

import app.http.model.ApiResponse;

public abstract class ContextResultCallback<T> extends GenericJsonCallback<T> {
    private Context context;

    public ContextResultCallback(Context context) {
        this.context = context;

    }

    /**
     * 返回状态码为200时回调onSuccess，否则回调onFailure
     **/

    @Override
    public void handleSuccess(Response<T> resp) {
        ApiResponse ret = (ApiResponse) resp.body();
        // A null body counts as a failure, and so does any code other than 200.
        if (ret != null && ret.code == 200) {
            onSuccess(resp);
        } else {
            onFailure(resp);
        }
    }

    public void onFailure(Response<T> resp) {

    }

    public void onSuccess(Response<T> resp) {

    }


}
