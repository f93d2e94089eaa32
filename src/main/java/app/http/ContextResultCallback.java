package app.http;

import android.content.Context;

import app.model.HttpResponse;

import app.bean.ApiResponse;

public abstract class ContextResultCallback<T> extends GenericJsonCallback<T> {
    private Context context;

    public ContextResultCallback(Context context) {
        this.context = context;

    }

    /**
     * 返回状态码为200时回调onSuccess，否则回调onFailure
     **/

    @Override
    public void handleSuccess(HttpResponse<T> resp) {
        // The data is assumed to be an ApiResponse. Any other type throws ClassCastException here.
        ApiResponse ret = (ApiResponse) resp.getData();
        // Null data or any code other than 200 goes to onFailure.
        if (ret != null && ret.code == 200) {
            onSuccess(resp);
        } else {
            onFailure(resp);
        }
    }

    /**
     * Both hooks are empty by default; subclasses override what they need.
     */
    public void onFailure(HttpResponse<T> resp) {

    }

    public void onSuccess(HttpResponse<T> resp) {

    }


}
