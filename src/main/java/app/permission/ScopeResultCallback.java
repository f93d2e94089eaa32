/*
 * Callback reporting whether all were granted, plus the lists of granted and denied permissions.
 */
package app.permission;

import java.util.List;

public interface ScopeResultCallback {
    void onScopeResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
}
