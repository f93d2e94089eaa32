package app.permission;

import com.permissionx.guolindev.request.c_2;

import java.util.List;

public interface RationaleCallback {
    /**
     * Called with the request scope and the permissions that need a rationale before asking again.
     */
    void onRationaleRequired(c_2 scope, List<String> deniedList);
}
