package app.permission;

import com.permissionx.guolindev.request.c_2;

import java.util.List;

public interface RequestResultCallback {
    /**
     * Reports the outcome of a request; allGranted is true only when deniedList holds nothing
     * required.
     */
    void onRequestResult(c_2 scope, List<String> deniedList, boolean allGranted);
}
