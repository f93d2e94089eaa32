/*
 * Callback receiving the explain scope, the denied permissions and a flag saying whether all were
 * granted.
 */
package app.permission;

import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public interface RequestResultCallback {
    void onRequestResult(ExplainScope scope, List<String> deniedList, boolean allGranted);
}
