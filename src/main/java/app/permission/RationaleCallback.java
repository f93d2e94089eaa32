/*
 * Callback for the PermissionX explain step, receiving the scope and the permissions still denied.
 */
package app.permission;

import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public interface RationaleCallback {
    void onRationaleRequired(ExplainScope scope, List<String> deniedList);
}
