/*
 * Wraps a PermissionX mediator made from the fragment or activity and keeps the builder that
 * permissions(...) returns. The other two methods act on that builder, so both need
 * permissions(...) to be called first. Each callback is adapted by a lambda that passes its
 * arguments on unchanged.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionMediator;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import app.permission.RationaleCallback;
import app.permission.ScopeResultCallback;

/**
 * A PermissionX request for a fragment or an activity that reports through the app's own
 * callbacks: permissions(...), then an optional onExplainRequestReason(...), then request(...).
 */
public class PermissionRequest {
    private final PermissionMediator mediator;
    /**
     * Null until permissions(...) is called; each call replaces it, so later calls configure only
     * the newest request.
     */
    private PermissionBuilder builder;

    public PermissionRequest(Fragment fragment) {
        mediator = PermissionX.init(fragment);
    }

    public PermissionRequest(FragmentActivity activity) {
        mediator = PermissionX.init(activity);
    }

    public PermissionRequest permissions(String... permissions) {
        builder = mediator.permissions(permissions);
        return this;
    }

    public PermissionRequest onExplainRequestReason(RationaleCallback callback) {
        builder.onExplainRequestReason((scope, deniedList) -> callback.onRationaleRequired(scope, deniedList));
        return this;
    }

    public void request(ScopeResultCallback callback) {
        builder.request((allGranted, grantedList, deniedList) ->
                callback.onScopeResult(allGranted, grantedList, deniedList));
    }
}
