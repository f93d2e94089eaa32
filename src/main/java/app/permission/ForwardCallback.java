package app.permission;

import com.permissionx.guolindev.request.d_2;

import java.util.List;

public interface ForwardCallback {
    /**
     * Called when denied permissions can only be granted from the system settings screen.
     */
    void onForwardToSettings(d_2 scope, List<String> deniedList);
}
