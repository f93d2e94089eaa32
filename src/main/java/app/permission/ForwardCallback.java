/*
 * Callback for the PermissionX step that forwards the user to settings, given its scope and the
 * denied permissions.
 */
package app.permission;

import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

public interface ForwardCallback {
    void onForwardToSettings(ForwardScope scope, List<String> deniedList);
}
