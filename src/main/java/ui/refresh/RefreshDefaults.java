/*
 * A refresh listener whose onRefresh does nothing.
 */
package ui.refresh;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class RefreshDefaults implements OnRefreshListener {
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }
}
